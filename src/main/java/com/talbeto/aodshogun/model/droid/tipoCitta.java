/*
 * Two constants, costiera and entroterra, with ordinals 0 and 1.
 */
package com.talbeto.aodshogun.model.droid;

public enum tipoCitta {
    costiera, entroterra
}
