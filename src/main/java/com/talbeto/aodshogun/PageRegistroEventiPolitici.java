/*
 * Shows a log of political events grouped by year. On creation it takes the DataBaseBOT from the
 * running MainActivity or builds a new one, binds the views, optionally plays a one-shot
 * soundtrack and builds the list. generaListaEventi reads every faction-relation event for the
 * current act and merges consecutive events with the same year into one FazioneRegistro entry, one
 * dash-prefixed line per event. Tapping an entry opens an OK dialog naming its year. fermaMusica
 * runs on pause, stop, destroy and back press, and calling it twice is harmless because it nulls
 * the player.
 */
package com.talbeto.aodshogun;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.talbeto.aodshogun.adapter.adapterSelezioneFazioneRegistro;
import com.talbeto.aodshogun.model.droid.Anno;
import com.talbeto.aodshogun.model.droid.DataBaseBOT;
import com.talbeto.aodshogun.model.droid.DatiFazioneRelazioni;
import com.talbeto.aodshogun.model.droid.DatiParametri;
import com.talbeto.aodshogun.model.droid.FazioneRegistro;
import com.talbeto.aodshogun.model.droid.Generatore;
import com.talbeto.aodshogun.model.droid.Suono;
import com.talbeto.aodshogun.model.droid.Utility;
import com.talbeto.aodshogun.model.droid.tipoParametro;
import com.talbeto.aodshogun.model.droid.tipoSuono;
import com.talbeto.aodshogun.msg.OkDialog;

import java.util.ArrayList;

public class PageRegistroEventiPolitici extends CulturaAppCompatActivity {
    public Context context;
    public static Dialog dialog;
    //**********************************************************************************************************************************
    DataBaseBOT db=null;
    ListView lstRegistro;
    adapterSelezioneFazioneRegistro adbSCFazregistro;
    /**
     * Replaced by generaListaEventi. The click handler indexes it by position, so it must stay the
     * same list the adapter shows.
     */
    ArrayList<FazioneRegistro> lista=new ArrayList<FazioneRegistro>();
    TextView lblSpiegazione;
    //**********************************************************************************************************************************
    public int widthDisplay, heightDisplay;

    /**
     * Null when music is off or after fermaMusica has released it.
     */
    MediaPlayer mpSoundTrack;
    boolean usaMusica;
    //**********************************************************************************************************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_registro_eventi_politici);

        context = this;

        //Titolo AppCompact
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        supportActionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        supportActionBar.setTitle(Html.fromHtml("<font color=\"2131034125\">" + getApplicationContext().getString(R.string.mng_registroeventi_lista_titolo) + "</font>"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //**********************************************************************************************************************************
        //Inizializza (stack)
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        widthDisplay = size.x;
        heightDisplay = size.y;

        //**********************************************************************************************************************************
        //Inizializza (oggetti)
        MainActivity ma=MainActivity.getInstance();
        // Reuses the database of the running MainActivity when there is one, and otherwise opens a
        // new DataBaseBOT on this context.
        if (ma!=null)
        {
            db=ma.getDb();
        }
        else
        {
            db=new DataBaseBOT(context);
        }

        //**********************************************************************************************************************************
        //Funzioni
        collegaElementi();

        // The music setting defaults to true when it was never saved.
        usaMusica = appSettings.getset_boolean(context, "CheckBoxDroideMusica", true, false, false);

        //**************************************************************************************************
        //Suoni
        if (usaMusica) {
            Suono suono = new Suono(tipoSuono.udienza_lunga);
            mpSoundTrack = MediaPlayer.create(getApplicationContext(),
                    Utility.getSuonoDaChiaveRisorsaFile(suono.url_suono, context));
            mpSoundTrack.setVolume(0.4F, 0.4F);
            mpSoundTrack.setLooping(false);
            // The player plays once and releases itself when it finishes.
            mpSoundTrack.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    //ON COMPLETION STEP
                    mediaPlayer.release();
                }

            });
            mpSoundTrack.start();
        }

        //****************************************************************
        //*******************generaListaEventi + Logiche********************
        //****************************************************************
        generaListaEventi();

    }

    //**********************************************************************************************************************************
    //CONNETTI ELEMENTI FISIICI
    //**********************************************************************************************************************************
    private void collegaElementi()
    {
        lblSpiegazione=findViewById(R.id.lblSpiegazione);
        // The _TITOLO_ placeholder in the description is replaced by the generated title.
        lblSpiegazione.setText(context.getString(R.string.mng_registroeventi_lista_descrizione).replace("_TITOLO_", Generatore.generaTitolo(context)));
        lstRegistro=findViewById(R.id.lstRegistro);
    }
    //**********************************************************************************************************************************
    //GENERA LISTA EVENTI
    //**********************************************************************************************************************************
    private void generaListaEventi()
    {
        ArrayList<FazioneRegistro> listaTmp=new ArrayList<>();
        //*************************************************************************
        //Estraggo tutti gli eventi
        int atto=DatiParametri.getValoreParametro(tipoParametro.atto, context);
        ArrayList<DatiFazioneRelazioni> listaEventi_Tutta = DatiFazioneRelazioni.getDatiFazioneRelazioniTutte(atto, context);

        // Grouping starts from the current game year, so events of that year at the head of the
        // list fill the first entry.
        int thisAnno = DatiParametri.getValoreParametro(tipoParametro.anno, context);

        // Each entry's description starts empty and grows by a newline, a dash and the event text
        // per event, so it always begins with a newline.
        FazioneRegistro voceAnno = new FazioneRegistro("", thisAnno, context);

        //*************************************************************************
        //Raggruppa per anno
        for (DatiFazioneRelazioni datiFazioneRelazioni : listaEventi_Tutta) {
            FazioneRegistro fr = new FazioneRegistro(datiFazioneRelazioni, context);
            // Only consecutive events are merged, so a year that reappears after a different one
            // starts a new entry. Example: current year 5 and event years 5, 5, 4 give two
            // entries, year 5 with two lines and year 4 with one.
            if (datiFazioneRelazioni.anno == thisAnno) {
                voceAnno.descrizione = voceAnno.descrizione + '\n' + '-' + fr.descrizione;
            }
            else {
                thisAnno = fr.anno;
                // This skips the entry that is still empty, which happens when the first event's
                // year differs from the current game year.
                if (voceAnno.descrizione=="")
                {
                    //Caso in cui non ci sono eventi, non faccio nulla
                }
                else
                {
                    listaTmp.add(voceAnno);
                }
                voceAnno = new FazioneRegistro("", fr.anno, context);
                voceAnno.descrizione = voceAnno.descrizione + '\n' + '-' + fr.descrizione;
            }
        }
        // The last group is added only when there were events, so an empty log shows no entries
        // instead of a blank current-year row.
        if (listaEventi_Tutta.size() > 0) {
            listaTmp.add(voceAnno);
        }

        lista=listaTmp;
        //*************************************************************************
        adbSCFazregistro=new adapterSelezioneFazioneRegistro(this, 0, lista);
        lstRegistro.setAdapter(adbSCFazregistro);
        //Intercetto la lista cliccata
        lstRegistro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position matches lista because the same list was given to the adapter.
                FazioneRegistro fg=lista.get(position);
                Anno anno=new Anno(fg.anno, context);
                // The _NUM_ placeholder is replaced by the year's description from Anno.
                String msg = context.getString(R.string.mng_registroeventi_lista_spiegazione).replace("_NUM_", anno.descAnno);
                OkDialog.getMessaggioPulsanteOK(context, fg.titolo, msg).show();
            }
        });
        //*************************************************************************
    }

    //**********************************************************************************************************************************
    // ACTIONBAR OPZIONI
    //**********************************************************************************************************************************
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the action bar shows no menu items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    //**********************************************************************************************************************************
    // ACTIVITY
    //**********************************************************************************************************************************
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Music is stopped whenever the page leaves the foreground; onResume does not restart it.
        fermaMusica();
    }

    @Override
    protected void onPause() {
        super.onPause();
        fermaMusica();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fermaMusica();
    }

    public void fermaMusica()
    {
        // The catch lets stopping go on silently if the player was already released by the
        // completion listener.
        try {
            if (mpSoundTrack != null) {
                {
                    if (mpSoundTrack.isPlaying()) {
                        mpSoundTrack.stop();
                    }
                    mpSoundTrack.release();
                    mpSoundTrack = null;
                }
            }
        } catch (Exception ex) {}
    }
    //**********************************************************************************************************************************
    // ANDROID
    //**********************************************************************************************************************************
    @Override
    public void onBackPressed() {
        // Back stops the music and opens PageGame as a new activity instead of calling the default
        // back handling.
        fermaMusica();
        Intent intent = new Intent(PageRegistroEventiPolitici.this, PageGame.class);
        startActivity(intent);
    }

    public void adattaLinearLayoutContent(LinearLayout stack, double multiplier)
    {
        ViewGroup.LayoutParams params = stack.getLayoutParams();
        // The height becomes the display height divided by multiplier. Example: 1920 px with
        // multiplier 3 gives 640 px.
        params.height=(int)(heightDisplay / multiplier);
        stack.requestLayout();
    }

}
