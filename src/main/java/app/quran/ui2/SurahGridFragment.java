/*
 * Shows the surah grid in a fast-scroll RecyclerView. The index bar and preview take the color
 * from the arguments, and a tapped row opens the Quran reader through ActivityNavigator.
 */
package app.quran.ui2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.quran.ui.ActivityNavigator;
import app.ui.binding.FastScrollBinding;

import app.quran.ui4.Utils;

public class SurahGridFragment extends Fragment {
    private FastScrollBinding binding;

    private int indexColor;

    public static SurahGridFragment newInstance(int indexColor) {
        Bundle args = new Bundle();
        args.putInt("wM7D", indexColor);

        SurahGridFragment fragment = new SurahGridFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Black when there are no arguments or the key is absent.
        indexColor = getArguments() != null ? getArguments().getInt("wM7D", Color.BLACK) : Color.BLACK;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceSate){
        binding = FastScrollBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        if(getActivity() != null){

            // The index bar and the preview bubble take the same color.
            binding.recyclerView.setIndexBarColor(indexColor);
            binding.recyclerView.setPreviewColor(indexColor);

            SurahGridAdapter adapter = new SurahGridAdapter();
            binding.recyclerView.setAdapter(adapter);
            // Opens the reader at the tapped surah's first ayah. getActivity() is checked again at click
            // time.
            adapter.setListener((surah, ayat) ->{
                if(getActivity() !=  null){

                    ActivityNavigator.openQuranReader(getActivity(), surah, ayat, true);
                }
            });

            Utils.addDivider(getActivity(), binding.recyclerView);

        }
    }
}
