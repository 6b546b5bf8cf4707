/*
 * Runs one scripted session under Robolectric and prints each step to standard output. It first
 * shows the settings spinners and optionally changes them, then starts the keyboard on an editor
 * holding the given text, all selected, and plays the key tokens one by one. Finally it shows the
 * settings screen after a key-up and lists the info screen's links.
 */
package tab.keyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tab.keyboard.tools.PropertyManager;

/**
 * The README's start command, not a test: one user session of the keyboard and its two screens,
 * hosted by Robolectric. Reads -Dkeys, -Dtext, -Dmain and -Dalt.
 */
@RunWith(RobolectricTestRunner.class)
public class Tablet {

    @Test
    public void session() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Spinner main = settings.findViewById(R.id.spinMainLang);
        Spinner alt = settings.findViewById(R.id.spinAltLang);
        System.out.println("settings: main " + main.getSelectedItem() + ", alt " + alt.getSelectedItem());
        if (System.getProperty("main") != null || System.getProperty("alt") != null) {
            if (System.getProperty("main") != null) {
                // The properties take 1-based layout ids, so -Dmain=2 selects spinner position 1
                // and saves id 2.
                main.setSelection(Integer.parseInt(System.getProperty("main")) - 1);
            }
            if (System.getProperty("alt") != null) {
                alt.setSelection(Integer.parseInt(System.getProperty("alt")) - 1);
            }
            // Runs the spinner listeners so the choices are saved before they are printed and
            // before the keyboard reads them.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("saved: layout " + PropertyManager.loadInt(settings, PropertyManager.LAYOUT)
                    + ", altlayout " + PropertyManager.loadInt(settings, PropertyManager.ALT_LAYOUT));
        }

        // The keyboard is built after the settings changes so its start reads the new ids.
        TabKeyboard keyboard = Robolectric.buildService(TabKeyboard.class).create().get();
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        EditText editor = new EditText(app);
        app.setContentView(editor);
        editor.setText(System.getProperty("text", ""));
        editor.selectAll();
        TabKeyboardTest.startInput(keyboard, editor);
        System.out.println("editor: " + editor.getText() + " (selected)");

        // An empty -Dkeys splits into one empty token, which the loop skips.
        for (String key : System.getProperty("keys", "").trim().split("\\s+")) {
            if (key.isEmpty()) {
                continue;
            }
            // Tokens are modifiers joined by plus signs with the key name last, e.g.
            // CTRL+ALT+SPACE gives META_CTRL_ON | META_ALT_ON and KEYCODE_SPACE; CAPS stands for
            // META_CAPS_LOCK_ON.
            String[] parts = key.split("\\+");
            int meta = 0;
            int code;
            try {
                for (int i = 0; i < parts.length - 1; i++) {
                    // An unknown name throws NoSuchFieldException, which is caught below, and the
                    // token is skipped.
                    meta |= KeyEvent.class.getField("META_" + (parts[i].equals("CAPS") ? "CAPS_LOCK" : parts[i]) + "_ON").getInt(null);
                }
                code = KeyEvent.class.getField("KEYCODE_" + parts[parts.length - 1]).getInt(null);
            } catch (ReflectiveOperationException e) {
                System.out.println(key + ": unknown key");
                continue;
            }
            KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, 0, meta);
            // Counting toasts first means a toast is printed only when this key showed a new one.
            int toasts = ShadowToast.shownToastCount();
            boolean handled = keyboard.onKeyDown(code, event);
            if (!handled) {
                // Unhandled keys go to the editor itself, so keys such as Enter or Del still take
                // effect.
                editor.dispatchKeyEvent(event);
            }
            System.out.println(key + ": " + (handled ? "handled" : "passed on") + ", editor: " + editor.getText()
                    + (ShadowToast.shownToastCount() > toasts ? ", toast: " + ShadowToast.getTextOfLatestToast() : ""));
        }

        // The settings screen re-reads the saved ids on key-up, so a Ctrl+Space in the session
        // shows up in its spinners.
        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SPACE));
        System.out.println("settings after a key-up: main " + main.getSelectedItem() + ", alt " + alt.getSelectedItem());

        TextView email = Robolectric.buildActivity(InfoActivity.class).setup().get().findViewById(R.id.email);
        Spanned text = (Spanned) email.getText();
        System.out.print("info: " + text + ", links:");
        for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            System.out.print(" " + link.getURL());
        }
        System.out.println();
    }
}
