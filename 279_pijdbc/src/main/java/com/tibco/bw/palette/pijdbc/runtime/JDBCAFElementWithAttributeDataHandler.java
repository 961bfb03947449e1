/*
 * Searches a hierarchy of elements stored in a relational database and turns each match, with its
 * attribute names and values, into an XML output tree. processInputs counts which of five search
 * fields are filled: element name, search root, template, category and type. It hands the input to
 * the builder for that count, which picks the block for the exact combination and builds either an
 * ID subquery for get_Element_Name_Path_By_Ids1 or a complete query for
 * elementNameSearchRootExecuteQuery. Both executors run one attribute query per matched element,
 * pack the results into JDBCAFSearchElementWithAttributeOutput records and close the Connection.
 * buildOutput then sorts those records and nests them under elementList by path, while the
 * inherited dbName field is set by each builder before any SQL is composed.
 */
package com.tibco.bw.palette.pijdbc.runtime;

import com.tibco.bw.palette.pijdbc.runtime.input.JDBCSearchElementsInput;
import com.tibco.bw.palette.pijdbc.runtime.output.JDBCAFSearchElementWithAttributeOutput;
import com.tibco.bw.palette.pijdbc.util.ElementAttributeComparator;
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
import java.util.StringTokenizer;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.SimpleType;

/**
 * Handler for the element search that also returns attributes; N is the node type of the genxdm
 * model that the output tree is built in.
 */
public class JDBCAFElementWithAttributeDataHandler<N> extends
		JDBCAFAbstractElementDataHandler<N> {

	/**
	 * Passes the input node and processing context straight to the abstract base; no state of its
	 * own is set here.
	 */
	public JDBCAFElementWithAttributeDataHandler(N input,
			ProcessingContext<N> namespaceContext) {
		super(input, namespaceContext);
	}

	/**
	 * Returns one record per matched element, holding the element's full path, its attribute names
	 * and values each followed by "||", and the attribute count. Every path through here ends in
	 * an executor that closes the Connection, so the caller must not use it afterwards.
	 */
	public List<JDBCAFSearchElementWithAttributeOutput> processInputs(
			JDBCSearchElementsInput jdbcSearchElementsInput,
			PIAPIResource shaRes, Connection connection) {

		// A field counts as filled when it is non-null and non-empty, so text of only spaces still
		// counts. Example: name "Pump*" and category "Motors" with the rest null gives inputCount
		// 2 and routes to buildTwoInputSql.
		int inputCount = 0;
		if (jdbcSearchElementsInput.getElementName() != null
				&& !jdbcSearchElementsInput.getElementName().isEmpty()) {
			inputCount++;
		}
		if (jdbcSearchElementsInput.getElementSearchRoot() != null
				&& !jdbcSearchElementsInput.getElementSearchRoot().isEmpty()) {
			inputCount++;
		}
		if (jdbcSearchElementsInput.getTemplateName() != null
				&& !jdbcSearchElementsInput.getTemplateName().isEmpty()) {
			inputCount++;
		}

		if (jdbcSearchElementsInput.getCategoryName() != null
				&& !jdbcSearchElementsInput.getCategoryName().isEmpty()) {
			inputCount++;
		}

		if (jdbcSearchElementsInput.getElementType() != null
				&& !jdbcSearchElementsInput.getElementType().isEmpty()) {
			inputCount++;
		}

		// Every case of the switch reassigns this list, so the empty list is only a starting
		// value.
		List<JDBCAFSearchElementWithAttributeOutput> outPutNodeList = new ArrayList<JDBCAFSearchElementWithAttributeOutput>();
		switch (inputCount) {
		case 1:
			outPutNodeList = buildSingleInputSql(jdbcSearchElementsInput,
					shaRes, connection);
			break;
		case 2:
			outPutNodeList = buildTwoInputSql(jdbcSearchElementsInput, shaRes,
					connection);
			break;
		case 3:
			outPutNodeList = buildThreeInputSql(jdbcSearchElementsInput,
					shaRes, connection);
			break;
		case 4:
			outPutNodeList = buildFourInputSql(jdbcSearchElementsInput, shaRes,
					connection);
			break;
		case 5:
			outPutNodeList = buildAllInputSql(jdbcSearchElementsInput, shaRes,
					connection);
			break;
		default:
			// No field is filled: dbName is set here because this branch builds its SQL itself
			// rather than through a builder.
			dbName = shaRes.getDBName();
			StringBuilder query = new StringBuilder(
					"Select  distinct ID  from ");
			appendDbName(query);
			query.append("Element");

			// The subquery selects every ID in the Element table, and with isDistinct true, no
			// name filter and no root, the outer Path pattern is a single backslash, or a
			// backslash followed by % when fetchAllDescendants is set.
			outPutNodeList = get_Element_Name_Path_By_Ids1(
					jdbcSearchElementsInput, connection, query.toString(),
					true, false, false);

			break;
		}
		return outPutNodeList;
	}

	// condition to execute query when one fields is filled
	public List<JDBCAFSearchElementWithAttributeOutput> buildSingleInputSql(
			JDBCSearchElementsInput jdbcSearchElementsInput,
			PIAPIResource shaRes, Connection connection) {
		// Sets the inherited dbName before any query text is built; buildAttributeQuery reads it
		// again for each matched element.
		dbName = shaRes.getDBName();
		List<JDBCAFSearchElementWithAttributeOutput> outPutNodeList = new ArrayList<JDBCAFSearchElementWithAttributeOutput>();
		StringBuilder buildSql = new StringBuilder();

		// Reached from processInputs only when exactly one field is filled, so exactly one of the
		// five blocks below runs and buildSql, shared by all of them, only ever holds that block's
		// query.
		if (jdbcSearchElementsInput.getElementName() != null
				&& !jdbcSearchElementsInput.getElementName().isEmpty()) {
			buildSql.append(
					"Select distinct elementID, name, path from ");
			appendDbName(buildSql);
			// Builds the whole query inline instead of an ID subquery. When called from
			// processInputs the search root is empty here, so the null check just turns a null
			// root into ""; the Java literal "\\" writes one backslash.
			buildSql.append("ElementHierarchy where Path LIKE '\\")
					.append(escapeSqlLiteral(jdbcSearchElementsInput.getElementSearchRoot() == null ? ""
							: jdbcSearchElementsInput.getElementSearchRoot()));
			// Without descendants the Path must equal the pattern; with them a trailing % lets
			// LIKE match any longer path that starts with it.
			if (!jdbcSearchElementsInput.getFetchAllDescendants()) {
				buildSql.append("'");
			} else {
				buildSql.append("%'");
			}
			buildSql.append(" and name like '");
			// Turns the user's * wildcard into SQL's %, so "Pump*" becomes name like 'Pump%'; the
			// star is escaped because replaceAll takes a regex. A name without * is compared as
			// given.
			if (jdbcSearchElementsInput.getElementName().contains("*")) {
				String newName = jdbcSearchElementsInput.getElementName()
						.replaceAll("\\*", "%");
				buildSql.append(escapeSqlLiteral(newName)).append("'");
			} else {
				buildSql.append(escapeSqlLiteral(jdbcSearchElementsInput.getElementName()))
						.append("'");
			}

			outPutNodeList = elementNameSearchRootExecuteQuery(connection,
					buildSql.toString());

		}
		// Search root alone: the root is wrapped in backslashes, so root Plant\Area gives Path
		// LIKE '\Plant\Area\' or, with descendants, '\Plant\Area\%'.
		if (jdbcSearchElementsInput.getElementSearchRoot() != null
				&& !jdbcSearchElementsInput.getElementSearchRoot().isEmpty()) {
			buildSql.append("Select * from ");
			appendDbName(buildSql);
			buildSql.append("ElementHierarchy where Path LIKE '")
					.append("\\")
					.append(escapeSqlLiteral(jdbcSearchElementsInput.getElementSearchRoot()))
					.append("\\");

			if (!jdbcSearchElementsInput.getFetchAllDescendants()) {
				buildSql.append("'");
			} else {
				buildSql.append("%'");
			}
			outPutNodeList = elementNameSearchRootExecuteQuery(connection,
					buildSql.toString());
		}

		// Template alone: the join yields the IDs of elements whose template has this name, and
		// that ID list becomes the IN subquery of the outer hierarchy query.
		if (jdbcSearchElementsInput.getTemplateName() != null
				&& !jdbcSearchElementsInput.getTemplateName().isEmpty()) {
			buildSql.append("Select E.ID from ");
			appendDbName(buildSql);
			buildSql.append("Element E Inner Join ");
			appendDbName(buildSql);
			buildSql.append("ElementTemplate ET ")
					.append("On ET.ID = E.ElementTemplateID WHERE ET.Name ='")
					.append(escapeSqlLiteral(jdbcSearchElementsInput.getTemplateName()))
					.append("'");

			outPutNodeList = get_Element_Name_Path_By_Ids1(
					jdbcSearchElementsInput, connection, buildSql.toString(),
					false, false, false);

		}

		// Category alone: two joins go from Element through ElementCategory to Category, selecting
		// elements linked to a category of this name.
		if (jdbcSearchElementsInput.getCategoryName() != null
				&& !jdbcSearchElementsInput.getCategoryName().isEmpty()) {
			buildSql.append("Select E.ID From ");
			appendDbName(buildSql);
			buildSql.append("Element E Inner Join ");
			appendDbName(buildSql);
			buildSql.append("ElementCategory EC ")
					.append("On EC.ElementID = E.ID Inner Join ");
			appendDbName(buildSql);
			buildSql.append("Category C ")
					.append("On C.ID = EC.CategoryID WHERE C.Name ='")
					.append(escapeSqlLiteral(jdbcSearchElementsInput.getCategoryName()))
					.append("'");

			outPutNodeList = get_Element_Name_Path_By_Ids1(
					jdbcSearchElementsInput, connection, buildSql.toString(),
					false, false, false);

		}

		// Type alone: filters on the template's Type column instead of its Name.
		if (jdbcSearchElementsInput.getElementType() != null
				&& !jdbcSearchElementsInput.getElementType().isEmpty()) {
			buildSql.append("Select E.ID From ");
			appendDbName(buildSql);
			buildSql.append("Element E Inner Join ");
			appendDbName(buildSql);
			buildSql.append("ElementTemplate ET ")
					.append("On ET.ID = E.ElementTemplateID WHERE ET.Type ='")
					.append(escapeSqlLiteral(jdbcSearchElementsInput.getElementType()))
					.append("'");

			// Unlike the template and category cases, this call asks for DISTINCT rows; the other
			// flags stay false, so neither a name filter nor a root goes into the outer query.
			outPutNodeList = get_Element_Name_Path_By_Ids1(
					jdbcSearchElementsInput, connection, buildSql.toString(),
					true, false, false);

		}

		// If no block matched, as when this is called directly with no field filled, the empty
		// list is returned.
		return outPutNodeList;
	}

	// condition to execute query when two fields is filled
	public List<JDBCAFSearchElementWithAttributeOutput> buildTwoInputSql(
			JDBCSearchElementsInput jdbcSearchElementsInput,
			PIAPIResource shaRes, Connection connection) {
		// Same dbName rule as in buildSingleInputSql.
		dbName = shaRes.getDBName();
		// The ten blocks below cover each pair of the five fields once, so with exactly two fields
		// filled only one block matches.
		List<JDBCAFSearchElementWithAttributeOutput> outPutNodeList = new ArrayList<JDBCAFSearchElementWithAttributeOutput>();

		// Element name and search root is filled
		if ((jdbcSearchElementsInput.getElementName() != null && !jdbcSearchElementsInput
				.getElementName().isEmpty())
				&& (jdbcSearchElementsInput.getElementSearchRoot() != null && !jdbcSearchElementsInput
						.getElementSearchRoot().isEmpty())) {

			// Name with root: the inherited builder returns a complete query, which is run
			// directly without an ID subquery.
			String sqlQuery = build_ElementName_Path_Query(
					jdbcSearchElementsInput, shaRes);

			outPutNodeList = elementNameSearchRootExecuteQuery(connection,
					sqlQuery);

		}

		// filled Element Template and category
		if ((jdbcSearchElementsInput.getTemplateName() != null && !jdbcSearchElementsInput
				.getTemplateName().isEmpty())
				&& (jdbcSearchElementsInput.getCategoryName() != null && !jdbcSearchElementsInput
						.getCategoryName().isEmpty())) {
			// Template with category; the builder's two booleans are (true,false) here,
			// (false,true) for type with category, and (true,true) when template, category and
			// type are all filled in buildThreeInputSql.
			String sqlQuery = build_Element_Template_Category_Type_Query(
					jdbcSearchElementsInput, true, false);

			outPutNodeList = get_Element_Name_Path_By_Ids1(
					jdbcSearchElementsInput, connection, sqlQuery, false,
					false, false);

		}

		// filled Element Type and category
		if ((jdbcSearchElementsInput.getElementType() != null && !jdbcSearchElementsInput
				.getElementType().isEmpty())
				&& (jdbcSearchElementsInput.getCategoryName() != null && !jdbcSearchElementsInput
						.getCategoryName().isEmpty())) {
			String sqlQuery = build_Element_Template_Category_Type_Query(
					jdbcSearchElementsInput, false, true);

			outPutNodeList = get_Element_Name_Path_By_Ids1(
					jdbcSearchElementsInput, connection, sqlQuery, false,
					false, false);

		}

		// filled Element Template and Element Type
		if ((jdbcSearchElementsInput.getTemplateName() != null && !jdbcSearchElementsInput
				.getTemplateName().isEmpty())
				&& (jdbcSearchElementsInput.getElementType() != null && !jdbcSearchElementsInput
						.getElementType().isEmpty())) {

			// Template with type is built inline: both conditions sit on the same ElementTemplate
			// join, so an element matches only if its template has this name and this type.
			StringBuilder buildSql = new StringBuilder();

			buildSql.append("Select E.ID From ");
			appendDbName(buildSql);
			buildSql.append("Element E Inner Join ");
			appendDbName(buildSql);
			buildSql.append("ElementTemplate ET ")
					.append("On ET.ID = E.ElementTemplateID WHERE ET.Name = '")
					.append(escapeSqlLiteral(jdbcSearchElementsInput.getTemplateName()))
					.append("'");

			buildSql.append(" and ET.type = '")
					.append(escapeSqlLiteral(jdbcSearchElementsInput.getElementType()))
					.append("'");
			// The SQL text is only built for the logger when trace logging is enabled.
			if(PiPluginLoggingHelper.activityLogger.isTraceEnabled())
			{
				PiPluginLoggingHelper.activityLogger.trace(
						RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_SQL,
						new Object[] { buildSql.toString() });
			}

			outPutNodeList = get_Element_Name_Path_By_Ids1(
					jdbcSearchElementsInput, connection, buildSql.toString(),
					false, false, false);

		}

		// filled Category and Element Name
		if ((jdbcSearchElementsInput.getCategoryName() != null && !jdbcSearchElementsInput
				.getCategoryName().isEmpty())
				&& (jdbcSearchElementsInput.getElementName() != null && !jdbcSearchElementsInput
						.getElementName().isEmpty())) {
			// Name with category: the builder's subquery gives candidate IDs, and isElementName
			// true adds the name like filter to the outer query, whose Path pattern carries no
			// root.
			String sqlQuery = build_ElementCategory_Query(
					jdbcSearchElementsInput, shaRes);
			outPutNodeList = get_Element_Name_Path_By_Ids1(
					jdbcSearchElementsInput, connection, sqlQuery, false, true,
					false);
		}

		// filled Element Type and Element Name
		if ((jdbcSearchElementsInput.getElementType() != null && !jdbcSearchElementsInput
				.getElementType().isEmpty())
				&& (jdbcSearchElementsInput.getElementName() != null && !jdbcSearchElementsInput
						.getElementName().isEmpty())) {
			// Name with type follows the same pattern as name with category, using the type
			// builder.
			String sqlQuery = build_ElementType_Query(jdbcSearchElementsInput,
					shaRes);
			outPutNodeList = get_Element_Name_Path_By_Ids1(
					jdbcSearchElementsInput, connection, sqlQuery, false, true,
					false);
		}

		// filled Element Template and Element name
		if ((jdbcSearchElementsInput.getTemplateName() != null && !jdbcSearchElementsInput
				.getTemplateName().isEmpty())
				&& (jdbcSearchElementsInput.getElementName() != null && !jdbcSearchElementsInput
						.getElementName().isEmpty())) {
			// Name with template: same flags as name with category.
			String sqlQuery = build_ElementTemplate_Query(
					jdbcSearchElementsInput, shaRes);
			outPutNodeList = get_Element_Name_Path_By_Ids1(
					jdbcSearchElementsInput, connection, sqlQuery, false, true,
					false);
		}

		// Element Template and element search root
		if ((jdbcSearchElementsInput.getTemplateName() != null && !jdbcSearchElementsInput
				.getTemplateName().isEmpty())
				&& (jdbcSearchElementsInput.getElementSearchRoot() != null && !jdbcSearchElementsInput
						.getElementSearchRoot().isEmpty())) {
			// Template with root reuses the template builder but flips the flags: no name filter,
			// and isSearchRoot true puts the root between backslashes in the Path pattern.
			String sqlQuery = build_ElementTemplate_Query(
					jdbcSearchElementsInput, shaRes);

			outPutNodeList = get_Element_Name_Path_By_Ids1(
					jdbcSearchElementsInput, connection, sqlQuery, false,
					false, true);
		}

		// Category and element search root
		if ((jdbcSearchElementsInput.getCategoryName() != null && !jdbcSearchElementsInput
				.getCategoryName().isEmpty())
				&& (jdbcSearchElementsInput.getElementSearchRoot() != null && !jdbcSearchElementsInput
						.getElementSearchRoot().isEmpty())) {
			// Category with root: same flags as template with root.
			String sqlQuery = build_ElementCategory_Query(
					jdbcSearchElementsInput, shaRes);

			outPutNodeList = get_Element_Name_Path_By_Ids1(
					jdbcSearchElementsInput, connection, sqlQuery, false,
					false, true);
		}

		// Element Type and element search root
		if ((jdbcSearchElementsInput.getElementType() != null && !jdbcSearchElementsInput
				.getElementType().isEmpty())
				&& (jdbcSearchElementsInput.getElementSearchRoot() != null && !jdbcSearchElementsInput
						.getElementSearchRoot().isEmpty())) {
			// Type with root: same flags as template with root.
			String sqlQuery = build_ElementType_Query(jdbcSearchElementsInput,
					shaRes);
			outPutNodeList = get_Element_Name_Path_By_Ids1(
					jdbcSearchElementsInput, connection, sqlQuery, false,
					false, true);

		}

		return outPutNodeList;
	}

	// condition to execute query when three fields is filled
	public List<JDBCAFSearchElementWithAttributeOutput> buildThreeInputSql(
			JDBCSearchElementsInput jdbcSearchElementsInput,
			PIAPIResource shaRes, Connection connection) {
		// Same dbName rule as in the other builders.
		dbName = shaRes.getDBName();
		List<JDBCAFSearchElementWithAttributeOutput> outPutNodeList = new ArrayList<JDBCAFSearchElementWithAttributeOutput>();

		// One block for each of the ten combinations of three fields, so exactly one matches when
		// three are filled; every block except this first one asks for DISTINCT rows.
		if (!isInputEmpty(jdbcSearchElementsInput.getTemplateName())
				&& !isInputEmpty(jdbcSearchElementsInput.getCategoryName())
				&& !isInputEmpty(jdbcSearchElementsInput.getElementType())) {
			String tempQuery = build_Element_Template_Category_Type_Query(
					jdbcSearchElementsInput, true, true);

			outPutNodeList = get_Element_Name_Path_By_Ids1(
					jdbcSearchElementsInput, connection, tempQuery, false,
					false, false);
		}

		// With name and root both filled, the outer query carries the name filter and the root
		// pattern as well, so all three flags are true.
		if (!isInputEmpty(jdbcSearchElementsInput.getElementName())
				&& !isInputEmpty(jdbcSearchElementsInput.getElementSearchRoot())
				&& !isInputEmpty(jdbcSearchElementsInput.getTemplateName())) {
			String tempQuery = build_ElementTemplate_Query(
					jdbcSearchElementsInput, shaRes);

			outPutNodeList = get_Element_Name_Path_By_Ids1(
					jdbcSearchElementsInput, connection, tempQuery, true, true,
					true);
		}

		if (!isInputEmpty(jdbcSearchElementsInput.getElementName())
				&& !isInputEmpty(jdbcSearchElementsInput.getElementSearchRoot())
				&& !isInputEmpty(jdbcSearchElementsInput.getCategoryName())) {
			String tempQuery = build_ElementCategory_Query(
					jdbcSearchElementsInput, shaRes);

			outPutNodeList = get_Element_Name_Path_By_Ids1(
					jdbcSearchElementsInput, connection, tempQuery, true, true,
					true);
		}

		if (!isInputEmpty(jdbcSearchElementsInput.getElementName())
				&& !isInputEmpty(jdbcSearchElementsInput.getElementSearchRoot())
				&& !isInputEmpty(jdbcSearchElementsInput.getElementType())) {
			String tempQuery = build_ElementType_Query(jdbcSearchElementsInput,
					shaRes);

			outPutNodeList = get_Element_Name_Path_By_Ids1(
					jdbcSearchElementsInput, connection, tempQuery, true, true,
					true);
		}

		// The second builder takes three booleans that follow which of category, template and type
		// are filled: (false,true,true) here where category is empty, (true,true,false) where type
		// is empty, (true,false,true) where template is empty.
		if (!isInputEmpty(jdbcSearchElementsInput.getElementName())
				&& !isInputEmpty(jdbcSearchElementsInput.getTemplateName())
				&& !isInputEmpty(jdbcSearchElementsInput.getElementType())) {
			String tempQuery = build_Element_Template_Category_Type_Query2(
					jdbcSearchElementsInput, false, true, true);

			outPutNodeList = get_Element_Name_Path_By_Ids1(
					jdbcSearchElementsInput, connection, tempQuery, true, true,
					false);
		}

		if (!isInputEmpty(jdbcSearchElementsInput.getElementName())
				&& !isInputEmpty(jdbcSearchElementsInput.getTemplateName())
				&& !isInputEmpty(jdbcSearchElementsInput.getCategoryName())) {
			String tempQuery = build_Element_Template_Category_Type_Query2(
					jdbcSearchElementsInput, true, true, false);

			outPutNodeList = get_Element_Name_Path_By_Ids1(
					jdbcSearchElementsInput, connection, tempQuery, true, true,
					false);
		}

		if (!isInputEmpty(jdbcSearchElementsInput.getElementName())
				&& !isInputEmpty(jdbcSearchElementsInput.getElementType())
				&& !isInputEmpty(jdbcSearchElementsInput.getCategoryName())) {
			String tempQuery = build_Element_Template_Category_Type_Query2(
					jdbcSearchElementsInput, true, false, true);

			outPutNodeList = get_Element_Name_Path_By_Ids1(
					jdbcSearchElementsInput, connection, tempQuery, true, true,
					false);
		}

		// With root but no name the flags are (true,false,true): DISTINCT and the root pattern,
		// with no name filter.
		if (!isInputEmpty(jdbcSearchElementsInput.getElementSearchRoot())
				&& !isInputEmpty(jdbcSearchElementsInput.getTemplateName())
				&& !isInputEmpty(jdbcSearchElementsInput.getElementType())) {
			String tempQuery = build_Element_Template_Category_Type_Query2(
					jdbcSearchElementsInput, false, true, true);

			outPutNodeList = get_Element_Name_Path_By_Ids1(
					jdbcSearchElementsInput, connection, tempQuery, true,
					false, true);
		}

		if (!isInputEmpty(jdbcSearchElementsInput.getElementSearchRoot())
				&& !isInputEmpty(jdbcSearchElementsInput.getTemplateName())
				&& !isInputEmpty(jdbcSearchElementsInput.getCategoryName())) {
			String tempQuery = build_Element_Template_Category_Type_Query2(
					jdbcSearchElementsInput, true, true, false);

			outPutNodeList = get_Element_Name_Path_By_Ids1(
					jdbcSearchElementsInput, connection, tempQuery, true,
					false, true);
		}

		if (!isInputEmpty(jdbcSearchElementsInput.getElementSearchRoot())
				&& !isInputEmpty(jdbcSearchElementsInput.getElementType())
				&& !isInputEmpty(jdbcSearchElementsInput.getCategoryName())) {
			String tempQuery = build_Element_Template_Category_Type_Query2(
					jdbcSearchElementsInput, true, false, true);

			outPutNodeList = get_Element_Name_Path_By_Ids1(
					jdbcSearchElementsInput, connection, tempQuery, true,
					false, true);
		}

		// If no block matched, the empty list made at the start is returned.
		return outPutNodeList;
	}

	// condition to execute query when four fields is filled
	public List<JDBCAFSearchElementWithAttributeOutput> buildFourInputSql(
			JDBCSearchElementsInput jdbcSearchElementsInput,
			PIAPIResource shaRes, Connection connection) {
		// Same dbName rule as in the other builders.
		dbName = shaRes.getDBName();
		List<JDBCAFSearchElementWithAttributeOutput> outPutNodeList = new ArrayList<JDBCAFSearchElementWithAttributeOutput>();

		// Five blocks, one for each field left empty, so exactly one matches when four are filled.
		// Name and root reach the outer query through the flags, while template, category and type
		// go through the second builder's booleans.
		if (!isInputEmpty(jdbcSearchElementsInput.getElementName())
				&& !isInputEmpty(jdbcSearchElementsInput.getTemplateName())
				&& !isInputEmpty(jdbcSearchElementsInput.getElementType())
				&& !isInputEmpty(jdbcSearchElementsInput.getCategoryName())) {
			String tempQuery = build_Element_Template_Category_Type_Query2(
					jdbcSearchElementsInput, true, true, true);
			outPutNodeList = get_Element_Name_Path_By_Ids1(
					jdbcSearchElementsInput, connection, tempQuery, true, true,
					false);
		}

		if (!isInputEmpty(jdbcSearchElementsInput.getElementSearchRoot())
				&& !isInputEmpty(jdbcSearchElementsInput.getTemplateName())
				&& !isInputEmpty(jdbcSearchElementsInput.getElementType())
				&& !isInputEmpty(jdbcSearchElementsInput.getCategoryName())) {
			String tempQuery = build_Element_Template_Category_Type_Query2(
					jdbcSearchElementsInput, true, true, true);
			outPutNodeList = get_Element_Name_Path_By_Ids1(
					jdbcSearchElementsInput, connection, tempQuery, true,
					false, true);
		}

		if (!isInputEmpty(jdbcSearchElementsInput.getElementName())
				&& !isInputEmpty(jdbcSearchElementsInput.getElementSearchRoot())
				&& !isInputEmpty(jdbcSearchElementsInput.getElementType())
				&& !isInputEmpty(jdbcSearchElementsInput.getCategoryName())) {
			String tempQuery = build_Element_Template_Category_Type_Query2(
					jdbcSearchElementsInput, true, false, true);
			outPutNodeList = get_Element_Name_Path_By_Ids1(
					jdbcSearchElementsInput, connection, tempQuery, true, true,
					true);
		}

		if (!isInputEmpty(jdbcSearchElementsInput.getElementName())
				&& !isInputEmpty(jdbcSearchElementsInput.getElementSearchRoot())
				&& !isInputEmpty(jdbcSearchElementsInput.getTemplateName())
				&& !isInputEmpty(jdbcSearchElementsInput.getCategoryName())) {
			String tempQuery = build_Element_Template_Category_Type_Query2(
					jdbcSearchElementsInput, true, true, false);
			outPutNodeList = get_Element_Name_Path_By_Ids1(
					jdbcSearchElementsInput, connection, tempQuery, true, true,
					true);
		}

		if (!isInputEmpty(jdbcSearchElementsInput.getElementName())
				&& !isInputEmpty(jdbcSearchElementsInput.getElementSearchRoot())
				&& !isInputEmpty(jdbcSearchElementsInput.getTemplateName())
				&& !isInputEmpty(jdbcSearchElementsInput.getElementType())) {
			String tempQuery = build_Element_Template_Category_Type_Query2(
					jdbcSearchElementsInput, false, true, true);
			outPutNodeList = get_Element_Name_Path_By_Ids1(
					jdbcSearchElementsInput, connection, tempQuery, true, true,
					true);
		}

		return outPutNodeList;
	}

	// condition to execute query when all fields are filled
	public List<JDBCAFSearchElementWithAttributeOutput> buildAllInputSql(
			JDBCSearchElementsInput jdbcSearchElementsInput,
			PIAPIResource shaRes, Connection connection) {
		// All five fields are filled here, so every flag and every builder boolean is true.
		dbName = shaRes.getDBName();
		List<JDBCAFSearchElementWithAttributeOutput> outPutNodeList = new ArrayList<JDBCAFSearchElementWithAttributeOutput>();

		String tempQuery = build_Element_Template_Category_Type_Query2(
				jdbcSearchElementsInput, true, true, true);
		outPutNodeList = get_Element_Name_Path_By_Ids1(jdbcSearchElementsInput,
				connection, tempQuery, true, true, true);

		return outPutNodeList;
	}

	/**
	 * Wraps an ID subquery: sqlQuery is placed inside elementid IN (...), and the outer query
	 * reads elementID, name and path from ElementHierarchy. isDistinct adds DISTINCT,
	 * isElementName adds the name filter and isSearchRoot puts the search root into the Path
	 * pattern. The Connection is closed in the finally block whether the query succeeds or fails.
	 */
	public List<JDBCAFSearchElementWithAttributeOutput> get_Element_Name_Path_By_Ids1(
			JDBCSearchElementsInput jdbcSearchElementsInput,
			Connection connection, String sqlQuery, boolean isDistinct,
			boolean isElementName, boolean isSearchRoot) {

		List<JDBCAFSearchElementWithAttributeOutput> outputNodeList = new ArrayList<JDBCAFSearchElementWithAttributeOutput>();

		StringBuilder buildSql2 = new StringBuilder();

		if (isDistinct) {
			buildSql2
					.append("Select distinct elementID, name, path from ");
		} else {
			buildSql2.append("Select elementID, name, path from ");
		}

		appendDbName(buildSql2);
		buildSql2.append("ElementHierarchy where Path LIKE '");

		// Without a root the pattern is a single backslash; with root Plant it becomes \Plant\,
		// and either form gets a trailing % below when descendants are requested.
		if (isSearchRoot) {
			buildSql2.append("\\");
			buildSql2.append(escapeSqlLiteral(jdbcSearchElementsInput.getElementSearchRoot()));
			buildSql2.append("\\");
		} else {
			buildSql2.append("\\");
		}

		if (!jdbcSearchElementsInput.getFetchAllDescendants()) {
			buildSql2.append("'");
		} else {
			buildSql2.append("%'");
		}

		// Callers pass isElementName true only when the name is filled, which this block needs
		// because contains is called on it.
		if (isElementName) {
			buildSql2.append(" and name like '");
			if (jdbcSearchElementsInput.getElementName().contains("*")) {
				String newName = jdbcSearchElementsInput.getElementName()
						.replaceAll("\\*", "%");
				buildSql2.append(escapeSqlLiteral(newName)).append("'");
			} else {
				buildSql2.append(escapeSqlLiteral(jdbcSearchElementsInput.getElementName()))
						.append("'");
			}
		}

		// Example: root Plant, descendants on and no name filter give Select distinct elementID,
		// name, path from ...ElementHierarchy where Path LIKE '\Plant\%' and elementid IN
		// (sqlQuery).
		buildSql2.append(" and elementid IN (").append(sqlQuery).append(")");

		if(PiPluginLoggingHelper.activityLogger.isTraceEnabled())
		{
			PiPluginLoggingHelper.activityLogger.trace(
					RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_SQL,
					new Object[] { buildSql2.toString() });
		}

		try {
			// The statement has no bound parameters; every value is already written into the text.
			PreparedStatement stmnt = connection.prepareStatement(buildSql2
					.toString());
			ResultSet rs1 = stmnt.executeQuery();
			String nodeName = null;

			// Each row of the outer query becomes exactly one output record, in the order the
			// database returns them.
			while ((rs1 != null) && (rs1.next())) {

				nodeName = new String();

				String elementId = rs1.getString("ElementID");
				// The full name is Path followed by Name, so Path \Plant\Area\ and Name Pump1 give
				// \Plant\Area\Pump1; String.valueOf turns a null Path into the text "null".
				nodeName = new StringBuilder(String.valueOf(rs1.getString("Path"))).append(
						rs1.getString("Name")).toString();

				String attrQuery = new String();
				// One attribute query runs per matched row, so n matches mean n+1 queries on this
				// connection.
				attrQuery = buildAttributeQuery(elementId);

				if(PiPluginLoggingHelper.activityLogger.isTraceEnabled())
				{
					PiPluginLoggingHelper.activityLogger.trace(
							RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_SQL,
							new Object[] { attrQuery.toString() });
				}
				PreparedStatement stmnt2 = connection
						.prepareStatement(attrQuery);
				ResultSet rs2 = stmnt2.executeQuery();
				JDBCAFSearchElementWithAttributeOutput jdbcAttributeOutput = new JDBCAFSearchElementWithAttributeOutput();

				jdbcAttributeOutput.setElementsName(nodeName);

				// Names and values are appended in the same row order with "||" after each, so
				// position k in one string pairs with position k in the other. Two attributes
				// Temp=20 and Flow=5 give "Temp||Flow||", "20||5||" and count 2; a null value is
				// appended as the text "null".
				int attrCount = 0;
				StringBuilder attrName = new StringBuilder();
				StringBuilder attrValue = new StringBuilder();

				while ((rs2 != null) && (rs2.next())) {

					attrCount++;

					attrName.append(rs2.getString("Name")).append("||");

					rs2.getString("ID");
					String value = rs2.getString("value");

					attrValue.append(value).append("||");

				}
				// The attribute statement is closed for each row before the next row's query is
				// prepared.
				rs2.close();
				stmnt2.close();

				jdbcAttributeOutput.setElementsAttributesName(attrName
						.toString());

				jdbcAttributeOutput.setElementsAttributesValue(attrValue
						.toString());

				// The count is stored as a String; buildOutput parses it back with
				// Integer.parseInt to decide how many attribute nodes to write.
				jdbcAttributeOutput.setAttributeCount(String.valueOf(attrCount));

				outputNodeList.add(jdbcAttributeOutput);

			}
		} catch (SQLException e) {
			// SQL errors are printed and rethrown unchecked, so the caller gets no partial list;
			// the finally block still runs.
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			// The Connection belongs to this method once it is passed in; an error while closing
			// is only printed so it cannot replace the result or the original exception.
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
	 * Runs a complete query, as built by buildSingleInputSql or build_ElementName_Path_Query,
	 * without wrapping it; its rows must have ElementID, Name and Path columns. Each row then
	 * becomes a record exactly as in get_Element_Name_Path_By_Ids1, and the Connection is closed
	 * in the same way.
	 */
	public List<JDBCAFSearchElementWithAttributeOutput> elementNameSearchRootExecuteQuery(
			Connection connection, String sqlQuery) {

		List<JDBCAFSearchElementWithAttributeOutput> outputNodeList = new ArrayList<JDBCAFSearchElementWithAttributeOutput>();

		if(PiPluginLoggingHelper.activityLogger.isTraceEnabled())
		{
			PiPluginLoggingHelper.activityLogger.trace(
					RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_SQL,
					new Object[] { sqlQuery });
		}
		try {

			PreparedStatement stmnt = connection.prepareStatement(sqlQuery);

			ResultSet rs1 = stmnt.executeQuery();
			String nodeName = null;

			while ((rs1 != null) && (rs1.next())) {

				nodeName = new String();

				String elementId = rs1.getString("ElementID");
				nodeName = new StringBuilder(String.valueOf(rs1.getString("Path"))).append(
						rs1.getString("Name")).toString();

				String attrQuery = new String();

				attrQuery = buildAttributeQuery(elementId);

				if(PiPluginLoggingHelper.activityLogger.isTraceEnabled())
				{
					PiPluginLoggingHelper.activityLogger.trace(
							RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_SQL,
							new Object[] { attrQuery.toString() });
				}
				PreparedStatement stmnt2 = connection
						.prepareStatement(attrQuery);

				ResultSet rs2 = stmnt2.executeQuery();

				JDBCAFSearchElementWithAttributeOutput jdbcAttributeOutput = new JDBCAFSearchElementWithAttributeOutput();

				jdbcAttributeOutput.setElementsName(nodeName);

				int attrCount = 0;
				StringBuilder attrName = new StringBuilder();
				StringBuilder attrValue = new StringBuilder();

				while ((rs2 != null) && (rs2.next())) {
					attrCount++;

					attrName.append(rs2.getString("Name")).append("||");

					rs2.getString("ID");
					String value = rs2.getString("value");

					attrValue.append(value).append("||");
				}
				rs2.close();
				stmnt2.close();

				jdbcAttributeOutput.setElementsAttributesName(attrName
						.toString());

				jdbcAttributeOutput.setElementsAttributesValue(attrValue
						.toString());

				jdbcAttributeOutput.setAttributeCount(String.valueOf(attrCount));

				outputNodeList.add(jdbcAttributeOutput);

			}
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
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
	 * Builds the attribute query for one element: ElementAttribute joined to Element and to the
	 * Snapshot table, keyed on the element's ID, returning each attribute's ID, Name and value.
	 * The ID goes into the text as a quoted literal.
	 */
	private String buildAttributeQuery(String elementId) {

		StringBuilder attrQuery = new StringBuilder();
		attrQuery.append("Select ea.ID, ea.Name, ev.value from ");
		appendDbName(attrQuery);
		attrQuery.append(" ElementAttribute ea inner join ");
		appendDbName(attrQuery);
		attrQuery.append(" element e on ea.elementID=e.id  inner join");

		// The Snapshot table is qualified here instead of through appendDbName: with dbName Plant1
		// the text reads [Plant1].[Data].[Snapshot], and with a null or blank dbName it is just
		// [Data].[Snapshot].
		if (dbName != null && dbName.trim().length() > 0) {
			attrQuery.append("[").append(dbName).append("].");
		}
		attrQuery.append("[Data].[Snapshot] ev on ev.ElementAttributeID=ea.ID where e.id ='")
				.append(elementId).append("'");
		// The OPTION clause is appended after the WHERE condition of every attribute query.
		attrQuery.append(" OPTION (Allow Expensive)");
		return attrQuery.toString();
	}

	/**
	 * Text of only spaces counts as filled, matching the checks in processInputs.
	 */
	private boolean isInputEmpty(String value) {
		return value == null || value.isEmpty();
	}

	/**
	 * Reads one attribute's value from the Snapshot table. If several rows come back the loop
	 * keeps the last one; if none come back the result stays "".
	 */
	private String getAttributeValue(Connection connection, String attributeId) {
		String value = "";
		StringBuilder query = new StringBuilder();

		query.append("select  value from ");

		if (dbName != null && dbName.trim().length() > 0) {
			query.append("[").append(dbName).append("].");
		}
		query.append("[Data].[Snapshot] where ElementAttributeID='")
				.append(attributeId).append("'");

		if(PiPluginLoggingHelper.activityLogger.isTraceEnabled())
		{
			PiPluginLoggingHelper.activityLogger.trace(
					RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_SQL,
					new Object[] { query.toString() });
		}
		try {
			PreparedStatement stmnt = connection.prepareStatement(query
					.toString());

			ResultSet rs = stmnt.executeQuery();
			while ((rs != null) && (rs.next())) {
				value = rs.getString("value");
			}
		} catch (SQLException e) {
			// On a SQL error this returns part of the message instead of throwing: everything
			// after the last ']', so "[a][b] bad name" yields " bad name". A message without ']'
			// is returned whole, because lastIndexOf gives -1 and the cut starts at 0.
			value = e.getMessage();
			value = value.substring(value.lastIndexOf("]") + 1, value.length());
		}
		return value;
	}

	/**
	 * Writes the result under the output node: an elementCount child holding the number of
	 * records, then an elementList child where each record becomes an element node. Each record
	 * after the first is nested under an earlier record whose full name equals its directory path,
	 * or else placed directly under elementList. Element_Node and Element_Node_Objects are
	 * parallel lists, indexed by sorted position, of each record's schema definition and created
	 * node.
	 */
	public void buildOutput(ActivityContext<N> activityContext, N output,
			MutableModel<N> mutableModel, NodeFactory<N> nodeFactory,
			List<JDBCAFSearchElementWithAttributeOutput> elementWithAttributes) {

		int i;
		int Number_of_Elements = elementWithAttributes.size();
		// The list passed in is sorted in place by ElementAttributeComparator; the nesting search
		// below only looks backwards, so a parent must sort before its children to be found.
		Collections.sort(elementWithAttributes, new ElementAttributeComparator());

		// elementCount holds the total before nesting, so nested records are counted too; no
		// records give elementCount 0 and an empty elementList.
		N iElementCreatedNode = nodeFactory.createElement("", "elementCount", "");
		mutableModel.appendChild(output, iElementCreatedNode);
		N childText = nodeFactory.createText(new StringBuilder(String
				.valueOf(Number_of_Elements)).toString());
		mutableModel.appendChild(iElementCreatedNode, childText);

		// The elementList definition is looked up by local name in the activity's output type, and
		// the node's name is taken from that schema definition.
		ElementDefinition elementList = getComplexElement(
				activityContext.getActivityOutputType(), "elementList");

		N elementListNode = nodeFactory.createElement("", elementList
				.getName().getLocalPart(), "");
		mutableModel.appendChild(output, elementListNode);
		// Each pass of the outer loop adds exactly one entry to each of these lists, so once
		// record i's node exists, Element_Node.get(i) and Element_Node_Objects.get(i) refer to it.
		List<ElementDefinition> Element_Node = new ArrayList<ElementDefinition>();
		List<N> Element_Node_Objects = new ArrayList<N>();

		// Record 0 has no earlier records and is always placed under elementList by the i == 0
		// block at the end of the loop.
		for (i = 0; i < Number_of_Elements; i++) {

			if (i != 0) {

				// Scans earlier records from i-1 back to 0. Each branch below sets the counter to
				// 0 to stop, and the last branch catches the final candidate, so every record
				// after the first gets exactly one node.
				for (int presceding_nodes_counter = i; presceding_nodes_counter > 0; presceding_nodes_counter--) {

					// First choice: nest under record counter-1 when PiJdbcUtil.fetchDirectoryPath
					// of this record's name equals that record's full name. For example, if
					// fetchDirectoryPath maps \A\B\C to \A\B and an earlier record is \A\B, the
					// new node goes inside that record's element node.
					if ((PiJdbcUtil.fetchDirectoryPath(elementWithAttributes.get(i).elementsName))
							.equals(
									(elementWithAttributes
											.get(presceding_nodes_counter - 1).elementsName))) {
						// The child definition is looked up under the parent's definition, so
						// nested nodes follow the schema's own element structure.
						ElementDefinition element = getComplexElement(
								Element_Node.get(presceding_nodes_counter - 1),
								"element");
						String elementsName = elementWithAttributes.get(i).elementsName;

						N elementNode = nodeFactory.createElement("",
								element.getName().getLocalPart(), "");
						mutableModel.appendChild(Element_Node_Objects
								.get(presceding_nodes_counter - 1), elementNode);
						Element_Node_Objects.add(elementNode);
						Element_Node.add(element);

						// The cast requires the element type to be complex, with a content model
						// whose particles are element definitions; any other schema shape throws a
						// ClassCastException here.
						List<SchemaParticle> particlesList = ((ComplexType) (element
								.getType())).getContentType().getContentModel()
								.getTerm().getParticles();

						// Children are written in schema particle order: simple-typed value and
						// attributeCount get text, the complex elementAttributeList gets one
						// attribute node per stored attribute, and any other particle is skipped.
						for (int j = 0; j < particlesList.size(); j++) {
							ElementDefinition childElement = (ElementDefinition) particlesList
									.get(j).getTerm();

							if (childElement.getType() instanceof SimpleType) {

								String childVal = null;
								// value holds what PiJdbcUtil.fetchFileName returns for the full
								// name, and attributeCount holds the stored count string.
								if ("value"
										.equals(childElement.getName()
												.getLocalPart())) {
									childVal = elementWithAttributes.get(i).elementsName;
									childVal = PiJdbcUtil.fetchFileName(childVal);
								} else if ("attributeCount".equals(childElement
										.getName().getLocalPart())) {
									childVal = elementWithAttributes.get(i).attributeCount;
								}

								// A null or empty value produces no child node at all.
								if (childVal != null && !"".equals(childVal)) {
									N childNode = nodeFactory.createElement("",
											childElement.getName()
													.getLocalPart(), "");
									mutableModel.appendChild(elementNode,
											childNode);
									N childText1 = nodeFactory
											.createText(childVal);
									mutableModel.appendChild(childNode,
											childText1);
								}
							} else if (childElement.getType() instanceof ComplexType
									&& "elementAttributeList"
											.equals(childElement.getName()
													.getLocalPart())) {

								// Both tokenizers start with the default delimiters, but each
								// nextToken call below passes "||", which makes every '|'
								// character a delimiter; runs of '|' are skipped, so
								// "Temp||Flow||" yields Temp and then Flow.
								StringTokenizer attribute_Name_tokens = new StringTokenizer(
										elementWithAttributes.get(i).elementsAttributesName);

								StringTokenizer attribute_Value_tokens = new StringTokenizer(
										elementWithAttributes.get(i).elementsAttributesValue);

								// Element_Node.get(i) is this record's own definition, added just
								// above, so the attribute list definition is looked up under it
								// rather than under the parent's.
								ElementDefinition attribute_list = getComplexElement(
										Element_Node.get(i),
										"elementAttributeList");

								N attribute_list_Node = nodeFactory
										.createElement("", attribute_list
												.getName().getLocalPart(), "");
								mutableModel.appendChild(Element_Node_Objects
										.get(i), attribute_list_Node);

								// The loop runs attributeCount times and takes one name token and
								// one value token per attribute; with count 2 and "Temp||Flow||"
								// the two attribute nodes get Temp and Flow.
								for (int k = 0; k < Integer
										.parseInt(elementWithAttributes
												.get(i).attributeCount); k++) {

									ElementDefinition attribute = getComplexElement(
											attribute_list, "attribute");

									N attribute_Node = nodeFactory
											.createElement("", attribute
													.getName().getLocalPart(),
													"");
									mutableModel.appendChild(
											attribute_list_Node, attribute_Node);

									List<SchemaParticle> particlesListOfElementAttribute = ((ComplexType) (attribute
											.getType())).getContentType()
											.getContentModel().getTerm()
											.getParticles();

									for (int l = 0; l < particlesListOfElementAttribute
											.size(); l++) {
										ElementDefinition childElementAttribute = (ElementDefinition) particlesListOfElementAttribute
												.get(l).getTerm();

										if (childElementAttribute.getType() instanceof SimpleType) {

											String childVal = null;
											if ("attributeName"
													.equals(childElementAttribute
															.getName()
															.getLocalPart())) {
												// Each pass takes the next token from its own
												// tokenizer, so names and values stay paired by
												// position.
												childVal = attribute_Name_tokens
														.nextToken("||");
											} else if ("attributeValue"
													.equals(childElementAttribute
															.getName()
															.getLocalPart()))
												childVal = attribute_Value_tokens
														.nextToken("||");

											// Particles other than attributeName and
											// attributeValue leave childVal null and produce no
											// node, though the attribute node itself is still
											// created.
											if (childVal != null
													&& !"".equals(childVal)) {
												N childNode = nodeFactory
														.createElement(
																"",
																childElementAttribute
																		.getName()
																		.getLocalPart(),
																"");
												mutableModel.appendChild(
														attribute_Node,
														childNode);
												N childText1 = nodeFactory
														.createText(childVal);
												mutableModel.appendChild(
														childNode, childText1);
											}
										}
									}
								}
							}

						}
						// Zero ends the scan: the loop's decrement makes the counter -1 and the
						// counter > 0 test fails.
						presceding_nodes_counter = 0;

					} else if ((PiJdbcUtil.fetchDirectoryPath(elementWithAttributes.get(i).elementsName))
							.equals((PiJdbcUtil.fetchDirectoryPath(elementWithAttributes.get(0).elementsName)))) {

						// Second choice: a record whose directory path equals that of record 0
						// goes directly under elementList. This is checked at each step of the
						// scan, right after the parent test for the same candidate.
						ElementDefinition element = getComplexElement(
								elementList, "element");
						String elementsName = elementWithAttributes.get(i).elementsName;

						N elementNode = nodeFactory.createElement("",
								element.getName().getLocalPart(), "");
						// The rest of this branch writes the same children as the nested branch;
						// only the parent node differs.
						mutableModel.appendChild(elementListNode, elementNode);
						Element_Node_Objects.add(elementNode);
						Element_Node.add(element);
						List<SchemaParticle> particlesList = ((ComplexType) (element
								.getType())).getContentType().getContentModel()
								.getTerm().getParticles();

						for (int j = 0; j < particlesList.size(); j++) {
							ElementDefinition childElement = (ElementDefinition) particlesList
									.get(j).getTerm();

							if (childElement.getType() instanceof SimpleType) {
								String childVal = null;
								if ("value".equals(childElement.getName()
										.getLocalPart())) {
									childVal = elementWithAttributes.get(i).elementsName;
									childVal = PiJdbcUtil.fetchFileName(childVal);
								} else if ("attributeCount".equals(childElement
										.getName().getLocalPart())) {
									childVal = elementWithAttributes.get(i).attributeCount;
								}

								if (childVal != null && !"".equals(childVal)) {
									N childNode = nodeFactory.createElement("",
											childElement.getName()
													.getLocalPart(), "");
									mutableModel.appendChild(elementNode,
											childNode);
									N childText1 = nodeFactory
											.createText(childVal);
									mutableModel.appendChild(childNode,
											childText1);
								}
							} else if (childElement.getType() instanceof ComplexType
									&& "elementAttributeList"
											.equals(childElement.getName()
													.getLocalPart())) {

								StringTokenizer attribute_Name_tokens = new StringTokenizer(
										elementWithAttributes.get(i).elementsAttributesName);

								StringTokenizer attribute_Value_tokens = new StringTokenizer(
										elementWithAttributes.get(i).elementsAttributesValue);

								// As in the nested branch, get(i) is the definition just added for
								// this record.
								ElementDefinition attribute_list = getComplexElement(
										Element_Node.get(i),
										"elementAttributeList");

								N attribute_list_Node = nodeFactory
										.createElement("", attribute_list
												.getName().getLocalPart(), "");
								mutableModel.appendChild(Element_Node_Objects
										.get(i), attribute_list_Node);

								// The count parsed here was written by String.valueOf in the
								// executors, so it is always a plain decimal.
								for (int k = 0; k < Integer
										.parseInt(elementWithAttributes
												.get(i).attributeCount); k++) {

									ElementDefinition attribute = getComplexElement(
											attribute_list, "attribute");

									N attribute_Node = nodeFactory
											.createElement("", attribute
													.getName().getLocalPart(),
													"");
									mutableModel.appendChild(
											attribute_list_Node, attribute_Node);

									List<SchemaParticle> particlesListOfElementAttribute = ((ComplexType) (attribute
											.getType())).getContentType()
											.getContentModel().getTerm()
											.getParticles();

									for (int l = 0; l < particlesListOfElementAttribute
											.size(); l++) {
										ElementDefinition childElementAttribute = (ElementDefinition) particlesListOfElementAttribute
												.get(l).getTerm();

										if (childElementAttribute.getType() instanceof SimpleType) {

											String childVal = null;
											if ("attributeName"
													.equals(childElementAttribute
															.getName()
															.getLocalPart())) {
												childVal = attribute_Name_tokens
														.nextToken("||");
											} else if ("attributeValue"
													.equals(childElementAttribute
															.getName()
															.getLocalPart()))
												childVal = attribute_Value_tokens
														.nextToken("||");

											if (childVal != null
													&& !"".equals(childVal)) {
												N childNode = nodeFactory
														.createElement(
																"",
																childElementAttribute
																		.getName()
																		.getLocalPart(),
																"");
												mutableModel.appendChild(
														attribute_Node,
														childNode);
												N childText1 = nodeFactory
														.createText(childVal);
												mutableModel.appendChild(
														childNode, childText1);
											}
										}
									}
								}
							}

						}
						// Stops the scan, as in the nested branch.
						presceding_nodes_counter = 0;
					} else if (presceding_nodes_counter == 1) {
						// Last resort: when no earlier record matched as a parent and the
						// directory path never matched record 0's, the record is placed directly
						// under elementList once the scan reaches the last candidate.
						ElementDefinition element = getComplexElement(
								elementList, "element");
						N elementNode = nodeFactory.createElement("",
								element.getName().getLocalPart(), "");
						mutableModel.appendChild(elementListNode, elementNode);
						List<SchemaParticle> particlesList = ((ComplexType) (element
								.getType())).getContentType().getContentModel()
								.getTerm().getParticles();

						// The definition and node are added before the children are built, keeping
						// both lists aligned with the sorted index.
						Element_Node.add(element);
						Element_Node_Objects.add(elementNode);

						for (int j = 0; j < particlesList.size(); j++) {
							ElementDefinition childElement = (ElementDefinition) particlesList
									.get(j).getTerm();

							if (childElement.getType() instanceof SimpleType) {

								String childVal = null;
								if ("value"
										.equals(childElement.getName()
												.getLocalPart())) {
									childVal = elementWithAttributes.get(i).elementsName;
									childVal = PiJdbcUtil.fetchFileName(childVal);
								} else if ("attributeCount".equals(childElement
										.getName().getLocalPart())) {
									childVal = elementWithAttributes.get(i).attributeCount;
								}
								if (childVal != null && !"".equals(childVal)) {
									N childNode = nodeFactory.createElement("",
											childElement.getName()
													.getLocalPart(), "");
									mutableModel.appendChild(elementNode,
											childNode);
									N childText1 = nodeFactory
											.createText(childVal);
									mutableModel.appendChild(childNode,
											childText1);
								}
							} else if (childElement.getType() instanceof ComplexType
									&& "elementAttributeList"
											.equals(childElement.getName()
													.getLocalPart())) {

								StringTokenizer attribute_Name_tokens = new StringTokenizer(
										elementWithAttributes.get(i).elementsAttributesName);

								StringTokenizer attribute_Value_tokens = new StringTokenizer(
										elementWithAttributes.get(i).elementsAttributesValue);

								// Looks up the attribute list under this record's own definition
								// at index i, added just above.
								ElementDefinition element_attribute_list = getComplexElement(
										Element_Node.get(i),
										"elementAttributeList");

								N element_attribute_List_Node = nodeFactory
										.createElement(
												"",
												element_attribute_list
														.getName()
														.getLocalPart(), "");
								mutableModel.appendChild(Element_Node_Objects
										.get(i), element_attribute_List_Node);

								for (int k = 0; k < Integer
										.parseInt(elementWithAttributes
												.get(i).attributeCount); k++) {
									ElementDefinition attribute = getComplexElement(
											element_attribute_list, "attribute");

									N attribute_Node = nodeFactory
											.createElement("", attribute
													.getName().getLocalPart(),
													"");
									mutableModel.appendChild(
											element_attribute_List_Node,
											attribute_Node);

									List<SchemaParticle> particlesListOfElementAttribute = ((ComplexType) (attribute
											.getType())).getContentType()
											.getContentModel().getTerm()
											.getParticles();

									for (int l = 0; l < particlesListOfElementAttribute
											.size(); l++) {
										ElementDefinition childElementAttribute = (ElementDefinition) particlesListOfElementAttribute
												.get(l).getTerm();
										if (childElementAttribute.getType() instanceof SimpleType) {

											String childVal = null;
											if ("attributeName"
													.equals(childElementAttribute
															.getName()
															.getLocalPart())) {
												childVal = attribute_Name_tokens
														.nextToken("||");
											} else if ("attributeValue"
													.equals(childElementAttribute
															.getName()
															.getLocalPart()))
												childVal = attribute_Value_tokens
														.nextToken("||");
											if (childVal != null
													&& !"".equals(childVal)) {
												N childNode = nodeFactory
														.createElement(
																"",
																childElementAttribute
																		.getName()
																		.getLocalPart(),
																"");
												mutableModel.appendChild(
														attribute_Node,
														childNode);
												N childText1 = nodeFactory
														.createText(childVal);
												mutableModel.appendChild(
														childNode, childText1);
											}
										}
									}
								}
							}
						}
						// This branch only runs when the counter is already 1, so the loop would
						// stop here anyway.
						presceding_nodes_counter = 0;
					}

				}
			}

			// Record 0 skips the scan, because the scan only runs when i is not 0, and is always
			// placed under elementList.
			if (i == 0) {
				// Creates record 0 as index 0 of both parallel lists; the later nesting tests and
				// get(i) lookups depend on that position.
				ElementDefinition element = getComplexElement(
						elementList, "element");
				N elementNode = nodeFactory.createElement("", element.getName()
						.getLocalPart(), "");
				mutableModel.appendChild(elementListNode, elementNode);
				List<SchemaParticle> particlesList = ((ComplexType) (element
						.getType())).getContentType().getContentModel()
						.getTerm().getParticles();
				Element_Node.add(element);
				Element_Node_Objects.add(elementNode);

				for (int j = 0; j < particlesList.size(); j++) {
					ElementDefinition childElement = (ElementDefinition) particlesList
							.get(j).getTerm();

					if (childElement.getType() instanceof SimpleType) {
						String childVal = null;
						if ("value".equals(childElement.getName()
								.getLocalPart())) {
							childVal = elementWithAttributes.get(i).elementsName;
							childVal = PiJdbcUtil.fetchFileName(childVal);
						} else if ("attributeCount".equals(childElement
								.getName().getLocalPart())) {
							childVal = elementWithAttributes.get(i).attributeCount;
						}
						if (childVal != null && !"".equals(childVal)) {
							N childNode = nodeFactory.createElement("",
									childElement.getName().getLocalPart(), "");
							mutableModel.appendChild(elementNode, childNode);
							N childText1 = nodeFactory.createText(childVal);
							mutableModel.appendChild(childNode, childText1);
						}
					} else if (childElement.getType() instanceof ComplexType
							&& "elementAttributeList".equals(childElement
									.getName().getLocalPart())) {

						// The tokenizing rule is the same as above: once nextToken("||") is
						// called, each '|' is a delimiter.
						StringTokenizer attribute_Name_tokens = new StringTokenizer(
								elementWithAttributes.get(i).elementsAttributesName);

						StringTokenizer attribute_Value_tokens = new StringTokenizer(
								elementWithAttributes.get(i).elementsAttributesValue);

						ElementDefinition element_attribute_list = getComplexElement(
								Element_Node.get(i), "elementAttributeList");

						N element_attribute_List_Node = nodeFactory
								.createElement("", element_attribute_list
										.getName().getLocalPart(), "");
						mutableModel.appendChild(
								Element_Node_Objects.get(i),
								element_attribute_List_Node);

						// attributeCount is parsed again on each loop test; a count of zero gives
						// an attribute list node with no attribute children.
						for (int k = 0; k < Integer
								.parseInt(elementWithAttributes.get(i).attributeCount); k++) {
							ElementDefinition attribute = getComplexElement(
									element_attribute_list, "attribute");

							N attribute_Node = nodeFactory.createElement("",
									attribute.getName().getLocalPart(), "");
							mutableModel.appendChild(
									element_attribute_List_Node, attribute_Node);

							List<SchemaParticle> particlesListOfElementAttribute = ((ComplexType) (attribute
									.getType())).getContentType()
									.getContentModel().getTerm().getParticles();
							for (int l = 0; l < particlesListOfElementAttribute
									.size(); l++) {
								ElementDefinition childElementAttribute = (ElementDefinition) particlesListOfElementAttribute
										.get(l).getTerm();
								if (childElementAttribute.getType() instanceof SimpleType) {
									String childVal = null;
									if ("attributeName"
											.equals(childElementAttribute
													.getName().getLocalPart())) {
										childVal = attribute_Name_tokens
												.nextToken("||");
									} else if ("attributeValue"
											.equals(childElementAttribute
													.getName().getLocalPart()))
										childVal = attribute_Value_tokens
												.nextToken("||");
									if (childVal != null && !"".equals(childVal)) {
										N childNode = nodeFactory.createElement("",
												childElementAttribute.getName()
														.getLocalPart(), "");
										mutableModel.appendChild(attribute_Node,
												childNode);
										N childText1 = nodeFactory.createText(childVal);
										mutableModel.appendChild(childNode,
												childText1);
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
