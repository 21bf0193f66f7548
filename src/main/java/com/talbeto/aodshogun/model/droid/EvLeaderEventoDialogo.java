/*
 * Defines an automatic event for a meeting with a faction leader. getSoggetto looks up the
 * leader's character, relative record and faction, stores them in the fields dp, dpPar and par,
 * and returns the subject label. getDescrizione and getModificheElementiGestionale read dp
 * afterwards, so getSoggetto has to run first for them to name the leader or change attitude.
 * getScene offers a leader chat plus a second choice when the network is available, or a single
 * offline choice otherwise, and a go-back choice is always added last.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.R;

import java.util.ArrayList;

/*
Evento di incontro con il leader di una fazione
 */
public class EvLeaderEventoDialogo extends Evento {

    // Attributi della classe
    DatiParente dpPar;
    /**
     * dp is set only by getSoggetto and stays null until that call. Each call replaces it, and a
     * failed lookup can set it back to null.
     */
    DatiPersonaggio dp;
    /**
     * par is built from dpPar, and its lealtà feeds the attitude label in the subject.
     */
    Parente par;

    // Costruttore
    public EvLeaderEventoDialogo(int id, String nome, int livello, int priorita, int durata, String soggetto, int valore_car, Context context) {
        // Unlike events built without a subject, this passes soggetto and valore_car to Evento
        // along with the common values.
        super(id, nome, livello, priorita, durata, soggetto, valore_car, context);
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
    public String getSoggetto() {
        // The label stays empty when a character is found but has no relative record, so the
        // subject is blank in that case.
        String datiPersonaggio = "";

        // Se sono un leader prendo informazioni aggiuntive
        dp = DatiPersonaggio.getDatiPersonaggio(valoreCar, context);
        // A found character leads on to its relative and faction. A missing one falls back to the
        // king's name and leaves dp null, so later reads of dp skip their work.
        if (dp != null) {
            dpPar = DatiParente.getDatiParente(context, dp.Id);
            if (dpPar != null) {
                par = new Parente(dpPar, context);

                // Recupero l'amicizia tra IO e il Leader
                DatiFazione df = DatiFazione.getFazioneByID(dp.indiceTrattiSovrano, context);
                LeaderAmicizia la = new LeaderAmicizia(par.lealtà, df.stato, context);
                DatiFazione dfLeader = DatiFazione.getFazioneByID(dp.indiceTrattiSovrano, context);
                Fazione fazLeader = new Fazione(dfLeader, context);
                new FazioneIntesaDiplomatica(0, fazLeader.Id_fazione, fazLeader.stato, context);

                // Produces text shaped as "full name (attitude label: etichetta, faction name) ",
                // ending with a space.
                datiPersonaggio = dp.nomeCompleto + " (" + context.getString(R.string.mng_fazione_eti_atteggiamento) + ": " + la.etichetta + ", " + dfLeader.nome + ") ";

            }
        } else {
            // Nessun personaggio trovato: uso il re
            Personaggio p = new Personaggio(tipoPersonaggio.re, context);
            datiPersonaggio = p.nomeCompleto;
        }

        return datiPersonaggio;
    }

    @Override
    public String getTitolo() {

        return context.getString(R.string.rr_evs_leader_incontro_titolo);
    }

    @Override
    public String getDescrizione() {

        // The _NOME_ placeholder stays in the text when dp is null, which happens if getSoggetto
        // has not run or found no character.
        String descrizione = context.getString(R.string.rr_evs_leader_incontro_descrizione);

        if (dp != null) {
            descrizione = descrizione.replace("_NOME_", dp.titolo + " " + dp.nomeCompleto);
        }

        return descrizione;
    }

    @Override
    public String getSoundtrack() {

        Suono suono = new Suono(tipoSuono.epica_corta);
        return suono.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {

        ArrayList<Scena> scene = new ArrayList<Scena>();
        ArrayList<Scelta> scelte = new ArrayList<Scelta>();

        // La chat con il leader richiede la rete
        if (Utility.isNetworkAvailable(context)) {
            // Chat con il leader
            scelte.add(new Scelta(1, context.getString(R.string.rr_evs_leader_incontro_scena_1_scelta_1), "", false, this.getBenefici(1), this.getPossibiliCosti(1), 100, generaDescrizioneFallimento(1), generaDescrizioneSuccesso(1), tipoScelta.chatLeader, context.getString(R.string.rr_evs_meeting_spiegazione), this.getModificheElementiGestionale(1), context));
            // Choice 2 is offered beside the chat only when online, and getPossibiliCosti(2) gives
            // it no cost.
            scelte.add(new Scelta(2, context.getString(R.string.rr_evs_leader_incontro_scena_1_scelta_2), "", false, this.getBenefici(2), this.getPossibiliCosti(2), 100, generaDescrizioneFallimento(2), generaDescrizioneSuccesso(2), tipoScelta.mostraEsito, "", this.getModificheElementiGestionale(2), context));
        } else {
            // Offline, choice 3 replaces both online choices and shows the offline warning as its
            // explanation. It has no benefits, costs or leader changes.
            scelte.add(new Scelta(3, context.getString(R.string.rr_evs_parenti_incontro_scena_1_scelta_3), "", false, this.getBenefici(3), this.getPossibiliCosti(3), 100, generaDescrizioneFallimento(3), generaDescrizioneSuccesso(3), tipoScelta.mostraEsito, context.getString(R.string.rr_evs_meeting_avviso_offline), this.getModificheElementiGestionale(3), context));
        }


        // Torna indietro
        scelte.add(new Scelta(13, context.getString(R.string.scelta_torna_indietro), "", false, this.getBenefici(13), this.getPossibiliCosti(13), 100, "", "", tipoScelta.impegniStagionali, context.getString(R.string.scelta_torna_indietro_spiegazione), context));

        // generaDescrizioneScena repeats the network check itself, so the description reflects
        // connectivity at that moment, not at the check that picked the choices above.
        Scena s = new Scena(generaTitoloScena(1), generaDescrizioneScena(1), generaImmagine(1), "", scelte, context);
        scene.add(s);
        return scene;
    }
    @Override
    public String generaDescrizioneSuccesso(int scenaCorrente) {

        // scenaCorrente is ignored, so every choice shares one success text.
        return context.getString(R.string.rr_evs_leader_incontro_successo).replace("_TITOLO_", Generatore.generaTitolo(context));
    }
    @Override
    public String generaDescrizioneFallimento(int scenaCorrente) {


        // Uses the shared meeting failure text rather than one specific to the leader.
        return context.getString(R.string.rr_evs_meeting_fallimento).replace("_TITOLO_", Generatore.generaTitolo(context));
    }
    @Override
    public String generaTitoloScena(int scena) {

        // The scene title is the same resource as getTitolo.
        String titolo = context.getString(R.string.rr_evs_leader_incontro_titolo);

        return titolo;
    }
    @Override
    public String generaDescrizioneScena(int scena) {

        // Online and offline use different descriptions. _NOME_ is filled with the Evento field
        // soggetto, then _TITOLO_ with a generated title.
        String descrizione = context.getString(R.string.rr_evs_leader_incontro_scena_1_descrizione_1);

        if (!Utility.isNetworkAvailable(context)) {
            descrizione = context.getString(R.string.rr_evs_meeting_scena_1_descrizione_1);
        }

        descrizione = descrizione.replace("_NOME_", soggetto);
        return descrizione.replace("_TITOLO_", Generatore.generaTitolo(context));
    }

    /**
     * Despite the parameter name, this receives the choice number. The chat (1) changes leader
     * attitude by +15 and choice 2 by -15, both with parametro1 = 10. Choice 3 and any other
     * number change nothing. Cases 1 and 2 read dp.Id, so they change nothing either when
     * getSoggetto has not found a character first.
     */
    public ArrayList<InfluenzaElementoGestionale> getModificheElementiGestionale(int scenaCorrente) {
        final ArrayList<InfluenzaElementoGestionale> modificheElementiGestionale = new ArrayList<InfluenzaElementoGestionale>();
        // Returning early keeps both cases from reading dp.Id through a null dp.
        if (dp == null) {
            return modificheElementiGestionale;
        }
        switch (scenaCorrente) {
            case 2: {
                InfluenzaElementoGestionale incideFazione = new InfluenzaElementoGestionale(tipoEntitaCoda.fazioni, tipoVariabileGestionale.leader_atteggiamento, context.getString(R.string.mng_fazione_eti_atteggiamento), -15, dp.Id);
                incideFazione.parametro1 = 10;
                modificheElementiGestionale.add(incideFazione);
                break;
            }

            // Interazione con leader (versione ONLINE)
            case 1: {
                InfluenzaElementoGestionale incideFazione = new InfluenzaElementoGestionale(tipoEntitaCoda.fazioni, tipoVariabileGestionale.leader_atteggiamento, context.getString(R.string.mng_fazione_eti_atteggiamento), 15, dp.Id);
                incideFazione.parametro1 = 10;
                modificheElementiGestionale.add(incideFazione);
                break;
            }

        }

        return modificheElementiGestionale;
    }

    @Override
    public ArrayList<tipoCaratteristica> getCaratteristiche(int scenaCorrente) {

        // No characteristics are tied to any scene of this event.
        final ArrayList<tipoCaratteristica> caratteristiche = new ArrayList<tipoCaratteristica>();

        return caratteristiche;
    }
    @Override
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroScelta) {

        // No choice of this event gives any benefit.
        ArrayList<InfluenzaCaratteristiche> listaBenefici = new ArrayList<InfluenzaCaratteristiche>();

        return listaBenefici;
    }
    @Override
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroScelta) {
        ArrayList<InfluenzaCaratteristiche> listaCosti = new ArrayList<InfluenzaCaratteristiche>();

        // Scelgo tutte le caratteristiche
        ArrayList<tipoCaratteristica> caratteristicheCosto = new ArrayList<tipoCaratteristica>();
        ArrayList<tipoCaratteristica> listaCaratteristiche = new ArrayList<tipoCaratteristica>();
        // quantitaScelte defaults to 1, but only choice 1 adds candidates and it raises the count
        // to 2. Choices 2, 3 and 13 therefore return no cost.
        int quantitaScelte = 1;

        // Costo
        int costo = Generatore.getValore(0);

        // ---------------------------------- [inizio]
        // Scelta - Dettaglio
        switch (numeroScelta) {
            case 1: {
                costo = Generatore.getValore(-2);
                quantitaScelte = 2;

                // Caratteristiche del regno
                caratteristicheCosto.add(tipoCaratteristica.oro);
                caratteristicheCosto.add(tipoCaratteristica.cibo);
                caratteristicheCosto.add(tipoCaratteristica.pietra);
                caratteristicheCosto.add(tipoCaratteristica.ferro);
                caratteristicheCosto.add(tipoCaratteristica.commercio);
                caratteristicheCosto.add(tipoCaratteristica.cultura);
                caratteristicheCosto.add(tipoCaratteristica.infrastrutture);

                // Caratteristiche classi sociali
                caratteristicheCosto.add(tipoCaratteristica.servi);
                caratteristicheCosto.add(tipoCaratteristica.popolo);
                caratteristicheCosto.add(tipoCaratteristica.nobilta);
                caratteristicheCosto.add(tipoCaratteristica.esercito);

                // Altre caratteristiche
                caratteristicheCosto.add(tipoCaratteristica.chiesa);
                caratteristicheCosto.add(tipoCaratteristica.scienza);
                caratteristicheCosto.add(tipoCaratteristica.cultura);
                caratteristicheCosto.add(tipoCaratteristica.commercio);
                caratteristicheCosto.add(tipoCaratteristica.fazioni);
                caratteristicheCosto.add(tipoCaratteristica.barbari);
                caratteristicheCosto.add(tipoCaratteristica.vassalli);

                break;
            }
            case 2: {
                costo = Generatore.getValore(0);
                break;
            }
            case 3: {
                costo = Generatore.getValore(0);

                break;
            }
        }
        // Scelta - Dettaglio
        // ---------------------------------- [fine]


        // Ora procedo a scegliere quali caratteristiche influenzare partendo da caratteristiche costo
        if (caratteristicheCosto.size() > 0) {
            // Draws until two distinct characteristics are held, rejecting repeats, and each gets
            // the same getValore(-2) cost. Example: drawing ferro, ferro, chiesa keeps ferro and
            // chiesa.
            while (listaCaratteristiche.size() != quantitaScelte) {
                tipoCaratteristica caratteristica = caratteristicheCosto.get(Utility.getNumero(0, caratteristicheCosto.size()));
                if (!listaCaratteristiche.contains(caratteristica)) {
                    listaCaratteristiche.add(caratteristica);
                }
            }

            // Ora setto le caratteristiche costo con il modificatore
            for (int i = 0; i < listaCaratteristiche.size(); i++) {
                InfluenzaCaratteristiche elementoricompensa = new InfluenzaCaratteristiche(0, costo, listaCaratteristiche.get(i));
                listaCosti.add(elementoricompensa);
            }
        }

        return listaCosti;
    }
    @Override
    public String generaImmagine(int scena) {

        // Returns the same drawable name as getImmagine, and the scena argument is ignored.
        return "evento_leader_incontro";
    }
    @Override
    public boolean getEventoStorico() {
        // This event is never marked as historical.
        return false;
    }
    @Override
    public String getImmagine() {
        return "evento_leader_incontro";
    }
}
