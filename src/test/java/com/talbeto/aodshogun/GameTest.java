/*
 * Robolectric tests of the main game loop: founding a game, opening event rows from PageGame into
 * PageEvento, choices that change characteristics and close rows, season turns, timed effects,
 * acts, succession and the end of the game. Helpers insert event rows at the current year and
 * quarter, list the rows still open in that season, read characteristics and run a turn at a
 * chosen year and quarter. Tests mostly set parameters or rows directly, then run a turn or click,
 * then read the results back from the database.
 */
package com.talbeto.aodshogun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;
    private DataBaseBOT db;
    /**
     * Ruler of the new game, kept for comparison after a succession or death.
     */
    private DatiPersonaggio sovrano;

    // con MainActivity aperta tutti usano il suo database, come nell'app
    @Before
    public void avvia() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        main = Robolectric.buildActivity(MainActivity.class).setup();
        db = main.get().getDb();
    }

    @After
    public void chiudi() {
        main.destroy();
    }

    /** Sovrano, famiglia, regno e capitolo 0 salvati da PageNewGame; resta aperta PageGame. */
    private PageGame nuovaPartita() {
        PageGame game = Partita.nuova(main.get(), 0);
        sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
        return game;
    }

    private DatiEventoPartita inserisci(tipoClasse classe, int valore) {
        DatiEvento d = DatiEvento.getDatiEvento(classe, context);
        // Row with the class id and title taken from its DatiEvento.
        return inserisci(d.id_classe, d.titolo, valore);
    }

    private DatiEventoPartita inserisci(String classe, String titolo, int valore) {
        // Rows are dated at the current anno and trimestre parameters so aperti() finds them;
        // valore becomes the row's last argument, read later as a subject id or level.
        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        int trimestre = DatiParametri.getValoreParametro(tipoParametro.trimestre, context);
        DatiEventoPartita r = new DatiEventoPartita(0, classe, 0, titolo, "", anno, trimestre, 0, 1, "", "", "", valore, context);
        r.Id = (int) db.inserisciDatiEventoPartita(r);
        return r;
    }

    private ArrayList<DatiEventoPartita> aperti() {
        // Only the rows of the current season.
        return DatiEventoPartita.getEventiApertiStagione(context, DatiParametri.getValoreParametro(tipoParametro.trimestre, context),
                DatiParametri.getValoreParametro(tipoParametro.anno, context));
    }

    private int valore(tipoCaratteristica t) {
        return DatiParametri.getValoreCaratteristica(t, context);
    }

    /** Apre la riga da PageGame e restituisce i pulsanti delle scelte di PageEvento. */
    private ArrayList<Button> apri(PageGame game, DatiEventoPartita riga) {
        // apriEvento only requests PageEvento, so the test builds it from the captured intent and
        // keeps only Button children, skipping text lines such as the advisor.
        game.apriEvento(riga);
        Intent i = shadowOf(game).getNextStartedActivity();
        LinearLayout contenitore = Robolectric.buildActivity(PageEvento.class, i).setup().get().findViewById(R.id.contenitoreScelte);
        ArrayList<Button> scelte = new ArrayList<>();
        for (int n = 0; n < contenitore.getChildCount(); n++)
            if (contenitore.getChildAt(n) instanceof Button) scelte.add((Button) contenitore.getChildAt(n));
        return scelte;
    }

    /**
     * Sets the date, then runs a full turn; at quarter 4 the turn rolls into the next year at
     * quarter 1.
     */
    private void turno(int anno, int trimestre) {
        db.aggiornaParametro(tipoParametro.anno, anno);
        db.aggiornaParametro(tipoParametro.trimestre, trimestre);
        new Turno(context).eseguiTurno();
    }

    @Test
    public void pageGameMostraLoStatoEIlCapitoloZeroSiChiude() {
        PageGame game = nuovaPartita();
        // Region label: the localized empire label in upper case plus " ABE".
        assertEquals(context.getString(R.string.mng_evs_impero_etichetta).toUpperCase() + " ABE", ((TextView) game.findViewById(R.id.lblRegno)).getText().toString());
        assertTrue(((TextView) game.findViewById(R.id.lblAnno)).getText().toString().contains(new Anno(1195, context).descAnno));
        // Sixteen characteristics and one open row, chapter 0.
        assertEquals(16, ((android.widget.GridView) game.findViewById(R.id.gridCaratteristiche)).getAdapter().getCount());
        ListView eventi = game.findViewById(R.id.lstEventi);
        assertEquals(1, eventi.getAdapter().getCount());
        // The register menu entry starts PageRegistroEventiPolitici.
        assertTrue(shadowOf(game).clickMenuItem(R.id.voceRegistro));
        assertEquals(PageRegistroEventiPolitici.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        // Opening chapter 0 makes an EvTramaSemplice the application's selected event; its first
        // choice closes the row.
        ArrayList<Button> scelte = apri(game, aperti().get(0));
        assertTrue(((MyApplication) game.getApplication()).evSelezionato instanceof EvTramaSemplice);
        scelte.get(0).performClick();
        assertEquals(0, aperti().size());
    }

    @Test
    public void sceltaCambiaLeCaratteristicheEChiudeLaRiga() {
        PageGame game = nuovaPartita();
        DatiEventoPartita riga = inserisci(tipoClasse.corruzione_semplice, 0);
        ArrayList<Button> scelte = apri(game, riga);
        // l'ultima scelta torna indietro senza chiudere
        scelte.get(scelte.size() - 1).performClick();
        assertEquals(2, aperti().size());

        scelte = apri(game, riga);
        // Sum of the four characteristics the choice raises, and of the two it charges.
        int prima = valore(tipoCaratteristica.cultura) + valore(tipoCaratteristica.scienza)
                + valore(tipoCaratteristica.infrastrutture) + valore(tipoCaratteristica.commercio);
        int costiPrima = valore(tipoCaratteristica.vassalli) + valore(tipoCaratteristica.nobilta);
        String scelta1 = context.getString(R.string.corruzione_semplice_scena_1_scelta_1);
        // Clicks the button whose text is scene 1's first choice.
        for (Button b : scelte) if (b.getText().toString().equals(scelta1)) b.performClick();
        int dopo = valore(tipoCaratteristica.cultura) + valore(tipoCaratteristica.scienza)
                + valore(tipoCaratteristica.infrastrutture) + valore(tipoCaratteristica.commercio);
        assertTrue(dopo > prima);
        // riuscita (100 %): anche i costi si pagano
        assertTrue(valore(tipoCaratteristica.vassalli) + valore(tipoCaratteristica.nobilta) < costiPrima);
        // Only chapter 0 stays open.
        assertEquals(1, aperti().size());
    }

    @Test
    public void ogniClasseDiEventoSiApre() {
        PageGame game = nuovaPartita();
        // Act 1 is set up, and a faction leader and a partner are inserted so leader_incontro and
        // partner classes get a subject id through the row's value.
        new Atto(1, context).inizializzaAtto();
        DatiPersonaggio leader = new DatiPersonaggio("Oda", "Oda", "Oda Nobunaga", "", Parametri.TIPO_PERS_FAZIONE(), 40, 70, 1, 1, 1, 0, "");
        int idLeader = (int) db.inserisciDatiPersonaggio(leader);
        db.inserisciDatiParenti(new DatiParente(idLeader, 17, 0, 70, 0, 0, 0, 0, 50, 0, 0, 0, 0, 1195, 0));
        int idPartner = (int) db.inserisciDatiPersonaggio(new DatiPersonaggio("Aiko", "Abe", "Aiko Abe", "", 10, 25, 70, 0, 1, 1, 0, ""));
        db.inserisciDatiParenti(new DatiParente(idPartner, 11, 0, 70, 0, 0, 0, 0, 50, 0, 0, 0, sovrano.Id, 1195, 0));
        for (tipoClasse c : tipoClasse.values()) {
            // The ruler-death class and the bare ev_caratteristica class are skipped; the latter
            // is opened below with the "oro" suffix at levels 0, 5, 50 and 95.
            if (c == tipoClasse.mortesovrano_semplice || c == tipoClasse.ev_caratteristica) continue;
            int valore = (c == tipoClasse.leader_incontro) ? idLeader : (c.name().startsWith("partner") ? idPartner : 0);
            // The class name is the failure message, naming any class that opened with no choices.
            assertTrue(c.name(), apri(game, inserisci(c, valore)).size() > 0);
        }
        for (int v : new int[]{0, 5, 50, 95})
            assertTrue(apri(game, inserisci(tipoClasse.ev_caratteristica + "oro", "", v)).size() > 0);
        // The plot chapter class opens too.
        assertTrue(apri(game, inserisci(EvTramaSemplice.CLASSE_TRAMA, "", 0)).size() > 0);
    }

    @Test
    public void prossimaStagioneAvanzaEChiudeGliEventi() {
        PageGame game = nuovaPartita();
        // From quarter 1 of 1195 the button moves to quarter 2 and leaves no rows open in quarter
        // 1.
        game.findViewById(R.id.bttnProssimaStagione).performClick();
        assertEquals(2, DatiParametri.getValoreParametro(tipoParametro.trimestre, context));
        assertEquals(0, DatiEventoPartita.getEventiApertiStagione(context, 1, 1195).size());
        // fine anno: nuovo anno, video del summit azzerati e capitolo di Trama del 1196
        db.aggiornaParametro(tipoParametro.video, 3);
        turno(1195, 4);
        assertEquals(0, DatiParametri.getValoreParametro(tipoParametro.video, context));
        assertEquals(1196, DatiParametri.getValoreParametro(tipoParametro.anno, context));
        assertEquals(1, DatiParametri.getValoreParametro(tipoParametro.trimestre, context));
        boolean capitolo = false;
        for (DatiEventoPartita e : aperti()) capitolo |= e.id_classe.equals(EvTramaSemplice.CLASSE_TRAMA);
        assertTrue(capitolo);
    }

    @Test
    public void effettoATurniValeFinCheDura() {
        nuovaPartita();
        int oro = valore(tipoCaratteristica.oro);
        ArrayList<InfluenzaCaratteristiche> mod = new ArrayList<>();
        // A 2-quarter effect with +3 gold and +5 intrigue: gold rises as soon as the effect is
        // saved.
        mod.add(new InfluenzaCaratteristiche(3, 0, tipoCaratteristica.oro));
        ArrayList<InfluenzaPercentuali> perc = new ArrayList<>();
        perc.add(new InfluenzaPercentuali(tipoEvento.intrigo, 5));
        HashMap<tipoEvento, Integer> percentuali = DatiTurno.getPercentualiTipoEvento(context);
        // il modificatore e le percentuali valgono finche' dura l'effetto, non a ogni trimestre
        Turno.salvaEffetto(new Effetto("prova", "", "", "", 2, mod, perc, tipoEffetto.aturni), "", context);
        assertEquals(oro + 3, valore(tipoCaratteristica.oro));
        // Still +3 after one turn; after the second it is gone, along with its percentages and its
        // effect row, and resetting the date each time keeps both turns in the same year.
        turno(1195, 1);
        assertEquals(oro + 3, valore(tipoCaratteristica.oro));
        turno(1195, 1);
        assertEquals(oro, valore(tipoCaratteristica.oro));
        assertEquals(percentuali, DatiTurno.getPercentualiTipoEvento(context));
        assertEquals(null, DatiEffetto.getDatiEffetto_PerTipoSoggetto("prova", context));
    }

    @Test
    public void cambioDAttoEUltimoAtto() {
        nuovaPartita();
        // senza rete il punteggio resta nella lista che Classifica inviera'
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // A year-end turn in the year before each act starts advances the act parameter, to 1 then
        // to 2, and opens an "atto1" row.
        turno(Atto.ATTO_1_INIZIO() - 1, 4);
        assertEquals(1, DatiParametri.getValoreParametro(tipoParametro.atto, context));
        turno(Atto.ATTO_2_INIZIO() - 1, 4);
        assertEquals(2, DatiParametri.getValoreParametro(tipoParametro.atto, context));
        boolean chiusura = false;
        for (DatiEventoPartita e : aperti()) chiusura |= e.id_classe.equals("atto1");
        assertTrue(chiusura);
        // The unsent score entry ends with ";".
        assertTrue(appSettings.getset_stringa(context, "BT_IQ_ListaScoreOffline", "", false, "").endsWith(";"));
    }

    @Test
    public void successioneConESenzaErede() {
        // le percentuali prima di ogni sovrano
        HashMap<tipoEvento, Integer> percentuali = DatiTurno.getPercentualiTipoEvento(context);
        nuovaPartita();
        // First in the line of succession.
        int erede = DatiParente.getDatiParentePerSuccessione(context).get(0).id_personaggio;
        // Every tipo 0 character set to maximum age, so the year-end turn kills the ruler.
        db.getReadableDb().execSQL("UPDATE TB_Dati_Personaggio SET eta=eta_max WHERE tipo=0");
        // The heir rules as sovereign number 2, the death-reason row's valore_parametro is the
        // dead ruler's id, and the new ruler has two traits.
        turno(1196, 4);
        assertEquals(erede, DatiPersonaggio.getDatiPersonaggioSovranoVivo(context).Id);
        assertEquals(2, DatiParametri.getValoreParametro(tipoParametro.numero_sovrano, context));
        assertEquals(sovrano.Id, DatiEventoPartita.getMotivoMorteSovrano(context).valore_parametro);
        assertEquals(2, new Sovrano(erede, context).listaTratti.size());

        // Relatives with grade below 10 are marked ended in 1197 and the ruler is aged again, so
        // the next turn finds no heir and ends the game.
        db.getReadableDb().execSQL("UPDATE TB_Dati_Parente SET anno_fine=1197 WHERE grado_parentela<10");
        db.getReadableDb().execSQL("UPDATE TB_Dati_Personaggio SET eta=eta_max WHERE tipo=0");
        Turno t = new Turno(context);
        db.aggiornaParametro(tipoParametro.trimestre, 4);
        t.eseguiTurno();
        assertTrue(t.finePartita);
        assertEquals(null, DatiPersonaggio.getDatiPersonaggioSovranoVivo(context));
        // i tratti di ogni sovrano finiscono con lui, percentuali dei tipi di evento comprese
        assertEquals(percentuali, DatiTurno.getPercentualiTipoEvento(context));
    }

    @Test
    public void morteDaSceltaNominaSovranoECausa() {
        nuovaPartita();
        DatiEventoPartita riga = inserisci(tipoClasse.ninja_semplice, 0);
        Evento ev = CaricaEvento.getEvento(riga, context);
        // A morteSovrano choice at 100 % success applied to a ninja event.
        new EsitoScelta(ev, new Scelta(1, "", "", false, null, null, 100, "", "It is done", tipoScelta.morteSovrano, "", context), riga.Id, 0, context);
        DatiEventoPartita motivo = DatiEventoPartita.getMotivoMorteSovrano(context);
        // The death reason names the old ruler and the event's title.
        assertTrue(motivo.descrizione.contains(sovrano.nomeCompleto) && motivo.descrizione.contains(ev.getTitolo()));
        assertEquals(0, motivo.stato); // resta aperta nella lista della stagione, con il nuovo sovrano
    }

    @Test
    public void caratteristicaAZeroFaCadereIlSovranoELaRisolleva() {
        PageGame game = nuovaPartita();
        // Gold at 0: its ev_caratteristica row at level 0 offers one choice, which brings gold
        // back above 0 and replaces the ruler.
        db.aggiornaParametro(tipoParametro.oro, 0);
        ArrayList<Button> scelte = apri(game, inserisci(tipoClasse.ev_caratteristica + "oro", "", 0));
        assertEquals(1, scelte.size());
        scelte.get(0).performClick();
        assertTrue(valore(tipoCaratteristica.oro) > 0);
        assertTrue(DatiPersonaggio.getDatiPersonaggioSovranoVivo(context).Id != sovrano.Id);
    }

    @Test
    public void fineDellaPartitaChiudePageGame() {
        PageGame game = nuovaPartita();
        // Act 6, final year, quarter 4: advancing the season ends the game.
        db.aggiornaParametro(tipoParametro.atto, 6);
        db.aggiornaParametro(tipoParametro.anno, Parametri.ANNO_FINALE());
        db.aggiornaParametro(tipoParametro.trimestre, 4);
        game.findViewById(R.id.bttnProssimaStagione).performClick();
        // PageGame stays open while the end dialog shows, and Partita_inCorso is already false.
        assertFalse(game.isFinishing());
        assertEquals(6, DatiParametri.getValoreParametro(tipoParametro.atto, context));
        assertFalse(appSettings.getset_boolean(context, "Partita_inCorso", false, false, false));
        // Dismissing the dialog and running queued work finishes PageGame.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }
}
