/*
 * Fills the lista_cartaaiuto rows from the list given to the constructor. The first call for a row
 * inflates it and caches its views in a ViewHolder stored as the row's tag, and later calls only
 * rebind the text and the image. Any exception thrown while binding is logged, and the view is
 * returned as it stands.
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

import com.talbeto.aodshogun.R;
import com.talbeto.aodshogun.model.droid.Aiuto;

import java.util.ArrayList;

/**
 * Adapter for the helpers (Aiuto) the player can hire with XP: title, description, cost, success
 * chance, duration and the effects on the characteristics.
 */
public class adapterSelezioneAiuto extends ArrayAdapter<Aiuto> {

	/**
	 * Set once in the constructor and used by getView to inflate new rows.
	 */
	private LayoutInflater inflater=null;
	private Activity activity;
	/**
	 * This is the same list handed to the superclass, and both getCount and getView read it
	 * directly.
	 */
	private ArrayList<Aiuto> lselezioneAiuto;

	public adapterSelezioneAiuto(Activity activity, int textViewResourceId, ArrayList<Aiuto> lselezioneAiuto){
		super(activity, textViewResourceId, lselezioneAiuto);
		try{
			this.activity=activity;
			this.lselezioneAiuto=lselezioneAiuto;
			inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		catch (Exception ex){

		}
	}

	public int getCount(){
		return lselezioneAiuto.size();
	}

	public Aiuto getItem(Aiuto position){
		return position;
	}

	@Override
	public long getItemId(int position){
		return position;
	}

	public static class ViewHolder{
		public TextView lblTitolo;
		public TextView lblDescrizione;
		public TextView lblCosto;
		public TextView lblProbabilita;
		public TextView lblDurata;
		public TextView lblEffetti;
		public ImageView image;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi=convertView;
		try{
			ViewHolder holder;
			// A recycled row already carries its ViewHolder, so findViewById runs only once for
			// each inflated row.
			if(convertView==null){
				vi = inflater.inflate(R.layout.lista_cartaaiuto, null);
				holder=new ViewHolder();
				holder.lblTitolo=vi.findViewById(R.id.lblTitolo);
				holder.lblDescrizione=vi.findViewById(R.id.lblDescrizione);
				holder.lblCosto=vi.findViewById(R.id.lblCosto);
				holder.lblProbabilita=vi.findViewById(R.id.lblProbabilita);
				holder.lblDurata=vi.findViewById(R.id.lblDurata);
				holder.lblEffetti=vi.findViewById(R.id.lblEffetti);
				holder.image=vi.findViewById(R.id.image);
				vi.setTag(holder);
			} else{
				holder=(ViewHolder)vi.getTag();
			}

			Aiuto aiuto = lselezioneAiuto.get(position);
			holder.lblTitolo.setText(aiuto.titolo);
			holder.lblDescrizione.setText(aiuto.descrizione);
			holder.lblCosto.setText(aiuto.costo);
			holder.lblProbabilita.setText(aiuto.probabilita);
			holder.lblDurata.setText(aiuto.durata);
			// effetti starts with a newline before the first characteristic
			holder.lblEffetti.setText(aiuto.effetti.trim());
			// The drawable is looked up by name through url_immagine. getIdentifier returns 0 when
			// no drawable has that name.
			int iresIDCarta=this.activity.getResources().getIdentifier(aiuto.url_immagine,"drawable", this.activity.getPackageName());
			holder.image.setImageResource(iresIDCarta);
		}
		catch (Exception ex){
			// A failure partway through binding leaves the fields that were already set and
			// returns the row anyway.
			Log.e("adapterSelezioneAiuto", "Errore nel binding della riga " + position, ex);
		}
		return vi;
	}
}
