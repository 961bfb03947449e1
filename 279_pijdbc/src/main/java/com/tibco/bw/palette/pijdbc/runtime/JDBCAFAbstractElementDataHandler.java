/*
 * Reads element-search parameters from an XML input node, turns them into SQL text against element
 * hierarchy, element, template and category tables, and runs that SQL over JDBC. Builders return
 * plain strings with each user value placed inside a quoted literal after escapeSqlLiteral doubles
 * its quotes, and with '*' in element names turned into the SQL '%' wildcard. Results come back
 * either as element ID lists (getElementIds) or as path-plus-name strings (execute,
 * getElementName_Path_ById). The dbName field is shared state: the two hierarchy builders set it,
 * and every builder reads it through appendDbName to prefix table names, so it only takes effect
 * on builders called after one of those. execute and getElementName_Path_ById close the Connection
 * they are given.
 */
package com.tibco.bw.palette.pijdbc.runtime;

import com.tibco.bw.palette.pijdbc.runtime.input.JDBCSearchAttributesInput;
import com.tibco.bw.palette.pijdbc.runtime.input.JDBCSearchElementsInput;
import com.tibco.bw.palette.pijdbc.util.PiJdbcUtil;
import com.tibco.bw.sharedresource.pijdbc.runtime.PIAPIResource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.genxdm.ProcessingContext;

/**
 * N is the node type of the genxdm processing context, so the same handler works with whatever XML
 * tree model the caller uses.
 */
public class JDBCAFAbstractElementDataHandler<N> extends JDBCAFAssetsHierarchy<N> {
	/**
	 * Used together with input to read named parameters; both are fixed at construction.
	 */
	protected ProcessingContext<N> xmlProcessingContext;
	/**
	 * The input XML node whose child parameters readInput reads.
	 */
	protected N input;
    /**
     * Database prefix for table names; empty means unqualified names. It is overwritten from the
     * shared resource by the ElementName builders and read by appendDbName in all builders.
     */
    protected String dbName = "";

	/**
	 * Only stores the node and context; nothing is parsed until readInput is called.
	 */
	public JDBCAFAbstractElementDataHandler(final N input, ProcessingContext<N> processingContext) {
		this.input = input;
		this.xmlProcessingContext = processingContext;
	}

	/**
	 * Builds a fresh input bean on each call by looking up six named parameters on the stored node
	 * through the lookup helpers this class inherits; the builders below expect this bean.
	 */
	public JDBCSearchElementsInput  readInput() {

		JDBCSearchElementsInput  jdbcSearchElementsInput = new JDBCSearchElementsInput ();

		jdbcSearchElementsInput.setElementName(getInputParameterStringValueByName(input, this.xmlProcessingContext, "elementName"));
		jdbcSearchElementsInput.setElementSearchRoot(getInputParameterStringValueByName(input, this.xmlProcessingContext, "elementSearchRoot"));
		// The only boolean parameter; it decides whether path patterns end in '%' (all
		// descendants) or match the path exactly.
		jdbcSearchElementsInput.setFetchAllDescendants(getInputParameterBooleanValueByName(input, this.xmlProcessingContext, "fetchAllDescendants"));
		jdbcSearchElementsInput.setTemplateName(getInputParameterStringValueByName(input, this.xmlProcessingContext, "templateName"));
		jdbcSearchElementsInput.setCategoryName(getInputParameterStringValueByName(input, this.xmlProcessingContext, "categoryName"));
		jdbcSearchElementsInput.setElementType(getInputParameterStringValueByName(input, this.xmlProcessingContext, "elementType"));

		return jdbcSearchElementsInput ;
	}

	/**
	 * Builds the query whose elementID, name and path columns execute can read, since execute
	 * takes Path and Name by column label. Example: root Plant\Unit1, fetchAllDescendants true,
	 * name Pump* gives where Path LIKE '\Plant\Unit1\%' and name like 'Pump%'. The element name
	 * must not be null, because contains is called on it.
	 */
	public String build_ElementName_Path_Query(JDBCSearchElementsInput  searchElementsInput, PIAPIResource shaRes) {
        // Side effect: this sets dbName for this and later builder calls on the same handler.
        dbName = shaRes.getDBName();
        StringBuilder sql = new StringBuilder();
        sql.append("Select distinct elementID, name, path from ");
        appendDbName(sql);
        sql.append("ElementHierarchy");
		// The root is wrapped in backslashes so it matches a whole path segment chain rather than
		// a partial name.
		sql.append(" where Path LIKE '").append( "\\" + escapeSqlLiteral(searchElementsInput.getElementSearchRoot()) +"\\");
		// Without descendants the pattern has no wildcard, so LIKE matches only the exact path
		// '\root\', meaning direct children.
		if (!searchElementsInput.getFetchAllDescendants()) {
			sql.append("'");
		} else {
			sql.append("%" + "'");
		}
		sql.append(" and name like '");
		// replaceAll treats its first argument as a regex, so the escaped \\* matches a literal
		// asterisk; each one becomes '%'.
		if (searchElementsInput.getElementName().contains("*")) {
			String newName = searchElementsInput.getElementName().replaceAll("\\*","%");
			sql.append(escapeSqlLiteral(newName)).append("'");
		} else {
			sql.append(escapeSqlLiteral(searchElementsInput.getElementName())).append("'");
		}
		// The check avoids building the trace argument when tracing is off.
		if (PiPluginLoggingHelper.activityLogger.isTraceEnabled()) {
			PiPluginLoggingHelper.activityLogger.trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_SQL, new Object[] { sql.toString() });
		}
		return sql.toString();
	}

	/**
	 * Returns a query selecting only elementID; the flags decide whether the root and name filters
	 * appear. Example with isSearchRoot false, isElementName false and descendants on gives where
	 * Path LIKE '\%', which is every path starting with a backslash. Unlike the path query, it
	 * writes no trace.
	 */
	public String build_ElementName_SearchRoot_Query(JDBCSearchElementsInput  searchElementsInput, PIAPIResource shaRes, boolean isElementName, boolean isSearchRoot) {
        dbName = shaRes.getDBName();
        StringBuilder buildSql2 = new StringBuilder();
        buildSql2.append("Select distinct elementID from ");
        appendDbName(buildSql2);
        buildSql2.append("ElementHierarchy");
        buildSql2.append(" where Path LIKE '");
		if (isSearchRoot) {
			buildSql2.append("\\" + escapeSqlLiteral(searchElementsInput.getElementSearchRoot()) + "\\");
		}
		else {
			// With no root the pattern starts at the top-level separator alone.
			buildSql2.append("\\");
		}
		if (!searchElementsInput.getFetchAllDescendants()) {
			buildSql2.append("'");
		} else {
			buildSql2.append("%" + "'");
		}
		// With isElementName false the query filters on path only.
		if (isElementName) {
			buildSql2.append(" and name like '");
			if (searchElementsInput.getElementName().contains("*")) {
				String newName = searchElementsInput.getElementName().replaceAll("\\*","%");
				buildSql2.append(escapeSqlLiteral(newName)).append("'");
			} else {
				buildSql2.append(escapeSqlLiteral(searchElementsInput.getElementName())).append("'");
			}
		}
		return buildSql2.toString();
	}

	/**
	 * Attribute-search variant: the descendant wildcard is always added, and the root is used only
	 * when isSearchRoot is set and the root contains a backslash, after passing through
	 * PiJdbcUtil.fetchDirectoryPath.
	 */
	public String build_ElementName_SearchRoot_Query(JDBCSearchAttributesInput searchAttributesInput, PIAPIResource shaRes, boolean isElementName, boolean isSearchRoot) {
        dbName = shaRes.getDBName();
        StringBuilder buildSql2 = new StringBuilder();
        buildSql2.append("Select distinct elementID from ");
        appendDbName(buildSql2);
        buildSql2.append("ElementHierarchy");
        buildSql2.append(" where Path LIKE '");
		// A root with no backslash falls to the else branch, giving the same '\%' pattern as
		// having no root.
		if (isSearchRoot && searchAttributesInput.getElementSearchRoot().contains("\\")) {
			buildSql2.append("\\" + escapeSqlLiteral(PiJdbcUtil.fetchDirectoryPath(searchAttributesInput.getElementSearchRoot())) + "\\");
		}
		else {
			buildSql2.append("\\");
		}
		buildSql2.append("%" + "'");
		if (isElementName) {
			buildSql2.append(" and name like '");
			if (searchAttributesInput.getElementName().contains("*")) {
				String newName = searchAttributesInput.getElementName().replaceAll("\\*","%");
				buildSql2.append(escapeSqlLiteral(newName)).append("'");
			} else {
				buildSql2.append(escapeSqlLiteral(searchAttributesInput.getElementName())).append("'");
			}
		}
		return buildSql2.toString();
	}

	/**
	 * Selects IDs of elements whose template name equals the given value. It does not set dbName,
	 * so any prefix comes from an earlier ElementName builder call.
	 */
	public String build_ElementTemplate_Query(JDBCSearchElementsInput  searchElementsInput, PIAPIResource shaRes) {
		StringBuilder sql = new StringBuilder();
		sql.append("Select E.ID From ");
		appendDbName(sql);
		sql.append("Element E Inner Join ");
		appendDbName(sql);
		sql.append("ElementTemplate ET On ET.ID = E.ElementTemplateID");
		sql.append(" WHERE ET.Name = '").append(escapeSqlLiteral(searchElementsInput.getTemplateName())).append("'");
		if (PiPluginLoggingHelper.activityLogger.isTraceEnabled()) {
			PiPluginLoggingHelper.activityLogger.trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_SQL, new Object[] { sql.toString() });
		}
		return sql.toString();
	}

	/**
	 * Same query as above, taking the template from the attribute-search bean.
	 */
	public String build_ElementTemplate_Query(JDBCSearchAttributesInput  searchAttributesInput, PIAPIResource shaRes) {
		StringBuilder sql = new StringBuilder();
		sql.append("Select E.ID From ");
		appendDbName(sql);
		sql.append("Element E Inner Join ");
		appendDbName(sql);
		sql.append("ElementTemplate ET On ET.ID = E.ElementTemplateID");
		sql.append(" WHERE ET.Name = '").append(escapeSqlLiteral(searchAttributesInput.getElementTemplate())).append("'");
		if (PiPluginLoggingHelper.activityLogger.isTraceEnabled()) {
			PiPluginLoggingHelper.activityLogger.trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_SQL, new Object[] { sql.toString() });
		}
		return sql.toString();
	}

	/**
	 * Joins elements to categories through the ElementCategory link table and keeps those whose
	 * category name matches exactly; an element in several matching links can appear more than
	 * once since there is no distinct.
	 */
	public String build_ElementCategory_Query(JDBCSearchElementsInput  searchElementsInput, PIAPIResource shResource) {
		StringBuilder buildSql = new StringBuilder();
		buildSql.append("Select E.ID From ");
		appendDbName(buildSql);
		buildSql.append("Element E Inner Join ");
		appendDbName(buildSql);
		buildSql.append("ElementCategory EC On EC.ElementID = E.ID Inner Join ");
		appendDbName(buildSql);
		buildSql.append("Category C On C.ID = EC.CategoryID");
		buildSql.append(" WHERE C.Name ='");
		buildSql.append(escapeSqlLiteral(searchElementsInput.getCategoryName())).append("'");
		if (PiPluginLoggingHelper.activityLogger.isTraceEnabled()) {
			PiPluginLoggingHelper.activityLogger.trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_SQL, new Object[] { buildSql.toString() });
		}
		return buildSql.toString();
	}

	/**
	 * Same query as above, taking the category from the attribute-search bean.
	 */
	public String build_ElementCategory_Query(JDBCSearchAttributesInput  searchAttributesInput, PIAPIResource shResource) {
		StringBuilder buildSql = new StringBuilder();
		buildSql.append("Select E.ID From ");
		appendDbName(buildSql);
		buildSql.append("Element E Inner Join ");
		appendDbName(buildSql);
		buildSql.append("ElementCategory EC On EC.ElementID = E.ID Inner Join ");
		appendDbName(buildSql);
		buildSql.append("Category C On C.ID = EC.CategoryID");
		buildSql.append(" WHERE C.Name ='");
		buildSql.append(escapeSqlLiteral(searchAttributesInput.getElementCategory())).append("'");
		if (PiPluginLoggingHelper.activityLogger.isTraceEnabled()) {
			PiPluginLoggingHelper.activityLogger.trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_SQL, new Object[] { buildSql.toString() });
		}
		return buildSql.toString();
	}

	/**
	 * Filters on the template's Type column, so only elements that have a template row can match.
	 */
	public String build_ElementType_Query(JDBCSearchElementsInput  searchElementsInput, PIAPIResource shResource) {
		StringBuilder buildSql = new StringBuilder();
		buildSql.append("Select E.ID From ");
		appendDbName(buildSql);
		buildSql.append("Element E Inner Join ");
		appendDbName(buildSql);
		buildSql.append("ElementTemplate ET On ET.ID = E.ElementTemplateID");
		buildSql.append(" WHERE ET.Type ='");
		buildSql.append(escapeSqlLiteral(searchElementsInput.getElementType())).append("'");
		if (PiPluginLoggingHelper.activityLogger.isTraceEnabled()) {
			PiPluginLoggingHelper.activityLogger.trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_SQL, new Object[] { buildSql.toString() });
		}
		return buildSql.toString();
	}

	/**
	 * Same query as above, taking the type from the attribute-search bean.
	 */
	public String build_ElementType_Query(JDBCSearchAttributesInput  searchAttributesInput, PIAPIResource shResource) {
		StringBuilder buildSql = new StringBuilder();
		buildSql.append("Select E.ID From ");
		appendDbName(buildSql);
		buildSql.append("Element E Inner Join ");
		appendDbName(buildSql);
		buildSql.append("ElementTemplate ET On ET.ID = E.ElementTemplateID");
		buildSql.append(" WHERE ET.Type ='");
		buildSql.append(escapeSqlLiteral(searchAttributesInput.getElementType())).append("'");
		if (PiPluginLoggingHelper.activityLogger.isTraceEnabled()) {
			PiPluginLoggingHelper.activityLogger.trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_SQL, new Object[] { buildSql.toString() });
		}
		return buildSql.toString();
	}

	/**
	 * Runs one query and collects the value of the column labelled ID from each row, which fits
	 * the E.ID queries above. An empty result gives an empty list.
	 */
	public List<String> getElementIds(Connection connection, String sql) {
		List<String> elementIds = new ArrayList<String>();
		ResultSet rs;
		try {
			PreparedStatement stmnt = connection.prepareStatement(sql);
			try {
				rs = stmnt.executeQuery();
				while ((rs != null) && rs.next()) {
					elementIds.add(rs.getString("ID"));
				}
			} finally {
				// Only the statement is closed here; the connection stays open for the caller's
				// further queries.
				stmnt.close();
			}
		} catch (SQLException e) {
			// SQLException is checked, so it is rethrown unchecked with the original as cause.
			throw new RuntimeException(e);
		}
		return elementIds;
	}

	/**
	 * Issues one path-and-name query per ID, in list order, and appends Path followed by Name for
	 * each row. Example: Path \Plant\Unit1\ with Name Pump yields \Plant\Unit1\Pump. An empty ID
	 * list returns an empty list but still closes the connection.
	 */
	public List<String> getElementName_Path_ById(JDBCSearchElementsInput  searchElementsInput, Connection connection, List<String> elementIds) {

		ResultSet rs1;
		String nodeName = null;
		List<String> outputNodeList = new ArrayList<String>();
		try {
			for (String elementId : elementIds) {
				StringBuilder buildSql2 = new StringBuilder();
				buildSql2.append("Select name, path from ");
				appendDbName(buildSql2);
				// The pattern starts with a single backslash; without descendants it matches only
				// rows whose path is exactly that backslash.
				buildSql2.append("ElementHierarchy where Path LIKE '\\");
				if (!searchElementsInput.getFetchAllDescendants()) {
					buildSql2.append("'");
				} else {
					buildSql2.append("%" + "'");
				}
				buildSql2.append(" and elementid ='").append(escapeSqlLiteral(elementId)).append("'");
				if (PiPluginLoggingHelper.activityLogger.isTraceEnabled()) {
					PiPluginLoggingHelper.activityLogger.trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_SQL, new Object[] { buildSql2.toString() });
				}
				PreparedStatement stmnt = connection.prepareStatement(buildSql2.toString());
				rs1 = stmnt.executeQuery();
				while ((rs1 != null) && rs1.next()) {
					nodeName = new String();
					nodeName = new StringBuilder().append(rs1.getString("Path")).append(rs1.getString("Name")).toString();
					outputNodeList.add(nodeName);
				}
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		} finally {
			// The connection is closed here even on success, so it cannot be reused after this
			// call; close failures are printed and not rethrown.
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		return outputNodeList;
	}

	/**
	 * Combines filters in one query. The category filter is always present; template name and type
	 * are added as extra and conditions when their flags are set.
	 */
	public String build_Element_Template_Category_Type_Query(JDBCSearchElementsInput  searchElementsInput, boolean isTemplate, boolean isType) {
		StringBuilder buildSql = new StringBuilder();
		buildSql.append("Select E.ID From ");
		appendDbName(buildSql);
		buildSql.append("Element E Inner Join ");
		appendDbName(buildSql);
		buildSql.append("ElementCategory EC On EC.ElementID = E.ID Inner Join ");
		appendDbName(buildSql);
		buildSql.append("Category C On C.ID = EC.CategoryID Inner Join ");
		appendDbName(buildSql);
		buildSql.append("ElementTemplate ET On ET.ID = E.ElementTemplateID");
		buildSql.append(" WHERE C.Name = '").append(escapeSqlLiteral(searchElementsInput.getCategoryName())).append("'");

		// Each optional clause begins with its own and, so any flag combination keeps the WHERE
		// valid.
		if (isTemplate) {
			buildSql.append(" and  ET.Name = '").append(escapeSqlLiteral(searchElementsInput.getTemplateName())).append("'");
		}
		if (isType) {
			buildSql.append(" and  ET.type = '").append(escapeSqlLiteral(searchElementsInput.getElementType())).append("'");
		}
		if (PiPluginLoggingHelper.activityLogger.isTraceEnabled()) {
			PiPluginLoggingHelper.activityLogger.trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_SQL, new Object[] { buildSql.toString() });
		}
		return buildSql.toString();
	}

	/**
	 * Same query as above, taking the values from the attribute-search bean.
	 */
	public String build_Element_Template_Category_Type_Query(JDBCSearchAttributesInput  searchAttributesInput, boolean isTemplate, boolean isType) {
		StringBuilder buildSql = new StringBuilder();
		buildSql.append("Select E.ID From ");
		appendDbName(buildSql);
		buildSql.append("Element E Inner Join ");
		appendDbName(buildSql);
		buildSql.append("ElementCategory EC On EC.ElementID = E.ID Inner Join ");
		appendDbName(buildSql);
		buildSql.append("Category C On C.ID = EC.CategoryID Inner Join ");
		appendDbName(buildSql);
		buildSql.append("ElementTemplate ET On ET.ID = E.ElementTemplateID");
		buildSql.append(" WHERE C.Name = '").append(escapeSqlLiteral(searchAttributesInput.getElementCategory())).append("'");

		if (isTemplate) {
			buildSql.append(" and  ET.Name = '").append(escapeSqlLiteral(searchAttributesInput.getElementTemplate())).append("'");
		}
		if (isType) {
			buildSql.append(" and  ET.type = '").append(escapeSqlLiteral(searchAttributesInput.getElementType())).append("'");
		}
		if (PiPluginLoggingHelper.activityLogger.isTraceEnabled()) {
			PiPluginLoggingHelper.activityLogger.trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_SQL, new Object[] { buildSql.toString() });
		}
		return buildSql.toString();
	}

	/**
	 * Variant where the category joins and filter are also optional. Example: isCategory false,
	 * isTemplate and isType true gives ... WHERE  ET.Name = 'T' and ET.type = 'X'.
	 */
	public String build_Element_Template_Category_Type_Query2(JDBCSearchElementsInput  searchElementsInput, boolean isCategory, boolean isTemplate, boolean isType) {
		StringBuilder buildSql = new StringBuilder();
		buildSql.append("Select E.ID From ");
		appendDbName(buildSql);
		buildSql.append("Element E Inner Join ");
		if (isCategory) {
			appendDbName(buildSql);
			buildSql.append("ElementCategory EC On EC.ElementID = E.ID Inner Join ");
			appendDbName(buildSql);
			buildSql.append("Category C On C.ID = EC.CategoryID Inner Join ");
		}
		appendDbName(buildSql);
		buildSql.append("ElementTemplate ET On ET.ID = E.ElementTemplateID WHERE ");
		if (isCategory) {
			// The category clause always ends in and, so callers set isTemplate or isType whenever
			// isCategory is set.
			buildSql.append("C.Name = '").append(escapeSqlLiteral(searchElementsInput.getCategoryName())).append("'").append(" and");
		}
		if (isTemplate) {
			buildSql.append(" ET.Name = '").append(escapeSqlLiteral(searchElementsInput.getTemplateName())).append("'");
			// The and joins the template and type clauses only when both are present.
			if (isType) {
				buildSql.append(" and");
			}
		}
		if (isType) {
			buildSql.append(" ET.type = '").append(escapeSqlLiteral(searchElementsInput.getElementType())).append("'");
		}
		if (PiPluginLoggingHelper.activityLogger.isTraceEnabled()) {
			PiPluginLoggingHelper.activityLogger.trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_SQL, new Object[] { buildSql.toString() });
		}
		return buildSql.toString();
	}

	/**
	 * Same query as above, taking the values from the attribute-search bean.
	 */
	public String build_Element_Template_Category_Type_Query2(JDBCSearchAttributesInput  searchAttributesInput, boolean isCategory, boolean isTemplate, boolean isType) {
		StringBuilder buildSql = new StringBuilder();
		buildSql.append("Select E.ID From ");
		appendDbName(buildSql);
		buildSql.append("Element E Inner Join ");
		if (isCategory) {
			appendDbName(buildSql);
			buildSql.append("ElementCategory EC On EC.ElementID = E.ID Inner Join ");
			appendDbName(buildSql);
			buildSql.append("Category C On C.ID = EC.CategoryID Inner Join ");
		}
		appendDbName(buildSql);
		buildSql.append("ElementTemplate ET On ET.ID = E.ElementTemplateID WHERE ");
		if (isCategory) {
			buildSql.append("C.Name = '").append(escapeSqlLiteral(searchAttributesInput.getElementCategory())).append("'").append(" and");
		}
		if (isTemplate) {
			buildSql.append(" ET.Name = '").append(escapeSqlLiteral(searchAttributesInput.getElementTemplate())).append("'");
			if (isType) {
				buildSql.append(" and");
			}
		}
		if (isType) {
			buildSql.append(" ET.type = '").append(escapeSqlLiteral(searchAttributesInput.getElementType())).append("'");
		}
		if (PiPluginLoggingHelper.activityLogger.isTraceEnabled()) {
			PiPluginLoggingHelper.activityLogger.trace(RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_SQL, new Object[] { buildSql.toString() });
		}
		return buildSql.toString();
	}

	/**
	 * Appends the database name and two dots when one is set; with dbName Assets, the next table
	 * becomes Assets..Element. With null or blank dbName nothing is added.
	 */
	public void appendDbName(StringBuilder buildSql){
		
		if( ((dbName!= null) && (dbName.trim().length() > 0))){
			buildSql.append(new StringBuilder().append(dbName+"..").toString());
		}
		
	}

	// Doubles single quotes so a value stays inside its SQL string literal
	protected static String escapeSqlLiteral(String value) {
		// A null value returns null, which StringBuilder.append then writes as the text null
		// between the quotes. Example: O'Neil becomes O''Neil.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Runs a query returning Path and Name columns, such as the one from
	 * build_ElementName_Path_Query, and returns Path+Name strings in row order.
	 */
	public List<String> execute(Connection connection, String sql) {
		List<String> outputNodeList = new ArrayList<String>();
		ResultSet rs;
		try {
			String nodeName=null ;
			PreparedStatement stmStatement = connection.prepareStatement(sql);

		    rs = stmStatement.executeQuery();
			while ((rs != null) && rs.next()) {
				nodeName = new String();
				nodeName = new StringBuilder().append(rs.getString("Path")).append(rs.getString("Name")).toString();
				outputNodeList.add(nodeName);
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		} finally {
			// As in getElementName_Path_ById, the given connection is closed before returning, and
			// close errors are only printed.
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		return outputNodeList;
	}
}
