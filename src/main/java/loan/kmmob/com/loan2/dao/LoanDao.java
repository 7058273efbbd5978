/*
 * Holds the home tab's articles in a single list object that is never replaced, so an adapter
 * given it sees each refill. A code-0 reply clears and rebuilds the list inside KeepReply before
 * the view's netDone runs, leaving the view only to redraw; an empty array leaves the list empty
 * and a failed reply leaves it untouched.
 */
package loan.kmmob.com.loan2.dao;

import com.kmmob.altsdk.net.BackRest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import loan.kmmob.com.loan2.bean.Article;
import loan.kmmob.com.loan2.until.Config;

import org.json.JSONArray;

/**
 * The home tab's articles. getArticle refills the same list, which the adapter holds.
 */
public class LoanDao {

    public List<Article> articles = new ArrayList<>();

    private final BackRest.DoInView view;

    public LoanDao(BackRest.DoInView view) {
        this.view = view;
    }

    /** Replies "getarticle"; code 0 refills articles first. */
    public void getArticle() {
        BackRest.post(new KeepReply(view) {
            @Override
            void keep(int code, Object arg) {
                if (code == 0) {
                    JSONArray array = (JSONArray) arg;
                    articles.clear();
                    for (int i = 0; i < array.length(); i++) {
                        articles.add(new Article(array.optJSONObject(i)));
                    }
                }
            }
        }, "getarticle", Config.HOST + "getarticle", new HashMap<String, String>());
    }
}
