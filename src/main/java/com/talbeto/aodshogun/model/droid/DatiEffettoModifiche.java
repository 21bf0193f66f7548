package com.talbeto.aodshogun.model.droid;

/**
 * Modificatore di una caratteristica legato a un effetto (TB_Dati_Effetto_Modifiche); col nome di
 * un tipoEvento in tipo_caratteristica e' invece la percentuale di quel tipo di evento.
 */
public class DatiEffettoModifiche {

    public int Id;
    public int id_effetto;
    public String tipo_caratteristica;
    public int modificatore;

    public DatiEffettoModifiche(int idEffetto, String tipoCaratteristica, int modificatore) {
        this.id_effetto = idEffetto;
        this.tipo_caratteristica = tipoCaratteristica;
        this.modificatore = modificatore;
    }
}
