package vstc.BDRD.activity.versionup;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import vstc.BDRD.client.R;

/**
 * Binds VHelpActivity's view fields and its click handler (ButterKnife's generated form, which
 * ButterKnife.bind looks up by name).
 */
public class VHelpActivity_ViewBinding implements Unbinder {
  private VHelpActivity target;

  private View rlHelpSupportClickView;
  private View rlHelpGuideClickView;
  private View rlBackClickView;

  @UiThread
  public VHelpActivity_ViewBinding(VHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VHelpActivity_ViewBinding(final VHelpActivity target, View source) {
    this.target = target;

    View view;
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    view = Utils.findRequiredView(source, R.id.rl_help_support, "field 'rlHelpSupport' and method 'onViewClicked'");
    target.rlHelpSupport = Utils.castView(view, R.id.rl_help_support, "field 'rlHelpSupport'", RelativeLayout.class);
    rlHelpSupportClickView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.rl_help_guide, "field 'rlHelpGuide' and method 'onViewClicked'");
    target.rlHelpGuide = Utils.castView(view, R.id.rl_help_guide, "field 'rlHelpGuide'", RelativeLayout.class);
    rlHelpGuideClickView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClickView = view;
    view.setOnClickListener(click);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHelpSupport = null;
    target.rlHelpGuide = null;
    target.rlBack = null;
    target.tvTitle = null;

    rlHelpSupportClickView.setOnClickListener(null);
    rlHelpSupportClickView = null;
    rlHelpGuideClickView.setOnClickListener(null);
    rlHelpGuideClickView = null;
    rlBackClickView.setOnClickListener(null);
    rlBackClickView = null;
  }
}
