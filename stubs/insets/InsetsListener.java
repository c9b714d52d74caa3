// Stand-in for the obfuscated insets listener that AdsManager implements: gets a view's window
// insets and returns the insets to pass on.
package insets;

import android.view.View;

public interface InsetsListener {
    WindowInsetsData applyInsets(View view, WindowInsetsData insets);
}
