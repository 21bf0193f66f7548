package com.talbeto.aodshogun.model.droid;

// The five battle sectors compared by BattagliaIndicatore.
public enum tipoIndicatoreBattaglia {
    avanguardia, alasinistra, centro, aladestra, retroguardia
}
