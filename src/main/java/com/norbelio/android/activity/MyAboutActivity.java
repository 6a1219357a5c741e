/*
 * Fills the about screen from package metadata: the label is loaded from the application info, and
 * the version name is read from the installed package info and formatted through a string
 * resource.
 */
package com.norbelio.android.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.specialdaysprotool.android.R;

/**
 * Shows the app's name and version, as the package gives them.
 */
public class MyAboutActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        PackageManager packageManager = getPackageManager();
        ((TextView) findViewById(R.id.about_name)).setText(getApplicationInfo().loadLabel(packageManager));
        try {
            String version = packageManager.getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.version, version));
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the running app's own package name is not expected to fail, so the
            // checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
