package com.talbeto.aodshogun.model.droid;

/**
 * Un settore dello schieramento in battaglia: soldati per tipo (1 PE, 2 DI, 3 LE, 4 VE, 5 AR),
 * totali di attacco, difesa, velocita e gittata, e la quota percentuale di ogni tipo.
 */
public class BattagliaSchieramento {
    public int numSoldatiTotali, numSoldatiRimasti, numSoldatiFeriti;
    public int numSoldati_PE, numSoldati_DI, numSoldati_LE, numSoldati_VE, numSoldati_AR;
    public double perc_PE, perc_DI, perc_LE, perc_VE, perc_AR;
    public int attacco, difesa, velocita, gittata;
    public int morale, equipaggiamento;

    // il morale del settore e' la media tra quello dell'esercito e quello della battaglia
    public BattagliaSchieramento(int moraleEsercito, int equipaggiamento, int morale) {
        this.morale = (moraleEsercito + morale) / 2;
        this.equipaggiamento = equipaggiamento;
    }

    public void aggiungiSoldati(int num, int tipoUnita, int attacco, int difesa, int velocita, int gittata) {
        switch (tipoUnita) {
            case 1: numSoldati_PE += num; break;
            case 2: numSoldati_DI += num; break;
            case 3: numSoldati_LE += num; break;
            case 4: numSoldati_VE += num; break;
            case 5: numSoldati_AR += num; break;
        }
        numSoldatiTotali += num;
        numSoldatiRimasti += num;
        this.attacco += attacco;
        this.difesa += difesa;
        this.velocita += velocita;
        this.gittata += gittata;

        perc_PE = numSoldati_PE * 100.0 / numSoldatiTotali;
        perc_DI = numSoldati_DI * 100.0 / numSoldatiTotali;
        perc_LE = numSoldati_LE * 100.0 / numSoldatiTotali;
        perc_VE = numSoldati_VE * 100.0 / numSoldatiTotali;
        perc_AR = numSoldati_AR * 100.0 / numSoldatiTotali;
    }
}
