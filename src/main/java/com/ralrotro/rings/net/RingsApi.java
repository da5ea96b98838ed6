package com.ralrotro.rings.net;

import android.content.Context;
import android.util.Log;

import cn.droidlover.xdroidmvp.net.XApi;

import com.ralrotro.rings.R;
import com.ralrotro.rings.model.FirstModel;
import com.ralrotro.rings.model.SearchRingsModel;
import com.ralrotro.rings.model.SearchRingsResourcesModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The ring server's client, made through XApi at the base URL of R.string.ring_server_url.
 */
public class RingsApi {

    public interface RingsService {

        @GET("home")
        Observable<FirstModel> getHome();

        @GET("column")
        Observable<SearchRingsResourcesModel> getColumn(@Query("id") int id);

        @GET("search")
        Observable<SearchRingsModel> search(@Query("key") String key);

        @GET("ring")
        Observable<FirstModel.DataBeanX.DataBean.ColsBean.WksBean> getRing(@Query("id") int id);
    }

    public static RingsService getService(Context context) {
        return XApi.get(context.getString(R.string.ring_server_url), RingsService.class);
    }

    /**
     * Runs the request off the main thread and hands its answer to onResult on the main thread.
     * A failed request is only logged, so what it would have filled stays as it was.
     */
    public static <T> void load(Observable<T> request, Consumer<T> onResult) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onResult, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Log.w("RingsApi", "ring server request failed", throwable);
                    }
                });
    }
}
