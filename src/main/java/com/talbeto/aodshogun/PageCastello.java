/*
 * Shows the castle in one of three sections: reward missions, titles or guests. The section
 * buttons set sezione and call mostra, which rebuilds the card grid and fills elementi in the same
 * order, so a tapped grid position maps straight to its element. scegliCarta acts on that element
 * (redeem XP, buy a title for a relative, welcome a guest, or just show details) and then redraws.
 * The static part serves PageEvento: mostraConsigliere stores the relative-advisers it shows in
 * consiglieri, and applicaConsigliere reads that list when a choice is made and then empties it,
 * so for one event they must run in that order.
 */
package com.talbeto.aodshogun;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.talbeto.aodshogun.adapter.adapterSelezioneCarta;
import com.talbeto.aodshogun.model.droid.Achievement;
import com.talbeto.aodshogun.model.droid.Caratteristica;
import com.talbeto.aodshogun.model.droid.CartaDossier;
import com.talbeto.aodshogun.model.droid.CastelloElemento;
import com.talbeto.aodshogun.model.droid.CastelloOspite;
import com.talbeto.aodshogun.model.droid.CastelloReward;
import com.talbeto.aodshogun.model.droid.CastelloTitolo;
import com.talbeto.aodshogun.model.droid.Consigliere;
import com.talbeto.aodshogun.model.droid.ConsigliereParente;
import com.talbeto.aodshogun.model.droid.ConsiglioRistretto;
import com.talbeto.aodshogun.model.droid.DataBaseBOT;
import com.talbeto.aodshogun.model.droid.DatiCastelloElementi;
import com.talbeto.aodshogun.model.droid.DatiParente;
import com.talbeto.aodshogun.model.droid.DatiPersonaggio;
import com.talbeto.aodshogun.model.droid.Generatore;
import com.talbeto.aodshogun.model.droid.InfluenzaCaratteristiche;
import com.talbeto.aodshogun.model.droid.Parente;
import com.talbeto.aodshogun.model.droid.Scelta;
import com.talbeto.aodshogun.model.droid.Turno;
import com.talbeto.aodshogun.model.droid.Utility;
import com.talbeto.aodshogun.model.droid.tipoCaratteristica;
import com.talbeto.aodshogun.model.droid.tipoElementoCastello;
import com.talbeto.aodshogun.model.droid.tipoRaggruppoCaratteristica;
import com.talbeto.aodshogun.model.droid.tipoScelta;
import com.talbeto.aodshogun.msg.OkDialog;

import org.joda.time.DateTime;

import java.util.ArrayList;

/**
 * Il castello: le missioni reward, i titoli (comprati con XP e dati a un parente: chi li porta
 * forma il consiglio ristretto) e gli ospiti. Ogni elemento e' una carta di adapterSelezioneCarta.
 */
public class PageCastello extends CulturaAppCompatActivity {
    /**
     * Every title code gets its own card, assigned or not; a code with no stored row is shown as a
     * free title.
     */
    static final int[] CODICI_TITOLI = {11, 12, 13, 14, 21, 22, 23, 24, 31, 32, 33, 34, 41, 42, 43, 44, 51, 52, 53, 54};
    // gli ospiti il cui bonus e' letto da Catastrofe e Spia
    static final int[] CODICI_OSPITI = {2, 13};

    public Context context;
    TextView txtXP, lblConsiglio;
    GridView gridCarte;
    DataBaseBOT db;
    /**
     * Section currently shown. It starts on reward missions and changes only in the three button
     * handlers, each of which redraws right after.
     */
    tipoElementoCastello sezione = tipoElementoCastello.reward;
    /**
     * Kept parallel to the cards given to the grid adapter: grid position i is elementi.get(i).
     * mostra replaces the list on every redraw.
     */
    ArrayList<CastelloElemento> elementi = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_castello);
        context = this;

        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeChiaro)));
        supportActionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.VerdeScuro)));
        supportActionBar.setTitle(Html.fromHtml("<font color=\"2131034125\">" + context.getString(R.string.castello_menu) + "</font>"));
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        MainActivity activ = MainActivity.getInstance();
        // Uses the database of the running MainActivity instance when there is one; otherwise it
        // opens its own DataBaseBOT on this activity.
        db = (activ != null) ? activ.getDb() : new DataBaseBOT(context);

        txtXP = findViewById(R.id.txtXP);
        lblConsiglio = findViewById(R.id.lblConsiglio);
        gridCarte = findViewById(R.id.gridCarte);
        gridCarte.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is valid for elementi because mostra adds each element together
                // with its card.
                scegliCarta(elementi.get(position));
            }
        });
        // The first draw shows the reward section, the default value of sezione.
        mostra();
    }

    /**
     * Each section button only switches sezione and redraws. The card list and elementi are
     * rebuilt from scratch each time.
     */
    public void bttnMissioni_Click(View vista) {
        sezione = tipoElementoCastello.reward;
        mostra();
    }

    public void bttnTitoli_Click(View vista) {
        sezione = tipoElementoCastello.titolo;
        mostra();
    }

    public void bttnOspiti_Click(View vista) {
        sezione = tipoElementoCastello.ospite;
        mostra();
    }

    void mostra() {
        // XP comes from the puntiXP setting, with 0 when it is not set. The same value is checked
        // against a title's cost in scegliCarta.
        txtXP.setText("XP: " + appSettings.getset_integer(context, "puntiXP", 0, false, 0));
        lblConsiglio.setText("");
        elementi = new ArrayList<>();
        ArrayList<CartaDossier> carte = new ArrayList<>();
        if (sezione == tipoElementoCastello.reward) {
            for (DatiCastelloElementi d : DatiCastelloElementi.getListaElementi(context, tipoElementoCastello.reward)) {
                // la missione scaduta torna disponibile prima di essere mostrata
                CastelloReward.verificaEdAggiornaStatoMissione(d.Id, false, context);
                // Reloads the row after the status check so the card shows the state just written.
                // scegliCarta reads id_soggetto_1 == 1 as redeemable.
                d = DatiCastelloElementi.getElementoCastelloByID(d.Id, context);
                CastelloReward cr = new CastelloReward(d.Id, d.codice, d.id_soggetto_1, d.durata, context);
                elementi.add(cr);
                carte.add(new CartaDossier(cr.titolo, cr.descrizione, cr.descDurata + " - " + cr.tipologia + " - " + cr.descCosto, cr.url_immagine));
            }
        } else if (sezione == tipoElementoCastello.titolo) {
            ArrayList<DatiCastelloElementi> assegnati = DatiCastelloElementi.getListaElementi(context, tipoElementoCastello.titolo);
            for (int codice : CODICI_TITOLI) {
                DatiCastelloElementi d = null;
                // Linear search of the stored title rows. If several rows share a code the last
                // one wins; no match leaves d null, which gives a free title with Id 0 and holder
                // 0.
                for (DatiCastelloElementi a : assegnati) if (a.codice == codice) d = a;
                CastelloTitolo ct = new CastelloTitolo(d == null ? 0 : d.Id, codice, d == null ? 0 : d.id_soggetto_1, 0, context);
                elementi.add(ct);
                carte.add(new CartaDossier(ct.titolo, getDetentore(ct) + "\n" + ct.spiegazione, ct.tipologia + " - " + ct.descCosto, ct.url_immagine));
            }
            // The council is built from every assigned title row. When it is active the label
            // fills in members, votes for, votes against and the success percent. Otherwise it
            // shows the minimum member count from Parametri.
            ConsiglioRistretto consiglio = new ConsiglioRistretto(assegnati, context);
            if (consiglio.attivo)
                lblConsiglio.setText(context.getString(R.string.castello_consiglio_desc).replace("_NUM1_", String.valueOf(consiglio.membriTotali))
                        .replace("_NUM2_", String.valueOf(consiglio.votiFavorevoli)).replace("_NUM3_", String.valueOf(consiglio.votiContrari))
                        .replace("_NUM_", String.valueOf(consiglio.percSuccesso)) + " %");
            else
                lblConsiglio.setText(context.getString(R.string.castello_consiglio_inattivo).replace("_NUM_", String.valueOf(Parametri.CONSIGLIO_MEMBRI_MIN())));
        } else {
            // Guests are built with Id 0 and get their texts from resource keys made from the
            // code: code 2 reads castello_ospite_2_titolo and castello_ospite_2_desc, with _NUM_
            // replaced by parametro1. Present or absent comes from the stored rows.
            for (int codice : CODICI_OSPITI) {
                CastelloOspite o = new CastelloOspite(0, codice, 0, 0, context);
                o.titolo = Utility.getValoreDaChiaveRisorsaFile("castello_ospite_" + codice + "_titolo", context);
                o.descrizione = Utility.getValoreDaChiaveRisorsaFile("castello_ospite_" + codice + "_desc", context).replace("_NUM_", String.valueOf(o.parametro1));
                o.tipologia = context.getString(DatiCastelloElementi.verificaEsistenzaOspite(codice, context) ? R.string.castello_ospite_presente : R.string.castello_ospite_assente);
                elementi.add(o);
                carte.add(new CartaDossier(o.titolo, o.descrizione, o.tipologia, o.url_immagine));
            }
        }
        gridCarte.setAdapter(new adapterSelezioneCarta(this, 0, carte));
    }

    /**
     * Returns the "free" text when the title has no holder id or the character lookup returns
     * null. Otherwise it returns the holder text with _NOME_ replaced by the full name.
     */
    String getDetentore(CastelloTitolo ct) {
        DatiPersonaggio p = (ct.id_soggetto_1 != 0) ? DatiPersonaggio.getDatiPersonaggio(ct.id_soggetto_1, context) : null;
        if (p == null) return context.getString(R.string.castello_titolo_libero);
        return context.getString(R.string.castello_titolo_detentore).replace("_NOME_", p.nomeCompleto);
    }

    /**
     * Returns today as an eight-digit year-month-day string. This is the date format written with
     * every castle row here.
     */
    static String oggi() {
        return DateTime.now().toString("yyyyMMdd");
    }

    /**
     * Missione da riscattare: XP una volta sola, poi in attesa fino al giorno, settimana o mese
     * seguente. Titolo libero: si compra con XP per un parente vivo. Ospite assente: si accoglie.
     */
    public void scegliCarta(final CastelloElemento e) {
        // A reward with id_soggetto_1 == 1 is redeemable. It credits rewardXP, stores status 2
        // with today's date so the next draw no longer shows it as redeemable, and checks
        // achievement 18.
        if (e instanceof CastelloReward && e.id_soggetto_1 == 1) {
            int xp = ((CastelloReward) e).rewardXP;
            CaricaModuli.aggiornaPuntiXP(xp, context);
            db.aggiornaDatiCastelloReward(e.ID_riferimento, 2, oggi());
            Achievement.verificaEdAggiornaStatoAchievement(18, context);
            OkDialog.getMessaggioPulsanteOK(context, e.titolo, context.getString(R.string.castello_missione_riscattata).replace("_NUM_", String.valueOf(xp))).show();
        } else if (e instanceof CastelloTitolo && e.id_soggetto_1 == 0) {
            // With too little XP it shows a message and returns at once, so nothing is charged and
            // the grid is not redrawn.
            if (appSettings.getset_integer(context, "puntiXP", 0, false, 0) < e.costo) {
                OkDialog.getMessaggioPulsanteOK(context, e.titolo, context.getString(R.string.xp_non_sufficiente_descrizione).replace("_TITOLO_", Generatore.generaTitolo(context))).show();
                return;
            }
            // Builds the candidate relatives, then drops anyone already holding any title, because
            // each titled row is checked against id_personaggio.
            final ArrayList<Parente> parenti = DatiParente.getDatiParenti(context, true);
            // un titolo a testa: chi ne porta gia' uno non e' proposto (il consiglio conta persone)
            for (DatiCastelloElementi d : DatiCastelloElementi.getListaElementi(context, tipoElementoCastello.titolo))
                parenti.removeIf(p -> p.id_personaggio == d.id_soggetto_1);
            // With nobody left to receive the title it shows a message and returns without
            // charging.
            if (parenti.size() == 0) {
                OkDialog.getMessaggioPulsanteOK(context, e.titolo, context.getString(R.string.castello_titolo_nessun_parente)).show();
                return;
            }
            // parentela detta come nell'albero, rispetto al sovrano in carica
            PageAlberoGenealogico.aggiornaParentele(parenti, context);
            String[] nomi = new String[parenti.size()];
            // Each entry reads "full name (relationship)", in the same order as parenti, so the
            // dialog index selects the relative.
            for (int i = 0; i < nomi.length; i++) nomi[i] = parenti.get(i).nomeCompleto + " (" + parenti.get(i).descParentela + ")";
            new AlertDialog.Builder(context).setTitle(context.getString(R.string.castello_titolo_scegli_parente))
                    .setItems(nomi, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Parente p = parenti.get(which);
                            // XP is charged only here, after a relative is picked. Closing the
                            // dialog without picking costs nothing.
                            CaricaModuli.rimuoviPuntiXP(e.costo, context);
                            db.inserisciDatiCastelloElemento(tipoElementoCastello.titolo, e.codice, p.id_personaggio, oggi());
                            Achievement.verificaEdAggiornaStatoAchievement(12, context);
                            OkDialog.getMessaggioPulsanteOK(context, e.titolo, context.getString(R.string.castello_titolo_assegnato).replace("_NOME_", p.nomeCompleto)).show();
                            // Redraws so the card shows the new holder and the council label
                            // counts them.
                            mostra();
                        }
                    }).show();
            // Returns before the trailing mostra, because the dialog is still open; the click
            // handler redraws after assigning.
            return;
        } else if (e instanceof CastelloOspite && !DatiCastelloElementi.verificaEsistenzaOspite(e.codice, context)) {
            // An absent guest is stored with subject 0 and today's date, which makes
            // verificaEsistenzaOspite true on the next draw.
            db.inserisciDatiCastelloElemento(tipoElementoCastello.ospite, e.codice, 0, oggi());
            Achievement.verificaEdAggiornaStatoAchievement(13, context);
            OkDialog.getMessaggioPulsanteOK(context, e.titolo, context.getString(R.string.castello_ospite_benvenuto).replace("_NOME_", e.titolo)).show();
        } else {
            // Covers every other tap: a held title, a reward that cannot be redeemed now, or a
            // guest already present. A title shows its holder first; the others show their
            // detailed text followed by the description.
            String dettagli = (e instanceof CastelloTitolo) ? getDetentore((CastelloTitolo) e) + "\n" + e.spiegazioneDettagliata : e.spiegazioneDettagliata + "\n" + e.descrizione;
            OkDialog.getMessaggioPulsanteOK(context, e.titolo, dettagli.trim()).show();
        }
        // Redraws after a redemption, a welcome or a detail view so the cards and XP reflect any
        // change.
        mostra();
    }

    //**********************************************************************************************************************************
    // CONSIGLIERI DELLE SCELTE (PageEvento)
    //**********************************************************************************************************************************
    // i consiglieri dell'evento aperto, per id della scelta
    static ArrayList<ConsigliereParente> consiglieri = new ArrayList<>();

    /**
     * Chi consiglia quale scelta: Consigliere legge la sua chiave da
     * descFallimento, che gli Ev* usano per il testo. Qui la chiave e' la prima caratteristica
     * toccata dalla scelta (dinastia, cioe' il sovrano, se non ne tocca) e un parente con un titolo
     * del castello puo' intervenire al suo posto (ConsigliereParente).
     */
    public static void mostraConsigliere(LinearLayout contenitore, Scelta scelta, Context context) {
        // Seasonal-commitment and chest choices get no adviser. PageEvento.scegli leaves or sends
        // them to the store before any outcome is computed.
        if (scelta.tipo == tipoScelta.impegniStagionali || scelta.tipo == tipoScelta.compraCesta) return;
        // A null benefit or cost list is treated as empty, so the key search and the copied choice
        // never see null.
        ArrayList<InfluenzaCaratteristiche> benefici = (scelta.listaBenefici != null) ? scelta.listaBenefici : new ArrayList<InfluenzaCaratteristiche>();
        ArrayList<InfluenzaCaratteristiche> costi = (scelta.listaCosti != null) ? scelta.listaCosti : new ArrayList<InfluenzaCaratteristiche>();
        // The key defaults to dinastia. The first influence, benefits before costs, whose
        // characteristic is in the full group replaces it; for example, a choice with no benefits
        // and a first cost on X is keyed X.
        String chiave = String.valueOf(tipoCaratteristica.dinastia);
        ArrayList<tipoCaratteristica> conConsigliere = Caratteristica.getCaratteristicaPerRaggruppo(tipoRaggruppoCaratteristica.tutte);
        ArrayList<InfluenzaCaratteristiche> tutte = new ArrayList<>(benefici);
        tutte.addAll(costi);
        for (InfluenzaCaratteristiche ic : tutte) {
            if (conConsigliere.contains(ic.tipoCar)) {
                chiave = String.valueOf(ic.tipoCar);
                break;
            }
        }
        // A copy with the key in place of the failure text. The original choice keeps its own
        // descFallimento for the outcome.
        Scelta perConsigliere = new Scelta(scelta.id, scelta.titolo, scelta.parametro, scelta.eseguita, benefici, costi, scelta.percSuccesso,
                chiave, scelta.descSuccesso, scelta.tipo, scelta.spiegazione, context);

        Consigliere c = new Consigliere(perConsigliere, context);
        ArrayList<DatiCastelloElementi> titolati = DatiCastelloElementi.getListaElementi(context, tipoElementoCastello.titolo);
        if (titolati.size() > 0) {
            // Picks one titled row using Utility.getNumero(0, size). A relative adviser replaces
            // the plain one only if that relative is still found by DatiParente.
            int idParente = titolati.get(Utility.getNumero(0, titolati.size())).id_soggetto_1;
            if (DatiParente.getDatiParente(context, idParente) != null) c = new ConsigliereParente(perConsigliere, idParente, context);
        }
        // Walks backwards so removing entries does not skip indexes. This leaves at most one
        // stored adviser per choice id when a page redraws the same choice.
        for (int i = consiglieri.size() - 1; i >= 0; i--) if (consiglieri.get(i).idScelta == scelta.id) consiglieri.remove(i);
        // Only relative-advisers are stored, because applicaConsigliere has nothing extra to apply
        // for a plain adviser.
        if (c instanceof ConsigliereParente) consiglieri.add((ConsigliereParente) c);

        TextView lbl = new TextView(context);
        String testo = context.getString(R.string.consigliere_eti) + ": " + c.nome + " (" + c.tipo + ")";
        // The adviser's description is added only when the relative actually intervenes, the same
        // flag applicaConsigliere checks.
        if (c instanceof ConsigliereParente && ((ConsigliereParente) c).intervento) testo += "\n" + c.descrizione;
        lbl.setText(testo);
        contenitore.addView(lbl);
    }

    /** L'effetto in piu' del parente intervenuto si applica quando la scelta e' fatta. */
    public static void applicaConsigliere(Scelta scelta, Context context) {
        for (ConsigliereParente cp : consiglieri) {
            // Applies only the entry for this choice, and only if it intervened. Its extra
            // benefits and extra costs both go through modificaCaratteristica with their stored
            // values.
            if (cp.idScelta != scelta.id || !cp.intervento) continue;
            Achievement.verificaEdAggiornaStatoAchievement(19, context);
            for (InfluenzaCaratteristiche ic : cp.listaBeneficiExtra) Turno.modificaCaratteristica(ic.tipoCar, ic.valore, context);
            for (InfluenzaCaratteristiche ic : cp.listaCostiExtra) Turno.modificaCaratteristica(ic.tipoCar, ic.valore, context);
        }
        // Cleared after every choice, so entries left by the event's other, untaken choices are
        // discarded too.
        consiglieri.clear();
    }
}
