/*
 * Reynolds number from a velocity, or from a flow rate through a circular pipe.
 */
package com.quarovio.android.calculations;

public class ReNumber {

    public static final double reynoldsNumber(double velocity, double diameter, double kinematicViscosity){
        return velocity*diameter/kinematicViscosity;
    }

    /**
     * Substitutes v = 4Q/(pi*D^2) into v*D/nu, which leaves 4Q/(pi*D*nu).
     */
    public static final double reynoldsFromFlowRate(double Q, double diameter, double kinematicViscosity){
        return 4*Q/(Math.PI*diameter*kinematicViscosity);
    }
}
