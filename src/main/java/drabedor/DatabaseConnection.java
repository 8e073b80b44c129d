/*
 * Builds a JDBC connection from the SmartLoader resource bundle. The constructor reads the
 * credentials and vendor settings, and createConnection then loads the driver and connects.
 * createConnection must be called before the statement helpers, which return null or do nothing
 * while conn is null. Only Oracle and DB2 are recognised, and getTargetDatabase reports which one
 * was chosen, or -1 for neither.
 */
package drabedor;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * DatabaseConnection Utility
  */
public class DatabaseConnection
{
	Connection conn = null;


	private String host;
	private String port;
	private String sid;
	private String userName;
	private String passWd;

	static final int ORACLE = 0;
	static final int DB2 = 1;

	int targetDB = -1;
	
	private String dbDriver;

	private String connectString;
	private String dbVendor;

	/* Read connection settings from the SmartLoader bundle */
	public DatabaseConnection() throws SQLException{


		ResourceBundle rb = null;
		Locale saveLocale = Locale.getDefault();
		rb = ResourceBundle.getBundle("SmartLoader",saveLocale);

		userName = rb.getString("DB_USRNAME");
		passWd = rb.getString("DB_PASSWD");
		
		// decrypt the stored password; encrypted passwords are 30 characters long
		if( passWd.length() == 30 ){
		    passWd = Password.decryptPassword(passWd);
		} else {
		    System.err.println("Password is not encrypted");
		    System.err.println("Please use AdminUtil utility to encrypt Password");
		    conn = null;
		    // Returning here leaves dbDriver null, so a later createConnection call returns
		    // without connecting.
		    return;
		}
		

		//Get property information
		dbVendor = rb.getString("DB_VENDOR");


		if (dbVendor.equalsIgnoreCase("oracle")){

			dbDriver = "oracle.jdbc.driver.OracleDriver";

			host = rb.getString("DB_HOST");
			port = rb.getString("DB_PORT");
			sid = rb.getString("DB_SID");

			// For host db1, port 1521 and sid ORCL this gives jdbc:oracle:thin:@db1:1521:ORCL.
			connectString = "jdbc:oracle:thin:@" + host + ":" + port + ":" + sid;
			targetDB = ORACLE;

		}else if (dbVendor.equalsIgnoreCase("db2")){

			dbDriver = "COM.ibm.db2.jdbc.app.DB2Driver";
			sid = rb.getString("DB_ALIAS");

			// DB2 needs only the DB_ALIAS value; DB_HOST and DB_PORT are not read on this path.
			connectString = "jdbc:db2:" + sid;
			targetDB = DB2;

		}

	}
	public void createConnection() throws SQLException{
		try{
			// dbDriver is unset when the password was not encrypted or the vendor was
			// unrecognised, and conn then stays null.
			if (dbDriver == null) return;

			// Loading the class lets the driver register itself with DriverManager before
			// getConnection is called.
			Class.forName(dbDriver);
			conn = DriverManager.getConnection(connectString,userName, passWd);
		}
		catch(ClassNotFoundException e)
		{System.out.println(e.getLocalizedMessage()); e.printStackTrace(); throw new SQLException(e.getLocalizedMessage(), e);}
		catch(SQLException e )
		{System.out.println(e.getLocalizedMessage()); e.printStackTrace(); throw e;}
	}


	public int getTargetDatabase(){

		return targetDB;

	}
	
	public Statement createStatement() throws SQLException{
		if (conn != null)
		return conn.createStatement();
		else
		return null;
	}
	public PreparedStatement createPreparedStatement(String sql)throws SQLException{
		if (conn != null)
		return conn.prepareStatement(sql);
		else
			return null;
	}

	public void executePreparedStmt(PreparedStatement PS)throws SQLException{
		if (conn == null)
			return;
		
		PS.executeUpdate();
	}

	// close the connection
	public void closeConn() throws SQLException{
		if (conn != null)
			conn.close();

	}
	protected void finalize() throws Throwable
	{
		if (conn != null)
			conn.close();
	}

	public Connection getConnection() throws SQLException {

		return conn;
	}


}
