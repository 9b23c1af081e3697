/*
 * Connects the views of a HandAddPicDoorBellActivity window to the activity's fields and sends
 * clicks on nine of them to the activity's onViewClicked. The constructor looks up each view by
 * resource id under a root view and casts it to the field's declared type. For clickable views it
 * also keeps a private reference, so that unbind can detach the listener later. Construct it only
 * after the activity's content view exists, and call unbind once: a second call throws.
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

public class HandAddPicDoorBellActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets this to null, and unbind also uses that null
   * to detect that the bindings were already cleared.
   */
  private HandAddPicDoorBellActivity target;

  /**
   * Each view that receives a click listener is also kept in one of these fields. unbind can then
   * remove the listener even after the activity's own field for that view has been set to null.
   */
  private View ivHelpView;

  private View rlBackView;

  private View tvD1SeeDetailsView;

  private View rlLayoutD1View;

  private View tvD2SeeDetailsView;

  private View rlLayoutD2View;

  private View tvD2cSeeDetailsView;

  private View rlLayoutD2cView;

  private View btnNextView;

  @UiThread
  public HandAddPicDoorBellActivity_ViewBinding(HandAddPicDoorBellActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window. The content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandAddPicDoorBellActivity_ViewBinding(final HandAddPicDoorBellActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source. The quoted text names the field
    // and the method, and only appears in that error message.
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onViewClicked'");
    target.ivHelp = Utils.castView(view, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    ivHelpView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap does not run onViewClicked twice. Each listener passes the
    // clicked view itself, and the activity tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_back and tv_title come from the com.pay.library resource class, so the layout must
    // contain views with that module's ids.
    view = Utils.findRequiredView(source, com.pay.library.R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, com.pay.library.R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which finds and casts in one step. No extra
    // reference is kept because there is no listener to remove later.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.pay.library.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivD1Icon = Utils.findRequiredViewAsType(source, R.id.iv_d1_icon, "field 'ivD1Icon'", ImageView.class);
    target.tvD1Name = Utils.findRequiredViewAsType(source, R.id.tv_d1_name, "field 'tvD1Name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_d1_see_details, "field 'tvD1SeeDetails' and method 'onViewClicked'");
    target.tvD1SeeDetails = Utils.castView(view, R.id.tv_d1_see_details, "field 'tvD1SeeDetails'", TextView.class);
    tvD1SeeDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The whole row is clickable separately from its details text, and both routes go to the same
    // handler.
    view = Utils.findRequiredView(source, R.id.rl_layout_d1, "field 'rlLayoutD1' and method 'onViewClicked'");
    target.rlLayoutD1 = Utils.castView(view, R.id.rl_layout_d1, "field 'rlLayoutD1'", RelativeLayout.class);
    rlLayoutD1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivD2Icon = Utils.findRequiredViewAsType(source, R.id.iv_d2_icon, "field 'ivD2Icon'", ImageView.class);
    target.tvD2Name = Utils.findRequiredViewAsType(source, R.id.tv_d2_name, "field 'tvD2Name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_d2_see_details, "field 'tvD2SeeDetails' and method 'onViewClicked'");
    target.tvD2SeeDetails = Utils.castView(view, R.id.tv_d2_see_details, "field 'tvD2SeeDetails'", TextView.class);
    tvD2SeeDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_layout_d2, "field 'rlLayoutD2' and method 'onViewClicked'");
    target.rlLayoutD2 = Utils.castView(view, R.id.rl_layout_d2, "field 'rlLayoutD2'", RelativeLayout.class);
    rlLayoutD2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivD2cIcon = Utils.findRequiredViewAsType(source, R.id.iv_d2c_icon, "field 'ivD2cIcon'", ImageView.class);
    target.tvD2cName = Utils.findRequiredViewAsType(source, R.id.tv_d2c_name, "field 'tvD2cName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_d2c_see_details, "field 'tvD2cSeeDetails' and method 'onViewClicked'");
    target.tvD2cSeeDetails = Utils.castView(view, R.id.tv_d2c_see_details, "field 'tvD2cSeeDetails'", TextView.class);
    tvD2cSeeDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_layout_d2c, "field 'rlLayoutD2c' and method 'onViewClicked'");
    target.rlLayoutD2c = Utils.castView(view, R.id.rl_layout_d2c, "field 'rlLayoutD2c'", RelativeLayout.class);
    rlLayoutD2cView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button uses the same onViewClicked handler as the rows and details links.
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
    // Copies target to a local and nulls the field before clearing anything else. A second call
    // therefore sees null and throws IllegalStateException instead of touching views that were
    // already released.
    HandAddPicDoorBellActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the activity no longer holds references into the view tree
    // after unbinding.
    target.ivHelp = null;
    target.rlBack = null;
    target.tvTitle = null;
    target.ivD1Icon = null;
    target.tvD1Name = null;
    target.tvD1SeeDetails = null;
    target.rlLayoutD1 = null;
    target.ivD2Icon = null;
    target.tvD2Name = null;
    target.tvD2SeeDetails = null;
    target.rlLayoutD2 = null;
    target.ivD2cIcon = null;
    target.tvD2cName = null;
    target.tvD2cSeeDetails = null;
    target.rlLayoutD2c = null;
    target.btnNext = null;

    // Listeners are removed through the stored views, because the activity fields were just set to
    // null. Each anonymous listener captures the activity, so a listener left attached would keep
    // the activity reachable from its view.
    ivHelpView.setOnClickListener(null);
    ivHelpView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvD1SeeDetailsView.setOnClickListener(null);
    tvD1SeeDetailsView = null;
    rlLayoutD1View.setOnClickListener(null);
    rlLayoutD1View = null;
    tvD2SeeDetailsView.setOnClickListener(null);
    tvD2SeeDetailsView = null;
    rlLayoutD2View.setOnClickListener(null);
    rlLayoutD2View = null;
    tvD2cSeeDetailsView.setOnClickListener(null);
    tvD2cSeeDetailsView = null;
    rlLayoutD2cView.setOnClickListener(null);
    rlLayoutD2cView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
