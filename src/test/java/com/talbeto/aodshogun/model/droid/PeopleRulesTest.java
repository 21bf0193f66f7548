package com.talbeto.aodshogun.model.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.talbeto.aodshogun.Parametri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PeopleRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Salva il sovrano come fa PageNewGame.generaPrimoSovrano e ne genera la famiglia. */
    private Sovrano nuovoSovrano() {
        DataBaseBOT db = new DataBaseBOT(context);
        Sovrano s = new Sovrano("Abe", 1, context);
        s.id = (int) db.inserisciDatiPersonaggio(new DatiPersonaggio(s.nome, s.cognome, s.nomeCompleto, s.soprannome, 0,
                s.età, s.etàMax, s.isMaschio, s.numImg, 1, s.indiceTratti, s.titolo));
        db.inserisciDatiParenti(new DatiParente(s.id, 10, 0, s.etàMax, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1197, 0));
        db.closeDB();
        new Famiglia(s, context);
        return s;
    }

    @Test
    public void sovranoSalvatoRitrovaISuoiDueTratti() {
        Sovrano s = nuovoSovrano();
        assertEquals(2, s.listaTratti.size());
        assertEquals(s.listaTratti, new Sovrano(s.id, context).listaTratti);
        Tratto t = new Tratto(s.listaTratti.get(0), context);
        assertEquals(2, t.effetto.listaInfluenzaCaratteristiche.size());
        assertEquals(1, t.effetto.listaInfluenzaPercentuali.size());
    }

    @Test
    public void famigliaHaGenitoriMortiEFratelliEredi() {
        Sovrano s = nuovoSovrano();
        ArrayList<Parente> vivi = DatiParente.getDatiParenti(context, true);
        assertTrue(vivi.size() >= 1);
        for (Parente p : vivi) {
            assertEquals("Abe", p.cognome);
            assertTrue(p.gradoParentela != tipoParente.padre && p.gradoParentela != tipoParente.madre);
        }
        assertEquals(vivi.size() + 2, DatiParente.getDatiParenti(context, false).size());
        // gli eredi sono i parenti vivi; il primo e' un fratello o fratellastro
        ArrayList<DatiParente> eredi = DatiParente.getDatiParentePerSuccessione(context);
        assertEquals(vivi.size(), eredi.size());
        tipoParente primo = Parente.getTipoParente(eredi.get(0).grado_parentela);
        assertTrue(primo == tipoParente.fratello || primo == tipoParente.fratellastro);
        Parente erede = new Parente(eredi.get(0), context);
        erede.aggiornaInformazioniAlberoGenealogico(new Parente(DatiParente.getDatiParente(context, s.id), context),
                DatiPersonaggio.getDatiPersonaggio(erede.id_personaggio, context), eredi.get(0), erede);
        assertEquals("1", erede.successione);
    }

    @Test
    public void intesaDiplomaticaSegueLoStato() {
        FazioneIntesaDiplomatica guerra = new FazioneIntesaDiplomatica(0, 5, Parametri.STATO_GUERRA(), context);
        FazioneIntesaDiplomatica tregua = new FazioneIntesaDiplomatica(0, 5, Parametri.STATO_TREGUA(), context);
        FazioneIntesaDiplomatica alleanza = new FazioneIntesaDiplomatica(0, 5, Parametri.STATO_ALLEANZA(), context);
        assertEquals(tipoAtteggiamento.ostile, guerra.atteggiamento);
        assertEquals(tipoAtteggiamento.neutrale, tregua.atteggiamento);
        assertEquals(tipoAtteggiamento.amichevole, alleanza.atteggiamento);
        assertTrue(guerra.punteggio < tregua.punteggio && tregua.punteggio < alleanza.punteggio);
        assertEquals("ostile", new LeaderAmicizia(20, Parametri.STATO_GUERRA(), context).chiaveSaluto);
        assertEquals("amichevole", new LeaderAmicizia(90, Parametri.STATO_ALLEANZA(), context).chiaveSaluto);
        assertFalse(tregua.etichetta_stato.isEmpty());
    }

    @Test
    public void livelliDelleFasceDiSkill() {
        assertEquals(5, Funzionario.getFascieSkill().size());
        assertEquals(0, Funzionario.getLivelloAbilitaDaSkill(19));
        assertEquals(1, Funzionario.getLivelloAbilitaDaSkill(20));
        assertEquals(4, Funzionario.getLivelloAbilitaDaSkill(100));
    }
}
