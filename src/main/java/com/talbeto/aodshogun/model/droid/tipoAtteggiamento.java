/*
 * Three constants, amichevole, neutrale and ostile, with ordinals 0 to 2.
 */
package com.talbeto.aodshogun.model.droid;

public enum tipoAtteggiamento {
    amichevole, neutrale, ostile
}
