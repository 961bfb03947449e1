/*
 * Searches database element and attribute tables for attributes that match up to three attribute
 * filters and five element filters, then writes the matches into an XML output tree.
 * readAttributeInput reads the eight filter strings from the activity input. processInputs counts
 * which filters are set and uses the element-filter count to pick a builder that returns an
 * element-ID subquery. It uses the attribute-filter count to pick the method that runs that
 * subquery through get_Element_Name_Path_By_Ids. That method fills five parallel lists and a count
 * in a JDBCAFSearchAttributeOutput and closes the connection, and buildOutput turns that object
 * into attributeCount and attributeList nodes. Every path reads the inherited dbName field, which
 * the element-side builders set from the shared resource before any SQL runs.
 */
package com.tibco.bw.palette.pijdbc.runtime;

import com.tibco.bw.palette.pijdbc.runtime.input.JDBCSearchAttributesInput;
import com.tibco.bw.palette.pijdbc.runtime.output.JDBCAFSearchAttributeOutput;
import com.tibco.bw.palette.pijdbc.util.PiJdbcUtil;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.sharedresource.pijdbc.runtime.PIAPIResource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.SimpleType;

/**
 * Generic over the XML node type N, so one handler serves any genxdm model. The node and context
 * given to the constructor go to the superclass, and readAttributeInput reads the inherited input
 * and xmlProcessingContext fields.
 */
public class JDBCAFSearchAttributeDataHandler<N> extends JDBCAFAbstractElementDataHandler<N> {

	
	public JDBCAFSearchAttributeDataHandler(N input, ProcessingContext<N> processingContext) {
		super(input, processingContext);
	}
	
	/**
	 * Looks up each of the eight filters by its element name through the inherited helper and
	 * copies it into a new JDBCSearchAttributesInput. No value is checked here; processInputs
	 * later treats a null filter and an empty one the same, as not set.
	 */
	public JDBCSearchAttributesInput readAttributeInput(){
		
		JDBCSearchAttributesInput jdbcSearchAttributesInput=new JDBCSearchAttributesInput();
		
		String iAttributeName=getInputParameterStringValueByName(input, xmlProcessingContext, "attributeName");
	
		jdbcSearchAttributesInput.setAttributeName(iAttributeName);
	
		String iAttributeCategory=getInputParameterStringValueByName(input, xmlProcessingContext, "attributeCategory");
		jdbcSearchAttributesInput.setAttributeCategory(iAttributeCategory);
		
		String iAttributeValueType=getInputParameterStringValueByName(input, xmlProcessingContext, "attributeValueType");
		jdbcSearchAttributesInput.setAttributeValueType(iAttributeValueType);
		
		String iElementSearchRoot=getInputParameterStringValueByName(input, xmlProcessingContext, "elementSearchRoot");
		jdbcSearchAttributesInput.setElementSearchRoot(iElementSearchRoot);
		
		String iElementName=getInputParameterStringValueByName(input, xmlProcessingContext, "elementName");
		jdbcSearchAttributesInput.setElementName(iElementName);
		
		String iElementCategory=getInputParameterStringValueByName(input, xmlProcessingContext, "elementCategory");
		jdbcSearchAttributesInput.setElementCategory(iElementCategory);
		
		String iElementTemplate=getInputParameterStringValueByName(input, xmlProcessingContext, "elementTemplate");
		jdbcSearchAttributesInput.setElementTemplate(iElementTemplate);
		
		String iElementType=getInputParameterStringValueByName(input, xmlProcessingContext, "elementType");
		jdbcSearchAttributesInput.setElementType(iElementType);
		
		return jdbcSearchAttributesInput;
		
	}

	/**
	 * Dispatches on two counts: inputAttrCount (0 to 3 attribute filters) and inputElementCount (0
	 * to 5 element filters), where a filter counts only when it is non-null and non-empty.
	 * Example: attributeName, attributeValueType and elementName set gives counts 2 and 1, so
	 * buildSingleElementSql makes the subquery and buildTwoAttributeSql runs it.
	 */
	public JDBCAFSearchAttributeOutput processInputs(
			JDBCSearchAttributesInput iSearchAttributeInput,
			PIAPIResource shaRes, Connection connection) {

		int inputAttrCount = 0;
		int inputElementCount = 0;

		// Each check treats null and the empty string alike, so a filter supplied as an empty
		// string adds nothing to the count and later selects no branch.
		if (iSearchAttributeInput.getAttributeCategory() != null && !iSearchAttributeInput.getAttributeCategory().isEmpty())
			inputAttrCount++;

		if (iSearchAttributeInput.getAttributeName() != null && !iSearchAttributeInput.getAttributeName().isEmpty())
			inputAttrCount++;

		if (iSearchAttributeInput.getAttributeValueType() != null && !iSearchAttributeInput.getAttributeValueType().isEmpty())
			inputAttrCount++;

		// The element search root counts as an element filter just like name, category, template
		// and type, which is why the element count can reach 5.
		if (iSearchAttributeInput.getElementCategory() != null && !iSearchAttributeInput.getElementCategory().isEmpty())
			inputElementCount++;
		
		if (iSearchAttributeInput.getElementName() != null && !iSearchAttributeInput.getElementName().isEmpty())
			inputElementCount++;
		
		if (iSearchAttributeInput.getElementSearchRoot() != null && !iSearchAttributeInput.getElementSearchRoot().isEmpty())
			inputElementCount++;
		
		if (iSearchAttributeInput.getElementTemplate() != null && !iSearchAttributeInput.getElementTemplate().isEmpty())
			inputElementCount++;
		
		if (iSearchAttributeInput.getElementType() != null && !iSearchAttributeInput.getElementType().isEmpty())
			inputElementCount++;
		
		// A fresh, empty output. If no case below matches, this object is returned unchanged.
		JDBCAFSearchAttributeOutput afSearchAttributeOutput = new JDBCAFSearchAttributeOutput();
		String query=null;
		
		// The outer switch chooses the attribute-side method and the inner switch chooses the
		// element-side builder. The four inner switches are identical apart from the method that
		// receives the query.
		switch (inputAttrCount) {
		// All three attribute filters are set, so buildAllAttributeSql filters on every attribute
		// field.
		case 3:
			switch (inputElementCount) {
			case 4:
				query=buildFourElementSql (iSearchAttributeInput, shaRes , connection);
				afSearchAttributeOutput=buildAllAttributeSql(iSearchAttributeInput, shaRes , connection,query);				
				break;
			case 3:
				query=buildThreeElementSql (iSearchAttributeInput, shaRes , connection);
				afSearchAttributeOutput=buildAllAttributeSql(iSearchAttributeInput, shaRes , connection,query);				
				break;
			case 2:
				query=buildTwoElementSql(iSearchAttributeInput, shaRes , connection);
				afSearchAttributeOutput=buildAllAttributeSql(iSearchAttributeInput, shaRes , connection,query);				
				break;
			case 1:
				query=buildSingleElementSql(iSearchAttributeInput, shaRes , connection);
				afSearchAttributeOutput=buildAllAttributeSql(iSearchAttributeInput, shaRes , connection,query);				
				break;
			// An element count of 0 or 5 matches no case, so no SQL runs and the empty output from
			// above is returned. This includes a request that sets only attribute filters.
			default:
				break;
			}
			
			
			break;

		// Two attribute filters: buildTwoAttributeSql decides which pair of flags to pass.
		case 2:
			
			switch (inputElementCount) {
			case 4:
				query=buildFourElementSql (iSearchAttributeInput, shaRes , connection);
				afSearchAttributeOutput=buildTwoAttributeSql(iSearchAttributeInput, shaRes , connection,query);				
				break;
			case 3:
				query=buildThreeElementSql (iSearchAttributeInput, shaRes , connection);
				afSearchAttributeOutput=buildTwoAttributeSql(iSearchAttributeInput, shaRes , connection,query);				
				break;
			case 2:
				query=buildTwoElementSql(iSearchAttributeInput, shaRes , connection);
				afSearchAttributeOutput=buildTwoAttributeSql(iSearchAttributeInput, shaRes , connection,query);				
				break;
			case 1:
				query=buildSingleElementSql(iSearchAttributeInput, shaRes , connection);
				afSearchAttributeOutput=buildTwoAttributeSql(iSearchAttributeInput, shaRes , connection,query);				
				break;
			default:
				break;
			}
			
			break;

		// One attribute filter: buildSingleAttributeSql passes only that filter's flag.
		case 1:
			
			switch (inputElementCount) {
			case 4:
				query=buildFourElementSql (iSearchAttributeInput, shaRes , connection);
				afSearchAttributeOutput=buildSingleAttributeSql(iSearchAttributeInput, shaRes , connection,query);				
				break;
			case 3:
				query=buildThreeElementSql (iSearchAttributeInput, shaRes , connection);
				afSearchAttributeOutput=buildSingleAttributeSql(iSearchAttributeInput, shaRes , connection,query);				
				break;
			case 2:
				query=buildTwoElementSql(iSearchAttributeInput, shaRes , connection);
				afSearchAttributeOutput=buildSingleAttributeSql(iSearchAttributeInput, shaRes , connection,query);				
				break;
			case 1:
				query=buildSingleElementSql(iSearchAttributeInput, shaRes , connection);
				afSearchAttributeOutput=buildSingleAttributeSql(iSearchAttributeInput, shaRes , connection,query);				
				break;
			default:
				break;
			}
			
			break;
			
		// No attribute filter is set, so matching elements contribute all of their attributes.
		case 0:
			switch (inputElementCount) {
			case 4:
				query=buildFourElementSql (iSearchAttributeInput, shaRes , connection);
				afSearchAttributeOutput=buildNoAttributeSql(iSearchAttributeInput, shaRes , connection,query);				
				break;
			case 3:
				query=buildThreeElementSql (iSearchAttributeInput, shaRes , connection);
				afSearchAttributeOutput=buildNoAttributeSql(iSearchAttributeInput, shaRes , connection,query);				
				break;
			case 2:
				query=buildTwoElementSql(iSearchAttributeInput, shaRes , connection);
				afSearchAttributeOutput=buildNoAttributeSql(iSearchAttributeInput, shaRes , connection,query);				
				break;
			case 1:
				query=buildSingleElementSql(iSearchAttributeInput, shaRes , connection);
				afSearchAttributeOutput=buildNoAttributeSql(iSearchAttributeInput, shaRes , connection,query);				
				break;
			default:
				break;
			}
			break;			

		default:
			break;
		}
		return afSearchAttributeOutput;
	}
	
	/**
	 * Builds the element-ID subquery when exactly one element filter is set, so only one of the
	 * five checks passes. The getters are dereferenced directly with isEmpty, so every element
	 * field must be non-null on entry. If several fields were set, the last passing check would
	 * win, because each assignment overwrites the previous one.
	 */
	public String buildSingleElementSql(JDBCSearchAttributesInput iSearchAttributeInput,
			PIAPIResource shaRes, Connection connection){
		// Stores the database name in the inherited dbName field. buildAttributeQuery1 and
		// getAttributeValue read it later when the result query runs, so this must happen before
		// them.
		dbName = shaRes.getDBName();

		// Remains the empty string only when no element field is non-empty.
		String query=new String();
		
		if(!iSearchAttributeInput.getElementName().isEmpty()){
			// Name alone passes flags (true, false) to the shared name/search-root builder. The
			// search-root branch below passes the reverse pair.
			query=build_ElementName_SearchRoot_Query(iSearchAttributeInput,shaRes,true,false);
		}
		if(!iSearchAttributeInput.getElementSearchRoot().isEmpty()){
			query=build_ElementName_SearchRoot_Query(iSearchAttributeInput,shaRes,false,true);
		}
		if(!iSearchAttributeInput.getElementCategory().isEmpty()){
			query=build_ElementCategory_Query(iSearchAttributeInput,shaRes);
		}
		if(!iSearchAttributeInput.getElementTemplate().isEmpty()){
			query=build_ElementTemplate_Query(iSearchAttributeInput,shaRes);
		}
		if(!iSearchAttributeInput.getElementType().isEmpty()){
			query=build_ElementType_Query(iSearchAttributeInput,shaRes);
		}
		
		return query;
	}
	
	/**
	 * Handles exactly two set element filters. The ten checks cover all ten pairs of the five
	 * fields, so with two fields set exactly one check passes. Unlike the one-, three- and
	 * four-field builders, each check here tests for null before isEmpty.
	 */
	public String buildTwoElementSql(JDBCSearchAttributesInput iSearchAttributeInput,
			PIAPIResource shaRes, Connection connection){
		dbName = shaRes.getDBName();
		String query=new String();

		
		if(iSearchAttributeInput.getElementName() != null && !iSearchAttributeInput.getElementName().isEmpty() && iSearchAttributeInput.getElementSearchRoot() != null && !iSearchAttributeInput.getElementSearchRoot().isEmpty()){
			query=build_ElementName_SearchRoot_Query(iSearchAttributeInput,shaRes,true,true);
		}
		if(iSearchAttributeInput.getElementTemplate() != null && !iSearchAttributeInput.getElementTemplate().isEmpty() && iSearchAttributeInput.getElementCategory() != null && !iSearchAttributeInput.getElementCategory().isEmpty()){
			// Across its call sites, the first flag of build_Element_Template_Category_Type_Query
			// is true when template is set and the second when type is set, and category is set in
			// every call. Template plus category therefore gives (true, false), and type plus
			// category below gives (false, true).
			query=build_Element_Template_Category_Type_Query(iSearchAttributeInput,true,false);
		}
		if(iSearchAttributeInput.getElementType() != null && !iSearchAttributeInput.getElementType().isEmpty() && iSearchAttributeInput.getElementCategory() != null && !iSearchAttributeInput.getElementCategory().isEmpty()){
			query=build_Element_Template_Category_Type_Query(iSearchAttributeInput,false,true);
		}		
		// The template-and-type pair gets its subquery written inline: Element is joined to
		// ElementTemplate and filtered on the template's Name and type. Both values pass through
		// escapeSqlLiteral. The single selected column, E.ID, is what lets the string sit inside
		// the later IN (...).
		if(iSearchAttributeInput.getElementTemplate() != null && !iSearchAttributeInput.getElementTemplate().isEmpty() && iSearchAttributeInput.getElementType() != null && !iSearchAttributeInput.getElementType().isEmpty()){
			StringBuilder buildSql = new StringBuilder();
			buildSql.append("Select E.ID From ");
			appendDbName(buildSql);
			buildSql.append("Element E Inner Join ");
			appendDbName(buildSql);
			buildSql.append("ElementTemplate ET On ET.ID = E.ElementTemplateID WHERE ET.Name = '");
			
			buildSql.append(escapeSqlLiteral(iSearchAttributeInput.getElementTemplate())).append("'");
			buildSql.append(" and ET.type = '");
			buildSql.append(escapeSqlLiteral(iSearchAttributeInput.getElementType())).append("'");
			// The SQL is logged only when trace is enabled for the activity logger.
			if(PiPluginLoggingHelper.activityLogger.isTraceEnabled()) {
				PiPluginLoggingHelper.activityLogger.trace(
						RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_SQL,
										new Object[]{buildSql.toString()});
			}
			
			query=buildSql.toString();
		}
		// Category with name reuses the single-field category builder. The next checks pair name
		// or search root with type, template or category and reuse the matching single-field
		// builder, which receives the whole input object.
		if(iSearchAttributeInput.getElementCategory() != null && !iSearchAttributeInput.getElementCategory().isEmpty() && iSearchAttributeInput.getElementName() != null && !iSearchAttributeInput.getElementName().isEmpty()){
			query=build_ElementCategory_Query(iSearchAttributeInput,shaRes);
		}
		if(iSearchAttributeInput.getElementType() != null && !iSearchAttributeInput.getElementType().isEmpty() && iSearchAttributeInput.getElementName() != null && !iSearchAttributeInput.getElementName().isEmpty()){
			query=build_ElementType_Query(iSearchAttributeInput,shaRes);
		}
		if(iSearchAttributeInput.getElementTemplate() != null && !iSearchAttributeInput.getElementTemplate().isEmpty() && iSearchAttributeInput.getElementName() != null && !iSearchAttributeInput.getElementName().isEmpty()){
			query=build_ElementTemplate_Query(iSearchAttributeInput,shaRes);
		}
		if(iSearchAttributeInput.getElementTemplate() != null && !iSearchAttributeInput.getElementTemplate().isEmpty() && iSearchAttributeInput.getElementSearchRoot() != null && !iSearchAttributeInput.getElementSearchRoot().isEmpty()){
			query=build_ElementTemplate_Query(iSearchAttributeInput,shaRes);
		}
		if(iSearchAttributeInput.getElementCategory() != null && !iSearchAttributeInput.getElementCategory().isEmpty() && iSearchAttributeInput.getElementSearchRoot() != null && !iSearchAttributeInput.getElementSearchRoot().isEmpty()){
			query=build_ElementCategory_Query(iSearchAttributeInput,shaRes);
		}
		if(iSearchAttributeInput.getElementType() != null && !iSearchAttributeInput.getElementType().isEmpty() && iSearchAttributeInput.getElementSearchRoot() != null && !iSearchAttributeInput.getElementSearchRoot().isEmpty()){
			query=build_ElementType_Query(iSearchAttributeInput,shaRes);
		}
		
		return query;
	}
	
	/**
	 * Handles exactly three set element filters. The ten checks cover every three-field
	 * combination of the five, so exactly one fires. The fields are dereferenced without null
	 * checks and must be non-null.
	 */
	public String buildThreeElementSql(JDBCSearchAttributesInput iSearchAttributeInput,
			PIAPIResource shaRes, Connection connection){
		dbName = shaRes.getDBName();

		
		String query=new String();
		if(!iSearchAttributeInput.getElementTemplate().isEmpty() && !iSearchAttributeInput.getElementCategory().isEmpty() && !iSearchAttributeInput.getElementType().isEmpty()){
			// Template, category and type together use the two-flag builder with both flags true,
			// matching the flag pattern described in buildTwoElementSql.
			query=build_Element_Template_Category_Type_Query(iSearchAttributeInput,true,true);
		}
		
		if(!iSearchAttributeInput.getElementName().isEmpty() && !iSearchAttributeInput.getElementSearchRoot().isEmpty() && !iSearchAttributeInput.getElementTemplate().isEmpty()){
			query=build_ElementTemplate_Query(iSearchAttributeInput,shaRes);
		}
		if(!iSearchAttributeInput.getElementName().isEmpty() && !iSearchAttributeInput.getElementSearchRoot().isEmpty() && !iSearchAttributeInput.getElementCategory().isEmpty()){
			query=build_ElementCategory_Query(iSearchAttributeInput,shaRes);
		}
		if(!iSearchAttributeInput.getElementName().isEmpty() && !iSearchAttributeInput.getElementSearchRoot().isEmpty() && !iSearchAttributeInput.getElementType().isEmpty()){
			query=build_ElementType_Query(iSearchAttributeInput,shaRes);
		}
		if(!iSearchAttributeInput.getElementName().isEmpty() && !iSearchAttributeInput.getElementTemplate().isEmpty() && !iSearchAttributeInput.getElementType().isEmpty()){
			// Across every call here and in buildFourElementSql, the three flags of
			// build_Element_Template_Category_Type_Query2 follow whether category, template and
			// type are among the set fields, in that order. Example: name, template and type gives
			// (false, true, true). A search-root combination passes the same flags as the matching
			// name combination.
			query=build_Element_Template_Category_Type_Query2(iSearchAttributeInput,false,true,true);
		}
		if(!iSearchAttributeInput.getElementName().isEmpty() && !iSearchAttributeInput.getElementTemplate().isEmpty() && !iSearchAttributeInput.getElementCategory().isEmpty()){
			query=build_Element_Template_Category_Type_Query2(iSearchAttributeInput,true,true,false);
		}
		if(!iSearchAttributeInput.getElementName().isEmpty() && !iSearchAttributeInput.getElementType().isEmpty() && !iSearchAttributeInput.getElementCategory().isEmpty()){
			query=build_Element_Template_Category_Type_Query2(iSearchAttributeInput,true,false,true);
		}
		if(!iSearchAttributeInput.getElementSearchRoot().isEmpty() && !iSearchAttributeInput.getElementTemplate().isEmpty() && !iSearchAttributeInput.getElementType().isEmpty()){
			query=build_Element_Template_Category_Type_Query2(iSearchAttributeInput,false,true,true);
		}
		if(!iSearchAttributeInput.getElementSearchRoot().isEmpty() && !iSearchAttributeInput.getElementTemplate().isEmpty() && !iSearchAttributeInput.getElementCategory().isEmpty()){
			query=build_Element_Template_Category_Type_Query2(iSearchAttributeInput,true,true,false);
		}
		if(!iSearchAttributeInput.getElementSearchRoot().isEmpty() && !iSearchAttributeInput.getElementType().isEmpty() && !iSearchAttributeInput.getElementCategory().isEmpty()){
			query=build_Element_Template_Category_Type_Query2(iSearchAttributeInput,true,false,true);
		}
		
		return query;
		
		
	}


	/**
	 * Handles exactly four set element filters. Each check omits one of the five fields, so
	 * exactly one passes: the one that leaves out the single unset field. The flags follow the
	 * category/template/type pattern described in buildThreeElementSql.
	 */
	public String buildFourElementSql(JDBCSearchAttributesInput iSearchAttributeInput,
			PIAPIResource shaRes, Connection connection){
		dbName = shaRes.getDBName();

		
		String query=new String();
		if(!iSearchAttributeInput.getElementName().isEmpty() && !iSearchAttributeInput.getElementTemplate().isEmpty() && !iSearchAttributeInput.getElementType().isEmpty()  && !iSearchAttributeInput.getElementCategory().isEmpty()){
			// Name, template, type and category are set, so all three flags are true. The
			// search-root variant below passes the same flags because it differs only in name
			// versus search root.
			query=build_Element_Template_Category_Type_Query2(iSearchAttributeInput,true,true,true);
		}
		
		if(!iSearchAttributeInput.getElementSearchRoot().isEmpty() && !iSearchAttributeInput.getElementTemplate().isEmpty() && !iSearchAttributeInput.getElementType().isEmpty()  && !iSearchAttributeInput.getElementCategory().isEmpty()){
			query=build_Element_Template_Category_Type_Query2(iSearchAttributeInput,true,true,true);
		}
		if(!iSearchAttributeInput.getElementName().isEmpty() && !iSearchAttributeInput.getElementSearchRoot().isEmpty() && !iSearchAttributeInput.getElementType().isEmpty()  && !iSearchAttributeInput.getElementCategory().isEmpty()){
			query=build_Element_Template_Category_Type_Query2(iSearchAttributeInput,true,false,true);
		}
		if(!iSearchAttributeInput.getElementName().isEmpty() && !iSearchAttributeInput.getElementSearchRoot().isEmpty() && !iSearchAttributeInput.getElementTemplate().isEmpty()  && !iSearchAttributeInput.getElementCategory().isEmpty()){
			query=build_Element_Template_Category_Type_Query2(iSearchAttributeInput,true,true,false);
		}
		if(!iSearchAttributeInput.getElementName().isEmpty() && !iSearchAttributeInput.getElementSearchRoot().isEmpty() && !iSearchAttributeInput.getElementTemplate().isEmpty()  && !iSearchAttributeInput.getElementType().isEmpty()){
			query=build_Element_Template_Category_Type_Query2(iSearchAttributeInput,false,true,true);
		}
		return query;
	}

	/**
	 * No attribute filter: the elementName and searchRoot flags come from whether those two fields
	 * are non-empty, and all three attribute flags are false. As a result, every attribute of each
	 * matching element is returned.
	 */
	public JDBCAFSearchAttributeOutput buildNoAttributeSql(JDBCSearchAttributesInput iSearchAttributeInput,
			PIAPIResource shaRes, Connection connection,String query){
		
		boolean iElementName=false;
		boolean iSearchRoot=false;
		if(!iSearchAttributeInput.getElementName().isEmpty()){
			iElementName=true;
		}
		if(!iSearchAttributeInput.getElementSearchRoot().isEmpty()){
			iSearchRoot=true;
		}
		JDBCAFSearchAttributeOutput jDBCSearchAttributeOutput=get_Element_Name_Path_By_Ids(iSearchAttributeInput,connection,query,true,iElementName,iSearchRoot,false,false,false);		
		return jDBCSearchAttributeOutput;
	}

	/**
	 * Expects exactly one attribute filter and passes only its flag. Example: only
	 * attributeValueType set gives (false, false, true), so the attribute query filters on
	 * ea.ValueType alone. Returns null if none of the three fields is non-empty, and the fields
	 * must be non-null because isEmpty is called on them directly.
	 */
	public JDBCAFSearchAttributeOutput buildSingleAttributeSql(JDBCSearchAttributesInput iSearchAttributeInput,
			PIAPIResource shaRes, Connection connection,String query){

		JDBCAFSearchAttributeOutput jDBCSearchAttributeOutput=null;
		
		boolean iElementName=false;
		boolean iSearchRoot=false;
		if(!iSearchAttributeInput.getElementName().isEmpty()){
			iElementName=true;
		}
		if(!iSearchAttributeInput.getElementSearchRoot().isEmpty()){
			iSearchRoot=true;
		}
		
		if(!iSearchAttributeInput.getAttributeName().isEmpty()){
			jDBCSearchAttributeOutput=get_Element_Name_Path_By_Ids(iSearchAttributeInput,connection,query,true,iElementName,iSearchRoot,true,false,false);		
		}
		if(!iSearchAttributeInput.getAttributeCategory().isEmpty()){
			jDBCSearchAttributeOutput=get_Element_Name_Path_By_Ids(iSearchAttributeInput,connection,query,true,iElementName,iSearchRoot,false,true,false);		
		}
		if(!iSearchAttributeInput.getAttributeValueType().isEmpty()){
			jDBCSearchAttributeOutput=get_Element_Name_Path_By_Ids(iSearchAttributeInput,connection,query,true,iElementName,iSearchRoot,false,false,true);		
		}
		return jDBCSearchAttributeOutput;
	}

	/**
	 * Expects two attribute filters. The three pairwise checks cover every pair, so exactly one
	 * calls the lookup. Example: name and category set gives flags (true, true, false).
	 */
	public JDBCAFSearchAttributeOutput buildTwoAttributeSql(JDBCSearchAttributesInput iSearchAttributeInput,
			PIAPIResource shaRes, Connection connection,String query){
		JDBCAFSearchAttributeOutput jDBCSearchAttributeOutput=null;
		
		boolean iElementName=false;
		boolean iSearchRoot=false;

		if(!iSearchAttributeInput.getElementName().isEmpty()){
			iElementName=true;
		}
		if(!iSearchAttributeInput.getElementSearchRoot().isEmpty()){
			iSearchRoot=true;
		}
		
		if(!iSearchAttributeInput.getAttributeName().isEmpty() && !iSearchAttributeInput.getAttributeCategory().isEmpty()){
			jDBCSearchAttributeOutput=get_Element_Name_Path_By_Ids(iSearchAttributeInput,connection,query,true,iElementName,iSearchRoot,true,true,false);		
		}
		if(!iSearchAttributeInput.getAttributeCategory().isEmpty() && !iSearchAttributeInput.getAttributeValueType().isEmpty()){
			jDBCSearchAttributeOutput=get_Element_Name_Path_By_Ids(iSearchAttributeInput,connection,query,true,iElementName,iSearchRoot,false,true,true);		
		}
		if(!iSearchAttributeInput.getAttributeValueType().isEmpty() && !iSearchAttributeInput.getAttributeName().isEmpty()){
			jDBCSearchAttributeOutput=get_Element_Name_Path_By_Ids(iSearchAttributeInput,connection,query,true,iElementName,iSearchRoot,true,false,true);		
		}
		return jDBCSearchAttributeOutput;
	}

	/**
	 * All three attribute flags are true. The elementName and searchRoot flags are derived the
	 * same way as in the other attribute-side methods.
	 */
	public JDBCAFSearchAttributeOutput buildAllAttributeSql(JDBCSearchAttributesInput iSearchAttributeInput,
			PIAPIResource shaRes, Connection connection,String query){
		
		boolean iElementName=false;
		boolean iSearchRoot=false;
		if(!iSearchAttributeInput.getElementName().isEmpty()){
			iElementName=true;
		}
		if(!iSearchAttributeInput.getElementSearchRoot().isEmpty()){
			iSearchRoot=true;
		}
		JDBCAFSearchAttributeOutput jDBCSearchAttributeOutput=get_Element_Name_Path_By_Ids(iSearchAttributeInput,connection,query,true,iElementName,iSearchRoot,true,true,true);		
		
		return jDBCSearchAttributeOutput;
	}


	/**
	 * Pairs each set attribute filter with each set element filter. For each pairing it first
	 * fetches element IDs as a list through getElementIds, then passes them to the list overload
	 * of get_Element_Name_Path_By_Ids. It returns nothing, and processInputs does not call it.
	 */
	public void buildSingleAttrElementSql(JDBCSearchAttributesInput iSearchAttributeInput,
			PIAPIResource shaRes, Connection connection){
		String query=null;
		List<String> objElementIds=null;
		if(!iSearchAttributeInput.getAttributeName().isEmpty() && !iSearchAttributeInput.getElementCategory().isEmpty()){
			query=build_ElementCategory_Query(iSearchAttributeInput,shaRes);
			objElementIds=getElementIds(connection,query);
			get_Element_Name_Path_By_Ids(iSearchAttributeInput,connection,objElementIds,true,false,false,true,false,false);		
		}
		if(!iSearchAttributeInput.getAttributeName().isEmpty() && !iSearchAttributeInput.getElementTemplate().isEmpty()){
			query=build_ElementTemplate_Query(iSearchAttributeInput,shaRes);
			objElementIds=getElementIds(connection,query);
			get_Element_Name_Path_By_Ids(iSearchAttributeInput,connection,objElementIds,true,false,false,true,false,false);		
		}
		if(!iSearchAttributeInput.getAttributeName().isEmpty() && !iSearchAttributeInput.getElementType().isEmpty()){
			query=build_ElementType_Query(iSearchAttributeInput,shaRes);
			objElementIds=getElementIds(connection,query);
			get_Element_Name_Path_By_Ids(iSearchAttributeInput,connection,objElementIds,true,false,false,true,false,false);		
		}
		if(!iSearchAttributeInput.getAttributeName().isEmpty() && !iSearchAttributeInput.getElementName().isEmpty()){
			query=build_ElementCategory_Query(iSearchAttributeInput,shaRes);
			objElementIds=getElementIds(connection,query);
			get_Element_Name_Path_By_Ids(iSearchAttributeInput,connection,objElementIds,true,false,false,true,false,false);		
		}
		if(!iSearchAttributeInput.getAttributeName().isEmpty() && !iSearchAttributeInput.getElementSearchRoot().isEmpty()){
			query=build_ElementCategory_Query(iSearchAttributeInput,shaRes);
			objElementIds=getElementIds(connection,query);
			get_Element_Name_Path_By_Ids(iSearchAttributeInput,connection,objElementIds,true,false,false,true,false,false);		
		}
		if(!iSearchAttributeInput.getAttributeCategory().isEmpty() && !iSearchAttributeInput.getElementCategory().isEmpty()){
			query=build_ElementCategory_Query(iSearchAttributeInput,shaRes);
			objElementIds=getElementIds(connection,query);
			get_Element_Name_Path_By_Ids(iSearchAttributeInput,connection,objElementIds,true,false,false,false,true,false);		
		}
		if(!iSearchAttributeInput.getAttributeCategory().isEmpty() && !iSearchAttributeInput.getElementTemplate().isEmpty()){
			query=build_ElementTemplate_Query(iSearchAttributeInput,shaRes);
			objElementIds=getElementIds(connection,query);
			get_Element_Name_Path_By_Ids(iSearchAttributeInput,connection,objElementIds,true,false,false,false,true,false);		
		}
		if(!iSearchAttributeInput.getAttributeCategory().isEmpty() && !iSearchAttributeInput.getElementType().isEmpty()){
			query=build_ElementType_Query(iSearchAttributeInput,shaRes);
			objElementIds=getElementIds(connection,query);
			get_Element_Name_Path_By_Ids(iSearchAttributeInput,connection,objElementIds,true,false,false,false,true,false);		
		}
		if(!iSearchAttributeInput.getAttributeCategory().isEmpty() && !iSearchAttributeInput.getElementName().isEmpty()){
			query=build_ElementType_Query(iSearchAttributeInput,shaRes);
			objElementIds=getElementIds(connection,query);
			get_Element_Name_Path_By_Ids(iSearchAttributeInput,connection,objElementIds,true,false,false,false,true,false);		
		}
		if(!iSearchAttributeInput.getAttributeCategory().isEmpty() && !iSearchAttributeInput.getElementSearchRoot().isEmpty()){
			query=build_ElementType_Query(iSearchAttributeInput,shaRes);
			objElementIds=getElementIds(connection,query);
			get_Element_Name_Path_By_Ids(iSearchAttributeInput,connection,objElementIds,true,false,false,false,true,false);		
		}
		
		if(!iSearchAttributeInput.getAttributeValueType().isEmpty() && !iSearchAttributeInput.getElementCategory().isEmpty()){
			query=build_ElementCategory_Query(iSearchAttributeInput,shaRes);
			objElementIds=getElementIds(connection,query);
			get_Element_Name_Path_By_Ids(iSearchAttributeInput,connection,objElementIds,true,false,false,false,false,true);		
		}
		if(!iSearchAttributeInput.getAttributeValueType().isEmpty() && !iSearchAttributeInput.getElementTemplate().isEmpty()){
			query=build_ElementTemplate_Query(iSearchAttributeInput,shaRes);
			objElementIds=getElementIds(connection,query);
			get_Element_Name_Path_By_Ids(iSearchAttributeInput,connection,objElementIds,true,false,false,false,false,true);		
		}
		if(!iSearchAttributeInput.getAttributeValueType().isEmpty() && !iSearchAttributeInput.getElementType().isEmpty()){
			query=build_ElementType_Query(iSearchAttributeInput,shaRes);
			objElementIds=getElementIds(connection,query);
			get_Element_Name_Path_By_Ids(iSearchAttributeInput,connection,objElementIds,true,false,false,false,false,true);		
		}
		if(!iSearchAttributeInput.getAttributeValueType().isEmpty() && !iSearchAttributeInput.getElementName().isEmpty()){
			query=build_ElementType_Query(iSearchAttributeInput,shaRes);
			objElementIds=getElementIds(connection,query);
			get_Element_Name_Path_By_Ids(iSearchAttributeInput,connection,objElementIds,true,false,false,false,false,true);		
		}
		if(!iSearchAttributeInput.getAttributeValueType().isEmpty() && !iSearchAttributeInput.getElementSearchRoot().isEmpty()){
			query=build_ElementType_Query(iSearchAttributeInput,shaRes);
			objElementIds=getElementIds(connection,query);
			get_Element_Name_Path_By_Ids(iSearchAttributeInput,connection,objElementIds,true,false,false,false,false,true);		
		}
		
	
	}
	
	
	/**
	 * List overload: runs one ElementHierarchy query per element ID and one attribute query per
	 * hierarchy row. It then makes one more getAttributeValue query per attribute, so each
	 * attribute costs its own round trip. Every matching attribute appends one entry to each of
	 * the five lists, and the element-template list here receives the element name. A SQLException
	 * is rethrown wrapped in a RuntimeException.
	 */
	public JDBCAFSearchAttributeOutput get_Element_Name_Path_By_Ids(JDBCSearchAttributesInput iSearchAttributeInput,
			Connection connection, List<String> elementIds,
			boolean isDistinct, boolean iElementName,boolean iSearchRoot,
			boolean iAttributeName,boolean iAttributeCategory,boolean iAttributeValueType){
		
		JDBCAFSearchAttributeOutput jDBCSearchAttributeOutput=new JDBCAFSearchAttributeOutput();
		int iCount=0;
		try{
			Iterator<String> ite=elementIds.iterator();
			while(ite.hasNext()){
				String elementId=ite.next();
				
				
				StringBuilder buildSql2 = new StringBuilder();
				
				// When isDistinct is true, duplicate rows are dropped and elementID is added to
				// the select list. When it is false, only name and path are selected. Every call
				// in this class passes true.
				if(isDistinct){
					buildSql2.append("Select distinct elementID, name, path from ");
				}else{
					buildSql2.append("Select name, path from ");
				}
				appendDbName(buildSql2);
				buildSql2.append("ElementHierarchy where Path LIKE '");
				
				// With the search-root flag set, the pattern is a backslash, the root, a
				// backslash, then %. A root of Plant gives Path LIKE '\Plant\%'. Without the flag
				// the pattern is '\%'.
				if(iSearchRoot){
					buildSql2.append("\\");
					buildSql2.append(escapeSqlLiteral(iSearchAttributeInput.getElementSearchRoot()));
					buildSql2.append("\\");
					
				}else{
					buildSql2.append("\\");
				}
				buildSql2.append("%'");
				
				// Every * in the element name becomes the SQL wildcard %, so Pump* becomes name
				// like 'Pump%'. A name without * is compared as given by LIKE.
				if(iElementName){
					buildSql2.append(" and name like '");
					if(iSearchAttributeInput.getElementName().contains("*")){
						String newName=iSearchAttributeInput.getElementName().replaceAll("\\*", "%");
						buildSql2.append(escapeSqlLiteral(newName)).append("'");
					}else{
						buildSql2.append(escapeSqlLiteral(iSearchAttributeInput.getElementName())).append("'");
					}
				}
				buildSql2.append(" and elementid ='");
				buildSql2.append(elementId).append("'");
				
				System.out.println(buildSql2.toString());
				PreparedStatement stmnt=connection.prepareStatement(buildSql2.toString());
				ResultSet rs1=stmnt.executeQuery();
				String nodeName=null;
				String elementName=null;
				while(rs1!=null && rs1.next()){
					nodeName=new String();
					elementName=new String();
					elementName=rs1.getString("Name");
					// The full element path is the stored Path followed by the element Name.
					// Example: Path \Plant\ and Name Pump1 give \Plant\Pump1.
					nodeName=rs1.getString("Path")+elementName;
					String attrQuery=buildAttributeQuery( iSearchAttributeInput,elementId,iAttributeName,iAttributeCategory,iAttributeValueType);
					PreparedStatement stmnt2 = connection.prepareStatement(attrQuery);
					ResultSet rs2 = stmnt2.executeQuery();
					while(rs2!=null && rs2.next()){
						iCount++;
						String attrName=new String();
						attrName=rs2.getString("Name");
						String attrId=rs2.getString("ID");
						String attrValue=new String();
						// Fetches this attribute's value with a separate query. It comes back
						// empty when the snapshot table has no row for the attribute.
						attrValue=getAttributeValue(connection,attrId);
						jDBCSearchAttributeOutput.getAttributeNames().add(attrName);
						jDBCSearchAttributeOutput.getAttributeValues().add(attrValue);
						jDBCSearchAttributeOutput.getElementPaths().add(nodeName);
						jDBCSearchAttributeOutput.getElementTemplate().add(elementName);
						// The timestamp list gets one fixed entry per attribute. This keeps all
						// five lists the same length as iCount, which buildOutput's index-based
						// loop relies on.
						jDBCSearchAttributeOutput.getTimestamp().add("abc");
					
					}
				}
			}
			
			// iCount equals the number of entries appended to each list, and buildOutput uses it
			// as its loop bound.
			jDBCSearchAttributeOutput.setiCount(iCount);
			
		}catch(SQLException e){
			// a failed query is passed on to the caller
			throw new RuntimeException(e);
		}finally{
			// Closes the caller's connection on success and on failure alike. The caller must not
			// use the connection afterwards, and each processInputs path makes only one such call.
			try{
				if(connection != null) connection.close();
			}catch(SQLException e1) {
				e1.printStackTrace();
			}				
			
		}

		return jDBCSearchAttributeOutput;
	}	
	/**
	 * Query overload: sends a single ElementHierarchy statement filtered by elementid IN (query),
	 * so the caller's string must be a SELECT that returns one element-ID column. Each hierarchy
	 * row then gets one attribute query, whose joins also return the value and template name, so
	 * no per-attribute value lookup is needed. It uses the same lists, count, exception wrapping
	 * and connection closing as the list overload.
	 */
	public JDBCAFSearchAttributeOutput get_Element_Name_Path_By_Ids(JDBCSearchAttributesInput iSearchAttributeInput,
			Connection connection, String query,
			boolean isDistinct, boolean iElementName,boolean iSearchRoot,
			boolean iAttributeName,boolean iAttributeCategory,boolean iAttributeValueType){
		
		JDBCAFSearchAttributeOutput jDBCSearchAttributeOutput=new JDBCAFSearchAttributeOutput();
		int iCount=0;
		StringBuilder buildSql2 = new StringBuilder();
		if(isDistinct){
			buildSql2.append("Select distinct elementID, name, path from ");
		}else{
			buildSql2.append("Select name, path from ");
		}
		appendDbName(buildSql2);
		buildSql2.append("ElementHierarchy where Path LIKE '");
		
		// The search root narrows the path only when it contains a backslash. In that case
		// PiJdbcUtil.fetchDirectoryPath derives the text placed between the two backslashes.
		// Otherwise the pattern stays '\%' even when iSearchRoot is true.
		if(iSearchRoot && iSearchAttributeInput.getElementSearchRoot().contains("\\")){
			buildSql2.append("\\");
			 String searchRoot=PiJdbcUtil.fetchDirectoryPath(iSearchAttributeInput.getElementSearchRoot());
			buildSql2.append(escapeSqlLiteral(searchRoot));
			buildSql2.append("\\");
		}else{
			buildSql2.append("\\");
		}
		buildSql2.append("%'");
		
		if(iElementName){
			buildSql2.append(" and name like '");
			if(iSearchAttributeInput.getElementName().contains("*")){
				String newName=iSearchAttributeInput.getElementName().replaceAll("\\*", "%");
				buildSql2.append(escapeSqlLiteral(newName)).append("'");
			}else{
				buildSql2.append(escapeSqlLiteral(iSearchAttributeInput.getElementName())).append("'");
			}
		}
		// Embeds the element-side subquery. Example: for the inline template/type case the clause
		// reads and elementid IN (Select E.ID From ... Inner Join ... WHERE ET.Name = '...' and
		// ET.type = '...').
		buildSql2.append(" and elementid IN (");
		buildSql2.append(query);
		buildSql2.append(")");
		
		
		try{
			
			PreparedStatement stmnt=connection.prepareStatement(buildSql2.toString());
			ResultSet rs1=stmnt.executeQuery();
			
			String nodeName=null;
			String elementName=null;
			while(rs1!=null && rs1.next()){
				// isDistinct must be true here, because only that select list includes the
				// ElementID column read on this line.
				String elementId=rs1.getString("ElementID");
				nodeName=new String();
				elementName=new String();
				elementName=rs1.getString("Name");
				nodeName=rs1.getString("Path")+elementName;
				String attrQuery=buildAttributeQuery1( iSearchAttributeInput,elementId,iAttributeName,iAttributeCategory,iAttributeValueType);
				PreparedStatement stmnt2 = connection.prepareStatement(attrQuery);
					
				ResultSet rs2 = stmnt2.executeQuery();
				while(rs2!=null && rs2.next()){
					iCount++;
					String attrName=new String();
					attrName=rs2.getString("Name");
					rs2.getString("ID");
					String attrValue=new String();
					attrValue=rs2.getString("value");
					jDBCSearchAttributeOutput.getAttributeNames().add(attrName);
					jDBCSearchAttributeOutput.getAttributeValues().add(attrValue);
					jDBCSearchAttributeOutput.getElementPaths().add(nodeName);
					// The template name comes through a left outer join, so an element without a
					// template yields null, and buildOutput then writes no elementTemplate child
					// for it.
					jDBCSearchAttributeOutput.getElementTemplate().add(rs2.getString("TemplateName"));
					jDBCSearchAttributeOutput.getTimestamp().add("abc");
			
				}
				// Each attribute result set and its statement are closed before the next hierarchy
				// row opens new ones.
				rs2.close();
				stmnt2.close();
			}
			rs1.close();
			stmnt.close();
			
			jDBCSearchAttributeOutput.setiCount(iCount);
			
		}catch(SQLException e){
			// a failed query is passed on to the caller
			throw new RuntimeException(e);
		}finally{
			try{
				if(connection != null) connection.close();
			}catch(SQLException e1) {
				e1.printStackTrace();
			}				
			
		}

		return jDBCSearchAttributeOutput;
	}
	
	/**
	 * Builds the attribute query for one element ID, returning the ID and Name of its attributes.
	 * It adds an equality filter on name and/or value type when their flags are set, each value
	 * passing through escapeSqlLiteral. The ID column is what getAttributeValue later uses to look
	 * up the value.
	 */
	private String buildAttributeQuery(JDBCSearchAttributesInput iSearchAttributeInput,String elementId,
			boolean iAttributeName,boolean iAttributeCategory,boolean iAttributeValueType) {
		
		StringBuilder attrQuery= new StringBuilder();
		attrQuery.append("Select ea.ID, ea.Name from ");
		appendDbName(attrQuery);
		attrQuery.append(" ElementAttribute ea inner join ");
		appendDbName(attrQuery);
		attrQuery.append(" element e on ea.elementID=e.id ");
		
		
		attrQuery.append("  where e.id ='").append(elementId).append("'");
	
		if(iAttributeName){
			attrQuery.append(" and ea.Name='").append(escapeSqlLiteral(iSearchAttributeInput.getAttributeName())).append("'");
		}
		if(iAttributeValueType){
			attrQuery.append(" and ea.ValueType='").append(escapeSqlLiteral(iSearchAttributeInput.getAttributeValueType())).append("'");
		}
		
		attrQuery.append(" OPTION (Allow Expensive)");
		
		
		return attrQuery.toString();
	}
/**
 * Same base query as buildAttributeQuery, plus an inner join to the snapshot table for the value
 * and a left outer join to ElementTemplate for the template name. Because the snapshot join is
 * inner, an attribute with no snapshot row is not returned.
 */
private String buildAttributeQuery1(JDBCSearchAttributesInput iSearchAttributeInput,String elementId,
			boolean iAttributeName,boolean iAttributeCategory,boolean iAttributeValueType) {
		
		StringBuilder attrQuery= new StringBuilder();
		attrQuery.append("Select ea.ID, ea.Name, ev.value, et.Name TemplateName from ");
		appendDbName(attrQuery);
		attrQuery.append(" ElementAttribute ea inner join ");
		appendDbName(attrQuery);
		attrQuery.append(" element e on ea.elementID=e.id ");
		attrQuery.append(" inner join");
		// A dbName that is non-null and not blank prefixes [dbName]. to the snapshot table.
		// Otherwise the table is named as [Data].[Snapshot] alone.
		if(dbName != null && dbName.trim().length()>0){
			attrQuery.append("[").append(dbName).append("].");
		}
		attrQuery.append("[Data].[Snapshot] ev on ev.ElementAttributeID=ea.ID");
		attrQuery.append(" left outer join ");
		appendDbName(attrQuery);
		attrQuery.append("ElementTemplate et on et.ID=e.ElementTemplateID");
		
		attrQuery.append(" where e.id ='").append(elementId).append("'");
	
		if(iAttributeName){
			attrQuery.append(" and ea.Name='").append(escapeSqlLiteral(iSearchAttributeInput.getAttributeName())).append("'");
		}
		if(iAttributeValueType){
			attrQuery.append(" and ea.ValueType='").append(escapeSqlLiteral(iSearchAttributeInput.getAttributeValueType())).append("'");
		}
		
		attrQuery.append(" OPTION (Allow Expensive)");
		
		
		return attrQuery.toString();
	}

	/**
	 * Runs one value query per attribute ID. If several rows come back, the last row's value is
	 * returned; if none do, the result is the empty string set below.
	 */
	private String getAttributeValue(Connection connection,
			String attrID) throws SQLException {
		PreparedStatement stmntValue = null;
		ResultSet rsValue = null;
		String value = "";
		
		StringBuilder query = new StringBuilder();
		query.append("select  value from ");
		// Applies the same rule as buildAttributeQuery1: the [dbName]. prefix is added only when
		// the name is non-null and not blank.
		if(dbName != null && dbName.trim().length()>0){
			query.append("[").append(dbName).append("].");
		}
		
		query.append("[Data].[Snapshot] where ElementAttributeID='");
		query.append(attrID).append("'");
		System.out.println(query);
		stmntValue = connection
				.prepareStatement(query.toString());

		rsValue = stmntValue.executeQuery();
		while (rsValue != null && rsValue.next()) {
			
				value = rsValue.getString("value");
			
		}
		
		return value;
	}	

	/**
	 * Writes an attributeCount element, then an attributeList holding one attribute child per
	 * match. The attribute's children are created in the schema order taken from the activity
	 * output type. When the count is below 1, nothing is appended to iOutput.
	 */
	public void buildOutput(ActivityContext<N> iActivityContext, N iOutput, MutableModel<N> mutableModel, NodeFactory<N> nodeFactory,JDBCAFSearchAttributeOutput afAttributeSearchOutput){
		
		int numberOfAttributes = afAttributeSearchOutput.getiCount();
		if (numberOfAttributes >= 1) {

			// Converts the lists to arrays so that index i addresses the same match in each. Each
			// array holds iCount entries because every match appended exactly one item to each
			// list.
			String[] attributeName = afAttributeSearchOutput.getAttributeNames().
					toArray(new String[afAttributeSearchOutput.getAttributeNames().size()]);
			String[] attributeValues = afAttributeSearchOutput.getAttributeValues().
					toArray(new String[afAttributeSearchOutput.getAttributeValues().size()]);
			String[] timestamp = afAttributeSearchOutput.getTimestamp().
					toArray(new String[afAttributeSearchOutput.getTimestamp().size()]);
			
			String[] template = afAttributeSearchOutput.getElementTemplate().
					toArray(new String[afAttributeSearchOutput.getElementTemplate().size()]);
			
			String[] elementPath = afAttributeSearchOutput.getElementPaths().
					toArray(new String[afAttributeSearchOutput.getElementPaths().size()]);
		
		

			// Creating Element for attributecount..
			N iElementCreatedNode = nodeFactory.createElement("",
					"attributeCount", "");
			// attributeCount is appended before attributeList, and its text is the decimal count,
			// for example 3.
			mutableModel.appendChild(iOutput, iElementCreatedNode);
			N childText = nodeFactory.createText(numberOfAttributes+ "");
			mutableModel.appendChild(iElementCreatedNode, childText);

			// Creating attribute List element
			ElementDefinition attributeList = getComplexElement(
					iActivityContext.getActivityOutputType(),
					"attributeList");
			// The attributeList element's local name comes from its schema definition under the
			// activity output type, and it is created with an empty namespace.
			N attributeListNode = nodeFactory.createElement("", attributeList
					.getName().getLocalPart(), "");
			mutableModel.appendChild(iOutput, attributeListNode);

			// Creating one attribute node per found attribute
			for (int i = 0; i < numberOfAttributes; i++) {
				
				// The attribute definition is looked up again on every iteration and yields the
				// same definition each time.
				ElementDefinition attribute = getComplexElement
						(attributeList, "attribute");
	
				
				N attributeNode = nodeFactory.createElement("", attribute
						.getName().getLocalPart(), "");
				mutableModel.appendChild(attributeListNode, attributeNode);

				// Children are visited in the order of the attribute type's content-model
				// particles. Each particle term is cast to ElementDefinition, and only
				// simple-typed children receive a value.
				List<SchemaParticle> particlesList = ((ComplexType) attribute.getType())
						.getContentType().getContentModel().getTerm().getParticles();
				for (int j = 0; j < particlesList.size(); j++) {
					ElementDefinition childElement = (ElementDefinition) particlesList
							.get(j).getTerm();

					if (childElement
							.getType() instanceof SimpleType) {
						String childVal = null;
						// Each child's local name selects one of six parallel arrays. A simple
						// child whose name matches none of the six keeps a null value and is
						// skipped below.
						if ("attributeName"
								.equals(childElement.getName().getLocalPart()))
							childVal = attributeName[i];
						if ("attributeValue"
								.equals(childElement.getName().getLocalPart()))
							childVal = attributeValues[i];
						if ("elementName".equals(childElement
								.getName().getLocalPart())){
							// elementName is derived from the full path through
							// PiJdbcUtil.fetchFileName. The elementPath child below receives the
							// full path unchanged.
							childVal = elementPath[i];
							childVal= PiJdbcUtil.fetchFileName(childVal);
						}
						if ("elementPath".equals(childElement
								.getName().getLocalPart()))
							childVal = elementPath[i];

						if ("timestamp".equals(childElement
								.getName().getLocalPart())) {
							childVal = timestamp[i];
						}
						if ("elementTemplate".equals(childElement
								.getName().getLocalPart())) {
							childVal = template[i];
						}

						// If value is null or empty dont create node
						if (childVal == null || "".equals(childVal))
							continue;

						// A null or empty value creates no child, so an element without a template
						// simply has no elementTemplate node.
						N childNode = nodeFactory.createElement("", childElement
								.getName().getLocalPart(), "");
						mutableModel.appendChild(attributeNode, childNode);

						N childText1 = nodeFactory.createText(childVal);
						mutableModel.appendChild(childNode, childText1);

					}
				}
			}
		}
		else {
			// A count of zero or less leaves the output node untouched.
			return;
		}
		
		}
}
