/*
 * Robolectric tests of the app's start and main menu. SplashScreen sends a first start to
 * PagePrivacy, and sends a later start to MainActivity once consent and the current privacy
 * version are stored. The menu's continue, language and privacy buttons are checked, along with
 * the native ad, which depends on consent and the elimina_pub flag. The startup alarms and their
 * notification, and the remote defaults, are also covered. Tests share the application's settings
 * and the main looper, which must be idled so that posted work runs before results are checked.
 */
package com.talbeto.aodshogun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the next Intent recorded by the activity's shadow, or null when nothing has been
     * started yet, which the polling loop below relies on.
     */
    private Intent avviataDa(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void primoAvvioPassaPerPagePrivacy() {
        // With nothing stored about consent, the splash must start PagePrivacy and finish itself.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent i = avviataDa(splash);
        assertEquals(PagePrivacy.class.getName(), i.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Built with the splash's own Intent so the page receives exactly what the app passes; the
        // idle then runs work posted during setup before the button is pressed.
        PagePrivacy privacy = Robolectric.buildActivity(PagePrivacy.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        privacy.findViewById(R.id.bttnTrattDatiSalva).performClick();
        assertEquals(SplashScreen.class.getName(), avviataDa(privacy).getComponent().getClassName());
        // With false as the fourth argument getset_integer only reads the key, falling back to 0;
        // with true it writes the last argument.
        assertEquals(1, appSettings.getset_integer(app, "privacyConsensoRaccolto", 0, false, 0));
    }

    @Test
    public void avvioSuccessivoArrivaAMainActivity() throws InterruptedException {
        // Storing consent together with the current privacy version is what lets the splash skip
        // PagePrivacy.
        appSettings.getset_integer(app, "privacyConsensoRaccolto", 0, true, 1);
        appSettings.getset_integer(app, "VersionePrivacy", 0, true, Parametri.versione_privacy());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent i = null;
        // DataBaseTask waits two seconds in the background.
        for (int n = 0; n < 100 && i == null; n++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            i = avviataDa(splash);
        }
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, i).setup();
        // Setup must register the built activity as the static instance other code reaches through
        // getInstance.
        assertSame(main.get(), MainActivity.getInstance());
        assertNotNull(main.get().getDb());
        // Other tests must not find this instance and its database.
        main.destroy();
    }

    @Test
    public void menuPrincipaleContinuaLinguaEPrivacy() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = main.get();
        // Without a stored game in progress the continue button is hidden; the flag is set
        // afterwards and a pause/resume cycle lets the activity pick it up.
        assertEquals(android.view.View.GONE, m.findViewById(R.id.bttnContinuaPartita).getVisibility());
        appSettings.getset_boolean(app, "Partita_inCorso", false, true, true);
        main.pause().resume();
        m.findViewById(R.id.bttnContinuaPartita).performClick();
        assertEquals(PageGame.class.getName(), avviataDa(m).getComponent().getClassName());

        m.findViewById(R.id.bttnLingua).performClick();
        android.app.AlertDialog scelta = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The Italian entry is found by matching its display name from CulturaManager.languagesMap
        // rather than a fixed list position; it stays -1 if absent.
        int italiano = -1;
        for (int i = 0; i < scelta.getListView().getCount(); i++)
            if (CulturaManager.languagesMap.get("it").equals(scelta.getListView().getItemAtPosition(i))) italiano = i;
        shadowOf(scelta.getListView()).performItemClick(italiano);
        assertEquals("it", CulturaManager.getStoredLanguageCode(app));

        m.findViewById(R.id.bttnPrivacy).performClick();
        assertEquals(PagePrivacy.class.getName(), avviataDa(m).getComponent().getClassName());
        main.destroy();
    }

    @Test
    public void pubblicitaNativaSalvoRimozione() {
        // Consent collected in PagePrivacy sets the ads up.
        PagePrivacy privacy = Partita.aperta(Robolectric.buildActivity(SplashScreen.class).setup().get(), PagePrivacy.class);
        shadowOf(Looper.getMainLooper()).idle();
        privacy.findViewById(R.id.bttnTrattDatiSalva).performClick();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // One child in the nativeAd container means an ad view was added after consent.
        assertEquals(1, ((android.view.ViewGroup) main.get().findViewById(R.id.nativeAd)).getChildCount());
        main.destroy();

        // With elimina_pub stored as true, a freshly built MainActivity must leave the container
        // empty.
        appSettings.getset_boolean(app, "elimina_pub", false, true, true);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((android.view.ViewGroup) main.get().findViewById(R.id.nativeAd)).getChildCount());
        main.destroy();
    }

    @Test
    public void analisiNonAvviateDopoRifiuto() {
        // Idling first lets startup schedule its alarms; firing the first one posts a notification
        // that the refusal below must withdraw.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager allarmi = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        allarmi.fireAlarm(allarmi.getScheduledAlarms().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());

        // First start: the user refuses data processing in PagePrivacy.
        PagePrivacy privacy = Partita.aperta(Robolectric.buildActivity(SplashScreen.class).setup().get(), PagePrivacy.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 of the analytics spinner is the refusal, stored as 1 in privacyConsensoDati.
        Partita.scegli(privacy, R.id.comboTrattDatiAnalisi, 1);
        privacy.findViewById(R.id.bttnTrattDatiSalva).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, appSettings.getset_integer(app, "privacyConsensoDati", 0, false, 0));
        // Messaging stopped: the reminder shown is withdrawn.
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void defaultRemotiApplicati() {
        // Idling lets the remote defaults be applied before the values are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1000, GRem.getInstance().PREZZO_CIMELI_LEGGENDARI);
        assertEquals(250, GRem.getInstance().SUMMIT_CONVOCA_XP);
        // The key maxAdInterstitialPerAnno (3) replaces the initial 5 once the fetch is applied.
        assertEquals(3, GRem.getInstance().ADS_INTERSTITIAL_ANNO);
    }

    @Test
    public void promemoriaPianificatiELaNotificaPostata() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager allarmi = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        List<ShadowAlarmManager.ScheduledAlarm> pianificati = allarmi.getScheduledAlarms();
        // Startup schedules exactly two reminders.
        assertEquals(2, pianificati.size());

        // The saved Intent is read before firing so its NOTIFICATION_ID extra, -1 if missing, can
        // find the posted notification.
        Intent i = shadowOf(pianificati.get(0).operation).getSavedIntent();
        allarmi.fireAlarm(pianificati.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(nm).getNotification(i.getIntExtra(BroadcastNotifications.NOTIFICATION_ID, -1)));
    }
}
