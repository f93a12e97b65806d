/*
 * Base fragment hosting a calculation page and a selection page. On phones it creates both child
 * fragments in onCreate and can put them in a two-page adapter. Subclasses supply the layout
 * through findFragments. The options menu gets a calculate item, and calculate runs the
 * calculation fragment's performCalculation.
 */
package com.quarovio.android.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarovio.android.R;
import com.quarovio.android.tools.CalculateMenuItem;

public abstract class CalculatorFragment extends Fragment {
    public boolean isTablet;
    public CalculationFragment calculation;
    public SelectionFragment selection;

    public MyPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only phones create the child fragments here; on tablets this step is skipped.
        isTablet=(getResources().getBoolean(R.bool.isTablet));
        if(!isTablet){
            createFragments();
        }
        // Without this call the framework does not call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    public abstract void createFragments();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return findFragments(inflater, container);
    }

    public abstract View findFragments(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        CalculateMenuItem menuItem= new CalculateMenuItem();
        menuItem.createMenuItem(menu);

    }

    /**
     * Places calculation at page 0 and selection at page 1, so both must already be created. The
     * adapter is only returned; pagerAdapter is not assigned here.
     */
    protected PagerAdapter buildAdapter() {
        MyPagerAdapter adapter = new MyPagerAdapter(getActivity(), getChildFragmentManager());
        adapter.setFragments(calculation,selection);
        return adapter;
    }

    public MyPagerAdapter getPager(){
        return pagerAdapter;
    }

    /**
     * Calls straight through to the calculation fragment, so calculation must be set first or this
     * throws NullPointerException.
     */
    public void calculate(){
        calculation.performCalculation();
    }

    public CalculationFragment getCalculationFragment (){
        return calculation;
    }

}
