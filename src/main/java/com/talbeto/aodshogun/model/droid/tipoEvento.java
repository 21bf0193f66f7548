/*
 * Eight constants, declared in alphabetical order from automatico to sfortuna.
 */
package com.talbeto.aodshogun.model.droid;

public enum tipoEvento {
    automatico, cerimonie, criminalita, diplomatico, feste, intrigo,
    richieste, sfortuna
}
