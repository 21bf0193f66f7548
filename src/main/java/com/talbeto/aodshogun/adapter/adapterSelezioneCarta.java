/*
 * Binds CartaDossier entries into card rows of the lista_cartadossier layout, showing title,
 * description, type and an image looked up by name. Rows are reused through a ViewHolder kept in
 * the view's tag, so findViewById runs only when a row is first inflated. After the content is
 * set, adattaLinearLayouts splits the card container's height between an image area and a text
 * area.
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
import com.talbeto.aodshogun.model.droid.CartaDossier;

import java.util.ArrayList;

public class adapterSelezioneCarta extends ArrayAdapter<CartaDossier>{

	private LayoutInflater inflater=null;
	private Activity activity;
	private ArrayList<CartaDossier> lselezioneCarta;

	public adapterSelezioneCarta(Activity activity,	int textViewResourceId, ArrayList<CartaDossier> _lselezioneAziende){
		super(activity, textViewResourceId,_lselezioneAziende);
		try{
			 this.activity=activity;
			 this.lselezioneCarta=_lselezioneAziende;
			 inflater = (LayoutInflater)activity. getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		} 
		catch (Exception ex){ 
			 
		}
	}

	

	public int getCount(){
		return lselezioneCarta.size();
	}

	public CartaDossier getItem(CartaDossier position){
		return position;
	}

	@Override
	public long getItemId(int position){
		return position;
	}

	/**
	 * Widgets of one card row, including the three layouts that adattaLinearLayouts resizes.
	 */
	public static class ViewHolder{
		public TextView display_name;
		public TextView display_descrizione;
		public TextView display_tipologia;
		public ImageView imageView; 
		public LinearLayout gridContenitoreCarta;
		public LinearLayout gridImmagineCarta;
		public LinearLayout gridTestoCarta;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi=convertView;
		try{
			ViewHolder holder;

				if(convertView==null){
					vi = inflater.inflate(R.layout.lista_cartadossier, null);
					holder=new ViewHolder();
					holder.display_name=vi.findViewById(R.id.titolo);
					holder.display_descrizione=vi.findViewById(R.id.descrizione);
					holder.display_tipologia=vi.findViewById(R.id.tipo);
					holder.imageView=vi.findViewById(R.id.image);
					holder.gridContenitoreCarta=vi.findViewById(R.id.gridContenitoreCarta);
					holder.gridImmagineCarta=vi.findViewById(R.id.gridImmagineCarta);
					holder.gridTestoCarta=vi.findViewById(R.id.gridTestoCarta);
				    vi.setTag(holder);
				} else{
					holder=(ViewHolder)vi.getTag();
				}
	
		holder.display_name.setText(lselezioneCarta.get(position).titolo);
		holder.display_descrizione.setText(lselezioneCarta.get(position).descrizione);
		// The tipo field fills the type label.
		holder.display_tipologia.setText(lselezioneCarta.get(position).tipo);
		// getIdentifier returns 0 when no drawable has the entry's url_immagine name.
		int iresIDCarta=this.activity.getResources().getIdentifier(lselezioneCarta.get(position).url_immagine,"drawable", this.activity.getPackageName());
		holder.imageView.setImageResource(iresIDCarta);
		// Runs on every bind, so recycled rows are split the same way as new ones.
		adattaLinearLayouts(holder);
		}
    
		catch (Exception ex){ 
			 // Errors are logged with the row position, and the row is returned as far as it was
			 // bound.
			 Log.e("adapterSelezioneCarta", "Errore nel binding della riga " + position, ex);
		}	
		
		return vi;
	}
	
	public void adattaLinearLayouts(ViewHolder holder) {
		// Uses the height stored in the container's LayoutParams, not a measured height, so the
		// split follows the value given in the layout resource.
		double altezzaGridContenitore = holder.gridContenitoreCarta.getLayoutParams().height;
		
		// Splits it 70/30: a 200 px container gives 140 px for the image area and 60 px for the
		// text area; the casts truncate, so 155 gives 108 and 46.
		double altezzaGridImmagine = altezzaGridContenitore * 0.7;
		holder.gridImmagineCarta.getLayoutParams().height=(int) altezzaGridImmagine;
		
		double altezzaGridTesto = altezzaGridContenitore * 0.3;
		holder.gridTestoCarta.getLayoutParams().height=(int) altezzaGridTesto;
		
		// Both children need requestLayout because their LayoutParams were edited in place, which
		// does not start a layout pass by itself.
		holder.gridImmagineCarta.requestLayout();
		holder.gridTestoCarta.requestLayout();
	}
}
