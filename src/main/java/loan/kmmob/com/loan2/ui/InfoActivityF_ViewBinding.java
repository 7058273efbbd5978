/*
 * Binds the InfoActivityF screen to its layout. The constructor looks up each required view in
 * source, stores it in the target's fields, attaches click listeners that forward to
 * target.onClick, and loads three string arrays. unbind undoes this: it clears the view fields,
 * detaches the four listeners and drops the target. It must come after the constructor and may run
 * only once.
 */
package loan.kmmob.com.loan2.ui;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kmmob.altsdk.widget.TopBar;

import loan.kmmob.com.loan2.R;

public class InfoActivityF_ViewBinding<T extends InfoActivityF> implements Unbinder {
  protected T target;

  /**
   * The four *Click fields keep the views that got listeners, so unbind can still detach them
   * after the target's own view fields are set to null.
   */
  private View tvFGoodsClick;

  private View tvFDayClick;

  private View tvFAddressBackClick;

  private View btFNextClick;

  /**
   * Utils throws an IllegalStateException naming the field when an id is missing or a view has the
   * wrong type, so the layout must contain every id used here. The local view is reused for each
   * clickable view, so each *Click field must be assigned before view is reassigned.
   */
  @UiThread
  public InfoActivityF_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TopBar.class);
    target.etFName = Utils.findRequiredViewAsType(source, R.id.et_f_name, "field 'etFName'", EditText.class);
    target.etFTel = Utils.findRequiredViewAsType(source, R.id.et_f_tel, "field 'etFTel'", EditText.class);
    // A clickable view is fetched once as a plain View and then cast for the target field. The
    // same instance is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_f_goods, "field 'tvFGoods' and method 'onClick'");
    target.tvFGoods = Utils.castView(view, R.id.tv_f_goods, "field 'tvFGoods'", TextView.class);
    tvFGoodsClick = view;
    // All four listeners call the one target.onClick, which has to tell the views apart by id. The
    // debouncing base class collapses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_f_day, "field 'tvFDay' and method 'onClick'");
    target.tvFDay = Utils.castView(view, R.id.tv_f_day, "field 'tvFDay'", TextView.class);
    tvFDayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etFAddress = Utils.findRequiredViewAsType(source, R.id.et_f_address, "field 'etFAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_f_address_back, "field 'tvFAddressBack' and method 'onClick'");
    target.tvFAddressBack = Utils.castView(view, R.id.tv_f_address_back, "field 'tvFAddressBack'", TextView.class);
    tvFAddressBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etFRemark = Utils.findRequiredViewAsType(source, R.id.et_f_remark, "field 'etFRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_f_next, "field 'btFNext' and method 'onClick'");
    target.btFNext = Utils.castView(view, R.id.bt_f_next, "field 'btFNext'", Button.class);
    btFNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityInfoF = Utils.findRequiredViewAsType(source, R.id.activity_info_f, "field 'activityInfoF'", LinearLayout.class);
    target.etFNumber = Utils.findRequiredViewAsType(source, R.id.et_f_number, "field 'etFNumber'", EditText.class);

    // The arrays are read from source's resources when the binding is made and are not cleared in
    // unbind.
    Resources res = source.getResources();
    target.goods = res.getStringArray(R.array.text_f_goods_all);
    target.days = res.getStringArray(R.array.text_f_days_all);
    target.address_back = res.getStringArray(R.array.text_f_address_back_all);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // This guard makes unbind one-shot. After the first call target is null, so a second call
    // throws here instead of failing on the click fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tb = null;
    target.etFName = null;
    target.etFTel = null;
    target.tvFGoods = null;
    target.tvFDay = null;
    target.etFAddress = null;
    target.tvFAddressBack = null;
    target.etFRemark = null;
    target.btFNext = null;
    target.activityInfoF = null;
    target.etFNumber = null;

    // Removing the listeners means a later tap on these views can no longer reach onClick on a
    // target whose view fields are now null.
    tvFGoodsClick.setOnClickListener(null);
    tvFGoodsClick = null;
    tvFDayClick.setOnClickListener(null);
    tvFDayClick = null;
    tvFAddressBackClick.setOnClickListener(null);
    tvFAddressBackClick = null;
    btFNextClick.setOnClickListener(null);
    btFNextClick = null;

    this.target = null;
  }
}
