/*
 * Fifteen constants from partner to leader, with ordinals following declaration order.
 */
package com.talbeto.aodshogun.model.droid;

public enum tipoParente {
    partner, padre, madre, figlio, figlio_illegittimo, fratello,
    fratellastro, cugino, zio, prozio, nipote, nipotino,
    pronipotino, parente, leader
}
