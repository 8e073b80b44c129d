/*
 * Stand-in for the DB2 JDBC driver, which no registry serves and whose server cannot run here.
 * It is not the real driver: it accepts jdbc:db2:<alias>, opens the H2 database ./<alias> in
 * DB2 mode and hands every call on to H2. Only the two DB2 statements that H2 rejects are
 * changed on their way to prepareStatement.
 */
package COM.ibm.db2.jdbc.app;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class DB2Driver implements java.sql.Driver
{
	private static final String PREFIX = "jdbc:db2:";

	static
	{
		// DB2 sorts NULLs last; H2 reads this once, when it loads
		System.setProperty("h2.sortNullsHigh", "true");
		try
		{
			DriverManager.registerDriver(new DB2Driver());
		}
		catch (SQLException e)
		{
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException
	{
		if (!acceptsURL(url))
			return null;
		// The real driver reaches a DB2 server; this one opens an H2 file, and IFEXISTS=TRUE makes
		// an unknown alias fail rather than create one.
		final Connection h2 = org.h2.Driver.load().connect(
				"jdbc:h2:./" + url.substring(PREFIX.length()) + ";MODE=DB2;IFEXISTS=TRUE", info);
		return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(),
				new Class[] { Connection.class }, (proxy, method, args) -> {
					if (method.getName().equals("prepareStatement"))
						args[0] = toH2((String) args[0]);
					try
					{
						return method.invoke(h2, args);
					}
					catch (InvocationTargetException e)
					{
						throw e.getCause();
					}
				});
	}

	static String toH2(String sql)
	{
		if (sql.equals("SELECT NEXTVAL FOR CISDBA.OBJ_ID_SEQUENCE FROM SYSIBM.SYSDUMMY1"))
			return "SELECT NEXT VALUE FOR CISDBA.OBJ_ID_SEQUENCE FROM SYSIBM.SYSDUMMY1";
		if (sql.equals("savepoint p1 on rollback retain cursors"))
			return "SAVEPOINT p1";
		return sql;
	}

	public boolean acceptsURL(String url)
	{
		return url != null && url.startsWith(PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
	{
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion()
	{
		return 1;
	}

	public int getMinorVersion()
	{
		return 0;
	}

	public boolean jdbcCompliant()
	{
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		throw new SQLFeatureNotSupportedException();
	}
}
