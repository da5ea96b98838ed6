/*
 * Binds the liked rings, stored as LikePal rows, to like_item rows that show the title and the
 * singer with the length in seconds. Play state combines the shared PlayManager with playPosition,
 * the row this adapter last started. Tapping that row while audio plays stops it; any other tap
 * starts the tapped ring, replacing whatever was playing. Deletion only reports the row position
 * to the listener; the adapter removes nothing itself, so the owner must update likeList and
 * notify the adapter.
 */
package com.ralrotro.rings.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrotro.rings.R;
import com.ralrotro.rings.litepal.LikePal;
import com.ralrotro.rings.utils.PlayManager;

import java.util.List;

/**
 * The liked rings. A tap plays a row's ring or stops it; the delete view, shown by sliding the
 * row, goes to the OnDeleteClickLister.
 */
public class LikeRadioRecAdapter extends RecyclerView.Adapter<LikeRadioRecAdapter.ViewHolder> {

    /**
     * Holds the caller's list by reference, so the owner's changes show here after a notify call.
     */
    private final List<LikePal> likeList;
    private final Context context;
    private OnDeleteClickLister onDeleteClickLister;
    /**
     * Adapter position of the ring this adapter started, or -1 for none. It is not reset when
     * playback ends on its own or another screen plays something, which is why the tap check also
     * asks isPlay().
     */
    private int playPosition = -1;

    public LikeRadioRecAdapter(List<LikePal> likeList, Context context) {
        this.likeList = likeList;
        this.context = context;
    }

    public void setOnDeleteClickListener(OnDeleteClickLister onDeleteClickLister) {
        this.onDeleteClickLister = onDeleteClickLister;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.like_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final LikePal likePal = likeList.get(position);
        holder.title.setText(likePal.getTitle());
        // The length is whole seconds: a duration of 27 shows as the singer, two spaces, then
        // "27s".
        holder.singer.setText(likePal.getSinger() + "  " + likePal.getDuration() + "s");
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time, because the position captured at bind can be
                // stale after rows are inserted or removed.
                if (holder.getAdapterPosition() == playPosition && PlayManager.getInstance().isPlay()) {
                    // stopRings also posts a PlayEvent on the bus before this row's marker is
                    // cleared.
                    PlayManager.getInstance().stopRings();
                    playPosition = -1;
                } else {
                    PlayManager.getInstance().playRings(likePal.getAudiourl());
                    playPosition = holder.getAdapterPosition();
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing. The position passed can be
                // RecyclerView.NO_POSITION while the row is being removed.
                if (onDeleteClickLister != null) {
                    onDeleteClickLister.onDeleteClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return likeList.size();
    }

    public interface OnDeleteClickLister {
        void onDeleteClick(View v, int pos);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final View content;
        final TextView title;
        final TextView singer;
        final TextView delete;

        ViewHolder(View view) {
            super(view);
            content = view.findViewById(R.id.like_item_content);
            title = view.findViewById(R.id.like_item_title);
            singer = view.findViewById(R.id.like_item_singer);
            delete = view.findViewById(R.id.tv_delete);
        }
    }
}
