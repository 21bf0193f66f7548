/*
 * Turns the saved state of cities, armies and factions into queue actions, stores them, and
 * applies their effect when the turn completes them; it also assigns and frees the kingdom's
 * officials. getAzioni builds unsaved DatiCodaProduzione rows through proposta, dropping
 * duplicates in aggiungi. avviaAzione inserts the row the player picks, and applicaCompletamento
 * later writes its result to the database, missions and achievements. Both then call
 * aggiornaStatoProduzioneCitta for city rows, so a city's production state follows its queue.
 * Buildings have no table of their own: the construction row stays in the queue and is read by
 * getEdificio, costruito and the bonus methods.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.Parametri;
import com.talbeto.aodshogun.R;

import java.util.ArrayList;

/**
 * Gestione del regno: le azioni che un elemento (citta', esercito, fazione) puo' mettere in coda,
 * il loro effetto quando la coda le completa, e gli incarichi dei funzionari.
 */
public class Gestione {

    // Durate e costi: ogni azione dura TURNI_AZIONE turni (un passaggio
    // di livello tanti turni quanto il nuovo livello, la produzione un anno) e non costa nulla.
    public static final int TURNI_AZIONE = 2;
    /**
     * Base length of a production run, shortened by the building level in getAzioni: level 2 gives
     * 4*(100-20)/100 = 3 turns in integer division, level 5 gives 2. Past level 9 the result
     * reaches 0 and proposta raises it to 1.
     */
    public static final int TURNI_PRODUZIONE = 4;
    // Un edificio per risorsa della citta' (id_codice = indice): attiva la sua produzione e la
    // accorcia del 10% per livello; costruito o migliorato da' alla risorsa tanti punti quanto il livello.
    public static final tipoCaratteristica[] RISORSE = {tipoCaratteristica.cibo, tipoCaratteristica.pietra, tipoCaratteristica.ferro, tipoCaratteristica.oro};
    /**
     * Used twice: passed to EdificioBonusProduzione as the per-level rate, and multiplied by each
     * built level in getBonusPianoAccumulo.
     */
    public static final int PERC_TURNI_BONUS_PER_LIVELLO = 10;
    // le spie hanno una probabilita' di base pari, a cui si somma il loro bonus
    public static final int PERC_BASE_SPIA = 50;

    /**
     * Id 0 means no character, so an empty string is returned without loading a Personaggio.
     */
    public static String ritratto(int idPersonaggio, Context context) {
        return idPersonaggio == 0 ? "" : new Personaggio(idPersonaggio, context).url_immagine;
    }

    /**
     * Any state other than war, alliance or defeat gets the truce label, matching the fallback in
     * FazioneIntesaDiplomatica.
     */
    public static String etichettaStatoFazione(int stato, Context context) {
        if (stato == Parametri.STATO_GUERRA()) return context.getString(R.string.mng_fazione_stato_guerra);
        if (stato == Parametri.STATO_ALLEANZA()) return context.getString(R.string.mng_fazione_stato_alleanza);
        if (stato == Parametri.STATO_SCONFITTA()) return context.getString(R.string.mng_fazione_stato_sconfitta);
        return context.getString(R.string.mng_fazione_stato_tregua);
    }

    /**
     * The resource key comes from the enum constant's name, so renaming a constant requires a
     * matching caratteristica_<name>_titolo resource.
     */
    static String nomeRisorsa(tipoCaratteristica car, Context context) {
        return Utility.getValoreDaChiaveRisorsaFile("caratteristica_" + car + "_titolo", context);
    }

    //EDIFICI-------------------------------------------------------------------------------------

    // la riga di costruzione resta in tabella e tiene livello (parametro_1) e integrita' (parametro_3)
    public static DatiCodaProduzione getEdificio(int idCitta, int codice, Context context) {
        // Scans every queue row of the city and returns the first construction row for this
        // resource index; null means construction was never started.
        for (DatiCodaProduzione c : DatiCodaProduzione.getListaCodaByIDElemento(idCitta, String.valueOf(tipoEntitaCoda.citta), context))
            if (c.tipo_coda.equals(String.valueOf(tipoCodaProduzione.citta_costruisci_edificio)) && c.id_codice == codice) return c;
        // Callers must handle null: getAzioni proposes construction for it, and costruito treats
        // it as not built.
        return null;
    }

    static boolean costruito(DatiCodaProduzione edificio) {
        // A building counts only once its construction row has completed all its turns; while
        // still in the queue it gives no bonus and allows no upgrade.
        return edificio != null && edificio.turni_completati >= edificio.turni_totali;
    }

    public static EdificioBonusProduzione getBonusProduzione(int idCitta, int codice, Context context) {
        // Whether production is enabled depends only on completion; the level is not passed here
        // and is applied by the caller.
        return new EdificioBonusProduzione(codice, PERC_TURNI_BONUS_PER_LIVELLO, costruito(getEdificio(idCitta, codice, context)));
    }

    /**
     * For each resource index with a completed building, adds an effect of +level on that resource
     * and 10% per level to the turn bonus. Example: food at level 2 and iron at level 1 give two
     * effects and turniPercBonus 30.
     */
    public static EdificioBonusPianoAccumulo getBonusPianoAccumulo(int idCitta, Context context) {
        ArrayList<InfluenzaCaratteristiche> effetti = new ArrayList<>();
        int turniPercBonus = 0;
        for (int i = 0; i < RISORSE.length; i++) {
            DatiCodaProduzione e = getEdificio(idCitta, i, context);
            if (!costruito(e)) continue;
            effetti.add(new InfluenzaCaratteristiche(e.parametro_1, 0, RISORSE[i]));
            turniPercBonus += PERC_TURNI_BONUS_PER_LIVELLO * e.parametro_1;
        }
        // un indicatore per edificio costruito, sempre attivo (probabilita' 100)
        return new EdificioBonusPianoAccumulo(100, effetti.size(), effetti, turniPercBonus);
    }

    public static String descriviPianoAccumulo(int idCitta, Context context) {
        EdificioBonusPianoAccumulo piano = getBonusPianoAccumulo(idCitta, context);
        // With no completed building, a fixed "none" string is returned instead of an empty list.
        if (piano.numIndicatori == 0) return context.getString(R.string.mng_citta_ag_piano_bonus_edifici_nessuno);
        String testo = "";
        // Builds "Name +level" pairs separated by two spaces; trim removes the trailing separator.
        for (InfluenzaCaratteristiche ic : piano.listaEffetti)
            testo += nomeRisorsa(ic.tipoCar, context) + " +" + ic.modificatore + "  ";
        return testo.trim();
    }

    //AZIONI----------------------------------------------------------------------------------------

    static DatiCodaProduzione proposta(tipoCodaProduzione tipo, int codice, int padre, int turni, int p1, int p2, int p3,
                                       tipoEntitaCoda entita, String oggetto, Context context) {
        // The object (resource, unit, target) is appended after a colon only when non-empty, so
        // defense actions show just the base title.
        String titolo = Utility.getValoreDaChiaveRisorsaFile("mng_coda_" + tipo + "_titolo", context) + (oggetto.isEmpty() ? "" : ": " + oggetto);
        String descrizione = Utility.getValoreDaChiaveRisorsaFile("mng_coda_" + tipo + "_desc", context);
        // Turns are clamped to at least 1, so a zero result from sabotage or high-level production
        // still gives a row that can complete. The row starts with no completed turns, and its
        // type name is also passed as the last argument.
        return new DatiCodaProduzione(tipo, codice, padre, 0, Math.max(1, turni), 0, p1, p2, p3, entita, titolo, descrizione, String.valueOf(tipo));
    }

    // un'azione gia' in coda per lo stesso elemento e oggetto non si ripropone
    static void aggiungi(ArrayList<DatiCodaProduzione> lista, DatiCodaProduzione p, Context context) {
        // Skips the proposal if a row with the same type, code and parent already exists, so an
        // action already in the queue is not offered twice.
        if (DatiCodaProduzione.getDatiProduzioneElemento(p.tipo_coda, p.id_codice, p.id_padre, context) == null) lista.add(p);
    }

    static int turniSabotaggio(Spia spia) {
        // Shortens the base duration by the spy's bonus percentage and rounds up. Bonus 30 gives
        // 2*70/100.0 = 1.4, so 2 turns. Bonus 50 gives 1. The 100.0 forces floating division so
        // ceil has something to round.
        return (int) Math.ceil(TURNI_AZIONE * (100 - spia.bonusPercTurniSabotaggio) / 100.0);
    }

    /**
     * Azioni che l'elemento puo' avviare (righe di coda non ancora salvate, con titolo e turni).
     * Citta' ed eserciti altrui hanno solo il sabotaggio, se vi e' una spia del giocatore; le
     * fazioni la missione del loro ambasciatore.
     */
    public static ArrayList<DatiCodaProduzione> getAzioni(ElementoGestionale el, Context context) {
        // Cities and armies of faction 0 get the full set of actions; foreign ones only offer
        // sabotage when a spy is assigned to them.
        ArrayList<DatiCodaProduzione> lista = new ArrayList<>();
        if (el instanceof ElementoCitta) {
            DatiCitta c = ((ElementoCitta) el).dati;
            // Player city: each resource goes through three states. No row means build. A
            // completed row means upgrade, repair and production. A row still under construction
            // offers nothing.
            if (c.fazione == 0) {
                for (int i = 0; i < RISORSE.length; i++) {
                    String risorsa = nomeRisorsa(RISORSE[i], context);
                    DatiCodaProduzione e = getEdificio(c.Id, i, context);
                    if (e == null) {
                        // A new building starts with level 1 in parametro_1 and integrity 100 in
                        // parametro_3; completion writes nothing more, because the row itself
                        // becomes the building.
                        aggiungi(lista, proposta(tipoCodaProduzione.citta_costruisci_edificio, i, c.Id, TURNI_AZIONE, 1, 0, 100, tipoEntitaCoda.citta, risorsa, context), context);
                    } else if (costruito(e)) {
                        // Upgrading to level n takes n turns, and the target level travels in
                        // parametro_1 to applicaCompletamento.
                        aggiungi(lista, proposta(tipoCodaProduzione.citta_livello_edificio, i, c.Id, e.parametro_1 + 1, e.parametro_1 + 1, 0, 0, tipoEntitaCoda.citta, risorsa, context), context);
                        // Repair is offered only below full integrity.
                        if (e.parametro_3 < 100)
                            aggiungi(lista, proposta(tipoCodaProduzione.citta_ripara_edificio, i, c.Id, TURNI_AZIONE, 0, 0, 0, tipoEntitaCoda.citta, risorsa, context), context);
                        EdificioBonusProduzione bonus = getBonusProduzione(c.Id, i, context);
                        // Production is offered only when the building bonus enables it; its code
                        // comes from the bonus, not from the resource index.
                        if (bonus.attivaProduzione)
                            aggiungi(lista, proposta(tipoCodaProduzione.citta_produzione, bonus.codice_produzione, c.Id,
                                    TURNI_PRODUZIONE * (100 - bonus.percTurniBonusPerLivello * e.parametro_1) / 100, 0, 0, 0, tipoEntitaCoda.citta, risorsa, context), context);
                    }
                }
                // Defense repair is offered only while integrity is below 100; defense upgrades
                // are always offered, taking as many turns as the next level.
                if (c.difese_integrita < 100)
                    aggiungi(lista, proposta(tipoCodaProduzione.citta_ripara_difese, 0, c.Id, TURNI_AZIONE, 0, 0, 0, tipoEntitaCoda.citta, "", context), context);
                aggiungi(lista, proposta(tipoCodaProduzione.citta_livello_difese, 0, c.Id, c.difese_livello + 1, 0, 0, 0, tipoEntitaCoda.citta, "", context), context);
            } else if (c.spia != 0) {
                // Sabotage is proposed against a city of another faction that holds a spy; the
                // spy's bonus shortens it through turniSabotaggio.
                Spia spia = new Spia(c.spia, context);
                aggiungi(lista, proposta(tipoCodaProduzione.citta_sabotaggio, 0, c.Id, turniSabotaggio(spia), 0, 0, 0, tipoEntitaCoda.citta, spia.nomeCompleto, context), context);
            }
        } else if (el instanceof ElementoEsercito) {
            DatiEsercito e = ((ElementoEsercito) el).dati;
            if (e.fazione == 0) {
                // una sola operazione per volta: accamparsi, difendere una regione o una citta', assediarne una altrui
                if (DatiCodaProduzione.getDatiProduzioneElemento(String.valueOf(tipoCodaProduzione.esercito_operazione), e.Id, context) == null) {
                    int atto = DatiParametri.getValoreParametro(tipoParametro.atto, context);
                    // Camping keeps the army in its current region; parametro_1 carries the region
                    // and parametro_2 the city for applicaCompletamento.
                    lista.add(proposta(tipoCodaProduzione.esercito_operazione, Parametri.ES_STATO_ACCAMPATO_INATTESA(), e.Id, TURNI_AZIONE, e.regione, 0, 0,
                            tipoEntitaCoda.eserciti, context.getString(R.string.mng_esercito_stato_1), context));
                    // One defend option for each region of the current act.
                    for (DatiRegione r : DatiRegione.getListaRegioniAtto(atto, context))
                        lista.add(proposta(tipoCodaProduzione.esercito_operazione, Parametri.ES_STATO_DIFESA_REGIONE(), e.Id, TURNI_AZIONE, r.Id, 0, 0,
                                tipoEntitaCoda.eserciti, context.getString(R.string.mng_esercito_stato_2) + " " + r.nomeRegione, context));
                    for (DatiCitta c : DatiCitta.getListaCittaByRegione(0, atto, 1, context)) {
                        // Cities of allied factions are skipped; any other city is either defended
                        // if owned by the player or besieged.
                        if (c.fazione != 0 && DatiFazione.getFazioneByID(c.fazione, context).stato == Parametri.STATO_ALLEANZA()) continue;
                        int stato = c.fazione == 0 ? Parametri.ES_STATO_DIFESA_CITTA() : Parametri.ES_STATO_ASSEDIO_CITTA();
                        lista.add(proposta(tipoCodaProduzione.esercito_operazione, stato, e.Id, TURNI_AZIONE, c.regione, c.Id, 0, tipoEntitaCoda.eserciti,
                                Utility.getValoreDaChiaveRisorsaFile("mng_esercito_stato_" + stato, context) + " " + c.nome, context));
                    }
                }
                // The army level follows the same rule as buildings: reaching level n takes n
                // turns.
                aggiungi(lista, proposta(tipoCodaProduzione.esercito_livello, 0, e.Id, e.livello + 1, 0, 0, 0, tipoEntitaCoda.eserciti, "", context), context);
                for (tipoUnitaMilitare u : tipoUnitaMilitare.values()) {
                    String unita = Utility.getValoreDaChiaveRisorsaFile("mng_esercito_" + u, context);
                    // Unit codes are the enum ordinal plus 1, so 0 is never a unit;
                    // applicaCompletamento subtracts 1 to decode them.
                    aggiungi(lista, proposta(tipoCodaProduzione.esercito_livello_unita, u.ordinal() + 1, e.Id, TURNI_AZIONE, 0, 0, 0, tipoEntitaCoda.eserciti, unita, context), context);
                    aggiungi(lista, proposta(tipoCodaProduzione.esercito_arruola_unita, u.ordinal() + 1, e.Id, TURNI_AZIONE, 0, 0, 0, tipoEntitaCoda.eserciti, unita, context), context);
                }
                // Only one reintegration row per army can be offered at a time, since its code is
                // always 0.
                aggiungi(lista, proposta(tipoCodaProduzione.esercito_reintegra_unita, 0, e.Id, TURNI_AZIONE, 0, 0, 0, tipoEntitaCoda.eserciti, "", context), context);
            } else if (e.spia != 0) {
                Spia spia = new Spia(e.spia, context);
                aggiungi(lista, proposta(tipoCodaProduzione.esercito_sabotaggio, 0, e.Id, turniSabotaggio(spia), 0, 0, 0, tipoEntitaCoda.eserciti, spia.nomeCompleto, context), context);
            }
        } else if (el instanceof ElementoFazione) {
            // Faction 0 never gets a mission; others need an ambassador and no mission already
            // queued.
            DatiFazione f = ((ElementoFazione) el).dati;
            // missioni: tregua (3) con chi e' in guerra, altrimenti richiesta di tributo
            if (f.Id != 0 && f.ambasciatore != 0
                    && DatiCodaProduzione.getDatiProduzioneElemento(String.valueOf(tipoCodaProduzione.fazione_missione), f.Id, context) == null) {
                // Mission 3 is a truce offered while at war; in any other state a tribute request
                // is proposed.
                int missione = f.stato == Parametri.STATO_GUERRA() ? 3 : Parametri.MISDIP_RICHIESTA_TRIBUTO();
                lista.add(proposta(tipoCodaProduzione.fazione_missione, missione, f.Id, TURNI_AZIONE, 0, 0, 0, tipoEntitaCoda.fazioni,
                        Utility.getValoreDaChiaveRisorsaFile("mng_fazione_missione_" + missione + "_titolo", context).replace("_FAZIONE_", f.nome), context));
            }
        }
        return lista;
    }

    /**
     * Stores one chosen action. City rows immediately switch the city to producing, and a faction
     * mission records its code on the faction until completion or release clears it.
     */
    public static void avviaAzione(DatiCodaProduzione azione, Context context) {
        DataBaseBOT db = Turno.getDb(context);
        db.inserisciDatiCodaProduzione(azione);
        if (azione.tipo_entita.equals(String.valueOf(tipoEntitaCoda.citta))) aggiornaStatoProduzioneCitta(azione.id_padre, context);
        if (azione.tipo_coda.equals(String.valueOf(tipoCodaProduzione.fazione_missione)))
            db.assegnaMissioneFazione(azione.id_padre, azione.id_codice);
    }

    /**
     * Effetto di una voce arrivata in fondo alla coda (la chiude il turno).
     */
    public static void applicaCompletamento(DatiCodaProduzione c, Context context) {
        // Called once per completed row; each case reads fresh data by id_padre, so stale element
        // objects are never used.
        DataBaseBOT db = Turno.getDb(context);
        tipoCodaProduzione tipo = DatiCodaProduzione.decodificaTipoCodaProduzione(c.tipo_coda);
        switch (tipo) {
            case citta_costruisci_edificio:
            case citta_livello_edificio: {
                // For both cases the building row is the one found by city and resource.
                // Construction completion changes nothing in it, since level 1 and integrity 100
                // were stored at proposal.
                DatiCodaProduzione edificio = getEdificio(c.id_padre, c.id_codice, context);
                // An upgrade writes the new level from parametro_1 and keeps the current
                // integrity.
                if (tipo == tipoCodaProduzione.citta_livello_edificio)
                    DatiGestione.aggiornaEdificio(edificio.Id, c.parametro_1, edificio.parametro_3, context);
                if (tipo == tipoCodaProduzione.citta_costruisci_edificio) {
                    // Only construction triggers these mission and achievement checks; upgrades
                    // have their own check below.
                    CastelloReward.verificaEdAggiornaStatoMissione(9, true, context);
                    Achievement.verificaEdAggiornaStatoAchievement(15, context);
                }
                // "costruzione su livello 5": le citta' non cambiano livello, l'edificio si'
                if (tipo == tipoCodaProduzione.citta_livello_edificio && c.parametro_1 == 5) CastelloReward.verificaEdAggiornaStatoMissione(5, true, context);
                // il nuovo livello entra nel piano di accumulo: la sua risorsa ne riceve l'effetto
                for (InfluenzaCaratteristiche ic : getBonusPianoAccumulo(c.id_padre, context).listaEffetti)
                    if (ic.tipoCar == RISORSE[c.id_codice]) Turno.modificaCaratteristica(ic.tipoCar, ic.modificatore, context);
                // After the loop above, the completed resource gains +level: 1 on construction, 3
                // on reaching level 3, provided the building already counts as built.
                break;
            }
            case citta_ripara_edificio: {
                DatiCodaProduzione edificio = getEdificio(c.id_padre, c.id_codice, context);
                // Repair restores integrity to 100 and keeps the level.
                DatiGestione.aggiornaEdificio(edificio.Id, edificio.parametro_1, 100, context);
                break;
            }
            case citta_ripara_difese:
            case citta_livello_difese: {
                DatiCitta citta = DatiCitta.getCittaByID(c.id_padre, context);
                // Both cases restore integrity to 100, so an upgrade also repairs; only the
                // upgrade adds 1 to the level.
                DatiGestione.aggiornaDifeseCitta(citta.Id, 100, citta.difese_livello + (tipo == tipoCodaProduzione.citta_livello_difese ? 1 : 0), context);
                break;
            }
            case citta_produzione:
                // The gain equals the city's level, not the building's: a level 3 city adds 3 to
                // the resource.
                Turno.modificaCaratteristica(RISORSE[c.id_codice], DatiCitta.getCittaByID(c.id_padre, context).livello, context);
                CastelloReward.verificaEdAggiornaStatoMissione(1, true, context);
                break;
            case citta_sabotaggio: {
                DatiCitta citta = DatiCitta.getCittaByID(c.id_padre, context);
                Spia spia = new Spia(citta.spia, context);
                // Success needs a roll below 50 plus the spy's bonus. It halves the defense
                // integrity in integer division, so 75 becomes 37. The spy then tries to escape
                // whatever the outcome.
                if (Utility.getNumero(0, 100) < PERC_BASE_SPIA + spia.percSuccessoSabotaggio)
                    DatiGestione.aggiornaDifeseCitta(citta.Id, citta.difese_integrita / 2, citta.difese_livello, context);
                fugaSpia(spia, context);
                break;
            }
            case esercito_sabotaggio: {
                DatiEsercito esercito = DatiEsercito.getDatiEsercitoByID(c.id_padre, context);
                Spia spia = new Spia(esercito.spia, context);
                // Same roll as the city case; success halves the army's morale, so 9 becomes 4.
                if (Utility.getNumero(0, 100) < PERC_BASE_SPIA + spia.percSuccessoSabotaggio)
                    DatiGestione.aggiornaMoraleEsercito(esercito.Id, esercito.morale / 2, context);
                fugaSpia(spia, context);
                break;
            }
            case esercito_operazione: {
                // id_codice = stato da raggiungere, parametro_1 = regione, parametro_2 = citta'
                boolean accampato = c.id_codice == Parametri.ES_STATO_ACCAMPATO_INATTESA();
                // Camping sets the camp operation; every other target state sets the waiting
                // operation, then the army moves to the stored region and city.
                db.aggiornaStatoEsercito(c.id_padre, c.id_codice, accampato ? Parametri.ES_OPER_ACCAMPAMENTO() : Parametri.ES_OPER_INATTESA());
                DatiGestione.spostaEsercito(c.id_padre, c.parametro_1, c.parametro_2, context);
                CastelloReward.verificaEdAggiornaStatoMissione(2, true, context);
                if (c.id_codice == Parametri.ES_STATO_ASSEDIO_CITTA()) {
                    CastelloReward.verificaEdAggiornaStatoMissione(6, true, context);
                    DatiCitta citta = DatiCitta.getCittaByID(c.parametro_2, context);
                    // The besieged city's state changes before the defender check, so a fall below
                    // overwrites it.
                    db.aggiornaStatoCitta(citta.Id, Parametri.CITTA_STATO_SOTTO_ASSEDIO());
                    // senza un esercito che la difenda la citta' assediata cade subito
                    if (Battaglia.getDifensori(citta, context).isEmpty()) {
                        // With no defenders the city passes to the player; conquistaCitta frees
                        // its officials and resets its state, and the army turns to defending it.
                        conquistaCitta(citta, 0, context);
                        db.aggiornaStatoEsercito(c.id_padre, Parametri.ES_STATO_DIFESA_CITTA(), Parametri.ES_OPER_INATTESA());
                    }
                }
                break;
            }
            case esercito_livello:
                // Level is reread from the database and raised by one.
                DatiGestione.aggiornaLivelloEsercito(c.id_padre, DatiEsercito.getDatiEsercitoByID(c.id_padre, context).livello + 1, context);
                break;
            case esercito_livello_unita:
                DatiGestione.livelloUnita(c.id_padre, tipoUnitaMilitare.values()[c.id_codice - 1], context);
                break;
            case esercito_arruola_unita:
                // Recruits UNITA_PER_LIVELLO units per army level: with 10 per level, a level 3
                // army gains 30.
                DatiGestione.arruolaUnita(c.id_padre, tipoUnitaMilitare.values()[c.id_codice - 1],
                        Esercito.UNITA_PER_LIVELLO * DatiEsercito.getDatiEsercitoByID(c.id_padre, context).livello, context);
                CastelloReward.verificaEdAggiornaStatoMissione(10, true, context);
                Achievement.verificaEdAggiornaStatoAchievement(10, context);
                break;
            case esercito_reintegra_unita:
                DatiGestione.reintegraUnita(c.id_padre, context);
                break;
            case fazione_missione: {
                DatiFazione f = DatiFazione.getFazioneByID(c.id_padre, context);
                // Only a truce mission changes the state; a tribute request keeps the current one
                // but is still logged.
                int stato = c.id_codice == 3 ? Parametri.STATO_TREGUA() : f.stato;
                FazioneMissioneDiplomatica missione = new FazioneMissioneDiplomatica(c.id_codice, f, new Fazione(f, context), context);
                // The relation log row from faction 0 carries the current year and quarter, the
                // mission code and its generated texts.
                db.inserisciDatiFazioneRelazioni(new DatiFazioneRelazioni(0, f.Id, DatiParametri.getValoreParametro(tipoParametro.anno, context),
                        DatiParametri.getValoreParametro(tipoParametro.trimestre, context), c.id_codice, stato, 0, missione.titolo, missione.registro, 0, 0, 0, context));
                db.aggiornaStatoDiplomatico(f.Id, stato);
                // Clears the mission code set in avviaAzione, since the mission is over.
                db.assegnaMissioneFazione(f.Id, 0);
                CastelloReward.verificaEdAggiornaStatoMissione(3, true, context);
                break;
            }
        }
        // Runs after every case: city rows, sabotage included, recompute the city's production
        // state, while other entities are left as they are.
        if (c.tipo_entita.equals(String.valueOf(tipoEntitaCoda.citta))) aggiornaStatoProduzioneCitta(c.id_padre, context);
    }

    /**
     * Una citta' con voci proprie in coda (il sabotaggio e' di un'altra) e' in produzione; torna
     * vuota quando finisce l'ultima. Assedio e rivolta restano come sono.
     */
    static void aggiornaStatoProduzioneCitta(int idCitta, Context context) {
        DatiCitta citta = DatiCitta.getCittaByID(idCitta, context);
        // Only cities that are empty or producing are touched; any other state, such as a siege,
        // and a missing city return without writing.
        if (citta == null || (citta.stato != Parametri.CITTA_STATO_PROD_VUOTA() && citta.stato != Parametri.CITTA_STATO_IN_PRODUZIONE())) return;
        boolean attiva = false;
        // Any active city row for this city other than a sabotage keeps it producing. A city whose
        // only row is a sabotage becomes empty.
        for (DatiCodaProduzione c : DatiCodaProduzione.getListaCodaAttiva(String.valueOf(tipoEntitaCoda.citta), context))
            attiva |= c.id_padre == idCitta && !c.tipo_coda.equals(String.valueOf(tipoCodaProduzione.citta_sabotaggio));
        Turno.getDb(context).aggiornaStatoCitta(idCitta, attiva ? Parametri.CITTA_STATO_IN_PRODUZIONE() : Parametri.CITTA_STATO_PROD_VUOTA());
    }

    // dopo il sabotaggio la spia fugge (percSuccessoFuga sulla base pari) o viene presa e uccisa
    static void fugaSpia(Spia spia, Context context) {
        // These checks run for every sabotage, whether the spy survives or not.
        CastelloReward.verificaEdAggiornaStatoMissione(4, true, context);
        Achievement.verificaEdAggiornaStatoAchievement(7, context);
        // Escape needs a roll below 50 plus the spy's escape bonus; otherwise the spy's death is
        // recorded in the current year.
        if (Utility.getNumero(0, 100) < PERC_BASE_SPIA + spia.percSuccessoFuga) return;
        DatiTurno.registraMorte(spia.id, DatiParametri.getValoreParametro(tipoParametro.anno, context), context);
    }

    /**
     * Officials are freed before the faction changes, so a pending sabotage is removed and no
     * incarico still points at the city.
     */
    public static void conquistaCitta(DatiCitta citta, int fazione, Context context) {
        DataBaseBOT db = Turno.getDb(context);
        if (citta.sindaco != 0) liberaFunzionario(citta.sindaco, Parametri.TIPO_PERS_SINDACO(), context);
        if (citta.spia != 0) liberaFunzionario(citta.spia, Parametri.TIPO_PERS_SPIA(), context);
        db.aggiornaFazione(citta.Id, fazione);
        // The achievement counts only conquests by the player; the state reset ends any siege.
        if (fazione == 0) Achievement.verificaEdAggiornaStatoAchievement(5, context);
        db.aggiornaStatoCitta(citta.Id, Parametri.CITTA_STATO_PROD_VUOTA());
    }

    //FUNZIONARI------------------------------------------------------------------------------------

    public static final int[] TIPI_FUNZIONARIO = {Parametri.TIPO_PERS_SINDACO(), Parametri.TIPO_PERS_GENERALE(), Parametri.TIPO_PERS_SPIA(), Parametri.TIPO_PERS_AMBASCIATORE()};

    /**
     * Spies are built as Spia so their sabotage bonuses are loaded. The description is replaced by
     * "free" when the element is 0, otherwise by the assignment plus the element's name.
     */
    public static ArrayList<Funzionario> getFunzionari(int tipo, Context context) {
        ArrayList<Funzionario> lista = new ArrayList<>();
        for (DatiPersonaggio dp : DatiPersonaggio.getDatiPersonaggiVivi(tipo, context)) {
            Funzionario f = tipo == Parametri.TIPO_PERS_SPIA() ? new Spia(dp.Id, context) : new Funzionario(dp.Id, tipo, context);
            int el = DatiPersonaggioIncarichi.getDatiIncaricoPersonaggio(dp.Id, tipo, context).id_elemento;
            f.descrizione = el == 0 ? context.getString(R.string.mng_funzionari_libero) : context.getString(R.string.mng_funzionari_incarico) + " " + nomeElemento(f.id, tipo, el, context);
            lista.add(f);
        }
        return lista;
    }

    static String nomeElemento(int idPers, int tipo, int el, Context context) {
        // Mayors always point at cities and ambassadors at factions; a spy's element id could be
        // either kind, so spiaInCitta checks which one holds this spy.
        if (tipo == Parametri.TIPO_PERS_AMBASCIATORE()) return DatiFazione.getFazioneByID(el, context).nome;
        if (tipo == Parametri.TIPO_PERS_SINDACO() || (tipo == Parametri.TIPO_PERS_SPIA() && spiaInCitta(idPers, el, context)))
            return DatiCitta.getCittaByID(el, context).nome;
        return DatiEsercito.getDatiEsercitoByID(el, context).nome;
    }

    static boolean spiaInCitta(int idSpia, int el, Context context) {
        // True only if a city with that id exists and names this spy; otherwise the element is
        // treated as an army.
        DatiCitta citta = DatiCitta.getCittaByID(el, context);
        return citta != null && citta.spia == idSpia;
    }

    /**
     * Nuovo funzionario del tipo dato, con la competenza a caso tra 0 e 100.
     */
    public static int assumiFunzionario(int tipo, Context context) {
        // Any type other than mayor, general or spy is created as an ambassador.
        tipoPersonaggio tp = tipoPersonaggio.f_ambasciatore;
        if (tipo == Parametri.TIPO_PERS_SINDACO()) tp = tipoPersonaggio.f_sindaco;
        else if (tipo == Parametri.TIPO_PERS_GENERALE()) tp = tipoPersonaggio.f_generale;
        else if (tipo == Parametri.TIPO_PERS_SPIA()) tp = tipoPersonaggio.f_spia;
        Personaggio p = new Personaggio(tp, context);
        // The maximum age is drawn at random but kept above the starting age, so a new official is
        // never already past it.
        int etaMax = Math.max(p.etàIniziale + 1, Utility.getNumero(45, 80));
        DataBaseBOT db = Turno.getDb(context);
        int id = (int) db.inserisciDatiPersonaggio(new DatiPersonaggio(p.nome, p.cognome, p.nomeCompleto, "", tipo, p.etàIniziale, etaMax, p.isMaschio,
                p.getNumImmagineDaUrlImmagine(p.url_immagine), 1, 0, p.titolo));
        // The incarico row starts with element 0, so the new official shows as free until
        // assigned.
        db.inserisciDatiPersonaggioIncarichi(new DatiPersonaggioIncarichi(id, tipo, etaMax, 0, Utility.getNumero(0, 101), 0, 0, 0, 0, 0, 0, 0));
        return id;
    }

    /**
     * Elementi a cui si puo' assegnare un funzionario: citta' del giocatore al sindaco, suoi
     * eserciti al generale, citta' ed eserciti altrui alla spia, altre fazioni all'ambasciatore.
     */
    public static ArrayList<ElementoGestionale> getElementiAssegnabili(int tipo, Context context) {
        ArrayList<ElementoGestionale> lista = new ArrayList<>();
        int atto = DatiParametri.getValoreParametro(tipoParametro.atto, context);
        // The equality keeps the player's cities for mayors and foreign cities for spies; armies
        // below follow the same rule, with generals in place of mayors.
        if (tipo == Parametri.TIPO_PERS_SINDACO() || tipo == Parametri.TIPO_PERS_SPIA())
            for (DatiCitta c : DatiCitta.getListaCittaByRegione(0, atto, 1, context))
                if ((c.fazione == 0) == (tipo == Parametri.TIPO_PERS_SINDACO())) lista.add(new ElementoCitta(c, context));
        if (tipo == Parametri.TIPO_PERS_GENERALE() || tipo == Parametri.TIPO_PERS_SPIA())
            for (DatiEsercito e : DatiEsercito.getDatiEsercitoByRegione(0, 5, context))
                if ((e.fazione == 0) == (tipo == Parametri.TIPO_PERS_GENERALE())) lista.add(new ElementoEsercito(e, context));
        if (tipo == Parametri.TIPO_PERS_AMBASCIATORE())
            for (DatiFazione f : DatiFazione.getFazioneByRegione(new Atto(atto, context), 0, 2, false, false, context))
                if (f.Id != 0) lista.add(new ElementoFazione(f, context));
        return lista;
    }

    public static void assegnaFunzionario(int idPers, int tipo, ElementoGestionale el, Context context) {
        // Frees the person from any current post before reading the target, so moving an official
        // does not leave two elements pointing at them.
        liberaFunzionario(idPers, tipo, context);
        DataBaseBOT db = Turno.getDb(context);
        // chi teneva gia' quell'incarico torna libero
        if (el instanceof ElementoCitta) {
            DatiCitta c = ((ElementoCitta) el).dati;
            // The official already holding that post on the target is freed, which also drops
            // their pending sabotage or mission.
            int vecchio = tipo == Parametri.TIPO_PERS_SINDACO() ? c.sindaco : c.spia;
            if (vecchio != 0) liberaFunzionario(vecchio, tipo, context);
            if (tipo == Parametri.TIPO_PERS_SINDACO()) db.assegnaSindacoCitta(c.Id, idPers);
            else db.assegnaSpiaCitta(c.Id, idPers);
        } else if (el instanceof ElementoEsercito) {
            DatiEsercito e = ((ElementoEsercito) el).dati;
            int vecchio = tipo == Parametri.TIPO_PERS_GENERALE() ? e.generale : e.spia;
            if (vecchio != 0) liberaFunzionario(vecchio, tipo, context);
            if (tipo == Parametri.TIPO_PERS_GENERALE()) db.assegnaGeneraleEsercito(e.Id, idPers);
            else db.assegnaSpiaEsercito(e.Id, idPers);
        } else {
            DatiFazione f = ((ElementoFazione) el).dati;
            if (f.ambasciatore != 0) liberaFunzionario(f.ambasciatore, tipo, context);
            db.assegnaAmbasciatoreFazione(f.Id, idPers);
        }
        // The new post is written last, because liberaFunzionario reads the current incarico and
        // must see the old element.
        db.aggiornaAttualeIncarico(el.ID, -1, idPers);
        // Only appointing a general triggers this achievement check.
        if (tipo == Parametri.TIPO_PERS_GENERALE()) Achievement.verificaEdAggiornaStatoAchievement(23, context);
    }

    /**
     * Toglie l'incarico: l'elemento resta senza funzionario e il sabotaggio o la missione in
     * corso si annulla.
     */
    public static void liberaFunzionario(int idPers, int tipo, Context context) {
        int el = DatiPersonaggioIncarichi.getDatiIncaricoPersonaggio(idPers, tipo, context).id_elemento;
        // Element 0 or below means no post, so there is nothing to clear.
        if (el <= 0) return;
        DataBaseBOT db = Turno.getDb(context);
        if (tipo == Parametri.TIPO_PERS_SINDACO()) {
            db.assegnaSindacoCitta(el, 0);
        } else if (tipo == Parametri.TIPO_PERS_GENERALE()) {
            db.assegnaGeneraleEsercito(el, 0);
        } else if (tipo == Parametri.TIPO_PERS_SPIA()) {
            // A spy's element may be a city or an army; the queue type to cancel and the link to
            // clear both follow from spiaInCitta.
            tipoCodaProduzione sabotaggio = spiaInCitta(idPers, el, context) ? tipoCodaProduzione.citta_sabotaggio : tipoCodaProduzione.esercito_sabotaggio;
            DatiCodaProduzione coda = DatiCodaProduzione.getDatiProduzioneElemento(String.valueOf(sabotaggio), el, context);
            if (coda != null) db.deleteTipoDatiCodaProduzione(coda.Id, sabotaggio);
            if (sabotaggio == tipoCodaProduzione.citta_sabotaggio) db.assegnaSpiaCitta(el, 0);
            else db.assegnaSpiaEsercito(el, 0);
        } else {
            // Ambassadors lose their faction's pending mission and the mission code along with the
            // link.
            db.deleteTipoDatiCodaProduzione(el, tipoCodaProduzione.fazione_missione);
            db.assegnaAmbasciatoreFazione(el, 0);
            db.assegnaMissioneFazione(el, 0);
        }
        // Resets the incarico element to 0, so getFunzionari will list the person as free.
        db.aggiornaAttualeIncarico(0, -1, idPers);
    }
}
