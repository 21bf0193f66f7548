/*
 * Runs a character chat with a language model for the UI. ask turns the persona, a short fixed
 * warm-up dialogue, recent history and the new prompt into a chat-completion JSON body, and posts
 * it through Volley to a bridge URL taken from resources. A reply is stored as a Round in
 * chatRounds with its token cost and is published to either rispostaGpt or stringaScore, depending
 * on isScore; a failure publishes an empty string instead. The request queue is created on the
 * first ask and stopped in onCleared, and currentRound carries the pending question from ask to
 * its reply.
 */
package com.talbeto.aodshogun.model.droid;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.common.primitives.Ints;
import com.google.gson.Gson;
import com.talbeto.aodshogun.GRem;
import com.talbeto.aodshogun.R;

import dev.turingcomplete.kotlinonetimepassword.HmacAlgorithm;
import dev.turingcomplete.kotlinonetimepassword.TimeBasedOneTimePasswordConfig;
import dev.turingcomplete.kotlinonetimepassword.TimeBasedOneTimePasswordGenerator;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatViewModel extends AndroidViewModel {
    /**
     * Starts as null, unlike the empty string that an error posts, so the two states can be told
     * apart.
     */
    private MutableLiveData<String> stringaScore = new MutableLiveData<>(null);
    private MutableLiveData<String> rispostaGpt = new MutableLiveData<>();
    /**
     * Starts at 0 and is not changed anywhere in this class.
     */
    private MutableLiveData<Integer> statusPredisposizione = new MutableLiveData<>(0);

    /**
     * Holds only one pending question. A second ask before the first reply replaces it, so the
     * first reply to arrive is paired with the later question; the field is then cleared, and the
     * second reply stores no round.
     */
    private Round currentRound = null;
    private final ArrayList<Round> chatRounds = new ArrayList<>();
    /**
     * Sum of totalTokens over successful replies; empty or failed replies add nothing.
     */
    private int totalChatCost = 0;
    /**
     * Created lazily in ask from the application context rather than from the context passed in.
     */
    private RequestQueue requestQueue = null;

    public ChatViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        // Stops request processing when the model is destroyed; the field is reset so that a later
        // ask would build a new queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onCleared();
    }

    public MutableLiveData<Integer> getStatusPredisposizione() {
        return statusPredisposizione;
    }

    public MutableLiveData<String> getScore() {
        return stringaScore;
    }

    public MutableLiveData<String> getRispostaGpt() {
        return rispostaGpt;
    }

    /**
     * Forwards to ask with the context moved to a different position; richiediPredisposizione is
     * not passed on.
     */
    public void inquiryGpt(Context activity, String promptScritto, String nomePersonaggio, String nomeAssistente, String fattoreScelto, boolean richiediPredisposizione, boolean isScore) {
        ask(promptScritto, nomePersonaggio, nomeAssistente, fattoreScelto, activity, isScore);
    }

    /**
     * Builds the message list, the request body and the one-time header, then enqueues the
     * request; the result comes back only through the LiveData fields.
     */
    public void ask(String promptScritto, String nomePersonaggio, String nomeAssistente, String fattoreScelto, Context activity, boolean isScore) {
        currentRound = new Round(promptScritto);
        // Decides how the reply is read: when GRem's GPT_ON_OFF is 1 the text comes from
        // choices[0].message.content, otherwise from choices[0].text.
        boolean isTurbo = GRem.getInstance().GPT_ON_OFF == 1;
        // The system prompt sets the persona from fattoreScelto and the two names, and states the
        // GPT_MAX_CARATTERI limit only as an instruction in the text.
        String basePrompt = "This is a conversation of a human user with an AI assistant." +
                " The assistant is pretending to be the user's " + fattoreScelto + ". " +
                "User's name is " + nomePersonaggio + ". " +
                "Assistant name's is " + nomeAssistente + ". " +
                "Assistant tries not to talk about too serious topics." +
                " Assistant can't answer using more than " + GRem.getInstance().GPT_MAX_CARATTERI + " characters.\n\n";

        JSONArray messages = new JSONArray();
        JSONObject tempObject = new JSONObject();
        try {
            tempObject.put("role", "system");
            tempObject.put("content", basePrompt);
            messages.put(tempObject);
            // Three fixed question and answer pairs repeat both names and the role as earlier
            // turns, placed before any real history.
            tempObject = new JSONObject();
            tempObject.put("role", "user");
            tempObject.put("content", "What's your name?");
            messages.put(tempObject);
            tempObject = new JSONObject();
            tempObject.put("role", "assistant");
            tempObject.put("content", "My name is " + nomeAssistente);
            messages.put(tempObject);
            tempObject = new JSONObject();
            tempObject.put("role", "user");
            tempObject.put("content", "What's my name?");
            messages.put(tempObject);
            tempObject = new JSONObject();
            tempObject.put("role", "assistant");
            tempObject.put("content", "Your name is " + nomePersonaggio);
            messages.put(tempObject);
            tempObject = new JSONObject();
            tempObject.put("role", "user");
            tempObject.put("content", "Who are you?");
            messages.put(tempObject);
            tempObject = new JSONObject();
            tempObject.put("role", "assistant");
            tempObject.put("content", "I'm your " + fattoreScelto);
            messages.put(tempObject);
            // Only the newest GPT_MAX_CRONOLOGIA_CHAT rounds are replayed as user and assistant
            // pairs, oldest first. With 10 stored rounds and a limit of 4, the loop starts at
            // max(0, 6) = 6 and sends rounds 6 to 9; with 3 rounds it starts at 0 and sends all of
            // them.
            for (int i = Ints.max(0, chatRounds.size() - GRem.getInstance().GPT_MAX_CRONOLOGIA_CHAT); i < chatRounds.size(); i++) {
                Round round = chatRounds.get(i);
                tempObject = new JSONObject();
                tempObject.put("role", "user");
                tempObject.put("content", round.question);
                messages.put(tempObject);
                tempObject = new JSONObject();
                tempObject.put("role", "assistant");
                tempObject.put("content", round.answer);
                messages.put(tempObject);
            }
            // The new prompt goes last; it is not yet in chatRounds, because its round is added
            // only when the reply arrives.
            tempObject = new JSONObject();
            tempObject.put("role", "user");
            tempObject.put("content", promptScritto);
            messages.put(tempObject);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
        }
        RequestQueue queue = requestQueue;

        JSONObject jsonBody = new JSONObject();
        try {
            // Fixed generation settings: at most 150 tokens per reply, temperature 0.7, and
            // generation stops at " Human:" or " AI:".
            jsonBody.put("model", "gpt-3.5-turbo");
            jsonBody.put("messages", messages);
            jsonBody.put("temperature", 0.7);
            jsonBody.put("max_tokens", 150);
            jsonBody.put("top_p", 1);
            jsonBody.put("frequency_penalty", 0.0);
            jsonBody.put("presence_penalty", 0.0);
            jsonBody.put("stop", new JSONArray().put(" Human:").put(" AI:"));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        // An 8-digit time-based one-time code with a 30-second step and HMAC-SHA512 is computed
        // once here, so a Volley retry sends the same code.
        TimeBasedOneTimePasswordConfig timeBasedOneTimePasswordConfig = new TimeBasedOneTimePasswordConfig( 30, TimeUnit.SECONDS, 8, HmacAlgorithm.SHA512);
        TimeBasedOneTimePasswordGenerator timeBasedOneTimePasswordGenerator = new TimeBasedOneTimePasswordGenerator("YOUR_TOTP_SHARED_SECRET".getBytes(StandardCharsets.UTF_8), timeBasedOneTimePasswordConfig);
        String otp = timeBasedOneTimePasswordGenerator.generate( System.currentTimeMillis());


        boolean finalIsTurbo = isTurbo;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.POST, activity.getString(R.string.chat_bridge_url), jsonBody, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        GptResponse gpt = (new Gson()).fromJson(response.toString(), GptResponse.class);
                        String messaggioPulito = "";
                        int rispostaCosto = 0;
                        // A null result or an empty choice list is logged and treated as an empty
                        // answer of cost 0, but the pending round is still stored.
                        if (gpt == null || gpt.choices == null || gpt.choices.size() < 1) {
                            Log.e(TAG, "Volley null response");
                        } else {
                            String risposta = "";

                            if (finalIsTurbo) {
                                risposta = gpt.choices.get(0).message.content;
                            } else {
                                // In this mode, pairs of newlines are removed from the text.
                                risposta = gpt.choices.get(0).text.replace("\n\n", "");
                            }
                            messaggioPulito = risposta;
                            // The cost is the reply's totalTokens, which is also added to
                            // totalChatCost.
                            rispostaCosto = gpt.usage.totalTokens;
                            totalChatCost += rispostaCosto;
                        }

                        // Covers a reply that arrives after another reply has already stored and
                        // cleared the pending round.
                        if (currentRound != null) {
                            currentRound.setAnswer(messaggioPulito, rispostaCosto);
                            chatRounds.add(currentRound);
                            currentRound = null;
                        }
                        // isScore picks the target LiveData; setValue must run on the main thread,
                        // which is where Volley delivers listener calls by default.
                        if (!isScore) {
                            rispostaGpt.setValue(messaggioPulito);
                        } else {
                            stringaScore.setValue(messaggioPulito);
                        }


                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure no round is stored, and currentRound is left as it is until
                        // the next ask replaces it.
                        Log.e(TAG, "Volley error " + error);
                        if (!isScore) {
                            rispostaGpt.setValue("");
                        } else {
                            stringaScore.setValue("");
                        }
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The one-time code travels in the x-bridge-code header, next to an explicit JSON
                // Content-Type.
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("x-bridge-code", otp);
                return headers;
            }
        };

        // Sets a 20-second timeout per attempt, one retry and the default backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));


        queue.add(jsonObjectRequest);
    }

    /**
     * One finished exchange; answer defaults to an empty string and cost to 0 until the response
     * listener calls setAnswer.
     */
    private static class Round {
        String question;
        String answer = "";
        int cost = 0;

        public Round(String question) {
            this.question = question;
        }

        public void setAnswer(String answer, int cost) {
            this.answer = answer;
            this.cost = cost;
        }
    }

    /**
     * Log tag used by both listeners.
     */
    String TAG = "gpt";

}
