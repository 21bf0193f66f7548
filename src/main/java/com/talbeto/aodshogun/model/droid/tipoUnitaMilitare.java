package com.talbeto.aodshogun.model.droid;

// Declared in unit-code order: PE=1, DI=2, LE=3, VE=4, AR=5.
public enum tipoUnitaMilitare {
    unita_pesante, unita_distanza, unita_leggera, unita_veloce, unita_artiglieria
}
