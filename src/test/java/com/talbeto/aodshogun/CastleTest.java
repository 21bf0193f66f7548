/*
 * Robolectric tests that start MainActivity, found a new family through Partita.nuova, then drive
 * the castle, dynasty and help screens from the menu. They check XP balances, mission states,
 * titles, guests and advisors against what the shared database holds afterwards. Setup gives each
 * test a fresh activity and its DataBaseBOT and resets the XP balance to 10000, and teardown
 * destroys the activity. To fake elapsed time or ageing, tests write dates, parameters or SQL
 * straight into the database, then build a new domain object or click again so the code under test
 * reads the altered rows.
 */
package com.talbeto.aodshogun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talbeto.aodshogun.adapter.adapterSelezioneTimeline;
import com.talbeto.aodshogun.model.droid.*;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CastleTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;
    private DataBaseBOT db;

    @Before
    public void avvia() {
        // Every media source gets a 100 ms duration and no preparation delay, so screens that play
        // sound can prepare their players under Robolectric's shadow.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Database owned by the running activity; tests write through it so the screens and the
        // static Dati* helpers see the same rows.
        db = main.get().getDb();
        // With the fourth argument true the setting is written with the fifth, so every test
        // starts with 10000 XP to spend; xp() reads it back with the flag false.
        appSettings.getset_integer(context, "puntiXP", 0, true, 10000);
    }

    @After
    public void chiudi() {
        main.destroy();
    }

    private int xp() {
        return appSettings.getset_integer(context, "puntiXP", 0, false, 0);
    }

    /**
     * The tests below expect a mission's state in id_soggetto_1: 0 when open, 1 when completed and
     * waiting to be redeemed, and 2 once redeemed.
     */
    private int stato(int id) {
        return DatiCastelloElementi.getElementoCastelloByID(id, context).id_soggetto_1;
    }

    /**
     * Date N days before today as yyyyMMdd, the form stored as a mission's redemption date, so
     * tests can backdate a redemption.
     */
    private static String giorniFa(int giorni) {
        return DateTime.now().minusDays(giorni).toString("yyyyMMdd");
    }

    /** Sovrano e famiglia da PageNewGame; resta aperta PageGame. */
    private PageGame nuovaFamiglia() {
        return Partita.nuova(main.get(), 0);
    }

    // una missione giornaliera (codice 1) si riscatta una volta, poi attende il giorno dopo
    @Test
    public void missioniRiscattoUnaVoltaEScadenze() {
        // The castle opens on its mission cards, fifteen of them.
        PageCastello page = Partita.daMenu(nuovaFamiglia(), R.id.voceCastello, PageCastello.class);
        GridView grid = page.findViewById(R.id.gridCarte);
        assertEquals(15, grid.getAdapter().getCount());

        // Reporting mission 1 as completed moves it from 0 to 1, ready to redeem.
        CastelloReward.verificaEdAggiornaStatoMissione(1, true, context);
        assertEquals(1, stato(1));
        // Switches to the mission cards before clicking; the asserts treat card 0 as mission 1.
        page.bttnMissioni_Click(null);
        int prima = xp();
        shadowOf(grid).performItemClick(0);
        // One redemption pays exactly REWARD_GIORNALIERA and moves the mission to 2.
        assertEquals(prima + Parametri.REWARD_GIORNALIERA(), xp());
        assertEquals(2, stato(1));
        // A second click on a redeemed mission must leave the balance unchanged.
        shadowOf(grid).performItemClick(0);
        assertEquals(prima + Parametri.REWARD_GIORNALIERA(), xp());
        // completata di nuovo lo stesso giorno: resta in attesa
        CastelloReward.verificaEdAggiornaStatoMissione(1, true, context);
        assertEquals(2, stato(1));

        // giornaliera: scade dopo un giorno; settimanale (codice 5): dopo una settimana
        db.aggiornaDatiCastelloReward(1, 2, giorniFa(2));
        new CastelloReward(1, 1, 2, 1, context);
        assertEquals(0, stato(1));
        // A weekly mission redeemed five days ago is still waiting (2), while one redeemed eight
        // days ago resets to 0, both on the returned object and in the stored row.
        db.aggiornaDatiCastelloReward(5, 2, giorniFa(5));
        assertEquals(2, new CastelloReward(5, 5, 2, 2, context).id_soggetto_1);
        assertEquals(2, stato(5));
        db.aggiornaDatiCastelloReward(5, 2, giorniFa(8));
        assertEquals(0, new CastelloReward(5, 5, 2, 2, context).id_soggetto_1);
        assertEquals(0, stato(5));

        // date confrontate nell'ordine giusto: una missione scaduta e completata va da riscattare
        db.aggiornaDatiCastelloReward(1, 2, giorniFa(2));
        CastelloReward.verificaEdAggiornaStatoMissione(1, true, context);
        assertEquals(1, stato(1));
    }

    // dopo una successione il dialogo dei titoli dice la parentela col nuovo sovrano, come l'albero:
    // un figlio del primo sovrano gli succede e i fratelli del primo gli sono zii
    @Test
    public void titoliDopoLaSuccessioneParentelaDelNuovoSovrano() {
        PageGame game = nuovaFamiglia();
        // An open ninja-class event row for 1195 gives EsitoScelta an event to apply the choice
        // to.
        DatiEventoPartita riga = new DatiEventoPartita(0, DatiEvento.getDatiEvento(tipoClasse.ninja_semplice, context).id_classe, 0, "", "", 1195, 1, 0, 1, "", "", "", 0, context);
        riga.Id = (int) db.inserisciDatiEventoPartita(riga);
        // A creazioneDiscendente choice at 100 % success adds a child to the first ruler; that
        // child is the one expected to succeed.
        new EsitoScelta(CaricaEvento.getEvento(riga, context), new Scelta(1, "", "", false, null, null, 100, "", "", tipoScelta.creazioneDiscendente, "", context), riga.Id, 0, context);
        // Every tipo 0 character is set to its maximum age, so the next turn has the ruler die.
        db.getReadableDb().execSQL("UPDATE TB_Dati_Personaggio SET eta=eta_max WHERE tipo=0");
        // Quarter 4, the same setup GameTest uses for a turn-based succession.
        db.aggiornaParametro(tipoParametro.trimestre, 4);
        // Advancing the season runs the turn in which the aged ruler dies and the child succeeds.
        game.findViewById(R.id.bttnProssimaStagione).performClick();
        // The family tree is read after the succession, so its relationships are relative to the
        // new ruler.
        ListView albero = Partita.daMenu(game, R.id.voceAlberoGenealogico, PageAlberoGenealogico.class).findViewById(R.id.lstParenti);
        PageCastello page = Partita.daMenu(game, R.id.voceCastello, PageCastello.class);
        page.bttnTitoli_Click(null);
        // The first title card opens a dialog listing the relatives who can receive it.
        shadowOf((GridView) page.findViewById(R.id.gridCarte)).performItemClick(0);
        CharSequence[] nomi = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
        // Dialog entries and tree rows must match one for one and in order, each written as "name
        // (relationship)".
        assertEquals(albero.getAdapter().getCount(), nomi.length);
        for (int i = 0; i < nomi.length; i++) {
            Parente p = (Parente) albero.getAdapter().getItem(i);
            assertEquals(p.nomeCompleto + " (" + p.descParentela + ")", nomi[i].toString());
        }
    }

    // un amante preso dopo trent'anni di regno ha l'eta' di chi e' vissuto quegli anni
    @Test
    public void amanteDopoAnniDiRegnoNeHaLEta() {
        nuovaFamiglia();
        DatiEventoPartita riga = new DatiEventoPartita(0, DatiEvento.getDatiEvento(tipoClasse.ninja_semplice, context).id_classe, 0, "", "", 1225, 1, 0, 1, "", "", "", 0, context);
        riga.Id = (int) db.inserisciDatiEventoPartita(riga);
        // Thirty years are added to each tipo 0 character's starting age before the lover is
        // created, as if the ruler had reigned that long.
        db.getReadableDb().execSQL("UPDATE TB_Dati_Personaggio SET eta=eta_iniziale+30 WHERE tipo=0");
        new EsitoScelta(CaricaEvento.getEvento(riga, context), new Scelta(1, "", "", false, null, null, 100, "", "", tipoScelta.creazioneAmante, "", context), riga.Id, 0, context);
        // The new lover is looked up by its character type, TIPO_PERS_AMANTE_SECONDARIO.
        Cursor c = db.getReadableDb().rawQuery("SELECT eta FROM TB_Dati_Personaggio WHERE tipo=?", new String[]{String.valueOf(Parametri.TIPO_PERS_AMANTE_SECONDARIO())});
        assertTrue(c.moveToFirst());
        // At least 45: a base of 15 plus the 30 years of reign.
        assertTrue(c.getInt(0) >= 15 + 30);
        c.close();
    }

    // un titolo comprato con XP va al parente scelto, uno a testa, con i suoi bonus alle abilita';
    // i titolari votano per EvConsiglioSemplice
    @Test
    public void titoliAiParentiEConsiglio() {
        PageCastello page = Partita.daMenu(nuovaFamiglia(), R.id.voceCastello, PageCastello.class);
        page.bttnTitoli_Click(null);
        GridView grid = page.findViewById(R.id.gridCarte);
        // The titles view shows twenty cards.
        assertEquals(20, grid.getAdapter().getCount());
        ArrayList<Parente> parenti = DatiParente.getDatiParenti(context, true);
        // At most three titles are handed out, fewer when the family is smaller, so the price
        // check below still holds for small families.
        int titolari = Math.min(3, parenti.size());
        int prima = xp();
        for (int i = 0; i < titolari; i++) {
            // Card i opens a dialog of eligible relatives; each earlier holder is left out, so the
            // list shrinks by one per pass and item 0 is someone without a title.
            shadowOf(grid).performItemClick(i);
            ShadowAlertDialog scelta = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            // chi porta gia' un titolo non ne riceve un altro
            assertEquals(parenti.size() - i, scelta.getItems().length);
            scelta.clickOnItem(0);
        }
        // Characteristics loaded before any title, the base the bonuses are added to.
        DatiParenteCaratteristiche base = parenti.get(0).caratteristiche;
        // The relative is read again from the database to see the title and its bonuses.
        Parente titolare = new Parente(DatiParente.getDatiParente(context, parenti.get(0).id_personaggio), context);
        // Title with code 11, the one card 0 grants, built only to read its name and bonuses.
        CastelloTitolo titolo11 = new CastelloTitolo(0, 11, 0, 0, context);
        assertEquals(titolo11.titolo, titolare.titolo);
        assertEquals(base.skill_potere + titolo11.potere, titolare.caratteristiche.skill_potere);
        assertEquals(base.skill_gestione + titolo11.gestione, titolare.caratteristiche.skill_gestione);
        // One castle element per title handed out; the first has code 11 and holds relative 0's id
        // in id_soggetto_1.
        ArrayList<DatiCastelloElementi> lista = DatiCastelloElementi.getListaElementi(context, tipoElementoCastello.titolo);
        assertEquals(titolari, lista.size());
        assertEquals(11, lista.get(0).codice);
        assertEquals(parenti.get(0).id_personaggio, lista.get(0).id_soggetto_1);
        // Card 0 costs the uncommon price, card 1 the rare and card 2 the epic; with three holders
        // all three are paid, with one holder only the uncommon.
        assertEquals(prima - Parametri.PREZZO_TITOLI_NONCOMUNI() - Parametri.PREZZO_TITOLI_RARI() * (titolari > 1 ? 1 : 0)
                - Parametri.PREZZO_TITOLI_EPICI() * (titolari > 2 ? 1 : 0), xp());

        // A council built from the title holders counts one member each and is active only once it
        // reaches CONSIGLIO_MEMBRI_MIN.
        ConsiglioRistretto consiglio = new ConsiglioRistretto(lista, context);
        assertEquals(titolari, consiglio.membriTotali);
        assertEquals(titolari >= Parametri.CONSIGLIO_MEMBRI_MIN(), consiglio.attivo);
        // A council event's first choice carries the council's success percentage; getSoggetto is
        // called before the scenes are read.
        EvConsiglioSemplice ev = new EvConsiglioSemplice(0, "", 0, 0, 0, "", 0, context);
        ev.getSoggetto();
        assertEquals(consiglio.percSuccesso, ev.getScene().get(0).scelte.get(0).percSuccesso);

        // alla morte del titolare il titolo torna libero
        DatiTurno.registraMorte(parenti.get(0).id_personaggio, 1200, context);
        assertEquals(titolari - 1, DatiCastelloElementi.getListaElementi(context, tipoElementoCastello.titolo).size());
        // e i suoi bonus non sono piu' di chi lo portava
        titolare = new Parente(DatiParente.getDatiParente(context, parenti.get(0).id_personaggio), context);
        assertEquals(base.skill_potere, titolare.caratteristiche.skill_potere);
    }

    // gli ospiti 2 e 13 accorciano le catastrofi e aiutano le spie
    @Test
    public void ospitiDannoIlLoroBonus() {
        // Baselines taken before any guest: the first catastrophe type's length in quarters, and a
        // spy's sabotage chance after inizializzaBonus(1).
        tipoCatastrofe tipo = tipoCatastrofe.values()[0];
        int durata = new Catastrofe(tipo, context).effetto.numTrimestri;
        Spia spia = new Spia(0, context);
        spia.inizializzaBonus(1);
        int successo = spia.percSuccessoSabotaggio;

        PageCastello page = Partita.daMenu(nuovaFamiglia(), R.id.voceCastello, PageCastello.class);
        page.bttnOspiti_Click(null);
        GridView grid = page.findViewById(R.id.gridCarte);
        // The guests view shows two cards; clicking both takes in the guests, including guest 2.
        assertEquals(2, grid.getAdapter().getCount());
        shadowOf(grid).performItemClick(0);
        shadowOf(grid).performItemClick(1);
        assertTrue(DatiCastelloElementi.verificaEsistenzaOspite(2, context));
        // With the guests present, the same catastrophe lasts one quarter less, and sabotage rises
        // by 10 points once the bonus is computed again.
        assertEquals(durata - 1, new Catastrofe(tipo, context).effetto.numTrimestri);
        spia.inizializzaBonus(1);
        assertEquals(successo + 10, spia.percSuccessoSabotaggio);
    }

    // il consigliere di una scelta, sotto il suo pulsante nell'evento: lo specialista della caratteristica, o il sovrano
    @Test
    public void consiglierePerLaScelta() {
        PageGame game = nuovaFamiglia();
        // il capitolo 0 dalla lista di PageGame: la sua scelta non tocca caratteristiche
        ((ListView) game.findViewById(R.id.lstEventi)).performItemClick(null, 0, 0);
        // Child 1 of the choice container is the advisor line under the first choice; for chapter
        // 0 it names the living ruler.
        LinearLayout scelte = Partita.aperta(game, PageEvento.class).findViewById(R.id.contenitoreScelte);
        assertTrue(((TextView) scelte.getChildAt(1)).getText().toString().contains(DatiPersonaggio.getDatiPersonaggioSovranoVivo(context).nomeCompleto));

        // A corruption row for 1195, opened straight through apriEvento.
        DatiEventoPartita riga = new DatiEventoPartita(0, "corruzione_semplice", 0, "", "", 1195, 1, 0, 1, "", "", "", 0, context);
        riga.Id = (int) db.inserisciDatiEventoPartita(riga);
        game.apriEvento(riga);
        scelte = Partita.aperta(game, PageEvento.class).findViewById(R.id.contenitoreScelte);
        // una corruzione: lo specialista della prima caratteristica scritta sotto la scelta
        String dettagli = ((TextView) scelte.getChildAt(2)).getText().toString();
        boolean specialista = false;
        // For the characteristic whose title begins the details, the advisor line must contain
        // that characteristic's advisor name from the resources; if none matches, specialista
        // stays false and the test fails.
        for (tipoCaratteristica t : tipoCaratteristica.values())
            if (dettagli.startsWith(Caratteristica.getTitolo(t, context) + " "))
                specialista = ((TextView) scelte.getChildAt(1)).getText().toString().contains(Utility.getValoreDaChiaveRisorsaFile("loc_ui_consigliere_nome_" + t, context));
        assertTrue(specialista);
    }

    // dalla caratteristica nella dinastia: il primo specialista riesce sempre, costa il suo prezzo e il suo effetto dura 30 trimestri
    @Test
    public void aiutoIngaggiatoApplicaIlSuoEffetto() {
        // Dynasty from the menu, switched to characteristics; the first row opens PageAiuti.
        PageDinastia dinastia = Partita.daMenu(nuovaFamiglia(), R.id.voceDinastia, PageDinastia.class);
        dinastia.bttnCaratteristiche_Click(null);
        shadowOf((ListView) dinastia.findViewById(R.id.lstDinastia)).performItemClick(0);
        PageAiuti page = Partita.aperta(dinastia, PageAiuti.class);
        ListView lista = page.findViewById(R.id.lstAiuti);
        // At least three helpers are offered.
        assertTrue(lista.getAdapter().getCount() >= 3);
        Aiuto aiuto = page.listaAiuti.get(0);
        int prima = xp();
        // Hiring the first helper charges its price and records the same amount in puntiXP_Usati.
        shadowOf(lista).performItemClick(0);
        assertEquals(prima - aiuto.prezzo, xp());
        assertEquals(aiuto.prezzo, appSettings.getset_integer(context, "puntiXP_Usati", 0, false, 0));
        // The hire stores an effect keyed by the helper's subject id, lasting 30 quarters; its
        // first stored modifier is the helper's first characteristic modifier.
        DatiEffetto effetto = DatiEffetto.getDatiEffetto_PerTipoSoggetto(aiuto.effetto.id_soggetto, context);
        assertNotNull(effetto);
        assertEquals(30, effetto.durata);
        assertEquals(aiuto.effetto.listaInfluenzaCaratteristiche.get(0).modificatore, DatiTurno.getModificheEffetti(context, "ef.id=?", "" + effetto.Id).get(0).modificatore);

        // With the balance at 0, a second click leaves it at 0.
        appSettings.getset_integer(context, "puntiXP", 0, true, 0);
        shadowOf(lista).performItemClick(0);
        assertEquals(0, xp());
    }

    // talenti e ricerche dai parametri; storia dal piu' vecchio; le caratteristiche
    @Test
    public void dinastiaTalentiRicercheStoriaCaratteristiche() {
        PageGame game = nuovaFamiglia();
        // Command talent set to level 2, shown as "[2/5]" at the end of its title.
        db.aggiornaParametro(tipoParametro.talento_comando, 2);
        // The parameter named after the first research type is set to 3, which the research info
        // label must show.
        db.aggiornaParametro(tipoParametro.valueOf(String.valueOf(tipoRicerca.values()[0])), 3);
        // Two closed events from 1196 and 1197, titled "Primo" and "Secondo", feed the history
        // view.
        DatiEventoPartita vecchio = new DatiEventoPartita(0, "", 1, "Primo", "", 1196, 1, 0, 0, "", "", "", 0, context);
        DatiEventoPartita nuovo = new DatiEventoPartita(0, "", 1, "Secondo", "", 1197, 2, 0, 0, "", "", "", 0, context);
        DatiTurno.chiudiEventoPartita((int) db.inserisciDatiEventoPartita(vecchio), context);
        DatiTurno.chiudiEventoPartita((int) db.inserisciDatiEventoPartita(nuovo), context);

        PageDinastia page = Partita.daMenu(game, R.id.voceDinastia, PageDinastia.class);
        ListView lista = page.findViewById(R.id.lstDinastia);
        // Fourteen rows in the dynasty's default view.
        assertEquals(14, lista.getAdapter().getCount());
        assertTrue(new Talento(tipoTalento.talento_comando, context).titolo.endsWith("[2/5]"));

        page.bttnRicerche_Click(null);
        assertEquals(tipoRicerca.values().length, lista.getAdapter().getCount());
        assertTrue(((TextView) page.findViewById(R.id.lblInfo)).getText().toString().contains("3"));

        page.bttnStoria_Click(null);
        adapterSelezioneTimeline storia = (adapterSelezioneTimeline) lista.getAdapter();
        // dopo l'evento storico del primo sovrano
        assertEquals(3, storia.getCount());
        assertEquals("Primo", storia.getItem(1).titolo);

        page.bttnCaratteristiche_Click(null);
        // Sixteen characteristics.
        assertEquals(16, lista.getAdapter().getCount());
    }

    // gli aiuti per tutte le caratteristiche, dalla voce di PageGame
    @Test
    public void pageGameApreLeNuoveSchermate() {
        Partita.daMenu(nuovaFamiglia(), R.id.voceAiuti, PageAiuti.class);
    }
}
