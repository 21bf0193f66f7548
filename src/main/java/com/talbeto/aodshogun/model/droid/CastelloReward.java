package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.MainActivity;
import com.talbeto.aodshogun.Parametri;
import com.talbeto.aodshogun.R;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class CastelloReward extends CastelloElemento {

	DateTime dataCompletamento;
    public int rewardXP;

    public CastelloReward(int ID_riferimento, int codice, int id_soggetto_1, int durata, Context context){
    	super(ID_riferimento, context);
    	
    	this.ID_riferimento=ID_riferimento;
    	this.id_soggetto_1=id_soggetto_1;
    	this.codice=codice;
    	this.durataRestante=durata;
    	// id_soggetto_1 and codice must be set first, because inizializzaDatiReward reads both.
    	// generaDescrizioniCarta must follow it, because it reads rewardXP.
    	inizializzaDatiReward();
    	generaDescrizioniCarta();
    	// Reward cards carry no stat bonuses, so all six parametri are zero.
    	this.parametro1=0;
    	this.parametro2=0;
    	this.parametro3=0;
    	this.parametro4=0;
    	this.parametro5=0;
    	this.parametro6=0;
    }
    @Override
	public tipoElementoCastello setTipo() {
		this.tipo = tipoElementoCastello.reward;
    	return this.tipo;
	}
    
    @Override
	public void generaDescrizioniCarta() {
    	this.costo = rewardXP;
    	this.descCosto = String.valueOf(costo)+" XP";
	}
    
	private void inizializzaDatiReward(){
    	//descrizione comune a tutti:
    	this.spiegazioneDettagliata=this.context.getString(R.string.cst_reward_missione_eti).toUpperCase()+"\n\n";
    	// Codici 1-15 each set rarity 1, an XP amount and a durata of 1, 2 or 3 (daily, weekly or
    	// monthly tier). Any other codice leaves these untouched, and rewardXP stays 0.
    	switch(codice) {
	    	case 1:
	    		//costruzione in produzione (rarità=1 , rewardXP=giornaliera, durata=1, immagine=produzione_citta)
	    		this.rarita=1;
	    		this.rewardXP=Parametri.REWARD_GIORNALIERA();
	    		this.durata=1;
	    		this.url_immagine="produzione_citta";
	    		break;
	    	case 2:
	    		//missione esercito in provincia (rarità=1, rewardXP=giornaliera, durata=1, immagine=esercito_operazione)
	    		this.rarita=1;
	    		this.rewardXP=Parametri.REWARD_GIORNALIERA();
	    		this.durata=1;
	    		this.url_immagine="esercito_operazione";
	    		break;
	    	case 3:
	    		//missione diplomatica/dossier (rarità=1 , rewardXP=giornaliera, durata=1, immagine=missione_diplomatica)
	    		this.rarita=1;
	    		this.rewardXP=Parametri.REWARD_GIORNALIERA();
	    		this.durata=1;
	    		this.url_immagine="missione_diplomatica";
	    		break;
	    	case 4:
	    		//missione spia (rarità=1 , rewardXP=giornaliera, durata=1, immagine=spia_missione)
	    		this.rarita=1;
	    		this.rewardXP=Parametri.REWARD_GIORNALIERA();
	    		this.durata=1;
	    		this.url_immagine="spia_missione";
	    		break;
	    	case 5:
	    		//costruzione su livello 5 (rarità=1 , rewardXP=settimana, durata=2, immagine=citta_livello_5)
	    		this.rarita=1;
	    		this.rewardXP=Parametri.REWARD_SETTIMANALE();
	    		this.durata=2;
	    		this.url_immagine="citta_livello_5";
	    		break;
	    	case 6:
	    		//evento assedio (rarità=1 , rewardXP=mese, durata=3, immagine=evento_assedio_composto_small)
	    		this.rarita=1;
	    		this.rewardXP=Parametri.REWARD_MENSILE();
	    		this.durata=3;
	    		this.url_immagine="evento_assedio_composto_small";
	    		break;
	    	case 7:
	    		//evento converti i discorsi (rarità=1 , rewardXP=giornaliera, durata=1, immagine=evento_discorsi_composto_small)
	    		this.rarita=1;
	    		this.rewardXP=Parametri.REWARD_GIORNALIERA();
	    		this.durata=1;
	    		this.url_immagine="evento_discorsi_composto_small";
	    		break;
	    	case 8:
	    		//connesso alla missione ricerca (rarità=1 , rewardXP=mese, durata=3, immagine=rapporto_cultura)
	    		this.rarita=1;
	    		this.rewardXP=Parametri.REWARD_MENSILE();
	    		this.durata=3;
	    		this.url_immagine="rapporto_cultura";
	    		break;
	    	case 9:
	    		//edificio costruito: specifica la soglia (rarità=1 , rewardXP=settimana, durata=2, immagine=edificio_0)
	    		this.rarita=1;
	    		this.rewardXP=Parametri.REWARD_SETTIMANALE();
	    		this.durata=2;
	    		this.url_immagine="edificio_0";
	    		break;
	    	case 10:
	    		//esercito con soglia: una settimana da completamento misisone (rarità=1, rewardXP=settimana, durata=2, immagine=esercito_soldati)
	    		this.rarita=1;
	    		this.rewardXP=Parametri.REWARD_SETTIMANALE();
	    		this.durata=2;
	    		this.url_immagine="esercito_soldati";
	    		break;
	    	case 11:
	    		//controlla regioni: una settimana da completamento misisone (rarità=1, rewardXP=settimana, durata=2, immagine=fazione_stato_3)
	    		this.rarita=1;
	    		this.rewardXP=Parametri.REWARD_SETTIMANALE();
	    		this.durata=2;
	    		this.url_immagine="fazione_stato_3";
	    		break;
	    	case 12:
	    		//controlla stabilità: una settimana da completamento misisone (rarità=1, rewardXP=settimana, durata=2, immagine=fazione_stato_2)
	    		this.rarita=1;
	    		this.rewardXP=Parametri.REWARD_SETTIMANALE();
	    		this.durata=2;
	    		this.url_immagine="fazione_stato_2";
	    		break;
	    	case 13:
	    		//una settimana da completamento misisone (rarità=1, rewardXP=settimana, durata=2, immagine=scelta_chiusura_ricerca)
	    		this.rarita=1;
	    		this.rewardXP=Parametri.REWARD_SETTIMANALE();
	    		this.durata=2;
	    		this.url_immagine="scelta_chiusura_ricerca";
	    		break;
	    	case 14:
	    		//evento matrimonio (rarità=1 , rewardXP=mese, durata=3, immagine=evento_matrimonio_composto_small)
	    		this.rarita=1;
	    		this.rewardXP=Parametri.REWARD_MENSILE();
	    		this.durata=3;
	    		this.url_immagine="evento_matrimonio_composto_small";
	    		break;
	    	case 15:
	    		//evento eruzione/calamità (rarità=1 , rewardXP=mese, durata=3, immagine=evento_eruzione_semplice_small)
	    		this.rarita=1;
	    		this.rewardXP=Parametri.REWARD_MENSILE();
	    		this.durata=3;
	    		this.url_immagine="evento_eruzione_semplice_small";
	    		break;
	    	default:
	        	//missione non esistente...
	    		break;
    	}
    	//dopo lo switch:
    	this.titolo=Utility.getValoreDaChiaveRisorsaFile("cst_reward_missione_"+String.valueOf(codice)+"_titolo",context);
    	// _NUM_ is replaced with rewardXP, so the switch has to run first.
    	this.spiegazione=Utility.getValoreDaChiaveRisorsaFile("cst_reward_missione_"+String.valueOf(codice)+"_descrizione",context).replace("_NUM_", String.valueOf(rewardXP));
    	this.spiegazioneDettagliata=spiegazioneDettagliata+spiegazione;
    	// The resource key follows durata; for example, durata 2 reads
    	// cst_reward_missione_durata_2.
    	this.descDurata=Utility.getValoreDaChiaveRisorsaFile("cst_reward_missione_durata_"+String.valueOf(durata),context);
    	
    	// Runs last so that the state-specific image, tipologia and descrizione override what the
    	// switch set.
    	verificaCompletamentoMissione(context);
    }
	
	/**
	 * Returns true once the stored date counts as stale for the card's durata. For durata 3 only
	 * the month numbers of now and data are compared. For durata 1 and 2 the period must reach 1
	 * and 7 whole days, counted from the stored data to dt.
	 */
	public static boolean verificaDataDiversa(DateTime data,DateTime dt,CastelloReward castelloReward) {
		DateTime now = DateTime.now();
    	Period periodo = new Period(data, dt, PeriodType.days());

    	// Any other durata value, including one left unset by an unknown codice, always returns
    	// false.
    	return (((castelloReward.durata==3 && now.getMonthOfYear()!=data.getMonthOfYear())) ||
    			((castelloReward.durata==1) && (periodo.getDays()>=1)) || 
    			((castelloReward.durata==2) && (periodo.getDays()>=7))
    		);
    }
	public static void verificaEdAggiornaStatoMissione(int ID_riferimento, boolean completato, Context context) {
		//1. Prendi missione completa:
		DatiCastelloElementi missione = DatiCastelloElementi.getElementoCastelloByID(ID_riferimento,context);
		MainActivity handler=MainActivity.getInstance();
		DataBaseBOT db;
		// Reuse the activity's open database when one exists; otherwise open a local one, which is
		// closed at the end of this method.
		if(handler!=null) {
			db=handler.getDb();
		}else {
			db=new DataBaseBOT(context);
		}
		if(missione!=null) {
			//2. Crea elemento missione:
			CastelloReward castelloReward=new CastelloReward(missione.Id, missione.codice, missione.id_soggetto_1, missione.durata, context);
			DateTime now = DateTime.now();
			//3. Prendi data dell'ultima scelta missione
			DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyyMMdd");
	    	DateTime dt = dtf.parseDateTime(missione.data);
	    	// Computed once, before steps 4 and 5, so both steps use the same staleness test.
	    	boolean dataDiversa=verificaDataDiversa(dt,now,castelloReward);
			//4. Se la missione è completata
			if(missione.id_soggetto_1!=1 && completato && (missione.id_soggetto_1==0 || dataDiversa)) {
				//prendi data per stabilire quando si avanza allo stadio 1:
				now = DateTime.now();
				
				int anno = now.year().get();
				int mese = now.monthOfYear().get();
				int giorno = now.dayOfMonth().get();
				// Zero padding keeps the string in the yyyyMMdd form that dtf parses. Month 3 and
				// day 7 become "03" and "07".
				String dataCompletato = String.valueOf(anno) + String.format(Locale.US, "%02d", mese) + String.format(Locale.US, "%02d", giorno);
				
				//salva record con stato
				db.aggiornaDatiCastelloReward(ID_riferimento, 1, dataCompletato);
			}
			//5. Se NON è completata e la data è cambiata, torna allo stato 0
			if(missione.id_soggetto_1!=1 && !completato && dataDiversa) {
				// Applies only outside state 1, so this method never resets a mission waiting to
				// be redeemed.
				db.resettaDatiCastelloReward(ID_riferimento, 0);
			}
		}
		// Only the locally opened database is closed; the activity's instance stays open.
		if(handler==null) {
			db.closeDB();
		}
	}
	
	private void verificaCompletamentoMissione(Context context) {
		DatiCastelloElementi missione = DatiCastelloElementi.getElementoCastelloByID(ID_riferimento,context);
		if(missione!=null) {
			//controlla se la missione è completa:
			if(this.id_soggetto_1==0) {
				//missione attiva:
				//se lo stato è attivo => disponibile e data completamento è la data del giorno
				this.dataCompletamento=DateTime.now();
				this.tipologia=context.getString(R.string.cst_reward_missione_disponibile);
				this.descrizione = Utility.getValoreDaChiaveRisorsaFile("cst_reward_missione_stato_"+String.valueOf(this.id_soggetto_1),context);
			}else {
				//missione completata
				DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyyMMdd");
		    	DateTime dt = dtf.parseDateTime(missione.data);
		    	this.dataCompletamento=dt;
		    	ID_riferimento = missione.Id;
		    	if(this.id_soggetto_1==1) {
					//stato completato
					this.tipologia=context.getString(R.string.cst_reward_missione_riscatta);
					// Replaces the image chosen by the switch while the reward waits to be
					// redeemed.
					this.url_immagine = "dailyreward";
					this.descrizione = Utility.getValoreDaChiaveRisorsaFile("cst_reward_missione_stato_"+String.valueOf(this.id_soggetto_1),context);
		    	}else if(this.id_soggetto_1==2) {
		    		//durata in giorni: 1 giornaliera, 7 settimanale, 30 mensile
					int durataMissione=1;
					boolean tempoScaduto=false;
					if(this.durata==2) {
						durataMissione=7;
					}else if(this.durata==3) {
						durataMissione=30;
					}
    		    	// The stored date parses to the start of that day, so expiry falls at midnight
    		    	// durataMissione days later, for example seven midnights after the stored day
    		    	// for a weekly mission.
    		    	DateTime giornoUltimo = this.dataCompletamento.plusDays(durataMissione);
    		    	Period periodo2 = new Period(DateTime.now(), giornoUltimo, PeriodType.days());
    		    	Period periodoOre = new Period(DateTime.now(), giornoUltimo, PeriodType.hours());
    		    	// Daily missions expire only once the hours left go negative. Longer ones
    		    	// expire as soon as the whole days left reach 0, so a weekly mission with 23
    		    	// hours left already counts as expired.
    		    	if(missione.id_soggetto_1!=1 && ((this.durata==1 && periodoOre.getHours()<0) || (this.durata>1 && periodo2.getDays()<=0))) {
    		    		//resetta, tempo scaduto
	    		    	MainActivity handler=MainActivity.getInstance();
	    				DataBaseBOT db;
	    				if(handler!=null) {
	    					db=handler.getDb();
	    				}else {
	    					db=new DataBaseBOT(context);
	    				}
	    		    	//resetta tempi
	    		    	db.resettaDatiCastelloReward(ID_riferimento, 0);
	    		    	tempoScaduto=true;
	    		    	this.id_soggetto_1=0;
	    		    	this.dataCompletamento=DateTime.now();
	    		    	this.tipologia=context.getString(R.string.cst_reward_missione_disponibile);
	    				this.descrizione = Utility.getValoreDaChiaveRisorsaFile("cst_reward_missione_stato_"+String.valueOf(this.id_soggetto_1),context);
	    				if(handler==null) {
	    					db.closeDB();
	    				}
					}
    		    	if(!tempoScaduto) {
	    		    	//stato in attesa
	    		    	this.url_immagine = "dailyreward_waiting";
	    		    	//se l'attesa è ancora il giorno stesso, controlla le ore:
	    		    	if(periodo2.getDays()==0) {
	    		    		this.descrizione= Utility.getValoreDaChiaveRisorsaFile("cst_reward_missione_stato_"+String.valueOf(this.id_soggetto_1),context).replace("_NUM_", String.valueOf(periodoOre.getHours()))+" "+context.getString(R.string.cst_reward_ore_eti);
	    		    	}else {
	    		    		this.descrizione= Utility.getValoreDaChiaveRisorsaFile("cst_reward_missione_stato_"+String.valueOf(this.id_soggetto_1),context).replace("_NUM_", String.valueOf(periodo2.getDays()))+" "+context.getString(R.string.cst_reward_giorni_eti);
	    		    	}
	    		    	this.tipologia=context.getString(R.string.cst_reward_missione_completata);
    		    	}
		    	}
			}
		}
	}
}
