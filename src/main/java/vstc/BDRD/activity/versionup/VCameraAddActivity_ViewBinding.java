/*
 * Connects VCameraAddActivity's annotated fields to views in its layout and sends clicks on the
 * help icon and the back layout to onViewClicked. The one-argument constructor searches the
 * window's decor view. Each lookup throws if the view is missing or has the wrong type. unbind
 * clears the fields and listeners, and it can run only once.
 */
package vstc.BDRD.activity.versionup;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vstc.BDRD.client.R;
import vstc.BDRD.widgets.CameraTypeSelectView;

public class VCameraAddActivity_ViewBinding implements Unbinder {
  private VCameraAddActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners later.
   */
  private View ivHelpClickView;
  private View rlBackClickView;

  @UiThread
  public VCameraAddActivity_ViewBinding(VCameraAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VCameraAddActivity_ViewBinding(final VCameraAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onViewClicked'");
    target.ivHelp = Utils.castView(view, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    ivHelpClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back layout's id comes from the pay library's R class, so the inflated layout must
    // contain that id or binding fails.
    view = Utils.findRequiredView(source, com.pay.library.R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, com.pay.library.R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.pay.library.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llHandAddLayout = Utils.findRequiredViewAsType(source, R.id.ll_hand_add_layout, "field 'llHandAddLayout'", LinearLayout.class);
    target.llNetConnectLayout = Utils.findRequiredViewAsType(source, R.id.ll_net_connect_layout, "field 'llNetConnectLayout'", LinearLayout.class);
    target.camSelectView = Utils.findRequiredViewAsType(source, R.id.cam_select_view, "field 'camSelectView'", CameraTypeSelectView.class);
    target.grCamList = Utils.findRequiredViewAsType(source, R.id.gr_camList, "field 'grCamList'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VCameraAddActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so this binding no longer holds the activity.
    this.target = null;

    target.ivHelp = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.llHandAddLayout = null;
    target.llNetConnectLayout = null;
    target.camSelectView = null;
    target.grCamList = null;

    // Listeners are removed so the views stop referencing callbacks that point at the activity.
    ivHelpClickView.setOnClickListener(null);
    ivHelpClickView = null;
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
  }
}
