/*
 * Robolectric tests of the upgrades store PagePotenziamenti. Without payment every item is
 * labelled with a store error and each purchase is cancelled. With BillingClient.paidForTests each
 * SKU applies its own effect: XP, a stored flag, and entries in the saved and in-memory upgrade
 * lists. A chest bought from a low-characteristic event raises that characteristic once. The
 * billing flag and the remote chest incidence are static and shared, so the @After method restores
 * both and destroys the MainActivity each test starts with.
 */
package com.talbeto.aodshogun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.talbeto.aodshogun.model.droid.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * Cast so the in-memory listaPotenziamenti can be checked next to the saved string.
     */
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    private final int percCesta = GRem.getInstance().CARCRITICA_INCIDENZA_CESTA_1;
    /**
     * JUnit makes a new instance for each test, so every test gets its own MainActivity.
     */
    private final ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

    @After
    public void nonPagato() {
        BillingClient.paidForTests = false;
        GRem.getInstance().CARCRITICA_INCIDENZA_CESTA_1 = percCesta;
        main.destroy();
    }

    // dal pulsante Upgrades del menu principale
    private PagePotenziamenti apri() {
        main.get().findViewById(R.id.bttnStore).performClick();
        return Partita.aperta(main.get(), PagePotenziamenti.class);
    }

    private ListView lista(PagePotenziamenti p) {
        return p.findViewById(R.id.lstPotenziamenti);
    }

    /**
     * Linear search on each item's id; a missing SKU throws an AssertionError naming it, so a
     * renamed SKU fails the test at once.
     */
    private int posizione(PagePotenziamenti p, String sku) {
        for (int i = 0; i < lista(p).getCount(); i++)
            if (((selezioneEspansione) lista(p).getItemAtPosition(i)).id.equals(sku)) return i;
        throw new AssertionError(sku);
    }

    private void compra(PagePotenziamenti p, String sku) {
        int i = posizione(p, sku);
        // A click with no row view, passing the position as both position and id.
        lista(p).performItemClick(null, i, i);
    }

    private String xpMostrati(PagePotenziamenti p) {
        return ((TextView) p.findViewById(R.id.txtXP)).getText().toString();
    }

    private boolean badge(PagePotenziamenti p, String sku) {
        // A fresh row is built from the adapter, so the badge can be read even when the list has
        // not been laid out.
        View riga = lista(p).getAdapter().getView(posizione(p, sku), null, lista(p));
        return riga.findViewById(R.id.statoElemento).getVisibility() == View.VISIBLE;
    }

    private boolean flag(String chiave) {
        return appSettings.getset_boolean(app, chiave, false, false, false);
    }

    @Test
    public void senzaPagamentoStoreErrorEAcquistoAnnullato() {
        appSettings.getset_integer(app, "puntiXP", 0, true, 120);
        PagePotenziamenti p = apri();
        // All 17 store items must carry the error suffix when billing is not paid.
        assertEquals(17, lista(p).getCount());
        for (int i = 0; i < 17; i++)
            assertTrue(((selezioneEspansione) lista(p).getItemAtPosition(i)).titolo.endsWith("Store error!"));
        assertEquals("Your XP: 120", xpMostrati(p));

        // One SKU of each kind is tried; all must be refused, leaving XP at 120 and every flag
        // unset.
        for (String sku : new String[]{"XP_500", "remove_ads", "heirloom_1", "chest_1"}) compra(p, sku);
        assertEquals(p.getString(R.string.store_acquisto_annullato), ShadowToast.getTextOfLatestToast());
        assertEquals(120, appSettings.getset_integer(app, "puntiXP", 0, false, 0));
        assertFalse(flag("elimina_pub") || flag("cimelio1") || flag("cesta1") || badge(p, "remove_ads"));
        assertEquals("", appSettings.getset_stringa(app, "Lista_Potenziamenti", "", false, ""));
        assertTrue(app.listaPotenziamenti.isEmpty());
    }

    @Test
    public void pagatoOgniVoceDaCioCheDice() {
        BillingClient.paidForTests = true;
        // A new game at act position 0, then the upgrades entry of the game menu.
        PagePotenziamenti p = Partita.daMenu(Partita.nuova(main.get(), 0), R.id.vocePotenziamenti, PagePotenziamenti.class);
        assertEquals("Your XP: 0", xpMostrati(p));

        compra(p, "XP_500");
        compra(p, "XP_1000");
        assertEquals(p.getString(R.string.store_acquisto_completato), ShadowToast.getTextOfLatestToast());
        // The starting 0 plus 500 plus 1000 gives 1500.
        assertEquals("Your XP: 1500", xpMostrati(p));

        assertFalse(flag("elimina_pub"));
        compra(p, "remove_ads");
        assertTrue(flag("elimina_pub") && badge(p, "remove_ads"));
        compra(p, "heirloom_2");
        assertTrue(flag("cimelio2") && badge(p, "heirloom_2"));
        // Buying heirloom_2 sets only its own flag and badge.
        assertFalse(flag("cimelio1") || badge(p, "heirloom_1"));
        compra(p, "chest_3");
        assertTrue(flag("cesta3"));

        // The saved list holds one "id;grafica;0|" entry per upgrade, in purchase order; the XP
        // packs and the chest do not appear.
        assertEquals("remove_ads;grafica;0|heirloom_2;grafica;0|", appSettings.getset_stringa(app, "Lista_Potenziamenti", "", false, ""));
        assertEquals(2, app.listaPotenziamenti.size());
        assertEquals("heirloom_2", app.listaPotenziamenti.get(1).id);
        // Read back as at the next start.
        assertEquals(2, CaricaModuli.getPotenziamentiUtente(app).size());
    }

    // A chest bought from a low alert's choice 101 raises that characteristic, once.
    @Test
    public void cestaDallAllarmeAlzaLaCaratteristica() {
        // Every media source reports a 100 ms duration and no preparation delay, so pages that
        // play a soundtrack can be set up.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        PageGame game = Partita.nuova(main.get(), 0);
        // Gold is set to 5 and a gold characteristic event is added for the current year and
        // quarter, so it appears in the game's event list.
        main.get().getDb().aggiornaParametro(tipoParametro.oro, 5);
        main.get().getDb().inserisciDatiEventoPartita(new DatiEventoPartita(0, tipoClasse.ev_caratteristica + "oro", 0, "", "",
                DatiParametri.getValoreParametro(tipoParametro.anno, app), DatiParametri.getValoreParametro(tipoParametro.trimestre, app), 0, 1, "", "", "", 5, app));
        // With incidence forced to 100 the test expects a gain of 7 to 9, so gold must end between
        // 12 and 14.
        GRem.getInstance().CARCRITICA_INCIDENZA_CESTA_1 = 100;
        BillingClient.paidForTests = true;
        // Refreshed so that the inserted event is listed.
        game.aggiornaSchermata();
        ListView eventi = game.findViewById(R.id.lstEventi);
        for (int n = 0; n < eventi.getCount(); n++)
            if (((DatiEventoPartita) eventi.getItemAtPosition(n)).id_classe.endsWith("oro")) shadowOf(eventi).performItemClick(n);
        PageEvento evento = Partita.aperta(game, PageEvento.class);
        LinearLayout scelte = evento.findViewById(R.id.contenitoreScelte);
        // The chest choice is found by its button text rather than its position among the choices.
        for (int n = 0; n < scelte.getChildCount(); n++)
            if (scelte.getChildAt(n) instanceof Button && ((Button) scelte.getChildAt(n)).getText().toString().equals(app.getString(R.string.store_chest_aiuto_titolo)))
                scelte.getChildAt(n).performClick();
        PagePotenziamenti p = Partita.aperta(evento, PagePotenziamenti.class);
        compra(p, "chest_1");
        int oro = DatiParametri.getValoreCaratteristica(tipoCaratteristica.oro, app);
        assertTrue(String.valueOf(oro), oro >= 5 + 7 && oro <= 5 + 9);
        // A second chest must leave gold unchanged, because the raise is applied only once.
        compra(p, "chest_2");
        assertEquals(oro, DatiParametri.getValoreCaratteristica(tipoCaratteristica.oro, app));
    }
}
