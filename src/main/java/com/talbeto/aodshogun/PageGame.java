/*
 * Runs the season screen of a game in progress. onCreate binds the views once and records the
 * display width, which the characteristics grid adapter receives. Each onResume rebuilds every
 * label and list from stored parameters and settings through aggiornaSchermata, then closes the
 * page if the Partita_inCorso setting is off. Tapping an open event stores the built event in the
 * application object before PageEvento starts. The next-season button runs a Turno, redraws the
 * screen and, when that turn ends the game, shows a dialog whose dismissal finishes the page,
 * while the options menu maps each item to another page.
 */
package com.talbeto.aodshogun;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.talbeto.aodshogun.adapter.adapterSelezioneCaratteristiche;
import com.talbeto.aodshogun.adapter.adapterSelezioneTimeline;
import com.talbeto.aodshogun.model.droid.Anno;
import com.talbeto.aodshogun.model.droid.Atto;
import com.talbeto.aodshogun.model.droid.CaricaEvento;
import com.talbeto.aodshogun.model.droid.Caratteristica;
import com.talbeto.aodshogun.model.droid.DatiEventoPartita;
import com.talbeto.aodshogun.model.droid.DatiParametri;
import com.talbeto.aodshogun.model.droid.FazioneGiocatore;
import com.talbeto.aodshogun.model.droid.Stagione;
import com.talbeto.aodshogun.model.droid.Turno;
import com.talbeto.aodshogun.model.droid.tipoAlberoGenealogico;
import com.talbeto.aodshogun.model.droid.tipoCaratteristica;
import com.talbeto.aodshogun.model.droid.tipoParametro;
import com.talbeto.aodshogun.model.droid.tipoRaggruppoCaratteristica;
import com.talbeto.aodshogun.msg.OkDialog;

import java.util.ArrayList;

/**
 * The season screen: year, season, act, kingdom and XP, the characteristics, the open events of
 * the season, the way to the other screens and the next season.
 */
public class PageGame extends CulturaAppCompatActivity {
    /**
     * Set to this activity in onCreate and passed to every data and settings call below, so it is
     * null until onCreate has run.
     */
    public Context context;
    TextView lblRegno, lblAnno, lblAtto, txtXP, lblEventi;
    GridView gridCaratteristiche;
    ListView lstEventi;
    /**
     * Holds the rows given to the events list adapter, so a tapped position indexes the same list;
     * each refresh replaces it with a new list rather than clearing it.
     */
    ArrayList<DatiEventoPartita> listaEventi = new ArrayList<>();
    /**
     * Screen width in pixels, taken once in onCreate and handed to the characteristics grid
     * adapter on every refresh.
     */
    public int widthDisplay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_game);
        context = this;

        //Titolo AppCompact
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        supportActionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        supportActionBar.setTitle(Html.fromHtml("<font color=\"2131034125\">" + getApplicationContext().getString(R.string.app_name) + "</font>"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // getSize fills the Point with the display size in pixels; only its x is kept.
        display.getSize(size);
        widthDisplay = size.x;

        // Only views and listeners are bound here; the content is filled by onResume, which runs
        // after onCreate.
        collegaElementi();
    }

    private void collegaElementi() {
        lblRegno = findViewById(R.id.lblRegno);
        lblAnno = findViewById(R.id.lblAnno);
        lblAtto = findViewById(R.id.lblAtto);
        txtXP = findViewById(R.id.txtXP);
        lblEventi = findViewById(R.id.lblEventi);
        gridCaratteristiche = findViewById(R.id.gridCaratteristiche);
        lstEventi = findViewById(R.id.lstEventi);
        lstEventi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes listaEventi, which was assigned just before its adapter in
                // the last refresh, so each row and its event stay aligned.
                apriEvento(listaEventi.get(position));
            }
        });
    }

    /**
     * Rebuilt on every resume, so the changes made by an event or another page show on return.
     */
    public void aggiornaSchermata() {
        // Year, quarter and act are read fresh from the stored parameters on every refresh, so
        // values changed by a turn or an event show here.
        int anno = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        int trimestre = DatiParametri.getValoreParametro(tipoParametro.trimestre, context);
        int atto = DatiParametri.getValoreParametro(tipoParametro.atto, context);

        lblRegno.setText(new FazioneGiocatore(context).nomeRegno);
        lblAnno.setText(new Anno(anno, context).descAnno + " - " + Stagione.getNomeStagione(trimestre, context));
        lblAtto.setText(new Atto(atto, context).titolo);
        // XP comes from the puntiXP setting, with 0 as its default.
        txtXP.setText("XP: " + appSettings.getset_integer(context, "puntiXP", 0, false, 0));

        ArrayList<Caratteristica> listaCaratteristiche = new ArrayList<>();
        // One Caratteristica is built for each type in the "tutte" group, and a new adapter
        // replaces the old one each time.
        for (tipoCaratteristica tipo : Caratteristica.getCaratteristicaPerRaggruppo(tipoRaggruppoCaratteristica.tutte)) {
            listaCaratteristiche.add(new Caratteristica(tipo, true, context));
        }
        gridCaratteristiche.setAdapter(new adapterSelezioneCaratteristiche(this, 0, listaCaratteristiche, widthDisplay));

        lblEventi.setText(context.getString(R.string.game_eventi_stagione));
        // Only events still open for the current quarter and year are listed, and the field is
        // reassigned before the adapter so taps index the new rows.
        listaEventi = DatiEventoPartita.getEventiApertiStagione(context, trimestre, anno);
        lstEventi.setAdapter(new adapterSelezioneTimeline(this, 0, listaEventi));
    }

    /**
     * Builds the event of the row, hands it over in MyApplication.evSelezionato and opens the
     * event screen, which closes the row once a choice is made.
     */
    public void apriEvento(DatiEventoPartita dep) {
        ((MyApplication) getApplication()).evSelezionato = CaricaEvento.getEvento(dep, context);
        // The built event itself is handed over through the application field set above; the
        // intent carries only its Id.
        Intent intent = new Intent(context, PageEvento.class);
        intent.putExtra(PageEvento.EXTRA_ID_EVENTO, dep.Id);
        startActivity(intent);
    }

    /**
     * At the end of the game the dialog says so and the page closes back to the main menu.
     */
    public void bttnProssimaStagione_Click(View vista) {
        // A game no longer in progress takes no turn: the page simply closes.
        if (!partitaInCorso()) {
            finish();
            return;
        }
        Turno turno = new Turno(context);
        turno.eseguiTurno();
        // The screen is redrawn before the end check, so the values of the final season show
        // behind the dialog.
        aggiornaSchermata();
        if (turno.finePartita) {
            // The year is read again after the turn, so the message names the year reached and
            // replaces the _NUM_ placeholder with it.
            int anno = DatiParametri.getValoreParametro(tipoParametro.anno, context);
            OkDialog dialog = OkDialog.getMessaggioPulsanteOK(context, context.getString(R.string.game_fine_partita_titolo),
                    context.getString(R.string.game_fine_partita_descrizione).replace("_NUM_", String.valueOf(anno)));
            // The page finishes on dismissal rather than at once, so it stays open until the
            // player closes the dialog.
            dialog.setOnDismissListener(d -> finish());
            dialog.show();
        }
    }

    boolean partitaInCorso() {
        // Reads the Partita_inCorso setting, falling back to appSettings.Partita_inCorsoDefault.
        return appSettings.getset_boolean(context, "Partita_inCorso", appSettings.Partita_inCorsoDefault, false, false);
    }

    //**********************************************************************************************************************************
    // ACTIONBAR OPZIONI
    //**********************************************************************************************************************************
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_page_game, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * One line per screen: a new screen adds its item to menu_page_game.xml and one line here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // pagina stays null for any item not listed here, and such items fall through to the
        // superclass handler below.
        Class<?> pagina = null;
        if (id == R.id.voceAlberoGenealogico) pagina = PageAlberoGenealogico.class;
        if (id == R.id.voceSummit) pagina = PageSummit.class;
        if (id == R.id.voceRegistro) pagina = PageRegistroEventiPolitici.class;
        if (id == R.id.vocePotenziamenti) pagina = PagePotenziamenti.class;
        if (id == R.id.voceGestione) pagina = PageGestione.class;
        if (id == R.id.voceCastello) pagina = PageCastello.class;
        if (id == R.id.voceAiuti) pagina = PageAiuti.class;
        if (id == R.id.voceDinastia) pagina = PageDinastia.class;
        if (id == R.id.voceAchievements) pagina = PageAchievements.class;
        // Relations and leaders open the same family-tree page and choose its tree through the
        // tipoAlbero extra, returning before the generic start further down.
        if (id == R.id.voceRelazioni || id == R.id.voceLeaders) {
            startActivity(new Intent(context, PageAlberoGenealogico.class).putExtra("tipoAlbero",
                    id == R.id.voceRelazioni ? tipoAlberoGenealogico.relazioni_sentimentali : tipoAlberoGenealogico.leaders));
            return true;
        }
        if (pagina == null) return super.onOptionsItemSelected(item);
        startActivity(new Intent(context, pagina));
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is redrawn before the check, so a game that has ended still gets one refresh
        // before the page closes.
        aggiornaSchermata();
        // a game ended on the event screen closes this page too
        if (!partitaInCorso()) finish();
    }
}
