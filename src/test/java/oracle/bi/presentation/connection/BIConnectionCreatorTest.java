package oracle.bi.presentation.connection;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import org.junit.Test;

public class BIConnectionCreatorTest
{
	@Test
	public void namesTheUrlAndTheDriver() throws Exception
	{
		Properties props = new Properties();
		props.setProperty("hostname", "localhost");
		props.setProperty("port", "9703");
		BIConnectionCreator creator = new BIConnectionCreator();
		assertEquals("jdbc:oraclebi://localhost:9703/", creator.getConnectionURL(props));
		assertEquals(BIConnectionCreator.BI_JDBC_DRIVER_CLASS, creator.getDriverClassName(props));
		assertEquals(BIConnectionCreator.BI_JDBC_DRIVER_CLASS, props.get("driver"));
	}
}
