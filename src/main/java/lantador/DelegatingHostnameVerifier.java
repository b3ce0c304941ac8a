/*
 * Hostname verifier that keeps a RemoteConnection reference but passes every check to the
 * platform's default HTTPS hostname verifier.
 */
package lantador;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class DelegatingHostnameVerifier implements HostnameVerifier {
    /**
     * Set by the constructor; verify never reads it.
     */
    protected final RemoteConnection holder;

    DelegatingHostnameVerifier(final RemoteConnection holder) {
        this.holder = holder;
    }

    // Leaves the decision to the platform's standard hostname check.
    @Override
    public boolean verify(String hostname, SSLSession sslSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
    }
}
