/*
 * Drives the heat calculator's phone screen through the Screen helpers. Each test launches the
 * launcher activity, types into fields or ticks radio buttons, and presses the Calculation menu
 * item. It then reads the fields back as the text the screen shows. The expected numbers follow
 * from the screen's defaults (ρ 1000 kg/m³, c 4.186 kJ/(kg·K), t1 80 °C, Δt 20). Toasts and
 * dialogs are read from Robolectric's shadows, so each assertion sees only the latest one shown.
 * The counter test writes counter.txt before launch, so its run starts from a known total.
 */
package com.quarovio.android.heat;

import static com.quarovio.android.heat.Screen.menu;
import static com.quarovio.android.heat.Screen.text;
import static com.quarovio.android.heat.Screen.type;
import static com.quarovio.android.heat.Screen.unit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.RadioButton;
import android.widget.Spinner;

import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2 to 5: calculation, unit change, saved state and the counter, from HeatActivity. */
@RunWith(RobolectricTestRunner.class)
public class CalculationTest {
    /**
     * Checking a RadioButton from code fires its change listener as a tap would, and the asserts
     * after each call show that this is what enables the matching field.
     */
    private static void check(Activity activity, int id) {
        ((RadioButton) activity.findViewById(id)).setChecked(true);
    }

    @Test
    public void volumeFlowAndTemperatureDifferenceGiveMassFlowPowerAndOutletTemperature() throws Exception {
        Activity activity = Screen.launch().get();
        // Trace: 36 m³/h is 0.01 m³/s, which at 1000 kg/m³ is 10 kg/s; with Δt 10 the power is 10
        // · 4186 · 10 = 418600 W, shown as 418.6 kW, and t2 = 80 − 10 = 70 °C.
        type(activity, R.id.txtQ, "36"); // m³/h: 0.01 m³/s
        type(activity, R.id.txtT, "10");
        menu(activity, "Calculation");
        assertEquals("10.0", text(activity, R.id.txtW)); // kg/s
        assertEquals("418.6", text(activity, R.id.txtP)); // kW: 10 · 4186 · 10 W
        assertEquals("70.0", text(activity, R.id.txtT2)); // °C
        // Each calculation adds one to the saved total and toasts it, so the second press shows 2.
        assertEquals("Total number of calculations: 1", ShadowToast.getTextOfLatestToast());
        menu(activity, "Calculation");
        assertEquals("Total number of calculations: 2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void massFlowOrPowerEnteredAndOutletTemperatureEntered() throws Exception {
        Activity activity = Screen.launch().get();
        // Ticking W and t2 makes them the entered pair in place of Q and Δt, so Q turns read-only
        // and is calculated.
        check(activity, R.id.rbW);
        check(activity, R.id.rbT2);
        assertTrue(activity.findViewById(R.id.txtW).isEnabled());
        assertFalse(activity.findViewById(R.id.txtQ).isEnabled());
        type(activity, R.id.txtW, "2");
        type(activity, R.id.txtT2, "50");
        menu(activity, "Calculation");
        assertEquals("30.0", text(activity, R.id.txtT)); // |80 − 50|
        assertEquals("7.2", text(activity, R.id.txtQ)); // m³/h: 2 / 1000 m³/s
        assertEquals("251.16", text(activity, R.id.txtP)); // kW: 2 · 4186 · 30 W

        // Ticking P moves the entered quantity from W to P while t2 stays entered; 83.72 kW at Δt
        // = 80 − 60 = 20 gives 1 kg/s, hence 3.6 m³/h.
        check(activity, R.id.rbP);
        type(activity, R.id.txtP, "83.72");
        type(activity, R.id.txtT2, "60");
        menu(activity, "Calculation");
        assertEquals("1.0", text(activity, R.id.txtW)); // 83720 / (4186 · 20)
        assertEquals("3.6", text(activity, R.id.txtQ));
    }

    @Test
    public void aFieldThatIsNotANumberCountsAsZero() throws Exception {
        Activity activity = Screen.launch().get();
        // An unparsable ρ is reported in a toast and read as 0, so W = Q · ρ and then P both come
        // out 0.
        type(activity, R.id.txtRo, "abc");
        menu(activity, "Calculation");
        assertTrue(ShadowToast.showedToast("Wrong number input for ρ!"));
        assertEquals("0.0", text(activity, R.id.txtW));
        assertEquals("0.0", text(activity, R.id.txtP));
    }

    @Test
    public void pickingAnotherUnitConvertsTheValue() throws Exception {
        Activity activity = Screen.launch().get();
        ((Spinner) activity.findViewById(R.id.chlQ)).setSelection(0);
        // The spinner's selection is handled through the main looper, so the converted value only
        // shows after idling.
        Screen.idle();
        assertEquals("m³/s", unit(activity, R.id.chlQ));
        // The default 10 m³/h shown in m³/s is 10 / 3600, printed as 0.0027778.
        assertEquals("0.0027778", text(activity, R.id.txtQ));
        ((Spinner) activity.findViewById(R.id.chlT1)).setSelection(2);
        Screen.idle();
        assertEquals("176.0", text(activity, R.id.txtT1)); // 80 °C in °F
        // 0,01 m³/s switched to m³/h becomes 0.01 · 3600 = 36, which needs the comma to be read as
        // a decimal point.
        type(activity, R.id.txtQ, "0,01"); // a decimal comma, in m³/s
        ((Spinner) activity.findViewById(R.id.chlQ)).setSelection(1);
        Screen.idle();
        assertEquals("36.0", text(activity, R.id.txtQ));
    }

    @Test
    public void valuesUnitsAndSelectionsSurviveLeavingAndRecreation() throws Exception {
        // The controller is kept so the same activity can be taken through its lifecycle and then
        // recreated.
        ActivityController<? extends Activity> controller = Screen.launch();
        Activity activity = controller.get();
        check(activity, R.id.rbW);
        type(activity, R.id.txtW, "5");
        menu(activity, "Calculation");
        ((Spinner) activity.findViewById(R.id.chlP)).setSelection(0);
        Screen.idle();

        // First path: the activity is only stopped and restarted, so it keeps its views.
        controller.pause().stop().restart().start().resume();
        Screen.idle();
        assertSaved(controller.get());

        // Second path: recreate builds a new activity from saved instance state, so
        // controller.get() is read again for it.
        controller.recreate();
        Screen.idle();
        assertSaved(controller.get());
    }

    /**
     * Expected state after either path: W 5 kg/s with Δt 20 gives 5 · 4186 · 20 = 418600 W, shown
     * in W because the P spinner was set to index 0 before leaving.
     */
    private static void assertSaved(Activity activity) {
        assertEquals("5.0", text(activity, R.id.txtW));
        assertEquals("W", unit(activity, R.id.chlP));
        assertEquals("418600.0", text(activity, R.id.txtP)); // 5 · 4186 · 20 W
        assertTrue(((RadioButton) activity.findViewById(R.id.rbW)).isChecked());
        assertFalse(((RadioButton) activity.findViewById(R.id.rbQ)).isChecked());
        assertTrue(activity.findViewById(R.id.txtW).isEnabled());
        assertFalse(activity.findViewById(R.id.txtQ).isEnabled());
    }

    @Test
    public void theHundredthCalculationShowsTheCounterDialogOnce() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Writing TOTAL=98 before launch puts the hundredth calculation two presses away.
        try (OutputStream out = app.openFileOutput("counter.txt", Context.MODE_PRIVATE)) {
            out.write("TOTAL=98".getBytes());
        }
        FragmentActivity activity = (FragmentActivity) Screen.launch().get();
        menu(activity, "Calculation");
        // At a total of 99 no dialog has been shown yet.
        assertNull(ShadowDialog.getLatestDialog());
        menu(activity, "Calculation");
        assertEquals("Total number of calculations: 100", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screen.idle();
        assertFalse(dialog.isShowing());
        // The 101st calculation brings no new dialog: the latest dialog is still the closed one,
        // and no fragment tagged counter is left.
        menu(activity, "Calculation");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("counter"));
    }
}
