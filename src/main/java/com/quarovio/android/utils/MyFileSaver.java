/*
 * Writes one record of the form TOTAL=<total> to a private app file, replacing any earlier
 * content, because MODE_PRIVATE without append truncates the file.
 */
package com.quarovio.android.utils;

import android.content.Context;

import java.io.OutputStream;

public class MyFileSaver {
        public void saveText(Context context, String fileName, int total){

            OutputStream output = null;
            try {
                output = context.openFileOutput(fileName,Context.MODE_PRIVATE);
                String text = "TOTAL="+total;
                output.write(text.getBytes());

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // Closing sits in finally so the stream is closed even when write fails; the
                    // null check covers openFileOutput itself failing.
                    if (output != null) output.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
