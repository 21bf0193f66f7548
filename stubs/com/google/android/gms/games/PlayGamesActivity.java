// Stand-in for the Play Games achievements and leaderboards screens: lists, for the local player,
// what this device has submitted.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Map;

public class PlayGamesActivity extends Activity {

    /**
     * Rows are raw "id: value" pairs, an unlocked achievement showing -1, not the names and
     * progress Play Games shows.
     */
    static Intent intent(Context context, String titolo, Map<String, ?> valori) {
        ArrayList<String> voci = new ArrayList<>();
        for (Map.Entry<String, ?> v : valori.entrySet()) voci.add(v.getKey() + ": " + v.getValue());
        return new Intent(context, PlayGamesActivity.class).putExtra(Intent.EXTRA_TITLE, titolo).putStringArrayListExtra("voci", voci);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(Intent.EXTRA_TITLE) + " - Player");
        ListView lista = new ListView(this);
        lista.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getIntent().getStringArrayListExtra("voci")));
        setContentView(lista);
    }
}
