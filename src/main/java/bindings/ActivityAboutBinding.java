/*
 * Holds the about screen's views exactly as they are passed in, and does no lookup, cast or null
 * check of its own.
 */
package bindings;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

/**
 * View binding of activity_about; AboutActivity looks the views up and hands them in.
 */
public final class ActivityAboutBinding {
    public final LinearLayoutCompat root;
    public final AppCompatTextView emailTextView;
    public final AppCompatTextView link1TextView;
    public final AppCompatTextView link2TextView;
    public final Toolbar toolbar;
    public final AppCompatTextView versionTextView;

    /**
     * Each argument is stored as given, so a null view reaches its field unchanged and fails only
     * when it is used. Callers must pass the views in the declared order, with link1 before link2.
     */
    public ActivityAboutBinding(LinearLayoutCompat root, AppCompatTextView emailTextView, AppCompatTextView link1TextView,
            AppCompatTextView link2TextView, Toolbar toolbar, AppCompatTextView versionTextView) {
        this.root = root;
        this.emailTextView = emailTextView;
        this.link1TextView = link1TextView;
        this.link2TextView = link2TextView;
        this.toolbar = toolbar;
        this.versionTextView = versionTextView;
    }
}
