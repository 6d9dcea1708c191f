/*
 * Serves fragments from one list and their titles from a parallel list. The state adapter saves
 * and destroys pages that are away from the current one.
 */
package qd.edu.com.jjdx.live.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager of fragments with one tab title each (for TabLayout.setupWithViewPager).
 */
public class ViewPagerFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> listData;
    private List<CharSequence> listTitle;

    public ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> listData, List<CharSequence> listTitle) {
        super(fm);
        this.listData = listData;
        this.listTitle = listTitle;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the list's own fragment instance rather than making a new one.
        return listData.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from listData alone, so listTitle needs at least as many entries or
        // getPageTitle throws.
        return listData == null ? 0 : listData.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return listTitle.get(position);
    }
}
