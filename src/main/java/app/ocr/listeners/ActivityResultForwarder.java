/*
 * Forwards an activity result to the owning MainActivity and tags it with one of three request
 * codes, chosen by the kind given at construction.
 */
package app.ocr.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import checks.Checks;

import com.vellarix.ocr.MainActivity;

public final class ActivityResultForwarder implements ActivityResultCallback {
    public final MainActivity activity;
    public final int kind;

    public ActivityResultForwarder(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object u) {
        MainActivity activity = this.activity;
        // The raw callback argument is cast to ActivityResult, so an argument of any other type
        // fails here with ClassCastException.
        ActivityResult result = (ActivityResult) u;
        // kind 0 maps to cameraRequestCode, 1 to galleryRequestCode, and every other value to
        // cropperRequestCode. Each branch passes the same result to handleActivityResult.
        switch (kind) {
            case 0:
                Checks.checkNotNullParameter(activity, "this$0");
                Checks.checkNotNullParameter(result, "result");
                activity.handleActivityResult(activity.cameraRequestCode, result);
                break;
            case 1:
                Checks.checkNotNullParameter(activity, "this$0");
                Checks.checkNotNullParameter(result, "result");
                activity.handleActivityResult(activity.galleryRequestCode, result);
                break;
            default:
                Checks.checkNotNullParameter(activity, "this$0");
                Checks.checkNotNullParameter(result, "result");
                activity.handleActivityResult(activity.cropperRequestCode, result);
                break;
        }
    }
}
