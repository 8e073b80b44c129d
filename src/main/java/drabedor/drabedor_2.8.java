package drabedor;
import java.io.PrintWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class drabedor_2 {

  private String dateFormat;
  private int curRec;
  private FieldMap fieldMap[];
  private DatabaseConnection dbConn;
  private PrintWriter logWriter;
  private boolean debug=false;

  private Vector parentVec=null;
  private Vector parentObjIdVector=null;
  int ORACLE=0, DB2=1;
  int targetDB=-1;

// search for objId of parent

    public long searchParentClasses1(String execParent, String pointerName, String[] pointerValue, int curFldCnt, int curPtrCnt, Hashtable aHash, Hashtable inPtrHash, boolean isErrorLog) {
    ResultSet rs2=null;
    String query="";
    StringBuffer parentFinderStmt=null, wherePtrClause=null, objIdPartterment=null;
    int andflg0=0; // a pointer condition is already in the where clause
    int andflg=0;  // a field condition is already in the where clause
    long parentObjId=0;
    String pointerValStr=null;
    String pointer, containFld, fldIdStr;
    Vector usedFldVct=new Vector();
    Vector usedFldPtrVct=new Vector();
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
						if (andflg0==1){
							wherePtrClause.append(" AND ");
							snglFlg=false;
						}
						if (andflg==1&&snglFlg){
							wherePtrClause.append(" AND ");
						}
						if (pointerValStr!=null){
							wherePtrClause.append(" (( '" + pointerValStr + "' is null AND " + pointer+ " is null) OR ( '" + pointerValStr + "' is not null AND "+ pointer+" = " + pointerValStr+ " ))");
						}else{
							// pointers without a passed value take the next caller supplied value
							String tmpStr=pointerValue[cntCurNum];
							wherePtrClause.append(" (( " + tmpStr+ " is null AND " + pointer+ " is null) OR ( " + tmpStr + " is not null AND " + pointer + " = " + tmpStr + " ))");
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
						wherePtrClause.append(" (( '" + pointerValStr + "' is null AND " + pointer+ " is null) OR ( '" + pointerValStr + "' is not null AND "+ pointer+" = " + pointerValStr+ " ))");
					}else{
						String tmpStr=pointerValue[cntCurNum];
						wherePtrClause.append(" (( " + tmpStr+ " is null AND " + pointer+ " is null) OR ( " + tmpStr + " is not null AND " + pointer + " = " + tmpStr + " ))");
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
						wherePtrClause.append(" (( '" + pointerValStr + "' is null AND " + containFld + " is null) OR ( '" + pointerValStr + "' is not null AND "+ containFld+" = '" + pointerValStr+ "' ))");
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
						wherePtrClause.append(" (( '" + pointerValStr + "' is null AND " + containFld + " is null) OR ( '" + pointerValStr + "' is not null AND "+ containFld+" = " + pointerValStr+ " ))");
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
						wherePtrClause.append(" (( '" + pointerValStr + "' is null AND " + containFld + " is null) OR ( '" + pointerValStr + "' is not null AND "+ containFld+" = TO_DATE('" + pointerValStr+ "' , '"+dateFormat+"')))");
					}else if (targetDB==DB2){
						wherePtrClause.append(" (( "+ pointerValStr + " is null AND " + containFld + " is null) OR ( " + pointerValStr + " is not null AND "+ containFld+" = S_CIS_UTIL_PA.STR_DATE(" + pointerValStr+ " , '"+dateFormat+"')))"); //--- this is a DB Dependent Function.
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
			objIdPartterment = new StringBuffer(" "+ parent + ".OBJ_ID" + "=");
		}
		//now build parent vector profile query
		while(e1.hasMoreElements()){

			helperParent = (String)e1.nextElement();
			numberOfElements--;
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
								wherePtrClause.append(" (( '" + pointerValStr + "' is null AND " + pointer+ " is null) OR ( '" + pointerValStr + "' is not null AND "+ pointer+" = " + pointerValStr+ " ))");
							}else{
								String tmpStr=pointerValue[cntCurNum];
								wherePtrClause.append(" (( " + tmpStr+ " is null AND " + pointer+ " is null) OR ( " + tmpStr + " is not null AND " + pointer + " = " + tmpStr + " ))");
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
							wherePtrClause.append(" (( '" + pointerValStr + "' is null AND " + pointer+ " is null) OR ( '" + pointerValStr + "' is not null AND "+ pointer+" = " + pointerValStr+ " ))");
						}else{
							String tmpStr=pointerValue[cntCurNum];
							wherePtrClause.append(" (( " + tmpStr+ " is null AND " + pointer+ " is null) OR ( " + tmpStr + " is not null AND " + pointer + " = " + tmpStr + " ))");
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
							wherePtrClause.append(" (( '" + pointerValStr + "' is null AND " + containFld + " is null) OR ( '" + pointerValStr + "' is not null AND "+ containFld+" = '" + pointerValStr+ "' ))");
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
							wherePtrClause.append(" (( '" + pointerValStr + "' is null AND " + containFld + " is null) OR ( '" + pointerValStr + "' is not null AND "+ containFld+" = " + pointerValStr+ " ))");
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
							wherePtrClause.append(" (( '" + pointerValStr + "' is null AND " + containFld + " is null) OR ( '" + pointerValStr + "' is not null AND "+ containFld+" = TO_DATE('" + pointerValStr+ "' , '"+dateFormat+"')))");
						}else if (targetDB==DB2){
							wherePtrClause.append(" (( "+ pointerValStr + " is null AND " + containFld + " is null) OR ( " + pointerValStr + " is not null AND "+ containFld+" = S_CIS_UTIL_PA.STR_DATE(" + pointerValStr+ " , '"+dateFormat+"')))"); //--- this is a DB Dependent Function.
						}
						andflg=1;
					}
					if (!usedFldVct.contains(containFld)){
						usedFldVct.addElement(containFld);
					}
				}
			}//end for
			if (objIdPartterment!=null){
				if (numberOfElements==0){
					objIdPartterment.append(helperParent +".OBJ_ID");
				}else{
					objIdPartterment.append(helperParent+".OBJ_ID"+" AND "+helperParent+".OBJ_ID"+"=");
				}
			}
		}//end while

		if (objIdPartterment!=null){
			if (andflg==1||andflg0==1){
				parentFinderStmt.append(wherePtrClause).append(" AND ").append(objIdPartterment);
			}else{
				parentFinderStmt.append(wherePtrClause).append(objIdPartterment);
			}
		}else{
			parentFinderStmt.append(wherePtrClause);
		}

		query=parentFinderStmt.toString();

		if (debug){
			logWriter.println(" selStmt searchParentClasses1 is "+query);
		}
		PreparedStatement selectStmt1=dbConn.createPreparedStatement(query);
		ResultSet rs1=selectStmt1.executeQuery();
		parentObjId=0;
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
    public int checkIfPresent(String dbOwner, String dbPointer){
	int found=0;
	String dbPtrStr=dbPointer;
	int fldDbCnt=curRec;
	if(dbPtrStr==null) dbPtrStr=" ";
	for (int i = 0;i <fldDbCnt; i++) {
		FieldMap fMap=fieldMap[i];
		if ((((String)fMap.getDbOwner()).equalsIgnoreCase(dbOwner)) &&
		(((String)fMap.getDbPointer()).equalsIgnoreCase(dbPtrStr.trim())) ){
		    found=1;
		    return found;
	}
	}
	return found;
    }
}
