/*
 * Collects the settings a SplashView is created from: a context, a callback, a container
 * ViewGroup, two display flags, and three pairs of app and position ids named Tx, Tt and Bd. Each
 * setter stores its value and returns this, so calls can be chained. creat passes the builder
 * itself to the SplashView constructor, and clean drops the context and container afterwards.
 */
package com.vallelia.news.splashlibrary.view;

import android.content.Context;
import android.view.ViewGroup;

import com.vallelia.news.splashlibrary.callback.SplashCallBack;

public class SplashViewBuilder {
    /**
     * Fields stay null or false until set, and nothing here checks that any were given before
     * creat.
     */
    private SplashCallBack callBack;
    private Context context;
    private String TxAppId;
    private String TxNativePosID;
    private String TtAppId, TtNativePosID;
    private String BdAppId, BdNativePosID;
    private boolean isFullShow;
    private boolean isShowName;
    private ViewGroup viewGroup;

    /**
     * context is the only value taken at construction; everything else is optional and set through
     * the chained setters.
     */
    public SplashViewBuilder(Context context) {
        this.context = context;
    }

    public String getTxAppId() {
        return TxAppId;
    }

    public SplashViewBuilder setTxAppId(String txAppId) {
        this.TxAppId = txAppId;
        return this;
    }

    public String getTxNativePosID() {
        return TxNativePosID;
    }

    public SplashViewBuilder setTxNativePosID(String txNativePosID) {
        this.TxNativePosID = txNativePosID;
        return this;
    }

    public String getBdAppId() {
        return BdAppId;
    }

    public SplashViewBuilder setBdAppId(String bdAppId) {
        BdAppId = bdAppId;
        return this;
    }

    public String getBdNativePosID() {
        return BdNativePosID;
    }

    public SplashViewBuilder setBdNativePosID(String bdNativePosID) {
        BdNativePosID = bdNativePosID;
        return this;
    }

    public String getTtAppId() {
        return TtAppId;
    }

    public SplashViewBuilder setTtAppId(String ttAppId) {
        TtAppId = ttAppId;
        return this;
    }

    public String getTtNativePosID() {
        return TtNativePosID;
    }

    public SplashViewBuilder setTtNativePosID(String ttNativePosID) {
        TtNativePosID = ttNativePosID;
        return this;
    }

    public boolean isFullShow() {
        return isFullShow;
    }

    public SplashViewBuilder setIsFullShow(boolean isFullShow) {
        this.isFullShow = isFullShow;
        return this;
    }

    public boolean isShowName() {
        return isShowName;
    }

    public SplashViewBuilder setIsShowName(boolean showName) {
        isShowName = showName;
        return this;
    }

    public Context getContext() {

        return context;
    }

    public SplashCallBack getCallBack() {
        return callBack;
    }

    public SplashViewBuilder setCallBack(SplashCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    public SplashViewBuilder setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
        return this;
    }

    /**
     * Every call creates a new SplashView and hands it this builder itself, not a copy of its
     * current values.
     */
    public SplashView creat() {
        return new SplashView(this);
    }


    /**
     * Only context and viewGroup are cleared. The ids, the flags and the callback keep their
     * values, and a creat after clean passes a null context and container.
     */
    public void clean() {
        context = null;
        viewGroup = null;
    }

}
