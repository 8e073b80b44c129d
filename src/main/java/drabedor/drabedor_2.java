/*
 * Imports or exports tree item data between a delimited flat file and class tables described by
 * metadata tables (S_CLS, S_CLP, S_PCP, S_CLL and the SPD_ configuration tables), all through one
 * JDBC connection. Import walks the configuration's base classes in loading order and turns their
 * item-map rows into fieldMap entries. For each input line it then finds or creates the pointed
 * objects group by group, and finally adds, updates or deletes the base object in every table of
 * its parent chain, all under one savepoint per line. Export turns the item map into exportMap
 * entries, runs one hierarchical query and prints a header and one ADD line per row. The parse
 * methods prepare statements that other methods execute later, so they must run first.
 */
package drabedor;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/*
 * Command-line loader that imports ("-i") or exports ("-e") tree item data.
 */
public class drabedor_2 {

    /**
     * Export file name exactly as given in args[1]; only the "-e" branch sets it.
     */
    private String outFile = null;

    /**
     * Names of the import's reject (.upr), error and statistics files. logDir and dir come from
     * the LOG_DIR and DIR properties and always end with the platform separator, so a bare file
     * name can be appended to them directly.
     */
    private String uprFileName, errFileName, statFileName, dir, logDir;

    /**
     * Id of the item-map property being handled; 0 marks a row that maps a pointer instead of a
     * property. exportTree also reuses it for pointer and property ids in its later scans and sets
     * it back to 0 after each row.
     */
    private long prop;

    /**
     * Number of fieldMap entries filled by addRecordToList. insertObject sets it back to 0 at the
     * start of each loading order, and every import loop over fieldMap stops at it.
     */
    private int curRec;

    /**
     * Highest SPD_FIELD_NUMBER among the rows read from the file (SPD_FROM_NFF = 1). getRecord
     * expects exactly this many fields on each line, and the export ADD line is built from fields
     * 2 up to this number.
     */
    private int maxfields;
    /**
     * Number of exportMap entries; addToExportStruct writes the next entry at this index and
     * increments it only once that entry is complete.
     */
    private int expRec;

    /**
     * One buffer per export field number for the row being written, each holding the value
     * followed by the separator. The field number is the array index, so only field numbers 0 to
     * 49 fit.
     */
    private StringBuffer[] exportString;

    /**
     * Prepared by parseErrorMessage to read ERROR_MESSAGE by language code and error id;
     * closeFiles closes it.
     */
    private PreparedStatement pePstmt;

    /**
     * Raw DEBUG property text; createDbConn turns "true" or "false" into the debug flag.
     */
    private String debug1;

    /**
     * Import mapping with one entry per item-map row of the current base class, in item-map order.
     * Slots 0 to curRec - 1 are valid, out of 50.
     */
    private FieldMap[] fieldMap;

    /* EXPORT MAP */
    private ExportMap[] exportMap;

    /**
     * Counts of objects added, updated and deleted in the current loading order. insertObject
     * prints them to the statistics file at the end of each pass and adds them into the totals
     * when the next pass starts.
     */
    private int insRec;
    private int updRec;
    private int delRec;
    /**
     * Number of record lines in the input, copied from recCount; the statistics use it for the
     * failed-transactions figure.
     */
    private int totalRec;
    /**
     * In exportTree, the row count of the current pointer, which becomes the group size (nRows) of
     * that pointer's exportMap entries.
     */
    private int nCount;
    /**
     * 1 while a header has been built but not yet printed. createOutputString prints the header
     * before the first ADD line and then sets this back to 0.
     */
    private int hFlag;
    private int gStackSize;
    private int levelSize;

    private Hashtable hTable;

    /**
     * The single database connection behind every query; createDbConn opens it and closeFiles
     * closes it.
     */
    private DatabaseConnection dbConn;

    /**
     * Instance created by main; the constructor does all the work.
     */
    private static drabedor_2 _drabedor;
    /**
     * Writers for drabedor_<name>.err and drabedor_<name>.log in LOG_DIR. errWriter receives
     * exception texts and logWriter the debug trace.
     */
    private PrintWriter errWriter, logWriter;

    /**
     * When true, every query and every fetched value is traced to logWriter.
     */
    private boolean debug = false;

    /**
     * Set from the fourth import argument. When true, each batch and each pass ends in a rollback
     * instead of a commit, so the database is left unchanged while the .upr, error and statistics
     * files are still written.
     */
    private boolean preProcess = false;

    /**
     * Runtime values from the fifth import argument, keyed by the text before '='. A
     * runtime-supplied field takes the entry whose key ends in its field number.
     */
    private Hashtable dynamicTable;

    /**
     * Must be set to ORACLE or DB2 before parseSavePoint runs, otherwise the savepoint and
     * rollback statements are built from a null query. -1 means no target database chosen yet;
     * ORACLE and DB2 are the valid values.
     */
    int targetDB = -1; // default set to -1

    /**
     * Read through the system class loader, so the file has to be on the class path.
     */
    private static final String propFileName = "SmartLoader.properties";

    /**
     * Message bundle whose ASMnnn keys supply the texts written to the error file.
     */
    private ResourceBundle errorCfgInfo;

    /**
     * logFile and errFile hold only the drabedor_<name> names. errFile1, statFile and inpFile are
     * the import files, resolved against LOG_DIR, DIR or the path as given; outputFile is the
     * export target.
     */
    private File logFile, errFile, uprFile, errFile1, statFile, inpFile,
            outputFile;

    /**
     * errFileWriter is the import's .err file, or errWriter itself for usage errors and for
     * export. statFileWriter writes the .stat file and expOut the export file; uprOut is reopened
     * in append mode each time a line is rejected.
     */
    private PrintWriter outFileWriter, uprFileWriter, errFileWriter,
            statFileWriter, expOut, uprOut;

    /**
     * Reader over the input file. insertObject first reads it to the end to count lines, then
     * reopens it for every loading order.
     */
    private BufferedReader br;

    /**
     * expUserName comes from the USERNAME property and selects the user in initialize; inpFileName
     * is args[1] and format is the configuration name from args[2].
     */
    private String expUserName, expPassWd, dbHost, dbPort, dbSid, dbUserName,
            dbPasswd, usrLocId, inpFileName, format;

    /**
     * Does all the work: "-i" imports, "-e" exports and any other first argument writes the usage
     * texts. Every path ends in closeFiles, and exceptions are reported through errWriter once it
     * is open.
     */
    public drabedor_2(String[] args) {

        // Sized 50 because field numbers index it directly.
        exportString = new StringBuffer[50];

        try {

            // Echoes every argument to standard output before anything else happens.
            for (int args_idx = 0; args_idx < args.length; args_idx++)
                System.out.println("args[" + args_idx + "] " + args[args_idx]);

            // args[1] names both the data file and the log files: createDbConn derives
            // drabedor_<name>.log and drabedor_<name>.err from it.
            String configFile = args[1];

            if (args.length > 1) {
                if (args[0].equalsIgnoreCase("-i")) {
                    // "-i" takes five or six arguments: the flag, the input file, the
                    // configuration name, the preprocess flag and the name=value list.
                    if (args.length != 6 && args.length != 5) {
                        // With a bad argument count the texts go to the drabedor_<name>.err file
                        // in LOG_DIR, which createDbConn opens.
                        createDbConn(configFile);
                        errFileWriter = errWriter;
                        errFileWriter.println(errorCfgInfo.getString("ASM001"));
                        errFileWriter.println(errorCfgInfo.getString("ASM002"));
                        closeFiles();
                        return;
                    }
                    inpFileName = args[1];
                    // The order matters: createDbConn opens the logs and the connection and sets
                    // targetDB and errorCfgInfo, and initialize and parseErrorMessage then use
                    // them.
                    createDbConn(configFile);
                    initialize();
                    parseErrorMessage();

                    format = args[2];
                    String proc_args = args[3];
                    // Only "true" or "false", in any case, change the flag; any other text leaves
                    // preProcess false.
                    if (proc_args == null)
                        preProcess = false;
                    else if (proc_args.equalsIgnoreCase("true"))
                        preProcess = true;
                    else if (proc_args.equalsIgnoreCase("false"))
                        preProcess = false;
                    System.out.println("preProcess is " + preProcess);

                    String dyn_args = null;
                    // The literal text "null" in the fifth argument means there are no runtime
                    // values, and dynamicTable then stays null.
                    if ((args.length > 4) && (args[4] != null)
                            && !args[4].equalsIgnoreCase("null")) {

                        dynamicTable = new Hashtable();
                        dyn_args = args[4];

                        // Pairs of the form name=value, separated by '|'
                        StringTokenizer st = new StringTokenizer(dyn_args, "|");

                        while (st.hasMoreElements()) {
                            String pro = (String) st.nextElement();
                            // For example "F7=ABC|F8=XYZ" gives the entries F7 to ABC and F8 to
                            // XYZ.
                            StringTokenizer valT = new StringTokenizer(pro,
                                    "=");
                            while (valT.hasMoreElements()) {
                                String name = (String) valT.nextElement();
                                String value = (String) valT.nextElement();
                                dynamicTable.put(name, value);
                            }
                        }

                    }

                    try {
                        // A name without the platform separator counts as relative: the input is
                        // read from DIR and the .upr, .err and .stat files go to LOG_DIR. A name
                        // with a separator keeps those files beside the input file.
                        if (inpFileName.indexOf(System.getProperty("file.separator")) == -1) {
                            if (debug)
                                logWriter
                                        .println("It is relative path from the Configuration.properties");
                            // For example LOG_DIR "/logs" and input "items.txt" give
                            // "/logs/items.txt.upr", because logDir already ends with the
                            // separator.
                            uprFileName = String.valueOf(logDir).concat(inpFileName
                                    .concat(".upr"));
                            uprFile = new File(uprFileName);
                            // The reject file is cleared for each run because rejected lines are
                            // only ever appended to it.
                            if (uprFile.exists())
                                uprFile.delete();

                            errFileName = inpFileName.concat(".err");
                            errFile1 = new File(logDir, errFileName);
                            statFileName = inpFileName.concat(".stat");
                            statFile = new File(logDir, statFileName);

                            inpFile = new File(dir, inpFileName);

                        } else {
                            if (debug)
                                logWriter
                                        .println("It is absolute path from the Configuration.properties");
                            uprFileName = inpFileName.concat(".upr");
                            uprFile = new File(uprFileName);
                            // This writer is closed before the delete that follows, which runs
                            // after FileWriter has created the file; it is opened again below.
                            uprOut = new PrintWriter(new BufferedWriter(
                                    new FileWriter(uprFileName, true)));
                            uprOut.close();
                            if (uprFile.exists())
                                uprFile.delete();

                            errFileName = inpFileName.concat(".err");
                            errFile1 = new File(errFileName);
                            statFileName = inpFileName.concat(".stat");
                            statFile = new File(statFileName);

                            inpFile = new File(inpFileName);
                        }

                        // The reject file is opened for appending, while the error and statistics
                        // files are truncated when they are opened.
                        uprOut = new PrintWriter(new BufferedWriter(
                                new FileWriter(uprFileName, true)));
                        errFileWriter = new PrintWriter(new BufferedWriter(
                                new FileWriter(errFile1)));
                        statFileWriter = new PrintWriter(new BufferedWriter(
                                new FileWriter(statFile)));

                        // insertObject reads this reader to the end to count lines before the
                        // passes start.
                        br = new BufferedReader(new FileReader(inpFile));

                    } catch (IOException e) {
                        errWriter.println(e.getLocalizedMessage());
                        closeFiles();
                        return;
                    }
                    // The result only goes to the trace; closeFiles runs either way.
                    boolean ret = importTreeItemData();
                    if (debug)
                        logWriter.println("result of import is "
                                + String.valueOf(ret));
                    closeFiles();
                    return;
                } else if (args[0].equalsIgnoreCase("-e")) {
                    // As for import, the connection, the user lookup and the error-message
                    // statement are set up before anything else.
                    createDbConn(configFile);
                    initialize();
                    parseErrorMessage();
                    // For "-e" the connection and log files are opened before the argument count
                    // is checked; its errors go to the drabedor_<name>.err file in LOG_DIR.
                    errFileWriter = errWriter;
                    if (args.length != 4) {
                        errFileWriter.println(errorCfgInfo.getString("ASM001"));
                        errFileWriter.println(errorCfgInfo.getString("ASM003"));
                        closeFiles();
                        return;
                    }
                    String keyid = "*";
                    // "*" exports every tree. Any other value must be a number and is parsed as a
                    // long, which also normalises it, so "007" becomes "7"; text that is not a
                    // number throws NumberFormatException, which the outer handler catches.
                    if (args[args.length - 2].equalsIgnoreCase("*"))
                        keyid = "*";
                    else
                        keyid = String.valueOf(Long
                                .parseLong(args[args.length - 2]));
                    try {
                        String path = "";
                        // Same rule as for import: a name without a separator puts the export file
                        // in DIR.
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

                        // An existing file is refused, so even though expOut appends, an export
                        // always starts a new file.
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
                        closeFiles();
                        return;
                    }
                    // args[3] is the configuration name and args[1] the file path. exportTree
                    // passes the path on only as the non-null mode that lets createOutputString
                    // print.
                    int ret = exportTree(args[3], keyid, args[1]);
                    if (debug)
                        logWriter.println("result of export is "
                                + String.valueOf(ret));
                    if (ret == -1) {
                        errWriter.println("The exportFile already exists ");
                        closeFiles();
                        return;
                    }
                    closeFiles();
                    return;
                } else {
                    // Any other first argument writes all four usage texts to the
                    // drabedor_<name>.err file.
                    createDbConn(configFile);
                    errFileWriter = errWriter;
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
            // errWriter is still null when the failure happens before createDbConn has opened it,
            // and the message is then dropped.
            if (errWriter != null)
                errWriter.println(e.getLocalizedMessage());
            closeFiles();
            return;
        }
    }

    /**
     * Resets the counters, reads SmartLoader.properties and the message bundle, opens the log and
     * error files in LOG_DIR, connects, then reads DIR and USERNAME and allocates the maps. Any
     * exception is printed to standard error and closes everything opened so far.
     */
    public void createDbConn(String configFile) {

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

            // Texts come from the bundle for the default locale.
            errorCfgInfo = ResourceBundle.getBundle(
                    "DrabedorErrorConfiguration", Locale.getDefault());
            if (errorCfgInfo == null) {
                System.err
                        .println("Unable to read DrabedorErrorConfiguration.properties file, "
                                + "check CLASSPATH ");
                return;
            }

            logDir = property.getProperty("LOG_DIR");
            // The separator is appended so that file names can be concatenated onto the directory.
            logDir = String.valueOf(logDir).concat(System.getProperty("file.separator"));
            debug1 = property.getProperty("DEBUG");

            // Any value other than true or false leaves debug false.
            if (debug1.equalsIgnoreCase("true")) {
                this.debug = true;
            }
            if (debug1.equalsIgnoreCase("false")) {
                this.debug = false;
            }

            // Log and error file names are derived from the config file name
            int firstDot = configFile.lastIndexOf(".");

            // For example "/data/items.txt" has its last separator at index 5, so firstSlash
            // becomes 6. firstDot is 11, so the log name is "items", giving drabedor_items.log and
            // drabedor_items.err.
            int firstSlash = configFile.lastIndexOf(System
                    .getProperty("file.separator"));

            if (firstSlash == -1)
                firstSlash = 0;
            else
                firstSlash++;

            String logFileName = configFile;
            // With no dot after the last separator the whole file name becomes the log name.
            if (firstDot >= firstSlash)
                logFileName = logFileName.substring(firstSlash, firstDot);
            else
                logFileName = logFileName.substring(firstSlash);

            // These are bare names; they become paths when they are appended to logDir below.
            logFile = new File("drabedor_" + logFileName + ".log");
            errFile = new File("drabedor_" + logFileName + ".err");

            logWriter = new PrintWriter(new BufferedWriter(new FileWriter(
                    logDir.concat(String.valueOf(logFile)))));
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
            dbConn.createConnection();

            targetDB = dbConn.getTargetDatabase();

            // Relative input and export names are resolved against DIR.
            dir = property.getProperty("DIR");
            dir = String.valueOf(dir).concat(System.getProperty("file.separator"));

            expUserName = property.getProperty("USERNAME");

            // Both maps have 50 slots, which caps the entries per base class on import and per
            // export.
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

    /**
     * Creates the loader; the constructor handles every outcome itself.
     */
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
     * Closes each writer, the reader, the error-message statement and the connection, but only
     * those that were opened. errFileWriter may be the same object as errWriter, and closing a
     * PrintWriter twice has no effect. Failures are only printed.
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

	/**
	 * Associated insert class id of the item-map row being read.
	 */
	private long assocClass = 0;

	/**
	 * Pointer id from the grouping query in exportTree; insertObject clears it for each row.
	 */
	private long ptr = 0;

	/**
	 * Class a pointer points to (S_PVC_VALID_CLS_ID); when several rows match, the last one is
	 * kept.
	 */
	private long parentOwner = 0;

	/**
	 * Id of the SPD_ASSEMBLY_CONFIGURATION row in use, set by exportTree or importTreeItemData.
	 * insertObject and checkIfMapped select base classes by it.
	 */
	private long configObjId = 0;

	/**
	 * Id of the data file format row of the configuration, which supplies the comment designator,
	 * the separator and the date format.
	 */
	private long formatObjId = 0;

	/**
	 * S_CLS_TABLE id of the base class being exported or loaded; checkIfMapped stops at the base
	 * class with this id.
	 */
	private long baseClass;

	/**
	 * Comment designator: the export header starts each line with it, and import counts input
	 * lines that start with it as comments.
	 */
	private String comment = null;

	/**
	 * Field delimiter: every exported field ends with it, and getRecord splits input lines on it.
	 */
	private String separator = null;

	/**
	 * Table name of the base class, which is also the first table of its parent chain.
	 */
	private String baseDbName = null;

	/**
	 * Column names of the parent and child pointers that link rows into a tree; exportTree exports
	 * a flat table when both are null. checkBaseParents also writes class labels into
	 * parentDbName.
	 */
	private String parentDbName = null;

	private String childDbName = null;

	/**
	 * Field number of the item-map row being read.
	 */
	private int fieldNum = 0;

	/**
	 * Number of non-comment input lines counted by insertObject; it sets how many lines the record
	 * loop reads.
	 */
	private int recCount;

	/**
	 * Codes compared with targetDB to choose between the Oracle and DB2 SQL.
	 */
	int ORACLE = 0;

	int DB2 = 1;

	/**
	 * Becomes true once any item-map row of the current pass has an associated class pointer;
	 * insertObject then gives such pointers extra handling for each record.
	 */
	private boolean isAssocClassPtr = false;

	/**
	 * Table name the parent walk has reached. getNextParent sets it to the parent found, or to
	 * null when there is none.
	 */
	private String execParent = null;

	/**
	 * Finds a class id by table name; parseExecuteParentClasses prepares it and must run before
	 * getTheNextParent.
	 */
	private PreparedStatement epPstmt1 = null;

	/**
	 * Tables from a class up through its parents, rebuilt by each walk. The start class comes
	 * first and S_ROT_CLASS is never included.
	 */
	private Vector parentVec = null;

	/**
	 * Label of the last parent getNextParent found; the walk continues from it when no parent name
	 * was found.
	 */
	private String clsLabel = "";

	
	/**
	 * Per-row item-map values handed to the entries being added; exportTree clears them after each
	 * row.
	 */
	private String defaultValue = null;

	private int isFromNFF = 1;

	private int isRuntimeSupplied = 0;

	/**
	 * Exports the trees of the first base class of a configuration. It reads the configuration's
	 * ids, builds exportMap from the item map, works out the parent chain, then builds and runs
	 * the export query, writing each row through executeSearch and createOutputString. Returns 0
	 * on success; -19, -20, -21 or -22 for a failed format read, a missing base class, a null name
	 * or an empty result; and 1 after any exception.
	 */
	public int exportTree(String assemblyConfigName, String objectId, String filePath)
	{
		// never assigned, so the pointer owner class lookup below runs with a null label
		String ptrOwnerCls = null;
		String propDbName = null;
		String parentOwnerCls = null;
		long pParent = 0;
		long pChild = 0;
		long baseObjCls = 0;
		long lastPtr = 0;
		int regcnt = 0;
		String valuesString = "";
		String childValuesString = "";
		String childClause = "";
		String recursiveStep = "";
		String rootSelect = "";
		fieldNum = 0;
		prop = 0;

		try
		{

			if (assemblyConfigName != null)
			{
				// When several configurations share the name, the last row wins. pParent and
				// pChild are the ids of the tree's parent and child pointers.
				String query = "SELECT OBJ_ID, SPD_DATA_FILE_FORMAT, SPD_ASSEMBLY_ITEM, "
						+ "SPD_PARENT_POINTER, SPD_CHILD_POINTER FROM SPD_ASSEMBLY_CONFIGURATION "
						+ "WHERE SPD_NAME = ?";

				if (debug)
					logWriter.println("query is " + query);

				PreparedStatement pStmt = dbConn.createPreparedStatement(query);
				pStmt.setString(1, assemblyConfigName);
				ResultSet rs = pStmt.executeQuery();

				while (rs.next())
				{
					configObjId = rs.getLong(1);
					if (debug)
						logWriter.println("configObjId is " + configObjId);
					formatObjId = rs.getLong(2);
					if (debug)
						logWriter.println("formatObjId is " + formatObjId);
					long assemblyItem = rs.getLong(3);
					if (debug)
						logWriter.println("assemblyItem is " + assemblyItem);
					pParent = rs.getLong(4);
					if (debug)
						logWriter.println("pParent is " + pParent);
					pChild = rs.getLong(5);
					if (debug)
						logWriter.println("pChild is " + pChild);
				}
				rs.close();
				pStmt.close();

				// maxfields becomes the width of every ADD line.
				query = "SELECT MAX(SPD_FIELD_NUMBER) FROM SPD_ASSEMBLY_ITEM_MAP "
						+ "WHERE  SPD_FROM_NFF = 1 AND SPD_CONFIG_BASE_CLASS IN " + " (SELECT OBJ_ID "
						+ "FROM SPD_CONFIG_BASE_CLASS  WHERE  SPD_ASSEMBLY_CONFIGURATION IN "
						+ "(SELECT OBJ_ID  " + "FROM SPD_ASSEMBLY_CONFIGURATION WHERE SPD_NAME = ?))";

				if (debug)
					logWriter.println("query is " + query);

				pStmt = dbConn.createPreparedStatement(query);
				pStmt.setString(1, assemblyConfigName);
				rs = pStmt.executeQuery();

				while (rs.next())
				{
					maxfields = rs.getInt(1);
					if (debug)
						logWriter.println("maxFields is " + maxfields);
				}
				rs.close();
				pStmt.close();

				try
				{
					query = "SELECT SPD_COMMENT_DESIGNATOR, SPD_FIELD_DELIMITER "
							+ " FROM SPD_DATA_FILE_FORMAT WHERE OBJ_ID = ?";

					if (debug)
						logWriter.println("query is " + query);
					pStmt = dbConn.createPreparedStatement(query);
					pStmt.setLong(1, formatObjId);
					rs = pStmt.executeQuery();

					while (rs.next())
					{
						comment = rs.getString(1);
						if (debug)
							logWriter.println("comment is " + comment);
						separator = rs.getString(2);
						if (debug)
							logWriter.println("separator is " + separator);
					}
					rs.close();

					pStmt.close();
				}
				catch (SQLException sqe)
				{
					// A failed format read stops the export with ASM019 and -19.
					errFileWriter.println(errorCfgInfo.getString("ASM019"));
					errWriter.println(sqe.getLocalizedMessage());
					return -19;
				}

				// Only the first base class in loading order is exported; the loop breaks after
				// it.
				boolean objFound = false;
				query = "SELECT OBJ_ID, SPD_BASE_CLASS " + "FROM SPD_CONFIG_BASE_CLASS "
						+ "WHERE  SPD_ASSEMBLY_CONFIGURATION = ? " + "ORDER BY SPD_LOADING_ORDER";

				if (debug)
					logWriter.println("query is " + query);

				pStmt = dbConn.createPreparedStatement(query);
				pStmt.setLong(1, configObjId);

				rs = pStmt.executeQuery();

				while (rs.next())
				{
					baseObjCls = rs.getLong(1);
					if (debug)
						logWriter.println("baseObjId is " + baseObjCls);
					baseClass = rs.getLong(2);
					if (debug)
						logWriter.println("baseClass is " + baseClass);
					objFound = true;
					break;
				}
				rs.close();

				pStmt.close();
				// With no base class the export stops with ASM020 and -20.
				if (!objFound)
				{
					errWriter.println("Format not found in exportTree ");
					errFileWriter.println(errorCfgInfo.getString("ASM020"));
					return -20;
				}

				query = "SELECT S_CLS_NAME FROM S_CLS_TABLE WHERE OBJ_ID = ?";

				if (debug)
					logWriter.println("query is " + query);

				pStmt = dbConn.createPreparedStatement(query);
				pStmt.setLong(1, baseClass);

				rs = pStmt.executeQuery();
				while (rs.next())
				{
					baseDbName = rs.getString(1);
					if (debug)
						logWriter.println("baseDbName is " + baseDbName);
				}
				rs.close();

				pStmt.close();

				// A pointer id of 0 matches no row, so a configuration without tree pointers
				// leaves parentDbName and childDbName null, which selects the flat export below.
				query = "SELECT S_PCP_NAME FROM S_PCP_TABLE WHERE OBJ_ID = ?";

				if (debug)
					logWriter.println("query is " + query);

				pStmt = dbConn.createPreparedStatement(query);
				pStmt.setLong(1, pParent);
				rs = pStmt.executeQuery();

				while (rs.next())
				{
					parentDbName = rs.getString(1);
					if (debug)
						logWriter.println("parentDbName is " + parentDbName);
				}

				rs.close();
				pStmt.close();

				query = "SELECT S_PCP_NAME FROM S_PCP_TABLE WHERE OBJ_ID = ?";

				if (debug)
					logWriter.println("query is " + query);

				pStmt = dbConn.createPreparedStatement(query);
				pStmt.setLong(1, pChild);

				rs = pStmt.executeQuery();
				while (rs.next())
				{
					childDbName = rs.getString(1);
					if (debug)
						logWriter.println("childDbName is " + childDbName);
				}
				rs.close();
				pStmt.close();

				// Rows come ordered by pointer, so all rows of one pointer are adjacent and form
				// one group in exportMap.
				query  = "SELECT SPD_FIELD_NUMBER, SPD_PROPERTY, SPD_POINTER, SPD_ASSOCIATED_CLASS_PROPERTY, "
				+" SPD_ASSOCIATED_INSERT_CLASS, SPD_DEFAULT_VALUE, SPD_FROM_NFF, "
				+" SPD_RUNTIME_SUPPLIED, SPD_ASSOCIATED_CLASS_POINTER "
				+" FROM SPD_ASSEMBLY_ITEM_MAP WHERE SPD_CONFIG_BASE_CLASS = ?"
				+" ORDER BY SPD_POINTER";

				if (debug)
					logWriter.println("query is " + query);

				pStmt = dbConn.createPreparedStatement(query);
				pStmt.setLong(1, baseObjCls);

				rs = pStmt.executeQuery();
				while (rs.next())
				{
					fieldNum = rs.getInt(1);
					if (debug)
						logWriter.println("fieldNum is " + fieldNum);
					prop = rs.getLong(2);
					if (debug)
						logWriter.println("prop is " + prop);
					long pointer = rs.getLong(3);
					if (debug)
						logWriter.println("pointer is " + pointer);
					long assocClassProp = rs.getLong(4);
					if (debug)
						logWriter.println("assocProp is " + assocClassProp);
					assocClass = rs.getLong(5);
					if (debug)
						logWriter.println("assocClass is " + assocClass);
					defaultValue = rs.getString(6);
					if (debug)
						logWriter.println("defaultValue is " + defaultValue);
					isFromNFF = rs.getInt(7);
					if (debug)
						logWriter.println("isFromNFF is " + isFromNFF);
					isRuntimeSupplied = rs.getInt(8);
					if (debug)
						logWriter.println("isRuntimeSupplied is " + isRuntimeSupplied);
					long assocClassPtr = rs.getLong(9);
					if (debug)
						logWriter.println("assocClassPtr is " + assocClassPtr);
					if (assocClassPtr != 0)
						isAssocClassPtr = true;
					// A row without a property reaches its value through a pointer, as
					// assocClassProp on the pointed class; the else branch maps a property of the
					// base class itself.
					if (prop == 0)
					{
						// nCount counts this pointer's rows in the base class and becomes the
						// group size of its entries, unless related base classes add more.
						query = "SELECT COUNT(*), SPD_POINTER "
								+ "FROM SPD_ASSEMBLY_ITEM_MAP WHERE SPD_POINTER = ? AND SPD_CONFIG_BASE_CLASS = ? GROUP BY SPD_POINTER";
						if (debug)
							logWriter.println("query is " + query);

						PreparedStatement pStmt1 = dbConn.createPreparedStatement(query);
						pStmt1.setLong(1, pointer);
						pStmt1.setLong(2, baseObjCls);

						ResultSet rs1 = pStmt1.executeQuery();

						while (rs1.next())
						{
							nCount = rs1.getInt(1);
							if (debug)
								logWriter.println("nCount is " + nCount);
							ptr = rs1.getLong(2);
							if (debug)
								logWriter.println("ptr is " + ptr);
						}
						rs1.close();
						pStmt1.close();

						// parentOwner becomes the class this pointer points to, which
						// checkRelatedBaseClasses matches against the other base classes.
						query = "SELECT S_PVC_VALID_CLS_ID " + "FROM S_PVC_TABLE WHERE S_PVC_PCP_ID = ?";

						if (debug)
							logWriter.println("query is " + query);

						pStmt1 = dbConn.createPreparedStatement(query);
						pStmt1.setLong(1, pointer);

						rs1 = pStmt1.executeQuery();

						while (rs1.next())
						{
							parentOwner = rs1.getLong(1);
							if (debug)
								logWriter.println("parentOwner is " + parentOwner);
						}
						rs1.close();
						pStmt1.close();

						String assocClassPtrName = null;
						String assocClassPtrOwnerClass = null;
						if (assocClassPtr != 0)
						{
							query = "SELECT S_PCP_NAME, S_PCP_OWNER_CLASS " + "FROM S_PCP_TABLE WHERE OBJ_ID = ?";

							if (debug)
								logWriter.println("query is " + query);

							pStmt1 = dbConn.createPreparedStatement(query);
							pStmt1.setLong(1, assocClassPtr);

							rs1 = pStmt1.executeQuery();

							while (rs1.next())
							{

								assocClassPtrName = rs1.getString(1);
								if (debug)
									logWriter.println("assocClassPtrName is " + assocClassPtrName);
								assocClassPtrOwnerClass = rs1.getString(2);
								if (debug)
									logWriter.println("assocClassPtrOwnerClass is " + assocClassPtrOwnerClass);
							}
							rs1.close();
							pStmt1.close();
						}

						query = "SELECT S_CLS_NAME FROM S_CLS_TABLE "
								+ "WHERE S_CLS_LABEL = ?";

						if (debug)
							logWriter.println("query is " + query);

						pStmt1 = dbConn.createPreparedStatement(query);
						pStmt1.setString(1, assocClassPtrOwnerClass);

						rs1 = pStmt1.executeQuery();

						String assocClassPtrOwnerClassDbName = null;
						while (rs1.next())
						{
							assocClassPtrOwnerClassDbName = rs1.getString(1);
							if (debug)
								logWriter.println("assocClassPtrOwnerClass is " + assocClassPtrOwnerClassDbName);
						}
						rs1.close();
						pStmt1.close();

						query = "SELECT S_CLS_NAME FROM S_CLS_TABLE "
								+ "WHERE S_CLS_LABEL = ?";

						if (debug)
							logWriter.println("query is " + query);

						pStmt1 = dbConn.createPreparedStatement(query);
						pStmt1.setString(1, ptrOwnerCls);

						rs1 = pStmt1.executeQuery();

						String ptrOwnerClassDbName = null;
						while (rs1.next())
						{
							ptrOwnerClassDbName = rs1.getString(1);
							if (debug)
								logWriter.println("ptrOwnerClassDbName is " + ptrOwnerClassDbName);
						}
						rs1.close();
						pStmt1.close();

						// regcnt is the group size checkRelatedBaseClasses returned for the
						// previous row; while the same pointer continues, it replaces nCount.
						if ((regcnt > 0) && (lastPtr == pointer))
						{
							nCount = regcnt;
						}

						if (lastPtr == 0)
							lastPtr = pointer;
						// When the pointer changes, updateExportStruct stamps the previous group's
						// entries, still at nRows 0, with regcnt. For example, with rows for
						// pointers A, A, B: at the first B row lastPtr is A, so both A entries get
						// that count.
						if (lastPtr != pointer)
						{
							updateExportStruct(regcnt);
							lastPtr = pointer;
						}

						// Adds the entries of other base classes that point to the same class at
						// the same field, and returns nCount plus their extra rows.
						regcnt = checkRelatedBaseClasses(baseObjCls, parentOwner, pointer, configObjId, nCount,
								fieldNum, defaultValue, isFromNFF, isRuntimeSupplied, assocClassPtrName,
								assocClassPtrOwnerClassDbName);
						// The pointer entry is added with nRows 0, so that a later
						// updateExportStruct fills in its group size.
						addToExportStruct(fieldNum, 0, pointer, assocClassProp, 0, 0, 0, "", defaultValue,
								isFromNFF, isRuntimeSupplied, assocClassPtrName, assocClassPtrOwnerClassDbName);
					}
					else
					{
						// A property row that follows pointer rows closes the pending pointer
						// group, taking the larger of nCount and regcnt as its size.
						if (lastPtr != 0)
						{
							if (nCount >= regcnt)
							{
								updateExportStruct(nCount);
							}
							else
							{
								updateExportStruct(regcnt);
							}
						}
						// Property entries get nRows 1, which updateExportStruct never changes
						// because it only fills zeros.
						addToExportStruct(fieldNum, prop, 0, 0, 1, 0, 0, "", defaultValue, isFromNFF, isRuntimeSupplied,
								null, null);
						// Clearing lastPtr lets the next pointer row start a new group without
						// closing anything.
						lastPtr = 0;
					}

					// Reset so that one row's values, such as the default value that
					// checkRelatedBaseClasses reads through the fields, do not carry into the next
					// row.
					defaultValue = null;
					isRuntimeSupplied = 0;
					isFromNFF = 0;
					fieldNum = 0;
					parentOwner = 0;
					prop = 0;
					assocClass = 0;
				}
				rs.close();
				pStmt.close();

				int totalCount = 0;
				// totalCount is the number of distinct pointers; with one extra slot it sizes
				// srchStmt and fldName.
				query = "SELECT COUNT(DISTINCT SPD_POINTER) FROM SPD_ASSEMBLY_ITEM_MAP "
						+ " WHERE SPD_CONFIG_BASE_CLASS = ?";

				if (debug)
					logWriter.println("query is " + query);

				pStmt = dbConn.createPreparedStatement(query);
				pStmt.setLong(1, baseObjCls);

				rs = pStmt.executeQuery();

				while (rs.next())
				{
					totalCount = rs.getInt(1);
					if (debug)
						logWriter.println("totalCount is " + totalCount);
				}
				rs.close();
				pStmt.close();

				// Both parse methods prepare the statements that the parent walk below executes.
				parseExecuteParentClasses();
				parseGetNextParent();

				parentVec = new Vector();
				String getParent = baseDbName;
				boolean complete = false;

				execParent = getParent;
				epPstmt1.setString(1, getParent);

				long tmpClsId = 0;
				rs = epPstmt1.executeQuery();
				while (rs.next())
				{
					tmpClsId = rs.getLong(1);
					if (debug)
						logWriter.println("classObjId " + tmpClsId);
				}
				rs.close();

				// The first pass adds the base table. Each later pass asks getNextParent for the
				// next parent and adds it only when its type is "O", walking past other types, and
				// the loop stops at S_ROT_CLASS. For example, base B under P1 (type "O") under
				// S_ROT_CLASS gives parentVec [B, P1].
				while (complete == true || execParent != null)
				{
					if (complete == true)
					{
						execParent = null;
						int nextParent = getNextParent(getParent);
						getParent = execParent;
						if (execParent == null)
							getParent = clsLabel;
						if ((execParent != null) && (execParent.equalsIgnoreCase("S_ROT_CLASS")))
							break;
						if (nextParent == 1)
							continue;

					}

					complete = true;
					if (execParent != null)
						parentVec.addElement(execParent);
				}

				int parentCount = parentVec.size();

				// srchStmt holds one SELECT per pointer, run later with the pointed object's id;
				// fldName holds the pointer's column name at the same index.
				String[] srchStmt = new String[totalCount + 1];
				String[] fldName = new String[totalCount + 1];

				query = "SELECT DISTINCT SPD_POINTER FROM SPD_ASSEMBLY_ITEM_MAP WHERE "
						+ " SPD_CONFIG_BASE_CLASS = ?";

				if (debug)
					logWriter.println("query is " + query);

				pStmt = dbConn.createPreparedStatement(query);
				pStmt.setLong(1, baseObjCls);

				rs = pStmt.executeQuery();

				int index = 0;
				// Pointer columns are appended to valuesString first, so in every result row the
				// first sIndex columns are the object ids of pointed objects.
				while (rs.next())
				{
					prop = rs.getLong(1);
					if (debug)
						logWriter.println("prop is " + prop);
					if (prop == 0)
						continue;

					query = "SELECT S_PCP_NAME, S_PCP_OWNER_CLASS " + "FROM S_PCP_TABLE WHERE OBJ_ID = ?";

					if (debug)
						logWriter.println("query is " + query);

					PreparedStatement pStmt1 = dbConn.createPreparedStatement(query);
					pStmt1.setLong(1, prop);

					String ptrOwnerClass = null;
					ResultSet rs1 = pStmt1.executeQuery();
					while (rs1.next())
					{
						propDbName = rs1.getString(1);
						if (debug)
							logWriter.println("propDbName is " + propDbName);
						ptrOwnerClass = rs1.getString(2);
						if (debug)
							logWriter.println("ptrOwnerClass is " + ptrOwnerClass);
					}
					rs1.close();
					pStmt1.close();

					query = "SELECT s_pvc_valid_cls_id FROM s_pvc_table "
						+"WHERE s_pvc_pcp_id = ?";

					if (debug)
						logWriter.println("query is " + query);

					pStmt1 = dbConn.createPreparedStatement(query);
					pStmt1.setLong(1, prop);

					rs1 = pStmt1.executeQuery();

					while (rs1.next())
					{
						parentOwner = rs1.getLong(1);
						if (debug)
							logWriter.println("parentOwner is " + parentOwner);
					}
					rs1.close();
					pStmt1.close();

					query = "SELECT S_CLS_NAME FROM S_CLS_TABLE WHERE OBJ_ID = ?";

					if (debug)
						logWriter.println("query is " + query);

					pStmt1 = dbConn.createPreparedStatement(query);
					pStmt1.setLong(1, parentOwner);

					rs1 = pStmt1.executeQuery();

					while (rs1.next())
					{
						parentOwnerCls = rs1.getString(1);
						if (debug)
							logWriter.println("parentOwnerCls is " + parentOwnerCls);
					}
					rs1.close();
					pStmt1.close();

					// For example, pointer PTR pointing to class T with associated columns X and Y
					// gives "SELECT  X ,Y FROM T WHERE OBJ_ID = ?".
					srchStmt[index] = createPointedString(propDbName, parentOwnerCls);
					if (debug)
						logWriter.println("srchStmt[" + index + "]" + srchStmt[index]);
					fldName[index] = propDbName;

					String column = null;
					String childColumn = null;
					// The first select item has no leading comma. For DB2 the same list is also
					// built with a "child." prefix for the recursive step.
					if (index > 0)
					{
						column = ", " +propDbName;
						if (targetDB == DB2)
									childColumn = ", child." +propDbName;

					}
					else
					{
						column = "  " +propDbName;
				        if (targetDB == DB2)
							childColumn = " child." +propDbName;
					}
					valuesString = valuesString+column;
					if (targetDB == DB2)
					childValuesString = childValuesString + childColumn;

					if (debug)
						logWriter.println("sqlStmt is " + valuesString);
					// executeSearch binds the OBJ_ID placeholder to each row's pointer value.
					srchStmt[index] = srchStmt[index] + " WHERE OBJ_ID = ?";
					index++;

					prop = 0;
				}

				rs.close();
				pStmt.close();
				// sIndex is the number of pointer columns at the front of each row.
				int sIndex = index;

				String clause = null;
				query = "SELECT DISTINCT SPD_PROPERTY FROM SPD_ASSEMBLY_ITEM_MAP WHERE "
						+ " SPD_CONFIG_BASE_CLASS = ?";

				if (debug)
					logWriter.println("query is " + query);

				pStmt = dbConn.createPreparedStatement(query);
				pStmt.setLong(1, baseObjCls);

				int appendCount = 0;

				String propOwnerCls = null;
				String propOwnerDbName = null;

				// ht collects, for each owner table, a comma-separated list of its property
				// columns.
				Hashtable ht = new Hashtable();

				rs = pStmt.executeQuery();


				while (rs.next())
				{
					prop = rs.getLong(1);
					if (debug)
						logWriter.println("prop is " + prop);
					if (prop == 0)
						continue;

					query = "SELECT S_CLP_NAME, S_CLP_OWNER_CLASS " + "FROM S_CLP_TABLE WHERE OBJ_ID = ?";

					if (debug)
						logWriter.println("query is " + query);

					PreparedStatement pStmt1 = dbConn.createPreparedStatement(query);
					pStmt1.setLong(1, prop);

					ResultSet rs1 = pStmt1.executeQuery();
					while (rs1.next())
					{
						propDbName = rs1.getString(1);
						if (debug)
							logWriter.println(" propDbName is " + propDbName);
						propOwnerCls = rs1.getString(2);
						if (debug)
							logWriter.println(" propOwnerClass is " +propOwnerCls);
					}
					rs1.close();
					pStmt1.close();

					query = "SELECT S_CLS_NAME FROM S_CLS_TABLE "
						+ "WHERE S_CLS_LABEL = ?";

					if (debug)
						logWriter.println("query is " + query);

					pStmt1 = dbConn.createPreparedStatement(query);
					pStmt1.setString(1, propOwnerCls);

					rs1 = pStmt1.executeQuery();
					while (rs1.next())
					{
					propOwnerDbName = rs1.getString(1);
					if (debug)
						logWriter.println(" propOwnerDbName is " + propOwnerDbName);
					}
					rs1.close();
					pStmt1.close();

					String fnd = (String)ht.get(propOwnerDbName);
					if (fnd != null)
						ht.put(propOwnerDbName, fnd + ", " +propDbName);
                    else
                    	ht.put(propOwnerDbName, propDbName);

					// A property column is the first select item only when no pointer column came
					// before it.
					if ((index == 0) && (appendCount == 0))
					{
						clause = " " +propDbName;
						appendCount++;
						if (targetDB == DB2)
							childClause = " child." +propDbName;
					}
					else
					{
						clause = ", " +propDbName;
						if (targetDB == DB2)
							childClause = ", child." +propDbName;
					}

					if (clause != null)
					valuesString = valuesString + clause;
					if (targetDB == DB2)
					childValuesString = childValuesString + childClause;

					prop = 0;
				}

				rs.close();

				pStmt.close();

				// sqlStmt starts as the select list; the FROM part is appended to it below.
				String sqlStmt = valuesString;
				// "*" starts from every root, meaning every row whose parent value is not the
				// child value of any row. Oracle puts this in a START WITH ... CONNECT BY clause;
				// DB2 puts it in rootSelect for a recursive WITH.
				if (objectId.equalsIgnoreCase("*"))
				{
					if (childDbName == null && parentDbName == null)
						clause = new StringBuffer(" FROM ").append(baseDbName).toString();
					else
					{
						// For example, base T with parent column P and child column C gives " FROM
						// T START WITH P in (SELECT UNIQUE P FROM T WHERE P NOT IN (SELECT C FROM
						// T)) CONNECT BY PRIOR C = P".
						if (targetDB == ORACLE)
							clause = new StringBuffer(" FROM ").append(baseDbName).append(" START WITH ").append(
									parentDbName).append(" in (SELECT UNIQUE ").append(parentDbName).append(" FROM ")
									.append(baseDbName).append(" WHERE ").append(parentDbName).append(" NOT IN ")
									.append("(SELECT ").append(childDbName).append(" FROM ").append(baseDbName).append(
											")) CONNECT BY PRIOR ").append(childDbName).append(" = ")
									.append(parentDbName).toString();
						else if (targetDB == DB2)
							rootSelect = new StringBuffer(" SELECT ").append(sqlStmt).append(" FROM ").append(
									baseDbName).append(" WHERE ").append(parentDbName).append(" NOT IN ").append(
									"(select ").append(childDbName).append(" FROM ").append(baseDbName).append(")")
									.toString();

					}
				}
				else
				{
					// A given id starts from the rows whose parent column equals it; the number is
					// written directly into the SQL text.
					long objId = Long.parseLong(objectId);

					if (childDbName == null && parentDbName == null)
						clause = new StringBuffer(" FROM ").append(baseDbName).toString();
					else
					{
						if (targetDB == ORACLE)
							clause = new StringBuffer(" FROM ").append(baseDbName).append(" START WITH ").append(
									parentDbName).append(" = ").append(objId).append(" CONNECT BY PRIOR ").append(
									childDbName).append(" = ").append(parentDbName).toString();
						else if (targetDB == DB2)
							rootSelect = new StringBuffer(" SELECT ").append(sqlStmt).append(" FROM ").append(
									baseDbName).append(" WHERE ").append(parentDbName).append(" =")
									.append(objId).toString();
					}
				}

				sqlStmt = sqlStmt + clause;
				String fromOneClass = null;
				// With more than one class in the parent chain, a flat export joins every ancestor
				// table on OBJ_ID. For example, base B with parents P1 and P2 gives "WHERE B.OBJ_ID =
				// P1.OBJ_ID AND P1.OBJ_ID = P2.OBJ_ID".
				if (parentCount > 1)
				{
					fromOneClass = " WHERE " +baseDbName+".OBJ_ID = ";
				}
				Enumeration e = parentVec.elements();
				int i = 1;
				// Ancestor tables join the FROM list only for a flat export, and the base table
				// itself is skipped.
				while (parentCount > 1 && (parentDbName == null || childDbName == null) && e.hasMoreElements())
				{
					String oTable = (String)e.nextElement();

					if (!oTable.equalsIgnoreCase(baseDbName))
					{
						sqlStmt = sqlStmt + ", " +oTable;
						if (i < parentCount)
							fromOneClass = fromOneClass +oTable+".OBJ_ID AND " +oTable+".OBJ_ID = ";
						else
							fromOneClass = fromOneClass +oTable+".OBJ_ID ";
					}
					i++;
				}

				String exportQuery = sqlStmt;
				// Picks the final shape of the query: a flat join over the parent tables, an
				// Oracle hierarchical SELECT, a flat DB2 SELECT, or a DB2 recursive WITH named
				// RPL.
				if (fromOneClass != null && (parentDbName == null || childDbName == null))
					exportQuery = "SELECT " +exportQuery + fromOneClass;
				else if (targetDB == ORACLE)
					exportQuery = "SELECT " +exportQuery;
				else if (targetDB == DB2)
				{
					if (parentDbName == null && childDbName == null)
						exportQuery = " SELECT " +exportQuery;
					else
					{
						// The recursive step joins each child row whose parent column equals the
						// child column of a row already in RPL, so RPL grows one tree level per
						// step.
						recursiveStep = childValuesString +" FROM RPL parent," +baseDbName+" child " 
						+" WHERE parent." +childDbName+" = child." +parentDbName;
						exportQuery = "WITH RPL (" +valuesString+")" +" AS "
								+"(" +rootSelect+
								" UNION ALL" +" SELECT" +recursiveStep+")" +"SELECT  " +valuesString +" FROM RPL";
					}
				}

				int numReturned = 0;

				if (debug)
					logWriter.println("query is " + exportQuery);

				pStmt = dbConn.createPreparedStatement(exportQuery);

				rs = pStmt.executeQuery();
				// count is the number of selected columns; columns holds one row's values as text.
				int count = rs.getMetaData().getColumnCount();
				String columns[] = new String[count];

				String colName = "";
				String result = "";

				while (rs.next())
				{
					// Columns are converted to strings by database-specific type name. A column of
					// any unlisted type is read as its string value.
					for (index = 1; index <= count; index++)
					{
						String colTypeName = rs.getMetaData().getColumnTypeName(index);
						colName = rs.getMetaData().getColumnName(index);
						if (debug)
							logWriter.println("Column name is" + colName);
						if (debug)
							logWriter.println("ColumnTypeName is" + colTypeName);
						columns[index - 1] = rs.getString(index);
						if (targetDB == DB2)
						{
							if (colTypeName.equalsIgnoreCase("VARCHAR"))
							{
								result = rs.getString(index);
								columns[index - 1] = result;
							}
							else if (colTypeName.equalsIgnoreCase("BIGINT"))
							{
								long val = rs.getLong(index);
								result = String.valueOf(val);
								columns[index - 1] = result;
							}
							else if (colTypeName.equalsIgnoreCase("SMALLINT"))
							{
								long val = rs.getLong(index);
								result = String.valueOf(val);
								columns[index - 1] = result;
							}
							else if (colTypeName.equalsIgnoreCase("DECIMAL"))
							{
								double val = rs.getDouble(index);
								result = String.valueOf(val);
								columns[index - 1] = result;
							}
							else if (colTypeName.equalsIgnoreCase("INTEGER"))
							{
								int val = rs.getInt(index);
								result = String.valueOf(val);
								columns[index - 1] = result;
							}
							else if (colTypeName.equalsIgnoreCase("TIMESTAMP"))
							{
								java.sql.Date val = rs.getDate(index);
								result = String.valueOf(val);
								columns[index - 1] = result;
							}

						}
						else if (targetDB == ORACLE)
						{
							if (colTypeName.equalsIgnoreCase("VARCHAR2"))
							{
								result = rs.getString(index);
								columns[index - 1] = result;
							}
							else if (colTypeName.equalsIgnoreCase("NUMBER"))
							{
								result = numberValue(rs, index);
								columns[index - 1] = result;
							}
							else if (colTypeName.equalsIgnoreCase("DATE"))
							{
								java.sql.Date val = rs.getDate(index);
								result = String.valueOf(val);
								columns[index - 1] = result;
							}
						}
					}

					// Pointer columns go through executeSearch, which fetches the pointed object's
					// columns into their export fields. addFlag 1 is passed here only when a
					// pointer column is also the last column.
					for (index = 0; index < sIndex; index++)
					{
						String srchStr = columns[index];
						if (index == count - 1)
							executeSearch(srchStmt[index], srchStr, fldName[index], 1, maxfields,
									count);
						else
							executeSearch(srchStmt[index], srchStr, fldName[index], 0, 0, count);
					}
					// i1 continues after the pointer columns; the remaining columns are base-class
					// properties, written directly as 'P' values.
					for (int i1 = index; i1 < count; i1++)
					{
						String colVal = null;
						String colName1 = rs.getMetaData().getColumnName(i1 + 1);
						colVal = columns[i1];
						// Only the last column carries addFlag 1 and maxfields, so the ADD line is
						// assembled and printed once per row. filePath serves as the non-null mode
						// that allows printing.
						if (i1 == count - 1)
							createOutputString(colName1, colVal, 'P', 1, maxfields, filePath,
									"");
						else
							createOutputString(colName1, colVal, 'P', 0, 0, "", "");
					}

					numReturned++;
				}
				rs.close();
				pStmt.close();
				// A query that returns no rows is reported with ASM022 and -22.
				if (numReturned == 0)
				{
					errFileWriter.println(errorCfgInfo.getString("ASM022"));
					return -22;
				}
				// recCount is raised once per export.
				recCount++;
				return 0;
			}
			else
			{
				errWriter.println("Format not found in exportTree ");
				errFileWriter.println(errorCfgInfo.getString("ASM021"));
				return -21;
			}
		}
		catch (SQLException sqe)
		{
			errWriter.println("Exception in exportTree -> " + sqe.getLocalizedMessage());
			sqe.printStackTrace();
			return 1;
		}
		catch (Exception e)
		{
			errWriter.println("Exception in exportTree -> " + e.getLocalizedMessage());
			e.printStackTrace();
			return 1;
		}
	}

    /**
     * Export header text, built once by createHeader; hFlag marks it as not yet printed.
     */
    private String header;
    /**
     * Value last written for an entry whose associated class pointer has an owner; createSubString
     * binds it as OBJ_ID when it selects from that owner.
     */
    private String assocInsObjId = null;

    /**
     * Fetches the columns of one pointed object for the current export row and stores each one
     * with createOutputString as a 'T' value of pointer _curNode_ptrName. createSubString then
     * fetches the columns of the other owner classes. Returns 0, or 1 when a write or a query
     * fails.
     */
    public int executeSearch(String _query, String objId, String _curNode_ptrName, int _curNode_addFlag, int _totalFields, int _curNode_level)
    {
        String query = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String columnName = null;
        String columnType = null;
        String columnValue = null;
        String columnValues[] = null;
        int totalCol = 0;
        int totalRow = 0;

        try
        {
            if(debug)
                logWriter.println("query is " + _query);
            stmt = dbConn.createPreparedStatement(_query);
            // objId is parsed as a long. Text that is not a number throws NumberFormatException,
            // which this method does not catch, so exportTree's general handler reports it.
            stmt.setLong(1, Long.parseLong(objId));
            rs = stmt.executeQuery();
            totalCol = rs.getMetaData().getColumnCount();
            if(debug)
                logWriter.println("totalCol is " + totalCol);
            // Each row overwrites columnValues, so only the last row's values are kept. With no
            // rows they stay null, and createOutputString writes empty fields.
            columnValues = new String[totalCol];

            while (rs.next())
            {
                for (int i = 1; i <= totalCol; i++)
                {
                    columnType = rs.getMetaData().getColumnTypeName(i);
                    if(debug)
                        logWriter.println("columnType is " + rs.getMetaData().getColumnTypeName(i));
                    // The listed column types are converted by type; any other is read as its
                    // string value.
                    columnValues[(i - 1)] = rs.getString(i);
                    if (targetDB == DB2)
                    {
                        if (columnType.equalsIgnoreCase("VARCHAR"))
                            columnValues[(i - 1)] = rs.getString(i);
                        else if (columnType.equalsIgnoreCase("BIGINT"))
                            columnValues[(i - 1)] = String.valueOf(rs.getLong(i));
                        else if (columnType.equalsIgnoreCase("SMALLINT"))
                            columnValues[(i - 1)] = String.valueOf(rs.getLong(i));
                        else if (columnType.equalsIgnoreCase("INTEGER"))
                            columnValues[(i - 1)] = String.valueOf(rs.getInt(i));
                        else if (columnType.equalsIgnoreCase("DECIMAL"))
                            columnValues[(i - 1)] = String.valueOf(rs.getDouble(i));
                        else if (columnType.equalsIgnoreCase("TIMESTAMP"))
                            columnValues[(i - 1)] = String.valueOf(rs.getDate(i));
                    }
                    else if (targetDB == ORACLE)
                    {
                        if (columnType.equalsIgnoreCase("VARCHAR2"))
                            columnValues[(i - 1)] = rs.getString(i);
                        else if (columnType.equalsIgnoreCase("NUMBER"))
                            columnValues[(i - 1)] = numberValue(rs, i);
                        else if (columnType.equalsIgnoreCase("DATE"))
                            columnValues[(i - 1)] = String.valueOf(rs.getDate(i));
                    }
                }
                totalRow++;
            }
            for (int i = 1; i <= totalCol; i++)
            {
                columnName = rs.getMetaData().getColumnName(i);
                columnValue = columnValues[(i - 1)];
                // The ADD record is emitted while writing the last column, and only when this
                // pointer has no further properties. Otherwise createSubString emits it later.
                if (((_curNode_addFlag == 1) && (i == totalCol)) && (checkIfOtherPropsExist(_curNode_ptrName) == 0))
                {
                    if (createOutputString(columnName, columnValue, 'T', 1, _totalFields, "", _curNode_ptrName) == 1)
                        return 1;
                }
                else if (createOutputString(columnName, columnValue, 'T', 0, 0, "", _curNode_ptrName) == 1)
                {
                    return 1;
                }
            }
            rs.close();
            stmt.close();
            // When other owner classes remain, createSubString carries the addFlag on, so the ADD
            // line is printed there instead.
            if(checkIfOtherPropsExist(_curNode_ptrName) == 1)
                createSubString(_curNode_ptrName, objId, _curNode_addFlag, _totalFields);
            return 0;
        }
        catch (SQLException sqe)
        {
            errWriter.println("Exception in executeSearch -> " + sqe.getLocalizedMessage());
            return 1;
        }
    }

    /**
     * Writes one value into its export column and, when _addFlag is 1, assembles and prints the
     * whole ADD record. Returns 0 on success and 1 after logging any exception.
     */
    public int createOutputString(String _dbPropName, String _dbPropValue, char _stringType, int _addFlag, int _totalFields,
                                  String _mode, String ptrname)
    {
        String val_dbProp = null;
        String val_propValue = null;
        String val_nullValue = "";
        String val_addString = null;
        ExportMap exportMapRec = null;

        int k = 0;
        try
        {
            val_propValue = _dbPropValue;
            // The header is built on the first call that completes a line (_totalFields > 0), and
            // only while header is still empty.
            if (((header == null) || (header.length() == 0)) && (_totalFields > 0)) {
                if (createHeader(header, _totalFields) == 1)
                {
                    return 1;
                }
                hFlag = 1;
            }
            k = 0;
            // Linear search of exportMap. 'P' values match an entry by property name; 'T' values
            // match by associated property or associated class pointer name together with the
            // pointer name. Comparisons ignore case and the first match wins.
            for(;;)
            {
                if (k >= expRec)
                    break;
                exportMapRec = exportMap[k];
                if (_stringType == 'P')
                {
                    if ((exportMapRec.getDbProp() != null) && (exportMapRec.getDbProp().length() > 0) && (exportMapRec.getDbProp() != null))
                    {
                        val_dbProp = exportMapRec.getDbProp();
                        if (val_dbProp.equalsIgnoreCase(_dbPropName))
                            break;
                    }
                }
                else
                {
                    if ((_stringType == 'T') && (exportMapRec.getAssocProp() != null) && (exportMapRec.getDbPtr() != null) && (exportMapRec.getAssocProp().equalsIgnoreCase(_dbPropName)||
                                                                                                                            _dbPropName.equalsIgnoreCase(exportMapRec.getAssocClassPtrName())) && (exportMapRec.getDbPtr().equalsIgnoreCase(ptrname)))
                        break;
                }
                k++;
            }
            // A value that matches no map entry is not stored. A null value and the literal text
            // "null" (in any case) both become an empty field. Every stored field ends with the
            // separator, so the ADD line is built by plain concatenation.
            if (k >= expRec)
            {
            }
            else if ((val_propValue == null) || (val_propValue.equalsIgnoreCase("null")))
            {
                // Field 1 of a line holds the operation, so stored fields are read back from 2
                // upward.
                exportString[exportMapRec.getFieldNumber()] = new StringBuffer();
                exportString[exportMapRec.getFieldNumber()].append(val_nullValue);
                exportString[exportMapRec.getFieldNumber()].append(separator);
            }

            else
            {
                exportString[exportMapRec.getFieldNumber()] = new StringBuffer();
                exportString[exportMapRec.getFieldNumber()].append(val_propValue);
                exportString[exportMapRec.getFieldNumber()].append(separator);
                if(exportMapRec.getAssocClassPtrOwnerClass() != null)
                    assocInsObjId = val_propValue;
            }
            if (debug && k < expRec)
                logWriter.println("exportString[" + exportMapRec.getFieldNumber() + "] is " + exportString[exportMapRec.getFieldNumber()]);
            if (_addFlag == 1)
            {
                // For example, separator "|", _totalFields 4, field 2 = "A|", field 3 unset and
                // field 4 = "C|" give "ADD|A||C|". Trimming turns the " |" that createSubString
                // writes for a missing row into "|", an empty field.
                val_addString = "ADD" + separator;
                for (int u = 2; u <= _totalFields; u++)
                {
                    if (debug)
                        logWriter.println("exportString[" + u + "] is " + exportString[u]);
                    if (exportString[u] != null)
                        val_addString = val_addString + exportString[u].toString().trim();
                    else
                        val_addString += separator;
                }
                // The record and the pending header are printed for any mode, blank included (a row
                // whose last column is a pointer ends in executeSearch, which passes ""). With a
                // null mode only the header flag is cleared, so that header is never printed.
                if (_mode != null)
                {

                    if(hFlag == 1)
                    {
                        expOut.print(header);
                        hFlag = 0;
                    }
                    // The line break comes before each record, so the header, which has no final
                    // line break, is ended by the first record.
                    expOut.println();
                    expOut.print(val_addString);
                }
                else
                {
                    if (hFlag == 1)
                    {
                        hFlag = 0;
                    }
                }
            }
            return 0;
        }
        catch (Exception _exc)
        {
            errWriter.println(_exc.getLocalizedMessage());
            return 1;
        }
    }

    /**
     * For pointer dbPtr and object objId, selects the columns of the owner classes other than the
     * pointed class, using one SELECT per owner group of exportMap entries, and stores each value
     * with createOutputString. Entries are marked processed as they are consumed, and all flags
     * are cleared at the end. Errors are only logged.
     */
    public void createSubString(String dbPtr, String objId, int addFlag, int totalFields)
    {
        PreparedStatement subStmt = null;
        ResultSet subRS = null;
        String searchStr = null;
        String temp = null;
        String query = null;
        String ptdOwner = null;
        String relPtr = null;
        String relOwner = null;
        String commonPtr = null;
        long prop = 0;
        long parentOwner = 0;
        String ptdClass = null;
        int isRel = 0;
        int totalRow = 0;
        String columnType = null;
        String columnName = null;
        String[] columnValues = null;
        int ptrFlag = 0;
        int colFlag = 0;
        int noRows = 0;
        int rowsChecked = 0;
        String keyValue = null;
        boolean bindKey = false;
        try
        {
            // These three lookups resolve the pointer name to its id, then to the class it points
            // to, then to that class's table name ptdClass.
            query = "SELECT OBJ_ID FROM S_PCP_TABLE WHERE S_PCP_NAME = ?";
            if (debug)
                logWriter.println("query is " + query);
            subStmt = dbConn.createPreparedStatement(query);
            subStmt.setString(1, dbPtr);
            subRS = subStmt.executeQuery();
            while (subRS.next())
            {
                prop = subRS.getLong(1);
                if (debug)
                    logWriter.println("prop is " + prop);
            }
            subRS.close();
            subStmt.close();
            query = "SELECT S_PVC_VALID_CLS_ID FROM S_PVC_TABLE WHERE S_PVC_PCP_ID = ?";
            if (debug)
                logWriter.println("query is " + query);
            subStmt = dbConn.createPreparedStatement(query);
            subStmt.setLong(1, prop);
            subRS = subStmt.executeQuery();
            while (subRS.next())
            {
                parentOwner = subRS.getLong(1);
                if (debug)
                    logWriter.println("parentOwner is " + parentOwner);
            }
            subRS.close();
            subStmt.close();
            query = "SELECT S_CLS_NAME FROM S_CLS_TABLE WHERE OBJ_ID = ?";
            if (debug)
                logWriter.println("query is " + query);
            subStmt = dbConn.createPreparedStatement(query);
            subStmt.setLong(1, parentOwner);
            subRS = subStmt.executeQuery();
            while (subRS.next())
            {
                ptdClass = subRS.getString(1);
                if (debug)
                    logWriter.println("ptdClass is " + ptdClass);
            }
            subRS.close();
            subStmt.close();
            exportMapLoop:
            for(int i = 0; i < expRec; i++)
            {
                ExportMap searchMapRec = exportMap[i];
                // Entries already consumed, or belonging to another pointer, are passed over.
                if((searchMapRec.getProcessedFlag())
                || (searchMapRec.getDbPtr() == null)
                || !searchMapRec.getDbPtr().equalsIgnoreCase(dbPtr))
                   continue;
                // Entries owned by the pointed class were already written by executeSearch, so
                // they are skipped and only counted.
                if(searchMapRec.getAssocOwner() != null && searchMapRec.getAssocOwner().equalsIgnoreCase(ptdClass))
                {
                    rowsChecked++;
                    continue;
                }
                // A new group begins here: its related-pointer settings and its owner come from
                // its first entry, and the SELECT list starts.
                if((colFlag == 0) && !searchMapRec.getProcessedFlag())
                {
                    isRel = searchMapRec.getIsRelated();
                    if(isRel != 0)
                    {
                        relPtr = searchMapRec.getRelatedPtr();
                        relOwner = searchMapRec.getRelatedOwner();
                        commonPtr = searchMapRec.getRelatedCommonPtr();
                    }
                    ptdOwner = searchMapRec.getAssocOwner();
                    searchStr = "SELECT ";
                }
                // collect the columns of the following rows that belong to the same owner
                for(int j = i; ; j++)
                {
                    if (j >= expRec)
                        continue exportMapLoop;
                    // Each entry owned by the group's owner adds its associated property and is
                    // marked processed, so the outer loop skips it. The scan stops once
                    // rowsChecked reaches the entry's nRows or equals expRec.
                    if ((searchMapRec.getAssocOwner() != null) && searchMapRec.getAssocOwner().equalsIgnoreCase(ptdOwner))
                    {
                        if(colFlag == 1)
                        {
                            temp = " ,"+ searchMapRec.getAssocProp();
                            searchStr += temp;
                        }
                        else
                        {
                            temp = " " + searchMapRec.getAssocProp();
                            searchStr += temp;
                        }
                        if (searchMapRec.getAssocClassPtrOwnerClass() != null)
                        {
                            ptrFlag = 1;
                        }
                        colFlag = 1;

                        exportMap[j].setProcessedFlag(true);
                    }

                    if ((++rowsChecked >= searchMapRec.getNRows()) || (rowsChecked == expRec))
                    {
                        break;
                    }
                    searchMapRec = exportMap[(j + 1)];
                }
                rowsChecked = 0;
                colFlag = 0;
                bindKey = false;
                // The owner's row is found by object id: directly for isRel 0 (using assocInsObjId
                // when an entry has an associated class pointer owner), through a related pointer
                // for isRel 1, or by the related row's own OBJ_ID for isRel 2.
                if (isRel == 0)
                {
                    if(ptrFlag != 0)
                    {
                        temp = " FROM " + ptdOwner + " WHERE OBJ_ID = ?";
                        keyValue = assocInsObjId;
                        bindKey = true;
                        ptrFlag = 0;
                    }
                    else
                    {
                        temp = " FROM " + ptdOwner + " WHERE OBJ_ID = ?";
                        keyValue = objId;
                        bindKey = true;
                    }

                }
                else
                if(isRel == 1)
                {
                        // For example relPtr RP, relOwner R and commonPtr CP give "WHERE OBJ_ID =
                        // (SELECT RP FROM R WHERE CP = ?)", with objId bound.
                        temp = " FROM " + ptdOwner + " WHERE OBJ_ID = (SELECT " + relPtr + " FROM " + relOwner + " WHERE " + commonPtr + " = ?)";
                        keyValue = objId;
                        bindKey = true;
                }
                else
                        if (isRel == 2)
                        {
                            temp = " FROM " + ptdOwner + " WHERE OBJ_ID = (SELECT OBJ_ID FROM " + relOwner + " WHERE " + commonPtr + " = ?)";
                            keyValue = objId;
                            bindKey = true;
                        }
                searchStr += temp;
                query = searchStr;
                if (debug)
                    logWriter.println("query is " + query);
                subStmt = dbConn.createPreparedStatement(query);
                if (bindKey)
                    bindObjId(subStmt, 1, keyValue);
                subRS = subStmt.executeQuery();
                int totalCol = subRS.getMetaData().getColumnCount();
                if (debug)
                    logWriter.println("number of columns is " + totalCol);
                columnValues = new String[totalCol];
                while(subRS.next())
                {
                    for(int j = 1;j <= totalCol; j++)
                    {
                        columnName = subRS.getMetaData().getColumnName(j);
                        columnType = subRS.getMetaData().getColumnTypeName(j);
                        if (debug)
                        {
                            logWriter.println("Column name is createSubString".concat(columnName));
                            logWriter.println("ColumnTypeName is createSubString".concat(columnType));
                        }
                        columnValues[j-1] = subRS.getString(j);
                        if (targetDB == ORACLE)
                        {
                            if(columnType.equalsIgnoreCase("VARCHAR2"))
                                columnValues[j-1] = subRS.getString(j);
                            else
                                if(columnType.equalsIgnoreCase("NUMBER"))
                                    columnValues[j-1] = numberValue(subRS, j);
                                else
                                    if(columnType.equalsIgnoreCase("DATE"))
                                        columnValues[j-1] = String.valueOf(subRS.getDate(j));
                        }
                        else
                            if (targetDB == DB2)
                            {
                                if (columnType.equalsIgnoreCase("VARCHAR"))
                                    columnValues[j-1] = subRS.getString(j);
                                else
                                    if (columnType.equalsIgnoreCase("BIGINT"))
                                        columnValues[j-1] = String.valueOf(subRS.getLong(j));
                                    else
                                        if (columnType.equalsIgnoreCase("SMALLINT"))
                                            columnValues[j-1] = String.valueOf(subRS.getLong(j));
                                        else
                                            if (columnType.equalsIgnoreCase("DECIMAL"))
                                                columnValues[j-1] = String.valueOf(subRS.getDouble(j));
                                            else
                                                if (columnType.equalsIgnoreCase("INTEGER"))
                                                    columnValues[j-1] = String.valueOf(subRS.getInt(j));
                                                else
                                                    if (columnType.equalsIgnoreCase("TIMESTAMP"))
                                                        columnValues[j-1] = String.valueOf(subRS.getDate(j));
                            }
                    }
                    totalRow++;
                }
    // With no rows, every column is written as a single blank, which becomes an empty field in the
    // ADD line.
    if(totalRow == 0)
                    noRows = 1;
                for(int k = 0; k < totalCol; k++)
                {
                    String subPropValue = null;
                    columnName = subRS.getMetaData().getColumnName(k + 1);
                    if(noRows != 1)
                        subPropValue = columnValues[k];
                    else
                        subPropValue = " ";
                    createOutputString(columnName, subPropValue, 'T', addFlag, totalFields, "", dbPtr);
                }
                isRel = 0;
                noRows = 0;
                totalRow = 0;
            }
            // Flags are cleared so that the next row can consume the same entries again.
            for(int u = 0;u < expRec;u++)
            {
                exportMap[u].setProcessedFlag(false);
            }
            subRS.close();
            subStmt.close();
        }
        catch(SQLException sqe)
        {
            errWriter.println("Exception in createSubString -> " + sqe.getLocalizedMessage());
    }
        catch(Exception ex)
        {
            errWriter.println("Exception in createSubString -> " + ex.getLocalizedMessage());
        }
    }

    /**
     * Reads an Oracle NUMBER whole, fractions and long object ids included; a null reads as 0.
     */
    private String numberValue(ResultSet rs, int index) throws SQLException
    {
        java.math.BigDecimal val = rs.getBigDecimal(index);
        return (val == null) ? "0" : val.toPlainString();
    }

    /**
     * Binds an object id. null becomes SQL NULL of type BIGINT; other text is trimmed and parsed
     * as a long, so non-numeric text throws NumberFormatException.
     */
    private void bindObjId(PreparedStatement stmt, int index, String value) throws SQLException
    {
        if (value == null)
            stmt.setNull(index, Types.BIGINT);
        else
            stmt.setLong(index, Long.parseLong(value.trim()));
    }

    /**
     * Builds the header: a title line with today's date, a "Field Descriptions" line, and an
     * "Operation" line followed by one S_CLP label for each field from 2 to _totalFields. Every
     * line starts with the comment designator. The text goes into header; an SQL error returns 1.
     */
    public int createHeader(String _header, int _totalFields)
    {
        String subQuery = null;
        PreparedStatement subStmt = null;
        ResultSet subRS = null;
        ExportMap exportMapRec = null;
        String dbProp = null;
        String assocProp = null;
        String label = null;
        String headerText = null;
        String keyWord = "Operation";
        String[] headerString = null;
        try
        {
            // Formatted in the default locale's date style.
            String dateFormat = DateFormat.getDateInstance().format(new Date());
            headerText = comment + "I2 Explore SPD Tree Items exported on ";
            headerText = headerText + dateFormat + "\n";
            headerText = headerText + comment + "Field Descriptions\n";
            headerText = headerText + comment + keyWord;
            headerString = new String[_totalFields + 1];
            for(int f = 2;f <= _totalFields;f++)
                headerString[f] = null;
            for(int i = 0; i < expRec; i++)
            {
                exportMapRec = exportMap[i];
                // Fields above _totalFields are not read from the file (default or run-time
                // values), so they have no column in the header.
                if(exportMapRec.getFieldNumber() > _totalFields)
                    continue;
                if((exportMapRec.getDbProp() != null) && (exportMapRec.getDbProp().length() > 0))
                {
                    dbProp = exportMapRec.getDbProp();
                    subQuery = "SELECT s_clp_label FROM s_clp_table WHERE s_clp_name = ?";
                    if(debug)
                        logWriter.println("query is " + subQuery);
                    subStmt = dbConn.createPreparedStatement(subQuery);
                    subStmt.setString(1, dbProp);
                    subRS = subStmt.executeQuery();
                    while(subRS.next())
                    {
                        label = subRS.getString(1);
                        if(debug)
                            logWriter.println("label is " + label);
                    }
                    subRS.close();
                    subStmt.close();
                    // When several entries share a field number, the last one's label is used.
                    headerString[exportMapRec.getFieldNumber()] = label;
                }
                else if ((exportMapRec.getAssocProp() != null) && (exportMapRec.getAssocProp().length() > 0))
                {
                    assocProp = exportMapRec.getAssocProp();
                    subQuery = "SELECT s_clp_label FROM s_clp_table WHERE s_clp_name = ?";
                    if(debug)
                        logWriter.println("query is " + subQuery);
                    subStmt = dbConn.createPreparedStatement(subQuery);
                    subStmt.setString(1, assocProp);
                    subRS = subStmt.executeQuery();
                    while(subRS.next())
                    {
                        label = subRS.getString(1);
                        if(debug)
                            logWriter.println("label is " + label);
                    }
                    subRS.close();
                    subStmt.close();
                    headerString[exportMapRec.getFieldNumber()] = label;
                }
            }
            // For example comment "#", _totalFields 4 and labels L2 and L4 give
            // "#Operation,L2,,L4". An empty last field adds no trailing comma.
            for(int t = 2;t <= _totalFields;t++)
                if((headerString[t] != null) && (headerString[t].trim().length() != 0))
                    headerText = headerText + "," + headerString[t];
                else
                    if(t < _totalFields)
                        headerText = headerText + ",";
            header = headerText;
            return 0;
        }
        catch(SQLException e)
        {
            errWriter.println("Exception in createHeader -> " + e.getLocalizedMessage());
            return 1;
        }
    }

	// statement used to create the savepoint. The string depends on the target DB:
	// For Oracle: savepoint p1
	// For DB2: savepoint p1 on rollback retain cursors
	private PreparedStatement pspPstmt1;

	// statement used to rollback. Should be of the format:
	// For Oracle: rollback to p1
	// For DB2: rollback to savepoint p1
	private PreparedStatement pspPstmt2;

	// In DB2, after we do a rollback to savepoint, we need to then
	// release the savepoint.
	private PreparedStatement pspPstmt3;
			
	
/* ----------------------------------------------------------------------*
 * checkIfOtherPropsExist ---        accepts propName as 1st argument    *
 * Purpose: This method checks in the exportMap array if                 *
 * other properties exist that are owned by the enclosing owner          *
 * class for the property propName passed as the 1st argument.           *
 * Returns: 1 if some other property exists that satisfies the above     *
 *          criteria otherwise 0.                                        *
 *                                                                       *     
 * ----------------------------------------------------------------------*/		
    
    public int checkIfOtherPropsExist (String propName)
    {
        int retValue = 0;
        long prop = 0;
        long parentOwner = 0 ;
        String ptdClass = null;
		PreparedStatement pspPstmt = null;		
		ResultSet pSet = null;

        try{
	    	// Same three lookups as createSubString: pointer name to pointer id, to the class it
	    	// points to, to that class's table name.
	    	String query = "SELECT OBJ_ID FROM S_PCP_TABLE WHERE S_PCP_NAME = ?";
            if (debug)                                                                  
                    logWriter.println ("query is " + query);
            pspPstmt = dbConn.createPreparedStatement(query);
            pspPstmt.setString(1,propName);
            pSet = pspPstmt.executeQuery();
			
            while (pSet.next())
            {
                prop = pSet.getLong(1);
                if (debug)                                                                  
                        logWriter.println ("prop is " + prop);
            }
            pSet.close();
            pspPstmt.close();
 				
            query = "SELECT s_pvc_valid_cls_id FROM s_pvc_table WHERE s_pvc_pcp_id = ?";
            if (debug)                                                                  
                    logWriter.println ("query is " + query);
            pspPstmt = dbConn.createPreparedStatement(query);
            pspPstmt.setLong(1,prop);
            pSet = pspPstmt.executeQuery();
			
            while (pSet.next())
            {
                parentOwner = pSet.getLong(1);
                if (debug)                                                                  
                        logWriter.println ("parentOwner is " + parentOwner);
            }
            pSet.close();
            pspPstmt.close();
			
            query = "SELECT S_CLS_NAME FROM S_CLS_TABLE WHERE OBJ_ID = ?";
            if (debug)                                                                  
                    logWriter.println ("query is " + query);

            pspPstmt = dbConn.createPreparedStatement(query);
            pspPstmt.setLong(1,parentOwner);
            pSet = pspPstmt.executeQuery();
			
            while (pSet.next())
            {
                ptdClass = pSet.getString(1);
                if (debug)                                                                  
                        logWriter.println ("ptdClass is " + ptdClass);
            }
            pSet.close();
            pspPstmt.close();
                                        
            ExportMap eMap;          
            // Any entry of this pointer whose owner is missing or differs from the pointed class
            // sets the result to 1; the loop does not stop at the first match.
            for (int i=0;i<expRec;i++) 
            {     
                eMap = exportMap[i];
                if ( eMap.getDbPtr()!=null && 
                     eMap.getDbPtr().equalsIgnoreCase(propName) &&
                     (eMap.getAssocOwner() == null || 
                      !eMap.getAssocOwner().equalsIgnoreCase(ptdClass)))
                    retValue = 1;
            }
           
        }catch(SQLException sqe )
        {
            errWriter.println("Exception in checkIfOtherPropsExist -> " + sqe.getLocalizedMessage());
        }
        return retValue;
	} // checkIfOtherPropsExist
	
/* ----------------------------------------------------------------------*
 * createPointedString - it takes 2 parameters, one the property (ptrName)* 
 *                       & other the class name (className).             *
 * Purpose: For a property constructs query by referring to the          *
 *              exportMap array.                                         *
 * Returns the select query built in string format.                      *        
 * ----------------------------------------------------------------------*/			
    
    public String createPointedString(String ptrName, String className)
    {
        // With no matching entry the text stays "SELECT ", with no FROM clause.
        String query = "SELECT ";
        int found = 0;
        int nRows = 0;
		
        // select the associated props of the pointer that are owned by className
        for (int i = 0;i< expRec;i++)
        {
            
            ExportMap eMap = exportMap[i];
                                                                                                                                                                                                                                                                                            
            if(eMap.getDbPtr() != null && eMap.getDbPtr().equalsIgnoreCase(ptrName))
            {  
                if (eMap.getAssocOwner() != null && eMap.getAssocOwner().equalsIgnoreCase(className))
                {
                    if (found == 1)
                        query = query + " ," + eMap.getAssocProp();
                    else
                        query = query + " " + eMap.getAssocProp();
                    found = 1;   
                }
				
				// now check for class pointers and identify the ones that are
				// owned by className
				
				if (eMap.getAssocClassPtrOwnerClass() != null && eMap.getAssocClassPtrOwnerClass().equalsIgnoreCase(className))
				{
                    if (found == 1)
                        query = query + " ," + eMap.getAssocClassPtrName();
                    else
                        query = query + " " + eMap.getAssocClassPtrName();
                    found = 1;  
				}
				
                // The scan stops after the pointer's nRows entries; an entry with nRows 0 never
                // stops it early.
                nRows++;
                if (nRows==eMap.getNRows())
                    break;
            }
        }
        if (found == 1)
            query = query + " FROM " + className;

        return query;
    } // createPointedString
	
/* ----------------------------------------------------------------------*
 * checkRelatedBaseClasses -> it accepts the obj_id of the base class    *
 *    whose value has changed in a config, the class pointed to, the     *
 *    pointer id, the obj_id of the config, the current row count and    *
 *    the field value of the base class. It also accepts the class       *
 *    pointer name and its owner class that are stored with each added   *
 *    entry.                                                             *
 * Purpose: For each other base class of the config, we check if it      *
 *   contains pointers to the pointed class in the same field. If so,    *
 *   all of its item map rows are added to the exportMap array, either   *
 *   as related pointers or as related properties.                       *
 * Returns: the updated number of rows, or -1 on error.                  * 
 * ----------------------------------------------------------------------*/			      		  		
	
    public int checkRelatedBaseClasses(long base, long ptdClass, long pName, long baseClass, int pCount, int originalFieldValue,
                    String nPtr, int totalRows, int isRelated, String assocclassptrname, String assocclassptrownerclass)
    {
        int matchCount = 0;
        // kept across rows: a pointer without a valid class leaves the previous value
        long tmpClass = 0;
        int totalRowsinClass = 0;
        int count = pCount;
                                                                                                                                                                                                                                                                                                                                            
        ResultSet rs1 = null;
        String query = null;
        PreparedStatement pspPstmt = null;
        PreparedStatement countPstmt = null;
        PreparedStatement totalPstmt = null;
        PreparedStatement itemPstmt = null;
        PreparedStatement classPstmt = null;
        PreparedStatement namePstmt = null;
        ResultSet baseSet = null;
        ResultSet rs = null;
        try{
            // As exportTree calls it, the fourth argument holds configObjId and is used as the
            // SPD_ASSEMBLY_CONFIGURATION id. The added entries take their default value and flags
            // from the fields of the same names. Every base class of that configuration other than
            // base is checked.
            query = "SELECT OBJ_ID FROM SPD_CONFIG_BASE_CLASS WHERE  SPD_ASSEMBLY_CONFIGURATION = ?";
            if (debug)
                    logWriter.println ("query is " + query);
            pspPstmt = dbConn.createPreparedStatement(query);
            pspPstmt.setLong(1,baseClass);
            baseSet = pspPstmt.executeQuery();
            while(baseSet.next())
            {
                long objid = baseSet.getLong(1);
                if (base != objid)
                {

                    // matchCount counts that class's rows at the same field number whose pointer
                    // can point to ptdClass.
                    query = "SELECT count(*) FROM SPD_ASSEMBLY_ITEM_MAP WHERE SPD_CONFIG_BASE_CLASS = ? " +
                            "AND SPD_FIELD_NUMBER =  ? " +
                            "AND SPD_POINTER IN (SELECT s_pvc_pcp_id FROM s_pvc_table  WHERE s_pvc_valid_cls_id = ?)";
                    if (debug)
                            logWriter.println ("query is " + query);
                    countPstmt = dbConn.createPreparedStatement(query);
                    countPstmt.setLong(1,objid);
                    countPstmt.setInt(2,originalFieldValue);
                    countPstmt.setLong(3,ptdClass);
                    rs = countPstmt.executeQuery();

                    while (rs.next())
                    {
                        matchCount = rs.getInt(1);
                        if (debug)
                                logWriter.println ("pCount is " + matchCount);
                    }
					rs.close();
					countPstmt.close();
                        
                    if (matchCount != 0)
                    {
                        String ptr = null;
						
						query = "SELECT count(*) FROM SPD_ASSEMBLY_ITEM_MAP WHERE SPD_CONFIG_BASE_CLASS = ?";
						if (debug)
								logWriter.println ("query is " + query);
						totalPstmt = dbConn.createPreparedStatement(query);
						totalPstmt.setLong(1,objid);
						ResultSet totalSet = totalPstmt.executeQuery();

						while (totalSet.next())
						{
							totalRowsinClass = totalSet.getInt(1);
							if (debug)
									logWriter.println ("total is " + totalRowsinClass);
						}
						totalSet.close();
						totalPstmt.close();
							
						// The group grows by that class's rows minus the matching ones. For
						// example, count 2 and a related class with 5 rows, of which 1 matches,
						// give 6.
						count = count + totalRowsinClass - matchCount;
                        query = "SELECT SPD_FIELD_NUMBER, SPD_PROPERTY,SPD_POINTER, SPD_ASSOCIATED_CLASS_PROPERTY " +
                                "FROM SPD_ASSEMBLY_ITEM_MAP WHERE SPD_CONFIG_BASE_CLASS = ? " +
                                "ORDER BY SPD_POINTER";
                        if (debug)
                            logWriter.println ("query is " + query);
                        itemPstmt = dbConn.createPreparedStatement(query);
                        itemPstmt.setLong(1,objid);
                        rs = itemPstmt.executeQuery();
                                                                                                                                                                                                                                                
                        while (rs.next())
                        {
                            int newField = rs.getInt(1);
                            if (debug)
                                    logWriter.println ("field is " + newField);
                            long aPropName = rs.getLong(2);
                            if (debug)
                                    logWriter.println ("propName is " + aPropName);
                            long ptrId = rs.getLong(3);
                            if (debug)
                                    logWriter.println ("ptrName is " + ptrId);
                            long aProp = rs.getLong(4);
                            if (debug)
                                    logWriter.println ("aProp is " + aProp);
                            // A row without a property is a pointer row. When its pointer also
                            // targets ptdClass, its name becomes the common pointer (the first one
                            // found) and the row at the original field is skipped; the other rows
                            // are added as related pointers (isRelated 1).
                            if (aPropName == 0)
                            {
                                query = "SELECT s_pvc_valid_cls_id FROM s_pvc_table WHERE s_pvc_pcp_id = ?";
                                if (debug)
                                        logWriter.println ("query is " + query);
                                classPstmt = dbConn.createPreparedStatement(query);
                                classPstmt.setLong(1,ptrId);
                                rs1 = classPstmt.executeQuery();
                                while(rs1.next())
                                {
                                    tmpClass = rs1.getLong(1);
                                    if (debug) 
                                        logWriter.println ("tmpClass is" + tmpClass);
                                }
								rs1.close();
								classPstmt.close();
								if (debug)
									logWriter.println ("ptdClass is " + ptdClass);
                                    
								if (tmpClass == ptdClass)
                                {
                                    if (ptr == null)
                                    {
                                        query = "SELECT S_PCP_NAME FROM S_PCP_TABLE WHERE OBJ_ID = ?";
                                        if (debug)
                                            logWriter.println ("query is " + query);
                                                                                                                                                                                                                                                                                                                                                    
                                        namePstmt = dbConn.createPreparedStatement(query);
                                        namePstmt.setLong(1,ptrId);
                                        ResultSet pRSet2 = namePstmt.executeQuery();
                                        while(pRSet2.next())
                                        {
                                               ptr = pRSet2.getString(1);
                                               if (debug)
                                                logWriter.println ("commonPtr is " + ptr);
                                        }
                                        pRSet2.close();
                                        namePstmt.close();
                                    }
                                    if(newField == originalFieldValue)
                                        continue;
								}
								addToExportStruct(newField,0, pName, aProp,0,1,				
											ptrId,ptr, defaultValue, isFromNFF, isRuntimeSupplied,assocclassptrname, assocclassptrownerclass);
                            }
                            else
                            {
                                // Property rows are added as related properties (isRelated 2)
                                // carrying the other base class id, so that addToExportStruct can
                                // resolve that class's table name. ptr stays null until a common
                                // pointer has been found.
                                addToExportStruct(newField,0, pName, aPropName,0,2,objid, ptr, defaultValue, isFromNFF, isRuntimeSupplied,assocclassptrname, assocclassptrownerclass);
                            }
                        }
                        rs.close();
                        itemPstmt.close();
                    }
                }
            }
            baseSet.close();
            pspPstmt.close();
            if(rs!=null)
                rs.close();
            // An SQL error returns -1, which exportTree stores in regcnt.
            return count;
                                                                                                                                                                                                                                                                                        
        }catch(SQLException sqe )
        {
            errWriter.println("Exception in checkRelatedBaseClasses -> "+sqe.getLocalizedMessage());
            return -1;
        }
    }
    
    
    
   
/* ----------------------------------------------------------------------*
 * addToExportStruct -> it accepts the posn, dbProperty, dbPtr, aProp,   *
 *   nRows, isRelated and calls the database with the appropriate query. *
 *   It searches the proprties & pointers from s_clp & s_pcp tables and  *
 *   addds them into exportMap array.                                    *
 * Purpose: Adds property related information to the exportMap array.    * 
 * Returns: int returnCode-->value        
 *    0 for sucess                                                       *
 *   -1 for error.                                                        *
 * ----------------------------------------------------------------------*/				
	public int addToExportStruct(int posn, long dbProperty, long dbPtr, long aProp,
			int nRows, int isRelated,long relatedPtr,String commonPtr, String defaultValue, int isFromNFF, 
			int isRuntimeSupplied, String assocClassPtrName, String assocClassPtrOwnerName)
	{
		int retCode = 0;
		// pspPstmt1 - selects real property name from s_clp_table based on property id
		// pspPstmt2 - selects pointer name from s_pcp table based on pointer id
		// pspPstmt3 - selects assoc property name and owner label from s_clp_table based on property id
		// pspPstmt4 - selects assoc property owner from s_cls_table based on the owner label
		// pspPstmt5 - selects related pointer name and owner from s_pcp table based on pointer id,
		//             or the related base class name from s_cls_table
		// pspPstmt6 - selects related pointer owner from s_cls_table based on the owner label
		PreparedStatement pspPstmt1 = null;
		PreparedStatement pspPstmt2 = null;
		PreparedStatement pspPstmt3 = null;
		PreparedStatement pspPstmt4 = null;
		PreparedStatement pspPstmt5 = null;
		PreparedStatement pspPstmt6 = null;
		String dbPropName=null, dbPtrName=null, aPropName=null, propOwner=null, aOwnerLabel=null,relatedPtrName=null,
		    relatedPtrOwner=null, ptrDbOwner=null,relatedBCName=null;
		ResultSet pSet1=null; ResultSet pSet2=null; ResultSet pSet3=null; ResultSet r1=null; ResultSet r2=null; 
		String query = null;
        // The entry is created at exportMap[expRec]. With 50 entries already there, that index is
        // past the end of the array and throws ArrayIndexOutOfBoundsException, which this method
        // does not catch.
        try{

            // populate the export data structure with field numbers
            exportMap[expRec] = new ExportMap();
            exportMap[expRec].setFieldNumber(posn);
                                                                                                                                                                                                                                                                                              
            // An id of 0 means there is no property; the entry then has a null property name.
            if (dbProperty > 0)
            {
                query = "SELECT S_CLP_NAME FROM S_CLP_TABLE WHERE OBJ_ID = ?";
                if (debug)
                    logWriter.println ("query is " + query);
                pspPstmt1 = dbConn.createPreparedStatement(query);
                pspPstmt1.setLong(1,dbProperty);
                pSet1 = pspPstmt1.executeQuery();
                while (pSet1.next())
                {
                    dbPropName = pSet1.getString(1);
                        if (debug)
                                logWriter.println ("propName is " + dbPropName);
                }
                        pSet1.close();
                        pspPstmt1.close();
                        exportMap[expRec].setDbProp(dbPropName);
                }
                else
                        exportMap[expRec].setDbProp(null);
	                                                                                                                                                                                                                                                
                if (dbPtr > 0)
                {
                        query = "SELECT S_PCP_NAME FROM S_PCP_TABLE WHERE OBJ_ID = ?";
                        if (debug)
                                logWriter.println ("query is " + query);
                        pspPstmt2 = dbConn.createPreparedStatement(query);
                        pspPstmt2.setLong(1,dbPtr);
                        pSet2 = pspPstmt2.executeQuery();
                        while (pSet2.next())
                        {
                                dbPtrName = pSet2.getString(1);
                                if (debug)
                                        logWriter.println ("ptrName is " + dbPtrName);
                        }
                        pSet2.close();
                        pspPstmt2.close();
                        exportMap[expRec].setDbPtr(dbPtrName);
                }
                else
                        exportMap[expRec].setDbPtr(null);
                                                                                                                                                                                                                                                                                                 
                // The associated property's owner label is turned into the owner's table name,
                // which createPointedString and createSubString compare with class names.
                if (aProp > 0)
                {
                        query = "SELECT S_CLP_NAME,S_CLP_OWNER_CLASS FROM S_CLP_TABLE WHERE OBJ_ID = ?";
                        if (debug)
                                logWriter.println ("query is " + query);
                        pspPstmt3 = dbConn.createPreparedStatement(query);						
                        pspPstmt3.setLong(1,aProp);
                        pSet3 = pspPstmt3.executeQuery();
                        while (pSet3.next())
                        {
                                aPropName = pSet3.getString(1);
                                if (debug)
                                        logWriter.println ("aPropName is " + aPropName);
                                aOwnerLabel = pSet3.getString(2);
                                if (debug)
                                        logWriter.println ("aOwnerLabel is " + aOwnerLabel);
                        }
                        pSet3.close();
                        pspPstmt3.close();
						
						// get the propOwner using s_cls_label of aOwnerLabel
						query = "SELECT s_cls_name FROM s_cls_table WHERE s_cls_label = ?";
						if (debug)
								logWriter.println ("query is " + query);
						pspPstmt4 = dbConn.createPreparedStatement(query);						
						pspPstmt4.setString(1,aOwnerLabel);
						r1 = pspPstmt4.executeQuery();
						while (r1.next())
						{
								propOwner = r1.getString(1);
								if (debug)
										logWriter.println ("aPropOwner is " + propOwner);
						}
                        r1.close();
                        pspPstmt4.close();
                        exportMap[expRec].setAssocProp(aPropName);
                        exportMap[expRec].setAssocOwner(propOwner);
                }
                else
                {
                        exportMap[expRec].setAssocProp(null);
                        exportMap[expRec].setAssocOwner(null);
                }
                                                                                                                                                                                                                                                                                             
                exportMap[expRec].setNRows(nRows);
				exportMap[expRec].setIsRelated(isRelated);
				exportMap[expRec].setProcessedFlag(false);
						// Related entries: type 1 stores the related pointer's name and owner
						// table, both looked up from relatedPtr; type 2 treats relatedPtr as a
						// config base class id and stores that class's table name.
						if (isRelated == 1) {
						if (debug)
							logWriter.println ("commonPtr is " + commonPtr);
						if (commonPtr!=null && commonPtr.length()>0) {
							exportMap[expRec].setRelatedCommonPtr(commonPtr);
						}
				
						if (relatedPtr != 0) //isRelated is 1
						{
								// obtain the pointer that it points to from pcp table 
								// and the owner class of the pointer
								query = "SELECT S_PCP_NAME,S_PCP_OWNER_CLASS FROM S_PCP_TABLE WHERE OBJ_ID = ?";
								if (debug)
										logWriter.println ("query is " + query);
								pspPstmt5 = dbConn.createPreparedStatement(query);
								pspPstmt5.setLong(1,relatedPtr);
								pSet2 = pspPstmt5.executeQuery();
								while (pSet2.next())
								{
										relatedPtrName = pSet2.getString(1);
										if (debug)
												logWriter.println ("assocPtrName is " + relatedPtrName);
										ptrDbOwner = pSet2.getString(2);
										if (debug)
												logWriter.println ("ptrDbOwner is " + ptrDbOwner);
								}
								pSet2.close();
								pspPstmt5.close();
								exportMap[expRec].setRelatedPtr(relatedPtrName);
								
								// use the owner label ptrDbOwner to get the ptrOwner 
								// as S_CLS_NAME from S_CLS_TABLE 
								query = "SELECT s_cls_name FROM s_cls_table WHERE s_cls_label = ?";
								if (debug)
										logWriter.println ("query is " + query);
								pspPstmt6 = dbConn.createPreparedStatement(query);						
								pspPstmt6.setString(1,ptrDbOwner);
								r2 = pspPstmt6.executeQuery();
								while (r2.next())
								{
										relatedPtrOwner = r2.getString(1);
										if (debug)
											logWriter.println ("ptrOwner is " + relatedPtrOwner);
								}
								r2.close();
								pspPstmt6.close();
								exportMap[expRec].setRelatedOwner(relatedPtrOwner);
						}
						
				}
				else if (isRelated == 2) {
						if (debug)
							logWriter.println ("commonPtr is " + commonPtr);
						if (commonPtr!=null && commonPtr.length()>0) {
							exportMap[expRec].setRelatedCommonPtr(commonPtr);
						}
									query = "SELECT S_CLS_NAME FROM S_CLS_TABLE WHERE OBJ_ID = (SELECT SPD_BASE_CLASS FROM SPD_CONFIG_BASE_CLASS WHERE OBJ_ID = ?)";
									if (debug)
											logWriter.println ("query is " + query);
									pspPstmt5 = dbConn.createPreparedStatement(query);
									pspPstmt5.setLong(1,relatedPtr);
									pSet2 = pspPstmt5.executeQuery();
									while (pSet2.next())
									{
										relatedBCName = pSet2.getString(1);
										if (debug)
												logWriter.println ("tmpOwner is " + relatedBCName);
								}
								pSet2.close();
								pspPstmt5.close();
								exportMap[expRec].setRelatedOwner(relatedBCName);
				}
				exportMap[expRec].setDefaultValue(defaultValue);
				if(debug)
					logWriter.println ("defaultValue Set is " + exportMap[expRec].getDefaultValue());
													
				// Values other than 0 and 1 leave the flag as the new ExportMap had it.
				if (isFromNFF == 1)
					exportMap[expRec].setFromNFF(true);
				else if (isFromNFF == 0)
					exportMap[expRec].setFromNFF(false);
				if(debug)
					logWriter.println ("fromNFF Set is " + exportMap[expRec].getFromNFF());
				
				if (isRuntimeSupplied == 1)
					exportMap[expRec].setRunTimeSupplied(true);
				else if (isRuntimeSupplied == 0)
					exportMap[expRec].setRunTimeSupplied(false);
				if(debug)
					logWriter.println ("runTimeSupplied Set is " + exportMap[expRec].getRunTimeSupplied());
				
				exportMap[expRec].setAssocClassPtrName(assocClassPtrName);
				if(debug)
					logWriter.println ("assocClassPtrName Set is " + exportMap[expRec].getAssocClassPtrName());
				
				exportMap[expRec].setAssocClassPtrOwnerClass(assocClassPtrOwnerName);
				if(debug)
					logWriter.println ("assocClassPtrOwnerClass Set is " + exportMap[expRec].getAssocClassPtrOwnerClass());
			
				// expRec grows only after every lookup has succeeded. After an SQL error the
				// partly filled entry stays at exportMap[expRec] and is overwritten by the next
				// call.
				expRec++;
				
				if(r2!=null)
					r2.close();
				if(pSet1!=null)
					pSet1.close();
		}catch(SQLException sqe )
		{
			errWriter.println("Exception in addToExportStruct -> "+sqe.getLocalizedMessage());
			retCode=-1;
		}
		
		return retCode;	
	} // addToExportStruct
    
/* ----------------------------------------------------------------------*
 * updateExportStruct - It uses the nRows value to set the value of      *
 *                 NRows field.                                          *
 * Purpose: Sets nRows on every exportMap entry whose number of rows is  *
 *    still 0.                                                           *
 * Returns: modifies exportMap array.
 * ----------------------------------------------------------------------*/			
	
	public void updateExportStruct(int nRows)
	{
		ExportMap eMap;
		for (int i=0;i<expRec;i++)
		{
			eMap = exportMap[i];
			// Entries already stamped keep their count, so each call fills only the group added
			// since the previous call.
			if (eMap.getNRows() == 0)
				eMap.setNRows(nRows);
		}			
	}	// updateExportStruct
   
	/* Parse the savepoint and rollback strings. 
	 * Both Oracle and DB2 support them, but the format is different in
	 * each case
	 */
	public void parseSavePoint()
	{
		String query = null;

        try
        {
			// The same savepoint name p1 is set before every record, replacing the previous
			// savepoint.
			if( targetDB == ORACLE )
				query = "savepoint p1";
			else if(targetDB == DB2)
				query = "savepoint p1 on rollback retain cursors";

			if(debug) logWriter.println ("query is " + query);
			pspPstmt1 = dbConn.createPreparedStatement(query);

			if( targetDB == ORACLE )
				query = "rollback to p1";
			else if(targetDB == DB2)
				query = "rollback to savepoint p1";

            if(debug) logWriter.println ("query is " + query);
			pspPstmt2 = dbConn.createPreparedStatement(query);

			// Only DB2 needs the release statement, and insertObject runs pspPstmt3 only for DB2.
			if(targetDB == DB2)
			{
				query = "release savepoint p1";
				if(debug) logWriter.println ("query is " + query);
				pspPstmt3 = dbConn.createPreparedStatement(query);
				
			}
        }catch( SQLException sqe )
        { 
            errWriter.println("Exception in parseSavePoint -> "+sqe.getLocalizedMessage()); 
        }
	}

    /**
     * Date format of the data file, used with TO_DATE or S_CIS_UTIL_PA.STR_DATE when date fields
     * are bound.
     */
    private String dateFormat;
    /**
     * Raw text of the line being imported; checkUprFile compares it with the lines already in the
     * reject file.
     */
    private String impRecord;
    // the line of a record that getRecord reported as ERROR
    private String errRecord;
    /**
     * Label of the current base class, printed in the error and statistics files.
     */
    private String baseClassLabel;
    /**
     * Metadata of the item-map row currently being turned into a fieldMap entry.
     */
    private String displayType;
    private String propName;
    private String casestyle;
    private String propOwner;
    /**
     * Table name of the row's associated insert class.
     */
    private String classDbName;
    private String aClass;
    /**
     * Row count for the current pointer and insert class, stored as the entry's group size.
     */
    private int iCount;
    private int tmpRec;
    private int totalInsRec;
    private int totalUpdRec;
    private int totalDelRec;
    /**
     * When true, the group loop skips fields whose owner is neither myParent nor the base table.
     */
    private boolean isBaseClass = false;
    /**
     * Result of checkIfMapped for the current row.
     */
    private boolean mapStat;
    private String parent;
    /**
     * Owner that getTopmostClass picked for the current group, passed to executeStatement1 as
     * mainClass.
     */
    private String myParent;
    /**
     * SPD_INSERT_ASSOC_OBJECT of the current row; insertAssoc becomes 1 once any row of the pass
     * has it set.
     */
    private int assocFlag;
    private int insertAssoc;
    private boolean valueReqd;
    /**
     * Number of fields getRecord found, plus one; it is printed when a line has the wrong field
     * count.
     */
    private int nffFieldCount;
    /**
     * Owner tables of the search fields; executeStatement1 picks its search mode by whether this
     * is empty.
     */
    private Vector ownerClassVec = null;
    /**
     * Number of comment lines; each pass skips that many lines from the top of the file.
     */
    private int commentCount;
    /**
     * SPD_USE_IN_SEARCH of the current row; 1 makes the field part of the search for existing
     * objects.
     */
    private int useInSrch;
    private String ptrName;
    private String ownerDbName;
    /**
     * Operation of the current record: ADD, UPDATE or DELETE.
     */
    private String type;
    /**
     * Fields of the current line by position, starting at 1.
     */
    private Vector impRecVec = null;
    /**
     * Whether the field number of the row just read was NULL.
     */
    private boolean dbPropId;
    /**
     * Maps a pointer name to the number of its associated class pointer rows, held as text.
     */
    private Hashtable assocClassPtrTable;
    private boolean ptrValueReqd;
    private int selCntr1 = 0;
    private int insCntr1 = 0;
    private int updCntr1 = 0;
    private int delCntr1 = 0;
    /**
     * When false, the next record runs without setting a new savepoint.
     */
    boolean setSavePoint = true;
    /**
     * True during the final base-class search, where an ADD of an object that already exists fails
     * with ASM050.
     */
    boolean finalSearchFlag = false;

    /**
     * Method to insert the business object into the database
     */
    public boolean insertObject() {
        // Runs the import. It reads the format settings and counts comment and record lines, then
        // for each base class in loading order rebuilds fieldMap from the item map and processes
        // every record under its own savepoint. Successful lines are counted; the work is
        // committed every 500 records and at the end of each pass. Returns true when all passes
        // finish, and false after any caught exception or a failed format or base-class query.
        String targetClass = null;
        String dbClass = null;
        String curPointer = null;
        int orderPos = 0;
        long objId = 0;
        int depth = 0;
        int processedCount = 0;
        // 50 slots each, one per base class in loading order.
        long[] objIds = new long[50];
        long[] configIds = new long[50];
        int[] loadingOrder = new int[50];
        int orderCount = 0;
        try {
            // Per-record buffers: propValues and sPropValues hold one group's values and search
            // values, while ptrObjIds and sPtrObjIds collect the results of all steps for the
            // final base-class call.
            String[] propValues = new String[50];
            String[] sPropValues = new String[50];
            String[] ptrObjIds = new String[50];
            String[] sPtrObjIds = new String[50];

            totalDelRec=0;
            totalUpdRec=0;
            totalInsRec=0;
            try {
                // Reads the format that importTreeItemData found for the configuration; a failure
                // ends the import with ASM013.
                String dataFileQuery =
                        "SELECT SPD_COMMENT_DESIGNATOR, " +
                        "SPD_FIELD_DELIMITER, " +
                        "SPD_DATE_FORMAT " +
                        "FROM SPD_DATA_FILE_FORMAT " +
                        "WHERE OBJ_ID = ?";
                if (debug) {
                    logWriter.println("query is "+dataFileQuery);
                }
                PreparedStatement dataFilePstmt = dbConn.createPreparedStatement(dataFileQuery);
                dataFilePstmt.setLong(1, formatObjId);
                ResultSet rs = dataFilePstmt.executeQuery();
                while (rs.next()) {
                    this.comment = rs.getString(1);
                    if (debug) {
                        logWriter.println("comment is "+comment);
                    }
                    this.separator = rs.getString(2);
                    if (debug) {
                        logWriter.println("separator is "+separator);
                    }
                    this.dateFormat = rs.getString(3);
                    if (debug) {
                        logWriter.println("dateFormat is "+dateFormat);
                    }
                }
                rs.close();
                dataFilePstmt.close();
            } catch (SQLException ex) {
                this.errFileWriter.println(
                        this.errorCfgInfo.getString(
                                "ASM013"));
                this.errWriter.println(
                        "exception in insertObeject "+
                        ex.toString());
                return false;
            }
            String tempLine;
            // This first pass only classifies lines. Any line that starts with the comment
            // designator counts as a comment, wherever it appears, and every other line counts as
            // a record, blank lines included. Without a designator every line is a record.
            while ((tempLine = br.readLine()) != null) {
                if (debug) {
                    logWriter.println("tempLine is "+tempLine);
                }
                if (this.comment != null && tempLine.startsWith(this.comment)) {
                    this.commentCount++;
                } else {
                    this.recCount++;
                }
            }
            this.totalRec = this.recCount;
            if (debug) {
                logWriter.println("comment count is "+commentCount);
                logWriter.println("record count is "+recCount);
                logWriter.println("configObjId is "+configObjId);
            }
            String maxFieldQuery =
                    "SELECT MAX(SPD_FIELD_NUMBER) " +
                    "FROM SPD_ASSEMBLY_ITEM_MAP " +
                    "WHERE SPD_FROM_NFF = 1 AND SPD_CONFIG_BASE_CLASS IN (SELECT OBJ_ID " +
                    "FROM SPD_CONFIG_BASE_CLASS " +
                    "WHERE SPD_ASSEMBLY_CONFIGURATION = ?)";
            if (debug) {
                logWriter.println("query is " + maxFieldQuery);
            }
            // Autocommit is turned off so that commits and rollbacks at batch and pass boundaries
            // decide what is kept.
            dbConn.getConnection().setAutoCommit(false);
            PreparedStatement configPstmt = dbConn.createPreparedStatement(maxFieldQuery);
            configPstmt.setLong(1, configObjId);
            ResultSet configRs = configPstmt.executeQuery();
            while (configRs.next()) {
                maxfields = configRs.getInt(1);
                if (debug) {
                    logWriter.println("maxfields is " + maxfields);
                }
            }
            configRs.close();
            configPstmt.close();
            PreparedStatement baseClassPstmt;
            ResultSet rs;
            try {
                String baseClassQuery = "SELECT OBJ_ID, " +
                        "SPD_BASE_CLASS, " +
                        "SPD_LOADING_ORDER " +
                        "FROM SPD_CONFIG_BASE_CLASS " +
                        "WHERE SPD_ASSEMBLY_CONFIGURATION "+
                        "= ? " + "ORDER BY SPD_LOADING_ORDER";
                if (debug) {
                    logWriter.println("query is " + baseClassQuery);
                }
                baseClassPstmt = dbConn.createPreparedStatement(
                        baseClassQuery);
                baseClassPstmt.setLong(1, configObjId);
                rs = baseClassPstmt.executeQuery();
            } catch (SQLException ex) {
                this.errFileWriter.println(
                        this.errorCfgInfo.getString(
                                "ASM023"));
                this.errWriter.println(
                        ex.getLocalizedMessage());
                return false;
            }
            // Prepare the statements used by checkBaseParents, and by checkIfChild through
            // getTopmostClass, before the passes start.
            parseCheckBaseParents();
            parseCheckIfChild();
            while (rs.next()) {
                objIds[orderCount] = rs.getLong(1);
                configIds[orderCount] = rs.getLong(2);
                loadingOrder[orderCount] = rs.getInt(3);
                orderCount++;
            }
            rs.close();
            baseClassPstmt.close();
            // The do loop below still runs once when there is no loading order, and in that case
            // it uses objIds[0] and configIds[0], which are both 0.
            ResultSet rs1;
            // Each pass adds the previous pass's counts to the totals, resets the per-pass state,
            // reopens the input and skips commentCount lines, which assumes all comment lines come
            // first.
            do {
              assocClassPtrTable = new Hashtable();
              isAssocClassPtr = false;
              totalInsRec += insRec;
              totalUpdRec += updRec;
              totalDelRec += delRec;
              ownerClassVec = new Vector();
              insRec = 0;
              updRec = 0;
              delRec = 0;
              if (br != null)
                br.close();
              br = new BufferedReader(new FileReader(inpFile));
              for (int i = 0; i < commentCount; i++) {
                br.readLine();
              }
              insertAssoc = 0;
              curRec = 0;
              long baseObjId = objIds[orderPos];
              if (debug) {
                logWriter.println("baseObjId is " + baseObjId);
              }
              baseClass = configIds[orderPos];
              if (debug) {
                logWriter.println("baseClass is " + baseClass);
              }

              String classQuery =
                      "SELECT S_CLS_NAME, S_CLS_LABEL " +
                      "FROM S_CLS_TABLE " +
                      "WHERE OBJ_ID = ?";
              if (debug) {
                logWriter.println("query is " + classQuery);
              }
              PreparedStatement ptrPstmt = dbConn.createPreparedStatement(classQuery);
              ptrPstmt.setLong(1, baseClass);
              rs1 = ptrPstmt.executeQuery();
              baseClassLabel = null;
              while (rs1.next()) {
                baseDbName = rs1.getString(1);
                if (debug) {
                  logWriter.println("baseDbName is " + baseDbName);
                }
                baseClassLabel = rs1.getString(2);
                if (debug) {
                  logWriter.println("baseClassLabel is " + baseClassLabel);
                }
              }
              rs1.close();
              ptrPstmt.close();
              // The error file gets a heading for each loading order, so that row messages can be
              // told apart.
              errFileWriter.println(
                      "Loading Order # " + (orderPos + 1));
              errFileWriter.println(
                      "BaseClass is " + baseClassLabel);

              PreparedStatement propPstmt;
              ResultSet propRs;
              try {
                // Ordering by pointer and insert class keeps each group adjacent in fieldMap; the
                // record loop steps over a group by its row count.
                String itemMapQuery =
                        "SELECT SPD_FIELD_NUMBER, " +
                        "SPD_PROPERTY, " +
                        "SPD_POINTER, " +
                        "SPD_ASSOCIATED_CLASS_PROPERTY, " +
                        "SPD_ASSOCIATED_INSERT_CLASS, " +
                        "SPD_DEFAULT_VALUE, " +
                        "SPD_FROM_NFF, " +
                        "SPD_RUNTIME_SUPPLIED, " +
                        "SPD_ASSOCIATED_CLASS_POINTER " +
                        "FROM SPD_ASSEMBLY_ITEM_MAP " +
                        "WHERE SPD_CONFIG_BASE_CLASS = ? " +
                        "ORDER BY SPD_POINTER, SPD_ASSOCIATED_INSERT_CLASS";
                if (debug) {
                  logWriter.println("query is " + itemMapQuery);
                }
                propPstmt = dbConn.createPreparedStatement(itemMapQuery);
                propPstmt.setLong(1, baseObjId);
                propRs = propPstmt.executeQuery();
              } catch (SQLException ex) {
                this.errWriter.println(
                        ex.getLocalizedMessage());
                this.errFileWriter.println(
                        this.errorCfgInfo.getString(
                                "ASM024"));
                return false;
              }

              fieldNum = 0;
              prop = 0;
              assocClass = 0;
              long assocClassPtr = 0;
              long assocProp = 0;
              defaultValue = null;
              isRuntimeSupplied = 0;
              isFromNFF = 0;
              while (propRs.next()) {
                fieldNum = propRs.getInt(1);
                if (debug) {
                  logWriter.println("fieldNum is " + fieldNum);
                }
                dbPropId = propRs.wasNull();
                if (debug) {
                  logWriter.println("dbPropId is " + dbPropId);
                }
                prop = propRs.getLong(2);
                if (debug) {
                  logWriter.println("prop is " + prop);
                }
                long ptrId = propRs.getLong(3);
                if (debug) {
                  logWriter.println("pointer is " + ptrId);
                }
                assocProp = propRs.getLong(4);
                if (debug) {
                  logWriter.println("assocProp is " + assocProp);
                }
                assocClass = propRs.getLong(5);
                if (debug) {
                  logWriter.println("assocClass is " + assocClass);
                }
                defaultValue = propRs.getString(6);
                if (debug) {
                  logWriter.println("defaultValue is " + defaultValue);
                }
                isFromNFF = propRs.getInt(7);
                if (debug) {
                  logWriter.println("isFromNFF is " + isFromNFF);
                }
                isRuntimeSupplied = propRs.getInt(8);
                if (debug) {
                  logWriter.println("isRuntimeSupplied is " + isRuntimeSupplied);
                }
                assocClassPtr = propRs.getLong(9);
                if (debug) {
                  logWriter.println("assocClassPtr is " + assocClassPtr);
                }
                if (assocClassPtr != 0) {
                  isAssocClassPtr = true;
                }
                // For example, three rows with pointer P and insert class C give each of their
                // entries a row count of 3.
                String countStmt =
                        "SELECT COUNT(*), SPD_POINTER, SPD_ASSOCIATED_INSERT_CLASS  " +
                        "FROM SPD_ASSEMBLY_ITEM_MAP " +
                        "WHERE SPD_POINTER = ? AND SPD_ASSOCIATED_INSERT_CLASS = ? AND SPD_CONFIG_BASE_CLASS = ? " +
                        "GROUP BY SPD_POINTER, SPD_ASSOCIATED_INSERT_CLASS";
                if (debug) {
                  logWriter.println("query is " + countStmt);
                }
                PreparedStatement countPstmt = dbConn.createPreparedStatement(countStmt);
                countPstmt.setLong(1, ptrId);
                countPstmt.setLong(2, assocClass);
                countPstmt.setLong(3, baseObjId);
                ResultSet countRs = countPstmt.executeQuery();
                iCount = 0;
                ptr = 0;
                aClass = null;
                while (countRs.next()) {
                  iCount = countRs.getInt(1);
                  if (debug) {
                    logWriter.println("iCount is " + iCount);
                  }
                  ptr = countRs.getLong(2);
                  if (debug) {
                    logWriter.println("ptr is " + ptr);
                  }
                  aClass = countRs.getString(3);
                  if (debug) {
                    logWriter.println("aClass is " + aClass);
                  }
                }
                countRs.close();
                countPstmt.close();
                // COUNT(DISTINCT) ignores nulls, so depth is the number of pointer groups. The
                // record loop makes up to depth + 1 steps: one per group and a final one for the
                // base class.
                String depthQuery =
                        "SELECT COUNT(DISTINCT(SPD_POINTER)) " +
                        "FROM SPD_ASSEMBLY_ITEM_MAP " +
                        "WHERE SPD_CONFIG_BASE_CLASS = ?";
                if (debug) {
                    logWriter.println("query is " + depthQuery);
                }
                countPstmt = dbConn.createPreparedStatement(depthQuery);
                countPstmt.setLong(1, baseObjId);
                countRs = countPstmt.executeQuery();
                // depth is a method-level variable. After the loop it holds the value for the last
                // item map row, and the record loop uses it.
                depth = 0;
                while (countRs.next()) {
                    depth = countRs.getInt(1);
                    if (debug) {
                        logWriter.println("numPtrs is " + depth);
                    }
                }
                countRs.close();
                countPstmt.close();
                parent = baseDbName;
                isBaseClass = false;
                String assocClassQuery =
                        "SELECT S_CLS_NAME " +
                        "FROM S_CLS_TABLE " +
                        "WHERE OBJ_ID = ?";
                if (debug) {
                    logWriter.println("query is " + assocClassQuery);
                }
                PreparedStatement assocClassPstmt = dbConn.createPreparedStatement(assocClassQuery);
                assocClassPstmt.setLong(1, assocClass);
                ResultSet rs3 = assocClassPstmt.executeQuery();
                classDbName = null;
                while (rs3.next()) {
                    classDbName = rs3.getString(1);
                    if (debug) {
                        logWriter.println("classDbName is " + classDbName);
                    }
                }
                rs3.close();
                assocClassPstmt.close();

                if (debug) {
                    logWriter.println("prop is " + prop);
                }
                // A row without a property maps a pointer. Its search and insert flags are read by
                // pointer plus associated class pointer or associated property; then come the
                // metadata of the property, the pointer and the associated class pointer.
                if (prop == 0) {
                  if (assocProp == 0 && assocClassPtr != 0) {
                    String searchFlagQuery = 
                      "SELECT SPD_USE_IN_SEARCH, "+
                      "SPD_INSERT_ASSOC_OBJECT "+
                      "FROM SPD_ASSEMBLY_ITEM_MAP "+
                      "WHERE SPD_POINTER = ? AND "+
                      "SPD_ASSOCIATED_CLASS_POINTER = ? AND "+
                      "spd_config_base_class = ?";
                    if (debug) {
                      logWriter.println(
                        "query is " + searchFlagQuery);
                    }
                    assocClassPstmt = dbConn.createPreparedStatement(
                        searchFlagQuery);
                    assocClassPstmt.setLong(1, ptrId);
                    assocClassPstmt.setLong(2,assocClassPtr);
                    assocClassPstmt.setLong(3, baseObjId);
                    rs3 = assocClassPstmt.executeQuery();
                  } else if(assocProp !=0){
                    String searchFlagQuery = 
                        "SELECT SPD_USE_IN_SEARCH, "+
                        "SPD_INSERT_ASSOC_OBJECT "+
                        "FROM SPD_ASSEMBLY_ITEM_MAP "+
                        "WHERE SPD_POINTER = ? AND "+
                        "SPD_ASSOCIATED_CLASS_PROPERTY = ? AND "+
                        "spd_config_base_class = ?";
                    if (debug) {
                      logWriter.println(
                        "query is " + searchFlagQuery);
                    }
                    assocClassPstmt = dbConn.createPreparedStatement(
                      searchFlagQuery);
                    assocClassPstmt.setLong(1, ptrId);
                    assocClassPstmt.setLong(2, assocProp);
                    assocClassPstmt.setLong(3, baseObjId);
                    rs3 = assocClassPstmt.executeQuery();
                  }

                  assocFlag = 0;
                  useInSrch = 0;
                  while (rs3.next()) {
                    useInSrch = rs3.getInt(1);
                    if (debug) {
                      logWriter.println(
                          "useInSrch is " + useInSrch);
                    }
                    assocFlag = rs3.getInt(2);
                    if (debug) {
                      logWriter.println(
                          "assocFlag is " + assocFlag);
                    }
                  }
                  rs3.close();
                  assocClassPstmt.close();
                  // Once any row asks for it, insertAssoc stays 1 for the rest of the pass.
                  if (assocFlag == 1) {
                    insertAssoc = 1;
                  }
                  String propQuery = 
                      "SELECT S_CLP_NAME, "+
                      "S_CLP_OWNER_CLASS, "+
                      "S_CLP_DISPLAY_TYPE, "+
                      "S_CLP_IS_VALUE_REQUIRED, "+
                      "S_CLP_CASE_STYLE "+
                      "FROM S_CLP_TABLE "+
                      "WHERE OBJ_ID = ?";
                  if (debug) {
                    logWriter.println("query is " + propQuery);
                  }
                  PreparedStatement descPstmt = dbConn.createPreparedStatement(propQuery);
                  descPstmt.setLong(1, assocProp);
                  ResultSet rs5 = descPstmt.executeQuery();
                  propOwner = null;
                  propName = null;
                  casestyle = null;
                  displayType = null;
                  valueReqd = false;
                  while (rs5.next()) {
                    propName = rs5.getString(1);
                    if (debug) {
                      logWriter.println(
                          "propName is " + propName);
                    }
                    propOwner = rs5.getString(2);
                    if (debug) {
                      logWriter.println(
                          "propOwner is " + propOwner);
                    }
                    displayType = rs5.getString(3);
                    if (debug) {
                      logWriter.println(
                          "displayType is " + displayType);
                    }
                    valueReqd = rs5.getBoolean(4);
                    if (debug) {
                      logWriter.println(
                          "valueReqd is " + valueReqd);
                    }
                    casestyle = rs5.getString(5);
                    if (debug) {
                      logWriter.println(
                          "casestyle is " + casestyle);
                    }
                  }
                  rs5.close();
                  descPstmt.close();
                  String ownerQuery =
                      " SELECT S_CLS_NAME " +
                      "FROM S_CLS_TABLE " +
                      "WHERE  S_CLS_LABEL = ?";
                  if (debug) {
                    logWriter.println("query is " + ownerQuery);
                  }
                  descPstmt = dbConn.createPreparedStatement(ownerQuery);
                  descPstmt.setString(1, propOwner);
                  rs5 = descPstmt.executeQuery();
                  ownerDbName = null;
                  while (rs5.next()) {
                    ownerDbName = rs5.getString(1);
                    if (debug) {
                      logWriter.println(
                          "ownerDbName is " + ownerDbName);
                    }
                  }
                  rs5.close();
                  descPstmt.close();

                  String pointerQuery =
                          "SELECT S_PCP_IS_VALUE_REQUIRED, S_PCP_NAME, S_PCP_OWNER_CLASS " +
                          "FROM S_PCP_TABLE " +
                          "WHERE OBJ_ID = ?";
                  if (debug) {
                    logWriter.println("query is " + pointerQuery);
                  }
                  ptrPstmt = dbConn.createPreparedStatement(pointerQuery);
                  ptrPstmt.setLong(1, ptrId);
                  rs5 = ptrPstmt.executeQuery();
                  String ptrOwnerClass = null;
                  ptrValueReqd = false;
                  ptrName = null;
                  while (rs5.next()) {
                    ptrValueReqd = rs5.getBoolean(1);
                    if (debug) {
                      logWriter.println(
                          "ptrValueReqd is " + 
                          ptrValueReqd);
                    }
                    ptrName = rs5.getString(2);
                    if (debug) {
                      logWriter.println(
                          "ptrName is " + ptrName);
                    }
                    ptrOwnerClass = rs5.getString(3);
                    if (debug) {
                      logWriter.println(
                          "ptrOwnerClass is " + 
                          ptrOwnerClass);
                    }
                  }
                  rs5.close();
                  ptrPstmt.close();
                  String assocClassPtrName = null;
                  String assocClassPtrOwnerClass = null;
                  if (assocClassPtr != 0) {
                    String assocClassPtrQuery = 
                      "SELECT S_PCP_NAME, S_PCP_OWNER_CLASS "+
                      "FROM S_PCP_TABLE "+
                      "WHERE OBJ_ID = ?";
                    if (debug) {
                      logWriter.println(
                        "query is " + assocClassPtrQuery);
                    }
                    PreparedStatement assocClassPtrPstmt = dbConn.createPreparedStatement(
                      assocClassPtrQuery);
                    assocClassPtrPstmt.setLong(1,assocClassPtr);
                    rs5 = assocClassPtrPstmt.executeQuery();
                    assocClassPtrName = null;
                    assocClassPtrOwnerClass = null;
                    while (rs5.next()) {
                      // counts the associated class pointers per pointer name
                      if(ptrName!=null){
                        String value=(String)assocClassPtrTable.get(ptrName); 
                        if ( value!= null) {
                          int val=Integer.parseInt(value);
                          val++;
                          value=String.valueOf(val);
                          assocClassPtrTable.put(ptrName,value);
                        }else{
                          assocClassPtrTable.put(ptrName,"1");
                        }
                      }
                      assocClassPtrName = rs5.getString(1);
                      if (debug) {
                        logWriter.println(
                              "assocClassPtrName is " + 
                              assocClassPtrName);
                      }
                      assocClassPtrOwnerClass = rs5.getString(2);
                      if (debug) {
                        logWriter.println(
                              "assocClassPtrOwnerClass is " + 
                              assocClassPtrOwnerClass);
                      }
                    }
                    rs5.close();
                    assocClassPtrPstmt.close();
                  }
                  String assocOwnerQuery = 
                    "SELECT S_CLS_NAME FROM S_CLS_TABLE WHERE S_CLS_LABEL = ?";
                  if (debug) {
                    logWriter.println(
                      "query is " + assocOwnerQuery);
                  }

                  PreparedStatement assocOwnerPstmt = dbConn.createPreparedStatement(
                      assocOwnerQuery);
                  assocOwnerPstmt.setString(1, assocClassPtrOwnerClass);
                  rs5 = assocOwnerPstmt.executeQuery();
                  String assocClassPtrOwnerClassDbName = null;
                  while (rs5.next()) {
                    assocClassPtrOwnerClassDbName= rs5.getString(1);
                    if (debug) {
                      logWriter.println(
                        "assocClassPtrOwnerClass is " +
                        assocClassPtrOwnerClassDbName);
                    }
                  }
                  rs5.close();
                  assocOwnerPstmt.close();

                  String ptrOwnerQuery = 
                      "SELECT S_CLS_NAME FROM S_CLS_TABLE WHERE S_CLS_LABEL = ?";
                  if (debug) {
                    logWriter.println(
                        "query is " + ptrOwnerQuery);
                  }
                  PreparedStatement ptrOwnerPstmt = dbConn.createPreparedStatement(
                      ptrOwnerQuery);
                  ptrOwnerPstmt.setString(1, ptrOwnerClass);
                  rs5 = ptrOwnerPstmt.executeQuery();
                  String ptrOwnerClassDbName = null;
                  while (rs5.next()) {
                    ptrOwnerClassDbName = rs5.getString(1);
                    if (debug) {
                      logWriter.println(
                          "ptrOwnerClassDbName is " +
                          ptrOwnerClassDbName);
                    }
                  }
                  rs5.close();
                  ptrOwnerPstmt.close();
                  // false when an earlier base class in loading order already maps this field
                  // number.
                  mapStat = checkIfMapped();
                  if (debug) {
                    logWriter.println(
                        "result of checkIfMapped() is " +
                        mapStat);
                  }
                  // The pointer entry records the pointed property and its owner, the pointer and
                  // its owner table, the insert class and the flags read above.
                  addRecordToList(
                    ptrName, ptrOwnerClassDbName,
                    propName, ownerDbName,
                    classDbName, fieldNum,
                    displayType, iCount,
                    useInSrch, mapStat,
                    valueReqd, casestyle,
                    defaultValue, isFromNFF,
                    isRuntimeSupplied,assocClassPtrName,
                    assocClassPtrOwnerClassDbName,ptrValueReqd);
                } else {
                  // A property row: flags are read by property, then the property's metadata and
                  // its owner table.
                  String searchFlagQuery = 
                      "SELECT SPD_USE_IN_SEARCH, "+
                      "SPD_INSERT_ASSOC_OBJECT "+
                      "FROM SPD_ASSEMBLY_ITEM_MAP "+
                      "WHERE SPD_PROPERTY = ? AND "+
                        "SPD_CONFIG_BASE_CLASS = ?";
                  if (debug) {
                    logWriter.println(
                        "query is " + searchFlagQuery);
                  }
                  PreparedStatement propUsagePstmt = dbConn.createPreparedStatement(
                      searchFlagQuery);
                  propUsagePstmt.setLong(1, prop);
                  propUsagePstmt.setLong(2, baseObjId);
                  ResultSet rs2 = propUsagePstmt.executeQuery();
                  assocFlag = 0;
                  useInSrch = 0;
                  while (rs2.next()) {
                    useInSrch = rs2.getInt(1);
                    if (debug) {
                      logWriter.println(
                          "useInSrch is " + useInSrch);
                    }
                    assocFlag = rs2.getInt(2);
                    if (debug) {
                      logWriter.println(
                          "assocFlag is " + assocFlag);
                    }
                  }
                  if (assocFlag == 1) {
                    insertAssoc = 1;
                  }
                  rs2.close();
                  propUsagePstmt.close();

                  String propQuery = 
                      "SELECT S_CLP_NAME, "+
                      "S_CLP_OWNER_CLASS, "+
                      "S_CLP_DISPLAY_TYPE, "+
                      "S_CLP_IS_VALUE_REQUIRED, "+
                      "S_CLP_CASE_STYLE  "+
                     "FROM S_CLP_TABLE "+
                     "WHERE OBJ_ID = ?";
                  if (debug) {
                    logWriter.println(
                        "query is " + propQuery);
                  }
                  PreparedStatement propPstmt1 = dbConn.createPreparedStatement(
                      propQuery);
                  propPstmt1.setLong(1, prop);
                  ResultSet rs4 = propPstmt1.executeQuery();
                  propOwner = null;
                  propName = null;
                  casestyle = null;
                  displayType = null;
                  valueReqd = false;
                  while (rs4.next()) {
                    propName = rs4.getString(1);
                    if (debug) {
                      logWriter.println(
                          "propName is " + propName);
                    }
                    propOwner = rs4.getString(2);
                    if (debug) {
                      logWriter.println(
                          "propOwner is " + propOwner);
                    }
                    displayType = rs4.getString(3);
                    if (debug) {
                      logWriter.println(
                          "displayType is " +
                          displayType);
                    }
                    valueReqd = rs4.getBoolean(4);
                    if (debug) {
                      logWriter.println(
                          "valueReqd is " + valueReqd);
                    }
                    casestyle = rs4.getString(5);
                    if (debug) {
                      logWriter.println(
                          "casestyle is " + casestyle);
                    }
                  }
                  rs4.close();
                  propPstmt1.close();
                  String ownerQuery =
                      "SELECT S_CLS_NAME " +
                      "FROM S_CLS_TABLE " +
                      "WHERE S_CLS_LABEL = ?";
                  if (debug) {
                    logWriter.println(
                        "query is " + ownerQuery);
                  }
                  PreparedStatement descPstmt2 = dbConn.createPreparedStatement(ownerQuery);
                  descPstmt2.setString(1,propOwner);
                  ResultSet rs5 = descPstmt2.executeQuery();
                  ownerDbName = null;
                  while (rs5.next()) {
                    ownerDbName = rs5.getString(1);
                    if (debug) {
                      logWriter.println(
                          "ownerDbName is " + ownerDbName);
                    }
                  }
                  rs5.close();
                  descPstmt2.close();
                  parent = baseDbName;
                  iCount = 0;
                  // Every property row of the base class gets the count of all its property rows,
                  // so together they form a single group.
                  String propCountQuery = 
                    "SELECT COUNT(*) FROM SPD_ASSEMBLY_ITEM_MAP "+
                    "WHERE SPD_PROPERTY IS NOT NULL AND "+
                    "SPD_CONFIG_BASE_CLASS = ?";
                   if (debug) {
                     logWriter.println(
                       "query is " + propCountQuery);
                   }
                   PreparedStatement propCountPstmt = dbConn.createPreparedStatement(
                     propCountQuery);
                   propCountPstmt.setLong(1, baseObjId);
                   countRs = propCountPstmt.executeQuery();
                   iCount =0;
                   while (countRs.next()) {
                     iCount = countRs.getInt(1);
                     if (debug) {
                       logWriter.println(
                           "iCount is " + iCount);
                     }
                   }
                   countRs.close();
                   propCountPstmt.close();

                   if(!ownerClassVec.contains(ownerDbName)){
                        ownerClassVec.addElement(ownerDbName);
                   } 
                   // Property entries have a blank pointer, which addRecordToList leaves unset,
                   // and they are always marked as mapped.
                   addRecordToList("", "",
                    propName, ownerDbName,
                    classDbName, fieldNum,
                    displayType, iCount,
                    useInSrch, true,
                    valueReqd, casestyle,
                    defaultValue, isFromNFF,
                    isRuntimeSupplied,null,null,false);
                }
              }
              propRs.close();
              propPstmt.close();
              // With no entries for this base class, the record loop is skipped and only the
              // statistics are written.
              if (curRec != 0) {
                if (debug) {
                  logWriter.println("curRec is " + curRec);
                }
                // impRecOffset stays 0, so lineNum + impRecOffset is the one-based line number of
                // the record in the file.
                int impRecOffset = 0;
                if (debug) {
                  logWriter.println("commentCount is "+commentCount+"recCount is "+
                  recCount);
                }
                // Prepares the statements the record loop uses; they stay open until
                // closeAllPreparedStatements runs after the last pass.
                parseExecuteStatement();
                parseCheckForExternalReference();
                parseGetNextParent();
                parseExecuteParentClasses();
                parseSavePoint();

                dbConn.getConnection().setAutoCommit(false);
                int lineNum;
                // lineNum is the record's line number in the file, counting from one and skipping
                // the leading comment lines. For example, with 2 comment lines and 3 records,
                // lineNum takes the values 3, 4 and 5.
                for (lineNum = commentCount + 1;
                            lineNum < commentCount + recCount +
                            1; lineNum++) {
                  delCntr1 = 0;
                  updCntr1 = 0;
                  insCntr1 = 0;
                  selCntr1 = 0;
                  int typeField = 1;
                  // Maps a pointer name to the object id found or created for it in this record;
                  // later steps use it to fill pointer columns.
                  Hashtable assocObjIdTable = new Hashtable();
                  try {
                    if(setSavePoint)
                      pspPstmt1.executeUpdate();
                  } catch (SQLException ex) {
                    errWriter.println(
                        "Error in setting save point" + 
                        ex.getLocalizedMessage());
                  }
                  this.impRecord = null;

                  // getRecord reads the next line in order; lineNum only labels the messages. A
                  // line with the wrong field count comes back as "ERROR".
                  this.impRecord = getRecord(lineNum + impRecOffset,
                      maxfields,
                      true);
                  if (this.impRecord == null) {
                    errWriter.println(
                        "Error reading the input file");
                  }
                  // A line marked "ERROR" goes to the rejection branch at the end.
                  if (this.impRecord == null ||
                          !this.impRecord.equalsIgnoreCase(
                                  "ERROR")) {
                    for (int z1 = 0;
                                z1 < curRec;
                                z1++) {
                      // Processed flags are cleared so that every entry is taken exactly once per
                      // record.
                      fieldMap[z1].setIsProcessed(false);
                    }

                    int currentRow = 0;
                    boolean recordFailed = false;
                    String recordType = null;
                    // typeField is always 1, so field 1 of impRecVec is the record type (ADD,
                    // UPDATE or DELETE) for every record.
                    if (typeField <= maxfields) {
                      recordType = (String) impRecVec.get(typeField);
                    }
                    if (typeField == 1) {
                      type = recordType;
                    }
                    if (debug) {
                      logWriter.println("propValue is "+ recordType);
                    }

                    int aCounter = 0;
                    int j = 0;
                    Vector processedVec = new Vector();
                    // Each step j handles one group starting at currentRow. Steps before depth
                    // find or create pointed objects, and step depth handles the base class.
                    outerloop:
                    while (j <= depth) {
                        FieldMap local;
                        if (currentRow == 0) {
                          local = fieldMap[0];
                        } else {
                          local = fieldMap[currentRow];
                        }
                        int p;
                        // p is the group size; getTopmostClass sets myParent from the group's
                        // owners.
                        if (local != null &&
                            !local.getIsProcessed()) {
                          p = local.getRowCount();
                          getTopmostClass(currentRow,
                                          currentRow +
                                          p);
                        } else {
                          p = 0;
                        }
                        int valueFound = 0;
                        int sCntr = 0;
                        int bCounter = 0;
                        Hashtable propValHash = new Hashtable();
                        if (p == 0) {
                          ownerClassVec = new Vector();
                          if (local != null) {
                            int fNumber = local.getFieldNumber();
                            if (debug) {
                              logWriter.println(
                                  "fNumber is " +
                                  fNumber);
                            }
                            if (local.getDbClass() !=
                                  null) {
                              dbClass = local.getDbClass();
                              targetClass = local.getDbOwner();  
                            }

                            // Search fields record their owner table, or their associated class
                            // pointer owner, for executeStatement1.
                            if (local.getUseInSrch() == 1 && local.getAssocClassPtrOwnerClass()!=null){
                              if(!ownerClassVec.contains(local.getAssocClassPtrOwnerClass())){
                                ownerClassVec.addElement(local.getAssocClassPtrOwnerClass());
                              }
                            } else if (local.getUseInSrch() == 1 && local.getDbOwner()!=null) {
                              if(!ownerClassVec.contains(local.getDbOwner())){
                                ownerClassVec.addElement(local.getDbOwner());
                              }
                            }

                            if (debug) {
                              logWriter.println(
                                  "targetClass is " +
                                  targetClass);
                            }
                            if (local.getDbPointer() !=
                                null) {
                              curPointer = local.getDbPointer();
                            }
                            if (debug) {
                              logWriter.println(
                                  "curPointer is " +
                                  curPointer);
                            }

                            String propValue = null;
                            // A field number beyond maxfields has no value in the line.
                            if (fNumber <= maxfields) {
                              propValue = (String) impRecVec.get(fNumber);
                            }
                            if (debug) {
                              logWriter.println(
                                  "type is " + type);
                            }
                            // Any operation other than ADD, UPDATE or DELETE, in any case, rejects
                            // the line with ASM047.
                            if (type != null &&
                                !type.equalsIgnoreCase(
                                "DELETE") &&
                                !type.equalsIgnoreCase(
                                "UPDATE") &&
                                !type.equalsIgnoreCase("ADD")) {
                              uprOut = new PrintWriter(
                                  new BufferedWriter(
                                      new FileWriter(
                                          uprFileName, 
                                          true)));
                              if (!checkUprFile(lineNum + impRecOffset)) {
                                uprOut.println(this.impRecord);
                              }
                              if (uprOut != null) {
                                uprOut.close();
                              }
                              errFileWriter.println("ROW-" +
                                  String.valueOf(lineNum +
                                  impRecOffset));
                              errFileWriter.println(errorCfgInfo.getString("ASM047"));
                              break outerloop;
                            }
                            // A field with no value from the file takes its configured default
                            // unless it is read from the file or supplied at runtime. Runtime
                            // fields take the dynamicTable entry whose key is the field number
                            // behind a non-numeric prefix, such as F7 for field 7.
                            if (propValue == null ||
                                propValue.trim().
                                equalsIgnoreCase("")) {
                              if (local != null &&
                                  !local.getFromNFF() &&
                                  !local.getRunTimeSupplied()) {
                                propValue =
                                    local.
                                    getDefaultValue();
                              }
                              if (local != null &&
                                  !local.getFromNFF() &&
                                  local.getRunTimeSupplied()) {
                                Enumeration keys = dynamicTable.keys();
                                while (keys.hasMoreElements()) {
                                  String rstfield = (String) keys.
                                      nextElement();
                                  // For example, field 7 matches the keys "F7" and "7" but not
                                  // "F17", since only non-digits may come before the number.
                                  if (rstfield.matches("\\D*" + local.getFieldNumber())) {
                                    propValue = (String) 
                                        dynamicTable.
                                        get(rstfield);
                                    // a runtime supplied field without a runtime value fails the record
                                    if (propValue == null || 
                                        "".equalsIgnoreCase(propValue)) {
                                      uprOut = new PrintWriter(
                                          new BufferedWriter(
                                              new FileWriter(
                                                  uprFileName, 
                                                  true)));
                                      if (!checkUprFile(lineNum + impRecOffset)) {
                                        uprOut.println(this.impRecord);
                                      }
                                      if (uprOut != null) {
                                        uprOut.close();
                                      }
                                      errFileWriter.println("ROW-" + 
                                                            String.valueOf(lineNum + 
                                                                           impRecOffset));
                                      errFileWriter.println(errorCfgInfo.getString("ASM049"));
                                      recordFailed = true;
                                      break;
                                    }
                                  }
                                }
                              }
                            }

                            if (debug) {
                              logWriter.println(
                                  "propValue is " +
                                  propValue);
                            }
                            // A value is stored at bCounter in propValues and by field number in
                            // propValHash, and added three times to sPropValues when the field is
                            // used in the search.
                            if (propValue != null &&
                                propValue.trim().
                                length() > 0) {
                              // The case style comes from the field map, with U for upper case and
                              // L for lower case. Any other value leaves the text unchanged. The
                              // value is bound as a parameter, so it is stored as read.
                              if (local != null && local.getCaseStyle().equalsIgnoreCase("U")) {
                                propValue=propValue.toUpperCase();
                              }
                              else if (local != null && local.getCaseStyle().equalsIgnoreCase("L")) {
                                propValue=propValue.toLowerCase();
                              }
                              if (debug) {
                                logWriter.println(
                                    "propValue after process is " +
                                    propValue);
                              }
                              propValues[bCounter] = 
                                  propValue;
                              propValHash.put(
                                String.valueOf(local.getFieldNumber()),
                                propValue);
                              // search properties are added three times for the parent search
                              if(local.getUseInSrch()==1){
                                for(int cnt1=0;cnt1<3;cnt1++){
                                  sPropValues[sCntr] =
                                      propValue;
                                  sCntr++;
                                }
                              }
                              valueFound = 1;
                            } else {
                              // An empty required field rejects the line with ASM049.
                              if (local.getIsReqd()) {
                                uprOut = new PrintWriter(
                                         new BufferedWriter(
                                             new FileWriter(
                                                 uprFileName, 
                                                 true)));
                                if (!checkUprFile(lineNum + impRecOffset)) {
                                  uprOut.println(this.impRecord);
                                }
                                if (uprOut != null) {
                                  uprOut.close();
                                }
                                errFileWriter.println("ROW-" +
                                    String.valueOf(lineNum +
                                    impRecOffset));
                                errFileWriter.println(errorCfgInfo.getString("ASM049"));
                                break outerloop;
                              }
                              if (debug) {
                                logWriter.println("local.getPropType() is "+local.getPropType());
                              }
                              // An empty optional field is stored as the text "null", which later
                              // becomes SQL NULL.
                              if (!local.getPropType().equalsIgnoreCase("C") &&
                                  !local.getPropType().equalsIgnoreCase("D")
                                  && !local.getPropType().equalsIgnoreCase("T")) {
                                if(local.getUseInSrch()==1){
                                  for(int cnt1=0;cnt1<3;cnt1++){
                                    sPropValues[sCntr] =
                                        "null";
                                    sCntr++;
                                  }
                                }
                                propValues[bCounter] = "null";
                                propValHash.put(
                                  String.valueOf(local.getFieldNumber()),
                                  "null");
                              } else {
                                if(local.getUseInSrch()==1){
                                  for(int cnt1=0;cnt1<3;cnt1++){
                                    sPropValues[sCntr] =
                                        "null";
                                    sCntr++;
                                  }
                                }
                                propValues[bCounter] = "null";
                                propValHash.put(
                                    String.
                                    valueOf(local.
                                    getFieldNumber()),
                                    "null");
                              }
                            }
                            if (debug) {
                              logWriter.println("bCounter is "+ bCounter);
                            }
                            bCounter++;
                            local.setIsProcessed(true);
                          }
                        }
                        int fieldCounter = currentRow;
                        // Walks the entries of the group, from currentRow up to currentRow + p -
                        // 1.
                        fieldLoop:
                        while (fieldCounter < currentRow + p) {
                          if (local != null) {
                              int fNumber = local.getFieldNumber();
                              if (debug) {
                                logWriter.println(
                                    "fNumber is " +
                                    fNumber);
                              }
                              if (local.getDbClass() !=
                                    null) {
                                dbClass = local.getDbClass();
                                targetClass = local.getDbOwner();  
                              }

                              if (local.getUseInSrch() == 1 && local.getAssocClassPtrOwnerClass()!=null){
                                if(!ownerClassVec.contains(local.getAssocClassPtrOwnerClass())){
                                  ownerClassVec.addElement(local.getAssocClassPtrOwnerClass());
                                }
                              } else if (local.getUseInSrch() == 1 && local.getDbOwner()!=null) {
                                if(!ownerClassVec.contains(local.getDbOwner())){
                                  ownerClassVec.addElement(local.getDbOwner());
                                }
                              }

                              if (debug) {
                                logWriter.println(
                                    "targetClass is " +
                                    targetClass);
                              }
                              if (local.getDbPointer() !=
                                  null) {
                                curPointer = local.getDbPointer();
                              }
                              if (debug) {
                                logWriter.println(
                                    "curPointer is " +
                                    curPointer);
                              }
                              // fields of other owners are skipped for a base class
                              if (isBaseClass &&
                                  !local.getDbOwner().
                                  equalsIgnoreCase(myParent) &&
                                  !local.getDbOwner().
                                  equalsIgnoreCase(baseDbName)) {
                                local = fieldMap[fieldCounter + 1];
                                // When a field is skipped this way, the next record runs without a
                                // new savepoint.
                                setSavePoint = false;
                                fieldCounter++;
                                continue;
                              }
                              String propValue = null;
                              if (fNumber <= maxfields) {
                                propValue = (String) impRecVec.get(fNumber);
                              }
                              if(debug){
                                logWriter.println(
                                    "type is " + type);
                              }
                              if (type != null &&
                                  !type.equalsIgnoreCase(
                                  "DELETE") &&
                                  !type.equalsIgnoreCase(
                                  "UPDATE") &&
                                  !type.equalsIgnoreCase("ADD")) {
                                uprOut = new PrintWriter(
                                    new BufferedWriter(
                                        new FileWriter(
                                            uprFileName, 
                                            true)));
                                if (!checkUprFile(lineNum + impRecOffset)) {
                                  uprOut.println(this.impRecord);
                                }
                                if (uprOut != null) {
                                  uprOut.close();
                                }
                                errFileWriter.println("ROW-" + 
                                    String.valueOf(lineNum + 
                                    impRecOffset));
                                errFileWriter.println(errorCfgInfo.getString("ASM047"));
                                recordFailed = true;
                                break fieldLoop;
                              }
                              if (propValue == null ||
                                  propValue.trim().
                                  equalsIgnoreCase("")) {
                                if (local != null &&
                                    !local.getFromNFF() &&
                                    !local.getRunTimeSupplied()) {
                                  propValue =
                                      local.
                                      getDefaultValue();
                                }
                                if (local != null &&
                                    !local.getFromNFF() &&
                                    local.getRunTimeSupplied()) {
                                  Enumeration keys = dynamicTable.keys();
                                  while (keys.hasMoreElements()) {
                                    String rstfield = (String) keys.
                                        nextElement();
                                    if (rstfield.matches("\\D*" + local.getFieldNumber())) {
                                      propValue = (String) 
                                          dynamicTable.get(rstfield);
                                      // a runtime supplied field without a runtime value fails the record
                                      if (propValue == null || 
                                          "".equalsIgnoreCase(propValue)) {
                                        uprOut = new PrintWriter(
                                            new BufferedWriter(
                                                new FileWriter(
                                                    uprFileName, 
                                                    true)));
                                        if (!checkUprFile(lineNum + impRecOffset)) {
                                          uprOut.println(this.impRecord);
                                        }
                                        if (uprOut != null) {
                                          uprOut.close();
                                        }
                                        errFileWriter.println("ROW-" + 
                                                              String.valueOf(lineNum + 
                                                                             impRecOffset));
                                        errFileWriter.println(errorCfgInfo.getString("ASM049"));
                                        recordFailed = true;
                                        break;
                                      }
                                    }
                                  }
                                }
                              }

                              if (debug) {
                                logWriter.println(
                                    "propValue is " +
                                    propValue);
                              }
                              if (propValue != null &&
                                  propValue.trim().
                                  length() > 0) {
                                if (local != null && local.getCaseStyle().equalsIgnoreCase("U")) {
                                  propValue=propValue.toUpperCase();
                                }
                                else if (local != null && local.getCaseStyle().equalsIgnoreCase("L")) {
                                  propValue=propValue.toLowerCase();
                                }
                                if (debug) {
                                  logWriter.println(
                                      "propValue after process is " +
                                      propValue);
                                }

                                propValues[bCounter] = 
                                    propValue;
                                propValHash.put(
                                  String.valueOf(local.getFieldNumber()),
                                  propValue);
                                // search properties are added three times for the parent search
                                if(local.getUseInSrch()==1){
                                  for(int cnt1=0;cnt1<3;cnt1++){
                                    sPropValues[sCntr] =
                                        propValue;
                                    sCntr++;
                                  }
                                }
                                valueFound = 1;
                              } else {
                                if (local.getIsReqd()) {
                                  uprOut = new PrintWriter(
                                        new BufferedWriter(
                                            new FileWriter(
                                                uprFileName, 
                                                true)));
                                  if (!checkUprFile(lineNum + impRecOffset)) {
                                    uprOut.println(this.impRecord);
                                  }
                                  if (uprOut != null) {
                                    uprOut.close();
                                  }
                                  errFileWriter.println("ROW-" + 
                                      String.valueOf(lineNum + 
                                      impRecOffset));
                                  errFileWriter.println(errorCfgInfo.getString("ASM049"));
                                  recordFailed = true;
                                  break fieldLoop;
                                }
                                if (debug) {
                                  logWriter.println("local.getPropType() is "+local.getPropType());
                                }
                                if (!local.getPropType().equalsIgnoreCase("C") &&
                                    !local.getPropType().equalsIgnoreCase("D") && 
                                    !local.getPropType().equalsIgnoreCase("T")) {
                                  if(local.getUseInSrch()==1){
                                    for(int cnt1=0;cnt1<3;cnt1++){
                                      sPropValues[sCntr] =
                                          "null";
                                      sCntr++;
                                    }
                                  }
                                  propValues[bCounter] = "null";
                                  propValHash.put(
                                    String.valueOf(local.getFieldNumber()),
                                    "null");
                                } else {
                                  if(local.getUseInSrch()==1){
                                    for(int cnt1=0;cnt1<3;cnt1++){
                                      sPropValues[sCntr] =
                                          "null";
                                      sCntr++;
                                    }
                                  }
                                  propValues[bCounter] = "null";
                                  propValHash.put(
                                      String.
                                      valueOf(local.
                                      getFieldNumber()),
                                      "null");
                                }
                              }
                              if (debug) {
                                logWriter.println("bCounter is "+ bCounter);
                              }
                              bCounter++;
                              local.setIsProcessed(true);
                          }
                          // Moves to the next entry; an empty slot past the last entry ends the
                          // group.
                          local = fieldMap[fieldCounter +
                                   1];
                          if (debug) {
                            logWriter.println(
                                "local is " + local);
                          }
                          if (local == null) {
                            break;
                          }
                          fieldCounter++;
                        }
                        //PROCESS FOR THE ASSOCIATED CLASS POINTER
                        if(isAssocClassPtr && assocClassPtrTable.containsKey(curPointer)){
                          // Handled once per pointer per record. The first entry of the pointer
                          // that has an associated class pointer gives the value; the associated
                          // object is searched for by that value, and its id is stored in
                          // assocObjIdTable under the associated pointer's name.
                          String finalClass = "";
                          String finalTarget = null;
                          String[] aProps = new String[curRec];
                          Hashtable assocPropValHash = new Hashtable();
                          if (!processedVec.contains(curPointer)) {
                            processedVec.addElement(curPointer);
                            String value = (String) assocClassPtrTable.get(curPointer);
                            if(debug){
                              logWriter.println("value is "+value);
                            }
                            Vector fieldVec = new Vector();
                            Vector entryVec = new Vector();
                            int impRecEntryCntr = 0;
                            if (value != null) {
                              for(int bCtr =0;bCtr<curRec;bCtr++){
                                local = fieldMap[bCtr];
                                impRecEntryCntr = bCtr;
                                if(local.getDbPointer()!=null && local.getDbPointer().equalsIgnoreCase(curPointer)
                                    && local.getAssocClassPtrName()!=null){
                                  if (local.getUseInSrch() == 1 && local.getAssocClassPtrOwnerClass()!=null){
                                    if(!ownerClassVec.contains(local.getAssocClassPtrOwnerClass())){
                                      ownerClassVec.addElement(local.getAssocClassPtrOwnerClass());
                                    }
                                  } else if (local.getUseInSrch() == 1 && local.getDbOwner()!=null) {
                                    if(!ownerClassVec.contains(local.getDbOwner())){
                                      ownerClassVec.addElement(local.getDbOwner());
                                    }
                                  }

                                  finalClass=local.getDbOwner();
                                  if(local.getDbClass()!=null){
                                    finalClass = local.getDbClass();
                                  }
                                  if(finalTarget==null){
                                    finalTarget=local.getDbPointerOwner();
                                  }
                                  if(debug){
                                    logWriter.println("finalTarget "+finalTarget);
                                  }

                                  String tempAssocClassPtrOwner = local.getAssocClassPtrOwnerClass();
                                  if(tempAssocClassPtrOwner==null)
                                    tempAssocClassPtrOwner = local.getDbOwner();

                                  if(!fieldVec.contains(local.getAssocClassPtrName())){
                                    fieldVec.addElement(local.getAssocClassPtrName());
                                  } else {
                                    continue;
                                  }
                                  if(!entryVec.contains(String.valueOf(local.getFieldNumber()))){
                                    entryVec.addElement(String.valueOf(local.getFieldNumber()));
                                  }
                                  if(tempAssocClassPtrOwner!=null)
                                    break;
                                }
                              }
                              if(fieldMap[impRecEntryCntr].getAssocClassPtrName()!=null){
                                local = fieldMap[impRecEntryCntr];
                                String locAssocPtrName = local.getAssocClassPtrName();
                                if(debug){
                                  logWriter.println(" locAssocPtrName "+locAssocPtrName);
                                }
                                assocPropValHash.clear();
                                for(int checkCntr=0;checkCntr<curRec;checkCntr++){
                                  local = fieldMap[checkCntr];
                                  if(entryVec.contains(String.valueOf(local.getFieldNumber()))){
                                    break;
                                  }
                                }
                                String propValue1=null;
                                if(local.getFromNFF()){
                                  propValue1 = (String) impRecVec.get(local.getFieldNumber());
                                }
                                if(debug){
                                  logWriter.println("propValue in assocInsClass "+propValue1);
                                }

                                if (propValue1 == null || 
                                    propValue1.trim().equalsIgnoreCase("")) {
                                  if (local != 
                                      null && 
                                      !local.getFromNFF() && 
                                      !local.getRunTimeSupplied()) {
                                    propValue1 = 
                                        local.getDefaultValue();
                                  }
                                  if (local != 
                                      null && 
                                      !local.getFromNFF() && 
                                      local.getRunTimeSupplied()) {
                                    Enumeration keys = dynamicTable.keys();
                                    while (keys.hasMoreElements()) {
                                      String rstfield = 
                                        (String) keys.nextElement();
                                      if (rstfield.matches("\\D*" + local.getFieldNumber())) {
                                        propValue1 = 
                                            (String) dynamicTable.get(rstfield);
                                        if (propValue1 == null || 
                                            "".equalsIgnoreCase(propValue1)) {
                                          uprOut = 
                                              new PrintWriter(new BufferedWriter(new FileWriter(uprFileName, 
                                                                                                true)));
                                          if (!checkUprFile(lineNum + 
                                                             impRecOffset)) {
                                            uprOut.println(this.impRecord);
                                          }
                                          if (uprOut != null) {
                                            uprOut.close();
                                          }
                                          errFileWriter.println("ROW-" + 
                                                                String.valueOf(lineNum + 
                                                                               impRecOffset));
                                          errFileWriter.println(errorCfgInfo.getString("ASM049"));
                                          recordFailed = true;
                                          // As in the group loops, this break leaves only the key
                                          // scan; recordFailed stops the record after the field loop.
                                          break;
                                        }
                                      }
                                    }
                                  }
                                }

                                if(local!=null && propValue1!=null && local.getCaseStyle().equalsIgnoreCase("U"))
                                  propValue1=propValue1.toUpperCase();
                                else
                                  if(local!=null && propValue1!=null && local.getCaseStyle().equalsIgnoreCase("L"))
                                    propValue1=propValue1.toLowerCase();
                                if(debug){
                                  logWriter.println("propValue in assocInsClass ->->"+propValue1);
                                }

                                if (propValue1 == null || propValue1.trim().equalsIgnoreCase(""))
                                  propValue1 = "null";

                                aProps[bCounter] = propValue1;
                                assocPropValHash.put(String.valueOf(local.getFieldNumber()),propValue1);
                                // No pointer values are passed and isErrorLog is false; the result
                                // is the last matching OBJ_ID, or 0.
                                long assocObjIdNo = searchParentClasses1(finalClass, locAssocPtrName, aProps, bCounter,depth,assocPropValHash,null,false);
                                if (debug) {
                                  logWriter.println("returnObjId is "+ assocObjIdNo);
                                }
                                assocObjIdTable.put(locAssocPtrName,String.valueOf(assocObjIdNo));
                              }
                            }
                          }
                          fieldCounter++;
                        }
                        if(recordFailed){
                          objId = 0;
                          break;
                        }
                        objId = 0;
                        // "\0" marks the end of the values collected in this step.
                        propValues[bCounter] = "\0";
                        sPropValues[sCntr] = "\0";
                        if (debug) {
                          logWriter.println(
                              "j is " + j + "numPtrs is " +depth);
                        }
                        // p = row count of the current pointer group
                        if (j < depth) {
                            // A group with any value searches for or creates the pointed object
                            // through executeStatement1. A result of 0 rejects the line, and any
                            // result of 0 or below ends the record.
                            if (valueFound == 1) {
                              finalSearchFlag = false;
                              objId = executeStatement1(sPropValues, propValues, sCntr, bCounter, type, myParent,targetClass,lineNum,curPointer,insertAssoc, depth,dbClass,propValHash,assocObjIdTable);
                              if(objId == 0)
                              {
                                uprOut = new PrintWriter(new BufferedWriter(
                                                              new FileWriter(
                                                                             uprFileName, true)));
                                if (!checkUprFile(lineNum + impRecOffset)) {
                                  uprOut.println(this.impRecord);
                                }
                                if (uprOut != null) {
                                  uprOut.close();
                                }
                              }

                              if (objId <= 0) {
                                break;
                              }
                            }
                            if (curPointer != null) {
                                // The id is kept under the pointer name and copied into
                                // ptrObjIds[j] and into three slots of sPtrObjIds.
                                assocObjIdTable.put(curPointer,String.valueOf(objId));
                            }
                            ptrObjIds[j] = String.valueOf(objId);
                            for (int b = 0; b < 3; b++){
                                 // aCounter grows by 2 per step, so step j fills slots 3j to 3j +
                                 // 2; for example, step 0 fills slots 0 to 2 and step 1 fills
                                 // slots 3 to 5.
                                 sPtrObjIds[j+b+aCounter] = String.valueOf(objId);
                            }
                            aCounter = aCounter+2;
                        } else {
                            boolean end1 = false;
                            int x;
                            if (depth == 0) {
                                end1 = true;
                            } else if (j == depth) {
                                end1 = true;
                            }
                            for (x = 0; x < p; x++) {
                                if (propValues[x] != null &&
                                        !propValues[x].equalsIgnoreCase(
                                        "\0")) {
                                  // At the last step the property values follow the pointer ids
                                  // already in ptrObjIds, and the search values start at slot 3 *
                                  // depth.
                                  ptrObjIds[x + j] = propValues[x];
                                }
                            }
                            // search values are copied for the final parent search
                            for (int a = 0; a < sCntr; a++) {
                                if (sPropValues[a] != null &&
                                        !sPropValues[a].equalsIgnoreCase(
                                        "\0")) {    
                                  sPtrObjIds[a + (j*3)] = sPropValues[a];
                                }
                            }
                            if (!end1 && !type.equalsIgnoreCase("DELETE")) {
                                uprOut = new PrintWriter(new BufferedWriter(
                                                                  new FileWriter(
                                                                                 uprFileName, true)));
                                if (!checkUprFile(lineNum + impRecOffset)) {
                                  uprOut.println(this.impRecord);
                                }
                                if (uprOut != null) {
                                  uprOut.close();
                                }
                            } else {
                                if (valueFound == 0) {
                                    bCounter = 0;
                                }
                                targetClass = baseDbName;
                                parent = baseDbName;
                                finalSearchFlag = true;
                                // The final call searches for and acts on the base class with the
                                // pointer ids and property values together; success counts as an
                                // add, an update or a delete.
                                objId = executeStatement1(sPtrObjIds, ptrObjIds, sCntr + (depth * 3), bCounter + depth, type,
                                              parent, targetClass, lineNum, null,1, depth,dbClass,propValHash,assocObjIdTable);
                                if(debug){
                                  logWriter.println("objId is "+objId+"tmpRec is "+tmpRec);
                                }
                                if (objId > 0) {
                                    if (type.equalsIgnoreCase("ADD"))
                                        insRec++;
                                    else if (type.equalsIgnoreCase("UPDATE"))
                                        updRec++;
                                    else if (type.equalsIgnoreCase("DELETE"))
                                        delRec++;
                                }

                                if (objId == 0) {
                                    uprOut = new PrintWriter(new BufferedWriter(
                                                                        new FileWriter(
                                                                                     uprFileName,
                                                                                     true)));
                                    if (!checkUprFile(lineNum + impRecOffset)) {
                                        uprOut.println(this.impRecord);
                                    }
                                    if (uprOut != null) {
                                        uprOut.close();
                                    }
                                }
                            }
                        }
                        // The next step starts after this group, wrapping back to 0 if fieldMap
                        // ends before the last step.
                        currentRow = fieldCounter;
                        if (currentRow == curRec && j < depth) {
                            currentRow = 0;
                        }
                        if (j == depth) {
                            break;
                        }
                        j++;
                    }
                    // processedCount counts every processed line, failed ones included.
                    processedCount = processedCount + 1;
                    setSavePoint = true;
                    // DB2 releases the savepoint after a line that succeeded.
                    if(targetDB == DB2 && objId > 0){
                      pspPstmt3.executeUpdate();
                    }

                    if (debug) {
                        logWriter.println("Count is " + processedCount);
                    }
                    // A failed line rolls back to the savepoint, which undoes only that line's own
                    // changes.
                    if (objId <= 0) {
                            try {
                                pspPstmt2.executeUpdate();
                                setSavePoint = true;
                                if (targetDB == DB2) {
                                  pspPstmt3.executeUpdate();
                                }
                            } catch (SQLException ex) {
                                errWriter.println(
                                        "Error in rollback to save point" +
                                        ex.getLocalizedMessage());
                            }
                    }
                    if (recCount >= 500 && objId > 0) {
                        if (processedCount % 500 == 0) {
                            if (debug) {
                                logWriter.println(
                                        "number of records inserted " + processedCount);
                            }
                            if (!preProcess) {
                                dbConn.getConnection().commit();
                                setSavePoint = true;
                            } else {
                                dbConn.getConnection().rollback();
                                setSavePoint = true;
                            }
                        }
                    }

                  } else {
                      // The saved line goes to the reject file, together with the expected and
                      // found field counts and ASM048.
                      this.impRecord = errRecord;
                      uprOut = new PrintWriter(
                          new BufferedWriter(
                              new FileWriter(
                                  uprFileName,
                                  true)));
                      if (!checkUprFile(lineNum +
                                                impRecOffset)) {
                          uprOut.println(this.
                              impRecord);
                      }
                      if (uprOut != null) {
                          uprOut.close();
                      }
                      errFileWriter.println("ROW-" +
                              String.valueOf(lineNum +
                              impRecOffset));
                      errFileWriter.println(
                              "Configuration expects " +
                              String.valueOf(
                                      maxfields) +
                              "fields");
                      errFileWriter.println("File has " +
                              String.valueOf(
                                      nffFieldCount) +
                              "fields");
                      errFileWriter.println(
                              errorCfgInfo.getString(
                                      "ASM048"));
                      setSavePoint = false;
                  }
              }
              // Each pass ends with a commit, or with a rollback in preprocess mode.
              tmpRec = 1;
              if (!preProcess) {
                  dbConn.getConnection().commit();
                  setSavePoint = true;
              } else {
                  dbConn.getConnection().rollback();
                  setSavePoint = true;
              }
           }
              // Failed transactions are all records minus those added, updated or deleted in this
              // pass.
              statFileWriter.println("Loading Order # "+ loadingOrder[orderPos]);
              statFileWriter.println("BaseClass is "+ baseClassLabel);
              statFileWriter.println("New Objects Inserted  "+
                                              String.valueOf(insRec));
              statFileWriter.println("Objects updated is "+ String.valueOf(updRec));
              statFileWriter.println("Objects deleted is "+ String.valueOf(delRec));
              statFileWriter.println("total records is "+String.valueOf(totalRec));
              statFileWriter.println("Failed transactions is "+ String.valueOf(totalRec-(insRec+updRec+delRec)));
              statFileWriter.println("_______");
          orderPos++;
        } while (orderPos < orderCount);

            // Statements prepared for each record's work are closed once, after all passes.
            closeAllPreparedStatements(depth);
            if (rs1!=null)
              rs1.close();
            if (rs!=null)
              rs.close();

            return true;
        } catch (SQLException ex) {
            errWriter.println(
                    "Exception in insertObject -> " + ex.getLocalizedMessage());
        } catch (IOException ex) {
            errWriter.println(
                    "Exception in insertObject -> " + ex.getLocalizedMessage());
        } catch (Exception ex) {
            ex.printStackTrace();
            errWriter.println(
                    "Exception in insertObject -> " + ex.getLocalizedMessage());
        }
        return false;
    }

	private PreparedStatement 	esPstmt1;
	/**
	 * esPstmt2 to esPstmt5 are prepared by parseExecuteStatement: delete an S_ROT_CLASS row, find
	 * a class id by name, draw the next object id, and insert a new S_ROT_CLASS row.
	 */
	private PreparedStatement 	esPstmt2;
	private PreparedStatement 	esPstmt3;
	private PreparedStatement 	esPstmt4;
	private PreparedStatement 	esPstmt5;
	/**
	 * Prepared by parseCheckForExternalReference for checkForExternalReference.
	 */
	private PreparedStatement 	cferPstmt1;
	private PreparedStatement 	cferPstmt2;
	private PreparedStatement 	cferPstmt3;
	private PreparedStatement 	cferPstmt4;
	private PreparedStatement 	csqPstmt1;
	/**
	 * Prepared by parseGetNextParent for getNextParent.
	 */
	private PreparedStatement 	gnpPstmt1;
	private PreparedStatement 	gnpPstmt2;
	private PreparedStatement 	gnpPstmt3;
	private PreparedStatement 	gnpPstmt4;
	/**
	 * Prepared by parseCheckBaseParents for checkBaseParents.
	 */
	private PreparedStatement 	cbpPstmt1;
	private PreparedStatement 	cbpPstmt2;
	private PreparedStatement 	cbpPstmt3;
	private PreparedStatement 	cbpPstmt4;
	private PreparedStatement 	cbpPstmt5;
	/**
	 * Prepared by parseCheckIfChild for checkIfChild.
	 */
	private PreparedStatement 	cicPstmt1;
	private PreparedStatement 	cicPstmt2;
	private PreparedStatement 	cicPstmt3;
	/**
	 * S_USR_CLASS id of the USERNAME user, written as both the modifying and the creating user of
	 * new root rows.
	 */
	private long				userId;
	
	public void parseExecuteStatement()
	{
		try
		{
			// Removes an object's root row after its class rows have been deleted.
			String query = "DELETE FROM S_ROT_CLASS WHERE OBJ_ID = ?";				
			
			if (debug) 
				logWriter.println("query is " + query);
			esPstmt2 = dbConn.createPreparedStatement(query);
			
			query = "SELECT OBJ_ID FROM S_CLS_TABLE WHERE S_CLS_NAME = ?";
			if (debug) 
				logWriter.println("query is " + query);
			esPstmt3 = dbConn.createPreparedStatement(query);							
			
			// The object id sequence is read from DUAL on Oracle and from SYSIBM.SYSDUMMY1 on DB2.
			if (targetDB == ORACLE)
				query = "SELECT OBJ_ID_SEQUENCE.NEXTVAL FROM DUAL";
			else if(targetDB == DB2)
				query = "SELECT NEXTVAL FOR CISDBA.OBJ_ID_SEQUENCE FROM SYSIBM.SYSDUMMY1";
			if (debug) 
				logWriter.println("query is " + query);					
			esPstmt4 = dbConn.createPreparedStatement(query);							
			
			// A new root row gets OBJ_TYPE 1, status 'C', the current time for both timestamps,
			// and the class id as both CLASS_ID and BOTTOM_CLASS_ID.
			if (targetDB == ORACLE)
				query = "INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE, S_ROT_STATUS, S_ROT_TIME_STAMP, S_ROT_USR_ID, S_ROT_IS_PRIVATE, BOTTOM_CLASS_ID, S_ROT_CREATE_USR_ID, S_ROT_ATT_COUNT, S_ROT_NOTE_COUNT, S_ROT_CREATE_DATE) VALUES ( ?, ? , 1,'C', SYSDATE, ?, 0 , ? , ?, 0, 0, SYSDATE)";				
			else if(targetDB == DB2)
				query = "INSERT INTO S_ROT_CLASS (OBJ_ID, CLASS_ID, OBJ_TYPE, S_ROT_STATUS, S_ROT_TIME_STAMP, S_ROT_USR_ID, S_ROT_IS_PRIVATE, BOTTOM_CLASS_ID, S_ROT_CREATE_USR_ID, S_ROT_ATT_COUNT, S_ROT_NOTE_COUNT, S_ROT_CREATE_DATE) VALUES ( ?, ? , 1,'C', CURRENT TIMESTAMP, ?, 0 , ? , ?, 0, 0, CURRENT TIMESTAMP)";				
			if (debug) 
				logWriter.println("query is " + query);					
			esPstmt5 = dbConn.createPreparedStatement(query);											
		}				
		catch(SQLException ex)
		{
			errWriter.println(ex.getLocalizedMessage());
		}
	}
	
	//Method closes all the preparedstatements..//
	public void closeAllPreparedStatements(int curRec)
	{
		try
		{
			if(esPstmt1!=null)
				esPstmt1.close();
			
			if (esPstmt2 != null)
				esPstmt2.close();
			
			if (esPstmt3 != null)
				esPstmt3.close();
			
			if (esPstmt4 != null)
				esPstmt4.close();
			
			if (esPstmt5 != null)
				esPstmt5.close();
			
			if (cferPstmt1!= null)
				cferPstmt1.close();
			
			if (cferPstmt2!= null)
				cferPstmt2.close();
						
			if (cferPstmt3!= null)
				cferPstmt3.close();
			
			if (cferPstmt4!= null)
				cferPstmt4.close();
						
			if (csqPstmt1!= null)
				csqPstmt1.close();
						
			if (epPstmt1!= null)
				epPstmt1.close();
						
			if (gnpPstmt1!= null)
				gnpPstmt1.close();
						
			if (gnpPstmt2!= null)
				gnpPstmt2.close();
						
			if (gnpPstmt3!= null)
				gnpPstmt3.close();
			
			if (gnpPstmt4!= null)
				gnpPstmt4.close();
						
			if (cbpPstmt1!= null)
				cbpPstmt1.close();
						
			if (cbpPstmt2 != null)
				cbpPstmt2.close();
								
			if (cbpPstmt3 != null)
				cbpPstmt3.close();
			
			if (cbpPstmt4 != null)
				cbpPstmt4.close();
						
			if (cbpPstmt5!= null)
				cbpPstmt5.close();
								
			if (cicPstmt1!= null)
				cicPstmt1.close();
						
			if (cicPstmt2!= null)
				cicPstmt2.close();
			
			if (cicPstmt3!= null)
				cicPstmt3.close();
			
			if (pspPstmt1!= null)
				pspPstmt1.close();
			
			if (pspPstmt2!= null)
				pspPstmt2.close();
			
			// pspPstmt3 is closed only for DB2, the only target that prepares it.
			if ((targetDB == DB2)&&(pspPstmt3 != null))
				pspPstmt3.close();
		}
		catch(SQLException ex)
		{
			errWriter.println(ex.getLocalizedMessage());
		}
	}
	
	//Executes all the update statements case wise. - used for parent and all roots
	public long executeStatement1(String[] sn,String[] tn,int curRec,int tempNum,String classAction
			,String mainClass,String parentClass,int rowCntr, String continueOnError,int endPart,int flag
			,String targetClass,Hashtable parentAttrHt,Hashtable targetAttrHt )
	{			
		// Searches for an existing object, then lets executeStatement act on it. As insertObject
		// calls it, continueOnError carries the pointer name (null for the final base-class call),
		// parentAttrHt the field values by field number, and targetAttrHt the pointer ids by
		// pointer name.
		long id=0;
		long tempId=0;
		
		try
		{				
			Enumeration e = ownerClassVec.elements();
			if (debug)
			{
				while (e.hasMoreElements())			
					logWriter.println("ownerClass vector "+e.nextElement());
			}
			
			// The last argument only changes the debug trace in searchParentClasses1.
			if (ownerClassVec.size() > 0)
			{
				 tempId=searchParentClasses1(parentClass,continueOnError,sn,curRec,flag,parentAttrHt,targetAttrHt,true);
			}
			else
			{
				 tempId=searchParentClasses1(parentClass,continueOnError,sn,curRec,flag,parentAttrHt,targetAttrHt,false);
			}
			
			if (debug) logWriter.println("id is from searchParentClasses1 "+tempId);
			
			id=executeStatement(sn,tn,curRec,tempNum,classAction
					,mainClass,parentClass,rowCntr, continueOnError,endPart,flag
					,targetClass,parentAttrHt,targetAttrHt,tempId);
			
			if (debug) logWriter.println("id is from executeStatement "+id);
			
			return id;
			
		}
		catch(Exception ex)
		{
			// Any exception gives 0, which insertObject treats as a failed line.
			ex.printStackTrace();
			logWriter.println("Exception in executeStatement1 -> " + ex.toString());
			return 0;
		}
		
	}
	
	//Executes all the update statements case wise. - used for parent and all roots
		public long executeStatement(String[] sn,String[] tn,int ruleNum,int tempNum,String classAction
				,String mainClass,String parentClass,int rowCntr, String continueOnError,int endPart,int flag
				,String targetClass,Hashtable parentAttrHt,Hashtable targetAttrHt,long tempId )
		{						
			// Applies the record's operation, given the id tempId that the search found. Returns
			// the object id on success, and 0 or -1 on failure.
			long id=0;
			long newId = 0;
			long presetId = 0;
			int ReturnType = 0;
			ResultSet rs  = null;
			String[] updateVariable = new String [curRec];
			
			try
			{				
				if (debug) 
					logWriter.println("id is from searchParentClasses1 "+tempId);
				
				// Unless the search class is the base table, the target class becomes the class
				// whose id and tables are written.
				if (!(baseDbName.equalsIgnoreCase(parentClass)))
				{
					parentClass = targetClass;
				}
				
				//            	If the returned ID is GREATER than 0 then we need not add the Parent class to the ROT CLASS. It is already present. 
				//						However, we need to execute all the parent and root attributes in this case.
				if (tempId <= 0)
				{
					// An UPDATE with nothing found fails with ASM029.
					if (classAction.equalsIgnoreCase("UPDATE"))
					{
						// now write to error file.
						errFileWriter.println("ROW-"+rowCntr);
						errFileWriter.println(errorCfgInfo.getString("ASM029"));
						return 0;
					}
				}
				else if (classAction.equalsIgnoreCase("ADD"))
				{
					// An ADD of an object that already exists fails at the final base-class step
					// (ASM050), but at a pointer step it reuses the found id.
					if (tempId > 0 && finalSearchFlag)
					{
						// now write to the error file.
						errFileWriter.println("ROW-"+rowCntr);
						errFileWriter.println(errorCfgInfo.getString("ASM050"));
						return 0;	// Failure.
					}
					if (tempId > 0 && !finalSearchFlag)
					{
						return tempId;
					}
				}
				// The class id for the new rows is looked up by the target class name, or by
				// mainClass when that is null.
				if (parentClass != null)
				{
					esPstmt3.setString(1,parentClass);
				}
				else
				{
					esPstmt3.setString(1,mainClass);
				}
	
				ResultSet rsClass = esPstmt3.executeQuery();
				while (rsClass.next())
				{
					id = rsClass.getLong(1);
					if (debug) 
						logWriter.println("classObjId is " + id);
				}
				
				rsClass.close();
	
							
				// Only a brand-new ADD draws a sequence value; a negative tempId skips this block,
				// so newId stays 0 for it.
				if (classAction.equalsIgnoreCase("ADD") && tempId == 0)
				{							
					ResultSet rsNew = esPstmt4.executeQuery();
					
					while(rsNew.next())
					{
						newId = rsNew.getLong(1);
						if (debug)
						{
							logWriter.println("newObjId is " + newId);
						}
					}					
					
					rsNew.close();
	
					try
					{
						// Bound in placeholder order: object id, class id, modifying user, bottom
						// class id and creating user.
						esPstmt5.setLong(1,newId);
						esPstmt5.setLong(2,id);
						esPstmt5.setLong(3,userId);
						esPstmt5.setLong(4,id);
						esPstmt5.setLong(5,userId);
	
						ReturnType = esPstmt5.executeUpdate();
						if (debug) logWriter.println("ReturnType is::esPstmt5 "+ReturnType);
					}    
					catch(SQLException e)
					{
						            errFileWriter.println(e.toString());
						            // Only the final call, which has no pointer name, writes
						            // ASM028 and the reject line; both cases return -1.
						            if (continueOnError==null)
				                      {
				                      	errFileWriter.println("ROW-"+rowCntr);
			                        	errFileWriter.println("Insert in Root Class Failed. ");
			                        	errFileWriter.println(errorCfgInfo.getString("ASM028"));
					                    uprOut = new PrintWriter(new BufferedWriter(new FileWriter(uprFileName,true)));
					                    if(!checkUprFile(rowCntr))
					                    	uprOut.println(String.valueOf(impRecord));
		    							if (uprOut != null)
		    								uprOut.close();
				                      }
					return -1;
				}						
			}
			
			if(presetId>0)
			{
				newId = presetId;
			}
			
			// A DELETE is refused while any table still points at the object through mainClass or
			// parentClass. With a pointer name, the found id is returned instead of 0.
			if (classAction.equalsIgnoreCase("DELETE"))
			{									
				if (!checkForExternalReference(tempId,mainClass))
				{
					if (continueOnError==null)
            		{						
						errFileWriter.println("ROW-"+rowCntr);
						errFileWriter.println(errorCfgInfo.getString("ASM016"));
						return 0;
            		}
            		else
            		{
            			return tempId;
            		}
				}
				
				if (!checkForExternalReference(tempId,parentClass))
				{
					if (continueOnError==null)
            		{						
						errFileWriter.println("ROW-"+rowCntr);
						errFileWriter.println(errorCfgInfo.getString("ASM016"));
						return 0;
            		}
            		else
            		{
            			return tempId;
            		}
				}
				
				try
				{
					// Rebuilds parentVec for the class, so that each of its tables loses the row.
					getTheNextParent(parentClass);
				
					int ReturnType3 = 0;
					// Delete the record from the table of every parent class.
					Enumeration e = parentVec.elements();
					String tb_Name ;
					while(e.hasMoreElements())
					{
						tb_Name = (String)e.nextElement();
						String query = "DELETE FROM "+tb_Name+ " WHERE obj_id ="+tempId;
						
						if (debug) 
							logWriter.println("query is "+query);		
						Statement childClassStmt = dbConn.createStatement();		
						ReturnType3 = childClassStmt.executeUpdate(query);
						if (debug) logWriter.println("ReturnType in executeStaement()::esPstmt1 "+ReturnType3);
						childClassStmt.close();
					}
					// Only the last table's delete count decides the 0 result.
					if (ReturnType3 == 0)
						return 0;
				}
				catch(SQLException e)
				{									
						logWriter.println(e.toString());
	                    uprOut = new PrintWriter(new BufferedWriter(new FileWriter(uprFileName,true)));
	                    if(!checkUprFile(rowCntr))
	                    	uprOut.println(String.valueOf(impRecord));
						if (uprOut != null)
							uprOut.close();
						
    					errFileWriter.println("ROW-"+rowCntr);
                    	errFileWriter.println(errorCfgInfo.getString("ASM026"));
						return -1;
				}
				try
				{ 										
					// The root row is deleted last; exactly one deleted row returns the id.
					esPstmt2.setLong(1,tempId);							
					ReturnType = esPstmt2.executeUpdate();															
					if (debug) logWriter.println("ReturnType delete "+ReturnType);
						if(ReturnType==1)
							{
								return tempId;
							}
						else							
				  		{
							if(ReturnType==0)
								return 0;
				  		}
				}
				catch(SQLException e)
				{
	                    uprOut = new PrintWriter(new BufferedWriter(new FileWriter(uprFileName,true)));
	                    if(!checkUprFile(rowCntr))
	                    	uprOut.println(String.valueOf(impRecord));
						if (uprOut != null)
							uprOut.close();
						
    					errFileWriter.println("ROW-"+rowCntr);
                    	errFileWriter.println(errorCfgInfo.getString("ASM026"));	                        	
						return -1;
				}
			}
			
			//update...	
			if(classAction.equalsIgnoreCase("UPDATE"))
			{
				int parentstatus ;
				// UPDATE writes the values into each parent table; a failure at the final step
				// writes ASM027 and the reject line.
				parentstatus= executeParentClasses1("UPDATE",tempId,newId,id,parentClass,continueOnError, tn, tempNum, flag,parentAttrHt,targetAttrHt);
				if (parentstatus != 0)
				{
					if (continueOnError==null)
					{
						errFileWriter.println("Row - "+rowCntr);
						errFileWriter.println(errorCfgInfo.getString("ASM027"));
	                    uprOut = new PrintWriter(new BufferedWriter(new FileWriter(uprFileName,true)));
	                    if(!checkUprFile(rowCntr))
	                    	uprOut.println(String.valueOf(impRecord));
						if (uprOut != null)
							uprOut.close();
						return -1;
					}	
					else
						return tempId;						
				}
				else
				{
					return tempId;
				}						
			}
						
			// ADD inserts rows with the new id into each parent table; a failure writes ASM028 and
			// returns 0.
			if(classAction.equalsIgnoreCase("ADD"))
			{				
				if (!mainClass.equalsIgnoreCase(parentClass))
				{
					//insert - parentClass					
					int parentstatus ;
					parentstatus= executeParentClasses1("ADD",tempId,newId,id,parentClass,continueOnError, tn, tempNum, flag,parentAttrHt,targetAttrHt);
					if (parentstatus != 0)
					{
						// now write to error file.
						errFileWriter.println("ROW-"+rowCntr);
						errFileWriter.println(errorCfgInfo.getString("ASM028"));
						return 0;
					}																
				}			
				else
				{
					// Insert - mainClass Attributes.				
					int parentstatus  ;					
					parentstatus= executeParentClasses1("ADD",tempId,newId,id,parentClass,continueOnError, tn, tempNum, flag,parentAttrHt,targetAttrHt);
					if (parentstatus != 0)
					{
						// now write to error file.
						errFileWriter.println("ROW-"+rowCntr);
						errFileWriter.println(errorCfgInfo.getString("ASM028"));
						return 0;
					}
					
				}
			}			
			if (rs!=null)
				rs.close();

					
		} 
		catch(SQLException e)
		{
			logWriter.println("Exception in executeStatement1 -> " + e.toString());
			return 0;
		}
		catch(IOException ex)
		{
			logWriter.println(ex.toString());
			return 0;
		}
		
		// Returns the found id when there was one, otherwise the id drawn from the sequence.
		if (tempId != 0)
		{
			return tempId;
		}
		else
		{
			return newId;
		}
	}
	
	
	//Prepare Statement for error messages...
	public void parseErrorMessage()
	{
		try
		{
			String getErrorMessageQuery = "SELECT ERROR_MESSAGE FROM SOLUTION_ERROR_MESSAGES  WHERE LOCAL_LANGUAGE_CODE = ? AND ERROR_ID = ?";			
			if (debug) logWriter.println("query is "+getErrorMessageQuery);
			pePstmt = dbConn.createPreparedStatement(getErrorMessageQuery);						
		}				
		catch(SQLException ex)
		{
			errWriter.println(ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Returns 1 when an entry already mapped by an earlier base class has this pointer name,
	 * otherwise 0.
	 */
	public int checkForUpdate(String targetAttribute)
	{
		int found = 0;
		FieldMap fm = null;
		
		for (int j = 0; j < curRec; j++)
		{		
			fm = fieldMap[j];
			if(fm!=null)
			{
                if(fm.getDbPointer()!=null)
                {
                    if(fm.getIsAlreadyMapped())
                    {
                        if ((fm.getDbPointer().equalsIgnoreCase(targetAttribute)))
                        {
                            found = 1;
                            break;
                        }
                    }
                }

			}
		}
		return found;
	}
	
	
	//Prepare Statement for finding parents.
		public void parseExecuteParentClasses()
		{
			try
			{
				String insQry = "SELECT OBJ_ID FROM S_CLS_TABLE WHERE S_CLS_NAME = ?";
				if (debug) 
					logWriter.println("query is "+insQry);
				epPstmt1 = dbConn.createPreparedStatement(insQry);											
			}				
			catch(SQLException ex)
			{
				errWriter.println(ex.getLocalizedMessage());
			}
		}

  /**
   * For each table in the parent chain of execParent, builds an INSERT and an UPDATE from the
   * fieldMap entries that table owns, and runs the one the operation asks for; DELETE uses objId.
   * Pointer columns take their value from valueMapTbl by pointer name, or else from pointerValues
   * in order; property columns take theirs from valueTbl by field number. Returns 0, or 1 for a
   * missing required pointer or an SQL error.
   */
  public int executeParentClasses1(String operation, 
                                   long objId, 
                                   long newObjId, 
                                   long classId, 
                                   String execParent, 
                                   String pointerName, 
                                   String[] pointerValues, 
                                   int cutoff, 
                                   int pointerMode, 
                                   Hashtable valueTbl, 
                                   Hashtable valueMapTbl) {
    int retVal = 0; 
    PreparedStatement epPstmt = null;
    ResultSet rs = null;
    int parsedCntr = 0;
    if (execParent == null)
      return 0;
    try  {
      getTheNextParent(execParent);
      // The walk leaves execParent at the table it reached; this sets it back to the start table.
      this.execParent = execParent;

      Enumeration e = parentVec.elements();

      int j = 0;
      PreparedStatement epAttachPstmt = null;
      Vector ptrNamesVec = new Vector();
      String insStmt; 
      String updStmt;
      String parentKey;
      String attachStmt;
      String delStmt;
      if (debug)
        logWriter.println(" parsedCntr " + parsedCntr);
      while (e.hasMoreElements()) {
        parentKey = (String)e.nextElement();
        if (debug)
          logWriter.println("currentParent is " + parentKey);
        int pcount = 0;
        StringBuffer s1 = null;
        StringBuffer s2 = null;
        StringBuffer s3 = null;
        StringBuffer whereFields = new StringBuffer(" ");
        Vector params = new Vector();
        Vector dbNameVec = new Vector();
        boolean flagDb = false;
        boolean flag = false;
        String pointerVal;
        if (pcount >= 0) {
          // The INSERT always starts with OBJ_TYPE 1, the new id and the class id; the other
          // columns follow as entries are found.
          s1 = new StringBuffer("INSERT INTO ");
          s1.append(parentKey);
          s1.append(" (OBJ_TYPE, OBJ_ID, CLASS_ID ");
          s2 = new StringBuffer(")");
          s2.append(" VALUES(");
          s2.append(1);
          s2.append(", ");
          s2.append(newObjId);
          s2.append(", ");
          s2.append(classId);
          s3 = new StringBuffer("UPDATE ");
          s3.append(parentKey);
          s3.append(" SET ");
          for (int recNum = 0; recNum < curRec; recNum++) {
            pointerVal = null;
            FieldMap fieldRec = fieldMap[recNum];
            // Pointer columns are written only when pointerMode, the number of pointer groups, is
            // above 0. With a pointer name, only that pointer's columns are used.
            if (pointerMode > 0) {
              if (pointerName != null) {
                if (fieldRec.getDbPointer() != null && !fieldRec.getDbPointer().trim().equalsIgnoreCase("") && fieldRec.getDbPointer().equalsIgnoreCase(pointerName) && fieldRec.getDbPointerOwner() != null && fieldRec.getDbPointerOwner().equalsIgnoreCase(parentKey)) {
                  // Each pointer column is written once per table, even when several entries share
                  // it.
                  if (!ptrNamesVec.contains(fieldRec.getDbPointer())) {
                    if (valueMapTbl != null) {
                      pointerVal = null;
                      if (valueMapTbl.containsKey(fieldRec.getDbPointer()))
                        pointerVal = (String)valueMapTbl.get(fieldRec.getDbPointer());
                    } 
                    s1.append(", ").append(fieldRec.getDbPointer());
                    // The first column written starts the SET list without a comma; flag and
                    // flagDb record that one has been written.
                    if (!flag && !flagDb) {
                      whereFields.append(fieldRec.getDbPointer()).append(" = ");
                      flag = true;
                    } else {
                      whereFields.append(", ").append(fieldRec.getDbPointer()).append(" = ");
                    } 
                    // A required pointer whose id is "0", meaning nothing was found or created,
                    // fails with ASM049.
                    if (fieldRec.getPtrIsReqd() && pointerVal != null && pointerVal.equalsIgnoreCase("0")) {
                      this.errFileWriter.println(this.errorCfgInfo.getString("ASM049"));
                      return 1;
                    } 
                    // bindValue gives the literal null for a missing value, or else a placeholder
                    // whose value is added to params in order. For example, pointer P1 and
                    // property NAME give "INSERT INTO T (OBJ_TYPE, OBJ_ID, CLASS_ID , P1, NAME)
                    // VALUES(1, 123, 45, ?, ?)".
                    String ptrParam = bindValue(params, pointerVal != null ? pointerVal : pointerValues[j]);
                    s2.append(", ").append(ptrParam);
                    whereFields.append(ptrParam);
                    j++;
                  } 
                  if (!ptrNamesVec.contains(fieldRec.getDbPointer()))
                    ptrNamesVec.addElement(fieldRec.getDbPointer());
                } 
              } else if (fieldRec.getDbPointer() != null && !fieldRec.getDbPointer().trim().equalsIgnoreCase("") && fieldRec.getDbPointerOwner() != null && fieldRec.getDbPointerOwner().equalsIgnoreCase(parentKey)) {
                if (!ptrNamesVec.contains(fieldRec.getDbPointer())) {
                  if (valueMapTbl != null) {
                    pointerVal = null;
                    if (valueMapTbl.containsKey(fieldRec.getDbPointer()))
                      pointerVal = (String)valueMapTbl.get(fieldRec.getDbPointer());
                  } 
                  s1.append(", ").append(fieldRec.getDbPointer());
                  if (!flag && !flagDb) {
                    whereFields.append(fieldRec.getDbPointer()).append(" = ");
                    flag = true;
                  } else {
                    whereFields.append(", ").append(fieldRec.getDbPointer()).append(" = ");
                  } 
                  if (fieldRec.getPtrIsReqd() && pointerVal != null && pointerVal.equalsIgnoreCase("0")) {
                    this.errFileWriter.println(this.errorCfgInfo.getString("ASM049"));
                    return 1;
                  } 
                  String ptrParam = bindValue(params, pointerVal != null ? pointerVal : pointerValues[j]);
                  s2.append(", ").append(ptrParam);
                  whereFields.append(ptrParam);
                  j++;
                } 
                if (!ptrNamesVec.contains(fieldRec.getDbPointer()))
                  ptrNamesVec.addElement(fieldRec.getDbPointer());
              } 
              // The associated class pointer column of the current pointer is written into the
              // table that owns it.
              if (fieldRec.getAssocClassPtrName() != null && !fieldRec.getAssocClassPtrName().trim().equalsIgnoreCase("") && fieldRec.getDbPointer() != null && !fieldRec.getDbPointer().trim().equalsIgnoreCase("") && fieldRec.getDbPointer().equalsIgnoreCase(pointerName) && fieldRec.getAssocClassPtrOwnerClass() != null && fieldRec.getAssocClassPtrOwnerClass().equalsIgnoreCase(parentKey)) {
                if (!ptrNamesVec.contains(fieldRec.getAssocClassPtrName())) {
                  if (valueMapTbl != null) {
                    pointerVal = null;
                    if (valueMapTbl.containsKey(fieldRec.getAssocClassPtrName()))
                      pointerVal = (String)valueMapTbl.get(fieldRec.getAssocClassPtrName());
                  } 
                  s1.append(", ").append(fieldRec.getAssocClassPtrName());
                  if (!flag && !flagDb) {
                    whereFields.append(fieldRec.getAssocClassPtrName()).append(" = ");
                    flag = true;
                  } else {
                    whereFields.append(", ").append(fieldRec.getAssocClassPtrName()).append(" = ");
                  } 
                  if (fieldRec.getPtrIsReqd() && pointerVal != null && pointerVal.equalsIgnoreCase("0")) {
                    this.errFileWriter.println(this.errorCfgInfo.getString("ASM049"));
                    return 1;
                  } 
                  String ptrParam = bindValue(params, pointerVal != null ? pointerVal : pointerValues[j]);
                  s2.append(", ").append(ptrParam);
                  whereFields.append(ptrParam);
                  j++;
                } 
                if (!ptrNamesVec.contains(fieldRec.getAssocClassPtrName()))
                  ptrNamesVec.addElement(fieldRec.getAssocClassPtrName());
              } 
            } 
            int fieldsUpdated;
            // Entries of display type C bind their value as text. Types other than C, D and T go
            // through bindValue, and D and T are converted from text with dateFormat.
            if (fieldRec.getPropType().equalsIgnoreCase("C")) {
              if (fieldRec.getDbOwner() != null && fieldRec.getDbOwner().equalsIgnoreCase(parentKey)) {
                if (recNum >= cutoff) {
                  fieldsUpdated = cutoff - 1;
                } else {
                  fieldsUpdated = recNum;
                } 
                String key = String.valueOf(fieldRec.getFieldNumber());
                String dbValue = null;
                if (valueTbl != null && valueTbl.containsKey(key)) {
                  dbValue = (String)valueTbl.get(key);
                } 
                // A field is written when it has a value, when no pointer name is given, or when
                // it belongs to the requested pointer.
                if (dbValue != null || pointerName == null || pointerName.equalsIgnoreCase(fieldRec.getDbPointer())) {
                  if (!dbNameVec.contains(fieldRec.getDbName())) {
                    s1.append(", ").append(fieldRec.getDbName());
                    if (!flag && !flagDb) {
                      whereFields.append(fieldRec.getDbName()).append(" = ");
                      flagDb = true;
                    } else {
                      whereFields.append(", ").append(fieldRec.getDbName()).append(" = ");
                    } 
                    // A missing value and the text "null" in any letter case are written as the SQL
                    // keyword NULL rather than bound, so a literal string "null" cannot be stored.
                    if (dbValue == null || dbValue.equalsIgnoreCase("null")) {
                      s2.append(", ").append(dbValue);
                      whereFields.append(" ").append(dbValue);
                    } else {
                      params.addElement(String.valueOf(dbValue));
                      s2.append(", ?");
                      whereFields.append(" ?");
                    } 
                  } 
                  if (!dbNameVec.contains(fieldRec.getDbName()))
                    dbNameVec.addElement(fieldRec.getDbName());
                } 
              } 
            } else if (!fieldRec.getPropType().equalsIgnoreCase("D") && !fieldRec.getPropType().equalsIgnoreCase("T")) {
              if (fieldRec.getDbOwner() != null && fieldRec.getDbOwner().equalsIgnoreCase(parentKey)) {
                if (recNum >= cutoff) {
                  fieldsUpdated = cutoff - 1;
                } else {
                  fieldsUpdated = recNum;
                } 
                String key = String.valueOf(fieldRec.getFieldNumber());
                String dbValue = null;
                if (valueTbl != null && valueTbl.containsKey(key)) {
                  dbValue = (String)valueTbl.get(key);
                } 
                if (dbValue != null || pointerName == null || pointerName.equalsIgnoreCase(fieldRec.getDbPointer())) {
                  if (!dbNameVec.contains(fieldRec.getDbName())) {
                    s1.append(", ").append(fieldRec.getDbName());
                    if (!flag && !flagDb) {
                      whereFields.append(fieldRec.getDbName()).append(" = ");
                      flagDb = true;
                    } else {
                      whereFields.append(", ").append(fieldRec.getDbName()).append(" = ");
                    } 
                    // Here only the text "null" is written literally; a missing value becomes the
                    // literal null through bindValue.
                    if (dbValue != null && dbValue.equalsIgnoreCase("null")) {
                      s2.append(", ").append(dbValue);
                      whereFields.append(" ").append(dbValue);
                    } else {
                      String valParam = bindValue(params, dbValue);
                      s2.append(", ").append(valParam);
                      whereFields.append(" ").append(valParam);
                    } 
                  } 
                  if (!dbNameVec.contains(fieldRec.getDbName()))
                    dbNameVec.addElement(fieldRec.getDbName());
                } 
              } 
            } else if (fieldRec.getDbOwner() != null && fieldRec.getDbOwner().equalsIgnoreCase(parentKey)) {
              if (recNum >= cutoff) {
                fieldsUpdated = cutoff - 1;
              } else {
                fieldsUpdated = recNum;
              } 
              String key = String.valueOf(fieldRec.getFieldNumber());
              String dbValue = null;
              if (valueTbl != null && valueTbl.containsKey(key)) {
                dbValue = (String)valueTbl.get(key);
              } 
              if (dbValue != null || pointerName == null || pointerName.equalsIgnoreCase(fieldRec.getDbPointer())) {
                if (!dbNameVec.contains(fieldRec.getDbName())) {
                  s1.append(", ").append(fieldRec.getDbName());
                  if (!flag && !flagDb) {
                    whereFields.append(fieldRec.getDbName()).append(" = ");
                    flagDb = true;
                  } else {
                    whereFields.append(", ").append(fieldRec.getDbName()).append(" = ");
                  } 
                  // For example, with dateFormat "YYYY-MM-DD" an Oracle value becomes "TO_DATE(?,
                  // 'YYYY-MM-DD')" with the text bound.
                  if (dbValue == null || dbValue.equalsIgnoreCase("null")) {
                    s2.append(", null ");
                    whereFields.append(" null ");
                  } else if (this.targetDB == this.ORACLE) {
                    params.addElement(String.valueOf(dbValue));
                    s2.append(",  TO_DATE(?, '").append(this.dateFormat).append("')");
                    whereFields.append(" TO_DATE(?, '").append(this.dateFormat).append("')");
                  } else if (this.targetDB == this.DB2) {
                    params.addElement(String.valueOf(dbValue));
                    s2.append(",S_CIS_UTIL_PA.STR_DATE(? ,'").append(this.dateFormat).append("')");
                    whereFields.append(" S_CIS_UTIL_PA.STR_DATE(? ,'").append(this.dateFormat).append("')");
                  } 
                } 
                if (!dbNameVec.contains(fieldRec.getDbName()))
                  dbNameVec.addElement(fieldRec.getDbName());
              } 
            } 
          } 
        }
        if (s1 != null && s2 != null && parentKey != null) {
          s2.append(")");
          insStmt = s1.append(s2.toString()).toString();
          attachStmt = null;
          // Adding a row to S_GOL_CLASS also raises S_ROT_ATT_COUNT of the root row that its
          // S_GOL_OBJ_ID points to.
          if (parentKey.equalsIgnoreCase("S_GOL_CLASS")) {
            if (this.targetDB == this.ORACLE) {
              attachStmt = (new StringBuffer("UPDATE S_ROT_CLASS SET S_ROT_ATT_COUNT = NVL(S_ROT_ATT_COUNT, 0) + 1 WHERE OBJ_ID = ( SELECT S_GOL_OBJ_ID FROM S_GOL_CLASS WHERE OBJ_ID = ")).append(newObjId).append(")").toString();
            } else if (this.targetDB == this.DB2) {
              attachStmt = (new StringBuffer("UPDATE S_ROT_CLASS SET S_ROT_ATT_COUNT = COALESCE(S_ROT_ATT_COUNT, 0) + 1 WHERE OBJ_ID = ( SELECT S_GOL_OBJ_ID FROM S_GOL_CLASS WHERE OBJ_ID = ")).append(newObjId).append(")").toString();
            }  
            if (debug)
              this.logWriter.println("attachStmt is " + attachStmt); 
          }
          if (debug)
            this.logWriter.println("insStmt is " + insStmt); 
          delStmt = String.valueOf((new StringBuffer("DELETE FROM ")).append(parentKey).append(" WHERE OBJ_ID = ").append(objId));
          if (debug)
            this.logWriter.println("delStmt is " + delStmt); 
          // An UPDATE with nothing to set skips this table; otherwise the WHERE clause picks the
          // object by its id.
          if (operation.equalsIgnoreCase("UPDATE")) {
            if (whereFields.toString().trim().equalsIgnoreCase(""))
              continue; 
            whereFields.append(" WHERE OBJ_ID =").append(objId);
            s3.append(whereFields);
          } 
          updStmt = s3.toString();
          if (debug)
            this.logWriter.println("updStmt is " + updStmt); 
          if (operation.equalsIgnoreCase("DELETE")) {
            epPstmt = this.dbConn.createPreparedStatement(delStmt);
          } else if (operation.equalsIgnoreCase("ADD") && objId == 0L) {
            epPstmt = this.dbConn.createPreparedStatement(insStmt);
            bindParams(epPstmt, params);
          } else if (operation.equalsIgnoreCase("UPDATE")) {
            epPstmt = this.dbConn.createPreparedStatement(updStmt);
            bindParams(epPstmt, params);
          } 
          int ret = 0;
          if (epPstmt != null)
            ret = epPstmt.executeUpdate(); 
          if (debug)
            this.logWriter.println("ReturnType in execParentClass() " + ret); 
          if (attachStmt != null && operation.equalsIgnoreCase("ADD")) {
            epAttachPstmt = this.dbConn.createPreparedStatement(attachStmt);
            epAttachPstmt.executeUpdate();
            epAttachPstmt.close();
          } 
          if (epPstmt != null)
            epPstmt.close(); 
        } 
      } 
      if (rs != null)
        rs.close(); 
    } catch (SQLException sbe) {
      this.logWriter.println("Exception in executeParentClasses1 -> " + sbe.toString());
      return 1;
    } 
    return retVal;
  }

  /**
   * Rebuilds parentVec from curParent upward, stopping before S_ROT_CLASS, so that table is never
   * added; this also overwrites the execParent field. A failed query is logged and thrown on to
   * the caller.
   */
  public void getTheNextParent(String curParent) throws SQLException {
    boolean flag = false;
    long objId = 0L;
    long parentObjId = 0L;
    ResultSet rs = null;
    int returnVal = 0;
    this.parentVec = new Vector();
    this.execParent = curParent;
    try {
      this.epPstmt1.setString(1, curParent);
      rs = this.epPstmt1.executeQuery();
      while (rs.next()) {
        objId = rs.getLong(1);
        parentObjId = objId;
        if (this.debug)
          this.logWriter.println("classObjId " + objId); 
      } 
      rs.close();
      // Walks up the hierarchy, collecting each parent, until S_ROT_CLASS is reached
      while (flag || this.execParent != null) {
        if (flag) {
          this.execParent = null;
          returnVal = getNextParent(curParent);
          curParent = this.execParent;
          if (this.execParent == null)
            curParent = this.clsLabel; 
          if (this.execParent != null && this.execParent.equalsIgnoreCase("S_ROT_CLASS"))
            return; 
          // A parent whose type is not "O" is walked past without being added, so only "O"
          // ancestors join parentVec after the start class.
          if (returnVal == 1)
            continue;
        } 
        flag = true;
        if (this.execParent != null)
          this.parentVec.addElement(this.execParent); 
      } 
    } catch (SQLException sbe) {
      this.errWriter.println("Exception in getTheNextParent -> " + sbe.getLocalizedMessage());
      throw sbe;
    } 
    return;
  }

  /**
   * Returns the SQL text for one value: the literal null for a missing value, or else "?" with the
   * value appended to params, so params stays in placeholder order.
   */
  private String bindValue(Vector params, String value) {
    if (value == null)
      return "null";
    params.addElement(value);
    return "?";
  }

  /**
   * Binds every collected value as a string, 1-based, in the order bindValue added them.
   */
  private void bindParams(PreparedStatement pstmt, Vector params) throws SQLException {
    for (int i = 0; i < params.size(); i++)
      pstmt.setString(i + 1, (String)params.elementAt(i));
  }

  /**
   * bindValue for the parent search, where the text null stands for an empty value and so becomes
   * the SQL literal null too.
   */
  private String searchValue(Vector params, String value) {
    return bindValue(params, "null".equalsIgnoreCase(value) ? null : value);
  }

  /**
   * Doubles each single quote, so "it's" becomes "it''s"; null stays null.
   */
  public String encodeStringForSpecialChars(String testStr) {
    if (testStr == null)
      return null; 
    int length = testStr.length();
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < length; i++) {
      char c = testStr.charAt(i);
      if (c == '\'') {
        sb.append('\'');
        sb.append(c);
      } else {
        sb.append(c);
      } 
    } 
    return sb.toString();
  }

  /**
   * When set, every id that searchParentClasses1 finds is added to it.
   */
  private Vector parentObjIdVector=null;

// search for objId of parent

    public long searchParentClasses1(String execParent, String pointerName, String[] pointerValue, int curFldCnt, int curPtrCnt, Hashtable aHash, Hashtable inPtrHash, boolean isErrorLog) {
    // Searches the parent chain of execParent for an object whose search fields match, selecting
    // the first table's OBJ_ID from all chain tables joined on OBJ_ID. Pointer columns take values
    // from inPtrHash by name, or else from pointerValue in order; property columns take aHash
    // values by field number. Returns the last matching id, or 0 when nothing matches or the query
    // fails.
    ResultSet rs2=null;
    String query="";
    StringBuffer parentFinderStmt=null, wherePtrClause=null, objIdJoin=null;
    int andflg0=0; // a pointer condition is already in the where clause
    int andflg=0;  // a field condition is already in the where clause
    long parentObjId=0;
    String pointerValStr=null;
    String pointer, containFld, fldIdStr;
    Vector usedFldVct=new Vector();
    Vector usedFldPtrVct=new Vector();
    Vector params=new Vector();
    int cntCurNum=0;
    boolean snglFlg;
    String helperParent;

			try{
					if (debug){
						logWriter.println("bFlag is "+isErrorLog);
					}
					getTheNextParent(execParent);

					int numberOfElements = parentVec.size();
					Enumeration e1 = parentVec.elements();
					if (debug){
						logWriter.println("number of Elements is "+numberOfElements);
					}
    // The start table comes first in parentVec and is the table whose OBJ_ID is selected.
    String parent = (String) e1.nextElement();
		if (debug){
			logWriter.println("Element is " + parent);
		}
		numberOfElements--;
		parentFinderStmt = new StringBuffer("SELECT " + parent +".OBJ_ID" +
							" FROM " + parent);
		wherePtrClause = new StringBuffer(" WHERE ");

		for (int i = 0;i < curRec; i++) {
			FieldMap curFieldMap = fieldMap[i];
			if (curFieldMap.getDbPointerOwner()!=null&&curFieldMap.getDbPointerOwner().equalsIgnoreCase(parent)){
				if (curFieldMap.getUseInSrch()==1){
					pointer=curFieldMap.getDbPointer();
					if(!usedFldPtrVct.contains(pointer)){
						pointerValStr=null;
						if (inPtrHash!=null){
							if (inPtrHash.containsKey(pointer))pointerValStr=(String)inPtrHash.get(pointer);
						}
						snglFlg=true;
						// Every condition after the first is joined with AND, whichever kind of
						// condition came first.
						if (andflg0==1){
							wherePtrClause.append(" AND ");
							snglFlg=false;
						}
						if (andflg==1&&snglFlg){
							wherePtrClause.append(" AND ");
						}
						if (pointerValStr!=null){
							// Each condition matches null to null. Value "ABC" for column NAME
							// gives " (( ? is null AND NAME is null) OR ( ? is not null AND NAME =
							// ? ))" with ABC bound three times, while null or "null" writes the
							// literal null and matches rows where NAME is null.
							wherePtrClause.append(" (( " + searchValue(params, pointerValStr) + " is null AND " + pointer+ " is null) OR ( " + searchValue(params, pointerValStr) + " is not null AND "+ pointer+" = " + searchValue(params, pointerValStr)+ " ))");
						}else{
							// pointers without a passed value take the next caller supplied value
							String tmpStr=pointerValue[cntCurNum];
							wherePtrClause.append(" (( " + searchValue(params, tmpStr)+ " is null AND " + pointer+ " is null) OR ( " + searchValue(params, tmpStr) + " is not null AND " + pointer + " = " + searchValue(params, tmpStr) + " ))");
							cntCurNum++;
						}
						andflg0=1;
					}
					if (!usedFldPtrVct.contains(pointer)){
						usedFldPtrVct.addElement(pointer);
					}
				}
			}else if(curFieldMap.getAssocClassPtrOwnerClass()!=null&&curFieldMap.getAssocClassPtrOwnerClass().equalsIgnoreCase(parent)&&curFieldMap.getDbPointer()!=null&& !(curFieldMap.getDbPointer().trim()).equalsIgnoreCase("")&&curFieldMap.getDbPointer().equalsIgnoreCase(pointerName)&&curFieldMap.getUseInSrch()==1){
				pointer=curFieldMap.getAssocClassPtrName();
				if(!usedFldPtrVct.contains(pointer)){
					pointerValStr=null;
					if (inPtrHash!=null){
						if (inPtrHash.containsKey(pointer))pointerValStr=(String)inPtrHash.get(pointer);
					}
					snglFlg=true;
					if (andflg0==1){
						wherePtrClause.append(" AND ");
						snglFlg=false;
					}
					if (andflg==1&&snglFlg){
						wherePtrClause.append(" AND ");
					}
					if (pointerValStr!=null){
						wherePtrClause.append(" (( " + searchValue(params, pointerValStr) + " is null AND " + pointer+ " is null) OR ( " + searchValue(params, pointerValStr) + " is not null AND "+ pointer+" = " + searchValue(params, pointerValStr)+ " ))");
					}else{
						String tmpStr=pointerValue[cntCurNum];
						wherePtrClause.append(" (( " + searchValue(params, tmpStr)+ " is null AND " + pointer+ " is null) OR ( " + searchValue(params, tmpStr) + " is not null AND " + pointer + " = " + searchValue(params, tmpStr) + " ))");
						cntCurNum++;
					}
					andflg0=1;
				}
				if (!usedFldPtrVct.contains(pointer)){
					usedFldPtrVct.addElement(pointer);
				}
			}
			if (curFieldMap.getPropType().equalsIgnoreCase("C")){
				if (curFieldMap.getDbOwner()!=null&&curFieldMap.getDbOwner().equalsIgnoreCase(parent)&&(curFieldMap.getUseInSrch()==1)){
					containFld=curFieldMap.getDbName();
					if(!usedFldVct.contains(containFld)){
						fldIdStr=curFieldMap.getFieldNumber()+"";
						pointerValStr=null;
						if (aHash!=null&&aHash.containsKey(fldIdStr)){
							pointerValStr=(String)aHash.get(fldIdStr);
						}
						// without a value only fields reached through the given pointer are searched
						if(pointerValStr==null&&pointerName!=null&&!curFieldMap.getDbPointer().equalsIgnoreCase(pointerName)){
							continue;
						}
						snglFlg=true;
						if (andflg==1){
							wherePtrClause.append(" AND ");
							snglFlg=false;
						}
						if (andflg0==1&&snglFlg){
							wherePtrClause.append(" AND ");
						}
						wherePtrClause.append(" (( " + searchValue(params, pointerValStr) + " is null AND " + containFld + " is null) OR ( " + searchValue(params, pointerValStr) + " is not null AND "+ containFld+" = " + searchValue(params, pointerValStr)+ " ))");
						andflg=1;
					}
					if (!usedFldVct.contains(containFld)){
						usedFldVct.addElement(containFld);
					}
				}
			}else if (!curFieldMap.getPropType().equalsIgnoreCase("D")&&!curFieldMap.getPropType().equalsIgnoreCase("T")){
				if (curFieldMap.getDbOwner()!=null&&curFieldMap.getDbOwner().equalsIgnoreCase(parent)&& (curFieldMap.getUseInSrch()==1) ){
					containFld=curFieldMap.getDbName();
					if (!usedFldVct.contains(containFld)){
						fldIdStr=curFieldMap.getFieldNumber()+"";
						pointerValStr=null;
						if (aHash!=null&&aHash.containsKey(fldIdStr)){
							pointerValStr=(String)aHash.get(fldIdStr);
						}
						if(pointerValStr==null&&pointerName!=null&&!curFieldMap.getDbPointer().equalsIgnoreCase(pointerName)){
							continue;
						}
						snglFlg=true;
						if (andflg==1){
							wherePtrClause.append(" AND ");
							snglFlg=false;
						}
						if (andflg0==1&&snglFlg){
							wherePtrClause.append(" AND ");
						}
						wherePtrClause.append(" (( " + searchValue(params, pointerValStr) + " is null AND " + containFld + " is null) OR ( " + searchValue(params, pointerValStr) + " is not null AND "+ containFld+" = " + searchValue(params, pointerValStr)+ " ))");
						andflg=1;
					}
					if (!usedFldVct.contains(containFld)){
						usedFldVct.addElement(containFld);
					}
				}
			}else if (curFieldMap.getDbOwner()!=null&&curFieldMap.getDbOwner().equalsIgnoreCase(parent)&&(curFieldMap.getUseInSrch()==1)){
				// date and time fields
				containFld=curFieldMap.getDbName();
				if (!usedFldVct.contains(containFld)){
					fldIdStr=curFieldMap.getFieldNumber()+"";
					pointerValStr=null;
					if (aHash!=null&&aHash.containsKey(fldIdStr)){
						pointerValStr=(String)aHash.get(fldIdStr);
					}
					if(pointerValStr==null&&pointerName!=null&&!curFieldMap.getDbPointer().equalsIgnoreCase(pointerName)){
						continue;
					}
					snglFlg=true;
					if (andflg==1){
						wherePtrClause.append(" AND ");
						snglFlg=false;
					}
					if (andflg0==1&&snglFlg){
						wherePtrClause.append(" AND ");
					}
					if (targetDB==ORACLE){
						wherePtrClause.append(" (( " + searchValue(params, pointerValStr) + " is null AND " + containFld + " is null) OR ( " + searchValue(params, pointerValStr) + " is not null AND "+ containFld+" = TO_DATE(" + searchValue(params, pointerValStr)+ " , '"+dateFormat+"')))");
					}else if (targetDB==DB2){
						wherePtrClause.append(" (( " + searchValue(params, pointerValStr) + " is null AND " + containFld + " is null) OR ( " + searchValue(params, pointerValStr) + " is not null AND "+ containFld+" = S_CIS_UTIL_PA.STR_DATE(" + searchValue(params, pointerValStr)+ " , '"+dateFormat+"')))"); //--- this is a DB Dependent Function.
					}
					andflg=1;
				}
				if (!usedFldVct.contains(containFld)){
					usedFldVct.addElement(containFld);
				}
			}
		}
		// join condition on OBJ_ID over all parent classes
		if (numberOfElements>=1){
			// For tables B, P1 and P2 the join becomes " B.OBJ_ID=P1.OBJ_ID AND
			// P1.OBJ_ID=P2.OBJ_ID".
			objIdJoin = new StringBuffer(" "+ parent + ".OBJ_ID" + "=");
		}
		//now build parent vector profile query
		while(e1.hasMoreElements()){

			helperParent = (String)e1.nextElement();
			numberOfElements--;
			// Each further table joins the FROM list and adds its own search conditions in the
			// same way.
			parentFinderStmt = parentFinderStmt.append(", " + helperParent);

			for (int i = 0; i < curRec; i++) {
				FieldMap curFieldMap = fieldMap[i];
				if (curFieldMap.getDbPointerOwner()!=null&&curFieldMap.getDbPointerOwner().equalsIgnoreCase(helperParent)){
					if (curFieldMap.getUseInSrch()==1){
						pointer=curFieldMap.getDbPointer();
						if (!usedFldPtrVct.contains(pointer)){
							pointerValStr=null;
							if (inPtrHash!=null){
								if (inPtrHash.containsKey(pointer)){
									pointerValStr=(String)inPtrHash.get(pointer);
								}
							}
							snglFlg=true;
							if (andflg0==1){
								wherePtrClause.append(" AND ");
								snglFlg=false;
							}
							if (andflg==1&&snglFlg){
								wherePtrClause.append(" AND ");
							}
							if (pointerValStr!=null){
								wherePtrClause.append(" (( " + searchValue(params, pointerValStr) + " is null AND " + pointer+ " is null) OR ( " + searchValue(params, pointerValStr) + " is not null AND "+ pointer+" = " + searchValue(params, pointerValStr)+ " ))");
							}else{
								String tmpStr=pointerValue[cntCurNum];
								wherePtrClause.append(" (( " + searchValue(params, tmpStr)+ " is null AND " + pointer+ " is null) OR ( " + searchValue(params, tmpStr) + " is not null AND " + pointer + " = " + searchValue(params, tmpStr) + " ))");
								cntCurNum++;
							}
							andflg0=1;
						}
						if (!usedFldPtrVct.contains(pointer)){
							usedFldPtrVct.addElement(pointer);
						}
					}
				}else if(curFieldMap.getAssocClassPtrOwnerClass()!=null&&curFieldMap.getAssocClassPtrOwnerClass().equalsIgnoreCase(helperParent)&&curFieldMap.getUseInSrch()==1){
					pointer=curFieldMap.getAssocClassPtrName();
					if(!usedFldPtrVct.contains(pointer)){
						pointerValStr=null;
						if (inPtrHash!=null){
							if (inPtrHash.containsKey(pointer)){
								pointerValStr=(String)inPtrHash.get(pointer);
							}
						}
						snglFlg=true;
						if (andflg0==1){
							wherePtrClause.append(" AND ");
							snglFlg=false;
						}
						if (andflg==1&&snglFlg){
							wherePtrClause.append(" AND ");
						}
						if (pointerValStr!=null){
							wherePtrClause.append(" (( " + searchValue(params, pointerValStr) + " is null AND " + pointer+ " is null) OR ( " + searchValue(params, pointerValStr) + " is not null AND "+ pointer+" = " + searchValue(params, pointerValStr)+ " ))");
						}else{
							String tmpStr=pointerValue[cntCurNum];
							wherePtrClause.append(" (( " + searchValue(params, tmpStr)+ " is null AND " + pointer+ " is null) OR ( " + searchValue(params, tmpStr) + " is not null AND " + pointer + " = " + searchValue(params, tmpStr) + " ))");
							cntCurNum++;
						}
						andflg0=1;
					}
					if (!usedFldPtrVct.contains(pointer)){
						usedFldPtrVct.addElement(pointer);
					}
				}
				if (curFieldMap.getPropType().equalsIgnoreCase("C")){
					if (curFieldMap.getDbOwner()!=null&&curFieldMap.getDbOwner().equalsIgnoreCase(helperParent)&&(curFieldMap.getUseInSrch()==1)){
						containFld=curFieldMap.getDbName();
						if (!usedFldVct.contains(containFld)){
							fldIdStr=curFieldMap.getFieldNumber()+"";
							pointerValStr=null;
							if (aHash!=null&&aHash.containsKey(fldIdStr)){
								pointerValStr=(String)aHash.get(fldIdStr);
							}
							if(pointerValStr==null&&pointerName!=null&&!curFieldMap.getDbPointer().equalsIgnoreCase(pointerName)){
								continue;
							}
							snglFlg=true;
							if (andflg==1){
								wherePtrClause.append(" AND ");
								snglFlg=false;
							}
							if (andflg0==1&&snglFlg){
								wherePtrClause.append(" AND ");
							}
							wherePtrClause.append(" (( " + searchValue(params, pointerValStr) + " is null AND " + containFld + " is null) OR ( " + searchValue(params, pointerValStr) + " is not null AND "+ containFld+" = " + searchValue(params, pointerValStr)+ " ))");
							andflg=1;
						}
						if (!usedFldVct.contains(containFld)){
							usedFldVct.addElement(containFld);
						}
					}
				}else if (!curFieldMap.getPropType().equalsIgnoreCase("D")&&!curFieldMap.getPropType().equalsIgnoreCase("T")){
					if (curFieldMap.getDbOwner()!=null&&curFieldMap.getDbOwner().equalsIgnoreCase(helperParent)&&(curFieldMap.getUseInSrch()==1)){
						containFld=curFieldMap.getDbName();
						if(!usedFldVct.contains(containFld)){
							fldIdStr=curFieldMap.getFieldNumber()+"";
							pointerValStr=null;
							if (aHash!=null&&aHash.containsKey(fldIdStr)){
								pointerValStr=(String)aHash.get(fldIdStr);
							}
							if(pointerValStr==null&&pointerName!=null&&!curFieldMap.getDbPointer().equalsIgnoreCase(pointerName)){
								continue;
							}
							snglFlg=true;
							if (andflg==1){
								wherePtrClause.append(" AND ");
								snglFlg=false;
							}
							if (andflg0==1&&snglFlg){
								wherePtrClause.append(" AND ");
							}
							wherePtrClause.append(" (( " + searchValue(params, pointerValStr) + " is null AND " + containFld + " is null) OR ( " + searchValue(params, pointerValStr) + " is not null AND "+ containFld+" = " + searchValue(params, pointerValStr)+ " ))");
							andflg=1;
						}
						if (!usedFldVct.contains(containFld)){
							usedFldVct.addElement(containFld);
						}
					}
				}else if (curFieldMap.getDbOwner()!=null&&curFieldMap.getDbOwner().equalsIgnoreCase(helperParent)&&(curFieldMap.getUseInSrch()==1)){
					// date and time fields
					containFld=curFieldMap.getDbName();
					if(!usedFldVct.contains(containFld)){
						fldIdStr=curFieldMap.getFieldNumber()+"";
						pointerValStr=null;
						if (aHash!=null&&aHash.containsKey(fldIdStr)){
							pointerValStr=(String)aHash.get(fldIdStr);
						}
						if(pointerValStr==null&&pointerName!=null&&!curFieldMap.getDbPointer().equalsIgnoreCase(pointerName)){
							continue;
						}
						snglFlg=true;
						if (andflg==1){
							wherePtrClause.append(" AND ");
							snglFlg=false;
						}
						if (andflg0==1&&snglFlg){
							wherePtrClause.append(" AND ");
						}
						if (targetDB==ORACLE){
							wherePtrClause.append(" (( " + searchValue(params, pointerValStr) + " is null AND " + containFld + " is null) OR ( " + searchValue(params, pointerValStr) + " is not null AND "+ containFld+" = TO_DATE(" + searchValue(params, pointerValStr)+ " , '"+dateFormat+"')))");
						}else if (targetDB==DB2){
							wherePtrClause.append(" (( " + searchValue(params, pointerValStr) + " is null AND " + containFld + " is null) OR ( " + searchValue(params, pointerValStr) + " is not null AND "+ containFld+" = S_CIS_UTIL_PA.STR_DATE(" + searchValue(params, pointerValStr)+ " , '"+dateFormat+"')))"); //--- this is a DB Dependent Function.
						}
						andflg=1;
					}
					if (!usedFldVct.contains(containFld)){
						usedFldVct.addElement(containFld);
					}
				}
			}//end for
			if (objIdJoin!=null){
				if (numberOfElements==0){
					objIdJoin.append(helperParent +".OBJ_ID");
				}else{
					objIdJoin.append(helperParent+".OBJ_ID"+" AND "+helperParent+".OBJ_ID"+"=");
				}
			}
		}//end while

		// The join goes after the conditions, with AND only when a condition was written.
		if (objIdJoin!=null){
			if (andflg==1||andflg0==1){
				parentFinderStmt.append(wherePtrClause).append(" AND ").append(objIdJoin);
			}else{
				parentFinderStmt.append(wherePtrClause).append(objIdJoin);
			}
		}else{
			parentFinderStmt.append(wherePtrClause);
		}

		query=parentFinderStmt.toString();

		if (debug){
			logWriter.println(" selStmt searchParentClasses1 is "+query);
		}
		PreparedStatement selectStmt1=dbConn.createPreparedStatement(query);
		bindParams(selectStmt1, params);
		ResultSet rs1=selectStmt1.executeQuery();
		parentObjId=0;
		// With several matches, the last id is kept.
		while(rs1.next()){
			parentObjId=rs1.getLong(1);
			if (debug){
				logWriter.println(" parentObjId in searchParentClasses1 is "+parentObjId);
			}
			if(parentObjIdVector!=null)parentObjIdVector.addElement(String.valueOf(parentObjId));
		}
		rs1.close();
		selectStmt1.close();
		if(rs2!=null)rs2.close();
		return parentObjId;
		}catch(SQLException se)
		{ se.printStackTrace();
			logWriter.println("Exception in searchParentClasses1 -> "+se.toString());
		}
		return parentObjId;
		}
    /**
     * Returns 1 for the first entry whose owner and pointer both match, ignoring case; a null
     * pointer is compared as an empty name.
     */
    public int checkIfPresent(String dbOwner, String dbPointer){
	int found=0;
	String dbPtrStr=dbPointer;
	if(dbPtrStr==null) dbPtrStr=" ";
	for (int i = 0;i <curRec; i++) {
		FieldMap fMap=fieldMap[i];
		if ((fMap.getDbOwner().equalsIgnoreCase(dbOwner)) &&
		(fMap.getDbPointer().equalsIgnoreCase(dbPtrStr.trim())) ){
		    found=1;
		    return found;
	}
	}
	return found;
    }

  /**
   * On DB2, parseGetNextParent casts the class-name parameter to VARCHAR(100).
   */
  String                         DB2CastSubQuery           = "CAST(? AS VARCHAR(100))";

  public void parseGetNextParent() {
    // gnpPstmt1 finds a class by table name, gnpPstmt2 its parent through S_CLL_TABLE, gnpPstmt3
    // the parent's name, type and label, and gnpPstmt4 a class by label.
    String query = "SELECT OBJ_ID FROM S_CLS_TABLE WHERE S_CLS_NAME =";
    try {
      if (targetDB == ORACLE) {
        query = query + " ?";
      } else if (targetDB == DB2) {
        query = query + this.DB2CastSubQuery;
      }
      if (debug) {
        logWriter.println("query is " + query);
      }
      gnpPstmt1 = dbConn.createPreparedStatement(query);

      query = "SELECT S_CLL_CLS_ID_PARENT FROM S_CLL_TABLE WHERE S_CLL_CLS_ID_CHILD = ?";
      if (debug) {
        logWriter.println("query is " + query);
      }
      gnpPstmt2 = dbConn.createPreparedStatement(query);

      query = "SELECT S_CLS_NAME, S_CLS_TYPE, S_CLS_LABEL  FROM S_CLS_TABLE WHERE OBJ_ID = ?";
      if (debug) {
        logWriter.println("query is " + query);
      }
      gnpPstmt3 = dbConn.createPreparedStatement(query);

      query = "SELECT OBJ_ID FROM S_CLS_TABLE WHERE S_CLS_LABEL = ?";
      if (debug) {
        logWriter.println("query is " + query);
      }
      gnpPstmt4 = dbConn.createPreparedStatement(query);
    } catch (SQLException sqe) {
      this.errWriter.println(sqe.getLocalizedMessage());
    }
  }

  // Returns 1 unless the parent class is of type "O"; 0 on database errors.
  public int getNextParent(String curClass) {
    ResultSet rs = null;
    ResultSet rs1 = null;
    ResultSet rs2 = null;
    ResultSet rs4 = null;
    long childObjId = 0L; // Child Class
    long parentObjId = 0L; // Parent Class
    String parentDBName = null;
    String parentType = "";
    int ret = 0;

    try {
      this.gnpPstmt1.setString(1, curClass);
      rs = this.gnpPstmt1.executeQuery();

      while (rs.next()) {
        childObjId = rs.getLong(1);
        if (debug) {
          logWriter.println("childObjId is " + childObjId);
        }
      }
      rs.close();
      rs = null;

      // not found by name, try the label instead
      if (childObjId == 0) {
        this.gnpPstmt4.setString(1, curClass);
        rs4 = this.gnpPstmt4.executeQuery();

        while (rs4.next()) {
          childObjId = rs4.getLong(1);
          if (debug) {
            logWriter.println("childObjId is " + childObjId);
          }
        }
        rs4.close();
        rs4 = null;
      }

      this.gnpPstmt2.setLong(1, childObjId);
      rs1 = this.gnpPstmt2.executeQuery();

      // With several parent links, the last one is followed.
      while (rs1.next()) {
        parentObjId = rs1.getLong(1);
      }
      rs1.close();
      rs1 = null;

      this.gnpPstmt3.setLong(1, parentObjId);
      rs2 = this.gnpPstmt3.executeQuery();

      while (rs2.next()) {
        parentDBName = rs2.getString(1);
        parentType = rs2.getString(2);
        this.clsLabel = rs2.getString(3);
      }
      rs2.close();
      rs2 = null;

      // execParent becomes null when no parent row was found; clsLabel then keeps its earlier
      // value.
      this.execParent = parentDBName;
      if (rs != null) {
        rs.close();
      }
      if (rs1 != null) {
        rs1.close();
      }
      if (rs2 != null) {
        rs2.close();
      }

    } catch (SQLException sqe) {
      errWriter.println("Exception in getNextParent -> " + sqe.getLocalizedMessage());
      return 0;
    }

    if (!parentType.equalsIgnoreCase("O")) {
      ret = 1;
    }

    return ret;
  }

  public void parseCheckForExternalReference() {
    // cferPstmt1 finds the class id, cferPstmt2 the pointers that can point to it, cferPstmt3 each
    // pointer's owner class and column name, and cferPstmt4 the owner's table name.
    String query = "SELECT OBJ_ID FROM S_CLS_TABLE WHERE S_CLS_NAME = ?";
    try {
      if (debug) {
        logWriter.println("query is " + query);
      }
      this.cferPstmt1 = dbConn.createPreparedStatement(query);

      query = "SELECT S_PVC_PCP_ID FROM S_PVC_TABLE WHERE S_PVC_VALID_CLS_ID = ?";
      if (debug) {
        logWriter.println("query is " + query);
      }
      this.cferPstmt2 = dbConn.createPreparedStatement(query);

      query = "SELECT S_PCP_CLS_ID, S_PCP_NAME  FROM S_PCP_TABLE WHERE OBJ_ID = ?";
      if (debug) {
        logWriter.println("query is " + query);
      }
      this.cferPstmt3 = dbConn.createPreparedStatement(query);

      query = "SELECT S_CLS_NAME FROM S_CLS_TABLE WHERE OBJ_ID = ?";
      if (debug) {
        logWriter.println("query is " + query);
      }
      this.cferPstmt4 = dbConn.createPreparedStatement(query);
    } catch (SQLException sqe) {
      this.errWriter.println(sqe.getLocalizedMessage());
    }
  }

  // check for existing external reference
  public boolean checkForExternalReference(long parentObjId, String curParent) {
    // Returns true when no row of any pointer owner's table points at parentObjId through a
    // pointer valid for curParent; returns false on the first reference found or on any SQL error.
    // For example, a class Q whose pointer column PQ can point to the class gives "SELECT COUNT(*)
    // FROM Q WHERE PQ = 123".
    ResultSet rs = null;
    ResultSet rs1 = null;
    ResultSet rs2 = null;
    ResultSet rs3 = null;
    ResultSet rs4 = null;
    long parentClassObjId = 0L; // Parent Class Objid
    long pointerPropObjId = 0L; // Pointer Property
    long ownerClassObjId = 0L; // Owner Class Objid
    String ownerClassDBName = null;
    int recCount = 0;

    try {
      try {
        cferPstmt1.setString(1, curParent);
        rs = cferPstmt1.executeQuery();

        while (rs.next()) {
          parentClassObjId = rs.getLong(1);
          if (debug) {
            logWriter.println("parentClassObjId is " + parentClassObjId);
          }
        }
        rs.close();
        rs = null;
      } catch (SQLException ex) {
        this.errWriter.println("Exception in checkForExternalReference -> " + ex.getLocalizedMessage());
        return false;
      }

      try {
        this.cferPstmt2.setLong(1, parentClassObjId);
        rs1 = this.cferPstmt2.executeQuery();
        pointerPropObjId = 0;

        while (rs1.next()) {
          pointerPropObjId = rs1.getLong(1);
          if (debug) {
            logWriter.println("pointerPropObjId is" + pointerPropObjId);
          }

          try {
            this.cferPstmt3.setLong(1, pointerPropObjId);
            rs2 = this.cferPstmt3.executeQuery();
            String pointerDBName = null;
            ownerClassObjId = 0;

            while (rs2.next()) {
              ownerClassObjId = rs2.getLong(1);
              if (debug) {
                logWriter.println("ownerClassObjId is" + ownerClassObjId);
              }

              pointerDBName = rs2.getString(2);
              if (debug) {
                logWriter.println("pointerDBName is " + pointerDBName);
              }
            }
            rs2.close();
            rs2 = null;

            try {
              this.cferPstmt4.setLong(1, ownerClassObjId);
              rs3 = this.cferPstmt4.executeQuery();
              ownerClassDBName = null;

              while (rs3.next()) {
                ownerClassDBName = rs3.getString(1);
                if (debug) {
                  logWriter.println("ownerClassDBName is" + ownerClassDBName);
                }
              }
              rs3.close();
              rs3 = null;

              try {
                String query = "SELECT COUNT(*) FROM " + ownerClassDBName + " WHERE " + pointerDBName + " = " + parentObjId;
                if (debug) {
                  logWriter.println("query is " + query);
                }

                PreparedStatement stmt = dbConn.createPreparedStatement(query);
                rs4 = stmt.executeQuery();
                while (rs4.next()) {
                  recCount = rs4.getInt(1);
                  if (debug) {
                    logWriter.println("recCount is " + recCount);
                  }
                }

                rs4.close();
                rs4 = null;
                stmt.close();
                stmt = null;
              } catch (SQLException ex) {
                this.errWriter.println("Exception in checkForExternalReference -> " + ex.getLocalizedMessage());
                return false;
              }
            } catch (SQLException ex) {
              this.errWriter.println("Exception in checkForExternalReference -> " + ex.getLocalizedMessage());
              return false;
            }
          } catch (SQLException ex) {
            this.errWriter.println("Exception in checkForExternalReference -> " + ex.getLocalizedMessage());
            return false;
          }

          // a referencing record exists
          if (recCount != 0) {
            if (rs != null) {
              rs.close();
            }
            if (rs1 != null) {
              rs1.close();
            }
            return false;
          }
        }
        rs1.close();
        rs1 = null;
      } catch (SQLException ex) {
        this.errWriter.println("Exception in checkForExternalReference -> " + ex.getLocalizedMessage());
        return false;
      }

      if (rs != null) {
        rs.close();
      }
      if (rs1 != null) {
        rs1.close();
      }
      return true;
    } catch (SQLException sqe) {
      this.errWriter.println("Exception in checkForExternalReference -> " + sqe.getLocalizedMessage());
      return false;
    }
  }

  public boolean checkUprFile(int uprType) {
    // Reads the whole reject file and returns true when the current line is already in it,
    // ignoring case, so a line rejected by several steps is written only once.
    boolean exists = false;

    try {
      BufferedReader br1 = new BufferedReader(new FileReader(this.uprFile));
      String str = null;

      while ((str = br1.readLine()) != null) {
        if (this.impRecord.equalsIgnoreCase(str)) {
          exists = true;
          break;
        }
      }

      if (br1 != null) {
        br1.close();
      }
    } catch (IOException ioe) {
      ioe.printStackTrace();
      errWriter.println(ioe.getLocalizedMessage());
    }

    return exists;
  }

  public String getRecord(int recno, int NumTokens, boolean inConfig) {
    // Reads the next input line and splits it into impRecVec positions 1 to NumTokens, returning
    // null at end of file. With inConfig, a line with a different field count returns "ERROR" and
    // the line is kept in errRecord.
    String record = "";
    String token = "";
    String prevToken = "";
    int impCount = 0;

    try {
      record = br.readLine();
      // past the end of the file the caller gets null, which it reports
      if (record == null)
        return null;
      impCount = 1;
      // Separators come back as tokens so that empty fields can be detected.
      StringTokenizer st = new StringTokenizer(record, separator, true);
      this.impRecVec = new Vector();
      this.impRecVec.setSize(NumTokens + 1);

      // For example, separator "|" and "ADD|A||C" give ADD, A, "" and C in positions 1 to 4. A
      // single trailing separator adds no field, and fields beyond NumTokens are ignored, so a
      // longer line still counts as complete.
      while ((st.hasMoreElements()) && (impCount < (NumTokens + 1))) {
        token = (String) st.nextElement();
        if (token.equalsIgnoreCase(prevToken)) {
          // two separators in a row: empty field
          this.impRecVec.setElementAt("", impCount);
          impCount++;
        } else if (token.equalsIgnoreCase(separator)) {
          // separators themselves are skipped
        } else {
          this.impRecVec.setElementAt(token, impCount);
          impCount++;
        }
        prevToken = token;
      }
      // For example, four fields give 5.
      this.nffFieldCount = impCount;
      if (inConfig) {
        if (impCount != (NumTokens + 1)) {
          errRecord = record;
          record = "ERROR";
        }
      }
    } catch (IOException ioe) {
      errWriter.println(ioe.getLocalizedMessage());
    }
    return record;
  }

  public boolean addRecordToList(String dbPointer, String dbPointerOwner, String dbName, String dbOwner, String dbClass, int field, String Type, int nCount, int useSearch,
      boolean IsAlreadyMapped, boolean isValReq, String caseStyle, String defVal, int fromNFF, int runTimeSupplied, String assocClassPtrName, String assocClassPtrOwnerClass, boolean ptrValueReq) {
    if (debug) {
      logWriter.println("curRec is " + this.curRec);
    }
    // The entry goes at index curRec; fieldMap has 50 slots.
    this.fieldMap[this.curRec] = new FieldMap();

    this.fieldMap[this.curRec].setAssocClassPtrName(assocClassPtrName);
    if (debug) {
      logWriter.println("assocClassPtrName Set is " + this.fieldMap[this.curRec].getAssocClassPtrName());
    }
    this.fieldMap[this.curRec].setAssocClassPtrOwnerClass(assocClassPtrOwnerClass);
    if (debug) {
      logWriter.println("assocClassPtrOwnerClass Set is " + this.fieldMap[this.curRec].getAssocClassPtrOwnerClass());
    }
    this.fieldMap[this.curRec].setDbName(dbName);
    if (debug) {
      logWriter.println("dbName Set is " + this.fieldMap[this.curRec].getDbName());
    }
    this.fieldMap[this.curRec].setDbClass(dbClass);
    if (debug) {
      logWriter.println("dbClass Set is " + this.fieldMap[this.curRec].getDbClass());
    }
    this.fieldMap[this.curRec].setDbOwner(dbOwner);
    if (debug) {
      logWriter.println("dbOwner Set is " + this.fieldMap[this.curRec].getDbOwner());
    }

    // A blank pointer leaves the pointer and its owner unset.
    if (!((dbPointer == null) || (dbPointer.trim().equalsIgnoreCase("")))) {
      this.fieldMap[this.curRec].setDbPointer(dbPointer);
      if (debug) {
        logWriter.println("ptr Set is " + this.fieldMap[this.curRec].getDbPointer());
      }
      this.fieldMap[this.curRec].setDbPointerOwner(dbPointerOwner);
      if (debug) {
        logWriter.println("ptrOwner Set is " + this.fieldMap[this.curRec].getDbPointerOwner());
      }
    }

    this.fieldMap[this.curRec].setPropType(Type);
    if (debug) {
      logWriter.println("DisplayType Set is " + this.fieldMap[this.curRec].getPropType());
    }
    this.fieldMap[this.curRec].setCaseStyle(caseStyle);
    if (debug) {
      logWriter.println("casestyle Set is " + this.fieldMap[this.curRec].getCaseStyle());
    }
    this.fieldMap[this.curRec].setDefaultValue(defVal);
    if (debug) {
      logWriter.println("defaultValue Set is " + this.fieldMap[this.curRec].getDefaultValue());
    }

    if (fromNFF == 1) {
      this.fieldMap[this.curRec].setFromNFF(true);
    } else if (fromNFF == 0) {
      this.fieldMap[this.curRec].setFromNFF(false);
    }
    if (debug) {
      logWriter.println("fromNFF Set is " + this.fieldMap[this.curRec].getFromNFF());
    }

    if (runTimeSupplied == 1) {
      this.fieldMap[this.curRec].setRunTimeSupplied(true);
    } else if (runTimeSupplied == 0) {
      this.fieldMap[this.curRec].setRunTimeSupplied(false);
    }
    if (debug) {
      logWriter.println("runTimeSupplied Set is " + this.fieldMap[this.curRec].getRunTimeSupplied());
    }

    this.fieldMap[this.curRec].setRowCount(nCount);
    if (debug) {
      logWriter.println("nCount Set is " + this.fieldMap[this.curRec].getRowCount());
    }
    this.fieldMap[this.curRec].setFieldNumber(field);
    if (debug) {
      logWriter.println("field Set is " + this.fieldMap[this.curRec].getFieldNumber());
    }
    this.fieldMap[this.curRec].setUseInSrch(useSearch);
    if (debug) {
      logWriter.println("useSearch Set is " + this.fieldMap[this.curRec].getUseInSrch());
    }
    this.fieldMap[this.curRec].setIsReqd(isValReq);
    if (debug) {
      logWriter.println("valueReq Set is " + this.fieldMap[this.curRec].getIsReqd());
    }
    this.fieldMap[this.curRec].setPtrIsReqd(ptrValueReq);
    if (debug) {
      logWriter.println("ptrValueReq Set is " + this.fieldMap[this.curRec].getPtrIsReqd());
    }
    this.fieldMap[this.curRec].setIsProcessed(false);
    if (debug) {
      logWriter.println("isProcessed Set is " + this.fieldMap[this.curRec].getIsProcessed());
    }
    this.fieldMap[this.curRec].setIsAlreadyMapped(IsAlreadyMapped);
    if (debug) {
      logWriter.println("isAlreadyMapped Set is " + this.fieldMap[this.curRec].getIsAlreadyMapped());
    }
    this.curRec++;

    if (debug) {
      logWriter.println("curRec is " + this.curRec);
    }
    return true;
  }

  /**
   * Picks myParent for the entries from topLevel to maxLevel (inclusive, clamped to the last
   * entry). It starts from the first non-empty owner and moves to any later owner that
   * checkIfChild reports as a direct parent, so it climbs to the most general owner in the group.
   */
  public void getTopmostClass(int topLevel, int maxLevel) {
    FieldMap localObj = null;
    String parentClass = null;
    int tmpLevel = 0;

    if (maxLevel >= this.curRec) {
      maxLevel = (this.curRec - 1);
    }

    for (tmpLevel = topLevel; tmpLevel <= maxLevel; tmpLevel++) {
      localObj = this.fieldMap[tmpLevel];
      if ((tmpLevel == topLevel) || (parentClass == null)) {
        if ((localObj.getDbOwner() != null) && (localObj.getDbOwner().length() > 0)) {
          parentClass = localObj.getDbOwner();
        }
        if (debug) {
          logWriter.println("parentClass is " + parentClass);
        }
      } else {
        if (debug) {
          logWriter.println("local.getDbOwber() is " + localObj.getDbOwner());
        }
        if ((localObj.getDbOwner() != null) && (localObj.getDbOwner().length() > 0)) {
          String clpOwner = localObj.getDbOwner();

          if (checkIfChild(parentClass, clpOwner)) {
            parentClass = clpOwner;
          }
        }
      }
    }
    this.myParent = parentClass;
    if (debug) {
      logWriter.println("myParent is " + this.myParent);
    }
  }

  /**
   * Both name statements run the same query, one for each class name.
   */
  public void parseCheckIfChild() {
    String query = "SELECT OBJ_ID FROM S_CLS_TABLE WHERE S_CLS_NAME = ?";
    try {
      if (debug) {
        logWriter.println("query is " + query);
      }
      this.cicPstmt1 = dbConn.createPreparedStatement(query);

      query = "SELECT OBJ_ID FROM S_CLS_TABLE WHERE S_CLS_NAME = ?";
      if (debug) {
        logWriter.println("query is " + query);
      }
      this.cicPstmt2 = dbConn.createPreparedStatement(query);

      query = "SELECT COUNT(*) FROM S_CLL_TABLE WHERE S_CLL_CLS_ID_PARENT = ? AND S_CLL_CLS_ID_CHILD = ?";
      if (debug) {
        logWriter.println("query is " + query);
      }
      this.cicPstmt3 = dbConn.createPreparedStatement(query);
    } catch (SQLException sqe) {
      this.errWriter.println("Exception in checkIfChild -> " + sqe.getLocalizedMessage());
    }
  }

  /**
   * Returns true when clpOwner is a direct parent of parentClass. For example, owner P and class C
   * give true when S_CLL_TABLE has a row with P's id as parent and C's id as child.
   */
  public boolean checkIfChild(String parentClass, String clpOwner) {
    boolean doesMatch = false;
    ResultSet rs1 = null;
    ResultSet rs2 = null;
    ResultSet rs3 = null;
    int numObjs = 0;
    long clpObjId = 0L;
    long childObjId = 0L;

    try {
      if (debug) {
        logWriter.println("clpOwner is " + clpOwner);
      }
      cicPstmt1.setString(1, clpOwner);
      rs1 = cicPstmt1.executeQuery();

      while (rs1.next()) {
        clpObjId = rs1.getLong(1);
        if (debug) {
          logWriter.println("clpObjId is " + clpObjId);
        }
      }
      rs1.close();
      rs1 = null;

      cicPstmt2.setString(1, parentClass);
      rs2 = cicPstmt2.executeQuery();

      while (rs2.next()) {
        childObjId = rs2.getLong(1);
        if (debug) {
          logWriter.println("childObjId is " + childObjId);
        }
      }
      rs2.close();
      rs2 = null;

      cicPstmt3.setLong(1, clpObjId);
      cicPstmt3.setLong(2, childObjId);
      rs3 = cicPstmt3.executeQuery();

      while (rs3.next()) {
        numObjs = rs3.getInt(1);
        if (debug) {
          logWriter.println("numObjs is " + numObjs);
        }
      }
      rs3.close();
      rs3 = null;

      if (numObjs > 0) {
        doesMatch = true;
      }

    } catch (SQLException sqe) {
      errWriter.println("Exception in checkIfChild -> " + sqe.getLocalizedMessage());
    }

    return doesMatch;
  }

	/**
	 * cbpPstmt1 finds the label of S_ROT_CLASS, cbpPstmt2 a label by table name, cbpPstmt3 a class
	 * id by label, cbpPstmt4 that class's parent link, and cbpPstmt5 the parent's label and type.
	 */
	public void parseCheckBaseParents() {
		String query = null;

		try {
			query = "SELECT S_CLS_LABEL FROM S_CLS_TABLE WHERE S_CLS_NAME = 'S_ROT_CLASS'";
			if (debug) {
				logWriter.println("query is " + query);
			}
			cbpPstmt1 = dbConn.createPreparedStatement(query);

			query = "SELECT S_CLS_LABEL FROM S_CLS_TABLE WHERE S_CLS_NAME = ?";
			if (debug) {
				logWriter.println("query is " + query);
				logWriter.println("baseDbName is " + baseDbName);
			}
			cbpPstmt2 = dbConn.createPreparedStatement(query);

			query = "SELECT OBJ_ID FROM S_CLS_TABLE WHERE S_CLS_LABEL = ?";
			if (debug) {
				logWriter.println("query is " + query);
			}
			cbpPstmt3 = dbConn.createPreparedStatement(query);

			query = "SELECT S_CLL_CLS_ID_PARENT FROM S_CLL_TABLE WHERE  S_CLL_CLS_ID_CHILD = ?";
			if (debug) {
				logWriter.println("query is " + query);
			}
			cbpPstmt4 = dbConn.createPreparedStatement(query);

			query = "SELECT S_CLS_LABEL, S_CLS_TYPE FROM S_CLS_TABLE WHERE OBJ_ID = ?";
			if (debug) {
				logWriter.println("query is " + query);
			}
			cbpPstmt5 = dbConn.createPreparedStatement(query);

		}

		catch (SQLException e) {
			errWriter.println("Exception in parseCheckBaseParents -> "
					+ e.getLocalizedMessage());
		}

	}

	/**
	 * Returns true when the base class's chain of parents reaches the root class, or runs out of
	 * parents, without passing a class of type "O"; returns false when it meets one, and the
	 * current result after an SQL error.
	 */
	public boolean checkBaseParents() {
		boolean notChain = true;
		long clpObjId = 0, baseObjId = 0;
		ResultSet s1Set = null;
		ResultSet s2Set = null;
		ResultSet s3Set = null;
		ResultSet s4Set = null;
		boolean notDone = true;

		try {

			s1Set = cbpPstmt1.executeQuery();

			while (s1Set.next()) {
				// rootClass holds S_ROT_CLASS's label, which each parent label is compared with.
				rootClass = s1Set.getString(1);
				if (debug) {
					logWriter.println("rootClass is " + rootClass);
				}

			}

			s1Set.close();

			cbpPstmt2.setString(1, baseDbName);
			s2Set = cbpPstmt2.executeQuery();

			while (s2Set.next()) {
				baseLabel = s2Set.getString(1);
				if (debug) {
					logWriter.println("baseLabel is " + baseLabel);
				}
			}

			s2Set.close();

			// Walks up the class hierarchy from baseDbName's label one parent per pass, ending
			// when a parent has type "O" (result false), the parent label equals rootClass
			// (result true) or no further parent is found (result true).
			while (notDone) {
				notDone = false;
				baseObjId = clpObjId = 0;
				cbpPstmt3.setString(1, baseLabel);
				s3Set = cbpPstmt3.executeQuery();
				// Several matching rows leave baseObjId at the last one; no rows leave it 0.
				while (s3Set.next()) {
					baseObjId = s3Set.getLong(1);
					if (debug) {
						logWriter.println("baseObjId is " + baseObjId);
					}
				}

				s3Set.close();

				cbpPstmt4.setLong(1, baseObjId);
				s4Set = cbpPstmt4.executeQuery();
				// Only the last parent row is kept, so with several parent links the walk follows
				// one of them; with none, clpObjId stays 0 and the walk ends.
				while (s4Set.next()) {
					clpObjId = s4Set.getLong(1);
					if (debug) {
						logWriter.println("clpObjId is " + clpObjId);
					}

				}

				s4Set.close();

				cbpPstmt5.setLong(1, clpObjId);
				s1Set = cbpPstmt5.executeQuery();
				while (s1Set.next()) {
					// The parent's label is kept in the parentDbName field and becomes the next
					// class looked up.
					parentDbName = s1Set.getString(1);
					if (debug) {
						logWriter.println("parentDbName is " + parentDbName);
					}
					clsType = s1Set.getString(2);
					if (debug) {
						logWriter.println("clsType is " + clsType);
					}
					if (clsType.equalsIgnoreCase("O")) {
						notChain = false;
						notDone = false;
						break;
					}

					if (!(parentDbName.equalsIgnoreCase(rootClass))) {
						baseLabel = parentDbName;
						notDone = true;
					} else {
						if (debug) {
							logWriter.println("both parentDbName and rootClass are Same");
						}
						notDone = false;
						break;
					}

				}

				s1Set.close();

			}

			if (s1Set != null) {
				s1Set.close();
			}

			return notChain;
		}

		catch (SQLException e) {
			errWriter.println("Exception in checkBaseParents -> "
					+ e.getLocalizedMessage());
			return notChain;
		}
	}

	/**
	 * Resolves the configuration and file format for a non-empty format, then calls insertObject;
	 * returns true even when insertObject reports false, and false only for a missing
	 * configuration or an SQL error.
	 */
	public boolean importTreeItemData() {
		ResultSet s2Set = null;

		try {
			// An empty format skips the lookup and keeps the configuration ids already set.
			if (format.length() > 0) {
				try {

					String sQuery = "SELECT OBJ_ID, SPD_DATA_FILE_FORMAT FROM SPD_ASSEMBLY_CONFIGURATION WHERE SPD_NAME = ?";
					if (debug) {

						logWriter.println("query is " + sQuery);

					}
					PreparedStatement s4Pstmt = dbConn
							.createPreparedStatement(sQuery);

					s4Pstmt.setString(1, format);
					if (debug) {
						logWriter.println("format is " + format);

					}

					s2Set = s4Pstmt.executeQuery();
					configObjId = 0;
					formatObjId = 0;

					while (s2Set.next()) {
						configObjId = s2Set.getLong(1);
						if (debug) {
							logWriter.println("configObjId is " + configObjId);
						}

						formatObjId = s2Set.getLong(2);
						if (debug) {
							logWriter.println("formatObjId is " + formatObjId);
						}

					}

					s2Set.close();
					s4Pstmt.close();

					// A name that matches no configuration leaves both ids at 0 and fails with
					// ASM006.
					if ((formatObjId == 0) || (configObjId == 0)) {
						errFileWriter.println(errorCfgInfo
								.getString("ASM006"));

						return false;

					}
				}

				catch (SQLException e) {
					errFileWriter.println(errorCfgInfo.getString("ASM006"));
					errWriter.println("Exception in importTreeItemData -> "
							+ e.getLocalizedMessage());
					return false;
				}
			}

			boolean res = insertObject();
			System.out.println("insertObject result is " + res);

			if (s2Set != null) {
				s2Set.close();
			}

			return true;
		}

		catch (SQLException e) {
			errFileWriter.println(errorCfgInfo.getString("ASM006"));
			errWriter.println("Exception in importTreeItemData -> "
					+ e.getLocalizedMessage());
			return false;
		}

	}

	/**
	 * Returns false when a base class earlier in loading order than baseClass maps an item at
	 * fieldNum; returns true otherwise, and after an SQL error.
	 */
	public boolean checkIfMapped() {
		PreparedStatement s1Pstmt = null;
		ResultSet s1Set = null;
		ResultSet sSet1 = null;
		String query = null;
		boolean mStat = true;

		try {

			query = "SELECT OBJ_ID, SPD_BASE_CLASS FROM SPD_CONFIG_BASE_CLASS WHERE SPD_ASSEMBLY_CONFIGURATION = ? ORDER BY SPD_LOADING_ORDER";
			if (debug) {
				logWriter.println("query is " + query);
			}
			PreparedStatement sPstmt = dbConn.createPreparedStatement(query);
			sPstmt.setLong(1, configObjId);
			sSet1 = sPstmt.executeQuery();

			/*
			 * Walk the config base classes of the current configuration
			 * in loading order. Stop at the current base class; for every
			 * other one, check whether items are already mapped to the
			 * current field number.
			 */
			while (sSet1.next()) {
				configBase = sSet1.getLong(1);
				if (debug) {
					logWriter.println("configBase is " + configBase);
				}

				baseClassId = sSet1.getLong(2);
				if (debug) {
					logWriter.println("baseClassId is " + baseClassId);
				}

				// The scan ends at the current base class, so only earlier base classes are
				// checked.
				if (baseClass == baseClassId) {
					break;
				}

				else {
					query = " SELECT COUNT(*) FROM SPD_ASSEMBLY_ITEM_MAP WHERE SPD_CONFIG_BASE_CLASS = ? AND SPD_FIELD_NUMBER = ?";
					if (debug) {
						logWriter.println("query is " + query);
					}
					s1Pstmt = dbConn.createPreparedStatement(query);
					s1Pstmt.setLong(1, configBase);
					s1Pstmt.setInt(2, fieldNum);
					s1Set = s1Pstmt.executeQuery();

					while (s1Set.next()) {
						int pCount = s1Set.getInt(1);
						if (debug) {
							logWriter.println("pCount is " + pCount);
						}

						if (pCount > 0) {
							mStat = false;
							break;
						}

					}

					s1Set.close();
					s1Pstmt.close();
				}

			}

			sSet1.close();
			sPstmt.close();

			if (s1Set != null) {
				s1Set.close();
			}

			if (sSet1 != null) {
				sSet1.close();
			}

		}

		catch (SQLException e) {
			errWriter.println("Exception in checkIfMapped -> "
					+ e.getLocalizedMessage());
			mStat = true;
		}

		return mStat;
	}

	/**
	 * Looks up userId and the location id of the USERNAME user, and through the location the
	 * language code in langId. The last matching user wins, and errors are only logged.
	 */
	public void initialize() {

		ResultSet sSet1 = null;
		ResultSet sS1 = null;

		PreparedStatement sPstmt = null;
		String query = null;

		try {
			if (debug) {
				logWriter.println("dbConn is " + dbConn);
			}

			query = " SELECT OBJ_ID, S_USR_LOC_ID FROM S_USR_CLASS WHERE S_USR_NAME = ?";
			if (debug) {
				logWriter.println("query is " + query);
			}

			sPstmt = dbConn.createPreparedStatement(query);
			sPstmt.setString(1, expUserName);
			sSet1 = sPstmt.executeQuery();
			String sS = null;
			while (sSet1.next()) {

				long objId = sSet1.getLong(1);
				if (debug) {
					logWriter.println("objId is " + objId);
				}
				userId = objId;
				usrLocId = sSet1.getString(2);
				if (debug) {
					logWriter.println("usrLocId is " + usrLocId);
				}

				if ((usrLocId != null) && (usrLocId.length() > 0)) {

					// The location id is written into the SQL text as it was read from the
					// database.
					sS = " SELECT S_LOC_LANGUAGE_CODE FROM S_LOC_CLASS WHERE OBJ_ID = "
							+ usrLocId;

					Statement sStm1 = dbConn.createStatement();
					sS1 = sStm1.executeQuery(sS);
					while (sS1.next()) {
						langId = sS1.getString(1);
						if (debug) {
							logWriter.println("langId is " + langId);
						}

					}

					sS1.close();
					sStm1.close();
				}
			}

			sSet1.close();
			sPstmt.close();
			if (sSet1 != null) {
				sSet1.close();
			}

		}

		catch (SQLException e) {
			errWriter.println("Exception in Intialization -> "
					+ e.getLocalizedMessage());
		}

	}

	/**
	 * Root label, base label and class type used by checkBaseParents.
	 */
	private String rootClass;

	private String baseLabel;

	private String clsType;

	/**
	 * Config base class id and base class id last read by checkIfMapped.
	 */
	private long baseClassId;

	private long configBase;

	private StringBuffer[] srchsql;

	private StringBuffer[] updsql;

	private StringBuffer[] inssql;

	private StringBuffer[] delsql;

	private PreparedStatement[] srchPstmt;

	private PreparedStatement[] updPstmt;

	private PreparedStatement[] insPstmt;

	private PreparedStatement[] delPstmt;

	/**
	 * Language code set by initialize.
	 */
	private String langId;

	private BufferedInputStream buffIn;

	private int myCntr = 0;

	private int selCntr = 0;

	private int insCntr = 0;

	private int updCntr = 0;

	private int delCntr = 0;
}
