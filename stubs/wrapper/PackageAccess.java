// Stand-in for Play services common's package manager wrapper: reads application info through
// the context's PackageManager.
package wrapper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class PackageAccess {
    public final Context context;

    private PackageAccess(Context context) {
        this.context = context;
    }

    public static PackageAccess of(Context context) {
        return new PackageAccess(context);
    }

    public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }
}
