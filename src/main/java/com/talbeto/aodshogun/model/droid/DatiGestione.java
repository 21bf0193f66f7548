/*
 * Applies management and battle changes as SQL UPDATEs. Each UPDATE goes through DatiTurno.esegui,
 * with its ? placeholders bound in argument order. Cities, the building rows of the production
 * queue, armies and their unit rows are changed in place. contaSoldati is the only read, and it
 * runs its own aggregate query.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;
import android.database.Cursor;

import com.talbeto.aodshogun.MainActivity;

/**
 * Scritture delle azioni gestionali e della battaglia che DataBaseBOT non offre: edifici (righe
 * di costruzione della coda: parametro_1 livello, parametro_3 integrita'), difese delle citta',
 * eserciti e loro unita'.
 */
public class DatiGestione {

    public static void aggiornaEdificio(int idCoda, int livello, int integrita, Context context) {
        // idCoda is the id of the queue row, not a building type. livello and integrita overwrite
        // the old values rather than adding to them.
        DatiTurno.esegui(context, "UPDATE TB_Dati_Coda_Produzione SET parametro_1=?, parametro_3=? WHERE id=?", livello, integrita, idCoda);
    }

    // la battaglia in citta' toglie alle difese e agli edifici la stessa percentuale
    public static void danneggiaCitta(int idCitta, int perc, Context context) {
        // Integrity is scaled by a percentage rather than reduced by points. With difese_integrita
        // 80 and perc 30, the new value is 80*(100-30)/100 = 56.
        DatiTurno.esegui(context, "UPDATE TB_Dati_Citta SET difese_integrita=difese_integrita*(100-?)/100 WHERE id=?", perc, idCitta);
        // Only this city's building-construction rows are touched, so its other queue rows keep
        // their parametro_3.
        DatiTurno.esegui(context, "UPDATE TB_Dati_Coda_Produzione SET parametro_3=parametro_3*(100-?)/100 WHERE tipo_coda=? AND tipo_entita=? AND id_padre=?",
                perc, String.valueOf(tipoCodaProduzione.citta_costruisci_edificio), String.valueOf(tipoEntitaCoda.citta), idCitta);
    }

    public static void aggiornaDifeseCitta(int idCitta, int integrita, int livello, Context context) {
        DatiTurno.esegui(context, "UPDATE TB_Dati_Citta SET difese_integrita=?, difese_livello=? WHERE id=?", integrita, livello, idCitta);
    }

    public static void aggiornaMoraleEsercito(int idEsercito, int morale, Context context) {
        DatiTurno.esegui(context, "UPDATE TB_Dati_Esercito SET morale=? WHERE id=?", morale, idEsercito);
    }

    public static void aggiornaLivelloEsercito(int idEsercito, int livello, Context context) {
        DatiTurno.esegui(context, "UPDATE TB_Dati_Esercito SET livello=? WHERE id=?", livello, idEsercito);
    }

    public static void spostaEsercito(int idEsercito, int regione, int citta, Context context) {
        DatiTurno.esegui(context, "UPDATE TB_Dati_Esercito SET regione=?, citta=? WHERE id=?", regione, citta, idEsercito);
    }

    public static void registraBattaglia(int idEsercito, boolean vittoria, Context context) {
        // The battle count always grows by one, and the win count grows by one only on victory. 5
        // battles and 3 wins become 6 and 4 after a win, or 6 and 3 after a defeat.
        DatiTurno.esegui(context, "UPDATE TB_Dati_Esercito SET num_battaglie=num_battaglie+1, num_vittorie=num_vittorie+? WHERE id=?", vittoria ? 1 : 0, idEsercito);
    }

    public static void livelloUnita(int idEsercito, tipoUnitaMilitare tipo, Context context) {
        DatiTurno.esegui(context, "UPDATE TB_Dati_Esercito_Unita SET livello=livello+1 WHERE esercito=? AND tipo=?", idEsercito, String.valueOf(tipo));
    }

    public static void arruolaUnita(int idEsercito, tipoUnitaMilitare tipo, int unita, Context context) {
        // Both updates are needed so that the army's dimensione grows together with its units.
        // Adding 20 soldiers of one type also adds 20 to dimensione.
        DatiTurno.esegui(context, "UPDATE TB_Dati_Esercito_Unita SET unita=unita+? WHERE esercito=? AND tipo=?", unita, idEsercito, String.valueOf(tipo));
        DatiTurno.esegui(context, "UPDATE TB_Dati_Esercito SET dimensione=dimensione+? WHERE id=?", unita, idEsercito);
    }

    public static void reintegraUnita(int idEsercito, Context context) {
        DatiTurno.esegui(context, "UPDATE TB_Dati_Esercito_Unita SET salute=100 WHERE esercito=?", idEsercito);
    }

    public static void ferisciUnita(int idEsercito, int punti, Context context) {
        // Health is clamped at 0: a unit at 30 hit for 50 ends at 0, not -20.
        DatiTurno.esegui(context, "UPDATE TB_Dati_Esercito_Unita SET salute=MAX(0, salute-?) WHERE esercito=?", punti, idEsercito);
    }

    // soldati in salute rimasti (unita * salute / 100), come li conta EsercitoAnalisi
    public static int contaSoldati(int idEsercito, Context context) {
        MainActivity m = MainActivity.getInstance();
        // Uses MainActivity's shared database when there is one. Otherwise it opens its own, which
        // the finally block closes, so the shared connection is never closed here.
        DataBaseBOT db = (m != null) ? m.getDb() : new DataBaseBOT(context);
        int num = 0;
        try {
            // Each row adds unita*salute/100, so 40 soldiers at health 50 count as 20.
            Cursor c = db.getReadableDb().rawQuery("SELECT SUM(unita*salute/100) FROM TB_Dati_Esercito_Unita WHERE esercito=?",
                    new String[]{String.valueOf(idEsercito)});
            // num stays 0 when the cursor has no first row.
            if (c.moveToFirst()) num = c.getInt(0);
            c.close();
        } finally {
            if (m == null) db.closeDB();
        }
        return num;
    }
}
