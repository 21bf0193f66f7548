/*
 * Maps rows of the TB_Dati_Citta table to city objects with public mutable fields, and gathers
 * static helpers that seed, filter and summarise that table. Each static method borrows the
 * DataBaseBOT of the running MainActivity when there is one; otherwise it opens its own from the
 * Context and closes only that one. Query methods build raw SQL and copy every cursor row into the
 * 21-argument constructor. On an exception they log it and return what they had gathered. Some
 * results are then filtered against DatiEsercito or DatiFazione lookups, and two helpers shuffle
 * lists in place. generaCittaRegioni seeds one act's cities through the 15-argument constructor.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talbeto.aodshogun.MainActivity;
import com.talbeto.aodshogun.Parametri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

/**
 * Carries one city as plain public fields that callers read and write directly. An object is a
 * detached copy: changing a field does not touch TB_Dati_Citta, and no method in this class writes
 * an existing city back.
 */
public class DatiCitta {

	/**
	 * Row key read from the id column by the query methods. The 15-argument constructor leaves it
	 * at 0, so seeded objects carry no id; getCittaByID and the army check in
	 * getCittaSenzaDifesaEsercitoByFazione compare against this value.
	 */
	public int Id;
	/**
	 * Act number the city belongs to. generaCittaRegioni seeds acts 1 to 5, and several queries
	 * filter the num_atto column with the caller's value.
	 */
	public int num_atto;
	public String nome;
	/**
	 * Region id. In the seed data each act uses its own block of ids: act 1 uses 1 to 6, act 2
	 * uses 7 to 14, act 3 uses 15 to 23, act 4 uses 24 to 33 and act 5 uses 34 to 46. The
	 * region-based queries treat 0 as all regions rather than as a real id.
	 */
	public int regione;
	/**
	 * Owning faction id. Queries here select the fazione=0 and fazione<>0 groups separately, and
	 * getListaCittaSottoAssedio takes -1 to mean any faction.
	 */
	public int fazione;
	public int livello;
	public int ordine;
	/**
	 * Id of the assigned sindaco, with 0 for none. getListaIDSindaciAttuali skips 0, and
	 * getListaCittaGiocatoreSenzaSindaco selects exactly the rows where it is 0.
	 */
	public int sindaco;
	/**
	 * City type as text, held in the tipo_citta column. The seed stores String.valueOf of a
	 * tipoCitta constant here, so a comparison with a tipoCitta value needs the same string
	 * conversion.
	 */
	public String tipologia;
	public int influenza;
	public int difese_integrita;
	public int difese_livello;
	/**
	 * Numeric state, compared in the queries below against Parametri constants such as
	 * CITTA_STATO_SOTTO_ASSEDIO, CITTA_STATO_RIBELLATA and CITTA_STATO_PROD_VUOTA. The seed starts
	 * every city at 0.
	 */
	public int stato; 
	/**
	 * Maps to the piano_accumulo column. The field name drops the underscore, so keep both
	 * spellings in mind when editing the read code.
	 */
	public int pianoaccumulo;
	/**
	 * Flag that getListaCittaStoriche matches as 1 and that getListaCittaGiocatoreSenzaSindaco
	 * uses as its descending sort key.
	 */
	public int storica;
	/**
	 * Flag matched as 1 by getListaCittaObiettivo and
	 * getListaCittaAvversariePerObiettivoEInfluenzaAlta, and used as the first sort key in
	 * getRegioneSenzaDifesaEsercitoByFazione's query.
	 */
	public int obiettivo;  
	/**
	 * Id of a spia on the city, with 0 for none. getListaIDSpieAttuali collects the nonzero values
	 * from cities whose fazione is not 0.
	 */
	public int spia;
	/**
	 * A value above 0 makes getListaCittaSottoAssedio return the city even when stato is not the
	 * siege state.
	 */
	public int danni_assedio_per_turno = 0;
	/**
	 * Extra integers, copied one to one from the parametro_1 to parametro_3 columns by every read
	 * method.
	 */
	public int parametro_1 = 0;
	public int parametro_2 = 0;
	public int parametro_3 = 0; 
	
	/**
	 * Full constructor used by every read method, with parameters in the order each method reads
	 * its columns. All parameters except Nome and Tipologia are positional ints, so swapping two
	 * int arguments still compiles. When adding a column, extend this list and every identical
	 * mapping block below together.
	 */
	public DatiCitta(int id,int numatto,String Nome,int Regione,int Fazione,int Livello,int Ordine, int Sindaco,String Tipologia,int Influenza,int Difese_integrita,int Difese_livello,int Stato,int Pianoaccumulo,int Storica,int Obiettivo,int Spia,int danni_assedio_per_turno, int parametro_1, int parametro_2, int parametro_3){
		this.Id = id;
		this.danni_assedio_per_turno = danni_assedio_per_turno;
		this.parametro_1 = parametro_1; 
		this.parametro_2 = parametro_2;
		this.parametro_3 = parametro_3;
		this.num_atto = numatto; 
		this.nome = Nome;
		this.regione = Regione;
		this.fazione = Fazione;
		this.livello = Livello;
		this.ordine = Ordine;
		this.sindaco = Sindaco;
		this.tipologia = Tipologia;
		this.influenza = Influenza;
		this.difese_integrita = Difese_integrita;
		this.difese_livello = Difese_livello;
		this.stato = Stato;
		this.pianoaccumulo = Pianoaccumulo; 
		this.storica = Storica;
		this.obiettivo = Obiettivo; 
		this.spia = Spia; 
	}
	
	/**
	 * Seed constructor. It takes no id, spia, siege damage or extra parameters, so Id,
	 * danni_assedio_per_turno and parametro_1 to parametro_3 keep their default of 0. From numatto
	 * through Obiettivo its argument order matches the full constructor, which lets
	 * generaCittaRegioni write each city as one line.
	 */
	public DatiCitta(int numatto,String Nome,int Regione,int Fazione,int Livello,int Ordine, int Sindaco,String Tipologia,int Influenza,int Difese_integrita,int Difese_livello,int Stato,int Pianoaccumulo,int Storica,int Obiettivo){
		this.num_atto = numatto; 
		this.nome = Nome;
		this.regione = Regione;
		this.fazione = Fazione;
		this.livello = Livello;
		this.ordine = Ordine;
		this.sindaco = Sindaco;
		this.tipologia = Tipologia;
		this.influenza = Influenza;
		this.difese_integrita = Difese_integrita;
		this.difese_livello = Difese_livello;
		this.stato = Stato;
		this.pianoaccumulo = Pianoaccumulo; 
		this.storica = Storica;
		this.obiettivo = Obiettivo; 
		// New cities start with no spia, because the seed has no argument for it.
		this.spia = 0; 
	}
 
	//METODI GENERICI DI UTILITA 

	public static void generaCittaRegioni(int numatto, Context contesto){
		// Builds one act's cities in memory and hands them to inserisciDatiCitta in a single call.
		// The database comes from the running MainActivity when getInstance returns one. Otherwise
		// a DataBaseBOT is opened on contesto, and only that private instance is closed at the
		// end, so the activity's instance stays open for its other users.
		MainActivity mainactivity = MainActivity.getInstance(); 
		DataBaseBOT db;
		
		if (mainactivity!=null){
			db = mainactivity.getDb(); 
		}else 
			db = new DataBaseBOT(contesto); 

		// Cities go to the insert in the order they are added here. None has an id yet, since the
		// 15-argument constructor leaves Id at 0.
		ArrayList<DatiCitta> ListaCitta = new ArrayList<>();

		// An act number with no case, meaning anything other than 1 to 5, leaves the list empty,
		// and that empty list is still passed to inserisciDatiCitta.
		switch (numatto){
		case 5:
			// Positional arguments are act, name, regione, fazione, livello, ordine, sindaco, type
			// text, influenza, difese_integrita, difese_livello, stato, pianoaccumulo, storica and
			// obiettivo. For Tateyama that gives regione 34, fazione 4, livello 2, ordine 100,
			// sindaco 0, influenza 0, difese_integrita 100, difese_livello 1, and 0 for the last
			// four.
			ListaCitta.add(new DatiCitta(5,"Tateyama",34,4,2,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(5,"Futtsu",34,4,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(5,"Chonan",34,4,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));

			ListaCitta.add(new DatiCitta(5,"Tsuchiura",35,4,2,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(5,"Mito",35,4,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			// A region can hold cities of different factions. Region 35 mixes fazione 4 and 6
			// here, so a region's owner cannot be read from any single city.
			ListaCitta.add(new DatiCitta(5,"Hitachinaka",35,6,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));

			ListaCitta.add(new DatiCitta(5,"Utsunomiya",36,6,2,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(5,"Takanezawa",36,6,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(5,"Sakura",36,4,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));

			ListaCitta.add(new DatiCitta(5,"Niigata",37,9,2,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(5,"Tsbubame",37,9,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(5,"Izumozaki",37,9,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(5,"Tainai",37,11,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));

			ListaCitta.add(new DatiCitta(5,"Koriyama",38,11,2,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(5,"Shimogo",38,11,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(5,"Inawashiro",38,11,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(5,"Nihommatsu",38,9,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));

			ListaCitta.add(new DatiCitta(5,"Sendai",39,11,2,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(5,"Shiroishi",39,11,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(5,"Osaki",39,11,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));

			ListaCitta.add(new DatiCitta(5,"Sakata",40,9,2,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(5,"Tsuruoka",40,9,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(5,"Sakegawa",40,9,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(5,"Tendo",40,9,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));

			ListaCitta.add(new DatiCitta(5,"Morioka",41,14,2,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(5,"Kitakami",41,14,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(5,"Miyako",41,14,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));

			ListaCitta.add(new DatiCitta(5,"Akita",42,14,2,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(5,"Kitaakita",42,14,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(5,"Daisen",42,7,2,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(5,"Yokote",42,7,2,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));

			ListaCitta.add(new DatiCitta(5,"Aomori",43,14,2,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(5,"Hachinohe",43,14,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(5,"Rokkasho",43,14,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			 
			ListaCitta.add(new DatiCitta(5,"Makurazaki",44,23,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(5,"Ibusuki",44,23,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(5,"Minamiosumi",44,2,2,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(5,"Tarumizu",44,2,2,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));

			ListaCitta.add(new DatiCitta(5,"Ureshino",45,23,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(5,"Imari",45,23,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(5,"Takeo",45,23,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));

			ListaCitta.add(new DatiCitta(5,"Goto",46,23,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(5,"Ojika",46,23,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			// Each case ends with break; without it, the cities of the next act down would also be
			// added to this act's list.
			break;
		case 4:
			ListaCitta.add(new DatiCitta(4,"Shizuoka",24,18,2,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(4,"Yoshida",24,18,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(4,"Numazu",24,16,2,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(4,"Nishiizu",24,16,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(4,"Hakuba",25,21,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(4,"Azumino",25,21,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(4,"Ikeda",25,21,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(4,"Shirayama",25,21,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(4,"Inotani",25,6,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(4,"Namerikawa",26,9,2,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(4,"Uozu",26,9,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(4,"Kurobe",26,9,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(4,"Oshino",27,6,2,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(4,"Tsuru",27,6,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(4,"Fujiyoshida",27,21,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(4,"Zushi",28,16,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(4,"Miura",28,16,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(4,"Chigasaki",28,16,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			// Livello reaches 3 in only a few seeded cities, Tokyo, Hamamatsu and Kanazawa.
			// Queries that order by livello DESC put those first.
			ListaCitta.add(new DatiCitta(4,"Tokyo",29,16,3,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(4,"Yokohama",29,16,2,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(4,"Saitama",30,6,2,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(4,"Kawagoe",30,6,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(4,"Kashiwa",30,6,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			// The same name is seeded again in act 5 under region 36, so a name does not identify
			// a city. The read methods and getCittaByID rely on id instead.
			ListaCitta.add(new DatiCitta(4,"Utsunomiya",31,21,2,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(4,"Otawara",31,21,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(4,"Tochigi",31,21,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(4,"Kunamoto",32,5,2,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(4,"Uto",32,5,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(4,"Ashikita",32,5,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(4,"Minamata",32,2,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(4,"Miyazaki",33,2,2,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(4,"Nichinan",33,2,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(4,"Nobeoka",33,2,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(4,"Shibushi",33,5,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			break;
		case 3:
			ListaCitta.add((new DatiCitta(3,"Nagoya",15,18,2,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0)));
			ListaCitta.add((new DatiCitta(3,"Suzuka",15,18,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0)));
			ListaCitta.add((new DatiCitta(3,"Shima",15,18,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0)));
			ListaCitta.add((new DatiCitta(3,"Shingu",15,18,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0)));
			ListaCitta.add((new DatiCitta(3,"Hikone",16,10,2,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0)));
			ListaCitta.add((new DatiCitta(3,"Higashiomi",16,10,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0)));
			ListaCitta.add((new DatiCitta(3,"Koka",16,10,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0)));
			ListaCitta.add((new DatiCitta(3,"Iga",16,18,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0)));
			// Koka and Iga were already added above for region 16. These rows reuse the names
			// under region 17 with another fazione and type, giving separate cities that share a
			// name.
			ListaCitta.add((new DatiCitta(3,"Koka",17,3,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0)));
			ListaCitta.add((new DatiCitta(3,"Iga",17,3,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0)));
			ListaCitta.add((new DatiCitta(3,"Fukui",18,3,2,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0)));
			ListaCitta.add((new DatiCitta(3,"Echizen",18,3,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0)));
			ListaCitta.add((new DatiCitta(3,"Ono",18,3,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0)));
			ListaCitta.add((new DatiCitta(3,"Nagano",19,17,2,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0)));
			ListaCitta.add((new DatiCitta(3,"Otaki",19,17,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0)));
			ListaCitta.add((new DatiCitta(3,"Gerp",19,17,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0)));
			ListaCitta.add((new DatiCitta(3,"Seki",19,17,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0)));
			ListaCitta.add((new DatiCitta(3,"Shirakawa",19,3,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0)));
			ListaCitta.add((new DatiCitta(3,"Hamamatsu",20,17,3,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0)));
			ListaCitta.add((new DatiCitta(3,"Okazaki",20,17,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0)));
			ListaCitta.add((new DatiCitta(3,"Toyota",20,17,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0)));
			ListaCitta.add((new DatiCitta(3,"Kanazawa",21,17,3,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0)));
			ListaCitta.add((new DatiCitta(3,"Shika",21,17,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0)));
			ListaCitta.add((new DatiCitta(3,"Anamizu",21,17,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0)));
			ListaCitta.add((new DatiCitta(3,"Kitakyushu",22,24,2,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0)));
			ListaCitta.add((new DatiCitta(3,"Fukuoka",22,24,2,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0)));
			ListaCitta.add((new DatiCitta(3,"Kurume",22,24,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0)));
			ListaCitta.add((new DatiCitta(3,"Nogota",22,23,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0)));
			ListaCitta.add((new DatiCitta(3,"Oita",23,23,2,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0)));
			ListaCitta.add((new DatiCitta(3,"Kusu",23,23,2,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0)));
			ListaCitta.add((new DatiCitta(3,"Tsukumi",23,23,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0)));
			ListaCitta.add((new DatiCitta(3,"Kononoe",23,24,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0)));
			break;
		case 2:
			ListaCitta.add(new DatiCitta(2,"Nara",7,10,2,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(2,"Totsukawa",7,10,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(2,"Nabari",7,10,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(2,"Kyoto",8,15,2,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(2,"Yosano",8,15,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(2,"Ayabe",8,15,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(2,"Tottori",9,12,2,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(2,"Himeji",9,12,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(2,"Asago",9,12,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(2,"Kobe",9,12,2,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(2,"Fukuchiyama",9,15,2,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(2,"Okayama",10,20,2,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(2,"Fukuyama",10,20,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(2,"Maniwa",10,20,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(2,"Tsuyama",10,20,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(2,"Takahashi",10,12,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(2,"Misasa",11,12,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(2,"Hokuei",11,1,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(2,"Hiroshima",12,20,2,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(2,"Kure",12,20,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(2,"Sera",12,20,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(2,"Takehara",12,20,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(2,"Izumo",13,1,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(2,"Oda",13,1,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(2,"Hamada",13,1,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(2,"Nagato",14,24,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(2,"Yamaguchi",14,24,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(2,"Sanyoonoda",14,24,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			break;		
		case 1:
			// Matsuyama is the only seeded city with fazione 0, influenza 100 and storica 1. Every
			// other seeded row has a nonzero fazione, influenza 0 and storica 0.
			ListaCitta.add(new DatiCitta(1,"Matsuyama",1,0,1,100,0, String.valueOf(tipoCitta.costiera),100,100,1,0,0,1,0));
			ListaCitta.add(new DatiCitta(1,"Uchiko",1,8,2,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(1,"Ozu",1,8,1,100,0, String.valueOf(tipoCitta.entroterra),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(1,"Ikata",1,13,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(1,"Sukumo",2,13,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(1,"Shimanto",2,13,2,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(1,"Kochi",2,13,2,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(1,"Nahari",2,22,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(1,"Tokushima",3,22,2,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(1,"Muroto",3,22,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(1,"Mugi",3,22,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(1,"Takamatsu",4,19,2,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(1,"Marugame",4,19,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(1,"Osaka",5,19,2,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(1,"Sennan",5,19,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(1,"Shirahama",6,8,2,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(1,"Susami",6,8,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			ListaCitta.add(new DatiCitta(1,"Gobo",6,8,1,100,0, String.valueOf(tipoCitta.costiera),0,100,1,0,0,0,0));
			break;
		}
 
		// The whole act goes to inserisciDatiCitta as one list. This method does not check whether
		// the act is already in the table, so a second call for the same act passes the same
		// cities again.
		db.inserisciDatiCitta(ListaCitta); 
		// Closes only a DataBaseBOT created above; the shared instance borrowed from MainActivity
		// is left open.
		if (mainactivity==null)
			db.closeDB();
	} 

	/**
	 * Returns every city whose storica column is 1, across all acts and factions. The query has no
	 * ORDER BY, so order is whatever SQLite yields. Most readers below follow the same pattern:
	 * borrow or open the database, run one raw query, map each row, and close an owned database in
	 * finally.
	 */
	public static ArrayList<DatiCitta> getListaCittaStoriche(Context contesto){
		MainActivity mainactivity = MainActivity.getInstance(); 
		DataBaseBOT db;
		
		if (mainactivity!=null){
			db = mainactivity.getDb(); 
		}else 
			db = new DataBaseBOT(contesto); 

		// getReadableDb is called outside the try, so an error while opening the database reaches
		// the caller instead of being logged.
		SQLiteDatabase database = db.getReadableDb(); 
		ArrayList<DatiCitta> daticitta = new ArrayList<>();
		try {
			String Query = " SELECT * " +
					" FROM TB_Dati_Citta" +
					" WHERE storica=1";
			// Each query is written to the log at error level under DATABASEBOT_LOG before it
			// runs, so every call shows up in logcat.
			Log.e("DATABASEBOT_LOG", Query);
			Cursor cursore = database.rawQuery(Query, null);

			// moveToFirst returns false on an empty result, so the do-while body never runs and an
			// empty list is returned.
			if (cursore.moveToFirst()) {
				do{
					// getColumnIndex returns -1 for a column the table lacks, and reading index -1
					// throws. A renamed column therefore ends the loop in the catch block, keeping
					// only the rows mapped before it.
					int id = cursore.getInt(cursore.getColumnIndex("id")); 
					int num_atto = cursore.getInt(cursore.getColumnIndex("num_atto")); 
					String nome = cursore.getString(cursore.getColumnIndex("nome"));
					int regione = cursore.getInt(cursore.getColumnIndex("regione"));
					int fazione = cursore.getInt(cursore.getColumnIndex("fazione"));
					int livello = cursore.getInt(cursore.getColumnIndex("livello"));
					int ordine = cursore.getInt(cursore.getColumnIndex("ordine"));
					int sindaco = cursore.getInt(cursore.getColumnIndex("sindaco"));
					String tipo_citta = cursore.getString(cursore.getColumnIndex("tipo_citta"));
					int influenza = cursore.getInt(cursore.getColumnIndex("influenza"));
					int difese_integrita = cursore.getInt(cursore.getColumnIndex("difese_integrita"));
					int difese_livello = cursore.getInt(cursore.getColumnIndex("difese_livello"));
					int stato = cursore.getInt(cursore.getColumnIndex("stato"));
					int piano_accumulo = cursore.getInt(cursore.getColumnIndex("piano_accumulo"));
					int storica = cursore.getInt(cursore.getColumnIndex("storica"));
					int obiettivo = cursore.getInt(cursore.getColumnIndex("obiettivo"));
					int spia = cursore.getInt(cursore.getColumnIndex("spia"));
					int danni_assedio_per_turno = cursore.getInt(cursore.getColumnIndex("danni_assedio_per_turno"));
					int parametro_1 = cursore.getInt(cursore.getColumnIndex("parametro_1")); 
					int parametro_2 = cursore.getInt(cursore.getColumnIndex("parametro_2")); 
					int parametro_3 = cursore.getInt(cursore.getColumnIndex("parametro_3")); 
					
					// The arguments follow the full constructor's order exactly. The locals match
					// the column names, while the fields are named tipologia and pianoaccumulo.
					daticitta.add(new DatiCitta(id,num_atto,nome,regione,fazione,livello,ordine,sindaco,tipo_citta,influenza,difese_integrita,difese_livello,stato,piano_accumulo,storica,obiettivo,spia,danni_assedio_per_turno,parametro_1,parametro_2,parametro_3));
				}while (cursore.moveToNext());

			}
			cursore.close();
		} catch (Exception e) {
			// Any exception, whether SQL, a column error or a cursor problem, ends the read here.
			// Its message is logged when there is one, and the caller gets the list gathered so
			// far, so an empty result can mean either no match or a failure.
			if (e.getMessage() != null) {
				Log.e("SSS. Error", e.getMessage());
			}
		} finally{
			// Runs on success and on failure alike, and closes only a DataBaseBOT created in this
			// call.
			if (mainactivity==null)
				db.closeDB();
		}
		return daticitta;
	}

	/**
	 * Same read as getListaCittaStoriche, filtered on obiettivo=1 across all acts, with no
	 * ordering. generaCittaRegioni seeds every row with obiettivo 0, so rows appear here only once
	 * obiettivo has been set in the table.
	 */
	public static ArrayList<DatiCitta> getListaCittaObiettivo(Context contesto){
		MainActivity mainactivity = MainActivity.getInstance(); 
		DataBaseBOT db;
		
		if (mainactivity!=null){
			db = mainactivity.getDb(); 
		}else 
			db = new DataBaseBOT(contesto); 

		SQLiteDatabase database = db.getReadableDb(); 
		ArrayList<DatiCitta> daticitta = new ArrayList<>();
		try {
			String Query = " SELECT * " +
					" FROM TB_Dati_Citta" +
					" WHERE obiettivo=1";
			Log.e("DATABASEBOT_LOG", Query);
			Cursor cursore = database.rawQuery(Query, null);

			if (cursore.moveToFirst()) {
				do{
					int id = cursore.getInt(cursore.getColumnIndex("id")); 
					int num_atto = cursore.getInt(cursore.getColumnIndex("num_atto")); 
					String nome = cursore.getString(cursore.getColumnIndex("nome"));
					int regione = cursore.getInt(cursore.getColumnIndex("regione"));
					int fazione = cursore.getInt(cursore.getColumnIndex("fazione"));
					int livello = cursore.getInt(cursore.getColumnIndex("livello"));
					int ordine = cursore.getInt(cursore.getColumnIndex("ordine"));
					int sindaco = cursore.getInt(cursore.getColumnIndex("sindaco"));
					String tipo_citta = cursore.getString(cursore.getColumnIndex("tipo_citta"));
					int influenza = cursore.getInt(cursore.getColumnIndex("influenza"));
					int difese_integrita = cursore.getInt(cursore.getColumnIndex("difese_integrita"));
					int difese_livello = cursore.getInt(cursore.getColumnIndex("difese_livello"));
					int stato = cursore.getInt(cursore.getColumnIndex("stato"));
					int piano_accumulo = cursore.getInt(cursore.getColumnIndex("piano_accumulo"));
					int storica = cursore.getInt(cursore.getColumnIndex("storica"));
					int obiettivo = cursore.getInt(cursore.getColumnIndex("obiettivo"));
					int spia = cursore.getInt(cursore.getColumnIndex("spia"));
					int danni_assedio_per_turno = cursore.getInt(cursore.getColumnIndex("danni_assedio_per_turno"));
					int parametro_1 = cursore.getInt(cursore.getColumnIndex("parametro_1")); 
					int parametro_2 = cursore.getInt(cursore.getColumnIndex("parametro_2")); 
					int parametro_3 = cursore.getInt(cursore.getColumnIndex("parametro_3")); 
					
					daticitta.add(new DatiCitta(id,num_atto,nome,regione,fazione,livello,ordine,sindaco,tipo_citta,influenza,difese_integrita,difese_livello,stato,piano_accumulo,storica,obiettivo,spia,danni_assedio_per_turno,parametro_1,parametro_2,parametro_3));
				}while (cursore.moveToNext());

			}
			cursore.close();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.e("SSS. Error", e.getMessage());
			}
		} finally{
			if (mainactivity==null)
				db.closeDB();
		}
		return daticitta;
	}

	/**
	 * Returns the distinct nonzero sindaco ids of cities with fazione 0. Rows arrive highest
	 * livello first, and the loop keeps the first occurrence of each id, so an id sits at the
	 * position of its highest-level city. Example: rows with (livello 3, sindaco 7), (2, 4) and
	 * (1, 7) give [7, 4].
	 */
	public static ArrayList<Integer> getListaIDSindaciAttuali(Context contesto){
		ArrayList<Integer> sindaci = new ArrayList<>(); 
		
		MainActivity mainactivity = MainActivity.getInstance(); 
		DataBaseBOT db;
		
		if (mainactivity!=null){
			db = mainactivity.getDb(); 
		}else 
			db = new DataBaseBOT(contesto); 

		SQLiteDatabase database = db.getReadableDb(); 
		// Rows are first collected as whole objects, and the id list is derived from them after
		// the database work has finished.
		ArrayList<DatiCitta> daticitta = new ArrayList<>();
		try {
			String Query = " SELECT * " +
					" FROM TB_Dati_Citta" +
					" WHERE fazione=0 AND sindaco<>0" +
					" ORDER BY livello DESC"; 
			Log.e("DATABASEBOT_LOG", Query);
			Cursor cursore = database.rawQuery(Query, null);

			if (cursore.moveToFirst()) {
				do{
					int id = cursore.getInt(cursore.getColumnIndex("id")); 
					int num_atto = cursore.getInt(cursore.getColumnIndex("num_atto")); 
					String nome = cursore.getString(cursore.getColumnIndex("nome"));
					int regione = cursore.getInt(cursore.getColumnIndex("regione"));
					int fazione = cursore.getInt(cursore.getColumnIndex("fazione"));
					int livello = cursore.getInt(cursore.getColumnIndex("livello"));
					int ordine = cursore.getInt(cursore.getColumnIndex("ordine"));
					int sindaco = cursore.getInt(cursore.getColumnIndex("sindaco"));
					String tipo_citta = cursore.getString(cursore.getColumnIndex("tipo_citta"));
					int influenza = cursore.getInt(cursore.getColumnIndex("influenza"));
					int difese_integrita = cursore.getInt(cursore.getColumnIndex("difese_integrita"));
					int difese_livello = cursore.getInt(cursore.getColumnIndex("difese_livello"));
					int stato = cursore.getInt(cursore.getColumnIndex("stato"));
					int piano_accumulo = cursore.getInt(cursore.getColumnIndex("piano_accumulo"));
					int storica = cursore.getInt(cursore.getColumnIndex("storica"));
					int obiettivo = cursore.getInt(cursore.getColumnIndex("obiettivo"));
					int spia = cursore.getInt(cursore.getColumnIndex("spia")); 
					int danni_assedio_per_turno = cursore.getInt(cursore.getColumnIndex("danni_assedio_per_turno"));
					int parametro_1 = cursore.getInt(cursore.getColumnIndex("parametro_1")); 
					int parametro_2 = cursore.getInt(cursore.getColumnIndex("parametro_2")); 
					int parametro_3 = cursore.getInt(cursore.getColumnIndex("parametro_3")); 
					
					daticitta.add(new DatiCitta(id,num_atto,nome,regione,fazione,livello,ordine,sindaco,tipo_citta,influenza,difese_integrita,difese_livello,stato,piano_accumulo,storica,obiettivo,spia,danni_assedio_per_turno,parametro_1,parametro_2,parametro_3));
				}while (cursore.moveToNext());

			}
			cursore.close();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.e("SSS. Error", e.getMessage());
			}
		} finally{
			if (mainactivity==null)
				db.closeDB();
		}
		for (DatiCitta citta : daticitta){
			// contains on the boxed value compares with equals, so a repeated id is caught for any
			// value. Each check is a linear scan of the ids kept so far.
			if (citta.sindaco != 0 && !sindaci.contains(citta.sindaco)) sindaci.add(citta.sindaco); 
		}
		 
		return sindaci;
	}

	/**
	 * Mirror of getListaIDSindaciAttuali for spia ids, taken from cities whose fazione is not 0.
	 * Order and de-duplication work the same way: one spia on cities of livello 1 and 2 appears
	 * once, at the livello-2 position.
	 */
	public static ArrayList<Integer> getListaIDSpieAttuali(Context contesto){
		ArrayList<Integer> spie = new ArrayList<>(); 
		
		MainActivity mainactivity = MainActivity.getInstance(); 
		DataBaseBOT db;
		
		if (mainactivity!=null){
			db = mainactivity.getDb(); 
		}else 
			db = new DataBaseBOT(contesto); 

		SQLiteDatabase database = db.getReadableDb(); 
		ArrayList<DatiCitta> daticitta = new ArrayList<>();
		try {
			String Query = " SELECT * " +
					" FROM TB_Dati_Citta" +
					" WHERE fazione<>0 AND spia<>0" +
					" ORDER BY livello DESC"; 
			Log.e("DATABASEBOT_LOG", Query);
			Cursor cursore = database.rawQuery(Query, null);

			if (cursore.moveToFirst()) {
				do{
					int id = cursore.getInt(cursore.getColumnIndex("id")); 
					int num_atto = cursore.getInt(cursore.getColumnIndex("num_atto")); 
					String nome = cursore.getString(cursore.getColumnIndex("nome"));
					int regione = cursore.getInt(cursore.getColumnIndex("regione"));
					int fazione = cursore.getInt(cursore.getColumnIndex("fazione"));
					int livello = cursore.getInt(cursore.getColumnIndex("livello"));
					int ordine = cursore.getInt(cursore.getColumnIndex("ordine"));
					int sindaco = cursore.getInt(cursore.getColumnIndex("sindaco"));
					String tipo_citta = cursore.getString(cursore.getColumnIndex("tipo_citta"));
					int influenza = cursore.getInt(cursore.getColumnIndex("influenza"));
					int difese_integrita = cursore.getInt(cursore.getColumnIndex("difese_integrita"));
					int difese_livello = cursore.getInt(cursore.getColumnIndex("difese_livello"));
					int stato = cursore.getInt(cursore.getColumnIndex("stato"));
					int piano_accumulo = cursore.getInt(cursore.getColumnIndex("piano_accumulo"));
					int storica = cursore.getInt(cursore.getColumnIndex("storica"));
					int obiettivo = cursore.getInt(cursore.getColumnIndex("obiettivo"));
					int spia = cursore.getInt(cursore.getColumnIndex("spia")); 
					int danni_assedio_per_turno = cursore.getInt(cursore.getColumnIndex("danni_assedio_per_turno"));
					int parametro_1 = cursore.getInt(cursore.getColumnIndex("parametro_1")); 
					int parametro_2 = cursore.getInt(cursore.getColumnIndex("parametro_2")); 
					int parametro_3 = cursore.getInt(cursore.getColumnIndex("parametro_3")); 
					
					daticitta.add(new DatiCitta(id,num_atto,nome,regione,fazione,livello,ordine,sindaco,tipo_citta,influenza,difese_integrita,difese_livello,stato,piano_accumulo,storica,obiettivo,spia,danni_assedio_per_turno,parametro_1,parametro_2,parametro_3));
				}while (cursore.moveToNext());

			}
			cursore.close();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.e("SSS. Error", e.getMessage());
			}
		} finally{
			if (mainactivity==null)
				db.closeDB();
		}
		for (DatiCitta citta : daticitta){
			// The spia != 0 test matches the SQL's spia<>0, so the list never holds 0.
			if (citta.spia != 0 && !spie.contains(citta.spia)) spie.add(citta.spia); 
		}
		 
		return spie;
	}

	/**
	 * Looks up one city by its id column. It returns null when no row matches or the query fails.
	 * idcitta is an int formatted into the SQL, so the text can only hold a number there.
	 */
	public static DatiCitta getCittaByID(int idcitta,Context contesto){
		MainActivity mainactivity = MainActivity.getInstance(); 
		DataBaseBOT db;
		
		if (mainactivity!=null){
			db = mainactivity.getDb(); 
		}else 
			db = new DataBaseBOT(contesto); 

		SQLiteDatabase database = db.getReadableDb(); 
		ArrayList<DatiCitta> daticitta = new ArrayList<>();
		try {
			String Query = " SELECT * " +
					" FROM TB_Dati_Citta" +
					" WHERE id=" + String.valueOf(idcitta); 
			Log.e("DATABASEBOT_LOG", Query);
			Cursor cursore = database.rawQuery(Query, null);

			if (cursore.moveToFirst()) {
				do{
					int id = cursore.getInt(cursore.getColumnIndex("id")); 
					int num_atto = cursore.getInt(cursore.getColumnIndex("num_atto")); 
					String nome = cursore.getString(cursore.getColumnIndex("nome"));
					int regione = cursore.getInt(cursore.getColumnIndex("regione"));
					int fazione = cursore.getInt(cursore.getColumnIndex("fazione"));
					int livello = cursore.getInt(cursore.getColumnIndex("livello"));
					int ordine = cursore.getInt(cursore.getColumnIndex("ordine"));
					int sindaco = cursore.getInt(cursore.getColumnIndex("sindaco"));
					String tipo_citta = cursore.getString(cursore.getColumnIndex("tipo_citta"));
					int influenza = cursore.getInt(cursore.getColumnIndex("influenza"));
					int difese_integrita = cursore.getInt(cursore.getColumnIndex("difese_integrita"));
					int difese_livello = cursore.getInt(cursore.getColumnIndex("difese_livello"));
					int stato = cursore.getInt(cursore.getColumnIndex("stato"));
					int piano_accumulo = cursore.getInt(cursore.getColumnIndex("piano_accumulo"));
					int storica = cursore.getInt(cursore.getColumnIndex("storica"));
					int obiettivo = cursore.getInt(cursore.getColumnIndex("obiettivo"));
					int spia = cursore.getInt(cursore.getColumnIndex("spia"));
					int danni_assedio_per_turno = cursore.getInt(cursore.getColumnIndex("danni_assedio_per_turno"));
					int parametro_1 = cursore.getInt(cursore.getColumnIndex("parametro_1")); 
					int parametro_2 = cursore.getInt(cursore.getColumnIndex("parametro_2")); 
					int parametro_3 = cursore.getInt(cursore.getColumnIndex("parametro_3")); 
					
					daticitta.add(new DatiCitta(id,num_atto,nome,regione,fazione,livello,ordine,sindaco,tipo_citta,influenza,difese_integrita,difese_livello,stato,piano_accumulo,storica,obiettivo,spia,danni_assedio_per_turno,parametro_1,parametro_2,parametro_3));
				}while (cursore.moveToNext());

			}
			cursore.close();
		} catch (Exception e) {
			// After a failure nothing has been added, so the method returns null exactly as it
			// does for an unknown id.
			if (e.getMessage() != null) {
				Log.e("SSS. Error", e.getMessage());
			}
		} finally{
			if (mainactivity==null)
				db.closeDB();
		}
		 
		// If several rows shared the id, the first one SQLite returned would win. Callers must
		// check for null.
		if (daticitta.size()>0) return daticitta.get(0); else return null;
	}

	/**
	 * Chooses a region of the faction within one act where no army of the faction is defending as
	 * a region. It gathers the faction's cities, reduces them to distinct region ids, shuffles
	 * them, and returns the first region with no army in ES_STATO_DIFESA_REGIONE. If every region
	 * is defended it picks one at random, and with no cities it returns 0.
	 */
	public static int getRegioneSenzaDifesaEsercitoByFazione(int fazione, int numatto, Context contesto){
		MainActivity mainactivity = MainActivity.getInstance(); 
		DataBaseBOT db;
		
		if (mainactivity!=null){
			db = mainactivity.getDb(); 
		}else 
			db = new DataBaseBOT(contesto); 

		SQLiteDatabase database = db.getReadableDb(); 
		ArrayList<DatiCitta> daticitta = new ArrayList<>();
		try {
			String Query = " SELECT * " +
					" FROM TB_Dati_Citta" +
					" WHERE fazione=" + String.valueOf(fazione) + " AND num_atto=" + String.valueOf(numatto) +
					" ORDER BY obiettivo DESC, livello DESC";
			Log.e("DATABASEBOT_LOG", Query);
			Cursor cursore = database.rawQuery(Query, null);

			if (cursore.moveToFirst()) {
				do{
					int id = cursore.getInt(cursore.getColumnIndex("id")); 
					int num_atto = cursore.getInt(cursore.getColumnIndex("num_atto")); 
					String nome = cursore.getString(cursore.getColumnIndex("nome"));
					int regione = cursore.getInt(cursore.getColumnIndex("regione"));
					// Named fazione2 because the parameter fazione is already in scope. The row's
					// value equals the parameter because of the WHERE clause.
					int fazione2 = cursore.getInt(cursore.getColumnIndex("fazione"));
					int livello = cursore.getInt(cursore.getColumnIndex("livello"));
					int ordine = cursore.getInt(cursore.getColumnIndex("ordine"));
					int sindaco = cursore.getInt(cursore.getColumnIndex("sindaco"));
					String tipo_citta = cursore.getString(cursore.getColumnIndex("tipo_citta"));
					int influenza = cursore.getInt(cursore.getColumnIndex("influenza"));
					int difese_integrita = cursore.getInt(cursore.getColumnIndex("difese_integrita"));
					int difese_livello = cursore.getInt(cursore.getColumnIndex("difese_livello"));
					int stato = cursore.getInt(cursore.getColumnIndex("stato"));
					int piano_accumulo = cursore.getInt(cursore.getColumnIndex("piano_accumulo"));
					int storica = cursore.getInt(cursore.getColumnIndex("storica"));
					int obiettivo = cursore.getInt(cursore.getColumnIndex("obiettivo"));
					int spia = cursore.getInt(cursore.getColumnIndex("spia"));
					int danni_assedio_per_turno = cursore.getInt(cursore.getColumnIndex("danni_assedio_per_turno"));
					int parametro_1 = cursore.getInt(cursore.getColumnIndex("parametro_1")); 
					int parametro_2 = cursore.getInt(cursore.getColumnIndex("parametro_2")); 
					int parametro_3 = cursore.getInt(cursore.getColumnIndex("parametro_3")); 
					
					daticitta.add(new DatiCitta(id,num_atto,nome,regione,fazione2,livello,ordine,sindaco,tipo_citta,influenza,difese_integrita,difese_livello,stato,piano_accumulo,storica,obiettivo,spia,danni_assedio_per_turno,parametro_1,parametro_2,parametro_3));
				}while (cursore.moveToNext());

			}
			cursore.close();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				// If the city query fails, the army lookup below still runs, the region list stays
				// empty and 0 is returned.
				Log.e("SSS. Error", e.getMessage());
			}
		} finally{
			if (mainactivity==null)
				db.closeDB();
		}
		// All of the faction's armies are loaded once, after the city read has finished. The test
		// below keeps only those in the region-defence state.
		ArrayList<DatiEsercito> esercitifazione = DatiEsercito.getDatiEsercitoByFazione(fazione, contesto); 
		
		// 0 doubles as "not found", which relies on no region having id 0; the seed starts region
		// ids at 1.
		int regione = 0; 
		
		//IN QUESTA LISTA PRENDO TUTTE LE REGIONI DI UNA FAZIONE E LE MESCOLO A CASO
		ArrayList<Integer> listaregioni = new ArrayList<>(); 
		for (DatiCitta citta : daticitta){
			// Keeps each region once, in the order its first city appears.
			if (!listaregioni.contains(citta.regione)) listaregioni.add(citta.regione); 
		}
		
		// ShuffleList reorders this same list object in place and returns it, so the assignment
		// does not make a copy.
		listaregioni = DatiCitta.ShuffleList(listaregioni); 
		
		// Scans regions in shuffled order and stops at the first one that no army guards. Example:
		// with shuffled regions [12, 9, 14] and a defending army only in 12, region 12 fails, 9
		// passes, and 9 is returned.
		for (int i=0; i<listaregioni.size(); i++){	
			boolean liberaregione = true; 
			for (DatiEsercito esercito : esercitifazione){
				// An army blocks a region only when its stato is ES_STATO_DIFESA_REGIONE and its
				// regione matches as well. An army standing in that region in any other state
				// leaves the region free.
				if (esercito.stato == Parametri.ES_STATO_DIFESA_REGIONE() && esercito.regione == listaregioni.get(i)) liberaregione = false;  
			}
			if (liberaregione)  {
				regione = listaregioni.get(i); 
				break; 
			}				
		}
		
		//se non l'ha trovata prende una regione a caso 
		if (regione==0) if (listaregioni.size()>0) regione = listaregioni.get(Utility.getNumero(0, listaregioni.size())); 
		
		// Returns 0 only when the faction owns no city in that act or the query failed, because
		// the fallback above fills regione whenever the list is non-empty.
		return regione; 
	}

	/**
	 * Shuffles the given list in place with a Fisher–Yates pass from the end and returns the same
	 * object. Each step picks an index in 0..n-1, shrinks n, and swaps that index with the new
	 * last slot, so every element is equally likely to end in each position. Lists of size 0 or 1
	 * come back untouched.
	 */
	public static ArrayList<DatiCitta> ShuffleListCitta(ArrayList<DatiCitta> regioni){

		int n = regioni.size(); // spots yet to be shuffled
		// A new Random is made per call with a runtime-chosen seed, so results differ between
		// calls and cannot be replayed.
		Random rand = new Random();
		while (n > 1) {
			// nextInt(n) already lies in 0..n-1, so % n leaves pos unchanged. Example with [a, b,
			// c]: n=3, pos=0, n becomes 2, and slots 0 and 2 swap to give [c, b, a]. Then pos is 0
			// or 1, n becomes 1, and slot 1 swaps with pos; the loop ends at n=1.
			int pos = rand.nextInt(n) % n;
			n--;
			DatiCitta val = regioni.get(pos);	
			regioni.set(pos, regioni.get(n));
			regioni.set(n,val);
		}	

		return regioni;
	}

	/**
	 * Same in-place shuffle as ShuffleListCitta, for Integer lists;
	 * getRegioneSenzaDifesaEsercitoByFazione uses it on region ids. The caller's list is changed,
	 * not copied.
	 */
	public static ArrayList<Integer> ShuffleList(ArrayList<Integer> regioni){

		int n = regioni.size(); // spots yet to be shuffled
		Random rand = new Random();
		while (n > 1) {
			int pos = rand.nextInt(n) % n;
			n--;
			Integer val = regioni.get(pos);	
			regioni.set(pos, regioni.get(n));
			regioni.set(n,val);
		}	

		return regioni;
	}
 
	/**
	 * Returns the first city of the faction in the given act that no army of the faction defends.
	 * It returns null when every such city is defended, the faction owns none there, or the query
	 * fails. The query has no ORDER BY and nothing is shuffled, so "first" follows SQLite's row
	 * order.
	 */
	public static DatiCitta getCittaSenzaDifesaEsercitoByFazione(int fazione, int numatto, Context contesto){
		ArrayList<DatiCitta> citta = new ArrayList<>(); 
		ArrayList<DatiCitta> cittalibere = new ArrayList<>(); 

		MainActivity mainactivity = MainActivity.getInstance(); 
		DataBaseBOT db;
		
		if (mainactivity!=null){
			db = mainactivity.getDb(); 
		}else 
			db = new DataBaseBOT(contesto); 

		SQLiteDatabase database = db.getReadableDb(); 

		try {
			String Query = " SELECT * " +
					" FROM TB_Dati_Citta" +
					" WHERE fazione=" + String.valueOf(fazione) + " AND num_atto=" + String.valueOf(numatto);
			Log.e("DATABASEBOT_LOG", Query);
			Cursor cursore = database.rawQuery(Query, null);

			if (cursore.moveToFirst()) {
				do{
					int id = cursore.getInt(cursore.getColumnIndex("id")); 
					int num_atto = cursore.getInt(cursore.getColumnIndex("num_atto")); 
					String nome = cursore.getString(cursore.getColumnIndex("nome"));
					int regione = cursore.getInt(cursore.getColumnIndex("regione"));
					int fazione2 = cursore.getInt(cursore.getColumnIndex("fazione"));
					int livello = cursore.getInt(cursore.getColumnIndex("livello"));
					int ordine = cursore.getInt(cursore.getColumnIndex("ordine"));
					int sindaco = cursore.getInt(cursore.getColumnIndex("sindaco"));
					String tipo_citta = cursore.getString(cursore.getColumnIndex("tipo_citta"));
					int influenza = cursore.getInt(cursore.getColumnIndex("influenza"));
					int difese_integrita = cursore.getInt(cursore.getColumnIndex("difese_integrita"));
					int difese_livello = cursore.getInt(cursore.getColumnIndex("difese_livello"));
					int stato = cursore.getInt(cursore.getColumnIndex("stato"));
					int piano_accumulo = cursore.getInt(cursore.getColumnIndex("piano_accumulo"));
					int storica = cursore.getInt(cursore.getColumnIndex("storica"));
					int obiettivo = cursore.getInt(cursore.getColumnIndex("obiettivo"));
					int spia = cursore.getInt(cursore.getColumnIndex("spia"));
					int danni_assedio_per_turno = cursore.getInt(cursore.getColumnIndex("danni_assedio_per_turno"));
					int parametro_1 = cursore.getInt(cursore.getColumnIndex("parametro_1")); 
					int parametro_2 = cursore.getInt(cursore.getColumnIndex("parametro_2")); 
					int parametro_3 = cursore.getInt(cursore.getColumnIndex("parametro_3")); 
					
					citta.add(new DatiCitta(id,num_atto,nome,regione,fazione2,livello,ordine,sindaco,tipo_citta,influenza,difese_integrita,difese_livello,stato,piano_accumulo,storica,obiettivo,spia,danni_assedio_per_turno,parametro_1,parametro_2,parametro_3));
				}while (cursore.moveToNext());

			}
			cursore.close();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				// A failed city query leaves citta empty, so the method ends with null.
				Log.e("SSS. Error", e.getMessage());
			}
		} finally{
			if (mainactivity==null)
				db.closeDB();
		}
		
		// Armies are loaded once and scanned for every city, so the work grows with cities times
		// armies.
		ArrayList<DatiEsercito> esercitifazione = DatiEsercito.getDatiEsercitoByFazione(fazione, contesto); 
		
		//IN QUESTA LISTA PRENDO TUTTE LA CITTA DI UNA FAZIONE E VEDO SE NN C'ERE NELLA LISTA DEGLI ESERCITI
		for (DatiCitta citta2 : citta){
			boolean libera = true; 
			for (DatiEsercito esercito : esercitifazione){				
				// A city is defended only by an army whose stato is ES_STATO_DIFESA_CITTA and
				// whose citta equals the city's Id. That Id comes from the id column read above.
				if (esercito.stato == Parametri.ES_STATO_DIFESA_CITTA() && esercito.citta == citta2.Id) libera = false;   
			}
			// cittalibere keeps the query's order, so the city returned below is the earliest free
			// one in row order.
			if (libera) cittalibere.add(citta2); 
		} 
		
		//restituisce la prima citta libera, altrimenti null
		if (cittalibere.size()>0) return cittalibere.get(0);
		else 
			return null;
	}

	/**
	 * Returns all of a faction's cities across every act, highest influenza first. Cities with
	 * equal influenza keep whatever order SQLite gives.
	 */
	public static ArrayList<DatiCitta> getListaCittaPerInfluenza(int fazione, Context contesto){
		MainActivity mainactivity = MainActivity.getInstance(); 
		DataBaseBOT db;
		
		if (mainactivity!=null){
			db = mainactivity.getDb(); 
		}else 
			db = new DataBaseBOT(contesto); 

		SQLiteDatabase database = db.getReadableDb(); 
		ArrayList<DatiCitta> daticitta = new ArrayList<>();
		try {
			String Query = " SELECT * " +
					" FROM TB_Dati_Citta" +
					" WHERE fazione=" + String.valueOf(fazione) +
					" ORDER BY influenza DESC";
			Log.e("DATABASEBOT_LOG", Query);
			Cursor cursore = database.rawQuery(Query, null);

			if (cursore.moveToFirst()) {
				do{
					int id = cursore.getInt(cursore.getColumnIndex("id")); 
					int num_atto = cursore.getInt(cursore.getColumnIndex("num_atto")); 
					String nome = cursore.getString(cursore.getColumnIndex("nome"));
					int regione = cursore.getInt(cursore.getColumnIndex("regione"));
					int fazione2 = cursore.getInt(cursore.getColumnIndex("fazione"));
					int livello = cursore.getInt(cursore.getColumnIndex("livello"));
					int ordine = cursore.getInt(cursore.getColumnIndex("ordine"));
					int sindaco = cursore.getInt(cursore.getColumnIndex("sindaco"));
					String tipo_citta = cursore.getString(cursore.getColumnIndex("tipo_citta"));
					int influenza = cursore.getInt(cursore.getColumnIndex("influenza"));
					int difese_integrita = cursore.getInt(cursore.getColumnIndex("difese_integrita"));
					int difese_livello = cursore.getInt(cursore.getColumnIndex("difese_livello"));
					int stato = cursore.getInt(cursore.getColumnIndex("stato"));
					int piano_accumulo = cursore.getInt(cursore.getColumnIndex("piano_accumulo"));
					int storica = cursore.getInt(cursore.getColumnIndex("storica"));
					int obiettivo = cursore.getInt(cursore.getColumnIndex("obiettivo"));
					int spia = cursore.getInt(cursore.getColumnIndex("spia"));
					int danni_assedio_per_turno = cursore.getInt(cursore.getColumnIndex("danni_assedio_per_turno"));
					int parametro_1 = cursore.getInt(cursore.getColumnIndex("parametro_1")); 
					int parametro_2 = cursore.getInt(cursore.getColumnIndex("parametro_2")); 
					int parametro_3 = cursore.getInt(cursore.getColumnIndex("parametro_3")); 
					
					daticitta.add(new DatiCitta(id,num_atto,nome,regione,fazione2,livello,ordine,sindaco,tipo_citta,influenza,difese_integrita,difese_livello,stato,piano_accumulo,storica,obiettivo,spia,danni_assedio_per_turno,parametro_1,parametro_2,parametro_3));
				}while (cursore.moveToNext());

			}
			cursore.close();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.e("SSS. Error", e.getMessage());
			}
		} finally{
			if (mainactivity==null)
				db.closeDB();
		}
		return daticitta; 
	}

	/**
	 * Sums livello over all of the faction's cities in every act. Example: cities of livello 3, 2
	 * and 1 give 6.
	 */
	public static int getTotaleLivelliCittaByFazione(int fazione, Context contesto){
		MainActivity mainactivity = MainActivity.getInstance(); 
		DataBaseBOT db;
		
		if (mainactivity!=null){
			db = mainactivity.getDb(); 
		}else 
			db = new DataBaseBOT(contesto); 

		SQLiteDatabase database = db.getReadableDb(); 
		ArrayList<DatiCitta> daticitta = new ArrayList<>();
		int totale = 0; 
		try {
			// An aggregate without GROUP BY yields exactly one row, so the loop runs once. With no
			// matching cities, SUM gives NULL rather than 0, and the int read from it depends on
			// how the cursor converts NULL.
			String Query = " SELECT SUM(livello) as somma" +
					" FROM TB_Dati_Citta" +
					" WHERE fazione=" + String.valueOf(fazione);
			Log.e("DATABASEBOT_LOG", Query);

			Cursor cursore = database.rawQuery(Query, null);

			if (cursore.moveToFirst()) {
				do{
					totale = cursore.getInt(cursore.getColumnIndex("somma"));   
				}while (cursore.moveToNext());

			}
			cursore.close();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				// A failure leaves totale at 0, the same value a faction with no cities could
				// produce.
				Log.e("SSS. Error", e.getMessage());
			}
		} finally{
			if (mainactivity==null)
				db.closeDB();
		}
		return totale; 
	}

	/**
	 * Region ids of the faction's cities, fewest of its armies that sit in no city first.
	 */
	public static ArrayList<Integer> getlistaIDRegioniConMenoEserciti(int fazione, Context contesto){
		MainActivity mainactivity = MainActivity.getInstance(); 
		DataBaseBOT db;
		
		if (mainactivity!=null){
			db = mainactivity.getDb(); 
		}else 
			db = new DataBaseBOT(contesto); 

		SQLiteDatabase database = db.getReadableDb(); 
		ArrayList<Integer> idregioni = new ArrayList<>();
		try {
			// The army conditions sit in the ON clause rather than in WHERE, so a region whose
			// cities match no army still yields rows with NULL army columns and counts 0. The join
			// runs per city, so one army in a region of three cities matches three rows;
			// COUNT(DISTINCT ese.id) counts it once. Example: three cities and two armies give six
			// rows and num_eserciti 2.
			String Query = " SELECT cit.regione, COUNT(DISTINCT ese.id) as num_eserciti" + 
					" FROM TB_Dati_Citta as cit" + 
					" LEFT JOIN TB_Dati_Esercito as ese ON cit.regione = ese.regione AND ese.citta = 0 AND ese.fazione = " + String.valueOf(fazione) +  
					" WHERE cit.fazione = " + String.valueOf(fazione) + 
					" GROUP BY cit.regione ORDER BY num_eserciti ASC"; 
			Log.e("DATABASEBOT_LOG", Query);

			Cursor cursore = database.rawQuery(Query, null);

			if (cursore.moveToFirst()) {
				do{
					// Only the region column is read. The count sets the order but is not
					// returned, so regions with equal counts come in no fixed order and callers
					// cannot see the numbers.
					idregioni.add(cursore.getInt(cursore.getColumnIndex("regione")));   
				}while (cursore.moveToNext());

			}
			cursore.close();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.e("SSS. Error", e.getMessage());
			}
		} finally{
			if (mainactivity==null)
				db.closeDB();
		}
		return idregioni; 
	}
	
	/**
	 * Region ids of the faction's cities where none of the faction's city-less armies stands.
	 */
	public static ArrayList<Integer> getlistaIDRegioniIndifeseFazione(int fazione, Context contesto){
		MainActivity mainactivity = MainActivity.getInstance(); 
		DataBaseBOT db;
		
		if (mainactivity!=null){
			db = mainactivity.getDb(); 
		}else 
			db = new DataBaseBOT(contesto); 

		SQLiteDatabase database = db.getReadableDb(); 
		ArrayList<Integer> idregioni = new ArrayList<>();
		try {
			// Same join rule as the query above: only this faction's armies with citta 0 are
			// matched to a region. Each undefended region is returned once.
			String Query = " SELECT DISTINCT cit.regione, ese.id as esercito" + 
					" FROM TB_Dati_Citta as cit" + 
					" LEFT JOIN TB_Dati_Esercito as ese ON cit.regione = ese.regione AND ese.citta = 0 AND ese.fazione = " + String.valueOf(fazione) +  
					" WHERE ese.id IS NULL AND cit.fazione = " + String.valueOf(fazione); 
			Log.e("DATABASEBOT_LOG", Query);

			Cursor cursore = database.rawQuery(Query, null);

			if (cursore.moveToFirst()) {
				do{
					// Each kept row has a NULL army id, so DISTINCT leaves one row per region.
					// Nothing filters on num_atto, so regions of every act where the faction holds
					// a city are included.
					idregioni.add(cursore.getInt(cursore.getColumnIndex("regione")));   
				}while (cursore.moveToNext());

			}
			cursore.close();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.e("SSS. Error", e.getMessage());
			}
		} finally{
			if (mainactivity==null)
				db.closeDB();
		}
		return idregioni; 
	}
	
	/**
	 * Returns ids of the faction's cities that no army of the same faction points at through its
	 * citta column, across all acts. Unlike getCittaSenzaDifesaEsercitoByFazione, any such army
	 * counts here, whatever its stato.
	 */
	public static ArrayList<Integer> getlistaCittaIndifeseFazione(int fazione, Context contesto){
		MainActivity mainactivity = MainActivity.getInstance(); 
		DataBaseBOT db;
		
		if (mainactivity!=null){
			db = mainactivity.getDb(); 
		}else 
			db = new DataBaseBOT(contesto); 

		SQLiteDatabase database = db.getReadableDb(); 
		ArrayList<Integer> idcitta = new ArrayList<>();
		try {
			// The army faction test is in the ON clause, so an unmatched city survives the LEFT
			// JOIN with a NULL ese.id, which WHERE then keeps; the same test in WHERE would drop
			// every undefended city. An unmatched city yields a single joined row, so the list has
			// no repeats without DISTINCT.
			String Query = " SELECT cit.id as citta, ese.id as esercito" + 
					" FROM TB_Dati_Citta as cit" + 
					" LEFT JOIN TB_Dati_Esercito as ese ON cit.id = ese.citta AND ese.fazione = " + String.valueOf(fazione) +  
					" WHERE ese.id IS NULL AND cit.fazione = " + String.valueOf(fazione); 
			Log.e("DATABASEBOT_LOG", Query);

			Cursor cursore = database.rawQuery(Query, null);

			if (cursore.moveToFirst()) {
				do{
					// Reads the city id through its alias citta. The army column is NULL in every
					// kept row and is not read.
					idcitta.add(cursore.getInt(cursore.getColumnIndex("citta")));   
				}while (cursore.moveToNext());

			}
			cursore.close();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.e("SSS. Error", e.getMessage());
			}
		} finally{
			if (mainactivity==null)
				db.closeDB();
		}
		return idcitta; 
	}
	
	/**
	 * Returns every city of the faction in all acts, highest livello first. Equal levels follow
	 * SQLite's order.
	 */
	public static ArrayList<DatiCitta> getListaCittaByFazione(int fazione, Context contesto){
		MainActivity mainactivity = MainActivity.getInstance(); 
		DataBaseBOT db;
		
		if (mainactivity!=null){
			db = mainactivity.getDb(); 
		}else 
			db = new DataBaseBOT(contesto); 

		SQLiteDatabase database = db.getReadableDb(); 
		ArrayList<DatiCitta> daticitta = new ArrayList<>();
		try {
			String Query = " SELECT * " +
					" FROM TB_Dati_Citta" +
					" WHERE fazione=" + String.valueOf(fazione) +
					" ORDER BY livello DESC";
			Log.e("DATABASEBOT_LOG", Query);
			Cursor cursore = database.rawQuery(Query, null);

			if (cursore.moveToFirst()) {
				do{
					int id = cursore.getInt(cursore.getColumnIndex("id")); 
					int num_atto = cursore.getInt(cursore.getColumnIndex("num_atto")); 
					String nome = cursore.getString(cursore.getColumnIndex("nome"));
					int regione = cursore.getInt(cursore.getColumnIndex("regione"));
					int fazione2 = cursore.getInt(cursore.getColumnIndex("fazione"));
					int livello = cursore.getInt(cursore.getColumnIndex("livello"));
					int ordine = cursore.getInt(cursore.getColumnIndex("ordine"));
					int sindaco = cursore.getInt(cursore.getColumnIndex("sindaco"));
					String tipo_citta = cursore.getString(cursore.getColumnIndex("tipo_citta"));
					int influenza = cursore.getInt(cursore.getColumnIndex("influenza"));
					int difese_integrita = cursore.getInt(cursore.getColumnIndex("difese_integrita"));
					int difese_livello = cursore.getInt(cursore.getColumnIndex("difese_livello"));
					int stato = cursore.getInt(cursore.getColumnIndex("stato"));
					int piano_accumulo = cursore.getInt(cursore.getColumnIndex("piano_accumulo"));
					int storica = cursore.getInt(cursore.getColumnIndex("storica"));
					int obiettivo = cursore.getInt(cursore.getColumnIndex("obiettivo"));
					int spia = cursore.getInt(cursore.getColumnIndex("spia"));
					int danni_assedio_per_turno = cursore.getInt(cursore.getColumnIndex("danni_assedio_per_turno"));
					int parametro_1 = cursore.getInt(cursore.getColumnIndex("parametro_1")); 
					int parametro_2 = cursore.getInt(cursore.getColumnIndex("parametro_2")); 
					int parametro_3 = cursore.getInt(cursore.getColumnIndex("parametro_3")); 
					
					daticitta.add(new DatiCitta(id,num_atto,nome,regione,fazione2,livello,ordine,sindaco,tipo_citta,influenza,difese_integrita,difese_livello,stato,piano_accumulo,storica,obiettivo,spia,danni_assedio_per_turno,parametro_1,parametro_2,parametro_3));
				}while (cursore.moveToNext());

			}
			cursore.close();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.e("SSS. Error", e.getMessage());
			}
		} finally{
			if (mainactivity==null)
				db.closeDB();
		}
		return daticitta; 
	}

	/**
	 * Returns the faction's cities in all acts whose stato is not CITTA_STATO_SOTTO_ASSEDIO.
	 * Unlike getListaCittaSottoAssedio, a city with danni_assedio_per_turno above 0 but another
	 * stato is still included here.
	 */
	public static ArrayList<DatiCitta> getListaCittaNonAssediateByFazione(int fazione, Context contesto){
		MainActivity mainactivity = MainActivity.getInstance(); 
		DataBaseBOT db;
		
		if (mainactivity!=null){
			db = mainactivity.getDb(); 
		}else 
			db = new DataBaseBOT(contesto); 

		SQLiteDatabase database = db.getReadableDb(); 
		ArrayList<DatiCitta> daticitta = new ArrayList<>();
		try {
			// The Parametri constant is formatted into the text as a number. In SQL a NULL stato
			// also fails a <> test, so such a row would be left out.
			String Query = " SELECT * " +
					" FROM TB_Dati_Citta" +
					" WHERE fazione=" + String.valueOf(fazione) + " AND stato <> " + String.valueOf(Parametri.CITTA_STATO_SOTTO_ASSEDIO());
			Log.e("DATABASEBOT_LOG", Query);
			Cursor cursore = database.rawQuery(Query, null);

			if (cursore.moveToFirst()) {
				do{
					int id = cursore.getInt(cursore.getColumnIndex("id")); 
					int num_atto = cursore.getInt(cursore.getColumnIndex("num_atto")); 
					String nome = cursore.getString(cursore.getColumnIndex("nome"));
					int regione = cursore.getInt(cursore.getColumnIndex("regione"));
					int fazione2 = cursore.getInt(cursore.getColumnIndex("fazione"));
					int livello = cursore.getInt(cursore.getColumnIndex("livello"));
					int ordine = cursore.getInt(cursore.getColumnIndex("ordine"));
					int sindaco = cursore.getInt(cursore.getColumnIndex("sindaco"));
					String tipo_citta = cursore.getString(cursore.getColumnIndex("tipo_citta"));
					int influenza = cursore.getInt(cursore.getColumnIndex("influenza"));
					int difese_integrita = cursore.getInt(cursore.getColumnIndex("difese_integrita"));
					int difese_livello = cursore.getInt(cursore.getColumnIndex("difese_livello"));
					int stato = cursore.getInt(cursore.getColumnIndex("stato"));
					int piano_accumulo = cursore.getInt(cursore.getColumnIndex("piano_accumulo"));
					int storica = cursore.getInt(cursore.getColumnIndex("storica"));
					int obiettivo = cursore.getInt(cursore.getColumnIndex("obiettivo"));
					int spia = cursore.getInt(cursore.getColumnIndex("spia"));
					int danni_assedio_per_turno = cursore.getInt(cursore.getColumnIndex("danni_assedio_per_turno"));
					int parametro_1 = cursore.getInt(cursore.getColumnIndex("parametro_1")); 
					int parametro_2 = cursore.getInt(cursore.getColumnIndex("parametro_2")); 
					int parametro_3 = cursore.getInt(cursore.getColumnIndex("parametro_3")); 
					
					daticitta.add(new DatiCitta(id,num_atto,nome,regione,fazione2,livello,ordine,sindaco,tipo_citta,influenza,difese_integrita,difese_livello,stato,piano_accumulo,storica,obiettivo,spia,danni_assedio_per_turno,parametro_1,parametro_2,parametro_3));
				}while (cursore.moveToNext());

			}
			cursore.close();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.e("SSS. Error", e.getMessage());
			}
		} finally{
			if (mainactivity==null)
				db.closeDB();
		}
		return daticitta; 
	}

	/**
	 * Returns the faction's cities in every act whose stato equals CITTA_STATO_PROD_VUOTA, in no
	 * set order.
	 */
	public static ArrayList<DatiCitta> getListaCittaNonProduttive(int fazione, Context contesto){
		MainActivity mainactivity = MainActivity.getInstance(); 
		DataBaseBOT db;
		
		if (mainactivity!=null){
			db = mainactivity.getDb(); 
		}else 
			db = new DataBaseBOT(contesto); 

		SQLiteDatabase database = db.getReadableDb(); 
		ArrayList<DatiCitta> daticitta = new ArrayList<>();
		try {
			String Query = " SELECT * " +
					" FROM TB_Dati_Citta" +
					" WHERE fazione=" + String.valueOf(fazione) + " AND stato = " + String.valueOf(Parametri.CITTA_STATO_PROD_VUOTA()); 
			Log.e("DATABASEBOT_LOG", Query);
			
			Cursor cursore = database.rawQuery(Query, null); 

			if (cursore.moveToFirst()) {
				do{
					int id = cursore.getInt(cursore.getColumnIndex("id")); 
					int num_atto = cursore.getInt(cursore.getColumnIndex("num_atto")); 
					String nome = cursore.getString(cursore.getColumnIndex("nome"));
					int regione = cursore.getInt(cursore.getColumnIndex("regione"));
					int fazione2 = cursore.getInt(cursore.getColumnIndex("fazione"));
					int livello = cursore.getInt(cursore.getColumnIndex("livello"));
					int ordine = cursore.getInt(cursore.getColumnIndex("ordine"));
					int sindaco = cursore.getInt(cursore.getColumnIndex("sindaco"));
					String tipo_citta = cursore.getString(cursore.getColumnIndex("tipo_citta"));
					int influenza = cursore.getInt(cursore.getColumnIndex("influenza"));
					int difese_integrita = cursore.getInt(cursore.getColumnIndex("difese_integrita"));
					int difese_livello = cursore.getInt(cursore.getColumnIndex("difese_livello"));
					int stato = cursore.getInt(cursore.getColumnIndex("stato"));
					int piano_accumulo = cursore.getInt(cursore.getColumnIndex("piano_accumulo"));
					int storica = cursore.getInt(cursore.getColumnIndex("storica"));
					int obiettivo = cursore.getInt(cursore.getColumnIndex("obiettivo"));
					int spia = cursore.getInt(cursore.getColumnIndex("spia"));
					int danni_assedio_per_turno = cursore.getInt(cursore.getColumnIndex("danni_assedio_per_turno"));
					int parametro_1 = cursore.getInt(cursore.getColumnIndex("parametro_1")); 
					int parametro_2 = cursore.getInt(cursore.getColumnIndex("parametro_2")); 
					int parametro_3 = cursore.getInt(cursore.getColumnIndex("parametro_3")); 
					
					daticitta.add(new DatiCitta(id,num_atto,nome,regione,fazione2,livello,ordine,sindaco,tipo_citta,influenza,difese_integrita,difese_livello,stato,piano_accumulo,storica,obiettivo,spia,danni_assedio_per_turno,parametro_1,parametro_2,parametro_3));
				}while (cursore.moveToNext());

			}
			cursore.close();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.e("SSS. Error", e.getMessage());
			}
		} finally{
			if (mainactivity==null)
				db.closeDB();
		}
		return daticitta; 
	}

	/**
	 * Returns cities of the faction with influenza at or below
	 * CONSIGLI_AVVISO_VARIABILE_BASSA_CITTA, leaving out besieged and rebelled ones. The bound is
	 * inclusive, so a city exactly at the threshold is returned.
	 */
	public static ArrayList<DatiCitta> getListaCittaInfluenzaBassa(int fazione, Context contesto){
		MainActivity mainactivity = MainActivity.getInstance(); 
		DataBaseBOT db;
		
		if (mainactivity!=null){
			db = mainactivity.getDb(); 
		}else 
			db = new DataBaseBOT(contesto); 

		SQLiteDatabase database = db.getReadableDb(); 
		ArrayList<DatiCitta> daticitta = new ArrayList<>();
		try {
			// getListaCittaOrdineBasso and getListaCittaDifeseBasse use this same threshold and
			// the same two stato exclusions, each on its own column. Changing the constant shifts
			// all three lists at once.
			String Query = " SELECT * " +
					" FROM TB_Dati_Citta" +
					" WHERE fazione=" + String.valueOf(fazione) + " AND influenza <= " + String.valueOf(Parametri.CONSIGLI_AVVISO_VARIABILE_BASSA_CITTA()) +
					" AND stato <> " + String.valueOf(Parametri.CITTA_STATO_SOTTO_ASSEDIO()) +
					" AND stato <> " + String.valueOf(Parametri.CITTA_STATO_RIBELLATA()); 
			Log.e("DATABASEBOT_LOG", Query);
			Cursor cursore = database.rawQuery(Query, null);

			if (cursore.moveToFirst()) {
				do{
					int id = cursore.getInt(cursore.getColumnIndex("id")); 
					int num_atto = cursore.getInt(cursore.getColumnIndex("num_atto")); 
					String nome = cursore.getString(cursore.getColumnIndex("nome"));
					int regione = cursore.getInt(cursore.getColumnIndex("regione"));
					int fazione2 = cursore.getInt(cursore.getColumnIndex("fazione"));
					int livello = cursore.getInt(cursore.getColumnIndex("livello"));
					int ordine = cursore.getInt(cursore.getColumnIndex("ordine"));
					int sindaco = cursore.getInt(cursore.getColumnIndex("sindaco"));
					String tipo_citta = cursore.getString(cursore.getColumnIndex("tipo_citta"));
					int influenza = cursore.getInt(cursore.getColumnIndex("influenza"));
					int difese_integrita = cursore.getInt(cursore.getColumnIndex("difese_integrita"));
					int difese_livello = cursore.getInt(cursore.getColumnIndex("difese_livello"));
					int stato = cursore.getInt(cursore.getColumnIndex("stato"));
					int piano_accumulo = cursore.getInt(cursore.getColumnIndex("piano_accumulo"));
					int storica = cursore.getInt(cursore.getColumnIndex("storica"));
					int obiettivo = cursore.getInt(cursore.getColumnIndex("obiettivo"));
					int spia = cursore.getInt(cursore.getColumnIndex("spia"));
					int danni_assedio_per_turno = cursore.getInt(cursore.getColumnIndex("danni_assedio_per_turno"));
					int parametro_1 = cursore.getInt(cursore.getColumnIndex("parametro_1")); 
					int parametro_2 = cursore.getInt(cursore.getColumnIndex("parametro_2")); 
					int parametro_3 = cursore.getInt(cursore.getColumnIndex("parametro_3")); 
					
					daticitta.add(new DatiCitta(id,num_atto,nome,regione,fazione2,livello,ordine,sindaco,tipo_citta,influenza,difese_integrita,difese_livello,stato,piano_accumulo,storica,obiettivo,spia,danni_assedio_per_turno,parametro_1,parametro_2,parametro_3));
				}while (cursore.moveToNext());

			}
			cursore.close();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.e("SSS. Error", e.getMessage());
			}
		} finally{
			if (mainactivity==null)
				db.closeDB();
		}
		return daticitta; 
	}

	/**
	 * Returns cities of any nonzero faction in the given act with obiettivo 1, highest influenza
	 * first. No influenza bound is applied: every matching city comes back, only ordered.
	 */
	public static ArrayList<DatiCitta> getListaCittaAvversariePerObiettivoEInfluenzaAlta(int numatto, Context contesto){
		MainActivity mainactivity = MainActivity.getInstance(); 
		DataBaseBOT db;
		
		if (mainactivity!=null){
			db = mainactivity.getDb(); 
		}else 
			db = new DataBaseBOT(contesto); 

		SQLiteDatabase database = db.getReadableDb(); 
		ArrayList<DatiCitta> daticitta = new ArrayList<>();
		try {
			// numatto is the only caller value in the text; the fazione and obiettivo tests are
			// fixed literals.
			String Query = " SELECT * " +
					" FROM TB_Dati_Citta" +
					" WHERE num_atto=" + String.valueOf(numatto) +
					" AND fazione <>0 AND " + " obiettivo=1" + " ORDER BY influenza DESC"; 
			Log.e("DATABASEBOT_LOG", Query);
			Cursor cursore = database.rawQuery(Query, null);

			if (cursore.moveToFirst()) {
				do{
					int id = cursore.getInt(cursore.getColumnIndex("id")); 
					int num_atto = cursore.getInt(cursore.getColumnIndex("num_atto")); 
					String nome = cursore.getString(cursore.getColumnIndex("nome"));
					int regione = cursore.getInt(cursore.getColumnIndex("regione"));
					int fazione2 = cursore.getInt(cursore.getColumnIndex("fazione"));
					int livello = cursore.getInt(cursore.getColumnIndex("livello"));
					int ordine = cursore.getInt(cursore.getColumnIndex("ordine"));
					int sindaco = cursore.getInt(cursore.getColumnIndex("sindaco"));
					String tipo_citta = cursore.getString(cursore.getColumnIndex("tipo_citta"));
					int influenza = cursore.getInt(cursore.getColumnIndex("influenza"));
					int difese_integrita = cursore.getInt(cursore.getColumnIndex("difese_integrita"));
					int difese_livello = cursore.getInt(cursore.getColumnIndex("difese_livello"));
					int stato = cursore.getInt(cursore.getColumnIndex("stato"));
					int piano_accumulo = cursore.getInt(cursore.getColumnIndex("piano_accumulo"));
					int storica = cursore.getInt(cursore.getColumnIndex("storica"));
					int obiettivo = cursore.getInt(cursore.getColumnIndex("obiettivo"));
					int spia = cursore.getInt(cursore.getColumnIndex("spia"));
					int danni_assedio_per_turno = cursore.getInt(cursore.getColumnIndex("danni_assedio_per_turno"));
					int parametro_1 = cursore.getInt(cursore.getColumnIndex("parametro_1")); 
					int parametro_2 = cursore.getInt(cursore.getColumnIndex("parametro_2")); 
					int parametro_3 = cursore.getInt(cursore.getColumnIndex("parametro_3")); 
					
					daticitta.add(new DatiCitta(id,num_atto,nome,regione,fazione2,livello,ordine,sindaco,tipo_citta,influenza,difese_integrita,difese_livello,stato,piano_accumulo,storica,obiettivo,spia,danni_assedio_per_turno,parametro_1,parametro_2,parametro_3));
				}while (cursore.moveToNext());

			}
			cursore.close();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.e("SSS. Error", e.getMessage());
			}
		} finally{
			if (mainactivity==null)
				db.closeDB();
		}
		return daticitta; 
	}

	/**
	 * Returns cities of the faction with ordine at or below the shared threshold, besieged and
	 * rebelled ones excluded, across all acts and in no set order.
	 */
	public static ArrayList<DatiCitta> getListaCittaOrdineBasso(int fazione, Context contesto){
		MainActivity mainactivity = MainActivity.getInstance(); 
		DataBaseBOT db;
		
		if (mainactivity!=null){
			db = mainactivity.getDb(); 
		}else 
			db = new DataBaseBOT(contesto); 

		SQLiteDatabase database = db.getReadableDb(); 
		ArrayList<DatiCitta> daticitta = new ArrayList<>();
		try {
			String Query = " SELECT * " +
					" FROM TB_Dati_Citta" +
					" WHERE fazione=" + String.valueOf(fazione) + " AND ordine <= " + String.valueOf(Parametri.CONSIGLI_AVVISO_VARIABILE_BASSA_CITTA()) +
					" AND stato <> " + String.valueOf(Parametri.CITTA_STATO_SOTTO_ASSEDIO()) +
					" AND stato <> " + String.valueOf(Parametri.CITTA_STATO_RIBELLATA()); 
			Log.e("DATABASEBOT_LOG", Query);
			Cursor cursore = database.rawQuery(Query, null);

			if (cursore.moveToFirst()) {
				do{
					int id = cursore.getInt(cursore.getColumnIndex("id")); 
					int num_atto = cursore.getInt(cursore.getColumnIndex("num_atto")); 
					String nome = cursore.getString(cursore.getColumnIndex("nome"));
					int regione = cursore.getInt(cursore.getColumnIndex("regione"));
					int fazione2 = cursore.getInt(cursore.getColumnIndex("fazione"));
					int livello = cursore.getInt(cursore.getColumnIndex("livello"));
					int ordine = cursore.getInt(cursore.getColumnIndex("ordine"));
					int sindaco = cursore.getInt(cursore.getColumnIndex("sindaco"));
					String tipo_citta = cursore.getString(cursore.getColumnIndex("tipo_citta"));
					int influenza = cursore.getInt(cursore.getColumnIndex("influenza"));
					int difese_integrita = cursore.getInt(cursore.getColumnIndex("difese_integrita"));
					int difese_livello = cursore.getInt(cursore.getColumnIndex("difese_livello"));
					int stato = cursore.getInt(cursore.getColumnIndex("stato"));
					int piano_accumulo = cursore.getInt(cursore.getColumnIndex("piano_accumulo"));
					int storica = cursore.getInt(cursore.getColumnIndex("storica"));
					int obiettivo = cursore.getInt(cursore.getColumnIndex("obiettivo"));
					int spia = cursore.getInt(cursore.getColumnIndex("spia"));	
					int danni_assedio_per_turno = cursore.getInt(cursore.getColumnIndex("danni_assedio_per_turno"));
					int parametro_1 = cursore.getInt(cursore.getColumnIndex("parametro_1")); 
					int parametro_2 = cursore.getInt(cursore.getColumnIndex("parametro_2")); 
					int parametro_3 = cursore.getInt(cursore.getColumnIndex("parametro_3"));  
					
					daticitta.add(new DatiCitta(id,num_atto,nome,regione,fazione2,livello,ordine,sindaco,tipo_citta,influenza,difese_integrita,difese_livello,stato,piano_accumulo,storica,obiettivo,spia,danni_assedio_per_turno,parametro_1,parametro_2,parametro_3));
				}while (cursore.moveToNext());

			}
			cursore.close();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.e("SSS. Error", e.getMessage());
			}
		} finally{
			if (mainactivity==null)
				db.closeDB();
		}
		return daticitta; 
	}

	/**
	 * Returns cities whose fazione and sindaco are both 0, across every act, with higher storica
	 * first. In the seed data Matsuyama is the only city matching both tests, so a fresh act 1
	 * gives a one-element list.
	 */
	public static ArrayList<DatiCitta> getListaCittaGiocatoreSenzaSindaco(Context contesto){
		MainActivity mainactivity = MainActivity.getInstance(); 
		DataBaseBOT db;
		
		if (mainactivity!=null){
			db = mainactivity.getDb(); 
		}else 
			db = new DataBaseBOT(contesto); 

		SQLiteDatabase database = db.getReadableDb(); 
		ArrayList<DatiCitta> daticitta = new ArrayList<>();
		try {
			String Query = " SELECT * " +
					" FROM TB_Dati_Citta" +
					" WHERE fazione=0 AND sindaco =0" +
					" ORDER BY storica DESC";	
			Log.e("DATABASEBOT_LOG", Query);
			Cursor cursore = database.rawQuery(Query, null);

			if (cursore.moveToFirst()) {
				do{
					int id = cursore.getInt(cursore.getColumnIndex("id")); 
					int num_atto = cursore.getInt(cursore.getColumnIndex("num_atto")); 
					String nome = cursore.getString(cursore.getColumnIndex("nome"));
					int regione = cursore.getInt(cursore.getColumnIndex("regione"));
					int fazione2 = cursore.getInt(cursore.getColumnIndex("fazione"));
					int livello = cursore.getInt(cursore.getColumnIndex("livello"));
					int ordine = cursore.getInt(cursore.getColumnIndex("ordine"));
					int sindaco = cursore.getInt(cursore.getColumnIndex("sindaco"));
					String tipo_citta = cursore.getString(cursore.getColumnIndex("tipo_citta"));
					int influenza = cursore.getInt(cursore.getColumnIndex("influenza"));
					int difese_integrita = cursore.getInt(cursore.getColumnIndex("difese_integrita"));
					int difese_livello = cursore.getInt(cursore.getColumnIndex("difese_livello"));
					int stato = cursore.getInt(cursore.getColumnIndex("stato"));
					int piano_accumulo = cursore.getInt(cursore.getColumnIndex("piano_accumulo"));
					int storica = cursore.getInt(cursore.getColumnIndex("storica"));
					int obiettivo = cursore.getInt(cursore.getColumnIndex("obiettivo"));
					int spia = cursore.getInt(cursore.getColumnIndex("spia"));
					int danni_assedio_per_turno = cursore.getInt(cursore.getColumnIndex("danni_assedio_per_turno"));
					int parametro_1 = cursore.getInt(cursore.getColumnIndex("parametro_1")); 
					int parametro_2 = cursore.getInt(cursore.getColumnIndex("parametro_2")); 
					int parametro_3 = cursore.getInt(cursore.getColumnIndex("parametro_3")); 
					
					daticitta.add(new DatiCitta(id,num_atto,nome,regione,fazione2,livello,ordine,sindaco,tipo_citta,influenza,difese_integrita,difese_livello,stato,piano_accumulo,storica,obiettivo,spia,danni_assedio_per_turno,parametro_1,parametro_2,parametro_3));
				}while (cursore.moveToNext());

			}
			cursore.close();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.e("SSS. Error", e.getMessage());
			}
		} finally{
			if (mainactivity==null)
				db.closeDB();
		}
		return daticitta; 
	}

	/**
	 * Returns cities of the faction whose difese_integrita is at or below the shared threshold,
	 * excluding besieged and rebelled ones. The seed starts difese_integrita at 100 everywhere, so
	 * a city appears only once that column has dropped to the threshold.
	 */
	public static ArrayList<DatiCitta> getListaCittaDifeseBasse(int fazione, Context contesto){
		MainActivity mainactivity = MainActivity.getInstance(); 
		DataBaseBOT db;
		
		if (mainactivity!=null){
			db = mainactivity.getDb(); 
		}else 
			db = new DataBaseBOT(contesto); 

		SQLiteDatabase database = db.getReadableDb(); 
		ArrayList<DatiCitta> daticitta = new ArrayList<>();
		try {
			String Query = " SELECT * " +
					" FROM TB_Dati_Citta" +
					" WHERE fazione=" + String.valueOf(fazione) + " AND difese_integrita <= " + String.valueOf(Parametri.CONSIGLI_AVVISO_VARIABILE_BASSA_CITTA()) +
					" AND stato <> " + String.valueOf(Parametri.CITTA_STATO_SOTTO_ASSEDIO()) +
					" AND stato <> " + String.valueOf(Parametri.CITTA_STATO_RIBELLATA()); 
			Log.e("DATABASEBOT_LOG", Query);
			Cursor cursore = database.rawQuery(Query, null);

			if (cursore.moveToFirst()) {
				do{
					int id = cursore.getInt(cursore.getColumnIndex("id")); 
					int num_atto = cursore.getInt(cursore.getColumnIndex("num_atto")); 
					String nome = cursore.getString(cursore.getColumnIndex("nome"));
					int regione = cursore.getInt(cursore.getColumnIndex("regione"));
					int fazione2 = cursore.getInt(cursore.getColumnIndex("fazione"));
					int livello = cursore.getInt(cursore.getColumnIndex("livello"));
					int ordine = cursore.getInt(cursore.getColumnIndex("ordine"));
					int sindaco = cursore.getInt(cursore.getColumnIndex("sindaco"));
					String tipo_citta = cursore.getString(cursore.getColumnIndex("tipo_citta"));
					int influenza = cursore.getInt(cursore.getColumnIndex("influenza"));
					int difese_integrita = cursore.getInt(cursore.getColumnIndex("difese_integrita"));
					int difese_livello = cursore.getInt(cursore.getColumnIndex("difese_livello"));
					int stato = cursore.getInt(cursore.getColumnIndex("stato"));
					int piano_accumulo = cursore.getInt(cursore.getColumnIndex("piano_accumulo"));
					int storica = cursore.getInt(cursore.getColumnIndex("storica"));
					int obiettivo = cursore.getInt(cursore.getColumnIndex("obiettivo"));
					int spia = cursore.getInt(cursore.getColumnIndex("spia"));
					int danni_assedio_per_turno = cursore.getInt(cursore.getColumnIndex("danni_assedio_per_turno"));
					int parametro_1 = cursore.getInt(cursore.getColumnIndex("parametro_1")); 
					int parametro_2 = cursore.getInt(cursore.getColumnIndex("parametro_2")); 
					int parametro_3 = cursore.getInt(cursore.getColumnIndex("parametro_3")); 
					
					daticitta.add(new DatiCitta(id,num_atto,nome,regione,fazione2,livello,ordine,sindaco,tipo_citta,influenza,difese_integrita,difese_livello,stato,piano_accumulo,storica,obiettivo,spia,danni_assedio_per_turno,parametro_1,parametro_2,parametro_3));
				}while (cursore.moveToNext());

			}
			cursore.close();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.e("SSS. Error", e.getMessage());
			}
		} finally{
			if (mainactivity==null)
				db.closeDB();
		}
		return daticitta; 
	}

	/**
	 * Returns besieged cities of one faction, or of all factions when fazione is -1, highest
	 * livello first. A city counts when its stato is the siege state or its
	 * danni_assedio_per_turno is above 0, so a city with siege damage is included even if its
	 * stato differs.
	 */
	public static ArrayList<DatiCitta> getListaCittaSottoAssedio(int fazione, Context contesto){
		MainActivity mainactivity = MainActivity.getInstance(); 
		DataBaseBOT db;
		
		if (mainactivity!=null){
			db = mainactivity.getDb(); 
		}else 
			db = new DataBaseBOT(contesto); 

		SQLiteDatabase database = db.getReadableDb(); 
		ArrayList<DatiCitta> daticitta = new ArrayList<>();
		try {
			// The parentheses matter: AND binds tighter than OR, so without them the fazione test
			// would apply only to the stato clause, and damaged cities of every faction would slip
			// in.
			String Query = " SELECT * FROM TB_Dati_Citta WHERE fazione=" + String.valueOf(fazione) + " AND (stato = " + String.valueOf(Parametri.CITTA_STATO_SOTTO_ASSEDIO()) + " OR danni_assedio_per_turno>0 ) ORDER BY livello DESC ";
			// The -1 form replaces the first query outright. It has no fazione test, so it needs
			// no parentheses.
			if (fazione==-1) Query = " SELECT * FROM TB_Dati_Citta WHERE stato = " + String.valueOf(Parametri.CITTA_STATO_SOTTO_ASSEDIO()) + " OR danni_assedio_per_turno>0  ORDER BY livello DESC ";
			
			Log.e("DATABASEBOT_LOG", Query);
			Cursor cursore = database.rawQuery(Query, null);

			if (cursore.moveToFirst()) {
				do{
					int id = cursore.getInt(cursore.getColumnIndex("id")); 
					int num_atto = cursore.getInt(cursore.getColumnIndex("num_atto")); 
					String nome = cursore.getString(cursore.getColumnIndex("nome"));
					int regione = cursore.getInt(cursore.getColumnIndex("regione"));
					int fazione2 = cursore.getInt(cursore.getColumnIndex("fazione"));
					int livello = cursore.getInt(cursore.getColumnIndex("livello"));
					int ordine = cursore.getInt(cursore.getColumnIndex("ordine"));
					int sindaco = cursore.getInt(cursore.getColumnIndex("sindaco"));
					String tipo_citta = cursore.getString(cursore.getColumnIndex("tipo_citta"));
					int influenza = cursore.getInt(cursore.getColumnIndex("influenza"));
					int difese_integrita = cursore.getInt(cursore.getColumnIndex("difese_integrita"));
					int difese_livello = cursore.getInt(cursore.getColumnIndex("difese_livello"));
					int stato = cursore.getInt(cursore.getColumnIndex("stato"));
					int piano_accumulo = cursore.getInt(cursore.getColumnIndex("piano_accumulo"));
					int storica = cursore.getInt(cursore.getColumnIndex("storica"));
					int obiettivo = cursore.getInt(cursore.getColumnIndex("obiettivo"));
					int spia = cursore.getInt(cursore.getColumnIndex("spia"));
					int danni_assedio_per_turno = cursore.getInt(cursore.getColumnIndex("danni_assedio_per_turno"));
					int parametro_1 = cursore.getInt(cursore.getColumnIndex("parametro_1")); 
					int parametro_2 = cursore.getInt(cursore.getColumnIndex("parametro_2")); 
					int parametro_3 = cursore.getInt(cursore.getColumnIndex("parametro_3")); 
					
					daticitta.add(new DatiCitta(id,num_atto,nome,regione,fazione2,livello,ordine,sindaco,tipo_citta,influenza,difese_integrita,difese_livello,stato,piano_accumulo,storica,obiettivo,spia,danni_assedio_per_turno,parametro_1,parametro_2,parametro_3));
				}while (cursore.moveToNext());

			}
			cursore.close();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.e("SSS. Error", e.getMessage());
			}
		} finally{
			if (mainactivity==null)
				db.closeDB();
		}
		return daticitta; 
	}  

	/**
	 * Returns cities in one region of an act, or in the whole act when regione is 0, filtered by
	 * the state of each owning faction and sorted by name. With inguerra true it keeps cities
	 * whose faction stato is STATO_GUERRA. Otherwise it keeps those whose faction stato is
	 * STATO_SCONFITTA or whose looked-up faction has Id 0.
	 */
	public static ArrayList<DatiCitta> getListaCittaByRelazioneConFazione(int regione, int numatto, boolean inguerra, Context contesto){
		MainActivity mainactivity = MainActivity.getInstance(); 
		DataBaseBOT db;
		
		if (mainactivity!=null){
			db = mainactivity.getDb(); 
		}else 
			db = new DataBaseBOT(contesto); 

		SQLiteDatabase database = db.getReadableDb(); 
		ArrayList<DatiCitta> daticitta = new ArrayList<>();
		// daticitta holds every city of the area before the faction test, and datitemp collects
		// those that pass it.
		ArrayList<DatiCitta> datitemp = new ArrayList<>();

		try {
			String Query = " SELECT * FROM TB_Dati_Citta WHERE regione=" + String.valueOf(regione) + " AND num_atto = " + String.valueOf(numatto) +  " ORDER BY livello DESC ";
			// regione 0 drops the region filter entirely instead of matching region id 0.
			if (regione==0) Query = " SELECT * FROM TB_Dati_Citta WHERE num_atto = " + String.valueOf(numatto)  +  " ORDER BY livello DESC ";
			
			Log.e("DATABASEBOT_LOG", Query);
			Cursor cursore = database.rawQuery(Query, null);

			if (cursore.moveToFirst()) {
				do{
					int id = cursore.getInt(cursore.getColumnIndex("id")); 
					int num_atto = cursore.getInt(cursore.getColumnIndex("num_atto")); 
					String nome = cursore.getString(cursore.getColumnIndex("nome"));
					// Named regione1 because the parameter regione is in scope; for a nonzero
					// parameter the two are equal.
					int regione1 = cursore.getInt(cursore.getColumnIndex("regione"));
					int fazione2 = cursore.getInt(cursore.getColumnIndex("fazione"));
					int livello = cursore.getInt(cursore.getColumnIndex("livello"));
					int ordine = cursore.getInt(cursore.getColumnIndex("ordine"));
					int sindaco = cursore.getInt(cursore.getColumnIndex("sindaco"));
					String tipo_citta = cursore.getString(cursore.getColumnIndex("tipo_citta"));
					int influenza = cursore.getInt(cursore.getColumnIndex("influenza"));
					int difese_integrita = cursore.getInt(cursore.getColumnIndex("difese_integrita"));
					int difese_livello = cursore.getInt(cursore.getColumnIndex("difese_livello"));
					int stato = cursore.getInt(cursore.getColumnIndex("stato"));
					int piano_accumulo = cursore.getInt(cursore.getColumnIndex("piano_accumulo"));
					int storica = cursore.getInt(cursore.getColumnIndex("storica"));
					int obiettivo = cursore.getInt(cursore.getColumnIndex("obiettivo"));
					int spia = cursore.getInt(cursore.getColumnIndex("spia"));
					int danni_assedio_per_turno = cursore.getInt(cursore.getColumnIndex("danni_assedio_per_turno"));
					int parametro_1 = cursore.getInt(cursore.getColumnIndex("parametro_1")); 
					int parametro_2 = cursore.getInt(cursore.getColumnIndex("parametro_2")); 
					int parametro_3 = cursore.getInt(cursore.getColumnIndex("parametro_3")); 
					
					daticitta.add(new DatiCitta(id,num_atto,nome,regione1,fazione2,livello,ordine,sindaco,tipo_citta,influenza,difese_integrita,difese_livello,stato,piano_accumulo,storica,obiettivo,spia,danni_assedio_per_turno,parametro_1,parametro_2,parametro_3));
				}while (cursore.moveToNext());

			}
			cursore.close();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.e("SSS. Error", e.getMessage());
			}
		} finally{
			if (mainactivity==null)
				db.closeDB();
		}
		
		
		//ORA CONTROLLO I RAPPORTI TRA LE FAZIONI  
		for (DatiCitta citta : daticitta){
			//recupero la fazione
			DatiFazione fazione = DatiFazione.getFazioneByID(citta.fazione, contesto); 
			// One getFazioneByID lookup runs per city, so a whole act costs as many faction reads
			// as it has cities. Example: with inguerra false, a city whose faction lookup gives Id
			// 0 is kept whatever that faction's stato is.
			if ((inguerra && fazione.stato == Parametri.STATO_GUERRA()) || (!inguerra && (fazione.stato == Parametri.STATO_SCONFITTA() || fazione.Id ==0))) datitemp.add(citta); 
		}
		
		// Collections.sort is stable, so cities with the same name keep the livello DESC order
		// from the query; otherwise the name order replaces the SQL order.
		Collections.sort(datitemp, new DatiCitta.cittaComparator_NOME());
		
		return datitemp; 
	}  
	
	/**
	 * Counts cities in one region, or in the whole table when regione is 0. There is no act
	 * filter, so 0 counts the cities of every act together. COUNT(*) always returns one row, so
	 * the loop runs once and gives 0 for an empty region.
	 */
	public static int getNumCittaByRegione(int regione, Context contesto){
		MainActivity mainactivity = MainActivity.getInstance(); 
		DataBaseBOT db;
		
		if (mainactivity!=null){
			db = mainactivity.getDb(); 
		}else 
			db = new DataBaseBOT(contesto); 

		SQLiteDatabase database = db.getReadableDb(); 
		int ncitta = 0;  
		try {
			String Query = " SELECT COUNT(*) as numCitta FROM TB_Dati_Citta";   
			if (regione!=0) Query = " SELECT COUNT(*) as numCitta FROM TB_Dati_Citta WHERE regione=" + String.valueOf(regione);
			
			Log.e("DATABASEBOT_LOG", Query);
			Cursor cursore = database.rawQuery(Query, null);

			if (cursore.moveToFirst()) {
				do{
					ncitta = cursore.getInt(cursore.getColumnIndex("numCitta")); 
				}while (cursore.moveToNext());

			}
			cursore.close();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.e("SSS. Error", e.getMessage());
			}
		} finally{
			if (mainactivity==null)
				db.closeDB();
		}
		
		return ncitta; 
	}	
	
	//PRENDO IL NUMERO DI CITTA CONTROLLATE E LA MEDIA DELLA INFLUENZA SUDDIVISI PER LA REGIONE (SE 0 PRENDO TUTTA LA NAZIONE)
	public static int[] getDatiCittaByFazione(int fazione, int regione, Context contesto){
		// Fills a two-element array: [0] holds the number of the faction's cities and [1] their
		// average influenza, truncated to an int. Both entries stay 0 if the query fails.
		MainActivity mainactivity = MainActivity.getInstance(); 
		DataBaseBOT db;
		
		if (mainactivity!=null){
			db = mainactivity.getDb(); 
		}else 
			db = new DataBaseBOT(contesto); 

		SQLiteDatabase database = db.getReadableDb(); 
		int[] daticitta = new int[2];  
		try {
			String Query = " SELECT COUNT(*) as numCittaControllate, SUM(influenza) as conversioneCulturale FROM TB_Dati_Citta" + 
			" WHERE fazione=" + String.valueOf(fazione) ;
			// The regione test is added only for a nonzero region, narrowing both the count and
			// the sum. Neither form filters by act.
			if (regione!=0) Query = Query + " AND regione=" + String.valueOf(regione);
			
			Log.e("DATABASEBOT_LOG", Query);
			Cursor cursore = database.rawQuery(Query, null);

			if (cursore.moveToFirst()) {
				do{
					int ncontrollate = cursore.getInt(cursore.getColumnIndex("numCittaControllate")); 
					int conversioneculturale = cursore.getInt(cursore.getColumnIndex("conversioneCulturale"));  
					daticitta[0] = ncontrollate;
					// The division is done in double, so a count of 0 cannot throw
					// ArithmeticException as integer division would, and casting the NaN result
					// gives 0. Example: influenza 100 and 55 give 155 / 2 = 77.5, stored as 77. A
					// negative average is truncated toward zero.
					daticitta[1] = (int) ((double)conversioneculturale / ncontrollate);
				}while (cursore.moveToNext());

			}
			cursore.close();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.e("SSS. Error", e.getMessage());
			}
		} finally{
			if (mainactivity==null)
				db.closeDB();
		}
		
		//se non c'è ancora ALCUNA CITTA esce 0
		
		return daticitta; 
	}	
	
	/**
	 * Returns cities of one region in an act, or of the whole act when regione is 0, in the order
	 * chosen by ordinamento. The values are 1 for name ascending, 2 for influenza descending, 3
	 * for ordine ascending, 4 for difese_integrita ascending and 5 for fazione ascending. Livello
	 * descending applies for 0 or any other value.
	 */
	public static ArrayList<DatiCitta> getListaCittaByRegione(int regione, int numatto, int ordinamento, Context contesto){
		MainActivity mainactivity = MainActivity.getInstance(); 
		DataBaseBOT db;
		
		if (mainactivity!=null){
			db = mainactivity.getDb(); 
		}else 
			db = new DataBaseBOT(contesto); 

		SQLiteDatabase database = db.getReadableDb(); 
		ArrayList<DatiCitta> daticitta = new ArrayList<>();
		try {
			// ordinamento only selects among fixed strings below; its value never appears in the
			// SQL text.
			String Query = " SELECT * FROM TB_Dati_Citta WHERE regione=" + String.valueOf(regione) + " AND num_atto = " + String.valueOf(numatto) ; 
			if (regione==0) Query = " SELECT * FROM TB_Dati_Citta WHERE num_atto = " + String.valueOf(numatto) ; 
			
			String querydopo = " ORDER BY livello DESC "; 
			if (ordinamento==1) querydopo = " ORDER BY nome ASC ";
			else if (ordinamento==2) querydopo = " ORDER BY influenza DESC ";
			else if (ordinamento==3) querydopo = " ORDER BY ordine ASC ";
			else if (ordinamento==4) querydopo = " ORDER BY difese_integrita ASC ";
			else if (ordinamento==5) querydopo = " ORDER BY fazione ASC ";
			
			// The ORDER BY is appended after either WHERE form, and the leading space in each
			// fragment keeps the SQL words apart.
			Query = Query + querydopo; 
			
			Log.e("DATABASEBOT_LOG", Query);
			Cursor cursore = database.rawQuery(Query, null);

			if (cursore.moveToFirst()) {
				do{
					int id = cursore.getInt(cursore.getColumnIndex("id")); 
					int num_atto = cursore.getInt(cursore.getColumnIndex("num_atto")); 
					String nome = cursore.getString(cursore.getColumnIndex("nome"));
					int regione1 = cursore.getInt(cursore.getColumnIndex("regione"));
					int fazione2 = cursore.getInt(cursore.getColumnIndex("fazione"));
					int livello = cursore.getInt(cursore.getColumnIndex("livello"));
					int ordine = cursore.getInt(cursore.getColumnIndex("ordine"));
					int sindaco = cursore.getInt(cursore.getColumnIndex("sindaco"));
					String tipo_citta = cursore.getString(cursore.getColumnIndex("tipo_citta"));
					int influenza = cursore.getInt(cursore.getColumnIndex("influenza"));
					int difese_integrita = cursore.getInt(cursore.getColumnIndex("difese_integrita"));
					int difese_livello = cursore.getInt(cursore.getColumnIndex("difese_livello"));
					int stato = cursore.getInt(cursore.getColumnIndex("stato"));
					int piano_accumulo = cursore.getInt(cursore.getColumnIndex("piano_accumulo"));
					int storica = cursore.getInt(cursore.getColumnIndex("storica"));
					int obiettivo = cursore.getInt(cursore.getColumnIndex("obiettivo"));
					int spia = cursore.getInt(cursore.getColumnIndex("spia"));
					int danni_assedio_per_turno = cursore.getInt(cursore.getColumnIndex("danni_assedio_per_turno"));
					int parametro_1 = cursore.getInt(cursore.getColumnIndex("parametro_1")); 
					int parametro_2 = cursore.getInt(cursore.getColumnIndex("parametro_2")); 
					int parametro_3 = cursore.getInt(cursore.getColumnIndex("parametro_3")); 
					
					daticitta.add(new DatiCitta(id,num_atto,nome,regione1,fazione2,livello,ordine,sindaco,tipo_citta,influenza,difese_integrita,difese_livello,stato,piano_accumulo,storica,obiettivo,spia,danni_assedio_per_turno,parametro_1,parametro_2,parametro_3));
				}while (cursore.moveToNext());

			}
			cursore.close();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.e("SSS. Error", e.getMessage());
			}
		} finally{
			if (mainactivity==null)
				db.closeDB();
		}
		return daticitta; 
	}  

	/**
	 * Orders cities by nome with String.compareTo, which compares UTF-16 code units one by one.
	 * Uppercase letters therefore sort before lowercase, and no locale rules are applied.
	 */
	public static class cittaComparator_NOME implements Comparator<DatiCitta>
	{        
		public int compare(DatiCitta left, DatiCitta right) {
			// String.valueOf turns a null nome into the text null instead of throwing, so a
			// nameless city sorts as if it were named that.
			return String.valueOf(left.nome).compareTo(String.valueOf(right.nome));
		}
	}
	
	/**
	 * Makes two mirrored selections in one act, excluding besieged cities, highest livello first.
	 * With indipendenti false it returns fazione-0 cities whose influenza is 0 or below. With true
	 * it returns cities of a nonzero faction whose influenza is 100 or more. Both bounds are
	 * inclusive.
	 */
	public static ArrayList<DatiCitta> getListaCittaNonAssediateCheDefezionano(boolean indipendenti, int numatto, Context contesto){
		MainActivity mainactivity = MainActivity.getInstance(); 
		DataBaseBOT db;
		
		if (mainactivity!=null){
			db = mainactivity.getDb(); 
		}else 
			db = new DataBaseBOT(contesto); 

		SQLiteDatabase database = db.getReadableDb(); 
		ArrayList<DatiCitta> daticitta = new ArrayList<>();
		try {
			// influenza<=0 also matches negative values. Only the siege state is excluded, so
			// rebelled cities can appear in either branch.
			String Query = " SELECT * FROM TB_Dati_Citta WHERE influenza<=0  AND stato <> " + String.valueOf(Parametri.CITTA_STATO_SOTTO_ASSEDIO()) + " AND num_atto = " + String.valueOf(numatto) + " AND fazione = 0 ORDER BY livello DESC"; 
			// A freshly seeded act matches neither branch. Seeded cities with a nonzero fazione
			// start at influenza 0, below 100. Matsuyama, the only fazione-0 city, starts at
			// influenza 100, above 0.
			if (indipendenti) Query = " SELECT * FROM TB_Dati_Citta WHERE influenza>=100  AND stato <> " + String.valueOf(Parametri.CITTA_STATO_SOTTO_ASSEDIO()) + " AND num_atto = " + String.valueOf(numatto) + " AND fazione <> 0 ORDER BY livello DESC"; 
			
			Log.e("DATABASEBOT_LOG", Query);
			Cursor cursore = database.rawQuery(Query, null);

			if (cursore.moveToFirst()) {
				do{
					int id = cursore.getInt(cursore.getColumnIndex("id")); 
					int num_atto = cursore.getInt(cursore.getColumnIndex("num_atto")); 
					String nome = cursore.getString(cursore.getColumnIndex("nome"));
					int regione = cursore.getInt(cursore.getColumnIndex("regione"));
					int fazione = cursore.getInt(cursore.getColumnIndex("fazione"));
					int livello = cursore.getInt(cursore.getColumnIndex("livello"));
					int ordine = cursore.getInt(cursore.getColumnIndex("ordine"));
					int sindaco = cursore.getInt(cursore.getColumnIndex("sindaco"));
					String tipo_citta = cursore.getString(cursore.getColumnIndex("tipo_citta"));
					int influenza = cursore.getInt(cursore.getColumnIndex("influenza"));
					int difese_integrita = cursore.getInt(cursore.getColumnIndex("difese_integrita"));
					int difese_livello = cursore.getInt(cursore.getColumnIndex("difese_livello"));
					int stato = cursore.getInt(cursore.getColumnIndex("stato"));
					int piano_accumulo = cursore.getInt(cursore.getColumnIndex("piano_accumulo"));
					int storica = cursore.getInt(cursore.getColumnIndex("storica"));
					int obiettivo = cursore.getInt(cursore.getColumnIndex("obiettivo"));
					int spia = cursore.getInt(cursore.getColumnIndex("spia"));
					int danni_assedio_per_turno = cursore.getInt(cursore.getColumnIndex("danni_assedio_per_turno"));
					int parametro_1 = cursore.getInt(cursore.getColumnIndex("parametro_1")); 
					int parametro_2 = cursore.getInt(cursore.getColumnIndex("parametro_2")); 
					int parametro_3 = cursore.getInt(cursore.getColumnIndex("parametro_3")); 
					
					daticitta.add(new DatiCitta(id,num_atto,nome,regione,fazione,livello,ordine,sindaco,tipo_citta,influenza,difese_integrita,difese_livello,stato,piano_accumulo,storica,obiettivo,spia,danni_assedio_per_turno,parametro_1,parametro_2,parametro_3));
				}while (cursore.moveToNext());

			}
			cursore.close();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.e("SSS. Error", e.getMessage());
			}
		} finally{
			if (mainactivity==null)
				db.closeDB();
		}
		return daticitta; 
	} 

	/**
	 * Returns rebelled cities of one act, highest livello first. No fazione filter is applied, so
	 * cities of any faction, including 0, can appear.
	 */
	public static ArrayList<DatiCitta> getListaCittaRibellate(int numatto, Context contesto){
		MainActivity mainactivity = MainActivity.getInstance(); 
		DataBaseBOT db;
		
		if (mainactivity!=null){
			db = mainactivity.getDb(); 
		}else 
			db = new DataBaseBOT(contesto); 

		SQLiteDatabase database = db.getReadableDb(); 
		ArrayList<DatiCitta> daticitta = new ArrayList<>();
		try {
			// Only stato and act are filtered. Each row's fazione is returned as stored.
			String Query = " SELECT * " + 
					" FROM TB_Dati_Citta" + 
					" WHERE stato=" + String.valueOf(Parametri.CITTA_STATO_RIBELLATA()) + 
					" AND num_atto = " + String.valueOf(numatto) +   
					" ORDER BY livello DESC"; 
			Log.e("DATABASEBOT_LOG", Query);
			Cursor cursore = database.rawQuery(Query, null);

			if (cursore.moveToFirst()) {
				do{
					int id = cursore.getInt(cursore.getColumnIndex("id")); 
					int num_atto = cursore.getInt(cursore.getColumnIndex("num_atto")); 
					String nome = cursore.getString(cursore.getColumnIndex("nome"));
					int regione = cursore.getInt(cursore.getColumnIndex("regione"));
					int fazione = cursore.getInt(cursore.getColumnIndex("fazione"));
					int livello = cursore.getInt(cursore.getColumnIndex("livello"));
					int ordine = cursore.getInt(cursore.getColumnIndex("ordine"));
					int sindaco = cursore.getInt(cursore.getColumnIndex("sindaco"));
					String tipo_citta = cursore.getString(cursore.getColumnIndex("tipo_citta"));
					int influenza = cursore.getInt(cursore.getColumnIndex("influenza"));
					int difese_integrita = cursore.getInt(cursore.getColumnIndex("difese_integrita"));
					int difese_livello = cursore.getInt(cursore.getColumnIndex("difese_livello"));
					int stato = cursore.getInt(cursore.getColumnIndex("stato"));
					int piano_accumulo = cursore.getInt(cursore.getColumnIndex("piano_accumulo"));
					int storica = cursore.getInt(cursore.getColumnIndex("storica"));
					int obiettivo = cursore.getInt(cursore.getColumnIndex("obiettivo"));
					int spia = cursore.getInt(cursore.getColumnIndex("spia"));
					int danni_assedio_per_turno = cursore.getInt(cursore.getColumnIndex("danni_assedio_per_turno"));
					int parametro_1 = cursore.getInt(cursore.getColumnIndex("parametro_1")); 
					int parametro_2 = cursore.getInt(cursore.getColumnIndex("parametro_2")); 
					int parametro_3 = cursore.getInt(cursore.getColumnIndex("parametro_3")); 
					
					daticitta.add(new DatiCitta(id,num_atto,nome,regione,fazione,livello,ordine,sindaco,tipo_citta,influenza,difese_integrita,difese_livello,stato,piano_accumulo,storica,obiettivo,spia,danni_assedio_per_turno,parametro_1,parametro_2,parametro_3));
				}while (cursore.moveToNext());

			}
			cursore.close();
		} catch (Exception e) {
			if (e.getMessage() != null) {
				Log.e("SSS. Error", e.getMessage());
			}
		} finally{
			if (mainactivity==null)
				db.closeDB();
		}
		return daticitta; 
	}  

}
