/*
 * Android input method service that rebuilds its KeyboardLayoutHolder from the saved main and
 * alternative layout ids whenever input starts, falling back to UKR_KEYBOARD and ENG_KEYBOARD. It
 * then offers every key-down to that holder first, so layout typing and Ctrl commands take
 * priority over the base service.
 */
package tab.keyboard;

import android.inputmethodservice.InputMethodService;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import tab.keyboard.layouts.KeyboardLayout;
import tab.keyboard.layouts.KeyboardLayoutHolder;
import tab.keyboard.tools.PropertyManager;

/**
 * The input method: types a hardware key press in the saved layouts and runs the Ctrl commands.
 */
public class TabKeyboard extends InputMethodService {

    /**
     * Stays null until onStartInput runs, so onKeyDown depends on the system starting input before
     * any key arrives.
     */
    private KeyboardLayoutHolder layoutHolder;

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        // Read on each start, so a layout chosen in SettingsActivity takes effect in the next editor.
        layoutHolder = new KeyboardLayoutHolder(
                PropertyManager.loadIntOrSaveDefault(this, PropertyManager.LAYOUT,
                        KeyboardLayout.UKR_KEYBOARD),
                PropertyManager.loadIntOrSaveDefault(this, PropertyManager.ALT_LAYOUT,
                        KeyboardLayout.ENG_KEYBOARD));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys that no layout or command handles go on to the editor.
        return layoutHolder.handleKey(event, this) || super.onKeyDown(keyCode, event);
    }
}
