/*
 * Lists the officials of the type picked in the spinner. The spinner entries follow
 * Gestione.TIPI_FUNZIONARIO in order, so a position maps to a type code. Hiring, freeing and
 * assigning all go through Gestione with the current tipo, then call generaLista, which reloads
 * lista and the adapter. Tapping an official opens a dialog of elements of that type it can be
 * assigned to.
 */
package com.talbeto.aodshogun;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;

import com.talbeto.aodshogun.adapter.adapterSelezioneFunzionario;
import com.talbeto.aodshogun.model.droid.ElementoGestionale;
import com.talbeto.aodshogun.model.droid.Funzionario;
import com.talbeto.aodshogun.model.droid.Gestione;
import com.talbeto.aodshogun.model.droid.Spia;
import com.talbeto.aodshogun.model.droid.Utility;

import java.util.ArrayList;

/**
 * Funzionari di un tipo (sindaci, generali, spie, ambasciatori) con la loro fascia di competenza;
 * se ne assume uno nuovo, e toccandone uno lo si assegna a un elemento o lo si libera.
 */
public class PageFunzionari extends CulturaAppCompatActivity {
    public Context context;
    Spinner spnTipo;
    Button btnAssumi;
    ListView lstFunzionari;
    /**
     * Current type code. It starts as the first entry and changes only with the spinner selection.
     */
    int tipo;
    /**
     * Kept in adapter order so a tapped position maps to its official; generaLista replaces it.
     */
    ArrayList<Funzionario> lista = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_funzionari);
        context = this;

        //Titolo AppCompact
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        supportActionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        supportActionBar.setTitle(Html.fromHtml("<font color=\"2131034125\">" + context.getString(R.string.mng_funzionari_titolo) + "</font>"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        spnTipo = findViewById(R.id.spnTipo);
        btnAssumi = findViewById(R.id.btnAssumi);
        lstFunzionari = findViewById(R.id.lstFunzionari);

        ArrayList<String> tipi = new ArrayList<>();
        // Each label comes from the resource key mng_funzionari_tipo_ followed by the type code.
        for (int t : Gestione.TIPI_FUNZIONARIO) tipi.add(Utility.getValoreDaChiaveRisorsaFile("mng_funzionari_tipo_" + t, context));
        spnTipo.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, tipi));
        tipo = Gestione.TIPI_FUNZIONARIO[0];
        spnTipo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                tipo = Gestione.TIPI_FUNZIONARIO[position];
                generaLista();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        btnAssumi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hires one official of the current type, then reloads so the new one appears.
                Gestione.assumiFunzionario(tipo, context);
                generaLista();
            }
        });
        lstFunzionari.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mostraIncarichi(lista.get(position));
            }
        });
        // Fills the list for the initial type without waiting for a spinner event.
        generaLista();
    }

    private void generaLista() {
        lista = Gestione.getFunzionari(tipo, context);
        lstFunzionari.setAdapter(new adapterSelezioneFunzionario(this, 0, lista));
    }

    // la prima voce libera il funzionario, le altre lo assegnano a quell'elemento
    private void mostraIncarichi(final Funzionario f) {
        final ArrayList<ElementoGestionale> elementi = Gestione.getElementiAssegnabili(tipo, context);
        // The array is one longer than elementi: index 0 frees the official, and index i assigns
        // elementi.get(i - 1), so a pick of 2 assigns elementi.get(1).
        String[] voci = new String[elementi.size() + 1];
        voci[0] = context.getString(R.string.mng_funzionari_libera);
        for (int i = 0; i < elementi.size(); i++) voci[i + 1] = elementi.get(i).titolo + " - " + elementi.get(i).etiSuperiore;
        // For a spy the dialog title also shows its bonus text under the name.
        String titolo = f.nomeCompleto + (f instanceof Spia ? "\n" + ((Spia) f).descBonus : "");
        new AlertDialog.Builder(context).setTitle(titolo).setItems(voci, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) Gestione.liberaFunzionario(f.id, tipo, context);
                else Gestione.assegnaFunzionario(f.id, tipo, elementi.get(which - 1), context);
                // Reloads after either action so each official's assignment is current.
                generaLista();
            }
        }).show();
    }
}
