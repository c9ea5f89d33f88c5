/*
 * Lets the user pick a surah from autocomplete suggestions and type an ayah number, then hands the
 * pair to an AsbabunPageListener. Clicking a suggestion sets selectedSurah, which the ayah hint,
 * the live range check and the go button all read. The go button sets isNavigating before it calls
 * the listener, so onPause skips dismissing; any other pause dismisses the dialog. onDismiss drops
 * the listener.
 */
package app.dialogs;

import listener.AsbabunPageListener;

import theme.ThemeBuilder;

import adapters.AutoCompleteAdapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.DialogFragment;

import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.customviews.CustomAutoCompleteTextView;
import com.sylalor.dev.alquranperkata.customviews.CustomEditText;

import app.quran.ui4.DrawableFactory;
import app.quran.ui4.SurahNames;
import app.quran.ui4.Utils;

public class SurahJumpDialog extends DialogFragment {

    private AsbabunPageListener listener; private CustomEditText ayahInput;
    private CustomAutoCompleteTextView surahInput;
    /**
     * selectedSurah is 1-based and changes only when a suggestion is clicked; typing alone leaves
     * it unchanged. It starts at 1 to match the initial text names[0].
     */
    private int selectedSurah=1;private TextView errorText; private boolean isNavigating;

    @Override
    public void onCreate(Bundle bundle) {super.onCreate(bundle);setStyle(STYLE_NO_TITLE,R.style.AsbabunPageStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_surah_jump,viewGroup,false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unless the go button has set isNavigating, this calls dismissAllowingStateLoss() and returns. An exception
        // only resets the flag.
        try{if (!isNavigating){dismissAllowingStateLoss();return;}}catch(Exception e){isNavigating=false;}
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getActivity()!=null){ThemeBuilder themes = new ThemeBuilder(getActivity());
            surahInput=view.findViewById(R.id.autotext);
            ayahInput=view.findViewById(R.id.versnum);errorText=view.findViewById(R.id.infoTxt);
            TextView go=view.findViewById(R.id.addButton);
            // The suggestion background, highlight and text colours come from the theme, with app
            // colour resources as the defaults.
            int backgroundColor=themes.getInt("iD6M", ContextCompat.getColor(getActivity(),R.color.aquran_suggestions));
            int highlightColor=themes.getInt("gG8M", ContextCompat.getColor(getActivity(),R.color.aquran_btn));
            int textColor=themes.getInt("gZ0M", ContextCompat.getColor(getActivity(),R.color.aquran_text_dark));
            int color=themes.getAccentColor();
            TextView cancel=view.findViewById(R.id.cancelButton);
            cancel.setTextColor(color);
            cancel.setBackground(DrawableFactory.createOutlinedRipple(getActivity(),color));
            go.setBackground(DrawableFactory.createRippleDrawable(getActivity(),color));
            cancel.setOnClickListener(v->dismissAllowingStateLoss());
            surahInput.setTextColor(textColor);
            surahInput.setAdapter(new AutoCompleteAdapter(getActivity(),R.id.suggestions_list2, Utils.buildSurahList(),backgroundColor,highlightColor));
            // Suggestions appear after one typed character, and the field opens focused with the
            // first surah name.
            surahInput.setThreshold(1);surahInput.requestFocus(); surahInput.setText(SurahNames.names[0]);
            // The surah number is the text before the first ". ". A clicked item starting "2. "
            // sets selectedSurah to 2, sets the hint to 1 through ayahCounts[1], clears the ayah
            // field and moves focus to it.
            surahInput.setOnItemClickListener((p,v,pos,id)->{selectedSurah=Utils.parseIntOrDefault(String.valueOf(surahInput.getText()).split("\\. ")[0]);
                ayahInput.setHint("1 - " + SurahNames.ayahCounts[selectedSurah - 1]); surahInput.clearFocus();
                ayahInput.requestFocus(); ayahInput.setText("");});
            TextViewCompat.setCompoundDrawableTintList(surahInput,ColorStateList.valueOf(textColor));
            // This starting hint is fixed text and is not read from ayahCounts.
            ayahInput.setHint("1 - 7");
            ayahInput.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
                @Override public void afterTextChanged(Editable s) {
                    final int num= Utils.parseIntOrDefault(String.valueOf(s));
                    // The error text is shown for any number outside 1 to the selected surah's
                    // ayah count, and hidden otherwise.
                    if (num>0&&num<=SurahNames.ayahCounts[selectedSurah-1]){errorText.setVisibility(View.INVISIBLE);} else errorText.setVisibility(View.VISIBLE);
                }
            });
            cancel.setOnClickListener(v->dismissAllowingStateLoss());
            go.setOnClickListener(v->{
                int numSurah=selectedSurah;
                // Only surah numbers 1 to 114 go further. The ayah is clamped instead of rejected:
                // 0 becomes 1, and 300 in a surah of 286 ayahs becomes 286.
                if (numSurah>0&&numSurah<=114) {int numVerse =Utils.parseIntOrDefault(String.valueOf(ayahInput.getText()));
                    numVerse=Math.max(1,numVerse);
                    int maxVerse=SurahNames.ayahCounts[selectedSurah-1];
                    ayahInput.clearFocus();
                    // isNavigating is set before the call so that a pause during navigation skips
                    // the dismiss in onPause; with no listener, nothing happens and the dialog
                    // stays open.
                    if (listener!=null){isNavigating=true; listener.onVerseSelected(selectedSurah,Math.min(numVerse,maxVerse));}
                }
                else if(getActivity()!=null)Toast.makeText(getActivity(),"Nomor surah tidak valid",Toast.LENGTH_SHORT).show();
            });
            // The soft keyboard is forced open for the focused surah field.
            InputMethodManager im=(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Dropping the listener means a dismissed instance cannot report a selection.
        if (listener!=null) listener=null;
    }

    public void setListener(AsbabunPageListener listener) {
        this.listener=listener;
    }
}
