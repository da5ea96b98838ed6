/*
 * Main screen with a pager of two fragments and a bottom bar of three tabs that switch it.
 * initData fills the fragment list, builds the adapter and requests storage permissions. A tab
 * click sets the pager page and calls onChangeFragment, which swaps tab icons between pressed and
 * normal and sends analytics events. Resume and pause are reported to the analytics helper. A
 * single NetReceiver for wifi and connectivity broadcasts is registered from onStart and
 * unregistered in onDestroy.
 */
package com.ralrotro.rings;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.dotools.umlibrary.UMPostUtils;
import com.ralrotro.rings.activity.NewRingsActivity;
import com.ralrotro.rings.fragment.MyFragment;
import com.ralrotro.rings.receiver.NetReceiver;
import com.ralrotro.rings.widget.NoScrollViewPager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends XActivity {

    /**
     * These views are null until ButterKnife.bind in onCreate fills them through
     * MainActivity_ViewBinding.
     */
    @BindView(R.id.main_viewpager)
    NoScrollViewPager mainViewpager;
    @BindView(R.id.main_homepage_fra_img)
    ImageView mainHomepageFraImg;
    @BindView(R.id.main_homepage_fra_txt)
    TextView mainHomepageFraTxt;
    @BindView(R.id.main_homepage_fra_layout)
    LinearLayout mainHomepageFraLayout;
    @BindView(R.id.main_ranking_img)
    ImageView mainRankingImg;
    @BindView(R.id.main_jianji_txt)
    TextView mainJianjiTxt;
    @BindView(R.id.main_jianji_layout)
    LinearLayout mainJianjiLayout;
    @BindView(R.id.main_my_img)
    ImageView mainMyImg;
    @BindView(R.id.main_my_txt)
    TextView mainMyTxt;
    @BindView(R.id.main_my_layout)
    LinearLayout mainMyLayout;
    @BindView(R.id.bottom_tab_layout)
    LinearLayout bottomTabLayout;


    /**
     * Modes accepted by onChangeFragment; any other value matches no case and changes nothing.
     */
    private static final int FRAGMENT_MODE_Home = 0;//首页
    private static final int FRAGMENT_MODE_Ranking = 1;//排行榜
    private static final int FRAGMENT_MODE_My = 2;//我的

    /**
     * adapter is created once in initPager and then reused. receiver also serves as the marker
     * that registration has already been attempted.
     */
    XFragmentAdapter adapter;
    BroadcastReceiver receiver;

    /**
     * The order of this list gives the pager indices: 0 for NewRingsActivity.newInstance() and 1
     * for MyFragment.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Marks the home tab as selected so the icons match page 0, which the pager starts on.
        onChangeFragment(FRAGMENT_MODE_Home);
        // Clearing first stops a repeated initData from adding the two fragments a second time.
        fragmentList.clear();

        fragmentList.add(NewRingsActivity.newInstance());
        fragmentList.add(MyFragment.newInstance());
        initPager();
        requestStoragePermissions();
    }

    private void requestStoragePermissions() {
        // The grant result has no effect. Startup continues whether or not storage access is
        // granted.
        getRxPermissions().request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
            }
        });
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics sessions follow the visible lifecycle, and onPause below closes what this
        // opens.
        UMPostUtils.INSTANCE.onActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMPostUtils.INSTANCE.onActivityPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Only the three icons change and events are sent; the pager is not moved, so callers set the
     * page themselves. Home sends no event, Ranking sends "category_set" and then "rank_click",
     * and My sends "mine_click". The tab text views are left untouched.
     */
    private void onChangeFragment(int Mode) {
        switch (Mode) {
            case FRAGMENT_MODE_Home:
                mainHomepageFraImg.setImageResource(R.drawable.first_press);
                mainRankingImg.setImageResource(R.drawable.sort_normal);
                mainMyImg.setImageResource(R.drawable.my_normal);
                break;
            case FRAGMENT_MODE_Ranking:
                UMPostUtils.INSTANCE.onEvent(this, "category_set");
                mainHomepageFraImg.setImageResource(R.drawable.first_normal);
                mainRankingImg.setImageResource(R.drawable.sort_press);
                mainMyImg.setImageResource(R.drawable.my_normal);
                UMPostUtils.INSTANCE.onEvent(this, "rank_click");
                break;
            case FRAGMENT_MODE_My:
                UMPostUtils.INSTANCE.onEvent(this, "mine_click");
                mainHomepageFraImg.setImageResource(R.drawable.first_normal);
                mainRankingImg.setImageResource(R.drawable.sort_normal);
                mainMyImg.setImageResource(R.drawable.my_press);
                break;
        }

    }

    private void initPager() {
        // The null check lets initPager run again without replacing the adapter, which holds the
        // same fragmentList instance.
        if (adapter == null) {
            adapter = new XFragmentAdapter(getSupportFragmentManager(), fragmentList, null);
        }
        mainViewpager.setAdapter(adapter);
        // All three callbacks are empty, so a page change never updates the tab icons;
        // onViewClicked does that instead.
        mainViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit of 3 is more than the two pages, so both fragments are kept once created rather
        // than torn down when off screen.
        mainViewpager.setOffscreenPageLimit(3);
    }

    /**
     * Each tab maps to a page index and a mode: home to 0 with Home, jianji to 1 with Ranking, and
     * my to 1 with My.
     */
    @OnClick({R.id.main_homepage_fra_layout, R.id.main_jianji_layout, R.id.main_my_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_homepage_fra_layout:
                mainViewpager.setCurrentItem(0);
                onChangeFragment(FRAGMENT_MODE_Home);
                break;
            case R.id.main_jianji_layout:
                mainViewpager.setCurrentItem(1);
                onChangeFragment(FRAGMENT_MODE_Ranking);
                break;
            case R.id.main_my_layout:
                mainViewpager.setCurrentItem(1);
                onChangeFragment(FRAGMENT_MODE_My);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible, but setBreoadcast registers at most
        // once.
        setBreoadcast();
    }

    private void setBreoadcast() {
        try {
            // Registered at the first onStart and unregistered only in onDestroy. Any failure
            // while registering is silently ignored.
            if (receiver != null) {
                return;
            }
            receiver = new NetReceiver();
            IntentFilter ft = new IntentFilter();
            // NetReceiver receives three actions: wifi enabled-state changes, wifi network-state
            // changes and general connectivity changes.
            ft.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            ft.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            ft.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(receiver, ft);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // receiver is assigned before registerReceiver is called, so it can be non-null even if
        // registration failed. In that case unregisterReceiver throws, and the catch swallows the
        // exception.
        try {
            if (receiver != null)
                unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }
}
