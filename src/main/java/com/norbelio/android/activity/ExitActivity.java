/*
 * A yes/no exit prompt opened for a result. The static starter launches it with the caller's
 * request code, and the yes button sets RESULT_OK before finishing. The no button finishes without
 * setting anything, so the caller can tell the two answers apart by the result code.
 */
package com.norbelio.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.specialdaysprotool.android.R;

/**
 * Asks whether to leave the app: yes returns RESULT_OK to the caller, no returns without it.
 */
public class ExitActivity extends AppCompatActivity {
    public static void startExitActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ExitActivity.class), requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit);
        findViewById(R.id.exit_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.exit_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No setResult here, so the caller receives the default RESULT_CANCELED.
                finish();
            }
        });
    }
}
