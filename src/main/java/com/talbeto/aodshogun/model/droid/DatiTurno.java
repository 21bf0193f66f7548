package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Letture e scritture del turno e della schermata evento che DataBaseBOT non offre: chiusura
 * degli eventi, percentuali dei tipi di evento, effetti a tempo, coda di produzione, eta', morti e
 * successione.
 */
public class DatiTurno {

    static void esegui(Context context, String sql, Object... valori) {
        MainActivity m = MainActivity.getInstance();
        DataBaseBOT db = (m != null) ? m.getDb() : new DataBaseBOT(context);
        try {
            db.getReadableDb().execSQL(sql, valori);
        } finally {
            if (m == null) db.closeDB();
        }
    }

    public static void chiudiEventoPartita(int id, Context context) {
        esegui(context, "UPDATE TB_Dati_Evento_Partita SET stato=1 WHERE id=?", id);
    }

    // percentuale di ogni tipo di evento (TB_Dati_Tipo_Evento)
    public static HashMap<tipoEvento, Integer> getPercentualiTipoEvento(Context context) {
        HashMap<tipoEvento, Integer> percentuali = new HashMap<>();
        DataBaseBOT.leggi(context, "SELECT tipo, percentuale FROM TB_Dati_Tipo_Evento", null,
                c -> percentuali.put(tipoEvento.valueOf(c.getString(0)), c.getInt(1)));
        return percentuali;
    }

    // modificatori degli effetti (ef) che soddisfano la condizione
    public static ArrayList<DatiEffettoModifiche> getModificheEffetti(Context context, String condizione, String... valori) {
        return DataBaseBOT.leggi(context, "SELECT mo.id_effetto, mo.tipo_caratteristica, mo.modificatore FROM TB_Dati_Effetto_Modifiche mo" +
                " INNER JOIN TB_Dati_Effetto ef ON ef.id=mo.id_effetto WHERE " + condizione, valori,
                c -> new DatiEffettoModifiche(c.getInt(0), c.getString(1), c.getInt(2)));
    }

    public static void scalaDurataEffetti(Context context) {
        esegui(context, "UPDATE TB_Dati_Effetto SET durata=durata-1 WHERE durata>0");
    }

    public static void terminaEffetti(String soggetto, Context context) {
        esegui(context, "UPDATE TB_Dati_Effetto SET durata=0 WHERE id_soggetto=?", soggetto);
    }

    public static void avanzaCodaProduzione(Context context) {
        esegui(context, "UPDATE TB_Dati_Coda_Produzione SET turni_completati=turni_completati+1 WHERE stato=0 AND turni_completati<turni_totali");
    }

    public static void chiudiCodaProduzione(int id, Context context) {
        esegui(context, "UPDATE TB_Dati_Coda_Produzione SET stato=1 WHERE id=?", id);
    }

    public static void invecchiaPersonaggi(Context context) {
        esegui(context, "UPDATE TB_Dati_Personaggio SET eta=eta+1 WHERE vivo=1");
    }

    public static void registraMorte(int idPersonaggio, int anno, Context context) {
        // chi muore lascia ogni incarico, come quando lo si libera a mano
        for (int tipo : Gestione.TIPI_FUNZIONARIO) Gestione.liberaFunzionario(idPersonaggio, tipo, context);
        DatiPersonaggioIncarichi.cancellaIncarichiECodeProduzione_Personaggio(idPersonaggio, context);
        esegui(context, "UPDATE TB_Dati_Personaggio SET vivo=0 WHERE id=?", idPersonaggio);
        // il titolo di un morto torna libero: non vota piu' nel consiglio e si puo' ricomprare
        esegui(context, "DELETE FROM TB_Dati_Castello_Elementi WHERE tipo=? AND id_soggetto_1=?",
                String.valueOf(tipoElementoCastello.titolo), idPersonaggio);
        esegui(context, "UPDATE TB_Dati_Parente SET anno_fine=?, eta_morte=(SELECT eta FROM TB_Dati_Personaggio WHERE id=?) WHERE id_personaggio=?",
                anno, idPersonaggio, idPersonaggio);
    }

    // l'erede diventa sovrano con i suoi tratti: tipo 0 tra i personaggi, grado 10 tra i parenti
    public static void incoronaSovrano(int idPersonaggio, int indiceTratti, Context context) {
        esegui(context, "UPDATE TB_Dati_Personaggio SET tipo=0, indice_tratti_sovrano=? WHERE id=?", indiceTratti, idPersonaggio);
        esegui(context, "UPDATE TB_Dati_Parente SET grado_parentela=10 WHERE id_personaggio=?", idPersonaggio);
    }

    // accordi del summit: ordine o integrita' delle difese delle citta' del giocatore (al massimo 100)
    public static void miglioraCittaGiocatore(boolean difese, int punti, Context context) {
        if (difese) esegui(context, "UPDATE TB_Dati_Citta SET difese_integrita=MIN(100, difese_integrita+?) WHERE fazione=0", punti);
        else esegui(context, "UPDATE TB_Dati_Citta SET ordine=ordine+? WHERE fazione=0", punti);
    }
}
