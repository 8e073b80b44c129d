package drabedor;
import java.io.PrintWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.DateFormat;
import java.util.Date;

public class drabedor_2
{
    private PrintWriter expOut;
    private String header;
    private String comment;
    private String separator;
    private int expRec;
    private StringBuffer[] exportString;
    private ExportMap[] exportMap;
    private int hFlag;
    private DatabaseConnection dbConn;
    private PrintWriter errWriter;
    private PrintWriter logWriter;
    private boolean debug = false;
    private String assocInsObjId = null;
    int ORACLE = 0;
    int DB2 = 1;
    int targetDB = -1;

    /**
     * Runs _query with objId bound as a long to its single parameter. Each mapped column is then
     * written through createOutputString. Returns 1 on the first failure and 0 otherwise.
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
            query = _query;
            if(debug)
                logWriter.println("query is " + query);
            stmt = dbConn.createPreparedStatement(query);
            // objId must be numeric. A NumberFormatException is not caught here and propagates to
            // the caller.
            stmt.setLong(1, Long.parseLong(objId));
            rs = stmt.executeQuery();
            totalCol = rs.getMetaData().getColumnCount();
            if(debug)
                logWriter.println("totalCol is " + totalCol);
            columnValues = new String[totalCol];

            // columnValues is overwritten for every row, so only the last row's values are
            // exported. With no rows every value stays null and is written as an empty field.
            while (rs.next())
            {
                for (int i = 1; i <= totalCol; i++)
                {
                    columnType = rs.getMetaData().getColumnTypeName(i);
                    if(debug)
                        logWriter.println("columnType is " + rs.getMetaData().getColumnTypeName(i));
                    // Only the listed column types are read. A column of any other type keeps its
                    // previous value, or null, and exports as an empty field.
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
                            columnValues[(i - 1)] = String.valueOf(rs.getInt(i));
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
                // The ADD record is emitted while writing the second-to-last column, and only when
                // this pointer has no further properties. Otherwise createSubString emits it
                // later.
                if (((_curNode_addFlag == 1) && (i == totalCol - 1)) && (checkIfOtherPropsExist(_curNode_ptrName) == 0))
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
            // Remaining properties of this pointer come from the owning tables, and
            // createSubString is handed the add flag for them.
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
     * whole ADD record. Returns 0 on success and 1 after logging any exception, including a null
     * _mode reaching trim().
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
            // The header is built at most once, on the first call that passes a positive field
            // count. hFlag marks that it still has to be printed.
            if (((header == null) || (header.length() == 0)) && (_totalFields > 0)) {
                if (createHeader(header, _totalFields) == 1)
                {
                    return 1;
                }
                hFlag = 1;
            }
            k = 0;
            // Finds the first map entry for this value. 'P' matches on the database property. 'T'
            // matches when the association property or the association class pointer name equals
            // _dbPropName and the entry's pointer equals ptrname.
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
            // A null value and the literal text "null" (in any case) both become an empty field.
            // Every stored field ends with the separator, so the ADD line is built by plain
            // concatenation.
            if ((val_propValue == null) || (val_propValue.equalsIgnoreCase("null")))
            {
                exportString[exportMapRec.getFieldNumber()] = new StringBuffer();
                exportString[exportMapRec.getFieldNumber()].append(val_nullValue);
                exportString[exportMapRec.getFieldNumber()].append(separator);
            }

            else
            {
                exportString[exportMapRec.getFieldNumber()] = new StringBuffer();
                exportString[exportMapRec.getFieldNumber()].append(val_propValue);
                exportString[exportMapRec.getFieldNumber()].append(separator);
                // The value is kept as the object id of the associated instance. createSubString
                // binds it for owners flagged with a class pointer.
                if(exportMapRec.getAssocClassPtrOwnerClass() != null)
                    assocInsObjId = val_propValue;
            }
            if (debug)
                logWriter.println("exportString[" + exportMapRec.getFieldNumber() + "] is " + exportString[exportMapRec.getFieldNumber()]);
            // Fields 2 through _totalFields are joined behind "ADD". A field never set adds only a
            // separator, so column positions stay fixed. For example, with separator ",", field 2
            // "x,", field 3 unset and field 4 "y,", the result is "ADD,x,,y,".
            if (_addFlag == 1)
            {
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
                // The record and the pending header are printed only when _mode is non-blank. With
                // a blank mode only the header flag is cleared, so that header is never printed.
                if (_mode.trim().length() != 0)
                {

                    // The header is printed once, before the first record, and then the flag is
                    // cleared.
                    if(hFlag == 1)
                    {
                        expOut.print(header);
                        hFlag = 0;
                    }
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
     * Exports the properties of dbPtr that live in other tables. The map entries are grouped by
     * owner table, one SELECT is run per group, and each column is passed to createOutputString.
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
            String ptrName = dbPtr;
            query = "SELECT OBJ_ID FROM S_PCP_TABLE WHERE S_PCP_NAME = ?";
            if (debug)
                logWriter.println("query is " + query);
            subStmt = dbConn.createPreparedStatement(query);
            subStmt.setString(1, ptrName);
            subRS = subStmt.executeQuery();
            // Each of the three lookups keeps the last row returned. If no row is found, prop or
            // parentOwner stays 0 and ptdClass stays null.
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
                if((searchMapRec.getProcessedFlag())
                || (searchMapRec.getDbPtr() == null)
                || !searchMapRec.getDbPtr().equalsIgnoreCase(dbPtr))
                   continue;
                // Entries owned by the pointed-to class itself are skipped here, but they are
                // still counted toward the group's row count.
                if(searchMapRec.getAssocOwner() != null && searchMapRec.getAssocOwner().equalsIgnoreCase(ptdClass))
                {
                    rowsChecked++;
                    continue;
                }
                // A new group starts. Its relation settings and owner table are taken from its
                // first entry.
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
                    // Running off the end of the map moves on to the next entry without issuing a
                    // query for the partial group.
                    if (j >= expRec)
                        continue exportMapLoop;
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

                        // Marked entries are skipped by the outer loop, so each column is selected
                        // only once per call.
                        exportMap[j].setProcessedFlag(true);
                    }

                    // The group ends after getNRows entries have been checked, or once rowsChecked
                    // reaches the map size.
                    if ((++rowsChecked >= searchMapRec.getNRows()) || (rowsChecked == expRec))
                    {
                        break;
                    }
                    searchMapRec = exportMap[(j + 1)];
                }
                rowsChecked = 0;
                colFlag = 0;
                bindKey = false;
                // isRel picks the key. 0 means the owner's own OBJ_ID. 1 means OBJ_ID comes from
                // relPtr of the related owner. 2 means OBJ_ID comes from the related owner's
                // OBJ_ID. In all three cases the key is matched on commonPtr.
                if (isRel == 0)
                {
                    // When a class pointer column was selected, the key is the associated instance
                    // id captured by createOutputString, not objId.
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
                // bindKey stays false only when isRel is outside 0 to 2. In that case temp still
                // holds text from an earlier step.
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
                        if (targetDB == ORACLE)
                        {
                            if(columnType.equalsIgnoreCase("VARCHAR2"))
                                columnValues[j-1] = subRS.getString(j);
                            else
                                if(columnType.equalsIgnoreCase("NUMBER"))
                                    columnValues[j-1] = String.valueOf(subRS.getInt(j));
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
    // When the owner has no matching row, every column of the group is written as a single space
    // rather than left empty.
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
            }
            // Processed flags are reset so that the next call sees every entry again. This reset
            // is skipped when an exception leaves early.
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
     * Binds a numeric object id. Null becomes SQL NULL of type BIGINT, and surrounding blanks are
     * trimmed before parsing.
     */
    private void bindObjId(PreparedStatement stmt, int index, String value) throws SQLException
    {
        if (value == null)
            stmt.setNull(index, Types.BIGINT);
        else
            stmt.setLong(index, Long.parseLong(value.trim()));
    }

    /**
     * Builds the comment header lines and the column label line. The result is stored in header,
     * and the method returns 1 on an SQLException. The _header argument is not read.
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
            String dateFormat = DateFormat.getDateInstance().format(new Date());
            headerText = comment + "I2 Explore SPD Tree Items exported on ";
            headerText = headerText + dateFormat + "\n";
            headerText = headerText + comment + "Field Descriptions\n";
            headerText = headerText + comment + keyWord;
            // The array is indexed by field number, and only slots 2 through _totalFields are
            // used. Slot 1 corresponds to the leading "Operation" keyword.
            headerString = new String[_totalFields + 1];
            for(int f = 2;f <= _totalFields;f++)
                headerString[f] = null;
            for(int i = 0; i < expRec; i++)
            {
                exportMapRec = exportMap[i];
                if((exportMapRec.getDbProp() != null) && (exportMapRec.getDbProp().length() > 0))
                {
                    dbProp = exportMapRec.getDbProp();
                    subQuery = "SELECT s_clp_label FROM s_clp_table WHERE s_clp_name = ?";
                    if(debug)
                        logWriter.println("query is " + subQuery);
                    subStmt = dbConn.createPreparedStatement(subQuery);
                    subStmt.setString(1, dbProp);
                    subRS = subStmt.executeQuery();
                    // The label is the last row found for the property name. If no row is found,
                    // label keeps the value from the previous entry.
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
            // An empty label still adds a comma so later labels keep their positions, except in
            // the last field. For example, with 4 fields and labels A, none, C the result is
            // "Operation,A,,C". With labels A, C, none it is "Operation,A,C".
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

}
