package com.talbeto.aodshogun.model.droid;

import android.content.Context;

/**
 * Voce del registro degli eventi politici: un singolo evento tra fazioni, oppure il raccoglitore
 * di un anno (titolo = l'anno) a cui la pagina accoda le descrizioni degli eventi.
 */
public class FazioneRegistro {

    public int anno;
    public String titolo;
    public String descrizione;
    public String url_immagine_small;

    public FazioneRegistro(String descrizione, int anno, Context context) {
        this.descrizione = descrizione;
        this.anno = anno;
        this.titolo = new Anno(anno, context).descAnno;
        this.url_immagine_small = "evento_mappa_composto";
    }

    public FazioneRegistro(DatiFazioneRelazioni relazione, Context context) {
        this.anno = relazione.anno;
        this.titolo = relazione.titolo;
        this.descrizione = relazione.descrizione;
        this.url_immagine_small = "fazione_stato_" + relazione.stato;
    }
}
