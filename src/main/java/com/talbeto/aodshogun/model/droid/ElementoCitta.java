/*
 * Builds the management card of a city. The constructor stores the DatiCitta, copies its id and
 * fills the inherited card fields straight away. The values come from the data itself and from
 * lookups of the region, faction, building plan and portraits.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.R;

/**
 * Carta di una citta' (PageGestioneDettaglio): livello, ordine e influenza, difese; sindaco a
 * sinistra e spia a destra.
 */
public class ElementoCitta extends ElementoGestionale {
    public DatiCitta dati;

    public ElementoCitta(DatiCitta dati, Context context) {
        super(context);
        this.dati = dati;
        // dati must be set before generaDescrizioniCarta runs, because every card field is read
        // from it.
        ID = dati.Id;
        generaDescrizioniCarta();
    }

    @Override
    public tipoElementoGestionale setTipo() {
        return tipoElementoGestionale.citta;
    }

    @Override
    public void generaDescrizioniCarta() {
        titolo = dati.nome;
        etiSuperiore = DatiRegione.getNomeRegione(dati.regione, context) + " - " + DatiFazione.getFazioneByID(dati.fazione, context).nome;
        descrizione = context.getString(R.string.mng_citta_eti_edifici) + ": " + Gestione.descriviPianoAccumulo(dati.Id, context);
        url_immagine = "citta_livello_" + dati.livello;
        url_immagine_small_left = Gestione.ritratto(dati.sindaco, context);
        url_immagine_small_right = Gestione.ritratto(dati.spia, context);
        etiCampo1 = context.getString(R.string.mng_citta_eti_livello);
        valoreCampo1 = String.valueOf(dati.livello);
        etiCampo2 = context.getString(R.string.mng_citta_eti_ordine);
        // Shows order and influence together: ordine 60 and influenza 40 give "60 / 40".
        valoreCampo2 = dati.ordine + " / " + dati.influenza;
        etiCampo3 = context.getString(R.string.mng_citta_eti_difese);
        // Shows integrity, then defence level: 80 and 2 give "80% (2)".
        valoreCampo3 = dati.difese_integrita + "% (" + dati.difese_livello + ")";
        // The state number picks a resource key, so stato 1 reads mng_citta_stato_1.
        etiInferiore = Utility.getValoreDaChiaveRisorsaFile("mng_citta_stato_" + dati.stato, context);
    }
}
