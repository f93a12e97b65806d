/*
 * Reads a whole file into text, either from the app's bundled assets or from its private file
 * storage, depending on which overload is called. Both copy the stream byte by byte into a buffer
 * and turn it into a string with the platform default charset. Neither throws on I/O errors.
 */
package com.quarovio.android.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MyFileReader {
    public CharSequence readText(AssetManager manager, String fileName) {
        ByteArrayOutputStream text = new ByteArrayOutputStream();

        try {

            InputStream input = manager.open(fileName);

            int sign = input.read();

            while (sign != -1) {
                text.write(sign);
                sign = input.read();
            }
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // If opening or reading fails, the stack trace is printed and whatever bytes arrived
        // before the failure are returned, so a missing file gives an empty result.
        return text.toString();
    }

    public CharSequence readText(Context context, String fileName) {

        ByteArrayOutputStream text = new ByteArrayOutputStream();

        try {

            // Unlike the asset overload, this opens a file the app itself wrote to its private
            // storage.
            InputStream input = context.openFileInput(fileName);

            int sign = input.read();

            while (sign != -1) {
                text.write(sign);
                sign = input.read();
            }
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return text.toString();
    }
}
