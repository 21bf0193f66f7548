/*
 * Binds a list of ElementoGestionale objects to card-style rows in a list view. The constructor
 * keeps the activity and the same list it passes to ArrayAdapter. For each new row, getView
 * inflates lista_cartaelementogestionale_dettaglio once and stores a ViewHolder of its child views
 * in the row's tag. It then fills ten texts and three images from the item at the given position.
 * Recycled rows reuse the holder from the tag, so only the binding step repeats. Images are
 * resolved by name through the activity's resources at bind time, so each image field must hold a
 * drawable resource name.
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
import com.talbeto.aodshogun.model.droid.ElementoGestionale;

import java.util.ArrayList;

public class adapterSelezioneElementoGestionaleDettaglio extends ArrayAdapter<ElementoGestionale> {
    /**
     * Per instance, from the activity given to the constructor.
     */
    private LayoutInflater inflater = null;

    /**
     * Same list object passed to the superclass; getCount and getView both read it by index, so
     * row positions map directly to list indexes.
     */
    private ArrayList<ElementoGestionale> lselezioneElemento;
    /**
     * Kept for getResources and getPackageName, which turn image names into drawable ids in
     * getView.
     */
    private Activity activity;

// Metodi

    public adapterSelezioneElementoGestionaleDettaglio(Activity activity, int layout, ArrayList<ElementoGestionale> elementiEspansione) {
        super(activity, layout, elementiEspansione);


        try {
            this.activity = activity;
            this.lselezioneElemento = elementiEspansione;

            // Obtained once here so getView can inflate rows without looking up the service on
            // every call.
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception e) {

        }
    }

    public int getCount() {
        // Counts the list given to the constructor; an empty list gives zero rows.
        return lselezioneElemento.size();
    }

    /**
     * Hands back the item it is given unchanged; its parameter type differs from ArrayAdapter's
     * getItem(int), so lookups by position still go through the superclass.
     */
    public ElementoGestionale getItem(ElementoGestionale position) {
        return position;
    }

    public long getItemId(int position) {
        // Uses the row position as the id, so ids follow list order and change when items move.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;

        int imageResource;

        try {
            // A null convertView means there is no row to recycle: the layout is inflated and each
            // child view is looked up once.
            if (convertView == null) {
                vi = inflater.inflate(R.layout.lista_cartaelementogestionale_dettaglio, null);

                holder = new ViewHolder();

                holder.gridContenitoreCarta = vi.findViewById(R.id.gridContenitoreCarta);
                holder.gridEtiSuperiore = vi.findViewById(R.id.gridEtiSuperiore);
                holder.gridTestata = vi.findViewById(R.id.gridTestata);
                holder.gridImmagine = vi.findViewById(R.id.gridImmagine);
                holder.gridTestoCarta = vi.findViewById(R.id.gridTestoCarta);
                holder.gridCampo1 = vi.findViewById(R.id.gridCampo1);
                holder.gridCampo2 = vi.findViewById(R.id.gridCampo2);
                holder.gridCampo3 = vi.findViewById(R.id.gridCampo3);
                holder.gridEtiInferiore = vi.findViewById(R.id.gridEtiInferiore);


                holder.lblEtiSuperiore = vi.findViewById(R.id.lblEtiSuperiore);
                holder.lblTitolo = vi.findViewById(R.id.lblTitolo);
                holder.imgCartaSmall_left = vi.findViewById(R.id.imgCartaSmall_left);
                holder.imgCarta = vi.findViewById(R.id.imgCarta);
                holder.imgCartaSmall_right = vi.findViewById(R.id.imgCartaSmall_rigth);
                holder.lblDescrizioneCarta = vi.findViewById(R.id.lblDescrizioneCarta);
                holder.lblEtiCampo1 = vi.findViewById(R.id.lblEtiCampo1);
                holder.lblEtiCampo2 = vi.findViewById(R.id.lblEtiCampo2);
                holder.lblEtiCampo3 = vi.findViewById(R.id.lblEtiCampo3);
                holder.lblValoreCampo1 = vi.findViewById(R.id.lblValoreCampo1);
                holder.lblValoreCampo2 = vi.findViewById(R.id.lblValoreCampo2);
                holder.lblValoreCampo3 = vi.findViewById(R.id.lblValoreCampo3);
                holder.lblEtiInferiore = vi.findViewById(R.id.lblEtiInferiore);

                /************  Set holder with LayoutInflater ************/
                vi.setTag(holder);
            } else
                holder = (ViewHolder) vi.getTag();
                // Binding runs for both fresh and recycled rows and overwrites every text view, so
                // a reused row shows nothing of its earlier item once it completes; each read goes
                // through get(position), so position must lie in 0 to getCount()-1.
                holder.lblEtiSuperiore.setText(lselezioneElemento.get(position).etiSuperiore);
                holder.lblTitolo.setText(lselezioneElemento.get(position).titolo);
                holder.lblDescrizioneCarta.setText(lselezioneElemento.get(position).descrizione);
                holder.lblDescrizioneCarta.setText(lselezioneElemento.get(position).descrizione);
                holder.lblEtiCampo1.setText(lselezioneElemento.get(position).etiCampo1);
                holder.lblEtiCampo2.setText(lselezioneElemento.get(position).etiCampo2);
                holder.lblEtiCampo3.setText(lselezioneElemento.get(position).etiCampo3);
                holder.lblValoreCampo1.setText(lselezioneElemento.get(position).valoreCampo1);
                holder.lblValoreCampo2.setText(lselezioneElemento.get(position).valoreCampo2);
                holder.lblValoreCampo3.setText(lselezioneElemento.get(position).valoreCampo3);
                holder.lblEtiInferiore.setText(lselezioneElemento.get(position).etiInferiore);

                // getIdentifier looks the name up among this app's drawables and returns 0 when no
                // drawable has that name; the id goes straight to setImageResource.
                imageResource = activity.getResources().getIdentifier(lselezioneElemento.get(position).url_immagine, "drawable", activity.getPackageName());
                holder.imgCarta.setImageResource(imageResource);

                // The two small side images are resolved the same way, each from its own name
                // field.
                imageResource = activity.getResources().getIdentifier(lselezioneElemento.get(position).url_immagine_small_left, "drawable", activity.getPackageName());
                holder.imgCartaSmall_left.setImageResource(imageResource);

                imageResource = activity.getResources().getIdentifier(lselezioneElemento.get(position).url_immagine_small_right, "drawable", activity.getPackageName());
                holder.imgCartaSmall_right.setImageResource(imageResource);


        } catch (Exception e) {
            // Any failure while inflating or binding is logged with the row index, and the view
            // built so far is returned; a recycled row then keeps its previous item's values for
            // the fields not reached.
            Log.e("adapterSelezioneElementoGestionaleDettaglio", "Errore nel binding della riga " + position, e);
        }
        return vi;
    }

    /**
     * Holds one row's child views so recycled rows skip findViewById; one instance lives in each
     * row's tag and is created only when a new row is inflated.
     */
    public static class ViewHolder {
        public LinearLayout gridContenitoreCarta;
        public LinearLayout gridEtiSuperiore;
        public LinearLayout gridTestata;
        public LinearLayout gridImmagine;
        public LinearLayout gridTestoCarta;
        public LinearLayout gridCampo1;
        public LinearLayout gridCampo2;
        public LinearLayout gridCampo3;
        public LinearLayout gridEtiInferiore;
        public TextView lblEtiSuperiore;
        public TextView lblTitolo;
        public ImageView imgCartaSmall_left;
        public ImageView imgCarta;
        public ImageView imgCartaSmall_right;
        public TextView lblDescrizioneCarta;
        public TextView lblEtiCampo1;
        public TextView lblEtiCampo2;
        public TextView lblEtiCampo3;
        public TextView lblValoreCampo1;
        public TextView lblValoreCampo2;
        public TextView lblValoreCampo3;
        public TextView lblEtiInferiore;
    }
}
