package com.talbeto.aodshogun.model.droid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.aodshogun.MainActivity;
import com.talbeto.aodshogun.Parametri;

import java.util.ArrayList;

/**
 * Letture piu' frequenti (parametri, ultimo evento di una classe, sovrano e leader), senza cache:
 * ogni chiamata legge il valore attuale dal database.
 */
public class SingletonDati {

    private static SingletonDati instance;

    public static synchronized SingletonDati getInstance() {
        if (instance == null) instance = new SingletonDati();
        return instance;
    }

    // valore del parametro; -1 se la riga non esiste
    public int getValoreParametro(String tipo, Context context) {
        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT db = (mainActivity != null) ? mainActivity.getDb() : new DataBaseBOT(context);
        int valore = -1;
        try {
            Cursor c = db.getReadableDb().rawQuery("SELECT valore FROM TB_Dati_Parametri WHERE tipo=?", new String[]{tipo});
            if (c.moveToFirst()) valore = c.getInt(c.getColumnIndex("valore"));
            c.close();
        } catch (Exception e) {
            if (e.getMessage() != null) Log.e("SSS. Error", e.getMessage());
        } finally {
            if (mainActivity == null) db.closeDB();
        }
        return valore;
    }

    // trimestri trascorsi dall'ultimo evento con id_classe=codice; 999 se non e' mai successo
    public int getValoreEventoPartita(String codice, int anno, int trimestre, Context context) {
        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT db = (mainActivity != null) ? mainActivity.getDb() : new DataBaseBOT(context);
        int trimestriTrascorsi = 999;
        try {
            Cursor c = db.getReadableDb().rawQuery("SELECT anno, trimestre FROM TB_Dati_Evento_Partita WHERE id_classe=? ORDER BY anno DESC, trimestre DESC",
                    new String[]{codice});
            if (c.moveToFirst())
                trimestriTrascorsi = (anno - c.getInt(c.getColumnIndex("anno"))) * 4 + (trimestre - c.getInt(c.getColumnIndex("trimestre")));
            c.close();
        } catch (Exception e) {
            if (e.getMessage() != null) Log.e("SSS. Error", e.getMessage());
        } finally {
            if (mainActivity == null) db.closeDB();
        }
        return trimestriTrascorsi;
    }

    public ArrayList<DatiPersonaggio> getDatiPersonaggioSovranoVivo(Context context) {
        return leggiPersonaggi("SELECT * FROM TB_Dati_Personaggio WHERE tipo=0 AND vivo=1", new String[]{}, context);
    }

    // amanti secondari vivi legati al sovrano come partner nella loro riga di parentela
    public ArrayList<DatiPersonaggio> getAmantiSecondariSovrano(int idSovrano, Context context) {
        return leggiPersonaggi("SELECT per.* FROM TB_Dati_Personaggio per INNER JOIN TB_Dati_Parente par ON par.id_personaggio=per.id" +
                        " WHERE per.tipo=? AND per.vivo=1 AND par.partner=?",
                new String[]{String.valueOf(Parametri.TIPO_PERS_AMANTE_SECONDARIO()), String.valueOf(idSovrano)}, context);
    }

    public ArrayList<DatiPersonaggio> getLeadersFazioni(Context context) {
        return leggiPersonaggi("SELECT * FROM TB_Dati_Personaggio WHERE tipo=? AND vivo=1",
                new String[]{String.valueOf(Parametri.TIPO_PERS_FAZIONE())}, context);
    }

    public ArrayList<DatiPersonaggio> getDatiPersonaggio(int id, Context context) {
        return leggiPersonaggi("SELECT * FROM TB_Dati_Personaggio WHERE id=?", new String[]{String.valueOf(id)}, context);
    }

    // per i leader indice_tratti_sovrano e' l'id della fazione
    public ArrayList<DatiPersonaggio> getLeaderFazione(int idFazione, Context context) {
        return leggiPersonaggi("SELECT * FROM TB_Dati_Personaggio WHERE tipo=? AND vivo=1 AND indice_tratti_sovrano=?",
                new String[]{String.valueOf(Parametri.TIPO_PERS_FAZIONE()), String.valueOf(idFazione)}, context);
    }

    private ArrayList<DatiPersonaggio> leggiPersonaggi(String query, String[] valori, Context context) {
        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT db = (mainActivity != null) ? mainActivity.getDb() : new DataBaseBOT(context);
        ArrayList<DatiPersonaggio> lista = new ArrayList<>();
        try {
            Cursor c = db.getReadableDb().rawQuery(query, valori);
            if (c.moveToFirst()) {
                do {
                    lista.add(new DatiPersonaggio(c.getInt(c.getColumnIndex("id")), c.getInt(c.getColumnIndex("eta")),
                            c.getString(c.getColumnIndex("nome")), c.getString(c.getColumnIndex("cognome")),
                            c.getString(c.getColumnIndex("nome_completo")), c.getString(c.getColumnIndex("soprannome")),
                            c.getInt(c.getColumnIndex("tipo")), c.getInt(c.getColumnIndex("eta_iniziale")),
                            c.getInt(c.getColumnIndex("eta_max")), c.getInt(c.getColumnIndex("sesso")),
                            c.getInt(c.getColumnIndex("num_immagine")), c.getInt(c.getColumnIndex("vivo")),
                            c.getInt(c.getColumnIndex("indice_tratti_sovrano")), c.getString(c.getColumnIndex("titolo"))));
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            if (e.getMessage() != null) Log.e("SSS. Error", e.getMessage());
        } finally {
            if (mainActivity == null) db.closeDB();
        }
        return lista;
    }
}
