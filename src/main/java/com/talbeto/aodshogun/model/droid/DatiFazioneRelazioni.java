/*
 * Reads and summarises rows of the TB_Dati_Fazione_Relazioni table. Each row is an event with a
 * mittente id, a destinatario id, a year and quarter, an azione, a stato and a modificatore. Every
 * static method follows the same path: it borrows the DataBaseBOT held by the running MainActivity
 * or opens its own, builds a SELECT by string concatenation, logs it and reads the cursor. It then
 * reduces what it read to a status, a score, a year count, a flag, a year range, a list or a
 * single row. Most queries sort by anno and then trimestre, both descending, so element 0 is the
 * latest event. Query errors are caught and logged, and the method then answers from the rows
 * already read or from its default.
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
 * One row of the table; the public fields mirror its columns and are filled either by a caller
 * building a new event or by the loaders below.
 */
public class DatiFazioneRelazioni {

	/**
	 * Row key; the constructor without Id leaves it at 0, and getDatiFazioneRelazioniByID is the
	 * only query here that filters on it.
	 */
	public int Id;
	/**
	 * Faction ids; the pair queries match either direction, while verificaPagamentoTributo matches
	 * only mittente to destinatario.
	 */
	public int mittente;
	public int destinatario;
	/**
	 * anno and trimestre order results: newest year first, and within one year the higher quarter
	 * first.
	 */
	public int anno;
	public int trimestre;
	public int azione;
	/**
	 * Summed by calcolaIntesaEventiConFazione into the score between two factions.
	 */
	public int modificatore;
	/**
	 * The latest row's value is what calcolaStatoConFazione and getUltimoStatoDiplomatico return.
	 */
	public int stato;
	/**
	 * Filled from the current atto parameter at construction; getDatiFazioneRelazioniTutte,
	 * getDatiFazioneRelazioni and getDatiFazioneRelazioniByID overwrite it with the stored column.
	 */
	public int atto;
	/**
	 * Left at 0 by both constructors; only the loaders that return rows copy it from the table.
	 */
	public int attivo;
	public String descrizione;
	public String titolo;
	/**
	 * Three extra integers stored and returned as read; no method here interprets them.
	 */
	public int parametro_1;
	public int parametro_2;
	public int parametro_3;	

	/**
	 * The parameter order differs from the field order: stato comes before modificatore, and
	 * titolo before descrizione, so positional callers must follow the signature.
	 */
	public DatiFazioneRelazioni(int mittente, int destinatario, int anno, int trimestre, int azione, int stato, int modificatore, String titolo, String descrizione, int parametro_1, int parametro_2, int parametro_3, Context myContext) {

		//	costruttore per inserimento ad uso automatico, senza conoscere id e attivo

		this.mittente = mittente;
		this.destinatario = destinatario;
		this.anno = anno;
		this.trimestre = trimestre;
		this.azione = azione;
		this.modificatore = modificatore;
		this.stato = stato;
		this.titolo = titolo;
		this.descrizione = descrizione;
		this.parametro_1 = parametro_1;
		this.parametro_2 = parametro_2;
		this.parametro_3 = parametro_3;

		// The atto is read from the stored parameters when the object is built, so a new event
		// takes the atto current at that moment; Id and attivo stay 0.
		this.atto = DatiParametri.getValoreParametro(tipoParametro.atto, myContext);
	}

	public DatiFazioneRelazioni(int Id, int mittente, int destinatario, int anno, int trimestre, int azione, int stato, int modificatore, String titolo, String descrizione, int parametro_1, int parametro_2, int parametro_3, Context myContext) {

		this.Id = Id;
		this.mittente = mittente;
		this.destinatario = destinatario;
		this.anno = anno;
		this.trimestre = trimestre;
		this.azione = azione;
		this.modificatore = modificatore;
		this.stato = stato;
		this.titolo = titolo;
		this.descrizione = descrizione;
		this.parametro_1 = parametro_1;
		this.parametro_2 = parametro_2;
		this.parametro_3 = parametro_3;

		// Rows loaded from the table also go through this line; the loaders that return rows then
		// set atto and attivo from the stored columns.
		this.atto = DatiParametri.getValoreParametro(tipoParametro.atto, myContext);
	}

	/**
	 * Returns the stato of the most recent event between the two factions in either direction, or
	 * STATO_TREGUA when no row is read.
	 */
	public static int calcolaStatoConFazione(int idFazioneA, int idFazioneB, Context myContext){

		// stato predefinito se non ci sono eventi tra le due fazioni
		int stato = Parametri.STATO_TREGUA();
		DataBaseBOT db;
		// When MainActivity has an instance, its shared database is reused and left open;
		// otherwise a DataBaseBOT is opened here and closed in the finally block.
		MainActivity myMainActivity = MainActivity.getInstance();

		if(myMainActivity != null) 	db = myMainActivity.getDb();
		else 						db = new DataBaseBOT(myContext);

		SQLiteDatabase sqldb = db.getReadableDb();
		ArrayList<DatiFazioneRelazioni> myDatiFazioneRelazioni = new ArrayList<DatiFazioneRelazioni>();
		try {
			String querySelect = " SELECT * ";
			String queryFrom = " FROM TB_Dati_Fazione_Relazioni";
			String queryWhere = " WHERE ";
			// The two OR-ed clauses match events sent A to B and B to A, so swapping the arguments
			// gives the same result.
			queryWhere += " ((destinatario=" + String.valueOf(idFazioneA) + " AND mittente=" + String.valueOf(idFazioneB) +  ") ";
			queryWhere += " OR (destinatario=" + String.valueOf(idFazioneB) + " AND mittente=" + String.valueOf(idFazioneA) + ")) ";
			// Example: a row in year 5 quarter 1 sorts before one in year 4 quarter 4.
			String queryOrdinamento = " ORDER BY anno DESC, trimestre DESC";

			String query = querySelect + queryFrom + queryWhere + queryOrdinamento;
			Log.e("DATABASEBOT_LOG", query);
			Cursor c1 = sqldb.rawQuery(query, null);

			// moveToFirst returns false on an empty result, so the do-while body runs only when at
			// least one row exists.
			if (c1.moveToFirst()) {
				do {
					// Columns are looked up by name, so these reads do not depend on the column
					// order returned by SELECT *.
					int id = c1.getInt(c1.getColumnIndex("id"));
					int mittente = c1.getInt(c1.getColumnIndex("mittente"));
					int destinatario = c1.getInt(c1.getColumnIndex("destinatario"));
					int anno = c1.getInt(c1.getColumnIndex("anno"));
					int trimestre = c1.getInt(c1.getColumnIndex("trimestre"));
					int atto = c1.getInt(c1.getColumnIndex("atto"));
					int azione = c1.getInt(c1.getColumnIndex("azione"));
					int modificatore = c1.getInt(c1.getColumnIndex("modificatore"));
					int statoVal = c1.getInt(c1.getColumnIndex("stato"));
					int attivo = c1.getInt(c1.getColumnIndex("attivo"));
					String descrizione = c1.getString(c1.getColumnIndex("descrizione"));
					String titolo = c1.getString(c1.getColumnIndex("titolo"));
					int parametro_1 = c1.getInt(c1.getColumnIndex("parametro_1"));
					int parametro_2 = c1.getInt(c1.getColumnIndex("parametro_2"));
					int parametro_3 = c1.getInt(c1.getColumnIndex("parametro_3"));

					DatiFazioneRelazioni myDatiFazioneRelazioniTemp = new DatiFazioneRelazioni(id, mittente, destinatario, anno, trimestre, azione, statoVal, modificatore, titolo, descrizione, parametro_1, parametro_2, parametro_3, myContext);
					myDatiFazioneRelazioni.add(myDatiFazioneRelazioniTemp);                       
				} while (c1.moveToNext());
			}			
			c1.close();

		} catch(Exception ex){ if( ex.getMessage() != null ) Log.e("SSS. Error", ex.getMessage()); 
		} finally { if(myMainActivity == null)	db.closeDB(); }

		// Each pass assigns element 0's stato, so the result is the newest event's stato whatever
		// the list size; an empty list leaves the default.
		for(DatiFazioneRelazioni myDatiFazioneRelazioniTemp : myDatiFazioneRelazioni) stato = myDatiFazioneRelazioni.get(0).stato;		

		return stato;
	}

	/**
	 * Adds up modificatore over events between the two factions, in either direction, from
	 * FAZIONE_ANNI_CONTEGGIO_INTESA_EVENTI years back up to the current year; returns 0 when no
	 * row matches.
	 */
	public static int calcolaIntesaEventiConFazione(int idFazioneA, int idFazioneB, Context myContext){

		int punteggioEventi = 0;
		int annoAttuale = DatiParametri.getValoreParametro(tipoParametro.anno, myContext);		

		DataBaseBOT db;
		MainActivity myMainActivity = MainActivity.getInstance();

		if(myMainActivity != null) 	db = myMainActivity.getDb();
		else 						db = new DataBaseBOT(myContext);

		SQLiteDatabase sqldb = db.getReadableDb();
		ArrayList<DatiFazioneRelazioni> myDatiFazioneRelazioni = new ArrayList<DatiFazioneRelazioni>();
		try {
			String querySelect = " SELECT * ";
			String queryFrom = " FROM TB_Dati_Fazione_Relazioni";
			String queryWhere = " WHERE ";
			// abs keeps rows within N years on either side, and the anno<= clause added below
			// drops the future side. Example: with current year 10 and N 3, years 7 to 10 count,
			// while years 6 and 11 do not.
			queryWhere += 	" ( abs(anno - " + String.valueOf(annoAttuale) + ") <= " + String.valueOf(Parametri.FAZIONE_ANNI_CONTEGGIO_INTESA_EVENTI()) + ") AND";
			queryWhere += 	" ((destinatario=" + String.valueOf(idFazioneA) + " AND mittente=" + String.valueOf(idFazioneB) +  ") ";
			queryWhere += " OR (destinatario=" + String.valueOf(idFazioneB) + " AND mittente=" + String.valueOf(idFazioneA) + ")) ";
			queryWhere += " AND anno<=" + String.valueOf(annoAttuale);
			String queryOrdinamento = " ORDER BY anno DESC, trimestre DESC";

			String query = querySelect + queryFrom + queryWhere + queryOrdinamento;
			Log.e("DATABASEBOT_LOG", query);
			Cursor c1 = sqldb.rawQuery(query, null);

			if (c1.moveToFirst()) {
				do {
					int id = c1.getInt(c1.getColumnIndex("id"));
					int mittente = c1.getInt(c1.getColumnIndex("mittente"));
					int destinatario = c1.getInt(c1.getColumnIndex("destinatario"));
					int anno = c1.getInt(c1.getColumnIndex("anno"));
					int trimestre = c1.getInt(c1.getColumnIndex("trimestre"));
					int atto = c1.getInt(c1.getColumnIndex("atto"));
					int azione = c1.getInt(c1.getColumnIndex("azione"));
					int modificatore = c1.getInt(c1.getColumnIndex("modificatore"));
					int statoVal = c1.getInt(c1.getColumnIndex("stato"));
					int attivo = c1.getInt(c1.getColumnIndex("attivo"));
					String descrizione = c1.getString(c1.getColumnIndex("descrizione"));
					String titolo = c1.getString(c1.getColumnIndex("titolo"));
					int parametro_1 = c1.getInt(c1.getColumnIndex("parametro_1"));
					int parametro_2 = c1.getInt(c1.getColumnIndex("parametro_2"));
					int parametro_3 = c1.getInt(c1.getColumnIndex("parametro_3"));

					DatiFazioneRelazioni myDatiFazioneRelazioniTemp = new DatiFazioneRelazioni(id, mittente, destinatario, anno, trimestre, azione, statoVal, modificatore, titolo, descrizione, parametro_1, parametro_2, parametro_3, myContext);
					myDatiFazioneRelazioni.add(myDatiFazioneRelazioniTemp);                       
				} while (c1.moveToNext());
			}			
			c1.close();

		} catch(Exception ex){ 
			if( ex.getMessage() != null ) Log.e("SSS. Error", ex.getMessage());
		} finally {	if(myMainActivity == null)	db.closeDB(); 	}


		// Example: modifiers +2, -1 and +3 give 4; the sum can be negative or zero.
		for(DatiFazioneRelazioni myDatiFazioneRelazioniTemp : myDatiFazioneRelazioni){
			punteggioEventi = punteggioEventi + myDatiFazioneRelazioniTemp.modificatore;
		}

		return punteggioEventi;
	}

	/**
	 * Returns the years elapsed since the newest event whose stato equals STATO_GUERRA between the
	 * two factions, in either direction; the result is 0 both when no such row exists and when
	 * that row is in the current year.
	 */
	public static int calcolaInizioGuerra(int idFazioneA, int idFazioneB, Context myContext){

		int anni = 0;
		int annoAttuale = DatiParametri.getValoreParametro(tipoParametro.anno, myContext);

		DataBaseBOT db;
		MainActivity myMainActivity = MainActivity.getInstance();
		if(myMainActivity != null) 	db = myMainActivity.getDb();
		else 						db = new DataBaseBOT(myContext);

		SQLiteDatabase sqldb = db.getReadableDb();
		ArrayList<DatiFazioneRelazioni> myDatiFazioneRelazioni = new ArrayList<DatiFazioneRelazioni>();
		try {
			String querySelect = " SELECT * ";
			String queryFrom = " FROM TB_Dati_Fazione_Relazioni";
			// Only war-status rows are fetched and no year bound is applied, so a row dated after
			// the current year yields a negative count.
			String queryWhere = " WHERE stato=" + String.valueOf(Parametri.STATO_GUERRA()) + " AND";
			queryWhere += " ((destinatario=" + String.valueOf(idFazioneB) + " AND mittente=" + String.valueOf(idFazioneA) +  ") ";
			queryWhere += " OR (destinatario=" + String.valueOf(idFazioneA) + " AND mittente=" + String.valueOf(idFazioneB)+ ")) ";
			String queryOrdinamento = " ORDER BY anno DESC, trimestre DESC";

			String query = querySelect + queryFrom + queryWhere + queryOrdinamento;
			Log.e("DATABASEBOT_LOG", query);
			Cursor c1 = sqldb.rawQuery(query, null);

			if (c1.moveToFirst()) {
				do {
					int id = c1.getInt(c1.getColumnIndex("id"));
					int mittente = c1.getInt(c1.getColumnIndex("mittente"));
					int destinatario = c1.getInt(c1.getColumnIndex("destinatario"));
					int anno = c1.getInt(c1.getColumnIndex("anno"));
					int trimestre = c1.getInt(c1.getColumnIndex("trimestre"));
					int atto = c1.getInt(c1.getColumnIndex("atto"));
					int azione = c1.getInt(c1.getColumnIndex("azione"));
					int modificatore = c1.getInt(c1.getColumnIndex("modificatore"));
					int statoVal = c1.getInt(c1.getColumnIndex("stato"));
					int attivo = c1.getInt(c1.getColumnIndex("attivo"));
					String descrizione = c1.getString(c1.getColumnIndex("descrizione"));
					String titolo = c1.getString(c1.getColumnIndex("titolo"));
					int parametro_1 = c1.getInt(c1.getColumnIndex("parametro_1"));
					int parametro_2 = c1.getInt(c1.getColumnIndex("parametro_2"));
					int parametro_3 = c1.getInt(c1.getColumnIndex("parametro_3"));

					DatiFazioneRelazioni myDatiFazioneRelazioniTemp = new DatiFazioneRelazioni(id, mittente, destinatario, anno, trimestre, azione, statoVal, modificatore, titolo, descrizione, parametro_1, parametro_2, parametro_3, myContext);
					myDatiFazioneRelazioni.add(myDatiFazioneRelazioniTemp);                       
				} while (c1.moveToNext());
			}			
			c1.close();

		} catch(Exception ex){ if( ex.getMessage() != null ) Log.e("SSS. Error", ex.getMessage()); 
		} finally { if(myMainActivity == null)	db.closeDB(); }

		// Example: with current year 12 and the newest war row in year 9, the result is 3.
		if(myDatiFazioneRelazioni.size() > 0)
			anni = annoAttuale - myDatiFazioneRelazioni.get(0).anno;		

		return anni;
	}

	/**
	 * Reports whether idMittente sent idDestinatario an event with azione MISDIP_RICHIESTA_TRIBUTO
	 * within anniValutazione years of the current year; direction matters, so swapping the ids
	 * asks a different question.
	 */
	public static boolean verificaPagamentoTributo(int idMittente, int idDestinatario, int anniValutazione, Context myContext)
	{
		boolean esitoVerifica = false;		
		int annoAttuale = DatiParametri.getValoreParametro(tipoParametro.anno, myContext);		

		DataBaseBOT db;
		MainActivity myMainActivity = MainActivity.getInstance();
		if(myMainActivity != null) 	db = myMainActivity.getDb();
		else 						db = new DataBaseBOT(myContext);

		SQLiteDatabase sqldb = db.getReadableDb();
		ArrayList<DatiFazioneRelazioni> myDatiFazioneRelazioni = new ArrayList<DatiFazioneRelazioni>();
		try {
			String querySelect = " SELECT * ";
			String queryFrom = " FROM TB_Dati_Fazione_Relazioni";
			// abs makes the window two-sided: with current year 10 and anniValutazione 2, years 8
			// to 12 match, future rows included. The WHERE clause is appended to queryFrom here,
			// so query is built from only two pieces plus the ordering.
			queryFrom += " WHERE  ( abs(anno - " + String.valueOf(annoAttuale) + ") <= " + String.valueOf(anniValutazione) + ")";
			queryFrom += " AND mittente=" + String.valueOf(idMittente);
			queryFrom += " AND destinatario=" + String.valueOf(idDestinatario);
			queryFrom += " AND azione=" + String.valueOf(Parametri.MISDIP_RICHIESTA_TRIBUTO());
			String queryOrdinamento = " ORDER BY anno DESC, trimestre DESC";

			String query = querySelect + queryFrom + queryOrdinamento;
			Log.e("DATABASEBOT_LOG", query);
			Cursor c1 = sqldb.rawQuery(query, null);

			if (c1.moveToFirst()) {
				do {
					int id = c1.getInt(c1.getColumnIndex("id"));
					int mittente = c1.getInt(c1.getColumnIndex("mittente"));
					int destinatario = c1.getInt(c1.getColumnIndex("destinatario"));
					int anno = c1.getInt(c1.getColumnIndex("anno"));
					int trimestre = c1.getInt(c1.getColumnIndex("trimestre"));
					int atto = c1.getInt(c1.getColumnIndex("atto"));
					int azione = c1.getInt(c1.getColumnIndex("azione"));
					int modificatore = c1.getInt(c1.getColumnIndex("modificatore"));
					int statoVal = c1.getInt(c1.getColumnIndex("stato"));
					int attivo = c1.getInt(c1.getColumnIndex("attivo"));
					String descrizione = c1.getString(c1.getColumnIndex("descrizione"));
					String titolo = c1.getString(c1.getColumnIndex("titolo"));
					int parametro_1 = c1.getInt(c1.getColumnIndex("parametro_1"));
					int parametro_2 = c1.getInt(c1.getColumnIndex("parametro_2"));
					int parametro_3 = c1.getInt(c1.getColumnIndex("parametro_3"));

					DatiFazioneRelazioni myDatiFazioneRelazioniTemp = new DatiFazioneRelazioni(id, mittente, destinatario, anno, trimestre, azione, statoVal, modificatore, titolo, descrizione, parametro_1, parametro_2, parametro_3, myContext);
					myDatiFazioneRelazioni.add(myDatiFazioneRelazioniTemp);                       
				} while (c1.moveToNext());
			}			
			c1.close();

		} catch(Exception ex){ if( ex.getMessage() != null ) Log.e("SSS. Error", ex.getMessage()); 
		} finally {
			if(myMainActivity == null)	db.closeDB(); 
		}

		// Only the presence of a row is checked, so one match or many both give true.
		if(myDatiFazioneRelazioni.size() > 0)
		{
			esitoVerifica =  true;
		}

		return esitoVerifica;
	}

	/**
	 * Returns a two-element array holding the earliest and the latest year among events of the
	 * given atto up to and including the given year.
	 */
	public static int[] getUltimoEventoDiplomatico(int anno, int atto, Context myContext)
	{
		int[] esitoVerifica = new int[2];		
		int primoAnnoDaEventi = 0;		
		int ultimoAnnoDaEventi = 0;		

		DataBaseBOT db;
		MainActivity myMainActivity = MainActivity.getInstance();
		if(myMainActivity != null) 	db = myMainActivity.getDb();
		else 						db = new DataBaseBOT(myContext);

		SQLiteDatabase sqldb = db.getReadableDb();
		ArrayList<DatiFazioneRelazioni> myDatiFazioneRelazioni = new ArrayList<DatiFazioneRelazioni>();
		try {
			String querySelect = " SELECT ";
			// Aggregates without GROUP BY return exactly one row even when nothing matches, in
			// which case both columns are SQL NULL.
			querySelect += 	" MIN(anno) as primoAnnoDaEventi,";
			querySelect += " MAX(anno) as ultimoAnnoDaEventi";
			String queryFrom = " FROM TB_Dati_Fazione_Relazioni";
			queryFrom += " WHERE anno<=" + String.valueOf(anno);
			queryFrom += " AND atto=" + String.valueOf(atto);

			String query = querySelect + queryFrom;
			Log.e("DATABASEBOT_LOG", query);
			Cursor c1 = sqldb.rawQuery(query, null);

			if (c1.moveToFirst()) {
				do {											
					primoAnnoDaEventi = c1.getInt(c1.getColumnIndex("primoAnnoDaEventi"));
					ultimoAnnoDaEventi = c1.getInt(c1.getColumnIndex("ultimoAnnoDaEventi"));

				} while (c1.moveToNext());
			}			
			c1.close();

		} catch(Exception ex){ if( ex.getMessage() != null ) Log.e("SSS. Error", ex.getMessage()); 
		} finally {
			if(myMainActivity == null)	db.closeDB(); 
		}
		// If the query throws before reading, both entries keep their initial 0.
		esitoVerifica[0] = primoAnnoDaEventi;
		esitoVerifica[1] = ultimoAnnoDaEventi;

		return esitoVerifica;
	}

	/**
	 * Performs the same lookup as calcolaStatoConFazione, returning the latest stato between the
	 * pair in either direction, but falls back to the fixed value 1 instead of STATO_TREGUA.
	 */
	public static int getUltimoStatoDiplomatico(int idFazioneA, int idFazioneB, Context myContext){

		// stato predefinito se non ci sono eventi tra le due fazioni
		int statoABRecente = 1;

		DataBaseBOT db;
		MainActivity myMainActivity = MainActivity.getInstance();

		if(myMainActivity != null) 	db = myMainActivity.getDb();
		else 						db = new DataBaseBOT(myContext);

		SQLiteDatabase sqldb = db.getReadableDb();
		ArrayList<DatiFazioneRelazioni> myDatiFazioneRelazioni = new ArrayList<DatiFazioneRelazioni>();
		try {
			String querySelect = " SELECT * ";
			String queryFrom = " FROM TB_Dati_Fazione_Relazioni";
			String queryWhere = " WHERE ";
			queryWhere += " ((destinatario=" + String.valueOf(idFazioneB) + " AND mittente=" + String.valueOf(idFazioneA) +  ") ";
			queryWhere += " OR (destinatario=" + String.valueOf(idFazioneA) + " AND mittente=" + String.valueOf(idFazioneB) + ")) ";
			String queryOrdinamento = " ORDER BY anno DESC, trimestre DESC";

			String query = querySelect + queryFrom + queryWhere + queryOrdinamento;
			Log.e("DATABASEBOT_LOG", query);
			Cursor c1 = sqldb.rawQuery(query, null);

			if (c1.moveToFirst()) {
				do {
					int id = c1.getInt(c1.getColumnIndex("id"));
					int mittente = c1.getInt(c1.getColumnIndex("mittente"));
					int destinatario = c1.getInt(c1.getColumnIndex("destinatario"));
					int anno = c1.getInt(c1.getColumnIndex("anno"));
					int trimestre = c1.getInt(c1.getColumnIndex("trimestre"));
					int atto = c1.getInt(c1.getColumnIndex("atto"));
					int azione = c1.getInt(c1.getColumnIndex("azione"));
					int modificatore = c1.getInt(c1.getColumnIndex("modificatore"));
					int statoVal = c1.getInt(c1.getColumnIndex("stato"));
					int attivo = c1.getInt(c1.getColumnIndex("attivo"));
					String descrizione = c1.getString(c1.getColumnIndex("descrizione"));
					String titolo = c1.getString(c1.getColumnIndex("titolo"));
					int parametro_1 = c1.getInt(c1.getColumnIndex("parametro_1"));
					int parametro_2 = c1.getInt(c1.getColumnIndex("parametro_2"));
					int parametro_3 = c1.getInt(c1.getColumnIndex("parametro_3"));

					DatiFazioneRelazioni myDatiFazioneRelazioniTemp = new DatiFazioneRelazioni(id, mittente, destinatario, anno, trimestre, azione, statoVal, modificatore, titolo, descrizione, parametro_1, parametro_2, parametro_3, myContext);
					myDatiFazioneRelazioni.add(myDatiFazioneRelazioniTemp);                       
				} while (c1.moveToNext());
			}			
			c1.close();

		} catch(Exception ex){ if( ex.getMessage() != null ) Log.e("SSS. Error", ex.getMessage()); 
		} finally { if(myMainActivity == null)	db.closeDB(); }

		// Rows are newest first, so element 0 holds the most recent status.
		if(myDatiFazioneRelazioni.size() > 0){

			statoABRecente = myDatiFazioneRelazioni.get(0).stato;
		}

		return statoABRecente;
	}

	/**
	 * Lists every event of the given atto except those with azione 999, newest first, with atto
	 * and attivo taken from the table.
	 */
	public static ArrayList<DatiFazioneRelazioni> getDatiFazioneRelazioniTutte(int atto, Context myContext){

		DataBaseBOT db;
		MainActivity myMainActivity = MainActivity.getInstance();

		if(myMainActivity != null) 	db = myMainActivity.getDb();
		else 						db = new DataBaseBOT(myContext);

		SQLiteDatabase sqldb = db.getReadableDb();
		ArrayList<DatiFazioneRelazioni> myDatiFazioneRelazioni = new ArrayList<DatiFazioneRelazioni>();
		try {
			String querySelect = " SELECT * ";
			String queryFrom = " FROM TB_Dati_Fazione_Relazioni";
			String queryWhere = " WHERE atto=" + String.valueOf(atto);
			// Rows with azione 999 are left out only here; the other queries in this class do not
			// exclude them.
			queryWhere += " AND azione<> 999";
			String queryOrdinamento = " ORDER BY anno DESC, trimestre DESC";

			String query = querySelect + queryFrom + queryWhere + queryOrdinamento;
			Log.e("DATABASEBOT_LOG", query);
			Cursor c1 = sqldb.rawQuery(query, null);

			if (c1.moveToFirst()) {
				do {
					int id = c1.getInt(c1.getColumnIndex("id"));
					int mittente = c1.getInt(c1.getColumnIndex("mittente"));
					int destinatario = c1.getInt(c1.getColumnIndex("destinatario"));
					int anno = c1.getInt(c1.getColumnIndex("anno"));
					int trimestre = c1.getInt(c1.getColumnIndex("trimestre"));
					int atto_temp = c1.getInt(c1.getColumnIndex("atto"));
					int azione = c1.getInt(c1.getColumnIndex("azione"));
					int modificatore = c1.getInt(c1.getColumnIndex("modificatore"));
					int statoVal = c1.getInt(c1.getColumnIndex("stato"));
					int attivo = c1.getInt(c1.getColumnIndex("attivo"));
					String descrizione = c1.getString(c1.getColumnIndex("descrizione"));
					String titolo = c1.getString(c1.getColumnIndex("titolo"));
					int parametro_1 = c1.getInt(c1.getColumnIndex("parametro_1"));
					int parametro_2 = c1.getInt(c1.getColumnIndex("parametro_2"));
					int parametro_3 = c1.getInt(c1.getColumnIndex("parametro_3"));

					DatiFazioneRelazioni myDatiFazioneRelazioniTemp = new DatiFazioneRelazioni(id, mittente, destinatario, anno, trimestre, azione, statoVal, modificatore, titolo, descrizione, parametro_1, parametro_2, parametro_3, myContext);
					// These overwrite the values set by the constructor, so the object carries the
					// stored atto and attivo rather than the current parameter.
					myDatiFazioneRelazioniTemp.atto = atto_temp;
					myDatiFazioneRelazioniTemp.attivo = attivo;
					myDatiFazioneRelazioni.add(myDatiFazioneRelazioniTemp);                       
				} while (c1.moveToNext());
			}			
			c1.close();

		} catch(Exception ex){ if( ex.getMessage() != null ) Log.e("SSS. Error", ex.getMessage()); 
		} finally { if(myMainActivity == null)	db.closeDB(); }		

		return myDatiFazioneRelazioni;
	}

	/**
	 * Lists events between the two factions in either direction within anniRicerca years of the
	 * current year on both sides, newest first; the list is empty when none match.
	 */
	public static ArrayList<DatiFazioneRelazioni> getDatiFazioneRelazioni(int idFazioneA, int idFazioneB, int anniRicerca, Context myContext){

		int annoAttuale = DatiParametri.getValoreParametro(tipoParametro.anno, myContext);
		DataBaseBOT db;
		MainActivity myMainActivity = MainActivity.getInstance();

		if(myMainActivity != null) 	db = myMainActivity.getDb();
		else 						db = new DataBaseBOT(myContext);

		SQLiteDatabase sqldb = db.getReadableDb();
		ArrayList<DatiFazioneRelazioni> myDatiFazioneRelazioni = new ArrayList<DatiFazioneRelazioni>();
		try {
			String querySelect = " SELECT * ";
			String queryFrom = " FROM TB_Dati_Fazione_Relazioni";
			// Unlike calcolaIntesaEventiConFazione, there is no anno<= bound, so with current year
			// 10 and anniRicerca 2 a row in year 12 is included.
			String queryWhere = " WHERE  ( abs(anno - " + String.valueOf(annoAttuale) + ") <= " + String.valueOf(anniRicerca) + ") AND";
			queryWhere += " ((destinatario=" + String.valueOf(idFazioneB) + " AND mittente=" + String.valueOf(idFazioneA) +  ") ";
			queryWhere += " OR (destinatario=" + String.valueOf(idFazioneA) + " AND mittente=" + String.valueOf(idFazioneB) + ")) ";
			String queryOrdinamento = " ORDER BY anno DESC, trimestre DESC";

			String query = querySelect + queryFrom + queryWhere + queryOrdinamento;
			Log.e("DATABASEBOT_LOG", query);
			Cursor c1 = sqldb.rawQuery(query, null);

			if (c1.moveToFirst()) {
				do {
					int id = c1.getInt(c1.getColumnIndex("id"));
					int mittente = c1.getInt(c1.getColumnIndex("mittente"));
					int destinatario = c1.getInt(c1.getColumnIndex("destinatario"));
					int anno = c1.getInt(c1.getColumnIndex("anno"));
					int trimestre = c1.getInt(c1.getColumnIndex("trimestre"));
					int atto_temp = c1.getInt(c1.getColumnIndex("atto"));
					int azione = c1.getInt(c1.getColumnIndex("azione"));
					int modificatore = c1.getInt(c1.getColumnIndex("modificatore"));
					int statoVal = c1.getInt(c1.getColumnIndex("stato"));
					int attivo = c1.getInt(c1.getColumnIndex("attivo"));
					String descrizione = c1.getString(c1.getColumnIndex("descrizione"));
					String titolo = c1.getString(c1.getColumnIndex("titolo"));
					int parametro_1 = c1.getInt(c1.getColumnIndex("parametro_1"));
					int parametro_2 = c1.getInt(c1.getColumnIndex("parametro_2"));
					int parametro_3 = c1.getInt(c1.getColumnIndex("parametro_3"));

					DatiFazioneRelazioni myDatiFazioneRelazioniTemp = new DatiFazioneRelazioni(id, mittente, destinatario, anno, trimestre, azione, statoVal, modificatore, titolo, descrizione, parametro_1, parametro_2, parametro_3, myContext);
					myDatiFazioneRelazioniTemp.atto = atto_temp;
					myDatiFazioneRelazioniTemp.attivo = attivo;
					myDatiFazioneRelazioni.add(myDatiFazioneRelazioniTemp);                       
				} while (c1.moveToNext());
			}			
			c1.close();

		} catch(Exception ex){ if( ex.getMessage() != null ) Log.e("SSS. Error", ex.getMessage()); 
		} finally { if(myMainActivity == null)	db.closeDB(); }		

		return myDatiFazioneRelazioni;
	}

	/**
	 * Loads the row whose id equals ID, with atto and attivo from the table, or returns null when
	 * no row is read.
	 */
	public static DatiFazioneRelazioni getDatiFazioneRelazioniByID(int ID, Context myContext){

		DataBaseBOT db;
		MainActivity myMainActivity = MainActivity.getInstance();

		if(myMainActivity != null) 	db = myMainActivity.getDb();
		else 						db = new DataBaseBOT(myContext);

		SQLiteDatabase sqldb = db.getReadableDb();
		ArrayList<DatiFazioneRelazioni> myDatiFazioneRelazioniByID = new ArrayList<DatiFazioneRelazioni>();
		try {
			String querySelect = " SELECT * ";
			String queryFrom = " FROM TB_Dati_Fazione_Relazioni";
			String queryWhere = " WHERE id=" + String.valueOf(ID);			

			String query = querySelect + queryFrom + queryWhere ;
			Log.e("DATABASEBOT_LOG", query);
			Cursor c1 = sqldb.rawQuery(query, null);

			if (c1.moveToFirst()) {
				do {
					int id = c1.getInt(c1.getColumnIndex("id"));
					int mittente = c1.getInt(c1.getColumnIndex("mittente"));
					int destinatario = c1.getInt(c1.getColumnIndex("destinatario"));
					int anno = c1.getInt(c1.getColumnIndex("anno"));
					int trimestre = c1.getInt(c1.getColumnIndex("trimestre"));
					int atto = c1.getInt(c1.getColumnIndex("atto"));
					int azione = c1.getInt(c1.getColumnIndex("azione"));
					int modificatore = c1.getInt(c1.getColumnIndex("modificatore"));
					int statoVal = c1.getInt(c1.getColumnIndex("stato"));
					int attivo = c1.getInt(c1.getColumnIndex("attivo"));
					String descrizione = c1.getString(c1.getColumnIndex("descrizione"));
					String titolo = c1.getString(c1.getColumnIndex("titolo"));
					int parametro_1 = c1.getInt(c1.getColumnIndex("parametro_1"));
					int parametro_2 = c1.getInt(c1.getColumnIndex("parametro_2"));
					int parametro_3 = c1.getInt(c1.getColumnIndex("parametro_3"));

					DatiFazioneRelazioni myDatiFazioneRelazioniEsistente = new DatiFazioneRelazioni(id, mittente, destinatario, anno, trimestre, azione, statoVal, modificatore, titolo, descrizione, parametro_1, parametro_2, parametro_3, myContext);
					myDatiFazioneRelazioniEsistente.atto = atto;
					myDatiFazioneRelazioniEsistente.attivo = attivo;
					myDatiFazioneRelazioniByID.add(myDatiFazioneRelazioniEsistente);                       
				} while (c1.moveToNext());
			}			
			c1.close();

		} catch(Exception ex){ if( ex.getMessage() != null ) Log.e("SSS. Error", ex.getMessage()); 
		} finally { if(myMainActivity == null)	db.closeDB(); }		

		DatiFazioneRelazioni myDatiFazioneRelazioni = null; 

		// If several rows share the id, the first one read is returned.
		if(myDatiFazioneRelazioniByID.size() > 0) myDatiFazioneRelazioni = myDatiFazioneRelazioniByID.get(0);

		return myDatiFazioneRelazioni;
	}

}
