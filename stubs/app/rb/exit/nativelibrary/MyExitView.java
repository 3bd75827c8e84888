package rb.exit.nativelibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Stand-in for the exit-screen library (not served by the registries here): a plain exit screen,
 * with no ad, whose Exit finishes the activity given to init.
 */
public class MyExitView {
    private static Activity exit_activity;

    public static void init(Activity activity) {
        exit_activity = activity;
    }

    public static void OpenExitScreen(boolean remove_ads, boolean eea_user, boolean ads_consent_set,
                                      boolean show_non_personalize_ads, String native_ad_id) {
        new AlertDialog.Builder(exit_activity)
                .setTitle("Exit")
                .setMessage("Thank you for using the app.")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        exit_activity.finish();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
