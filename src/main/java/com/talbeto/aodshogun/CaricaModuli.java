/*
 * Builds the in-app store catalogue, keeps the XP balance, and reads and writes the stored upgrade
 * list, all through appSettings keys and the MyApplication instance. Upgrades live in one string
 * under "Lista_Potenziamenti" as "id;tipo;xp|" records: registraPotenziamento appends one, and
 * getPotenziamentiUtente, ottieniListaCodiciPromozionaliUsati and verificaPotenziamenti parse that
 * format. XP lives in the integer keys "puntiXP", "puntiXP_Usati" and "puntiXP_Comprati", each
 * changed by reading the value and then writing it back. Prices come from
 * MyApplication.listaOggettiStore through getPrezzo, so that list must be loaded before
 * inizializzaPotenziamenti or every title ends in "Store error!". Sincronizza_XP_POTENZIAMENTI
 * merges cloud values into these same keys.
 */
package com.talbeto.aodshogun;

import android.content.Context;

import com.talbeto.aodshogun.model.droid.Utility;
import com.talbeto.aodshogun.model.droid.elementoPotenziamento;
import com.talbeto.aodshogun.model.droid.selezioneEspansione;
import com.talbeto.aodshogun.model.droid.tipologia;

import java.util.ArrayList;
import java.util.Random;

public class CaricaModuli {

    /**
     * Maps a product id to its XP amount ignoring case, so both "XP_2000" from the catalogue and
     * "xp_2000" give 2000. Any other id gives 0, and a null id throws NullPointerException at the
     * first toLowerCase.
     */
    public static int getPuntiEspansioneAcquistata(String prodotto){
        int puntiEspansione = 0;
        if(prodotto.toLowerCase().equals("xp_500")){puntiEspansione = 500;}
        else if(prodotto.toLowerCase().equals("xp_1000")){puntiEspansione = 1000;}
        else if(prodotto.toLowerCase().equals("xp_2000")){puntiEspansione = 2000;}
        else if(prodotto.toLowerCase().equals("xp_5000")){puntiEspansione = 5000;}
        else if(prodotto.toLowerCase().equals("xp_10000")){puntiEspansione = 10000;}
        else if(prodotto.toLowerCase().equals("xp_20000")){puntiEspansione = 20000;}
        else if(prodotto.toLowerCase().equals("xp_50000")){puntiEspansione = 50000;}
        else if(prodotto.toLowerCase().equals("xp_100000")){puntiEspansione = 100000;}

        return puntiEspansione;
    }

    /**
     * Parses the stored upgrade list. Records are "id;tipo;xp" separated by '|', and split drops
     * the empty piece after the final '|'. An empty list gives no records.
     */
    public static ArrayList<elementoPotenziamento> getPotenziamentiUtente(Context applicationContext){

        tipologia tipo = tipologia.codice;
        ArrayList<elementoPotenziamento> lista = new ArrayList<>();
        String listaRecuperata = appSettings.getset_stringa(applicationContext,"Lista_Potenziamenti", appSettings.Lista_PotenziamentiDefault,false,"");
        String[] dettagli = listaRecuperata.split("\\|");
        String[] informazioniPotenziamento;
        if(!listaRecuperata.isEmpty()){
            for(int i = 0; i < dettagli.length; i++){
                informazioniPotenziamento = dettagli[i].split("\\;");
                // The second field picks the type; any text other than "grafica" or "comando",
                // "codice" included, becomes tipologia.codice.
                if(informazioniPotenziamento[1].equals("grafica")){
                    tipo = tipologia.grafica;
                } else if (informazioniPotenziamento[1].equals("comando")) {
                    tipo = tipologia.comando;
                } else {
                    tipo = tipologia.codice;
                }

                // Each record needs three fields: one with fewer throws
                // ArrayIndexOutOfBoundsException and a non-numeric third field throws
                // NumberFormatException, so a single bad record stops the whole parse.
                lista.add(new elementoPotenziamento(informazioniPotenziamento[0],tipo,Integer.parseInt(informazioniPotenziamento[2])));
            }
        }

        return lista;
    }


    /**
     * Builds the 17 store entries in display order: eight XP packs, one ad removal, four chests
     * and four heirlooms. Each title is the item name, " - " and the price from getPrezzo, looked
     * up by the same product id passed as the second argument. The numeric argument is the XP
     * amount for packs and 0 for the rest; the last flag is true for packs and chests and false
     * for ad removal and heirlooms.
     */
    public static ArrayList<selezioneEspansione> inizializzaPotenziamenti(Context applicationcontext){

        ArrayList<selezioneEspansione> lista = new ArrayList<>();
        // One template serves every XP pack: its "XP_PRICE" text is replaced by the pack size,
        // e.g. "500" for the first pack, and the result fills both description arguments.
        String s = applicationcontext.getString(R.string.Espansione_XP_descrizione);
        lista.add(new selezioneEspansione("xp","XP_500","500 XP - " + CaricaModuli.getPrezzo("XP_500", applicationcontext) ,s.replace("XP_PRICE","500"), "img_xp500",s.replace("XP_PRICE","500"),"img_xp500",500,"",true));
        lista.add(new selezioneEspansione("xp","XP_1000","1000 XP - " + CaricaModuli.getPrezzo("XP_1000",applicationcontext), s.replace("XP_PRICE","1000"),"img_xp1000",s.replace("XP_PRICE","1000"),"img_xp1000",1000,"",true));
        lista.add(new selezioneEspansione("xp","XP_2000","2000 XP - " + CaricaModuli.getPrezzo("XP_2000",applicationcontext), s.replace("XP_PRICE","2000"),"img_xp2000",s.replace("XP_PRICE","2000"),"img_xp2000",2000,"",true));
        lista.add(new selezioneEspansione("xp","XP_5000","5000 XP - " + CaricaModuli.getPrezzo("XP_5000",applicationcontext), s.replace("XP_PRICE","5000"),"img_xp5000",s.replace("XP_PRICE","5000"),"img_xp5000",5000,"",true));
        lista.add(new selezioneEspansione("xp","XP_10000","10000 XP - " + CaricaModuli.getPrezzo("XP_10000",applicationcontext), s.replace("XP_PRICE","10000"),"img_xp10000",s.replace("XP_PRICE","10000"),"img_xp10000",10000,"",true));
        lista.add(new selezioneEspansione("xp","XP_20000","20000 XP - " + CaricaModuli.getPrezzo("XP_20000",applicationcontext), s.replace("XP_PRICE","20000"),"img_xp20000",s.replace("XP_PRICE","20000"),"img_xp20000",20000,"",true));
        lista.add(new selezioneEspansione("xp","XP_50000","50000 XP - " + CaricaModuli.getPrezzo("XP_50000",applicationcontext), s.replace("XP_PRICE","50000"),"img_xp50000",s.replace("XP_PRICE","50000"),"img_xp50000",50000,"",true));
        lista.add(new selezioneEspansione("xp","XP_100000","100000 XP - " + CaricaModuli.getPrezzo("XP_100000",applicationcontext), s.replace("XP_PRICE","100000"),"img_xp100000",s.replace("XP_PRICE","100000"),"img_xp100000",100000,"",true));

        //Rimozione pubblicità
        lista.add(new selezioneEspansione("ads","remove_ads",applicationcontext.getString(R.string.store_remove_ads_titolo) + " - " + CaricaModuli.getPrezzo("remove_ads",applicationcontext) , applicationcontext.getString(R.string.store_remove_ads_descrizione),"img_noads" ,applicationcontext.getString(R.string.store_remove_ads_descrizione),"img_noads",0,"",false));

        //Ceste e cimeli
        lista.add(new selezioneEspansione("cesta","chest_1",applicationcontext.getString(R.string.store_chest_1_titolo) + " - " + CaricaModuli.getPrezzo("chest_1",applicationcontext ), applicationcontext.getString(R.string.store_chest_1_descrizione),"chest_1", applicationcontext.getString(R.string.store_chest_1_descrizione),"chest_1",0,"",true));
        lista.add(new selezioneEspansione("cesta","chest_2",applicationcontext.getString(R.string.store_chest_2_titolo) + " - " + CaricaModuli.getPrezzo("chest_2",applicationcontext ), applicationcontext.getString(R.string.store_chest_2_descrizione),"chest_2", applicationcontext.getString(R.string.store_chest_2_descrizione),"chest_2",0,"",true));
        lista.add(new selezioneEspansione("cesta","chest_3",applicationcontext.getString(R.string.store_chest_3_titolo) + " - " + CaricaModuli.getPrezzo("chest_3",applicationcontext ), applicationcontext.getString(R.string.store_chest_3_descrizione),"chest_3", applicationcontext.getString(R.string.store_chest_3_descrizione),"chest_3",0,"",true));
        lista.add(new selezioneEspansione("cesta","chest_4",applicationcontext.getString(R.string.store_chest_4_titolo) + " - " + CaricaModuli.getPrezzo("chest_4",applicationcontext ), applicationcontext.getString(R.string.store_chest_4_descrizione),"chest_4", applicationcontext.getString(R.string.store_chest_4_descrizione),"chest_4",0,"",true));
        lista.add(new selezioneEspansione("cimelio","heirloom_1",applicationcontext.getString(R.string.store_heirloom_1_titolo) + " - " + CaricaModuli.getPrezzo("heirloom_1",applicationcontext ), applicationcontext.getString(R.string.store_heirloom_1_descrizione),"cimelio_501", applicationcontext.getString(R.string.store_heirloom_1_descrizione),"cimelio_501",0,"",false));
        lista.add(new selezioneEspansione("cimelio","heirloom_2",applicationcontext.getString(R.string.store_heirloom_2_titolo) + " - " + CaricaModuli.getPrezzo("heirloom_2",applicationcontext ), applicationcontext.getString(R.string.store_heirloom_2_descrizione),"cimelio_502", applicationcontext.getString(R.string.store_heirloom_2_descrizione),"cimelio_502",0,"",false));
        lista.add(new selezioneEspansione("cimelio","heirloom_3",applicationcontext.getString(R.string.store_heirloom_3_titolo) + " - " + CaricaModuli.getPrezzo("heirloom_3",applicationcontext ), applicationcontext.getString(R.string.store_heirloom_3_descrizione),"cimelio_503", applicationcontext.getString(R.string.store_heirloom_3_descrizione),"cimelio_503",0,"",false));
        lista.add(new selezioneEspansione("cimelio","heirloom_4",applicationcontext.getString(R.string.store_heirloom_4_titolo) + " - " + CaricaModuli.getPrezzo("heirloom_4",applicationcontext ), applicationcontext.getString(R.string.store_heirloom_4_descrizione),"cimelio_504", applicationcontext.getString(R.string.store_heirloom_4_descrizione),"cimelio_504",0,"",false));

        return lista;
    }

    /**
     * Returns the price text of the first store item whose SKU equals item ignoring case, so
     * "XP_500" matches a SKU "xp_500". If the list is null, empty or has no match, or reading it
     * throws, the result stays "Store error!".
     */
    public static String getPrezzo(String item, Context context){
        // This cast sits outside the try, so an application object that is not MyApplication
        // throws ClassCastException to the caller instead of giving "Store error!".
        MyApplication myApplicationContext= (MyApplication) context.getApplicationContext();
        String prezzo = "Store error!";

        try {

            if(myApplicationContext.listaOggettiStore !=null && myApplicationContext.listaOggettiStore.size()>0){
                int i=0;
                while(i<myApplicationContext.listaOggettiStore.size()){
                    if(item.toLowerCase().equals(myApplicationContext.listaOggettiStore.get(i).getSku().toLowerCase()) ){
                        prezzo = myApplicationContext.listaOggettiStore.get(i).getPrice();
                        break;
                    }
                    i++;
                }
            }
        }catch (Exception ex){

        }

        return prezzo;
    }

    /**
     * Looks up the key "Espansione_<item>_nome" through MainActivity.context rather than a passed
     * context, so that field must be set first. A result containing '_' is passed back in as a key
     * for one more lookup; whatever that second lookup gives is returned as is.
     */
    public static String getNomePotenziamento(String item){
        String risultato = Utility.getValoreDaChiaveRisorsaFile("Espansione_"+item+"_nome",MainActivity.context);

        if(risultato.contains("_")){ //Significa che non ha trovato la stringa
            risultato = Utility.getValoreDaChiaveRisorsaFile(risultato,MainActivity.context);
        }

        return risultato;
    }

    /**
     * Same two-step lookup as getNomePotenziamento, on the key "Espansione_<item>_descrizione".
     */
    public static String getDescrizionePotenziamento(String item){
        String risultato = Utility.getValoreDaChiaveRisorsaFile("Espansione_"+item+"_descrizione",MainActivity.context);

        if(risultato.contains("_")){ //Significa che non ha trovato la stringa
            risultato = Utility.getValoreDaChiaveRisorsaFile(risultato,MainActivity.context);
        }

        return risultato;
    }

    /**
     * Same two-step lookup as getNomePotenziamento, on the key
     * "Espansione_<item>_descrizioneEstesa".
     */
    public static String getDescrizioneEstesaPotenziamento(String item){
        String risultato = Utility.getValoreDaChiaveRisorsaFile("Espansione_"+item+"_descrizioneEstesa",MainActivity.context);

        if(risultato.contains("_")){ //Significa che non ha trovato la stringa
            risultato = Utility.getValoreDaChiaveRisorsaFile(risultato,MainActivity.context);
        }

        return risultato;
    }

    public static int contaComandiNonAcquistati(String xp, ArrayList<String> comandiAcquistati){
        ArrayList<String> listaComandi = new ArrayList<>();

        return 0;
    }

    /**
     * Parses the same stored list as getPotenziamentiUtente but keeps only records whose type
     * reads back as codice, that is any type text other than "grafica" or "comando".
     */
    public static ArrayList<elementoPotenziamento> ottieniListaCodiciPromozionaliUsati(Context applicationcontext){
        tipologia tipo = tipologia.codice;
        ArrayList<elementoPotenziamento> lista = new ArrayList<>();
        String listaRecuperata = appSettings.getset_stringa(applicationcontext,"Lista_Potenziamenti", appSettings.Lista_PotenziamentiDefault,false,"");
        String[] dettagli = listaRecuperata.split("\\|");
        String[] informazioniPotenziamento;
        if(!listaRecuperata.isEmpty()){
            for(int i = 0; i < dettagli.length; i++){
                informazioniPotenziamento = dettagli[i].split("\\;");
                if(informazioniPotenziamento[1].equals("grafica")){
                    tipo = tipologia.grafica;
                } else if (informazioniPotenziamento[1].equals("comando")) {
                    tipo = tipologia.comando;
                }else {
                    tipo = tipologia.codice;
                }
                if(tipo == tipologia.codice){
                    lista.add(new elementoPotenziamento(informazioniPotenziamento[0],tipo,Integer.parseInt(informazioniPotenziamento[2])));
                }
            }
        }

        return lista;
    }


    public static ArrayList<String> verificaPromozioniDispositivo() {
        return new ArrayList<>();
    }

    /**
     * Builds a key of four dash-separated numbers, each uniform from 1000 to 9999: nextInt(9000)
     * gives 0 to 8999 and adding 1000 shifts it, so every part has four digits and the key is
     * always 19 characters, e.g. "4821-1093-7777-9999". A new Random is made on each call.
     */
    public static String generaChiaveCasuale(){
        int min = 1000;
        int max = 9999;

        // Creazione istanza random
        Random random = new Random();
        // Generazione numero random, prima sequenza
        int numero1 = random.nextInt(max - min + 1) + min;
        // Generazione numero random, seconda sequenza
        int numero2 = random.nextInt(max - min + 1) + min;
        // Generazione numero random, terza sequenza
        int numero3 = random.nextInt(max - min + 1) + min;
        // Generazione numero random, quarta sequenza
        int numero4 = random.nextInt(max - min + 1) + min;

        // Composizione della chiave con i numeri generati
        return Integer.toString(numero1) + "-" + Integer.toString(numero2) + "-" + Integer.toString(numero3) + "-" + Integer.toString(numero4);

    }

    /**
     * Returns a random amount from 10 to 30 inclusive: nextInt(21) gives 0 to 20, then 10 is
     * added.
     */
    public static int getXPComando(String nomeRazza) {
        int minimo = 10;
        int massimo = 30;
        Random random = new Random();
        return random.nextInt(massimo - minimo + 1) + minimo;
    }

    /**
     * Adds the bought XP to "puntiXP", reading it with the flag false and writing the sum with the
     * flag true; "puntiXP_Comprati" is not changed here.
     */
    public static void assegnaPuntiXPComprati(int xpComprati, Context applicationContext) {
        int puntiUtente = appSettings.getset_integer(applicationContext,"puntiXP",0,false,0);
        puntiUtente+=xpComprati;
        appSettings.getset_integer(applicationContext,"puntiXP",0,true,puntiUtente);
    }


    /**
     * Same read-add-write on "puntiXP"; a negative valore lowers the balance, and unlike
     * rimuoviPuntiXP it leaves "puntiXP_Usati" untouched.
     */
    public static void aggiornaPuntiXP(int valore, Context applicationContext){
        int xpAttuali = appSettings.getset_integer(applicationContext,"puntiXP",0,false,0);
        xpAttuali+=valore;
        appSettings.getset_integer(applicationContext,"puntiXP",0,true,xpAttuali);
    }

    /**
     * Moves points from "puntiXP" to "puntiXP_Usati", so their sum is unchanged: with 300 and 50,
     * removing 100 leaves 200 and 150, still 350. Sincronizza_XP_POTENZIAMENTI compares exactly
     * this sum. "puntiXP" goes below zero if punti exceeds it.
     */
    public static void rimuoviPuntiXP(int punti, Context applicationContext){
        int xpAttuali = appSettings.getset_integer(applicationContext,"puntiXP",0,false,0);
        appSettings.getset_integer(applicationContext,"puntiXP",0,true,xpAttuali-punti);
        xpAttuali = appSettings.getset_integer(applicationContext,"puntiXP_Usati",0,false,0);
        appSettings.getset_integer(applicationContext,"puntiXP_Usati",0,true,xpAttuali+punti);

    }

    /**
     * Each numeric string goes through Integer.parseInt, so a null or non-numeric one throws
     * NumberFormatException before anything is written. XP, bought XP and upgrades are checked
     * independently, and each only replaces or adds to device data when the cloud side is ahead.
     */
    public static void Sincronizza_XP_POTENZIAMENTI(String xpPlayer, String xpCloudExtended, String xpCloudSpentAlltime, String potenziamentiDaFirebase, Context applicationContext) {

        int xp_Player = Integer.parseInt(xpPlayer);
        int xp_CloudSpentAlltime = Integer.parseInt(xpCloudSpentAlltime);
        int xp_CloudExtended = Integer.parseInt(xpCloudExtended);
        int xp_DeviceSpentAlltime = appSettings.getset_integer(applicationContext,"puntiXP_Usati",0,false,0);
        int xp_DeviceXPReached = appSettings.getset_integer(applicationContext,"puntiXP",0,false,0);
        int xp_DeviceExtended = appSettings.getset_integer(applicationContext,"puntiXP_Comprati",0,false,0);

        //Verifica XP
        if (xp_Player + xp_CloudSpentAlltime > xp_DeviceXPReached + xp_DeviceSpentAlltime) {
            // Cloud wins only when its current-plus-spent total is strictly larger: device 200 and
            // 150 (350) against cloud 250 and 150 (400) copies both cloud values, while equal
            // totals keep the device. Both keys are written together so the pair comes from one
            // side.
            appSettings.getset_integer(applicationContext,"puntiXP",0,true,xp_Player);
            appSettings.getset_integer(applicationContext,"puntiXP_Usati",0,true,xp_CloudSpentAlltime);
        }

        //Verifica acquisti espansioni
        if (xp_CloudExtended > xp_DeviceExtended) {
            // A higher cloud bought total is copied and also sets "elimina_pub" to true.
            appSettings.getset_integer(applicationContext, "puntiXP_Comprati", 0, true, xp_CloudExtended);
            appSettings.getset_boolean(applicationContext,"elimina_pub",false,true,true);
        }

        //Verifica potenziamenti
        int indice = 0;
        String listaPotenziamentiDevice = appSettings.getset_stringa(applicationContext,"Lista_Potenziamenti", appSettings.Lista_PotenziamentiDefault,false,"");
        ArrayList<elementoPotenziamento> lista = CaricaModuli.verificaPotenziamenti(potenziamentiDaFirebase);
        while (indice<lista.size()){
            // The device list gets a leading '|' so the first record also matches "|id;", and the
            // ';' after the id keeps an id "7" from matching a stored "17;..." record.
            if(!("|" + listaPotenziamentiDevice).contains("|" + lista.get(indice).id + ";")){
                CaricaModuli.registraPotenziamento(lista.get(indice),applicationContext);
                // The list is read again after each registration, so an id repeated later in the
                // cloud list is seen as present and not added twice; the new record is also
                // appended to MyApplication.listaPotenziamenti.
                listaPotenziamentiDevice = appSettings.getset_stringa(applicationContext,"Lista_Potenziamenti", appSettings.Lista_PotenziamentiDefault,false,"");
                ((MyApplication) applicationContext.getApplicationContext()).listaPotenziamenti.add(lista.get(indice));
            }
            indice++;
        }

    }

    /**
     * Parses an upgrade string in the stored "id;tipo;xp|" format taken from the argument, e.g.
     * "a;grafica;10|b;x;5|" gives a grafica record worth 10 and a codice record worth 5. An empty
     * string gives an empty list; malformed records throw as in getPotenziamentiUtente.
     */
    public static ArrayList<elementoPotenziamento> verificaPotenziamenti(String potenziamenti) {
        ArrayList<elementoPotenziamento> lista = new ArrayList<>();
        tipologia tipo = tipologia.codice;
        String[] dettagli = potenziamenti.split("\\|");
        String[] informazioniPotenziamento;
        if(!potenziamenti.isEmpty()){
            for(int i = 0; i < dettagli.length; i++) {
                informazioniPotenziamento = dettagli[i].split("\\;");
                if (informazioniPotenziamento[1].equals("grafica")) {
                    tipo = tipologia.grafica;
                } else if (informazioniPotenziamento[1].equals("comando")) {
                    tipo = tipologia.comando;
                } else {
                    tipo = tipologia.codice;
                }
                lista.add(new elementoPotenziamento(informazioniPotenziamento[0], tipo, Integer.parseInt(informazioniPotenziamento[2])));
            }
        }
        return  lista;
    }

    /**
     * Appends one record ending in '|', so records chain without a separator check. The type is
     * written with toString(), which must give "grafica" or "comando" for the parsers to read it
     * back as such; any other text reads back as codice. No duplicate check is made here;
     * Sincronizza_XP_POTENZIAMENTI checks before calling.
     */
    public static void registraPotenziamento(elementoPotenziamento potenziamento, Context applicationcontext){
        String listaPotenziamenti = appSettings.getset_stringa(applicationcontext,"Lista_Potenziamenti", appSettings.Lista_PotenziamentiDefault,false,"");
        String potenziamentoAggiunto = potenziamento.id + ";" + potenziamento.tipoPotenziamento.toString() + ";" + potenziamento.xp + "|";
        listaPotenziamenti = listaPotenziamenti + potenziamentoAggiunto;
        appSettings.getset_stringa(applicationcontext,"Lista_Potenziamenti", appSettings.Lista_PotenziamentiDefault,true,listaPotenziamenti);
    }


}
