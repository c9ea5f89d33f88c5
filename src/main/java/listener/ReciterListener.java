/*
 * Both methods take the row's adapter position, not a reciter id.
 */
package listener;

/**
 * Receives the taps on one reciter row: the row itself and its details button.
 */
public interface ReciterListener {
    void onReciterSelected(int position);

    void onReciterDetails(int position);
}
