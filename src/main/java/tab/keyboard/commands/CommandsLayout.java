/*
 * Holds the keyboard shortcuts and runs the first one that matches a key event. Each shortcut is
 * an anonymous Command whose key code and Ctrl, Alt and Shift flags must all match exactly. Two of
 * them rewrite the selected text in upper or lower case. The other two advance the main or the
 * alternative KeyboardLayout inside the given holder, save the new id through PropertyManager and
 * show the layout's name in a toast. KeyboardLayoutHolder calls handleKey only when Ctrl is down.
 */
package tab.keyboard.commands;

import android.view.KeyEvent;
import android.widget.Toast;

import java.util.ArrayList;

import tab.keyboard.TabKeyboard;
import tab.keyboard.layouts.KeyboardLayoutHolder;
import tab.keyboard.tools.PropertyManager;

public class CommandsLayout {
    /**
     * handleKey checks these in insertion order, so if two entries matched the same event only the
     * earlier one would run.
     */
    private ArrayList<Command> commands = new ArrayList<Command>();

    public CommandsLayout() {
        InitCommands();
    }

    private void InitCommands() {
        commands = new ArrayList<Command>();

        commands.add(new Command(KeyEvent.KEYCODE_U, true, false, false,
                "To upper") {
            public boolean process(KeyEvent event, TabKeyboard context,
                                   KeyboardLayoutHolder layoutHolder) {
                boolean done = true;
                String selection = getSelectedText(context);

                // With no selection, getSelectedText returns null and the command reports false,
                // so the holder treats the key as not handled.
                if (selection == null)
                    done = false;
                else {
                    selection = selection.toUpperCase();
                    // commitText replaces the selected text with its upper-case form and puts the
                    // cursor after it; for example, a selected "abc" becomes "ABC".
                    context.getCurrentInputConnection().commitText(selection, 1);
                }

                return done;
            }
        });
        commands.add(new Command(KeyEvent.KEYCODE_L, true, false, false,
                "To lower") {
            public boolean process(KeyEvent event, TabKeyboard context,
                                   KeyboardLayoutHolder layoutHolder) {
                boolean done = true;
                String selection = getSelectedText(context);

                if (selection == null)
                    done = false;
                else {
                    // Same path as the upper-case command, but with toLowerCase: a selected "ABC"
                    // becomes "abc".
                    selection = selection.toLowerCase();
                    context.getCurrentInputConnection().commitText(selection, 1);
                }

                return done;
            }
        });
        // Alt and Shift must both be released. Ctrl+Alt+Space matches only the next entry, because
        // isThisCommand compares every flag for equality.
        commands.add(new Command(KeyEvent.KEYCODE_SPACE, true, false, false,
                "Next layout") {
            public boolean process(KeyEvent event, TabKeyboard context,
                                   KeyboardLayoutHolder layoutHolder) {
                layoutHolder.getMainLayout().nextLayout();
                // Init rebuilds the key table and the name now, since nextLayout only marks them
                // stale; without this call the toast would show the previous layout's name.
                layoutHolder.getMainLayout().Init();
                // Saving the id keeps SettingsActivity's main spinner in step with the switch,
                // because the spinner reads the same key.
                PropertyManager.save(context, PropertyManager.LAYOUT, layoutHolder.getMainLayout().getLayoutId());
                Toast.makeText(context, layoutHolder.getMainLayout().getLayoutName(),
                        Toast.LENGTH_SHORT).show();

                return true;
            }
        });
        commands.add(new Command(KeyEvent.KEYCODE_SPACE, true, true, false,
                "Next alternative layout") {
            public boolean process(KeyEvent event, TabKeyboard context,
                                   KeyboardLayoutHolder layoutHolder) {
                layoutHolder.getAltLayout().nextLayout();
                // Same eager rebuild as for the main layout, so getLayoutName below returns the
                // new alternative layout's name.
                layoutHolder.getAltLayout().Init();
                PropertyManager.save(context, PropertyManager.ALT_LAYOUT, layoutHolder.getAltLayout().getLayoutId());
                Toast.makeText(context, layoutHolder.getAltLayout().getLayoutName(),
                        Toast.LENGTH_SHORT).show();

                return true;
            }
        });
        // еще добавить команды
    }

    /**
     * Returns the matched command's result, or false when nothing matches; for example, Ctrl+A has
     * no entry here and yields false.
     */
    public boolean handleKey(KeyEvent event, TabKeyboard context,
                             KeyboardLayoutHolder layout) {
        boolean outcome = false;
        for (int i = 0; i < commands.size(); i++) {
            if (commands.get(i).isThisCommand(event)) {
                outcome = commands.get(i).process(event, context, layout);
                // Stops at the first match, so at most one command runs per event.
                break;
            }
        }

        return outcome;
    }
}
