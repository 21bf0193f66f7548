/*
 * Eighteen constants; caratteristicaZero, caratteristicaAlta, caratteristicaBassa and morteSovrano
 * also appear as tipoSuono names.
 */
package com.talbeto.aodshogun.model.droid;

public enum tipoScelta {
    mostraEsito, mostraEsitoMorte, mostraEsitoMorteParente, impegniStagionali, chatLeader, chatPartner,
    creazioneDiscendente, creazioneAmante, chiudiEvento, morteParente, morteSovrano, caratteristicaBassa,
    caratteristicaBassaPersonaggi, caratteristicaBassaConsiglieri, caratteristicaBassaSuddito, caratteristicaAlta, caratteristicaZero, compraCesta
}
