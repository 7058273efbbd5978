package loan.kmmob.com.loan2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.dao.ConfigDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoanFragmentTest extends AppTestBase {

    MainActivity main;

    LoanFragment open() {
        main = Robolectric.setupActivity(MainActivity.class);
        return (LoanFragment) main.getFragmentManager().findFragmentById(R.id.f_loan);
    }

    String started() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    /** What a press of bt_start did: a dialog's title (then its first button is pressed), then a request or a toast. */
    String press(LoanFragment tab) {
        asked.clear();
        ShadowToast.reset();
        Dialog before = ShadowDialog.getLatestDialog();
        click(tab.btStart);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String seen = "";
        if (dialog != before && !(dialog instanceof ProgressDialog)) {
            seen = shadowOf((AlertDialog) dialog).getTitle() + ">";
            click(((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE));
            assertFalse(dialog.isShowing());
        }
        waitFor(() -> !tab.pd.isShowing());
        return seen + (asked.isEmpty() ? ShadowToast.getTextOfLatestToast() : asked.get(0));
    }

    @Test
    public void resultCodeSetsTheTextsAndTheButton() {
        Object[][] table = {
                {0, 0.0, "暂无额度", "点击开户", "getconfig?"},
                {100, 1500.2, "1501", "点击提现", "getmoneyconfig?tel=13800138000"},
                {200, 0.0, "填写完成", "点击提现", "getmoneyconfig?tel=13800138000"},
                {242, 8.0, "8", "点击提现", "getmoneyconfig?tel=13800138000"},
                {110, 300.0, "300", "申请审核中", "审核中>null"},
                {212, 300.0, "300", "申请审核中", "审核中>null"},
                {210, 300.0, "300", "联系客服", "请在‘我的’页面中联系客服"},
                {220, 300.0, "300", "联系客服", "请在‘我的’页面中联系客服"},
                {230, 300.0, "300", "申请被拒绝", "审核未通过>null"},
                {241, 300.0, "300", "还款中", "账单提醒>null"},
                {243, 300.0, "300", "还款中", "账单提醒>null"},
                {310, 300.0, "300", "重新填写", "系统提示>getconfig?"},
                {400, 300.0, "300", "申请被拒绝", "审核未通过>null"},
                {499, 300.0, "300", "申请被拒绝", "审核未通过>null"},
                {500, 300.0, "300", "重新填写", "系统提示>getconfig?"},
                {300, 300.0, "暂无额度", "点击开户", "null"},
        };
        LoanFragment tab = open();
        for (Object[] row : table) {
            login((Integer) row[0], (Double) row[1]);
            tab.initView();
            String code = "code " + row[0];
            assertEquals(code, row[2], tab.tvEd.getText().toString());
            assertEquals(code, row[3], tab.btStart.getText().toString());
            assertEquals(code, row[4], press(tab));
        }
    }

    @Test
    public void uploadFlagClearsTheAmountsButKeepsTheAction() {
        reply("getconfig", 0, "{\"upload\":true}");
        ConfigDao.getInstance().getConfig(NO_VIEW);
        waitFor(ConfigDao.getInstance()::isConfig);
        login(100, 1500.2);
        LoanFragment tab = open();
        assertEquals("", tab.tvEd.getText().toString());
        assertEquals("", tab.tvTxEd.getText().toString());
        assertEquals("点击申请", tab.btStart.getText().toString());
        assertEquals(View.VISIBLE, tab.txZcBiaoshi.getVisibility());
        assertEquals("getmoneyconfig?tel=13800138000", press(tab));
    }

    @Test
    public void applyFetchesTheConfigFirstThenOpensTheNextNecessaryStep() {
        login(0, 0);
        LoanFragment tab = open();
        reply("getconfig", 0, "{\"info\":true,\"infof\":true}");
        click(tab.btStart);
        assertEquals("配置更新中", ShadowToast.getTextOfLatestToast());
        waitFor(() -> ConfigDao.getInstance().isConfig() && !tab.pd.isShowing());
        assertNull(started());

        reply("getyz", 0, "{\"info\":true}");
        click(tab.btStart);
        waitFor(() -> !tab.pd.isShowing());
        assertEquals(".ui.InfoActivityF", started());
    }

    @Test
    public void withdrawOpensGetMoneyOrAsksToReopenWhenTheCodeChanged() {
        login(100, 1500.2);
        LoanFragment tab = open();
        reply("getmoneyconfig", 0, "{\"max\":1500.2}");
        click(tab.btStart);
        waitFor(() -> !tab.pd.isShowing());
        assertEquals(".ui.GetMoneyActivity", started());

        login(0, 0);
        click(tab.btStart);
        assertEquals("您的数据已变更,需要重新打开应用", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void articlesFillAndRefreshAndTheSpinnerStops() throws Exception {
        reply("getarticle", 0, "[{\"title\":\"A\"},{\"title\":\"B\"}]");
        LoanFragment tab = open();
        waitFor(() -> !tab.sfFresh.isRefreshing());
        assertEquals(2, tab.loanArticleAdapter.getItemCount());
        assertEquals("A", tab.loanDao.articles.get(0).getTitle());

        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        reply("getarticle", 0, "[{\"title\":\"C\"}]");
        tab.sfFresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(tab.sfFresh)).onRefresh();
        waitFor(() -> !tab.sfFresh.isRefreshing());
        assertEquals("C", tab.loanDao.articles.get(0).getTitle());
        assertEquals(1, tab.loanArticleAdapter.getItemCount());

        replies.clear();
        tab.sfFresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(tab.sfFresh)).onRefresh();
        waitFor(() -> !tab.sfFresh.isRefreshing());
        assertEquals(1, tab.loanArticleAdapter.getItemCount());
    }

    @Test
    public void tickerShowsTheNextLineEveryTwoAndAHalfSeconds() {
        LoanFragment tab = open();
        long[] changes = new long[2];
        for (int i = 0; i < 2; i++) {
            String shown = ((TextView) tab.tvRowInfo.getCurrentView()).getText().toString();
            waitFor(() -> !shown.equals(((TextView) tab.tvRowInfo.getCurrentView()).getText().toString()));
            changes[i] = System.currentTimeMillis();
        }
        long took = changes[1] - changes[0];
        assertTrue("took " + took, took > 2000 && took < 3500);
    }

    @Test
    public void consultOpensArticles() {
        LoanFragment tab = open();
        click(tab.btZx);
        assertEquals(".ui.ArticleActivity", started());
    }
}
