/*
 * Checks the one scene built by EvCorruzioneSemplice: an empty subject and four choices, with the
 * return choice last. Only the constructor and getters run, on a plain Application context with no
 * game started. Values that come from random rolls are checked as ranges rather than exact
 * numbers.
 */
package com.talbeto.aodshogun.model.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void corruzioneHaUnaScenaConTreScelteEIlRitorno() {
        Evento ev = new EvCorruzioneSemplice(1, "corruzione_semplice", 0, 0, 0, 0, context);
        assertEquals("", ev.getSoggetto());
        ArrayList<Scena> scene = ev.getScene();
        assertEquals(1, scene.size());
        ArrayList<Scelta> scelte = scene.get(0).scelte;
        assertEquals(4, scelte.size());
        Scelta ritorno = scelte.get(3);
        // The return choice has id 13 and type impegniStagionali, and it has neither benefits nor
        // costs.
        assertEquals(13, ritorno.id);
        assertEquals(tipoScelta.impegniStagionali, ritorno.tipo);
        assertTrue(ritorno.listaBenefici.isEmpty() && ritorno.listaCosti.isEmpty());
        for (Scelta s : scelte.subList(0, 3)) {
            // Each of the first three choices has percSuccesso 100. Only ids 1 and 3 get detailed
            // checks, so any other id is checked only for success.
            assertEquals(100, s.percSuccesso);
            if (s.id == 1) {
                assertEquals(2, s.listaBenefici.size());
                // Each of the two benefits must lie in 1..3 and the single cost in -6..-4. The
                // description must not be empty.
                for (InfluenzaCaratteristiche ic : s.listaBenefici) assertTrue(ic.valore >= 1 && ic.valore <= 3);
                assertEquals(1, s.listaCosti.size());
                int costo = s.listaCosti.get(0).valore;
                assertTrue(costo >= -6 && costo <= -4);
                assertFalse(s.descrizione.isEmpty());
            } else if (s.id == 3) {
                assertTrue(s.listaBenefici.isEmpty());
                assertEquals(2, s.listaCosti.size());
                // Choice 3 has no benefit and two costs, and the costs must hit different
                // characteristics.
                assertNotEquals(s.listaCosti.get(0).tipoCar, s.listaCosti.get(1).tipoCar);
            }
        }
    }
}
