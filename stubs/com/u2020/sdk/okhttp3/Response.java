// Stand-in for the repackaged OkHttp that the game ships: a thin class handing on to okhttp3.
package com.u2020.sdk.okhttp3;

import okhttp3.ResponseBody;

public class Response {

	private final okhttp3.Response response;

	Response(okhttp3.Response response) {
		this.response = response;
	}

	public ResponseBody body() {
		return response.body();
	}
}
