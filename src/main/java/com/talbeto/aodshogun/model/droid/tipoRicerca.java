package com.talbeto.aodshogun.model.droid;

// Research rows of TB_Dati_Parametri; every name starts with "ricerca".
public enum tipoRicerca {
    ricerca_matematica, ricerca_agricoltura, ricerca_metallurgia, ricerca_architettura, ricerca_medicina, ricerca_navigazione
}
