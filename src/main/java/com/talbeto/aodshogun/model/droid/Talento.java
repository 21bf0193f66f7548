/*
 * Describes one talent of a given tipoTalento. Its cap and per-point modifier come from a fixed
 * table, its current score from DatiParametri, and its title, label and texts from resource
 * strings keyed by the type name. The constructor must run inizializzaParametri first, because the
 * title and effect text read max_punti and modificatore. getTalenti supplies the fourteen types in
 * listing order.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.Parametri;

import java.util.ArrayList;

public class Talento {

    public String titolo;
    public int punti_disponibili;
    public int punteggio;
    public String descrizione;
    public String etichetta;
    public String descrizioneEffetti;
    public int max_punti;
    public int modificatore;
    Context context;
    public tipoTalento tipo;
    public String url_immagine;

    /**
     * COSTRUTTORE
     */
    public Talento(tipoTalento tipo, Context context) {
        // Both fields are set before inizializzaParametri, because its switch reads tipo.
        this.context=context;
        this.tipo=tipo;
        inizializzaParametri();
        this.url_immagine=String.valueOf(this.tipo);   // il nome dell'immagine coincide con il nome del tipo
        // punteggio is taken as stored and is not clamped to max_punti here.
        this.punteggio= DatiParametri.getValoreParametro(this.tipo,context);
        // The title gets a score/cap suffix, so a score of 2 on a five-point talent gives "name
        // [2/5]".
        this.titolo=Utility.getValoreDaChiaveRisorsaFile(tipo+"_titolo",context)+" ["+String.valueOf(punteggio)+"/"+String.valueOf(max_punti)+"]";
        this.etichetta=Utility.getValoreDaChiaveRisorsaFile(tipo+"_titolo",context).toUpperCase();
        this.descrizione=Utility.getValoreDaChiaveRisorsaFile(tipo+"_descrizione",context);
        // _NUM1_ becomes the per-point modifier and _NUM2_ its value at the cap; for
        // talento_longevita (5 points, modifier 5) they read 5 and 25.
        this.descrizioneEffetti=Utility.getValoreDaChiaveRisorsaFile(tipo+"_effetto",context).replace("_NUM1_",String.valueOf(modificatore)).replace("_NUM2_",String.valueOf(max_punti*modificatore));
    }

    /**
     * valorizzo tutti i parametri necessari per ogni tipo di talento
     */
    private void inizializzaParametri(){
        // A tipo with no case leaves max_punti and modificatore at 0, which shows [n/0] in the
        // title and zero in the effect text.
        switch (tipo) {
            case talento_comando:
                max_punti=5;
                modificatore=3;
                break;
            case talento_diplomazia:
                max_punti=5;
                modificatore=3;
                break;
            case talento_discendenza:
                max_punti=5;
                modificatore=2;
                break;
            case talento_fortuna:
                max_punti=5;
                modificatore=3;
                break;
            case talento_geometria:
                max_punti=5;
                modificatore=3;
                break;
            case talento_longevita:
                max_punti=5;
                modificatore=5;
                break;
            case talento_negoziazione:
                max_punti=5;
                modificatore=2;
                break;
            case talento_logistica:
                max_punti=5;
                modificatore=1;
                break;
            case talento_resistenza:
                max_punti=5;
                modificatore=5;
                break;
            case talento_strategia:
                max_punti=5;
                modificatore=3;
                break;
            // The four competence talents allow ten points and take their modifier from Parametri,
            // so their effect text follows that setting instead of a fixed number.
            case talento_retorica:
                max_punti=10;
                modificatore= Parametri.FUNZIONARI_TALENTO_COMPETENZE_PER_PUNTO();
                break;
            case talento_arteguerra:
                max_punti=10;
                modificatore= Parametri.FUNZIONARI_TALENTO_COMPETENZE_PER_PUNTO();
                break;
            case talento_spionaggio:
                max_punti=10;
                modificatore= Parametri.FUNZIONARI_TALENTO_COMPETENZE_PER_PUNTO();
                break;
            case talento_amministrazione:
                max_punti=10;
                modificatore= Parametri.FUNZIONARI_TALENTO_COMPETENZE_PER_PUNTO();
                break;
        }
    }

    /**
     * Returns a new list on each call, so callers may change it freely. Its order, with logistica
     * before longevita, differs from the switch above and decides the listing order.
     */
    public static ArrayList<tipoTalento> getTalenti() {
        ArrayList<tipoTalento> elenco=new ArrayList<>();
        elenco.add(tipoTalento.talento_comando);
        elenco.add(tipoTalento.talento_diplomazia);
        elenco.add(tipoTalento.talento_discendenza);
        elenco.add(tipoTalento.talento_fortuna);
        elenco.add(tipoTalento.talento_geometria);
        elenco.add(tipoTalento.talento_logistica);
        elenco.add(tipoTalento.talento_longevita);
        elenco.add(tipoTalento.talento_negoziazione);
        elenco.add(tipoTalento.talento_resistenza);
        elenco.add(tipoTalento.talento_strategia);
        elenco.add(tipoTalento.talento_retorica);
        elenco.add(tipoTalento.talento_arteguerra);
        elenco.add(tipoTalento.talento_spionaggio);
        elenco.add(tipoTalento.talento_amministrazione);

        return elenco;
    }


}
