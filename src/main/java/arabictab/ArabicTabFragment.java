/*
 * Inflates search_tab_arabic as this fragment's view without attaching it to container, because
 * the fragment manager adds the returned view to container itself.
 */
package arabictab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.sylalor.dev.alquranperkata.R;

/**
 * The Arabic text tab of the search screen: a hint inside the container that SearchActivity fills
 * with the ArabicResultFragment of each search.
 */
public class ArabicTabFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.search_tab_arabic, container, false);
    }
}
