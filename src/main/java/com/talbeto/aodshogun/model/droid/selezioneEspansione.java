package com.talbeto.aodshogun.model.droid;

/**
 * Voce del catalogo dello store (CaricaModuli.inizializzaPotenziamenti). consumabile e' vero per
 * i pacchetti XP e le ceste, falso per la rimozione pubblicita e i cimeli.
 */
public class selezioneEspansione {
    public String tipo;
    public String id;
    public String titolo;
    public String descrizioneBreve;
    public String url_immagine_piccola;
    public String descrizione;
    public String url_immagine;
    public int xp;
    public String etichetta;
    public boolean consumabile;

    public selezioneEspansione(String tipo, String id, String titolo, String descrizioneBreve, String url_immagine_piccola,
                               String descrizione, String url_immagine, int xp, String etichetta, boolean consumabile) {
        this.tipo = tipo;
        this.id = id;
        this.titolo = titolo;
        this.descrizioneBreve = descrizioneBreve;
        this.url_immagine_piccola = url_immagine_piccola;
        this.descrizione = descrizione;
        this.url_immagine = url_immagine;
        this.xp = xp;
        this.etichetta = etichetta;
        this.consumabile = consumabile;
    }
}
