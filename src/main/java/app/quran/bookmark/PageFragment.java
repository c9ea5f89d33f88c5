/*
 * Shows a scrolling list of pages through PageAdapter, opening at the page given to newInstance,
 * and passes tapped ayahs to the listener. The page number travels in the arguments bundle, is
 * read in onCreate and becomes the first visible row in onViewCreated.
 */
package app.quran.bookmark;

import listener.AsbabunPageListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import binding.PageListBinding;

public class PageFragment extends Fragment {
    public static PageFragment newInstance(int pageNumber) {
        Bundle args = new Bundle();
        // Kept in the arguments bundle so the value is still there when the system re-creates the
        // fragment.
        args.putInt("tU6Y", pageNumber);
        PageFragment fragment = new PageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private PageListBinding binding;
    private AsbabunPageListener listener;
    private int pageNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to page 1 when there are no arguments or the key is missing.
        pageNumber = getArguments() != null ? getArguments().getInt("tU6Y", 1) : 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PageListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    public void setListener(AsbabunPageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getContext() == null) return;

        LinearLayoutManager layoutMan = new LinearLayoutManager(getContext());
        PageAdapter adapter = new PageAdapter(getContext());
        binding.recyclerView.setLayoutManager(layoutMan);
        binding.recyclerView.setAdapter(adapter);
        // Pages start at 1 and adapter positions at 0, so page 10 scrolls to position 9; an offset
        // of 0 puts that row at the top edge.
        layoutMan.scrollToPositionWithOffset(pageNumber - 1, 0);

        adapter.setListener(new PageAdapter.Listener() {
            @Override
            public void scrollTo(int position) {
                // Positions the adapter asks for are used as they are, with no page-to-position
                // shift.
                layoutMan.scrollToPositionWithOffset(position, 0);
            }

            @Override
            public void onAyahSelected(int surah, int ayah) {
                if (listener != null)
                    listener.onVerseSelected(surah, ayah);
            }
        });
    }
}
