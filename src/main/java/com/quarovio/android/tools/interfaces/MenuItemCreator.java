/*
 * Contract for code that adds its own items to a given menu.
 */
package com.quarovio.android.tools.interfaces;

import android.view.Menu;

public interface MenuItemCreator {
    public void createMenuItem(Menu menu);
}
