/*
 * Inflates activity_main, finds each of its seven child views by id once and keeps them in final
 * fields. The constructor is private, so inflate is the only way to get a binding.
 */
package com.vellarix.ocr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.vellarix.ocr.R;

import views.ViewFinder;

/**
 * View binding of activity_main, written by hand (androidx.databinding is not used).
 */
public final class ActivityMainBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final ProgressBar progressBar;
    public final EditText editText;
    public final ImageView imageView;
    public final Spinner languagesSpinner;
    public final Button fab;
    public final AdView adBanner;

    /**
     * Each cast assumes that the id names a view of that type. A mismatch throws
     * ClassCastException while the binding is being built.
     */
    private ActivityMainBinding(LinearLayout root) {
        this.root = root;
        toolbar = (Toolbar) ViewFinder.findChildViewById(root, R.id.toolbar);
        progressBar = (ProgressBar) ViewFinder.findChildViewById(root, R.id.progressBar);
        editText = (EditText) ViewFinder.findChildViewById(root, R.id.editText);
        imageView = (ImageView) ViewFinder.findChildViewById(root, R.id.imageView);
        languagesSpinner = (Spinner) ViewFinder.findChildViewById(root, R.id.languagesSpinner);
        fab = (Button) ViewFinder.findChildViewById(root, R.id.fab);
        adBanner = (AdView) ViewFinder.findChildViewById(root, R.id.adBanner);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflater returns the layout's own root,
        // unattached and without its XML layout params, for the caller to attach.
        View root = inflater.inflate(R.layout.activity_main, null, false);
        // The layout's root must be a LinearLayout, or this cast throws.
        return new ActivityMainBinding((LinearLayout) root);
    }
}
