/*
 * Binds ring entries to RecyclerView rows and plays one row at a time. Tapping a row's main area
 * starts or stops playback, leaves only that entry flagged as clicked, and rebinds the list.
 * Rebinding the clicked row shows its seekbar and controls and points the shared WlMusic info and
 * completion listeners at a Handler that moves that seekbar. The isPlay, isComplete, isLike and
 * handler fields belong to the adapter, so all rows share them and the latest bind or click sets
 * them. Other row buttons open a web page, a search, a download or an options dialog, or toggle a
 * like stored through LikeManager.
 */
package com.ralrotro.rings.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.ralrotro.rings.model.SearchRingsResourcesModel;
import com.ralrotro.rings.utils.DownLoadManager;
import com.ralrotro.rings.utils.LikeManager;
import com.ralrotro.rings.utils.PlayManager;
import com.ralrotro.rings.widget.OptionBottomDialog;
import com.ywl5320.bean.TimeBean;
import com.ywl5320.libmusic.WlMusic;
import com.ywl5320.listener.OnCompleteListener;
import com.ywl5320.listener.OnInfoListener;

public class RingsAdapter extends SimpleRecAdapter<SearchRingsResourcesModel.DataBeanX.DataBean, RingsAdapter.ViewHolder> {

    /**
     * Lazily created by getInstance; volatile so the double-checked lock there publishes a fully
     * built adapter to other threads.
     */
    private static volatile RingsAdapter ringsAdapter;

    OptionBottomDialog optionBottomDialog;

    /**
     * Shared by every row. isPlay tells the play image whether to pause or resume. isComplete is
     * set when playback finishes and makes the next resume restart the track from its URL.
     */
    boolean isPlay = false;
    boolean isComplete = false;
    boolean isLike;

    /**
     * Replaced on each bind of a clicked row; the WlMusic listeners post to whichever Handler this
     * field holds at the moment they fire.
     */
    Handler handler;

    public RingsAdapter(Context context) {
        super(context);
        this.context = context;
        BusProvider.getBus().register(this);
    }

    /**
     * Returns the single shared adapter, building it on the first call. The context from that
     * first call is the one kept, and contexts passed by later callers are ignored.
     */
    public static RingsAdapter getInstance(Context context) {
        if (ringsAdapter == null) {
            synchronized (RingsAdapter.class) {
                if (ringsAdapter == null) {
                    ringsAdapter = new RingsAdapter(context);
                }
            }
        }
        return ringsAdapter;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // position indexes the inherited data list. wksBean and position are captured by every
        // listener below, so each listener acts on the entry this bind was for.
        SearchRingsResourcesModel.DataBeanX.DataBean wksBean = data.get(position);

        // Progress is kept as a percentage: the Handler below sets curr*100/total, so 100 means
        // the end of the track.
        holder.ringsItemSeekbar.setMax(100);

        isLike = LikeManager.isLike(wksBean.getId());

        holder.ringsItemNumber.setText((position + 1) + ".");

        holder.ringsItemTitle.setText(wksBean.getTitle());

        holder.auther.setText(wksBean.getSinger() + "");

        holder.times.setText(wksBean.getDuration() + "s");

        // Listen count shown in units of ten thousand, rounded half up: "25000" gives 2.5, which
        // rounds to 3 and shows "3w". A count that is not a number makes parseDouble throw.
        holder.number.setText(Math.round(Double.parseDouble(wksBean.getListencount()) / 10000) + "w");

        holder.ringsItemLongs.setText(wksBean.getDuration() + "s");

        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!wksBean.isClicked()) {
                    Log.e("joker", "p: " + position + "name: " + wksBean.getTitle());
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
                    // Stopping clears only this entry's flag, so after the rebind no row shows
                    // controls.
                    holder.ringsItemPlayImg.setImageResource(R.drawable.rings_item_start);
                    PlayManager.getInstance().stopRings();
                    holder.ringsItemSeekbar.setVisibility(View.GONE);
                    holder.ringsItemControlLayout.setVisibility(View.GONE);
                    holder.ringsItemPlayImg.setVisibility(View.GONE);
                    wksBean.setClicked(false);
                }
                // Only one entry may stay clicked: every flag is cleared, then this position's
                // flag is set again. notifyDataSetChanged then rebinds every row, so the other
                // rows collapse and this row installs the Handler and listeners in the branch
                // below.
                if (wksBean.isClicked()) {
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setClicked(false);
                    }
                    data.get(position).setClicked(true);
                }
                notifyDataSetChanged();
            }
        });

        holder.ringsItemCrbtLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMPostUtils.INSTANCE.onEvent(context, "set_ring_click");
                // Opens a web page keyed by this ring's id and titled with its title, then stops
                // any playback and collapses this row in place without a rebind. context must be
                // an Activity for this cast, or the click throws ClassCastException.
                String url = "https://iring.diyring.cc/friend/YOUR_PARTNER_ID?wno=" + wksBean.getId() + "#login";
                WebActivity.launch((Activity) context, url, wksBean.getTitle());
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
            public void onClick(View v) {
                // Each tap builds a new dialog for this ring's title and audio URL and keeps it in
                // the shared field, replacing the previous one.
                optionBottomDialog = new OptionBottomDialog(context);
                optionBottomDialog.setTitle(wksBean.getTitle());
                optionBottomDialog.setAcurl(wksBean.getAudiourl());
                UMPostUtils.INSTANCE.onEvent(context, "set_audio_click");
            }
        });

        holder.ringsItemDownloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the audio under the ring's title with an .aac extension.
                DownLoadManager.downLoad(context, wksBean.getAudiourl(), wksBean.getTitle() + ".aac");
            }
        });


        holder.ringsItemCollectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMPostUtils.INSTANCE.onEvent(context, "lick_click");
                // Flips this row's stored state, read from LikeManager, and saves the choice
                // through LikeManager.
                isLike = LikeManager.isLike(wksBean.getId());
                if (isLike) {
                    isLike = false;
                    // The collection drawable marks not liked and my_like marks liked, the same
                    // pair the clicked-row bind below chooses from.
                    holder.likeImg.setImageResource(R.drawable.collection);
                    LikeManager.disLikeRadios(wksBean.getId(), context);
                } else {
                    isLike = true;
                    holder.likeImg.setImageResource(R.drawable.my_like);
                    LikeManager.likeRadios(wksBean.getId(), context);
                }
            }
        });

        holder.ringsItemPlayImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pause and resume for the expanded row. If playback is paused after completion,
                // it replays from the URL; if it was paused midway, WlMusic resumes where it
                // stopped. Both flags are adapter-wide.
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
            public void onClick(View view) {
                // Searches by this ring's singer, then stops any playback and collapses this row,
                // the same way the web-page button does.
                SearchRadiosActivity.launchSearch((Activity) context, wksBean.getSinger());
                UMPostUtils.INSTANCE.onEvent(context, "item_search_player");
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

        // The icon code picks the badges: "0" none, "1" hot only, "2" new only, "3" both. Any
        // other value leaves both badges as the recycled view last had them, and a null icon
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

        // Runs only for the one entry the last click left flagged; every other row collapses in
        // the else branch.
        if (wksBean.isClicked()) {
            holder.ringsItemPlayImg.setImageResource(R.drawable.rings_item_stop);
            holder.ringsItemSeekbar.setVisibility(View.VISIBLE);
            holder.ringsItemControlLayout.setVisibility(View.VISIBLE);
            holder.ringsItemPlayImg.setVisibility(View.VISIBLE);

            if (LikeManager.isLike(wksBean.getId())) {
                holder.likeImg.setImageResource(R.drawable.my_like);
            } else {
                holder.likeImg.setImageResource(R.drawable.collection);
            }
            // The no-argument Handler runs on the binding thread's Looper, so messages posted by
            // the WlMusic listeners are handled there. A message whose what equals this position
            // sets the seekbar: for example, 7 of 30 seconds gives 700/30 = 23 by integer
            // division.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == position) {
                        TimeBean timeBean = (TimeBean) msg.obj;
                        holder.ringsItemSeekbar.setProgress(timeBean.getCurrSecs() * 100 / timeBean.getTotalSecs());
                    } else {
                        // Any other what, the completion code among them, drops pending messages
                        // queued under this position.
                        handler.removeMessages(position);
                    }
                    // 88888888 marks playback completion
                    if (msg.what == 88888888) {
                        holder.ringsItemPlayImg.setImageResource(R.drawable.rings_item_start);
                        isComplete = true;
                        isPlay = false;
                    }
                }
            };

            // WlMusic is used through one shared instance, so setting these listeners replaces the
            // ones set by an earlier bind. Progress is tagged with this position so the Handler
            // can tell it apart from other messages.
            WlMusic.getInstance().setOnInfoListener(new OnInfoListener() {
                @Override
                public void onInfo(TimeBean timeBean) {
                    Message message = Message.obtain();
                    message.obj = timeBean;
                    message.what = position;
                    handler.sendMessage(message);
                }
            });

            // Completion is posted under its own code, so the Handler resets the play image and
            // the flags for a replay.
            WlMusic.getInstance().setOnCompleteListener(new OnCompleteListener() {
                @Override
                public void onComplete() {
                    Message message = Message.obtain();
                    message.what = 88888888;
                    handler.sendMessage(message);
                }
            });
        } else {
            // Unflagged rows hide the seekbar and controls, which also clears any state a recycled
            // view kept from a clicked row.
            holder.ringsItemSeekbar.setVisibility(View.GONE);
            holder.ringsItemControlLayout.setVisibility(View.GONE);
            holder.ringsItemPlayImg.setVisibility(View.GONE);
        }


        // A close-play event resets the seekbar to 0 and hides this row's controls. The subscriber
        // is the holder, so each holder keeps only the callback of its last bind.
        BusProvider.getBus().unregister(holder);
        BusProvider.getBus().subscribe(holder, new RxBus.Callback<PlayEvent>() {
            @Override
            public void onEvent(PlayEvent playEvent) {
                // Only close events act here; the seekbar returns to 0 so a row expanded later
                // starts empty.
                if (playEvent.isClosePlay()) {
                    holder.ringsItemSeekbar.setProgress(0);
                    holder.ringsItemSeekbar.setVisibility(View.GONE);
                    holder.ringsItemControlLayout.setVisibility(View.GONE);
                    holder.ringsItemPlayImg.setVisibility(View.GONE);
                }
            }
        });

    }


    @Override
    public int getLayoutId() {
        // Row layout the base adapter inflates. It must contain every id the ViewHolder binds,
        // since each binding is required.
        return R.layout.rings_item;
    }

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

        public ViewHolder(View rootView) {
            super(rootView);
            KnifeKit.bind(this, rootView);
        }
    }

}
