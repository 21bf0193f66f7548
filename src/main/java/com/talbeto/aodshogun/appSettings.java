/*
 * Persists the game's named settings in one private SharedPreferences file, whose name comes from
 * Parametri.APPSETTINGS(). Four static get-or-set helpers each reopen that file, keep it in the
 * shared static field, and then either read a key with a fallback or write a value with commit()
 * and read it back, so a call always returns what is now stored. The rest of the class pairs each
 * key-name constant with the default that callers pass when the key is absent. Callers must use
 * the helper that matches the type a key was written with, since SharedPreferences throws
 * ClassCastException on a type mismatch.
 */
package com.talbeto.aodshogun;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

public class appSettings {

	/**
	 * Every helper overwrites this field on each call, so it only holds the instance most recently
	 * opened. Nothing here resets or closes it.
	 */
	public static SharedPreferences sharedpreferences;
	/**
	 * An empty valore_Salva means read; any other value is stored under the key. So this method
	 * cannot store an empty name, and a null valore_Salva throws NullPointerException at the
	 * equals call. Example: passing "" on a fresh install returns "AoD: Shogun", while passing
	 * "Kai" stores it and returns "Kai".
	 */
	static public String getset_droide_Nome(Context obj, String chiave_appSetting, String valore_Salva ) {
		String  ret= "";
		sharedpreferences = obj.getSharedPreferences(Parametri.APPSETTINGS(), Context.MODE_PRIVATE);
		if (valore_Salva.equals("")) {			
			ret= sharedpreferences.getString(chiave_appSetting, appSettings.Droide_NomeDefault);
		} else {
			SharedPreferences.Editor editor = sharedpreferences.edit();		
			editor.putString(chiave_appSetting, valore_Salva);
			// commit() writes synchronously on the calling thread, so the read on the next line
			// sees the value just put.
			editor.commit();
			ret= sharedpreferences.getString(chiave_appSetting, Droide_NomeDefault);		
		}		
		return ret;
	}	

	public static final String  Droide_NomeDefault = "AoD: Shogun";
	public static final String  Droide_NomeKeyName = "Droide_Nome";

	/**
	 * flag_Set picks the branch. When reading, valore_Salva is ignored. When writing,
	 * valore_Default is only the fallback for the read-back, which returns valore_Salva because
	 * the key now exists. Example: (key, 1, true, 3) stores 3 and returns 3, and a later (key, 1,
	 * false, 0) returns 3.
	 */
	static public int getset_integer(Context obj, String chiave_appSetting, int valore_Default, boolean flag_Set, int valore_Salva ) {
		int  ret= 0;
			sharedpreferences = obj.getSharedPreferences(Parametri.APPSETTINGS(), Context.MODE_PRIVATE); 
			if (! flag_Set) {			
				ret= sharedpreferences.getInt(chiave_appSetting, valore_Default);
			} else {
				SharedPreferences.Editor editor = sharedpreferences.edit();		
				editor.putInt(chiave_appSetting, valore_Salva);
				editor.commit();
				ret= sharedpreferences.getInt(chiave_appSetting, valore_Default);		
			}
		return ret;
	}

	/**
	 * Same read-or-write contract as getset_integer, for String values.
	 */
	static public String getset_stringa(Context obj, String chiave_appSetting, String valore_Default, boolean flag_Set, String valore_Salva ) {
		String  ret= "";
		sharedpreferences = obj.getSharedPreferences(Parametri.APPSETTINGS(), Context.MODE_PRIVATE); 
		if (! flag_Set) {			
			ret= sharedpreferences.getString(chiave_appSetting, valore_Default);
		} else {
			SharedPreferences.Editor editor = sharedpreferences.edit();		
			editor.putString(chiave_appSetting, valore_Salva);
			editor.commit();
			ret= sharedpreferences.getString(chiave_appSetting, valore_Default);		
		}
		return ret;
	}

	/**
	 * Same read-or-write contract as getset_integer, for boolean values. A key with no value reads
	 * as valore_Default.
	 */
	static public boolean getset_boolean(Context obj, String chiave_appSetting, boolean valore_Default, boolean flag_Set, boolean valore_Salva ) {
		boolean  ret= false;
		sharedpreferences = obj.getSharedPreferences(Parametri.APPSETTINGS(), Context.MODE_PRIVATE); 
		if (! flag_Set) {			
			ret= sharedpreferences.getBoolean(chiave_appSetting, valore_Default);
		} else {
			SharedPreferences.Editor editor = sharedpreferences.edit();		
			editor.putBoolean(chiave_appSetting, valore_Salva);
			editor.commit();
			ret= sharedpreferences.getBoolean(chiave_appSetting, valore_Default);		
		}
		return ret;
	}

	// Salva cosa c'è nel Droide 		


	public static final String  Utente_NomeDefault = "";
	/**
	 * The Utente_* keys are plain strings with empty defaults, read and written through
	 * getset_stringa.
	 */
	public static final String  Utente_NomeKeyName = "Utente_Nome";

	public static final String  Utente_PasswordDefault = "";
	public static final String  Utente_PasswordKeyName = "Utente_Password";

	public static final String  Utente_AccountDefault = "";
	public static final String  Utente_AccountKeyName = "Utente_Account";

	public static final String  AccountTokenDefault = "";
	public static final String  AccountTokenKeyName = "AccountToken";

	public static final boolean Utente_Sincronizzazione_Default = false ;
	/**
	 * This key holds a boolean, so it must go through getset_boolean, not getset_stringa.
	 */
	public static final String  Utente_Sincronizzazione_KeyName = "Utente_Sincronizzazione";

	// DATI UTENTE
	public static final String BT_nomeGiocatore_Default = "";
	public static final String BT_nomeGiocatore_KeyName = "BT_nomeGiocatore";	

	public static final String BT_Paese_Default = "??";
	public static final String BT_Paese_KeyName = "BT_Paese";	

	public static final String BT_IQ_ListaScoreOffline_Default = "";
	public static final String BT_IQ_ListaScoreOffline_KeyName = "BT_IQ_ListaScoreOffline";	

	/**
	 * Score and rank are ints with a default of 0, so they use getset_integer.
	 */
	public static final String BT_IQ_Score_KeyName = "BT_IQ_Score";
	public static final int    BT_IQ_Score_Default = 0; 

	public static final String BT_IQ_Rank_KeyName = "BT_IQ_Rank";
	public static final int    BT_IQ_Rank_Default = 0; 
	
	public static final String BT_ID_Temporaneo_KeyName = "BT_ID_Temporaneo";
	public static final String BT_ID_Temporaneo_Default = "";

	 
	
	
	public static final String  Fazione_NomeDefault = "";
	public static final String  Fazione_NomeKeyName = "Fazione_Nome";

	public static final boolean Partita_inCorsoDefault = false ;
	public static final String  Partita_inCorsoKeyName = "Partita_inCorso";

	/**
	 * This pair and IDCultura_Default/IDCultura_KeyName name the same key "IDCultura". An unset
	 * value reads as "en" or as "" depending on which default the caller passes.
	 */
	public static final String IDCulturaDefault = "en" ; // cultura di default in ENGLISH
	public static final String IDCulturaKeyName = "IDCultura";

	public static final String IDCultura_Default = "";
	public static final String IDCultura_KeyName = "IDCultura";
	
	public static final String  ImgSovranoDefault = "par_male_01_re";
	public static final String  ImgSovranoKeyName = "ImgSovrano";

	public static final String Versione_GiocoDefault = "";
	public static final String Versione_GiocoKeyName = "Versione_Gioco";

	public static final int LivelloDifficolta_Default = 1;
	public static final String LivelloDifficolta_KeyName = "LivelloDifficolta";

	public static final int Linea_SuccessioneDefault = 0;
	public static final String Linea_SuccessioneKeyName = "Linea_Successione";

	public static final int Dinastia_AraldicaDefault = 0;
	public static final String Dinastia_AraldicaKeyName = "Dinastia_Araldica";

	public static final String Dinastia_CognomeDefault = "";
	public static final String Dinastia_CognomeKeyName = "Dinastia_Cognome";

	public static final boolean EffettiSonoriDefault = true ;
	/**
	 * The stored key text differs from the constant's name. Code that reads the preference file by
	 * raw key must use "CheckBoxDroideEffettiSonori".
	 */
	public static final String  Droide_EffettiSonoriKeyName = "CheckBoxDroideEffettiSonori";

	public static final boolean MusicaDefault = true ;
	public static final String  Droide_MusicaKeyName = "CheckBoxDroideMusica";

	// *********************************************************************
	// Forza il cambio di lingua
	// *********************************************************************
	public static final String forceLanguage_atRuntime = "forceLanguageRuntime"; 
	/**
	 * Default for the key named forceLanguage_atRuntime, which has no KeyName suffix.
	 */
	public static final String forceLanguage_atRuntime_Default = "";

	
	
	/**
	 * The cimelio1 to cimelio4 flags are four independent booleans, all false until set.
	 */
	public static final boolean cimelio1_Default = false ;
	public static final String  cimelio1_KeyName = "cimelio1";

	public static final boolean cimelio2_Default = false ;
	public static final String  cimelio2_KeyName = "cimelio2";

	public static final boolean cimelio3_Default = false ;
	public static final String  cimelio3_KeyName = "cimelio3";

	public static final boolean cimelio4_Default = false ;
	public static final String  cimelio4_KeyName = "cimelio4";

	/**
	 * Each act has an int start and end default. Every act's start default lies above the previous
	 * act's end default, for example 1292 for act 1's end and then 1297 for act 2's start.
	 */
	public static final int ATTO_1_INIZIO_Default = 1197;
	public static final String ATTO_1_INIZIO_KeyName = "ATTO_1_INIZIO";

	public static final int ATTO_1_FINE_Default = 1292;
	public static final String ATTO_1_FINE_KeyName = "ATTO_1_FINE";

	public static final int ATTO_2_INIZIO_Default = 1297;
	public static final String ATTO_2_INIZIO_KeyName = "ATTO_2_INIZIO";

	public static final int ATTO_2_FINE_Default = 1397;
	public static final String ATTO_2_FINE_KeyName = "ATTO_2_FINE";

	public static final int ATTO_3_INIZIO_Default = 1402;
	public static final String ATTO_3_INIZIO_KeyName = "ATTO_3_INIZIO";

	public static final int ATTO_3_FINE_Default = 1527;
	public static final String ATTO_3_FINE_KeyName = "ATTO_3_FINE";

	public static final int ATTO_4_INIZIO_Default = 1532;
	public static final String ATTO_4_INIZIO_KeyName = "ATTO_4_INIZIO";

	public static final int ATTO_4_FINE_Default = 1687;
	public static final String ATTO_4_FINE_KeyName = "ATTO_4_FINE";

	public static final int ATTO_5_INIZIO_Default = 1692;
	public static final String ATTO_5_INIZIO_KeyName = "ATTO_5_INIZIO";

	public static final int ATTO_5_FINE_Default = 1857;
	public static final String ATTO_5_FINE_KeyName = "ATTO_5_FINE";

	public static final int ATTO_6_INIZIO_Default = 1861;
	public static final String ATTO_6_INIZIO_KeyName = "ATTO_6_INIZIO";

	/**
	 * Unlike the other act bounds, this default is computed when the class is initialised by
	 * calling Parametri.ANNO_FINALE(). It is fixed for the life of the process at that result plus
	 * 999.
	 */
	public static final int ATTO_6_FINE_Default = Parametri.ANNO_FINALE() + 999;
	public static final String ATTO_6_FINE_KeyName = "ATTO_6_FINE";
	
	// Accettazione PRivacy  
	public static final Boolean AccettazionePrivacy_Default = false;
	/**
	 * Its default is a boxed Boolean. Passing it to getset_boolean unboxes it.
	 */
	public static final String AccettazionePrivacy_KeyName = "AccettazionePrivacy";
	
	/**
	 * Unlike most defaults this one is not final, so any code can reassign it and change the
	 * fallback for later reads.
	 */
	public static String Lista_PotenziamentiDefault = "";
	public static final String Lista_PotenziamentiKeyName = "Lista_Potenziamenti";
	// Data ultimo avio
	static final String dtUltimoAvvio_Default = "";
	/**
	 * Without the public modifier, this pair and several below are visible only inside
	 * com.talbeto.aodshogun.
	 */
	static final String dtUltimoAvvio_KeyName = "dtUltimoAvvio";

	// Primo Avviio
	static final boolean primoAvvioDataBot_Default = true;
	static final String primoAvvioDataBot_KeyName = "primoAvvioDatabot";

	// Data installazione
	static Date dataInstallazione_Default = new Date(); // data attuale
	/**
	 * The Date is created once when the class loads, so it holds that moment, not the time of each
	 * read. None of the four helpers takes a Date, so callers must convert it before storing it.
	 */
	static final String dataInstallazione_KeyName = "dataInstallazione";

	// Numero avii
	public static final int numeroAvviiDataBot_Default = 0;
	/**
	 * This launch counter is an int, so it uses getset_integer.
	 */
	public static final String numeroAvviiDataBot_KeyName = "numeroAvviiDataBot";

	// Punti XP spesi
	static final int puntiXP_Usati_Default = 0;
	/**
	 * XP spent, XP bought and XP available are three separate int keys. Nothing here keeps them
	 * consistent with each other.
	 */
	static final String puntiXP_Usati_KeyName = "puntiXP_Usati";
	
	// Punti XP comprati
	static final int puntiXP_Comprati_Default = 0;
	static final String puntiXP_Comprati_KeyName = "puntiXP_Comprati";

	
	// Punti XP Disponibili
	public static final int puntiXP_Default = 0;
	public static final String puntiXP_KeyName = "puntiXP";

	
	// Rimuovi PUB
	static final boolean rimuoviPubblicita_Default = false; 
	static final String rimuoviPubblicita_KeyName = "rimuoviPubblicita";
	
	// ---------------------------
	// bonus XP
	static final boolean FreeXP_Instagram_Default = false;
	/**
	 * The five FreeXP_* flags are booleans, false until set.
	 */
	static final String FreeXP_Instagram_KeyName = "FreeXP_Instagram";
	
	static final boolean FreeXP_Twitter_Default = false;
	static final String FreeXP_Twitter_KeyName = "FreeXP_Twitter";
	
	static final boolean FreeXP_FaceBook_Default = false;
	static final String FreeXP_FaceBook_KeyName = "FreeXP_FaceBook";
	
	static final boolean FreeXP_YouTube_Default = false;
	static final String FreeXP_YouTube_KeyName = "FreeXP_YouTube";
	
	static final boolean FreeXP_Video_Default = false;
	static final String FreeXP_Video_KeyName = "FreeXP_Video";
	// ---------------------------
	
	
	// --- privacy 
	
	public static final int VersionePrivacy_Default = 0;
	/**
	 * The privacy version and the consent keys below are all ints with a default of 0, read and
	 * written through getset_integer.
	 */
	public static final String VersionePrivacy_KeyName = "VersionePrivacy";

	public static final int privacyConsensoRaccolto_Default = 0;
	public static final String privacyConsensoRaccolto_KeyName = "privacyConsensoRaccolto";

	public static final int privacyConsensoDati_Default = 0;
	public static final String privacyConsensoDati_KeyName = "privacyConsensoDati";

	public static final int privacyConsensoDatiFirstTime_Default = 0;
	public static final String privacyConsensoDatiFirstTime_KeyName = "privacyConsensoDatiFirstTime";

	public static final int privacyConsensoAds_Default = 0;
	public static final String privacyConsensoAds_KeyName = "privacyConsensoAds";

	// --- notifiche
	public static final boolean receiveNotifications_Default = true;
	/**
	 * This constant is the key text itself and has no KeyName suffix. Its default is true.
	 */
	public static final String receiveNotifications = "receiveNotifications";
	
	// no PUBLICITA
	public static final boolean noads_Default = false;
	/**
	 * The stored key is "elimina_pub", which is distinct from the rimuoviPubblicita key above.
	 * Both are booleans defaulting to false.
	 */
	public static final String noads_KeyName = "elimina_pub";
	
	// numero avvii StarterAd
	public static final int numeroAvviiStarterAd_Default = 0;
	/**
	 * This and the next two counters are ints starting at 0, handled through getset_integer.
	 */
	public static final String numeroAvviiStarterAd_KeyName = "numeroAvviiStarterAd";
	
	public static final int numeroContatoreComandi_Default = 0;
	public static final String numeroContatoreComandi_KeyName = "numeroContatoreComandi";

	public static final int numeroAttivazioniDataBot_Default = 0;
	public static final String numeroAttivazioniDataBot_KeyName = "numeroAttivazioniDataBot";

	// ** stop richieste voto
	public static final boolean stopRichiesteVoto_Default = false;
	/**
	 * Boolean key, false by default, read and written through getset_boolean.
	 */
	public static final String stopRichiesteVoto_KeyName = "stopRichiesteVoto";
	
	
}
