/*
 * Robolectric tests of the summit page and the political register, each opened from PageGame's
 * menu. Setup builds MainActivity, starts a new game, initializes act 1 and fixes the date at the
 * fourth quarter of 1198. Tests then set XP through appSettings and check the council figures, the
 * help dialogs and the XP cost of convoking. They also check the summit event scheduled for the
 * next season and its defence accord. Reward videos are checked up to the yearly cap, and the
 * register must group entries by year with the newest first. The static billing flag is reset and
 * MainActivity destroyed after each test.
 */
package com.talbeto.aodshogun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.talbeto.aodshogun.model.droid.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SummitTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;
    private DataBaseBOT db;
    private PageGame game;

    // Partita nuova da PageNewGame, poi il primo atto; la pubblicita' avviata come nell'app.
    @Before
    public void avvia() {
        // Every media source reports a 100 ms duration, so pages with a soundtrack can be created.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        main = Robolectric.buildActivity(MainActivity.class).setup();
        db = main.get().getDb();
        ((MyApplication) context).AdmobDelayed();
        game = Partita.nuova(main.get(), 0);
        // Act 1 is initialized and the date fixed at 1198, quarter 4, so a convoked summit lands
        // in 1199, quarter 1.
        db.aggiornaParametro(tipoParametro.atto, 1);
        new Atto(1, context).inizializzaAtto();
        db.aggiornaParametro(tipoParametro.anno, 1198);
        db.aggiornaParametro(tipoParametro.trimestre, 4);
    }

    @After
    public void chiudi() {
        BillingClient.paidForTests = false;
        main.destroy();
    }

    /** Apre la pagina dal menu di PageGame. */
    private <T extends Activity> ActivityController<T> daPageGame(int voce, Class<T> pagina) {
        // clickMenuItem returns true only when the menu handled the item.
        assertTrue(shadowOf(game).clickMenuItem(voce));
        Intent i = shadowOf(game).getNextStartedActivity();
        assertEquals(pagina.getName(), i.getComponent().getClassName());
        // Returns the controller so a test can drive the page's lifecycle as well as its views.
        return Robolectric.buildActivity(pagina, i).setup();
    }

    private String testo(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowAlertDialog dialogo() {
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
    }

    private void rispondi(int pulsante) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(pulsante).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int xp() {
        return appSettings.getset_integer(context, "puntiXP", 0, false, 0);
    }

    private void xp(int n) {
        appSettings.getset_integer(context, "puntiXP", 0, true, n);
    }

    /**
     * Counts the open summit_leader events in one season; the tests expect 0 or 1.
     */
    private int summitInAttesa(int anno, int trimestre) {
        int n = 0;
        for (DatiEventoPartita e : DatiEventoPartita.getEventiApertiStagione(context, trimestre, anno))
            if (e.id_classe.equals("summit_leader")) n++;
        return n;
    }

    @Test
    public void summitMostraIlConsiglioEConvocarloCostaXPEPreparaLEvento() {
        xp(300);
        PageSummit s = daPageGame(R.id.voceSummit, PageSummit.class).get();
        ConsiglioSummit c = new ConsiglioSummit(context);
        // The council size is the number of act 1 factions returned, which must reach the summit
        // minimum.
        int fazioni = DatiFazione.getListaFazioniDaSconfiggereByAtto(1, 0, context).size();
        assertTrue(fazioni >= Parametri.SUMMIT_MEMBRI_MIN());
        assertEquals("" + fazioni, testo(s, R.id.lblMembri));
        // Favourable and contrary votes must add up to the members.
        assertEquals(fazioni, Integer.parseInt(testo(s, R.id.lblVotiFavorevoli)) + Integer.parseInt(testo(s, R.id.lblVotiContrari)));
        assertEquals("" + c.votiContrari, testo(s, R.id.lblVotiContrari));
        // The success estimate is written with two digits in the US locale into the _NUM3_
        // placeholder, so 7 reads "07".
        assertEquals(context.getString(R.string.rr_summit_stima).replace("_NUM3_", String.format(Locale.US, "%02d", c.percSuccesso)), testo(s, R.id.lblSpiegazione));
        assertEquals("300", testo(s, R.id.txtXP));
        assertNotNull(s.mpSoundTrack);

        // ogni "?" spiega con una sola finestra
        int[] pulsanti = {R.id.bttnMembri, R.id.bttnVotiFavorevoli, R.id.bttnVotiContrari, R.id.txtXP};
        // A 0 marks the XP field, whose dialog has the literal title "XP".
        int[] titoli = {R.string.rr_consiglio_membri, R.string.rr_consiglio_voti_favore, R.string.rr_consiglio_voti_contrari, 0};
        for (int n = 0; n < pulsanti.length; n++) {
            int aperti = ShadowDialog.getShownDialogs().size();
            click(s, pulsanti[n]);
            // Each help button must open exactly one new dialog.
            assertEquals(aperti + 1, ShadowDialog.getShownDialogs().size());
            assertEquals(titoli[n] == 0 ? "XP" : context.getString(titoli[n]), dialogo().getTitle().toString());
            rispondi(AlertDialog.BUTTON_POSITIVE);
        }
        click(s, R.id.bttnVotiContrari);
        assertTrue(dialogo().getMessage().toString().endsWith(c.membriContrari));

        click(s, R.id.bttnConvoca);
        // The confirmation names the cost of 250 and the balance of 300; convoking leaves 300 -
        // 250 = 50.
        assertTrue(dialogo().getMessage().toString().contains("250") && dialogo().getMessage().toString().contains("300"));
        rispondi(AlertDialog.BUTTON_POSITIVE);
        assertEquals(50, xp());
        assertEquals(context.getString(R.string.rr_summit_decreto_msg_convocazione), ShadowToast.getTextOfLatestToast());
        assertEquals(PageGame.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        // The summit leaves the current season and is queued for the next one.
        assertEquals(0, summitInAttesa(1198, 4));
        assertEquals(1, summitInAttesa(1199, 1));

        // la stagione dopo l'evento si gioca con EvSummitSemplice
        db.aggiornaParametro(tipoParametro.anno, 1199);
        db.aggiornaParametro(tipoParametro.trimestre, 1);
        // The summit event of 1199, quarter 1, is opened, which must pick EvSummitSemplice.
        for (DatiEventoPartita e : DatiEventoPartita.getEventiApertiStagione(context, 1, 1199))
            if (e.id_classe.equals("summit_leader")) game.apriEvento(e);
        PageEvento ev = Partita.aperta(game, PageEvento.class);
        assertTrue(((MyApplication) context).evSelezionato instanceof EvSummitSemplice);

        // accordo sulle difese approvato: l'integrita' delle citta' del giocatore non passa 100
        db.getReadableDb().execSQL("UPDATE TB_Dati_Citta SET difese_integrita=95 WHERE fazione=0");
        Scelta difese = ((MyApplication) context).evSelezionato.getScene().get(0).scelte.get(2);
        difese.percSuccesso = 100;
        ev.scegli(difese);
        // Guards the loop below from passing on an empty list.
        assertTrue(DatiCitta.getListaCittaByFazione(0, context).size() > 0);
        for (DatiCitta citta : DatiCitta.getListaCittaByFazione(0, context)) assertEquals(100, citta.difese_integrita);
    }

    @Test
    public void pochiMembriAvvisaEPocoXPPortaAlloStoreOAlVideo() {
        // 100 XP is below the 250 cost, so confirming must leave XP untouched and schedule
        // nothing, offering the XP dialog instead.
        xp(100);
        PageSummit s = daPageGame(R.id.voceSummit, PageSummit.class).get();
        click(s, R.id.bttnConvoca);
        rispondi(AlertDialog.BUTTON_POSITIVE);
        assertEquals(100, xp());
        assertEquals(0, summitInAttesa(1199, 1));
        assertEquals(context.getString(R.string.BottomBar_VoceEsperienza), dialogo().getTitle().toString());
        // The negative button of the XP dialog plays a reward video, adding VIDEO_XP_REWARD.
        rispondi(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(100 + Parametri.VIDEO_XP_REWARD(), xp());
        click(s, R.id.bttnConvoca);
        rispondi(AlertDialog.BUTTON_POSITIVE);
        // The second confirmation, on the XP dialog, starts the store; its Intent is kept for
        // later.
        rispondi(AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(s).getNextStartedActivity();
        assertEquals(PagePotenziamenti.class.getName(), store.getComponent().getClassName());

        // comprati XP nello store, al ritorno la pagina mostra il nuovo saldo
        BillingClient.paidForTests = true;
        // A fresh summit page is stopped while the store, built from the kept Intent, sells its
        // first item. Restarting the page must then show the new balance.
        ActivityController<PageSummit> sc = daPageGame(R.id.voceSummit, PageSummit.class);
        sc.pause().stop();
        PagePotenziamenti p = Robolectric.buildActivity(PagePotenziamenti.class, store).setup().get();
        ListView lista = p.findViewById(R.id.lstPotenziamenti);
        lista.performItemClick(null, 0, 0);
        sc.restart().start().resume();
        assertEquals("" + xp(), testo(sc.get(), R.id.txtXP));
        assertTrue(xp() > 150);

        // senza abbastanza fazioni il summit non si convoca
        db.aggiornaParametro(tipoParametro.atto, 0);
        PageSummit vuoto = daPageGame(R.id.voceSummit, PageSummit.class).get();
        assertEquals("0", testo(vuoto, R.id.lblMembri));
        click(vuoto, R.id.bttnConvoca);
        assertEquals(context.getString(R.string.rr_summit_avviso).replace("_NUM_", "" + Parametri.SUMMIT_MEMBRI_MIN()), dialogo().getMessage().toString());
    }

    @Test
    public void videoDaXPFinoAlLimiteAnnuale() {
        PageSummit s = daPageGame(R.id.voceSummit, PageSummit.class).get();
        click(s, R.id.bttnVideo);
        assertEquals(Parametri.VIDEO_XP_REWARD(), xp());
        assertEquals("" + xp(), testo(s, R.id.txtXP));
        assertEquals(1, DatiParametri.getValoreParametro(tipoParametro.video, context));
        assertEquals(context.getString(R.string.strumento_aiuto_videoxp_titolo), dialogo().getTitle().toString());

        // l'ultimo video dell'anno paga, poi il limite e' raggiunto
        db.aggiornaParametro(tipoParametro.video, Parametri.MAX_NUM_VIDEO_REWARD_ANNUALI() - 1);
        click(s, R.id.bttnVideo);
        assertEquals(2 * Parametri.VIDEO_XP_REWARD(), xp());
        click(s, R.id.bttnVideo);
        assertEquals(2 * Parametri.VIDEO_XP_REWARD(), xp());
        assertEquals(Parametri.MAX_NUM_VIDEO_REWARD_ANNUALI(), DatiParametri.getValoreParametro(tipoParametro.video, context));
        assertTrue(dialogo().getMessage().toString().contains("" + Parametri.MAX_NUM_VIDEO_REWARD_ANNUALI()));
    }

    private void relazione(int anno, int trimestre, int azione, String descrizione) {
        // Adds one relation record for the given year, quarter, action and description; the other
        // fields stay fixed.
        db.inserisciDatiFazioneRelazioni(new DatiFazioneRelazioni(0, 13, anno, trimestre, azione, 1, 0, "T", descrizione, 0, 0, 0, context));
    }

    @Test
    public void registroPerAnnoDalPiuRecente() {
        relazione(1196, 2, 1, "a");
        relazione(1197, 1, 1, "b");
        relazione(1197, 3, 2, "c");
        relazione(1197, 4, 999, "iniziale");
        // This record is written while the act is 2, then the act goes back to 1; the register
        // must leave it out.
        db.aggiornaParametro(tipoParametro.atto, 2);
        relazione(1197, 4, 1, "altro atto");
        db.aggiornaParametro(tipoParametro.atto, 1);

        ActivityController<PageRegistroEventiPolitici> rc = daPageGame(R.id.voceRegistro, PageRegistroEventiPolitici.class);
        PageRegistroEventiPolitici r = rc.get();
        assertNotNull(r.mpSoundTrack);
        ListView lista = r.findViewById(R.id.lstRegistro);
        // Only two years appear: 1197 first and 1196 second; the entry with action 999 is not
        // listed.
        assertEquals(2, lista.getAdapter().getCount());
        FazioneRegistro primo = (FazioneRegistro) lista.getAdapter().getItem(0);
        FazioneRegistro secondo = (FazioneRegistro) lista.getAdapter().getItem(1);
        assertEquals(new Anno(1197, context).descAnno, primo.titolo);
        // Within a year the later quarter comes first, and each entry is prefixed with a newline
        // and a dash: c from quarter 3 before b from quarter 1.
        assertEquals("\n-c\n-b", primo.descrizione);
        assertEquals("\n-a", secondo.descrizione);

        // Clicking the second row opens a dialog titled with that year and mentioning 1196's
        // description.
        lista.performItemClick(null, 1, 1);
        assertEquals(secondo.titolo, dialogo().getTitle().toString());
        assertTrue(dialogo().getMessage().toString().contains(new Anno(1196, context).descAnno));

        // Back must start PageGame.
        r.onBackPressed();
        assertEquals(PageGame.class.getName(), shadowOf(r).getNextStartedActivity().getComponent().getClassName());
    }
}
