package com.talbeto.aodshogun.model.droid;

import android.content.Context;

/**
 * Andamento della battaglia per G1, da 0 a 5: 0 rotta (G1 senza soldati), poi per supremazia
 * 1 fino a 20, 2 fino a 40, 3 equilibrio, 4 da 60, 5 da 80 o G2 senza soldati.
 * indicatore e' l'etichetta dell'andamento.
 */
public class BattagliaAndamento {
    public int andamento;
    public String indicatore;

    public BattagliaAndamento(int punteggioSupremazia, int rimastiG1, int rimastiG2, Context context) {
        if (rimastiG1 <= 0)
            andamento = 0;
        else if (rimastiG2 <= 0 || punteggioSupremazia >= 80)
            andamento = 5;
        else if (punteggioSupremazia <= 20)
            andamento = 1;
        else if (punteggioSupremazia <= 40)
            andamento = 2;
        else if (punteggioSupremazia < 60)
            andamento = 3;
        else
            andamento = 4;

        indicatore = Utility.getValoreDaChiaveRisorsaFile("loc_ui_mng_loc_esercito_unita_" + String.valueOf(andamento) + "_titolo", context);
    }
}
