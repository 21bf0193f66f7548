/*
 * A single constant, aturni, so valueOf accepts only that name.
 */
package com.talbeto.aodshogun.model.droid;

public enum tipoEffetto {
    aturni
}
