/*
 * Runs main in a child JVM, with target on the native library path, and compares the child's
 * standard output with the expected lines.
 */
package norvinia;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ProgressReporterTest
{
    /**
     * Entry point for the child process; the three calls pass one, two and three arguments, and
     * the expected text shows each count left out printed as 0.
     */
    public static void main(String[] args)
    {
        ProgressReporter.report("load");
        ProgressReporter.report("copy", 2);
        ProgressReporter.report("done", 3, 4);
    }

    @Test
    public void reportsReachTheHost() throws Exception
    {
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                                       "-Djava.library.path=target",
                                       "-cp", "target/classes:target/test-classes",
                                       "norvinia.ProgressReporterTest").start();
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals("load 0/0\ncopy 2/0\ndone 3/4\n", out);
    }
}
