/*
 * Thirty-two constants: eleven themes with both _lunga and _corta variants, then three _corta-only
 * entries, annuncio, negativa and positiva. The list ends with seven names that have no length
 * suffix, four of them shared with tipoScelta.
 */
package com.talbeto.aodshogun.model.droid;

public enum tipoSuono {
    generica_lunga, generica_corta, battaglia_lunga, battaglia_corta, decisioni_lunga, decisioni_corta,
    misteriosa_lunga, misteriosa_corta, malinconica_lunga, malinconica_corta, famigliareale_lunga, famigliareale_corta,
    festa_banchetto_lunga, festa_banchetto_corta, chiesa_cerimonia_lunga, chiesa_cerimonia_corta, udienza_lunga, udienza_corta,
    giustizia_lunga, giustizia_corta, epica_lunga, epica_corta, annuncio_corta, negativa_corta,
    positiva_corta, caratteristicaZero, caratteristicaAlta, caratteristicaBassa, pannelloDinastia, morteSovrano,
    nuovoSovrano, tutorial
}
