package com.talbeto.aodshogun.msg;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Message dialog with a title, a text and a single OK button that closes it.
 */
public class OkDialog extends AlertDialog {

    protected OkDialog(Context context) {
        super(context);
    }

    public static OkDialog getMessaggioPulsanteOK(Context context, String titolo, String messaggio) {
        OkDialog dialog = new OkDialog(context);
        dialog.setTitle(titolo);
        dialog.setMessage(messaggio);
        dialog.setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (d, which) -> d.dismiss());
        return dialog;
    }
}
