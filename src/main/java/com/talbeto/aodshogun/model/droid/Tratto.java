/*
 * Builds the rule data for one sovereign trait. For the given tipoTratto the constructor picks two
 * characteristic modifiers and one event-type percentage shift. It loads the title and description
 * text from resources and writes a summary of the modifiers. The Effetto is built last, once both
 * lists are filled. Characteristic amounts come from Generatore.getModificatoreTratto applied to a
 * base strength of 2, 1, -1 or -2, while every percentage shift is a fixed 5 or -5.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import java.util.ArrayList;

/**
 * Tratto del sovrano: un Effetto che modifica alcune caratteristiche del regno (come i tratti di
 * Catastrofe, via Generatore.getModificatoreTratto) e la probabilita' di un tipo di evento.
 * Testi nelle risorse sovrano_tratto_<tipo>_titolo / _descrizione.
 */
public class Tratto {

    /**
     * Trait this object describes; its string form also builds the resource keys.
     */
    public tipoTratto tipo;
    /**
     * Carries the modifier lists built in the constructor, with duration 0.
     */
    public Effetto effetto;
    public String descrizione;
    /**
     * Summary of the characteristic modifiers only; the percentage shift is not listed here.
     */
    public String descrizioneEffetti;

    public Tratto(tipoTratto tipo, Context context) {
        this.tipo = tipo;
        ArrayList<InfluenzaCaratteristiche> caratteristiche = new ArrayList<>();
        ArrayList<InfluenzaPercentuali> percentuali = new ArrayList<>();
        // The switch has no default case, so any value not listed leaves both lists empty, and
        // descrizioneEffetti stays an empty string.
        switch (tipo) {
            case coraggioso:
                // The first entry of each trait uses the stronger base, usually 2, and the second
                // a weaker or negative one.
                caratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(2), 0, tipoCaratteristica.esercito));
                caratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(1), 0, tipoCaratteristica.vassalli));
                // A negative percentage lowers the weight of that event type in the random event
                // draw.
                percentuali.add(new InfluenzaPercentuali(tipoEvento.criminalita, -5));
                break;
            case saggio:
                caratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(2), 0, tipoCaratteristica.scienza));
                caratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(1), 0, tipoCaratteristica.cultura));
                percentuali.add(new InfluenzaPercentuali(tipoEvento.sfortuna, -5));
                break;
            case devoto:
                caratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(2), 0, tipoCaratteristica.chiesa));
                caratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(1), 0, tipoCaratteristica.popolo));
                percentuali.add(new InfluenzaPercentuali(tipoEvento.cerimonie, 5));
                break;
            case ambizioso:
                caratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(2), 0, tipoCaratteristica.fazioni));
                // Ambition strengthens factions at the cost of the nobility.
                caratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(-1), 0, tipoCaratteristica.nobilta));
                percentuali.add(new InfluenzaPercentuali(tipoEvento.intrigo, 5));
                break;
            case generoso:
                caratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(2), 0, tipoCaratteristica.popolo));
                caratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(-1), 0, tipoCaratteristica.oro));
                percentuali.add(new InfluenzaPercentuali(tipoEvento.feste, 5));
                break;
            case crudele:
                caratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(1), 0, tipoCaratteristica.esercito));
                // Cruelty is the only trait with a base of -2, set against a small army gain.
                caratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(-2), 0, tipoCaratteristica.popolo));
                percentuali.add(new InfluenzaPercentuali(tipoEvento.intrigo, 5));
                break;
            case avido:
                caratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(2), 0, tipoCaratteristica.oro));
                caratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(-1), 0, tipoCaratteristica.commercio));
                percentuali.add(new InfluenzaPercentuali(tipoEvento.criminalita, 5));
                break;
            case pigro:
                // Laziness has only penalties, both with base -1, plus more frequent requests.
                caratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(-1), 0, tipoCaratteristica.infrastrutture));
                caratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(-1), 0, tipoCaratteristica.servi));
                percentuali.add(new InfluenzaPercentuali(tipoEvento.richieste, 5));
                break;
        }
        // Key built from tipo's string form, for example saggio gives
        // sovrano_tratto_saggio_titolo.
        String titolo = Utility.getValoreDaChiaveRisorsaFile("sovrano_tratto_" + tipo + "_titolo", context);
        descrizione = Utility.getValoreDaChiaveRisorsaFile("sovrano_tratto_" + tipo + "_descrizione", context);
        // Come in Catastrofe: "Titolo +2; Titolo -1; "
        descrizioneEffetti = "";
        // Lists only characteristic modifiers, in the order they were added in the switch.
        for (InfluenzaCaratteristiche influenza : caratteristiche) {
            // Positive values get an explicit plus, negatives already print their minus, and zero
            // prints bare. Example: 2 gives "+2", -1 gives "-1", 0 gives "0".
            String segno = (influenza.modificatore > 0) ? "+" : "";
            // Every entry, including the last, ends with "; ".
            descrizioneEffetti += Caratteristica.getTitolo(influenza.tipoCar, context) + " " + segno + influenza.modificatore + "; ";
        }
        // La durata la decide chi salva l'effetto (PageNewGame), qui 0.
        effetto = new Effetto(String.valueOf(tipo), titolo, descrizione, "scelta_chiusura_tratti", 0, caratteristiche, percentuali, tipoEffetto.aturni);
    }
}
