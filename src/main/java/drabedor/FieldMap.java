/*
 * Plain mutable holder for one mapping row. Each private field has one setter and one getter that
 * store or return it unchanged, with no validation, defaults or checks between fields. The
 * constructor sets nothing, so unset ints read 0, booleans false and Strings null.
 */
package drabedor;

/**
 * Used to store a row of Field and DbProperty mapping
 *  
 */
public class FieldMap 
{
	// private data
	private int fieldNumber;
	/**
	 * rowCount and fieldNumber are stored as given, and zero or negative values are accepted.
	 */
	private int rowCount;
	private String dbPointer;
	private String dbPointerOwner;
	private String dbName;
	private String dbOwner;
	private String dbClass;
	private String propType;
	private String casestyle;
	private String defaultValue;
	private String assocClassPtrName;
	private String assocClassPtrOwnerClass;
	
	/**
	 * isReqd and ptrIsReqd are independent, so setting one leaves the other untouched.
	 */
	private boolean isReqd;
	private boolean ptrIsReqd;
	private boolean fromNFF;
	private boolean runTimeSupplied;
	
	/**
	 * useInSrch is an int rather than a boolean, so any number set comes back unchanged.
	 */
	private int useInSrch;
	
	/**
	 * Both status flags start false. They can be set back to false through their setters.
	 */
	private boolean isProcessed;
	private boolean isAlreadyMapped;
	
	// sets
	public void setFieldNumber(int fieldNumber) { this.fieldNumber = fieldNumber; }
	public void setRowCount(int rowCount) { this.rowCount = rowCount; }
	public void setDbPointer(String dbPointer) { this.dbPointer= dbPointer; }
	public void setDbName(String dbName) { this.dbName= dbName; }
	public void setDbClass(String dbClass) { this.dbClass = dbClass; }
	public void setPropType(String propType) { this.propType = propType; }
	public void setIsReqd(boolean isReqd ) { this.isReqd = isReqd; }
	public void setPtrIsReqd(boolean ptrIsReqd) { this.ptrIsReqd = ptrIsReqd; }
	public void setUseInSrch(int useInSrch) { this.useInSrch = useInSrch; }
	public void setIsProcessed(boolean isProcessed) { this.isProcessed= isProcessed; }
	public void setIsAlreadyMapped(boolean isAlreadyMapped) { this.isAlreadyMapped= isAlreadyMapped; }
	public void setDbOwner(String dbOwner) { this.dbOwner= dbOwner; }
	/**
	 * This setter and getCaseStyle both use the field casestyle, despite the different
	 * capitalisation.
	 */
	public void setCaseStyle(String casestyle) { this.casestyle = casestyle; }
	public void setDbPointerOwner(String dbPointerOwner) { this.dbPointerOwner = dbPointerOwner; }
	/**
	 * defaultValue stays null when never set; nothing here substitutes a fallback.
	 */
	public void setDefaultValue(String defaultValue) { this.defaultValue = defaultValue; }
	public void setFromNFF(boolean fromNFF) { this.fromNFF = fromNFF; }
	public void setRunTimeSupplied(boolean runTimeSupplied) { this.runTimeSupplied = runTimeSupplied; }
	public void setAssocClassPtrName(String assocClassPtrName) { this.assocClassPtrName = assocClassPtrName; }
	public void setAssocClassPtrOwnerClass(String assocClassPtrOwnerClass) { this.assocClassPtrOwnerClass = assocClassPtrOwnerClass; }
	
	
	// gets

	public String getDbOwner() { return dbOwner; }
	public int getFieldNumber() { return fieldNumber; }
	public int getRowCount() { return rowCount; }
	public String getDbPointer() { return dbPointer; }
	public String getDbName() { return dbName; }
	public String getDbClass() { return dbClass; }
	public String getPropType() { return propType; }
	public boolean getIsReqd() { return isReqd; }
	public boolean getPtrIsReqd() { return ptrIsReqd; }
	public int getUseInSrch() { return useInSrch; }
	public boolean getIsProcessed() { return isProcessed; }
	public boolean getIsAlreadyMapped() { return isAlreadyMapped; }
	public String getCaseStyle() { return 	casestyle; }        
	public String getDbPointerOwner() { return dbPointerOwner; }
	public String getDefaultValue() { return defaultValue; }
	public boolean getFromNFF() { return fromNFF; }
	public boolean getRunTimeSupplied() { return runTimeSupplied; }
	public String getAssocClassPtrName() { return assocClassPtrName; }
	public String getAssocClassPtrOwnerClass() { return assocClassPtrOwnerClass; }
	
	
}
