/*
 * Lets a selection source receive the observer it reports choices to.
 */
package com.quarovio.android.fragments.interfaces;

public interface SelectionSubject {
    public void setCalculation(CalculationObserver calculator);

}
