package com.talbeto.aodshogun.model.droid;

/**
 * Icona di un effetto attivo in battaglia (adapterSelezioneBattagliaEffetto).
 */
public class BattagliaEffetto {
    public String url_immagine;

    public BattagliaEffetto(String url_immagine) {
        this.url_immagine = url_immagine;
    }
}
