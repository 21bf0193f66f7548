package com.talbeto.aodshogun.model.droid;

import android.content.Context;

/**
 * Ospite del castello. Il bonus dell'ospite sta in parametro1: l'ospite 2 toglie trimestri alla
 * durata delle catastrofi, l'ospite 13 aggiunge punti percentuali al successo delle spie.
 */
public class CastelloOspite extends CastelloElemento {

    public CastelloOspite(int ID_riferimento, int codice, int id_soggetto_1, int durata, Context context) {
        super(ID_riferimento, context);
        this.codice = codice;
        this.id_soggetto_1 = id_soggetto_1;
        this.durata = durata;
        this.durataRestante = durata;
        this.url_immagine = "ospite_" + codice;
        switch (codice) {
            case 2:
                // trimestri in meno sulle catastrofi
                this.parametro1 = 1;
                break;
            case 13:
                // percentuale in piu' per sabotaggio, fuga ed effetto delle spie
                this.parametro1 = 10;
                break;
            default:
                this.parametro1 = 0;
                break;
        }
        generaDescrizioniCarta();
    }

    @Override
    public tipoElementoCastello setTipo() {
        this.tipo = tipoElementoCastello.ospite;
        return this.tipo;
    }

    @Override
    public void generaDescrizioniCarta() {
        this.costo = 0;
        this.descCosto = "";
    }
}
