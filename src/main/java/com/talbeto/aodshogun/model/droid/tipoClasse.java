package com.talbeto.aodshogun.model.droid;

// Event class ids (id_classe). ev_caratteristica = EvValoreCaratteristica (stored as ev_caratteristica + characteristic), summit_leader = EvSummitSemplice, leader_incontro = EvLeaderEventoDialogo, partner_incontro = EvPartnerEventoDialogo, harem_semplice = EvHaremMatrimonioSemplice, partner_nuovo_semplice = EvPartnerNuovoSemplice; the others name their Ev* class, the catastrophes or the sovereign death.
public enum tipoClasse {
    ev_caratteristica, summit_leader, tutorial_semplice, mortesovrano_semplice, consiglio_semplice, corruzione_semplice,
    harakiri_semplice, harem_semplice, ladricorte_semplice, leader_incontro, morteimprovvisa_semplice, nascita_semplice,
    ninja_semplice, partner_incontro, partner_incidente_semplice, partner_nuovo_semplice, sudditi_semplice, tornado_semplice,
    eruzione_semplice, streghe_semplice, vichinghi_semplice, spiritimalvagi_semplice, peste_semplice, alluvione_semplice,
    siccita_semplice, scissione_semplice, robinhood_semplice, incendio_semplice, rivolte_semplice, interdizione_semplice,
    invernorigido_semplice, valanga_semplice, terremoto_semplice, barbari_semplice
}
