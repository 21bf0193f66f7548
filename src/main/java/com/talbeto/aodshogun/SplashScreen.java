package com.talbeto.aodshogun;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * Launcher, also opened by the notifications. Without a privacy choice for the current version it
 * sends the user to PagePrivacy; otherwise it runs DataBaseTask, then the starter ad, then opens
 * MainActivity.
 */
public class SplashScreen extends CulturaAppCompatActivity implements DataBaseTask.LoadingTaskFinishedListener {
    private boolean caricamentoAvviato = false;
    private boolean privacyRichiesta = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (caricamentoAvviato) return;

        int consensoRaccolto = appSettings.getset_integer(this, "privacyConsensoRaccolto", 0, false, 0);
        int vPrivacy = appSettings.getset_integer(this, "VersionePrivacy", 0, false, 0);
        if (consensoRaccolto == 0 || vPrivacy < Parametri.versione_privacy()) {
            // Back here without a choice: the user left the privacy page.
            if (privacyRichiesta) {
                finish();
                return;
            }
            privacyRichiesta = true;
            startActivity(new Intent(this, PagePrivacy.class));
            // On the first run PagePrivacy opens a new SplashScreen itself; later it only closes,
            // and this one goes on when it is resumed.
            if (consensoRaccolto == 0) finish();
            return;
        }

        caricamentoAvviato = true;
        ProgressBar progressBar = findViewById(R.id.progressBar);
        new DataBaseTask(progressBar, this).execute();
    }

    @Override
    public void onTaskFinished() {
        MyApplication myApplication = (MyApplication) getApplication();
        myApplication.starterGoogleAd_Show(new AMob.AdMobStarterListener() {
            @Override
            public void closedStarter() {
                avviaMainActivity();
            }

            @Override
            public void failedToShow() {
                avviaMainActivity();
            }
        });
    }

    private void avviaMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
