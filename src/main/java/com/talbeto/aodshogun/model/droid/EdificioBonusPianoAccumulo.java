/*
 * Plain data holder for probabilita, numIndicatori, turniPercBonus and a list of
 * InfluenzaCaratteristiche effects; the empty constructor starts every number at zero with an
 * empty, non-null list.
 */
package com.talbeto.aodshogun.model.droid;

import java.util.ArrayList;

public class EdificioBonusPianoAccumulo {


    public int numIndicatori;
    public ArrayList<InfluenzaCaratteristiche> listaEffetti;
    public int probabilita;
    public int turniPercBonus;

    public EdificioBonusPianoAccumulo() {

        numIndicatori = 0;
        listaEffetti = new ArrayList<InfluenzaCaratteristiche>();
        probabilita = 0;
        turniPercBonus = 0;
    }

    /**
     * Parameters put probabilita first, unlike the field order; the list is stored by reference,
     * so later changes made by the caller show through here.
     */
    public EdificioBonusPianoAccumulo(int probabilita, int numIndicatori, ArrayList<InfluenzaCaratteristiche> listaEffetti, int turniPercBonus) {
        this.numIndicatori = numIndicatori;
        this.listaEffetti = listaEffetti;
        this.probabilita = probabilita;
        this.turniPercBonus = turniPercBonus;
    }
}
