/*
 * Shows an HTML help page, read from the app assets, inside a WebView and adds a calculator item
 * to the options menu. The page name comes from setHelpFileName, which also stores it in the
 * fragment arguments. When the framework recreates the fragment through the empty constructor,
 * onCreate reads the name back before onCreateView loads the file.
 */
package com.quarovio.android.fragments;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quarovio.android.R;
import com.quarovio.android.tools.CalculatorMenuItem;
import com.quarovio.android.utils.MyFileReader;

public class Help extends Fragment {
    private String helpFileName;

    /**
     * Call before the fragment is added; the copy in the arguments is what survives recreation.
     */
    public void setHelpFileName(String helpFileName) {
        this.helpFileName = helpFileName;
        Bundle args = new Bundle();
        args.putString("helpFileName", helpFileName);
        setArguments(args);
    }

    /**
     * The framework recreates the fragment through this empty constructor. A recreated instance
     * takes helpFileName back from its arguments in onCreate.
     */
    public Help() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_help, container, false);

        WebView web=(WebView) v.findViewById(R.id.webHelp);
        // Paints the WebView light grey so the page does not show the default white background.
        web.setBackgroundColor(Color.parseColor("#eeeeee"));

        AssetManager am = getActivity().getApplicationContext().getAssets();
        // Reads the whole asset into memory and hands the WebView its contents as an HTML string.
        web.loadDataWithBaseURL(null, new MyFileReader().readText(am,helpFileName).toString(),
                "text/html", "utf-8", null);

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only if setHelpFileName was never called; helpFileName then keeps its
        // current value.
        if (getArguments() != null) helpFileName = getArguments().getString("helpFileName");
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        CalculatorMenuItem menuItem= new CalculatorMenuItem();
        menuItem.createMenuItem(menu);

    }
}
