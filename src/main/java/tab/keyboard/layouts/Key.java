package tab.keyboard.layouts;

//класс - представление клавиши (что на ней написано и что выводим при нажатии)
public class Key {
    /**
     * Code 0, empty outputs, type KEY_TERMINATE; getOut returns "" whatever the modifiers.
     */
    public static final Key TERMINATE = new Key(0, "", "",
            Key.KEY_TERMINATE);

    private String out;
    private String shiftOut;
    private int inpCode;
    private int type;

    // просто буквы
    public static final int KEY_LETTER = 0;
    // цифры (двойной код)
    public static final int KEY_NUMBERS = 1;
    // конец
    public static final int KEY_TERMINATE = -1;

    // ^ - UP-состояние. что выводит кнопка при нажатии на нее вместе с shift
    public Key(int _inpCode, String _out, String _shiftOut, int _type) {
        inpCode = _inpCode;
        out = _out;
        shiftOut = _shiftOut;
        type = _type;
    }

    // возвращаем KeyCode
    public int getInpCode() {
        return inpCode;
    }

    public boolean isTerminate() {
        return type == KEY_TERMINATE;
    }

    public boolean isLetter() {
        return type == KEY_LETTER;
    }

    public boolean isNumber() {
        return type == KEY_NUMBERS;
    }

    // возвращаем то, что выведет на экран
    public String getOut(boolean shift, boolean caps) {
        // Caps lock affects only KEY_LETTER keys. Shift with caps on gives "й", not "Й";
        // KEY_NUMBERS keys ignore caps, so "1" stays "1".
        if (this.isLetter()) {	// для букв: shift xor caps
            shift ^= caps;
        }

        return shift ? shiftOut : out;
    }
}
