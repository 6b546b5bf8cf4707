/*
 * Robolectric tests that start TabKeyboard on a real EditText's input connection, send it
 * synthetic key-down events and check the editor text, toasts and saved layout ids. The preference
 * values written here are the ones the keyboard reads at start and the settings screen shows, so
 * each test sets them before calling start. Other tests cover the settings and info screens, the
 * manifest registration and raw layout lookups.
 */
package tab.keyboard;

import static android.view.KeyEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.inputmethodservice.InputMethodService;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import tab.keyboard.layouts.Key;
import tab.keyboard.layouts.KeyboardLayout;
import tab.keyboard.tools.PropertyManager;

@RunWith(RobolectricTestRunner.class)
public class TabKeyboardTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private TabKeyboard keyboard;
    private EditText editor;

    /** Starts the keyboard on an editor holding text, all of it selected, as the system does. */
    private void start(String text) {
        // create alone builds no layout holder; startInput below must run before any press.
        keyboard = Robolectric.buildService(TabKeyboard.class).create().get();
        editor = new EditText(Robolectric.buildActivity(Activity.class).setup().get());
        editor.setText(text);
        // Selecting everything gives the Ctrl+U and Ctrl+L commands the whole text to act on.
        editor.selectAll();
        startInput(keyboard, editor);
    }

    /** Hands the editor's input connection to the keyboard, as the system does. Tablet uses it too. */
    static void startInput(TabKeyboard keyboard, EditText editor) {
        EditorInfo info = new EditorInfo();
        InputConnection connection = editor.onCreateInputConnection(info);
        // doStartInput is not public API, so it is reached by reflection; it binds the connection
        // and calls onStartInput, which builds the layout holder.
        ReflectionHelpers.callInstanceMethod(InputMethodService.class, keyboard, "doStartInput",
                ClassParameter.from(InputConnection.class, connection),
                ClassParameter.from(EditorInfo.class, info),
                ClassParameter.from(boolean.class, false));
    }

    private boolean press(int keyCode, int meta) {
        // The last argument is the meta state, which chooses the layout (Alt), the case (Shift,
        // Caps Lock) or a command (Ctrl).
        return keyboard.onKeyDown(keyCode, new KeyEvent(0, 0, ACTION_DOWN, keyCode, 0, meta));
    }

    private String text() {
        return editor.getText().toString();
    }

    /**
     * With the default Ukrainian layout, Q gives й, Shift or Caps Lock gives Й, and 1 ignores Caps
     * Lock but gives ! with Shift; Enter is not handled and returns false.
     */
    @Test
    public void typesInTheMainLayout() {
        start("");
        assertTrue(press(KEYCODE_Q, 0));
        press(KEYCODE_Q, META_SHIFT_ON);
        press(KEYCODE_Q, META_CAPS_LOCK_ON);
        press(KEYCODE_1, META_CAPS_LOCK_ON);
        press(KEYCODE_1, META_SHIFT_ON);
        assertEquals("йЙЙ1!", text());
        assertFalse(press(KEYCODE_ENTER, 0));
        assertEquals("йЙЙ1!", text());
    }

    @Test
    public void typesInTheAlternativeLayoutWithAlt() {
        start("");
        press(KEYCODE_Q, META_ALT_ON);
        press(KEYCODE_Q, META_ALT_ON | META_SHIFT_ON);
        assertEquals("qQ", text());
    }

    /**
     * Layout id 0 has no keys (see keyAndLayoutRules), so Alt+Q falls through to the main layout's
     * й.
     */
    @Test
    public void altFallsBackToTheMainLayoutWhenTheAlternativeHasNoKey() {
        PropertyManager.save(context, PropertyManager.ALT_LAYOUT, 0);
        start("");
        assertTrue(press(KEYCODE_Q, META_ALT_ON));
        assertEquals("й", text());
    }

    /**
     * A repeat of the same command without reselecting returns false and changes nothing;
     * selectAll gives Ctrl+L text to act on.
     */
    @Test
    public void ctrlUAndCtrlLChangeTheCaseOfTheSelection() {
        start("Hello Світ");
        assertTrue(press(KEYCODE_U, META_CTRL_ON));
        assertEquals("HELLO СВІТ", text());
        assertFalse(press(KEYCODE_U, META_CTRL_ON));
        editor.selectAll();
        assertTrue(press(KEYCODE_L, META_CTRL_ON));
        assertEquals("hello світ", text());
        assertFalse(press(KEYCODE_L, META_CTRL_ON));
        assertEquals("hello світ", text());
    }

    /**
     * Ctrl combinations that are not commands return false and do not type their letter either.
     */
    @Test
    public void ctrlKeysThatNoCommandTakesTypeNothing() {
        start("abc");
        assertFalse(press(KEYCODE_U, META_CTRL_ON | META_SHIFT_ON));
        assertFalse(press(KEYCODE_Q, META_CTRL_ON));
        assertEquals("abc", text());
    }

    /**
     * Starting from main id 1, each Ctrl+Space steps to 3, 2 and then back to 1, toasting the
     * name; S typed after each step gives s, ы and і.
     */
    @Test
    public void ctrlSpaceStepsTheMainLayout() {
        start("");
        String[] names = {"English", "Русский", "Українська"};
        int[] ids = {3, 2, 1};
        for (int i = 0; i < 3; i++) {
            assertTrue(press(KEYCODE_SPACE, META_CTRL_ON));
            assertEquals(names[i], ShadowToast.getTextOfLatestToast());
            assertEquals(ids[i], PropertyManager.loadInt(context, PropertyManager.LAYOUT));
            press(KEYCODE_S, 0);
        }
        assertEquals("sыі", text());
    }

    /**
     * The default alternative id 3 steps to 2 while the main id stays 1, so Alt+S types ы.
     */
    @Test
    public void ctrlAltSpaceStepsTheAlternativeLayout() {
        start("");
        assertTrue(press(KEYCODE_SPACE, META_CTRL_ON | META_ALT_ON));
        assertEquals("Русский", ShadowToast.getTextOfLatestToast());
        assertEquals(2, PropertyManager.loadInt(context, PropertyManager.ALT_LAYOUT));
        assertEquals(1, PropertyManager.loadInt(context, PropertyManager.LAYOUT));
        press(KEYCODE_S, META_ALT_ON);
        assertEquals("ы", text());
    }

    /**
     * Spinner position is the layout id minus 1: id 3 shows English, and position 1 saves id 2.
     */
    @Test
    public void settingsScreenChoosesAndFollowsTheLayouts() {
        PropertyManager.save(context, PropertyManager.LAYOUT, 3);
        PropertyManager.save(context, PropertyManager.ALT_LAYOUT, 2);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Spinner main = settings.findViewById(R.id.spinMainLang);
        Spinner alt = settings.findViewById(R.id.spinAltLang);
        assertEquals("English", main.getSelectedItem());
        assertEquals("Русский", alt.getSelectedItem());

        main.setSelection(1);
        alt.setSelection(0);
        // Spinner selection listeners run from the main looper, so it must be idled before the
        // saved ids change.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, PropertyManager.loadInt(context, PropertyManager.LAYOUT));
        assertEquals(1, PropertyManager.loadInt(context, PropertyManager.ALT_LAYOUT));
        start("");
        press(KEYCODE_S, 0);
        press(KEYCODE_S, META_ALT_ON);
        // Main id 2 types ы for S, and alternative id 1 types і for Alt+S.
        assertEquals("ыі", text());

        // Ctrl+Space moves main from 2 to 1, and the settings screen's key-up re-reads it into the
        // spinner.
        press(KEYCODE_SPACE, META_CTRL_ON);
        settings.onKeyUp(KEYCODE_SPACE, new KeyEvent(ACTION_UP, KEYCODE_SPACE));
        assertEquals("Українська", main.getSelectedItem());
    }

    @Test
    public void infoScreenShowsTheEmailAsALink() {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        TextView email = info.findViewById(R.id.email);
        assertTrue(email.getMovementMethod() instanceof LinkMovementMethod);
        Spanned text = (Spanned) email.getText();
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        assertTrue(links[0].getURL().startsWith("mailto:"));
    }

    /**
     * Exactly one service must answer the input method action, require the bind permission and
     * name SettingsActivity in its metadata.
     */
    @Test
    public void manifestRegistersTheInputMethodWithItsSettings() throws Exception {
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                new Intent("android.view.InputMethod"), PackageManager.GET_META_DATA);
        assertEquals(1, services.size());
        assertEquals(TabKeyboard.class.getName(), services.get(0).serviceInfo.name);
        assertEquals("android.permission.BIND_INPUT_METHOD", services.get(0).serviceInfo.permission);
        InputMethodInfo method = new InputMethodInfo(context, services.get(0));
        assertEquals(SettingsActivity.class.getName(), method.getSettingsActivity());
    }

    @Test
    public void keyAndLayoutRules() {
        // With both flags true, the English A key still gives lowercase a.
        Key letter = new KeyboardLayout(KeyboardLayout.ENG_KEYBOARD).getKey(KEYCODE_A);
        assertEquals("a", letter.getOut(true, true));
        KeyboardLayout unknown = new KeyboardLayout(0);
        assertNull(unknown.getKey(KEYCODE_A));
        assertNull(unknown.getLayoutName());
    }
}
