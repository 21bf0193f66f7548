/*
 * Builds a battle indicator that compares two armies, G1 and G2, and expresses most results as
 * G1's percentage share of a combined value. The second constructor stores both
 * BattagliaSchieramento objects and the climate and terrain ids, creates per-unit-type coefficient
 * tables, fixes stato from the soldier totals and runs aggiornaPunteggiIndicatore. That method
 * turns each side's stats into survival-weighted averages. It then scales each side's score by the
 * sum of five banded efficacy coefficients (morale, equipment, unit matchups, climate, terrain)
 * and adds tactic and event points to get the supremacy score. BattagliaAndamento then derives
 * andamento and indicatore from that score. modificaPunteggioTattiche changes one side's tactic
 * points and reruns the whole calculation, which reads the schieramento objects as they stand at
 * that moment.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.Parametri;

/**
 * One instance holds both the inputs and every intermediate result of the comparison as public
 * fields, so callers read the breakdown directly after a recalculation.
 */
public class BattagliaIndicatore {
    public String titolo;
    public String descrizione;
    public String url_immagine;
    public String indicatore;
    /**
     * 0 while both sides still have soldiers, 1 when G2 had none and 2 when G1 had none at
     * construction; aggiornaStato maps these values to the image name.
     */
    public int stato;
    /**
     * Set from the argument in the first constructor; the second constructor replaces it with
     * BattagliaAndamento's result on every recalculation.
     */
    public int andamento;
    /**
     * In the first constructor G1's percentage share of the two supremacy totals; in the second,
     * the supremacy score, which adds tactic and event points to a 0–100 share and so can leave
     * that range.
     */
    public int punteggio;
    public tipoIndicatoreBattaglia tipo;
    Context context;

    /// supremazia esercito
    public double supremaziaTotaleG1;
    public double supremaziaTotaleG2;
    public double attaccoMediaG1;
    public double attaccoMediaG2;
    /**
     * Each confronto field is G1's percentage share of the matching G1 and G2 averages, truncated
     * to int.
     */
    public int confrontoAttacco;
    public double gittataMediaG1;
    public double gittataMediaG2;
    public int confrontoGittata;
    public double difesaMediaG1;
    public double difesaMediaG2;
    public int confrontoDifesa;
    public double velocitaMediaG1;
    public double velocitaMediaG2;
    public int confrontoVelocita;
    public double forzaMilitareMediaG1;
    public double forzaMilitareMediaG2;
    public int confrontoForzaMilitare;
    /**
     * Per-unit-type shares of soldiers; they are 0, not 50, when neither side has that type.
     */
    public int confrontoUnita_PE;
    public int confrontoUnita_DI;
    public int confrontoUnita_LE;
    public int confrontoUnita_VE;
    public int confrontoUnita_AR;
    public int confrontoForzeFeriti;
    public int confrontoForzeRimaste;

    //Calcola le statistiche dei due schieramenti:
    public BattagliaSchieramento schieramentoG1;
    public BattagliaSchieramento schieramentoG2;


    /// fattori
    public int punteggioTerreno_G1;
    public int punteggioTerreno_G2;
    public int punteggioClima_G1;
    public int punteggioClima_G2;
    public int punteggioEquipaggiamento_G1;
    public int punteggioEquipaggiamento_G2;
    public int punteggioMorale_G1;
    public int punteggioMorale_G2;
    /**
     * Raw matchup sums from calcolaEfficienzaConfrontoSuperiorita, before conversion to a
     * percentage.
     */
    public int punteggioConfronto_G1;
    public int punteggioConfronto_G2;
    /**
     * G1's percentage share of the two efficacy-adjusted army scores.
     */
    public int punteggioSchieramento;
    public int punteggioSupremazia;
    public int punteggioTattiche;
    /**
     * Accumulated by modificaPunteggioTattiche; only their difference feeds the supremacy score,
     * while confrontoTattiche shows the share.
     */
    public double punteggioTatticheG1;
    public double punteggioTatticheG2;
    public int punteggioEventi;
    public double punteggioEventiG1;
    public double punteggioEventiG2;


    /**
     * Soldiers remaining times military strength, then raised for G1 and lowered for G2 by
     * efficaciaTotale percent.
     */
    public double punteggioSchieramentoG1;
    public double punteggioSchieramentoG2;
    /**
     * Each perc field is G1's 0–100 share for one factor and the matching efficacia field is its
     * band coefficient from calcolaCoefficienteEfficienza, between -20 and 30.
     */
    public int percEfficaciaTerreno;
    public int efficaciaTerreno;
    public int percEfficaciaClima;
    public int efficaciaClima;
    /**
     * Sum of the five factor coefficients, so it ranges from -100 to 150 and is applied as a
     * percentage.
     */
    public int efficaciaTotale;
    /**
     * Keys into the coeffClima and coeffTipoTerreno tables, stored by the second constructor for
     * each recalculation.
     */
    int id_clima;
    int id_territorio;
    public int percEfficaciaEquipaggiamento;
    public int efficaciaEquipaggiamento;
    public int percEfficaciaMorale;
    public int efficaciaMorale;
    public int percEfficaciaConfronto;
    public int efficaciaConfronto;
    public int confrontoTattiche;
    public int confrontoEventi;

    /**
     * Coefficient sets for the five unit types, created once by the second constructor and shared
     * by the climate, terrain and matchup calculations.
     */
    EsercitoUnitaCoefficienti euc_PE;
    EsercitoUnitaCoefficienti euc_DI;
    EsercitoUnitaCoefficienti euc_LE;
    EsercitoUnitaCoefficienti euc_VE;
    EsercitoUnitaCoefficienti euc_AR;


    /**
     * Lightweight indicator built only from two supremacy totals; it sets no schieramenti,
     * coefficient tables or ids, so the recalculation methods need an instance from the other
     * constructor.
     */
    public BattagliaIndicatore(tipoIndicatoreBattaglia _tipo, int _andamento, int _supremaziaG1, int _supremaziaG2,
                               Context _c) {
        context = _c;
        tipo = _tipo;

        andamento = _andamento;
        //logica andamento
        if (_supremaziaG2 == 0)
            punteggio = 100;

        // The totals go into double fields, so the division below is floating-point rather than
        // integer.
        supremaziaTotaleG1 = _supremaziaG1;
        supremaziaTotaleG2 = _supremaziaG2;

        // Example: totals 30 and 10 give 30.0 / 40 = 0.75, stored as 75; this assignment sets
        // punteggio in every case.
        punteggio = (int) ((supremaziaTotaleG1 / (_supremaziaG1 + _supremaziaG2)) * 100);


        // The andamento value selects the localized resource keys and the image name, so each
        // andamento value used needs matching resource entries.
        titolo = Utility.getValoreDaChiaveRisorsaFile("loc_ui_mng_loc_esercito_unita_" + String.valueOf(andamento) + "_titolo", context);
        descrizione = Utility.getValoreDaChiaveRisorsaFile("loc_ui_mng_loc_esercito_unita_" + String.valueOf(andamento) + "_descrizione", context);
        url_immagine = "esercito_unita_" + String.valueOf(andamento);
    }

    /**
     * Full indicator: stores the two armies and the climate and terrain ids, then computes every
     * score at once through aggiornaPunteggiIndicatore.
     */
    public BattagliaIndicatore(tipoIndicatoreBattaglia _tipoindicatore, BattagliaSchieramento _schieramentoG1, BattagliaSchieramento _schieramentoG2,
                               int _id_clima, int _id_territorio, Context _c) {

        context = _c;
        tipo = _tipoindicatore;
        id_clima = _id_clima;
        id_territorio = _id_territorio;

        // The coefficient tables must exist before aggiornaPunteggiIndicatore runs, because the
        // climate, terrain and matchup steps read them.
        euc_PE = new EsercitoUnitaCoefficienti(tipoUnitaMilitare.unita_pesante);
        euc_DI = new EsercitoUnitaCoefficienti(tipoUnitaMilitare.unita_distanza);
        euc_LE = new EsercitoUnitaCoefficienti(tipoUnitaMilitare.unita_leggera);
        euc_VE = new EsercitoUnitaCoefficienti(tipoUnitaMilitare.unita_veloce);
        euc_AR = new EsercitoUnitaCoefficienti(tipoUnitaMilitare.unita_artiglieria);

        // The resource keys are built from tipo's string form, so each indicator type needs
        // matching _eti and _desc entries.
        titolo = Utility.getValoreDaChiaveRisorsaFile("mng_esercito_indicatore_" + tipo + "_eti", context);
        descrizione = Utility.getValoreDaChiaveRisorsaFile("mng_esercito_indicatore_" + tipo + "_desc", context);

        schieramentoG1 = _schieramentoG1;
        schieramentoG2 = _schieramentoG2;

        String s;
        s = "esercito_schieramento_";
        // G1 running out is checked first, so if both sides have no soldiers the image shows
        // defeat and stato becomes 2.
        if (_schieramentoG1.numSoldatiTotali <= 0)
            s = s + "sconfitta";
        else
            s = s + (_schieramentoG2.numSoldatiTotali <= 0 ? "vittoria" : "battaglia");

        url_immagine = s;
        // Stato 0 is set only when both numSoldatiTotali are above zero, which keeps the
        // per-soldier divisions in aggiornaPunteggiIndicatore off a zero divisor.
        stato = _schieramentoG1.numSoldatiTotali <= 0 ? 2 : (_schieramentoG2.numSoldatiTotali <= 0 ? 1 : 0);

        // Tactic points start at zero, so the first recalculation gives punteggioTattiche 0 and
        // confrontoTattiche 50.
        punteggioTatticheG1 = 0;
        punteggioTatticheG2 = 0;

        // Runs last because it reads the schieramenti, ids and coefficient tables set above.
        aggiornaPunteggiIndicatore();
    }


    //Aggiorna l'indicatore in base alla situazione dei due schieramenti
    public void aggiornaStato() {
        //aggiornamento stato
        if (stato == 1)
            url_immagine = "esercito_schieramento_vittoria";
        else if (stato == 2)
            url_immagine = "esercito_schieramento_sconfitta";
        else
            url_immagine = "esercito_schieramento_battaglia";
    }

    //Aggiorna il valore della supremazia in base ai calcoli realizzati
    public void aggiornaPunteggiIndicatore() {
        // aggiornaStato only maps the current stato to an image and does not recompute stato from
        // soldier counts; the stat comparisons below run only while stato is 0.
        aggiornaStato();

        //Se l'esercito sta combattendo:
        if (stato == 0) {
            //attacco
            attaccoMediaG1 = ((double) schieramentoG1.attacco / (double) schieramentoG1.numSoldatiTotali) *
                    ((double) schieramentoG1.numSoldatiRimasti / (double) schieramentoG1.numSoldatiTotali);
            attaccoMediaG2 = ((double) schieramentoG2.attacco / (double) schieramentoG2.numSoldatiTotali) *
                    ((double) schieramentoG2.numSoldatiRimasti / (double) schieramentoG2.numSoldatiTotali);
            // Each average is the stat per soldier times the fraction of soldiers still standing.
            // Example: attack 500, 100 total, 50 remaining gives 5 × 0.5 = 2.5; against 7.5 G1's
            // share is 25. If both averages are zero, the division yields NaN, which the int cast
            // turns into 0.
            confrontoAttacco =
                    (int) ((double) (attaccoMediaG1 / (attaccoMediaG1 + attaccoMediaG2)) * 100);


            //gittata
            gittataMediaG1 = ((double) schieramentoG1.gittata / (double) schieramentoG1.numSoldatiTotali) *
                    ((double) schieramentoG1.numSoldatiRimasti / (double) schieramentoG1.numSoldatiTotali);
            gittataMediaG2 = ((double) schieramentoG2.gittata / (double) schieramentoG2.numSoldatiTotali) *
                    ((double) schieramentoG2.numSoldatiRimasti / (double) schieramentoG2.numSoldatiTotali);
            confrontoGittata =
                    (int) ((double) (gittataMediaG1 / (gittataMediaG1 + gittataMediaG2)) * 100);


            //difesa
            difesaMediaG1 = ((double) schieramentoG1.difesa / (double) schieramentoG1.numSoldatiTotali) *
                    ((double) schieramentoG1.numSoldatiRimasti / (double) schieramentoG1.numSoldatiTotali);
            difesaMediaG2 = ((double) schieramentoG2.difesa / (double) schieramentoG2.numSoldatiTotali) *
                    ((double) schieramentoG2.numSoldatiRimasti / (double) schieramentoG2.numSoldatiTotali);
            confrontoDifesa =
                    (int) ((double) (difesaMediaG1 / (difesaMediaG1 + difesaMediaG2)) * 100);


            //velocita
            velocitaMediaG1 = ((double) schieramentoG1.velocita / (double) schieramentoG1.numSoldatiTotali) *
                    ((double) schieramentoG1.numSoldatiRimasti / (double) schieramentoG1.numSoldatiTotali);
            velocitaMediaG2 = ((double) schieramentoG2.velocita / (double) schieramentoG2.numSoldatiTotali) *
                    ((double) schieramentoG2.numSoldatiRimasti / (double) schieramentoG2.numSoldatiTotali);
            confrontoVelocita =
                    (int) ((double) (velocitaMediaG1 / (velocitaMediaG1 + velocitaMediaG2)) * 100);


            //Forza militare
            forzaMilitareMediaG1 = attaccoMediaG1 - difesaMediaG2 + gittataMediaG1 - (velocitaMediaG2 / 2);
            // The floor keeps both strengths at least at the configured minimum, which keeps the
            // share below defined even when the raw value is negative.
            if (forzaMilitareMediaG1 <= Parametri.ESERCITO_FORZA_MILITARE_MIN())
                forzaMilitareMediaG1 = Parametri.ESERCITO_FORZA_MILITARE_MIN();

            forzaMilitareMediaG2 = attaccoMediaG2 - difesaMediaG1 + gittataMediaG2 - (velocitaMediaG1 / 2);
            if (forzaMilitareMediaG2 <= Parametri.ESERCITO_FORZA_MILITARE_MIN())
                forzaMilitareMediaG2 = Parametri.ESERCITO_FORZA_MILITARE_MIN();


            confrontoForzaMilitare = (int) (forzaMilitareMediaG1 / (forzaMilitareMediaG1 + forzaMilitareMediaG2) * 100);


            //numero di unità, la % sono fatte in funzione al nemico

            if (schieramentoG1.numSoldati_PE + schieramentoG2.numSoldati_PE == 0) confrontoUnita_PE = 0;
            else confrontoUnita_PE =
                    (int) ((double) schieramentoG1.numSoldati_PE / (double) (schieramentoG1.numSoldati_PE + schieramentoG2.numSoldati_PE) *
                            100);

            // Example: 30 G1 and 10 G2 ranged soldiers give 30 / 40 × 100 = 75.
            if (schieramentoG1.numSoldati_DI + schieramentoG2.numSoldati_DI == 0) confrontoUnita_DI = 0;
            else confrontoUnita_DI =
                    (int) ((double) schieramentoG1.numSoldati_DI / (double) (schieramentoG1.numSoldati_DI + schieramentoG2.numSoldati_DI) *
                            100);

            if (schieramentoG1.numSoldati_LE + schieramentoG2.numSoldati_LE == 0) confrontoUnita_LE = 0;
            else confrontoUnita_LE =
                    (int) ((double) schieramentoG1.numSoldati_LE / (double) (schieramentoG1.numSoldati_LE + schieramentoG2.numSoldati_LE) *
                            100);

            if (schieramentoG1.numSoldati_VE + schieramentoG2.numSoldati_VE == 0) confrontoUnita_VE = 0;
            else confrontoUnita_VE =
                    (int) ((double) schieramentoG1.numSoldati_VE / (double) (schieramentoG1.numSoldati_VE + schieramentoG2.numSoldati_VE) *
                            100);

            if (schieramentoG1.numSoldati_AR + schieramentoG2.numSoldati_AR == 0) confrontoUnita_AR = 0;
            else confrontoUnita_AR =
                    (int) ((double) schieramentoG1.numSoldati_AR / (double) (schieramentoG1.numSoldati_AR + schieramentoG2.numSoldati_AR) *
                            100);


            // Must run before the lines below, because it refreshes efficaciaTotale from the
            // current morale, equipment, matchups, climate and terrain.
            calcolaEfficienzaSchieramenti();
            punteggioSchieramentoG1 = schieramentoG1.numSoldatiRimasti *
                    forzaMilitareMediaG1;
            punteggioSchieramentoG2 = schieramentoG2.numSoldatiRimasti *
                    forzaMilitareMediaG2;

            // The same efficacy percentage raises G1 and lowers G2. Example: efficaciaTotale 20
            // turns scores of 100 and 100 into 120 and 80, so punteggioSchieramento is 60.
            punteggioSchieramentoG1 = punteggioSchieramentoG1 +
                    ((efficaciaTotale * punteggioSchieramentoG1) / 100.0);
            punteggioSchieramentoG2 = punteggioSchieramentoG2 +
                    (-(efficaciaTotale * punteggioSchieramentoG2) / 100.0);


            punteggioSchieramento = (int) ((punteggioSchieramentoG1 / (punteggioSchieramentoG1 + punteggioSchieramentoG2)) * 100);


            //supremazia


            punteggioTattiche = (int) (punteggioTatticheG1 - punteggioTatticheG2);
            // punteggioTattiche is the point difference, while confrontoTattiche is G1's share,
            // falling back to 50 when the points are equal or sum to zero.
            if (punteggioTattiche == 0 || punteggioTatticheG1 + punteggioTatticheG2 == 0)
                confrontoTattiche = 50;
            else
                confrontoTattiche = (int) (punteggioTatticheG1 / (punteggioTatticheG1 + punteggioTatticheG2) * 100);


            // Event points follow the same pattern as tactics: the difference feeds the supremacy
            // score and the share is shown, with 50 as the neutral value.
            punteggioEventi = (int) (punteggioEventiG1 - punteggioEventiG2);
            if (punteggioEventi == 0 || punteggioEventiG1 + punteggioEventiG2 == 0)
                confrontoEventi = 50;
            else
                confrontoEventi = (int) (punteggioEventiG1 / (punteggioEventiG1 + punteggioEventiG2) * 100);

            // Example: a share of 60 with 5 net tactic points and −2 net event points gives a
            // supremacy score of 63.
            punteggioSupremazia = punteggioSchieramento + punteggioTattiche + punteggioEventi;
            punteggio = punteggioSupremazia;


            //Feriti
            if (schieramentoG1.numSoldatiFeriti == 0 && schieramentoG2.numSoldatiFeriti == 0) {
                // With no wounded on either side, 50 keeps the comparison neutral and avoids
                // dividing by zero.
                confrontoForzeFeriti = 50;
            } else {
                confrontoForzeFeriti =
                        (int) ((double) schieramentoG1.numSoldatiFeriti / (double) (schieramentoG1.numSoldatiFeriti + schieramentoG2.numSoldatiFeriti) *
                                100);
            }

            //Forze rimaste
            if (schieramentoG1.numSoldatiRimasti == 0 && schieramentoG2.numSoldatiRimasti == 0) {
                // Same neutral fallback when neither side has soldiers remaining.
                confrontoForzeRimaste = 50;
            } else {
                confrontoForzeRimaste =
                        (int) ((double) schieramentoG1.numSoldatiRimasti / (double) (schieramentoG1.numSoldatiRimasti + schieramentoG2.numSoldatiRimasti) *
                                100);
            }

        }


        // Runs for every stato; outside stato 0 punteggioSupremazia keeps its last computed value,
        // or 0 if the fighting block never ran.
        BattagliaAndamento battagliaAndamento = new BattagliaAndamento(punteggioSupremazia, schieramentoG1.numSoldatiRimasti, schieramentoG2.numSoldatiRimasti, context);
        andamento = battagliaAndamento.andamento;
        indicatore = battagliaAndamento.indicatore;

    }


    //in base al esecito G1 o G2 aggiunge o diminuisce punti alle tattiche

    public void modificaPunteggioTattiche(int _punti, boolean _gruppo1) {
        // Negative points reduce a side's tactics. Each call triggers a full recalculation, so all
        // derived fields reflect the new total at once.
        if (_gruppo1)
            punteggioTatticheG1 += _punti;
        else
            punteggioTatticheG2 += _punti;

        aggiornaPunteggiIndicatore();
    }


    /**
     * Each side's climate score is the sum, over the five unit types, of the type's climate
     * coefficient times its percentage in the army, with the percentage truncated to int.
     */
    public void calcolaEfficienzaClima(int _id_clima) {
        punteggioClima_G1 =
                (euc_PE.coeffClima.get(_id_clima) * (int) schieramentoG1.perc_PE) +
                        (euc_DI.coeffClima.get(_id_clima) * (int) schieramentoG1.perc_DI) +
                        (euc_LE.coeffClima.get(_id_clima) * (int)schieramentoG1.perc_LE) +
                        (euc_VE.coeffClima.get(_id_clima) * (int)schieramentoG1.perc_VE) +
                        (euc_AR.coeffClima.get(_id_clima) * (int)schieramentoG1.perc_AR);

        punteggioClima_G2 =
                (euc_PE.coeffClima.get(_id_clima) * (int)schieramentoG2.perc_PE) +
                        (euc_DI.coeffClima.get(_id_clima) * (int)schieramentoG2.perc_DI) +
                        (euc_LE.coeffClima.get(_id_clima) * (int)schieramentoG2.perc_LE) +
                        (euc_VE.coeffClima.get(_id_clima) * (int)schieramentoG2.perc_VE) +
                        (euc_AR.coeffClima.get(_id_clima) * (int)schieramentoG2.perc_AR);

        // When both scores are negative, the less negative side gets their absolute difference and
        // the other gets 0. Example: G1 −30 and G2 −10 become G1 0 and G2 20.
        if (punteggioClima_G1 < 0 && punteggioClima_G2 < 0) {
            int nuovoPunteggioG1 = Math.abs(punteggioClima_G1 - punteggioClima_G2);
            if (punteggioClima_G1 < punteggioClima_G2) {
                punteggioClima_G1 = 0;
                punteggioClima_G2 = nuovoPunteggioG1;
            } else {
                punteggioClima_G1 = nuovoPunteggioG1;
                punteggioClima_G2 = 0;
            }
        }

        // A negative score is not zeroed; its size is added to the positive side. Example: G1 −10
        // and G2 40 become −10 and 50, the share is −10 / 40 × 100 = −25, and the coefficient is
        // −20.
        if (punteggioClima_G1 < 0 && punteggioClima_G2 > 0 ) {
            punteggioClima_G2 += Math.abs(punteggioClima_G1);
        } else if (punteggioClima_G2 < 0 && punteggioClima_G1 > 0 ) {
            punteggioClima_G1 += Math.abs(punteggioClima_G2);
        }



        //l'efficienza solitamente si misura in %, ma qui va a solo interessare x fattori che vanno a diminuire in base all'efficacia
        //per questo verrà trasformata in un coefficiente variabile da -20 a 30 (a seconda della percentuale)
        if ((punteggioClima_G1 + punteggioClima_G2) == 0)
            percEfficaciaClima = 50;
        else
            percEfficaciaClima =
                    (int) ((double) punteggioClima_G1 / (double) (punteggioClima_G1 + punteggioClima_G2) *
                            100);

        // Example: scores 60 and 40 give 60, which falls in the 41–60 band and yields 0.
        efficaciaClima = calcolaCoefficienteEfficienza(percEfficaciaClima);
    }

    /**
     * Same procedure as the climate calculation, using each unit type's terrain coefficients for
     * the given territory id.
     */
    public void calcolaEfficienzaTerritorio(int _id_territorio) {
        punteggioTerreno_G1 =
                (euc_PE.coeffTipoTerreno.get(_id_territorio) * (int)schieramentoG1.perc_PE) +
                        (euc_DI.coeffTipoTerreno.get(_id_territorio) * (int)schieramentoG1.perc_DI) +
                        (euc_LE.coeffTipoTerreno.get(_id_territorio) * (int)schieramentoG1.perc_LE) +
                        (euc_VE.coeffTipoTerreno.get(_id_territorio) * (int)schieramentoG1.perc_VE) +
                        (euc_AR.coeffTipoTerreno.get(_id_territorio) * (int)schieramentoG1.perc_AR);

        punteggioTerreno_G2 =
                (euc_PE.coeffTipoTerreno.get(_id_territorio) * (int)schieramentoG2.perc_PE) +
                        (euc_DI.coeffTipoTerreno.get(_id_territorio) * (int)schieramentoG2.perc_DI) +
                        (euc_LE.coeffTipoTerreno.get(_id_territorio) * (int)schieramentoG2.perc_LE) +
                        (euc_VE.coeffTipoTerreno.get(_id_territorio) * (int)schieramentoG2.perc_VE) +
                        (euc_AR.coeffTipoTerreno.get(_id_territorio) * (int)schieramentoG2.perc_AR);

        // Both-negative case: the less negative side keeps the difference and the other drops to
        // 0, as for climate.
        if (punteggioTerreno_G1 < 0 && punteggioTerreno_G2 < 0) {
            int nuovoPunteggioG1 = Math.abs(punteggioTerreno_G1 - punteggioTerreno_G2);
            if (punteggioTerreno_G1 < punteggioTerreno_G2) {
                punteggioTerreno_G1 = 0;
                punteggioTerreno_G2 = nuovoPunteggioG1;
            } else {
                punteggioTerreno_G1 = nuovoPunteggioG1;
                punteggioTerreno_G2 = 0;
            }
        }

        if (punteggioTerreno_G1 < 0 && punteggioTerreno_G2 > 0)
            punteggioTerreno_G2 += Math.abs(punteggioTerreno_G1);
        else if (punteggioTerreno_G2 < 0 && punteggioTerreno_G1 > 0)
            punteggioTerreno_G1 += Math.abs(punteggioTerreno_G2);

        //l'efficienza solitamente si misura in %, ma qui va a solo interessare x fattori che vanno a diminuire in base all'efficacia
        //per questo verrà trasformata in un coefficiente variabile da -20 a 30 (a seconda della percentuale)
        if ((punteggioTerreno_G1 + punteggioTerreno_G2) != 0)
            percEfficaciaTerreno =
                    (int) ((double) punteggioTerreno_G1 / (double) (punteggioTerreno_G1 + punteggioTerreno_G2) *
                            100);
        else
            percEfficaciaTerreno = 50;

        // A zero total falls back to 50, which yields coefficient 0.
        efficaciaTerreno = calcolaCoefficienteEfficienza(percEfficaciaTerreno);
    }

    /**
     * Morale is compared as G1's share of the two raw morale values. Example: 70 and 30 give 70,
     * which yields coefficient 10.
     */
    public void calcolaEfficienzaMorale() {
        punteggioMorale_G1 = schieramentoG1.morale;
        punteggioMorale_G2 = schieramentoG2.morale;

        //l'efficienza solitamente si misura in %, ma in questo caso si rende necessario fare una media
        if (punteggioMorale_G1 + punteggioMorale_G2 == 0)
            percEfficaciaMorale = 50;
        else
            percEfficaciaMorale =
                    (int) ((double) punteggioMorale_G1 / (double) (punteggioMorale_G1 + punteggioMorale_G2) *
                            100);

        efficaciaMorale = calcolaCoefficienteEfficienza(percEfficaciaMorale);
    }

    /**
     * Equipment uses the same share-and-band approach as morale, with the same neutral fallback of
     * 50 when both values are zero.
     */
    public void calcolaEfficienzaEquipaggiamento() {
        punteggioEquipaggiamento_G1 = schieramentoG1.equipaggiamento;
        punteggioEquipaggiamento_G2 = schieramentoG2.equipaggiamento;

        //l'efficienza solitamente si misura in %, ma in questo caso si rende necessario fare una media
        if (punteggioEquipaggiamento_G1 + punteggioEquipaggiamento_G2 == 0)
            percEfficaciaEquipaggiamento = 50;
        else
            percEfficaciaEquipaggiamento =
                    (int) ((double) punteggioEquipaggiamento_G1 / (double) (punteggioEquipaggiamento_G1 + punteggioEquipaggiamento_G2) *
                            100);

        efficaciaEquipaggiamento = calcolaCoefficienteEfficienza(percEfficaciaEquipaggiamento);
    }

    //Il confronto può essere fatto direttamente sulle ciffre o sui moltiplicatori, se faccio sulla quantità d diventa::(u1*moltiplicatoreU1)/...
    public void calcolaEfficienzaConfrontoSuperiorita() {
        //Unità pesante
        int efficaciaPE_G1 = 0;

        // For each own unit type, adds coefficient × own count ÷ enemy count × 100 for every enemy
        // type present. Keys 1–5 follow the order PE, DI, LE, VE, AR. Enemy types with zero
        // soldiers are skipped to avoid dividing by zero. Example: coefficient 2, 30 own PE
        // against 10 enemy DI adds 600.
        if (schieramentoG2.numSoldati_PE > 0) efficaciaPE_G1 +=
                ((euc_PE.coeffControBersaglio.get(1) * schieramentoG1.numSoldati_PE) /
                        schieramentoG2.numSoldati_PE) * 100;
        if (schieramentoG2.numSoldati_DI > 0) efficaciaPE_G1 +=
                ((euc_PE.coeffControBersaglio.get(2) * schieramentoG1.numSoldati_PE) /
                        schieramentoG2.numSoldati_DI) * 100;
        if (schieramentoG2.numSoldati_LE > 0) efficaciaPE_G1 +=
                ((euc_PE.coeffControBersaglio.get(3) * schieramentoG1.numSoldati_PE) /
                        schieramentoG2.numSoldati_LE) * 100;
        if (schieramentoG2.numSoldati_VE > 0) efficaciaPE_G1 +=
                ((euc_PE.coeffControBersaglio.get(4) * schieramentoG1.numSoldati_PE) /
                        schieramentoG2.numSoldati_VE) * 100;
        if (schieramentoG2.numSoldati_AR > 0) efficaciaPE_G1 +=
                ((euc_PE.coeffControBersaglio.get(5) * schieramentoG1.numSoldati_PE) /
                        schieramentoG2.numSoldati_AR) * 100;


        //Unità a distanza
        int efficaciaDI_G1 = 0;

        if (schieramentoG2.numSoldati_PE > 0) efficaciaDI_G1 +=
                ((euc_DI.coeffControBersaglio.get(1) * schieramentoG1.numSoldati_DI) /
                        schieramentoG2.numSoldati_PE) * 100;
        if (schieramentoG2.numSoldati_DI > 0) efficaciaDI_G1 +=
                ((euc_DI.coeffControBersaglio.get(2) * schieramentoG1.numSoldati_DI) /
                        schieramentoG2.numSoldati_DI) * 100;
        if (schieramentoG2.numSoldati_LE > 0) efficaciaDI_G1 +=
                ((euc_DI.coeffControBersaglio.get(3) * schieramentoG1.numSoldati_DI) /
                        schieramentoG2.numSoldati_LE) * 100;
        if (schieramentoG2.numSoldati_VE > 0) efficaciaDI_G1 +=
                ((euc_DI.coeffControBersaglio.get(4) * schieramentoG1.numSoldati_DI) /
                        schieramentoG2.numSoldati_VE) * 100;
        if (schieramentoG2.numSoldati_AR > 0) efficaciaDI_G1 +=
                ((euc_DI.coeffControBersaglio.get(5) * schieramentoG1.numSoldati_DI) /
                        schieramentoG2.numSoldati_AR) * 100;


        //Unità Leggera
        int efficaciaLE_G1 = 0;
        if (schieramentoG2.numSoldati_PE > 0) efficaciaLE_G1 +=
                ((euc_LE.coeffControBersaglio.get(1) * schieramentoG1.numSoldati_LE) /
                        schieramentoG2.numSoldati_PE) * 100;
        if (schieramentoG2.numSoldati_DI > 0) efficaciaLE_G1 +=
                ((euc_LE.coeffControBersaglio.get(2) * schieramentoG1.numSoldati_LE) /
                        schieramentoG2.numSoldati_DI) * 100;
        if (schieramentoG2.numSoldati_LE > 0) efficaciaLE_G1 +=
                ((euc_LE.coeffControBersaglio.get(3) * schieramentoG1.numSoldati_LE) /
                        schieramentoG2.numSoldati_LE) * 100;
        if (schieramentoG2.numSoldati_VE > 0) efficaciaLE_G1 +=
                ((euc_LE.coeffControBersaglio.get(4) * schieramentoG1.numSoldati_LE) /
                        schieramentoG2.numSoldati_VE) * 100;
        if (schieramentoG2.numSoldati_AR > 0) efficaciaLE_G1 +=
                ((euc_LE.coeffControBersaglio.get(5) * schieramentoG1.numSoldati_LE) /
                        schieramentoG2.numSoldati_AR) * 100;


        //Unità Veloce
        int efficaciaVE_G1 = 0;
        if (schieramentoG2.numSoldati_PE > 0) efficaciaVE_G1 +=
                ((euc_VE.coeffControBersaglio.get(1) * schieramentoG1.numSoldati_VE) /
                        schieramentoG2.numSoldati_PE) * 100;
        if (schieramentoG2.numSoldati_DI > 0) efficaciaVE_G1 +=
                ((euc_VE.coeffControBersaglio.get(2) * schieramentoG1.numSoldati_VE) /
                        schieramentoG2.numSoldati_DI) * 100;
        if (schieramentoG2.numSoldati_LE > 0) efficaciaVE_G1 +=
                ((euc_VE.coeffControBersaglio.get(3) * schieramentoG1.numSoldati_VE) /
                        schieramentoG2.numSoldati_LE) * 100;
        if (schieramentoG2.numSoldati_VE > 0) efficaciaVE_G1 +=
                ((euc_VE.coeffControBersaglio.get(4) * schieramentoG1.numSoldati_VE) /
                        schieramentoG2.numSoldati_VE) * 100;
        if (schieramentoG2.numSoldati_AR > 0) efficaciaVE_G1 +=
                ((euc_VE.coeffControBersaglio.get(5) * schieramentoG1.numSoldati_VE) /
                        schieramentoG2.numSoldati_AR) * 100;


        //Unità Artiglieria
        int efficaciaAR_G1 = 0;
        if (schieramentoG2.numSoldati_PE > 0) efficaciaAR_G1 +=
                ((euc_AR.coeffControBersaglio.get(1) * schieramentoG1.numSoldati_AR) /
                        schieramentoG2.numSoldati_PE) * 100;
        if (schieramentoG2.numSoldati_DI > 0) efficaciaAR_G1 +=
                ((euc_AR.coeffControBersaglio.get(2) * schieramentoG1.numSoldati_AR) /
                        schieramentoG2.numSoldati_DI) * 100;
        if (schieramentoG2.numSoldati_LE > 0) efficaciaAR_G1 +=
                ((euc_AR.coeffControBersaglio.get(3) * schieramentoG1.numSoldati_AR) /
                        schieramentoG2.numSoldati_LE) * 100;
        if (schieramentoG2.numSoldati_VE > 0) efficaciaAR_G1 +=
                ((euc_AR.coeffControBersaglio.get(4) * schieramentoG1.numSoldati_AR) /
                        schieramentoG2.numSoldati_VE) * 100;
        if (schieramentoG2.numSoldati_AR > 0) efficaciaAR_G1 +=
                ((euc_AR.coeffControBersaglio.get(5) * schieramentoG1.numSoldati_AR) /
                        schieramentoG2.numSoldati_AR) * 100;




        //Unità pesante
        int efficaciaPE_G2 = 0;
        // G2's side mirrors G1's with the roles swapped and uses the same coefficient tables, so
        // the two sums are directly comparable.
        if (schieramentoG1.numSoldati_PE > 0) efficaciaPE_G2 +=
                ((euc_PE.coeffControBersaglio.get(1) * schieramentoG2.numSoldati_PE) /
                        schieramentoG1.numSoldati_PE) * 100;
        if (schieramentoG1.numSoldati_DI > 0) efficaciaPE_G2 +=
                ((euc_PE.coeffControBersaglio.get(2) * schieramentoG2.numSoldati_PE) /
                        schieramentoG1.numSoldati_DI) * 100;
        if (schieramentoG1.numSoldati_LE > 0) efficaciaPE_G2 +=
                ((euc_PE.coeffControBersaglio.get(3) * schieramentoG2.numSoldati_PE) /
                        schieramentoG1.numSoldati_LE) * 100;
        if (schieramentoG1.numSoldati_VE > 0) efficaciaPE_G2 +=
                ((euc_PE.coeffControBersaglio.get(4) * schieramentoG2.numSoldati_PE) /
                        schieramentoG1.numSoldati_VE) * 100;
        if (schieramentoG1.numSoldati_AR > 0) efficaciaPE_G2 +=
                ((euc_PE.coeffControBersaglio.get(5) * schieramentoG2.numSoldati_PE) /
                        schieramentoG1.numSoldati_AR) * 100;


        //Unità a distanza
        int efficaciaDI_G2 = 0;
        if (schieramentoG1.numSoldati_PE > 0) efficaciaDI_G2 +=
                ((euc_DI.coeffControBersaglio.get(1) * schieramentoG2.numSoldati_DI) /
                        schieramentoG1.numSoldati_PE) * 100;
        if (schieramentoG1.numSoldati_DI > 0) efficaciaDI_G2 +=
                ((euc_DI.coeffControBersaglio.get(2) * schieramentoG2.numSoldati_DI) /
                        schieramentoG1.numSoldati_DI) * 100;
        if (schieramentoG1.numSoldati_LE > 0) efficaciaDI_G2 +=
                ((euc_DI.coeffControBersaglio.get(3) * schieramentoG2.numSoldati_DI) /
                        schieramentoG1.numSoldati_LE) * 100;
        if (schieramentoG1.numSoldati_VE > 0) efficaciaDI_G2 +=
                ((euc_DI.coeffControBersaglio.get(4) * schieramentoG2.numSoldati_DI) /
                        schieramentoG1.numSoldati_VE) * 100;
        if (schieramentoG1.numSoldati_AR > 0) efficaciaDI_G2 +=
                ((euc_DI.coeffControBersaglio.get(5) * schieramentoG2.numSoldati_DI) /
                        schieramentoG1.numSoldati_AR) * 100;



        //Unità Leggera
        int efficaciaLE_G2 = 0;
        if (schieramentoG1.numSoldati_PE > 0) efficaciaLE_G2 +=
                ((euc_LE.coeffControBersaglio.get(1) * schieramentoG2.numSoldati_LE) /
                        schieramentoG1.numSoldati_PE) * 100;
        if (schieramentoG1.numSoldati_DI > 0) efficaciaLE_G2 +=
                ((euc_LE.coeffControBersaglio.get(2) * schieramentoG2.numSoldati_LE) /
                        schieramentoG1.numSoldati_DI) * 100;
        if (schieramentoG1.numSoldati_LE > 0) efficaciaLE_G2 +=
                ((euc_LE.coeffControBersaglio.get(3) * schieramentoG2.numSoldati_LE) /
                        schieramentoG1.numSoldati_LE) * 100;
        if (schieramentoG1.numSoldati_VE > 0) efficaciaLE_G2 +=
                ((euc_LE.coeffControBersaglio.get(4) * schieramentoG2.numSoldati_LE) /
                        schieramentoG1.numSoldati_VE) * 100;
        if (schieramentoG1.numSoldati_AR > 0) efficaciaLE_G2 +=
                ((euc_LE.coeffControBersaglio.get(5) * schieramentoG2.numSoldati_LE) /
                        schieramentoG1.numSoldati_AR) * 100;


        //Unità Veloce
        int efficaciaVE_G2 = 0;
        if (schieramentoG1.numSoldati_PE > 0) efficaciaVE_G2 +=
                ((euc_VE.coeffControBersaglio.get(1) * schieramentoG2.numSoldati_VE) /
                        schieramentoG1.numSoldati_PE) * 100;
        if (schieramentoG1.numSoldati_DI > 0) efficaciaVE_G2 +=
                ((euc_VE.coeffControBersaglio.get(2) * schieramentoG2.numSoldati_VE) /
                        schieramentoG1.numSoldati_DI) * 100;
        if (schieramentoG1.numSoldati_LE > 0) efficaciaVE_G2 +=
                ((euc_VE.coeffControBersaglio.get(3) * schieramentoG2.numSoldati_VE) /
                        schieramentoG1.numSoldati_LE) * 100;
        if (schieramentoG1.numSoldati_VE > 0) efficaciaVE_G2 +=
                ((euc_VE.coeffControBersaglio.get(4) * schieramentoG2.numSoldati_VE) /
                        schieramentoG1.numSoldati_VE) * 100;
        if (schieramentoG1.numSoldati_AR > 0) efficaciaVE_G2 +=
                ((euc_VE.coeffControBersaglio.get(5) * schieramentoG2.numSoldati_VE) /
                        schieramentoG1.numSoldati_AR) * 100;


        //Unità Artiglieria
        int efficaciaAR_G2 = 0;
        if (schieramentoG1.numSoldati_PE > 0) efficaciaAR_G2 +=
                ((euc_AR.coeffControBersaglio.get(1) * schieramentoG2.numSoldati_AR) /
                        schieramentoG1.numSoldati_PE) * 100;
        if (schieramentoG1.numSoldati_DI > 0) efficaciaAR_G2 +=
                ((euc_AR.coeffControBersaglio.get(2) * schieramentoG2.numSoldati_AR) /
                        schieramentoG1.numSoldati_DI) * 100;
        if (schieramentoG1.numSoldati_LE > 0) efficaciaAR_G2 +=
                ((euc_AR.coeffControBersaglio.get(3) * schieramentoG2.numSoldati_AR) /
                        schieramentoG1.numSoldati_LE) * 100;
        if (schieramentoG1.numSoldati_VE > 0) efficaciaAR_G2 +=
                ((euc_AR.coeffControBersaglio.get(4) * schieramentoG2.numSoldati_AR) /
                        schieramentoG1.numSoldati_VE) * 100;
        if (schieramentoG1.numSoldati_AR > 0) efficaciaAR_G2 +=
                ((euc_AR.coeffControBersaglio.get(5) * schieramentoG2.numSoldati_AR) /
                        schieramentoG1.numSoldati_AR) * 100;




        //Punteggio totale
        punteggioConfronto_G1 = efficaciaPE_G1 + efficaciaDI_G1 + efficaciaLE_G1 + efficaciaVE_G1 + efficaciaAR_G1;
        // Both sums are totals over all type pairs and are compared below as G1's share, with 50
        // when both are zero.
        punteggioConfronto_G2 = efficaciaPE_G2 + efficaciaDI_G2 + efficaciaLE_G2 + efficaciaVE_G2 + efficaciaAR_G2;

        //percentuale
        if (punteggioConfronto_G1 + punteggioConfronto_G2 != 0)
            percEfficaciaConfronto =
                    (int) ((double) punteggioConfronto_G1 / (double) (punteggioConfronto_G1 + punteggioConfronto_G2) *
                            100);
        else
            percEfficaciaConfronto = 50;

        //efficacia
        efficaciaConfronto = calcolaCoefficienteEfficienza(percEfficaciaConfronto);

    }


    //calcola tutta l'efficacia (sommando tutti i parziali)
    public void calcolaEfficienzaSchieramenti() {
        // The five factor methods run before the sum so each efficacia field is current. Climate
        // and terrain use the ids stored at construction.
        calcolaEfficienzaMorale();
        calcolaEfficienzaEquipaggiamento();
        calcolaEfficienzaConfrontoSuperiorita();
        calcolaEfficienzaClima(id_clima);
        calcolaEfficienzaTerritorio(id_territorio);

        // Example: morale 10, equipment 0, climate −10, terrain 20 and matchups 30 give
        // efficaciaTotale 50.
        efficaciaTotale = efficaciaMorale + efficaciaEquipaggiamento + efficaciaClima + efficaciaTerreno + efficaciaConfronto;

    }







    /**
     * Maps a percentage to a band: up to 20 gives −20, 21–40 gives −10, 41–60 gives 0, 61–80 gives
     * 10, 81–99 gives 20, and 100 or more gives 30. Negative percentages land in the lowest band.
     */
    public static int calcolaCoefficienteEfficienza(int _percentuale) {
        int toReturn;

        // The first test catches every value up to 20, including negatives from a side with a
        // negative factor score.
        if (_percentuale <= 20)
            toReturn = -20;
        else if (_percentuale > 20 && _percentuale <= 40)
            toReturn = -10;
        else if (_percentuale > 40 && _percentuale <= 60)
            toReturn = 0;
        else if (_percentuale > 60 && _percentuale <= 80)
            toReturn = 10;
        else if (_percentuale > 80 && _percentuale < 100)
            toReturn = 20;
        else
            toReturn = 30;

        return toReturn;
    }

}
