/*
 * Builds a title card for the castle from a numeric code. The constructor stores the ids, then
 * inizializzaDatiTitolo fills six percentage stats, rarity, XP price and province from the code
 * and loads the localized texts. generaDescrizioniCarta then turns the price into the cost label,
 * and last the stats are copied into parametro1 to parametro6. All text is read through the
 * inherited context field, both during construction and in generaDescrizioneDettagliata.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.Parametri;
import com.talbeto.aodshogun.R;

import java.util.Locale;

public class CastelloTitolo extends CastelloElemento {
	
	/**
	 * Percentage bonuses granted by the title, shown as "+NN%" and copied into the parametro
	 * slots; prezzoXP is the XP price that generaDescrizioniCarta exposes as costo.
	 */
	public int difesa,potere,tattica,prezzoXP,gestione,intrigo,diplomazia;
    //Provincia
    public String territorio;
    
    /**
     * The durata argument is stored only in durataRestante; the durata field itself is forced to 0
     * inside inizializzaDatiTitolo.
     */
    public CastelloTitolo(int ID_riferimento, int codice, int id_soggetto_1, int durata, Context context){
    	super(ID_riferimento, context);
    	
    	this.ID_riferimento=ID_riferimento;
    	this.id_soggetto_1=id_soggetto_1;
    	this.codice=codice;
    	this.durataRestante=durata;
    	inizializzaDatiTitolo();
    	// Must run after inizializzaDatiTitolo because it reads prezzoXP; called earlier, every
    	// card would cost 0 XP.
    	generaDescrizioniCarta();
    	//se è una carta con bonus si esamina con i parametri:
    	this.parametro1=this.difesa;
		this.parametro2=this.potere;
		this.parametro3=this.tattica;
		this.parametro4=this.gestione;
		this.parametro5=this.diplomazia;
		this.parametro6=this.intrigo;
    }
    
    @Override
	public tipoElementoCastello setTipo() {
		// Both stores the type in the field and returns it, so callers can use the return value or
		// read tipo afterwards.
		this.tipo = tipoElementoCastello.titolo;
    	return this.tipo;
	}
    
    @Override
	public void generaDescrizioniCarta() {
    	// costo mirrors prezzoXP, so a code that matches no case in the switch gets a price of 0
    	// and shows "0 XP".
    	this.costo = prezzoXP;
    	this.descCosto = String.valueOf(costo)+" XP";
	}
    
    private void inizializzaDatiTitolo(){
    	//prima di tutto genera l'immagine:
    	this.url_immagine = "titolo_" + String.valueOf(this.codice);
    	//valori: (difesa,potere,tattica,diplomazia,intrigo,gestione)
    	switch(codice) {
	    	case 11:
	    		// (5,20,0,0,0,25) Roba Iyo
				this.difesa=5;
		    	this.potere=20;
		    	this.tattica=0;
		    	this.diplomazia=0;
		    	this.intrigo=0;
		    	this.gestione=25;
				this.rarita=1;
				this.prezzoXP=Parametri.PREZZO_TITOLI_NONCOMUNI();
				this.territorio="IYO";
	    		break;
	    	case 12:
	    		// (10,35,5,5,5,30) Roba Iyo
	    		this.difesa=10;
		    	this.potere=35;
		    	this.tattica=5;
		    	this.diplomazia=5;
		    	this.intrigo=5;
		    	this.gestione=30;
				this.rarita=2;
				this.prezzoXP=Parametri.PREZZO_TITOLI_RARI();
				this.territorio="IYO";
	    		break;
	    	case 13:
	    		// (15,45,10,10,10,35) Roba Iyo
	    		this.difesa=15;
		    	this.potere=45;
		    	this.tattica=10;
		    	this.diplomazia=10;
		    	this.intrigo=10;
		    	this.gestione=35;
				this.rarita=3;
				this.prezzoXP=Parametri.PREZZO_TITOLI_EPICI();
				this.territorio="IYO";
	    		break;
	    	case 14:
	    		// (20,60,15,15,15,40) Roba Iyo
	    		this.difesa=20;
		    	this.potere=60;
		    	this.tattica=15;
		    	this.diplomazia=15;
		    	this.intrigo=15;
		    	this.gestione=40;
				this.rarita=4;
				this.prezzoXP=Parametri.PREZZO_TITOLI_LEGGENDARI();
				this.territorio="IYO";
	    		break;
	    	case 21:
	    		// (5,20,0,25,0,0) Roba Tosa
				this.difesa=5;
		    	this.potere=20;
		    	this.tattica=0;
		    	this.diplomazia=25;
		    	this.intrigo=0;
		    	this.gestione=0;
				this.rarita=1;
				this.prezzoXP=Parametri.PREZZO_TITOLI_NONCOMUNI();
				this.territorio="TOSA";
	    		break;
	    	case 22:
	    		// (10,35,5,30,5,5) Roba Tosa
	    		this.difesa=10;
		    	this.potere=35;
		    	this.tattica=5;
		    	this.diplomazia=30;
		    	this.intrigo=5;
		    	this.gestione=5;
				this.rarita=2;
				this.prezzoXP=Parametri.PREZZO_TITOLI_RARI();
				this.territorio="TOSA";
	    		break;
	    	case 23:
	    		// (15,45,10,35,10,10) Roba Tosa
	    		this.difesa=15;
		    	this.potere=45;
		    	this.tattica=10;
		    	this.diplomazia=35;
		    	this.intrigo=10;
		    	this.gestione=10;
				this.rarita=3;
				this.prezzoXP=Parametri.PREZZO_TITOLI_EPICI();
				this.territorio="TOSA";
	    		break;
	    	case 24:
	    		// (20,60,15,40,15,15) Roba Tosa
	    		this.difesa=20;
		    	this.potere=60;
		    	this.tattica=15;
		    	this.diplomazia=40;
		    	this.intrigo=15;
		    	this.gestione=15;
				this.rarita=4;
				this.prezzoXP=Parametri.PREZZO_TITOLI_LEGGENDARI();
				this.territorio="TOSA";
	    		break;
	    	case 31:
	    		// (5,20,0,0,25,0) Roba Awa
				this.difesa=5;
		    	this.potere=20;
		    	this.tattica=0;
		    	this.diplomazia=0;
		    	this.intrigo=25;
		    	this.gestione=0;
				this.rarita=1;
				this.prezzoXP=Parametri.PREZZO_TITOLI_NONCOMUNI();
				this.territorio="AWA";
	    		break;
	    	case 32:
	    		// (10,35,5,5,30,5) Roba Awa
	    		this.difesa=10;
		    	this.potere=35;
		    	this.tattica=5;
		    	this.diplomazia=5;
		    	this.intrigo=30;
		    	this.gestione=5;
				this.rarita=2;
				this.prezzoXP=Parametri.PREZZO_TITOLI_RARI();
				this.territorio="AWA";
	    		break;
	    	case 33:
	    		// (15,45,10,10,35,10) Roba Awa
	    		this.difesa=15;
		    	this.potere=45;
		    	this.tattica=10;
		    	this.diplomazia=10;
		    	this.intrigo=35;
		    	this.gestione=10;
				this.rarita=3;
				this.prezzoXP=Parametri.PREZZO_TITOLI_EPICI();
				this.territorio="AWA";
	    		break;
	    	case 34:
	    		// (20,60,15,15,40,15) Roba Awa
	    		this.difesa=20;
		    	this.potere=60;
		    	this.tattica=15;
		    	this.diplomazia=15;
		    	this.intrigo=40;
		    	this.gestione=15;
				this.rarita=4;
				this.prezzoXP=Parametri.PREZZO_TITOLI_LEGGENDARI();
				this.territorio="AWA";
	    		break;
	    	case 41:
	    		// (5,20,25,0,0,0) Roba Sanuki
				this.difesa=5;
		    	this.potere=20;
		    	this.tattica=25;
		    	this.diplomazia=0;
		    	this.intrigo=0;
		    	this.gestione=0;
				this.rarita=1;
				this.prezzoXP=Parametri.PREZZO_TITOLI_NONCOMUNI();
				this.territorio="SANUKI";
	    		break;
	    	case 42:
	    		// (10,35,30,5,5,5) Roba Sanuki
	    		this.difesa=10;
		    	this.potere=35;
		    	this.tattica=30;
		    	this.diplomazia=5;
		    	this.intrigo=5;
		    	this.gestione=5;
				this.rarita=2;
				this.prezzoXP=Parametri.PREZZO_TITOLI_RARI();
				this.territorio="SANUKI";
	    		break;
	    	case 43:
	    		// (15,45,35,10,10,10) Roba Sanuki
	    		this.difesa=15;
		    	this.potere=45;
		    	this.tattica=35;
		    	this.diplomazia=10;
		    	this.intrigo=10;
		    	this.gestione=10;
				this.rarita=3;
				this.prezzoXP=Parametri.PREZZO_TITOLI_EPICI();
				this.territorio="SANUKI";
	    		break;
	    	case 44:
	    		// (20,60,40,15,15,15) Roba Sanuki
	    		this.difesa=20;
		    	this.potere=60;
		    	this.tattica=40;
		    	this.diplomazia=15;
		    	this.intrigo=15;
		    	this.gestione=15;
				this.rarita=4;
				this.prezzoXP=Parametri.PREZZO_TITOLI_LEGGENDARI();
				this.territorio="SANUKI";
	    		break;
	    	case 51:
	    		// (5,20,5,5,5,5) Roba Kawachi
				this.difesa=5;
		    	this.potere=20;
		    	this.tattica=5;
		    	this.diplomazia=5;
		    	this.intrigo=5;
		    	this.gestione=5;
				this.rarita=1;
				this.prezzoXP=Parametri.PREZZO_TITOLI_NONCOMUNI();
				this.territorio="KAWACHI";
	    		break;
	    	case 52:
	    		// (10,35,10,10,10,10) Roba Kawachi
	    		this.difesa=10;
		    	this.potere=35;
		    	this.tattica=10;
		    	this.diplomazia=10;
		    	this.intrigo=10;
		    	this.gestione=10;
				this.rarita=2;
				this.prezzoXP=Parametri.PREZZO_TITOLI_RARI();
				this.territorio="KAWACHI";
	    		break;
	    	case 53:
	    		// (15,50,15,15,15,15) Roba Kawachi
	    		this.difesa=15;
		    	this.potere=50;
		    	this.tattica=15;
		    	this.diplomazia=15;
		    	this.intrigo=15;
		    	this.gestione=15;
				this.rarita=3;
				this.prezzoXP=Parametri.PREZZO_TITOLI_EPICI();
				this.territorio="KAWACHI";
	    		break;
	    	case 54:
	    		// (20,60,20,20,20,25) Roba Kawachi
	    		this.difesa=20;
		    	this.potere=60;
		    	this.tattica=20;
		    	this.diplomazia=20;
		    	this.intrigo=20;
		    	this.gestione=25;
				this.rarita=4;
				this.prezzoXP=Parametri.PREZZO_TITOLI_LEGGENDARI();
				this.territorio="KAWACHI";
	    		break;
    	}
    	//dopo lo switch:
    	this.tipologia=Utility.getValoreDaChiaveRisorsaFile("loc_ui_cst_rarita_"+String.valueOf(this.rarita)+"_eti",context);
    	// The rarity number is part of each resource key: rarity 2 reads "loc_ui_cst_rarita_2_eti"
    	// for tipologia, and the title becomes the rarity label followed by the province, as in
    	// "label (TOSA)".
    	this.titolo=Utility.getValoreDaChiaveRisorsaFile("loc_ui_cst_loc_titoli_rarita_"+String.valueOf(this.rarita)+"_eti",context)+" ("+this.territorio+")";
    	//ottiene gli elementi del ruolo:
        this.descrizione=Utility.getValoreDaChiaveRisorsaFile("loc_ui_cst_loc_titoli_ruolo_"+String.valueOf(this.rarita)+"_desc",context).replace("_REGIONE_", this.territorio);
        // Titles do not expire: durata is fixed at 0 whatever the constructor received, and
        // descDurata uses the lifetime label.
        this.durata=0;
        this.descDurata = context.getString(R.string.cst_titoli_durata_avita);
        
        //generazione dati dettagliati:
        this.rapportoDettagliato="";
        // Index 0 of the result holds the multi-line detailed text and index 1 the single-line
        // summary.
        String[] risultato = generaDescrizioneDettagliata();
        this.spiegazioneDettagliata = risultato[0];
        this.spiegazione = risultato[1];
    }
    
    /**
     * Builds both texts from the current stats without changing any field, so it can be called
     * again after the stats change. Only stats above 0 appear, in the order difesa, potere,
     * tattica, gestione, intrigo, diplomazia. For code 21 (difesa 5, potere 20, diplomazia 25) the
     * summary holds three entries ending in "+05%; ", "+20%; " and "+25%; ", each after its
     * upper-cased label, and the detailed text repeats them one per line with a " - " prefix.
     */
    public String[] generaDescrizioneDettagliata() {
    	String[] risultato=new String[2];
    	String spiegazione="";
    	// The header line is always added, so a card with every stat at 0 still returns a one-line
    	// detailed text while the summary stays empty.
    	String spiegazioneDettagliata = " - "+context.getString(R.string.cst_skill_spiegazione)+"\n";
    	if(this.difesa>0) {
    		// %02d pads to two digits using Locale.US, so 5 prints as "05" and 20 as "20"; a value
    		// of 100 or more would print in full.
    		spiegazione+=context.getString(R.string.cst_skill_difesa_eti).toUpperCase()+" +"+String.format(Locale.US,"%02d",this.difesa)+"%; ";
    		spiegazioneDettagliata+=" - "+context.getString(R.string.cst_skill_difesa_eti).toUpperCase()+" +"+String.format(Locale.US,"%02d",this.difesa)+"%; \n";
    	}
    	if(this.potere>0) {
    		spiegazione+=context.getString(R.string.cst_skill_potere_eti).toUpperCase()+" +"+String.format(Locale.US,"%02d",this.potere)+"%; ";
    		spiegazioneDettagliata+=" - "+context.getString(R.string.cst_skill_potere_eti).toUpperCase()+" +"+String.format(Locale.US,"%02d",this.potere)+"%; \n";
    	}
    	if(this.tattica>0) {
    		spiegazione+=context.getString(R.string.cst_skill_tattica_eti).toUpperCase()+" +"+String.format(Locale.US,"%02d",this.tattica)+"%; ";
    		spiegazioneDettagliata+=" - "+context.getString(R.string.cst_skill_tattica_eti).toUpperCase()+" +"+String.format(Locale.US,"%02d",this.tattica)+"%; \n";
    	}
    	if(this.gestione>0) {
    		spiegazione+=context.getString(R.string.cst_skill_gestione_eti).toUpperCase()+" +"+String.format(Locale.US,"%02d",this.gestione)+"%; ";
    		spiegazioneDettagliata+=" - "+context.getString(R.string.cst_skill_gestione_eti).toUpperCase()+" +"+String.format(Locale.US,"%02d",this.gestione)+"%; \n";
    	}
    	if(this.intrigo>0) {
    		spiegazione+=context.getString(R.string.cst_skill_intrigo_eti).toUpperCase()+" +"+String.format(Locale.US,"%02d",this.intrigo)+"%; ";
    		spiegazioneDettagliata+=" - "+context.getString(R.string.cst_skill_intrigo_eti).toUpperCase()+" +"+String.format(Locale.US,"%02d",this.intrigo)+"%; \n";
    	}
    	if(this.diplomazia>0) {
    		spiegazione+=context.getString(R.string.cst_skill_diplomazia_eti).toUpperCase()+" +"+String.format(Locale.US,"%02d",this.diplomazia)+"%; ";
    		spiegazioneDettagliata+=" - "+context.getString(R.string.cst_skill_diplomazia_eti).toUpperCase()+" +"+String.format(Locale.US,"%02d",this.diplomazia)+"%; \n";
    	}
    	// The order of the two entries matters to inizializzaDatiTitolo, which reads index 0 as
    	// spiegazioneDettagliata and index 1 as spiegazione.
    	risultato[0]=spiegazioneDettagliata;
    	risultato[1]=spiegazione;
    	return risultato;
    }
    
    
}
