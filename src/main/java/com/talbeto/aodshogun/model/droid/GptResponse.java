/*
 * Plain fields that Gson fills by reflection from the bridge's JSON reply; keys missing from the
 * JSON leave references null and totalTokens at 0.
 */
package com.talbeto.aodshogun.model.droid;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Risposta del chat bridge letta con Gson: choices[0].message.content, choices[0].text,
 * usage.total_tokens.
 */
public class GptResponse {
    public List<Choice> choices;
    public Usage usage;

    public static class Choice {
        public Message message;
        public String text;
    }

    public static class Message {
        public String content;
    }

    public static class Usage {
        /**
         * Maps the snake_case JSON key onto this camelCase field, which Gson would otherwise look
         * for under its own name.
         */
        @SerializedName("total_tokens")
        public int totalTokens;
    }
}
