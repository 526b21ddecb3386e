// Stand-in for the repackaged OkHttp that the game ships: a thin class handing on to okhttp3.
package com.u2020.sdk.okhttp3;

import java.io.IOException;

public class Call {

	private final okhttp3.Call call;

	Call(okhttp3.Call call) {
		this.call = call;
	}

	public void enqueue(final Callback callback) {
		call.enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(okhttp3.Call c, IOException e) {
				callback.onFailure(Call.this, e);
			}

			@Override
			public void onResponse(okhttp3.Call c, okhttp3.Response response) throws IOException {
				callback.onResponse(Call.this, new Response(response));
			}
		});
	}
}
