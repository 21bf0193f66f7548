/*
 * Builds a one-scene ceremony event with three partner choices of different rank, in shuffled
 * order, plus a go-back choice. getSoggetto must run before getScene, because it stores the
 * sovereign's relative record in parSovr and getScene reads the sex flag from it. That flag
 * decides which portrait set and which title strings the choices use. Each rank gets one benefit
 * and one cost, drawn from fixed candidate lists with an impact that scales with the rank.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.R;

import java.util.ArrayList;
import java.util.Locale;

public class EvHaremMatrimonioSemplice extends Evento {


    public EvHaremMatrimonioSemplice(int ID, String titoloEtichetta, int probabilita, int idPadre, int idNonno, Context context) {
        super(ID, titoloEtichetta, probabilita, idPadre, idNonno, context);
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
        return tipoEvento.cerimonie;
    }

    /**
     * Relative record of the current or last sovereign. It is null until getSoggetto runs, and
     * getScene dereferences it, so the call order is required.
     */
    Parente parSovr;

    @Override
    public String getSoggetto( ){
        String par="";

        // When no sovereign is alive, falls back to the last dead one, then loads that character's
        // relative record by its Id.
        DatiPersonaggio dp = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
        if(dp==null){
            dp = DatiPersonaggio.getUltimoSovranoMorto(context);
        }
        DatiParente datiParente = DatiParente.getDatiParente(context,dp.Id);
        parSovr = new Parente(datiParente,context);

        // Always returns an empty string; the call matters only because it sets parSovr.
        return par;
    }

    @Override
    public String getTitolo(){
        return context.getString(R.string.harem_scelta_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione(){
        return context.getString(R.string.harem_scelta_semplice_evento_descrizione);
    }

    @Override
    public String getImmagine(){
        return "evento_harem_semplice";
    }

    @Override
    public String getSoundtrack(){
        Suono s = new Suono(tipoSuono.festa_banchetto_corta);
        return s.url_suono;
    }





    @Override
    public ArrayList<Scena> getScene(){
        ArrayList<Scena> scene = new ArrayList<>();

        String descrizioneScelta = "";
        Scena s;
        ArrayList<Scelta> scelte = new ArrayList<>();

        String titoloS1 = context.getString(R.string.harem_sposa_reale);
        String titoloS2 = context.getString(R.string.harem_moglie_secondaria);
        String titoloS3 = context.getString(R.string.harem_concubina);

        int numPartner = 78;
        String ritPersPartner = "partner_male_";
        String ritNob = "noble_male_";
        String ritPopolo = "villager_male_";
        // isMaschio == 1 selects female partner portraits (upper bound 30) and the harem rank
        // titles. Any other value selects male portraits (upper bound 78) and uses the rarity
        // title labels for the three ranks.
        if(parSovr.isMaschio==1){
            numPartner = 30;
            ritPersPartner = "partner_female_";
            ritNob = "noble_female_";
            ritPopolo = "villager_female_";
            titoloS1 = context.getString(R.string.harem_sposa_reale);
            titoloS2 = context.getString(R.string.harem_moglie_secondaria);
            titoloS3 = context.getString(R.string.harem_concubina);

        }else{
            numPartner = 78;
            ritPersPartner = "partner_male_";
            ritNob = "noble_male_";
            ritPopolo = "villager_male_";
            titoloS1 = context.getString(R.string.loc_ui_cst_loc_titoli_rarita_4_eti);
            titoloS2 = context.getString(R.string.loc_ui_cst_loc_titoli_rarita_3_eti);
            titoloS3 = context.getString(R.string.loc_ui_cst_loc_titoli_rarita_2_eti);


        }


        // Each portrait key is a prefix plus a two-digit number; for example, noble_female_ with 7
        // drawn gives noble_female_07. Noble and villager numbers use the bound 120 in both
        // branches.
        ritPersPartner = ritPersPartner + String.format(Locale.US,"%02d",Utility.getNumero(1,numPartner));
        ritNob = ritNob + String.format(Locale.US,"%02d",Utility.getNumero(1,120));
        ritPopolo = ritPopolo + String.format(Locale.US,"%02d",Utility.getNumero(1,120));

        // The portrait key is passed in the argument slot that EvHarakiriSemplice fills with a
        // failure description. Choice ids 1 to 3 are the rank indexes used by getBenefici and
        // getPossibiliCosti.
        Scelta s1 = new Scelta(1, titoloS1, "1", false, getBenefici(1), getPossibiliCosti(1), 100, ritPersPartner,
                generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "",context);
        scelte.add(s1);


        Scelta s2 = new Scelta(2, titoloS2, "1", false, getBenefici(2), getPossibiliCosti(2), 100, ritNob,
                generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "",context);
        scelte.add(s2);

        Scelta s3 = new Scelta(3, titoloS3, "1", false, getBenefici(3), getPossibiliCosti(3), 100, ritPopolo,
                generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "",context);
        scelte.add(s3);

        // Mescola le tre scelte in ordine casuale
        ArrayList<Scelta> scelteTotali = new ArrayList<>();
        int c =0;
        // Here the shuffled order is built in scelteTotali from scelte, which is the reverse of
        // how the other event uses these two list names. The loop stops once all three distinct
        // choices are placed.
        while(true){
            Scelta sc = scelte.get((Utility.getNumero(0,scelte.size())));
            if(!scelteTotali.contains(sc)){
                scelteTotali.add(sc);
                c++;
            }
            if(c==3){
                break;
            }
        }
        String titoloS5 = context.getString(R.string.scelta_torna_indietro);
        String descrS5 = "";
        // The go-back choice, id 13, is appended after the shuffle so it stays last. Its benefit
        // and cost lists are empty because 13 matches no case.
        Scelta s5 = new Scelta(13,titoloS5,descrS5,false,getBenefici(13),getPossibiliCosti(13),100,"","", tipoScelta.impegniStagionali,context.getString(R.string.scelta_torna_indietro_spiegazione),context);
        scelteTotali.add(s5);

        s = new Scena(generaTitoloScena(1),generaDescrizioneScena(1),generaImmagine(1),descrizioneScelta,scelteTotali,context);
        scene.add(s);
        return scene;
    }

    @Override
    public String generaTitoloScena(int i){
       return context.getString(R.string.harem_scelta_semplice_evento_titolo);
    }

    @Override
    public String generaDescrizioneScena(int i){
        // The name shown is a new male name and surname drawn from Personaggio on each call,
        // separate from parSovr.
        return context.getString(R.string.harem_scelta_semplice_scena_1_descrizione_1)
                .replace("_TITOLO_",Generatore.generaTitolo(context)).replace("_NOME_",Personaggio.getNomeMaschile() + " " + Personaggio.getCognome());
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
        String s ="";
        // The index is ignored, so every rank shares one success text with a freshly generated
        // _TITOLO_.
        s = context.getString(R.string.harem_scelta_semplice_scena_1_successo).replace("_TITOLO_",Generatore.generaTitolo(context));
        return s;
    }
    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int i){
        return new ArrayList<>();
    }
    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int i){
            ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();
            ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
            int impatto = Generatore.getValore(0);
            // Rank 1 draws from chiesa and fazioni with getValore(3), rank 2 from esercito and
            // nobilta with getValore(2), and rank 3 from popolo and vassalli with getValore(1).
            switch(i) {
                case 1:
                    impatto = Generatore.getValore(3);

                        //Principessa
                        caratteristiche.add(tipoCaratteristica.chiesa);
                        caratteristiche.add(tipoCaratteristica.fazioni);

                    break;
                case 2:
                    //nobildonna

                    impatto = Generatore.getValore(2);
                    caratteristiche.add(tipoCaratteristica.esercito);
                    caratteristiche.add(tipoCaratteristica.nobilta);
                    break;
                case 3:
                    //Popolana
                    impatto = Generatore.getValore(1);
                    caratteristiche.add(tipoCaratteristica.popolo);
                    caratteristiche.add(tipoCaratteristica.vassalli);

                    break;
            }
            ArrayList<tipoCaratteristica> caratteristicheScelte = new ArrayList<>();
            if(caratteristiche.size()>0) {
                // Exactly one of the two candidates is taken, so each rank yields a single
                // benefit.
                int num = 1;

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
        // All three ranks draw one cost from oro, cibo, infrastrutture and servi. Only the impact
        // differs: getValore(-3), (-2) and (-1) for ranks 1, 2 and 3.
        switch(i) {
            case 1:
                impatto = Generatore.getValore(-3);

                    //Principessa

                    caratteristiche.add(tipoCaratteristica.oro);
                    caratteristiche.add(tipoCaratteristica.cibo);
                    caratteristiche.add(tipoCaratteristica.infrastrutture);
                    caratteristiche.add(tipoCaratteristica.servi);

                break;
            case 2:
                //nobildonna

                impatto = Generatore.getValore(-2);
                caratteristiche.add(tipoCaratteristica.oro);
                caratteristiche.add(tipoCaratteristica.cibo);
                caratteristiche.add(tipoCaratteristica.infrastrutture);
                caratteristiche.add(tipoCaratteristica.servi);
                break;
            case 3:
                //Popolana
                impatto = Generatore.getValore(-1);
                caratteristiche.add(tipoCaratteristica.oro);
                caratteristiche.add(tipoCaratteristica.cibo);
                caratteristiche.add(tipoCaratteristica.infrastrutture);
                caratteristiche.add(tipoCaratteristica.servi);

                break;
        }
        ArrayList<tipoCaratteristica> caratteristicheScelte = new ArrayList<>();
        if(caratteristiche.size()>0) {
            // A single cost per rank; id 13 leaves the candidate list empty and skips this block.
            int num = 1;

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
                InfluenzaCaratteristiche ib = new InfluenzaCaratteristiche(0, impatto, caratteristicheScelte.get(j));
                costi.add(ib);
            }
        }
        return costi;
    }

}
