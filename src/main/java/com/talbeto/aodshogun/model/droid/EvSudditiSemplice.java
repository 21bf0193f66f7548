/*
 * Builds a one-scene event whose choices trade a resource cost for gains in other characteristics.
 * getScene creates ten candidate choices keyed 1 to 10, keeps three of them at random, and appends
 * a back choice keyed 13. Each choice gets its rewards from getBenefici, its costs from
 * getPossibiliCosti and its outcome texts from generaDescrizioneSuccesso and
 * generaDescrizioneFallimento. The scene's title and description come from generaTitoloScena and
 * generaDescrizioneScena for scene 1. The class keeps no state of its own beyond the inherited
 * context, so getScene needs no earlier call to prepare it.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.R;

import java.util.ArrayList;

/**
 * Has no fields, so every getter rebuilds its result; the random draws made by Generatore and
 * Utility differ from one call to the next.
 */
public class EvSudditiSemplice extends Evento {

    public EvSudditiSemplice(int priorita, String stringaCondizioni, int id_storico, int id_originale, int id_evento_concatenato, Context c) {
        super(priorita, stringaCondizioni, id_storico, id_originale, id_evento_concatenato, c);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.richieste;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.sudditi_semplice_evento_titolo);
    }

    @Override
    public String getSoggetto() {

        // Returns an empty subject and sets nothing up, which is why getScene can run without
        // calling this first.
        return "";
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.sudditi_semplice_evento_descrizione);
    }

    @Override
    public String getSoundtrack() {
        Suono s = new Suono(tipoSuono.generica_corta);
        return s.url_suono;
    }


    @Override
    public ArrayList<Scena> getScene() {

        ArrayList<Scena> scene = new ArrayList<>();
        ArrayList<Scelta> scelte = new ArrayList<>();

        // Each candidate is built with success value 100 and type mostraEsito. Building it already
        // calls getBenefici and getPossibiliCosti, so reward and cost values are drawn even for
        // the seven candidates that are discarded below.
        Scelta s =  new Scelta(1,context.getString(R.string.sudditi_semplice_scena_1_scelta_1),"",false,getBenefici(1),getPossibiliCosti(1),100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1),
                tipoScelta.mostraEsito,"",context);
        scelte.add(s);
        s =  new Scelta(2,context.getString(R.string.sudditi_semplice_scena_1_scelta_2),"",false,getBenefici(2),getPossibiliCosti(2),100,generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2),
                tipoScelta.mostraEsito,"",context);
        scelte.add(s);
        s =  new Scelta(3,context.getString(R.string.sudditi_semplice_scena_1_scelta_3),"",false,getBenefici(3),getPossibiliCosti(3),100,generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3),
                tipoScelta.mostraEsito,"",context);
        scelte.add(s);
        s =  new Scelta(4,context.getString(R.string.sudditi_semplice_scena_1_scelta_4),"",false,getBenefici(4),getPossibiliCosti(4),100,generaDescrizioneFallimento(4), generaDescrizioneSuccesso(4),
                tipoScelta.mostraEsito,"",context);
        scelte.add(s);
        s =  new Scelta(5,context.getString(R.string.sudditi_semplice_scena_1_scelta_5),"",false,getBenefici(5),getPossibiliCosti(5),100,generaDescrizioneFallimento(5), generaDescrizioneSuccesso(5),
                tipoScelta.mostraEsito,"",context);
        scelte.add(s);
        s =  new Scelta(6,context.getString(R.string.sudditi_semplice_scena_1_scelta_6),"",false,getBenefici(6),getPossibiliCosti(6),100,generaDescrizioneFallimento(6), generaDescrizioneSuccesso(6),
                tipoScelta.mostraEsito,"",context);
        scelte.add(s);
        s =  new Scelta(7,context.getString(R.string.sudditi_semplice_scena_1_scelta_7),"",false,getBenefici(7),getPossibiliCosti(7),100,generaDescrizioneFallimento(7), generaDescrizioneSuccesso(7),
                tipoScelta.mostraEsito,"",context);
        scelte.add(s);
        s =  new Scelta(8,context.getString(R.string.sudditi_semplice_scena_1_scelta_8),"",false,getBenefici(8),getPossibiliCosti(8),100,generaDescrizioneFallimento(8), generaDescrizioneSuccesso(8),
                tipoScelta.mostraEsito,"",context);
        scelte.add(s);
        s =  new Scelta(9,context.getString(R.string.sudditi_semplice_scena_1_scelta_9),"",false,getBenefici(9),getPossibiliCosti(9),100,generaDescrizioneFallimento(9), generaDescrizioneSuccesso(9),
                tipoScelta.mostraEsito,"",context);
        scelte.add(s);
        s =  new Scelta(10,context.getString(R.string.sudditi_semplice_scena_1_scelta_10),"",false,getBenefici(10),getPossibiliCosti(10),100,generaDescrizioneFallimento(10), generaDescrizioneSuccesso(10),
                tipoScelta.mostraEsito,"",context);
        scelte.add(s);

        ArrayList<Scelta> sceltePossibili = new ArrayList<>();

        // Draws indices until three distinct candidates are held; duplicates are skipped through
        // contains. The loop ends only because there are ten separate candidates, and it would
        // spin forever if fewer than three were supplied. The drawn index is used directly on
        // scelte, so Utility.getNumero(0, size) must stay below size.
        while (sceltePossibili.size()<3){
            Scelta s2 = scelte.get(Utility.getNumero(0,scelte.size()));
            if (!sceltePossibili.contains(s2))
                sceltePossibili.add(s2);
        }

        // The back choice is added after the draw, so it always comes fourth and is never one of
        // the random picks. Key 13 falls to the default branch of getBenefici and matches no case
        // in getPossibiliCosti, so it carries no rewards and no costs.
        s =  new Scelta(13,context.getString(R.string.scelta_torna_indietro),"",false,getBenefici(13),getPossibiliCosti(13),100,"", "",
                tipoScelta.impegniStagionali,context.getString(R.string.scelta_torna_indietro_spiegazione),context);
        sceltePossibili.add(s);

        // Only scene 1 is built, which matches the only scene number that generaTitoloScena and
        // generaDescrizioneScena have templates for.
        Scena s1 = new Scena(generaTitoloScena(1), generaDescrizioneScena(1),generaImmagine(1),"", sceltePossibili,context);
        scene.add(s1);

        return scene;


    }

    @Override
    public String generaDescrizioneSuccesso(int scelta) {

        // The same success template serves every choice; the scelta argument is ignored, and
        // _TITOLO_ is filled with a freshly generated title on each call.
        return context.getString(R.string.sudditi_semplice_scena_1_successo).replace("_TITOLO_", Generatore.generaTitolo(context));

    }

    @Override
    public String generaDescrizioneFallimento(int scelta) {

        // Replacing inside an empty template yields an empty string whatever the choice, although
        // Generatore.generaTitolo is still called.
        return "".replace("_TITOLO_", Generatore.generaTitolo(context));

    }

    @Override
    public String generaTitoloScena(int numeroScena) {

        ArrayList<String> templates = new ArrayList<>();

        // Only scene 1 adds templates. Any other number leaves the list empty, and the get below
        // would then throw IndexOutOfBoundsException for any index.
        if (numeroScena==1) {
            templates.add(context.getString(R.string.sudditi_semplice_scena_1_titolo_1));
            templates.add(context.getString(R.string.sudditi_semplice_scena_1_titolo_2));
        }

        // One of the two title templates is chosen at random, so repeated calls for the same scene
        // can return different titles.
        String titolo = templates.get(Utility.getNumero(0,templates.size()));
        return titolo.replace("_TITOLO_",Generatore.generaTitolo(context));

    }

    @Override
    public String generaImmagine(int numeroScena) {
        return "evento_sudditi_semplice";
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {

        ArrayList<String> templates = new ArrayList<>();

        if (numeroScena==1) {
            templates.add(context.getString(R.string.sudditi_semplice_scena_1_descrizione_1));
            templates.add(context.getString(R.string.sudditi_semplice_scena_1_descrizione_2));
        }

        // Same random choice between two templates as the title, drawn separately, so the title
        // and description picks do not depend on each other.
        String descrizione = templates.get(Utility.getNumero(0,templates.size()));
        return descrizione.replace("_TITOLO_",Generatore.generaTitolo(context));

    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int recupero) {
        // No characteristic is listed here for any value of recupero.
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int scelta) {

        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();

        ArrayList<tipoCaratteristica> possibili = new ArrayList<>();

        // These defaults are used by cases 7 to 9, which set only valore and the candidate list,
        // so three characteristics are picked. Cases 1 to 6 set quantita to 2.
        int valore = Generatore.getValore(0);
        int quantita = 3;

        // Each case gives the candidate characteristics, how many of them to keep (quantita) and a
        // value level. Every kept characteristic receives the same value from Generatore.getValore
        // at that level.
        switch (scelta){
            case 1:
                valore = Generatore.getValore(1);
                possibili.add(tipoCaratteristica.popolo);
                possibili.add(tipoCaratteristica.nobilta);
                possibili.add(tipoCaratteristica.esercito);
                quantita = 2;
                break;
            case 2:
                valore = Generatore.getValore(2);
                possibili.add(tipoCaratteristica.popolo);
                possibili.add(tipoCaratteristica.nobilta);
                possibili.add(tipoCaratteristica.esercito);
                quantita = 2;
                break;
            case 3:
                valore = Generatore.getValore(3);
                possibili.add(tipoCaratteristica.popolo);
                possibili.add(tipoCaratteristica.nobilta);
                possibili.add(tipoCaratteristica.esercito);
                quantita = 2;
                break;
            // Cases 4 to 6 offer exactly two candidates and keep two, so both popolo and servi are
            // always rewarded; only their order in the list is random. For example, case 5 yields
            // two entries, each with Generatore.getValore(2).
            case 4:
                valore = Generatore.getValore(1);
                possibili.add(tipoCaratteristica.popolo);
                possibili.add(tipoCaratteristica.servi);
                quantita = 2;
                break;
            case 5:
                valore = Generatore.getValore(2);
                possibili.add(tipoCaratteristica.popolo);
                possibili.add(tipoCaratteristica.servi);
                quantita = 2;
                break;
            case 6:
                valore = Generatore.getValore(3);
                possibili.add(tipoCaratteristica.popolo);
                possibili.add(tipoCaratteristica.servi);
                quantita = 2;
                break;
            // Cases 7 to 9 keep quantita at its default of 3, so three of the four characteristics
            // are picked at random, each at level 2.
            case 7:
                valore = Generatore.getValore(2);
                possibili.add(tipoCaratteristica.popolo);
                possibili.add(tipoCaratteristica.nobilta);
                possibili.add(tipoCaratteristica.esercito);
                possibili.add(tipoCaratteristica.servi);
                break;
            case 8:
                valore = Generatore.getValore(2);
                possibili.add(tipoCaratteristica.popolo);
                possibili.add(tipoCaratteristica.nobilta);
                possibili.add(tipoCaratteristica.esercito);
                possibili.add(tipoCaratteristica.servi);
                break;
            case 9:
                valore = Generatore.getValore(2);
                possibili.add(tipoCaratteristica.popolo);
                possibili.add(tipoCaratteristica.nobilta);
                possibili.add(tipoCaratteristica.esercito);
                possibili.add(tipoCaratteristica.servi);
                break;
            case 10:
                valore = Generatore.getValore(0);
                possibili.add(tipoCaratteristica.popolo);
                possibili.add(tipoCaratteristica.nobilta);
                possibili.add(tipoCaratteristica.esercito);
                possibili.add(tipoCaratteristica.servi);
                // With quantita 0 the picking loop exits at once, so choice 10 returns an empty
                // list even though candidates are listed.
                quantita = 0;
                break;
            default:
                // Any other key, such as 13, adds no candidates, so the size check below skips
                // picking and the result is empty.
                quantita = 2;
                break;

        }

        ArrayList<tipoCaratteristica> randomizzate = new ArrayList<>();

        // The picking loop stops only when quantita distinct items are held, so quantita must
        // never exceed the number of candidates. With 3 of 4 it needs repeated draws until a third
        // new one appears.
        if (possibili.size()>0){

            // pick "quantita" distinct characteristics at random
            while (randomizzate.size()!=quantita){
                tipoCaratteristica test = possibili.get(Utility.getNumero(0, possibili.size()));
                if (!randomizzate.contains(test))
                    randomizzate.add(test);
            }

            // The loop keeps the random pick order, and each entry is built with 0, the shared
            // valore and its characteristic.
            for (int g=0;g<randomizzate.size();g++){

                tipoCaratteristica test = randomizzate.get(g);

                InfluenzaCaratteristiche beneficio = new InfluenzaCaratteristiche(0,valore, test);

                benefici.add(beneficio);

            }

        }

        return benefici;

    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int scelta) {

        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();

        // Unlike the rewards, costs are fixed per choice: choices 1 to 3 charge gold at levels -1,
        // -2 and -3.
        switch (scelta){
            case 1:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-1), tipoCaratteristica.oro));
                break;
            case 2:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.oro));
                break;
            case 3:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-3), tipoCaratteristica.oro));
                break;
            // Choices 4 to 6 charge food, iron and stone together, all at the same level, from -1
            // up to -3.
            case 4:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-1), tipoCaratteristica.cibo));
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-1), tipoCaratteristica.ferro));
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-1), tipoCaratteristica.pietra));
                break;
            case 5:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.cibo));
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.ferro));
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.pietra));
                break;
            case 6:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-3), tipoCaratteristica.cibo));
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-3), tipoCaratteristica.ferro));
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-3), tipoCaratteristica.pietra));
                break;
            // Choice 7 charges the three materials from choices 4 to 6 plus gold, each at level
            // -2, making it the widest cost list.
            case 7:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.cibo));
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.ferro));
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.pietra));
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.oro));
                break;
            // Choices 8 and 9 draw on different characteristics: culture, science and trade for 8,
            // and stone and infrastructure for 9, each at level -2.
            case 8:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.cultura));
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.scienza));
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.commercio));
                break;
            case 9:
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.pietra));
                costi.add(new InfluenzaCaratteristiche(0,Generatore.getValore(-2), tipoCaratteristica.infrastrutture));
                break;

        }


        // Choice 10 and the back choice 13 match no case, so they return an empty cost list.
        return costi;

    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String getImmagine() {

        // Returns the same image name that generaImmagine gives for scene 1.
        return "evento_sudditi_semplice";

    }


}
