/*
 * Builds the card of a faction from a DatiFazione. The constructor stores the data and id, then
 * fills the inherited card fields. The card names the regions where the faction is active and
 * shows its controlled cities, military presence and agreement score.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.R;

/**
 * Carta di una fazione: citta' controllate, presenza militare, intesa; ambasciatore a sinistra.
 */
public class ElementoFazione extends ElementoGestionale {
    public DatiFazione dati;

    public ElementoFazione(DatiFazione dati, Context context) {
        super(context);
        this.dati = dati;
        ID = dati.Id;
        generaDescrizioniCarta();
    }

    @Override
    public tipoElementoGestionale setTipo() {
        return tipoElementoGestionale.fazioni;
    }

    @Override
    public void generaDescrizioniCarta() {
        titolo = dati.nome;
        etiSuperiore = dati.dinastia;
        // regioni_attivita tiene gli id delle regioni, separati da virgole; si nominano solo quelle in gioco
        descrizione = "";
        // With regioni_attivita "3, ,7", the blank entry is skipped and ids 3 and 7 are looked up.
        // A region that is found adds its name, and the names are joined by ", ".
        for (String id : dati.regioni_attivita.split(",")) {
            DatiRegione regione = id.trim().isEmpty() ? null : DatiRegione.getDatiRegione(Integer.parseInt(id.trim()), context);
            if (regione != null) descrizione += (descrizione.isEmpty() ? "" : ", ") + regione.nomeRegione;
        }
        url_immagine = "araldica_" + dati.stemma;
        url_immagine_small_left = Gestione.ritratto(dati.ambasciatore, context);
        // Unlike the city and army cards, the small right image is a state icon name rather than a
        // portrait. The same stato also picks the bottom label.
        url_immagine_small_right = "fazione_stato_" + dati.stato;
        etiCampo1 = context.getString(R.string.mng_fazione_eti_citta);
        // A faction with 4 cities at 25% shows "4 (25%)".
        valoreCampo1 = dati.numCittaControllate + " (" + dati.percCittaControllate + "%)";
        etiCampo2 = context.getString(R.string.mng_fazione_eti_presenza);
        valoreCampo2 = dati.presenza_militare + "%";
        etiCampo3 = context.getString(R.string.mng_fazione_eti_intesa);
        valoreCampo3 = String.valueOf(dati.punteggioIntesa);
        etiInferiore = Gestione.etichettaStatoFazione(dati.stato, context);
    }
}
