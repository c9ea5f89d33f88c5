/*
 * Callback that receives the page number of a tapped page.
 */
package app.quran.reader;

public interface OnPageClickListener {
    void onPageSelected(int page);
}
