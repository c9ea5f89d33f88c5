/*
 * Asks for a number and turns it into a list position. In ayah mode the number is an ayah of the
 * given surah; otherwise it is a rubu' from 1 to 8. newInstance stores the surah, the mode and the
 * accent colour in arguments that onCreate reads back. While the user types, the info text
 * describes the target, in the error colour when the number is invalid. The OK button and the
 * keyboard search action both call submitJump, which validates the number, sends a zero-based
 * position to the ItemClickListener and dismisses; invalid input shows a toast and keeps the
 * dialog open.
 */
package app.dialogs;

import app.itemlist.ItemClickListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.sylalor.dev.alquranperkata.R;

import app.quran.tafsir.DatabaseRepository;
import app.quran.ui4.DrawableFactory;
import app.quran.ui4.SurahNames;
import app.quran.ui4.Utils;
import databinding.VerseJumpBinding;

public class VerseJumpDialog extends DialogFragment {

    private VerseJumpBinding binding;
    /**
     * accentColor comes from the arguments; errorColor and normalColor are resolved in
     * onViewCreated for the info text.
     */
    private int surahNumber,accentColor,errorColor,normalColor;
    private boolean isAyahMode;
    private ItemClickListener listener;

    public static VerseJumpDialog newInstance(int surahNumber, boolean isAyahMode, int accentColor) {
        // These keys must match the keys read in onCreate.
        final Bundle args = new Bundle(); args.putInt("tU6Y", surahNumber); args.putBoolean("aE9F", isAyahMode);
        args.putInt("wM7D", accentColor);
        final VerseJumpDialog dialog = new VerseJumpDialog(); dialog.setArguments(args); return dialog;
    }

    @Override public void onCreate(Bundle saved) {
        super.onCreate(saved); setStyle(STYLE_NO_TITLE, R.style.AsbabunPageStyle);
        final Bundle args = getArguments();
        // Missing arguments fall back to surah 1, ayah mode and a gray accent.
        if (args != null) {surahNumber = args.getInt("tU6Y", 1); isAyahMode = args.getBoolean("aE9F", true); accentColor = args.getInt("wM7D", Color.GRAY);}
        else {surahNumber = 1; isAyahMode = true; accentColor = Color.GRAY;}
    }
    @Override public View onCreateView(LayoutInflater li, ViewGroup vg, Bundle saved) {
        binding = VerseJumpBinding.inflate(li,vg,false); return binding.getRoot();
    }

    @Override @SuppressLint("SetTextI18n") public void onViewCreated(View view, Bundle saved) {
        super.onViewCreated(view, saved);
        if (getActivity() != null) {
            binding.numberInput.requestFocus();
            if (isAyahMode) {
                // surahNumber is 1-based, so the hint for surah 2 uses ayahCounts[1].
                binding.titleText.setText("Beralih ke ayat"); binding.numberInput.setHint("1 - " + SurahNames.ayahCounts[surahNumber - 1]);
                binding.infoText.setText("ketik nomor ayat");
            } else {binding.titleText.setText("Beralih ke rubu'"); binding.numberInput.setHint("1 - 8");binding.infoText.setText("ketik nomor rubu'");}
            errorColor = ContextCompat.getColor(getActivity(),R.color.aquran_error); normalColor=ContextCompat.getColor(getActivity(),R.color.aquran_white);
            binding.cancelButton.setTextColor(accentColor);
            binding.cancelButton.setBackground(DrawableFactory.createOutlinedRipple(getActivity(),accentColor));binding.okButton.setBackground(DrawableFactory.createRippleDrawable(getActivity(),accentColor));
            binding.cancelButton.setOnClickListener(v->dismissAllowingStateLoss());
            binding.okButton.setOnClickListener(v->submitJump(getActivity()));
            binding.numberInput.addTextChangedListener(new TextWatcher() {@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
                        // Ayah mode asks DatabaseRepository for the description; rubu' mode builds
                        // it locally with buildRubuDescription.
                        @Override public void afterTextChanged(Editable s) {final int num=Utils.parseIntOrDefault(String.valueOf(s));final String status; if (isAyahMode) status=DatabaseRepository.getAyahDescription(getActivity(),surahNumber,num);
                        else status=buildRubuDescription(surahNumber,num);
                            binding.infoText.setText(status);
                            // The error colour is chosen by exact match on the two invalid
                            // messages, so these strings and the one in buildRubuDescription must
                            // stay identical.
                            if (status.equals("\u0394 Nomor rubu' tidak valid!")||status.equals("\u0394 Nomor ayat tidak valid!")) binding.infoText.setTextColor(errorColor);else binding.infoText.setTextColor(normalColor);
                        }
                    });
            // Returning false leaves the action unconsumed, so the input still handles it after
            // the submit.
            binding.numberInput.setOnEditorActionListener((v, actionId, event) -> {if (actionId==EditorInfo.IME_ACTION_SEARCH)submitJump(getActivity());return false;});
            InputMethodManager im=(InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.SHOW_IMPLICIT);
        }
    }
    /**
     * Each juzQuarters entry gives the surah at [1] and the ayah at [2] where that rubu' begins.
     * num 1 reads the first entry.
     */
    private static String buildRubuDescription(int surahNumber,int num) {
        // Surah 2 with num 3 reads juzQuarters[1][2]; the text names the surah from that entry's
        // [1], not from surahNumber.
        if(num>0&&num<=8) {
            int[] rubu =SurahNames.juzQuarters[surahNumber-1][num-1];
            int surahNum =rubu[1]; int versNum =rubu[2];
            return "Mulai dari QS. "+SurahNames.names[surahNum-1]+": "+versNum;
        } else return "\u0394 Nomor rubu' tidak valid!";
    }

    private void submitJump(Context context) {
        // Focus is cleared and a DONE action is sent before the number is read.
        binding.numberInput.clearFocus(); binding.numberInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        if (isAyahMode) {
                        final int num = Utils.parseIntOrDefault(String.valueOf(binding.numberInput.getText()));
                        if (num > 0 && num <= SurahNames.ayahCounts[surahNumber - 1]) {
                            // Ayah 5 becomes position 4; the dialog closes even when no listener
                            // is set.
                            if(listener!=null) listener.onItemClick(num-1); dismissAllowingStateLoss();
                        } else Toast.makeText(context, "Nomor ayat tidak valid", Toast.LENGTH_SHORT).show();

        } else {
            final int num = Utils.parseIntOrDefault(String.valueOf(binding.numberInput.getText()));
            // num<9 keeps the same 1 to 8 range that buildRubuDescription accepts.
            if (num>0&&num<9) {
                // The rubu' number is passed as a string, and start-1 gives the same zero-based
                // form as the ayah branch.
                int start=DatabaseRepository.getRubuStartPosition(context,surahNumber,String.valueOf(num));
                if(listener!=null) listener.onItemClick(start-1);
                dismissAllowingStateLoss();
            } else Toast.makeText(context,"Nomor rubu' tidak valid!",Toast.LENGTH_SHORT).show();
        }
    }
    public void setListener(ItemClickListener listener) {this.listener = listener;}

}
