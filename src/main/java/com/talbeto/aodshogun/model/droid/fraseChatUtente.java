package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import java.util.UUID;

/**
 * Frase scritta dall'utente nella chat, con un identificativo univoco.
 */
public class fraseChatUtente {
    public String frase;
    public String id;

    public fraseChatUtente(String frase, Context context) {
        this.frase = frase;
        this.id = UUID.randomUUID().toString();
    }
}
