/*
 * Holds the game's tunable numbers as public int fields on one shared GRem and refreshes them from
 * Firebase Remote Config. Callers get the object through getInstance, call init once to set up the
 * Remote Config client and its XML defaults, and then call fetchData. fetchData fetches and
 * activates remote values, then writes them into the fields inside an asynchronous completion
 * listener. Until that listener runs, and whenever a fetch fails, the fields keep their built-in
 * initializers or the values from the last successful run. Other code reads the fields directly,
 * so it sees whatever value is current at the moment it reads.
 */
package com.talbeto.aodshogun;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/**
 * The private constructor and the cached instance make every caller share one set of values.
 */
public class GRem {

    /**
     * Created by the first getInstance call and never reset, so all readers see the same object
     * for the life of the process.
     */
    private static GRem instance = null;

    /**
     * The fields from here through ROMA_WORLD are assigned unconditionally on a successful fetch.
     * A key that is present neither remotely nor in the XML defaults reads as 0 from getLong, and
     * that 0 replaces the initializer shown here.
     */
    public int PREZZO_CIMELI_NONCOMUNI = 100;
    public int PREZZO_CIMELI_RARI = 250;
    public int PREZZO_CIMELI_EPICI = 500;
    public int PREZZO_CIMELI_LEGGENDARI = 1000;

    public int PREZZO_TITOLI_NONCOMUNI = 100;
    public int PREZZO_TITOLI_RARI = 250;
    public int PREZZO_TITOLI_EPICI = 500;
    public int PREZZO_TITOLI_LEGGENDARI = 1000;

    public int PREZZO_OSPITI_NONCOMUNI = 50;
    public int PREZZO_OSPITI_RARI = 100;
    public int PREZZO_OSPITI_EPICI = 250;
    public int PREZZO_OSPITI_LEGGENDARI = 500;

    public int REWARD_GIORNALIERA = 50;
    public int REWARD_SETTIMANALE = 100;
    public int REWARD_MENSILE = 200;

    public int PARENTI_ANNI_EVENTISOCIALI_RICORRENZA = 6;
    public int PARENTI_ANNI_EVENTIMATRIMONI_RICORRENZA = 3;
    public int PARENTI_ANNI_EVENTIPOLITICA_RICORRENZA = 4;

    public int PALAZZO_COSTO_LIVELLO = 500;
    public int PUNTI_XP_SCAMBIO_PUNTI_DINASTICI = 2;
    public int COSTO_ABDICAZIONE = 50;
    public int CITTA_SOSTENTAMENTO_ESERCITO_PER_LIVELLO = 100;
    public int ESERCITO_SOSTENTAMENTO_RICORRENZA = 5;

    public int MAX_NUM_VIDEO_REWARD_ANNUALI = 5;
    public int VIDEO_XP_REWARD = 50;
    public int ADS_GESTIONE_ELEMENTO = 35;
    public int ADS_USCITA_EVENTO_INIZIO = 15;
    public int ADS_USCITA_EVENTO = 35;

    public int ONOREFICIENZE_XP = 100;
    public int ONOREFICIENZE_LEALTA = 25;

    public int REGALI_XP = 50;
    public int REGALI_ATTEGGIAMENTO = 25;
    public int RELAZIONI_MODIFICATORE_TRATTI = 10;
    public int RELAZIONI_PAR1_XP = 25;
    public int RELAZIONI_PAR2_XP = 50;
    public int RELAZIONI_PAR3_XP = 100;
    public int RELAZIONI_DIVISORE_XP = 5;
    public int RELAZIONI_INTERROMPI_XP = 250;
    public int RELAZIONI_MODIFICATORE_DIPLOMAZIA = 20;

    //Mercenari:
    public int MERCENARI_COSTO_1K = 500;

    //Relazioni:
    public int TRATTI_INVITA_DURATA_TRIMESTRI = 20;
    public int TRATTI_INVITA_COEFF_MOD = 2;
    public int TRATTI_INVITA_ANNI_EVENTO = 10;

    /**
     * Both this field and ADS_INTERSTITIAL_ANNO are filled from the remote key
     * maxAdInterstitialPerAnno, but under different rules. A remote 8 sets both to 8. A remote 0
     * sets this field to 0, while ADS_INTERSTITIAL_ANNO keeps 5.
     */
    public int maxAdInterstitialPerAnno = 3;
    public int ADS_INTERSTITIAL_ANNO = 5;

    /**
     * All four are filled from the single remote key PercChestAiuto, and only when it is positive.
     * They therefore stay equal to each other once a fetch has applied a value.
     */
    public int CARCRITICA_INCIDENZA_CESTA_1 = 75;
    public int CARCRITICA_INCIDENZA_CESTA_2 = 75;
    public int CARCRITICA_INCIDENZA_CESTA_3 = 75;
    public int CARCRITICA_INCIDENZA_CESTA_4 = 75;

    public int ROMA_WORLD = 1;

    /**
     * Unlike the int fields after it, this one is replaced by whatever string the fetch yields.
     * The int GPT fields and the two XP fields below change only when the remote value is
     * positive.
     */
    public String GPT_FREQUENZA = "";
    public int GPT_MAX_CARATTERI = 200;
    /**
     * Starts at 0 and is applied only when the remote value is positive. Once it is set positive,
     * a later remote 0 does not bring it back to 0 while this object lives.
     */
    public int GPT_ON_OFF = 0;
    public int GPT_MAX_CRONOLOGIA_CHAT = 5;
    public int GPT_INCONTRO_MANUALE = 150;
    public int GPT_MSG_CHAT_ALBERO = 0;
    public int GPT_INCONTRO_FASI = 5;
    public int GPT_INCONTRO_MODIFICATORE = 15;
    public int GPT_CHAT_PARENTI_ANNI_RICORRENZA = 13;
    public int GPT_CHAT_PARTNER_ANNI_RICORRENZA = 15;
    public int GPT_CHAT_LEADER_ANNI_RICORRENZA = 17;

    public int SUMMIT_CONVOCA_XP = 250;
    public int CONSIGLIO_CONVOCA_XP = 250;

    /**
     * Stays 0 unless a fetch returns a positive starterAdAvvii. It is private and exposed only
     * through getStarterAdAvvii.
     */
    private int starterAdAvvii = 0;

    /**
     * Returns the same object on every call after the first. It does not call init, so the caller
     * must do that before fetchData.
     */
    public static GRem getInstance() {
        if (instance == null) {
            instance = new GRem();
        }
        return instance;
    }

    /**
     * Assigned only by init, and dereferenced by getRemoteConfigValues and its listener. init must
     * therefore run before the first fetchData.
     */
    FirebaseRemoteConfig mFirebaseRemoteConfig;


    /**
     * Private so that getInstance is the only way to get the object. Assigning instance here
     * stores the same reference getInstance is about to store.
     */
    private GRem() {
        instance = this;
    }

    /**
     * Starts the asynchronous fetch and returns at once. The fields change later, when the
     * listener in getRemoteConfigValues runs.
     */
    public void fetchData(){
        getRemoteConfigValues();
    }

    /**
     * Returns 0 until a successful fetch has delivered a positive starterAdAvvii value.
     */
    public int getStarterAdAvvii() {
        return starterAdAvvii;
    }

    /**
     * Configures the shared Remote Config client. Both setter calls below are asynchronous, and
     * their Tasks are not awaited here.
     */
    public void init(){
        /*
         * Firebase config
         */
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A fetch that comes within 3600 seconds of the last successful one is served from the
        // SDK's cache instead of the network. A network fetch that takes longer than 2 seconds
        // fails, which sends the listener down its error branch.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)        //min time between 2 fetches in sec
        .setFetchTimeoutInSeconds(2)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        // Keys missing from the fetched config fall back to the values in this XML resource when
        // read with getLong or getString.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_default);            //default values
    }

    // Fetch the remote config and apply the game parameters
    private void getRemoteConfigValues() {
        // fetchAndActivate makes the fetched values active before the listener runs, so the reads
        // below see the newly activated set.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        // On failure no field is touched, so each keeps its initializer or the
                        // value from an earlier successful fetch.
                        if (task.isSuccessful()) {
                            // True when the fetch activated a new set of values, false when the
                            // active values were already current. It is only logged, and the
                            // fields are reassigned either way.
                            boolean updated = task.getResult();

                            Log.i("com.talbeto.aodmw.diff", "FCM parametri difficulties in remote config update: " + updated);

                            //DIFFICOLTA'
                            PREZZO_CIMELI_NONCOMUNI = (int) mFirebaseRemoteConfig.getLong("PREZZO_CIMELI_NONCOMUNI");
                            // Each long is cast to int, which keeps only its low 32 bits. A remote
                            // 4294967396 would arrive as 100, and 3000000000 as -1294967296.
                            PREZZO_CIMELI_RARI = (int) mFirebaseRemoteConfig.getLong("PREZZO_CIMELI_RARI");
                            PREZZO_CIMELI_EPICI = (int) mFirebaseRemoteConfig.getLong("PREZZO_CIMELI_EPICI");
                            PREZZO_CIMELI_LEGGENDARI = (int) mFirebaseRemoteConfig.getLong("PREZZO_CIMELI_LEGGENDARI");

                            PREZZO_TITOLI_NONCOMUNI = (int) mFirebaseRemoteConfig.getLong("PREZZO_TITOLI_NONCOMUNI");
                            PREZZO_TITOLI_RARI = (int) mFirebaseRemoteConfig.getLong("PREZZO_TITOLI_RARI");
                            PREZZO_TITOLI_EPICI = (int) mFirebaseRemoteConfig.getLong("PREZZO_TITOLI_EPICI");
                            PREZZO_TITOLI_LEGGENDARI = (int) mFirebaseRemoteConfig.getLong("PREZZO_TITOLI_LEGGENDARI");

                            PREZZO_OSPITI_NONCOMUNI = (int) mFirebaseRemoteConfig.getLong("PREZZO_OSPITI_NONCOMUNI");
                            PREZZO_OSPITI_RARI = (int) mFirebaseRemoteConfig.getLong("PREZZO_OSPITI_RARI");
                            PREZZO_OSPITI_EPICI = (int) mFirebaseRemoteConfig.getLong("PREZZO_OSPITI_EPICI");
                            PREZZO_OSPITI_LEGGENDARI = (int) mFirebaseRemoteConfig.getLong("PREZZO_OSPITI_LEGGENDARI");

                            REWARD_GIORNALIERA = (int) mFirebaseRemoteConfig.getLong("REWARD_GIORNALIERA");
                            REWARD_SETTIMANALE = (int) mFirebaseRemoteConfig.getLong("REWARD_SETTIMANALE");
                            REWARD_MENSILE = (int) mFirebaseRemoteConfig.getLong("REWARD_MENSILE");

                            PARENTI_ANNI_EVENTISOCIALI_RICORRENZA = (int) mFirebaseRemoteConfig.getLong("PARENTI_ANNI_EVENTISOCIALI_RICORRENZA");
                            PARENTI_ANNI_EVENTIMATRIMONI_RICORRENZA = (int) mFirebaseRemoteConfig.getLong("PARENTI_ANNI_EVENTIMATRIMONI_RICORRENZA");
                            PARENTI_ANNI_EVENTIPOLITICA_RICORRENZA = (int) mFirebaseRemoteConfig.getLong("PARENTI_ANNI_EVENTIPOLITICA_RICORRENZA");

                            PALAZZO_COSTO_LIVELLO = (int) mFirebaseRemoteConfig.getLong("PALAZZO_COSTO_LIVELLO");
                            PUNTI_XP_SCAMBIO_PUNTI_DINASTICI = (int) mFirebaseRemoteConfig.getLong("PUNTI_XP_SCAMBIO_PUNTI_DINASTICI");
                            COSTO_ABDICAZIONE = (int) mFirebaseRemoteConfig.getLong("COSTO_ABDICAZIONE");
                            CITTA_SOSTENTAMENTO_ESERCITO_PER_LIVELLO = (int) mFirebaseRemoteConfig.getLong("CITTA_SOSTENTAMENTO_ESERCITO_PER_LIVELLO");
                            ESERCITO_SOSTENTAMENTO_RICORRENZA = (int) mFirebaseRemoteConfig.getLong("ESERCITO_SOSTENTAMENTO_RICORRENZA");

                            MAX_NUM_VIDEO_REWARD_ANNUALI = (int) mFirebaseRemoteConfig.getLong("MAX_NUM_VIDEO_REWARD_ANNUALI");
                            VIDEO_XP_REWARD = (int) mFirebaseRemoteConfig.getLong("VIDEO_XP_REWARD");
                            ADS_GESTIONE_ELEMENTO = (int) mFirebaseRemoteConfig.getLong("ADS_GESTIONE_ELEMENTO");
                            ADS_USCITA_EVENTO_INIZIO = (int) mFirebaseRemoteConfig.getLong("ADS_USCITA_EVENTO_INIZIO");
                            ADS_USCITA_EVENTO = (int) mFirebaseRemoteConfig.getLong("ADS_USCITA_EVENTO");

                            ONOREFICIENZE_XP = (int) mFirebaseRemoteConfig.getLong("ONOREFICIENZE_XP");
                            ONOREFICIENZE_LEALTA = (int) mFirebaseRemoteConfig.getLong("ONOREFICIENZE_LEALTA");

                            REGALI_XP = (int) mFirebaseRemoteConfig.getLong("REGALI_XP");
                            REGALI_ATTEGGIAMENTO = (int) mFirebaseRemoteConfig.getLong("REGALI_ATTEGGIAMENTO");
                            RELAZIONI_MODIFICATORE_TRATTI = (int) mFirebaseRemoteConfig.getLong("RELAZIONI_MODIFICATORE_TRATTI");
                            RELAZIONI_PAR1_XP = (int) mFirebaseRemoteConfig.getLong("RELAZIONI_PAR1_XP");
                            RELAZIONI_PAR2_XP = (int) mFirebaseRemoteConfig.getLong("RELAZIONI_PAR2_XP");
                            RELAZIONI_PAR3_XP = (int) mFirebaseRemoteConfig.getLong("RELAZIONI_PAR3_XP");
                            RELAZIONI_DIVISORE_XP = (int) mFirebaseRemoteConfig.getLong("RELAZIONI_DIVISORE_XP");
                            RELAZIONI_INTERROMPI_XP = (int) mFirebaseRemoteConfig.getLong("RELAZIONI_INTERROMPI_XP");
                            RELAZIONI_MODIFICATORE_DIPLOMAZIA = (int) mFirebaseRemoteConfig.getLong("RELAZIONI_MODIFICATORE_DIPLOMAZIA");

                            MERCENARI_COSTO_1K = (int) mFirebaseRemoteConfig.getLong("MERCENARI_COSTO_1K");

                            TRATTI_INVITA_DURATA_TRIMESTRI = (int) mFirebaseRemoteConfig.getLong("TRATTI_INVITA_DURATA_TRIMESTRI");
                            TRATTI_INVITA_COEFF_MOD = (int) mFirebaseRemoteConfig.getLong("TRATTI_INVITA_COEFF_MOD");
                            TRATTI_INVITA_ANNI_EVENTO = (int) mFirebaseRemoteConfig.getLong("TRATTI_INVITA_ANNI_EVENTO");

                            // The same key is read again below for ADS_INTERSTITIAL_ANNO, this
                            // time behind a positivity check that this assignment does not have.
                            maxAdInterstitialPerAnno = (int) mFirebaseRemoteConfig.getLong("maxAdInterstitialPerAnno");

                            ROMA_WORLD = (int) mFirebaseRemoteConfig.getLong("ROMA_WORLD");

                            //VARIABILI DI APP
                            int _ADS_INTERSTITIAL_ANNO  = (int)mFirebaseRemoteConfig.getLong("maxAdInterstitialPerAnno");
                            // Worked case: a remote value of 0 leaves ADS_INTERSTITIAL_ANNO at its
                            // previous value (5 on the first run), while maxAdInterstitialPerAnno
                            // above has just become 0.
                            if (_ADS_INTERSTITIAL_ANNO > 0) ADS_INTERSTITIAL_ANNO = _ADS_INTERSTITIAL_ANNO;

                            // Each of the four chest fields rereads PercChestAiuto. A remote 60
                            // sets all four to 60, and a remote 0 leaves all four at their current
                            // value.
                            int _CARCRITICA_INCIDENZA_CESTA_1  = (int)mFirebaseRemoteConfig.getLong("PercChestAiuto");
                            if (_CARCRITICA_INCIDENZA_CESTA_1 > 0) CARCRITICA_INCIDENZA_CESTA_1 = _CARCRITICA_INCIDENZA_CESTA_1;
                            int _CARCRITICA_INCIDENZA_CESTA_2  = (int)mFirebaseRemoteConfig.getLong("PercChestAiuto");
                            if (_CARCRITICA_INCIDENZA_CESTA_2 > 0) CARCRITICA_INCIDENZA_CESTA_2 = _CARCRITICA_INCIDENZA_CESTA_2;
                            int _CARCRITICA_INCIDENZA_CESTA_3  = (int)mFirebaseRemoteConfig.getLong("PercChestAiuto");
                            if (_CARCRITICA_INCIDENZA_CESTA_3 > 0) CARCRITICA_INCIDENZA_CESTA_3 = _CARCRITICA_INCIDENZA_CESTA_3;
                            int _CARCRITICA_INCIDENZA_CESTA_4  = (int)mFirebaseRemoteConfig.getLong("PercChestAiuto");
                            if (_CARCRITICA_INCIDENZA_CESTA_4 > 0) CARCRITICA_INCIDENZA_CESTA_4 = _CARCRITICA_INCIDENZA_CESTA_4;

                            int _starterAdAvvii  = (int)mFirebaseRemoteConfig.getLong("starterAdAvvii");
                            // The positivity check means a remote 0 or negative value leaves the
                            // counter where it was, so getStarterAdAvvii never sees it go back to
                            // 0 after a positive fetch.
                            if (_starterAdAvvii > 0) starterAdAvvii = _starterAdAvvii;

                            int _GPT_ON_OFF  = (int)mFirebaseRemoteConfig.getLong("GPT_ON_OFF");
                            // Because the initializer is 0 and only positive values are applied,
                            // this assignment can only switch the flag on or change its positive
                            // value.
                            if (_GPT_ON_OFF > 0) GPT_ON_OFF = _GPT_ON_OFF;

                            // There is no positivity check here. The field takes the string
                            // getString returns for the key, including the XML default when the
                            // remote config lacks the key.
                            GPT_FREQUENZA = mFirebaseRemoteConfig.getString("GPT_FREQUENZA");

                            int _GPT_MAX_CARATTERI  = (int)mFirebaseRemoteConfig.getLong("GPT_MAX_CARATTERI");
                            // Guarded like the other GPT ints: a remote value of 0 or less keeps
                            // 200, or whatever positive value an earlier fetch set.
                            if (_GPT_MAX_CARATTERI > 0) GPT_MAX_CARATTERI = _GPT_MAX_CARATTERI;

                            int _GPT_MAX_CRONOLOGIA_CHAT  = (int)mFirebaseRemoteConfig.getLong("GPT_MAX_CRONOLOGIA_CHAT");
                            if (_GPT_MAX_CRONOLOGIA_CHAT > 0) GPT_MAX_CRONOLOGIA_CHAT = _GPT_MAX_CRONOLOGIA_CHAT;

                            int _GPT_MSG_CHAT_ALBERO  = (int)mFirebaseRemoteConfig.getLong("GPT_MSG_CHAT_ALBERO");
                            // Like GPT_ON_OFF, this starts at 0, so once a positive value has been
                            // applied, a remote 0 does not reset it.
                            if (_GPT_MSG_CHAT_ALBERO > 0) GPT_MSG_CHAT_ALBERO = _GPT_MSG_CHAT_ALBERO;

                            int _GPT_INCONTRO_MANUALE  = (int)mFirebaseRemoteConfig.getLong("GPT_INCONTRO_MANUALE");
                            if (_GPT_INCONTRO_MANUALE > 0) GPT_INCONTRO_MANUALE = _GPT_INCONTRO_MANUALE;

                            int _GPT_INCONTRO_FASI  = (int)mFirebaseRemoteConfig.getLong("GPT_INCONTRO_FASI");
                            // The same guard applies: only a positive remote value replaces the
                            // current phase count, which starts at 5.
                            if (_GPT_INCONTRO_FASI > 0) GPT_INCONTRO_FASI = _GPT_INCONTRO_FASI;

                            int _GPT_INCONTRO_MODIFICATORE  = (int)mFirebaseRemoteConfig.getLong("GPT_INCONTRO_MODIFICATORE");
                            if (_GPT_INCONTRO_MODIFICATORE > 0) GPT_INCONTRO_MODIFICATORE = _GPT_INCONTRO_MODIFICATORE;

                            int _GPT_CHAT_PARENTI_ANNI_RICORRENZA  = (int)mFirebaseRemoteConfig.getLong("GPT_CHAT_PARENTI_ANNI_RICORRENZA");
                            // The three chat recurrence values are applied independently. A remote
                            // 0 for one of them leaves only that one at its current value, while
                            // the others still update.
                            if (_GPT_CHAT_PARENTI_ANNI_RICORRENZA > 0) GPT_CHAT_PARENTI_ANNI_RICORRENZA = _GPT_CHAT_PARENTI_ANNI_RICORRENZA;

                            int _GPT_CHAT_PARTNER_ANNI_RICORRENZA  = (int)mFirebaseRemoteConfig.getLong("GPT_CHAT_PARTNER_ANNI_RICORRENZA");
                            if (_GPT_CHAT_PARTNER_ANNI_RICORRENZA > 0) GPT_CHAT_PARTNER_ANNI_RICORRENZA = _GPT_CHAT_PARTNER_ANNI_RICORRENZA;

                            int _GPT_CHAT_LEADER_ANNI_RICORRENZA  = (int)mFirebaseRemoteConfig.getLong("GPT_CHAT_LEADER_ANNI_RICORRENZA");
                            if (_GPT_CHAT_LEADER_ANNI_RICORRENZA > 0) GPT_CHAT_LEADER_ANNI_RICORRENZA = _GPT_CHAT_LEADER_ANNI_RICORRENZA;

                            int _SUMMIT_CONVOCA_XP  = (int)mFirebaseRemoteConfig.getLong("SUMMIT_CONVOCA_XP");
                            // Applied only when positive, and the same rule holds for
                            // CONSIGLIO_CONVOCA_XP below.
                            if (_SUMMIT_CONVOCA_XP > 0) SUMMIT_CONVOCA_XP = _SUMMIT_CONVOCA_XP;

                            int _CONSIGLIO_CONVOCA_XP  = (int)mFirebaseRemoteConfig.getLong("CONSIGLIO_CONVOCA_XP");
                            if (_CONSIGLIO_CONVOCA_XP > 0) CONSIGLIO_CONVOCA_XP = _CONSIGLIO_CONVOCA_XP;

                        } else {
                            // The error is only logged. Nothing retries, so the next attempt
                            // happens only when fetchData is called again.
                            Log.e("com.talbeto.aodmw.diff", "FCM config fetch in errore");
                        }
                    }
                });
    }


}
