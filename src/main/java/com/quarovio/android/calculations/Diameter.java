/*
 * Solves for a diameter from pressure, density and viscosity, either one fixed-point step at a
 * time or in closed form, and supplies helpers for area, mass flow, mean and wall thickness.
 */
package com.quarovio.android.calculations;

public class Diameter {

    // Functions for diameter calculations

    public static final double solveDiameterIterative(
            double pressure1,
            double pressure2, double density,
            double pipeDiameter, double guessDiameter, double kinematicViscosity) {
        // One update step, d_new = d_guess * (1 -
        // 2*(p1-p2)*pi^2*nu^2*d_guess^4/(16*D^2*rho))^(-1/4); the method does not loop. It returns
        // -1.0 when the bracketed term would go negative (rDown > 1), and exactly rDown = 1 gives
        // infinity.
        double d41 = Math.pow(guessDiameter, 4);
        double pi2 = Math.pow(Math.PI, 2);
        double d12 = Math.pow(pipeDiameter, 2);
        double rUp = (d41 * pi2 * Math.pow(kinematicViscosity, 2)) / (16.0 * d12);
        double rDown = 2.0 * (pressure1 - pressure2) * rUp / density;


        if (rDown > 1) return (-1.0);
        else {
            double tempr = 1 - rDown;
            return guessDiameter * Math.pow(tempr, -1 / 4.0);
        }
    }

    public static final double solveDiameterExplicit(double pressure1, double pressure2, double density, double exitDiameter, double pipeDiameter, double kinematicViscosity) {
        // Closed form d = (1/D^4 + 2*(p1-p2)*pi^2*nu^2/(16*d_exit^2*rho))^(-1/4); the result
        // shrinks as the pressure drop grows.
        double d41 = Math.pow(pipeDiameter, 4);
        double pi2 = Math.pow(Math.PI, 2);
        double d12 = Math.pow(exitDiameter, 2);
        double rUp = (pi2 * Math.pow(kinematicViscosity, 2)) / (16.0 * d12);
        double rDown = 2.0 * (pressure1 - pressure2) * rUp / density;

        double tempr = 1.0 / d41 + rDown;
        return Math.pow(tempr, -1 / 4.0);
    }

    public static final double diameterFromArea(double area, double factor) {
        // The inverse of circleArea when factor is 1: an area of pi/4 gives diameter 1.
        return Math.pow(area * 4.0 / (factor * Math.PI), 0.5);

    }

    //diameter from mass flow rate

    public static final double diameterFromMassFlow(double dynamicViscosity, double massFlowRate, double density, double pressureDrop, double pipeLength) {
        // The same 1.111E-06 factor appears in MassFlow.meterMassFlow; the root is divided by 1000
        // at the end.
        double Q = massFlowRate / (dynamicViscosity * 1.111E-06);
        double r = pressureDrop / (density * pipeLength);
        return Math.pow(Q * Math.pow(r, 0.5), 0.5) / 1000;

    }

    //Harmonic mean

    public static final double harmonicMean(double a, double b) {
        // 2ab/(a+b); for example a=2 and b=6 give 24/8 = 3, and a = -b divides by zero.
        return 2 * b * a / (b + a);

    }

    //Inner diameter from outer diameter

    public static final double innerDiameter(double outerDiameter, double thickness) {
        // Subtracts the wall on both sides: 100 with a thickness of 5 gives 90.
        return outerDiameter - 2 * thickness;
    }
}
