/*
 * Shows a list of Caratteristica items as rows with a title, an indicator, a description, an image
 * and a progress bar. getView inflates lista_elencocaratteristiche for new rows, caches the child
 * views in a ViewHolder stored as the row tag, and rebinds every row from the list passed to the
 * constructor. The bar's fill is the item's punteggio scaled between the minimum and maximum read
 * from Parametri. Its colour is one of three, chosen by comparing punteggio with two alert
 * thresholds also read from Parametri.
 */
package com.talbeto.aodshogun.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talbeto.aodshogun.Parametri;
import com.talbeto.aodshogun.R;
import com.talbeto.aodshogun.model.droid.Caratteristica;

import java.util.ArrayList;

public class adapterSelezioneElencoCaratteristiche extends ArrayAdapter<Caratteristica> {
    /**
     * Per instance. Each adapter uses the inflater of the activity it was created with.
     */
    private LayoutInflater inflater = null;

    /**
     * Same list handed to ArrayAdapter; getView reads items from it by position.
     */
    private ArrayList<Caratteristica> lselezioneCaratteristica;
    /**
     * Source of the resources and package name used to resolve drawable names.
     */
    private Activity activity;

// Metodi

    public  adapterSelezioneElencoCaratteristiche(Activity activity, int layout,ArrayList<Caratteristica> caratteristiche){
        super(activity, layout, caratteristiche);

        try {
            this.activity = activity;
            this.lselezioneCaratteristica = caratteristiche;

            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }catch(Exception e){

        }
    }

    public int getCount() {
        // The row count follows the constructor's list, so changes to that list appear once the
        // adapter is notified.
        return lselezioneCaratteristica.size();
    }

    public Caratteristica getItem(Caratteristica position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;

        int imageResource;

        try {
            if (convertView == null) {
                vi = inflater.inflate(R.layout.lista_elencocaratteristiche, null);

                holder = new ViewHolder();

                holder.lblTitolo = vi.findViewById(R.id.lblTitolo);
                holder.lblIndicatore = vi.findViewById(R.id.lblIndicatore);
                holder.lblDescrizione = vi.findViewById(R.id.lblDescrizione);
                holder.imgCaratteristica = vi.findViewById(R.id.imgCaratteristica);
                holder.progressBarCaratteristica = vi.findViewById(R.id.progressBarCaratteristica);

                /************  Set holder with LayoutInflater ************/
                vi.setTag(holder);
            } else
                holder = (ViewHolder) vi.getTag();

            holder.lblTitolo.setText(lselezioneCaratteristica.get(position).titolo);
            holder.lblIndicatore.setText(lselezioneCaratteristica.get(position).indicatore);
            holder.lblDescrizione.setText(lselezioneCaratteristica.get(position).descrizione);
            // Resolved here but applied only after the bar is coloured, so a failure in the
            // colouring step leaves a recycled row showing its previous item's image.
            imageResource = activity.getResources().getIdentifier(lselezioneCaratteristica.get(position).url_immagine, "drawable", activity.getPackageName());


            int maximum=Parametri.MAX_PUNTI_CARATTERISTICA();
            int minimum=Parametri.MIN_PUNTI_CARATTERISTICA();

            int punteggio=lselezioneCaratteristica.get(position).punteggio;

            // Shifts the score so the minimum maps to 0. With a minimum of 2 and a maximum of 12,
            // a punteggio of 7 gives punti 5 over totale 10, so progress is 50.0; with punti 1
            // over totale 3 it is 33.33, which the cast truncates to 33. When maximum equals
            // minimum, totale is 0 and the double division gives NaN (cast to 0) or an infinity.
            int punti=punteggio-minimum;
            int totale=maximum-minimum;
            double progress=((double)punti/(double) totale) * 100;

            // The value is a percentage, so it fills the bar completely only if the bar's max is
            // 100.
            holder.progressBarCaratteristica.setProgress((int)progress);

            // A score strictly below the negative threshold is painted Rosso and one strictly
            // above the positive threshold Verde; anything in between, both thresholds included,
            // is VerdeChiaro. The layer at index 1 is tinted, so the bar's progress drawable must
            // be a LayerDrawable with at least two layers, or the catch below logs the row.
            if (punteggio < Parametri.PUNTI_CARATTERISTICA_ALERTNEGATIVO())
            {
                ((LayerDrawable) holder.progressBarCaratteristica.getProgressDrawable()).getDrawable(1).setColorFilter(ContextCompat.getColor(getContext(), R.color.Rosso), android.graphics.PorterDuff.Mode.SRC_IN );
            }
            else if (punteggio > Parametri.PUNTI_CARATTERISTICA_ALERTPOSITIVO())
            {
                ((LayerDrawable) holder.progressBarCaratteristica.getProgressDrawable()).getDrawable(1).setColorFilter(ContextCompat.getColor(getContext(), R.color.Verde), android.graphics.PorterDuff.Mode.SRC_IN );
            }
            else
            {
                ((LayerDrawable) holder.progressBarCaratteristica.getProgressDrawable()).getDrawable(1).setColorFilter(ContextCompat.getColor(getContext(), R.color.VerdeChiaro), android.graphics.PorterDuff.Mode.SRC_IN );
            }

            holder.imgCaratteristica.setImageResource(imageResource);


        }catch(Exception e){
            // The failure is logged with the row index, and the partly bound row is still
            // returned.
            Log.e("adapterSelezioneElencoCaratteristiche", "Errore nel binding della riga " + position, e);
        }
        return vi;
    }

    /**
     * Child views of one row, looked up once at inflation and kept in the row tag.
     */
    public static class ViewHolder{
        public ProgressBar progressBarCaratteristica;
        public TextView lblTitolo;
        public TextView lblIndicatore;
        public TextView lblDescrizione;
        public ImageView imgCaratteristica;

    }

}
