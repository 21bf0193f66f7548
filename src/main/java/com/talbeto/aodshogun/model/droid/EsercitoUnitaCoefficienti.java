package com.talbeto.aodshogun.model.droid;

import java.util.Arrays;
import java.util.List;

/**
 * Valori di un tipo di unita: attacco, difesa, velocita e gittata di un soldato di livello 1, e i
 * coefficienti usati da BattagliaIndicatore.
 * coeffClima: indice = id clima, il trimestre (1 primavera, 2 estate, 3 autunno, 4 inverno; 0 neutro).
 * coeffTipoTerreno: indice = id territorio (0 pianura, 1 collina, 2 montagna, 3 foresta).
 * coeffControBersaglio: indice 1..5 = bersaglio PE, DI, LE, VE, AR; l'indice 0 non si usa.
 */
public class EsercitoUnitaCoefficienti {
    public tipoUnitaMilitare tipo;
    public int attacco, difesa, velocita, gittata;
    public List<Integer> coeffClima;
    public List<Integer> coeffTipoTerreno;
    public List<Double> coeffControBersaglio;

    public EsercitoUnitaCoefficienti(tipoUnitaMilitare tipo) {
        this.tipo = tipo;
        switch (tipo) {
            case unita_pesante:
                attacco = 6; difesa = 8; velocita = 3; gittata = 1;
                coeffClima = Arrays.asList(0, 0, -1, 0, -1);
                coeffTipoTerreno = Arrays.asList(1, 0, -1, 0);
                coeffControBersaglio = Arrays.asList(0.0, 1.0, 0.5, 1.5, 1.5, 1.0);
                break;
            case unita_distanza:
                attacco = 4; difesa = 3; velocita = 4; gittata = 8;
                coeffClima = Arrays.asList(0, 1, 1, 0, -1);
                coeffTipoTerreno = Arrays.asList(0, 2, 1, -1);
                coeffControBersaglio = Arrays.asList(0.0, 1.5, 1.0, 1.0, 0.5, 1.0);
                break;
            case unita_leggera:
                attacco = 4; difesa = 4; velocita = 6; gittata = 2;
                coeffClima = Arrays.asList(0, 1, 0, 1, 0);
                coeffTipoTerreno = Arrays.asList(0, 1, 1, 2);
                coeffControBersaglio = Arrays.asList(0.0, 0.5, 1.5, 1.0, 1.0, 1.5);
                break;
            case unita_veloce:
                attacco = 7; difesa = 4; velocita = 9; gittata = 1;
                coeffClima = Arrays.asList(0, 1, 1, 0, -2);
                coeffTipoTerreno = Arrays.asList(2, 0, -2, -1);
                coeffControBersaglio = Arrays.asList(0.0, 0.5, 1.5, 1.5, 1.0, 1.5);
                break;
            default: // unita_artiglieria
                attacco = 9; difesa = 2; velocita = 1; gittata = 10;
                coeffClima = Arrays.asList(0, 0, 1, -1, -2);
                coeffTipoTerreno = Arrays.asList(1, 1, -2, -2);
                coeffControBersaglio = Arrays.asList(0.0, 1.5, 1.0, 1.0, 0.5, 1.0);
                break;
        }
    }
}
