/*
 * Builds the event page from its first scene only: subject label, image (the scene's when it has
 * one), texts, optional music, and for each choice a button followed by its adviser line from
 * PageCastello and its details. scegli routes a tapped choice. Some types leave or redirect before
 * any outcome; the rest run PageCastello.applicaConsigliere, then EsitoScelta, then either hand
 * off to the chat or show the outcome in a dialog that closes the page when dismissed. The music
 * player is released on every pause.
 */
package com.talbeto.aodshogun;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.talbeto.aodshogun.model.droid.EsitoScelta;
import com.talbeto.aodshogun.model.droid.Evento;
import com.talbeto.aodshogun.model.droid.ParametriPannelloChat;
import com.talbeto.aodshogun.model.droid.Scena;
import com.talbeto.aodshogun.model.droid.Scelta;
import com.talbeto.aodshogun.model.droid.Utility;
import com.talbeto.aodshogun.model.droid.tipoAlberoGenealogico;
import com.talbeto.aodshogun.model.droid.tipoScelta;
import com.talbeto.aodshogun.msg.OkDialog;

/**
 * Shows MyApplication.evSelezionato: its subject, texts, image, scene and choices. A choice is
 * resolved by EsitoScelta; then the outcome is shown and the page returns to PageGame, or opens
 * the chat or the store the choice asks for.
 */
public class PageEvento extends CulturaAppCompatActivity {
    /**
     * Intent key for the event row id, which is passed to EsitoScelta; it is 0 when missing.
     */
    public static final String EXTRA_ID_EVENTO = "idEventoPartita";
    public Context context;
    Evento evento;
    int idRiga;
    int idSoggetto;
    MediaPlayer mpSoundTrack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_evento);
        context = this;
        evento = ((MyApplication) getApplication()).evSelezionato;
        idRiga = getIntent().getIntExtra(EXTRA_ID_EVENTO, 0);

        // getSoggetto prepara lo stato che gli altri metodi leggono, quindi va chiamato per primo
        String[] soggetto = evento.getSoggetto().split("\\|");
        // The subject is "label|id": "Name|42" gives the label Name and idSoggetto 42. Without a
        // pipe, idSoggetto stays 0.
        if (soggetto.length > 1) idSoggetto = Integer.parseInt(soggetto[1]);
        // Keeps an existing soggetto and fills it with the label only when it is null or empty.
        if (evento.soggetto == null || evento.soggetto.isEmpty()) evento.soggetto = soggetto[0];

        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        supportActionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        supportActionBar.setTitle(Html.fromHtml("<font color=\"2131034125\">" + evento.getTitolo() + "</font>"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        ((TextView) findViewById(R.id.lblSoggetto)).setText(soggetto[0]);
        ((TextView) findViewById(R.id.lblDescrizione)).setText(evento.getDescrizione());
        // The event image is the fallback. A lookup result of 0 means the scene has no image of
        // its own.
        int immagine = Utility.getDrawableDaChiaveRisorsaFile(evento.getImmagine(), context);
        // Needs at least one scene; later scenes are not shown.
        Scena scena = evento.getScene().get(0);
        if (Utility.getDrawableDaChiaveRisorsaFile(scena.url_immagine, context) != 0)
            immagine = Utility.getDrawableDaChiaveRisorsaFile(scena.url_immagine, context);
        ((ImageView) findViewById(R.id.imgEvento)).setImageResource(immagine);
        ((TextView) findViewById(R.id.lblTitoloScena)).setText(scena.titolo);
        ((TextView) findViewById(R.id.lblDescrizioneScena)).setText(scena.descrizione);

        // il suono della scena, o quello dell'evento quando la scena non ne ha uno
        if (appSettings.getset_boolean(context, "CheckBoxDroideMusica", true, false, false)) {
            // The scene sound is used unless it is empty, in which case the event soundtrack
            // plays.
            String suono = scena.suono.isEmpty() ? evento.getSoundtrack() : scena.suono;
            // The player is created from the application context and released in fermaMusica.
            mpSoundTrack = MediaPlayer.create(getApplicationContext(), Utility.getSuonoDaChiaveRisorsaFile(suono, context));
            mpSoundTrack.start();
        }

        LinearLayout contenitoreScelte = findViewById(R.id.contenitoreScelte);
        for (final Scelta scelta : scena.scelte) {
            Button bttnScelta = new Button(context);
            bttnScelta.setText(scelta.titolo);
            bttnScelta.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scegli(scelta);
                }
            });
            contenitoreScelte.addView(bttnScelta);
            // The adviser line is added right under its button, before the details. It also
            // records any relative-adviser that applicaConsigliere later reads.
            PageCastello.mostraConsigliere(contenitoreScelte, scelta, context);
            // effetti e spiegazione sotto il pulsante
            String dettagli = (scelta.descrizione.equals(scelta.titolo) ? "" : scelta.descrizione) + "\n" + scelta.spiegazione;
            if (!dettagli.trim().isEmpty()) {
                TextView lblDettagli = new TextView(context);
                lblDettagli.setText(dettagli.trim());
                contenitoreScelte.addView(lblDettagli);
            }
        }
    }

    /**
     * The back choice returns without closing the event, and so does the chest, whose purchase
     * happens in the store: it takes the choice's characteristic and chance there. Chats open
     * PageChat, which returns to PageGame.
     */
    public void scegli(Scelta scelta) {
        // The back choice closes the page without an outcome and without touching the stored
        // advisers.
        if (scelta.tipo == tipoScelta.impegniStagionali) {
            finish();
            return;
        }
        if (scelta.tipo == tipoScelta.compraCesta) {
            // The chest passes the choice's characteristic name and success chance to the store,
            // and this page closes.
            startActivity(new Intent(context, PagePotenziamenti.class).putExtra(PagePotenziamenti.EXTRA_CARATTERISTICA, String.valueOf(scelta.tipoCar))
                    .putExtra(PagePotenziamenti.EXTRA_PERC_SUCCESSO, scelta.percSuccesso));
            finish();
            return;
        }
        // affidare la caratteristica a qualcuno: gli specialisti (Aiuto) che la risollevano
        if (scelta.tipo == tipoScelta.caratteristicaBassaPersonaggi)
            startActivity(new Intent(context, PageAiuti.class).putExtra(PageAiuti.EXTRA_CARATTERISTICA, String.valueOf(evento.tipoCar)));
        // The low-characteristic choice has already opened PageAiuti above and still falls through
        // to be resolved. Adviser extras are applied before EsitoScelta is built, and the stored
        // advisers are cleared either way.
        PageCastello.applicaConsigliere(scelta, context);
        EsitoScelta esito = new EsitoScelta(evento, scelta, idRiga, idSoggetto, context);
        if (scelta.tipo == tipoScelta.chatLeader || scelta.tipo == tipoScelta.chatPartner) {
            ParametriPannelloChat ppc = new ParametriPannelloChat();
            ppc.tipoPannello = (scelta.tipo == tipoScelta.chatLeader) ? tipoAlberoGenealogico.leaders : tipoAlberoGenealogico.relazioni_sentimentali;
            // The chat partner is the first element-change id of the choice if there is one, else
            // the event's valoreCar.
            ppc.id_personaggio = scelta.listaModificheElementiGestionale.size() > 0 ? scelta.listaModificheElementiGestionale.get(0).idElemento : evento.valoreCar;
            ppc.aperturaPannelloDA = 1;
            Intent intent = new Intent(context, PageChat.class);
            intent.putExtra("ppc", ppc);
            startActivity(intent);
            finish();
            return;
        }
        // The title reflects success or failure. When the game does not continue it is replaced by
        // the end-of-game title, and the year goes into _NUM_ of the added text.
        String titolo = esito.successo ? context.getString(R.string.eti_successo) : context.getString(R.string.game_esito_fallimento);
        String testo = esito.testo.trim();
        if (!esito.continua) {
            titolo = context.getString(R.string.game_fine_partita_titolo);
            testo = testo + "\n" + context.getString(R.string.game_fine_partita_descrizione).replace("_NUM_", String.valueOf(esito.anno));
        }
        // With nothing to show, the page closes at once.
        if (testo.isEmpty()) {
            finish();
            return;
        }
        OkDialog dialog = OkDialog.getMessaggioPulsanteOK(context, titolo, testo);
        // The page closes only when the dialog is dismissed, so the outcome stays readable until
        // then.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops the music whenever the page leaves the foreground, including
        // when another page opens on top.
        fermaMusica();
    }

    public void fermaMusica() {
        // Setting the field to null makes a second call a no-op, and it is also null when music is
        // off.
        if (mpSoundTrack != null) {
            mpSoundTrack.release();
            mpSoundTrack = null;
        }
    }
}
