/*
 * Builds a festive event that offers the sovereign a new lover. getTitolo loads the living
 * sovereign, or the last dead one, and stores the age in anniSovrano. getScene reads that field to
 * decide whether the create-lover choice is offered, so getTitolo has to run first or the age
 * stays 0. The scene title and description are each picked at random from two texts. No choice
 * here carries costs or queued changes.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.Parametri;
import com.talbeto.aodshogun.R;

import java.util.ArrayList;

public class EvPartnerNuovoSemplice extends Evento {

	public EvPartnerNuovoSemplice(int _id, String _nome, int _probabilita,
			int _annoMinimo, int _annoMassimo, Context c) {
		super(_id, _nome, _probabilita, _annoMinimo, _annoMassimo, c);
	}

	@Override
	public tipoScena getTipoScena() {
		return tipoScena.semplice;
	}

	@Override
	public tipoEvento getTipoEvento() {
		return tipoEvento.feste;
	}

	
	/**
	 * Filled by getTitolo. anniSovrano stays 0 when no sovereign is found.
	 */
	DatiPersonaggio dpSovr;
	int anniSovrano = 0;
	@Override
	public String getSoggetto() {
		return "";
	}

	@Override
	public String getTitolo() {
		//recupero il sovrano
		dpSovr = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
		if (dpSovr==null)
			dpSovr = DatiPersonaggio.getUltimoSovranoMorto(context);
		
		if (dpSovr != null)
			anniSovrano = dpSovr.eta;
		
		return context.getString(R.string.wof_nuovo_amante_semplice_evento_titolo);
	}

	@Override
	public String getDescrizione() {
		return context.getString(R.string.wof_nuovo_amante_semplice_evento_descrizione);
	}

	@Override
	public String getSoundtrack() {
		Suono sonoro = new Suono( tipoSuono.festa_banchetto_corta );		
		return sonoro.url_suono;
	}

	@Override
	public String getImmagine() {
		return "evento_partner_nuovo";
	}

	@Override
	public ArrayList<Scena> getScene() {
		
		ArrayList<Scena> scene = new ArrayList<Scena>();		
		ArrayList<Scelta> scelte = new ArrayList<Scelta>();		
		
		//solo se il sovrano ha raggiunto l'età minima
		if(anniSovrano>=Parametri.IMG_PARENTI_ETA_BAMBINI()){
			// These choices all use id 0 and the constructor form without queued changes. They
			// differ only in label, tipoScelta and explanation.
			scelte.add(new Scelta(	0, //id_scelta
					context.getString(R.string.wof_nuovo_amante_semplice_scena_1_scelta_1), //nome scelta 1
					"",
					false,
					getBenefici(0),
					getPossibiliCosti(0),
					100,
					"",
					"",
					tipoScelta.creazioneAmante,
					context.getString(R.string.wof_nuovo_amante_semplice_scena_1_scelta_1_spiegazione),					
					context));
			scelte.add(new Scelta(	0, //id_scelta
							context.getString(R.string.wof_nuovo_amante_semplice_scena_1_scelta_2), //nome scelta 2
							"",
							false,
							getBenefici(0),
							getPossibiliCosti(0),
							100,
							"",
							"",
							tipoScelta.chiudiEvento,
							"",
							context));
			
		}else{
			scelte.add(new Scelta(	0, //id_scelta
								context.getString(R.string.wof_nuovo_amante_semplice_scena_1_scelta_3).replace("_NUM_",String.valueOf(anniSovrano)), //nome scelta 3
								"",
								false,
								getBenefici(0),
								getPossibiliCosti(0),
								100,
								"",
								"",
								tipoScelta.chiudiEvento,
								"",
								context));
		}				
		
		//scelta indietro sempre in coda alla lista
		scelte.add(new Scelta(13,
								context.getString(R.string.scelta_torna_indietro),
								"",
								false,
								getBenefici(13),
								getPossibiliCosti(13),
								100,
								"",
								"",
								tipoScelta.impegniStagionali,
								context.getString(R.string.scelta_torna_indietro_spiegazione),
								context));
					    
	    scene.add(new Scena(generaTitoloScena(1), 
    					generaDescrizioneScena(1),
    					generaImmagine(1),
    					"",
    					scelte,
    					context));
	    return scene;
	}

	@Override
	public String generaDescrizioneFallimento(int id_scelta) {
		return "";
	}

	@Override
	public String generaDescrizioneSuccesso(int id_scelta) {
		return context.getString(R.string.wof_nuovo_amante_semplice_scena_1_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
	}

	
	@Override
	public ArrayList<tipoCaratteristica> getCaratteristiche(
			int id_scelta) {
		return new ArrayList<tipoCaratteristica>();
	}
	
	@Override
	public String generaDescrizioneScena(int numeroScena){
		ArrayList<String> descrizioni = new ArrayList<String>();	
		String descrizione="";
		// Only scene 1 has texts, so any other number gives an empty string before _TITOLO_ is
		// replaced.
		switch (numeroScena) {
		case 1:
			descrizioni.add(context.getString(R.string.wof_nuovo_amante_semplice_scena_1_descrizione_1));
			descrizioni.add(context.getString(R.string.wof_nuovo_amante_semplice_scena_1_descrizione_2));
			// A random index picks one of the two descriptions, so repeated calls can return
			// different texts.
			descrizione = descrizioni.get(Utility.getNumero(0, descrizioni.size()));
			break;
		}
		return descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));
	}
	
	@Override
	public String generaTitoloScena(int numeroScena){
		ArrayList<String> titoli = new ArrayList<String>();	
		String titolo = "";
		switch (numeroScena) {
		case 1:
			titoli.add(context.getString(R.string.wof_nuovo_amante_semplice_scena_1_titolo_1));
			titoli.add(context.getString(R.string.wof_nuovo_amante_semplice_scena_1_titolo_2));
			// The title is drawn the same way as the description, independently of it.
			titolo = titoli.get(Utility.getNumero(0, titoli.size()));
			break;
		}
		return titolo.replace("_TITOLO_", Generatore.generaTitolo(context));
	}

	@Override
	public ArrayList<InfluenzaCaratteristiche> getBenefici(int id_scelta) {
		return new ArrayList<InfluenzaCaratteristiche>();
	}
	
	@Override
	public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int id_scelta) {
		// The list is always empty, so no choice in this event costs anything.
		ArrayList<InfluenzaCaratteristiche> costi= new ArrayList<InfluenzaCaratteristiche>(); 
		
	    return costi;
	}
	
	@Override
	public String generaImmagine(int numeroScena){
		return "evento_partner_nuovo";
	}

	@Override
	public boolean getEventoStorico() {
		return false;
	}

}
