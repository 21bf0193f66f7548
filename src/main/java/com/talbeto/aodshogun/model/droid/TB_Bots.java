/*
 * Plain data holder that Gson reads from or writes to JSON, each public String field bound by
 * @SerializedName to its key, so renaming a field keeps the JSON key.
 */
package com.talbeto.aodshogun.model.droid;

import com.google.gson.annotations.SerializedName;

public class TB_Bots {
    @SerializedName("id")
    public String id;
    @SerializedName("app")
    public String app;
    @SerializedName("data_sincronizzazione")
    public String data_sincronizzazione;
    @SerializedName("xp_attuale")
    public String xp_attuale;
    @SerializedName("xp_utilizzata")
    public String xp_utilizzata;
    @SerializedName("xp_comprata")
    public String xp_comprata;
    @SerializedName("potenziamenti")
    public String potenziamenti;
    @SerializedName("password")
    public String password;



}
