// Stand-in for material's relative padding (obfuscated build): a view's own start, end and bottom
// padding, to which the insets are added.
package layout;

public class PaddingSpec {
    public int start;
    public int end;
    public int bottom;
}
