/*
 * Routes a hardware key event either to the Ctrl command table or to one of two KeyboardLayouts,
 * and commits the resulting text through the service's input connection. With Alt held, the
 * alternative layout is tried first and the main layout serves as the fallback for codes it lacks.
 * The commands receive this holder so they can switch either layout in place.
 */
package tab.keyboard.layouts;

import android.view.KeyEvent;

import tab.keyboard.TabKeyboard;
import tab.keyboard.commands.CommandsLayout;

public class KeyboardLayoutHolder {

    private KeyboardLayout mainLayout;
    private KeyboardLayout altLayout;
    private CommandsLayout commandsLayout;

    public KeyboardLayoutHolder(int mainLayoutId, int altLayoutId) {
        mainLayout = new KeyboardLayout(mainLayoutId);
        altLayout = new KeyboardLayout(altLayoutId);
        commandsLayout = new CommandsLayout();
    }

    public boolean handleKey(KeyEvent event, TabKeyboard context) {
        boolean done = false;

        // Ctrl events never type characters: a Ctrl combination with no matching command returns
        // false.
        if (event.isCtrlPressed()) {
            done = commandsLayout.handleKey(event, context, this);
        } else {
            Key key = null;
            if (event.isAltPressed()) {
                key = altLayout.getKey(event.getKeyCode());
            }
            if (key == null) {
                key = mainLayout.getKey(event.getKeyCode());
            }
            if (key != null) {
                // getOut applies caps lock only to KEY_LETTER keys, so caps lock changes "q" to
                // "Q" but leaves "1" as "1".
                String out = key.getOut(event.isShiftPressed(),
                        event.isCapsLockOn());

                done = true;
                // Every string in the shown layouts is one character long, so the cursor argument
                // is 1 and the cursor lands right after the committed text.
                context.getCurrentInputConnection().commitText(out, out.length());
            }
        }

        return done;
    }

    public KeyboardLayout getMainLayout() {
        return mainLayout;
    }

    public KeyboardLayout getAltLayout() {
        return altLayout;
    }

}
