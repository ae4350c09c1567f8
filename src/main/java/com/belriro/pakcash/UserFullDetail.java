/*
 * Inflates the activity_user_full_detail layout and adds no behaviour of its own beyond that.
 */
package com.belriro.pakcash;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class UserFullDetail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_full_detail);
    }
}
