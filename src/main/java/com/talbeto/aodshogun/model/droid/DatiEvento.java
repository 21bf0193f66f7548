/*
 * Looks up the definition of one event class in TB_Dati_Evento and returns it as a DatiEvento. The
 * stored titolo and descrizione keys are turned into text with
 * Utility.getValoreDaChiaveRisorsaFile while the row is read.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import java.util.ArrayList;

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
        // The class is matched by its enum name. Every other column is copied as stored, so
        // url_immagine stays a plain image name.
        ArrayList<DatiEvento> lista = DataBaseBOT.leggi(context, "SELECT * FROM TB_Dati_Evento WHERE id_classe=?", new String[]{String.valueOf(classe)},
                c -> new DatiEvento(c.getInt(c.getColumnIndex("id")), c.getString(c.getColumnIndex("id_classe")),
                        c.getInt(c.getColumnIndex("timeline")),
                        Utility.getValoreDaChiaveRisorsaFile(c.getString(c.getColumnIndex("titolo")), context),
                        Utility.getValoreDaChiaveRisorsaFile(c.getString(c.getColumnIndex("descrizione")), context),
                        c.getInt(c.getColumnIndex("priorita")), c.getString(c.getColumnIndex("url_immagine"))));
        // If several rows carry the same id_classe, only the first one read is returned.
        return lista.isEmpty() ? null : lista.get(0);
    }
}
