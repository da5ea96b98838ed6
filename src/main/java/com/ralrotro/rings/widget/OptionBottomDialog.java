/*
 * Presents a full-screen bottom popup that lets the user apply one audio clip as the ringtone, the
 * notification sound or the alarm. The constructor inflates and binds the layout, shows the popup
 * at once over the activity's decor view and dims the window. Dismissing the popup restores the
 * dim after a delay. Each click rebuilds the clip's local path from the title, then either applies
 * a clip already on disk or downloads acurl and applies the clip when a DownEvent reports success.
 * Because the path is built at click time, setTitle and setAcurl take effect even when they are
 * called after construction.
 */
package com.ralrotro.rings.widget;

import android.app.Activity;
import android.content.Context;
import android.media.RingtoneManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.blankj.rxbus.RxBus;
import com.dotools.umlibrary.UMPostUtils;
import com.ralrotro.rings.R;
import com.ralrotro.rings.event.DownEvent;
import com.ralrotro.rings.utils.DownLoadManager;
import com.ralrotro.rings.utils.FileUtils;
import com.ralrotro.rings.utils.SetRingsManager;

public class OptionBottomDialog extends PopupWindow {

    @BindView(R.id.popu_rings_layout)
    LinearLayout popuRingsLayout;
    @BindView(R.id.popu_xin_layout)
    LinearLayout popuXinLayout;
    @BindView(R.id.popu_nao_layout)
    LinearLayout popuNaoLayout;
    @BindView(R.id.quxiao)
    TextView quxiao;
    @BindView(R.id.review)
    RelativeLayout review;
    /**
     * Empty by default, so with no title set the clip path ends in "/.aac".
     */
    String title = "";
    String acurl;

    /**
     * path and isExists are recomputed on every click, and a pending download callback reads the
     * field path, so a later click changes which file that callback applies.
     */
    String path;
    boolean isExists;
    Context context;

    public void setLoacal(boolean loacal) {
        isLoacal = loacal;
    }

    boolean isLoacal;

    public String getAcurl() {
        return acurl;
    }

    public void setAcurl(String acurl) {
        this.acurl = acurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * con must be an Activity, because it is cast to get the window to show over and to dim; any
     * other Context throws ClassCastException here.
     */
    public OptionBottomDialog(Context con) {
        super(con);
        context = con;
        Activity activity = (Activity) con;
        // Inflated with a null parent, so the root layout params of pupview are not applied; the
        // popup sets its own size below.
        View view = ((LayoutInflater) con.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pupview, null);
        KnifeKit.bind(this, view);
        BusProvider.getBus().unregister(this);
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // A background drawable is set together with focus and outside touch so that a touch
        // outside the popup can dismiss it.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setAnimationStyle(R.style.Animation);
        // The popup is shown inside the constructor, so it is visible as soon as it is created,
        // and the window then drops to 65% opacity.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.65f, activity);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Handler() binds to the looper of the thread that runs onDismiss; full opacity
                // returns 290 ms after dismissal, using the activity captured in the constructor.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        backgroundAlpha(1f, activity);
                    }
                }, 290);

            }
        });
    }

    /**
     * The attributes are read, changed and written back through setAttributes, because editing the
     * returned LayoutParams alone does not update the window; 1f is fully opaque.
     */
    public void backgroundAlpha(float bgAlpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }


    @OnClick({R.id.popu_rings_layout, R.id.popu_xin_layout, R.id.popu_nao_layout, R.id.quxiao, R.id.review})
    public void onViewClicked(View view) {
        // Example: title "Rain" gives DownLoadLocal + "/Rain.aac", and the same "Rain.aac" name is
        // passed to downLoad, so the existence check and the download refer to one file.
        path = DownLoadManager.DownLoadLocal + "/" + this.getTitle() + ".aac";
        isExists = FileUtils.isFileExists(path);
        switch (view.getId()) {
            case R.id.popu_rings_layout:
                //点击响铃 统计
                UMPostUtils.INSTANCE.onEvent(context, "call_set");
                // A clip already on disk is applied at once. Otherwise the callback reads path
                // when the next DownEvent arrives, and it applies the clip only if the event
                // reports success.
                if (isExists) {
                    SetRingsManager.setRing(context, RingtoneManager.TYPE_RINGTONE, path, this.getTitle());
                } else {
                    DownLoadManager.downLoad(context, getAcurl(), getTitle() + ".aac");
                    // The callback unregisters before it checks the result, so it handles a single
                    // DownEvent whether or not that event succeeded, and it does not check which
                    // download the event came from.
                    BusProvider.getBus().subscribe(this, new RxBus.Callback<DownEvent>() {
                        @Override
                        public void onEvent(DownEvent downEvent) {
                            BusProvider.getBus().unregister(OptionBottomDialog.this);
                            if (downEvent.isSucessful()) {
                                SetRingsManager.setRing(context, RingtoneManager.TYPE_RINGTONE, path, getTitle());
                            }
                        }
                    });
                }
                // The popup is dismissed without waiting for the download. The bus subscription
                // stays active after it closes, until the next DownEvent.
                dismiss();
                break;
            // Same flow as the ringtone case, with TYPE_NOTIFICATION and the text_set event.
            case R.id.popu_xin_layout:
                //点击信息 统计
                UMPostUtils.INSTANCE.onEvent(context, "text_set");
                if (isExists) {
                    SetRingsManager.setRing(context, RingtoneManager.TYPE_NOTIFICATION, path, this.getTitle());
                } else {
                    DownLoadManager.downLoad(context, getAcurl(), getTitle() + ".aac");
                    BusProvider.getBus().subscribe(this, new RxBus.Callback<DownEvent>() {
                        @Override
                        public void onEvent(DownEvent downEvent) {
                            BusProvider.getBus().unregister(OptionBottomDialog.this);
                            if (downEvent.isSucessful()) {
                                SetRingsManager.setRing(context, RingtoneManager.TYPE_NOTIFICATION, path, getTitle());
                            }
                        }
                    });
                }
                dismiss();
                break;
            // Same flow again, with TYPE_ALARM and the clock_set event.
            case R.id.popu_nao_layout:
                //点击闹钟 统计
                UMPostUtils.INSTANCE.onEvent(context, "clock_set");
                if (isExists) {
                    SetRingsManager.setRing(context, RingtoneManager.TYPE_ALARM, path, this.getTitle());
                } else {
                    DownLoadManager.downLoad(context, getAcurl(), getTitle() + ".aac");
                    BusProvider.getBus().subscribe(this, new RxBus.Callback<DownEvent>() {
                        @Override
                        public void onEvent(DownEvent downEvent) {
                            BusProvider.getBus().unregister(OptionBottomDialog.this);
                            if (downEvent.isSucessful()) {
                                SetRingsManager.setRing(context, RingtoneManager.TYPE_ALARM, path, getTitle());
                            }
                        }
                    });
                }
                dismiss();
                break;
            // These two ids only close the popup and send no statistics event.
            case R.id.quxiao:
            case R.id.review:
                dismiss();
                break;
        }
    }
}
