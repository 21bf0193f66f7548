/*
 * Runs a turn-based conversation between the player's ruler and a chosen character through
 * ChatViewModel, then scores the talk and stores the result. onCreate reads the
 * ParametriPannelloChat extra, attaches three LiveData observers, builds the page with
 * finishLoadPage and opens the talk with avviaChat, which sends a greeting carrying generated
 * instructions. Each user line goes through analizzaFraseUtente; after a 3-second delay it either
 * asks for another reply or, once interazioni_dialogo reaches the configured phase count, requests
 * a rating through assegnaPunteggio. The rating observer calls predisponeChiusuraDialogo, which
 * turns the number into a positive or negative modifier, saves it and shows it in a dialog.
 * ppc.tipoPannello selects the partner, leader or relative variant throughout.
 */
package com.talbeto.aodshogun;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.talbeto.aodshogun.adapter.ChatArrayAdapter;
import com.talbeto.aodshogun.model.droid.ChatMessage;
import com.talbeto.aodshogun.model.droid.ChatViewModel;
import com.talbeto.aodshogun.model.droid.DataBaseBOT;
import com.talbeto.aodshogun.model.droid.DatiFazione;
import com.talbeto.aodshogun.model.droid.DatiParametri;
import com.talbeto.aodshogun.model.droid.DatiParente;
import com.talbeto.aodshogun.model.droid.DatiParenteRelazioni;
import com.talbeto.aodshogun.model.droid.DatiPersonaggio;
import com.talbeto.aodshogun.model.droid.Fazione;
import com.talbeto.aodshogun.model.droid.Generatore;
import com.talbeto.aodshogun.model.droid.InsegnamentoModel;
import com.talbeto.aodshogun.model.droid.LeaderAmicizia;
import com.talbeto.aodshogun.model.droid.ParametriPannelloChat;
import com.talbeto.aodshogun.model.droid.Parente;
import com.talbeto.aodshogun.model.droid.PartnerFelicita;
import com.talbeto.aodshogun.model.droid.Personaggio;
import com.talbeto.aodshogun.model.droid.Sovrano;
import com.talbeto.aodshogun.model.droid.Suono;
import com.talbeto.aodshogun.model.droid.Utility;
import com.talbeto.aodshogun.model.droid.fraseChatDataBot;
import com.talbeto.aodshogun.model.droid.fraseChatUtente;
import com.talbeto.aodshogun.model.droid.tipoAlberoGenealogico;
import com.talbeto.aodshogun.model.droid.tipoParametro;
import com.talbeto.aodshogun.model.droid.tipoParente;
import com.talbeto.aodshogun.model.droid.tipoSuono;
import com.talbeto.aodshogun.msg.OkDialog;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PageChat extends CulturaAppCompatActivity  implements DialogInterface.OnDismissListener {
    public static Dialog dialog;
    Button bttnEsci, buttonSend;
    LinearLayout riquadroScrittura, riquadroEsci;
    TextView lblStatus, lblEtichettaStatus, lblChatProgresso;
    ImageView imgPersonaggio;
    /**
     * Holds null until onCreateOptionsMenu runs and stores the menu passed to it.
     */
    Menu menuPage = null;
    public int widthDisplay, heightDisplay;
    public Context context;
    public String id_cultura;

    private ProgressBar progBar;
    private ListView listView;
    private ChatArrayAdapter chatArrayAdapter;
    private EditText chatText;
    private String LOG_TAG = "VoiceRecognitionActivity";
    /**
     * Side of the last bubble added by sendChatMessage: true for the interlocutor's replies, false
     * for the user's lines.
     */
    private boolean side = false;
    Personaggio datiPersonaggioSovrano;  //protagonista
    DatiPersonaggio datiPersonaggioParente; //personaggio discussione
    Parente parenteSelezionato;
    Parente parSovrano;
    Sovrano datiSovrano;
    ParametriPannelloChat ppc;
    /**
     * Counts user lines handled by the delayed runnable in analizzaFraseUtente. It is compared
     * with GRem.getInstance().GPT_INCONTRO_FASI to decide when to ask for the rating, and
     * getRisposta uses it for the progress percentage.
     */
    int interazioni_dialogo = 0;
    MediaPlayer mpSoundTrack;
    boolean usaMusica;
    /**
     * Filled by getIstruzioniChatGPT with the rating prompt for the panel type, so it is empty
     * until the greeting has been built; assegnaPunteggio sends it.
     */
    String istruzioniRichiestaPunteggio = "";
    public String nomeUtente = "";
    public String nomeInterlocutore = "";
    public String titoloPagina = "";
    private ChatViewModel mViewModel = null;
    /**
     * Relationship label passed with every inquiryGpt call: "partner", "political opponent" or the
     * relative's descParentela, set in getIstruzioniChatGPT.
     */
    public String relazioneGPT = "";
    DataBaseBOT db = null;

    /**
     * The phrase lists and their id lists grow in pairs in analizzaFraseUtente and are recreated
     * together in finishLoadPage and resetChat.
     */
    public ArrayList<fraseChatUtente> frasiUtente;
    public ArrayList<String> idFrasiUtente;
    public ArrayList<fraseChatDataBot> frasiDataBot;
    public ArrayList<String> idFrasiDataBot;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_chat);
        context = this;

        // recupero valori necessari
        id_cultura = appSettings.getset_stringa(PageChat.this, "IDCultura", "", false, "");

        // recupero larghezza e altezza schermata
        Display display = getWindowManager().getDefaultDisplay();
        // The screen size feeds adattaLinearLayout, which sizes the portrait frame from the
        // shorter side.
        Point size = new Point();
        display.getSize(size);
        widthDisplay = size.x;
        heightDisplay = size.y;

        //recupero riferimento database
        MainActivity mainActivity = MainActivity.getInstance();
        // Reuses the database of the running MainActivity when there is one; otherwise opens its
        // own DataBaseBOT on this activity.
        if (mainActivity != null){
            db = mainActivity.getDb();
        }else{
            db = new DataBaseBOT(context);
        }

        // parametri del pannello
        Intent intent = getIntent();
        // The extra is required: the music choice, the prompts, the closing logic and UscitaPagina
        // all read ppc fields without a null check.
        ppc = (ParametriPannelloChat) intent.getSerializableExtra("ppc");

        progBar = findViewById(R.id.progressBar);
        View riquadroChat = findViewById(R.id.riquadroChat);
        // The chat area stays hidden while the wait text and progress bar are shown.
        riquadroChat.setVisibility(View.INVISIBLE);
        TextView textView_wait =  findViewById(R.id.textView_wait);

        //Individuo il view model relativo all'activity per l'osservazione della conclusione
        //delle chiamate asincrone relative a GPT Chat
        mViewModel = new ViewModelProvider(this).get(ChatViewModel.class);

        ////////////////////MVVM //////////////////////////
        // inizializzo una definizione di comportamento da assegnare agli observer relativi al view model
        Observer<Integer> observerPreistruzione =
                new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer numeroPassi) {
                        // For example, a value of 2 shows "Please wait (step 2/4)".
                        textView_wait.setText("Please wait (step ".concat(String.valueOf(numeroPassi)).concat("/4)"));
                        // Only the fourth step swaps the wait text for the chat area and opens the
                        // conversation.
                        if (numeroPassi==4){
                            progBar.setVisibility(View.GONE);
                            riquadroChat.setVisibility(View.VISIBLE);
                            textView_wait.setVisibility(View.GONE);
                            avviaChat();
                        }
                    }
                };

        // Attacco l'observer al view model
        mViewModel.getStatusPredisposizione().observe(this, observerPreistruzione);

        // Inizializzo l'osservatore che dovrà assegnare in via definitiva il punteggio
        // restituito dall'api di GPT
        Observer<String> observerPunteggio =
                new Observer<String>() {
                    @Override
                    public void onChanged(final String punteggio) {
                        // Null or empty values are ignored; only a non-empty text reaches
                        // predisponeChiusuraDialogo.
                        if ((punteggio!=null) && !punteggio.isEmpty())
                            predisponeChiusuraDialogo(punteggio);
                    }
                };
        mViewModel.getScore().observe(this, observerPunteggio);


        // Inizializzo l'osservatore per la ricezione della risposta
        Observer<String> observerRisposta =
                new Observer<String>() {
                    @Override
                    public void onChanged(final String textReceived) {
                        // Undoes what verificaTipologiaRisposta did when the request was sent, so
                        // the user can type again.
                        progBar.setVisibility(View.GONE);
                        chatText.setEnabled(true);
                        buttonSend.setEnabled(true);
                        Menu ms = menuPage;
                        if (textReceived != null) {

                            String testo_risposta = textReceived;
                            // An empty reply still produces a bubble, reading "ERROR"; a null
                            // reply adds nothing but input is re-enabled all the same.
                            if (textReceived.isEmpty() )
                                testo_risposta = "ERROR";

                            // true puts the message on the interlocutor's side of the list.
                            sendChatMessage(true, testo_risposta);
                        }
                    }
                };

        mViewModel.getRispostaGpt().observe(this, observerRisposta);


        ///////////////// GESTIONE PANNELLO //////////////////////
        // gestione audio
        usaMusica = appSettings.getset_boolean(context, "CheckBoxDroideMusica", true, false, false);
        // Track by panel type: leaders get the decisions track, romantic relations the banquet
        // track, any other panel the royal family track.
        if (usaMusica) {
            tipoSuono tipo = tipoSuono.famigliareale_lunga;
            if (ppc.tipoPannello==tipoAlberoGenealogico.leaders)
                tipo = tipoSuono.decisioni_lunga;
            else if (ppc.tipoPannello==tipoAlberoGenealogico.relazioni_sentimentali)
                tipo = tipoSuono.festa_banchetto_lunga;
            Suono suono = new Suono(tipo);
            mpSoundTrack = MediaPlayer.create(context, Utility.getSuonoDaChiaveRisorsaFile(suono.url_suono, context));
            mpSoundTrack.setVolume(0.4f, 0.4f);
            // The track plays once; on completion the player releases itself.
            mpSoundTrack.setLooping(false);
            mpSoundTrack.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mpSoundTrack.start();
        }

        // The page is built synchronously here, then the wait text is hidden and the chat starts
        // without waiting for the preparation observer.
        finishLoadPage();
        progBar.setVisibility(View.GONE);
        textView_wait.setVisibility(View.GONE);
        riquadroChat.setVisibility(View.VISIBLE);
        avviaChat();
    }


    /**
     * Sets the field to null after release, so repeated calls from onPause, onStop, onDestroy and
     * UscitaPagina do nothing; any exception from the player is swallowed.
     */
    public void fermaMusica(){
        try {
            if (mpSoundTrack != null) {
                if (mpSoundTrack.isPlaying()) {
                    mpSoundTrack.stop();
                }
                mpSoundTrack.release();
                mpSoundTrack = null;
            }
        }catch (Exception ignored){}

    }

    /**
     * Loads the ruler and the contacted character and must run before anything reads
     * parenteSelezionato or the names. When no living ruler exists the last dead one is used. The
     * selected relative is refreshed against the ruler's tree entry, so fields such as
     * descParentela and gradoParentela used in the prompt are relative to the ruler.
     */
    private void inizializzaDatiPersonaggio(){
        // inizializzo dati sovrano in esercizio
        if (DatiPersonaggio.getDatiPersonaggioSovranoVivo(context) != null) {
            datiPersonaggioSovrano = new Personaggio(DatiPersonaggio.getDatiPersonaggioSovranoVivo(context).Id, context);
        }
        else
            datiPersonaggioSovrano = new Personaggio(DatiPersonaggio.getUltimoSovranoMorto(context).Id, context);
        datiSovrano = new Sovrano(datiPersonaggioSovrano.id, context);

        // inizializzo dati sovrano albero
        DatiParente datiSovranoAlbero = DatiParente.getDatiParente(context, datiSovrano.id);
        parSovrano = new Parente(datiSovranoAlbero, context);

        // carico dati personaggio da contattare
        datiPersonaggioParente =DatiPersonaggio.getDatiPersonaggio(ppc.id_personaggio, context);
        DatiParente datiParentePersonaggio = DatiParente.getDatiParente(context, ppc.id_personaggio);
        parenteSelezionato = new Parente(datiParentePersonaggio, context);
        parenteSelezionato.aggiornaInformazioniAlberoGenealogico(parSovrano, datiPersonaggioParente, datiParentePersonaggio ,parenteSelezionato);

        //imposto i nomi
        nomeUtente = datiSovrano.nome;
        nomeInterlocutore = parenteSelezionato.nome;
        // In the title template _NOME1_ is the interlocutor and _NOME2_ the ruler.
        titoloPagina = context.getString(R.string.rr_meeting_titolo).replace("_NOME1_", nomeInterlocutore).replace("_NOME2_", nomeUtente);
    }


    /**
     * Order matters: the lists and character data come first because the title, image and adapter
     * read parenteSelezionato and titoloPagina.
     */
    private void finishLoadPage(){
        frasiUtente = new ArrayList<fraseChatUtente>();
        idFrasiUtente = new ArrayList<String>();
        frasiDataBot = new ArrayList<fraseChatDataBot>();
        idFrasiDataBot = new ArrayList<String>();

        inizializzaDatiPersonaggio();

        //titolo pagina
        ActionBar ab = getSupportActionBar();
        ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        ab.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        ab.setTitle(Html.fromHtml("<font color=\"2131034125\">" + titoloPagina + "</font>"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        //inizializzo oggetti pagina
        riquadroScrittura = findViewById(R.id.riquadroScrittura);
        riquadroEsci = findViewById(R.id.riquadroEsci);
        bttnEsci = findViewById(R.id.bttnEsci);
        bttnEsci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the exit button goes through the interstitial first.
                gestioneAds();
            }
        });
        buttonSend = findViewById(R.id.buttonSend);
        lblChatProgresso = findViewById(R.id.lblChatProgresso);
        lblEtichettaStatus = findViewById(R.id.lblEtichettaStatus);
        lblStatus = findViewById(R.id.lblStatus);
        imgPersonaggio = findViewById(R.id.imgPersonaggio);
        listView = findViewById(R.id.listView1);

        LinearLayout layoutImmagineChat = findViewById(R.id.layoutImmagineChat);
        // Makes the portrait frame a square whose side is the shorter screen side divided by 1.4.
        adattaLinearLayout(layoutImmagineChat, 1.4);

        caricaParametri();

        // recupero immagine
        imgPersonaggio.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile(parenteSelezionato.url_immagine, context) );

        //chat
        chatArrayAdapter = new ChatArrayAdapter(context, R.layout.activity_chat_singlemessage, parenteSelezionato.url_immagine);
        listView.setAdapter(chatArrayAdapter);

        chatText = findViewById(R.id.chatText);
        chatText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN of Enter sends, so one key press produces one message;
                // returning false lets the EditText still handle the key.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    analizzaFraseUtente(chatText.getText().toString());
                }
                return false;
            }
        });

        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                analizzaFraseUtente(chatText.getText().toString());
            }
        });

        // Transcript mode plus the DataSetObserver below keep the newest message in view.
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listView.setAdapter(chatArrayAdapter);

        //to scroll the list view to bottom on data change
        chatArrayAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                listView.setSelection(chatArrayAdapter.getCount() - 1);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ChatMessage ChatMsg=(ChatMessage)listView.getItemAtPosition(position);
            }
        });
    }

    /**
     * Both outcomes of the interstitial, closed or not shown, lead to UscitaPagina, so leaving
     * never depends on the ad appearing.
     */
    public void gestioneAds(){
        ((MyApplication)getApplication()).interstitialGoogleAd_Show(PageChat.this,new AMob.AdMobInterstitialListener() {
            @Override
            public void closedInterstitial() {
                PageChat.this.UscitaPagina();
            }
            @Override
            public void failedToShow() {
                PageChat.this.UscitaPagina();
            }
        });
    }

    /**
     * Builds the system prompt from string templates whose _NAME_ placeholders are replaced with
     * character data, and as side effects sets relazioneGPT, istruzioniRichiestaPunteggio and the
     * status labels for the panel type. Partner and leader panels use their own templates; any
     * other relative uses the standard one plus a family-specific sentence. Placeholders missing
     * from a template are simply left untouched by replace.
     */
    private String getIstruzioniChatGPT(){
        String re = context.getString(R.string.personaggio_re);
        // re reflects the ruler's gender, maschioFemmina the interlocutor's.
        if(datiSovrano.isMaschio==0) re = context.getString(R.string.personaggio_regina);
        String maschioFemmina = context.getString(R.string.eti_dinastia_sesso_maschio);
        if(parenteSelezionato.isMaschio==0) maschioFemmina = context.getString(R.string.eti_dinastia_sesso_femmina);
        int numeroCaratteri = GRem.getInstance().GPT_MAX_CARATTERI;
        String istruzioni = context.getString(R.string.rr_meeting_istruzioni) + " " + context.getString(R.string.rr_meeting_istruzioni_era);
        istruzioniRichiestaPunteggio = context.getString(R.string.rr_meeting_voto);

        //reimposto l'indicatore
        lblEtichettaStatus.setText(context.getString(R.string.cst_relazioni_atteggiamento_eti).toUpperCase() + " (" + String.format(Locale.US, "%02d", parenteSelezionato.atteggiamento.punteggio) + " %)");
        lblStatus.setText(parenteSelezionato.atteggiamento.etichetta_atteggiamento);


        //casistiche speciali
        if (ppc.tipoPannello==tipoAlberoGenealogico.relazioni_sentimentali){
            // For partners the indicator shows happiness derived from lealtà instead of attitude.
            PartnerFelicita partnerFelicita = new PartnerFelicita(parenteSelezionato.lealtà, context);
            istruzioni = context.getString(R.string.rr_meeting_istruzioni_partner) + " " + context.getString(R.string.rr_meeting_istruzioni_era);
            istruzioni = istruzioni.replace("_NOME1_", nomeUtente);
            istruzioni = istruzioni.replace("_NOME2_", nomeInterlocutore);
            istruzioni = istruzioni.replace("_SOVRANO_", re);
            istruzioni = istruzioni.replace("_SESSO_", maschioFemmina);
            istruzioni = istruzioni.replace("_ANNI_", String.valueOf(parenteSelezionato.età));
            istruzioni = istruzioni.replace("_RELAZIONE_", parenteSelezionato.descParentela);
            istruzioni = istruzioni.replace("_FELICITA_", partnerFelicita.etichetta);
            istruzioni = istruzioni.replace("_NUM1_", String.valueOf(numeroCaratteri));
            relazioneGPT = "partner";

            //reimposto l'indicatore al livello felicità
            lblEtichettaStatus.setText(context.getString(R.string.wof_algen_relazioni_felicita).toUpperCase() + " (" + String.format(Locale.US, "%02d", parenteSelezionato.lealtà) + " %)");
            lblStatus.setText(partnerFelicita.etichetta);

            istruzioniRichiestaPunteggio = context.getString(R.string.rr_meeting_voto_partner);

        }else if(ppc.tipoPannello==tipoAlberoGenealogico.leaders){
            // Faction id 0 is taken as the player's own realm; the opponent's faction comes from
            // the leader's indiceTrattiSovrano.
            DatiFazione datiFazioneMia = DatiFazione.getFazioneByID(0, context);
            DatiPersonaggio datiRegnanteControRegno = DatiPersonaggio.getDatiPersonaggio(parenteSelezionato.id_personaggio, context);
            DatiFazione regnoContro = DatiFazione.getFazioneByID(datiRegnanteControRegno.indiceTrattiSovrano, context);
            Fazione fazioneControRegno = new Fazione(regnoContro, context);
            LeaderAmicizia leaderAmicizia = new LeaderAmicizia(parenteSelezionato.lealtà, regnoContro.stato, context);
            lblEtichettaStatus.setText(context.getString(R.string.cst_relazioni_atteggiamento_eti).toUpperCase() + " (" + String.format(Locale.US, "%02d", leaderAmicizia.punteggio) + " %)");
            lblStatus.setText(leaderAmicizia.etichetta);

            //invertito in base al genere del leader
            String re2 = context.getString(R.string.personaggio_re);
            if(parenteSelezionato.isMaschio==0) re2 = context.getString(R.string.personaggio_regina);

            //continua testo
            istruzioni = context.getString(R.string.rr_meeting_istruzioni_leader) + " " + context.getString(R.string.rr_meeting_istruzioni_era);
            istruzioni = istruzioni.replace("_NOME1_", nomeUtente);
            istruzioni = istruzioni.replace("_NOME2_", nomeInterlocutore);
            istruzioni = istruzioni.replace("_SOVRANO_", re);
            istruzioni = istruzioni.replace("_SOVRANO2_", re2);
            istruzioni = istruzioni.replace("_REGNO_", datiFazioneMia.nome);
            istruzioni = istruzioni.replace("_REGNO2_", regnoContro.nome);
            istruzioni = istruzioni.replace("_SESSO_", maschioFemmina);
            istruzioni = istruzioni.replace("_ANNI_", String.valueOf(parenteSelezionato.età));
            istruzioni = istruzioni.replace("_STATO_", fazioneControRegno.intesa.etichetta_stato);
            istruzioni = istruzioni.replace("_RELAZIONE_", String.valueOf(fazioneControRegno.intesa.etichetta_atteggiamento));
            istruzioni = istruzioni.replace("_ATTITUDINE_", parenteSelezionato.atteggiamento.etichetta_atteggiamento);
            istruzioni = istruzioni.replace("_NUM1_", String.valueOf(numeroCaratteri));
            relazioneGPT = "political opponent";

            istruzioniRichiestaPunteggio = context.getString(R.string.rr_meeting_voto_leader);
        }else{
            //standard
            istruzioni = istruzioni.replace("_NOME1_", nomeUtente);
            istruzioni = istruzioni.replace("_NOME2_", nomeInterlocutore);
            istruzioni = istruzioni.replace("_SOVRANO_", re);
            istruzioni = istruzioni.replace("_SESSO_", maschioFemmina);
            istruzioni = istruzioni.replace("_ANNI_", String.valueOf(parenteSelezionato.età));
            istruzioni = istruzioni.replace("_RELAZIONE_", parenteSelezionato.descParentela);
            istruzioni = istruzioni.replace("_ATTITUDINE_", parenteSelezionato.atteggiamento.etichetta_atteggiamento);
            // The resource key is built from the trait number, e.g. tratto_passione 3 looks up
            // "cst_tratto_passione_3".
            istruzioni = istruzioni.replace("_INTERESSE_", Utility.getValoreDaChiaveRisorsaFile("cst_tratto_passione_".concat(String.valueOf(parenteSelezionato.caratteristiche.tratto_passione)), context));
            istruzioni = istruzioni.replace("_CARATTERE_", Utility.getValoreDaChiaveRisorsaFile("cst_tratto_carattere_".concat(String.valueOf(parenteSelezionato.caratteristiche.tratto_caratteriale)), context));
            istruzioni = istruzioni.replace("_NUM1_", String.valueOf(numeroCaratteri));
            relazioneGPT = parenteSelezionato.descParentela;

            //casistiche ulteriori
            if (parenteSelezionato.gradoParentela == tipoParente.figlio || parenteSelezionato.gradoParentela == tipoParente.figlio_illegittimo){
                istruzioni += " " + context.getString(R.string.rr_meeting_istruzioni_figlio);
            }else if (parenteSelezionato.gradoParentela == tipoParente.fratello || parenteSelezionato.gradoParentela == tipoParente.fratellastro){
                istruzioni += " " + context.getString(R.string.rr_meeting_istruzioni_fratello);
            }else if (parenteSelezionato.gradoParentela == tipoParente.madre || parenteSelezionato.gradoParentela == tipoParente.padre){
                istruzioni += " " + context.getString(R.string.rr_meeting_istruzioni_genitore);
            }
        }

        return istruzioni;
    }


    /**
     * Clears any previous conversation, shows the writing area and sends "hi" as a greeting; the
     * "Saluto" event makes getRisposta send the full instructions instead of that text.
     */
    private void avviaChat(){
        resetChat();
        disattivaRiquadroScrittura(false);

        fraseChatUtente frUtente = new fraseChatUtente("hi", context);

        side = false;
        fraseChatDataBot rispostaChatBOT = getRisposta(frUtente, null, "Saluto", false);
        // Locks input while the greeting reply is pending.
        verificaTipologiaRisposta(rispostaChatBOT);
    }

    private void caricaParametri(){
        // Progress starts at 0 % before any exchange.
        lblChatProgresso.setText("0 %");
    }

    public void clickXP(View v){
        // Creo alert dialog informativo
        String msg = context.getString(R.string.Messaggio_Store_SpiegazioneXP).replace("_TITOLO_", Generatore.generaTitolo(context));
        OkDialog okDialog = OkDialog.getMessaggioPulsanteOK(context, "XP", msg);
        okDialog.show();
    }

    /**
     * Side equals the shorter screen dimension divided by rapporto, truncated: on a 1080 x 2220
     * screen with rapporto 1.4 the layout becomes 771 x 771 pixels.
     */
    public void adattaLinearLayout(LinearLayout layout, double rapporto){
        int lato = 0;

        double larghezzaPannello = widthDisplay;
        if(larghezzaPannello>heightDisplay)
            larghezzaPannello = heightDisplay;

        lato = (int)(larghezzaPannello / rapporto);
        layout.getLayoutParams().width = lato;
        layout.getLayoutParams().height = lato;
        layout.requestLayout();
    }

    /**
     * A fresh adapter discards every shown message. The DataSetObserver from finishLoadPage stays
     * on the replaced adapter, so scrolling of the new one relies on the transcript mode.
     */
    private void resetChat(){
        chatArrayAdapter = null;
        chatArrayAdapter = new ChatArrayAdapter(context, R.layout.activity_chat_singlemessage, parenteSelezionato.url_immagine);
        listView.setAdapter(chatArrayAdapter);

        frasiDataBot = new ArrayList<fraseChatDataBot>();
        frasiUtente = new ArrayList<fraseChatUtente>();
        idFrasiDataBot = new ArrayList<String>();
        idFrasiUtente = new ArrayList<String>();
    }

    /**
     * Returns a placeholder, not the reply: the real text arrives later through the getRispostaGpt
     * observer. When the remote switch GPT_ON_OFF is not 1 or the network is down, it returns an
     * "ERROR" phrase without calling the model.
     */
    private fraseChatDataBot getRisposta(fraseChatUtente chatUtente, InsegnamentoModel quiz, String tipoEvento, boolean eseguiInCorsoCallback){

        // Contempliamo le chiamate al GPT anche per la fase di saluto e la fase di chiusura

        fraseChatDataBot rispostaBot = new fraseChatDataBot();
        rispostaBot.idFrase = "";
        rispostaBot.testoFrase = "";

        boolean attivoGPT = (GRem.getInstance().GPT_ON_OFF==1);

        ////  Tramite GPT //////////////
        if (attivoGPT && Utility.isNetworkAvailable(context)) {
            rispostaBot.attendiRispostaGPT = true;
            rispostaBot.idFrase = "From GPT";
            rispostaBot.testoFrase = "";

            // Outside the greeting only the user's sentence is sent; the name and relationship
            // travel as separate arguments.
            String istruzioniChatGPT = chatUtente.frase;

            // al saluto si inviano le istruzioni iniziali
            if (tipoEvento.equals("Saluto")) {
                istruzioniChatGPT = getIstruzioniChatGPT();
            }

            mViewModel.inquiryGpt(context, istruzioniChatGPT, nomeUtente, nomeInterlocutore, relazioneGPT, false, false);

            //////////////////
            //agisco su barra di progresso con percentuale passi fatti
            double ps = (double)interazioni_dialogo / (double)GRem.getInstance().GPT_INCONTRO_FASI;
            int percentuale = (int)(100*ps);
            lblChatProgresso.setText(String.valueOf(percentuale).concat(" %"));
        }else{
            // GPT non attivo o rete assente
            rispostaBot.idFrase = "ERROR";
            rispostaBot.testoFrase = "ERROR";
        }
        return rispostaBot;
    }

    private int estrarreNumero(String input) {
        // Regex pattern to match an optional '-' followed by one or more digits, with an optional decimal part
        Pattern pattern = Pattern.compile("-?\\d+(\\.\\d+)?");
        Matcher matcher = pattern.matcher(input);

        if (matcher.find()) {
            // Prende il primo numero che trova
            String numberStr = matcher.group();
            try {
                return Integer.parseInt(numberStr);
            } catch (NumberFormatException e) {
                // numero non intero o troppo grande
                return Utility.getNumero(4, 8); // qualsiasi valore va bene, perchè alla fine è un voto forzato
            }
        }

        return Utility.getNumero(4, 8); // qualsiasi valore va bene, perchè alla fine è un voto forzato
    }

    /**
     * Swaps the writing area for the exit area, then sends the rating prompt; this is the only
     * inquiryGpt call here whose last argument is true.
     */
    private void assegnaPunteggio(){
        riquadroScrittura.setVisibility(View.GONE);
        riquadroEsci.setVisibility(View.VISIBLE);
        mViewModel.inquiryGpt(context, istruzioniRichiestaPunteggio, nomeUtente, nomeInterlocutore, relazioneGPT, false, true);
    }

    /**
     * Scores of 5 or less choose the "_1" closing text and a negative modifier; higher scores
     * choose "_2" and a positive one. With GPT_INCONTRO_MODIFICATORE 10, a score of 7 gives +10
     * and a score of 3 gives -10. For a leader panel the low key is
     * "rr_meeting_chiusura_leader_1".
     */
    private void predisponeChiusuraDialogo(String punteggioPreparatorio){
        //estraggo solo il numero
        int punteggio = estrarreNumero(punteggioPreparatorio);

        String iniPartner = "";
        if (ppc.tipoPannello==tipoAlberoGenealogico.relazioni_sentimentali)
            iniPartner = "_partner";
        else if (ppc.tipoPannello==tipoAlberoGenealogico.leaders)
            iniPartner = "_leader";

        String valoreRichiesta1 = Utility.getValoreDaChiaveRisorsaFile("rr_meeting_chiusura" + iniPartner + "_2", context);
        int modificatore = GRem.getInstance().GPT_INCONTRO_MODIFICATORE;
        if (punteggio<=5){
            valoreRichiesta1 = Utility.getValoreDaChiaveRisorsaFile("rr_meeting_chiusura" + iniPartner + "_1", context);
            modificatore = -GRem.getInstance().GPT_INCONTRO_MODIFICATORE;
        }

        fraseChatDataBot rispostaBot = new fraseChatDataBot();
        rispostaBot.idFrase = "chiusura";

        //faccio parlare il tutto
        mViewModel.inquiryGpt(context, valoreRichiesta1, nomeUtente, nomeInterlocutore, relazioneGPT, false, false);

        //determino il modificatore e lo propongo su emotività
        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        int trimestre = DatiParametri.getValoreParametro(tipoParametro.trimestre, context);
        String etichetta = context.getString(R.string.cst_relazioni_atteggiamento_eti);
        // Partners and leaders have the modifier added to their stored lealta, re-read from the
        // database first; any other relative instead gets a meeting event stored with the modifier
        // and the current year and quarter.
        if (ppc.tipoPannello==tipoAlberoGenealogico.relazioni_sentimentali){
            etichetta = context.getString(R.string.wof_algen_relazioni_felicita);
            DatiParente datiParente = DatiParente.getDatiParente(context, parenteSelezionato.id_personaggio);
            db.aggiornaLealtaParentela(parenteSelezionato.id_personaggio, datiParente.lealta + modificatore);
        }else if (ppc.tipoPannello==tipoAlberoGenealogico.leaders) {
            etichetta = context.getString(R.string.mng_fazione_eti_atteggiamento);
            DatiParente datiParente = DatiParente.getDatiParente(context, parenteSelezionato.id_personaggio);
            db.aggiornaLealtaParentela(parenteSelezionato.id_personaggio, datiParente.lealta + modificatore);
        }else{
            // salvo l'evento dell'incontro
            String titoloEv = context.getString(R.string.rr_meeting_evento_titolo);
            String descrizioneEv = context.getString(R.string.rr_meeting_evento_descrizione);
            descrizioneEv = descrizioneEv.replace("_NOME1_", datiSovrano.nomeCompleto);
            descrizioneEv = descrizioneEv.replace("_NOME2_", parenteSelezionato.nomeCompleto);

            DatiParenteRelazioni datiParenteRelazioni = new DatiParenteRelazioni(datiPersonaggioSovrano.id, parenteSelezionato.id_personaggio, anno,trimestre,202301,202301,
                    modificatore, titoloEv, descrizioneEv, 0, 0,0);
            db.inserisciDatiParenteRelazioni(datiParenteRelazioni);
        }

        //mostro effetto finale
        mostraEffettoFinale(etichetta, modificatore);
    }

    /**
     * Builds "<template with title> LABEL: <sign><value>%" and shows it in an OK dialog. Only
     * non-negative values get an explicit "+": 5 gives "+05%", while -5 is formatted by %02d as
     * "-5%", its minus coming from the number itself.
     */
    private void mostraEffettoFinale(String etichetta, int modificatore){
        String testo = context.getString(R.string.rr_meeting_effetto_chiusura);

        String segno = "";
        if (modificatore<0)
            segno = "";  // Lasciare vuoto, altrimenti si ripete in segno negativo
        else
            segno = "+";

        String titolo = context.getString(R.string.rr_meeting_evento_titolo);
        if (ppc.tipoPannello==tipoAlberoGenealogico.relazioni_sentimentali){
            titolo = context.getString(R.string.rr_evs_partner_incontro_titolo);
        }else if (ppc.tipoPannello==tipoAlberoGenealogico.leaders){
            titolo = context.getString(R.string.rr_evs_leader_incontro_titolo);
        }

        testo = testo.replace("_TITOLO_", Generatore.generaTitolo(context)).concat(" ").concat(etichetta.toUpperCase()).concat(": ").concat(segno).concat(String.format(Locale.US, "%02d", modificatore)).concat("%");
        OkDialog okDialog = OkDialog.getMessaggioPulsanteOK(context, titolo, testo);
        okDialog.show();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Stores the menu and returns true without inflating any items.
        menuPage = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id == R.id.vocePotenziamenti)
        {
            // The vocePotenziamenti item opens PagePotenziamenti; every item is then passed on to
            // the superclass.
            Intent intent = new Intent(this, PagePotenziamenti.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Besides adding the bubble it empties the input box and records which side spoke last.
     */
    private boolean sendChatMessage(boolean side, String messaggio){
        chatArrayAdapter.add(new ChatMessage(side, messaggio));
        chatText.setText("");
        this.side = side;
        return true;
    }

    /**
     * requireNonNull throws when there is no service or no focused view; the catch turns that into
     * a silent no-op.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        try {
            Objects.requireNonNull(inputMethodManager).hideSoftInputFromWindow(
                    Objects.requireNonNull(activity.getCurrentFocus()).getWindowToken(), 0);
        }catch (Exception ignored){}
    }

    /**
     * Blank input only clears the box. Otherwise the line is shown as typed, while both real line
     * breaks and the literal two-character "\n" are stripped from the copy that is stored and
     * later sent.
     */
    private boolean analizzaFraseUtente(String frase_utente){
        if (!frase_utente.trim().equals("")) {

            sendChatMessage(false, frase_utente);

            //controllo interno delle frasi inserite
            boolean contieneACapo = frase_utente.contains("\n") |  frase_utente.contains("\\n");
            String testo_ripulito = frase_utente;
            if (contieneACapo)
                testo_ripulito = frase_utente.replace("\n", "").replace("\\n", "");

            //salvo la nuova frase utente
            final fraseChatUtente chatUtente = new fraseChatUtente(testo_ripulito, context);
            frasiUtente.add(chatUtente);
            idFrasiUtente.add(chatUtente.id);

            // The Handler is bound to the main thread's looper, so the delayed step can touch
            // views directly; the counter only advances when the 3000 ms delay has elapsed.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                        // controllo se concludere la chat
                        interazioni_dialogo += 1;
                        // On reaching the phase count the rating is requested instead of a reply,
                        // so the last user line gets no answer of its own.
                        if (interazioni_dialogo >= GRem.getInstance().GPT_INCONTRO_FASI) {

                            //aggiorno punteggio percentuale
                            lblChatProgresso.setText("100 %");

                            //disabilito riquadro
                            assegnaPunteggio(); //disattiva anche il riquadro, dopo l'ultima frase utente
                        } else {
                                fraseChatDataBot rispostaChatBOT = getRisposta(chatUtente, null, "", false);
                                verificaTipologiaRisposta(rispostaChatBOT);
                        }

                       }
                }, 3000);

            chatText.setText("");
            hideSoftKeyboard(PageChat.this);
        }else{
            chatText.setText("");
        }
        return true;
    }

    /**
     * Only a pending model reply locks the input; observerRisposta unlocks it when the reply
     * arrives.
     */
    public void verificaTipologiaRisposta(fraseChatDataBot risposta){
        if (risposta.attendiRispostaGPT){
            // in attesa della risposta di GPT blocco l'input
            progBar.setVisibility(ProgressBar.VISIBLE);
            chatText.setEnabled(false);
            buttonSend.setEnabled(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        fermaMusica();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        fermaMusica();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Music stops whenever the page leaves the foreground and onResume does not restart it.
        fermaMusica();
    }

    /**
     * Reports true only when an active network exists and reports itself connected.
     */
    private boolean isNetworkAvailable(){
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            // connected to the internet
            return (activeNetwork.isConnected());
        }
        return false;
    }


    @Override
    public void onResume(){
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        // Back goes straight to UscitaPagina, skipping the interstitial that the exit button
        // shows.
        UscitaPagina();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }

    /**
     * ppc.aperturaPannelloDA 0 returns to the family tree with the same panel type; any other
     * value opens PageGame. The music is stopped and this activity finished either way.
     */
    public void UscitaPagina() {
        fermaMusica();
        if (ppc.aperturaPannelloDA==0) {
            Intent intent;
            intent = new Intent(context, PageAlberoGenealogico.class);
            intent.putExtra("tipoAlbero", ppc.tipoPannello);
            startActivity(intent);
        }else{
            Intent intent;
            intent = new Intent(this, PageGame.class);
            startActivity(intent);
        }
        finish();
    }

    /**
     * false shows the writing area and hides the exit area; true does the opposite.
     */
    public void disattivaRiquadroScrittura(boolean attivaSceltaEsci){
        if (!attivaSceltaEsci) {
            riquadroScrittura.setVisibility(View.VISIBLE);
            riquadroEsci.setVisibility(View.GONE);
        }else {
            riquadroScrittura.setVisibility(View.GONE);
            riquadroEsci.setVisibility(View.VISIBLE);
        }
    }


}
