/*
 * Starts an HsqldbWrapper server on a free port over a temporary data directory, then connects
 * through JDBC as SA with an empty password. It creates a table, inserts two rows and reads them
 * back in id order, and finally checks that the server wrote its script file into that directory.
 */
package norvinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HsqldbWrapperTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void serverStoresAndReturnsRows() throws Exception
    {
        File dir = new File(tmp.getRoot(), "data");
        HsqldbWrapper wrapper = new HsqldbWrapper();
        // Binding port 0 lets the system pick a free port; the socket closes at the end of the
        // try, so the server can then bind that port.
        try (ServerSocket s = new ServerSocket(0))
        {
            wrapper.port = s.getLocalPort();
        }
        // startHsqldb must return 1 before any connection is tried.
        assertEquals(1, wrapper.startHsqldb(dir.getPath()));

        String url = "jdbc:hsqldb:hsql://localhost:" + wrapper.port + "/";
        try (Connection c = DriverManager.getConnection(url, "SA", "");
             Statement st = c.createStatement())
        {
            st.execute("CREATE TABLE t (id INT, name VARCHAR(10))");
            st.execute("INSERT INTO t VALUES (1, 'one'), (2, 'two')");
            ResultSet rs = st.executeQuery("SELECT name FROM t ORDER BY id");
            assertTrue(rs.next());
            assertEquals("one", rs.getString(1));
            assertTrue(rs.next());
            assertEquals("two", rs.getString(1));
        }
        assertTrue(new File(dir, "hsqltest.script").exists());
    }
}
