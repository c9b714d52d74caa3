/*
 * Handles two kinds of clicks on MainActivity. Kind 0 flips the app theme between light and dark
 * and rebuilds the activity. Any other kind starts text recognition on the selected bitmap in a
 * background thread. Both branches read the activity's view binding and stop with an
 * uninitialized-property error while it is still null. The progress bar's visibility serves as the
 * busy flag for recognition.
 */
package app.ocr.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import checks.Checks;

import com.vellarix.ocr.MainActivity;
import com.vellarix.ocr.R;

import app.ocr.OcrWorker;

import com.vellarix.ocr.databinding.ActivityMainBinding;

import theme.ThemeManager;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                Checks.checkNotNullParameter(activity, "this$0");
                ActivityMainBinding toolbarBinding = activity.binding;
                if (toolbarBinding == null) {
                    Checks.throwUninitializedProperty("binding");
                    // throw null runs only if throwUninitializedProperty returns; it lets the
                    // compiler treat the branch as ended.
                    throw null;
                }
                Toolbar toolbar = toolbarBinding.toolbar;
                Checks.checkNotNullExpression(toolbar, "binding.toolbar");
                ThemeManager themeHolder = activity.themeManager;
                int logo;
                // Only the exact name "light" switches to dark; any other value switches to light.
                // The new mode is saved in the store as well as in themeName.
                if (Checks.areEqual(themeHolder.themeName, "light")) {
                    themeHolder.context.setTheme(R.style.DarkTheme);
                    themeHolder.store.setThemeMode("dark");
                    themeHolder.themeName = "dark";
                    logo = R.drawable.logo_dark;
                } else {
                    themeHolder.context.setTheme(R.style.LightTheme);
                    themeHolder.store.setThemeMode("light");
                    themeHolder.themeName = "light";
                    logo = R.drawable.logo_light;
                }
                // The logo changes at once on the current toolbar, and then recreate rebuilds the
                // activity.
                toolbar.setLogo(logo);
                activity.recreate();
                break;
            default:
                Checks.checkNotNullParameter(activity, "this$0");
                ActivityMainBinding binding = activity.binding;
                if (binding == null) {
                    Checks.throwUninitializedProperty("binding");
                    throw null;
                }
                ProgressBar progressBar = binding.progressBar;
                // isShown is true only while the bar and its ancestors are visible. The bar is
                // made visible before the worker starts, so a second click during recognition gets
                // the wait message instead.
                if (progressBar.isShown()) {
                    Toast.makeText(activity, "There is operation in progress, just wait", Toast.LENGTH_LONG).show();
                } else if (activity.currentBitmap != null) {
                    ActivityMainBinding binding2 = activity.binding;
                    if (binding2 == null) {
                        Checks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    EditText editText = binding2.editText;
                    Checks.checkNotNullExpression(editText, "binding.editText");
                    // The text field is hidden and the progress bar shown on the UI thread before
                    // the thread starts.
                    editText.setVisibility(View.GONE);
                    ActivityMainBinding binding3 = activity.binding;
                    if (binding3 == null) {
                        Checks.throwUninitializedProperty("binding");
                        throw null;
                    }
                    ProgressBar progressBar2 = binding3.progressBar;
                    Checks.checkNotNullExpression(progressBar2, "binding.progressBar");
                    progressBar2.setVisibility(View.VISIBLE);
                    Thread thread = new Thread(new OcrWorker(13, activity));
                    // Failures in the worker go to OcrExceptionHandler instead of the thread's
                    // default handler.
                    thread.setUncaughtExceptionHandler(new OcrExceptionHandler(activity));
                    thread.start();
                } else {
                    Toast.makeText(activity, "You have to select an image", Toast.LENGTH_LONG).show();
                }
        }
    }
}
