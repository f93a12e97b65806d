/*
 * Radio-button panel that picks which heat quantities the user supplies. createRadioButtons looks
 * up five buttons in the view kept by onCreateView, so it must run after that. Each button's
 * listener passes its ToInput and checked state through setCalculation to the observer from
 * getCalculation().
 */
package com.quarovio.android.heat.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.quarovio.android.fragments.SelectionFragment;
import com.quarovio.android.heat.R;

import java.util.Arrays;

public class HeatSelectionFragment extends SelectionFragment {
    private View view;

    // Radiobuttons
    private RadioButton rbQ;
    private RadioButton rbW;
    private RadioButton rbDt;
    private RadioButton rbP;
    private RadioButton rbT2;


    public static HeatSelectionFragment init() {
        return new HeatSelectionFragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_heat_selection, container, false);
        return view;
    }

    @Override
    public void createRadioButtons() {
        rbQ = (RadioButton) view.findViewById(R.id.rbQ);
        rbW = (RadioButton) view.findViewById(R.id.rbW);
        rbP = (RadioButton) view.findViewById(R.id.rbP);
        // The difference button is looked up by the id rbT and reports TEMPDIFFERENCE.
        rbDt = (RadioButton) view.findViewById(R.id.rbT);
        rbT2 = (RadioButton) view.findViewById(R.id.rbT2);
        // The listener fires on both check and uncheck, so a button turning off sends enabled
        // false and the calculation clears that flag.
        rbQ.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setCalculation(ToInput.VOLUME_FLOW, isChecked);
            }
        });
        rbW.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setCalculation(ToInput.MASS_FLOW, isChecked);
            }
        });
        rbP.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setCalculation(ToInput.POWER, isChecked);
            }
        });
        rbDt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setCalculation(ToInput.TEMPDIFFERENCE, isChecked);
            }
        });
        rbT2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setCalculation(ToInput.TEMP2, isChecked);
            }
        });
        // radioButtons holds the five buttons in Q, W, difference, P, T2 order, which differs from
        // the order they are looked up.
        radioButtons = Arrays.asList(rbQ, rbW, rbDt, rbP, rbT2);
    }

    @Override
    public void setCalculation(ToInput toInput, boolean enabled) {
        // This overload forwards to the observer returned by getCalculation(). The other
        // setCalculation, taking a CalculationObserver, is what HeatCalculatorFragment calls to
        // link the two fragments.
        getCalculation().setCalculation(toInput, enabled);
    }
}
