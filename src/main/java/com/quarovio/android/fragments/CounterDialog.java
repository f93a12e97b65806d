package com.quarovio.android.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.quarovio.android.R;

/**
 * Shown once, when the calculation count reaches 100: a message and one button that closes it.
 */
public class CounterDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.counter_title)
                .setMessage(R.string.counter_message)
                .setPositiveButton(R.string.counter_ok, null)
                .create();
    }
}
