/*
 * Carries the display data for one summary row. The constructor stores each argument unchanged,
 * with no clamping or validation, so any range that punteggioBarra keeps against maxPuntiBarra has
 * to come from the caller.
 */
package com.talbeto.aodshogun.model.droid;

/**
 * Riga di riepilogo gestionale (adapterSelezioneGestioneRiepilogo) con una barra punteggioBarra
 * su maxPuntiBarra.
 */
public class RiepilogoElementoGestionale {
    public String titolo;
    public String descrizione;
    public String spiegazione;
    public String url_immagine;
    public int punteggioBarra;
    public int maxPuntiBarra;

    /**
     * Arguments follow the field order, ending with the bar's score and then its maximum.
     */
    public RiepilogoElementoGestionale(String titolo, String descrizione, String spiegazione, String url_immagine, int punteggioBarra, int maxPuntiBarra) {
        this.titolo = titolo;
        this.descrizione = descrizione;
        this.spiegazione = spiegazione;
        this.url_immagine = url_immagine;
        this.punteggioBarra = punteggioBarra;
        this.maxPuntiBarra = maxPuntiBarra;
    }
}
