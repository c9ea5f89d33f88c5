/*
 * Bottom sheet that lists the verses DatabaseRepository returns for one index and language code,
 * titled from Catalog.translationNames by type. newInstance packs the choices into arguments, and
 * onCreate unpacks them with fallback defaults. onViewCreated then builds the list. Verse taps go
 * to the TranslationSelectionListener, the confirm button reports selectedIndex, and dismissal
 * drops the listener.
 */
package app.translation;

import listener.AsbabunPageListener;
import listener.TranslationSelectionListener;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sylalor.dev.alquranperkata.R;

import app.quran.ui4.Catalog;
import app.quran.tafsir.DatabaseRepository;
import databinding.TranslationSheetBinding;
import app.quran.model.VerseItem;

import java.util.ArrayList;

public class TranslationPickerSheet extends BottomSheetDialogFragment {
  private String languageCode;
  private int selectedType;
  private int selectedIndex;
  private int textSize;
  private TranslationSheetBinding binding;
  private TranslationSelectionListener listener;

  /**
   * These argument keys must match the ones read in onCreate; a mismatch silently yields the
   * defaults.
   */
  public static TranslationPickerSheet newInstance(
      String languageCode, int selectedIndex, int selectedType, int textSize) {
    Bundle args = new Bundle();
    args.putInt("jI6P", selectedIndex);
    args.putString("lI8B", languageCode);
    args.putInt("fK0I",selectedType);
    args.putInt("aL2A",textSize);
    TranslationPickerSheet fragment = new TranslationPickerSheet();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setStyle has to run before the dialog is created, which is why it sits in onCreate.
    setStyle(STYLE_NO_TITLE,R.style.BaseBottomSheetTheme);

    Bundle args = getArguments();
    if (args != null) {
      // Defaults apply per key when the arguments exist but lack that key, and they match the
      // values in the else branch.
      this.selectedIndex = args.getInt("jI6P", 1);
      this.languageCode = args.getString("lI8B", "indonesia_old"); // Default to Indonesia Old
      this.selectedType = args.getInt("fK0I", 1);
      this.textSize = args.getInt("aL2A", 16);
    } else {
      this.textSize = 16;
      this.selectedType = 1;
      this.selectedIndex = 1;
      this.languageCode = "indonesia_old";
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = TranslationSheetBinding.inflate(inflater,container,false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
     // Without an attached activity, nothing is populated and the sheet stays empty.
     if(getActivity() != null){

       binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

       // selectedType must be a valid index into Catalog.translationNames, or this throws
       // ArrayIndexOutOfBoundsException.
       binding.titleText.setText(Catalog.translationNames[selectedType]);

       ArrayList<VerseItem> items = DatabaseRepository.getVerses(
           getActivity(), selectedIndex, languageCode);

       TranslationAdapter adapter = new TranslationAdapter(
           getActivity(), items , textSize
       );
       adapter.setListener(new AsbabunPageListener() {
         @Override
         public void onVerseSelected(int surahNumber, int verseNumber) {

           // The field is read at tap time, so a later setListener takes effect and taps after
           // dismissal do nothing.
           TranslationSelectionListener current = listener;
           if(current != null){
             current.onVerseSelected(surahNumber,verseNumber);
           }
         }
       });

       binding.recyclerView.setAdapter(adapter);
       // With no listener set, the button does nothing and dismissAllowingStateLoss() is not called.
       binding.confirmButton.setOnClickListener(button -> {
          TranslationSelectionListener current = listener;
          if(current != null){
            current.onTranslationConfirmed(selectedIndex);
            // dismissAllowingStateLoss still dismisses if the activity state is already saved.
            dismissAllowingStateLoss();
          }
       });

     }
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // Clearing the listener stops callbacks after dismissal. The listener is not stored in the
    // arguments, so a recreated sheet also starts with none until setListener is called again.
    if(listener != null){
      listener = null;
    }
  }

  public void setListener(
      TranslationSelectionListener listener) {
    this.listener = listener;
  }
}
