/*
 * Heat-flow products: mass flow times specific heat, and that product times the temperature
 * difference.
 */
package com.quarovio.android.calculations;

public class HeatPower {

    public static double heatCapacityRate(double massFlow, double specHeat){
        return massFlow*specHeat;
    }

    public static double heatPower(double massFlow, double specHeat, double tempDifference){
        return massFlow*specHeat*tempDifference;

    }
}
