/*
 * Collects an FisVal and the widgets that go with it through chained setters, then build() creates
 * an FVinputer from them, choosing by the value's type whether the spinner is passed on.
 */
package com.quarovio.android.tools.builders;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.quarovio.android.tools.FVinputer;
import com.quarovio.android.tools.FisVal;

public class FVinputerBuilder {

    private EditText txt;
    private Spinner spinner;
    private View view;
    private FisVal fv;

    public FVinputerBuilder setFisVal(FisVal fv) {
        this.fv = fv;
        return this;
    }

    public FVinputerBuilder setEditText(EditText txt) {
        this.txt = txt;
        return this;
    }

    public FVinputerBuilder setSpinner(Spinner spinner) {
        this.spinner = spinner;
        return this;
    }

    public FVinputerBuilder setView(View view) {
        this.view = view;
        return this;
    }

    /**
     * Only COEFFICIENT drops the spinner and passes null; NORMAL and every other type get the same
     * arguments. setFisVal must come first, because fv.getType() is read here.
     */
    public FVinputer build() {
        switch (fv.getType()) {
            case NORMAL:
                return new FVinputer(fv, txt, spinner, view);
            case COEFFICIENT:
                return new FVinputer(fv, txt, null, view);
            default:
                return new FVinputer(fv, txt, spinner, view);
        }
    }
}
