package tab.keyboard.commands;

import android.inputmethodservice.InputMethodService;
import android.view.KeyEvent;

import tab.keyboard.TabKeyboard;
import tab.keyboard.layouts.KeyboardLayoutHolder;

// все вкл. для кнопки action, ctrl, shift или alt - true


public abstract class Command {
    int keyCode;
    boolean ctrl;
    boolean alt;
    boolean shift;
    String name;

    public Command(int keyCode, boolean ctrl, boolean alt, boolean shift,
                   String name) {
        this.keyCode = keyCode;
        this.ctrl = ctrl;
        this.alt = alt;
        this.shift = shift;
        this.name = name;
    }

    /**
     * Leaves name null.
     */
    public Command(int keyCode, boolean ctrl, boolean alt, boolean shift) {
        this.keyCode = keyCode;
        this.ctrl = ctrl;
        this.alt = alt;
        this.shift = shift;
    }

    // с нажатым ctrl, alt - проверяем что с нажатым ctrl, alt. norm - без
    public boolean isThisCommand(KeyEvent event) {
        // All three modifiers must match exactly, so Ctrl+Shift+U does not trigger the Ctrl+U
        // command.
        return event.getKeyCode() == keyCode && event.isCtrlPressed() == ctrl
                && event.isAltPressed() == alt && event.isShiftPressed() == shift;
    }

    // выбранное выражение
    public String getSelectedText(InputMethodService context) {
        // Flag 0 asks for plain text without styles.
        CharSequence selection = context.getCurrentInputConnection()
                .getSelectedText(0);
        // Returns null when nothing is selected; callers treat that as "not handled".
        return selection != null ? selection.toString() : null;
    }

    // если дошли до конца :), то возвращаем true, нет - false
    public abstract boolean process(KeyEvent event, TabKeyboard context,
                                    KeyboardLayoutHolder layoutHolder);
}
