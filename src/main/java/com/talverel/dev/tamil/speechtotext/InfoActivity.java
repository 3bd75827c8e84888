/*
 * Shows the fixed activity_info layout, with no logic beyond inflating it.
 */
package com.talverel.dev.tamil.speechtotext;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's name and what it does.
 */
public class InfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
    }
}
