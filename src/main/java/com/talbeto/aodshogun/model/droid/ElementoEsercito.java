/*
 * Builds the card of an army from a DatiEsercito. The constructor keeps the data and id, then
 * fills the inherited card fields. The values come from the data and from lookups of the region,
 * faction, city, portraits and the current soldier count.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.R;

/**
 * Carta di un esercito: soldati, livello, morale; generale a sinistra e spia a destra.
 */
public class ElementoEsercito extends ElementoGestionale {
    public DatiEsercito dati;

    public ElementoEsercito(DatiEsercito dati, Context context) {
        super(context);
        this.dati = dati;
        ID = dati.Id;
        generaDescrizioniCarta();
    }

    @Override
    public tipoElementoGestionale setTipo() {
        return tipoElementoGestionale.eserciti;
    }

    @Override
    public void generaDescrizioniCarta() {
        titolo = dati.nome;
        etiSuperiore = DatiRegione.getNomeRegione(dati.regione, context) + " - " + DatiFazione.getFazioneByID(dati.fazione, context).nome;
        // citta 0 means the army is not in a city, so the description is left empty instead of
        // looking a city up.
        descrizione = dati.citta != 0 ? DatiCitta.getCittaByID(dati.citta, context).nome : "";
        url_immagine = "esercito_soldati";
        url_immagine_small_left = Gestione.ritratto(dati.generale, context);
        url_immagine_small_right = Gestione.ritratto(dati.spia, context);
        etiCampo1 = context.getString(R.string.mng_esercito_eti_soldati);
        // The soldier count is not a field of the army. It is summed from the army's unit rows by
        // DatiGestione.contaSoldati, weighted by health, each time the card is built.
        valoreCampo1 = String.valueOf(DatiGestione.contaSoldati(dati.Id, context));
        etiCampo2 = context.getString(R.string.mng_citta_eti_livello);
        valoreCampo2 = String.valueOf(dati.livello);
        etiCampo3 = context.getString(R.string.mng_esercito_eti_morale);
        // Shows morale, then wins and battles: morale 75 with 3 wins out of 5 battles gives "75 /
        // 3-5".
        valoreCampo3 = dati.morale + " / " + dati.num_vittorie + "-" + dati.num_battaglie;
        etiInferiore = Utility.getValoreDaChiaveRisorsaFile("mng_esercito_stato_" + dati.stato, context);
    }
}
