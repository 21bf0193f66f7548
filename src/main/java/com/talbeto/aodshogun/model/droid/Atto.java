/*
 * Models one act of the campaign: its start and end years, read from app settings with static
 * defaults, its number of objective cities, and resource names built from the act number.
 * inizializzaAtto drives the change of act. It records the act, and after the first act it clears
 * other factions' armies and defeats the act's target factions. It then generates factions,
 * relations, regions, cities, objectives, armies and leaders in that order. The other methods read
 * the current year and quarter to report progress, remaining time and, at the close of an act, a
 * score and a timed effect on the player's characteristics. The db field is shared by the instance
 * methods that use it: each takes MainActivity's database or opens its own, and closes it only
 * when no MainActivity instance exists.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.MainActivity;
import com.talbeto.aodshogun.Parametri;
import com.talbeto.aodshogun.R;
import com.talbeto.aodshogun.appSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Atto {
    /**
     * Resource key names for the act's maps and effect image, plus the localized title; all four
     * start empty, and for act 0 url_effetto stays empty.
     */
    public String titolo, url_mappa_conquista, url_mappa_politica, url_effetto;
    public int num_atto;
    public int annoInizio, annoFine;
    /**
     * Two years before act 1's default start, set once in the constructor.
     */
    public int annoAttivazioneTutorial;
    public int numCittaObiettivo;
    public int influenzaPolitica, influenzaMilitare;
    public String descEffettiAtto;
    public ArrayList<DatiRegione> listaRegioni;
    /**
     * Counters refilled from scratch on each call to calcolaProgressoAtto;
     * numCittaObiettivoConquistate then feeds both the closing score and the closing effect.
     */
    public int numTotaliCittaConquistate, numTotaliCittaDaConquistare, numCittaObiettivoConquistate;
    /**
     * punteggioProgresso is the conquered-city percentage stored by calcolaEffettoChiusuraAtto;
     * scoreChiusuraAtto is written by calcolaPunteggioScoreChiusuraAtto.
     */
    public int punteggioProgresso, scoreChiusuraAtto;
    /**
     * Shared handle: obtained lazily by inizializzaAtto, generaCittaObiettivoEStoriche and
     * generaRelazioniInizialiAtto, and reset to null when they close it.
     */
    private DataBaseBOT db = null;
    Context context;

    /**
     * Ascending order by punteggio; Integer.compareTo avoids the overflow a plain subtraction
     * could hit.
     */
    public class caratteristicaComparator_PUNTEGGIO implements Comparator<Caratteristica> {
        @Override
        public int compare(Caratteristica o1, Caratteristica o2) {
            return Integer.valueOf(o1.punteggio).compareTo(Integer.valueOf(o2.punteggio));
        }
    }

    /**
     * Descending order by punteggio, obtained by swapping the operands of the ascending
     * comparison.
     */
    public class caratteristicaComparator_PUNTEGGIO_DESC implements Comparator<Caratteristica> {
        @Override
        public int compare(Caratteristica o1, Caratteristica o2) {
            return Integer.valueOf(o2.punteggio).compareTo(Integer.valueOf(o1.punteggio));
        }
    }

    /**
     * Default year bounds per act, used as fallbacks whenever the settings keys ATTO_n_INIZIO and
     * ATTO_n_FINE are read.
     */
    public static int ATTO_1_INIZIO() { return appSettings.ATTO_1_INIZIO_Default; }
    public static int ATTO_1_FINE() { return appSettings.ATTO_1_FINE_Default; }
    public static int ATTO_2_INIZIO() {
        return appSettings.ATTO_2_INIZIO_Default;
    }
    public static int ATTO_2_FINE() {
        return appSettings.ATTO_2_FINE_Default;
    }
    public static int ATTO_3_INIZIO() {
        return appSettings.ATTO_3_INIZIO_Default;
    }
    public static int ATTO_3_FINE() {
        return appSettings.ATTO_3_FINE_Default;
    }
    public static int ATTO_4_INIZIO() {
        return appSettings.ATTO_4_INIZIO_Default;
    }
    public static int ATTO_4_FINE() {
        return appSettings.ATTO_4_FINE_Default;
    }
    public static int ATTO_5_INIZIO() { return appSettings.ATTO_5_INIZIO_Default; }
    public static int ATTO_5_FINE() { return appSettings.ATTO_5_FINE_Default; }
    public static int ATTO_6_INIZIO() { return appSettings.ATTO_6_INIZIO_Default; }
    /**
     * Unlike the other bounds, act 6's end default is derived from Parametri.ANNO_FINALE() plus
     * 999 rather than taken from appSettings.
     */
    public static int ATTO_6_FINE() { return Parametri.ANNO_FINALE()+999; }

    /**
     * Act number 0 yields a placeholder act with the composed-event map and the "not available"
     * title. Any other number builds resource keys from the number, e.g. act 3 gives "atto_3" and
     * "evento_atto_3_semplice".
     */
    public Atto(int atto, Context context) {
        this.context = context;
        num_atto = atto;
        annoAttivazioneTutorial = ATTO_1_INIZIO() - 2;
        // The chained assignment clears all four strings first, so the act-0 branch, which sets
        // only three of them, leaves url_effetto empty.
        url_mappa_conquista = url_mappa_politica = url_effetto = titolo = "";
        scoreChiusuraAtto = 0;
        if (num_atto != 0)
        {
            url_mappa_conquista = "atto_" + String.valueOf(num_atto);
            url_mappa_politica = "evento_atto_" + String.valueOf(num_atto) + "_semplice";
            titolo = Utility.getValoreDaChiaveRisorsaFile("mng_loc_atto_" + String.valueOf(num_atto) + "_titolo", this.context);
            url_effetto = "evento_atto_" + String.valueOf(num_atto) + "_semplice_small";
        }
        else
        {
            url_mappa_conquista = url_mappa_politica = "evento_mappa_composto";
            titolo = this.context.getString(R.string.mng_atto_nondisponibile);
        }
        // Runs last because it switches on num_atto and reads settings through context, both
        // assigned above.
        inizializzaAnniAtto();
    }

    /**
     * Acts 1 to 6 read stored start and end years, falling back to the defaults, and set the
     * objective count equal to the act number for acts 1 to 5. Act 6 has no objective cities. Any
     * other number, including 0, gets zero years and zero objectives.
     */
    public void inizializzaAnniAtto()
    {
        switch (num_atto)
        {
            case 1:
                annoInizio = appSettings.getset_integer(context, "ATTO_1_INIZIO", ATTO_1_INIZIO(), false, 0);
                annoFine = appSettings.getset_integer(context, "ATTO_1_FINE", ATTO_1_FINE(), false, 0);
                numCittaObiettivo = 1;
                break;
            case 2:
                annoInizio = appSettings.getset_integer(context, "ATTO_2_INIZIO", ATTO_2_INIZIO(), false, 0);
                annoFine = appSettings.getset_integer(context, "ATTO_2_FINE", ATTO_2_FINE(), false, 0);
                numCittaObiettivo = 2;
                break;
            case 3:
                annoInizio = appSettings.getset_integer(context, "ATTO_3_INIZIO", ATTO_3_INIZIO(), false, 0);
                annoFine = appSettings.getset_integer(context, "ATTO_3_FINE", ATTO_3_FINE(), false, 0);
                numCittaObiettivo = 3;
                break;
            case 4:
                annoInizio = appSettings.getset_integer(context, "ATTO_4_INIZIO", ATTO_4_INIZIO(), false, 0);
                annoFine = appSettings.getset_integer(context, "ATTO_4_FINE", ATTO_4_FINE(), false, 0);
                numCittaObiettivo = 4;
                break;
            case 5:
                annoInizio = appSettings.getset_integer(context, "ATTO_5_INIZIO", ATTO_5_INIZIO(), false, 0);
                annoFine = appSettings.getset_integer(context, "ATTO_5_FINE", ATTO_5_FINE(), false, 0);
                numCittaObiettivo = 5;
                break;
            case 6:
                annoInizio = appSettings.getset_integer(context, "ATTO_6_INIZIO", ATTO_6_INIZIO(), false, 0);
                annoFine = appSettings.getset_integer(context, "ATTO_6_FINE", appSettings.ATTO_6_FINE_Default, false, 0);
                numCittaObiettivo = 0;
                break;
            default:
                annoInizio = 0;
                annoFine = 0;
                numCittaObiettivo = 0;
        }
    }

    /**
     * The local num_atto shadows the field, so the instance is left unchanged. Ranges are checked
     * in order 1 to 6 with inclusive bounds, so a year on a shared boundary resolves to the lower
     * act. A year outside every range returns 0.
     */
    public int calcolaNumAttoDaAnnoCorrente()
    {
        int num_atto = 0;
        int annoCorrente = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        if (annoCorrente >= appSettings.getset_integer(context, "ATTO_1_INIZIO", ATTO_1_INIZIO(), false, 0) && annoCorrente <= appSettings.getset_integer(context, "ATTO_1_FINE", ATTO_1_FINE(), false, 0))
            num_atto = 1;
        else if (annoCorrente >= appSettings.getset_integer(context, "ATTO_2_INIZIO", ATTO_2_INIZIO(), false, 0) && annoCorrente <= appSettings.getset_integer(context, "ATTO_2_FINE", ATTO_2_FINE(), false, 0))
            num_atto = 2;
        else if (annoCorrente >= appSettings.getset_integer(context, "ATTO_3_INIZIO", ATTO_3_INIZIO(), false, 0) && annoCorrente <= appSettings.getset_integer(context, "ATTO_3_FINE", ATTO_3_FINE(), false, 0))
            num_atto = 3;
        else if (annoCorrente >= appSettings.getset_integer(context, "ATTO_4_INIZIO", ATTO_4_INIZIO(), false, 0) && annoCorrente <= appSettings.getset_integer(context, "ATTO_4_FINE", ATTO_4_FINE(), false, 0))
            num_atto = 4;
        else if (annoCorrente >= appSettings.getset_integer(context, "ATTO_5_INIZIO", ATTO_5_INIZIO(), false, 0) && annoCorrente <= appSettings.getset_integer(context, "ATTO_5_FINE", ATTO_5_FINE(), false, 0))
            num_atto = 5;
        else if (annoCorrente >= appSettings.getset_integer(context, "ATTO_6_INIZIO", ATTO_6_INIZIO(), false, 0) && annoCorrente <= appSettings.getset_integer(context, "ATTO_6_FINE", appSettings.ATTO_6_FINE_Default, false, 0))
            num_atto = 6;
        return num_atto;
    }

    /**
     * Entry point for starting this act; the steps below rely on the act parameter being written
     * first, because later helpers such as generaLeaderFazioni read it back.
     */
    public void inizializzaAtto() {
        if (db == null) {
            MainActivity instance = MainActivity.getInstance();
            if (instance != null)
                db = instance.getDb();
            else
                db = new DataBaseBOT(context);
        }
        db.aggiornaParametro(tipoParametro.atto, num_atto);
        // Only from act 2 on: the previous act's leftovers are cleared before the new act's
        // content is generated.
        if (num_atto > 1) {
            //ACHIEVEMENT
            Achievement.verificaEdAggiornaStatoAchievement(8, this.context);
            // Deletes other factions' armies and their units, frees every official from their post
            // and refreshes region state for the player's army.
            db.deleteAllDatiEsercitiAltreFazioni();
            db.deleteAllDatiEsercitoUnitaAltreFazioni();
            db.liberaDaIncaricoTuttiFunzionari();
            db.aggiornaStatoRegioneCaratteristicheEsercitoGiocatore();
            //le fazioni da sconfiggere dell'atto passano allo stato di sconfitta
            ArrayList<DatiFazione> listaFazioneSconfitte = DatiFazione.getListaFazioniDaSconfiggereByAtto(num_atto, 0, context);
            // Each target faction of this act is marked defeated, and its current leaders are
            // recorded dead at the current year. This leaves the faction without a living leader,
            // so generaLeaderFazioni below creates a new one.
            for(DatiFazione fazioneSconfitta : listaFazioneSconfitte)
            {
                db.aggiornaStatoDiplomatico(fazioneSconfitta.Id, Parametri.STATO_SCONFITTA());
                // il leader della fazione sconfitta esce di scena; se la fazione torna in tregua avra' un leader del nuovo cognome
                for (DatiPersonaggio leader : DatiPersonaggio.getLeaderFazione(fazioneSconfitta.Id, context))
                    DatiTurno.registraMorte(leader.Id, DatiParametri.getValoreParametro(tipoParametro.anno, context), context);
            }
        }
        else
            db.aggiornaParametro(tipoParametro.atto, num_atto);

        //genero le nuove fazioni
        DatiFazione.generaFazioni(num_atto, context);
        // Must follow generaFazioni, since it reads the act's factions to build every pairwise
        // relation.
        generaRelazioniInizialiAtto();
        //genero le nuove regioni
        DatiRegione.generaRegioniGioco(num_atto, context);
        //genero le nuove citta
        DatiCitta.generaCittaRegioni(num_atto, context);
        //genero altre citta obiettivo e storiche
        generaCittaObiettivoEStoriche();
        // generaRelazioniInizialiAtto and generaCittaObiettivoEStoriche close and null the shared
        // handle when no MainActivity exists, so it has to be reopened here.
        if (db == null)
            db = new DataBaseBOT(context);
        // Clears mayor, spy, general and ambassador assignments so that no officer stays bound to
        // the previous act's cities, armies or factions.
        db.rimuoveSindaciESpieDaCitta();
        db.rimuoveGeneraliDaEsercitiGiocatore();
        db.rimuoveAmbasciatoriDaFazioni();

        //aggiorno le code di produzione
        ArrayList<DatiCitta> listaCittaStoriche = DatiCitta.getListaCittaStoriche(context);
        // Production queues are purged using the historic-city list, and production left active is
        // then normalized.
        db.deleteAllDatiCodaProduzioneCambioAtto(listaCittaStoriche);
        db.normalizzaProduzioneRimastaAttivaCambioAtto();
        //elimino gli eventi gestionali ancora aperti
        db.deleteAllDatiEventoPartitaApertiGestionali();
        db.disattivoCittaAttoChiuso(num_atto);

        // Only the first act creates an army for the player's faction, id 0.
        if (num_atto == 1) {
            //creo un nuovo esercito della fazione giocatore
            Esercito.creaEsercito(DatiFazione.getFazioneByID(0, context), 1, 1,num_atto, 0, true, context);
        }
        //Se trovo una fazione sconfitta nell'atto precedente ancora in vita ne genero i rapporti diplomatici di una Tregua
        ArrayList<DatiFazione> listaFazioneSconfitte = DatiFazione.getListaFazioneSconfitteByAtto(num_atto, 0, this.context);
        int annoCorrente = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        int trimestre = DatiParametri.getValoreParametro(tipoParametro.trimestre, context);
        // Defeated factions from the previous act are checked again. Only one still in defeat
        // state that owns at least one city moves to truce and gets a new dynasty surname. It also
        // gets a relation row whose title and log come from a mission of type 3.
        for (DatiFazione fazione : listaFazioneSconfitte)
        {
            //controllo di sicurezza sulle fazioni sconfitte nell'atto precedente
            int numCittaFazione = DatiCitta.getListaCittaByFazione(fazione.Id, context).size();
            if (fazione.stato == Parametri.STATO_SCONFITTA() && numCittaFazione > 0)
            {
                //le porto in tregua e aggiorno il cognome della dinastia
                db.aggiornaStatoDiplomatico(fazione.Id, Parametri.STATO_TREGUA());
                db.aggiornaCognomeDinastia(fazione.Id);
                //Creo l'oggetto Fazione per recuperare gli effetti
                Fazione fazioneDaGenerare = new Fazione(fazione, context);
                FazioneMissioneDiplomatica fazioneMissione = new FazioneMissioneDiplomatica(3, fazione, fazioneDaGenerare, context);
                db.inserisciDatiFazioneRelazioni(new DatiFazioneRelazioni(0, fazione.Id, annoCorrente, trimestre, 3, Parametri.STATO_TREGUA(), 0, fazioneMissione.titolo, fazioneMissione.registro, 0, 0 ,0, context));
            }
        }
        // Leaders are generated after armies and after the defeats above, so every faction without
        // a living leader, new or returning, receives one.
        creaEsercitiFazioniAtto();
        generaLeaderFazioni(context);
        // Closes the handle only when it was opened locally; MainActivity's database stays open.
        if (db != null && MainActivity.getInstance() == null) {
            db.closeDB();
            db = null;
        }
    }

    /**
     * Un leader (re o regina della dinastia della fazione) per ogni fazione attiva dell'atto che
     * non ne ha uno vivo: nuove, tornate in tregua o col leader morto. Non e' un erede del sovrano;
     * indice_tratti_sovrano e' l'id della fazione.
     */
    public static void generaLeaderFazioni(Context context) {
        // Uses Turno's handle and never closes it; the act number comes from the stored parameter
        // rather than an instance, which is why the method can be static.
        DataBaseBOT db = Turno.getDb(context);
        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        for (DatiFazione fazione : DatiFazione.getListaFazioneByAtto(DatiParametri.getValoreParametro(tipoParametro.atto, context), 0, context)) {
            // Factions that already have a living leader are skipped, so calling this twice
            // creates no duplicates.
            if (DatiPersonaggio.getLeaderFazione(fazione.Id, context).size() > 0) continue;
            Personaggio p = new Personaggio(tipoPersonaggio.re, context);
            p.cognome = fazione.dinastia;
            // senza titolo: le carte dei parenti lo antepongono da se'
            p.nomeCompleto = p.nome + " " + p.cognome;
            int numImg = Utility.getNumero(1, (p.isMaschio == 1 ? Parametri.NUM_IMG_PARENTI_MASCHI() : Parametri.NUM_IMG_PARENTI_FEMMINE()) + 1);
            // The maximum age is always at least one more than the generated age, so a new leader
            // is never created already past it.
            int etaMax = Math.max(p.età + 1, Utility.getNumero(45, 80));
            // The inserted row id is cast to int and then links the relative record and the
            // characteristics rows to this character.
            int id = (int) db.inserisciDatiPersonaggio(new DatiPersonaggio(p.nome, p.cognome, p.nomeCompleto, "", Parametri.TIPO_PERS_FAZIONE(),
                    p.età, etaMax, p.isMaschio, numImg, 1, fazione.Id, p.titolo));
            db.inserisciDatiParenti(new DatiParente(id, Parente.getGradoParentela(tipoParente.leader, p.isMaschio), 0, etaMax, 0,
                    Utility.getNumero(0, 101), 0, Utility.getNumero(0, 101), Utility.getNumero(0, 101), Utility.getNumero(0, 101), 0, 0, 0, anno, 0));
            db.inserisciDatiParenteCaratteristiche(Parente.generaCaratteristiche(id));
        }
    }

    /**
     * After act 1, the previous objective cities are turned into historic ones and the historic
     * cities are moved to this act before new objectives are chosen.
     */
    public void generaCittaObiettivoEStoriche() {
        if (db == null) {
            MainActivity instance = MainActivity.getInstance();
            if (instance != null)
                db = instance.getDb();
            else
                db = new DataBaseBOT(context);
        }
        if (num_atto != 1) {
            db.cambioCittaObiettivoInStoriche();
            db.cambioAttoCittaStoriche(num_atto);
        }
        // Candidates are the cities returned for region argument 0 in this act.
        ArrayList<DatiCitta> listaCittaObiettivo = DatiCitta.getListaCittaByRegione(0, num_atto, 0, context);
        ArrayList<Integer> listaCittaIdObiettivo = new ArrayList<Integer>();
        // Random picks are retried until numCittaObiettivo distinct cities outside region 1 are
        // marked. Repeat picks and region-1 picks are simply discarded. The loop therefore needs
        // at least that many eligible candidates, and it does not run at all when the count is 0,
        // as in act 6.
        while (listaCittaIdObiettivo.size() < numCittaObiettivo) {
            int index = Utility.getNumero(0, listaCittaObiettivo.size() - 1);
            int cittaId = listaCittaObiettivo.get(index).Id;
            int regioneId = listaCittaObiettivo.get(index).regione;
            //la citta obiettivo non deve trovarsi nella regione 1
            if (!listaCittaIdObiettivo.contains(cittaId) && regioneId != 1) {
                listaCittaIdObiettivo.add(cittaId);
                db.impostaObiettivo(cittaId);
            }
        }
        if (db != null && MainActivity.getInstance() == null) {
            db.closeDB();
            db = null;
        }
    }

    /**
     * Fills the localized template's _FAZIONI_, _NUM1_ and _CITTA_ placeholders. Objective cities
     * appear in upper case with their region, e.g. "EDO (REGION), KYOTO (REGION)". Factions are
     * comma-joined in upper case, optionally followed by their colour name in lower case.
     */
    public String generaDescrizioneAtto(boolean mostraColore) {
        String stringa = context.getString(R.string.mng_loc_atto_desc);
        String fazioniAtto = "", stringaCittaObiettivo = "";

        ArrayList<DatiCitta> listaCittaObiettivo = DatiCitta.getListaCittaObiettivo(context);
        for (int i = 0; i < listaCittaObiettivo.size(); i++) {
            stringaCittaObiettivo += listaCittaObiettivo.get(i).nome.toUpperCase() + " (" + DatiRegione.getNomeRegione(listaCittaObiettivo.get(i).regione, context) + ")";
            if (i < listaCittaObiettivo.size() - 1)
                stringaCittaObiettivo = stringaCittaObiettivo + ", ";
        }

        ArrayList<DatiFazione> listaFazioni = DatiFazione.getListaFazioneByAtto(num_atto, 0, context);
        for (int i = 0; i < listaFazioni.size(); i++) {
            fazioniAtto += listaFazioni.get(i).nome.toUpperCase();
            if (mostraColore)
                fazioniAtto += " (" + Utility.getValoreDaChiaveRisorsaFile("mng_colore_" + String.valueOf(listaFazioni.get(i).colore), context).toLowerCase() + ")";
            if (i < listaFazioni.size() - 1)
                fazioniAtto = fazioniAtto + ", ";
        }
        // The return value is ignored; the call is kept for its side effect of refreshing the
        // progress counter fields.
        calcolaProgressoAtto();
        return stringa.replace("_FAZIONI_", fazioniAtto).replace("_NUM1_", new Anno(this.annoFine, context).descAnno).replace("_CITTA_", stringaCittaObiettivo);
    }

    /**
     * Four turns per full remaining year plus |4 - trimestre|. For example annoFine 1600, year
     * 1598 and quarter 1 give 2*4 + 3 = 11, while quarter 4 adds nothing. The result is negative
     * once the year passes annoFine.
     */
    public int calcolaTurniRestanti() {
        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        int trimestre = DatiParametri.getValoreParametro(tipoParametro.trimestre, context);
        return ((annoFine - anno) * 4) + (Math.abs(4 - trimestre));
    }


    /**
     * Simple difference of years, negative after annoFine.
     */
    public int calcolaAnniRestanti() {
        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        return (annoFine - anno);
    }

    /**
     * Years until the next act starts. The comparisons are strict, so a current year equal to an
     * act's start year, or past act 6's start, matches no branch. In that case the act 1 start is
     * kept, giving zero or a negative value. For example, with act 1 starting in 1500, act 2 in
     * 1550 and a current year of 1520, it returns 30.
     */
    public int calcolaInizioProssimoAtto() {
        int annoCorrente = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        int inizio = appSettings.getset_integer(context, "ATTO_1_INIZIO", ATTO_1_INIZIO(), false, 0);

        if (annoCorrente < appSettings.getset_integer(context, "ATTO_1_INIZIO", ATTO_1_INIZIO(), false, 0)) {
            inizio = appSettings.getset_integer(context, "ATTO_1_INIZIO", ATTO_1_INIZIO(), false, 0);
        } else if (annoCorrente > appSettings.getset_integer(context, "ATTO_1_INIZIO", ATTO_1_INIZIO(), false, 0) && annoCorrente < appSettings.getset_integer(context, "ATTO_2_INIZIO", ATTO_2_INIZIO(), false, 0)) {
            inizio = appSettings.getset_integer(context, "ATTO_2_INIZIO", ATTO_2_INIZIO(), false, 0);
        } else if (annoCorrente > appSettings.getset_integer(context, "ATTO_2_INIZIO", ATTO_2_INIZIO(), false, 0) && annoCorrente < appSettings.getset_integer(context, "ATTO_3_INIZIO", ATTO_3_INIZIO(), false, 0)) {
            inizio = appSettings.getset_integer(context, "ATTO_3_INIZIO", ATTO_3_INIZIO(), false, 0);
        } else if (annoCorrente > appSettings.getset_integer(context, "ATTO_3_INIZIO", ATTO_3_INIZIO(), false, 0) && annoCorrente < appSettings.getset_integer(context, "ATTO_4_INIZIO", ATTO_4_INIZIO(), false, 0)) {
            inizio = appSettings.getset_integer(context, "ATTO_4_INIZIO", ATTO_4_INIZIO(), false, 0);
        } else if (annoCorrente > appSettings.getset_integer(context, "ATTO_4_INIZIO", ATTO_4_INIZIO(), false, 0) && annoCorrente < appSettings.getset_integer(context, "ATTO_5_INIZIO", ATTO_5_INIZIO(), false, 0)) {
            inizio = appSettings.getset_integer(context, "ATTO_5_INIZIO", ATTO_5_INIZIO(), false, 0);
        } else if (annoCorrente > appSettings.getset_integer(context, "ATTO_5_INIZIO", ATTO_5_INIZIO(), false, 0) && annoCorrente < appSettings.getset_integer(context, "ATTO_6_INIZIO", ATTO_6_INIZIO(), false, 0)) {
            inizio = appSettings.getset_integer(context, "ATTO_6_INIZIO", ATTO_6_INIZIO(), false, 0);
        }
        return (inizio - annoCorrente);
    }

    /**
     * Builds every starting relation of the act in memory and writes them with a single batch
     * insert at the end.
     */
    public void generaRelazioniInizialiAtto() {
        if (db == null) {
            MainActivity instance = MainActivity.getInstance();
            if (instance != null)
                db = instance.getDb();
            else
                db = new DataBaseBOT(context);
        }
        ArrayList<DatiFazione> listaFazioni = DatiFazione.getListaFazioneByAtto(num_atto, 0, context);
        int annoCorrente = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        int trimestreCorrente = DatiParametri.getValoreParametro(tipoParametro.trimestre, context);
        String titoloDiplomatica = context.getString(R.string.mng_fazione_atto_relazioneiniziale_registro_titolo);
        String registroDiplomatica = context.getString(R.string.mng_fazione_atto_relazioneiniziale_registro_desc);
        ArrayList<DatiFazioneRelazioni> listaRelazioniDaInserire = new ArrayList<DatiFazioneRelazioni>();
        //genero le relazioni del giocatore verso la fazione 99 e le fazioni dell'atto
        listaRelazioniDaInserire.add(new DatiFazioneRelazioni(0, 99, annoCorrente, trimestreCorrente, 999, Parametri.STATO_GUERRA(),0, titoloDiplomatica, registroDiplomatica, 0, 0, 0, context));
        for (DatiFazione fazione : listaFazioni) {
            int modificatorePolitica = (Utility.getNumero(30, 60) - (fazione.politica_estera * 3) - (fazione.temperamento * 3) - (fazione.liv_sfida * 5));
            listaRelazioniDaInserire.add(new DatiFazioneRelazioni(0, fazione.Id, annoCorrente, trimestreCorrente, 999, Parametri.STATO_TREGUA(),modificatorePolitica, titoloDiplomatica, registroDiplomatica, 0, 0, 0, context));
        }
        //genero le relazioni di ogni fazione verso la fazione 99 e verso le altre fazioni
        for (DatiFazione fazione : listaFazioni) {
            // Every faction is at war with faction 99. Each ordered pair of distinct factions gets
            // a truce row, so both directions exist. The modifier is a roll in 20..35 minus three
            // times each trait difference. With n factions this totals 1 + 2n + n(n-1) rows, e.g.
            // 13 rows for 3 factions.
            listaRelazioniDaInserire.add(new DatiFazioneRelazioni(fazione.Id, 99, annoCorrente, trimestreCorrente, 999, Parametri.STATO_GUERRA(),0, titoloDiplomatica, registroDiplomatica, 0, 0, 0, context));
            for (DatiFazione fazioneDestinatario : listaFazioni) {
                if (fazione.Id != fazioneDestinatario.Id) {
                    int modificatore = (Utility.getNumero(20, 35) - (Math.abs(fazione.temperamento - fazioneDestinatario.temperamento) * 3) - (Math.abs(fazione.politica_estera - fazioneDestinatario.politica_estera) * 3) - (Math.abs(fazione.liv_sfida - fazioneDestinatario.liv_sfida) * 3));
                    listaRelazioniDaInserire.add(new DatiFazioneRelazioni(fazione.Id, fazioneDestinatario.Id, annoCorrente, trimestreCorrente, 999, Parametri.STATO_TREGUA(), modificatore, titoloDiplomatica, registroDiplomatica, 0, 0, 0, context));
                }
            }
        }
        db.inserisciDatiFazioneRelazioni(listaRelazioniDaInserire);
        if (db != null && MainActivity.getInstance() == null) {
            db.closeDB();
            db = null;
        }
    }

    /**
     * For each act faction, draws an army count between the computed minimum and maximum. Each
     * army gets its own level between the faction's level bounds, and the loop index numEs is
     * passed to creaEsercito.
     */
    public void creaEsercitiFazioniAtto()
    {
        ArrayList<DatiFazione> listaFazioni = DatiFazione.getListaFazioneByAtto(num_atto, 0, context);
        for (DatiFazione datiFazione : listaFazioni) {
            //calcolo il numero massimo di eserciti per ciascuna fazione
            int minMaxNumEserciti[] = DatiFazione.calcolaMinMaxNumEserciti(datiFazione, context);
            int numEsercitiDaCreare = Utility.getNumero(minMaxNumEserciti[0], minMaxNumEserciti[1]);
            for (int numEs = 0; numEs < numEsercitiDaCreare; numEs++) {
                int minMaxLivelli[] = DatiFazione.calcolaLivelloMinMaxEsercito(datiFazione);
                int livelloMin = minMaxLivelli[0];
                int livelloMax = minMaxLivelli[1];
                Esercito.creaEsercito(datiFazione, Utility.getNumero(livelloMin, livelloMax), 1,num_atto, numEs, false, context);
            }
        }
    }

    /**
     * Computes progress and the closing score first, then sizes and signs the characteristic
     * changes. The sign depends on whether every objective city was conquered, and the size is
     * scaled by how the timing of the last diplomatic event fits the act's years.
     */
    public Effetto calcolaEffettoChiusuraAtto()
    {
        ArrayList<InfluenzaCaratteristiche> listaInfluenzeCaratteristiche = new ArrayList<InfluenzaCaratteristiche>();
        descEffettiAtto = "";
        int annoCorrente =  DatiParametri.getValoreParametro(tipoParametro.anno, context);
        punteggioProgresso = calcolaProgressoAtto();
        calcolaPunteggioScoreChiusuraAtto(punteggioProgresso);

        int flagEventoMassimiPunteggiConcordatiGiocatore = 0;
        int percentuale = 0;
        int[] eventoDiplomaticoEseguito = DatiFazioneRelazioni.getUltimoEventoDiplomatico(annoCorrente, num_atto, context);
        // Both values zero means no diplomatic event and gives percentage 0, which the reduction
        // step below treats like the 25 case.
        if (eventoDiplomaticoEseguito[0] == 0 && eventoDiplomaticoEseguito[1] == 0)
        {
            flagEventoMassimiPunteggiConcordatiGiocatore = 0;
            percentuale = 0;
        }
        else if (eventoDiplomaticoEseguito[0] == annoInizio && (Math.abs(annoFine - eventoDiplomaticoEseguito[0]) <= 20))
        {
            flagEventoMassimiPunteggiConcordatiGiocatore = 1;
            percentuale = 100;
        }
        else if ((Math.abs(eventoDiplomaticoEseguito[0] - annoInizio) <= 25) && (Math.abs(annoFine - eventoDiplomaticoEseguito[0]) <= 25))
        {
            flagEventoMassimiPunteggiConcordatiGiocatore = 0;
            percentuale = 75;
        }
        else if ((Math.abs(eventoDiplomaticoEseguito[0] - annoInizio) <= 50) && (Math.abs(annoFine - eventoDiplomaticoEseguito[0]) <= 50))
        {
            flagEventoMassimiPunteggiConcordatiGiocatore = 0;
            percentuale = 50;
        }
        else
        {
            flagEventoMassimiPunteggiConcordatiGiocatore = 0;
            percentuale = 25;
        }

        // Base size is difficulty + 1. Missing any objective makes the change negative and touches
        // size + 1 characteristics. Taking all objectives keeps it positive and touches size + 2.
        int changeOfCaratteristiche = appSettings.getset_integer(context, "LivelloDifficolta", appSettings.LivelloDifficolta_Default, false, 0) + 1;
        int numMinimoCaratteristicheDaSostituire = 0;
        if (!(numCittaObiettivoConquistate == numCittaObiettivo)) {
            numMinimoCaratteristicheDaSostituire = changeOfCaratteristiche + 1;
            changeOfCaratteristiche = -changeOfCaratteristiche;
        } else {
            numMinimoCaratteristicheDaSostituire = changeOfCaratteristiche + 2;
        }
        // Lower percentages shrink the effect. For example difficulty 1, a missed objective and 50
        // give change -2 over 3 characteristics, which becomes -1 over 1. With difficulty 0, a
        // missed objective and 25, the count drops to -1, so no characteristic is changed.
        if (flagEventoMassimiPunteggiConcordatiGiocatore == 0 && percentuale < 100) {
            //in base alla percentuale riduco il numero di caratteristiche da modificare
            {
                if (percentuale == 75 && changeOfCaratteristiche < 0)
                    numMinimoCaratteristicheDaSostituire = numMinimoCaratteristicheDaSostituire - 1;
                else if (percentuale == 50)
                {
                    if (changeOfCaratteristiche < 0)
                    {
                        numMinimoCaratteristicheDaSostituire = numMinimoCaratteristicheDaSostituire - 2;
                        changeOfCaratteristiche = changeOfCaratteristiche + 1;
                    }
                    else
                        numMinimoCaratteristicheDaSostituire = numMinimoCaratteristicheDaSostituire - 1;
                }
                else if (percentuale <= 25)
                {
                    if (changeOfCaratteristiche < 0)
                    {
                        numMinimoCaratteristicheDaSostituire = numMinimoCaratteristicheDaSostituire - 3;
                        changeOfCaratteristiche = changeOfCaratteristiche + 1;
                    }
                    else
                    {
                        numMinimoCaratteristicheDaSostituire = numMinimoCaratteristicheDaSostituire - 1;
                        changeOfCaratteristiche = changeOfCaratteristiche - 1;
                    }
                }
            }
        }
        //ordino le caratteristiche per punteggio (decrescente se l'effetto e' negativo)
        ArrayList<Caratteristica> listaCaratteristiche = generaCaratteristiche(tipoRaggruppoCaratteristica.tutte);
        // With a negative change, the highest-scoring characteristics come first and lose points;
        // otherwise the lowest-scoring ones come first and gain.
        Collections.sort(listaCaratteristiche, new caratteristicaComparator_PUNTEGGIO());
        if (changeOfCaratteristiche < 0)
            Collections.sort(listaCaratteristiche, new caratteristicaComparator_PUNTEGGIO_DESC());
        String segno = "";

        // Each entry takes its modifier from Generatore.getModificatoreTratto and appends "Title
        // +n; " to descEffettiAtto. The count must not exceed the number of characteristics.
        for (int i = 0; i < numMinimoCaratteristicheDaSostituire; i++) {
            InfluenzaCaratteristiche influenzaCaratteristica = new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(changeOfCaratteristiche), 0, listaCaratteristiche.get(i).tipo);
            listaInfluenzeCaratteristiche.add(influenzaCaratteristica);
            segno = (influenzaCaratteristica.modificatore > 0 ? "+" : "");
            descEffettiAtto += Caratteristica.getTitolo(influenzaCaratteristica.tipoCar, this.context) + " " + segno + String.valueOf(influenzaCaratteristica.modificatore) + "; ";
        }
        // The effect's id is "atto" plus the act number, and it lasts the quarters given by
        // Parametri.ATTO_CONCLUSIONE_EFFETTO_TRIMESTRI_DURATA().
        return new Effetto("atto"+num_atto, context.getString(R.string.mng_evs_atto_fine_titolo) + " " + titolo, context.getString(R.string.mng_evs_atto_fine_desc_effetto), url_effetto, Parametri.ATTO_CONCLUSIONE_EFFETTO_TRIMESTRI_DURATA(), listaInfluenzeCaratteristiche, null, tipoEffetto.aturni);
    }

    /**
     * Bonus bands are up to 25 → 30, up to 50 → 60, up to 75 → 125, below 100 → 250, otherwise
     * 500. The score is 100 per objective city taken plus 50 per difficulty level plus the bonus;
     * e.g. 2 objectives, difficulty 1 and 60% give 200+50+125 = 375. Act 6 always takes the fixed
     * maximum instead.
     */
    public void calcolaPunteggioScoreChiusuraAtto(int punteggioPercentuale)
    {
        int bonus = 0;
        if (punteggioPercentuale <= 25)
            bonus = 30;
        else if (punteggioPercentuale > 25 && punteggioPercentuale <= 50)
            bonus = 60;
        else if (punteggioPercentuale > 50 && punteggioPercentuale <= 75)
            bonus = 125;
        else if (punteggioPercentuale > 75 && punteggioPercentuale < 100)
            bonus = 250;
        else
            bonus = 500;
        // Relies on numCittaObiettivoConquistate having been filled by calcolaProgressoAtto
        // beforehand.
        scoreChiusuraAtto = (numCittaObiettivoConquistate*100) + (appSettings.getset_integer(this.context, "LivelloDifficolta", appSettings.LivelloDifficolta_Default, false, 0) * 50) + bonus;
        if (num_atto == 6)
            scoreChiusuraAtto = Parametri.ATTO_CONCLUSIONE_PUNTI_PROGRESSO_MAX();
    }

    /**
     * Builds one Caratteristica for each type in the requested group.
     */
    private ArrayList<Caratteristica> generaCaratteristiche(tipoRaggruppoCaratteristica tipoRaggruppo) {
        ArrayList<tipoCaratteristica> listaCaratteristiche = Caratteristica.getCaratteristicaPerRaggruppo(tipoRaggruppo);
        ArrayList<Caratteristica> lista = new ArrayList<Caratteristica>();
        for (tipoCaratteristica tipo : listaCaratteristiche) {
            lista.add(new Caratteristica(tipo, true, this.context));
        }
        return lista;
    }

    /**
     * Recounts the act's cities and returns the conquered percentage, truncated; e.g. 3 of 8
     * cities gives 37. Zero cities returns 0. influenzaMilitare is not reset here, so it keeps its
     * previous value when faction 0 has no presence entry.
     */
    public int calcolaProgressoAtto()
    {
        int percentuale = 0;
        //mi trovo le regioni dell'atto
        listaRegioni = DatiRegione.getListaRegioniAtto(num_atto, context);
        numTotaliCittaDaConquistare = numTotaliCittaConquistate = numCittaObiettivoConquistate = influenzaPolitica = 0;
        for (DatiRegione regione : listaRegioni)
        {
            //mi trovo tutte le citta di quella regione
            ArrayList<DatiCitta> listaCitta = DatiCitta.getListaCittaByRegione(regione.Id, num_atto, 0, context);
            numTotaliCittaDaConquistare += listaCitta.size();
            for (DatiCitta citta : listaCitta)
            {
                influenzaPolitica += citta.influenza;
                // Faction 0 is the player, so only cities it owns count as conquered, and an
                // objective city counts only when it is player-owned.
                if (citta.fazione == 0)//citta appartenenti al giocatore
                {
                    numTotaliCittaConquistate++;
                    if (citta.obiettivo == 1)
                        numCittaObiettivoConquistate++;
                }
            }
        }
        if (numTotaliCittaDaConquistare != 0)
        {
            // Turns the summed influence into an average on a 0..100 scale; for example two cities
            // with influence 40 and 80 give 120 / 200 * 100 = 60.
            influenzaPolitica = (int)((((double)influenzaPolitica / (numTotaliCittaDaConquistare * 100))*100));
            // Military presence is read with region argument 0, and only faction 0's percentage is
            // kept.
            ArrayList<PresenzaMilitare> listaFazioniMilitare = DatiEsercito.getPresenzaMilitareFazioniByRegione(0, context);
            for (PresenzaMilitare presenza : listaFazioniMilitare)
            {
                if (presenza.id_fazione == 0)
                {
                    influenzaMilitare = presenza.percentuale;
                    break;
                }
            }
            percentuale  = (int)((((double)numTotaliCittaConquistate / numTotaliCittaDaConquistare) * 100));
        }
        return percentuale;
    }
}
