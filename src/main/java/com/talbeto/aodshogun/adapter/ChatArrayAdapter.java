/*
 * Binds each ChatMessage to one row of the given layout. It sets the text, the alignment and the
 * visibility of the portrait on every call, so a recycled row never keeps the look of its previous
 * message.
 */
package com.talbeto.aodshogun.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbeto.aodshogun.R;
import com.talbeto.aodshogun.model.droid.ChatMessage;
import com.talbeto.aodshogun.model.droid.Utility;

/**
 * Chat bubbles for PageChat. A left message shows the portrait of the relative (urlImmagine) and
 * sits on the left; the other side sits on the right without portrait.
 */
public class ChatArrayAdapter extends ArrayAdapter<ChatMessage> {

	private final int layoutResId;
	private final String urlImmagine;

	/**
	 * The same layout id goes to the superclass and to the inflation in getView. The adapter
	 * starts with no items, and messages are added through ArrayAdapter.
	 */
	public ChatArrayAdapter(Context context, int layoutResId, String urlImmagine) {
		super(context, layoutResId);
		this.layoutResId = layoutResId;
		this.urlImmagine = urlImmagine;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (vi == null)
			vi = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
		ChatMessage messaggio = getItem(position);
		LinearLayout contenitore = vi.findViewById(R.id.singleMessageContainer);
		ImageView avatar = vi.findViewById(R.id.imgAvatar);
		TextView testo = vi.findViewById(R.id.singleMessage);

		testo.setText(messaggio.message);
		contenitore.setGravity(messaggio.left ? Gravity.START : Gravity.END);
		// Both branches set the visibility, so a row recycled from a left message to a right one
		// hides the portrait. Every left message shows the same urlImmagine.
		if (messaggio.left) {
			avatar.setImageResource(Utility.getDrawableDaChiaveRisorsaFile(urlImmagine, getContext()));
			avatar.setVisibility(View.VISIBLE);
		} else {
			avatar.setVisibility(View.GONE);
		}
		return vi;
	}
}
