/*
 * Reads castle elements from TB_Dati_Castello_Elementi. Each public lookup builds a query with
 * positional parameters and hands it to the private leggi. leggi passes the query to
 * DataBaseBOT.leggi with a mapper that turns each row into one instance. The lookups differ only
 * in their filter: by id, by tipo ordered by id, or by ospite tipo plus codice for an existence
 * check.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import java.util.ArrayList;

/**
 * Elemento del castello (TB_Dati_Castello_Elementi): missione reward, titolo o ospite.
 * id_soggetto_1 e' lo stato della missione per i reward (0 disponibile, 1 da riscattare, 2 in
 * attesa) e il personaggio che porta il titolo per i titoli.
 */
public class DatiCastelloElementi {

    public int Id;
    public String tipo;
    public int codice;
    public int id_soggetto_1;
    public int durata;
    public String data;

    public DatiCastelloElementi(int id, String tipo, int codice, int id_soggetto_1, int durata, String data) {
        this.Id = id;
        this.tipo = tipo;
        this.codice = codice;
        this.id_soggetto_1 = id_soggetto_1;
        this.durata = durata;
        this.data = data;
    }

    // null se l'elemento non esiste
    public static DatiCastelloElementi getElementoCastelloByID(int id, Context context) {
        ArrayList<DatiCastelloElementi> lista = leggi("SELECT * FROM TB_Dati_Castello_Elementi WHERE id=?", new String[]{String.valueOf(id)}, context);
        return lista.size() > 0 ? lista.get(0) : null;
    }

    public static ArrayList<DatiCastelloElementi> getListaElementi(Context context, tipoElementoCastello tipo) {
        // tipo is matched by its enum constant name, so the tipo column must hold exactly that
        // text. ORDER BY id returns the rows in ascending id order.
        return leggi("SELECT * FROM TB_Dati_Castello_Elementi WHERE tipo=? ORDER BY id", new String[]{String.valueOf(tipo)}, context);
    }

    public static boolean verificaEsistenzaOspite(int codice, Context context) {
        // Any matching ospite row makes the result true, so duplicate rows for the same codice
        // give the same answer as a single one.
        return leggi("SELECT * FROM TB_Dati_Castello_Elementi WHERE tipo=? AND codice=?",
                new String[]{String.valueOf(tipoElementoCastello.ospite), String.valueOf(codice)}, context).size() > 0;
    }

    private static ArrayList<DatiCastelloElementi> leggi(String query, String[] valori, Context context) {
        // Columns are looked up by name, so the column order returned by SELECT * does not matter
        // to the mapper.
        return DataBaseBOT.leggi(context, query, valori, c -> new DatiCastelloElementi(c.getInt(c.getColumnIndex("id")),
                c.getString(c.getColumnIndex("tipo")), c.getInt(c.getColumnIndex("codice")), c.getInt(c.getColumnIndex("id_soggetto_1")),
                c.getInt(c.getColumnIndex("durata")), c.getString(c.getColumnIndex("data"))));
    }
}
