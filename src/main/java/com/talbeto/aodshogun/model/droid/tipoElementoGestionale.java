/*
 * Four constants; the same names open tipoEntitaCoda, in the same order.
 */
package com.talbeto.aodshogun.model.droid;

public enum tipoElementoGestionale {
    citta, eserciti, fazioni, funzionari
}
