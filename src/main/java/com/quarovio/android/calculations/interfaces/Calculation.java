/*
 * Declares one no-argument action that runs a calculation in place.
 */
package com.quarovio.android.calculations.interfaces;

public interface Calculation {
    void calculate();
}
