/*
 * Walks a parsed SOQL query and copies its parts into the SOQLQueryModel given to the constructor,
 * which the caller reads after the walk. Only enter callbacks are overridden. Clause callbacks
 * store the query text, object name, selected fields, aggregates, group-by fields, order-by
 * entries, null ordering, limit and offset. Element and operator callbacks append their text, each
 * after one space, to the model's filter string, or to its having string once a having clause has
 * been entered. Results therefore depend on left-to-right walk order, and enterOrder_by_type
 * relies on enterOrder_by_id having run first. enterSimple_expression and enterRight_element share
 * the isNotLike test to wrap a NOT ... LIKE condition in parentheses.
 */
package com.tibco.bw.palette.salesforce.design.antlr;

import com.tibco.bw.palette.salesforce.design.antlr.SOQLParser.*;
import com.tibco.bw.palette.salesforce.design.querycontrol.AggrData;
import com.tibco.bw.palette.salesforce.design.querycontrol.OrderBy;
import com.tibco.bw.palette.salesforce.design.querycontrol.SOQLQueryModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.TerminalNode;

public class SOQLLoader extends SOQLBaseListener 
{
	/**
	 * The caller shares this model and it is changed in place. Callbacks here only ever set its
	 * having flag to true, so once set, all later expression text goes to the having string.
	 */
	SOQLQueryModel soqlModel;
	
	String delimiters = "!=|<=|>=|=|<|>|<|LIKE|Like|like|INCLUDES|Includes|includes|IN|In|in|EXCLUDES|Excludes|excludes";
@Override
public void enterField_spec(Field_specContext ctx) {
	super.enterField_spec(ctx);
	System.out.println("Field Spec---> "+ctx.getText());
}


@Override
public void enterAggregate_function(Aggregate_functionContext ctx) {
	super.enterAggregate_function(ctx);
	System.out.println("Aggregate function---> "+ctx.getText());
	
	// getText() gives text such as COUNT(Id). The function is everything before the first '(' and
	// the field is everything between it and the first ')', giving AggrData("Id", "COUNT"). Text
	// lacking either parenthesis makes substring throw.
	String aggrString = ctx.getText();
	// Aggregates entered after the having clause has started are not added to the aggregate list.
	if(!soqlModel.isHavingClause())
	{
	int parenStart = aggrString.indexOf('(');
	int parenEnd = aggrString.indexOf(')');

	 String aggrfunction = aggrString.substring(0, parenStart);
	 String aggrfield = aggrString.substring(parenStart+1, parenEnd);
	 List<AggrData> aggrDataList = soqlModel.getAggrData(); 
	 
	 aggrDataList.add(new AggrData(aggrfield, aggrfunction));

	}
}


@Override
public void enterGroup_by_clause(Group_by_clauseContext ctx) {
	super.enterGroup_by_clause(ctx);
	String groupBy = ctx.getText();
	if(null != groupBy && !groupBy.isEmpty())
	{
		groupBy = groupBy.replaceFirst("(?i)^groupby", "");
		groupBy = groupBy.replace("GROUPBY", "");
		groupBy = groupBy.replace("GroupBy", "");
		// Example: GROUPBYName,Type gives [Name, Type]. The leading keyword is stripped in any
		// letter case.
		String[] grpByFields = groupBy.split(",");
		
		ArrayList<String> grpByList = new ArrayList<String>();
		grpByList.addAll(Arrays.asList(grpByFields));
		
		soqlModel.setGroupByFields(grpByList);
	}
}


@Override
public void enterHaving_clause(Having_clauseContext ctx) {
	super.enterHaving_clause(ctx);
	soqlModel.setHavingClause(true);
	System.out.println("Having Clause---> "+ctx.getText());
}


@Override
public void enterOrder_by_clause(Order_by_clauseContext ctx) {
	super.enterOrder_by_clause(ctx);
	ctx.getText();
}


@Override
public void enterOrder_by_id(Order_by_idContext ctx) {
	super.enterOrder_by_id(ctx);
	// Each ordering field is first added as ASC, and a following order_by_type callback overwrites
	// that default on the last entry. Example: Name DESC adds Name/ASC, then changes it to DESC.
	List<OrderBy> orderByList = soqlModel.getOrderByFields();
	String orderbyID = ctx.getText();
	OrderBy orderByObj = new OrderBy();
	orderByObj.setFieldName(orderbyID);
	orderByObj.setOrderByType("ASC");
	orderByList.add(orderByObj);
}


@Override
public void enterOrder_by_type(Order_by_typeContext ctx) {
	super.enterOrder_by_type(ctx);
	List<OrderBy> orderByList = soqlModel.getOrderByFields();
	// The matching order_by_id must already have been entered. On an empty list the index is -1
	// and get throws IndexOutOfBoundsException.
	int index = orderByList.size()-1;
	OrderBy orderBy = orderByList.get(index);
	orderBy.setOrderByType(ctx.getText());
}


@Override
public void enterOrder_nulls(Order_nullsContext ctx) {
	super.enterOrder_nulls(ctx);
	soqlModel.setOrderNulls(ctx.getText());
}


@Override
public void enterLimit_clause(Limit_clauseContext ctx) {
	super.enterLimit_clause(ctx);
	String limitStr = ctx.getText();
	// The keyword is removed in these three spellings only, so LIMIT10 is stored as "10". The
	// value is kept as a string and not checked as a number.
	String element = limitStr.replace("LIMIT","");
	element = element.replace("Limit", "");
	element = element.replace("limit", "");
	
	soqlModel.setLimit(element);
}


@Override
public void enterQuery(QueryContext ctx) {
	super.enterQuery(ctx);
	System.out.println("Query--->"+ctx.getText());
	// The whole query is stored as token texts joined without spaces.
	soqlModel.setQuery(ctx.getText());
}


@Override
public void enterSelect_clause(Select_clauseContext ctx) {
	super.enterSelect_clause(ctx);
	System.out.println("Select Clause--->"+ctx.getText());
}


@Override
public void enterField_list_clause(Field_list_clauseContext ctx) {
	super.enterField_list_clause(ctx);
	System.out.println("Field List--->"+ctx.getText());
}


@Override
public void enterField_name(Field_nameContext ctx) {
	super.enterField_name(ctx);
	System.out.println("field Name--->"+ctx.getText());
	
	String fieldName = ctx.getText();
	// The field-list placeholder, braced or bare and in any letter case, is not added as a
	// selected field.
	if(!fieldName.equalsIgnoreCase("{object_fields}") && !fieldName.equalsIgnoreCase("object_fields"))
		soqlModel.addToSelectedFields(fieldName);
}



@Override
public void enterObject_references(Object_referencesContext ctx) {
	super.enterObject_references(ctx);
	System.out.println("Object Reference--->"+ctx.getText());
}


@Override
public void enterObject_name(Object_nameContext ctx) {
	super.enterObject_name(ctx);
	System.out.println("Object Name--->"+ctx.getText());
	
	String objectName = ctx.getText();
	// The object placeholder, braced or bare and in any letter case, leaves the object name
	// unchanged.
	if((!objectName.equalsIgnoreCase("{object}") && !objectName.equalsIgnoreCase("object")))
		soqlModel.setObjectName(ctx.getText());
}


@Override
public void enterWhere_clause(Where_clauseContext ctx) {
	super.enterWhere_clause(ctx);
	System.out.println("Where Clause--->"+ctx.getText());
}


@Override
public void enterExpression(ExpressionContext ctx) {
	super.enterExpression(ctx);
	System.out.println("Expression--->"+ctx.getText());
}


@Override
public void enterSimple_expression(Simple_expressionContext ctx) {
	super.enterSimple_expression(ctx);
	String expression = ctx.getText();
	System.out.println("Simple Expression--->"+ctx.getText());
	
	// a NOT ... LIKE expression opens a parenthesis that enterRight_element closes
	if(isNotLike(ctx))
	{
		if(soqlModel.isHavingClause())
		{
		String havingString = soqlModel.getHavingString();
		// The three characters after an optional leading "(" are the NOT keyword as written, so
		// its case is kept. Example: "(NOTNameLIKE'a%')" appends " (NOT".
		if(expression.startsWith("("))
			soqlModel.setHavingString(havingString+" "+'('+expression.substring(1, 4));
		else
			soqlModel.setHavingString(havingString+" "+'('+expression.substring(0, 3));
		}
		else
		{
		// Outside a having clause, the same prefix goes to the filter string instead.
		String filterString = soqlModel.getFilterString();
		if(expression.startsWith("("))
			soqlModel.setFilterString(filterString+" "+'('+expression.substring(1, 4));
		else
			soqlModel.setFilterString(filterString+" "+'('+expression.substring(0, 3));
		}
	}
	
}


@Override
public void enterElement(ElementContext ctx) {
	super.enterElement(ctx);
	
	System.out.println("Element--->"+ctx.getText());
	
}


@Override
public void enterRight_element(Right_elementContext ctx) {
	super.enterRight_element(ctx);
	System.out.println("Right Element--->"+ctx.getText());
	
	String element = ctx.getText();
	if(soqlModel.isHavingClause())
	{
		String havingStr = soqlModel.getHavingString();
		String newFilterStr = havingStr+" "+element;
		soqlModel.setHavingString(newFilterStr);
		
		String expression = ctx.getParent().getText();
		// Same token test as enterSimple_expression, applied to the parent, so the
		// ")" closes exactly the "(" opened there. Example: " (NOT Name LIKE 'a%')".
		if(isNotLike(ctx.getParent()))
		{
			soqlModel.setHavingString(newFilterStr+")");
		}
		else
		{
			soqlModel.setHavingString(newFilterStr);
		}
	}
	else
	{
		// Example of how the pieces join: " Name", then " =", then " 'x'" builds " Name = 'x'". A
		// ")" is added only when the parent is a NOT ... LIKE expression.
		String filterStr = soqlModel.getFilterString();
		String newFilterStr = filterStr+" "+element;
		
		String expression = ctx.getParent().getText();
		if(isNotLike(ctx.getParent()))
		{
			soqlModel.setFilterString(newFilterStr+")");
		}
		else
		{
			soqlModel.setFilterString(newFilterStr);
		}
	}
}


@Override
public void enterLeft_element(Left_elementContext ctx) {
	super.enterLeft_element(ctx);
	System.out.println("Left Element--->"+ctx.getText());
	String element = ctx.getText();
	
	if(soqlModel.isHavingClause())
	{
		String havingStr = soqlModel.getHavingString();
		String newFilterStr = havingStr+" "+element;
		soqlModel.setHavingString(newFilterStr);
	}
	else
	{
	String filterStr = soqlModel.getFilterString();
	String newFilterStr = filterStr+" "+element;
	soqlModel.setFilterString(newFilterStr);
	}
	
	String expression = ctx.getParent().getText();
	// Single-quoted literals, including backslash escapes, are removed before looking for '?'. So
	// in Name=? the left element Name is recorded as a prepared-statement parameter, but in
	// Name='a?' it is not.
	if(expression.replaceAll("'(\\\\.|[^'\\\\])*'", "").contains("?"))
		soqlModel.addToPreparedStatement(element);
}


@Override
public void enterTarget_element(Target_elementContext ctx) {
	super.enterTarget_element(ctx);
	System.out.println("Target Element--->"+ctx.getText());
}


@Override
public void enterRelational_op(Relational_opContext ctx) {
	super.enterRelational_op(ctx);
	System.out.println("Relational Op --->"+ctx.getText());
	// The operator text lands between the left and right element text because the walker enters
	// them in that order.
	String element = ctx.getText();
	if(soqlModel.isHavingClause())
	{
		String havingStr = soqlModel.getHavingString();
		String newFilterStr = havingStr+" "+element;
		soqlModel.setHavingString(newFilterStr);
	}
	else
	{
	String filterStr = soqlModel.getFilterString();
	String newFilterStr = filterStr+" "+element;
	soqlModel.setFilterString(newFilterStr);
	}
}


@Override
public void enterExpr_op(Expr_opContext ctx) {
	super.enterExpr_op(ctx);
	// Logical operators between conditions are appended the same way, to whichever string the
	// having flag selects.
	if(soqlModel.isHavingClause())
	{
		String havingStr = soqlModel.getHavingString();
		String newFilterStr = havingStr+" "+ctx.getText();
		soqlModel.setHavingString(newFilterStr);
	}
	else
	{
	String filterStr = soqlModel.getFilterString();
	String newFilterStr = filterStr+" "+ctx.getText();
	soqlModel.setFilterString(newFilterStr);
	}
	
	System.out.println("Expr Op--->"+ctx.getText());
}


@Override
public void enterEveryRule(ParserRuleContext ctx) {
	super.enterEveryRule(ctx);
}


/**
 * Walks the subtree depth-first and left to right, collecting the text of every token leaf, so the
 * list follows source order.
 */
private static void collectTokens(ParseTree node, List<String> tokens) {
	if(node instanceof TerminalNode)
	{
		tokens.add(node.getText());
		return;
	}
	for(int i = 0; i < node.getChildCount(); i++)
		collectTokens(node.getChild(i), tokens);
}


private static boolean isNotLike(ParseTree node) {
	List<String> tokens = new ArrayList<String>();
	collectTokens(node, tokens);
	// Only one leading "(" is skipped. The next token must be NOT in any case, and LIKE may appear
	// anywhere in the list. Example: ["(", "NOT", "Name", "LIKE", "'a%'", ")"] gives true,
	// ["Name", "LIKE", "'a%'"] gives false, and an empty list gives false.
	int first = (!tokens.isEmpty() && tokens.get(0).equals("(")) ? 1 : 0;
	if(first >= tokens.size() || !tokens.get(first).equalsIgnoreCase("NOT"))
		return false;
	for(String token : tokens)
		if(token.equalsIgnoreCase("LIKE"))
			return true;
	return false;
}


/**
 * The model's aggregate and order-by lists must exist before the walk, because the callbacks add
 * to them directly. Nothing here clears what the model already holds.
 */
public SOQLLoader(SOQLQueryModel soqlModel) {
	super();
	this.soqlModel = soqlModel;
}


@Override
public void enterOffset_clause(Offset_clauseContext ctx) {
	super.enterOffset_clause(ctx);
	String offsetStr = ctx.getText();
	// The offset is handled like the limit: the keyword is removed in three spellings and the
	// value is stored as a string.
	String element = offsetStr.replace("OFFSET","");
	element = element.replace("offset", "");
	element = element.replace("Offset", "");
	
	soqlModel.setOffset(element);
}

}
