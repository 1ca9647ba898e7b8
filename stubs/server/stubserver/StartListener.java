// Stub server, part of the stand-in for the app's servers and outside hosts: starts it before the first test class of a run.
package stubserver;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the stub server before the first test class of a run, so that whichever class first makes
 * the app create its HTTP client, the client already finds the proxy setting pointing here.
 */
public class StartListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        StubServer.ensureStarted();
    }
}
