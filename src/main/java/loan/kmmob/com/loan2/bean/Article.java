/*
 * Plain value read once from a JSON object; optString yields an empty string, never null, for a
 * missing title or content.
 */
package loan.kmmob.com.loan2.bean;

import org.json.JSONObject;

/**
 * An article of the home tab's list.
 */
public class Article {

    private final String title;
    private final String content;

    public Article(JSONObject json) {
        title = json.optString("title");
        content = json.optString("content");
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
