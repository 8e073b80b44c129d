package drabedor;

import java.io.BufferedInputStream;
import java.io.PrintWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

public class drabedor_2 {
	private ResourceBundle errorCfgInfo = null;
	private PrintWriter errFileWriter = null;
	private String expUserName;
	private String usrLocId;
	private String format;

	/**
	 * Prepares the five statements checkBaseParents uses; must run before it, and on failure the
	 * remaining statements stay unprepared and only an error line is written.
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
	 * Returns false only when an ancestor of type "O" is found; errors give the value reached so
	 * far.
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

			// Only the last row's label is kept as rootClass.
			s1Set = cbpPstmt1.executeQuery();

			while (s1Set.next()) {
				rootClass = s1Set.getString(1);
				if (debug) {
					logWriter.println("rootClass is " + rootClass);
				}

			}

			s1Set.close();

			// The base class label is looked up by baseDbName matched against S_CLS_NAME.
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
			// when a parent has type "O" (result false) or the parent label equals rootClass
			// (result true); if neither ever occurs the loop does not end.
			while (notDone) {
				cbpPstmt3.setString(1, baseLabel);
				s3Set = cbpPstmt3.executeQuery();
				// Several matching rows leave baseObjId at the last one; no rows leave it at the
				// previous pass's value, or 0 on the first pass.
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
				// one of them; with none, clpObjId keeps its previous value.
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
					parentDbName = s1Set.getString(1);
					if (debug) {
						logWriter.println("parentDbName is " + parentDbName);
					}
					clsType = s1Set.getString(2);
					if (debug) {
						logWriter.println("clsType is " + clsType);
					}
					// A type "O" ancestor means the base class is not on a plain chain to the
					// root, so the method returns false and stops walking.
					if (clsType.equalsIgnoreCase("O")) {
						notChain = false;
						notDone = false;
						break;
					}

					// Comparison is case-insensitive; a parent equal to rootClass ends the walk
					// with notChain still true.
					if (!(parentDbName.equalsIgnoreCase(rootClass))) {
						baseLabel = parentDbName;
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

			if (s1Set != null) {
				s1Set.close();
			}

			// True means the chain reached rootClass without an "O" type ancestor.
			return notChain;
		}

		catch (SQLException e) {
			errWriter.println("Exception in checkBaseParents -> "
					+ e.getLocalizedMessage());
			// On any SQL error the current notChain is returned, which is true unless an "O"
			// ancestor was already seen.
			return notChain;
		}
	}

	/**
	 * Resolves the configuration and file format for a non-empty format, then calls insertObject;
	 * returns true even when insertObject reports false, and false only for a missing
	 * configuration or an SQL error in the outer block.
	 */
	public boolean importTreeItemData() {
		ResultSet s2Set = null;

		try {
			// An empty format skips the lookup and keeps earlier configObjId and formatObjId.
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
					// Reset so a name with no matching row is caught by the zero check below.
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

					// An id of 0 means no row matched or the column held SQL NULL, since getLong
					// returns 0 for NULL.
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
	 * Returns false when any config base class loaded before the current baseClass already maps an
	 * item to fieldNum; true otherwise, including on error.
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

				// Ordering by SPD_LOADING_ORDER makes this break limit the check to classes loaded
				// earlier than baseClass.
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
							// This break leaves only the count loop; the outer loop keeps checking
							// later base classes, which cannot change the result back to true.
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
			// An SQL error is treated as "not mapped".
			mStat = true;
		}

		return mStat;
	}

	/**
	 * Loads userId, usrLocId and langId for expUserName; with several rows the last one wins, and
	 * with none the fields keep their earlier values.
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

				// The language lookup runs only when the user has a non-empty location id.
				if ((usrLocId != null) && (usrLocId.length() > 0)) {

					// usrLocId is joined into the SQL text as a bare number, so it must hold a
					// numeric id for the query to parse.
					sS = new String(
							" SELECT S_LOC_LANGUAGE_CODE FROM S_LOC_CLASS WHERE OBJ_ID = "
									+ usrLocId + "");

					Statement sStm1 = dbConn.createStatement();
					sS1 = sStm1.executeQuery(sS);
					// The last matching row decides langId; no row leaves the earlier langId in
					// place.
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

	private String outFile = null;
	private String uprFileName;

	private String errFileName;

	private String statFileName;

	private String dir;

	private String logDir;

	private String header;

	private String comment;

	private String separator;

	private String dateFormat;

	private String childDbName;

	private String impRecord;

	private String baseDbName;

	private String baseClassLabel;

	private String aClass;

	private String rootClass;

	private String baseLabel;

	private String propOwner;

	private String parentDbName;

	private String clsType;

	private String classDbName;

	private String propName;

	private String displayType;

	private String casestyle;

	private int fieldNum;

	private long prop;

	private long assocClass;

	private int iCount;

	private int commentCount;

	private int recCount;

	private int assocFlag;

	private int insertAssoc;

	private int useInSrch;

	private long baseClass;

	private long configObjId;

	private long baseClassId;

	private long configBase;

	private int curRec;

	private int tmpRec;

	private int maxfields;

	private long formatObjId;

	private long ptr;

	private int expRec;

	private long parentOwner;

	private String ownerDbName;

	private String ptrName;

	private String parent;

	private String myParent;

	private String execParent;

	private String type;

	private boolean dbPropId;

	private boolean valueReqd;

	private boolean ptrValueReqd;

	private boolean mapStat;

	private StringBuffer[] exportString;

	private StringBuffer[] srchsql;

	private StringBuffer[] updsql;

	private StringBuffer[] inssql;

	private StringBuffer[] delsql;

	private PreparedStatement[] srchPstmt;

	private PreparedStatement[] updPstmt;

	private PreparedStatement[] insPstmt;

	private PreparedStatement[] delPstmt;

	private PreparedStatement epPstmt1;

	private PreparedStatement esPstmt1;

	private PreparedStatement esPstmt2;

	private PreparedStatement esPstmt3;

	private PreparedStatement esPstmt4;

	private PreparedStatement esPstmt5;

	private PreparedStatement cferPstmt1;

	private PreparedStatement cferPstmt2;

	private PreparedStatement cferPstmt3;

	private PreparedStatement cferPstmt4;

	private PreparedStatement csqPstmt1;

	private PreparedStatement gnpPstmt1;

	private PreparedStatement gnpPstmt2;

	private PreparedStatement gnpPstmt3;

	private PreparedStatement gnpPstmt4;

	private PreparedStatement cbpPstmt1;

	private PreparedStatement cbpPstmt2;

	private PreparedStatement cbpPstmt3;

	private PreparedStatement cbpPstmt4;

	private PreparedStatement cbpPstmt5;

	private PreparedStatement cicPstmt1;

	private PreparedStatement cicPstmt2;

	private PreparedStatement cicPstmt3;

	private PreparedStatement pspPstmt1;

	private PreparedStatement pspPstmt2;

	private PreparedStatement pePstmt;

	private String langId;

	private String debug1;

	private FieldMap[] fieldMap;

	private ExportMap[] exportMap;

	private int insRec;

	private int totalInsRec;

	private int updRec;

	private int totalUpdRec;

	private int delRec;

	private int totalDelRec;

	private int totalRec;

	private int nCount;

	private int hFlag;

	private int gStackSize;

	private int levelSize;

	private int nffFieldCount;

	private long userId;

	private Hashtable hTable;

	private BufferedInputStream buffIn;

	private DatabaseConnection dbConn;

	private static drabedor_2 _drabedor;

	private PrintWriter errWriter;

	private PrintWriter logWriter;

	private boolean debug = false;

	private boolean isBaseClass = false;

	private Vector parentVec = null;

	private Vector parentObjIdVector = null;

	private Vector ownerClassVec = null;

	private Vector impRecVec = null;

	private String clsLabel = "";

	private String assocInsObjId = null;

	private String defaultValue = null;

	private boolean preProcess = false;

	private Hashtable dynamicTable, assocClassPtrTable;

	private int isFromNFF = 1;

	private int isRuntimeSupplied = 0;

	private int myCntr = 0;

	private boolean isAssocClassPtr = false;

	private int selCntr = 0;

	private int insCntr = 0;

	private int updCntr = 0;

	private int delCntr = 0;
	private int selCntr1 = 0;
	private int insCntr1 = 0;
	private int updCntr1 = 0;
	private int delCntr1 = 0;
	private PreparedStatement pspPstmt3;

	int ORACLE = 0;
	int DB2 = 1;
	/**
	 * -1 means no target database chosen yet; ORACLE and DB2 are the valid values.
	 */
	int targetDB = -1; // default set to -1
	boolean setSavePoint = true;

	boolean finalSearchFlag = false;

	/**
	 * Used in SQL text for DB2 in place of a bare parameter marker, giving the bound value a
	 * declared VARCHAR(100) type.
	 */
	String DB2CastSubQuery = "CAST(? AS VARCHAR(100))";

}
