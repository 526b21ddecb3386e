// Stand-in for the repackaged OkHttp that the game ships: a thin class handing on to okhttp3.
package com.u2020.sdk.okhttp3;

public class Request {

	final okhttp3.Request request;

	Request(okhttp3.Request request) {
		this.request = request;
	}

	public static class Builder {

		private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

		public Builder url(String url) {
			builder.url(url);
			return this;
		}

		public Request build() {
			return new Request(builder.build());
		}
	}
}
