/*
 * Defines a one-scene crime event about thieves at court, with its text read from Android string
 * resources through the Context held by Evento. getScene is the entry point. It builds three
 * choices whose benefits, costs and outcome texts come from getBenefici, getPossibiliCosti and the
 * genera* methods of this class, puts them in random order, appends a go-back choice and wraps
 * them in one Scena. Random picks come from Utility.getNumero, used as a list index, and
 * Generatore supplies titles and modifier values, so two calls can give different text and
 * amounts.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.R;

import java.util.ArrayList;

/**
 * Classe Evento "Ladri a Corte"
 */
public class EvLadricorteSemplice extends Evento {

    /**
     * Passes every value straight to Evento. This class adds no state of its own, so its methods
     * read only the context and their arguments.
     */
    public EvLadricorteSemplice(int id, String nome, int livello, int priorita, int durata, Context context) {
        super(id, nome, livello, priorita, durata, context);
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
    public String getTitolo() {
        return context.getString(R.string.ladricorte_semplice_evento_titolo);
    }

    @Override
    public String getDescrizione() {
        return context.getString(R.string.loc_ui_ladricorte_semplice_evento_descrizione);
    }

    @Override
    public String getSoundtrack() {

        Suono suono = new Suono(tipoSuono.malinconica_corta);
        return suono.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {

        ArrayList<Scena> listaScene = new ArrayList<>();

        // possibiliScelte is the pool of candidate choices. Each choice number from 1 to 3 is also
        // the key passed to getBenefici, getPossibiliCosti and the outcome-text methods, so
        // renumbering a choice means keeping those switches in step.
        ArrayList<Scelta> possibiliScelte = new ArrayList<>();
        ArrayList<Scelta> listaScelte;
        Scelta nuovaScelta;

        // Scena e scelte -------------------------------------------------------------------------- [inizio]
        nuovaScelta = new Scelta(1, context.getString(R.string.ladricorte_semplice_scena_1_scelta_1), "", false, this.getBenefici(1), this.getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.mostraEsito, "", context);
        possibiliScelte.add(nuovaScelta);
        // Choice 2 is the only one built with 80 rather than 100 as its seventh argument.
        nuovaScelta = new Scelta(2, context.getString(R.string.ladricorte_semplice_scena_1_scelta_2), "", false, this.getBenefici(2), this.getPossibiliCosti(2), 80, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2),tipoScelta.mostraEsito, "", context);
        possibiliScelte.add(nuovaScelta);
        nuovaScelta = new Scelta(3, context.getString(R.string.ladricorte_semplice_scena_1_scelta_3), "", false, this.getBenefici(3), this.getPossibiliCosti(3), 100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3),tipoScelta.mostraEsito, "", context);
        possibiliScelte.add(nuovaScelta);

        listaScelte = new ArrayList<>();
        // The pool holds exactly three choices, so the loop ends only once every one has been
        // drawn, and the net effect is the three in random order. The target of 3 must not exceed
        // the number of distinct choices in the pool, or the loop never ends.
        while (listaScelte.size() < 3) {
            Scelta scelta = possibiliScelte.get(Utility.getNumero(0, possibiliScelte.size()));
            if (!listaScelte.contains(scelta)) {
                listaScelte.add(scelta);
            }
        }
        // The go-back choice is added after the shuffle, so it always sits last. Number 13 matches
        // no case in getBenefici or getPossibiliCosti, so both return empty lists for it.
        listaScelte.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, this.getBenefici(13), this.getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));
        // The scene is built with index 1, the only index for which the title and description
        // methods fill their lists.
        listaScene.add(new Scena(this.generaTitoloScena(1), this.generaDescrizioneScena(1), this.generaImmagine(1), "", listaScelte, context));
        // Scena e scelte -------------------------------------------------------------------------- [fine]

        return listaScene;
    }
    @Override
    public String generaDescrizioneSuccesso(int scenaCorrente) {

        // scenaCorrente is not read, so every choice shares one success text. Its _TITOLO_
        // placeholder gets a freshly generated title on each call.
        return context.getString(R.string.ladricorte_semplice_scena_1_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
    }
    @Override
    public String generaDescrizioneFallimento(int scenaCorrente) {

        return context.getString(R.string.ladricorte_semplice_scena_1_fallimento).replace("_TITOLO_", Generatore.generaTitolo(context));
    }
    @Override
    public String generaTitoloScena(int scena) {

        ArrayList<String> listaTitoli = new ArrayList<String>();
        String titolo = "";

        // Only scena 1 adds titles. For any other value the list stays empty, and get on an empty
        // ArrayList throws IndexOutOfBoundsException whatever index is drawn.
        if (scena == 1) {
            listaTitoli.add(context.getString(R.string.ladricorte_semplice_scena_1_titolo_1));
            listaTitoli.add(context.getString(R.string.ladricorte_semplice_scena_1_titolo_2));
        }

        titolo = listaTitoli.get(Utility.getNumero(0, listaTitoli.size()));

        return titolo.replace("_TITOLO_", Generatore.generaTitolo(context));
    }
    @Override
    public String generaDescrizioneScena(int scena) {
        ArrayList<String> listaDescrizioni = new ArrayList<String>();
        String descrizioneScena = "";
        if (scena == 1) {

            listaDescrizioni.add(context.getString(R.string.loc_ui_ladricorte_semplice_scena_1_descrizione_1).replace("_TITOLO_", Generatore.generaTitolo(context)));
            listaDescrizioni.add(context.getString(R.string.loc_ui_ladricorte_semplice_scena_1_descrizione_2).replace("_TITOLO_", Generatore.generaTitolo(context)));


        }
        // As with the titles, only scena 1 fills this list, so other values reach get on an empty
        // list and throw.
        descrizioneScena = listaDescrizioni.get(Utility.getNumero(0, listaDescrizioni.size()));

        return descrizioneScena.replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int scenaCorrente) {
        // No characteristics are tied to any scene of this event.
        return new ArrayList<tipoCaratteristica>();
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {

        ArrayList<InfluenzaCaratteristiche> listaElementiBeneficio = new ArrayList<InfluenzaCaratteristiche>();

        ArrayList<tipoCaratteristica> caratteristicheBeneficio = new ArrayList<tipoCaratteristica>();
        ArrayList<tipoCaratteristica> caratteristicheScelte = new ArrayList<tipoCaratteristica>();
        int quantitaElementi = 1;

        // This initial value is what numbers outside 1 to 3 keep, such as the go-back choice 13,
        // and those numbers also leave the candidate list empty, so they yield no benefit.
        int modificatore = Generatore.getValore(0);
        switch (numeroScelta) {
            case 1: {
                modificatore = Generatore.getValore(0);
                // Choice 1 gives no benefit: it asks for zero characteristics and adds no
                // candidates, so the selection below is skipped.
                quantitaElementi = 0;
                break;
            }
            case 2: {
                // Choices 2 and 3 both offer oro and cultura but ask Generatore for different
                // modifier levels, 2 and 3. Only one of the two characteristics is kept.
                modificatore = Generatore.getValore(2);
                caratteristicheBeneficio.add(tipoCaratteristica.oro);
                caratteristicheBeneficio.add(tipoCaratteristica.cultura);
                break;
            }
            case 3: {
                modificatore = Generatore.getValore(3);
                caratteristicheBeneficio.add(tipoCaratteristica.oro);
                caratteristicheBeneficio.add(tipoCaratteristica.cultura);
                break;
            }
        }

        // Scelgo le caratteristcihe che devono cambiare
        if (caratteristicheBeneficio.size() > 0) {
            // Draws until quantitaElementi distinct characteristics are held, rejecting repeats.
            // It terminates only if the candidates contain at least that many distinct values.
            // Example for choice 2: drawing cultura ends the loop, giving
            // InfluenzaCaratteristiche(0, getValore(2), cultura).
            while (caratteristicheScelte.size() != quantitaElementi) {
                tipoCaratteristica caratteristica = caratteristicheBeneficio.get(Utility.getNumero(0, caratteristicheBeneficio.size()));
                if (!caratteristicheScelte.contains(caratteristica)) {
                    caratteristicheScelte.add(caratteristica);
                }
            }

            // Ora setto le caratteristiche che cambiano con il modificatore
            for (int i = 0; i < caratteristicheScelte.size(); i++) {
                // Every picked characteristic gets the same modifier and 0 as its first argument.
                InfluenzaCaratteristiche elementoricompensa = new InfluenzaCaratteristiche(0, modificatore, caratteristicheScelte.get(i));
                listaElementiBeneficio.add(elementoricompensa);
            }
        }
        return listaElementiBeneficio;
    }
    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {

        ArrayList<InfluenzaCaratteristiche> listaElementiCosto = new ArrayList<InfluenzaCaratteristiche>();

        ArrayList<tipoCaratteristica> caratteristicheCosto = new ArrayList<tipoCaratteristica>();
        ArrayList<tipoCaratteristica> caratteristicheScelte = new ArrayList<tipoCaratteristica>();
        int quantitaElementi = 1;

        // Choice 1 draws its cost from five resources with getValore(-3). Choices 2 and 3 draw
        // from four social classes with getValore(-1) and getValore(-2). Other numbers, such as
        // 13, add no candidates and so give no cost.
        int costo = Generatore.getValore(0);
        switch (numeroScelta) {
            case 1: {
                caratteristicheCosto.add(tipoCaratteristica.cibo);
                caratteristicheCosto.add(tipoCaratteristica.ferro);
                caratteristicheCosto.add(tipoCaratteristica.pietra);
                caratteristicheCosto.add(tipoCaratteristica.oro);
                caratteristicheCosto.add(tipoCaratteristica.cultura);
                costo = Generatore.getValore(-3);
                break;
            }
            case 2: {
                costo = Generatore.getValore(-1);
                caratteristicheCosto.add(tipoCaratteristica.popolo);
                caratteristicheCosto.add(tipoCaratteristica.nobilta);
                caratteristicheCosto.add(tipoCaratteristica.esercito);
                caratteristicheCosto.add(tipoCaratteristica.servi);
                break;
            }
            case 3: {
                costo = Generatore.getValore(-2);
                caratteristicheCosto.add(tipoCaratteristica.popolo);
                caratteristicheCosto.add(tipoCaratteristica.nobilta);
                caratteristicheCosto.add(tipoCaratteristica.esercito);
                caratteristicheCosto.add(tipoCaratteristica.servi);
                break;
            }
        }

        // Scelgo le caratteristcihe che devono cambiare
        if (caratteristicheCosto.size() > 0) {
            // This is the same distinct draw as in getBenefici. Since quantitaElementi is 1, the
            // first draw ends the loop.
            while (caratteristicheScelte.size() != quantitaElementi) {
                tipoCaratteristica caratteristica = caratteristicheCosto.get(Utility.getNumero(0, caratteristicheCosto.size()));
                if (!caratteristicheScelte.contains(caratteristica)) {
                    caratteristicheScelte.add(caratteristica);
                }
            }

            // Ora setto le caratteristiche che cambiano con il modificatore
            for (int i = 0; i < caratteristicheScelte.size(); i++) {
                InfluenzaCaratteristiche elementoricompensa = new InfluenzaCaratteristiche(0, costo, caratteristicheScelte.get(i));
                listaElementiCosto.add(elementoricompensa);
            }
        }

        return listaElementiCosto;
    }
    @Override
    public String generaImmagine(int scena) {

        // Returns the same drawable name as getImmagine, so the scene picture and the event
        // picture match. The scena argument is ignored.
        return "evento_ladriacorte_semplice";
    }
    @Override
    public boolean getEventoStorico() {

        return false;
    }
    @Override
    public String getImmagine() {

        return "evento_ladriacorte_semplice";
    }
    @Override
    public String getSoggetto() {

        // This event has no subject, so it returns an empty string.
        return "";
    }
}
