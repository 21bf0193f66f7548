package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.MainActivity;
import com.talbeto.aodshogun.Parametri;

/**
 * Creazione degli eserciti: una riga in TB_Dati_Esercito e una riga per ogni tipo di unita in
 * TB_Dati_Esercito_Unita, letta poi da DatiEsercito ed EsercitoAnalisi.
 */
public class Esercito {

    // soldati di ciascun tipo di unita per ogni livello dell'esercito
    public static final int UNITA_PER_LIVELLO = 20;

    /**
     * L'esercito del giocatore resta in attesa di ordini; quello di un'altra fazione difende una
     * regione della fazione nell'atto. numero e' il numero d'ordine dato dal chiamante.
     */
    public static void creaEsercito(DatiFazione fazione, int livello, int tipologia, int atto, int numero, boolean giocatore, Context context) {
        DataBaseBOT db;
        MainActivity mainActivity = MainActivity.getInstance();
        if (mainActivity != null)
            db = mainActivity.getDb();
        else
            db = new DataBaseBOT(context);

        int regione = DatiCitta.getRegioneSenzaDifesaEsercitoByFazione(fazione.Id, atto, context);
        // senza citta nell'atto (il giocatore dal secondo atto) va nella prima regione della fazione
        if (regione == 0)
            regione = Integer.parseInt(fazione.regioni_attivita.split(",")[0].trim());
        int stato = giocatore ? Parametri.ES_STATO_INATTESA() : Parametri.ES_STATO_DIFESA_REGIONE();

        DatiEsercito esercito = new DatiEsercito(numero, livello, 0, fazione.Id, tipologia, 0, stato, regione, 0, 0, 0,
                100, 100, 100, 0, Parametri.ES_OPER_INATTESA(), context);
        esercito.dimensione = UNITA_PER_LIVELLO * livello * tipoUnitaMilitare.values().length;
        int idEsercito = (int) db.inserisciDatiEsercito(esercito);

        for (tipoUnitaMilitare tipo : tipoUnitaMilitare.values()) {
            db.inserisciDatiEsercitoUnita(idEsercito, fazione.Id, tipo, livello, UNITA_PER_LIVELLO * livello, 100);
        }

        if (mainActivity == null)
            db.closeDB();
    }

    // numero progressivo del prossimo esercito della fazione con quella tipologia
    public static int ottieniNumeroEsercito(int fazione, int tipologia, Context context) {
        return DatiEsercito.contaTipologiaEsercitoByFazione(fazione, tipologia, context) + 1;
    }

    // es. "Army of _NOME_" con il nome della fazione
    public static String getEtichettaTipologia(int tipologia, int fazione, Context context) {
        return Utility.getValoreDaChiaveRisorsaFile("mng_esercito_tipologia_" + String.valueOf(tipologia) + "_eti", context)
                .replace("_NOME_", DatiFazione.getFazioneByID(fazione, context).nome);
    }
}
