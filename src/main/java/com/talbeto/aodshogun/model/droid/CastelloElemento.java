package com.talbeto.aodshogun.model.droid;

import android.content.Context;

/**
 * Base delle carte del castello (missioni, titoli, ospiti). Le sottoclassi riempiono i campi della
 * carta; il tipo viene fissato da setTipo() alla costruzione.
 */
public abstract class CastelloElemento {

    public int ID_riferimento;
    public int codice;
    public int id_soggetto_1;
    public int durata;
    public int durataRestante;
    public int rarita;
    public int costo;
    public int parametro1, parametro2, parametro3, parametro4, parametro5, parametro6;

    public String titolo = "";
    public String descrizione = "";
    public String tipologia = "";
    public String url_immagine = "";
    public String descCosto = "";
    public String descDurata = "";
    public String spiegazione = "";
    public String spiegazioneDettagliata = "";
    public String rapportoDettagliato = "";

    public tipoElementoCastello tipo;
    Context context;

    public CastelloElemento(int ID_riferimento, Context context) {
        this.context = context;
        this.ID_riferimento = ID_riferimento;
        this.tipo = setTipo();
    }

    public abstract tipoElementoCastello setTipo();

    public abstract void generaDescrizioniCarta();
}
