/*
 * Holds the fixed vocabularies that OData URI completion draws on: query options, operators,
 * functions and service names, filled by init when the class loads. Entity-set, singleton and
 * entity-type names are not looked up from stored lists; their getters query the cached EDM on
 * every call. Getters hand out the shared lists themselves and setters replace them, so any change
 * is seen by all later callers until init runs again.
 */
package com.tibco.bw.palette.odata.design.editor.odata;

import com.tibco.bw.odata.common.uri.EDMUtils;
import com.tibco.bw.palette.odata.design.EdmCached;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.commons.api.ex.ODataException;

public class ODataEditorConstants {
	
	/**
	 * Written only by setEntityList and AddEntityList; getEntityList reads the EDM instead of this
	 * field.
	 */
	private static List<EdmEntityType> entityList;
	/**
	 * Read by getAll and appended to by addEntitysets, while getEntitysets ignores it and queries
	 * the EDM.
	 */
	private static List<String> entitysets;	
	private static List<String> queryoptions;
	private static List<String> operators;
	private static List<String> services;
	private static List<String> types;
	private static List<String> functions;
	private static List<String> actions;
    
	
	static{
		init();
	}
	/**
	 * Replaces every list with a new empty list before filling it, so calling it again discards
	 * anything added through setters or add methods. The types and actions lists are left empty
	 * here.
	 */
	public static  void init(){
    	entityList = new ArrayList<>();
    	entitysets = new ArrayList<String>();
    	queryoptions = new ArrayList<String>();
    	operators = new ArrayList<String>();   	
    	services = new ArrayList<String>();
    	types = new ArrayList<String>();
    	functions = new ArrayList<String>();
    	actions = new ArrayList<String>();
    	
    	// QueryOption
    	queryoptions.add("$filter");
    	queryoptions.add("$count");
    	queryoptions.add("$orderby");
    	queryoptions.add("$skip");
    	queryoptions.add("$top");
    	queryoptions.add("$expand");
    	queryoptions.add("$select");
    	queryoptions.add("$search");
    	queryoptions.add("$format");
    	
    	// Operator
    	operators.add("eq");  //Equal  
    	operators.add("ne"); //Not equal
    	operators.add("gt"); //Greater than
    	operators.add("ge"); // Greater than or equal
    	operators.add("lt"); //Less than
    	operators.add("le"); // Less than or equal
    	operators.add("and");// Logical AND
    	operators.add("or");// Logical OR
    	operators.add("not"); //Logical negation
    	operators.add("any"); // Filter based on a collection
    	operators.add("all");// Filter based on a collection
    	
    	//expression
        functions.add("has");//to express a bitwise enum flag
        functions.add("add");
        functions.add("sub");
        functions.add("-");
        functions.add("mul");
        functions.add("div");
        functions.add("mod");
        
        //functions
        functions.add("contains(string, substr)");
        functions.add("endswith(string, substr)");
        functions.add("startswith(string, substr)");
        functions.add("length(string)");
        functions.add("indexof(string, substr)");
        functions.add("substring(string, int)");
        functions.add("substring(string, int, int)");
        functions.add("tolower(string)");
        functions.add("toupper(string)");
        functions.add("trim(string)");
        functions.add("concat(string, substr)");
        functions.add("year(date)");
        functions.add("year(datetimeoffset)");
        functions.add("month(date)");
        functions.add("month(datetimeoffset)");
        functions.add("day(date)");
        functions.add("day(datetimeoffset)");
        functions.add("hour(date)");
        functions.add("hour(datetimeoffset)");
        functions.add("minute(date)");
        functions.add("minute(datetimeoffset)");
        functions.add("second(date)");
        functions.add("second(datetimeoffset)");
        functions.add("fractionalseconds(date)");
        functions.add("fractionalseconds(datetimeoffset)");
        functions.add("date(datetimeoffset)");
        functions.add("time(datetimeoffset)");
        functions.add("totaloffsetminutes(datetimeoffset)");
        functions.add("now()");
        functions.add("maxdatetime()");
        functions.add("mindatetime()");
        functions.add("totalseconds(duration)");
        functions.add("round(roud)");
        functions.add("floor(floor)");
        functions.add("ceiling(celing)");
        functions.add("isof(type)");
        functions.add("isof(expression,type)");
        functions.add("cast(type)");
        functions.add("cast(expression,type)");
        // geo functions
        functions.add("geo.distance(point,geographyPolygon)");
        functions.add("geo.intersects(point,geographyPolygon)");
        functions.add("geo.length(lingstr)");
        
    	// service
    	services.add("$it");    	
    	services.add("$root");
    	services.add("$metadata");
    	services.add("$batch");
    	services.add("$entity");
    	services.add("$crossjoin");
    	services.add("$all");
    	
	}

	

	/**
	 * Each call returns fresh EDM results and can throw if the cached EDM can't be loaded.
	 */
	public static List<String> getEntitysets() throws ODataException, Exception {
		return EDMUtils.getAllEntitySetName(EdmCached.getEdm());
	}
	public static List<String> getSingletons() throws ODataException, Exception {
		return EDMUtils.getSingletonNames(EdmCached.getEdm());
	}

	public static void setEntitysets(List<String> entitysets) {
		ODataEditorConstants.entitysets = entitysets;
	}
	public static void addEntitysets() throws ODataException, Exception {
		// Appends to the current entitysets list, so calling it twice adds every name twice.
		ODataEditorConstants.entitysets.addAll(EDMUtils.getAllEntitySetName(EdmCached.getEdm()));
	}
	/**
	 * @return the query options
	 */
	public static List<String> getQueryoptions() {
		return queryoptions;
	}


	/**
	 * @param options the query options to set
	 */
	public static void setQueryoptions(List<String> options) {
		ODataEditorConstants.queryoptions = options;
	}

	public static List<String> getOperators() {
		return operators;
	}
	public static void setOperators(List<String> operators) {
		ODataEditorConstants.operators = operators;
	}
	public static List<String> getServices() {
		return services;
	}

	public static void setServices(List<String> services) {
		ODataEditorConstants.services = services;
	}


	public static List<String> getTypes() {
		return types;
	}


	public static void setTypes(List<String> types) {
		ODataEditorConstants.types = types;
	}


	public static List<String> getFunctions() {
		return functions;
	}


	public static void setFunctions(List<String> functions) {
		ODataEditorConstants.functions = functions;
	}


	public static List<String> getActions() {
		return actions;
	}


	public static void setActions(List<String> actions) {
		ODataEditorConstants.actions = actions;
	}


	public static List<EdmEntityType> getEntityList() throws ODataException, Exception {
		return EDMUtils.getAllEntityType(EdmCached.getEdm());
	}


	public static void setEntityList(List<EdmEntityType> entityList) {
		ODataEditorConstants.entityList = entityList;
	}
	public static void AddEntityList() throws ODataException, Exception {
		// Appends without clearing, so repeated calls duplicate entity types in entityList.
		ODataEditorConstants.entityList.addAll(EDMUtils.getAllEntityType(EdmCached.getEdm()));

	}
	// get all collection
	public static List<String> getAll() {
		// Concatenates the stored lists, keeping duplicates, then sorts them in natural String
		// order, so names starting with '$' come before names starting with letters. Entity sets
		// come from the stored field, and entityList is not included.
		List<String> all = new ArrayList<>();
		all.addAll(actions);
		all.addAll(entitysets);
		all.addAll(queryoptions);
		all.addAll(operators);
		all.addAll(functions);
		all.addAll(types);
		all.addAll(services);
		Collections.sort(all);
		return all;
	}	
}
