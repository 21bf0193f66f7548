/*
 * Shows one managed element (a city, army or faction chosen by the indiceTipologia and idElemento
 * extras), with the actions it can start and its pending queue entries. onResume rebuilds
 * everything through generaListe, which sets elemento, proposte and nemici; the list tap and the
 * battle button read those fields, so they rely on generaListe having run first. Tapping an action
 * starts it through Gestione.avviaAzione, confirms it with its turn count and rebuilds the lists.
 * For a player army with enemies, the battle button opens PageBattaglia.
 */
package com.talbeto.aodshogun;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.talbeto.aodshogun.adapter.adapterSelezioneAzioneGestionale;
import com.talbeto.aodshogun.adapter.adapterSelezioneCodaProduzione;
import com.talbeto.aodshogun.model.droid.AzioneGestionale;
import com.talbeto.aodshogun.model.droid.Battaglia;
import com.talbeto.aodshogun.model.droid.CodaProduzione;
import com.talbeto.aodshogun.model.droid.DatiCitta;
import com.talbeto.aodshogun.model.droid.DatiCodaProduzione;
import com.talbeto.aodshogun.model.droid.DatiEsercito;
import com.talbeto.aodshogun.model.droid.DatiFazione;
import com.talbeto.aodshogun.model.droid.ElementoCitta;
import com.talbeto.aodshogun.model.droid.ElementoEsercito;
import com.talbeto.aodshogun.model.droid.ElementoFazione;
import com.talbeto.aodshogun.model.droid.ElementoGestionale;
import com.talbeto.aodshogun.model.droid.Gestione;
import com.talbeto.aodshogun.model.droid.tipoElementoGestionale;
import com.talbeto.aodshogun.msg.OkDialog;

import java.util.ArrayList;

/**
 * Azioni di un elemento (extra "indiceTipologia" e "idElemento"): quelle che puo' avviare e,
 * sotto, l'avanzamento di quelle in coda. Un esercito che incontra un nemico apre la battaglia.
 */
public class PageGestioneAzioni extends CulturaAppCompatActivity {
    public Context context;
    TextView lblSpiegazione;
    ListView lstAzioni, lstCoda;
    Button btnBattaglia;
    /**
     * Rebuilt by generaListe from the extras; the battle button sends its ID as the attacking
     * army.
     */
    ElementoGestionale elemento;
    /**
     * Rows behind the actions list, in the same order, so a tapped position picks its
     * DatiCodaProduzione.
     */
    ArrayList<DatiCodaProduzione> proposte = new ArrayList<>();
    /**
     * Stays empty unless the element is an army of faction 0; while it is empty the battle button
     * is hidden.
     */
    ArrayList<DatiEsercito> nemici = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_gestione_azioni);
        context = this;

        //Titolo AppCompact
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        supportActionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        supportActionBar.setTitle(Html.fromHtml("<font color=\"2131034125\">" + context.getString(R.string.mng_azioni_titolo) + "</font>"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        lblSpiegazione = findViewById(R.id.lblSpiegazione);
        lstAzioni = findViewById(R.id.lstAzioni);
        lstCoda = findViewById(R.id.lstCoda);
        btnBattaglia = findViewById(R.id.btnBattaglia);
        lstAzioni.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DatiCodaProduzione azione = proposte.get(position);
                // Starts the proposal the row was built from; the lists are then rebuilt, so the
                // queue and the available actions are read again after the start.
                Gestione.avviaAzione(azione, context);
                OkDialog.getMessaggioPulsanteOK(context, azione.titolo, context.getString(R.string.mng_azioni_avviata)
                        .replace("_NUM_", String.valueOf(azione.turni_totali))).show();
                generaListe();
            }
        });
        btnBattaglia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // si combatte contro il nemico piu' grande (le liste sono ordinate per dimensione)
                Intent intent = new Intent(context, PageBattaglia.class);
                intent.putExtra("idEsercito", elemento.ID);
                // The button is visible only while nemici is non-empty, so index 0 exists whenever
                // this runs.
                intent.putExtra("idNemico", nemici.get(0).Id);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        generaListe();
    }

    private void generaListe() {
        // Extras are read again on every refresh, and any index other than those for cities and
        // armies falls through to the faction branch.
        int indiceTipologia = getIntent().getIntExtra("indiceTipologia", 0);
        int id = getIntent().getIntExtra("idElemento", 0);
        String entita;
        nemici = new ArrayList<>();
        if (indiceTipologia == tipoElementoGestionale.citta.ordinal()) {
            elemento = new ElementoCitta(DatiCitta.getCittaByID(id, context), context);
            // entita names the queue kind used below to fetch this element's entries.
            entita = "citta";
        } else if (indiceTipologia == tipoElementoGestionale.eserciti.ordinal()) {
            DatiEsercito dati = DatiEsercito.getDatiEsercitoByID(id, context);
            elemento = new ElementoEsercito(dati, context);
            entita = "eserciti";
            // Enemies are looked up only for armies of faction 0, so cities, factions and other
            // armies never show the battle button.
            if (dati.fazione == 0) nemici = Battaglia.getNemici(dati, context);
        } else {
            elemento = new ElementoFazione(DatiFazione.getFazioneByID(id, context), context);
            entita = "fazioni";
        }
        lblSpiegazione.setText(elemento.titolo + " - " + elemento.etiSuperiore + "\n" + elemento.descrizione + "\n" + elemento.etiInferiore);
        btnBattaglia.setVisibility(nemici.isEmpty() ? View.GONE : View.VISIBLE);

        // Each card repeats its proposal's title, description, image and turn count, with the
        // turns text built from mng_azioni_turni.
        proposte = Gestione.getAzioni(elemento, context);
        ArrayList<AzioneGestionale> azioni = new ArrayList<>();
        for (DatiCodaProduzione p : proposte)
            azioni.add(new AzioneGestionale(p.titolo, p.descrizione, context.getString(R.string.mng_azioni_turni).replace("_NUM_", String.valueOf(p.turni_totali)),
                    p.url_immagine, false, 0, p.turni_totali));
        lstAzioni.setAdapter(new adapterSelezioneAzioneGestionale(this, 0, azioni));

        ArrayList<CodaProduzione> coda = new ArrayList<>();
        // Only entries with stato 0 are shown as pending.
        for (DatiCodaProduzione dc : DatiCodaProduzione.getListaCodaByIDElemento(id, entita, context))
            if (dc.stato == 0) coda.add(new CodaProduzione(dc, context));
        lstCoda.setAdapter(new adapterSelezioneCodaProduzione(this, 0, coda));
    }
}
