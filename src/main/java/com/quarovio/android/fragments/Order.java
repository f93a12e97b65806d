/*
 * Shows an order page read from order.html in the app assets inside a WebView, with a button that
 * starts an email to a fixed recipient through EmailSender. The fragment also adds a calculator
 * item to the options menu, so the user can return to calculating. The page text and the email
 * fields are fixed in code.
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
import android.widget.Button;

import com.quarovio.android.R;
import com.quarovio.android.tools.CalculatorMenuItem;
import com.quarovio.android.tools.EmailSender;
import com.quarovio.android.utils.MyFileReader;

public class Order extends Fragment {
    public Order() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_order, container, false);

        WebView web=(WebView) v.findViewById(R.id.webOrder);
        // Light grey background, the same as the help page.
        web.setBackgroundColor(Color.parseColor("#eeeeee"));

        AssetManager am = getActivity().getApplicationContext().getAssets();
        // Reads the whole asset into memory and hands the WebView its contents as an HTML string.
        web.loadDataWithBaseURL(null, new MyFileReader().readText(am,"order.html").toString(),
                "text/html", "utf-8", null);

        Button b=(Button) v.findViewById(R.id.cmdOrder);
        // Each tap builds a new EmailSender through orderByEmail.
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderByEmail();
            }
        });

        return v;
    }

    /**
     * Fixed recipient and subject with empty body text; the activity is passed to EmailSender so
     * it can send the message.
     */
    private void orderByEmail() {
        String email = "order@vendor.example";
        String subject = "Order custom calculator";
        String preText = "";

            EmailSender emailSender = new EmailSender(email, subject, preText, getActivity());
            emailSender.sendResults();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the framework calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        CalculatorMenuItem menuItem= new CalculatorMenuItem();
        menuItem.createMenuItem(menu);

    }
}
