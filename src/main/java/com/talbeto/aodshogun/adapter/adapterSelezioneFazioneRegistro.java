/*
 * Lists FazioneRegistro choices as rows of title, description and a small image. New rows are
 * inflated from lista_azioni, and their three child views are cached in a ViewHolder kept as the
 * row tag. Recycled rows reuse that holder, and every row is rebound from the constructor's list
 * at the given position. The image is looked up by name among the app's drawables, using the
 * item's url_immagine_small.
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
import com.talbeto.aodshogun.model.droid.FazioneRegistro;

import java.util.ArrayList;

public class adapterSelezioneFazioneRegistro extends ArrayAdapter<FazioneRegistro> {
    /**
     * Held by each adapter instance for its own activity.
     */
    private LayoutInflater inflater = null;

    /**
     * Same list passed to ArrayAdapter; getView reads it by position and getCount counts it.
     */
    private ArrayList<FazioneRegistro> lselezioneScelta;
    private Activity activity;

// Metodi

    public  adapterSelezioneFazioneRegistro(Activity activity, int layout,ArrayList<FazioneRegistro> listaScelte){
        super(activity, layout, listaScelte);

        try {
            this.activity = activity;
            this.lselezioneScelta = listaScelte;

            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }catch(Exception e){

        }
    }

    public int getCount() {
        // An empty list gives zero rows.
        return lselezioneScelta.size();
    }

    public FazioneRegistro getItem(FazioneRegistro position) {
        return position;
    }

    public long getItemId(int position) {
        // The position doubles as the item id, so ids change when items move.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;

        int imageResource;

        try {
            if (convertView == null) {
                vi = inflater.inflate(R.layout.lista_azioni, null);

                holder = new ViewHolder();

                holder.display_name=vi.findViewById(R.id.titoloElemento);
                holder.display_descrizione=vi.findViewById(R.id.descrizioneElemento);
                holder.imgScelta=vi.findViewById(R.id.imgScelta);

                /************  Set holder with LayoutInflater ************/
                vi.setTag(holder);
            } else
                holder = (ViewHolder) vi.getTag();

            holder.display_name.setText(lselezioneScelta.get(position).titolo);
            holder.display_descrizione.setText(lselezioneScelta.get(position).descrizione);
            // getIdentifier returns 0 when no drawable in this package has that name.
            imageResource = activity.getResources().getIdentifier(lselezioneScelta.get(position).url_immagine_small, "drawable", activity.getPackageName());
            holder.imgScelta.setImageResource(imageResource);


        }catch(Exception e){
            // The failure is logged with the row index, and the row built so far is still
            // returned.
            Log.e("adapterSelezioneFazioneRegistro", "Errore nel binding della riga " + position, e);
        }
        return vi;
    }

    /**
     * Cached child views of one row, stored in the row tag when the row is first inflated.
     */
    public static class ViewHolder{
        public TextView display_name;
        public TextView display_descrizione;
        public ImageView imgScelta;
    }


}
