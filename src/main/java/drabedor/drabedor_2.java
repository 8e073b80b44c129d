package drabedor;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/*
 * Command-line loader that imports ("-i") or exports ("-e") tree item data.
 */
public class drabedor_2 {

    private String outFile = null;

    private String uprFileName, errFileName, statFileName, dir, logDir;

    private long prop;

    private int curRec;

    private int maxfields;
    private int expRec;

    private StringBuffer[] exportString;

    private PreparedStatement pePstmt;

    private String debug1;

    private FieldMap[] fieldMap;

    private ExportMap[] exportMap;

    private int insRec;
    private int updRec;
    private int delRec;
    private int totalRec;
    private int nCount;
    private int hFlag;
    private int gStackSize;
    private int levelSize;

    private Hashtable hTable;

    private DatabaseConnection dbConn;

    private static drabedor_2 _drabedor;
    private PrintWriter errWriter, logWriter;

    private boolean debug = false;

    private boolean preProcess = false;

    private Hashtable dynamicTable;

    int targetDB = -1;

    private static final String propFileName = "SmartLoader.properties";

    private ResourceBundle errorCfgInfo;

    private File logFile, errFile, uprFile, errFile1, statFile, inpFile,
            outputFile;

    private PrintWriter outFileWriter, uprFileWriter, errFileWriter,
            statFileWriter, expOut, uprOut;

    private BufferedReader br;

    private String expUserName, expPassWd, dbHost, dbPort, dbSid, dbUserName,
            dbPasswd, usrLocId, inpFileName, format;

    public drabedor_2(String[] args) {

        exportString = new StringBuffer[50];

        try {

            for (int args_idx = 0; args_idx < args.length; args_idx++)
                System.out.println("args[" + args_idx + "] " + args[args_idx]);

            // The config file is always read from args[1]; with no arguments this index throws
            // before the length check below, and the outer catch only logs if errWriter already
            // exists.
            String configFile = args[1];

            if (args.length > 1) {
                if (args[0].equalsIgnoreCase("-i")) {
                    if (args.length != 6 && args.length != 5) {
                        // In the "-i" branch with a bad argument count, errFileWriter and
                        // errorCfgInfo are not yet set because createDbConn and initialize have
                        // not run, so these lines throw and fall through to the outer catch.
                        errFileWriter.println(errorCfgInfo.getString("ASM001"));
                        errFileWriter.println(errorCfgInfo.getString("ASM002"));
                        closeFiles();
                        return;
                    }
                    inpFileName = args[1];
                    createDbConn(configFile);
                    initialize();
                    parseErrorMessage();

                    format = args[2];
                    String proc_args = args[3];
                    // Any value other than "true" or "false" leaves preProcess unchanged; args[3]
                    // is never null for a real command line, so the null test does not fire.
                    if (proc_args == null)
                        preProcess = false;
                    else if (proc_args.equalsIgnoreCase("true"))
                        preProcess = true;
                    else if (proc_args.equalsIgnoreCase("false"))
                        preProcess = false;
                    System.out.println("preProcess is " + preProcess);

                    String dyn_args = null;
                    if ((args.length > 4) && (args[4] != null)
                            && !((String) args[4]).equalsIgnoreCase("null")) {

                        dynamicTable = new Hashtable();
                        dyn_args = args[4];

                        // Pairs of the form name=value, separated by '|'
                        StringTokenizer st = new StringTokenizer(dyn_args, "|");

                        while (st.hasMoreElements()) {
                            String pro = (String) st.nextElement();
                            StringTokenizer valT = new StringTokenizer(pro,
                                    "=");
                            while (valT.hasMoreElements()) {
                                String name = (String) valT.nextElement();
                                // Each pair must hold exactly one '='; "a" alone makes this second
                                // nextElement throw, and "a=b=c" throws on the second pass after
                                // storing a=b.
                                String value = (String) valT.nextElement();
                                dynamicTable.put(name, value);
                            }
                        }

                    }

                    try {
                        if (inpFileName.indexOf(System.getProperty("file.separator")) == -1) {
                            if (debug)
                                logWriter
                                        .println("It is relative path from the Configuration.properties");
                            // logDir already ends with the file separator, so plain concatenation
                            // gives a path inside it, e.g. "/logs/" + "data.txt.upr".
                            uprFileName = String.valueOf(logDir).concat(inpFileName
                                    .concat(".upr"));
                            uprFile = new File(uprFileName);
                            if (uprFile.exists())
                                uprFile.delete();

                            errFileName = inpFileName.concat(".err");
                            errFile1 = new File(logDir, errFileName);
                            statFileName = inpFileName.concat(".stat");
                            statFile = new File(logDir, statFileName);

                            // A name with no separator is read from the configured DIR, while its
                            // .upr, .err and .stat outputs go under LOG_DIR.
                            inpFile = new File(dir, inpFileName);

                        } else {
                            if (debug)
                                logWriter
                                        .println("It is absolute path from the Configuration.properties");
                            uprFileName = inpFileName.concat(".upr");
                            uprFile = new File(uprFileName);
                            // This writer is replaced below without being closed, and the delete
                            // that follows runs after FileWriter has created the file.
                            uprOut = new PrintWriter(new BufferedWriter(
                                    new FileWriter(uprFileName, true)));
                            if (uprFile.exists())
                                uprFile.delete();

                            errFileName = inpFileName.concat(".err");
                            errFile1 = new File(errFileName);
                            statFileName = inpFileName.concat(".stat");
                            statFile = new File(statFileName);

                            inpFile = new File(inpFileName);
                        }

                        uprOut = new PrintWriter(new BufferedWriter(
                                new FileWriter(uprFileName, true)));
                        errFileWriter = new PrintWriter(new BufferedWriter(
                                new FileWriter(errFile1)));
                        statFileWriter = new PrintWriter(new BufferedWriter(
                                new FileWriter(statFile)));

                        br = new BufferedReader(new FileReader(inpFile));

                    } catch (IOException e) {
                        errWriter.println(e.getLocalizedMessage());
                        closeFiles();
                        return;
                    }
                    // Import runs only once the input reader and the upr, err and stat writers are
                    // all open; an IOException while opening them returns before any record is
                    // read.
                    boolean ret = importTreeItemData();
                    if (debug)
                        logWriter.println("result of import is "
                                + String.valueOf(ret));
                    closeFiles();
                    return;
                } else if (args[0].equalsIgnoreCase("-e")) {
                    createDbConn(configFile);
                    initialize();
                    parseErrorMessage();
                    // For "-e" the connection and log files are opened before the argument count
                    // is checked, so errFileWriter may still be null here.
                    if (args.length != 4) {
                        errFileWriter.println(errorCfgInfo.getString("ASM001"));
                        errFileWriter.println(errorCfgInfo.getString("ASM003"));
                        closeFiles();
                        return;
                    }
                    String keyid = "*";
                    // The key is the second-to-last argument; a number is normalised through Long,
                    // e.g. "007" becomes "7", and a non-numeric value throws NumberFormatException
                    // to the outer catch.
                    if (args[args.length - 2].equalsIgnoreCase("*"))
                        keyid = "*";
                    else
                        keyid = String.valueOf(Long
                                .parseLong(args[args.length - 2]));
                    try {
                        String path = "";
                        if (args[1].indexOf(System
                                .getProperty("file.separator")) == -1) {
                            if (debug)
                                logWriter
                                        .println("It is relative path from the Configuration.properties");
                            outputFile = new File(dir, args[1]);
                            path = String.valueOf(dir).concat(args[1]);
                        } else {
                            if (debug)
                                logWriter
                                        .println("It is absolute path from the Configuration.properties");
                            outputFile = new File(args[1]);
                            path = args[1];
                        }
                        outFile = args[1];

                        // An existing export file is never overwritten or appended to; the run
                        // stops before the append-mode writer is opened.
                        if (outFile != null && outputFile != null
                                && outputFile.exists()) {
                            errWriter
                                    .println("Export file exists, specify another file name\n");
                            closeFiles();
                            return;
                        }
                        expOut = new PrintWriter(new BufferedWriter(
                                new FileWriter(path, true)));
                    } catch (Exception e) {
                        errWriter.println(e.getLocalizedMessage());
                        // Unlike the other exits this returns without closeFiles, leaving the log,
                        // error writers and connection open.
                        return;
                    }
                    int ret = exportTree(args[3], keyid, args[1]);
                    if (debug)
                        logWriter.println("result of export is "
                                + String.valueOf(ret));
                    // A result of -1 from exportTree is reported as the export file already
                    // existing.
                    if (ret == -1) {
                        errWriter.println("The exportFile already exists ");
                        closeFiles();
                        return;
                    }
                    closeFiles();
                    return;
                } else {
                    errFileWriter.println(errorCfgInfo.getString("ASM001"));
                    errFileWriter.println(errorCfgInfo.getString("ASM002"));
                    errFileWriter.println(errorCfgInfo.getString("ASM003"));
                    errFileWriter.println(errorCfgInfo.getString("ASM004"));
                    errWriter.println("Incorrect Parameters");
                    closeFiles();
                    return;
                }
            }

        } catch (Exception e) {
            if (errWriter != null)
                errWriter.println(e.getLocalizedMessage());
            closeFiles();
            return;
        }
    }

    public void createDbConn(String configFile) {

        // Counters are reset here, so each constructor path starts from zero regardless of order
        // of the later initialize call.
        prop = 0;
        maxfields = 0;
        insRec = 0;
        updRec = 0;
        delRec = 0;
        totalRec = 0;
        nCount = 0;
        hFlag = 0;
        gStackSize = 0;
        levelSize = 0;

        try {
            Properties property = new Properties();
            InputStream is = null;

            // Read the preferences
            is = ClassLoader.getSystemResourceAsStream(propFileName);
            if (is == null) {
                throw new Exception(
                        "Unable to read SmartLoader.properties file, "
                                + "check CLASSPATH ");
            } else {
                property.load(is);
            }

            errorCfgInfo = ResourceBundle.getBundle(
                    "DrabedorErrorConfiguration", Locale.getDefault());
            if (errorCfgInfo == null) {
                System.err
                        .println("Unable to read DrabedorErrorConfiguration.properties file, "
                                + "check CLASSPATH ");
                return;
            }

            logDir = property.getProperty("LOG_DIR");
            // String.valueOf turns a missing LOG_DIR into "null", so the paths become relative to
            // a directory of that name instead of failing.
            logDir = String.valueOf(logDir).concat(System.getProperty("file.separator"));
            debug1 = property.getProperty("DEBUG");

            // DEBUG must be present; a missing key makes debug1 null and this call throws into the
            // catch below.
            if (debug1.equalsIgnoreCase("true")) {
                this.debug = true;
            }
            if (debug1.equalsIgnoreCase("false")) {
                this.debug = false;
            }

            // Log and error file names are derived from the config file name
            int firstDot = configFile.lastIndexOf(".");

            int firstSlash = configFile.lastIndexOf(System
                    .getProperty("file.separator"));

            // Moving past the separator makes the substring start after it; with no separator it
            // starts at 0, so firstSlash is never -1 at the next test.
            if (firstSlash == -1)
                firstSlash = 0;
            else
                firstSlash++;

            String logFileName = configFile;
            // With no dot the whole config path, separators included, becomes part of the log
            // name.
            if (firstDot != -1 && firstSlash != -1)
                logFileName = logFileName.substring(firstSlash, firstDot);

            logFile = new File("drabedor_" + logFileName + ".log");
            errFile = new File("drabedor_" + logFileName + ".err");

            logWriter = new PrintWriter(new BufferedWriter(new FileWriter(
                    logDir.concat(String.valueOf(logFile)))));
            // A constructor never yields null, so these null checks never fire; failures surface
            // as IOException in the catch.
            if (logWriter == null) {
                System.err
                        .println("Unable to create Log file, Check for permission ");
                return;
            }

            errWriter = new PrintWriter(new BufferedWriter(new FileWriter(
                    logDir.concat(String.valueOf(errFile)))));
            if (errWriter == null) {
                System.err
                        .println("Unable to create err file, Check for permission ");
                return;
            }

            // This will connect to the database.
            dbConn = new DatabaseConnection();
            if (dbConn == null) {
                System.err
                        .println("Unable to Connect to database through JDBC. "
                                + "Please check listner port and database ");
            }
            // If connecting throws, the catch closes the writers already opened, and the caller
            // continues with them closed.
            dbConn.createConnection();

            targetDB = dbConn.getTargetDatabase();

            dir = property.getProperty("DIR");
            dir = String.valueOf(dir).concat(System.getProperty("file.separator"));

            expUserName = property.getProperty("USERNAME");

            fieldMap = new FieldMap[50];
            exportMap = new ExportMap[50];
            hTable = new Hashtable();
            curRec = 0;
            expRec = 0;

        } catch (Exception e) {
            System.err.println(e.getLocalizedMessage());
            closeFiles();
            return;
        }

    }

    public static void main(String[] arg) {
        try {
            _drabedor = new drabedor_2(arg);
        } catch (Exception e) {
            System.err.println(e.getLocalizedMessage());
            // The constructor catches its own exceptions, so this runs only for errors escaping
            // that handler; _drabedor is then still null, and this call would throw.
            _drabedor.closeFiles();
            return;
        }
    }

    /**
     * Each resource is closed only if opened, but one IOException or SQLException skips everything
     * after it, including the database connection.
     */
    public void closeFiles() {
        try {
            if (errWriter != null)
                errWriter.close();
            if (logWriter != null)
                logWriter.close();
            if (br != null)
                br.close();
            if (uprFileWriter != null)
                uprFileWriter.close();
            if (errFileWriter != null)
                errFileWriter.close();
            if (statFileWriter != null)
                statFileWriter.close();
            if (outFileWriter != null)
                outFileWriter.close();
            if (expOut != null)
                expOut.close();
            if (uprOut != null)
                uprOut.close();
            if (pePstmt != null)
                pePstmt.close();
            if (dbConn != null)
                dbConn.closeConn();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

}
