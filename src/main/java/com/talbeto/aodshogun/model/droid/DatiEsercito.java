/*
 * Loads army records from the TB_Dati_Esercito table into DatiEsercito objects and works out
 * derived figures from the per-unit rows in TB_Dati_Esercito_Unita. Each loader picks a database
 * handle the same way: the shared one from MainActivity if an instance exists, otherwise a fresh
 * DataBaseBOT that it closes in its finally block. Rows go through the 20-argument constructor,
 * then usually through completaDatiUnitaEserciti. That step replaces the stored dimensione with
 * the current size computed from the units, sets perc_vittorie and sorts by size. The comparators,
 * shuffle and ID helpers then post-process these lists in memory.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.aodshogun.MainActivity;
import com.talbeto.aodshogun.Parametri;
import com.talbeto.aodshogun.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

/**
 * One army record, with public fields the loaders fill directly from the TB_Dati_Esercito columns
 * of the same names (numero comes from the column "numero"). The static methods below are the only
 * shown code that reads these rows, and each of them builds instances through the 20-argument
 * constructor.
 */
public class DatiEsercito {
    public int Id;
    public int numero;
    public String nome; // numero Esercito Faizone
    /**
     * As read from the table this holds the stored column value; completaDatiEsercito overwrites
     * it with the current size summed from the army's unit rows, so after completion it is the
     * figure every sort and total uses.
     */
    public int dimensione; // dimensione esercito
    /**
     * Integer percentage set only by completaDatiEsercito, truncated toward zero: 2 victories in 3
     * battles gives (2/3)*100 = 66.67, stored as 66; it stays 0 for objects that never pass
     * through that method.
     */
    public int perc_vittorie; // vittorie / battaglie
    public int livello;
    public int esperienza;
    public int fazione;// id_fazione
    public int tipologia; // tipo di esercito
    public int generale; // id_generale a cui appartiene l armata
    public int spia; // id_spia a cui appartiene l armata spia
    /**
     * Compared against Parametri.ES_STATO_* constants by the loaders (waiting, camped waiting,
     * region defence, city defence, city siege) to pick which armies a query returns.
     */
    public int stato;
    public int operazione;
    public int regione;
    public int citta;
    public int num_vittorie;
    public int num_battaglie;
    public int equipaggiamento;
    public int vigore;
    public int morale;

    public int forzaMilitare;

    /**
     * Placeholder army returned by getDatiEsercitoByID when no row matches: Id is -1, the name
     * comes from the string resource for faction 99 and fazione is 99, while dimensione and
     * perc_vittorie stay at their default 0. It needs a Context only to resolve that string
     * resource.
     */
    public DatiEsercito(Context applicationContext) {
        Id = -1;
        numero = 1;
        nome = applicationContext.getString(R.string.loc_ui_mng_loc_fazione_nome_99);
        livello = 1;
        esperienza = 0;
        fazione = 99;
        tipologia = 1;
        generale = 0;
        spia = 0;
        stato = Parametri.ES_STATO_INATTESA();
        regione = 1;
        citta = 0;
        // Victories and battles both start at 1, so if this object ever went through
        // completaDatiEsercito its win rate would come out as 1/1*100 = 100.
        num_vittorie = 1;
        num_battaglie = 1;
        equipaggiamento = 100;
        vigore = 100;
        morale = 100;
        operazione = Parametri.ES_OPER_INATTESA();
    }

    /**
     * Builds a new army from explicit values without a database id: Id is left at the int default
     * 0 and dimensione at 0. The name is generated rather than passed in.
     */
    public DatiEsercito(int numero,  int livello, int esperienza, int fazione, int tipologia, int generale, int stato, int regione, int citta, int num_vittorie, int num_battaglie, int morale, int vigore, int equipaggiamento, int spia, int operazione, Context applicationContext) {
        this.numero = numero;
        // Name is the number returned by Esercito.ottieniNumeroEsercito, a degree sign, a space
        // and the label from Esercito.getEtichettaTipologia; for example a returned number 3
        // yields "3° " followed by that label. Both helpers read the fazione and tipologia
        // parameters, not the fields, which are assigned only on the lines below.
        this.nome = String.valueOf(Esercito.ottieniNumeroEsercito(fazione, tipologia, applicationContext))+"°"+" "+Esercito.getEtichettaTipologia(tipologia, fazione, applicationContext);
        this.livello = livello;
        this.esperienza = esperienza;
        this.fazione = fazione;
        this.tipologia = tipologia;
        this.generale = generale;
        this.spia = spia;
        this.stato = stato;
        this.regione = regione;
        this.citta = citta;
        this.num_vittorie = num_vittorie;
        this.num_battaglie = num_battaglie;
        this.equipaggiamento = equipaggiamento;
        this.vigore = vigore;
        this.morale = morale;
        this.operazione = operazione;
    }

    /**
     * Row constructor used by every loader in this class: it copies each column value as given,
     * including the stored dimensione and the table's "numero" column passed as numero_generale.
     * The Context parameter is accepted but not read here.
     */
    public DatiEsercito(int Id, String nome, int dimensione, int numero_generale,  int livello, int esperienza, int fazione, int tipologia, int generale, int stato, int regione, int citta, int num_vittorie, int num_battaglie, int morale, int vigore, int equipaggiamento, int spia, int operazione, Context applicationContext) {
        this.Id = Id;
        this.numero = numero_generale;
        this.nome = nome;
        this.dimensione = dimensione;
        this.livello = livello;
        this.esperienza = esperienza;
        this.fazione = fazione;
        this.tipologia = tipologia;
        this.generale = generale;
        this.spia = spia;
        this.stato = stato;
        this.regione = regione;
        this.citta = citta;
        this.num_vittorie = num_vittorie;
        this.num_battaglie = num_battaglie;
        this.equipaggiamento = equipaggiamento;
        this.vigore = vigore;
        this.morale = morale;
        this.operazione = operazione;
    }



    /**
     * Returns one PresenzaMilitare per faction present in the region (or in every region when
     * id_regione is 0), each with its summed army size and its integer share of the total. Sizes
     * are the current ones from completaDatiUnitaEserciti, so they reflect unit health, not the
     * stored column. Factions appear in the order their first army occurs in the size-sorted list,
     * so the faction with the single largest army comes first.
     */
    public static ArrayList<PresenzaMilitare> getPresenzaMilitareFazioniByRegione(int id_regione, Context mContext) {
        DatiEsercito item = null;
        int totale = 0;
        ArrayList<DatiEsercito> mListaEserciti = new ArrayList<DatiEsercito>();
        ArrayList<PresenzaMilitare> mListaTotaliFazioni = new ArrayList<PresenzaMilitare>();
        ArrayList<Integer> mListaFazioni = new ArrayList<Integer>();
        PresenzaMilitare mPM;
        DataBaseBOT mDB;
        MainActivity mMainActivity = MainActivity.getInstance();
        // When MainActivity is running its database helper is reused and must not be closed here;
        // only a helper created in this method is closed in the finally block below.
        if (mMainActivity != null){
            mDB = mMainActivity.getDb();
        }
        else{
            mDB = new DataBaseBOT(mContext);
        }
        SQLiteDatabase db_readable = mDB.getReadableDb();
        try {
            String query_str = " SELECT * "
                    + " FROM TB_Dati_Esercito"
                    + " WHERE regione=" + String.valueOf(id_regione)
                    + " ORDER BY dimensione DESC";
            // Region id 0 is treated as "all regions": the WHERE clause is dropped entirely rather
            // than matching a region numbered 0.
            if (id_regione == 0) {
                query_str = " SELECT * "
                        + " FROM TB_Dati_Esercito"
                        + " ORDER BY dimensione DESC";
            }

            // Every query in this class is logged at error level under DATABASEBOT_LOG before it
            // runs.
            Log.e("DATABASEBOT_LOG", query_str);
            Cursor cursor = db_readable.rawQuery(query_str, null);
            // moveToFirst returns false on an empty result, so no DatiEsercito is built and the
            // list stays empty; the do-while then reads one army per row.
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    int numero_generale = cursor.getInt(cursor.getColumnIndex("numero"));
                    String nome = cursor.getString(cursor.getColumnIndex("nome"));
                    int livello = 	cursor.getInt(cursor.getColumnIndex("livello"));
                    int esperienza = cursor.getInt(cursor.getColumnIndex("esperienza"));
                    int fazione = cursor.getInt(cursor.getColumnIndex("fazione"));
                    int tipologia = cursor.getInt(cursor.getColumnIndex("tipologia"));
                    int generale = cursor.getInt(cursor.getColumnIndex("generale"));
                    int spia = cursor.getInt(cursor.getColumnIndex("spia"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int operazione = cursor.getInt(cursor.getColumnIndex("operazione"));
                    int regione = cursor.getInt(cursor.getColumnIndex("regione"));
                    int citta = cursor.getInt(cursor.getColumnIndex("citta"));
                    int num_vittorie = cursor.getInt(cursor.getColumnIndex("num_vittorie"));
                    int num_battaglie = cursor.getInt(cursor.getColumnIndex("num_battaglie"));
                    int dimensione = cursor.getInt(cursor.getColumnIndex("dimensione"));
                    int equipaggiamento = cursor.getInt(cursor.getColumnIndex("equipaggiamento"));
                    int vigore = cursor.getInt(cursor.getColumnIndex("vigore"));
                    int morale = cursor.getInt(cursor.getColumnIndex("morale"));
                    // The stored dimensione column is passed here, but it is replaced by the
                    // unit-based size once the list goes through completaDatiUnitaEserciti.
                    item = new DatiEsercito(id, nome, dimensione, numero_generale , livello, esperienza, fazione, tipologia, generale, stato, regione, citta, num_vittorie, num_battaglie, morale, vigore, equipaggiamento, spia, operazione, mContext);
                    mListaEserciti.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            // Any exception in the query or cursor loop is swallowed after logging its message (if
            // it has one), and the method goes on with whatever armies were read before the
            // failure.
            String ss = e.getMessage();
            if (ss != null) Log.e("SSS. Error", ss);
        } finally {
            if (mMainActivity == null){
                mDB.closeDB();
            }
        }

        // Completion also sorts by current size descending, which fixes the order in which
        // factions are first met below.
        ArrayList<DatiEsercito> mListaEsercitiCompleta = DatiEsercito.completaDatiUnitaEserciti(mListaEserciti, mContext);
        for (DatiEsercito esercito : mListaEsercitiCompleta){
            totale += esercito.dimensione;
            // First army of a faction creates its PresenzaMilitare with that army's size; later
            // armies of the same faction go to the else branch, which scans the list and adds to
            // the matching entry. mListaFazioni exists only to make this membership test on plain
            // ids.
            if (! mListaFazioni.contains(esercito.fazione)){
                mListaFazioni.add(esercito.fazione);
                mPM = new PresenzaMilitare();
                mPM.id_fazione = esercito.fazione;
                mPM.totale += esercito.dimensione;
                mPM.percentuale = 0;
                mListaTotaliFazioni.add(mPM);
            }
            else{
                for (PresenzaMilitare pm : mListaTotaliFazioni){
                    if (pm.id_fazione == esercito.fazione){
                        pm.totale += esercito.dimensione;
                    }
                }
            }
        }
        // Percentages are computed only after every army is added so that totale is final. Each is
        // truncated: faction totals 150 and 50 out of 200 give 75 and 25, while 100, 100 and 100
        // out of 300 give 33 each, so the shares can sum to less than 100.
        for (PresenzaMilitare pm : mListaTotaliFazioni){
            // If armies exist but every size is 0, this is 0.0/0.0 = NaN, and Java's cast of NaN
            // to int yields 0; with no armies the loop does not run at all.
            pm.percentuale = (int)((double)pm.totale / (double)totale * 100);
        }
        return mListaTotaliFazioni;
    }

    /**
     * Returns the faction's armies in either waiting state (ES_STATO_ACCAMPATO_INATTESA or
     * ES_STATO_INATTESA). Unlike most loaders here it skips completaDatiUnitaEserciti, so
     * dimensione keeps the stored column value, perc_vittorie stays 0 and the list keeps the
     * database's row order.
     */
    public static ArrayList<DatiEsercito> getDatiEsercitoInAttesaByFazione(int id_fazione, Context mContext) {

        DatiEsercito item = null;
        ArrayList<DatiEsercito> mListaEserciti = new ArrayList<DatiEsercito>();
        DataBaseBOT mDB;
        MainActivity mMainActivity = MainActivity.getInstance();
        if (mMainActivity != null){
            mDB = mMainActivity.getDb();
        }
        else{
            mDB = new DataBaseBOT(mContext);
        }
        SQLiteDatabase db_readable = mDB.getReadableDb();
        try {
            // The parentheses around the two stato tests are required: without them AND would bind
            // first and the second state would match armies of every faction.
            String query_str = " SELECT * "
                    + " FROM TB_Dati_Esercito"
                    + " WHERE fazione=" + String.valueOf(id_fazione)
                    + " AND (stato=" + String.valueOf(Parametri.ES_STATO_ACCAMPATO_INATTESA())
                    + " OR stato=" + String.valueOf(Parametri.ES_STATO_INATTESA()) + ")";
            Log.e("DATABASEBOT_LOG", query_str);
            Cursor cursor = db_readable.rawQuery(query_str, null);
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    int numero_generale = cursor.getInt(cursor.getColumnIndex("numero"));
                    String nome = cursor.getString(cursor.getColumnIndex("nome"));
                    int livello = 	cursor.getInt(cursor.getColumnIndex("livello"));
                    int esperienza = cursor.getInt(cursor.getColumnIndex("esperienza"));
                    int fazione = cursor.getInt(cursor.getColumnIndex("fazione"));
                    int tipologia = cursor.getInt(cursor.getColumnIndex("tipologia"));
                    int generale = cursor.getInt(cursor.getColumnIndex("generale"));
                    int spia = cursor.getInt(cursor.getColumnIndex("spia"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int operazione = cursor.getInt(cursor.getColumnIndex("operazione"));
                    int regione = cursor.getInt(cursor.getColumnIndex("regione"));
                    int citta = cursor.getInt(cursor.getColumnIndex("citta"));
                    int num_vittorie = cursor.getInt(cursor.getColumnIndex("num_vittorie"));
                    int num_battaglie = cursor.getInt(cursor.getColumnIndex("num_battaglie"));
                    int dimensione = cursor.getInt(cursor.getColumnIndex("dimensione"));
                    int equipaggiamento = cursor.getInt(cursor.getColumnIndex("equipaggiamento"));
                    int vigore = cursor.getInt(cursor.getColumnIndex("vigore"));
                    int morale = cursor.getInt(cursor.getColumnIndex("morale"));
                    item = new DatiEsercito(id, nome, dimensione, numero_generale , livello, esperienza, fazione, tipologia, generale, stato, regione, citta, num_vittorie, num_battaglie, morale, vigore, equipaggiamento, spia, operazione, mContext);
                    mListaEserciti.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String ss = e.getMessage();
            if (ss != null) Log.e("SSS. Error", ss);
        } finally {
            if (mMainActivity == null){
                mDB.closeDB();
            }
        }
        return mListaEserciti;
    }

    /**
     * Returns every army of one faction, whatever its state or region, completed with unit-based
     * sizes and sorted by current size descending.
     */
    public static ArrayList<DatiEsercito> getDatiEsercitoByFazione(int id_fazione, Context mContext) {

        DatiEsercito item = null;
        ArrayList<DatiEsercito> mListaEserciti = new ArrayList<DatiEsercito>();

        DataBaseBOT mDB;
        MainActivity mMainActivity = MainActivity.getInstance();
        if (mMainActivity != null){
            mDB = mMainActivity.getDb();
        }
        else{
            mDB = new DataBaseBOT(mContext);
        }
        SQLiteDatabase db_readable = mDB.getReadableDb();
        try {
            String query_str = " SELECT * "
                    + " FROM TB_Dati_Esercito"
                    + " WHERE fazione=" + String.valueOf(id_fazione);
            Log.e("DATABASEBOT_LOG", query_str);
            Cursor cursor = db_readable.rawQuery(query_str, null);
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    int numero_generale = cursor.getInt(cursor.getColumnIndex("numero"));
                    String nome = cursor.getString(cursor.getColumnIndex("nome"));
                    int livello = 	cursor.getInt(cursor.getColumnIndex("livello"));
                    int esperienza = cursor.getInt(cursor.getColumnIndex("esperienza"));
                    int fazione = cursor.getInt(cursor.getColumnIndex("fazione"));
                    int tipologia = cursor.getInt(cursor.getColumnIndex("tipologia"));
                    int generale = cursor.getInt(cursor.getColumnIndex("generale"));
                    int spia = cursor.getInt(cursor.getColumnIndex("spia"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int operazione = cursor.getInt(cursor.getColumnIndex("operazione"));
                    int regione = cursor.getInt(cursor.getColumnIndex("regione"));
                    int citta = cursor.getInt(cursor.getColumnIndex("citta"));
                    int num_vittorie = cursor.getInt(cursor.getColumnIndex("num_vittorie"));
                    int num_battaglie = cursor.getInt(cursor.getColumnIndex("num_battaglie"));
                    int dimensione = cursor.getInt(cursor.getColumnIndex("dimensione"));
                    int equipaggiamento = cursor.getInt(cursor.getColumnIndex("equipaggiamento"));
                    int vigore = cursor.getInt(cursor.getColumnIndex("vigore"));
                    int morale = cursor.getInt(cursor.getColumnIndex("morale"));
                    item = new DatiEsercito(id, nome, dimensione, numero_generale , livello, esperienza, fazione, tipologia, generale, stato, regione, citta, num_vittorie, num_battaglie, morale, vigore, equipaggiamento, spia, operazione, mContext);
                    mListaEserciti.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String ss = e.getMessage();
            if (ss != null) Log.e("SSS. Error", ss);
        } finally {
            if (mMainActivity == null){
                mDB.closeDB();
            }
        }
        // Completion runs after the finally block, so a locally created helper is already closed;
        // completaDatiEsercito obtains and, if needed, closes its own handle.
        return DatiEsercito.completaDatiUnitaEserciti(mListaEserciti, mContext);
    }


    /**
     * Sums the current strength of a faction's units, where each unit contributes unita * salute /
     * 100 and the total is truncated to an integer only after summing. Two units of 200 at salute
     * 75 and 10 at salute 55 give 150 + 5.5 = 155.5, returned as 155. Region 0 counts all of the
     * faction's units, using the fazione column of the unit table itself.
     */
    public static int calcolaDimensioneTotaleEsercitoByFazione(int id_fazione, int id_regione, Context mContext){
        int dimensione = 0;
        DataBaseBOT mDB;
        MainActivity mMainActivity = MainActivity.getInstance();
        if (mMainActivity != null){
            mDB = mMainActivity.getDb();
        }
        else{
            mDB = new DataBaseBOT(mContext);
        }
        SQLiteDatabase db_readable = mDB.getReadableDb();
        try {
            String query_str = " SELECT cast(SUM(unita * cast(salute as real) / 100) as integer) as dimensione"
                    + " FROM TB_Dati_Esercito_Unita"
                    + " WHERE fazione=" + String.valueOf(id_fazione);
            // For a specific region the unit rows must be joined to their army to reach the army's
            // regione; the faction filter here uses the army's fazione, not the unit's.
            if (id_regione != 0){
                // GROUP BY uni.fazione can yield one row per distinct unit faction among the
                // matched armies; the read loop below keeps only the last row's value.
                query_str = " SELECT cast(SUM(unita * cast(salute as real) / 100) as integer) as dimensione"
                        + " FROM TB_Dati_Esercito_Unita as uni"
                        + " INNER JOIN TB_Dati_Esercito as ese"
                        + " ON uni.esercito = ese.id "
                        + " WHERE ese.regione=" + String.valueOf(id_regione) + " AND ese.fazione=" + String.valueOf(id_fazione)
                        +" GROUP BY uni.fazione  ";
            }


            Log.e("DATABASEBOT_LOG", query_str);
            Cursor cursor = db_readable.rawQuery(query_str, null);
            // dimensione starts at 0 and keeps that value if the cursor has no row; otherwise each
            // row overwrites it, so the last row read wins.
            if (cursor.moveToFirst()) {
                do {
                    dimensione = cursor.getInt(cursor.getColumnIndex("dimensione"));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String ss = e.getMessage();
            if (ss != null) Log.e("SSS. Error", ss);
        } finally {
            if (mMainActivity == null){
                mDB.closeDB();
            }
        }
        return dimensione;
    }

    /**
     * Same strength formula as calcolaDimensioneTotaleEsercitoByFazione but over all factions.
     * Both branches join units to armies, so only units whose esercito matches an existing army id
     * are counted. Region 0 means every region.
     */
    public static int calcolaDimensioneTotaleEserciti(int id_regione, Context mContext){
        int dimensione = 0;
        DataBaseBOT mDB;
        MainActivity mMainActivity = MainActivity.getInstance();
        if (mMainActivity != null){
            mDB = mMainActivity.getDb();
        }
        else{
            mDB = new DataBaseBOT(mContext);
        }
        SQLiteDatabase db_readable = mDB.getReadableDb();
        try {
            String query_str = " SELECT cast(SUM(uni.unita * cast(uni.salute as real) / 100) as integer) as dimensione"
                    + " FROM TB_Dati_Esercito_Unita as uni"
                    + " INNER JOIN TB_Dati_Esercito as ese"
                    + " ON uni.esercito = ese.id "
                    ;
            // A non-zero region adds a filter on the army's regione; the SUM has no GROUP BY, so
            // the query returns a single aggregate row.
            if (id_regione != 0){
                query_str = " SELECT cast(SUM(uni.unita * cast(uni.salute as real) / 100) as integer) as dimensione"
                        + " FROM TB_Dati_Esercito_Unita as uni"
                        + " INNER JOIN TB_Dati_Esercito as ese"
                        + " ON uni.esercito = ese.id "
                        + " WHERE ese.regione=" + String.valueOf(id_regione);
            }


            Log.e("DATABASEBOT_LOG", query_str);
            Cursor cursor = db_readable.rawQuery(query_str, null);
            if (cursor.moveToFirst()) {
                do {
                    dimensione = cursor.getInt(cursor.getColumnIndex("dimensione"));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String ss = e.getMessage();
            if (ss != null) Log.e("SSS. Error", ss);
        } finally {
            if (mMainActivity == null){
                mDB.closeDB();
            }
        }
        return dimensione;
    }

    /**
     * Loads one army by table id. When a row is found it is completed (current size, win rate) and
     * returned; when none is found, including when the query throws, a new placeholder from the
     * Context constructor is returned, so callers never receive null.
     */
    public static DatiEsercito getDatiEsercitoByID(int id_esercito, Context mContext) {

        DatiEsercito item = null;
        ArrayList<DatiEsercito> mListaEserciti = new ArrayList<DatiEsercito>();
        DataBaseBOT mDB;
        MainActivity mMainActivity = MainActivity.getInstance();
        if (mMainActivity != null){
            mDB = mMainActivity.getDb();
        }
        else{
            mDB = new DataBaseBOT(mContext);
        }
        SQLiteDatabase db_readable = mDB.getReadableDb();
        try {
            String query_str = " SELECT *"
                    + " FROM TB_Dati_Esercito"
                    + " WHERE id=" + String.valueOf(id_esercito);
            Log.e("DATABASEBOT_LOG", query_str);
            Cursor cursor = db_readable.rawQuery(query_str, null);
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    int numero_generale = cursor.getInt(cursor.getColumnIndex("numero"));
                    String nome = cursor.getString(cursor.getColumnIndex("nome"));
                    int livello = 	cursor.getInt(cursor.getColumnIndex("livello"));
                    int esperienza = cursor.getInt(cursor.getColumnIndex("esperienza"));
                    int fazione = cursor.getInt(cursor.getColumnIndex("fazione"));
                    int tipologia = cursor.getInt(cursor.getColumnIndex("tipologia"));
                    int generale = cursor.getInt(cursor.getColumnIndex("generale"));
                    int spia = cursor.getInt(cursor.getColumnIndex("spia"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int operazione = cursor.getInt(cursor.getColumnIndex("operazione"));
                    int regione = cursor.getInt(cursor.getColumnIndex("regione"));
                    int citta = cursor.getInt(cursor.getColumnIndex("citta"));
                    int num_vittorie = cursor.getInt(cursor.getColumnIndex("num_vittorie"));
                    int num_battaglie = cursor.getInt(cursor.getColumnIndex("num_battaglie"));
                    int dimensione = cursor.getInt(cursor.getColumnIndex("dimensione"));
                    int equipaggiamento = cursor.getInt(cursor.getColumnIndex("equipaggiamento"));
                    int vigore = cursor.getInt(cursor.getColumnIndex("vigore"));
                    int morale = cursor.getInt(cursor.getColumnIndex("morale"));
                    item = new DatiEsercito(id, nome, dimensione, numero_generale , livello, esperienza, fazione, tipologia, generale, stato, regione, citta, num_vittorie, num_battaglie, morale, vigore, equipaggiamento, spia, operazione, mContext);
                    mListaEserciti.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String ss = e.getMessage();
            if (ss != null) Log.e("SSS. Error", ss);
        } finally {
            if (mMainActivity == null){
                mDB.closeDB();
            }
        }

        // completaDatiUnitaEserciti returns a list of the same length, so get(0) is the army just
        // loaded; if the query returned several rows only the largest by current size would be
        // picked.
        if (mListaEserciti.size() > 0) {
            ArrayList<DatiEsercito> mListaEsercitiCompleta = DatiEsercito.completaDatiUnitaEserciti(mListaEserciti, mContext);
            return mListaEsercitiCompleta.get(0);
        }
        else {
            return new DatiEsercito(mContext);
        }
    }


    /**
     * Lists armies defending a region (state ES_STATO_DIFESA_REGIONE) whose faction is in the set
     * returned by DatiFazione.getListaFazioniNemiche for the two faction arguments. The result is
     * completed and sorted by current size descending.
     */
    public static ArrayList<DatiEsercito> getEsercitiDifensoriRegione(int id_regione, int id_fazione_corrente, int fazione_corrente, Context mContext) {
        DatiEsercito item = null;
        ArrayList<DatiEsercito> mListaEserciti = new ArrayList<DatiEsercito>();
        DataBaseBOT mDB;
        MainActivity mMainActivity = MainActivity.getInstance();
        if (mMainActivity != null){
            mDB = mMainActivity.getDb();
        }
        else{
            mDB = new DataBaseBOT(mContext);
        }

        SQLiteDatabase db_readable = mDB.getReadableDb();

        // The enemy faction ids are joined into a comma-separated text for the SQL IN clause, for
        // example ids 2, 5 and 7 give "2,5,7"; the comma is skipped after the last id. An empty
        // list produces an empty string, so the IN clause lists no ids.
        ArrayList<Integer> mListaFazioniNemiche = DatiFazione.getListaFazioniNemiche(fazione_corrente, id_fazione_corrente, mContext);
        String fazioni =  "";
        for (int i = 0; i < mListaFazioniNemiche.size(); i++){
            fazioni += mListaFazioniNemiche.get(i);
            if (i < mListaFazioniNemiche.size()-1){
                fazioni += ",";
            }
        }
        try {
            String query_str = " SELECT * "
                    + " FROM TB_Dati_Esercito"
                    + " WHERE regione=" + String.valueOf(id_regione)
                    + " AND stato=" + String.valueOf(Parametri.ES_STATO_DIFESA_REGIONE())
                    + " AND fazione IN (" + fazioni + ") "
                    + " ORDER BY dimensione DESC";
            // With fazione_corrente equal to 99 the query also requires fazione to equal
            // id_fazione_corrente; both this equality and the IN list must hold for a row to be
            // returned.
            if (fazione_corrente == 99){
                query_str = " SELECT * "
                        + " FROM TB_Dati_Esercito"
                        + " WHERE regione=" + String.valueOf(id_regione)
                        + " AND stato=" + String.valueOf(Parametri.ES_STATO_DIFESA_REGIONE())
                        + " AND fazione=" + String.valueOf(id_fazione_corrente)
                        + " AND fazione IN (" + fazioni + ") "
                        + " ORDER BY dimensione DESC";
            }
            Log.e("DATABASEBOT_LOG", query_str);
            Cursor cursor = db_readable.rawQuery(query_str, null);
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    int numero_generale = cursor.getInt(cursor.getColumnIndex("numero"));
                    String nome = cursor.getString(cursor.getColumnIndex("nome"));
                    int livello = 	cursor.getInt(cursor.getColumnIndex("livello"));
                    int esperienza = cursor.getInt(cursor.getColumnIndex("esperienza"));
                    int fazione = cursor.getInt(cursor.getColumnIndex("fazione"));
                    int tipologia = cursor.getInt(cursor.getColumnIndex("tipologia"));
                    int generale = cursor.getInt(cursor.getColumnIndex("generale"));
                    int spia = cursor.getInt(cursor.getColumnIndex("spia"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int operazione = cursor.getInt(cursor.getColumnIndex("operazione"));
                    int regione = cursor.getInt(cursor.getColumnIndex("regione"));
                    int citta = cursor.getInt(cursor.getColumnIndex("citta"));
                    int num_vittorie = cursor.getInt(cursor.getColumnIndex("num_vittorie"));
                    int num_battaglie = cursor.getInt(cursor.getColumnIndex("num_battaglie"));
                    int dimensione = cursor.getInt(cursor.getColumnIndex("dimensione"));
                    int equipaggiamento = cursor.getInt(cursor.getColumnIndex("equipaggiamento"));
                    int vigore = cursor.getInt(cursor.getColumnIndex("vigore"));
                    int morale = cursor.getInt(cursor.getColumnIndex("morale"));
                    item = new DatiEsercito(id, nome, dimensione, numero_generale , livello, esperienza, fazione, tipologia, generale, stato, regione, citta, num_vittorie, num_battaglie, morale, vigore, equipaggiamento, spia, operazione, mContext);
                    mListaEserciti.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String ss = e.getMessage();
            if (ss != null) Log.e("SSS. Error", ss);
        } finally {
            if (mMainActivity == null){
                mDB.closeDB();
            }
        }
        return DatiEsercito.completaDatiUnitaEserciti(mListaEserciti, mContext);
    }

    /**
     * Lists the armies in city-defence state (ES_STATO_DIFESA_CITTA) for the given city. The query
     * has no ORDER BY; the returned order comes entirely from completaDatiUnitaEserciti, current
     * size descending.
     */
    public static ArrayList<DatiEsercito> getEsercitiDifensoriCitta(int id_citta, Context mContext) {
        DatiEsercito item = null;
        ArrayList<DatiEsercito> mListaEserciti = new ArrayList<DatiEsercito>();
        DataBaseBOT mDB;
        MainActivity mMainActivity = MainActivity.getInstance();
        if (mMainActivity != null){
            mDB = mMainActivity.getDb();
        }
        else{
            mDB = new DataBaseBOT(mContext);
        }

        SQLiteDatabase db_readable = mDB.getReadableDb();
        try {
            String query_str = " SELECT * "
                    + " FROM TB_Dati_Esercito"
                    + " WHERE citta=" + String.valueOf(id_citta)
                    + " AND stato=" + String.valueOf(Parametri.ES_STATO_DIFESA_CITTA())
            ;
            Log.e("DATABASEBOT_LOG", query_str);
            Cursor cursor = db_readable.rawQuery(query_str, null);
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    int numero_generale = cursor.getInt(cursor.getColumnIndex("numero"));
                    String nome = cursor.getString(cursor.getColumnIndex("nome"));
                    int livello = 	cursor.getInt(cursor.getColumnIndex("livello"));
                    int esperienza = cursor.getInt(cursor.getColumnIndex("esperienza"));
                    int fazione = cursor.getInt(cursor.getColumnIndex("fazione"));
                    int tipologia = cursor.getInt(cursor.getColumnIndex("tipologia"));
                    int generale = cursor.getInt(cursor.getColumnIndex("generale"));
                    int spia = cursor.getInt(cursor.getColumnIndex("spia"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int operazione = cursor.getInt(cursor.getColumnIndex("operazione"));
                    int regione = cursor.getInt(cursor.getColumnIndex("regione"));
                    int citta = cursor.getInt(cursor.getColumnIndex("citta"));
                    int num_vittorie = cursor.getInt(cursor.getColumnIndex("num_vittorie"));
                    int num_battaglie = cursor.getInt(cursor.getColumnIndex("num_battaglie"));
                    int dimensione = cursor.getInt(cursor.getColumnIndex("dimensione"));
                    int equipaggiamento = cursor.getInt(cursor.getColumnIndex("equipaggiamento"));
                    int vigore = cursor.getInt(cursor.getColumnIndex("vigore"));
                    int morale = cursor.getInt(cursor.getColumnIndex("morale"));
                    item = new DatiEsercito(id, nome, dimensione, numero_generale , livello, esperienza, fazione, tipologia, generale, stato, regione, citta, num_vittorie, num_battaglie, morale, vigore, equipaggiamento, spia, operazione, mContext);
                    mListaEserciti.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String ss = e.getMessage();
            if (ss != null) Log.e("SSS. Error", ss);
        } finally {
            if (mMainActivity == null){
                mDB.closeDB();
            }
        }

        return DatiEsercito.completaDatiUnitaEserciti(mListaEserciti, mContext);
    }



    /**
     * Lists armies besieging the given city (state ES_STATO_ASSEDIO_CITTA). The SQL ORDER BY uses
     * the stored dimensione. Collections.sort is stable, so it only decides the order among armies
     * whose current sizes tie after completion.
     */
    public static ArrayList<DatiEsercito> getEsercitiAssedianti(int id_citta, Context mContext) {
        DatiEsercito item = null;
        ArrayList<DatiEsercito> mListaEserciti = new ArrayList<DatiEsercito>();
        DataBaseBOT mDB;
        MainActivity mMainActivity = MainActivity.getInstance();
        if (mMainActivity != null){
            mDB = mMainActivity.getDb();
        }
        else{
            mDB = new DataBaseBOT(mContext);
        }

        SQLiteDatabase db_readable = mDB.getReadableDb();
        try {
            String query_str = " SELECT * "
                    + " FROM TB_Dati_Esercito"
                    + " WHERE citta=" + String.valueOf(id_citta)
                    + " AND stato=" + String.valueOf(Parametri.ES_STATO_ASSEDIO_CITTA())
                    + " ORDER BY dimensione DESC"
            ;
            Log.e("DATABASEBOT_LOG", query_str);
            Cursor cursor = db_readable.rawQuery(query_str, null);
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    int numero_generale = cursor.getInt(cursor.getColumnIndex("numero"));
                    String nome = cursor.getString(cursor.getColumnIndex("nome"));
                    int livello = 	cursor.getInt(cursor.getColumnIndex("livello"));
                    int esperienza = cursor.getInt(cursor.getColumnIndex("esperienza"));
                    int fazione = cursor.getInt(cursor.getColumnIndex("fazione"));
                    int tipologia = cursor.getInt(cursor.getColumnIndex("tipologia"));
                    int generale = cursor.getInt(cursor.getColumnIndex("generale"));
                    int spia = cursor.getInt(cursor.getColumnIndex("spia"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int operazione = cursor.getInt(cursor.getColumnIndex("operazione"));
                    int regione = cursor.getInt(cursor.getColumnIndex("regione"));
                    int citta = cursor.getInt(cursor.getColumnIndex("citta"));
                    int num_vittorie = cursor.getInt(cursor.getColumnIndex("num_vittorie"));
                    int num_battaglie = cursor.getInt(cursor.getColumnIndex("num_battaglie"));
                    int dimensione = cursor.getInt(cursor.getColumnIndex("dimensione"));
                    int equipaggiamento = cursor.getInt(cursor.getColumnIndex("equipaggiamento"));
                    int vigore = cursor.getInt(cursor.getColumnIndex("vigore"));
                    int morale = cursor.getInt(cursor.getColumnIndex("morale"));
                    item = new DatiEsercito(id, nome, dimensione, numero_generale , livello, esperienza, fazione, tipologia, generale, stato, regione, citta, num_vittorie, num_battaglie, morale, vigore, equipaggiamento, spia, operazione, mContext);
                    mListaEserciti.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String ss = e.getMessage();
            if (ss != null) Log.e("SSS. Error", ss);
        } finally {
            if (mMainActivity == null){
                mDB.closeDB();
            }
        }

        return DatiEsercito.completaDatiUnitaEserciti(mListaEserciti, mContext);
    }

    /**
     * Loads the armies of one region (0 means all), completes them and then re-sorts by
     * criterio_ordinamento. Codes 0 to 3 sort descending by size, morale, equipment and vigour; 4
     * and 5 sort ascending by region and faction id. Any other value keeps the size-descending
     * order from completion. Every sort is stable, so ties keep the size order.
     */
    public static ArrayList<DatiEsercito> getDatiEsercitoByRegione(int id_regione, int criterio_ordinamento, Context mContext) {
        DatiEsercito item = null;
        ArrayList<DatiEsercito> mListaEserciti = new ArrayList<DatiEsercito>();
        DataBaseBOT mDB;
        MainActivity mMainActivity = MainActivity.getInstance();
        if (mMainActivity != null){
            mDB = mMainActivity.getDb();
        }
        else{
            mDB = new DataBaseBOT(mContext);
        }
        SQLiteDatabase db_readable = mDB.getReadableDb();
        try {
            String query_str = " SELECT * "
                    + " FROM TB_Dati_Esercito"
                    + " WHERE regione=" + String.valueOf(id_regione);
            if (id_regione == 0){
                query_str = " SELECT * "
                        + " FROM TB_Dati_Esercito";
            }
            Log.e("DATABASEBOT_LOG", query_str);
            Cursor cursor = db_readable.rawQuery(query_str, null);
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    int numero_generale = cursor.getInt(cursor.getColumnIndex("numero"));
                    String nome = cursor.getString(cursor.getColumnIndex("nome"));
                    int livello = 	cursor.getInt(cursor.getColumnIndex("livello"));
                    int esperienza = cursor.getInt(cursor.getColumnIndex("esperienza"));
                    int fazione = cursor.getInt(cursor.getColumnIndex("fazione"));
                    int tipologia = cursor.getInt(cursor.getColumnIndex("tipologia"));
                    int generale = cursor.getInt(cursor.getColumnIndex("generale"));
                    int spia = cursor.getInt(cursor.getColumnIndex("spia"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int operazione = cursor.getInt(cursor.getColumnIndex("operazione"));
                    int regione = cursor.getInt(cursor.getColumnIndex("regione"));
                    int citta = cursor.getInt(cursor.getColumnIndex("citta"));
                    int num_vittorie = cursor.getInt(cursor.getColumnIndex("num_vittorie"));
                    int num_battaglie = cursor.getInt(cursor.getColumnIndex("num_battaglie"));
                    int dimensione = cursor.getInt(cursor.getColumnIndex("dimensione"));
                    int equipaggiamento = cursor.getInt(cursor.getColumnIndex("equipaggiamento"));
                    int vigore = cursor.getInt(cursor.getColumnIndex("vigore"));
                    int morale = cursor.getInt(cursor.getColumnIndex("morale"));
                    item = new DatiEsercito(id, nome, dimensione, numero_generale , livello, esperienza, fazione, tipologia, generale, stato, regione, citta, num_vittorie, num_battaglie, morale, vigore, equipaggiamento, spia, operazione, mContext);
                    mListaEserciti.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String ss = e.getMessage();
            if (ss != null) Log.e("SSS. Error", ss);
        } finally {
            if (mMainActivity == null){
                mDB.closeDB();
            }
        }

        // Completion must happen before sorting: criterion 0 sorts by dimensione, which is
        // meaningful only once it has been replaced by the unit-based size.
        ArrayList<DatiEsercito> mListaEsercitiCompleta = DatiEsercito.completaDatiUnitaEserciti(mListaEserciti, mContext);

        // Criterion 0 repeats the sort completion has already done, so its result is the same
        // size-descending order.
        if (criterio_ordinamento == 0){
            Collections.sort(mListaEsercitiCompleta, new esercitoComparator_DIMENSIONE());
        }
        else if (criterio_ordinamento == 1){
            Collections.sort(mListaEsercitiCompleta, new esercitoComparator_MORALE());
        }
        else if (criterio_ordinamento == 2){
            Collections.sort(mListaEsercitiCompleta, new esercitoComparator_EQUIPAGGIAMENTO());
        }
        else if (criterio_ordinamento == 3){
            Collections.sort(mListaEsercitiCompleta, new esercitoComparator_VIGORE());
        }
        else if (criterio_ordinamento == 4){
            Collections.sort(mListaEsercitiCompleta, new esercitoComparator_REGIONE());
        }
        else if (criterio_ordinamento == 5){
            Collections.sort(mListaEsercitiCompleta, new esercitoComparator_FAZIONE());
        }



        return mListaEsercitiCompleta;
    }

    /**
     * Completa la lista degli eserciti con i dati delle unita e la ordina per dimensione decrescente
     * @param mListaEserciti lista eserciti con informazioni non complete
     * @param mContext contesto
     * @return lista eserciti completa
     * */
    public static ArrayList<DatiEsercito> completaDatiUnitaEserciti(ArrayList<DatiEsercito> mListaEserciti, Context mContext) {
        ArrayList<DatiEsercito> mListaEsercitiRet = new ArrayList<>();
        // completaDatiEsercito modifies and returns the very list it was given, so the sort below
        // reorders the caller's list as well, and the result is that same object.
        mListaEsercitiRet = completaDatiEsercito(mListaEserciti, mContext);
        // Armies with no unit rows keep their stored dimensione, so they are ranked by that value
        // among the computed ones.
        Collections.sort(mListaEsercitiRet, new esercitoComparator_DIMENSIONE());
        return mListaEsercitiRet;
    }

    /**
     * Descending by dimensione: comparing rhs to lhs reverses natural order, so sizes 40, 120 and
     * 75 sort as 120, 75, 40. Integer.compareTo avoids the overflow a subtraction-based comparison
     * could hit.
     */
    public static class esercitoComparator_DIMENSIONE implements Comparator<DatiEsercito> {
        @Override
        public int compare(DatiEsercito lhs, DatiEsercito rhs) {
            return Integer.valueOf(rhs.dimensione).compareTo(Integer.valueOf(lhs.dimensione));
        }
    }

    /**
     * Descending by morale, built the same way as the size comparator (rhs compared to lhs).
     */
    public static class esercitoComparator_MORALE implements Comparator<DatiEsercito> {
        @Override
        public int compare(DatiEsercito lhs, DatiEsercito rhs) {
            return Integer.valueOf(rhs.morale).compareTo(Integer.valueOf(lhs.morale));
        }
    }

    /**
     * Descending by equipaggiamento, with the same rhs-first comparison.
     */
    public static class esercitoComparator_EQUIPAGGIAMENTO implements Comparator<DatiEsercito> {
        @Override
        public int compare(DatiEsercito lhs, DatiEsercito rhs) {
            return Integer.valueOf(rhs.equipaggiamento).compareTo(Integer.valueOf(lhs.equipaggiamento));
        }
    }

    /**
     * Descending by vigore, with the same rhs-first comparison.
     */
    public static class esercitoComparator_VIGORE implements Comparator<DatiEsercito> {
        @Override
        public int compare(DatiEsercito lhs, DatiEsercito rhs) {
            return Integer.valueOf(rhs.vigore).compareTo(Integer.valueOf(lhs.vigore));
        }
    }

    /**
     * Ascending by region id: here lhs is compared to rhs, so regions 3, 1 and 2 sort as 1, 2, 3.
     */
    public static class esercitoComparator_REGIONE implements Comparator<DatiEsercito> {
        @Override
        public int compare(DatiEsercito lhs, DatiEsercito rhs) {
            return Integer.valueOf(lhs.regione).compareTo(Integer.valueOf(rhs.regione));
        }
    }

    /**
     * Ascending by faction id, again with lhs compared to rhs.
     */
    public static class esercitoComparator_FAZIONE implements Comparator<DatiEsercito> {
        @Override
        public int compare(DatiEsercito lhs, DatiEsercito rhs) {
            return Integer.valueOf(lhs.fazione).compareTo(Integer.valueOf(rhs.fazione));
        }
    }

    /**
     * Fills dimensione and perc_vittorie for the given armies from one grouped query on
     * TB_Dati_Esercito_Unita, updating the objects in place and returning the same list. An army
     * with no unit rows gets no result row, so it keeps its stored dimensione and perc_vittorie
     * stays 0. If the query fails the list comes back with only the rows processed before the
     * error updated.
     */
    public static ArrayList<DatiEsercito> completaDatiEsercito(ArrayList<DatiEsercito> mListaEserciti, Context mContext) {
        DataBaseBOT mDB;
        MainActivity mMainActivity = MainActivity.getInstance();
        if (mMainActivity != null){
            mDB = mMainActivity.getDb();
        }
        else{
            mDB = new DataBaseBOT(mContext);
        }
        SQLiteDatabase db_readable = mDB.getReadableDb();
        // Builds the comma-separated id list for the IN clause, for example ids 4, 9 and 12 give
        // "4,9,12". With an empty input list the clause lists no ids; any failure is caught and
        // logged below, and the empty list is returned unchanged.
        String lista_id_eserciti = "";
        for(int i = 0; i < mListaEserciti.size(); i++){
            lista_id_eserciti += mListaEserciti.get(i).Id;
            if (i < mListaEserciti.size() - 1){
                lista_id_eserciti += ",";
            }
        }


        try {
            // Per group, dimensioneAttuale is the health-weighted size truncated after summing,
            // and dimensioneMassima is the raw unit total. For units of 100 at salute 80 and 50 at
            // salute 100 this gives 130 and 150. Only dimensioneAttuale is stored on the army.
            String query_str = " SELECT esercito, "
                    + "fazione, "
                    + "cast(SUM(unita * cast(salute as real) / 100) as integer)" + " as dimensioneAttuale, "
                    + "SUM(unita)" + " as dimensioneMassima"
                    + " FROM TB_Dati_Esercito_Unita"
                    + " WHERE esercito IN("+ lista_id_eserciti +")";

            // Grouping by army and faction splits one army's units into several rows if they carry
            // different fazione values; only the row whose faction equals the army's fazione is
            // applied below.
            query_str += " GROUP BY esercito, fazione";

            Log.e("DATABASEBOT_LOG", query_str);
            Cursor cursor = db_readable.rawQuery(query_str, null);
            if (cursor.moveToFirst()) {
                do {
                    int id_esercito = cursor.getInt(cursor.getColumnIndex("esercito"));
                    int id_fazione = cursor.getInt(cursor.getColumnIndex("fazione"));
                    int dimensioneAttuale = cursor.getInt(cursor.getColumnIndex("dimensioneAttuale"));
                    int dimensioneMassima = cursor.getInt(cursor.getColumnIndex("dimensioneMassima"));
                    // Linear search over the input for every result row, so the work is
                    // proportional to rows times armies; both the faction and the id must match
                    // before the army is updated.
                    for (DatiEsercito esercito : mListaEserciti){
                        if (esercito.fazione == id_fazione){
                            if (esercito.Id == id_esercito) {
                                esercito.dimensione = dimensioneAttuale;
                                // Guards the division: with zero battles the rate is set to 0.
                                // With 3 wins in 4 battles it is (3/4)*100 = 75, and with 1 in 3
                                // it is 33.33, truncated to 33.
                                if (esercito.num_battaglie > 0) {
                                    esercito.perc_vittorie = (int) (((double) esercito.num_vittorie / (double) esercito.num_battaglie) * 100);
                                }
                                else {
                                    esercito.perc_vittorie = 0;
                                }
                                // Stops at the first match, since at most one army in the list is
                                // expected to carry a given id and faction.
                                break;
                            }
                        }
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String ss = e.getMessage();
            if (ss != null) Log.e("SSS. Error", ss);
        } finally {
            if (mMainActivity == null){
                mDB.closeDB();
            }
        }
        return mListaEserciti;
    }

    /**
     * Returns a two-element array: index 0 is the current health-weighted size and index 1 is the
     * plain sum of unita for one army. Both stay 0 when no row is read or the query fails.
     */
    public static int[] calcolaDatiDimensioneEsercito(int id_esercito, Context mContext){
        int[] datiDimensione = new int[2];

        DataBaseBOT mDB;
        MainActivity mMainActivity = MainActivity.getInstance();
        if (mMainActivity != null){
            mDB = mMainActivity.getDb();
        }
        else{
            mDB = new DataBaseBOT(mContext);
        }
        SQLiteDatabase db_readable = mDB.getReadableDb();


        try {
            // With no GROUP BY the aggregate always yields one row, even when the army has no
            // units; in that case the SUMs are SQL NULL.
            String query_str = " SELECT "
                    + "cast(SUM(unita * cast(salute as real) / 100) as integer)" + " as dimensioneAttuale, "
                    + "SUM(unita)" + " as dimensioneMassima"
                    + " FROM TB_Dati_Esercito_Unita"
                    + " WHERE esercito="+ String.valueOf(id_esercito);

            Log.e("DATABASEBOT_LOG", query_str);
            Cursor cursor = db_readable.rawQuery(query_str, null);
            if (cursor.moveToFirst()) {
                do {
                    datiDimensione[0] = cursor.getInt(cursor.getColumnIndex("dimensioneAttuale"));
                    datiDimensione[1] = cursor.getInt(cursor.getColumnIndex("dimensioneMassima"));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String ss = e.getMessage();
            if (ss != null) Log.e("SSS. Error", ss);
        } finally {
            if (mMainActivity == null){
                mDB.closeDB();
            }
        }
        return datiDimensione;
    }

    /**
     * Mescola in modo casuale la lista degli eserciti
     * @param list lista eserciti da mescolare
     * @return la stessa lista mescolata
     * */
    public static ArrayList<DatiEsercito> ShuffleListEsercito(ArrayList<DatiEsercito> list) {
        int index, j;
        DatiEsercito temp;
        Random random = new Random();
        for (index = list.size() - 1; index > 0; index--) {
            // nextInt(index + 1) already returns a value in 0..index, so the modulo leaves it
            // unchanged; for index 4, j lies in 0..4.
            j = random.nextInt(index + 1) % (index + 1);
            temp = list.get(j);
            list.set(j, list.get(index));
            list.set(index, temp);
        }
        return list;
    }

    /**
     * Returns the distinct non-zero generale ids of armies with fazione 0, in order of first
     * appearance by stored dimensione descending. The full rows are loaded only to read their
     * generale field; no completion step runs.
     */
    public static ArrayList<Integer> getListaIDGeneraliAttuali(Context mContext){
        DatiEsercito item = null;
        ArrayList<DatiEsercito> ListaDatiEsercito = new ArrayList<DatiEsercito>();
        DataBaseBOT mDB;
        MainActivity mMainActivity = MainActivity.getInstance();
        if (mMainActivity != null){
            mDB = mMainActivity.getDb();
        }
        else{
            mDB = new DataBaseBOT(mContext);
        }
        SQLiteDatabase db_readable = mDB.getReadableDb();
        try {
            // Filters on faction 0 and a non-zero general in SQL; the ORDER BY sets the order in
            // which ids are collected below.
            String query_str = " SELECT * "
                    + " FROM TB_Dati_Esercito"
                    + " WHERE fazione=0 AND generale <> 0"
                    + " ORDER BY dimensione DESC";
            Log.e("DATABASEBOT_LOG", query_str);
            Cursor cursor = db_readable.rawQuery(query_str, null);
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    int numero_generale = cursor.getInt(cursor.getColumnIndex("numero"));
                    String nome = cursor.getString(cursor.getColumnIndex("nome"));
                    int livello = 	cursor.getInt(cursor.getColumnIndex("livello"));
                    int esperienza = cursor.getInt(cursor.getColumnIndex("esperienza"));
                    int fazione = cursor.getInt(cursor.getColumnIndex("fazione"));
                    int tipologia = cursor.getInt(cursor.getColumnIndex("tipologia"));
                    int generale = cursor.getInt(cursor.getColumnIndex("generale"));
                    int spia = cursor.getInt(cursor.getColumnIndex("spia"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int operazione = cursor.getInt(cursor.getColumnIndex("operazione"));
                    int regione = cursor.getInt(cursor.getColumnIndex("regione"));
                    int citta = cursor.getInt(cursor.getColumnIndex("citta"));
                    int num_vittorie = cursor.getInt(cursor.getColumnIndex("num_vittorie"));
                    int num_battaglie = cursor.getInt(cursor.getColumnIndex("num_battaglie"));
                    int dimensione = cursor.getInt(cursor.getColumnIndex("dimensione"));
                    int equipaggiamento = cursor.getInt(cursor.getColumnIndex("equipaggiamento"));
                    int vigore = cursor.getInt(cursor.getColumnIndex("vigore"));
                    int morale = cursor.getInt(cursor.getColumnIndex("morale"));
                    item = new DatiEsercito(id, nome, dimensione, numero_generale , livello, esperienza, fazione, tipologia, generale, stato, regione, citta, num_vittorie, num_battaglie, morale, vigore, equipaggiamento, spia, operazione, mContext);
                    ListaDatiEsercito.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String ss = e.getMessage();
            if (ss != null) Log.e("SSS. Error", ss);
        } finally {
            if (mMainActivity == null){
                mDB.closeDB();
            }
        }
        // Deduplicates with contains, so a general leading several armies appears once; the
        // generale != 0 test repeats the SQL condition on the in-memory rows.
        ArrayList<Integer> ListaIDGeneraliAttuali = new ArrayList<Integer>();
        for (DatiEsercito esercito : ListaDatiEsercito){
            if (esercito.generale != 0){
                if (!ListaIDGeneraliAttuali.contains(esercito.generale)) {
                    ListaIDGeneraliAttuali.add(esercito.generale);
                }
            }
        }
        return ListaIDGeneraliAttuali;
    }

    /**
     * Returns the distinct non-zero spia ids attached to armies of every faction other than 0, in
     * order of first appearance by stored dimensione descending. It mirrors
     * getListaIDGeneraliAttuali with the faction test reversed and spia in place of generale.
     */
    public static ArrayList<Integer> getListaIDSpieAttuali(Context mContext){
        DatiEsercito item = null;
        ArrayList<DatiEsercito> ListaDatiEsercito = new ArrayList<DatiEsercito>();
        DataBaseBOT mDB;
        MainActivity mMainActivity = MainActivity.getInstance();
        if (mMainActivity != null){
            mDB = mMainActivity.getDb();
        }
        else{
            mDB = new DataBaseBOT(mContext);
        }
        SQLiteDatabase db_readable = mDB.getReadableDb();
        try {
            String query_str = " SELECT *"
                    + " FROM TB_Dati_Esercito"
                    + " WHERE fazione<>0 AND spia <> 0"
                    + " ORDER BY dimensione DESC";
            Log.e("DATABASEBOT_LOG", query_str);
            Cursor cursor = db_readable.rawQuery(query_str, null);
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    int numero_generale = cursor.getInt(cursor.getColumnIndex("numero"));
                    String nome = cursor.getString(cursor.getColumnIndex("nome"));
                    int livello = 	cursor.getInt(cursor.getColumnIndex("livello"));
                    int esperienza = cursor.getInt(cursor.getColumnIndex("esperienza"));
                    int fazione = cursor.getInt(cursor.getColumnIndex("fazione"));
                    int tipologia = cursor.getInt(cursor.getColumnIndex("tipologia"));
                    int generale = cursor.getInt(cursor.getColumnIndex("generale"));
                    int spia = cursor.getInt(cursor.getColumnIndex("spia"));
                    int stato = cursor.getInt(cursor.getColumnIndex("stato"));
                    int operazione = cursor.getInt(cursor.getColumnIndex("operazione"));
                    int regione = cursor.getInt(cursor.getColumnIndex("regione"));
                    int citta = cursor.getInt(cursor.getColumnIndex("citta"));
                    int num_vittorie = cursor.getInt(cursor.getColumnIndex("num_vittorie"));
                    int num_battaglie = cursor.getInt(cursor.getColumnIndex("num_battaglie"));
                    int dimensione = cursor.getInt(cursor.getColumnIndex("dimensione"));
                    int equipaggiamento = cursor.getInt(cursor.getColumnIndex("equipaggiamento"));
                    int vigore = cursor.getInt(cursor.getColumnIndex("vigore"));
                    int morale = cursor.getInt(cursor.getColumnIndex("morale"));
                    item = new DatiEsercito(id, nome, dimensione, numero_generale , livello, esperienza, fazione, tipologia, generale, stato, regione, citta, num_vittorie, num_battaglie, morale, vigore, equipaggiamento, spia, operazione, mContext);
                    ListaDatiEsercito.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String ss = e.getMessage();
            if (ss != null) Log.e("SSS. Error", ss);
        } finally {
            if (mMainActivity == null){
                mDB.closeDB();
            }
        }
        // Each spy id is kept once even if several armies carry it, preserving the SQL order of
        // first appearance.
        ArrayList<Integer> ListaIDSpieAttuali = new ArrayList<Integer>();
        for (DatiEsercito esercito : ListaDatiEsercito){
            if (esercito.spia != 0){
                if (!ListaIDSpieAttuali.contains(esercito.spia)) {
                    ListaIDSpieAttuali.add(esercito.spia);
                }
            }
        }
        return ListaIDSpieAttuali;
    }

    /**
     * Conta gli eserciti di una fazione con una data tipologia
     * @param id_fazione identificativo della fazione
     * @param tipologia_esercito tipologia dell'esercito
     * @param mContext contesto
     * @return numero di eserciti
     * */
    public static int contaTipologiaEsercitoByFazione(int id_fazione, int tipologia_esercito, Context mContext) {
        int count = 0;
        DataBaseBOT mDB;
        MainActivity mMainActivity = MainActivity.getInstance();
        if (mMainActivity != null){
            mDB = mMainActivity.getDb();
        }
        else{
            mDB = new DataBaseBOT(mContext);
        }
        SQLiteDatabase db_readable = mDB.getReadableDb();
        try {
            String query_str = " SELECT count(*) as num"
                    + " FROM TB_Dati_Esercito"
                    + " WHERE fazione=" + String.valueOf(id_fazione)
                    + " AND tipologia=" + String.valueOf(tipologia_esercito)
                    ;

            Log.e("DATABASEBOT_LOG", query_str);
            Cursor cursor = db_readable.rawQuery(query_str, null);
            if (cursor.moveToFirst()) {
                do {
                    // COUNT(*) always returns exactly one row, so this loop runs once and the
                    // count is its only value.
                    count = cursor.getInt(cursor.getColumnIndex("num"));

                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            String ss = e.getMessage();
            if (ss != null) Log.e("SSS. Error", ss);
        } finally {
            if (mMainActivity == null){
                mDB.closeDB();
            }
        }
        return count;
    }



}
