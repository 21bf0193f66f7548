/*
 * Builds a single-scene council event. getSoggetto picks a resource-key suffix from valoreCar and
 * builds a ConsiglioRistretto from the castle's title elements. getScene then turns that council's
 * success percentage and vote counts into four decree choices, a no-decree choice and a back
 * choice. Title, description and scene title read resource keys with the suffix appended, so their
 * text depends on whether getSoggetto has run and what valoreCar was. consiglio stays null until
 * getSoggetto runs, so getSoggetto must come before getScene and before the outcome descriptions,
 * which dereference it.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.R;

import java.util.ArrayList;

public class EvConsiglioSemplice extends Evento {

    /**
     * Suffix appended to the title and description resource keys. Empty selects the base keys and
     * "_2" selects the alternate set; only getSoggetto changes it.
     */
    String chiaveRiunione = "";
    /**
     * Created by getSoggetto and read by getScene and both outcome descriptions for its success
     * percentage and vote counts. Each getSoggetto call replaces it with a new council.
     */
    ConsiglioRistretto consiglio;

    public EvConsiglioSemplice(int numeroEvento, String nomeEvento, int rankCar, int stagioniPreavviso, int stagioniMassime, String urlImmagine, int probabilitaRealeIniziale, Context contesto ) {
        super( numeroEvento, nomeEvento, rankCar, stagioniPreavviso, stagioniMassime, urlImmagine, probabilitaRealeIniziale, contesto );
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public com.talbeto.aodshogun.model.droid.tipoEvento getTipoEvento() {
        return tipoEvento.automatico;
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String getTitolo() {
        // The key is resolved at call time, so a title read before getSoggetto uses the unsuffixed
        // key.
        return Utility.getValoreDaChiaveRisorsaFile("rr_consiglio_evento_titolo"+chiaveRiunione, context);
    }

    @Override
    public String getDescrizione() {
        return Utility.getValoreDaChiaveRisorsaFile("rr_consiglio_evento_descrizione"+chiaveRiunione, context);
    }

    @Override
    public String getImmagine() {
        return "evento_concilio_parenti";
    }

    @Override
    public String getSoundtrack() {
        return (new Suono( tipoSuono.famigliareale_corta ).url_suono);
    }

    /**
     * Called for its side effects, not its return value, which is always the empty string. It
     * first resets the suffix, so a later call with valoreCar other than 1 goes back to the base
     * keys. It then rebuilds the council from the castle's title elements.
     */
    @Override
    public String getSoggetto() {
        chiaveRiunione = "";
        if ( valoreCar == 1 ) {
            chiaveRiunione = "_2";
        }
        ArrayList<DatiCastelloElementi> listaElementi = DatiCastelloElementi.getListaElementi( context, tipoElementoCastello.titolo );
        consiglio = new ConsiglioRistretto( listaElementi, context );
        return "";
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        ArrayList<Scelta> scelteDellaScena;
        scelteDellaScena = new ArrayList<>();
        scelteDellaScena.add(new Scelta(1, context.getString(R.string.rr_consiglio_decreto_1), "", false,
                getBenefici(1), getPossibiliCosti(1), consiglio.percSuccesso, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context));
        scelteDellaScena.add(new Scelta(2, context.getString(R.string.rr_consiglio_decreto_2), "", false,
                getBenefici(2), getPossibiliCosti(2), consiglio.percSuccesso, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context));
        scelteDellaScena.add(new Scelta(3, context.getString(R.string.rr_consiglio_decreto_3), "", false,
                getBenefici(3), getPossibiliCosti(3), consiglio.percSuccesso, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context));
        scelteDellaScena.add(new Scelta(4, context.getString(R.string.rr_consiglio_decreto_4), "", false,
                getBenefici(4), getPossibiliCosti(4), consiglio.percSuccesso, generaDescrizioneFallimento(4), generaDescrizioneSuccesso(4), tipoScelta.mostraEsito, "", context));
        scelteDellaScena.add(new Scelta(5, context.getString(R.string.rr_consiglio_decreto_nessuno), "", false,
                getBenefici(5), getPossibiliCosti(5), 100, generaDescrizioneFallimento(5), generaDescrizioneSuccesso(5), tipoScelta.mostraEsito, "", context));
        // Choice 13 leads back to seasonal commitments. getBenefici(13) hits the default branch
        // and getPossibiliCosti(13) matches no case; both leave the pool empty and so return empty
        // lists.
        scelteDellaScena.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false,
                getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));
        scene.add(new Scena(generaTitoloScena( 1), generaDescrizioneScena( 1), generaImmagine( 1), "", scelteDellaScena, context));
        return scene;
    }

    @Override
    public String generaTitoloScena(int idScena) {
        return Utility.getValoreDaChiaveRisorsaFile("rr_consiglio_evento_titolo"+chiaveRiunione, context);
    }


    @Override
    public String generaDescrizioneScena(int idScena) {
        // The same description resource is used for every idScena, with _TITOLO_ replaced by a
        // generated title.
        return context.getString(R.string.rr_consiglio_evento_scena_1_descrizione_1).replace("_TITOLO_", Generatore.generaTitolo( context ));
    }

    @Override
    public String generaDescrizioneFallimento(int idScena) {
        // Reads votiFavorevoli and votiContrari from the council built by the latest getSoggetto
        // call. The success text below uses the same numbers and placeholders.
        return context.getString(R.string.rr_consiglio_evento_fallimento).replace("_NUM1_", String.valueOf(consiglio.votiFavorevoli)).replace("_NUM2_", String.valueOf(consiglio.votiContrari)).replace("_TITOLO_", Generatore.generaTitolo( context ));
    }

    @Override
    public String generaDescrizioneSuccesso(int idScena) {
        return context.getString(R.string.rr_consiglio_evento_successo).replace("_NUM1_", String.valueOf(consiglio.votiFavorevoli)).replace("_NUM2_", String.valueOf(consiglio.votiContrari)).replace("_TITOLO_", Generatore.generaTitolo( context ));
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int idScelta) {
        ArrayList<InfluenzaCaratteristiche> influenze = new ArrayList<>();
        ArrayList<tipoCaratteristica> possibiliCaratteristiche = new ArrayList<>();
        int valore = Generatore.getValore(0);
        int numeroCaratteristiche = 4;
        switch (idScelta) {
            case 1:
                valore = Generatore.getValore(1);
                possibiliCaratteristiche.add( tipoCaratteristica.cibo );
                possibiliCaratteristiche.add( tipoCaratteristica.ferro );
                possibiliCaratteristiche.add( tipoCaratteristica.pietra );
                possibiliCaratteristiche.add( tipoCaratteristica.oro );
                break;
            case 2:
                valore = Generatore.getValore(1);
                possibiliCaratteristiche.add( tipoCaratteristica.scienza );
                possibiliCaratteristiche.add( tipoCaratteristica.commercio );
                possibiliCaratteristiche.add( tipoCaratteristica.cultura );
                possibiliCaratteristiche.add( tipoCaratteristica.infrastrutture );
                break;
            case 3:
                valore = Generatore.getValore(1);
                possibiliCaratteristiche.add( tipoCaratteristica.fazioni );
                possibiliCaratteristiche.add( tipoCaratteristica.vassalli );
                possibiliCaratteristiche.add( tipoCaratteristica.chiesa );
                possibiliCaratteristiche.add( tipoCaratteristica.barbari );
                break;
            case 4:
                valore = Generatore.getValore(1);
                possibiliCaratteristiche.add( tipoCaratteristica.popolo );
                possibiliCaratteristiche.add( tipoCaratteristica.nobilta );
                possibiliCaratteristiche.add( tipoCaratteristica.servi );
                possibiliCaratteristiche.add( tipoCaratteristica.esercito );
                break;
            case 5:
                valore = Generatore.getValore(0);
                numeroCaratteristiche = 0;
                break;
            default:
                numeroCaratteristiche = 1;
                break;
        }
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        if ( possibiliCaratteristiche.size()>0 ) {
            // Ends only once numeroCaratteristiche distinct entries are drawn, so the count must
            // never exceed the pool size. Repeated draws are discarded and tried again.
            while ( caratteristiche.size() != numeroCaratteristiche ) {
                tipoCaratteristica caratteristica = possibiliCaratteristiche.get( Utility.getNumero( 0, possibiliCaratteristiche.size()) );
                if ( !caratteristiche.contains( caratteristica ) ) {
                    caratteristiche.add( caratteristica );
                }
            }
            for ( int i = 0; i < caratteristiche.size(); i ++ ) {
                // valore is computed once per call, so every influence from one call carries the
                // same amount; the first argument is always 0 here.
                influenze.add(new InfluenzaCaratteristiche( 0, valore, caratteristiche.get( i )));
            }
        }
        return influenze;
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int idScelta) {
        ArrayList<InfluenzaCaratteristiche> influenze = new ArrayList<>();
        ArrayList<tipoCaratteristica> possibiliCaratteristiche = new ArrayList<>();
        int valore = Generatore.getValore(0);
        int numeroCaratteristiche = 1;
        switch (idScelta) {
            case 1:
                valore = Generatore.getValore(-1);
                possibiliCaratteristiche.add( tipoCaratteristica.dinastia );
                break;
            case 2:
                valore = Generatore.getValore(-1);
                possibiliCaratteristiche.add( tipoCaratteristica.dinastia );
                break;
            case 3:
                valore = Generatore.getValore(-1);
                possibiliCaratteristiche.add( tipoCaratteristica.dinastia );
                break;
            case 4:
                valore = Generatore.getValore(-1);
                possibiliCaratteristiche.add( tipoCaratteristica.dinastia );
                break;
            case 5:
                valore = Generatore.getValore(0);
                numeroCaratteristiche = 0;
                break;
        }
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        if ( possibiliCaratteristiche.size()>0 ) {
            while ( caratteristiche.size() != numeroCaratteristiche ) {
                tipoCaratteristica caratteristica = possibiliCaratteristiche.get( Utility.getNumero( 0, possibiliCaratteristiche.size()) );
                if ( !caratteristiche.contains( caratteristica ) ) {
                    caratteristiche.add( caratteristica );
                }
            }
            for ( int i = 0; i < caratteristiche.size(); i ++ ) {
                influenze.add(new InfluenzaCaratteristiche( 0, valore, caratteristiche.get( i )));
            }
        }
        return influenze;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int idScelta) {
        // No characteristics are tied to any choice of this event.
        return new ArrayList<>();
    }

    @Override
    public String generaImmagine(int idScena) {
        return "evento_concilio_parenti";
    }

}
