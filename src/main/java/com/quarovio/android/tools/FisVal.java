/*
 * Holds one physical quantity: its name, its symbol, the units it can be shown in, the index of
 * the chosen unit and the number in that unit. getSIValue and setValueFromSI convert between the
 * chosen unit and SI, either by multiplying or dividing by the unit's coeff or, for temperatures,
 * by formulas picked from the last letter of the unit symbol. Text input goes through
 * correctValue, which tidies typed numbers before parsing, and converted results are rounded to
 * five significant figures. unit must stay a valid index into units, because the conversions read
 * units.get(unit).
 */
package com.quarovio.android.tools;

import android.view.View;
import android.widget.Toast;

import java.io.InputStream;
import java.util.List;

public class FisVal {

	public String[] list;
	private String name;
	private String symbol;
	private int unit;
	private List<Unit> units;
	private double value;
	private Type type = Type.NORMAL;
	private boolean isToInput;
	public boolean isTemperature = false;
	/**
	 * Used only as the Context for the Toast shown on unparsable input.
	 */
	private View view;

	public FisVal(Type type, List<Unit> units, String symbol, String name,
			View view, int unit, double value, boolean isToInput,
			boolean isTemperature) {
		this.type = type;
		this.view = view;
		this.units = units;
		this.symbol = symbol;
		this.name = name;
		this.unit = unit;
		this.value = value;
		this.isToInput = isToInput;
		this.isTemperature = isTemperature;
	}

	public enum Type {
		NORMAL, COEFFICIENT, NEZNAM, OUTPUT_COEFFICIENT, LIST
	}

	public Type getType() {
		return type;
	}

	public void setUnit(int unit) {
		this.unit = unit;
	}

	public int getUnit() {
		return unit;
	}

	/**
	 * Example: value 2 in a unit with coeff 1000 becomes 2000 in SI, and switching to a unit with
	 * coeff 1 stores and returns 2000.
	 */
	public Double unitChanged(int unit) {
		value = getSIValue();
		this.unit = unit;
		setValueFromSI(value);
		return roundToSignificantFigures(value); // vrushtane na roundnata
													// stoinost
	}

	public boolean isToInput() {
		return isToInput;
	}

	public void isToInput(boolean isToInput) {
		this.isToInput = isToInput;
	}

	public final String getName() {
		return this.name;
	}

	public double getValue() {
		return this.value;
	}

	/**
	 * Example: " ,5e3" trims to ",5e3", becomes ".5E3" and then "0.5E3", and parses to 500. On
	 * success the value is also stored; on failure a Toast names the symbol and 0 is returned.
	 */
	private double correctValue(String input) {
		double inputDouble;
		String newInput = input.trim();
		if (newInput.equals("")) {
			return 0;
		}
		newInput = newInput.replace(",", ".").replace("e", "E");
		// Drops one leading zero unless a '.' follows it, so "05" becomes "5" while "0.5" is kept.
		if (newInput.startsWith("0") && newInput.length() > 1
				&& newInput.charAt(1) != '.') {
			newInput = newInput.substring(1);
		}
		if (newInput.startsWith(".")) {
			newInput = "0" + newInput;
		}
		if (newInput.endsWith(".")) {
			newInput = newInput.substring(0, newInput.length() - 1);
		}
		// Removes the point when it sits right before the exponent, turning "5.E3" into "5E3".
		if ((newInput.indexOf('.') == (newInput.indexOf('E') - 1))) {
			newInput = newInput.replace(".", "");
		}
		if (newInput.startsWith("E") || newInput.startsWith("+")) {
			newInput = newInput.substring(1);
		}
		if (newInput.endsWith("E") || newInput.endsWith("+")
				|| newInput.endsWith("-")) {
			newInput = newInput.substring(0, newInput.length() - 1);
		}
		try {
			inputDouble = Double.parseDouble(newInput);
			setValue(inputDouble);
		} catch (NumberFormatException nfe) {
			inputDouble = 0;
			Toast.makeText(view.getContext(),
					"Wrong number input for " + getSymbol() + "!",
					Toast.LENGTH_SHORT).show();
		}
		return inputDouble;
	}

	public String getStringValue() {
		return String.valueOf(this.value); // vrushtame kato STRING
	}

	public void setValue(String sValue) {
		setValue(Double.parseDouble(sValue));
	}

	public void setValue(double value) {
		this.value = value;
	}

	public double getSIValue() { // zaradi temp.
		if (isTemperature) {
			if (units.get(unit).symbol.endsWith("K")) {
				return getValue();
			} else if (units.get(unit).symbol.endsWith("C")) {
				// Celsius and Fahrenheit use 273 as the offset; e.g. 212 in an F unit gives
				// (212-32)/1.8+273 = 373.
				return getValue() + 273;
			} else if (units.get(unit).symbol.endsWith("F")) {
				return (getValue() - 32) / 1.8f + 273;
			} else {
				return getValue();
			}
		} else {
			// Non-temperature units scale by coeff: 5 in a unit with coeff 1000 gives 5000.
			return getValue() * units.get(unit).coeff;
		}
	}

	/**
	 * Because correctValue returns 0 on bad text, the stored value becomes 0 in that case before
	 * the conversion.
	 */
	public double getSIValue(String sValue) {
		setValue(correctValue(sValue));
		return getSIValue();
	}

	public void setValueFromSI(double valueSI) {
		// COEFFICIENT values skip unit conversion and keep the SI number as it is; a temperature
		// unit whose symbol ends in none of K, C or F leaves value unchanged before rounding.
		if (type != Type.COEFFICIENT) { // ако не е коефициент
			if (isTemperature) {
				if (units.get(unit).symbol.endsWith("K")) {
					value = valueSI;
				} else if (units.get(unit).symbol.endsWith("C")) {
					value = valueSI - 273;
				} else if (units.get(unit).symbol.endsWith("F")) {
					value = (valueSI - 273) * 1.8f + 32;
				}
			} else {
				value = valueSI / units.get(unit).coeff;
			}
		} else { // ако е коефициент
			value = valueSI;
		}
		value = roundToSignificantFigures(value); // закръгляне
		setValue(value); // записване
	}

	public String getSymbol() {
		return this.symbol;
	}

	public double roundToSignificantFigures(double num) {
		if (num == 0) {
			return 0;
		}
		// d is the ceiling of log10 of the magnitude, and power shifts five significant digits
		// before the point: 123.456 gives d=3, power=2, round(12345.6)=12346, result 123.46.
		final double d = Math.ceil(Math.log10(num < 0 ? -num : num));
		final int power = 5 - (int) d;
		final double magnitude = Math.pow(10, power);
		final long shifted = Math.round(num * magnitude);
		return shifted / magnitude;
	}

	public static List<Unit> readUnits(InputStream is, String node) {
		return Unit.readUnits(is, node);
	}

	public List<Unit> getUnits() {
		return units;
	}

	public String getUnitSymbol() {
		return units.get(unit).symbol;
	}

}
