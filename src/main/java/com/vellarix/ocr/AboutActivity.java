/*
 * Builds the About screen. It inflates the layout, looks up five required child views in order and
 * fails with the id of the first one missing, then wraps the views in a binding. With the binding
 * set, it installs the toolbar as an action bar with an up arrow and attaches an email click
 * handler. It then fills two credit lines from HTML with tappable links and writes the version
 * label. The up button closes the screen.
 */
package com.vellarix.ocr;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;

import app.core.AdsManager;
import theme.ThemeManager;

import app.ocr.listeners.EmailClickListener;

import bindings.ActivityAboutBinding;
import checks.Checks;
import views.ViewFinder;

public final class AboutActivity extends AppCompatActivity {
    /**
     * Set once in onCreate after every view lookup succeeds; each later read checks it for null
     * and hands the name "binding" to Checks.throwUninitializedProperty when it is still unset.
     */
    public ActivityAboutBinding binding;
    public final ThemeManager themeManager;

    public AboutActivity() {
        // The theme manager is built here but only applied in onCreate, after super.onCreate has run.
        AdsManager adsManager = new AdsManager(this, 13);
        this.themeManager = new ThemeManager(this, adsManager);
    }

    /**
     * The order is fixed: super.onCreate, then the theme, then inflation, so the theme is in place
     * before any view is created.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.themeManager.applyTheme();
        // Inflated with no parent and attachToRoot false, so the root stays detached until
        // setContentView installs it below.
        View inflateRoot = getLayoutInflater().inflate(R.layout.activity_about, null, false);
        // missingId moves forward just before each lookup. If a lookup returns null, the nested
        // ifs fall through with missingId still holding that view's id; for example, a missing
        // toolbar leaves R.id.toolbar for the exception at the end.
        int missingId = R.id.emailTextView;
        AppCompatTextView emailText = (AppCompatTextView) ViewFinder.findChildViewById(inflateRoot, R.id.emailTextView);
        if (emailText != null) {
            missingId = R.id.link1TextView;
            AppCompatTextView link1 = (AppCompatTextView) ViewFinder.findChildViewById(inflateRoot, R.id.link1TextView);
            if (link1 != null) {
                missingId = R.id.link2TextView;
                AppCompatTextView link2 = (AppCompatTextView) ViewFinder.findChildViewById(inflateRoot, R.id.link2TextView);
                if (link2 != null) {
                    missingId = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(inflateRoot, R.id.toolbar);
                    if (toolbar != null) {
                        missingId = R.id.version;
                        AppCompatTextView version = (AppCompatTextView) ViewFinder.findChildViewById(inflateRoot, R.id.version);
                        if (version != null) {
                            // The layout root must be a LinearLayoutCompat; any other root type
                            // fails this cast with a ClassCastException.
                            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) inflateRoot;
                            ActivityAboutBinding activityAboutBinding = new ActivityAboutBinding(linearLayoutCompat, emailText, link1, link2, toolbar, version);
                            this.binding = activityAboutBinding;
                            setContentView(linearLayoutCompat);
                            ActivityAboutBinding aboutBinding = this.binding;
                            // Every use of the field re-reads and checks it the same way; the
                            // throw null after the helper call means this branch can never
                            // continue to the code below.
                            if (aboutBinding == null) {
                                Checks.throwUninitializedProperty("binding");
                                throw null;
                            }
                            // The toolbar has to become the support action bar before
                            // getSupportActionBar can return it, and each result goes through
                            // Checks.checkNotNull before use.
                            setSupportActionBar(aboutBinding.toolbar);
                            ActionBar supportActionBar = getSupportActionBar();
                            Checks.checkNotNull(supportActionBar);
                            // Together these two flags show the up arrow, whose taps reach
                            // onOptionsItemSelected as android.R.id.home.
                            supportActionBar.setDisplayShowHomeEnabled(true);
                            ActionBar supportActionBar2 = getSupportActionBar();
                            Checks.checkNotNull(supportActionBar2);
                            supportActionBar2.setDisplayHomeAsUpEnabled(true);
                            ActivityAboutBinding emailBinding = this.binding;
                            if (emailBinding == null) {
                                Checks.throwUninitializedProperty("binding");
                                throw null;
                            }
                            // The listener gets the constant 4 and this activity; what a tap does
                            // is decided inside EmailClickListener.
                            emailBinding.emailTextView.setOnClickListener(new EmailClickListener(4, this));
                            // API 24 and later use HtmlCompat.fromHtml in compact mode; older versions
                            // fall back to the one-argument Html.fromHtml. Both paths must set the
                            // same two credit links.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                ActivityAboutBinding emailBinding2 = this.binding;
                                if (emailBinding2 == null) {
                                    Checks.throwUninitializedProperty("binding");
                                    throw null;
                                }
                                // Inside this branch SDK_INT is already at least N, so each
                                // ternary takes its HtmlCompat side; compact mode turns the anchor
                                // and the trailing license text into one styled line.
                                emailBinding2.link1TextView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? HtmlCompat.fromHtml("<a href='https://github.com/adaptech-cz/Tesseract4Android'>adaptech-cz</a> (Apache 2.0)", HtmlCompat.FROM_HTML_MODE_COMPACT) : Html.fromHtml("<a href='https://github.com/adaptech-cz/Tesseract4Android'>adaptech-cz</a> (Apache 2.0)"));
                                ActivityAboutBinding emailBinding3 = this.binding;
                                if (emailBinding3 == null) {
                                    Checks.throwUninitializedProperty("binding");
                                    throw null;
                                }
                                emailBinding3.link2TextView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? HtmlCompat.fromHtml("<a href='https://github.com/ArthurHub/Android-Image-Cropper'>ArthurHub</a> (Apache 2.0)", HtmlCompat.FROM_HTML_MODE_COMPACT) : Html.fromHtml("<a href='https://github.com/ArthurHub/Android-Image-Cropper'>ArthurHub</a> (Apache 2.0)"));
                            } else {
                                ActivityAboutBinding emailBinding4 = this.binding;
                                if (emailBinding4 == null) {
                                    Checks.throwUninitializedProperty("binding");
                                    throw null;
                                }
                                // Below N, the one-argument Html.fromHtml parses the same anchor
                                // markup that the other branch uses.
                                emailBinding4.link1TextView.setText(Html.fromHtml("<a href='https://github.com/adaptech-cz/Tesseract4Android'>adaptech-cz</a> (Apache 2.0)"));
                                ActivityAboutBinding emailBinding5 = this.binding;
                                if (emailBinding5 == null) {
                                    Checks.throwUninitializedProperty("binding");
                                    throw null;
                                }
                                emailBinding5.link2TextView.setText(Html.fromHtml("<a href='https://github.com/ArthurHub/Android-Image-Cropper'>ArthurHub</a> (Apache 2.0)"));
                            }
                            ActivityAboutBinding emailBinding6 = this.binding;
                            if (emailBinding6 == null) {
                                Checks.throwUninitializedProperty("binding");
                                throw null;
                            }
                            // Without LinkMovementMethod the anchors show as styled text but do
                            // not respond to taps; it is set on both credit lines after their text
                            // is in place.
                            emailBinding6.link1TextView.setMovementMethod(LinkMovementMethod.getInstance());
                            ActivityAboutBinding emailBinding7 = this.binding;
                            if (emailBinding7 == null) {
                                Checks.throwUninitializedProperty("binding");
                                throw null;
                            }
                            emailBinding7.link2TextView.setMovementMethod(LinkMovementMethod.getInstance());
                            ActivityAboutBinding emailBinding8 = this.binding;
                            if (emailBinding8 != null) {
                                // The fixed version label is set last, and returning here skips
                                // the missing-view exception below.
                                emailBinding8.versionTextView.setText("v4.1.0");
                                return;
                            }
                            Checks.throwUninitializedProperty("binding");
                            throw null;
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        String resourceName = inflateRoot.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Only the up button is acted on, and it finishes the activity; every path returns false,
     * including the one after finish.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Checks.checkNotNullParameter(menuItem, "item");
        if (menuItem.getItemId() != android.R.id.home) {
            return false;
        }
        finish();
        return false;
    }
}
