/*
 * Command-line tool that replaces the plain DB_PASSWD value in a properties file with its
 * encrypted form. The single argument is used twice: as the resource bundle base name looked up on
 * the classpath, and as the file name prefix rewritten in the working directory. A 30-character
 * value counts as already encrypted and is left as it is.
 */
package drabedor;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

public class AdminUtil
{
    public static void main(String [] args){
	String propFileName = null;
	if ( args.length < 1 ){
	    System.out.println("Usuage: AdminUtil FileName");
	    return;
	}
	propFileName = args[0] ;
	System.out.println("propFileName is " + propFileName);
        try
	    {
		ResourceBundle rb = null;
		Locale saveLocale = Locale.getDefault();
		rb = ResourceBundle.getBundle(propFileName,saveLocale);

		if( rb == null ) {
		    System.err.println("Unable to read properties file, check CLASSPATH ");
		    return;
		}
		 
		

		String nowPass = rb.getString("DB_PASSWD");
		String encrypt = null;
		// encrypted passwords are always 30 characters long
		if( nowPass.length() == 30 ){
		    System.out.println("Passwords are already encrypted");
		} else {
		    encrypt = Password.encryptPassword(nowPass);
		    System.out.println("encrypt is " + encrypt);
		    
		    // update password
		    Properties props = new Properties();
		    FileInputStream fis = new FileInputStream( propFileName + ".properties"); 
		    props.load( fis );
		    props.setProperty("DB_PASSWD", encrypt);
		    // Opening this stream truncates the file, so it must come after the load. Other keys
		    // survive because the whole file was read into props first.
		    FileOutputStream fos = new FileOutputStream( propFileName + ".properties");
		    props.store( fos, "Modified By AdminUtil");
		    fis.close();
		    fos.close();
		} 
	    }
	catch(Exception e )
 	    { e.printStackTrace(); }
    }
}
