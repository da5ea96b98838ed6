/*
 * Fragment (it extends XFragment) that hosts the main ringtone browser: a search bar that opens
 * SearchRadiosActivity and a ViewPager of eight category pages linked to a ColorClipTabLayout.
 * initTab builds one RecommendFragment followed by seven OthersFragment instances, each given its
 * own rings key, and pairs them by index with the titles array. Selecting a page posts a
 * ShowFragmentEvent carrying its position on the shared bus and sends a per-page event.
 * onCreateView binds views with ButterKnife and keeps the Unbinder, which onDestroyView releases.
 */
package com.ralrotro.rings.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.dotools.umlibrary.UMPostUtils;
import com.ralrotro.rings.R;
import com.ralrotro.rings.event.ShowFragmentEvent;
import com.ralrotro.rings.fragment.OthersFragment;
import com.ralrotro.rings.fragment.RecommendFragment;
import com.ralrotro.rings.widget.ColorClipTabLayout;

import java.util.ArrayList;
import java.util.List;

public class NewRingsActivity extends XFragment {

    @BindView(R.id.first_search)
    TextView firstSearch;
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;
    @BindView(R.id.tab)
    ColorClipTabLayout tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.activity_today_news_acitivty)
    RelativeLayout activityTodayNewsAcitivty;
    /**
     * Tab titles. Their order must match the order of the fragments built in initTab, since the
     * adapter indexes both by the same position.
     */
    protected String[] titles;


    /**
     * fragment模式
     */
    private static final int FRAGMENT_MODE_Home = 0;

    /**
     * fragment模式
     */
    private static final int FRAGMENT_MODE_Ranking = 8;

    /**
     * fragment模式
     */
    private static final int FRAGMENT_MODE_My = 9;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the binding's
     * unbind throws if called twice, so the two calls must stay paired.
     */
    Unbinder unbinder;


    /**
     * Creates an instance with no arguments; the tab pages are set up later in initData.
     */
    public static NewRingsActivity newInstance() {
        return new NewRingsActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_rings;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTab();
    }

    /**
     * Only the search area is wired; tapping it opens the search screen from the hosting activity.
     */
    @OnClick({R.id.search_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_layout:
                SearchRadiosActivity.launch(getActivity());
                break;
        }
    }

    protected void initTab() {
        titles = new String[]{"推荐", "最新", "网络流行", "华语金曲", "欧美日韩", "优雅古风", "纯音乐", "DJ舞曲"};
        // Each page is a distinct fragment instance; the OthersFragment pages differ only in the
        // rings key set before they are added.
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(RecommendFragment.newInstance());
        OthersFragment othersFragment = OthersFragment.newInstance();
        othersFragment.setRingsKey(244123);
        fragments.add(othersFragment);
        OthersFragment othersFragment2 = OthersFragment.newInstance();
        othersFragment2.setRingsKey(244129);
        fragments.add(othersFragment2);
        OthersFragment othersFragment3 = OthersFragment.newInstance();
        othersFragment3.setRingsKey(244127);
        fragments.add(othersFragment3);
        OthersFragment othersFragment4 = OthersFragment.newInstance();
        othersFragment4.setRingsKey(244131);
        fragments.add(othersFragment4);
        OthersFragment othersFragment5 = OthersFragment.newInstance();
        othersFragment5.setRingsKey(244135);
        fragments.add(othersFragment5);
        OthersFragment othersFragment6 = OthersFragment.newInstance();
        othersFragment6.setRingsKey(244137);
        fragments.add(othersFragment6);
        OthersFragment othersFragment7 = OthersFragment.newInstance();
        othersFragment7.setRingsKey(244133);
        fragments.add(othersFragment7);


        // Child fragment manager is used because these pages are nested in this fragment. getCount
        // comes from titles, so titles and fragments must have equal length; a title without a
        // fragment would make getItem throw IndexOutOfBoundsException.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tells listening fragments which page became visible; for example, swiping to the
                // third tab posts position 2.
                ShowFragmentEvent showFragmentEvent = new ShowFragmentEvent();
                showFragmentEvent.setShowPostion(position);
                BusProvider.getBus().post(showFragmentEvent);
                // Positions follow the titles order; a position outside 0 to 7 matches no case and
                // sends no event.
                switch (position) {
                    case 0:
                        UMPostUtils.INSTANCE.onEvent(getActivity(), "rec_show");
                        break;
                    case 1:
                        UMPostUtils.INSTANCE.onEvent(getActivity(), "new_show");
                        break;
                    case 2:
                        UMPostUtils.INSTANCE.onEvent(getActivity(), "");
                        break;
                    case 3:
                        UMPostUtils.INSTANCE.onEvent(getActivity(), "hujq_show");
                        break;
                    case 4:
                        UMPostUtils.INSTANCE.onEvent(getActivity(), "omrh_show");
                        break;
                    case 5:
                        UMPostUtils.INSTANCE.onEvent(getActivity(), "yygf_show");
                        break;
                    case 6:
                        UMPostUtils.INSTANCE.onEvent(getActivity(), "cyy_show");
                        break;
                    case 7:
                        UMPostUtils.INSTANCE.onEvent(getActivity(), "dj_show");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tab.setupWithViewPager(viewPager);
        // The indicator height is set to 0, and the first tab is marked as both last selected and
        // current, so the strip starts on the first page.
        tab.setSelectedTabIndicatorHeight(0);
        tab.setLastSelectedTabPosition(0);
        tab.setCurrentItem(0);
        // An offscreen limit equal to the page count keeps all eight fragments alive once created,
        // so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(titles.length);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the view; binding is done on that view before it is returned.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the view is destroyed so they do not keep pointing at the
        // old view hierarchy.
        unbinder.unbind();
    }
}
