/*
 * Shows a story event whose title, description, image and scene text all come from its
 * DatiEventoPartita row, with the tutorial soundtrack. getSoggetto must run before getScene,
 * getBenefici and getPossibiliCosti, because it builds the Trama chapter they read for rows of
 * class CLASSE_TRAMA. If it is not called, or the row is of another class, trama stays null. The
 * scene then offers a single continue choice that closes the event with no effects. A chapter with
 * a type instead gives choices 1 to 3, each drawing random characteristics from that chapter's
 * lists.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.R;

import java.util.ArrayList;

/**
 * Evento di racconto senza classe propria, mostrato dai dati della sua riga: il capitolo 0
 * (tutorial), i capitoli di Trama e le catastrofi. Un capitolo di Trama offre le sue tre scelte
 * (benefici e costi del capitolo); gli altri una sola scelta che chiude l'evento.
 */
public class EvTramaSemplice extends Evento {

    /**
     * The id_classe value that marks rows whose chapter is loaded from Trama.
     */
    public static final String CLASSE_TRAMA = "trama_semplice";

    DatiEventoPartita riga;
    Trama trama;

    public EvTramaSemplice(DatiEventoPartita riga, Context context) {
        // The row's anno lands in Evento's valoreCar, the value getSoggetto hands to Trama.
        super(riga.Id, riga.id_classe, riga.anno, riga.trimestre, 0, context);
        this.riga = riga;
    }

    @Override
    public tipoScena getTipoScena() {
        return tipoScena.semplice;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.automatico;
    }

    @Override
    public boolean getEventoStorico() {
        return riga.timeline == 1;
    }

    @Override
    public String getTitolo() {
        return riga.titolo;
    }

    @Override
    public String getDescrizione() {
        return riga.descrizione;
    }

    @Override
    public String getImmagine() {
        return riga.url_immagine;
    }

    @Override
    public String getSoundtrack() {
        return new Suono(tipoSuono.tutorial).url_suono;
    }

    // il capitolo dell'anno della riga (valoreCar), solo per le righe di Trama
    @Override
    public String getSoggetto() {
        // Called again, it rebuilds the chapter, and its random draws in getBenefici and
        // getPossibiliCosti are made afresh.
        if (CLASSE_TRAMA.equals(riga.id_classe)) trama = new Trama(valoreCar, context);
        return "";
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scelta> scelte = new ArrayList<>();
        // A chapter without a tipo falls back to the single closing choice.
        if (trama != null && trama.tipo != null) {
            for (int i = 1; i <= 3; i++) {
                Scelta s = new Scelta(i, "", "", false, getBenefici(i), getPossibiliCosti(i), 100, "", generaDescrizioneSuccesso(i), tipoScelta.mostraEsito, "", context);
                // The name passed is empty, so the visible title is copied from the choice's
                // descrizione.
                s.titolo = s.descrizione;
                scelte.add(s);
            }
        } else {
            // With trama null this choice has no effects, but a chapter without a tipo still gives
            // it the draws for choice 1.
            scelte.add(new Scelta(1, context.getString(R.string.game_continua), "", false, getBenefici(1), getPossibiliCosti(1), 100, "", "", tipoScelta.chiudiEvento, "", context));
        }
        ArrayList<Scena> scene = new ArrayList<>();
        scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte, context));
        return scene;
    }

    @Override
    public String generaTitoloScena(int idScena) {
        return riga.titolo;
    }

    @Override
    public String generaDescrizioneScena(int idScena) {
        return riga.descrizione;
    }

    @Override
    public String generaImmagine(int idScena) {
        return riga.url_immagine;
    }

    @Override
    public String generaDescrizioneFallimento(int idScelta) {
        return "";
    }

    @Override
    public String generaDescrizioneSuccesso(int idScelta) {
        return "";
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int idScelta) {
        // Any id other than 1 or 2 reads the chapter's third-choice lists.
        if (trama == null) return new ArrayList<>();
        if (idScelta == 1) return scegli(trama.listaBenefici_scelta_1, trama.numCarBenefici_scelta_1, trama.valoreBenefici_scelta_1);
        if (idScelta == 2) return scegli(trama.listaBenefici_scelta_2, trama.numCarBenefici_scelta_2, trama.valoreBenefici_scelta_2);
        return scegli(trama.listaBenefici_scelta_3, trama.numCarBenefici_scelta_3, trama.valoreBenefici_scelta_3);
    }

    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int idScelta) {
        if (trama == null) return new ArrayList<>();
        if (idScelta == 1) return scegli(trama.listaCosti_scelta_1, trama.numCarCosti_scelta_1, trama.valoreCosti_scelta_1);
        if (idScelta == 2) return scegli(trama.listaCosti_scelta_2, trama.numCarCosti_scelta_2, trama.valoreCosti_scelta_2);
        return scegli(trama.listaCosti_scelta_3, trama.numCarCosti_scelta_3, trama.valoreCosti_scelta_3);
    }

    // numero caratteristiche distinte a caso dalla lista del capitolo, tutte con lo stesso valore
    private ArrayList<InfluenzaCaratteristiche> scegli(ArrayList<tipoCaratteristica> lista, int numero, int valore) {
        // Drawing from a copy keeps the chapter's own list intact for later calls.
        ArrayList<tipoCaratteristica> possibili = new ArrayList<>(lista);
        ArrayList<InfluenzaCaratteristiche> influenze = new ArrayList<>();
        // Stops at numero or when the copy runs out, so numero 3 over a two-item list gives 2
        // influences, and numero 0 gives none. Removal means no entry of the list is picked twice.
        while (influenze.size() < numero && possibili.size() > 0) {
            influenze.add(new InfluenzaCaratteristiche(0, valore, possibili.remove(Utility.getNumero(0, possibili.size()))));
        }
        return influenze;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int idScelta) {
        return new ArrayList<>();
    }
}
