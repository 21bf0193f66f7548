/*
 * Shows the management summary: one row each for cities, armies, factions and officials, each with
 * a count and a bar value, and below them the whole active production queue. onCreate builds the
 * explanation text, adding the current act's title, description and remaining seasons when the act
 * number is positive, and binds the row taps. onResume rebuilds both lists through
 * generaRiepilogo, so actions started on other pages appear on return. The officials row opens
 * PageFunzionari and any other row opens PageGestioneDettaglio with its position, so row order and
 * the tipoElementoGestionale ordinals must agree.
 */
package com.talbeto.aodshogun;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.talbeto.aodshogun.adapter.adapterSelezioneCodaProduzione;
import com.talbeto.aodshogun.adapter.adapterSelezioneGestioneRiepilogo;
import com.talbeto.aodshogun.model.droid.Atto;
import com.talbeto.aodshogun.model.droid.CodaProduzione;
import com.talbeto.aodshogun.model.droid.DatiCitta;
import com.talbeto.aodshogun.model.droid.DatiCodaProduzione;
import com.talbeto.aodshogun.model.droid.DatiEsercito;
import com.talbeto.aodshogun.model.droid.DatiFazione;
import com.talbeto.aodshogun.model.droid.DatiParametri;
import com.talbeto.aodshogun.model.droid.DatiPersonaggioIncarichi;
import com.talbeto.aodshogun.model.droid.Funzionario;
import com.talbeto.aodshogun.model.droid.Gestione;
import com.talbeto.aodshogun.model.droid.Generatore;
import com.talbeto.aodshogun.model.droid.RiepilogoElementoGestionale;
import com.talbeto.aodshogun.model.droid.tipoElementoGestionale;
import com.talbeto.aodshogun.model.droid.tipoEntitaCoda;
import com.talbeto.aodshogun.model.droid.tipoParametro;

import java.util.ArrayList;

/**
 * Riepilogo della gestione: una riga per tipo (citta', eserciti, fazioni, funzionari) con quanti
 * elementi e quante azioni in corso, e sotto l'intera coda di produzione attiva.
 */
public class PageGestione extends CulturaAppCompatActivity {
    public Context context;
    ListView lstRiepilogo, lstCoda;
    TextView lblSpiegazione;
    /**
     * Replaced on each refresh; the row taps go by position and do not read it.
     */
    ArrayList<RiepilogoElementoGestionale> lista = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_gestione);
        context = this;

        //Titolo AppCompact
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        supportActionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        supportActionBar.setTitle(Html.fromHtml("<font color=\"2131034125\">" + context.getString(R.string.mng_gestione_titolo) + "</font>"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        lblSpiegazione = findViewById(R.id.lblSpiegazione);
        // The generated title replaces _TITOLO_ in the explanation string.
        String spiegazione = context.getString(R.string.mng_gestione_spiegazione).replace("_TITOLO_", Generatore.generaTitolo(context));
        // l'atto in corso: fazioni, anno in cui finisce, citta' obiettivo e stagioni che restano
        Atto atto = new Atto(DatiParametri.getValoreParametro(tipoParametro.atto, context), context);
        // An act number of 0 or below adds nothing, and the remaining seasons are clamped at 0, so
        // a negative result from calcolaTurniRestanti shows as 0.
        if (atto.num_atto > 0) spiegazione += "\n\n" + atto.titolo + "\n" + atto.generaDescrizioneAtto(false) + "\n"
                + context.getString(R.string.mng_coda_turni_restanti_desc) + ": " + Math.max(0, atto.calcolaTurniRestanti());
        lblSpiegazione.setText(spiegazione);
        lstRiepilogo = findViewById(R.id.lstRiepilogo);
        lstCoda = findViewById(R.id.lstCoda);
        lstRiepilogo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                // This comparison holds only while generaRiepilogo adds its rows in the ordinal
                // order of tipoElementoGestionale.
                if (position == tipoElementoGestionale.funzionari.ordinal()) {
                    intent = new Intent(context, PageFunzionari.class);
                } else {
                    intent = new Intent(context, PageGestioneDettaglio.class);
                    // The detail page reads this position back as the enum ordinal to pick which
                    // kind of element it lists.
                    intent.putExtra("indiceTipologia", position);
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        generaRiepilogo();
    }

    RiepilogoElementoGestionale riepilogo(tipoElementoGestionale tipo, String immagine, int numero, int punteggio, int max) {
        // The title resource is found by a name built from the enum value, for example
        // mng_gestione_riepilogo_citta_titolo for citta; getIdentifier returns 0 for a missing
        // key, and getString then throws. numero fills the description's _NUM_, and punteggio
        // fills the explanation's _NUM_ and, with max, sets the bar.
        return new RiepilogoElementoGestionale(context.getString(getResources().getIdentifier("mng_gestione_riepilogo_" + tipo + "_titolo", "string", getPackageName())),
                context.getString(R.string.mng_gestione_riepilogo_desc).replace("_NUM_", String.valueOf(numero)),
                context.getString(R.string.mng_gestione_riepilogo_spiegazione).replace("_NUM_", String.valueOf(punteggio)), immagine, punteggio, max);
    }

    // azioni in corso sugli elementi del giocatore: il sabotaggio delle sue spie e' su quelli altrui
    int inCorso(tipoEntitaCoda tipo, ArrayList<Integer> propri) {
        // Counts the active queue entries of the given kind whose id_padre is in propri; for
        // example, with cities [3, 7] and queue parents [3, 3, 9], the count is 2.
        int n = 0;
        for (DatiCodaProduzione dc : DatiCodaProduzione.getListaCodaAttiva(String.valueOf(tipo), context))
            if (propri.contains(dc.id_padre)) n++;
        return n;
    }

    private void generaRiepilogo() {
        int atto = DatiParametri.getValoreParametro(tipoParametro.atto, context);
        // come la lista di dettaglio: le citta' dell'atto in corso
        ArrayList<Integer> citta = new ArrayList<>(), eserciti = new ArrayList<>();
        // Only faction-0 cities whose num_atto equals the current act are counted, while faction-0
        // armies are counted whatever the act.
        for (DatiCitta c : DatiCitta.getListaCittaByFazione(0, context)) if (c.num_atto == atto) citta.add(c.Id);
        for (DatiEsercito e : DatiEsercito.getDatiEsercitoByFazione(0, context)) eserciti.add(e.Id);
        int numCitta = citta.size(), numEserciti = eserciti.size();
        // Factions come from the same query the detail page uses, here with region 0 and ordering
        // 2.
        int numFazioni = DatiFazione.getFazioneByRegione(new Atto(atto, context), 0, 2, false, false, context).size();
        // per i funzionari la barra conta quelli con un incarico
        int numFunzionari = 0, numIncaricati = 0;
        // Officials are counted once per type they appear under, and one counts as assigned when
        // its assignment for that type has a positive id_elemento.
        for (int tipo : Gestione.TIPI_FUNZIONARIO) {
            for (Funzionario f : Gestione.getFunzionari(tipo, context)) {
                numFunzionari++;
                if (DatiPersonaggioIncarichi.getDatiIncaricoPersonaggio(f.id, tipo, context).id_elemento > 0) numIncaricati++;
            }
        }
        lista = new ArrayList<>();
        // Each row's bar maximum is its own count; for example, 4 cities with 1 action under way
        // give a bar of 1 out of 4.
        lista.add(riepilogo(tipoElementoGestionale.citta, "citta_livello_1", numCitta, inCorso(tipoEntitaCoda.citta, citta), numCitta));
        lista.add(riepilogo(tipoElementoGestionale.eserciti, "esercito_soldati", numEserciti, inCorso(tipoEntitaCoda.eserciti, eserciti), numEserciti));
        // For factions the bar counts every active faction queue entry, with no filter by owner.
        lista.add(riepilogo(tipoElementoGestionale.fazioni, "fazione_missione", numFazioni,
                DatiCodaProduzione.getListaCodaAttiva(String.valueOf(tipoEntitaCoda.fazioni), context).size(), numFazioni));
        lista.add(riepilogo(tipoElementoGestionale.funzionari, "esercito_generale", numFunzionari, numIncaricati, numFunzionari));
        lstRiepilogo.setAdapter(new adapterSelezioneGestioneRiepilogo(this, 0, lista));

        ArrayList<CodaProduzione> coda = new ArrayList<>();
        // The lower list takes every active entry of all kinds through the tutte value, each
        // turned into a CodaProduzione for display.
        for (DatiCodaProduzione dc : DatiCodaProduzione.getListaCodaAttiva(String.valueOf(tipoEntitaCoda.tutte), context))
            coda.add(new CodaProduzione(dc, context));
        lstCoda.setAdapter(new adapterSelezioneCodaProduzione(this, 0, coda));
    }
}
