/*
 * Solves a heat-flow balance in place: it reads all eight inputs as SI values, then fills in the
 * values derived from the quantity marked for input. First it settles the temperature pair, then
 * whichever of flow rate, mass flow or power is flagged gives the other two through Q*rho, m/rho
 * and m*cp*dT. Every FVinputer field must be assigned before calculate runs, and the flags read
 * are tempDifference, temperature2, flowRate, massFlow and power.
 */
package com.quarovio.android.calculations;

import com.quarovio.android.calculations.interfaces.Calculation;
import com.quarovio.android.tools.FVinputer;
import com.quarovio.android.tools.FisVal;

public class HeatCalculation implements Calculation{
    public FisVal flowRate;
    public FisVal massFlow;
    public FisVal density;
    public FisVal power;
    public FisVal specHeat;
    public FisVal tempDifference;
    public FisVal temperature1;
    public FisVal temperature2;

    public FVinputer fviFlowRate;
    public FVinputer fviMassFlow;
    public FVinputer fviDensity;
    public FVinputer fviPower;
    public FVinputer fviSpecHeat;
    public FVinputer fviTempDifference;
    public FVinputer fviTemperature1;
    public FVinputer fviTemperature2;

    @Override
    public void calculate() {
        double _flowRate = fviFlowRate.getSIValue();
        double _massFlow = fviMassFlow.getSIValue();
        double _density = fviDensity.getSIValue();
        double _power = fviPower.getSIValue();
        double _specHeat = fviSpecHeat.getSIValue();
        double _tempDifference = fviTempDifference.getSIValue();
        double _temperature1 = fviTemperature1.getSIValue();
        double _temperature2 = fviTemperature2.getSIValue();


        // The temperature step must come first, because the branches below use _tempDifference;
        // only the first flagged case in each chain runs.
        if (tempDifference.isToInput()){
            fviTemperature2.setText(_temperature1-_tempDifference);
        } else if (temperature2.isToInput()) {
            // Absolute value, so the order of the two temperatures does not matter: 80 and 60, or
            // 60 and 80, both give 20.
            _tempDifference=Math.abs(_temperature1-_temperature2);
            fviTempDifference.setText(_tempDifference);
        }

        if (flowRate.isToInput()){
            // Example: Q=0.001 and rho=1000 give m=1; with cp=4186 and dT=20 the power is 83720.
            double _massFlow_=MassFlow.massFlowFromVolume(_flowRate,_density);
            double _power_=HeatPower.heatPower(_massFlow_,_specHeat,_tempDifference);
            fviMassFlow.setText(_massFlow_);
            fviPower.setText(_power_);
        }
            else if (massFlow.isToInput()){
            double _flowRate_=Flow.ratio(_massFlow,_density);
            double _power_=HeatPower.heatPower(_massFlow,_specHeat,_tempDifference);
                fviFlowRate.setText(_flowRate_);
                fviPower.setText(_power_);} else
            if(power.isToInput()){
            // m = P/(cp*dT), so a zero temperature difference gives infinity or NaN in both
            // outputs.
            double _massFlow_=MassFlow.massFlowFromPower(_power,_specHeat,_tempDifference);
            double _flowRate_= Flow.ratio(_massFlow_,_density);
                fviMassFlow.setText(_massFlow_);
                fviFlowRate.setText(_flowRate_);
            }

        }
    }
