/*
 * Feeds a list widget with one row per ParenteGenerazione, using
 * R.layout.lista_cartaparentegenerazione. Views are looked up once per inflated row into a
 * ViewHolder kept as the row's tag. Each getView call writes cost, title, age band, description,
 * gift text and type into that holder, plus an image resolved by drawable name. The backing list
 * is the one passed to the constructor and shared with the superclass, and getCount follows its
 * size.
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
import com.talbeto.aodshogun.model.droid.Parente;
import com.talbeto.aodshogun.model.droid.ParenteGenerazione;

import java.util.ArrayList;

public class adapterSelezioneParenteGenerazione extends ArrayAdapter<ParenteGenerazione> {
	/**
	 * Source of the resources and package name for drawable lookups, and of the inflater.
	 */
	private Activity 						activity;
    /**
     * Per instance, from the activity given to the constructor.
     */
    private LayoutInflater 			inflater;
	/**
	 * Indexed by position in getView; a position at or past its size throws, and the catch in
	 * getView logs it.
	 */
	private ArrayList<ParenteGenerazione> 	lselezioneGenerazione;

	
	public adapterSelezioneParenteGenerazione(Activity activityIn, int textViewResourceId, 
							ArrayList<ParenteGenerazione> listaselezioneGenerazione) {
		super(activityIn, textViewResourceId, listaselezioneGenerazione);
		try {
			
			activity = activityIn;
			lselezioneGenerazione = listaselezioneGenerazione;
			inflater =  (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		} catch (Exception ex) {
		}
	}

	
	public int getCount() { return lselezioneGenerazione.size();	}

	public Parente getItem(Parente position) {	return position; }

	/**
	 * The position doubles as the id, so ids are not stable across insertions or removals.
	 */
	public long getItemId(int position) {
		return position;
	}
	

	
	/**
	 * Holds the row's child views so a recycled row is rebound without repeating findViewById;
	 * several layout containers are looked up alongside the labels.
	 */
	public static class ViewHolder {
		public TextView lblCosto;
		public TextView lblDescrizioneFasciaEta;
		public TextView lblDescrizioneEffetti;
		public TextView lblTipologia;
		public TextView lblTitolo;
		public ImageView image;
		public TextView lblDescrizioneCarta;
		public LinearLayout contenitoreListaAiuto;
		public LinearLayout gridSuccessione;
		public LinearLayout gridContenitoreCarta;
		public LinearLayout gridImmagineCarta;
		public LinearLayout gridTestoCarta;
		public LinearLayout gridEta;
		public LinearLayout gridParentela;
		public LinearLayout gridContenitoreProbabilita;

    }
	public void adattaLinearLayouts(adapterSelezioneAiuto.ViewHolder holder){
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		try {
	    	ViewHolder view; 
	    	
	    	if (convertView == null) {
	    		// Only reached when the list offers no row to reuse; inflated without a parent, so
	    		// attaching is left to the list view.
	    		convertView = inflater.inflate(R.layout.lista_cartaparentegenerazione, null);
	    		
	    		view = new ViewHolder();

	    		view.lblCosto = convertView.findViewById(R.id.lblCosto);
	    		view.lblTitolo = convertView.findViewById(R.id.lblTitolo);
	    		view.image = convertView.findViewById(R.id.image);

	    		view.lblDescrizioneCarta = convertView.findViewById(R.id.lblDescrizioneCarta);
	    		view.lblDescrizioneFasciaEta = convertView.findViewById(R.id.lblDescrizioneFasciaEta);
	    		view.lblDescrizioneEffetti = convertView.findViewById(R.id.lblDescrizioneEffetti);
	    		view.lblTipologia = convertView.findViewById(R.id.lblTipologia);

	    		view.contenitoreListaAiuto = convertView.findViewById(R.id.contenitoreListaAiuto);
	    		view.gridSuccessione = convertView.findViewById(R.id.gridSuccessione);
	    		view.gridContenitoreCarta = convertView.findViewById(R.id.gridContenitoreCarta);
	    		view.gridImmagineCarta = convertView.findViewById(R.id.gridImmagineCarta);
	    		view.gridTestoCarta = convertView.findViewById(R.id.gridTestoCarta);
	    		view.gridEta = convertView.findViewById(R.id.gridEta);
	    		view.gridParentela = convertView.findViewById(R.id.gridParentela);
	    		view.gridContenitoreProbabilita = convertView.findViewById(R.id.gridContenitoreProbabilita);

	    		// Stored so the else branch can recover the same holder from a recycled row.
	    		convertView.setTag(view);
	    	} else {
	    		view = (ViewHolder) convertView.getTag();
	    	}
    		// Every label is written on each call, reused rows included, so no text from a
    		// previous item survives a bind that completes.
    		view.lblCosto.setText(lselezioneGenerazione.get(position).desc_costo);
    		view.lblTitolo.setText(lselezioneGenerazione.get(position).titolo);
    		view.lblDescrizioneFasciaEta.setText(lselezioneGenerazione.get(position).desc_fascia);
    		view.lblDescrizioneCarta.setText(lselezioneGenerazione.get(position).descrizione);
    		view.lblDescrizioneEffetti.setText(lselezioneGenerazione.get(position).desc_omaggio);
    		view.lblTipologia.setText(lselezioneGenerazione.get(position).desc_tipo);

    		// Resolves url_immagine as a drawable name in this package; an unknown name gives id
    		// 0, which clears the image.
    		int resource = activity.getResources().getIdentifier(lselezioneGenerazione.get(position).url_immagine, "drawable", activity.getPackageName());
    		view.image.setImageResource(resource);

		} catch (Exception ex) {
			// Errors are logged with the row position and swallowed, so the list still gets a
			// view, bound only up to the failing step.
			Log.e("adapterSelezioneParenteGenerazione", "Errore nel binding della riga " + position, ex);
		}
		return convertView;
	}


}
