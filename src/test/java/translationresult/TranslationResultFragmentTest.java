/*
 * Sets the translation and keyword-mode preferences, attaches TranslationResultFragment for a
 * two-word query to a BaseActivity, and checks the results and their marks. It then changes the
 * mode and posts a FontEvent, after which the list must be empty. The helper sorts the marks, so
 * the check does not depend on where in the verse each word occurs.
 */
package translationresult;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylalor.dev.alquranperkata.BaseActivity;
import com.sylalor.dev.alquranperkata.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import common.FontEvent;
import common.Preferences;
import testing.Screens;

public class TranslationResultFragmentTest extends Screens {

    private ActivityController<BaseActivity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private static List<String> marked(RecyclerView list, int position) {
        TextView text = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.content_text);
        List<String> parts = marked(text.getText());
        // Sorting case-insensitively puts berlindung before Tuhan whichever order the verse has
        // them in.
        parts.sort(String.CASE_INSENSITIVE_ORDER);
        return parts;
    }

    @Test
    public void eachKeywordIsFoundAndMarkedUntilTheModeBecomesOnePhrase() {
        Preferences prefs = new Preferences(ctx);
        prefs.setTranslation(0, "indonesia");
        prefs.putString("wE9L", "multi_keyword");
        controller = Robolectric.buildActivity(BaseActivity.class).setup();
        BaseActivity activity = controller.get();
        // commitNow adds the fragment at once, so its list exists for findViewById below.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, TranslationResultFragment.newInstance("tuhan berlindung"))
                .commitNow();

        // 113:1 and 114:1 hold both words, in the other order.
        RecyclerView list = laidOut(activity.findViewById(R.id.recycler_view));
        assertEquals(2, list.getAdapter().getItemCount());
        TextView title = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title_text);
        assertEquals("Q.S An-Nas [114] : 1", title.getText().toString());
        assertEquals(Arrays.asList("berlindung", "Tuhan"), marked(list, 0));

        // The search screen posts its key after the keyword mode changes.
        prefs.putString("wE9L", "one_keyword");
        FontEvent event = new FontEvent();
        event.setAction("uCr0s6d");
        EventBus.getDefault().post(event);
        assertEquals(0, laidOut(activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
