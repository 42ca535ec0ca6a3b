package com.selrabex.shiping;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: each subclass sets its own content view; thisAct is the screen
 * itself, for dialogs, toasts and permission requests.
 */
public class BaseActivity extends AppCompatActivity {

    public Activity thisAct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisAct = this;
        // Runs on every screen's creation, so PathConfig's folders are set before any subclass
        // code asks for them.
        PathConfig.init(this);
    }
}
