/*
 * Shows BattagliaEffetto entries as image-only rows of the lista_effetti layout, each image inside
 * a square container sized from the display width given to the constructor. getView reuses a
 * recycled row when one is offered and reads its cached widgets from the view's tag. It sets the
 * drawable found by name from url_immagine, then calls adattaLinearLayouts to resize the
 * container.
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

import com.talbeto.aodshogun.R;
import com.talbeto.aodshogun.model.droid.BattagliaEffetto;

import java.util.ArrayList;

public class adapterSelezioneBattagliaEffetto extends ArrayAdapter<BattagliaEffetto>{

	private LayoutInflater inflater=null;
	private Activity activity;
	private ArrayList<BattagliaEffetto> lselezioneEffetto;
	/**
	 * Width in pixels supplied by the caller; adattaLinearLayouts derives the container's side
	 * from it.
	 */
	private int widthDisplay;
	
	public adapterSelezioneBattagliaEffetto(Activity activity,	int textViewResourceId, ArrayList<BattagliaEffetto> lselezioneEffetto, int width){
		super(activity, textViewResourceId,lselezioneEffetto);
		try{
			 this.activity=activity;
			 this.lselezioneEffetto=lselezioneEffetto;
			 this.widthDisplay=width;
			 inflater = (LayoutInflater)activity. getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		} 
		catch (Exception ex){ 
			 
		}
	}
	
	public int getCount(){
		return lselezioneEffetto.size();
	}

	public BattagliaEffetto getItem(BattagliaEffetto position){
		return position;
	}

	@Override
	public long getItemId(int position){
		return position;
	}

	public static class ViewHolder{
		public ImageView imgEffetto; 
		public LinearLayout gridContenitoreCarta;




	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi=convertView;

			ViewHolder holder;
			
			try{
				if(convertView==null){
					vi = inflater.inflate(R.layout.lista_effetti, null);
					holder=new ViewHolder();
					holder.imgEffetto=vi.findViewById(R.id.imgEffetto);
					holder.gridContenitoreCarta=vi.findViewById(R.id.gridContenitoreCarta);
					vi.setTag(holder);
				} else{
					holder=(ViewHolder)vi.getTag();
				}
	
				// getIdentifier returns 0 when no drawable in this package has the given name.
				int iresIDCarta=this.activity.getResources().getIdentifier(lselezioneEffetto.get(position).url_immagine,"drawable", this.activity.getPackageName());
				holder.imgEffetto.setImageResource(iresIDCarta);
				// Resizing runs on every bind, recycled rows included, so each row gets the same
				// square size.
				adattaLinearLayouts(holder);
      
        }catch (Exception ex){ 
			 // Errors are logged and the row is returned as far as it was bound.
			 Log.e("adapterSelezioneBattagliaEffetto", "Errore nel binding della riga " + position, ex);
		}
		
		return vi;
	}
	
	public void adattaLinearLayouts(ViewHolder holder) {
		// The side is a tenth of the width: 1080 gives 108.0, cast to 108 pixels for both width
		// and height.
		double larghezzaGridContenitore = ((double)this.widthDisplay) * 0.1;
		holder.gridContenitoreCarta.getLayoutParams().width=(int) larghezzaGridContenitore;
		holder.gridContenitoreCarta.getLayoutParams().height=(int) larghezzaGridContenitore;
		// Editing LayoutParams fields in place does not start a layout pass, so requestLayout is
		// needed for the new size to apply.
		holder.gridContenitoreCarta.requestLayout();
	}
}
