/*
 * Holds one achievement row from TB_Dati_Achievements and reads such rows back. Both readers use
 * the database of the running MainActivity when one exists; otherwise they open their own and
 * close it when done. Each row is copied column by column into an object, and errors are logged
 * rather than thrown, so callers always get a list, which may be empty.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.aodshogun.MainActivity;

import java.util.ArrayList;

/**
 * Descrizione della classe DatiAchievements:
 * Recupera i dati degli achievement salvati nel database
 */
public class DatiAchievements {
    /*Lista campi caratteristiche generali
        id delle chiavi associate (numero intero)
        codice Intero unico associato all'achievement
        nome nome dell'achievement
        dinastia dinastia associata all'achievement
        data data di ottenimento
        parametro_1 - Parametro
        parametro_2 - Parametro
        parametro_3 - Parametro
     */
    public int Id;
    public int codice;
    public String nome;
    public String dinastia;
    public String data;
    public int parametro_1;
    public int parametro_2;
    public int parametro_3;

    /**
    * Costruttore achievement:
    * @param codice codice Intero unico associato all'achievement
     * @param nome nome dell'achievement
     * @param dinastia dinastia associata all'achievement
     * @param parametro_1 Parametro intero
     * @param parametro_2 Parametro intero
     * @param parametro_3 Parametro intero
     * @param data data di ottenimento
    */
    public DatiAchievements(int codice,String nome,String dinastia,String data,int parametro_1,int parametro_2,int parametro_3)
    {
        // Id is not set by this constructor and stays 0. Here the date comes before the three
        // parameters.
        this.codice=codice;
        this.nome=nome;
        this.dinastia=dinastia;
        this.data=data;
        this.parametro_1=parametro_1;
        this.parametro_2=parametro_2;
        this.parametro_3=parametro_3;
    }

    /**
     * The parameter order differs from the other constructor: id comes first and the date last.
     * Both readers below call this form with cursor values.
     */
    public DatiAchievements(int id,int codice,String nome,String dinastia,int parametro_1,int parametro_2,int parametro_3,String data)
    {
        this.Id=id;
        this.codice=codice;
        this.nome=nome;
        this.dinastia=dinastia;
        this.data=data;
        this.parametro_1=parametro_1;
        this.parametro_2=parametro_2;
        this.parametro_3=parametro_3;

    }

    /**
     * Recupera la lista di tutti gli achievement salvati
     * @param context _contesto_
     * @return lista degli achievement
     */
    public static ArrayList<DatiAchievements> getListaAchievements(Context context)
    {
        // A DataBaseBOT created here belongs to this call and is closed in the finally block; the
        // shared MainActivity database is left open.
        DataBaseBOT db;
        MainActivity mainActivity = MainActivity.getInstance();
        if(mainActivity != null) {
            db = mainActivity.getDb();
        }
        else
        {
            db = new DataBaseBOT(context);
        }

        SQLiteDatabase dbReadable = db.getReadableDb();
        ArrayList<DatiAchievements> listaResult = new ArrayList<DatiAchievements>();
        try {
            // There is no ORDER BY, so rows come back in whatever order SQLite returns them.
            String query= " SELECT *  FROM TB_Dati_Achievements";
            Log.e("DATABASEBOT_LOG",query);
            Cursor cursor = dbReadable.rawQuery(query, null);
            // An empty table makes moveToFirst return false, so an empty list is returned.
            if (cursor.moveToFirst()) {
                do {
                    // Columns are looked up by name, so a missing column raises an error that the
                    // catch block below handles.
                    int Id = cursor.getInt(cursor.getColumnIndex("id"));
                    int codice = cursor.getInt(cursor.getColumnIndex("codice"));
                    String nome = cursor.getString(cursor.getColumnIndex("nome"));
                    String dinastia = cursor.getString(cursor.getColumnIndex("dinastia"));
                    String data = cursor.getString(cursor.getColumnIndex("data"));
                    int parametro_1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro_2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro_3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));

                    DatiAchievements element=new DatiAchievements(Id,codice,nome,dinastia,parametro_1,parametro_2,parametro_3,data);
                    listaResult.add(element);
                } while (cursor.moveToNext());
            }
            cursor.close();

        }
        catch(Exception ex) {
            // After an error, the rows read so far are still returned; the message is logged only
            // when it is not null.
            if (ex.getMessage() != null) {
                Log.e("SSS. Error", ex.getMessage());
            }
        }
        finally {
            // Only a database opened by this call is closed.
            if(mainActivity == null) {
                db.closeDB();
            }
        }
        return listaResult;
    }

    /**
     * Recupera gli achievement con il codice indicato
     * @param codice codice dell'achievement
     * @param context _contesto_
     * @return lista degli achievement trovati
     */
    public static ArrayList<DatiAchievements> getDatiAchievement(int codice,Context context)
    {
        DataBaseBOT db;
        MainActivity mainActivity = MainActivity.getInstance();
        if(mainActivity != null) {
            db = mainActivity.getDb();
        }
        else
        {
            db = new DataBaseBOT(context);
        }

        SQLiteDatabase dbReadable = db.getReadableDb();
        ArrayList<DatiAchievements> listaResult = new ArrayList<DatiAchievements>();
        try {
            // The integer is appended directly, so this matches every row with that codice. The
            // result may hold no rows, one row or several.
            String query= " SELECT *  FROM TB_Dati_Achievements"+" WHERE codice="+String.valueOf(codice);
            Log.e("DATABASEBOT_LOG",query);
            Cursor cursor = dbReadable.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    int Id = cursor.getInt(cursor.getColumnIndex("id"));
                    // This overwrites the parameter with the row's own value, which always equals
                    // the filter.
                    codice = cursor.getInt(cursor.getColumnIndex("codice"));
                    String nome = cursor.getString(cursor.getColumnIndex("nome"));
                    String dinastia = cursor.getString(cursor.getColumnIndex("dinastia"));
                    String data = cursor.getString(cursor.getColumnIndex("data"));
                    int parametro_1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro_2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro_3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));

                    DatiAchievements element=new DatiAchievements(Id,codice,nome,dinastia,parametro_1,parametro_2,parametro_3,data);
                    listaResult.add(element);
                } while (cursor.moveToNext());
            }
            cursor.close();

        }
        catch(Exception ex) {
            if (ex.getMessage() != null) {
                Log.e("SSS. Error", ex.getMessage());
            }
        }
        finally {
            // As in getListaAchievements, only a locally opened database is closed.
            if(mainActivity == null) {
                db.closeDB();
            }
        }
        return listaResult;
    }
    
    
}
