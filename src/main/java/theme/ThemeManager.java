package theme;

import android.content.Context;

import app.core.AdsManager;

import com.vellarix.ocr.R;

/**
 * Keeps the theme ("light" or "dark") under "themeMode" in the app's preferences and sets it on a
 * screen; applyTheme runs before the screen's content is set.
 */
public final class ThemeManager {
    public final Context context;
    public final AdsManager store;
    public String themeName;

    public ThemeManager(Context context, AdsManager store) {
        this.context = context;
        this.store = store;
    }

    public final void applyTheme() {
        // Read on every call from the preferences file named after the package. A missing value
        // means light.
        themeName = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("themeMode", "light");
        // Any value other than "dark" gives the light theme. It only affects views inflated after
        // this call.
        context.setTheme("dark".equals(themeName) ? R.style.DarkTheme : R.style.LightTheme);
    }

    public final String getTheme() {
        // Null until applyTheme has run.
        return themeName;
    }
}
