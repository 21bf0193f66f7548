/*
 * Binds CodaProduzione entries into rows of the same lista_azionegestionale layout used for
 * AzioneGestionale, filling title, description, explanation, an image and a progress bar. getView
 * inflates a row only when no recycled view is offered and caches its widgets in a ViewHolder
 * stored as the view's tag. Unlike the other bars, this one is filled on every bind without
 * checking a visibility flag.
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
import com.talbeto.aodshogun.model.droid.CodaProduzione;

import java.util.ArrayList;

public class adapterSelezioneCodaProduzione extends ArrayAdapter<CodaProduzione>{

	private LayoutInflater inflater=null;
	private Activity activity;
	/**
	 * The entries to display, shared with the superclass; getCount and getView read it by
	 * position.
	 */
	private ArrayList<CodaProduzione> lselezioneAzione;

	public adapterSelezioneCodaProduzione(Activity activity,	int textViewResourceId, ArrayList<CodaProduzione> lselezioneAzione){
		super(activity, textViewResourceId,lselezioneAzione);
		try{
			 this.activity=activity;
			 this.lselezioneAzione=lselezioneAzione;
			 inflater = (LayoutInflater)activity. getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		} 
		catch (Exception ex){ 
			 
		}}

	

	public int getCount(){
		return lselezioneAzione.size();
	}

	public CodaProduzione getItem(CodaProduzione position){
		return position;
	}

	@Override
	public long getItemId(int position){
		return position;
	}

	public static class ViewHolder{
		public TextView lblTitolo;
		public TextView lblDescrizione;
		public TextView lblSpiegazione;
		public ImageView imgAzione; 
		public ProgressBar progressBarAzione;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi=convertView;
		try{
			ViewHolder holder;

				if(convertView==null){
					// Shares its row layout with the AzioneGestionale list, so the widget ids
					// below match that layout.
					vi = inflater.inflate(R.layout.lista_azionegestionale, null);
					holder=new ViewHolder();
					holder.lblTitolo=vi.findViewById(R.id.lblTitolo);
					holder.lblDescrizione=vi.findViewById(R.id.lblDescrizione);
					holder.imgAzione=vi.findViewById(R.id.imgAzione);
					holder.progressBarAzione=vi.findViewById(R.id.progressBarAzione);
					holder.lblSpiegazione=vi.findViewById(R.id.lblSpiegazione);
				    vi.setTag(holder);
				} else{
					holder=(ViewHolder)vi.getTag();
				}
	
		holder.lblTitolo.setText(lselezioneAzione.get(position).titolo);
		holder.lblDescrizione.setText(lselezioneAzione.get(position).descrizione);
		holder.lblSpiegazione.setText(lselezioneAzione.get(position).spiegazione);
		
		// getIdentifier returns 0 when no drawable with the url_immagine name exists in this
		// package.
		int iresIDCarta=this.activity.getResources().getIdentifier(lselezioneAzione.get(position).url_immagine,"drawable", this.activity.getPackageName());
		holder.imgAzione.setImageResource(iresIDCarta);
		
		// Share of punteggioBarra over maxPuntiBarra as a percentage: 1 of 4 gives 25. A zero
		// maxPuntiBarra gives infinity or NaN in double arithmetic rather than an exception.
		double percentuale = ((double)lselezioneAzione.get(position).punteggioBarra /  (double)lselezioneAzione.get(position).maxPuntiBarra) * 100;
		
		// The int cast truncates, so 33.3 shows as 33. Visibility is never changed here, so the
		// bar keeps whatever visibility the layout resource gives it.
		holder.progressBarAzione.setProgress((int) percentuale);
		}
    
		catch (Exception ex){ 
			 // A binding failure is only logged, and the row is still returned.
			 Log.e("adapterSelezioneCodaProduzione", "Errore nel binding della riga " + position, ex);
		}	
		
		return vi;
	}
}
