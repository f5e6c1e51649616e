package com.dalvezo;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

@SuppressLint("NewApi")
class MyLoadTask extends AsyncTask<String, Integer, String> {
	private static String TAG = "MyLoadTask";

	@Override
	protected String doInBackground(String... params) {
		Log.i(TAG, "doInBackground(Params... params) called");

		HttpClient client = new DefaultHttpClient();
		try {
			HttpGet get = new HttpGet(params[0]);
			HttpResponse response = client.execute(get);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				InputStream is = entity.getContent();
				// Used only for progress. It is -1 when the length is unknown, which makes the
				// percentage negative.
				long total = entity.getContentLength();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buf = new byte[1024];
				int count = 0;
				int length = -1;
				while ((length = is.read(buf)) != -1) {
					baos.write(buf, 0, length);
					count += length;
					publishProgress((int) ((count / (float) total) * 100));
				}
				// The whole body is buffered in memory before decoding.
				return new String(baos.toByteArray(),"utf-8");
			}
		} catch (Exception e) {
			Log.e(TAG, String.valueOf(e.getMessage()));
		} finally {
			client.getConnectionManager().shutdown();
		}
		// A non-200 status or any exception yields null, which changeIsTry absorbs in its own
		// catch.
		return null;
	}

	@Override
	protected void onCancelled() {
		Log.i(TAG, "onCancelled() called");
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			Log.i(TAG, "onPostExecute called");
			DalveZo1sdk.changeIsTry(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		Log.i(TAG, "loading..." + values[0] + "%");
	}

}
