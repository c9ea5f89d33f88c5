/*
 * Expandable list adapter over the activity's surah-grouped note map: each key is a group and its
 * list of notes holds the children, both addressed by position in the map's key order. Rows are
 * inflated fresh on every call and are highlighted when the adapter was built in search mode. One
 * ActionMenu is shared by all rows. Tapping a row's menu button rebinds the menu's click handler
 * to that row before showing it, and the chosen action goes to the NoteActionListener set by the
 * activity.
 */
package com.sylalor.dev.alquranperkata.catatan;

import listeners.NoteActionListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import androidx.core.content.ContextCompat;

import com.sylalor.dev.alquranperkata.R;

import model.Note;

import app.ui.binding.GroupItemBinding;
import app.ui.binding.NoteItemBinding;

import app.quran.ui4.Utils;

import search.SearchHighlighter;

import theme.ThemeBuilder;

import tooltips.ActionMenu;
import popup.ActionMenuItem;

import java.util.LinkedHashMap;
import java.util.List;

class NoteListAdapter extends BaseExpandableListAdapter {

    private final Context context;
    /**
     * The same map instance the activity keeps, so removals made there show up here after
     * notifyDataSetChanged.
     */
    private final LinkedHashMap<String, List<Note>> notes;
    private NoteActionListener listener;
    private final String query;
    /**
     * True when the adapter was built for a search; then note text is highlighted with query.
     */
    private final boolean highlight;
    private final int textColor;
    private final int highlightColor;
    private final int tintColor;
    /**
     * One menu shared by every child row; item ids 1, 2 and 3 choose the action in showActionMenu.
     */
    private final ActionMenu menu;

    NoteListAdapter(Context context, LinkedHashMap<String, List<Note>> notes, boolean highlight, String query) {
        this.context = context;
        this.notes = notes;
        this.query = query;
        this.highlight = highlight;

        tintColor = new ThemeBuilder(context).getInt("mW4M", ContextCompat.getColor(context, R.color.neutral_noise_bg));
        highlightColor = ContextCompat.getColor(context, R.color.blue_200);
        textColor = ContextCompat.getColor(context, R.color.text_muted);

        menu = new ActionMenu(context, 1);
        menu.setColors(
                ContextCompat.getColor(
                        context,
                        R.color.colorControlHighlightLight
                ),
                ContextCompat.getColor(context, R.color.neutral_168),
                tintColor,
                true
        );
        menu.addItems(
                new ActionMenuItem(1, "Hapus catatan", R.drawable.ic_delete),
                new ActionMenuItem(2, "Edit catatan", R.drawable.ic_edit),
                new ActionMenuItem(3, "Lihat ayat", R.drawable.ic_show)
        );
    }

    /**
     * Replacing the click handler on every show makes the menu act on the row opened last. Delete
     * gets the list positions, while edit and view get the note's surah and ayah numbers; nothing
     * is called when no listener is set.
     */
    private void showActionMenu(View view, int surah, int ayah, int groupPosition, int childPosition) {
        menu.setOnItemClickListener(item -> {
            if (item.getId() == 1 && listener != null) {
                listener.onDelete(groupPosition, childPosition);
            } else if (item.getId() == 2) {
                if (listener!= null) {
                    listener.onEdit(surah, ayah);
                }
            } else if (item.getId() == 3) {
                if (listener!= null) {
                    listener.onView(surah, ayah);
                }
            }
        });
        menu.show(view);
    }

    private Note getNote(int groupPosition, int childPosition) {
        return notes.get(getGroupKey(groupPosition)).get(childPosition);
    }

    /**
     * Converts the key set to an array on each call and picks by index, so a group's position
     * follows insertion order; a position past the end gives null.
     */
    public String getGroupKey(int groupPosition) {
        Object[] keys = notes.keySet().toArray();
        if (keys.length > groupPosition) {
            return (String) keys[groupPosition];
        } else {
            return null;
        }
    }

    public void setListener(NoteActionListener listener) {
        this.listener = listener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getNote(groupPosition, childPosition);
    }

    /**
     * A child's id is the ayah number of its note.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        Note note = getNote(groupPosition, childPosition);
        return note.getAyahNumber();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        Note note = getNote(groupPosition, childPosition);
        NoteItemBinding binding = NoteItemBinding.inflate(LayoutInflater.from(context));
        binding.ayahLabel.setText(context.getResources().getString(R.string.note_ayah_label, note.getAyahNumber()));
        binding.noteText.setText(note.getText());

        // In search mode the plain text set just above is replaced by a copy with the query
        // highlighted.
        if (highlight) {
            binding.noteText.setText(
                    SearchHighlighter.highlight(note.getText(), query, highlightColor, textColor, false)
            );
        }

        // Any exception while formatting the bookmark date leaves the date empty instead of
        // breaking the row.
        try {
            binding.dateText.setText(Utils.formatRelativeTime(note.getBookmarkDate()));
        } catch (Exception e) {
            binding.dateText.setText("");
        }

        binding.menuButton.setOnClickListener((v) -> {
            showActionMenu(binding.menuButton, note.getSurahNumber(), note.getAyahNumber(), groupPosition, childPosition);
        });

        binding.toggleButton.setOnClickListener((v) -> {
            binding.noteText.toggle();
        });

        return binding.getRoot();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Note> list = notes.get(getGroupKey(groupPosition));
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupKey(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return notes.size();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        GroupItemBinding binding = GroupItemBinding.inflate(LayoutInflater.from(context));
        // The title shows the key itself, such as "2. Al-Baqarah", and the count line shows the
        // current size of that group's list.
        binding.groupTitle.setText(getGroupKey(groupPosition));
        binding.countText.setText(context.getResources().getString(R.string.note_count, getChildrenCount(groupPosition)));
        binding.icon.setImageTintList(ColorStateList.valueOf(tintColor));
        return binding.getRoot();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group's key, "<surah number>. <name>", gives its id, so a group keeps its id when an
        // earlier one is removed.
        return getGroupKey(groupPosition).hashCode();
    }

    /**
     * With stable ids, the list can match groups by id rather than by position after
     * notifyDataSetChanged.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
