/*
 * Dynasty screen: a header with the name and crest saved in settings, and one list whose adapter
 * four buttons switch between talents, researches, history events and characteristics. Which view
 * is active is known only from the adapter's type. A tap acts only in the characteristics view,
 * where it opens PageAiuti for the tapped characteristic, and onRestart rebuilds that view on
 * return so its values are fresh. Talents are shown first.
 */
package com.talbeto.aodshogun;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.talbeto.aodshogun.adapter.adapterSelezioneElencoCaratteristiche;
import com.talbeto.aodshogun.adapter.adapterSelezioneRicerca;
import com.talbeto.aodshogun.adapter.adapterSelezioneTalento;
import com.talbeto.aodshogun.adapter.adapterSelezioneTimeline;
import com.talbeto.aodshogun.model.droid.Caratteristica;
import com.talbeto.aodshogun.model.droid.DatiEventoPartita;
import com.talbeto.aodshogun.model.droid.DatiParametri;
import com.talbeto.aodshogun.model.droid.Dinastia;
import com.talbeto.aodshogun.model.droid.Ricerca;
import com.talbeto.aodshogun.model.droid.Talento;
import com.talbeto.aodshogun.model.droid.Utility;
import com.talbeto.aodshogun.model.droid.tipoCaratteristica;
import com.talbeto.aodshogun.model.droid.tipoRaggruppoCaratteristica;
import com.talbeto.aodshogun.model.droid.tipoRicerca;
import com.talbeto.aodshogun.model.droid.tipoTalento;

import java.util.ArrayList;

/**
 * La dinastia: talenti e ricerche con i loro punti, la storia (dal primo evento) e l'elenco
 * dettagliato delle caratteristiche; una caratteristica apre i suoi specialisti (PageAiuti).
 */
public class PageDinastia extends CulturaAppCompatActivity {
    public Context context;
    TextView lblInfo;
    ListView lstDinastia;
    /**
     * Kept in adapter order so a tapped position maps to its characteristic. Only
     * bttnCaratteristiche_Click refills it.
     */
    ArrayList<Caratteristica> listaCaratteristiche = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_dinastia);
        context = this;

        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        supportActionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        supportActionBar.setTitle(Html.fromHtml("<font color=\"2131034125\">" + context.getString(R.string.castello_dinastia_menu) + "</font>"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // nome e stemma salvati da PageNewGame
        Dinastia dinastia = new Dinastia(appSettings.getset_stringa(context, "Dinastia_Cognome", "", false, ""),
                appSettings.getset_integer(context, "Dinastia_Araldica", 0, false, 0));
        // The crest resource key is built from the stored number: crest 3 gives araldica_3, which
        // is then resolved to a drawable.
        dinastia.url_immagine = "araldica_" + dinastia.num_img;
        ((TextView) findViewById(R.id.lblDinastia)).setText(dinastia.nome);
        ((ImageView) findViewById(R.id.imgDinastia)).setImageResource(Utility.getDrawableDaChiaveRisorsaFile(dinastia.url_immagine, context));

        lblInfo = findViewById(R.id.lblInfo);
        lstDinastia = findViewById(R.id.lstDinastia);
        lstDinastia.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps in the talent, research and history views are ignored, because only this
                // adapter type is checked.
                if (lstDinastia.getAdapter() instanceof adapterSelezioneElencoCaratteristiche) {
                    Intent intent = new Intent(context, PageAiuti.class);
                    // The characteristic is passed to PageAiuti as the string form of its type.
                    intent.putExtra(PageAiuti.EXTRA_CARATTERISTICA, String.valueOf(listaCaratteristiche.get(position).tipo));
                    startActivity(intent);
                }
            }
        });
        // Opens on the talents view. The null argument is fine because the handler does not use
        // its view.
        bttnTalenti_Click(null);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // di ritorno da PageAiuti: lo specialista ingaggiato ha gia' cambiato i valori
        if (lstDinastia.getAdapter() instanceof adapterSelezioneElencoCaratteristiche) bttnCaratteristiche_Click(null);
    }

    public void bttnTalenti_Click(View vista) {
        ArrayList<Talento> lista = new ArrayList<>();
        // Builds one Talento for each type returned by Talento.getTalenti.
        for (tipoTalento t : Talento.getTalenti()) lista.add(new Talento(t, context));
        lblInfo.setText("");
        lstDinastia.setAdapter(new adapterSelezioneTalento(this, 0, lista));
    }

    public void bttnRicerche_Click(View vista) {
        ArrayList<Ricerca> lista = new ArrayList<>();
        for (tipoRicerca r : tipoRicerca.values()) lista.add(new Ricerca(r, context));
        // Only the research view fills lblInfo, with the used research points put in place of
        // _NUM_; the other views clear it.
        lblInfo.setText(context.getString(R.string.dinastia_punti_ricerca).replace("_NUM_", String.valueOf(DatiParametri.getPuntiRicercaUsati(context))));
        lstDinastia.setAdapter(new adapterSelezioneRicerca(this, 0, lista));
    }

    public void bttnStoria_Click(View vista) {
        // History events come straight from DatiEventoPartita; the list is not kept, since taps in
        // this view do nothing.
        ArrayList<DatiEventoPartita> lista = DatiEventoPartita.getEventiStorici(context);
        lblInfo.setText("");
        lstDinastia.setAdapter(new adapterSelezioneTimeline(this, 0, lista));
    }

    public void bttnCaratteristiche_Click(View vista) {
        listaCaratteristiche = new ArrayList<>();
        for (tipoCaratteristica tipo : Caratteristica.getCaratteristicaPerRaggruppo(tipoRaggruppoCaratteristica.tutte))
            listaCaratteristiche.add(new Caratteristica(tipo, true, context));
        lblInfo.setText("");
        lstDinastia.setAdapter(new adapterSelezioneElencoCaratteristiche(this, 0, listaCaratteristiche));
    }
}
