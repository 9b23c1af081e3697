package vstc.BDRD.base;

import android.os.Bundle;

import vstc.BDRD.permissions.BasePermissionFragmentActivity;

/**
 * Base of the screens built in four steps: onCreate sets the layout (setContentView()), looks up
 * the views (initView), fills them (initData) and then wires the listeners (setListenner).
 * Permissions are asked through reqPermission, as on the other permission-aware screens.
 */
public abstract class BaseActivity extends BasePermissionFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        initView();
        initData();
        setListenner();
    }

    public abstract void setContentView();

    public abstract void initView();

    public abstract void initData();

    public abstract void setListenner();
}
