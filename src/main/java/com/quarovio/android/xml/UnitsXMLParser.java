/*
 * Parses a unit XML stream with a SAX reader, handing the elements to UnitXMLHandler and returning
 * the units it collected for the requested type. External general and parameter entities are
 * switched off before parsing. Any failure yields null instead of an exception, while a document
 * without a matching group yields an empty list.
 */
package com.quarovio.android.xml;

import android.util.Log;

import com.quarovio.android.tools.Unit;

import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

//Этот класс осуществляет парсинг единиц измерения заданного типа из XML
public class UnitsXMLParser {
    public static List<Unit> parse(InputStream in, String unitType){
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            XMLReader reader = parser.getXMLReader();
            // With both features off, entities declared in a DOCTYPE that point to outside
            // resources are not fetched or expanded.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            UnitXMLHandler handler = new UnitXMLHandler(unitType);
            reader.setContentHandler(handler);
            reader.parse(new InputSource(in));

            return handler.getUnits();
        } catch (Exception e){
            Log.d("XML","UnitXMLParser error. Failed parse");
            return null;
        }
    }
}
