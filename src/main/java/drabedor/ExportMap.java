/*
 * Plain mutable holder for one export mapping row. Each private field has one setter and one
 * getter that store or return it unchanged, with no validation, copying or checks between fields.
 * The constructor sets nothing, so unset ints read 0, booleans false and Strings null until a
 * setter runs.
 */
package drabedor;

/**
 * Used to store a row of Field and DbProperty mapping for
 * export process
 *  
 */
public class ExportMap 
{
	// private data
	private int fieldNumber;
	private String dbProp;
	private String dbPtr;
	private String assocProp;
	private String assocOwner;
	/**
	 * isRelated is an int, not a boolean, so any number set is returned as it is; callers decide
	 * what each value means.
	 */
	private int isRelated;
	/**
	 * nRows is stored as given; zero and negative counts are not rejected.
	 */
	private int nRows;
	private boolean processedFlag;
	private String relatedPtr;
	private String relatedOwner;
	private String relatedCommonPtr;
	/**
	 * defaultValue stays null when never set; nothing here substitutes a fallback.
	 */
	private String defaultValue;
	private String assocClassPtrName;
	private String assocClassPtrOwnerClass;
	private boolean fromNFF;
	private boolean runTimeSupplied;
	
	// sets
	public void setFieldNumber(int fieldNumber) { this.fieldNumber = fieldNumber; }
	public void setDbProp(String dbProp) { this.dbProp = dbProp; }
	public void setDbPtr(String dbPtr) { this.dbPtr = dbPtr; }
	public void setAssocProp(String assocProp) { this.assocProp = assocProp; }
	public void setAssocOwner(String assocOwner) { this.assocOwner = assocOwner; }
	public void setIsRelated(int isRelated) { this.isRelated = isRelated; }
	public void setNRows(int nRows) { this.nRows = nRows; }
	public void setProcessedFlag(boolean processedFlag) { this.processedFlag = processedFlag; }
	public void setRelatedPtr(String relatedPtr) { this.relatedPtr = relatedPtr; }
	public void setRelatedOwner(String relatedOwner) { this.relatedOwner = relatedOwner; }
	public void setRelatedCommonPtr(String relatedCommonPtr) { this.relatedCommonPtr = relatedCommonPtr; }
	public void setDefaultValue(String defaultValue) { this.defaultValue = defaultValue; }
	/**
	 * Setters may be called in any order and repeated; the last value set wins.
	 */
	public void setFromNFF(boolean fromNFF) { this.fromNFF = fromNFF; }
	public void setRunTimeSupplied(boolean runTimeSupplied) { this.runTimeSupplied = runTimeSupplied; }
	public void setAssocClassPtrName(String assocClassPtrName) { this.assocClassPtrName = assocClassPtrName; }
	public void setAssocClassPtrOwnerClass(String assocClassPtrOwnerClass) { this.assocClassPtrOwnerClass = assocClassPtrOwnerClass; }
	
	// gets
	public String getDefaultValue() { return defaultValue; }
	public boolean getFromNFF() { return fromNFF; }
	public boolean getRunTimeSupplied() { return runTimeSupplied; }
	public String getAssocClassPtrName() { return assocClassPtrName; }
	public String getAssocClassPtrOwnerClass() { return assocClassPtrOwnerClass; }
	public int getFieldNumber() { return fieldNumber; }
	public String getDbProp() { return dbProp; }
	public String getDbPtr() { return dbPtr; }
	public String getAssocProp() { return assocProp; }
	public String getAssocOwner() { return assocOwner; }
	public int getIsRelated() { return isRelated; }
	public int getNRows() { return nRows; }
	public boolean getProcessedFlag() { return processedFlag; }
	public String getRelatedPtr() { return relatedPtr; }
	public String getRelatedOwner() { return relatedOwner; }
	public String getRelatedCommonPtr() { return relatedCommonPtr; }
}
