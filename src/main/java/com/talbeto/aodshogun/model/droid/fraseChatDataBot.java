package com.talbeto.aodshogun.model.droid;

/**
 * Risposta del bot; attendiRispostaGPT e' vero quando il testo arrivera' dal chat bridge.
 */
public class fraseChatDataBot {
    public String idFrase;
    public String testoFrase;
    public boolean attendiRispostaGPT = false;
}
