/*
 * Keeps likes as LikePal rows keyed by the server id. likeRadios asks the server for the ring's
 * details and saves a row only when they arrive, so isLike stays false until then, or for good if
 * the request fails. disLikeRadios deletes the row at once.
 */
package com.ralrotro.rings.utils;

import android.content.Context;

import com.ralrotro.rings.litepal.LikePal;
import com.ralrotro.rings.model.FirstModel;
import com.ralrotro.rings.net.RingsApi;

import io.reactivex.functions.Consumer;

import org.litepal.LitePal;

/**
 * Liked rings, as rows of LikePal. A like asks the ring server for the ring's details first.
 */
public class LikeManager {

    public static boolean isLike(int id) {
        return LitePal.isExist(LikePal.class, "id = ?", String.valueOf(id));
    }

    public static void likeRadios(final int id, Context context) {
        RingsApi.load(RingsApi.getService(context).getRing(id), new Consumer<FirstModel.DataBeanX.DataBean.ColsBean.WksBean>() {
            @Override
            public void accept(FirstModel.DataBeanX.DataBean.ColsBean.WksBean ring) {
                // Checked again when the answer arrives. Both callbacks run on the main thread, so
                // two quick likes of the same ring save only one row.
                if (!isLike(id)) {
                    new LikePal(id, ring.getTitle(), ring.getSinger(), ring.getDuration(), ring.getAudiourl()).save();
                }
            }
        });
    }

    public static void disLikeRadios(int id, Context context) {
        // Deleting an id that has no row changes nothing.
        LitePal.deleteAll(LikePal.class, "id = ?", String.valueOf(id));
    }
}
