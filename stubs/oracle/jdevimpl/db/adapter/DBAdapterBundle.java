// Stand-in for the IDE's message bundle of database adapters.
package oracle.jdevimpl.db.adapter;

import java.util.ListResourceBundle;

public class DBAdapterBundle extends ListResourceBundle
{
	protected Object[][] getContents()
	{
		return new Object[][]
		{
			{ "ERROR_INVALID_URL", "The connection URL is not valid." }
		};
	}
}
