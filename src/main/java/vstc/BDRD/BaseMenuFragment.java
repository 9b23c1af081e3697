package vstc.BDRD;

import androidx.fragment.app.Fragment;

/**
 * A page of a menu (the home screen's "Mine" page, a device's settings pages): it fills its
 * views and then sets their listeners.
 */
public abstract class BaseMenuFragment extends Fragment {

    public abstract void initValues();

    public abstract void initListener();
}
