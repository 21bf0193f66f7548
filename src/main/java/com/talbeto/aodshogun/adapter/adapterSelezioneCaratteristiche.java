/*
 * Binds Caratteristica entries into rows of the lista_caratteristiche layout: title, indicator
 * text, image and a progress bar. The bar shows where the score lies between the minimum and
 * maximum from Parametri. It is coloured red, green or VerdeAcceso against two alert thresholds
 * from the same class. Recycled rows are reused through a ViewHolder held in the view's tag. Each
 * bind ends with adattaLinearLayouts, which squares the card container at 15 percent of the
 * display width passed to the constructor.
 */
package com.talbeto.aodshogun.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talbeto.aodshogun.Parametri;
import com.talbeto.aodshogun.R;
import com.talbeto.aodshogun.model.droid.Caratteristica;

import java.util.ArrayList;

public class adapterSelezioneCaratteristiche extends ArrayAdapter<Caratteristica>{

	private LayoutInflater inflater=null;
	private Activity activity;
	private ArrayList<Caratteristica> lselezioneCaratteristica;
	private int widthDisplay;
	
	public adapterSelezioneCaratteristiche(Activity activity,	int textViewResourceId, ArrayList<Caratteristica> lselezioneCaratteristica, int width){
		super(activity, textViewResourceId,lselezioneCaratteristica);
		try{
			 this.activity=activity;
			 this.lselezioneCaratteristica=lselezioneCaratteristica;
			 this.widthDisplay=width;
			 inflater = (LayoutInflater)activity. getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		} 
		catch (Exception ex){ 
			 
		}
	}
	
	public int getCount(){
		return lselezioneCaratteristica.size();
	}

	public Caratteristica getItem(Caratteristica position){
		return position;
	}

	@Override
	public long getItemId(int position){
		return position;
	}

	/**
	 * Widgets of one row, looked up once at inflation and read back from the tag when the row is
	 * recycled.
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
					vi = inflater.inflate(R.layout.lista_caratteristiche, null);
					holder=new ViewHolder();
					holder.lblTitolo=vi.findViewById(R.id.lblTitolo);
					holder.lblIndicatore=vi.findViewById(R.id.lblIndicatore);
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
	
				
				holder.lblTitolo.setText(lselezioneCaratteristica.get(position).titolo);
				holder.lblIndicatore.setText(lselezioneCaratteristica.get(position).indicatore);
				
				// getIdentifier returns 0 when no drawable with the entry's url_immagine name
				// exists in this package.
				int iresIDCarta=this.activity.getResources().getIdentifier(lselezioneCaratteristica.get(position).url_immagine,"drawable", this.activity.getPackageName());
				
				//Inizializzo il compound drawable della progressBar
				
				Drawable progressBarCaratteristicaDrawable =  holder.progressBarCaratteristica.getProgressDrawable();

				//Calcolo il percento del punteggio tra minimo e massimo
				int punteggio = lselezioneCaratteristica.get(position).punteggio;
				// Percentage of the score within the Parametri range: with a minimum of 0 and a
				// maximum of 20, a punteggio of 15 gives 75. The int cast truncates, so 66.67
				// becomes 66.
				double percentuale = ((double)(punteggio - Parametri.MIN_PUNTI_CARATTERISTICA()) / (double)(Parametri.MAX_PUNTI_CARATTERISTICA() - Parametri.MIN_PUNTI_CARATTERISTICA())) * 100;
				
				// setProgress clamps to the bar's bounds, so a score below the minimum, which
				// gives a negative percentage, shows as an empty bar.
				holder.progressBarCaratteristica.setProgress((int) (percentuale));
				
				//Colore della barra secondo le soglie di allerta
				if(punteggio < Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO()) {				
					((LayerDrawable)progressBarCaratteristicaDrawable).getDrawable(1).setColorFilter(ContextCompat.getColor(getContext(), R.color.Rosso), android.graphics.PorterDuff.Mode.SRC_IN);
				}
				else {
					// Above the positive threshold layer 1 of the bar's LayerDrawable turns green;
					// values equal to either threshold or between them get VerdeAcceso. Each
					// branch sets a colour, so a recycled row never keeps the previous row's tint.
					// If the progress drawable is not a LayerDrawable with a second layer, the
					// resulting exception is caught and logged below.
					if(punteggio > Parametri.PUNTI_CARATTERISTICA_ALERTPOSITIVO()) {
						((LayerDrawable)progressBarCaratteristicaDrawable).getDrawable(1).setColorFilter(ContextCompat.getColor(getContext(), R.color.Verde), android.graphics.PorterDuff.Mode.SRC_IN);
					}
					else {
						((LayerDrawable)progressBarCaratteristicaDrawable).getDrawable(1).setColorFilter(ContextCompat.getColor(getContext(), R.color.VerdeAcceso), android.graphics.PorterDuff.Mode.SRC_IN);					
					}
				}
				
				// The image is set after the bar, so an exception in the colouring step leaves the
				// recycled row's previous image in place.
				holder.imgCaratteristica.setImageResource(iresIDCarta);
	
				// Resizing runs on every bind so recycled rows match new ones.
				adattaLinearLayouts(holder);
			
			}catch (Exception ex){ 
				 // Failures are logged with the row position and the partly bound row is still
				 // returned.
				 Log.e("adapterSelezioneCaratteristiche", "Errore nel binding della riga " + position, ex);
			}
		
		return vi;
	}
	
	public void adattaLinearLayouts(ViewHolder holder) {
		// Side is 15 percent of the display width: 1080 gives 162.0, cast to 162 pixels for both
		// dimensions, applied after requestLayout below.
		double larghezzaGridContenitore = ((double)this.widthDisplay) * 0.15;
		holder.gridContenitoreCarta.getLayoutParams().width=(int) larghezzaGridContenitore;
		holder.gridContenitoreCarta.getLayoutParams().height=(int) larghezzaGridContenitore;
		holder.gridContenitoreCarta.requestLayout();
	}
}
