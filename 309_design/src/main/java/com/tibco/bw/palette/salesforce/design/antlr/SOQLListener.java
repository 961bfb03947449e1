/*
 * Declares the callbacks a parse-tree walker invokes while traversing a SOQL parse tree. There is
 * one enter and one exit method for each parser rule, from the query and its select, where,
 * group-by, having, order-by, limit and offset clauses down to single elements and operators.
 * Extending ParseTreeListener adds the generic enterEveryRule, exitEveryRule, visitTerminal and
 * visitErrorNode hooks. SOQLBaseListener implements all of them as no-ops, and SOQLLoader
 * overrides the enter methods to fill a query model.
 */
package com.tibco.bw.palette.salesforce.design.antlr;

import org.antlr.v4.runtime.tree.ParseTreeListener;

public interface SOQLListener extends ParseTreeListener 
{
	/**
	 * Each enter method runs before the walker descends into the rule's children, and each exit
	 * method runs after all of them. A listener can therefore gather child results between the two
	 * calls.
	 */
	void enterQuery(SOQLParser.QueryContext ctx);

	void exitQuery(SOQLParser.QueryContext ctx);

	void enterSelect_clause(SOQLParser.Select_clauseContext ctx);

	void exitSelect_clause(SOQLParser.Select_clauseContext ctx);

	void enterField_list_clause(SOQLParser.Field_list_clauseContext ctx);

	void exitField_list_clause(SOQLParser.Field_list_clauseContext ctx);

	void enterField_spec(SOQLParser.Field_specContext ctx);

	void exitField_spec(SOQLParser.Field_specContext ctx);

	void enterField_name(SOQLParser.Field_nameContext ctx);

	void exitField_name(SOQLParser.Field_nameContext ctx);

	void enterAggregate_function(SOQLParser.Aggregate_functionContext ctx);

	void exitAggregate_function(SOQLParser.Aggregate_functionContext ctx);

	void enterObject_references(SOQLParser.Object_referencesContext ctx);

	void exitObject_references(SOQLParser.Object_referencesContext ctx);

	void enterObject_name(SOQLParser.Object_nameContext ctx);

	void exitObject_name(SOQLParser.Object_nameContext ctx);

	void enterWhere_clause(SOQLParser.Where_clauseContext ctx);

	void exitWhere_clause(SOQLParser.Where_clauseContext ctx);
	
	/**
	 * SOQLLoader builds filter and having text from the expression, element and operator callbacks
	 * below. It relies on the walker entering sibling nodes left to right.
	 */
	void enterExpression(SOQLParser.ExpressionContext ctx);

	void exitExpression(SOQLParser.ExpressionContext ctx);

	void enterSimple_expression(SOQLParser.Simple_expressionContext ctx);

	void exitSimple_expression(SOQLParser.Simple_expressionContext ctx);

	void enterElement(SOQLParser.ElementContext ctx);
	void exitElement(SOQLParser.ElementContext ctx);

	void enterRight_element(SOQLParser.Right_elementContext ctx);
	void exitRight_element(SOQLParser.Right_elementContext ctx);

	void enterLeft_element(SOQLParser.Left_elementContext ctx);
	void exitLeft_element(SOQLParser.Left_elementContext ctx);
	
	void enterTarget_element(SOQLParser.Target_elementContext ctx);
	void exitTarget_element(SOQLParser.Target_elementContext ctx);

	void enterRelational_op(SOQLParser.Relational_opContext ctx);
	void exitRelational_op(SOQLParser.Relational_opContext ctx);

	void enterExpr_op(SOQLParser.Expr_opContext ctx);
	void exitExpr_op(SOQLParser.Expr_opContext ctx);

	/**
	 * The contexts passed to the clause callbacks return keyword and operands joined without
	 * separators from getText(). This is why SOQLLoader strips keywords such as LIMIT or OFFSET
	 * from that text.
	 */
	void enterGroup_by_clause(SOQLParser.Group_by_clauseContext ctx);
	void exitGroup_by_clause(SOQLParser.Group_by_clauseContext ctx);

	void enterHaving_clause(SOQLParser.Having_clauseContext ctx);
	void exitHaving_clause(SOQLParser.Having_clauseContext ctx);
	
	void enterOrder_by_clause(SOQLParser.Order_by_clauseContext ctx);
	void exitOrder_by_clause(SOQLParser.Order_by_clauseContext ctx);

	void enterOrder_by_id(SOQLParser.Order_by_idContext ctx);
	void exitOrder_by_id(SOQLParser.Order_by_idContext ctx);
	void enterOrder_by_type(SOQLParser.Order_by_typeContext ctx);
	void exitOrder_by_type(SOQLParser.Order_by_typeContext ctx);

	void enterOrder_nulls(SOQLParser.Order_nullsContext ctx);
	void exitOrder_nulls(SOQLParser.Order_nullsContext ctx);

	void enterLimit_clause(SOQLParser.Limit_clauseContext ctx);
	void exitLimit_clause(SOQLParser.Limit_clauseContext ctx);
	void enterOffset_clause(SOQLParser.Offset_clauseContext ctx);
	void exitOffset_clause(SOQLParser.Offset_clauseContext ctx);
}
