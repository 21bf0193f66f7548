package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.Parametri;

import java.util.ArrayList;

/**
 * Battaglia tra un esercito del giocatore (G1) e uno nemico (G2): ognuno si schiera con una
 * formazione, i cinque settori si confrontano con BattagliaIndicatore (clima = stagione,
 * terreno della regione) e la supremazia media decide chi vince.
 */
public class Battaglia {
    public DatiEsercito esercitoG1, esercitoG2;
    public DatiCitta citta;
    public int clima, terreno;
    public tipoFormazione formazioneG1, formazioneG2;
    public ArrayList<BattagliaIndicatore> indicatori = new ArrayList<>();
    public int supremazia;
    public boolean vittoria;
    Context context;

    public Battaglia(int idEsercitoG1, int idEsercitoG2, Context context) {
        this.context = context;
        esercitoG1 = DatiEsercito.getDatiEsercitoByID(idEsercitoG1, context);
        esercitoG2 = DatiEsercito.getDatiEsercitoByID(idEsercitoG2, context);
        int idCitta = esercitoG1.citta != 0 ? esercitoG1.citta : esercitoG2.citta;
        citta = idCitta != 0 ? DatiCitta.getCittaByID(idCitta, context) : null;
        clima = DatiParametri.getValoreParametro(tipoParametro.trimestre, context);
        // le regioni non hanno un terreno: l'area della regione ne sceglie uno dei quattro
        terreno = DatiRegione.getDatiRegione(esercitoG1.regione, context).area % 4;
        // il nemico sceglie a caso una delle formazioni d'attacco
        formazioneG2 = BattagliaFormazione.generaFormazione(Utility.getNumero(1, 8));
        schiera(tipoFormazione.attacco_bilanciato);
    }

    /**
     * Eserciti nemici che l'esercito incontra secondo il suo stato: i difensori della citta' che
     * assedia, gli assedianti della citta' che difende, i difensori nemici della regione.
     */
    public static ArrayList<DatiEsercito> getNemici(DatiEsercito e, Context context) {
        ArrayList<DatiEsercito> nemici = new ArrayList<>();
        if (e.stato == Parametri.ES_STATO_ASSEDIO_CITTA()) {
            nemici = getDifensori(DatiCitta.getCittaByID(e.citta, context), context);
        } else if (e.stato == Parametri.ES_STATO_DIFESA_CITTA()) {
            for (DatiEsercito a : DatiEsercito.getEsercitiAssedianti(e.citta, context)) if (a.fazione != e.fazione) nemici.add(a);
        } else if (e.stato == Parametri.ES_STATO_DIFESA_REGIONE()) {
            for (DatiEsercito a : DatiEsercito.getDatiEsercitoByRegione(e.regione, 0, context))
                if (a.fazione != e.fazione && a.stato == Parametri.ES_STATO_DIFESA_REGIONE()) nemici.add(a);
        }
        return nemici;
    }

    // difendono la citta' gli eserciti in difesa della citta' e quelli della sua fazione in difesa della sua regione
    public static ArrayList<DatiEsercito> getDifensori(DatiCitta c, Context context) {
        ArrayList<DatiEsercito> difensori = new ArrayList<>(DatiEsercito.getEsercitiDifensoriCitta(c.Id, context));
        for (DatiEsercito a : DatiEsercito.getDatiEsercitoByRegione(c.regione, 0, context))
            if (a.fazione == c.fazione && a.stato == Parametri.ES_STATO_DIFESA_REGIONE()) difensori.add(a);
        return difensori;
    }

    public static ArrayList<BattagliaScelta> getScelte(Context context) {
        ArrayList<BattagliaScelta> scelte = new ArrayList<>();
        for (tipoFormazione f : tipoFormazione.values())
            scelte.add(new BattagliaScelta(Utility.getValoreDaChiaveRisorsaFile("mng_esercito_formazione_" + f + "_titolo", context),
                    Utility.getValoreDaChiaveRisorsaFile("mng_esercito_formazione_" + f + "_desc", context), immagineFormazione(f)));
        return scelte;
    }

    static String immagineFormazione(tipoFormazione f) {
        return "es_manovra_schieramento_" + (f.ordinal() + 1);
    }

    // il livello di abilita' del generale si somma alle tattiche del suo schieramento
    int tatticheGenerale(DatiEsercito e) {
        if (e.generale == 0) return 0;
        return Funzionario.getLivelloAbilitaDaSkill(DatiPersonaggioIncarichi.getDatiIncaricoPersonaggio(e.generale, Parametri.TIPO_PERS_GENERALE(), context).competenza);
    }

    public void schiera(tipoFormazione formazione) {
        formazioneG1 = formazione;
        BattagliaFormazione f1 = new BattagliaFormazione(formazione, new EsercitoAnalisi(esercitoG1, context), esercitoG1.morale);
        BattagliaFormazione f2 = new BattagliaFormazione(formazioneG2, new EsercitoAnalisi(esercitoG2, context), esercitoG2.morale);
        indicatori.clear();
        indicatori.add(new BattagliaIndicatore(tipoIndicatoreBattaglia.avanguardia, f1.avanguardia, f2.avanguardia, clima, terreno, context));
        indicatori.add(new BattagliaIndicatore(tipoIndicatoreBattaglia.alasinistra, f1.alaSinistra, f2.alaSinistra, clima, terreno, context));
        indicatori.add(new BattagliaIndicatore(tipoIndicatoreBattaglia.centro, f1.centro, f2.centro, clima, terreno, context));
        indicatori.add(new BattagliaIndicatore(tipoIndicatoreBattaglia.aladestra, f1.alaDestra, f2.alaDestra, clima, terreno, context));
        indicatori.add(new BattagliaIndicatore(tipoIndicatoreBattaglia.retroguardia, f1.retroguardia, f2.retroguardia, clima, terreno, context));
        int t1 = tatticheGenerale(esercitoG1), t2 = tatticheGenerale(esercitoG2);
        supremazia = 0;
        for (BattagliaIndicatore bi : indicatori) {
            if (t1 != 0) bi.modificaPunteggioTattiche(t1, true);
            if (t2 != 0) bi.modificaPunteggioTattiche(t2, false);
            supremazia += Math.max(0, Math.min(100, bi.punteggio));
        }
        supremazia = supremazia / indicatori.size();
    }

    public ArrayList<BattagliaEffetto> getEffetti() {
        ArrayList<BattagliaEffetto> effetti = new ArrayList<>();
        effetti.add(new BattagliaEffetto(immagineFormazione(formazioneG1)));
        effetti.add(new BattagliaEffetto(immagineFormazione(formazioneG2)));
        if (esercitoG1.generale != 0) effetti.add(new BattagliaEffetto(Gestione.ritratto(esercitoG1.generale, context)));
        if (esercitoG2.generale != 0) effetti.add(new BattagliaEffetto(Gestione.ritratto(esercitoG2.generale, context)));
        return effetti;
    }

    /**
     * Vince G1 con supremazia media oltre 50. Ognuno perde in salute meta' della supremazia
     * dell'altro; lo sconfitto senza soldati si scioglie, altrimenti si ritira in attesa. In
     * citta' le difese perdono meta' della supremazia dell'assediante, che se vince la prende
     * quando non restano difensori.
     */
    public void applicaRisultato() {
        DataBaseBOT db = Turno.getDb(context);
        vittoria = supremazia > 50;
        DatiGestione.ferisciUnita(esercitoG1.Id, (100 - supremazia) / 2, context);
        DatiGestione.ferisciUnita(esercitoG2.Id, supremazia / 2, context);
        DatiGestione.registraBattaglia(esercitoG1.Id, vittoria, context);
        DatiGestione.registraBattaglia(esercitoG2.Id, !vittoria, context);
        DatiEsercito vincitore = vittoria ? esercitoG1 : esercitoG2;
        DatiEsercito vinto = vittoria ? esercitoG2 : esercitoG1;
        if (vittoria) Achievement.verificaEdAggiornaStatoAchievement(16, context);
        // vittoria contro chi invade: G1 difende una regione o una citta'
        if (vittoria && esercitoG1.stato != Parametri.ES_STATO_ASSEDIO_CITTA()) Achievement.verificaEdAggiornaStatoAchievement(4, context);
        if (DatiGestione.contaSoldati(vinto.Id, context) <= 0) {
            if (vinto.generale != 0) Gestione.liberaFunzionario(vinto.generale, Parametri.TIPO_PERS_GENERALE(), context);
            db.cancellaEsercito(vinto.Id, context);
        } else {
            db.aggiornaStatoEsercito(vinto.Id, Parametri.ES_STATO_INATTESA(), Parametri.ES_OPER_INATTESA());
            DatiGestione.spostaEsercito(vinto.Id, vinto.regione, 0, context);
        }
        if (citta == null) return;
        DatiEsercito assediante = esercitoG1.stato == Parametri.ES_STATO_ASSEDIO_CITTA() ? esercitoG1 : esercitoG2;
        DatiGestione.danneggiaCitta(citta.Id, (assediante == esercitoG1 ? supremazia : 100 - supremazia) / 2, context);
        if (vincitore == assediante && getDifensori(citta, context).isEmpty()) {
            Gestione.conquistaCitta(citta, assediante.fazione, context);
            db.aggiornaStatoEsercito(assediante.Id, Parametri.ES_STATO_DIFESA_CITTA(), Parametri.ES_OPER_INATTESA());
        } else if (vincitore != assediante) {
            db.aggiornaStatoCitta(citta.Id, Parametri.CITTA_STATO_PROD_VUOTA());
        }
    }
}
