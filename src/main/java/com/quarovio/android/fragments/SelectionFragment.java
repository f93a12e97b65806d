/*
 * Base fragment for choosing which quantity the user enters. ToInput lists the choices, and
 * subclasses build radioButtons and apply a choice through setCalculation(ToInput, boolean). The
 * fragment keeps the CalculationObserver the pager adapter links to it. The checked state of the
 * radio buttons is saved on pause and restored on resume, using the preference file named by
 * selected_key.
 */
package com.quarovio.android.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.quarovio.android.R;
import com.quarovio.android.fragments.interfaces.CalculationObserver;
import com.quarovio.android.fragments.interfaces.SelectionSubject;
import com.quarovio.android.tools.SaveLoadPreferences;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectionFragment extends Fragment implements SelectionSubject {
    public enum ToInput {
        VOLUME_FLOW,
        MASS_FLOW,
        POWER,
        TEMPDIFFERENCE,
        TEMP2,
        VELOCITY,
        KIN_VISCOSITY,
        DYN_VISCOSITY,
        DIAMETER,
    }

    private CalculationObserver calculation;
    /**
     * The buttons whose state is saved and loaded; createRadioButtons fills the list.
     */
    public List<RadioButton> radioButtons = new ArrayList<>();

    public abstract void createRadioButtons();

    /**
     * Subclasses decide how selecting or clearing a quantity changes the calculation; not to be
     * confused with the observer setter below.
     */
    public abstract void setCalculation(ToInput toInput, boolean isSelected);

    @Override
    public void setCalculation(CalculationObserver calculation){
        this.calculation=calculation;
    }

    public CalculationObserver getCalculation(){
        return calculation;
    }

    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences sharedPref = getActivity().getSharedPreferences(getString(R.string.selected_key),Context.MODE_PRIVATE);
        SaveLoadPreferences.saveSelected(radioButtons, sharedPref);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The buttons are built before loading, because loadSelected applies the saved states to
        // this list.
        createRadioButtons();
        SharedPreferences sharedPref = getActivity().getSharedPreferences(getString(R.string.selected_key),Context.MODE_PRIVATE);
        SaveLoadPreferences.loadSelected(radioButtons, sharedPref);

    }
}
