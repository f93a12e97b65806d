package com.quarovio.android.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intent that opens another calculator of the family.
 */
public class PackageLoader {
    /**
     * The package's launch intent when it is installed, else its store listing.
     */
    public Intent openPackage(int position, String packageName, Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            return launch;
        }
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
    }
}
