package cn.droidlover.xdroidmvp.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Stand-in for XDroidMvp's pager adapter (the library is not served by any registry here): one
 * page per fragment.
 */
public class XFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    /**
     * No tab strip reads this adapter's page titles, so titles are not kept.
     */
    public XFragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
