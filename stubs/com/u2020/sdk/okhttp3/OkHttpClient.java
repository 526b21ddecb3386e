// Stand-in for the repackaged OkHttp that the game ships: a thin class handing on to okhttp3.
package com.u2020.sdk.okhttp3;

public class OkHttpClient {

	private final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();

	public Call newCall(Request request) {
		return new Call(client.newCall(request.request));
	}
}
