/*
 * Describes an automatic event with one simple scene, whose single choice has outcome type
 * creazioneDiscendente and 100 in the success-percentage slot. getScene builds the choice list,
 * adds the shared go-back choice, and wraps both in one Scena whose title and description are each
 * drawn from two resource candidates for scene 1. The _TITOLO_ placeholder in titles, descriptions
 * and the success text is replaced by Generatore.generaTitolo's result. The failure text is empty,
 * and benefits and costs are empty lists.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.R;

import java.util.ArrayList;

public class EvNascitaSemplice extends Evento {
    public tipoEvento getTipoEvento(){
        return tipoEvento.automatico;
    }
    public tipoScena getTipoScena(){
        return tipoScena.semplice;
    }
    public String getTitolo() {
        return context.getString(R.string.cst_nascita_semplice_evento_titolo);
    }
    public String getDescrizione() {
        return context.getString(R.string.cst_nascita_semplice_evento_descrizione);
    }
    public String getSoundtrack(){
        Suono suono = new Suono(tipoSuono.famigliareale_corta);
        return suono.url_suono;
    }
    public ArrayList<Scena> getScene(){
        ArrayList <Scena> scene = new ArrayList<>();

        ArrayList<Scelta> sceneBase = new ArrayList<>();
        // Index 0 is passed both as the choice id and to the benefit, cost and outcome-text
        // generators, all of which ignore it here; the explanatory text comes from its own
        // resource.
        sceneBase.add(new Scelta(0,context.getString(R.string.cst_nascita_semplice_scena_1_scelta_1),"",false,getBenefici(0),getPossibiliCosti(0),100,generaDescrizioneFallimento(0),generaDescrizioneSuccesso(0),tipoScelta.creazioneDiscendente,context.getString(R.string.cst_nascita_semplice_scena_1_scelta_1_spiegazione),context));


        ArrayList<Scelta> scelte = new ArrayList<>();

        // Draws random base choices until the target count of distinct ones is reached. The loop
        // only ends because the target (1) is no larger than sceneBase, and contains relies on
        // Scelta equality to reject a repeat.
        while (scelte.size()<1){
            Scelta sceltaGenerale = sceneBase.get(Utility.getNumero(0,sceneBase.size()));
            if (!scelte.contains(sceltaGenerale)) scelte.add(sceltaGenerale);
        }
        //tutte le scene comprendono l'opzione di tornare indietro
        scelte.add(new Scelta(13,context.getString(R.string.scelta_torna_indietro),"",false,getBenefici(13),getPossibiliCosti(13),100,"","",tipoScelta.impegniStagionali,context.getString(R.string.scelta_torna_indietro_spiegazione),context));

        // Title, description and image are generated for scene 1, the only index with candidate
        // strings.
        scene.add(new Scena(generaTitoloScena(1),generaDescrizioneScena(1),generaImmagine(1),"",scelte,context));
        return scene;
    }
    public String getSoggetto(){
        return "";
    }
    public String getImmagine(){
        return "evento_nascita_semplice";
    }
    public String generaDescrizioneSuccesso(int indiceScena){
        String descrizione = context.getString(R.string.cst_nascita_semplice_scena_1_successo);
        // This is a separate Generatore.generaTitolo call from the one used for the scene title,
        // made at replacement time.
        descrizione = descrizione.replace("_TITOLO_",Generatore.generaTitolo(context));
        return descrizione;
    }
    public String generaDescrizioneFallimento(int indiceScena){
        return "";
    }

    public String generaTitoloScena(int indiceScena){
        String titolo = "";
        ArrayList<String> possibiliTitoli = new ArrayList<>();
        if (indiceScena==1){

            possibiliTitoli.add(context.getString(R.string.cst_nascita_semplice_scena_1_titolo_1));
            possibiliTitoli.add(context.getString(R.string.cst_nascita_semplice_scena_1_titolo_2));
        }


        // The random draw indexes the two-entry list, so only 0 or 1 are usable values.
        int random = Utility.getNumero(0,possibiliTitoli.size());
        titolo = possibiliTitoli.get(random);
        titolo=titolo.replace("_TITOLO_",Generatore.generaTitolo(context));
        return titolo;
    }
    public String generaDescrizioneScena(int indiceScena){
        String descrizione = "";
        ArrayList<String> possibiliDescrizioni = new ArrayList<>();
        if (indiceScena==1) {
            possibiliDescrizioni.add(context.getString(R.string.cst_nascita_semplice_scena_1_descrizione_1));
            possibiliDescrizioni.add(context.getString(R.string.cst_nascita_semplice_scena_1_descrizione_2));
        }
        int random = Utility.getNumero(0,possibiliDescrizioni.size());
        descrizione = possibiliDescrizioni.get(random);
        descrizione = descrizione.replace("_TITOLO_",Generatore.generaTitolo(context));
        return descrizione;
    }
    public ArrayList<tipoCaratteristica> getCaratteristiche(int indiceScena){
        return new ArrayList<>();
    }
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int indiceScelta){
        return new ArrayList<>();
    }
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int indiceScelta){
        return new ArrayList<>();
    }
    public String generaImmagine(int indiceScena){
        return "evento_nascita_semplice";
    }

    public boolean getEventoStorico(){
        return false;
    }


    public EvNascitaSemplice(int anno, String nome, int eta, int nObiettivo, int durata, Context context){
        super(anno,nome,eta,nObiettivo,durata,context);
    }
}
