package com.quarovio.android.tools;

import android.view.Menu;
import android.view.MenuItem;

import com.quarovio.android.R;
import com.quarovio.android.tools.interfaces.MenuItemCreator;

public class CalculateMenuItem implements MenuItemCreator {

	@Override
	public void createMenuItem(Menu menu) {
		// No group and no item id (Menu.NONE, 0), order 1; a selection handler sees item id 0 for
		// this entry.
		MenuItem menuItem = menu.add(Menu.NONE, Menu.NONE, 1, "Calculation");
		menuItem.setIcon(R.drawable.ic_action_play);
		menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	}

}
