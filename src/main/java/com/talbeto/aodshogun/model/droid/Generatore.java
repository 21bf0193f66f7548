package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.R;
import com.talbeto.aodshogun.appSettings;

/**
 * Valori casuali degli effetti e testi generati.
 */
public class Generatore {

    /**
     * Punti di un beneficio (livello positivo) o di un costo (livello negativo): il livello n vale
     * da 3n-2 a 3n punti, con il segno del livello; il livello 0 non ha effetto.
     */
    public static int getValore(int livello) {
        if (livello == 0) return 0;
        int n = Math.abs(livello);
        int punti = Utility.getNumero(3 * n - 2, 3 * n + 1);
        return livello > 0 ? punti : -punti;
    }

    /**
     * Modificatore di un tratto o di un effetto a turni: pari al livello, segno compreso.
     */
    public static int getModificatoreTratto(int livello) {
        return livello;
    }

    /**
     * Modificatore casuale da livello-3 a livello: da 4 in su e' sempre positivo, i livelli
     * negativi danno penalita'.
     */
    public static int getModificatoreCaratteristica(int livello) {
        return Utility.getNumero(livello - 3, livello + 1);
    }

    /**
     * Appellativo con cui i personaggi si rivolgono al sovrano, secondo il ritratto salvato.
     */
    public static String generaTitolo(Context context) {
        String img = appSettings.getset_stringa(context, "ImgSovrano", "par_male_01_re", false, "");
        if (img.contains("female")) return context.getString(R.string.gen_titolo_sovrana);
        return context.getString(R.string.gen_titolo_sovrano);
    }

    /**
     * Nome casuale: un regno prende il nome di un casato.
     */
    public static String generaNome(tipoNome tipo, Context context) {
        return Personaggio.getCognome().trim();
    }
}
