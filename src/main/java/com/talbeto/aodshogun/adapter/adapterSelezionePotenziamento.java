/*
 * Lists store items, one row per selezioneEspansione, in R.layout.lista_elementi_store, with a
 * title, a short description and a small icon resolved by drawable name. Row views are inflated
 * once and reused through a ViewHolder stored as the row's tag. A purchase marker is shown only
 * when the item's id matches one of five known ids, ignoring case, and the matching flag read
 * through appSettings is true. In every other case the marker is hidden.
 */
package com.talbeto.aodshogun.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.talbeto.aodshogun.R;
import com.talbeto.aodshogun.appSettings;
import com.talbeto.aodshogun.model.droid.selezioneEspansione;

import java.util.ArrayList;

public class adapterSelezionePotenziamento extends ArrayAdapter<selezioneEspansione> {
	private Activity 						activity;
    /**
     * Per instance, from the activity given to the constructor.
     */
    private LayoutInflater 			inflater;
	/**
	 * Shared with the superclass; getCount and getView read it directly.
	 */
	private ArrayList<selezioneEspansione> 	lselezioneEspansione;

	
	public adapterSelezionePotenziamento(Activity activityIn, int textViewResourceId, 
							ArrayList<selezioneEspansione> listaselezioneEspansione) {
		super(activityIn, textViewResourceId, listaselezioneEspansione);
		try {
			
			activity = activityIn;
			lselezioneEspansione = listaselezioneEspansione;
			inflater =  (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		} catch (Exception ex) {
		}
	}

	
	public int getCount() { return lselezioneEspansione.size();	}

	public selezioneEspansione getItem(selezioneEspansione position) {	return position; }

	public long getItemId(int position) {
		return position;
	}
	

	
	/**
	 * Views found once per inflated row; purchased is the marker toggled by the id checks.
	 */
	public static class ViewHolder {
		public TextView display_name; 
		public TextView display_descrizione;
		public TextView  purchased;
		public ImageView imageView;
    }

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		try {
	    	ViewHolder view; 
	    	
	    	if (convertView == null) {
	    		// Inflated only when there is no recycled row; the holder built below becomes its
	    		// tag.
	    		convertView = inflater.inflate(R.layout.lista_elementi_store, null);
	    		view = new ViewHolder();
	    		view.display_name = convertView.findViewById(R.id.titoloElemento);
	    		view.display_descrizione = convertView.findViewById(R.id.descrizioneElemento);
	    		view.imageView = convertView.findViewById(R.id.iconaElemento);
	    		view.purchased = convertView.findViewById(R.id.statoElemento);
	    		convertView.setTag(view);
	    	} else {
	    		view = (ViewHolder) convertView.getTag();
	    	}

    		view.display_name.setText(lselezioneEspansione.get(position).titolo);
    		view.display_descrizione.setText(lselezioneEspansione.get(position).descrizioneBreve);
    		
    		// url_immagine_piccola is looked up as a drawable name; an unmatched name yields 0 and
    		// an empty image.
    		int resource = activity.getResources().getIdentifier(lselezioneEspansione.get(position).url_immagine_piccola, "drawable", activity.getPackageName());
    		view.imageView.setImageResource(resource);
	    	// The flag is read with FacebookSdk's application context instead of the adapter's
	    	// activity. A null id throws here and is caught below, leaving the marker as the
	    	// recycled row had it.
	    	if(lselezioneEspansione.get(position).id.equalsIgnoreCase("remove_ads")
	    			&& appSettings.getset_boolean(FacebookSdk.getApplicationContext(),
                "elimina_pub", false, false, false)) {
	    		view.purchased.setVisibility(View.VISIBLE);
	    	}else if(lselezioneEspansione.get(position).id.equalsIgnoreCase("heirloom_1")
	    			&& appSettings.getset_boolean(FacebookSdk.getApplicationContext(),
                    "cimelio1", false, false, false)) {
	    		view.purchased.setVisibility(View.VISIBLE);
	    	}else if(lselezioneEspansione.get(position).id.equalsIgnoreCase("heirloom_2")
	    			&& appSettings.getset_boolean(FacebookSdk.getApplicationContext(),
                    "cimelio2", false, false, false)) {
	    		view.purchased.setVisibility(View.VISIBLE);
	    	}else if(lselezioneEspansione.get(position).id.equalsIgnoreCase("heirloom_3")
	    			&& appSettings.getset_boolean(FacebookSdk.getApplicationContext(),
                    "cimelio3", false, false, false)) {
	    		view.purchased.setVisibility(View.VISIBLE);
	    	}else if(lselezioneEspansione.get(position).id.equalsIgnoreCase("heirloom_4")
	    			&& appSettings.getset_boolean(FacebookSdk.getApplicationContext(),
                    "cimelio4", false, false, false)) {
	    		view.purchased.setVisibility(View.VISIBLE);
	    	}else {
    			// Hiding in every other case matters because rows are recycled: a row that last
    			// showed a purchased item would otherwise keep its marker visible.
    			view.purchased.setVisibility(View.GONE);
	    	}

		} catch (Exception ex) {
			// Binding errors are logged with the position; the row is returned as far as it was
			// bound.
			Log.e("adapterSelezionePotenziamento", "Errore nel binding della riga " + position, ex);
		}
		return convertView;
	}


}
