/*
 * Checks under Robolectric that finishing an army's first management action changes a castle
 * element. Setup starts MainActivity, creates a game with Partita.nuova(…, 0) and initialises act
 * 1, and teardown destroys the activity. The helper queues an action and then drives the
 * production queue turn by turn until it should end. The test reads castle elements 2 and 6 before
 * and after that action.
 */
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

    // nuova partita e primo atto, come ManagementTest
    @Before
    public void avvia() {
        // Gives every data source, whatever it is, a 100 ms duration and no preparation delay,
        // because the shadow player fails on a data source it has no MediaInfo for.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Partita.nuova(main.get(), 0);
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
        // Advances the production queue as many times as the action's turni_totali, so the action
        // is expected to be complete. For example, 3 total turns means three calls.
        for (int i = 0; i < p.turni_totali; i++) new Turno(context).avanzaCodaProduzione();
    }

    @Test
    public void operazioneDellEsercitoRendeRiscattabileLaMissione() {
        // Element 2's id_soggetto_1 goes from 0 to 1 after the army's action, while element 6 is
        // expected to stay at 0.
        assertEquals(0, DatiCastelloElementi.getElementoCastelloByID(2, context).id_soggetto_1);
        completaPrimaAzione(new ElementoEsercito(DatiEsercito.getDatiEsercitoByFazione(0, context).get(0), context));
        assertEquals(1, DatiCastelloElementi.getElementoCastelloByID(2, context).id_soggetto_1);
        assertEquals(0, DatiCastelloElementi.getElementoCastelloByID(6, context).id_soggetto_1);
    }
}
