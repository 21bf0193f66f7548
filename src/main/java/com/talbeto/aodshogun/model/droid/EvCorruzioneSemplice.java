/*
 * Builds a one-scene corruption event in which three choices appear in random order, followed by a
 * back choice. Each choice carries randomly drawn benefits and costs from fixed characteristic
 * pools. Every choice has a 100 success percentage and an empty failure text. The scene title and
 * description are each picked at random from two resource strings, with _TITOLO_ replaced by a
 * generated title. No state is kept between calls, and getSoggetto prepares nothing, so getScene
 * can be called on its own.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.R;

import java.util.ArrayList;

public class EvCorruzioneSemplice extends Evento {

    public EvCorruzioneSemplice(int numeroEvento, String nomeEvento, int rankCar, int stagioniPreavviso, int stagioniMassime, int probabilitaRealeIniziale, Context contesto ) {
        // No image url is passed to the parent constructor; the image names come from getImmagine
        // and generaImmagine instead.
        super( numeroEvento, nomeEvento, rankCar, stagioniPreavviso, stagioniMassime, probabilitaRealeIniziale, contesto );
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.criminalita;
    }

    @Override
    public boolean getEventoStorico() {
        return false;
    }

    @Override
    public String getTitolo() {
        return context.getString(R.string.corruzione_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.corruzione_semplice_evento_descrizione);
    }

    @Override
    public String getImmagine() {
        return "evento_corruzione_semplice";
    }

    @Override
    public String getSoundtrack() {
        return (new Suono( tipoSuono.malinconica_corta ).url_suono);
    }

    @Override
    public String getSoggetto() {
        return "";
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene = new ArrayList<>();
        ArrayList<Scelta> scelteDellaScena;
        ArrayList<Scelta> scelteBase;
        Scelta scelta;
        scelteBase = new ArrayList<>();
        // All three base choices use 100 as the success percentage, so their empty failure text
        // from generaDescrizioneFallimento never decides an outcome.
        scelta=new Scelta(1,context.getString(R.string.corruzione_semplice_scena_1_scelta_1), "", false,
                getBenefici(1), getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context);
        scelteBase.add(scelta);

        scelteBase.add(new Scelta(2,context.getString(R.string.corruzione_semplice_scena_1_scelta_2), "", false,
                getBenefici(2), getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", context));

        scelteBase.add(new Scelta(3,context.getString(R.string.corruzione_semplice_scena_1_scelta_3), "", false,
                getBenefici(3), getPossibiliCosti(3), 100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, "", context));
        scelteDellaScena = new ArrayList<>();
        // Draws random entries, skipping any already taken, until three are present. The scene
        // therefore lists all three base choices in a random order. A base list shorter than three
        // would never end this loop.
        while ( scelteDellaScena.size() <3) {
            Scelta sceltaSelezionata = scelteBase.get(Utility.getNumero( 0, scelteBase.size() ));
            if ( !scelteDellaScena.contains( sceltaSelezionata ) ) {
                scelteDellaScena.add( sceltaSelezionata );
            }
        }
        // The back choice always comes last. Its benefit and cost lists are empty because id 13
        // falls into default branches that leave the pool empty.
        scelteDellaScena.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false,
                getBenefici(13), getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));
        scene.add(new Scena(generaTitoloScena( 1), generaDescrizioneScena( 1), generaImmagine( 1), "", scelteDellaScena, context));
        return scene;
    }

    @Override
    public String generaTitoloScena(int idScena) {
        ArrayList<String>titoli = new ArrayList<>();
        // Only idScena 1 fills the list. Any other id leaves it empty, and get on an empty list
        // throws.
        if ( idScena==1) {
            titoli.add(context.getString(R.string.corruzione_semplice_scena_1_titolo_1));
            titoli.add(context.getString(R.string.corruzione_semplice_scena_1_titolo_2));
        }
        return titoli.get( Utility.getNumero( 0, titoli.size() )).replace("_TITOLO_", Generatore.generaTitolo( context ));
    }


    @Override
    public String generaDescrizioneScena(int idScena) {
        ArrayList<String>descrizioni = new ArrayList<>();
        // Same pattern as the title: two candidates for scene 1, one picked at random, and an
        // empty list for any other id.
        if ( idScena==1) {
            descrizioni.add(context.getString(R.string.corruzione_semplice_scena_1_descrizione_1));
            descrizioni.add(context.getString(R.string.corruzione_semplice_scena_1_descrizione_2));
        }
        return descrizioni.get( Utility.getNumero( 0, descrizioni.size() )).replace("_TITOLO_", Generatore.generaTitolo( context ));
    }

    @Override
    public String generaDescrizioneFallimento(int idScena) {
        return "";
    }

    @Override
    public String generaDescrizioneSuccesso(int idScena) {
        // The success text is the same for every choice; only _TITOLO_ varies with the generated
        // title.
        return context.getString(R.string.corruzione_semplice_scena_1_successo).replace("_TITOLO_", Generatore.generaTitolo( context ));
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int idScelta) {
        ArrayList<InfluenzaCaratteristiche> influenze = new ArrayList<>();
        ArrayList<tipoCaratteristica> possibiliCaratteristiche = new ArrayList<>();
        int valore = Generatore.getValore(0);
        int numeroCaratteristiche = 2;
        switch (idScelta) {
            case 1:
                valore = Generatore.getValore(1);
                possibiliCaratteristiche.add( tipoCaratteristica.cultura );
                possibiliCaratteristiche.add( tipoCaratteristica.scienza );
                possibiliCaratteristiche.add( tipoCaratteristica.infrastrutture );
                possibiliCaratteristiche.add( tipoCaratteristica.commercio );
                break;
            case 2:
                valore = Generatore.getValore(2);
                possibiliCaratteristiche.add( tipoCaratteristica.cultura );
                possibiliCaratteristiche.add( tipoCaratteristica.scienza );
                possibiliCaratteristiche.add( tipoCaratteristica.infrastrutture );
                possibiliCaratteristiche.add( tipoCaratteristica.commercio );
                break;
            case 3:
                valore = Generatore.getValore(0);
                numeroCaratteristiche = 0;
                break;
            default:
                numeroCaratteristiche = 1;
                break;
        }
        ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<>();
        if ( possibiliCaratteristiche.size()>0 ) {
            // Ends only when numeroCaratteristiche distinct entries are drawn, so the count must
            // not exceed the pool size; duplicate draws are retried.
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
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int idScelta) {
        ArrayList<InfluenzaCaratteristiche> influenze = new ArrayList<>();
        ArrayList<tipoCaratteristica> possibiliCaratteristiche = new ArrayList<>();
        int valore = Generatore.getValore(0);
        int numeroCaratteristiche = 2;
        switch (idScelta) {
            case 1:
                valore = Generatore.getValore(-2);
                possibiliCaratteristiche.add( tipoCaratteristica.vassalli );
                possibiliCaratteristiche.add( tipoCaratteristica.nobilta );
                // Lowers the default of 2 so that only one of the two listed characteristics is
                // charged.
                numeroCaratteristiche = 1;
                break;
            case 2:
                valore = Generatore.getValore(-3);
                possibiliCaratteristiche.add( tipoCaratteristica.vassalli );
                possibiliCaratteristiche.add( tipoCaratteristica.nobilta );
                numeroCaratteristiche = 1;
                break;
            case 3:
                valore = Generatore.getValore(-3);
                possibiliCaratteristiche.add( tipoCaratteristica.cultura );
                possibiliCaratteristiche.add( tipoCaratteristica.scienza );
                possibiliCaratteristiche.add( tipoCaratteristica.infrastrutture );
                possibiliCaratteristiche.add( tipoCaratteristica.commercio );
                break;
            default:
                numeroCaratteristiche = 1;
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
        return new ArrayList<>();
    }

    @Override
    public String generaImmagine(int idScena) {
        return "evento_corruzione_semplice";
    }

}
