/*
 * Maps rows of table TB_Dati_Personaggio to DatiPersonaggio objects and offers static lookups over
 * them. Most lookups follow one path: reuse the DataBaseBOT held by MainActivity.getInstance()
 * when that instance exists, otherwise open one for the given Context and close it in the finally
 * block; run a SELECT * with a WHERE on tipo, vivo or eta; read each cursor row by column name
 * into the fourteen-argument constructor; then reduce the list to a count, a first element, a
 * chosen element or the list itself. The other lookups hand the work to SingletonDati and at most
 * unwrap the first element. Two lookups also query DatiParente per row, for succession line or
 * partner. Query errors are logged and swallowed, so callers get whatever rows were read before
 * the failure.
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
 * Classe per interazione con il db. I campi elencati corrispondono alle colonne della tabella TB_Dati_Personaggio
 */

public class DatiPersonaggio {

    /**
     * Row id; it stays at the int default 0 when the object is built with the first constructor,
     * which takes no id.
     */
    public int Id;
    public String nome;
    public String cognome;
    /**
     * Filled from the nome_completo column when read from the database.
     */
    public String nomeCompleto;
    public String soprannome;
    /**
     * The queries here match tipo = 0, tipo >= 1, tipo <= 1 or a caller-given value, so changing
     * its stored values changes which lookups return a row.
     */
    public int tipo;
    public int etaIniziale;
    /**
     * Current age; the first constructor seeds it from eta_iniziale, while rows read back keep
     * their own stored value.
     */
    public int eta;
    /**
     * getPersonaggiPerFunerale compares eta against this with a strict greater-than.
     */
    public int etaMax;
    public int sesso;
    public int num_immagine;
    /**
     * Stored as an int; the queries test it for 1, 0 and 2, and a row with 2 is a funeral
     * candidate whatever its age.
     */
    public int vivo;
    /**
     * Filled from the indice_tratti_sovrano column when read from the database.
     */
    public int indiceTrattiSovrano;
    public String titolo;

    /**
     * Builds a character that has no stored row yet: Id keeps 0 and eta starts equal to
     * eta_iniziale, so a character created with eta_iniziale 16 has eta 16.
     */
    public DatiPersonaggio(String nome, String cognome, String nome_completo,
                           String soprannome, int tipo, int eta_iniziale, int eta_max, int sesso, int num_immagine,
                           int vivo, int indiceTrattiSovrano, String titolo)
    {
        this.nome = nome;
        this.cognome = cognome;
        this.nomeCompleto = nome_completo;
        this.soprannome = soprannome;
        this.tipo = tipo;
        this.etaIniziale = eta_iniziale;
        // Current age starts at the initial age; only the database constructor can set them apart.
        this.eta = eta_iniziale;
        this.etaMax = eta_max;
        this.sesso = sesso;
        this.num_immagine = num_immagine;
        this.vivo = vivo;
        this.indiceTrattiSovrano = indiceTrattiSovrano;
        this.titolo = titolo;
    }

    /**
     * Rebuilds a character from a stored row, taking id and current eta as stored so that ageing
     * already saved is not reset to eta_iniziale; every query method in this class uses this form.
     */
    public DatiPersonaggio(int id, int eta , String nome, String cognome, String nome_completo,
                           String soprannome, int tipo, int eta_iniziale, int eta_max, int sesso, int num_immagine,
                           int vivo, int indiceTrattiSovrano, String titolo)
    {
        this.Id = id;
        this.eta = eta;
        this.nome = nome;
        this.cognome = cognome;
        this.nomeCompleto = nome_completo;
        this.soprannome = soprannome;
        this.tipo = tipo;
        this.etaIniziale = eta_iniziale;
        this.etaMax = eta_max;
        this.sesso = sesso;
        this.num_immagine = num_immagine;
        this.vivo = vivo;
        this.indiceTrattiSovrano = indiceTrattiSovrano;
        this.titolo = titolo;
    }

    /* ritorna il numero di sovrani nel db */
    public static int contaSovrani(Context context)
    {
        // When the activity instance exists its shared DataBaseBOT is reused and left open;
        // otherwise a DataBaseBOT is created from the context just for this call and closed in the
        // finally block.
        MainActivity mainActivity = MainActivity.getInstance();

        DataBaseBOT db;
        if (mainActivity!=null) db = mainActivity.getDb();
        else db = new DataBaseBOT(context);

        SQLiteDatabase sqLiteDatabase = db.getReadableDb();
        // Filled row by row; it stays empty when the query returns nothing or fails before the
        // first row.
        ArrayList<DatiPersonaggio> datiPersonaggioArrayList = new ArrayList<>();

        try
        {
            // Selects every column of the rows with tipo 0; full objects are built even though
            // only their number is returned.
            final String q = " SELECT * " +
                    " FROM TB_Dati_Personaggio" +
                    " WHERE tipo=" + String.valueOf(0) +
                    "";

            // Logs the query text at error level under tag DATABASEBOT_LOG; every query method
            // here does the same.
            Log.e("DATABASEBOT_LOG",q);

            Cursor c = sqLiteDatabase.rawQuery(q, null);

            // moveToFirst returns false on an empty result, so the do-while never runs and the
            // list stays empty.
            if (c.moveToFirst()) {
                do {

                    // Columns are found by name with getColumnIndex, so their position in the
                    // table does not matter; the same mapping block repeats in every query method.
                    int id = c.getInt (c.getColumnIndex("id"));
                    String nome = c.getString (c.getColumnIndex("nome"));
                    String cognome = c.getString (c.getColumnIndex("cognome"));
                    String soprannome = c.getString (c.getColumnIndex("soprannome"));
                    String nome_completo = c.getString (c.getColumnIndex("nome_completo"));
                    int tipo = c.getInt (c.getColumnIndex("tipo"));
                    int eta_iniziale = c.getInt (c.getColumnIndex("eta_iniziale"));
                    int eta = c.getInt (c.getColumnIndex("eta"));
                    int eta_max = c.getInt (c.getColumnIndex("eta_max"));
                    int sesso = c.getInt (c.getColumnIndex("sesso"));
                    int num_immagine = c.getInt (c.getColumnIndex("num_immagine"));
                    int vivo = c.getInt (c.getColumnIndex("vivo"));
                    int indiceTrattiSovrano = c.getInt (c.getColumnIndex("indice_tratti_sovrano"));
                    String titolo = c.getString (c.getColumnIndex("titolo"));

                    // Uses the database constructor so the stored id and eta are kept.
                    DatiPersonaggio datiPersonaggio = new DatiPersonaggio(id, eta, nome,  cognome, nome_completo,
                            soprannome, tipo, eta_iniziale, eta_max, sesso, num_immagine, vivo, indiceTrattiSovrano, titolo);

                    //add personaggio
                    datiPersonaggioArrayList.add(datiPersonaggio);

                } while (c.moveToNext());
            }

            c.close();
        }
        catch (Exception e)
        {
            // The exception is logged only when it carries a message and is never rethrown;
            // execution continues with the rows already collected.
            if (e.getMessage() != null)
                Log.e("SSS. Error" , e.getMessage());
        }
        finally {
            // Closes only a database this call opened; the activity's shared one stays open for
            // later calls.
            if (mainActivity==null) db.closeDB();
        }

        // Number of rows read: 0 on an empty result or on an error before the first row.
        return datiPersonaggioArrayList.size();
    }


    //restituisce il sovrano che ha compiuto più anni
    public static DatiPersonaggio getSovranoLongevo(Context context) {
        // Same database acquisition as contaSovrani: shared instance if the activity exists,
        // otherwise a private one closed at the end.
        MainActivity mainActivity = MainActivity.getInstance();

        DataBaseBOT db;
        if (mainActivity!=null) db = mainActivity.getDb();
        else db = new DataBaseBOT(context);

        SQLiteDatabase sqLiteDatabase = db.getReadableDb();
        ArrayList<DatiPersonaggio> datiPersonaggioArrayList = new ArrayList<>();

        try
        {
            // Ordered by eta descending so the first row has the highest current age; among equal
            // ages the query fixes no order, so which of them comes first is left to SQLite.
            final String q = " SELECT * " +
                    " FROM TB_Dati_Personaggio" +
                    " WHERE tipo=" + String.valueOf(0) +
                    " ORDER BY eta DESC"+
                    "";

            Log.e("DATABASEBOT_LOG",q);

            Cursor c = sqLiteDatabase.rawQuery(q, null);

            if (c.moveToFirst()) {
                do {

                    int id = c.getInt (c.getColumnIndex("id"));
                    String nome = c.getString (c.getColumnIndex("nome"));
                    String cognome = c.getString (c.getColumnIndex("cognome"));
                    String soprannome = c.getString (c.getColumnIndex("soprannome"));
                    String nome_completo = c.getString (c.getColumnIndex("nome_completo"));
                    int tipo = c.getInt (c.getColumnIndex("tipo"));
                    int eta_iniziale = c.getInt (c.getColumnIndex("eta_iniziale"));
                    int eta = c.getInt (c.getColumnIndex("eta"));
                    int eta_max = c.getInt (c.getColumnIndex("eta_max"));
                    int sesso = c.getInt (c.getColumnIndex("sesso"));
                    int num_immagine = c.getInt (c.getColumnIndex("num_immagine"));
                    int vivo = c.getInt (c.getColumnIndex("vivo"));
                    int indiceTrattiSovrano = c.getInt (c.getColumnIndex("indice_tratti_sovrano"));
                    String titolo = c.getString (c.getColumnIndex("titolo"));

                    DatiPersonaggio datiPersonaggio = new DatiPersonaggio(id, eta, nome,  cognome, nome_completo,
                            soprannome, tipo, eta_iniziale, eta_max, sesso, num_immagine, vivo, indiceTrattiSovrano, titolo);

                    //add personaggio
                    datiPersonaggioArrayList.add(datiPersonaggio);

                } while (c.moveToNext());
            }
            c.close();
        }
        catch (Exception e)
        {
            if (e.getMessage() != null)
                Log.e("SSS. Error" , e.getMessage());
        }
        finally {
            if (mainActivity==null) db.closeDB();
        }

        // null is the result when no tipo 0 row exists or the query fails before reading one.
        DatiPersonaggio sovranoLongevo = null;
        // Takes the head of the sorted list: stored ages 58, 71 and 40 arrive as 71, 58, 40 and
        // the row with 71 is returned.
        if (datiPersonaggioArrayList.size() > 0) sovranoLongevo = datiPersonaggioArrayList.get(0);

        return sovranoLongevo;
    }




    /* ritorna l'elenco dei personaggi candidabili ad un funerale:
    * quelli vivi che hanno superato l'eta massima e quelli con vivo = 2
    * */
    public static ArrayList<DatiPersonaggio> getPersonaggiPerFunerale(Context context)
    {
        // Same database acquisition as contaSovrani.
        MainActivity mainActivity = MainActivity.getInstance();

        DataBaseBOT db;
        if (mainActivity!=null) db = mainActivity.getDb();
        else db = new DataBaseBOT(context);

        SQLiteDatabase sqLiteDatabase = db.getReadableDb();
        ArrayList<DatiPersonaggio> datiPersonaggioArrayList = new ArrayList<>();

        try
        {
            // The parentheses make tipo >= 1 apply to both branches: a row qualifies with vivo 1
            // and eta strictly above eta_max (eta 66 with eta_max 65 qualifies, eta 65 does not)
            // or with vivo 2 at any age; tipo 0 rows never qualify.
            final String q = " SELECT * FROM TB_Dati_Personaggio WHERE ((vivo = 1 AND eta > eta_max) OR vivo = 2 ) AND tipo >=1 ";
            Log.e("DATABASEBOT_LOG",q);

            Cursor c = sqLiteDatabase.rawQuery(q, null);

            if (c.moveToFirst()) {
                do {

                    int id = c.getInt (c.getColumnIndex("id"));
                    String nome = c.getString (c.getColumnIndex("nome"));
                    String cognome = c.getString (c.getColumnIndex("cognome"));
                    String soprannome = c.getString (c.getColumnIndex("soprannome"));
                    String nome_completo = c.getString (c.getColumnIndex("nome_completo"));
                    int tipo = c.getInt (c.getColumnIndex("tipo"));
                    int eta_iniziale = c.getInt (c.getColumnIndex("eta_iniziale"));
                    int eta = c.getInt (c.getColumnIndex("eta"));
                    int eta_max = c.getInt (c.getColumnIndex("eta_max"));
                    int sesso = c.getInt (c.getColumnIndex("sesso"));
                    int num_immagine = c.getInt (c.getColumnIndex("num_immagine"));
                    int vivo = c.getInt (c.getColumnIndex("vivo"));
                    int indiceTrattiSovrano = c.getInt (c.getColumnIndex("indice_tratti_sovrano"));
                    String titolo = c.getString (c.getColumnIndex("titolo"));

                    DatiPersonaggio datiPersonaggio = new DatiPersonaggio(id, eta, nome,  cognome, nome_completo,
                            soprannome, tipo, eta_iniziale, eta_max, sesso, num_immagine, vivo, indiceTrattiSovrano, titolo);

                    //add personaggio
                    datiPersonaggioArrayList.add(datiPersonaggio);

                } while (c.moveToNext());
            }
            c.close();
        }
        catch (Exception e)
        {
            if (e.getMessage() != null)
                Log.e("SSS. Error" , e.getMessage());
        }
        finally {
            if (mainActivity==null) db.closeDB();
        }

        // Returns an empty list, never null, when nothing qualifies.
        return datiPersonaggioArrayList;
    }







    //restituisce i dati dei sovrani presi dal DB, in ordine di id decrescente; null se non ce ne sono
    public static ArrayList<DatiPersonaggio> getDatiSovrani(Context context) {
        // Same database acquisition as contaSovrani.
        MainActivity mainActivity = MainActivity.getInstance();

        DataBaseBOT db;
        if (mainActivity!=null) db = mainActivity.getDb();
        else db = new DataBaseBOT(context);

        SQLiteDatabase sqLiteDatabase = db.getReadableDb();
        ArrayList<DatiPersonaggio> datiPersonaggioArrayList = new ArrayList<>();

        try
        {
            // Rows with tipo 0, highest id first, so ids 3, 9, 5 come back as 9, 5, 3.
            final String q = " SELECT * " +
                    " FROM TB_Dati_Personaggio" +
                    " WHERE tipo=" + String.valueOf(0) +
                    " ORDER BY id DESC" +
                    "";

            Log.e("DATABASEBOT_LOG",q);

            Cursor c = sqLiteDatabase.rawQuery(q, null);

            if (c.moveToFirst()) {
                do {

                    int id = c.getInt (c.getColumnIndex("id"));
                    String nome = c.getString (c.getColumnIndex("nome"));
                    String cognome = c.getString (c.getColumnIndex("cognome"));
                    String soprannome = c.getString (c.getColumnIndex("soprannome"));
                    String nome_completo = c.getString (c.getColumnIndex("nome_completo"));
                    int tipo = c.getInt (c.getColumnIndex("tipo"));
                    int eta_iniziale = c.getInt (c.getColumnIndex("eta_iniziale"));
                    int eta = c.getInt (c.getColumnIndex("eta"));
                    int eta_max = c.getInt (c.getColumnIndex("eta_max"));
                    int sesso = c.getInt (c.getColumnIndex("sesso"));
                    int num_immagine = c.getInt (c.getColumnIndex("num_immagine"));
                    int vivo = c.getInt (c.getColumnIndex("vivo"));
                    int indiceTrattiSovrano = c.getInt (c.getColumnIndex("indice_tratti_sovrano"));
                    String titolo = c.getString (c.getColumnIndex("titolo"));

                    DatiPersonaggio datiPersonaggio = new DatiPersonaggio(id, eta, nome,  cognome, nome_completo,
                            soprannome, tipo, eta_iniziale, eta_max, sesso, num_immagine, vivo, indiceTrattiSovrano, titolo);

                    //add personaggio
                    datiPersonaggioArrayList.add(datiPersonaggio);

                } while (c.moveToNext());
            }
            c.close();
        }
        catch (Exception e)
        {
            if (e.getMessage() != null)
                Log.e("SSS. Error" , e.getMessage());
        }
        finally {
            if (mainActivity==null) db.closeDB();
        }

        // Unlike getDatiPersonaggiVivi(int, Context), an empty result becomes null here, so
        // callers must test for null rather than for size.
        if (datiPersonaggioArrayList.size() > 0) return datiPersonaggioArrayList;
        else return null;
    }

    //restituisce il dato dell'ultimo sovrano morto (quello con la linea di successione più alta)
    public static DatiPersonaggio getUltimoSovranoMorto(Context context) {
        // Same database acquisition as contaSovrani.
        MainActivity mainActivity = MainActivity.getInstance();

        DataBaseBOT db;
        if (mainActivity!=null) db = mainActivity.getDb();
        else db = new DataBaseBOT(context);

        SQLiteDatabase sqLiteDatabase = db.getReadableDb();
        ArrayList<DatiPersonaggio> datiPersonaggioArrayList = new ArrayList<>();

        try
        {
            // Rows with tipo 0 and vivo 0, with no ORDER BY, so the starting order is whatever
            // SQLite returns; that order decides ties below.
            final String q = " SELECT * " +
                    " FROM TB_Dati_Personaggio" +
                    " WHERE tipo=" + String.valueOf(0) +
                    " AND vivo=" + String.valueOf(0) +
                    "";
            Log.e("DATABASEBOT_LOG",q);

            Cursor c = sqLiteDatabase.rawQuery(q, null);

            if (c.moveToFirst()) {
                do {

                    int id = c.getInt (c.getColumnIndex("id"));
                    String nome = c.getString (c.getColumnIndex("nome"));
                    String cognome = c.getString (c.getColumnIndex("cognome"));
                    String soprannome = c.getString (c.getColumnIndex("soprannome"));
                    String nome_completo = c.getString (c.getColumnIndex("nome_completo"));
                    int tipo = c.getInt (c.getColumnIndex("tipo"));
                    int eta_iniziale = c.getInt (c.getColumnIndex("eta_iniziale"));
                    int eta = c.getInt (c.getColumnIndex("eta"));
                    int eta_max = c.getInt (c.getColumnIndex("eta_max"));
                    int sesso = c.getInt (c.getColumnIndex("sesso"));
                    int num_immagine = c.getInt (c.getColumnIndex("num_immagine"));
                    int vivo = c.getInt (c.getColumnIndex("vivo"));
                    int indiceTrattiSovrano = c.getInt (c.getColumnIndex("indice_tratti_sovrano"));
                    String titolo = c.getString (c.getColumnIndex("titolo"));

                    DatiPersonaggio datiPersonaggio = new DatiPersonaggio(id, eta, nome,  cognome, nome_completo,
                            soprannome, tipo, eta_iniziale, eta_max, sesso, num_immagine, vivo, indiceTrattiSovrano, titolo);

                    //add personaggio
                    datiPersonaggioArrayList.add(datiPersonaggio);

                } while (c.moveToNext());
            }
            c.close();
        }
        catch (Exception e)
        {
            if (e.getMessage() != null)
                Log.e("SSS. Error" , e.getMessage());
        }
        finally {
            if (mainActivity==null) db.closeDB();
        }

        if (datiPersonaggioArrayList.size() > 1)
            String.valueOf(datiPersonaggioArrayList.size());

        // The choice is made after the finally block, with one DatiParente.getDatiParente call for
        // the seed plus one per row, so three rows mean four calls.
        if (datiPersonaggioArrayList.size() > 0) {
            DatiPersonaggio sovrano = datiPersonaggioArrayList.get(0);
            // Seeds the running best with the first row's linea_successione; the loop then visits
            // that row again, which changes nothing because the test is strict.
            int linea = DatiParente.getDatiParente(context,datiPersonaggioArrayList.get(0).Id).linea_successione;

            for (DatiPersonaggio datiPersonaggio : datiPersonaggioArrayList)
            {
                int linea_1 = DatiParente.getDatiParente(context,datiPersonaggio.Id).linea_successione;
                if(linea_1 > linea) {
                    sovrano = datiPersonaggio;
                    linea = linea_1;
                }
            }
            // The row with the highest linea_successione; null below when no row has tipo 0 and
            // vivo 0.
            return sovrano;
        }
        else return null;

    }








    // ritorna la classe con i dati del personaggio sovrano
    public static DatiPersonaggio getDatiPersonaggioSovranoVivo(Context context)
    {
        // The list comes from SingletonDati; this method calls size() on it, so it needs a
        // non-null list, and returns its first element or null when it is empty.
        ArrayList<DatiPersonaggio> datiPersonaggioArrayList = SingletonDati.getInstance().getDatiPersonaggioSovranoVivo(context);
        if (datiPersonaggioArrayList.size() > 0) return datiPersonaggioArrayList.get(0);
        else return null;
    }





    //restituisce gli amanti secondari del sovrano
    public static ArrayList<DatiPersonaggio> getAmantiSecondariSovrano(int id_sovrano,Context context) {
        // Returns SingletonDati's list as is; nothing is filtered, sorted or unwrapped here.
        return SingletonDati.getInstance().getAmantiSecondariSovrano(id_sovrano,context);
    }


    //restituisce i dati dei leader fazioni
    public static ArrayList<DatiPersonaggio> getLeadersFazioni(Context context) {
        // Returns SingletonDati's list as is, with no filtering here.
        return SingletonDati.getInstance().getLeadersFazioni(context);
    }





    //ritorna l'array list con tutti i dati per i personaggi vivi; null se non ce ne sono
    public static ArrayList<DatiPersonaggio> getDatiPersonaggiVivi(Context context)
    {
        // Same database acquisition as contaSovrani.
        MainActivity mainActivity = MainActivity.getInstance();

        DataBaseBOT db;
        if (mainActivity!=null) db = mainActivity.getDb();
        else db = new DataBaseBOT(context);

        SQLiteDatabase sqLiteDatabase = db.getReadableDb();
        ArrayList<DatiPersonaggio> datiPersonaggioArrayList = new ArrayList<>();

        try
        {
            // Only vivo 1 matches, so rows with vivo 2 (which getPersonaggiPerFunerale takes at
            // any age) are left out; tipo is not filtered and rows are sorted by nome.
            final String q = " SELECT * " +
                    " FROM TB_Dati_Personaggio" +
                    " WHERE vivo=" + String.valueOf(1) +
                    " ORDER BY nome ASC" +
                    "";

            Log.e("DATABASEBOT_LOG",q);

            Cursor c = sqLiteDatabase.rawQuery(q, null);

            if (c.moveToFirst()) {
                do {

                    int id = c.getInt (c.getColumnIndex("id"));
                    String nome = c.getString (c.getColumnIndex("nome"));
                    String cognome = c.getString (c.getColumnIndex("cognome"));
                    String soprannome = c.getString (c.getColumnIndex("soprannome"));
                    String nome_completo = c.getString (c.getColumnIndex("nome_completo"));
                    int tipo = c.getInt (c.getColumnIndex("tipo"));
                    int eta_iniziale = c.getInt (c.getColumnIndex("eta_iniziale"));
                    int eta = c.getInt (c.getColumnIndex("eta"));
                    int eta_max = c.getInt (c.getColumnIndex("eta_max"));
                    int sesso = c.getInt (c.getColumnIndex("sesso"));
                    int num_immagine = c.getInt (c.getColumnIndex("num_immagine"));
                    int vivo = c.getInt (c.getColumnIndex("vivo"));
                    int indiceTrattiSovrano = c.getInt (c.getColumnIndex("indice_tratti_sovrano"));
                    String titolo = c.getString (c.getColumnIndex("titolo"));

                    DatiPersonaggio datiPersonaggio = new DatiPersonaggio(id, eta, nome,  cognome, nome_completo, soprannome,
                            tipo, eta_iniziale, eta_max, sesso, num_immagine, vivo, indiceTrattiSovrano,titolo);

                    //add personaggio
                    datiPersonaggioArrayList.add(datiPersonaggio);

                } while (c.moveToNext());
            }
            c.close();
        }
        catch (Exception e)
        {
            if (e.getMessage() != null)
                Log.e("SSS. Error" , e.getMessage());
        }
        finally {
            if (mainActivity==null) db.closeDB();
        }

        // null on an empty result, whereas the tipo overload below returns an empty list; code
        // switching between the two must change its empty check.
        if (datiPersonaggioArrayList.size() > 0) return datiPersonaggioArrayList;
        else return null;
    }

    // ritorna l'array list con tutti i dati per i personaggi vivi, filtrati a seconda del tipo personaggio
    public static ArrayList<DatiPersonaggio> getDatiPersonaggiVivi(int tipo_personaggio,Context context)
    {
        // Same database acquisition as contaSovrani.
        MainActivity mainActivity = MainActivity.getInstance();

        DataBaseBOT db;
        if (mainActivity!=null) db = mainActivity.getDb();
        else db = new DataBaseBOT(context);

        SQLiteDatabase sqLiteDatabase = db.getReadableDb();
        ArrayList<DatiPersonaggio> datiPersonaggioArrayList = new ArrayList<>();

        try
        {
            // tipo_personaggio is converted with String.valueOf and concatenated, giving an exact
            // tipo match combined with vivo 1, sorted by nome.
            final String q = " SELECT * " +
                    " FROM TB_Dati_Personaggio" +
                    " WHERE tipo=" + String.valueOf(tipo_personaggio) +
                    " AND vivo=" + String.valueOf(1) +
                    " ORDER BY nome ASC" +
                    "";

            Log.e("DATABASEBOT_LOG",q);

            Cursor c = sqLiteDatabase.rawQuery(q, null);

            if (c.moveToFirst()) {
                do {

                    int id = c.getInt (c.getColumnIndex("id"));
                    String nome = c.getString (c.getColumnIndex("nome"));
                    String cognome = c.getString (c.getColumnIndex("cognome"));
                    String soprannome = c.getString (c.getColumnIndex("soprannome"));
                    String nome_completo = c.getString (c.getColumnIndex("nome_completo"));
                    int tipo = c.getInt (c.getColumnIndex("tipo"));
                    int eta_iniziale = c.getInt (c.getColumnIndex("eta_iniziale"));
                    int eta = c.getInt (c.getColumnIndex("eta"));
                    int eta_max = c.getInt (c.getColumnIndex("eta_max"));
                    int sesso = c.getInt (c.getColumnIndex("sesso"));
                    int num_immagine = c.getInt (c.getColumnIndex("num_immagine"));
                    int vivo = c.getInt (c.getColumnIndex("vivo"));
                    int indiceTrattiSovrano = c.getInt (c.getColumnIndex("indice_tratti_sovrano"));
                    String titolo = c.getString (c.getColumnIndex("titolo"));

                    DatiPersonaggio datiPersonaggio = new DatiPersonaggio(id, eta, nome,  cognome, nome_completo,
                            soprannome, tipo, eta_iniziale, eta_max, sesso, num_immagine, vivo, indiceTrattiSovrano,titolo);

                    //add personaggio
                    datiPersonaggioArrayList.add(datiPersonaggio);

                } while (c.moveToNext());
            }
            c.close();
        }
        catch (Exception e)
        {
            if (e.getMessage() != null)
                Log.e("SSS. Error" , e.getMessage());
        }
        finally {
            if (mainActivity==null) db.closeDB();
        }

        // Empty list, not null, when no row matches.
        return datiPersonaggioArrayList;
    }

    /*ritorna i dati del personaggio con l'id passato, null se non trovato */
    public static DatiPersonaggio getDatiPersonaggio(int id, Context context)
    {
        DatiPersonaggio datiPersonaggio = null;

        // SingletonDati does the lookup; the list must be non-null because size() is called on it.
        ArrayList<DatiPersonaggio> datiPersonaggioArrayList = SingletonDati.getInstance().getDatiPersonaggio(id,context);
        // First element when the lookup returned any, so an id with no row yields null.
        if (datiPersonaggioArrayList.size() > 0) datiPersonaggio = datiPersonaggioArrayList.get(0);

        return datiPersonaggio;
    }




    /**
     * Hands id_fazione and the context to SingletonDati and returns its list unchanged.
     */
    public static ArrayList<DatiPersonaggio> getLeaderFazione(int id_fazione, Context context)
    {

        return SingletonDati.getInstance().getLeaderFazione(id_fazione,context);
    }


    // ritorna l'id del primo personaggio vivo (tipo <= 1, eta >= IMG_PARENTI_ETA_BAMBINI) senza partner, 0 se nessuno
    public static int getDatiPersonaggiPerMatrimonio(Context context)
    {
        // Same database acquisition as contaSovrani.
        MainActivity mainActivity = MainActivity.getInstance();

        DataBaseBOT db;
        if (mainActivity!=null) db = mainActivity.getDb();
        else db = new DataBaseBOT(context);

        SQLiteDatabase sqLiteDatabase = db.getReadableDb();
        ArrayList<DatiPersonaggio> datiPersonaggioArrayList = new ArrayList<>();

        try
        {
            // Alive rows with tipo up to 1 and eta at least Parametri.IMG_PARENTI_ETA_BAMBINI();
            // the ORDER BY sets the search order of the loop below, so tipo 0 rows are tried
            // before tipo 1 rows and, within one tipo, older before younger.
            final String q = " SELECT * " +
                    " FROM TB_Dati_Personaggio" +
                    " WHERE tipo<=" + String.valueOf(1) +
                    " AND vivo=" + String.valueOf(1) +
                    " AND eta>=" + String.valueOf(Parametri.IMG_PARENTI_ETA_BAMBINI()) +
                    " ORDER BY tipo ASC, eta DESC" +
                    "";

            Log.e("DATABASEBOT_LOG",q);

            Cursor c = sqLiteDatabase.rawQuery(q, null);

            if (c.moveToFirst()) {
                do {

                    int id = c.getInt (c.getColumnIndex("id"));
                    String nome = c.getString (c.getColumnIndex("nome"));
                    String cognome = c.getString (c.getColumnIndex("cognome"));
                    String soprannome = c.getString (c.getColumnIndex("soprannome"));
                    String nome_completo = c.getString (c.getColumnIndex("nome_completo"));
                    int tipo = c.getInt (c.getColumnIndex("tipo"));
                    int eta_iniziale = c.getInt (c.getColumnIndex("eta_iniziale"));
                    int eta = c.getInt (c.getColumnIndex("eta"));
                    int eta_max = c.getInt (c.getColumnIndex("eta_max"));
                    int sesso = c.getInt (c.getColumnIndex("sesso"));
                    int num_immagine = c.getInt (c.getColumnIndex("num_immagine"));
                    int vivo = c.getInt (c.getColumnIndex("vivo"));
                    int indiceTrattiSovrano = c.getInt (c.getColumnIndex("indice_tratti_sovrano"));
                    String titolo = c.getString (c.getColumnIndex("titolo"));

                    DatiPersonaggio datiPersonaggio = new DatiPersonaggio(id, eta, nome,  cognome, nome_completo,
                            soprannome, tipo, eta_iniziale, eta_max, sesso, num_immagine, vivo, indiceTrattiSovrano,titolo);

                    //add personaggio
                    datiPersonaggioArrayList.add(datiPersonaggio);

                } while (c.moveToNext());
            }
            c.close();
        }
        catch (Exception e)
        {
            if (e.getMessage() != null)
                Log.e("SSS. Error" , e.getMessage());
        }
        finally {
            if (mainActivity==null) db.closeDB();
        }

        // Stays 0 when no row qualifies or every candidate already has a partner.
        int id_personaggio = 0;

        for (DatiPersonaggio datiPersonaggio : datiPersonaggioArrayList)
        {
            // One DatiParente lookup per candidate, made after the database block has finished,
            // and only until the first match.
            DatiParente datiParente = DatiParente.getDatiParente(context,datiPersonaggio.Id);
            // partner 0 counts as no partner; rows (tipo 0, eta 40, partner 12), (tipo 1, eta 30,
            // partner 0), (tipo 1, eta 25, partner 0) return the second row's Id.
            if (datiParente.partner == 0){
                id_personaggio = datiPersonaggio.Id;
                // Stops at the first match, so later candidates are never looked up.
                break;
            }
        }
        return id_personaggio;
    }

}
