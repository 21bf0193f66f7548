package com.talbeto.aodshogun.model.droid;

/**
 * Quota militare di una fazione: somma delle dimensioni dei suoi eserciti e percentuale sul totale
 * (riempita da DatiEsercito.getPresenzaMilitareFazioniByRegione).
 */
public class PresenzaMilitare {

    public int id_fazione;
    public int totale;
    public int percentuale;

    public PresenzaMilitare() {
        this.id_fazione = 0;
        this.totale = 0;
        this.percentuale = 0;
    }
}
