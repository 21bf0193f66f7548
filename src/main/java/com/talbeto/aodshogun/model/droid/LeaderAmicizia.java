package com.talbeto.aodshogun.model.droid;

import android.content.Context;

/**
 * Amicizia del leader di una fazione verso il sovrano: media tra la lealta' del leader e il
 * punteggio dello stato diplomatico della sua fazione. chiaveSaluto e' il nome dell'atteggiamento
 * ("amichevole", "neutrale", "ostile").
 */
public class LeaderAmicizia {

    public int punteggio;
    public String etichetta;
    public String chiaveSaluto;

    public LeaderAmicizia(int lealta, int statoFazione, Context context) {
        punteggio = (lealta + FazioneIntesaDiplomatica.getPunteggioStato(statoFazione)) / 2;
        if (punteggio < 0) punteggio = 0;
        if (punteggio > 100) punteggio = 100;
        tipoAtteggiamento atteggiamento = FazioneIntesaDiplomatica.getAtteggiamento(punteggio);
        chiaveSaluto = String.valueOf(atteggiamento);
        etichetta = FazioneIntesaDiplomatica.getEtichettaAtteggiamento(atteggiamento, context);
    }
}
