/*
 * Walks the player through five setup screens for a new game, then writes that game to storage and
 * opens PageGame. The screens ask for the dynasty surname and heraldry, the first ruler's name,
 * sex and portrait, the kingdom name, the starting act and the difficulty. One set of views serves
 * every screen: numFase records which screen is showing. Each bttnContinua_Click checks the
 * current input, keeps it in a field, rearranges labels, images and spinners for the next screen,
 * and increments numFase. bttnCambiaAraldica_Click reads the same numFase to choose between
 * cycling heraldry, cycling portraits and showing difficulty help. On the last click the database
 * is reset, settings are saved, earlier acts are prepared when a later start was chosen, and
 * generaPrimoSovrano creates the ruler.
 */
package com.talbeto.aodshogun;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.talbeto.aodshogun.model.droid.Atto;
import com.talbeto.aodshogun.model.droid.DataBaseBOT;
import com.talbeto.aodshogun.model.droid.DatiEffetto;
import com.talbeto.aodshogun.model.droid.DatiEffettoModifiche;
import com.talbeto.aodshogun.model.droid.DatiEvento;
import com.talbeto.aodshogun.model.droid.DatiEventoPartita;
import com.talbeto.aodshogun.model.droid.DatiFazione;
import com.talbeto.aodshogun.model.droid.DatiParametri;
import com.talbeto.aodshogun.model.droid.DatiParente;
import com.talbeto.aodshogun.model.droid.DatiPersonaggio;
import com.talbeto.aodshogun.model.droid.Esercito;
import com.talbeto.aodshogun.model.droid.Famiglia;
import com.talbeto.aodshogun.model.droid.FazioneGiocatore;
import com.talbeto.aodshogun.model.droid.InfluenzaCaratteristiche;
import com.talbeto.aodshogun.model.droid.InfluenzaPercentuali;
import com.talbeto.aodshogun.model.droid.Personaggio;
import com.talbeto.aodshogun.model.droid.Sovrano;
import com.talbeto.aodshogun.model.droid.Stagione;
import com.talbeto.aodshogun.model.droid.Tratto;
import com.talbeto.aodshogun.model.droid.Turno;
import com.talbeto.aodshogun.model.droid.Utility;
import com.talbeto.aodshogun.model.droid.tipoClasse;
import com.talbeto.aodshogun.model.droid.tipoEffetto;
import com.talbeto.aodshogun.model.droid.tipoParametro;
import com.talbeto.aodshogun.model.droid.tipoTratto;
import com.talbeto.aodshogun.msg.OkDialog;

import java.util.Locale;

public class PageNewGame extends CulturaAppCompatActivity {

    /**
     * Holds this activity, assigned in onCreate. Every resource lookup and model call in the class
     * goes through it, so it must be set before collegaElementi runs.
     */
    public Context context;
    TextView lblNome, lblDescrizione, lblDescrizioneImgAraldica;
    Button bttnContinua, bttnCambiaAraldica;
    EditText txtNome;
    ImageView imgAraldica;
    Spinner comboSesso, comboAtto, comboDifficolta;
    LinearLayout contenitoreSesso, contenitoreAtto, contenitoreDifficolta;
    /**
     * numFase is the screen currently shown: 0 surname and heraldry, 1 ruler name, sex and
     * portrait, 2 kingdom name, 3 starting act, 4 difficulty. Any value of 4 or more makes the
     * next continue click create the game. sesso is 1 for male and 0 for female, matching the
     * spinner positions.
     */
    int numFase = 0, sesso = 0;
    String nome = "", cognome = "", nomeFazione = "";
    /**
     * Keeps the heraldry index chosen on screen 0, copied from numImg when that screen is
     * accepted, because numImg is then reused for the portrait.
     */
    int numImgAraldica = 0;
    int numImgSovrano = 0;
    /**
     * numImg is the 1-based index of the image shown on screen 0 or 1. numImgMAXPersonaggio is the
     * wrap limit for portraits and is set only when screen 1 opens or the sex spinner changes.
     */
    int numImg = 1, numImgMAXPersonaggio;
    /**
     * attoInizio mirrors the act spinner position: 0 means the normal start year and 1 to 5 a
     * later act. livelloDifficolta mirrors the difficulty spinner position: 0 easy, 1 normal, 2
     * hard.
     */
    int attoInizio = 1, livelloDifficolta = 1;

    /**
     * Filled on the final step: MainActivity's database is reused when an instance is available,
     * otherwise a new DataBaseBOT is opened.
     */
    private DataBaseBOT db = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_new_game);

        context = this;

        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        actionBar.setTitle(Html.fromHtml("<font color=\"2131034125\">"
                + context.getString(R.string.bttn_nuovapartita_titolo) + "</font>"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_barra);
        // The act start and end settings are written before the views are bound, and
        // predisponeAtto1 to predisponeAtto5 later read back the start keys written here.
        reimpostaInizioAtti();
        collegaElementi();
    }

    /**
     * Binds the views, shows screen 0 with heraldry image 1 and hides the spinners of later
     * screens, then fills the three spinners and installs their listeners. The act container is
     * not hidden here; bttnContinua_Click hides it at the start of every click.
     */
    public void collegaElementi() {
        lblNome = findViewById(R.id.lblNome);
        lblNome.setText("1/5 " + context.getString(R.string.eti_dinastia_nome));
        lblDescrizione = findViewById(R.id.lblDescrizione);
        txtNome = findViewById(R.id.txtNome);
        bttnContinua = findViewById(R.id.bttnContinua);
        bttnCambiaAraldica = findViewById(R.id.bttnCambiaAraldica);
        imgAraldica = findViewById(R.id.imgAraldica);
        lblDescrizioneImgAraldica = findViewById(R.id.lblDescrizioneImgAraldica);
        lblDescrizioneImgAraldica.setText(String.valueOf(numImg + "/" + String.valueOf(Parametri.NUM_IMG_ARALDICA())));
        imgAraldica.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("araldica_" + String.valueOf(numImg), context));
        comboSesso = findViewById(R.id.comboSesso);
        contenitoreSesso = findViewById(R.id.contenitoreSesso);
        comboSesso.setVisibility(View.GONE);
        contenitoreSesso.setVisibility(View.GONE);
        comboAtto = findViewById(R.id.comboAtto);
        comboAtto.setVisibility(View.GONE);
        contenitoreAtto = findViewById(R.id.contenitoreAtto);
        comboDifficolta = findViewById(R.id.comboDifficolta);
        contenitoreDifficolta = findViewById(R.id.contenitoreDifficolta);
        comboDifficolta.setVisibility(View.GONE);
        contenitoreDifficolta.setVisibility(View.GONE);

        //data per la ComboSesso
        final String[] data = {context.getString(R.string.eti_dinastia_sesso_femmina), context.getString(R.string.eti_dinastia_sesso_maschio)};
        // Position 0 is female and 1 is male, the order the listener maps to sesso. Selection 1
        // makes male the default, matching the sesso = 1 set when screen 1 opens.
        ArrayAdapter adapter = new ArrayAdapter<String>(PageNewGame.this, android.R.layout.simple_spinner_dropdown_item, data);
        comboSesso.setAdapter(adapter);
        comboSesso.setSelection(1);
        //inizializzazione listener
        comboSesso.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reacts only while the ruler screen is shown, so any callback on another screen
                // leaves the image alone. Changing sex restarts portrait cycling at image 01 of
                // the new set and switches the wrap limit to that set's count.
                if (numFase == 1) {
                    if (position == 1) {
                        sesso = 1; //maschio
                        numImg = 1;
                        numImgMAXPersonaggio = Parametri.NUM_IMG_PARENTI_MASCHI();
                        imgAraldica.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("par_male_01", context));
                    } else {
                        sesso = 0; //femmina
                        numImg = 1;
                        numImgMAXPersonaggio = Parametri.NUM_IMG_PARENTI_FEMMINE();
                        imgAraldica.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("par_female_01", context));
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //data per la comboDifficolta
        final String[] data2 = {context.getString(R.string.config_difficolta_facile_titolo), context.getString(R.string.config_difficolta_normale_titolo), context.getString(R.string.config_difficolta_difficile_titolo)};
        ArrayAdapter adapter2 = new ArrayAdapter<String>(PageNewGame.this, android.R.layout.simple_spinner_dropdown_item, data2);
        comboDifficolta.setAdapter(adapter2);
        comboDifficolta.setSelection(1);
        //inizializzazione listener
        comboDifficolta.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight to difficulty levels, and the derived name picks both the
                // description key and the image. For example, position 2 gives
                // config_difficolta_difficile_desc and difficolta_2, while any position other than
                // 0 or 2 falls back to normale.
                livelloDifficolta = position;
                String nome_difficolta = (livelloDifficolta == 0) ? "facile" : (livelloDifficolta == 2) ? "difficile" : "normale";
                lblDescrizioneImgAraldica.setText(Utility.getValoreDaChiaveRisorsaFile("config_difficolta_" + nome_difficolta + "_desc", context));
                imgAraldica.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("difficolta_" + String.valueOf(livelloDifficolta), context));
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //data per la comboAtto
        final String[] data3 = {context.getString(R.string.rr_nuova_partitta_anno_iniziale), context.getString(R.string.mng_loc_atto_1_titolo), context.getString(R.string.mng_loc_atto_2_titolo), context.getString(R.string.mng_loc_atto_3_titolo), context.getString(R.string.mng_loc_atto_4_titolo), context.getString(R.string.mng_loc_atto_5_titolo)};
        ArrayAdapter adapter3 = new ArrayAdapter<String>(PageNewGame.this, android.R.layout.simple_spinner_dropdown_item, data3);
        comboAtto.setAdapter(adapter3);
        comboAtto.setSelection(0);
        //inizializzazione listener
        comboAtto.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position doubles as the act number. Act starts are shown one year early,
                // matching predisponeAtto1 to predisponeAtto5, which set the game year to the
                // stored act start minus 1. If ATTO_2_INIZIO() were 1560, position 2 would show
                // 1559; position 0 shows ANNO_INIZIALE unchanged.
                attoInizio = position;
                int anno = Parametri.ANNO_INIZIALE();
                if (attoInizio == 0) {
                    anno = Parametri.ANNO_INIZIALE();
                } else if (attoInizio == 1) {
                    anno = Atto.ATTO_1_INIZIO();
                } else if (attoInizio == 2) {
                    anno = Atto.ATTO_2_INIZIO();
                } else if (attoInizio == 3) {
                    anno = Atto.ATTO_3_INIZIO();
                } else if (attoInizio == 4) {
                    anno = Atto.ATTO_4_INIZIO();
                } else if (attoInizio == 5) {
                    anno = Atto.ATTO_5_INIZIO();
                }

                if (attoInizio != 0)
                    anno = anno - 1;

                lblDescrizione.setText(context.getText(R.string.eti_anno) + ": " + String.valueOf(anno) + " " + context.getText(R.string.eti_anno_dc));
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * What a click does follows numFase: on screen 0 it steps through heraldry, on screen 1
     * through portraits of the chosen sex, and from screen 2 onward it explains the difficulty
     * levels. The button is hidden on screens 2 and 3, so that last branch is reached from the
     * difficulty screen.
     */
    public void bttnCambiaAraldica_Click(View v) {
        if (numFase < 2) {
            if (numFase == 0) {
                // Wraps back to 1 after the last image: with NUM_IMG_ARALDICA() equal to 10, the
                // click after image 10 shows image 1. Heraldry keys carry no zero padding, e.g.
                // araldica_7.
                numImg++;
                if (numImg > Parametri.NUM_IMG_ARALDICA())
                    numImg = 1;
                lblDescrizioneImgAraldica.setText(String.valueOf(numImg) + "/" + String.valueOf(Parametri.NUM_IMG_ARALDICA()));
                imgAraldica.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("araldica_" + String.valueOf(numImg), context));
            } else {
                numImg++;
                if (numImg > numImgMAXPersonaggio)
                    numImg = 1;
                String temp = (this.sesso == 0) ? "par_female_" : "par_male_";
                lblDescrizioneImgAraldica.setText(String.valueOf(numImg) + "/" + String.valueOf(numImgMAXPersonaggio));
                // Portrait keys are zero-padded to two digits, so image 7 of the female set
                // becomes par_female_07. Locale.US keeps the digits ASCII whatever the device
                // locale.
                imgAraldica.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile(temp + String.format(Locale.US, "%02d", numImg), context));
            }
        } else {//fasi successive: spiegazione dei livelli di difficolta
            String titolo = context.getString(R.string.config_difficolta_titolo);
            // Builds one text with each level's upper-cased title followed by its explanation, in
            // easy, normal, hard order, with levels separated by blank lines.
            String msg = context.getString(R.string.config_difficolta_facile_titolo).toUpperCase() + "\n" + context.getString(R.string.config_difficolta_facile_spiegazione) + "\n\n";
            msg = msg + context.getString(R.string.config_difficolta_normale_titolo).toUpperCase() + "\n" + context.getString(R.string.config_difficolta_normale_spiegazione) + "\n\n";
            msg = msg + context.getString(R.string.config_difficolta_difficile_titolo).toUpperCase() + "\n" + context.getString(R.string.config_difficolta_difficile_spiegazione);
            OkDialog.getMessaggioPulsanteOK(context, titolo, msg).show();
        }
    }

    /**
     * Advances one screen per click and checks input only on the two name screens; screens 2 and 3
     * always advance. The final branch runs once numFase has reached 4 and creates the game in a
     * single click.
     */
    public void bttnContinua_Click(View v) {
        //azzero parametri fissi
        comboAtto.setVisibility(View.GONE);
        // Hiding the act spinner on every click leaves it visible only on the act screen, since
        // the numFase 2 branch is the one place that shows it again.
        contenitoreAtto.setVisibility(View.GONE);
        //controlli
        if (numFase == 0) {
            // The surname is upper-cased and trimmed, then rejected when empty, shorter than three
            // characters or containing an inner space. "sato" becomes SATO and passes, "li" fails
            // on length, and "da te" fails on the space. A rejection leaves numFase at 0, so the
            // same screen stays up.
            cognome = txtNome.getText().toString().toUpperCase();
            cognome = cognome.trim();
            if (cognome.equals("") || numImg == 0 || cognome.length() <= 2 || cognome.contains(" ")) {
                Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.eti_dinastia_nome_msg), Toast.LENGTH_LONG).show();
            } else {
                numFase++;
                txtNome.setText("");
                // The heraldry index is saved before numImg is reset to 1 for portraits.
                numImgAraldica = numImg;
                numImg = 1;
                comboSesso.setVisibility(View.VISIBLE);
                contenitoreSesso.setVisibility(View.VISIBLE);
                lblNome.setText("2/5 " + context.getString(R.string.eti_dinastia_nome_2));
                lblDescrizioneImgAraldica.setText(context.getString(R.string.eti_dinastia_immagine_2));
                lblDescrizione.setText(context.getString(R.string.eti_dinastia_descrizione_2));
                // Resets sex and the portrait limit to male to match the spinner default, since
                // the sex listener only acts while numFase is 1.
                sesso = 1;
                numImgMAXPersonaggio = Parametri.NUM_IMG_PARENTI_MASCHI();
                imgAraldica.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("par_male_01", context));
            }
        } else if (numFase == 1) {
            nome = txtNome.getText().toString().toUpperCase();
            // Unlike the surname, the ruler's name is not trimmed and needs only two characters.
            // On rejection the field is filled with the name from Personaggio.getNomeMaschile(),
            // which another click accepts.
            if (nome.equals("") || numImg == 0 || nome.length() <= 1) {
                txtNome.setText(Personaggio.getNomeMaschile());
                Toast.makeText(getApplicationContext(), getApplicationContext().getString(R.string.eti_dinastia_descrizione_2), Toast.LENGTH_LONG).show();
            } else {
                lblNome.setText("3/5 " + context.getString(R.string.config_nome_regno_titolo));
                lblDescrizione.setText(context.getString(R.string.config_nome_regno_desc));
                imgAraldica.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("regione_1_atto_1", context));
                lblDescrizioneImgAraldica.setText("");
                // Pre-fills the kingdom name from a string resource plus the surname, e.g. the
                // label followed by " SATO". Whatever the field holds on the next click becomes
                // nomeFazione.
                txtNome.setText(context.getString(R.string.mng_evs_impero_etichetta).toUpperCase() + " " + cognome.toUpperCase());
                numFase++;
                comboSesso.setVisibility(View.GONE);
                contenitoreSesso.setVisibility(View.GONE);
                comboDifficolta.setVisibility(View.GONE);
                contenitoreDifficolta.setVisibility(View.GONE);
                // The change-image button stays hidden until the difficulty screen, so images
                // cannot be cycled after the ruler screen.
                bttnCambiaAraldica.setVisibility(View.GONE);
            }
        } else if (numFase == 2) {//scelta dell'atto iniziale
            nomeFazione = txtNome.getText().toString().toUpperCase();
            // The _NUM1_ and _NUM2_ placeholders in the resource strings are replaced with the
            // first and last years from Parametri.
            lblNome.setText("4/5 " + context.getString(R.string.rr_nuova_partitta_atto).replace("_NUM1_", String.valueOf(Parametri.ANNO_INIZIALE())));
            lblDescrizione.setText("");
            imgAraldica.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("dailyreward_waiting", context));
            lblDescrizioneImgAraldica.setText(Utility.getValoreDaChiaveRisorsaFile("rr_nuova_partita_descrizione", context).replace("_NUM1_", String.valueOf(Parametri.ANNO_INIZIALE())
                    ).replace("_NUM2_", String.valueOf(Parametri.ANNO_FINALE())));
            numFase++;
            // The name field is hidden but keeps its text, so the read at the top of the numFase 3
            // branch returns the same kingdom name.
            txtNome.setVisibility(View.GONE);
            comboSesso.setVisibility(View.GONE);
            contenitoreSesso.setVisibility(View.GONE);
            comboDifficolta.setVisibility(View.GONE);
            contenitoreDifficolta.setVisibility(View.GONE);
            comboAtto.setVisibility(View.VISIBLE);
            contenitoreAtto.setVisibility(View.VISIBLE);
            // Only the label is set here; the button stays hidden until the difficulty screen
            // makes it visible.
            bttnCambiaAraldica.setText("?");
        } else if (numFase == 3) {//scelta della difficolta
            nomeFazione = txtNome.getText().toString().toUpperCase();
            lblNome.setText("5/5 " + context.getString(R.string.config_difficolta_titolo));
            lblDescrizione.setText(context.getString(R.string.config_difficolta_descrizione));
            imgAraldica.setBackgroundResource(Utility.getDrawableDaChiaveRisorsaFile("difficolta_1", context));
            lblDescrizioneImgAraldica.setText(Utility.getValoreDaChiaveRisorsaFile("config_difficolta_normale_desc", context));
            // Normal is paired with its description and the difficolta_1 image, matching the
            // selection 1 made in collegaElementi; moving the spinner overwrites all three.
            livelloDifficolta = 1; //imposto il default
            numFase++;
            txtNome.setVisibility(View.GONE);
            comboSesso.setVisibility(View.GONE);
            contenitoreSesso.setVisibility(View.GONE);
            comboDifficolta.setVisibility(View.VISIBLE);
            contenitoreDifficolta.setVisibility(View.VISIBLE);
            bttnCambiaAraldica.setText("?");
            bttnCambiaAraldica.setVisibility(View.VISIBLE);
        } else {
            bttnContinua.setEnabled(false); //disattivo il pulsante per non inserire piu' volte la stessa fazione
            //carico i dati relativi al capitolo 0
            DatiEvento capitolo0 = DatiEvento.getDatiEvento(tipoClasse.tutorial_semplice, context);
            // The same lazy lookup appears in generaPrimoSovrano: whichever runs first fills db,
            // and the other reuses it. The reset that follows runs before every write below, so
            // those writes land in the new game.
            if (db == null) {
                MainActivity main = MainActivity.getInstance();
                if (main != null) {
                    db = main.getDb();
                } else {
                    db = new DataBaseBOT(context);
                }
            }
            // la nuova partita non eredita nulla da quella precedente, tranne gli achievement
            db.azzeraPartita();
            //salvo il nome della dinastia
            appSettings.getset_stringa(getApplicationContext(), "Dinastia_Cognome", "", true, cognome);
            // The surname is stored under a second key. The heraldry value saved is
            // numImgAraldica, not the portrait index held in numImg.
            appSettings.getset_stringa(getApplicationContext(), "BT_nomeGiocatore", "", true, cognome);
            appSettings.getset_integer(getApplicationContext(), "Dinastia_Araldica", 0, true, numImgAraldica);
            //segno la partita come in corso
            appSettings.getset_boolean(getApplicationContext(), "Partita_inCorso", false, true, true);
            //salvo il livello difficolta
            appSettings.getset_integer(getApplicationContext(), "LivelloDifficolta", appSettings.LivelloDifficolta_Default, true, livelloDifficolta);

            //salvo il nome della fazione
            FazioneGiocatore fazione = new FazioneGiocatore(context);
            fazione.salvaNuovoNome(nomeFazione, false);

            //controllo se sono da un altro punto della storia
            if (attoInizio != 0) {
                lblDescrizioneImgAraldica.setText("LOADING...PLEASE WAIT");
                // Only a start at a later act runs this; position 0 writes no castle, act or
                // dinastia parameter here.
                predisponeAtti();
            }

            // After the acts are set up, so the events and the family carry the starting year.
            int anno_attuale = DatiParametri.getValoreParametro(tipoParametro.anno, context);
            int trimestre_attuale = DatiParametri.getValoreParametro(tipoParametro.trimestre, context);
            //scrivo che e' stato letto l'evento 0
            DatiEventoPartita capitoloLetto = new DatiEventoPartita(capitolo0.Id, capitolo0.id_classe, capitolo0.timeline, capitolo0.titolo, capitolo0.descrizione, anno_attuale, trimestre_attuale, 0, capitolo0.priorita, "", capitolo0.url_immagine, Stagione.getNomeStagione(trimestre_attuale, context), 0, context);
            // The tutorial chapter loaded above is recorded as already read, stamped with the year
            // and quarter that hold after the acts were prepared, plus the season name for that
            // quarter.
            db.inserisciDatiEventoPartita(capitoloLetto);

            //salvo i dati personali del Sovrano
            generaPrimoSovrano(nome, cognome, sesso, numImg);

            //passo alla schermata successiva
            startActivity(new Intent(getApplicationContext(), PageGame.class));
            // finish removes the setup screen from the back stack, so leaving PageGame does not
            // return to the final step.
            finish();
        }
    }

    /**
     * Sets the castle count to 1, then prepares every act before the chosen one with activation
     * and the chosen one without. The dinastia value rises by 200 per act from 400 at act 2, so
     * act 4 gives 800. Order matters because each predisponeAtto call overwrites the year, leaving
     * the chosen act's start minus 1 as the starting year.
     */
    private void predisponeAtti() {
        //aggiorno il numero di castelli
        db.aggiornaParametro(tipoParametro.castello, 1);
        //predispongo gli atti fino a quello scelto
        if (attoInizio == 1) {
            // Act 1 has no earlier acts: atto is set to 0 here and again inside
            // predisponeAtto1(false), and no dinastia value is written.
            db.aggiornaParametro(tipoParametro.atto, 0);
            predisponeAtto1(false);
        } else if (attoInizio == 2) {
            db.aggiornaParametro(tipoParametro.dinastia, 400);
            predisponeAtto1(true);
            predisponeAtto2(false);
        } else if (attoInizio == 3) {
            db.aggiornaParametro(tipoParametro.dinastia, 600);
            predisponeAtto1(true);
            predisponeAtto2(true);
            predisponeAtto3(false);
        } else if (attoInizio == 4) {
            db.aggiornaParametro(tipoParametro.dinastia, 800);
            predisponeAtto1(true);
            predisponeAtto2(true);
            predisponeAtto3(true);
            predisponeAtto4(false);
        } else if (attoInizio == 5) {
            db.aggiornaParametro(tipoParametro.dinastia, 1000);
            predisponeAtto1(true);
            predisponeAtto2(true);
            predisponeAtto3(true);
            predisponeAtto4(true);
            predisponeAtto5(false);
        }
    }

    /**
     * Sets the game year to act 1's stored start minus 1. With activation it also records act 1 as
     * current and runs inizializzaAtto; otherwise it writes 0 to the act parameter. The other
     * predisponeAtto methods follow the same pattern for their own act.
     */
    private void predisponeAtto1(boolean attivareAtto) {
        db.aggiornaParametro(tipoParametro.anno, appSettings.getset_integer(context, "ATTO_1_INIZIO", appSettings.ATTO_1_INIZIO_Default, false, 0) - 1);
        if (attivareAtto) {
            db.aggiornaParametro(tipoParametro.atto, 1);
            Atto atto1 = new Atto(1, context);
            atto1.inizializzaAtto();
        } else {
            db.aggiornaParametro(tipoParametro.atto, 0);
        }
    }

    /**
     * When activated, act 2 also gets an army for faction id 0 through creaEsercito, with the act
     * number 2 passed in three of its arguments. Acts 3 and 4 do the same with their own number.
     */
    private void predisponeAtto2(boolean attivareAtto) {
        db.aggiornaParametro(tipoParametro.anno, appSettings.getset_integer(context, "ATTO_2_INIZIO", appSettings.ATTO_2_INIZIO_Default, false, 0) - 1);
        if (attivareAtto) {
            db.aggiornaParametro(tipoParametro.atto, 2);
            Atto atto2 = new Atto(2, context);
            atto2.inizializzaAtto();
            //creo il primo esercito
            DatiFazione giocatore = DatiFazione.getFazioneByID(0, context);
            Esercito.creaEsercito(giocatore, 2, 1, 2, 2, true, context);
        } else {
            db.aggiornaParametro(tipoParametro.atto, 0);
        }
    }

    /**
     * Same steps for act 3: the year becomes the stored act 3 start minus 1, and act 3 is
     * activated with an army for faction 0 only when attivareAtto is true.
     */
    private void predisponeAtto3(boolean attivareAtto) {
        db.aggiornaParametro(tipoParametro.anno, appSettings.getset_integer(context, "ATTO_3_INIZIO", appSettings.ATTO_3_INIZIO_Default, false, 0) - 1);
        if (attivareAtto) {
            db.aggiornaParametro(tipoParametro.atto, 3);
            Atto atto3 = new Atto(3, context);
            atto3.inizializzaAtto();
            //creo il primo esercito
            DatiFazione giocatore = DatiFazione.getFazioneByID(0, context);
            Esercito.creaEsercito(giocatore, 3, 1, 3, 3, true, context);
        } else {
            db.aggiornaParametro(tipoParametro.atto, 0);
        }
    }

    /**
     * Same steps for act 4: the year becomes the stored act 4 start minus 1, and activation and
     * the army happen only when attivareAtto is true.
     */
    private void predisponeAtto4(boolean attivareAtto) {
        db.aggiornaParametro(tipoParametro.anno, appSettings.getset_integer(context, "ATTO_4_INIZIO", appSettings.ATTO_4_INIZIO_Default, false, 0) - 1);
        if (attivareAtto) {
            db.aggiornaParametro(tipoParametro.atto, 4);
            Atto atto4 = new Atto(4, context);
            atto4.inizializzaAtto();
            //creo il primo esercito
            DatiFazione giocatore = DatiFazione.getFazioneByID(0, context);
            Esercito.creaEsercito(giocatore, 4, 1, 4, 4, true, context);
        } else {
            db.aggiornaParametro(tipoParametro.atto, 0);
        }
    }

    /**
     * predisponeAtti always calls this with false, since act 5 is always the chosen act there, so
     * in that path only the year and atto 0 are written.
     */
    private void predisponeAtto5(boolean attivareAtto) {
        db.aggiornaParametro(tipoParametro.anno, appSettings.getset_integer(context, "ATTO_5_INIZIO", appSettings.ATTO_5_INIZIO_Default, false, 0) - 1);
        if (attivareAtto) {
            db.aggiornaParametro(tipoParametro.atto, 5);
            Atto atto5 = new Atto(5, context);
            atto5.inizializzaAtto();
            //creo il primo esercito
            DatiFazione giocatore = DatiFazione.getFazioneByID(0, context);
            Esercito.creaEsercito(giocatore, 5, 1, 5, 5, true, context);
        } else {
            db.aggiornaParametro(tipoParametro.atto, 0);
        }
    }

    /**
     * Builds the first ruler from the setup choices and saves what depends on them: the portrait
     * setting, the character row, the accession event, the relative record, a Famiglia built for
     * its constructor's work, and the trait effects. It runs after the acts are prepared because
     * it reads the year parameter. imgAraldica receives the portrait index numImg, not the
     * heraldry index.
     */
    private void generaPrimoSovrano(String nome, String cognome, int sesso, int imgAraldica) {
        //istanzio classe DB
        if (db == null) {
            MainActivity main = MainActivity.getInstance();
            if (main != null) {
                db = main.getDb();
            } else {
                db = new DataBaseBOT(context);
            }
        }
        //genero il sovrano
        Sovrano sovrano = new Sovrano(cognome, sesso, context);
        // The name is set after construction and the full name composed by hand, so TARO and SATO
        // give "TARO SATO".
        sovrano.nome = nome;
        sovrano.nomeCompleto = sovrano.nome + " " + sovrano.cognome;

        //preparo l'immagine
        String temp = "";
        if (sesso == 1) { //maschio
            sovrano.isMaschio = 1;
            temp = "par_male_";
        } else {
            sovrano.isMaschio = 0;
            temp = "par_female_";
        }
        sovrano.numImg = imgAraldica;
        // A female ruler with portrait 3 gives par_female_03_re, stored under ImgSovrano.
        String nome_sovrano = temp + String.format(Locale.US, "%02d", imgAraldica) + "_re";
        appSettings.getset_stringa(getApplicationContext(), "ImgSovrano", "par_male_01_re", true, nome_sovrano);

        //ora genero i dati relativi
        DatiPersonaggio personaggio = new DatiPersonaggio(sovrano.nome, sovrano.cognome, sovrano.nomeCompleto, sovrano.soprannome, 0, sovrano.età, sovrano.etàMax, sovrano.isMaschio, sovrano.numImg, 1, sovrano.indiceTratti, sovrano.titolo);
        // The returned row id, narrowed to int, becomes the ruler's id and links the relative
        // record below.
        sovrano.id = (int) db.inserisciDatiPersonaggio(personaggio);

        //registro l'evento del primo sovrano
        int anno_attuale = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        // _XXX_ and _YYY_ take the surname and the full name. The event uses the current year but
        // always quarter 1 and its season name, not the quarter read in bttnContinua_Click.
        DatiEventoPartita evento_nuovo = new DatiEventoPartita(0, "", 1, context.getString(R.string.evento_storico_primosovrano_titolo), context.getString(R.string.evento_storico_primosovrano_descrizione).replace("_XXX_", cognome).replace("_YYY_", sovrano.nomeCompleto),
                anno_attuale, 1, 1, 0, "", "evento_nuovo_sovrano", Stagione.getNomeStagione(1, context), 0, context);
        db.inserisciDatiEventoPartita(evento_nuovo);

        //salvo il sovrano tra i parenti
        db.aggiornaParametro(tipoParametro.numero_sovrano, 1);
        // The ruler counter starts at 1, and the ruler is entered as a relative with the ruler's
        // id, maximum age and the current year.
        DatiParente datiSovrano = new DatiParente(sovrano.id, 10, 0, sovrano.etàMax, 0, 0, 1, 0, 0, 0, 0, 0, 0, anno_attuale, 0);
        db.inserisciDatiParenti(datiSovrano);

        //genero la famiglia del sovrano
        new Famiglia(sovrano, context);

        //////////////// EFFETTI aggiunti dai TRATTI //////////////////
        for (tipoTratto tratto : sovrano.listaTratti) {
            // Each trait becomes a timed effect whose duration comes from Utility.getNumero with
            // bounds 20 and MAX_NUM_TRIMESTRI_EFFETTO_SOVRANO. Every characteristic modifier is
            // saved under the effect's id and also applied at once through
            // Turno.modificaCaratteristica, so the trait is in force from the first turn.
            Tratto tmp = new Tratto(tratto, context);
            int durata = Utility.getNumero(20, Parametri.MAX_NUM_TRIMESTRI_EFFETTO_SOVRANO());
            //estraggo l'effetto del tratto e lo salvo
            DatiEffetto effetto = new DatiEffetto("sovrano", tipoEffetto.aturni, context.getString(R.string.sovrano_listatratti_titolo) + ": " + tmp.effetto.titolo,
                    tmp.descrizione, durata, tmp.effetto.url_immagine, tmp.descrizioneEffetti);
            long ultimo_id = db.inserisciDatiEffetto(effetto, context);
            //inserisco i modificatori alle caratteristiche
            for (InfluenzaCaratteristiche car : tmp.effetto.listaInfluenzaCaratteristiche) {
                // The characteristic type is stored as text by concatenating it with an empty
                // string.
                DatiEffettoModifiche modifica = new DatiEffettoModifiche((int) ultimo_id, car.tipoCar + "", car.modificatore);
                db.inserisciDatiEffettoModifica(modifica, context);
                Turno.modificaCaratteristica(car.tipoCar, car.modificatore, context);
            }
            //infine salvo i modificatori alla probabilita' degli eventi
            for (InfluenzaPercentuali perc : tmp.effetto.listaInfluenzaPercentuali) {
                // Event-probability changes follow the same pattern: the event type's percentage
                // is changed now, and the change is recorded under the same effect id.
                db.aggiornaPercentualeTipoEvento(perc.tipo, perc.perc, context);
                // saved with the effect, so they end with it (Turno.togliModifiche)
                db.inserisciDatiEffettoModifica(new DatiEffettoModifiche((int) ultimo_id, perc.tipo + "", perc.perc), context);
            }
        }

    }

    /**
     * Writes the start and end years of acts 1 to 6 from the Atto methods, each call passing true
     * and the new value. predisponeAtto1 to predisponeAtto5 read the start keys back, and the act
     * spinner label uses the same Atto methods, so the year shown and the year set come from one
     * source.
     */
    private void reimpostaInizioAtti() {
        //reimposto i default
        appSettings.getset_integer(context, "ATTO_1_INIZIO", appSettings.ATTO_1_INIZIO_Default, true, Atto.ATTO_1_INIZIO());
        appSettings.getset_integer(context, "ATTO_1_FINE", appSettings.ATTO_1_FINE_Default, true, Atto.ATTO_1_FINE());
        appSettings.getset_integer(context, "ATTO_2_INIZIO", appSettings.ATTO_2_INIZIO_Default, true, Atto.ATTO_2_INIZIO());
        appSettings.getset_integer(context, "ATTO_2_FINE", appSettings.ATTO_2_FINE_Default, true, Atto.ATTO_2_FINE());
        appSettings.getset_integer(context, "ATTO_3_INIZIO", appSettings.ATTO_3_INIZIO_Default, true, Atto.ATTO_3_INIZIO());
        appSettings.getset_integer(context, "ATTO_3_FINE", appSettings.ATTO_3_FINE_Default, true, Atto.ATTO_3_FINE());
        appSettings.getset_integer(context, "ATTO_4_INIZIO", appSettings.ATTO_4_INIZIO_Default, true, Atto.ATTO_4_INIZIO());
        appSettings.getset_integer(context, "ATTO_4_FINE", appSettings.ATTO_4_FINE_Default, true, Atto.ATTO_4_FINE());
        appSettings.getset_integer(context, "ATTO_5_INIZIO", appSettings.ATTO_5_INIZIO_Default, true, Atto.ATTO_5_INIZIO());
        appSettings.getset_integer(context, "ATTO_5_FINE", appSettings.ATTO_5_FINE_Default, true, Atto.ATTO_5_FINE());
        appSettings.getset_integer(context, "ATTO_6_INIZIO", appSettings.ATTO_6_INIZIO_Default, true, Atto.ATTO_6_INIZIO());
        appSettings.getset_integer(context, "ATTO_6_FINE", appSettings.ATTO_6_FINE_Default, true, Atto.ATTO_6_FINE());
    }
}
