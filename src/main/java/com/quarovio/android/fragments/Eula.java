package com.quarovio.android.fragments;

/**
 * Shows the licence page, the asset eula.html, the way Help shows the help page.
 */
public class Eula extends Help {
    public Eula() {
        setHelpFileName("eula.html");
    }
}
