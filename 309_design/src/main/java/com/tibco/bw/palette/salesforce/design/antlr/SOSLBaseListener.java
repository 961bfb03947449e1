/*
 * Supplies a do-nothing implementation of SOSLListener, so a tree walker can be handed a listener
 * that reacts only to the SOSL rules a subclass overrides. Each grammar rule gets an enter and an
 * exit callback that receive that rule's SOSLParser context node, plus the four generic
 * ParseTreeListener callbacks. Under ANTLR's ParseTreeWalker, a node's enter callback runs before
 * any callback for its children and its exit callback runs after all of them. A subclass can
 * therefore open state on enter and close it on exit. There are no fields, so an instance keeps no
 * state between calls.
 */
package com.tibco.bw.palette.salesforce.design.antlr;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * Extending this class instead of implementing SOSLListener directly lets a subclass override only
 * the callbacks it needs. Every method body here is empty, so any callback a subclass leaves alone
 * does nothing during a walk.
 */
public class SOSLBaseListener implements SOSLListener {
    /**
     * Under ParseTreeWalker, enterEveryRule runs just before this call for the same context. For a
     * query node whose child is a find_clause node, the order is enterEveryRule, enterQuery,
     * enterEveryRule, enterFind_clause, and then the mirrored exits, ending with exitQuery and
     * exitEveryRule.
     */
    @Override 
    public void enterQuery(SOSLParser.QueryContext ctx) { }
  
    /**
     * Fires only after the walker has finished every descendant of the query node. A subclass that
     * gathered pieces in the child callbacks can assemble its result here.
     */
    @Override 
    public void exitQuery(SOSLParser.QueryContext ctx) { }
    
    /**
     * The context already holds its children, because the tree is fully built before it is walked,
     * but their callbacks have not fired yet.
     */
    @Override 
    public void enterFind_clause(SOSLParser.Find_clauseContext ctx) { }
 
    @Override 
    public void exitFind_clause(SOSLParser.Find_clauseContext ctx) { }
 
    @Override 
    public void enterField_list_clause(SOSLParser.Field_list_clauseContext ctx) { }
 
    @Override 
    public void exitField_list_clause(SOSLParser.Field_list_clauseContext ctx) { }
 
    @Override 
    public void enterField_spec(SOSLParser.Field_specContext ctx) { }
 
    @Override 
    public void exitField_spec(SOSLParser.Field_specContext ctx) { }
    
    @Override 
    public void enterField_name(SOSLParser.Field_nameContext ctx) { }
  
    @Override 
    public void exitField_name(SOSLParser.Field_nameContext ctx) { }
    
    @Override 
    public void enterIn_field_clause(SOSLParser.In_field_clauseContext ctx) { }
 
    @Override 
    public void exitIn_field_clause(SOSLParser.In_field_clauseContext ctx) { }
 
    @Override 
    public void enterIn_fields_clause(SOSLParser.In_fields_clauseContext ctx) { }
 
    @Override 
    public void exitIn_fields_clause(SOSLParser.In_fields_clauseContext ctx) { }
    
    @Override 
    public void enterAggregate_function(SOSLParser.Aggregate_functionContext ctx) { }
  
    @Override 
    public void exitAggregate_function(SOSLParser.Aggregate_functionContext ctx) { }
    
    @Override 
    public void enterObject_references(SOSLParser.Object_referencesContext ctx) { }

    @Override 
    public void exitObject_references(SOSLParser.Object_referencesContext ctx) { }
 
    @Override 
    public void enterObject_name(SOSLParser.Object_nameContext ctx) { }

    @Override 
    public void exitObject_name(SOSLParser.Object_nameContext ctx) { }
 
    /**
     * Called in a pair with exitReturning_clause for the same context object. A subclass with
     * per-clause state can push it here and pop it on exit, so callbacks for nodes inside this
     * clause see the right owner.
     */
    @Override 
    public void enterReturning_clause(SOSLParser.Returning_clauseContext ctx) { }
  
    @Override 
    public void exitReturning_clause(SOSLParser.Returning_clauseContext ctx) { }
 
    @Override 
    public void enterRet_fields_clause(SOSLParser.Ret_fields_clauseContext ctx) { }
 
    @Override 
    public void exitRet_fields_clause(SOSLParser.Ret_fields_clauseContext ctx) { }

    @Override 
    public void enterRet_field_list_clause(SOSLParser.Ret_field_list_clauseContext ctx) { }
  
    @Override 
    public void exitRet_field_list_clause(SOSLParser.Ret_field_list_clauseContext ctx) { }
 
    @Override 
    public void enterRet_field_list_spec(SOSLParser.Ret_field_list_specContext ctx) { }
 
    @Override 
    public void exitRet_field_list_spec(SOSLParser.Ret_field_list_specContext ctx) { }
 
    @Override 
    public void enterRet_field_func(SOSLParser.Ret_field_funcContext ctx) { }

    @Override 
    public void exitRet_field_func(SOSLParser.Ret_field_funcContext ctx) { }
 
    @Override 
    public void enterRet_field_spec(SOSLParser.Ret_field_specContext ctx) { }

    @Override 
    public void exitRet_field_spec(SOSLParser.Ret_field_specContext ctx) { }
 
    /**
     * This is a separate callback from enterWhere_clause. A subclass can therefore tell a
     * Ret_where_clauseContext node from a Where_clauseContext node without inspecting parents.
     */
    @Override 
    public void enterRet_where_clause(SOSLParser.Ret_where_clauseContext ctx) { }
  
    @Override 
    public void exitRet_where_clause(SOSLParser.Ret_where_clauseContext ctx) { }
 
    @Override 
    public void enterRet_order_clause(SOSLParser.Ret_order_clauseContext ctx) { }
 
    @Override 
    public void exitRet_order_clause(SOSLParser.Ret_order_clauseContext ctx) { }
 
    @Override 
    public void enterRet_limit_clause(SOSLParser.Ret_limit_clauseContext ctx) { }
  
    @Override 
    public void exitRet_limit_clause(SOSLParser.Ret_limit_clauseContext ctx) { }

    @Override 
    public void enterRet_offset_clause(SOSLParser.Ret_offset_clauseContext ctx) { }
 
    @Override 
    public void exitRet_offset_clause(SOSLParser.Ret_offset_clauseContext ctx) { }
 
    @Override 
    public void enterWhere_clause(SOSLParser.Where_clauseContext ctx) { }
 
    @Override 
    public void exitWhere_clause(SOSLParser.Where_clauseContext ctx) { }
  
    /**
     * If an expression node contains another expression node, this fires again for the inner one
     * before the outer exitExpression. A subclass that tracks expressions needs a stack rather
     * than a single field.
     */
    @Override 
    public void enterExpression(SOSLParser.ExpressionContext ctx) { }
 
    @Override 
    public void exitExpression(SOSLParser.ExpressionContext ctx) { }
  
    @Override 
    public void enterSimple_expression(SOSLParser.Simple_expressionContext ctx) { }

    @Override 
    public void exitSimple_expression(SOSLParser.Simple_expressionContext ctx) { }
 
    @Override 
    public void enterElement(SOSLParser.ElementContext ctx) { }
  
    @Override 
    public void exitElement(SOSLParser.ElementContext ctx) { }
 
    @Override 
    public void enterRight_element(SOSLParser.Right_elementContext ctx) { }

    @Override 
    public void exitRight_element(SOSLParser.Right_elementContext ctx) { }
 
    @Override 
    public void enterLeft_element(SOSLParser.Left_elementContext ctx) { }

    @Override 
    public void exitLeft_element(SOSLParser.Left_elementContext ctx) { }
 
    @Override 
    public void enterTarget_element(SOSLParser.Target_elementContext ctx) { }
  
    @Override 
    public void exitTarget_element(SOSLParser.Target_elementContext ctx) { }
  
    /**
     * With the empty default, an operator node has no effect. Any token under this node still
     * reaches visitTerminal when the walker gets to that leaf.
     */
    @Override 
    public void enterRelational_op(SOSLParser.Relational_opContext ctx) { }

    @Override 
    public void exitRelational_op(SOSLParser.Relational_opContext ctx) { }
 
    @Override 
    public void enterExpr_op(SOSLParser.Expr_opContext ctx) { }
 
    @Override 
    public void exitExpr_op(SOSLParser.Expr_opContext ctx) { }
 
    @Override 
    public void enterGroup_by_clause(SOSLParser.Group_by_clauseContext ctx) { }

    @Override 
    public void exitGroup_by_clause(SOSLParser.Group_by_clauseContext ctx) { }
 
    @Override 
    public void enterHaving_clause(SOSLParser.Having_clauseContext ctx) { }
  
    @Override 
    public void exitHaving_clause(SOSLParser.Having_clauseContext ctx) { }
 
    @Override 
    public void enterOrder_by_clause(SOSLParser.Order_by_clauseContext ctx) { }

    @Override 
    public void exitOrder_by_clause(SOSLParser.Order_by_clauseContext ctx) { }
 
    @Override 
    public void enterOrder_by_id(SOSLParser.Order_by_idContext ctx) { }

    @Override 
    public void exitOrder_by_id(SOSLParser.Order_by_idContext ctx) { }
 
    @Override 
    public void enterOrder_by_type(SOSLParser.Order_by_typeContext ctx) { }
  
    @Override 
    public void exitOrder_by_type(SOSLParser.Order_by_typeContext ctx) { }

    @Override 
    public void enterOrder_nulls(SOSLParser.Order_nullsContext ctx) { }
 
    @Override 
    public void exitOrder_nulls(SOSLParser.Order_nullsContext ctx) { }
 
    /**
     * Limit_clauseContext nodes arrive here, while Ret_limit_clauseContext nodes come through
     * enterRet_limit_clause. Overriding only one of the two leaves the other kind ignored.
     */
    @Override 
    public void enterLimit_clause(SOSLParser.Limit_clauseContext ctx) { }

    @Override 
    public void exitLimit_clause(SOSLParser.Limit_clauseContext ctx) { }

    @Override 
    public void enterOffset_clause(SOSLParser.Offset_clauseContext ctx) { }

    @Override 
    public void exitOffset_clause(SOSLParser.Offset_clauseContext ctx) { }

    @Override 
    public void enterUpdate_tracking_clause(SOSLParser.Update_tracking_clauseContext ctx) { }
  
    @Override 
    public void exitUpdate_tracking_clause(SOSLParser.Update_tracking_clauseContext ctx) { }

    @Override 
    public void enterUpdate_viewstat_clause(SOSLParser.Update_viewstat_clauseContext ctx) { }

    @Override 
    public void exitUpdate_viewstat_clause(SOSLParser.Update_viewstat_clauseContext ctx) { }
  
    @Override 
    public void enterData_cat_clause(SOSLParser.Data_cat_clauseContext ctx) { }
 
    @Override 
    public void exitData_cat_clause(SOSLParser.Data_cat_clauseContext ctx) { }

    @Override 
    public void enterData_cat_fields(SOSLParser.Data_cat_fieldsContext ctx) { }

    @Override 
    public void exitData_cat_fields(SOSLParser.Data_cat_fieldsContext ctx) { }
 
    @Override 
    public void enterData_cat_field(SOSLParser.Data_cat_fieldContext ctx) { }

    @Override 
    public void exitData_cat_field(SOSLParser.Data_cat_fieldContext ctx) { }
 
    @Override 
    public void enterDivision_clause(SOSLParser.Division_clauseContext ctx) { }
 
    @Override 
    public void exitDivision_clause(SOSLParser.Division_clauseContext ctx) { }
 
    @Override 
    public void enterDivision_field(SOSLParser.Division_fieldContext ctx) { }
 
    @Override 
    public void exitDivision_field(SOSLParser.Division_fieldContext ctx) { }
  
    @Override 
    public void enterHiglight_clause(SOSLParser.Higlight_clauseContext ctx) { }
 
    @Override 
    public void exitHiglight_clause(SOSLParser.Higlight_clauseContext ctx) { }
 
    @Override 
    public void enterMetadata_clause(SOSLParser.Metadata_clauseContext ctx) { }

    @Override 
    public void exitMetadata_clause(SOSLParser.Metadata_clauseContext ctx) { }
 
    @Override 
    public void enterMetadata_field(SOSLParser.Metadata_fieldContext ctx) { }
 
    @Override 
    public void exitMetadata_field(SOSLParser.Metadata_fieldContext ctx) { }
 
    @Override 
    public void enterNetwork_clause(SOSLParser.Network_clauseContext ctx) { }
  
    @Override 
    public void exitNetwork_clause(SOSLParser.Network_clauseContext ctx) { }

    @Override 
    public void enterNetwork_eq(SOSLParser.Network_eqContext ctx) { }
  
    @Override 
    public void exitNetwork_eq(SOSLParser.Network_eqContext ctx) { }
 
    @Override 
    public void enterNetwork_in(SOSLParser.Network_inContext ctx) { }
 
    @Override 
    public void exitNetwork_in(SOSLParser.Network_inContext ctx) { }
 
    @Override 
    public void enterNetwork_field(SOSLParser.Network_fieldContext ctx) { }
  
    @Override 
    public void exitNetwork_field(SOSLParser.Network_fieldContext ctx) { }
 
    @Override 
    public void enterSnippet_clause(SOSLParser.Snippet_clauseContext ctx) { }

    @Override 
    public void exitSnippet_clause(SOSLParser.Snippet_clauseContext ctx) { }

    @Override 
    public void enterSpell_clause(SOSLParser.Spell_clauseContext ctx) { }

    @Override 
    public void exitSpell_clause(SOSLParser.Spell_clauseContext ctx) { }
 
    /**
     * With ParseTreeWalker, this runs for every rule node before its rule-specific enter method,
     * so an override sees nodes of all types. A depth counter, for example, would be incremented
     * here and decremented in exitEveryRule.
     */
    @Override 
    public void enterEveryRule(ParserRuleContext ctx) { }
    
    /**
     * This runs after the rule-specific exit method, which makes it the last callback for a node.
     * A depth counter starting at 0 on a query with one child goes to 1 on entering the query and
     * 2 on entering the child. It drops to 1 on leaving the child and back to 0 once the root is
     * exited.
     */
    @Override 
    public void exitEveryRule(ParserRuleContext ctx) { }
  
    /**
     * Called for each token leaf, which has no enter/exit pair. A subclass that needs raw text
     * such as identifiers would override this and read node.getText().
     */
    @Override 
    public void visitTerminal(TerminalNode node) { }
 
    /**
     * Called for nodes that ANTLR's error recovery inserted for bad input. Left empty, syntax
     * errors pass through the walk without effect, so any reporting has to come from the parser's
     * error listeners or from an override here.
     */
    @Override 
    public void visitErrorNode(ErrorNode node) { }
}
