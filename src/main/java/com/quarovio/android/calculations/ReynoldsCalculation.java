/*
 * Declares the same quantity holders and input controls as HeatCalculation, but private, and its
 * calculate reads and writes none of them.
 */
package com.quarovio.android.calculations;

import com.quarovio.android.calculations.interfaces.Calculation;
import com.quarovio.android.tools.FVinputer;
import com.quarovio.android.tools.FisVal;

public class ReynoldsCalculation implements Calculation {

	private FisVal flowRate;
    private FisVal massFlow;
    private FisVal density;
    private FisVal power;
    private FisVal specHeat;
    private FisVal tempDifference;
    private FisVal temperature1;
    private FisVal temperature2;

    private FVinputer fviFlowRate;
    private FVinputer fviMassFlow;
    private FVinputer fviDensity;
    private FVinputer fviPower;
    private FVinputer fviSpecHeat;
    private FVinputer fviTempDifference;
    private FVinputer fviTemperature1;
    private FVinputer fviTemperature2;

	
	@Override
	public void calculate() {
	}

}
