package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Membro dell'albero genealogico (parente, partner, leader o il sovrano stesso): il personaggio
 * salvato piu' i dati di parentela. L'atteggiamento verso il sovrano e' la lealta' piu' la somma
 * dei modificatori degli eventi tra i due.
 */
public class Parente extends Personaggio {

    /**
     * grado_parentela salvato -> tipoParente. 1..9 sono i possibili eredi (7 figlio, 8 figlia),
     * 10 e' il sovrano.
     */
    static final tipoParente[] GRADI = {null, tipoParente.fratello, tipoParente.fratellastro, tipoParente.zio,
            tipoParente.cugino, tipoParente.nipote, tipoParente.prozio, tipoParente.figlio, tipoParente.figlio,
            tipoParente.nipotino, null, tipoParente.partner, tipoParente.padre, tipoParente.madre,
            tipoParente.figlio_illegittimo, tipoParente.pronipotino, tipoParente.parente, tipoParente.leader};
    static final int GRADO_SOVRANO = 10;

    /** Atteggiamento di un parente verso il sovrano. */
    public static class Atteggiamento {
        public tipoAtteggiamento atteggiamento;
        public int punteggio;
        public String etichetta_atteggiamento;
    }

    public int id_personaggio;
    public int lealtà;
    public int percTrattiPositivi;
    public tipoParente gradoParentela;
    public String descParentela = "";
    public Atteggiamento atteggiamento;
    public DatiParenteCaratteristiche caratteristiche;
    public String descEta = "";
    public String descrizione = "";
    public String probabilita = "";
    public String successione = "";
    public String url_atteggiamento = "";

    public Parente(DatiParente datiParente, Context context) {
        super(datiParente.id_personaggio, context);
        id_personaggio = datiParente.id_personaggio;
        lealtà = datiParente.lealta;
        percTrattiPositivi = datiParente.personalita;
        caratteristiche = DatiParenteCaratteristiche.getDatiParenteCaratteristiche(context, id_personaggio);
        if (caratteristiche == null) {
            caratteristiche = new DatiParenteCaratteristiche(id_personaggio, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        }
        // il titolo del castello che porta: il suo nome e i bonus alle abilita', finche' e' suo
        for (DatiCastelloElementi d : DatiCastelloElementi.getListaElementi(context, tipoElementoCastello.titolo)) {
            if (d.id_soggetto_1 != id_personaggio) continue;
            CastelloTitolo ct = new CastelloTitolo(d.Id, d.codice, d.id_soggetto_1, 0, context);
            titolo = ct.titolo;
            caratteristiche.skill_difesa += ct.parametro1;
            caratteristiche.skill_potere += ct.parametro2;
            caratteristiche.skill_tattica += ct.parametro3;
            caratteristiche.skill_gestione += ct.parametro4;
            caratteristiche.skill_diplomazia += ct.parametro5;
            caratteristiche.skill_intrigo += ct.parametro6;
        }

        int punteggio = lealtà;
        DatiPersonaggio sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
        if (sovrano != null && sovrano.Id != id_personaggio) {
            punteggio += DatiParenteRelazioni.calcolaIntesaEventiConParente(id_personaggio, sovrano.Id, context);
        }
        atteggiamento = new Atteggiamento();
        atteggiamento.punteggio = Math.max(0, Math.min(100, punteggio));
        atteggiamento.atteggiamento = FazioneIntesaDiplomatica.getAtteggiamento(atteggiamento.punteggio);
        atteggiamento.etichetta_atteggiamento = FazioneIntesaDiplomatica.getEtichettaAtteggiamento(atteggiamento.atteggiamento, context);
        url_atteggiamento = "atteggiamento_" + atteggiamento.atteggiamento;
        probabilita = String.format(Locale.US, "%02d", atteggiamento.punteggio) + " %";

        descEta = context.getString(R.string.albgen_eti_eta).replace("_NUM_", String.valueOf(età));
        descrizione = context.getString(R.string.albgen_eti_lealta) + ": " + String.format(Locale.US, "%02d", lealtà) + " %";
        impostaParentela(datiParente.grado_parentela == GRADO_SOVRANO ? null : getTipoParente(datiParente.grado_parentela), context);
    }

    /**
     * Ricalcola la parentela rispetto al sovrano indicato dai legami padre/madre/partner (il grado
     * salvato vale per il sovrano di allora) e la posizione nella linea di successione.
     */
    public void aggiornaInformazioniAlberoGenealogico(Parente sovrano, DatiPersonaggio datiPersonaggio, DatiParente datiParente, Parente parente) {
        DatiParente datiSovrano = DatiParente.getDatiParente(context, sovrano.id_personaggio);
        tipoParente grado = (datiParente.grado_parentela == GRADO_SOVRANO) ? null : getTipoParente(datiParente.grado_parentela);
        if (datiParente.id_personaggio == sovrano.id_personaggio) {
            grado = null;
        } else if (datiParente.padre == sovrano.id_personaggio || datiParente.madre == sovrano.id_personaggio) {
            grado = (grado == tipoParente.figlio_illegittimo) ? grado : tipoParente.figlio;
        } else if (datiParente.partner == sovrano.id_personaggio) {
            grado = tipoParente.partner;
        } else if (datiSovrano != null && datiSovrano.padre == datiParente.id_personaggio) {
            grado = tipoParente.padre;
        } else if (datiSovrano != null && datiSovrano.madre == datiParente.id_personaggio) {
            grado = tipoParente.madre;
        } else if (datiSovrano != null && datiSovrano.padre != 0 && datiSovrano.padre == datiParente.padre) {
            grado = (datiSovrano.madre == datiParente.madre) ? tipoParente.fratello : tipoParente.fratellastro;
        }
        parente.impostaParentela(grado, context);

        parente.successione = "";
        ArrayList<DatiParente> eredi = DatiParente.getDatiParentePerSuccessione(context);
        for (int i = 0; i < eredi.size(); i++) {
            if (eredi.get(i).id_personaggio == datiParente.id_personaggio) {
                parente.successione = String.valueOf(i + 1);
                break;
            }
        }
    }

    void impostaParentela(tipoParente grado, Context context) {
        gradoParentela = grado;
        if (grado == null) {
            descParentela = context.getString(R.string.eti_sovrano);
        } else {
            descParentela = Utility.getValoreDaChiaveRisorsaFile("albgen_parentela_" + grado + (isMaschio == 1 ? "_m" : "_f"), context);
        }
    }

    /** grado_parentela salvato -> tipoParente (parente se sconosciuto). */
    public static tipoParente getTipoParente(int grado) {
        if (grado > 0 && grado < GRADI.length && GRADI[grado] != null) {
            return GRADI[grado];
        }
        return tipoParente.parente;
    }

    /**
     * Caratteristiche di un nuovo parente, partner o leader: abilita' in percentuale (0..50, come
     * i bonus che i lettori sommano alle probabilita'), passione e carattere tra i 10 tratti
     * cst_tratto_passione_N e cst_tratto_carattere_N.
     */
    public static DatiParenteCaratteristiche generaCaratteristiche(int idPersonaggio) {
        return new DatiParenteCaratteristiche(idPersonaggio, Utility.getNumero(0, 51), Utility.getNumero(0, 51), Utility.getNumero(0, 51),
                Utility.getNumero(0, 51), Utility.getNumero(0, 51), Utility.getNumero(0, 51), Utility.getNumero(0, 10), Utility.getNumero(0, 10),
                0, 0, 0, 0, 0);
    }

    /** tipoParente -> grado_parentela da salvare; per i figli 7 maschio e 8 femmina. */
    public static int getGradoParentela(tipoParente tipo, int isMaschio) {
        if (tipo == tipoParente.figlio) {
            return (isMaschio == 1) ? 7 : 8;
        }
        for (int i = 1; i < GRADI.length; i++) {
            if (GRADI[i] == tipo) {
                return i;
            }
        }
        return 16;
    }
}
