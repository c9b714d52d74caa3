// Stand-in for Play services' ads request configuration: the child-directed and under-age tags.
package adrequest;

/** Each tag is -1 while unset. */
public final class RequestConfig {
    public int childDirectedTag = -1;
    public int underAgeTag = -1;
}
