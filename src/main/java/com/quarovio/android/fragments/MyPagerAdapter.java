/*
 * Pager adapter with two pages: page 0 holds the calculation fragment and page 1 the selection
 * fragment. registeredFragments maps each position to a fragment. setFragments seeds the map,
 * getItem serves from it, and instantiateItem replaces entries with whatever the fragment manager
 * returns, including restored fragments. After each instantiation, instantiateItem links the
 * selection page to the calculation page as its observer. calculate and createReport cast page 0
 * to CalculationFragment, so that page must be registered.
 */
package com.quarovio.android.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.quarovio.android.R;
import com.quarovio.android.fragments.interfaces.CalculationObserver;
import com.quarovio.android.fragments.interfaces.SelectionSubject;
import com.quarovio.android.tools.interfaces.ReportCreator;

public class MyPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    /**
     * Keyed by page position; entries come and go with instantiateItem and destroyItem.
     */
    SparseArray<Fragment> registeredFragments = new SparseArray<>();
    private FragmentManager fragmentManager;
    private CalculationObserver calculation;
    private SelectionSubject selection;

    public MyPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.fragmentManager=fm;
        this.context = context;
    }

    public void setFragments(CalculationFragment calculation,SelectionFragment selection){
        registeredFragments.put(0, calculation);
        registeredFragments.put(1, selection);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 1 falls back to page 0, though getCount limits positions to 0
        // and 1.
        switch (position) {
            case 0:
                return getRegisteredFragment(0);
            case 1:
                return getRegisteredFragment(1);
            default:
                return getRegisteredFragment(0);
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions other than 0 and 1 have no title and return null.
        switch (position) {
            case 0:
                return context.getResources().getString(R.string.title_calculator);
            case 1:
                return context.getResources().getString(R.string.title_input);
        }
        return null;
    }

    public void calculate(){
        ((CalculationFragment) getRegisteredFragment(0)).performCalculation();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass returns the fragment already held by the manager under its page tag, and
        // calls getItem only when it holds none.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);


        // Relinking after every instantiation keeps the selection page's observer pointed at the
        // current page-0 fragment when either fragment is replaced. Position 1 must hold a
        // SelectionSubject here, or setCalculation is called on null.
        calculation =(CalculationObserver) getRegisteredFragment(0);
        selection = (SelectionSubject) getRegisteredFragment(1);
        selection.setCalculation(calculation);

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Until the page is instantiated again, getRegisteredFragment returns null for this
        // position.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }

    /**
     * Looks for the fragment the manager tagged for this page; if none exists, getItem returns the
     * registered one, which may be null.
     */
    public Fragment getActiveFragment(ViewPager container, int position) {
        String name = makeFragmentName(container.getId(), position);
        Fragment fragment=fragmentManager.findFragmentByTag(name);
        if(fragment==null){
            return getItem(position);
        } else{
            return fragment;
        }
    }

    /**
     * Builds the same tag format the pager uses for its pages, for example view id 42 and index 1
     * give "android:switcher:42:1".
     */
    private String makeFragmentName(int viewId, int index) {
        return "android:switcher:" + viewId + ":" + index;
    }


    /**
     * Passes page 0's values to the creator and returns its text unchanged.
     */
    public String createReport (ReportCreator creator){
        return creator.createReport(((CalculationFragment) getRegisteredFragment(0)).getFisVals());
    }
}
