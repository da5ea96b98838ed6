/*
 * Shows a list of Music items in a RecyclerView and lets one row at a time be opened to play that
 * item, with a seek bar that follows playback. A row tap sets the adapter-wide flags, starts or
 * stops PlayManager, marks the row in isClicks, stores its position in SharedPref under
 * "postion_click" and calls notifyDataSetChanged. That rebind is what shows the open row's
 * controls and connects the WlMusic progress and completion listeners to a Handler. The play
 * button then pauses, resumes or restarts through the same flags, which are shared by all rows
 * rather than kept per row.
 */
package com.ralrotro.rings.adapter;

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
import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.dotools.umlibrary.UMPostUtils;
import com.ralrotro.rings.R;
import com.ralrotro.rings.model.Music;
import com.ralrotro.rings.utils.PlayManager;
import com.ralrotro.rings.widget.OptionBottomLibsDialog;
import com.ywl5320.bean.TimeBean;
import com.ywl5320.libmusic.WlMusic;
import com.ywl5320.listener.OnCompleteListener;
import com.ywl5320.listener.OnInfoListener;

import java.util.ArrayList;
import java.util.List;

public class RingsLibsAdapter extends SimpleRecAdapter<Music, RingsLibsAdapter.ViewHolder> {
    /**
     * Replaced on each bind of the open row. The WlMusic callbacks read this field when they fire,
     * so they post to whichever Handler was stored last.
     */
    Handler handler;

    /**
     * Adapter-wide, not per row: it records whether the most recently clicked row is open.
     */
    Boolean isClick = false;
    OptionBottomLibsDialog optionBottomDialog;
    /**
     * isPlay tracks paused versus playing for the play button. isComplete tells that button to
     * restart the track rather than resume it.
     */
    boolean isPlay = false;
    boolean isComplete = false;
    boolean isLike;
    /**
     * One open flag per data position; after any row click at most one entry is true.
     */
    private List<Boolean> isClicks;

    public RingsLibsAdapter(Context cxt) {
        super(cxt);
        context = cxt;
        isClicks = new ArrayList<>();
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
        final Music music = data.get(position);
        // Pads the list so that index position exists when data has grown. For example, with 10
        // items and 7 flags it adds three false entries. The list is never shortened.
        for (int i = isClicks.size(); i < data.size(); i++)
            isClicks.add(false);
        // The seek bar works in percent, matching the 0–100 value computed in handleMessage below.
        holder.ringsItemSeekbar.setMax(100);
        holder.ringsItemTitle.setText(music.getName());
        holder.auther.setText(music.getArtist()+"");
        holder.times.setText(music.getDuration() + "s");
        holder.ringsItemLongs.setText(music.getDuration() + "s");

        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping the row stored under "postion_click" again toggles it and its controls
                // at once. Any other row, or the first tap ever (the default is -1), always opens.
                // For example, if 3 is stored and row 3 is open, tapping it closes the row and
                // stops playback.
                if (position == SharedPref.getInstance(context).getInt("postion_click", -1)) {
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
                    isClick = true;
                }

                // Starting playback resets isPlay and isComplete, so the play button's next tap
                // pauses instead of resuming or restarting.
                if (isClick) {
                    holder.ringsItemPlayImg.setImageResource(R.drawable.rings_item_stop);
                    PlayManager.getInstance().playRings(music.getPath());
                    isPlay = true;
                    isComplete = false;
                    UMPostUtils.INSTANCE.onEvent(context, "fp_audio_click");
                } else {
                    holder.ringsItemPlayImg.setImageResource(R.drawable.rings_item_start);
                    PlayManager.getInstance().stopRings();
                }


                // Clears every flag before setting the clicked one, so only this row can show as
                // open after the rebind.
                for (int i = 0; i < isClicks.size(); i++) {
                    isClicks.set(i, false);
                }

                isClicks.set(position, isClick);

                // Stored so that the next tap can tell whether the same row was hit again.
                SharedPref.getInstance(context).putInt("postion_click", position);

                // A full rebind updates every row from isClicks and re-registers the listeners for
                // the open row only.
                notifyDataSetChanged();
            }
        });

        holder.ringsItemRingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionBottomDialog = new OptionBottomLibsDialog(context);
                optionBottomDialog.setTitle(music.getName());
                optionBottomDialog.setAcurl(music.getPath());
                UMPostUtils.INSTANCE.onEvent(context, "set_audio_click");
            }
        });

        holder.ringsItemPlayImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips isPlay. When resuming after a completion, it replays the path
                // through PlayManager, since there is nothing left to resume; otherwise it resumes
                // the paused WlMusic track. Because the flags are shared, this assumes the row's
                // track is the one loaded.
                if (!isPlay) {
                    isPlay = true;
                    if (isComplete) {
                        PlayManager.getInstance().playRings(music.getPath());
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
        //获取播放的进度
        if (isClicks.get(position)) {
            holder.ringsItemSeekbar.setVisibility(View.VISIBLE);
            holder.ringsItemControlLayout.setVisibility(View.VISIBLE);
            holder.ringsItemPlayImg.setVisibility(View.VISIBLE);
            // Handler() binds to the looper of the thread that runs onBindViewHolder, normally the
            // main thread. This lets the WlMusic callbacks below change views safely from
            // handleMessage.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Progress is integer percent: 7 of 28 seconds gives 7*100/28 = 25. A zero
                    // total is skipped to avoid dividing by zero.
                    if (msg.what == position) {
                        TimeBean timeBean = (TimeBean) msg.obj;
                        if (timeBean.getTotalSecs() != 0) {
                            holder.ringsItemSeekbar.setProgress(timeBean.getCurrSecs() * 100 / timeBean.getTotalSecs());
                        }
                    } else {
                        // Any message for another position, including the completion marker,
                        // removes queued messages for this position from the current Handler.
                        handler.removeMessages(position);
                    }
                    // Completion puts back the start icon and sets isComplete, so the next
                    // play-button tap calls playRings instead of resume.
                    if (msg.what == 88888888) {
                        Log.e("joker", "88888888");
                        holder.ringsItemPlayImg.setImageResource(R.drawable.rings_item_start);
                        isComplete = true;
                        isPlay = false;
                    }
                }
            };
            // Wraps each TimeBean in a Message tagged with this row's position, so the update
            // reaches the seek bar through the Handler.
            WlMusic.getInstance().setOnInfoListener(new OnInfoListener() {
                @Override
                public void onInfo(TimeBean timeBean) {
                    Message message = Message.obtain();
                    message.obj = timeBean;
                    message.what = position;
                    handler.sendMessage(message);
                }
            });
            // Completion carries no payload, only the 88888888 marker that handleMessage checks.
            WlMusic.getInstance().setOnCompleteListener(new OnCompleteListener() {
                @Override
                public void onComplete() {
                    Message message = Message.obtain();
                    message.what = 88888888;
                    handler.sendMessage(message);
                }
            });


        } else {
            // Closed rows must hide their controls explicitly, because a recycled holder may still
            // show them from an earlier open row.
            holder.ringsItemSeekbar.setVisibility(View.GONE);
            holder.ringsItemControlLayout.setVisibility(View.GONE);
            holder.ringsItemPlayImg.setVisibility(View.GONE);
        }
    }




    @Override
    public int getLayoutId() {
        return R.layout.ringslib_item;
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

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run in the constructor, because onBindViewHolder uses these fields directly and
            // would fail on null views.
            KnifeKit.bind(this, itemView);
        }
    }
}
