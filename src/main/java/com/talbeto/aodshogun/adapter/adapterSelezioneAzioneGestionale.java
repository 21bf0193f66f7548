/*
 * Binds a list of AzioneGestionale entries into rows of the lista_azionegestionale layout for an
 * Android list. The constructor keeps the activity and the list and obtains a LayoutInflater.
 * getView inflates a row only when no recycled view is offered, and caches the row's widgets in a
 * ViewHolder stored as the view's tag. It then fills the title, description and explanation, sets
 * a drawable looked up by name, and shows or hides a progress bar. getCount and getView read the
 * same list object that is handed to the superclass.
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
import com.talbeto.aodshogun.model.droid.AzioneGestionale;

import java.util.ArrayList;

public class adapterSelezioneAzioneGestionale extends ArrayAdapter<AzioneGestionale>{

	private LayoutInflater inflater=null;
	private Activity activity;
	/**
	 * Read by position in getView; getCount returns its size, so row count follows this list's
	 * contents.
	 */
	private ArrayList<AzioneGestionale> lselezioneAzione;

	public adapterSelezioneAzioneGestionale(Activity activity,	int textViewResourceId, ArrayList<AzioneGestionale> lselezioneAzione){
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

	public AzioneGestionale getItem(AzioneGestionale position){
		return position;
	}

	@Override
	public long getItemId(int position){
		return position;
	}

	/**
	 * Caches the row's child widgets so findViewById runs once per inflated row rather than on
	 * every bind.
	 */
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
		
		// getIdentifier resolves the drawable by its resource name in this app's package and
		// returns 0 when no drawable has that name.
		int iresIDCarta=this.activity.getResources().getIdentifier(lselezioneAzione.get(position).url_immagine,"drawable", this.activity.getPackageName());
		holder.imgAzione.setImageResource(iresIDCarta);
		// The bar appears only for entries flagged visibilitaBarra; otherwise it is set to GONE,
		// which also hides a bar left visible by a recycled row.
		if(lselezioneAzione.get(position).visibilitaBarra) {
			holder.progressBarAzione.setVisibility(View.VISIBLE);
			// Share of punteggioBarra over maxPuntiBarra, truncated by the int cast: 3 of 4 gives
			// 75, and 2 of 3 gives 66.67, then 66. In double arithmetic a zero maxPuntiBarra gives
			// infinity or NaN instead of throwing.
			double percentuale = ((double)lselezioneAzione.get(position).punteggioBarra /  (double)lselezioneAzione.get(position).maxPuntiBarra) * 100;
			holder.progressBarAzione.setProgress((int) percentuale);
		}
		else {
			holder.progressBarAzione.setVisibility(View.GONE);		
		}
		}
    
		catch (Exception ex){ 
			 // A failure while binding is only logged; the row is still returned with whatever
			 // fields were set before the failure.
			 Log.e("adapterSelezioneAzioneGestionale", "Errore nel binding della riga " + position, ex);
		}	
		
		return vi;
	}
}
