/*
 * Static mass-flow formulas: compressible flow through a pipe or orifice, a meter correlation, and
 * conversions from volume flow or heat power.
 */
package com.quarovio.android.calculations;

public abstract class MassFlow {

    public static float compressibleOrificeMassFlow(float pressure1, float pressure2, float upstreamDiameter, float deltaL, float density, float r, float temperature, float flowCoefficient, float frictionFactor, float lossCoeff) {
        // circleArea turns the diameter into an area, which is then squared and printed; the
        // result is sqrt(A^2*(p1^2-p2^2)/(R*T*rho)/(f*L/D + K + 2*ln(p1/p2))), and NaN when the
        // radicand is negative.
        double d = Area.circleArea(upstreamDiameter);
        double area = Math.pow(d, 2);
        System.out.println("A= "+area);
        double result = area * (Math.pow(pressure1, 2) - Math.pow(pressure2, 2)) / (r * temperature * density) / (frictionFactor * deltaL / upstreamDiameter + lossCoeff + 2 * Math.log(pressure1 / pressure2));
        return (float) Math.pow(result, 0.5);
    }


    public static float meterMassFlow(float kFactor, float diameter, float pressure, float temperature, float density) {
        // The diameter is multiplied by 1000 before squaring, and the result is scaled by
        // sqrt(pressure*density/temperature).
        return (float) (1.111E-06 * kFactor * Math.pow(diameter * 1000, 2) * Math.pow(pressure * density / temperature, 0.5));
    }

    public static float divide(float a, float b){
        return(a/b);
    }

    public static double massFlowFromVolume(double Q, double density) {
        return Q * density;
    }

    /**
     * The inverse of HeatPower.heatPower: 83720 / (4186*20) = 1.
     */
    public static double massFlowFromPower(double power, double specHeat, double tempDifference) {
        return power / (specHeat * tempDifference);

    }
}
