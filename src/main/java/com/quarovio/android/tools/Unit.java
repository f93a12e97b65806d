/*
 * Describes one measurement unit: its symbol, its factor to SI and its unit system. Equality and
 * the hash code use only the symbol, so two units with the same symbol but a different coeff or
 * system count as equal. readUnits hands the parsing of a unit list to UnitsXMLParser.
 */
package com.quarovio.android.tools;

import com.quarovio.android.xml.UnitsXMLParser;

import java.io.InputStream;
import java.util.List;

public class Unit {
	
	public enum UnitSystem { SI, EN, BOTH }
	
	public String symbol; 	// символ на мерна единица
	public double coeff; 	// коефициент до SI
	public UnitSystem system; // мерна система
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (symbol == null ? 0 : symbol.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof Unit)) {
			return false;
		}
		Unit other = (Unit) obj;
		if (symbol == null) {
			if (other.symbol != null) {
				return false;
			}
		} else if (!symbol.equals(other.symbol)) {
			return false;
		}
		return true;
	}
	

	@Override
	public String toString() {
		return "Unit ["
				+ "symbol=" + symbol
				+ ", coeff=" + coeff
				+ ", system=" + system
				+ "]";
	}

	
	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}
	
	public void setCoefficient(double coeff) {
		this.coeff = coeff;
	}
	
	/**
	 * Matching ignores case; any string other than metric, imperial or both leaves system as it
	 * was, which is null for a new Unit.
	 */
	public void setSystem(String system) {
		if (system.equalsIgnoreCase("metric")) {
			this.system = UnitSystem.SI;
		} else if (system.equalsIgnoreCase("imperial")) {
			this.system = UnitSystem.EN;
		} else if (system.equalsIgnoreCase("both")) {
			this.system = UnitSystem.BOTH;
		}
	}
	
	public static List<Unit> readUnits(InputStream is, String node){
		return UnitsXMLParser.parse(is,node);
	}
}
