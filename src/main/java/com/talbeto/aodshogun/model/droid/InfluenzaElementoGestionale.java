package com.talbeto.aodshogun.model.droid;

/**
 * Modifica a un elemento gestionale (fazione, parente...) prodotta da una scelta.
 * parametro1 e parametro2 sono dati aggiuntivi scritti dall'evento dopo la creazione.
 */
public class InfluenzaElementoGestionale {

    public tipoEntitaCoda entita;
    public tipoVariabileGestionale variabile;
    public String etichetta;
    public int valore;
    public int idElemento;
    public int parametro1;
    public String parametro2;

    public InfluenzaElementoGestionale(tipoEntitaCoda entita, tipoVariabileGestionale variabile, String etichetta, int valore, int idElemento) {
        this.entita = entita;
        this.variabile = variabile;
        this.etichetta = etichetta;
        this.valore = valore;
        this.idElemento = idElemento;
    }
}
