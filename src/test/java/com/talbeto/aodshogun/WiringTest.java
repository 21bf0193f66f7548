package com.talbeto.aodshogun;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.talbeto.aodshogun.model.droid.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class WiringTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;

    // primo atto con sovrano, come ManagementTest
    @Before
    public void avvia() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        main = Robolectric.buildActivity(MainActivity.class).setup();
        DataBaseBOT db = main.get().getDb();
        Sovrano s = new Sovrano("Abe", 1, context);
        s.id = (int) db.inserisciDatiPersonaggio(new DatiPersonaggio(s.nome, s.cognome, s.nomeCompleto, "", 0,
                s.età, s.etàMax, s.isMaschio, s.numImg, 1, s.indiceTratti, s.titolo));
        db.inserisciDatiParenti(new DatiParente(s.id, 10, 0, s.etàMax, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1195, 0));
        new FazioneGiocatore(context).salvaNuovoNome("REGNO ABE", false);
        new Atto(1, context).inizializzaAtto();
    }

    @After
    public void chiudi() {
        main.destroy();
    }

    // la prima azione dell'elemento, completata dai turni della coda
    private void completaPrimaAzione(ElementoGestionale el) {
        DatiCodaProduzione p = Gestione.getAzioni(el, context).get(0);
        Gestione.avviaAzione(p, context);
        for (int i = 0; i < p.turni_totali; i++) new Turno(context).avanzaCodaProduzione();
    }

    @Test
    public void operazioneDellEsercitoRendeRiscattabileLaMissione() {
        assertEquals(0, DatiCastelloElementi.getElemntoCastelloByID(2, context).id_soggetto_1);
        completaPrimaAzione(new ElementoEsercito(DatiEsercito.getDatiEsercitoByFazione(0, context).get(0), context));
        assertEquals(1, DatiCastelloElementi.getElemntoCastelloByID(2, context).id_soggetto_1);
        assertEquals(0, DatiCastelloElementi.getElemntoCastelloByID(6, context).id_soggetto_1);
    }

    @Test
    public void edificioCostruitoAvanzaLAchievement() {
        completaPrimaAzione(new ElementoCitta(DatiCitta.getListaCittaByFazione(0, context).get(0), context));
        assertEquals(1, DatiAchievements.getDatiAchievement(15, context).get(0).parametro_1);
        assertEquals(1, DatiCastelloElementi.getElemntoCastelloByID(9, context).id_soggetto_1);
    }
}
