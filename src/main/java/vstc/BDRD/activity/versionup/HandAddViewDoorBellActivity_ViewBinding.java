/*
 * Attaches the views of a HandAddViewDoorBellActivity window to its @BindView fields and sends
 * clicks on ten of them to onViewClicked. The constructor resolves each id under a root view and
 * casts it to the field's type. For clickable views it also stores the view privately and installs
 * a debouncing listener that forwards to the activity. unbind runs once: it nulls the activity's
 * fields, then detaches every stored listener. A second call throws.
 */
package vstc.BDRD.activity.versionup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vstc.BDRD.client.R;

public class HandAddViewDoorBellActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, set to null by unbind. That null is also what makes a repeated
   * unbind throw.
   */
  private HandAddViewDoorBellActivity target;

  /**
   * These fields hold only the views that got a listener, so unbind can remove each listener
   * without relying on the activity's fields, which it clears first.
   */
  private View ivHelpView;

  private View rlBackView;

  private View tvV1SeeDetailsView;

  private View rlLayoutDVView;

  private View rlLayoutV1View;

  private View tvV2SeeDetailsView;

  private View rlLayoutV2View;

  private View tvV3SeeDetailsView;

  private View rlLayoutV3View;

  private View btnNextView;

  @UiThread
  public HandAddViewDoorBellActivity_ViewBinding(HandAddViewDoorBellActivity target) {
    // Searches from the window's decor view, so the activity must already have set its content
    // view before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandAddViewDoorBellActivity_ViewBinding(final HandAddViewDoorBellActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under source. The quoted description only
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onViewClicked'");
    target.ivHelp = Utils.castView(view, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    ivHelpView = view;
    // Each listener ignores a click arriving before the previous one has been handled, then passes
    // the tapped view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and title ids belong to the com.pay.library resource class, not this app's, so the
    // layout must include those views.
    view = Utils.findRequiredView(source, com.pay.library.R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, com.pay.library.R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one call and are not stored here, because
    // unbind has no listener to remove from them.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.pay.library.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivV1Icon = Utils.findRequiredViewAsType(source, R.id.iv_v1_icon, "field 'ivV1Icon'", ImageView.class);
    target.tvDvName = Utils.findRequiredViewAsType(source, R.id.tv_dv_name, "field 'tvDvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_v1_see_details, "field 'tvV1SeeDetails' and method 'onViewClicked'");
    target.tvV1SeeDetails = Utils.castView(view, R.id.tv_v1_see_details, "field 'tvV1SeeDetails'", TextView.class);
    tvV1SeeDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The DV row is wired before the V1 row. Lookup order does not matter, because each id is
    // resolved independently under source.
    view = Utils.findRequiredView(source, R.id.rl_layout_dv, "field 'rlLayoutDV' and method 'onViewClicked'");
    target.rlLayoutDV = Utils.castView(view, R.id.rl_layout_dv, "field 'rlLayoutDV'", RelativeLayout.class);
    rlLayoutDVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvDVSeeDetails is bound but gets no listener and no stored reference, matching its absence
    // from the activity's @OnClick list. Taps on it do nothing.
    target.tvDVSeeDetails = Utils.findRequiredViewAsType(source, R.id.tv_dv_see_details, "field 'tvDVSeeDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_layout_v1, "field 'rlLayoutV1' and method 'onViewClicked'");
    target.rlLayoutV1 = Utils.castView(view, R.id.rl_layout_v1, "field 'rlLayoutV1'", RelativeLayout.class);
    rlLayoutV1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivV2Icon = Utils.findRequiredViewAsType(source, R.id.iv_v2_icon, "field 'ivV2Icon'", ImageView.class);
    target.tvV2Name = Utils.findRequiredViewAsType(source, R.id.tv_v2_name, "field 'tvV2Name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_v2_see_details, "field 'tvV2SeeDetails' and method 'onViewClicked'");
    target.tvV2SeeDetails = Utils.castView(view, R.id.tv_v2_see_details, "field 'tvV2SeeDetails'", TextView.class);
    tvV2SeeDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_layout_v2, "field 'rlLayoutV2' and method 'onViewClicked'");
    target.rlLayoutV2 = Utils.castView(view, R.id.rl_layout_v2, "field 'rlLayoutV2'", RelativeLayout.class);
    rlLayoutV2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivV3Icon = Utils.findRequiredViewAsType(source, R.id.iv_v3_icon, "field 'ivV3Icon'", ImageView.class);
    target.tvV3Name = Utils.findRequiredViewAsType(source, R.id.tv_v3_name, "field 'tvV3Name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_v3_see_details, "field 'tvV3SeeDetails' and method 'onViewClicked'");
    target.tvV3SeeDetails = Utils.castView(view, R.id.tv_v3_see_details, "field 'tvV3SeeDetails'", TextView.class);
    tvV3SeeDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_layout_v3, "field 'rlLayoutV3' and method 'onViewClicked'");
    target.rlLayoutV3 = Utils.castView(view, R.id.rl_layout_v3, "field 'rlLayoutV3'", RelativeLayout.class);
    rlLayoutV3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button forwards to the same handler, which reads the activity's chooseType to
    // decide where to go.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes target into a local and clears the field first. Any later unbind then finds null and
    // throws IllegalStateException.
    HandAddViewDoorBellActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all eighteen bound fields leaves the activity with no references to the views after
    // unbinding.
    target.ivHelp = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.ivV1Icon = null;
    target.tvDvName = null;
    target.tvV1SeeDetails = null;
    target.rlLayoutDV = null;
    target.tvDVSeeDetails = null;
    target.rlLayoutV1 = null;
    target.ivV2Icon = null;
    target.tvV2Name = null;
    target.tvV2SeeDetails = null;
    target.rlLayoutV2 = null;
    target.ivV3Icon = null;
    target.tvV3Name = null;
    target.tvV3SeeDetails = null;
    target.rlLayoutV3 = null;
    target.btnNext = null;

    // Listeners are detached through the stored views, since the activity fields are already null.
    // Each listener captures the activity, so leaving one set would keep the activity reachable
    // through its view.
    ivHelpView.setOnClickListener(null);
    ivHelpView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvV1SeeDetailsView.setOnClickListener(null);
    tvV1SeeDetailsView = null;
    rlLayoutDVView.setOnClickListener(null);
    rlLayoutDVView = null;
    rlLayoutV1View.setOnClickListener(null);
    rlLayoutV1View = null;
    tvV2SeeDetailsView.setOnClickListener(null);
    tvV2SeeDetailsView = null;
    rlLayoutV2View.setOnClickListener(null);
    rlLayoutV2View = null;
    tvV3SeeDetailsView.setOnClickListener(null);
    tvV3SeeDetailsView = null;
    rlLayoutV3View.setOnClickListener(null);
    rlLayoutV3View = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
