/*
 * Lists Talento entries in R.layout.lista_elencotalenti, the same row layout used for Ricerca
 * entries, filling title, description, effect text, an icon and a progress bar. Row child views
 * are found once after inflation, kept in a ViewHolder tag and reused when the list recycles a
 * row. The progress value is punteggio divided by max_punti, expressed as a whole percentage.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbeto.aodshogun.R;
import com.talbeto.aodshogun.model.droid.Talento;

import java.util.ArrayList;

public class adapterSelezioneTalento extends ArrayAdapter<Talento> {
	private Activity 						activity;
    private LayoutInflater 			inflater;
	/**
	 * Same list object the superclass holds; getView reads it by position.
	 */
	private ArrayList<Talento> 			lselezioneTalento;

	
	public adapterSelezioneTalento(Activity activityIn, int textViewResourceId, 
							ArrayList<Talento> listaselezioneTalento) {
		super(activityIn, textViewResourceId, listaselezioneTalento);
		try {
			
			activity = activityIn;
			lselezioneTalento = listaselezioneTalento;
			inflater =  (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		} catch (Exception ex) {
		}
	}

	
	public int getCount() { return lselezioneTalento.size();	}

	public Talento getItem(Talento position) {	return position; }

	public long getItemId(int position) {
		return position;
	}
	

	
	/**
	 * Per-row cache of the five child views, stored as the inflated row's tag.
	 */
	public static class ViewHolder {
		public TextView lblTitolo;
		public TextView lblDescrizione;
		public TextView lblDescrizioneEffetto;
		public ImageView imgTalento;
		public ProgressBar progressBarTalento;

    }
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		try {
	    	ViewHolder view; 
	    	
	    	if (convertView == null) {
	    		// Inflated without a parent, and only when no row is offered for reuse.
	    		convertView = inflater.inflate(R.layout.lista_elencotalenti, null);
	    		
	    		view = new ViewHolder();
	    		view.lblTitolo = convertView.findViewById(R.id.lblTitolo);
	    		view.lblDescrizione = convertView.findViewById(R.id.lblDescrizione);
	    		view.lblDescrizioneEffetto = convertView.findViewById(R.id.lblDescrizioneEffetto);
	    		view.imgTalento = convertView.findViewById(R.id.imgTalento);
	    		view.progressBarTalento = convertView.findViewById(R.id.progressBarTalento);

	    		convertView.setTag(view);
	    	} else {
	    		view = (ViewHolder) convertView.getTag();
	    	}
	    	
    		view.lblTitolo.setText(lselezioneTalento.get(position).titolo);
    		view.lblDescrizione.setText(lselezioneTalento.get(position).descrizione);
    		view.lblDescrizioneEffetto.setText(lselezioneTalento.get(position).descrizioneEffetti);

			//MODIFICA IMMAGINE IN BASE A URL_IMMAGINE
    		int resourceTalenteImg = lselezioneTalento.get(position).url_immagine == null ? 0
					: activity.getResources().getIdentifier(lselezioneTalento.get(position).url_immagine,
					"drawable", activity.getPackageName());

			//progress barra talento
			double percentuale = (double) lselezioneTalento.get(position).punteggio / lselezioneTalento.get(position).max_punti;
			// Worked example: punteggio 5 over max_punti 8 is 0.625, scaled to 62.5 and truncated
			// to 62 by the int cast below.
			percentuale = percentuale*100;
			// The division is in double, so max_punti 0 gives Infinity or NaN rather than an
			// exception, and the cast maps those to Integer.MAX_VALUE or 0.
			view.progressBarTalento.setProgress((int)percentuale);

    		// A null url_immagine skips the lookup and yields 0, as does an unmatched name, and
    		// setImageResource(0) leaves the icon empty.
    		view.imgTalento.setImageResource(resourceTalenteImg);

		} catch (Exception ex) {
			// Logs the failing position; the row is returned as far as it was bound.
			Log.e("adapterSelezioneTalento", "Errore nel binding della riga " + position, ex);
		}
		return convertView;
	}


}
