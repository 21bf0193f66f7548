package com.talbeto.aodshogun.model.droid;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talbeto.aodshogun.R;
import com.talbeto.aodshogun.appSettings;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends player scores to the online leaderboard. Scores saved while offline are read from the
 * "BT_IQ_ListaScoreOffline" setting when the object is built.
 */
public class Classifica {
    Context context;
    String punteggiNonRegistrati = "";
    private static RequestQueue codaRichieste;

    public Classifica(Context contesto)
    {
        context=contesto;
        // The offline list is read only here, so changes to the setting after construction are not
        // seen by this instance.
        punteggiNonRegistrati= appSettings.getset_stringa(contesto, "BT_IQ_ListaScoreOffline", "", false, "");
    }

    /**
     * Does anything only when a network is available and the stored list is not empty.
     */
    public void verificaInserimentoPunteggi()
    {
        if(Utility.isNetworkAvailable(context)) {
            if (!punteggiNonRegistrati.equals("")) {
                // Only a list containing at least one ';' is processed. A single score with no
                // separator is neither sent nor cleared.
                if (punteggiNonRegistrati.contains(";")) {
                    // split drops trailing empty entries, so "120;85;" gives ["120", "85"].
                    String[] punteggi = punteggiNonRegistrati.split(";");
                    for (int indice = 0; indice < punteggi.length; indice++) {
                        int punteggio = 0;
                        // An entry that does not parse as an int is skipped, and the remaining
                        // scores are still sent.
                        try {
                            punteggio = Integer.parseInt(punteggi[indice]);
                            inserisciPunteggioUtente(punteggio);
                        } catch (Exception ex) {
                        }
                    }
                    // The list is cleared once every request has been queued, without waiting for
                    // the server replies, which arrive asynchronously. Scores whose request fails
                    // are written back to the list.
                    appSettings.getset_stringa(context, "BT_IQ_ListaScoreOffline", "", true, "");
                }
            }
        }
    }

    /**
     * Returns the saved temporary ID. On the first call it creates one from
     * Utility.getIdentificativoGoogle and stores it.
     */
    public String generaIDTemporaneo() {
        //Generiamo l'ID temporaneo associato all'utente
        String idTemporaneo = appSettings.getset_stringa(context, "BT_ID_Temporaneo", "", false, "");
        if (idTemporaneo.equals("")) {
            //Se non è ancora stato salvato lo ricaviamo dall'identificativo Google e lo memorizziamo
            idTemporaneo = Utility.getIdentificativoGoogle(context);
            // Stored so that later calls return the same ID.
            appSettings.getset_stringa(context, "BT_ID_Temporaneo", "", true, idTemporaneo);
        }
        return idTemporaneo;
    }

    /**
     * Appends a score to the offline list that verificaInserimentoPunteggi sends.
     */
    static void salvaPunteggioNonRegistrato(int punteggio, Context context) {
        String lista = appSettings.getset_stringa(context, "BT_IQ_ListaScoreOffline", "", false, "");
        if (!lista.equals("") && !lista.endsWith(";")) {
            lista = lista + ";";
        }
        appSettings.getset_stringa(context, "BT_IQ_ListaScoreOffline", "", true, lista + punteggio + ";");
    }

    /**
     * Builds the JSON body for one score and queues an asynchronous POST. It returns before the
     * server answers.
     */
    private void  inserisciPunteggioUtente(final int  punteggio)
    {
        //Recuperiamo l'account dell'utente, altrimenti l'ID temporaneo
        String idTemporaneo = appSettings.getset_stringa(context, "Utente_Account", "", false, "");
        // The account takes priority and the temporary ID is the fallback. Any exception leaves
        // the ID as an empty string.
        try {
            if (idTemporaneo.equals("")) {
                idTemporaneo = generaIDTemporaneo();
            }
        }
        catch(Exception ex)
        {
            idTemporaneo = "";
        }
        //Recuperiamo il nome del personaggio del giocatore
        String nomePersonaggio = appSettings.getset_stringa(context, "BT_nomeGiocatore", "", false, "");
        //Recupero il codice della nazionalità dalle impostazioni
        String idCountry = appSettings.getset_stringa(context,"IDCultura","en",false,"");
        // A non-empty locale country overrides the IDCultura setting, whose default is "en". On
        // any exception the setting value is kept.
        try{
            //Se disponibile, usiamo il paese del locale del sistema operativo
            if (!context.getResources().getConfiguration().locale.getCountry().toUpperCase().equals(""))
            {
                idCountry=context.getResources().getConfiguration().locale.getCountry().toUpperCase();
            }
        }
        catch(Exception ex){}

        //Dichiaro il body JSON da inviare per la registrazione
        JSONObject postData = new JSONObject();
        try {
            //Formatto la data
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            s.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            Date instant = new java.util.Date();
            String dt = s.format(instant);
            //Componente dei dati
            postData.put("userId", idTemporaneo);
            // userId and tempUserId always carry the same value.
            postData.put("tempUserId", idTemporaneo);
            postData.put("nickname", nomePersonaggio);
            postData.put("score", punteggio);
            postData.put("paese", idCountry);
            postData.put("data", dt);
            postData.put("app", context.getString(R.string.api_app));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String mRequestBody = postData.toString();

        String url = context.getString(R.string.api_host)+context.getString(R.string.api_leader_board);
        // A single request queue is created on first use and shared by later calls.
        if (codaRichieste == null) {
            codaRichieste = Volley.newRequestQueue(context.getApplicationContext());
        }
        RequestQueue requestQueue = codaRichieste;
        StringRequest stringRequest= new StringRequest(Request.Method.POST,url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //Message di conferma
                Toast.makeText(context, context.getString(R.string.HF_MessaggioEntrataInClassifica),Toast.LENGTH_LONG).show();
            }
        }, new Response.ErrorListener() {
            // Every failure puts the score back in the offline list, including a missing
            // networkResponse, for example when there is no connection.
            @Override
            public void onErrorResponse(VolleyError error) {
                //gestione errore nella chiamata
                salvaPunteggioNonRegistrato(punteggio, context);
                try {
                    String responseBody = new String(error.networkResponse.data, "utf-8");
                    JSONObject errorBODY = new JSONObject(responseBody);
                    errorBODY.getString("title");
                }
                catch(Exception ex){}
            }
        }){
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    // The body is the UTF-8 encoding of the JSON string built before the request
                    // was queued.
                    return mRequestBody == null ? null : mRequestBody.getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", mRequestBody, "utf-8");
                    return null;
                }
            }

            // The value handed to onResponse is the HTTP status code as text, for example "201",
            // not the response body.
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String responseString = "";
                if (response != null) {
                    responseString = String.valueOf(response.statusCode);
                }
                return Response.success(responseString, HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        requestQueue.add(stringRequest);
    }



}
