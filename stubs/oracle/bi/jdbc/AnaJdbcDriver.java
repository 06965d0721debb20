// Stand-in for the BI server's JDBC driver; it hands on to H2's TCP client.
package oracle.bi.jdbc;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

public class AnaJdbcDriver extends org.h2.Driver
{
	private static final String PREFIX = "jdbc:oraclebi://";

	public Connection connect(String url, Properties info) throws SQLException
	{
		if (!url.startsWith(PREFIX))
		{
			return null;
		}
		return super.connect("jdbc:h2:tcp://" + url.substring(PREFIX.length()) + "mem:bi", info);
	}
}
