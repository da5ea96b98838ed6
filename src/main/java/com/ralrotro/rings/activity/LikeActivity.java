/*
 * Lists the tracks saved as liked in the local LitePal database in a SlideRecyclerView and lets
 * the user delete entries. initData first subscribes to network-state events and stops any
 * ringtone that is playing. It then loads all LikePal rows, reports their count, and builds the
 * adapter and the delete callback. A network failure event hides the list, shows the error layout
 * and stops WlMusic playback; a success event restores the list.
 */
package com.ralrotro.rings.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.dotools.umlibrary.UMPostUtils;
import com.ralrotro.rings.R;
import com.ralrotro.rings.adapter.LikeRadioRecAdapter;
import com.ralrotro.rings.event.NetERREvent;
import com.ralrotro.rings.litepal.LikePal;
import com.ralrotro.rings.utils.LikeManager;
import com.ralrotro.rings.utils.PlayManager;
import com.ralrotro.rings.widget.SlideRecyclerView;
import com.ywl5320.libmusic.WlMusic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class LikeActivity extends BasActivity {

    @BindView(R.id.like_back)
    ImageView likeBack;
    @BindView(R.id.like_titles)
    TextView likeTitles;
    @BindView(R.id.like_recyclerView)
    SlideRecyclerView likeRecyclerView;
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.net_err_layout)
    RelativeLayout netErrLayout;

    /**
     * 喜欢列表
     */
    List<LikePal> likeList = new ArrayList<>();

    /**
     * 喜欢RecyclerView适配器
     */
    LikeRadioRecAdapter likeRadioRecAdapter;

    @Override
    public boolean useEventBus() {
        return true;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_like;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields to this activity's layout before initData touches them.
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        netErr();

        if (PlayManager.getInstance().isPlay()) {
            PlayManager.getInstance().stopRings();
        }

        // An empty table yields an empty list, so the adapter shows no rows and the reported count
        // is "0".
        likeList = LitePal.findAll(LikePal.class);//查找喜欢数据库中的列表

        Map<String,String> map = new HashMap<String, String>();
        // The count is sent as a string; for example, 3 liked rows give "3".
        map.put("lick_number",likeList.size()+"");
        UMPostUtils.INSTANCE.onEventMap(LikeActivity.this,"lick_number",map);

        likeRadioRecAdapter = new LikeRadioRecAdapter(likeList, this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        likeRecyclerView.setLayoutManager(manager);
        likeRecyclerView.setHasFixedSize(true);
        likeRecyclerView.setAdapter(likeRadioRecAdapter);

        // pos must still index likeList. The row id is read before removal because, after
        // likeList.remove(pos), the same index points to the next entry.
        likeRadioRecAdapter.setOnDeleteClickListener(new LikeRadioRecAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View v, int pos) {

                LikeManager.disLikeRadios(likeList.get(pos).getId(), context);
                likeList.remove(pos);
                likeRadioRecAdapter.notifyDataSetChanged();
                likeRecyclerView.closeMenu();
                // Any track playing through WlMusic is stopped after a delete, whichever entry was
                // removed.
                if (WlMusic.getInstance().isPlaying()) {
                    WlMusic.getInstance().stop();
                }
            }
        });


    }

    public static void launch(Activity activity) {
        Router.newIntent(activity).to(LikeActivity.class).launch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMPostUtils.INSTANCE.onActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMPostUtils.INSTANCE.onActivityPause(this);
        // Stops ringtone playback when the screen is paused, matching the stop at the start of
        // initData.
        if (PlayManager.getInstance().isPlay()) {
            PlayManager.getInstance().stopRings();
        }
    }

    @OnClick({R.id.like_back})
    public void onViewClicked() {
        finish();
    }

    /**
     * Subscribes this activity to NetERREvent on the shared bus. The callback toggles between the
     * list and the error layout, so only one of the two is visible after any event.
     */
    private void netErr() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<NetERREvent>() {
            @Override
            public void onEvent(NetERREvent netERREvent) {
                if (netERREvent.isSucessful()) {
                    netErrLayout.setVisibility(View.GONE);
                    likeRecyclerView.setVisibility(View.VISIBLE);

                } else {
                    likeRecyclerView.setVisibility(View.GONE);
                    netErrLayout.setVisibility(View.VISIBLE);
                    // On failure a toast is shown and WlMusic playback is stopped, so audio does
                    // not continue behind the error layout.
                    Toast.makeText(LikeActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                    if (WlMusic.getInstance().isPlaying()) {
                        WlMusic.getInstance().stop();
                    }
                }
            }
        });
    }

}
