/*
 * Builds the default call settings for invoking a stored procedure or function from a Procedure
 * description and a DBConnection. The constructor sorts the procedure's rows into input binds,
 * output binds and cursor columns by parameter type code, cursor flag and database type. It then
 * fixes the default SQL, either taken from the procedure as is or generated as a JDBC call escape
 * with one ? per counted parameter. The copy constructor shares every list and map with its source
 * except the input bind map, which gets its own copy, so puts into the copy's input map do not
 * reach the source.
 */
package com.tibco.bw.palette.adbplugin.runtime.datarequester;

import com.tibco.bw.palette.adbplugin.runtime.datapoller.DBUtil;
import com.tibco.bw.palette.adbplugin.runtime.db.DBConnection;
import com.tibco.bw.palette.adbplugin.runtime.db.DBMSType;
import com.tibco.bw.palette.adbplugin.runtime.db.DBProcedure;
import com.tibco.bw.sharedresource.adbplugin.runtime.Procedure;
import com.tibco.bw.sharedresource.adbplugin.runtime.ProcedureRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RPCCustomOperation {

    /**
     * Rows with this database type never become output binds, become input binds only under type
     * code "1", and are dropped from the placeholder count in getAttributeCount.
     */
    private static final String DB_TYPE_REF_CURSOR = "REF CURSOR";
    
    private String defaultSql;
    private int defaultMaxrows;
    private String defaultCache;
    private String defaultPackage;
    private String defaultSchema;
    private String defaultProcedureName = null;
    
    private DBProcedure defaultDBProcedure = null;
    
    /**
     * Input bind names, each mapped to null when first filled by initInputParameters.
     */
    private Map<String, Object> defaultInbindsMap = null;
    /**
     * Output bind names in row order; attrDescMap holds the same rows keyed by name.
     */
    private List<String> outputBindsList = null;
    private List<String> cursorColumnList = null;
    private Map<String, ProcedureRow> attrDescMap = null;
    
    /**
     * The function form carries a leading ? for the return value, so it takes one more bind than
     * its argument list shows.
     */
    private static final String FUNCTION_PREFIX = "{? = call ";
    private static final String PROCEDURE_PREFIX = "{call ";
    
    /**
     * procedure must not be null, because initInputParameters reads procedure.getProcedureData()
     * before initOptionsParamters checks for null.
     */
    public RPCCustomOperation(Procedure procedure, DBConnection dbCon) {

	initInputParameters(procedure);

	initOptionsParamters(procedure, dbCon);
	
	initOutputParameters(procedure);
	
	initCursorParameters(procedure);
	
	// Runs last because defaultSql is only set by initOptionsParamters above.
	this.defaultProcedureName = DBUtil.parseProcedureName(this.defaultSql);
    }
    
    /**
     * attrDescMap, outputBindsList, cursorColumnList and defaultDBProcedure stay shared with the
     * source; only defaultInbindsMap becomes a new map holding the same entries.
     */
    public RPCCustomOperation(RPCCustomOperation originalOperationData) {
	attrDescMap = originalOperationData.attrDescMap;
	outputBindsList = originalOperationData.outputBindsList;
	cursorColumnList = originalOperationData.cursorColumnList;
	defaultCache = originalOperationData.defaultCache;
	defaultDBProcedure = originalOperationData.defaultDBProcedure;
	defaultInbindsMap = new HashMap<String, Object>(originalOperationData.defaultInbindsMap);
	defaultMaxrows = originalOperationData.defaultMaxrows;
	defaultPackage = originalOperationData.defaultPackage;
	defaultProcedureName = originalOperationData.defaultProcedureName;
	defaultSchema = originalOperationData.defaultSchema;
	defaultSql = originalOperationData.defaultSql;
	
    }

    private void initOutputParameters(Procedure procedure) {
	if(outputBindsList == null)
	    outputBindsList = new ArrayList<String>();
	
	if(attrDescMap == null)
	    attrDescMap = new HashMap<String, ProcedureRow>();
	
	// A row is an output bind when it is non-null, its type code is anything but "1", its cursor
	// flag is exactly "false" and its type is not REF CURSOR; so a type "2" row lands both here
	// and in the input map.
	for(ProcedureRow procedureRow : procedure.getProcedureData() ) {	
	    if(procedureRow != null && !"1".equals(procedureRow.getProcParamType()) && "false".equals(procedureRow.getIsCursorColumn()) && !DB_TYPE_REF_CURSOR.equals(procedureRow.getDbType())) {
		outputBindsList.add(procedureRow.getName());
		attrDescMap.put(procedureRow.getName(), procedureRow);
	    }
	}
    }
    
    private void initCursorParameters(Procedure procedure) {
	
	if (cursorColumnList == null)
	    cursorColumnList = new ArrayList<String>();
	
	// Only rows flagged "true" count, whatever their type code; such names never enter either bind
	// collection or the placeholder count.
	for (ProcedureRow procedureRow : procedure.getProcedureData()) {
	    if (procedureRow != null && "true".equals(procedureRow.getIsCursorColumn()))
		cursorColumnList.add(procedureRow.getName());
	}
    }

    private void initInputParameters(Procedure procedure) {
	
	if (defaultInbindsMap == null)
	    defaultInbindsMap = new HashMap<String, Object>();

	for (ProcedureRow procedureRow : procedure.getProcedureData()) {
	    // && binds tighter than ||, so the REF CURSOR test applies only to type code "2"; a type
	    // "1" row enters whenever its cursor flag is "false", and a repeated name keeps a single
	    // entry.
	    if (procedureRow != null && ("1".equals(procedureRow.getProcParamType()) || "2".equals(procedureRow.getProcParamType()) && !DB_TYPE_REF_CURSOR.equals(procedureRow.getDbType())) && "false".equals(procedureRow.getIsCursorColumn())) {
		String attributeName = procedureRow.getName();
		Object defaultValue = null;
		defaultInbindsMap.put(attributeName, defaultValue);
	    }
	}
    }
    
    private void initOptionsParamters(Procedure procedure, DBConnection dbCon) {
	if (procedure != null) {

	    // A null or empty default SQL triggers generation; any other text is used verbatim.
	    if (procedure.getDefaultSql() == null || "".equals(procedure.getDefaultSql())) {
		defaultSql = initializeSQLString(procedure, dbCon);
	    } else {
		defaultSql = procedure.getDefaultSql();
	    }

	    // A value of zero or below leaves the field at its initial 0.
	    if (procedure.getDefaultMaxrows() > 0) {
		defaultMaxrows = procedure.getDefaultMaxrows();
	    }

	    // The condition holds exactly when the value is non-null, so an empty string is copied too
	    // and null leaves the field null; the schema test below works the same way.
	    if (procedure.getDefaultPackage() != null || "".equals(procedure.getDefaultPackage())) {
		defaultPackage = procedure.getDefaultPackage();
	    }

	    if (procedure.getDefaultSchema() != null || "".equals(procedure.getDefaultSchema())) {
		defaultSchema = procedure.getDefaultSchema();
	    }
	}
    }

    /**
     * Example: schema "S", package "P", name "proc", three rows with one of type code "5":
     * hasReturn is true, the count is 3 - 1 = 2, giving "{? = call S.P.proc(?,?)}".
     */
    private String initializeSQLString(Procedure procedure, DBConnection dbCon) {
	String packagename = procedure.getDefaultPackage();
	String schemaname = procedure.getDefaultSchema();
	// Set by any row with type code "5"; every row needs a non-null type code, since equals is
	// called on it.
	boolean hasReturn = false;
	if (procedure != null) {
	    for (ProcedureRow procRow : procedure.getProcedureData()) {
		if (procRow.getProcParamType().equals("5")) {
		    hasReturn = true;
		    break;
		}
	    }
	}

	String name = procedure.getProcedureName();
	// On this type the function form is chosen even when no row has type code "5".
	if (DBMSType.TIB_SQLSERVER_DBMS.equals(dbCon.getDbmsType()))
	    hasReturn = true;
	// schema.package.name when both are non-empty, otherwise whichever one is non-empty, otherwise
	// the bare name.
	if (schemaname != null && packagename != null && !(schemaname.isEmpty()) && !(packagename.isEmpty()))
	{
	    name = schemaname + "." + packagename + "." + name;
	} else if (schemaname != null && !(schemaname.isEmpty()))
	    name = schemaname + "." + name;
	else if (packagename != null && !(packagename.isEmpty()))
	    name = packagename + "." + name;

	String result = name;
	// On TIB_PROGRESS_DBMS a return value still yields the plain "{call " form, so no leading ? is
	// added there.
	if(DBMSType.TIB_PROGRESS_DBMS.equals(dbCon.getDbmsType()) && hasReturn)
	    result = PROCEDURE_PREFIX + name;
	else
	    result = (hasReturn) ? FUNCTION_PREFIX + name : PROCEDURE_PREFIX + name;
	StringBuffer sqlStr = new StringBuffer(result);

	if (procedure != null) {
	    sqlStr.append("(");
	    // With a count of 0 the text closes as "()}"; otherwise n-1 copies of "?," then "?)}",
	    // e.g. n = 2 gives "(?,?)}".
	    int inputAttributeCount = getAttributeCount(procedure.getProcedureData());
	    if(inputAttributeCount == 0)
		sqlStr.append(")}");
	    
	    if (inputAttributeCount != 0) {
		for (int attributeCount = 0; attributeCount < inputAttributeCount - 1; attributeCount++)
		    sqlStr.append("?,");
		
		sqlStr.append("?)}");
	    }
	}
	return sqlStr.toString();

    }

    /**
     * Starts from the list size and subtracts each row that is REF CURSOR, a cursor column or type
     * code "5", once per row even if several tests match; e.g. four rows with one cursor column
     * and one type "5" row give 2.
     */
    private int getAttributeCount(List<ProcedureRow> procedureRows) {
	int inputAttributeCount = procedureRows.size();
	
	for (ProcedureRow procedureRow : procedureRows) {
	    if (DB_TYPE_REF_CURSOR.equals(procedureRow.getDbType()) || "true".equals(procedureRow.getIsCursorColumn()) || procedureRow.getProcParamType().equals("5"))
		inputAttributeCount--;
	}
	return inputAttributeCount;
    }
    
    public Map<String, ProcedureRow> getAttrDescMap() {
	return attrDescMap;
    }

    public void setAttrDescMap(HashMap<String, ProcedureRow> attrDescMap) {
	this.attrDescMap = attrDescMap;
    }

    public String getDefaultSql() {
	return defaultSql;
    }

    public void setDefaultSql(String defaultSql) {
	this.defaultSql = defaultSql;
    }

    public int getDefaultMaxrows() {
	return defaultMaxrows;
    }

    public void setDefaultMaxrows(int defaultMaxrows) {
	this.defaultMaxrows = defaultMaxrows;
    }

    public String getDefaultCache() {
	return defaultCache;
    }

    public void setDefaultCache(String defaultCache) {
	this.defaultCache = defaultCache;
    }

    public String getDefaultPackage() {
	return defaultPackage;
    }

    public void setDefaultPackage(String defaultPackage) {
	this.defaultPackage = defaultPackage;
    }

    public String getDefaultSchema() {
	return defaultSchema;
    }

    public void setDefaultSchema(String defaultSchema) {
	this.defaultSchema = defaultSchema;
    }

    public String getDefaultProcedureName() {
	return defaultProcedureName;
    }

    public void setDefaultProcedureName(String defaultProcedureName) {
	this.defaultProcedureName = defaultProcedureName;
    }
    
    public DBProcedure getDefaultDBProcedure() {
	return defaultDBProcedure;
    }

    public void setDefaultDBProcedure(DBProcedure defaultDBProcedure) {
	this.defaultDBProcedure = defaultDBProcedure;
    }

    /**
     * Returns the live map, so puts by a caller change this operation's input defaults.
     */
    public Map<String, Object> getDefaultInbindsMap() {
	return defaultInbindsMap;
    }


    public List<String> getOutputBindsList() {
        return outputBindsList;
    }

    public List<String> getCursorColumnList() {
	return cursorColumnList;
    }

    @Override
    public String toString() {
	// attrDescMap and defaultDBProcedure are left out of the string.
	return "[defaultSql=" + defaultSql + ", defaultMaxrows=" + defaultMaxrows + ", defaultCache=" + defaultCache + ", defaultPackage=" + defaultPackage + ", defaultSchema=" + defaultSchema + ", defaultProcedureName=" + defaultProcedureName + ", defaultInbindsMap=" + defaultInbindsMap + ", outputBindsList=" + outputBindsList + ", cursorColumnList=" + cursorColumnList + "]";
    }
    
    
}
