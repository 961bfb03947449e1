/*
 * Supplies an empty body for every SOQLListener callback, so a listener such as SOQLLoader can
 * extend it and override only the rules it needs. An ANTLR ParseTreeWalker drives these methods.
 * For a rule node it calls enterEveryRule, then the rule's own enter method, then the children,
 * then the rule's exit method and exitEveryRule. Token leaves go to visitTerminal and error leaves
 * to visitErrorNode. No state is kept, so one instance can be walked over any number of trees.
 */
package com.tibco.bw.palette.salesforce.design.antlr;

import com.tibco.bw.palette.salesforce.design.antlr.SOQLParser.*;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * Every body is empty, so a subclass calling super from an override, as SOQLLoader does, changes
 * nothing in the walk.
 */
public class SOQLBaseListener implements SOQLListener 
{
	/**
	 * Enter and exit methods pair up one to one with parser rules. The ctx argument holds the
	 * matched rule's children, and its getText() joins their token texts with no separator.
	 */
	@Override public void enterQuery(SOQLParser.QueryContext ctx) { }

	@Override public void exitQuery(SOQLParser.QueryContext ctx) { }

	public void enterSelect_clause(Select_clauseContext ctx) { }

	public void exitSelect_clause(Select_clauseContext ctx) { }
	public void enterField_list_clause(Field_list_clauseContext ctx) { }

	public void exitField_list_clause(Field_list_clauseContext ctx) { }

	public void enterField_spec(Field_specContext ctx) { }

	public void exitField_spec(Field_specContext ctx) { }

	public void enterField_name(Field_nameContext ctx) { }

	public void exitField_name(Field_nameContext ctx) { }

	public void enterAggregate_function(Aggregate_functionContext ctx) { }

	public void exitAggregate_function(Aggregate_functionContext ctx) { }
	public void enterObject_references(Object_referencesContext ctx) { }

	public void exitObject_references(Object_referencesContext ctx) { }

	public void enterObject_name(Object_nameContext ctx) { }

	public void exitObject_name(Object_nameContext ctx) { }
	public void enterWhere_clause(Where_clauseContext ctx) { }

	public void exitWhere_clause(Where_clauseContext ctx) { }

	public void enterExpression(ExpressionContext ctx) { }

	public void exitExpression(ExpressionContext ctx) { }

	public void enterSimple_expression(Simple_expressionContext ctx) { }

	public void exitSimple_expression(Simple_expressionContext ctx) { }

	public void enterElement(ElementContext ctx) { }

	public void exitElement(ElementContext ctx) { }

	public void enterRight_element(Right_elementContext ctx) { }

	public void exitRight_element(Right_elementContext ctx) { }

	public void enterLeft_element(Left_elementContext ctx) { }

	public void exitLeft_element(Left_elementContext ctx) { }

	@Override public void enterTarget_element(SOQLParser.Target_elementContext ctx) { }
	@Override public void exitTarget_element(SOQLParser.Target_elementContext ctx) { }
	@Override public void enterRelational_op(SOQLParser.Relational_opContext ctx) { }
	@Override public void exitRelational_op(SOQLParser.Relational_opContext ctx) { }
	@Override public void enterExpr_op(SOQLParser.Expr_opContext ctx) { }
	@Override public void exitExpr_op(SOQLParser.Expr_opContext ctx) { }
	@Override public void enterGroup_by_clause(SOQLParser.Group_by_clauseContext ctx) { }
	@Override public void exitGroup_by_clause(SOQLParser.Group_by_clauseContext ctx) { }

	@Override public void enterHaving_clause(SOQLParser.Having_clauseContext ctx) { }

	@Override public void exitHaving_clause(SOQLParser.Having_clauseContext ctx) { }
	@Override public void enterOrder_by_clause(SOQLParser.Order_by_clauseContext ctx) { }

	@Override public void exitOrder_by_clause(SOQLParser.Order_by_clauseContext ctx) { }

	@Override public void enterOrder_by_id(SOQLParser.Order_by_idContext ctx) { }
	@Override public void exitOrder_by_id(SOQLParser.Order_by_idContext ctx) { }
	@Override public void enterOrder_by_type(SOQLParser.Order_by_typeContext ctx) { }
	@Override public void exitOrder_by_type(SOQLParser.Order_by_typeContext ctx) { }
	@Override public void enterOrder_nulls(SOQLParser.Order_nullsContext ctx) { }
	@Override public void exitOrder_nulls(SOQLParser.Order_nullsContext ctx) { }
	@Override public void enterLimit_clause(SOQLParser.Limit_clauseContext ctx) { }
	@Override public void exitLimit_clause(SOQLParser.Limit_clauseContext ctx) { }
	@Override public void enterOffset_clause(SOQLParser.Offset_clauseContext ctx) { }
	@Override public void exitOffset_clause(SOQLParser.Offset_clauseContext ctx) { }

	/**
	 * These generic hooks run for every rule node in addition to its specific callback, so code
	 * placed here would see each node of the tree.
	 */
	public void enterEveryRule(ParserRuleContext ctx) { }

	public void exitEveryRule(ParserRuleContext ctx) { }

	/**
	 * Token and error leaves reach only these two methods and no rule callback. Leaving
	 * visitErrorNode empty means a subclass that does not override it ignores nodes the parser
	 * marked as errors.
	 */
	public void visitTerminal(TerminalNode node) { }

	public void visitErrorNode(ErrorNode node) { }
}
