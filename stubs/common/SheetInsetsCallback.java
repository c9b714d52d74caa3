// Stand-in for material's bottom-sheet insets callback (obfuscated build): the sheet it serves
// and whether it tracks the gesture insets.
package common;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SheetInsetsCallback {
    public BottomSheetBehavior behavior;
    public boolean trackGestureInsets;
}
