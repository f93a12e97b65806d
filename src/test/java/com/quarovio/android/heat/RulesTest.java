/*
 * Checks the pieces the screen's calculations rest on, with no activity. These are the units.xml
 * asset parsed per section, FisVal turning typed text into SI values, temperature offsets as
 * against differences, and CalculationCounter's saved total. Each FisVal here starts at unit index
 * 0 and switches units with setUnit.
 */
package com.quarovio.android.heat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.LinearLayout;

import com.quarovio.android.tools.CalculationCounter;
import com.quarovio.android.tools.FisVal;
import com.quarovio.android.tools.Unit;
import com.quarovio.android.tools.builders.FisValBuilder;
import com.quarovio.android.xml.UnitsXMLParser;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the calculation jobs rest on: units, input parsing, temperatures, the counter. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Parses the whole asset on every call and returns only the named section's units.
     */
    private List<Unit> units(String section) throws Exception {
        return UnitsXMLParser.parse(context.getAssets().open("units.xml"), section);
    }

    private FisVal value(String section, boolean temperature) throws Exception {
        return new FisValBuilder().setType(FisVal.Type.NORMAL).setUnits(units(section)).setSymbol("x")
                .setUnit("0").isTemperature(temperature).setView(new LinearLayout(context)).build();
    }

    @Test
    public void unitsXmlHasEverySectionAndNothingElse() throws Exception {
        // Each section the calculation uses must list at least two units.
        for (String section : new String[] {"volumeFlow", "massFlow", "density", "heatingValueMass", "temperature", "power"}) {
            assertTrue(section, units(section).size() > 1);
        }
        Unit hour = units("volumeFlow").get(1);
        assertEquals("m³/h", hour.symbol);
        assertEquals(1 / 3600.0, hour.coeff, 1e-15);
        assertEquals(Unit.UnitSystem.SI, hour.system);
        // An unknown section gives an empty list, while a truncated document gives null.
        assertEquals(0, units("pressure").size());
        assertNull(UnitsXMLParser.parse(new ByteArrayInputStream("<units><density>".getBytes()), "density"));
    }

    @Test
    public void typedInputIsNormalised() throws Exception {
        // Density's unit 0 leaves values unchanged, so these asserts see the parsing alone. They
        // cover a decimal comma, a leading dot, a dot before an exponent, a negative exponent, and
        // blank text read as 0.
        FisVal value = value("density", false);
        assertEquals(1.5, value.getSIValue("1,5"), 0);
        assertEquals(0.5, value.getSIValue(".5"), 0);
        assertEquals(1000, value.getSIValue("1.e3"), 0);
        assertEquals(0.002, value.getSIValue("2e-3"), 0);
        assertEquals(0, value.getSIValue(" "), 0);
    }

    @Test
    public void temperaturesConvertByTheirUnitsLastLetter() throws Exception {
        FisVal t = value("temperature", true); // °C, K, °F
        // °C adds exactly 273 under the zero delta: 25 → 298 and −10 → 263.
        assertEquals(298, t.getSIValue("25"), 0);
        assertEquals(263, t.getSIValue("-10"), 0);
        t.setUnit(1);
        assertEquals(300, t.getSIValue("300"), 0);
        // °F: (212 − 32) · 5/9 + 273 = 373, and converting 273 K back gives 32 °F.
        t.setUnit(2);
        assertEquals(373, t.getSIValue("212"), 1e-4);
        t.setValueFromSI(273);
        assertEquals(32, t.getValue(), 1e-4);
        // A temperature difference is no temperature: °F differences go by the coefficient.
        FisVal difference = value("temperature", false);
        // Without the temperature flag, 18 in °F is only scaled: 18 · 5/9 = 10, with no offset.
        difference.setUnit(2);
        assertEquals(10, difference.getSIValue("18"), 1e-9);
    }

    @Test
    public void counterAddsOneToTheSavedTotal() throws Exception {
        // With no saved file yet, the first call returns 1.
        CalculationCounter counter = new CalculationCounter(context, "count.txt");
        assertEquals(1, counter.increaseTotal());
        assertEquals(2, counter.increaseTotal());
        try (OutputStream out = context.openFileOutput("count.txt", Context.MODE_PRIVATE)) {
            out.write("TOTAL=41".getBytes());
        }
        // After the file is overwritten with 41, the next call returns 42, which shows each
        // increase reads the saved total rather than a count kept in memory.
        assertEquals(42, counter.increaseTotal());
    }
}
