/*
 * Describes an intrigue event with one simple scene of three randomly ordered choices plus the
 * shared go-back choice. getSoggetto loads the living ruler's relative data into the field par, or
 * the last dead ruler's data when none lives, and returns an empty string. getScene then reads par
 * to raise the success percentages of the first two choices by the ruler's defence skill, so
 * getSoggetto must run first for the bonus to apply. getBenefici and getPossibiliCosti draw random
 * characteristic changes per choice index, and these are fixed into each Scelta when the scene is
 * built.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.R;

import java.util.ArrayList;
import java.util.Locale;

public class EvNinjaSemplice extends Evento {
    /**
     * Null until getSoggetto runs; getScene treats null as no defence bonus.
     */
    Parente par;
    /**
     * Holds the defence skill added to the choice odds. It stays 0 unless par has a positive
     * skill, and it is printed in both choice labels.
     */
    int skill_difesa = 0;
    public tipoEvento getTipoEvento(){
        return tipoEvento.intrigo;
    }
    public tipoScena getTipoScena(){
        return tipoScena.semplice;
    }
    public String getSoggetto(){
        DatiPersonaggio sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
        if(sovrano!=null){
            // Looks up the relative record by the ruler's Id so that the Parente carries its
            // characteristics, including skill_difesa.
            DatiParente datiParente = DatiParente.getDatiParente(context,sovrano.Id);
            par = new Parente(datiParente,context);
        }else {
            DatiPersonaggio sovranoMorto = DatiPersonaggio.getUltimoSovranoMorto(context);
            DatiParente datiParente = DatiParente.getDatiParente(context,sovranoMorto.Id);
            par = new Parente(datiParente,context);
        }
        return "";
    }
    public String getTitolo() {
        return context.getString(R.string.ninja_semplice_evento_titolo);
    }
    public String getDescrizione() {
        return context.getString(R.string.ninja_semplice_evento_descrizione);
    }
    public String getSoundtrack(){
        Suono suono = new Suono(tipoSuono.battaglia_corta);
        return suono.url_suono;
    }
    public ArrayList<Scena> getScene(){
        // Base success percentages of the two risky choices before the skill bonus.
        int riuscita_1=40,riuscita_2=70;

        // The labels show the base percentage before the bonus, padded to two digits by %02d,
        // followed by the skill label; the skill value is appended further down once it is known.
        String eti_skill_difesa_1 = String.format(Locale.US,"%02d",riuscita_1)+"% + "+context.getString(R.string.cst_skill_difesa_eti);
        String eti_skill_difesa_2 = String.format(Locale.US,"%02d",riuscita_2)+"% + "+context.getString(R.string.cst_skill_difesa_eti);

        //verifico se c'è un parente sovrano
        if (par!=null && par.caratteristiche.skill_difesa>0) {
            // Worked example: skill 35 gives riuscita_1 = 75 and riuscita_2 = 105, which the cap
            // cuts to 100. The labels then read 40% and 70% plus the skill label and 35%.
            skill_difesa = par.caratteristiche.skill_difesa;
            riuscita_1 += skill_difesa;
            riuscita_2 += skill_difesa;
            if (riuscita_1>100) riuscita_1=100;
            if (riuscita_2>100) riuscita_2=100;
        }
        // When skill_difesa is 0, it is printed as 00%.
        eti_skill_difesa_1 +=" "+String.format(Locale.US,"%02d",skill_difesa)+"%";
        eti_skill_difesa_2 +=" "+String.format(Locale.US,"%02d",skill_difesa)+"%";


        ArrayList <Scena> scene = new ArrayList<>();
        ArrayList<Scelta> sceneBase = new ArrayList<>();
        // The _SKILL_ placeholder in choices 1 and 2 receives the label built above, and both end
        // with mostraEsitoMorte. Choice 3 always succeeds at 100 and uses mostraEsito.
        sceneBase.add(new Scelta(1,context.getString(R.string.ninja_semplice_scena_1_scelta_1).replace("_SKILL_",eti_skill_difesa_1),"",false,getBenefici(1),getPossibiliCosti(1),riuscita_1,generaDescrizioneFallimento(1),generaDescrizioneSuccesso(1),tipoScelta.mostraEsitoMorte,"",context));
        sceneBase.add(new Scelta(2,context.getString(R.string.ninja_semplice_scena_1_scelta_2).replace("_SKILL_",eti_skill_difesa_2),"",false,getBenefici(2),getPossibiliCosti(2),riuscita_2,generaDescrizioneFallimento(2),generaDescrizioneSuccesso(2),tipoScelta.mostraEsitoMorte,"",context));
        sceneBase.add(new Scelta(3,context.getString(R.string.ninja_semplice_scena_1_scelta_3),"",false,getBenefici(3),getPossibiliCosti(3),100,generaDescrizioneFallimento(3),generaDescrizioneSuccesso(3),tipoScelta.mostraEsito,"",context));
        ArrayList<Scelta> scelte = new ArrayList<>();
        // Draws random base choices until all three distinct ones are taken, so they appear in
        // random order. The loop ends only because the target equals the size of sceneBase, and
        // contains relies on Scelta equality.
        while (scelte.size()<3){
            Scelta sceltaGenerale = sceneBase.get(Utility.getNumero(0,sceneBase.size()));
            if (!scelte.contains(sceltaGenerale)) scelte.add(sceltaGenerale);
        }

        //tutte le scene comprendono l'opzione di tornare indietro
        scelte.add(new Scelta(13,context.getString(R.string.scelta_torna_indietro),"",false,getBenefici(13),getPossibiliCosti(13),100,"","",tipoScelta.impegniStagionali,context.getString(R.string.scelta_torna_indietro_spiegazione),context));

        scene.add(new Scena(generaTitoloScena(1),generaDescrizioneScena(1),generaImmagine(1),"",scelte,context));
        return scene;
    }
    public String getImmagine(){
        return "evento_elefanti_composto";
    }
    /**
     * The success and failure texts ignore the index, so all three choices share the same pair of
     * texts.
     */
    public String generaDescrizioneSuccesso(int indiceScena){
        String descrizione = context.getString(R.string.ninja_semplice_scena_1_successo);
        descrizione = descrizione.replace("_TITOLO_",Generatore.generaTitolo(context));
        return descrizione;
    }
    public String generaDescrizioneFallimento(int indiceScena){
        String descrizione = context.getString(R.string.ninja_semplice_scena_1_fallimento);
        descrizione = descrizione.replace("_TITOLO_",Generatore.generaTitolo(context));
        return descrizione;
    }

    public String generaTitoloScena(int indiceScena){
        String titolo = "";
        ArrayList<String> possibiliTitoli = new ArrayList<>();
        if (indiceScena==1){

            possibiliTitoli.add(context.getString(R.string.ninja_semplice_scena_1_titolo_1));
            possibiliTitoli.add(context.getString(R.string.ninja_semplice_scena_1_titolo_2));
        }


        int random = Utility.getNumero(0,possibiliTitoli.size());
        titolo = possibiliTitoli.get(random);
        titolo=titolo.replace("_TITOLO_",Generatore.generaTitolo(context));
        return titolo;
    }
    public String generaDescrizioneScena(int indiceScena){
        String descrizione = "";
        ArrayList<String> possibiliDescrizioni = new ArrayList<>();
        if (indiceScena==1) {
            // Each candidate gets its own Generatore.generaTitolo call before the random pick, so
            // a title is generated for both even though one is discarded.
            possibiliDescrizioni.add(context.getString(R.string.ninja_semplice_scena_1_descrizione_1).replace("_TITOLO_",Generatore.generaTitolo(context)));
            possibiliDescrizioni.add(context.getString(R.string.ninja_semplice_scena_1_descrizione_2).replace("_TITOLO_",Generatore.generaTitolo(context)));
        }

        int random = Utility.getNumero(0,possibiliDescrizioni.size());
        descrizione = possibiliDescrizioni.get(random);
        descrizione = descrizione.replace("_TITOLO_",Generatore.generaTitolo(context));
        return descrizione;
    }
    public ArrayList<tipoCaratteristica> getCaratteristiche(int indiceScena){
        return new ArrayList<>();
    }
    /**
     * Choices 1 and 2 each get two distinct characteristics from nobilta, vassalli, chiesa and
     * fazioni, all with the same value from Generatore.getValore (argument 2 for choice 1, 1 for
     * choice 2). Choice 3 and any other index, including the go-back index 13, get an empty list
     * because no candidates are added.
     */
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int indiceScelta){
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();
        ArrayList<tipoCaratteristica> possibiliCaratteristiche = new ArrayList<>();
        int caratteristiche = 2;
        int valore = Generatore.getValore(0);
        switch (indiceScelta){
            case 1:
                valore = Generatore.getValore(2);
                possibiliCaratteristiche.add(tipoCaratteristica.nobilta);
                possibiliCaratteristiche.add(tipoCaratteristica.vassalli);
                possibiliCaratteristiche.add(tipoCaratteristica.chiesa);
                possibiliCaratteristiche.add(tipoCaratteristica.fazioni);
                break;
            case 2:
                valore = Generatore.getValore(1);
                possibiliCaratteristiche.add(tipoCaratteristica.nobilta);
                possibiliCaratteristiche.add(tipoCaratteristica.vassalli);
                possibiliCaratteristiche.add(tipoCaratteristica.chiesa);
                possibiliCaratteristiche.add(tipoCaratteristica.fazioni);
                break;
            case 3:
                valore = Generatore.getValore(0);
                caratteristiche=0;
                break;
            default:
                caratteristiche=1;
                break;

        }
        ArrayList<tipoCaratteristica> caratteristicheScelte = new ArrayList<>();
        // Without candidates the selection is skipped, which is why the default case's count of 1
        // has no effect.
        if (possibiliCaratteristiche.size()>0) {
            // The loop needs the requested count to be no larger than the candidate list, or it
            // never ends; here 2 of 4 satisfies that.
            while (caratteristicheScelte.size()!=caratteristiche){
                tipoCaratteristica caratteristica_scelta = possibiliCaratteristiche.get(Utility.getNumero(0,possibiliCaratteristiche.size()));
                if (!caratteristicheScelte.contains(caratteristica_scelta)) caratteristicheScelte.add(caratteristica_scelta);
            }
            for (int i=0;i<caratteristicheScelte.size();i++) benefici.add(new InfluenzaCaratteristiche(0,valore,caratteristicheScelte.get(i)));
        }
        return benefici;
    }
    /**
     * Choice 1 has no costs. Choice 2 loses two distinct characteristics from esercito, servi and
     * vassalli at Generatore.getValore(-2). Choice 3 loses one of nobilta, chiesa and vassalli at
     * getValore(-3). Other indices get an empty list.
     */
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int indiceScelta){
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();
        ArrayList<tipoCaratteristica> possibiliCaratteristiche = new ArrayList<>();
        int caratteristiche = 2;
        int valore = Generatore.getValore(0);
        switch (indiceScelta){
            case 1:
                valore = Generatore.getValore(0);
                caratteristiche=0;
                break;
            case 2:
                valore = Generatore.getValore(-2);
                possibiliCaratteristiche.add(tipoCaratteristica.esercito);
                possibiliCaratteristiche.add(tipoCaratteristica.servi);
                possibiliCaratteristiche.add(tipoCaratteristica.vassalli);
                break;
            case 3:
                valore = Generatore.getValore(-3);
                possibiliCaratteristiche.add(tipoCaratteristica.nobilta);
                possibiliCaratteristiche.add(tipoCaratteristica.chiesa);
                possibiliCaratteristiche.add(tipoCaratteristica.vassalli);
                caratteristiche=1;
                break;
            default:
                caratteristiche=1;
                break;

        }
        ArrayList<tipoCaratteristica> caratteristicheScelte = new ArrayList<>();
        if (possibiliCaratteristiche.size()>0) {
            while (caratteristicheScelte.size()!=caratteristiche){
                tipoCaratteristica caratteristica_scelta = possibiliCaratteristiche.get(Utility.getNumero(0,possibiliCaratteristiche.size()));
                if (!caratteristicheScelte.contains(caratteristica_scelta)) caratteristicheScelte.add(caratteristica_scelta);
            }
            // Every chosen characteristic receives the same value, drawn once per call in the
            // matching switch case.
            for (int i=0;i<caratteristicheScelte.size();i++) costi.add(new InfluenzaCaratteristiche(0,valore,caratteristicheScelte.get(i)));
        }
        return costi;
    }
    /**
     * Returns the same image name as getImmagine.
     */
    public String generaImmagine(int indiceScena){
        return "evento_elefanti_composto";
    }

    public boolean getEventoStorico(){
        return false;
    }


    public EvNinjaSemplice(int anno, String nome, int eta, int nObiettivo, int durata, Context context){
        super(anno,nome,eta,nObiettivo,durata,context);
    }
}
