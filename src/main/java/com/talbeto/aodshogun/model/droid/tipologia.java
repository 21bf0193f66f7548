/*
 * Three constants, codice, comando and grafica; elementoPotenziamento holds one of them.
 */
package com.talbeto.aodshogun.model.droid;

public enum tipologia {
    codice, comando, grafica
}
