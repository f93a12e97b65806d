/*
 * SAX handler that collects Unit entries found inside the element named by unitType, matched
 * case-insensitively. A start tag of that element sets the in flag and its end tag clears it, so
 * unit elements under other groups are skipped. The caller reads the gathered list with getUnits
 * after parsing.
 */
package com.quarovio.android.xml;

import com.quarovio.android.tools.Unit;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class UnitXMLHandler extends DefaultHandler {
    private List<Unit> units;
    private String unitType;
    private boolean in;
    public List<Unit> getUnits() {
        return units;
    }
    public UnitXMLHandler(String unitType){
        units = new ArrayList<>();
        this.in = false;
        this.unitType = unitType;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (qName.equalsIgnoreCase(unitType)){
            in = true;
        } else if (in){
            if (qName.equalsIgnoreCase("unit")){
                Unit unit = new Unit();
                // Attributes are taken by position, not by name: first symbol, second coefficient,
                // third system. A non-numeric second attribute throws NumberFormatException and
                // stops the parse.
                unit.setSymbol(attributes.getValue(0));
                unit.setCoefficient(Double.parseDouble(attributes.getValue(1)));
                unit.setSystem(attributes.getValue(2));
                units.add(unit);
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // The first closing tag of unitType ends collection, even if an element of the same name
        // is nested inside.
        if (qName.equalsIgnoreCase(unitType)){
            in = false;
        }
    }
}
