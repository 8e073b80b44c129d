package drabedor;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;
import java.util.Vector;

public class drabedor_2 {

  private File                   uprFile;

  private BufferedReader         br;

  private String                 separator;

  private String                 impRecord;
  private int                    curRec;
  private String                 myParent;
  private String                 execParent;
  private PreparedStatement      cferPstmt1;
  private PreparedStatement      cferPstmt2;
  private PreparedStatement      cferPstmt3;
  private PreparedStatement      cferPstmt4;

  private PreparedStatement      gnpPstmt1;
  private PreparedStatement      gnpPstmt2;
  private PreparedStatement      gnpPstmt3;
  private PreparedStatement      gnpPstmt4;

  private PreparedStatement      cicPstmt1;
  private PreparedStatement      cicPstmt2;
  private PreparedStatement      cicPstmt3;

  private FieldMap[]             fieldMap;
  private int                    nffFieldCount;

  private DatabaseConnection     dbConn;
  private PrintWriter            errWriter;
  private PrintWriter            logWriter;

  private boolean                debug                     = false;
  private Vector                 impRecVec                 = null;
  private String                 clsLabel                  = "";
  int                            ORACLE                    = 0;
  int                            DB2                       = 1;
  int                            targetDB                  = -1;
  String                         DB2CastSubQuery           = "CAST(? AS VARCHAR(100))";

  /**
   * Prepares the four statements getNextParent uses. It must run after dbConn is set and before
   * getNextParent, or the gnp statements are null. A failed prepare is only logged.
   */
  public void parseGetNextParent() {
    PreparedStatement pstmt1, pstmt2, pstmt3, pstmt4;
    pstmt1 = pstmt2 = pstmt3 = pstmt4 = null;

    // With DB2 the parameter is wrapped in a CAST so its type is known. If targetDB is neither
    // ORACLE nor DB2, no placeholder is appended and setString on this statement will fail.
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
      pstmt1 = dbConn.createPreparedStatement(query);
      gnpPstmt1 = pstmt1;

      query = "SELECT S_CLL_CLS_ID_PARENT FROM S_CLL_TABLE WHERE S_CLL_CLS_ID_CHILD = ?";
      if (debug) {
        logWriter.println("query is " + query);
      }
      pstmt2 = dbConn.createPreparedStatement(query);
      gnpPstmt2 = pstmt2;

      query = "SELECT S_CLS_NAME, S_CLS_TYPE, S_CLS_LABEL  FROM S_CLS_TABLE WHERE OBJ_ID = ?";
      if (debug) {
        logWriter.println("query is " + query);
      }
      pstmt3 = dbConn.createPreparedStatement(query);
      gnpPstmt3 = pstmt3;

      query = "SELECT OBJ_ID FROM S_CLS_TABLE WHERE S_CLS_LABEL = ?";
      if (debug) {
        logWriter.println("query is " + query);
      }
      pstmt4 = dbConn.createPreparedStatement(query);
      gnpPstmt4 = pstmt4;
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
    long tmpObjId = 0L;
    String parentDBName = null;
    String parentType = "";
    int ret = 0;

    try {
      this.gnpPstmt1.setString(1, curClass);
      rs = this.gnpPstmt1.executeQuery();

      // Each loop keeps the last row's value. A class with no row leaves the id at 0.
      while (rs.next()) {
        childObjId = rs.getLong(1);
        if (debug) {
          logWriter.println("childObjId is " + childObjId);
        }
      }
      rs.close();
      rs = null;

      // not found by name, try the label instead
      if (childObjId == tmpObjId) {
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

      // If neither lookup matched, the parent query runs with id 0.
      this.gnpPstmt2.setLong(1, childObjId);
      rs1 = this.gnpPstmt2.executeQuery();

      while (rs1.next()) {
        parentObjId = rs1.getLong(1);
      }
      rs1.close();
      rs1 = null;

      this.gnpPstmt3.setLong(1, parentObjId);
      rs2 = this.gnpPstmt3.executeQuery();

      // With no parent row, parentDBName stays null and clsLabel keeps whatever an earlier call
      // left there.
      while (rs2.next()) {
        parentDBName = rs2.getString(1);
        parentType = rs2.getString(2);
        this.clsLabel = rs2.getString(3);
      }
      rs2.close();
      rs2 = null;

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

    // An empty parentType (no parent found) also yields 1. Only a type equal to "O", ignoring
    // case, yields 0.
    if (!parentType.equalsIgnoreCase("O")) {
      ret = 1;
    }

    return ret;
  }

  /**
   * Prepares the cfer statements. It must run before checkForExternalReference.
   */
  public void parseCheckForExternalReference() {
    PreparedStatement pstmt1, pstmt2, pstmt3, pstmt4;
    pstmt1 = pstmt2 = pstmt3 = pstmt4 = null;

    String query = "SELECT OBJ_ID FROM S_CLS_TABLE WHERE S_CLS_NAME = ?";
    try {
      if (debug) {
        logWriter.println("query is " + query);
      }
      pstmt1 = dbConn.createPreparedStatement(query);
      this.cferPstmt1 = pstmt1;

      query = "SELECT S_PVC_PCP_ID FROM S_PVC_TABLE WHERE S_PVC_VALID_CLS_ID = ?";
      if (debug) {
        logWriter.println("query is " + query);
      }
      pstmt2 = dbConn.createPreparedStatement(query);
      this.cferPstmt2 = pstmt2;

      query = "SELECT S_PCP_CLS_ID, S_PCP_NAME  FROM S_PCP_TABLE WHERE OBJ_ID = ?";
      if (debug) {
        logWriter.println("query is " + query);
      }
      pstmt3 = dbConn.createPreparedStatement(query);
      this.cferPstmt3 = pstmt3;

      query = "SELECT S_CLS_NAME FROM S_CLS_TABLE WHERE OBJ_ID = ?";
      if (debug) {
        logWriter.println("query is " + query);
      }
      pstmt4 = dbConn.createPreparedStatement(query);
      this.cferPstmt4 = pstmt4;
    } catch (SQLException sqe) {
      this.errWriter.println(sqe.getLocalizedMessage());
    }
  }

  // check for existing external reference
  public boolean checkForExternalReference(long parentObjId, String curParent) {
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
    long tmpParentObjId = 0;

    try {
      tmpParentObjId = parentObjId;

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
        return false;
      }

      try {
        this.cferPstmt2.setLong(1, parentClassObjId);
        rs1 = this.cferPstmt2.executeQuery();
        pointerPropObjId = 0;

        // One pass per pointer property. The scan stops at the first property whose owner table
        // has a match.
        while (rs1.next()) {
          pointerPropObjId = rs1.getLong(1);
          if (debug) {
            logWriter.println("pointerPropObjId is" + pointerPropObjId);
          }

          try {
            this.cferPstmt3.setLong(1, pointerPropObjId);
            rs2 = this.cferPstmt3.executeQuery();
            String pointerDBName = null;
            // Reset for each property, so a property with no S_PCP_TABLE row queries owner id 0.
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
                // Counts the rows in the owner class table whose pointer column holds the parent's
                // object id.
                String query = "SELECT COUNT(*) FROM " + ownerClassDBName + " WHERE " + pointerDBName + " = " + tmpParentObjId;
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
                return false;
              }
            } catch (SQLException ex) {
              return false;
            }
          } catch (SQLException ex) {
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

  /**
   * True when some line of uprFile equals impRecord, ignoring case. An I/O error is logged and
   * gives false. The file is reread on every call.
   */
  public boolean checkUprFile(int uprType) {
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

  /**
   * Reads the next line of br and splits it into impRecVec slots 1..NumTokens. Slot 0 is never
   * filled. Delimiters are returned as tokens, so a repeated separator marks an empty field. For
   * example, with separator "," and NumTokens 3, "a,,b" fills slot 1 "a", slot 2 "", slot 3 "b",
   * and impCount ends at 4.
   */
  public String getRecord(int recno, int NumTokens, boolean inConfig) {
    String record = "";
    String token = "";
    String prevToken = "";
    int impCount = 0;

    try {
      record = br.readLine();
      impCount = 1;
      // Comparing a token with separator only works when separator is a single character, because
      // StringTokenizer returns each delimiter character alone.
      StringTokenizer st = new StringTokenizer(record, separator, true);
      this.impRecVec = new Vector();
      this.impRecVec.setSize(NumTokens + 1);

      while ((st.hasMoreElements()) && (impCount < (NumTokens + 1))) {
        token = (String) st.nextElement();
        // A leading separator follows the empty prevToken, so it is skipped and no empty first
        // field is recorded.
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
      // Stores the number of fields filled plus one, matching NumTokens + 1 for a complete record.
      this.nffFieldCount = impCount;
      // Config records must supply exactly NumTokens fields. Extra tokens are ignored, and fewer
      // turn the result into "ERROR".
      if (inConfig) {
        if (impCount != (NumTokens + 1)) {
          record = "ERROR";
        }
      }
    } catch (IOException ioe) {
      errWriter.println(ioe.getLocalizedMessage());
    }
    return record;
  }

  /**
   * Fills fieldMap[curRec] and advances curRec. The caller must keep curRec below fieldMap's
   * length, since no bound is checked here.
   */
  public boolean addRecordToList(String dbPointer, String dbPointerOwner, String dbName, String dbOwner, String dbClass, int field, String Type, int nCount, int useSearch,
      boolean IsAlreadyMapped, boolean isValReq, String caseStyle, String defVal, int fromNFF, int runTimeSupplied, String assocClassPtrName, String assocClassPtrOwnerClass, boolean ptrValueReq) {
    if (debug) {
      logWriter.println("curRec is " + this.curRec);
    }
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

    // The pointer and its owner are set only for a non-blank pointer name.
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

    // Values other than 0 or 1 leave the FieldMap default unchanged. The same holds for
    // runTimeSupplied below.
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
    // Every new entry starts unprocessed.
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
   * Walks fieldMap entries topLevel..maxLevel and leaves in myParent the highest owner class
   * reached. A later owner replaces the current one when checkIfChild finds the current one listed
   * as its child.
   */
  public void getTopmostClass(int topLevel, int maxLevel) {
    FieldMap localObj = null;
    String parentClass = null;
    int tmpLevel = 0;
    int tLevel = topLevel;

    // Clamps to the last filled entry, so maxLevel never indexes past curRec - 1.
    if (maxLevel >= this.curRec) {
      maxLevel = (this.curRec - 1);
    }

    for (tmpLevel = tLevel; tmpLevel <= maxLevel; tmpLevel++) {
      localObj = this.fieldMap[tmpLevel];
      // Until an entry with a non-empty owner is seen, parentClass stays null and later entries
      // are tried as the start.
      if ((tmpLevel == tLevel) || (parentClass == null)) {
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
        if ((localObj.getDbOwner() != "") || (localObj.getDbOwner() != null)) {
          String clpOwner = localObj.getDbOwner();

          // The arguments are swapped relative to the names: clpOwner is looked up as the parent
          // and parentClass as the child.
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
   * Statements 1 and 2 share one query but are prepared separately, so each keeps its own
   * parameter. This must run before checkIfChild.
   */
  public void parseCheckIfChild() {
    PreparedStatement pstmt1, pstmt2, pstmt3;
    pstmt1 = pstmt2 = pstmt3 = null;
    String query = "SELECT OBJ_ID FROM S_CLS_TABLE WHERE S_CLS_NAME = ?";
    try {
      if (debug) {
        logWriter.println("query is " + query);
      }
      pstmt1 = dbConn.createPreparedStatement(query);
      this.cicPstmt1 = pstmt1;

      query = "SELECT OBJ_ID FROM S_CLS_TABLE WHERE S_CLS_NAME = ?";
      if (debug) {
        logWriter.println("query is " + query);
      }
      pstmt2 = dbConn.createPreparedStatement(query);
      this.cicPstmt2 = pstmt2;

      query = "SELECT COUNT(*) FROM S_CLL_TABLE WHERE S_CLL_CLS_ID_PARENT = ? AND S_CLL_CLS_ID_CHILD = ?";
      if (debug) {
        logWriter.println("query is " + query);
      }
      pstmt3 = dbConn.createPreparedStatement(query);
      this.cicPstmt3 = pstmt3;
    } catch (SQLException sqe) {
      this.errWriter.println("Exception in checkIfChild -> " + sqe.getLocalizedMessage());
    }
  }

  /**
   * True when S_CLL_TABLE links clpOwner's class as parent of parentClass's class. A name with no
   * row gives id 0. SQL errors are logged and give false.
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

}
