/*
 * Runs the consent page. On creation it reads the saved acceptance flag and privacy version, then
 * asks the User Messaging Platform for the consent status; the answer decides whether the
 * data-processing section and questions are shown. The spinner sets indiceTrattDati, while
 * indiceTrattAds comes from the consent form result or stays 0 for non-European users. GoOn is the
 * only place the page finishes. Once consent counts as collected it stores both indices and the
 * privacy version, starts or stops the analytics SDKs, calls AdmobDelayed when ads are allowed and
 * opens the splash screen on first run. Otherwise, for European users, it shows the form and
 * resumes after it is dismissed.
 */
package com.talbeto.aodshogun;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class PagePrivacy extends CulturaAppCompatActivity {
    Context context;
    LinearLayout stackAccettazione, stackTrattamentoDati, stackCondizioni, stackAccount, stackAds, stackDomande;
    TextView lblEtiCondizioni, lblSpiegazioneCondizioni, lblSpiegazioneCondizioniConferma;
    TextView lblEtiTrattDati;
    TextView lblLoading;
    Button bttnAccettazione;
    /**
     * Loaded from the AccettazionePrivacy setting and forced to false when the stored privacy
     * version differs from the current one; it decides whether the action bar home icon is shown.
     */
    Boolean condizioniAccettate=false;
    /**
     * Set only when a privacy version was saved before and it differs from
     * Parametri.versione_privacy().
     */
    Boolean privacyAggiornata=false;
    Spinner comboTrattDatiAnalisi;
    Button bttnTrattDatiSalva;
    /**
     * Both indices use 0 for consent and 1 for refusal: spinner position 0 is the "agree" entry,
     * and the ads index is 0 when canRequestAds() is true.
     */
    int indiceTrattDati, indiceTrattAds;
    //
    //
    //GDPR
    private ConsentInformation consentInformation = null;
    /**
     * True only after the consent form was dismissed without error, which lets GoOn accept the
     * user's choice.
     */
    private boolean umpMessageCollected = false;
    /**
     * Set only by GoOn just before it shows the form, so dismissing the form re-enters GoOn.
     */
    private boolean umpMessageWantGoOn = false;
    /**
     * Stays false if the consent info request fails, so the page then behaves as it does for
     * non-European users.
     */
    private boolean utenteEuropeo = false;
    //**************************************************************************************************************************************
    //CONSTRUCTOR
    //**************************************************************************************************************************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_privacy);

        this.context=this;

        //Circa Versione
        int vPrivacy=appSettings.getset_integer(PagePrivacy.this, "VersionePrivacy", 0, false, 0);
        condizioniAccettate=appSettings.getset_boolean(context, "AccettazionePrivacy", appSettings.AccettazionePrivacy_Default, false, false);
        if (vPrivacy!=0 && vPrivacy!=Parametri.versione_privacy())
        {
            privacyAggiornata=true;
            condizioniAccettate=false;
        }
        //
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        supportActionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        supportActionBar.setTitle(Html.fromHtml("<font color=\"2131034125\">" + context.getString(R.string.gdpr_accettazione_titolo) + "</font>"));
        // The home icon is shown only when the conditions were accepted for the current privacy
        // version.
        getSupportActionBar().setDisplayShowHomeEnabled(condizioniAccettate);
        getSupportActionBar().setIcon(R.drawable.ic_barra);

        // View setup is deferred to the consent callbacks because inizializzaControlloPrivacy
        // reads utenteEuropeo, which is known only after the request answers.
        determinaAppartenenzaUtenteEdAvviaPannello();
    }

    //**************************************************************************************************************************************
    //DETERMINA EUROPEO
    //**************************************************************************************************************************************
    private void determinaAppartenenzaUtenteEdAvviaPannello() {
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA)
                .setForceTesting(true)
                .build();
        ConsentRequestParameters params = new ConsentRequestParameters
               .Builder()
               .setTagForUnderAgeOfConsent(false)
                 .build();


        // Create a ConsentInformation instance.
        consentInformation = UserMessagingPlatform.getConsentInformation(getApplicationContext());
        // The request is asynchronous. Both the success and the failure listener end in
        // inizializzaControlloPrivacy, so the page is set up whichever way the request ends.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // REQUIRED, UNKNOWN and OBTAINED all mark the user as European; any other
                        // status, such as NOT_REQUIRED, marks them as non-European.
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED
                                || consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.UNKNOWN) {
                            utenteEuropeo = true;
                            inizializzaControlloPrivacy();
                        } else if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                            utenteEuropeo = true;
                            inizializzaControlloPrivacy();
                        } else {
                            utenteEuropeo = false;
                            inizializzaControlloPrivacy();
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        Log.e("com.talbeto.chatbot.fund", "FUND errore: " + formError.getMessage());
                        inizializzaControlloPrivacy();
                    }
                }
        );
    }

    private void inizializzaControlloPrivacy()
    {
        lblEtiCondizioni = findViewById(R.id.lblEtiCondizioni);
        lblEtiCondizioni.setText(context.getString(R.string.gdpr_accettazione_titolo).toUpperCase());
        lblEtiTrattDati = findViewById(R.id.lblEtiTrattDati);
        lblEtiTrattDati.setText(context.getString(R.string.gdpr_trattamentodati_titolo).toUpperCase());
        lblLoading=findViewById(R.id.lblLoading);
        // The loading label is hidden here because this method runs only once the consent status
        // has arrived.
        lblLoading.setVisibility(View.GONE);

        lblSpiegazioneCondizioni = findViewById(R.id.lblSpiegazioneCondizioni);
        lblSpiegazioneCondizioniConferma = findViewById(R.id.lblSpiegazioneCondizioniConferma);
        bttnAccettazione = findViewById(R.id.bttnAccettazione);

        stackAccettazione = findViewById(R.id.stackAccettazione);
        stackAds = findViewById(R.id.stackAds);
        stackAccount = findViewById(R.id.stackAccount);
        stackTrattamentoDati = findViewById(R.id.stackTrattamentoDati);
        stackCondizioni = findViewById(R.id.stackCondizioni);
        stackCondizioni.setVisibility(View.VISIBLE);

        stackDomande = findViewById(R.id.stackDomande);

        comboTrattDatiAnalisi = findViewById(R.id.comboTrattDatiAnalisi);
        bttnTrattDatiSalva = findViewById(R.id.bttnTrattDatiSalva);

        int consensoAds = appSettings.getset_integer(context, "privacyConsensoAds", 0, false, 0);
        // The saved data choice defaults to 0 (agree) and is used below to preselect the spinner.
        int consensoDati = appSettings.getset_integer(context, "privacyConsensoDati", 0, false, 0);


        String[] elenco= {context.getString(R.string.config_account_pulsante_si),context.getString(R.string.config_account_pulsante_no)};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, elenco);

        String[] elenco2= {context.getString(R.string.gdpr_voce_accordo),context.getString(R.string.gdpr_voce_disaccordo)};
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, elenco2);
        comboTrattDatiAnalisi.setAdapter(adapter);
        // Positions match the index convention: 0 is agreement and 1 is disagreement.
        // indiceTrattDati is written only by the listener registered next.
        comboTrattDatiAnalisi.setSelection(consensoDati);
        comboTrattDatiAnalisi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id)
            {
                indiceTrattDati=position;
            }
            public void onNothingSelected(AdapterView<?> arg0) {}
        });

        stackAccettazione.setVisibility(View.VISIBLE);
        lblSpiegazioneCondizioni.setText(context.getString(R.string.gdpr_accettazione_desc_breve));
        lblSpiegazioneCondizioniConferma.setVisibility(View.GONE);
        bttnAccettazione.setVisibility(View.GONE);

        // privacyConsensoRaccolto is 0 until GoOn first succeeds. The button reads "continue" on
        // first run; on later runs it reads "save" for European users and "exit" for others.
        int consensoRaccolto = appSettings.getset_integer(PagePrivacy.this, "privacyConsensoRaccolto", 0, false, 0);
        if (consensoRaccolto == 0) {
            bttnTrattDatiSalva.setText(context.getString(R.string.config_account_pulsante_continua));
        }
        else {
            if (utenteEuropeo) {
                bttnTrattDatiSalva.setText(context.getString(R.string.gdpr_pulsante_salva));
            }
            else
            {
                bttnTrattDatiSalva.setText(context.getString(R.string.pulsante_esci));
            }
        }

        // Non-European users never see the data section, and both indices are forced to 0, so GoOn
        // records consent for data and ads without asking.
        if (utenteEuropeo==true)
        {
            stackTrattamentoDati.setVisibility(View.VISIBLE);
            stackDomande.setVisibility(View.VISIBLE);
        }
        else
        {
            //Non europei
            indiceTrattDati=0;
            indiceTrattAds=0;
        }
    }
    //**************************************************************************************************************************************
    //CLICK
    //**************************************************************************************************************************************
    public void bttnVisualizzaCondizioni_Click(View v) {
        // Opens the privacy policy URL in whatever app handles ACTION_VIEW.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Parametri.url_privacy()));
        startActivity(i);
    }

    public void bttnAccettazioneCondizioni_Click(View v) {
        // Stores the acceptance and stamps the current privacy version, so the next onCreate does
        // not treat the acceptance as outdated.
        boolean risultato=appSettings.getset_boolean(context, "AccettazionePrivacy", appSettings.AccettazionePrivacy_Default, true, true);
        appSettings.getset_integer(context, "VersionePrivacy", 0, true, Parametri.versione_privacy());
        stackAccettazione.setVisibility(View.GONE);
        //Passo avanti con i Dati
        stackTrattamentoDati.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the form on demand; umpMessageWantGoOn is not set here, so closing it leaves the page
     * only if GoOn asked for the form earlier.
     */
    public void bttnUPM_Click(View v) {
        ShowUMPForm();
    }

    public void bttnTrattDatiSalva_Click(View v)
    {
        // The save button always goes through GoOn, which either completes the page or asks for
        // the consent form first.
        GoOn();
    }

    //**************************************************************************************************************************************
    //GDPR
    //**************************************************************************************************************************************
    private void ShowUMPForm()
    {
        // Loads the form asynchronously and shows it at once. On an error-free dismissal,
        // canRequestAds() decides the ads index: 0 if ads may be requested, 1 otherwise.
        UserMessagingPlatform.loadConsentForm(
                this,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        consentForm.show(
                                PagePrivacy.this,
                                new ConsentForm.OnConsentFormDismissedListener() {
                                    @Override
                                    public void onConsentFormDismissed(FormError formError) {
                                        if (formError == null) {
                                            umpMessageCollected = true;
                                            if (consentInformation.canRequestAds()) {
                                                indiceTrattAds=0;
                                            }
                                            else {
                                                indiceTrattAds=1;
                                            }

                                            // Without this flag the dismissal only records the
                                            // result and the user stays on the page.
                                            if (umpMessageWantGoOn==true)
                                            {
                                                GoOn();
                                            }
                                        }
                                        else {
                                            // On a form error the collected flag stays false, so
                                            // the next save reopens the form.
                                            Log.e("com.talbeto.chatbot.fund", "FUND errore: " + formError.getMessage());
                                            Toast.makeText(PagePrivacy.this, formError.getMessage(), Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                        );
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                        Log.e("com.talbeto.chatbot.fund", "FUND errore: " + formError.getMessage());
                        Toast.makeText(PagePrivacy.this, formError.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
        );
    }

    private void GoOn() {
                // This value is read before it is overwritten below, so a 0 here still means this
                // is the first completed pass.
                int consensoRaccolto = appSettings.getset_integer(PagePrivacy.this, "privacyConsensoRaccolto", 0, false, 0);
                // There are three ways through: the form was just completed, consent was recorded
                // on an earlier run, or the user is non-European. Example: a European user on
                // first launch has raccolto 0 and collected false, so the form is shown; after
                // dismissal GoOn runs again with collected true.
                if (umpMessageCollected==true || consensoRaccolto==1 || utenteEuropeo==false)
                {
                    // Marking consent as collected first lets later launches pass the check above
                    // without the form.
                    appSettings.getset_integer(context, "privacyConsensoRaccolto", 0, true, 1);

                    // The analytics SDKs follow the data-processing index, not the ads one.
                    MyApplication mg = (MyApplication) getApplication();
                    //AppsFlyer
                    mg.startandstopAppsFlyer(indiceTrattDati);
                    //Facebook
                    mg.startandstopFacebook(indiceTrattDati);
                    //Firebase
                    mg.startandstopFirebase(indiceTrattDati);

                    // Both indices are persisted so the spinner and later startups can restore
                    // them.
                    appSettings.getset_integer(context, "privacyConsensoAds", 0, true, indiceTrattAds);
                    appSettings.getset_integer(context, "privacyConsensoDati", 0, true, indiceTrattDati);
                    //**************************
                    //Salvo la Versione Privacy
                    appSettings.getset_integer(context, "VersionePrivacy", 0, true, Parametri.versione_privacy());

                    // Ads start only when the ads index is 0, which means consent for ads.
                    if (indiceTrattAds == 0) {
                        mg.AdmobDelayed();
                    }

                    //Se primo avvio avvio Splash
                    if (consensoRaccolto==0) {
                        Intent i = null;
                        i = new Intent(context, SplashScreen.class);
                        startActivity(i);
                    }
                    finish();
                }
                else
                {
                    if (utenteEuropeo==true)
                    {
                        // Setting the flag before showing the form makes the dismissal listener
                        // call GoOn again.
                        umpMessageWantGoOn=true;
                        ShowUMPForm();
                    }
                }
    }
}
