package com.talbeto.aodshogun.model.droid;

public class Dinastia {

    public String nome;
    public int num_img; // NUMERO IMAGINI PRESENTI
    public String url_immagine; // LASCIO IL NOME DELL'IMG DA RICERCARE VUOTO

    /**
     * The image name is always empty after construction and must be set separately.
     */
    public Dinastia(String nome, int num_img) {
        this.nome = nome;
        this.num_img = num_img;
        this.url_immagine = "";
    }


}
