/*
 * Checks the web server through two entry points: Launcher, configured by the norvinia.port and
 * norvinia.localonly system properties, and TomcatWrapper, started directly with a web root and a
 * local-only flag. Each test uses a free port and stops its server in finally, so the port is
 * released even when an assertion fails.
 */
package norvinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class TomcatTest
{
    /**
     * Binds port 0 so the system assigns a free port, then closes the socket and returns that
     * port's number.
     */
    static int freePort() throws IOException
    {
        try (ServerSocket s = new ServerSocket(0))
        {
            return s.getLocalPort();
        }
    }

    static HttpURLConnection get(String host, int port, String path) throws IOException
    {
        return (HttpURLConnection)new URL("http://" + host + ":" + port + path).openConnection();
    }

    /**
     * Passes only when the connection is refused; any other IOException propagates, and a
     * successful connect fails the test.
     */
    static void assertRefused(String host, int port) throws IOException
    {
        try
        {
            new Socket(host, port).close();
            fail(host + ":" + port + " answered");
        }
        catch (ConnectException e)
        {
        }
    }

    @Test
    public void launcherServesWebrootLocallyUntilStopped() throws Exception
    {
        int port = freePort();
        System.setProperty("norvinia.port", "" + port);
        System.setProperty("norvinia.localonly", "true");
        Launcher launcher = new Launcher();
        assertEquals(1, launcher.start());
        try
        {
            String page = new String(get("127.0.0.1", port, "/").getInputStream().readAllBytes());
            assertEquals(Files.readString(Paths.get("webroot", "index.html")), page);
            assertEquals(404, get("127.0.0.1", port, "/missing.html").getResponseCode());
            // With local-only set, the server must not answer on a different loopback address.
            assertRefused("127.0.0.2", port);
        }
        finally
        {
            launcher.stop();
        }
        // Once stopped, the port must no longer accept connections.
        assertRefused("127.0.0.1", port);
    }

    @Test
    public void wrapperAnswersOnAllAddressesWhenNotLocalOnly() throws Exception
    {
        TomcatWrapper wrapper = new TomcatWrapper();
        wrapper.port = freePort();
        assertEquals(1, wrapper.startTomcat("webroot", false));
        try
        {
            assertEquals(200, get("127.0.0.2", wrapper.port, "/").getResponseCode());
        }
        finally
        {
            wrapper.stopTomcat();
        }
    }
}
