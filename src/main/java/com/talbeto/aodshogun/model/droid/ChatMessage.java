package com.talbeto.aodshogun.model.droid;

/**
 * Un messaggio della chat; left indica il lato del fumetto.
 */
public class ChatMessage {
    public boolean left;
    public String message;

    public ChatMessage(boolean left, String message) {
        this.left = left;
        this.message = message;
    }
}
