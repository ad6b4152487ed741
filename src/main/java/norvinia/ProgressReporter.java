/*
 * Forwards progress messages to a native routine from the jext library; shorter overloads pass
 * zero for the missing counts.
 */
package norvinia;

public class ProgressReporter
{
    static
    {
        System.loadLibrary("jext");
    }

    public static synchronized native void report(String msg, int cur, int total);

    public static synchronized void report(String msg, int cur)
    {
        report(msg, cur, 0);
    }

    public static synchronized void report(String msg)
    {
        report(msg, 0, 0);
    }
}
