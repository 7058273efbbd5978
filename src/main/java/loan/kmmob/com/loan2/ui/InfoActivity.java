/*
 * Identity-form screen: the user types or picks five text fields and chooses four photos, next
 * checks every value in KEYS order and posts them with YzDao.saveInfo, and the reply leads to the
 * next necessary step. Photos are kept as Base64 text whose index matches the picker's request
 * code. The static helpers backFinishes, text, saved and failed are shared with InfoActivityF, so
 * both steps react alike.
 */
package loan.kmmob.com.loan2.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kmmob.altsdk.net.BackRest;
import com.kmmob.altsdk.tools.Ui;
import com.kmmob.altsdk.until.ToastUtil;
import com.kmmob.altsdk.widget.TopBar;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.dao.YzDao;
import loan.kmmob.com.loan2.module.BaseActivity;
import loan.kmmob.com.loan2.ui.widget.ProgressTip;

import okhttp3.Call;

/** Identity step: name, id number, education, address, QQ and four id photos. */
public class InfoActivity extends BaseActivity implements BackRest.DoInView {

    /**
     * KEYS and NAMES are parallel, giving the key sent and the prompt label; the first five are
     * text and the last four photos, which next relies on with i < 5.
     */
    static final String[] KEYS = {"name", "idnum", "study", "address", "qq", "front", "behind", "hand_front", "hand_behind"};
    static final String[] NAMES = {"姓名", "身份证号", "学历", "居住地址", "QQ", "身份证正面照", "身份证反面照", "手持身份证正面照", "手持身份证反面照"};

    TopBar tb;
    ProgressTip ptTip;
    LinearLayout llFront, llBehind, llHandFront, llHandBehind, activityInfo;
    EditText etName, etIdnum, etQq;
    TextView tvStudy, addressJ, tvFront, tvBehind, tvHFront, tvHBehind, tvReason;
    Button btNext;
    ScrollView scContent;
    ImageView ivFront, ivBehind, ivHfront, ivHbehind;
    String[] studys;
    int select, normal;

    /**
     * Base64 of each picked photo, null until picked; index 0 to 3 matches the request code and
     * labels().
     */
    String[] photos = new String[4];
    ProgressDialog pd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        ButterKnife.bind(this);
        // Draws the row from YzDao's state as it stands when the screen opens.
        ptTip.frView(YzDao.getInstance().getPtData());
        for (TextView tv : labels()) {
            tv.setTextColor(normal);
        }
        backFinishes(tb, this);
    }

    /** The bar's back control closes the screen. */
    static void backFinishes(TopBar tb, final Activity screen) {
        tb.setTopBarLisener(new TopBar.TopBarLisener() {
            @Override
            public void back() {
                screen.finish();
            }

            @Override
            public void more() {
            }
        });
    }

    TextView[] labels() {
        return new TextView[]{tvFront, tvBehind, tvHFront, tvHBehind};
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_front:
                pick(0);
                break;
            case R.id.ll_behind:
                pick(1);
                break;
            case R.id.ll_hand_front:
                pick(2);
                break;
            case R.id.ll_hand_behind:
                pick(3);
                break;
            case R.id.tv_study:
                new AlertDialog.Builder(this).setItems(studys, (d, which) -> tvStudy.setText(studys[which])).show();
                break;
            case R.id.address_j:
                final EditText et = new EditText(this);
                // The trimmed text goes to addressJ only on 确定; dismissing the dialog leaves the
                // earlier address.
                new AlertDialog.Builder(this).setView(et).setPositiveButton("确定", (d, which) -> addressJ.setText(et.getText().toString().trim())).show();
                break;
            case R.id.bt_next:
                next();
                break;
        }
    }

    void pick(int index) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The index doubles as request code, so onActivityResult knows which slot to fill.
        startActivityForResult(intent, index);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, like a read error below, leaves the slot, preview and label colour as
        // they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri uri = data.getData();
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            photos[requestCode] = Base64.encodeToString(in.readAllBytes(), Base64.NO_WRAP);
        } catch (IOException e) {
            return;
        }
        new ImageView[]{ivFront, ivBehind, ivHfront, ivHbehind}[requestCode].setImageURI(uri);
        labels()[requestCode].setTextColor(select);
    }

    void next() {
        // Lined up with KEYS; an unpicked photo is null, which TextUtils.isEmpty treats as empty.
        String[] values = {text(etName), text(etIdnum), text(tvStudy), text(addressJ), text(etQq),
                photos[0], photos[1], photos[2], photos[3]};
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < KEYS.length; i++) {
            // Stops at the first gap in KEYS order: e.g. name filled but idnum blank shows 请填写
            // with NAMES[1], and a missing front photo at index 5 shows 请上传 with NAMES[5]; nothing
            // is sent.
            if (TextUtils.isEmpty(values[i])) {
                ToastUtil.show((i < 5 ? "请填写" : "请上传") + NAMES[i]);
                return;
            }
            map.put(KEYS[i], values[i]);
        }
        // The dialog kept in pd is closed by saved or failed, whichever the reply reaches.
        pd = Ui.getPDnoTouch(this, "正在提交...");
        pd.show();
        YzDao.getInstance().saveInfo(this, map);
    }

    static String text(TextView tv) {
        return tv.getText().toString().trim();
    }

    @Override
    public void netDone(String mark, int code, Object arg) {
        saved(this, pd, code);
    }

    /** Closes the dialog; a saved form (code 0) opens the next necessary step and closes its screen. */
    static void saved(Activity screen, ProgressDialog pd, int code) {
        Ui.dismissPd(pd);
        if (code == 0) {
            // true marks as done the step nextNecAc last handed out, which is this one when this
            // screen was opened from it.
            Class<?> next = YzDao.getInstance().nextNecAc(true);
            if (next != null) {
                screen.startActivity(new Intent(screen, next));
            }
            // Closes on code 0 whether or not a next step exists, so back never returns to a saved
            // form.
            screen.finish();
        } else {
            // Any other code keeps the screen and its entries for another try.
            ToastUtil.show("提交失败，请检查资料");
        }
    }

    @Override
    public void netFail(Call call) {
        failed(pd);
    }

    static void failed(ProgressDialog pd) {
        Ui.dismissPd(pd);
        ToastUtil.show("网络错误，请稍后重试");
    }
}
