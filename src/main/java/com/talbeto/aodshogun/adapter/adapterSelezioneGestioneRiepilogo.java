/*
 * Lists RiepilogoElementoGestionale summaries as rows with a title, a description, an explanation,
 * an image and a progress bar. New rows are inflated from lista_azionegestionale, and their views
 * are cached in a ViewHolder stored as the row tag. Every call rebinds the row from the
 * constructor's list at the given position. The bar shows punteggioBarra as a percentage of the
 * item's own maxPuntiBarra, so each row carries its own scale.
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
import com.talbeto.aodshogun.model.droid.RiepilogoElementoGestionale;

import java.util.ArrayList;

public class adapterSelezioneGestioneRiepilogo extends ArrayAdapter<RiepilogoElementoGestionale> {
    /**
     * Per instance, from the activity given to the constructor.
     */
    private LayoutInflater inflater = null;

    /**
     * Same list passed to ArrayAdapter; getCount and getView read it by position.
     */
    private ArrayList<RiepilogoElementoGestionale> lselezioneAzione;
    /**
     * Provides the resources and package name for drawable lookups.
     */
    private Activity activity;

// Metodi

    public  adapterSelezioneGestioneRiepilogo(Activity activity, int layout,ArrayList<RiepilogoElementoGestionale> listaAzioni){
        super(activity, layout, listaAzioni);

        try {
            this.activity = activity;
            this.lselezioneAzione = listaAzioni;

            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }catch(Exception e){

        }
    }

    public int getCount() {
        return lselezioneAzione.size();
    }

    public RiepilogoElementoGestionale getItem(RiepilogoElementoGestionale position) {
        return position;
    }

    public long getItemId(int position) {
        // The position is used as the id.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;

        int imageResource;

        try {
            if (convertView == null) {
                vi = inflater.inflate(R.layout.lista_azionegestionale, null);

                holder = new ViewHolder();

                holder.lblTitolo = vi.findViewById(R.id.lblTitolo);
                holder.lblDescrizione = vi.findViewById(R.id.lblDescrizione);
                holder.imgAzione = vi.findViewById(R.id.imgAzione);
                holder.progressBarAzione = vi.findViewById(R.id.progressBarAzione);
                holder.lblSpiegazione = vi.findViewById(R.id.lblSpiegazione);

                /************  Set holder with LayoutInflater ************/
                vi.setTag(holder);
            } else
                holder = (ViewHolder) vi.getTag();

            holder.lblTitolo.setText(lselezioneAzione.get(position).titolo);
            holder.lblDescrizione.setText(lselezioneAzione.get(position).descrizione);
            holder.lblSpiegazione.setText(lselezioneAzione.get(position).spiegazione);
            // A null image name yields id 0 directly; a name that matches no drawable also yields
            // 0 from getIdentifier.
            imageResource = lselezioneAzione.get(position).url_immagine == null ? 0 : activity.getResources().getIdentifier(lselezioneAzione.get(position).url_immagine, "drawable", activity.getPackageName());
            holder.imgAzione.setImageResource(imageResource);

            // Both values are turned into doubles first, so this is never integer division:
            // punteggioBarra 3 with maxPuntiBarra 8 gives 37.5, which the int cast truncates to
            // 37. A maxPuntiBarra of 0 gives NaN (cast to 0) for a zero score and an infinity for
            // any other score.
            double progress=((double)lselezioneAzione.get(position).punteggioBarra/(double)lselezioneAzione.get(position).maxPuntiBarra) * 100;
            holder.progressBarAzione.setProgress((int)progress);


        }catch(Exception e){
            // The failure is logged with the row index, and the row built so far is still
            // returned.
            Log.e("adapterSelezioneGestioneRiepilogo", "Errore nel binding della riga " + position, e);
        }
        return vi;
    }

    /**
     * One row's child views, looked up once at inflation and reused through the row tag.
     */
    public static class ViewHolder{
        public TextView lblTitolo;
        public TextView lblDescrizione;
        public ImageView imgAzione;
        public ProgressBar progressBarAzione;
        public TextView   lblSpiegazione;
    }


}
