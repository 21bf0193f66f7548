package com.talbeto.aodshogun.model.droid;

import android.content.Context;

/**
 * Nome della stagione di un trimestre (1 primavera .. 4 inverno).
 */
public class Stagione {

    public static String getNomeStagione(int trimestre, Context context) {
        return Utility.getValoreDaChiaveRisorsaFile("stagione_" + trimestre, context);
    }
}
