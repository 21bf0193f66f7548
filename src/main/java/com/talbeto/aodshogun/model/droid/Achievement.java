/*
 * Builds the display data for one numbered achievement and keeps its progress row in the local
 * database in step with the Play Games client. The constructor fills fixed traits per code from a
 * switch, pulls localized title and text from resources, then reads the stored row, inserting a
 * blank one dated 1900-01-01 when none exists; that year marks an achievement not yet completed.
 * The static updater first builds an Achievement so the row exists, updates its quantity, re-reads
 * it, sends progress to Play Games when a client exists, and stamps today's date once progress
 * reaches the target. Both paths borrow MainActivity's database when available and close only a
 * database they opened themselves.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;
import android.util.Log;

import com.talbeto.aodshogun.GPlayGames;
import com.talbeto.aodshogun.MainActivity;
import com.talbeto.aodshogun.R;
import com.talbeto.aodshogun.appSettings;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class Achievement
{
	/**
	 * Achievement number; codes 1 to 25 have a case in the switch and the number is spliced into
	 * the resource keys for text and Play Games ids.
	 */
	public  int codice;
	public  int     rarita;
	public  String  titolo;
	public  String  descrizione;
	public  String  url_immagine;
	public  String  tipologia;
	/**
	 * Target count; substituted for _NUM_ in the description and compared with stored progress to
	 * decide completion. Stays 0 for a code with no switch case.
	 */
	public  int     riferimento;
	/**
	 * Progress so far, copied from parametro_1 of the stored row; stays 0 when the row has just
	 * been inserted.
	 */
	public  int     riferimento_conseguito;
	public  String  spiegazione;
	public  String  descDinastia;
	/**
	 * Completion date parsed from the stored yyyyMMdd string; a year of 1900 means not yet
	 * completed.
	 */
	public  DateTime dataCompletamento;
	public  String dinastia;
	/**
	 * Points worth rarita times 10, so rarity 1, 2 and 3 give 10, 20 and 30.
	 */
	public  int punteggio;
	public String descPunteggio;
	public  String  spiegazioneDettagliata;

	Context context;
	/**
	 * Used only when a row must be inserted: either MainActivity's shared instance or one opened
	 * here and closed again after the insert.
	 */
	private DataBaseBOT db = null;

	public Achievement (int pcodice, Context pcontext)
	{
		context = pcontext;
		codice = pcodice;

		inizializzaDatiAchievement ();
	}

	private void inizializzaDatiAchievement ()
	{
		// Reset before the lookup because a freshly inserted row leaves it untouched.
		riferimento_conseguito = 0;

		// Each case sets image name, rarity, category label and target; an unknown code matches no
		// case, leaving rarita and riferimento at 0 and the strings null.
		switch ( codice )
		{
			case 1:
			{
				url_immagine = "scelta_chiusura_tratti";
				rarita = 1;
				tipologia = context.getString(R.string.cst_achievements_tipo_dinastia);
				riferimento = 5;
				break;
			}

			case 2:
			{
				url_immagine = "evento_famigliareale_semplice_small";
				rarita = 1;
				tipologia = context.getString(R.string.cst_achievements_tipo_dinastia);
				riferimento = 3;
				break;
			}

			case 3:
			{
				url_immagine = "evento_lettura_semplice_small";
				rarita = 2;
				tipologia = context.getString(R.string.cst_achievements_tipo_dinastia);
				riferimento = 100;
				break;
			}

			case 4:
			{
				url_immagine = "evento_invasione_composto_small";
				rarita = 2;
				tipologia = context.getString(R.string.cst_achievements_tipo_militare);
				riferimento = 50;
				break;
			}

			case 5:
			{
				url_immagine = "evento_assedio_composto_small";
				rarita = 1;
				tipologia = context.getString(R.string.cst_achievements_tipo_militare);
				riferimento = 10;
				break;
			}

			case 6:
			{
				url_immagine = "rapporto_cultura";
				rarita = 1;
				tipologia = context.getString(R.string.cst_achievements_tipo_culturale);
				riferimento = 10;
				break;
			}

			case 7:
			{
				url_immagine = "evento_intrigo_semplice_small";
				rarita = 1;
				tipologia = context.getString(R.string.cst_achievements_tipo_gestionale);
				riferimento = 10;
				break;
			}


			case 8:
			{
				url_immagine = "evento_atto_6_semplice_small";
				rarita = 3;
				tipologia = context.getString(R.string.cst_achievements_tipo_gestionale);
				riferimento = 6;
				break;
			}

			case 9:
			{
				url_immagine = "evento_citta_5_semplice_small";
				rarita = 1;
				tipologia = context.getString(R.string.cst_achievements_tipo_gestionale);
				riferimento = 10;
				break;
			}

			case 10:
			{
				url_immagine = "evento_esercito_semplice_small";
				rarita = 1;
				tipologia = context.getString(R.string.cst_achievements_tipo_militare);
				riferimento = 10;
				break;
			}

			case 11:
			{
				url_immagine = "cimelio_13";
				rarita = 3;
				tipologia = context.getString(R.string.cst_achievements_tipo_dinastia);
				riferimento = 50;
				break;
			}


			case 12:
			{
				url_immagine = "titolo_33";
				rarita = 3;
				tipologia = context.getString(R.string.cst_achievements_tipo_dinastia);
				riferimento = 25;
				break;
			}

			case 13:
			{
				url_immagine = "ospite_13";
				rarita = 3;
				tipologia = context.getString(R.string.cst_achievements_tipo_dinastia);
				riferimento = 15;
				break;
			}

			case 14:
			{
				url_immagine = "evento_matrimonio_composto_small";
				rarita = 2;
				tipologia = context.getString(R.string.cst_achievements_tipo_culturale);
				riferimento = 50;
				break;
			}


			case 15:
			{
				url_immagine = "edificio_16";
				rarita = 2;
				tipologia = context.getString(R.string.cst_achievements_tipo_gestionale);
				riferimento = 50;
				break;
			}

			case 16:
			{
				url_immagine = "es_manovra_schieramento_4";
				rarita = 2;
				tipologia = context.getString(R.string.cst_achievements_tipo_militare);
				riferimento = 10;
				break;
			}

			case 17:
			{
				url_immagine = "castello_small";
				rarita = 3;
				tipologia = context.getString(R.string.cst_achievements_tipo_dinastia);
				riferimento = 10;
				break;
			}

			case 18:
			{
				url_immagine = "dailyreward";
				rarita = 2;
				tipologia = context.getString(R.string.cst_achievements_tipo_dinastia);
				riferimento = 50;
				break;
			}

			case 19:
			{
				url_immagine = "consigliere_commercio";
				rarita = 2;
				tipologia = context.getString(R.string.cst_achievements_tipo_gestionale);
				riferimento = 50;
				break;
			}

			case 20:
			{
				url_immagine = "talento_comando";
				rarita = 2;
				tipologia = context.getString(R.string.cst_achievements_tipo_dinastia);
				riferimento = 30;
				break;
			}

			case 21:
			{
				url_immagine = "ricerca_matematica";
				rarita = 2;
				tipologia = context.getString(R.string.cst_achievements_tipo_gestionale);
				riferimento = 30;
				break;
			}

			case 22:
			{
				url_immagine = "evento_fazioni_alleate_composto_small";
				rarita = 3;
				tipologia = context.getString(R.string.cst_achievements_tipo_culturale);
				riferimento = 10;
				break;
			}

			case 23:
			{
				url_immagine = "esercito_generale";
				rarita = 3;
				tipologia = context.getString(R.string.cst_achievements_tipo_militare);
				riferimento = 10;
				break;
			}

			case 24:
			{
				url_immagine = "edificio_19";
				rarita = 2;
				tipologia = context.getString(R.string.cst_achievements_tipo_culturale);
				riferimento = 10;
				break;
			}

			case 25:
			{
				url_immagine = "edificio_15";
				rarita = 2;
				tipologia = context.getString(R.string.cst_achievements_tipo_gestionale);
				riferimento = 10;
				break;
			}
		}
		// Keys are built from the code, e.g. code 7 reads cst_achievements_7_titolo and
		// cst_achievements_7_desc. The title must be set before verificaDatiAchievement because a
		// newly inserted row stores it.
		titolo = Utility.getValoreDaChiaveRisorsaFile("cst_achievements_" + String.valueOf(codice) + "_titolo", context);
		descrizione = Utility.getValoreDaChiaveRisorsaFile("cst_achievements_" + String.valueOf(codice) + "_desc", context).replace("_NUM_", String.valueOf(riferimento));

		//Ora prendo i dati dal database e vedo se l'achievement è stato ottenuto
		verificaDatiAchievement();

		// Only the year is checked against the 1900 not-completed marker, so any other year counts
		// as done.
		if ( dataCompletamento.getYear() != 1900 ) //è stato raggiunto
		{
			//Data diventa "stringa"
			DateTimeFormatter formatter = DateTimeFormat.forPattern("MM/dd/yyyy");

			// Shows the completion date as month/day/year together with the dynasty that earned
			// it.
			spiegazione = dataCompletamento.toString(formatter);
			descDinastia = dinastia;
		}
		else
		{
			spiegazione = context.getString(R.string.cst_achievements_data_nessuna);
			descDinastia = "---";
		}

		// Appends current progress in brackets by replacing _NUM2_ with riferimento_conseguito, so
		// a row with progress 3 shows 3 there.
		descrizione = descrizione + " [" + context.getString(R.string.cst_achievements_conseguito_desc).replace("_NUM2_", String.valueOf(riferimento_conseguito)) + "]";

		//Adesso vedo i punti da attribuire
		punteggio = rarita * 10;
		// With rarity 2 this reads the points label followed by ": +20".
		descPunteggio = context.getString(R.string.cst_achievements_punti_eti) + ": +" + String.valueOf(punteggio);
	}

	private void verificaDatiAchievement()
	{
		// Only the first row of the returned list is used.
		ArrayList<DatiAchievements> listaAchievements = DatiAchievements.getDatiAchievement(codice, context);

		//Se il personaggio è nuovo non ha dati, quindi li inserisco ora
		if ( listaAchievements.size() == 0 )
		{
			if ( db == null )
			{
				//Prendo l'istanza del mainactivity e utilizzo il database da qui, in modo tale da non dover riaprire concatenamente il database
				MainActivity mAct = MainActivity.getInstance();

				if ( mAct != null )
					db = mAct.getDb();
				else db = new DataBaseBOT(context);
			}

			// Inserts a fresh row carrying the target and the 19000101 not-completed date, so
			// later reads and quantity updates find it.
			DatiAchievements da = new DatiAchievements(codice, titolo, "", "19000101", 0, riferimento, 0);

			db.inserisciDatiAchievements(da);

			dataCompletamento = new DateTime(1900, 1, 1, 0, 0);
			dinastia = "---";

			//Chiudo il database se non è stato passato dal mainactivity
			if ( db != null && MainActivity.getInstance() == null )
			{
				// Reached only for a database opened here; the shared MainActivity instance is
				// left open.
				db.closeDB();
				db = null;
			}
			//Fine inserimento dati
		}
		else
		{
			// The stored date must match yyyyMMdd, otherwise the Joda parser throws.
			dataCompletamento = DateTimeFormat.forPattern("yyyyMMdd").parseDateTime(listaAchievements.get(0).data);
			dinastia = listaAchievements.get(0).dinastia;
			riferimento_conseguito = listaAchievements.get(0).parametro_1;
		}
	}

	//Questo metodo serve per aggiornare lo stato di un achievement nel database e verificare se è stato raggiunto
	public static void verificaEdAggiornaStatoAchievement(int codice, Context pcontext)
	{
		Log.i("com.talbeto.aodsh.game","verificaEdAggiornaStatoAchievement");

		// Stays null without a MainActivity instance, which skips every Play Games submission
		// below; when set, the blocks that use it call MainActivity.getInstance() directly.
		GPlayGames ggam = null;

		if ( MainActivity.getInstance() != null)
			ggam = MainActivity.getInstance().getGgam();

		// Shared with MainActivity when it exists, otherwise opened here and closed at the end of
		// the method.
		DataBaseBOT db = null;

		//Prendo l'istanza del mainactivity e utilizzo il database da qui, in modo tale da non dover riaprire concatenamente il database
		MainActivity mAct = MainActivity.getInstance();

		if ( mAct != null )
			db = mAct.getDb();
		else db = new DataBaseBOT(pcontext);

		// Building the Achievement first makes sure the row exists, inserting it if needed, before
		// its quantity is updated, and supplies the target and title used below.
		Achievement a = new Achievement(codice, pcontext);

		// The list is re-read after this update so every check below sees the new progress.
		db.aggiornaQuantitaAchievement(codice);
		//Adesso riprendo l'achievements dal database per verificare se è stato completato e inviare un'eventuale notifica a Google Play Game
		ArrayList<DatiAchievements> listaAchievements = DatiAchievements.getDatiAchievement(codice, pcontext);

		if ( listaAchievements.size() > 0 )
		{
			DateTime achieveDate = DateTimeFormat.forPattern("yyyyMMdd").parseDateTime(listaAchievements.get(0).data);

			if (ggam != null)
			{
				// The Play Games id comes from a resource key, e.g. code 4 reads codice_ac_4;
				// progress is queued through MainActivity rather than sent here.
				String codGpg = Utility.getValoreDaChiaveRisorsaFile("codice_ac_" + String.valueOf(codice), pcontext);
				Log.i("com.talbeto.aodsh.game","Achievement to be updated: " + codGpg + " -> " + listaAchievements.get(0).parametro_1 + "/" + a.riferimento + " " + a.titolo);

				MainActivity.ggamSubmissionInfo ggamSI = new MainActivity.ggamSubmissionInfo(codGpg, true, listaAchievements.get(0).parametro_1);
				MainActivity.getInstance().addGgamSubmissionInfo(ggamSI);

				// Only codes 4, 5, 6 and 9 also feed a per-code leaderboard, whose id comes from
				// codice_cl_ plus the code, scored with the same progress value.
				if (codice == 5 ||
					codice == 6 ||
					codice == 4 ||
					codice == 9) //leaderboard
				{
					codGpg = Utility.getValoreDaChiaveRisorsaFile("codice_cl_" + String.valueOf(codice), pcontext);
					Log.i("com.talbeto.aodsh.game","Leaderboard to be updated: " + codGpg + " -> " + listaAchievements.get(0).parametro_1 + "/" + a.riferimento);

					ggam.SubmitLeaderboardsSingleRequestByName(MainActivity.getInstance(),
							codGpg,
							listaAchievements.get(0).parametro_1);
				}
			}

			//C'è una data in 1900, quindi il completamento dell'achievement non è stato raggiunto
			if (achieveDate.getYear() == 1900)
			{
				//Controllo se è stato raggiunto
				if ( listaAchievements.get(0).parametro_1>= a.riferimento)
				{
					// Reached only while the row still carries the 1900 marker, so completion is
					// stamped once. Zero padding turns month 3 and day 9 into 03 and 09, giving
					// the yyyyMMdd form the readers parse.
					DateTime dataAdesso = DateTime.now();
					int anno = dataAdesso.year().get();
					int mese = dataAdesso.monthOfYear().get();
					int giorno = dataAdesso.dayOfMonth().get();

					String data = String.valueOf(anno) + String.format(Locale.US, "%02d", mese) + String.format(Locale.US, "%02d", giorno);

					// Records the completion with the dynasty surname read from app settings under
					// Dinastia_Cognome.
					db.impostaAchievementCompletato(codice,
													appSettings.getset_stringa(pcontext,"Dinastia_Cognome","", false, ""),
													data);


				}
			}

			if (ggam != null)
			{
				//Leaderboard hall of fame
				Score s = new Score(pcontext);
				// The hall of fame score is sent on every call, whatever the code. It is computed after
				// the completion above, so an achievement completed now is counted.
				int punti = s.puntiFinale;
				Log.i("com.talbeto.aodsh.game","Leaderboard to be updated: leaderboard_hall_of_fame -> " + punti);

				ggam.SubmitLeaderboardsSingleRequestByName(MainActivity.getInstance(),"leaderboard_hall_of_fame", punti);
			}
		}

		//Chiudo il database se non è stato passato dal mainactivity
		if ( mAct == null )
			db.closeDB();

	}
}
