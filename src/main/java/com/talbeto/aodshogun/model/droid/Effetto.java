/*
 * Data holder for one effect: text, an image name, a duration in numTrimestri, two lists of
 * influences and a tipoEffetto kind. The constructor keeps both lists by reference without null
 * checks, so the caller's later changes to them show here.
 */
package com.talbeto.aodshogun.model.droid;

import java.util.ArrayList;

public class Effetto {

    public String id_soggetto;// ID CHE COLLEGA AD UN RELATIVO OGGETTO SOGGETTO
    public String titolo;
    public String descrizione;
    public String url_immagine;
    /**
     * Stored as given; no range is enforced in this class.
     */
    public int numTrimestri;
    public ArrayList<InfluenzaCaratteristiche> listaInfluenzaCaratteristiche;
    public ArrayList<InfluenzaPercentuali> listaInfluenzaPercentuali;
    public tipoEffetto tipo;


    public Effetto(String id_soggetto, String titolo, String descrizione, String url_immagine, int numTrimestri, ArrayList<InfluenzaCaratteristiche> listaInfluenzaCaratteristiche, ArrayList<InfluenzaPercentuali> listaInfluenzaPercentuali, tipoEffetto tipo) {
        this.id_soggetto = id_soggetto;
        this.titolo = titolo;
        this.descrizione = descrizione;
        this.url_immagine = url_immagine;
        this.numTrimestri = numTrimestri;
        this.tipo = tipo;
        this.listaInfluenzaCaratteristiche = listaInfluenzaCaratteristiche;
        this.listaInfluenzaPercentuali = listaInfluenzaPercentuali;
    }
}
