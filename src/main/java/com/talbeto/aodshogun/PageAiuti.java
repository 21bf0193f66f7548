/*
 * Reads the characteristic from the extra and builds the offers with Aiuto.generaAiutiGioco.
 * Tapping one calls ingaggia, which checks the XP stored under "puntiXP" and spends it. It then
 * rolls against percSuccesso, saves the effect on success, drops the offer and redraws through
 * mostra before showing the outcome dialog.
 */
package com.talbeto.aodshogun;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.talbeto.aodshogun.adapter.adapterSelezioneAiuto;
import com.talbeto.aodshogun.model.droid.Aiuto;
import com.talbeto.aodshogun.model.droid.Caratteristica;
import com.talbeto.aodshogun.model.droid.Generatore;
import com.talbeto.aodshogun.model.droid.Turno;
import com.talbeto.aodshogun.model.droid.Utility;
import com.talbeto.aodshogun.model.droid.tipoCaratteristica;
import com.talbeto.aodshogun.msg.OkDialog;

import java.util.ArrayList;

/**
 * Gli specialisti che Aiuto.generaAiutiGioco offre per una caratteristica (extra EXTRA_CARATTERISTICA,
 * tutte se manca). Ingaggiarne uno costa il suo prezzo in XP; se riesce, il suo effetto vale per
 * la sua durata.
 */
public class PageAiuti extends CulturaAppCompatActivity {
    public static final String EXTRA_CARATTERISTICA = "tipoCaratteristica";
    public Context context;
    TextView txtXP;
    ListView lstAiuti;
    ArrayList<Aiuto> listaAiuti;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_aiuti);
        context = this;

        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        supportActionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        supportActionBar.setTitle(Html.fromHtml("<font color=\"2131034125\">" + context.getString(R.string.aiuti_titolo) + "</font>"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        String nome = getIntent().getStringExtra(EXTRA_CARATTERISTICA);
        // A present extra must be the exact name of a tipoCaratteristica constant, since valueOf
        // throws IllegalArgumentException on any other text.
        tipoCaratteristica tipo = (nome != null) ? tipoCaratteristica.valueOf(nome) : tipoCaratteristica.tutte;
        txtXP = findViewById(R.id.txtXP);
        ((TextView) findViewById(R.id.lblCaratteristica)).setText(tipo == tipoCaratteristica.tutte ? "" : Caratteristica.getTitolo(tipo, context));
        listaAiuti = Aiuto.generaAiutiGioco(tipo, context);
        // An empty offer list replaces that label with the "none" message.
        if (listaAiuti.size() == 0) ((TextView) findViewById(R.id.lblCaratteristica)).setText(context.getString(R.string.aiuti_nessuno));
        lstAiuti = findViewById(R.id.lstAiuti);
        lstAiuti.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ingaggia(listaAiuti.get(position));
            }
        });
        mostra();
    }

    void mostra() {
        // XP is re-read on every redraw, so the header shows the balance after a payment.
        txtXP.setText("XP: " + appSettings.getset_integer(context, "puntiXP", 0, false, 0));
        // A fresh adapter over the same list, so an offer removed in ingaggia no longer appears.
        lstAiuti.setAdapter(new adapterSelezioneAiuto(this, 0, listaAiuti));
    }

    /** L'XP si paga comunque; l'effetto si salva solo se il tiro riesce. Ogni aiuto si ingaggia una volta. */
    public void ingaggia(Aiuto aiuto) {
        int xp = appSettings.getset_integer(context, "puntiXP", 0, false, 0);
        // Equal XP is enough: with 50 XP and a price of 50 the check passes.
        if (xp < aiuto.prezzo) {
            OkDialog.getMessaggioPulsanteOK(context, aiuto.titolo, context.getString(R.string.xp_non_sufficiente_descrizione).replace("_TITOLO_", Generatore.generaTitolo(context))).show();
            return;
        }
        CaricaModuli.rimuoviPuntiXP(aiuto.prezzo, context);
        String testo;
        // A roll below percSuccesso succeeds, and the effect is saved with the trimmed effects
        // text.
        if (Utility.getNumero(0, 100) < aiuto.percSuccesso) {
            Turno.salvaEffetto(aiuto.effetto, aiuto.effetti.trim(), context);
            testo = context.getString(R.string.aiuti_ingaggio_successo).replace("_NOME_", aiuto.titolo) + "\n" + aiuto.durata + aiuto.effetti;
        } else {
            testo = context.getString(R.string.aiuti_ingaggio_fallimento).replace("_NOME_", aiuto.titolo);
        }
        // Removed before mostra so the rebuilt adapter leaves it out; the dialog opens over the
        // redrawn list.
        listaAiuti.remove(aiuto);
        mostra();
        OkDialog.getMessaggioPulsanteOK(context, aiuto.titolo, testo).show();
    }
}
