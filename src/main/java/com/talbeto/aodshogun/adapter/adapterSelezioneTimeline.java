/*
 * Shows a timeline of DatiEventoPartita, one R.layout.lista_cartatimeline row per event, with
 * period, title, description, season and an image resolved by drawable name. Rows are inflated
 * only when the list has none to recycle, and their child views are cached in a ViewHolder stored
 * as the tag. The image is cleared before each lookup, so a recycled row does not keep the
 * previous event's picture if binding fails.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbeto.aodshogun.R;
import com.talbeto.aodshogun.model.droid.DatiEventoPartita;

import java.util.ArrayList;

public class adapterSelezioneTimeline extends ArrayAdapter<DatiEventoPartita> {
	private Activity 						activity;
    /**
     * Per instance, from the activity given to the constructor.
     */
    private LayoutInflater 			inflater;
	/**
	 * Shared with the superclass; every getView call indexes it by position, and getCount reports
	 * its size.
	 */
	private ArrayList<DatiEventoPartita> 	lselezioneEvento;

	
	public adapterSelezioneTimeline(Activity activityIn, int textViewResourceId, 
							ArrayList<DatiEventoPartita> listaselezioneEvento) {
		super(activityIn, textViewResourceId, listaselezioneEvento);
		try {
			
			activity = activityIn;
			lselezioneEvento = listaselezioneEvento;
			inflater =  (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		} catch (Exception ex) {
		}
	}

	
	/**
	 * Follows the live size of the list passed in.
	 */
	public int getCount() { return lselezioneEvento.size();	}

	public DatiEventoPartita getItem(DatiEventoPartita position) {	return position; }

	/**
	 * Returns the position as the id, so ids change when events are added or removed ahead of a
	 * row.
	 */
	public long getItemId(int position) {
		return position;
	}
	

	
	/**
	 * Caches a row's labels, image and layout containers, found once when the row is inflated.
	 */
	public static class ViewHolder {
		public TextView lblPeriodo;
		public TextView lblTitolo;
		public ImageView image;
		public TextView lblDescrizioneCarta;
		public TextView lblStagione;
		public LinearLayout contenitoreListaTimeline;
		public LinearLayout gridContenitoreCarta;
		public LinearLayout gridImmagineCarta;
		public LinearLayout gridTestoCarta;
		public LinearLayout gridContenitoreStagione;

    }
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		try {
	    	ViewHolder view; 
	    	
	    	if (convertView == null) {
	    		// Inflated with no parent; the list view attaches the row.
	    		convertView = inflater.inflate(R.layout.lista_cartatimeline, null);
	    		
	    		view = new ViewHolder();

	    		view.lblPeriodo = convertView.findViewById(R.id.lblPeriodo);
	    		view.lblTitolo = convertView.findViewById(R.id.lblTitolo);
	    		view.image = convertView.findViewById(R.id.image);

	    		view.lblDescrizioneCarta = convertView.findViewById(R.id.lblDescrizioneCarta);
	    		view.lblStagione = convertView.findViewById(R.id.lblStagione);

	    		view.contenitoreListaTimeline = convertView.findViewById(R.id.contenitoreListaTimeline);
	    		view.gridContenitoreCarta = convertView.findViewById(R.id.gridContenitoreCarta);
	    		view.gridImmagineCarta = convertView.findViewById(R.id.gridImmagineCarta);
	    		view.gridTestoCarta = convertView.findViewById(R.id.gridTestoCarta);
	    		view.gridContenitoreStagione = convertView.findViewById(R.id.gridContenitoreStagione);

	    		// Tagging the row lets the else branch recover the same holder on reuse.
	    		convertView.setTag(view);
	    	} else {
	    		view = (ViewHolder) convertView.getTag();
	    	}
    		// All four labels are rewritten on every call because a recycled row still shows the
    		// text of its last event.
    		view.lblPeriodo.setText(lselezioneEvento.get(position).periodo);
    		view.lblTitolo.setText(lselezioneEvento.get(position).titolo);
    		view.lblDescrizioneCarta.setText(lselezioneEvento.get(position).descrizione);
    		view.lblStagione.setText(lselezioneEvento.get(position).stagione);

			// Cleared first so that, if the lookup below throws, the catch is reached with the row
			// showing no image rather than the recycled one.
			view.image.setImageDrawable(null);
			int resource = activity.getResources().getIdentifier(lselezioneEvento.get(position).url_immagine,
				"drawable", activity.getPackageName());
    		// An unmatched drawable name gives 0 and leaves the image empty.
    		view.image.setImageResource(resource);

		} catch (Exception ex) {
			// Logs the failing position; the view is returned as bound so far.
			Log.e("adapterSelezioneTimeline", "Errore nel binding della riga " + position, ex);
		}
		return convertView;
	}


}
