/*
 * Gathers the constructor arguments of an FisVal through chained setters, and build() passes them
 * all to the constructor in one call. The unit list can be trimmed by coefficient after it is set,
 * so setUnits must be called before setUnitsMax or setUnitsMin.
 */
package com.quarovio.android.tools.builders;

import android.view.View;

import com.quarovio.android.tools.FisVal;
import com.quarovio.android.tools.Unit;

import java.util.Iterator;
import java.util.List;

public class FisValBuilder {

    private FisVal.Type type;
    private List<Unit> units;
    private String symbol;
    private String name;
    private View view;
    private double value;
    private int unit;
    private boolean isToInput;
    private boolean isTemperature;

    public FisValBuilder setType(FisVal.Type type) {
        this.type = type;
        return this;
    }

    public FisValBuilder setUnits(List<Unit> units) {
        this.units = units;
        return this;
    }

    /**
     * Units are removed from the very list given to setUnits, so the caller's list shrinks too.
     * With max 1000, a unit with coeff 1000 stays and one with 1000.5 is dropped.
     */
    public FisValBuilder setUnitsMax(double max){
        Iterator<Unit> iterator = units.iterator();

        while (iterator.hasNext()){
            Unit currentUnit = iterator.next();
            if (currentUnit.coeff > max){
                iterator.remove();
            }
        }

        return this;
    }

    /**
     * A unit whose coeff equals min is kept; only strictly smaller ones are removed, again from
     * the caller's list.
     */
    public FisValBuilder setUnitsMin(double min){
        Iterator<Unit> iterator = units.iterator();

        while (iterator.hasNext()){
            Unit currentUnit = iterator.next();
            if (currentUnit.coeff < min){
                iterator.remove();
            }
        }

        return this;
    }

    public FisValBuilder setSymbol(String symbol) {
        this.symbol = symbol;
        return this;
    }

    public FisValBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public FisValBuilder setView(View view){
        this.view = view;
        return this;
    }

    public FisValBuilder setValue(double value) {
        this.value = value;
        return this;
    }

    public FisValBuilder setEnabled(boolean toInput) {
        this.isToInput = toInput;
        return this;
    }

    /**
     * The unit index arrives as text and is parsed here, so a non-numeric string throws
     * NumberFormatException at this call rather than in build().
     */
    public FisValBuilder setUnit(String unit) {
        this.unit = Integer.parseInt(unit);
        return this;
    }

    public FisValBuilder isTemperature(boolean temperature) {
        this.isTemperature = temperature;
        return this;
    }

    /**
     * Fields never set keep Java defaults: null for objects, 0 for value and unit, false for both
     * flags.
     */
    public FisVal build(){
        return new FisVal(type, units, symbol, name, view, unit, value, isToInput,isTemperature);
    }



}
