/*
 * Declares the callback contract for walking a SOSL parse tree: one enter and one exit method for
 * each grammar rule, each taking that rule's context type from SOSLParser. Because it extends
 * ParseTreeListener, it also brings in enterEveryRule, exitEveryRule, visitTerminal and
 * visitErrorNode, which a direct implementor must supply as well. SOSLBaseListener implements the
 * whole contract with empty bodies and can serve as the base for concrete listeners.
 */
package com.tibco.bw.palette.salesforce.design.antlr;

import org.antlr.v4.runtime.tree.ParseTreeListener;

public interface SOSLListener extends ParseTreeListener {
	/**
	 * Each parameter names a nested SOSLParser context class, so this interface compiles only
	 * against a parser that declares every one of those classes.
	 */
	void enterQuery(SOSLParser.QueryContext ctx);
	/**
	 * When a ParseTreeWalker performs the walk, exit is called once for a given context object,
	 * after its enter and after all callbacks for its descendants.
	 */
	void exitQuery(SOSLParser.QueryContext ctx);
	
	void enterFind_clause(SOSLParser.Find_clauseContext ctx);
	void exitFind_clause(SOSLParser.Find_clauseContext ctx);
	
	void enterField_list_clause(SOSLParser.Field_list_clauseContext ctx);
	void exitField_list_clause(SOSLParser.Field_list_clauseContext ctx);
	
	void enterField_spec(SOSLParser.Field_specContext ctx);
	void exitField_spec(SOSLParser.Field_specContext ctx);
	
	void enterField_name(SOSLParser.Field_nameContext ctx);
	void exitField_name(SOSLParser.Field_nameContext ctx);
	
	void enterIn_field_clause(SOSLParser.In_field_clauseContext ctx);
	void exitIn_field_clause(SOSLParser.In_field_clauseContext ctx);
	
	void enterIn_fields_clause(SOSLParser.In_fields_clauseContext ctx);
	void exitIn_fields_clause(SOSLParser.In_fields_clauseContext ctx);
	
	void enterAggregate_function(SOSLParser.Aggregate_functionContext ctx);
	void exitAggregate_function(SOSLParser.Aggregate_functionContext ctx);
	
	void enterObject_references(SOSLParser.Object_referencesContext ctx);
	void exitObject_references(SOSLParser.Object_referencesContext ctx);
	
	void enterObject_name(SOSLParser.Object_nameContext ctx);
	void exitObject_name(SOSLParser.Object_nameContext ctx);
	
	void enterReturning_clause(SOSLParser.Returning_clauseContext ctx);
	void exitReturning_clause(SOSLParser.Returning_clauseContext ctx);
	
	void enterRet_fields_clause(SOSLParser.Ret_fields_clauseContext ctx);
	void exitRet_fields_clause(SOSLParser.Ret_fields_clauseContext ctx);
	
	void enterRet_field_list_clause(SOSLParser.Ret_field_list_clauseContext ctx);
	void exitRet_field_list_clause(SOSLParser.Ret_field_list_clauseContext ctx);
	
	void enterRet_field_list_spec(SOSLParser.Ret_field_list_specContext ctx);
	void exitRet_field_list_spec(SOSLParser.Ret_field_list_specContext ctx);
	
	void enterRet_field_func(SOSLParser.Ret_field_funcContext ctx);
	void exitRet_field_func(SOSLParser.Ret_field_funcContext ctx);
	
	void enterRet_field_spec(SOSLParser.Ret_field_specContext ctx);
	void exitRet_field_spec(SOSLParser.Ret_field_specContext ctx);
	
	/**
	 * Conditions come through two rule pairs, ret_where_clause and where_clause. A listener that
	 * wants every condition has to implement both.
	 */
	void enterRet_where_clause(SOSLParser.Ret_where_clauseContext ctx);
	void exitRet_where_clause(SOSLParser.Ret_where_clauseContext ctx);
	
	void enterRet_order_clause(SOSLParser.Ret_order_clauseContext ctx);
	void exitRet_order_clause(SOSLParser.Ret_order_clauseContext ctx);
	
	void enterRet_limit_clause(SOSLParser.Ret_limit_clauseContext ctx);
	void exitRet_limit_clause(SOSLParser.Ret_limit_clauseContext ctx);	
	
	void enterRet_offset_clause(SOSLParser.Ret_offset_clauseContext ctx);
	void exitRet_offset_clause(SOSLParser.Ret_offset_clauseContext ctx);
	
	void enterWhere_clause(SOSLParser.Where_clauseContext ctx);
	void exitWhere_clause(SOSLParser.Where_clauseContext ctx);
	
	/**
	 * Expression and simple_expression are separate pairs. When one node contains the other, a
	 * listener sees both nodes, each with its own enter and exit.
	 */
	void enterExpression(SOSLParser.ExpressionContext ctx);
	void exitExpression(SOSLParser.ExpressionContext ctx);	
	
	void enterSimple_expression(SOSLParser.Simple_expressionContext ctx);
	void exitSimple_expression(SOSLParser.Simple_expressionContext ctx);
	
	void enterElement(SOSLParser.ElementContext ctx);
	void exitElement(SOSLParser.ElementContext ctx);	
	
	void enterRight_element(SOSLParser.Right_elementContext ctx);
	void exitRight_element(SOSLParser.Right_elementContext ctx);
	
	void enterLeft_element(SOSLParser.Left_elementContext ctx);
	void exitLeft_element(SOSLParser.Left_elementContext ctx);
	
	void enterTarget_element(SOSLParser.Target_elementContext ctx);
	void exitTarget_element(SOSLParser.Target_elementContext ctx);
	
	void enterRelational_op(SOSLParser.Relational_opContext ctx);
	void exitRelational_op(SOSLParser.Relational_opContext ctx);
	
	void enterExpr_op(SOSLParser.Expr_opContext ctx);
	void exitExpr_op(SOSLParser.Expr_opContext ctx);
	
	void enterGroup_by_clause(SOSLParser.Group_by_clauseContext ctx);
	void exitGroup_by_clause(SOSLParser.Group_by_clauseContext ctx);
	
	void enterHaving_clause(SOSLParser.Having_clauseContext ctx);
	void exitHaving_clause(SOSLParser.Having_clauseContext ctx);
	
	void enterOrder_by_clause(SOSLParser.Order_by_clauseContext ctx);
	void exitOrder_by_clause(SOSLParser.Order_by_clauseContext ctx);
	
	/**
	 * With the walker's depth-first order, an order_by_id, order_by_type or order_nulls node
	 * inside an order_by_clause node is entered after enterOrder_by_clause and exited before
	 * exitOrder_by_clause.
	 */
	void enterOrder_by_id(SOSLParser.Order_by_idContext ctx);
	void exitOrder_by_id(SOSLParser.Order_by_idContext ctx);
	
	void enterOrder_by_type(SOSLParser.Order_by_typeContext ctx);
	void exitOrder_by_type(SOSLParser.Order_by_typeContext ctx);
	
	void enterOrder_nulls(SOSLParser.Order_nullsContext ctx);
	void exitOrder_nulls(SOSLParser.Order_nullsContext ctx);
	
	void enterLimit_clause(SOSLParser.Limit_clauseContext ctx);
	void exitLimit_clause(SOSLParser.Limit_clauseContext ctx);	
	
	void enterOffset_clause(SOSLParser.Offset_clauseContext ctx);
	void exitOffset_clause(SOSLParser.Offset_clauseContext ctx);
	
	void enterUpdate_tracking_clause(SOSLParser.Update_tracking_clauseContext ctx);
	void exitUpdate_tracking_clause(SOSLParser.Update_tracking_clauseContext ctx);
	
	void enterUpdate_viewstat_clause(SOSLParser.Update_viewstat_clauseContext ctx);
	void exitUpdate_viewstat_clause(SOSLParser.Update_viewstat_clauseContext ctx);
	
	void enterData_cat_clause(SOSLParser.Data_cat_clauseContext ctx);
	void exitData_cat_clause(SOSLParser.Data_cat_clauseContext ctx);	
	
	void enterData_cat_fields(SOSLParser.Data_cat_fieldsContext ctx);
	void exitData_cat_fields(SOSLParser.Data_cat_fieldsContext ctx);
	
	void enterData_cat_field(SOSLParser.Data_cat_fieldContext ctx);
	void exitData_cat_field(SOSLParser.Data_cat_fieldContext ctx);
	
	void enterDivision_clause(SOSLParser.Division_clauseContext ctx);
	void exitDivision_clause(SOSLParser.Division_clauseContext ctx);
	
	void enterDivision_field(SOSLParser.Division_fieldContext ctx);
	void exitDivision_field(SOSLParser.Division_fieldContext ctx);
	
	void enterHiglight_clause(SOSLParser.Higlight_clauseContext ctx);
	void exitHiglight_clause(SOSLParser.Higlight_clauseContext ctx);
	
	void enterMetadata_clause(SOSLParser.Metadata_clauseContext ctx);
	void exitMetadata_clause(SOSLParser.Metadata_clauseContext ctx);	
	
	void enterMetadata_field(SOSLParser.Metadata_fieldContext ctx);
	void exitMetadata_field(SOSLParser.Metadata_fieldContext ctx);
	
	void enterNetwork_clause(SOSLParser.Network_clauseContext ctx);
	void exitNetwork_clause(SOSLParser.Network_clauseContext ctx);
	
	void enterNetwork_eq(SOSLParser.Network_eqContext ctx);
	void exitNetwork_eq(SOSLParser.Network_eqContext ctx);
	
	void enterNetwork_in(SOSLParser.Network_inContext ctx);
	void exitNetwork_in(SOSLParser.Network_inContext ctx);
	
	void enterNetwork_field(SOSLParser.Network_fieldContext ctx);
	void exitNetwork_field(SOSLParser.Network_fieldContext ctx);
	
	void enterSnippet_clause(SOSLParser.Snippet_clauseContext ctx);
	void exitSnippet_clause(SOSLParser.Snippet_clauseContext ctx);
	
	void enterSpell_clause(SOSLParser.Spell_clauseContext ctx);
	void exitSpell_clause(SOSLParser.Spell_clauseContext ctx);
}
