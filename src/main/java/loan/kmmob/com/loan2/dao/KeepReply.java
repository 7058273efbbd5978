/*
 * On success, keep runs first so a DAO can store data, then the same reply reaches the wrapped
 * view; failures skip keep and go straight to the view.
 */
package loan.kmmob.com.loan2.dao;

import com.kmmob.altsdk.net.BackRest;

import okhttp3.Call;

/**
 * Lets a DAO keep a reply's data before the view that asked hears of it.
 */
abstract class KeepReply implements BackRest.DoInView {

    private final BackRest.DoInView view;

    KeepReply(BackRest.DoInView view) {
        this.view = view;
    }

    abstract void keep(int code, Object arg);

    @Override
    public void netDone(String mark, int code, Object arg) {
        keep(code, arg);
        view.netDone(mark, code, arg);
    }

    @Override
    public void netFail(Call call) {
        view.netFail(call);
    }
}
