/*
 * Hosts a three-page ViewPager of ringtone list pages under a custom tab strip. onCreateView binds
 * the views with ButterKnife, and initData then builds one CutRingsBaseFragment per tab, each with
 * its own type (1, 2 or 3). These pages are wired to the pager through a FragmentPagerAdapter on
 * the child fragment manager. The tab layout is then attached to the pager, so the titles array
 * drives both the page count and the tab labels.
 */
package com.ralrotro.rings.fragment;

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
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.ralrotro.rings.R;
import com.ralrotro.rings.widget.ColorClipTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ClipFragment extends XFragment {

    Unbinder unbinder;
    @BindView(R.id.clip_title)
    TextView clipTitle;
    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.clip_tab)
    ColorClipTabLayout clipTab;
    @BindView(R.id.clip_viewPager)
    ViewPager clipViewPager;

    /**
     * Tab labels in page order. Its length is both the page count and the off-screen page limit,
     * so it must stay the same size as the fragment list built in initTab.
     */
    protected String[] titles;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clip, container, false);
        // Fills the @BindView fields from this view; initTab uses clipViewPager and clipTab, so it
        // needs this binding to have run first.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTab();
    }

    public static ClipFragment newInstance() {
        return new ClipFragment();
    }

    @Override
    public Object newP() {
        return null;
    }

    protected void initTab() {
        titles = new String[]{"已下载", "我的剪辑", "本地资源"};

        // Final so the anonymous adapter below can read it. Its order must match titles, since
        // getItem and getPageTitle index both with the same position.
        final List<Fragment> fragments = new ArrayList<>();

        //已下载
        CutRingsBaseFragment downFragment=CutRingsBaseFragment.newInstance();
        downFragment.setType(1);
        fragments.add(downFragment);

        //我的剪辑
        CutRingsBaseFragment myClipsFragment=CutRingsBaseFragment.newInstance();
        myClipsFragment.setType(2);
        fragments.add(myClipsFragment);

        //本地资源
        CutRingsBaseFragment localFragment=CutRingsBaseFragment.newInstance();
        localFragment.setType(3);
        fragments.add(localFragment);


        // The child fragment manager is used because the pages live inside this fragment.
        clipViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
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

        clipTab.setupWithViewPager(clipViewPager);
        // A height of 0 hides the indicator line; the selection calls that follow start the strip
        // on the first tab.
        clipTab.setSelectedTabIndicatorHeight(0);
        clipTab.setLastSelectedTabPosition(0);
        clipTab.setCurrentItem(0);
        // With 3 titles the limit is 3, which covers every other page from any position, so no
        // page's view is torn down when switching tabs.
        clipViewPager.setOffscreenPageLimit(titles.length);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_clip;
    }
}
