/*
 * Builds one Achievement per code from 1 to 25 and lists them in a custom ArrayAdapter whose rows
 * fill text, image and a progress bar. The header text gets the final score of a new Score in
 * place of _NUM_.
 */
package com.talbeto.aodshogun;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.talbeto.aodshogun.model.droid.Achievement;
import com.talbeto.aodshogun.model.droid.Score;
import com.talbeto.aodshogun.model.droid.Utility;

import java.util.ArrayList;

/**
 * Gli achievement 1..25 con l'avanzamento, la data e la dinastia del completamento; in testa il
 * punteggio della hall of fame.
 */
public class PageAchievements extends CulturaAppCompatActivity {
    public Context context;
    ListView lstAchievements;
    TextView lblSpiegazione;
    /**
     * Filled once in onCreate; the adapter reads its rows from it by position.
     */
    ArrayList<Achievement> lista = new ArrayList<Achievement>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_achievements);
        context = this;

        //Titolo AppCompact
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        supportActionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        supportActionBar.setTitle(Html.fromHtml("<font color=\"2131034125\">" + context.getString(R.string.menu_achievements) + "</font>"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // il costruttore crea la riga di un achievement che non l'ha ancora
        for (int codice = 1; codice <= 25; codice++) lista.add(new Achievement(codice, context));

        lblSpiegazione = findViewById(R.id.lblSpiegazione);
        lblSpiegazione.setText(context.getString(R.string.achieve_punteggio_hall_of_fame).replace("_NUM_", String.valueOf(new Score(context).puntiFinale)));
        lstAchievements = findViewById(R.id.lstAchievements);
        lstAchievements.setAdapter(new ArrayAdapter<Achievement>(context, R.layout.lista_elencotalenti, lista) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled, so a view is inflated only when none is handed back, and
                // every field is rewritten so no value carries over from another achievement.
                if (convertView == null) convertView = getLayoutInflater().inflate(R.layout.lista_elencotalenti, parent, false);
                Achievement a = lista.get(position);
                ((TextView) convertView.findViewById(R.id.lblTitolo)).setText(a.titolo + " (" + a.tipologia + ")");
                ((TextView) convertView.findViewById(R.id.lblDescrizione)).setText(a.descrizione);
                ((TextView) convertView.findViewById(R.id.lblDescrizioneEffetto)).setText(a.spiegazione + " - " + a.descDinastia + " - " + a.descPunteggio);
                ((ImageView) convertView.findViewById(R.id.imgTalento)).setImageResource(Utility.getDrawableDaChiaveRisorsaFile(a.url_immagine, context));
                ProgressBar barra = convertView.findViewById(R.id.progressBarTalento);
                // Progress is capped at the target: 7 reached out of 5 shows a full bar at 5.
                barra.setMax(a.riferimento);
                barra.setProgress(Math.min(a.riferimento_conseguito, a.riferimento));
                return convertView;
            }
        });
    }
}
