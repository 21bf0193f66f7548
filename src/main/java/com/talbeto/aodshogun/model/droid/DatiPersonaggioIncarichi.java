/*
 * Maps rows of the TB_Dati_Personaggio_Incarichi table to objects and provides static helpers that
 * read those rows and remove a character's assignments. Each helper picks a DataBaseBOT the same
 * way: it uses the one held by MainActivity when getInstance() returns non-null, otherwise it
 * builds one from the given Context and closes it when finished. Both readers run a raw SELECT and
 * map every column, by name, into the fifteen-argument constructor. The removal helper reuses the
 * list reader, then passes each row to the database and clears the city, army or faction slot that
 * row pointed at.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.aodshogun.MainActivity;
import com.talbeto.aodshogun.Parametri;

import java.util.ArrayList;
import java.util.List;

public class DatiPersonaggioIncarichi {



	/**
	 * Id is set only by the fifteen-argument constructor, so objects built any other way keep Id
	 * at 0. The shorter constructors default codice_missione to -1 and id_elemento to 0.
	 */
	public int 	Id,id_personaggio,id_tipo,formazione,obbedienza,competenza,eta_max,altro1,altro2,altro3,altro4,altro5,parente, codice_missione,id_elemento;

	/**
	 * Argument order differs from field order: eta_max comes before formazione, and id_elemento
	 * comes before codice_missione. Both readers pass cursor values in this order, so any new call
	 * must match it or values will silently swap.
	 */
	public DatiPersonaggioIncarichi(int id, int id_personaggio, int id_tipo,
									int eta_max, int formazione, int competenza, int obbedienza,
									int altro1, int altro2, int altro3, int altro4, int altro5, int parente, int id_elemento, int codice_missione) {
		super();
		this.Id = id;
		this.id_personaggio = id_personaggio;
		this.id_tipo = id_tipo;
		this.formazione = formazione;
		this.competenza =competenza;
		this.obbedienza = obbedienza;
		this.altro1 = altro1;
		this.altro2 = altro2;
		this.altro3 = altro3;
		this.altro4 = altro4;
		this.altro5 = altro5;
		this.eta_max = eta_max;
		this.parente = parente;
		this.codice_missione=codice_missione;
		this.id_elemento=id_elemento;
	}

	/**
	 * Builds an object with no row id: Id stays 0, codice_missione is -1 and id_elemento is 0.
	 */
	public DatiPersonaggioIncarichi(int id_personaggio, int id_tipo,
									int eta_max, int formazione, int competenza, int obbedienza,
									int altro1, int altro2, int altro3, int altro4, int altro5, int parente) {
		super();
		this.id_personaggio = id_personaggio;
		this.id_tipo = id_tipo;
		this.formazione = formazione;
		this.competenza =competenza;
		this.obbedienza = obbedienza;
		this.altro1 = altro1;
		this.altro2 = altro2;
		this.altro3 = altro3;
		this.altro4 = altro4;
		this.altro5 = altro5;
		this.eta_max = eta_max;
		this.parente = parente;
		this.codice_missione=-1;
		this.id_elemento=0;
	}


	/**
	 * Every field is 0 except codice_missione, which is -1.
	 */
	public DatiPersonaggioIncarichi() {
		super();
		this.id_personaggio =0;
		this.id_tipo = 0;
		this.formazione = 0;
		this.competenza =0;
		this.obbedienza =0;
		this.altro1 = 0;
		this.altro2 = 0;
		this.altro3 = 0;
		this.altro4 = 0;
		this.altro5 = 0;
		this.eta_max = 0;
		this.parente = 0;
		this.codice_missione=-1;
		this.id_elemento=0;
	}


	/**
	 * Returns the first row matching both the character and the assignment type. When nothing
	 * matches or the query throws, listAll stays empty and the default object comes back with
	 * id_personaggio -1, which callers can test for.
	 */
	public static DatiPersonaggioIncarichi getDatiIncaricoPersonaggio(int id_personaggio, int tipo, Context context){
		
		DatiPersonaggioIncarichi 			 dati = new DatiPersonaggioIncarichi();
		// Overrides the constructor's 0 so "not found" is distinguishable from a real character id
		// of 0.
		dati.id_personaggio=-1;
	
		SQLiteDatabase dbread;
		DataBaseBOT d;
		MainActivity mainActivity=MainActivity.getInstance();
		// The activity's shared instance is never closed here; only a locally built one is closed
		// in the finally block.
		if (mainActivity!=null){
			d=mainActivity.getDb();
		}else{
			d=new DataBaseBOT(context);
		}
		dbread=d.getReadableDb();		
		ArrayList<DatiPersonaggioIncarichi> listAll = new ArrayList<DatiPersonaggioIncarichi>();
		try{
			String sql = " SELECT *  FROM TB_Dati_Personaggio_Incarichi"+
					" WHERE id_tipo="+String.valueOf(tipo)+" AND id_personaggio="+String.valueOf(id_personaggio);
			Log.e("DATABASEBOT_LOG", sql);
			Cursor cursor = dbread.rawQuery(sql, null);
			// On an empty result moveToFirst() returns false and the do-while body never runs.
			if (cursor.moveToFirst()) {
				do {
					// Columns are looked up by name, so the mapping does not depend on column
					// order in the table.
					int ID =cursor.getInt(cursor.getColumnIndex("id"));
					int id_pers =cursor.getInt(cursor.getColumnIndex("id_personaggio"));
					int id_tipo =cursor.getInt(cursor.getColumnIndex("id_tipo"));
					int formazione =cursor.getInt(cursor.getColumnIndex("formazione"));
					int competenza =cursor.getInt(cursor.getColumnIndex("competenza"));
					int obbedienza =cursor.getInt(cursor.getColumnIndex("obbedienza"));
					int altro1 =cursor.getInt(cursor.getColumnIndex("altro1"));
					int altro2 =cursor.getInt(cursor.getColumnIndex("altro2"));
					int altro3 =cursor.getInt(cursor.getColumnIndex("altro3"));
					int altro4 =cursor.getInt(cursor.getColumnIndex("altro4"));
					int altro5 =cursor.getInt(cursor.getColumnIndex("altro5"));
					int eta_max =cursor.getInt(cursor.getColumnIndex("eta_max"));
					int codice_missione =cursor.getInt(cursor.getColumnIndex("codice_missione"));
					int id_elemento =cursor.getInt(cursor.getColumnIndex("id_elemento"));
					int parente =cursor.getInt(cursor.getColumnIndex("parente"));
					DatiPersonaggioIncarichi f = new DatiPersonaggioIncarichi(ID,id_pers, id_tipo, eta_max, formazione,
							competenza, obbedienza, altro1, altro2, altro3, altro4, altro5, parente, id_elemento, codice_missione);
					listAll.add(f);
				} while (cursor.moveToNext());
			}
			cursor.close();			
		} catch (Exception e) {
			String message = e.getMessage();
			if (message != null) {
				Log.e("SSS. Error", message);
			}
		} finally {
			if (mainActivity == null) {
				d.closeDB();
			}
		}
		
		// If several rows share the same type and character, only the first in cursor order is
		// kept.
		if (listAll.size()>0){
			dati=listAll.get(0);
		}

		return dati;
	}
	
	
	/**
	 * Returns every assignment row of the character; the list is empty when there are none or when
	 * the query fails.
	 */
	public static ArrayList<DatiPersonaggioIncarichi> getListaIncarichiPersonaggio(int id_personaggio, Context context){

		SQLiteDatabase dbread;
		DataBaseBOT d;
		MainActivity mainActivity=MainActivity.getInstance();
		if (mainActivity!=null){
			d=mainActivity.getDb();
		}else{
			d=new DataBaseBOT(context);
		}
		dbread=d.getReadableDb();
		ArrayList<DatiPersonaggioIncarichi> listAll = new ArrayList<DatiPersonaggioIncarichi>();
		try{
			String sql = " SELECT *  FROM TB_Dati_Personaggio_Incarichi"+
					" WHERE id_personaggio="+String.valueOf(id_personaggio);
			Log.e("DATABASEBOT_LOG", sql);
			Cursor cursor = dbread.rawQuery(sql, null);
			if (cursor.moveToFirst()) {
				do {
					int ID =cursor.getInt(cursor.getColumnIndex("id"));
					int id_pers =cursor.getInt(cursor.getColumnIndex("id_personaggio"));
					int id_tipo =cursor.getInt(cursor.getColumnIndex("id_tipo"));
					int formazione =cursor.getInt(cursor.getColumnIndex("formazione"));
					int competenza =cursor.getInt(cursor.getColumnIndex("competenza"));
					int obbedienza =cursor.getInt(cursor.getColumnIndex("obbedienza"));
					int altro1 =cursor.getInt(cursor.getColumnIndex("altro1"));
					int altro2 =cursor.getInt(cursor.getColumnIndex("altro2"));
					int altro3 =cursor.getInt(cursor.getColumnIndex("altro3"));
					int altro4 =cursor.getInt(cursor.getColumnIndex("altro4"));
					int altro5 =cursor.getInt(cursor.getColumnIndex("altro5"));
					int eta_max =cursor.getInt(cursor.getColumnIndex("eta_max"));
					int codice_missione =cursor.getInt(cursor.getColumnIndex("codice_missione"));
					int id_elemento =cursor.getInt(cursor.getColumnIndex("id_elemento"));
					int parente =cursor.getInt(cursor.getColumnIndex("parente"));
					DatiPersonaggioIncarichi f = new DatiPersonaggioIncarichi(ID,id_pers, id_tipo, eta_max, formazione,
							competenza, obbedienza, altro1, altro2, altro3, altro4, altro5, parente, id_elemento, codice_missione);
					listAll.add(f);
				} while (cursor.moveToNext());
			}
			cursor.close();
		} catch (Exception e) {
			String message = e.getMessage();
			if (message != null) {
				Log.e("SSS. Error", message);
			}
		} finally {
			if (mainActivity == null) {
				d.closeDB();
			}
		}

		return listAll;
	}
	

	/**
	 * The assignment list is read first, through its own database handling, before this method
	 * obtains its own DataBaseBOT.
	 */
	public static void cancellaIncarichiECodeProduzione_Personaggio(int ID_personaggio, Context ctx){
		
		ArrayList<DatiPersonaggioIncarichi> listainc = DatiPersonaggioIncarichi.getListaIncarichiPersonaggio(ID_personaggio, ctx);
		DataBaseBOT d;
		MainActivity mainActivity=MainActivity.getInstance();
		if (mainActivity!=null){
			d=mainActivity.getDb();
		}else{
			d=new DataBaseBOT(ctx);
		}
		for (DatiPersonaggioIncarichi obInc:listainc){
			// The row is removed first; the branches below then reset the game entity whose id is
			// stored in id_elemento.
			d.deleteAllDatiPersonaggioIncarichi(obInc);
			
			//cancella incarichi ed annulla i dati della citta o esercito
			if (obInc.id_tipo==Parametri.TIPO_PERS_SINDACO()){
				// For a mayor, id_elemento is a city id; its mayor slot is reset to 0.
				d.assegnaSindacoCitta(obInc.id_elemento, 0);
			}else if (obInc.id_tipo==Parametri.TIPO_PERS_GENERALE()){
				d.assegnaGeneraleEsercito(obInc.id_elemento, 0);
			}else if (obInc.id_tipo==Parametri.TIPO_PERS_SPIA()){
				//se coda sabotaggio elimina quella; l'id e' di una citta' o di un esercito
				boolean inCitta = Gestione.spiaInCitta(ID_personaggio, obInc.id_elemento, ctx);
				List<DatiCodaProduzione> lc = DatiCodaProduzione.getListaCodaByIDElemento(obInc.id_elemento, String.valueOf(tipoEntitaCoda.citta), ctx);
				for (DatiCodaProduzione ds:lc){
					// The extra tipo_entita check runs even though the query was already filtered
					// by entity type.
					if(ds.tipo_entita.equals(String.valueOf(tipoEntitaCoda.citta)) && inCitta){
						d.deleteTipoDatiCodaProduzione(ds.Id, tipoCodaProduzione.citta_sabotaggio);//elimina la spia e la missione di sabotaggio
						d.assegnaSpiaCitta(obInc.id_elemento, 0);
						d.aggiornaStatoCitta(obInc.id_elemento, Parametri.CITTA_STATO_PROD_VUOTA());
					}
				}
				List<DatiCodaProduzione> les = DatiCodaProduzione.getListaCodaByIDElemento(obInc.id_elemento, String.valueOf(tipoEntitaCoda.eserciti), ctx);
				for (DatiCodaProduzione ds:les){
					if(ds.tipo_entita.equals(String.valueOf(tipoEntitaCoda.eserciti)) && !inCitta){
						d.deleteTipoDatiCodaProduzione(ds.Id, tipoCodaProduzione.esercito_sabotaggio);//elimina la spia e la missione di sabotaggio
						d.assegnaSpiaEsercito(obInc.id_elemento, 0);
						// The army goes back to both the waiting state and the waiting operation.
						d.aggiornaStatoEsercito(obInc.id_elemento, Parametri.ES_STATO_INATTESA(), Parametri.ES_OPER_INATTESA());
					}
				}

			}else if (obInc.id_tipo==Parametri.TIPO_PERS_AMBASCIATORE()){
				// For an ambassador, id_elemento is passed directly as the queue argument with
				// type fazione_missione, and the faction's ambassador and mission fields are both
				// reset to 0.
				d.deleteTipoDatiCodaProduzione(obInc.id_elemento, tipoCodaProduzione.fazione_missione);
				d.assegnaAmbasciatoreFazione(obInc.id_elemento, 0);
				d.assegnaMissioneFazione(obInc.id_elemento, 0);
			}

		}
		// Closes only a DataBaseBOT built here, leaving the activity's shared one open.
		if (mainActivity == null) {
			d.closeDB();
		}
		
		
	}
	

}
