/*
 * Builds a Battaglia from the "idEsercito" and "idNemico" extras (0 when missing) and shows its
 * formation choices, indicators and effects. Tapping a choice calls schiera with the formation at
 * that position and redraws. Combatti calls applicaRisultato, disables both controls and shows
 * victory or defeat with the supremacy value.
 */
package com.talbeto.aodshogun;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.talbeto.aodshogun.adapter.adapterSelezioneBattagliaEffetto;
import com.talbeto.aodshogun.adapter.adapterSelezioneBattagliaIndicatore;
import com.talbeto.aodshogun.adapter.adapterSelezioneBattagliaScelta;
import com.talbeto.aodshogun.model.droid.Battaglia;
import com.talbeto.aodshogun.model.droid.tipoFormazione;

/**
 * Battaglia tra l'esercito del giocatore (extra "idEsercito") e il nemico ("idNemico"): si sceglie
 * la formazione, si vedono i settori e gli effetti in campo, poi si combatte e il risultato resta.
 */
public class PageBattaglia extends CulturaAppCompatActivity {
    public Context context;
    /**
     * Screen width in pixels, handed to both grid adapters.
     */
    public int widthDisplay;
    TextView lblSpiegazione;
    ListView lstScelte;
    GridView grdIndicatori, grdEffetti;
    Button btnCombatti;
    Battaglia battaglia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_battaglia);
        context = this;

        //Titolo AppCompact
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        supportActionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        supportActionBar.setTitle(Html.fromHtml("<font color=\"2131034125\">" + context.getString(R.string.mng_battaglia_titolo) + "</font>"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        widthDisplay = size.x;

        lblSpiegazione = findViewById(R.id.lblSpiegazione);
        lstScelte = findViewById(R.id.lstScelte);
        grdIndicatori = findViewById(R.id.grdIndicatori);
        grdEffetti = findViewById(R.id.grdEffetti);
        btnCombatti = findViewById(R.id.btnCombatti);

        battaglia = new Battaglia(getIntent().getIntExtra("idEsercito", 0), getIntent().getIntExtra("idNemico", 0), context);
        // Position i in this list is taken as the i-th tipoFormazione constant, so getScelte must
        // return the choices in the enum's declared order.
        lstScelte.setAdapter(new adapterSelezioneBattagliaScelta(this, 0, Battaglia.getScelte(context)));
        lstScelte.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Once the fight is over the button is disabled, and this check blocks any later
                // change of formation even if a click still arrives.
                if (!btnCombatti.isEnabled()) return;
                battaglia.schiera(tipoFormazione.values()[position]);
                mostraSchieramento();
            }
        });
        btnCombatti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message below reads vittoria and supremazia after applicaRisultato has run.
                battaglia.applicaRisultato();
                // Disabling the button lets the battle be fought only once on this page.
                btnCombatti.setEnabled(false);
                lstScelte.setEnabled(false);
                lblSpiegazione.setText(context.getString(battaglia.vittoria ? R.string.mng_battaglia_vittoria : R.string.mng_battaglia_sconfitta)
                        .replace("_NUM_", String.valueOf(battaglia.supremazia)));
            }
        });
        // First draw, before any formation has been chosen.
        mostraSchieramento();
    }

    private void mostraSchieramento() {
        // _NOME_ and _NEMICO_ get the two army names and _NUM_ the current supremacy, which can
        // change after each schiera.
        lblSpiegazione.setText(context.getString(R.string.mng_battaglia_spiegazione).replace("_NOME_", battaglia.esercitoG1.nome)
                .replace("_NEMICO_", battaglia.esercitoG2.nome).replace("_NUM_", String.valueOf(battaglia.supremazia)));
        // Both grid adapters are rebuilt on every redraw so the new indicators and effects appear.
        grdIndicatori.setAdapter(new adapterSelezioneBattagliaIndicatore(this, 0, battaglia.indicatori, widthDisplay));
        grdEffetti.setAdapter(new adapterSelezioneBattagliaEffetto(this, 0, battaglia.getEffetti(), widthDisplay));
    }
}
