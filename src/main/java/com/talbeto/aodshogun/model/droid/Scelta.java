/*
 * Holds one choice and builds its one-line effect summary when it is constructed. All three
 * constructors pass through the first one. That one sets the fields, starts
 * listaModificheElementiGestionale empty and computes descrizione. The other two then either
 * replace the management changes or set tipoCar and valoreCar. descrizione is computed only once,
 * so later edits to listaBenefici or listaCosti do not change it.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import java.util.ArrayList;

/**
 * Una scelta di una scena. listaCosti si paga sempre; percSuccesso (0..100) decide se valgono anche
 * listaBenefici e tra i testi descSuccesso e descFallimento; tipo dice cosa accade dopo. descrizione
 * riassume gli effetti.
 */
public class Scelta {

    public int id;
    public String titolo;
    public String parametro;
    public boolean eseguita;
    public ArrayList<InfluenzaCaratteristiche> listaBenefici;
    public ArrayList<InfluenzaCaratteristiche> listaCosti;
    public int percSuccesso;
    public String descFallimento;
    public String descSuccesso;
    public tipoScelta tipo;
    public String spiegazione;
    public ArrayList<InfluenzaElementoGestionale> listaModificheElementiGestionale;
    public tipoCaratteristica tipoCar;
    public int valoreCar;
    public String descrizione;
    /**
     * Kept so that generaDescrizioneEffetti can resolve characteristic titles through
     * getRappresentazioneGraficaTestuale.
     */
    Context context;

    public Scelta(int id, String titolo, String parametro, boolean eseguita,
                  ArrayList<InfluenzaCaratteristiche> listaBenefici, ArrayList<InfluenzaCaratteristiche> listaCosti,
                  int percSuccesso, String descFallimento, String descSuccesso, tipoScelta tipo, String spiegazione,
                  Context context) {
        this.id = id;
        this.titolo = titolo;
        this.parametro = parametro;
        this.eseguita = eseguita;
        this.listaBenefici = listaBenefici;
        this.listaCosti = listaCosti;
        this.percSuccesso = percSuccesso;
        this.descFallimento = descFallimento;
        this.descSuccesso = descSuccesso;
        this.tipo = tipo;
        this.spiegazione = spiegazione;
        // Must be assigned before the generaDescrizioneEffetti call below, which reads context.
        this.context = context;
        // Empty default, so objects from the two shorter constructors never hold a null list here.
        this.listaModificheElementiGestionale = new ArrayList<>();
        this.descrizione = generaDescrizioneEffetti();
    }

    public Scelta(int id, String titolo, String parametro, boolean eseguita,
                  ArrayList<InfluenzaCaratteristiche> listaBenefici, ArrayList<InfluenzaCaratteristiche> listaCosti,
                  int percSuccesso, String descFallimento, String descSuccesso, tipoScelta tipo, String spiegazione,
                  ArrayList<InfluenzaElementoGestionale> listaModificheElementiGestionale, Context context) {
        this(id, titolo, parametro, eseguita, listaBenefici, listaCosti, percSuccesso, descFallimento, descSuccesso, tipo, spiegazione, context);
        // Overwrites the empty list set by the chained constructor; a null argument leaves this
        // field null.
        this.listaModificheElementiGestionale = listaModificheElementiGestionale;
    }

    public Scelta(int id, String titolo, String parametro, boolean eseguita,
                  ArrayList<InfluenzaCaratteristiche> listaBenefici, ArrayList<InfluenzaCaratteristiche> listaCosti,
                  int percSuccesso, String descFallimento, String descSuccesso, tipoScelta tipo, String spiegazione,
                  Context context, tipoCaratteristica tipoCar, int valoreCar) {
        this(id, titolo, parametro, eseguita, listaBenefici, listaCosti, percSuccesso, descFallimento, descSuccesso, tipo, spiegazione, context);
        // The other two constructors leave tipoCar null and valoreCar at 0.
        this.tipoCar = tipoCar;
        this.valoreCar = valoreCar;
    }

    /**
     * Benefici e costi in una riga, separati da "; ".
     */
    private String generaDescrizioneEffetti() {
        String testo = "";
        // Benefits come first, then costs, and the text keeps that order. A null list is skipped,
        // not dereferenced.
        ArrayList<InfluenzaCaratteristiche> tutte = new ArrayList<>();
        if (listaBenefici != null) tutte.addAll(listaBenefici);
        if (listaCosti != null) tutte.addAll(listaCosti);
        for (InfluenzaCaratteristiche ic : tutte) {
            // The separator goes only before the second and later entries. Gold +5 and Rice -3
            // give "Gold +5; Rice -3", and no entries give an empty string.
            if (!testo.isEmpty()) testo += "; ";
            testo += InfluenzaCaratteristiche.getRappresentazioneGraficaTestuale(ic, context);
        }
        return testo;
    }
}
