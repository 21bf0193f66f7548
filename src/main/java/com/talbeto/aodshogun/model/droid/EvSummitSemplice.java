/*
 * Builds a one-scene vote event whose outcome numbers come from a ConsiglioSummit held in the
 * summit field. getSoggetto creates that object, and getScene, generaDescrizioneScena,
 * generaDescrizioneSuccesso and generaDescrizioneFallimento all read it, so getSoggetto must run
 * before any of them. The first three choices use the summit's success percentage and attach an
 * InfluenzaElementoGestionale from getModificheElementiGestionale; the fourth always succeeds and
 * attaches nothing. Characteristic rewards and costs are left empty.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.Parametri;
import com.talbeto.aodshogun.R;

import java.util.ArrayList;
import java.util.Locale;

public class EvSummitSemplice extends Evento {

    /**
     * Stays null until getSoggetto runs; reading percSuccesso or the vote counts before then
     * throws NullPointerException. Each getSoggetto call replaces it with a fresh instance.
     */
    ConsiglioSummit summit;

    /**
     * Uses the longer Evento constructor, which also takes stringaEliminazioni and delay.
     */
    public EvSummitSemplice(int priorita, String stringaCondizioni, int id_storico, int id_originale, int id_evento_concatenato, String stringaEliminazioni, int delay, Context c) {
        super(priorita, stringaCondizioni, id_storico, id_originale, id_evento_concatenato, stringaEliminazioni, delay, c);
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.automatico;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.rr_summit_evento_titolo);
    }

    @Override
    public String getSoggetto() {

        // The subject text is empty; the useful effect of this call is creating the summit that
        // later methods read.
        summit = new ConsiglioSummit(context);

        return "";
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.rr_summit_evento_descrizione);
    }

    @Override
    public String getSoundtrack() {
        Suono s = new Suono(tipoSuono.epica_corta);
        return s.url_suono;
    }


    @Override
    public ArrayList<Scena> getScene() {

        ArrayList<Scena> scene = new ArrayList<>();
        ArrayList<Scelta> sceltePossibili = new ArrayList<>();

        // Choices 1 to 3 succeed with summit.percSuccesso. Their explanation inserts
        // Parametri.SUMMIT_EFFETTO() as _NUM1_, and choice 1 also inserts half of it as _NUM2_
        // using integer division, so an effect of 5 shows 5 and 2.
        Scelta s =  new Scelta(1,context.getString(R.string.rr_summit_accordo_cultura),"",false,getBenefici(1),getPossibiliCosti(1),summit.percSuccesso,generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1),
                tipoScelta.mostraEsito, context.getString(R.string.rr_summit_accordo_cultura_spiegazione).replace("_NUM1_",String.valueOf(Parametri.SUMMIT_EFFETTO())).replace("_NUM2_",String.valueOf(Parametri.SUMMIT_EFFETTO()/2)), getModificheElementiGestionale(1),context);

        sceltePossibili.add(s);

        s =  new Scelta(2,context.getString(R.string.rr_summit_accordo_ordine),"",false,getBenefici(2),getPossibiliCosti(2),summit.percSuccesso,generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2),
                tipoScelta.mostraEsito, context.getString(R.string.rr_summit_accordo_ordine_spiegazione).replace("_NUM1_",String.valueOf(Parametri.SUMMIT_EFFETTO())), getModificheElementiGestionale(2),context);
        sceltePossibili.add(s);

        s =  new Scelta(3,context.getString(R.string.rr_summit_accordo_difese),"",false,getBenefici(3),getPossibiliCosti(3),summit.percSuccesso,generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3),
                tipoScelta.mostraEsito, context.getString(R.string.rr_summit_accordo_difese_spiegazione).replace("_NUM1_",String.valueOf(Parametri.SUMMIT_EFFETTO())), getModificheElementiGestionale(3),context);
        sceltePossibili.add(s);

        // Choice 4 uses the shorter Scelta constructor with success value 100 and no explanation,
        // so no management change is attached.
        s =  new Scelta(4,context.getString(R.string.rr_summit_accordo_nessuno),"",false,getBenefici(4),getPossibiliCosti(4),100,generaDescrizioneFallimento(4), generaDescrizioneSuccesso(4),
                tipoScelta.mostraEsito, "",context);
        sceltePossibili.add(s);



        // The back choice keyed 13 gets empty rewards and costs from the empty getBenefici and
        // getPossibiliCosti.
        s =  new Scelta(13,context.getString(R.string.scelta_torna_indietro),"",false,getBenefici(13),getPossibiliCosti(13),100,"", "",
                tipoScelta.impegniStagionali,context.getString(R.string.scelta_torna_indietro_spiegazione),context);
        sceltePossibili.add(s);

        Scena s1 = new Scena(generaTitoloScena(1), generaDescrizioneScena(1),generaImmagine(1),"", sceltePossibili,context);
        scene.add(s1);

        return scene;


    }

    @Override
    public String generaDescrizioneSuccesso(int summit_successo) {

        // Both outcome texts show the summit's votes in favour as _NUM1_ and against as _NUM2_;
        // the int argument is ignored.
        String messaggio = context.getString(R.string.rr_summit_evento_successo).replace("_NUM1_", String.valueOf(summit.votiFavorevoli)).replace("_NUM2_", String.valueOf(summit.votiContrari));
        messaggio = messaggio.replace("_TITOLO_", Generatore.generaTitolo(context));

        return messaggio;

    }

    @Override
    public String generaDescrizioneFallimento(int summit_fallimento) {

        String messaggio = context.getString(R.string.rr_summit_evento_fallimento).replace("_NUM1_", String.valueOf(summit.votiFavorevoli)).replace("_NUM2_", String.valueOf(summit.votiContrari));
        messaggio = messaggio.replace("_TITOLO_", Generatore.generaTitolo(context));

        return messaggio;


    }

    @Override
    public String generaTitoloScena(int numeroScena) {

        // Returns the same fixed label for every scene number, the same string used as the label
        // in getModificheElementiGestionale.
        return context.getString(R.string.rr_summit_eti);

    }

    @Override
    public String generaImmagine(int numeroScena) {
        return "evento_summit_leaders";
    }

    @Override
    public String generaDescrizioneScena(int numeroScena) {

        String scena = context.getString(R.string.rr_summit_evento_scena_1_descrizione_1);
        // %02d pads to at least two digits with Locale.US digits, so 7 becomes 07, 45 stays 45 and
        // 100 prints as 100.
        String percentuale = String.format(Locale.US, "%02d", summit.percSuccesso);
        scena = scena.replace("_NUM_",percentuale);
        scena = scena.replace("_TITOLO_",Generatore.generaTitolo(context));

        return scena;


    }

    /**
     * Choices 1 to 3 each produce one fazioni/leader_summit influence with value 100, whose last
     * constructor argument and parametro2 both equal the choice number. Any other choice returns
     * an empty list.
     */
    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int scelta) {

        ArrayList<InfluenzaElementoGestionale> benefici = new ArrayList<>();

        switch (scelta){
            case 1: //Cultura

                InfluenzaElementoGestionale pragmatismo = new InfluenzaElementoGestionale(tipoEntitaCoda.fazioni, tipoVariabileGestionale.leader_summit, context.getString(R.string.rr_summit_eti),100,1);
                pragmatismo.parametro2="1";
                benefici.add(pragmatismo);
                break;

            case 2: //Ordine

                InfluenzaElementoGestionale brama = new InfluenzaElementoGestionale(tipoEntitaCoda.fazioni, tipoVariabileGestionale.leader_summit,context.getString(R.string.rr_summit_eti),100,2);
                brama.parametro2 = "2";
                benefici.add(brama);
                break;

            case 3: //Difese

                InfluenzaElementoGestionale organizzazione = new InfluenzaElementoGestionale(tipoEntitaCoda.fazioni, tipoVariabileGestionale.leader_summit, context.getString(R.string.rr_summit_eti),100,3);
                organizzazione.parametro2 = "3";
                benefici.add(organizzazione);
                break;

        }

        return benefici;

    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int recupero) {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int scelta) {

        // Always empty; this event's effects come through getModificheElementiGestionale, not
        // through characteristics.
        ArrayList<InfluenzaCaratteristiche> benefici = new ArrayList<>();

        return benefici;

    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int scelta) {

        // Always empty, so no choice in this event charges a cost.
        ArrayList<InfluenzaCaratteristiche> costi = new ArrayList<>();

        return costi;

    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String getImmagine() {

        return "evento_summit_leaders";

    }




}
