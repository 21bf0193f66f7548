/*
 * Builds an agent-type officer whose five percentage bonuses grow linearly with a level derived
 * from its skill, then renders them as localized explanatory text. The constructor passes id and
 * type to Funzionario. Only for a non-zero id does it derive livello, fill the bonuses and build
 * descBonus, in that order, because the text reads both. Three success rates also gain a flat
 * amount when castle guest 13 exists.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.Parametri;
import com.talbeto.aodshogun.R;

import java.util.ArrayList;
import java.util.Locale;

public class Spia extends Funzionario {
    public String descBonus;
    public int livello;

    public int bonusPercTurniSabotaggio = 0;
    public int bonusPercCostoSabotaggio = 0;
    public int percSuccessoSabotaggio = 0;
    public int percSuccessoFuga = 0;
    public int percSuccessoEffetto = 0;

    public Spia(int id, Context context) {
        super(id, Parametri.TIPO_PERS_SPIA(), context);
        // With id 0 the object keeps livello 0, every bonus at 0 and descBonus null.
        if (id != 0) {
            livello = Funzionario.getLivelloAbilitaDaSkill(skill);
            inizializzaBonus(livello);
            descBonus = getDescrizioneBonusSpia();
        }
    }

    /**
     * Sets all five fields to the per-level constant times livello, so a constant of 5 at level 3
     * gives 15 each and level 0 gives 0. The turn and cost bonuses stop there, while the three
     * success rates may be raised afterwards.
     */
    public void inizializzaBonus(int livello) {
        this.bonusPercTurniSabotaggio = Parametri.FUNZIONARI_BONUS_SPIE_PER_LIVELLO() * livello;
        this.bonusPercCostoSabotaggio = Parametri.FUNZIONARI_BONUS_SPIE_PER_LIVELLO() * livello;
        this.percSuccessoSabotaggio = Parametri.FUNZIONARI_BONUS_SPIE_PER_LIVELLO() * livello;
        this.percSuccessoFuga = Parametri.FUNZIONARI_BONUS_SPIE_PER_LIVELLO() * livello;
        this.percSuccessoEffetto = Parametri.FUNZIONARI_BONUS_SPIE_PER_LIVELLO() * livello;
        // BONUS DI CASTELLO (CON IMPATTO SULLE SPIE)
        if (DatiCastelloElementi.verificaEsistenzaOspite(13,context)) {
            // parametro1 of guest 13 is added only to the success rates, so the turn and cost
            // bonuses keep the pure level value.
            CastelloOspite cO=new CastelloOspite(0,13,0,0, context);
            this.percSuccessoSabotaggio=this.percSuccessoSabotaggio+cO.parametro1;
            this.percSuccessoFuga=this.percSuccessoFuga+cO.parametro1;
            this.percSuccessoEffetto=this.percSuccessoEffetto+cO.parametro1;
        }
    }

    public String getDescrizioneBonusSpia() {
        String testo="";
        ArrayList<String> elenco = Funzionario.getFasceSkill();
        String stringaRanghi="";
        // Each skill band at index i is paired with the label read from the resource key ending in
        // i, and the pairs are joined into one comma-separated string with a trailing comma.
        for (int i=0; i<elenco.size();i++) {
            stringaRanghi = stringaRanghi + " " + Utility.getValoreDaChiaveRisorsaFile("mng_funzionari_competenza_eti_" + String.valueOf(i),context) + " " + elenco.get(i) + ", ";
        }
        // Placeholders are replaced as plain text, and %02d with Locale.US pads to two digits
        // whatever the device locale, so 5 becomes 05.
        testo=context.getString(R.string.mng_funzionari_spiegazione_gradi).replace("_GRADI_",stringaRanghi).replace("_NUM_",String.format(Locale.US,"%02d",Parametri.FUNZIONARI_BONUS_SPIE_PER_LIVELLO()))+"\n\n";
        testo=testo+context.getString(R.string.mng_funzionari_spiegazione_bonus).replace("_NOME_",this.nomeCompleto.toUpperCase()).replace("_NUM_",String.format(Locale.US,"%02d",this.skill))+"\n\n";
        if (this.livello==0) {
            testo=testo+context.getString(R.string.mng_funzionari_competenza_eti_0).toUpperCase() +elenco.get(0)+"\n";
            testo=testo+context.getString(R.string.mng_funzionari_spie_abilita_0)+"\n\n";
        } else {
            // livello serves as an index into both the resource keys and the band list, so it must
            // be below elenco.size() or get throws.
            testo=testo+Utility.getValoreDaChiaveRisorsaFile("mng_funzionari_competenza_eti_"+String.valueOf(this.livello),context).toUpperCase() +elenco.get(this.livello)+"\n";
            testo=testo+" - "+context.getString(R.string.mng_funzionari_spie_abilita_1).replace("_NUM_",String.valueOf(this.bonusPercTurniSabotaggio))+"\n";
            testo=testo+" - "+context.getString(R.string.mng_funzionari_spie_abilita_2).replace("_NUM_",String.valueOf(this.bonusPercCostoSabotaggio))+"\n";
            testo=testo+" - "+context.getString(R.string.mng_funzionari_spie_abilita_3).replace("_NUM_",String.valueOf(this.percSuccessoSabotaggio))+"\n";
            testo=testo+" - "+context.getString(R.string.mng_funzionari_spie_abilita_4).replace("_NUM_",String.valueOf(this.percSuccessoFuga))+"\n";
            testo=testo+" - "+context.getString(R.string.mng_funzionari_spie_abilita_5).replace("_NUM_",String.valueOf(this.percSuccessoEffetto))+"\n";
        }
        return testo;
    }


}
