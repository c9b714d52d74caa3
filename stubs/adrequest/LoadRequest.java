// Stand-in for Play services' ad request: the extras (such as "npa") of the builder it was made
// from.
package adrequest;

import android.os.Bundle;

import builders.Builder;

public final class LoadRequest {
    public final Bundle extras;

    public LoadRequest(Builder builder) {
        extras = builder.extras;
    }
}
