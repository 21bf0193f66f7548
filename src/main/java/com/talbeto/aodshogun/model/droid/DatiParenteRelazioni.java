/*
 * Models rows of TB_Dati_Parente_Relazioni, each linking a mittente and a destinatario with anno,
 * trimestre, azione, soggetto, a modificatore and two text fields, and offers static queries over
 * that table. Each query follows the same path: take the MainActivity database helper if one
 * exists or open one from the Context, run a raw SELECT, map each row through the ID constructor
 * into a list, and close the helper only if it was opened locally. Two methods first read the
 * current anno from DatiParametri and keep only rows at or before it.
 * calcolaIntesaEventiConParente reduces the matched rows to a single sum of modificatore values.
 * Query errors are logged and swallowed, so callers get whatever rows were read before the
 * failure.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.aodshogun.MainActivity;

import java.util.ArrayList;

import javax.annotation.Nullable;

/**
 * Plain holder with public fields; titolo and descrizione come from Cursor.getString and are null
 * when the stored column is NULL.
 */
public class DatiParenteRelazioni {

	//********************** VARIABILI *******************//
	public int Id;
	public int mittente;
	public int destinatario;
	public int anno;
	public int trimestre;
	public int azione;
	public int soggetto;
	public int modificatore;
	public String titolo;
	public String descrizione;
	/**
	 * The three parametro_ fields keep the same names as their table columns.
	 */
	public int parametro_1;
	public int parametro_2;
	public int parametro_3;

	
	//********************** COSTRUTTORI *******************//
	public DatiParenteRelazioni(int mittente, int destinatario, int anno, int trimestre, int azione,
			int soggetto, int modificatore, String titolo, String descrizione, int parametro_1, int parametro_2,
			int parametro_3) {
		// This constructor sets no Id, so it stays at the int default 0; the query methods below
		// all build objects with the ID constructor instead.
		super();
		this.mittente = mittente;
		this.destinatario = destinatario;
		this.anno = anno;
		this.trimestre = trimestre;
		this.azione = azione;
		this.soggetto = soggetto;
		this.modificatore = modificatore;
		this.titolo = titolo;
		this.descrizione = descrizione;
		this.parametro_1 = parametro_1;
		this.parametro_2 = parametro_2;
		this.parametro_3 = parametro_3;
	}
	
	/**
	 * Full constructor used by every query in this class; titolo comes before descrizione here,
	 * while the mapping code reads descrizione first, so keep the argument order in the calls
	 * matched to this signature.
	 */
	public DatiParenteRelazioni(int ID, int mittente, int destinatario, int anno, int trimestre, int azione,
			int soggetto, int modificatore, String titolo, String descrizione, int parametro_1, int parametro_2,
			int parametro_3) {
		super();
		this.Id = ID;
		this.mittente = mittente;
		this.destinatario = destinatario;
		this.anno = anno;
		this.trimestre = trimestre;
		this.azione = azione;
		this.soggetto = soggetto;
		this.modificatore = modificatore;
		this.titolo = titolo;
		this.descrizione = descrizione;
		this.parametro_1 = parametro_1;
		this.parametro_2 = parametro_2;
		this.parametro_3 = parametro_3;
	}

	//********************** ALTRI METODI *******************/	
	public static int calcolaIntesaEventiConParente(int parente, int personaggio, Context context) 
	{
		// Running total returned to the caller; it stays 0 when no row matches or the query fails
		// before any row is read.
		int complex=0;
		// The current anno is read before the database is opened and caps the query to rows whose
		// anno is not after it.
		int anno_attuale = DatiParametri.getValoreParametro(tipoParametro.anno, context);
		// The helper is chosen as elsewhere in this class: the MainActivity one is reused and left
		// open, and a locally created one is closed in finally.
		MainActivity main = MainActivity.getInstance();
		DataBaseBOT db;
		if (main!=null)
		{
			db = main.getDb();
		}
		else
		{
			db=new DataBaseBOT(context);
	   	}
		SQLiteDatabase database = db.getReadableDb();
		ArrayList<DatiParenteRelazioni> lista = new ArrayList<DatiParenteRelazioni>();
		try
		{		
			DatiParenteRelazioni relazione = null;	
			int ID =0;
			int MITTENTE = 0;
			int DESTINATARIO = 0;
			int ANNO = 0;
			int TRIMESTRE = 0;
			int AZIONE = 0;
			int SOGGETTO = 0;
			int MODIFICATORE = 0;
			String TITOLO = null;
			String DESCRIZIONE = null;
			int PARAMETRO1 = 0;
			int PARAMETRO2 = 0;
			int PARAMETRO3 = 0;	
			// Logged SQL mirrors the rawQuery text below; edit both together.
			Log.e("DATABASEBOT_LOG", " SELECT * "
					+ " FROM TB_Dati_Parente_Relazioni"
					+ " WHERE  "
					+ "("
					+ "(destinatario="
					+ String.valueOf(parente)
					+ " AND mittente="
					+ String.valueOf(personaggio)
					+ ") "
					+ " OR "
					+ "(destinatario="
					+ String.valueOf(personaggio)
					+ " AND mittente="
					+ String.valueOf(parente)
					+ ")"
					+ ")  AND anno<="
					+ String.valueOf(anno_attuale)
					+ " ORDER BY anno DESC, trimestre DESC");
			// The pair is matched in both directions: with parente 4 and personaggio 9, rows 4→9
			// and 9→4 (mittente→destinatario) both count, so swapping the two arguments gives the
			// same total.
			Cursor cursor= database.rawQuery(
					  " SELECT * "
					+ " FROM TB_Dati_Parente_Relazioni"
					+ " WHERE  "
					+ "("
					+ "(destinatario="
					+ String.valueOf(parente)
					+ " AND mittente="
					+ String.valueOf(personaggio)
					+ ") "
					+ " OR "
					+ "(destinatario="
					+ String.valueOf(personaggio)
					+ " AND mittente="
					+ String.valueOf(parente)
					+ ")"
					+ ")  AND anno<="
					+ String.valueOf(anno_attuale)
					+ " ORDER BY anno DESC, trimestre DESC"
					, null);
			// An empty cursor leaves lista empty and the method returns 0.
			if (cursor.moveToFirst()) 
	        {
	            do 
	            {
	            	ID = cursor.getInt(cursor.getColumnIndex("id"));
	            	MITTENTE = cursor.getInt(cursor.getColumnIndex("mittente"));
	            	DESTINATARIO = cursor.getInt(cursor.getColumnIndex("destinatario"));
	            	ANNO = cursor.getInt(cursor.getColumnIndex("anno"));
	            	TRIMESTRE = cursor.getInt(cursor.getColumnIndex("trimestre"));
	            	AZIONE = cursor.getInt(cursor.getColumnIndex("azione"));
	            	SOGGETTO = cursor.getInt(cursor.getColumnIndex("soggetto"));
	            	MODIFICATORE = cursor.getInt(cursor.getColumnIndex("modificatore"));
	            	// descrizione is read before titolo, but both are passed to the constructor in
	            	// its declared order.
	            	DESCRIZIONE = cursor.getString(cursor.getColumnIndex("descrizione"));
	            	TITOLO = cursor.getString(cursor.getColumnIndex("titolo"));
	            	PARAMETRO1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
	            	PARAMETRO2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
	            	PARAMETRO3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));
	            	relazione = new DatiParenteRelazioni (
	            			ID,
	            			MITTENTE,
	            			DESTINATARIO,
	            			ANNO,
	            			TRIMESTRE,
	            			AZIONE,
	            			SOGGETTO,
	            			MODIFICATORE,
	            			TITOLO,
	            			DESCRIZIONE,
	            			PARAMETRO1,
	            			PARAMETRO2,
	            			PARAMETRO3
	            	);				
	            	lista.add(relazione);
	            } while (cursor.moveToNext());
	        }
			cursor.close();
		}
		catch(Exception e)
		{
			// Exceptions end row collection early; rows already added still count toward the sum
			// below.
			String error = e.getMessage();
			if (error!=null)
			{
				Log.e("SSS. Error", error);	
			}	
		}
		finally
		{
			if (main==null)
			{
				db.closeDB();
			}			
		}
		// Adds up modificatore over every matched row, e.g. rows with 3, -1 and 2 give 4; the
		// ORDER BY has no effect on the total.
		for (DatiParenteRelazioni relazione:lista)
		{
			complex += relazione.modificatore;
		}
		
		return complex;
	}
	
	/**
	 * Returns the first row with this id, or null when none matches or the query fails.
	 */
	@Nullable
	public static DatiParenteRelazioni getDatiParenteRelazioniByID(int id, Context context) 
	{
		MainActivity main = MainActivity.getInstance();
		DataBaseBOT db;
		if (main!=null)
		{
			db = main.getDb();
		}
		else
		{
			db=new DataBaseBOT(context);
	   	}
		SQLiteDatabase database = db.getReadableDb();
		ArrayList<DatiParenteRelazioni> lista = new ArrayList<DatiParenteRelazioni>();
		try
		{		
			DatiParenteRelazioni relazione = null;	
			int ID =0;
			int MITTENTE = 0;
			int DESTINATARIO = 0;
			int ANNO = 0;
			int TRIMESTRE = 0;
			int AZIONE = 0;
			int SOGGETTO = 0;
			int MODIFICATORE = 0;
			String TITOLO = null;
			String DESCRIZIONE = null;
			int PARAMETRO1 = 0;
			int PARAMETRO2 = 0;
			int PARAMETRO3 = 0;	
			Log.e("DATABASEBOT_LOG", " SELECT * "
					+ " FROM TB_Dati_Parente_Relazioni"
					+ " WHERE id="
					+ String.valueOf(id));
			// The int id is concatenated straight into the WHERE clause.
			Cursor cursor= database.rawQuery(
					  " SELECT * "
					+ " FROM TB_Dati_Parente_Relazioni"
					+ " WHERE id="
					+ String.valueOf(id)
					, null);
			// Only one row per id is expected, but the loop reads every match and the method keeps
			// just the first.
			if (cursor.moveToFirst()) 
	        {
	            do 
	            {
	            	ID = cursor.getInt(cursor.getColumnIndex("id"));
	            	MITTENTE = cursor.getInt(cursor.getColumnIndex("mittente"));
	            	DESTINATARIO = cursor.getInt(cursor.getColumnIndex("destinatario"));
	            	ANNO = cursor.getInt(cursor.getColumnIndex("anno"));
	            	TRIMESTRE = cursor.getInt(cursor.getColumnIndex("trimestre"));
	            	AZIONE = cursor.getInt(cursor.getColumnIndex("azione"));
	            	SOGGETTO = cursor.getInt(cursor.getColumnIndex("soggetto"));
	            	MODIFICATORE = cursor.getInt(cursor.getColumnIndex("modificatore"));
	            	DESCRIZIONE = cursor.getString(cursor.getColumnIndex("descrizione"));
	            	TITOLO = cursor.getString(cursor.getColumnIndex("titolo"));
	            	PARAMETRO1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
	            	PARAMETRO2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
	            	PARAMETRO3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));
	            	relazione = new DatiParenteRelazioni (
	            			ID,
	            			MITTENTE,
	            			DESTINATARIO,
	            			ANNO,
	            			TRIMESTRE,
	            			AZIONE,
	            			SOGGETTO,
	            			MODIFICATORE,
	            			TITOLO,
	            			DESCRIZIONE,
	            			PARAMETRO1,
	            			PARAMETRO2,
	            			PARAMETRO3
	            	);				
	            	lista.add(relazione);
	            } while (cursor.moveToNext());
	        }
			cursor.close();
		}
		catch(Exception e)
		{
			String error = e.getMessage();
			if (error!=null)
			{
				Log.e("SSS. Error", error);	
			}	
		}
		finally
		{
			// Closes the helper only when this call created it.
			if (main==null)
			{
				db.closeDB();
			}			
		}
		// An empty list, from no match or an error, becomes null here.
		if (lista.size()>0)
		{
			return lista.get(0);
		}
		else
		{
			return null;
		}
		
	}


	/**
	 * Returns every relation in which parente is either mittente or destinatario, newest anno and
	 * trimestre first, with no bound on anno; it returns an empty list, never null, when nothing
	 * matches or the query fails.
	 */
	public static ArrayList<DatiParenteRelazioni> getDatiParenteRelazioniByPersonaggio(int parente, Context context) 
	{

		MainActivity main = MainActivity.getInstance();
		DataBaseBOT db;
		if (main!=null)
		{
			db = main.getDb();
		}
		else
		{
			db=new DataBaseBOT(context);
	   	}
		SQLiteDatabase database = db.getReadableDb();
		ArrayList<DatiParenteRelazioni> lista = new ArrayList<DatiParenteRelazioni>();
		try
		{		
			DatiParenteRelazioni relazione = null;	
			int ID =0;
			int MITTENTE = 0;
			int DESTINATARIO = 0;
			int ANNO = 0;
			int TRIMESTRE = 0;
			int AZIONE = 0;
			int SOGGETTO = 0;
			int MODIFICATORE = 0;
			String TITOLO = null;
			String DESCRIZIONE = null;
			int PARAMETRO1 = 0;
			int PARAMETRO2 = 0;
			int PARAMETRO3 = 0;	
			Log.e("DATABASEBOT_LOG", " SELECT * "
					+ " FROM TB_Dati_Parente_Relazioni"
					+ " WHERE destinatario="
					+ String.valueOf(parente)
					+ " OR mittente="
					+ String.valueOf(parente)
					+ " ORDER BY anno DESC, trimestre DESC");
			// Unlike the pair queries, this one has no anno<= condition, so rows dated after the
			// current anno are included.
			Cursor cursor= database.rawQuery(
					  " SELECT * "
					+ " FROM TB_Dati_Parente_Relazioni"
					+ " WHERE destinatario="
					+ String.valueOf(parente)
					+ " OR mittente="
					+ String.valueOf(parente)
					+ " ORDER BY anno DESC, trimestre DESC"
					, null);
			// Rows are added in cursor order, so the list keeps the newest-first sorting.
			if (cursor.moveToFirst()) 
	        {
	            do 
	            {
	            	ID = cursor.getInt(cursor.getColumnIndex("id"));
	            	MITTENTE = cursor.getInt(cursor.getColumnIndex("mittente"));
	            	DESTINATARIO = cursor.getInt(cursor.getColumnIndex("destinatario"));
	            	ANNO = cursor.getInt(cursor.getColumnIndex("anno"));
	            	TRIMESTRE = cursor.getInt(cursor.getColumnIndex("trimestre"));
	            	AZIONE = cursor.getInt(cursor.getColumnIndex("azione"));
	            	SOGGETTO = cursor.getInt(cursor.getColumnIndex("soggetto"));
	            	MODIFICATORE = cursor.getInt(cursor.getColumnIndex("modificatore"));
	            	DESCRIZIONE = cursor.getString(cursor.getColumnIndex("descrizione"));
	            	TITOLO = cursor.getString(cursor.getColumnIndex("titolo"));
	            	PARAMETRO1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
	            	PARAMETRO2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
	            	PARAMETRO3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));
	            	relazione = new DatiParenteRelazioni (
	            			ID,
	            			MITTENTE,
	            			DESTINATARIO,
	            			ANNO,
	            			TRIMESTRE,
	            			AZIONE,
	            			SOGGETTO,
	            			MODIFICATORE,
	            			TITOLO,
	            			DESCRIZIONE,
	            			PARAMETRO1,
	            			PARAMETRO2,
	            			PARAMETRO3
	            	);				
	            	lista.add(relazione);
	            } while (cursor.moveToNext());
	        }
			cursor.close();
		}
		catch(Exception e)
		{
			// Failures are only logged; the partial or empty list is still returned.
			String error = e.getMessage();
			if (error!=null)
			{
				Log.e("SSS. Error", error);	
			}	
		}
		finally
		{
			if (main==null)
			{
				db.closeDB();
			}			
		}
		
		return lista;
	}

	/**
	 * Returns every row whose azione is not 999, newest anno and trimestre first, with no filter
	 * on people or on anno.
	 */
	public static ArrayList<DatiParenteRelazioni> getDatiParenteRelazioniTutte(Context context) 
	{

		MainActivity main = MainActivity.getInstance();
		DataBaseBOT db;
		if (main!=null)
		{
			db = main.getDb();
		}
		else
		{
			db=new DataBaseBOT(context);
	   	}
		SQLiteDatabase database = db.getReadableDb();
		ArrayList<DatiParenteRelazioni> lista = new ArrayList<DatiParenteRelazioni>();
		try
		{		
			DatiParenteRelazioni relazione = null;	
			int ID =0;
			int MITTENTE = 0;
			int DESTINATARIO = 0;
			int ANNO = 0;
			int TRIMESTRE = 0;
			int AZIONE = 0;
			int SOGGETTO = 0;
			int MODIFICATORE = 0;
			String TITOLO = null;
			String DESCRIZIONE = null;
			int PARAMETRO1 = 0;
			int PARAMETRO2 = 0;
			int PARAMETRO3 = 0;	
			Log.e("DATABASEBOT_LOG", " SELECT * "
					+ " FROM TB_Dati_Parente_Relazioni"
					+ " WHERE azione != 999"
					+ " ORDER BY anno DESC, trimestre DESC");
			// Rows with azione 999 never reach the caller; every other value, including 0 and
			// negatives, passes.
			Cursor cursor= database.rawQuery(
					  " SELECT * "
					+ " FROM TB_Dati_Parente_Relazioni"
					+ " WHERE azione != 999"
					+ " ORDER BY anno DESC, trimestre DESC"
					, null);
			if (cursor.moveToFirst()) 
	        {
	            do 
	            {
	            	ID = cursor.getInt(cursor.getColumnIndex("id"));
	            	MITTENTE = cursor.getInt(cursor.getColumnIndex("mittente"));
	            	DESTINATARIO = cursor.getInt(cursor.getColumnIndex("destinatario"));
	            	ANNO = cursor.getInt(cursor.getColumnIndex("anno"));
	            	TRIMESTRE = cursor.getInt(cursor.getColumnIndex("trimestre"));
	            	AZIONE = cursor.getInt(cursor.getColumnIndex("azione"));
	            	SOGGETTO = cursor.getInt(cursor.getColumnIndex("soggetto"));
	            	MODIFICATORE = cursor.getInt(cursor.getColumnIndex("modificatore"));
	            	DESCRIZIONE = cursor.getString(cursor.getColumnIndex("descrizione"));
	            	TITOLO = cursor.getString(cursor.getColumnIndex("titolo"));
	            	PARAMETRO1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
	            	PARAMETRO2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
	            	PARAMETRO3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));
	            	relazione = new DatiParenteRelazioni (
	            			ID,
	            			MITTENTE,
	            			DESTINATARIO,
	            			ANNO,
	            			TRIMESTRE,
	            			AZIONE,
	            			SOGGETTO,
	            			MODIFICATORE,
	            			TITOLO,
	            			DESCRIZIONE,
	            			PARAMETRO1,
	            			PARAMETRO2,
	            			PARAMETRO3
	            	);				
	            	lista.add(relazione);
	            } while (cursor.moveToNext());
	        }
			cursor.close();
		}
		catch(Exception e)
		{
			String error = e.getMessage();
			if (error!=null)
			{
				Log.e("SSS. Error", error);	
			}	
		}
		finally
		{
			// Closes the helper only when no MainActivity instance supplied it.
			if (main==null)
			{
				db.closeDB();
			}			
		}
		
		return lista;
	}

	/**
	 * Returns relations between parente and personaggio, in either direction, whose anno lies
	 * within intervallo years before or equal to the current anno, newest first.
	 */
	public static ArrayList<DatiParenteRelazioni> getDatiParenteRelazioni(int parente, int personaggio, int intervallo, Context context) 
	{
		// The current anno is read once and used for both the window and the upper bound in the
		// SQL.
		int anno_attuale = DatiParametri.getValoreParametro(tipoParametro.anno, context);
		MainActivity main = MainActivity.getInstance();
		DataBaseBOT db;
		if (main!=null)
		{
			db = main.getDb();
		}
		else
		{
			db=new DataBaseBOT(context);
	   	}
		SQLiteDatabase database = db.getReadableDb();
		ArrayList<DatiParenteRelazioni> lista = new ArrayList<DatiParenteRelazioni>();
		try
		{		
			DatiParenteRelazioni relazione = null;	
			int ID =0;
			int MITTENTE = 0;
			int DESTINATARIO = 0;
			int ANNO = 0;
			int TRIMESTRE = 0;
			int AZIONE = 0;
			int SOGGETTO = 0;
			int MODIFICATORE = 0;
			String TITOLO = null;
			String DESCRIZIONE = null;
			int PARAMETRO1 = 0;
			int PARAMETRO2 = 0;
			int PARAMETRO3 = 0;	
			Log.e("DATABASEBOT_LOG", " SELECT * "
					+ " FROM TB_Dati_Parente_Relazioni"
					+ " WHERE  "
					+ "( abs(anno - "
					+ String.valueOf(anno_attuale)
					+ ") <= "
					+ String.valueOf(intervallo)
					+ ")"
					+ " AND "
					+ "("
					+ "(destinatario="
					+ String.valueOf(personaggio)
					+ " AND mittente="
					+ String.valueOf(parente)
					+ ") "
					+ " OR "
					+ "(destinatario="
					+ String.valueOf(parente)
					+ " AND mittente="
					+ String.valueOf(personaggio)
					+ ")"
					+ ")  AND anno<="
					+ String.valueOf(anno_attuale)
					+ " ORDER BY anno DESC, trimestre DESC");
			// The two anno conditions form a window: abs(anno - anno_attuale) <= intervallo
			// together with anno <= anno_attuale keeps anno from anno_attuale - intervallo up to
			// anno_attuale. With anno_attuale 10 and intervallo 2, rows from years 8, 9 and 10 are
			// kept. A negative intervallo matches nothing, since abs never goes below zero.
			Cursor cursor= database.rawQuery(
					  " SELECT * "
					+ " FROM TB_Dati_Parente_Relazioni"
					+ " WHERE  "
					+ "( abs(anno - "
					+ String.valueOf(anno_attuale)
					+ ") <= "
					+ String.valueOf(intervallo)
					+ ")"
					+ " AND "
					+ "("
					+ "(destinatario="
					+ String.valueOf(personaggio)
					+ " AND mittente="
					+ String.valueOf(parente)
					+ ") "
					+ " OR "
					+ "(destinatario="
					+ String.valueOf(parente)
					+ " AND mittente="
					+ String.valueOf(personaggio)
					+ ")"
					+ ")  AND anno<="
					+ String.valueOf(anno_attuale)
					+ " ORDER BY anno DESC, trimestre DESC"
					, null);
			// No match yields an empty list rather than null.
			if (cursor.moveToFirst()) 
	        {
	            do 
	            {
	            	ID = cursor.getInt(cursor.getColumnIndex("id"));
	            	MITTENTE = cursor.getInt(cursor.getColumnIndex("mittente"));
	            	DESTINATARIO = cursor.getInt(cursor.getColumnIndex("destinatario"));
	            	ANNO = cursor.getInt(cursor.getColumnIndex("anno"));
	            	TRIMESTRE = cursor.getInt(cursor.getColumnIndex("trimestre"));
	            	AZIONE = cursor.getInt(cursor.getColumnIndex("azione"));
	            	SOGGETTO = cursor.getInt(cursor.getColumnIndex("soggetto"));
	            	MODIFICATORE = cursor.getInt(cursor.getColumnIndex("modificatore"));
	            	DESCRIZIONE = cursor.getString(cursor.getColumnIndex("descrizione"));
	            	TITOLO = cursor.getString(cursor.getColumnIndex("titolo"));
	            	PARAMETRO1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
	            	PARAMETRO2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
	            	PARAMETRO3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));
	            	relazione = new DatiParenteRelazioni (
	            			ID,
	            			MITTENTE,
	            			DESTINATARIO,
	            			ANNO,
	            			TRIMESTRE,
	            			AZIONE,
	            			SOGGETTO,
	            			MODIFICATORE,
	            			TITOLO,
	            			DESCRIZIONE,
	            			PARAMETRO1,
	            			PARAMETRO2,
	            			PARAMETRO3
	            	);				
	            	lista.add(relazione);
	            } while (cursor.moveToNext());
	        }
			cursor.close();
		}
		catch(Exception e)
		{
			// A failed query is logged only when it has a message and is never rethrown.
			String error = e.getMessage();
			if (error!=null)
			{
				Log.e("SSS. Error", error);	
			}	
		}
		finally
		{
			if (main==null)
			{
				db.closeDB();
			}			
		}
		
		// The returned list is created fresh on each call, so a caller can change it without
		// affecting other calls.
		return lista;
	}
}
