// Stand-in for Play services vision's text block: the lines recognized in one block.
package text;

import com.google.android.gms.internal.vision.e_2;

public final class TextGroup {
    public e_2[] elements;
}
