/*
 * Parses fixed SOQL and SOSL strings with the ANTLR lexer, token stream and parser, then walks the
 * tree from query() with a loader listener. The loader fills a fresh query model, and the
 * assertions read back what it stored. Each test builds its own model, so no state is shared
 * between tests.
 */
package com.tibco.bw.palette.salesforce.design.antlr;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.tibco.bw.palette.salesforce.design.findcontrol.SOSLQueryModel;
import com.tibco.bw.palette.salesforce.design.findcontrol.SOSLQueryModelImpl;
import com.tibco.bw.palette.salesforce.design.querycontrol.SOQLQueryModel;
import com.tibco.bw.palette.salesforce.design.querycontrol.SOQLQueryModelImpl;

import java.util.List;

import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTreeWalker;
import org.junit.jupiter.api.Test;

/** The query and search editors read a query into their models, as the query section and the search dialog do. */
class QueryLoadersTest {

	@Test
	void aQueryFillsTheQueryModel() {
		SOQLQueryModel model = new SOQLQueryModelImpl();
		// The walker calls the loader's listener methods in tree order, and the loader writes into
		// the model as it goes.
		ParseTreeWalker.DEFAULT.walk(new SOQLLoader(model), new SOQLParser(new CommonTokenStream(new SOQLLexer(CharStreams.fromString(
				"SELECT Id, Name FROM Account WHERE NOT Name LIKE 'A%' AND BillingCity = ? ORDER BY Name DESC LIMIT 10")))).query());

		assertEquals(List.of("Id", "Name"), model.getSelectedFields());
		assertEquals("Account", model.getObjectName());
		// The stored filter keeps a leading space and wraps the NOT term in parentheses;
		// BillingCity, compared with ?, becomes the one prepared parameter.
		assertEquals(" (NOT Name LIKE 'A%') AND BillingCity = ?", model.getFilterString());
		assertEquals(List.of("BillingCity"), model.getPreparedStatement());
		assertEquals("DESC", model.getOrderByFields().get(0).getOrderByType());
		assertEquals("10", model.getLimit());
	}

	/** A LIKE without NOT on a text holding "not", a "?" inside a literal, and a GROUP BY in mixed case are read as written. */
	@Test
	void textsHoldingNotOrAQuestionMarkAndAMixedCaseGroupByAreReadAsWritten() {
		SOQLQueryModel model = new SOQLQueryModelImpl();
		ParseTreeWalker.DEFAULT.walk(new SOQLLoader(model), new SOQLParser(new CommonTokenStream(new SOQLLexer(CharStreams.fromString(
				"SELECT Name FROM Account WHERE Name LIKE 'Nothing%' AND Site = 'why?' Group by Name")))).query());

		// The word "Nothing" inside the LIKE literal gets no parentheses, because that term has no
		// NOT.
		assertEquals(" Name LIKE 'Nothing%' AND Site = 'why?'", model.getFilterString());
		// The ? inside 'why?' is part of a literal, so no prepared parameter is recorded.
		assertEquals(List.of(), model.getPreparedStatement());
		assertEquals(List.of("Name"), model.getGroupByFields());
	}

	@Test
	void aSearchFillsTheSearchModel() {
		SOSLQueryModel model = new SOSLQueryModelImpl();
		ParseTreeWalker.DEFAULT.walk(new SOSLLoader(model), new SOSLParser(new CommonTokenStream(new SOSLLexer(CharStreams.fromString(
				"FIND { Pat Example OR Kim Example } IN NAME FIELDS RETURNING Account(Id, Name) WITH DATA CATEGORY DefaultCat AT KnowledgeArticle"
						+ " WITH DIVISION='Global' WITH NETWORK IN('40003') UPDATE VIEWSTAT")))).query());

		// Index 1 is the second search term; its PreCond is the operator written before it, OR.
		assertEquals("Kim Example", model.getSearchTerms().get(1).getSearchTerm());
		assertEquals("OR", model.getSearchTerms().get(1).getPreCond());
		assertEquals("NAME", model.getSearchGroup());
		// The return fields are stored joined by a comma with no space.
		assertEquals("Id,Name", model.getReturnFields().get(0).getObjectQuery());
		assertEquals("AT", model.getDataCats().get(0).getCondition());
		assertEquals("WITH DIVISION='Global'", model.getDivisionFilter());
		assertEquals("WITH NETWORK IN('40003')", model.getNetworkId());
		assertEquals("UPDATE VIEWSTAT", model.getUpdateOption());
	}

	/** A term that is contained in an earlier term's text, and the term after it, each get the operator before them. */
	@Test
	void aTermWithinAnEarlierTermGetsItsOwnCondition() {
		SOSLQueryModel model = new SOSLQueryModelImpl();
		ParseTreeWalker.DEFAULT.walk(new SOSLLoader(model), new SOSLParser(new CommonTokenStream(new SOSLLexer(CharStreams.fromString(
				"FIND {pens OR pen AND ink}")))).query());

		// "pen" is a substring of the earlier "pens", yet it is stored as its own term with its
		// own OR, and "ink" after it gets AND.
		assertEquals("pen", model.getSearchTerms().get(1).getSearchTerm());
		assertEquals("OR", model.getSearchTerms().get(1).getPreCond());
		assertEquals("AND", model.getSearchTerms().get(2).getPreCond());
	}
}
