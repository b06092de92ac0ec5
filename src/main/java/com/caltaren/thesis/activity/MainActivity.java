package com.caltaren.thesis.activity;

import android.os.Bundle;

import com.caltaren.thesis.base.BaseActivity;
import com.caltaren.thesis.combat.R;

/**
 * The main screen: its own layout, with the global window and page stats that BaseActivity adds.
 */
public class MainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * The layout alone makes the screen, so there is nothing to bind here.
     */
    @Override
    public void initView() {
    }
}
