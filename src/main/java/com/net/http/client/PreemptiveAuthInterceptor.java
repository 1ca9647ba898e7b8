/*
 * Request interceptor that attaches Basic credentials before any server challenge. When the target
 * auth state has no scheme yet, it looks up credentials for the target host and port. If any are
 * found, it puts them on that state together with a BasicScheme, so they go out with this request.
 */
package com.net.http.client;

import com.loopj.android.http.AsyncHttpClient;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.AuthState;
import org.apache.http.auth.Credentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

final class PreemptiveAuthInterceptor implements HttpRequestInterceptor {
	final AsyncHttpClient owner;

	PreemptiveAuthInterceptor(AsyncHttpClient owner) {
		this.owner = owner;
	}

	@Override
	public final void process(HttpRequest request, HttpContext context) {
		// All three context attributes are cast and used without null checks, so the execution
		// context must hold each of them.
		AuthState authState = (AuthState) context.getAttribute(ClientContext.TARGET_AUTH_STATE);
		CredentialsProvider credentialsProvider = (CredentialsProvider)
				context.getAttribute(ClientContext.CREDS_PROVIDER);
		HttpHost targetHost = (HttpHost) context.getAttribute(ExecutionContext.HTTP_TARGET_HOST);
		// A scheme already chosen, for example after an earlier challenge, is left as it is.
		if (authState.getAuthScheme() == null) {
			Credentials creds = credentialsProvider.getCredentials(
					new AuthScope(targetHost.getHostName(), targetHost.getPort()));
			// Without credentials for that host and port, the auth state stays untouched.
			if (creds != null) {
				authState.setAuthScheme(new BasicScheme());
				authState.setCredentials(creds);
			}
		}
	}
}
