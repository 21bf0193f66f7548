/*
 * Loads the newest still-active timed effect of a subject from TB_Dati_Effetto. DataBaseBOT.leggi
 * runs the query, and the mapper turns the cursor row into a DatiEffetto.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import java.util.ArrayList;

/**
 * Effetto a tempo su un soggetto (TB_Dati_Effetto). durata sono i trimestri che restano: un
 * effetto e' attivo finche' e' maggiore di 0.
 */
public class DatiEffetto {

    public int Id;
    public String id_soggetto;
    public tipoEffetto tipo;
    public String titolo;
    public String descrizione;
    public int durata;
    public String url_immagine;
    public String descrizioneEffetti;

    public DatiEffetto(String id_soggetto, tipoEffetto tipo, String titolo, String descrizione, int durata, String url_immagine, String descrizioneEffetti) {
        this.id_soggetto = id_soggetto;
        this.tipo = tipo;
        this.titolo = titolo;
        this.descrizione = descrizione;
        this.durata = durata;
        this.url_immagine = url_immagine;
        this.descrizioneEffetti = descrizioneEffetti;
    }

    // l'ultimo effetto attivo del soggetto, null se non ce n'e'
    public static DatiEffetto getDatiEffetto_PerTipoSoggetto(String soggetto, Context context) {
        // durata>0 skips expired effects, and ORDER BY id DESC LIMIT 1 keeps only the highest id.
        // With effects 4 and 9 both active, 9 is returned.
        ArrayList<DatiEffetto> lista = DataBaseBOT.leggi(context, "SELECT * FROM TB_Dati_Effetto WHERE id_soggetto=? AND durata>0 ORDER BY id DESC LIMIT 1",
                new String[]{soggetto}, c -> {
                    // tipo is stored as the enum constant name; tipoEffetto.valueOf throws
                    // IllegalArgumentException when the text matches no constant.
                    DatiEffetto effetto = new DatiEffetto(c.getString(c.getColumnIndex("id_soggetto")), tipoEffetto.valueOf(c.getString(c.getColumnIndex("tipo"))),
                            c.getString(c.getColumnIndex("titolo")), c.getString(c.getColumnIndex("descrizione")),
                            c.getInt(c.getColumnIndex("durata")), c.getString(c.getColumnIndex("url_immagine")),
                            c.getString(c.getColumnIndex("descrizione_effetti")));
                    // The constructor takes no id, so Id is set here from the row. An effect built
                    // directly with the constructor keeps Id at 0.
                    effetto.Id = c.getInt(c.getColumnIndex("id"));
                    return effetto;
                });
        return lista.isEmpty() ? null : lista.get(0);
    }
}
