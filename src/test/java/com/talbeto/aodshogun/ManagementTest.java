/*
 * Exercises the management layer of a running game. Each test starts MainActivity, creates a game
 * from its PageGame, initialises act 1, and then drives the management pages or the static
 * Gestione calls, checking the result by reading the database again. The production queue only
 * moves when a test calls Turno.avanzaCodaProduzione, one call per season, so durations are
 * counted in those calls. Two helpers pair up: azione picks an offered action by queue type, and
 * completa starts it and runs exactly its own number of seasons. The setup fields hold the
 * starting rows of the player's first city and first army.
 */
package com.talbeto.aodshogun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.GridView;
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
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ManagementTest {

    /**
     * Application context passed to every static data and page helper call in these tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;
    private DataBaseBOT db;
    private PageGame game;
    /**
     * Snapshots read once in setup; later checks read the rows again by Id and compare against
     * these starting values, for example difese_livello + 1.
     */
    private DatiCitta matsuyama;
    private DatiEsercito esercito;

    // nuova partita e primo atto: citta', fazioni e l'esercito del giocatore
    @Before
    public void avvia() {
        // Gives every data source a 100 ms duration so the shadow MediaPlayer can prepare the
        // sounds the activity plays instead of failing on an unknown source.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // The database is taken from the activity, so direct SQL and parameter writes in the tests
        // reach the same store the pages read.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        db = main.get().getDb();
        game = Partita.nuova(main.get(), 0);
        // The faction-0 lookups below take element 0, so the act must create cities and armies
        // first; right after a new game from act 0 there are no regions or armies.
        new Atto(1, context).inizializzaAtto();
        matsuyama = DatiCitta.getListaCittaByFazione(0, context).get(0);
        esercito = DatiEsercito.getDatiEsercitoByFazione(0, context).get(0);
    }

    @After
    public void chiudi() {
        // Destroys the activity after each test.
        main.destroy();
    }

    /**
     * One season advances only the production queue, not the rest of the turn; the full turn is
     * run separately through eseguiTurno where needed.
     */
    private void stagione() {
        new Turno(context).avanzaCodaProduzione();
    }

    /**
     * Returns the first action whose tipo_coda equals the enum name, or null when the element does
     * not offer it; callers pass the result straight on.
     */
    private DatiCodaProduzione azione(ElementoGestionale el, tipoCodaProduzione tipo) {
        for (DatiCodaProduzione p : Gestione.getAzioni(el, context)) if (p.tipo_coda.equals(String.valueOf(tipo))) return p;
        return null;
    }

    /**
     * Starts the action and then advances exactly turni_totali seasons; for a 3-turn production
     * that is three calls to stagione.
     */
    private void completa(DatiCodaProduzione p) {
        Gestione.avviaAzione(p, context);
        for (int i = 0; i < p.turni_totali; i++) stagione();
    }

    /** Da PageGame la gestione; la riga del riepilogo apre la pagina del suo tipo. */
    private <T extends Activity> T riga(tipoElementoGestionale tipo, Class<T> pagina) {
        // The page is reopened from the game menu on every call, so each helper call starts from a
        // new management page.
        PageGestione gestione = Partita.daMenu(game, R.id.voceGestione, PageGestione.class);
        ListView riepilogo = gestione.findViewById(R.id.lstRiepilogo);
        // The summary has four rows, and the row clicked is the enum ordinal of the requested
        // type.
        assertEquals(4, riepilogo.getAdapter().getCount());
        shadowOf(riepilogo).performItemClick(tipo.ordinal());
        return Partita.aperta(gestione, pagina);
    }

    /** La carta dell'elemento nella lista di dettaglio apre le sue azioni. */
    private PageGestioneAzioni azioni(tipoElementoGestionale tipo, int id) {
        PageGestioneDettaglio pd = riga(tipo, PageGestioneDettaglio.class);
        ListView carte = pd.findViewById(R.id.lstElementi);
        // Clicks the card whose element ID matches, then expects the actions page to be the one
        // opened from the detail page.
        for (int i = 0; i < carte.getAdapter().getCount(); i++)
            if (((ElementoGestionale) carte.getAdapter().getItem(i)).ID == id) shadowOf(carte).performItemClick(i);
        return Partita.aperta(pd, PageGestioneAzioni.class);
    }

    @Test
    public void riepilogoEDettaglioDaPageGame() {
        // citta' del giocatore per nome (una spia aggiunge quella nemica), poi una regione sola
        int idSpia = Gestione.assumiFunzionario(Parametri.TIPO_PERS_SPIA(), context);
        // Assigning a spy to the first assignable element adds one city beyond the player's own to
        // the city list checked below.
        Gestione.assegnaFunzionario(idSpia, Parametri.TIPO_PERS_SPIA(), Gestione.getElementiAssegnabili(Parametri.TIPO_PERS_SPIA(), context).get(0), context);
        PageGestioneDettaglio pd = riga(tipoElementoGestionale.citta, PageGestioneDettaglio.class);
        // Sort option 1 orders cards by title, and every card carries the chosen sort index.
        Partita.scegli(pd, R.id.spnOrdina, 1);
        ListView carte = pd.findViewById(R.id.lstElementi);
        assertEquals(DatiCitta.getListaCittaByFazione(0, context).size() + 1, carte.getAdapter().getCount());
        ElementoGestionale prima = (ElementoGestionale) carte.getAdapter().getItem(0);
        ElementoGestionale seconda = (ElementoGestionale) carte.getAdapter().getItem(1);
        assertTrue(prima.titolo.compareTo(seconda.titolo) <= 0);
        assertEquals(1, prima.PageGestioneDettaglio_indiceOrdina);

        pd = riga(tipoElementoGestionale.eserciti, PageGestioneDettaglio.class);
        ArrayList<DatiRegione> regioni = DatiRegione.getListaRegioniAtto(1, context);
        // The spinner position is the region's index in the act's list plus one; after filtering,
        // every card must be in the army's region.
        for (int i = 0; i < regioni.size(); i++) if (regioni.get(i).Id == esercito.regione) Partita.scegli(pd, R.id.spnRegione, i + 1);
        carte = pd.findViewById(R.id.lstElementi);
        for (int i = 0; i < carte.getAdapter().getCount(); i++)
            assertEquals(esercito.regione, ((ElementoEsercito) carte.getAdapter().getItem(i)).dati.regione);
    }

    @Test
    public void codaVuotaNonCambiaNulla() {
        // With nothing queued, a season must leave food unchanged and the active queue empty.
        int cibo = DatiParametri.getValoreCaratteristica(tipoCaratteristica.cibo, context);
        stagione();
        assertEquals(0, DatiCodaProduzione.getListaCodaAttiva("tutte", context).size());
        assertEquals(cibo, DatiParametri.getValoreCaratteristica(tipoCaratteristica.cibo, context));
    }

    @Test
    public void azioneInCodaSiCompletaConIlSuoEffetto() {
        int cibo = DatiParametri.getValoreCaratteristica(tipoCaratteristica.cibo, context);
        // dalla pagina delle azioni: la prima e' costruire l'edificio del cibo
        PageGestioneAzioni pa = azioni(tipoElementoGestionale.citta, matsuyama.Id);
        ListView azioni = pa.findViewById(R.id.lstAzioni);
        // The production action is not offered before the food building exists, so its index is
        // -1.
        assertEquals(-1, indiceProduzione(matsuyama));
        // The first action builds the food building; it fills the queue with one entry and marks
        // the city as producing.
        shadowOf(azioni).performItemClick(0);
        assertEquals(1, ((ListView) pa.findViewById(R.id.lstCoda)).getAdapter().getCount());
        assertEquals(Parametri.CITTA_STATO_IN_PRODUZIONE(), DatiCitta.getCittaByID(matsuyama.Id, context).stato);

        stagione();
        // After one season the building is not finished, so production is not yet active.
        assertFalse(Gestione.getBonusProduzione(matsuyama.Id, 0, context).attivaProduzione);
        stagione();
        // The second season finishes it, so the building takes two seasons; the city returns to
        // the empty-production state and food rises by one.
        assertEquals(Parametri.CITTA_STATO_PROD_VUOTA(), DatiCitta.getCittaByID(matsuyama.Id, context).stato);
        // edificio finito: piano di accumulo (+1 cibo) e produzione attiva, un turno piu' corta
        assertTrue(Gestione.getBonusProduzione(matsuyama.Id, 0, context).attivaProduzione);
        assertEquals(cibo + 1, DatiParametri.getValoreCaratteristica(tipoCaratteristica.cibo, context));
        assertEquals(0, DatiCodaProduzione.getListaCodaAttiva("tutte", context).size());
        // l'edificio conta per il suo achievement e per la missione del castello
        assertEquals(1, DatiAchievements.getDatiAchievement(15, context).get(0).parametro_1);
        assertEquals(1, DatiCastelloElementi.getElementoCastelloByID(9, context).id_soggetto_1);

        // The city element is built from a fresh row so the offered actions reflect the new
        // building.
        ElementoCitta citta = new ElementoCitta(DatiCitta.getCittaByID(matsuyama.Id, context), context);
        DatiCodaProduzione produzione = azione(citta, tipoCodaProduzione.citta_produzione);
        assertEquals(3, produzione.turni_totali);
        completa(produzione);
        // Production adds the city level to food; with level 2 the total is cibo + 1 + 2.
        assertEquals(cibo + 1 + matsuyama.livello, DatiParametri.getValoreCaratteristica(tipoCaratteristica.cibo, context));

        completa(azione(citta, tipoCodaProduzione.citta_livello_edificio));
        // One level action takes the building from level 1 to 2.
        assertEquals(2, Gestione.getEdificio(matsuyama.Id, 0, context).parametro_1);
        completa(azione(citta, tipoCodaProduzione.citta_livello_difese));
        assertEquals(matsuyama.difese_livello + 1, DatiCitta.getCittaByID(matsuyama.Id, context).difese_livello);

        ElementoEsercito es = new ElementoEsercito(esercito, context);
        int soldati = DatiGestione.contaSoldati(esercito.Id, context);
        completa(azione(es, tipoCodaProduzione.esercito_arruola_unita));
        // Recruiting adds UNITA_PER_LIVELLO soldiers per army level, so a level-2 army gains twice
        // that constant.
        assertEquals(soldati + Esercito.UNITA_PER_LIVELLO * esercito.livello, DatiGestione.contaSoldati(esercito.Id, context));
        // senza altri miglioramenti l'esercito resta accampato (DatiCodaProduzione)
        assertEquals(Parametri.ES_STATO_ACCAMPATO_INATTESA(), DatiEsercito.getDatiEsercitoByID(esercito.Id, context).stato);
    }

    /**
     * Position of the production action in the city's offered list, or -1 when it is absent.
     */
    private int indiceProduzione(DatiCitta c) {
        ArrayList<DatiCodaProduzione> lista = Gestione.getAzioni(new ElementoCitta(c, context), context);
        for (int i = 0; i < lista.size(); i++) if (lista.get(i).tipo_coda.equals("citta_produzione")) return i;
        return -1;
    }

    @Test
    public void funzionariSiAssumonoAssegnanoELiberano() {
        PageFunzionari pf = riga(tipoElementoGestionale.funzionari, PageFunzionari.class);
        pf.findViewById(R.id.btnAssumi).performClick();
        // Pressing hire once lists exactly one official.
        assertEquals(1, ((ListView) pf.findViewById(R.id.lstFunzionari)).getAdapter().getCount());
        Funzionario sindaco = Gestione.getFunzionari(Parametri.TIPO_PERS_SINDACO(), context).get(0);
        // The competence text ends with the label of the band that the skill value maps to.
        assertTrue(sindaco.descCompetenza.endsWith(Funzionario.getFasceSkill().get(Funzionario.getLivelloAbilitaDaSkill(sindaco.skill))));
        // il ritratto riletto e' quello del numero salvato all'assunzione
        assertTrue(Gestione.ritratto(sindaco.id, context).endsWith(String.format(Locale.US, "_%02d", DatiPersonaggio.getDatiPersonaggio(sindaco.id, context).num_immagine)));

        Gestione.assegnaFunzionario(sindaco.id, Parametri.TIPO_PERS_SINDACO(), new ElementoCitta(matsuyama, context), context);
        // Assigning sets both the city's mayor and the official's assignment record; freeing
        // resets both to 0.
        assertEquals(sindaco.id, DatiCitta.getCittaByID(matsuyama.Id, context).sindaco);
        assertEquals(matsuyama.Id, DatiPersonaggioIncarichi.getDatiIncaricoPersonaggio(sindaco.id, Parametri.TIPO_PERS_SINDACO(), context).id_elemento);
        Gestione.liberaFunzionario(sindaco.id, Parametri.TIPO_PERS_SINDACO(), context);
        assertEquals(0, DatiCitta.getCittaByID(matsuyama.Id, context).sindaco);
        assertEquals(0, DatiPersonaggioIncarichi.getDatiIncaricoPersonaggio(sindaco.id, Parametri.TIPO_PERS_SINDACO(), context).id_elemento);

        // una spia in una citta' nemica apre il sabotaggio; liberarla lo annulla
        int idSpia = Gestione.assumiFunzionario(Parametri.TIPO_PERS_SPIA(), context);
        ElementoGestionale nemica = Gestione.getElementiAssegnabili(Parametri.TIPO_PERS_SPIA(), context).get(0);
        Gestione.assegnaFunzionario(idSpia, Parametri.TIPO_PERS_SPIA(), nemica, context);
        DatiCitta citta = DatiCitta.getCittaByID(nemica.ID, context);
        // A sabotage action is offered only for a city where the spy sits; freeing the spy must
        // remove it from the active queue.
        DatiCodaProduzione sabotaggio = azione(new ElementoCitta(citta, context), tipoCodaProduzione.citta_sabotaggio);
        Gestione.avviaAzione(sabotaggio, context);
        Gestione.liberaFunzionario(idSpia, Parametri.TIPO_PERS_SPIA(), context);
        assertEquals(0, DatiCitta.getCittaByID(nemica.ID, context).spia);
        assertEquals(0, DatiCodaProduzione.getListaCodaAttiva("tutte", context).size());

        // l'ambasciatore presso una fazione in guerra ottiene la tregua
        int idAmb = Gestione.assumiFunzionario(Parametri.TIPO_PERS_AMBASCIATORE(), context);
        ElementoFazione fazione = (ElementoFazione) Gestione.getElementiAssegnabili(Parametri.TIPO_PERS_AMBASCIATORE(), context).get(0);
        // The faction is put at war before the ambassador is assigned, so the mission offered is
        // the one with code 3 and ends in a truce.
        db.aggiornaStatoDiplomatico(fazione.ID, Parametri.STATO_GUERRA());
        Gestione.assegnaFunzionario(idAmb, Parametri.TIPO_PERS_AMBASCIATORE(), fazione, context);
        DatiCodaProduzione missione = azione(new ElementoFazione(DatiFazione.getFazioneByID(fazione.ID, context), context), tipoCodaProduzione.fazione_missione);
        assertEquals(3, missione.id_codice);
        completa(missione);
        assertEquals(Parametri.STATO_TREGUA(), DatiFazione.getFazioneByID(fazione.ID, context).stato);

        // morta di vecchiaia alla fine dell'anno, la spia lascia la citta' come se liberata a mano
        Gestione.assegnaFunzionario(idSpia, Parametri.TIPO_PERS_SPIA(), nemica, context);
        // Sets the spy's age straight to its maximum, and trimester 4 makes the next full turn the
        // year's end, where the spy dies.
        db.getReadableDb().execSQL("UPDATE TB_Dati_Personaggio SET eta=eta_max WHERE id=?", new Object[]{idSpia});
        db.aggiornaParametro(tipoParametro.trimestre, 4);
        new Turno(context).eseguiTurno();
        assertTrue(Gestione.getFunzionari(Parametri.TIPO_PERS_SPIA(), context).isEmpty());
        assertEquals(0, DatiCitta.getCittaByID(nemica.ID, context).spia);

        // gli incarichi di una spia in citta' non toccano l'esercito che ha lo stesso id
        completa(azione(new ElementoEsercito(esercito, context), tipoCodaProduzione.esercito_arruola_unita));
        Gestione.avviaAzione(azione(new ElementoEsercito(esercito, context), tipoCodaProduzione.esercito_livello), context);
        int idSpiaCitta = Gestione.assumiFunzionario(Parametri.TIPO_PERS_SPIA(), context);
        // The city is chosen by the army's Id, so the spy's city assignment and the army have the
        // same numeric id.
        Gestione.assegnaFunzionario(idSpiaCitta, Parametri.TIPO_PERS_SPIA(), new ElementoCitta(DatiCitta.getCittaByID(esercito.Id, context), context), context);
        DatiPersonaggioIncarichi.cancellaIncarichiECodeProduzione_Personaggio(idSpiaCitta, context);
        assertEquals(Parametri.ES_STATO_ACCAMPATO_INATTESA(), DatiEsercito.getDatiEsercitoByID(esercito.Id, context).stato);
    }

    @Test
    public void battagliaApplicaIlRisultato() {
        // l'esercito va a difendere la regione di un esercito nemico e lo incontra; l'addestramento
        // che finisce dopo l'operazione non lo rimanda al campo
        DatiEsercito nemico = null;
        // Keeps the last army in the list that belongs to another faction.
        for (DatiEsercito e : DatiEsercito.getDatiEsercitoByRegione(0, 0, context)) if (e.fazione != 0) nemico = e;
        for (DatiCodaProduzione p : Gestione.getAzioni(new ElementoEsercito(esercito, context), context))
            if (p.id_codice == Parametri.ES_STATO_DIFESA_REGIONE() && p.parametro_1 == nemico.regione) Gestione.avviaAzione(p, context);
        // The level action ends after the move, and the check below shows it leaves the army in
        // defence rather than camped.
        completa(azione(new ElementoEsercito(esercito, context), tipoCodaProduzione.esercito_livello));
        esercito = DatiEsercito.getDatiEsercitoByID(esercito.Id, context);
        assertEquals(Parametri.ES_STATO_DIFESA_REGIONE(), esercito.stato);

        // il pulsante Battaglia delle azioni dell'esercito: contro il nemico piu' grande della regione
        PageGestioneAzioni pa = azioni(tipoElementoGestionale.eserciti, esercito.Id);
        // Element 0 of the enemy list is the opponent the battle page fights.
        nemico = Battaglia.getNemici(esercito, context).get(0);
        assertEquals(View.VISIBLE, pa.findViewById(R.id.btnBattaglia).getVisibility());
        pa.findViewById(R.id.btnBattaglia).performClick();
        PageBattaglia pb = Partita.aperta(pa, PageBattaglia.class);
        // One choice per formation, five indicators and at least two effects must be shown before
        // fighting.
        assertEquals(tipoFormazione.values().length, ((ListView) pb.findViewById(R.id.lstScelte)).getAdapter().getCount());
        assertEquals(5, ((GridView) pb.findViewById(R.id.grdIndicatori)).getAdapter().getCount());
        assertTrue(((GridView) pb.findViewById(R.id.grdEffetti)).getAdapter().getCount() >= 2);
        shadowOf((ListView) pb.findViewById(R.id.lstScelte)).performItemClick(tipoFormazione.assalto_centrale.ordinal());
        assertEquals(tipoFormazione.assalto_centrale, pb.battaglia.formazioneG1);
        int soldati1 = DatiGestione.contaSoldati(esercito.Id, context), soldati2 = DatiGestione.contaSoldati(nemico.Id, context);
        pb.findViewById(R.id.btnCombatti).performClick();
        // The expected text is the victory or defeat string with _NUM_ replaced by the supremacy,
        // so a supremacy of 63 puts "63" in the sentence.
        String esito = context.getString(pb.battaglia.vittoria ? R.string.mng_battaglia_vittoria : R.string.mng_battaglia_sconfitta)
                .replace("_NUM_", String.valueOf(pb.battaglia.supremazia));
        assertEquals(esito, ((TextView) pb.findViewById(R.id.lblSpiegazione)).getText().toString());
        // At least one side must have fewer soldiers after the fight.
        assertTrue(DatiGestione.contaSoldati(esercito.Id, context) < soldati1 || DatiGestione.contaSoldati(nemico.Id, context) < soldati2);
        assertEquals(esercito.num_battaglie + 1, DatiEsercito.getDatiEsercitoByID(esercito.Id, context).num_battaglie);
        DatiEsercito vinto = DatiEsercito.getDatiEsercitoByID(pb.battaglia.vittoria ? nemico.Id : esercito.Id, context);
        // The losing army is either removed, so its read comes back with Id -1, or left waiting.
        assertTrue(vinto.Id == -1 || vinto.stato == Parametri.ES_STATO_INATTESA());

        // assedio vinto di una citta' nemica difesa: la citta' passa al giocatore
        // il nuovo esercito va in una regione della fazione senza difesa: si assedia una citta' difesa
        Esercito.creaEsercito(DatiFazione.getFazioneByID(nemico.fazione, context), 1, 1, 1, 0, false, context);
        DatiCitta citta = null;
        for (DatiCitta c : DatiCitta.getListaCittaByFazione(nemico.fazione, context))
            if (citta == null && !Battaglia.getDifensori(c, context).isEmpty()) citta = c;
        DatiEsercito difensore = Battaglia.getDifensori(citta, context).get(0);
        // Puts the player's army into siege and moves it into the city, then deletes every other
        // defender so the siege is fought against one army.
        db.aggiornaStatoEsercito(esercito.Id, Parametri.ES_STATO_ASSEDIO_CITTA(), Parametri.ES_OPER_INATTESA());
        DatiGestione.spostaEsercito(esercito.Id, citta.regione, citta.Id, context);
        for (DatiEsercito d : Battaglia.getDifensori(citta, context))
            if (d.Id != difensore.Id) db.cancellaEsercito(d.Id, context);
        Battaglia assedio = new Battaglia(esercito.Id, difensore.Id, context);
        // Supremacy is fixed at 80 and the result applied directly, skipping the combat roll; the
        // city must pass to faction 0, lose defence integrity and be garrisoned by the winner.
        assedio.supremazia = 80;
        assedio.applicaRisultato();
        assertEquals(0, DatiCitta.getCittaByID(citta.Id, context).fazione);
        assertNotEquals(citta.difese_integrita, DatiCitta.getCittaByID(citta.Id, context).difese_integrita);
        assertEquals(Parametri.ES_STATO_DIFESA_CITTA(), DatiEsercito.getDatiEsercitoByID(esercito.Id, context).stato);
    }
}
