/*
 * Builds the advisor shown for a choice. If the choice's descFallimento names the dinastia
 * characteristic, the advisor is the living sovereign. Otherwise, the advisor's name and type come
 * from resource keys ending in descFallimento. The choice's text, success chance and effect lists
 * are then copied over, and its benefits and costs are merged into a single list.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.R;
import com.talbeto.aodshogun.appSettings;

import java.util.ArrayList;

public class Consigliere {
    public String nome;
    public String tipo;
    public String descrizione;
    public String effetti;
    public String url_immagine;
    public String probabilita;
    public boolean ferimentoSovrano;
    public boolean ferimentoParente;
    public String titolo;

    public int percSuccesso;
    public ArrayList<InfluenzaCaratteristiche> listaEffettiScelta;
    public ArrayList<InfluenzaCaratteristiche> listaBenefici;
    public ArrayList<InfluenzaCaratteristiche> listaCosti;
    /**
     * Costruttore consigliere:
     * @param scelta Scelta associata
     * @param context Oggetto Context
     */
    public Consigliere(Scelta scelta, Context context)
    {
        // ferimentoSovrano is true only for the mostraEsitoMorte outcome.
        if(scelta.tipo==tipoScelta.mostraEsitoMorte)
        {
            ferimentoSovrano=true;
        }
        else
        {
            ferimentoSovrano=false;
        }
        // ferimentoParente is only ever set to true here; any other outcome leaves it at the
        // default false.
        if(scelta.tipo==tipoScelta.mostraEsitoMorteParente)
        {
            ferimentoParente=true;
        }

        // This compares against the enum constant's name, so descFallimento must hold exactly that
        // text for the sovereign branch to apply.
        if(scelta.descFallimento.equals(String.valueOf(tipoCaratteristica.dinastia)))
        {
            //In questo caso dobbiamo indicare che il consigliere è il sovrano
            DatiPersonaggio sovrano= DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
            // When no living sovereign exists, the name shows "..." while the type and image are
            // still filled in.
            if (sovrano!=null) {nome = sovrano.nomeCompleto;}
            else{nome = "...";}
            tipo = context.getString(R.string.eti_sovrano).toUpperCase();
            url_immagine= appSettings.getset_stringa(context, "ImgSovrano", "par_male_01_re", false, "");
        }
        else
        {
            //In questo caso dobbiamo indicare che il consigliere è un personaggio tipo in base al
            //Parametro descFallimento
            nome = Utility.getValoreDaChiaveRisorsaFile("loc_ui_consigliere_nome_" +scelta.descFallimento,context);
            tipo = Utility.getValoreDaChiaveRisorsaFile("loc_ui_consigliere_tipo_" +scelta.descFallimento,context);
            // The image is a resource name built from the same suffix used for the name and type
            // keys.
            url_immagine="consigliere_" +scelta.descFallimento;
        }

        descrizione=scelta.titolo;
        effetti = scelta.descrizione;
        listaEffettiScelta = new ArrayList<>();
        this.listaBenefici=scelta.listaBenefici;
        this.listaCosti=scelta.listaCosti;
        // listaBenefici and listaCosti refer to the same lists as the choice, but
        // listaEffettiScelta is a new list holding benefits first, then costs.
        listaEffettiScelta.addAll(listaBenefici);
        listaEffettiScelta.addAll(listaCosti);
        this.percSuccesso=scelta.percSuccesso;

    }




}
