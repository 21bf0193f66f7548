/*
 * Static methods that return the game's constants. Most return fixed literals. The title prices,
 * the periodic rewards and the video limits instead read a field of the GRem singleton on every
 * call, so callers always see GRem's current value and nothing is cached here. SplashScreen and
 * Caratteristica read these values to choose a screen or a band, and Battaglia reads them to
 * choose enemies and results.
 */
package com.talbeto.aodshogun;

/**
 * Costanti di gioco, lette come metodi statici. Dove GRem tiene lo stesso valore (aggiornabile da
 * Remote Config) si restituisce quello.
 */
public class Parametri {

    public static String APPSETTINGS() { return "appSettings"; }
    // Indirizzo segnaposto: quello reale non e' nel sorgente.
    public static String url_privacy() { return "https://example.com/privacy"; }
    /**
     * SplashScreen sends the user to PagePrivacy whenever the stored VersionePrivacy is lower than
     * this value. Raising it to 2 sends every user who stored 1 back there, even if they already
     * gave a choice.
     */
    public static int versione_privacy() { return 1; }

    // Anni di gioco: il tutorial parte nel 1195, l'atto 6 inizia nel 1861.
    public static int ANNO_INIZIALE() { return 1195; }
    public static int ANNO_FINALE() { return 1868; }

    public static int ATTO_CONCLUSIONE_EFFETTO_TRIMESTRI_DURATA() { return 8; }
    // Almeno il massimo di un atto normale: 5 citta' x 100 + difficolta' 2 x 50 + 500.
    public static int ATTO_CONCLUSIONE_PUNTI_PROGRESSO_MAX() { return 1100; }

    // Fasce delle caratteristiche: zero / bassa / normale / alta.
    public static int MIN_PUNTI_CARATTERISTICA() { return 0; }
    /**
     * Caratteristica treats only scores strictly below this value as low. A score of 9 is low,
     * while 10 already counts as normal.
     */
    public static int PUNTI_CARATTERISTICA_ALERTNEGATIVO() { return 10; }
    /**
     * Only scores strictly above this value count as high. A score of 90 is normal and 91 is high.
     */
    public static int PUNTI_CARATTERISTICA_ALERTPOSITIVO() { return 90; }
    /**
     * Caratteristica shows this value as the denominator of its indicator, for example "37 / 100".
     */
    public static int MAX_PUNTI_CARATTERISTICA() { return 100; }

    public static int MIN_NUM_TRIMESTRI_EFFETTO_CARATTERISTICHE() { return 4; }
    public static int MAX_NUM_TRIMESTRI_EFFETTO_CARATTERISTICHE() { return 8; }
    public static int TRIMESTRI_MINIMI_X_NUOVO_ALERT_CARATTERISTICA() { return 4; }
    public static int MAX_NUM_TRIMESTRI_EFFETTO_SOVRANO() { return 40; }
    public static int NUM_TRIMESTRI_CATASTROFI() { return 4; }

    public static int PERC_SUCCESSO_MIN_AIUTO_CONSIGLIERI_XP() { return 60; }
    public static int PERC_SUCCESSO_MAX_AIUTO_CONSIGLIERI_XP() { return 90; }
    public static int PERC_SUCCESSO_MIN_AIUTO_BILANCIA_CARATTERISTICHE() { return 40; }
    public static int PERC_SUCCESSO_MAX_AIUTO_BILANCIA_CARATTERISTICHE() { return 70; }

    public static int CONSIGLIO_MEMBRI_MIN() { return 3; }
    public static int SUMMIT_MEMBRI_MIN() { return 3; }
    public static int SUMMIT_EFFETTO() { return 10; }

    public static int FUNZIONARI_BONUS_SPIE_PER_LIVELLO() { return 3; }
    public static int FUNZIONARI_TALENTO_COMPETENZE_PER_PUNTO() { return 1; }

    // Codici di DatiPersonaggio.tipo: 0 e' il sovrano, 10 e 11 i partner.
    public static int TIPO_PERS_PARENTE() { return 1; }
    public static int TIPO_PERS_SINDACO() { return 2; }
    /**
     * Battaglia uses this code both to read a general's assignment and to free the general of a
     * destroyed army.
     */
    public static int TIPO_PERS_GENERALE() { return 3; }
    public static int TIPO_PERS_SPIA() { return 4; }
    public static int TIPO_PERS_AMBASCIATORE() { return 5; }
    public static int TIPO_PERS_FAZIONE() { return 6; }
    public static int TIPO_PERS_AMANTE_SECONDARIO() { return 12; }

    public static int IMG_PARENTI_ETA_BAMBINI() { return 16; }
    public static int NUM_IMG_PARENTI_MASCHI() { return 4; }
    public static int NUM_IMG_PARENTI_FEMMINE() { return 4; }
    public static int NUM_IMG_PARENTI_BAMBINI_MASCHI() { return 4; }
    public static int NUM_IMG_PARENTI_BAMBINI_FEMMINE() { return 4; }
    public static int NUM_IMG_PARTNER_MASCHI() { return 4; }
    public static int NUM_IMG_PARTNER_FEMMINE() { return 4; }
    public static int NUM_IMG_ARALDICA() { return 4; }

    /**
     * The value is read from GRem at call time, so an update that lands after start-up shows up on
     * the next call.
     */
    public static int PREZZO_TITOLI_NONCOMUNI() { return GRem.getInstance().PREZZO_TITOLI_NONCOMUNI; }
    public static int PREZZO_TITOLI_RARI() { return GRem.getInstance().PREZZO_TITOLI_RARI; }
    public static int PREZZO_TITOLI_EPICI() { return GRem.getInstance().PREZZO_TITOLI_EPICI; }
    public static int PREZZO_TITOLI_LEGGENDARI() { return GRem.getInstance().PREZZO_TITOLI_LEGGENDARI; }

    public static int REWARD_GIORNALIERA() { return GRem.getInstance().REWARD_GIORNALIERA; }
    public static int REWARD_SETTIMANALE() { return GRem.getInstance().REWARD_SETTIMANALE; }
    public static int REWARD_MENSILE() { return GRem.getInstance().REWARD_MENSILE; }

    public static int MAX_NUM_VIDEO_REWARD_ANNUALI() { return GRem.getInstance().MAX_NUM_VIDEO_REWARD_ANNUALI; }
    public static int VIDEO_XP_REWARD() { return GRem.getInstance().VIDEO_XP_REWARD; }
    // Il pulsante mostra gli stessi punti che il video assegna.
    public static int PUNTI_XP_VIDEO_REWARD() { return GRem.getInstance().VIDEO_XP_REWARD; }

    // Stati diplomatici: 1 e' anche lo stato predefinito tra fazioni senza eventi.
    public static int STATO_TREGUA() { return 1; }
    /**
     * Each value is a separate code, so comparisons must use the method rather than an ordering
     * between the numbers.
     */
    public static int STATO_GUERRA() { return 2; }
    public static int STATO_ALLEANZA() { return 3; }
    public static int STATO_SCONFITTA() { return 4; }
    public static int FAZIONE_ANNI_CONTEGGIO_INTESA_EVENTI() { return 10; }
    public static int MISDIP_RICHIESTA_TRIBUTO() { return 5; }

    // Stati delle citta': 0 e' lo stato con cui vengono create.
    public static int CITTA_STATO_PROD_VUOTA() { return 0; }
    /**
     * Battaglia.applicaRisultato puts a city back to state 0 when its besieger loses.
     */
    public static int CITTA_STATO_IN_PRODUZIONE() { return 1; }
    public static int CITTA_STATO_SOTTO_ASSEDIO() { return 2; }
    public static int CITTA_STATO_RIBELLATA() { return 3; }
    public static int CONSIGLI_AVVISO_VARIABILE_BASSA_CITTA() { return 30; }

    /**
     * Battaglia.getNemici finds enemies only for states 2, 3 and 4. An army in state 0 or 1 gets
     * an empty list.
     */
    public static int ES_STATO_INATTESA() { return 0; }
    public static int ES_STATO_ACCAMPATO_INATTESA() { return 1; }
    public static int ES_STATO_DIFESA_REGIONE() { return 2; }
    public static int ES_STATO_DIFESA_CITTA() { return 3; }
    public static int ES_STATO_ASSEDIO_CITTA() { return 4; }
    /**
     * These operation codes are passed together with an ES_STATO code to aggiornaStatoEsercito. A
     * beaten army that survives is set to state 0 with operation 0.
     */
    public static int ES_OPER_INATTESA() { return 0; }
    public static int ES_OPER_ACCAMPAMENTO() { return 1; }
    public static int ESERCITO_FORZA_MILITARE_MIN() { return 10; }
}
