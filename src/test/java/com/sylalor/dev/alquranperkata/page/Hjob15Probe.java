package com.sylalor.dev.alquranperkata.page;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sylalor.dev.alquranperkata.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import app.quran.tafsir.PageMarkStore;
import app.quran.tafsir.ProgressDatabase;
import app.quran.ui.ActivityNavigator;
import common.Preferences;
import testing.PagerScreens;
import testing.Screens;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class Hjob15Probe extends Screens {
    static void png(View decor, String name) throws Exception {
        int w = decor.getWidth(), h = decor.getHeight();
        if (w == 0) { w = 1233; h = 2673;
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h); }
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/hjob15_png/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }
    @Test
    public void probe() throws Exception {
        PageMarkStore.setReadDate(ctx, 21, "01-01-25 10:00:00");
        try (ProgressDatabase p = new ProgressDatabase(ctx)) { p.savePage(5, "03-01-25 10:00:00", 1); p.savePage(30, "03-01-25 10:00:00", 1); }
        new Preferences(ctx).putBoolean("aTmB8e", true);
        MushafActivity a = open(MushafActivity.class, started(c -> ActivityNavigator.openMushaf(c, 3))).get();
        await(() -> ((TextView) a.findViewById(R.id.title_text)).getText().length() > 0);
        PagerScreens.drawFor(a, 1000);
        png(a.getWindow().getDecorView(), "main");
        a.findViewById(R.id.drawer_button).performClick();
        PagerScreens.drawFor(a, 1000);
        for (int t = 0; t < 3; t++) {
            ((TabLayout) a.findViewById(R.id.tabs)).getTabAt(t).select();
            idle();
            PagerScreens.drawFor(a, 300);
            png(a.getWindow().getDecorView(), "drawer" + t);
        }
        a.getOnBackPressedDispatcher().onBackPressed();
        PagerScreens.drawFor(a, 1000);
        PagerScreens.currentPage((ViewPager) a.findViewById(R.id.pager)).findViewById(R.id.page_text).performClick();
        idle();
        Dialog d = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("trans")).getDialog();
        PagerScreens.drawFor(a, 500);
        png(d.getWindow().getDecorView(), "sheet");
        a.findViewById(R.id.settings_button).performClick();
        SettingsMushafActivity s = open(SettingsMushafActivity.class, org.robolectric.Shadows.shadowOf(a).getNextStartedActivity()).get();
        PagerScreens.drawFor(s, 300);
        png(s.getWindow().getDecorView(), "settings");
    }
}
