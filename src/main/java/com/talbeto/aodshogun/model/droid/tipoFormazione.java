/*
 * Ten constants: seven entries without the difesa_ prefix first, then the three difesa_ entries.
 */
package com.talbeto.aodshogun.model.droid;

public enum tipoFormazione {
    attacco_bilanciato, assalto_centrale, attacco_tenaglia, attacco_sorpresa, sfondamento_alasinistra, sfondamento_aladestra,
    triplice_attacco, difesa_alasinistra, difesa_aladestra, difesa_centrale
}
