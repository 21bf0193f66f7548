package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.R;

import java.util.ArrayList;

/**
 * An advisor whose relative may step in. When the relative does, it replaces the advisor shown and
 * can add an extra bonus or penalty.
 */
public class ConsigliereParente extends Consigliere {

    Context context;
    public boolean intervento;
    public ArrayList<InfluenzaCaratteristiche> listaBeneficiExtra;
    public ArrayList<InfluenzaCaratteristiche> listaCostiExtra;
    public int idScelta;

    /**
     * Costruttore parente consigliere
     * @param scelta Oggetto Scelta di riferimento con le tutte le caratteristiche delle scelte possibili
     * @param idParente ID Univoco del parente all'interno del gioco
     * @param context Oggetto Context
     */
    public ConsigliereParente(Scelta scelta, int idParente, Context context)
    {
        // The base constructor first fills in the default advisor. The fields below overwrite it
        // only if the relative intervenes.
        super(scelta,context);
        this.context=context;
        this.idScelta= scelta.id;
        intervento=false;
        listaBeneficiExtra=new ArrayList<>();
        listaCostiExtra=new ArrayList<>();
        //Recuperiamo il parente della scelta
        DatiParente datiParente= DatiParente.getDatiParente(this.context,idParente);
        Parente parente= new Parente(datiParente,this.context);
        //Effettuiamo il test di probabilità per definire se interviene o meno
        int probabilita = Utility.getNumero(1, 100);//Random
        if (probabilita <=parente.caratteristiche.skill_potere)
        {
            //In questo caso il consigliere è il parente stesso
            this.nome=parente.nomeCompleto;
            this.url_immagine=parente.url_immagine;
            this.tipo=parente.titolo;
            intervento=true;
        }
        if (intervento==true)
        {
            //In questo caso generiamo un extra-effetto con il bonus o malus casuale di una delle caratteristiche
            ArrayList<tipoCaratteristica> caratteristiche = getTutteCaratteristiche();
            tipoCaratteristica caratteristica= caratteristiche.get(Utility.getNumero(0,caratteristiche.size()));
            // The bonus test runs first. A friendly relative always gets a bonus, even with
            // loyalty 20. A hostile one always gets a penalty, even with loyalty 80. A neutral
            // relative gets a bonus at loyalty 70 or more, a penalty at 30 or less, and nothing
            // between 31 and 69.
            if (parente.atteggiamento.atteggiamento==tipoAtteggiamento.amichevole || (parente.lealtà>=70 && parente.atteggiamento.atteggiamento!=tipoAtteggiamento.ostile))
            {
                //Il beneficio è un bonus
                int valore= Generatore.getValore(1);//Beneficio
                // The extra effect goes only into the Extra lists. The inherited listaBenefici,
                // listaCosti and listaEffettiScelta are left unchanged.
                InfluenzaCaratteristiche influenzaCaratteristiche= new InfluenzaCaratteristiche(0,valore,caratteristica);
                listaBeneficiExtra.add(influenzaCaratteristiche);//Aggiungiamo il bonus alla lista
                //Aggiorniamo la descrizione
                this.descrizione+=" "+this.context.getString(R.string.cst_eventi_composti_effetto_parente_eti).toUpperCase()+": "+ InfluenzaCaratteristiche.getRappresentazioneGraficaTestuale(influenzaCaratteristiche,this.context);
            }
            else if (parente.atteggiamento.atteggiamento==tipoAtteggiamento.ostile || (parente.lealtà<=30 && parente.atteggiamento.atteggiamento!=tipoAtteggiamento.amichevole))
            {
                //Il costo è un penalità
                int valore= Generatore.getValore(-1);//Costo
                InfluenzaCaratteristiche influenzaCaratteristiche= new InfluenzaCaratteristiche(0,valore,caratteristica);
                listaCostiExtra.add(influenzaCaratteristiche);//Abbiamo la penalità
                //Aggiorniamo la descrizione
                this.descrizione+=" "+this.context.getString(R.string.cst_eventi_composti_effetto_parente_eti).toUpperCase()+": "+ InfluenzaCaratteristiche.getRappresentazioneGraficaTestuale(influenzaCaratteristiche,this.context);
            }
            else
            {
                //Non vi sono benefici o malus
                this.descrizione+=" "+this.context.getString(R.string.cst_eventi_composti_effetto_parente_eti).toUpperCase()+": "+this.context.getString(R.string.mng_citta_ag_piano_bonus_edifici_nessuno);
            }

        }
    }

    /**
     * Returns a new list on every call. The index drawn in the constructor selects a
     * characteristic by its position in this list.
     */
    public ArrayList<tipoCaratteristica> getTutteCaratteristiche()
    {
        //Get referenziale
        ArrayList<tipoCaratteristica> listaCaratteristiche=new ArrayList<>();
        listaCaratteristiche.add(tipoCaratteristica.cibo);
        listaCaratteristiche.add(tipoCaratteristica.pietra);
        listaCaratteristiche.add(tipoCaratteristica.ferro);
        listaCaratteristiche.add(tipoCaratteristica.oro);
        listaCaratteristiche.add(tipoCaratteristica.nobilta);
        listaCaratteristiche.add(tipoCaratteristica.popolo);
        listaCaratteristiche.add(tipoCaratteristica.servi);
        listaCaratteristiche.add(tipoCaratteristica.esercito);
        listaCaratteristiche.add(tipoCaratteristica.scienza);
        listaCaratteristiche.add(tipoCaratteristica.cultura);
        listaCaratteristiche.add(tipoCaratteristica.commercio);
        listaCaratteristiche.add(tipoCaratteristica.infrastrutture);
        listaCaratteristiche.add(tipoCaratteristica.scienza);
        listaCaratteristiche.add(tipoCaratteristica.chiesa);
        listaCaratteristiche.add(tipoCaratteristica.vassalli);
        listaCaratteristiche.add(tipoCaratteristica.fazioni);
        listaCaratteristiche.add(tipoCaratteristica.barbari);
        return listaCaratteristiche;
    }


}
