package com.quarovio.android.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.quarovio.android.tools.interfaces.ResultsSender;

/**
 * Starts an email to the recipient, with the subject and text filled in; an empty recipient is
 * left for the user to fill in.
 */
public class EmailSender implements ResultsSender {
    private final String to;
    private final String subject;
    private final String text;
    private final Activity activity;

    public EmailSender(String to, String subject, String text, Activity activity) {
        this.to = to;
        this.subject = subject;
        this.text = text;
        this.activity = activity;
    }

    @Override
    public void sendResults() {
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        email.putExtra(Intent.EXTRA_SUBJECT, subject);
        email.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser lets the user pick the mail app, and does not fail when there is none.
        activity.startActivity(Intent.createChooser(email, "Send email"));
    }
}
