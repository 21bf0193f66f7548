/*
 * Builds the vote of a summit among the factions still to be defeated in the current act. Each
 * faction is matched to a leader whose indiceTrattiSovrano equals the faction Id. A matched leader
 * with stored relative data votes through the LeaderAmicizia greeting key, and the faction's own
 * intesa attitude settles neutral leaders and leaderless factions. The counts then set
 * percSuccesso, and membriTotali decides whether the summit is active.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.Parametri;

import java.util.ArrayList;

public class ConsiglioSummit {
    public int membriTotali;
    public int votiFavorevoli;
    public int votiContrari;
    public int percSuccesso;
    public String membriFavorevoli="";
    public String membriContrari="";
    /**
     * membriTotali is the number of factions loaded, not the number of votes cast.
     */
    public boolean attivo;//True se soddisfiamo i requisiti minimi per richiedere l'adunanza
    ArrayList<DatiFazione> listaFazioni;
    ArrayList<DatiPersonaggio> listaLeaders;

    /**
     * Costruttore summit delle fazioni:
     * @param context Oggetto Context
     */
    public ConsiglioSummit(Context context)
    {
        //Calcoliamo i membri totali effettivi (per la fase corrente)
        listaFazioni = DatiFazione.getListaFazioniDaSconfiggereByAtto(DatiParametri.getValoreParametro(tipoParametro.atto, context),0,context);
        // Every leader is loaded once, then searched linearly for each faction.
        listaLeaders= DatiPersonaggio.getLeadersFazioni(context);
        membriTotali=listaFazioni.size();
        //Calcoliamo l'atteggiamento dei membri rispetto al sovrano
        for (DatiFazione dato:listaFazioni)
        {
            DatiPersonaggio personaggio=null;
            Fazione fazione = new Fazione(dato, context);
            for(DatiPersonaggio dPersonaggio:listaLeaders) {
                // The first leader whose indiceTrattiSovrano equals the faction Id is used; any
                // later match is ignored.
                if (dPersonaggio.indiceTrattiSovrano==dato.Id) {
                    personaggio=dPersonaggio;
                    break;
                }
            }
            if ( personaggio!= null)
            {
                //Verifichiamo l'atteggiamento di ogni fazione rispetto al leader
                DatiParente datiParente=DatiParente.getDatiParente(context,personaggio.Id);
                // If a leader matches but has no relative data, the faction casts no vote, yet it
                // still counts in membriTotali.
                if (datiParente!=null)
                {
                    Parente parente= new Parente(datiParente,context);
                    // LeaderAmicizia takes the leader's loyalty and the faction's state; only its
                    // chiaveSaluto values "amichevole" and "ostile" are checked.
                    LeaderAmicizia leaderAmicizia= new LeaderAmicizia(parente.lealtà,fazione.stato,context);
                    //Equirappresentiamo le variabili amico nemico e neutrale
                    if (leaderAmicizia.chiaveSaluto.equals("amichevole"))
                    {
                        votiFavorevoli++;
                        // Each member entry ends with ";" and gives the faction name, then the
                        // leader's name in parentheses.
                        membriFavorevoli+=fazione.nome+" ("+parente.nomeCompleto+")"+";";
                    }
                    else if (leaderAmicizia.chiaveSaluto.equals("ostile"))
                    {
                        votiContrari++;
                        membriContrari+=fazione.nome+" ("+parente.nomeCompleto+")"+";";
                    }
                    else{
                        //Neutrali equirappresentati in base al proprio stato
                        if (fazione.intesa.atteggiamento==tipoAtteggiamento.amichevole)
                        {
                            votiFavorevoli++;
                            membriFavorevoli+=fazione.nome+" ("+parente.nomeCompleto+")"+";";
                        }
                        else
                        {
                            // Any attitude other than amichevole counts against, so neutral
                            // factions with a neutral leader vote no.
                            votiContrari++;
                            membriContrari+=fazione.nome+" ("+parente.nomeCompleto+")"+";";
                        }
                    }


                }
            }
            else
            {
                //Valutazione senza leader
                if (fazione.intesa.atteggiamento==tipoAtteggiamento.amichevole)
                {
                    votiFavorevoli++;
                    membriFavorevoli+=fazione.nome+";";
                }
                else
                {
                    votiContrari++;
                    membriContrari+=fazione.nome+";";
                }

            }
            // The result depends only on membriTotali, which the loop never changes. With no
            // factions, the loop does not run, and attivo keeps its default of false.
            attivo=false;
            if (membriTotali>= Parametri.SUMMIT_MEMBRI_MIN())
            {
                attivo=true;
            }
        }
        //A questo punto definiamo le caratteristiche del consiglio
        if (votiContrari<votiFavorevoli)
        {
            // The rules below override one another in order. Examples: 5 for and 2 against gives
            // 70, then 90 because 4 < 5. Equal counts, including 0 and 0, give 50. 0 for and 3
            // against gives 35, then 15.
            percSuccesso=70;
        }
        else if (votiContrari>votiFavorevoli)
        {
            percSuccesso=35;
        }
        else
        {
            percSuccesso=50;
        }
        if (votiContrari*2<votiFavorevoli)
        {
            percSuccesso=90;
        }
        if (votiContrari>0 && votiFavorevoli==0)
        {
            percSuccesso=15;
        }
    }



}
