/*
 * Fixed set of three constants: famiglia, leaders and relazioni_sentimentali.
 */
package com.talbeto.aodshogun.model.droid;

public enum tipoAlberoGenealogico {
    famiglia, leaders, relazioni_sentimentali
}
