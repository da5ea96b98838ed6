/*
 * Shows up to five ringtone items of one section in a RecyclerView and lets the user play, pause,
 * like, download, search by singer and set a ring for each. Each bind fills the row from a WksBean
 * and attaches click listeners that call PlayManager, WlMusic, LikeManager and DownLoadManager.
 * For the row marked clicked, it also hooks WlMusic's progress and completion callbacks to the
 * row's seek bar through a Handler. The clicked flag on the beans is the shared state: opening a
 * row clears it on all others, reports the row to the OnVisibilityListener and redraws the list.
 * The playback flags isPlay and isComplete live on the adapter rather than on the row, and a
 * close-play event on the bus hides every row's controls.
 */
package com.ralrotro.rings.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.blankj.rxbus.RxBus;
import com.dotools.umlibrary.UMPostUtils;
import com.ralrotro.rings.R;
import com.ralrotro.rings.activity.SearchRadiosActivity;
import com.ralrotro.rings.activity.WebActivity;
import com.ralrotro.rings.event.PlayEvent;
import com.ralrotro.rings.model.FirstModel;
import com.ralrotro.rings.utils.DownLoadManager;
import com.ralrotro.rings.utils.LikeManager;
import com.ralrotro.rings.utils.PlayManager;
import com.ralrotro.rings.widget.OptionBottomDialog;
import com.ywl5320.bean.TimeBean;
import com.ywl5320.libmusic.WlMusic;
import com.ywl5320.listener.OnCompleteListener;
import com.ywl5320.listener.OnInfoListener;

/**
 * Items are WksBean entries. The list lives in the inherited data field, and the context used by
 * the listeners is the inherited context field.
 */
public class FirstSonRingsAdapter extends SimpleRecAdapter<FirstModel.DataBeanX.DataBean.ColsBean.WksBean, FirstSonRingsAdapter.ViewHolder> {

    OnVisibilityListener onVisibilityListener;
    /**
     * One flag for the whole adapter, rewritten on each bind and each like tap. The like icons
     * themselves are chosen from LikeManager, not from this flag.
     */
    boolean isLike;
    /**
     * Replaced each time an open row binds. The WlMusic listeners post through whichever handler
     * was assigned last.
     */
    Handler handler;
    /**
     * The section id given at construction. It is passed back through onVisibility so the listener
     * can tell which adapter opened a row.
     */
    int id;
    OptionBottomDialog optionBottomDialog;
    /**
     * Playback state for the play button. isPlay means audio is running, and isComplete means the
     * last track ended, so the next press must restart it instead of resuming.
     */
    boolean isPlay = false;
    boolean isComplete = false;


    /**
     * Registers the adapter on the shared bus as soon as it is built.
     */
    public FirstSonRingsAdapter(Context context, int id) {
        super(context);
        this.context = context;
        this.id = id;
        BusProvider.getBus().register(this);
    }


    /**
     * Caps the row count at five. With 8 items it returns 5, with 3 it returns 3, and with an
     * empty list it returns 0.
     */
    @Override
    public int getItemCount() {
        if (data.size() > 5) {
            return 5;
        } else {
            return data.size();
        }

    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final FirstModel.DataBeanX.DataBean.ColsBean.WksBean wksBean = data.get(position);
        // Progress is set in percent, so the seek bar range is 0 to 100.
        holder.ringsItemSeekbar.setMax(100);
        isLike = LikeManager.isLike(wksBean.getId());
        // Numbering is 1-based, so position 0 shows "1.".
        holder.ringsItemNumber.setText((position + 1) + ".");
        holder.ringsItemTitle.setText(wksBean.getTitle());
        holder.auther.setText("" + wksBean.getSinger());
        holder.times.setText(wksBean.getDuration() + "s");
        // The listen count is shown in tens of thousands, rounded. For example, "123456" gives
        // 12.3456, which rounds to 12 and shows as 12w. Double.parseDouble throws if the count is
        // not a number.
        holder.number.setText(Math.round(Double.parseDouble(wksBean.getListencount()) / 10000) + "w");
        holder.ringsItemLongs.setText(wksBean.getDuration() + "s");
        // Tapping the row toggles it. An unopened row starts playback and shows its controls, and
        // an opened one stops playback and hides them.
        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!wksBean.isClicked()) {
                    holder.ringsItemPlayImg.setImageResource(R.drawable.rings_item_stop);
                    PlayManager.getInstance().playRings(wksBean.getAudiourl());
                    UMPostUtils.INSTANCE.onEvent(context, "fp_audio_click");
                    PlayManager.getInstance().playRings(wksBean.getAudiourl());
                    isPlay = true;
                    isComplete = false;
                    holder.ringsItemSeekbar.setVisibility(View.VISIBLE);
                    holder.ringsItemControlLayout.setVisibility(View.VISIBLE);
                    holder.ringsItemPlayImg.setVisibility(View.VISIBLE);
                    wksBean.setClicked(true);
                } else {
                    holder.ringsItemPlayImg.setImageResource(R.drawable.rings_item_start);
                    PlayManager.getInstance().stopRings();
                    holder.ringsItemSeekbar.setVisibility(View.GONE);
                    holder.ringsItemControlLayout.setVisibility(View.GONE);
                    holder.ringsItemPlayImg.setVisibility(View.GONE);
                    wksBean.setClicked(false);
                }
                // Only one row may be open. All beans are cleared, this one is set again, and the
                // listener learns the position and section so it can close rows elsewhere.
                // notifyDataSetChanged then rebinds every row, so closed rows hide their controls
                // and the open one hooks the player callbacks.
                if (wksBean.isClicked()) {
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setClicked(false);
                    }
                    data.get(position).setClicked(true);
                    if (onVisibilityListener != null) {
                        onVisibilityListener.onVisibility(position, id);
                    }
                }
                FirstSonRingsAdapter.this.notifyDataSetChanged();
            }
        });

        holder.ringsItemCrbtLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UMPostUtils.INSTANCE.onEvent(context, "set_ring_click");
                // The ring page URL carries the item id as wno. The cast needs the adapter's
                // context to be an Activity, or it throws ClassCastException.
                String url = "https://iring.diyring.cc/friend/YOUR_PARTNER_ID?wno=" + wksBean.getId() + "#login";
                WebActivity.launch((Activity) context, url, wksBean.getTitle());
                //设置铃声后将播放状态关闭
                if (PlayManager.getInstance().isPlay()) {
                    PlayManager.getInstance().stopRings();
                    holder.ringsItemPlayImg.setImageResource(R.drawable.rings_item_start);
                    holder.ringsItemSeekbar.setVisibility(View.GONE);
                    holder.ringsItemControlLayout.setVisibility(View.GONE);
                    holder.ringsItemPlayImg.setVisibility(View.GONE);
                    wksBean.setClicked(false);
                }
            }
        });

        holder.ringsItemRingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap and given the row's title and audio URL.
                optionBottomDialog = new OptionBottomDialog(context);
                optionBottomDialog.setTitle(wksBean.getTitle());
                optionBottomDialog.setAcurl(wksBean.getAudiourl());
                UMPostUtils.INSTANCE.onEvent(context, "set_audio_click");
            }
        });

        holder.ringsItemDownloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The file is named after the title with an .aac suffix, so two items with the
                // same title get the same file name.
                DownLoadManager.downLoad(context, wksBean.getAudiourl(), wksBean.getTitle() + ".aac");
            }
        });

        holder.ringsItemCollectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMPostUtils.INSTANCE.onEvent(context, "lick_click");
                // The icon flips at once from the row's stored state, and the new state is stored
                // through LikeManager.
                isLike = LikeManager.isLike(wksBean.getId());
                if (isLike) {
                    isLike = false;
                    holder.likeImg.setImageResource(R.drawable.collection);
                    LikeManager.disLikeRadios(wksBean.getId(), context);
                } else {
                    isLike = true;
                    holder.likeImg.setImageResource(R.drawable.my_like);
                    LikeManager.likeRadios(wksBean.getId(), context);
                }

            }
        });

        // The play button resumes when paused, or restarts the URL from the beginning if the track
        // finished, and pauses when playing. The flags are adapter-wide, so they follow whichever
        // row is playing.
        holder.ringsItemPlayImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isPlay) {
                    isPlay = true;
                    if (isComplete) {
                        PlayManager.getInstance().playRings(wksBean.getAudiourl());
                        isComplete = false;
                    } else {
                        WlMusic.getInstance().resume();
                    }
                    holder.ringsItemPlayImg.setImageResource(R.drawable.rings_item_stop);
                } else {
                    isPlay = false;
                    WlMusic.getInstance().pause();
                    holder.ringsItemPlayImg.setImageResource(R.drawable.rings_item_start);
                }
            }
        });

        holder.ringsItemSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a search for the row's singer. If audio is playing, it also stops playback
                // and closes this row's controls, as the ring button does.
                SearchRadiosActivity.launchSearch((Activity) context, wksBean.getSinger());
                if (PlayManager.getInstance().isPlay()) {
                    PlayManager.getInstance().stopRings();
                    holder.ringsItemPlayImg.setImageResource(R.drawable.rings_item_start);
                    holder.ringsItemSeekbar.setVisibility(View.GONE);
                    holder.ringsItemControlLayout.setVisibility(View.GONE);
                    holder.ringsItemPlayImg.setVisibility(View.GONE);
                    wksBean.setClicked(false);
                }
            }
        });

        // The icon code picks the badges: "0" shows none, "1" hot only, "2" new only and "3" both.
        // Any other code leaves the visibility from the row's previous bind, and a null code
        // throws.
        if (wksBean.getIcon().equals("0")) {
            holder.itemHotImg.setVisibility(View.GONE);
            holder.itemNewImg.setVisibility(View.GONE);
        } else if (wksBean.getIcon().equals("1")) {
            holder.itemHotImg.setVisibility(View.VISIBLE);
            holder.itemNewImg.setVisibility(View.GONE);
        } else if (wksBean.getIcon().equals("2")) {
            holder.itemHotImg.setVisibility(View.GONE);
            holder.itemNewImg.setVisibility(View.VISIBLE);
        } else if (wksBean.getIcon().equals("3")) {
            holder.itemHotImg.setVisibility(View.VISIBLE);
            holder.itemNewImg.setVisibility(View.VISIBLE);
        }

        // Only the open row shows its controls and receives progress. Its like icon is read again
        // from LikeManager.
        if (wksBean.isClicked()) {
            holder.ringsItemSeekbar.setVisibility(View.VISIBLE);
            holder.ringsItemControlLayout.setVisibility(View.VISIBLE);
            holder.ringsItemPlayImg.setVisibility(View.VISIBLE);
            if (LikeManager.isLike(wksBean.getId())) {
                holder.likeImg.setImageResource(R.drawable.my_like);
            } else {
                holder.likeImg.setImageResource(R.drawable.collection);
            }
            // The no-argument Handler binds to the thread that creates it, which is the UI thread
            // during a bind, so seek bar changes from player callbacks run there.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Progress messages carry the row position as what. For example, 15 of 60
                    // seconds gives 15*100/60 = 25. The check on total seconds avoids dividing by
                    // zero.
                    if (msg.what == position) {
                        TimeBean timeBean = (TimeBean) msg.obj;
                        if (timeBean.getTotalSecs() > 0) {
                            holder.ringsItemSeekbar.setProgress(timeBean.getCurrSecs() * 100 / timeBean.getTotalSecs());
                        }
                    } else {
                        // Any other what, including the end marker, first removes pending messages
                        // tagged with this position.
                        handler.removeMessages(position);
                    }
                    // 88888888 marks the end of playback
                    if (msg.what == 88888888) {
                        holder.ringsItemPlayImg.setImageResource(R.drawable.rings_item_start);
                        isComplete = true;
                        isPlay = false;
                    }
                }
            };

            // WlMusic is a single instance, so these listeners replace those set by any earlier
            // bind, and only the last bound open row gets updates.
            WlMusic.getInstance().setOnInfoListener(new OnInfoListener() {
                @Override
                public void onInfo(TimeBean timeBean) {
                    Message message = Message.obtain();
                    message.obj = timeBean;
                    message.what = position;
                    handler.sendMessage(message);
                }
            });
            WlMusic.getInstance().setOnCompleteListener(new OnCompleteListener() {
                @Override
                public void onComplete() {
                    Message message = Message.obtain();
                    message.what = 88888888;
                    handler.sendMessage(message);
                }
            });
        } else {
            // Closed rows hide the seek bar, controls and play button, which also resets views
            // reused from a row that was open.
            holder.ringsItemSeekbar.setVisibility(View.GONE);
            holder.ringsItemControlLayout.setVisibility(View.GONE);
            holder.ringsItemPlayImg.setVisibility(View.GONE);

        }
        // On a close-play event, every bound row resets its seek bar to 0 and hides its controls.
        // The subscriber is the holder, so each holder keeps only the callback of its last bind.
        BusProvider.getBus().unregister(holder);
        BusProvider.getBus().subscribe(holder, new RxBus.Callback<PlayEvent>() {
            @Override
            public void onEvent(PlayEvent playEvent) {
                if (playEvent.isClosePlay()) {
                    holder.ringsItemSeekbar.setProgress(0);
                    holder.ringsItemSeekbar.setVisibility(View.GONE);
                    holder.ringsItemControlLayout.setVisibility(View.GONE);
                    holder.ringsItemPlayImg.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Closes the open row at position, when a row of another section opens.
     */
    public void removeElement(int position) {
        // Rebinding only that position hides its controls without touching the other rows.
        data.get(position).setClicked(false);
        notifyItemChanged(position);
    }

    public void setOnVisibilityListener(OnVisibilityListener onVisibilityListener) {
        this.onVisibilityListener = onVisibilityListener;
    }

    /**
     * Called when a row opens, with its position and the adapter's section id.
     */
    public interface OnVisibilityListener {
        void onVisibility(int position, int id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.rings_item;
    }

    /**
     * Holds the row's views. The fields are filled by the generated ButterKnife binding, which
     * writes them directly, so they must not be private.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rings_item_number)
        TextView ringsItemNumber;
        @BindView(R.id.rings_item_title)
        TextView ringsItemTitle;
        @BindView(R.id.item_new_img)
        ImageView itemNewImg;
        @BindView(R.id.item_hot_img)
        ImageView itemHotImg;
        @BindView(R.id.rings_item_title_layout)
        LinearLayout ringsItemTitleLayout;
        @BindView(R.id.auther)
        TextView auther;
        @BindView(R.id.times)
        TextView times;
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.click_play_layout)
        RelativeLayout clickPlayLayout;
        @BindView(R.id.rings_item_play_img)
        ImageView ringsItemPlayImg;
        @BindView(R.id.rings_item_longs)
        TextView ringsItemLongs;
        @BindView(R.id.rings_item_play_layout)
        LinearLayout ringsItemPlayLayout;
        @BindView(R.id.click_layout)
        RelativeLayout clickLayout;
        @BindView(R.id.rings_item_seekbar)
        SeekBar ringsItemSeekbar;
        @BindView(R.id.rings_item_crbt_layout)
        LinearLayout ringsItemCrbtLayout;
        @BindView(R.id.rings_item_rings_layout)
        LinearLayout ringsItemRingsLayout;
        @BindView(R.id.rings_item_download_layout)
        LinearLayout ringsItemDownloadLayout;
        @BindView(R.id.like_img)
        ImageView likeImg;
        @BindView(R.id.rings_item_collection_layout)
        LinearLayout ringsItemCollectionLayout;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.rings_item_cut_layout)
        LinearLayout ringsItemCutLayout;
        @BindView(R.id.rings_item_search_layout)
        LinearLayout ringsItemSearchLayout;
        @BindView(R.id.rings_item_control_layout)
        LinearLayout ringsItemControlLayout;
        @BindView(R.id.rings_item_layout)
        LinearLayout ringsItemLayout;


        public ViewHolder(View view) {
            super(view);
            // Binding at construction fills every field before onBindViewHolder first uses them.
            KnifeKit.bind(this, view);
        }
    }


}
