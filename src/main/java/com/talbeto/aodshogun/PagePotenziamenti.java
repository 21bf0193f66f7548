package com.talbeto.aodshogun;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.talbeto.aodshogun.adapter.adapterSelezionePotenziamento;
import com.talbeto.aodshogun.model.droid.selezioneEspansione;

import java.util.ArrayList;

/**
 * Store: CaricaModuli's catalogue with its prices and the stored XP balance; a row buys through
 * GPlayStore.
 */
public class PagePotenziamenti extends CulturaAppCompatActivity implements GPlayStore.GPlayStoreListener {
    ActionBar actionBar;
    public Context context;
    ListView lstPotenziamenti;
    TextView txtXP;
    GPlayStore gplayStore;
    ArrayList<selezioneEspansione> listaPotenziamenti;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_potenziamenti);
        context = this;

        actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        actionBar.setTitle(context.getString(R.string.game_menu_store));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_barra);

        txtXP = (TextView) findViewById(R.id.txtXP);
        lstPotenziamenti = (ListView) findViewById(R.id.lstPotenziamenti);
        lstPotenziamenti.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gplayStore.acquista(listaPotenziamenti.get(position).id);
            }
        });

        // Shown at once; the prices arrive with the product details.
        aggiornaStore();
        gplayStore = new GPlayStore(this, this);
    }

    @Override
    public void onDestroy() {
        gplayStore.chiudi();
        super.onDestroy();
    }

    private void aggiornaStore() {
        listaPotenziamenti = CaricaModuli.inizializzaPotenziamenti(context);
        lstPotenziamenti.setAdapter(new adapterSelezionePotenziamento(this, 0, listaPotenziamenti));
        int puntiXP = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
        txtXP.setText(context.getString(R.string.store_xp_disponibili).replace("_NUM_", String.valueOf(puntiXP)));
    }

    @Override
    public void prodottiCaricati() {
        aggiornaStore();
    }

    @Override
    public void acquistoConcluso(String sku, boolean completato) {
        aggiornaStore();
        Toast.makeText(context, context.getString(completato ? R.string.store_acquisto_completato : R.string.store_acquisto_annullato), Toast.LENGTH_SHORT).show();
    }
}
