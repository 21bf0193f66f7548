/*
 * Seven constants; tutte comes last, after the six specific entries.
 */
package com.talbeto.aodshogun.model.droid;

public enum tipoEntitaCoda {
    citta, eserciti, fazioni, funzionari, matrimonio, parenti,
    tutte
}
