package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.GRem;
import com.talbeto.aodshogun.MainActivity;
import com.talbeto.aodshogun.MyApplication;
import com.talbeto.aodshogun.Parametri;
import com.talbeto.aodshogun.R;
import com.talbeto.aodshogun.appSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Il turno di una stagione: chiude gli eventi non giocati, fa avanzare stagione e anno, effetti a
 * tempo e coda di produzione; a ogni nuovo anno eta', morti e successione, cambio d'atto, capitolo
 * di Trama e catastrofi; poi alza gli eventi della nuova stagione.
 */
public class Turno {

    Context context;
    DataBaseBOT db;
    public int anno, trimestre;
    public boolean nuovoAnno;
    public boolean finePartita;

    public Turno(Context context) {
        this.context = context;
        db = getDb(context);
    }

    static DataBaseBOT getDb(Context context) {
        MainActivity m = MainActivity.getInstance();
        return (m != null) ? m.getDb() : new DataBaseBOT(context);
    }

    public void eseguiTurno() {
        anno = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        trimestre = DatiParametri.getValoreParametro(tipoParametro.trimestre, context);
        for (DatiEventoPartita e : DatiEventoPartita.getEventiApertiStagione(context, trimestre, anno))
            DatiTurno.chiudiEventoPartita(e.Id, context);

        trimestre++;
        nuovoAnno = trimestre > 4;
        if (nuovoAnno) {
            trimestre = 1;
            anno++;
        }
        db.aggiornaParametro(tipoParametro.trimestre, trimestre);
        db.aggiornaParametro(tipoParametro.anno, anno);

        // un effetto sposta le caratteristiche dei suoi modificatori finche' dura (in ogni trimestre
        // della sua durata, come dice la catastrofe): salvaEffetto li aggiunge, qui si tolgono alla fine
        togliModifiche(DatiTurno.getModificheEffetti(context, "ef.durata=1"), context);
        DatiTurno.scalaDurataEffetti(context);
        if (nuovoAnno) db.aggiornaParametro(tipoParametro.video, 0);
        avanzaCodaProduzione();

        if (nuovoAnno) {
            invecchiaPersonaggi();
            if (!finePartita) cambioAtto();
            generaCapitoloTrama();
            generaCatastrofe();
            generaEventiRicorrenti();
        }
        generaAllerte();
        generaEventoCasuale();
    }

    /**
     * Ogni voce attiva fa un turno; quelle arrivate in fondo si chiudono: finito un miglioramento,
     * l'esercito in attesa o accampato senza altri miglioramenti torna accampato (un'operazione o
     * un sabotaggio non lo tocca), poi la voce produce il suo effetto (Gestione).
     */
    public void avanzaCodaProduzione() {
        DatiTurno.avanzaCodaProduzione(context);
        for (DatiCodaProduzione coda : DatiCodaProduzione.getDatiProduzioneCompletati(context)) {
            DatiTurno.chiudiCodaProduzione(coda.Id, context);
            if (MIGLIORAMENTI_ESERCITO.contains(coda.tipo_coda)
                    && DatiEsercito.getDatiEsercitoByID(coda.id_padre, context).stato <= Parametri.ES_STATO_ACCAMPATO_INATTESA())
                DatiCodaProduzione.verificaCompletamentoMiglioramentiEsercitoInCorso(coda.id_padre, context);
            Gestione.applicaCompletamento(coda, context);
        }
    }

    // i tipi che verificaCompletamentoMiglioramentiEsercitoInCorso conta come miglioramenti
    static final List<String> MIGLIORAMENTI_ESERCITO = Arrays.asList(String.valueOf(tipoCodaProduzione.esercito_livello),
            String.valueOf(tipoCodaProduzione.esercito_arruola_unita), String.valueOf(tipoCodaProduzione.esercito_livello_unita),
            String.valueOf(tipoCodaProduzione.esercito_reintegra_unita));

    void invecchiaPersonaggi() {
        DatiTurno.invecchiaPersonaggi(context);
        for (DatiPersonaggio p : DatiPersonaggio.getPersonaggiPerFunerale(context))
            DatiTurno.registraMorte(p.Id, anno, context);
        Atto.generaLeaderFazioni(context);
        DatiPersonaggio sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
        if (sovrano != null && sovrano.eta > sovrano.etaMax) {
            String motivo = context.getString(R.string.game_evento_morte_sovrano_descrizione)
                    .replace("_NOME_", sovrano.nomeCompleto).replace("_NUM_", String.valueOf(sovrano.eta));
            finePartita = !morteSovrano(motivo, context);
        }
    }

    /**
     * Il sovrano muore (motivo e' il testo della riga storica) e gli succede il primo della linea
     * di successione, con due tratti nuovi come ogni sovrano. Senza erede la partita finisce:
     * restituisce false.
     */
    public static boolean morteSovrano(String motivo, Context context) {
        DatiPersonaggio sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
        if (sovrano == null) return false;
        DataBaseBOT db = getDb(context);
        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        int trimestre = DatiParametri.getValoreParametro(tipoParametro.trimestre, context);
        DatiTurno.registraMorte(sovrano.Id, anno, context);
        togliModifiche(DatiTurno.getModificheEffetti(context, "ef.durata>0 AND ef.id_soggetto=?", "sovrano"), context);
        DatiTurno.terminaEffetti("sovrano", context);
        DatiEvento def = DatiEvento.getDatiEvento(tipoClasse.mortesovrano_semplice, context);
        db.inserisciDatiEventoPartita(new DatiEventoPartita(def.Id, def.id_classe, def.timeline, def.titolo, motivo, anno, trimestre, 0,
                def.priorita, "", def.url_immagine, Stagione.getNomeStagione(trimestre, context), sovrano.Id, context));

        ArrayList<DatiParente> eredi = DatiParente.getDatiParentePerSuccessione(context);
        if (eredi.size() == 0) {
            concludiPartita(context);
            return false;
        }
        int idErede = eredi.get(0).id_personaggio;
        int indiceTratti = 0;
        while (Integer.bitCount(indiceTratti) < Sovrano.NUM_TRATTI)
            indiceTratti |= 1 << Utility.getNumero(0, tipoTratto.values().length);
        DatiTurno.incoronaSovrano(idErede, indiceTratti, context);
        db.aggiornaParametro(tipoParametro.numero_sovrano, DatiParametri.getValoreParametro(tipoParametro.numero_sovrano, context) + 1);
        Sovrano nuovo = new Sovrano(idErede, context);
        appSettings.getset_stringa(context, "ImgSovrano", "par_male_01_re", true, nuovo.url_immagine);
        db.inserisciDatiEventoPartita(new DatiEventoPartita(0, "", 1, context.getString(R.string.game_evento_nuovo_sovrano_titolo),
                context.getString(R.string.game_evento_nuovo_sovrano_descrizione).replace("_NOME_", nuovo.nomeCompleto),
                anno, trimestre, 0, 0, "", "evento_nuovo_sovrano", Stagione.getNomeStagione(trimestre, context), 0, context));
        for (tipoTratto tratto : nuovo.listaTratti) {
            Tratto t = new Tratto(tratto, context);
            Effetto e = t.effetto;
            salvaEffetto(new Effetto("sovrano", context.getString(R.string.sovrano_listatratti_titolo) + ": " + e.titolo, t.descrizione, e.url_immagine,
                    Utility.getNumero(20, Parametri.MAX_NUM_TRIMESTRI_EFFETTO_SOVRANO()), e.listaInfluenzaCaratteristiche, e.listaInfluenzaPercentuali, e.tipo),
                    t.descrizioneEffetti, context);
            Achievement.verificaEdAggiornaStatoAchievement(1, context);
        }
        return true;
    }

    static void concludiPartita(Context context) {
        appSettings.getset_boolean(context, "Partita_inCorso", false, true, false);
        MyApplication app = (MyApplication) context.getApplicationContext();
        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        int atto = DatiParametri.getValoreParametro(tipoParametro.atto, context);
        int dinastia = DatiParametri.getValoreParametro(tipoParametro.dinastia, context);
        app.logEvent_APFL_finePartita(anno, dinastia, atto);
        app.logEvent_FIRE_finePartita(anno, dinastia, atto);
    }

    /**
     * Quando l'anno entra nell'atto successivo, l'atto in corso si chiude e il nuovo si prepara.
     * L'ultimo atto si chiude l'anno dopo ANNO_FINALE, che conclude la partita.
     */
    void cambioAtto() {
        int atto = DatiParametri.getValoreParametro(tipoParametro.atto, context);
        Atto corrente = new Atto(atto, context);
        int attoAnno = corrente.calcolaNumAttoDaAnnoCorrente();
        MyApplication app = (MyApplication) context.getApplicationContext();
        if (attoAnno > atto) {
            if (atto > 0) chiudiAtto(corrente);
            new Atto(attoAnno, context).inizializzaAtto();
            int dinastia = DatiParametri.getValoreParametro(tipoParametro.dinastia, context);
            int xp = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
            app.logEvent_APFL_inizioAtto(attoAnno, dinastia, xp);
            app.logEvent_FIRE_inizioAtto(attoAnno, dinastia, xp);
            app.logEvent_levelAchievement(attoAnno);
        } else if (atto == 6 && anno == Parametri.ANNO_FINALE() + 1) {
            chiudiAtto(corrente);
            concludiPartita(context);
            finePartita = true;
        }
    }

    /**
     * Effetto di chiusura, riga che lo racconta e punteggio aggiunto alla lista che Classifica
     * invia (voci separate da ';').
     */
    void chiudiAtto(Atto atto) {
        Effetto effetto = atto.calcolaEffettoChiusuraAtto();
        salvaEffetto(effetto, atto.descEffettiAtto, context);
        int punteggio = atto.scoreChiusuraAtto;
        inserisciRiga(0, "atto" + atto.num_atto, 1, effetto.titolo, effetto.descrizione + "\n" + atto.descEffettiAtto, 3, "", atto.url_effetto, punteggio);
        Classifica.salvaPunteggioNonRegistrato(punteggio, context);
        new Classifica(context).verificaInserimentoPunteggi();
        MyApplication app = (MyApplication) context.getApplicationContext();
        int dinastia = DatiParametri.getValoreParametro(tipoParametro.dinastia, context);
        int xp = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
        app.logEvent_APFL_fineAtto(atto.num_atto, punteggio, dinastia, xp);
        app.logEvent_FIRE_fineAtto(atto.num_atto, punteggio, dinastia, xp);
    }

    void generaCapitoloTrama() {
        Trama trama = new Trama(anno, context);
        if (trama.tipo == null) return;
        String titolo = context.getString(R.string.game_trama_titolo).replace("_NUM_", trama.fase);
        String descrizione = context.getString(R.string.game_trama_descrizione);
        if (trama.produceEffetto) {
            titolo = trama.effetto.titolo;
            descrizione = trama.effetto.descrizione + "\n" + trama.descrizioneEffetti;
            salvaEffetto(trama.effetto, trama.descrizioneEffetti, context);
        }
        inserisciRiga(0, EvTramaSemplice.CLASSE_TRAMA, 1, titolo, descrizione, 3, "", trama.url_immagine, 0);
    }

    /**
     * Quando arriva una catastrofe: ogni anno la probabilita' in
     * percentuale e' pari agli anni passati dall'ultima (o dall'inizio della partita).
     */
    void generaCatastrofe() {
        int ultima = DatiEventoPartita.contaAnniDaUltimaCatastrofe(context);
        if (ultima < 0) ultima = Parametri.ANNO_INIZIALE();
        if (Utility.getNumero(0, 100) >= anno - ultima) return;
        tipoCatastrofe tipo = tipoCatastrofe.values()[Utility.getNumero(0, tipoCatastrofe.values().length)];
        Catastrofe catastrofe = new Catastrofe(tipo, context);
        DatiEvento def = DatiEvento.getDatiEvento(tipoClasse.valueOf(tipo + "_semplice"), context);
        inserisciRiga(def.Id, def.id_classe, def.timeline, catastrofe.titolo, catastrofe.descrizione + "\n" + catastrofe.descrizioneEffetti,
                def.priorita, "", def.url_immagine, 0);
        salvaEffetto(catastrofe.effetto, catastrofe.descrizioneEffetti, context);
        CastelloReward.verificaEdAggiornaStatoMissione(15, true, context);
    }

    /**
     * Incontri con un leader, con un partner e concilio dei parenti alle ricorrenze di GRem (in
     * anni dall'ultimo); la nascita, che richiede un partner, alla ricorrenza dei matrimoni.
     */
    void generaEventiRicorrenti() {
        GRem g = GRem.getInstance();
        if (ricorrenza(tipoClasse.leader_incontro, g.GPT_CHAT_LEADER_ANNI_RICORRENZA)) {
            ArrayList<DatiPersonaggio> leaders = DatiPersonaggio.getLeadersFazioni(context);
            if (leaders.size() > 0) {
                DatiPersonaggio leader = leaders.get(Utility.getNumero(0, leaders.size()));
                inserisciEvento(tipoClasse.leader_incontro, leader.nomeCompleto, leader.Id);
            }
        }
        ArrayList<Parente> partner = Sovrano.getRelazioniSentimentaliSovrano(context);
        if (partner.size() > 0 && ricorrenza(tipoClasse.partner_incontro, g.GPT_CHAT_PARTNER_ANNI_RICORRENZA)) {
            Parente p = partner.get(Utility.getNumero(0, partner.size()));
            inserisciEvento(tipoClasse.partner_incontro, p.nomeCompleto, p.id_personaggio);
        }
        ConsiglioRistretto consiglio = new ConsiglioRistretto(DatiCastelloElementi.getListaElementi(context, tipoElementoCastello.titolo), context);
        if (consiglio.attivo && ricorrenza(tipoClasse.consiglio_semplice, g.GPT_CHAT_PARENTI_ANNI_RICORRENZA))
            inserisciEvento(tipoClasse.consiglio_semplice, "", 0);
        if (partner.size() > 0 && ricorrenza(tipoClasse.nascita_semplice, g.PARENTI_ANNI_EVENTIMATRIMONI_RICORRENZA))
            inserisciEvento(tipoClasse.nascita_semplice, "", 0);
    }

    boolean ricorrenza(tipoClasse classe, int anni) {
        return DatiEventoPartita.calcolaTrimestriUltimoAccadimento(String.valueOf(classe), anno, trimestre, context) >= anni * 4;
    }

    /**
     * Un allarme per ogni caratteristica a zero, e per quelle basse o alte che DatiParametri non
     * esclude (effetto attivo o allarme recente).
     */
    void generaAllerte() {
        ArrayList<DatiParametri> lista = new ArrayList<>(DatiParametri.getValoreCaratteristicheZero(context));
        lista.addAll(DatiParametri.getValoreCaratteristicheAlteBasse(false, anno, trimestre, context));
        lista.addAll(DatiParametri.getValoreCaratteristicheAlteBasse(true, anno, trimestre, context));
        DatiEvento def = DatiEvento.getDatiEvento(tipoClasse.ev_caratteristica, context);
        HashSet<String> fatte = new HashSet<>();
        for (DatiParametri dp : lista) {
            if (!fatte.add(dp.tipo)) continue;
            EvValoreCaratteristica ev = new EvValoreCaratteristica(0, dp.tipo, dp.valore, 0, 0, dp.tipo, dp.valore, context);
            inserisciRiga(def.Id, tipoClasse.ev_caratteristica + dp.tipo, def.timeline, ev.getTitolo(), ev.getDescrizione(), def.priorita,
                    dp.tipo, ev.getImmagine(), dp.valore);
        }
    }

    /**
     * Un tipo estratto con le percentuali salvate, poi un evento a caso di quel tipo. Gli eventi
     * automatici hanno le loro regole, quindi se esce automatico la stagione non ne ha uno casuale.
     */
    void generaEventoCasuale() {
        HashMap<tipoEvento, Integer> percentuali = DatiTurno.getPercentualiTipoEvento(context);
        int totale = 0;
        for (int p : percentuali.values()) totale += Math.max(p, 0);
        int estratto = Utility.getNumero(0, totale);
        tipoEvento tipo = null;
        for (tipoEvento t : percentuali.keySet()) {
            estratto -= Math.max(percentuali.get(t), 0);
            if (tipo == null && estratto < 0) tipo = t;
        }
        if (tipo == null || tipo == tipoEvento.automatico) return;
        ArrayList<tipoClasse> classi = new ArrayList<>();
        for (tipoClasse c : tipoClasse.values()) {
            DatiEventoPartita prova = new DatiEventoPartita(0, String.valueOf(c), 0, "", "", anno, trimestre, 0, 0, "", "", "", 0, context);
            Evento ev = CaricaEvento.getEvento(prova, context);
            if (!(ev instanceof EvTramaSemplice) && ev.getTipoEvento() == tipo) classi.add(c);
        }
        if (classi.size() == 0) return;
        tipoClasse classe = classi.get(Utility.getNumero(0, classi.size()));
        // l'anniversario dimenticato nomina un partner, scelto come per l'incontro (senza partner
        // l'evento inventa il nome solo quando si apre)
        String soggetto = "";
        int valore = 0;
        ArrayList<Parente> partner = Sovrano.getRelazioniSentimentaliSovrano(context);
        if (classe == tipoClasse.partner_incidente_semplice) {
            soggetto = context.getString(R.string.game_partner_generico);
            if (partner.size() > 0) {
                Parente p = partner.get(Utility.getNumero(0, partner.size()));
                soggetto = p.nomeCompleto;
                valore = p.id_personaggio;
            }
        }
        inserisciEvento(classe, soggetto, valore);
    }

    void inserisciEvento(tipoClasse classe, String soggetto, int valore) {
        DatiEvento def = DatiEvento.getDatiEvento(classe, context);
        inserisciRiga(def.Id, def.id_classe, def.timeline, def.titolo, def.descrizione.replace("_NOME_", soggetto), def.priorita, soggetto, def.url_immagine, valore);
    }

    void inserisciRiga(int idEvento, String classe, int timeline, String titolo, String descrizione, int priorita, String soggetto, String immagine, int valore) {
        db.inserisciDatiEventoPartita(new DatiEventoPartita(idEvento, classe, timeline, titolo, descrizione, anno, trimestre, 0, priorita,
                soggetto, immagine, Stagione.getNomeStagione(trimestre, context), valore, context));
    }

    /**
     * Salva un Effetto con i suoi modificatori, che si applicano subito (il turno li toglie quando
     * l'effetto finisce); le sue percentuali cambiano quelle dei tipi di evento, come fa PageNewGame,
     * e si salvano tra i modificatori col nome del tipo di evento, per finire con l'effetto.
     */
    public static void salvaEffetto(Effetto effetto, String descrizioneEffetti, Context context) {
        DataBaseBOT db = getDb(context);
        long id = db.inserisciDatiEffetto(new DatiEffetto(effetto.id_soggetto, effetto.tipo, effetto.titolo, effetto.descrizione,
                effetto.numTrimestri, effetto.url_immagine, descrizioneEffetti), context);
        if (effetto.listaInfluenzaCaratteristiche != null)
            for (InfluenzaCaratteristiche ic : effetto.listaInfluenzaCaratteristiche) {
                db.inserisciDatiEffettoModifica(new DatiEffettoModifiche((int) id, ic.tipoCar + "", ic.modificatore), context);
                modificaCaratteristica(ic.tipoCar, ic.modificatore, context);
            }
        if (effetto.listaInfluenzaPercentuali != null)
            for (InfluenzaPercentuali ip : effetto.listaInfluenzaPercentuali) {
                db.inserisciDatiEffettoModifica(new DatiEffettoModifiche((int) id, ip.tipo + "", ip.perc), context);
                db.aggiornaPercentualeTipoEvento(ip.tipo, ip.perc, context);
            }
    }

    // i modificatori col nome di un tipo di evento sono percentuali (salvaEffetto), gli altri caratteristiche
    static void togliModifiche(ArrayList<DatiEffettoModifiche> modifiche, Context context) {
        HashSet<String> tipiEvento = new HashSet<>();
        for (tipoEvento t : tipoEvento.values()) tipiEvento.add(t.name());
        for (DatiEffettoModifiche m : modifiche) {
            if (tipiEvento.contains(m.tipo_caratteristica))
                getDb(context).aggiornaPercentualeTipoEvento(tipoEvento.valueOf(m.tipo_caratteristica), -m.modificatore, context);
            else
                modificaCaratteristica(Caratteristica.getClasseTipoDaStringaTipo(m.tipo_caratteristica), -m.modificatore, context);
        }
    }

    /**
     * Aggiunge punti a una caratteristica, tenuta tra MIN e MAX_PUNTI_CARATTERISTICA; xp va nei
     * punti XP e dinastia nei punti dinastia (senza massimo).
     */
    public static void modificaCaratteristica(tipoCaratteristica tipo, int punti, Context context) {
        if (tipo == tipoCaratteristica.xp) {
            int xp = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
            appSettings.getset_integer(context, "puntiXP", 0, true, Math.max(0, xp + punti));
            return;
        }
        int valore = Math.max(Parametri.MIN_PUNTI_CARATTERISTICA(), DatiParametri.getValoreCaratteristica(tipo, context) + punti);
        if (tipo != tipoCaratteristica.dinastia) valore = Math.min(Parametri.MAX_PUNTI_CARATTERISTICA(), valore);
        getDb(context).aggiornaParametro(tipoParametro.valueOf(String.valueOf(tipo)), valore);
        if (tipo == tipoCaratteristica.cultura && punti > 0) Achievement.verificaEdAggiornaStatoAchievement(6, context);
    }
}
