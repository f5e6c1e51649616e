/*
 * Robolectric's setup() runs create, start and resume, so each test's start() reaches both setInit
 * calls and DalveZoInit.onResume, and PausedStartTest's pause() reaches DalveZoInit.onPause.
 */
package com.dalvezo;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's part and no more: starts the glue when created and forwards resume and pause.
 */
public class ExampleActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DalveZoInit.setInit(this);
		DalveZo1sdk.setInit(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		DalveZoInit.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		DalveZoInit.onPause();
	}
}
