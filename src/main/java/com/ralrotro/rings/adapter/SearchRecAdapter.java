/*
 * Shows ring search results in a RecyclerView row list, lets the user play, pause, like or
 * download each item, open a web page for it, or search by its singer, and filters the list by
 * title. onBindViewHolder fills a row from mFilterList and attaches its click handlers. A tap on
 * the row area plays the audio through PlayManager, marks that row in isClicks and in the shared
 * preference "postion_click", and rebinds every row, so only the tapped row shows its seek bar and
 * controls. For that expanded row, WlMusic progress and completion callbacks pass through a
 * Handler to move the seek bar and reset the play icon. The flags isClick, isPlay and isComplete
 * are single adapter fields shared by all rows.
 */
package com.ralrotro.rings.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.blankj.rxbus.RxBus;
import com.dotools.umlibrary.UMPostUtils;
import com.ralrotro.rings.R;
import com.ralrotro.rings.activity.WebActivity;
import com.ralrotro.rings.event.PlayEvent;
import com.ralrotro.rings.model.SearchRingsModel;
import com.ralrotro.rings.utils.DownLoadManager;
import com.ralrotro.rings.utils.LikeManager;
import com.ralrotro.rings.utils.PlayManager;
import com.ralrotro.rings.widget.OptionBottomDialog;
import com.ywl5320.bean.TimeBean;
import com.ywl5320.libmusic.WlMusic;
import com.ywl5320.listener.OnCompleteListener;
import com.ywl5320.listener.OnInfoListener;

import java.util.ArrayList;
import java.util.List;

public class SearchRecAdapter extends SimpleRecAdapter<SearchRingsModel.DataBeanX.DataBean, SearchRecAdapter.ViewHolder> implements Filterable {

    /**
     * Like state of the most recently bound or tapped item, read back from LikeManager by item id.
     */
    boolean isLike;
    private Context context;
    Handler handler;
    OptionBottomDialog optionBottomDialog;
    /**
     * Unfiltered list that getFilter searches. It is assigned once in the constructor.
     */
    private List<SearchRingsModel.DataBeanX.DataBean> mSourceList;
    /**
     * List that the rows actually show. getItemCount and onBindViewHolder index it, and
     * publishResults replaces it.
     */
    private List<SearchRingsModel.DataBeanX.DataBean> mFilterList;
    /**
     * Expanded or playing state of the last tapped row. It is one flag for the whole adapter, not
     * one per row.
     */
    Boolean isClick = false;
    Boolean isClickPlay = false;
    /**
     * isPlay is true while audio plays; the play icon toggles it and completion clears it.
     * isComplete is set when playback ends, so the next play restarts from the audio url instead
     * of resuming.
     */
    boolean isPlay = false;
    boolean isComplete = false;
    /**
     * Indexed by adapter position. After a row tap, only the tapped position holds true.
     */
    List<Boolean> isClicks;
    OnClikSearchListener onClikSearchListener;

    public SearchRecAdapter(Context context) {
        super(context);
        this.context = context;

        // Both lists start out as the very same list object as the base adapter's data, so before
        // any filtering the source, the shown list and data are one list.
        this.mSourceList = data;
        this.mFilterList = data;
        isClicks = new ArrayList<>();
    }


    @Override
    public ViewHolder newViewHolder(View view) {

        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SearchRingsModel.DataBeanX.DataBean wksBean = mFilterList.get(position);
        // Appends one false entry per item of data on every bind. This keeps isClicks at least as
        // long as data before get(position) and set(position) use it below.
        for (int i = 0; i < data.size(); i++) {
            isClicks.add(false);
        }
        isLike = LikeManager.isLike(wksBean.getId());
        // The seek bar works in percent, 0 to 100, which matches the progress the handler
        // computes.
        holder.ringsItemSeekbar.setMax(100);
        holder.ringsItemTitle.setText(wksBean.getTitle());
        // Example: singer "A" with a null aword shows "A"; with aword "B" it shows "A-B".
        if (wksBean.getAword() == null) {
            holder.ringsItemDec.setText(wksBean.getSinger() + "");
        } else {
            holder.ringsItemDec.setText(wksBean.getSinger() + "-" + wksBean.getAword());
        }

        holder.ringsItemLongs.setText(wksBean.getDuration() + "s");

        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored value defaults to -1 when nothing is saved, so the very first tap on
                // any row takes the else branch.
                if (position == SharedPref.getInstance(context).getInt("postion_click", -1)) {
                    // A second tap on the row that was tapped last toggles it. Expanded becomes
                    // collapsed and stops playback; collapsed becomes expanded and plays.
                    if (!isClick) {
                        isClick = true;
                        holder.ringsItemSeekbar.setVisibility(View.VISIBLE);
                        holder.ringsItemControlLayout.setVisibility(View.VISIBLE);
                        holder.ringsItemPlayImg.setVisibility(View.VISIBLE);

                    } else {
                        isClick = false;
                        holder.ringsItemSeekbar.setVisibility(View.GONE);
                        holder.ringsItemControlLayout.setVisibility(View.GONE);
                        holder.ringsItemPlayImg.setVisibility(View.GONE);
                    }
                } else {
                    // A tap on a different row always expands it and plays it. Example: row 2 was
                    // last tapped, row 5 is tapped, so isClick becomes true and row 5's audio
                    // starts.
                    isClick = true;
                }
                // Playing from the start clears isComplete, so the play icon's next toggle pauses
                // instead of restarting.
                if (isClick) {
                    holder.ringsItemPlayImg.setImageResource(R.drawable.rings_item_stop);
                    PlayManager.getInstance().playRings(wksBean.getAudiourl());
                    isPlay = true;
                    isComplete = false;
                    UMPostUtils.INSTANCE.onEvent(context, "fp_audio_click");

                } else {
                    holder.ringsItemPlayImg.setImageResource(R.drawable.rings_item_start);
                    PlayManager.getInstance().stopRings();
                }

                // Clears every entry first so only one row can be marked expanded. The rebind
                // below then collapses all the other rows.
                for (int i = 0; i < isClicks.size(); i++) {
                    isClicks.set(i, false);
                }
                isClicks.set(position, isClick);

                // Saving the position lets the next tap decide between toggling this row and
                // switching to another. notifyDataSetChanged rebinds every row from isClicks.
                SharedPref.getInstance(context).putInt("postion_click", position);
                SearchRecAdapter.this.notifyDataSetChanged();
            }
        });
        holder.ringsItemCrbtLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMPostUtils.INSTANCE.onEvent(context, "set_ring_click");
                // Builds the web page address from the item id and opens it with the item title.
                // The cast means context must be an Activity.
                String url = "https://iring.diyring.cc/friend/YOUR_PARTNER_ID?wno=" + wksBean.getId() + "#login";
                WebActivity.launch((Activity) context, url, wksBean.getTitle());
            }
        });
        holder.ringsItemRingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creates a dialog and gives it the item title and audio url.
                optionBottomDialog = new OptionBottomDialog(context);
                optionBottomDialog.setTitle(wksBean.getTitle());
                optionBottomDialog.setAcurl(wksBean.getAudiourl());

                UMPostUtils.INSTANCE.onEvent(context, "set_audio_click");
            }
        });
        holder.ringsItemDownloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Downloads the item audio to a file named after the title with an ".aac" suffix,
                // for example "Rain.aac".
                DownLoadManager.downLoad(context, wksBean.getAudiourl(), wksBean.getTitle() + ".aac");
            }
        });

        //--------------------收藏-----------------


        holder.ringsItemCollectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        holder.ringsItemPlayImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between playing and paused. After completion the audio is started again
                // from its url, because there is nothing left to resume.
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

        // Icon codes: "0" shows neither badge, "1" shows new, "2" shows hot, and "3" shows both.
        // Any other value leaves both badges as an earlier bind of this recycled view set them.
        if (wksBean.getIcon().equals("0")) {
            holder.itemHotImg.setVisibility(View.GONE);
            holder.itemNewImg.setVisibility(View.GONE);
        } else if (wksBean.getIcon().equals("1")) {
            holder.itemHotImg.setVisibility(View.GONE);
            holder.itemNewImg.setVisibility(View.VISIBLE);
        } else if (wksBean.getIcon().equals("2")) {
            holder.itemHotImg.setVisibility(View.VISIBLE);
            holder.itemNewImg.setVisibility(View.GONE);
        } else if (wksBean.getIcon().equals("3")) {
            holder.itemHotImg.setVisibility(View.VISIBLE);
            holder.itemNewImg.setVisibility(View.VISIBLE);
        }


        // A view keeps one click listener, so this replaces the empty one set above. The tap
        // reads this row's stored state from LikeManager into isLike.
        holder.ringsItemCollectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMPostUtils.INSTANCE.onEvent(context, "lick_click");
                // The state is re-read at tap time, because the isLike field may since have been
                // overwritten by the bind of another row.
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

        // Only the expanded row shows the controls, sets its like icon, and attaches the playback
        // listeners.
        if (isClicks.get(position)) {
            holder.ringsItemSeekbar.setVisibility(View.VISIBLE);
            holder.ringsItemControlLayout.setVisibility(View.VISIBLE);
            holder.ringsItemPlayImg.setVisibility(View.VISIBLE);
            if (LikeManager.isLike(wksBean.getId())) {
                holder.likeImg.setImageResource(R.drawable.my_like);
            } else {
                holder.likeImg.setImageResource(R.drawable.collection);
            }
            // Replaces the field on each bind of an expanded row. The listeners below read the
            // field when they send, so their messages reach the handler of the row bound last.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Progress messages carry the row position as what. Example: 15 of 60 seconds
                    // gives 15 * 100 / 60 = 25 percent.
                    if (msg.what == position) {
                        TimeBean timeBean = (TimeBean) msg.obj;
                        holder.ringsItemSeekbar.setProgress(timeBean.getCurrSecs() * 100 / timeBean.getTotalSecs());
                    } else {
                        // Any message whose what differs from this row's position, the completion
                        // message included, also removes pending messages queued for this
                        // position.
                        handler.removeMessages(position);
                    }

                    // Matches the what code sent by the completion listener below. The row resets
                    // to the start icon and marks playback as finished.
                    if (msg.what == 88888888) {
                        holder.ringsItemPlayImg.setImageResource(R.drawable.rings_item_start);
                        isComplete = true;
                        isPlay = false;
                    }
                }
            };

            // Each bind of an expanded row sets these listeners again, tagging progress with this
            // row's position.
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
            holder.ringsItemSeekbar.setVisibility(View.GONE);
            holder.ringsItemControlLayout.setVisibility(View.GONE);
            holder.ringsItemPlayImg.setVisibility(View.GONE);
        }
        // Numbering is one-based, so position 0 shows "1.".
        holder.ringsItemNumber.setText(position + 1 + ".");
        // On a close-play event the row hides its controls and its seek bar returns to 0. The
        // subscriber is the holder, so each holder keeps only the callback of its last bind.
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
        // Passes this item's singer to the registered listener so it can run a search. Nothing
        // happens when no listener is set.
        holder.ringsItemSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClikSearchListener != null) {
                    onClikSearchListener.onClickSearchChange(wksBean.getSinger());
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Counts the filtered list, not data, so the row count follows the last filter result.
        return mFilterList.size();
    }

    @Override
    public Filter getFilter() {
        // Filtering runs performFiltering and then publishResults. The result list becomes the
        // list the rows show.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<SearchRingsModel.DataBeanX.DataBean> filteredList;
                // An empty query returns the source list itself rather than a copy, which restores
                // every item.
                if (charString.isEmpty()) {
                    filteredList = mSourceList;
                } else {
                    filteredList = new ArrayList<>();
                    for (SearchRingsModel.DataBeanX.DataBean model : mSourceList) {
                        // The match is a case-sensitive substring test on the title. Example: the
                        // query "Rain" matches "Rain Song" but not "rain".
                        if (model.getTitle().contains(charString)) {
                            filteredList.add(model);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swapping the list and then rebinding makes getItemCount and onBindViewHolder use
                // the new result.
                mFilterList = (List<SearchRingsModel.DataBeanX.DataBean>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one. Passing null turns search
     * taps into no-ops.
     */
    public void setOnClikSearchListener(OnClikSearchListener onClikSearchListener) {
        this.onClikSearchListener = onClikSearchListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.rings_other_item;
    }

    /**
     * Called with the singer of the row whose search area was tapped.
     */
    public interface OnClikSearchListener {
        void onClickSearchChange(String singer);
    }

    /**
     * Each field is a view of the rings_other_item layout, filled by id when the holder is
     * created.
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
        @BindView(R.id.rings_item_dec)
        TextView ringsItemDec;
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
        @BindView(R.id.rings_item_search_layout)
        LinearLayout ringsItemSearchLayout;
        @BindView(R.id.rings_item_control_layout)
        LinearLayout ringsItemControlLayout;
        @BindView(R.id.rings_item_layout)
        LinearLayout ringsItemLayout;

        public ViewHolder(View view) {
            super(view);
            // Binding in the constructor ensures every view field is set before onBindViewHolder
            // reads it.
            KnifeKit.bind(this, view);
        }
    }
}
