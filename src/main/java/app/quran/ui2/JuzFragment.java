/*
 * Builds an expandable list of the 30 juz, each with eight quarter rows. The rows are built off
 * the main thread and attached on it. onViewCreated runs a single-thread executor that fills
 * childrenByJuz from the SurahNames tables, creates juzAdapter and posts attachAdapterTask through
 * a main-looper handler. AttachAdapterTask then reads binding and juzAdapter from this fragment to
 * set the adapter and the row tap handler.
 */
package app.quran.ui2;

import app.quran.reader.ReadingRecord;
import app.quran.reader.SurahInfo;

import app.quran.ui4.SurahNames;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.ui.binding.ExpandableListBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JuzFragment extends Fragment{

    /**
     * Written on the background thread and read by AttachAdapterTask on the main thread after the
     * post.
     */
    JuzListAdapter juzAdapter;
    /**
     * Keyed by group name, "Juz 1" to "Juz 30", in insertion order. JuzListAdapter looks up
     * children by that same name.
     */
    private final LinkedHashMap<String, ArrayList<ReadingRecord>> childrenByJuz = new LinkedHashMap<>();
    ExpandableListBinding binding;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The same instance is posted and also removed in onDestroyView, so a pending attach can be cancelled
     * before it runs.
     */
    private final Runnable attachAdapterTask = new AttachAdapterTask(this);

    public static JuzFragment newInstance() {
        return new JuzFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceSate){
        binding = ExpandableListBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(attachAdapterTask);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        if(getActivity() != null) {


            // A new executor is made for each view creation, and the shutdown in finally lets its
            // thread end after this one task.
            ExecutorService executor = Executors.newSingleThreadExecutor();

            // Data disusun di background, adapter dipasang di main thread
            executor.execute(() -> {
                try {
                    ArrayList<SurahInfo> juzList = buildJuzList();

                    // getAyahCount here holds the juz number that buildJuzList stored, not an ayah
                    // count.
                    for (SurahInfo item : juzList) {
                        ArrayList<ReadingRecord> records = buildQuarters(item.getAyahCount());
                        childrenByJuz.put(item.getName(), records);
                    }

                    juzAdapter = new JuzListAdapter(getActivity(), juzList, childrenByJuz);

                    handler.post(attachAdapterTask);

                }catch (Exception e){
                    // Any failure is only logged and the attach is never posted, so the list stays
                    // without an adapter.
                    Log.i("Juz Frg", "Error: ",e);
                }finally {
                    executor.shutdown();
                }
            });
        }
    }
    /**
     * Turns the eight rows of SurahNames.juzQuarters for a 1-based juz into ReadingRecords. Each
     * record holds the page, the place within the juz, a "surah name: ayah" note and an "i/8"
     * label in the readDate field. For example, the third row is labeled "3/8".
     */
    private static ArrayList<ReadingRecord> buildQuarters(final int juz){
        ArrayList<ReadingRecord> list = new ArrayList<>();

        // tiap baris: {halaman, surah, ayat}
        int[][] juzIndex = SurahNames.juzQuarters[juz-1];
        // Exactly eight quarters are read, so each juzQuarters entry needs at least eight rows.
        for(int i = 0; i < 8; i++){
            ReadingRecord readingRecord = new ReadingRecord();

            int[] item = juzIndex[i];
            int surah = item[1];
            int ayah = item[2];

            readingRecord.setPageNumber(item[0]);
            // The juz reader opens at this place in the juz, so the row opens at its quarter.
            readingRecord.setJuz(rowInJuz(juz, surah, ayah));
            // Surah numbers in the table are 1-based, hence the -1 into names.
            readingRecord.setNote(SurahNames.names[surah - 1] + ": " + ayah);
            readingRecord.setReadDate((i+1) + "/8");
            list.add(readingRecord);
        }
        return list;
    }

    /**
     * The place of an ayah in its juz, 1 for the juz's first ayah. Example: juz 1, surah 2 ayah 26
     * gives 7 + 26 = 33.
     */
    private static int rowInJuz(int juz, int surah, int ayah) {
        // Starts from the ayah's offset within the juz's first surah. It then adds the full length
        // of each surah from the start surah up to, but not including, the target surah. When the
        // target is the start surah the loop adds nothing: start ayah 1 and ayah 5 give 5 - 1 + 1
        // = 5.
        int row = ayah - SurahNames.juzStartAyah[juz - 1] + 1;
        for (int s = SurahNames.juzStartSurah[juz - 1]; s < surah; s++) {
            row += SurahNames.ayahCounts[s - 1];
        }
        return row;
    }

    /**
     * Creates the 30 juz groups. The juz number goes into the ayahCount field, and the name "Juz
     * n" becomes the childrenByJuz key.
     */
    private static ArrayList<SurahInfo> buildJuzList() {
        ArrayList<SurahInfo> list = new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            SurahInfo info = new SurahInfo();
            info.setAyahCount(i);
            info.setName("Juz " + i);
            info.setNameArabic(SurahNames.juzArabicNames[i - 1]);
            list.add(info);
        }
        return list;
    }
}
