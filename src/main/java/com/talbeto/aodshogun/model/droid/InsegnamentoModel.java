package com.talbeto.aodshogun.model.droid;

/**
 * Parametro di PageChat.getRisposta, che riceve sempre null.
 */
public class InsegnamentoModel {
}
