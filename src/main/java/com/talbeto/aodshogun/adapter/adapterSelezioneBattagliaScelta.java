/*
 * Binds BattagliaScelta entries into rows of the lista_azioni layout, each with a title, a
 * description and an image. getView inflates a row only when no recycled view is offered and
 * stores its widgets in a ViewHolder set as the view's tag. Every bind then fills the text and the
 * drawable again.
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
import com.talbeto.aodshogun.model.droid.BattagliaScelta;

import java.util.ArrayList;

public class adapterSelezioneBattagliaScelta extends ArrayAdapter<BattagliaScelta>{

	private LayoutInflater inflater=null;
	private Activity activity;
	private ArrayList<BattagliaScelta> lselezioneScelta;

	public adapterSelezioneBattagliaScelta(Activity activity,	int textViewResourceId, ArrayList<BattagliaScelta> lselezioneScelta){
		super(activity, textViewResourceId,lselezioneScelta);
		try{
			 this.activity=activity;
			 this.lselezioneScelta=lselezioneScelta;
			 inflater = (LayoutInflater)activity. getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		} 
		catch (Exception ex){ 
			 
		}
	}

	

	public int getCount(){
		return lselezioneScelta.size();
	}

	public BattagliaScelta getItem(BattagliaScelta position){
		return position;
	}

	@Override
	public long getItemId(int position){
		return position;
	}

	/**
	 * Cached widgets of one row, reused when the list recycles that row.
	 */
	public static class ViewHolder{
		public TextView display_name;
		public TextView display_descrizione;
		public ImageView imgScelta; 
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi=convertView;
		try{
			ViewHolder holder;

				if(convertView==null){
					// The title and description go into the layout's titoloElemento and
					// descrizioneElemento views.
					vi = inflater.inflate(R.layout.lista_azioni, null);
					holder=new ViewHolder();
					holder.display_name=vi.findViewById(R.id.titoloElemento);
					holder.display_descrizione=vi.findViewById(R.id.descrizioneElemento);
					holder.imgScelta=vi.findViewById(R.id.imgScelta);
				    vi.setTag(holder);
				} else{
					holder=(ViewHolder)vi.getTag();
				}
	
		holder.display_name.setText(lselezioneScelta.get(position).titolo);
		holder.display_descrizione.setText(lselezioneScelta.get(position).descrizione);
		// The drawable is looked up by url_immagine_small; getIdentifier returns 0 when no
		// drawable has that name.
		int iresIDCarta=this.activity.getResources().getIdentifier(lselezioneScelta.get(position).url_immagine_small,"drawable", this.activity.getPackageName());
		holder.imgScelta.setImageResource(iresIDCarta);
		}
    
		catch (Exception ex){ 
			 // Errors are logged with the row position, and the row is returned as far as it was
			 // bound.
			 Log.e("adapterSelezioneBattagliaScelta", "Errore nel binding della riga " + position, ex);
		}	
		
		return vi;
	}
}
