/*
 * Supplementary-form screen built like InfoActivity: three fields are chosen from list dialogs and
 * the rest typed, next checks KEYS in order and posts them with saveInfoF, and InfoActivity's
 * static saved and failed handle the reply. Only the remark may be left empty.
 */
package loan.kmmob.com.loan2.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kmmob.altsdk.data.Validate;
import com.kmmob.altsdk.net.BackRest;
import com.kmmob.altsdk.tools.Ui;
import com.kmmob.altsdk.until.ToastUtil;
import com.kmmob.altsdk.widget.TopBar;

import java.util.HashMap;
import java.util.Map;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.dao.YzDao;
import loan.kmmob.com.loan2.module.BaseActivity;

import okhttp3.Call;

/** Supplementary step: name, phone, goods, days, address, address type, number and a remark. */
public class InfoActivityF extends BaseActivity implements BackRest.DoInView {

    /**
     * Parallel with the views array in next; index 1 is the phone, checked with Validate.isMobile
     * instead of for emptiness.
     */
    static final String[] KEYS = {"name", "f_tel", "goods", "day", "address", "address_back", "number"};
    static final String[] NAMES = {"姓名", "手机号", "商品", "天数", "地址", "地址类型", "数量"};

    TopBar tb;
    EditText etFName, etFTel, etFAddress, etFRemark, etFNumber;
    TextView tvFGoods, tvFDay, tvFAddressBack;
    Button btFNext;
    LinearLayout activityInfoF;
    String[] goods, days, address_back;

    ProgressDialog pd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_f);
        ButterKnife.bind(this);
        InfoActivity.backFinishes(tb, this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_f_goods:
                choose(tvFGoods, goods);
                break;
            case R.id.tv_f_day:
                choose(tvFDay, days);
                break;
            case R.id.tv_f_address_back:
                choose(tvFAddressBack, address_back);
                break;
            case R.id.bt_f_next:
                next();
                break;
        }
    }

    void choose(final TextView tv, final String[] items) {
        // The picked item's text goes into the field, where next reads it back; dismissing leaves
        // it unchanged.
        new AlertDialog.Builder(this).setItems(items, (d, which) -> tv.setText(items[which])).show();
    }

    void next() {
        // Order must match KEYS and NAMES.
        TextView[] views = {etFName, etFTel, tvFGoods, tvFDay, etFAddress, tvFAddressBack, etFNumber};
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < KEYS.length; i++) {
            String value = InfoActivity.text(views[i]);
            // e.g. a blank or malformed phone shows 请填写正确的手机号 rather than the empty-field prompt;
            // any other field only has to be non-empty after trimming, and the first failure sends
            // nothing.
            if (i == 1 ? !Validate.isMobile(value) : TextUtils.isEmpty(value)) {
                ToastUtil.show(i == 1 ? "请填写正确的手机号" : "请填写" + NAMES[i]);
                return;
            }
            map.put(KEYS[i], value);
        }
        // Added after the checks, so an empty remark is still sent.
        map.put("remark", InfoActivity.text(etFRemark));
        pd = Ui.getPDnoTouch(this, "正在提交...");
        pd.show();
        YzDao.getInstance().saveInfoF(this, map);
    }

    @Override
    public void netDone(String mark, int code, Object arg) {
        // On code 0 the next necessary step opens and this screen closes; otherwise it stays for
        // another try.
        InfoActivity.saved(this, pd, code);
    }

    @Override
    public void netFail(Call call) {
        InfoActivity.failed(pd);
    }
}
