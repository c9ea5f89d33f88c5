/*
 * Shows small tooltips anchored to views inside one row of a RecyclerView. Each show method finds
 * the row's view holder by adapter position, then the anchor by id, and does nothing if either
 * lookup gives null, for example when the row is off screen. The ActionTooltip ones share a color
 * scheme from createTooltip. The verse, play and share tooltips dismiss on click, but the note
 * tooltip instead posts a FontEvent on the default EventBus. Every show method catches any
 * exception and logs it at info level.
 */
package app.quran.ui;

import common.FontEvent;

import app.quran.tafsir.DatabaseFactory;
import app.quran.tafsir.DatabaseRepository;

import tooltips.ActionMenu;
import popup.ActionMenuItem;
import tooltips.ActionTooltip;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sylalor.dev.alquranperkata.R;

public class TooltipHelper {

    private final Context context;

    public TooltipHelper(Context context) {
        this.context = context;
    }

    /**
     * Builds a tooltip holding a single item with id 1 and the given title. The caller attaches
     * the click listener and chooses the anchor.
     */
    public ActionTooltip createTooltip(String title) {
        ActionTooltip tooltip = new ActionTooltip(context);
        tooltip.setColors(
                ContextCompat.getColor(context, R.color.dark_blue_toltip),
                ContextCompat.getColor(context, R.color.white_text),
                ContextCompat.getColor(context, R.color.white)
        );
        tooltip.addItem(new ActionMenuItem(1, title));
        return tooltip;
    }

    /**
     * Unlike the other methods, this one uses an ActionMenu anchored to the row's divider
     * TextView. Its text is the ayah label fetched from DatabaseRepository.
     */
    public void showVerseTooltip(RecyclerView recyclerView, int position, int surahNumber, int ayahNumber) {
        try {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                TextView divider = holder.itemView.findViewById(R.id.divider);
                if (divider != null) {
                    ActionMenu tooltip = new ActionMenu(context, 0);
                    tooltip.setColors(
                            ContextCompat.getColor(context, R.color.dark_blue_toltip),
                            ContextCompat.getColor(context, R.color.white_text),
                            ContextCompat.getColor(context, R.color.white),
                            false
                    );
                    tooltip.addItems(new ActionMenuItem(1,
                            DatabaseRepository.getVerseLabel(context, surahNumber, ayahNumber)));
                    tooltip.setOnItemClickListener(actionId -> tooltip.dismiss());
                    tooltip.show(divider);
                }
            }
        } catch (Exception e) {
            Log.i("RubuTooltip", "Error show text", e);
        }
    }

    /**
     * The text comes from the audio_tooltip string resource, and the tooltip is anchored to the
     * row's play button.
     */
    public void showPlayTooltip(RecyclerView recyclerView, int position) {
        try {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                ImageButton playButton = holder.itemView.findViewById(R.id.playaudoquran);
                if (playButton != null) {
                    String text = context.getResources().getString(R.string.audio_tooltip);
                    ActionTooltip tooltip = createTooltip(text);
                    tooltip.setOnItemClickListener(actionId -> tooltip.dismiss());
                    tooltip.show(playButton);
                }
            }
        } catch (Exception e) {
            Log.i("RubuTooltip", "Error show text", e);
        }
    }

    /**
     * The ayah's note is read from the database first and becomes the tooltip's own text. Clicking
     * the tooltip does not dismiss it; it posts a FontEvent with action "bZ0B", the surah, the
     * ayah and the row position.
     */
    public void showNoteTooltip(RecyclerView recyclerView, int position, int surahNumber, int ayahNumber) {
        try {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                ImageButton noteButton = holder.itemView.findViewById(R.id.addnote);
                if (noteButton != null) {
                    // Only the first element of the returned array is used. A null there makes
                    // equals throw, and the catch below logs it.
                    String[] notes = DatabaseFactory.getNote(context, surahNumber, ayahNumber);
                    String note = notes[0];
                    // "-" marks an ayah without a note, so the button is hidden.
                    if (note.equals("-")) {
                        noteButton.setVisibility(View.GONE);
                    } else {
                        EventBus bus = EventBus.getDefault();
                        // One event object is made per tooltip and filled only on click, so
                        // repeated clicks post the same instance again.
                        FontEvent event = new FontEvent();
                        ActionTooltip tooltip = createTooltip(note);
                        tooltip.setOnItemClickListener(actionId -> {
                            event.setAction("bZ0B");
                            event.setSurah(surahNumber);
                            event.setAyah(ayahNumber);
                            event.setIndex(position);
                            bus.post(event);
                        });
                        tooltip.show(noteButton);
                    }
                }
            }
        } catch (Exception e) {
            Log.i("RubuTooltip", "Error show text", e);
        }
    }

    /**
     * The text comes from the share_toltip string resource, and the tooltip is anchored to the
     * row's share button.
     */
    public void showShareTooltip(RecyclerView recyclerView, int position) {
        try {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                ImageButton shareButton = holder.itemView.findViewById(R.id.share);
                if (shareButton != null) {
                    String text = context.getResources().getString(R.string.share_toltip);
                    ActionTooltip tooltip = createTooltip(text);
                    tooltip.setOnItemClickListener(actionId -> tooltip.dismiss());
                    tooltip.show(shareButton);
                }
            }
        } catch (Exception e) {
            Log.i("RubuTooltip", "Error show text", e);
        }
    }
}
