/*
 * Reads game parameters, the latest event of a class, and character rows (living sovereign, the
 * sovereign's secondary lovers, faction leaders, any character by id) from the database. Each
 * method runs a parameterised query through DataBaseBOT.leggi and passes a lambda that turns each
 * cursor row into one result element. The character queries all go through leggiPersonaggi, which
 * builds a DatiPersonaggio from the full column set. The only state is the lazily created shared
 * instance.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.Parametri;

import java.util.ArrayList;

/**
 * Letture piu' frequenti (parametri, ultimo evento di una classe, sovrano e leader), senza cache:
 * ogni chiamata legge il valore attuale dal database.
 */
public class SingletonDati {

    private static SingletonDati instance;

    /**
     * Synchronized so that two threads calling this for the first time cannot each create their
     * own instance.
     */
    public static synchronized SingletonDati getInstance() {
        if (instance == null) instance = new SingletonDati();
        return instance;
    }

    // valore del parametro; -1 se la riga non esiste
    public int getValoreParametro(String tipo, Context context) {
        // leggi yields one element per returned row, here the valore column of each row.
        ArrayList<Integer> valori = DataBaseBOT.leggi(context, "SELECT valore FROM TB_Dati_Parametri WHERE tipo=?", new String[]{tipo},
                c -> c.getInt(c.getColumnIndex("valore")));
        // When several rows share the same tipo, the first row returned is used.
        return valori.isEmpty() ? -1 : valori.get(0);
    }

    // trimestri trascorsi dall'ultimo evento con id_classe=codice; 999 se non e' mai successo
    public int getValoreEventoPartita(String codice, int anno, int trimestre, Context context) {
        // Latest event first, so LIMIT 1 keeps only the most recent one. Example: current year
        // 1605 quarter 2 and latest event 1603 quarter 4 gives (1605-1603)*4 + (2-4) = 6 quarters.
        ArrayList<Integer> trimestri = DataBaseBOT.leggi(context,
                "SELECT anno, trimestre FROM TB_Dati_Evento_Partita WHERE id_classe=? ORDER BY anno DESC, trimestre DESC LIMIT 1", new String[]{codice},
                c -> (anno - c.getInt(c.getColumnIndex("anno"))) * 4 + (trimestre - c.getInt(c.getColumnIndex("trimestre"))));
        // 999 stands for never, which is larger than any small quarter count a caller compares
        // against.
        return trimestri.isEmpty() ? 999 : trimestri.get(0);
    }

    public ArrayList<DatiPersonaggio> getDatiPersonaggioSovranoVivo(Context context) {
        // Returns a list, which is empty when no living sovereign row exists and can hold more
        // than one row if several match.
        return leggiPersonaggi("SELECT * FROM TB_Dati_Personaggio WHERE tipo=0 AND vivo=1", new String[]{}, context);
    }

    // amanti secondari vivi legati al sovrano come partner nella loro riga di parentela
    public ArrayList<DatiPersonaggio> getAmantiSecondariSovrano(int idSovrano, Context context) {
        // The inner join keeps only characters that have a TB_Dati_Parente row. Numeric arguments
        // are bound as strings because the bind array is String[].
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

    /**
     * The query must return every column read below (SELECT * or per.*). Otherwise getColumnIndex
     * gives -1 and the cursor getter fails.
     */
    private ArrayList<DatiPersonaggio> leggiPersonaggi(String query, String[] valori, Context context) {
        return DataBaseBOT.leggi(context, query, valori, c -> new DatiPersonaggio(c.getInt(c.getColumnIndex("id")), c.getInt(c.getColumnIndex("eta")),
                c.getString(c.getColumnIndex("nome")), c.getString(c.getColumnIndex("cognome")),
                c.getString(c.getColumnIndex("nome_completo")), c.getString(c.getColumnIndex("soprannome")),
                c.getInt(c.getColumnIndex("tipo")), c.getInt(c.getColumnIndex("eta_iniziale")),
                c.getInt(c.getColumnIndex("eta_max")), c.getInt(c.getColumnIndex("sesso")),
                c.getInt(c.getColumnIndex("num_immagine")), c.getInt(c.getColumnIndex("vivo")),
                c.getInt(c.getColumnIndex("indice_tratti_sovrano")), c.getString(c.getColumnIndex("titolo"))));
    }
}
