/*
 * Builds one disaster event from a tipoCatastrofe and turns it into an Effetto that lowers a fixed
 * set of traits for a number of turns. The constructor loads the title, description and image key,
 * and then calls generaModificatori. That method reads the difficulty setting and picks a mild or
 * severe base penalty for each disaster type. It appends each trait change to descrizioneEffetti
 * and shortens the duration through the logistics talent and a castle guest. The result is left in
 * the public field effetto.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.Parametri;
import com.talbeto.aodshogun.R;
import com.talbeto.aodshogun.appSettings;

import java.util.ArrayList;

/**
 * The public fields are filled once by the constructor; in this class descrizioneEffetti starts as
 * the localized heading and is only appended to afterwards.
 */
public class Catastrofe {
    public String descrizione;
    public String titolo;
    public String url_immagine;
    public String descrizioneEffetti;
    public Effetto effetto;
    public tipoCatastrofe tipo;
    /**
     * Kept because generaModificatori needs it after construction for the difficulty setting,
     * talents, guests and trait titles.
     */
    private Context context;

    public Catastrofe(tipoCatastrofe tipo, Context context) {
        this.context = context;
        this.tipo = tipo;
        // The image key and both text keys are built from the string form of tipo, so adding a
        // disaster type means adding resources under the names evento_<tipo>_semplice_small,
        // <tipo>_semplice_evento_titolo and <tipo>_semplice_evento_descrizione for these lookups
        // to find anything.
        url_immagine = "evento_" + this.tipo + "_semplice_small";
        titolo = Utility.getValoreDaChiaveRisorsaFile(tipo + "_semplice_evento_titolo", context);
        descrizione = Utility.getValoreDaChiaveRisorsaFile(tipo + "_semplice_evento_descrizione", context);
        // The heading is set before generaModificatori runs because that method appends to it;
        // with no trait change the text stays as the heading followed by ": ".
        descrizioneEffetti = context.getString(R.string.caratteristica_trimestre).toUpperCase() + ": ";
        // Must stay last: it reads tipo and context and uses titolo, descrizione and url_immagine
        // to build effetto.
        generaModificatori();

    }

    /**
     * Builds the trait penalties for tipo and the Effetto that holds them; calling it a second
     * time appends another copy of the effect text to descrizioneEffetti and replaces effetto with
     * a new one.
     */
    public void generaModificatori() {
        ArrayList<InfluenzaCaratteristiche> influenzeCaratteristiche = new ArrayList<InfluenzaCaratteristiche>();
        // No case below adds to this list; it is still passed to Effetto as the percentage list.
        ArrayList<InfluenzaPercentuali> influenzePercentuali = new ArrayList<InfluenzaPercentuali>();

        // lieve: minor events (two traits), grave: major events (four traits)
        int lieve = 0;
        int grave = 0;
        // Difficulty picks the base values: 0 gives lieve -2 and grave -3, 2 gives -4 and -5, and
        // any other value gives -3 and -5. For example, on difficulty 2 a peste event passes -5 as
        // the base for each of its four traits.
        int difficolta = appSettings.getset_integer(context, "LivelloDifficolta", appSettings.LivelloDifficolta_Default, false, 0);
        if (difficolta == 0) {
            lieve = -2;
            grave = -3;
        } else if (difficolta == 2) {
            lieve = -4;
            grave = -5;
        } else {
            lieve = -3;
            grave = -5;
        }


        // Each type adds either two traits with the lieve base or four traits with the grave base.
        // Every modifier comes from Generatore.getModificatoreTratto called with that base, and
        // the second argument of each InfluenzaCaratteristiche is 0. A tipo with no case here
        // leaves the list empty, which gives an effect with no trait changes.
        switch (tipo) {
            case tornado:
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.popolo));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.nobilta));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.chiesa));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.cultura));
                break;

            case eruzione:
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.fazioni));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.vassalli));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.nobilta));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.chiesa));
                break;

            case streghe:

                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(lieve),
                        0, tipoCaratteristica.popolo));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(lieve),
                        0, tipoCaratteristica.cultura));

                break;

            case vichinghi:
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(lieve),
                        0, tipoCaratteristica.commercio));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(lieve),
                        0, tipoCaratteristica.infrastrutture));

                break;

            case spiritimalvagi:
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(lieve),
                        0, tipoCaratteristica.pietra));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(lieve),
                        0, tipoCaratteristica.ferro));
                break;

            case peste:
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.popolo));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.servi));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.nobilta));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.esercito));
                break;

            case alluvione:
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.oro));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.cibo));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.pietra));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.ferro));
                break;

            case siccita:
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.popolo));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.nobilta));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.servi));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.vassalli));
                break;

            case scissione:
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.esercito));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.ferro));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.vassalli));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.nobilta));
                break;

            case robinhood:
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(lieve),
                        0, tipoCaratteristica.nobilta));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(lieve),
                        0, tipoCaratteristica.oro));
                break;

            case incendio:
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.popolo));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.nobilta));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.infrastrutture));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.commercio));
                break;

            case rivolte:
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(lieve),
                        0, tipoCaratteristica.servi));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(lieve),
                        0, tipoCaratteristica.popolo));
                break;

            case interdizione:
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(lieve),
                        0, tipoCaratteristica.chiesa));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(lieve),
                        0, tipoCaratteristica.fazioni));
                break;

            case invernorigido:
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(lieve),
                        0, tipoCaratteristica.fazioni));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(lieve),
                        0, tipoCaratteristica.cibo));
                break;

            case valanga:
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.popolo));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.nobilta));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.chiesa));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.vassalli));
                break;

            case terremoto:
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.infrastrutture));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.commercio));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.cultura));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(grave),
                        0, tipoCaratteristica.scienza));
                break;

            case barbari:
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(lieve),
                        0, tipoCaratteristica.vassalli));
                influenzeCaratteristiche.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(lieve),
                        0, tipoCaratteristica.barbari));
                break;
        }

        // Appends one "title value; " entry for each influence, in list order. Only positive
        // values get an explicit "+": negative values already carry "-" from String.valueOf, and
        // zero shows no sign, so a -3 on a trait whose title is T adds "T -3; ".
        for (InfluenzaCaratteristiche influenza : influenzeCaratteristiche) {
            String segno = "";
            if (influenza.modificatore > 0) {
                segno = "+";
            }
            descrizioneEffetti += Caratteristica.getTitolo(influenza.tipoCar, context) + " " + segno + String.valueOf(influenza.modificatore) + "; ";
        }

        // The duration starts from Parametri.NUM_TRIMESTRI_CATASTROFI() and can be cut twice. With
        // a base of 4, a logistics score of 2 and a talent modifier of 1, it drops to 2, and an
        // existing guest whose parametro1 is 1 then brings it to 1.
        int tempoEsecuzione = Parametri.NUM_TRIMESTRI_CATASTROFI();
        Talento talentoLogistica = new Talento(tipoTalento.talento_logistica, context);
        // The talent cut applies only with a positive score and equals the score times the
        // talent's own modifier.
        if (talentoLogistica.punteggio > 0) {
            tempoEsecuzione = tempoEsecuzione - (talentoLogistica.punteggio * talentoLogistica.modificatore);
        }
        // The guest check does not depend on the talent, so both reductions can stack; the
        // CastelloOspite is built only when the check passes.
        boolean presenzaOspite = DatiCastelloElementi.verificaEsistenzaOspite(2, context);
        if (presenzaOspite) {
            CastelloOspite castelloOspite = new CastelloOspite(0, 2, 0, 0, context);
            tempoEsecuzione = tempoEsecuzione - castelloOspite.parametro1;
        }

        // The effect id is the string form of tipo and the effect is typed tipoEffetto.aturni,
        // carrying the computed duration and both influence lists.
        effetto = new Effetto(tipo + "", titolo, descrizione, url_immagine, tempoEsecuzione, influenzeCaratteristiche, influenzePercentuali, tipoEffetto.aturni);
    }


}
