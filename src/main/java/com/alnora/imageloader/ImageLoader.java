/*
 * A shared HTTP front end for API calls and images that holds one AsyncHttpClient and two host
 * lists set by setServers. Each request picks a host in turn from the relevant list and puts it in
 * front of the path. Image loads either go through the CacheManager via BitmapLoadTask or straight
 * to the network, with retries through ImageResponseHandler. setServers must run before any URL is
 * built, because pickHost throws until then.
 */
package com.alnora.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.alnora.AwtApplication;
import com.alnora.BitmapCallback;
import com.alnora.download.CacheManager;
import com.alnora.ui.DeviceUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

public final class ImageLoader {

	private static ImageLoader instance;

	AsyncHttpClient httpClient;

	private ImageLoader() {
		httpClient = new AsyncHttpClient();
		String proxyHost = System.getProperty("http.proxyHost");
		if (proxyHost != null)
			httpClient.setProxy(proxyHost, Integer.getInteger("http.proxyPort", 80));
	}

	public static ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	private List<String> apiHosts;
	private List<String> imageHosts;
	private boolean initialized = false;

	private String pickHost(List<String> hostList) {
		if (!initialized)
			throw new IllegalArgumentException(
					"Please init the server before using!");

		String serverUrl = null;

		if (hostList.size() == 0) {
			serverUrl = null;
		} else {
			if (hostList.size() > 1) {
				// Example with three hosts: a counter of 101 gives index 2, then the counter
				// passes 100 and restarts at 0, so the next pick is index 0.
				int index = (roundRobinIndex++) % hostList.size();
				if (roundRobinIndex > 100)
					roundRobinIndex = 0;
				serverUrl = hostList.get(index);
			} else {
				serverUrl = hostList.get(0);
			}
		}

		return serverUrl;
	}

	public final String buildUrl(String path) {
		return String.format("%s%s", pickHost(this.imageHosts), path);
	}

	private int roundRobinIndex = 0;

	public final void showBitmap(String path, ImageView image,
			Bitmap defaultBitmap) {
		Object tag = image.getTag();
		// A path equal to the current tag means the view already shows or is loading this image.
		if (path.equals(tag)) {
			return;
		}
		image.setImageBitmap(defaultBitmap);
		// The tag must be set before the task starts, because both the task and the fallback
		// handler compare against it before drawing.
		image.setTag(path);

		CacheManager cache = AwtApplication.getCacheInstance();
		DeviceUtils.executeTask(new BitmapLoadTask(this, cache, path, image,
				defaultBitmap));
	}

	public final void requestText(String path, AsyncHttpResponseHandler handler) {
		httpClient.get(path, null, handler);
	}

	public final void requestApi(final String path,
			List<QueryParam> queryParams, RequestParams params, AsyncHttpResponseHandler handler) {
		String url = String.format("%s%s", pickHost(this.apiHosts),
				UrlUtils.buildPath(queryParams, path));
		httpClient.get(url, params, handler);
	}

	public final void setServers(List<String> apiHosts, List<String> imageHosts) {
		this.apiHosts = apiHosts;
		this.imageHosts = imageHosts;
		this.initialized = true;
	}

	public final void loadImage(String path, final ImageView image,
			final BitmapCallback callback, final int retryCount) {
		// Attempts with retryCount 0 through 5 run, so at most six requests are made, each
		// choosing its host anew.
		if (retryCount > 5)
			return;

		String url = buildUrl(path);
		httpClient.get(url, new ImageResponseHandler(this, image, callback, path,
				retryCount));
	}

}
