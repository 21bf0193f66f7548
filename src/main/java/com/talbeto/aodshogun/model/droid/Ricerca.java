package com.talbeto.aodshogun.model.droid;

import android.content.Context;

/**
 * Una ricerca, come Talento: punti spesi (parametro con il nome del tipo), tetto e testi.
 */
public class Ricerca {
    public tipoRicerca tipo;
    public String titolo;
    public String descrizione;
    public String descrizioneEffetti;
    public String url_immagine;
    public int punteggio;
    public int max_punti;

    public Ricerca(tipoRicerca tipo, Context context) {
        this.tipo = tipo;
        this.max_punti = 5;   // come la maggior parte dei talenti
        this.url_immagine = String.valueOf(tipo);   // il nome dell'immagine coincide con il nome del tipo
        this.punteggio = DatiParametri.getValoreParametro(tipo, context);
        this.titolo = Utility.getValoreDaChiaveRisorsaFile(tipo + "_titolo", context) + " [" + String.valueOf(punteggio) + "/" + String.valueOf(max_punti) + "]";
        this.descrizione = Utility.getValoreDaChiaveRisorsaFile(tipo + "_descrizione", context);
        this.descrizioneEffetti = Utility.getValoreDaChiaveRisorsaFile(tipo + "_effetto", context);
    }
}
