/*
 * Maps physical key codes to the characters to type for one of three languages, chosen by an
 * integer id. Init fills the key table and the display name for the current id. setNewLayout and
 * nextLayout only change the id and mark the table stale, and getKey rebuilds the table lazily
 * before its lookup. Callers that need the new name at once, such as the layout-switch commands,
 * call Init themselves after nextLayout. Each Key holds an unshifted string, a shifted string and
 * a type that decides whether caps lock affects it.
 */
package tab.keyboard.layouts;

import android.view.KeyEvent;

import java.util.ArrayList;

public class KeyboardLayout {
    /**
     * These three ids are the values stored under the PropertyManager layout keys and equal the
     * settings spinner position plus one. The arithmetic in nextLayout depends on them being
     * exactly 1, 2 and 3.
     */
    public static final int UKR_KEYBOARD = 1;
    public static final int RUS_KEYBOARD = 2;
    public static final int ENG_KEYBOARD = 3;

    public static final Key TERMINATE = Key.TERMINATE;
    /**
     * Can change through setNewLayout before the table is rebuilt; in that window getLayoutId
     * reports the new id while keys and layoutName still belong to the previous layout.
     */
    private int layoutId;
    /**
     * Starts empty, so on a fresh object with an id outside 1..3 getKey finds nothing and returns
     * null.
     */
    private ArrayList<Key> keys = new ArrayList<Key>();
    //название раскладки
    private String layoutName;
    /**
     * Cleared by setNewLayout and set by Init. getKey checks it to decide whether the table must
     * be rebuilt before the lookup.
     */
    private boolean inited;

    /**
     * Builds the table immediately. With an unknown id the table stays empty and the name stays
     * null.
     */
    public KeyboardLayout(int key_layout) {
        layoutId = key_layout;
        inited = false;
        Init();
    }

    /**
     * Public so that the layout-switch commands can rebuild eagerly. Every call creates a fresh
     * list, even when the table is already current.
     */
    public void Init() {
        switch (layoutId) {
            case UKR_KEYBOARD:
                InitUkr();
                break;
            case RUS_KEYBOARD:
                InitRus();
                break;
            case ENG_KEYBOARD:
                InitEng();
                break;
            // An unknown id leaves keys and layoutName as they were, which on a fresh object means
            // an empty table and a null name.
            default:
                break;
        }
        // Set even in the default case, so an unknown id is not retried on every getKey call.
        inited = true;
    }

    private void InitUkr() {
        layoutName = "Українська";
        // A new list is assigned rather than the old one being cleared, so no entries from a
        // previous layout remain.
        keys = new ArrayList<Key>();
        // первый стобец
        keys.add(new Key(KeyEvent.KEYCODE_GRAVE, "\'", "~",
                Key.KEY_NUMBERS));
        // первый ряд
        //1
        keys.add(new Key(KeyEvent.KEYCODE_1, "1", "!", Key.KEY_NUMBERS));
        keys.add(new Key(KeyEvent.KEYCODE_2, "2", "\"", Key.KEY_NUMBERS));
        // The digit row's shifted symbols differ from InitEng's: Shift+3 gives "№" here but "#"
        // there.
        keys.add(new Key(KeyEvent.KEYCODE_3, "3", "№", Key.KEY_NUMBERS));
        keys.add(new Key(KeyEvent.KEYCODE_4, "4", ";", Key.KEY_NUMBERS));
        keys.add(new Key(KeyEvent.KEYCODE_5, "5", "%", Key.KEY_NUMBERS));
        keys.add(new Key(KeyEvent.KEYCODE_6, "6", ":", Key.KEY_NUMBERS));
        keys.add(new Key(KeyEvent.KEYCODE_7, "7", "?", Key.KEY_NUMBERS));
        keys.add(new Key(KeyEvent.KEYCODE_8, "8", "*", Key.KEY_NUMBERS));
        keys.add(new Key(KeyEvent.KEYCODE_9, "9", "(", Key.KEY_NUMBERS));
        keys.add(new Key(KeyEvent.KEYCODE_0, "0", ")", Key.KEY_NUMBERS));
        keys.add(new Key(KeyEvent.KEYCODE_MINUS, "-", "_",
                Key.KEY_NUMBERS));
        keys.add(new Key(KeyEvent.KEYCODE_EQUALS, "=", "+",
                Key.KEY_NUMBERS));

        // второй ряд
        // первый
        keys.add(new Key(KeyEvent.KEYCODE_Q, "й", "Й", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_W, "ц", "Ц", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_E, "у", "У", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_R, "к", "К", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_T, "е", "Е", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_Y, "н", "Н", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_U, "г", "Г", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_I, "ш", "Ш", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_O, "щ", "Щ", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_P, "з", "З", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_LEFT_BRACKET, "х", "Х",
                Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_RIGHT_BRACKET, "ї", "Ї",
                Key.KEY_LETTER));
        // The backslash key carries the extra letter "ґ". Its type is KEY_LETTER, so caps lock
        // changes its case like the other letters.
        keys.add(new Key(KeyEvent.KEYCODE_BACKSLASH, "ґ", "Ґ",
                Key.KEY_LETTER));

        // третий
        keys.add(new Key(KeyEvent.KEYCODE_A, "ф", "Ф", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_S, "і", "І", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_D, "в", "В", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_F, "а", "А", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_G, "п", "П", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_H, "р", "Р", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_J, "о", "О", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_K, "л", "Л", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_L, "д", "Д", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_SEMICOLON, "ж", "Ж",
                Key.KEY_LETTER));
        // The apostrophe key carries "є". InitRus binds "э" to the same code, which is one of the
        // few places where the two tables differ.
        keys.add(new Key(KeyEvent.KEYCODE_APOSTROPHE, "є", "Є",
                Key.KEY_LETTER));

        // четвертый
        keys.add(new Key(KeyEvent.KEYCODE_Z, "я", "Я", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_X, "ч", "Ч", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_C, "с", "С", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_V, "м", "М", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_B, "и", "И", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_N, "т", "Т", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_M, "ь", "Ь", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_COMMA, "б", "Б", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_PERIOD, "ю", "Ю", Key.KEY_LETTER));

        // Typed KEY_LETTER, so caps lock alone also switches this key from "." to ",", just as
        // Shift does.
        keys.add(new Key(KeyEvent.KEYCODE_SLASH, ".", ",", Key.KEY_LETTER));
    }

    /**
     * Uses the same key codes and the same digit row as InitUkr. It differs only on the right
     * bracket, backslash, S and apostrophe keys, which give "ъ", "ё", "ы" and "э".
     */
    private void InitRus() {
        layoutName = "Русский";
        keys = new ArrayList<Key>();
        // первый стобец
        keys.add(new Key(KeyEvent.KEYCODE_GRAVE, "\'", "~",
                Key.KEY_NUMBERS));
        // первый ряд
        //1
        keys.add(new Key(KeyEvent.KEYCODE_1, "1", "!", Key.KEY_NUMBERS));
        keys.add(new Key(KeyEvent.KEYCODE_2, "2", "\"", Key.KEY_NUMBERS));
        keys.add(new Key(KeyEvent.KEYCODE_3, "3", "№", Key.KEY_NUMBERS));
        keys.add(new Key(KeyEvent.KEYCODE_4, "4", ";", Key.KEY_NUMBERS));
        keys.add(new Key(KeyEvent.KEYCODE_5, "5", "%", Key.KEY_NUMBERS));
        keys.add(new Key(KeyEvent.KEYCODE_6, "6", ":", Key.KEY_NUMBERS));
        keys.add(new Key(KeyEvent.KEYCODE_7, "7", "?", Key.KEY_NUMBERS));
        keys.add(new Key(KeyEvent.KEYCODE_8, "8", "*", Key.KEY_NUMBERS));
        keys.add(new Key(KeyEvent.KEYCODE_9, "9", "(", Key.KEY_NUMBERS));
        keys.add(new Key(KeyEvent.KEYCODE_0, "0", ")", Key.KEY_NUMBERS));
        keys.add(new Key(KeyEvent.KEYCODE_MINUS, "-", "_",
                Key.KEY_NUMBERS));
        keys.add(new Key(KeyEvent.KEYCODE_EQUALS, "=", "+",
                Key.KEY_NUMBERS));

        // второй ряд
        // первый
        keys.add(new Key(KeyEvent.KEYCODE_Q, "й", "Й", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_W, "ц", "Ц", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_E, "у", "У", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_R, "к", "К", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_T, "е", "Е", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_Y, "н", "Н", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_U, "г", "Г", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_I, "ш", "Ш", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_O, "щ", "Щ", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_P, "з", "З", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_LEFT_BRACKET, "х", "Х",
                Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_RIGHT_BRACKET, "ъ", "Ъ",
                Key.KEY_LETTER));
        // Here backslash gives "ё" where the Ukrainian table gives "ґ". Both are KEY_LETTER, so
        // caps lock changes their case.
        keys.add(new Key(KeyEvent.KEYCODE_BACKSLASH, "ё", "Ё",
                Key.KEY_LETTER));

        // третий
        keys.add(new Key(KeyEvent.KEYCODE_A, "ф", "Ф", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_S, "ы", "Ы", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_D, "в", "В", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_F, "а", "А", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_G, "п", "П", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_H, "р", "Р", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_J, "о", "О", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_K, "л", "Л", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_L, "д", "Д", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_SEMICOLON, "ж", "Ж",
                Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_APOSTROPHE, "э", "Э",
                Key.KEY_LETTER));

        // четвертый
        keys.add(new Key(KeyEvent.KEYCODE_Z, "я", "Я", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_X, "ч", "Ч", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_C, "с", "С", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_V, "м", "М", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_B, "и", "И", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_N, "т", "Т", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_M, "ь", "Ь", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_COMMA, "б", "Б", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_PERIOD, "ю", "Ю", Key.KEY_LETTER));

        // As in InitUkr, the slash key types a period and, with Shift or caps lock, a comma.
        keys.add(new Key(KeyEvent.KEYCODE_SLASH, ".", ",", Key.KEY_LETTER));
    }

    /**
     * The grave key gives "`" rather than the apostrophe used in the Cyrillic tables. The digit
     * row's shifted symbols are "!" through ")" in the order built here.
     */
    private void InitEng() {
        layoutName = "English";
        keys = new ArrayList<Key>();
        // первый стобец
        keys.add(new Key(KeyEvent.KEYCODE_GRAVE, "`", "~",
                Key.KEY_NUMBERS));
        // первый ряд
        //1
        keys.add(new Key(KeyEvent.KEYCODE_1, "1", "!", Key.KEY_NUMBERS));
        keys.add(new Key(KeyEvent.KEYCODE_2, "2", "@", Key.KEY_NUMBERS));
        keys.add(new Key(KeyEvent.KEYCODE_3, "3", "#", Key.KEY_NUMBERS));
        keys.add(new Key(KeyEvent.KEYCODE_4, "4", "$", Key.KEY_NUMBERS));
        keys.add(new Key(KeyEvent.KEYCODE_5, "5", "%", Key.KEY_NUMBERS));
        keys.add(new Key(KeyEvent.KEYCODE_6, "6", "^", Key.KEY_NUMBERS));
        keys.add(new Key(KeyEvent.KEYCODE_7, "7", "&", Key.KEY_NUMBERS));
        keys.add(new Key(KeyEvent.KEYCODE_8, "8", "*", Key.KEY_NUMBERS));
        keys.add(new Key(KeyEvent.KEYCODE_9, "9", "(", Key.KEY_NUMBERS));
        keys.add(new Key(KeyEvent.KEYCODE_0, "0", ")", Key.KEY_NUMBERS));
        keys.add(new Key(KeyEvent.KEYCODE_MINUS, "-", "_",
                Key.KEY_NUMBERS));
        keys.add(new Key(KeyEvent.KEYCODE_EQUALS, "=", "+",
                Key.KEY_NUMBERS));

        // второй ряд
        // первый
        keys.add(new Key(KeyEvent.KEYCODE_Q, "q", "Q", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_W, "w", "W", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_E, "e", "E", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_R, "r", "R", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_T, "t", "T", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_Y, "y", "Y", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_U, "u", "U", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_I, "i", "I", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_O, "o", "O", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_P, "p", "P", Key.KEY_LETTER));
        // Bracket and punctuation keys from here on are typed KEY_LETTER, so caps lock alone turns
        // "[" into "{", just as Shift does.
        keys.add(new Key(KeyEvent.KEYCODE_LEFT_BRACKET, "[", "{",
                Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_RIGHT_BRACKET, "]", "}",
                Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_BACKSLASH, "\\", "|",
                Key.KEY_LETTER));

        // третий
        keys.add(new Key(KeyEvent.KEYCODE_A, "a", "A", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_S, "s", "S", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_D, "d", "D", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_F, "f", "F", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_G, "g", "G", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_H, "h", "H", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_J, "j", "J", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_K, "k", "K", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_L, "l", "L", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_SEMICOLON, ";", ":",
                Key.KEY_LETTER));
        // With Shift, or with caps lock alone, this key types a double quote; with both pressed,
        // the two cancel and it types an apostrophe.
        keys.add(new Key(KeyEvent.KEYCODE_APOSTROPHE, "\'", "\"",
                Key.KEY_LETTER));

        // четвертый
        keys.add(new Key(KeyEvent.KEYCODE_Z, "z", "Z", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_X, "x", "X", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_C, "c", "C", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_V, "v", "V", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_B, "b", "B", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_N, "n", "N", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_M, "m", "M", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_COMMA, ",", "<", Key.KEY_LETTER));
        keys.add(new Key(KeyEvent.KEYCODE_PERIOD, ".", ">", Key.KEY_LETTER));

        // The last entry; getKey returns null for any code not added above, such as space or
        // enter.
        keys.add(new Key(KeyEvent.KEYCODE_SLASH, "/", "?", Key.KEY_LETTER));
    }

    /**
     * Scans the list linearly and returns the first Key with a matching code. Every code appears
     * at most once per table, so that is the only match.
     */
    public Key getKey(int inpCode) {
        // Rebuilds after setNewLayout or nextLayout, so the lookup never uses the previous
        // layout's table.
        if (!inited) {
            Init();
        }

        for (Key k : keys) {
            if (k.getInpCode() == inpCode)
            {
                return k;
            }
        }

        // Null tells KeyboardLayoutHolder that this layout has no binding. The holder then tries
        // the main layout or leaves the key unhandled.
        return null;
    }

    /**
     * Does not rebuild anything. The name and the keys stay stale until Init or the next getKey
     * call.
     */
    public void setNewLayout(int layoutId) {
        this.layoutId = layoutId;
        inited = false;
    }


    public void nextLayout() {
        // Traces as 1 → (2 % 3) + 1 = 3, 3 → (4 % 3) + 1 = 2 and 2 → (3 % 3) + 1 = 1. Repeated
        // calls cycle Ukrainian, English, Russian, and the result is always in 1..3 for a
        // non-negative id.
        setNewLayout((layoutId + 1) % 3 + 1);
    }

    /**
     * Null when no table was ever built for a valid id, and stale after setNewLayout until Init
     * runs.
     */
    public String getLayoutName() {
        return layoutName;
    }

    /**
     * Returns the current id even when the table has not been rebuilt yet. The layout-switch
     * commands save this value.
     */
    public int getLayoutId() {
        return layoutId;
    }
}
