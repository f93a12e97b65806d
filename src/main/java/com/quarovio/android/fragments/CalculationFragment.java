/*
 * Base fragment for one calculation screen. Subclasses build the input fields and the value lists
 * and implement calculate, which performCalculation makes public. The list that getFVinputers
 * returns is written to the private preference file named by values_key on every pause and read
 * back on every resume, so field input outlives the fragment's view.
 */
package com.quarovio.android.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.quarovio.android.R;
import com.quarovio.android.fragments.interfaces.CalculationObserver;
import com.quarovio.android.tools.FVinputer;
import com.quarovio.android.tools.FisVal;
import com.quarovio.android.tools.SaveLoadPreferences;
import com.quarovio.android.tools.Unit;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public abstract class CalculationFragment extends Fragment implements CalculationObserver {
    /**
     * The computed values; createReport in the pager adapter hands getFisVals to a report creator.
     */
    public List<FisVal> fisVals;
    /**
     * The input fields whose contents onPause saves and onResume restores.
     */
    public List<FVinputer> fvInputers;
    protected View view;

    protected abstract void createFVinputers();

    protected abstract void createFisVals();

    protected abstract void calculate();

    public void performCalculation(){
        calculate();
    }

    public abstract List<FisVal> getFisVals();

    public List<FVinputer> getFVinputers(){
        return fvInputers;
    }

    /**
     * Opens units.xml from the app assets and lets FisVal.readUnits pick the units listed for
     * typeName. If the asset cannot be opened, the error is only logged and null is passed on to
     * FisVal.readUnits.
     */
    protected List<Unit> readUnits(String typeName) {
        InputStream units = null;
        try {
            units = getActivity().getAssets().open("units.xml");
        } catch (IOException e) {
            Log.d("IOException","Can't open xml file with units");
        }
        return FisVal.readUnits(units, typeName);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both lifecycle methods use the same preference file, so whatever is saved here is what
        // onResume loads.
        SharedPreferences sharedPref = getActivity().getSharedPreferences(getString(R.string.values_key),Context.MODE_PRIVATE);
        SaveLoadPreferences.savePrefs(getFVinputers(),sharedPref);
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPref = getActivity().getSharedPreferences(getString(R.string.values_key),Context.MODE_PRIVATE);
        SaveLoadPreferences.loadPrefs(getFVinputers(), sharedPref);
    }

}
