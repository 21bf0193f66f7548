/*
 * Eight constants, coraggioso to pigro, with ordinals 0 to 7.
 */
package com.talbeto.aodshogun.model.droid;

public enum tipoTratto {
    coraggioso, saggio, devoto, ambizioso, generoso, crudele,
    avido, pigro
}
