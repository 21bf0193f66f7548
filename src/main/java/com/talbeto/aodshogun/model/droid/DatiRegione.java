/*
 * Holds one map region's row from TB_Dati_Regione and provides static helpers that seed and read
 * that table. generaRegioniGioco builds the fixed region list for one act and hands it to the
 * database helper. Four readers run a SELECT, turn each cursor row into an object and return the
 * whole list, the first match or its name. Every method picks its database the same way: it reuses
 * the handle held by the running MainActivity when getInstance returns one. Otherwise it opens its
 * own DataBaseBOT on the given context and closes it before returning.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.aodshogun.MainActivity;

import java.util.ArrayList;

public class DatiRegione {
    /**
     * Key column id; getDatiRegione and getNomeRegione filter on it, and in the seeded data it
     * runs from 1 to 46 across acts 1 to 5.
     */
    public int Id;
    public String nomeRegione;
    /**
     * Map slot read from slot_mappa; getListaRegioni sorts by it, and in every row built by
     * generaRegioniGioco it equals Id.
     */
    public int slotMappa;
    /**
     * Act the region belongs to, read from atto; both list readers filter on it.
     */
    public int atto;
    public int area;
    /**
     * Grid position from coordinate_x and coordinate_y, e.g. IYO is stored at x 5, y 4.
     */
    public int coordinate_X;
    public int coordinate_Y;

    /**
     * Arguments follow the order id, name, slot, act, area, x, y; the readers fetch area before
     * atto from the cursor but still pass them in this order, so any reordering must be matched in
     * all four readers and in every seeded row.
     */
    public DatiRegione(int id, String nomeRegione, int slotMappa, int atto, int area, int coordinate_X, int coordinate_Y) {
        this.Id = id;
        this.nomeRegione = nomeRegione;
        this.slotMappa = slotMappa;
        this.atto = atto;
        this.area = area;
        this.coordinate_X = coordinate_X;
        this.coordinate_Y = coordinate_Y;
    }

    // CREA L'INSERT INTO
    public static void generaRegioniGioco(int numeroAtto, Context context) {

        DataBaseBOT db;
        // When the activity instance exists its database is reused and left open; otherwise a
        // private DataBaseBOT is created here and must be closed at the end of the method.
        MainActivity mainActivity = MainActivity.getInstance();
        if(mainActivity!=null){
            db = mainActivity.getDb();
        }else{
            db = new DataBaseBOT(context);
        }

        FazioneGiocatore miaFazione = new FazioneGiocatore(context);
        String nomeRegno = miaFazione.nomeRegno;
        // Doubles each single quote, the SQL way to keep an apostrophe inside a quoted literal,
        // e.g. KA'I becomes KA''I; a null nomeRegno would throw here before any database call is
        // made.
        nomeRegno = nomeRegno.replace("'", "''");

        ArrayList<DatiRegione> listaRegioni = new ArrayList<DatiRegione>();

        // Each act adds only its own regions, with ids continuing from the previous act: act 1
        // gets 1–6, act 2 gets 7–14, act 3 gets 15–23, act 4 gets 24–33 and act 5 gets 34–46. Any
        // other act number leaves the list empty and makes no rename call.
        switch (numeroAtto) {
            // Act 1 is the only seeding case that does not call updateNomeEAttoRegione1 before
            // adding rows.
            case 1:
                listaRegioni.add(new DatiRegione(1, "IYO", 1, 1, 1, 5, 4));
                listaRegioni.add(new DatiRegione(2, "TOSA", 2, 1, 1, 5, 3));
                listaRegioni.add(new DatiRegione(3, "AWA", 3, 1, 1, 6, 3));
                listaRegioni.add(new DatiRegione(4, "SANUKI", 4, 1, 1, 6, 4));
                // Example of the argument order: KAWACHI is id 5, slot 5, act 1, area 2, x 7, y 4.
                listaRegioni.add(new DatiRegione(5, "KAWACHI", 5, 1, 2, 7, 4));
                listaRegioni.add(new DatiRegione(6, "KII", 6, 1, 3, 7, 3));
                break;

            // 2: YAMATO / BIZEN / HARIMA / SETTSU / TAMBA
            case 2:
                // ESO PRIMA MODIFICO IL NOME DEL REGNO DALL'ATTO PRECEDENTE
                db.updateNomeEAttoRegione1(numeroAtto, nomeRegno);

                listaRegioni.add(new DatiRegione(7, "YAMATO", 7, 2, 2, 8, 3));
                listaRegioni.add(new DatiRegione(8, "TAMBA", 8, 2, 2, 8, 4));
                listaRegioni.add(new DatiRegione(9, "HARIMA-SETTSU", 9, 2, 3, 7, 5));
                listaRegioni.add(new DatiRegione(10, "BIZEN-HARIMA", 10, 2, 3, 6, 5));
                listaRegioni.add(new DatiRegione(11, "HOKI-INABA", 11, 2, 5, 6, 6));
                listaRegioni.add(new DatiRegione(12, "AKI-BINGO", 12, 2, 5, 5, 5));
                listaRegioni.add(new DatiRegione(13, "IWAMI-IZUMO", 13, 2, 4, 5, 6));
                listaRegioni.add(new DatiRegione(14, "NAGATO-SUO", 14, 2, 4, 4, 6));
                break;

            // 3 : ECHIZEN / KAGA / MINO-HIDA / MIKAWA / KYOTO-OMI / WAKASA /  TSUKUSHI-BUZEN /  BUNGO
            case 3:
                // ESO PRIMA MODIFICO IL NOME DEL REGNO DALL'ATTO PRECEDENTE
                db.updateNomeEAttoRegione1(numeroAtto, nomeRegno);

                listaRegioni.add(new DatiRegione(15, "ISE", 15, 3, 6, 8, 3));
                listaRegioni.add(new DatiRegione(16, "KYOTO-OMI", 16, 3, 6, 9, 4));
                listaRegioni.add(new DatiRegione(17, "WAKASA", 17, 3, 7, 9, 5));
                listaRegioni.add(new DatiRegione(18, "ECHIZEN", 18, 3, 7, 10, 5));
                listaRegioni.add(new DatiRegione(19, "MINO-HIDA", 19, 3, 4, 10, 4));
                listaRegioni.add(new DatiRegione(20, "MIKAWA", 20, 3, 8, 10, 3));
                listaRegioni.add(new DatiRegione(21, "KAGA", 21, 3, 8, 10, 5));
                listaRegioni.add(new DatiRegione(22, "TSUKUSHI-BUZEN", 22, 3, 5, 2, 5));
                listaRegioni.add(new DatiRegione(23, "BUNGO", 23, 3, 5, 3, 5));
                break;

            case 4:
                // ESO PRIMA MODIFICO IL NOME DEL REGNO DALL'ATTO PRECEDENTE
                db.updateNomeEAttoRegione1(numeroAtto, nomeRegno);

                listaRegioni.add(new DatiRegione(24, "TOTOMI-SURUGA-IZU", 24, 4, 7, 11, 2));
                listaRegioni.add(new DatiRegione(25, "SHINANO", 25, 4, 5, 11, 4));
                listaRegioni.add(new DatiRegione(26, "ETCHU", 26, 4, 5, 11, 5));
                listaRegioni.add(new DatiRegione(27, "KAI", 27, 4, 8, 12, 3));
                listaRegioni.add(new DatiRegione(28, "SAGAMI", 28, 4, 8, 12, 2));
                listaRegioni.add(new DatiRegione(29, "NAGATO", 29, 4, 6, 13, 2));
                listaRegioni.add(new DatiRegione(30, "MUSASHI", 30, 4, 6, 13, 3));
                listaRegioni.add(new DatiRegione(31, "KOZUKE", 31, 4, 9, 13, 4));
                listaRegioni.add(new DatiRegione(32, "HIGO", 32, 4, 9, 2, 4));
                listaRegioni.add(new DatiRegione(33, "HYUGA", 33, 4, 6, 2, 3));
                break;

            case 5:
                // ESO PRIMA MODIFICO IL NOME DEL REGNO DALL'ATTO PRECEDENTE
                db.updateNomeEAttoRegione1(numeroAtto, nomeRegno);

                listaRegioni.add(new DatiRegione(34, "KAZUSA-SHIMOSA", 34, 5, 11, 13, 2));
                listaRegioni.add(new DatiRegione(35, "HITACHI", 35, 5, 9, 13, 3));
                listaRegioni.add(new DatiRegione(36, "SHIMOTSUKE", 36, 5, 9, 13, 4));
                listaRegioni.add(new DatiRegione(37, "ECHIGO", 37, 5, 10, 13, 5));
                listaRegioni.add(new DatiRegione(38, "FUKUSHIMA", 38, 5, 10, 14, 4));
                listaRegioni.add(new DatiRegione(39, "MIYAGI", 39, 5, 10, 15, 5));
                listaRegioni.add(new DatiRegione(40, "UZEN", 40, 5, 10, 14, 6));
                listaRegioni.add(new DatiRegione(41, "SOUTH IWATE", 41, 5, 10, 15, 6));
                listaRegioni.add(new DatiRegione(42, "UGO", 42, 5, 10, 15, 7));
                listaRegioni.add(new DatiRegione(43, "NORTH IWATE", 43, 5, 10, 15, 7));
                listaRegioni.add(new DatiRegione(44, "OSUMI-OWARI", 44, 5, 10, 1, 3));
                listaRegioni.add(new DatiRegione(45, "TSUKUSHI", 45, 5, 10, 2, 6));
                listaRegioni.add(new DatiRegione(46, "HIZEN", 46, 5, 10, 1, 5));
                break;

            // Act 6 adds no regions; it only makes the rename call, and the empty list still
            // reaches inserisciDatiRegione below.
            case 6:
                db.updateNomeEAttoRegione1(numeroAtto, nomeRegno);
                break;
        }
        // Runs for every act number, including those that leave the list empty.
        db.inserisciDatiRegione(listaRegioni);
        // Only the private handle is closed; the activity's shared one stays open for later
        // callers.
        if(mainActivity==null) {
            db.closeDB();
        }
    }

    /**
     * Looks up a region by id and returns the first row found, or null when no row matches or the
     * query throws.
     */
    public static DatiRegione getDatiRegione(int idRegione, Context context) {

        DataBaseBOT db;
        MainActivity mainActivity = MainActivity.getInstance();
        if(mainActivity!=null){
            db = mainActivity.getDb();
        }else{
            db = new DataBaseBOT(context);
        }
        // CREO IL DATABASE READABLE IN BASE AL DATABASE GIA APERTO OPPURE NO
        SQLiteDatabase mDatabase = db.getReadableDb();
        ArrayList<DatiRegione> listaRegioni = new ArrayList<DatiRegione>();

        try {

            String stringa = " SELECT *  FROM TB_Dati_Regione WHERE id=" + idRegione + " ORDER BY slot_mappa ASC";
            Log.e("DATABASEBOT_LOG", stringa);
            Cursor c = mDatabase.rawQuery(stringa, null);

            // moveToFirst is false on an empty result, so nothing is read and the list stays
            // empty.
            if (c.moveToFirst()) {
                do {

                    // Columns are looked up by name, so their order in the table does not matter.
                    int id = c.getInt(c.getColumnIndex("id"));
                    String nome_regione = c.getString(c.getColumnIndex("nome_regione"));
                    int slot_mappa = c.getInt(c.getColumnIndex("slot_mappa"));
                    int area = c.getInt(c.getColumnIndex("area"));
                    int atto = c.getInt(c.getColumnIndex("atto"));
                    int coordinate_X = c.getInt(c.getColumnIndex("coordinate_x"));
                    int coordinate_Y = c.getInt(c.getColumnIndex("coordinate_y"));
                    DatiRegione datiRegioni = new DatiRegione(id, nome_regione, slot_mappa, atto, area, coordinate_X, coordinate_Y);
                    listaRegioni.add(datiRegioni);

                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Log.e("SSS. Error", e.getMessage());
            }
        }finally {
            // Runs after success or failure, so a privately opened database is closed in both
            // cases.
            if(mainActivity==null) {
                db.closeDB();
            }
        }

        // Only the first row is used if several share the id.
        if (listaRegioni.size() > 0) {
            return listaRegioni.get(0);
        }

        return null;
    }

    /**
     * Same lookup as getDatiRegione but returns just nomeRegione, giving "Unknown" instead of null
     * when nothing matches or the query fails.
     */
    public static String getNomeRegione(int idRegione, Context context) {

        DataBaseBOT db;
        MainActivity mainActivity = MainActivity.getInstance();
        if(mainActivity!=null){
            db = mainActivity.getDb();
        }else{
            db = new DataBaseBOT(context);
        }
        SQLiteDatabase mDatabase = db.getReadableDb();
        ArrayList<DatiRegione> listaRegioni = new ArrayList<DatiRegione>();

        try {
            String stringa = " SELECT *  FROM TB_Dati_Regione WHERE id=" + idRegione;
            Log.e("DATABASEBOT_LOG", stringa);
            Cursor c = mDatabase.rawQuery(stringa, null);

            if (c.moveToFirst()) {
                do {

                    int id = c.getInt(c.getColumnIndex("id"));
                    String nome_regione = c.getString(c.getColumnIndex("nome_regione"));
                    int slot_mappa = c.getInt(c.getColumnIndex("slot_mappa"));
                    int area = c.getInt(c.getColumnIndex("area"));
                    int atto = c.getInt(c.getColumnIndex("atto"));
                    int coordinate_X = c.getInt(c.getColumnIndex("coordinate_x"));
                    int coordinate_Y = c.getInt(c.getColumnIndex("coordinate_y"));
                    DatiRegione datiRegioni = new DatiRegione(id, nome_regione, slot_mappa, atto, area, coordinate_X, coordinate_Y);
                    listaRegioni.add(datiRegioni);

                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Log.e("SSS. Error", e.getMessage());
            }
        }finally {
            if(mainActivity==null) {
                db.closeDB();
            }
        }

        if (listaRegioni.size() > 0) {
            DatiRegione datiRegioni = listaRegioni.get(0);
            return datiRegioni.nomeRegione;
        }
        return "Unknown";
    }

    // RESTITUISCE LA LISTA DI REGIONI DI UN ATTO ORDINATE SECONDO LO SLOT DELLA MAPPA
    public static ArrayList<DatiRegione> getListaRegioni(int numeroAtto, Context context) {

        DataBaseBOT db;
        MainActivity mainActivity = MainActivity.getInstance();
        if(mainActivity!=null){
            db = mainActivity.getDb();
        }else{
            db = new DataBaseBOT(context);
        }
        SQLiteDatabase mDatabase = db.getReadableDb();
        ArrayList<DatiRegione> listaRegioni = new ArrayList<DatiRegione>();

        try {

            // For act 1 this reads the six rows IYO through KII, seeded with slots 1 to 6.
            String stringa = " SELECT *  FROM TB_Dati_Regione WHERE atto=" + numeroAtto + " ORDER BY slot_mappa ASC";
            Log.e("DATABASEBOT_LOG", stringa);
            Cursor c = mDatabase.rawQuery(stringa, null);

            if (c.moveToFirst()) {
                do {

                    int id = c.getInt(c.getColumnIndex("id"));
                    String nome_regione = c.getString(c.getColumnIndex("nome_regione"));
                    int slot_mappa = c.getInt(c.getColumnIndex("slot_mappa"));
                    int area = c.getInt(c.getColumnIndex("area"));
                    int atto = c.getInt(c.getColumnIndex("atto"));
                    int coordinate_X = c.getInt(c.getColumnIndex("coordinate_x"));
                    int coordinate_Y = c.getInt(c.getColumnIndex("coordinate_y"));

                    DatiRegione datiRegioni = new DatiRegione(id, nome_regione, slot_mappa, atto, area, coordinate_X, coordinate_Y);
                    listaRegioni.add(datiRegioni);

                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Log.e("SSS. Error", e.getMessage());
            }
        }finally {
            // Same closing rule as the other readers: only a handle opened in this method is
            // closed.
            if(mainActivity==null) {
                db.closeDB();
            }
        }

        return listaRegioni;
    }


    // RESTITUISCE LA LISTA DI REGIONI DI UN ATTO ORDINATE SECONDO L'ID
    public static ArrayList<DatiRegione> getListaRegioniAtto(int numeroAtto, Context context) {

        DataBaseBOT db;
        MainActivity mainActivity = MainActivity.getInstance();
        if(mainActivity!=null){
            db = mainActivity.getDb();
        }else{
            db = new DataBaseBOT(context);
        }

        SQLiteDatabase mDatabase = db.getReadableDb();
        ArrayList<DatiRegione> listaRegioni = new ArrayList<DatiRegione>();

        try {

            String stringa = " SELECT *  FROM TB_Dati_Regione WHERE atto=" + numeroAtto + " ORDER BY id ASC";
            Log.e("DATABASEBOT_LOG", stringa);
            Cursor c = mDatabase.rawQuery(stringa, null);

            if (c.moveToFirst()) {
                do {

                    int id = c.getInt(c.getColumnIndex("id"));
                    String nome_regione = c.getString(c.getColumnIndex("nome_regione"));
                    int slot_mappa = c.getInt(c.getColumnIndex("slot_mappa"));
                    int area = c.getInt(c.getColumnIndex("area"));
                    int atto = c.getInt(c.getColumnIndex("atto"));
                    int coordinate_X = c.getInt(c.getColumnIndex("coordinate_x"));
                    int coordinate_Y = c.getInt(c.getColumnIndex("coordinate_y"));
                    DatiRegione datiRegioni = new DatiRegione(id, nome_regione, slot_mappa, atto, area, coordinate_X, coordinate_Y);
                    listaRegioni.add(datiRegioni);

                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            if (e.getMessage() != null) {
                Log.e("SSS. Error", e.getMessage());
            }
        }finally {
            if(mainActivity==null) {
                db.closeDB();
            }
        }

        // The list may be empty but is never null, so callers can iterate it directly.
        return listaRegioni;
    }
}
