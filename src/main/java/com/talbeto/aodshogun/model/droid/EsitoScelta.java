package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.Parametri;
import com.talbeto.aodshogun.R;

import java.util.ArrayList;

/**
 * Esito di una scelta: tira percSuccesso; col successo applica benefici e costi (gli effetti della
 * scelta, come li elenca Consigliere) e le modifiche agli elementi gestionali, col fallimento i soli
 * costi; poi agisce secondo tipoScelta e chiude la riga dell'evento. La navigazione (chat, store,
 * ritorno) resta alla schermata.
 */
public class EsitoScelta {

    public boolean successo;
    public String testo;
    /** false quando una morte del sovrano lascia la dinastia senza erede */
    public boolean continua = true;

    public int anno, trimestre;
    Context context;
    Evento evento;

    /**
     * idSoggetto e' il personaggio nominato dal soggetto dell'evento (EvHarakiri: "nome|id|0").
     */
    public EsitoScelta(Evento evento, Scelta scelta, int idRiga, int idSoggetto, Context context) {
        this.context = context;
        this.evento = evento;
        anno = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        trimestre = DatiParametri.getValoreParametro(tipoParametro.trimestre, context);

        successo = Utility.getNumero(0, 100) < scelta.percSuccesso;
        testo = successo ? scelta.descSuccesso : scelta.descFallimento;
        ArrayList<InfluenzaCaratteristiche> influenze = new ArrayList<>();
        if (successo && scelta.listaBenefici != null) influenze.addAll(scelta.listaBenefici);
        if (scelta.listaCosti != null) influenze.addAll(scelta.listaCosti);
        for (InfluenzaCaratteristiche ic : influenze) {
            Turno.modificaCaratteristica(ic.tipoCar, ic.valore, context);
            testo += "\n" + InfluenzaCaratteristiche.getRappresentazioneGraficaTestuale(ic, context);
        }
        if (successo && scelta.listaModificheElementiGestionale != null) {
            for (InfluenzaElementoGestionale ieg : scelta.listaModificheElementiGestionale) applicaModifica(ieg);
        }

        switch (scelta.tipo) {
            case mostraEsitoMorte:
                if (!successo) continua = Turno.morteSovrano(motivo(R.string.game_evento_morte_sovrano_causa), context);
                break;
            case morteParente:
                if (idSoggetto != 0) DatiTurno.registraMorte(idSoggetto, anno, context);
                break;
            case morteSovrano:
                continua = Turno.morteSovrano(motivo(R.string.game_evento_morte_sovrano_causa), context);
                break;
            case creazioneDiscendente:
                creaPersonaggio(tipoParente.figlio, Parametri.TIPO_PERS_PARENTE(), "");
                Achievement.verificaEdAggiornaStatoAchievement(2, context);
                break;
            case creazioneAmante:
                creaPersonaggio(tipoParente.partner, Parametri.TIPO_PERS_AMANTE_SECONDARIO(), "");
                break;
            case caratteristicaAlta:
                registraAllerta("caratteristica_alta_");
                break;
            case caratteristicaBassa:
            case caratteristicaBassaPersonaggi:
            case caratteristicaBassaConsiglieri:
            case caratteristicaBassaSuddito:
                registraAllerta("caratteristica_bassa_");
                break;
            case caratteristicaZero:
                // una caratteristica a zero fa cadere il sovrano (il suono dell'allarme e' quello di fine
                // partita); l'erede la risolleva come l'aiuto del suddito (scelta 14), a spese di un'altra
                String caduta = motivo(R.string.game_evento_caduta_sovrano);
                testo = (testo + "\n" + caduta).trim();
                continua = Turno.morteSovrano(caduta, context);
                if (!continua) break;
                ArrayList<InfluenzaCaratteristiche> ripresa = new ArrayList<>();
                ripresa.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3), evento.tipoCar));
                ripresa.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), ((EvValoreCaratteristica) evento).generaCostoSuddito()));
                for (InfluenzaCaratteristiche ic : ripresa) {
                    Turno.modificaCaratteristica(ic.tipoCar, ic.valore, context);
                    testo += "\n" + InfluenzaCaratteristiche.getRappresentazioneGraficaTestuale(ic, context);
                }
                break;
            default:
                break;
        }
        // le scelte del matrimonio (parametro "1") portano nel descFallimento il ritratto del nuovo consorte
        if ("1".equals(scelta.parametro) && successo) {
            creaPersonaggio(tipoParente.partner, Sovrano.TIPO_PERS_PARTNER_SOVRANO, scelta.descFallimento);
            Achievement.verificaEdAggiornaStatoAchievement(14, context);
            CastelloReward.verificaEdAggiornaStatoMissione(14, true, context);
        }
        DatiTurno.chiudiEventoPartita(idRiga, context);
        Achievement.verificaEdAggiornaStatoAchievement(3, context);
    }

    // la riga storica della morte: il sovrano e la causa, cioe' il titolo dell'evento
    String motivo(int idStringa) {
        DatiPersonaggio sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
        return context.getString(idStringa).replace("_NOME_", sovrano == null ? "" : sovrano.nomeCompleto).replace("_TITOLO_", evento.getTitolo());
    }

    /**
     * Lealta' di parenti, leader e partner (0..100); atteggiamento verso il sovrano come relazione
     * tra i due; accordi del summit come li spiegano i testi delle scelte.
     */
    void applicaModifica(InfluenzaElementoGestionale ieg) {
        DataBaseBOT db = Turno.getDb(context);
        switch (ieg.variabile) {
            case parenti_lealta:
            case leader_atteggiamento:
            case partner_anniversario:
                DatiParente dp = DatiParente.getDatiParente(context, ieg.idElemento);
                if (dp != null)
                    db.aggiornaLealtaParentela(ieg.idElemento, Math.max(0, Math.min(100, dp.lealta + ieg.valore)));
                break;
            case parenti_atteggiamento_sovrano:
                DatiPersonaggio sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
                if (sovrano != null)
                    db.inserisciDatiParenteRelazioni(new DatiParenteRelazioni(sovrano.Id, ieg.idElemento, anno, trimestre, ieg.parametro1, 0,
                            ieg.valore, ieg.etichetta, evento.getTitolo(), 0, 0, 0));
                break;
            case leader_summit:
                // accordo 1 cultura (+SUMMIT_EFFETTO, chiesa la meta'), 2 ordine, 3 difese delle citta' del giocatore
                if (ieg.idElemento == 1) {
                    Turno.modificaCaratteristica(tipoCaratteristica.cultura, Parametri.SUMMIT_EFFETTO(), context);
                    Turno.modificaCaratteristica(tipoCaratteristica.chiesa, Parametri.SUMMIT_EFFETTO() / 2, context);
                } else {
                    DatiTurno.miglioraCittaGiocatore(ieg.idElemento == 3, Parametri.SUMMIT_EFFETTO(), context);
                }
                break;
        }
    }

    /**
     * Il personaggio nasce dalle regole di Personaggio rispetto al sovrano; un figlio nasce con 0
     * anni ed entra nella successione prima dei fratelli del sovrano (linea 40 contro 30).
     */
    void creaPersonaggio(tipoParente tipo, int tipoPersonaggio, String ritratto) {
        DatiPersonaggio sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
        if (sovrano == null) return;
        DataBaseBOT db = Turno.getDb(context);
        Personaggio p = new Personaggio(sovrano.Id, tipo, context);
        boolean figlio = tipo == tipoParente.figlio;
        int eta = figlio ? 0 : p.età;
        int etaMax = Math.max(eta + 1, Utility.getNumero(45, 80));
        int numImg = ritratto.isEmpty() ? p.numImg : p.getNumImmagineDaUrlImmagine(ritratto);
        int id = (int) db.inserisciDatiPersonaggio(new DatiPersonaggio(p.nome, p.cognome, p.nomeCompleto, "", tipoPersonaggio,
                eta, etaMax, p.isMaschio, numImg, 1, 0, ""));
        int madre = 0;
        ArrayList<Parente> partner = Sovrano.getRelazioniSentimentaliSovrano(context);
        if (figlio && partner.size() > 0) madre = partner.get(0).id_personaggio;
        db.inserisciDatiParenti(new DatiParente(id, Parente.getGradoParentela(tipo, p.isMaschio), 0, etaMax, 0, Utility.getNumero(0, 101),
                figlio ? 40 : 0, Utility.getNumero(0, 101), Utility.getNumero(30, 91), Utility.getNumero(0, 101),
                figlio ? sovrano.Id : 0, madre, figlio ? 0 : sovrano.Id, anno, 0));
        db.inserisciDatiParenteCaratteristiche(Parente.generaCaratteristiche(id));
    }

    /**
     * Risposta a un allarme alto o basso: un effetto senza modificatori che dura da MIN a
     * MAX_NUM_TRIMESTRI_EFFETTO_CARATTERISTICHE e che DatiParametri legge per non ripetere
     * l'allarme finche' dura.
     */
    void registraAllerta(String prefisso) {
        Turno.salvaEffetto(new Effetto(prefisso + evento.tipoPar, evento.getTitolo(), "", "", Utility.getNumero(
                Parametri.MIN_NUM_TRIMESTRI_EFFETTO_CARATTERISTICHE(), Parametri.MAX_NUM_TRIMESTRI_EFFETTO_CARATTERISTICHE() + 1),
                null, null, tipoEffetto.aturni), "", context);
    }
}
