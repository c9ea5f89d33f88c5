/*
 * Specialises SearchResultFragment for the saved translation. newInstance packs the query with
 * queryArgs, column reads the translation column from Preferences, and eventKey hands the base
 * class a fixed key.
 */
package translationresult;

import common.Preferences;

/**
 * The search in the saved translation, by one or by several keywords.
 */
public class TranslationResultFragment extends SearchResultFragment {

    public static TranslationResultFragment newInstance(String query) {
        TranslationResultFragment fragment = new TranslationResultFragment();
        fragment.setArguments(queryArgs(query));
        return fragment;
    }

    @Override
    protected String column(Preferences prefs) {
        return prefs.getTranslation();
    }

    @Override
    protected String eventKey() {
        return "uCr0s6d";
    }
}
