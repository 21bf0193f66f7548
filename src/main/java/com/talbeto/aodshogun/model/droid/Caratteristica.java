/*
 * Builds what is shown for one kingdom characteristic. The score is read from DatiParametri only
 * on request, and the title comes from a resource key. The constructor also sets an indicator
 * against the maximum, an image name and a band description.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.Parametri;
import com.talbeto.aodshogun.R;

import java.util.ArrayList;

/**
 * Una caratteristica del regno con il suo punteggio e i testi da mostrare.
 */
public class Caratteristica {

    public tipoCaratteristica tipo;
    public int punteggio;
    public String titolo;
    public String indicatore;
    public String url_immagine;
    public String descrizione;

    /**
     * Con caricaPunteggio il punteggio viene letto dai parametri della partita, altrimenti resta 0.
     */
    public Caratteristica(tipoCaratteristica tipo, boolean caricaPunteggio, Context context) {
        this.tipo = tipo;
        // Without loading, punteggio stays 0, so the description falls into the zero band.
        if (caricaPunteggio) {
            punteggio = DatiParametri.getValoreCaratteristica(tipo, context);
        }
        titolo = getTitolo(tipo, context);
        indicatore = punteggio + " / " + Parametri.MAX_PUNTI_CARATTERISTICA();
        url_immagine = "evento_caratteristica_" + tipo;
        // The bands are: 0 or less is zero, 1 to 9 is low, 10 to 90 is normal, and 91 or more is
        // high. For example, 55 gives the normal text.
        if (punteggio <= Parametri.MIN_PUNTI_CARATTERISTICA())
            descrizione = context.getString(R.string.caratteristica_stato_zero);
        else if (punteggio < Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO())
            descrizione = context.getString(R.string.caratteristica_stato_bassa);
        else if (punteggio > Parametri.PUNTI_CARATTERISTICA_ALERTPOSITIVO())
            descrizione = context.getString(R.string.caratteristica_stato_alta);
        else
            descrizione = context.getString(R.string.caratteristica_stato_normale);
    }

    public static String getTitolo(tipoCaratteristica tipo, Context context) {
        return Utility.getValoreDaChiaveRisorsaFile("caratteristica_" + tipo + "_titolo", context);
    }

    /**
     * Il tipo a partire dal nome salvato in TB_Dati_Parametri.tipo.
     */
    public static tipoCaratteristica getClasseTipoDaStringaTipo(String tipo) {
        // Enum.valueOf needs the exact constant name. It throws IllegalArgumentException for an
        // unknown name and NullPointerException for null.
        return tipoCaratteristica.valueOf(tipo);
    }

    /**
     * Le caratteristiche del gruppo; tutte = le sedici caratteristiche del regno.
     */
    public static ArrayList<tipoCaratteristica> getCaratteristicaPerRaggruppo(tipoRaggruppoCaratteristica raggruppo) {
        ArrayList<tipoCaratteristica> lista = new ArrayList<>();
        // The list follows the enum declaration order and leaves out dinastia, xp and tutte.
        for (tipoCaratteristica t : tipoCaratteristica.values()) {
            if (t != tipoCaratteristica.dinastia && t != tipoCaratteristica.xp && t != tipoCaratteristica.tutte)
                lista.add(t);
        }
        return lista;
    }
}
