/*
 * Shows the loan home tab: a pull-to-refresh article list, a line of rotating text, and a credit
 * figure with one action button. The button's label and click behaviour come from the logged-in
 * user's result code in UserDao. onCreateView binds the views and builds the progress dialog. It
 * then starts the article request through initData, fills the button through initView, and starts
 * a background thread that drives the rotating text through the handler. initView runs again on
 * every onResume and whenever the tab is shown, so the button follows changes in UserDao's data.
 * Button clicks lead to tiXian or tianXie, whose requests answer in netDone, where the mark string
 * decides what opens next.
 */
package loan.kmmob.com.loan2.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kmmob.altsdk.module.BaseFragment;
import com.kmmob.altsdk.net.BackRest;
import com.kmmob.altsdk.tools.Ui;
import com.kmmob.altsdk.until.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.adapter.LoanArticleAdapter;
import loan.kmmob.com.loan2.bean.Article;
import loan.kmmob.com.loan2.bean.UserData;
import loan.kmmob.com.loan2.dao.ConfigDao;
import loan.kmmob.com.loan2.dao.GetMoneyDao;
import loan.kmmob.com.loan2.dao.LoanDao;
import loan.kmmob.com.loan2.dao.UserDao;
import loan.kmmob.com.loan2.dao.YzDao;
import loan.kmmob.com.loan2.module.MyItemDecoration;
import loan.kmmob.com.loan2.ui.widget.AutoVerticalScrollTextView;
import loan.kmmob.com.loan2.until.MakeRowInfoText;
import loan.kmmob.com.loan2.until.MyDialog;

import okhttp3.Call;

/**
 * netDone and netFail are the single callback for every request started here: LoanDao's article
 * list, YzDao, ConfigDao and GetMoneyDao. Replies are told apart only by their mark string.
 */
public class LoanFragment extends BaseFragment implements BackRest.DoInView {

    @BindView(R.id.bt_zx)
    Button btZx;
    @BindView(R.id.lv_article)
    RecyclerView lvArticle;
    public List<Article> articles = new ArrayList<>();
    /**
     * Built once in initData over the dao's article list. netDone calls notifyDataSetChanged on it
     * after a successful article reply.
     */
    LoanArticleAdapter loanArticleAdapter;
    @BindView(R.id.sf_fresh)
    SwipeRefreshLayout sfFresh;
    @BindView(R.id.tv_tx_ed)
    TextView tvTxEd;
    @BindView(R.id.tv_ed)
    TextView tvEd;
    @BindView(R.id.bt_start)
    Button btStart;
    @BindView(R.id.tx_zc_biaoshi)
    TextView txZcBiaoshi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @BindView(R.id.tv_row_info)
    AutoVerticalScrollTextView tvRowInfo;

    /**
     * Lines cycled through tvRowInfo. initView reloads them from MakeRowInfoText.getStr, and so
     * does the handler each time the index wraps. The handler reads indexes 0 to 13, so the array
     * needs at least 14 entries.
     */
    private String[] rowInfos;

    /**
     * One progress dialog shared by tiXian, tianXie, netDone and netFail. It is shown before a
     * request and dismissed by that request's reply or by a failure.
     */
    ProgressDialog pd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_loan, container, false);
        // Views must be bound before the lines below touch sfFresh, lvArticle and the text views.
        ButterKnife.bind(this, view);

        pd = Ui.getPDnoTouch(getActivity(), "获取数据中...");


        // The spinner stays on until an article reply reaches netDone or netFail runs.
        sfFresh.setRefreshing(true);

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        lvArticle.setHasFixedSize(true);

        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvArticle.setLayoutManager(mLayoutManager);

        lvArticle.addItemDecoration(new MyItemDecoration());

        // initView has to run before the first setText below, because it is what fills rowInfos.
        // Without it that setText would index a null array.
        initData();
        initView();

        tvRowInfo.setText(rowInfos[0]);
        // This thread only sleeps and posts message 123. The handler was built as a field on the
        // thread that creates the fragment, and it does the setText there. The loop ends once
        // onDestroyView clears isRunning; a new view sets it again.
        isRunning = true;
        new Thread() {
            @Override
            public void run() {
                while (isRunning) {
                    SystemClock.sleep(2500);
                    handler.sendEmptyMessage(123);
                }
            }
        }.start();

        return view;
    }

    /**
     * Loop flag for the rotating-text thread. The thread reads it and the main thread writes it.
     * The loop checks it only after each post, so once it is cleared one more message can still be
     * sent within 2500 ms.
     */
    boolean isRunning = true;

    /**
     * Index of the line now shown. It starts at 0, matching the first setText in onCreateView.
     */
    private int number = 0;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message advances the index through 1, 2, … 13. At 14 the index wraps to 0 and a
            // new array is fetched before index 0 is shown. Each line therefore stays 2500 ms, and
            // a full cycle takes 14 × 2.5 = 35 s.
            if (msg.what == 123) {
                number++;
                if (number == 14) {
                    number = 0;
                    rowInfos = MakeRowInfoText.getStr();
                }
                tvRowInfo.setText(rowInfos[number]);
            }
        }
    };

    /**
     * Sets the credit text and the start button from UserDao, choosing one click listener per
     * result code, and reloads rowInfos. It is called from onCreateView, onResume and
     * onHiddenChanged, so it must stay repeatable. Each call replaces the button's listener
     * instead of adding another.
     */
    @Override
    public void initView() {
        super.initView();


        tvEd.setTypeface(Typeface.DEFAULT_BOLD);


        rowInfos = MakeRowInfoText.getStr();


        // Stays null for any logged-in result code that no branch below matches, for example -1 or
        // 150. The button then gets a null listener and a click does nothing.
        View.OnClickListener onClickListener = null;

        if (UserDao.getInstance().isLogin()) {

            // Credit is rounded up before display: 1200.01 becomes 1201, 0.4 becomes 1, and 0
            // stays 0.
            int credit = (int) Math.ceil(UserDao.getInstance().getUserData().getCredit_money());

            Log.e("credit", "" + credit);

            // Read once here. tiXian re-reads UserDao when clicked instead of relying on this
            // value.
            final UserData userData = UserDao.getInstance().getUserData();

            // These defaults stay for any result code that no case below overrides.
            btStart.setText("点击开户");

            tvEd.setText("暂无额度");

            // the button text and action depend on the user's application state
            switch (userData.getResult()) {

                case 0:
                    onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tianXie();
                        }
                    };

                    btStart.setText("点击开户");
                    tvEd.setText("暂无额度");

                    break;

                case 100:
                case 200:
                case 242:

                    onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tiXian();
                        }
                    };


                    // A rounded credit of zero or less shows a fixed text instead of the number.
                    if (credit > 0) {
                        tvEd.setText("" + credit);
                    } else {
                        tvEd.setText("填写完成");
                    }
                    btStart.setText("点击提现");

                    break;

                case 110:
                    onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Dialog myDialog = MyDialog.createMessageDialog(getActivity(),
                                    "审核中",
                                    "您的贷款申请已经提交，我们将第一时间处理，请耐心等待，审核结果将会以短信形式通知您。",
                                    "知道了",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            myDialog.show();

                        }
                    };

                    tvEd.setText("" + credit);
                    btStart.setText("申请审核中");
                    break;

                case 210:
                case 220:
                    onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ToastUtil.show("请在‘我的’页面中联系客服");

                        }
                    };

                    tvEd.setText("" + credit);
                    btStart.setText("联系客服");

                    break;

                case 212:
                    onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Dialog myDialog = MyDialog.createMessageDialog(getActivity(),
                                    "审核中",
                                    "您的贷款申请已经提交，我们将第一时间处理，请耐心等待，审核结果将会以短信形式通知您。",
                                    "知道了",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            myDialog.show();
                        }
                    };

                    tvEd.setText("" + credit);
                    btStart.setText("申请审核中");
                    break;


                case 230:
                    onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Dialog myDialog = MyDialog.createMessageDialog(getActivity(),
                                    "审核未通过",
                                    "您的资料不符合我们的审核标准，请勿再次提交，如有异议，请联系客服。",
                                    "知道了",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            myDialog.show();
                        }
                    };

                    tvEd.setText("" + credit);
                    btStart.setText("申请被拒绝");

                    break;

                case 241:
                case 243: {
                    onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Dialog myDialog = MyDialog.createMessageDialog(getActivity(),
                                    "账单提醒",
                                    "您存在未完成的账单，请等待完成后再次操作，如有疑议，请联系客服。",
                                    "知道了",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            myDialog.show();
                        }
                    };

                    tvEd.setText("" + credit);
                    btStart.setText("还款中");

                    break;
                }

                case 310://重新填写

                    onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm dialog: the first listener only dismisses. The second calls
                            // tianXie and then dismisses, starting the same flow as case 0.
                            Dialog myDialog = MyDialog.createConfirmDialog(getActivity(),
                                    "系统提示",
                                    "申请失败，请重新填写。",
                                    "取消",
                                    "确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    },
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            tianXie();
                                            dialog.dismiss();
                                        }
                                    });
                            myDialog.show();
                        }
                    };

                    tvEd.setText("" + credit);
                    btStart.setText("重新填写");

                    break;
                // Codes not matched above are split here. 400 to 499 inclusive get the rejection
                // dialog, and 500 and up get a confirm dialog that reruns tianXie. The ranges do
                // not overlap, so at most one branch applies. Anything else, such as 1 or 399,
                // leaves onClickListener null.
                default:
                    if (400 <= userData.getResult() && userData.getResult() <= 499) {
                        onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Dialog myDialog = MyDialog.createMessageDialog(getActivity(),
                                        "审核未通过",
                                        "您的资料不符合我们的审核标准，请勿再次提交，如有异议，请联系客服。",
                                        "知道了",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                myDialog.show();
                            }
                        };

                        tvEd.setText("" + credit);
                        btStart.setText("申请被拒绝");
                    }

                    if (500 <= userData.getResult()) {
                        onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Dialog myDialog = MyDialog.createConfirmDialog(getActivity(),
                                        "系统提示",
                                        "您的资料已经过期，请重新填写。",
                                        "取消",
                                        "确定",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        },
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                tianXie();
                                                dialog.dismiss();
                                            }
                                        });
                                myDialog.show();
                            }
                        };

                        tvEd.setText("" + credit);
                        btStart.setText("重新填写");
                    }

                    break;

            }

            // Replaces whatever listener an earlier initView call set.
            btStart.setOnClickListener(onClickListener);

        } else {

            // Logged-out users see the same defaults, and the button sends them to LoginActivity.
            btStart.setText("点击开户");
            tvEd.setText("暂无额度");

            btStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            });

        }

        // Placed after the login branch so its texts win. When the flag is set, both amount texts
        // are cleared and the button label is replaced. The click listener chosen above stays in
        // place.
        if (ConfigDao.getInstance().isUpLoad()) {
            txZcBiaoshi.setVisibility(View.VISIBLE);

            tvEd.setText("");
            tvTxEd.setText("");
            btStart.setText("点击申请");
        } else {
            txZcBiaoshi.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * Created in initData; its articles list backs the adapter.
     */
    LoanDao loanDao;

    /**
     * Requests the article list and wires the adapter and pull-to-refresh to the same LoanDao.
     * Each pull starts another getArticle, whose reply reaches netDone under the mark getarticle.
     */
    @Override
    public void initData() {
        super.initData();

        loanDao = new LoanDao(this);
        loanDao.getArticle();

        loanArticleAdapter = new LoanArticleAdapter(getActivity(), loanDao.articles);

        lvArticle.setAdapter(loanArticleAdapter);

        sfFresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loanDao.getArticle();
            }
        });

    }


    /**
     * Refreshes the button each time the fragment resumes, so a login or status change made on
     * another screen shows up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        initView();
    }

    @Override
    public void netDone(String mark, int code, Object arg) {
        // Any article reply stops the spinner; only code 0 refreshes the list.
        if ("getarticle".equals(mark)) {
            sfFresh.setRefreshing(false);
            switch (code) {
                case 0:
                    loanArticleAdapter.notifyDataSetChanged();
                    break;
            }
        }

        if ("getyz".equals(mark)) {
            Ui.dismissPd(pd);
            // The dialog closes first; a null class from nextNecAc, or a tab the user has left,
            // opens nothing.
            Class nextActivity = YzDao.getInstance().nextNecAc(false);
            Log.e("即将跳转", "" + nextActivity);
            if (nextActivity != null && isAdded())
                startActivity(new Intent(getActivity(), nextActivity));
        }

        if ("getmoneyconfig".equals(mark)) {

            // The dialog stays up another 200 ms before GetMoneyActivity opens, unless the user
            // has left the tab by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Ui.dismissPd(pd);
                    if (isAdded())
                        startActivity(new Intent(getActivity(), GetMoneyActivity.class));
                }
            }, 200);

        }

        // Reply to the ConfigDao request started by tianXie. It only closes the dialog and starts
        // no verification request itself, so reaching getYz takes another tap.
        if ("getconfig".equals(mark)) {
            Ui.dismissPd(pd);

        }

    }

    /**
     * The failed Call is not inspected. Any failed request therefore stops both the spinner and
     * the dialog, whichever of them was in use.
     */
    @Override
    public void netFail(Call call) {
        sfFresh.setRefreshing(false);
        Ui.dismissPd(pd);
    }


    /**
     * ButterKnife click target for bt_zx; it opens the full article screen.
     */
    @OnClick({R.id.bt_zx})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.bt_zx:
                startActivity(new Intent(getActivity(), ArticleActivity.class));
                break;
        }

    }

    /**
     * 提现
     */
    void tiXian() {

        // Re-checks login and result code at click time, because the listener was chosen when
        // initView last ran and UserDao may have changed since. Only codes 100, 200 and 242 go on
        // to the request.
        if (UserDao.getInstance().isLogin()) {

            int ret = UserDao.getInstance().getUserData().getResult();

            if (ret == 100 || ret == 242
                    || ret == 200
                    ) {

                // Starts the config request. Its reply, marked getmoneyconfig, dismisses this
                // dialog and opens GetMoneyActivity after 200 ms.
                GetMoneyDao.getInstance().getConfig(this);

                pd.show();

            } else {
                ToastUtil.show("您的数据已变更,需要重新打开应用");
            }


        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }

    }


    /**
     * 申请开户
     */
    void tianXie() {
        // If the config is already loaded, shows the dialog and asks YzDao for the next step,
        // answered in netDone under getyz. Otherwise it first requests the config, answered under
        // getconfig. Logged-out users are sent to LoginActivity.
        if (UserDao.getInstance().isLogin()) {

            if (ConfigDao.getInstance().isConfig()) {
                pd.show();
                YzDao.getInstance().getYz(LoanFragment.this);
            } else {
                ToastUtil.show("配置更新中");
                pd.show();
                ConfigDao.getInstance().getConfig(LoanFragment.this);
            }


        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }


    /**
     * When tabs are switched by hiding and showing fragments, onResume does not run on show, so
     * the button is refreshed here. Any exception from initView is caught and dropped, leaving the
     * previous texts on screen.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            try {
                initView();
                Log.e("首页数据", "刷新了");
            } catch (Exception e) {

            }

        }
    }


    /**
     * The rotating-text thread sees the cleared flag after its current sleep and exits. A later
     * onCreateView starts its own thread.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isRunning = false;
    }
}
