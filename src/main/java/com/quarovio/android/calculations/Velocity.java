/*
 * Static velocity formulas for pipe flow from a flow rate or mass flow, for Bernoulli and head
 * relations, and for compressible flow, where a pressure drop is divided by a Mach-dependent
 * correction of the dynamic pressure rho*v^2/2 before the square root.
 */
package com.quarovio.android.calculations;

public class Velocity {

    //Velocity Calculation
    public final static double flowVelocity(double flowRate, double diameter) {
        // Divides by the circle area pi*d^2/4, the inverse of Flow.volumeFlow.
        return flowRate / ((diameter * diameter * Math.PI / 4.0));

    }

    //Velocity from pressure drop in compressible fluid
    public final static double compressibleVelocity(double p1, double p2, double density1, double ma, double k) {
        // Mach 0 or k = 1 makes the denominators zero.
        double mach2 = Math.pow(ma, 2);
        double k1=(k - 1.0);
        // Divides dp by ((1 + (k-1)/2*M^2)^(k/(k-1)) - 1)*rho/(k*M^2) before taking the root.
        double temp = 1 + k1 / 2 * mach2;
        temp = (Math.pow(temp, k / k1) - 1.0) * density1 / (k * mach2);
        return Math.pow((p1 - p2) / (temp), 0.5);
    }

    //Velocity from Mach and temperature
    public final static double machVelocity(double ma, double temperature, double r, double k) {
        // The speed of sound sqrt(k*R*T), times the Mach number.
        double temp = k * temperature * r;
        temp = Math.pow(temp, 0.5);
        return temp * ma;
    }

    public final static double velocityFromPressure(double p1, double p2, double density) {
        // sqrt(2*dp/rho); p2 above p1 gives NaN.
        return Math.pow(2.0 * (p1 - p2) / density, 0.5);
    }

    public final static double velocityFromHead(double head, double gravity) {
        // sqrt(2*g*h); h=5 and g=9.81 give sqrt(98.1), about 9.9.
        return Math.pow(2.0 * head * gravity, 0.5);
    }

    //Velocity from isentropic pressure drop
    public final static double isentropicVelocity(double po, double pb, double density, double ma, double k) {
        double mach2,k1,k2,k3,k4,k5,k6,k7;
        mach2 = Math.pow(ma, 2);
        k1 = k - 1;

        k2 = k / k1;

        // k3 and k4 are the pressure and density-ratio factors across the shock; their product
        // divides the total-pressure ratio k5 in k6.
        k3 = 2.0 * k / (k + 1) * mach2 - k1 / (k + 1);
        k3=Math.pow(k3, 1 / k1);
        k4 = Math.pow((k1 * mach2 + 2) / ((k + 1) * mach2), k2);
        k5=(k1*mach2/2+1);
        k5=Math.pow(k5,k2);


        k6 = 1 / (k4 * k3) * k5 - 1;

        // Ma = 0 or k = 1 makes the exponents or divisors here infinite or NaN.
        k7 = Math.pow((po - pb) / (k6 * (density / (k * mach2))), 0.5);
        return k7;

    }

    //Velocity from pressure drop series
    public final static double velocityFromDropSeries(double po, double pb, double density,double ma, double k){
        double mach2 = Math.pow(ma, 2);
        double mach4 = Math.pow(ma, 4);

        double k2 = 2 - k;
        // Series 1 + M^2/4 + (2-k)*M^4/24; at Mach 0 it is 1 and the result equals
        // velocityFromPressure.
        double k3 = mach2 / 4 + 1 + k2 / 24 * mach4;

        double k4 = (po - pb) / (k3 * density / 2);
        return Math.pow(k4, 0.5);
    }

    //Velocity from pressure drop friction factor
    public final static double velocityFromFrictionFactor(double po, double pb, double density,double ma, double k){
        double mach2 = Math.pow(ma, 2);
        double mach4 = Math.pow(ma, 4);
        double mach6 = Math.pow(ma, 6);

        // Ma must be nonzero; at Mach 1 this sum is 1.8394 - 0.7717 + 0.1642 + 0.0352 = 1.2671.
        double k3 = 1.8394 - 0.7717/mach2 + 0.1642/mach4 + 0.0352/mach6;

        double k4 = (po - pb) / (k3 * density / 2);
        return Math.pow(k4, 0.5);
    }

    //Velocity from mass flow rate
    public final static double velocityFromMassFlow(double m , double diameter, double density){
        // Mass flow divided by density times the circle area.
        return m/(density*(diameter*diameter*Math.PI/4.0));

    }
}
