package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.Parametri;

import java.util.ArrayList;

/**
 * Outcome of a vote by the inner council of relatives: vote counts, voter names and the resulting
 * success percentage.
 */
public class ConsiglioRistretto {
    public int membriTotali;
    public int votiFavorevoli;
    public int votiContrari;
    public int percSuccesso;
    public String membriFavorevoli="";
    public String membriContrari="";
    public boolean attivo;//True se soddisfiamo i requisiti minimi per richiedere l'adunanza


    /**
     * Costruttore consiglio ristretto:
     * @param listaRistretto parenti appartenenti al consiglio ristretto
     * @param context Oggetto Context
     */
    public ConsiglioRistretto(ArrayList<DatiCastelloElementi> listaRistretto, Context context)
    {
        //Calcoliamo i membri totali effettivi
        membriTotali=listaRistretto.size();
        //Recuperiamo il sovrano in carica
        DatiPersonaggio sovrano= DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
        // Falls back to the last dead sovereign. The loop below reads sovrano.Id, so a non-empty
        // list needs one of the two lookups to return a sovereign.
        if(sovrano==null){sovrano= DatiPersonaggio.getUltimoSovranoMorto(context);}
        //Calcoliamo l'atteggiamento dei membri rispetto al sovrano
        for (DatiCastelloElementi dato:listaRistretto)
        {
            DatiParente datiParente=DatiParente.getDatiParente(context,dato.id_soggetto_1);
            // The sovereign and members with no relative record cast no vote and are removed from
            // membriTotali.
            if (datiParente!=null && sovrano.Id!=dato.id_soggetto_1)
            {
                Parente parente= new Parente(datiParente,context);
                //Equirappresentiamo le variabili amico nemico e neutrale
                if (parente.atteggiamento.atteggiamento==tipoAtteggiamento.amichevole)
                {
                    votiFavorevoli++;
                    // Names are joined with " ;", which leaves a trailing separator.
                    membriFavorevoli+=parente.nomeCompleto+" ;";
                }
                else if (parente.atteggiamento.atteggiamento==tipoAtteggiamento.ostile)
                {
                    votiContrari++;
                    membriContrari+=parente.nomeCompleto+" ;";
                }
                else{
                    if (parente.lealtà<=50)
                    {
                        //Neutrali poco leali votano contro
                        votiContrari++;
                        membriContrari += parente.nomeCompleto + " ;";
                    }
                    else
                    {
                        //Neutrali molto leali votano a favore
                        votiFavorevoli++;
                        membriFavorevoli+=parente.nomeCompleto+" ;";
                    }

                }
            }
            else
            {
                membriTotali--;//Escludiamo il sovrano e i membri non trovati
            }
            // Recomputed on each pass, so only the final count matters. With an empty list the
            // loop never runs and attivo stays false.
            attivo=false;
            if (membriTotali>=Parametri.CONSIGLIO_MEMBRI_MIN())
            {
                attivo=true;
            }
        }
        //A questo punto definiamo le caratteristiche del consiglio
        if (votiContrari<votiFavorevoli)
        {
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
        // Later checks override earlier ones. 3 for and 1 against gives 90. 2 for and 1 against
        // gives 70. 1 for and 2 against gives 35. 0 for and 2 against gives 15. 0 and 0 gives 50.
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
