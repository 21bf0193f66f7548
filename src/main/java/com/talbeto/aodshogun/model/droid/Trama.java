/*
 * Builds one story chapter of the game from a year. The constructor first fills every choice with
 * neutral defaults, then matches the year against sixteen fixed years. Each match sets a chapter
 * type, a phase string, an image key and three choices, each with a benefit and a cost. The
 * difficulty level read from app settings sets how strong the lasting modifiers are that some
 * chapters attach. For those chapters the modifiers are turned into a text summary and wrapped in
 * an Effetto, whose title and description come from resource keys built from the phase.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.MainActivity;
import com.talbeto.aodshogun.appSettings;

import java.util.ArrayList;

/**
 * All fields are filled by the constructor alone, and callers read them directly. The three
 * choices are kept as three parallel sets of fields, suffixed _1, _2 and _3, so the same suffix
 * always refers to the same choice.
 */
public class Trama {

    /**
     * Kept after construction; it is used for the difficulty setting, the fallback database,
     * characteristic titles and resource string lookups.
     */
    Context context;

    /**
     * Chapter enum set by the matching year case; it stays null when the year matches no case. Its
     * String.valueOf name becomes the first argument of the Effetto.
     */
    public tipoTrama tipo;
    /**
     * Image key for the chapter; when an effect is built, "_small" is appended, so
     * "evento_castello_0" becomes "evento_castello_0_small". It stays null for an unmatched year.
     */
    public String url_immagine;
    /**
     * Empty unless produceEffetto is true; otherwise one "title modifier; " fragment per primary
     * modifier, in the order they were added.
     */
    public String descrizioneEffetti;
    /**
     * Only assigned when produceEffetto is true, so it stays null for chapters without a lasting
     * effect and for unmatched years.
     */
    public Effetto effetto;
    /**
     * Set to true only by the year cases that add primary modifiers and a durata; it gates both
     * descrizioneEffetti and effetto.
     */
    public boolean produceEffetto;
    /**
     * Chapter number as text, "1" to "16", spliced into the title and description resource keys;
     * it is empty for an unmatched year.
     */
    public String fase;
    /**
     * Must equal one of the exact years in the switch to produce a chapter; nearby years match
     * nothing.
     */
    public int anno;
    /**
     * Always 1 after construction; nothing here changes it.
     */
    public int trimestre;

    /**
     * Benefit strength of each choice; it starts at Generatore.getValore(0) and is overwritten by
     * a year case with a positive level argument.
     */
    public int valoreBenefici_scelta_1;
    public int valoreBenefici_scelta_2;
    public int valoreBenefici_scelta_3;
    /**
     * Declared count of benefit characteristics per choice; each year case sets it separately from
     * the list, so callers reading both should not assume they agree.
     */
    public int numCarBenefici_scelta_1;
    public int numCarBenefici_scelta_2;
    public int numCarBenefici_scelta_3;
    /**
     * Characteristics a choice benefits; the list is created empty and filled only by the matching
     * year case.
     */
    public ArrayList<tipoCaratteristica> listaBenefici_scelta_1;
    public ArrayList<tipoCaratteristica> listaBenefici_scelta_2;
    public ArrayList<tipoCaratteristica> listaBenefici_scelta_3;

    /**
     * Cost strength of each choice; year cases that set costs pass a negative level to
     * Generatore.getValore, and cases without costs keep the level-0 default.
     */
    public int valoreCosti_scelta_1;
    public int valoreCosti_scelta_2;
    public int valoreCosti_scelta_3;
    /**
     * Declared count of cost characteristics per choice; it stays 0 for chapters that set no
     * costs.
     */
    public int numCarCosti_scelta_1;
    public int numCarCosti_scelta_2;
    public int numCarCosti_scelta_3;
    /**
     * Characteristics a choice costs; these lists stay empty for chapters that set no costs.
     */
    public ArrayList<tipoCaratteristica> listaCosti_scelta_1;
    public ArrayList<tipoCaratteristica> listaCosti_scelta_2;
    public ArrayList<tipoCaratteristica> listaCosti_scelta_3;


    /**
     * Work happens in a fixed order. Defaults are set, the difficulty steps are chosen, the year
     * case overwrites the choice fields and collects modifiers, and only then is the effect text
     * and object built from what the case left. Moving the effect construction above the switch
     * would always see an empty modifier list and produceEffetto false.
     */
    public Trama(int anno, Context ctx){
        context = ctx;
        fase = "";
        this.anno = anno;
        this.trimestre = 1;
        // Level-0 defaults, so a choice that a year case leaves untouched still holds a value
        // rather than Java's zero.
        valoreBenefici_scelta_1 = Generatore.getValore(0);
        valoreBenefici_scelta_2 = Generatore.getValore(0);
        valoreBenefici_scelta_3 = Generatore.getValore(0);
        numCarBenefici_scelta_1 = 0;
        numCarBenefici_scelta_2 = 0;
        numCarBenefici_scelta_3 = 0;
        listaBenefici_scelta_1 = new ArrayList<>();
        listaBenefici_scelta_2 = new ArrayList<>();
        listaBenefici_scelta_3 = new ArrayList<>();

        valoreCosti_scelta_1 = Generatore.getValore(0);
        valoreCosti_scelta_2 = Generatore.getValore(0);
        valoreCosti_scelta_3 = Generatore.getValore(0);
        numCarCosti_scelta_1 = 0;
        numCarCosti_scelta_2 = 0;
        numCarCosti_scelta_3 = 0;
        listaCosti_scelta_1 = new ArrayList<>();
        listaCosti_scelta_2 = new ArrayList<>();
        listaCosti_scelta_3 = new ArrayList<>();

        // durata and both modifier lists are locals handed to the Effetto. listaSecondaria is
        // never filled here, so every effect receives an empty secondary list.
        produceEffetto = false;
        int durata = 0;
        int tratto;
        int trattoAlt;
        ArrayList<InfluenzaCaratteristiche> listaPrimaria = new ArrayList<>();
        ArrayList<InfluenzaPercentuali> listaSecondaria = new ArrayList<>();

        // Modificatori degli effetti in base al livello di difficoltà
        int livello = appSettings.getset_integer(context,"LivelloDifficolta",1,false,0);
        // Turns the difficulty setting into two steps passed to Generatore.getModificatoreTratto.
        // Level 2 gives -3 and -3, level 0 gives -1 and -1, and any other value, including 1,
        // gives -3 for tratto and -2 for trattoAlt. Only at that last setting do the two steps
        // differ, so modifiers built with trattoAlt are the only ones that change between
        // difficulties beyond 0.
        if (livello == 2) {
            tratto = -3;
            trattoAlt = -3;
        }else if (livello == 0) {
            tratto = -1;
            trattoAlt = -1;
        }else{
            tratto = -3;
            trattoAlt = -2;
        }

        // Exact-year dispatch with no default branch. For an unmatched year, tipo and url_immagine
        // stay null, fase stays empty, every choice keeps its level-0 value and empty lists, and
        // no effect is built.
        switch (this.anno){
            // Chapter 1: all three choices benefit servi at level 2, and each costs a different
            // characteristic (cibo, esercito, oro) at level -1. It adds a 20-long effect with two
            // modifiers, both at the tratto step.
            case 1196:
                tipo = tipoTrama.capitolo1;
                fase = "1";
                url_immagine = "evento_castello_0";

                numCarBenefici_scelta_1 = 1;
                valoreBenefici_scelta_1 = Generatore.getValore(2);
                listaBenefici_scelta_1.add(tipoCaratteristica.servi);

                numCarBenefici_scelta_2 = 1;
                valoreBenefici_scelta_2 = Generatore.getValore(2);
                listaBenefici_scelta_2.add(tipoCaratteristica.servi);

                numCarBenefici_scelta_3 = 1;
                valoreBenefici_scelta_3 = Generatore.getValore(2);
                listaBenefici_scelta_3.add(tipoCaratteristica.servi);

                numCarCosti_scelta_1 = 1;
                valoreCosti_scelta_1 = Generatore.getValore(-1);
                listaCosti_scelta_1.add(tipoCaratteristica.cibo);

                numCarCosti_scelta_2 = 1;
                valoreCosti_scelta_2 = Generatore.getValore(-1);
                listaCosti_scelta_2.add(tipoCaratteristica.esercito);

                numCarCosti_scelta_3 = 1;
                valoreCosti_scelta_3 = Generatore.getValore(-1);
                listaCosti_scelta_3.add(tipoCaratteristica.oro);

                // The primary modifiers collected here are what the description loop and the
                // Effetto read after the switch.
                produceEffetto = true;
                durata = 20;
                listaPrimaria.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(tratto),0,tipoCaratteristica.servi));
                listaPrimaria.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(tratto),0,tipoCaratteristica.pietra));
                break;
            // Chapter 2 has benefits only. It leaves the costs at their defaults and builds no
            // effect, but it writes to the database during construction.
            case 1201:
                tipo = tipoTrama.capitolo2;
                fase = "2";
                url_immagine = "evento_castello_1";
                // Reuses the activity's database when an instance exists; otherwise it opens its
                // own DataBaseBOT on the stored context.
                MainActivity ma = MainActivity.getInstance();
                DataBaseBOT db;
                if (null!=ma) db = ma.getDb();
                else db = new DataBaseBOT(context);
                // Runs every time a Trama is constructed for 1201, so building this chapter twice
                // writes the castello parameter twice.
                db.aggiornaParametro(tipoParametro.castello,1);

                numCarBenefici_scelta_1 = 1;
                valoreBenefici_scelta_1 = Generatore.getValore(2);
                listaBenefici_scelta_1.add(tipoCaratteristica.servi);

                numCarBenefici_scelta_2 = 1;
                valoreBenefici_scelta_2 = Generatore.getValore(2);
                listaBenefici_scelta_2.add(tipoCaratteristica.popolo);

                numCarBenefici_scelta_3 = 1;
                valoreBenefici_scelta_3 = Generatore.getValore(2);
                listaBenefici_scelta_3.add(tipoCaratteristica.nobilta);

                // Closes the database only when this constructor opened it; the activity's shared
                // instance is left open for its owner.
                if (null == ma) db.closeDB();

                break;
            // Chapter 3: every choice benefits nobilta at level 2, and each costs a different
            // characteristic at level -1. It adds an 80-long effect on nobilta and vassalli.
            case 1220:
                tipo = tipoTrama.capitolo3;
                fase = "3";
                url_immagine = "evento_scissione_semplice";

                numCarBenefici_scelta_1 = 1;
                valoreBenefici_scelta_1 = Generatore.getValore(2);
                listaBenefici_scelta_1.add(tipoCaratteristica.nobilta);

                numCarBenefici_scelta_2 = 1;
                valoreBenefici_scelta_2 = Generatore.getValore(2);
                listaBenefici_scelta_2.add(tipoCaratteristica.nobilta);

                numCarBenefici_scelta_3 = 1;
                valoreBenefici_scelta_3 = Generatore.getValore(2);
                listaBenefici_scelta_3.add(tipoCaratteristica.nobilta);

                numCarCosti_scelta_1 = 1;
                valoreCosti_scelta_1 = Generatore.getValore(-1);
                listaCosti_scelta_1.add(tipoCaratteristica.oro);

                numCarCosti_scelta_2 = 1;
                valoreCosti_scelta_2 = Generatore.getValore(-1);
                listaCosti_scelta_2.add(tipoCaratteristica.esercito);

                numCarCosti_scelta_3 = 1;
                valoreCosti_scelta_3 = Generatore.getValore(-1);
                listaCosti_scelta_3.add(tipoCaratteristica.scienza);

                produceEffetto = true;
                durata = 80;
                listaPrimaria.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(tratto),0,tipoCaratteristica.nobilta));
                listaPrimaria.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(tratto),0,tipoCaratteristica.vassalli));
                break;
            // Chapter 4: every choice benefits esercito plus one other characteristic at level 1,
            // and each costs one characteristic at level -2. It builds no effect.
            case 1240:
                tipo = tipoTrama.capitolo4;
                fase = "4";
                url_immagine = "evento_battagliacitta_composto";

                numCarBenefici_scelta_1 = 2;
                valoreBenefici_scelta_1 = Generatore.getValore(1);
                listaBenefici_scelta_1.add(tipoCaratteristica.esercito);
                listaBenefici_scelta_1.add(tipoCaratteristica.fazioni);

                numCarBenefici_scelta_2 = 2;
                valoreBenefici_scelta_2 = Generatore.getValore(1);
                listaBenefici_scelta_2.add(tipoCaratteristica.esercito);
                listaBenefici_scelta_2.add(tipoCaratteristica.oro);

                numCarBenefici_scelta_3 = 2;
                valoreBenefici_scelta_3 = Generatore.getValore(1);
                listaBenefici_scelta_3.add(tipoCaratteristica.esercito);
                listaBenefici_scelta_3.add(tipoCaratteristica.barbari);

                numCarCosti_scelta_1 = 1;
                valoreCosti_scelta_1 = Generatore.getValore(-2);
                listaCosti_scelta_1.add(tipoCaratteristica.commercio);

                numCarCosti_scelta_2 = 1;
                valoreCosti_scelta_2 = Generatore.getValore(-2);
                listaCosti_scelta_2.add(tipoCaratteristica.chiesa);

                numCarCosti_scelta_3 = 1;
                valoreCosti_scelta_3 = Generatore.getValore(-2);
                listaCosti_scelta_3.add(tipoCaratteristica.vassalli);
                break;
            // Chapter 5 uses level 3 for benefits and -3 for costs; the third choice combines both
            // characteristics of the first two in its lists. It adds a 200-long effect on ferro
            // and esercito.
            case 1260:
                tipo = tipoTrama.capitolo5;
                fase = "5";
                url_immagine = "evento_invasione_composto";

                numCarBenefici_scelta_1 = 1;
                valoreBenefici_scelta_1 = Generatore.getValore(3);
                listaBenefici_scelta_1.add(tipoCaratteristica.ferro);

                numCarBenefici_scelta_2 = 1;
                valoreBenefici_scelta_2 = Generatore.getValore(3);
                listaBenefici_scelta_2.add(tipoCaratteristica.esercito);

                numCarBenefici_scelta_3 = 1;
                valoreBenefici_scelta_3 = Generatore.getValore(3);
                listaBenefici_scelta_3.add(tipoCaratteristica.ferro);
                listaBenefici_scelta_3.add(tipoCaratteristica.esercito);

                numCarCosti_scelta_1 = 1;
                valoreCosti_scelta_1 = Generatore.getValore(-3);
                listaCosti_scelta_1.add(tipoCaratteristica.oro);

                numCarCosti_scelta_2 = 1;
                valoreCosti_scelta_2 = Generatore.getValore(-3);
                listaCosti_scelta_2.add(tipoCaratteristica.popolo);

                numCarCosti_scelta_3 = 2;
                valoreCosti_scelta_3 = Generatore.getValore(-3);
                listaCosti_scelta_3.add(tipoCaratteristica.oro);
                listaCosti_scelta_3.add(tipoCaratteristica.popolo);

                produceEffetto = true;
                durata = 200;
                listaPrimaria.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(tratto),0,tipoCaratteristica.ferro));
                listaPrimaria.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(tratto),0,tipoCaratteristica.esercito));
                break;
            // Chapter 6 has benefits at level 3 only, with no costs and no effect.
            case 1310:
                tipo = tipoTrama.capitolo6;
                fase = "6";
                url_immagine = "evento_riscatto_semplice";

                numCarBenefici_scelta_1 = 2;
                valoreBenefici_scelta_1 = Generatore.getValore(3);
                listaBenefici_scelta_1.add(tipoCaratteristica.nobilta);
                listaBenefici_scelta_1.add(tipoCaratteristica.vassalli);

                numCarBenefici_scelta_2 = 2;
                valoreBenefici_scelta_2 = Generatore.getValore(3);
                listaBenefici_scelta_2.add(tipoCaratteristica.fazioni);
                listaBenefici_scelta_2.add(tipoCaratteristica.chiesa);

                numCarBenefici_scelta_3 = 1;
                valoreBenefici_scelta_3 = Generatore.getValore(3);
                listaBenefici_scelta_3.add(tipoCaratteristica.oro);
                listaBenefici_scelta_3.add(tipoCaratteristica.cibo);
                break;
            // Chapter 7 uses three-characteristic benefits at level 2 for the first two choices
            // and a single cibo benefit at level 4 for the third. Costs are at level -3, and the
            // effect is 400 long.
            case 1340:
                tipo = tipoTrama.capitolo7;
                fase = "7";
                url_immagine = "evento_assedio_composto";

                numCarBenefici_scelta_1 = 3;
                valoreBenefici_scelta_1 = Generatore.getValore(2);
                listaBenefici_scelta_1.add(tipoCaratteristica.cibo);
                listaBenefici_scelta_1.add(tipoCaratteristica.scienza);
                listaBenefici_scelta_1.add(tipoCaratteristica.cultura);

                numCarBenefici_scelta_2 = 3;
                valoreBenefici_scelta_2 = Generatore.getValore(2);
                listaBenefici_scelta_2.add(tipoCaratteristica.cibo);
                listaBenefici_scelta_2.add(tipoCaratteristica.scienza);
                listaBenefici_scelta_2.add(tipoCaratteristica.cultura);

                numCarBenefici_scelta_3 = 1;
                valoreBenefici_scelta_3 = Generatore.getValore(4);
                listaBenefici_scelta_3.add(tipoCaratteristica.cibo);

                numCarCosti_scelta_1 = 3;
                valoreCosti_scelta_1 = Generatore.getValore(-3);
                listaCosti_scelta_1.add(tipoCaratteristica.oro);
                listaCosti_scelta_1.add(tipoCaratteristica.pietra);
                listaCosti_scelta_1.add(tipoCaratteristica.ferro);

                numCarCosti_scelta_2 = 3;
                valoreCosti_scelta_2 = Generatore.getValore(-3);
                listaCosti_scelta_2.add(tipoCaratteristica.nobilta);
                listaCosti_scelta_2.add(tipoCaratteristica.vassalli);
                listaCosti_scelta_2.add(tipoCaratteristica.fazioni);

                numCarCosti_scelta_3 = 2;
                valoreCosti_scelta_3 = Generatore.getValore(-3);
                listaCosti_scelta_3.add(tipoCaratteristica.ferro);
                listaCosti_scelta_3.add(tipoCaratteristica.pietra);

                produceEffetto = true;
                durata = 400;
                // Only cibo uses trattoAlt here. At the middle difficulty cibo gets a -2 step
                // while scienza and cultura get -3; at levels 0 and 2 all three steps match.
                listaPrimaria.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(trattoAlt),0,tipoCaratteristica.cibo));
                listaPrimaria.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(tratto),0,tipoCaratteristica.scienza));
                listaPrimaria.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(tratto),0,tipoCaratteristica.cultura));
                break;
            // Chapter 8 has benefits only, at level 2 for the first choice and level 3 for the
            // others, with no costs and no effect.
            case 1440:
                tipo = tipoTrama.capitolo8;
                fase = "8";
                url_immagine = "evento_effettiguerra_composto";

                numCarBenefici_scelta_1 = 2;
                valoreBenefici_scelta_1 = Generatore.getValore(2);
                listaBenefici_scelta_1.add(tipoCaratteristica.nobilta);
                listaBenefici_scelta_1.add(tipoCaratteristica.vassalli);

                numCarBenefici_scelta_2 = 1;
                valoreBenefici_scelta_2 = Generatore.getValore(3);
                listaBenefici_scelta_2.add(tipoCaratteristica.scienza);

                numCarBenefici_scelta_3 = 1;
                valoreBenefici_scelta_3 = Generatore.getValore(3);
                listaBenefici_scelta_3.add(tipoCaratteristica.cultura);
                break;

            // Chapter 9 has benefits only, plus a 200-long effect; of its three modifiers, only
            // barbari uses the trattoAlt step.
            case 1500:
                tipo = tipoTrama.capitolo9;
                fase = "9";
                url_immagine = "evento_edificio_15_semplice";

                numCarBenefici_scelta_1 = 3;
                valoreBenefici_scelta_1 = Generatore.getValore(2);
                listaBenefici_scelta_1.add(tipoCaratteristica.nobilta);
                listaBenefici_scelta_1.add(tipoCaratteristica.infrastrutture);
                listaBenefici_scelta_1.add(tipoCaratteristica.cultura);

                numCarBenefici_scelta_2 = 3;
                valoreBenefici_scelta_2 = Generatore.getValore(2);
                listaBenefici_scelta_2.add(tipoCaratteristica.popolo);
                listaBenefici_scelta_2.add(tipoCaratteristica.servi);
                listaBenefici_scelta_2.add(tipoCaratteristica.vassalli);

                numCarBenefici_scelta_3 = 2;
                valoreBenefici_scelta_3 = Generatore.getValore(3);
                listaBenefici_scelta_3.add(tipoCaratteristica.barbari);
                listaBenefici_scelta_3.add(tipoCaratteristica.commercio);

                produceEffetto = true;
                durata = 200;
                listaPrimaria.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(tratto),0,tipoCaratteristica.infrastrutture));
                listaPrimaria.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(tratto),0,tipoCaratteristica.commercio));
                listaPrimaria.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(trattoAlt),0,tipoCaratteristica.barbari));
                break;
            // Chapter 10 gives each choice one benefit at level 3, with no costs and no effect.
            case 1550:
                tipo = tipoTrama.capitolo10;
                fase = "10";
                url_immagine = "evento_infrastrutture_composto";

                numCarBenefici_scelta_1 = 1;
                valoreBenefici_scelta_1 = Generatore.getValore(3);
                listaBenefici_scelta_1.add(tipoCaratteristica.commercio);

                numCarBenefici_scelta_2 = 1;
                valoreBenefici_scelta_2 = Generatore.getValore(3);
                listaBenefici_scelta_2.add(tipoCaratteristica.barbari);

                numCarBenefici_scelta_3 = 1;
                valoreBenefici_scelta_3 = Generatore.getValore(3);
                listaBenefici_scelta_3.add(tipoCaratteristica.esercito);
                break;

            // Chapter 11 costs the first two choices at level -2 and the third, chiesa, at level
            // -3. It adds a 200-long effect on oro, popolo and chiesa.
            case 1570:
                tipo = tipoTrama.capitolo11;
                fase = "11";
                url_immagine = "evento_rituali_semplice";

                numCarBenefici_scelta_1 = 2;
                valoreBenefici_scelta_1 = Generatore.getValore(3);
                listaBenefici_scelta_1.add(tipoCaratteristica.nobilta);
                listaBenefici_scelta_1.add(tipoCaratteristica.popolo);
                listaBenefici_scelta_1.add(tipoCaratteristica.servi);

                numCarBenefici_scelta_2 = 2;
                valoreBenefici_scelta_2 = Generatore.getValore(3);
                listaBenefici_scelta_2.add(tipoCaratteristica.popolo);
                listaBenefici_scelta_2.add(tipoCaratteristica.nobilta);

                numCarBenefici_scelta_3 = 2;
                valoreBenefici_scelta_3 = Generatore.getValore(3);
                listaBenefici_scelta_3.add(tipoCaratteristica.popolo);
                listaBenefici_scelta_3.add(tipoCaratteristica.nobilta);

                numCarCosti_scelta_1 = 2;
                valoreCosti_scelta_1 = Generatore.getValore(-2);
                listaCosti_scelta_1.add(tipoCaratteristica.oro);
                listaCosti_scelta_1.add(tipoCaratteristica.cibo);

                numCarCosti_scelta_2 = 3;
                valoreCosti_scelta_2 = Generatore.getValore(-2);
                listaCosti_scelta_2.add(tipoCaratteristica.commercio);
                listaCosti_scelta_2.add(tipoCaratteristica.cultura);
                listaCosti_scelta_2.add(tipoCaratteristica.scienza);

                numCarCosti_scelta_3 = 1;
                valoreCosti_scelta_3 = Generatore.getValore(-3);
                listaCosti_scelta_3.add(tipoCaratteristica.chiesa);

                produceEffetto = true;
                durata = 200;
                listaPrimaria.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(tratto),0,tipoCaratteristica.oro));
                listaPrimaria.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(tratto),0,tipoCaratteristica.popolo));
                listaPrimaria.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(tratto),0,tipoCaratteristica.chiesa));
                break;

            // Chapter 12 gives the third choice a weaker level-1 benefit than the level-3 benefits
            // of the other two; it has no costs and no effect.
            case 1620:
                tipo = tipoTrama.capitolo12;
                fase = "12";
                url_immagine = "evento_caratteristica_chiesa";

                numCarBenefici_scelta_1 = 1;
                valoreBenefici_scelta_1 = Generatore.getValore(3);
                listaBenefici_scelta_1.add(tipoCaratteristica.chiesa);

                numCarBenefici_scelta_2 = 1;
                valoreBenefici_scelta_2 = Generatore.getValore(3);
                listaBenefici_scelta_2.add(tipoCaratteristica.oro);

                numCarBenefici_scelta_3 = 1;
                valoreBenefici_scelta_3 = Generatore.getValore(1);
                listaBenefici_scelta_3.add(tipoCaratteristica.chiesa);
                break;

            // Chapter 13: the third choice's benefit list joins the characteristics of the first
            // two. Each choice costs one characteristic at level -3.
            case 1660:
                tipo = tipoTrama.capitolo13;
                fase = "13";
                url_immagine = "evento_cenafamiglia_composto";

                numCarBenefici_scelta_1 = 2;
                valoreBenefici_scelta_1 = Generatore.getValore(3);
                listaBenefici_scelta_1.add(tipoCaratteristica.scienza);
                listaBenefici_scelta_1.add(tipoCaratteristica.commercio);
                listaBenefici_scelta_1.add(tipoCaratteristica.cibo);

                numCarBenefici_scelta_2 = 2;
                valoreBenefici_scelta_2 = Generatore.getValore(3);
                listaBenefici_scelta_2.add(tipoCaratteristica.oro);
                listaBenefici_scelta_2.add(tipoCaratteristica.cultura);
                listaBenefici_scelta_2.add(tipoCaratteristica.infrastrutture);

                numCarBenefici_scelta_3 = 2;
                valoreBenefici_scelta_3 = Generatore.getValore(3);
                listaBenefici_scelta_3.add(tipoCaratteristica.scienza);
                listaBenefici_scelta_3.add(tipoCaratteristica.commercio);
                listaBenefici_scelta_3.add(tipoCaratteristica.cibo);
                listaBenefici_scelta_3.add(tipoCaratteristica.oro);
                listaBenefici_scelta_3.add(tipoCaratteristica.cultura);
                listaBenefici_scelta_3.add(tipoCaratteristica.infrastrutture);

                numCarCosti_scelta_1 = 1;
                valoreCosti_scelta_1 = Generatore.getValore(-3);
                listaCosti_scelta_1.add(tipoCaratteristica.vassalli);

                numCarCosti_scelta_2 = 1;
                valoreCosti_scelta_2 = Generatore.getValore(-3);
                listaCosti_scelta_2.add(tipoCaratteristica.nobilta);

                numCarCosti_scelta_3 = 1;
                valoreCosti_scelta_3 = Generatore.getValore(-3);
                listaCosti_scelta_3.add(tipoCaratteristica.chiesa);

                produceEffetto = true;
                durata = 200;
                // Six modifiers. Cibo, oro and infrastrutture use trattoAlt, while scienza,
                // cultura and commercio use tratto, so at the middle difficulty the first group is
                // one step milder.
                listaPrimaria.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(trattoAlt),0,tipoCaratteristica.cibo));
                listaPrimaria.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(trattoAlt),0,tipoCaratteristica.oro));
                listaPrimaria.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(tratto),0,tipoCaratteristica.scienza));
                listaPrimaria.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(tratto),0,tipoCaratteristica.cultura));
                listaPrimaria.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(trattoAlt),0,tipoCaratteristica.infrastrutture));
                listaPrimaria.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(tratto),0,tipoCaratteristica.commercio));
                break;

            // Chapter 14 costs only the first two choices, at levels -2 and -1, and builds no
            // effect.
            case 1710:
                tipo = tipoTrama.capitolo14;
                fase = "14";
                url_immagine = "evento_achievements_semplice";

                numCarBenefici_scelta_1 = 3;
                valoreBenefici_scelta_1 = Generatore.getValore(3);
                listaBenefici_scelta_1.add(tipoCaratteristica.popolo);
                listaBenefici_scelta_1.add(tipoCaratteristica.nobilta);
                listaBenefici_scelta_1.add(tipoCaratteristica.servi);

                numCarBenefici_scelta_2 = 1;
                valoreBenefici_scelta_2 = Generatore.getValore(2);
                listaBenefici_scelta_2.add(tipoCaratteristica.vassalli);
                listaBenefici_scelta_2.add(tipoCaratteristica.fazioni);
                listaBenefici_scelta_2.add(tipoCaratteristica.chiesa);

                numCarBenefici_scelta_3 = 1;
                valoreBenefici_scelta_3 = Generatore.getValore(3);
                listaBenefici_scelta_3.add(tipoCaratteristica.infrastrutture);

                numCarCosti_scelta_1 = 1;
                valoreCosti_scelta_1 = Generatore.getValore(-2);
                listaCosti_scelta_1.add(tipoCaratteristica.cibo);
                listaCosti_scelta_1.add(tipoCaratteristica.oro);

                numCarCosti_scelta_2 = 1;
                valoreCosti_scelta_2 = Generatore.getValore(-1);
                listaCosti_scelta_2.add(tipoCaratteristica.cibo);
                listaCosti_scelta_2.add(tipoCaratteristica.oro);

                // Explicitly restates the defaults for the third choice's cost, leaving it with a
                // zero count, a level-0 value and an empty list.
                numCarCosti_scelta_3 = 0;
                valoreCosti_scelta_3 = Generatore.getValore(0);
                break;

            // Chapter 15 gives each choice one benefit at level 3, with no costs, and adds the
            // longest effect here, 480. Pietra, ferro and esercito use trattoAlt, while vassalli,
            // fazioni and barbari use tratto.
            case 1730:
                tipo = tipoTrama.capitolo15;
                fase = "15";
                url_immagine = "evento_vichinghi_composto";

                numCarBenefici_scelta_1 = 1;
                valoreBenefici_scelta_1 = Generatore.getValore(3);
                listaBenefici_scelta_1.add(tipoCaratteristica.barbari);

                numCarBenefici_scelta_2 = 1;
                valoreBenefici_scelta_2 = Generatore.getValore(3);
                listaBenefici_scelta_2.add(tipoCaratteristica.fazioni);

                numCarBenefici_scelta_3 = 1;
                valoreBenefici_scelta_3 = Generatore.getValore(3);
                listaBenefici_scelta_3.add(tipoCaratteristica.chiesa);

                produceEffetto = true;
                durata = 480;
                listaPrimaria.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(trattoAlt),0,tipoCaratteristica.pietra));
                listaPrimaria.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(trattoAlt),0,tipoCaratteristica.ferro));
                listaPrimaria.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(trattoAlt),0,tipoCaratteristica.esercito));
                listaPrimaria.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(tratto),0,tipoCaratteristica.vassalli));
                listaPrimaria.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(tratto),0,tipoCaratteristica.fazioni));
                listaPrimaria.add(new InfluenzaCaratteristiche(Generatore.getModificatoreTratto(tratto),0,tipoCaratteristica.barbari));
                break;

            // Chapter 16 gives each choice one benefit at level 3, with no costs and no effect.
            case 1850:
                tipo = tipoTrama.capitolo16;
                fase = "16";
                url_immagine = "evento_atto_6_semplice";

                numCarBenefici_scelta_1 = 1;
                valoreBenefici_scelta_1 = Generatore.getValore(3);
                listaBenefici_scelta_1.add(tipoCaratteristica.vassalli);

                numCarBenefici_scelta_2 = 1;
                valoreBenefici_scelta_2 = Generatore.getValore(3);
                listaBenefici_scelta_2.add(tipoCaratteristica.nobilta);

                numCarBenefici_scelta_3 = 1;
                valoreBenefici_scelta_3 = Generatore.getValore(3);
                listaBenefici_scelta_3.add(tipoCaratteristica.oro);
                break;
        }



        // Reset before the check, so chapters without an effect expose an empty string rather than
        // null.
        descrizioneEffetti = "";
        if (produceEffetto){

            for (InfluenzaCaratteristiche item : listaPrimaria){
                String segno = "";
                // Only positive values get an explicit plus. Negative values already carry their
                // minus from String.valueOf, and zero gets no sign.
                if (item.modificatore>0) segno = "+";
                // Appends one fragment per modifier, ending in "; ". A modifier of -3 on servi
                // therefore adds "<servi title> -3; ", and the finished text ends with a trailing
                // "; ".
                descrizioneEffetti = descrizioneEffetti + Caratteristica.getTitolo(item.tipoCar,context) + " " + segno + String.valueOf(item.modificatore) + "; ";
            }
            // Derives the small image key the effect uses; the full-size key remains in
            // url_immagine.
            String url_immagine_small = url_immagine + "_small";
            // The title and description keys take fase in the middle. For chapter 1 they read
            // "loc_ui_trama_semplice_scena_1_evento_titolo" and
            // "loc_ui_trama_semplice_scena_1_effetto_descrizione". The durata and both modifier
            // lists come from the matched case, and the effect type is always tipoEffetto.aturni.
            effetto = new Effetto(String.valueOf(tipo),
                    Utility.getValoreDaChiaveRisorsaFile("loc_ui_trama_semplice_scena_" + fase + "_evento_titolo", context),
                    Utility.getValoreDaChiaveRisorsaFile("loc_ui_trama_semplice_scena_" + fase + "_effetto_descrizione", context),
                    url_immagine_small,durata,listaPrimaria,listaSecondaria, tipoEffetto.aturni);

        }
    }
}
