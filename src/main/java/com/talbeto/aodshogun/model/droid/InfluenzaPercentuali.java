package com.talbeto.aodshogun.model.droid;

/**
 * Variazione della probabilita' (in punti percentuali) di un tipo di evento.
 */
public class InfluenzaPercentuali {

    public tipoEvento tipo;
    public int perc;

    public InfluenzaPercentuali(tipoEvento tipo, int perc) {
        this.tipo = tipo;
        this.perc = perc;
    }
}
