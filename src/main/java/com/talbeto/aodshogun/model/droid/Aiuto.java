package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.R;

import java.util.ArrayList;

import org.joda.time.DateTime;

/**
 * A helper the player can buy with XP. It wraps an Effetto that changes one or more
 * characteristics.
 */
public class Aiuto
{
	public String titolo;                       //Titolo dell'aiuto
	public int prezzo;                          //Punti XP totali per ingaggiare l'aiuto
	public String costo;                        //Il costo in denaro (saranno i punti XP)
	public Effetto effetto;                     //Effetto con la lista si influenza caratteristiche
	public String descrizione;                  //Descrizione del titolo (serve per lo scopo narrativo)
	public String url_immagine;                 //Url immagine
	public int percSuccesso;                    //Percentuale di successo
	public String probabilita;                  //Probabilita di successo
	public String durata;                       //Durata effetto
	public String effetti;                      //Effetti in dettaglio

	/**
	 * peffetto must not be null, because the image and the effect lines are read from it.
	 */
	public Aiuto(String ptitolo, String pdescrizione, int pprezzo, int ppercentualeSuccesso, Effetto peffetto, Context pContext)
	{
		titolo = ptitolo;
		prezzo = pprezzo;
		costo = String.valueOf(pprezzo) + " XP";
		percSuccesso = ppercentualeSuccesso;
		probabilita = pContext.getString(R.string.eti_successo).toUpperCase() + " " + String.valueOf(ppercentualeSuccesso) + " % ";
		effetto = peffetto;
		descrizione = pdescrizione;
		url_immagine = effetto.url_immagine;

		// numTrimestri 0 means the effect is immediate. Any other value is shown as a count of
		// quarters.
		if ( effetto.numTrimestri == 0 )
			durata = pContext.getString(R.string.eti_durata_effetto_immediato);
		else durata = String.valueOf(effetto.numTrimestri) + " " + pContext.getString(R.string.eti_durata_effetto_trimestri);

		effetti = "";

		for (InfluenzaCaratteristiche icr : effetto.listaInfluenzaCaratteristiche)
		{
			effetti += "\n" + Caratteristica.getTitolo(icr.tipoCar, pContext);
			// Positive modifiers get " +", so 5 shows as " +5". Negative ones keep their own sign,
			// " -3", and zero shows as " 0".
			String segno = (icr.modificatore > 0) ? " +" : " ";
			effetti += segno + String.valueOf(icr.modificatore);
		}
	}

	//Genera la lista degli aiuti per il gioco
	public static ArrayList<Aiuto> generaAiutiGioco(tipoCaratteristica tc, Context pContext)
	{
		ArrayList<Aiuto> listaAiuti = new ArrayList<Aiuto>();

		int anno = DatiParametri.getValoreParametro(tipoParametro.anno, pContext);
		int trimestre = DatiParametri.getValoreParametro(tipoParametro.trimestre, pContext);
		DatiParametri.getValoreCaratteristicheAlteBasse(false, anno, trimestre, pContext);

		ArrayList<DatiParametri> listaCarNonBasse = DatiParametri.getValoreCaratteristicheNonBasse(pContext);

		int parametro = 0;

		// The negotiation talent lowers every price by punteggio times modificatore. For example,
		// 2 times 3 takes 6 off, so a base price of 20 becomes 14.
		Talento t = new Talento(tipoTalento.talento_negoziazione, pContext);

		//Sconto sul prezzo dato dal talento di negoziazione
		if ( t.punteggio > 0 )
			parametro = t.punteggio * t.modificatore;

		//Caso di un'influenza per una caratteristica specifica, es. caratteristica = popolo
		if ( tc != tipoCaratteristica.tutte )
		{
			//Ora vedo come generare il resto
			int numeroAiuti;

			// A fourth helper is offered only when some characteristic is not low, and that last
			// one also carries a penalty.
			if ( listaCarNonBasse.size() > 0 )
				numeroAiuti = 4; //basso, medio, alto e medio-basso
			else numeroAiuti = 3; //basso, medio e alto


			//Adesso posso creare più aiuti
			for (int n1 = 1; n1 < numeroAiuti + 1; n1++)
			{
				//Parametro base se è solo un segualzione tra alto e solo positivo
				int p = Generatore.getModificatoreCaratteristica(n1);
				String descrizione = "";
				int prezzo = 20;
				int durata = 30; //trimestri
				int perc = 100;

				//caso di segualzione da medio-alta
				if ( n1 == 2 )
				{
					durata = 15;

					perc = Utility.getNumero(70, 80);
					p = Generatore.getModificatoreCaratteristica((n1 + 1));
					prezzo = 30;
				}
				else if ( n1 == 3 )    //segualzione da bassa
				{
					durata = 10;

					perc = Utility.getNumero(60, 70);

					p = Generatore.getModificatoreCaratteristica(5);//sarà un valore positivo sicuro
					prezzo = 40;
				}
				else if ( n1 == 4 )//segnalazione da medio-bassa
				{
					durata = 5;

					p = Generatore.getModificatoreCaratteristica(5) + Generatore.getModificatoreCaratteristica(5) + 5;
					prezzo = 40;
				}

				// The +5 is added after the tier modifier, for every tier.
				p += 5; //bonus aggiunto indifferentemente dal tipo di segnalazione
				prezzo -= parametro;

				ArrayList<InfluenzaCaratteristiche> listaIC = new ArrayList<InfluenzaCaratteristiche>();

				//primo influenza
				InfluenzaCaratteristiche ic1 = new InfluenzaCaratteristiche(p, 0, tc);
				listaIC.add(ic1);

				//caso di segnalazione con influenza negativa
				if ( (listaCarNonBasse.size() > 0) && n1 == numeroAiuti )
				{
					//Ora prendo una caratteristica casuale
					DatiParametri dp3 = listaCarNonBasse.get(Utility.getNumero(0, listaCarNonBasse.size()));
					tipoCaratteristica car1 = Caratteristica.getClasseTipoDaStringaTipo(dp3.tipo);

					// Here n1 equals numeroAiuti, which is 4, so the modifier is requested with
					// -4.
					p = Generatore.getModificatoreCaratteristica((-n1));

					InfluenzaCaratteristiche ic2 = new InfluenzaCaratteristiche(p, 0, car1);
					listaIC.add(ic2);
				}

				Personaggio p1 = Aiuto.GetPersonaggio(tc, pContext);

				descrizione = pContext.getString(R.string.aiuti_specialista_titolo) + " " + Caratteristica.getTitolo(tc, pContext) + ". " + Utility.getValoreDaChiaveRisorsaFile("aiuto_specialista_tipologia_" + String.valueOf(
						n1), pContext);

				// Minute-of-day, second-of-day and a random number are appended, so repeated
				// helpers for the same characteristic get different codes.
				String sigla = pContext.getString(R.string.aiuti_specialista_titolo).toLowerCase() + "_" + Caratteristica.getTitolo(tc, pContext).toLowerCase() + "_" + DateTime.now().getMinuteOfDay() + DateTime.now()
						.getSecondOfDay() + String.valueOf(Utility.getNumero(1000, 2000));

				Effetto e = new Effetto(sigla,
						p1.nomeCompleto,
						descrizione,
						p1.url_immagine,
						durata,
						listaIC,
						null,
						tipoEffetto.aturni);

				descrizione = pContext.getString(R.string.aiuti_descrizione_effetto);

				Aiuto a = new Aiuto(p1.nomeCompleto,
						e.descrizione,
						prezzo,
						perc,
						e,
						pContext);

				listaAiuti.add(a);
			}
		}
		else //caso con influenza per tutte le caratteristiche (da quelle alte a quelle basse)
		{
			// One helper per characteristic that is not low: base price 50, modifier 10 plus a
			// tier-4 positive value, 5 quarters, 100% success.
			ArrayList<DatiParametri> listaCarAlte = DatiParametri.getValoreCaratteristicheNonBasse(pContext);

			//la lista carNonBasse deve avere almeno un elmento
			if ( listaCarNonBasse.size() > 0 )
			{
				for (DatiParametri dp1 : listaCarAlte)
				{
					tipoCaratteristica car = Caratteristica.getClasseTipoDaStringaTipo(dp1.tipo);

					int prezzo = 50;
					int p = 10;

					prezzo -= parametro;
					p += Generatore.getModificatoreCaratteristica(4); //solo positivi

					ArrayList<InfluenzaCaratteristiche> listaIC = new ArrayList<InfluenzaCaratteristiche>();

					//Primo influenza caratteristica, positiva
					InfluenzaCaratteristiche ic1 = new InfluenzaCaratteristiche(p, 0, car);
					listaIC.add(ic1);

					//Genero un'altra caratteristica casuale
					DatiParametri dp2 = listaCarNonBasse.get(Utility.getNumero(0, listaCarNonBasse.size()));
					// When the random penalty target equals car, no helper is made for car. The
					// list can then be shorter than listaCarAlte, or even empty.
					tipoCaratteristica car1 = Caratteristica.getClasseTipoDaStringaTipo(dp2.tipo);

					//Importante!!!! la caratteristica casuale negativa deve essere diversa da quella positiva
					if ( car1 != car )
					{
						//Negativo secondo influenza caratteristica
						p = Generatore.getModificatoreCaratteristica((-3));

						InfluenzaCaratteristiche ic2 = new InfluenzaCaratteristiche(p, 0, car1);
						listaIC.add(ic2);

						Personaggio p1 = Aiuto.GetPersonaggio(car, pContext);

						String descrizione = pContext.getString(R.string.aiuti_specialista_titolo) + " " + Utility.getValoreDaChiaveRisorsaFile("caratteristica_" + car + "_titolo",
								pContext) + ". " + Utility.getValoreDaChiaveRisorsaFile("aiuto_specialista_tipologia_" + String.valueOf(3), pContext);

						String sigla = pContext.getString(R.string.aiuti_specialista_titolo) + "_" + Caratteristica.getTitolo(car, pContext);

						Effetto e = new Effetto(sigla, p1.nomeCompleto, descrizione, p1.url_immagine, 5, listaIC, null, tipoEffetto.aturni);

						descrizione = pContext.getString(R.string.aiuti_descrizione_effetto);

						Aiuto a = new Aiuto(p1.nomeCompleto, e.descrizione, prezzo, 100, e, pContext);

						listaAiuti.add(a);
					}
				}
			}
		}
		// The list is empty when tc is tutte and no characteristic is above low.
		return listaAiuti;
	}

	/**
	 * Maps a characteristic to the kind of character offering the help. Several characteristics
	 * share a kind, and any value not listed, such as tutte, falls back to barbaro.
	 */
	public static Personaggio GetPersonaggio(tipoCaratteristica tcar, Context pContext)
	{
		tipoPersonaggio tp = tipoPersonaggio.barbaro;

		switch ( tcar )
		{
			case oro:
			{
				tp = tipoPersonaggio.nobile;
				break;
			}

			case cibo:
			{
				tp = tipoPersonaggio.popolano;
				break;
			}

			case ferro:
			case pietra:
			case commercio:
			{
				tp = tipoPersonaggio.mercante;
				break;
			}

			case esercito:
			{
				tp = tipoPersonaggio.esercito;
				break;
			}

			case scienza:
			{
				tp = tipoPersonaggio.mercante;
				break;
			}

			case infrastrutture:
			{
				tp = tipoPersonaggio.mercante;
				break;
			}

			case fazioni:
			{
				tp = tipoPersonaggio.spia;
				break;
			}

			case barbari:
			{
				tp = tipoPersonaggio.barbaro;
				break;
			}

			case chiesa:
			{
				tp = tipoPersonaggio.chiesa;
				break;
			}

			case cultura:
			{
				tp = tipoPersonaggio.nobile;
				break;
			}

			case popolo:
			{
				tp = tipoPersonaggio.popolano;
				break;
			}

			case nobilta:
			{
				tp = tipoPersonaggio.nobile;
				break;
			}

			case servi:
			{
				tp = tipoPersonaggio.popolano;
				break;
			}

			case vassalli:
			{
				tp = tipoPersonaggio.cavaliere;
				break;
			}
		}

		Personaggio p1 = new Personaggio(tp, pContext);

		return p1;
	}
}
