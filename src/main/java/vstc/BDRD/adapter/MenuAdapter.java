package vstc.BDRD.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The home screen's pages (messages, cameras, mine), one fragment each, kept alive while the
 * screen lives.
 */
public class MenuAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public MenuAdapter(FragmentManager fm, List<Fragment> fragments) {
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
