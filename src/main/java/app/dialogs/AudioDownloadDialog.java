/*
 * Shows a dialog that downloads one surah's audio for a reciter, tracks its progress and lets the
 * user cancel. newInstance packs the surah, the reciter and the single-verse mode into arguments,
 * and onCreate unpacks them. onViewCreated then builds either the reciter spinner or fixed labels,
 * and wires the buttons. A download tap clears or creates the surah folder, switches the buttons
 * to their busy styles, sets isDownloading and starts a TaskHelper task whose id stays in
 * downloadId for later cancels. DownloadCallback reads and writes this dialog's package-private
 * binding, listener and isDownloading when the task finishes or fails.
 */
package app.dialogs;

import theme.ThemeBuilder;
import listener.AudioDownloadListener;
import common.AppPrefs;
import common.Preferences;
import app.quran.ui4.Catalog;
import app.quran.ui4.DrawableFactory;
import app.quran.ui4.SurahNames;
import app.task.TaskHelper;
import databinding.AudioDownloadBinding;
import com.sylalor.dev.alquranperkata.R;
import com.sylalor.dev.alquranperkata.reader.AudioFileHelper;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import java.io.File;

public class AudioDownloadDialog extends DialogFragment {

    private int reciterIndex;
    /**
     * isDownloading is package-private because DownloadCallback clears it on completion; the
     * cancel button and the dialog's own cancel listener both branch on it.
     */
    private boolean isSingleVerse; boolean isDownloading=false;
    /**
     * downloadId holds the id returned by TaskHelper.createTask so that later cancels target the
     * running task; it stays 0 until the first download starts.
     */
    private int surahNumeral,downloadId=0;
    private Drawable enabledDrawable,disabledDrawable;
    /**
     * binding and listener are package-private so that DownloadCallback can update the progress
     * views and notify the listener.
     */
    AudioDownloadBinding binding;
    AudioDownloadListener listener;
    private int disabledTextColor;

    /**
     * Argument order matters: surahNumber is 1-based and reciterIndex is an index into
     * Catalog.reciterNames.
     */
    public static AudioDownloadDialog newInstance(int surahNumber,int reciterIndex,boolean isSingleVerse) {
        // The three bundle keys must match the keys read back in onCreate.
        Bundle bundle = new Bundle(); AudioDownloadDialog dialog = new AudioDownloadDialog();
        bundle.putInt("unGFyal",reciterIndex);bundle.putInt("tU6Y",surahNumber); bundle.putBoolean("fK0I",isSingleVerse); dialog.setArguments(bundle); return dialog;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle); setStyle(STYLE_NO_TITLE,R.style.AsbabunPageStyle); Bundle args=getArguments();
        // With no arguments, or with a missing key, surah 1 and reciter index 1 are used;
        // single-verse mode falls back to false either way.
        if (args!=null) {
            this.reciterIndex=args.getInt("unGFyal",1);
            this.surahNumeral=args.getInt("tU6Y",1);
            this.isSingleVerse=args.getBoolean("fK0I");
        } else {
            this.surahNumeral=1; this.reciterIndex=1; this.isSingleVerse=false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        binding = AudioDownloadBinding.inflate(inflater,viewGroup,false); return binding.getRoot();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Touches outside the dialog do not dismiss it, so a running download stops only through
        // the cancel button or a dialog cancel.
        if (getDialog()!=null)getDialog().setCanceledOnTouchOutside(false);
        super.onViewCreated(view, savedInstanceState);
            if (getActivity()!=null) {Preferences prefs=new Preferences(getActivity()); ThemeBuilder themeBuilder=new ThemeBuilder(getActivity()); int selectedColor=themeBuilder.getAccentColor();
                enabledDrawable= DrawableFactory.createRippleDrawable(getActivity(),selectedColor); disabledDrawable=DrawableFactory.createOutlinedRipple(getActivity(),selectedColor);
                // disabledTextColor is the plain text colour shown on the disabled download button,
                // not the theme accent.
                disabledTextColor= ContextCompat.getColor(getActivity(),R.color.aquran_text);
                // Single-verse mode hides the spinner and shows a fixed reciter and surah;
                // surahNumeral is 1-based, so surah 2 reads SurahNames.names[1].
                if (isSingleVerse) {
                    binding.reciterSpinner.setVisibility(View.GONE); binding.reciterText.setText(Catalog.reciterNames[reciterIndex]);
                    binding.surahText.setText("QS. "+ SurahNames.names[surahNumeral-1]);
                }
                else {binding.reciterText.setVisibility(View.GONE); binding.surahText.setVisibility(View.GONE);
                    ArrayAdapter<String> reciterAdapter = new ArrayAdapter<>(getActivity(),R.layout.item_reciter,Catalog.reciterNames);
                    reciterAdapter.setDropDownViewResource(R.layout.drop_down_item_reciter); binding.reciterSpinner.setAdapter(reciterAdapter);binding.reciterSpinner.setSelection(reciterIndex);
                            binding.reciterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Each selection is saved to prefs and reported to the listener, so
                            // the reciterIndex used by the download button below follows the
                            // spinner.
                            reciterIndex=position; prefs.putInt("U9paSkHTO",reciterIndex);
                            if (listener!=null) {listener.onReciterChanged(reciterIndex);}
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                }
                // In the idle state the download button gets the filled drawable and cancel gets
                // the outlined one with accent text; a started download swaps these.
                binding.downloadButton.setBackground(enabledDrawable);binding.cancelButton.setBackground(disabledDrawable);
                binding.cancelButton.setTextColor(selectedColor);
                AudioFileHelper audioFileHelper=new AudioFileHelper(getActivity());
                // reciters supplies the per-reciter part of the download URL and is indexed by
                // reciterIndex, the same index as the spinner.
                String[] reciters = getActivity().getResources().getStringArray(R.array.reciters);
                // While a download runs, this button passes the cancel to TaskHelper and the
                // listener and keeps the dialog open. When idle it calls dismissAllowingStateLoss().
                binding.cancelButton.setOnClickListener(v -> {
                    if (isDownloading){
                        if (listener!=null) {
                            TaskHelper.cancel(downloadId);
                            listener.onCancel();
                        }
                    } else dismissAllowingStateLoss();
                });
                binding.progressBar.setProgressTintList(ColorStateList.valueOf(selectedColor));
                binding.downloadButton.setOnClickListener(v->{
                    // URL, file name and paths are built at the tap, from the reciter the
                    // spinner shows then.
                    String url = getActivity().getResources().getString(R.string.saving_f,reciters[reciterIndex],surahNumeral);
                    String fileName = getActivity().getResources().getString(R.string.surah_,surahNumeral);
                    // downloadTo is the reciter directory plus a separator: reciter 3 gives
                    // getSubDir("/3") + "/". targetFile is the surah folder and also ends in a
                    // separator.
                    String targetArchive=audioFileHelper.getTrackPath(reciterIndex,surahNumeral),targetFile=audioFileHelper.getFolder(reciterIndex,surahNumeral).getAbsolutePath()+File.separator,
                    downloadTo=audioFileHelper.getSubDir(File.separator+reciterIndex).getAbsolutePath()+File.separator;
                    File destinationDirectory=audioFileHelper.getFolder(reciterIndex,surahNumeral);
                    // An existing surah folder is deleted recursively before the download;
                    // otherwise the folder is created.
                    if (destinationDirectory.exists()) AudioFileHelper.deleteRecursively(destinationDirectory);
                    else AudioFileHelper.ensureDirectory(destinationDirectory);
                    binding.statusText.setText("Menghubungi server...");
                    // The busy state disables download and gives cancel the filled style, so the
                    // next cancel tap takes the isDownloading branch.
                    binding.downloadButton.setEnabled(false); binding.downloadButton.setBackground(disabledDrawable); binding.downloadButton.setTextColor(disabledTextColor);
                    binding.cancelButton.setBackground(enabledDrawable);binding.cancelButton.setTextColor(Color.WHITE);isDownloading=true;
                    // The task id is saved so that both cancel paths can stop this task. The
                    // progress percent uses long arithmetic: 1,500,000 of 6,000,000 bytes gives
                    // 25. The start and progress callbacks switch the bar to determinate mode.
                    downloadId=TaskHelper.createTask(url,downloadTo,fileName).build().setOnStartListener(()->binding.progressBar.setIndeterminate(false))
                            .setOnPauseListener(()->{})
                            .setOnProgressListener(progress->{long percent=progress.currentBytes*100L/progress.totalBytes;binding.progressBar.setProgress((int)percent); binding.statusText.setText(AppPrefs.formatProgress(progress.currentBytes,progress.totalBytes));binding.progressBar.setIndeterminate(false);})
                            .setOnCancelListener(new NoOpCallback(this))
                            .start(new DownloadCallback(this,targetArchive,targetFile));
                });
                // Cancelling the dialog while a download runs hides the status text and stops the
                // task, as the cancel button does; when idle, the dialog simply closes.
                getDialog().setOnCancelListener(dialog->{if (isDownloading){binding.statusText.setVisibility(View.INVISIBLE);if (listener!=null) {TaskHelper.cancel(downloadId);listener.onCancel();}}});
            }
    }

    public void setListener(AudioDownloadListener listener) {this.listener=listener; }

}
