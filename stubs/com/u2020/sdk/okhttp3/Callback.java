// Stand-in for the repackaged OkHttp that the game ships: a thin class handing on to okhttp3.
package com.u2020.sdk.okhttp3;

import java.io.IOException;

public interface Callback {

	void onFailure(Call call, IOException e);

	void onResponse(Call call, Response response) throws IOException;
}
