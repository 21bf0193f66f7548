/*
 * Describes a misfortune event with one simple scene. Its fixed title and description come from
 * string resources, and getScene assembles a single Scena that offers the event's one choice plus
 * the shared go-back choice. The scene title and description are drawn at random from resource
 * candidates for scene 1, with the _TITOLO_ placeholder replaced by whatever
 * Generatore.generaTitolo returns. Benefits and costs are always empty lists, so no choice here
 * carries characteristic changes.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.R;

import java.util.ArrayList;

public class EvMorteimprovvisaSemplice extends Evento {

    public tipoEvento getTipoEvento(){
        return tipoEvento.sfortuna;
    }
    public tipoScena getTipoScena(){
        return tipoScena.semplice;
    }
    public String getTitolo() {
        return context.getString(R.string.morteimprovvisa_semplice_evento_titolo);
    }
    public String getDescrizione() {
        return context.getString(R.string.morteimprovvisa_semplice_evento_descrizione);
    }
    public String getSoundtrack(){
        Suono suono = new Suono(tipoSuono.negativa_corta);
        return suono.url_suono;
    }
    public ArrayList<Scena> getScene(){
        ArrayList <Scena> scene = new ArrayList<>();

        ArrayList<Scelta> sceneBase = new ArrayList<>();
        // Choice index 1 passes 40 in the slot where EvNinjaSemplice passes its computed success
        // percentage, and its outcome type is mostraEsitoMorte. The failure text is passed before
        // the success text, matching the constructor's argument order.
        sceneBase.add(new Scelta(1,context.getString(R.string.morteimprovvisa_semplice_scena_1_scelta_1),"",false,getBenefici(1),getPossibiliCosti(1),40,generaDescrizioneFallimento(1),generaDescrizioneSuccesso(1),tipoScelta.mostraEsitoMorte,"",context));


        ArrayList<Scelta> scelte = new ArrayList<>();
        // Only one base choice exists, so it is copied straight into the offered list without any
        // random selection.
        scelte.add(sceneBase.get(0));
        //tutte le scene comprendono l'opzione di tornare indietro
        scelte.add(new Scelta(13,context.getString(R.string.scelta_torna_indietro),"",false,getBenefici(13),getPossibiliCosti(13),100,"","",tipoScelta.impegniStagionali,context.getString(R.string.scelta_torna_indietro_spiegazione),context));

        // Scene index 1 is the only index the title and description generators fill; any other
        // index would leave their candidate lists empty.
        scene.add(new Scena(generaTitoloScena(1),generaDescrizioneScena(1),generaImmagine(1),"",scelte,context));
        return scene;
    }
    public String getSoggetto(){
        return "";
    }
    public String getImmagine(){
        return "evento_malattia_semplice";
    }
    /**
     * Ignores indiceScena and performs no _TITOLO_ substitution on the resource text.
     */
    public String generaDescrizioneSuccesso(int indiceScena){
        return context.getString(R.string.morteimprovvisa_semplice_scena_1_successo);
    }
    public String generaDescrizioneFallimento(int indiceScena){
        String descrizione = context.getString(R.string.morteimprovvisa_semplice_scena_1_fallimento);

        return descrizione;
    }

    public String generaTitoloScena(int indiceScena){
        String titolo = "";
        ArrayList<String> possibiliTitoli = new ArrayList<>();
        if (indiceScena==1) possibiliTitoli.add(context.getString(R.string.morteimprovvisa_semplice_scena_1_titolo_1));

        // The draw indexes the list directly; with a single candidate the only usable value is 0,
        // so the title is always that one string.
        int random = Utility.getNumero(0,possibiliTitoli.size());
        titolo = possibiliTitoli.get(random);
        titolo=titolo.replace("_TITOLO_",Generatore.generaTitolo(context));
        return titolo;
    }
    public String generaDescrizioneScena(int indiceScena){
        String descrizione = "";
        ArrayList<String> possibiliDescrizioni = new ArrayList<>();
        if (indiceScena==1) {
            possibiliDescrizioni.add(context.getString(R.string.morteimprovvisa_semplice_scena_1_descrizione_1));
            possibiliDescrizioni.add(context.getString(R.string.morteimprovvisa_semplice_scena_1_descrizione_2));
        }
        // With two candidates, the draw picks one description at random on each call, so repeated
        // getScene calls may show different text.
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
        return "evento_malattia_semplice";
    }

    public boolean getEventoStorico(){
        return false;
    }


    public EvMorteimprovvisaSemplice(int anno, String nome, int eta, int nObiettivo, int durata,Context context){
        super(anno,nome,eta,nObiettivo,durata,context);
    }
}
