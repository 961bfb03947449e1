/*
 * Runs the ANTLR SOSL pipeline on one fixed query string: lexer, token stream, parser and parse
 * tree, then walks the tree with SOSLLoader, which fills a fresh SOSLQueryModelImpl, and prints
 * the model's search group. queryParse runs the SOQL counterparts the same way on a fixed SELECT
 * and prints the order-by fields; main never calls it.
 */
package com.tibco.bw.palette.salesforce.design.findcontrol;

import com.tibco.bw.palette.salesforce.design.antlr.SOQLLexer;
import com.tibco.bw.palette.salesforce.design.antlr.SOQLLoader;
import com.tibco.bw.palette.salesforce.design.antlr.SOQLParser;
import com.tibco.bw.palette.salesforce.design.antlr.SOSLLexer;
import com.tibco.bw.palette.salesforce.design.antlr.SOSLLoader;
import com.tibco.bw.palette.salesforce.design.antlr.SOSLParser;
import com.tibco.bw.palette.salesforce.design.querycontrol.SOQLQueryModel;
import com.tibco.bw.palette.salesforce.design.querycontrol.SOQLQueryModelImpl;

import org.antlr.v4.runtime.ANTLRInputStream;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

public class TestSOSLLoader {

	public static void main(String[] args) {

		
		ANTLRInputStream inputStream = new ANTLRInputStream(
				"FIND { Pat Example OR Kim Example } IN NAME FIELDS RETURNING Account WITH DATA CATEGORY DefaultCat AT KnowledgeArticle WITH DIVISION='Global' WITH NETWORK IN('40003') UPDATE VIEWSTAT"
		);
		
		SOSLLexer lex = new SOSLLexer(inputStream);
		CommonTokenStream tokens = new CommonTokenStream(lex);
		SOSLParser parser = new SOSLParser(tokens);
		SOSLQueryModel soslModel = new SOSLQueryModelImpl();
		SOSLLoader extractor = new SOSLLoader(soslModel);
		// query is the start rule; the whole input is parsed here, before the walk.
		ParseTree tree = parser.query();
		// The walker fires the loader's listener callbacks in tree order, and the loader writes
		// into the model given to its constructor.
		ParseTreeWalker.DEFAULT.walk(extractor, tree);
		// Prints whatever the loader stored as the search group, possibly null.
		System.out.println(soslModel.getSearchGroup());
	}
	
	
	public void queryParse() {
		ANTLRInputStream inputStream = new ANTLRInputStream(
				"Select Id, Name from Contact Order by Id GROUP BY Name WHERE Name LIKE 'B'"
		);
		
		SOQLLexer lex = new SOQLLexer(inputStream);
		CommonTokenStream tokens = new CommonTokenStream(lex);
		SOQLParser parser = new SOQLParser(tokens);
		// Despite its name, this holds a SOQL model.
		SOQLQueryModel soslModel = new SOQLQueryModelImpl();
		SOQLLoader extractor = new SOQLLoader(soslModel);
		ParseTree tree = parser.query();
		ParseTreeWalker.DEFAULT.walk(extractor, tree);
		// Prints a blank line before the order-by result.
		System.out.println();
		System.out.println("Order : "+ soslModel.getOrderByFields());
	}

}
