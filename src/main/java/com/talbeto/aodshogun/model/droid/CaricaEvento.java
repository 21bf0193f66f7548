/*
 * Turns one stored row of a match's events back into a live Evento object, choosing the subclass
 * from the row's id_classe text. A characteristic event is recognised first, by a prefix equal to
 * the ev_caratteristica constant's name. Any other id is matched by exact name against the
 * tipoClasse constants and dispatched through the switch. Ids with no matching constant, or
 * without a dedicated case, fall back to EvTramaSemplice built from the whole row.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

/**
 * Costruisce l'evento di una riga di TB_Dati_Evento_Partita: id_classe sceglie la classe Ev*,
 * valore_parametro (personaggio, caratteristica o variante) e rif_parametro (soggetto) ne
 * alimentano il costruttore. Il valore va sia al 3o sia al 7o argomento, perche' le forme dei
 * costruttori lo tengono in posti diversi.
 */
public class CaricaEvento {

    public static Evento getEvento(DatiEventoPartita riga, Context context) {
        int id = riga.Id;
        String nome = riga.titolo;
        int v = riga.valore_parametro;
        // A null reference becomes an empty string, so the constructors that receive s never get
        // null.
        String s = (riga.rif_parametro == null) ? "" : riga.rif_parametro;
        String prefisso = String.valueOf(tipoClasse.ev_caratteristica);
        // The prefix test comes before the enum lookup. The text after the prefix becomes both the
        // event name and the characteristic argument, so the title stored in the row is not used
        // for these events.
        if (riga.id_classe.startsWith(prefisso)) {
            String car = riga.id_classe.substring(prefisso.length());
            // The 0, 0 pair is passed to every constructor below in the same position, so all
            // event kinds start from the same values there.
            return new EvValoreCaratteristica(id, car, v, 0, 0, car, v, context);
        }
        tipoClasse classe = null;
        for (tipoClasse t : tipoClasse.values()) {
            if (t.name().equals(riga.id_classe)) classe = t;
        }
        // A switch on a null enum throws NullPointerException, so unknown ids must take the
        // fallback here before reaching the switch.
        if (classe == null) return new EvTramaSemplice(riga, context);
        switch (classe) {
            case consiglio_semplice: return new EvConsiglioSemplice(id, nome, v, 0, 0, riga.url_immagine, v, context);
            case corruzione_semplice: return new EvCorruzioneSemplice(id, nome, v, 0, 0, 0, context);
            case harakiri_semplice: return new EvHarakiriSemplice(id, nome, v, 0, 0, context);
            case harem_semplice: return new EvHaremMatrimonioSemplice(id, nome, v, 0, 0, context);
            case ladricorte_semplice: return new EvLadricorteSemplice(id, nome, v, 0, 0, context);
            case leader_incontro: return new EvLeaderEventoDialogo(id, nome, v, 0, 0, s, v, context);
            case morteimprovvisa_semplice: return new EvMorteimprovvisaSemplice(id, nome, v, 0, 0, context);
            case nascita_semplice: return new EvNascitaSemplice(id, nome, v, 0, 0, context);
            case ninja_semplice: return new EvNinjaSemplice(id, nome, v, 0, 0, context);
            case partner_incontro: return new EvPartnerEventoDialogo(id, nome, v, 0, 0, s, v, context);
            case partner_incidente_semplice: return new EvPartnerIncidenteSemplice(id, nome, v, 0, 0, s, v, context);
            case partner_nuovo_semplice: return new EvPartnerNuovoSemplice(id, nome, v, 0, 0, context);
            case sudditi_semplice: return new EvSudditiSemplice(id, nome, v, 0, 0, context);
            case summit_leader: return new EvSummitSemplice(id, nome, v, 0, 0, s, v, context);
            // tutorial, catastrofi e righe storiche
            default: return new EvTramaSemplice(riga, context);
        }
    }
}
