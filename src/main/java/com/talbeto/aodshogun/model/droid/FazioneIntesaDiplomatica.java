package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.Parametri;

/**
 * Intesa diplomatica tra una fazione (0 = giocatore) e un'altra: un punteggio 0..100 dato dallo
 * stato diplomatico piu' la somma dei modificatori degli eventi recenti tra le due, e
 * l'atteggiamento che ne segue (amichevole da 65, ostile fino a 35, altrimenti neutrale).
 */
public class FazioneIntesaDiplomatica {

    public int punteggio;
    public tipoAtteggiamento atteggiamento;
    public String etichetta_stato;
    public String etichetta_atteggiamento;

    public FazioneIntesaDiplomatica(int idDa, int idFazione, int statoFazione, Context context) {
        punteggio = getPunteggioStato(statoFazione) + DatiFazioneRelazioni.calcolaIntesaEventiConFazione(idDa, idFazione, context);
        if (punteggio < 0) punteggio = 0;
        if (punteggio > 100) punteggio = 100;
        atteggiamento = getAtteggiamento(punteggio);
        etichetta_stato = Utility.getValoreDaChiaveRisorsaFile("mng_fazione_stato_" + getChiaveStato(statoFazione), context);
        etichetta_atteggiamento = getEtichettaAtteggiamento(atteggiamento, context);
    }

    /** Punteggio di partenza dello stato: guerra 15, sconfitta 30, tregua 50, alleanza 85. */
    static int getPunteggioStato(int stato) {
        if (stato == Parametri.STATO_GUERRA()) return 15;
        if (stato == Parametri.STATO_SCONFITTA()) return 30;
        if (stato == Parametri.STATO_ALLEANZA()) return 85;
        return 50;
    }

    static String getChiaveStato(int stato) {
        if (stato == Parametri.STATO_GUERRA()) return "guerra";
        if (stato == Parametri.STATO_SCONFITTA()) return "sconfitta";
        if (stato == Parametri.STATO_ALLEANZA()) return "alleanza";
        return "tregua";
    }

    static tipoAtteggiamento getAtteggiamento(int punteggio) {
        if (punteggio >= 65) return tipoAtteggiamento.amichevole;
        if (punteggio <= 35) return tipoAtteggiamento.ostile;
        return tipoAtteggiamento.neutrale;
    }

    static String getEtichettaAtteggiamento(tipoAtteggiamento atteggiamento, Context context) {
        return Utility.getValoreDaChiaveRisorsaFile("cst_atteggiamento_" + atteggiamento, context);
    }
}
