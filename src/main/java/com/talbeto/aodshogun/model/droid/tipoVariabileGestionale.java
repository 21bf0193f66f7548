/*
 * Five constants: two with a leader_ prefix, two with parenti_ and one with partner_.
 */
package com.talbeto.aodshogun.model.droid;

public enum tipoVariabileGestionale {
    leader_atteggiamento, leader_summit, parenti_atteggiamento_sovrano, parenti_lealta, partner_anniversario
}
