/*
 * Lists Ricerca entries in the lista_elencotalenti row layout, showing title, description, effect
 * text, an image resolved by drawable name and a progress bar. The bar is filled from punteggio
 * over max_punti as a whole percentage. Each inflated row keeps its child views in a ViewHolder
 * tag, so recycled rows are rebound without new lookups.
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
import com.talbeto.aodshogun.model.droid.Ricerca;

import java.util.ArrayList;

public class adapterSelezioneRicerca extends ArrayAdapter<Ricerca> {
	private Activity 						activity;
    private LayoutInflater 			inflater;
	/**
	 * The list passed in and handed to the superclass; positions from getView index it directly.
	 */
	private ArrayList<Ricerca> 			lselezioneRicerca;

	
	public adapterSelezioneRicerca(Activity activityIn, int textViewResourceId, 
							ArrayList<Ricerca> listaselezioneRicerca) {
		super(activityIn, textViewResourceId, listaselezioneRicerca);
		try {
			
			activity = activityIn;
			lselezioneRicerca = listaselezioneRicerca;
			inflater =  (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		} catch (Exception ex) {
		}
	}

	
	public int getCount() { return lselezioneRicerca.size();	}

	public Ricerca getItem(Ricerca position) {	return position; }

	public long getItemId(int position) {
		return position;
	}
	

	
	/**
	 * Holds the five child views of one row; getView fills them on every call.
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
	    		// Inflated only when there is no row to recycle; the list view attaches the
	    		// returned view.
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
	    	
    		view.lblTitolo.setText(lselezioneRicerca.get(position).titolo);
    		view.lblDescrizione.setText(lselezioneRicerca.get(position).descrizione);
    		view.lblDescrizioneEffetto.setText(lselezioneRicerca.get(position).descrizioneEffetti);

    		//MODIFICA IMMAGINE IN BASE A URL_IMMAGINE
    		int resourceImg = activity.getResources().getIdentifier(lselezioneRicerca.get(position).url_immagine,
				"drawable", activity.getPackageName());

			//progress barra talento
			double percentuale = (double) lselezioneRicerca.get(position).punteggio / lselezioneRicerca.get(position).max_punti;
			// The ratio is computed in double and then scaled. For example, punteggio 3 and
			// max_punti 4 give 0.75, then 75. The int cast truncates, so 2 of 3 shows 66.
			percentuale = percentuale*100;
			// With max_punti 0, the double division gives Infinity or NaN instead of throwing, and
			// the int cast turns those into Integer.MAX_VALUE or 0.
			view.progressBarTalento.setProgress((int)percentuale);
    		
    		view.imgTalento.setImageResource(resourceImg);

		} catch (Exception ex) {
			// Logged and swallowed, so a row that fails to bind still returns a view.
			Log.e("adapterSelezioneRicerca", "Errore nel binding della riga " + position, ex);
		}
		return convertView;
	}


}
