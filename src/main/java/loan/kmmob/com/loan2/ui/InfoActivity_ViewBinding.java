/*
 * Binds the InfoActivity screen to its layout. The constructor finds every required view in
 * source, assigns it to the target, and gives ten of them click listeners that all forward to
 * target.onClick. It then loads a string array and two theme-resolved colours into the target.
 * unbind reverses all of this: it nulls the target's view fields, detaches the ten listeners and
 * clears target. A second call throws, so the binding is single-use and must follow construction.
 */
package loan.kmmob.com.loan2.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kmmob.altsdk.widget.TopBar;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.ui.widget.ProgressTip;

public class InfoActivity_ViewBinding<T extends InfoActivity> implements Unbinder {
  protected T target;

  /**
   * Each *Click field holds the exact view that got a listener. unbind uses these, not the
   * target's fields, to detach listeners, because it has already nulled the target's fields by
   * then.
   */
  private View llFrontClick;

  private View llBehindClick;

  private View llHandFrontClick;

  private View llHandBehindClick;

  private View etNameClick;

  private View etIdnumClick;

  private View tvStudyClick;

  private View addressJClick;

  private View etQqClick;

  private View btNextClick;

  /**
   * Lookups run in a fixed order. The first id that is missing, or whose view has the wrong type,
   * makes Utils throw an IllegalStateException carrying the quoted field description. Targets that
   * did not get a listener are fetched directly with findRequiredViewAsType.
   */
  @UiThread
  public InfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TopBar.class);
    target.ptTip = Utils.findRequiredViewAsType(source, R.id.pt_tip, "field 'ptTip'", ProgressTip.class);
    // The four LinearLayout tiles are clickable. Each is found as a View, cast for the target
    // field, and kept in its *Click field before view is reused for the next lookup.
    view = Utils.findRequiredView(source, R.id.ll_front, "field 'llFront' and method 'onClick'");
    target.llFront = Utils.castView(view, R.id.ll_front, "field 'llFront'", LinearLayout.class);
    llFrontClick = view;
    // Every listener here calls the same target.onClick, so that method must switch on the view
    // id. The debouncing base class collapses rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_behind, "field 'llBehind' and method 'onClick'");
    target.llBehind = Utils.castView(view, R.id.ll_behind, "field 'llBehind'", LinearLayout.class);
    llBehindClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hand_front, "field 'llHandFront' and method 'onClick'");
    target.llHandFront = Utils.castView(view, R.id.ll_hand_front, "field 'llHandFront'", LinearLayout.class);
    llHandFrontClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hand_behind, "field 'llHandBehind' and method 'onClick'");
    target.llHandBehind = Utils.castView(view, R.id.ll_hand_behind, "field 'llHandBehind'", LinearLayout.class);
    llHandBehindClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The EditText fields etName, etIdnum and etQq also get listeners, so taps on these inputs
    // reach onClick as well as focusing the field.
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onClick'");
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
    etNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_idnum, "field 'etIdnum' and method 'onClick'");
    target.etIdnum = Utils.castView(view, R.id.et_idnum, "field 'etIdnum'", EditText.class);
    etIdnumClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvStudy and addressJ are plain TextViews made clickable. Their click handling is left
    // entirely to target.onClick.
    view = Utils.findRequiredView(source, R.id.tv_study, "field 'tvStudy' and method 'onClick'");
    target.tvStudy = Utils.castView(view, R.id.tv_study, "field 'tvStudy'", TextView.class);
    tvStudyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_j, "field 'addressJ' and method 'onClick'");
    target.addressJ = Utils.castView(view, R.id.address_j, "field 'addressJ'", TextView.class);
    addressJClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_qq, "field 'etQq' and method 'onClick'");
    target.etQq = Utils.castView(view, R.id.et_qq, "field 'etQq'", EditText.class);
    etQqClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // activityInfo is the root LinearLayout and is only looked up; it gets no listener.
    target.activityInfo = Utils.findRequiredViewAsType(source, R.id.activity_info, "field 'activityInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    btNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These text and image views are bound for display only. None of them has a *Click field, so
    // unbind only nulls them.
    target.tvFront = Utils.findRequiredViewAsType(source, R.id.tv_front, "field 'tvFront'", TextView.class);
    target.tvBehind = Utils.findRequiredViewAsType(source, R.id.tv_behind, "field 'tvBehind'", TextView.class);
    target.tvHFront = Utils.findRequiredViewAsType(source, R.id.tv_h_front, "field 'tvHFront'", TextView.class);
    target.tvHBehind = Utils.findRequiredViewAsType(source, R.id.tv_h_behind, "field 'tvHBehind'", TextView.class);
    target.scContent = Utils.findRequiredViewAsType(source, R.id.sc_content, "field 'scContent'", ScrollView.class);
    target.ivFront = Utils.findRequiredViewAsType(source, R.id.iv_front, "field 'ivFront'", ImageView.class);
    target.ivBehind = Utils.findRequiredViewAsType(source, R.id.iv_behind, "field 'ivBehind'", ImageView.class);
    target.ivHfront = Utils.findRequiredViewAsType(source, R.id.iv_hfront, "field 'ivHfront'", ImageView.class);
    target.ivHbehind = Utils.findRequiredViewAsType(source, R.id.iv_hbehind, "field 'ivHbehind'", ImageView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);

    // The theme comes from the view's Context, so Utils.getColor can resolve theme-dependent
    // colour resources. select and normal end up as plain int colour values.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // studys is filled from resources once per binding and is left in place by unbind.
    target.studys = res.getStringArray(R.array.text_study_all);
    target.select = Utils.getColor(res, theme, R.color.myred);
    target.normal = Utils.getColor(res, theme, R.color.text_gray);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind. Throwing here stops a second call from
    // dereferencing the already-cleared click fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only view references are cleared. studys, select and normal keep their values.
    target.tb = null;
    target.ptTip = null;
    target.llFront = null;
    target.llBehind = null;
    target.llHandFront = null;
    target.llHandBehind = null;
    target.etName = null;
    target.etIdnum = null;
    target.tvStudy = null;
    target.addressJ = null;
    target.etQq = null;
    target.activityInfo = null;
    target.btNext = null;
    target.tvFront = null;
    target.tvBehind = null;
    target.tvHFront = null;
    target.tvHBehind = null;
    target.scContent = null;
    target.ivFront = null;
    target.ivBehind = null;
    target.ivHfront = null;
    target.ivHbehind = null;
    target.tvReason = null;

    // Each listener is detached before its reference is dropped. After this, a tap on those views
    // does nothing instead of calling onClick on a target whose view fields are null.
    llFrontClick.setOnClickListener(null);
    llFrontClick = null;
    llBehindClick.setOnClickListener(null);
    llBehindClick = null;
    llHandFrontClick.setOnClickListener(null);
    llHandFrontClick = null;
    llHandBehindClick.setOnClickListener(null);
    llHandBehindClick = null;
    etNameClick.setOnClickListener(null);
    etNameClick = null;
    etIdnumClick.setOnClickListener(null);
    etIdnumClick = null;
    tvStudyClick.setOnClickListener(null);
    tvStudyClick = null;
    addressJClick.setOnClickListener(null);
    addressJClick = null;
    etQqClick.setOnClickListener(null);
    etQqClick = null;
    btNextClick.setOnClickListener(null);
    btNextClick = null;

    this.target = null;
  }
}
