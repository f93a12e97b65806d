/*
 * Presses the toolbar's menu items and the drawer's entries and checks what each one shows or
 * starts. Web pages are read from the WebView's last loaded data, and started activities from
 * Robolectric's record of started intents. started() unwraps chooser intents, so the email checks
 * see the ACTION_SENDTO intent that EmailSender builds. Some cases register package-manager
 * entries first, because what Rate and the drawer start depends on which activities can answer an
 * intent.
 */
package com.quarovio.android.heat;

import static com.quarovio.android.heat.Screen.menu;
import static com.quarovio.android.heat.Screen.text;
import static com.quarovio.android.heat.Screen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6 to 9: the menu's pages, email, export, links and rating, and the drawer. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /** The activity's next started intent; an email's comes inside the chooser. */
    private static Intent started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next one and
        // gets null once none is left; the Settings and drawer asserts rely on that null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A chooser carries the real intent in EXTRA_INTENT, which is how EmailSender wraps its
        // email.
        if (intent != null && Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            return intent.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        return intent;
    }

    private static String page(Activity activity, int webViewId) {
        // The pages are loaded as data with a base URL rather than by URL, so the raw HTML text is
        // what gets searched.
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadDataWithBaseURL().data;
    }

    private static void assertEmail(Intent email, String to, String subject) {
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:" + to, email.getDataString());
        assertEquals(subject, email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void helpOrderAndEulaPagesLeadBackToTheCalculator() throws Exception {
        ActivityController<? extends Activity> controller = Screen.launch();
        Activity activity = controller.get();
        type(activity, R.id.txtQ, "36");
        menu(activity, "Calculation");

        menu(activity, "Help");
        // recreate replaces the activity object, so controller.get() is fetched again below.
        controller.recreate(); // the help page stays open, as on turning the device
        Screen.idle();
        activity = controller.get();
        // &middot; and &Delta; appear as entities because the page source is compared, not
        // rendered text.
        assertTrue(page(activity, R.id.webHelp).contains("P = W &middot; c &middot; &Delta;t"));
        menu(activity, "Calculator");
        // Going back to the calculator must keep the 36 that was typed before Help was opened.
        assertEquals("36.0", text(activity, R.id.txtQ));

        menu(activity, "Order");
        assertTrue(page(activity, R.id.webOrder).contains("Order a custom calculator"));
        // The Order page's button starts an email to the order address with a fixed subject.
        activity.findViewById(R.id.cmdOrder).performClick();
        assertEmail(started(activity), "order@vendor.example", "Order custom calculator");
        menu(activity, "Calculator");

        menu(activity, "EULA");
        // Eula is Help with eula.html, so its text shows in the same webHelp view.
        assertTrue(page(activity, R.id.webHelp).contains("End user licence agreement"));
        menu(activity, "Calculator");
        assertEquals("36.0", text(activity, R.id.txtQ));
    }

    @Test
    public void emailSupportAndExportStartEmails() throws Exception {
        Activity activity = Screen.launch().get();
        menu(activity, "Email support");
        assertEmail(started(activity), "info@support.example", "Question from Heat energy calculator user");

        menu(activity, "Export");
        Intent export = started(activity);
        // Export leaves the recipient empty, which gives a bare mailto: URI for the user to fill
        // in.
        assertEmail(export, "", "Calculation results from Heat energy calculator");
        String report = export.getStringExtra(Intent.EXTRA_TEXT);
        // The report is built from the defaults: P = 232.56 kW and Q = 10.0 m³/h head the numbered
        // list, and c with its unit is item 8, followed by two newlines.
        assertTrue(report, report.startsWith("Calculation report from Heat energy calculator\n"
                + "\n\n1. Heat power (P):\nP = 232.56 kW\n"
                + "\n\n2. Volume flow (Q):\nQ = 10.0 m³/h\n"));
        assertTrue(report, report.endsWith("\n\n8. Specific heat (c):\nc = 4.186 kJ/(kg·K)\n\n"));
    }

    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp")
    public void tabletCalculatesAndExportsThroughTheCalculationPane() throws Exception {
        // The sw600dp-w960dp configuration gives the two-pane layout. The export there must carry
        // the newly calculated 418.6 kW, not the default 232.56.
        Activity activity = Screen.launch().get();
        type(activity, R.id.txtQ, "36");
        type(activity, R.id.txtT, "10");
        menu(activity, "Calculation");
        assertEquals("418.6", text(activity, R.id.txtP));
        menu(activity, "Export");
        assertTrue(started(activity).getStringExtra(Intent.EXTRA_TEXT).contains("\nP = 418.6 kW\n"));
    }

    @Test
    public void linksRateAndSettings() throws Exception {
        Activity activity = Screen.launch().get();
        menu(activity, "Website");
        assertEquals("https://www.example.com/calculators", started(activity).getDataString());
        menu(activity, "Facebook");
        assertEquals("https://facebook.example.com/calculators", started(activity).getDataString());
        // Rate opens this app's own package listing through ACTION_VIEW on a market URI.
        menu(activity, "Rate");
        Intent rate = started(activity);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.quarovio.android.heat", rate.getDataString());
        // Settings starts no activity, so the record of started intents stays empty.
        menu(activity, "Settings");
        assertNull(started(activity));
    }

    @Test
    public void rateOpensTheWebListingWhenNoStoreAppAnswers() throws Exception {
        Activity activity = Screen.launch().get();
        // checkActivities(true) makes startActivity fail when no activity resolves the intent.
        // Only a browser for the web listing is registered, so the market intent fails and Rate
        // must open the web listing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.quarovio.android.heat"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        menu(activity, "Rate");
        assertEquals(web.getDataString(), started(activity).getDataString());
    }

    @Test
    public void drawerOpensAnotherCalculatorOrItsListingAndNotItself() throws Exception {
        Activity activity = Screen.launch().get();
        ListView drawer = activity.findViewById(R.id.left_drawer);

        // Position 0 is this calculator itself, so a click toasts and starts nothing.
        drawer.performItemClick(null, 0, 0);
        assertEquals("Already running", ShadowToast.getTextOfLatestToast());
        assertNull(started(activity));

        // Position 1 is another calculator that is not installed, so PackageLoader returns its
        // store listing.
        drawer.performItemClick(null, 1, 1);
        assertEquals("market://details?id=com.quarovio.android.reynolds", started(activity).getDataString());

        ComponentName other = new ComponentName("com.quarovio.android.reynolds", "com.quarovio.android.reynolds.Start");
        // Registering an activity with a MAIN/LAUNCHER filter gives the package a launch intent,
        // so the same click now starts that activity.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(other);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(other, launcher);
        drawer.performItemClick(null, 1, 1);
        assertEquals(other, started(activity).getComponent());
    }
}
