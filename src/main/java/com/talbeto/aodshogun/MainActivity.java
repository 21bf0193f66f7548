/*
 * Main menu activity. On create it publishes itself as the static instance, opens the DataBaseBOT
 * connection and the GPlayGames wrapper, and runs the offline score check. Achievement submissions
 * from any thread enter a locked queue through addGgamSubmissionInfo, and inviaGgamSubmissionInfo
 * drains it on the UI thread. onResume shows the continue button from the saved in-progress flag.
 * The remaining handlers open other pages, sign in to Play Games or switch the language.
 */
package com.talbeto.aodshogun;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;

import com.talbeto.aodshogun.model.droid.Classifica;
import com.talbeto.aodshogun.model.droid.DataBaseBOT;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Main menu. While it exists it owns the database connection and the Play Games wrapper that the
 * rest of the app reaches through getInstance().
 */
public class MainActivity extends CulturaAppCompatActivity {
    /**
     * Used to resolve strings even where no instance is at hand.
     */
    public static Context context;
    /**
     * Last created MainActivity; null before its onCreate and after its onDestroy.
     */
    private static MainActivity instance = null;

    /**
     * Opened in onCreate and closed in onDestroy by the instance that is still published.
     */
    private DataBaseBOT db = null;
    private GPlayGames ggam = null;
    /**
     * Achievement submissions queued from any thread, sent on the UI thread.
     */
    private final ArrayList<ggamSubmissionInfo> listaGgamSubmission = new ArrayList<>();

    Button bttnContinuaPartita;

    /**
     * One achievement submission: the Play Games id (already resolved), incremental or unlock,
     * and the steps reached.
     */
    public static class ggamSubmissionInfo {
        public final String codGpg;
        public final boolean incrementale;
        public final int passi;

        public ggamSubmissionInfo(String codGpg, boolean incrementale, int passi) {
            this.codGpg = codGpg;
            this.incrementale = incrementale;
            this.passi = passi;
        }
    }

    public static MainActivity getInstance() {
        return instance;
    }

    public DataBaseBOT getDb() {
        return db;
    }

    public GPlayGames getGgam() {
        return ggam;
    }

    /**
     * Adding under the lock and then posting the drain moves sending to the UI thread; one drain
     * may send several entries, and later posts then find the queue empty.
     */
    public void addGgamSubmissionInfo(ggamSubmissionInfo info) {
        synchronized (listaGgamSubmission) {
            listaGgamSubmission.add(info);
        }
        runOnUiThread(this::inviaGgamSubmissionInfo);
    }

    private void inviaGgamSubmissionInfo() {
        ArrayList<ggamSubmissionInfo> daInviare;
        synchronized (listaGgamSubmission) {
            // Copied and cleared under the lock so the ggam calls run without holding it, and
            // entries added meanwhile wait for the next drain.
            daInviare = new ArrayList<>(listaGgamSubmission);
            listaGgamSubmission.clear();
        }
        // The id is already resolved, so it goes to the ByKey calls.
        for (ggamSubmissionInfo info : daInviare) {
            // Incremental entries send their step count; the others are simply unlocked.
            if (info.incrementale) ggam.SubmitAchievementsSingleRequestByKey(this, info.codGpg, info.passi);
            else ggam.UnlockAchievementsSingleRequest(this, info.codGpg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // From here until onDestroy the static context and instance point at this activity.
        context = this;
        instance = this;
        db = new DataBaseBOT(this);
        ggam = new GPlayGames(this, this);
        // i punteggi rimasti offline partono appena c'e' la rete
        new Classifica(this).verificaInserimentoPunteggi();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        actionBar.setTitle(context.getString(R.string.app_name));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_barra);

        bttnContinuaPartita = findViewById(R.id.bttnContinuaPartita);
        ((MyApplication) getApplication()).nativeGoogleAd_Show(findViewById(R.id.nativeAd));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A game started or ended elsewhere shows up here.
        boolean partitaInCorso = appSettings.getset_boolean(this, "Partita_inCorso", appSettings.Partita_inCorsoDefault, false, false);
        // GONE also removes the button from the layout, not just hides it.
        bttnContinuaPartita.setVisibility(partitaInCorso ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        // A newer MainActivity may already have replaced instance; only the published one clears
        // it and closes the database, leaving the newer one's connection open.
        if (instance == this) {
            instance = null;
            db.close();
        }
        ((MyApplication) getApplication()).nativeGoogleAd_onDestroy();
        super.onDestroy();
    }

    public void bttnNuovaPartita_Click(View v) {
        startActivity(new Intent(this, PageNewGame.class));
    }

    public void bttnContinuaPartita_Click(View v) {
        startActivity(new Intent(this, PageGame.class));
    }

    public void bttnStore_Click(View v) {
        startActivity(new Intent(this, PagePotenziamenti.class));
    }

    public void bttnAchievements_Click(View v) {
        // The flags differ from bttnClassifiche_Click's only in which of the two is true.
        ggam.signIn(this, true, false);
    }

    public void bttnClassifiche_Click(View v) {
        ggam.signIn(this, false, true);
    }

    public void bttnLingua_Click(View v) {
        // The language names are sorted, and the dialog's index points into that same sorted
        // array, so the tapped name is the one passed to setNewLanguageByName.
        ArrayList<String> lingue = new ArrayList<>(CulturaManager.languagesMap.values());
        Collections.sort(lingue);
        String[] elenco = lingue.toArray(new String[0]);
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.menu_lingua) + ": " + CulturaManager.getCurrentLanguageName(this))
                .setItems(elenco, (dialog, which) -> {
                    CulturaManager.setNewLanguageByName(this, elenco[which]);
                    // Rebuilt so the strings come from the new language.
                    recreate();
                })
                .show();
    }

    public void bttnPrivacy_Click(View v) {
        startActivity(new Intent(this, PagePrivacy.class));
    }
}
