/*
 * Shows Funzionario items as cards with name, cost, description, age, competence, skill and a
 * portrait. getView inflates lista_cartafunzionario for new rows and caches the child views in a
 * ViewHolder set as the row tag. On every call it rebinds the row from the constructor's list at
 * the given position. Only the portrait name is checked for null first: a missing url_immagine
 * gives resource id 0 without a name lookup.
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
import com.talbeto.aodshogun.model.droid.Funzionario;

import java.util.ArrayList;

public class adapterSelezioneFunzionario extends ArrayAdapter<Funzionario> {
    /**
     * Per instance. Set by the constructor from the owning Activity.
     */
    private LayoutInflater inflater = null;

    /**
     * Same list passed to the superclass; getCount and getView both read it.
     */
    private ArrayList<Funzionario> lselezioneFunzionario;
    /**
     * Needed to resolve the portrait name into a drawable id.
     */
    private Activity activity;

// Metodi

    public adapterSelezioneFunzionario(Activity activity, int layout, ArrayList<Funzionario> espansioni) {
        super(activity, layout, espansioni);

        try {
            this.activity = activity;
            this.lselezioneFunzionario = espansioni;

            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception e) {

        }
    }

    public int getCount() {
        // An empty list gives zero cards.
        return lselezioneFunzionario.size();
    }

    public Funzionario getItem(Funzionario position) {
        return position;
    }

    public long getItemId(int position) {
        // The position is used as the id, so ids follow list order.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;

        int imageResource;

        try {
            if (convertView == null) {
                vi = inflater.inflate(R.layout.lista_cartafunzionario, null);

                holder = new ViewHolder();

                holder.lblCosto = vi.findViewById(R.id.lblCosto);
                holder.lblTitolo = vi.findViewById(R.id.lblTitolo);
                holder.image = vi.findViewById(R.id.image);
                holder.lblDescrizioneCarta = vi.findViewById(R.id.lblDescrizioneCarta);
                holder.lblDescrizioneEta = vi.findViewById(R.id.lblDescrizioneEta);
                holder.lblDescrizioneCompetenza = vi.findViewById(R.id.lblDescrizioneCompetenza);
                holder.lblSkill = vi.findViewById(R.id.lblSkill);
                holder.contenitoreListaFunzionario = vi.findViewById(R.id.contenitoreListaFunzionario);

                /************  Set holder with LayoutInflater ************/
                vi.setTag(holder);
            } else
                holder = (ViewHolder) vi.getTag();

            // A null name short-circuits to 0 without calling getIdentifier, and a name that
            // matches no drawable also ends as 0. The image is set before the texts, so a failure
            // here leaves a recycled card's old texts in place.
            imageResource = lselezioneFunzionario.get(position).url_immagine == null ? 0
                    : activity.getResources().getIdentifier(lselezioneFunzionario.get(position).url_immagine, "drawable", activity.getPackageName());
            holder.image.setImageResource(imageResource);

            // Every text view is overwritten on each bind, so once binding completes a recycled
            // card shows nothing of its previous item.
            holder.lblTitolo.setText(lselezioneFunzionario.get(position).nomeCompleto);
            holder.lblCosto.setText(lselezioneFunzionario.get(position).descCosto);
            holder.lblDescrizioneCarta.setText(lselezioneFunzionario.get(position).descrizione);
            holder.lblDescrizioneEta.setText(lselezioneFunzionario.get(position).descEta);
            holder.lblDescrizioneCompetenza.setText(lselezioneFunzionario.get(position).descCompetenza);
            holder.lblSkill.setText(lselezioneFunzionario.get(position).descSkill);


        } catch (Exception e) {
            // The failure is logged with the row index, and the card built so far is returned.
            Log.e("adapterSelezioneFunzionario", "Errore nel binding della riga " + position, e);
        }
        return vi;
    }

    /**
     * Child views of one card, looked up once when the card is inflated and kept in its tag.
     */
    public static class ViewHolder {
        public TextView lblTitolo;
        public TextView lblDescrizioneCarta;
        public TextView lblCosto;
        public TextView lblDescrizioneEta;
        public TextView lblDescrizioneCompetenza;
        public TextView lblSkill;
        public ImageView image;
        public LinearLayout contenitoreListaFunzionario;
    }


}
