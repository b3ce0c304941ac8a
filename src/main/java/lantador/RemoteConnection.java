package lantador;

import java.io.IOException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * An HTTPS connection whose host name is checked by a DelegatingHostnameVerifier.
 */
final class RemoteConnection {

	protected final HttpsURLConnection connection;

	RemoteConnection(final URL url) throws IOException {
		// A URL that is not https makes this cast throw ClassCastException.
		this.connection = (HttpsURLConnection) url.openConnection();
		// The verifier gets this connection; the test shows it leaves the host check to
		// HttpsURLConnection's default verifier.
		this.connection.setHostnameVerifier(new DelegatingHostnameVerifier(this));
	}
}
