package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import java.util.ArrayList;

/**
 * Base di ogni evento giocabile. getSoggetto() va chiamato per primo: prepara lo stato che gli
 * altri metodi leggono. Ogni evento ha una sola scena; la scelta 13 torna indietro.
 *
 * Campi riempiti dai costruttori: id = 1o argomento, tipoPar = 2o (nome o caratteristica).
 * Forme a 6 e 7 argomenti: valoreCar = 3o. Forma a 8 argomenti: soggetto = 6o, tipoCar = la
 * caratteristica nominata dal 6o (null se non lo e'), valoreCar = 7o.
 */
public abstract class Evento {

    public enum tipoScena { semplice, caratteristica_Zero, caratteristica_Bassa, caratteristica_Alta }

    public int id;
    public String tipoPar;
    public int valoreCar;
    public String soggetto = "";
    public tipoCaratteristica tipoCar;
    protected Context context;

    public Evento(int id, String tipoPar, int valoreCar, int p4, int p5, Context context) {
        this.id = id;
        this.tipoPar = tipoPar;
        this.valoreCar = valoreCar;
        this.context = context;
    }

    public Evento(int id, String tipoPar, int valoreCar, int p4, int p5, int p6, Context context) {
        this(id, tipoPar, valoreCar, p4, p5, context);
    }

    public Evento(int id, String tipoPar, int p3, int p4, int p5, String soggetto, int valoreCar, Context context) {
        this(id, tipoPar, valoreCar, p4, p5, context);
        this.soggetto = soggetto;
        for (tipoCaratteristica t : tipoCaratteristica.values()) {
            if (t.name().equals(soggetto)) this.tipoCar = t;
        }
    }

    public abstract tipoScena getTipoScena();
    public abstract tipoEvento getTipoEvento();
    public abstract boolean getEventoStorico();
    public abstract String getTitolo();
    public abstract String getDescrizione();
    public abstract String getImmagine();
    public abstract String getSoundtrack();
    public abstract String getSoggetto();
    public abstract ArrayList<Scena> getScene();
    public abstract String generaTitoloScena(int idScena);
    public abstract String generaDescrizioneScena(int idScena);
    public abstract String generaImmagine(int idScena);
    public abstract String generaDescrizioneFallimento(int idScelta);
    public abstract String generaDescrizioneSuccesso(int idScelta);
    public abstract ArrayList<InfluenzaCaratteristiche> getBenefici(int idScelta);
    public abstract ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int idScelta);
    public abstract ArrayList<tipoCaratteristica> getCaratteristiche(int idScelta);
}
