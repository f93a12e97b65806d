/*
 * Hosts the heat calculation and selection panels, either side by side or as pages of a ViewPager,
 * depending on isTablet. createFragments makes both children and links the selection to the
 * calculation; findFragments builds the container view and, on tablets, takes the children from
 * the layout.
 */
package com.quarovio.android.heat.fragments;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarovio.android.fragments.CalculatorFragment;
import com.quarovio.android.fragments.MyPagerAdapter;
import com.quarovio.android.heat.R;

public class HeatCalculatorFragment extends CalculatorFragment {
    /**
     * Kept while this fragment lives. It is detached from its old parent before it is replaced.
     */
    private View view;

    @Override
    public void createFragments() {
        calculation = HeatCalculationFragment.init();
        selection = HeatSelectionFragment.init();
        selection.setCalculation(calculation);
    }

    @Override
    public View findFragments(LayoutInflater inflater, ViewGroup container) {
        // A view still attached to a parent cannot be added to another, so the kept view is
        // detached before it is replaced or returned again.
        if(view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if(parent != null) {
                parent.removeView(view);
            }
        }
        if(isTablet) {
            try {
                view = inflater.inflate(R.layout.fragment_calculator, container, false);
            } catch(InflateException ie) {
                // The exception is only logged; view then keeps its earlier value.
                Log.d("*** Inflate exception in Heat Calculator ****", " Exception!!! " + ie.toString());
            }
            // The layout's own child fragments replace those from createFragments and are linked
            // again.
            calculation = (HeatCalculationFragment) getChildFragmentManager().findFragmentById(R.id.calculation_frag);
            selection = (HeatSelectionFragment) getChildFragmentManager().findFragmentById(R.id.selection_frag);
            selection.setCalculation(calculation);
        } else {
            view = inflater.inflate(R.layout.fragment_view_pager, container, false);

            ViewPager pager = (ViewPager)view.findViewById(R.id.pager);
            pagerAdapter = (MyPagerAdapter) buildAdapter();
            pager.setAdapter(pagerAdapter);
            // Keeps two pages on each side of the current one alive, so the panels survive
            // swiping.
            pager.setOffscreenPageLimit(2);
        }
        return view;

    }
}
