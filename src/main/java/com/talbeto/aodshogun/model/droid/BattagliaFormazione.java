/*
 * Splits one army's unit counts and stat totals across five deployments according to a chosen
 * formation. The constructor fills the twenty-five percentage fields with calcolaPesoSchieramenti.
 * It then builds the five BattagliaSchieramento objects from ea.deEsercito's morale and
 * equipaggiamento plus the caller's morale. Finally distribuisciSoldati gives each deployment its
 * share of every unit type. The percentage fields are the state passed between those steps, so
 * they must be set before the split runs. generaFormazione separately turns a number into a
 * formation value.
 */
package com.talbeto.aodshogun.model.droid;

public class BattagliaFormazione {

	/**
	 * Public and set only in the constructor; distribuisciSoldati makes five aggiungiSoldati calls
	 * on each, one per unit type.
	 */
	public BattagliaSchieramento alaSinistra;
	public BattagliaSchieramento avanguardia;
	public BattagliaSchieramento retroguardia;
	public BattagliaSchieramento alaDestra;
	public BattagliaSchieramento centro;
	/**
	 * Holds every total that gets split: the unita_, attacco_, difesa_, velocita_ and gittata_
	 * fields for PE, DI, LE, VE and AR, plus deEsercito for the morale and equipaggiamento shared
	 * by all five deployments.
	 */
	EsercitoAnalisi ea;
	/**
	 * One whole-percent field per unit type and deployment. For every formation with a case,
	 * calcolaPesoSchieramenti assigns all twenty-five, and the five deployment values of each type
	 * add up to exactly 100. Before that they are 0, which would make every share 0.
	 */
	int perc_PE_Avanguardia,perc_PE_AlaDestra,perc_PE_Centro,perc_PE_AlaSinistra,perc_PE_Retroguardia;
	int perc_LE_Avanguardia,perc_LE_AlaDestra,perc_LE_Centro,perc_LE_AlaSinistra,perc_LE_Retroguardia;
	int perc_DI_Avanguardia,perc_DI_AlaDestra,perc_DI_Centro,perc_DI_AlaSinistra,perc_DI_Retroguardia;
	int perc_VE_Avanguardia,perc_VE_AlaDestra,perc_VE_Centro,perc_VE_AlaSinistra,perc_VE_Retroguardia;
	int perc_AR_Avanguardia,perc_AR_AlaDestra,perc_AR_Centro,perc_AR_AlaSinistra,perc_AR_Retroguardia;
	
	/**
	 * Maps 1 to 7 onto the seven formations in case order. Any other number, including 0 and
	 * negatives, keeps the initial attacco_bilanciato. The three difesa_ formations are never
	 * returned here, so they only reach the constructor when passed directly.
	 */
	public static tipoFormazione generaFormazione(int i){
		tipoFormazione result = tipoFormazione.attacco_bilanciato;
		switch (i) {
		case 1:result = tipoFormazione.attacco_bilanciato;break;
		case 2:result = tipoFormazione.assalto_centrale;break;
		case 3:result = tipoFormazione.attacco_tenaglia;break;
		case 4:result = tipoFormazione.attacco_sorpresa;break;
		case 5:result = tipoFormazione.sfondamento_alasinistra;break;
		case 6:result = tipoFormazione.sfondamento_aladestra;break;
		case 7:result = tipoFormazione.triplice_attacco;break;
		}
		return result;
	}
	
	/**
	 * Read only by calcolaPesoSchieramenti; a null value makes its enum switch throw
	 * NullPointerException.
	 */
	tipoFormazione formazione;
	/**
	 * Every deployment gets ea.deEsercito.morale and the morale parameter as separate arguments,
	 * so the five start out identical apart from the soldiers distribuisciSoldati adds.
	 */
	public BattagliaFormazione(tipoFormazione formazione, EsercitoAnalisi ea, int morale) {
		this.ea = ea;
		this.formazione = formazione;
		
		// Must come before distribuisciSoldati, which reads the percentage fields. It touches only
		// those fields, so it does not need the deployments to exist yet.
		this.calcolaPesoSchieramenti();
		// All five deployments must exist before distribuisciSoldati runs, because it calls
		// aggiungiSoldati on each and would throw NullPointerException on any left null.
		this.centro = new BattagliaSchieramento(this.ea.deEsercito.morale, this.ea.deEsercito.equipaggiamento,morale);
		this.alaDestra = new BattagliaSchieramento(this.ea.deEsercito.morale, this.ea.deEsercito.equipaggiamento,morale);
		this.alaSinistra = new BattagliaSchieramento(this.ea.deEsercito.morale, this.ea.deEsercito.equipaggiamento,morale);
		this.avanguardia= new BattagliaSchieramento(this.ea.deEsercito.morale, this.ea.deEsercito.equipaggiamento,morale);
		this.retroguardia=new BattagliaSchieramento(this.ea.deEsercito.morale, this.ea.deEsercito.equipaggiamento,morale);
		
		this.distribuisciSoldati();
		
	}

	/**
	 * Only assigns the percentage fields and never touches the deployments. Calling it again after
	 * construction changes the fields but not what the deployments already received, unless
	 * distribuisciSoldati is run again.
	 */
	public void calcolaPesoSchieramenti(){
		switch (this.formazione) {
		// Even split: each unit type puts 20 in every deployment.
		case attacco_bilanciato:
			perc_PE_Avanguardia=20;
			perc_PE_AlaDestra=20;
			perc_PE_Centro=20;
			perc_PE_AlaSinistra=20;
			perc_PE_Retroguardia=20;
			
			perc_LE_Avanguardia=20;
			perc_LE_AlaDestra=20;
			perc_LE_Centro=20;
			perc_LE_AlaSinistra=20;
			perc_LE_Retroguardia=20;
			
			perc_DI_Avanguardia=20;
			perc_DI_AlaDestra=20;
			perc_DI_Centro=20;
			perc_DI_AlaSinistra=20;
			perc_DI_Retroguardia=20;
			
			perc_VE_Avanguardia=20;
			perc_VE_AlaDestra=20;
			perc_VE_Centro=20;
			perc_VE_AlaSinistra=20;
			perc_VE_Retroguardia=20;
			
			perc_AR_Avanguardia=20;
			perc_AR_AlaDestra=20;
			perc_AR_Centro=20;
			perc_AR_AlaSinistra=20;
			perc_AR_Retroguardia=20;
			break;

		// Every type favours the centro: PE puts 60 there and 10 elsewhere, and the other four
		// types put 40 there and 15 elsewhere.
		case assalto_centrale:
			perc_PE_Avanguardia=10;
			perc_PE_AlaDestra=10;
			perc_PE_Centro=60;
			perc_PE_AlaSinistra=10;
			perc_PE_Retroguardia=10;
			
			perc_LE_Avanguardia=15;
			perc_LE_AlaDestra=15;
			perc_LE_Centro=40;
			perc_LE_AlaSinistra=15;
			perc_LE_Retroguardia=15;
			
			perc_DI_Avanguardia=15;
			perc_DI_AlaDestra=15;
			perc_DI_Centro=40;
			perc_DI_AlaSinistra=15;
			perc_DI_Retroguardia=15;
			
			perc_VE_Avanguardia=15;
			perc_VE_AlaDestra=15;
			perc_VE_Centro=40;
			perc_VE_AlaSinistra=15;
			perc_VE_Retroguardia=15;
			
			perc_AR_Avanguardia=15;
			perc_AR_AlaDestra=15;
			perc_AR_Centro=40;
			perc_AR_AlaSinistra=15;
			perc_AR_Retroguardia=15;
			break;
			
		// Weights the two wings, most of all for VE at 40 each. AR is the only type whose wings
		// differ, 25 left and 15 right, with the right wing's missing 10 moved to the avanguardia.
		case attacco_tenaglia:
			perc_PE_Avanguardia=15;
			perc_PE_AlaDestra=25;
			perc_PE_Centro=20;
			perc_PE_AlaSinistra=25;
			perc_PE_Retroguardia=15;
			
			perc_LE_Avanguardia=15;
			perc_LE_AlaDestra=25;
			perc_LE_Centro=20;
			perc_LE_AlaSinistra=25;
			perc_LE_Retroguardia=15;
			
			perc_DI_Avanguardia=15;
			perc_DI_AlaDestra=25;
			perc_DI_Centro=20;
			perc_DI_AlaSinistra=25;
			perc_DI_Retroguardia=15;
			
			perc_VE_Avanguardia=5;
			perc_VE_AlaDestra=40;
			perc_VE_Centro=10;
			perc_VE_AlaSinistra=40;
			perc_VE_Retroguardia=5;
			
			perc_AR_Avanguardia=25;
			perc_AR_AlaDestra=15;
			perc_AR_Centro=20;
			perc_AR_AlaSinistra=25;
			perc_AR_Retroguardia=15;
			break;

		// VE puts 75 in the avanguardia. The retroguardia gets 5 of every type except AR, which
		// gets 10.
		case attacco_sorpresa:
			perc_PE_Avanguardia=25;
			perc_PE_AlaDestra=25;
			perc_PE_Centro=20;
			perc_PE_AlaSinistra=25;
			perc_PE_Retroguardia=5;
			
			perc_LE_Avanguardia=5;
			perc_LE_AlaDestra=30;
			perc_LE_Centro=30;
			perc_LE_AlaSinistra=30;
			perc_LE_Retroguardia=5;
			
			perc_DI_Avanguardia=25;
			perc_DI_AlaDestra=25;
			perc_DI_Centro=20;
			perc_DI_AlaSinistra=25;
			perc_DI_Retroguardia=5;
			
			perc_VE_Avanguardia=75;
			perc_VE_AlaDestra=5;
			perc_VE_Centro=10;
			perc_VE_AlaSinistra=5;
			perc_VE_Retroguardia=5;
			
			perc_AR_Avanguardia=20;
			perc_AR_AlaDestra=25;
			perc_AR_Centro=20;
			perc_AR_AlaSinistra=25;
			perc_AR_Retroguardia=10;
			break;

		// Identical for all five types: 40 left wing, 30 avanguardia, 10 each for the rest.
		case sfondamento_alasinistra:
			perc_PE_Avanguardia=30;
			perc_PE_AlaDestra=10;
			perc_PE_Centro=10;
			perc_PE_AlaSinistra=40;
			perc_PE_Retroguardia=10;
			
			perc_LE_Avanguardia=30;
			perc_LE_AlaDestra=10;
			perc_LE_Centro=10;
			perc_LE_AlaSinistra=40;
			perc_LE_Retroguardia=10;
			
			perc_DI_Avanguardia=30;
			perc_DI_AlaDestra=10;
			perc_DI_Centro=10;
			perc_DI_AlaSinistra=40;
			perc_DI_Retroguardia=10;
			
			perc_VE_Avanguardia=30;
			perc_VE_AlaDestra=10;
			perc_VE_Centro=10;
			perc_VE_AlaSinistra=40;
			perc_VE_Retroguardia=10;
			
			perc_AR_Avanguardia=30;
			perc_AR_AlaDestra=10;
			perc_AR_Centro=10;
			perc_AR_AlaSinistra=40;
			perc_AR_Retroguardia=10;
			break;

		// Identical for all five types: 40 right wing, 30 retroguardia, 10 each for the rest.
		// Unlike sfondamento_alasinistra, the 30 goes behind rather than to the avanguardia.
		case sfondamento_aladestra:
			perc_PE_Avanguardia=10;
			perc_PE_AlaDestra=40;
			perc_PE_Centro=10;
			perc_PE_AlaSinistra=10;
			perc_PE_Retroguardia=30;
			
			perc_LE_Avanguardia=10;
			perc_LE_AlaDestra=40;
			perc_LE_Centro=10;
			perc_LE_AlaSinistra=10;
			perc_LE_Retroguardia=30;
			
			perc_DI_Avanguardia=10;
			perc_DI_AlaDestra=40;
			perc_DI_Centro=10;
			perc_DI_AlaSinistra=10;
			perc_DI_Retroguardia=30;
			
			perc_VE_Avanguardia=10;
			perc_VE_AlaDestra=40;
			perc_VE_Centro=10;
			perc_VE_AlaSinistra=10;
			perc_VE_Retroguardia=30;
			
			perc_AR_Avanguardia=10;
			perc_AR_AlaDestra=40;
			perc_AR_Centro=10;
			perc_AR_AlaSinistra=10;
			perc_AR_Retroguardia=30;
			break;

		// Splits by type. PE and VE put 30 in the avanguardia and in each wing. LE, DI and AR
		// gather in centro and retroguardia: LE 45/40, DI and AR 40/45. Each type leaves 5 in
		// every other deployment.
		case triplice_attacco:
			perc_PE_Avanguardia=30;
			perc_PE_AlaDestra=30;
			perc_PE_Centro=5;
			perc_PE_AlaSinistra=30;
			perc_PE_Retroguardia=5;
			
			perc_LE_Avanguardia=5;
			perc_LE_AlaDestra=5;
			perc_LE_Centro=45;
			perc_LE_AlaSinistra=5;
			perc_LE_Retroguardia=40;
			
			perc_DI_Avanguardia=5;
			perc_DI_AlaDestra=5;
			perc_DI_Centro=40;
			perc_DI_AlaSinistra=5;
			perc_DI_Retroguardia=45;
			
			perc_VE_Avanguardia=30;
			perc_VE_AlaDestra=30;
			perc_VE_Centro=5;
			perc_VE_AlaSinistra=30;
			perc_VE_Retroguardia=5;
			
			perc_AR_Avanguardia=5;
			perc_AR_AlaDestra=5;
			perc_AR_Centro=40;
			perc_AR_AlaSinistra=5;
			perc_AR_Retroguardia=45;
			break;
		// Every type puts 30 on the left wing and 40 in the retroguardia, except LE, which puts 65
		// on the left wing and only 5 in the retroguardia.
		case difesa_alasinistra:
			perc_PE_Avanguardia=10;
			perc_PE_AlaDestra=10;
			perc_PE_Centro=10;
			perc_PE_AlaSinistra=30;
			perc_PE_Retroguardia=40;
			
			perc_LE_Avanguardia=10;
			perc_LE_AlaDestra=10;
			perc_LE_Centro=10;
			perc_LE_AlaSinistra=65;
			perc_LE_Retroguardia=5;
			
			perc_DI_Avanguardia=10;
			perc_DI_AlaDestra=10;
			perc_DI_Centro=10;
			perc_DI_AlaSinistra=30;
			perc_DI_Retroguardia=40;
			
			perc_VE_Avanguardia=10;
			perc_VE_AlaDestra=10;
			perc_VE_Centro=10;
			perc_VE_AlaSinistra=30;
			perc_VE_Retroguardia=40;
			
			perc_AR_Avanguardia=10;
			perc_AR_AlaDestra=10;
			perc_AR_Centro=10;
			perc_AR_AlaSinistra=30;
			perc_AR_Retroguardia=40;
			break;

		// Every type puts 40 in the avanguardia and 30 on the right wing, except LE, which puts 65
		// on the right wing and only 5 in the avanguardia.
		case difesa_aladestra:
			perc_PE_Avanguardia=40;
			perc_PE_AlaDestra=30;
			perc_PE_Centro=10;
			perc_PE_AlaSinistra=10;
			perc_PE_Retroguardia=10;
			
			perc_LE_Avanguardia=5;
			perc_LE_AlaDestra=65;
			perc_LE_Centro=10;
			perc_LE_AlaSinistra=10;
			perc_LE_Retroguardia=10;
			
			perc_DI_Avanguardia=40;
			perc_DI_AlaDestra=30;
			perc_DI_Centro=10;
			perc_DI_AlaSinistra=10;
			perc_DI_Retroguardia=10;
			
			perc_VE_Avanguardia=40;
			perc_VE_AlaDestra=30;
			perc_VE_Centro=10;
			perc_VE_AlaSinistra=10;
			perc_VE_Retroguardia=10;
			
			perc_AR_Avanguardia=40;
			perc_AR_AlaDestra=30;
			perc_AR_Centro=10;
			perc_AR_AlaSinistra=10;
			perc_AR_Retroguardia=10;
			break;

		// The centro holds 60 of DI and AR and 40 of PE, while LE and VE stay at an even 20
		// everywhere.
		case difesa_centrale:
			perc_PE_Avanguardia=15;
			perc_PE_AlaDestra=15;
			perc_PE_Centro=40;
			perc_PE_AlaSinistra=15;
			perc_PE_Retroguardia=15;
			
			perc_LE_Avanguardia=20;
			perc_LE_AlaDestra=20;
			perc_LE_Centro=20;
			perc_LE_AlaSinistra=20;
			perc_LE_Retroguardia=20;
			
			perc_DI_Avanguardia=10;
			perc_DI_AlaDestra=10;
			perc_DI_Centro=60;
			perc_DI_AlaSinistra=10;
			perc_DI_Retroguardia=10;
			
			perc_VE_Avanguardia=20;
			perc_VE_AlaDestra=20;
			perc_VE_Centro=20;
			perc_VE_AlaSinistra=20;
			perc_VE_Retroguardia=20;
			
			perc_AR_Avanguardia=10;
			perc_AR_AlaDestra=10;
			perc_AR_Centro=60;
			perc_AR_AlaSinistra=10;
			perc_AR_Retroguardia=10;
			break;

		// A formation without its own case leaves the fields as they were; on a new object that is
		// 0, so every deployment receives zero of everything.
		default:
			break;
		}	
	}
	
	/**
	 * For each deployment and unit type, calls aggiungiSoldati with the scaled unit count, a type
	 * code, and the scaled attacco_, difesa_, velocita_ and gittata_ totals. Each value is
	 * multiplied by that type's percentage for the deployment. The type code is 1 for PE, 2 for
	 * DI, 3 for LE, 4 for VE and 5 for AR. Each ea value is cast to double before the multiply and
	 * divide, so only the final int cast drops a fraction.
	 */
	public void distribuisciSoldati(){
		// Example: with unita_PE 100 under assalto_centrale, 100.0*60/100.00 gives 60 soldiers
		// here and 10 in each other deployment, 100 in all. The stats scale the same way, so
		// attacco_PE 55 gives (int)33.0 = 33 here.
		this.centro.aggiungiSoldati((int)((double)ea.unita_PE*this.perc_PE_Centro/100.00),1, (int)((double)ea.attacco_PE*this.perc_PE_Centro/100.00), 
				(int)((double)ea.difesa_PE*this.perc_PE_Centro/100.00), (int)((double)ea.velocita_PE*this.perc_PE_Centro/100.00),
				(int)((double)ea.gittata_PE*this.perc_PE_Centro/100.00));
		// Truncation loses remainders. With unita_DI 7 under attacco_bilanciato, each deployment
		// gets (int)1.4 = 1, so only 5 of the 7 are placed, and nothing carries the lost 2 into
		// another deployment.
		this.centro.aggiungiSoldati((int)((double)ea.unita_DI*this.perc_DI_Centro/100.00),2, (int)((double)ea.attacco_DI*this.perc_DI_Centro/100.00),
				(int)((double)ea.difesa_DI*this.perc_DI_Centro/100.00), (int)((double)ea.velocita_DI*this.perc_DI_Centro/100.00),
				(int)((double)ea.gittata_DI*this.perc_DI_Centro/100.00));
		this.centro.aggiungiSoldati((int)((double)ea.unita_LE*this.perc_LE_Centro/100.00),3, (int)((double)ea.attacco_LE*this.perc_LE_Centro/100.00),
				(int)((double)ea.difesa_LE*this.perc_LE_Centro/100.00), (int)((double)ea.velocita_LE*this.perc_LE_Centro/100.00),
				(int)((double)ea.gittata_LE*this.perc_LE_Centro/100.00));
		this.centro.aggiungiSoldati((int)((double)ea.unita_VE*this.perc_VE_Centro/100.00),4, (int)((double)ea.attacco_VE*this.perc_VE_Centro/100.00),
				(int)((double)ea.difesa_VE*this.perc_VE_Centro/100.00), (int)((double)ea.velocita_VE*this.perc_VE_Centro/100.00),
				(int)((double)ea.gittata_VE*this.perc_VE_Centro/100.00));
		this.centro.aggiungiSoldati((int)((double)ea.unita_AR*this.perc_AR_Centro/100.00),5, (int)((double)ea.attacco_AR*this.perc_AR_Centro/100.00),
				(int)((double)ea.difesa_AR*this.perc_AR_Centro/100.00), (int)((double)ea.velocita_AR*this.perc_AR_Centro/100.00),
				(int)((double)ea.gittata_AR*this.perc_AR_Centro/100.00));
		
		// Right wing: the same five calls using the AlaDestra percentages. Each type code has to
		// stay paired with the ea fields of the same type in its call.
		this.alaDestra.aggiungiSoldati((int)((double)ea.unita_PE*this.perc_PE_AlaDestra/100.00),1, (int)((double)ea.attacco_PE*this.perc_PE_AlaDestra/100.00), 
				(int)((double)ea.difesa_PE*this.perc_PE_AlaDestra/100.00), (int)((double)ea.velocita_PE*this.perc_PE_AlaDestra/100.00),
				(int)((double)ea.gittata_PE*this.perc_PE_AlaDestra/100.00));
		this.alaDestra.aggiungiSoldati((int)((double)ea.unita_DI*this.perc_DI_AlaDestra/100.00),2, (int)((double)ea.attacco_DI*this.perc_DI_AlaDestra/100.00),
				(int)((double)ea.difesa_DI*this.perc_DI_AlaDestra/100.00), (int)((double)ea.velocita_DI*this.perc_DI_AlaDestra/100.00),
				(int)((double)ea.gittata_DI*this.perc_DI_AlaDestra/100.00));
		this.alaDestra.aggiungiSoldati((int)((double)ea.unita_LE*this.perc_LE_AlaDestra/100.00),3, (int)((double)ea.attacco_LE*this.perc_LE_AlaDestra/100.00),
				(int)((double)ea.difesa_LE*this.perc_LE_AlaDestra/100.00), (int)((double)ea.velocita_LE*this.perc_LE_AlaDestra/100.00),
				(int)((double)ea.gittata_LE*this.perc_LE_AlaDestra/100.00));
		this.alaDestra.aggiungiSoldati((int)((double)ea.unita_VE*this.perc_VE_AlaDestra/100.00),4, (int)((double)ea.attacco_VE*this.perc_VE_AlaDestra/100.00),
				(int)((double)ea.difesa_VE*this.perc_VE_AlaDestra/100.00), (int)((double)ea.velocita_VE*this.perc_VE_AlaDestra/100.00),
				(int)((double)ea.gittata_VE*this.perc_VE_AlaDestra/100.00));
		this.alaDestra.aggiungiSoldati((int)((double)ea.unita_AR*this.perc_AR_AlaDestra/100.00),5, (int)((double)ea.attacco_AR*this.perc_AR_AlaDestra/100.00),
				(int)((double)ea.difesa_AR*this.perc_AR_AlaDestra/100.00), (int)((double)ea.velocita_AR*this.perc_AR_AlaDestra/100.00),
				(int)((double)ea.gittata_AR*this.perc_AR_AlaDestra/100.00));
		
		// Left wing: the same five calls using the AlaSinistra percentages. Under
		// sfondamento_alasinistra, unita_LE 50 gives (int)20.0 = 20 here.
		this.alaSinistra.aggiungiSoldati((int)((double)ea.unita_PE*this.perc_PE_AlaSinistra/100.00),1, (int)((double)ea.attacco_PE*this.perc_PE_AlaSinistra/100.00), 
				(int)((double)ea.difesa_PE*this.perc_PE_AlaSinistra/100.00), (int)((double)ea.velocita_PE*this.perc_PE_AlaSinistra/100.00),
				(int)((double)ea.gittata_PE*this.perc_PE_AlaSinistra/100.00));
		this.alaSinistra.aggiungiSoldati((int)((double)ea.unita_DI*this.perc_DI_AlaSinistra/100.00),2, (int)((double)ea.attacco_DI*this.perc_DI_AlaSinistra/100.00),
				(int)((double)ea.difesa_DI*this.perc_DI_AlaSinistra/100.00), (int)((double)ea.velocita_DI*this.perc_DI_AlaSinistra/100.00),
				(int)((double)ea.gittata_DI*this.perc_DI_AlaSinistra/100.00));
		this.alaSinistra.aggiungiSoldati((int)((double)ea.unita_LE*this.perc_LE_AlaSinistra/100.00),3, (int)((double)ea.attacco_LE*this.perc_LE_AlaSinistra/100.00),
				(int)((double)ea.difesa_LE*this.perc_LE_AlaSinistra/100.00), (int)((double)ea.velocita_LE*this.perc_LE_AlaSinistra/100.00),
				(int)((double)ea.gittata_LE*this.perc_LE_AlaSinistra/100.00));
		this.alaSinistra.aggiungiSoldati((int)((double)ea.unita_VE*this.perc_VE_AlaSinistra/100.00),4, (int)((double)ea.attacco_VE*this.perc_VE_AlaSinistra/100.00),
				(int)((double)ea.difesa_VE*this.perc_VE_AlaSinistra/100.00), (int)((double)ea.velocita_VE*this.perc_VE_AlaSinistra/100.00),
				(int)((double)ea.gittata_VE*this.perc_VE_AlaSinistra/100.00));
		this.alaSinistra.aggiungiSoldati((int)((double)ea.unita_AR*this.perc_AR_AlaSinistra/100.00),5, (int)((double)ea.attacco_AR*this.perc_AR_AlaSinistra/100.00),
				(int)((double)ea.difesa_AR*this.perc_AR_AlaSinistra/100.00), (int)((double)ea.velocita_AR*this.perc_AR_AlaSinistra/100.00),
				(int)((double)ea.gittata_AR*this.perc_AR_AlaSinistra/100.00));
		
		// Avanguardia: the same five calls using the Avanguardia percentages. Under
		// attacco_sorpresa, unita_VE 20 gives 20.0*75/100.00 = 15 here, leaving (int)1.0 = 1 for
		// each wing and the retroguardia and 2 for the centro.
		this.avanguardia.aggiungiSoldati((int)((double)ea.unita_PE*this.perc_PE_Avanguardia/100.00),1, (int)((double)ea.attacco_PE*this.perc_PE_Avanguardia/100.00), 
				(int)((double)ea.difesa_PE*this.perc_PE_Avanguardia/100.00), (int)((double)ea.velocita_PE*this.perc_PE_Avanguardia/100.00),
				(int)((double)ea.gittata_PE*this.perc_PE_Avanguardia/100.00));
		this.avanguardia.aggiungiSoldati((int)((double)ea.unita_DI*this.perc_DI_Avanguardia/100.00),2, (int)((double)ea.attacco_DI*this.perc_DI_Avanguardia/100.00),
				(int)((double)ea.difesa_DI*this.perc_DI_Avanguardia/100.00), (int)((double)ea.velocita_DI*this.perc_DI_Avanguardia/100.00),
				(int)((double)ea.gittata_DI*this.perc_DI_Avanguardia/100.00));
		this.avanguardia.aggiungiSoldati((int)((double)ea.unita_LE*this.perc_LE_Avanguardia/100.00),3, (int)((double)ea.attacco_LE*this.perc_LE_Avanguardia/100.00),
				(int)((double)ea.difesa_LE*this.perc_LE_Avanguardia/100.00), (int)((double)ea.velocita_LE*this.perc_LE_Avanguardia/100.00),
				(int)((double)ea.gittata_LE*this.perc_LE_Avanguardia/100.00));
		this.avanguardia.aggiungiSoldati((int)((double)ea.unita_VE*this.perc_VE_Avanguardia/100.00),4, (int)((double)ea.attacco_VE*this.perc_VE_Avanguardia/100.00),
				(int)((double)ea.difesa_VE*this.perc_VE_Avanguardia/100.00), (int)((double)ea.velocita_VE*this.perc_VE_Avanguardia/100.00),
				(int)((double)ea.gittata_VE*this.perc_VE_Avanguardia/100.00));
		this.avanguardia.aggiungiSoldati((int)((double)ea.unita_AR*this.perc_AR_Avanguardia/100.00),5, (int)((double)ea.attacco_AR*this.perc_AR_Avanguardia/100.00),
				(int)((double)ea.difesa_AR*this.perc_AR_Avanguardia/100.00), (int)((double)ea.velocita_AR*this.perc_AR_Avanguardia/100.00),
				(int)((double)ea.gittata_AR*this.perc_AR_Avanguardia/100.00));
		
		
		// Retroguardia: the same five calls using the Retroguardia percentages. Under
		// triplice_attacco, unita_AR 10 gives (int)4.5 = 4 here and (int)4.0 = 4 in the centro.
		this.retroguardia.aggiungiSoldati((int)((double)ea.unita_PE*this.perc_PE_Retroguardia/100.00),1, (int)((double)ea.attacco_PE*this.perc_PE_Retroguardia/100.00), 
				(int)((double)ea.difesa_PE*this.perc_PE_Retroguardia/100.00), (int)((double)ea.velocita_PE*this.perc_PE_Retroguardia/100.00),
				(int)((double)ea.gittata_PE*this.perc_PE_Retroguardia/100.00));
		this.retroguardia.aggiungiSoldati((int)((double)ea.unita_DI*this.perc_DI_Retroguardia/100.00),2, (int)((double)ea.attacco_DI*this.perc_DI_Retroguardia/100.00),
				(int)((double)ea.difesa_DI*this.perc_DI_Retroguardia/100.00), (int)((double)ea.velocita_DI*this.perc_DI_Retroguardia/100.00),
				(int)((double)ea.gittata_DI*this.perc_DI_Retroguardia/100.00));
		this.retroguardia.aggiungiSoldati((int)((double)ea.unita_LE*this.perc_LE_Retroguardia/100.00),3, (int)((double)ea.attacco_LE*this.perc_LE_Retroguardia/100.00),
				(int)((double)ea.difesa_LE*this.perc_LE_Retroguardia/100.00), (int)((double)ea.velocita_LE*this.perc_LE_Retroguardia/100.00),
				(int)((double)ea.gittata_LE*this.perc_LE_Retroguardia/100.00));
		this.retroguardia.aggiungiSoldati((int)((double)ea.unita_VE*this.perc_VE_Retroguardia/100.00),4, (int)((double)ea.attacco_VE*this.perc_VE_Retroguardia/100.00),
				(int)((double)ea.difesa_VE*this.perc_VE_Retroguardia/100.00), (int)((double)ea.velocita_VE*this.perc_VE_Retroguardia/100.00),
				(int)((double)ea.gittata_VE*this.perc_VE_Retroguardia/100.00));
		// Because each type's five percentages add to 100, the five shares of a non-negative total
		// match it exactly only when every share divides evenly. Otherwise each of the five
		// truncations drops less than 1, so the sum falls short by at most 4.
		this.retroguardia.aggiungiSoldati((int)((double)ea.unita_AR*this.perc_AR_Retroguardia/100.00),5, (int)((double)ea.attacco_AR*this.perc_AR_Retroguardia/100.00),
				(int)((double)ea.difesa_AR*this.perc_AR_Retroguardia/100.00), (int)((double)ea.velocita_AR*this.perc_AR_Retroguardia/100.00),
				(int)((double)ea.gittata_AR*this.perc_AR_Retroguardia/100.00));
		
	}
}
