package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import java.util.ArrayList;

/**
 * Una scena di un evento: testi, immagine e scelte. suono e' il suono proprio della scena, ""
 * quando vale quello dell'evento.
 */
public class Scena {

    public String titolo;
    public String descrizione;
    public String url_immagine;
    public String suono;
    public ArrayList<Scelta> scelte;
    Context context;

    public Scena(String titolo, String descrizione, String url_immagine, String suono, ArrayList<Scelta> scelte, Context context) {
        this.titolo = titolo;
        this.descrizione = descrizione;
        this.url_immagine = url_immagine;
        this.suono = suono;
        this.scelte = scelte;
        this.context = context;
    }
}
