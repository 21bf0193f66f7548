/*
 * Round-trip tests of the SQLite data layer: each test inserts or updates rows through one
 * DataBaseBOT and asserts what the static Dati* readers return. Robolectric gives each test a new
 * application, so a test sees only the rows the database holds when created plus its own inserts.
 * Setup opens the DataBaseBOT and teardown closes it. The helpers nuovaCitta, nuovoPersonaggio and
 * nuovoEsercito each insert one row with fixed values and return its id for the test to update and
 * read back.
 */
package com.talbeto.aodshogun.model.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.talbeto.aodshogun.Parametri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Scrive con DataBaseBOT e rilegge con i Dati* (nessuna MainActivity: ogni
 * lettore apre e chiude la propria connessione mentre quella del test resta aperta).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataLayerTest {

    private Context ctx;
    private DataBaseBOT db;

    @Before
    public void apri() {
        ctx = RuntimeEnvironment.getApplication();
        db = new DataBaseBOT(ctx);
    }

    @After
    public void chiudi() {
        db.closeDB();
    }

    /**
     * The insert returns no id, so the helper reads the region's cities for that act and takes the
     * first one. The result is only the new city when the region had no other city in that act.
     */
    private int nuovaCitta(int atto, int regione, int fazione) {
        db.inserisciDatiCitta(new ArrayList<>(Arrays.asList(new DatiCitta(atto, "Iga", regione, fazione, 1, 100, 0, "entroterra", 0, 100, 1, 0, 0, 0, 0))));
        return DatiCitta.getListaCittaByRegione(regione, atto, 0, ctx).get(0).Id;
    }

    private int nuovoPersonaggio(int tipo, int vivo, int indice) {
        // The row id returned by the insert is cast to int. Tests vary only the type, the vivo
        // flag and the indice.
        return (int) db.inserisciDatiPersonaggio(new DatiPersonaggio("Ken", "Oda", "Ken Oda", "", tipo, 30, 60, 1, 1, vivo, indice, ""));
    }

    /**
     * Inserts an army with only faction and region set, then one unit row of the first
     * tipoUnitaMilitare with 1, 20 and 50. The size and delete checks below rely on that unit row.
     */
    private long nuovoEsercito(int fazione, int regione) {
        DatiEsercito e = new DatiEsercito(ctx);
        e.fazione = fazione;
        e.regione = regione;
        long id = db.inserisciDatiEsercito(e);
        db.inserisciDatiEsercitoUnita((int) id, fazione, tipoUnitaMilitare.values()[0], 1, 20, 50);
        return id;
    }

    // PARAMETRI

    @Test
    public void parametriSeminatiAllaCreazione() {
        // On a new database the year is ANNO_INIZIALE and the quarter is 1.
        // verificaEsistenzaParametro gives 0 for atto, talents read 0, and 16 characteristics
        // count as not low.
        assertEquals(Parametri.ANNO_INIZIALE(), DatiParametri.getValoreParametro(tipoParametro.anno, ctx));
        assertEquals(1, DatiParametri.getValoreParametro(tipoParametro.trimestre, ctx));
        assertEquals(0, DatiParametri.verificaEsistenzaParametro(tipoParametro.atto, ctx));
        assertEquals(0, DatiParametri.getValoreParametro(tipoTalento.talento_logistica, ctx));
        assertEquals(16, DatiParametri.getValoreCaratteristicheNonBasse(ctx).size());
    }

    @Test
    public void aggiornaParametroSiRilegge() {
        // With gold at 0, gold is the first characteristic reported as zero. Research points used
        // are expected to be 3 + 4 = 7, so every other research parameter must still be 0.
        db.aggiornaParametro(tipoParametro.oro, 0);
        db.aggiornaParametro(tipoParametro.ricerca_medicina, 3);
        db.aggiornaParametro(tipoParametro.ricerca_navigazione, 4);
        assertEquals(0, DatiParametri.getValoreCaratteristica(tipoCaratteristica.oro, ctx));
        assertEquals("oro", DatiParametri.getValoreCaratteristicheZero(ctx).get(0).tipo);
        assertEquals(7, DatiParametri.getPuntiRicercaUsati(ctx));
    }

    // EVENTI

    @Test
    public void eventoPartitaSiRileggeEContaITrimestri() {
        DatiEvento tut = DatiEvento.getDatiEvento(tipoClasse.tutorial_semplice, ctx);
        // Records the tutorial event in 1195, quarter 1, and copies the other fields from its
        // template row.
        db.inserisciDatiEventoPartita(new DatiEventoPartita(tut.Id, tut.id_classe, tut.timeline, tut.titolo, tut.descrizione, 1195, 1, 0, tut.priorita, "", tut.url_immagine, "", 0, ctx));
        assertEquals("tutorial_semplice", DatiEventoPartita.getEventiApertiStagione(ctx, 1, 1195).get(0).id_classe);
        // From 1195 quarter 1 to 1196 quarter 3 is (1196 − 1195) × 4 + (3 − 1) = 6 quarters. A
        // class that never happened gives 999.
        assertEquals(6, DatiEventoPartita.calcolaTrimestriUltimoAccadimento("tutorial_semplice", 1196, 3, ctx));
        assertEquals(999, DatiEventoPartita.calcolaTrimestriUltimoAccadimento("ninja_semplice", 1196, 3, ctx));
    }

    @Test
    public void catastrofiNessunaPoiUltimoAnno() {
        // With no catastrophe recorded the result is -1. After a plague event in 1230 the test
        // expects 1230.
        assertEquals(-1, DatiEventoPartita.contaAnniDaUltimaCatastrofe(ctx));
        db.inserisciDatiEventoPartita(new DatiEventoPartita(0, "peste_semplice", 1, "", "", 1230, 2, 1, 1, "", "", "", 0, ctx));
        assertEquals(1230, DatiEventoPartita.contaAnniDaUltimaCatastrofe(ctx));
    }

    @Test
    public void cambioAttoChiudeSoloEventiGestionaliAperti() {
        // Both events are open in 1200 quarter 1. Deleting the open management events removes
        // summit_leader and keeps ninja_semplice, so the deletion depends on the event class.
        db.inserisciDatiEventoPartita(new DatiEventoPartita(0, "summit_leader", 0, "", "", 1200, 1, 0, 1, "", "", "", 0, ctx));
        db.inserisciDatiEventoPartita(new DatiEventoPartita(0, "ninja_semplice", 0, "", "", 1200, 1, 0, 1, "", "", "", 0, ctx));
        db.deleteAllDatiEventoPartitaApertiGestionali();
        ArrayList<DatiEventoPartita> aperti = DatiEventoPartita.getEventiApertiStagione(ctx, 1, 1200);
        assertEquals(1, aperti.size());
        assertEquals("ninja_semplice", aperti.get(0).id_classe);
    }

    // CITTA, REGIONI, FAZIONI

    @Test
    public void aggiornamentiCittaSiRileggono() {
        // Moves the city to faction 0, sets influence 100 and mayor 7, and marks it as a target.
        // The id one past the new city has no row, so getCittaByID gives null.
        int id = nuovaCitta(1, 2, 5);
        db.aggiornaFazione(id, 0);
        db.modificaInfluenzaGiocatore(id, 100);
        db.assegnaSindacoCitta(id, 7);
        db.impostaObiettivo(id);
        DatiCitta c = DatiCitta.getCittaByID(id, ctx);
        assertEquals(0, c.fazione);
        assertEquals(100, c.influenza);
        assertEquals(7, c.sindaco);
        assertEquals(1, DatiCitta.getListaCittaObiettivo(ctx).size());
        assertNull(DatiCitta.getCittaByID(id + 1, ctx));
    }

    @Test
    public void cambioAttoTieneSoloLeStoriche() {
        // The act change runs in this order: the target becomes historic, historic cities move to
        // act 2, then cities of the closed act are deactivated. Faction 0 then counts one city,
        // the former target, and no target remains.
        int obiettivo = nuovaCitta(1, 1, 0);
        nuovaCitta(1, 2, 0);
        db.impostaObiettivo(obiettivo);
        db.cambioCittaObiettivoInStoriche();
        db.cambioAttoCittaStoriche(2);
        db.disattivoCittaAttoChiuso(2);
        assertEquals(1, DatiCitta.getNumCittaByRegione(0, ctx));
        assertEquals(obiettivo, DatiCitta.getListaCittaStoriche(ctx).get(0).Id);
        assertTrue(DatiCitta.getListaCittaObiettivo(ctx).isEmpty());
    }

    @Test
    public void nomeRegnoConApostrofoSalvatoUnaVolta() {
        db.inserisciDatiRegione(new ArrayList<>(Arrays.asList(new DatiRegione(1, "IYO", 1, 1, 1, 5, 4))));
        // The name is passed with the apostrophe doubled, as in an SQL string literal, and is read
        // back with a single one. Region 1 also moves to act 2.
        db.updateNomeEAttoRegione1(2, "L''Aquila");
        assertEquals("L'Aquila", DatiRegione.getNomeRegione(1, ctx));
        assertEquals(2, DatiRegione.getDatiRegione(1, ctx).atto);
    }

    @Test
    public void fazioneConIdEsplicitoEPercentualeCitta() {
        // Faction 13 keeps the explicit id it was inserted with. It owns one of the two cities, so
        // its share is 50. A missing faction 14 comes back as an object with Id 99, not null.
        db.inserisciDatiFazione(new DatiFazione(13, "Oda", "Clan", 1, 100, "2", 1, 2, 2, 1, 3, 3));
        nuovaCitta(1, 2, 13);
        nuovaCitta(1, 3, 0);
        db.aggiornaStatoDiplomatico(13, Parametri.STATO_GUERRA());
        DatiFazione f = DatiFazione.getFazioneByID(13, ctx);
        assertEquals(Parametri.STATO_GUERRA(), f.stato);
        assertEquals(50, f.percCittaControllate);
        assertEquals(99, DatiFazione.getFazioneByID(14, ctx).Id);
    }

    @Test
    public void regioniIndifeseEMenoPresidiate() {
        // Faction 4 holds regions 2 and 3 but has an army only in region 2, so region 3 is
        // undefended. Ordered by number of armies, region 3 (none) comes before region 2 (one).
        nuovaCitta(1, 2, 4);
        nuovaCitta(1, 3, 4);
        nuovaCitta(1, 3, 4);
        nuovoEsercito(4, 2);
        assertEquals(Arrays.asList(3), DatiCitta.getlistaIDRegioniIndifeseFazione(4, ctx));
        assertEquals(Arrays.asList(3, 2), DatiCitta.getlistaIDRegioniConMenoEserciti(4, ctx));
    }

    // ESERCITI

    @Test
    public void esercitoSiRileggeESiCancellaConLeUnita() {
        int id = (int) nuovoEsercito(3, 2);
        // The faction's total size is expected to be 10 from the single unit row. Deleting the
        // army also removes its units, and a missing id then gives an object with Id -1 instead of
        // null.
        db.aggiornaStatoEsercito(id, Parametri.ES_STATO_DIFESA_CITTA(), Parametri.ES_OPER_INATTESA());
        assertEquals(Parametri.ES_STATO_DIFESA_CITTA(), DatiEsercito.getDatiEsercitoByID(id, ctx).stato);
        assertEquals(10, DatiEsercito.calcolaDimensioneTotaleEsercitoByFazione(3, 0, ctx));
        db.cancellaEsercito(id, ctx);
        assertTrue(DatiEsercito.getDatiEsercitoByFazione(3, ctx).isEmpty());
        assertEquals(-1, DatiEsercito.getDatiEsercitoByID(id, ctx).Id);
    }

    @Test
    public void cambioAttoEliminaGliEsercitiAvversari() {
        // After the act-change deletes, faction 5's army is gone. Faction 0's army stays, and
        // aggiornaStatoRegioneCaratteristicheEsercitoGiocatore moves it from region 4 to region 1.
        nuovoEsercito(0, 4);
        nuovoEsercito(5, 4);
        db.deleteAllDatiEsercitiAltreFazioni();
        db.deleteAllDatiEsercitoUnitaAltreFazioni();
        db.aggiornaStatoRegioneCaratteristicheEsercitoGiocatore();
        assertTrue(DatiEsercito.getDatiEsercitoByFazione(5, ctx).isEmpty());
        assertEquals(1, DatiEsercito.getDatiEsercitoByFazione(0, ctx).get(0).regione);
    }

    // PERSONAGGI E PARENTI

    @Test
    public void parenteMortoPiuRecente() {
        // With no rows the reader gives null. With one relative whose last field is 1230 and the
        // character is dead, and one with 0 there who is alive, the dead character's id is
        // returned.
        assertNull(DatiParente.getDatiParentiMorti(ctx));
        int vivo = nuovoPersonaggio(1, 1, 0);
        int morto = nuovoPersonaggio(1, 0, 0);
        db.inserisciDatiParenti(new DatiParente(morto, 7, 40, 60, 0, 0, 2, 0, 50, 0, 0, 0, 0, 1195, 1230));
        db.inserisciDatiParenti(new DatiParente(vivo, 8, 0, 60, 0, 0, 3, 0, 50, 0, 0, 0, 0, 1195, 0));
        assertEquals(morto, DatiParente.getDatiParentiMorti(ctx).id_personaggio);
    }

    @Test
    public void amantiELeaderDelleFazioni() {
        // The secondary lover is linked to the sovereign through the sovereign id in its
        // DatiParente row. The leader is found through indice 13, and faction 14 has no leader.
        int sovrano = nuovoPersonaggio(0, 1, 0);
        int amante = nuovoPersonaggio(Parametri.TIPO_PERS_AMANTE_SECONDARIO(), 1, 0);
        db.inserisciDatiParenti(new DatiParente(amante, 0, 0, 60, 0, 0, 0, 0, 50, 0, 0, 0, sovrano, 1195, 0));
        int leader = nuovoPersonaggio(Parametri.TIPO_PERS_FAZIONE(), 1, 13);
        assertEquals(amante, DatiPersonaggio.getAmantiSecondariSovrano(sovrano, ctx).get(0).Id);
        assertEquals(leader, DatiPersonaggio.getLeaderFazione(13, ctx).get(0).Id);
        assertTrue(DatiPersonaggio.getLeaderFazione(14, ctx).isEmpty());
        assertEquals(1, DatiPersonaggio.getLeadersFazioni(ctx).size());
    }

    // RELAZIONI

    @Test
    public void relazioniSiRileggono() {
        // With no rows, the last diplomatic state between 0 and 8 is 1. After a war row is
        // inserted it reads STATO_GUERRA. The relative relation is read back for character 9 with
        // modifier 15.
        assertEquals(1, DatiFazioneRelazioni.getUltimoStatoDiplomatico(0, 8, ctx));
        db.inserisciDatiFazioneRelazioni(new ArrayList<>(Arrays.asList(
                new DatiFazioneRelazioni(0, 8, 1200, 1, 999, Parametri.STATO_GUERRA(), 0, "t", "d", 0, 0, 0, ctx))));
        assertEquals(Parametri.STATO_GUERRA(), DatiFazioneRelazioni.getUltimoStatoDiplomatico(0, 8, ctx));
        db.inserisciDatiParenteRelazioni(new DatiParenteRelazioni(4, 9, 1200, 1, 2, 0, 15, "t", "d", 0, 0, 0));
        assertEquals(15, DatiParenteRelazioni.getDatiParenteRelazioniByPersonaggio(9, ctx).get(0).modificatore);
    }

    // EFFETTI

    @Test
    public void effettoAttivoPerSoggetto() {
        // The sovrano effect, with 20 and one oro modification, is found. caratteristica_alta_oro,
        // with 0 there and no modification row, gives null.
        assertNull(DatiEffetto.getDatiEffetto_PerTipoSoggetto("sovrano", ctx));
        long id = db.inserisciDatiEffetto(new DatiEffetto("sovrano", tipoEffetto.aturni, "t", "d", 20, "img", "e"), ctx);
        db.inserisciDatiEffettoModifica(new DatiEffettoModifiche((int) id, "oro", 2), ctx);
        db.inserisciDatiEffetto(new DatiEffetto("caratteristica_alta_oro", tipoEffetto.aturni, "t", "d", 0, "img", "e"), ctx);
        assertEquals(id, DatiEffetto.getDatiEffetto_PerTipoSoggetto("sovrano", ctx).Id);
        assertNull(DatiEffetto.getDatiEffetto_PerTipoSoggetto("caratteristica_alta_oro", ctx));
    }
}
