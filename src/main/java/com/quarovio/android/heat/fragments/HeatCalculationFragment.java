/*
 * Heat energy calculation screen that holds eight quantities, each as a FisVal paired with an
 * FVinputer that ties it to an EditText and a unit Spinner. onCreateView inflates the layout, then
 * builds the values, and only after them the inputers, because each inputer is given a value field
 * that must already exist. setCalculation flags which quantities the user supplies by switching
 * the matching inputer. calculate reads every inputer's SI value, settles the temperature pair
 * first, and then derives whichever of flow, mass flow and power were not flagged.
 */
package com.quarovio.android.heat.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.quarovio.android.calculations.Flow;
import com.quarovio.android.calculations.HeatPower;
import com.quarovio.android.calculations.MassFlow;
import com.quarovio.android.fragments.CalculationFragment;
import com.quarovio.android.fragments.SelectionFragment;
import com.quarovio.android.heat.R;
import com.quarovio.android.tools.FVinputer;
import com.quarovio.android.tools.FisVal;
import com.quarovio.android.tools.builders.FVinputerBuilder;
import com.quarovio.android.tools.builders.FisValBuilder;

import java.util.Arrays;
import java.util.List;

public class HeatCalculationFragment extends CalculationFragment {

    /**
     * Each quantity has a FisVal holding its data and an FVinputer bound to its widgets; all eight
     * pairs below follow this pattern.
     */
    private FisVal flowRate;
    private FVinputer fviFlowRate;

    private FisVal massFlow;
    private FVinputer fviMassFlow;

    private FisVal density;
    private FVinputer fviDensity;

    private FisVal specHeat;
    private FVinputer fviSpecHeat;

    private FisVal tempDifference;
    private FVinputer fviTempDifference;

    private FisVal temperature1;
    private FVinputer fviTemperature1;

    private FisVal temperature2;
    private FVinputer fviTemperature2;

    private FisVal power;
    private FVinputer fviPower;



    /**
     * Static factory used by HeatCalculatorFragment.createFragments; it takes no arguments, and
     * the fields are only filled once onCreateView runs.
     */
    public static HeatCalculationFragment init() {
        return new HeatCalculationFragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // view must be assigned before the two builders below run, as both reach widgets and
        // resources through it.
        view = inflater.inflate(R.layout.fragment_heat_calculator, container, false);
        // Values come first: createFVinputers passes each FisVal field to its builder and would
        // hand it null if called earlier.
        createFisVals();
        createFVinputers();
        return view;
    }

    @Override
    protected void createFVinputers() {
        // Each inputer binds a value to the text field and spinner with matching ids, e.g. txtQ
        // and chlQ for volume flow, or txtRo and chlRo for density.
        fviFlowRate = new FVinputerBuilder()
                .setFisVal(flowRate)
                .setEditText((EditText) view.findViewById(R.id.txtQ))
                .setSpinner((Spinner) view.findViewById(R.id.chlQ))
                .setView(view)
                .build();

        fviMassFlow = new FVinputerBuilder()
                .setFisVal(massFlow)
                .setEditText((EditText) view.findViewById(R.id.txtW))
                .setSpinner((Spinner) view.findViewById(R.id.chlW))
                .setView(view)
                .build();

        fviDensity = new FVinputerBuilder()
                .setFisVal(density)
                .setEditText((EditText) view.findViewById(R.id.txtRo))
                .setSpinner((Spinner) view.findViewById(R.id.chlRo))
                .setView(view)
                .build();

        fviSpecHeat = new FVinputerBuilder()
                .setFisVal(specHeat)
                .setEditText((EditText) view.findViewById(R.id.txtC))
                .setSpinner((Spinner) view.findViewById(R.id.chlC))
                .setView(view)
                .build();

        fviTempDifference = new FVinputerBuilder()
                .setFisVal(tempDifference)
                .setEditText((EditText) view.findViewById(R.id.txtT))
                .setSpinner((Spinner) view.findViewById(R.id.chlT))
                .setView(view)
                .build();

        fviTemperature1 = new FVinputerBuilder()
                .setFisVal(temperature1)
                .setEditText((EditText) view.findViewById(R.id.txtT1))
                .setSpinner((Spinner) view.findViewById(R.id.chlT1))
                .setView(view)
                .build();

        fviTemperature2 = new FVinputerBuilder()
                .setFisVal(temperature2)
                .setEditText((EditText) view.findViewById(R.id.txtT2))
                .setSpinner((Spinner) view.findViewById(R.id.chlT2))
                .setView(view)
                .build();

        fviPower = new FVinputerBuilder()
                .setFisVal(power)
                .setEditText((EditText) view.findViewById(R.id.txtP))
                .setSpinner((Spinner) view.findViewById(R.id.chlP))
                .setView(view)
                .build();

        fvInputers = Arrays.asList(fviFlowRate, fviMassFlow, fviDensity, fviSpecHeat, fviTempDifference, fviTemperature1,
                fviTemperature2, fviPower);

        // Initial values are set only once all eight inputers exist.
        for(FVinputer fvi: fvInputers) {
            fvi.setInitialValues();
        }
    }

    @Override
    protected void createFisVals() {
        // Each value reads symbol, name, unit, default value and enabled flag from string
        // resources sharing one suffix. Double.parseDouble throws NumberFormatException on a
        // non-numeric default, and Boolean.parseBoolean gives false for any text other than "true"
        // in any letter case.
        flowRate = new FisValBuilder()
                .setType(FisVal.Type.NORMAL)
                .setUnits(readUnits("volumeFlow"))
                .setSymbol(view.getResources().getString(R.string.symbolQ))
                .setName(view.getResources().getString(R.string.nameQ))
                .setUnit(view.getResources().getString(R.string.unitQ))
                .setValue(Double.parseDouble(view.getResources().getString(R.string.valueQ)))
                .setEnabled(Boolean.parseBoolean(view.getResources().getString(R.string.enabledQ)))
                .setView(view)
                .build();

        massFlow = new FisValBuilder()
                .setType(FisVal.Type.NORMAL)
                .setUnits(readUnits("massFlow"))
                .setSymbol(view.getResources().getString(R.string.symbolW))
                .setName(view.getResources().getString(R.string.nameW))
                .setUnit(view.getResources().getString(R.string.unitW))
                .setValue(Double.parseDouble(view.getResources().getString(R.string.valueW)))
                .setEnabled(Boolean.parseBoolean(view.getResources().getString(R.string.enabledW)))
                .setView(view)
                .build();

        density = new FisValBuilder()
                .setType(FisVal.Type.NORMAL)
                .setUnits(readUnits("density"))
                .setSymbol(view.getResources().getString(R.string.symbolRo))
                .setName(view.getResources().getString(R.string.nameRo))
                .setUnit(view.getResources().getString(R.string.unitRo))
                .setValue(Double.parseDouble(view.getResources().getString(R.string.valueRo)))
                .setEnabled(Boolean.parseBoolean(view.getResources().getString(R.string.enabledRo)))
                .setView(view)
                .build();

        // Specific heat takes its unit list from the "heatingValueMass" group.
        specHeat = new FisValBuilder()
                .setType(FisVal.Type.NORMAL)
                .setUnits(readUnits("heatingValueMass"))
                .setSymbol(view.getResources().getString(R.string.symbolC))
                .setName(view.getResources().getString(R.string.nameC))
                .setUnit(view.getResources().getString(R.string.unitC))
                .setValue(Double.parseDouble(view.getResources().getString(R.string.valueC)))
                .setEnabled(Boolean.parseBoolean(view.getResources().getString(R.string.enabledC)))
                .setView(view)
                .build();

        // The difference uses the temperature unit list but, unlike T1 and T2, is not marked with
        // isTemperature(true).
        tempDifference = new FisValBuilder()
                .setType(FisVal.Type.NORMAL)
                .setUnits(readUnits("temperature"))
                .setSymbol(view.getResources().getString(R.string.symbolT))
                .setName(view.getResources().getString(R.string.nameT))
                .setUnit(view.getResources().getString(R.string.unitT))
                .setValue(Double.parseDouble(view.getResources().getString(R.string.valueT)))
                .setEnabled(Boolean.parseBoolean(view.getResources().getString(R.string.enabledT)))
                .setView(view)
                .build();

        temperature1 = new FisValBuilder()
                .setType(FisVal.Type.NORMAL)
                .setUnits(readUnits("temperature"))
                .setSymbol(view.getResources().getString(R.string.symbolT1))
                .setName(view.getResources().getString(R.string.nameT1))
                .setUnit(view.getResources().getString(R.string.unitT1))
                .setValue(Double.parseDouble(view.getResources().getString(R.string.valueT1)))
                .setEnabled(Boolean.parseBoolean(view.getResources().getString(R.string.enabledT1)))
                .setView(view)
                .isTemperature(true)
                .build();

        temperature2 = new FisValBuilder()
                .setType(FisVal.Type.NORMAL)
                .setUnits(readUnits("temperature"))
                .setSymbol(view.getResources().getString(R.string.symbolT2))
                .setName(view.getResources().getString(R.string.nameT2))
                .setUnit(view.getResources().getString(R.string.unitT2))
                .setValue(Double.parseDouble(view.getResources().getString(R.string.valueT2)))
                .setEnabled(Boolean.parseBoolean(view.getResources().getString(R.string.enabledT2)))
                .setView(view)
                .isTemperature(true)
                .build();

        power = new FisValBuilder()
                .setType(FisVal.Type.NORMAL)
                .setUnits(readUnits("power"))
                .setSymbol(view.getResources().getString(R.string.symbolP))
                .setName(view.getResources().getString(R.string.nameP))
                .setUnit(view.getResources().getString(R.string.unitP))
                .setValue(Double.parseDouble(view.getResources().getString(R.string.valueP)))
                .setEnabled(Boolean.parseBoolean(view.getResources().getString(R.string.enabledP)))
                .setView(view)
                .build();


        // fisVals holds the same eight values in its own order, different from fvInputers, and is
        // what getFisVals returns.
        fisVals = Arrays.asList(power, flowRate, massFlow, temperature1, temperature2, tempDifference, density, specHeat);
    }

    @Override
    public void setCalculation(SelectionFragment.ToInput toInput, boolean enabled) {
        // Only the five quantities with a radio button are routed. Any other ToInput value hits
        // default and changes nothing, and there is no case for density, specific heat or T1,
        // which calculate always reads as given.
        switch (toInput) {
            case VOLUME_FLOW:
                fviFlowRate.isToInput(enabled);
                break;
            case MASS_FLOW:
                fviMassFlow.isToInput(enabled);
                break;
            case POWER:
                fviPower.isToInput(enabled);
                break;
            case TEMPDIFFERENCE:
                fviTempDifference.isToInput(enabled);
                break;
            case TEMP2:
                fviTemperature2.isToInput(enabled);
                break;
            default:
                break;
        }
    }

    @Override
    public void calculate() {

        // All eight SI values are read up front; the branches below overwrite deltat, q, w and p
        // locally, so later formulas use the freshly derived numbers.
        double q = fviFlowRate.getSIValue();
        double w = fviMassFlow.getSIValue();
        double rho = fviDensity.getSIValue();
        double p = fviPower.getSIValue();
        double c = fviSpecHeat.getSIValue();
        double deltat = fviTempDifference.getSIValue();
        double t1 = fviTemperature1.getSIValue();
        // Temperatures are settled before flows so the power formulas get a current deltat. With
        // the difference flagged, T2 is written as t1 - deltat (t1 = 80, deltat = 20 gives 60) and
        // deltat stays as entered; with T2 flagged, deltat is derived instead.
        double t2 = fviTemperature2.getSIValue();

        // calculate full delta t
        if (tempDifference.isToInput()) {
            // calculate t2 from delta t
            fviTemperature2.setText(t1 - deltat);

        } else if (temperature2.isToInput()) {
            // calc delta t with valid values for t1 & t2
            deltat = Math.abs(t1 - t2);
            // Math.abs makes the order of the two temperatures irrelevant: t1 = 80, t2 = 60 and
            // the reverse both give deltat = 20, the value the power formulas then use.
            fviTempDifference.setText(deltat);
        }

        // At most one branch runs, tested in the order volume flow, mass flow, power. The flagged
        // quantity is read as given and the other two are derived from it; with none flagged,
        // nothing is written.
        if (flowRate.isToInput()) {
            // calculate mass flow
            w = MassFlow.massFlowFromVolume(q, rho);
            // calculate power flow
            p = HeatPower.heatPower(w, c, deltat);

            // Only the two derived fields are written back; the flagged volume flow field is not
            // touched.
            fviMassFlow.setText(w);
            fviPower.setText(p);

        } else if (massFlow.isToInput()) {
            // calculate volume flow
            q = Flow.ratio(w, rho);
            // calculate power flow
            p = HeatPower.heatPower(w, c, deltat);

            // Mass flow is the given value in this branch, so only the flow and power fields are
            // updated.
            fviFlowRate.setText(q);
            fviPower.setText(p);

        } else if (power.isToInput()) {
            // calculate mass flow
            w = MassFlow.massFlowFromPower(p, c, deltat);
            // calculate volume flow
            q = Flow.ratio(w, rho);

            // Power is given here: mass flow comes from p, c and deltat, and the volume flow then
            // comes from that mass flow and rho.
            fviMassFlow.setText(w);
            fviFlowRate.setText(q);
        }
    }

    @Override
    public List<FisVal> getFisVals() {
        // Returns the list assigned in createFisVals, ordered power, flow, mass flow, T1, T2,
        // difference, density, specific heat.
        return fisVals;
    }
}
