/*
 * Drives the app interactively under Robolectric, with a stack of activity controllers standing in
 * for the back stack; its top is the activity that commands act on. execute parses each line read
 * from standard input and applies it to a view, menu item or dialog of the top activity. follow
 * then drains the main looper and pushes, pops or resumes controllers for activities the app
 * started or finished. show prints the view tree, menu, dialog buttons and any new toast, and a
 * failing command prints its cause chain while the loop keeps reading until quit or end of input.
 */
package com.talbeto.aodshogun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The host's run command (not part of the app): starts the replacement servers and the launcher
 * activity under Robolectric, then reads commands from standard input. Type "help" for the list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h780dp")
public class AppRunner {

    /**
     * The head is the visible activity; push and pop keep the rest in back-stack order, and
     * iteration runs from top to bottom.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Remembers the last toast text so show prints each toast once; a later toast with identical
     * text is not printed either.
     */
    private String lastToast;

    @Test
    public void run() throws Exception {
        // Host setup runs before the first activity is built; Host.ferma runs only after the read
        // loop ends.
        Host.configura();
        stack.push(Robolectric.buildActivity(SplashScreen.class).setup());
        follow();
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        System.out.print("> ");
        System.out.flush();
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.equals("quit")) break;
            try {
                if (!line.isEmpty()) execute(line);
            } catch (Throwable t) {
                System.out.println("error: " + t);
                // the whole cause chain, then where the last cause was thrown in the app's code
                Throwable causa = t;
                // Stops at a cause that refers to itself, so the walk cannot loop forever.
                while (causa.getCause() != null && causa.getCause() != causa) {
                    causa = causa.getCause();
                    System.out.println("  caused by: " + causa);
                }
                // Prints only frames from the app's own package, taken from the deepest cause.
                for (StackTraceElement e : causa.getStackTrace())
                    if (e.getClassName().startsWith("com.talbeto")) System.out.println("    at " + e);
            }
            System.out.print("> ");
            System.out.flush();
        }
        Host.ferma();
    }

    private Activity top() { return stack.peek().get(); }

    private void execute(String line) throws Exception {
        // A limit of 3 splits the line into command, first word and rest. For "type name Oda
        // Nobunaga", p[1] is name and p[2] is Oda Nobunaga, while arg keeps everything after the
        // command, so "click Start game" looks for Start game.
        String[] p = line.split("\\s+", 3);
        String arg = p.length > 1 ? line.substring(p[0].length()).trim() : "";
        switch (p[0]) {
            case "help":
                System.out.println("show | click <id|text> | type <id> <text> | pick <id> <pos> | back | menu <id|title>"
                        + " | wait <seconds> | shot <file.png> | quit");
                return;
            case "show": break;
            case "click": trovaView(arg).performClick(); break;
            // Without a third word the field is cleared; with no id at all, p[1] throws and run
            // reports the error.
            case "type": ((TextView) trovaView(p[1])).setText(p.length > 2 ? p[2] : ""); break;
            case "pick": {
                AdapterView<?> av = (AdapterView<?>) trovaView(p[1]);
                int pos = Integer.parseInt(p[2]);
                if (av instanceof Spinner) av.setSelection(pos);
                else av.performItemClick(av.getChildAt(pos - av.getFirstVisiblePosition()), pos, av.getItemIdAtPosition(pos));
                break;
            }
            case "back":
                // A showing dialog of the top activity takes the back press before the activity
                // does.
                if (dialogo() != null) dialogo().onBackPressed();
                else top().onBackPressed();
                break;
            case "menu": {
                MenuItem item = trovaMenu(arg);
                if (item == null) throw new IllegalArgumentException("no menu item " + arg);
                // The selection goes straight to the activity, without opening the menu.
                top().onOptionsItemSelected(item);
                break;
            }
            case "wait": attendi(Double.parseDouble(arg)); break;
            case "shot": salvaSchermata(arg); break;
            default: throw new IllegalArgumentException("unknown command; type help");
        }
        // help returns before this point, so it neither follows nor reprints; a command that
        // throws skips it too.
        follow();
        show();
    }

    /** Runs the looper and starts, stops and resumes activities as the app asks. */
    private void follow() {
        // The cap of 20 passes bounds chains of activities that start or finish one another.
        for (int guard = 0; guard < 20; guard++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            boolean finishing = !stack.isEmpty() && top().isFinishing();
            if (next == null && !finishing) return;
            if (next != null && next.getComponent() == null) {
                // An intent without a component, such as an implicit view action, is only
                // reported; if the top is not finishing, the loop looks again.
                System.out.println("opens outside the app: " + next.getAction() + " " + next.getDataString());
                next = null;
                if (!finishing) continue;
            }
            // Looked up before any pop, so the existing instance is still in the stack when it is
            // searched for.
            ActivityController<? extends Activity> esistente = next == null ? null : daRiportareInCima(next);
            // A finishing top is taken off and torn down; otherwise a new launch sends the current
            // top to the background.
            if (finishing) stack.pop().pause().stop().destroy();
            else if (next != null) stack.peek().pause().stop();
            if (esistente != null) {
                while (stack.peek() != esistente) stack.pop().destroy();
                esistente.newIntent(next).restart().start().resume();
            } else if (next != null) {
                try {
                    // When the component class cannot be loaded, the stack is left as it is and
                    // the failure is only reported.
                    Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    stack.push(Robolectric.buildActivity(c, next).setup());
                } catch (ClassNotFoundException e) {
                    System.out.println("cannot start " + next);
                }
            } else if (!stack.isEmpty()) {
                // The top finished with nothing new started, so the activity below returns to the
                // front.
                stack.peek().restart().start().resume();
            } else {
                System.out.println("the app closed");
                return;
            }
        }
    }

    /** The instance already in the stack that a singleTask activity or FLAG_ACTIVITY_CLEAR_TOP brings back. */
    private ActivityController<? extends Activity> daRiportareInCima(Intent next) {
        // Reuse applies when the intent asks to clear the top or the target's manifest launch mode
        // is singleTask; if the activity info cannot be read, a new instance is pushed instead.
        boolean cima = (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        try {
            cima |= RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(next.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        } catch (Exception e) {
            return null;
        }
        if (!cima) return null;
        for (ActivityController<? extends Activity> c : stack)
            if (c.get().getClass().getName().equals(next.getComponent().getClassName()) && !c.get().isFinishing()) return c;
        return null;
    }

    private void attendi(double seconds) throws InterruptedException {
        // Each 100 ms tick sleeps for real, letting background threads progress, and advances the
        // looper clock by the same amount. 2.5 seconds gives 25 ticks, and 0.05 rounds down to 0
        // but still runs one tick.
        for (int i = 0; i < Math.max(1, (int) (seconds * 10)); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private Dialog dialogo() {
        // Only the most recent dialog is considered, and only while it is showing.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        Context c = d.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c == top() ? d : null;
    }

    private View radice() {
        Dialog d = dialogo();
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private View trovaView(String chiave) {
        View v = cerca(radice(), chiave);
        // While a dialog is up, views of the activity behind it can still be reached when the
        // dialog has no match.
        if (v == null && dialogo() != null) v = cerca(top().getWindow().getDecorView(), chiave);
        if (v == null) throw new IllegalArgumentException("no visible view " + chiave);
        return v;
    }

    private View cerca(View v, String chiave) {
        // A hidden view is skipped together with its whole subtree.
        if (!v.isShown()) return null;
        // Matches either the id's resource entry name exactly or a TextView's trimmed text
        // ignoring case, which covers buttons; the search is depth first, so the first match in
        // child order wins.
        if (chiave.equals(nomeId(v)) || (v instanceof TextView && chiave.equalsIgnoreCase(((TextView) v).getText().toString().trim())))
            return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = cerca(g.getChildAt(i), chiave);
                if (f != null) return f;
            }
        }
        return null;
    }

    private MenuItem trovaMenu(String chiave) {
        Menu menu = shadowOf(top()).getOptionsMenu();
        if (menu == null) return null;
        for (int i = 0; i < menu.size(); i++) {
            MenuItem m = menu.getItem(i);
            // Titles are compared ignoring case, while ids must match their entry name exactly;
            // items that show leaves out as hidden can still be chosen here.
            if (chiave.equalsIgnoreCase(String.valueOf(m.getTitle())) || chiave.equals(nomeId(m.getItemId()))) return m;
        }
        return null;
    }

    private String nomeId(View v) { return nomeId(v.getId()); }

    private String nomeId(int id) {
        // A view without an id, or whose id has no resource entry, gets an empty name and can then
        // only be matched by its text.
        if (id == View.NO_ID) return "";
        try {
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return "";
        }
    }

    private void layout(View root) {
        // Measuring and laying out at the exact screen size gives the tree real sizes before it is
        // printed or drawn.
        int w = root.getResources().getDisplayMetrics().widthPixels, h = root.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
    }

    private void show() {
        if (stack.isEmpty()) return;
        Activity a = top();
        View root = a.getWindow().getDecorView();
        layout(root);
        System.out.println("== " + a.getClass().getSimpleName() + " (" + a.getTitle() + ")");
        stampa(root, "");
        Menu menu = shadowOf(a).getOptionsMenu();
        if (menu != null && menu.size() > 0) {
            StringBuilder sb = new StringBuilder("menu:");
            for (int i = 0; i < menu.size(); i++)
                if (menu.getItem(i).isVisible()) sb.append(" [").append(menu.getItem(i).getTitle()).append("]");
            System.out.println(sb);
        }
        Dialog d = dialogo();
        if (d != null) {
            System.out.println("== dialog");
            stampa(d.getWindow().getDecorView(), "");
            if (d instanceof AlertDialog) {
                // Shown AlertDialog buttons are also listed by their labels, which click accepts
                // as keys.
                for (int b : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
                    View bt = ((AlertDialog) d).getButton(b);
                    if (bt != null && bt.isShown()) System.out.println("  button " + ((TextView) bt).getText());
                }
            }
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) System.out.println("toast: " + toast);
        lastToast = toast;
    }

    private void stampa(View v, String rientro) {
        if (!v.isShown()) return;
        String id = nomeId(v);
        String testo = "";
        // Newlines are flattened so each view stays on one output line.
        if (v instanceof TextView) testo = ((TextView) v).getText().toString().replace('\n', ' ');
        else if (v instanceof Spinner && ((Spinner) v).getSelectedItem() != null) testo = "selected: " + ((Spinner) v).getSelectedItem();
        // A view with no id name, no text and no adapter is left out of the output, but its
        // children are still printed at the same indentation.
        boolean interessante = !id.isEmpty() || !testo.isEmpty() || v instanceof AdapterView;
        String figlio = rientro;
        if (interessante) {
            System.out.println(rientro + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + (testo.isEmpty() ? "" : " \"" + testo + "\""));
            figlio = rientro + "  ";
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) stampa(g.getChildAt(i), figlio);
        }
    }

    private void salvaSchermata(String file) throws Exception {
        View root = radice();
        layout(root);
        // Draws whatever radice picks, the showing dialog or else the activity window, at the
        // laid-out size into a 32-bit bitmap.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect; a relative file path is
            // resolved against the working directory.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
