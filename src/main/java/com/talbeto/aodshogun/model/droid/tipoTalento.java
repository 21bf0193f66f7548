/*
 * Fourteen constants with the same names and order as the talento_ rows of tipoParametro, so
 * tipoParametro.valueOf(t.name()) converts one into the other.
 */
package com.talbeto.aodshogun.model.droid;

public enum tipoTalento {
    talento_comando, talento_diplomazia, talento_discendenza, talento_fortuna, talento_geometria, talento_logistica,
    talento_longevita, talento_negoziazione, talento_resistenza, talento_strategia, talento_retorica, talento_arteguerra,
    talento_spionaggio, talento_amministrazione
}
