/*
 * Dynamic viscosity as kinematic viscosity times density, the inverse of
 * KinVisc.kinematicViscosity.
 */
package com.quarovio.android.calculations;

public class DynVisc {

    public static final double dynamicViscosity(double kinematicViscosity, double density) {
        return kinematicViscosity * density;
    }
}
