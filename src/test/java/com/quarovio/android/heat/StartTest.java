/*
 * Checks what the launcher activity shows on start. On a phone that is the toolbar, each
 * quantity's default value and unit, the input page's radio buttons, the drawer and the banner. On
 * a tablet both panes sit side by side, and a separate case launches twice to show each launch
 * gets its own calculator views.
 */
package com.quarovio.android.heat;

import static com.quarovio.android.heat.Screen.text;
import static com.quarovio.android.heat.Screen.unit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 1: the main screen opens from the manifest's launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void phoneShowsToolbarQuantitiesInputPageDrawerAndBanner() throws Exception {
        Activity activity = Screen.launch().get();
        assertTrue(activity instanceof HeatActivity);

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Heat energy calculator", toolbar.getTitle().toString());
        assertTrue(toolbar.getNavigationIcon() instanceof DrawerArrowDrawable);

        // Rows line up by index with fields and units. W and P follow from the rest: 10 m³/h is
        // 0.0027778 m³/s, which at 1000 kg/m³ is 2.7778 kg/s, and 2.7778 · 4186 · 20 ≈ 232556 W,
        // shown as 232.56 kW.
        String[][] defaults = {
                {"10.0", "m³/h"}, {"2.7778", "kg/s"}, {"1000.0", "kg/m³"}, {"4.186", "kJ/(kg·K)"},
                {"20.0", "°C"}, {"80.0", "°C"}, {"60.0", "°C"}, {"232.56", "kW"}};
        int[] fields = {R.id.txtQ, R.id.txtW, R.id.txtRo, R.id.txtC, R.id.txtT, R.id.txtT1, R.id.txtT2, R.id.txtP};
        int[] units = {R.id.chlQ, R.id.chlW, R.id.chlRo, R.id.chlC, R.id.chlT, R.id.chlT1, R.id.chlT2, R.id.chlP};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(defaults[i][0], text(activity, fields[i]));
            assertEquals(defaults[i][1], unit(activity, units[i]));
        }
        // Calculated quantities can't be typed in.
        assertFalse(activity.findViewById(R.id.txtW).isEnabled());
        assertTrue(activity.findViewById(R.id.txtQ).isEnabled());

        ViewPager pager = activity.findViewById(R.id.pager);
        // The input page is at index 1; it is made current and idled before its radio buttons are
        // looked up, and Q and Δt are the entered pair by default.
        assertEquals("Input", pager.getAdapter().getPageTitle(1));
        pager.setCurrentItem(1);
        Screen.idle();
        assertTrue(((RadioButton) activity.findViewById(R.id.rbQ)).isChecked());
        assertTrue(((RadioButton) activity.findViewById(R.id.rbT)).isChecked());
        assertFalse(((RadioButton) activity.findViewById(R.id.rbP)).isChecked());

        ListView drawer = activity.findViewById(R.id.left_drawer);
        // The drawer lists two calculators with this one first; MenuTest clicks the second.
        assertEquals("Heat energy calculator", drawer.getAdapter().getItem(0));
        assertEquals(2, drawer.getAdapter().getCount());
        // Clicking every ImageButton child of the toolbar reaches its navigation button, which
        // opens the drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        // Ten steps of 100 ms give the slide one second of looper time, while computeScroll
        // advances the drawer's scroller at each step.
        for (int frame = 0; frame < 10; frame++) { // the drawer slides in over a few frames
            drawerLayout.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));

        // The banner must be visible in the phone layout.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void aSecondWindowLeavesTheFirstItsCalculator() throws Exception {
        // Both launches must leave a calculator, so the second does not take over the first one's
        // views.
        Activity first = Screen.launch().get();
        Activity second = Screen.launch().get();
        assertNotNull(second.findViewById(R.id.txtQ));
        assertNotNull(first.findViewById(R.id.txtQ));
    }

    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp")
    public void tabletShowsBothPanesSideBySide() throws Exception {
        Activity activity = Screen.launch().get();
        View calculation = activity.findViewById(R.id.calculation_frag);
        View selection = activity.findViewById(R.id.selection_frag);
        assertNotNull(activity.findViewById(R.id.txtQ));
        assertNotNull(activity.findViewById(R.id.rbQ));
        // The same top, with selection starting at or past calculation's right edge, means the two
        // panes sit in one row with calculation on the left.
        assertEquals(calculation.getTop(), selection.getTop());
        assertTrue(selection.getLeft() >= calculation.getRight());
    }
}
