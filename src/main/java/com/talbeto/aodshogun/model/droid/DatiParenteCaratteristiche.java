/*
 * Loads one row of numeric values for a given id from the TB_Dati_Parente_Caratteristiche table
 * and exposes them as public int fields. The static lookup picks a database helper, runs one
 * SELECT, maps each row through the all-args constructor into a list, and returns the first entry
 * or null. When the shared MainActivity instance exists, its database helper is reused and left
 * open. Otherwise a helper is built from the supplied Context and closed once the query has run.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.aodshogun.MainActivity;

import java.util.ArrayList;

/**
 * Plain holder with public mutable fields; nothing checks ranges, so any int stored in the table,
 * negatives included, is kept as read.
 */
public class DatiParenteCaratteristiche {

	//********************** VARIABILI *******************//
	public int Id;
	public int skill_difesa;
	public int skill_potere;
	public int skill_gestione;
	public int skill_tattica;
	public int skill_intrigo;
	public int skill_diplomazia;
	public int tratto_caratteriale;
	public int tratto_passione;
	public int tratto_sessuale;
	public int amante;
	/**
	 * The three parametro fields are read from the columns parametro_1, parametro_2 and
	 * parametro_3, the only place where field and column names differ.
	 */
	public int parametro1;
	public int parametro2;
	public int parametro3;

	
	//********************** COSTRUTTORI *******************//
	public DatiParenteCaratteristiche(int id,
			int skill_difesa,
			int skill_potere,
			int skill_gestione,
			int skill_tattica,
			int skill_intrigo,
			int skill_diplomazia,
			int tratto_caratteriale,
			int tratto_passione,
			int tratto_sessuale,
			int amante,
			int parametro1,
			int parametro2,
			int parametro3) {
		// Every argument is an int taken by position, so reordering parameters here would silently
		// move values between fields in the lookup below, which passes the columns in declaration
		// order.
		super();
		this.Id = id;
		this.skill_difesa = skill_difesa;
		this.skill_potere = skill_potere;
		this.skill_gestione = skill_gestione;
		this.skill_tattica = skill_tattica;
		this.skill_intrigo = skill_intrigo;
		this.skill_diplomazia = skill_diplomazia;
		this.tratto_caratteriale = tratto_caratteriale;
		this.tratto_passione = tratto_passione;
		this.tratto_sessuale = tratto_sessuale;
		this.amante = amante;
		this.parametro1 = parametro1;
		this.parametro2 = parametro2;
		this.parametro3 = parametro3;
	}


	//********************** ALTRI METODI *******************/	

	public static DatiParenteCaratteristiche getDatiParenteCaratteristiche(Context context, int id) 
	{
		// Overwritten for each row read; the return value comes from lista, not from this
		// variable.
		DatiParenteCaratteristiche parentecaratteristiche=null;
		// A live MainActivity supplies a shared helper; otherwise one is opened from context, and
		// main==null later decides whether it gets closed.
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
		ArrayList<DatiParenteCaratteristiche> lista = new ArrayList<DatiParenteCaratteristiche>();
		try
		{		
			int ID =0;
			int SKILL_DIFESA = 0;
			int SKILL_POTERE = 0;
			int SKILL_GESTIONE = 0;
			int SKILL_TATTICA = 0;
			int SKILL_INTRIGO = 0;
			int SKILL_DIPLOMAZIA = 0;
			int TRATTO_CARATTERIALE = 0;
			int TRATTO_PASSIONE = 0;
			int TRATTO_SESSUALE = 0;
			int AMANTE = 0;
			int PARAMETRO1 = 0;
			int PARAMETRO2 = 0;
			int PARAMETRO3 = 0;	
			// Logs the SQL text at error level; it must be kept identical to the rawQuery string
			// below for the log to reflect what ran.
			Log.e("DATABASEBOT_LOG", " SELECT * "
					+ " FROM TB_Dati_Parente_Caratteristiche"
					+ " WHERE id = "
					+ String.valueOf(id));
			// The int id is concatenated into the SQL, e.g. id 7 yields WHERE id = 7.
			Cursor cursor= database.rawQuery(
					  " SELECT * "
					+ " FROM TB_Dati_Parente_Caratteristiche"
					+ " WHERE id = "
					+ String.valueOf(id)
					, null);
			// No matching row leaves lista empty, so the method returns null.
			if (cursor.moveToFirst()) 
	        {
	            do 
	            {
	            	// Columns are found by name; a missing column makes the read fail, and the
	            	// catch below absorbs it.
	            	ID = cursor.getInt(cursor.getColumnIndex("id"));
	            	SKILL_DIFESA = cursor.getInt(cursor.getColumnIndex("skill_difesa"));
	            	SKILL_POTERE = cursor.getInt(cursor.getColumnIndex("skill_potere"));
	            	SKILL_GESTIONE = cursor.getInt(cursor.getColumnIndex("skill_gestione"));
	            	SKILL_TATTICA = cursor.getInt(cursor.getColumnIndex("skill_tattica"));
	            	SKILL_INTRIGO = cursor.getInt(cursor.getColumnIndex("skill_intrigo"));
	            	SKILL_DIPLOMAZIA = cursor.getInt(cursor.getColumnIndex("skill_diplomazia"));
	            	TRATTO_CARATTERIALE = cursor.getInt(cursor.getColumnIndex("tratto_caratteriale"));
	            	TRATTO_PASSIONE = cursor.getInt(cursor.getColumnIndex("tratto_passione"));
	            	TRATTO_SESSUALE = cursor.getInt(cursor.getColumnIndex("tratto_sessuale"));
	            	AMANTE = cursor.getInt(cursor.getColumnIndex("amante"));
	            	PARAMETRO1 = cursor.getInt(cursor.getColumnIndex("parametro_1"));
	            	PARAMETRO2 = cursor.getInt(cursor.getColumnIndex("parametro_2"));
	            	PARAMETRO3 = cursor.getInt(cursor.getColumnIndex("parametro_3"));
	            	parentecaratteristiche = new DatiParenteCaratteristiche (
	            			ID,
	            			SKILL_DIFESA,
	            			SKILL_POTERE,
	            			SKILL_GESTIONE,
	            			SKILL_TATTICA,
	            			SKILL_INTRIGO,
	            			SKILL_DIPLOMAZIA,
	            			TRATTO_CARATTERIALE,
	            			TRATTO_PASSIONE,
	            			TRATTO_SESSUALE,
	            			AMANTE,
	            			PARAMETRO1,
	            			PARAMETRO2,
	            			PARAMETRO3
	            	);				
	            	lista.add(parentecaratteristiche);
	            } while (cursor.moveToNext());
	        }
			cursor.close();
		}
		catch(Exception e)
		{
			// Errors are only logged, when they carry a message, and never rethrown, so a failed
			// query looks to the caller like a missing id.
			String error = e.getMessage();
			if (error!=null)
			{
				Log.e("SSS. Error", error);	
			}	
		}
		finally
		{
			// Closes only a helper created in this call; the MainActivity helper stays open for
			// other users.
			if (main==null)
			{
				db.closeDB();
			}			
		}
		// If several rows share the id, only the first one SQLite returned is used.
		if (lista.size()>0)
		{
			return lista.get(0);	
		}
		else
		{
			return null;
		}		
		
		
	}

	
}
