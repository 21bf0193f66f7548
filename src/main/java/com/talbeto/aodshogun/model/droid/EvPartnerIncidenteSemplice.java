/*
 * Builds a misfortune event about one of the sovereign's partners. getSoggetto draws a random
 * romantic relation and fills the shared fields nomePartner, idPartner, dp, anniAnniversario and
 * urlImmaginePartner. The choice labels, scene texts, scene image and queued changes all read
 * these fields, so getSoggetto must run before getScene. The scene shows the two main choices in
 * random order, followed by the back choice. Choice 1 costs three random resources and queues a
 * happiness gain, while choice 2 queues a large happiness loss.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.R;

import java.util.ArrayList;
import java.util.Locale;

public class EvPartnerIncidenteSemplice extends Evento {

	public EvPartnerIncidenteSemplice(int _id, String _nome, int _probabilita,
			int _annoMinimo, int _annoMassimo, String _immagine, int _valoreCar, Context c) {
		super(_id, _nome, _probabilita, _annoMinimo, _annoMassimo,_immagine, _valoreCar, c);
	}

	@Override
	public tipoScena getTipoScena() {
		return tipoScena.semplice;
	}

	@Override
	public tipoEvento getTipoEvento() {
		return tipoEvento.sfortuna;
	}

	DatiPersonaggio dp=null;
	DatiParente dpPar=null;
	Parente par=null;
	/**
	 * nomePartner is reassigned only when a name is found or generated, so otherwise it keeps its
	 * earlier value. idPartner stays 0 until a relation is drawn.
	 */
	String nomePartner = "";
	String urlImmaginePartner = "";
	int idPartner = 0;
	int anniAnniversario;
	@Override
	public String getSoggetto() {
		String stringa = "";
		
		// The sovereign is used only to choose the gender of an invented partner name. The last
		// dead sovereign stands in when none is alive.
		DatiPersonaggio dpSovr = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
		if (dpSovr==null)
			dpSovr = DatiPersonaggio.getUltimoSovranoMorto(context);
		
		// These are the values used when no partner data is found: the generic event image,
		// happiness 50 with the happy label, and one year together.
		urlImmaginePartner = "evento_partner_semplice";
		ArrayList<Parente> relazSentimentaliSovr = Sovrano.getRelazioniSentimentaliSovrano(context);		
		int livFelicita = 50;
		String labelFelicita = context.getString(R.string.wof_algen_relazioni_felice);
		anniAnniversario = 1;
		if (relazSentimentaliSovr.size()>0){
			// idPartner is taken from the drawn relation even if the character lookup below fails,
			// which is why getModificheElementiGestionale also checks dp.
			Parente parPartner = relazSentimentaliSovr.get(Utility.getNumero(0, relazSentimentaliSovr.size()));
			idPartner = parPartner.id_personaggio;
			dp = DatiPersonaggio.getDatiPersonaggio(parPartner.id_personaggio, context);//recupero partner
			if (dp!=null)
			{
				dpPar = DatiParente.getDatiParente(context, dp.Id);
				if (dpPar!=null)
				{
					par = new Parente(dpPar, context);
					PartnerFelicita livFelicitaClasse = new PartnerFelicita(parPartner.lealtà, context);
					labelFelicita = livFelicitaClasse.etichetta;
					livFelicita = parPartner.lealtà;
					nomePartner = dp.nomeCompleto;
					// Years together are the difference between two ages. A partner now 34 who
					// joined at 30 gives 4, which the scene text shows through _NUM_.
					anniAnniversario = parPartner.età - parPartner.etàIniziale;
					// The portrait name joins the gender with a two-digit image number. For
					// example, a female partner with numImg 3 gives villager_female_03.
					urlImmaginePartner = ((par.isMaschio==1)?"villager_male":"villager_female") + "_" + String.format(Locale.US, "%02d",par.numImg);
				}
			}
		}else{
			//senza partner genero un nome casuale in base al sesso del sovrano
			if (dpSovr!=null && dpSovr.sesso==1){
				nomePartner = Personaggio.getNomeFemminile() + " " + Personaggio.getCognome();
			}else{					
				nomePartner = Personaggio.getNomeMaschile() + " " + Personaggio.getCognome();					
			}
		}
		
		
    	// With the defaults, the text reads: the name, then the happiness word, 50 %, and the
    	// happy label.
    	stringa = nomePartner + " ("+context.getString(R.string.wof_algen_relazioni_felicita) + ": " + 
    	        							String.format(Locale.US, "%02d",livFelicita) + " %, "+ 
    	        							labelFelicita +") ";
		return stringa;
	}

	@Override
	public String getTitolo() {
		return context.getString(R.string.wof_partner_incidente_semplice_evento_titolo);
	}

	@Override
	public String getDescrizione() {
		return context.getString(R.string.wof_partner_incidente_semplice_evento_descrizione).replace("_NOME_", nomePartner);
	}

	@Override
	public String getSoundtrack() {
		Suono sonoro = new Suono( tipoSuono.decisioni_corta );		
		return sonoro.url_suono;
	}

	@Override
	public String getImmagine() {
		return "evento_partner_semplice";
	}

	@Override
	public ArrayList<Scena> getScene() {
		
		ArrayList<Scena> scene = new ArrayList<Scena>();		
		ArrayList<Scelta> scelte = new ArrayList<Scelta>();		
		
		// This label inserts nomePartner, so it shows the partner chosen by getSoggetto.
		scelte.add(new Scelta(	1, //id_scelta
						context.getString(R.string.wof_partner_incidente_semplice_scena_1_scelta_1).replace("_NOME_", nomePartner), //nome scelta 1
						"",
						false,
						getBenefici(1),
						getPossibiliCosti(1),
						100,
						generaDescrizioneFallimento(1),
						generaDescrizioneSuccesso(1),
						tipoScelta.mostraEsito,
						"",
						getModificheElementiGestionale(1),							
						context));
		scelte.add(new Scelta(	2, //id_scelta
						context.getString(R.string.wof_partner_incidente_semplice_scena_1_scelta_2), //nome scelta 2
						"",
						false,
						getBenefici(2),
						getPossibiliCosti(2),
						100,
						generaDescrizioneFallimento(2),
						generaDescrizioneSuccesso(2),
						tipoScelta.mostraEsito,
						"",
						getModificheElementiGestionale(2),							
						context));
		//scelta indietro sempre in coda alla lista
					
		ArrayList<Scelta> scelteRilevanti = new ArrayList<Scelta>();
		// Draws from the two choices until two different ones are held, which yields both in
		// random order. The back choice is added afterwards, so it always stays last.
		while (scelteRilevanti.size()  < 2){
			Scelta scelta = scelte.get(Utility.getNumero(0, scelte.size()));
			if (!scelteRilevanti.contains(scelta)){
				scelteRilevanti.add(scelta);
			}
		}
		scelteRilevanti.add(new Scelta(13,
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
	    String immagine = generaImmagine(1);
	    scene.add(new Scena(generaTitoloScena(1), 
    					generaDescrizioneScena(1),
    					immagine,
    					"",
    					scelteRilevanti,
    					context));	    
	    return scene;
	}

	@Override
	public String generaDescrizioneFallimento(int id_scelta) {
		return "";
	}

	@Override
	public String generaDescrizioneSuccesso(int id_scelta) {
		return context.getString(R.string.wof_partner_incidente_semplice_scena_1_successo)
				.replace("_NOME_", nomePartner).replace("_TITOLO_", Generatore.generaTitolo(context));
	}

	public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(
			int id_scelta) {
		ArrayList<InfluenzaElementoGestionale> influenze = new ArrayList<InfluenzaElementoGestionale>();
		// Both fields are checked because idPartner can be set while dp is null. With no partner
		// found, the list is empty.
		if (idPartner!=0 && dp!=null){
			switch (id_scelta) {
			case 1:
				// Choice 1 raises happiness by 25 and tags the change with parametro2 "1". Choice
				// 2 lowers it by 100 and tags it "2".
				InfluenzaElementoGestionale gestione1 = new InfluenzaElementoGestionale (
						tipoEntitaCoda.matrimonio,  tipoVariabileGestionale.partner_anniversario, context.getString(R.string.wof_algen_relazioni_felicita), 25, dp.Id);
				gestione1.parametro2 = "1";
				influenze.add(gestione1);
				break;
			case 2:
				InfluenzaElementoGestionale gestione2 = new InfluenzaElementoGestionale (
						tipoEntitaCoda.matrimonio,  tipoVariabileGestionale.partner_anniversario, context.getString(R.string.wof_algen_relazioni_felicita), -100, dp.Id);
				gestione2.parametro2 = "2";
				influenze.add(gestione2);
				break;			
			}//fine switch
		}
		return influenze;
	}


	@Override
	public ArrayList<tipoCaratteristica> getCaratteristiche(
			int id_scelta) {
		return new ArrayList<tipoCaratteristica>();
	}
	
	
	@Override
	public String generaImmagine(int numeroScena){
		// Returns the portrait chosen by getSoggetto, or an empty string if getSoggetto has not
		// run yet.
		return urlImmaginePartner;
	}
	
	@Override
	public String generaTitoloScena(int numeroScena){
		return context.getString(R.string.wof_partner_incidente_semplice_scena_1_titolo_1);
	}

	@Override
	public String generaDescrizioneScena(int numeroScena){
		// _NUM_ takes anniAnniversario, which is 1 unless getSoggetto found the partner's relative
		// data.
		return context.getString(R.string.wof_partner_incidente_semplice_scena_1_descrizione_1)
								.replace("_NOME_", soggetto).replace("_NUM_", String.valueOf(anniAnniversario));
	}
	
	@Override
	public ArrayList<InfluenzaCaratteristiche> getBenefici(int id_scelta) {
		return new ArrayList<InfluenzaCaratteristiche>();
	}
	
	@Override
	public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int id_scelta) {
		ArrayList<InfluenzaCaratteristiche> costi= new ArrayList<InfluenzaCaratteristiche>(); 
		int peso = Generatore.getValore(0);
		int quantiPeso = 0; //numero di caratteristiche da estrarre

		ArrayList<tipoCaratteristica> possibiliTipoCaratteristiche = new ArrayList<tipoCaratteristica>();
		// Choice 1 picks three distinct types, all sharing the weight from getValore(-3). Choice 2
		// and any other id leave the list empty, so they have no costs.
		switch (id_scelta) {
		case 1:
			peso = Generatore.getValore(-3);
			quantiPeso = 3; //numero di caratteristiche da estrarre
			possibiliTipoCaratteristiche.add(tipoCaratteristica.oro);
			possibiliTipoCaratteristiche.add(tipoCaratteristica.cibo);
			possibiliTipoCaratteristiche.add(tipoCaratteristica.pietra);
			possibiliTipoCaratteristiche.add(tipoCaratteristica.ferro);
			possibiliTipoCaratteristiche.add(tipoCaratteristica.commercio);
			possibiliTipoCaratteristiche.add(tipoCaratteristica.cultura);
			possibiliTipoCaratteristiche.add(tipoCaratteristica.infrastrutture);
			possibiliTipoCaratteristiche.add(tipoCaratteristica.servi);
			possibiliTipoCaratteristiche.add(tipoCaratteristica.popolo);
			possibiliTipoCaratteristiche.add(tipoCaratteristica.nobilta);
			possibiliTipoCaratteristiche.add(tipoCaratteristica.esercito);
			possibiliTipoCaratteristiche.add(tipoCaratteristica.chiesa);
			possibiliTipoCaratteristiche.add(tipoCaratteristica.scienza);
			possibiliTipoCaratteristiche.add(tipoCaratteristica.cultura);
			possibiliTipoCaratteristiche.add(tipoCaratteristica.commercio);
			possibiliTipoCaratteristiche.add(tipoCaratteristica.fazioni);
			possibiliTipoCaratteristiche.add(tipoCaratteristica.barbari);
			possibiliTipoCaratteristiche.add(tipoCaratteristica.vassalli);
			break;
		case 2:
			peso = Generatore.getValore(0);
			quantiPeso = 0;
			break;
		}
		
		ArrayList<tipoCaratteristica> tipoCaratteristiche = new ArrayList<tipoCaratteristica>();

		if (possibiliTipoCaratteristiche.size()>0)
		{			
			// The loop ends once three distinct types are held. The list holds sixteen distinct
			// types, with cultura and commercio each listed twice, which only raises their odds.
			while (tipoCaratteristiche.size()!=quantiPeso){
				tipoCaratteristica tipoCaratteristicaScelta = possibiliTipoCaratteristiche.get(Utility.getNumero(0, possibiliTipoCaratteristiche.size()));
				if (!tipoCaratteristiche.contains(tipoCaratteristicaScelta)){
					tipoCaratteristiche.add(tipoCaratteristicaScelta);
				}				
			}			
	
			//quando ho scelto la/e caratteristica da cui pescare le devo tradurre nei punti delle caratteristiche reali
			for (int i=0; i<tipoCaratteristiche.size(); i++){			
				costi.add(new InfluenzaCaratteristiche(0, peso, tipoCaratteristiche.get(i)));
		    }
		}
	    
	    return costi;
	}
	
	@Override
	public boolean getEventoStorico() {
		return false;
	}

}
