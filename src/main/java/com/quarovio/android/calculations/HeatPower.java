package com.quarovio.android.calculations;

public class HeatPower {

    public static double heatCapacityRate(double massFlow, double specHeat){
        double c=massFlow*specHeat;
        return c;
    }

    public static double heatPower(double massFlow, double specHeat, double tempDifference){
        // Example: 2 · 4186 · 10 = 83720.
        double power=massFlow*specHeat*tempDifference;
        return power;

    }
}
