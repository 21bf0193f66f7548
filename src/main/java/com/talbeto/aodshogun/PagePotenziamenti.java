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
import com.talbeto.aodshogun.model.droid.Generatore;
import com.talbeto.aodshogun.model.droid.InfluenzaCaratteristiche;
import com.talbeto.aodshogun.model.droid.Turno;
import com.talbeto.aodshogun.model.droid.Utility;
import com.talbeto.aodshogun.model.droid.selezioneEspansione;
import com.talbeto.aodshogun.model.droid.tipoCaratteristica;
import com.talbeto.aodshogun.msg.OkDialog;

import java.util.ArrayList;

/**
 * Store: CaricaModuli's catalogue with its prices and the stored XP balance; a row buys through
 * GPlayStore. Opened from a low characteristic's chest choice, a bought chest helps that
 * characteristic.
 */
public class PagePotenziamenti extends CulturaAppCompatActivity implements GPlayStore.GPlayStoreListener {
    public static final String EXTRA_CARATTERISTICA = "caratteristicaCesta";
    public static final String EXTRA_PERC_SUCCESSO = "percSuccessoCesta";
    ActionBar actionBar;
    public Context context;
    ListView lstPotenziamenti;
    TextView txtXP;
    GPlayStore gplayStore;
    ArrayList<selezioneEspansione> listaPotenziamenti;
    // The characteristic and chance of the alert's choice 101; null when opened from the menu.
    tipoCaratteristica tipoCarCesta;
    int percCesta;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_potenziamenti);
        context = this;
        String caratteristica = getIntent().getStringExtra(EXTRA_CARATTERISTICA);
        if (caratteristica != null) tipoCarCesta = tipoCaratteristica.valueOf(caratteristica);
        percCesta = getIntent().getIntExtra(EXTRA_PERC_SUCCESSO, 0);

        actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        actionBar.setTitle(context.getString(R.string.game_menu_store));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.ic_barra);

        txtXP = findViewById(R.id.txtXP);
        lstPotenziamenti = findViewById(R.id.lstPotenziamenti);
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
        if (completato && tipoCarCesta != null && sku.startsWith("chest_")) apriCesta();
    }

    /**
     * A chest bought from the alert rolls the choice's chance (CARCRITICA_INCIDENZA_CESTA_1) as any
     * choice does; on success it raises the characteristic as the alert's other help choices do
     * (13 and 14: Generatore.getValore(3)). Every chest counts the same, and helps once.
     */
    void apriCesta() {
        String testo = context.getString(R.string.game_esito_fallimento);
        if (Utility.getNumero(0, 100) < percCesta) {
            InfluenzaCaratteristiche ic = new InfluenzaCaratteristiche(0, Generatore.getValore(3), tipoCarCesta);
            Turno.modificaCaratteristica(ic.tipoCar, ic.valore, context);
            testo = context.getString(R.string.eti_successo) + "\n" + InfluenzaCaratteristiche.getRappresentazioneGraficaTestuale(ic, context);
        }
        tipoCarCesta = null;
        OkDialog.getMessaggioPulsanteOK(context, context.getString(R.string.store_chest_aiuto_titolo), testo).show();
    }
}
