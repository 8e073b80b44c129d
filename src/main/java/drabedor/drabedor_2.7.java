package drabedor;
import java.io.PrintWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

public class drabedor_2 {
  private ResourceBundle errorCfgInfo;
  private PrintWriter errFileWriter;
  private String dateFormat;
  private int curRec; 
  private String execParent;
  private PreparedStatement epPstmt1;
  private FieldMap[] fieldMap;
  private DatabaseConnection dbConn;
  private PrintWriter errWriter;
  private PrintWriter logWriter;
  private boolean debug = false;
  private Vector parentVec = null;
  private String clsLabel = "";
  int ORACLE = 0;
  int DB2 = 1;
  int targetDB = -1;

  /**
   * Writes one row for each parent table of execParent, choosing DELETE, INSERT or UPDATE by
   * operation; returns 0 on success or when execParent is null, and 1 on a rejected required
   * pointer or an SQL error.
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
      this.execParent = execParent;

      Enumeration e = parentVec.elements();

      int j = 0;
      PreparedStatement epAttachPstmt = null;
      Vector ptrNamesVec = new Vector();
      Vector dbNameVec = new Vector();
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
        boolean flagDb = false;
        boolean flag = false;
        String pointerVal;
        if (pcount >= 0) {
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
          // The UPDATE text is completed only for the "UPDATE" operation, where the collected
          // column/value pairs and the OBJ_ID filter are appended to it; for other operations it
          // stays a bare "UPDATE table SET " and is never executed.
          s3.append(parentKey);
          s3.append(" SET ");
          for (int recNum = 0; recNum < curRec; recNum++) {
            pointerVal = null;
            FieldMap fieldRec = fieldMap[recNum];
            if (pointerMode > 0) {
              if (pointerName != null) {
                if (fieldRec.getDbPointer() != null && !fieldRec.getDbPointer().trim().equalsIgnoreCase("") && fieldRec.getDbPointer().equalsIgnoreCase(pointerName) && fieldRec.getDbPointerOwner() != null && fieldRec.getDbPointerOwner().equalsIgnoreCase(parentKey)) {
                  // Each pointer column is added at most once per parent table, even when several
                  // field records name it.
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
                    // A required pointer whose mapped value is "0" stops the whole call with 1;
                    // statements already run for earlier parent tables in this call are not undone
                    // here.
                    if (fieldRec.getPtrIsReqd() && pointerVal != null && pointerVal.equalsIgnoreCase("0")) {
                      this.errFileWriter.println(this.errorCfgInfo.getString("ASM049"));
                      return 1;
                    } 
                    // The value from valueMapTbl wins; otherwise the next entry of pointerValues
                    // is consumed, so pointerValues must hold one entry for each distinct pointer
                    // column met across all parent tables, in the order the columns are reached.
                    String ptrParam = bindValue(params, pointerVal != null ? pointerVal : pointerValues[j]);
                    s2.append(", ").append(ptrParam);
                    whereFields.append(ptrParam);
                    // The index j is shared by every parent table in the loop and is never reset,
                    // so the pointer values are spread over all tables in turn.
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
              // An associated-class pointer is added only when its record's pointer equals
              // pointerName, so with a null pointerName this branch never matches.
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
            // "C" fields, "D"/"T" fields and all other types each add their own column; the
            // "D"/"T" branch wraps the value in a date conversion for the target database.
            if (fieldRec.getPropType().equalsIgnoreCase("C")) {
              if (fieldRec.getDbOwner() != null && fieldRec.getDbOwner().equalsIgnoreCase(parentKey)) {
                // fieldsUpdated is capped at cutoff - 1, for example recNum 7 with cutoff 5 gives
                // 4; the value is not read afterwards.
                if (recNum >= cutoff) {
                  fieldsUpdated = cutoff - 1;
                } else {
                  fieldsUpdated = recNum;
                } 
                String key = String.valueOf(fieldRec.getFieldNumber());
                String key4GetCtVal = null;
                String dbValue = null;
                if (valueTbl != null && valueTbl.containsKey(key)) {
                  key4GetCtVal = (String)valueTbl.get(key);
                  dbValue = key4GetCtVal;
                } 
                // A field is written when it has a value, when no pointer name is given, or when
                // it belongs to the requested pointer; a field record with a null pointer reaching
                // the last test would throw a NullPointerException.
                if (dbValue != null || pointerName == null || fieldRec.getDbPointer().equalsIgnoreCase(pointerName)) {
                  if (!dbNameVec.contains(fieldRec.getDbName())) {
                    s1.append(", ").append(fieldRec.getDbName());
                    if (!flag && !flagDb) {
                      whereFields.append(fieldRec.getDbName()).append(" = ");
                      flagDb = true;
                    } else {
                      whereFields.append(", ").append(fieldRec.getDbName()).append(" = ");
                    } 
                    // The text "null" in any letter case is written as the SQL keyword NULL rather
                    // than bound, so a literal string "null" cannot be stored.
                    if (dbValue != null && dbValue.equalsIgnoreCase("null")) {
                      s2.append(", ").append(dbValue);
                      whereFields.append(" ").append(dbValue);
                    } else {
                      // Unlike the other branches, a missing value here is bound as the
                      // four-letter string "null", since String.valueOf turns a null reference
                      // into that text.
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
                String key4GetCtVal = null;
                String dbValue = null;
                if (valueTbl != null && valueTbl.containsKey(key)) {
                  key4GetCtVal = (String)valueTbl.get(key);
                  dbValue = key4GetCtVal;
                } 
                if (dbValue != null || pointerName == null || fieldRec.getDbPointer().equalsIgnoreCase(pointerName)) {
                  if (!dbNameVec.contains(fieldRec.getDbName())) {
                    s1.append(", ").append(fieldRec.getDbName());
                    if (!flag && !flagDb) {
                      whereFields.append(fieldRec.getDbName()).append(" = ");
                      flagDb = true;
                    } else {
                      whereFields.append(", ").append(fieldRec.getDbName()).append(" = ");
                    } 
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
              String key4GetCtVal = null;
              String dbValue = null;
              if (valueTbl != null && valueTbl.containsKey(key)) {
                key4GetCtVal = (String)valueTbl.get(key);
                dbValue = key4GetCtVal;
              } 
              if (dbValue != null || pointerName == null || fieldRec.getDbPointer().equalsIgnoreCase(pointerName)) {
                if (!dbNameVec.contains(fieldRec.getDbName())) {
                  s1.append(", ").append(fieldRec.getDbName());
                  if (!flag && !flagDb) {
                    whereFields.append(fieldRec.getDbName()).append(" = ");
                    flagDb = true;
                  } else {
                    whereFields.append(", ").append(fieldRec.getDbName()).append(" = ");
                  } 
                  if (dbValue != null && dbValue.equalsIgnoreCase("null")) {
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
          // Adding a row to S_GOL_CLASS also increments S_ROT_ATT_COUNT on the S_ROT_CLASS row it
          // points to, treating a missing count as 0.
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
          if (operation.equalsIgnoreCase("UPDATE")) {
            // With no column to set, this parent table is skipped for UPDATE, because "UPDATE t
            // SET  WHERE ..." would be invalid SQL.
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
            // Parameters are bound in the order they were added to params, which matches the order
            // of "?" placeholders in both the INSERT and UPDATE text.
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
   * added; this also overwrites the execParent field.
   */
  public void getTheNextParent(String curParent) {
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
      // Only the last row's first column is kept when the query returns several rows.
      while (rs.next()) {
        objId = rs.getLong(1);
        parentObjId = objId;
        if (this.debug)
          this.logWriter.println("classObjId " + objId); 
      } 
      rs.close();
      // Walks up the hierarchy, collecting each parent, until S_ROT_CLASS is reached
      while (flag || this.execParent != null) {
        // getNextParent is expected to set execParent to the next parent, or to leave it null at
        // the top, in which case clsLabel is used as the next name to look up.
        if (flag) {
          this.execParent = null;
          returnVal = getNextParent(curParent);
          curParent = this.execParent;
          if (this.execParent == null)
            curParent = this.clsLabel; 
          if (this.execParent != null && this.execParent.equalsIgnoreCase("S_ROT_CLASS"))
            return; 
          // A return of 1 skips adding this parent but the walk goes on; if execParent stays null
          // the loop still continues, as flag stays true.
          if (returnVal == 1)
            continue;
        } 
        flag = true;
        if (this.execParent != null)
          this.parentVec.addElement(this.execParent); 
      } 
    } catch (SQLException sbe) {
      this.errWriter.println("Exception in getTheNextParent -> " + sbe.getLocalizedMessage());
    } 
    return;
  }

  /**
   * A null value becomes the SQL literal null and adds no parameter; any other value adds one bind
   * and returns a "?" placeholder.
   */
  private String bindValue(Vector params, String value) {
    if (value == null)
      return "null";
    params.addElement(value);
    return "?";
  }

  /**
   * JDBC parameter indexes start at 1, so element i is bound to position i + 1.
   */
  private void bindParams(PreparedStatement pstmt, Vector params) throws SQLException {
    for (int i = 0; i < params.size(); i++)
      pstmt.setString(i + 1, (String)params.elementAt(i));
  }

  /**
   * Doubles each single quote so the text can sit inside an SQL string literal, for example O'Neil
   * becomes O''Neil; null returns null.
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
}
