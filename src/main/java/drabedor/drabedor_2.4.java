package drabedor;

import java.io.PrintWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Builds and fills the exportMap array of field-to-property mappings from the metadata tables;
 * expRec is the count of filled slots and the index of the next free one.
 */
public class drabedor_2  {

	/**
	 * Incremented only by addToExportStruct after an entry is fully populated; a failed add leaves
	 * a half-filled slot at this index that the next add overwrites.
	 */
	private int expRec;

	// statement used to create the savepoint. The string depends on the target DB:
	// For Oracle: savepoint p1
	// For DB2: savepoint p1 on rollback retain cursors
	private PreparedStatement pspPstmt1;

	// statement used to rollback. Should be of the format:
	// For Oracle: rollback to p1
	// For DB2: rollback to savepoint p1
	private PreparedStatement pspPstmt2;

	/* EXPORT MAP */
	private ExportMap [] exportMap;

	/**
	 * Supplies every PreparedStatement used here; each method closes the statements it creates
	 * except the three savepoint statements, which are kept as fields.
	 */
	private DatabaseConnection dbConn;

	private PrintWriter errWriter;

	private PrintWriter logWriter;

	private boolean debug = false;
		
	/**
	 * Passed into every entry that checkRelatedBaseClasses adds, so related entries all share this
	 * one default.
	 */
	private String defaultValue = null;

	/**
	 * 1 marks entries added by checkRelatedBaseClasses as coming from NFF; addToExportStruct
	 * treats only 0 and 1 as meaningful.
	 */
	private int isFromNFF = 1;

	private int isRuntimeSupplied = 0;

	// In DB2, after we do a rollback to savepoint, we need to then
	// release the savepoint.
	private PreparedStatement pspPstmt3;

	/**
	 * targetDB is compared against these two codes; any other value, including the initial -1,
	 * matches neither branch in parseSavePoint.
	 */
	int ORACLE = 0;

	int DB2 = 1;

	/**
	 * Must be set to ORACLE or DB2 before parseSavePoint runs, otherwise the savepoint and
	 * rollback statements are built from a null query.
	 */
	int targetDB = -1;  
			
	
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
	    	String query = "SELECT OBJ_ID FROM S_PCP_TABLE WHERE S_PCP_NAME = ?";
            if (debug)                                                                  
                    logWriter.println ("query is " + query);
            pspPstmt = dbConn.createPreparedStatement(query);
            pspPstmt.setString(1,propName);
            pSet = pspPstmt.executeQuery();
			
            // If several rows match, the last one wins; if none match, prop stays 0 and the next
            // lookup searches for pointer id 0.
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
			
            // Same last-row-wins rule: a pointer valid for several classes keeps only the last
            // class id returned, so ptdClass may be any one of them.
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
			
            // When no class row is found ptdClass stays null; the check below then counts every
            // mapping for propName whose owner is non-null.
            while (pSet.next())
            {
                ptdClass = pSet.getString(1);
                if (debug)                                                                  
                        logWriter.println ("ptdClass is " + ptdClass);
            }
            pSet.close();
            pspPstmt.close();
                                        
            ExportMap eMap;          
            // Scans only the first expRec slots, so entries added later are not seen; retValue is
            // set to 1 and never reset, so one match is enough.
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
        // With no matching entry the method returns just "SELECT " with no FROM clause, and
        // callers must test for that.
        String query = "SELECT ";
        int found = 0;
        int nRows = 0;
		
        // select the associated props of the pointer that are owned by className
        for (int i = 0;i< expRec;i++)
        {
            
            // The found flag decides the separator: the first column gets a leading space and each
            // later one gets " ,". For example, props A and B give "SELECT  A , B FROM cls".
            ExportMap eMap = (ExportMap)exportMap[i];
                                                                                                                                                                                                                                                                                            
            // Only entries for this pointer count toward nRows, whether or not their owner matches
            // className.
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
				
                nRows++;
                // Stops once as many entries for this pointer have been seen as the current
                // entry's nRows; an nRows of 0 never matches and the scan runs through all expRec
                // entries.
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
        // matchCount is reset on every base class by the count query, since count(*) always
        // returns exactly one row.
        int matchCount = 0;
        // kept across rows: a pointer without a valid class leaves the previous value
        long tmpClass = 0;
        // Also declared outside the loop; it keeps the last base class's total until the next
        // count query replaces it.
        int totalRowsinClass = 0;
        // fieldValue never changes here; it is kept separate so the loop's row filter uses
        // originalFieldValue.
        int fieldValue = originalFieldValue;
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
            query = "SELECT OBJ_ID FROM SPD_CONFIG_BASE_CLASS WHERE  SPD_ASSEMBLY_CONFIGURATION = ?";
            if (debug)
                    logWriter.println ("query is " + query);
            pspPstmt = dbConn.createPreparedStatement(query);
            pspPstmt.setLong(1,baseClass);
            baseSet = pspPstmt.executeQuery();
            // Walks every base class of the configuration except the one passed in as base, whose
            // change triggered this call.
            while(baseSet.next())
            {
                long objid = baseSet.getLong(1);
                // Skipping base itself keeps its rows from being added a second time.
                if (base != objid)
                {

                    query = "SELECT count(*) FROM SPD_ASSEMBLY_ITEM_MAP WHERE SPD_CONFIG_BASE_CLASS = ? " +
                            "AND SPD_FIELD_NUMBER =  ? " +
                            "AND SPD_POINTER IN (SELECT s_pvc_pcp_id FROM s_pvc_table  WHERE s_pvc_valid_cls_id = ?)";
                    if (debug)
                            logWriter.println ("query is " + query);
                    countPstmt = dbConn.createPreparedStatement(query);
                    countPstmt.setLong(1,objid);
                    countPstmt.setInt(2,fieldValue);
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
                        
                    // A base class with no pointer to ptdClass in the same field contributes no
                    // rows and leaves count unchanged.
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
							
						// Adds this class's rows minus the rows that share the field. For example,
						// 10 total with 2 matching raises count by 8, which matches the rows added
						// below, since the matching rows are skipped with continue.
						count = count + totalRowsinClass - matchCount;
                        // Ordering by pointer groups rows of one pointer together; ptr is resolved
                        // from the first matching pointer and then reused for every later row of
                        // this class.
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
                            // A zero property id means the row is a pointer; those rows are added
                            // as related pointers (isRelated 1) and all other rows as related
                            // properties (isRelated 2), keyed by this base class's objid.
                            if (aPropName == 0)
                            {
                                query = "SELECT s_pvc_valid_cls_id FROM s_pvc_table WHERE s_pvc_pcp_id = ?";
                                if (debug)
                                        logWriter.println ("query is " + query);
                                classPstmt = dbConn.createPreparedStatement(query);
                                classPstmt.setLong(1,ptrId);
                                rs1 = classPstmt.executeQuery();
                                // Last row wins; if this pointer has no valid class, tmpClass
                                // keeps the value from the previous row or base class.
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
                                    
								// Only pointers to the same pointed class can supply the shared
								// pointer name and be filtered by field number.
								if (tmpClass == ptdClass)
                                {
                                    // The name is looked up once per base class, because ptr is
                                    // declared inside the matchCount block and starts null for
                                    // each base class.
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
                                    // Rows in the original field are already counted in
                                    // matchCount, so skipping them keeps the number of added
                                    // entries equal to the increase in count.
                                    if(newField == originalFieldValue)
                                        continue;
								}
								// Related pointer entries carry pName as dbPtr, aProp as the
								// associated property, nRows 0 (filled in later by
								// updateExportStruct) and ptrId as the related pointer.
								addToExportStruct(newField,0, pName, aProp,0,1,				
											ptrId,ptr, defaultValue, isFromNFF, isRuntimeSupplied,assocclassptrname, assocclassptrownerclass);
                            }
                            else
                            {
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
            // Closes only the last result set still assigned to rs; the earlier ones were closed
            // inside the loop.
            if(rs!=null)
                rs.close();
            return count;
                                                                                                                                                                                                                                                                                        
        }catch(SQLException sqe )
        {
            errWriter.println("Exception in checkRelatedBaseClasses -> "+sqe.getLocalizedMessage());
            // On error count is discarded, but entries added before the failure stay in exportMap
            // and expRec.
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
		// Any SQLException sets -1; entries are filled in step by step, so a failure partway
		// leaves the slot at expRec partly set and expRec not incremented.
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
        try{

            // populate the export data structure with field numbers
            exportMap[expRec] = new ExportMap();
            exportMap[expRec].setFieldNumber(posn);
                                                                                                                                                                                                                                                                                              
            long prop = dbProperty;
            long ptdPtr = dbPtr;
            long aProperty = aProp;
            // An id of 0 or below means "none": the field is stored as null and no query is run.
            // The same rule holds for dbPtr and aProp.
            if (dbProperty > 0)
            {
                query = "SELECT S_CLP_NAME FROM S_CLP_TABLE WHERE OBJ_ID = ?";
                if (debug)
                    logWriter.println ("query is " + query);
                pspPstmt1 = dbConn.createPreparedStatement(query);
                pspPstmt1.setLong(1,prop);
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
                        pspPstmt2.setLong(1,ptdPtr);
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
                                                                                                                                                                                                                                                                                                 
                if (aProperty > 0)
                {
                        query = "SELECT S_CLP_NAME,S_CLP_OWNER_CLASS FROM S_CLP_TABLE WHERE OBJ_ID = ?";
                        if (debug)
                                logWriter.println ("query is " + query);
                        pspPstmt3 = dbConn.createPreparedStatement(query);						
                        pspPstmt3.setLong(1,aProperty);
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
                                                                                                                                                                                                                                                                                             
                // nRows 0 marks the entry for updateExportStruct to fill in later.
                exportMap[expRec].setNRows(nRows);
				exportMap[expRec].setIsRelated(isRelated);
				// Every new entry starts unprocessed.
				exportMap[expRec].setProcessedFlag(false);
						if (isRelated == 1) {
						if (debug)
							logWriter.println ("commonPtr is " + commonPtr);
						// Only a non-empty common pointer is stored; otherwise the entry keeps the
						// ExportMap default.
						if (commonPtr!=null && commonPtr.length()>0) {
							exportMap[expRec].setRelatedCommonPtr(commonPtr);
						}
				
						// For isRelated 1, relatedPtr is a pointer id; 0 means there is no related
						// pointer, so the related name and owner are left unset.
						if (relatedPtr != 0) //isRelated is 1
						{
								// obtain the pointer that it points to from pcp table 
								// and the owner class of the pointer
							    long rPtr = relatedPtr;
								query = "SELECT S_PCP_NAME,S_PCP_OWNER_CLASS FROM S_PCP_TABLE WHERE OBJ_ID = ?";
								if (debug)
										logWriter.println ("query is " + query);
								pspPstmt5 = dbConn.createPreparedStatement(query);
								pspPstmt5.setLong(1,rPtr);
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
									// For isRelated 2, relatedPtr holds a config base class obj_id
									// rather than a pointer id, and it is resolved through
									// SPD_CONFIG_BASE_CLASS to the base class name.
									long rBC = relatedPtr;
									query = "SELECT S_CLS_NAME FROM S_CLS_TABLE WHERE OBJ_ID = (SELECT SPD_BASE_CLASS FROM SPD_CONFIG_BASE_CLASS WHERE OBJ_ID = ?)";
									if (debug)
											logWriter.println ("query is " + query);
									pspPstmt5 = dbConn.createPreparedStatement(query);
									pspPstmt5.setLong(1,rBC);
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
													
				// Values other than 0 and 1 leave the ExportMap flag at its default, and
				// isRuntimeSupplied follows the same rule.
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
			
				// Incremented last, so an entry only becomes visible to the scans once every field
				// has been set.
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
		// Fills in the row count only for entries still at 0, so entries that already have a count
		// keep it.
		for (int i=0;i<expRec;i++)
		{
			eMap = (ExportMap)exportMap[i];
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
			// The savepoint name p1 is fixed, so the rollback and release statements below must
			// name the same savepoint.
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

			// Only DB2 gets a release statement, used after rolling back to the savepoint; on
			// Oracle pspPstmt3 stays null.
			if(targetDB == DB2)
			{
				query = "release savepoint p1";
				if(debug) logWriter.println ("query is " + query);
				pspPstmt3 = dbConn.createPreparedStatement(query);
				
			}
        }catch( SQLException sqe )
        { 
            // A failure here leaves the remaining savepoint statements null without notice to the
            // caller.
            errWriter.println("Exception in parseSavePoint -> "+sqe.getLocalizedMessage()); 
        }
	}

 }
