package com.talbeto.aodshogun.model.droid;

import android.content.Context;

import com.talbeto.aodshogun.R;

/**
 * Anno di gioco con il testo da mostrare, ad esempio "1197 A.D.".
 */
public class Anno {

    public int anno;
    public String descAnno;

    public Anno(int anno, Context context) {
        this.anno = anno;
        this.descAnno = anno + " " + context.getString(R.string.eti_anno_dc);
    }
}
