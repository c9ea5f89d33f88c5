/*
 * Inflates SimpleTextItemBinding and checks that its title view and layout resource keep fixed
 * numeric ids, which code using those literal numbers depends on.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The resource build keeps the numeric ids that the code names. */
@RunWith(RobolectricTestRunner.class)
public class PinnedLayoutTest {

    @Test
    public void inflatesALayoutByItsPinnedId() {
        SimpleTextItemBinding binding = SimpleTextItemBinding.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()));
        assertEquals(2131362854, binding.titleText.getId());
        // getResourceName throws for an unknown id, and the full package-qualified name must match
        // exactly.
        assertEquals("com.sylalor.dev.alquranperkata:layout/simple_text_item",
                binding.getRoot().getResources().getResourceName(2131558524));
    }
}
