/*
 * Gates entry to the game activity behind a privacy-policy dialog and a runtime permission
 * request. The dialog appears when the activity is created. Agreeing initialises the SDK and then
 * checks the phone-state and external-storage permissions, while disagreeing closes the activity.
 * If both permissions are already granted, AppActivity starts at once; otherwise the system prompt
 * is shown and its result callback starts it.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.icesimba.android.fakePrince2.R;
import com.icesimba.newsdkplay.app.PrivacyClickListener;
import com.icesimba.newsdkplay.app.SimbaSDK;

public class RequestPermissions extends Activity {
    /**
     * Matched in onRequestPermissionsResult so that results from other requests are ignored.
     */
    private static final int REQ_PERMISSION_CODE = 1001;
    /**
     * Keep this in step with the two permissions tested one by one in checkAndRequestPermissions
     * and onRequestPermissionsResult, or a permission may be requested but never checked.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_permission);
        showPrivacyPolicyDialog();

    }

    private void showPrivacyPolicyDialog() {
        SimbaSDK.getSimbaSdkAPI().showPrivacyPolicyDialog(this, new PrivacyClickListener() {
            @Override
            public void onPrivacyAgreeBtnClick() {
             
                // The SDK is initialised only after consent and before the permission check, so
                // both the already-granted path and the prompted path reach the game with the SDK
                // initialised.
                SimbaSDK.getSimbaSdkAPI().init(RequestPermissions.this);
                checkAndRequestPermissions();
            }

            @Override
            public void onPrivacyDisagreeBtnClick() {
                finish(); 
            }

            @Override
            public void onPrivacyNormalTvClick() {
                
            }
        });
    }

    final void checkAndRequestPermissions() {
        if (hasPermission(Manifest.permission.READ_PHONE_STATE) &&
                hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            goNextActivity(); 
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQ_PERMISSION_CODE);
        }
    }

    // The game is started even when some permissions were denied; the user is only warned.
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQ_PERMISSION_CODE) {
            // Checks the current grant state instead of reading grantResults, so a permission
            // granted earlier still counts.
            if (!hasPermission(Manifest.permission.READ_PHONE_STATE) ||
                    !hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "部分权限未开启游戏无法正常启动", Toast.LENGTH_SHORT).show();
            }
            goNextActivity(); 
        }
    }

    private boolean hasPermission(String permission) {
        return ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    final void goNextActivity() {
        startActivity(new Intent(this, AppActivity.class));
        // Finishing removes this screen, so pressing Back in the game does not return here; the
        // fade animation is applied to this start-and-finish transition.
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }


}
