package drabedor;
import java.io.PrintWriter;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/*
 * This file holds one section of a larger class. It covers exporting a tree of
 * assembly configuration rows: it reads the format and class metadata from the
 * database, builds the select and join statements, and writes each result row out.
 */
public class drabedor_2
{

	private long assocClass = 0;

	private long ptr = 0;

	private long parentOwner = 0;

	private long configObjId = 0;

	private long formatObjId = 0;

	private long baseClass;

	private long prop = 0;

	private int nCount = 0;

	private String comment = null;

	private String separator = null;

	private String baseDbName = null;

	private String parentDbName = null;

	private String childDbName = null;

	private int fieldNum = 0;

	private int maxfields = 0;

	private int recCount;

	int ORACLE = 0;

	int DB2 = 1;

	int targetDB = -1;

	private boolean isAssocClassPtr = false;

	private DatabaseConnection dbConn = null;

	private PrintWriter errWriter = null;

	private PrintWriter logWriter = null;

	private PrintWriter errFileWriter = null;

	private ResourceBundle errorCfgInfo;

	private boolean debug = false;

	private String execParent = null;

	private PreparedStatement epPstmt1 = null;

	private Vector parentVec = null;

	private String clsLabel = "";

	private String defaultValue = null;

	private int isFromNFF = 1;

	private int isRuntimeSupplied = 0;

	/**
	 * Exports the rows of one assembly configuration. It returns 0 on success, -19, -20, -21 or
	 * -22 for a specific failure, and 1 for any other exception. A null configuration name returns
	 * -21 before any query runs.
	 */
	public int exportTree(String assemblyConfigName, String objectId, String filePath)
	{
		// never assigned, so the pointer owner class lookup below runs with a null label
		String ptrOwnerCls = null;
		String propDbName = null;
		String parentOwnerCls = null;
		long pParent = 0;
		long pChild = 0;
		long baseObjCls = 0;
		long lastPtr = 0;
		int regcnt = 0;
		String valuesString = "";
		String values1String = "";
		String values2String = "";
		String DB2stmt1 = "";
		String DB2stmt2 = "";
		fieldNum = 0;
		prop = 0;

		try
		{

			if (assemblyConfigName != null)
			{
				String query = "SELECT OBJ_ID, SPD_DATA_FILE_FORMAT, SPD_ASSEMBLY_ITEM, "
						+ "SPD_PARENT_POINTER, SPD_CHILD_POINTER FROM SPD_ASSEMBLY_CONFIGURATION "
						+ "WHERE SPD_NAME = ?";

				if (debug)
					logWriter.println("query is " + query);

				PreparedStatement pStmt = dbConn.createPreparedStatement(query);
				pStmt.setString(1, assemblyConfigName);
				ResultSet rs = pStmt.executeQuery();

				while (rs.next())
				{
					configObjId = rs.getLong(1);
					if (debug)
						logWriter.println("configObjId is " + configObjId);
					formatObjId = rs.getLong(2);
					if (debug)
						logWriter.println("formatObjId is " + formatObjId);
					long assemblyItem = rs.getLong(3);
					if (debug)
						logWriter.println("assemblyItem is " + assemblyItem);
					pParent = rs.getLong(4);
					if (debug)
						logWriter.println("pParent is " + pParent);
					pChild = rs.getLong(5);
					if (debug)
						logWriter.println("pChild is " + pChild);
				}
				rs.close();
				pStmt.close();

				// maxfields is the highest field number among the NFF-sourced map rows of this
				// configuration. It is passed along with the final column of each record.
				query = "SELECT MAX(SPD_FIELD_NUMBER) FROM SPD_ASSEMBLY_ITEM_MAP "
						+ "WHERE  SPD_FROM_NFF = 1 AND SPD_CONFIG_BASE_CLASS IN " + " (SELECT OBJ_ID "
						+ "FROM SPD_CONFIG_BASE_CLASS  WHERE  SPD_ASSEMBLY_CONFIGURATION IN "
						+ "(SELECT OBJ_ID  " + "FROM SPD_ASSEMBLY_CONFIGURATION WHERE SPD_NAME = ?))";

				if (debug)
					logWriter.println("query is " + query);

				pStmt = dbConn.createPreparedStatement(query);
				pStmt.setString(1, assemblyConfigName);
				rs = pStmt.executeQuery();

				while (rs.next())
				{
					maxfields = rs.getInt(1);
					if (debug)
						logWriter.println("maxFields is " + maxfields);
				}
				rs.close();
				pStmt.close();

				try
				{
					query = "SELECT SPD_COMMENT_DESIGNATOR, SPD_FIELD_DELIMITER "
							+ " FROM SPD_DATA_FILE_FORMAT WHERE OBJ_ID = ?";

					if (debug)
						logWriter.println("query is " + query);
					pStmt = dbConn.createPreparedStatement(query);
					pStmt.setLong(1, formatObjId);
					rs = pStmt.executeQuery();

					while (rs.next())
					{
						comment = rs.getString(1);
						if (debug)
							logWriter.println("comment is " + comment);
						separator = rs.getString(2);
						if (debug)
							logWriter.println("separator is " + separator);
					}
					rs.close();

					pStmt.close();
				}
				catch (SQLException sqe)
				{
					errFileWriter.println(errorCfgInfo.getString("ASM019"));
					errWriter.println(sqe.getLocalizedMessage());
					return -19;
				}

				boolean objFound = false;
				query = "SELECT OBJ_ID, SPD_BASE_CLASS " + "FROM SPD_CONFIG_BASE_CLASS "
						+ "WHERE  SPD_ASSEMBLY_CONFIGURATION = ? " + "ORDER BY SPD_LOADING_ORDER";

				if (debug)
					logWriter.println("query is " + query);

				pStmt = dbConn.createPreparedStatement(query);
				pStmt.setLong(1, configObjId);

				rs = pStmt.executeQuery();

				// Only the first base class in loading order is used; the break skips the rest.
				// With no base class, the method returns -20.
				while (rs.next())
				{
					baseObjCls = rs.getLong(1);
					if (debug)
						logWriter.println("baseObjId is " + baseObjCls);
					baseClass = rs.getLong(2);
					if (debug)
						logWriter.println("baseClass is " + baseClass);
					objFound = true;
					break;
				}
				rs.close();

				pStmt.close();
				if (!objFound)
				{
					errWriter.println("Format not found in exportTree ");
					errFileWriter.println(errorCfgInfo.getString("ASM020"));
					return -20;
				}

				query = "SELECT S_CLS_NAME FROM S_CLS_TABLE WHERE OBJ_ID = ?";

				if (debug)
					logWriter.println("query is " + query);

				pStmt = dbConn.createPreparedStatement(query);
				pStmt.setLong(1, baseClass);

				rs = pStmt.executeQuery();
				while (rs.next())
				{
					baseDbName = rs.getString(1);
					if (debug)
						logWriter.println("baseDbName is " + baseDbName);
				}
				rs.close();

				pStmt.close();

				query = "SELECT S_PCP_NAME FROM S_PCP_TABLE WHERE OBJ_ID = ?";

				if (debug)
					logWriter.println("query is " + query);

				pStmt = dbConn.createPreparedStatement(query);
				pStmt.setLong(1, pParent);
				rs = pStmt.executeQuery();

				while (rs.next())
				{
					parentDbName = rs.getString(1);
					if (debug)
						logWriter.println("parentDbName is " + parentDbName);
				}

				rs.close();
				pStmt.close();

				query = "SELECT S_PCP_NAME FROM S_PCP_TABLE WHERE OBJ_ID = ?";

				if (debug)
					logWriter.println("query is " + query);

				pStmt = dbConn.createPreparedStatement(query);
				pStmt.setLong(1, pChild);

				rs = pStmt.executeQuery();
				while (rs.next())
				{
					childDbName = rs.getString(1);
					if (debug)
						logWriter.println("childDbName is " + childDbName);
				}
				rs.close();
				pStmt.close();

				query  = "SELECT SPD_FIELD_NUMBER, SPD_PROPERTY, SPD_POINTER, SPD_ASSOCIATED_CLASS_PROPERTY, "
				+" SPD_ASSOCIATED_INSERT_CLASS, SPD_DEFAULT_VALUE, SPD_FROM_NFF, "
				+" SPD_RUNTIME_SUPPLIED, SPD_ASSOCIATED_CLASS_POINTER "
				+" FROM SPD_ASSEMBLY_ITEM_MAP WHERE SPD_CONFIG_BASE_CLASS = ?"
				+" ORDER BY SPD_POINTER";

				if (debug)
					logWriter.println("query is " + query);

				pStmt = dbConn.createPreparedStatement(query);
				pStmt.setLong(1, baseObjCls);

				rs = pStmt.executeQuery();
				while (rs.next())
				{
					fieldNum = rs.getInt(1);
					if (debug)
						logWriter.println("fieldNum is " + fieldNum);
					prop = rs.getLong(2);
					if (debug)
						logWriter.println("prop is " + prop);
					long pointer = rs.getLong(3);
					if (debug)
						logWriter.println("pointer is " + pointer);
					long assocClassProp = rs.getLong(4);
					if (debug)
						logWriter.println("assocProp is " + assocClassProp);
					assocClass = rs.getLong(5);
					if (debug)
						logWriter.println("assocClass is " + assocClass);
					defaultValue = rs.getString(6);
					if (debug)
						logWriter.println("defaultValue is " + defaultValue);
					isFromNFF = rs.getInt(7);
					if (debug)
						logWriter.println("isFromNFF is " + isFromNFF);
					isRuntimeSupplied = rs.getInt(8);
					if (debug)
						logWriter.println("isRuntimeSupplied is " + isRuntimeSupplied);
					long assocClassPtr = rs.getLong(9);
					if (debug)
						logWriter.println("assocClassPtr is " + assocClassPtr);
					// isAssocClassPtr is an instance field that this method sets but never clears,
					// so one non-zero value stays in effect for later calls.
					if (assocClassPtr != 0)
						isAssocClassPtr = true;
					// SPD_PROPERTY 0 marks a pointer row. The rows arrive ordered by SPD_POINTER,
					// so rows for the same pointer are adjacent and can be grouped.
					if (prop == 0)
					{
						query = "SELECT COUNT(*), SPD_POINTER "
								+ "FROM SPD_ASSEMBLY_ITEM_MAP WHERE SPD_POINTER = ? AND SPD_CONFIG_BASE_CLASS = ? GROUP BY SPD_POINTER";
						if (debug)
							logWriter.println("query is " + query);

						PreparedStatement pStmt1 = dbConn.createPreparedStatement(query);
						pStmt1.setLong(1, pointer);
						pStmt1.setLong(2, baseObjCls);

						ResultSet rs1 = pStmt1.executeQuery();

						while (rs1.next())
						{
							nCount = rs1.getInt(1);
							if (debug)
								logWriter.println("nCount is " + nCount);
							ptr = rs1.getLong(2);
							if (debug)
								logWriter.println("ptr is " + ptr);
						}
						rs1.close();
						pStmt1.close();

						query = "SELECT S_PVC_VALID_CLS_ID " + "FROM S_PVC_TABLE WHERE S_PVC_PCP_ID = ?";

						if (debug)
							logWriter.println("query is " + query);

						pStmt1 = dbConn.createPreparedStatement(query);
						pStmt1.setLong(1, pointer);

						rs1 = pStmt1.executeQuery();

						while (rs1.next())
						{
							parentOwner = rs1.getLong(1);
							if (debug)
								logWriter.println("parentOwner is " + parentOwner);
						}
						rs1.close();
						pStmt1.close();

						String assocClassPtrName = null;
						String assocClassPtrOwnerClass = null;
						if (assocClassPtr != 0)
						{
							query = "SELECT S_PCP_NAME, S_PCP_OWNER_CLASS " + "FROM S_PCP_TABLE WHERE OBJ_ID = ?";

							if (debug)
								logWriter.println("query is " + query);

							pStmt1 = dbConn.createPreparedStatement(query);
							pStmt1.setLong(1, assocClassPtr);

							rs1 = pStmt1.executeQuery();

							while (rs1.next())
							{

								assocClassPtrName = rs1.getString(1);
								if (debug)
									logWriter.println("assocClassPtrName is " + assocClassPtrName);
								assocClassPtrOwnerClass = rs1.getString(2);
								if (debug)
									logWriter.println("assocClassPtrOwnerClass is " + assocClassPtrOwnerClass);
							}
							rs1.close();
							pStmt1.close();
						}

						query = "SELECT S_CLS_NAME FROM S_CLS_TABLE "
								+ "WHERE S_CLS_LABEL = ?";

						if (debug)
							logWriter.println("query is " + query);

						pStmt1 = dbConn.createPreparedStatement(query);
						pStmt1.setString(1, assocClassPtrOwnerClass);

						rs1 = pStmt1.executeQuery();

						String assocClassPtrOwnerClassDbName = null;
						while (rs1.next())
						{
							assocClassPtrOwnerClassDbName = rs1.getString(1);
							if (debug)
								logWriter.println("assocClassPtrOwnerClass is " + assocClassPtrOwnerClassDbName);
						}
						rs1.close();
						pStmt1.close();

						query = "SELECT S_CLS_NAME FROM S_CLS_TABLE "
								+ "WHERE S_CLS_LABEL = ?";

						if (debug)
							logWriter.println("query is " + query);

						pStmt1 = dbConn.createPreparedStatement(query);
						pStmt1.setString(1, ptrOwnerCls);

						rs1 = pStmt1.executeQuery();

						String ptrOwnerClassDbName = null;
						while (rs1.next())
						{
							ptrOwnerClassDbName = rs1.getString(1);
							if (debug)
								logWriter.println("ptrOwnerClassDbName is " + ptrOwnerClassDbName);
						}
						rs1.close();
						pStmt1.close();

						// When the same pointer repeats and an earlier checkRelatedBaseClasses
						// call returned a positive count, that count replaces the one just read
						// from the GROUP BY query. It is then passed back into the next call.
						if ((regcnt > 0) && (lastPtr == pointer))
						{
							nCount = regcnt;
						}

						if (lastPtr == 0)
							lastPtr = pointer;
						// A change of pointer flushes the group built so far, using the count from
						// the last checkRelatedBaseClasses call. Only after that flush is the new
						// pointer recorded.
						if (lastPtr != pointer)
						{
							updateExportStruct(regcnt);
							lastPtr = pointer;
						}

						regcnt = checkRelatedBaseClasses(baseObjCls, parentOwner, pointer, configObjId, nCount,
								fieldNum, defaultValue, isFromNFF, isRuntimeSupplied, assocClassPtrName,
								assocClassPtrOwnerClassDbName);
						addToExportStruct(fieldNum, 0, pointer, assocClassProp, 0, 0, 0, "", defaultValue,
								isFromNFF, isRuntimeSupplied, assocClassPtrName, assocClassPtrOwnerClassDbName);
					}
					else
					{
						if (lastPtr != 0)
						{
							// A plain property row ends any open pointer group. The flush uses the
							// larger of the two counts; for example, nCount 3 and regcnt 5 flush
							// with 5.
							if (nCount >= regcnt)
							{
								updateExportStruct(nCount);
							}
							else
							{
								updateExportStruct(regcnt);
							}
						}
						addToExportStruct(fieldNum, prop, 0, 0, 1, 0, 0, "", defaultValue, isFromNFF, isRuntimeSupplied,
								null, null);
						// Setting lastPtr back to 0 makes the next pointer row start a new group
						// rather than continue the old one.
						lastPtr = 0;
					}

					// These fields are instance state and survive between rows. Clearing them here
					// keeps values from one map row out of the next.
					defaultValue = null;
					isRuntimeSupplied = 0;
					isFromNFF = 0;
					fieldNum = 0;
					parentOwner = 0;
					prop = 0;
					assocClass = 0;
				}
				rs.close();
				pStmt.close();

				int totalCount = 0;
				query = "SELECT COUNT(DISTINCT SPD_POINTER) FROM SPD_ASSEMBLY_ITEM_MAP "
						+ " WHERE SPD_CONFIG_BASE_CLASS = ?";

				if (debug)
					logWriter.println("query is " + query);

				pStmt = dbConn.createPreparedStatement(query);
				pStmt.setLong(1, baseObjCls);

				rs = pStmt.executeQuery();

				while (rs.next())
				{
					totalCount = rs.getInt(1);
					if (debug)
						logWriter.println("totalCount is " + totalCount);
				}
				rs.close();
				pStmt.close();

				parseExecuteParentClasses();
				parseGetNextParent();

				parentVec = new Vector();
				String getParent = baseDbName;
				boolean complete = false;;

				execParent = getParent;
				epPstmt1.setString(1, getParent);

				long tmpClsId = 0;
				rs = epPstmt1.executeQuery();
				while (rs.next())
				{
					tmpClsId = rs.getLong(1);
					if (debug)
						logWriter.println("classObjId " + tmpClsId);
				}
				rs.close();
				long ClsId = tmpClsId;

				// The first pass only records the base class name. Later passes move execParent
				// one step up through getNextParent. The loop stops at S_ROT_CLASS, or when no
				// further parent is found and complete stays false, which cannot happen once it is
				// true. So leaving the loop depends on the break or on getNextParent returning
				// something other than 1.
				while (complete == true || execParent != null)
				{
					if (complete == true)
					{
						execParent = null;
						int nextParent = getNextParent(getParent);
						getParent = execParent;
						// When getNextParent finds no parent, the name for the next lookup comes
						// from clsLabel instead.
						if (execParent == null)
							getParent = clsLabel;
						if ((execParent != null) && (execParent.equalsIgnoreCase("S_ROT_CLASS")))
							break;
						if (nextParent == 1)
							continue;

					}

					complete = true;
					if (execParent != null)
						parentVec.addElement(execParent);
				}

				int parentCount = parentVec.size();

				// Both arrays are sized from the distinct pointer count plus one, so the index
				// counter in the loop below stays within bounds.
				String[] srchStmt = new String[totalCount + 1];
				String[] fldName = new String[totalCount + 1];

				query = "SELECT DISTINCT SPD_POINTER FROM SPD_ASSEMBLY_ITEM_MAP WHERE "
						+ " SPD_CONFIG_BASE_CLASS = ?";

				if (debug)
					logWriter.println("query is " + query);

				pStmt = dbConn.createPreparedStatement(query);
				pStmt.setLong(1, baseObjCls);

				rs = pStmt.executeQuery();

				int index = 0;
				// Each non-zero pointer adds one column to the select list and one lookup
				// statement in srchStmt. The same index keeps fldName aligned with the result
				// columns, so pointer columns come first in every result row.
				while (rs.next())
				{
					prop = rs.getLong(1);
					if (debug)
						logWriter.println("prop is " + prop);
					if (prop == 0)
						continue;

					query = "SELECT S_PCP_NAME, S_PCP_OWNER_CLASS " + "FROM S_PCP_TABLE WHERE OBJ_ID = ?";

					if (debug)
						logWriter.println("query is " + query);

					PreparedStatement pStmt1 = dbConn.createPreparedStatement(query);
					pStmt1.setLong(1, prop);

					String ptrOwnerClass = null;
					ResultSet rs1 = pStmt1.executeQuery();
					while (rs1.next())
					{
						propDbName = rs1.getString(1);
						if (debug)
							logWriter.println("propDbName is " + propDbName);
						ptrOwnerClass = rs1.getString(2);
						if (debug)
							logWriter.println("ptrOwnerClass is " + ptrOwnerClass);
					}
					rs1.close();
					pStmt1.close();

					query = "SELECT s_pvc_valid_cls_id FROM s_pvc_table "
						+"WHERE s_pvc_pcp_id = ?";

					if (debug)
						logWriter.println("query is " + query);

					pStmt1 = dbConn.createPreparedStatement(query);
					pStmt1.setLong(1, prop);

					rs1 = pStmt1.executeQuery();

					while (rs1.next())
					{
						parentOwner = rs1.getLong(1);
						if (debug)
							logWriter.println("parentOwner is " + parentOwner);
					}
					rs1.close();
					pStmt1.close();

					query = "SELECT S_CLS_NAME FROM S_CLS_TABLE WHERE OBJ_ID = ?";

					if (debug)
						logWriter.println("query is " + query);

					pStmt1 = dbConn.createPreparedStatement(query);
					pStmt1.setLong(1, parentOwner);

					rs1 = pStmt1.executeQuery();

					while (rs1.next())
					{
						parentOwnerCls = rs1.getString(1);
						if (debug)
							logWriter.println("parentOwnerCls is " + parentOwnerCls);
					}
					rs1.close();
					pStmt1.close();

					srchStmt[index] = createPointedString(propDbName, parentOwnerCls);
					if (debug)
						logWriter.println("srchStmt[" + index + "]" + srchStmt[index]);
					fldName[index] = propDbName;

					String tmpstring = null;
					String tmpstring1 = null;
					// The first column gets leading spaces and each later one a leading comma. For
					// example, names A and B give "  A, B". The DB2 list repeats this with a
					// "child." prefix.
					if (index > 0)
					{
						tmpstring = ", " +propDbName;
						if (targetDB == DB2)
									tmpstring1 = ", child." +propDbName;

					}
					else
					{
						tmpstring = "  " +propDbName;
				        if (targetDB == DB2)
							tmpstring1 = " child." +propDbName;
					}
					valuesString = valuesString+tmpstring;
					if (targetDB == DB2)
					values1String = values1String + tmpstring1;

					if (debug)
						logWriter.println("sqlStmt is " + valuesString);
					srchStmt[index] = srchStmt[index] + " WHERE OBJ_ID = ?";
					index++;

					prop = 0;
				}

				rs.close();
				pStmt.close();
				// sIndex marks where pointer columns end and plain property columns begin. It is
				// used when each result row is split up later.
				int sIndex = index;

				String clause = null;
				query = "SELECT DISTINCT SPD_PROPERTY FROM SPD_ASSEMBLY_ITEM_MAP WHERE "
						+ " SPD_CONFIG_BASE_CLASS = ?";

				if (debug)
					logWriter.println("query is " + query);

				pStmt = dbConn.createPreparedStatement(query);
				pStmt.setLong(1, baseObjCls);

				int appendCount = 0;

				String propOwnerCls = null;
				String propOwnerDbName = null;

				Hashtable ht = new Hashtable();

				rs = pStmt.executeQuery();


				while (rs.next())
				{
					prop = rs.getLong(1);
					if (debug)
						logWriter.println("prop is " + prop);
					if (prop == 0)
						continue;

					query = "SELECT S_CLP_NAME, S_CLP_OWNER_CLASS " + "FROM S_CLP_TABLE WHERE OBJ_ID = ?";

					if (debug)
						logWriter.println("query is " + query);

					PreparedStatement pStmt1 = dbConn.createPreparedStatement(query);
					pStmt1.setLong(1, prop);

					ResultSet rs1 = pStmt1.executeQuery();
					while (rs1.next())
					{
						propDbName = rs1.getString(1);
						if (debug)
							logWriter.println(" propDbName is " + propDbName);
						propOwnerCls = rs1.getString(2);
						if (debug)
							logWriter.println(" propOwnerClass is " +propOwnerCls);
					}
					rs1.close();
					pStmt1.close();

					query = "SELECT S_CLS_NAME FROM S_CLS_TABLE "
						+ "WHERE S_CLS_LABEL = ?";

					if (debug)
						logWriter.println("query is " + query);

					pStmt1 = dbConn.createPreparedStatement(query);
					pStmt1.setString(1, propOwnerCls);

					rs1 = pStmt1.executeQuery();
					while (rs1.next())
					{
					propOwnerDbName = rs1.getString(1);
					if (debug)
						logWriter.println(" propOwnerDbName is " + propOwnerDbName);
					}
					rs1.close();
					pStmt1.close();

					// ht groups property names by owner table, for example "T" -> "X, Y". It is
					// filled here but not read later in this method.
					String fnd = (String)ht.get(propOwnerDbName);
					if (fnd != null)
						ht.put(propOwnerDbName, fnd + ", " +propDbName);
                    else
                    	ht.put(propOwnerDbName, propDbName);

					// The leading comma is dropped only when no pointer column was added and this
					// is the first property. This keeps the select list valid.
					if ((index == 0) && (appendCount == 0))
					{
						clause = " " +propDbName;
						appendCount++;
						if (targetDB == DB2)
							values2String = " child." +propDbName;
					}
					else
					{
						clause = ", " +propDbName;
						if (targetDB == DB2)
							values2String = ", child." +propDbName;
					}

					if (clause != null)
					valuesString = valuesString + clause;
					if (targetDB == DB2)
					values1String = values1String + values2String;

					prop = 0;
				}

				rs.close();

				pStmt.close();

				String sqlStmt = valuesString;
				// "*" exports every tree, starting from rows whose parent value never appears as a
				// child value. Any other objectId must parse as a long, or NumberFormatException
				// falls through to the generic catch and returns 1.
				if (objectId.equalsIgnoreCase("*"))
				{
					if (childDbName == null && parentDbName == null)
						clause = new StringBuffer(" FROM ").append(baseDbName).toString();
					else
					{
						// On Oracle the hierarchy comes from START WITH ... CONNECT BY PRIOR child
						// = parent. On DB2 the clause stays null and the root select is built here
						// for the recursive query assembled below.
						if (targetDB == ORACLE)
							clause = new StringBuffer(" FROM ").append(baseDbName).append(" START WITH ").append(
									parentDbName).append(" in (SELECT UNIQUE ").append(parentDbName).append(" FROM ")
									.append(baseDbName).append(" WHERE ").append(parentDbName).append(" NOT IN ")
									.append("(SELECT ").append(childDbName).append(" FROM ").append(baseDbName).append(
											")) CONNECT BY PRIOR ").append(childDbName).append(" = ")
									.append(parentDbName).toString();
						else if (targetDB == DB2)
							DB2stmt2 = new StringBuffer(" SELECT ").append(sqlStmt).append(" FROM ").append(
									baseDbName).append(" WHERE ").append(parentDbName).append(" NOT IN ").append(
									"(select ").append(childDbName).append(" FROM ").append(baseDbName).append(")")
									.toString();

					}
				}
				else
				{
					long objId = Long.parseLong(objectId);

					if (childDbName == null && parentDbName == null)
						clause = new StringBuffer(" FROM ").append(baseDbName).toString();
					else
					{
						if (targetDB == ORACLE)
							clause = new StringBuffer(" FROM ").append(baseDbName).append(" START WITH ").append(
									parentDbName).append(" = ").append(objId).append(" CONNECT BY PRIOR ").append(
									childDbName).append(" = ").append(parentDbName).toString();
						else if (targetDB == DB2)
							DB2stmt2 = new StringBuffer(" SELECT ").append(sqlStmt).append(" FROM ").append(
									baseDbName).append(" WHERE ").append(parentDbName).append(" =")
									.append(objId).toString();
					}
				}

				sqlStmt = sqlStmt + clause;
				String fromOneClass = null;
				// With more than one class in the parent chain, every ancestor table is joined on
				// OBJ_ID. For example, base B with parents P1 and P2 gives "WHERE B.OBJ_ID =
				// P1.OBJ_ID AND P1.OBJ_ID = P2.OBJ_ID".
				if (parentCount > 1)
				{
					fromOneClass = " WHERE " +baseDbName+".OBJ_ID = ";
				}
				Enumeration e = parentVec.elements();
				int i = 1;
				while (parentCount > 1 && e.hasMoreElements())
				{
					String oTable = (String)e.nextElement();

					if (!oTable.equalsIgnoreCase(baseDbName))
					{
						sqlStmt = sqlStmt + ", " +oTable;
						// i counts every entry, including the skipped base table. The trailing "
						// AND" is therefore dropped only when the last vector element is not the
						// base table.
						if (i < parentCount)
							fromOneClass = fromOneClass +oTable+".OBJ_ID AND " +oTable+".OBJ_ID = ";
						else
							fromOneClass = fromOneClass +oTable+".OBJ_ID ";
					}
					i++;
				}

				String execStmt3 = sqlStmt;
				// The ancestor join applies only to flat exports. When both parent and child
				// pointers exist, Oracle uses CONNECT BY and DB2 uses a recursive WITH query.
				if (fromOneClass != null && (parentDbName == null || childDbName == null))
					execStmt3 = "SELECT " +execStmt3 + fromOneClass;
				else if (targetDB == ORACLE)
					execStmt3 = "SELECT " +execStmt3;
				else if (targetDB == DB2)
				{
					if (parentDbName == null && childDbName == null)
						execStmt3 = " SELECT " +execStmt3;
					else
					{
						// This is the DB2 recursive step. Each pass adds the rows whose parent
						// column equals the child column of a row already in RPL. It stops when a
						// pass adds no new rows.
						DB2stmt1 = values1String +" FROM RPL parent," +baseDbName+" child " 
						+" WHERE parent." +childDbName+" = child." +parentDbName;
						execStmt3 = "WITH RPL (" +valuesString+")" +" AS "
								+"(" +DB2stmt2+
								" UNION ALL" +" SELECT" +DB2stmt1+")" +"SELECT  " +valuesString +" FROM RPL";
					}
				}

				int numReturned = 0;

				if (debug)
					logWriter.println("query is " + execStmt3);

				pStmt = dbConn.createPreparedStatement(execStmt3);

				rs = pStmt.executeQuery();
				int count = rs.getMetaData().getColumnCount();
				String columns[] = new String[count];

				String colName = "";
				String result = "";

				while (rs.next())
				{
					// Columns are converted to strings by database-specific type name. A column of
					// any unlisted type keeps the value it had in the previous row, or null in the
					// first row.
					for (index = 1; index <= count; index++)
					{
						String colTypeName = rs.getMetaData().getColumnTypeName(index);
						colName = rs.getMetaData().getColumnName(index);
						if (debug)
							logWriter.println("Column name is" + colName);
						if (debug)
							logWriter.println("ColumnTypeName is" + colTypeName);
						if (targetDB == DB2)
						{
							if (colTypeName.equalsIgnoreCase("VARCHAR"))
							{
								result = rs.getString(index);
								columns[index - 1] = result;
							}
							else if (colTypeName.equalsIgnoreCase("BIGINT"))
							{
								long val = rs.getLong(index);
								result = String.valueOf(val);
								columns[index - 1] = result;
							}
							else if (colTypeName.equalsIgnoreCase("SMALLINT"))
							{
								long val = rs.getLong(index);
								result = String.valueOf(val);
								columns[index - 1] = result;
							}
							else if (colTypeName.equalsIgnoreCase("DECIMAL"))
							{
								double val = rs.getDouble(index);
								result = String.valueOf(val);
								columns[index - 1] = result;
							}
							else if (colTypeName.equalsIgnoreCase("INTEGER"))
							{
								int val = rs.getInt(index);
								result = String.valueOf(val);
								columns[index - 1] = result;
							}
							else if (colTypeName.equalsIgnoreCase("TIMESTAMP"))
							{
								java.sql.Date val = rs.getDate(index);
								result = String.valueOf(val);
								columns[index - 1] = result;
							}

						}
						else if (targetDB == ORACLE)
						{
							if (colTypeName.equalsIgnoreCase("VARCHAR2"))
							{
								result = rs.getString(index);
								columns[index - 1] = result;
							}
							else if (colTypeName.equalsIgnoreCase("NUMBER"))
							{
								// Oracle NUMBER values are read with getInt, so fractions are
								// truncated and values outside the int range do not survive
								// intact.
								int val = rs.getInt(index);
								result = String.valueOf(val);
								columns[index - 1] = result;
							}
							else if (colTypeName.equalsIgnoreCase("DATE"))
							{
								java.sql.Date val = rs.getDate(index);
								result = String.valueOf(val);
								columns[index - 1] = result;
							}
						}
					}

					// The first sIndex columns are pointer values, each resolved through its own
					// search statement. Only the call made when the pointer column is also the
					// last column passes the end-of-record flag and maxfields.
					for (index = 0; index < sIndex; index++)
					{
						String srchStr = columns[index];
						if (index == count - 1)
							executeSearch(srchStmt[index], srchStr, fldName[index], 1, maxfields,
									count);
						else
							executeSearch(srchStmt[index], srchStr, fldName[index], 0, 0, count);
					}
					// The remaining columns are written directly. The last column of the row
					// carries the end flag, maxfields and the file path, which closes the output
					// record.
					for (int i1 = index; i1 < count; i1++)
					{
						String colVal = null;
						String colName1 = rs.getMetaData().getColumnName(i1 + 1);
						colVal = columns[i1];
						if (i1 == count - 1)
							createOutputString(colName1, colVal, 'P', 1, maxfields, filePath,
									"");
						else
							createOutputString(colName1, colVal, 'P', 0, 0, "", "");
					}

					numReturned++;
				}
				rs.close();
				pStmt.close();
				// A query that returns no rows is reported as -22, and recCount is not
				// incremented.
				if (numReturned == 0)
				{
					errFileWriter.println(errorCfgInfo.getString("ASM022"));
					return -22;
				}
				// recCount counts successful export calls, not rows written.
				recCount++;
				return 0;
			}
			else
			{
				errWriter.println("Format not found in exportTree ");
				errFileWriter.println(errorCfgInfo.getString("ASM021"));
				return -21;
			}
		}
		catch (SQLException sqe)
		{
			errWriter.println("Exception in exportTree -> " + sqe.getLocalizedMessage());
			sqe.printStackTrace();
			return 1;
		}
		catch (Exception e)
		{
			errWriter.println("Exception in exportTree -> " + e.getLocalizedMessage());
			e.printStackTrace();
			return 1;
		}
	}

}
