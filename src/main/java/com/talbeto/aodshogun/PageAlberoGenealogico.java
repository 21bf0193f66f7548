/*
 * Reads the tree type from the "tipoAlbero" extra, falling back to famiglia, and builds the
 * matching list of Parente. It updates each entry's relation to the reference ruler before showing
 * the cards. Tapping a card opens PageChat with a ParametriPannelloChat carrying that person's id
 * and the tree type. Back always leads to PageGame.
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

import com.talbeto.aodshogun.adapter.adapterSelezioneParente;
import com.talbeto.aodshogun.model.droid.DatiParente;
import com.talbeto.aodshogun.model.droid.DatiPersonaggio;
import com.talbeto.aodshogun.model.droid.Generatore;
import com.talbeto.aodshogun.model.droid.ParametriPannelloChat;
import com.talbeto.aodshogun.model.droid.Parente;
import com.talbeto.aodshogun.model.droid.Sovrano;
import com.talbeto.aodshogun.model.droid.Utility;
import com.talbeto.aodshogun.model.droid.tipoAlberoGenealogico;

import java.util.ArrayList;

/**
 * Albero genealogico: la famiglia viva, i partner o i leader delle fazioni (extra "tipoAlbero"),
 * una carta per persona; la carta apre PageChat per un incontro privato.
 */
public class PageAlberoGenealogico extends CulturaAppCompatActivity {
    public Context context;
    ListView lstParenti;
    TextView lblSpiegazione;
    tipoAlberoGenealogico tipoAlbero;
    ArrayList<Parente> lista = new ArrayList<Parente>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_albero_genealogico);
        context = this;

        tipoAlbero = (tipoAlberoGenealogico) getIntent().getSerializableExtra("tipoAlbero");
        // A missing extra gives famiglia, which also picks the else branch of generaLista and
        // builds the title key from famiglia's string form.
        if (tipoAlbero == null) tipoAlbero = tipoAlberoGenealogico.famiglia;

        //Titolo AppCompact
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        supportActionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        // The title key is "albgen_titolo_" followed by the tree type's string form.
        supportActionBar.setTitle(Html.fromHtml("<font color=\"2131034125\">" + Utility.getValoreDaChiaveRisorsaFile("albgen_titolo_" + tipoAlbero, context) + "</font>"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        lblSpiegazione = findViewById(R.id.lblSpiegazione);
        lblSpiegazione.setText(context.getString(R.string.albgen_spiegazione).replace("_TITOLO_", Generatore.generaTitolo(context)));
        lstParenti = findViewById(R.id.lstParenti);

        generaLista();
    }

    private void generaLista() {
        if (tipoAlbero == tipoAlberoGenealogico.relazioni_sentimentali) {
            // The partner list comes ready-made from Sovrano.
            lista = Sovrano.getRelazioniSentimentaliSovrano(context);
        } else if (tipoAlbero == tipoAlberoGenealogico.leaders) {
            lista = new ArrayList<Parente>();
            // Leaders with no family record are skipped, so the list can hold fewer entries than
            // there are faction leaders.
            for (DatiPersonaggio leader : DatiPersonaggio.getLeadersFazioni(context)) {
                DatiParente datiParente = DatiParente.getDatiParente(context, leader.Id);
                if (datiParente != null) lista.add(new Parente(datiParente, context));
            }
        } else {
            lista = DatiParente.getDatiParenti(context, true);
        }
        // Run before the adapter is set, so the cards show the updated relations.
        aggiornaParentele(lista, context);

        lstParenti.setAdapter(new adapterSelezioneParente(this, 0, lista));
        lstParenti.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ParametriPannelloChat ppc = new ParametriPannelloChat();
                // The list is read at tap time; it is the same field the adapter was given, so
                // positions match.
                ppc.id_personaggio = lista.get(position).id_personaggio;
                ppc.tipoPannello = tipoAlbero;
                // aperturaPannelloDA is 0 for every card opened from this page.
                ppc.aperturaPannelloDA = 0;
                Intent intent = new Intent(context, PageChat.class);
                intent.putExtra("ppc", ppc);
                startActivity(intent);
            }
        });
    }

    // parentela e successione rispetto al sovrano in carica (o all'ultimo morto), come in PageChat
    static void aggiornaParentele(ArrayList<Parente> lista, Context context) {
        // Reference ruler: the living one, otherwise the last one who died; every entry's relation
        // is computed against this ruler's Parente.
        DatiPersonaggio sovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context);
        if (sovrano == null) sovrano = DatiPersonaggio.getUltimoSovranoMorto(context);
        Parente parSovrano = new Parente(DatiParente.getDatiParente(context, sovrano.Id), context);
        for (Parente parente : lista) {
            // Each entry gets its own character and family records and is passed itself as the
            // last argument.
            parente.aggiornaInformazioniAlberoGenealogico(parSovrano, DatiPersonaggio.getDatiPersonaggio(parente.id_personaggio, context),
                    DatiParente.getDatiParente(context, parente.id_personaggio), parente);
        }
    }

    @Override
    public void onBackPressed() {
        // come le altre pagine: si torna a PageGame
        Intent intent = new Intent(PageAlberoGenealogico.this, PageGame.class);
        // super.onBackPressed is not called, so this activity is not finished here; PageGame is
        // started on top of it.
        startActivity(intent);
    }
}
