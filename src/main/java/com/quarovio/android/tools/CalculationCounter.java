/*
 * Keeps a running total in the file named by fileName: increaseTotal reads its text, takes the
 * number after the last '=' (0 when the text is empty), hands that number plus one to MyFileSaver
 * and returns it.
 */
package com.quarovio.android.tools;

import android.content.Context;

import com.quarovio.android.utils.MyFileReader;
import com.quarovio.android.utils.MyFileSaver;

public class CalculationCounter {
	
	private final Context context;
	private final String fileName;
	
	public CalculationCounter(Context context, String fileName) {
		this.context = context;
		this.fileName = fileName;
	}
	
	public int increaseTotal(){
		int totalCalculations;		
		MyFileReader myFileReader = new MyFileReader();
		MyFileSaver myFileSaver = new MyFileSaver();
		
		String calcSum = myFileReader.readText(context, fileName).toString();
		if (calcSum.equals("")) {
			totalCalculations = 0;
		} else {
			// Example: text "count = 7" gives " 7", trimmed to 7, so 8 is saved and returned; with
			// no '=' the index is -1+1=0, so the whole text must parse as an int or parseInt
			// throws.
			String countNumberString = calcSum.substring(calcSum.lastIndexOf('=')+1).trim();
			totalCalculations = Integer.parseInt(countNumberString);
		}
		
		myFileSaver.saveText(context, fileName, totalCalculations+1);
		return totalCalculations+1;
	}
	
}
