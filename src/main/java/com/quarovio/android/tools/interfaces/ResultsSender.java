/*
 * Contract with one method that sends results and returns nothing.
 */
package com.quarovio.android.tools.interfaces;

public interface ResultsSender {
    public void sendResults();
}
