/*
 * Reads and writes string and int settings in the app's default shared preferences. Each call
 * fetches the preferences from the given Context into the static field, and writes commit before
 * returning.
 */
package tab.keyboard.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PropertyManager {
	public static final String LAYOUT = "layout";
	public static final String ALT_LAYOUT = "altlayout";
	private static SharedPreferences sPref;
	
	public static void save(Context context, String key, String value) {
		sPref = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor ed = sPref.edit();
		ed.putString(key,value);
		// commit writes synchronously, so the caller waits for storage.
		ed.commit();
	}
	
	public static String loadString(Context context, String key) {
		sPref = PreferenceManager.getDefaultSharedPreferences(context);
		// An absent key reads as an empty string.
		return sPref.getString(key, "");
	}
	
	public static void save(Context context, String key, int value) {
		sPref = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor ed = sPref.edit();
		ed.putInt(key,value);
		ed.commit();
	}
	
	public static int loadInt(Context context, String key) {
		sPref = PreferenceManager.getDefaultSharedPreferences(context);
		// An absent key reads as -1, so a stored -1 looks the same as no value.
		return sPref.getInt(key, -1);
	}
	
	// -1 means the key has no stored value yet, so the default is stored and returned
	public static int loadIntOrSaveDefault(Context context, String key, int defaultValue) {
		int res = loadInt(context, key);
        // With default 3, a stored 5 returns 5, while an absent key stores and returns 3.
        if ( res == -1 ) {
            save(context, key, defaultValue);
        } else {
        	defaultValue = res;
        }
        return defaultValue;
	}
}
