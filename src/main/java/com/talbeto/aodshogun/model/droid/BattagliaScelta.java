/*
 * Holds the title, description and small image name of one formation option, built by
 * Battaglia.getScelte.
 */
package com.talbeto.aodshogun.model.droid;

/**
 * Scelta tattica in battaglia (adapterSelezioneBattagliaScelta).
 */
public class BattagliaScelta {
    public String titolo;
    public String descrizione;
    public String url_immagine_small;

    public BattagliaScelta(String titolo, String descrizione, String url_immagine_small) {
        this.titolo = titolo;
        this.descrizione = descrizione;
        this.url_immagine_small = url_immagine_small;
    }
}
