package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.MainActivity;
import com.talbeto.aodshogun.appSettings;

/**
 * Fazione del giocatore: il nome del regno, salvato nelle impostazioni (Fazione_Nome).
 */
public class FazioneGiocatore {

    public String nomeRegno;
    Context context;

    public FazioneGiocatore(Context context) {
        this.context = context;
        this.nomeRegno = appSettings.getset_stringa(context, appSettings.Fazione_NomeKeyName, appSettings.Fazione_NomeDefault, false, "");
    }

    /**
     * Salva il nuovo nome del regno; con aggiornaRegione rinomina subito anche la regione 1
     * dell'atto in corso (a inizio partita non esiste ancora).
     */
    public void salvaNuovoNome(String nome, boolean aggiornaRegione) {
        this.nomeRegno = nome;
        appSettings.getset_stringa(context, appSettings.Fazione_NomeKeyName, appSettings.Fazione_NomeDefault, true, nome);
        if (aggiornaRegione) {
            MainActivity m = MainActivity.getInstance();
            DataBaseBOT db = (m != null) ? m.getDb() : new DataBaseBOT(context);
            // come DatiRegione: il nome entra tra apici nell'SQL
            db.updateNomeEAttoRegione1(DatiParametri.getValoreParametro(tipoParametro.atto, context), nome.replace("'", "''"));
            if (m == null) db.closeDB();
        }
    }
}
