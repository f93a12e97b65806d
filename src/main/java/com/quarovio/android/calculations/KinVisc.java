/*
 * Kinematic viscosity as dynamic viscosity divided by density, the inverse of DynVisc.
 */
package com.quarovio.android.calculations;

public class KinVisc {

    public static final double kinematicViscosity(double dynamicViscosity, double density){
        return dynamicViscosity/density;
    }

}
