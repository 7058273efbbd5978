/*
 * Binds a list of articles to RecyclerView rows: onCreateViewHolder inflates item_article and
 * keeps its two TextViews in a Holder, and onBindViewHolder copies the title and content of the
 * article at that position into them. The list is kept by reference, so whoever refills it must
 * notify the adapter to redraw.
 */
package loan.kmmob.com.loan2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.bean.Article;

/** Shows the title and content of each article in the list it was given. */
public class LoanArticleAdapter extends RecyclerView.Adapter<LoanArticleAdapter.Holder> {

    private final Context context;
    private final List<Article> articles;

    public LoanArticleAdapter(Context context, List<Article> articles) {
        this.context = context;
        this.articles = articles;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_article, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Article article = articles.get(position);
        holder.tvTitle.setText(article.getTitle());
        holder.tvContent.setText(article.getContent());
    }

    @Override
    public int getItemCount() {
        // Follows the shared list's current size, so a refill shows after the next notify.
        return articles.size();
    }

    static class Holder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvContent;

        Holder(View view) {
            super(view);
            // Looked up once per row view, so binding never searches the layout.
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
        }
    }
}
