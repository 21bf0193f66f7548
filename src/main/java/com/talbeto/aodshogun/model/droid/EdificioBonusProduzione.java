/*
 * Plain holder for three values set by its single constructor: codice_produzione,
 * percTurniBonusPerLivello and the attivaProduzione flag, with no checks on them.
 */
package com.talbeto.aodshogun.model.droid;

public class EdificioBonusProduzione {

	public int codice_produzione;
	public int percTurniBonusPerLivello;
	public boolean attivaProduzione;
	
	public EdificioBonusProduzione(int codice_produzione, int percTurniBonusPerLivello, boolean attivaProduzione){
	
		this.codice_produzione = codice_produzione;
		this.percTurniBonusPerLivello = percTurniBonusPerLivello;
		this.attivaProduzione = attivaProduzione;
	
	}
	
}
