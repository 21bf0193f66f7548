package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Funzionario del regno (sindaco, generale, spia, ambasciatore): il personaggio salvato piu' la
 * competenza (skill 0..100) del suo incarico. Il livello di abilita' e' la fascia in cui cade la
 * skill.
 */
public class Funzionario extends Personaggio {

    // soglia minima di skill di ogni fascia; l'indice e' il livello
    static final int[] SOGLIE_SKILL = {0, 20, 40, 60, 80};

    public int skill;
    public String descCosto = "";
    public String descrizione = "";
    public String descEta = "";
    public String descCompetenza = "";
    public String descSkill = "";

    public Funzionario(int id, int codiceTipoPers, Context context) {
        super(id, context);
        skill = 0;
        if (id != 0) {
            DatiPersonaggioIncarichi incarico = DatiPersonaggioIncarichi.getDatiIncaricoPersonaggio(id, codiceTipoPers, context);
            // id_personaggio -1 = nessun incarico trovato
            if (incarico.id_personaggio != -1) {
                skill = incarico.competenza;
            }
        }
        int livello = getLivelloAbilitaDaSkill(skill);
        descrizione = titolo;
        descEta = context.getString(R.string.albgen_eti_eta).replace("_NUM_", String.valueOf(età));
        descCompetenza = Utility.getValoreDaChiaveRisorsaFile("mng_funzionari_competenza_eti_" + livello, context) + " " + getFasceSkill().get(livello);
        descSkill = String.format(Locale.US, "%02d", skill);
    }

    /** Livello 0-based della fascia di skill: 0..19 -> 0, 20..39 -> 1, ... 80..100 -> 4. */
    public static int getLivelloAbilitaDaSkill(int skill) {
        int livello = 0;
        for (int i = 0; i < SOGLIE_SKILL.length; i++) {
            if (skill >= SOGLIE_SKILL[i]) {
                livello = i;
            }
        }
        return livello;
    }

    /** Etichette delle fasce di skill, una per livello: "(0-19)" ... "(80-100)". */
    public static ArrayList<String> getFasceSkill() {
        ArrayList<String> fasce = new ArrayList<>();
        for (int i = 0; i < SOGLIE_SKILL.length; i++) {
            int massimo = (i + 1 < SOGLIE_SKILL.length) ? SOGLIE_SKILL[i + 1] - 1 : 100;
            fasce.add("(" + SOGLIE_SKILL[i] + "-" + massimo + ")");
        }
        return fasce;
    }
}
