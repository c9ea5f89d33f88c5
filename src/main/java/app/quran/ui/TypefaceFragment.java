/*
 * Fragment that shows six sample text views, all set in the Lateef typeface loaded through
 * FontLoader. The binding is created in onCreateView, and the font is applied in onViewCreated
 * once those views exist. If the fragment has no context at that point, the samples keep their
 * default font.
 */
package app.quran.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.quran.ui4.FontLoader;
import databinding.TypefaceBinding;

public class TypefaceFragment extends Fragment {

    private TypefaceBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TypefaceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getContext() != null) {
            Typeface typeface = FontLoader.loadTypeface(getContext(), "Lateef");
            binding.sampleOne.setTypeface(typeface);
            binding.sampleTwo.setTypeface(typeface);
            binding.sampleThree.setTypeface(typeface);
            binding.sampleFour.setTypeface(typeface);
            binding.sampleFive.setTypeface(typeface);
            binding.sampleSix.setTypeface(typeface);
        }
    }
}
