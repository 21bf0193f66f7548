/*
 * Represents rows of the TB_Dati_Coda_Produzione table as plain objects and reads them back
 * through static query helpers. Each helper borrows the DataBaseBOT held by the running
 * MainActivity when there is one; otherwise it opens its own from the given Context and closes it
 * in finally. It then walks the cursor, turns the tipo_coda and tipo_entita text back into
 * tipoCodaProduzione and tipoEntitaCoda constants through the two decodifica methods, and builds
 * one object per row with the constructor that takes the row id. The helpers differ mainly in
 * their WHERE clause: most keep only rows with stato 0, and some also compare turni_completati
 * with turni_totali. The single-result lookups return the first matching row or null, and
 * verificaCompletamentoMiglioramentiEsercitoInCorso also writes a new army state when nothing
 * matches.
 */
package com.talbeto.aodshogun.model.droid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.aodshogun.MainActivity;
import com.talbeto.aodshogun.Parametri;

import java.util.ArrayList;

/**
 * One row of the production queue table, with public fields that mirror its columns; the query
 * helpers fill every field from the cursor column of the same name.
 */
public class DatiCodaProduzione {
    /**
     * Value of the "id" column when the object is read from the table; stays 0 for objects built
     * by the constructors that take no id.
     */
    public int Id;
    /**
     * Text form of a tipoCodaProduzione constant; decodificaTipoCodaProduzione turns it back into
     * the constant, and getListaCodaAttivaByTipoCoda and getDatiProduzioneElemento filter on it.
     */
    public String tipo_coda;
    /**
     * Matched only by the two getDatiProduzioneElemento overloads that take idCodice.
     */
    public int id_codice;
    /**
     * Owner id of the entry; getListaCodaByIDElemento,
     * verificaCompletamentoMiglioramentiEsercitoInCorso and getDatiProduzioneElemento compare it
     * with the id they are given.
     */
    public int id_padre;
    /**
     * Progress counter compared with turni_totali: getDatiProduzioneCompletati picks rows where it
     * has reached turni_totali, for example 3 of 3, while
     * verificaCompletamentoMiglioramentiEsercitoInCorso picks rows still below it, such as 2 of 3.
     */
    public int turni_completati;
    public int turni_totali;
    /**
     * Only rows whose stato is 0 are returned by the list helpers other than
     * getListaCodaByIDElemento, and by the getDatiProduzioneElemento lookups; getDatiCoda ignores
     * it.
     */
    public int stato;
    /**
     * Matched by the getDatiProduzioneElemento overload that takes parametro1.
     */
    public int parametro_1;
    /**
     * Compared with the city id in getListaAttivitaMilitariSuCitta.
     */
    public int parametro_2;
    public int parametro_3;
    /**
     * Text form of a tipoEntitaCoda constant, decoded by decodificaTipoEntitaCoda and used as the
     * filter in getListaCodaAttiva and getListaCodaByIDElemento.
     */
    public String tipo_entita;
    public String titolo;
    public String descrizione;
    public String url_immagine;

    /**
     * With turni 1 of 1 and stato 1, a row holding these defaults would be skipped by every query
     * that filters on stato 0 and would come back only through getDatiCoda or
     * getListaCodaByIDElemento.
     */
    public DatiCodaProduzione() {
        Id = 0;
        tipo_coda = "citta_produzione";
        id_codice = 0;
        id_padre = 1;
        turni_completati = 1;
        turni_totali = 1;
        stato = 1;
        parametro_1 = 0;
        parametro_2 = 0;
        parametro_3 = 0;
        // Stored as text through String.valueOf so the value matches what decodificaTipoEntitaCoda
        // reads; the other constructors convert their enum arguments the same way.
        tipo_entita = String.valueOf(tipoEntitaCoda.citta);
        titolo = "";
        descrizione = "";
        url_immagine = "";
    }

    /**
     * Builds an entry with the three parametro fields set to 0 and Id left at 0.
     */
    public DatiCodaProduzione(tipoCodaProduzione tipo_coda, int id_codice, int id_padre, int turni_completati, int turni_totali, int stato, tipoEntitaCoda tipo_entita, String titolo, String descrizione, String url_immagine) {
        this.id_codice = id_codice;
        this.id_padre = id_padre;
        this.turni_completati = turni_completati;
        this.turni_totali = turni_totali;
        this.stato = stato;
        // A null enum argument becomes the text "null" through String.valueOf, which
        // decodificaTipoCodaProduzione maps to its fallback citta_costruisci_edificio.
        this.tipo_coda = String.valueOf(tipo_coda);
        this.parametro_1 = 0;
        this.parametro_2 = 0;
        this.parametro_3 = 0;
        this.titolo = titolo;
        this.descrizione = descrizione;
        this.url_immagine = url_immagine;
        // Likewise a null entity argument is stored as "null" and decodes to tutte.
        this.tipo_entita = String.valueOf(tipo_entita);
    }

    /**
     * Same as the previous constructor but keeps the three parametro values given; Id is still
     * left at 0.
     */
    public DatiCodaProduzione(tipoCodaProduzione tipo_coda, int id_codice, int id_padre, int turni_completati, int turni_totali, int stato, int parametro_1, int parametro_2, int parametro_3, tipoEntitaCoda tipo_entita, String titolo, String descrizione, String url_immagine) {
        this.id_codice = id_codice;
        this.id_padre = id_padre;
        this.turni_completati = turni_completati;
        this.turni_totali = turni_totali;
        this.stato = stato;
        this.tipo_coda = String.valueOf(tipo_coda);
        this.parametro_1 = parametro_1;
        this.parametro_2 = parametro_2;
        this.parametro_3 = parametro_3;
        this.titolo = titolo;
        this.descrizione = descrizione;
        this.url_immagine = url_immagine;
        this.tipo_entita = String.valueOf(tipo_entita);
    }

    /**
     * Full constructor that every query helper uses to rebuild a row, including its table id.
     */
    public DatiCodaProduzione(int id, tipoCodaProduzione tipo_coda, int id_codice, int id_padre, int turni_completati, int turni_totali, int stato, int parametro_1, int parametro_2, int parametro_3, tipoEntitaCoda tipo_entita, String titolo, String descrizione, String url_immagine) {
        this.Id = id;
        this.id_codice = id_codice;
        this.id_padre = id_padre;
        this.turni_completati = turni_completati;
        this.turni_totali = turni_totali;
        this.stato = stato;
        this.tipo_coda = String.valueOf(tipo_coda);
        this.parametro_1 = parametro_1;
        this.parametro_2 = parametro_2;
        this.parametro_3 = parametro_3;
        this.titolo = titolo;
        this.descrizione = descrizione;
        this.url_immagine = url_immagine;
        this.tipo_entita = String.valueOf(tipo_entita);
    }

    // METODI-------------------------------------------------------------------------------------

    public static tipoCodaProduzione decodificaTipoCodaProduzione(String tipo) {
        // Maps queue-type text to its constant by exact, case-sensitive comparison; any text that
        // no branch lists falls back to citta_costruisci_edificio, which is therefore also the
        // result for that name itself. A null argument makes the first equals call throw
        // NullPointerException.
        tipoCodaProduzione tipoCoda = tipoCodaProduzione.citta_costruisci_edificio;

        // Each test is an exact match, so the order of the chain does not change the result; a
        // queue type with no branch here decodes as citta_costruisci_edificio.
        if (tipo.equals("citta_livello_edificio"))
            tipoCoda = tipoCodaProduzione.citta_livello_edificio;
        else if (tipo.equals("citta_ripara_edificio"))
            tipoCoda = tipoCodaProduzione.citta_ripara_edificio;
        else if (tipo.equals("citta_ripara_difese"))
            tipoCoda = tipoCodaProduzione.citta_ripara_difese;
        else if (tipo.equals("citta_livello_difese"))
            tipoCoda = tipoCodaProduzione.citta_livello_difese;
        else if (tipo.equals("citta_produzione"))
            tipoCoda = tipoCodaProduzione.citta_produzione;
        else if (tipo.equals("citta_sabotaggio"))
            tipoCoda = tipoCodaProduzione.citta_sabotaggio;
        else if (tipo.equals("esercito_operazione"))
            tipoCoda = tipoCodaProduzione.esercito_operazione;
        else if (tipo.equals("esercito_livello"))
            tipoCoda = tipoCodaProduzione.esercito_livello;
        else if (tipo.equals("esercito_livello_unita"))
            tipoCoda = tipoCodaProduzione.esercito_livello_unita;
        else if (tipo.equals("esercito_arruola_unita"))
            tipoCoda = tipoCodaProduzione.esercito_arruola_unita;
        else if (tipo.equals("esercito_reintegra_unita"))
            tipoCoda = tipoCodaProduzione.esercito_reintegra_unita;
        else if (tipo.equals("esercito_sabotaggio"))
            tipoCoda = tipoCodaProduzione.esercito_sabotaggio;
        else if (tipo.equals("fazione_missione"))
            tipoCoda = tipoCodaProduzione.fazione_missione;
        // For example "esercito_livello" returns esercito_livello, while "Esercito_livello"
        // differs in case and returns the fallback.
        return tipoCoda;
    }

    /**
     * Maps entity text to its constant the same way; text that no branch lists falls back to
     * tutte, the same word getListaCodaAttiva treats as no entity filter.
     */
    public static tipoEntitaCoda decodificaTipoEntitaCoda(String tipo) {
        tipoEntitaCoda tipoEntita = tipoEntitaCoda.tutte;

        if (tipo.equals("citta"))
            tipoEntita = tipoEntitaCoda.citta;
        else if (tipo.equals("eserciti"))
            tipoEntita = tipoEntitaCoda.eserciti;
        else if (tipo.equals("fazioni"))
            tipoEntita = tipoEntitaCoda.fazioni;
        else if (tipo.equals("funzionari"))
            tipoEntita = tipoEntitaCoda.funzionari;

        // For example "eserciti" gives eserciti, while "esercito" has no branch and gives tutte.
        return tipoEntita;
    }

    /**
     * Returns every stato 0 row of the given queue type, e.g. all rows whose tipo_coda is
     * "esercito_operazione"; an empty list means that none matched or that the query failed. The
     * Range check is suppressed because getColumnIndex can return -1, which the column reads here
     * do not test.
     */
    @SuppressLint("Range")
    public static ArrayList<DatiCodaProduzione> getListaCodaAttivaByTipoCoda(String tipoCoda, Context context) {
        // When MainActivity has a live instance, its DataBaseBOT is reused and left open;
        // otherwise a new one is made from context and closed in the finally block. Every query
        // helper in this class opens the same way.
        MainActivity oMain = MainActivity.getInstance();
        DataBaseBOT db;
        if(oMain != null) {
            db = oMain.getDb();
        } else {
            db = new DataBaseBOT(context);
        }
        // Opened before the try, so a failure here reaches the caller instead of the catch below.
        SQLiteDatabase conn = db.getReadableDb();

        ArrayList<DatiCodaProduzione> dato = new ArrayList<>();
        Cursor cursor;
        try {
            // elementi
            String selectQuery = " SELECT * " +
                    " FROM TB_Dati_Coda_Produzione" +
                    " WHERE stato=0" +
                    " AND tipo_coda=?";
            // Logs the SQL text at error level under DATABASEBOT_LOG; bound values show up as ?
            // marks, not as their values.
            Log.e("DATABASEBOT_LOG", selectQuery);

            // The queue type is bound to the ? placeholder, so its text is passed as a value
            // rather than written into the SQL.
            cursor = conn.rawQuery(selectQuery, new String[]{tipoCoda});
            // moveToFirst is false for an empty result, which leaves the list empty; otherwise the
            // do-while reads the current row before advancing.
            if (cursor.moveToFirst()) {
                do {
                    // Columns are looked up by name, so the order of columns in the table does not
                    // affect these reads.
                    int id1 = cursor.getInt(cursor.getColumnIndex("id"));
                    String tipo_coda = cursor.getString(cursor.getColumnIndex("tipo_coda"));
                    int id_codice = cursor.getInt(cursor.getColumnIndex("id_codice"));
                    int id_padre = cursor.getInt(cursor.getColumnIndex("id_padre"));
                    int turni_completati = cursor.getInt(cursor.getColumnIndex("turni_completati"));
                    int turni_totali = cursor.getInt(cursor.getColumnIndex("turni_totali"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int parametro_1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro_2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro_3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));
                    String tipo_entita = cursor.getString(cursor.getColumnIndex("tipo_entita"));
                    String titolo = cursor.getString(cursor.getColumnIndex("titolo"));
                    String descrizione = cursor.getString(cursor.getColumnIndex("descrizione"));
                    String url_immagine = cursor.getString(cursor.getColumnIndex("url_immagine"));

                    // Text that matches no constant decodes to the fallback constant instead of
                    // failing; a null column value makes the decoder throw, and the catch below
                    // handles it.
                    tipoEntitaCoda tipoEntita = decodificaTipoEntitaCoda(tipo_entita);
                    tipoCodaProduzione tipoCodaProduzione = decodificaTipoCodaProduzione(tipo_coda);
                    // Uses the constructor that keeps the row id so callers can address the same
                    // row later.
                    dato.add(new DatiCodaProduzione(id1, tipoCodaProduzione, id_codice, id_padre, turni_completati, turni_totali, stato, parametro_1, parametro_2, parametro_3, tipoEntita, titolo, descrizione, url_immagine));
                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (final Exception e) {
            // Only the exception message is logged; the caller still gets the list with whatever
            // rows were added before the failure.
            final String msg = e != null ? e.getMessage() : null;
            if (msg != null){
                Log.e("SSS. Error", msg);
            }
        } finally {
            // Closes only a DataBaseBOT created by this call; the shared one belongs to
            // MainActivity and stays open for later callers.
            if(oMain == null) {
                db.closeDB();
            }
        }
        return dato;
    }

    /**
     * Returns stato 0 rows for one entity type, or all stato 0 rows when tipoEntita is exactly
     * "tutte". For example "citta" runs the filtered query with one bound argument, while "tutte"
     * runs the unfiltered query with a null argument array. A null tipoEntita throws at the equals
     * call inside the try, and the catch logs it, so an empty list is returned.
     */
    @SuppressLint("Range")
    public static ArrayList<DatiCodaProduzione> getListaCodaAttiva(String tipoEntita, Context context) {
        MainActivity oMain = MainActivity.getInstance();
        DataBaseBOT db;
        if(oMain != null) {
            db = oMain.getDb();
        } else {
            db = new DataBaseBOT(context);
        }
        SQLiteDatabase conn = db.getReadableDb();
        ArrayList<DatiCodaProduzione> dato = new ArrayList<>();
        Cursor cursor;
        try {
            // elementi
            String selectQuery = " SELECT * " +
                    " FROM TB_Dati_Coda_Produzione" +
                    " WHERE stato=0";
            // Stays null when the query has no ? marks, which rawQuery accepts.
            String[] selectArgs = null;
            // The comparison is on text, so the filter is skipped only for "tutte" spelled in this
            // exact case.
            if(!tipoEntita.equals("tutte")) {
                selectQuery = " SELECT * " +
                        " FROM TB_Dati_Coda_Produzione" +
                        " WHERE stato=0" +
                        " AND tipo_entita=?";
                selectArgs = new String[]{tipoEntita};
            }
            Log.e("DATABASEBOT_LOG", selectQuery);

            cursor = conn.rawQuery(selectQuery, selectArgs);
            if (cursor.moveToFirst()) {
                do {
                    int id1 = cursor.getInt(cursor.getColumnIndex("id"));
                    String tipo_coda = cursor.getString(cursor.getColumnIndex("tipo_coda"));
                    int id_codice = cursor.getInt(cursor.getColumnIndex("id_codice"));
                    int id_padre = cursor.getInt(cursor.getColumnIndex("id_padre"));
                    int turni_completati = cursor.getInt(cursor.getColumnIndex("turni_completati"));
                    int turni_totali = cursor.getInt(cursor.getColumnIndex("turni_totali"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int parametro_1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro_2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro_3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));
                    String tipo_entita = cursor.getString(cursor.getColumnIndex("tipo_entita"));
                    String titolo = cursor.getString(cursor.getColumnIndex("titolo"));
                    String descrizione = cursor.getString(cursor.getColumnIndex("descrizione"));
                    String url_immagine = cursor.getString(cursor.getColumnIndex("url_immagine"));

                    // Named tipoEntita2 so it does not clash with the tipoEntita parameter.
                    tipoEntitaCoda tipoEntita2 = decodificaTipoEntitaCoda(tipo_entita);
                    tipoCodaProduzione tipoCodaProduzione = decodificaTipoCodaProduzione(tipo_coda);
                    dato.add(new DatiCodaProduzione(id1, tipoCodaProduzione, id_codice, id_padre, turni_completati, turni_totali, stato, parametro_1, parametro_2, parametro_3, tipoEntita2, titolo, descrizione, url_immagine));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (final Exception e) {
            final String msg = e != null ? e.getMessage() : null;
            if (msg != null){
                Log.e("SSS. Error", msg);
            }
        } finally {
            if(oMain == null) {
                db.closeDB();
            }
        }
        return dato;
    }

    /**
     * Returns stato 0 rows of any queue or entity type whose parametro_2 equals the city id, for
     * example every such row with parametro_2 = 12 when idCitta is 12.
     */
    @SuppressLint("Range")
    public static ArrayList<DatiCodaProduzione> getListaAttivitaMilitariSuCitta(int idCitta, Context context) {
        MainActivity oMain = MainActivity.getInstance();
        DataBaseBOT db;
        if(oMain != null) {
            db = oMain.getDb();
        } else {
            db = new DataBaseBOT(context);
        }
        SQLiteDatabase conn = db.getReadableDb();
        ArrayList<DatiCodaProduzione> dato = new ArrayList<>();
        Cursor cursor;
        try {
            // elementi
            String selectQuery = " SELECT * " +
                    " FROM TB_Dati_Coda_Produzione" +
                    " WHERE parametro_2=" + String.valueOf(idCitta) +
                    " AND stato=0";
            Log.e("DATABASEBOT_LOG", selectQuery);

            // No argument array is needed, because the city id is written into the SQL text as an
            // int.
            cursor = conn.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    int id1 = cursor.getInt(cursor.getColumnIndex("id"));
                    String tipo_coda = cursor.getString(cursor.getColumnIndex("tipo_coda"));
                    int id_codice = cursor.getInt(cursor.getColumnIndex("id_codice"));
                    int id_padre = cursor.getInt(cursor.getColumnIndex("id_padre"));
                    int turni_completati = cursor.getInt(cursor.getColumnIndex("turni_completati"));
                    int turni_totali = cursor.getInt(cursor.getColumnIndex("turni_totali"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int parametro_1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro_2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro_3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));
                    String tipo_entita = cursor.getString(cursor.getColumnIndex("tipo_entita"));
                    String titolo = cursor.getString(cursor.getColumnIndex("titolo"));
                    String descrizione = cursor.getString(cursor.getColumnIndex("descrizione"));
                    String url_immagine = cursor.getString(cursor.getColumnIndex("url_immagine"));

                    tipoEntitaCoda tipoEntita2 = decodificaTipoEntitaCoda(tipo_entita);
                    tipoCodaProduzione tipoCodaProduzione = decodificaTipoCodaProduzione(tipo_coda);
                    dato.add(new DatiCodaProduzione(id1, tipoCodaProduzione, id_codice, id_padre, turni_completati, turni_totali, stato, parametro_1, parametro_2, parametro_3, tipoEntita2, titolo, descrizione, url_immagine));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (final Exception e) {
            final String msg = e != null ? e.getMessage() : null;
            if (msg != null){
                Log.e("SSS. Error", msg);
            }
        } finally {
            if(oMain == null) {
                db.closeDB();
            }
        }
        return dato;
    }

    /**
     * Returns rows of every stato whose id_padre equals idElemento and whose tipo_entita equals
     * the given text, so rows with a stato other than 0 come back too.
     */
    @SuppressLint("Range")
    public static ArrayList<DatiCodaProduzione> getListaCodaByIDElemento(int idElemento, String tipoEntita, Context context) {
        MainActivity oMain = MainActivity.getInstance();
        DataBaseBOT db;
        if(oMain != null) {
            db = oMain.getDb();
        } else {
            db = new DataBaseBOT(context);
        }
        SQLiteDatabase conn = db.getReadableDb();
        ArrayList<DatiCodaProduzione> dato = new ArrayList<>();
        Cursor cursor;
        try {
            // elementi
            String selectQuery = " SELECT * " +
                    " FROM TB_Dati_Coda_Produzione" +
                    " WHERE id_padre=" + String.valueOf(idElemento)+
                    " AND tipo_entita=?";
            Log.e("DATABASEBOT_LOG", selectQuery);

            // The single ? in the query stands for tipo_entita; the id is already part of the
            // text.
            cursor = conn.rawQuery(selectQuery, new String[]{tipoEntita});
            if (cursor.moveToFirst()) {
                do {
                    int id1 = cursor.getInt(cursor.getColumnIndex("id"));
                    String tipo_coda = cursor.getString(cursor.getColumnIndex("tipo_coda"));
                    int id_codice = cursor.getInt(cursor.getColumnIndex("id_codice"));
                    int id_padre = cursor.getInt(cursor.getColumnIndex("id_padre"));
                    int turni_completati = cursor.getInt(cursor.getColumnIndex("turni_completati"));
                    int turni_totali = cursor.getInt(cursor.getColumnIndex("turni_totali"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int parametro_1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro_2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro_3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));
                    String tipo_entita = cursor.getString(cursor.getColumnIndex("tipo_entita"));
                    String titolo = cursor.getString(cursor.getColumnIndex("titolo"));
                    String descrizione = cursor.getString(cursor.getColumnIndex("descrizione"));
                    String url_immagine = cursor.getString(cursor.getColumnIndex("url_immagine"));

                    tipoEntitaCoda tipoEntita2 = decodificaTipoEntitaCoda(tipo_entita);
                    tipoCodaProduzione tipoCodaProduzione = decodificaTipoCodaProduzione(tipo_coda);
                    dato.add(new DatiCodaProduzione(id1, tipoCodaProduzione, id_codice, id_padre, turni_completati, turni_totali, stato, parametro_1, parametro_2, parametro_3, tipoEntita2, titolo, descrizione, url_immagine));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (final Exception e) {
            final String msg = e != null ? e.getMessage() : null;
            if (msg != null){
                Log.e("SSS. Error", msg);
            }
        } finally {
            if(oMain == null) {
                db.closeDB();
            }
        }
        return dato;
    }

    /**
     * Returns true while the army still has at least one stato 0 row of type esercito_livello,
     * esercito_arruola_unita, esercito_livello_unita or esercito_reintegra_unita with
     * turni_completati below turni_totali. Otherwise it also writes a new state for the army
     * through DataBaseBOT.aggiornaStatoEsercito, so every call that returns false changes stored
     * data.
     */
    @SuppressLint("Range")
    public static boolean verificaCompletamentoMiglioramentiEsercitoInCorso(int idEsercito, Context context){
        MainActivity oMain = MainActivity.getInstance();
        DataBaseBOT db;
        if(oMain != null) {
            db = oMain.getDb();
        } else {
            db = new DataBaseBOT(context);
        }
        SQLiteDatabase conn = db.getReadableDb();
        ArrayList<DatiCodaProduzione> dato = new ArrayList<>();
        Cursor cursor;
        try {

            // The strict less-than test leaves out rows already at or past their total: 4 of 4 is
            // not counted, while 3 of 4 is.
            String selectQuery = " SELECT * " +
                    " FROM TB_Dati_Coda_Produzione" +
                    " WHERE id_padre=" + String.valueOf(idEsercito) +
                    " AND stato=0" +
                    " AND turni_completati< turni_totali";
                    // The IN list is a fixed set of queue-type texts, so rows of other army types
                    // such as esercito_operazione or esercito_sabotaggio never make the method
                    // return true.
                    selectQuery += " AND (tipo_coda" +
                        " IN ('esercito_livello','esercito_arruola_unita','esercito_livello_unita', 'esercito_reintegra_unita'))";
            Log.e("DATABASEBOT_LOG", selectQuery);

            // No argument array, since both the army id and the type list are part of the SQL
            // text.
            cursor = conn.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    int id1 = cursor.getInt(cursor.getColumnIndex("id"));
                    String tipo_coda = cursor.getString(cursor.getColumnIndex("tipo_coda"));
                    int id_codice = cursor.getInt(cursor.getColumnIndex("id_codice"));
                    int id_padre = cursor.getInt(cursor.getColumnIndex("id_padre"));
                    int turni_completati = cursor.getInt(cursor.getColumnIndex("turni_completati"));
                    int turni_totali = cursor.getInt(cursor.getColumnIndex("turni_totali"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int parametro_1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro_2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro_3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));
                    String tipo_entita = cursor.getString(cursor.getColumnIndex("tipo_entita"));
                    String titolo = cursor.getString(cursor.getColumnIndex("titolo"));
                    String descrizione = cursor.getString(cursor.getColumnIndex("descrizione"));
                    String url_immagine = cursor.getString(cursor.getColumnIndex("url_immagine"));

                    tipoEntitaCoda tipoEntita2 = decodificaTipoEntitaCoda(tipo_entita);
                    tipoCodaProduzione tipoCodaProduzione = decodificaTipoCodaProduzione(tipo_coda);
                    dato.add(new DatiCodaProduzione(id1, tipoCodaProduzione, id_codice, id_padre, turni_completati, turni_totali, stato, parametro_1, parametro_2, parametro_3, tipoEntita2, titolo, descrizione, url_immagine));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (final Exception e) {
            final String msg = e != null ? e.getMessage() : null;
            if (msg != null){
                Log.e("SSS. Error", msg);
            }
        } finally {
            if(oMain == null) {
                db.closeDB();
            }
        }
        // Only the count is used; the rows collected in dato are not returned to the caller. A
        // failed query also leaves dato empty and so leads to the update branch.
        if (dato.size() > 0) {
            return true;
        } else {
            // nessun miglioramento in corso: l'esercito torna accampato in attesa
            DataBaseBOT dbBot = new DataBaseBOT(context);
            // The update opens a separate DataBaseBOT from context, even when MainActivity's
            // shared one exists, and closes it right after; the state and operation values come
            // from Parametri.
            dbBot.aggiornaStatoEsercito(idEsercito, Parametri.ES_STATO_ACCAMPATO_INATTESA(), Parametri.ES_OPER_ACCAMPAMENTO());
            dbBot.closeDB();
            return false;
        }

    }

    /**
     * Returns every stato 0 row whose turni_completati has reached or passed turni_totali,
     * whatever its queue or entity type, ordered by ascending id. For example rows at 5 of 5 and 6
     * of 5 both qualify, while 4 of 5 does not.
     */
    @SuppressLint("Range")
    public static ArrayList<DatiCodaProduzione> getDatiProduzioneCompletati(Context context) {
        MainActivity oMain = MainActivity.getInstance();
        DataBaseBOT db;
        if(oMain != null) {
            db = oMain.getDb();
        } else {
            db = new DataBaseBOT(context);
        }
        SQLiteDatabase conn = db.getReadableDb();

        ArrayList<DatiCodaProduzione> dati = new ArrayList<>();
        Cursor cursor;
        try {
            // elementi
            String selectElementi = " SELECT * " +
                    " FROM TB_Dati_Coda_Produzione" +
                    " WHERE turni_completati>=turni_totali" +
                    " AND stato=0" +
                    " ORDER BY id ASC";
            Log.e("DATABASEBOT_LOG", selectElementi);
            // Runs without arguments because the query contains no placeholders.
            cursor = conn.rawQuery(selectElementi, null);
            if (cursor.moveToFirst()) {
                do {
                    int id1 = cursor.getInt(cursor.getColumnIndex("id"));
                    String tipo_coda = cursor.getString(cursor.getColumnIndex("tipo_coda"));
                    int id_codice = cursor.getInt(cursor.getColumnIndex("id_codice"));
                    int id_padre = cursor.getInt(cursor.getColumnIndex("id_padre"));
                    int turni_completati = cursor.getInt(cursor.getColumnIndex("turni_completati"));
                    int turni_totali = cursor.getInt(cursor.getColumnIndex("turni_totali"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int parametro_1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro_2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro_3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));
                    String tipo_entita = cursor.getString(cursor.getColumnIndex("tipo_entita"));
                    String titolo = cursor.getString(cursor.getColumnIndex("titolo"));
                    String descrizione = cursor.getString(cursor.getColumnIndex("descrizione"));
                    String url_immagine = cursor.getString(cursor.getColumnIndex("url_immagine"));

                    tipoEntitaCoda tipoEntita2 = decodificaTipoEntitaCoda(tipo_entita);
                    tipoCodaProduzione tipoCodaProduzione = decodificaTipoCodaProduzione(tipo_coda);
                    dati.add(new DatiCodaProduzione(id1, tipoCodaProduzione, id_codice, id_padre, turni_completati, turni_totali, stato, parametro_1, parametro_2, parametro_3, tipoEntita2, titolo, descrizione, url_immagine));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (final Exception e) {
            final String msg = e != null ? e.getMessage() : null;
            if (msg != null){
                Log.e("SSS. Error", msg);
            }
        } finally {
            if(oMain == null) {
                db.closeDB();
            }
        }
        return dati;
    }

    /**
     * Looks a row up by its table id with no stato filter and returns it, or null when no row has
     * that id or the query fails.
     */
    @SuppressLint("Range")
    public static DatiCodaProduzione getDatiCoda(int idCoda, Context context) {
        MainActivity oMain = MainActivity.getInstance();
        DataBaseBOT db;
        if(oMain != null) {
            db = oMain.getDb();
        } else {
            db = new DataBaseBOT(context);
        }
        SQLiteDatabase conn = db.getReadableDb();

        ArrayList<DatiCodaProduzione> dato = new ArrayList<>();
        Cursor cursor;
        try {
            // elementi
            String selectQuery = " SELECT * " +
                    " FROM TB_Dati_Coda_Produzione" +
                    " WHERE id=" + String.valueOf(idCoda);
            Log.e("DATABASEBOT_LOG", selectQuery);

            // The id is written into the SQL text, so no argument array is passed.
            cursor = conn.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    int id1 = cursor.getInt(cursor.getColumnIndex("id"));
                    String tipo_coda = cursor.getString(cursor.getColumnIndex("tipo_coda"));
                    int id_codice = cursor.getInt(cursor.getColumnIndex("id_codice"));
                    int id_padre = cursor.getInt(cursor.getColumnIndex("id_padre"));
                    int turni_completati = cursor.getInt(cursor.getColumnIndex("turni_completati"));
                    int turni_totali = cursor.getInt(cursor.getColumnIndex("turni_totali"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int parametro_1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro_2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro_3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));
                    String tipo_entita = cursor.getString(cursor.getColumnIndex("tipo_entita"));
                    String titolo = cursor.getString(cursor.getColumnIndex("titolo"));
                    String descrizione = cursor.getString(cursor.getColumnIndex("descrizione"));
                    String url_immagine = cursor.getString(cursor.getColumnIndex("url_immagine"));

                    tipoEntitaCoda tipoEntita = decodificaTipoEntitaCoda(tipo_entita);
                    tipoCodaProduzione tipoCodaProduzione = decodificaTipoCodaProduzione(tipo_coda);
                    dato.add(new DatiCodaProduzione(id1, tipoCodaProduzione, id_codice, id_padre, turni_completati, turni_totali, stato, parametro_1, parametro_2, parametro_3, tipoEntita, titolo, descrizione, url_immagine));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (final Exception e) {
            final String msg = e != null ? e.getMessage() : null;
            if (msg != null){
                Log.e("SSS. Error", msg);
            }
        } finally {
            if(oMain == null) {
                db.closeDB();
            }
        }
        DatiCodaProduzione dQ = null;
        // Only the first row read is kept as the result.
        if(dato.size()> 0) {
            dQ = dato.get(0);
        }
        return dQ;
    }

    /**
     * Returns the stato 0 row with the lowest id among those with the given queue type and
     * id_padre, or null when there is none. For example, with two matching rows of ids 7 and 9,
     * the row with id 7 is returned.
     */
    @SuppressLint("Range")
    public static DatiCodaProduzione getDatiProduzioneElemento(String tipoCoda, int idElemento, Context context) {
        MainActivity oMain = MainActivity.getInstance();
        DataBaseBOT db;
        if(oMain != null) {
            db = oMain.getDb();
        } else {
            db = new DataBaseBOT(context);
        }
        SQLiteDatabase conn = db.getReadableDb();

        ArrayList<DatiCodaProduzione> dati = new ArrayList<>();
        Cursor cursor;
        try {
            // elementi
            String selectElementi = " SELECT * " +
                    " FROM TB_Dati_Coda_Produzione" +
                    " WHERE tipo_coda=?" +
                    " AND id_padre=" + String.valueOf(idElemento) +
                    " AND stato=0" +
                    " ORDER BY id ASC";
            Log.e("DATABASEBOT_LOG", selectElementi);
            // tipoCoda is bound to the ? placeholder while id_padre is written into the text.
            cursor = conn.rawQuery(selectElementi, new String[]{tipoCoda});
            if (cursor.moveToFirst()) {
                do {
                    int id1 = cursor.getInt(cursor.getColumnIndex("id"));
                    String tipo_coda = cursor.getString(cursor.getColumnIndex("tipo_coda"));
                    int id_codice = cursor.getInt(cursor.getColumnIndex("id_codice"));
                    int id_padre = cursor.getInt(cursor.getColumnIndex("id_padre"));
                    int turni_completati = cursor.getInt(cursor.getColumnIndex("turni_completati"));
                    int turni_totali = cursor.getInt(cursor.getColumnIndex("turni_totali"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int parametro_1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro_2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro_3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));
                    String tipo_entita = cursor.getString(cursor.getColumnIndex("tipo_entita"));
                    String titolo = cursor.getString(cursor.getColumnIndex("titolo"));
                    String descrizione = cursor.getString(cursor.getColumnIndex("descrizione"));
                    String url_immagine = cursor.getString(cursor.getColumnIndex("url_immagine"));

                    tipoEntitaCoda tipoEntita2 = decodificaTipoEntitaCoda(tipo_entita);
                    tipoCodaProduzione tipoCodaProduzione = decodificaTipoCodaProduzione(tipo_coda);
                    dati.add(new DatiCodaProduzione(id1, tipoCodaProduzione, id_codice, id_padre, turni_completati, turni_totali, stato, parametro_1, parametro_2, parametro_3, tipoEntita2, titolo, descrizione, url_immagine));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (final Exception e) {
            final String msg = e != null ? e.getMessage() : null;
            if (msg != null){
                Log.e("SSS. Error", msg);
            }
        } finally {
            if(oMain == null) {
                db.closeDB();
            }
        }
        // ORDER BY id ASC puts the lowest id first, so keeping element 0 drops any later matches.
        DatiCodaProduzione dQ = null;
        if(dati.size()> 0) {
            dQ = dati.get(0);
        }
        return dQ;
    }

    /**
     * Narrower overload that also requires id_codice to match, so entries with the same type and
     * owner but different codes are told apart; it returns the lowest-id stato 0 match or null.
     */
    @SuppressLint("Range")
    public static DatiCodaProduzione getDatiProduzioneElemento(String tipoCoda, int idCodice, int idPadre,  Context context) {
        MainActivity oMain = MainActivity.getInstance();
        DataBaseBOT db;
        if(oMain != null) {
            db = oMain.getDb();
        } else {
            db = new DataBaseBOT(context);
        }
        SQLiteDatabase conn = db.getReadableDb();

        ArrayList<DatiCodaProduzione> dati = new ArrayList<>();
        Cursor cursor;
        try {
            // elementi
            String selectElementi = " SELECT * " +
                    " FROM TB_Dati_Coda_Produzione" +
                    " WHERE tipo_coda=?" +
                    " AND id_padre=" + String.valueOf(idPadre) +
                    " AND id_codice=" + String.valueOf(idCodice) +
                    " AND stato=0" +
                    " ORDER BY id ASC";
            Log.e("DATABASEBOT_LOG", selectElementi);
            cursor = conn.rawQuery(selectElementi, new String[]{tipoCoda});
            if (cursor.moveToFirst()) {
                do {
                    int id1 = cursor.getInt(cursor.getColumnIndex("id"));
                    String tipo_coda = cursor.getString(cursor.getColumnIndex("tipo_coda"));
                    int id_codice = cursor.getInt(cursor.getColumnIndex("id_codice"));
                    int id_padre = cursor.getInt(cursor.getColumnIndex("id_padre"));
                    int turni_completati = cursor.getInt(cursor.getColumnIndex("turni_completati"));
                    int turni_totali = cursor.getInt(cursor.getColumnIndex("turni_totali"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int parametro_1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro_2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro_3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));
                    String tipo_entita = cursor.getString(cursor.getColumnIndex("tipo_entita"));
                    String titolo = cursor.getString(cursor.getColumnIndex("titolo"));
                    String descrizione = cursor.getString(cursor.getColumnIndex("descrizione"));
                    String url_immagine = cursor.getString(cursor.getColumnIndex("url_immagine"));

                    tipoEntitaCoda tipoEntita2 = decodificaTipoEntitaCoda(tipo_entita);
                    tipoCodaProduzione tipoCodaProduzione = decodificaTipoCodaProduzione(tipo_coda);
                    dati.add(new DatiCodaProduzione(id1, tipoCodaProduzione, id_codice, id_padre, turni_completati, turni_totali, stato, parametro_1, parametro_2, parametro_3, tipoEntita2, titolo, descrizione, url_immagine));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (final Exception e) {
            final String msg = e != null ? e.getMessage() : null;
            if (msg != null){
                Log.e("SSS. Error", msg);
            }
        } finally {
            if(oMain == null) {
                db.closeDB();
            }
        }
        // Null here means either no stato 0 row matched all three filters or the query failed.
        DatiCodaProduzione dQ = null;
        if(dati.size()> 0) {
            dQ = dati.get(0);
        }
        return dQ;
    }

    /**
     * Narrowest overload, adding parametro_1 to the type, id_codice and id_padre filters; as in
     * the other overloads, the lowest-id stato 0 match is returned, or null.
     */
    @SuppressLint("Range")
    public static DatiCodaProduzione getDatiProduzioneElemento(String tipoCoda, int idCodice, int idPadre, int parametro1,  Context context) {
        MainActivity oMain = MainActivity.getInstance();
        DataBaseBOT db;
        if(oMain != null) {
            db = oMain.getDb();
        } else {
            db = new DataBaseBOT(context);
        }
        SQLiteDatabase conn = db.getReadableDb();

        ArrayList<DatiCodaProduzione> dati = new ArrayList<>();
        Cursor cursor;
        try {
            // elementi
            String selectElementi = " SELECT * " +
                    " FROM TB_Dati_Coda_Produzione" +
                    " WHERE tipo_coda=?" +
                    " AND id_codice=" + String.valueOf(idCodice) +
                    " AND id_padre=" + String.valueOf(idPadre)+
                    " AND parametro_1=" + String.valueOf(parametro1) +
                    " AND stato=0"+
                    " ORDER BY id ASC";
            Log.e("DATABASEBOT_LOG", selectElementi);
            cursor = conn.rawQuery(selectElementi, new String[]{tipoCoda});
            if (cursor.moveToFirst()) {
                do {
                    int id1 = cursor.getInt(cursor.getColumnIndex("id"));
                    String tipo_coda = cursor.getString(cursor.getColumnIndex("tipo_coda"));
                    int id_codice = cursor.getInt(cursor.getColumnIndex("id_codice"));
                    int id_padre = cursor.getInt(cursor.getColumnIndex("id_padre"));
                    int turni_completati = cursor.getInt(cursor.getColumnIndex("turni_completati"));
                    int turni_totali = cursor.getInt(cursor.getColumnIndex("turni_totali"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int parametro_1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro_2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro_3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));
                    String tipo_entita = cursor.getString(cursor.getColumnIndex("tipo_entita"));
                    String titolo = cursor.getString(cursor.getColumnIndex("titolo"));
                    String descrizione = cursor.getString(cursor.getColumnIndex("descrizione"));
                    String url_immagine = cursor.getString(cursor.getColumnIndex("url_immagine"));

                    tipoEntitaCoda tipoEntita2 = decodificaTipoEntitaCoda(tipo_entita);
                    tipoCodaProduzione tipoCodaProduzione = decodificaTipoCodaProduzione(tipo_coda);
                    dati.add(new DatiCodaProduzione(id1, tipoCodaProduzione, id_codice, id_padre, turni_completati, turni_totali, stato, parametro_1, parametro_2, parametro_3, tipoEntita2, titolo, descrizione, url_immagine));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (final Exception e) {
            final String msg = e != null ? e.getMessage() : null;
            if (msg != null){
                Log.e("SSS. Error", msg);
            }
        } finally {
            if(oMain == null) {
                db.closeDB();
            }
        }
        // As above, the first row in ascending id order wins and any further matches are dropped.
        DatiCodaProduzione dQ = null;
        if(dati.size()> 0) {
            dQ = dati.get(0);
        }
        return dQ;
    }
}
