/*
 * Callback contract: implementers fill textView with the page pageInfo describes.
 */
package app.span.listener;

import android.widget.TextView;

import app.span.data.PageInfo;

/**
 * Draws one page of text into a TextView.
 */
public interface PageRenderer {
    void render(TextView textView, PageInfo pageInfo);
}
