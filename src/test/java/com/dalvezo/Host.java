/*
 * The helpers keep no state of their own: they read Robolectric's log shadow and drive the main
 * looper, so start must come before settle or logs have anything to show.
 */
package com.dalvezo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import stubs.ConfigServer;

/**
 * What the tests do as the game's host: start the example, let its timers and downloads run, and
 * read the log. Each test class runs in a JVM of its own, as a fresh game process.
 */
final class Host {
	/**
	 * A plain activity goes first, so that the framework's classes are loaded before setInit
	 * starts its 3 s toast timer, and the tests' steps after the start stay well inside it.
	 */
	static ActivityController<ExampleActivity> start() {
		Robolectric.buildActivity(Activity.class).setup();
		return Robolectric.buildActivity(ExampleActivity.class).setup();
	}

	/** Lets the timers and downloads run for ms, then runs what they posted to the UI thread. */
	static void settle(long ms) throws InterruptedException {
		// The timers and downloads run on real threads, so real time must pass; idle then runs the
		// tasks they posted to the main looper.
		Thread.sleep(ms);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the example and waits for MyLoadTask, which runs after MyTask, to reach changeIsTry. */
	static void startAndDownload() throws InterruptedException {
		// Counting first lets a second call in the same test wait for a new 结果 entry rather than
		// return at once on the old one.
		int done = logs("结果").size();
		start();
		// At most 200 rounds of 50 ms, about 10 s; if no entry arrives by then it returns without
		// failing.
		for (int i = 0; i < 200 && logs("结果").size() == done; i++) {
			settle(50);
		}
	}

	/** The same while the config server stand-in serves folder. */
	static void startAndDownloadFrom(Path folder) throws Exception {
		HttpServer server = ConfigServer.start(folder.toAbsolutePath());
		try {
			startAndDownload();
		} finally {
			// The server is stopped even if waiting throws, so port 80 is free for a later start
			// in the same test.
			server.stop(0);
		}
	}

	static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	/**
	 * Collects matching views depth-first with each parent before its children, so list order
	 * follows the layout's tree order.
	 */
	static <T extends View> List<T> views(View root, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(root)) {
			found.add(type.cast(root));
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				found.addAll(views(group.getChildAt(i), type));
			}
		}
		return found;
	}
}
