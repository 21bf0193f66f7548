/*
 * Robolectric tests for the family, partner and leader trees and for the chat screen they open,
 * which talks to a local bridge that Host starts in setup and stops in teardown. Setup turns the
 * chat on with two meeting phases, starts a new game, and inserts one partner tied to the ruler
 * and one faction leader, so each tree has a known entry. Chat replies arrive from a Volley
 * thread, so tests poll with attendi, idling the main looper between checks, until the expected
 * number of messages appears.
 */
package com.talbeto.aodshogun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.talbeto.aodshogun.model.droid.ChatMessage;
import com.talbeto.aodshogun.model.droid.DataBaseBOT;
import com.talbeto.aodshogun.model.droid.DatiParente;
import com.talbeto.aodshogun.model.droid.DatiPersonaggio;
import com.talbeto.aodshogun.model.droid.ParametriPannelloChat;
import com.talbeto.aodshogun.model.droid.Parente;
import com.talbeto.aodshogun.model.droid.tipoParente;
import com.talbeto.aodshogun.model.droid.tipoAlberoGenealogico;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;
    private PageGame game;
    private int idPartner, idLeader;

    @Before
    public void prepara() {
        Host.configura();
        // Runs any tasks queued on the main looper so far, before the activity is built.
        shadowOf(Looper.getMainLooper()).idle();
        // GRem flags: chat on, and two meeting phases, so the second sentence sent to the partner
        // falls in the last phase.
        GRem.getInstance().GPT_ON_OFF = 1;
        GRem.getInstance().GPT_INCONTRO_FASI = 2;
        main = Robolectric.buildActivity(MainActivity.class).setup();
        game = Partita.nuova(main.get(), 0);
        DataBaseBOT db = main.get().getDb();
        int idSovrano = DatiPersonaggio.getDatiPersonaggioSovranoVivo(context).Id;
        // Partner with grade 11, linked to the ruler through idSovrano, with loyalty 90 as the
        // ninth argument; the meeting later pushes it to the cap of 100.
        idPartner = (int) db.inserisciDatiPersonaggio(new DatiPersonaggio("AIKO", "MORI", "AIKO MORI", "", 10, 25, 70, 0, 1, 1, 0, ""));
        db.inserisciDatiParenti(new DatiParente(idPartner, 11, 0, 70, 0, 50, 0, 50, 90, 50, 0, 0, idSovrano, 1197, 0));
        // Faction leader of type TIPO_PERS_FAZIONE with grade 17, not linked to the ruler.
        idLeader = (int) db.inserisciDatiPersonaggio(new DatiPersonaggio("NOBU", "ODA", "NOBU ODA", "", Parametri.TIPO_PERS_FAZIONE(), 40, 70, 1, 1, 1, 1, ""));
        db.inserisciDatiParenti(new DatiParente(idLeader, 17, 0, 70, 0, 50, 0, 50, 40, 50, 0, 0, 0, 1197, 0));
    }

    @After
    public void ferma() {
        Host.ferma();
        main.destroy();
    }

    /** Dalle voci famiglia, partner e leader del menu di PageGame. */
    private PageAlberoGenealogico albero(int voce) {
        return Partita.daMenu(game, voce, PageAlberoGenealogico.class);
    }

    /** La prima carta dell'albero apre la chat. */
    private PageChat chat(int voce) {
        PageAlberoGenealogico a = albero(voce);
        ((ListView) a.findViewById(R.id.lstParenti)).performItemClick(null, 0, 0);
        return Partita.aperta(a, PageChat.class);
    }

    /** Lascia lavorare il bridge (thread di Volley) e consegna le risposte sul looper principale. */
    private void attendi(BooleanSupplier condizione) throws InterruptedException {
        // Up to 500 checks 20 ms apart, about ten seconds; each idle delivers replies posted to
        // the main looper, and the final assert fails the test on timeout.
        for (int i = 0; i < 500 && !condizione.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condizione.getAsBoolean());
    }

    private ListView messaggi(PageChat p) {
        return p.findViewById(R.id.listView1);
    }

    private ChatMessage ultimo(PageChat p) {
        ListView l = messaggi(p);
        // Newest message, the adapter's last item.
        return (ChatMessage) l.getAdapter().getItem(l.getAdapter().getCount() - 1);
    }

    private void scrivi(PageChat p, String frase) {
        ((EditText) p.findViewById(R.id.chatText)).setText(frase);
        p.findViewById(R.id.buttonSend).performClick();
        // Advances the main looper's clock by three seconds so posts delayed after sending run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void alberoElencaFamigliaPartnerLeaderELaCartaApreLaChat() {
        PageAlberoGenealogico famiglia = albero(R.id.voceAlberoGenealogico);
        ListView lista = famiglia.findViewById(R.id.lstParenti);
        // One card per living relative from getDatiParenti(context, true); none is a parent, each
        // has a succession rank, and the first heir's rank is "1".
        assertEquals(DatiParente.getDatiParenti(context, true).size(), lista.getAdapter().getCount());
        // i vivi, genitori esclusi; il primo erede e' il primo nella successione
        int erede = DatiParente.getDatiParentePerSuccessione(context).get(0).id_personaggio;
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            Parente p = (Parente) lista.getAdapter().getItem(i);
            assertTrue(p.successione.length() > 0 && p.gradoParentela != tipoParente.padre && p.gradoParentela != tipoParente.madre);
            if (p.id_personaggio == erede) assertEquals("1", p.successione);
        }
        // The partner and leader trees each list exactly the one character inserted in setup.
        ListView partner = albero(R.id.voceRelazioni).findViewById(R.id.lstParenti);
        assertEquals(1, partner.getAdapter().getCount());
        assertEquals(idPartner, ((Parente) partner.getAdapter().getItem(0)).id_personaggio);
        ListView leader = albero(R.id.voceLeaders).findViewById(R.id.lstParenti);
        assertEquals(1, leader.getAdapter().getCount());
        assertEquals(idLeader, ((Parente) leader.getAdapter().getItem(0)).id_personaggio);

        // Tapping the first family card starts PageChat with a ParametriPannelloChat for that
        // relative, the family panel and opening source 0.
        lista.performItemClick(null, 0, 0);
        Intent intent = shadowOf(famiglia).getNextStartedActivity();
        assertEquals(PageChat.class.getName(), intent.getComponent().getClassName());
        ParametriPannelloChat ppc = (ParametriPannelloChat) intent.getSerializableExtra("ppc");
        assertEquals(((Parente) lista.getAdapter().getItem(0)).id_personaggio, ppc.id_personaggio);
        assertEquals(tipoAlberoGenealogico.famiglia, ppc.tipoPannello);
        assertEquals(0, ppc.aperturaPannelloDA);
    }

    @Test
    public void chatConIlPartnerCambiaLaLealta() throws InterruptedException {
        PageChat p = chat(R.id.voceRelazioni);
        // The partner speaks first: one message, on the left.
        attendi(() -> messaggi(p).getAdapter().getCount() == 1);
        assertTrue(ultimo(p).left);

        scrivi(p, "Thank you, dear, for this gift");
        // A sentence adds two messages, the sent one and the reply, and the reply is on the left.
        attendi(() -> messaggi(p).getAdapter().getCount() == 3);
        assertTrue(ultimo(p).left);

        // seconda frase = ultima fase: voto dal bridge (5 + 3 parole cortesi), saluto e dialogo
        scrivi(p, "Shall we walk?");
        // Waits for both the dialog and the fifth message.
        attendi(() -> ShadowDialog.getLatestDialog() != null && messaggi(p).getAdapter().getCount() == 5);
        // 90 + GPT_INCONTRO_MODIFICATORE, ma la lealta' resta entro 100
        assertEquals(100, DatiParente.getDatiParente(context, idPartner).lealta);

        // Leaving the chat opens the romance tree.
        p.findViewById(R.id.bttnEsci).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(p).getNextStartedActivity();
        assertEquals(PageAlberoGenealogico.class.getName(), intent.getComponent().getClassName());
        assertEquals(tipoAlberoGenealogico.relazioni_sentimentali, intent.getSerializableExtra("tipoAlbero"));
        // la chat si chiude: non resta sotto il nuovo albero
        assertTrue(p.isFinishing());
    }

    @Test
    public void bridgeIrraggiungibileDaErroreELaChatRestaUsabile() throws InterruptedException {
        // Bridge stopped before the chat opens: the greeting is "ERROR" and input stays enabled.
        Host.ferma();
        PageChat p = chat(R.id.voceAlberoGenealogico);
        attendi(() -> messaggi(p).getAdapter().getCount() == 1);
        assertEquals("ERROR", ultimo(p).message);
        assertTrue(p.findViewById(R.id.chatText).isEnabled() && p.findViewById(R.id.buttonSend).isEnabled());

        scrivi(p, "Are you there?");
        // Sending still adds the sentence and a second "ERROR".
        attendi(() -> messaggi(p).getAdapter().getCount() == 3);
        assertEquals("ERROR", ultimo(p).message);
        assertTrue(((Button) p.findViewById(R.id.buttonSend)).isEnabled());
    }

    @Test
    public void frasiVuotePulisconoSoltantoIlCampo() throws InterruptedException {
        PageChat p = chat(R.id.voceAlberoGenealogico);
        attendi(() -> messaggi(p).getAdapter().getCount() == 1);

        // A blank sentence adds no message and empties the field; the 300 ms sleep and idle give
        // any late reply time to show before counting.
        scrivi(p, "   ");
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, messaggi(p).getAdapter().getCount());
        assertEquals("", ((EditText) p.findViewById(R.id.chatText)).getText().toString());
    }
}
