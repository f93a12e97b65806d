/*
 * Ties one FisVal to its EditText and, unless the value is a COEFFICIENT, to a unit Spinner, so
 * that the typed text, the unit choice and the stored value stay in step. The setters push each
 * change into both the widget and the FisVal, while getSIValue parses the current text through the
 * FisVal before converting. The spinner is filled from the FisVal's units and converts the shown
 * number whenever another unit is picked.
 */
package com.quarovio.android.tools;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

public class FVinputer {
	private FisVal fv;
	private EditText txt;
	private Spinner spinner;

	private View view;

	public FVinputer(FisVal fv, EditText txt, Spinner spinner, View view) {
		// view must be set before setSpinner, which takes its Context for the adapter, and fv must
		// be set before it too, since the adapter lists fv's unit symbols.
		this.view = view;
		setFv(fv);
		setTxt(txt);
		// For COEFFICIENT values spinner stays null, so setUnitSpinner must not be called for
		// them; setInitialValues checks the type for the same reason.
		if (fv.getType() != FisVal.Type.COEFFICIENT) {
			setSpinner(spinner);
		}
	}

	public FisVal getFv() {
		return fv;
	}

	public void setFv(FisVal fv) {
		this.fv = fv;
	}

	public void setTxt(EditText txt) {
		this.txt = txt;
	}

	public void setSpinner(Spinner spinner) {
		this.spinner = spinner;
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				view.getContext(), android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		for (Unit unit : fv.getUnits()) {
			adapter.add(unit.symbol);
		}
		this.spinner.setAdapter(adapter);
		this.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Stores the currently typed text into fv before the switch, so unitChanged
				// converts what the user sees rather than an older value; the returned SI number
				// is not needed here.
				fv.getSIValue(txt.getText().toString());
				txt.setText(fv.unitChanged(position).toString());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void setValueText(String value) {
		txt.setText(value);
		// setValue(String) parses with Double.parseDouble, so text that is not a plain number
		// throws here instead of going through the tidying that typed input gets.
		fv.setValue(value);
	}

	public void setUnitSpinner(int unitNumber) {
		this.spinner.setSelection(unitNumber);
		fv.setUnit(unitNumber);
	}

	public void isToInput(boolean isToInput) {
		txt.setEnabled(isToInput);
		fv.isToInput(isToInput);
	}
	
	public double getSIValue(){
		return fv.getSIValue(txt.getText().toString());
	}
	
	public void setText(double value){
		// Converts from SI into the current unit and rounds before the text is shown.
		fv.setValueFromSI(value);
		txt.setText(fv.getStringValue());
	}
	
	public void setInitialValues(){
		if (fv.getType() != FisVal.Type.COEFFICIENT) {
			spinner.setSelection(fv.getUnit());
		}
		txt.setText(fv.getStringValue());
		txt.setEnabled(fv.isToInput());
	}

	@Override
	public String toString() {
		return "FV inputer " + fv.getSymbol();
	}

}
