/*
 * Screen that shows the about layout with no window title bar.
 */
package jp.co.garvaro;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class About extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		//タイトルなし
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The title feature has to be requested before this call, as the line above does.
		setContentView(R.layout.about);
	}
}
