/*
 * Lists the cards of one kind of managed element, chosen by the indiceTipologia extra. The cards
 * are filtered by a region spinner and sorted by an ordering spinner whose labels come from
 * resource keys built from the kind's name. The starting ordering and region come from the
 * indiceOrdina and regione extras, and both spinners share one listener that copies their
 * positions into those fields and rebuilds the list. Each card records the three settings, and a
 * tap passes them with the card's ID to PageGestioneAzioni; onResume also rebuilds, so changes
 * made there show on return.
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
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;

import com.talbeto.aodshogun.adapter.adapterSelezioneElementoGestionaleDettaglio;
import com.talbeto.aodshogun.model.droid.Atto;
import com.talbeto.aodshogun.model.droid.DatiCitta;
import com.talbeto.aodshogun.model.droid.DatiEsercito;
import com.talbeto.aodshogun.model.droid.DatiFazione;
import com.talbeto.aodshogun.model.droid.DatiParametri;
import com.talbeto.aodshogun.model.droid.DatiRegione;
import com.talbeto.aodshogun.model.droid.ElementoCitta;
import com.talbeto.aodshogun.model.droid.ElementoEsercito;
import com.talbeto.aodshogun.model.droid.ElementoFazione;
import com.talbeto.aodshogun.model.droid.ElementoGestionale;
import com.talbeto.aodshogun.model.droid.Utility;
import com.talbeto.aodshogun.model.droid.tipoElementoGestionale;
import com.talbeto.aodshogun.model.droid.tipoParametro;

import java.util.ArrayList;

/**
 * Carte delle citta' e degli eserciti del giocatore (e di quelli altrui dove ha una spia) o delle
 * fazioni dell'atto (extra "indiceTipologia"),
 * filtrate per regione ("regione", 0 = tutte) e ordinate con i criteri dei loro Dati
 * ("indiceOrdina"); una carta apre le sue azioni.
 */
public class PageGestioneDettaglio extends CulturaAppCompatActivity {
    /**
     * Labels are loaded for ordering indices 0 up to this count minus one, for whichever kind is
     * shown.
     */
    public static final int NUM_ORDINAMENTI = 6;
    public Context context;
    ListView lstElementi;
    Spinner spnOrdina, spnRegione;
    /**
     * regione holds a region Id with 0 meaning all regions, and indiceOrdina is passed straight to
     * the data queries.
     */
    int indiceTipologia, indiceOrdina, regione;
    /**
     * Regions of the current act in spinner order, offset by one because spinner position 0 is the
     * all-regions entry.
     */
    ArrayList<DatiRegione> regioni = new ArrayList<>();
    ArrayList<ElementoGestionale> lista = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_gestione_dettaglio);
        context = this;
        indiceTipologia = getIntent().getIntExtra("indiceTipologia", 0);
        indiceOrdina = getIntent().getIntExtra("indiceOrdina", 0);
        regione = getIntent().getIntExtra("regione", 0);
        // indiceTipologia must be a valid tipoElementoGestionale ordinal, or the array access
        // throws; the enum name then builds the resource keys.
        String tipo = String.valueOf(tipoElementoGestionale.values()[indiceTipologia]);

        //Titolo AppCompact
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        supportActionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        supportActionBar.setTitle(Html.fromHtml("<font color=\"2131034125\">" + Utility.getValoreDaChiaveRisorsaFile("mng_gestione_riepilogo_" + tipo + "_titolo", context) + "</font>"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        lstElementi = findViewById(R.id.lstElementi);
        spnOrdina = findViewById(R.id.spnOrdina);
        spnRegione = findViewById(R.id.spnRegione);

        ArrayList<String> ordinamenti = new ArrayList<>();
        for (int i = 0; i < NUM_ORDINAMENTI; i++) ordinamenti.add(Utility.getValoreDaChiaveRisorsaFile("mng_dettaglio_ordina_" + tipo + "_" + i, context));
        spnOrdina.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, ordinamenti));
        spnOrdina.setSelection(indiceOrdina);

        int atto = DatiParametri.getValoreParametro(tipoParametro.atto, context);
        regioni = DatiRegione.getListaRegioniAtto(atto, context);
        ArrayList<String> nomiRegioni = new ArrayList<>();
        nomiRegioni.add(context.getString(R.string.mng_dettaglio_tutte_regioni));
        // The spinner starts on the entry whose Id equals the regione extra; for example, regions
        // [5, 8] with regione 8 give names [all, 5, 8] and a selection of 2, and an Id not in this
        // act leaves the selection on all.
        int selezione = 0;
        for (DatiRegione r : regioni) {
            nomiRegioni.add(r.nomeRegione);
            if (r.Id == regione) selezione = nomiRegioni.size() - 1;
        }
        spnRegione.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, nomiRegioni));
        spnRegione.setSelection(selezione);

        AdapterView.OnItemSelectedListener filtro = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                indiceOrdina = spnOrdina.getSelectedItemPosition();
                int r = spnRegione.getSelectedItemPosition();
                // Position 0 maps back to 0 (all regions), and any other position p gives
                // regioni.get(p - 1).Id, undoing the offset used when the names were built.
                regione = r == 0 ? 0 : regioni.get(r - 1).Id;
                generaLista();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        // Because one listener reads both positions, changing either spinner keeps the other's
        // current choice.
        spnOrdina.setOnItemSelectedListener(filtro);
        spnRegione.setOnItemSelectedListener(filtro);

        lstElementi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ElementoGestionale el = lista.get(position);
                Intent intent = new Intent(context, PageGestioneAzioni.class);
                // The settings recorded on the card are passed on, not the page's fields, together
                // with its ID.
                intent.putExtra("indiceTipologia", el.PageGestioneDettaglio_indiceTipologia);
                intent.putExtra("indiceOrdina", el.PageGestioneDettaglio_indiceOrdina);
                intent.putExtra("regione", el.PageGestioneDettaglio_regione);
                intent.putExtra("idElemento", el.ID);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        generaLista();
    }

    private void generaLista() {
        int atto = DatiParametri.getValoreParametro(tipoParametro.atto, context);
        lista = new ArrayList<>();
        if (indiceTipologia == tipoElementoGestionale.citta.ordinal()) {
            // The query already applies region, act and ordering; of its results, only the
            // player's cities (faction 0) and those with a spy set are kept.
            for (DatiCitta c : DatiCitta.getListaCittaByRegione(regione, atto, indiceOrdina, context))
                if (c.fazione == 0 || c.spia != 0) lista.add(new ElementoCitta(c, context));
        } else if (indiceTipologia == tipoElementoGestionale.eserciti.ordinal()) {
            // Armies are queried by region and ordering only, with no act filter, and then kept
            // with the same player-or-spy test.
            for (DatiEsercito e : DatiEsercito.getDatiEsercitoByRegione(regione, indiceOrdina, context))
                if (e.fazione == 0 || e.spia != 0) lista.add(new ElementoEsercito(e, context));
        } else {
            // come il riepilogo: senza i ronin (99) ne' la fazione del giocatore, che alcuni ordinamenti tengono
            for (DatiFazione f : DatiFazione.getFazioneByRegione(new Atto(atto, context), regione, indiceOrdina, false, false, context))
                if (f.Id != 0) lista.add(new ElementoFazione(f, context));
        }
        // ogni carta ricorda come e' stata filtrata e ordinata la lista da cui si apre
        for (ElementoGestionale el : lista) {
            // Each card records the same three values, which are the ones in effect when this list
            // was built.
            el.PageGestioneDettaglio_indiceTipologia = indiceTipologia;
            el.PageGestioneDettaglio_indiceOrdina = indiceOrdina;
            el.PageGestioneDettaglio_regione = regione;
        }
        // A new adapter replaces the old one, so the list always shows the latest query.
        lstElementi.setAdapter(new adapterSelezioneElementoGestionaleDettaglio(this, 0, lista));
    }
}
