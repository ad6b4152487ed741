/*
 * Builds and starts an embedded Tomcat with one engine, one default host and a single root context
 * that serves a web-root directory over an HTTP/1.1 connector. The port field must be set before
 * starting. stopTomcat stops the Embedded instance created by the last start.
 */
package norvinia;

import java.io.File;

import org.apache.catalina.Context;
import org.apache.catalina.Engine;
import org.apache.catalina.Host;
import org.apache.catalina.connector.Connector;
import org.apache.catalina.core.StandardContext;
import org.apache.catalina.session.StandardManager;
import org.apache.catalina.startup.Embedded;

public class TomcatWrapper
{
    public int port = 80;
    Embedded embedded;

    public int startTomcat(String webRoot)
    {
        // The single-argument form binds to the loopback address only.
        return startTomcat(webRoot, true);
    }

    public int startTomcat(String webRoot, boolean localOnly)
    {
        try
        {
            embedded = new Embedded();

            Engine engine = embedded.createEngine();
            engine.setName("alone");

            Host localHost = embedded.createHost("def", "");
            engine.addChild(localHost);

            // Requests for unknown host names go to this host, the only one the engine has.
            engine.setDefaultHost("def");

            File webRootFile = new File(webRoot);
            // Relative paths are resolved against the working directory, so webroot becomes the
            // current directory plus webroot.
            if (!webRootFile.isAbsolute())
                webRoot = webRootFile.getCanonicalPath();

            // The empty path makes this the root context.
            Context context = embedded.createContext("", webRoot);

            if (context instanceof StandardContext)
            {
                StandardContext sc = (StandardContext)context;

                StandardManager sm = new StandardManager();
                sm.setPathname(null); // don't save/load sessions
                sc.setManager(sm);
            }

            localHost.addChild(context);

            embedded.addEngine(engine);

            Connector httpConnector = new Connector("HTTP/1.1");

            // Otherwise no address is set, so the connector listens on all interfaces.
            if (localOnly)
                httpConnector.setProperty("address", "127.0.0.1");

            httpConnector.setPort(port);

            embedded.addConnector(httpConnector);
            embedded.start();
            return 1;
        }
        catch (Throwable e)
        {
            e.printStackTrace(System.out);
            return 0;
        }
    }

    public void stopTomcat()
    {
        try
        {
            embedded.stop();
        }
        catch (Exception e)
        {
            e.printStackTrace(System.out);
        }
    }

    public static void main(String[] args) throws Exception
    {
        TomcatWrapper tomcatWrapper = new TomcatWrapper();
        tomcatWrapper.startTomcat("webroot");
        System.out.println("started");
        Thread.sleep(15000);
        tomcatWrapper.stopTomcat();
        System.out.println("stopped");
    }
}
