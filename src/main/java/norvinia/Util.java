/*
 * Points System.out and System.err at the Windows console device CONOUT$; if opening fails, both
 * streams stay unchanged.
 */
package norvinia;

import java.io.FileOutputStream;
import java.io.PrintStream;

public class Util
{
    public static void repairConsole()
    {
        try
        {
            PrintStream ps = new PrintStream(new FileOutputStream("CONOUT$"));
            System.setOut(ps);
            System.setErr(ps);
        }
        catch (Exception e)
        {
        }
    }
}
