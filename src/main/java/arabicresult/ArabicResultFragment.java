/*
 * Specializes SearchResultFragment through three hooks: the column comes from
 * prefs.getScriptMode(), allWords is always false, and eventKey returns null.
 */
package arabicresult;

import common.Preferences;

import translationresult.SearchResultFragment;

/**
 * The search in the Arabic text of the saved script, by the query as a whole.
 */
public class ArabicResultFragment extends SearchResultFragment {

    public static ArabicResultFragment newInstance(String query) {
        ArabicResultFragment fragment = new ArabicResultFragment();
        // The argument bundle comes from the inherited queryArgs rather than being built here.
        fragment.setArguments(queryArgs(query));
        return fragment;
    }

    @Override
    protected String column(Preferences prefs) {
        return prefs.getScriptMode();
    }

    @Override
    protected boolean allWords(Preferences prefs) {
        return false;
    }

    @Override
    protected String eventKey() {
        return null;
    }
}
