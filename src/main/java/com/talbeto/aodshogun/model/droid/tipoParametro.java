package com.talbeto.aodshogun.model.droid;

// Names of the TB_Dati_Parametri rows: game state, every stored characteristic, talent and research (rows are read back with valueOf).
public enum tipoParametro {
    anno, atto, trimestre, video, castello, dinastia,
    numero_sovrano, cibo, pietra, ferro, oro, nobilta,
    popolo, servi, esercito, scienza, cultura, commercio,
    infrastrutture, chiesa, vassalli, fazioni, barbari, talento_comando,
    talento_diplomazia, talento_discendenza, talento_fortuna, talento_geometria, talento_logistica, talento_longevita,
    talento_negoziazione, talento_resistenza, talento_strategia, talento_retorica, talento_arteguerra, talento_spionaggio,
    talento_amministrazione, ricerca_matematica, ricerca_agricoltura, ricerca_metallurgia, ricerca_architettura, ricerca_medicina,
    ricerca_navigazione
}
