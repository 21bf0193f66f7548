package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.R;

import java.util.ArrayList;

/**
 * Il sovrano: un personaggio con eta' massima, soprannome e tratti. I tratti si salvano in
 * indiceTratti (indice_tratti_sovrano) come maschera di bit sull'ordine di tipoTratto.
 */
public class Sovrano extends Personaggio {

    /** Tipo personaggio del partner (consorte) del sovrano, come in Personaggio. */
    static final int TIPO_PERS_PARTNER_SOVRANO = 10;
    static final int NUM_TRATTI = 2;

    public String soprannome;
    public int etàMax;
    public int indiceTratti;
    public ArrayList<tipoTratto> listaTratti;

    /**
     * Nuovo sovrano della dinastia cognome. sesso 1 = maschio. Eta' 20..35, eta' massima 50..79,
     * due tratti distinti a caso.
     */
    public Sovrano(String cognome, int sesso, Context context) {
        super(context);
        this.isMaschio = (sesso == 1) ? 1 : 0;
        this.nome = (isMaschio == 1) ? getNomeMaschile() : getNomeFemminile();
        this.cognome = cognome;
        this.nomeCompleto = nome + " " + cognome;
        this.soprannome = "";
        this.titolo = context.getString((isMaschio == 1) ? R.string.personaggio_re : R.string.personaggio_regina);
        this.etàIniziale = Utility.getNumero(20, 36);
        this.età = etàIniziale;
        this.etàMax = Utility.getNumero(50, 80);
        this.vivo = 1;
        this.url_immagine = getImmagineParente(numImg, isMaschio, età, true);

        tipoTratto[] tutti = tipoTratto.values();
        indiceTratti = 0;
        while (Integer.bitCount(indiceTratti) < NUM_TRATTI) {
            indiceTratti |= 1 << Utility.getNumero(0, tutti.length);
        }
        listaTratti = getTrattiDaIndice(indiceTratti);
    }

    /** Sovrano salvato. */
    public Sovrano(int id, Context context) {
        super(id, context);
        DatiPersonaggio dp = DatiPersonaggio.getDatiPersonaggio(id, context);
        soprannome = dp.soprannome;
        etàMax = dp.etaMax;
        indiceTratti = dp.indiceTrattiSovrano;
        listaTratti = getTrattiDaIndice(indiceTratti);
    }

    static ArrayList<tipoTratto> getTrattiDaIndice(int indice) {
        ArrayList<tipoTratto> lista = new ArrayList<>();
        for (tipoTratto t : tipoTratto.values()) {
            if ((indice & (1 << t.ordinal())) != 0) {
                lista.add(t);
            }
        }
        return lista;
    }

    /**
     * Partner del sovrano in carica (o dell'ultimo morto): i consorti vivi legati a lui piu' gli
     * amanti secondari. Lista vuota se non ce ne sono.
     */
    public static ArrayList<Parente> getRelazioniSentimentaliSovrano(Context context) {
        ArrayList<Parente> lista = new ArrayList<>();
        DatiPersonaggio sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
        if (sovrano == null) sovrano = DatiPersonaggio.getUltimoSovranoMorto(context);
        if (sovrano == null) return lista;

        ArrayList<DatiPersonaggio> partner = new ArrayList<>(DatiPersonaggio.getDatiPersonaggiVivi(TIPO_PERS_PARTNER_SOVRANO, context));
        partner.addAll(DatiPersonaggio.getAmantiSecondariSovrano(sovrano.Id, context));
        for (DatiPersonaggio dp : partner) {
            DatiParente datiParente = DatiParente.getDatiParente(context, dp.Id);
            if (datiParente != null && (dp.tipo != TIPO_PERS_PARTNER_SOVRANO || datiParente.partner == sovrano.Id)) {
                lista.add(new Parente(datiParente, context));
            }
        }
        return lista;
    }
}
