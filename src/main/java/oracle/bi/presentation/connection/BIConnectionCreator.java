/*
 * Opens JDBC connections to a BI server from a set of properties. getConnection uses a custom URL
 * when one is given, or else builds one from host and port via getConnectionURL. It loads the
 * driver through the thread's context class loader and passes only non-empty credentials to
 * connect. Load and port-parse failures become SQLException with the cause kept.
 */
package oracle.bi.presentation.connection;

import java.net.InetSocketAddress;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.Properties;
import java.util.ResourceBundle;

import oracle.jdeveloper.db.adapter.AbstractConnectionCreator;
import oracle.jdevimpl.db.adapter.DBAdapterBundle;

public class BIConnectionCreator extends AbstractConnectionCreator
{
	public static final String BI_JDBC_DATASOURCE_CLASS = "oracle.bi.jdbc.AnaJdbcDataSource";

	public static final String BI_JDBC_DRIVER_CLASS = "oracle.bi.jdbc.AnaJdbcDriver";

	public static final String SUBTYPE_BI_JDBC = "BI_JDBC";

	private ResourceBundle m_bundle;

	protected boolean hasLength(String s)
	{
		return s != null && s.length() > 0;
	}

	/**
	 * Prefers the current thread's context class loader and falls back to this class's own loader;
	 * driverClass does not affect the choice.
	 */
	static ClassLoader getClassLoader(String driverClass)
	{
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		if (cl == null)
		{
			cl = BIConnectionCreator.class.getClassLoader();
		}
		return cl;
	}

	public Connection getConnection(Properties props) throws SQLException
	{
		String user = props.getProperty("user");
		String password = props.getProperty("password");
		String driverClass = BI_JDBC_DRIVER_CLASS;
		if (!hasLength(driverClass))
		{
			driverClass = getDriverClassName(props);
		}
		String url = props.getProperty("customUrl");
		if (!hasLength(url))
		{
			url = getConnectionURL(props);
		}
		Driver driver = null;
		try
		{

			ClassLoader cl = getClassLoader(driverClass);

			Class cls = Class.forName(driverClass, true, cl);
			// Any failure here, including a ClassCastException for a non-Driver class, is wrapped
			// below.
			driver = (Driver) cls.newInstance();
		}
		catch(ThreadDeath td)
		{
			// ThreadDeath is rethrown so that stopping a thread is not turned into an
			// SQLException.
			throw td;
		}
		catch (Throwable t)
		{
			t.printStackTrace();
			SQLException ex = new SQLException(t.getLocalizedMessage());
			ex.initCause(t);
			throw ex;
		}

		Properties connProps = new Properties();
		String role = props.getProperty("role");
		if (hasLength(role))
		{
		}
		// A null or empty user or password is left out rather than sent as an empty string.
		if (hasLength(user))
		{
			connProps.put("user", user);
		}
		if (hasLength(password))
		{
			connProps.put("password", password);
		}
		InetSocketAddress address = null;
		try
		{
			String hostname = props.getProperty("hostname");
			String port = props.getProperty("port");
			// Without a custom URL, a missing or non-numeric port fails here and is reported as an
			// SQLException before any connect attempt.
			if (!hasLength(props.getProperty("customUrl")))
			{
				int portnumber = Integer.parseInt(port);
				address = new InetSocketAddress(hostname, portnumber);
			}
		}
		catch(Throwable t)
		{
			t.printStackTrace();
			SQLException ex = new SQLException(t.getLocalizedMessage());
			ex.initCause(t);
			throw ex;
		}

		// Driver.connect returns null when the driver does not accept the URL.
		Connection conn = driver.connect(url, connProps);
		if (conn == null)
		{
			throw new SQLException(getBundle().getString("ERROR_INVALID_URL"));
		}
		return conn;
	}

	protected ResourceBundle getBundle()
	{
		// Loaded on first use, then cached.
		if (m_bundle == null)
		{
			m_bundle = ResourceBundle.getBundle(DBAdapterBundle.class.getName());

		}
		return m_bundle;
	}

	public String getConnectionURL(Properties props) throws SQLException
	{
		String host = props.getProperty("hostname");
		String port = props.getProperty("port");
		return "jdbc:oraclebi://" + host + ":" + port + "/";
	}

	public String getDriverClassName(Properties props) throws SQLException
	{
		// Also records the driver in the caller's props under "driver".
		props.put("driver", BI_JDBC_DRIVER_CLASS);
		return BI_JDBC_DRIVER_CLASS;
	}

	protected boolean allowNullPassword()
	{
		return true;
	}

}
