/*
 * Holds one game faction as public fields that mirror the columns of TB_Dati_Fazione, and groups
 * static routines that seed those rows in batches, read them back under act, state and id filters,
 * sort them, and mark a faction as defeated. Each routine that queries or updates takes the shared
 * DataBaseBOT from MainActivity when an instance exists; otherwise it opens its own and closes it
 * when done. Routines returning faction objects rebuild each row through the twelve-argument
 * constructor, then copy the stored scores over the computed ones. Several readers then recompute
 * city share, cultural conversion, agreement score and military presence through DatiCitta,
 * FazioneIntesaDiplomatica and DatiEsercito, so their results follow current game state rather
 * than the stored columns.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.aodshogun.MainActivity;
import com.talbeto.aodshogun.Parametri;
import com.talbeto.aodshogun.R;
import com.talbeto.aodshogun.appSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

/**
 * Instances are plain mutable records. Nothing in this class writes a changed field back on its
 * own, so an edit stays in memory until one of the DataBaseBOT update calls stores it.
 */
public class DatiFazione {

    /**
     * Id 0 is seeded as the player's faction, and 99 as the default row returned when a lookup
     * finds nothing; many queries exclude 99 and several exclude 0. atto_attivazione and
     * atto_disattivazione bound the acts in which a faction counts as active. The queries test
     * atto_attivazione <= act and atto_disattivazione > act, so the upper bound itself is
     * excluded. Fields the constructors never set, such as presenza_militare, dimensione_esercito,
     * punteggioIntesa, numCittaControllate and percCittaControllate, start at 0 until a reader
     * fills them.
     */
    public int Id, atto_attivazione, atto_disattivazione, stato, presenza_militare, dimensione_esercito, conversioneCulturale, punteggioIntesa
            ,stemma, colore, missione, ambasciatore, parametro1,parametro2,parametro3, numCittaControllate, percCittaControllate, temperamento;
    /**
     * The three character traits politica_estera, temperamento and liv_sfida take values from 1 to
     * 3 in every seeded row. They drive the conquest and influence points and modifiers derived in
     * the twelve-argument constructor, and the army limits computed by the two calcola methods.
     */
    public int politica_estera, punti_conquista, punti_influenza, mod_conquista, mod_influenza, liv_sfida;

    /**
     * regioni_attivita holds a comma-separated list of region numbers as text. The seeds write it
     * both with and without a space after each comma, as in "3,6" and "7, 16", so code that splits
     * it should expect optional spaces.
     */
    public String dinastia,nome, regioni_attivita;

    /**
     * Builds the default faction with Id 99 and names from string resources; getFazioneByID
     * returns one of these when no row matches. The conquest and influence scores are set to fixed
     * values here instead of being derived from the traits. With all three traits at 2, the
     * constructor formula would give 600 points and 60 for each modifier, not 450 and 45.
     */
    public DatiFazione(Context context) {
        this.Id = 99;
        this.dinastia = context.getString(R.string.loc_ui_mng_loc_fazione_dinastia_nome_99);
        this.nome = context.getString(R.string.loc_ui_mng_loc_fazione_nome_99);
        // This is the same act window the seeded rows 0 and 99 get, so the default object counts
        // as active in every act from 1 to 99.
        this.atto_attivazione=1;
        this.atto_disattivazione=100;
        this.regioni_attivita="1";

        this.politica_estera = 2;
        this.temperamento = 2;
        this.liv_sfida = 2;

        // stato 0 matches the seeded row 99. The seeded player row and every AI row use 1.
        this.stato=0;
        this.stemma = 99;
        this.colore = 9;
        this.missione=0;
        this.ambasciatore=0;
        this.parametro1=0;
        this.parametro2=0;
        this.parametro3=0;
        this.punti_conquista = 450;
        this.punti_influenza = 450;
        this.mod_conquista = 45;
        this.mod_influenza = 45;

    }

    /**
     * The argument order differs from the field order. After regioni_attivita come liv_sfida, then
     * temperamento, then politica_estera. Every caller in this class passes them that way.
     * Swapping two of them changes the derived scores without any error, because politica_estera
     * and temperamento are inverted for influence while liv_sfida is not.
     */
    public DatiFazione(int id, String dinastia,String nome, int atto_attivazione, int atto_disattivazione,
                       String regioni_attivita, int liv_sfida, int temperamento, int politica_estera, int stato,
                       int stemma, int colore) {
        this.Id = id;
        this.dinastia=dinastia;
        this.nome = nome;
        this.atto_attivazione=atto_attivazione;
        this.atto_disattivazione=atto_disattivazione;
        this.regioni_attivita=regioni_attivita;

        this.politica_estera = politica_estera;
        this.temperamento = temperamento;
        this.liv_sfida = liv_sfida;

        this.stato=stato;
        this.stemma = stemma;
        this.colore = colore;
        // missione, ambasciatore and the three parametro fields start at 0. Every reader in this
        // class overwrites them with the stored columns right after construction.
        this.missione=0;
        this.ambasciatore=0;
        this.parametro1=0;
        this.parametro2=0;
        this.parametro3=0;
        // Conquest points add 100 for each unit of each trait. Example: politica_estera 3,
        // temperamento 2 and liv_sfida 2 give 300 + 200 + 200 = 700. With traits from 1 to 3, the
        // result lies between 300 and 900.
        this.punti_conquista = (this.politica_estera*100)+(this.temperamento*100)+(this.liv_sfida*100);
        // Influence uses 4 minus the value for the first two traits. A faction high in
        // politica_estera and temperamento therefore leans toward conquest, while liv_sfida adds
        // the same amount to both scores. Same example: (4-3)*100 + (4-2)*100 + 2*100 = 100 + 200
        // + 200 = 500. Seeded faction 13 (liv_sfida 2, temperamento 3, politica_estera 1) gets 600
        // for both scores.
        this.punti_influenza = ((4-this.politica_estera)*100)+((4-this.temperamento)*100)+(this.liv_sfida*100);
        // The modifiers are the same sums at one tenth of the scale. Here they equal the matching
        // points divided by 10, so the example above gives 70 for conquest and 50 for influence.
        this.mod_conquista = (this.politica_estera*10)+(this.temperamento*10)+(this.liv_sfida*10);
        this.mod_influenza = ((4-this.politica_estera)*10)+((4-this.temperamento)*10)+(this.liv_sfida*10);
    }

    //genera automaticamente i limiti min e max del numero di eserciti che la fazione vuole avere in totale in relazione al suo carattere e al
    //totale dei livelli delle città che controlla.
    public static int[] calcolaMinMaxNumEserciti(DatiFazione fazione, Context context){
        // Returns {min, max}. The minimum depends only on the traits: their sum minus 2, which
        // gives 1 to 7 for traits from 1 to 3. The maximum adds 2 plus a third of the total level
        // of the faction's cities, using integer division. Example: traits 2, 3 and 1 with city
        // levels totalling 10 give a min of 4 and a max of 4 + 2 + 3 = 9. The city total comes
        // from DatiCitta, so the upper bound moves as the faction gains or loses cities, while the
        // lower bound does not.
        int[] valoreMinMax = new int[2];
        int totale = DatiCitta.getTotaleLivelliCittaByFazione(fazione.Id, context);
        valoreMinMax[0] =fazione.politica_estera + fazione.temperamento+ fazione.liv_sfida-2 ;
        valoreMinMax[1] = valoreMinMax[0] + 2 + (totale/3);
        return valoreMinMax;
    }

    //genera automaticamente i limiti min e max del livello minimo e massimo di un esercito
    public static int[] calcolaLivelloMinMaxEsercito(DatiFazione fazione){
        // Returns {min, max} for the level of a single army. The minimum is liv_sfida plus
        // temperamento minus 1, from 1 to 5 for traits from 1 to 3. The maximum is fixed at 6, so
        // the pair stays ordered for the seeded trait values. Example: liv_sfida 3 and
        // temperamento 2 give {4, 6}. politica_estera plays no part here.
        int[] valoreMinMax = new int[2];
        valoreMinMax[0] = (fazione.liv_sfida + fazione.temperamento)-1;
        valoreMinMax[1] = 6;
        return valoreMinMax;
    }

    /**
     * Seeds the faction rows for one batch, chosen by qualeFazioni from 1 to 5; any other value
     * inserts nothing. Batch 1 also writes the default row 99 and the player's faction 0, so it
     * must run before code that reads those rows, such as checkEsistenzaFazioneGiocatore. Each row
     * carries the act in which the faction starts and the act before which it stops. Running a
     * batch again calls inserisciDatiFazione again with the same ids, and what happens then is up
     * to that method.
     */
    public static void generaFazioni(int qualeFazioni, Context context) {
        // Reuses the database held by MainActivity when there is one. Otherwise it opens a
        // dedicated DataBaseBOT, which the check at the end of the method releases. The same
        // pattern repeats in every query routine below, and the shared instance is never closed by
        // this class.
        MainActivity instance = MainActivity.getInstance();
        DataBaseBOT db;
        if (instance != null) {
            db = instance.getDb();
        } else {
            db = new DataBaseBOT(context);
        }

        // The player's crest number and family name come from app settings and feed the faction 0
        // row in batch 1. The crest number is written into that row's stemma column, and its
        // colore is 0.
        int dinastia = appSettings.getset_integer(context, "Dinastia_Araldica", 0, false, 0);
        String prima_dinastia = appSettings.getset_stringa(context, "Dinastia_Cognome", "", false, "");

        ArrayList<Integer> interi = new ArrayList<Integer>();
        int numero;
        while (interi.size() < 28) {
            numero = Utility.getNumero(1, 30);
            if (!interi.contains(numero) && numero!=dinastia)
                interi.add(numero);
        }

        // Each case writes a fixed set of rows. The arguments in each row are id, dynasty, name,
        // first act, stop act, regions, liv_sfida, temperamento, politica_estera, stato, crest and
        // colour. For the AI rows, the dinastia field receives the ..._nome_N resource and the
        // nome field receives the ..._descrizione_N resource.
        switch (qualeFazioni) {
            // Batch 1 holds the default row 99, the player row 0 active through act 99, and four
            // AI factions whose window is act 1 only, since their stop act is 2. The player row
            // takes liv_sfida 3, temperamento 2 and politica_estera 2, giving 200 + 200 + 300 =
            // 700 conquest points and 700 influence points.
            case 1:
                // The default row uses the same identity and window as the no-argument
                // constructor, but its scores are derived here: all traits at 2 give 600 conquest
                // and 600 influence points, with modifiers of 60 each.
                db.inserisciDatiFazione(
                        new DatiFazione(
                                99,
                                context.getString(R.string.loc_ui_mng_loc_fazione_dinastia_nome_99),
                                context.getString(R.string.loc_ui_mng_loc_fazione_nome_99),
                                1, 100, "1", 2, 2, 2, 0,
                                99, 9));

                /*ID FAZIONE 0 - fazione del giocatore */
                db.inserisciDatiFazione(
                        new DatiFazione(
                                0,
                                prima_dinastia,
                                context.getString(R.string.loc_ui_mng_loc_fazione_nome_0),
                                1, 100, "1", 3, 2, 2, 1,
                        dinastia, 0));

                 /*ID FAZIONE 13   ID DINASTIA 13 */
                db.inserisciDatiFazione(
                        new DatiFazione(
                                13,
                                context.getString(R.string.loc_ui_mng_loc_fazione_nome_13),
                                context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_13),
                                1, 2, "2", 2, 3, 1, 1,
                                13, 3));

			/*ID FAZIONE 22   ID DINASTIA 22 */
                db.inserisciDatiFazione(
                        new DatiFazione(22,
                                context.getString(R.string.loc_ui_mng_loc_fazione_nome_22),
                                context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_22),
                                1, 2, "3,6", 2, 2, 2, 1,
                                22, 7));

			/*ID FAZIONE 19   ID DINASTIA 19 */
                db.inserisciDatiFazione(
                        new DatiFazione(19,
                                context.getString(R.string.loc_ui_mng_loc_fazione_nome_19),
                                context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_19),
                                1, 2, "4,5", 2, 3, 3, 1,
                                19, 2));

			/*ID FAZIONE 8   ID DINASTIA 8 */
                db.inserisciDatiFazione(
                        new DatiFazione(8,
                                context.getString(R.string.loc_ui_mng_loc_fazione_nome_8),
                                context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_8),
                                1, 2, "1", 1, 1, 1, 1,
                                8, 4));
                break;

            // Batch 2 has six factions starting in act 2 and stopping before act 3 or act 4.
            // Example: faction 20 has all traits at 3, so it gets 900 conquest points and (1 + 1 +
            // 3) * 100 = 500 influence points.
            case 2:
			/*ID FAZIONE 10   ID DINASTIA 10 */
                db.inserisciDatiFazione(
                        new DatiFazione(10,
                                context.getString(R.string.loc_ui_mng_loc_fazione_nome_10),
                                context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_10),
                                2, 4, "7, 16", 2, 1, 1, 1,
                                10, 1));

			/*ID FAZIONE 15   ID DINASTIA 15 */
                db.inserisciDatiFazione(
                        new DatiFazione(15,
                                context.getString(R.string.loc_ui_mng_loc_fazione_nome_15),
                                context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_15),
                                2, 3, "8", 2, 3, 3, 1,
                                15, 3));

			/*ID FAZIONE 12   ID DINASTIA 12 */
                db.inserisciDatiFazione(
                        new DatiFazione(12,
                                context.getString(R.string.loc_ui_mng_loc_fazione_nome_12),
                                context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_12),
                                2, 3, "9, 11", 2, 3, 3, 1,
                                12, 7));

			/*ID FAZIONE 20   ID DINASTIA 20 */
                db.inserisciDatiFazione(
                        new DatiFazione(20,
                                context.getString(R.string.loc_ui_mng_loc_fazione_nome_20),
                                context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_20),
                                2, 3, "10, 12", 3, 3, 3, 1,
                                20, 4));

			/*ID FAZIONE 1   ID DINASTIA 1 */
                db.inserisciDatiFazione(
                        new DatiFazione(1,
                                context.getString(R.string.loc_ui_mng_loc_fazione_nome_1),
                                context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_1),
                                2, 3, "11, 13", 2, 2, 2, 1,
                                1, 2));

			/*ID FAZIONE 24   ID DINASTIA 24 */
                db.inserisciDatiFazione(
                        new DatiFazione(24,
                                context.getString(R.string.loc_ui_mng_loc_fazione_nome_24),
                                context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_24),
                                2, 4, "14, 22", 2, 3, 2, 1,
                                24, 6));
                break;

            // Batch 3 has four factions starting in act 3 and stopping before acts 4 to 6. Faction
            // 23 (liv_sfida 3, temperamento 3, politica_estera 1) gets 100 + 300 + 300 = 700
            // conquest points and 300 + 100 + 300 = 700 influence points.
            case 3:
			/*ID FAZIONE 23   ID DINASTIA 23 */
                db.inserisciDatiFazione(
                        new DatiFazione(23,
                                context.getString(R.string.loc_ui_mng_loc_fazione_nome_23),
                                context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_23),
                                3, 6, "23", 3, 3, 1, 1,
                                23, 3));

			/*ID FAZIONE 18   ID DINASTIA 18 */
                db.inserisciDatiFazione(
                        new DatiFazione(18,
                                context.getString(R.string.loc_ui_mng_loc_fazione_nome_18),
                                context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_18),
                                3, 5, "15, 16, 24", 3, 2, 2, 1,
                                18, 4));

			/*ID FAZIONE 3   ID DINASTIA 3 */
                db.inserisciDatiFazione(
                        new DatiFazione(3,
                                context.getString(R.string.loc_ui_mng_loc_fazione_nome_3),
                                context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_3),
                                3, 4, "11, 13", 2, 2, 2, 1,
                                3, 2));

			/*ID FAZIONE 17   ID DINASTIA 17 */
                db.inserisciDatiFazione(
                        new DatiFazione(17,
                                context.getString(R.string.loc_ui_mng_loc_fazione_nome_17),
                                context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_17),
                                3, 4, "19, 20, 21", 3, 3, 3, 1,
                                17, 7));
                break;

            // Batch 4 has six factions starting in act 4 and stopping before act 5 or act 6.
            // Faction 2 (liv_sfida 2, temperamento 1, politica_estera 1) has the highest influence
            // in the batch: 400 conquest points against 300 + 300 + 200 = 800 influence points.
            case 4:

			/*ID FAZIONE 2   ID DINASTIA 2 */
                db.inserisciDatiFazione(
                        new DatiFazione(2,
                                context.getString(R.string.loc_ui_mng_loc_fazione_nome_2),
                                context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_2),
                                4, 6, "33", 2, 1, 1, 1,
                                2, 7));

			/*ID FAZIONE 5   ID DINASTIA 5 */
                db.inserisciDatiFazione(
                        new DatiFazione(5,
                                context.getString(R.string.loc_ui_mng_loc_fazione_nome_5),
                                context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_5),
                                4, 6, "32, 44", 3, 2, 3, 1,
                                5, 1));

			/*ID FAZIONE 9   ID DINASTIA 9 */
                db.inserisciDatiFazione(
                        new DatiFazione(9,
                                context.getString(R.string.loc_ui_mng_loc_fazione_nome_9),
                                context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_9),
                                4, 6, "26, 37, 40", 3, 3, 1, 1,
                                9, 6));

			/*ID FAZIONE 16   ID DINASTIA 16 */
                db.inserisciDatiFazione(
                        new DatiFazione(16,
                                context.getString(R.string.loc_ui_mng_loc_fazione_nome_16),
                                context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_16),
                                4, 5, "24, 28, 29", 3, 3, 1, 1,
                                16, 5));

			/*ID FAZIONE 6   ID DINASTIA 6 */
                db.inserisciDatiFazione(
                        new DatiFazione(6,
                                context.getString(R.string.loc_ui_mng_loc_fazione_nome_6),
                                context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_6),
                                4, 6, "27, 30, 36", 3, 3, 3, 1,
                                6, 9));

			/*ID FAZIONE 21   ID DINASTIA 21 */
                db.inserisciDatiFazione(
                        new DatiFazione(21,
                                context.getString(R.string.loc_ui_mng_loc_fazione_nome_21),
                                context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_21),
                                4, 5, "25, 31", 3, 2, 2, 1,
                                21, 10));

                break;

            // Batch 5 has four factions, all active in act 5 only, since each stops before act 6.
            // Faction 11 (liv_sfida 3, temperamento 1, politica_estera 1) gets 500 conquest points
            // and 300 + 300 + 300 = 900 influence points.
            case 5:

			/*ID FAZIONE 4   ID DINASTIA 4 */
                db.inserisciDatiFazione(
                        new DatiFazione(4,
                                context.getString(R.string.loc_ui_mng_loc_fazione_nome_4),
                                context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_4),
                                5, 6, "34, 35", 3, 1, 2, 1,
                                4, 4));

			/*ID FAZIONE 11   ID DINASTIA 11 */
                db.inserisciDatiFazione(
                        new DatiFazione(11,
                                context.getString(R.string.loc_ui_mng_loc_fazione_nome_11),
                                context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_11),
                                5, 6, "38, 39", 3, 1, 1, 1,
                                11, 10));

			/*ID FAZIONE 14   ID DINASTIA 14 */
                db.inserisciDatiFazione(
                        new DatiFazione(14,
                                context.getString(R.string.loc_ui_mng_loc_fazione_nome_14),
                                context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_14),
                                5, 6, "41, 42, 43", 3, 3, 3, 1,
                                14, 5));

			/*ID FAZIONE 7   ID DINASTIA 7 */
                db.inserisciDatiFazione(
                        new DatiFazione(7,
                                context.getString(R.string.loc_ui_mng_loc_fazione_nome_7),
                                context.getString(R.string.loc_ui_mng_loc_fazione_descrizione_7),
                                5, 6, "42", 2, 1, 3, 1,
                                7, 8));

                break;

        }/*chiudo lo switch*/

        // Only a connection opened at the top of this method is closed here; the one owned by
        // MainActivity stays open for other callers.
        if(instance== null) db.closeDB();

    }/*chiudo il metodo generaFazioni*/


    /**
     * Returns true when a row with id 0, the player's faction, exists. With no such row the result
     * stays false. Any exception during the query is caught, its message is logged when it has
     * one, and the method returns false.
     */
    public static boolean checkEsistenzaFazioneGiocatore( Context context){

        MainActivity instance = MainActivity.getInstance();
        DataBaseBOT db;
        if (instance != null) {
            db = instance.getDb();
        } else {
            db = new DataBaseBOT(context);
        }

        boolean result = false;


        SQLiteDatabase dbase = null;
        dbase =  db.getReadableDb();

        // The id is joined into the SQL text. As in every reader below, the query is also logged
        // under the DATABASEBOT_LOG tag at error level.
        String query = " SELECT *  FROM TB_Dati_Fazione WHERE id=" + String.valueOf(0);
        Log.e("DATABASEBOT_LOG", query);

        ArrayList<String> stringArrayList = new ArrayList<String>();

        try{
            Cursor cursor = dbase.rawQuery(query,null);

            // moveToFirst returns false on an empty result, which leaves result false. The loop
            // then only confirms that the returned id is 0.
            if (cursor.moveToFirst()) {

                do {
                    int val = cursor.getInt(cursor.getColumnIndex("id"));

                    if(val == 0) result = true;

                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e) {

            if(e.getMessage()!= null) Log.e("SSS. Error", e.getMessage());
        }
        finally{


            // The finally block runs even after an exception, so a locally opened connection is
            // released whatever the query outcome.
            if(instance== null) db.closeDB();
        }


        return result;
    }

    /**
     * Loads one faction by id and refreshes its live figures. Stored scores replace the computed
     * ones, then city count, cultural conversion, city percentage, agreement score, army size and
     * military presence are recomputed from other tables. With no matching row, or after a query
     * failure that left the list empty, it returns the Id 99 default object from the no-argument
     * constructor. It never returns null, and callers can detect a miss by Id 99.
     */
    public static DatiFazione getFazioneByID(int id, Context context) {
        MainActivity instance = MainActivity.getInstance();


        DataBaseBOT db;
        if (instance != null) {
            db = instance.getDb();
        } else {
            db = new DataBaseBOT(context);

        }

        SQLiteDatabase dbase = null;
        dbase =  db.getReadableDb();

        ArrayList<DatiFazione> fazione = new ArrayList<DatiFazione>();

        String query = " SELECT *  FROM TB_Dati_Fazione WHERE id=" + String.valueOf(id);
        Log.e("DATABASEBOT_LOG", query);

        try{
            Cursor cursor = dbase.rawQuery(query,null);

            if (cursor.moveToFirst()) {

                do {
                    // Columns are read by name, so their order in the table does not matter. The
                    // same block appears in each reader of whole rows in this class.
                    int id_fazione= cursor.getInt(cursor.getColumnIndex("id"));
                    String nome  = cursor.getString(cursor.getColumnIndex("nome"));
                    int atto_attivazione= cursor.getInt(cursor.getColumnIndex("atto_attivazione"));
                    int atto_disattivazione= cursor.getInt(cursor.getColumnIndex("atto_disattivazione"));
                    String regioni_attivita  = cursor.getString(cursor.getColumnIndex("regioni_attivita"));
                    int stato= cursor.getInt(cursor.getColumnIndex("stato"));
                    int presenza_militare= cursor.getInt(cursor.getColumnIndex("presenza_militare"));
                    int dimensione_esercito= cursor.getInt(cursor.getColumnIndex("dimensione_esercito"));
                    int stemma= cursor.getInt(cursor.getColumnIndex("stemma"));
                    int colore= cursor.getInt(cursor.getColumnIndex("colore"));
                    int missione= cursor.getInt(cursor.getColumnIndex("missione"));
                    int ambasciatore= cursor.getInt(cursor.getColumnIndex("ambasciatore"));
                    int politica_estera= cursor.getInt(cursor.getColumnIndex("politica_estera"));
                    int temperamento= cursor.getInt(cursor.getColumnIndex("temperamento"));
                    int punti_conquista= cursor.getInt(cursor.getColumnIndex("punti_conquista"));
                    int punti_influenza= cursor.getInt(cursor.getColumnIndex("punti_influenza"));
                    int mod_conquista= cursor.getInt(cursor.getColumnIndex("mod_conquista"));
                    int mod_influenza= cursor.getInt(cursor.getColumnIndex("mod_influenza"));
                    int liv_sfida= cursor.getInt(cursor.getColumnIndex("liv_sfida"));
                    int punteggio_intesa = cursor.getInt(cursor.getColumnIndex("punteggio_intesa"));
                    int num_citta_controllate = cursor.getInt(cursor.getColumnIndex("num_citta_controllate"));
                    int perc_citta_controllate = cursor.getInt(cursor.getColumnIndex("perc_citta_controllate"));
                    int conversione_culturale = cursor.getInt(cursor.getColumnIndex("conversione_culturale"));
                    String dinastia  = cursor.getString(cursor.getColumnIndex("dinastia"));
                    int parametro_1= cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro_2= cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro_3= cursor.getInt(cursor.getColumnIndex("parametro_3"));

                    // The constructor fills identity, act window, traits, state, crest and colour,
                    // and derives the four scores from the traits. The assignments that follow
                    // overwrite those derived scores with the stored columns, so the stored values
                    // win.
                    DatiFazione datiFazione = new DatiFazione( id_fazione,dinastia, nome, atto_attivazione,atto_disattivazione,
                            regioni_attivita,liv_sfida, temperamento,  politica_estera, stato, stemma, colore);


                    datiFazione.presenza_militare = presenza_militare;
                    datiFazione.dimensione_esercito = dimensione_esercito;
                    datiFazione.missione = missione;
                    datiFazione.ambasciatore = ambasciatore;
                    datiFazione.punti_conquista = punti_conquista;
                    datiFazione.punti_influenza = punti_influenza;
                    datiFazione.mod_conquista = mod_conquista;
                    datiFazione.mod_influenza = mod_influenza;
                    datiFazione.punteggioIntesa = punteggio_intesa;
                    datiFazione.numCittaControllate = num_citta_controllate;
                    datiFazione.percCittaControllate = perc_citta_controllate;
                    datiFazione.conversioneCulturale = conversione_culturale;
                    datiFazione.parametro1 = parametro_1;
                    datiFazione.parametro2 = parametro_2;
                    datiFazione.parametro3 = parametro_3;

                    // If more than one row matched, only the first one is used by the refresh
                    // below.
                    fazione.add(datiFazione);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e) {

            if(e.getMessage()!= null) Log.e("SSS. Error", e.getMessage());
        }
        finally{

            if(instance== null) db.closeDB();
        }

        if(fazione.size()>0) {
            //allinea il numero di città controllate e percentuale
            int[] infoControllo = DatiCitta.getDatiCittaByFazione(fazione.get(0).Id, 0, context);
            // infoControllo[0] is the number of cities the faction holds, and infoControllo[1]
            // becomes conversioneCulturale. Both come from DatiCitta with a region argument of 0.
            fazione.get(0).numCittaControllate=infoControllo[0];
            fazione.get(0).conversioneCulturale=infoControllo[1];
            // The percentage is reset to 0 first, so a faction with no cities reports 0 without
            // reaching the division.
            fazione.get(0).percCittaControllate=0;
            if(infoControllo[0]>0){
                // This is the share of all cities counted by DatiCitta for region 0, truncated
                // toward zero by the int cast. Example: 6 of 40 cities gives 0.15 * 100 = 15; 1 of
                // 3 gives 33.33, stored as 33.
                fazione.get(0).percCittaControllate=(int)((double)((double) fazione.get(0).numCittaControllate/(int) DatiCitta.getNumCittaByRegione(0, context))*100.00);
            }

            //trova il punteggio di intesa tra fazioni
            FazioneIntesaDiplomatica intesaDiplomatica = new FazioneIntesaDiplomatica(0, fazione.get(0).Id,fazione.get(0).stato,context);
            // The agreement score comes from a FazioneIntesaDiplomatica built with 0, this
            // faction's id and its state. It replaces the stored punteggio_intesa.
            fazione.get(0).punteggioIntesa=intesaDiplomatica.punteggio;

            // dimensione_esercito is the faction's total army size from DatiEsercito.
            // presenza_militare is that size as a truncated percentage of all armies counted for
            // region 0. Example: a size of 12 out of a total of 48 gives 25.
            int valoreTemp=DatiEsercito.calcolaDimensioneTotaleEsercitoByFazione(fazione.get(0).Id,0,context);
            int perc = (int)(((double) valoreTemp / DatiEsercito.calcolaDimensioneTotaleEserciti(0,context))*100);
            fazione.get(0).presenza_militare=perc;
            fazione.get(0).dimensione_esercito=valoreTemp;
            return fazione.get(0);
        }

        // This line is reached when the query returned no row or failed before adding one.
        return new DatiFazione(context);

    }

    /**
     * Returns the AI factions active in the act's num_atto, leaving out ids 0 and 99 and any
     * faction in the defeated state. Each result has freshly computed city count, conversion and
     * city percentage. The comparator sorts by city percentage from highest to lowest, so the
     * first element holds the largest share. Agreement and military figures keep their stored
     * values and are not recomputed here. A failed query yields an empty or partial list, never
     * null.
     */
    public static ArrayList<DatiFazione> getFazioneByPiuBassaPercentualeControllo(Atto atto, Context context) {
        MainActivity instance = MainActivity.getInstance();
        DataBaseBOT db;
        if (instance != null) {
            db = instance.getDb();
        } else {
            db = new DataBaseBOT(context);
        }

        SQLiteDatabase dbase = null;
        dbase =  db.getReadableDb();

        ArrayList<DatiFazione> fazione = new ArrayList<DatiFazione>();

        // This is the active-window test. In act 2, a faction seeded with 2 and 4 passes, while
        // one seeded with 1 and 2 fails because 2 > 2 is false. The defeated-state value comes
        // from Parametri.STATO_SCONFITTA.
        String query = " SELECT *  FROM TB_Dati_Fazione WHERE atto_attivazione<=" + String.valueOf(atto.num_atto)+
                " AND atto_disattivazione>" + String.valueOf(atto.num_atto) + " AND id<> 0 AND id<> 99 AND stato <> " + String.valueOf(Parametri.STATO_SCONFITTA());
        Log.e("DATABASEBOT_LOG", query);

        try{
            Cursor cursor = dbase.rawQuery(query,null);

            if (cursor.moveToFirst()) {

                do {
                    int id_fazione= cursor.getInt(cursor.getColumnIndex("id"));
                    String nome  = cursor.getString(cursor.getColumnIndex("nome"));
                    int atto_attivazione= cursor.getInt(cursor.getColumnIndex("atto_attivazione"));
                    int atto_disattivazione= cursor.getInt(cursor.getColumnIndex("atto_disattivazione"));
                    String regioni_attivita  = cursor.getString(cursor.getColumnIndex("regioni_attivita"));
                    int stato= cursor.getInt(cursor.getColumnIndex("stato"));
                    int presenza_militare= cursor.getInt(cursor.getColumnIndex("presenza_militare"));
                    int dimensione_esercito= cursor.getInt(cursor.getColumnIndex("dimensione_esercito"));
                    int stemma= cursor.getInt(cursor.getColumnIndex("stemma"));
                    int colore= cursor.getInt(cursor.getColumnIndex("colore"));
                    int missione= cursor.getInt(cursor.getColumnIndex("missione"));
                    int ambasciatore= cursor.getInt(cursor.getColumnIndex("ambasciatore"));
                    int politica_estera= cursor.getInt(cursor.getColumnIndex("politica_estera"));
                    int temperamento= cursor.getInt(cursor.getColumnIndex("temperamento"));
                    int punti_conquista= cursor.getInt(cursor.getColumnIndex("punti_conquista"));
                    int punti_influenza= cursor.getInt(cursor.getColumnIndex("punti_influenza"));
                    int mod_conquista= cursor.getInt(cursor.getColumnIndex("mod_conquista"));
                    int mod_influenza= cursor.getInt(cursor.getColumnIndex("mod_influenza"));
                    int liv_sfida= cursor.getInt(cursor.getColumnIndex("liv_sfida"));
                    int punteggio_intesa = cursor.getInt(cursor.getColumnIndex("punteggio_intesa"));
                    int num_citta_controllate = cursor.getInt(cursor.getColumnIndex("num_citta_controllate"));
                    int perc_citta_controllate = cursor.getInt(cursor.getColumnIndex("perc_citta_controllate"));
                    int conversione_culturale = cursor.getInt(cursor.getColumnIndex("conversione_culturale"));
                    String dinastia  = cursor.getString(cursor.getColumnIndex("dinastia"));
                    int parametro_1= cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro_2= cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro_3= cursor.getInt(cursor.getColumnIndex("parametro_3"));

                    DatiFazione datiFazione = new DatiFazione( id_fazione,dinastia, nome, atto_attivazione,atto_disattivazione,
                            regioni_attivita,liv_sfida, temperamento,  politica_estera, stato, stemma, colore);


                    datiFazione.presenza_militare = presenza_militare;
                    datiFazione.dimensione_esercito = dimensione_esercito;
                    datiFazione.missione = missione;
                    datiFazione.ambasciatore = ambasciatore;
                    datiFazione.punti_conquista = punti_conquista;
                    datiFazione.punti_influenza = punti_influenza;
                    datiFazione.mod_conquista = mod_conquista;
                    datiFazione.mod_influenza = mod_influenza;
                    datiFazione.punteggioIntesa = punteggio_intesa;
                    datiFazione.numCittaControllate = num_citta_controllate;
                    datiFazione.percCittaControllate = perc_citta_controllate;
                    datiFazione.conversioneCulturale = conversione_culturale;
                    datiFazione.parametro1 = parametro_1;
                    datiFazione.parametro2 = parametro_2;
                    datiFazione.parametro3 = parametro_3;

                    fazione.add(datiFazione);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e) {

            if(e.getMessage()!= null) Log.e("SSS. Error", e.getMessage());
        }
        finally{

            if(instance== null) db.closeDB();
        }

        //allinea il numero di città controllate e percentuale
        int totaleCitta = DatiCitta.getNumCittaByRegione(0, context);
        for (DatiFazione faz : fazione){
            int[] infoControllo = DatiCitta.getDatiCittaByFazione(faz.Id, 0, context);
            faz.numCittaControllate=infoControllo[0];
            faz.conversioneCulturale=infoControllo[1];
            faz.percCittaControllate=(int)(((double) faz.numCittaControllate/(double) totaleCitta)*100);
        }

        // Collections.sort is stable, so factions with an equal percentage keep the order in which
        // the query returned them.
        Collections.sort(fazione, new fazioneComparator_PERCCITTACONTROLLATE());


        return fazione;
    }

    /**
     * Applies the same act, id and state filters and the same city refresh as the method above. It
     * then sorts by conversioneCulturale from highest to lowest and returns the Id of the first
     * faction. With no eligible faction it returns 99, the default id.
     */
    public static int getFazioneByPiuBassaInfluenzaCulturale(Atto atto, Context context) {
        MainActivity instance = MainActivity.getInstance();
        DataBaseBOT db;
        if (instance != null) {
            db = instance.getDb();
        } else {
            db = new DataBaseBOT(context);
        }

        SQLiteDatabase dbase = null;
        dbase =  db.getReadableDb();

        ArrayList<DatiFazione> fazione = new ArrayList<DatiFazione>();

        String query = " SELECT *  FROM TB_Dati_Fazione WHERE atto_attivazione<=" + String.valueOf(atto.num_atto)+
                " AND atto_disattivazione>" + String.valueOf(atto.num_atto) + " AND id<> 0 AND id<> 99 AND stato<> "+ String.valueOf(Parametri.STATO_SCONFITTA());
        Log.e("DATABASEBOT_LOG", query);

        try{
            Cursor cursor = dbase.rawQuery(query,null);

            if (cursor.moveToFirst()) {

                do {
                    int id_fazione= cursor.getInt(cursor.getColumnIndex("id"));
                    String nome  = cursor.getString(cursor.getColumnIndex("nome"));
                    int atto_attivazione= cursor.getInt(cursor.getColumnIndex("atto_attivazione"));
                    int atto_disattivazione= cursor.getInt(cursor.getColumnIndex("atto_disattivazione"));
                    String regioni_attivita  = cursor.getString(cursor.getColumnIndex("regioni_attivita"));
                    int stato= cursor.getInt(cursor.getColumnIndex("stato"));
                    int presenza_militare= cursor.getInt(cursor.getColumnIndex("presenza_militare"));
                    int dimensione_esercito= cursor.getInt(cursor.getColumnIndex("dimensione_esercito"));
                    int stemma= cursor.getInt(cursor.getColumnIndex("stemma"));
                    int colore= cursor.getInt(cursor.getColumnIndex("colore"));
                    int missione= cursor.getInt(cursor.getColumnIndex("missione"));
                    int ambasciatore= cursor.getInt(cursor.getColumnIndex("ambasciatore"));
                    int politica_estera= cursor.getInt(cursor.getColumnIndex("politica_estera"));
                    int temperamento= cursor.getInt(cursor.getColumnIndex("temperamento"));
                    int punti_conquista= cursor.getInt(cursor.getColumnIndex("punti_conquista"));
                    int punti_influenza= cursor.getInt(cursor.getColumnIndex("punti_influenza"));
                    int mod_conquista= cursor.getInt(cursor.getColumnIndex("mod_conquista"));
                    int mod_influenza= cursor.getInt(cursor.getColumnIndex("mod_influenza"));
                    int liv_sfida= cursor.getInt(cursor.getColumnIndex("liv_sfida"));
                    int punteggio_intesa = cursor.getInt(cursor.getColumnIndex("punteggio_intesa"));
                    int num_citta_controllate = cursor.getInt(cursor.getColumnIndex("num_citta_controllate"));
                    int perc_citta_controllate = cursor.getInt(cursor.getColumnIndex("perc_citta_controllate"));
                    int conversione_culturale = cursor.getInt(cursor.getColumnIndex("conversione_culturale"));
                    String dinastia  = cursor.getString(cursor.getColumnIndex("dinastia"));
                    int parametro_1= cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro_2= cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro_3= cursor.getInt(cursor.getColumnIndex("parametro_3"));

                    DatiFazione datiFazione = new DatiFazione( id_fazione,dinastia, nome, atto_attivazione,atto_disattivazione,
                            regioni_attivita,liv_sfida, temperamento,  politica_estera, stato, stemma, colore);


                    datiFazione.presenza_militare = presenza_militare;
                    datiFazione.dimensione_esercito = dimensione_esercito;
                    datiFazione.missione = missione;
                    datiFazione.ambasciatore = ambasciatore;
                    datiFazione.punti_conquista = punti_conquista;
                    datiFazione.punti_influenza = punti_influenza;
                    datiFazione.mod_conquista = mod_conquista;
                    datiFazione.mod_influenza = mod_influenza;
                    datiFazione.punteggioIntesa = punteggio_intesa;
                    datiFazione.numCittaControllate = num_citta_controllate;
                    datiFazione.percCittaControllate = perc_citta_controllate;
                    datiFazione.conversioneCulturale = conversione_culturale;
                    datiFazione.parametro1 = parametro_1;
                    datiFazione.parametro2 = parametro_2;
                    datiFazione.parametro3 = parametro_3;

                    fazione.add(datiFazione);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e) {

            if(e.getMessage()!= null) Log.e("SSS. Error", e.getMessage());
        }
        finally{

            if(instance== null) db.closeDB();
        }

        //allinea il numero di città controllate e percentuale
        int totaleCitta = DatiCitta.getNumCittaByRegione(0, context);
        // Conversion is taken from the second value DatiCitta returns, so the ranking below uses
        // live data rather than the stored conversione_culturale column.
        for (DatiFazione faz : fazione){
            int[] infoControllo = DatiCitta.getDatiCittaByFazione(faz.Id, 0, context);
            faz.numCittaControllate=infoControllo[0];
            faz.conversioneCulturale=infoControllo[1];
            faz.percCittaControllate=(int)(((double) faz.numCittaControllate/(double) totaleCitta)*100);
        }

        // The comparator compares right to left, which gives descending order. Example: values 3,
        // 8 and 5 sort to 8, 5, 3, and the Id of the faction with 8 is returned.
        Collections.sort(fazione, new fazioneComparator_CONVERSIONECULTURALE());

        if(fazione.size()>0) {
            return fazione.get(0).Id;
        }

        return 99;
    }

    /**
     * Lists factions active in the act for one region, with city, conversion, agreement and
     * military figures computed for that region. The list is then filtered to factions present
     * there and sorted by tipo_ordinamento. The callers in this class pass region 0, sort type 0
     * and both flags false, which returns every active faction that is not defeated, including the
     * player's faction 0.
     */
    public static ArrayList<DatiFazione> getFazioneByRegione(Atto atto, int regione, int tipo_ordinamento,
            boolean opzione_include_giocatore, boolean opzione_include_fazioni_sconfitte, Context context) {
        MainActivity instance = MainActivity.getInstance();
        DataBaseBOT db;
        if (instance != null) {
            db = instance.getDb();
        } else {
            db = new DataBaseBOT(context);
        }

        SQLiteDatabase dbase = null;
        dbase =  db.getReadableDb();

        ArrayList<DatiFazione> fazione = new ArrayList<DatiFazione>();

        String query = "";

        // When opzione_include_giocatore is true the query has no id condition, so rows 0 and 99
        // both pass. When it is false only 99 is excluded, and row 0 still comes back, to be kept
        // or dropped by the filter further down. opzione_include_fazioni_sconfitte keeps or
        // removes the defeated-state condition. All four variants order by the stored
        // perc_citta_controllate column. That order becomes the final one only when
        // tipo_ordinamento matches none of the sorts below.
        if(opzione_include_giocatore) {
            if(opzione_include_fazioni_sconfitte) query = " SELECT * FROM TB_Dati_Fazione WHERE atto_attivazione<=" + String.valueOf(atto.num_atto)+
                    " AND atto_disattivazione>" + String.valueOf(atto.num_atto) +
                    " ORDER BY perc_citta_controllate DESC";
            else query = " SELECT * FROM TB_Dati_Fazione WHERE atto_attivazione<=" + String.valueOf(atto.num_atto)+
                        " AND atto_disattivazione>" + String.valueOf(atto.num_atto) + " AND stato<> "+ String.valueOf(Parametri.STATO_SCONFITTA())+
                        " ORDER BY perc_citta_controllate DESC";
        }else {
            if(opzione_include_fazioni_sconfitte) query = " SELECT * FROM TB_Dati_Fazione WHERE atto_attivazione<=" + String.valueOf(atto.num_atto)+
                    " AND atto_disattivazione>" + String.valueOf(atto.num_atto) + " AND id<> 99 " +
                         " ORDER BY perc_citta_controllate DESC";
            else query = " SELECT * FROM TB_Dati_Fazione WHERE atto_attivazione<=" + String.valueOf(atto.num_atto)+
                    " AND atto_disattivazione>" + String.valueOf(atto.num_atto) + " AND id<> 99 AND stato<> "+ String.valueOf(Parametri.STATO_SCONFITTA())+
                     " ORDER BY perc_citta_controllate DESC";
        }

        Log.e("DATABASEBOT_LOG", query);

        try{
            Cursor cursor = dbase.rawQuery(query,null);

            if (cursor.moveToFirst()) {

                do {
                    int id_fazione= cursor.getInt(cursor.getColumnIndex("id"));
                    String nome  = cursor.getString(cursor.getColumnIndex("nome"));
                    int atto_attivazione= cursor.getInt(cursor.getColumnIndex("atto_attivazione"));
                    int atto_disattivazione= cursor.getInt(cursor.getColumnIndex("atto_disattivazione"));
                    String regioni_attivita  = cursor.getString(cursor.getColumnIndex("regioni_attivita"));
                    int stato= cursor.getInt(cursor.getColumnIndex("stato"));
                    int presenza_militare= cursor.getInt(cursor.getColumnIndex("presenza_militare"));
                    int dimensione_esercito= cursor.getInt(cursor.getColumnIndex("dimensione_esercito"));
                    int stemma= cursor.getInt(cursor.getColumnIndex("stemma"));
                    int colore= cursor.getInt(cursor.getColumnIndex("colore"));
                    int missione= cursor.getInt(cursor.getColumnIndex("missione"));
                    int ambasciatore= cursor.getInt(cursor.getColumnIndex("ambasciatore"));
                    int politica_estera= cursor.getInt(cursor.getColumnIndex("politica_estera"));
                    int temperamento= cursor.getInt(cursor.getColumnIndex("temperamento"));
                    int punti_conquista= cursor.getInt(cursor.getColumnIndex("punti_conquista"));
                    int punti_influenza= cursor.getInt(cursor.getColumnIndex("punti_influenza"));
                    int mod_conquista= cursor.getInt(cursor.getColumnIndex("mod_conquista"));
                    int mod_influenza= cursor.getInt(cursor.getColumnIndex("mod_influenza"));
                    int liv_sfida= cursor.getInt(cursor.getColumnIndex("liv_sfida"));
                    int punteggio_intesa = cursor.getInt(cursor.getColumnIndex("punteggio_intesa"));
                    int num_citta_controllate = cursor.getInt(cursor.getColumnIndex("num_citta_controllate"));
                    int perc_citta_controllate = cursor.getInt(cursor.getColumnIndex("perc_citta_controllate"));
                    int conversione_culturale = cursor.getInt(cursor.getColumnIndex("conversione_culturale"));
                    String dinastia  = cursor.getString(cursor.getColumnIndex("dinastia"));
                    int parametro_1= cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro_2= cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro_3= cursor.getInt(cursor.getColumnIndex("parametro_3"));

                    DatiFazione datiFazione = new DatiFazione( id_fazione,dinastia, nome, atto_attivazione,atto_disattivazione,
                            regioni_attivita,liv_sfida, temperamento,  politica_estera, stato, stemma, colore);


                    datiFazione.presenza_militare = presenza_militare;
                    datiFazione.dimensione_esercito = dimensione_esercito;
                    datiFazione.missione = missione;
                    datiFazione.ambasciatore = ambasciatore;
                    datiFazione.punti_conquista = punti_conquista;
                    datiFazione.punti_influenza = punti_influenza;
                    datiFazione.mod_conquista = mod_conquista;
                    datiFazione.mod_influenza = mod_influenza;
                    datiFazione.punteggioIntesa = punteggio_intesa;
                    datiFazione.numCittaControllate = num_citta_controllate;
                    datiFazione.percCittaControllate = perc_citta_controllate;
                    datiFazione.conversioneCulturale = conversione_culturale;
                    datiFazione.parametro1 = parametro_1;
                    datiFazione.parametro2 = parametro_2;
                    datiFazione.parametro3 = parametro_3;

                    fazione.add(datiFazione);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e) {

            if(e.getMessage()!= null) Log.e("SSS. Error", e.getMessage());
        }
        finally{

            if(instance== null) db.closeDB();
        }

        //allinea il numero di città controllate e percentuale
        int totaleCitta = DatiCitta.getNumCittaByRegione(regione, context);
        for (DatiFazione faz : fazione){
            int[] infoControllo = DatiCitta.getDatiCittaByFazione(faz.Id, regione, context);
            faz.numCittaControllate=infoControllo[0];
            faz.conversioneCulturale=infoControllo[1];
            // This is the truncated share of the region's cities. Example: 3 of 12 cities gives
            // 25.
            faz.percCittaControllate=(int)(((double) faz.numCittaControllate/(double) totaleCitta)*100);

            //trova il punteggio di intesa tra fazioni
            FazioneIntesaDiplomatica intesaDiplomatica = new FazioneIntesaDiplomatica(0, faz.Id,faz.stato,context);
            faz.punteggioIntesa=intesaDiplomatica.punteggio;

            // Army size and presence are restricted to the same region, so a faction whose armies
            // are all elsewhere shows 0 presence here.
            int valoreTemp=DatiEsercito.calcolaDimensioneTotaleEsercitoByFazione(faz.Id,regione,context);
            int perc = (int)(((double) valoreTemp / DatiEsercito.calcolaDimensioneTotaleEserciti(regione,context))*100);
            faz.presenza_militare=perc;
            faz.dimensione_esercito=valoreTemp;

        }

        ArrayList<DatiFazione> fazioneFiltrata = new ArrayList<DatiFazione>();

        for (DatiFazione faz : fazione){

            // A faction is kept if it holds a city in the region or has military presence there.
            // When the region is 0, every faction passes this first test. In addition, faction 0
            // is kept only for sort types 0, 4 and 5. Example: with region 3 and sort type 2,
            // faction 0 is dropped even if it holds cities there, and faction 5 with no cities and
            // 0 presence in region 3 is dropped too. Presence truncates, so a faction with armies
            // under 1% of the region total counts as absent unless it holds a city.
            if((faz.numCittaControllate > 0 || faz.presenza_militare>0 || regione==0) && (tipo_ordinamento==0||tipo_ordinamento==4||tipo_ordinamento==5||faz.Id != 0)) fazioneFiltrata.add(faz);

        }

        // Sort types 0 (city share), 1 (stato), 3 (agreement score), 4 (military presence) and 5
        // (cultural conversion) all put the highest first. Type 2 sorts by name in ascending text
        // order. Any other value keeps the query order by stored city percentage.
        if(tipo_ordinamento==0) Collections.sort(fazioneFiltrata, new fazioneComparator_PERCCITTACONTROLLATE());
        else if(tipo_ordinamento==1) Collections.sort(fazioneFiltrata, new fazioneComparator_STATODIPLOMATICO());
        else if(tipo_ordinamento==2) Collections.sort(fazioneFiltrata, new fazioneComparator_NOME());
        else if(tipo_ordinamento==3) Collections.sort(fazioneFiltrata, new fazioneComparator_INTESA());
        else if(tipo_ordinamento==4) Collections.sort(fazioneFiltrata, new fazioneComparator_PRESENZAMILITARE());
        else if(tipo_ordinamento==5) Collections.sort(fazioneFiltrata, new fazioneComparator_CONVERSIONECULTURALE());


        return fazioneFiltrata;
    }


    /**
     * Restituisce le fazioni sconfitte attive nell'atto indicato
     * @param value numero dell'atto
     * @param opzione id della fazione da escludere
     * @param context
     * @return lista delle fazioni
     */
    public static ArrayList<DatiFazione> getListaFazioneSconfitteByAtto(int value, int opzione, Context context) {
        // Uses the same active-window test as the other readers, but keeps only rows whose stato
        // equals the defeated value. It also leaves out the given id and 99. Fields come straight
        // from the table with no recomputation. Every returned row has the same stato, so ORDER BY
        // stato DESC leaves their relative order to SQLite. A failure during the read returns the
        // rows collected up to that point.
        MainActivity instance = MainActivity.getInstance();
        DataBaseBOT db;
        if (instance != null) {
            db = instance.getDb();
        } else {
            db = new DataBaseBOT(context);
        }

        SQLiteDatabase dbase = null;
        dbase =  db.getReadableDb();

        ArrayList<DatiFazione> fazione = new ArrayList<DatiFazione>();

        String query = " SELECT *  FROM TB_Dati_Fazione WHERE atto_attivazione<=" + String.valueOf(value)+
                " AND atto_disattivazione>" + String.valueOf(value) + " AND id<> "+ String.valueOf(opzione) + " AND id<> 99 AND stato= "+ String.valueOf(Parametri.STATO_SCONFITTA())+
                " ORDER BY stato DESC";

        Log.e("DATABASEBOT_LOG", query);

        try{
            Cursor cursor = dbase.rawQuery(query,null);

            if (cursor.moveToFirst()) {

                do {
                    int id_fazione= cursor.getInt(cursor.getColumnIndex("id"));
                    String nome  = cursor.getString(cursor.getColumnIndex("nome"));
                    int atto_attivazione= cursor.getInt(cursor.getColumnIndex("atto_attivazione"));
                    int atto_disattivazione= cursor.getInt(cursor.getColumnIndex("atto_disattivazione"));
                    String regioni_attivita  = cursor.getString(cursor.getColumnIndex("regioni_attivita"));
                    int stato= cursor.getInt(cursor.getColumnIndex("stato"));
                    int presenza_militare= cursor.getInt(cursor.getColumnIndex("presenza_militare"));
                    int dimensione_esercito= cursor.getInt(cursor.getColumnIndex("dimensione_esercito"));
                    int stemma= cursor.getInt(cursor.getColumnIndex("stemma"));
                    int colore= cursor.getInt(cursor.getColumnIndex("colore"));
                    int missione= cursor.getInt(cursor.getColumnIndex("missione"));
                    int ambasciatore= cursor.getInt(cursor.getColumnIndex("ambasciatore"));
                    int politica_estera= cursor.getInt(cursor.getColumnIndex("politica_estera"));
                    int temperamento= cursor.getInt(cursor.getColumnIndex("temperamento"));
                    int punti_conquista= cursor.getInt(cursor.getColumnIndex("punti_conquista"));
                    int punti_influenza= cursor.getInt(cursor.getColumnIndex("punti_influenza"));
                    int mod_conquista= cursor.getInt(cursor.getColumnIndex("mod_conquista"));
                    int mod_influenza= cursor.getInt(cursor.getColumnIndex("mod_influenza"));
                    int liv_sfida= cursor.getInt(cursor.getColumnIndex("liv_sfida"));
                    int punteggio_intesa = cursor.getInt(cursor.getColumnIndex("punteggio_intesa"));
                    int num_citta_controllate = cursor.getInt(cursor.getColumnIndex("num_citta_controllate"));
                    int perc_citta_controllate = cursor.getInt(cursor.getColumnIndex("perc_citta_controllate"));
                    int conversione_culturale = cursor.getInt(cursor.getColumnIndex("conversione_culturale"));
                    String dinastia  = cursor.getString(cursor.getColumnIndex("dinastia"));
                    int parametro_1= cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro_2= cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro_3= cursor.getInt(cursor.getColumnIndex("parametro_3"));

                    DatiFazione datiFazione = new DatiFazione( id_fazione,dinastia, nome, atto_attivazione,atto_disattivazione,
                            regioni_attivita,liv_sfida, temperamento,  politica_estera, stato, stemma, colore);


                    datiFazione.presenza_militare = presenza_militare;
                    datiFazione.dimensione_esercito = dimensione_esercito;
                    datiFazione.missione = missione;
                    datiFazione.ambasciatore = ambasciatore;
                    datiFazione.punti_conquista = punti_conquista;
                    datiFazione.punti_influenza = punti_influenza;
                    datiFazione.mod_conquista = mod_conquista;
                    datiFazione.mod_influenza = mod_influenza;
                    datiFazione.punteggioIntesa = punteggio_intesa;
                    datiFazione.numCittaControllate = num_citta_controllate;
                    datiFazione.percCittaControllate = perc_citta_controllate;
                    datiFazione.conversioneCulturale = conversione_culturale;
                    datiFazione.parametro1 = parametro_1;
                    datiFazione.parametro2 = parametro_2;
                    datiFazione.parametro3 = parametro_3;

                    fazione.add(datiFazione);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e) {

            e.getMessage();
        }
        finally{

            if(instance== null) db.closeDB();
        }


        return fazione;
    }

    /**
     * Restituisce gli id degli ambasciatori attualmente assegnati alle fazioni
     * @param context
     * @return lista degli id
     */
    public static ArrayList<Integer> getListaIDAmbasciatoriAttuali(Context context) {
        // Gathers distinct ambassador ids from rows whose ambasciatore is non-zero, across all
        // acts and states. Faction 0 is skipped, but row 99 is not. Order follows the query
        // result.
        MainActivity instance = MainActivity.getInstance();
        DataBaseBOT db;
        if (instance != null) {
            db = instance.getDb();
        } else {
            db = new DataBaseBOT(context);
        }

        SQLiteDatabase dbase = null;
        dbase =  db.getReadableDb();

        ArrayList<DatiFazione> fazione = new ArrayList<DatiFazione>();

        String query = " SELECT *  FROM TB_Dati_Fazione WHERE ambasciatore <> 0  AND id <> 0";

        Log.e("DATABASEBOT_LOG", query);

        try{
            Cursor cursor = dbase.rawQuery(query,null);

            if (cursor.moveToFirst()) {

                do {
                    int id_fazione= cursor.getInt(cursor.getColumnIndex("id"));
                    String nome  = cursor.getString(cursor.getColumnIndex("nome"));
                    int atto_attivazione= cursor.getInt(cursor.getColumnIndex("atto_attivazione"));
                    int atto_disattivazione= cursor.getInt(cursor.getColumnIndex("atto_disattivazione"));
                    String regioni_attivita  = cursor.getString(cursor.getColumnIndex("regioni_attivita"));
                    int stato= cursor.getInt(cursor.getColumnIndex("stato"));
                    int presenza_militare= cursor.getInt(cursor.getColumnIndex("presenza_militare"));
                    int dimensione_esercito= cursor.getInt(cursor.getColumnIndex("dimensione_esercito"));
                    int stemma= cursor.getInt(cursor.getColumnIndex("stemma"));
                    int colore= cursor.getInt(cursor.getColumnIndex("colore"));
                    int missione= cursor.getInt(cursor.getColumnIndex("missione"));
                    int ambasciatore= cursor.getInt(cursor.getColumnIndex("ambasciatore"));
                    int politica_estera= cursor.getInt(cursor.getColumnIndex("politica_estera"));
                    int temperamento= cursor.getInt(cursor.getColumnIndex("temperamento"));
                    int punti_conquista= cursor.getInt(cursor.getColumnIndex("punti_conquista"));
                    int punti_influenza= cursor.getInt(cursor.getColumnIndex("punti_influenza"));
                    int mod_conquista= cursor.getInt(cursor.getColumnIndex("mod_conquista"));
                    int mod_influenza= cursor.getInt(cursor.getColumnIndex("mod_influenza"));
                    int liv_sfida= cursor.getInt(cursor.getColumnIndex("liv_sfida"));
                    int punteggio_intesa = cursor.getInt(cursor.getColumnIndex("punteggio_intesa"));
                    int num_citta_controllate = cursor.getInt(cursor.getColumnIndex("num_citta_controllate"));
                    int perc_citta_controllate = cursor.getInt(cursor.getColumnIndex("perc_citta_controllate"));
                    int conversione_culturale = cursor.getInt(cursor.getColumnIndex("conversione_culturale"));
                    String dinastia  = cursor.getString(cursor.getColumnIndex("dinastia"));
                    int parametro_1= cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro_2= cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro_3= cursor.getInt(cursor.getColumnIndex("parametro_3"));

                    DatiFazione datiFazione = new DatiFazione( id_fazione,dinastia, nome, atto_attivazione,atto_disattivazione,
                            regioni_attivita,liv_sfida, temperamento,  politica_estera, stato, stemma, colore);


                    datiFazione.presenza_militare = presenza_militare;
                    datiFazione.dimensione_esercito = dimensione_esercito;
                    datiFazione.missione = missione;
                    datiFazione.ambasciatore = ambasciatore;
                    datiFazione.punti_conquista = punti_conquista;
                    datiFazione.punti_influenza = punti_influenza;
                    datiFazione.mod_conquista = mod_conquista;
                    datiFazione.mod_influenza = mod_influenza;
                    datiFazione.punteggioIntesa = punteggio_intesa;
                    datiFazione.numCittaControllate = num_citta_controllate;
                    datiFazione.percCittaControllate = perc_citta_controllate;
                    datiFazione.conversioneCulturale = conversione_culturale;
                    datiFazione.parametro1 = parametro_1;
                    datiFazione.parametro2 = parametro_2;
                    datiFazione.parametro3 = parametro_3;

                    fazione.add(datiFazione);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e) {

            e.getMessage();
        }
        finally{


            if(instance== null) db.closeDB();
        }


        ArrayList<Integer> lista = new ArrayList<Integer>();

        for (DatiFazione faz : fazione){

            // The contains check removes duplicates, so an ambassador assigned to two factions
            // appears once. The non-zero test repeats the SQL condition.
            if(faz.ambasciatore != 0 && !lista.contains(faz.ambasciatore)) lista.add(faz.ambasciatore);

        }


      return lista;
    }

    /**
     * Restituisce le fazioni da sconfiggere nell'atto indicato, comprese quelle con atto già concluso
     * @param value numero dell'atto
     * @param opzione id della fazione da escludere
     * @param context
     * @return lista delle fazioni
     */
    public static ArrayList<DatiFazione> getListaFazioniDaSconfiggereByAtto(int value, int opzione, Context context) {
        // The WHERE clause has two branches joined by OR. The first keeps factions active in the
        // act, other than opzione and 99. The second keeps any faction whose window has already
        // closed, with no id or state condition, so row 99 or the opzione row appear there once
        // their stop act is not beyond the given act. Neither branch filters on state, so defeated
        // factions are included. Example for act 3: faction 13 (acts 1 to 2) comes from the second
        // branch, while faction 10 (acts 2 to 4) and faction 23 (starting in act 3) come from the
        // first.
        MainActivity instance = MainActivity.getInstance();
        DataBaseBOT db;
        if (instance != null) {
            db = instance.getDb();
        } else {
            db = new DataBaseBOT(context);
        }

        SQLiteDatabase dbase = null;
        dbase =  db.getReadableDb();

        ArrayList<DatiFazione> fazione = new ArrayList<DatiFazione>();

        String query = " SELECT *  FROM TB_Dati_Fazione WHERE (atto_attivazione<=" + String.valueOf(value)+
                " AND atto_disattivazione>" + String.valueOf(value) + " AND id<> "+ String.valueOf(opzione) + " AND id<> 99 ) " +
                " OR atto_disattivazione<="+ String.valueOf(value);

        Log.e("DATABASEBOT_LOG", query);

        try{
            Cursor cursor = dbase.rawQuery(query,null);

            if (cursor.moveToFirst()) {

                do {
                    int id_fazione= cursor.getInt(cursor.getColumnIndex("id"));
                    String nome  = cursor.getString(cursor.getColumnIndex("nome"));
                    int atto_attivazione= cursor.getInt(cursor.getColumnIndex("atto_attivazione"));
                    int atto_disattivazione= cursor.getInt(cursor.getColumnIndex("atto_disattivazione"));
                    String regioni_attivita  = cursor.getString(cursor.getColumnIndex("regioni_attivita"));
                    int stato= cursor.getInt(cursor.getColumnIndex("stato"));
                    int presenza_militare= cursor.getInt(cursor.getColumnIndex("presenza_militare"));
                    int dimensione_esercito= cursor.getInt(cursor.getColumnIndex("dimensione_esercito"));
                    int stemma= cursor.getInt(cursor.getColumnIndex("stemma"));
                    int colore= cursor.getInt(cursor.getColumnIndex("colore"));
                    int missione= cursor.getInt(cursor.getColumnIndex("missione"));
                    int ambasciatore= cursor.getInt(cursor.getColumnIndex("ambasciatore"));
                    int politica_estera= cursor.getInt(cursor.getColumnIndex("politica_estera"));
                    int temperamento= cursor.getInt(cursor.getColumnIndex("temperamento"));
                    int punti_conquista= cursor.getInt(cursor.getColumnIndex("punti_conquista"));
                    int punti_influenza= cursor.getInt(cursor.getColumnIndex("punti_influenza"));
                    int mod_conquista= cursor.getInt(cursor.getColumnIndex("mod_conquista"));
                    int mod_influenza= cursor.getInt(cursor.getColumnIndex("mod_influenza"));
                    int liv_sfida= cursor.getInt(cursor.getColumnIndex("liv_sfida"));
                    int punteggio_intesa = cursor.getInt(cursor.getColumnIndex("punteggio_intesa"));
                    int num_citta_controllate = cursor.getInt(cursor.getColumnIndex("num_citta_controllate"));
                    int perc_citta_controllate = cursor.getInt(cursor.getColumnIndex("perc_citta_controllate"));
                    int conversione_culturale = cursor.getInt(cursor.getColumnIndex("conversione_culturale"));
                    String dinastia  = cursor.getString(cursor.getColumnIndex("dinastia"));
                    int parametro_1= cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro_2= cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro_3= cursor.getInt(cursor.getColumnIndex("parametro_3"));

                    DatiFazione datiFazione = new DatiFazione( id_fazione,dinastia, nome, atto_attivazione,atto_disattivazione,
                            regioni_attivita,liv_sfida, temperamento,  politica_estera, stato, stemma, colore);


                    datiFazione.presenza_militare = presenza_militare;
                    datiFazione.dimensione_esercito = dimensione_esercito;
                    datiFazione.missione = missione;
                    datiFazione.ambasciatore = ambasciatore;
                    datiFazione.punti_conquista = punti_conquista;
                    datiFazione.punti_influenza = punti_influenza;
                    datiFazione.mod_conquista = mod_conquista;
                    datiFazione.mod_influenza = mod_influenza;
                    datiFazione.punteggioIntesa = punteggio_intesa;
                    datiFazione.numCittaControllate = num_citta_controllate;
                    datiFazione.percCittaControllate = perc_citta_controllate;
                    datiFazione.conversioneCulturale = conversione_culturale;
                    datiFazione.parametro1 = parametro_1;
                    datiFazione.parametro2 = parametro_2;
                    datiFazione.parametro3 = parametro_3;

                    fazione.add(datiFazione);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e) {

            e.getMessage();
        }
        finally{


            if(instance== null) db.closeDB();
        }

        return fazione;
    }


    /**
     * Restituisce le fazioni non sconfitte attive nell'atto indicato
     * @param value numero dell'atto
     * @param opzione id della fazione da escludere
     * @param context
     * @return lista delle fazioni
     */
    public static ArrayList<DatiFazione> getListaFazioneByAtto(int value, int opzione, Context context) {
        // Returns active factions other than opzione and 99 that are not in the defeated state,
        // highest stato first. Fields come straight from the table with no live recomputation.
        // Passing 0 as opzione leaves out the player's faction; passing an id with no row keeps
        // every active faction.
        MainActivity instance = MainActivity.getInstance();
        DataBaseBOT db;
        if (instance != null) {
            db = instance.getDb();
        } else {
            db = new DataBaseBOT(context);
        }

        SQLiteDatabase dbase = null;
        dbase =  db.getReadableDb();

        ArrayList<DatiFazione> fazione = new ArrayList<DatiFazione>();

        String query = " SELECT *  FROM TB_Dati_Fazione WHERE atto_attivazione<=" + String.valueOf(value)+
                " AND atto_disattivazione>" + String.valueOf(value) + " AND id<> "+ String.valueOf(opzione) + " AND id<> 99 AND stato<> "+ String.valueOf(Parametri.STATO_SCONFITTA())+
                " ORDER BY stato DESC";

        Log.e("DATABASEBOT_LOG", query);

        try{
            Cursor cursor = dbase.rawQuery(query,null);

            if (cursor.moveToFirst()) {

                do {
                    int id_fazione= cursor.getInt(cursor.getColumnIndex("id"));
                    String nome  = cursor.getString(cursor.getColumnIndex("nome"));
                    int atto_attivazione= cursor.getInt(cursor.getColumnIndex("atto_attivazione"));
                    int atto_disattivazione= cursor.getInt(cursor.getColumnIndex("atto_disattivazione"));
                    String regioni_attivita  = cursor.getString(cursor.getColumnIndex("regioni_attivita"));
                    int stato= cursor.getInt(cursor.getColumnIndex("stato"));
                    int presenza_militare= cursor.getInt(cursor.getColumnIndex("presenza_militare"));
                    int dimensione_esercito= cursor.getInt(cursor.getColumnIndex("dimensione_esercito"));
                    int stemma= cursor.getInt(cursor.getColumnIndex("stemma"));
                    int colore= cursor.getInt(cursor.getColumnIndex("colore"));
                    int missione= cursor.getInt(cursor.getColumnIndex("missione"));
                    int ambasciatore= cursor.getInt(cursor.getColumnIndex("ambasciatore"));
                    int politica_estera= cursor.getInt(cursor.getColumnIndex("politica_estera"));
                    int temperamento= cursor.getInt(cursor.getColumnIndex("temperamento"));
                    int punti_conquista= cursor.getInt(cursor.getColumnIndex("punti_conquista"));
                    int punti_influenza= cursor.getInt(cursor.getColumnIndex("punti_influenza"));
                    int mod_conquista= cursor.getInt(cursor.getColumnIndex("mod_conquista"));
                    int mod_influenza= cursor.getInt(cursor.getColumnIndex("mod_influenza"));
                    int liv_sfida= cursor.getInt(cursor.getColumnIndex("liv_sfida"));
                    int punteggio_intesa = cursor.getInt(cursor.getColumnIndex("punteggio_intesa"));
                    int num_citta_controllate = cursor.getInt(cursor.getColumnIndex("num_citta_controllate"));
                    int perc_citta_controllate = cursor.getInt(cursor.getColumnIndex("perc_citta_controllate"));
                    int conversione_culturale = cursor.getInt(cursor.getColumnIndex("conversione_culturale"));
                    String dinastia  = cursor.getString(cursor.getColumnIndex("dinastia"));
                    int parametro_1= cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro_2= cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro_3= cursor.getInt(cursor.getColumnIndex("parametro_3"));

                    DatiFazione datiFazione = new DatiFazione( id_fazione,dinastia, nome, atto_attivazione,atto_disattivazione,
                            regioni_attivita,liv_sfida, temperamento,  politica_estera, stato, stemma, colore);


                    datiFazione.presenza_militare = presenza_militare;
                    datiFazione.dimensione_esercito = dimensione_esercito;
                    datiFazione.missione = missione;
                    datiFazione.ambasciatore = ambasciatore;
                    datiFazione.punti_conquista = punti_conquista;
                    datiFazione.punti_influenza = punti_influenza;
                    datiFazione.mod_conquista = mod_conquista;
                    datiFazione.mod_influenza = mod_influenza;
                    datiFazione.punteggioIntesa = punteggio_intesa;
                    datiFazione.numCittaControllate = num_citta_controllate;
                    datiFazione.percCittaControllate = perc_citta_controllate;
                    datiFazione.conversioneCulturale = conversione_culturale;
                    datiFazione.parametro1 = parametro_1;
                    datiFazione.parametro2 = parametro_2;
                    datiFazione.parametro3 = parametro_3;

                    fazione.add(datiFazione);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e) {

            e.getMessage();
        }
        finally{


            if(instance== null) db.closeDB();
        }

        return fazione;
    }

    /**
     * Returns active factions whose stato equals Parametri.STATO_GUERRA, always leaving out
     * faction 0. value is the act number used in the window test. With include false, row 99 is
     * also excluded. All returned rows share one stato, so the ORDER BY does not decide their
     * relative order.
     */
    public static ArrayList<DatiFazione> getListaFazioneNemicheGiocatore(int value, boolean include, Context context) {
        MainActivity instance = MainActivity.getInstance();
        DataBaseBOT db;
        if (instance != null) {
            db = instance.getDb();
        } else {
            db = new DataBaseBOT(context);
        }

        SQLiteDatabase dbase = null;
        dbase =  db.getReadableDb();

        ArrayList<DatiFazione> fazione = new ArrayList<DatiFazione>();

        String query = " SELECT *  FROM TB_Dati_Fazione WHERE atto_attivazione<=" + String.valueOf(value)+
                " AND atto_disattivazione>" + String.valueOf(value) + " AND id<> 0  AND id<> 99 AND stato= "+ String.valueOf(Parametri.STATO_GUERRA())+
                " ORDER BY stato DESC";
        // The second query replaces the first entirely. Its only difference is the missing id <>
        // 99 condition, so with include true row 99 can be returned when it matches the war state.
        if(include)
             query = " SELECT *  FROM TB_Dati_Fazione WHERE atto_attivazione<=" + String.valueOf(value)+
                " AND atto_disattivazione>" + String.valueOf(value) + " AND id<> 0  AND stato= "+ String.valueOf(Parametri.STATO_GUERRA())+
                " ORDER BY stato DESC";


        Log.e("DATABASEBOT_LOG", query);

        try{
            Cursor cursor = dbase.rawQuery(query,null);

            if (cursor.moveToFirst()) {

                do {
                    int id_fazione= cursor.getInt(cursor.getColumnIndex("id"));
                    String nome  = cursor.getString(cursor.getColumnIndex("nome"));
                    int atto_attivazione= cursor.getInt(cursor.getColumnIndex("atto_attivazione"));
                    int atto_disattivazione= cursor.getInt(cursor.getColumnIndex("atto_disattivazione"));
                    String regioni_attivita  = cursor.getString(cursor.getColumnIndex("regioni_attivita"));
                    int stato= cursor.getInt(cursor.getColumnIndex("stato"));
                    int presenza_militare= cursor.getInt(cursor.getColumnIndex("presenza_militare"));
                    int dimensione_esercito= cursor.getInt(cursor.getColumnIndex("dimensione_esercito"));
                    int stemma= cursor.getInt(cursor.getColumnIndex("stemma"));
                    int colore= cursor.getInt(cursor.getColumnIndex("colore"));
                    int missione= cursor.getInt(cursor.getColumnIndex("missione"));
                    int ambasciatore= cursor.getInt(cursor.getColumnIndex("ambasciatore"));
                    int politica_estera= cursor.getInt(cursor.getColumnIndex("politica_estera"));
                    int temperamento= cursor.getInt(cursor.getColumnIndex("temperamento"));
                    int punti_conquista= cursor.getInt(cursor.getColumnIndex("punti_conquista"));
                    int punti_influenza= cursor.getInt(cursor.getColumnIndex("punti_influenza"));
                    int mod_conquista= cursor.getInt(cursor.getColumnIndex("mod_conquista"));
                    int mod_influenza= cursor.getInt(cursor.getColumnIndex("mod_influenza"));
                    int liv_sfida= cursor.getInt(cursor.getColumnIndex("liv_sfida"));
                    int punteggio_intesa = cursor.getInt(cursor.getColumnIndex("punteggio_intesa"));
                    int num_citta_controllate = cursor.getInt(cursor.getColumnIndex("num_citta_controllate"));
                    int perc_citta_controllate = cursor.getInt(cursor.getColumnIndex("perc_citta_controllate"));
                    int conversione_culturale = cursor.getInt(cursor.getColumnIndex("conversione_culturale"));
                    String dinastia  = cursor.getString(cursor.getColumnIndex("dinastia"));
                    int parametro_1= cursor.getInt(cursor.getColumnIndex("parametro_1"));
                    int parametro_2= cursor.getInt(cursor.getColumnIndex("parametro_2"));
                    int parametro_3= cursor.getInt(cursor.getColumnIndex("parametro_3"));

                    DatiFazione datiFazione = new DatiFazione( id_fazione,dinastia, nome, atto_attivazione,atto_disattivazione,
                            regioni_attivita,liv_sfida, temperamento,  politica_estera, stato, stemma, colore);


                    datiFazione.presenza_militare = presenza_militare;
                    datiFazione.dimensione_esercito = dimensione_esercito;
                    datiFazione.missione = missione;
                    datiFazione.ambasciatore = ambasciatore;
                    datiFazione.punti_conquista = punti_conquista;
                    datiFazione.punti_influenza = punti_influenza;
                    datiFazione.mod_conquista = mod_conquista;
                    datiFazione.mod_influenza = mod_influenza;
                    datiFazione.punteggioIntesa = punteggio_intesa;
                    datiFazione.numCittaControllate = num_citta_controllate;
                    datiFazione.percCittaControllate = perc_citta_controllate;
                    datiFazione.conversioneCulturale = conversione_culturale;
                    datiFazione.parametro1 = parametro_1;
                    datiFazione.parametro2 = parametro_2;
                    datiFazione.parametro3 = parametro_3;

                    fazione.add(datiFazione);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e) {

            e.getMessage();
        }
        finally{


            if(instance== null) db.closeDB();
        }

        return fazione;
    }

    /**
     * Returns the display name of a random faction at war for the current act, which is read from
     * DatiParametri. The name is the upper-cased dynasty followed by the name in parentheses, so
     * dinastia "ab" with nome "Cd" gives "AB (Cd)". When no faction qualifies, the result is the
     * name from Generatore.generaNome with tipoNome.regno. That name is generated on every call,
     * even when it is then replaced.
     */
    public static String getNomeFazioneInGuerraCasuale(Context context){

        //valore di prima viene preso se non esiste nessuna fazione in guerra con il giocatore
        String nome = Generatore.generaNome(tipoNome.regno, context);

        // Passing include as false keeps row 99 out of the candidates.
        ArrayList<DatiFazione> fazioneInGuerra = DatiFazione.getListaFazioneNemicheGiocatore(DatiParametri.getValoreParametro(tipoParametro.atto,context), false, context);
        if(fazioneInGuerra.size()>0) {
            // The index comes from Utility.getNumero with 0 and the list size as bounds. The size
            // check above guarantees the list is not empty here.
            DatiFazione faz = fazioneInGuerra.get(Utility.getNumero(0,fazioneInGuerra.size()));
            nome = faz.dinastia.toUpperCase() + " (" + faz.nome + ")";
        }

        return nome;
    }

    /**
     * Returns the ids of factions whose latest diplomatic state with fazioneID equals
     * Parametri.STATO_ALLEANZA. The candidates come from getFazioneByRegione for the current act,
     * with region 0, sort type 0 and defeated factions excluded; this keeps faction 0 and leaves
     * out 99. fazioneID itself is skipped. Each candidate costs one DatiFazioneRelazioni lookup,
     * on top of the per-faction recomputation that getFazioneByRegione already performs.
     */
    public static ArrayList<Integer> getListaFazioniAlleate(int fazioneID, Context context){
        ArrayList<Integer> fazioni = new ArrayList<>();
        ArrayList<DatiFazione> listaTMP = getFazioneByRegione(new Atto(DatiParametri.getValoreParametro(tipoParametro.atto,context),context), 0,0,false, false,context);
        for (DatiFazione fazione:listaTMP) {
            if(fazione.Id!=fazioneID ){
                int stato_diplomatico = DatiFazioneRelazioni.getUltimoStatoDiplomatico(fazioneID,fazione.Id,context);
                if (stato_diplomatico==Parametri.STATO_ALLEANZA()) fazioni.add(fazione.Id);
            }
        }
        return fazioni;
    }

    /**
     * Collects IDAlleata itself, when it is among the active non-defeated factions, plus every
     * other faction at war with fazioneID and allied with IDAlleata. Example: with fazioneID 5 and
     * IDAlleata 9, faction 14 at war with 5 and allied with 9 is added, and so is 9. Faction 12,
     * at war with 5 but not allied with 9, is not added. The result follows the city-share order
     * of getFazioneByRegione. If IDAlleata equals fazioneID, that id is added through the else
     * branch.
     */
    public static ArrayList<Integer> getListaFazioniNemiche(int fazioneID, int IDAlleata, Context context){
        ArrayList<Integer> fazioni = new ArrayList<>();
        ArrayList<DatiFazione> listaTMP = getFazioneByRegione(new Atto(DatiParametri.getValoreParametro(tipoParametro.atto,context),context), 0,0,false, false,context);

        for (DatiFazione fazione:listaTMP) {
            if(fazione.Id!=fazioneID && fazione.Id!=IDAlleata){
                int stato_diplomatico = DatiFazioneRelazioni.getUltimoStatoDiplomatico(fazioneID,fazione.Id,context);
                int stato_diplomatico_alleata = DatiFazioneRelazioni.getUltimoStatoDiplomatico(IDAlleata,fazione.Id,context);
                // Each candidate needs two lookups. The latest state between fazioneID and the
                // candidate must be war, and the latest state between IDAlleata and the candidate
                // must be alliance.
                if (stato_diplomatico_alleata==Parametri.STATO_ALLEANZA() && stato_diplomatico==Parametri.STATO_GUERRA()) fazioni.add(fazione.Id);
            }else if (fazione.Id==IDAlleata) fazioni.add(fazione.Id);
        }
        return fazioni;
    }


    /**
     * Restituisce lo stemma della fazione
     * @param id
     * @param context
     * @return int
     */
    public static int getStemmaFazione(int id, Context context) {
        // Reads only the stemma column for the given id. It returns 0 when no row matches or the
        // query fails. If several rows matched, the last one read wins.
        MainActivity instance = MainActivity.getInstance();
        DataBaseBOT db;
        if (instance != null) {
            db = instance.getDb();
        } else {
            db = new DataBaseBOT(context);
        }

        SQLiteDatabase dbase = null;
        dbase =  db.getReadableDb();

        int value = 0;

        ArrayList<Integer> arrayInteri = new ArrayList<Integer>();

        String query = " SELECT stemma FROM TB_Dati_Fazione WHERE id=" + String.valueOf(id);
        Log.e("DATABASEBOT_LOG", query);

        try{
            Cursor cursor = dbase.rawQuery(query,null);

            if (cursor.moveToFirst()) {

                do {
                    int valore = cursor.getInt(cursor.getColumnIndex("stemma"));
                    value = valore;

                } while (cursor.moveToNext());
            }
            cursor.close();
        }catch (Exception e) {
            if(e.getMessage()!= null) e.getMessage();
        }
        finally{


            if(instance== null) db.closeDB();
        }


        return value;
    }

    /**
     * Soggioga la fazione con id specificato
     * @param value
     * @param context
     */
    public static void soggiogaFazione(int value, Context context) {
        // Marks a faction as defeated and releases everything it held. The faction is read first,
        // before anything changes, because its ambasciatore id is needed near the end. Then, in
        // order: its cities are released and reset, agents in those cities are freed, its armies
        // are deleted after any siege they held is cleared, and its ambassador is freed. Finally
        // its state is set to Parametri.STATO_SCONFITTA. That drops it from every query in this
        // class that filters on stato <> STATO_SCONFITTA and adds it to
        // getListaFazioneSconfitteByAtto.
        MainActivity instance = MainActivity.getInstance();

        DataBaseBOT db;
        if (instance != null) {
            db = instance.getDb();
        } else {
            db = new DataBaseBOT(context);
        }


        DatiFazione datiFazione = getFazioneByID(value,context);

        /*tutte le città controllate diventano di nessuno e la loro produzione
         considerata vuota. L'indice influenza viene riportato al 100%*/
        ArrayList<DatiCitta> listaCitta = DatiCitta.getListaCittaByFazione(value, context);
        // The city list is a snapshot taken before any city changes owner, so the reassignments in
        // the loop do not change which cities it visits. Each city gets four separate DataBaseBOT
        // updates.
        for (DatiCitta citta : listaCitta) {
            db.aggiornaFazione(citta.Id, 0);
            db.aggiornaStatoCitta(citta.Id, Parametri.CITTA_STATO_PROD_VUOTA());
            db.aggiornaDannoDifesePerTurno(citta.Id, 0);
            db.modificaInfluenzaGiocatore(citta.Id, 100);
            /* se c'è un agente nella città viene tolto dalla città e
             * liberato dal suo incarico
             */
            if (citta.spia != 0) {
                // Both steps are needed. The city's spy slot is set to 0, then the agent gets its
                // current assignment reset through aggiornaAttualeIncarico with 0 and -1.
                // citta.spia still holds the old agent id, because the city object was read before
                // the update.
                db.assegnaSpiaCitta(citta.Id, 0);
                db.aggiornaAttualeIncarico(0, -1, citta.spia);
            }
        }

        // elimino eventuali eserciti della fazione
        ArrayList<DatiEsercito> listaEsercito = DatiEsercito.getDatiEsercitoByFazione(value,context);
        // Armies are fetched by faction before any deletion. An army in the siege state on a
        // non-zero city first resets that city's production state and per-turn defense damage, so
        // those fields are cleared before the army record goes. Every army of the faction is then
        // deleted, whatever its state.
        for (DatiEsercito esercito: listaEsercito){

            if(esercito.stato ==Parametri.ES_STATO_ASSEDIO_CITTA() && esercito.citta!=0){
                db.aggiornaStatoCitta(esercito.citta, Parametri.CITTA_STATO_PROD_VUOTA());
                db.aggiornaDannoDifesePerTurno(esercito.citta, 0);
            }
            db.cancellaEsercito(esercito.Id,context);
        }

        // elimino l'eventuale ambasciatore della fazione
        if(datiFazione.ambasciatore != 0) {
            // Uses the ambassador id read at the start of the method. The faction's ambassador
            // slot is cleared, then the agent's assignment is reset with the same 0 and -1 values
            // used for a freed spy.
            db.assegnaAmbasciatoreFazione(value, 0);
            db.aggiornaAttualeIncarico(0, -1, datiFazione.ambasciatore);
        }

        // scrivo la fazione come sconfitta
        db.aggiornaStatoDiplomatico(value, Parametri.STATO_SCONFITTA());

        // Closes the connection only if this method opened it. The getFazioneByID call above
        // manages its own connection the same way.
        if(instance== null) db.closeDB();
    }

    /**
     * Shuffle lista fazioni
     * @param lista
     */
    public static ArrayList<DatiFazione> ShuffleListFazioni (ArrayList<DatiFazione> lista){

        // Shuffles the given list in place with the Fisher–Yates method and returns the same list
        // object, so the caller's list is changed. As n counts down from the size, each step swaps
        // a random position k between 0 and n-1 with position n-1. Example with three items: first
        // k in 0..2 swaps with index 2, then k in 0..1 swaps with index 1. A list of size 0 or 1
        // is returned unchanged.
        int n = lista.size();
        Random random = new Random();
        while (n > 1) {
            int k = (random.nextInt(n) % n);
            n--;
            DatiFazione value = lista.get(k);
            lista.set(k, lista.get(n));
            lista.set(n, value);
        }

        return lista;
    }

    /**
     * Like most comparators here, this one passes right before left to compareTo, which gives
     * descending order, largest first. Example: percentages 10, 40 and 25 sort to 40, 25, 10.
     */
    public static class fazioneComparator_PERCCITTACONTROLLATE implements Comparator<DatiFazione> {
        public int compare(DatiFazione left, DatiFazione right) {
            return Integer.valueOf(right.percCittaControllate).compareTo(left.percCittaControllate);
        }
    }

    /**
     * Descending by conversioneCulturale. getFazioneByPiuBassaInfluenzaCulturale takes the first
     * element after this sort, which holds the largest value.
     */
    public static class fazioneComparator_CONVERSIONECULTURALE implements Comparator<DatiFazione> {
        public int compare(DatiFazione left, DatiFazione right) {
            return Integer.valueOf(right.conversioneCulturale).compareTo(left.conversioneCulturale);
        }
    }

    /**
     * Descending by the integer stato code. Equal states keep their input order, because
     * Collections.sort is stable.
     */
    public static class fazioneComparator_STATODIPLOMATICO implements Comparator<DatiFazione> {
        public int compare(DatiFazione left, DatiFazione right) {
            return Integer.valueOf(right.stato).compareTo(left.stato);
        }
    }

    /**
     * The only ascending comparator. Names compare in String natural order, which is
     * case-sensitive, so uppercase letters sort before lowercase. String.valueOf turns a null name
     * into the text "null", so a null name sorts as that text instead of throwing.
     */
    public static class fazioneComparator_NOME implements Comparator<DatiFazione> {
        public int compare(DatiFazione left, DatiFazione right) {
            return String.valueOf(left.nome).compareTo(String.valueOf(right.nome));
        }
    }

    /**
     * Descending by punteggioIntesa, the agreement score that getFazioneByRegione recomputes
     * before sorting with this comparator.
     */
    public static class fazioneComparator_INTESA implements Comparator<DatiFazione> {
        public int compare(DatiFazione left, DatiFazione right) {
            return Integer.valueOf(right.punteggioIntesa).compareTo(left.punteggioIntesa);
        }
    }

    /**
     * Descending by presenza_militare, the truncated percentage of the region's total army size
     * computed in getFazioneByRegione.
     */
    public static class fazioneComparator_PRESENZAMILITARE implements Comparator<DatiFazione> {
        public int compare(DatiFazione left, DatiFazione right) {
            return Integer.valueOf(right.presenza_militare).compareTo(left.presenza_militare);
        }
    }

}
