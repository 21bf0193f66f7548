package com.talbeto.aodshogun.model.droid;

/**
 * Potenziamento ottenuto dal giocatore, salvato come "id;tipo;xp|" in Lista_Potenziamenti.
 */
public class elementoPotenziamento {
    public String id;
    public tipologia tipoPotenziamento;
    public int xp;

    public elementoPotenziamento(String id, tipologia tipoPotenziamento, int xp) {
        this.id = id;
        this.tipoPotenziamento = tipoPotenziamento;
        this.xp = xp;
    }
}
