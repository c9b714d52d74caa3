// Stand-in for Play services' remote text recognizer: recognizes for real by running Debian's
// Tesseract (tesseract-ocr, English data) on the bitmap.
package com.google.android.gms.internal.ads;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.vision.e_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import remote.ObjectBinder;

public final class ta {
    /** The interface token a request starts with. */
    public final String k = "text.recognizer";

    /**
     * Reads a request as AdsManager.recognizeText writes it (token, bitmap binder, frame metadata
     * object, crop rectangle object) and returns a reply, positioned at 0, holding one e_2 per
     * line Tesseract recognizes. The frame metadata and the crop are skipped: the bitmap is
     * recognized whole. code is the call's transaction code; recognizeText only sends 3.
     */
    public final Parcel M1(Parcel request, int code) throws RemoteException {
        // The code argument is never read, so every call is handled as a recognition; in a real
        // binder call the transaction code picks which method runs.
        request.setDataPosition(0);
        request.enforceInterface(k);
        Bitmap bitmap = (Bitmap) ((ObjectBinder) request.readStrongBinder()).object;
        // Each object comes after a 1 that marks it present.
        request.readInt();
        skipObject(request);
        request.readInt();
        skipObject(request);

        Parcel reply = Parcel.obtain();
        reply.writeTypedArray(recognize(bitmap), 0);
        reply.setDataPosition(0);
        return reply;
    }

    private static void skipObject(Parcel parcel) {
        int header = parcel.readInt();
        int size = (header & 0xFFFF0000) == 0xFFFF0000 ? parcel.readInt() : header >>> 16;
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /**
     * Writes the bitmap to a temporary PNG and runs "tesseract file stdout tsv". A failed run is
     * reported as a RemoteException.
     */
    private static e_2[] recognize(Bitmap bitmap) throws RemoteException {
        File image = null;
        try {
            image = File.createTempFile("ocr", ".png");
            try (OutputStream out = new FileOutputStream(image)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process process = new ProcessBuilder("tesseract", image.getPath(), "stdout", "tsv")
                    .redirectError(ProcessBuilder.Redirect.DISCARD)
                    .start();
            e_2[] lines;
            try (BufferedReader tsv = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                lines = parseTsv(tsv);
            }
            int exit = process.waitFor();
            if (exit != 0) {
                throw new RemoteException("tesseract exited with " + exit);
            }
            return lines;
        } catch (IOException | InterruptedException e) {
            RemoteException remote = new RemoteException("tesseract failed: " + e);
            remote.initCause(e);
            throw remote;
        } finally {
            if (image != null) {
                image.delete();
            }
        }
    }

    /**
     * Tesseract's TSV has a header row, then one row per page, block, paragraph, line and word,
     * in reading order; word rows (level 5) hold the text in column 12. The columns are level,
     * page_num, block_num, par_num, line_num, word_num, left, top, width, height, conf, text.
     * Words are joined by single spaces into their line. Lines are numbered from 0 within their
     * block, across its paragraphs, since line_num restarts in each paragraph. Lines with no
     * text are left out.
     */
    private static e_2[] parseTsv(BufferedReader tsv) throws IOException {
        ArrayList<e_2> lines = new ArrayList<>();
        String lineKey = null;
        StringBuilder text = null;
        int block = -1;
        int lineInBlock = -1;
        tsv.readLine();
        String row;
        while ((row = tsv.readLine()) != null) {
            String[] columns = row.split("\t", -1);
            if (!columns[0].equals("5") || columns[11].trim().isEmpty()) {
                continue;
            }
            String key = columns[1] + "/" + columns[2] + "/" + columns[3] + "/" + columns[4];
            if (!key.equals(lineKey)) {
                if (text != null) {
                    lines.add(new e_2(block, lineInBlock, text.toString()));
                }
                int rowBlock = Integer.parseInt(columns[2]);
                lineInBlock = rowBlock == block ? lineInBlock + 1 : 0;
                block = rowBlock;
                lineKey = key;
                text = new StringBuilder(columns[11].trim());
            } else {
                text.append(' ').append(columns[11].trim());
            }
        }
        if (text != null) {
            lines.add(new e_2(block, lineInBlock, text.toString()));
        }
        return lines.toArray(new e_2[0]);
    }
}
