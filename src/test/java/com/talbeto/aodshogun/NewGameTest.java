/*
 * Drives the new-game wizard reached from MainActivity's New Game button through five steps, each
 * advanced by Continue and counted in the step label, and checks what the game creation writes.
 * Spinner choices only reach the page after a measure, layout and main-looper idle, so every step
 * change and selection is followed by that pass. Tests cover the input checks with their toasts,
 * the cycling of heraldry and portrait images, game creation from act 0 and from act 3 including
 * cleanup of an earlier game, and a difficulty that is saved and then read by Catastrofe. SQL
 * counts go straight to the activity's database.
 */
package com.talbeto.aodshogun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.talbeto.aodshogun.model.droid.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewGameTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;
    private DataBaseBOT db;
    private PageNewGame ng;

    // Dal pulsante "New Game" di MainActivity, con il suo database come nell'app.
    @Before
    public void apri() {
        // The page is built from the Intent the button started, so it gets the same extras as in
        // the app.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        db = main.get().getDb();
        main.get().findViewById(R.id.bttnNuovaPartita).performClick();
        Intent i = shadowOf(main.get()).getNextStartedActivity();
        ng = Robolectric.buildActivity(PageNewGame.class, i).setup().get();
    }

    @After
    public void chiudi() {
        main.destroy();
    }

    private String testo(int id) {
        return ((TextView) ng.findViewById(id)).getText().toString();
    }

    // layout come sullo schermo: lo spinner notifica la scelta dopo il passaggio di layout
    private void layout() {
        // Lays out the window on a 1080×1920 screen, then runs pending main-looper work such as
        // the spinner's selection callback.
        View r = ng.getWindow().getDecorView();
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void scrivi(String s) {
        ((EditText) ng.findViewById(R.id.txtNome)).setText(s);
    }

    /**
     * Layout follows every Continue because the next step may show a spinner whose selection must
     * be delivered.
     */
    private void continua() {
        ng.findViewById(R.id.bttnContinua).performClick();
        layout();
    }

    private void scegli(int spinner, int pos) {
        ((Spinner) ng.findViewById(spinner)).setSelection(pos);
        layout();
    }

    private void cambia() {
        ng.findViewById(R.id.bttnCambiaAraldica).performClick();
    }

    /**
     * Resource id that the image's background drawable was created from, compared with ids looked
     * up by resource name.
     */
    private int immagine() {
        return shadowOf(((ImageView) ng.findViewById(R.id.imgAraldica)).getBackground()).getCreatedFromResId();
    }

    private int risorsa(String nome) {
        return Utility.getDrawableDaChiaveRisorsaFile(nome, context);
    }

    /**
     * Returns column 0 of the first row as an int and closes the cursor; the query must return a
     * row, since moveToFirst is not checked.
     */
    private int conta(String sql, String... arg) {
        try (Cursor c = db.getReadableDb().rawQuery(sql, arg)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private int parametro(tipoParametro t) {
        return DatiParametri.getValoreParametro(t, context);
    }

    /** Sovrano, parente, famiglia, tratti, capitolo 0, evento storico e regno, nell'anno dato. */
    private void verificaSovrano(int anno) {
        // The sovereign must be a living type-0 character with the upper-cased full name built
        // from the typed name and surname.
        int idSovrano = conta("SELECT id FROM TB_Dati_Personaggio WHERE tipo=0 AND vivo=1 AND nome_completo='KENJI ABE'");
        assertTrue(idSovrano > 0);
        // Exactly one relative of grade 10 starting in the game year, plus at least one relative
        // of another grade.
        assertEquals(1, conta("SELECT COUNT(*) FROM TB_Dati_Parente WHERE id_personaggio=? AND grado_parentela=10 AND anno_inizio=?", "" + idSovrano, "" + anno));
        assertTrue(conta("SELECT COUNT(*) FROM TB_Dati_Parente WHERE grado_parentela<>10") > 0);
        int effetti = conta("SELECT COUNT(*) FROM TB_Dati_Effetto WHERE id_soggetto='sovrano'");
        assertTrue(effetti > 0);
        // Sovereign trait effects exist, with at least as many modification rows as effects.
        assertTrue(conta("SELECT COUNT(*) FROM TB_Dati_Effetto_Modifiche WHERE id_effetto IN (SELECT id FROM TB_Dati_Effetto WHERE id_soggetto='sovrano')") >= effetti);
        // One pending tutorial event and one completed historical event naming the sovereign, both
        // dated in the start year.
        assertEquals(1, conta("SELECT COUNT(*) FROM TB_Dati_Evento_Partita WHERE id_classe='tutorial_semplice' AND stato=0 AND anno=?", "" + anno));
        assertEquals(1, conta("SELECT COUNT(*) FROM TB_Dati_Evento_Partita WHERE titolo=? AND descrizione LIKE '%KENJI ABE%' AND stato=1 AND url_immagine='evento_nuovo_sovrano' AND anno=?",
                context.getString(R.string.evento_storico_primosovrano_titolo), "" + anno));
        assertEquals(anno, parametro(tipoParametro.anno));
        // The faction name is the empire label in upper case, a space and the surname.
        assertEquals(context.getString(R.string.mng_evs_impero_etichetta).toUpperCase() + " ABE", appSettings.getset_stringa(context, appSettings.Fazione_NomeKeyName, "", false, ""));
        assertEquals("ABE", appSettings.getset_stringa(context, "Dinastia_Cognome", "", false, ""));
        assertTrue(appSettings.getset_boolean(context, "Partita_inCorso", false, false, false));
        // si apre PageGame e la procedura non resta dietro
        assertEquals(PageGame.class.getName(), shadowOf(ng).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ng.isFinishing());
    }

    @Test
    public void ogniPassoRifiutaIlDatoErratoConIlSuoMessaggio() {
        // A two-letter surname, one with a space and an empty one are each rejected with the same
        // toast, and the wizard stays on step 1.
        for (String cognome : new String[]{"ab", "ab c", ""}) {
            scrivi(cognome);
            continua();
            assertEquals(context.getString(R.string.eti_dinastia_nome_msg), ShadowToast.getTextOfLatestToast());
            assertTrue(testo(R.id.lblNome).startsWith("1/5"));
        }
        // Padding spaces are accepted; step 3 later shows the surname as "ABE".
        scrivi(" abe ");
        continua();
        assertTrue(testo(R.id.lblNome).startsWith("2/5"));

        // Clears earlier toasts so the latest one comes from this step.
        ShadowToast.reset();
        scrivi("");
        continua();
        // An empty name shows a toast and fills in a proposed name instead of advancing; the next
        // Continue accepts it.
        assertEquals(context.getString(R.string.eti_dinastia_descrizione_2), ShadowToast.getTextOfLatestToast());
        String proposto = testo(R.id.txtNome);
        assertFalse(proposto.isEmpty());
        assertTrue(testo(R.id.lblNome).startsWith("2/5"));
        continua();
        assertTrue(testo(R.id.lblNome).startsWith("3/5"));
        assertEquals(context.getString(R.string.mng_evs_impero_etichetta).toUpperCase() + " ABE", testo(R.id.txtNome));
        continua();
        assertTrue(testo(R.id.lblNome).startsWith("4/5"));
    }

    @Test
    public void araldicaERitrattiRicominciano() {
        assertEquals("1/4", testo(R.id.lblDescrizioneImgAraldica));
        // The counter runs 1/4 to 4/4 and wraps to 1/4.
        for (int n = 2; n <= 4; n++) {
            cambia();
            assertEquals(n + "/4", testo(R.id.lblDescrizioneImgAraldica));
            assertEquals(risorsa("araldica_" + n), immagine());
        }
        cambia();
        assertEquals("1/4", testo(R.id.lblDescrizioneImgAraldica));
        assertEquals(risorsa("araldica_1"), immagine());
        // Two changes after the wrap leave heraldry 3 selected before moving on.
        cambia();
        cambia();
        scrivi("Abe");
        continua();
        // On the next step the same button cycles male portraits 01 to 04 and wraps to 01.
        assertEquals(risorsa("par_male_01"), immagine());
        for (int n = 0; n < 3; n++) cambia();
        assertEquals(risorsa("par_male_04"), immagine());
        cambia();
        assertEquals("1/4", testo(R.id.lblDescrizioneImgAraldica));
        assertEquals(risorsa("par_male_01"), immagine());

        // Choosing sex 0 switches to female portraits starting at 01; two changes give 03.
        scegli(R.id.comboSesso, 0);
        assertEquals(risorsa("par_female_01"), immagine());
        cambia();
        cambia();
        assertEquals(risorsa("par_female_03"), immagine());
        scrivi("Kenji");
        continua();
        continua();
        continua();
        continua();
        // scelto il terzo stemma e il terzo ritratto femminile
        assertEquals(3, appSettings.getset_integer(context, "Dinastia_Araldica", 0, false, 0));
        assertEquals("par_female_03_re", appSettings.getset_stringa(context, "ImgSovrano", "", false, ""));
        assertEquals(1, conta("SELECT COUNT(*) FROM TB_Dati_Personaggio WHERE tipo=0 AND sesso=0 AND num_immagine=3"));
    }

    @Test
    public void partitaDalPrimoAnno() {
        // quel che resta di una partita precedente non passa alla nuova
        db.aggiornaParametro(tipoParametro.anno, 1250);
        db.getReadableDb().execSQL("INSERT INTO TB_Dati_Personaggio (nome_completo, tipo, vivo) VALUES ('VECCHIO', 0, 1)");
        // gli achievement valgono per tutte le dinastie: il completato e il punteggio restano
        for (int n = 0; n < 3; n++) Achievement.verificaEdAggiornaStatoAchievement(2, context);
        Achievement.verificaEdAggiornaStatoAchievement(8, context);
        assertEquals(10, new Score(context).puntiFinale);
        creaPartitaVerificandoAnno(0, "1195");
        assertEquals(10, new Score(context).puntiFinale);
        assertEquals(1, new Achievement(8, context).riferimento_conseguito);
        verificaSovrano(1195);
        // The old character is gone, the act parameter is 0, and act 0 creates no regions or
        // armies.
        assertEquals(0, conta("SELECT COUNT(*) FROM TB_Dati_Personaggio WHERE nome_completo='VECCHIO'"));
        assertEquals(0, parametro(tipoParametro.atto));
        assertEquals(0, conta("SELECT COUNT(*) FROM TB_Dati_Regione"));
        assertEquals(0, conta("SELECT COUNT(*) FROM TB_Dati_Esercito"));
    }

    @Test
    public void partitaDalTerzoAtto() {
        // Starting at act 3 sets the year to one before that act's start.
        creaPartitaVerificandoAnno(3, String.valueOf(Atto.ATTO_3_INIZIO() - 1));
        verificaSovrano(Atto.ATTO_3_INIZIO() - 1);
        assertEquals(0, parametro(tipoParametro.atto));
        // The act parameter stays 0 and the dynasty parameter is 600.
        assertEquals(600, parametro(tipoParametro.dinastia));
        // gli atti prima del terzo sono avviati; il terzo comincia al turno del suo primo anno
        for (int atto = 1; atto <= 2; atto++) {
            String a = "" + atto;
            assertTrue(conta("SELECT COUNT(*) FROM TB_Dati_Regione WHERE atto=?", a) > 0);
            assertTrue(conta("SELECT COUNT(*) FROM TB_Dati_Fazione WHERE atto_attivazione=?", a) > 0);
            // Each earlier act has regions, factions and relations dated one year before that
            // act's start year, read from settings.
            assertTrue(conta("SELECT COUNT(*) FROM TB_Dati_Fazione_Relazioni WHERE anno=?", "" + (appSettings.getset_integer(context, "ATTO_" + a + "_INIZIO", 0, false, 0) - 1)) > 0);
        }
        // le citta' dell'atto chiuso lasciano il posto a quelle del secondo
        assertEquals(conta("SELECT COUNT(*) FROM TB_Dati_Citta"), conta("SELECT COUNT(*) FROM TB_Dati_Citta WHERE num_atto=2"));
        assertTrue(conta("SELECT COUNT(*) FROM TB_Dati_Citta") > 0);
        assertEquals(0, conta("SELECT COUNT(*) FROM TB_Dati_Regione WHERE atto>2") + conta("SELECT COUNT(*) FROM TB_Dati_Fazione WHERE atto_attivazione>2"));
        // un esercito del giocatore per atto, e quelli delle fazioni del secondo
        assertEquals(2, conta("SELECT COUNT(*) FROM TB_Dati_Esercito WHERE fazione=0"));
        assertTrue(conta("SELECT COUNT(*) FROM TB_Dati_Esercito WHERE fazione<>0") > 0);
        assertEquals("ABE", DatiFazione.getFazioneByID(0, context).dinastia);
    }

    private void creaPartitaVerificandoAnno(int atto, String anno) {
        scrivi("Abe");
        continua();
        scrivi("Kenji");
        continua();
        continua();
        // The act is chosen on step 4, whose description must contain the start year.
        scegli(R.id.comboAtto, atto);
        assertTrue(testo(R.id.lblDescrizione).contains(anno));
        continua();
        // The fifth step's Continue creates the game.
        ng.findViewById(R.id.bttnContinua).performClick();
    }

    @Test
    public void difficoltaMostrataSalvataERiletta() {
        scrivi("Abe");
        continua();
        scrivi("Kenji");
        continua();
        continua();
        continua();
        assertTrue(testo(R.id.lblNome).startsWith("5/5"));
        assertEquals(3, ((Spinner) ng.findViewById(R.id.comboDifficolta)).getCount());
        String[] nomi = {"facile", "normale", "difficile"};
        // The order 0, 2, 1 makes every selection a change; each shows its own description and
        // image.
        for (int p : new int[]{0, 2, 1}) {
            scegli(R.id.comboDifficolta, p);
            assertEquals(Utility.getValoreDaChiaveRisorsaFile("config_difficolta_" + nomi[p] + "_desc", context), testo(R.id.lblDescrizioneImgAraldica));
            assertEquals(risorsa("difficolta_" + p), immagine());
        }
        // On this step the change button opens a dialog whose message includes the hard-level
        // explanation while normal is selected.
        cambia();
        ShadowAlertDialog spiegazione = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals(context.getString(R.string.config_difficolta_titolo), spiegazione.getTitle().toString());
        assertTrue(spiegazione.getMessage().toString().contains(context.getString(R.string.config_difficolta_difficile_spiegazione)));

        scegli(R.id.comboDifficolta, 0);
        ng.findViewById(R.id.bttnContinua).performClick();
        // Easy is saved as 0.
        assertEquals(0, appSettings.getset_integer(context, "LivelloDifficolta", 1, false, 0));
        // letta da chi ne dipende: le catastrofi leggere pesano -2 in facile
        assertEquals(-2, new Catastrofe(tipoCatastrofe.streghe, context).effetto.listaInfluenzaCaratteristiche.get(0).modificatore);
        appSettings.getset_integer(context, "LivelloDifficolta", 1, true, 2);
        assertEquals(-4, new Catastrofe(tipoCatastrofe.streghe, context).effetto.listaInfluenzaCaratteristiche.get(0).modificatore);
    }
}
