/*
 * Turns one production-queue record into values for a progress bar: the id, type, title,
 * description and image are copied over, completed and total turns become the bar's current and
 * maximum points, and a localized summary line is built from them.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.R;

import java.util.Locale;

public class CodaProduzione {
    public String tipo_entita;
    public int idElemento;

    public String titolo;
    public String descrizione;
    public String url_immagine;
    public int maxPuntiBarra;
    public int punteggioBarra;
    public String spiegazione;

    public CodaProduzione(DatiCodaProduzione dato, Context context)
    {
        this.idElemento=dato.id_padre;
        this.tipo_entita=dato.tipo_entita;
        this.titolo=dato.titolo;
        this.descrizione=dato.descrizione;
        this.url_immagine=dato.url_immagine;
        this.punteggioBarra=dato.turni_completati;
        this.maxPuntiBarra=dato.turni_totali;
        // Remaining turns are maximum minus completed, and the percentage is truncated by the int
        // cast and padded to two digits. For example, 3 of 8 turns gives 5 remaining and 37.5 →
        // "37%", while 0 of 8 gives "00%".
        this.spiegazione= context.getString(R.string.mng_coda_turni_restanti_desc).toUpperCase()+": "+String.valueOf(maxPuntiBarra-punteggioBarra)+", ["+context.getString(R.string.mng_unita_turni_eti)+" "+String.valueOf(punteggioBarra)+" / "+String.valueOf(maxPuntiBarra)+", "+String.format(Locale.US,"%02d",(int)((((double)punteggioBarra)/((double)maxPuntiBarra))*100))+"% ]";
    }
}
