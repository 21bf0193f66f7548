package com.talbeto.aodshogun.model.droid;

import java.io.Serializable;

/**
 * Extra "ppc" di PageChat: il personaggio con cui parlare, il pannello dell'albero genealogico da
 * cui si arriva e chi ha aperto la chat (0 = albero genealogico, altrimenti un evento).
 */
public class ParametriPannelloChat implements Serializable {
    public int id_personaggio;
    public tipoAlberoGenealogico tipoPannello;
    public int aperturaPannelloDA;
}
