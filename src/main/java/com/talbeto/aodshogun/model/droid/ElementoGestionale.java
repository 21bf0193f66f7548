/*
 * Abstract base that keeps a Context plus many public fields for subclasses to fill: an ID, texts,
 * image names, six value, help and label fields, two labels and several page-state indexes. The
 * constructor stores the context and then asks the subclass for its tipo through setTipo;
 * subclasses also supply generaDescrizioniCarta.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

public abstract class ElementoGestionale {

    // CONTESTO PER ANDARE A RIPRENDERE ALTRE RISORSE ESTERNE
    public Context context;
    public tipoElementoGestionale tipo;

    public int ID;
    public String titolo;
    public String descrizione;
    public String url_immagine;
    public String url_immagine_small_left;
    public String url_immagine_small_right;
    public int punteggio3;
    public String valoreCampo1;
    public String valoreCampo2;
    public String valoreCampo3;
    public String valoreCampo4;
    public String valoreCampo5;
    public String valoreCampo6;
    public String aiutoCampo1;
    public String aiutoCampo2;
    public String aiutoCampo3;
    public String aiutoCampo4;
    public String aiutoCampo5;
    public String aiutoCampo6;
    public String etiCampo1;
    public String etiCampo2;
    public String etiCampo3;
    public String etiCampo4;
    public String etiCampo5;
    public String etiCampo6;
    public String etiInferiore;
    public String etiSuperiore;
    public int PageGestioneDettaglio_indiceTipologia;
    public int PageGestioneDettaglio_indiceOrdina;
    public int aperturaDaPagina;

    public int PageGestioneDettaglio_regione;

    public ElementoGestionale(Context context) {
        this.context = context;
        // setTipo runs inside the base constructor, before any subclass field initializers, so an
        // override must not depend on subclass fields; only context is already set.
        this.tipo = setTipo();
    }

    public abstract tipoElementoGestionale setTipo();

    public abstract void generaDescrizioniCarta();
}
