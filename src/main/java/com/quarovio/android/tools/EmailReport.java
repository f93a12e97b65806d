/*
 * Fills a text template read from the app's assets: createReport formats each FisVal in the list
 * as a numbered block, then replaces every CALCULATION_REPORT placeholder with those blocks and
 * every CALCULATOR_NAME placeholder with the calculator name.
 */
package com.quarovio.android.tools;

import android.content.Context;
import android.content.res.AssetManager;

import com.quarovio.android.tools.interfaces.ReportCreator;
import com.quarovio.android.utils.MyFileReader;

import java.util.List;

public class EmailReport implements ReportCreator {
	
	private Context context;
	private String calculatorName;
	private String fileName;
	
	public EmailReport(Context context, String calculatorName,
			String fileName) {
		this.context = context;
		this.calculatorName = calculatorName;
		this.fileName = fileName;
	}

	@Override
	public String createReport(List<FisVal> paramList) {
		AssetManager assets = context.getAssets();
		MyFileReader myFileReader = new MyFileReader();
		String reportString = myFileReader.readText(assets,fileName).toString();
		
		StringBuilder fv_report_Builder = new StringBuilder();
		int i = 1;
		for (final FisVal fisVal : paramList) {
			// Numbering starts at 1; e.g. a second value named Speed with symbol v, value 3.0 and
			// unit m/s yields "\n\n2. Speed (v):\nv = 3.0 m/s\n".
			fv_report_Builder.append("\n\n"+i+". " + fisVal.getName() + " (" + fisVal.getSymbol() + "):\n");
			fv_report_Builder.append(fisVal.getSymbol()+" = "+fisVal.getStringValue());
			// Only NORMAL values get a unit symbol after the number; every other type prints the
			// bare value.
			if (fisVal.getType() == FisVal.Type.NORMAL) {
				fv_report_Builder.append(" " + fisVal.getUnitSymbol());
			}
			fv_report_Builder.append("\n");
			i++;
		}
		reportString = reportString.replace("CALCULATION_REPORT", fv_report_Builder);
		reportString = reportString.replace("CALCULATOR_NAME", calculatorName);
		return reportString;
	}

}
