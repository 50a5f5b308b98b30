// Stands in for the hybrid web framework's activity base: it paints the window in the intent's "backgroundColor".
package com.wellebex.hybrid;

import android.app.Activity;

public class BaseActivity extends Activity {

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		if (getIntent() != null && getIntent().hasExtra("backgroundColor")) {
			getWindow().getDecorView().setBackgroundColor(getIntent().getIntExtra("backgroundColor", 0));
		}
	}
}
