// Stand-in for Play services' on-device text recognizer handle: hands out the recognizer, which
// here runs Debian's Tesseract, when Tesseract is on the machine.
package com.google.android.gms.internal.vision;

import com.google.android.gms.internal.ads.ta;

import java.io.File;

public abstract class i_2 {
    private ta recognizer;

    /**
     * Returns the recognizer, made on first use, or null when no tesseract executable is on the
     * PATH.
     */
    public final ta b() {
        if (recognizer == null && tesseractInstalled()) {
            recognizer = new ta();
        }
        return recognizer;
    }

    private static boolean tesseractInstalled() {
        String path = System.getenv("PATH");
        if (path == null) {
            return false;
        }
        for (String dir : path.split(File.pathSeparator)) {
            if (new File(dir, "tesseract").canExecute()) {
                return true;
            }
        }
        return false;
    }
}
