/*
 * Reads per-type integer values kept in the TB_Dati_Parametri table, where each row holds a type
 * name, a value and a flag set to 1 for characteristics. Single-value lookups go through
 * SingletonDati under the enum constant's name and adjust negative results. The list queries share
 * one pattern: use MainActivity's DataBaseBOT when an instance exists, otherwise open a private
 * one and close it in finally; build a WHERE clause from Parametri thresholds; turn each row into
 * a DatiParametri. Any exception is logged and swallowed, so callers get whatever rows were
 * collected before it. getValoreCaratteristicheAlteBasse also filters the rows it reads against
 * DatiEffetto and DatiEventoPartita.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.aodshogun.MainActivity;
import com.talbeto.aodshogun.Parametri;

import java.util.ArrayList;

/**
 * One row of TB_Dati_Parametri, built here only from query results and used as the element type of
 * the lists these methods return.
 */
public class DatiParametri {
    public int Id;
    /**
     * Holds the enum constant's name, which is the text stored in the tipo column and parsed back
     * with tipoParametro.valueOf.
     */
    public String tipo;
    public int valore;
    /**
     * 1 for characteristics; every list query except getPuntiRicercaUsati filters on
     * is_caratteristica=1, so those lists only hold 1 here.
     */
    public int isCaratteristica;

    /**
     * String.valueOf on the enum gives its constant name, so a row read back from the table can be
     * rebuilt with valueOf on the same text.
     */
    public DatiParametri(tipoParametro tipo, int valoreIn,int caratteristica){
        this.tipo=String.valueOf(tipo);
        this.valore=valoreIn;
        this.isCaratteristica=caratteristica;
    }

    //PER I PARAMETRI
    public static int getValoreParametro(tipoParametro tipoIn, Context context){
        // Returns the singleton's value unchanged, negatives included, unlike the talent, research
        // and characteristic overloads, which turn negatives into 0.
        return SingletonDati.getInstance().getValoreParametro(String.valueOf(tipoIn),context);
    }

    //PER I TALENTI
    public static int getValoreParametro(tipoTalento tipoIn, Context context){
        // Any negative value becomes 0, e.g. -1 gives 0 while 5 stays 5, so callers can use the
        // result directly as an amount.
        int temp=SingletonDati.getInstance().getValoreParametro(String.valueOf(tipoIn),context);
        if (temp>=0){
            return temp;
        }else{
            return 0;
        }
    }

    //PER LE RICERCHE
    public static int getValoreParametro(tipoRicerca tipoIn,Context context){
        int temp=SingletonDati.getInstance().getValoreParametro(String.valueOf(tipoIn),context);
        if (temp>=0){
            return temp;
        }else{
            return 0;
        }
    }

    /**
     * Unlike the overloads that clamp to 0, a negative value becomes -999, so a caller can tell
     * that case apart from a stored value of exactly 0.
     */
    public static int verificaEsistenzaParametro(tipoParametro tipoIn,Context context){
        int temp=SingletonDati.getInstance().getValoreParametro(String.valueOf(tipoIn),context);
        int ritorno;
        if (temp>=0){
            ritorno= temp;
        }else{
            ritorno=-999;
        }

        return ritorno;
    }


    //PER LE CARATTERISTICHE
    public static int getValoreCaratteristica(tipoCaratteristica tipoIn,Context context){
        // Same clamping as the talent and research lookups: negative values become 0.
        int temp=SingletonDati.getInstance().getValoreParametro(String.valueOf(tipoIn),context);
        if (temp>=0){
            return temp;
        }else{
            return 0;
        }
    }

    public static ArrayList<DatiParametri> getValoreCaratteristicheNonBasse(Context context){
        MainActivity mainActivity= MainActivity.getInstance();
        DataBaseBOT db;
        // Reuse the database held by MainActivity when it exists; the local DataBaseBOT is created
        // only as a fallback and is closed again in finally.
        if(mainActivity!=null) {
            db = mainActivity.getDb();
        }else{
            db=new DataBaseBOT(context);
        }
        SQLiteDatabase mydb=db.getReadableDb();
        ArrayList<DatiParametri> ritorno=new ArrayList<DatiParametri>();

        Cursor cur=null;
        try {
            // Strictly greater than the negative alert threshold, while the low branch of
            // getValoreCaratteristicheAlteBasse uses strictly less, so a value exactly equal to
            // the threshold is in neither list; with a threshold of 3, a value of 3 is returned by
            // neither.
            String where ="valore>"+String.valueOf(Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO())+" AND is_caratteristica=1";
            final String SQL = " SELECT * FROM TB_Dati_Parametri WHERE " + where;
            Log.e("DATABASEBOT_LOG",SQL);
            cur = mydb.rawQuery(SQL, null);

            if (cur.moveToFirst()) {
                do {
                    int idT = cur.getInt(cur.getColumnIndex("id"));
                    String tipo= cur.getString(cur.getColumnIndex("tipo"));
                    int valore=cur.getInt(cur.getColumnIndex("valore"));
                    int isCaratteri=cur.getInt(cur.getColumnIndex("is_caratteristica"));
                    // tipoParametro.valueOf throws IllegalArgumentException when the stored text
                    // is not a constant name; the catch below then stops the loop, and only the
                    // rows read before it are returned.
                    DatiParametri nuovoDato=new DatiParametri(tipoParametro.valueOf(tipo),valore,isCaratteri);
                    ritorno.add(nuovoDato);
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
            // The message can be null, so it is only logged when present; in every case the
            // exception goes no further.
            String errore=e.getMessage();
            if (errore!=null) {
                Log.e("SSS. Error", errore);
            }
        }finally {
            if (cur!=null){
                cur.close();
            }
            // Only the DataBaseBOT created in this method is closed; the shared one from
            // MainActivity stays open for its owner.
            if (mainActivity==null){
                db.closeDB();
            }
        }

        return ritorno;
    }

    /**
     * alte selects the high characteristics (value at or above the positive alert threshold) or
     * the low ones (value below the negative one); anno and trimestre give the current quarter
     * used to measure time since the last event.
     */
    public static ArrayList<DatiParametri> getValoreCaratteristicheAlteBasse(boolean alte,int anno,int trimestre,Context context){
        MainActivity mainActivity= MainActivity.getInstance();
        DataBaseBOT db;
        if(mainActivity!=null) {
            db = mainActivity.getDb();
        }else{
            db=new DataBaseBOT(context);
        }
        SQLiteDatabase mydb=db.getReadableDb();
        ArrayList<DatiParametri> ritorno=new ArrayList<DatiParametri>();
        ArrayList<DatiParametri> temp=new ArrayList<DatiParametri>();
        Cursor cur=null;

        try {
            String where;
            if(alte){
                where ="valore>="+String.valueOf(Parametri.PUNTI_CARATTERISTICA_ALERTPOSITIVO())+" AND is_caratteristica=1";
            }else{
                where ="valore<"+String.valueOf(Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO())+" AND is_caratteristica=1";
            }

            final String SQL = " SELECT * FROM TB_Dati_Parametri WHERE " + where;
            Log.e("DATABASEBOT_LOG",SQL);
            cur = mydb.rawQuery(SQL, null);

            if (cur.moveToFirst()) {
                do {
                    int idT = cur.getInt(cur.getColumnIndex("id"));
                    String tipo= cur.getString(cur.getColumnIndex("tipo"));
                    int valore=cur.getInt(cur.getColumnIndex("valore"));
                    int isCaratteri=cur.getInt(cur.getColumnIndex("is_caratteristica"));
                    DatiParametri nuovoDato=new DatiParametri(tipoParametro.valueOf(tipo),valore,isCaratteri);
                    temp.add(nuovoDato);
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
            String errore=e.getMessage();
            if (errore!=null) {
                Log.e("SSS. Error", errore);
            }
        }finally {
            if (cur!=null){
                cur.close();
            }
            if (mainActivity==null){
                db.closeDB();
            }
        }

        // The prefix plus each characteristic's tipo forms the subject key used to look up an
        // existing high or low effect for that characteristic.
        String effetto;
        if(alte){
            effetto="caratteristica_alta_";
        }else{
            effetto="caratteristica_bassa_";
        }

        //Per ogni caratteristica verifico che non sia già presente l'effetto
        for (DatiParametri elemento:temp) {
            // These lookups run after the finally block, so when a local database was opened it is
            // already closed and DatiEffetto and DatiEventoPartita open their own access from
            // context.
            DatiEffetto verifica=DatiEffetto.getDatiEffetto_PerTipoSoggetto(effetto+elemento.tipo,context);
            int trimestriTrascorsi=DatiEventoPartita.calcolaTrimestriUltimoAccadimento(tipoClasse.ev_caratteristica+elemento.tipo,anno,trimestre,context);
            // The gap is reduced by the integer mean of the maximum and minimum effect lengths:
            // with maximum 8 and minimum 4 it drops by 6, so 10 quarters since the last event
            // count as 4.
            trimestriTrascorsi=trimestriTrascorsi-((Parametri.MAX_NUM_TRIMESTRI_EFFETTO_CARATTERISTICHE()+Parametri.MIN_NUM_TRIMESTRI_EFFETTO_CARATTERISTICHE())/2);
            // A characteristic is kept only when it has no effect recorded under this key and its
            // reduced gap is strictly greater than TRIMESTRI_MINIMI_X_NUOVO_ALERT_CARATTERISTICA;
            // otherwise it is dropped.
            if (verifica==null){
                try {
                    if (trimestriTrascorsi > Parametri.TRIMESTRI_MINIMI_X_NUOVO_ALERT_CARATTERISTICA()) {
                        ritorno.add(elemento);
                    }
                }catch (Exception e) {
                    String errore=e.getMessage();
                    if (errore!=null) {
                        Log.e("SSS. Error", errore);
                    }
                }
            }
        }

        return ritorno;
    }

    /**
     * Returns characteristics whose value is zero or below, whatever the alert thresholds are.
     */
    public static ArrayList<DatiParametri> getValoreCaratteristicheZero(Context context){
        MainActivity mainActivity= MainActivity.getInstance();
        DataBaseBOT db;
        if(mainActivity!=null) {
            db = mainActivity.getDb();
        }else{
            db=new DataBaseBOT(context);
        }
        SQLiteDatabase mydb=db.getReadableDb();
        ArrayList<DatiParametri> ritorno=new ArrayList<DatiParametri>();

        Cursor cur=null;
        try {
            String where ="valore<=0 AND is_caratteristica=1";

            final String SQL = " SELECT * FROM TB_Dati_Parametri WHERE " + where;
            Log.e("DATABASEBOT_LOG",SQL);
            cur = mydb.rawQuery(SQL, null);

            if (cur.moveToFirst()) {
                do {
                    int idT = cur.getInt(cur.getColumnIndex("id"));
                    String tipo= cur.getString(cur.getColumnIndex("tipo"));
                    int valore=cur.getInt(cur.getColumnIndex("valore"));
                    int isCaratteri=cur.getInt(cur.getColumnIndex("is_caratteristica"));
                    DatiParametri nuovoDato=new DatiParametri(tipoParametro.valueOf(tipo),valore,isCaratteri);
                    ritorno.add(nuovoDato);
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
            String errore = e.getMessage();
            if (errore != null) {
                Log.e("SSS. Error", errore);
            }
        }finally {
            if (cur!=null){
                cur.close();
            }
            if (mainActivity==null){
                db.closeDB();
            }
        }

        return ritorno;
    }

    //restituisce il valore dei punti usati nelle ricereche
    public static int getPuntiRicercaUsati(Context context){
        MainActivity mainActivity= MainActivity.getInstance();
        DataBaseBOT db;
        if(mainActivity!=null) {
            db = mainActivity.getDb();
        }else{
            db=new DataBaseBOT(context);
        }
        SQLiteDatabase mydb=db.getReadableDb();
        ArrayList<DatiParametri> ritorno=new ArrayList<DatiParametri>();

        int valore = 0;
        try {
            String campiSelect = " SUM(valore) as somma";
            // Matches every row whose tipo starts with "ricerca", with no is_caratteristica
            // filter, and adds their values in one aggregate row.
            String where ="tipo LIKE 'ricerca%'";

            final String SQL = " SELECT" + campiSelect + " FROM TB_Dati_Parametri WHERE " + where;
            Log.e("DATABASEBOT_LOG",SQL);
            Cursor cur = mydb.rawQuery(SQL, null);

            // An aggregate query without GROUP BY yields a single row, so the loop reads somma
            // once; valore stays 0 if the query throws.
            if (cur.moveToFirst()) {
                do {
                    valore=cur.getInt(cur.getColumnIndex("somma"));
                } while (cur.moveToNext());
            }

            cur.close();
        } catch (Exception e) {
            String errore = e.getMessage();
            if (errore != null) {
                Log.e("SSS. Error", errore);
            }
        }finally {
            if (mainActivity==null){
                db.closeDB();
            }
        }

        return valore;
    }

    //restituisce le caratteristiche il cui valore è inferiore o uguale al doppio della soglia di allerta negativa
    public static ArrayList<DatiParametri> getValoreCaratteristicheARischio(Context context){
        MainActivity mainActivity= MainActivity.getInstance();
        DataBaseBOT db;
        if(mainActivity!=null) {
            db = mainActivity.getDb();
        }else{
            db=new DataBaseBOT(context);
        }
        SQLiteDatabase mydb=db.getReadableDb();
        ArrayList<DatiParametri> ritorno=new ArrayList<DatiParametri>();

        Cursor cur=null;
        try {
            // The threshold is doubled before the comparison: with a negative alert threshold of
            // 3, every characteristic at 6 or below is returned, including those already at or
            // below the threshold itself.
            String where ="valore<="+String.valueOf(Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO()*2)+" AND is_caratteristica=1";

            final String SQL = " SELECT * FROM TB_Dati_Parametri WHERE " + where;
            Log.e("DATABASEBOT_LOG",SQL);
            cur = mydb.rawQuery(SQL, null);

            if (cur.moveToFirst()) {
                do {
                    int idT = cur.getInt(cur.getColumnIndex("id"));
                    String tipo= cur.getString(cur.getColumnIndex("tipo"));
                    int valore=cur.getInt(cur.getColumnIndex("valore"));
                    int isCaratteri=cur.getInt(cur.getColumnIndex("is_caratteristica"));
                    DatiParametri nuovoDato=new DatiParametri(tipoParametro.valueOf(tipo),valore,isCaratteri);
                    ritorno.add(nuovoDato);
                } while (cur.moveToNext());
            }
        } catch (Exception e) {
            String errore=e.getMessage();
            if (errore!=null) {
                Log.e("SSS. Error", errore);
            }
        }finally {
            if (cur!=null){
                cur.close();
            }
            if (mainActivity==null){
                db.closeDB();
            }
        }

        return ritorno;
    }

}
