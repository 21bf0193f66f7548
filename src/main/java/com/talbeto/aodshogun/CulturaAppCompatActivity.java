/*
 * Base activity that applies the stored language by wrapping its base context through
 * CulturaManager before attaching it, reapplies it on configuration changes, and registers itself
 * as the current activity with MyApplication on creation.
 */
package com.talbeto.aodshogun;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

//Classe per gestire le impostazioni della lingua
public abstract class CulturaAppCompatActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrap must happen here, before attach, so every resource the activity loads already
        // uses the stored locale.
        super.attachBaseContext(CulturaManager.retrieveStoredLanguage(newBase));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The returned context is not kept; the call still stores the code again and, for a
        // non-empty code, resets the default Locale.
        CulturaManager.retrieveStoredLanguage(this);
    }

    //Avvio dell'activity dalla quale sarà chiamata questa classe
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication myApplication = (MyApplication) this.getApplication();
        myApplication.setCurrentActivity(this);
    }
}
