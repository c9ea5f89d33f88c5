package translationresult;

import static org.junit.Assert.assertEquals;
import static testing.Screens.laidOut;

import android.content.Context;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylalor.dev.alquranperkata.BaseActivity;
import com.sylalor.dev.alquranperkata.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import common.FontEvent;
import common.Preferences;
import testing.ShippedData;

@RunWith(RobolectricTestRunner.class)
public class TranslationResultFragmentTest {

    private Context ctx;
    private ActivityController<BaseActivity> controller;

    @Before
    public void installShippedDatabase() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        ShippedData.install(ctx);
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private static List<String> marked(RecyclerView list, int position) {
        TextView text = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.content_text);
        Spanned spanned = (Spanned) text.getText();
        List<String> parts = new ArrayList<>();
        for (BackgroundColorSpan span : spanned.getSpans(0, spanned.length(), BackgroundColorSpan.class)) {
            parts.add(spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString());
        }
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
