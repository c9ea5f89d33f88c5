/*
 * Pages through every ayah of one surah, one CompareFragment per page via VersePagerAdapter, and
 * reports the chosen ayah to an IntValueListener as a 0-based value. newInstance stores the
 * arguments, onCreate reads them back, and onViewCreated wires the pager, popup and buttons. Each
 * page change updates selectedAyat, currentAyat and selection together. OK and cancel both pass
 * selection on, so setListener must be called before the user closes the dialog for anything to be
 * reported.
 */
package verse;

import app.quran.listener.IntValueListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import app.ui.binding.PickerBinding;
import com.sylalor.dev.alquranperkata.R;
import app.quran.ui4.SurahNames;

public class AyatPickerDialog extends DialogFragment {

  /**
   * 1-based surah number; onViewCreated indexes the SurahNames arrays with surah - 1, so it must
   * be at least 1.
   */
  private int surah;
  private int selectedAyat;
  /**
   * Ayah counted from startAyat instead of from 1, moved by as many pages as the pager has moved
   * from its opening page.
   */
  private int currentAyat;
  private int startAyat;
  private int textSize;
  private int accentColor;
  private boolean selectable;
  /**
   * 1-based until reported; mirrors either selectedAyat or currentAyat depending on selectable.
   */
  private int selection = 0;
  private IntValueListener listener;

  private PickerBinding binding;
  private PopupWindow popup;
  private View popupView;

  /**
   * Relies on popup and popupView, which only onViewCreated creates. The popup button that calls
   * this is wired there too.
   */
  private void showPopup(View target) {
    popup.setContentView(popupView);
    popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
    popup.setHeight(540);
    popup.setOutsideTouchable(false);
    popup.setFocusable(true);
    popup.setBackgroundDrawable(new ColorDrawable(0xFF000000));
    popup.setElevation(10);
    popup.showAtLocation(target, Gravity.CENTER, 0, 0);
      popupView.findViewById(R.id.popup_close).setOnClickListener(v -> popup.dismiss());
  }

  /**
   * Each value goes under a key that onCreate reads back, so a key changed in only one place
   * silently falls back to the onCreate default.
   */
  public static AyatPickerDialog newInstance(boolean selectable, int surah, int selectedAyat, int startAyat, int textSize, int accentColor) {
    Bundle args = new Bundle();
    args.putBoolean("aE9F", selectable);
    args.putInt("tU6Y", surah);
    args.putInt("yX8Q", selectedAyat);
    args.putInt("aT2H", startAyat);
    args.putInt("aL2A", textSize);
    args.putInt("wC2U", accentColor);
    AyatPickerDialog fragment = new AyatPickerDialog();
    fragment.setArguments(args);
    return fragment;
  }

  public void setListener(IntValueListener listener) {
    this.listener = listener;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, R.style.dialog_theme_no_title);
    Bundle args = getArguments();
    if (args != null) {
      selectable = args.getBoolean("aE9F", true);
      surah = args.getInt("tU6Y", 1);
      selectedAyat = args.getInt("yX8Q", 1);
      startAyat = args.getInt("aT2H", 1);
      textSize = args.getInt("aL2A", 16);
      accentColor = args.getInt("wC2U", 0xFF888888);
    } else {
      selectable = true;
      startAyat = 1;
      selectedAyat = 1;
      surah = 1;
      textSize = 16;
      accentColor = 0xFF888888;
    }
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = PickerBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @SuppressLint("InflateParams")
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {

    super.onViewCreated(view, savedInstanceState);
    Context ctx = getActivity();
    if (ctx != null) {
      int[] ayatCounts = SurahNames.ayahCounts;
      // Page count of the pager; surah 2 reads ayatCounts[1].
      int surahAyatCount = ayatCounts[surah - 1];
      // 0-based page to open on, so selectedAyat 5 opens page 4.
      int fromPos = selectedAyat - 1;
      this.currentAyat = startAyat;
      // Until a swipe, the ayah the pager opens on is the one reported.
      selection = selectable ? selectedAyat : currentAyat;

      String surahName = SurahNames.names[surah -1];
      binding.titleText.setText(
        ctx.getResources().getString(
          R.string.compare_title_format,
          surahName,
          String.valueOf(ayatCounts[surah - 1])
        )
      );

      VersePagerAdapter adapter =
        new VersePagerAdapter(
          getChildFragmentManager(), surah, surahAyatCount,
          textSize, ContextCompat.getColor(ctx, R.color.compare_diff_text), ContextCompat.getColor(ctx, R.color.compare_diff_background)
        );

      binding.viewPager.setAdapter(adapter);
      binding.viewPager.setCurrentItem(fromPos);

      binding.tabStrip.setTextColor(accentColor);
      binding.tabStrip.setTabIndicatorColor(accentColor);

      popup = new PopupWindow(ctx);
      popupView = getLayoutInflater().inflate(R.layout.popup_compare_info, null);

      binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
          selectedAyat = position + 1;
          // With startAyat 10 and fromPos 4, selecting page 6 gives currentAyat 12 and
          // selectedAyat 7.
          currentAyat = startAyat + (position - fromPos);
          // selectable decides which numbering is reported.
          selection = selectable ? selectedAyat : currentAyat;
        }
      });

      binding.popupButton.setOnClickListener(v -> showPopup(binding.popupButton));
      binding.okButton.setTextColor(accentColor);

      binding.okButton.setOnClickListener(v -> {
        // Without a listener, OK neither reports nor closes the dialog.
        if (listener != null) {
          // Converts the 1-based selection to 0-based, so 7 reports 6.
          listener.onValueSelected(selection > 0 ? selection - 1 : 0);
          dismissAllowingStateLoss();
        }
      });
    }
  }

  /**
   * Closing the dialog with back or a tap outside reports the current selection too, just as OK
   * does. OK dismisses without a cancel, so each way reports once.
   */
  @Override
  public void onCancel(DialogInterface dialogInterface) {
    super.onCancel(dialogInterface);
    if (listener != null) {
      listener.onValueSelected(selection > 0 ? selection - 1 : 0);
    }
  }
}
