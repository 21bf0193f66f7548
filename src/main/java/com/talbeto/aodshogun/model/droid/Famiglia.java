package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.MainActivity;
import com.talbeto.aodshogun.Parametri;

/**
 * Genera e salva la famiglia di un nuovo sovrano (gia' salvato): padre e madre defunti, da 1 a 3
 * fratelli o fratellastri, fino a uno zio e fino a due cugini figli dello zio. Il sovrano parte
 * senza partner e senza figli, che arrivano con gli eventi. Fratelli, zio e cugini sono eredi
 * (linea di successione in quest'ordine).
 */
public class Famiglia {

    Context context;
    DataBaseBOT db;
    Sovrano sovrano;
    int anno;

    public Famiglia(Sovrano sovrano, Context context) {
        this.context = context;
        this.sovrano = sovrano;
        MainActivity m = MainActivity.getInstance();
        db = (m != null) ? m.getDb() : new DataBaseBOT(context);
        anno = DatiParametri.getValoreParametro(tipoParametro.anno, context);
        // anche il sovrano, primo membro dell'albero, ha le sue caratteristiche
        db.inserisciDatiParenteCaratteristiche(Parente.generaCaratteristiche(sovrano.id));

        int idPadre = salvaParente(tipoParente.padre, 0, 0, 0);
        int idMadre = salvaParente(tipoParente.madre, 0, 0, 0);
        // il sovrano e' loro figlio: Parente ricava la parentela da questi legami
        DatiTurno.esegui(context, "UPDATE TB_Dati_Parente SET padre=?, madre=? WHERE id_personaggio=?", idPadre, idMadre, sovrano.id);
        int numFratelli = Utility.getNumero(1, 4);
        for (int i = 0; i < numFratelli; i++) {
            // un fratellastro su quattro ha solo il padre in comune
            if (Utility.getNumero(0, 4) == 0) {
                salvaParente(tipoParente.fratellastro, idPadre, 0, 20);
            } else {
                salvaParente(tipoParente.fratello, idPadre, idMadre, 30);
            }
        }
        if (Utility.getNumero(0, 2) == 1) {
            int idZio = salvaParente(tipoParente.zio, 0, 0, 15);
            int numCugini = Utility.getNumero(0, 3);
            for (int i = 0; i < numCugini; i++) {
                salvaParente(tipoParente.cugino, idZio, 0, 10);
            }
        }
        if (m == null) db.closeDB();
    }

    /**
     * Crea il parente con le regole di Personaggio (eta' e sesso rispetto al sovrano), lo salva
     * con i suoi dati di parentela e ne restituisce l'id. I genitori sono gia' morti: escono dalla
     * successione (anno_fine) e non hanno linea.
     */
    int salvaParente(tipoParente tipo, int padre, int madre, int lineaSuccessione) {
        Personaggio p = new Personaggio(sovrano.id, tipo, context);
        boolean vivo = (tipo != tipoParente.padre && tipo != tipoParente.madre);
        int etaMax = Math.max(p.età + 1, Utility.getNumero(45, 80));
        DatiPersonaggio dp = new DatiPersonaggio(p.nome, p.cognome, p.nomeCompleto, "", Parametri.TIPO_PERS_PARENTE(),
                p.età, vivo ? etaMax : p.età, p.isMaschio, p.numImg, vivo ? 1 : 0, 0, "");
        int id = (int) db.inserisciDatiPersonaggio(dp);
        DatiParente datiParente = new DatiParente(id, Parente.getGradoParentela(tipo, p.isMaschio), vivo ? 0 : p.età,
                dp.etaMax, 0, Utility.getNumero(0, 101), lineaSuccessione, Utility.getNumero(0, 101),
                Utility.getNumero(30, 91), Utility.getNumero(0, 101), padre, madre, 0, anno, vivo ? 0 : anno);
        db.inserisciDatiParenti(datiParente);
        db.inserisciDatiParenteCaratteristiche(Parente.generaCaratteristiche(id));
        return id;
    }
}
