/*
 * Reads startup settings from system properties, hands the port to a Tomcat wrapper, logs the
 * settings and starts the server; stop shuts down that same wrapper. The constructor redirects
 * console output before anything is printed.
 */
package norvinia;

import java.io.File;

public class Launcher
{
    TomcatWrapper tomcatWrapper;

    public Launcher()
    {
        Util.repairConsole();
        tomcatWrapper = new TomcatWrapper();
    }

    public int start()
    {
        int port = 80;
        try
        {
            // A missing or non-numeric norvinia.port makes parseInt throw, so the default of 80
            // stays.
            port = Integer.parseInt(System.getProperty("norvinia.port"));
        }
        catch (Exception e)
        {
        }

        String home = System.getProperty("norvinia.home", ".");

        String webRoot = System.getProperty("norvinia.webroot",
                                            home + File.separator + "webroot");
                                            
        // Only the exact string true enables local-only binding; TRUE or yes leave it off.
        boolean localOnly = "true".equals(System.getProperty("norvinia.localonly", ""));

        // The port must be set before startTomcat, which reads it when building the connector.
        tomcatWrapper.port = port;
        System.out.println("norvinia.Launcher: starting...");
        System.out.println("\tnorvinia.port: " + port);
        System.out.println("\tnorvinia.home: " + home);
        System.out.println("\tnorvinia.webroot: " + webRoot);
        System.out.println("\tnorvinia.localonly: " + localOnly);
        return tomcatWrapper.startTomcat(webRoot, localOnly);
    }

    public void stop()
    {
        System.out.println("norvinia.Launcher: stopping...");
        tomcatWrapper.stopTomcat();
    }

    public static void main(String[] args) throws Exception
    {
        Launcher launcher = new Launcher();
        launcher.start();
        System.out.println("started");
        Thread.sleep(15000);
        launcher.stop();
        System.out.println("stopped");
    }
}
