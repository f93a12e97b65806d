/*
 * Cross-section areas for the formulas below: a circle from its diameter, and a rectangle.
 */
package com.quarovio.android.calculations;

public class Area {
    public static final double circleArea(double d) {
        return Math.pow(d, 2) * Math.PI / 4.0;

    }

    public static final double rectangleArea(double a, double b) {
        return a * b;

    }


}
