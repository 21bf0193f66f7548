package com.talbeto.aodshogun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.robolectric.Robolectric;

/** Per i test: le pagine aperte come le apre l'app e una nuova partita fatta come la fa l'utente. */
public final class Partita {

    private Partita() {}

    /** La pagina che l'attivita' ha appena avviato, aperta con l'Intent dell'app. */
    public static <T extends Activity> T aperta(Activity da, Class<T> pagina) {
        Intent i = shadowOf(da).getNextStartedActivity();
        assertEquals(pagina.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(pagina, i).setup().get();
    }

    public static <T extends Activity> T daMenu(Activity a, int voce, Class<T> pagina) {
        shadowOf(a).clickMenuItem(voce);
        return aperta(a, pagina);
    }

    /** Come sullo schermo: lo spinner notifica la scelta dopo il passaggio di layout. */
    public static void scegli(Activity a, int spinner, int posizione) {
        ((Spinner) a.findViewById(spinner)).setSelection(posizione);
        View r = a.getWindow().getDecorView();
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Da "New Game" di MainActivity, i passi di PageNewGame (dinastia Abe, sovrano Kenji, l'atto di partenza dato), fino a PageGame. */
    public static PageGame nuova(MainActivity main, int atto) {
        main.findViewById(R.id.bttnNuovaPartita).performClick();
        PageNewGame ng = aperta(main, PageNewGame.class);
        String[] nomi = {"Abe", "Kenji"};
        for (int passo = 0; passo < 5; passo++) {
            if (passo < 2) ((EditText) ng.findViewById(R.id.txtNome)).setText(nomi[passo]);
            if (passo == 3) scegli(ng, R.id.comboAtto, atto);
            ng.findViewById(R.id.bttnContinua).performClick();
        }
        return aperta(ng, PageGame.class);
    }
}
