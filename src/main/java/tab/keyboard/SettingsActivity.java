/*
 * Lets the user pick the main and alternative keyboard languages from two spinners and stores each
 * choice through PropertyManager under LAYOUT and ALT_LAYOUT. Both spinners share one list, and
 * its order matches the layout ids in KeyboardLayout: position 0 is UKR_KEYBOARD (1), 1 is
 * RUS_KEYBOARD (2) and 2 is ENG_KEYBOARD (3). A selection change is written at once.
 * updateLanguages maps the stored ids back to spinner positions when the screen opens and after
 * each key release.
 */
package tab.keyboard;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import tab.keyboard.tools.PropertyManager;

public class SettingsActivity extends Activity {

    Spinner mainLangSpinner;
    Spinner altLangSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // The order of this array defines the id mapping, so reordering it would change which
        // layout each saved number selects.
        String[] langs = {"Українська", "Русский", "English"};

        ArrayAdapter<String> mainLangAdapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, langs);

        mainLangSpinner = findViewById(R.id.spinMainLang);
        mainLangSpinner.setAdapter(mainLangAdapter);
        mainLangSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    public void onItemSelected(AdapterView<?> container,
                                               View view, int position, long id) {
                        // Stores position + 1, so position 2 is saved as layout id 3. The
                        // Ctrl+Space command writes the same PropertyManager.LAYOUT key.
                        PropertyManager.save(getBaseContext(), PropertyManager.LAYOUT,
                                position + 1);
                    }

                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

        ArrayAdapter<String> altLangAdapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, langs);

        altLangSpinner = findViewById(R.id.spinAltLang);
        altLangSpinner.setAdapter(altLangAdapter);
        altLangSpinner
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    public void onItemSelected(AdapterView<?> container,
                                               View view, int position, long id) {
                        // Uses the same position + 1 mapping as the main spinner, stored under
                        // ALT_LAYOUT, which the Ctrl+Alt+Space command also writes.
                        PropertyManager.save(getBaseContext(), PropertyManager.ALT_LAYOUT, position + 1);
                    }

                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });

        // The listeners are attached before this call, so selecting the stored positions here can
        // fire them, which writes the same ids back.
        updateLanguages();

    }

    private void updateLanguages() {
        // This is the inverse of the listeners' mapping: stored id 3 (English) selects position 2.
        mainLangSpinner.setSelection(PropertyManager.loadInt(getBaseContext(), PropertyManager.LAYOUT) - 1);
        altLangSpinner.setSelection(PropertyManager.loadInt(getBaseContext(), PropertyManager.ALT_LAYOUT) - 1);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Re-reads both stored ids on every key release, so the spinners show values changed while
        // this screen is open, for example by the layout-switch commands.
        updateLanguages();
        return super.onKeyUp(keyCode, event);
    }


}
