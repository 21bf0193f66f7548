package com.talbeto.aodshogun.model.droid;

import android.content.Context;

/**
 * Testi di una missione diplomatica verso una fazione (3 = tregua): il titolo e la riga di
 * registro salvati nelle relazioni tra fazioni. I testi stanno nelle risorse
 * mng_fazione_missione_<tipo>_titolo / _registro con _FAZIONE_ e _DINASTIA_.
 */
public class FazioneMissioneDiplomatica {

    public String titolo;
    public String registro;

    public FazioneMissioneDiplomatica(int tipoMissione, DatiFazione datiFazione, Fazione fazione, Context context) {
        String chiave = "mng_fazione_missione_" + tipoMissione;
        titolo = Utility.getValoreDaChiaveRisorsaFile(chiave + "_titolo", context).replace("_FAZIONE_", fazione.nome);
        registro = Utility.getValoreDaChiaveRisorsaFile(chiave + "_registro", context)
                .replace("_FAZIONE_", fazione.nome).replace("_DINASTIA_", datiFazione.dinastia);
    }
}
