/*
 * Walks a SOSL parse tree as a listener and writes each clause it enters into the query model
 * given to the constructor. Field specs are entered in query order, so each new search term can
 * find the previous one at the end of the model's term list and take the text between them as its
 * joining condition. Return fields and data categories are appended to lists the model hands out.
 * The other clauses set single values, so a later clause of the same kind replaces an earlier one.
 * Every callback also prints the matched text to standard output.
 */
package com.tibco.bw.palette.salesforce.design.antlr;

import com.tibco.bw.palette.salesforce.design.findcontrol.SOSLQueryModel;
import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.DataCategory;
import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.ReturnFields;
import com.tibco.bw.palette.salesforce.design.searchcontrol.actions.SearchTerm;

import java.util.List;

/**
 * Fills a {@link SOSLQueryModel} from the parse tree of a SOSL query.
 */
public class SOSLLoader extends SOSLBaseListener {

  /**
   * Model shared with the caller; every callback writes into this same instance.
   */
  private SOSLQueryModel modelObject;

  public SOSLLoader(SOSLQueryModel soslModel) {
    super();
    this.modelObject = soslModel;
  }

  @Override
  public void enterField_spec(SOSLParser.Field_specContext ctx) {
    super.enterField_spec(ctx);
    System.out.println("Field Spec : " + ctx.getText());
    String parent = ctx.getParent().getText();
    String sterm = ctx.getText();
    // Stays null for the first term of a clause, since no term precedes it to be joined to.
    String condition = null;
    List<SearchTerm> terms = modelObject.getSearchTerms();
    // Assumes the term list is empty when the walk starts, so a non-empty list means ctx is not
    // the first spec of its clause.
    if (!terms.isEmpty()) {
      // the text between the previous term and this one is the joining condition
      SearchTerm last = terms.get(terms.size() - 1);
      String lastTerm = last.getSearchTerm();
      // Each term is found at its own place in the parent text, so a term that repeats or is
      // contained in an earlier one still gets its own condition. For parent "foo OR bar" with
      // last term "foo": findex = 0 + 3 = 3, lindex = 7, and the trimmed condition is "OR".
      List<SOSLParser.Field_specContext> specs = ((SOSLParser.Field_list_clauseContext) ctx.getParent()).field_spec();
      int start = ctx.getParent().getStart().getStartIndex();
      int findex = specs.get(specs.indexOf(ctx) - 1).getStart().getStartIndex() - start + lastTerm.length();
      int lindex = ctx.getStart().getStartIndex() - start;
      condition = parent.substring(findex, lindex);
      condition = condition.trim();
    }
    modelObject.addSearchTerm(new SearchTerm(condition, sterm.trim()));
  }

  @Override
  public void enterIn_field_clause(SOSLParser.In_field_clauseContext ctx) {
    super.enterIn_field_clause(ctx);
    System.out.println("In Field : " + ctx.getText());
    String inFields = ctx.getText();
    // Removes the keywords and keeps the group, e.g. "IN EMAIL FIELDS" becomes " EMAIL " and then
    // "EMAIL" after trimming.
    inFields = inFields.replace("IN", "");
    inFields = inFields.replace("FIELDS", "");
    modelObject.setSearchGroup(inFields.trim());
  }

  @Override
  public void enterLimit_clause(SOSLParser.Limit_clauseContext ctx) {
    super.enterLimit_clause(ctx);
    System.out.println("Limit : " + ctx.getText());
    // The limit is stored as text, e.g. "LIMIT 20" becomes "20".
    modelObject.setLimit(ctx.getText().replace("LIMIT", "").trim());
  }

  @Override
  public void enterRet_field_spec(SOSLParser.Ret_field_specContext ctx) {
    super.enterRet_field_spec(ctx);
    System.out.println("Return Fields : " + ctx.getText());
    String returnField = ctx.getText();
    int lparen = returnField.indexOf("(");
    int rparen = returnField.lastIndexOf(")");
    String object = returnField;
    String query = null;
    // Splits "Account(Id, Name)" into object "Account" and query "Id, Name"; text without
    // parentheses is all object, and the query stays null.
    if (lparen != -1 || rparen != -1) {
      query = returnField.substring(lparen + 1, rparen);
      object = returnField.substring(0, lparen);
    }
    modelObject.getReturnFields().add(new ReturnFields(object, query));
  }

  @Override
  public void enterUpdate_tracking_clause(SOSLParser.Update_tracking_clauseContext ctx) {
    super.enterUpdate_tracking_clause(ctx);
    System.out.println("Update tracking : " + ctx.getText());
    // The tracking and viewstat clauses both fill the same update string with their full text, so
    // whichever is entered later wins.
    modelObject.setUpdateString(ctx.getText());
  }

  @Override
  public void enterUpdate_viewstat_clause(SOSLParser.Update_viewstat_clauseContext ctx) {
    super.enterUpdate_viewstat_clause(ctx);
    System.out.println("Update viewstat : " + ctx.getText());
    modelObject.setUpdateString(ctx.getText());
  }

  @Override
  public void enterData_cat_field(SOSLParser.Data_cat_fieldContext ctx) {
    super.enterData_cat_field(ctx);
    System.out.println("Data Cat Fields :" + ctx.getText());
    String dataCat = ctx.getText();
    // Splits on the operator keyword: tokens[0] is the group and tokens[1] the name. The operator
    // is then taken back as the text between them. For "Geography__c AT usa__c": group
    // "Geography__c " gives findex 13, name " usa__c" gives lindex 15, and the condition is "AT".
    String[] tokens = dataCat.split("AT|ABOVE|BELOW");
    String group = tokens[0];
    String name = tokens[1];
    int findex = dataCat.indexOf(group) + group.length();
    int lindex = dataCat.indexOf(name);
    String cond = dataCat.substring(findex, lindex);
    modelObject.getDataCats().add(new DataCategory(cond.trim(), group.trim(), name.trim()));
  }

  @Override
  public void enterDivision_field(SOSLParser.Division_fieldContext ctx) {
    super.enterDivision_field(ctx);
    System.out.println("Division : " + ctx.getText());
    modelObject.setDivisionFilter(ctx.getText().trim());
  }

  @Override
  public void enterHiglight_clause(SOSLParser.Higlight_clauseContext ctx) {
    super.enterHiglight_clause(ctx);
    System.out.println("Highlight : " + ctx.getText());
    // Only the clause's presence matters: its text is not read, and nothing here sets highlight
    // back to false.
    modelObject.setHighlight(true);
  }

  @Override
  public void enterMetadata_field(SOSLParser.Metadata_fieldContext ctx) {
    super.enterMetadata_field(ctx);
    System.out.println("Metadata : " + ctx.getText());
    modelObject.setMetadata(ctx.getText().trim());
  }

  @Override
  public void enterNetwork_clause(SOSLParser.Network_clauseContext ctx) {
    super.enterNetwork_clause(ctx);
    System.out.println("Network : " + ctx.getText());
    modelObject.setNetworkId(ctx.getText());
  }

  @Override
  public void enterSnippet_clause(SOSLParser.Snippet_clauseContext ctx) {
    super.enterSnippet_clause(ctx);
    System.out.println("Snippet : " + ctx.getText());
    String snippet = ctx.getText();
    // Strips the keyword, the parentheses, the option name and "=", so "WITH SNIPPET
    // (target_length=120)" leaves "120".
    snippet = snippet.replace("WITH SNIPPET", "");
    snippet = snippet.replace("(", "");
    snippet = snippet.replace(")", "");
    snippet = snippet.replace("target_length", "");
    snippet = snippet.replace("=", "").trim();
    modelObject.setSnippetTL(snippet);
  }

  @Override
  public void enterSpell_clause(SOSLParser.Spell_clauseContext ctx) {
    super.enterSpell_clause(ctx);
    System.out.println("SpellCorrection : " + ctx.getText());
    String spellCorrect = ctx.getText().replace("WITH SPELL_CORRECTION", "");
    spellCorrect = spellCorrect.replace("=", "").trim();
    // Boolean.valueOf is true only for "true" in any case; "false" or any other leftover text
    // gives false.
    modelObject.setSpellCorrection(Boolean.valueOf(spellCorrect));
  }

}
