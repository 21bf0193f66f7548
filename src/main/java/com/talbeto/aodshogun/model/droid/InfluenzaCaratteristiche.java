package com.talbeto.aodshogun.model.droid;

import android.content.Context;

/**
 * Influenza su una caratteristica. modificatore e' lo spostamento che un effetto a turni (tratti,
 * catastrofi, atti, aiuti) tiene finche' dura; valore sono i punti dati o tolti subito da una scelta.
 */
public class InfluenzaCaratteristiche {

    public int modificatore;
    public int valore;
    public tipoCaratteristica tipoCar;

    public InfluenzaCaratteristiche(int modificatore, int valore, tipoCaratteristica tipoCar) {
        this.modificatore = modificatore;
        this.valore = valore;
        this.tipoCar = tipoCar;
    }

    /**
     * Testo su una riga, ad esempio "Gold +5" o "Rice -3".
     */
    public static String getRappresentazioneGraficaTestuale(InfluenzaCaratteristiche ic, Context context) {
        int punti = (ic.valore != 0) ? ic.valore : ic.modificatore;
        return Caratteristica.getTitolo(ic.tipoCar, context) + " " + (punti > 0 ? "+" : "") + punti;
    }
}
