/*
 * Builds a one-scene diplomatic event around a relative picked from the succession list, offering
 * three choices in shuffled order plus a go-back choice. getSoggetto has to run first: it fills
 * the shared fields dp, p, nomeParente and datiEti, which getScene, the choice titles, the scene
 * description and getModificheElementiGestionale then read. Each choice carries benefits and costs
 * drawn from six characteristics, and loyalty and attitude changes aimed at the chosen relative.
 * Without a relative, the texts use a generated noble's name and no management influences are
 * produced.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.R;

import java.util.ArrayList;
import java.util.Locale;

public class EvHarakiriSemplice extends Evento {


    /**
     * Character data of the chosen relative. getSoggetto sets it only when the succession list is
     * non-empty; while it is null, getModificheElementiGestionale returns an empty list.
     */
    DatiPersonaggio dp;
    /**
     * Relative wrapper for the same list entry; its trait percentage and attitude feed datiEti.
     */
    Parente p;
    /**
     * Suffix appended after the name in the scene description; it stays empty when no relative was
     * found.
     */
    String datiEti = "";
    /**
     * Name substituted for _NOME_ in choice titles and in the description; it is empty until
     * getSoggetto runs.
     */
    String nomeParente = "";

    public EvHarakiriSemplice(int ID,String titoloEtichetta, int probabilita, int idPadre, int idNonno, Context context) {
        super(ID,titoloEtichetta, probabilita, idPadre, idNonno, context);
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }


    @Override
    public Evento.tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento(){
        return tipoEvento.diplomatico;
    }

    @Override
    public String getSoggetto( ){
        // Picks the subject and stores it in the fields, so it must run before getScene. The
        // result has the form name|id|0.
        ArrayList<DatiParente> dps = DatiParente.getDatiParentePerSuccessione(context);
        // The fallback noble is built on every call, but its name survives only when the list is
        // empty.
        Personaggio pp = new Personaggio(tipoPersonaggio.nobile,context);
        nomeParente = pp.nomeCompleto;
        int parCod=0;
        if(dps.size()>0){
            // parCod is first a list index. With four entries and index 2 drawn, dp comes from the
            // third entry; parCod is then replaced by dp.Id, so the returned middle field is a
            // character id, not the index.
            parCod = Utility.getNumero(0,dps.size());
            dp = DatiPersonaggio.getDatiPersonaggio(dps.get(parCod).id_personaggio,context);
            p = new Parente(dps.get(parCod),context);

            nomeParente = dp.nomeCompleto;

            // %02d pads to two digits, so a trait percentage of 7 is shown as 07.
            datiEti =  " (" + context.getString(R.string.albgen_eti_tratti_positivi) + ": "+
                    String.format(Locale.US,"%02d",p.percTrattiPositivi) + " %; ";
            datiEti = datiEti + context.getString(R.string.cst_relazioni_atteggiamento_eti) + ": "+
                    String.format(Locale.US,"%02d",p.atteggiamento.punteggio) + "% - "+ p.atteggiamento.etichetta_atteggiamento + ")";

            parCod = dp.Id;
        }

        // With an empty list the result is the generated noble's name followed by |0|0.
        return nomeParente + "|" + parCod + "|0";


    }

    @Override
    public String getTitolo(){
        return context.getString(R.string.harakiri_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione(){
        return context.getString(R.string.harakiri_semplice_evento_descrizione);
    }

    @Override
    public String getImmagine(){
        return "evento_giustizia_composto";
    }

    @Override
    public String getSoundtrack(){
        Suono s = new Suono(tipoSuono.malinconica_corta);
        return s.url_suono;
    }





    @Override
    public ArrayList<Scena> getScene(){
        ArrayList<Scena> scene = new ArrayList<>();

        String descrizioneScelta = "";
        Scena s;
        ArrayList<Scelta> scelte = new ArrayList<>();
        ArrayList<Scelta> scelteTotali = new ArrayList<>();
        // Choice influences are computed here from dp, so the subject state must already be set
        // when getScene is called.
        Scelta s1 = new Scelta(1, context.getString(R.string.harakiri_semplice_scena_1_scelta_1).replace("_NOME_",nomeParente), "", false, getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1),
               generaDescrizioneSuccesso(1), tipoScelta.morteParente, "",getModificheElementiGestionale(1),context);
        scelteTotali.add(s1);
        Scelta s2 = new Scelta(2, context.getString(R.string.harakiri_semplice_scena_1_scelta_2).replace("_NOME_",nomeParente), "", false, getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2),
                generaDescrizioneSuccesso(2), tipoScelta.morteSovrano, "",getModificheElementiGestionale(2),context);
        scelteTotali.add(s2);
        Scelta s3 = new Scelta(3, context.getString(R.string.harakiri_semplice_scena_1_scelta_3).replace("_NOME_",nomeParente), "", false, getBenefici(3), getPossibiliCosti(3), 100, generaDescrizioneFallimento(3),
                generaDescrizioneSuccesso(3), tipoScelta.mostraEsito,"",getModificheElementiGestionale(3),context);
        scelteTotali.add(s3);

        // Mescola le tre scelte in ordine casuale
        int c =0;
        // Draws indexes again and again and adds only choices not yet taken, stopping once all
        // three are placed, so scelte ends as a reordering of s1, s2 and s3.
        while(true){
            Scelta sc = scelteTotali.get((Utility.getNumero(0,scelteTotali.size())));
            if(!scelte.contains(sc)){
                scelte.add(sc);
                c++;
            }
            if(c==3){
                break;
            }
        }
        String titoloS5 = context.getString(R.string.scelta_torna_indietro);
        String descrS5 = "";
        // The go-back choice, id 13, is added after the shuffle so it always comes last.
        // getBenefici(13) and getPossibiliCosti(13) match no case and return empty lists.
        Scelta s5 = new Scelta(13,titoloS5,descrS5,false,getBenefici(13),getPossibiliCosti(13),100,"","", tipoScelta.impegniStagionali,context.getString(R.string.scelta_torna_indietro_spiegazione),context);
        scelte.add(s5);

        s = new Scena(generaTitoloScena(1),generaDescrizioneScena(1),generaImmagine(1),descrizioneScelta,scelte,context);
        scene.add(s);
        return scene;
    }

    @Override
    public String generaTitoloScena(int i){
        ArrayList<String> titoli = new ArrayList<>();
        if(i==1) {
            titoli.add(context.getString(R.string.harakiri_semplice_scena_1_titolo_1));
            titoli.add(context.getString(R.string.harakiri_semplice_scena_1_titolo_2));
        }
       // Only scene 1 has title variants. One of the two is drawn, and _TITOLO_ is replaced by a
       // generated title.
       return titoli.get(Utility.getNumero(0,titoli.size())).replace("_TITOLO_",Generatore.generaTitolo(context));
    }

    @Override
    public String generaDescrizioneScena(int i){
        ArrayList<String> descrizioni = new ArrayList<>();
        if(i==1) {
            descrizioni.add(context.getString(R.string.harakiri_semplice_scena_1_descrizione_1));
            descrizioni.add(context.getString(R.string.harakiri_semplice_scena_1_descrizione_2));
        }
        // _NOME_ becomes the name plus datiEti, so the relative's trait and attitude figures
        // appear only when a relative was found.
        return descrizioni.get(Utility.getNumero(0,descrizioni.size())).replace("_TITOLO_",Generatore.generaTitolo(context)).replace("_NOME_",nomeParente + datiEti);
    }

    @Override
    public String generaImmagine(int i){
        return getImmagine();
    }

    @Override
    public String generaDescrizioneFallimento(int i){
        return "";
    }
    @Override
    public String generaDescrizioneSuccesso(int i){
        // The index is ignored, so all three choices share the same success text.
        String s ="";
        s = context.getString(R.string.harakiri_semplice_scena_1_successo).replace("_TITOLO_",Generatore.generaTitolo(context));
        return s;
    }
    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int i){
        return new ArrayList<>();
    }

    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int i){
        ArrayList<InfluenzaElementoGestionale> influenze = new ArrayList<>();
        if(dp!=null){
        // Choice 1 lowers loyalty by 10 and attitude by 15. Choice 2 raises them by 20 and 30, and
        // choice 3 by 10 and 15. Every entry targets dp.Id; parametro1 is 1020 for choice 1 and
        // 1021 for the other two.
        switch(i) {
            case 1:
                //Lealtà
                influenze.add(new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_lealta , context.getString(R.string.albgen_eti_lealta),-10,dp.Id));
                InfluenzaElementoGestionale ig = new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_atteggiamento_sovrano , context.getString(R.string.cst_relazioni_atteggiamento_eti),-15,dp.Id);
                ig.parametro1 = 1020;
                influenze.add(ig);       //Quella del parente

                break;
            case 2:
                influenze.add(new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_lealta , context.getString(R.string.albgen_eti_lealta),20,dp.Id));
                InfluenzaElementoGestionale ig2 = new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_atteggiamento_sovrano , context.getString(R.string.cst_relazioni_atteggiamento_eti),30,dp.Id);
                ig2.parametro1 = 1021;
                influenze.add(ig2);           //Quella del parente

                break;
            case 3:
                influenze.add(new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_lealta , context.getString(R.string.albgen_eti_lealta),10,dp.Id));
                InfluenzaElementoGestionale ig3 = new InfluenzaElementoGestionale(tipoEntitaCoda.parenti, tipoVariabileGestionale.parenti_atteggiamento_sovrano , context.getString(R.string.cst_relazioni_atteggiamento_eti),15,dp.Id);
                ig3.parametro1 = 1021;
                influenze.add(ig3);           //Quella del parente
                break;

        }
        }
        return influenze;
    }
    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int i){
            ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();
            ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();

            int num =0;
            int impatto = Generatore.getValore(0);
            // Choices 1 and 2 draw 2 and 3 distinct characteristics from the same six, with impact
            // Generatore.getValore(2). Choice 3, or any other index, yields no benefits.
            switch(i) {
                case 1:
                    num=2;
                    impatto = Generatore.getValore(2);
                    caratteristiche.add(tipoCaratteristica.nobilta);
                    caratteristiche.add(tipoCaratteristica.vassalli);
                    caratteristiche.add(tipoCaratteristica.popolo);
                    caratteristiche.add(tipoCaratteristica.esercito);
                    caratteristiche.add(tipoCaratteristica.chiesa);
                    caratteristiche.add(tipoCaratteristica.servi);
                    break;
                case 2:
                    num=3;
                    impatto = Generatore.getValore(2);
                    caratteristiche.add(tipoCaratteristica.nobilta);
                    caratteristiche.add(tipoCaratteristica.vassalli);
                    caratteristiche.add(tipoCaratteristica.popolo);
                    caratteristiche.add(tipoCaratteristica.esercito);
                    caratteristiche.add(tipoCaratteristica.chiesa);
                    caratteristiche.add(tipoCaratteristica.servi);
                    break;
                case 3:
                    num=0;
                    impatto = Generatore.getValore(0);
                    break;
            }
            ArrayList<tipoCaratteristica> caratteristicheScelte = new ArrayList<>();
            if(caratteristiche.size()>0) {
                // Draws until num distinct entries are held. num is at most 3 against six
                // candidates, so enough distinct values always exist.
                while (true) {
                    if (caratteristicheScelte.size() == num) {
                        break;
                    }

                    tipoCaratteristica sc = caratteristiche.get(Utility.getNumero(0, caratteristiche.size()));
                    if (!caratteristicheScelte.contains(sc)) {
                        caratteristicheScelte.add(sc);
                    }
                }
                for (int j = 0; j < caratteristicheScelte.size(); j++) {
                    // Every selected characteristic gets the same impatto, computed once in the
                    // switch.
                    InfluenzaCaratteristiche ib = new InfluenzaCaratteristiche(0, impatto, caratteristicheScelte.get(j));
                    benefici.add(ib);
                }
            }

            return benefici;
    }
    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int i){
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        int impatto = Generatore.getValore(0);
        int num =0;
        // Only choice 3 has costs: three distinct characteristics of the six, each with
        // Generatore.getValore(-2). Choices 1, 2 and 13 return an empty list.
        switch(i) {
            case 1:
               num=0;
                impatto = Generatore.getValore(0);
                break;
            case 2:
                num=0;
                impatto = Generatore.getValore(0);
                break;
            case 3:
                num=3;
                impatto = Generatore.getValore(-2);
                caratteristiche.add(tipoCaratteristica.nobilta);
                caratteristiche.add(tipoCaratteristica.vassalli);
                caratteristiche.add(tipoCaratteristica.popolo);
                caratteristiche.add(tipoCaratteristica.esercito);
                caratteristiche.add(tipoCaratteristica.chiesa);
                caratteristiche.add(tipoCaratteristica.servi);
                break;
        }
        ArrayList<tipoCaratteristica> caratteristicheScelte = new ArrayList<>();
        if(caratteristiche.size()>0) {
            while (true) {
                if (caratteristicheScelte.size() == num) {
                    break;
                }

                // Duplicates are skipped, so each characteristic appears at most once among the
                // costs.
                tipoCaratteristica sc = caratteristiche.get(Utility.getNumero(0, caratteristiche.size()));
                if (!caratteristicheScelte.contains(sc)) {
                    caratteristicheScelte.add(sc);
                }
            }
            for (int j = 0; j < caratteristicheScelte.size(); j++) {
                InfluenzaCaratteristiche ib = new InfluenzaCaratteristiche(0, impatto, caratteristicheScelte.get(j));
                costi.add(ib);
            }
        }
        return costi;
    }

}
