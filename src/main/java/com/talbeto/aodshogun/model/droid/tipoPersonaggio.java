/*
 * Sixteen constants; only the last four carry an f_ prefix.
 */
package com.talbeto.aodshogun.model.droid;

public enum tipoPersonaggio {
    sovrano, parente, re, nobile, popolano, mercante,
    chiesa, cavaliere, esercito, spia, barbaro, vassallo,
    f_sindaco, f_generale, f_spia, f_ambasciatore
}
