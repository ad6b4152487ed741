/*
 * Starts an HSQLDB server on a fixed port, serving one database stored under a given directory,
 * which is created first if absent.
 */
package norvinia;

import java.io.File;

import org.hsqldb.Server;

public class HsqldbWrapper
{
    String dataPath;
    String databaseName = "hsqltest";
    int    port = 9001;

    public int startHsqldb(String path)
    {
        dataPath = path;

        File dataDir = new File(dataPath);
        if (!dataDir.exists())
            dataDir.mkdirs();

        // The database path becomes the directory plus hsqltest, for example workdir + separator +
        // hsqltest.
        dataPath += File.separator;
        dataPath += databaseName;

        Server.main(new String[]{"-database", dataPath, "-port", port + ""});

        return 1;
    }

    public static void main(String[] args)
    {
        new HsqldbWrapper().startHsqldb("D:\\Work\\PROGRAMs\\Webalone\\workdir");
    }
}
