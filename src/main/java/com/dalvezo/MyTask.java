package com.dalvezo;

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

/**
 * Same download as MyLoadTask, but the result is only logged through DalveZoInit.showAD.
 */
class MyTask extends AsyncTask<String, Integer, String> {
	@Override
	protected String doInBackground(String... params) {
		Log.i(DalveZoInit.TAG, "doInBackground(Params... params) called");

		HttpClient client = new DefaultHttpClient();
		try {
			HttpGet get = new HttpGet(params[0]);
			HttpResponse response = client.execute(get);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				InputStream is = entity.getContent();
				long total = entity.getContentLength();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buf = new byte[1024];
				int count = 0;
				int length = -1;
				while ((length = is.read(buf)) != -1) {
					baos.write(buf, 0, length);
					count += length;
					// With an unknown length (-1), this percentage comes out negative.
					publishProgress((int) ((count / (float) total) * 100));
				}
				// The whole body is buffered in memory before decoding.
				return new String(baos.toByteArray(),"utf-8");
			}
		} catch (Exception e) {
			Log.e(DalveZoInit.TAG, String.valueOf(e.getMessage()));
		} finally {
			client.getConnectionManager().shutdown();
		}
		// A non-200 status or any exception passes null to showAD, which logs it as "null".
		return null;
	}

	@Override
	protected void onCancelled() {
		Log.i(DalveZoInit.TAG, "onCancelled() called");
	}

	@Override
	protected void onPostExecute(String result) {
		Log.i(DalveZoInit.TAG, "onPostExecute(Result result) called");
		DalveZoInit.showAD(result);
	}

	@Override
	protected void onPreExecute() {
		Log.i(DalveZoInit.TAG, "onPreExecute() called");
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		Log.i(DalveZoInit.TAG, "loading..." + values[0] + "%");
	}

}
