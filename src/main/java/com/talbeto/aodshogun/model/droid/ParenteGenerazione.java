package com.talbeto.aodshogun.model.droid;

/**
 * Carta di generazione di un parente (adapterSelezioneParenteGenerazione): costo, fascia d'eta,
 * omaggio e tipo sono gia' testi da mostrare.
 */
public class ParenteGenerazione {
    public String titolo;
    public String descrizione;
    public String desc_costo;
    public String desc_fascia;
    public String desc_omaggio;
    public String desc_tipo;
    public String url_immagine;

    public ParenteGenerazione(String titolo, String descrizione, String desc_costo, String desc_fascia, String desc_omaggio, String desc_tipo, String url_immagine) {
        this.titolo = titolo;
        this.descrizione = descrizione;
        this.desc_costo = desc_costo;
        this.desc_fascia = desc_fascia;
        this.desc_omaggio = desc_omaggio;
        this.desc_tipo = desc_tipo;
        this.url_immagine = url_immagine;
    }
}
