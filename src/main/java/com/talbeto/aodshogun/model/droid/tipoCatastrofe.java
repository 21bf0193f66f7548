/*
 * Seventeen constants, each matching a tipoClasse constant that adds the _semplice suffix.
 */
package com.talbeto.aodshogun.model.droid;

public enum tipoCatastrofe {
    tornado, eruzione, streghe, vichinghi, spiritimalvagi, peste,
    alluvione, siccita, scissione, robinhood, incendio, rivolte,
    interdizione, invernorigido, valanga, terremoto, barbari
}
