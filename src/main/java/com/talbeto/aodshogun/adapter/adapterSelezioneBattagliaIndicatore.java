/*
 * Binds BattagliaIndicatore entries into rows of the lista_battagliaindicatore layout, each
 * showing a title, an indicator text, a drawable and a progress bar. Recycled rows are reused
 * through a ViewHolder kept in the view's tag, so widget lookups happen only when a row is first
 * inflated. After binding, adattaLinearLayouts makes the card container a square whose side is a
 * fixed share of the display width passed to the constructor.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbeto.aodshogun.R;
import com.talbeto.aodshogun.model.droid.BattagliaIndicatore;

import java.util.ArrayList;

public class adapterSelezioneBattagliaIndicatore extends ArrayAdapter<BattagliaIndicatore>{

	private LayoutInflater inflater=null;
	private Activity activity;
	private ArrayList<BattagliaIndicatore> lselezioneIndicatore;
	/**
	 * Width in pixels from the caller, used only to size the card container.
	 */
	private int widthDisplay;
	
	public adapterSelezioneBattagliaIndicatore(Activity activity,	int textViewResourceId, ArrayList<BattagliaIndicatore> lselezioneIndicatore, int width){
		super(activity, textViewResourceId,lselezioneIndicatore);
		try{
			 this.activity=activity;
			 this.lselezioneIndicatore=lselezioneIndicatore;
			 this.widthDisplay=width;
			 inflater = (LayoutInflater)activity. getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		} 
		catch (Exception ex){ 
			 
		}
	}
	
	public int getCount(){
		return lselezioneIndicatore.size();
	}

	public BattagliaIndicatore getItem(BattagliaIndicatore position){
		return position;
	}

	@Override
	public long getItemId(int position){
		return position;
	}

	/**
	 * Holds the row's widgets between binds; the holder is attached with setTag and read back with
	 * getTag for recycled views.
	 */
	public static class ViewHolder{
		
		public TextView lblTitolo;
		public TextView lblIndicatore;
		public TextView display_tipologia;
		public ImageView imgCaratteristica; 
		public ProgressBar progressBarCaratteristica;
		public LinearLayout gridContenitoreCarta;
		public LinearLayout gridImmagineCarta;
		public LinearLayout gridTestoCarta;
		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;

			ViewHolder holder;
			try{
				if(convertView==null){
					vi = inflater.inflate(R.layout.lista_battagliaindicatore, null);
					holder=new ViewHolder();
					holder.lblTitolo=vi.findViewById(R.id.lblTitolo);
					holder.lblIndicatore=vi.findViewById(R.id.lblIndicatore);
					// The tipo view in the layout is stored as display_tipologia.
					holder.display_tipologia=vi.findViewById(R.id.tipo);
					holder.imgCaratteristica=vi.findViewById(R.id.imgCaratteristica);
					holder.progressBarCaratteristica=vi.findViewById(R.id.progressBarCaratteristica);
					holder.gridContenitoreCarta=vi.findViewById(R.id.gridContenitoreCarta);
					holder.gridImmagineCarta=vi.findViewById(R.id.gridImmagineCarta);
					holder.gridTestoCarta=vi.findViewById(R.id.gridTestoCarta);
				    vi.setTag(holder);
				} else{
					holder=(ViewHolder)vi.getTag();
				}
	
				
				holder.lblTitolo.setText(lselezioneIndicatore.get(position).titolo);
				holder.lblIndicatore.setText(lselezioneIndicatore.get(position).indicatore);
				
				// Looks up a drawable by the entry's url_immagine name; the result is 0 when no
				// such drawable exists.
				int iresIDCarta=this.activity.getResources().getIdentifier(lselezioneIndicatore.get(position).url_immagine,"drawable", this.activity.getPackageName());
				// setProgress clamps to the maximum in force at that moment, so punteggio is
				// checked against the layout's max before setMax(100) runs; afterwards the value
				// reads as a share of 100, so 40 shows 40 percent.
				holder.progressBarCaratteristica.setProgress(lselezioneIndicatore.get(position).punteggio);
				holder.progressBarCaratteristica.setMax(100);
				holder.imgCaratteristica.setImageResource(iresIDCarta);
	
				// Runs after the content is set and on every bind, so recycled rows are resized
				// too.
				adattaLinearLayouts(holder);
			
			}catch (Exception ex){ 
				 // A failure is logged with the row position and the partly bound row is still
				 // returned.
				 Log.e("adapterSelezioneBattagliaIndicatore", "Errore nel binding della riga " + position, ex);
			}
		
		return vi;
	}
	
	public void adattaLinearLayouts(ViewHolder holder) {
		// Side is 15 percent of the width: 1080 gives 162.0, cast to 162 pixels for width and
		// height alike.
		double larghezzaGridContenitore = ((double)this.widthDisplay) * 0.15;
		holder.gridContenitoreCarta.getLayoutParams().width=(int) larghezzaGridContenitore;
		holder.gridContenitoreCarta.getLayoutParams().height=(int) larghezzaGridContenitore;
		holder.gridContenitoreCarta.requestLayout();
	}
}
