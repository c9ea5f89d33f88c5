/*
 * Runs the shared search of SearchResultFragment and supplies only two things: the column to
 * search, which is whatever latin style Preferences returns, and a fixed key for the search event.
 */
package latinresult;

import common.Preferences;

import translationresult.SearchResultFragment;

/**
 * The search in the saved Latin transliteration, by one or by several keywords.
 */
public class LatinResultFragment extends SearchResultFragment {

    /**
     * Packs the query with queryArgs into the fragment's arguments, so the query is restored along
     * with the fragment when it is recreated.
     */
    public static LatinResultFragment newInstance(String query) {
        LatinResultFragment fragment = new LatinResultFragment();
        fragment.setArguments(queryArgs(query));
        return fragment;
    }

    @Override
    protected String column(Preferences prefs) {
        return prefs.getLatinStyle();
    }

    @Override
    protected String eventKey() {
        return "uOWy0kr";
    }
}
