/*
 * Shows the information screen from its layout and makes the links in the email text view respond
 * to taps.
 */
package tab.keyboard;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class InfoActivity extends Activity implements View.OnClickListener {

	EditText edtText;
	Button btnSave;
	Button btnLoad;
	SharedPreferences sPref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);

		TextView emailView = findViewById(R.id.email);
		// LinkMovementMethod lets a tap on a link span inside the TextView open it; without it the
		// email text would be shown but would not act as a link.
		emailView.setMovementMethod(LinkMovementMethod.getInstance());
	}



	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true lets the options menu be shown, but nothing is inflated into it, so it
		// has no items.
		return true;
	}

	public void onClick(View v) {
		v.getId();
	}
}
