/*
 * Stand-in for billthefarmer's MarkdownView (org.billthefarmer.markdown, not served by a registry): a
 * WebView that shows a Markdown file as HTML. Only the common block forms are turned into HTML here:
 * headings (#), list items (- or *), blank-line separated paragraphs, **bold** and *italic*.
 */
package org.billthefarmer.markdown;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class MarkdownView extends WebView {
    private static final String ASSET = "file:///android_asset/";

    public MarkdownView(Context context) {
        super(context);
    }

    public MarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** url: a file:///android_asset/ address or a file path. */
    public void loadMarkdownFile(String url) {
        StringBuilder text = new StringBuilder();
        try (InputStream in = url.startsWith(ASSET)
                ? getContext().getAssets().open(url.substring(ASSET.length()))
                : new java.io.FileInputStream(url.replaceFirst("^file://", ""));
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) text.append(line).append('\n');
        } catch (IOException e) {
            text.append(e.getMessage());
        }
        loadMarkdown(text.toString());
    }

    public void loadMarkdown(String markdown) {
        loadDataWithBaseURL(null, toHtml(markdown), "text/html", "UTF-8", null);
    }

    static String toHtml(String markdown) {
        StringBuilder html = new StringBuilder("<html><body>");
        StringBuilder paragraph = new StringBuilder();
        boolean inList = false;
        // Block quotes, numbered lists and indented code are not recognised here: lines are
        // trimmed and fall into paragraphs as plain text, unlike the library's full Markdown
        // renderer.
        for (String raw : markdown.split("\n")) {
            String line = raw.trim();
            boolean item = line.startsWith("- ") || line.startsWith("* ");
            if (line.isEmpty() || line.startsWith("#") || item) {
                if (paragraph.length() > 0) {
                    html.append("<p>").append(inline(paragraph.toString())).append("</p>");
                    paragraph.setLength(0);
                }
            }
            if (!item && inList) {
                html.append("</ul>");
                inList = false;
            }
            if (line.startsWith("#")) {
                int level = 0;
                while (level < line.length() && line.charAt(level) == '#' && level < 6) level++;
                html.append("<h").append(level).append('>').append(inline(line.substring(level).trim()))
                        .append("</h").append(level).append('>');
            } else if (item) {
                if (!inList) html.append("<ul>");
                inList = true;
                html.append("<li>").append(inline(line.substring(2))).append("</li>");
            } else if (!line.isEmpty()) {
                paragraph.append(paragraph.length() > 0 ? " " : "").append(line);
            }
        }
        if (paragraph.length() > 0) html.append("<p>").append(inline(paragraph.toString())).append("</p>");
        if (inList) html.append("</ul>");
        return html.append("</body></html>").toString();
    }

    /**
     * Only bold and italic are handled here: links, images and inline code stay as literal text,
     * which the library's Markdown renderer turns into HTML.
     */
    private static String inline(String text) {
        return TextUtils.htmlEncode(text)
                .replaceAll("\\*\\*(.+?)\\*\\*", "<b>$1</b>")
                .replaceAll("\\*(.+?)\\*", "<i>$1</i>");
    }
}
