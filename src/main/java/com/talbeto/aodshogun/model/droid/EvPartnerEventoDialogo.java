/*
 * Builds a seasonal event in which the sovereign meets one of their partners. getSoggetto picks
 * the partner and stores it in dp, dpPar and par. It first tries the character whose id is
 * valoreCar, and otherwise takes a random one of the sovereign's romantic relations.
 * getDescrizione and getModificheElementiGestionale later read dp, so getSoggetto must run first
 * for the partner to be named and for any happiness change to be queued. getScene builds a single
 * scene whose choices depend on network access, and each choice takes its costs, outcome texts and
 * queued changes from the methods below.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.R;

import java.util.ArrayList;
import java.util.Locale;

public class EvPartnerEventoDialogo extends Evento {

	public EvPartnerEventoDialogo(int _id, String _nome, int _probabilita,
			int _annoMinimo, int _annoMassimo, String _immagine, int _valoreCar, Context c) {
		super(_id, _nome, _probabilita, _annoMinimo, _annoMassimo,_immagine, _valoreCar, c);
	}

	@Override
	public tipoScena getTipoScena() {
		return tipoScena.semplice;
	}

	@Override
	public tipoEvento getTipoEvento() {
		return tipoEvento.automatico;
	}

	/**
	 * Filled by getSoggetto. dp stays null when neither lookup finds a character, and then the
	 * description falls back and no change is queued.
	 */
	DatiPersonaggio dp=null;
	DatiParente dpPar=null;
	Parente par=null;
	@Override
	public String getSoggetto() {
		String stringa = "";
		
		//recupero il partner indicato dall'evento
		dp = DatiPersonaggio.getDatiPersonaggio(valoreCar, context);
		if (dp==null){
			//se non lo trovo prendo un partner qualunque del sovrano
			ArrayList<Parente> relazioniSentimentali = Sovrano.getRelazioniSentimentaliSovrano(context);
			if (!relazioniSentimentali.isEmpty())
				dp = DatiPersonaggio.getDatiPersonaggio(relazioniSentimentali.get(
									Utility.getNumero(0, relazioniSentimentali.size())).id_personaggio, context);
		}
		if (dp!=null){
			dpPar = DatiParente.getDatiParente(context, dp.Id);
			// Without relative data no text is built, so the subject stays an empty string even
			// though dp is set.
			if (dpPar!=null)
			{
				par = new Parente(dpPar, context);
				PartnerFelicita livFelicita = new PartnerFelicita(par.lealtà, context);
	        	// Happiness is the partner's lealtà, zero-padded to two digits. With lealtà 7 and
	        	// label L, the text reads: the name, then the localized happiness word, 07 %, and
	        	// L.
	        	stringa = dp.nomeCompleto + " ("+context.getString(R.string.wof_algen_relazioni_felicita) + ": " + 
    	        							String.format(Locale.US, "%02d",par.lealtà) + " %, "+ 
	        								livFelicita.etichetta +") ";
			}
		}
		return stringa;
	}

	@Override
	public String getTitolo() {
		return context.getString(R.string.rr_evs_partner_incontro_titolo);
	}

	@Override
	public String getDescrizione() {

		// Without a partner found by getSoggetto, the name stored with the event is used.
		return context.getString(R.string.rr_evs_partner_incontro_descrizione).replace("_NOME_", dp == null ? soggetto : dp.nomeCompleto);
	}

	@Override
	public String getSoundtrack() {
		Suono sonoro = new Suono( tipoSuono.festa_banchetto_corta );		
		return sonoro.url_suono;
	}

	@Override
	public String getImmagine() {
		return "evento_partner_incontro";
	}

	@Override
	public ArrayList<Scena> getScene() {
		ArrayList<Scena> scene = new ArrayList<Scena>();
		
		//INIZIO SCENA 1
		ArrayList<Scelta> scelte = new ArrayList<Scelta>();
		
		//senza connessione non mostro la scelta "chatPartner"
		if (Utility.isNetworkAvailable(context)) {
			// Queued changes come from getModificheElementiGestionale, so the +15 entry is
			// attached only if getSoggetto has already set dp.
			scelte.add(new Scelta(1, //id_scelta
					context.getString(R.string.rr_evs_partner_incontro_scena_1_scelta_1), //nome scelta 1
					"",
					false,
					getBenefici(1),
					getPossibiliCosti(1),
					100,
					generaDescrizioneFallimento(1),
					generaDescrizioneSuccesso(1),
					tipoScelta.chatPartner,
					context.getString(R.string.rr_evs_meeting_spiegazione),
					getModificheElementiGestionale(1),
					context));			
			scelte.add(new Scelta(2,
								context.getString(R.string.rr_evs_partner_incontro_scena_1_scelta_2), //nome scelta 2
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
		}else{
			// Choice 3 has no case in getModificheElementiGestionale and no cost types in
			// getPossibiliCosti, so both of its lists are empty.
			scelte.add(new Scelta(3,
									context.getString(R.string.rr_evs_parenti_incontro_scena_1_scelta_3), //nome scelta 3
									"",
									false,
									getBenefici(3),
									getPossibiliCosti(3),
									100,
									generaDescrizioneFallimento(3),
									generaDescrizioneSuccesso(3),
									tipoScelta.mostraEsito,
									context.getString(R.string.rr_evs_meeting_avviso_offline),
									getModificheElementiGestionale(3),
									context));
		}
		
		// Back choice 13 is always added last and uses the constructor form that takes no list of
		// queued changes.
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
		
		String immagine = generaImmagine(1);
	    scene.add(new Scena(generaTitoloScena(1),
    					generaDescrizioneScena(1),
    					immagine,
    					"",
    					scelte,
    					context));
	    //FINE SCENA 1
	    return scene;
	}

	@Override
	public String generaDescrizioneFallimento(int id_scelta) {
		// Only the default branch exists, so every choice id gets the same failure text, with
		// _TITOLO_ replaced by a generated title.
		switch (id_scelta) {
		default:
			return context.getString(R.string.rr_evs_meeting_fallimento).replace("_TITOLO_", Generatore.generaTitolo(context));
		}		
	}

	@Override
	public String generaDescrizioneSuccesso(int id_scelta) {
		switch (id_scelta) {
		default:
			return context.getString(R.string.rr_evs_partner_incontro_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
		}		
	}

	/**
	 * Choice 1 queues +15 happiness on the marriage of partner dp.Id, and choice 2 queues -15;
	 * both set parametro1 to 10. Any other id, or no partner found by getSoggetto, returns an
	 * empty list.
	 */
	public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(
			int id_scelta) {
		ArrayList<InfluenzaElementoGestionale> influenze = new ArrayList<InfluenzaElementoGestionale>();
		if (dp == null) return influenze;
		switch (id_scelta) {
		case 1:
			InfluenzaElementoGestionale gestione11 = new InfluenzaElementoGestionale (
					tipoEntitaCoda.matrimonio,
					tipoVariabileGestionale.partner_anniversario,
					context.getString(R.string.wof_algen_relazioni_felicita),
					15,
					dp.Id);
			gestione11.parametro1 = 10;
			influenze.add(gestione11);
			break;
		case 2:
			InfluenzaElementoGestionale gestione21 = new InfluenzaElementoGestionale (
					tipoEntitaCoda.matrimonio,
					tipoVariabileGestionale.partner_anniversario,
					context.getString(R.string.wof_algen_relazioni_felicita),
					-15,
					dp.Id);
			gestione21.parametro1 = 10;
			influenze.add(gestione21);
			break;
		}
		return influenze;
	}

	
	@Override
	public ArrayList<tipoCaratteristica> getCaratteristiche(
			int id_scelta) {
		return new ArrayList<tipoCaratteristica>();
	}
	
	@Override
	public String generaTitoloScena(int numeroScena){
		return context.getString(R.string.rr_evs_partner_incontro_titolo);
	}

	@Override
	public String generaDescrizioneScena(int numeroScena){
		// Offline, the generic meeting text replaces the partner-specific one, matching choice 3
		// in getScene. _NOME_ takes the event's soggetto.
		String descrizione = context.getString(R.string.rr_evs_partner_incontro_scena_1_descrizione_1);
		if (!Utility.isNetworkAvailable(context))
			descrizione = context.getString(R.string.rr_evs_meeting_scena_1_descrizione_1);
		return descrizione.replace("_NOME_", soggetto).replace("_TITOLO_", Generatore.generaTitolo(context));
	}

	@Override
	public String generaImmagine(int numeroScena){
		return "evento_partner_incontro";
	}

	@Override
	public ArrayList<InfluenzaCaratteristiche> getBenefici(int id_scelta) {
		return new ArrayList<InfluenzaCaratteristiche>();
	}
	
	@Override
	public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int id_scelta) {
		ArrayList<InfluenzaCaratteristiche> costi= new ArrayList<InfluenzaCaratteristiche>(); 
		// Each case replaces this starting peso, and every cost drawn shares that one value.
		int peso = Generatore.getValore(0);
		int quantiPeso = 2; //numero di caratteristiche da estrarre

		ArrayList<tipoCaratteristica> possibiliTipoCaratteristiche = new ArrayList<tipoCaratteristica>();
		switch (id_scelta) {
		// Choice 1 draws two distinct types. cultura and commercio are listed twice, which only
		// raises their chance of being drawn.
		case 1:
			peso = Generatore.getValore(-2);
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
		// Choices 2 and 3 cost nothing, because quantiPeso is 0 and the list stays empty.
		case 2:
			peso = Generatore.getValore(0);
			quantiPeso = 0;
			break;
		case 3:
			peso = Generatore.getValore(0);
			quantiPeso = 0;
			break;
		// Other ids, such as back choice 13, set quantiPeso to 1 but add no types, so the guard
		// below skips drawing and the result is empty.
		default:
			quantiPeso = 1; //numero di caratteristiche da estrarre
			break;
			
		}
		
		ArrayList<tipoCaratteristica> tipoCaratteristiche = new ArrayList<tipoCaratteristica>();

		// The guard keeps the loop from running on an empty list. With a filled list, the loop
		// ends once quantiPeso distinct types are held, so the list must contain at least that
		// many distinct entries.
		if (possibiliTipoCaratteristiche.size()>0)
		{			
			while (tipoCaratteristiche.size()!=quantiPeso){
				tipoCaratteristica tipoCaratteristicaScelta = possibiliTipoCaratteristiche.get(Utility.getNumero(0, possibiliTipoCaratteristiche.size()));
				if (!tipoCaratteristiche.contains(tipoCaratteristicaScelta)){
					tipoCaratteristiche.add(tipoCaratteristicaScelta);
				}				
			}			
	
			//quando ho scelto la/e caratteristica da cui pescare le devo tradurre nei punti delle caratteristiche reali
			for (int i=0; i<tipoCaratteristiche.size(); i++){			
				// Each picked type becomes one InfluenzaCaratteristiche with 0 and peso, so choice
				// 1 yields two entries with the same peso.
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
