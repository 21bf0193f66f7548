/*
 * Starts a real MainActivity, writes through its own DataBaseBOT, and plays a new game from the
 * second act. It then checks that each act-2 faction gets exactly one leader and that each
 * relative has a characteristics row. The turno helper sets the given year and quarter 4, then
 * runs one whole turn. Teardown destroys the activity.
 */
package com.talbeto.aodshogun.model.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talbeto.aodshogun.MainActivity;
import com.talbeto.aodshogun.Parametri;
import com.talbeto.aodshogun.Partita;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LeadersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;
    private DataBaseBOT db;

    @Before
    public void avvia() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        db = main.get().getDb();
    }

    @After
    public void chiudi() {
        main.destroy();
    }

    private void turno(int anno) {
        db.aggiornaParametro(tipoParametro.anno, anno);
        db.aggiornaParametro(tipoParametro.trimestre, 4);
        new Turno(context).eseguiTurno();
    }

    // partita dal secondo atto con PageNewGame: il primo atto avviato, il secondo al turno del suo primo anno
    @Test
    public void unLeaderPerFazioneEParentiConCaratteristiche() {
        Partita.nuova(main.get(), 2);
        int sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context).Id;
        // Before the act change there are 4 faction leaders.
        assertEquals(4, DatiPersonaggio.getLeadersFazioni(context).size());
        // A turn in the fourth quarter of the year before ATTO_2_INIZIO is expected to set the act
        // parameter to 2.
        turno(Atto.ATTO_2_INIZIO() - 1);
        assertEquals(2, DatiParametri.getValoreParametro(tipoParametro.atto, context));

        ArrayList<DatiFazione> fazioni = DatiFazione.getListaFazioneByAtto(2, 0, context);
        // There is exactly one leader per act-2 faction. The leader's surname is the faction's
        // dynasty, its kinship is leader, and indiceTrattiSovrano holds the faction id.
        assertEquals(fazioni.size(), DatiPersonaggio.getLeadersFazioni(context).size());
        for (DatiFazione f : fazioni) {
            ArrayList<DatiPersonaggio> leader = DatiPersonaggio.getLeaderFazione(f.Id, context);
            assertEquals(1, leader.size());
            assertEquals(f.dinastia, leader.get(0).cognome);
            Parente p = new Parente(DatiParente.getDatiParente(context, leader.get(0).Id), context);
            assertEquals(tipoParente.leader, p.gradoParentela);
            assertEquals(f.Id, leader.get(0).indiceTrattiSovrano);
        }

        // ogni parente ha la riga delle caratteristiche, con tratti tra quelli che hanno un testo
        for (Parente p : DatiParente.getDatiParenti(context, true)) {
            DatiParenteCaratteristiche c = DatiParenteCaratteristiche.getDatiParenteCaratteristiche(context, p.id_personaggio);
            assertNotNull(c);
            // Both traits must lie in 0..9 and skill_potere in 0..50.
            assertTrue(c.tratto_passione >= 0 && c.tratto_passione <= 9 && c.tratto_caratteriale >= 0 && c.tratto_caratteriale <= 9);
            assertTrue(c.skill_potere >= 0 && c.skill_potere <= 50);
        }
        // The sovereign also has a characteristics row, and the first leader listed has type
        // TIPO_PERS_FAZIONE.
        assertNotNull(DatiParenteCaratteristiche.getDatiParenteCaratteristiche(context, sovrano));
        assertEquals(Parametri.TIPO_PERS_FAZIONE(), DatiPersonaggio.getLeadersFazioni(context).get(0).tipo);
    }
}
