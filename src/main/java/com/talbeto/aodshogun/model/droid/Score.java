package com.talbeto.aodshogun.model.droid;

import android.content.Context;

/**
 * Punteggio della hall of fame: la somma dei punti (rarita * 10) degli achievement completati.
 */
public class Score {
    public int puntiFinale;

    public Score(Context context) {
        puntiFinale = 0;
        for (DatiAchievements da : DatiAchievements.getListaAchievements(context)) {
            Achievement a = new Achievement(da.codice, context);
            // l'anno 1900 indica un achievement non ancora raggiunto
            if (a.dataCompletamento.getYear() != 1900)
                puntiFinale += a.punteggio;
        }
    }
}
