/*
 * Turns one army's unit rows in TB_Dati_Esercito_Unita into five groups of public totals, all
 * filled by the constructor. Each row is first cut down to its healthy soldiers, then scaled by
 * its type's base values from EsercitoUnitaCoefficienti and by its level, and added to its type's
 * group.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

/**
 * Totali di un esercito per tipo di unita (PE pesante, DI distanza, LE leggera, VE veloce,
 * AR artiglieria), letti da TB_Dati_Esercito_Unita e passati a BattagliaFormazione.
 * Si contano i soldati in salute (unita * salute / 100); ogni livello dell'unita oltre il primo
 * aggiunge il 10% ai valori del tipo.
 */
public class EsercitoAnalisi {
    /**
     * Each group sums every row of that type, and unita_* counts healthy soldiers, not enrolled
     * ones.
     */
    public DatiEsercito deEsercito;
    public int unita_PE, attacco_PE, difesa_PE, velocita_PE, gittata_PE;
    public int unita_DI, attacco_DI, difesa_DI, velocita_DI, gittata_DI;
    public int unita_LE, attacco_LE, difesa_LE, velocita_LE, gittata_LE;
    public int unita_VE, attacco_VE, difesa_VE, velocita_VE, gittata_VE;
    public int unita_AR, attacco_AR, difesa_AR, velocita_AR, gittata_AR;

    public EsercitoAnalisi(DatiEsercito esercito, Context context) {
        this.deEsercito = esercito;
        DataBaseBOT.leggi(context, "SELECT tipo, livello, unita, salute FROM TB_Dati_Esercito_Unita WHERE esercito=?",
                new String[]{String.valueOf(esercito.Id)}, cursor -> {
                    tipoUnitaMilitare tipo = tipoUnitaMilitare.valueOf(cursor.getString(cursor.getColumnIndex("tipo")));
                    int livello = cursor.getInt(cursor.getColumnIndex("livello"));
                    // Integer division drops the fraction, so 50 units at salute 75 count as 37.
                    int unita = cursor.getInt(cursor.getColumnIndex("unita")) * cursor.getInt(cursor.getColumnIndex("salute")) / 100;
                    aggiungiUnita(new EsercitoUnitaCoefficienti(tipo), livello, unita);
                    return tipo;
                });
    }

    private void aggiungiUnita(EsercitoUnitaCoefficienti euc, int livello, int unita) {
        // The factor (9 + livello) / 10 is applied after multiplying so the 10% steps survive
        // integer division: 37 heavy units (attacco 6) at level 3 give 37 * 6 * 12 / 10 = 266.
        int a = unita * euc.attacco * (9 + livello) / 10;
        int d = unita * euc.difesa * (9 + livello) / 10;
        int v = unita * euc.velocita * (9 + livello) / 10;
        int g = unita * euc.gittata * (9 + livello) / 10;
        switch (euc.tipo) {
            case unita_pesante: unita_PE += unita; attacco_PE += a; difesa_PE += d; velocita_PE += v; gittata_PE += g; break;
            case unita_distanza: unita_DI += unita; attacco_DI += a; difesa_DI += d; velocita_DI += v; gittata_DI += g; break;
            case unita_leggera: unita_LE += unita; attacco_LE += a; difesa_LE += d; velocita_LE += v; gittata_LE += g; break;
            case unita_veloce: unita_VE += unita; attacco_VE += a; difesa_VE += d; velocita_VE += v; gittata_VE += g; break;
            // Artillery lands here, and so does any type not matched above.
            default: unita_AR += unita; attacco_AR += a; difesa_AR += d; velocita_AR += v; gittata_AR += g; break;
        }
    }
}
