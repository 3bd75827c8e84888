/*
 * Static helpers that the screens call directly; they keep no state of their own. They give a
 * connectivity check, a YES/NO exit prompt and a consent prompt. Consent answers are written to
 * FastSave under two keys, SHOW_NON_PERSONALIZE_ADS and ADS_CONSENT_SET, for other code to read
 * when it decides which ads to request.
 */
package com.talverel.dev.tamil.speechtotext;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;

import com.appizona.yehiahd.fastsave.FastSave;

/**
 * Network check, exit dialog and ad consent shared by the screens.
 */
public class JVRClass {

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network_info = cm.getActiveNetworkInfo();
        // A null active network counts as offline, and so does a network that is present but not
        // connected.
        return network_info != null && network_info.isConnected();
    }

    /**
     * Asks whether to exit. YES finishes the activity, NO closes the dialog.
     */
    public static void ExitDialog(Context context, final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Do you want to exit ?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Asks an EEA user whether ads may be personalised, and saves the answer.
     */
    public static void DoConsentProcess(Context context, Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("We show ads to keep this app free. May the ads be personalised for you?");
        // The dialog cannot be cancelled, so a back press or an outside tap cannot close it. The
        // user must pick YES or NO, so an answer is always recorded.
        builder.setCancelable(false);
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // YES means personalised ads, so the non-personalised flag is saved as false; NO
                // saves it as true.
                SaveConsent(false);
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                SaveConsent(true);
            }
        });
        builder.show();
    }

    private static void SaveConsent(boolean non_personalize_ads) {
        FastSave.getInstance().saveBoolean("SHOW_NON_PERSONALIZE_ADS", non_personalize_ads);
        // Saved after either choice, marking that the question was answered.
        FastSave.getInstance().saveBoolean("ADS_CONSENT_SET", true);
    }
}
