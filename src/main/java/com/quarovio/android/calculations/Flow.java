/*
 * Static flow-rate and related formulas: orifice flow, with variants that take two pressures or
 * scale the result, pipe flow from friction data, and several gas and liquid correlations that
 * work in their own units. Most take SI-style inputs and divide by fixed constants inside. None
 * keep any state, and a few call one another and Area.
 */
package com.quarovio.android.calculations;

public abstract class Flow {

    /**
     * Orifice equation Q = C * (pi*d^2/4) * sqrt(2*dp/rho) / sqrt(1 - beta^4), where beta = d/D.
     */
    public static double orificeFlow(double deltap, double density, double upstreamDiameter, double orificeDiameter, double flowCoefficient) {
        // This holds beta^2; squaring it again below gives beta^4. For d=0.05 and D=0.1 it is
        // 0.25, beta^4 is 0.0625 and the correction factor is 1/sqrt(0.9375), about 1.033; equal
        // diameters divide by zero, and a negative dp gives NaN.
        double diameterRatio = Math.pow(orificeDiameter / upstreamDiameter, 2.0);
        return flowCoefficient * (Math.pow(orificeDiameter, 2.0) * Math.PI / 4.0 * (1.0 / Math.sqrt(1 - Math.pow(diameterRatio, 2.0))) * Math.sqrt(2.0 * deltap / density));

    }

    public static double orificeFlowWithPressureDrop(double pressure1, double pressure2, double density, double upstreamDiameter, double orificeDiameter, double flowCoefficient) {
        double deltaP = pressure1 - pressure2;
        return orificeFlow(deltaP, density, upstreamDiameter, orificeDiameter, flowCoefficient);
    }

    /**
     * Velocity times the circle area from Area, the inverse of Velocity.flowVelocity.
     */
    public static double volumeFlow(double velocity, double diameter) {
        return velocity * Area.circleArea(diameter);

    }

    /**
     * Multiplies by sqrt(density2/density1); density1 = 1000 and density2 = 4000 double the value.
     */
    public static double scaleBySqrtRatio(double value, double density1, double density2) {
        double scale = Math.sqrt(density2 / density1);
        return value * scale;
    }

    /**
     * The plain orifice flow from the two pressures, multiplied by scaleLess.
     */
    public static double scaledOrificeFlow(double pressure1, double pressure2, double density, double upstreamDiameter, double orificeDiameter, double flowCoefficient, double scaleLess) {
        return scaleLess * orificeFlowWithPressureDrop(pressure1, pressure2, density, upstreamDiameter, orificeDiameter, flowCoefficient);
    }

    /**
     * Q = pi*d^2*sqrt(dp) / sqrt(8*rho*(K + f*L/d)), computed in double and cast to float.
     */
    public static float pipeFlowFromGeometry(float diameter, float deltaP, float density, float length, float frictionFactor, float minorCoeff) {
        return (float) (Math.PI * Math.pow(diameter, 2) * Math.pow(deltaP, 0.5) / Math.pow(8 * density * (minorCoeff + length * frictionFactor / diameter), 0.5));
    }

    /**
     * Takes the difference of the squared pressures, each divided by 100000, divides it by a term
     * built from netSize, specificGravity and diameter*1000 raised to -4.82, raises the result to
     * 10/18.2 and divides by 3600.
     */
    public static float liquidFlowFromPressure(float P1, float P2, float netSize, float specificGravity, float diameter) {
        return (float) (Math.pow(((Math.pow(P1 / 100000.0, 2) - Math.pow(P2 / 100000.0, 2)) / (46742 * netSize / 1.29 * (specificGravity / 1000) * Math.pow(diameter * 1000, -4.82))), 10.0 / 18.2) / 3600);
    }

    public static float standardGasVolume(float volume, float pressure, float temperature) {
        // At 101325 and 273.15 the volume comes back unchanged. It grows with the pressure and
        // shrinks as the temperature rises.
        return (float) (volume * (pressure / 101325.0) * (273.15 / temperature));
    }

    /**
     * The square root of (pressure/100000)/(density/1000), times flow/3600.
     */
    public static float vaporVelocity(float pressure, float flow, float density) {
        return (float) (Math.pow(pressure / 100000.0 / (density / 1000), 0.5) * (flow / 3600));
    }

    /**
     * The pressure ratio p1/p2 feeds the sine argument, and the density and temperature term
     * scales the result.
     */
    public static float gasFlowSubsonic(float pressure1, float pressure2, float k, float area, float density, float temperature) {
        float p=pressure1/pressure2;
        double l = Math.pow(p, 0.5) * 59.64 / k;
        double f = Math.pow(520/(density/1.225*(temperature*1.8)), 0.5);
        // the angle is capped at about pi/2
        return (float) (f * (area * (pressure2 / 6895) * Math.sin(l > 1.5708 ? 1.5708 : l)) / 127100);
    }

    /**
     * Pressures are divided by 6895 before use.
     */
    public static float compressibleGasFlow (float pressure1,float pressure2,float density,float temperature, float k){
        float deltaP;
        float p1=pressure1/6895;
        float p2=pressure2/6895;
        // A downstream pressure below half the upstream is raised to half of it, so every ratio
        // under 0.5 gives the same flow; with p1=10 and p2=2, p2 becomes 5 and deltaP is 5.
        if ((p2/p1)<0.5) p2=p1/2;
        deltaP=p1-p2;
        return (float) (k*1360*Math.pow(deltaP*p2/(density/1.225*(temperature*1.8)),0.5)/127100);
    }

    /**
     * Compares p1/p2 with ((k+1)/2)^(k/(k-1)); for k=1.4 that limit is 1.2^3.5, about 1.89.
     */
    public static float gasFlowWithExpansion (float pressure1, float pressure2, float density, float a, float c, float Y, float k, float M){
        float yPrime = (k+1)/2;
        double critPP = Math.pow(yPrime,k/(k-1));
        boolean critical= false;
        // Above the limit, l stays 1.0 and the sine factor drops out.
        if (pressure1/pressure2>critPP) critical = true;
        // pressures in bar
        float p1 = (float) (pressure1 / 100000.0);
        float p2 = (float) (pressure2 / 100000.0);
        float deltaP = p1 - p2;


        double l=1.0;
        // M is the divisor that gives r = 287/M; r times c sits under the root in the final
        // expression.
        float r = 287/M;
        // Below the limit, Y*sqrt(deltaP/p1) is treated as degrees, converted to radians for the
        // sine, and also printed to standard output.
        if (critical==false) {
            double angle = Y * Math.pow((double) deltaP / p1, 0.5);
            System.out.println("l="+angle);
            l = Math.sin(angle*Math.PI/180);
        }

        return (float) (a*13.57*(p1*l/2)/Math.pow((double) r*c, 0.5))/3600;
    }

    /**
     * Plain division, used elsewhere to get a volume flow from mass flow and density; a zero denom
     * gives infinity or NaN.
     */
    public static double ratio(double numer, double denom){
        return (numer/denom);
    }

    /**
     * x1*x2/x3, multiplied before the division.
     */
    public static float multiplyDivide(float x1, float x2, float x3){
        return x1*x2/x3;
    }


}
