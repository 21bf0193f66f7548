package com.talbeto.aodshogun.model.droid;

import android.content.Context;

/**
 * Fazione vista dal giocatore: i dati salvati piu' l'intesa diplomatica con la fazione 0.
 */
public class Fazione {

    public int Id_fazione;
    public String nome;
    public String dinastia;
    public int stato;
    public FazioneIntesaDiplomatica intesa;

    public Fazione(DatiFazione datiFazione, Context context) {
        this.Id_fazione = datiFazione.Id;
        this.nome = datiFazione.nome;
        this.dinastia = datiFazione.dinastia;
        this.stato = datiFazione.stato;
        this.intesa = new FazioneIntesaDiplomatica(0, datiFazione.Id, datiFazione.stato, context);
    }
}
