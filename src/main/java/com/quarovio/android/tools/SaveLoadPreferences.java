/*
 * Saves and restores screen state in SharedPreferences. Each FisVal is stored under keys built
 * from its symbol plus a suffix, e.g. symbol v gives "v - unit", "v - value" and "v - enabled",
 * and each radio button's checked state is stored under its text plus " - selected". Loading goes
 * through the FVinputer setters so that widgets and values change together, and any missing key
 * falls back to the current state.
 */
package com.quarovio.android.tools;

import android.content.SharedPreferences;
import android.widget.RadioButton;

import java.util.List;

public class SaveLoadPreferences {

	private static String unitKeyExt = " - unit";
	private static String valueKeyExt = " - value";
	private static String enabledKeyExt = " - enabled";
	private static String selectedKeyExt = " - selected";

	public static void savePrefs(List<FVinputer> fvinputerList,
			SharedPreferences sharedPref) {
		SharedPreferences.Editor editor = sharedPref.edit();
		for (FVinputer fvinputer : fvinputerList) {
			FisVal fisVal = fvinputer.getFv();
			// COEFFICIENT values get no unit key, matching the check in loadPrefs; values sharing
			// one symbol share keys, so the last one written wins.
			if (fisVal.getType() != FisVal.Type.COEFFICIENT) {
				editor.putInt(fisVal.getSymbol() + unitKeyExt,
						fisVal.getUnit());
			}
			editor.putString(fisVal.getSymbol() + valueKeyExt,
					fisVal.getStringValue());
			editor.putBoolean(fisVal.getSymbol() + enabledKeyExt,
					fisVal.isToInput());
		}
		// apply writes to storage asynchronously, while the edits are visible in memory at once.
		editor.apply();
	}
	
	public static void loadPrefs(List<FVinputer> FVList, SharedPreferences sharedPref){
		SharedPreferences.Editor editor = sharedPref.edit();
		for (FVinputer fv : FVList) {
			FisVal fisVal = fv.getFv();
			if (fisVal.getType() != FisVal.Type.COEFFICIENT) {
				// The unit index is restored before the value text, and neither setter converts,
				// so the saved number stays paired with the unit it was saved in.
				fv.setUnitSpinner((sharedPref.getInt(
						fisVal.getSymbol() + unitKeyExt, fisVal.getUnit())));
			}
			fv.setValueText((sharedPref.getString(
					fisVal.getSymbol() + valueKeyExt, fisVal.getStringValue())));
			fv.isToInput((sharedPref.getBoolean(
					fisVal.getSymbol() + enabledKeyExt, fisVal.isToInput())));
		}
		// commit these changes
		editor.apply();
	}

	public static void saveSelected(List<RadioButton> radioButtonList, SharedPreferences sharedPref) {
		SharedPreferences.Editor editor = sharedPref.edit();
		for (RadioButton radioButton : radioButtonList) {
			// Keys depend on the displayed text, so changing a button's label loses its saved
			// state.
			editor.putBoolean(radioButton.getText() + selectedKeyExt,
					radioButton.isChecked());
		}
		editor.apply();
	}
	
	public static void loadSelected(List<RadioButton> radioButtonList, SharedPreferences sharedPref) {
		SharedPreferences.Editor editor = sharedPref.edit();
		for (RadioButton radioButton : radioButtonList) {
			radioButton.setChecked((sharedPref.getBoolean(
					radioButton.getText() + selectedKeyExt, radioButton.isChecked())));
		}
		// commit these changes
		editor.apply();
	}
}
