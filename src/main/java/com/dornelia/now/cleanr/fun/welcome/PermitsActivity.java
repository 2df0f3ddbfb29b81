/*
 * Permission screen. On create it asks the system for Constant.NEEDED_PERMISSIONS. When the answer
 * arrives it closes only if XXPermissions reports all of them granted; otherwise it stays open on
 * its title.
 */
package com.dornelia.now.cleanr.fun.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.hjq.permissions.XXPermissions;
import com.dornelia.now.cleanr.R;
import com.dornelia.now.cleanr.statistical.Constant;

/**
 * Asks for the storage permissions the scans need and closes once they are granted.
 */
public class PermitsActivity extends AppCompatActivity {

    public static void jumpActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PermitsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.home_permits);
        // Request code 1 is not checked in the result handler.
        ActivityCompat.requestPermissions(this, Constant.NEEDED_PERMISSIONS, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This checks the current grant state instead of grantResults, so permissions granted
        // earlier also count, and a denial leaves the screen open.
        if (XXPermissions.isGranted(this, Constant.NEEDED_PERMISSIONS)) finish();
    }
}
