package com.talbeto.aodshogun.model.droid;

/**
 * Azione gestionale su una citta, un esercito o una fazione (adapterSelezioneAzioneGestionale).
 * La barra mostra punteggioBarra su maxPuntiBarra quando visibilitaBarra e' vera.
 */
public class AzioneGestionale {
    public String titolo;
    public String descrizione;
    public String spiegazione;
    public String url_immagine;
    public boolean visibilitaBarra;
    public int punteggioBarra;
    public int maxPuntiBarra;

    public AzioneGestionale(String titolo, String descrizione, String spiegazione, String url_immagine, boolean visibilitaBarra, int punteggioBarra, int maxPuntiBarra) {
        this.titolo = titolo;
        this.descrizione = descrizione;
        this.spiegazione = spiegazione;
        this.url_immagine = url_immagine;
        this.visibilitaBarra = visibilitaBarra;
        this.punteggioBarra = punteggioBarra;
        this.maxPuntiBarra = maxPuntiBarra;
    }
}
