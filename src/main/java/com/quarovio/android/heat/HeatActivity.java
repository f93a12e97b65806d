/*
 * Sets up the heat energy calculator screen. It reuses or adds the HeatCalculatorFragment, then
 * sets the screen title and the help page file.
 */
package com.quarovio.android.heat;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.quarovio.android.activities.MainActivity;
import com.quarovio.android.fragments.Help;
import com.quarovio.android.heat.fragments.HeatCalculatorFragment;
import com.quarovio.android.heat.R;

public class HeatActivity extends MainActivity {
    @Override
    protected void createCalculator(Bundle savedInstanceState, Help help) {
        FragmentTransaction ft;
        ft = getSupportFragmentManager().beginTransaction();
        // After a restore the fragment manager already holds the fragment, so it is fetched from
        // the saved bundle under "calculator" instead of being added a second time.
        if (savedInstanceState != null) {
            // in case the fragment has been released, reload it
            calculator = (HeatCalculatorFragment) getSupportFragmentManager().getFragment(savedInstanceState, "calculator");
        } else {
            calculator = new HeatCalculatorFragment();
            ft.add(R.id.fragment_container, calculator, "calculator").commit();
        }
        setCalculatorName("Heat energy calculator");
        help.setHelpFileName("heatHelp.html");
    }
}
