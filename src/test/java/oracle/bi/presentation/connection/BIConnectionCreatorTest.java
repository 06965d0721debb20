/*
 * Tests BIConnectionCreator by checking three behaviours. It must build an oraclebi URL from the
 * hostname and port and store its driver class under "driver" in the given properties. A
 * connection it opens against an in-process H2 TCP server must run queries. A foreign custom URL
 * or a non-numeric port must fail with SQLException.
 */
package oracle.bi.presentation.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import oracle.jdevimpl.db.adapter.DBAdapterBundle;
import org.h2.tools.Server;
import org.junit.Test;

public class BIConnectionCreatorTest
{
	private static Properties props(String port)
	{
		Properties props = new Properties();
		props.setProperty("hostname", "localhost");
		props.setProperty("port", port);
		return props;
	}

	@Test
	public void namesTheUrlAndTheDriver() throws Exception
	{
		Properties props = props("9703");
		BIConnectionCreator creator = new BIConnectionCreator();
		assertEquals("jdbc:oraclebi://localhost:9703/", creator.getConnectionURL(props));
		assertEquals(BIConnectionCreator.BI_JDBC_DRIVER_CLASS, creator.getDriverClassName(props));
		assertEquals(BIConnectionCreator.BI_JDBC_DRIVER_CLASS, props.get("driver"));
	}

	@Test
	public void opensAConnectionThatRunsQueries() throws Exception
	{
		// Port 0 lets the server choose a free port, which getPort reports. -ifNotExists lets the
		// client create the database on first connect.
		Server server = Server.createTcpServer("-tcpPort", "0", "-ifNotExists").start();
		try
		{
			Properties props = props(String.valueOf(server.getPort()));
			props.setProperty("user", "sa");
			props.setProperty("password", "secret");
			try (Connection conn = new BIConnectionCreator().getConnection(props);
				ResultSet rs = conn.createStatement().executeQuery("SELECT 6*7"))
			{
				rs.next();
				assertEquals(42, rs.getInt(1));
			}
			// A custom URL needs no hostname or port.
			Properties custom = new Properties();
			// The generated URL is reused as the custom URL, so only "customUrl" is set.
			custom.setProperty("customUrl", new BIConnectionCreator().getConnectionURL(props));
			new BIConnectionCreator().getConnection(custom).close();
		}
		finally
		{
			// Stopping in finally frees the port even when an assertion fails.
			server.stop();
		}
	}

	@Test
	public void reportsARefusedUrlAndABadPort()
	{
		Properties refused = props("1");
		// Only the oraclebi prefix is accepted, so this URL must produce the bundle's invalid-URL
		// message.
		refused.setProperty("customUrl", "jdbc:other://localhost:1/");
		SQLException ex = assertThrows(SQLException.class, () -> new BIConnectionCreator().getConnection(refused));
		assertEquals(new DBAdapterBundle().getString("ERROR_INVALID_URL"), ex.getMessage());
		assertThrows(SQLException.class, () -> new BIConnectionCreator().getConnection(props("abc")));
	}
}
