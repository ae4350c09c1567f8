/*
 * Adds no behaviour and sets no content view, so it opens as a blank screen.
 */
package com.belriro.pakcash;

import android.support.v7.app.AppCompatActivity;

public class VideoReward extends AppCompatActivity {
}
