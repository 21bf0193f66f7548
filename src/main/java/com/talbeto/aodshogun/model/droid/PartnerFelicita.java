package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.R;

/**
 * Felicita' di un partner del sovrano, dalla sua lealta' (0..100): felice da 70, serena da 40,
 * infelice sotto.
 */
public class PartnerFelicita {

    public String etichetta;

    public PartnerFelicita(int lealta, Context context) {
        if (lealta >= 70) {
            etichetta = context.getString(R.string.wof_algen_relazioni_felice);
        } else if (lealta >= 40) {
            etichetta = context.getString(R.string.wof_algen_relazioni_serena);
        } else {
            etichetta = context.getString(R.string.wof_algen_relazioni_infelice);
        }
    }
}
