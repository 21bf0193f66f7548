/*
 * Tests army creation, army analysis, battle formations and sector indicators against the act-1
 * factions and city-regions that setup generates. Each test first creates armies with
 * Esercito.creaEsercito and reads them back through DatiEsercito. It then chains EsercitoAnalisi,
 * BattagliaFormazione and BattagliaIndicatore, each built from the previous one's result. A plain
 * Application is used, so no MainActivity or game is started.
 */
package com.talbeto.aodshogun.model.droid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.talbeto.aodshogun.Parametri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BattleRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void primoAtto() {
        DatiFazione.generaFazioni(1, context);
        DatiCitta.generaCittaRegioni(1, context);
    }

    /**
     * Returns the faction's only army, and fails the test if the faction has no army or more than
     * one.
     */
    private DatiEsercito unicoEsercito(int fazione) {
        ArrayList<DatiEsercito> lista = DatiEsercito.getDatiEsercitoByFazione(fazione, context);
        assertEquals(1, lista.size());
        return lista.get(0);
    }

    @Test
    public void creaEsercitoScriveEsercitoEUnita() {
        // Level 2 for faction 0 with the last flag true, so the army is expected to be waiting;
        // faction 13 below, with false, is expected to defend its region.
        Esercito.creaEsercito(DatiFazione.getFazioneByID(0, context), 2, 1, 1, 0, true, context);
        DatiEsercito es = unicoEsercito(0);
        // 5 tipi di unita, 20 soldati per livello ciascuno, tutti in salute
        assertEquals(200, es.dimensione);
        // Both values returned by calcolaDatiDimensioneEsercito are expected to equal the 200
        // soldiers of the army.
        assertArrayEquals(new int[]{200, 200}, DatiEsercito.calcolaDatiDimensioneEsercito(es.Id, context));
        assertEquals(2, es.livello);
        assertEquals(Parametri.ES_STATO_INATTESA(), es.stato);
        assertEquals(1, es.regione);   // Matsuyama, l'unica citta del giocatore
        assertTrue(es.nome.startsWith("1° "));
        // After the first army, the next army number for faction 0 is 2, which matches the "1° "
        // prefix in the first army's name.
        assertEquals(2, Esercito.ottieniNumeroEsercito(0, 1, context));

        Esercito.creaEsercito(DatiFazione.getFazioneByID(13, context), 1, 1, 1, 0, false, context);
        assertEquals(Parametri.ES_STATO_DIFESA_REGIONE(), unicoEsercito(13).stato);
    }

    @Test
    public void formazioneEIndicatoreDiBattaglia() {
        Esercito.creaEsercito(DatiFazione.getFazioneByID(0, context), 2, 1, 1, 0, true, context);
        Esercito.creaEsercito(DatiFazione.getFazioneByID(13, context), 1, 1, 1, 0, false, context);
        EsercitoAnalisi ea1 = new EsercitoAnalisi(unicoEsercito(0), context);
        EsercitoAnalisi ea2 = new EsercitoAnalisi(unicoEsercito(13), context);
        // unita_PE is one of the five unit types at level 2: 20 × 2 = 40. Its attack is 40 × 6 ×
        // 11 / 10 = 264 in integer arithmetic.
        assertEquals(40, ea1.unita_PE);
        assertEquals(40 * 6 * 11 / 10, ea1.attacco_PE);

        BattagliaFormazione f1 = new BattagliaFormazione(tipoFormazione.assalto_centrale, ea1, 100);
        BattagliaFormazione f2 = new BattagliaFormazione(tipoFormazione.attacco_bilanciato, ea2, 100);
        // assalto centrale: 60% delle unita pesanti e 40% delle altre al centro
        assertEquals(24, f1.centro.numSoldati_PE);
        assertEquals(24 + 4 * 16, f1.centro.numSoldatiTotali);
        assertEquals(24 * 100.0 / 88, f1.centro.perc_PE, 0.01);
        assertEquals(20, f2.centro.numSoldatiTotali);
        // ogni formazione schiera tutte le unita nei cinque settori
        for (tipoFormazione tipo : tipoFormazione.values()) {
            BattagliaFormazione f = new BattagliaFormazione(tipo, ea1, 100);
            // The formation name labels the failure, so a formation that gains or loses soldiers
            // in the split across sectors is named in the report.
            assertEquals(tipo.name(), 200, f.alaSinistra.numSoldatiTotali + f.avanguardia.numSoldatiTotali
                    + f.centro.numSoldatiTotali + f.retroguardia.numSoldatiTotali + f.alaDestra.numSoldatiTotali);
        }

        // Compares f1's centre (88 soldiers) with f2's centre (20). The score is expected above 60
        // and the trend at least 4.
        BattagliaIndicatore centro = new BattagliaIndicatore(tipoIndicatoreBattaglia.centro, f1.centro, f2.centro, 1, 0, context);
        assertTrue(centro.punteggio > 60);
        assertTrue(centro.andamento >= 4);
        assertEquals("esercito_schieramento_battaglia", centro.url_immagine);

        // un settore senza soldati nemici e' una vittoria
        BattagliaSchieramento vuoto = new BattagliaSchieramento(100, 100, 100);
        // The BattagliaSchieramento built with three 100 arguments holds no soldiers, so facing it
        // gives trend 5 and the victory image.
        BattagliaIndicatore vinto = new BattagliaIndicatore(tipoIndicatoreBattaglia.centro, f1.centro, vuoto, 1, 0, context);
        assertEquals(5, vinto.andamento);
        assertEquals("esercito_schieramento_vittoria", vinto.url_immagine);
    }
}
