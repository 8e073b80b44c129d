package drabedor;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Import helper that runs per-row ADD, UPDATE and DELETE actions against the S_ROT_CLASS root
 * table and the per-class tables, writing row-level failures to the error file and replaying
 * failed input records to the upr file.
 */
public class drabedor_2 
{
	private ResourceBundle		errorCfgInfo;
	private PrintWriter			errFileWriter;
	private PrintWriter			uprOut;
	private String				uprFileName;
	private String				impRecord;
	private String				baseDbName;
	private int					curRec;
	private PreparedStatement 	epPstmt1;
	private PreparedStatement 	esPstmt1;
	private PreparedStatement 	esPstmt2;
	private PreparedStatement 	esPstmt3;
	private PreparedStatement 	esPstmt4;
	private PreparedStatement 	esPstmt5;
	private PreparedStatement 	cferPstmt1;
	private PreparedStatement 	cferPstmt2;
	private PreparedStatement 	cferPstmt3;
	private PreparedStatement 	cferPstmt4;
	private PreparedStatement 	csqPstmt1;
	private PreparedStatement 	gnpPstmt1;
	private PreparedStatement 	gnpPstmt2;
	private PreparedStatement 	gnpPstmt3;
	private PreparedStatement 	gnpPstmt4;
	private PreparedStatement 	cbpPstmt1;
	private PreparedStatement 	cbpPstmt2;
	private PreparedStatement 	cbpPstmt3;
	private PreparedStatement 	cbpPstmt4;
	private PreparedStatement 	cbpPstmt5;
	private PreparedStatement 	cicPstmt1;
	private PreparedStatement 	cicPstmt2;
	private PreparedStatement 	cicPstmt3;
	private PreparedStatement 	pspPstmt1;
	private PreparedStatement 	pspPstmt2;
	private PreparedStatement 	pePstmt;
	private FieldMap[]			fieldMap;
	private long				userId;
	private DatabaseConnection	dbConn;
	private PrintWriter			errWriter;
	private PrintWriter			logWriter;
	private boolean			debug				= false ;
	private Vector				parentVec			= null;
	private Vector 				ownerClassVec				= null;
	private PreparedStatement 	pspPstmt3;

	
	int ORACLE = 0;
	int DB2    = 1;
	int targetDB = -1;
	boolean finalSearchFlag = false;
	
	public void parseExecuteStatement()
	{
		try
		{
			String query = "DELETE FROM S_ROT_CLASS WHERE OBJ_ID = ?";				
			
			if (debug) 
				logWriter.println("query is " + query);
			esPstmt2 = dbConn.createPreparedStatement(query);
			
			query = "SELECT OBJ_ID FROM S_CLS_TABLE WHERE S_CLS_NAME = ?";
			if (debug) 
				logWriter.println("query is " + query);
			esPstmt3 = dbConn.createPreparedStatement(query);							
			
			// The sequence query is picked by targetDB; with neither ORACLE nor DB2 set, the
			// previous query string is prepared again.
			if (targetDB == ORACLE)
				query = "SELECT OBJ_ID_SEQUENCE.NEXTVAL FROM DUAL";
			else if(targetDB == DB2)
				query = "SELECT NEXTVAL FOR CISDBA.OBJ_ID_SEQUENCE FROM SYSIBM.SYSDUMMY1";
			if (debug) 
				logWriter.println("query is " + query);					
			esPstmt4 = dbConn.createPreparedStatement(query);							
			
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
			
			// pspPstmt3 is only closed for DB2 targets.
			if ((targetDB == DB2)&&(pspPstmt3 != null))
				pspPstmt3.close();
			
			for( int i = 0 ; i <= curRec; i++)
			{
			}						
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
		long id=0;
		long tempId=0;
		
		try
		{				
			Enumeration e = ownerClassVec.elements();
			// Listing the owner classes consumes the enumeration, so it is only walked when
			// debugging.
			if (debug)
			{
				while (e.hasMoreElements())			
					if (debug) logWriter.println("ownerClass vector "+e.nextElement());
			}
			
			// A non-empty owner class list is passed to the parent search as true; otherwise the
			// search runs with false.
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
			long id=0;
			long newId = 0;
			long presetId = 0;
			int ReturnType = 0;
			ResultSet rs  = null;
			// Sized by the field curRec, not the ruleNum parameter; a negative curRec throws
			// NegativeArraySizeException before the try block.
			String[] updateVariable = new String [curRec];
			
			try
			{				
				long objId = tempId;
				
				if (debug) 
					logWriter.println("id is from searchParentClasses1 "+objId);
				
				// Any parent name other than the base database name is replaced by targetClass, so
				// the class lookup below uses the target class in that case.
				if (!(baseDbName.equalsIgnoreCase(parentClass)))
				{
					parentClass = targetClass;
				}
				
				//            	If the returned ID is GREATER than 0 then we need not add the Parent class to the ROT CLASS. It is already present. 
				//						However, we need to execute all the parent and root attributes in this case.
				if (objId <= 0)
				{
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
					// When the final search flag is set an existing object makes ADD a duplicate
					// error; otherwise the existing id is reused and nothing is inserted.
					if (objId > 0 && finalSearchFlag)
					{
						// now write to the error file.
						errFileWriter.println("ROW-"+rowCntr);
						errFileWriter.println(errorCfgInfo.getString("ASM050"));
						return 0;	// Failure.
					}
					if (objId > 0 && !finalSearchFlag)
					{
						return objId;
					}
				}
				if (parentClass != null)
				{
					esPstmt3.setString(1,parentClass);
				}
				else
				{
					esPstmt3.setString(1,mainClass);
				}
	
				ResultSet rsClass = esPstmt3.executeQuery();
				// If the class name matches several rows the last OBJ_ID wins; if none match, id
				// stays 0 and is inserted as both CLASS_ID and BOTTOM_CLASS_ID.
				while (rsClass.next())
				{
					id = rsClass.getLong(1);
					if (debug) 
						logWriter.println("classObjId is " + id);
				}
				
				rsClass.close();
	
							
				// Only a brand-new ADD draws a sequence value; a negative objId skips this block,
				// so newId stays 0 for it.
				if (classAction.equalsIgnoreCase("ADD") && objId == 0)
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
						// Bind order follows the INSERT placeholders: OBJ_ID, CLASS_ID,
						// S_ROT_USR_ID, BOTTOM_CLASS_ID, S_ROT_CREATE_USR_ID; the remaining
						// columns are literals or the database clock.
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
						            // A null continueOnError means stop-on-error mode: the row is
						            // reported and its raw record appended to the upr file unless
						            // checkUprFile says the row is already there. Either way -1 is
						            // returned.
						            if (continueOnError==null)
				                      {
				                      	errFileWriter.println("ROW-"+rowCntr);
			                        	errFileWriter.println("Insert in Root Class Failed. ");
			                        	errFileWriter.println(errorCfgInfo.getString("ASM028"));
			                        	String impRecord = this.impRecord;
					                    String uprFileName = this.uprFileName;
					                    // The upr file is opened in append mode and closed again
					                    // for each failed row, so records accumulate across rows.
					                    uprOut = new PrintWriter(new BufferedWriter(new FileWriter(uprFileName,true)));
					                    if(!checkUprFile(rowCntr))
					                    	uprOut.println(String.valueOf(impRecord));
		    							if (uprOut != null)
		    								uprOut.close();
				                      }
					// Insert failure returns -1 whether or not continueOnError is set.
					return -1;
				}						
			}
			
			if(presetId>0)
			{
				newId = presetId;
			}
			
			if (classAction.equalsIgnoreCase("DELETE"))
			{									
				// A DELETE is refused (0) in stop-on-error mode when the object is referenced from
				// outside; with continueOnError set, the row is skipped and the id still returned
				// as if handled.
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
					getTheNextParent(parentClass);
				
					int ReturnType3 = 0;
					// Delete the record from the table of every parent class.
					Enumeration e = parentVec.elements();
					String tb_Name ;
					while(e.hasMoreElements())
					{
						tb_Name = (String)e.nextElement();
						// The table name comes from parentVec and the id is a long, so the
						// statement is built by concatenation rather than bound parameters.
						String query = "DELETE FROM "+tb_Name+ " WHERE obj_id ="+tempId;
						
						if (debug) 
							logWriter.println("query is "+query);		
						Statement childClassStmt = dbConn.createStatement();		
						ReturnType3 = childClassStmt.executeUpdate(query);
						if (debug) logWriter.println("ReturnType in executeStaement()::esPstmt1 "+ReturnType3);
						childClassStmt.close();
					}
					// Only the last table's row count is checked; an earlier table with no
					// matching row does not stop the delete.
					if (ReturnType3 == 0)
						return 0;
				}
				catch(SQLException e)
				{									
						logWriter.println(e.toString());
						String impRecord = this.impRecord;
	                    String uprFileName = this.uprFileName;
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
					esPstmt2.setLong(1,tempId);							
					ReturnType = esPstmt2.executeUpdate();															
					if (debug) logWriter.println("ReturnType delete "+ReturnType);
						// Exactly one deleted root row means success; any other count falls
						// through to the end of the method.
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
						String impRecord = this.impRecord;
	                    String uprFileName = this.uprFileName;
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
				// For UPDATE a non-zero status from executeParentClasses1 is treated as failure;
				// with continueOnError set the row still returns its id.
				parentstatus= executeParentClasses1("UPDATE",tempId,newId,id,parentClass,continueOnError, tn, tempNum, flag,parentAttrHt,targetAttrHt);
				if (parentstatus != 0)
				{
					if (continueOnError==null)
					{
						errFileWriter.println("Row - "+rowCntr);
						errFileWriter.println(errorCfgInfo.getString("ASM027"));
						String impRecord = this.impRecord;
	                    String uprFileName = this.uprFileName;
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
						
			if(classAction.equalsIgnoreCase("ADD"))
			{				
				// Both branches make the same call; they differ only in which table set the
				// comment says is being filled.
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
		
		// An existing object's id takes precedence; otherwise the newly drawn sequence value is
		// returned, which is 0 when no insert happened.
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
	
	public int checkForUpdate(String targetAttribute)
	{
		int flagus = 0;
		FieldMap fm = null;
		
		// Returns 1 as soon as an already-mapped field points to the given attribute, ignoring
		// case; null entries and fields without a pointer are skipped.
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
                            flagus = 1;
                            break;
                        }
                    }
                }

			}
		}
		return flagus;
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


	
}
