package com.talbeto.aodshogun.model.droid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.aodshogun.MainActivity;

import java.util.ArrayList;

/*
 * classe contenitrice dei dati di parentela di tutti i parenti dello shogun
 * 
 */
public class DatiParente {

    /**
     * The constructor never assigns Id, so every object built by this class keeps the default 0
     * here.
     */
    public int	    Id;
    public int	    grado_parentela;
    public int	    id_personaggio;
    public int	    padre;
    public int	    madre;
    public int	    partner;
    public int	    eta_max;
    public int	    eta_morte;
    public int	    linea_successione;
    public int	    lealta;
    public int	    personalita;
    public int	    educazione;
    public int	    disponibilita;

    public int	    forzatura_primo_erede;
    public int	    anno_inizio;
    public int	    anno_fine;
    public int	    causa_morte;

    /**
     * All fifteen parameters are int, and their order differs from the field order (eta_morte
     * before eta_max, educazione before linea_successione), so a swapped argument compiles
     * silently. Every reader in this class passes the columns in exactly this order.
     */
    public DatiParente(int id_p, int grado_parentela2, int eta_morte2, int eta_max2, int causa_morte2, int educazione2,
	    int linea_successione2, int personalita2, int lealta2, int disponibilita2, int padre2,
	    int madre2, int partner2, int anno_inizio2, int anno_fine2) {
	id_personaggio = id_p;
	grado_parentela = grado_parentela2;
	eta_morte = eta_morte2;
	eta_max = eta_max2;
	causa_morte = causa_morte2;
	linea_successione = linea_successione2;
	educazione = educazione2;
	lealta = lealta2;
	personalita = personalita2;
	disponibilita = disponibilita2;
	// Always starts at 0, whatever the table's forzatura_primo_erede column holds.
	forzatura_primo_erede = 0;
	padre = padre2;
	madre = madre2;
	partner = partner2;
	anno_inizio = anno_inizio2;
	anno_fine = anno_fine2;
    }

    /*
     * restituisce i dati di parentela ordinati per immediata successione al
     * trono
     */
    public static ArrayList<DatiParente> getDatiParentePerSuccessione(Context c) {
	// The database handle is shared when MainActivity has a live instance, and then it is left
	// open. Otherwise a private DataBaseBOT is created here and closed in the finally block. Every
	// query method in this class follows the same rule, so keep the closeDB guard tied to m being
	// null.
	MainActivity m = MainActivity.getInstance();
	DataBaseBOT db = (m != null) ? m.getDb() : new DataBaseBOT(c);
	SQLiteDatabase readableDB = db.getReadableDb();
	// Keeps only grado_parentela 1 to 9 with anno_fine 0; the first element has the highest
	// linea_successione.
	String selectQuery = " SELECT *  FROM " + "TB_Dati_Parente"
		+ " WHERE grado_parentela > 0 " + " AND grado_parentela <= 9" + " AND anno_fine = 0"
		+ " ORDER BY linea_successione DESC";

	ArrayList<DatiParente> lst = new ArrayList<DatiParente>();
	try {

	    Log.e("DATABASEBOT_LOG", selectQuery);

	    Cursor c_par = readableDB.rawQuery(selectQuery, null);

	    // looping through all rows and adding to list
	    if (c_par.moveToFirst()) {
		do {
		    // letto ma non usato: il costruttore lo azzera
		    c_par.getInt(c_par.getColumnIndex("forzatura_primo_erede"));
		    DatiParente datiParente = new DatiParente(
			    c_par.getInt(c_par.getColumnIndex("id_personaggio")), // id_p
			    c_par.getInt(c_par.getColumnIndex("grado_parentela")), // grado
													     // parentela
			    c_par.getInt(c_par.getColumnIndex("eta_morte")), // eta'
												       // morte
			    c_par.getInt(c_par.getColumnIndex("eta_max")), // eta'
												     // max
			    c_par.getInt(c_par.getColumnIndex("causa_morte")), // morte
												 // per
												 // morte
												 // non
												 // naturale
			    c_par.getInt(c_par.getColumnIndex("educazione")), // educazione
			    c_par.getInt(c_par.getColumnIndex("linea_successione")), // linea
													       // successione
			    c_par.getInt(c_par.getColumnIndex("personalita")), // personalita'
			    c_par.getInt(c_par.getColumnIndex("lealta")), // lealta'
			    c_par.getInt(c_par.getColumnIndex("disponibilita")), // disponibilita'

			    c_par.getInt(c_par.getColumnIndex("padre")), // padre
			    c_par.getInt(c_par.getColumnIndex("madre")), // madre
			    c_par.getInt(c_par.getColumnIndex("partner")), // partner

			    c_par.getInt(c_par.getColumnIndex("anno_inizio")), // anno
													 // inizio
													 // grado
													 // di
													 // parentela
			    c_par.getInt(c_par.getColumnIndex("anno_fine")) // anno
												      // fine
												      // grado
												      // di
												      // parentela

		    );

		    // adding to list
		    lst.add(datiParente);
		} while (c_par.moveToNext());
	    }
	    c_par.close();
	} catch (Exception e) {
	    // Failures are swallowed: the method still returns whatever it collected before the
	    // exception, and an exception without a message leaves no log line at all.
	    String s = e.getMessage();
	    if (s != null)
		Log.e("SSS. Error", s);

	} finally {
	    // Closes only the helper this method created; the shared one from MainActivity stays open
	    // for other callers.
	    if (m == null)
		db.closeDB();
	}

	// Empty both when no row matches and when the query failed; never null.
	return lst;

    }

    /*
     * restituisce i dati di parentela con lealta' minima < 30 degli appartenenti
     * alla famiglia
     */
    public static ArrayList<DatiParente> getDatiParentePiuSleale(Context c) {
	MainActivity m = MainActivity.getInstance();
	DataBaseBOT db = (m != null) ? m.getDb() : new DataBaseBOT(c);
	SQLiteDatabase readableDB = db.getReadableDb();
	// Same filter as the succession query plus lealta below 30. Ascending order puts the least
	// loyal relative first, e.g. 5 before 12 before 29.
	String selectQuery = " SELECT *  FROM " + "TB_Dati_Parente"
		+ " WHERE grado_parentela > 0 " + " AND grado_parentela <= 9" + " AND anno_fine = 0"
		+ " AND lealta < 30" + " ORDER BY lealta ASC";

	ArrayList<DatiParente> lst = new ArrayList<DatiParente>();
	try {

	    Log.e("DATABASEBOT_LOG", selectQuery);

	    Cursor c_par = readableDB.rawQuery(selectQuery, null);

	    // looping through all rows and adding to list
	    if (c_par.moveToFirst()) {
		do {
		    // letto ma non usato: il costruttore lo azzera
		    c_par.getInt(c_par.getColumnIndex("forzatura_primo_erede"));
		    DatiParente datiParente = new DatiParente(
			    c_par.getInt(c_par.getColumnIndex("id_personaggio")), // id_p
			    c_par.getInt(c_par.getColumnIndex("grado_parentela")), // grado
													     // parentela
			    c_par.getInt(c_par.getColumnIndex("eta_morte")), // eta'
												       // morte
			    c_par.getInt(c_par.getColumnIndex("eta_max")), // eta'
												     // max
			    c_par.getInt(c_par.getColumnIndex("causa_morte")), // morte
												 // per
												 // morte
												 // non
												 // naturale
			    c_par.getInt(c_par.getColumnIndex("educazione")), // educazione
			    c_par.getInt(c_par.getColumnIndex("linea_successione")), // linea
													       // successione
			    c_par.getInt(c_par.getColumnIndex("personalita")), // personalita'
			    c_par.getInt(c_par.getColumnIndex("lealta")), // lealta'
			    c_par.getInt(c_par.getColumnIndex("disponibilita")), // disponibilita'

			    c_par.getInt(c_par.getColumnIndex("padre")), // padre
			    c_par.getInt(c_par.getColumnIndex("madre")), // madre
			    c_par.getInt(c_par.getColumnIndex("partner")), // partner

			    c_par.getInt(c_par.getColumnIndex("anno_inizio")), // anno
													 // inizio
													 // grado
													 // di
													 // parentela
			    c_par.getInt(c_par.getColumnIndex("anno_fine")) // anno
												      // fine
												      // grado
												      // di
												      // parentela

		    );

		    // adding to list
		    lst.add(datiParente);
		} while (c_par.moveToNext());
	    }
	    c_par.close();
	} catch (Exception e) {
	    String s = e.getMessage();
	    if (s != null)
		Log.e("SSS. Error", s);

	} finally {
	    if (m == null)
		db.closeDB();
	}

	return lst;

    }

    /** restituisce i dati relativi ad uno specifico parente **/
    public static DatiParente getDatiParente(Context c, int id_par) {
	MainActivity m = MainActivity.getInstance();
	DataBaseBOT db = (m != null) ? m.getDb() : new DataBaseBOT(c);
	SQLiteDatabase readableDB = db.getReadableDb();
	String selectQuery = " SELECT *  FROM " + "TB_Dati_Parente" + " WHERE "
		+ "id_personaggio" + " = " + String.valueOf(id_par);

	ArrayList<DatiParente> lst = new ArrayList<DatiParente>();
	try {

	    Log.e("DATABASEBOT_LOG", selectQuery);

	    Cursor c_par = readableDB.rawQuery(selectQuery, null);

	    // looping through all rows and adding to list
	    if (c_par.moveToFirst()) {
		do {
		    // letto ma non usato: il costruttore lo azzera
		    c_par.getInt(c_par.getColumnIndex("forzatura_primo_erede"));
		    DatiParente datiParente = new DatiParente(
			    c_par.getInt(c_par.getColumnIndex("id_personaggio")), // id_p
			    c_par.getInt(c_par.getColumnIndex("grado_parentela")), // grado
													     // parentela
			    c_par.getInt(c_par.getColumnIndex("eta_morte")), // eta'
												       // morte
			    c_par.getInt(c_par.getColumnIndex("eta_max")), // eta'
												     // max
			    c_par.getInt(c_par.getColumnIndex("causa_morte")), // morte
												 // per
												 // morte
												 // non
												 // naturale
			    c_par.getInt(c_par.getColumnIndex("educazione")), // educazione
			    c_par.getInt(c_par.getColumnIndex("linea_successione")), // linea
													       // successione
			    c_par.getInt(c_par.getColumnIndex("personalita")), // personalita'
			    c_par.getInt(c_par.getColumnIndex("lealta")), // lealta'
			    c_par.getInt(c_par.getColumnIndex("disponibilita")), // disponibilita'

			    c_par.getInt(c_par.getColumnIndex("padre")), // padre
			    c_par.getInt(c_par.getColumnIndex("madre")), // madre
			    c_par.getInt(c_par.getColumnIndex("partner")), // partner

			    c_par.getInt(c_par.getColumnIndex("anno_inizio")), // anno
													 // inizio
													 // grado
													 // di
													 // parentela
			    c_par.getInt(c_par.getColumnIndex("anno_fine")) // anno
												      // fine
												      // grado
												      // di
												      // parentela

		    );

		    // adding to list
		    lst.add(datiParente);
		} while (c_par.moveToNext());
	    }
	    c_par.close();
	} catch (Exception e) {
	    String s = e.getMessage();
	    if (s != null)
		Log.e("SSS. Error", s);

	} finally {
	    if (m == null)
		db.closeDB();
	}

	// Returns null both when no row matches and when the query failed. With several rows for the
	// same id_personaggio only the first is returned, and the query has no ORDER BY to fix which
	// one that is.
	if (lst.size() > 0)
	    return lst.get(0);

	return null;
    }

    /** restituisce i dati relativi al parente morto piu recente **/
    public static DatiParente getDatiParentiMorti(Context c) {
	MainActivity m = MainActivity.getInstance();
	DataBaseBOT db = (m != null) ? m.getDb() : new DataBaseBOT(c);
	SQLiteDatabase readableDB = db.getReadableDb();
	// The highest id comes first and only that row is returned; null when nothing matches or the
	// query fails.
	String selectQuery = " SELECT par.*  FROM " + "TB_Dati_Parente par INNER JOIN TB_Dati_Personaggio per ON per.id=par.id_personaggio" + " WHERE "
		+ "per.vivo" + " = 0 " + " AND " + "per.tipo"
		+ " = 1 " + " ORDER BY par.id DESC";

	ArrayList<DatiParente> lst = new ArrayList<DatiParente>();
	try {

	    Log.e("DATABASEBOT_LOG", selectQuery);

	    Cursor c_par = readableDB.rawQuery(selectQuery, null);

	    // looping through all rows and adding to list
	    if (c_par.moveToFirst()) {
		do {
		    // letto ma non usato: il costruttore lo azzera
		    c_par.getInt(c_par.getColumnIndex("forzatura_primo_erede"));
		    DatiParente datiParente = new DatiParente(
			    c_par.getInt(c_par.getColumnIndex("id_personaggio")), // id_p
			    c_par.getInt(c_par.getColumnIndex("grado_parentela")), // grado
													     // parentela
			    c_par.getInt(c_par.getColumnIndex("eta_morte")), // eta'
												       // morte
			    c_par.getInt(c_par.getColumnIndex("eta_max")), // eta'
												     // max
			    c_par.getInt(c_par.getColumnIndex("causa_morte")), // morte
												 // per
												 // morte
												 // non
												 // naturale
			    c_par.getInt(c_par.getColumnIndex("educazione")), // educazione
			    c_par.getInt(c_par.getColumnIndex("linea_successione")), // linea
													       // successione
			    c_par.getInt(c_par.getColumnIndex("personalita")), // personalita'
			    c_par.getInt(c_par.getColumnIndex("lealta")), // lealta'
			    c_par.getInt(c_par.getColumnIndex("disponibilita")), // disponibilita'

			    c_par.getInt(c_par.getColumnIndex("padre")), // padre
			    c_par.getInt(c_par.getColumnIndex("madre")), // madre
			    c_par.getInt(c_par.getColumnIndex("partner")), // partner

			    c_par.getInt(c_par.getColumnIndex("anno_inizio")), // anno
													 // inizio
													 // grado
													 // di
													 // parentela
			    c_par.getInt(c_par.getColumnIndex("anno_fine")) // anno
												      // fine
												      // grado
												      // di
												      // parentela

		    );

		    // adding to list
		    lst.add(datiParente);
		} while (c_par.moveToNext());
	    }
	    c_par.close();
	} catch (Exception e) {
	    String s = e.getMessage();
	    if (s != null)
		Log.e("SSS. Error", s);

	} finally {
	    if (m == null)
		db.closeDB();
	}

	if (lst.size() > 0)
	    return lst.get(0);

	return null;

    }

    /** restituisce i dati di tutti i parenti viventi, sovrano compreso **/
    public static ArrayList<Parente> getDatiParentiViviConSovrano(Context c) {
	MainActivity m = MainActivity.getInstance();
	DataBaseBOT db = (m != null) ? m.getDb() : new DataBaseBOT(c);
	SQLiteDatabase readableDB = db.getReadableDb();
	// Uses tipo <= 1 where getDatiParenti uses tipo = 1; that wider range is what the method
	// comment counts as including the sovereign.
	String selectQuery = " SELECT *  FROM " + "TB_Dati_Personaggio" + " WHERE "
		+ "tipo" + " <= 1" + " AND " + "vivo"
		+ " = 1" + " ORDER BY nome ASC";

	ArrayList<Parente> lst = new ArrayList<Parente>();
	try {

	    Log.e("DATABASEBOT_LOG", selectQuery);

	    Cursor c_par = readableDB.rawQuery(selectQuery, null);

	    // looping through all rows and adding to list
	    if (c_par.moveToFirst()) {
		do {
		    // The character's id column is passed as id_personaggio, costing one extra query per
		    // row.
		    DatiParente datiParente = getDatiParente(c,
			    c_par.getInt(c_par.getColumnIndex("id")));

		    Parente par = new Parente(datiParente, c);

		    // adding to list
		    lst.add(par);
		} while (c_par.moveToNext());
	    }
	    c_par.close();
	} catch (Exception e) {
	    String s = e.getMessage();
	    if (s != null)
		Log.e("SSS. Error", s);

	} finally {
	    if (m == null)
		db.closeDB();
	}

	return lst;
    }

    /** restituisce i dati di tutti i parenti **/
    public static ArrayList<Parente> getDatiParenti(Context c, boolean solo_viventi) {
	MainActivity m = MainActivity.getInstance();
	DataBaseBOT db = (m != null) ? m.getDb() : new DataBaseBOT(c);
	SQLiteDatabase readableDB = db.getReadableDb();

	// Empty string when solo_viventi is false, so every tipo 1 character is read, dead or alive.
	String filtro_vivente = (solo_viventi) ? (" AND " + "vivo" + " = 1") : "";

	ArrayList<Parente> lst = new ArrayList<Parente>();
	try {
	    String selectQuery = " SELECT *  FROM " + "TB_Dati_Personaggio"
		    + " WHERE " + "tipo" + " = 1" + filtro_vivente
		    + " ORDER BY nome ASC";

	    Log.e("DATABASEBOT_LOG", selectQuery);

	    Cursor c_par = readableDB.rawQuery(selectQuery, null);

	    // looping through all rows and adding to list
	    if (c_par.moveToFirst()) {
		do {
		    DatiParente datiParente = getDatiParente(c,
			    c_par.getInt(c_par.getColumnIndex("id")));

		    // getDatiParente returns null for characters with no TB_Dati_Parente row or on a
		    // failed query. Those characters are left out, so the list can be shorter than the
		    // cursor.
		    if (datiParente != null) {
			Parente par = new Parente(datiParente, c);

			// adding to list
			lst.add(par);
		    }
		} while (c_par.moveToNext());
	    }
	    c_par.close();
	} catch (Exception e) {
	    String s = e.getMessage();
	    if (s != null)
		Log.e("SSS. Error", s);

	} finally {
	    if (m == null)
		db.closeDB();
	}

	return lst;
    }

    /**
     * conta i figli diretti del sovrano in base al grado parentela
     * */
    public static int contaFigliSovranoAttuale(Context c) {
	MainActivity m = MainActivity.getInstance();
	DataBaseBOT db = (m != null) ? m.getDb() : new DataBaseBOT(c);
	SQLiteDatabase readableDB = db.getReadableDb();
	// All tipo 1 characters are read and filtered in Java; each row costs one getDatiParente
	// query.
	String selectQuery = " SELECT *  FROM " + "TB_Dati_Personaggio" + " WHERE "
		+ "tipo" + " = 1" + " ORDER BY id DESC";
	ArrayList<Parente> lst = new ArrayList<Parente>();
	try {

	    Log.e("DATABASEBOT_LOG", selectQuery);

	    Cursor c_par = readableDB.rawQuery(selectQuery, null);

	    // looping through all rows and adding to list
	    if (c_par.moveToFirst()) {
		do {
		    DatiParente datiParente = getDatiParente(c,
			    c_par.getInt(c_par.getColumnIndex("id")));

		    if (datiParente != null) {
			if (datiParente.Id != -999) {
			    // Only grado_parentela 7 and 8 count. The Parente objects are built only to be
			    // counted, so the result is the list size, 0 when nothing matched or the query
			    // failed.
			    if ((datiParente.grado_parentela == 7) // figlio
				    || (datiParente.grado_parentela == 8)) // figlia
				lst.add(new Parente(datiParente, c));
			}
		    }

		} while (c_par.moveToNext());
	    }
	    c_par.close();
	} catch (Exception e) {
	    String s = e.getMessage();
	    if (s != null)
		Log.e("SSS. Error", s);

	} finally {
	    if (m == null)
		db.closeDB();
	}

	return lst.size();
    }

    /**
     * 
     * conta i figli diretti di un qualunque personaggio
     * 
     * */
    public static int getNumFigliPersonaggio(Context c, int id_par) {
	MainActivity m = MainActivity.getInstance();
	DataBaseBOT db = (m != null) ? m.getDb() : new DataBaseBOT(c);
	SQLiteDatabase readableDB = db.getReadableDb();
	// A row matches when id_par is either parent, so a child listing it as both padre and madre
	// counts once. Returns 0 on an empty result or a failed query.
	String selectQuery = " SELECT *  FROM " + "TB_Dati_Parente" + " WHERE "
		+ "padre" + " =" + String.valueOf(id_par) + " OR "
		+ "madre" + " =" + String.valueOf(id_par);

	ArrayList<DatiParente> lst = new ArrayList<DatiParente>();
	try {

	    Log.e("DATABASEBOT_LOG", selectQuery);

	    Cursor c_par = readableDB.rawQuery(selectQuery, null);

	    // looping through all rows and adding to list
	    if (c_par.moveToFirst()) {
		do {
		    // letto ma non usato: il costruttore lo azzera
		    c_par.getInt(c_par.getColumnIndex("forzatura_primo_erede"));
		    DatiParente datiParente = new DatiParente(
			    c_par.getInt(c_par.getColumnIndex("id_personaggio")), // id_p
			    c_par.getInt(c_par.getColumnIndex("grado_parentela")), // grado
													     // parentela
			    c_par.getInt(c_par.getColumnIndex("eta_morte")), // eta'
												       // morte
			    c_par.getInt(c_par.getColumnIndex("eta_max")), // eta'
												     // max
			    c_par.getInt(c_par.getColumnIndex("causa_morte")), // morte
												 // per
												 // morte
												 // non
												 // naturale
			    c_par.getInt(c_par.getColumnIndex("educazione")), // educazione
			    c_par.getInt(c_par.getColumnIndex("linea_successione")), // linea
													       // successione
			    c_par.getInt(c_par.getColumnIndex("personalita")), // personalita'
			    c_par.getInt(c_par.getColumnIndex("lealta")), // lealta'
			    c_par.getInt(c_par.getColumnIndex("disponibilita")), // disponibilita'

			    c_par.getInt(c_par.getColumnIndex("padre")), // padre
			    c_par.getInt(c_par.getColumnIndex("madre")), // madre
			    c_par.getInt(c_par.getColumnIndex("partner")), // partner

			    c_par.getInt(c_par.getColumnIndex("anno_inizio")), // anno
													 // inizio
													 // grado
													 // di
													 // parentela
			    c_par.getInt(c_par.getColumnIndex("anno_fine")) // anno
												      // fine
												      // grado
												      // di
												      // parentela

		    );

		    // adding to list
		    lst.add(datiParente);
		} while (c_par.moveToNext());
	    }
	    c_par.close();
	} catch (Exception e) {
	    String s = e.getMessage();
	    if (s != null)
		Log.e("SSS. Error", s);

	} finally {
	    if (m == null)
		db.closeDB();
	}

	return lst.size();
    }

    /**
     * 
     * restituisce i figli diretti di un personaggio
     * 
     * 
     * */

    public static ArrayList<DatiParente> getFigliPersonaggio(Context c, int id_par) {
	MainActivity m = MainActivity.getInstance();
	DataBaseBOT db = (m != null) ? m.getDb() : new DataBaseBOT(c);
	SQLiteDatabase readableDB = db.getReadableDb();
	// Same selection as getNumFigliPersonaggio, which returns only the size of this list. With no
	// ORDER BY, the order of the children is not fixed.
	String selectQuery = " SELECT *  FROM " + "TB_Dati_Parente" + " WHERE "
		+ "padre" + " =" + String.valueOf(id_par) + " OR "
		+ "madre" + " =" + String.valueOf(id_par);

	ArrayList<DatiParente> lst = new ArrayList<DatiParente>();
	try {

	    Log.e("DATABASEBOT_LOG", selectQuery);

	    Cursor c_par = readableDB.rawQuery(selectQuery, null);

	    // looping through all rows and adding to list
	    if (c_par.moveToFirst()) {
		do {
		    // letto ma non usato: il costruttore lo azzera
		    c_par.getInt(c_par.getColumnIndex("forzatura_primo_erede"));
		    DatiParente datiParente = new DatiParente(
			    c_par.getInt(c_par.getColumnIndex("id_personaggio")), // id_p
			    c_par.getInt(c_par.getColumnIndex("grado_parentela")), // grado
													     // parentela
			    c_par.getInt(c_par.getColumnIndex("eta_morte")), // eta'
												       // morte
			    c_par.getInt(c_par.getColumnIndex("eta_max")), // eta'
												     // max
			    c_par.getInt(c_par.getColumnIndex("causa_morte")), // morte
												 // per
												 // morte
												 // non
												 // naturale
			    c_par.getInt(c_par.getColumnIndex("educazione")), // educazione
			    c_par.getInt(c_par.getColumnIndex("linea_successione")), // linea
													       // successione
			    c_par.getInt(c_par.getColumnIndex("personalita")), // personalita'
			    c_par.getInt(c_par.getColumnIndex("lealta")), // lealta'
			    c_par.getInt(c_par.getColumnIndex("disponibilita")), // disponibilita'

			    c_par.getInt(c_par.getColumnIndex("padre")), // padre
			    c_par.getInt(c_par.getColumnIndex("madre")), // madre
			    c_par.getInt(c_par.getColumnIndex("partner")), // partner

			    c_par.getInt(c_par.getColumnIndex("anno_inizio")), // anno
													 // inizio
													 // grado
													 // di
													 // parentela
			    c_par.getInt(c_par.getColumnIndex("anno_fine")) // anno
												      // fine
												      // grado
												      // di
												      // parentela

		    );

		    // adding to list
		    lst.add(datiParente);
		} while (c_par.moveToNext());
	    }
	    c_par.close();
	} catch (Exception e) {
	    String s = e.getMessage();
	    if (s != null)
		Log.e("SSS. Error", s);

	} finally {
	    if (m == null)
		db.closeDB();
	}

	return lst;
    }

}
