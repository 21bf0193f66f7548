/*
 * Holds the four text fields of one dossier card (title, description, type and image name) as
 * public fields set once by the constructor.
 */
package com.talbeto.aodshogun.model.droid;

/**
 * Carta di un dossier (adapterSelezioneCarta).
 */
public class CartaDossier {
    public String titolo;
    public String descrizione;
    public String tipo;
    public String url_immagine;

    public CartaDossier(String titolo, String descrizione, String tipo, String url_immagine) {
        this.titolo = titolo;
        this.descrizione = descrizione;
        this.tipo = tipo;
        this.url_immagine = url_immagine;
    }
}
