/*
 * A single constant, regno, so valueOf accepts only that name.
 */
package com.talbeto.aodshogun.model.droid;

public enum tipoNome {
    regno
}
