/*
 * Runs HeatCalculation without an activity. Each quantity is a FisVal built from the units.xml
 * asset and paired with an FVinputer over fresh views, and these are assigned straight to the
 * calculation's fields. Which quantities are entered is then switched through the inputers'
 * isToInput, and values are typed through setValueText before calculate() runs. The cases and
 * numbers repeat those of the screen, so the calculation and the screen are held to the same
 * results.
 */
package com.quarovio.android.heat;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.quarovio.android.calculations.HeatCalculation;
import com.quarovio.android.tools.FVinputer;
import com.quarovio.android.tools.FisVal;
import com.quarovio.android.tools.builders.FVinputerBuilder;
import com.quarovio.android.tools.builders.FisValBuilder;
import com.quarovio.android.xml.UnitsXMLParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 10: HeatCalculation computes as the screen does, once its fields are set. */
@RunWith(RobolectricTestRunner.class)
public class HeatCalculationTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final HeatCalculation calculation = new HeatCalculation();

    /**
     * The unit is an index into the section's unit list, passed as text. Only symbols starting
     * with t (t1, t2) are flagged as temperatures, so Δt converts as a difference by coefficient,
     * the way RulesTest checks.
     */
    private FisVal quantity(String section, String symbol, int unit, double value, boolean entered) throws Exception {
        return new FisValBuilder()
                .setType(FisVal.Type.NORMAL)
                .setUnits(UnitsXMLParser.parse(context.getAssets().open("units.xml"), section))
                .setSymbol(symbol)
                .setUnit(String.valueOf(unit))
                .setValue(value)
                .setEnabled(entered)
                .isTemperature(symbol.startsWith("t"))
                .setView(new LinearLayout(context))
                .build();
    }

    /**
     * Each inputer gets its own EditText and Spinner, and setInitialValues runs once per inputer
     * before any case uses it.
     */
    private FVinputer inputer(FisVal fisVal) {
        FVinputer inputer = new FVinputerBuilder().setFisVal(fisVal).setEditText(new EditText(context))
                .setSpinner(new Spinner(context)).setView(new LinearLayout(context)).build();
        inputer.setInitialValues();
        return inputer;
    }

    /** The screen's defaults and units: Q in m³/h, c in kJ/(kg·K), temperatures in °C, P in kW. */
    @Before
    public void setFields() throws Exception {
        // Unit indexes and entered flags mirror the screen's start. Q's index 1 is m³/h, which
        // RulesTest checks. Q, ρ, c, Δt and t1 are entered, while W, t2 and P start at 0 and are
        // to be calculated.
        calculation.flowRate = quantity("volumeFlow", "Q", 1, 36, true);
        calculation.massFlow = quantity("massFlow", "W", 0, 0, false);
        calculation.density = quantity("density", "ρ", 0, 1000, true);
        calculation.specHeat = quantity("heatingValueMass", "c", 1, 4.186, true);
        calculation.tempDifference = quantity("temperature", "Δt", 0, 10, true);
        calculation.temperature1 = quantity("temperature", "t1", 0, 80, true);
        calculation.temperature2 = quantity("temperature", "t2", 0, 0, false);
        calculation.power = quantity("power", "P", 1, 0, false);
        calculation.fviFlowRate = inputer(calculation.flowRate);
        calculation.fviMassFlow = inputer(calculation.massFlow);
        calculation.fviDensity = inputer(calculation.density);
        calculation.fviSpecHeat = inputer(calculation.specHeat);
        calculation.fviTempDifference = inputer(calculation.tempDifference);
        calculation.fviTemperature1 = inputer(calculation.temperature1);
        calculation.fviTemperature2 = inputer(calculation.temperature2);
        calculation.fviPower = inputer(calculation.power);
    }

    @Test
    public void volumeFlowAndTemperatureDifferenceEntered() {
        // 36 m³/h at 1000 kg/m³ gives 10 kg/s; P = 10 · 4.186 kJ/(kg·K) · 10 K = 418.6 kW; t2 = 80
        // − 10 = 70 °C.
        calculation.calculate();
        assertEquals(10.0, calculation.massFlow.getValue(), 0);
        assertEquals(418.6, calculation.power.getValue(), 0);
        assertEquals(70.0, calculation.temperature2.getValue(), 0);
    }

    @Test
    public void massFlowOrPowerEnteredWithOutletTemperature() {
        // Switching the entered pair takes both sides: Q and Δt are turned off and W and t2 turned
        // on, the same choice as ticking rbW and rbT2 on screen.
        calculation.fviFlowRate.isToInput(false);
        calculation.fviTempDifference.isToInput(false);
        calculation.fviMassFlow.isToInput(true);
        calculation.fviTemperature2.isToInput(true);
        calculation.fviMassFlow.setValueText("2");
        calculation.fviTemperature2.setValueText("50");
        calculation.calculate();
        // Δt = 80 − 50 = 30; Q = 2 kg/s / 1000 kg/m³ = 0.002 m³/s = 7.2 m³/h; P = 2 · 4.186 · 30 =
        // 251.16 kW.
        assertEquals(30.0, calculation.tempDifference.getValue(), 0);
        assertEquals(7.2, calculation.flowRate.getValue(), 0);
        assertEquals(251.16, calculation.power.getValue(), 0);

        // Now P is entered with t2 at 60, so W = 83.72 / (4.186 · 20) = 1 kg/s and Q = 3.6 m³/h.
        // The asserts use a zero delta, so the results must come out as exactly these doubles.
        calculation.fviMassFlow.isToInput(false);
        calculation.fviPower.isToInput(true);
        calculation.fviPower.setValueText("83.72");
        calculation.fviTemperature2.setValueText("60");
        calculation.calculate();
        assertEquals(1.0, calculation.massFlow.getValue(), 0);
        assertEquals(3.6, calculation.flowRate.getValue(), 0);
    }
}
