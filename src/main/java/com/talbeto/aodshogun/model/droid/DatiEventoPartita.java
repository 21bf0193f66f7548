/*
 * Turns rows of the SQLite table TB_Dati_Evento_Partita into objects and offers static queries
 * over them. Every query method works the same way: it takes the DataBaseBOT held by
 * MainActivity's instance when one exists, or opens its own from the Context and closes it in
 * finally. It then builds a SELECT *, logs it, walks the cursor reading columns by name, and
 * builds each object through the constructor that takes the row id. Depending on the method, the
 * caller gets the whole list, its first element, or a number worked out from the first element.
 * Exceptions are caught and logged, so a failing query yields an empty or partial list, null, or
 * the method's fallback value instead of throwing.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.aodshogun.MainActivity;

import java.util.ArrayList;

/**
 * One row of the match event table, held in public mutable fields that the query methods fill and
 * callers read directly, with no copying or validation.
 */
public class DatiEventoPartita {

    /**
     * Row key, set only by the second constructor; objects built with the first constructor keep
     * the int default 0.
     */
    public int Id;
    /**
     * Key shared by repeated occurrences of the same event; calcolaTrimestriUltimoAccadimento
     * matches rows on this value.
     */
    public int id_evento;
    /**
     * Matched by exact names in getMotivoMorteSovrano and contaAnniDaUltimaCatastrofe, and by the
     * prefix 'ev_caratteris' in getEventiCaratteristicaCritica.
     */
    public String id_classe;
    /**
     * getEventiStorici keeps only rows where this equals 1.
     */
    public int timeline;
    public String titolo;
    public String descrizione;
    /**
     * Year of the event, used in the quarter arithmetic below and passed to Anno to derive
     * periodo.
     */
    public int anno;
    /**
     * Quarter within anno; the wrap logic in getEventiChiusiTurnoPrecedente treats 1 as the first
     * and 4 as the last.
     */
    public int trimestre;
    /**
     * Not a constructor argument: both constructors fill it from Anno's descAnno for the given
     * anno.
     */
    public String periodo;
    /**
     * The queries filter on 0 (getEventiApertiStagione, getEventiCaratteristicaCritica) and on 1
     * (getEventiChiusiTurnoPrecedente, getEventiStorici).
     */
    public int stato;
    /**
     * Sort key for the two per-quarter queries, highest first.
     */
    public int priorita;
    /**
     * getEventiChiusiAnomalia selects rows where this equals '_BUG_'.
     */
    public String rif_parametro;
    public String url_immagine;
    /**
     * Numeric value compared against the upper bound in getEventiCaratteristicaCritica.
     */
    public int valore_parametro;
    public String stagione;



    /**
     * Builds an object with no row id, so Id stays 0. Watch the argument order: stagione comes
     * before valore_parametro, unlike the field order, and both are easy to swap at a call site
     * since only one is a String. A new Anno is built from anno and the Context on every
     * construction, and only its descAnno is kept, as periodo.
     */
    public DatiEventoPartita(int id_evento, String id_classe, int timeline,
                             String titolo, String descrizione, int anno, int trimestre,
                             int stato, int priorita, String rif_parametro, String url_immagine,
                             String stagione, int valore_parametro, Context paramContext) {
        this.id_evento = id_evento;
        this.id_classe = id_classe;
        this.timeline = timeline;
        this.titolo = titolo;
        this.descrizione = descrizione;
        this.anno = anno;
        this.trimestre = trimestre;
        this.stato = stato;
        this.priorita = priorita;
        this.rif_parametro = rif_parametro;
        this.url_immagine = url_immagine;
        this.stagione = stagione;

        // Anno is created before valore_parametro is set; if Anno throws, construction fails and
        // no object is returned.
        Anno objAnno = new Anno(anno, paramContext);
        this.periodo = objAnno.descAnno;

        this.valore_parametro = valore_parametro;
    }

    /**
     * Same as the constructor above but also stores the row id. Every query method in this class
     * builds its objects through this overload, passing the id column first.
     */
    public DatiEventoPartita(int id, int id_evento, String id_classe, int timeline,
                             String titolo, String descrizione, int anno, int trimestre,
                             int stato, int priorita, String rif_parametro, String url_immagine,
                             String stagione, int valore_parametro, Context paramContext) {
        this.Id = id;
        this.id_evento = id_evento;
        this.id_classe = id_classe;
        this.timeline = timeline;
        this.titolo = titolo;
        this.descrizione = descrizione;
        this.anno = anno;
        this.trimestre = trimestre;
        this.stato = stato;
        this.priorita = priorita;
        this.rif_parametro = rif_parametro;
        this.url_immagine = url_immagine;
        this.stagione = stagione;

        Anno objAnno = new Anno(anno, paramContext);
        this.periodo = objAnno.descAnno;

        this.valore_parametro = valore_parametro;
    }


    /**
     * Returns every row whose rif_parametro is '_BUG_', in whatever order SQLite yields, since the
     * query has no ORDER BY. The result is empty when nothing matches or the query fails.
     */
    public static ArrayList<DatiEventoPartita> getEventiChiusiAnomalia(Context paramContext) {

        // When MainActivity has an instance, its DataBaseBOT is reused. Otherwise a private one is
        // opened from paramContext, and the finally block closes it because nothing else refers to
        // it.
        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT sharedDb;
        if (mainActivity != null) {
            sharedDb = mainActivity.getDb();
        } else {
            sharedDb = new DataBaseBOT(paramContext);
        }
        SQLiteDatabase db = sharedDb.getReadableDb();

        ArrayList<DatiEventoPartita> listaDati = new ArrayList<>();
        try {

            String query;

            query = " SELECT *  FROM TB_Dati_Evento_Partita WHERE rif_parametro='_BUG_'";

            // Each query is written to the log under the DATABASEBOT_LOG tag at error level before
            // it runs.
            Log.e("DATABASEBOT_LOG", query);

            Cursor c = db.rawQuery(query, null);
            // moveToFirst returns false on an empty cursor, so the do-while body runs only when at
            // least one row exists.
            if (c.moveToFirst()) {
                do {
                    // If an exception is thrown partway through the loop, the rows already added
                    // stay in listaDati and are still returned after the catch.
                    int id = c.getInt(c.getColumnIndex("id"));
                    int id_evento = c.getInt(c.getColumnIndex("id_evento"));
                    String id_classe = c.getString(c.getColumnIndex("id_classe"));
                    int timeline = c.getInt(c.getColumnIndex("timeline"));
                    String titolo = c.getString(c.getColumnIndex("titolo"));
                    String descrizione = c.getString(c.getColumnIndex("descrizione"));
                    int anno = c.getInt(c.getColumnIndex("anno"));
                    int trimestre = c.getInt(c.getColumnIndex("trimestre"));
                    int stato = c.getInt(c.getColumnIndex("stato"));
                    int priorita = c.getInt(c.getColumnIndex("priorita"));
                    String rif_parametro = c.getString(c.getColumnIndex("rif_parametro"));
                    String url_immagine = c.getString(c.getColumnIndex("url_immagine"));
                    String stagione = c.getString(c.getColumnIndex("stagione"));
                    c.getString(c.getColumnIndex("periodo"));
                    int valore_parametro = c.getInt(c.getColumnIndex("valore_parametro"));

                    // The id read from the row goes first, selecting the constructor that sets Id.
                    DatiEventoPartita datiEventoPartita = new DatiEventoPartita(id, id_evento, id_classe, timeline, titolo, descrizione,
                            anno, trimestre, stato, priorita, rif_parametro, url_immagine, stagione, valore_parametro, paramContext);
                    listaDati.add(datiEventoPartita);
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception ex) {

            // Only non-null messages are logged, so an exception without a message leaves no trace
            // in the log.
            String messaggio = ex.getMessage();
            if (messaggio != null) {
                Log.e("SSS. Error", messaggio);
            }

        } finally {
            // Only the private DataBaseBOT opened above is closed; the shared one from
            // MainActivity is left open for its other users.
            if (mainActivity == null) {
                sharedDb.closeDB();
            }
        }
        return listaDati;

    }

    /**
     * Looks up rows by the id column and returns the first one read, or null when none matched or
     * the query failed. Although the loop collects every matching row, only element 0 is returned.
     */
    public static DatiEventoPartita getEventoPartita(Context paramContext, int id) {

        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT sharedDb;
        if (mainActivity != null) {
            sharedDb = mainActivity.getDb();
        } else {
            sharedDb = new DataBaseBOT(paramContext);
        }
        SQLiteDatabase db = sharedDb.getReadableDb();

        ArrayList<DatiEventoPartita> listaDati = new ArrayList<>();
        try {

            String query;

            // The int id is concatenated into the SQL text, so any int value yields a valid
            // statement; an id with no row simply gives an empty cursor.
            query = " SELECT *  FROM TB_Dati_Evento_Partita WHERE id=" + String.valueOf(id);

            Log.e("DATABASEBOT_LOG", query);

            Cursor c = db.rawQuery(query, null);
            if (c.moveToFirst()) {
                do {
                    int id_db = c.getInt(c.getColumnIndex("id"));
                    int id_evento = c.getInt(c.getColumnIndex("id_evento"));
                    String id_classe = c.getString(c.getColumnIndex("id_classe"));
                    int timeline = c.getInt(c.getColumnIndex("timeline"));
                    String titolo = c.getString(c.getColumnIndex("titolo"));
                    String descrizione = c.getString(c.getColumnIndex("descrizione"));
                    int anno = c.getInt(c.getColumnIndex("anno"));
                    int trimestre = c.getInt(c.getColumnIndex("trimestre"));
                    int stato = c.getInt(c.getColumnIndex("stato"));
                    int priorita = c.getInt(c.getColumnIndex("priorita"));
                    String rif_parametro = c.getString(c.getColumnIndex("rif_parametro"));
                    String url_immagine = c.getString(c.getColumnIndex("url_immagine"));
                    String stagione = c.getString(c.getColumnIndex("stagione"));
                    c.getString(c.getColumnIndex("periodo"));
                    int valore_parametro = c.getInt(c.getColumnIndex("valore_parametro"));

                    DatiEventoPartita datiEventoPartita = new DatiEventoPartita(id_db, id_evento, id_classe, timeline, titolo, descrizione, anno, trimestre,
                            stato, priorita, rif_parametro, url_immagine, stagione, valore_parametro, paramContext);
                    listaDati.add(datiEventoPartita);
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception ex) {

            String messaggio = ex.getMessage();
            if (messaggio != null) {
                Log.e("SSS. Error", messaggio);
            }

        } finally {
            if (mainActivity == null) {
                sharedDb.closeDB();
            }
        }

        // An empty list, whether from no match or from an exception before the first row was
        // added, gives null, so callers must check for it.
        if (listaDati.size() > 0) {
            return (DatiEventoPartita) listaDati.get(0);
        } else {
            return null;
        }

    }

    /**
     * Returns rows with stato 0 for exactly the given anno and trimestre, highest priorita first.
     * For anno 1560 and trimestre 2, only rows stored with anno=1560 and trimestre=2 are included.
     */
    public static ArrayList<DatiEventoPartita> getEventiApertiStagione(Context paramContext, int trimestre, int anno) {

        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT sharedDb;
        if (mainActivity != null) {
            sharedDb = mainActivity.getDb();
        } else {
            sharedDb = new DataBaseBOT(paramContext);
        }

        SQLiteDatabase db = sharedDb.getReadableDb();

        ArrayList<DatiEventoPartita> listaDati = new ArrayList<>();
        try {

            String query;

            query = " SELECT *  FROM TB_Dati_Evento_Partita WHERE stato=0 AND anno=" + String.valueOf(anno) + " AND trimestre=" +
                    String.valueOf(trimestre) + " ORDER BY priorita DESC";

            Log.e("DATABASEBOT_LOG", query);

            Cursor c = db.rawQuery(query, null);
            if (c.moveToFirst()) {
                do {
                    int id = c.getInt(c.getColumnIndex("id"));
                    int id_evento = c.getInt(c.getColumnIndex("id_evento"));
                    String id_classe = c.getString(c.getColumnIndex("id_classe"));
                    int timeline = c.getInt(c.getColumnIndex("timeline"));
                    String titolo = c.getString(c.getColumnIndex("titolo"));
                    String descrizione = c.getString(c.getColumnIndex("descrizione"));
                    // The row's year and quarter go into differently named locals so they do not
                    // hide the method's anno and trimestre parameters.
                    int annoEvento = c.getInt(c.getColumnIndex("anno"));
                    int trimestreEvento = c.getInt(c.getColumnIndex("trimestre"));
                    int stato = c.getInt(c.getColumnIndex("stato"));
                    int priorita = c.getInt(c.getColumnIndex("priorita"));
                    String rif_parametro = c.getString(c.getColumnIndex("rif_parametro"));
                    String url_immagine = c.getString(c.getColumnIndex("url_immagine"));
                    String stagione = c.getString(c.getColumnIndex("stagione"));
                    c.getString(c.getColumnIndex("periodo"));
                    int valore_parametro = c.getInt(c.getColumnIndex("valore_parametro"));

                    DatiEventoPartita datiEventoPartita = new DatiEventoPartita(id, id_evento, id_classe, timeline, titolo, descrizione, annoEvento, trimestreEvento, stato,
                            priorita, rif_parametro, url_immagine, stagione, valore_parametro, paramContext);
                    listaDati.add(datiEventoPartita);
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception ex) {

            String messaggio = ex.getMessage();
            if (messaggio != null) {
                Log.e("SSS. Error", messaggio);
            }

        } finally {
            if (mainActivity == null) {
                sharedDb.closeDB();
            }
        }
        return listaDati;
    }

    /**
     * Returns rows with stato 1 from the quarter before the given one, highest priorita first. The
     * previous quarter is computed in Java and then placed into the query.
     */
    public static ArrayList<DatiEventoPartita> getEventiChiusiTurnoPrecedente(Context paramContext, int trimestre,
                                                                              int anno){

        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT sharedDb;
        if (mainActivity != null) {
            sharedDb = mainActivity.getDb();
        } else {
            sharedDb = new DataBaseBOT(paramContext);
        }
        SQLiteDatabase db = sharedDb.getReadableDb();
        ArrayList<DatiEventoPartita> listaDati = new ArrayList<>();
        try {

            int trimestre_prec;
            int anno_prec;

            // Default case: same year, one quarter back. For example, trimestre 3 of 1560 gives
            // trimestre 2 of 1560.
            trimestre_prec = trimestre - 1;
            anno_prec = anno;

            // dal primo trimestre si torna al quarto dell'anno precedente
            if (trimestre == 1){
                // Quarter 1 wraps to quarter 4 of the year before, so trimestre 1 of 1560 gives
                // trimestre 4 of 1559. Only 1 wraps; a trimestre of 0 would give -1 in the same
                // year and match nothing.
                trimestre_prec = 4;
                anno_prec = anno_prec - 1;
            }

            String query;

            query = " SELECT *  FROM TB_Dati_Evento_Partita WHERE stato=1 AND anno=" + String.valueOf(anno_prec)
                    + " AND trimestre=" + String.valueOf(trimestre_prec) + " ORDER BY priorita DESC";

            Log.e("DATABASEBOT_LOG", query);

            Cursor c = db.rawQuery(query, null);
            if (c.moveToFirst()) {
                do {
                    int id = c.getInt(c.getColumnIndex("id"));
                    int id_evento = c.getInt(c.getColumnIndex("id_evento"));
                    String id_classe = c.getString(c.getColumnIndex("id_classe"));
                    int timeline = c.getInt(c.getColumnIndex("timeline"));
                    String titolo = c.getString(c.getColumnIndex("titolo"));
                    String descrizione = c.getString(c.getColumnIndex("descrizione"));
                    int annoEvento = c.getInt(c.getColumnIndex("anno"));
                    int trimestreEvento = c.getInt(c.getColumnIndex("trimestre"));
                    int stato = c.getInt(c.getColumnIndex("stato"));
                    int priorita = c.getInt(c.getColumnIndex("priorita"));
                    String rif_parametro = c.getString(c.getColumnIndex("rif_parametro"));
                    String url_immagine = c.getString(c.getColumnIndex("url_immagine"));
                    String stagione = c.getString(c.getColumnIndex("stagione"));
                    c.getString(c.getColumnIndex("periodo"));
                    int valore_parametro = c.getInt(c.getColumnIndex("valore_parametro"));

                    DatiEventoPartita datiEventoPartita = new DatiEventoPartita(id, id_evento, id_classe, timeline, titolo, descrizione, annoEvento, trimestreEvento, stato,
                            priorita, rif_parametro, url_immagine, stagione, valore_parametro, paramContext);
                    listaDati.add(datiEventoPartita);
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception ex) {

            String messaggio = ex.getMessage();
            if (messaggio != null) {
                Log.e("SSS. Error", messaggio);
            }

        } finally {
            if (mainActivity == null) {
                sharedDb.closeDB();
            }
        }

        return listaDati;

    }

    /**
     * Returns the row with the highest id among those whose id_classe is 'mortesovrano_semplice',
     * or null if there are none. The DESC ordering is what makes element 0 the newest one; every
     * matching row is still read and built before the others are discarded.
     */
    public static DatiEventoPartita getMotivoMorteSovrano(Context paramContext){

        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT sharedDb;
        if (mainActivity != null) {
            sharedDb = mainActivity.getDb();
        } else {
            sharedDb = new DataBaseBOT(paramContext);
        }
        SQLiteDatabase db = sharedDb.getReadableDb();

        ArrayList<DatiEventoPartita> listaDati = new ArrayList<>();
        try {

            String query;

            query = " SELECT *  FROM TB_Dati_Evento_Partita WHERE id_classe='mortesovrano_semplice' ORDER BY id DESC";

            Log.e("DATABASEBOT_LOG", query);

            Cursor c = db.rawQuery(query, null);
            if (c.moveToFirst()) {
                do {
                    int id = c.getInt(c.getColumnIndex("id"));
                    int id_evento = c.getInt(c.getColumnIndex("id_evento"));
                    String id_classe = c.getString(c.getColumnIndex("id_classe"));
                    int timeline = c.getInt(c.getColumnIndex("timeline"));
                    String titolo = c.getString(c.getColumnIndex("titolo"));
                    String descrizione = c.getString(c.getColumnIndex("descrizione"));
                    int anno = c.getInt(c.getColumnIndex("anno"));
                    int trimestre = c.getInt(c.getColumnIndex("trimestre"));
                    int stato = c.getInt(c.getColumnIndex("stato"));
                    int priorita = c.getInt(c.getColumnIndex("priorita"));
                    String rif_parametro = c.getString(c.getColumnIndex("rif_parametro"));
                    String url_immagine = c.getString(c.getColumnIndex("url_immagine"));
                    String stagione = c.getString(c.getColumnIndex("stagione"));
                    c.getString(c.getColumnIndex("periodo"));
                    int valore_parametro = c.getInt(c.getColumnIndex("valore_parametro"));

                    DatiEventoPartita datiEventoPartita = new DatiEventoPartita(id, id_evento, id_classe, timeline, titolo, descrizione, anno, trimestre, stato,
                            priorita, rif_parametro, url_immagine, stagione, valore_parametro, paramContext);
                    listaDati.add(datiEventoPartita);
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception ex) {

            String messaggio = ex.getMessage();
            if (messaggio != null) {
                Log.e("SSS. Error", messaggio);
            }

        } finally {
            if (mainActivity == null) {
                sharedDb.closeDB();
            }
        }

        // Null covers both "no such row" and a failed query.
        if (listaDati.size() > 0) {
            return listaDati.get(0);
        }
        return null;

    }

    /**
     * Returns every row with timeline 1 and stato 1, ordered by ascending id, across all years and
     * quarters.
     */
    public static ArrayList<DatiEventoPartita> getEventiStorici(Context paramContext){

        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT sharedDb;
        if (mainActivity != null) {
            sharedDb = mainActivity.getDb();
        } else {
            sharedDb = new DataBaseBOT(paramContext);
        }

        SQLiteDatabase db = sharedDb.getReadableDb();

        ArrayList<DatiEventoPartita> listaStoria = new ArrayList<>();
        try {

            String query;

            // The constants are built with String.valueOf, giving the literal condition timeline=1
            // AND stato=1.
            query = " SELECT *  FROM TB_Dati_Evento_Partita WHERE timeline=" + String.valueOf(1) + " AND stato=" + String.valueOf(1)
                    + " ORDER BY id ASC";

            Log.e("DATABASEBOT_LOG", query);

            Cursor c = db.rawQuery(query, null);
            if (c.moveToFirst()) {
                do {
                    int id = c.getInt(c.getColumnIndex("id"));
                    int id_evento = c.getInt(c.getColumnIndex("id_evento"));
                    String id_classe = c.getString(c.getColumnIndex("id_classe"));
                    int timeline = c.getInt(c.getColumnIndex("timeline"));
                    String titolo = c.getString(c.getColumnIndex("titolo"));
                    String descrizione = c.getString(c.getColumnIndex("descrizione"));
                    int anno = c.getInt(c.getColumnIndex("anno"));
                    int trimestre = c.getInt(c.getColumnIndex("trimestre"));
                    int stato = c.getInt(c.getColumnIndex("stato"));
                    int priorita = c.getInt(c.getColumnIndex("priorita"));
                    String rif_parametro = c.getString(c.getColumnIndex("rif_parametro"));
                    String url_immagine = c.getString(c.getColumnIndex("url_immagine"));
                    String stagione = c.getString(c.getColumnIndex("stagione"));
                    c.getString(c.getColumnIndex("periodo"));
                    int valore_parametro = c.getInt(c.getColumnIndex("valore_parametro"));

                    DatiEventoPartita datiEventoPartita = new DatiEventoPartita(id, id_evento, id_classe, timeline, titolo, descrizione, anno, trimestre, stato,
                            priorita, rif_parametro, url_immagine, stagione, valore_parametro, paramContext);
                    listaStoria.add(datiEventoPartita);
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception ex) {

            String messaggio = ex.getMessage();
            if (messaggio != null) {
                Log.e("SSS. Error", messaggio);
            }

        } finally {
            if (mainActivity == null) {
                sharedDb.closeDB();
            }
        }

        return listaStoria;

    }

    /**
     * Counts the quarters between the given anno and trimestre and the most recent stored
     * occurrence of idEventoRicerca. It returns 999 when the event has no rows, or when the query
     * failed before any row was added.
     */
    public static int calcolaTrimestriUltimoAccadimento(int idEventoRicerca, int anno, int trimestre, Context paramContext){

        int trimestriTrascorsi;

        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT sharedDb;
        if (mainActivity != null) {
            sharedDb = mainActivity.getDb();
        } else {
            sharedDb = new DataBaseBOT(paramContext);
        }

        SQLiteDatabase db = sharedDb.getReadableDb();

        ArrayList<DatiEventoPartita> listaEventi = new ArrayList<>();
        try {

            String query;

            // Sorting by anno DESC and then trimestre DESC puts the latest occurrence at index 0,
            // which is the only row the calculation uses.
            query = " SELECT *  FROM TB_Dati_Evento_Partita WHERE id_evento=" + String.valueOf(idEventoRicerca)
                    + " ORDER BY anno DESC, trimestre DESC";

            Log.e("DATABASEBOT_LOG", query);

            Cursor c = db.rawQuery(query, null);
            if (c.moveToFirst()) {
                do {
                    int id = c.getInt(c.getColumnIndex("id"));
                    int id_evento = c.getInt(c.getColumnIndex("id_evento"));
                    String id_classe = c.getString(c.getColumnIndex("id_classe"));
                    int timeline = c.getInt(c.getColumnIndex("timeline"));
                    String titolo = c.getString(c.getColumnIndex("titolo"));
                    String descrizione = c.getString(c.getColumnIndex("descrizione"));
                    int annoEvento = c.getInt(c.getColumnIndex("anno"));
                    int trimestreEvento = c.getInt(c.getColumnIndex("trimestre"));
                    int stato = c.getInt(c.getColumnIndex("stato"));
                    int priorita = c.getInt(c.getColumnIndex("priorita"));
                    String rif_parametro = c.getString(c.getColumnIndex("rif_parametro"));
                    String url_immagine = c.getString(c.getColumnIndex("url_immagine"));
                    String stagione = c.getString(c.getColumnIndex("stagione"));
                    c.getString(c.getColumnIndex("periodo"));
                    int valore_parametro = c.getInt(c.getColumnIndex("valore_parametro"));

                    DatiEventoPartita datiEventoPartita = new DatiEventoPartita(id, id_evento, id_classe, timeline, titolo, descrizione, annoEvento, trimestreEvento, stato,
                            priorita, rif_parametro, url_immagine, stagione, valore_parametro, paramContext);
                    listaEventi.add(datiEventoPartita);
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception ex) {

            String messaggio = ex.getMessage();
            if (messaggio != null) {
                Log.e("SSS. Error", messaggio);
            }

        } finally {
            if (mainActivity == null) {
                sharedDb.closeDB();
            }
        }

        if (listaEventi.size() > 0) {
            // Whole years count four quarters each, and the quarter difference is then added,
            // which may be negative. Example: current 1562 quarter 1, last occurrence 1560 quarter
            // 3, gives 2*4 + (1-3) = 6.
            int differenzaAnni = anno - listaEventi.get(0).anno;

            int trimestriTrascorsiTotali =differenzaAnni*4;
            // If the stored occurrence is later than the given anno and trimestre, the result is
            // negative, for example 1560 quarter 1 against a row at 1560 quarter 3 gives -2.
            trimestriTrascorsi = trimestriTrascorsiTotali +(trimestre - listaEventi.get(0).trimestre);
        }else{
            // Valore molto grande a significare che non è mai successo
            trimestriTrascorsi=999;
        }

        return trimestriTrascorsi;

    }

    /**
     * Overload keyed by a String code. It runs no query here and returns whatever SingletonDati's
     * getValoreEventoPartita gives for the code, anno, trimestre and Context.
     */
    public static int calcolaTrimestriUltimoAccadimento(String codiceEventoSituazione, int anno, int trimestre, Context paramContext){

        return SingletonDati.getInstance().getValoreEventoPartita(codiceEventoSituazione, anno, trimestre, paramContext);

    }

    /**
     * Returns the anno of the most recent row whose id_classe is in the fixed list below, not a
     * number of years, so any count must be worked out by the caller. It returns -1 when no such
     * row exists or the query failed first.
     */
    public static int contaAnniDaUltimaCatastrofe(Context paramContext){

        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT sharedDb;
        if (mainActivity != null) {
            sharedDb = mainActivity.getDb();
        } else {
            sharedDb = new DataBaseBOT(paramContext);
        }

        SQLiteDatabase db = sharedDb.getReadableDb();

        ArrayList<DatiEventoPartita> listaEventi = new ArrayList<>();
        try {

            String query;

            // The IN list names 17 id_classe values. A new kind of event counts here only if its
            // id_classe is added to this list, spelled exactly as stored.
            query = " SELECT *  FROM TB_Dati_Evento_Partita WHERE id_classe IN ('terremoto_semplice', 'alluvione_semplice', 'peste_semplice', 'eruzione_semplice', " +
                        "'siccita_semplice', 'scissione_semplice', 'incendio_semplice', 'tornado_semplice', 'interdizione_semplice', " +
                        "'robinhood_semplice', 'vichinghi_semplice', 'rivolte_semplice', 'streghe_semplice', 'invernorigido_semplice', " +
                        "'barbari_semplice', 'spiritimalvagi_semplice', 'valanga_semplice' ) ORDER BY anno DESC";

            Log.e("DATABASEBOT_LOG", query);

            Cursor c = db.rawQuery(query, null);
            if (c.moveToFirst()) {
                do {
                    int id = c.getInt(c.getColumnIndex("id"));
                    int id_evento = c.getInt(c.getColumnIndex("id_evento"));
                    String id_classe = c.getString(c.getColumnIndex("id_classe"));
                    int timeline = c.getInt(c.getColumnIndex("timeline"));
                    String titolo = c.getString(c.getColumnIndex("titolo"));
                    String descrizione = c.getString(c.getColumnIndex("descrizione"));
                    int anno = c.getInt(c.getColumnIndex("anno"));
                    int trimestre = c.getInt(c.getColumnIndex("trimestre"));
                    int stato = c.getInt(c.getColumnIndex("stato"));
                    int priorita = c.getInt(c.getColumnIndex("priorita"));
                    String rif_parametro = c.getString(c.getColumnIndex("rif_parametro"));
                    String url_immagine = c.getString(c.getColumnIndex("url_immagine"));
                    String stagione = c.getString(c.getColumnIndex("stagione"));
                    c.getString(c.getColumnIndex("periodo"));
                    int valore_parametro = c.getInt(c.getColumnIndex("valore_parametro"));

                    DatiEventoPartita datiEventoPartita = new DatiEventoPartita(id, id_evento, id_classe, timeline, titolo, descrizione, anno, trimestre, stato,
                            priorita, rif_parametro, url_immagine, stagione, valore_parametro, paramContext);
                    listaEventi.add(datiEventoPartita);
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception ex) {

            String messaggio = ex.getMessage();
            if (messaggio != null) {
                Log.e("SSS. Error", messaggio);
            }

        } finally {
            if (mainActivity == null) {
                sharedDb.closeDB();
            }
        }

        if (listaEventi.size() > 0) {
            // Ordering by anno DESC alone is enough here, since only the year of the first row is
            // returned. Ties within a year give the same answer whichever row comes first.
            return listaEventi.get(0).anno;
        }else{
            // nessuna catastrofe registrata
            return -1;
        }
    }

    /**
     * Returns rows whose id_classe starts with 'ev_caratteris', whose stato is 0, and whose
     * valore_parametro is at most valoreMaxCriticita. No ordering is applied.
     */
    public static ArrayList<DatiEventoPartita> getEventiCaratteristicaCritica(Context paramContext, int valoreMaxCriticita){

        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT sharedDb;
        if (mainActivity != null) {
            sharedDb = mainActivity.getDb();
        } else {
            sharedDb = new DataBaseBOT(paramContext);
        }
        SQLiteDatabase db = sharedDb.getReadableDb();

        ArrayList<DatiEventoPartita> listaDati = new ArrayList<>();
        try {

            String query;

            // The bound is inclusive: valoreMaxCriticita 2 matches values 2, 1, 0 and any
            // negatives. SQLite's LIKE ignores ASCII case by default, so the prefix also matches
            // other capitalisations.
            query = " SELECT *  FROM TB_Dati_Evento_Partita WHERE id_classe LIKE 'ev_caratteris%' AND stato = 0 AND valore_parametro <=" + valoreMaxCriticita ;

            Log.e("DATABASEBOT_LOG", query);

            Cursor c = db.rawQuery(query, null);
            if (c.moveToFirst()) {
                do {
                    int id = c.getInt(c.getColumnIndex("id"));
                    int id_evento = c.getInt(c.getColumnIndex("id_evento"));
                    String id_classe = c.getString(c.getColumnIndex("id_classe"));
                    int timeline = c.getInt(c.getColumnIndex("timeline"));
                    String titolo = c.getString(c.getColumnIndex("titolo"));
                    String descrizione = c.getString(c.getColumnIndex("descrizione"));
                    int anno = c.getInt(c.getColumnIndex("anno"));
                    int trimestre = c.getInt(c.getColumnIndex("trimestre"));
                    int stato = c.getInt(c.getColumnIndex("stato"));
                    int priorita = c.getInt(c.getColumnIndex("priorita"));
                    String rif_parametro = c.getString(c.getColumnIndex("rif_parametro"));
                    String url_immagine = c.getString(c.getColumnIndex("url_immagine"));
                    String stagione = c.getString(c.getColumnIndex("stagione"));
                    c.getString(c.getColumnIndex("periodo"));
                    int valore_parametro = c.getInt(c.getColumnIndex("valore_parametro"));

                    DatiEventoPartita datiEventoPartita = new DatiEventoPartita(id, id_evento, id_classe, timeline, titolo, descrizione, anno, trimestre, stato,
                            priorita, rif_parametro, url_immagine, stagione, valore_parametro, paramContext);
                    listaDati.add(datiEventoPartita);
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception ex) {

            String messaggio = ex.getMessage();
            if (messaggio != null) {
                Log.e("SSS. Error", messaggio);
            }

        } finally {
            if (mainActivity == null) {
                sharedDb.closeDB();
            }
        }
        return listaDati;

    }

    /**
     * Returns every row with anno at or after anno_minimo, whatever its stato or quarter, in the
     * order SQLite yields. For anno_minimo 1560, rows from 1560 onward are included.
     */
    public static ArrayList<DatiEventoPartita> getEventiAPartireDa(int anno_minimo, Context paramContext){

        MainActivity mainActivity = MainActivity.getInstance();
        DataBaseBOT sharedDb;
        if (mainActivity != null) {
            sharedDb = mainActivity.getDb();
        } else {
            sharedDb = new DataBaseBOT(paramContext);
        }

        SQLiteDatabase db = sharedDb.getReadableDb();

        ArrayList<DatiEventoPartita> listaStoria = new ArrayList<>();
        try {

            String query;

            // Passing a year later than every stored row gives an empty list, the same result as a
            // failed query.
            query = " SELECT *  FROM TB_Dati_Evento_Partita WHERE anno>=" + String.valueOf(anno_minimo);

            Log.e("DATABASEBOT_LOG", query);

            Cursor c = db.rawQuery(query, null);
            if (c.moveToFirst()) {
                do {
                    int id = c.getInt(c.getColumnIndex("id"));
                    int id_evento = c.getInt(c.getColumnIndex("id_evento"));
                    String id_classe = c.getString(c.getColumnIndex("id_classe"));
                    int timeline = c.getInt(c.getColumnIndex("timeline"));
                    String titolo = c.getString(c.getColumnIndex("titolo"));
                    String descrizione = c.getString(c.getColumnIndex("descrizione"));
                    int anno = c.getInt(c.getColumnIndex("anno"));
                    int trimestre = c.getInt(c.getColumnIndex("trimestre"));
                    int stato = c.getInt(c.getColumnIndex("stato"));
                    int priorita = c.getInt(c.getColumnIndex("priorita"));
                    String rif_parametro = c.getString(c.getColumnIndex("rif_parametro"));
                    String url_immagine = c.getString(c.getColumnIndex("url_immagine"));
                    String stagione = c.getString(c.getColumnIndex("stagione"));
                    c.getString(c.getColumnIndex("periodo"));
                    int valore_parametro = c.getInt(c.getColumnIndex("valore_parametro"));

                    DatiEventoPartita datiEventoPartita = new DatiEventoPartita(id, id_evento, id_classe, timeline, titolo, descrizione, anno, trimestre, stato,
                            priorita, rif_parametro, url_immagine, stagione, valore_parametro, paramContext);
                    listaStoria.add(datiEventoPartita);
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception ex) {

            String messaggio = ex.getMessage();
            if (messaggio != null) {
                Log.e("SSS. Error", messaggio);
            }

        } finally {
            if (mainActivity == null) {
                sharedDb.closeDB();
            }
        }

        return listaStoria;

    }

}
