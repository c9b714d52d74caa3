// Stand-in for Play services' parcel form of the request configuration sent to the ads service.
package adsclient;

import adrequest.RequestConfig;

public final class RequestConfigParcel {
    public final int childDirectedTag;
    public final int underAgeTag;

    public RequestConfigParcel(RequestConfig config) {
        childDirectedTag = config.childDirectedTag;
        underAgeTag = config.underAgeTag;
    }
}
