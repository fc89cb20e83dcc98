/*
 * Activity that, on creation, only hands itself to Zaltano.initZaltano.
 */
package com.ixbevia.store;

import android.app.Activity;
import android.os.Bundle;

import com.zaltano.textutils.Zaltano;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so the activity is already set up when passed on.
        Zaltano.initZaltano(this);
    }
}
