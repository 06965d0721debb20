// Plays the IDE's part: opens a connection through BIConnectionCreator and runs one query.
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import oracle.bi.presentation.connection.BIConnectionCreator;

public class ConnectionExample
{
	// Arguments: an SQL query, then connection properties as name=value.
	public static void main(String[] args)
	{
		Properties props = new Properties();
		for (int i = 1; i < args.length; i++)
		{
			int eq = args[i].indexOf('=');
			props.setProperty(args[i].substring(0, eq), args[i].substring(eq + 1));
		}
		try (Connection conn = new BIConnectionCreator().getConnection(props);
			ResultSet rs = conn.createStatement().executeQuery(args[0]))
		{
			while (rs.next())
			{
				System.out.println(rs.getString(1));
			}
		}
		catch (SQLException e)
		{
			System.out.println(e.getMessage());
		}
	}
}
