package com.talbeto.aodshogun.model.droid;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.talbeto.aodshogun.MainActivity;

/**
 * Effetto a tempo su un soggetto (TB_Dati_Effetto). durata sono i trimestri che restano: un
 * effetto e' attivo finche' e' maggiore di 0.
 */
public class DatiEffetto {

    public int Id;
    public String id_soggetto;
    public tipoEffetto tipo;
    public String titolo;
    public String descrizione;
    public int durata;
    public String url_immagine;
    public String descrizioneEffetti;

    public DatiEffetto(String id_soggetto, tipoEffetto tipo, String titolo, String descrizione, int durata, String url_immagine, String descrizioneEffetti) {
        this.id_soggetto = id_soggetto;
        this.tipo = tipo;
        this.titolo = titolo;
        this.descrizione = descrizione;
        this.durata = durata;
        this.url_immagine = url_immagine;
        this.descrizioneEffetti = descrizioneEffetti;
    }

    // l'ultimo effetto attivo del soggetto, null se non ce n'e'
    public static DatiEffetto getDatiEffetto_PerTipoSoggetto(String soggetto, Context context) {
        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT db = (mainActivity != null) ? mainActivity.getDb() : new DataBaseBOT(context);
        DatiEffetto effetto = null;
        try {
            Cursor c = db.getReadableDb().rawQuery("SELECT * FROM TB_Dati_Effetto WHERE id_soggetto=? AND durata>0 ORDER BY id DESC",
                    new String[]{soggetto});
            if (c.moveToFirst()) {
                effetto = new DatiEffetto(c.getString(c.getColumnIndex("id_soggetto")), tipoEffetto.valueOf(c.getString(c.getColumnIndex("tipo"))),
                        c.getString(c.getColumnIndex("titolo")), c.getString(c.getColumnIndex("descrizione")),
                        c.getInt(c.getColumnIndex("durata")), c.getString(c.getColumnIndex("url_immagine")),
                        c.getString(c.getColumnIndex("descrizione_effetti")));
                effetto.Id = c.getInt(c.getColumnIndex("id"));
            }
            c.close();
        } catch (Exception e) {
            if (e.getMessage() != null) Log.e("SSS. Error", e.getMessage());
        } finally {
            if (mainActivity == null) db.closeDB();
        }
        return effetto;
    }
}
