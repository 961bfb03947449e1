/*
 * Searches element records with SQL built from up to five optional criteria (element name, search
 * root, template name, category name, element type), then turns the matches into a nested XML
 * output tree. processInputs counts the criteria that are non-null and non-empty and hands off to
 * the builder for that count. Each builder runs the one block that matches the exact set of
 * criteria, usually building an element-ID subquery that get_Element_Name_Path_By_Ids wraps in an
 * ElementHierarchy query returning Path+Name strings. buildOutput then sorts those strings and
 * nests each under an earlier one that is its directory. Each query path sets the inherited dbName
 * from the shared resource before building text, and get_Element_Name_Path_By_Ids closes the
 * connection it is given.
 */
package com.tibco.bw.palette.pijdbc.runtime;

import com.tibco.bw.palette.pijdbc.runtime.input.JDBCSearchElementsInput;
import com.tibco.bw.palette.pijdbc.util.PiJdbcUtil;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.pijdbc.runtime.PIAPIResource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.SimpleType;

/**
 * N is the genxdm node handle type, used both for the input handed to the superclass and for the
 * output nodes that buildOutput creates.
 */
public class JDBCAFSearchElementDataHandler<N> extends JDBCAFAbstractElementDataHandler<N>{

	public JDBCAFSearchElementDataHandler(N input, ProcessingContext<N> processingContext)
	{
		super(input, processingContext);

	}
	/**
	 * Used by the three-, four- and five-input builders; processInputs and the other builders
	 * spell out the same test inline, and both forms must treat a criterion as provided in the
	 * same way, or the counted case would have no matching block.
	 */
	private static boolean isSet(String value)
	{
		return value != null && !value.isEmpty();
	}

	public List<String> processInputs(final JDBCSearchElementsInput jdbcSearchElementsInput, PIAPIResource shaRes,Connection connection)
	{
		// Counts the provided criteria. Each builder's blocks cover every combination of its size,
		// so exactly one block runs. For example, with name and category set the count is 2, and
		// only the category+name block of buildTwoInputSql matches.
		int inputCount=0;
		if(jdbcSearchElementsInput.getElementName()!=null && !jdbcSearchElementsInput.getElementName().isEmpty())
		{
			inputCount++;

		}
		if(jdbcSearchElementsInput.getElementSearchRoot()!=null && !jdbcSearchElementsInput.getElementSearchRoot().isEmpty())
		{
			inputCount++;
		}
		if(jdbcSearchElementsInput.getTemplateName()!=null && !jdbcSearchElementsInput.getTemplateName().isEmpty())
		{
			inputCount++;
		}
		if(jdbcSearchElementsInput.getCategoryName()!=null && !jdbcSearchElementsInput.getCategoryName().isEmpty())
		{
			inputCount++;
		}
		if(jdbcSearchElementsInput.getElementType()!=null && !jdbcSearchElementsInput.getElementType().isEmpty())
		{
			inputCount++;
		}
		// Each case below replaces this list with the builder's result.
		List<String> outPutNodeList=new ArrayList<String>();
		switch(inputCount)
		{

		case 1:
		{
			/*Run when only one input is provided*/
			outPutNodeList =buildSingleInputSql(jdbcSearchElementsInput, shaRes, connection);
			break;
		}
		case 2:
		{
			/*Run when Two input is provided*/
			outPutNodeList = buildTwoInputSql(jdbcSearchElementsInput, shaRes, connection);

			break;
		}
		case 3:
		{
			/*Run when Three input is provided*/
			outPutNodeList = buildThreeInputSql(jdbcSearchElementsInput, shaRes, connection);
			break;
		}
		case 4:
		{
			/*Run when Four input is provided*/
			outPutNodeList = buildFourInputSql(jdbcSearchElementsInput, shaRes, connection);
			break;
		}
		case 5:
		{
			/*Run when Five input is provided*/
			outPutNodeList = buildAllInputSql(jdbcSearchElementsInput, shaRes, connection);
			break;
		}
		default :
		{

			{
				// No criterion provided: every distinct Element ID becomes the subquery. The path
				// filter is the bare '\' root, or '\%' with fetchAllDescendants, and there is no
				// name filter.
				dbName = shaRes.getDBName();
				StringBuilder query=new StringBuilder("Select  distinct ID  from ");
				appendDbName(query);
				query.append("Element");
				outPutNodeList = get_Element_Name_Path_By_Ids(jdbcSearchElementsInput, connection, query.toString(),true, false, false);
			}
		}
		}
		return outPutNodeList;
	}



	/**
	 * Exactly one of the five ifs matches because processInputs counted a single provided
	 * criterion, so the shared buildSql holds only one query when it is run.
	 */
	public List<String> buildSingleInputSql(JDBCSearchElementsInput jdbcSearchElementsInput,PIAPIResource shaRes,Connection connection){
		dbName=shaRes.getDBName();
		List<String> outPutNodeList=new ArrayList<String>();
		StringBuilder buildSql =new StringBuilder();
		if(jdbcSearchElementsInput.getElementName()!=null && !jdbcSearchElementsInput.getElementName().isEmpty())
		{
			buildSql.append("Select distinct elementID, name, path from ");

			appendDbName(buildSql);
			// Only the name is set in this case, so the search root is null or empty. The ternary
			// passes "" for null, giving a pattern of '\' alone, or '\%' with fetchAllDescendants.
			buildSql.append("ElementHierarchy where Path LIKE '\\").append(escapeSqlLiteral(jdbcSearchElementsInput.getElementSearchRoot() == null ? "" : jdbcSearchElementsInput.getElementSearchRoot()));
			if(!jdbcSearchElementsInput.getFetchAllDescendants())
			{
				buildSql.append("'");

			}
			else
			{
				buildSql.append("%'");
			}
			buildSql.append(" and name like '");
			// '*' is the user wildcard, mapped to SQL LIKE's '%': 'Pump*' becomes 'Pump%'.
			// replaceAll takes a regex, which is why the star is escaped.
			if(jdbcSearchElementsInput.getElementName().contains("*") ){
				String newName = jdbcSearchElementsInput.getElementName().replaceAll("\\*","%");
				buildSql.append(escapeSqlLiteral(newName)).append("'");
			}
			else{

				buildSql.append(escapeSqlLiteral(jdbcSearchElementsInput.getElementName())).append("'");
			}

			if (PiPluginLoggingHelper.activityLogger
					.isTraceEnabled()) {
				PiPluginLoggingHelper.activityLogger
				.trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_SQL, new Object[] {buildSql.toString()});
			}
			// This query already selects hierarchy rows rather than IDs, so it goes to the
			// inherited execute instead of the ID wrapper.
			outPutNodeList  = execute(connection,buildSql.toString());


		}

		if(jdbcSearchElementsInput.getElementSearchRoot()!=null && !jdbcSearchElementsInput.getElementSearchRoot().isEmpty())
		{
			buildSql.append("Select * from ");

			appendDbName(buildSql);
			buildSql.append("ElementHierarchy where Path LIKE '");
			// The root is wrapped in backslashes: root 'Plant' gives Path LIKE '\Plant\', or
			// '\Plant\%' when fetchAllDescendants is true.
			buildSql.append("\\").append(escapeSqlLiteral(jdbcSearchElementsInput.getElementSearchRoot())).append("\\");
			if(!jdbcSearchElementsInput.getFetchAllDescendants())
			{
				buildSql.append("'");

			}
			else
			{
				buildSql.append("%'");
			}

			if (PiPluginLoggingHelper.activityLogger
					.isTraceEnabled()) {
				PiPluginLoggingHelper.activityLogger
				.trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_SQL, new Object[] {buildSql.toString()});
			}	
			outPutNodeList  = execute(connection,buildSql.toString());

		}

		if(jdbcSearchElementsInput.getTemplateName()!=null && !jdbcSearchElementsInput.getTemplateName().isEmpty())
		{
			// Builds only an ID subquery. This block has no trace call of its own, but the wrapper
			// traces the combined statement.
			buildSql.append("Select E.ID from ");

			appendDbName(buildSql);
			buildSql.append("Element E");
			buildSql.append(" Inner Join ");
			appendDbName(buildSql);
			buildSql.append("ElementTemplate ET On ET.ID = E.ElementTemplateID");
			buildSql.append(" WHERE ET.Name ='").append(escapeSqlLiteral(jdbcSearchElementsInput.getTemplateName())).append("'");

			

			// All flags are false, so rows are limited to the root-level path pattern with no name
			// filter.
			outPutNodeList = get_Element_Name_Path_By_Ids(jdbcSearchElementsInput, connection, buildSql.toString(), false, false, false);


		}

		if(jdbcSearchElementsInput.getCategoryName()!=null && !jdbcSearchElementsInput.getCategoryName().isEmpty())
		{
			buildSql.append("Select E.ID From ");

			appendDbName(buildSql);
			buildSql.append("Element E");
			buildSql.append(" Inner Join ");
			appendDbName(buildSql);
			buildSql.append("ElementCategory EC On EC.ElementID = E.ID");
			buildSql.append(" Inner Join ");
			appendDbName(buildSql);
			buildSql.append("Category C On C.ID = EC.CategoryID");
			buildSql.append(" WHERE C.Name ='").append(escapeSqlLiteral(jdbcSearchElementsInput.getCategoryName())).append("'");

			if (PiPluginLoggingHelper.activityLogger
					.isTraceEnabled()) {
				PiPluginLoggingHelper.activityLogger
				.trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_SQL, new Object[] {buildSql.toString()});
			}

			outPutNodeList = get_Element_Name_Path_By_Ids(jdbcSearchElementsInput, connection, buildSql.toString(), false, false, false);

		}

		if(jdbcSearchElementsInput.getElementType()!=null && !jdbcSearchElementsInput.getElementType().isEmpty())
		{

			buildSql.append("Select E.ID From ");

			appendDbName(buildSql);
			buildSql.append("Element E");
			buildSql.append(" Inner Join ");
			appendDbName(buildSql);

			buildSql.append("ElementTemplate ET On ET.ID = E.ElementTemplateID");
			buildSql.append(" WHERE ET.Type ='").append(escapeSqlLiteral(jdbcSearchElementsInput.getElementType())).append("'");

			if (PiPluginLoggingHelper.activityLogger
					.isTraceEnabled()) {
				PiPluginLoggingHelper.activityLogger
				.trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_SQL, new Object[] {buildSql.toString()});
			}

			// Unlike the template and category cases, the type-only search asks the wrapper for
			// distinct rows.
			outPutNodeList = get_Element_Name_Path_By_Ids(jdbcSearchElementsInput, connection, buildSql.toString(), true, false, false);
		}


		return outPutNodeList;

	}


	public List<String> buildTwoInputSql(JDBCSearchElementsInput jdbcSearchElementsInput,PIAPIResource shaRes,Connection connection){
		dbName=shaRes.getDBName();
		List<String> outPutNodeList=new ArrayList<String>();
		String sqlQuery = null;
		// Name plus root needs no ID subquery: the inherited builder's query goes straight to
		// execute, as in the single-name case.
		if(jdbcSearchElementsInput.getElementName()!=null && !jdbcSearchElementsInput.getElementName().isEmpty() && jdbcSearchElementsInput.getElementSearchRoot()!=null && !jdbcSearchElementsInput.getElementSearchRoot().isEmpty())
		{
			//condition -> Element:ElementName , Element:ElementSearchRoot
			sqlQuery = build_ElementName_Path_Query(jdbcSearchElementsInput, shaRes);
			outPutNodeList = execute(connection,sqlQuery);

		}
		if(jdbcSearchElementsInput.getTemplateName()!=null && !jdbcSearchElementsInput.getTemplateName().isEmpty() && jdbcSearchElementsInput.getCategoryName()!=null && !jdbcSearchElementsInput.getCategoryName().isEmpty())
		{
			//ElementTemplate:Name ElementCategory:Name
			sqlQuery = build_Element_Template_Category_Type_Query(jdbcSearchElementsInput, true, false);
			outPutNodeList = get_Element_Name_Path_By_Ids(jdbcSearchElementsInput, connection, sqlQuery, false, false,false);

		}

		if(jdbcSearchElementsInput.getElementType()!=null && !jdbcSearchElementsInput.getElementType().isEmpty() && jdbcSearchElementsInput.getCategoryName()!=null && !jdbcSearchElementsInput.getCategoryName().isEmpty())
		{
			//ElementTemplate:ElementType ElementCategory:Name
			sqlQuery = build_Element_Template_Category_Type_Query(jdbcSearchElementsInput, false, true);
			outPutNodeList = get_Element_Name_Path_By_Ids(jdbcSearchElementsInput, connection, sqlQuery, false, false, false);
		}
		
		if(jdbcSearchElementsInput.getTemplateName()!=null && !jdbcSearchElementsInput.getTemplateName().isEmpty() && jdbcSearchElementsInput.getElementType()!=null && !jdbcSearchElementsInput.getElementType().isEmpty())
		{
			// Template name and type both filter the same ElementTemplate join, so this subquery
			// is built inline.
			StringBuilder buildSql =new StringBuilder();
			buildSql.append("Select E.ID From ");

			appendDbName(buildSql);
			buildSql.append("Element E");
			buildSql.append(" Inner Join ");
			appendDbName(buildSql);
			buildSql.append("ElementTemplate ET On ET.ID = E.ElementTemplateID");
			buildSql.append(" WHERE ET.Name = '").append(escapeSqlLiteral(jdbcSearchElementsInput.getTemplateName()));
			buildSql.append("'");
			
			
			buildSql.append(" and ET.type = '").append(escapeSqlLiteral(jdbcSearchElementsInput.getElementType())).append("'");
			if (PiPluginLoggingHelper.activityLogger
					.isTraceEnabled()) {
				PiPluginLoggingHelper.activityLogger
				.trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_SQL, new Object[] {buildSql.toString()});
			}
			outPutNodeList = get_Element_Name_Path_By_Ids(jdbcSearchElementsInput, connection, buildSql.toString(), false, false, false);	
		}

		if(jdbcSearchElementsInput.getCategoryName()!=null && !jdbcSearchElementsInput.getCategoryName().isEmpty() && jdbcSearchElementsInput.getElementName()!=null && !jdbcSearchElementsInput.getElementName().isEmpty())
		{
			sqlQuery = build_ElementCategory_Query(jdbcSearchElementsInput, shaRes);
			// The flags add the name LIKE filter but keep the root-level path pattern, because no
			// search root is set in this pair.
			outPutNodeList = get_Element_Name_Path_By_Ids(jdbcSearchElementsInput, connection, sqlQuery, false, true, false);	
		}

		if(jdbcSearchElementsInput.getElementType()!=null && !jdbcSearchElementsInput.getElementType().isEmpty() && jdbcSearchElementsInput.getElementName()!=null && !jdbcSearchElementsInput.getElementName().isEmpty())
		{
			sqlQuery = build_ElementType_Query(jdbcSearchElementsInput, shaRes);
			outPutNodeList = get_Element_Name_Path_By_Ids(jdbcSearchElementsInput, connection, sqlQuery, false, true, false);	
		}

		if(jdbcSearchElementsInput.getTemplateName()!=null && !jdbcSearchElementsInput.getTemplateName().isEmpty() && jdbcSearchElementsInput.getElementName()!=null && !jdbcSearchElementsInput.getElementName().isEmpty())
		{
			sqlQuery = build_ElementTemplate_Query(jdbcSearchElementsInput, shaRes);
			outPutNodeList = get_Element_Name_Path_By_Ids(jdbcSearchElementsInput, connection, sqlQuery, false, true, false);	
		}

		if(jdbcSearchElementsInput.getTemplateName()!=null && !jdbcSearchElementsInput.getTemplateName().isEmpty() && jdbcSearchElementsInput.getElementSearchRoot()!=null && !jdbcSearchElementsInput.getElementSearchRoot().isEmpty())
		{
			sqlQuery = build_ElementTemplate_Query(jdbcSearchElementsInput, shaRes);
			// The same template subquery as the name+template pair is reused. Here the wrapper
			// flags switch the root path filter on and the name filter off.
			outPutNodeList = get_Element_Name_Path_By_Ids(jdbcSearchElementsInput, connection, sqlQuery, false, false, true);	
		}

		if(jdbcSearchElementsInput.getCategoryName()!=null && !jdbcSearchElementsInput.getCategoryName().isEmpty() && jdbcSearchElementsInput.getElementSearchRoot()!=null && !jdbcSearchElementsInput.getElementSearchRoot().isEmpty())
		{
			sqlQuery = build_ElementCategory_Query(jdbcSearchElementsInput, shaRes);
			outPutNodeList = get_Element_Name_Path_By_Ids(jdbcSearchElementsInput, connection, sqlQuery, false, false, true);	
		}

		if(jdbcSearchElementsInput.getElementType()!=null && !jdbcSearchElementsInput.getElementType().isEmpty() && jdbcSearchElementsInput.getElementSearchRoot()!=null && !jdbcSearchElementsInput.getElementSearchRoot().isEmpty())
		{
			sqlQuery = build_ElementType_Query(jdbcSearchElementsInput, shaRes);
			outPutNodeList = get_Element_Name_Path_By_Ids(jdbcSearchElementsInput, connection, sqlQuery, false, false, true);	
		}
		return outPutNodeList;
	}



	public List<String> buildThreeInputSql(JDBCSearchElementsInput jdbcSearchElementsInput,PIAPIResource shaRes,Connection connection){
		dbName=shaRes.getDBName();
		List<String> outPutNodeList=new ArrayList<String>();
		String tempQuery=null;

		/*Category + ElementType + TemplateType  run -> ElementCategory(E), ElementTemplate(T)*/
		if(isSet(jdbcSearchElementsInput.getTemplateName()) && isSet(jdbcSearchElementsInput.getCategoryName()) && isSet(jdbcSearchElementsInput.getElementType())){
			// This is the only three-way combination without name or root, so the wrapper adds
			// neither filter.
			tempQuery = build_Element_Template_Category_Type_Query(jdbcSearchElementsInput, true, true);
			outPutNodeList = get_Element_Name_Path_By_Ids(jdbcSearchElementsInput, connection, tempQuery, false, false, false);
		}

		/*-element_search_root  -element_template  -element*/
		if(isSet(jdbcSearchElementsInput.getElementName()) && isSet(jdbcSearchElementsInput.getElementSearchRoot()) && isSet(jdbcSearchElementsInput.getTemplateName())){
			tempQuery = build_ElementTemplate_Query(jdbcSearchElementsInput, shaRes);
			// All three wrapper flags are on: distinct rows, name LIKE filter, and path under the
			// search root.
			outPutNodeList = get_Element_Name_Path_By_Ids(jdbcSearchElementsInput, connection, tempQuery, true, true, true);
		}

		/*-element_search_root  -element  -category*/
		if(isSet(jdbcSearchElementsInput.getElementName()) && isSet(jdbcSearchElementsInput.getElementSearchRoot()) && isSet(jdbcSearchElementsInput.getCategoryName())){
			tempQuery = build_ElementCategory_Query(jdbcSearchElementsInput, shaRes);
			outPutNodeList = get_Element_Name_Path_By_Ids(jdbcSearchElementsInput, connection, tempQuery, true, true, true);
		}

		/*-element_search_root  -element  -element_type*/
		if(isSet(jdbcSearchElementsInput.getElementName()) && isSet(jdbcSearchElementsInput.getElementSearchRoot()) && isSet(jdbcSearchElementsInput.getElementType())){
			tempQuery = build_ElementType_Query(jdbcSearchElementsInput, shaRes);
			outPutNodeList = get_Element_Name_Path_By_Ids(jdbcSearchElementsInput, connection, tempQuery, true, true, true);
		}

		/*-element  -element_template  -element_type   ( Run -> ElementTemplate(T), ElementTemplate(E))*/
		if(isSet(jdbcSearchElementsInput.getElementName()) && isSet(jdbcSearchElementsInput.getTemplateName()) && isSet(jdbcSearchElementsInput.getElementType())){
			// The subquery comes from the three-flag builder. The name condition is applied by the
			// wrapper rather than inside the subquery.
			tempQuery = build_Element_Template_Category_Type_Query2(jdbcSearchElementsInput, false, true,true);
			outPutNodeList = get_Element_Name_Path_By_Ids(jdbcSearchElementsInput, connection, tempQuery, true, true, false);
		}

		/*-element  -element_template  -category (Run -> ElementTemplate(T), ElementCategory(E))*/
		if(isSet(jdbcSearchElementsInput.getElementName()) && isSet(jdbcSearchElementsInput.getTemplateName()) && isSet(jdbcSearchElementsInput.getCategoryName())){
			tempQuery = build_Element_Template_Category_Type_Query2(jdbcSearchElementsInput, true, true, false);
			outPutNodeList = get_Element_Name_Path_By_Ids(jdbcSearchElementsInput, connection, tempQuery, true, true, false);
		}

		/*-element  -element_type  -category (Run -> ElementTemplate(E), ElementCategory(E)*/
		if(isSet(jdbcSearchElementsInput.getElementName()) && isSet(jdbcSearchElementsInput.getElementType()) && isSet(jdbcSearchElementsInput.getCategoryName())){
			tempQuery = build_Element_Template_Category_Type_Query2(jdbcSearchElementsInput, true, false,true);
			outPutNodeList = get_Element_Name_Path_By_Ids(jdbcSearchElementsInput, connection, tempQuery, true, true, false);
		}

		/*-element_search_root  -element_template  -element_type  (Run -> ElementTemplate(E),ElementTemplate(T))*/
		if(isSet(jdbcSearchElementsInput.getElementSearchRoot()) && isSet(jdbcSearchElementsInput.getTemplateName()) && isSet(jdbcSearchElementsInput.getElementType())){
			tempQuery = build_Element_Template_Category_Type_Query2(jdbcSearchElementsInput, false, true,true);
			// Root is set but name is not, so the wrapper filters by path under the root without a
			// name condition.
			outPutNodeList = get_Element_Name_Path_By_Ids(jdbcSearchElementsInput, connection, tempQuery, true, false, true);
		}

		/*-element_search_root  -element_template  -category (Run -> ElementTemplate(E),ElementCategory(E))*/
		if(isSet(jdbcSearchElementsInput.getElementSearchRoot()) && isSet(jdbcSearchElementsInput.getTemplateName()) && isSet(jdbcSearchElementsInput.getCategoryName()))
		{
			tempQuery = build_Element_Template_Category_Type_Query2(jdbcSearchElementsInput, true, true,false);
			outPutNodeList = get_Element_Name_Path_By_Ids(jdbcSearchElementsInput, connection, tempQuery, true, false, true);
		}


		/*-element_search_root  -category  -element_type (Run -> ElementTemplate(E),ElementCategory(E))*/
		if(isSet(jdbcSearchElementsInput.getElementSearchRoot()) && isSet(jdbcSearchElementsInput.getElementType()) && isSet(jdbcSearchElementsInput.getCategoryName())){
			tempQuery = build_Element_Template_Category_Type_Query2(jdbcSearchElementsInput, true, false,true);
			outPutNodeList = get_Element_Name_Path_By_Ids(jdbcSearchElementsInput, connection, tempQuery, true, false, true);
		}
		return outPutNodeList;
	}



	/**
	 * The five blocks cover the five ways of choosing four criteria, so with four provided exactly
	 * one runs.
	 */
	public List<String> buildFourInputSql(JDBCSearchElementsInput jdbcSearchElementsInput,PIAPIResource shaRes,Connection connection){
		dbName=shaRes.getDBName();
		List<String> outPutNodeList=new ArrayList<String>();
		String tempQuery=null;

		if(isSet(jdbcSearchElementsInput.getElementName()) && isSet(jdbcSearchElementsInput.getTemplateName()) && isSet(jdbcSearchElementsInput.getElementType()) && isSet(jdbcSearchElementsInput.getCategoryName())){
			// Name is set but root is not, so the wrapper keeps the root-level path pattern and
			// adds the name filter.
			tempQuery = build_Element_Template_Category_Type_Query2(jdbcSearchElementsInput, true, true,true);
			outPutNodeList = get_Element_Name_Path_By_Ids(jdbcSearchElementsInput, connection, tempQuery, true, true, false);
		}

		if(isSet(jdbcSearchElementsInput.getElementSearchRoot()) && isSet(jdbcSearchElementsInput.getTemplateName()) && isSet(jdbcSearchElementsInput.getElementType()) && isSet(jdbcSearchElementsInput.getCategoryName())){
			// Root is set but name is not, so the wrapper filters under the root with no name
			// condition.
			tempQuery = build_Element_Template_Category_Type_Query2(jdbcSearchElementsInput, true, true,true);
			outPutNodeList = get_Element_Name_Path_By_Ids(jdbcSearchElementsInput, connection, tempQuery, true, false, true);
		}

		/*(-element_search_root  -element  -category -element_type  Run -> ElementTemplate(E),ElementCategory(E),ElementTemplate(E))*/
		if(isSet(jdbcSearchElementsInput.getElementName()) && isSet(jdbcSearchElementsInput.getElementSearchRoot()) && isSet(jdbcSearchElementsInput.getElementType()) && isSet(jdbcSearchElementsInput.getCategoryName())){
			// Element: has all three Name, Element category and element type
			tempQuery = build_Element_Template_Category_Type_Query2(jdbcSearchElementsInput, true, false,true);
			outPutNodeList = get_Element_Name_Path_By_Ids(jdbcSearchElementsInput, connection, tempQuery, true, true, true);
		}

		/*(-element  -element_search_root  -element_template  -category  (Run -> ElementTemplate(E),ElementCategory(E),ElementTemplate(T))*/
		if(isSet(jdbcSearchElementsInput.getElementName()) && isSet(jdbcSearchElementsInput.getElementSearchRoot()) && isSet(jdbcSearchElementsInput.getTemplateName()) && isSet(jdbcSearchElementsInput.getCategoryName())){
			tempQuery = build_Element_Template_Category_Type_Query2(jdbcSearchElementsInput, true, true,false);
			outPutNodeList = get_Element_Name_Path_By_Ids(jdbcSearchElementsInput, connection, tempQuery, true, true, true);
		}


		/*(-element -element_search_root -element_template -element_type  (Run -> ElementTemplate(T),ElementTemplate(E))*/
		if(isSet(jdbcSearchElementsInput.getElementName()) && isSet(jdbcSearchElementsInput.getElementSearchRoot()) && isSet(jdbcSearchElementsInput.getTemplateName()) && isSet(jdbcSearchElementsInput.getElementType())){
			tempQuery = build_Element_Template_Category_Type_Query2(jdbcSearchElementsInput, false, true,true);
			outPutNodeList = get_Element_Name_Path_By_Ids(jdbcSearchElementsInput, connection, tempQuery, true, true, true);
		}

		return outPutNodeList;
	}

	public List<String> buildAllInputSql(JDBCSearchElementsInput jdbcSearchElementsInput,PIAPIResource shaRes,Connection connection){
		dbName=shaRes.getDBName();
		List<String> outPutNodeList=new ArrayList<String>();
		// All five criteria are provided, so one combined subquery is built and every wrapper
		// filter is switched on.
		String tempQuery =  build_Element_Template_Category_Type_Query2(jdbcSearchElementsInput, true, true,true);
		outPutNodeList = get_Element_Name_Path_By_Ids(jdbcSearchElementsInput, connection, tempQuery, true, true, true);
		return outPutNodeList;
	}

	/**
	 * Wraps an ID subquery in an ElementHierarchy query. isDistinct picks the select list,
	 * isSearchRoot picks the path prefix, and isElementName adds a name LIKE condition. It returns
	 * one Path+Name string per row and closes the connection whether or not the query succeeds.
	 */
	public List<String> get_Element_Name_Path_By_Ids(JDBCSearchElementsInput jdbcSearchElementsInput,Connection connection,String sqlQuery,boolean isDistinct,boolean isElementName,boolean isSearchRoot)
	{
		List<String> outputNodeList = new ArrayList<String>();
		try{ 
			StringBuilder buildSql2 = new StringBuilder();
			if(isDistinct)
			{
				// The distinct form also selects elementID, so rows that share a path and name but
				// come from different IDs are kept apart.
				buildSql2.append("Select distinct elementID, name, path from ");	
			}
			else
			{
				buildSql2.append("Select name, path from ");
			}
			appendDbName(buildSql2);
			buildSql2.append("ElementHierarchy where Path LIKE '");

			if(isSearchRoot)
			{
				// With a search root, the path pattern starts at '\root\', matching the
				// single-input root search.
				buildSql2.append("\\").append(escapeSqlLiteral(jdbcSearchElementsInput.getElementSearchRoot())).append("\\");
			}
			else
			{
				// Without a search root, the pattern starts at the single backslash. Only that
				// exact path matches unless fetchAllDescendants appends '%'.
				buildSql2.append("\\");
			}
			if(!jdbcSearchElementsInput.getFetchAllDescendants())
			{
				buildSql2.append("'");

			}
			else
			{
				buildSql2.append("%'");
			}

			if(isElementName)
			{
				buildSql2.append(" and name like '");
				// Callers pass isElementName true only after checking that the name is set, so
				// getElementName is non-null here.
				if(jdbcSearchElementsInput.getElementName().contains("*") ){
					String newName = jdbcSearchElementsInput.getElementName().replaceAll("\\*","%");
					buildSql2.append(escapeSqlLiteral(newName)).append("'");
				}
				else{

					buildSql2.append(escapeSqlLiteral(jdbcSearchElementsInput.getElementName())).append("'");
				}
			}
			// The caller's subquery is inserted verbatim as the IN list, so it must select a
			// single ID column.
			buildSql2.append(" and elementid IN(").append(sqlQuery).append(")");


			if (PiPluginLoggingHelper.activityLogger
					.isTraceEnabled()) {
				PiPluginLoggingHelper.activityLogger
				.trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_SQL, new Object[] {buildSql2.toString()});
			}
			PreparedStatement stmnt = connection.prepareStatement(buildSql2.toString());
			ResultSet rs1 = stmnt.executeQuery();
			String  nodeName =null;
			while (rs1!=null && rs1.next())
			{
				nodeName = new String();

				// Path and Name are concatenated as-is. Path '\Plant\' and Name 'Pump1' give
				// '\Plant\Pump1', the string that buildOutput nests by.
				nodeName = (rs1.getString("Path")+rs1.getString("Name"));

				outputNodeList.add(nodeName);

			}
		}catch(SQLException e)
		{
			// SQLException is rethrown unchecked. The finally block still runs first and closes
			// the connection.
			throw new RuntimeException(e);
		}
		finally
		{
			// This closes the caller's connection on both success and failure, so the connection
			// cannot be reused after this call. Each dispatch path sends at most one query through
			// here.
			if(connection != null)
			{
				try
				{
					connection.close();
				}
				catch (SQLException e)
				{
					// A failure to close is only printed, so the result list or the earlier
					// exception still propagates.
					e.printStackTrace();
				}
			}
		}
		return outputNodeList;
	}
	/**
	 * Writes elementCount and then an elementList whose entries nest by path. The result strings
	 * are expected in the Path+Name form produced by get_Element_Name_Path_By_Ids.
	 */
	public void buildOutput(ActivityContext<N> activityContext, N output, MutableModel<N> mutableModel, NodeFactory<N> nodeFactory,
			List<String> outputNodeList)
	{

		// Sorts the caller's list in place. The nesting scan only looks backwards, so a parent
		// must sort ahead of its children; in String order, a string precedes any longer string
		// that starts with it.
		Collections.sort(outputNodeList);
		int numberOfElements = outputNodeList.size();
		// The array copy gives indexed access to the same order used by the node lists below.
		String elements [] =new String[numberOfElements];



		for(int i=0; i<outputNodeList.size();i++)
		{
			elements[i]=outputNodeList.get(i);
		}

		// The count is written before the list. For an empty result it is "0", and elementList is
		// appended with no children.
		N iElementCreatedNode = nodeFactory.createElement("", "elementCount", "");
		mutableModel.appendChild(output, iElementCreatedNode);
		N childText = nodeFactory.createText(new StringBuilder().append(numberOfElements).toString());
		mutableModel.appendChild(iElementCreatedNode, childText);

		// This definition supplies the "element" child definition used for every top-level entry.
		ElementDefinition elementList = getComplexElement(activityContext.getActivityOutputType(), "elementList");

		N elementListNode = nodeFactory.createElement("", elementList.getName().getLocalPart(), "");
		mutableModel.appendChild(output, elementListNode);
		/*
		 * 1. Made 2 List Node list and Element list.
		 * 2. The element at index 0 is appended to elementList; its node and element definition are recorded in the lists.
		 * 3. Use a nested for loop, in that check the path, that is whether the present in the previous element space. If yes
		 * append on that,else append in elelmentList
		 */														
		List<ElementDefinition> Node_Element =new ArrayList<ElementDefinition>();
		// Node_Objects and Node_Element stay index-aligned with elements. Each i adds exactly one
		// node and its definition, so index k always holds the node for elements[k], which the
		// parent lookup depends on.
		List<N> Node_Objects = new ArrayList<N>();
		for(int i=0; i<numberOfElements;i++)
		{  

			if(i!=0)
			{
				// Scans earlier entries nearest first. Setting the counter to 0 in any branch ends
				// the scan after the first placement.
				for(int presceding_nodes_counter=i; presceding_nodes_counter>0; presceding_nodes_counter--)
				{
					// The parent is an earlier entry whose full string equals this entry's
					// directory path.
					if(PiJdbcUtil.fetchDirectoryPath(elements[i]).equals(elements[presceding_nodes_counter-1]))
					{
						// Nest under the preceding element whose path is this element's directory
						ElementDefinition element = getComplexElement(Node_Element.get(presceding_nodes_counter-1),"element");	
						String elementvalue = elements[i];
						N elementNode  = nodeFactory.createElement("", element.getName().getLocalPart(), "");
						mutableModel.appendChild(Node_Objects.get(presceding_nodes_counter-1), elementNode);
						Node_Objects.add(elementNode);
						Node_Element.add(element);
						// This assumes the element type is complex and its content model's
						// particles are element declarations; any other shape fails the casts with
						// ClassCastException.
						List<SchemaParticle> particlesList = ((ComplexType)element.getType()).getContentType().getContentModel().getTerm().getParticles();
						for(int j=0;j<particlesList.size();j++)
						{
							ElementDefinition childElement = (ElementDefinition)particlesList.get(j).getTerm();
							if(childElement.getType() instanceof SimpleType)
							{
								String childVal=null;
								// Only the child named "value" gets text, namely the file-name
								// part of the full string. Other simple children stay null and are
								// skipped, and an empty file name adds no child.
								if("value".equals(childElement.getName().getLocalPart()))
								{
									childVal = elementvalue;
									childVal=PiJdbcUtil.fetchFileName(childVal);
								}
								if(childVal!=null && !"".equals(childVal))
								{
									N childNode = nodeFactory.createElement("", childElement.getName().getLocalPart(), "");
									mutableModel.appendChild(elementNode, childNode);
									N childText1 = nodeFactory.createText(childVal);
									mutableModel.appendChild(childNode, childText1);
								}

							}
						}
						presceding_nodes_counter=0;
					}
					else if(PiJdbcUtil.fetchDirectoryPath(elements[i]).equals(PiJdbcUtil.fetchDirectoryPath(elements[0])))
					{
						ElementDefinition element = getComplexElement(elementList,"element");	
						String elementvalue = elements[i];
						N elementNode  = nodeFactory.createElement("", element.getName().getLocalPart(), "");
						mutableModel.appendChild(elementListNode, elementNode);
						Node_Objects.add(elementNode);
						Node_Element.add(element);
						List<SchemaParticle> particlesList = ((ComplexType)element.getType()).getContentType().getContentModel().getTerm().getParticles();
						for(int j=0;j<particlesList.size();j++)
						{
							ElementDefinition childElement = (ElementDefinition)particlesList.get(j).getTerm();
							if(childElement.getType() instanceof SimpleType)
							{
								String childVal=null;
								if("value".equals(childElement.getName().getLocalPart()))
								{
									childVal = elementvalue;
									childVal=PiJdbcUtil.fetchFileName(childVal);
								}
								if(childVal!=null && !"".equals(childVal))
								{
									N childNode = nodeFactory.createElement("", childElement.getName().getLocalPart(), "");
									mutableModel.appendChild(elementNode, childNode);
									N childText1 = nodeFactory.createText(childVal);
									mutableModel.appendChild(childNode, childText1);
								}

							}
						}
						presceding_nodes_counter=0;
					}
					else if(presceding_nodes_counter==1)
					{
						ElementDefinition element = getComplexElement(elementList,"element");	
						String elementvalue = elements[i];
						N elementNode  = nodeFactory.createElement("", element.getName().getLocalPart(), "");
						mutableModel.appendChild(elementListNode, elementNode);
						List<SchemaParticle> particlesList = ((ComplexType)element.getType()).getContentType().getContentModel().getTerm().getParticles();
						Node_Element.add(element);
						Node_Objects.add(elementNode);
						for(int j=0;j<particlesList.size();j++)
						{
							ElementDefinition childElement = (ElementDefinition)particlesList.get(j).getTerm();
							if(childElement.getType() instanceof SimpleType)
							{
								String childVal=null;
								if("value".equals(childElement.getName().getLocalPart()))
								{
									childVal = elementvalue;
									childVal=PiJdbcUtil.fetchFileName(childVal);
								}
								if(childVal!=null && !"".equals(childVal))
								{
									N childNode = nodeFactory.createElement("", childElement.getName().getLocalPart(), "");
									mutableModel.appendChild(elementNode, childNode);
									N childText1 = nodeFactory.createText(childVal);
									mutableModel.appendChild(childNode, childText1);
								}

							}
						}
						presceding_nodes_counter=0;
					}
				}
			}
			// The first sorted entry is always placed directly under elementList, and it seeds
			// both index-aligned lists for later parent lookups.
			if(i==0)
			{
				ElementDefinition element = getComplexElement(elementList,"element");	
				String elementvalue = elements[i];
				N elementNode  = nodeFactory.createElement("", element.getName().getLocalPart(), "");
				mutableModel.appendChild(elementListNode, elementNode);
				List<SchemaParticle> particlesList = ((ComplexType)element.getType()).getContentType().getContentModel().getTerm().getParticles();
				Node_Element.add(element);
				Node_Objects.add(elementNode);
				for(int j=0;j<particlesList.size();j++)
				{
					ElementDefinition childElement = (ElementDefinition)particlesList.get(j).getTerm();
					if(childElement.getType() instanceof SimpleType)
					{
						String childVal=null;
						if("value".equals(childElement.getName().getLocalPart()))
						{
							childVal = elementvalue;
							childVal=PiJdbcUtil.fetchFileName(childVal);
						}
						if(childVal!=null && !"".equals(childVal))
						{
							N childNode = nodeFactory.createElement("", childElement.getName().getLocalPart(), "");
							mutableModel.appendChild(elementNode, childNode);
							N childText1 = nodeFactory.createText(childVal);
							mutableModel.appendChild(childNode, childText1);
						}
					}
				}
			}
		}
	}	
}
