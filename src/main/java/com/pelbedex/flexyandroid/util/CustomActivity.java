package com.pelbedex.flexyandroid.util;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the activities.
 */
public class CustomActivity extends AppCompatActivity {
}
