/*
 * Serves a fixed two pages, both taken from the hosting MainActivity: position 0 is its home
 * fragment and every other position is its home posts fragment. The adapter is marked deprecated.
 */
package ua.com.valvoza.ui.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import ua.com.valvoza.ui.activity.MainActivity;

@Deprecated
public class VerticalPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;

    public VerticalPagerAdapter(Context mContext, FragmentManager fm) {
        super(fm);
        this.mContext = mContext;
    }

    private static final int PAGE_COUNT = 2;

    @Override
    public Fragment getItem(int position) {
        try {
            if (position == 0) {
                // This cast requires the context to be a MainActivity. Any exception from the cast
                // or the getter is swallowed, and getItem then returns null.
                return ((MainActivity)mContext).getHomeFragment();
            } else {
                return ((MainActivity)mContext).getHomePostsFragment();
            }
        } catch (Exception e) {

        }
        return null;
    }

    @Override
    public int getCount() {

        return PAGE_COUNT;
    }

}
