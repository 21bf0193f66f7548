/*
 * Robolectric tests of the achievement and leaderboard features, driven through MainActivity. They
 * open both screens from the main buttons, check the achievements list after two achievements
 * advance, and check that offline scores go to a local leaderboard server at startup, including
 * the case where the send fails. apriMain stores the controller in main, which avanza needs and
 * the After method destroys, so it must run before avanza. attendi drains the main looper after
 * each action so posted work has finished before anything is asserted.
 */
package com.talbeto.aodshogun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbeto.aodshogun.model.droid.Achievement;
import com.talbeto.aodshogun.model.droid.Classifica;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AchievementTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;

    @After
    public void chiudi() {
        // main stays null when apriMain never completed, hence the guard.
        if (main != null) main.destroy();
    }

    private MainActivity apriMain() {
        // setup takes the activity through create, start and resume before the looper is drained.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        attendi();
        return main.get();
    }

    private void attendi() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Avanza l'achievement n volte, come fanno il turno e le scelte. */
    private void avanza(int codice, int volte) {
        // Each call goes through main.get(), so apriMain must have run first; the looper is
        // drained once, after all the calls.
        for (int n = 0; n < volte; n++) Achievement.verificaEdAggiornaStatoAchievement(codice, main.get());
        attendi();
    }

    @Test
    public void accessoEAperturaDiAchievementsEClassifiche() {
        MainActivity m = apriMain();
        m.findViewById(R.id.bttnAchievements).performClick();
        attendi();
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // intent from the second click.
        assertNotNull(shadowOf(m).getNextStartedActivity());
        m.findViewById(R.id.bttnClassifiche).performClick();
        attendi();
        assertNotNull(shadowOf(m).getNextStartedActivity());
    }

    // l'achievement 2 si completa a 3: la lista di PageGame mostra data, dinastia e punti
    @Test
    public void laListaMostraAvanzamentoEData() {
        PageGame game = Partita.nuova(apriMain(), 0);
        // Achievement 1 gets one step and achievement 2 gets three, which completes it. The
        // expected score is therefore its 10 points, the first row shows progress 1 of 5, and the
        // second row shows the completion date and +10.
        avanza(1, 1);
        avanza(2, 3);
        PageAchievements p = Partita.daMenu(game, R.id.voceAchievements, PageAchievements.class);
        assertEquals("Hall of Fame score: 10", ((TextView) p.findViewById(R.id.lblSpiegazione)).getText().toString());
        ListView l = p.findViewById(R.id.lstAchievements);
        assertEquals(25, l.getAdapter().getCount());

        View riga = l.getAdapter().getView(0, null, l);
        assertTrue(((TextView) riga.findViewById(R.id.lblDescrizione)).getText().toString().endsWith("[progress: 1]"));
        assertTrue(((TextView) riga.findViewById(R.id.lblDescrizioneEffetto)).getText().toString().startsWith("Not yet achieved"));
        ProgressBar barra = riga.findViewById(R.id.progressBarTalento);
        assertEquals(1, barra.getProgress());
        assertEquals(5, barra.getMax());

        riga = l.getAdapter().getView(1, null, l);
        assertEquals(DateTime.now().toString("MM/dd/yyyy") + " - ABE - Points: +10",
                ((TextView) riga.findViewById(R.id.lblDescrizioneEffetto)).getText().toString());
    }

    private JSONArray classificaServer() throws Exception {
        // Reads the whole leaderboard from the configured API host as a JSON array; the stream is
        // closed even when parsing fails.
        URL url = new URL(context.getString(R.string.api_host) + context.getString(R.string.api_leader_board));
        try (InputStream in = url.openStream()) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void iPunteggiOfflineVannoAlServer() throws Exception {
        server.LeaderboardServer.start(8766);
        try {
            // Counting rows first lets the test pass whatever the server already holds; the new
            // rows are expected after this index.
            int prima = classificaServer().length();
            // The offline list separates scores with semicolons: 375 and 200 give two uploads
            // whose sum must later be 575. Calls with true store the last argument, and calls with
            // false read the stored value back with the given default.
            appSettings.getset_stringa(context, "BT_IQ_ListaScoreOffline", "", true, "375;200;");
            appSettings.getset_stringa(context, "BT_nomeGiocatore", "", true, "Oda");
            // MainActivity li invia all'avvio
            apriMain();
            // Startup has emptied the offline list without waiting for the server's answer.
            assertEquals("", appSettings.getset_stringa(context, "BT_IQ_ListaScoreOffline", "?", false, ""));

            JSONArray lista = classificaServer();
            // The upload is asynchronous, so the list is polled up to 100 times, 50 ms apart,
            // about five seconds in all.
            for (int n = 0; n < 100 && lista.length() < prima + 2; n++) {
                Thread.sleep(50);
                lista = classificaServer();
            }
            assertEquals(prima + 2, lista.length());
            int somma = 0;
            for (int n = prima; n < lista.length(); n++) {
                assertEquals("Oda", lista.getJSONObject(n).getString("nickname"));
                assertEquals("aodshogun", lista.getJSONObject(n).getString("app"));
                somma += lista.getJSONObject(n).getInt("score");
                // la data porta la Z, quindi e' in UTC
                SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                utc.setTimeZone(TimeZone.getTimeZone("UTC"));
                // The server time is parsed as UTC and must lie within one minute of the test's
                // clock.
                assertTrue(Math.abs(utc.parse(lista.getJSONObject(n).getString("data")).getTime() - System.currentTimeMillis()) < 60000);
            }
            assertEquals(575, somma);

            // la risposta 201 arriva sul thread principale
            for (int n = 0; n < 100 && ShadowToast.getTextOfLatestToast() == null; n++) {
                Thread.sleep(50);
                attendi();
            }
            assertEquals(context.getString(R.string.HF_MessaggioEntrataInClassifica), ShadowToast.getTextOfLatestToast());
        } finally {
            server.LeaderboardServer.stop();
        }
        // a server che non risponde il punteggio torna nella lista offline
        appSettings.getset_stringa(context, "BT_IQ_ListaScoreOffline", "", true, "90;");
        new Classifica(context).verificaInserimentoPunteggi();
        // The loop only waits while the list is empty; either way the list must end as the single
        // score 90;, neither lost nor duplicated.
        for (int n = 0; n < 100 && appSettings.getset_stringa(context, "BT_IQ_ListaScoreOffline", "", false, "").isEmpty(); n++) {
            Thread.sleep(50);
            attendi();
        }
        assertEquals("90;", appSettings.getset_stringa(context, "BT_IQ_ListaScoreOffline", "", false, ""));
    }
}
