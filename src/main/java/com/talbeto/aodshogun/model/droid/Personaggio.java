/*
 * Builds game characters, each holding a name, title, sex flag, ages, alive flag and a portrait
 * name string, either by copying a stored DatiPersonaggio record or by rolling values through
 * Utility.getNumero. Every constructor stores the Context first, because titles come from string
 * resources and the dynasty surname and heraldry come from appSettings. Constructors then fix
 * isMaschio before anything else, because name lists, titles and portrait prefixes all branch on
 * it. Ages come next, and the portrait is picked last, since child portraits depend on età.
 * Portraits are a prefix plus a zero-padded number, and getNumImmagineDaUrlImmagine reads that
 * number back into numImg.
 */
package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.Parametri;
import com.talbeto.aodshogun.R;
import com.talbeto.aodshogun.appSettings;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Mutable character record whose public fields are filled by one of five constructors and then
 * read and written directly by other code. The int flags vivo and isMaschio use 1 for true and any
 * other value for false in the checks below.
 */
public class Personaggio {

    /**
     * Set to 0 by every constructor except the one that loads a stored record, which copies the
     * record's Id.
     */
    public int id;
    /**
     * A portrait name, not a web address, for example "noble_male_07" or "par_female_03_re". It is
     * "" when a picker finds no matching list, or "araldica_" plus a number when a parent-style
     * portrait is asked for with image number 0.
     */
    public String url_immagine;
    /**
     * Its format depends on the constructor: "nome cognome", "titolo nome cognome" through
     * inizializzaNomeCompleto, or nome plus an upper-cased cognome for relatives.
     */
    public String nomeCompleto;
    public String nome;
    public String cognome;
    /**
     * Age when the character first appears. For living relatives età is this value plus the years
     * the reference character has aged since its own start.
     */
    public int etàIniziale;
    /**
     * Current age. Child portraits are chosen by comparing this value with
     * Parametri.IMG_PARENTI_ETA_BAMBINI.
     */
    public int età;
    /**
     * Number embedded in the portrait name. A value of 0 makes getImmagineParente return the
     * dynasty heraldry instead of a face. getTitolo overwrites this field with a random 1..30.
     */
    public int numImg;
    /**
     * Category of the character. It picks the title and the portrait list in the random
     * constructors.
     */
    public tipoPersonaggio tipo;
    /**
     * 1 for alive, 0 for dead. The default constructor sets 0, the random constructors set 1, and
     * the relative constructor sets 0 only for padre and madre.
     */
    public int vivo;
    /**
     * 1 means male. Any other value is handled as female everywhere in this class.
     */
    public int isMaschio;

    /**
     * Localised title text. It is "" when getTitolo has no case for the type, or when a loaded
     * record has no title.
     */
    public String titolo;

    /**
     * Package-private and kept for later calls. getTitolo needs it for resources, and
     * getImmagineParente needs it when the image number is 0.
     */
    Context context;

    //region costruttori

    public Personaggio(Context context) {

        // Context is stored before getImmagineParente runs below, because that method reads
        // appSettings through it when numImg is 0.
        this.context = context;

        // Placeholder sovereign with empty names, a male age of 30 and image 1. The portrait built
        // from these values is male number "01" with the "_re" suffix.
        id = 0;
        nomeCompleto = "";
        nome = "";
        cognome = "";
        isMaschio = 1;
        etàIniziale = 30;
        età = 30;
        numImg = 1;
        titolo = "";
        tipo = tipoPersonaggio.sovrano;
        // Must come after numImg, isMaschio and età are set, because their values are passed in as
        // the arguments.
        url_immagine = this.getImmagineParente(numImg, isMaschio, età, true);
        // The placeholder is marked not alive, unlike the characters built by the random
        // constructors.
        vivo = 0;
    }

    public Personaggio(int idDatiPersonaggio, Context context){

        // Context is stored first because the branches below read appSettings and the loader takes
        // it as an argument.
        this.context = context;

        // An id of 0 skips the stored lookup and rolls a random male commoner. Any other id is
        // loaded from storage.
        if (idDatiPersonaggio == 0) {
            id = 0;
            // Static pickers called through the instance. They give a random given name and a
            // random surname from the lists below.
            nome = this.getNomeMaschile();
            cognome = this.getCognome();
            // Built without a title, so unlike inizializzaNomeCompleto there is no leading space.
            nomeCompleto = nome + " " + cognome;
            isMaschio = 1;
            etàIniziale = 30;
            età = 30;
            numImg = 1;
            titolo = "";
            tipo = tipoPersonaggio.popolano;
            // With tipo popolano and isMaschio 1 this picks from villager_male_01 to
            // villager_male_159.
            url_immagine = this.getImmagine(tipo);
            vivo = 1;
        }
        else {

            // Every field except titolo and url_immagine is copied as stored. The tipo code then
            // picks both the enum value and the portrait method.
            DatiPersonaggio dp = DatiPersonaggio.getDatiPersonaggio(idDatiPersonaggio, context);

            id = dp.Id;
            nomeCompleto = dp.nomeCompleto;
            nome = dp.nome;
            cognome = dp.cognome;
            isMaschio = dp.sesso;
            etàIniziale = dp.etaIniziale;
            età = dp.eta;
            numImg = dp.num_immagine;
            // Defaults to "" so that a null title in the record never reaches code that
            // concatenates titolo.
            titolo = "";

            if (dp.titolo != null){
                titolo = dp.titolo;
            }

            // Code 0 is the sovereign, whose portrait carries the "_re" suffix. For example numImg
            // 3, female and adult gives "par_female_03_re", and numImg 0 gives the heraldry name
            // instead.
            if (dp.tipo == 0){
                tipo = tipoPersonaggio.sovrano;
                url_immagine = this.getImmagineParente(numImg, isMaschio, età, true);
            }
            else if (dp.tipo == Parametri.TIPO_PERS_PARENTE()) {
                // Relatives use the same parent-style portrait without the suffix, for example
                // "par_male_05", or "par_child_male_05" below the child age threshold.
                tipo = tipoPersonaggio.parente;
                url_immagine = this.getImmagineParente(numImg, isMaschio, età, false);
            }
            else if (dp.tipo == Parametri.TIPO_PERS_SINDACO()) {
                tipo = tipoPersonaggio.f_sindaco;
                // The stored numImg selects a fixed entry of the functionary list when it lies
                // between 1 and the list size. A 0 or a larger value keeps the random
                // pick.
                url_immagine = this.getImmagineFunzionario(numImg, Parametri.TIPO_PERS_SINDACO());
            }
            else if (dp.tipo == Parametri.TIPO_PERS_GENERALE()) {
                // Generals draw from samurai_male_ portraits when male and from spy_female_
                // portraits when female, as listed in getPossibiliImmaginiFunzionario.
                tipo = tipoPersonaggio.f_generale;
                url_immagine = this.getImmagineFunzionario(numImg, Parametri.TIPO_PERS_GENERALE());
            }
            else if (dp.tipo == Parametri.TIPO_PERS_SPIA()) {
                // Spies use spy_male_ or spy_female_. Like the other functionaries, a stored
                // numImg within the list size fixes the entry.
                tipo = tipoPersonaggio.f_spia;
                url_immagine = this.getImmagineFunzionario(numImg, Parametri.TIPO_PERS_SPIA());
            }
            else if (dp.tipo == Parametri.TIPO_PERS_AMBASCIATORE()) {
                // Ambassadors use monk_male_ portraits when male and noble_female_ portraits when
                // female.
                tipo = tipoPersonaggio.f_ambasciatore;
                url_immagine = this.getImmagineFunzionario(numImg, Parametri.TIPO_PERS_AMBASCIATORE());
            }
            // tipi 10, 11 e amante secondario: immagine da partner
            else if (dp.tipo == Sovrano.TIPO_PERS_PARTNER_SOVRANO || dp.tipo == 11 || dp.tipo == Parametri.TIPO_PERS_AMANTE_SECONDARIO()) {
                // The ruling dynasty surname is read from settings with an empty default.
                String cognome_dinastia = appSettings.getset_stringa(this.context, "Dinastia_Cognome", "", false, "");
                // The comparison ignores case, so "Oda" and "ODA" match. A match keeps the
                // dynasty-style portrait, and any other surname gets the outsider prefixes.
                boolean isStessaDinastia = cognome.toLowerCase().equals(cognome_dinastia.toLowerCase());
                // Only the portrait is set in this branch. The tipo field keeps whatever value it
                // held before.
                url_immagine = this.getImmaginePartner(numImg, isStessaDinastia);
            }
            else if (dp.tipo == Parametri.TIPO_PERS_FAZIONE()) {
                // Faction leaders map to the king type but reuse the parent-style portrait without
                // "_re".
                tipo = tipoPersonaggio.re;
                url_immagine = this.getImmagineParente(numImg, isMaschio, età, false);
            }

            // A code that matches none of the branches leaves tipo and url_immagine at their Java
            // defaults of null, while every other field is still copied.
            vivo = dp.vivo;

        }


    }

    public Personaggio(tipoPersonaggio tipo, Context context) {

        // Random character of the given type. It is not stored, so its id stays 0.
        this.id = 0;

        this.context = context;

        // Sex roll: values of 6 and above give a female, and lower values give a male.
        int sesso = Utility.getNumero(0, 10);

        if (sesso >= 6) {
            this.isMaschio = 0;
        }
        else {
            this.isMaschio = 1;
        }

        // Knights and army members are forced male after the roll. This must happen before the
        // name and title picks, which read isMaschio.
        if (tipo == tipoPersonaggio.cavaliere || tipo == tipoPersonaggio.esercito) {
            this.isMaschio = 1;
        }

        // The name list follows the final isMaschio, so the override above also decides the given
        // name.
        if (this.isMaschio == 1) {
            this.nome = this.getNomeMaschile();
        }
        else {
            this.nome = this.getNomeFemminile();
        }

        // Besides returning the title, getTitolo overwrites numImg with a random 1..30. That
        // number is not tied to the portrait picked below.
        this.titolo = this.getTitolo(tipo);

        this.cognome = this.getCognome();

        // General starting age between 15 and 75. età copies it right after, so the character
        // starts with no elapsed years.
        this.etàIniziale = Utility.getNumero(15, 75);
        this.età = this.etàIniziale;
        this.vivo = 1;

        // For the four functionary types etàIniziale is drawn again between 18 and 35. età keeps
        // the value copied from the earlier draw, so the two ages can differ.
        if (tipo == tipoPersonaggio.f_sindaco ||
            tipo == tipoPersonaggio.f_generale ||
                    tipo == tipoPersonaggio.f_spia ||
                    tipo == tipoPersonaggio.f_ambasciatore) {
            this.etàIniziale = Utility.getNumero(18, 35);
            // Maps the enum to the numeric type codes that getPossibiliImmaginiFunzionario
            // switches on. The general code is the fallback, but only the four types tested above
            // reach this block.
            int num = Parametri.TIPO_PERS_GENERALE();
            if (tipo == tipoPersonaggio.f_sindaco) {
                num = Parametri.TIPO_PERS_SINDACO();
            } else if (tipo == tipoPersonaggio.f_spia) {
                num = Parametri.TIPO_PERS_SPIA();
            } else if (tipo == tipoPersonaggio.f_ambasciatore) {
                num = Parametri.TIPO_PERS_AMBASCIATORE();
            }
            // Passing 0 as the image number leaves the random pick inside getImmagineFunzionario
            // in place.
            this.url_immagine = this.getImmagineFunzionario(0, num);
        }
        else {
            // Types without a case in getImmagine(tipoPersonaggio), such as re or vassallo, get ""
            // as their portrait.
            this.url_immagine = this.getImmagine(tipo);
        }

        // Combines title, name and surname. An empty title leaves a leading space, for example "
        // Akio Abe".
        this.inizializzaNomeCompleto();
    }

    /**
     * Random character of the given type, with an age near the one requested and a sex set by the
     * caller instead of rolled.
     */
    public Personaggio(tipoPersonaggio tipo, int età, int sesso, Context context) {

        this.id = 0;

        this.context = context;

        // A sesso of exactly 1 gives a female, and every other value gives a male. The next check
        // can still force male.
        if (sesso == 1){
            this.isMaschio = 0;
        }
        else {
            this.isMaschio = 1;
        }

        // As in the random constructor, knights and army members are male whatever sesso was
        // passed.
        if (tipo == tipoPersonaggio.cavaliere || tipo == tipoPersonaggio.esercito) {
            this.isMaschio = 1;
        }

        if (this.isMaschio == 1) {
            this.nome = this.getNomeMaschile();
        }
        else {
            this.nome = this.getNomeFemminile();
        }

        this.titolo = this.getTitolo(tipo);

        this.cognome = this.getCognome();

        // The age is drawn from a window of ±5 around the requested age. For example 40 gives
        // 35..45.
        int etaDiff = 5;
        int etaMinima = età - etaDiff;
        int etaMassima = età + etaDiff;
        // A negative lower bound is raised to 1, so a requested age of 3 gives 1..8. A requested
        // age of 5 keeps a lower bound of 0, because only values below 0 are raised.
        if (etaMinima < 0){
            etaMinima = 1;
        }
        // This applies only when the requested age is below -4. The window then becomes 1..6, so
        // the upper bound never falls below the lower one.
        if (etaMassima < etaMinima){
            etaMassima = etaMinima + (etaDiff);
        }
        // etàIniziale and età start equal. The functionary branch below may draw etàIniziale again
        // without changing età.
        this.etàIniziale = Utility.getNumero(etaMinima, etaMassima);
        this.età = this.etàIniziale;
        this.vivo = 1;

        if (tipo == tipoPersonaggio.f_sindaco ||
                tipo == tipoPersonaggio.f_generale ||
                tipo == tipoPersonaggio.f_spia ||
                tipo == tipoPersonaggio.f_ambasciatore) {

            // The functionary age is drawn between 18 and 35 here too, which discards the ±5
            // window for etàIniziale only.
            this.etàIniziale = Utility.getNumero(18, 35);
            int num = Parametri.TIPO_PERS_GENERALE();
            if (tipo == tipoPersonaggio.f_sindaco) {
                num = Parametri.TIPO_PERS_SINDACO();
            } else if (tipo == tipoPersonaggio.f_spia) {
                num = Parametri.TIPO_PERS_SPIA();
            } else if (tipo == tipoPersonaggio.f_ambasciatore) {
                num = Parametri.TIPO_PERS_AMBASCIATORE();
            }
            // As in the other constructor, image number 0 means the functionary portrait is a
            // random list entry.
            this.url_immagine = this.getImmagineFunzionario(0, num);
        }
        else {
            this.url_immagine = this.getImmagine(tipo);
        }

        this.inizializzaNomeCompleto();
        // Unlike the random constructor, numImg is brought back in line with the portrait just
        // picked. For example "spy_female_07" gives 7, replacing the value getTitolo wrote.
        this.numImg = this.getNumImmagineDaUrlImmagine(this.url_immagine );
    }

    /**
     * Builds a relative of the character stored under idPadre. The parent is any reference
     * character, not only a father. Surname, sex and ages come from that record according to the
     * kind of relative.
     */
    public Personaggio(int idPadre, tipoParente tipo, Context context) {

        this.context = context;

        // The reference record gives the sex, surname and ages that the cases below derive from.
        DatiPersonaggio dp_padre = DatiPersonaggio.getDatiPersonaggio(idPadre, context);

        // Relatives start alive; the parent cases below set vivo 0.
        this.vivo = 1;

        // Years the reference character has aged since first appearing. Living relatives are aged
        // by the same amount. For example 30→42 gives 12, so a child starting at 5 becomes 17.
        int anni_di_etaFinale_superiori_a_etaIniziale = dp_padre.eta - dp_padre.etaIniziale;

        switch (tipo) {
            case partner: {
                // A male reference (sesso 1) gets a female partner aged from 15 up to two years
                // below his starting age. For example 40 gives 15..38.
                if (dp_padre.sesso == 1) {
                    this.isMaschio = 0;
                    int etaMinima = dp_padre.etaIniziale - 2;
                    // When the reference is too young for that, the bound is raised to 16. For
                    // example a starting age of 16 gives 14, which becomes 16, so the range is
                    // 15..16.
                    if (etaMinima < 15) {
                        etaMinima = 16;
                    }
                    // After the clamp etaMinima is at least 15, so the upper bound is always
                    // etaMinima.
                    this.etàIniziale = Utility.getNumero(15, etaMinima >= 15 ? etaMinima : 16);
                } else {
                    this.isMaschio = 1;
                    // A female reference gets a male partner between her starting age and 20 years
                    // older.
                    this.etàIniziale = Utility.getNumero(dp_padre.etaIniziale, dp_padre.etaIniziale + 20);
                }
                // A partner gets a new random surname instead of the reference character's.
                this.cognome = this.getCognome();
            }
            break;
            case figlio: {
                // Sex roll for this and most later cases: values of 60 and above give a female,
                // and lower values give a male.
                int maschio = Utility.getNumero(0, 100);
                this.isMaschio = 1;
                if (maschio >= 60) {
                    this.isMaschio = 0;
                }
                // Children inherit the reference surname.
                this.cognome = dp_padre.cognome;
                // The lower bound is a random 1..3, and the upper bound keeps at least 15 years
                // between the reference's starting age and the child's age.
                int etaMinima = Utility.getNumero(1, 3);
                int etaMassima = dp_padre.etaIniziale - 15;
                // When the reference started too young, the upper bound becomes the lower bound
                // plus 1. For example a starting age of 16 gives an upper bound of 1, and with a
                // lower bound of 2 it becomes 3.
                if (etaMassima < etaMinima) {
                    etaMassima = etaMinima + 1;
                }
                // The draw is nested: an inner draw between min and max sets the top of an outer
                // draw, which favours younger ages. For example a reference aged 40 gives max 25,
                // the inner draw might give 20, and the result then lies between min and 20.
                this.etàIniziale = Utility.getNumero(etaMinima, Utility.getNumero(etaMinima, etaMassima));
            }
                break;
            case figlio_illegittimo: {
                // Illegitimate children follow exactly the same sex, surname and age rules as
                // legitimate ones.
                int maschio = Utility.getNumero(0, 100);
                this.isMaschio = 1;
                if (maschio >= 60) {
                    this.isMaschio = 0;
                }
                this.cognome = dp_padre.cognome;
                int etaMinima = Utility.getNumero(1, 3);
                int etaMassima = dp_padre.etaIniziale - 15;
                if (etaMassima < etaMinima) {
                    etaMassima = etaMinima + 1;
                }
                // The same nested draw as for legitimate children, bounded by the reference's
                // starting age minus 15.
                this.etàIniziale = Utility.getNumero(etaMinima, Utility.getNumero(etaMinima, etaMassima));
            }
                break;
            case fratello: {
                // Siblings roll sex the same way and take the reference surname.
                int maschio = Utility.getNumero(0, 100);
                this.isMaschio = 1;
                if (maschio >= 60) {
                    this.isMaschio = 0;
                }
                this.cognome = dp_padre.cognome;
                // A sibling's lower bound is the reference's starting age minus a random 1..30.
                // The age is then drawn up to the reference's starting age, so siblings come out
                // as old as the reference or younger.
                int etaMinima = dp_padre.etaIniziale - Utility.getNumero(1, 30);
                // On a negative bound a smaller gap of 1..5 is tried. For example a reference aged
                // 20 with gap 25 gives -5, and a new gap of 3 gives 17, so the age lies in 17..20.
                if (etaMinima < 0) {
                    etaMinima = dp_padre.etaIniziale - Utility.getNumero(1, 5);
                }
                // If the retry is still negative, the gap becomes 1, which stays negative only for
                // a starting age of 0 or less.
                if (etaMinima < 0) {
                    etaMinima = dp_padre.etaIniziale - 1;
                }
                this.etàIniziale = Utility.getNumero(etaMinima, dp_padre.etaIniziale);

            }
            break;
            case fratellastro: {
                int maschio = Utility.getNumero(0, 100);
                this.isMaschio = 1;
                if (maschio >= 60) {
                    this.isMaschio = 0;
                }
                this.cognome = dp_padre.cognome;
                // Half-siblings use the same gap, retry and fallback rules as full siblings.
                int etaMinima = dp_padre.etaIniziale - Utility.getNumero(1, 30);
                if (etaMinima < 0) {
                    etaMinima = dp_padre.etaIniziale - Utility.getNumero(1, 5);
                }
                if (etaMinima < 0) {
                    etaMinima = dp_padre.etaIniziale - 1;
                }
                this.etàIniziale = Utility.getNumero(etaMinima, dp_padre.etaIniziale);

            }
            break;
            case cugino: {
                int maschio = Utility.getNumero(0, 100);
                this.isMaschio = 1;
                if (maschio >= 60) {
                    this.isMaschio = 0;
                }
                this.cognome = dp_padre.cognome;
                // A cousin's age, 15..40, does not depend on the reference character.
                this.etàIniziale = Utility.getNumero(15, 40);
            }
            break;
            case zio: {
                int maschio = Utility.getNumero(0, 100);
                this.isMaschio = 1;
                if (maschio >= 60) {
                    this.isMaschio = 0;
                }
                this.cognome = dp_padre.cognome;
                // Uncles and aunts are 10 to 25 years older than the reference's starting age.
                this.etàIniziale = Utility.getNumero(dp_padre.etaIniziale + 10, dp_padre.etaIniziale + 25);
            }
            break;
            case prozio: {
                int maschio = Utility.getNumero(0, 100);
                this.isMaschio = 1;
                if (maschio >= 60) {
                    this.isMaschio = 0;
                }
                this.cognome = dp_padre.cognome;
                // Great-uncles and great-aunts are 20 to 35 years older than the reference's
                // starting age.
                this.etàIniziale = Utility.getNumero(dp_padre.etaIniziale + 20, dp_padre.etaIniziale + 35);
            }
            break;
            case nipote: {
                int maschio = Utility.getNumero(0, 100);
                this.isMaschio = 1;
                if (maschio >= 60) {
                    this.isMaschio = 0;
                }
                this.cognome = dp_padre.cognome;
                // This case and the next three use fixed age ranges that do not depend on the
                // reference: 1..30, 1..10, 1..20 and 1..30.
                this.etàIniziale = Utility.getNumero(1, 30);
            }
            break;
            case pronipotino: {
                int maschio = Utility.getNumero(0, 100);
                this.isMaschio = 1;
                if (maschio >= 60) {
                    this.isMaschio = 0;
                }
                this.cognome = dp_padre.cognome;
                this.etàIniziale = Utility.getNumero(1, 10);
            }
            break;
            case nipotino: {
                int maschio = Utility.getNumero(0, 100);
                this.isMaschio = 1;
                if (maschio >= 60) {
                    this.isMaschio = 0;
                }
                this.cognome = dp_padre.cognome;
                this.etàIniziale = Utility.getNumero(1, 20);
            }
            break;
            case parente: {
                int maschio = Utility.getNumero(0, 100);
                this.isMaschio = 1;
                if (maschio >= 60) {
                    this.isMaschio = 0;
                }
                this.cognome = dp_padre.cognome;
                this.etàIniziale = Utility.getNumero(1, 30);
            }
            break;
            case padre: {
                // The father is male, shares the surname, is 15 to 50 years older and is marked
                // dead. Being dead, his età is not aged forward below.
                this.isMaschio = 1;
                this.cognome = dp_padre.cognome;
                this.etàIniziale = Utility.getNumero(dp_padre.etaIniziale + 15, dp_padre.etaIniziale + 50);
                this.vivo = 0;
            }
            break;
            case madre: {
                // The mother gets a new random surname rather than the reference's. Her age range
                // and dead flag match the father's.
                this.isMaschio = 0;
                this.cognome = this.getCognome();
                this.etàIniziale = Utility.getNumero(dp_padre.etaIniziale + 15, dp_padre.etaIniziale + 50);
                this.vivo = 0;
            }
            break;
            case leader: {
                // This case does not set isMaschio, so it keeps the int field default of 0 and
                // receives a female name.
                this.cognome = dp_padre.cognome;
                this.etàIniziale = Utility.getNumero(1, 30);
            }
            break;
        }

        // The name is picked only after the switch, because every case may have changed isMaschio.
        if (this.isMaschio == 1) {
            this.nome = this.getNomeMaschile();
        }
        else {
            this.nome = this.getNomeFemminile();
        }

        // Living relatives age by the reference's elapsed years, while the dead keep their
        // starting age.
        if (this.vivo == 1) {
            this.età = this.etàIniziale + anni_di_etaFinale_superiori_a_etaIniziale;
        }
        else {
            this.età = this.etàIniziale;
        }

        // Relatives have no title in their full name, and the surname is upper-cased, for example
        // "Hanako ABE".
        this.nomeCompleto = this.nome + " " + this.cognome.toUpperCase();

        // Must follow the età assignment, because getImmagine(tipoParente) picks child portraits
        // by age.
        this.url_immagine = this.getImmagine(tipo);
        // numImg is read back from the chosen portrait name so it matches the picture.
        this.numImg = this.getNumImmagineDaUrlImmagine(this.url_immagine );
    }

    //endregion

    //region publiche

    public void inizializzaNomeCompleto( ) {
        // An empty titolo leaves a leading space in the result. Callers that change titolo, nome
        // or cognome must call this again to refresh nomeCompleto.
        this.nomeCompleto = this.titolo + " " + this.nome + " " + this.cognome;
    }

    /**
     * Picks a partner portrait by sex and dynasty. Same dynasty gives par_male_ or par_female_,
     * and otherwise noble_male_ or villager_female_. The number is padded to two digits, so 7
     * gives "07" and 123 stays "123".
     */
    public String getImmaginePartner(int num_img, boolean isStessaDinastia) {
        String nome_img_parente = "";
        if (isStessaDinastia){
            if (this.isMaschio == 1){
                nome_img_parente = "par_male_";
            }
            else{
                nome_img_parente = "par_female_";
            }
        }
        else{
            if (this.isMaschio == 1){
                nome_img_parente = "noble_male_";
            }
            else{
                nome_img_parente = "villager_female_";
            }
        }
        // Locale.US keeps the digits ASCII whatever the device locale is.
        nome_img_parente += String.format(Locale.US, "%02d", num_img);
        return nome_img_parente;
    }

    /**
     * Portrait for a functionary. A random list entry is picked first, and a num_img between 1 and
     * size replaces it. Because the lists start at 01, index 5 is the name ending in "06". An
     * empty list, from an unknown type code, returns "".
     */
    public String getImmagineFunzionario(int num_img, int num_per_tipo) {
        String nome_img = "";
        // The list depends on the type code and on the current isMaschio field, so sex must be set
        // before this call.
        ArrayList<String> listaImmagini = getPossibiliImmaginiFunzionario(num_per_tipo, this.isMaschio);

        if (listaImmagini.size() > 0){
            // A random entry is drawn first even when num_img later replaces it, so each call
            // consumes one random draw.
            nome_img = listaImmagini.get(Utility.getNumero(0, listaImmagini.size()));
            if (num_img != 0 && num_img <= listaImmagini.size()){
                nome_img = listaImmagini.get(num_img - 1);
            }
        }
        return nome_img;
    }

    /**
     * Static, so it can list the allowed functionary portraits without an instance. Each numeric
     * loop bound is exclusive, so "< 160" yields 01..159. Numbers of 100 and above keep three
     * digits.
     */
    public static ArrayList<String> getPossibiliImmaginiFunzionario(int num_per_tipo, int isMaschio) {
        ArrayList<String> listaImmagini = new ArrayList<>();

        // Mayors: 159 noble_male_ portraits for men and 79 noble_female_ portraits for women.
        if (num_per_tipo == Parametri.TIPO_PERS_SINDACO()){
            if (isMaschio == 1) {
                for (int num_img = 1; num_img < 160; num_img++) {
                    String url = "noble_male_" + String.format(Locale.US, "%02d", num_img);
                    listaImmagini.add(url);
                }
            }
            else {
                for (int num_img = 1; num_img < 80; num_img++) {
                    String url = "noble_female_" + String.format(Locale.US, "%02d", num_img);
                    listaImmagini.add(url);
                }
            }
        }
        else if (num_per_tipo == Parametri.TIPO_PERS_GENERALE()){
            // Generals: 79 samurai_male_ portraits for men, and women share the 39 spy_female_
            // portraits.
            if (isMaschio == 1) {
                for (int num_img = 1; num_img < 80; num_img++) {
                    String url = "samurai_male_" + String.format(Locale.US, "%02d", num_img);
                    listaImmagini.add(url);
                }
            }
            else {
                for (int num_img = 1; num_img < 40; num_img++) {
                    String url = "spy_female_" + String.format(Locale.US, "%02d", num_img);
                    listaImmagini.add(url);
                }
            }
        }
        else if (num_per_tipo == Parametri.TIPO_PERS_SPIA()){
            // Spies: 79 spy_male_ portraits and 39 spy_female_ portraits.
            if (isMaschio == 1) {
                for (int num_img = 1; num_img < 80; num_img++) {
                    String url = "spy_male_" + String.format(Locale.US, "%02d", num_img);
                    listaImmagini.add(url);
                }
            }
            else {
                for (int num_img = 1; num_img < 40; num_img++) {
                    String url = "spy_female_" + String.format(Locale.US, "%02d", num_img);
                    listaImmagini.add(url);
                }
            }
        }
        else if (num_per_tipo == Parametri.TIPO_PERS_AMBASCIATORE()){
            // Ambassadors: 78 monk_male_ portraits, ending at monk_male_78, and 79 noble_female_
            // portraits.
            if (isMaschio == 1) {
                for (int num_img = 1; num_img < 79; num_img++) {
                    String url = "monk_male_" + String.format(Locale.US, "%02d", num_img);
                    listaImmagini.add(url);
                }
            }
            else {
                for (int num_img = 1; num_img < 80; num_img++) {
                    String url = "noble_female_" + String.format(Locale.US, "%02d", num_img);
                    listaImmagini.add(url);
                }
            }
        }

        // An unknown code returns an empty list, which getImmagineFunzionario turns into "".
        return listaImmagini;
    }

    /**
     * Portrait for a relative, based on the età and isMaschio fields. Below the child age
     * threshold it uses the par_child_ pools, otherwise the adult par_ pools. Each pool's size
     * comes from Parametri.
     */
    public String getImmagine(tipoParente tipo) {
        int numMax;
        String prefisso;

        if (this.età < Parametri.IMG_PARENTI_ETA_BAMBINI()) {
            if (this.isMaschio == 1) {
                numMax = Parametri.NUM_IMG_PARENTI_BAMBINI_MASCHI();
                prefisso = "par_child_male_";
            } else {
                numMax = Parametri.NUM_IMG_PARENTI_BAMBINI_FEMMINE();
                prefisso = "par_child_female_";
            }
        } else if (this.isMaschio == 1) {
            numMax = Parametri.NUM_IMG_PARENTI_MASCHI();
            prefisso = "par_male_";
        } else {
            numMax = Parametri.NUM_IMG_PARENTI_FEMMINE();
            prefisso = "par_female_";
        }

        // Partners ignore the age choice above and always use noble_male_ or villager_female_ with
        // the partner pool sizes.
        if (tipo == tipoParente.partner) {
            if (this.isMaschio == 1) {
                numMax = Parametri.NUM_IMG_PARTNER_MASCHI();
                prefisso = "noble_male_";
            } else {
                numMax = Parametri.NUM_IMG_PARTNER_FEMMINE();
                prefisso = "villager_female_";
            }
        }

        // Picks a number between 1 and the pool size and pads it to two digits. For example 4
        // gives "par_male_04".
        int num_img = Utility.getNumero(1, numMax);
        return prefisso + String.format(Locale.US, "%02d", num_img);
    }

    /**
     * Reads the image number back from a portrait name. It returns 0 on any failure, including a
     * null name, a name without digits, or a digit run too large for an int.
     */
    public int getNumImmagineDaUrlImmagine(String url_img) {
        int num_img = 0;
        try {
            // Every non-digit is removed and the digits left are joined. For example
            // "par_male_07_re" gives "07", which is 7, and "araldica_12" gives 12.
            String replace = url_img.replaceAll("[^0-9]", "");
            num_img = Integer.parseInt(replace);
        } catch (Exception eee) {
        }
        return num_img;
    }

    /**
     * The parameters isMaschio and età shadow the fields of the same name, so only the passed
     * values count here.
     */
    public String getImmagineParente(int num_img, int isMaschio, int età, boolean isRe) {
        String nome_img_parente = "";
        if (num_img == 0) {
            // Image number 0 means the dynasty heraldry. It is "araldica_" followed by the integer
            // stored under "Dinastia_Araldica", with 0 when that setting is missing.
            nome_img_parente = "araldica_" + String.valueOf(appSettings.getset_integer(context, "Dinastia_Araldica", 0, false, 0));
        } else {
            // Below the child age threshold "child_" is inserted, for example
            // "par_child_female_02".
            if (età < Parametri.IMG_PARENTI_ETA_BAMBINI()) {
                nome_img_parente = "par_" + "child_";
            } else {
                nome_img_parente = "par_";
            }

            if (isMaschio == 1) {
                nome_img_parente += "male_";
            } else {
                nome_img_parente += "female_";
            }
            nome_img_parente += String.format(Locale.US, "%02d", num_img);
            // The "_re" suffix goes after the number, for example "par_male_05_re".
            // getNumImmagineDaUrlImmagine still reads this back as 5.
            if (isRe) {
                nome_img_parente += "_re";
            }
        }

        return nome_img_parente;

    }

    /**
     * Portrait for the random constructors. It builds the list for the given type and the current
     * sex, then picks one entry at random. Types without a case leave the list empty and return
     * "".
     */
    public String getImmagine(tipoPersonaggio percorso) {
        ArrayList<String> listaImmagini = new ArrayList<>();
        String urlimmagine = "";

        switch (percorso) {
            // Nobles: 79 noble portraits for either sex.
            case nobile: {
                if (this.isMaschio == 1) {

                    for (int num_img = 1; num_img < 80; num_img++) {
                        String url = "noble_male_" + String.format(Locale.US, "%02d", num_img);
                        listaImmagini.add(url);
                    }
                } else {
                    for (int num_img = 1; num_img < 80; num_img++) {
                        String url = "noble_female_" + String.format(Locale.US, "%02d", num_img);
                        listaImmagini.add(url);
                    }
                }
            }
            break;
            // Spies: 79 male portraits and 39 female portraits.
            case spia: {
                if (this.isMaschio == 1) {

                    for (int num_img = 1; num_img < 80; num_img++) {
                        String url = "spy_male_" + String.format(Locale.US, "%02d", num_img);
                        listaImmagini.add(url);
                    }
                } else {
                    for (int num_img = 1; num_img < 40; num_img++) {
                        String url = "spy_female_" + String.format(Locale.US, "%02d", num_img);
                        listaImmagini.add(url);
                    }
                }
            }
            break;
            case cavaliere: {
                // Knights are forced male in the constructors, so in practice only the 77 samurai
                // portraits, 01..77, are used here.
                if (this.isMaschio == 1) {
                    // cavalieri
                    for (int num_img = 1; num_img < 78; num_img++) {
                        String url = "samurai_male_" + String.format(Locale.US, "%02d", num_img);
                        listaImmagini.add(url);
                    }
                } else {
                    for (int num_img = 1; num_img < 40; num_img++) {
                        String url = "spy_female_" + String.format(Locale.US, "%02d", num_img);
                        listaImmagini.add(url);
                    }
                }
            }
            break;
            case esercito: {
                // The army uses 79 soldier portraits for men. The female branch is not reached
                // through the constructors, which force army members male.
                if (this.isMaschio == 1) {
                    for (int num_img = 1; num_img < 80; num_img++) {
                        String url = "soldier_male_" + String.format(Locale.US, "%02d", num_img);
                        listaImmagini.add(url);
                    }
                } else {
                    for (int num_img = 1; num_img < 40; num_img++) {
                        String url = "spy_female_" + String.format(Locale.US, "%02d", num_img);
                        listaImmagini.add(url);
                    }
                }
            }
            break;
            case barbaro: {
                // Barbarians share the soldier and spy pools used for the army, but are not forced
                // male, so the female branch can be reached.
                if (this.isMaschio == 1) {

                    for (int num_img = 1; num_img < 80; num_img++) {
                        String url = "soldier_male_" + String.format(Locale.US, "%02d", num_img);
                        listaImmagini.add(url);
                    }
                } else {
                    for (int num_img = 1; num_img < 40; num_img++) {
                        String url = "spy_female_" + String.format(Locale.US, "%02d", num_img);
                        listaImmagini.add(url);
                    }
                }
            }
            break;
            case mercante: {
                // Merchants use the same noble pools as nobles.
                if (this.isMaschio == 1) {

                    for (int num_img = 1; num_img < 80; num_img++) {
                        String url = "noble_male_" + String.format(Locale.US, "%02d", num_img);
                        listaImmagini.add(url);
                    }
                } else {
                    for (int num_img = 1; num_img < 80; num_img++) {
                        String url = "noble_female_" + String.format(Locale.US, "%02d", num_img);
                        listaImmagini.add(url);
                    }
                }
            }
            break;
            case chiesa: {
                // Clergy: monk portraits for men and villager_female_ portraits for women.
                if (this.isMaschio == 1) {

                    for (int num_img = 1; num_img < 80; num_img++) {
                        String url = "monk_male_" + String.format(Locale.US, "%02d", num_img);
                        listaImmagini.add(url);
                    }
                } else {

                    for (int num_img = 1; num_img < 80; num_img++) {
                        String url = "villager_female_" + String.format(Locale.US, "%02d", num_img);
                        listaImmagini.add(url);
                    }
                }
            }
            break;
            case popolano: {
                // Commoners: 159 villager_male_ portraits and 79 villager_female_ portraits.
                if (this.isMaschio == 1) {

                    for (int num_img = 1; num_img < 160; num_img++) {
                        String url = "villager_male_" + String.format(Locale.US, "%02d", num_img);
                        listaImmagini.add(url);
                    }
                } else {

                    for (int num_img = 1; num_img < 80; num_img++) {
                        String url = "villager_female_" + String.format(Locale.US, "%02d", num_img);
                        listaImmagini.add(url);
                    }
                }
            }
            break;
        }

        if (listaImmagini.size() > 0) {
            // Appending to the initial "" is the same as assigning the picked entry.
            urlimmagine += listaImmagini.get(Utility.getNumero(0, listaImmagini.size()));
        }
        return urlimmagine;
    }

    /**
     * Returns a localised title for the type. It also sets numImg to a random 1..30 as a side
     * effect, which the constructors rely on or later overwrite.
     */
    public String getTitolo(tipoPersonaggio percorso) {
        String titolo = "";
        int val;
        this.numImg = Utility.getNumero(1, 30);
        switch (percorso) {
            // Merchants get no title. This case and any type without a case return "".
            case mercante:
                break;
            case vassallo:
                titolo = context.getString(R.string.personaggio_vassallo);
                break;
            case nobile: {
                // The nobility roll falls in bands: below 3 gives duke, 3..5 gives lord, 6..8
                // gives count, and any higher value gives baron. The female form is chosen when
                // isMaschio is not 1.
                val = Utility.getNumero(0, 12);
                if (val < 3) {
                    if (this.isMaschio == 1) {
                        titolo = context.getString(R.string.loc_ui_personaggio_duca);
                    } else {
                        titolo = context.getString(R.string.loc_ui_personaggio_duchessa);
                    }
                } else if (val >= 3 && val < 6) {
                    if (this.isMaschio == 1) {
                        titolo = context.getString(R.string.loc_ui_personaggio_lord);
                    } else {
                        titolo = context.getString(R.string.loc_ui_personaggio_lady);
                    }
                } else if (val >= 6 && val < 9) {
                    if (this.isMaschio == 1) {
                        titolo = context.getString(R.string.loc_ui_personaggio_conte);
                    } else {
                        titolo = context.getString(R.string.loc_ui_personaggio_contessa);
                    }
                } else {
                    if (this.isMaschio == 1) {
                        titolo = context.getString(R.string.loc_ui_personaggio_barone);
                    } else {
                        titolo = context.getString(R.string.loc_ui_personaggio_baronessa);
                    }
                }
            }
            break;
            case re:
                // Kings and queens have no roll and differ only by sex.
                if (this.isMaschio == 1) {
                    titolo = context.getString(R.string.personaggio_re);
                } else {
                    titolo = context.getString(R.string.personaggio_regina);
                }
                break;
            case chiesa:
                // Clergy roll once: below 5 gives bishop or nun, and otherwise abbot or abbess,
                // depending on sex.
                val = Utility.getNumero(0, 10);
                if (this.isMaschio == 1) {
                    if (val < 5) {
                        titolo = context.getString(R.string.loc_ui_personaggio_vescovo);
                    } else {
                        titolo = context.getString(R.string.loc_ui_personaggio_abate);
                    }
                } else {
                    if (val < 5) {
                        titolo = context.getString(R.string.loc_ui_personaggio_suora);
                    } else {
                        titolo = context.getString(R.string.loc_ui_personaggio_badessa);
                    }
                }
                break;
            case cavaliere:
                // Knights get the same title text regardless of sex.
                titolo = context.getString(R.string.loc_ui_personaggio_cavaliere);
                break;
            case esercito:
                // The army roll is independent of sex: below 5 gives captain, and otherwise
                // general.
                val = Utility.getNumero(0, 10);
                if (val < 5) {
                    titolo = context.getString(R.string.personaggio_capitano);
                } else {
                    titolo = context.getString(R.string.personaggio_generale);
                }
                break;
        }
        return titolo;
    }

    /**
     * Static entry point for surname picks. It returns whatever getCognome2 draws.
     */
    public static String getCognome() {
        String cognome = "";
        cognome = getCognome2();
        return cognome;
    }

    /**
     * Rebuilds the surname list on every call and returns one entry at random. Each list entry is
     * returned exactly as written.
     */
    public static String getCognome2() {
        ArrayList<String> cognomi = new ArrayList<>();

        // Entries are appended in order, and the random index below picks among all of them with
        // no weighting beyond how many times a spelling appears.
        cognomi.add("Abe");
        cognomi.add("Abu ");
        cognomi.add("Ada ");
        cognomi.add("Agari ");
        cognomi.add("Ageta ");
        cognomi.add("Aihara ");
        cognomi.add("Aita ");
        cognomi.add("Aki ");
        cognomi.add("Akimoto ");
        cognomi.add("Akiyama");
        cognomi.add("Akiyama ");
        cognomi.add("Akui ");
        cognomi.add("Amano ");
        cognomi.add("Aoki");
        cognomi.add("Aoki ");
        cognomi.add("Aoyama");
        cognomi.add("Arai");
        cognomi.add("Arai ");
        cognomi.add("Arakaki ");
        cognomi.add("Arakawa ");
        cognomi.add("Araki");
        cognomi.add("Araki ");
        cognomi.add("Arata ");
        cognomi.add("Arita ");
        cognomi.add("Asai ");
        cognomi.add("Asami ");
        cognomi.add("Asano");
        cognomi.add("Chiba");
        cognomi.add("Daisen ");
        cognomi.add("Ebara ");
        cognomi.add("Endou");
        cognomi.add("Enzan ");
        cognomi.add("Fujii");
        cognomi.add("Fujiki ");
        cognomi.add("Fujimoto");
        cognomi.add("Fujioka ");
        cognomi.add("Fujisawa ");
        cognomi.add("Fujita");
        cognomi.add("Fujiwara");
        cognomi.add("Fukuda");
        cognomi.add("Fukuhara ");
        cognomi.add("Fukui");
        cognomi.add("Fukui ");
        cognomi.add("Fukushima");
        cognomi.add("Fukuyama ");
        cognomi.add("Furukawa");
        cognomi.add("Furusawa ");
        cognomi.add("Geda ");
        cognomi.add("Gotou");
        cognomi.add("Hagi ");
        cognomi.add("Hagiwara");
        cognomi.add("Hamada");
        cognomi.add("Hamamoto ");
        cognomi.add("Hamano ");
        cognomi.add("Hamasaki ");
        cognomi.add("Hamazaki ");
        cognomi.add("Hara");
        cognomi.add("Harada");
        cognomi.add("Hasegawa");
        cognomi.add("Hashimoto");
        cognomi.add("Hata ");
        cognomi.add("Hatake ");
        cognomi.add("Hattori");
        cognomi.add("Hayakawa");
        cognomi.add("Hayashi");
        cognomi.add("Hayashi ");
        cognomi.add("Higuchi");
        cognomi.add("Hika ");
        cognomi.add("Hirai");
        cognomi.add("Hirai ");
        cognomi.add("Hiramatsu ");
        cognomi.add("Hirano");
        cognomi.add("Hirao ");
        cognomi.add("Hirata");
        cognomi.add("Hirose");
        cognomi.add("Honda");
        cognomi.add("Honma");
        cognomi.add("Honma ");
        cognomi.add("Hori");
        cognomi.add("Horie ");
        cognomi.add("Horikawa ");
        cognomi.add("Horiuchi ");
        cognomi.add("Hoshino");
        cognomi.add("Hoshino ");
        cognomi.add("Hotta ");
        cognomi.add("Ichikawa");
        cognomi.add("Ichimura ");
        cognomi.add("Ida ");
        cognomi.add("Igarashi");
        cognomi.add("Iguchi ");
        cognomi.add("Iida");
        cognomi.add("Iizuka ");
        cognomi.add("Ikeda");
        cognomi.add("Ikuta ");
        cognomi.add("Imai");
        cognomi.add("Imamura ");
        cognomi.add("Imoto ");
        cognomi.add("Imura ");
        cognomi.add("Inaba ");
        cognomi.add("Inoue");
        cognomi.add("Isa ");
        cognomi.add("Ishibashi");
        cognomi.add("Ishida");
        cognomi.add("Ishihara");
        cognomi.add("Ishii");
        cognomi.add("Ishikawa");
        cognomi.add("Ishimoto ");
        cognomi.add("Ishiyama ");
        cognomi.add("Ishizaki ");
        cognomi.add("Ishizuka ");
        cognomi.add("Ita ");
        cognomi.add("Itagaki ");
        cognomi.add("Itou");
        cognomi.add("Iwai ");
        cognomi.add("Iwamoto");
        cognomi.add("Iwasa ");
        cognomi.add("Iwasaki");
        cognomi.add("Iwashita ");
        cognomi.add("Iwata");
        cognomi.add("Izumi ");
        cognomi.add("Ka ");
        cognomi.add("Kaai ");
        cognomi.add("Kada ");
        cognomi.add("Kageyama ");
        cognomi.add("Kai ");
        cognomi.add("Kaku ");
        cognomi.add("Kamata");
        cognomi.add("Kamei ");
        cognomi.add("Kan ");
        cognomi.add("Kanai ");
        cognomi.add("Kanamori ");
        cognomi.add("Kaneda ");
        cognomi.add("Kaneko");
        cognomi.add("Kanno ");
        cognomi.add("Kano ");
        cognomi.add("Kasahara ");
        cognomi.add("Kasai ");
        cognomi.add("Kase ");
        cognomi.add("Kashima ");
        cognomi.add("Kataoka ");
        cognomi.add("Katayama");
        cognomi.add("Katou");
        cognomi.add("Kawaguchi");
        cognomi.add("Kawahara ");
        cognomi.add("Kawakami");
        cognomi.add("Kawamoto ");
        cognomi.add("Kawamura");
        cognomi.add("Kawanami");
        cognomi.add("Kawano ");
        cognomi.add("Kawara ");
        cognomi.add("Kawasaki");
        cognomi.add("Kawase ");
        cognomi.add("Kawashima ");
        cognomi.add("Kawata ");
        cognomi.add("Kikuchi");
        cognomi.add("Kimura");
        cognomi.add("Kinoshita");
        cognomi.add("Kishi ");
        cognomi.add("Kishimoto ");
        cognomi.add("Kita ");
        cognomi.add("Kitahara ");
        cognomi.add("Kitamura");
        cognomi.add("Kitano ");
        cognomi.add("Kitashima ");
        cognomi.add("Kitayama ");
        cognomi.add("Kitazawa ");
        cognomi.add("Kobayashi");
        cognomi.add("Koga ");
        cognomi.add("Koike");
        cognomi.add("Kojima");
        cognomi.add("Komatsu");
        cognomi.add("Komori ");
        cognomi.add("Komuro ");
        cognomi.add("Kondou");
        cognomi.add("Konishi");
        cognomi.add("Kota ");
        cognomi.add("Kouno ");
        cognomi.add("Kouta ");
        cognomi.add("Koya ");
        cognomi.add("Koyama");
        cognomi.add("Kubo");
        cognomi.add("Kubota");
        cognomi.add("Kudou");
        cognomi.add("Kumagai");
        cognomi.add("Kuramoto ");
        cognomi.add("Kurata ");
        cognomi.add("Kurihara");
        cognomi.add("Kurita ");
        cognomi.add("Kuroda");
        cognomi.add("Kurokawa ");
        cognomi.add("Kuroki ");
        cognomi.add("Kusaka ");
        cognomi.add("Kusano ");
        cognomi.add("Maeda");
        cognomi.add("Makino ");
        cognomi.add("Makita ");
        cognomi.add("Maruyama");
        cognomi.add("Masuda");
        cognomi.add("Matsubara");
        cognomi.add("Matsuda");
        cognomi.add("Matsui");
        cognomi.add("Matsukawa ");
        cognomi.add("Matsuki ");
        cognomi.add("Matsumoto");
        cognomi.add("Matsumura");
        cognomi.add("Matsuno ");
        cognomi.add("Matsuo");
        cognomi.add("Matsuo ");
        cognomi.add("Matsuoka");
        cognomi.add("Matsushita");
        cognomi.add("Matsuura");
        cognomi.add("Matsuura ");
        cognomi.add("Matsuzaki ");
        cognomi.add("Mikami ");
        cognomi.add("Miura");
        cognomi.add("Miyake");
        cognomi.add("Miyamoto");
        cognomi.add("Miyata");
        cognomi.add("Miyazaki");
        cognomi.add("Mizuno");
        cognomi.add("Mochizuki");
        cognomi.add("Mori");
        cognomi.add("Morimoto");
        cognomi.add("Morioka ");
        cognomi.add("Morishita ");
        cognomi.add("Morita");
        cognomi.add("Mouri ");
        cognomi.add("Murai ");
        cognomi.add("Murakami");
        cognomi.add("Muramatsu ");
        cognomi.add("Muraoka ");
        cognomi.add("Murase ");
        cognomi.add("Murata ");
        cognomi.add("Nagai");
        cognomi.add("Nagaoka ");
        cognomi.add("Nagata");
        cognomi.add("Nai ");
        cognomi.add("Naitou");
        cognomi.add("Naiya ");
        cognomi.add("Nakagawa");
        cognomi.add("Nakahara ");
        cognomi.add("NakajimaNakashima");
        cognomi.add("Nakamura ");
        cognomi.add("Nakanishi");
        cognomi.add("Nakano ");
        cognomi.add("Nakao ");
        cognomi.add("Nakasato ");
        cognomi.add("Nakashima ");
        cognomi.add("NakataNakada");
        cognomi.add("Nakatani ");
        cognomi.add("Nakayama");
        cognomi.add("Nakazawa ");
        cognomi.add("Nanny");
        cognomi.add("Narita ");
        cognomi.add("Nasu ");
        cognomi.add("Nemoto ");
        cognomi.add("Nishida");
        cognomi.add("Nishikawa");
        cognomi.add("Nishimura");
        cognomi.add("Nishioka ");
        cognomi.add("Nishiyama ");
        cognomi.add("Nishizawa");
        cognomi.add("Noda");
        cognomi.add("Noguchi");
        cognomi.add("Nomoto ");
        cognomi.add("Nomura");
        cognomi.add("Nonaka ");
        cognomi.add("Nota ");
        cognomi.add("Noue ");
        cognomi.add("Nuta ");
        cognomi.add("Oba ");
        cognomi.add("Oda ");
        cognomi.add("Ogawa");
        cognomi.add("Ohara ");
        cognomi.add("Oikawa ");
        cognomi.add("Oishi ");
        cognomi.add("Oka ");
        cognomi.add("Okabe ");
        cognomi.add("Okada");
        cognomi.add("Okamoto");
        cognomi.add("Okamura ");
        cognomi.add("Okano ");
        cognomi.add("Okawa ");
        cognomi.add("Okazaki");
        cognomi.add("Okino ");
        cognomi.add("Okita ");
        cognomi.add("Okumura ");
        cognomi.add("Okuno ");
        cognomi.add("Okura ");
        cognomi.add("Okuyama ");
        cognomi.add("Onishi ");
        cognomi.add("Ono");
        cognomi.add("Oohashi");
        cognomi.add("Ooishi");
        cognomi.add("Ookubo");
        cognomi.add("Oomori");
        cognomi.add("Oonishi");
        cognomi.add("Oono");
        cognomi.add("Oosawa");
        cognomi.add("Ooshima");
        cognomi.add("Oota");
        cognomi.add("Ootani");
        cognomi.add("Ootsuka");
        cognomi.add("Ori ");
        cognomi.add("Osada ");
        cognomi.add("Osaka ");
        cognomi.add("Osaki ");
        cognomi.add("Osano ");
        cognomi.add("Osawa ");
        cognomi.add("Oshima ");
        cognomi.add("Ota ");
        cognomi.add("Otera ");
        cognomi.add("Oyama ");
        cognomi.add("Ozaki");
        cognomi.add("Ozawa");
        cognomi.add("Sagawa ");
        cognomi.add("Sage ");
        cognomi.add("Sahara ");
        cognomi.add("Saiki ");
        cognomi.add("Saita ");
        cognomi.add("Saito ");
        cognomi.add("Saitou");
        cognomi.add("Sakagami ");
        cognomi.add("Sakaguchi ");
        cognomi.add("Sakai");
        cognomi.add("Sakai ");
        cognomi.add("Sakamoto ");
        cognomi.add("Sakashita ");
        cognomi.add("Saki ");
        cognomi.add("Sakurai ");
        cognomi.add("Sanka ");
        cognomi.add("Sanne ");
        cognomi.add("Sano");
        cognomi.add("Sanson ");
        cognomi.add("Sasaki");
        cognomi.add("Sata ");
        cognomi.add("Satake ");
        cognomi.add("Sato ");
        cognomi.add("Satou");
        cognomi.add("Sawada");
        cognomi.add("Segawa ");
        cognomi.add("Seki");
        cognomi.add("Seto ");
        cognomi.add("Shibata");
        cognomi.add("Shimada");
        cognomi.add("Shimamura ");
        cognomi.add("Shimizu");
        cognomi.add("Shimura ");
        cognomi.add("Shinohara");
        cognomi.add("Shinozaki ");
        cognomi.add("Shintani ");
        cognomi.add("Shirai ");
        cognomi.add("Shiraishi ");
        cognomi.add("Shirakawa ");
        cognomi.add("Sone ");
        cognomi.add("Suda ");
        cognomi.add("Sugawara");
        cognomi.add("Sugimoto");
        cognomi.add("Sugiura ");
        cognomi.add("Sugiyama");
        cognomi.add("Suita ");
        cognomi.add("Susa ");
        cognomi.add("Suta ");
        cognomi.add("SutouSudou");
        cognomi.add("Suzuki");
        cognomi.add("Taguchi");
        cognomi.add("Tahara ");
        cognomi.add("TakadaTakata");
        cognomi.add("Takagi");
        cognomi.add("Takahashi");
        cognomi.add("Takai ");
        cognomi.add("Takano");
        cognomi.add("Takase ");
        cognomi.add("Takashima ");
        cognomi.add("Takayama");
        cognomi.add("Takeda");
        cognomi.add("Takei ");
        cognomi.add("Takemoto ");
        cognomi.add("Takenaka ");
        cognomi.add("Taketa ");
        cognomi.add("Takeuchi ");
        cognomi.add("Taki ");
        cognomi.add("Takimoto ");
        cognomi.add("Tamai ");
        cognomi.add("Tamura");
        cognomi.add("Tanabe ");
        cognomi.add("Tanaka");
        cognomi.add("Tanaka ");
        cognomi.add("Taniguchi");
        cognomi.add("Tashima ");
        cognomi.add("Tashiro ");
        cognomi.add("Terai ");
        cognomi.add("Teramoto ");
        cognomi.add("Terashima ");
        cognomi.add("Teshima ");
        cognomi.add("Toda ");
        cognomi.add("Tokuda ");
        cognomi.add("Tokunaga ");
        cognomi.add("Tomioka ");
        cognomi.add("Tomita ");
        cognomi.add("Torii ");
        cognomi.add("Toshima ");
        cognomi.add("Tota ");
        cognomi.add("Touson ");
        cognomi.add("Tsuboi ");
        cognomi.add("Tsuchiya");
        cognomi.add("Tsuji");
        cognomi.add("Tsukamoto ");
        cognomi.add("Uchida");
        cognomi.add("Uchino ");
        cognomi.add("Uchiyama");
        cognomi.add("UedaUeta");
        cognomi.add("Ueki ");
        cognomi.add("Uemura ");
        cognomi.add("Ueno");
        cognomi.add("Uno ");
        cognomi.add("Usami ");
        cognomi.add("Usui ");
        cognomi.add("Wada");
        cognomi.add("Wakamatsu ");
        cognomi.add("Walked");
        cognomi.add("Watanabe");
        cognomi.add("Yaguchi ");
        cognomi.add("Yamada");
        cognomi.add("Yamaguchi");
        cognomi.add("Yamakawa ");
        cognomi.add("Yamamoto");
        cognomi.add("Yamanaka");
        cognomi.add("Yamaoka ");
        cognomi.add("Yamashita");
        cognomi.add("Yamauchi");
        cognomi.add("YamazakiYamasaki");
        cognomi.add("Yano");
        cognomi.add("Yasuda");
        cognomi.add("Yokota");
        cognomi.add("Yokoyama");
        cognomi.add("Yoshida");
        cognomi.add("Yoshihara ");
        cognomi.add("Yoshii ");
        cognomi.add("Yoshikawa");
        cognomi.add("Yoshimura");
        cognomi.add("Yoshioka");
        cognomi.add("Yuasa ");
        cognomi.add("Zensen ");

        // The index is drawn from 0 to the list size. Adding or removing entries needs no other
        // change.
        int val = Utility.getNumero(0, cognomi.size());

        String cognome = cognomi.get(val);

        return cognome;
    }

    /**
     * Static male name picker. It rebuilds the list on every call and returns one entry at random.
     */
    public static String getNomeMaschile() {
        String nome;
        ArrayList<String> nomi = new ArrayList<>();
        // First alphabetical block of male names. Later blocks are appended to the same list, so
        // every block is equally likely per entry.
        nomi.add("Akahito");
        nomi.add("Akihiro");
        nomi.add("Akikazu");
        nomi.add("Akio");
        nomi.add("Anzai");
        nomi.add("Aritomo");
        nomi.add("Atshushi");
        nomi.add("Atsutane");
        nomi.add("Bairei");
        nomi.add("Benjiro");
        nomi.add("Buncho");
        nomi.add("Bunzo");
        nomi.add("Chikao");
        nomi.add("Chuichi");
        nomi.add("Danjuro");
        nomi.add("Doi");
        nomi.add("Ebizo");
        nomi.add("Eien");
        nomi.add("Eijiro");
        nomi.add("Eisen");
        nomi.add("Eitoku");
        nomi.add("Ekiken");
        nomi.add("Fujimaro");
        nomi.add("Fumiaki");
        nomi.add("Fumimaro");
        nomi.add("Gekko");
        nomi.add("Genichi");
        nomi.add("Gennosuke");
        nomi.add("Gidayu");
        nomi.add("Go");
        nomi.add("Gonkuro");
        nomi.add("Goro");
        nomi.add("Hachemon");
        nomi.add("Hajime");
        nomi.add("Haranobu");
        nomi.add("Haruhiro");
        nomi.add("Harunobu");
        nomi.add("Heiji");
        nomi.add("Hideaki");
        nomi.add("Hideki");
        nomi.add("Hidetada");
        nomi.add("Hidetsugu");
        nomi.add("Higashikuni");
        nomi.add("Hikozaemon");
        nomi.add("Hirobumi");
        nomi.add("Hirohisa");
        nomi.add("Hirokichi");
        nomi.add("Hiroshige");
        nomi.add("Hirotsugu");
        nomi.add("Hiroyuki");
        nomi.add("Hisamitsu");
        nomi.add("Hisato");
        nomi.add("Hitoshi");
        nomi.add("Hokichi");
        nomi.add("Horiuchi");
        nomi.add("Hyobe");
        nomi.add("Ichibei");
        nomi.add("Ichiyo");
        nomi.add("Iemochi");
        nomi.add("Ieshige");
        nomi.add("Ieyoshi");
        nomi.add("Ikku");
        nomi.add("Isamu");
        nomi.add("Isoruko");
        nomi.add("Iwao");
        nomi.add("Jakuchu");
        nomi.add("Jiro");
        nomi.add("Josuke");
        nomi.add("Juichi");
        nomi.add("Junichiro");
        nomi.add("Junzo");
        nomi.add("Juzaburo");
        nomi.add("Kafu");
        nomi.add("Kageyasu");
        nomi.add("Kakuzo");
        nomi.add("Kanbe");
        nomi.add("Kanjiro");
        nomi.add("Kantaro");
        nomi.add("Kata");
        nomi.add("Katsuhito");
        nomi.add("Katsunan");
        nomi.add("Katsuyuki");
        nomi.add("Kazu");
        nomi.add("Kazuki");
        nomi.add("Kazumasa");
        nomi.add("Kazuo");
        nomi.add("Kazutoshi");
        nomi.add("Kei");
        nomi.add("Keishi");
        nomi.add("Keitaro");
        nomi.add("Kenichi");
        nomi.add("Kenkichi");
        nomi.add("Kenshin");
        nomi.add("Kenzan");
        nomi.add("Kichisaburo");
        nomi.add("Kijuro");
        nomi.add("Kikunojo");
        nomi.add("Kimitada");
        nomi.add("Kinmochi");
        nomi.add("Kinzo");
        nomi.add("Kiyoemon");
        nomi.add("Kiyomasu");
        nomi.add("Kiyonaga");
        nomi.add("Kiyoshi");
        nomi.add("Kobo");
        nomi.add("Koichi");
        nomi.add("Kojiro");
        nomi.add("Kokei");
        nomi.add("Konosuke");
        nomi.add("Korechika");
        nomi.add("Korin");
        nomi.add("Kosami");
        nomi.add("Kotaro");
        nomi.add("Kozue");
        nomi.add("Kumanosuke");
        nomi.add("Kunimatsu");
        nomi.add("Kunisada");
        nomi.add("Kuniyuki");
        nomi.add("Kyoji");
        nomi.add("Kyushichi");
        nomi.add("Mabuchi");
        nomi.add("Magohachi");
        nomi.add("Manabu");
        nomi.add("Marihito");
        nomi.add("Masaharu");
        nomi.add("Masahiro");
        nomi.add("Masaki");
        nomi.add("Masamune");
        nomi.add("Masao");
        nomi.add("Masashige");
        nomi.add("Masayoshi");
        nomi.add("Mashai");
        nomi.add("Masuhiro");
        nomi.add("Matabei");
        nomi.add("Matsudaira");
        nomi.add("Matsuta");
        nomi.add("Michihiro");
        nomi.add("Michio");
        nomi.add("Misao");
        nomi.add("Mitsuhide");
        nomi.add("Mitsuo");
        nomi.add("Miyazaki");
        nomi.add("Mochihito");
        nomi.add("Momoru");
        nomi.add("Morihiro");
        nomi.add("Moronobu");
        nomi.add("Motonobu");
        nomi.add("Motoyasu");
        nomi.add("Munemori");
        nomi.add("Munoto");
        nomi.add("Mutsohito");
        nomi.add("Naizen");
        nomi.add("Namboku");
        nomi.add("Naofumi");
        nomi.add("Naomi");
        nomi.add("Naosuke");
        nomi.add("Narahiko");
        nomi.add("Narihari");
        nomi.add("Natsu");
        nomi.add("Nichiren");
        nomi.add("Nissho");
        nomi.add("Nobuharu");
        nomi.add("Nobuhito");
        nomi.add("Noburo");
        nomi.add("Nobuyori");
        nomi.add("Noriaki");
        nomi.add("Norinaga");
        nomi.add("Noritada");
        nomi.add("Noriyuki");
        nomi.add("Ogai");
        nomi.add("Okura");
        nomi.add("Oniji");
        nomi.add("Otojiro");
        nomi.add("Rikiya");
        nomi.add("Rkuemon");
        nomi.add("Rosanjin");
        nomi.add("Ryoichi");
        nomi.add("Ryosei");
        nomi.add("Ryuichi");
        nomi.add("Ryutaro");
        nomi.add("Sachi");
        nomi.add("Sadakuno");
        nomi.add("Sadatake");
        nomi.add("Saikaku");
        nomi.add("Samba");
        nomi.add("Sanjiro");
        nomi.add("Sanzo");
        nomi.add("Sawao");
        nomi.add("Seihachi");
        nomi.add("Seiji");
        nomi.add("Seinosuke");
        nomi.add("Seishisai");
        nomi.add("Sekien");
        nomi.add("Senzo");
        nomi.add("Sharaku");
        nomi.add("Shigeaki");
        nomi.add("Shigeko");
        nomi.add("Shigemori");
        nomi.add("Shigeru");
        nomi.add("Shigochiyo");
        nomi.add("Shiki");
        nomi.add("Shimpei");
        nomi.add("Shinji");
        nomi.add("Shinobu");
        nomi.add("Shinsui");
        nomi.add("Shirai");
        nomi.add("Sho");
        nomi.add("Shoichi");
        nomi.add("Shojiro");
        nomi.add("Shosuke");
        nomi.add("Shozaburo");
        nomi.add("Shuji");
        nomi.add("Shumei");
        nomi.add("Shun'en");
        nomi.add("Shunichi");
        nomi.add("Shunmyo");
        nomi.add("Shunso");
        nomi.add("Shusaku");
        nomi.add("Soetsu");
        nomi.add("Soichiro");
        nomi.add("Sosa");
        nomi.add("Soshu");
        nomi.add("Sotaro");
        nomi.add("Sozui");
        nomi.add("Suezo");
        nomi.add("Sukejuro");
        nomi.add("Sukeyasu");
        nomi.add("Sumitomo");
        nomi.add("Tadahisa");
        nomi.add("Tadamichi");
        nomi.add("Tadasu");
        nomi.add("Tadayoshi");
        nomi.add("Taheiji");
        nomi.add("Taisuke");
        nomi.add("Takahashi");
        nomi.add("Takamasa");
        nomi.add("Takanibu");
        nomi.add("Takao");
        nomi.add("Takayuki");
        nomi.add("Takeichi");
        nomi.add("Takenao");
        nomi.add("Takeshi");
        nomi.add("Takiji");
        nomi.add("Takuma");
        nomi.add("Tamasaburo");
        nomi.add("Tamuramaro");
        nomi.add("Tanyu");
        nomi.add("Taroemon");
        nomi.add("Tashiro");
        nomi.add("Tatsukichi");
        nomi.add("Taysuke");
        nomi.add("Tekkan");
        nomi.add("Teriuihi");
        nomi.add("Tessai");
        nomi.add("Tetsui");
        nomi.add("Tetsuya");
        nomi.add("Thoki");
        nomi.add("Tohaku");
        nomi.add("Toju");
        nomi.add("Tokichiro");
        nomi.add("Tokugawa");
        nomi.add("Tokutomi");
        nomi.add("Tomoaki");
        nomi.add("Tomomi");
        nomi.add("Torajiro");
        nomi.add("Toshiaki");
        nomi.add("Toshikazu");
        nomi.add("Toshimichi");
        nomi.add("Toshiro");
        nomi.add("Toson");
        nomi.add("Toyoharu");
        nomi.add("Toyonobu");
        nomi.add("Toyozo");
        nomi.add("Tsuginori");
        nomi.add("Tsumemasa");
        nomi.add("Tsuneo");
        nomi.add("Tsuramatsu");
        nomi.add("Tsuruki");
        nomi.add("Ukon");
        nomi.add("Utaemon");
        nomi.add("Utemaro");
        nomi.add("Washichi");
        nomi.add("Yaichiro");
        nomi.add("Yakumo");
        nomi.add("Yasuhide");
        nomi.add("Yasujiro");
        nomi.add("Yasunobu");
        nomi.add("Yasushi");
        nomi.add("Yasuyuki");
        nomi.add("Yeijiro");
        nomi.add("Yohachi");
        nomi.add("Yoriie");
        nomi.add("Yoritoki");
        nomi.add("Yoriyuki");
        nomi.add("Yoshiaga");
        nomi.add("Yoshifumi");
        nomi.add("Yoshihiro");
        nomi.add("Yoshii");
        nomi.add("Yoshiki");
        nomi.add("Yoshimi");
        nomi.add("Yoshimune");
        nomi.add("Yoshinobu");
        nomi.add("Yoshisada");
        nomi.add("Yoshiteru");
        nomi.add("Yoshitora");
        nomi.add("Yoshiyuki");
        nomi.add("Yozo");
        nomi.add("Yuifum");
        nomi.add("Yuki");
        nomi.add("Yukio");
        nomi.add("Yushiro");
        nomi.add("Zenko");

        // Second alphabetical block of male names. It is added to the same list, so the pool grows
        // without changing the pick logic.
        nomi.add("Aki");
        nomi.add("Akihisa");
        nomi.add("Akinari");
        nomi.add("Akira");
        nomi.add("Arata");
        nomi.add("Ashihei");
        nomi.add("Atsumichi");
        nomi.add("Azumamaro");
        nomi.add("Bakin");
        nomi.add("Benkei");
        nomi.add("Bunjiro");
        nomi.add("Bussho");
        nomi.add("Chojiro");
        nomi.add("Daisetsu");
        nomi.add("Dayu");
        nomi.add("Dokuohtei");
        nomi.add("Eichi");
        nomi.add("Eiichi");
        nomi.add("Eikichi");
        nomi.add("Eishi");
        nomi.add("Eizan");
        nomi.add("Ennosuke");
        nomi.add("Fujio");
        nomi.add("Fumihiko");
        nomi.add("Fumio");
        nomi.add("Gempachi");
        nomi.add("Genjo");
        nomi.add("Genpaku");
        nomi.add("Gihei");
        nomi.add("Goemon");
        nomi.add("Gonnohyoe");
        nomi.add("Gyokusho");
        nomi.add("Hachigoro");
        nomi.add("Hakuseki");
        nomi.add("Haru");
        nomi.add("Haruki");
        nomi.add("Hayato");
        nomi.add("Heikichi");
        nomi.add("Hidehira");
        nomi.add("Hidemichi");
        nomi.add("Hidetora");
        nomi.add("Hideyori");
        nomi.add("Hikaru");
        nomi.add("Hiro");
        nomi.add("Hirofumi");
        nomi.add("Hiroji");
        nomi.add("Hirokumi");
        nomi.add("Hirotada");
        nomi.add("Hiroya");
        nomi.add("Hisahsi");
        nomi.add("Hisanobu");
        nomi.add("Hisayuki");
        nomi.add("Hogai");
        nomi.add("Hokusai");
        nomi.add("Hoshi");
        nomi.add("Hyosuke");
        nomi.add("Ichiro");
        nomi.add("Ichizo");
        nomi.add("Ienobu");
        nomi.add("Ietsuna");
        nomi.add("Ikemoto");
        nomi.add("Inejiro");
        nomi.add("Isao");
        nomi.add("Isoshi");
        nomi.add("Izo");
        nomi.add("Jin");
        nomi.add("Jo");
        nomi.add("Jotaro");
        nomi.add("Jun");
        nomi.add("Junji");
        nomi.add("Juro");
        nomi.add("Juzo");
        nomi.add("Kagehisa");
        nomi.add("Kaii");
        nomi.add("Kamatari");
        nomi.add("Kaneie");
        nomi.add("Kanko");
        nomi.add("Kanzaburo");
        nomi.add("Katai");
        nomi.add("Katsumi");
        nomi.add("Katsunosuki");
        nomi.add("Katzumi");
        nomi.add("Kazuhiko");
        nomi.add("Kazuko");
        nomi.add("Kazunari");
        nomi.add("Kazushi");
        nomi.add("Kazuyoshi");
        nomi.add("Keiji");
        nomi.add("Keisuke");
        nomi.add("Keizo");
        nomi.add("Kenji");
        nomi.add("Kenko");
        nomi.add("Kentaro");
        nomi.add("Kenzo");
        nomi.add("Kiemon");
        nomi.add("Kikaku");
        nomi.add("Kimi");
        nomi.add("Kingo");
        nomi.add("Kinnojo");
        nomi.add("Kisho");
        nomi.add("Kiyohira");
        nomi.add("Kiyomitsu");
        nomi.add("Kiyonobu");
        nomi.add("Kiyotaka");
        nomi.add("Koetsu");
        nomi.add("Koin");
        nomi.add("Kojuro");
        nomi.add("Koki");
        nomi.add("Konoye");
        nomi.add("Korekiyo");
        nomi.add("Koryusai");
        nomi.add("Koshiro");
        nomi.add("Koto");
        nomi.add("Kuemon");
        nomi.add("Kuniaki");
        nomi.add("Kunimichi");
        nomi.add("Kunitaro");
        nomi.add("Kyoden");
        nomi.add("Kyoshi");
        nomi.add("Kyuso");
        nomi.add("Magbei");
        nomi.add("Makoto");
        nomi.add("Manobu");
        nomi.add("Masaaki");
        nomi.add("Masahide");
        nomi.add("Masakado");
        nomi.add("Masami");
        nomi.add("Masanobu");
        nomi.add("Masaru");
        nomi.add("Masatake");
        nomi.add("Masayuki");
        nomi.add("Mashashi");
        nomi.add("Masujiro");
        nomi.add("Matashichi");
        nomi.add("Matsuo");
        nomi.add("Matsuyo");
        nomi.add("Michinaga");
        nomi.add("Michizane");
        nomi.add("Mito");
        nomi.add("Mitsukuni");
        nomi.add("Mitsuoki");
        nomi.add("Miyoko");
        nomi.add("Mokichi");
        nomi.add("Monzaemon");
        nomi.add("Morimasa");
        nomi.add("Motoichi");
        nomi.add("Motoshige");
        nomi.add("Motoyuki");
        nomi.add("Munenori");
        nomi.add("Murai");
        nomi.add("Mutsuhito");
        nomi.add("Nakamaro");
        nomi.add("Nampo");
        nomi.add("Naohiro");
        nomi.add("Naomichi");
        nomi.add("Naoya");
        nomi.add("Nariaki");
        nomi.add("Narihira");
        nomi.add("Natsume");
        nomi.add("Ninsei");
        nomi.add("Noboru");
        nomi.add("Nobuhiko");
        nomi.add("Nobukazu");
        nomi.add("Nobusuke");
        nomi.add("Nobuyoshi");
        nomi.add("Norihide");
        nomi.add("Norio");
        nomi.add("Noritoshi");
        nomi.add("Norogumi");
        nomi.add("Okakura");
        nomi.add("Okyoito");
        nomi.add("Orinosuke");
        nomi.add("Razan");
        nomi.add("Rikyu");
        nomi.add("Robun");
        nomi.add("Ryo");
        nomi.add("Ryoko");
        nomi.add("Ryozo");
        nomi.add("Ryunosuke");
        nomi.add("Ryuzaburo");
        nomi.add("Sadaharu");
        nomi.add("Sadanobu");
        nomi.add("Sadayoshi");
        nomi.add("Saionji");
        nomi.add("Saneatsu");
        nomi.add("Sanjuro");
        nomi.add("Satoru");
        nomi.add("Seibei");
        nomi.add("Seiho");
        nomi.add("Seika");
        nomi.add("Seiryo");
        nomi.add("Seison");
        nomi.add("Sen");
        nomi.add("Sessue");
        nomi.add("Shiba");
        nomi.add("Shigekazu");
        nomi.add("Shigemasa");
        nomi.add("Shigenaga");
        nomi.add("Shigetaka");
        nomi.add("Shihei");
        nomi.add("Shiko");
        nomi.add("Shingen");
        nomi.add("Shinkichi");
        nomi.add("ShinriKiyaru");
        nomi.add("Shintaro");
        nomi.add("Shirosama");
        nomi.add("Shogo");
        nomi.add("Shoin");
        nomi.add("Shoko");
        nomi.add("Shotaro");
        nomi.add("Shozo");
        nomi.add("Shukishi");
        nomi.add("Shumkichi");
        nomi.add("Shuncho");
        nomi.add("Shunji");
        nomi.add("Shunsen");
        nomi.add("Shunsuke");
        nomi.add("Shusui");
        nomi.add("Sofu");
        nomi.add("Sojuro");
        nomi.add("Soseki");
        nomi.add("Sosuke");
        nomi.add("Sotatsu");
        nomi.add("Ssekien");
        nomi.add("Sugimoto");
        nomi.add("Sukenobu");
        nomi.add("Sumio");
        nomi.add("Susumu");
        nomi.add("Tadakuni");
        nomi.add("Tadao");
        nomi.add("Tadasuke");
        nomi.add("Tadayuki");
        nomi.add("Taikan");
        nomi.add("Takaaki");
        nomi.add("Takahiro");
        nomi.add("Takamori");
        nomi.add("Takanobu");
        nomi.add("Takashi");
        nomi.add("Takechi");
        nomi.add("Takeji");
        nomi.add("Takeo");
        nomi.add("Takesi");
        nomi.add("Takuboku");
        nomi.add("Takuro");
        nomi.add("Tameyoshi");
        nomi.add("Tango");
        nomi.add("Tanzan");
        nomi.add("Tarozaemon");
        nomi.add("Tasuku");
        nomi.add("Tatsuya");
        nomi.add("Teika");
        nomi.add("Tenshin");
        nomi.add("Terumoto");
        nomi.add("Tetsu");
        nomi.add("Tetsunori");
        nomi.add("Tetsuyuki");
        nomi.add("Tobei");
        nomi.add("Toichi");
        nomi.add("Tokaji");
        nomi.add("Tokimasa");
        nomi.add("Tokuhei");
        nomi.add("Tomiichi");
        nomi.add("Tomohiko");
        nomi.add("Tomoyuki");
        nomi.add("Torazo");
        nomi.add("Toshiharu");
        nomi.add("Toshiki");
        nomi.add("Toshinobu");
        nomi.add("Toshitsugu");
        nomi.add("Totoya");
        nomi.add("Toyokazu");
        nomi.add("Toyoshige");
        nomi.add("Tsugahara");
        nomi.add("Tsugumichi");
        nomi.add("Tsunayoshi");
        nomi.add("Tsunesaburo");
        nomi.add("Tsurayaki");
        nomi.add("Tsutomu");
        nomi.add("Ukyo");
        nomi.add("Utamara");
        nomi.add("Waotaka");
        nomi.add("Yachi");
        nomi.add("Yajirobei");
        nomi.add("Yamato");
        nomi.add("Yasuhiko");
        nomi.add("Yasukazu");
        nomi.add("Yasuo");
        nomi.add("Yasutake");
        nomi.add("Yataro");
        nomi.add("Yo");
        nomi.add("Yoichi");
        nomi.add("Yorikane");
        nomi.add("Yoritomo");
        nomi.add("Yosai");
        nomi.add("Yoshiaki");
        nomi.add("Yoshifusa");
        nomi.add("Yoshihisa");
        nomi.add("Yoshiiku");
        nomi.add("Yoshimasa");
        nomi.add("Yoshimitsu");
        nomi.add("Yoshinaka");
        nomi.add("Yoshinori");
        nomi.add("Yoshitaka");
        nomi.add("Yoshitoki");
        nomi.add("Yoshitoshi");
        nomi.add("Yoson");
        nomi.add("Yugoro");
        nomi.add("Yuji");
        nomi.add("Yukichi");
        nomi.add("Yuko");
        nomi.add("Yusuke");
        nomi.add("Zeshin");
        // Third alphabetical block of male names, appended directly after the second with no
        // separator.
        nomi.add("Akihiko");
        nomi.add("Akihito");
        nomi.add("Akinori");
        nomi.add("Amane");
        nomi.add("Arinori");
        nomi.add("Atasuke");
        nomi.add("Atsumori");
        nomi.add("Baiko");
        nomi.add("Basho");
        nomi.add("Bokkai");
        nomi.add("Bunrakuken");
        nomi.add("Chikafusa");
        nomi.add("Chomei");
        nomi.add("Daisuke");
        nomi.add("Denbe");
        nomi.add("Doppo");
        nomi.add("Eichiro");
        nomi.add("Eiji");
        nomi.add("Eisaku");
        nomi.add("Eisuke");
        nomi.add("Eizo");
        nomi.add("Etsuya");
        nomi.add("Fukusaburu");
        nomi.add("Fumihiro");
        nomi.add("Gaho");
        nomi.add("Gengyo");
        nomi.add("Gennai");
        nomi.add("Gesshin");
        nomi.add("Giichi");
        nomi.add("Gombei");
        nomi.add("Gonshiro");
        nomi.add("Gyukudo");
        nomi.add("Hachiro");
        nomi.add("Hanshiro");
        nomi.add("Haruhiko");
        nomi.add("Harumi");
        nomi.add("Heihachiro");
        nomi.add("Heizo");
        nomi.add("Hidekazu");
        nomi.add("Hideo");
        nomi.add("Hidetoshi");
        nomi.add("Hideyoshi");
        nomi.add("Hikosaburo");
        nomi.add("Hiroaki");
        nomi.add("Hiroharu");
        nomi.add("Hirokazu");
        nomi.add("Hiroshi");
        nomi.add("Hirotaka");
        nomi.add("Hiroyasu");
        nomi.add("Hisaki");
        nomi.add("Hisashi");
        nomi.add("Hitomaro");
        nomi.add("Hoitsu");
        nomi.add("Honzo");
        nomi.add("Hoshiko");
        nomi.add("Hyotaru");
        nomi.add("Ichisake");
        nomi.add("Iemitsu");
        nomi.add("Iesada");
        nomi.add("Ieyasu");
        nomi.add("Ikki");
        nomi.add("Ippei");
        nomi.add("Isei");
        nomi.add("Iwane");
        nomi.add("Izumo");
        nomi.add("Jinzaburo");
        nomi.add("Joji");
        nomi.add("Jou");
        nomi.add("Junichi");
        nomi.add("Junnosuke");
        nomi.add("Jurobei");
        nomi.add("Kadonomaro");
        nomi.add("Kagetoki");
        nomi.add("Kakuei");
        nomi.add("Kan");
        nomi.add("Kanezane");
        nomi.add("Kansuke");
        nomi.add("Kaoru");
        nomi.add("Katsuhiko");
        nomi.add("Katsumoto");
        nomi.add("Katsuyoshi");
        nomi.add("Kawanari");
        nomi.add("Kazuhiro");
        nomi.add("Kazuma");
        nomi.add("Kazunori");
        nomi.add("Kazushige");
        nomi.add("Kazuyuki");
        nomi.add("Keiki");
        nomi.add("Keita");
        nomi.add("Ken");
        nomi.add("Kenjiro");
        nomi.add("Kensaku");
        nomi.add("Kenzaburo");
        nomi.add("Kichibei");
        nomi.add("Kiichi");
        nomi.add("Kikugoro");
        nomi.add("Kiminobu");
        nomi.add("Kinji");
        nomi.add("Kinnosuke");
        nomi.add("Kitahachi");
        nomi.add("Kiyohisa");
        nomi.add("Kiyomori");
        nomi.add("Kiyonori");
        nomi.add("Koan");
        nomi.add("Kohei");
        nomi.add("Koji");
        nomi.add("Kokan");
        nomi.add("Kokushi");
        nomi.add("Konyo");
        nomi.add("Korenaga");
        nomi.add("Kosaku");
        nomi.add("Kosho");
        nomi.add("Koyo");
        nomi.add("Kuma");
        nomi.add("Kunihiko");
        nomi.add("Kunio");
        nomi.add("Kuniyoshi");
        nomi.add("Kyoichi");
        nomi.add("Kyuichi");
        nomi.add("Kyuwa");
        nomi.add("Magobei");
        nomi.add("Mamoru");
        nomi.add("Maresuke");
        nomi.add("Masafumi");
        nomi.add("Masahiko");
        nomi.add("Masakazu");
        nomi.add("Masamichi");
        nomi.add("Masanori");
        nomi.add("Masashi");
        nomi.add("Masato");
        nomi.add("Masazumi");
        nomi.add("Masu");
        nomi.add("Masutaro");
        nomi.add("Matsu");
        nomi.add("Matsusuke");
        nomi.add("Meiji");
        nomi.add("Michinori");
        nomi.add("Minoru");
        nomi.add("Mitsuharu");
        nomi.add("Mitsunari");
        nomi.add("Mitsuzuka");
        nomi.add("Mobumasu");
        nomi.add("Mokuami");
        nomi.add("Morie");
        nomi.add("Moromao");
        nomi.add("Motoki");
        nomi.add("Mototsune");
        nomi.add("Munemitsu");
        nomi.add("Muneyaki");
        nomi.add("Mushanokoji");
        nomi.add("Naganori");
        nomi.add("Nakazo");
        nomi.add("Naoaki");
        nomi.add("Naoki");
        nomi.add("Naonobu");
        nomi.add("Naozane");
        nomi.add("Nariakira");
        nomi.add("Naruhiko");
        nomi.add("Natsuo");
        nomi.add("Niou");
        nomi.add("Nobuatsu");
        nomi.add("Nobuhisa");
        nomi.add("Nobuo");
        nomi.add("Nobuyoki");
        nomi.add("Nori");
        nomi.add("Norihisa");
        nomi.add("Norishige");
        nomi.add("Noriyori");
        nomi.add("Oda");
        nomi.add("Okitsugu");
        nomi.add("Omezo");
        nomi.add("Osamu");
        nomi.add("Reijiro");
        nomi.add("Rintaro");
        nomi.add("Roku");
        nomi.add("Ryobe");
        nomi.add("Ryoma");
        nomi.add("Ryu");
        nomi.add("Ryushi");
        nomi.add("Saburo");
        nomi.add("Sadahige");
        nomi.add("Sadao");
        nomi.add("Saemon");
        nomi.add("Sakutaro");
        nomi.add("Sanetomo");
        nomi.add("Sanraku");
        nomi.add("Satoshi");
        nomi.add("Seiesnsui");
        nomi.add("Seiichi");
        nomi.add("Seiki");
        nomi.add("Seishiro");
        nomi.add("Seitaro");
        nomi.add("Senichi");
        nomi.add("Settan");
        nomi.add("Shichirobei");
        nomi.add("Shigeki");
        nomi.add("Shigematsu");
        nomi.add("Shigenobu");
        nomi.add("Shigetoki");
        nomi.add("Shihi");
        nomi.add("Shimei");
        nomi.add("Shinichi");
        nomi.add("Shino");
        nomi.add("Shinsaku");
        nomi.add("Shinzo");
        nomi.add("Shizue");
        nomi.add("Shohei");
        nomi.add("Shoji");
        nomi.add("Shoraku");
        nomi.add("Shoyo");
        nomi.add("Shuichi");
        nomi.add("Shuko");
        nomi.add("Shun");
        nomi.add("Shungyosai");
        nomi.add("Shunko");
        nomi.add("Shunsho");
        nomi.add("Shusake");
        nomi.add("Shuzo");
        nomi.add("Soh");
        nomi.add("Sorai");
        nomi.add("Soshitsu");
        nomi.add("Sotan");
        nomi.add("Sozen");
        nomi.add("Subaru");
        nomi.add("Sugita");
        nomi.add("Suketsune");
        nomi.add("Sumiteru");
        nomi.add("Tabito");
        nomi.add("Tadamasa");
        nomi.add("Tadashi");
        nomi.add("Tadataka");
        nomi.add("Tadiyuki");
        nomi.add("Taisho");
        nomi.add("Takafumi");
        nomi.add("Takakazu");
        nomi.add("Takamuku");
        nomi.add("Takanori");
        nomi.add("Takauji");
        nomi.add("Takehide");
        nomi.add("Takejiro");
        nomi.add("Takeru");
        nomi.add("Taki");
        nomi.add("Takuji");
        nomi.add("Takuya");
        nomi.add("Tamotsu");
        nomi.add("Tanosuke");
        nomi.add("Taro");
        nomi.add("Tashiaki");
        nomi.add("Tatsui");
        nomi.add("Tatsuzo");
        nomi.add("Teinosuke");
        nomi.add("Terao");
        nomi.add("Teruo");
        nomi.add("Tetsuhiko");
        nomi.add("Tetsuo");
        nomi.add("Tetsuzan");
        nomi.add("Togai");
        nomi.add("Toin");
        nomi.add("Toki");
        nomi.add("Tokimune");
        nomi.add("Tokuma");
        nomi.add("Tomiji");
        nomi.add("Tomokazu");
        nomi.add("Ton");
        nomi.add("Toru");
        nomi.add("Toshikasu");
        nomi.add("Toshikuni");
        nomi.add("Toshio");
        nomi.add("Toshiyuki");
        nomi.add("Toyoaki");
        nomi.add("Toyokuni");
        nomi.add("Toyotomi");
        nomi.add("Tsugiharu");
        nomi.add("Tsukasa");
        nomi.add("Tsuneari");
        nomi.add("Tsuneyo");
        nomi.add("Tsurayuki");
        nomi.add("Tsuyoshi");
        nomi.add("Unkei");
        nomi.add("Utamuro");
        nomi.add("Washi");
        nomi.add("Yahei?");
        nomi.add("Yakamochi");
        nomi.add("Yasotaro");
        nomi.add("Yasuhiro");
        nomi.add("Yasunari");
        nomi.add("Yasuoka");
        nomi.add("Yasutoki");
        nomi.add("Yatsuhiro");
        nomi.add("Yodo");
        nomi.add("Yoichibei");
        nomi.add("Yoringa");
        nomi.add("Yoriyoshi");
        nomi.add("Yoshi");
        nomi.add("Yoshida");
        nomi.add("Yoshihide");
        nomi.add("Yoshihito");
        nomi.add("Yoshikazu");
        nomi.add("Yoshimatsu");
        nomi.add("Yoshimochi");
        nomi.add("Yoshino");
        nomi.add("Yoshio");
        nomi.add("Yoshitake");
        nomi.add("Yoshitomo");
        nomi.add("Yoshitsune");
        nomi.add("Yosuke");
        nomi.add("Yuichi");
        nomi.add("Yujiro");
        nomi.add("Yukinaga");
        nomi.add("Yunosuke");
        nomi.add("Yutaka");


        // The index range follows nomi.size(), so the pick adapts to however many names were
        // added.
        int valore = Utility.getNumero(0, nomi.size());
        nome = nomi.get(valore);

        return nome;
    }

    /**
     * Static female name picker. It is built and drawn like the male one, using a separate list.
     */
    public static String getNomeFemminile() {
        String nome;
        ArrayList<String> nomi = new ArrayList<>();
        // First alphabetical block of female names. The blocks that follow are appended to the
        // same list.
        nomi.add("Ai");
        nomi.add("Akemi");
        nomi.add("Akuro");
        nomi.add("Asako");
        nomi.add("Aya");
        nomi.add("Ayano");
        nomi.add("Chieko");
        nomi.add("Chikuma");
        nomi.add("Chitose");
        nomi.add("Echiko");
        nomi.add("Emi");
        nomi.add("Eriko");
        nomi.add("Fujiko");
        nomi.add("Fumiki");
        nomi.add("Fusae");
        nomi.add("Ginko");
        nomi.add("Hanae");
        nomi.add("Harukichi");
        nomi.add("Hatsue");
        nomi.add("Hikaru");
        nomi.add("Hiromi");
        nomi.add("Hisako");
        nomi.add("Honami");
        nomi.add("Hoshiko");
        nomi.add("Iku");
        nomi.add("Ikuyo");
        nomi.add("Itsuko");
        nomi.add("Jun");
        nomi.add("Kadiri");
        nomi.add("Kameko");
        nomi.add("Kaoru");
        nomi.add("Katsuko");
        nomi.add("Kazue");
        nomi.add("Keiko");
        nomi.add("Kimie");
        nomi.add("Kinuko");
        nomi.add("Kishi");
        nomi.add("Kiyo");
        nomi.add("Kochiyo");
        nomi.add("Koken");
        nomi.add("Kumiko");
        nomi.add("Kyoko");
        nomi.add("Madoka");
        nomi.add("Maemi");
        nomi.add("Maki");
        nomi.add("Mami");
        nomi.add("Mana");
        nomi.add("Mariko");
        nomi.add("Masako");
        nomi.add("Matsu");
        nomi.add("Mayo");
        nomi.add("Mayuko");
        nomi.add("Megumi");
        nomi.add("Midori");
        nomi.add("Mihoko");
        nomi.add("Mina");
        nomi.add("Mino");
        nomi.add("Misako");
        nomi.add("Mitsuko");
        nomi.add("Miya");
        nomi.add("Miyoko");
        nomi.add("Momoko");
        nomi.add("Naho");
        nomi.add("Namie");
        nomi.add("Namiyo");
        nomi.add("Nanami");
        nomi.add("Naomi");
        nomi.add("Nariko");
        nomi.add("Natsumi");
        nomi.add("Nomi");
        nomi.add("Noriko");
        nomi.add("Ochiyo");
        nomi.add("Okichi");
        nomi.add("Otsu");
        nomi.add("Raku");
        nomi.add("Rie");
        nomi.add("Rikako");
        nomi.add("Rinako");
        nomi.add("Ritsuko");
        nomi.add("Rumiko");
        nomi.add("Ryo");
        nomi.add("Sachiko");
        nomi.add("Saeko");
        nomi.add("Sakiko");
        nomi.add("Sakura");
        nomi.add("Sama");
        nomi.add("Sata");
        nomi.add("Saya");
        nomi.add("Sayuri");
        nomi.add("Seka");
        nomi.add("Setsuko");
        nomi.add("Shioko");
        nomi.add("Shizue");
        nomi.add("Shoko");
        nomi.add("Suko");
        nomi.add("Sumiko");
        nomi.add("Tadako");
        nomi.add("Takako");
        nomi.add("Tamaki");
        nomi.add("Tamiyo");
        nomi.add("Tara");
        nomi.add("Tokiko");
        nomi.add("Tomi");
        nomi.add("Tomoko");
        nomi.add("Toshiko");
        nomi.add("Tsukiyama");
        nomi.add("Umeka");
        nomi.add("Utako");
        nomi.add("Yaeko");
        nomi.add("Yayoi");
        nomi.add("Yori");
        nomi.add("Yoshike");
        nomi.add("Yui");
        nomi.add("Yukari");
        nomi.add("Yukiyo");
        nomi.add("Yumako");
        nomi.add("Yuri");
        nomi.add("Yuya");

        // Second alphabetical block of female names.
        nomi.add("Aiko");
        nomi.add("Aki");
        nomi.add("Ami");
        nomi.add("Asami");
        nomi.add("Ayako");
        nomi.add("Chiaki");
        nomi.add("Chika");
        nomi.add("Chinatsu");
        nomi.add("Chiyeko");
        nomi.add("Eiko");
        nomi.add("Emiko");
        nomi.add("Etsuko");
        nomi.add("Fumi");
        nomi.add("Fumiko");
        nomi.add("Fuyuko");
        nomi.add("Hama");
        nomi.add("Hanako");
        nomi.add("Haruko");
        nomi.add("Hatsuyo");
        nomi.add("Hiroe");
        nomi.add("Hisa");
        nomi.add("Hitomi");
        nomi.add("Hoshi");
        nomi.add("Hoshiyo");
        nomi.add("Ikue");
        nomi.add("Isako");
        nomi.add("Izumi");
        nomi.add("Junko");
        nomi.add("Kaede");
        nomi.add("Kaneko");
        nomi.add("Kasuga");
        nomi.add("Katsumi");
        nomi.add("Kazuko");
        nomi.add("Kichi");
        nomi.add("Kimiko");
        nomi.add("Kinuye");
        nomi.add("Kit");
        nomi.add("Kiyoko");
        nomi.add("Koi");
        nomi.add("Komachi");
        nomi.add("Kunie");
        nomi.add("Machi");
        nomi.add("Mae");
        nomi.add("Mai");
        nomi.add("Makiko");
        nomi.add("Mamiko");
        nomi.add("Manami");
        nomi.add("Maru");
        nomi.add("Masami");
        nomi.add("Maya");
        nomi.add("Mayoko");
        nomi.add("Mayumi");
        nomi.add("Michi");
        nomi.add("Mieko");
        nomi.add("Miiko");
        nomi.add("Minako");
        nomi.add("Mio");
        nomi.add("Misato");
        nomi.add("Mitsuyo");
        nomi.add("Miyako");
        nomi.add("Miyoshi");
        nomi.add("Mutsuko");
        nomi.add("Nahoko");
        nomi.add("Namika");
        nomi.add("Nana");
        nomi.add("Nao");
        nomi.add("Naora");
        nomi.add("Narumi");
        nomi.add("Nayoko");
        nomi.add("Nori");
        nomi.add("Nozomi");
        nomi.add("Oharu");
        nomi.add("Okiku");
        nomi.add("Otsune");
        nomi.add("Reiko");
        nomi.add("Rieko");
        nomi.add("Riku");
        nomi.add("Risa");
        nomi.add("Romi");
        nomi.add("Ruri");
        nomi.add("Ryoko");
        nomi.add("Sadako");
        nomi.add("Sakamae");
        nomi.add("Sakue");
        nomi.add("Sakurako");
        nomi.add("Sanako");
        nomi.add("Satoko");
        nomi.add("Sayo");
        nomi.add("Sei");
        nomi.add("Seki");
        nomi.add("Shige");
        nomi.add("Shiori");
        nomi.add("Shizuka");
        // The escape puts an accented "e" at the end of this name.
        nomi.add("Su\u00e9");
        nomi.add("Sumi");
        nomi.add("Suzue");
        nomi.add("Tae");
        nomi.add("Tama");
        nomi.add("Tamami");
        nomi.add("Taniko");
        nomi.add("Teruyo");
        nomi.add("Tokiyo");
        nomi.add("Tomiko");
        nomi.add("Tomomi");
        nomi.add("Toyoko");
        nomi.add("Tsuya");
        nomi.add("Umeko");
        nomi.add("Wazuka");
        nomi.add("Yasu");
        nomi.add("Yodo");
        nomi.add("Yoriko");
        nomi.add("Yoshiko");
        nomi.add("Yuka");
        nomi.add("Yuki");
        nomi.add("Yuko");
        nomi.add("Yumi");
        nomi.add("Yuriko");

        // Third alphabetical block of female names.
        nomi.add("Akane");
        nomi.add("Akiko");
        nomi.add("Arisa");
        nomi.add("Atsuko");
        nomi.add("Ayame");
        nomi.add("Chie");
        nomi.add("Chikako");
        nomi.add("Chisato");
        nomi.add("Chiyo");
        nomi.add("Ema");
        nomi.add("Eri");
        nomi.add("Euiko");
        nomi.add("Fumie");
        nomi.add("Fumiyo");
        nomi.add("Gemmei");
        nomi.add("Hana");
        nomi.add("Haniko");
        nomi.add("Harumi");
        nomi.add("Hideko");
        nomi.add("Hiroko");
        nomi.add("Hisae");
        nomi.add("Hitomo");
        nomi.add("Hoshie");
        nomi.add("Ichi");
        nomi.add("Ikuko");
        nomi.add("Ise");
        nomi.add("Joruri");
        nomi.add("Juri");
        nomi.add("Kahori");
        nomi.add("Kaori");
        nomi.add("Katsue");
        nomi.add("Kayoko");
        nomi.add("Kazumi");
        nomi.add("Kiko");
        nomi.add("Kin");
        nomi.add("Kinuyo");
        nomi.add("Kita");
        nomi.add("Kiyomi");
        nomi.add("Koiso");
        nomi.add("Kumi");
        nomi.add("Kuniko");
        nomi.add("Machiko");
        nomi.add("Maeko");
        nomi.add("Maiko");
        nomi.add("Mako");
        nomi.add("Man");
        nomi.add("Mari");
        nomi.add("Masae");
        nomi.add("Masumi");
        nomi.add("Mayako");
        nomi.add("Mayu");
        nomi.add("Megu");
        nomi.add("Michiko");
        nomi.add("Miho");
        nomi.add("Miki");
        nomi.add("Mineko");
        nomi.add("Misa");
        nomi.add("Mitsu");
        nomi.add("Miwako");
        nomi.add("Miyo");
        nomi.add("Mizuki");
        nomi.add("Mutsumi");
        nomi.add("Nami");
        nomi.add("Namiko");
        nomi.add("Nanako");
        nomi.add("Naoko");
        nomi.add("Nari");
        nomi.add("Natsuko");
        nomi.add("Nene");
        nomi.add("Norie");
        nomi.add("Nyoko");
        nomi.add("Oki");
        nomi.add("Omitsu");
        nomi.add("Raicho");
        nomi.add("Remi");
        nomi.add("Rika");
        nomi.add("Rina");
        nomi.add("Risako");
        nomi.add("Rui");
        nomi.add("Ruriko");
        nomi.add("Sachi");
        nomi.add("Sae");
        nomi.add("Saki");
        nomi.add("Sakuko");
        nomi.add("Sakuro");
        nomi.add("Saori");
        nomi.add("Sawako");
        nomi.add("Sayoko");
        nomi.add("Seiko");
        nomi.add("Sen");
        nomi.add("Shinobu");
        nomi.add("Shizu");
        nomi.add("Shoken");
        nomi.add("Sui");
        nomi.add("Sumie");
        nomi.add("Suzuko");
        nomi.add("Tai");
        nomi.add("Tamafune");
        nomi.add("Tamiko");
        nomi.add("Tansho");
        nomi.add("Tokie");
        nomi.add("Toku");
        nomi.add("Tomoe");
        nomi.add("Toshie");
        nomi.add("Tsuki");
        nomi.add("Ume");
        nomi.add("Urako");
        nomi.add("Yae");
        nomi.add("Yasuko");
        nomi.add("Yoko");
        nomi.add("Yoshi");
        nomi.add("Yu");
        nomi.add("Yukako");
        nomi.add("Yukiko");
        nomi.add("Yuma");
        nomi.add("Yumiko");
        nomi.add("Yutsuko");

        // One entry is drawn from the whole combined list. Its size sets the range, so new names
        // need only an extra add call.
        int valore = Utility.getNumero(0, nomi.size());
        nome = nomi.get(valore);
        return nome;
    }

    //endregion
}
