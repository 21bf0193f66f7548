package com.talbeto.aodshogun.model.droid;

// Characteristics of the kingdom; stored by name in TB_Dati_Parametri.tipo. tutte = all, xp = the experience points cost.
public enum tipoCaratteristica {
    cibo, pietra, ferro, oro, nobilta, popolo,
    servi, esercito, scienza, cultura, commercio, infrastrutture,
    chiesa, vassalli, fazioni, barbari, dinastia, xp,
    tutte
}
