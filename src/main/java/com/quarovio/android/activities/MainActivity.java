/*
 * Hosts one calculator screen and the drawer, menu, e-mail and counter features around it; a
 * subclass supplies the calculator through createCalculator. onCreate builds the shared fragments,
 * the report builder, the counter and the drawer, and the menu handler then swaps fragments into
 * fragment_container or starts other activities. The calculator field is shared by saving state,
 * the Calculator and Calculation menu items and report export, so the subclass must assign it in
 * createCalculator. The drawer lets the user switch to another package listed in the resource
 * arrays.
 */
package com.quarovio.android.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.quarovio.android.R;
import com.quarovio.android.fragments.CalculatorFragment;
import com.quarovio.android.fragments.CounterDialog;
import com.quarovio.android.fragments.Eula;
import com.quarovio.android.fragments.Help;
import com.quarovio.android.fragments.Order;
import com.quarovio.android.tools.CalculationCounter;
import com.quarovio.android.tools.EmailReport;
import com.quarovio.android.tools.EmailSender;
import com.quarovio.android.utils.PackageLoader;

public abstract class MainActivity extends AppCompatActivity {
    /**
     * Created once in onCreate with order and help; the same instances are reused every time the
     * menu swaps them in.
     */
    Eula eula;
    Order order;
    Help help;
    protected CalculatorFragment calculator;
    /// declaring counter stuff
    private CalculationCounter counter;
    /**
     * Shown only when the calculation counter reaches exactly 100.
     */
    private DialogFragment dialog;
    private ListView drawerList;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Drawer labels, matched by position with packageNames, so both resource arrays must have the
     * same length and order; otherwise a tap picks the wrong package or throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] calculatorNames;
    private String[] packageNames;
    /**
     * Read from a resource in onCreate; it chooses between calling the calculator directly and
     * going through its pager, both for calculating and for building reports.
     */
    private boolean isTablet = false;

    /**
     * Built in onCreate from the name and template current at that moment; assigning either field
     * later does not change what this object was given.
     */
    private EmailReport reportEmail;

    /**
     * Also read directly when e-mail subjects are built, so a later setCalculatorName still
     * changes the subject line.
     */
    private String calculatorName;
    private String emailReportTemplate="emailReport.txt";
    private String counterFileName = "counter.txt";

    private PackageLoader packageLoader=new PackageLoader();

    /**
     * To affect the report builder as well as the subjects, call this from createCalculator, which
     * runs before the EmailReport is created.
     */
    public void setCalculatorName (String name){
        calculatorName = name;
    }
    public String getCalculatorName(){
        return calculatorName;
    }

    /**
     * Only takes effect on the report when called before onCreate builds reportEmail, for example
     * inside createCalculator.
     */
    public void setEmailReportTemplate(String emailReportTemplate){
        this.emailReportTemplate=emailReportTemplate;
    }
    public String getEmailReportTemplate(){
        return emailReportTemplate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        isTablet = getResources().getBoolean(R.bool.isTablet);

        order = new Order();
        eula = new Eula();
        help = new Help();

        // Must run before the EmailReport line below, because that line reads calculatorName and
        // emailReportTemplate, which the subclass may set here; help is passed so the subclass can
        // wire it to its calculator.
        createCalculator(savedInstanceState,help);

        // initialize email create
        reportEmail = new EmailReport(getBaseContext(), calculatorName, emailReportTemplate);

        ////// initialize counter
        counter = new CalculationCounter(getBaseContext(), counterFileName);
        // The counter reads and writes counterFileName, so the total persists across launches.
        dialog = new CounterDialog();
        ////// end declaring counter stuff

        // begin Drawer
        calculatorNames = getResources().getStringArray(R.array.calculators_list);
        packageNames=getResources().getStringArray(R.array.packages_list);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.left_drawer);
        drawerList.setAdapter(new ArrayAdapter<String>(this, R.layout.drawer_list_item, calculatorNames));
        // A tap hands the position to selectItem and then closes the drawer.
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                selectItem(position);
                drawerLayout.closeDrawer(drawerList);
            }
        });
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        mDrawerToggle.syncState();
        // Handed on after syncState, so the bar keeps the drawer icon as its navigation icon.
        setSupportActionBar(toolbar);
        // The toggle listens to drawer open and close events, so the toolbar icon stays in step
        // with the drawer.
        drawerLayout.setDrawerListener(mDrawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        // end Drawer
    }

    protected abstract void createCalculator(Bundle savedInstanceState, Help help);

    /**
     * Stores a reference to the calculator under the key "calculator", so createCalculator can
     * fetch the same instance from savedInstanceState after re-creation; the support
     * FragmentManager requires the fragment to be added to it at this point.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FragmentManager FM = getSupportFragmentManager();
        FM.putFragment(outState, "calculator", calculator);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_main_activity, menu);
        return true;
    }

    /**
     * A transaction is started up front and committed only by the branches that swap fragments.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        FragmentManager FM = getSupportFragmentManager();
        FragmentTransaction FT = FM.beginTransaction();

        // Checked first, so a tap on the drawer icon opens or closes the drawer before any item id
        // is compared.
        if (mDrawerToggle.onOptionsItemSelected(item)) return true;
        // Each swap goes onto the back stack, so Back returns to the previous fragment.
        if (id == R.id.action_order) {
            FT.replace(R.id.fragment_container, order, "order");
            FT.addToBackStack(null);
            FT.commit();
            return (true);
        }
        if (id == R.id.action_help) {
            FT.replace(R.id.fragment_container, help, "help");
            FT.addToBackStack(null);
            FT.commit();
            return (true);
        }
        if (id == R.id.action_eula) {
            FT.replace(R.id.fragment_container, eula, "eula");
            FT.addToBackStack(null);
            FT.commit();
            return (true);
        }
        // Recipient, subject and body are passed in that order; the subject carries the current
        // calculatorName.
        if (id == R.id.action_email) {
            sendByEmail("info@support.example",
                    "Question from " + calculatorName + " user", ""); //to,subject,text

            return (true);
        }
        if (id == R.id.action_website) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.
                    parse(getResources().getString(R.string.webSite)));
            startActivity(intent);
            return (true);
        }

        if (id == R.id.action_facebook) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.
                    parse(getResources().getString(R.string.facebookPage)));
            startActivity(intent);
            return (true);
        }

        if (id == R.id.action_export) {
            exportResults();
            return true;
        }
        // Consumed with no further action.
        if (id == R.id.action_settings) {
            return (true);
        }

        // Tries the store app's market scheme first and falls back to the web address when no
        // activity handles it; this branch has no return, so control continues to the title checks
        // below.
        if (id == R.id.action_rate) {
            final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

            }
        }

        // These two items are matched by their title text, not by id, so changing the menu titles
        // changes which branch runs.
        if (item.getTitle().equals("Calculator")) {
            FT.replace(R.id.fragment_container, calculator, "calculator");
            FT.addToBackStack(null);
            FT.commit();
        } else if (item.getTitle().equals("Calculation")) {
            // On tablets the calculator calculates directly; otherwise the calculation goes
            // through its pager.
            if (isTablet){
                calculator.calculate();
            }
            else {
                calculator.getPager().calculate();
            }
            // The counter is raised only after the calculation, and the toast shows the new total.
            int counterValue = counter.increaseTotal();
            Toast.makeText(getBaseContext(),
                    "Total number of calculations: " + counterValue, Toast.LENGTH_LONG).show();
            // An equality test, so the dialog appears once, at the 100th calculation: 99 to 100
            // shows it, 100 to 101 does not.
            if (counterValue == 100) dialog.show(getSupportFragmentManager(), "counter");
        }
        return super.onOptionsItemSelected(item);
    }

    //============ a private method for sending text by email ===========

    private void sendByEmail(String to, String subject, String text) {
        // A new EmailSender is built for each message, with this activity passed as the last
        // argument.
        EmailSender es= new EmailSender(to,subject,text,this);
        es.sendResults();
    }

    /**
     * Builds the report text and sends it with an empty recipient, leaving the address to be
     * filled in when the message is composed.
     */
    private void exportResults() {
        String text = createReport();

        sendByEmail("", "Calculation results from " + calculatorName, text);
    }

    /**
     * On tablets the report is built from the calculation fragment's values; on phones the pager
     * builds it using the same reportEmail.
     */
    private String createReport(){
        return (isTablet)
                ? reportEmail.createReport(calculator.getCalculationFragment().getFisVals())
                : calculator.getPager().createReport(reportEmail);
    }

    // Fragment showing a banner ad
    public static class AdFragment extends Fragment {
        /**
         * Banner ad fragment; the view is found only in onActivityCreated, so the null checks
         * below cover the lifecycle calls that come before it is set.
         */
        private AdView mAdView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_ad, container, false);
        }

        /**
         * The view from onCreateView exists by now, so the AdView can be looked up and a default
         * request loaded.
         */
        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            mAdView = (AdView) getView().findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
        }

        /**
         * The ad is paused before super.onPause and resumed after super.onResume, so it runs only
         * while the fragment is active.
         */
        @Override
        public void onPause() {
            if (mAdView != null) {
                mAdView.pause();
            }
            super.onPause();
        }

        @Override
        public void onResume() {
            super.onResume();
            if (mAdView != null) {
                mAdView.resume();
            }
        }

        /**
         * The ad is released before the fragment itself is torn down.
         */
        @Override
        public void onDestroy() {
            if (mAdView != null) {
                mAdView.destroy();
            }
            super.onDestroy();
        }
    }

    /**
     * For another app's entry, starts the intent that packageLoader builds and moves the list
     * selection back to this app's own row; tapping this app's own entry only shows a toast.
     */
    private void selectItem(int position){
        if (!packageNames[position].equals(this.getPackageName())) {
            startActivity(packageLoader.openPackage(position, packageNames[position],this));
            drawerList.setSelection(getPackagePosition());
        }else {
            Toast.makeText(getBaseContext(), "Already running", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Returns the index of this app's package in packageNames, or packageNames.length when it is
     * absent; for example, with three packages and this app second it returns 1.
     */
    private int getPackagePosition(){
        int i=0;
        for (String packageName: packageNames){
            if (packageName.equals(this.getPackageName())) return i;
            i++;
        }
        return i;
    }
}
