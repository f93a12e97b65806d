/*
 * Receives which quantity the user supplies and whether that choice is on.
 */
package com.quarovio.android.fragments.interfaces;

import com.quarovio.android.fragments.SelectionFragment;

public interface CalculationObserver {
    public void setCalculation(SelectionFragment.ToInput toInput, boolean enabled);
}
