/*
 * Three constants: reward, titolo and ospite, with ordinals 0 to 2.
 */
package com.talbeto.aodshogun.model.droid;

public enum tipoElementoCastello {
    reward, titolo, ospite
}
