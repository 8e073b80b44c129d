package drabedor;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Utility to load a file based on system configuration
 */

public class drabedor_2 {
    private DatabaseConnection dbConn;
    private File inpFile;
    private String uprFileName;
    private PrintWriter errFileWriter;
    private PrintWriter logWriter;
    private PrintWriter statFileWriter;
    private PrintWriter errWriter;
    private boolean debug = false;
    private BufferedReader br;
    private String comment;
    private String separator;
    private String dateFormat;
    private String impRecord;
    private long configObjId;
    private String baseClassLabel;
    private String baseDbName;
    private long baseClass;
    private long prop;
    private int fieldNum;
    private String displayType;
    private String propName;
    private String casestyle;
    private String propOwner;
    private String classDbName;
    private String aClass;
    private int iCount;
    private int curRec;
    private int tmpRec;
    private int maxfields;
    private PrintWriter uprOut;
    private FieldMap[] fieldMap;
    private int insRec;
    private int totalInsRec;
    private int updRec;
    private int totalUpdRec;
    private int delRec;
    private int totalDelRec;
    private int totalRec;
    private boolean isBaseClass = false;
    private boolean mapStat;
    private String parent;
    private String myParent;
    private int assocFlag;
    private int insertAssoc;
    private PreparedStatement pspPstmt1;
    private PreparedStatement pspPstmt2;
    private boolean valueReqd;
    private int nffFieldCount;
    private Vector ownerClassVec = null;
    private int recCount;
    private int commentCount;
    private int useInSrch;
    private long formatObjId;
    private long assocClass;
    private long ptr;
    private String ptrName;
    private String ownerDbName;
    private String type;
    private Vector impRecVec = null;
    private boolean dbPropId;
    private String defaultValue = null;
    private boolean preProcess = false;
    private Hashtable dynamicTable;
    private Hashtable assocClassPtrTable;
    private boolean ptrValueReqd;
    private int isFromNFF = 1;
    private int isRuntimeSupplied = 0;
    private boolean isAssocClassPtr = false;
    private ResourceBundle errorCfgInfo;
    private int selCntr1 = 0;
    private int insCntr1 = 0;
    private int updCntr1 = 0;
    private int delCntr1 = 0;
    private PreparedStatement pspPstmt3;
    int DB2 = 1;
    int targetDB = -1;
    boolean setSavePoint = true;
    boolean finalSearchFlag = false;

    /**
     * Method to insert the business object into the database
     */
    public boolean insertObject() {
        String targetClass = null;
        String dbClass = null;
        String curPointer = null;
        int orderPos = 0;
        long objId = 0;
        int depth = 0;
        int temp = 0;
        // Each of these arrays holds one entry per configured base class, so at most 50 loading
        // orders fit. A 51st row from the base class query throws ArrayIndexOutOfBoundsException,
        // which the generic handler at the end reports, and the method then returns false.
        long[] objIds = new long[50];
        long[] configIds = new long[50];
        int[] loadingOrder = new int[50];
        int cntr = 0;
        int c = 0;
        try {
            // propValues and sPropValues are reused for every record and pointer group. Their live
            // length is carried in bCounter and sCntr, and a "\0" entry marks the end of the
            // values written for the current group.
            String[] propValues = new String[50];
            String[] sPropValues = new String[50];
            // ptrObjIds and sPtrObjIds gather the object ids resolved for each pointer level, and
            // the final search reads them. sPtrObjIds holds three slots per level to match the
            // three copies of each search value in sPropValues.
            String[] ptrObjIds = new String[50];
            String[] sPtrObjIds = new String[50];

            // The run totals start at zero here. Each loading order adds its own counts to them
            // when the next pass of the do loop begins.
            totalDelRec=0;
            totalUpdRec=0;
            totalInsRec=0;
            // This reads the comment designator, field delimiter and date format for formatObjId.
            // If several rows match, the last one wins. If none match, the fields keep the values
            // they had before.
            try {
                String query1stmt =
                        "SELECT SPD_COMMENT_DESIGNATOR, " +
                        "SPD_FIELD_DELIMITER, " +
                        "SPD_DATE_FORMAT " +
                        "FROM SPD_DATA_FILE_FORMAT " +
                        "WHERE OBJ_ID = ?";
                if (debug) {
                    logWriter.println("query is "+query1stmt);
                }
                PreparedStatement dataFilePstmt = dbConn.createPreparedStatement(query1stmt);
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
            // a record, blank lines included.
            while ((tempLine = br.readLine()) != null) {
                if (debug) {
                    logWriter.println("tempLine is "+tempLine);
                }
                if (tempLine.startsWith(this.comment)) {
                    this.commentCount++;
                } else {
                    this.recCount++;
                }
            }
            // totalRec is the record count for the whole file. Every loading order processes all
            // of these records, so the failed count printed for each pass is measured against this
            // one total.
            this.totalRec = this.recCount;
            if (debug) {
                logWriter.println("comment count is "+commentCount);
                logWriter.println("record count is "+recCount);
                logWriter.println("configObjId is "+configObjId);
            }
            // maxfields is the highest field number that is read from the input file (SPD_FROM_NFF
            // = 1) across all base classes of this configuration. Field numbers above it are never
            // read from impRecVec. When no row matches, MAX returns NULL and getInt yields 0.
            String query2stmt =
                    "SELECT MAX(SPD_FIELD_NUMBER) " +
                    "FROM SPD_ASSEMBLY_ITEM_MAP " +
                    "WHERE SPD_FROM_NFF = 1 AND SPD_CONFIG_BASE_CLASS IN (SELECT OBJ_ID " +
                    "FROM SPD_CONFIG_BASE_CLASS " +
                    "WHERE SPD_ASSEMBLY_CONFIGURATION = ?)";
            if (debug) {
                logWriter.println("query is " + query2stmt);
            }
            // Auto-commit is turned off so that a whole loading order, or each block of 500
            // records, commits as a single unit, and so that the per-record save points can be
            // rolled back to.
            dbConn.getConnection().setAutoCommit(false);
            PreparedStatement configPstmt = dbConn.createPreparedStatement(query2stmt);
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
                // Base classes are read in ascending SPD_LOADING_ORDER. Each class is loaded
                // completely, on its own pass over the file, before the next one starts.
                String query3stmt = "SELECT OBJ_ID, " +
                        "SPD_BASE_CLASS, " +
                        "SPD_LOADING_ORDER " +
                        "FROM SPD_CONFIG_BASE_CLASS " +
                        "WHERE SPD_ASSEMBLY_CONFIGURATION "+
                        "= ? " + "ORDER BY SPD_LOADING_ORDER";
                if (debug) {
                    logWriter.println("query is " + query3stmt);
                }
                baseClassPstmt = dbConn.createPreparedStatement(
                        query3stmt);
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
            // These two steps run once, before the base classes are read, so whatever they prepare
            // applies to every loading order.
            parseCheckBaseParents();
            parseCheckIfChild();
            while (rs.next()) {
                objIds[cntr] = rs.getLong(1);
                configIds[cntr] = rs.getLong(2);
                loadingOrder[cntr] = rs.getInt(3);
                cntr++;
            }
            rs.close();
            baseClassPstmt.close();
            // c is the number of loading orders. The do loop below still runs once when c is 0,
            // and in that case it uses objIds[0] and configIds[0], which are both 0.
            c = cntr;
            ResultSet rs1;
            // One pass per loading order. Per-pass state is reset at the top of each pass, and the
            // previous pass's counts are added to the totals first.
            do {
              // Associated class pointer counts and owner classes apply to one base class only, so
              // they are rebuilt for every pass.
              assocClassPtrTable = new Hashtable();
              isAssocClassPtr = false;
              totalInsRec += insRec;
              totalUpdRec += updRec;
              totalDelRec += delRec;
              ownerClassVec = new Vector();
              insRec = 0;
              updRec = 0;
              delRec = 0;
              // The input is reopened for each pass because the first pass, or the previous
              // loading order, has already read the reader to its end.
              if (br != null)
                br.close();
              br = new BufferedReader(new FileReader(inpFile));
              // Skipping the first commentCount lines assumes that all comment lines come before
              // the records, as the record numbering below also does.
              for (int i = 0; i < commentCount; i++) {
                br.readLine();
              }
              insertAssoc = 0;
              curRec = 0;
              // objIds holds the config base class row id and configIds holds the class id itself.
              // The item map is keyed by the row id, and the class table is keyed by the class id.
              long baseObjId = objIds[orderPos];
              if (debug) {
                logWriter.println("baseObjId is " + baseObjId);
              }
              baseClass = configIds[orderPos];
              if (debug) {
                logWriter.println("baseClass is " + baseClass);
              }

              String query4stmt =
                      "SELECT S_CLS_NAME, S_CLS_LABEL " +
                      "FROM S_CLS_TABLE " +
                      "WHERE OBJ_ID = ?";
              if (debug) {
                logWriter.println("query is " + query4stmt);
              }
              PreparedStatement ptrPstmt = dbConn.createPreparedStatement(query4stmt);
              ptrPstmt.setLong(1, baseClass);
              rs1 = ptrPstmt.executeQuery();
              // baseClassLabel is cleared so that a class with no S_CLS_TABLE row prints null
              // rather than the label from the previous pass.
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
              // The error file shows orderPos + 1, a one-based pass number. The statistics file
              // shows the configured SPD_LOADING_ORDER value, which does not have to match it.
              errFileWriter.println(
                      "Loading Order # " + (orderPos + 1));
              errFileWriter.println(
                      "BaseClass is " + baseClassLabel);

              PreparedStatement propPstmt;
              ResultSet propRs;
              try {
                // Rows are ordered by pointer and then by associated insert class, so all fields
                // that belong to one pointer are next to each other. The row count and pointer
                // grouping used later depend on this adjacency.
                String query5stmt =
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
                  logWriter.println("query is " + query5stmt);
                }
                propPstmt = dbConn.createPreparedStatement(query5stmt);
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

              // These are reset before the loop so that a base class with no item map rows does
              // not carry over field values from the previous pass.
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
                // wasNull applies to the last column read, which is SPD_FIELD_NUMBER. So dbPropId
                // is true when the field number is NULL, and fieldNum then reads as 0.
                dbPropId = propRs.wasNull();
                if (debug) {
                  logWriter.println("dbPropId is " + dbPropId);
                }
                // getLong returns 0 for a NULL column. A prop of 0 therefore means the row maps a
                // pointer rather than a direct property, and that is what the branch at "prop ==
                // 0" relies on.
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
                // Once any row of this base class has an associated class pointer, isAssocClassPtr
                // stays true for the rest of the pass. Only the next pass resets it.
                if (assocClassPtr != 0) {
                  isAssocClassPtr = true;
                }
                // This counts the rows that share this row's pointer and associated insert class.
                // The count is passed on as iCount, the size of the group this field belongs to.
                // When no group matches, iCount stays 0 and ptr stays 0.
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
                // GROUP BY on the same keys as the WHERE clause gives at most one row, so these
                // values describe this row's own group.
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
                // COUNT(DISTINCT) ignores NULL pointers. depth is therefore the number of distinct
                // pointer levels that have to be resolved before the base object itself. For
                // example, rows with pointers A, A, B and NULL give a depth of 2.
                String query5stmt1 =
                        "SELECT COUNT(DISTINCT(SPD_POINTER)) " +
                        "FROM SPD_ASSEMBLY_ITEM_MAP " +
                        "WHERE SPD_CONFIG_BASE_CLASS = ?";
                if (debug) {
                    logWriter.println("query is " + query5stmt1);
                }
                countPstmt = dbConn.createPreparedStatement(query5stmt1);
                countPstmt.setLong(1, baseObjId);
                countRs = countPstmt.executeQuery();
                // depth is a method-level variable. After the loop it holds the value for the last
                // item map row, and the record loop and closeAllPreparedStatements use it.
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
                String query6stmt1 =
                        "SELECT S_CLS_NAME " +
                        "FROM S_CLS_TABLE " +
                        "WHERE OBJ_ID = ?";
                if (debug) {
                    logWriter.println("query is " + query6stmt1);
                }
                PreparedStatement assocClassPstmt = dbConn.createPreparedStatement(query6stmt1);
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
                // A pointer mapping takes its property description from the associated class
                // property. Its search flags are looked up by pointer together with either the
                // associated class pointer or the associated property.
                if (prop == 0) {
                  if (assocProp == 0 && assocClassPtr != 0) {
                    String query8stmt = 
                      "SELECT SPD_USE_IN_SEARCH, "+
                      "SPD_INSERT_ASSOC_OBJECT "+
                      "FROM SPD_ASSEMBLY_ITEM_MAP "+
                      "WHERE SPD_POINTER = ? AND "+
                      "SPD_ASSOCIATED_CLASS_POINTER = ? AND "+
                      "spd_config_base_class = ?";
                    if (debug) {
                      logWriter.println(
                        "query is " + query8stmt);
                    }
                    assocClassPstmt = dbConn.createPreparedStatement(
                        query8stmt);
                    assocClassPstmt.setLong(1, ptrId);
                    assocClassPstmt.setLong(2,assocClassPtr);
                    assocClassPstmt.setLong(3, baseObjId);
                    rs3 = assocClassPstmt.executeQuery();
                  } else if(assocProp !=0){
                    String query8stmt = 
                        "SELECT SPD_USE_IN_SEARCH, "+
                        "SPD_INSERT_ASSOC_OBJECT "+
                        "FROM SPD_ASSEMBLY_ITEM_MAP "+
                        "WHERE SPD_POINTER = ? AND "+
                        "SPD_ASSOCIATED_CLASS_PROPERTY = ? AND "+
                        "spd_config_base_class = ?";
                    if (debug) {
                      logWriter.println(
                        "query is " + query8stmt);
                    }
                    assocClassPstmt = dbConn.createPreparedStatement(
                      query8stmt);
                    assocClassPstmt.setLong(1, ptrId);
                    assocClassPstmt.setLong(2, assocProp);
                    assocClassPstmt.setLong(3, baseObjId);
                    rs3 = assocClassPstmt.executeQuery();
                  }

                  // When several item map rows match, the flags from the last one are kept. Any
                  // assocFlag of 1 on this base class turns on insertAssoc for the whole pass.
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
                  if (assocFlag == 1) {
                    insertAssoc = 1;
                  }
                  String query9stmt = 
                      "SELECT S_CLP_NAME, "+
                      "S_CLP_OWNER_CLASS, "+
                      "S_CLP_DISPLAY_TYPE, "+
                      "S_CLP_IS_VALUE_REQUIRED, "+
                      "S_CLP_CASE_STYLE "+
                      "FROM S_CLP_TABLE "+
                      "WHERE OBJ_ID = ?";
                  if (debug) {
                    logWriter.println("query is " + query9stmt);
                  }
                  PreparedStatement descPstmt = dbConn.createPreparedStatement(query9stmt);
                  // When assocProp is 0, no S_CLP_TABLE row has that id, so every description
                  // field keeps its reset value: null, or false for valueReqd.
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
                  // Owner classes are stored as labels. The owner's database name is looked up by
                  // S_CLS_LABEL, and the last match wins if labels repeat.
                  String query10stmt =
                      " SELECT S_CLS_NAME " +
                      "FROM S_CLS_TABLE " +
                      "WHERE  S_CLS_LABEL = ?";
                  if (debug) {
                    logWriter.println("query is " + query10stmt);
                  }
                  descPstmt = dbConn.createPreparedStatement(query10stmt);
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

                  String query10stmt11 =
                          "SELECT S_PCP_IS_VALUE_REQUIRED, S_PCP_NAME, S_PCP_OWNER_CLASS " +
                          "FROM S_PCP_TABLE " +
                          "WHERE OBJ_ID = ?";
                  if (debug) {
                    logWriter.println("query is " + query10stmt11);
                  }
                  ptrPstmt = dbConn.createPreparedStatement(query10stmt11);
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
                  // The associated class pointer's name and owner are looked up only when one is
                  // mapped. Otherwise both stay null, and the owner lookup below then binds a null
                  // label.
                  if (assocClassPtr != 0) {
                    String query10stmt111 = 
                      "SELECT S_PCP_NAME, S_PCP_OWNER_CLASS "+
                      "FROM S_PCP_TABLE "+
                      "WHERE OBJ_ID = ?";
                    if (debug) {
                      logWriter.println(
                        "query is " + query10stmt111);
                    }
                    PreparedStatement assocClassPtrPstmt = dbConn.createPreparedStatement(
                      query10stmt111);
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
                  String query10stmt1111 = 
                    "SELECT S_CLS_NAME FROM S_CLS_TABLE WHERE S_CLS_LABEL = ?";
                  if (debug) {
                    logWriter.println(
                      "query is " + query10stmt1111);
                  }

                  PreparedStatement assocOwnerPstmt = dbConn.createPreparedStatement(
                      query10stmt1111);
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

                  String query10stmt12 = 
                      "SELECT S_CLS_NAME FROM S_CLS_TABLE WHERE S_CLS_LABEL = ?";
                  if (debug) {
                    logWriter.println(
                        "query is " + query10stmt12);
                  }
                  PreparedStatement ptrOwnerPstmt = dbConn.createPreparedStatement(
                      query10stmt12);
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
                  // useInSrch is copied because it is a field that the next item map row will
                  // overwrite before the record loop reads the list.
                  int tempInt3 = useInSrch;
                  mapStat = checkIfMapped();
                  if (debug) {
                    logWriter.println(
                        "result of checkIfMapped() is " +
                        mapStat);
                  }
                  // Every item map row adds one entry through addRecordToList. The pointer fields
                  // are passed here, so this entry belongs to a pointer group.
                  addRecordToList(
                    ptrName, ptrOwnerClassDbName,
                    propName, ownerDbName,
                    classDbName, fieldNum,
                    displayType, iCount,
                    tempInt3, mapStat,
                    valueReqd, casestyle,
                    defaultValue, isFromNFF,
                    isRuntimeSupplied,assocClassPtrName,
                    assocClassPtrOwnerClassDbName,ptrValueReqd);
                } else {
                  // This is a direct property on the base class. Its search flags are looked up by
                  // property, and if the property appears more than once the last row wins.
                  query5stmt1 = 
                      "SELECT SPD_USE_IN_SEARCH, "+
                      "SPD_INSERT_ASSOC_OBJECT "+
                      "FROM SPD_ASSEMBLY_ITEM_MAP "+
                      "WHERE SPD_PROPERTY = ? AND "+
                        "SPD_CONFIG_BASE_CLASS = ?";
                  if (debug) {
                    logWriter.println(
                        "query is " + query5stmt1);
                  }
                  PreparedStatement propUsagePstmt = dbConn.createPreparedStatement(
                      query5stmt1);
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

                  String query5stmt2 = 
                      "SELECT S_CLP_NAME, "+
                      "S_CLP_OWNER_CLASS, "+
                      "S_CLP_DISPLAY_TYPE, "+
                      "S_CLP_IS_VALUE_REQUIRED, "+
                      "S_CLP_CASE_STYLE  "+
                     "FROM S_CLP_TABLE "+
                     "WHERE OBJ_ID = ?";
                  if (debug) {
                    logWriter.println(
                        "query is " + query5stmt2);
                  }
                  PreparedStatement propPstmt1 = dbConn.createPreparedStatement(
                      query5stmt2);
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
                  String query10stmt1stmt2 =
                      "SELECT S_CLS_NAME " +
                      "FROM S_CLS_TABLE " +
                      "WHERE S_CLS_LABEL = ?";
                  if (debug) {
                    logWriter.println(
                        "query is " + query10stmt1stmt2);
                  }
                  PreparedStatement descPstmt2 = dbConn.createPreparedStatement(query10stmt1stmt2);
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
                  int tempInt3 = useInSrch;
                  parent = baseDbName;
                  iCount = 0;
                  // For direct properties, iCount is the total number of property rows of this
                  // base class, not the size of a pointer group.
                  String query5stmt4 = 
                    "SELECT COUNT(*) FROM SPD_ASSEMBLY_ITEM_MAP "+
                    "WHERE SPD_PROPERTY IS NOT NULL AND "+
                    "SPD_CONFIG_BASE_CLASS = ?";
                   if (debug) {
                     logWriter.println(
                       "query is " + query5stmt4);
                   }
                   PreparedStatement propCountPstmt = dbConn.createPreparedStatement(
                     query5stmt4);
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

                   // ownerClassVec keeps each owner's database name only once, in the order it is
                   // first seen.
                   if(!ownerClassVec.contains(ownerDbName)){
                        ownerClassVec.addElement(ownerDbName);
                   } 
                   // Direct properties have no pointer, so empty strings and nulls are passed for
                   // the pointer and associated pointer fields, and the entry is always marked as
                   // mapped.
                   addRecordToList("", "",
                    propName, ownerDbName,
                    classDbName, fieldNum,
                    displayType, iCount,
                    tempInt3, true,
                    valueReqd, casestyle,
                    defaultValue, isFromNFF,
                    isRuntimeSupplied,null,null,false);
                }
              }
              propRs.close();
              propPstmt.close();
              // When no field rows were recorded, the record loop is skipped. The pass still
              // commits or rolls back, and it still writes its statistics.
              if (curRec != 0) {
                if (debug) {
                  logWriter.println("curRec is " + curRec);
                }
                // impRecOffset stays 0, so aa + impRecOffset is the one-based line number of the
                // record in the file.
                int impRecOffset = 0;
                if (debug) {
                  logWriter.println("commentCount is "+commentCount+"recCount is "+
                  recCount);
                }
                // These preparation steps run once per loading order and before the first record,
                // which is why the save point and rollback statements are available inside the
                // loop.
                parseExecuteStatement();
                parseCheckForExternalReference();
                parseGetNextParent();
                parseExecuteParentClasses();
                parseSavePoint();

                dbConn.getConnection().setAutoCommit(false);
                int aa;
                // aa numbers record lines counting from one and skipping the leading comment
                // lines. For example, with 2 comment lines and 3 records, aa takes the values 3, 4
                // and 5.
                for (aa = commentCount + 1;
                            aa < commentCount + recCount +
                            1; aa++) {
                  // The per-record statement counters start again at zero for each record.
                  delCntr1 = 0;
                  updCntr1 = 0;
                  insCntr1 = 0;
                  selCntr1 = 0;
                  int bb = 1;
                  // assocObjIdTable maps a pointer name, or an associated pointer name, to the
                  // object id resolved for this record only.
                  Hashtable assocObjIdTable = new Hashtable();
                  try {
                    // A save point is set before each record so that a failed record can be undone
                    // on its own at "pspPstmt2". It is skipped while setSavePoint is false, which
                    // is the case after a field of another owner was skipped or after a field
                    // count mismatch.
                    if(setSavePoint)
                      pspPstmt1.executeUpdate();
                  } catch (SQLException ex) {
                    errWriter.println(
                        "Error in setting save point" + 
                        ex.getLocalizedMessage());
                  }
                  this.impRecord = null;

                  this.impRecord = getRecord(aa + impRecOffset,
                      maxfields,
                      true);
                  if (this.impRecord == null) {
                    errWriter.println(
                        "Error reading the input file");
                  }
                  // A null record is reported above but still goes through processing. Only the
                  // exact text ERROR, compared without regard to case, sends the record to the
                  // field count failure branch.
                  if (this.impRecord == null ||
                          !this.impRecord.equalsIgnoreCase(
                                  "ERROR")) {
                    // Processed flags are cleared for each record, because every record walks the
                    // same field map again.
                    for (int z1 = 0;
                                z1 < curRec;
                                z1++) {
                      fieldMap[z1].setIsProcessed(false);
                    }

                    int currentRow = 0;
                    boolean recordFailed = false;
                    String recordType = null;
                    // bb is always 1, so field 1 of impRecVec is the record type (ADD, UPDATE or
                    // DELETE) for every record.
                    if (bb <= maxfields) {
                      recordType = (String) impRecVec.get(bb);
                    }
                    if (bb == 1) {
                      type = recordType;
                    }
                    if (debug) {
                      logWriter.println("propValue is "+ recordType);
                    }

                    int aCounter = 0;
                    int j = 0;
                    Vector processedVec = new Vector();
                    // One iteration handles one pointer group. Levels 0 through depth - 1 resolve
                    // pointer objects, and level depth runs the final search on the base class.
                    // The loop leaves early on any failure.
                    outerloop:
                    while (j <= depth) {
                        FieldMap local;
                        if (currentRow == 0) {
                          local = fieldMap[0];
                        } else {
                          local = fieldMap[currentRow];
                        }
                        int p;
                        // p is the number of field rows in the group that starts at currentRow. A
                        // row that is already processed, or a null row, gives p = 0, and the
                        // single-field path below handles it.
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
                        // A single-field group starts a fresh list of owner classes that take part
                        // in the search.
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

                            // A search field contributes its associated pointer's owner class when
                            // it has one, and otherwise its own owner.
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
                            // Field numbers above maxfields are not read from the record, so the
                            // value stays null and falls through to the default or runtime value.
                            if (fNumber <= maxfields) {
                              propValue = (String) impRecVec.get(fNumber);
                            }
                            if (debug) {
                              logWriter.println(
                                  "type is " + type);
                            }
                            // The only record types accepted are DELETE, UPDATE and ADD, in any
                            // case. Any other type writes the record to the upr file, logs ASM047
                            // and abandons the record.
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
                              // The record line is appended only when checkUprFile returns false
                              // for this row number. The writer is reopened in append mode each
                              // time, so earlier rejects are kept.
                              if (!checkUprFile(aa + impRecOffset)) {
                                uprOut.println(this.impRecord);
                              }
                              if (uprOut != null) {
                                uprOut.close();
                              }
                              errFileWriter.println("ROW-" +
                                  String.valueOf(aa +
                                  impRecOffset));
                              errFileWriter.println(errorCfgInfo.getString("ASM047"));
                              break outerloop;
                            }
                            // A field with no value from the file takes its configured default
                            // unless it is read from the file or supplied at runtime. Runtime
                            // fields take the dynamicTable entry whose key ends with the field
                            // number.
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
                                  // The key is matched on its suffix. For field 2, this means keys
                                  // ending in 12 or 22 also match, and the last match seen in
                                  // enumeration order wins.
                                  if (rstfield.endsWith(String.valueOf(local.getFieldNumber()))) {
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
                                      if (!checkUprFile(aa + impRecOffset)) {
                                        uprOut.println(this.impRecord);
                                      }
                                      if (uprOut != null) {
                                        uprOut.close();
                                      }
                                      errFileWriter.println("ROW-" + 
                                                            String.valueOf(aa + 
                                                                           impRecOffset));
                                      errFileWriter.println(errorCfgInfo.getString("ASM049"));
                                      recordFailed = true;
                                      // This break only leaves the key scan. recordFailed is
                                      // examined after the field loop, where it stops the record.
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
                              propValues[bCounter] = new String();

                              // The case style comes from the field map, with U for upper case and
                              // L for lower case. Any other value leaves the text unchanged. The
                              // value is encoded only after the case change.
                              if (local != null && local.getCaseStyle().equalsIgnoreCase("U")) {
                                propValue=propValue.toUpperCase();
                              }
                              else if (local != null && local.getCaseStyle().equalsIgnoreCase("L")) {
                                propValue=propValue.toLowerCase();
                              }
                              propValue = 
                                  encodeStringForSpecialChars(propValue);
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
                                      new String();
                                  sPropValues[sCntr] =
                                      propValue;
                                  sCntr++;
                                }
                              }
                              valueFound = 1;
                            } else {
                              // An empty value for a required field fails the whole record with
                              // ASM049.
                              if (local.getIsReqd()) {
                                uprOut = new PrintWriter(
                                         new BufferedWriter(
                                             new FileWriter(
                                                 uprFileName, 
                                                 true)));
                                if (!checkUprFile(aa + impRecOffset)) {
                                  uprOut.println(this.impRecord);
                                }
                                if (uprOut != null) {
                                  uprOut.close();
                                }
                                errFileWriter.println("ROW-" +
                                    String.valueOf(aa +
                                    impRecOffset));
                                errFileWriter.println(errorCfgInfo.getString("ASM049"));
                                break outerloop;
                              }
                              if (debug) {
                                logWriter.println("local.getPropType() is "+local.getPropType());
                              }
                              // Whatever the property type, an empty optional value is stored as
                              // the text null in all three places, and a search field still takes
                              // its three slots.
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
                            // bCounter counts the fields written for this group. It is the index
                            // of the next free slot and becomes the number of values passed on.
                            bCounter++;
                            local.setIsProcessed(true);
                          }
                        }
                        int fieldCounter = currentRow;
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
                                setSavePoint = false;
                                fieldCounter++;
                                continue;
                              }
                              String propValue = null;
                              // The rules here are the same as in the single-field path above. The
                              // only difference is that a failure sets recordFailed and leaves the
                              // group loop instead of the outer loop.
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
                                if (!checkUprFile(aa + impRecOffset)) {
                                  uprOut.println(this.impRecord);
                                }
                                if (uprOut != null) {
                                  uprOut.close();
                                }
                                errFileWriter.println("ROW-" + 
                                    String.valueOf(aa + 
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
                                    if (rstfield.endsWith(String.valueOf(local.getFieldNumber()))) {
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
                                        if (!checkUprFile(aa + impRecOffset)) {
                                          uprOut.println(this.impRecord);
                                        }
                                        if (uprOut != null) {
                                          uprOut.close();
                                        }
                                        errFileWriter.println("ROW-" + 
                                                              String.valueOf(aa + 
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
                                propValues[bCounter] = new String();
                                if (local != null && local.getCaseStyle().equalsIgnoreCase("U")) {
                                  propValue=propValue.toUpperCase();
                                }
                                else if (local != null && local.getCaseStyle().equalsIgnoreCase("L")) {
                                  propValue=propValue.toLowerCase();
                                }
                                propValue = 
                                    encodeStringForSpecialChars(propValue);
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
                                        new String();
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
                                  if (!checkUprFile(aa + impRecOffset)) {
                                    uprOut.println(this.impRecord);
                                  }
                                  if (uprOut != null) {
                                    uprOut.close();
                                  }
                                  errFileWriter.println("ROW-" + 
                                      String.valueOf(aa + 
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
                          // The next row is read before the bound check, so fieldMap needs a slot
                          // after the last used row. That slot is null when the map ends.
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
                              // This finds the first field of the current pointer that carries an
                              // associated pointer name. The scan stops at the first such field,
                              // because a field with no associated owner falls back to its own
                              // owner, which is not null here.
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

                                  // An associated pointer name already seen is skipped, so each
                                  // one is searched only once.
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
                              // If the scan ran to the end without a match, impRecEntryCntr points
                              // at the last row, and the search runs only when that row has an
                              // associated pointer name.
                              if(fieldMap[impRecEntryCntr].getAssocClassPtrName()!=null){
                                local = fieldMap[impRecEntryCntr];
                                String locAssocPtrName = local.getAssocClassPtrName();
                                if(debug){
                                  logWriter.println(" locAssocPtrName "+locAssocPtrName);
                                }
                                assocPropValHash.clear();
                                // local is moved to the first field whose number is in entryVec.
                                // Its value is used as the key for the associated object search.
                                for(int checkCntr=0;checkCntr<curRec;checkCntr++){
                                  local = fieldMap[checkCntr];
                                  if(entryVec.contains(String.valueOf(local.getFieldNumber()))){
                                    break;
                                  }
                                }
                                String propValue1=null;
                                // Only fields read from the file take their value from the record.
                                // Other fields fall through to the default or runtime value.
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
                                      if (rstfield.endsWith(String.valueOf(local.getFieldNumber()))) {
                                        propValue1 = 
                                            (String) dynamicTable.get(rstfield);
                                        if (propValue1 == null || 
                                            "".equalsIgnoreCase(propValue1)) {
                                          uprOut = 
                                              new PrintWriter(new BufferedWriter(new FileWriter(uprFileName, 
                                                                                                true)));
                                          if (!checkUprFile(aa + 
                                                             impRecOffset)) {
                                            uprOut.println(this.impRecord);
                                          }
                                          if (uprOut != null) {
                                            uprOut.close();
                                          }
                                          errFileWriter.println("ROW-" + 
                                                                String.valueOf(aa + 
                                                                               impRecOffset));
                                          errFileWriter.println(errorCfgInfo.getString("ASM049"));
                                          // Unlike the group loops, this break leaves only the key
                                          // scan. The record is not marked as failed here, and the
                                          // empty value becomes null below.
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

                                // An empty value is sent to the search as the text null, the same
                                // way the group loops do it.
                                if (propValue1 == null || propValue1.trim().equalsIgnoreCase(""))
                                  propValue1 = "null";

                                aProps[bCounter] = propValue1;
                                assocPropValHash.put(String.valueOf(local.getFieldNumber()),propValue1);
                                long assocObjIdNo = searchParentClasses1(finalClass, locAssocPtrName, aProps, bCounter,depth,assocPropValHash,null,false);
                                if (debug) {
                                  logWriter.println("returnObjId is "+ assocObjIdNo);
                                }
                                // The associated object id is stored under the associated pointer
                                // name, and executeStatement1 later receives it through
                                // assocObjIdTable.
                                assocObjIdTable.put(locAssocPtrName,String.valueOf(assocObjIdNo));
                              }
                            }
                          }
                          fieldCounter++;
                        }
                        // A failed field stops the record with objId 0, which makes the rollback
                        // to the save point below happen.
                        if(recordFailed){
                          objId = 0;
                          break;
                        }
                        objId = 0;
                        // "\0" closes the values of this group. The copy into ptrObjIds and
                        // sPtrObjIds stops at it.
                        propValues[bCounter] = "\0";
                        sPropValues[sCntr] = "\0";
                        if (debug) {
                          logWriter.println(
                              "j is " + j + "numPtrs is " +depth);
                        }
                        // p = row count of the current pointer group
                        if (j < depth) {
                            if (valueFound == 1) {
                              finalSearchFlag = false;
                              objId = executeStatement1(sPropValues, propValues, sCntr, bCounter, type, myParent,targetClass,aa,curPointer,insertAssoc, depth,dbClass,propValHash,assocObjIdTable);
                              // A pointer that does not resolve writes the record to the upr file,
                              // and the record is then abandoned at "objId <= 0".
                              if(objId == 0)
                              {
                                uprOut = new PrintWriter(new BufferedWriter(
                                                              new FileWriter(
                                                                             uprFileName, true)));
                                if (!checkUprFile(aa + impRecOffset)) {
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
                            // The pointer's object id is stored for later levels and for the final
                            // search, even when no field of the pointer had a value.
                            if (curPointer != null) {
                                assocObjIdTable.put(curPointer,String.valueOf(objId));
                            }
                            ptrObjIds[j] = String.valueOf(objId);
                            // Every level takes three slots in sPtrObjIds. With aCounter going up
                            // by 2, j + b + aCounter equals 3j + b: level 0 fills slots 0 to 2,
                            // level 1 fills 3 to 5, and level 2 fills 6 to 8.
                            for (int b = 0; b < 3; b++){
                                 sPtrObjIds[j+b+aCounter] = String.valueOf(objId);
                            }
                            aCounter = aCounter+2;
                        } else {
                            // The final search runs when there are no pointers at all, or when
                            // every pointer level has been resolved.
                            boolean end1 = false;
                            int x;
                            if (depth == 0) {
                                end1 = true;
                            } else if (j == depth) {
                                end1 = true;
                            }
                            // The base class field values are placed after the pointer ids,
                            // starting at slot j. With depth 2, the pointer ids sit in slots 0 and
                            // 1, and the base values start at slot 2.
                            for (x = 0; x < p; x++) {
                                if (propValues[x] != null &&
                                        !propValues[x].equalsIgnoreCase(
                                        "\0")) {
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
                                if (!checkUprFile(aa + impRecOffset)) {
                                  uprOut.println(this.impRecord);
                                }
                                if (uprOut != null) {
                                  uprOut.close();
                                }
                            } else {
                                // With no value found in the base group, only the depth pointer
                                // ids are passed.
                                if (valueFound == 0) {
                                    bCounter = 0;
                                }
                                targetClass = baseDbName;
                                parent = baseDbName;
                                finalSearchFlag = true;
                                // The final search passes the whole combined arrays. The value
                                // count is the base fields plus one id per pointer, and the search
                                // count is the base search slots plus three per pointer.
                                objId = executeStatement1(sPtrObjIds, ptrObjIds, sCntr + (depth * 3), bCounter + depth, type,
                                              parent, targetClass, aa, null,1, depth,dbClass,propValHash,assocObjIdTable);
                                if(debug){
                                  logWriter.println("objId is "+objId+"tmpRec is "+tmpRec);
                                }
                                // Only a positive object id counts toward the per-type statistics.
                                // A record that is not counted shows up as failed in the
                                // statistics file.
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
                                    if (!checkUprFile(aa + impRecOffset)) {
                                        uprOut.println(this.impRecord);
                                    }
                                    if (uprOut != null) {
                                        uprOut.close();
                                    }
                                }
                            }
                        }
                        // The next group starts where this one ended. When the end of the field
                        // map is reached before the last level, the walk starts again at row 0.
                        currentRow = fieldCounter;
                        if (currentRow == curRec && j < depth) {
                            currentRow = 0;
                        }
                        if (j == depth) {
                            break;
                        }
                        j++;
                    }
                    temp = temp + 1;
                    setSavePoint = true;
                    if(targetDB == DB2){
                      pspPstmt3.executeQuery();
                    }

                    if (debug) {
                        logWriter.println("Count is " + temp);
                    }
                    // A record that did not produce an object is rolled back to its save point, so
                    // the partial inserts it made are undone while earlier records in the batch
                    // are kept.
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
                    // For files with 500 or more records, every 500th successful record ends a
                    // batch. A preprocess run rolls the batch back instead of committing it, so it
                    // changes nothing in the database.
                    if (recCount >= 500 && objId > 0) {
                        if (temp % 500 == 0) {
                            if (debug) {
                                logWriter.println(
                                        "number of records inserted " + temp);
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
                      // This is the path for a record that getRecord reported as ERROR: the record
                      // is written to the upr file and the expected and actual field counts are
                      // logged with ASM048.
                      uprOut = new PrintWriter(
                          new BufferedWriter(
                              new FileWriter(
                                  uprFileName,
                                  true)));
                      if (!checkUprFile(aa +
                                                impRecOffset)) {
                          uprOut.println(this.
                              impRecord);
                      }
                      if (uprOut != null) {
                          uprOut.close();
                      }
                      errFileWriter.println("ROW-" +
                              String.valueOf(aa +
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
                      // Save point creation is turned off for the next record, because this record
                      // did not set one.
                      setSavePoint = false;
                  }
              }
              // The end of each loading order commits, or in preprocess mode rolls back,
              // everything not yet committed. The next base class therefore always starts from a
              // clean transaction.
              tmpRec = 1;
              if (!preProcess) {
                  dbConn.getConnection().commit();
                  setSavePoint = true;
              } else {
                  dbConn.getConnection().rollback();
                  setSavePoint = true;
              }
           }
              // The statistics use this pass's counts. The run totals take them in only when the
              // next pass starts, so the counts of the last pass are never added to totalInsRec,
              // totalUpdRec or totalDelRec.
              statFileWriter.println("Loading Order # "+ loadingOrder[orderPos]);
              statFileWriter.println("BaseClass is "+ baseClassLabel);
              statFileWriter.println("New Objects Inserted  "+
                                              String.valueOf(insRec));
              statFileWriter.println("Objects updated is "+ String.valueOf(updRec));
              statFileWriter.println("Objects deleted is "+ String.valueOf(delRec));
              statFileWriter.println("total records is "+String.valueOf(totalRec));
              // Failed means records that produced no counted object. For example, with 10
              // records, 6 inserts and 2 updates, 2 records are reported as failed.
              statFileWriter.println("Failed transactions is "+ String.valueOf(totalRec-(insRec+updRec+delRec)));
              statFileWriter.println("_______");
          orderPos++;
        } while (orderPos < c);

            // Statements prepared for each record's work are closed once, after all passes, using
            // the depth of the last item map row read.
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

}
