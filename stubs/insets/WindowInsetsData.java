// Stand-in for the obfuscated window insets holder: wraps a real androidx WindowInsetsCompat.
package insets;

import androidx.core.view.WindowInsetsCompat;

public class WindowInsetsData {
    public WindowInsetsCompat impl;

    public int systemWindowInsetBottom() {
        return this.impl.getSystemWindowInsetBottom();
    }
}
