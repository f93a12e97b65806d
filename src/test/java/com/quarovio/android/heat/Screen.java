/*
 * Helpers shared by the other classes that act on the launched activity as a user would. launch()
 * comes first; the others find views by id on the activity it returns. Actions whose effects are
 * posted are followed by idling the main looper.
 */
package com.quarovio.android.heat;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Spinner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What a user does on the screen: start the app, press a menu item, read and type in a field. */
final class Screen {
    private Screen() {
    }

    /** Starts the manifest's launcher activity, as a launcher would. */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        // Starting from the package's launch intent ties every run to the manifest's launcher, not
        // to a class named here.
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher activity", intent);
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume and makes it visible; the
        // idle that follows runs whatever it posted to the main looper.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
        idle();
        return controller;
    }

    static void idle() {
        // Runs every task now queued on the main looper, such as spinner selections and fragment
        // transactions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the toolbar's menu item with this title. */
    static void menu(Activity activity, String title) {
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Menu titles are CharSequences, so contentEquals compares their text.
            if (title.contentEquals(item.getTitle())) {
                ((MenuBuilder) menu).performItemAction(item, 0);
                idle();
                return;
            }
        }
        // A missing title fails the calling case at once rather than doing nothing.
        throw new AssertionError("no menu item " + title);
    }

    static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /**
     * setText changes the text directly, with no key events or focus, and nothing is idled.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String unit(Activity activity, int id) {
        return (String) ((Spinner) activity.findViewById(id)).getSelectedItem();
    }
}
