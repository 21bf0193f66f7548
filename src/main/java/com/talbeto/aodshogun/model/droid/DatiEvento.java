package com.talbeto.aodshogun.model.droid;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.talbeto.aodshogun.MainActivity;

/**
 * Definizione di un evento (TB_Dati_Evento), una per classe. Titolo e descrizione sono salvati
 * come chiavi di risorsa e restituiti gia' tradotti.
 */
public class DatiEvento {

    public int Id;
    public String id_classe;
    public int timeline;
    public String titolo;
    public String descrizione;
    public int priorita;
    public String url_immagine;

    public DatiEvento(int id, String id_classe, int timeline, String titolo, String descrizione, int priorita, String url_immagine) {
        this.Id = id;
        this.id_classe = id_classe;
        this.timeline = timeline;
        this.titolo = titolo;
        this.descrizione = descrizione;
        this.priorita = priorita;
        this.url_immagine = url_immagine;
    }

    // null se la classe non ha una definizione
    public static DatiEvento getDatiEvento(tipoClasse classe, Context context) {
        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT db = (mainActivity != null) ? mainActivity.getDb() : new DataBaseBOT(context);
        DatiEvento evento = null;
        try {
            Cursor c = db.getReadableDb().rawQuery("SELECT * FROM TB_Dati_Evento WHERE id_classe=?", new String[]{String.valueOf(classe)});
            if (c.moveToFirst()) {
                evento = new DatiEvento(c.getInt(c.getColumnIndex("id")), c.getString(c.getColumnIndex("id_classe")),
                        c.getInt(c.getColumnIndex("timeline")),
                        Utility.getValoreDaChiaveRisorsaFile(c.getString(c.getColumnIndex("titolo")), context),
                        Utility.getValoreDaChiaveRisorsaFile(c.getString(c.getColumnIndex("descrizione")), context),
                        c.getInt(c.getColumnIndex("priorita")), c.getString(c.getColumnIndex("url_immagine")));
            }
            c.close();
        } catch (Exception e) {
            if (e.getMessage() != null) Log.e("SSS. Error", e.getMessage());
        } finally {
            if (mainActivity == null) db.closeDB();
        }
        return evento;
    }
}
