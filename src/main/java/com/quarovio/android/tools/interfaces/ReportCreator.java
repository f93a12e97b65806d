/*
 * Contract for turning a list of FisVal values into report text.
 */
package com.quarovio.android.tools.interfaces;

import com.quarovio.android.tools.FisVal;

import java.util.List;

public interface ReportCreator {
    public String createReport(List<FisVal> fisVals);
}
