/*
 * Builds an automatic event from a characteristic's value by sorting valoreCar into bands against
 * the Parametri thresholds. A value is low when it is above MIN_PUNTI_CARATTERISTICA and at most
 * PUNTI_CARATTERISTICA_ALERTNEGATIVO. It is high when it is above MIN and at least
 * PUNTI_CARATTERISTICA_ALERTPOSITIVO, zero when it is at most MIN, and a remaining middle band
 * takes everything else. Each getter repeats the same chain of tests with low checked first, so
 * the title, description, image, sound and choices match for one value. getScene builds a single
 * Scena whose choices take their effects from getBenefici and getPossibiliCosti by choice id, with
 * text from string resources or from keys built for the zero band.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.GRem;
import com.talbeto.aodshogun.Parametri;
import com.talbeto.aodshogun.R;

import java.util.ArrayList;

/**
 * Reads the inherited valoreCar, tipoPar, tipoCar and context without assigning any of them, so
 * every band decision depends only on the values passed to the constructor.
 */
public class EvValoreCaratteristica extends Evento{
    public EvValoreCaratteristica(int idEvento, String tipoPar, int valoreCar,int livelloEmergenza, int DurataEvento, String tipoCar, int probabilita, Context context) {
    super(idEvento, tipoPar, valoreCar,livelloEmergenza, DurataEvento, tipoCar, probabilita, context);
}

    @Override
    public tipoScena getTipoScena() {

        // Starts at caratteristica_Zero and has no final else, so a middle-band value also reports
        // caratteristica_Zero; for example, with MIN 0 and alerts at 20 and 80, the value 15 gives
        // Bassa, 85 gives Alta, and both 0 and 50 give Zero.
        tipoScena tipo = tipoScena.caratteristica_Zero;

        // Low is tested before high, so if the two alert ranges overlapped, a value inside both
        // would be classed as low here and in every other method.
        if(valoreCar>Parametri.MIN_PUNTI_CARATTERISTICA() && valoreCar<=Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO())
            tipo = tipoScena.caratteristica_Bassa;
        else if(valoreCar>Parametri.MIN_PUNTI_CARATTERISTICA() && valoreCar>=Parametri.PUNTI_CARATTERISTICA_ALERTPOSITIVO())
            tipo = tipoScena.caratteristica_Alta;
        else if(valoreCar<=Parametri.MIN_PUNTI_CARATTERISTICA())
            tipo = tipoScena.caratteristica_Zero;

        return tipo;
    }

    @Override
    public tipoEvento getTipoEvento() {
        return tipoEvento.automatico;
    }

    @Override
    public String getTitolo() {

        // generaTitoloScena ignores its argument, so this title comes from the same templates as
        // the scene title, though each call draws its entry again.
        return generaTitoloScena(0);
    }

    @Override
    public String getDescrizione() {

        ArrayList<String> descrizioni = new ArrayList<>();

        if(valoreCar<=Parametri.MIN_PUNTI_CARATTERISTICA())
        {
            String locuzione = "";
            // Only these five tipoPar values get the loc_ui_ key prefix; the scene title and scene
            // description use the same test without scienza.
            if(tipoPar.equals("chiesa")||tipoPar.equals("cultura")||tipoPar.equals("ferro")||tipoPar.equals("scienza")||tipoPar.equals("servi"))
                locuzione = "loc_ui_";

            // Builds a key of the form valore_caratteristica_zero_<tipoPar>_descrizione, with the
            // prefix added when it applies, and resolves it through
            // Utility.getValoreDaChiaveRisorsaFile.
            descrizioni.add(Utility.getValoreDaChiaveRisorsaFile(locuzione+"valore_caratteristica_zero_" + tipoPar+"_descrizione",context));
        }
        else {
            // Any value above MIN, whichever band it falls in, gets one of these two audience
            // texts.
            descrizioni.add(context.getString(R.string.valore_caratteristica_udienza_descrizione_1));
            descrizioni.add(context.getString(R.string.valore_caratteristica_udienza_descrizione_2));
        }

        // The index comes from Utility.getNumero between 0 and the list size and is used directly
        // as a list index, so the zero case always yields its single entry.
        return descrizioni.get(Utility.getNumero(0, descrizioni.size()));
    }

    @Override
    public String getImmagine() {

        // Low and high both use the per-tipoPar image and zero uses a shared image; only the
        // middle band reaches the final else and gets evento_caratteristica_bassa.
        String percorso="evento_caratteristica_"+tipoPar;

        if(valoreCar>Parametri.MIN_PUNTI_CARATTERISTICA() && valoreCar<=Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO())
            percorso="evento_caratteristica_"+tipoPar;
        else if(valoreCar>Parametri.MIN_PUNTI_CARATTERISTICA() && valoreCar>=Parametri.PUNTI_CARATTERISTICA_ALERTPOSITIVO())
            percorso="evento_caratteristica_" + tipoPar;
        else if(valoreCar<=Parametri.MIN_PUNTI_CARATTERISTICA())
            percorso="evento_caratteristica_zero";
        else
            percorso="evento_caratteristica_bassa";

        return percorso;
    }
    @Override
    public String getSoundtrack() {

        // Every branch below reassigns the sound, so this initial value is replaced; the middle
        // band gets positiva_corta.
        Suono suono = new Suono(tipoSuono.caratteristicaZero);

        if(valoreCar>Parametri.MIN_PUNTI_CARATTERISTICA() && valoreCar<=Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO())
            suono = new Suono(tipoSuono.caratteristicaBassa);
        else if(valoreCar>Parametri.MIN_PUNTI_CARATTERISTICA() && valoreCar>=Parametri.PUNTI_CARATTERISTICA_ALERTPOSITIVO())
            suono = new Suono(tipoSuono.caratteristicaAlta);
        else if(valoreCar<=Parametri.MIN_PUNTI_CARATTERISTICA())
            suono = new Suono(tipoSuono.caratteristicaZero);
        else
            suono = new Suono(tipoSuono.positiva_corta);

        // Returns only the url held by Suono, which Scena receives as its soundtrack string.
        return suono.url_suono;
    }

    @Override
    public ArrayList<Scena> getScene() {
        ArrayList<Scena> scene=new ArrayList<>();


        // Low band offers five choices; getBenefici and getPossibiliCosti fill effects only for
        // ids 13 and 14, so ids 11 and 12 carry empty lists.
        if(valoreCar>Parametri.MIN_PUNTI_CARATTERISTICA() && valoreCar<=Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO())
        {

            ArrayList<Scelta> scelte=new ArrayList<>();
            scelte.add(new Scelta(11, context.getString(R.string.valore_caratteristica_bassa_scena_1_scelta_1), "",false, getBenefici(11), getPossibiliCosti(11), 100,"","",tipoScelta.caratteristicaBassa,context.getString(R.string.valore_caratteristica_bassa_scena_1_scelta_1_desc), context));
            scelte.add(new Scelta(12, context.getString(R.string.valore_caratteristica_bassa_scena_1_scelta_2), "",false,  getBenefici(12), getPossibiliCosti(12), 100,"","",tipoScelta.caratteristicaBassaPersonaggi,context.getString(R.string.valore_caratteristica_bassa_scena_1_scelta_2_desc), context));
            // Id 101 is a chest purchase: its effects are null rather than lists, its chance is
            // GRem's CARCRITICA_INCIDENZA_CESTA_1, and this constructor also receives tipoCar and
            // valoreCar.
            scelte.add(new Scelta(101, context.getString(R.string.store_chest_aiuto_titolo), "",false,  null, null, GRem.getInstance().CARCRITICA_INCIDENZA_CESTA_1,"","",tipoScelta.compraCesta,context.getString(R.string.store_chest_aiuto_descrizione), context,tipoCar,valoreCar));
            // The success chance is drawn once, while the scene is built, between the advisor-help
            // minimum and maximum; the failure and success texts fill the two slots left empty on
            // the 100 percent choices.
            scelte.add(new Scelta(13, context.getString(R.string.valore_caratteristica_bassa_scena_1_scelta_3), "",false, getBenefici(13), getPossibiliCosti(13), Utility.getNumero(Parametri.PERC_SUCCESSO_MIN_AIUTO_CONSIGLIERI_XP(),Parametri.PERC_SUCCESSO_MAX_AIUTO_CONSIGLIERI_XP()),context.getString(R.string.valore_caratteristica_bassa_scena_1_scelta_3_fallimento),context.getString(R.string.valore_caratteristica_bassa_scena_1_scelta_3_successo),tipoScelta.caratteristicaBassaConsiglieri,"", context));
            // _NOME_ is replaced with the full name of a newly created noble Personaggio, so the
            // name differs on each build.
            scelte.add(new Scelta(14, context.getString(R.string.valore_caratteristica_bassa_scena_1_scelta_4).replace("_NOME_",new Personaggio(tipoPersonaggio.nobile,context).nomeCompleto), "",false,  getBenefici(14), getPossibiliCosti(14),  Utility.getNumero(Parametri.PERC_SUCCESSO_MIN_AIUTO_BILANCIA_CARATTERISTICHE(),Parametri.PERC_SUCCESSO_MAX_AIUTO_BILANCIA_CARATTERISTICHE()),context.getString(R.string.valore_caratteristica_bassa_scena_1_scelta_4_fallimento),context.getString(R.string.valore_caratteristica_bassa_scena_1_scelta_4_successo),tipoScelta.caratteristicaBassaSuddito,"", context));

            // getImmagine and getSoundtrack classify valoreCar again and land in the same band as
            // this branch, so the image and sound match the choices.
            scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), getImmagine(), getSoundtrack(), scelte, context));
        }
        else if(valoreCar>Parametri.MIN_PUNTI_CARATTERISTICA() && valoreCar>=Parametri.PUNTI_CARATTERISTICA_ALERTPOSITIVO())
        {
            ArrayList<Scelta> scelte=new ArrayList<>();
            scelte.add(new Scelta(11, context.getString(R.string.valore_caratteristica_alta_scena_1_scelta_1), "",false,  getBenefici(11), getPossibiliCosti(11), 100,"","",tipoScelta.caratteristicaAlta,"", context));
            scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), getImmagine(), getSoundtrack(), scelte, context));
        }
        else if(valoreCar<=Parametri.MIN_PUNTI_CARATTERISTICA())
        {
            ArrayList<Scelta> scelte=new ArrayList<>();
            // Zero band: the only choice's label is one of three texts chosen by
            // getRispostaCaratteristicaZero.
            scelte.add(new Scelta(11, getRispostaCaratteristicaZero(), "",false,  getBenefici(11), getPossibiliCosti(11), 100,"","",tipoScelta.caratteristicaZero,"", context));
            scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), getImmagine(), getSoundtrack(), scelte, context));
        }
        else
        {
            ArrayList<Scelta> scelte=new ArrayList<>();
            // Reached only by a value above MIN that is neither low nor high; its single choice
            // just shows the outcome.
            scelte.add(new Scelta(11, context.getString(R.string.valore_caratteristica_salvata_scena_1_scelta_1), "", false, getBenefici(11), getPossibiliCosti(11), 100,"","",tipoScelta.mostraEsito,"", context));
            scene.add(new Scena(generaTitoloScena(1), generaDescrizioneScena(1), getImmagine(), getSoundtrack(), scelte, context));
        }

        return scene;
    }

    public String getRispostaCaratteristicaZero()
    {
        ArrayList<String> risposte=new ArrayList<>();
        risposte.add(context.getString(R.string.valore_caratteristica_zero_scena_1_scelta_1_1));
        risposte.add(context.getString(R.string.valore_caratteristica_zero_scena_1_scelta_1_2));
        risposte.add(context.getString(R.string.valore_caratteristica_zero_scena_1_scelta_1_3));

        // Picks one of the three zero-band replies with the same index rule as the descriptions.
        return risposte.get(Utility.getNumero(0, risposte.size()));
    }


    //indica il nome dell'imagine visualizzata nel caso della scena indicata
    public String generaImmagine(int numeroScena)
    {
        // Unlike getImmagine there is no final else, so the middle band keeps this per-tipoPar
        // default; numeroScena does not affect the result.
        String percorso="evento_caratteristica_"+tipoPar;

        if(valoreCar>Parametri.MIN_PUNTI_CARATTERISTICA() && valoreCar<=Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO())
            percorso="evento_caratteristica_"+tipoPar;
        else if(valoreCar>Parametri.MIN_PUNTI_CARATTERISTICA() && valoreCar>=Parametri.PUNTI_CARATTERISTICA_ALERTPOSITIVO())
            percorso="evento_caratteristica_" + tipoPar;
        else if(valoreCar<=Parametri.MIN_PUNTI_CARATTERISTICA())
            percorso="evento_caratteristica_zero";

        return percorso;
    }

    //indica un titolo appropriato per la scena indicata
    public String generaTitoloScena(int numeroScena)
    {

        ArrayList<String> titoli = new ArrayList<>();

        if(valoreCar>Parametri.MIN_PUNTI_CARATTERISTICA() && valoreCar<=Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO())
        {
            titoli.add(context.getString(R.string.valore_caratteristica_bassa_titolo_1));
            titoli.add(context.getString(R.string.valore_caratteristica_bassa_titolo_2));
        }
        else if(valoreCar<=Parametri.MIN_PUNTI_CARATTERISTICA())
        {
            String locuzione = "";
            // scienza is absent from this test, so a scienza zero-band title key is built without
            // the loc_ui_ prefix.
            if(tipoPar.equals("chiesa")||tipoPar.equals("cultura")||tipoPar.equals("ferro")||tipoPar.equals("servi"))
                locuzione = "loc_ui_";

            titoli.add(Utility.getValoreDaChiaveRisorsaFile(locuzione+"valore_caratteristica_zero_" + tipoPar+"_titolo",context));
        }
        else if(valoreCar>Parametri.MIN_PUNTI_CARATTERISTICA() && valoreCar>=Parametri.PUNTI_CARATTERISTICA_ALERTPOSITIVO())
        {
            titoli.add(context.getString(R.string.valore_caratteristica_alta_titolo_1));
            titoli.add(context.getString(R.string.valore_caratteristica_alta_titolo_2));
        }
        else
        {
            titoli.add(context.getString(R.string.valore_caratteristica_salvata_titolo));
        }

        // After an entry is chosen, _TITOLO_ is filled with a new Generatore.generaTitolo value
        // and _CARATTERISTICA_ with the upper-cased title Caratteristica.getTitolo returns for
        // tipoCar.
        return titoli.get(Utility.getNumero(0, titoli.size())).replace("_TITOLO_",Generatore.generaTitolo(context)).replace("_CARATTERISTICA_",Caratteristica.getTitolo(tipoCar,context).toUpperCase());
    }

    //genera una descrizione dell'evento
    public String generaDescrizioneScena(int numeroScena)
    {

        ArrayList<String> descrizioni = new ArrayList<>();

        if(valoreCar>Parametri.MIN_PUNTI_CARATTERISTICA() && valoreCar<=Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO())
        {
            descrizioni.add(context.getString(R.string.valore_caratteristica_bassa_descrizione_1));
            descrizioni.add(context.getString(R.string.valore_caratteristica_bassa_descrizione_2));
        }
        else if(valoreCar>Parametri.MIN_PUNTI_CARATTERISTICA() && valoreCar>=Parametri.PUNTI_CARATTERISTICA_ALERTPOSITIVO())
        {
            descrizioni.add(context.getString(R.string.valore_caratteristica_alta_descrizione_1));
            descrizioni.add(context.getString(R.string.valore_caratteristica_alta_descrizione_2));
        }
        else if(valoreCar<=Parametri.MIN_PUNTI_CARATTERISTICA())
        {
            String locuzione = "";
            if(tipoPar.equals("chiesa")||tipoPar.equals("cultura")||tipoPar.equals("ferro")||tipoPar.equals("servi"))
                locuzione = "loc_ui_";

            // This zero-band key is built from tipoCar, while the prefix test just above and the
            // title key use tipoPar.
            descrizioni.add(Utility.getValoreDaChiaveRisorsaFile(locuzione+"valore_caratteristica_zero_" + tipoCar+"_fase_1",context));
        }
        else
        {
            descrizioni.add(context.getString(R.string.valore_caratteristica_salvata_descrizione_1));
        }

        return descrizioni.get(Utility.getNumero(0, descrizioni.size())).replace("_TITOLO_",Generatore.generaTitolo(context)).replace("_CARATTERISTICA_",Caratteristica.getTitolo(tipoCar,context).toUpperCase());
    }
    //restituisce la lista delle caratteristiche interessate (anche indirettamente) dall'evento specificato
    public ArrayList<tipoCaratteristica> getCaratteristiche(int numeroscena) {

        // Always returns an empty list whatever the scene number.
        return new ArrayList<>();
    }

    //restituisce la lista dei benefici possibili per l'evento specificato
    public ArrayList<InfluenzaCaratteristiche> getBenefici(int numeroscena) {
        // Only the low band with choice 13 or 14 adds an entry: one influence of
        // Generatore.getValore(3) on tipoCar; any other band or id returns an empty list.
        ArrayList<InfluenzaCaratteristiche> listaBeni=new ArrayList<>();
        int scelta=numeroscena;

        //valore della caratteristica basso
        if(valoreCar>Parametri.MIN_PUNTI_CARATTERISTICA() && valoreCar<=Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO())
        {
            if(scelta==13)//margine di crescita libero
            {
                listaBeni.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3),tipoCar));
            }
            else if (scelta==14)//la crescita del suddito
            {
                listaBeni.add(new InfluenzaCaratteristiche(0, Generatore.getValore(3),tipoCar));
            }
        }
        else if(valoreCar>Parametri.MIN_PUNTI_CARATTERISTICA() && valoreCar>=Parametri.PUNTI_CARATTERISTICA_ALERTPOSITIVO())
        {
            //DO NOTHING;
        }
        else if(valoreCar<=Parametri.MIN_PUNTI_CARATTERISTICA())
        {
            //DO NOTHING;
        }

        return listaBeni;
    }

    public tipoCaratteristica generaCostoSuddito()
    {
        // The sixteen candidates do not include xp, so the subject's cost never falls on xp.
        ArrayList<tipoCaratteristica> possibilita=new ArrayList<>();
        possibilita.add(tipoCaratteristica.barbari);
        possibilita.add(tipoCaratteristica.chiesa);
        possibilita.add(tipoCaratteristica.cibo);
        possibilita.add(tipoCaratteristica.commercio);
        possibilita.add(tipoCaratteristica.cultura);
        possibilita.add(tipoCaratteristica.esercito);
        possibilita.add(tipoCaratteristica.fazioni);
        possibilita.add(tipoCaratteristica.ferro);
        possibilita.add(tipoCaratteristica.infrastrutture);
        possibilita.add(tipoCaratteristica.nobilta);
        possibilita.add(tipoCaratteristica.oro);
        possibilita.add(tipoCaratteristica.pietra);
        possibilita.add(tipoCaratteristica.popolo);
        possibilita.add(tipoCaratteristica.scienza);
        possibilita.add(tipoCaratteristica.servi);
        possibilita.add(tipoCaratteristica.vassalli);

        tipoCaratteristica costo=tipoCaratteristica.barbari;

        boolean flag=true;

        // Draws again until the pick differs from tipoCar; if tipoCar is not among the candidates,
        // the first draw is kept.
        while(flag)
        {

                costo=possibilita.get(Utility.getNumero(0,possibilita.size()));
                if(costo!=tipoCar)
                    flag=false;
        }

       return costo;
    }

    //restituisce la lista dei possibili costi per l'evento specificato
    public ArrayList<InfluenzaCaratteristiche> getPossibiliCosti(int numeroscena) {
        // Mirrors getBenefici: choice 13 costs Generatore.getValore(-1) of xp and choice 14 the
        // same kind of amount on a characteristic other than tipoCar, drawn on each call, so the
        // call made in getScene fixes it for that scene.
        ArrayList<InfluenzaCaratteristiche> listaCosti=new ArrayList<>();
        int scelta=numeroscena;

        //valore della caratteristica basso
        if(valoreCar>Parametri.MIN_PUNTI_CARATTERISTICA() && valoreCar<=Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO())
        {
            //caso specifico
            if(scelta==13)//margine di crescita libero
            {
                listaCosti.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), tipoCaratteristica.xp));
            }
            else if (scelta==14)//la crescita del suddito
            {
                listaCosti.add(new InfluenzaCaratteristiche(0, Generatore.getValore(-1), generaCostoSuddito()));
            }
        }
        else if(valoreCar>Parametri.MIN_PUNTI_CARATTERISTICA() && valoreCar>=Parametri.PUNTI_CARATTERISTICA_ALERTPOSITIVO())
        {
            //DO NOTHING;
        }
        else if(valoreCar<=Parametri.MIN_PUNTI_CARATTERISTICA())
        {
            //DO NOTHING;
        }
        return listaCosti;
    }

    //genera una descrizione dell'evento
    public String generaDescrizioneFallimento(int numeroscena)
    {
        // Always empty; choices 13 and 14 carry their own failure and success texts instead.
        return "";
    }


    //genera una descrizione dell'evento
    public String generaDescrizioneSuccesso(int numeroscena)
    {
        return "";
    }

    @Override
    public boolean getEventoStorico() {
        // Marks the event as not historical; getSoggetto likewise returns an empty subject.
        return false;
    }

    @Override
    public String getSoggetto() {
        return "";
    }
}
