/*
 * Picks the name of one soundtrack for a given mood or event. The constructor fills a candidate
 * list according to the tipoSuono value and stores one entry chosen through Utility.getNumero in
 * url_suono. Cases ending in _corta draw only names starting with st_corta_, and cases ending in
 * _lunga draw only names without that prefix. Several names are shared by more than one case.
 */
package com.talbeto.aodshogun.model.droid;

import java.util.ArrayList;

public class Suono {

    /**
     * Holds a resource-style name rather than a URL, and it is the empty string when the type
     * matched no case.
     */
    public String url_suono;
    /**
     * Stored before the switch reads it.
     */
    tipoSuono ts;

    public Suono(tipoSuono ts) {
        this.ts=ts;
        ArrayList<String> elenco = new ArrayList<>();
        // A null ts makes this enum switch throw NullPointerException, and an enum value without a
        // case adds nothing, leaving the list empty.
        switch (this.ts) {
            // Order within a list only decides which index maps to which name; the pick itself
            // depends on Utility.getNumero.
            case generica_lunga:
                elenco.add("st_imperial_dragon");
                elenco.add("st_imperial_dragon_2");
                elenco.add("st_samurai_riflessione");
                elenco.add("st_traditional_japanese");
                break;
            case generica_corta:
                elenco.add("st_corta_medieval_quest_accepted");
                elenco.add("st_corta_medieval_quest_completed_2");
                elenco.add("st_corta_mountain_high");
                elenco.add("st_corta_medieval_middle");
                elenco.add("st_corta_asian_harp");
                elenco.add("st_corta_logo_samurai");
                break;
            case battaglia_lunga:
                elenco.add("st_light_of_the_battle");
                elenco.add("st_medieval_epic_battle");
                elenco.add("st_majestic_trailer");
                elenco.add("st_samurai_battle");
                elenco.add("st_samurai_fight");
                break;
            case battaglia_corta:
                elenco.add("st_corta_battle");
                elenco.add("st_corta_medieval_epic_battle");
                elenco.add("st_corta_majestic_trailer");
                elenco.add("st_corta_samurai_logo_2");
                break;
            case decisioni_lunga:
                elenco.add("st_samurai_riflessione");
                elenco.add("st_samurai_seria");
                elenco.add("st_samurai_spirit_2");
                break;
            // decisioni_corta and misteriosa_corta share st_corta_majestic_trailer and
            // st_corta_kings_summit_1, so both moods can play the same track.
            case decisioni_corta:
                elenco.add("st_corta_war_torn");
                elenco.add("st_corta_majestic_trailer");
                elenco.add("st_corta_kings_summit_1");
                elenco.add("st_corta_rain_tokyo");
                elenco.add("st_corta_tokugawa_bakufu_2");
                break;
            case misteriosa_lunga:
                elenco.add("st_samurai_spirit");
                elenco.add("st_elemental");
                elenco.add("st_samurai_funeral");
                break;
            case misteriosa_corta:
                elenco.add("st_corta_tradition_japan_2");
                elenco.add("st_corta_tradition_japan_3");
                elenco.add("st_corta_majestic_trailer");
                elenco.add("st_corta_kings_summit_1");
                break;
            // malinconica_corta reuses the two tradition_japan tracks of misteriosa_corta in
            // reverse order and adds one more, so the two lists overlap on two of three entries.
            case malinconica_corta:
                elenco.add("st_corta_tradition_japan_3");
                elenco.add("st_corta_tradition_japan_2");
                elenco.add("st_corta_tokugawa_bakufu_1");
                break;
            case malinconica_lunga:
                elenco.add("st_lonely_samurai");
                elenco.add("st_lonely_samurai_2");
                elenco.add("st_tokugawa_bakufu");
                break;
            case famigliareale_lunga:
                elenco.add("st_traditional_japanese");
                elenco.add("st_samurai_seria");
                break;
            case famigliareale_corta:
                elenco.add("st_corta_traditional_japanese");
                elenco.add("st_corta_tokugawa_bakufu_2");
                break;
            case festa_banchetto_lunga:
                elenco.add("st_samurai_allegra");
                elenco.add("st_samurai_riflessione");
                elenco.add("st_traditional_japanese");
                break;
            case festa_banchetto_corta:
                elenco.add("st_corta_samurai");
                elenco.add("st_corta_logo_samurai");
                break;
            // With a single candidate this type always yields st_samurai_funeral, and the same
            // holds for every one-entry case below.
            case chiesa_cerimonia_lunga:
                elenco.add("st_samurai_funeral");
                break;
            case chiesa_cerimonia_corta:
                elenco.add("st_corta_samurai_spirit_2");
                elenco.add("st_corta_tokugawa_bakufu_4");
                elenco.add("st_corta_tokugawa_bakufu_5");
                break;
            case udienza_lunga:
                elenco.add("st_imperial_dragon");
                elenco.add("st_imperial_dragon_2");
                elenco.add("st_samurai_fight");
                break;
            case udienza_corta:
                elenco.add("st_corta_asian_harp");
                elenco.add("st_corta_logo_samurai");
                break;
            case giustizia_lunga:
                elenco.add("st_imperial_dragon");
                elenco.add("st_samurai_fight");
                break;
            case giustizia_corta:
                elenco.add("st_corta_rain_tokyo");
                elenco.add("st_corta_samurai_logo_2");
                elenco.add("st_corta_tokugawa_bakufu_3");
                break;
            case epica_lunga:
                elenco.add("st_epic_japan");
                elenco.add("st_kings_summit");
                break;
            case epica_corta:
                elenco.add("st_corta_carvinewar");
                elenco.add("st_corta_kings_summit_2");
                elenco.add("st_corta_epic_medieval_trailer_stinger");
                elenco.add("st_corta_rain_tokyo");
                break;
            case annuncio_corta:
                elenco.add("st_corta_tradition_japan_1");
                elenco.add("st_corta_medieval_middle");
                break;
            case negativa_corta:
                elenco.add("st_corta_medieval_game_over");
                elenco.add("st_corta_medieval_game_over_2");
                elenco.add("st_corta_medieval_quest_accepted");
                break;
            case positiva_corta:
                elenco.add("st_corta_medieval_quest_completed");
                elenco.add("st_corta_medieval_quest_completed_2");
                break;
            // Each of the three characteristic cases maps to one short track also found in
            // negativa_corta or positiva_corta, so its result is fixed.
            case caratteristicaZero:
                elenco.add("st_corta_medieval_game_over");
                break;
            case caratteristicaAlta:
                elenco.add("st_corta_medieval_quest_completed");
                break;
            case caratteristicaBassa:
                elenco.add("st_corta_medieval_quest_accepted");
                break;
            // pannelloDinastia and tutorial carry no suffix yet use long-track names, while
            // morteSovrano and nuovoSovrano each use a fixed short one.
            case pannelloDinastia:
                elenco.add("st_epic_japan");
                elenco.add("st_samurai_battle");
                elenco.add("st_imperial_dragon_2");
                break;
            case morteSovrano:
                elenco.add("st_corta_tradition_japan_2");
                break;
            case nuovoSovrano:
                elenco.add("st_corta_tradition_japan_3");
                break;
            case tutorial:
                elenco.add("st_samurai_battle");
                break;
        }
        // quale is the drawn index; its initial 0 is not read on the empty path.
        int quale=0;
        if (!elenco.isEmpty()) {
            // getNumero(0, size) must return a value from 0 to size-1 for get to succeed; with the
            // four battaglia_corta names it must yield 0 to 3.
            quale = Utility.getNumero(0, elenco.size());
            this.url_suono = elenco.get(quale);
        } else {
            // Empty string instead of null, so callers always receive a String even when nothing
            // matched.
            this.url_suono="";
        }
    }
}
