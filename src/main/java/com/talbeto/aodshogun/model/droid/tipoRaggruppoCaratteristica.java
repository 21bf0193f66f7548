/*
 * A single constant, tutte, also the last name in tipoCaratteristica.
 */
package com.talbeto.aodshogun.model.droid;

public enum tipoRaggruppoCaratteristica {
    tutte
}
