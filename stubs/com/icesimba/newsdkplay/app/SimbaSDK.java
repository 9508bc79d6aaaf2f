// Stand-in for the publisher's SDK, which no registry serves.
package com.icesimba.newsdkplay.app;

import android.app.Activity;
import android.app.AlertDialog;

public class SimbaSDK {
    public static Activity initActivity;

    public static SimbaSDK getSimbaSdkAPI() {
        return new SimbaSDK();
    }

    public void showPrivacyPolicyDialog(Activity activity, PrivacyClickListener listener) {
        new AlertDialog.Builder(activity).setMessage("Privacy policy")
                .setPositiveButton("Agree", (d, w) -> listener.onPrivacyAgreeBtnClick())
                .setNegativeButton("Decline", (d, w) -> listener.onPrivacyDisagreeBtnClick()).show();
    }

    public void init(Activity activity) {
        initActivity = activity;
    }
}
