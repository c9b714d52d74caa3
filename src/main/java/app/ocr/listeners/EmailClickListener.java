package app.ocr.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * Click listener; kind 4 opens the mail app for the address that the clicked view shows.
 */
public final class EmailClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public EmailClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view must be a TextView; its text follows mailto: as it stands.
        String address = ((TextView) view).getText().toString();
        // startActivity throws ActivityNotFoundException when no app handles mailto.
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)));
    }
}
