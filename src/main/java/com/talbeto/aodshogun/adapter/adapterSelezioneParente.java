/*
 * Feeds a list widget with one row per Parente from the list given to the constructor, inflating
 * R.layout.lista_cartaparente only when no recycled row is offered. getView looks up the row's
 * child views once, keeps them in a ViewHolder stored as the row's tag, and reuses that holder on
 * later calls. Each call writes succession, title, age, kinship, description, probability and two
 * drawables resolved by name. getCount reads the size of that same list, so changes to the list
 * show up in the row count.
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

import java.util.ArrayList;

public class adapterSelezioneParente extends ArrayAdapter<Parente> {
	/**
	 * Supplies the resources and package name used to turn the drawable names in each Parente into
	 * resource ids, and the inflater service.
	 */
	private Activity 						activity;
    private LayoutInflater 			inflater;
	/**
	 * Same list object handed to the superclass; getCount and getView index into it directly, so a
	 * position must be below its size.
	 */
	private ArrayList<Parente> 			lselezioneParente;

	
	public adapterSelezioneParente(Activity activityIn, int textViewResourceId, 
							ArrayList<Parente> listaselezioneParente) {
		super(activityIn, textViewResourceId, listaselezioneParente);
		try {
			
			activity = activityIn;
			lselezioneParente = listaselezioneParente;
			// Each instance of this adapter keeps its own inflater, taken from the activity
			// given to its constructor.
			inflater =  (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		} catch (Exception ex) {
		}
	}

	
	/**
	 * The row count follows the current size of the shared list; an empty list yields no rows.
	 */
	public int getCount() { return lselezioneParente.size();	}

	public Parente getItem(Parente position) {	return position; }

	/**
	 * The id is the position itself, so a row's id shifts when items before it are inserted or
	 * removed.
	 */
	public long getItemId(int position) {
		return position;
	}
	

	
	/**
	 * Caches the child views found in one inflated row so a recycled row skips the findViewById
	 * lookups; getView stores it as the row's tag.
	 */
	public static class ViewHolder {
		public TextView lblSuccessione;
		public TextView lblDescrizioneEta;
		public TextView lblDescrizioneParentela;
		public TextView lblTitolo;
		public ImageView image;
		public TextView lblDescrizioneCarta;
		public TextView probabilita;
		public ImageView imgLealta;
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
	    		// Inflated with no parent, so the row is not attached here; the list view attaches
	    		// the returned view itself.
	    		convertView = inflater.inflate(R.layout.lista_cartaparente, null);
	    		
	    		view = new ViewHolder();

	    		view.lblSuccessione = convertView.findViewById(R.id.lblSuccessione);
	    		view.lblTitolo = convertView.findViewById(R.id.lblTitolo);
	    		view.image = convertView.findViewById(R.id.image);
	    		view.imgLealta = convertView.findViewById(R.id.imgLealta);

	    		view.lblDescrizioneCarta = convertView.findViewById(R.id.lblDescrizioneCarta);
	    		view.lblDescrizioneEta = convertView.findViewById(R.id.lblDescrizioneEta);
	    		view.lblDescrizioneParentela = convertView.findViewById(R.id.lblDescrizioneParentela);
	    		view.probabilita = convertView.findViewById(R.id.probabilita);

	    		view.contenitoreListaAiuto = convertView.findViewById(R.id.contenitoreListaAiuto);
	    		view.gridSuccessione = convertView.findViewById(R.id.gridSuccessione);
	    		view.gridContenitoreCarta = convertView.findViewById(R.id.gridContenitoreCarta);
	    		view.gridImmagineCarta = convertView.findViewById(R.id.gridImmagineCarta);
	    		view.gridTestoCarta = convertView.findViewById(R.id.gridTestoCarta);
	    		view.gridEta = convertView.findViewById(R.id.gridEta);
	    		view.gridParentela = convertView.findViewById(R.id.gridParentela);
	    		view.gridContenitoreProbabilita = convertView.findViewById(R.id.gridContenitoreProbabilita);
	    		
	    		// The else branch reads this tag back, so every row this adapter inflates carries
	    		// its holder.
	    		convertView.setTag(view);
	    	} else {
	    		view = (ViewHolder) convertView.getTag();
	    	}
    		view.lblSuccessione.setText(lselezioneParente.get(position).successione);
    		// Set unconditionally first so that, when this item has no titolo, a recycled row
    		// never keeps the title of the row it showed before.
    		view.lblTitolo.setText(lselezioneParente.get(position).nomeCompleto);
    		// A null or empty titolo keeps just the full name; otherwise the two are joined with
    		// one space, e.g. titolo "A" and nomeCompleto "B" give "A B".
    		if (lselezioneParente.get(position).titolo!=null && !lselezioneParente.get(position).titolo.equals("")){
    			String s = lselezioneParente.get(position).titolo + " " +
    					lselezioneParente.get(position).nomeCompleto;
    			view.lblTitolo.setText(s);
    		}
    		view.lblDescrizioneEta.setText(lselezioneParente.get(position).descEta);
    		view.lblDescrizioneCarta.setText(lselezioneParente.get(position).descrizione);
    		view.lblDescrizioneParentela.setText(lselezioneParente.get(position).descParentela);
    		view.probabilita.setText(lselezioneParente.get(position).probabilita);

    		// getIdentifier looks the name up among this package's drawables and returns 0 when
    		// nothing matches, and setImageResource(0) leaves the view with no image.
    		int resource = activity.getResources().getIdentifier(lselezioneParente.get(position).url_immagine,
				"drawable", activity.getPackageName());
    		view.image.setImageResource(resource);

    		int resource2 = activity.getResources().getIdentifier(lselezioneParente.get(position).url_atteggiamento,
				"drawable", activity.getPackageName());
    		view.imgLealta.setImageResource(resource2);

		} catch (Exception ex) {
			// A failure while binding is logged with the position and the row is still returned,
			// keeping whatever was set before the exception.
			Log.e("adapterSelezioneParente", "Errore nel binding della riga " + position, ex);
		}
		return convertView;
	}


}
