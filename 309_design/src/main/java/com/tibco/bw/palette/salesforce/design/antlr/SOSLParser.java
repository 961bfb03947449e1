// Generated from SOSL.g4 by ANTLR 4.7.2
package com.tibco.bw.palette.salesforce.design.antlr;
import org.antlr.v4.runtime.atn.*;
import org.antlr.v4.runtime.dfa.DFA;
import org.antlr.v4.runtime.*;
import org.antlr.v4.runtime.misc.*;
import org.antlr.v4.runtime.tree.*;
import java.util.List;
import java.util.Iterator;
import java.util.ArrayList;

/**
 * Parses SOSL search text, given as a token stream from a lexer that uses the same token
 * numbering, with a recursive-descent parser built on the ANTLR 4 runtime. query() is the entry
 * point and calls one method per grammar rule; each method builds a context node, consumes tokens
 * and, with tree building on (the Parser default), hangs the node under its caller's context, so
 * the returned QueryContext is the root of a parse tree. Choices that one token of lookahead
 * settles are written as switches or 64-bit mask tests on LA(1). The rest go through
 * adaptivePredict, which uses the static ATN, the per-decision DFA cache and the shared prediction
 * context cache that every instance reuses. Each context class offers typed child accessors and
 * passes enter/exit callbacks to an SOSLListener during a tree walk, and each rule method catches
 * syntax errors, reports them, recovers through the error strategy and records them on the
 * context.
 */
@SuppressWarnings({"all", "warnings", "unchecked", "unused", "cast"})
public class SOSLParser extends Parser {
	static { RuntimeMetaData.checkVersion("4.7.2", RuntimeMetaData.VERSION); }

	// Holds one DFA per prediction decision in the ATN and is filled by the static block at the
	// end of the class, once _ATN exists. Because it is static, what one parser instance learns
	// while predicting also speeds up every later instance in the same class loader.
	protected static final DFA[] _decisionToDFA;
	// Handed to every instance's simulator, so equal prediction contexts built during
	// adaptivePredict are stored once and shared across parses and across instances.
	protected static final PredictionContextCache _sharedContextCache =
		new PredictionContextCache();
	// The token type numbers must match the lexer that feeds this parser, or every match() and set
	// test below compares the wrong values. A T__n token is the quoted literal at index n+1 of
	// _LITERAL_NAMES, for example T__5 = 6 is '(' and T__7 = 8 is ','. The largest value, WS = 62,
	// still fits the 64-bit masks used in the set tests.
	public static final int
		T__0=1, T__1=2, T__2=3, T__3=4, T__4=5, T__5=6, T__6=7, T__7=8, T__8=9, 
		T__9=10, T__10=11, T__11=12, T__12=13, T__13=14, T__14=15, T__15=16, WITH_DATA_CATEGORY=17, 
		WITH_DIVISION=18, WITH_HIGHLIGHT=19, WITH_METADATA=20, WITH_NETWORK=21, 
		WITH_NETWORK_IN=22, WITH_SNIPPET=23, WITH_SPELL_CORRECTION=24, UPDATE_TRACKING=25, 
		UPDATE_VIEWSTAT=26, FIND=27, IN=28, FIELDS=29, RETURNING=30, WHERE=31, 
		AND=32, OR=33, NOT=34, LIKE=35, INCLUDES=36, EXCLUDES=37, GROUP=38, BY=39, 
		HAVING=40, ORDER=41, ASC=42, DESC=43, NULLS=44, LIMIT=45, OFFSET=46, AT=47, 
		ABOVE=48, BELOW=49, ABOVE_OR_BELOW=50, NULL=51, TRUE=52, FALSE=53, DATETIME=54, 
		NUMBER=55, STRING=56, PHRASE=57, ID=58, LBRACE=59, RBRACE=60, FIND_WS=61, 
		WS=62;
	// Each rule index equals that rule's position in ruleNames and is passed to enterRule and
	// returned by getRuleIndex, for example RULE_where_clause = 20 and ruleNames[20] is
	// "where_clause". Reordering one list without the other would mislabel nodes in error messages
	// and tree printing.
	public static final int
		RULE_query = 0, RULE_find_clause = 1, RULE_field_list_clause = 2, RULE_field_spec = 3, 
		RULE_field_name = 4, RULE_in_field_clause = 5, RULE_in_fields_clause = 6, 
		RULE_aggregate_function = 7, RULE_object_references = 8, RULE_object_name = 9, 
		RULE_returning_clause = 10, RULE_ret_fields_clause = 11, RULE_ret_field_spec = 12, 
		RULE_ret_field_list_clause = 13, RULE_ret_field_list_spec = 14, RULE_ret_field_func = 15, 
		RULE_ret_where_clause = 16, RULE_ret_order_clause = 17, RULE_ret_limit_clause = 18, 
		RULE_ret_offset_clause = 19, RULE_where_clause = 20, RULE_expression = 21, 
		RULE_simple_expression = 22, RULE_element = 23, RULE_right_element = 24, 
		RULE_left_element = 25, RULE_target_element = 26, RULE_relational_op = 27, 
		RULE_expr_op = 28, RULE_group_by_clause = 29, RULE_having_clause = 30, 
		RULE_order_by_clause = 31, RULE_order_by_id = 32, RULE_order_by_type = 33, 
		RULE_order_nulls = 34, RULE_limit_clause = 35, RULE_offset_clause = 36, 
		RULE_update_tracking_clause = 37, RULE_update_viewstat_clause = 38, RULE_data_cat_clause = 39, 
		RULE_data_cat_fields = 40, RULE_data_cat_field = 41, RULE_division_clause = 42, 
		RULE_division_field = 43, RULE_higlight_clause = 44, RULE_metadata_clause = 45, 
		RULE_metadata_field = 46, RULE_network_clause = 47, RULE_network_eq = 48, 
		RULE_network_in = 49, RULE_network_field = 50, RULE_snippet_clause = 51, 
		RULE_spell_clause = 52;
	// Lists the rule names in rule-index order; getRuleNames hands this array to the runtime,
	// which uses it to print trees and word error messages.
	private static String[] makeRuleNames() {
		return new String[] {
			"query", "find_clause", "field_list_clause", "field_spec", "field_name", 
			"in_field_clause", "in_fields_clause", "aggregate_function", "object_references", 
			"object_name", "returning_clause", "ret_fields_clause", "ret_field_spec", 
			"ret_field_list_clause", "ret_field_list_spec", "ret_field_func", "ret_where_clause", 
			"ret_order_clause", "ret_limit_clause", "ret_offset_clause", "where_clause", 
			"expression", "simple_expression", "element", "right_element", "left_element", 
			"target_element", "relational_op", "expr_op", "group_by_clause", "having_clause", 
			"order_by_clause", "order_by_id", "order_by_type", "order_nulls", "limit_clause", 
			"offset_clause", "update_tracking_clause", "update_viewstat_clause", 
			"data_cat_clause", "data_cat_fields", "data_cat_field", "division_clause", 
			"division_field", "higlight_clause", "metadata_clause", "metadata_field", 
			"network_clause", "network_eq", "network_in", "network_field", "snippet_clause", 
			"spell_clause"
		};
	}
	public static final String[] ruleNames = makeRuleNames();

	// Gives the display text for each token type that has fixed text, with null where a token has
	// none. The array is 61 long, so the types 61 and 62 (FIND_WS and WS) fall past its end and
	// are named only in the symbolic list.
	private static String[] makeLiteralNames() {
		return new String[] {
			null, "'*'", "'?'", "'.'", "'-'", "'@'", "'('", "')'", "','", "':'", 
			"'='", "'!='", "'<>'", "'<'", "'<='", "'>'", "'>='", null, null, null, 
			null, null, null, null, null, null, null, null, null, null, null, null, 
			null, null, null, null, null, null, null, null, null, null, null, null, 
			null, null, null, null, null, null, null, null, null, null, null, null, 
			null, null, null, "'{'", "'}'"
		};
	}
	private static final String[] _LITERAL_NAMES = makeLiteralNames();
	// Gives the symbolic name for each token type; the first 17 entries, type 0 and T__0 to T__15,
	// are null because those tokens are known only by their literal text.
	private static String[] makeSymbolicNames() {
		return new String[] {
			null, null, null, null, null, null, null, null, null, null, null, null, 
			null, null, null, null, null, "WITH_DATA_CATEGORY", "WITH_DIVISION", 
			"WITH_HIGHLIGHT", "WITH_METADATA", "WITH_NETWORK", "WITH_NETWORK_IN", 
			"WITH_SNIPPET", "WITH_SPELL_CORRECTION", "UPDATE_TRACKING", "UPDATE_VIEWSTAT", 
			"FIND", "IN", "FIELDS", "RETURNING", "WHERE", "AND", "OR", "NOT", "LIKE", 
			"INCLUDES", "EXCLUDES", "GROUP", "BY", "HAVING", "ORDER", "ASC", "DESC", 
			"NULLS", "LIMIT", "OFFSET", "AT", "ABOVE", "BELOW", "ABOVE_OR_BELOW", 
			"NULL", "TRUE", "FALSE", "DATETIME", "NUMBER", "STRING", "PHRASE", "ID", 
			"LBRACE", "RBRACE", "FIND_WS", "WS"
		};
	}
	private static final String[] _SYMBOLIC_NAMES = makeSymbolicNames();
	// Joins both name lists; VocabularyImpl looks a token type up in each array and returns null
	// for an index that is null or past the end of that array.
	public static final Vocabulary VOCABULARY = new VocabularyImpl(_LITERAL_NAMES, _SYMBOLIC_NAMES);

	/**
	 * @deprecated Use {@link #VOCABULARY} instead.
	 */
	@Deprecated
	public static final String[] tokenNames;
	static {
		// The length comes from the symbolic array (63 entries), since it is the one that reaches
		// every token type from 0 to 62.
		tokenNames = new String[_SYMBOLIC_NAMES.length];
		for (int i = 0; i < tokenNames.length; i++) {
			// The literal form wins when present, so type 1 is named "'*'" rather than a symbolic
			// name.
			tokenNames[i] = VOCABULARY.getLiteralName(i);
			if (tokenNames[i] == null) {
				// Otherwise the symbolic name is used, for example type 17 becomes
				// "WITH_DATA_CATEGORY", and type 61, past the end of the literal array, becomes
				// "FIND_WS".
				tokenNames[i] = VOCABULARY.getSymbolicName(i);
			}

			if (tokenNames[i] == null) {
				// Only type 0 has neither name, so tokenNames[0] ends up as "<INVALID>".
				tokenNames[i] = "<INVALID>";
			}
		}
	}

	@Override
	@Deprecated
	public String[] getTokenNames() {
		// Returns the shared static array itself, so a caller that writes into it changes the
		// names for every parser.
		return tokenNames;
	}

	@Override

	public Vocabulary getVocabulary() {
		return VOCABULARY;
	}

	@Override
	public String getGrammarFileName() { return "SOSL.g4"; }

	@Override
	public String[] getRuleNames() { return ruleNames; }

	@Override
	public String getSerializedATN() { return _serializedATN; }

	@Override
	public ATN getATN() { return _ATN; }

	// The token stream must carry token types numbered as in the constants above. Since the
	// simulator gets the static ATN, DFA array and context cache, building many parsers adds no
	// prediction tables of its own.
	public SOSLParser(TokenStream input) {
		super(input);
		_interp = new ParserATNSimulator(this,_ATN,_decisionToDFA,_sharedContextCache);
	}
	// Root node of a parse. find_clause, in_field_clause and returning_clause each occur at most
	// once, while the WITH-type clauses, LIMIT and the update clauses may repeat, so those
	// accessors return lists in the order the clauses appear in the input.
	public static class QueryContext extends ParserRuleContext {
		public Find_clauseContext find_clause() {
			// getRuleContext with index 0 returns the first child of that class, or null when the
			// query has none, for example in_field_clause() is null when no IN clause was written.
			return getRuleContext(Find_clauseContext.class,0);
		}
		/**
		 * Returns the end-of-input terminal matched at the close of query(); it is null only when
		 * the parse stopped before reaching it.
		 */
		public TerminalNode EOF() { return getToken(SOSLParser.EOF, 0); }
		public In_field_clauseContext in_field_clause() {
			return getRuleContext(In_field_clauseContext.class,0);
		}
		public Returning_clauseContext returning_clause() {
			return getRuleContext(Returning_clauseContext.class,0);
		}
		public List<Division_clauseContext> division_clause() {
			// Returns every division clause in input order and an empty list when there is none;
			// the indexed overload below returns null for an index past the end.
			return getRuleContexts(Division_clauseContext.class);
		}
		public Division_clauseContext division_clause(int i) {
			return getRuleContext(Division_clauseContext.class,i);
		}
		public List<Data_cat_clauseContext> data_cat_clause() {
			return getRuleContexts(Data_cat_clauseContext.class);
		}
		public Data_cat_clauseContext data_cat_clause(int i) {
			return getRuleContext(Data_cat_clauseContext.class,i);
		}
		public List<Higlight_clauseContext> higlight_clause() {
			return getRuleContexts(Higlight_clauseContext.class);
		}
		public Higlight_clauseContext higlight_clause(int i) {
			return getRuleContext(Higlight_clauseContext.class,i);
		}
		public List<Metadata_clauseContext> metadata_clause() {
			return getRuleContexts(Metadata_clauseContext.class);
		}
		public Metadata_clauseContext metadata_clause(int i) {
			return getRuleContext(Metadata_clauseContext.class,i);
		}
		public List<Network_clauseContext> network_clause() {
			return getRuleContexts(Network_clauseContext.class);
		}
		public Network_clauseContext network_clause(int i) {
			return getRuleContext(Network_clauseContext.class,i);
		}
		public List<Snippet_clauseContext> snippet_clause() {
			return getRuleContexts(Snippet_clauseContext.class);
		}
		public Snippet_clauseContext snippet_clause(int i) {
			return getRuleContext(Snippet_clauseContext.class,i);
		}
		public List<Spell_clauseContext> spell_clause() {
			return getRuleContexts(Spell_clauseContext.class);
		}
		public Spell_clauseContext spell_clause(int i) {
			return getRuleContext(Spell_clauseContext.class,i);
		}
		public List<Limit_clauseContext> limit_clause() {
			return getRuleContexts(Limit_clauseContext.class);
		}
		public Limit_clauseContext limit_clause(int i) {
			return getRuleContext(Limit_clauseContext.class,i);
		}
		public List<Update_tracking_clauseContext> update_tracking_clause() {
			return getRuleContexts(Update_tracking_clauseContext.class);
		}
		public Update_tracking_clauseContext update_tracking_clause(int i) {
			return getRuleContext(Update_tracking_clauseContext.class,i);
		}
		public List<Update_viewstat_clauseContext> update_viewstat_clause() {
			return getRuleContexts(Update_viewstat_clauseContext.class);
		}
		public Update_viewstat_clauseContext update_viewstat_clause(int i) {
			return getRuleContext(Update_viewstat_clauseContext.class,i);
		}
		public QueryContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_query; }
		/**
		 * Only listeners that implement SOSLListener get the callback; any other ParseTreeListener
		 * walking the tree is passed over silently for this node.
		 */
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterQuery(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitQuery(this);
		}
	}

	// Entry rule: a mandatory find clause, an optional IN clause and an optional RETURNING clause
	// in that fixed order, then any run of WITH-type clauses, then any run of LIMIT and update
	// clauses, and then end of input. On error the context is still returned, with its exception
	// field set, unless the error strategy throws from recover.
	public final QueryContext query() throws RecognitionException {
		QueryContext _localctx = new QueryContext(_ctx, getState());
		// enterRule makes the new context current; the exitRule call in the finally block restores
		// the parent, so the context stack unwinds even when a rule fails.
		enterRule(_localctx, 0, RULE_query);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			// setState records the ATN state the parser is in; the error strategy reads it to work
			// out which tokens were expected, and sub-rule contexts take it as their invoking
			// state.
			setState(106);
			// The find clause is not optional, so input that does not open with FIND fails inside
			// find_clause().
			find_clause();
			setState(108);
			// sync lets the error strategy drop or report a stray token before the optional-clause
			// test, so one bad token does not silently skip the IN clause.
			_errHandler.sync(this);
			_la = _input.LA(1);
			// One token is enough here because IN is the only token that can begin
			// in_field_clause.
			if (_la==IN) {
				{
				setState(107);
				in_field_clause();
				}
			}

			setState(111);
			_errHandler.sync(this);
			_la = _input.LA(1);
			// RETURNING alone starts returning_clause; when it is absent control falls through to
			// the WITH-type clauses.
			if (_la==RETURNING) {
				{
				setState(110);
				returning_clause();
				}
			}

			setState(122);
			_errHandler.sync(this);
			_la = _input.LA(1);
			// Mask test for set membership: (_la & ~0x3f) == 0 keeps only types 0 to 63, then the
			// bit for _la must be in the mask. For _la = WITH_HIGHLIGHT = 19 both parts hold and
			// the loop runs; for EOF (-1) the first part fails and the loop stops. Clauses may
			// repeat and come in any order, for example two highlight clauses are both accepted.
			while ((((_la) & ~0x3f) == 0 && ((1L << _la) & ((1L << WITH_DATA_CATEGORY) | (1L << WITH_DIVISION) | (1L << WITH_HIGHLIGHT) | (1L << WITH_METADATA) | (1L << WITH_NETWORK) | (1L << WITH_NETWORK_IN) | (1L << WITH_SNIPPET) | (1L << WITH_SPELL_CORRECTION))) != 0)) {
				{
				setState(120);
				_errHandler.sync(this);
				// The next token picks the clause; WITH_NETWORK and WITH_NETWORK_IN both lead to
				// network_clause, which chooses between its own two forms.
				switch (_input.LA(1)) {
				case WITH_DIVISION:
					{
					setState(113);
					division_clause();
					}
					break;
				case WITH_DATA_CATEGORY:
					{
					setState(114);
					data_cat_clause();
					}
					break;
				case WITH_HIGHLIGHT:
					{
					setState(115);
					higlight_clause();
					}
					break;
				case WITH_METADATA:
					{
					setState(116);
					metadata_clause();
					}
					break;
				case WITH_NETWORK:
				case WITH_NETWORK_IN:
					{
					setState(117);
					network_clause();
					}
					break;
				case WITH_SNIPPET:
					{
					setState(118);
					snippet_clause();
					}
					break;
				case WITH_SPELL_CORRECTION:
					{
					setState(119);
					spell_clause();
					}
					break;
				default:
					// Reached only when the token seen after sync is none of the listed clause
					// starters; the exception is caught by this method's own handler below.
					throw new NoViableAltException(this);
				}
				}
				setState(124);
				_errHandler.sync(this);
				_la = _input.LA(1);
			}
			setState(130);
			_errHandler.sync(this);
			_la = _input.LA(1);
			// The second loop accepts LIMIT, UPDATE_TRACKING and UPDATE_VIEWSTAT in any order and
			// any number of times. It runs only after the WITH-type loop has ended, so a
			// WITH_HIGHLIGHT token placed after LIMIT is left for match(EOF) and is reported
			// there.
			while ((((_la) & ~0x3f) == 0 && ((1L << _la) & ((1L << UPDATE_TRACKING) | (1L << UPDATE_VIEWSTAT) | (1L << LIMIT))) != 0)) {
				{
				setState(128);
				_errHandler.sync(this);
				switch (_input.LA(1)) {
				case LIMIT:
					{
					setState(125);
					limit_clause();
					}
					break;
				case UPDATE_TRACKING:
					{
					setState(126);
					update_tracking_clause();
					}
					break;
				case UPDATE_VIEWSTAT:
					{
					setState(127);
					update_viewstat_clause();
					}
					break;
				default:
					throw new NoViableAltException(this);
				}
				}
				setState(132);
				_errHandler.sync(this);
				_la = _input.LA(1);
			}
			setState(133);
			// Matching EOF makes the whole token stream belong to the query; without it trailing
			// tokens after a valid prefix would be ignored without any error.
			match(EOF);
			}
		}
		catch (RecognitionException re) {
			// The exception is stored on the context so callers and tree walkers can find failed
			// nodes, then reported to the error listeners, and recover consumes tokens until one
			// that can follow this rule.
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			// Runs on success and on failure alike, closing the context and restoring the parent
			// as the current context.
			exitRule();
		}
		return _localctx;
	}

	// Context for the braced search term. FIND_WS may occur before and after the term, and
	// FIND_WS(0) is the first one present, so it is the trailing one when there was no leading
	// one.
	public static class Find_clauseContext extends ParserRuleContext {
		public TerminalNode FIND() { return getToken(SOSLParser.FIND, 0); }
		public TerminalNode LBRACE() { return getToken(SOSLParser.LBRACE, 0); }
		public Field_list_clauseContext field_list_clause() {
			return getRuleContext(Field_list_clauseContext.class,0);
		}
		public TerminalNode RBRACE() { return getToken(SOSLParser.RBRACE, 0); }
		public List<TerminalNode> FIND_WS() { return getTokens(SOSLParser.FIND_WS); }
		public TerminalNode FIND_WS(int i) {
			return getToken(SOSLParser.FIND_WS, i);
		}
		public Find_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_find_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterFind_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitFind_clause(this);
		}
	}

	// Matches FIND, LBRACE, optional FIND_WS, the term list, optional FIND_WS and RBRACE, in that
	// order.
	public final Find_clauseContext find_clause() throws RecognitionException {
		Find_clauseContext _localctx = new Find_clauseContext(_ctx, getState());
		enterRule(_localctx, 2, RULE_find_clause);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(135);
			match(FIND);
			setState(136);
			match(LBRACE);
			setState(138);
			_errHandler.sync(this);
			_la = _input.LA(1);
			// Whitespace tokens inside the braces are kept as FIND_WS tokens and are optional
			// padding next to the braces.
			if (_la==FIND_WS) {
				{
				setState(137);
				match(FIND_WS);
				}
			}

			setState(140);
			// The term list is required, so an RBRACE straight after LBRACE fails in field_spec
			// with no viable alternative.
			field_list_clause();
			setState(142);
			_errHandler.sync(this);
			_la = _input.LA(1);
			if (_la==FIND_WS) {
				{
				setState(141);
				match(FIND_WS);
				}
			}

			setState(144);
			match(RBRACE);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for a term list. Operators sit between terms, so expr_op(i) lies between
	// field_spec(i) and field_spec(i + 1); a list of n terms has n - 1 operators.
	public static class Field_list_clauseContext extends ParserRuleContext {
		public List<Field_specContext> field_spec() {
			return getRuleContexts(Field_specContext.class);
		}
		public Field_specContext field_spec(int i) {
			return getRuleContext(Field_specContext.class,i);
		}
		public List<Expr_opContext> expr_op() {
			return getRuleContexts(Expr_opContext.class);
		}
		public Expr_opContext expr_op(int i) {
			return getRuleContext(Expr_opContext.class,i);
		}
		public List<TerminalNode> FIND_WS() { return getTokens(SOSLParser.FIND_WS); }
		public TerminalNode FIND_WS(int i) {
			return getToken(SOSLParser.FIND_WS, i);
		}
		public Field_list_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_field_list_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterField_list_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitField_list_clause(this);
		}
	}

	// Parses one term and then, while prediction says so, an optional FIND_WS, an operator, an
	// optional FIND_WS and another term. The list is left-to-right and flat, with nested grouping
	// only through parentheses in field_spec.
	public final Field_list_clauseContext field_list_clause() throws RecognitionException {
		Field_list_clauseContext _localctx = new Field_list_clauseContext(_ctx, getState());
		enterRule(_localctx, 4, RULE_field_list_clause);
		int _la;
		try {
			int _alt;
			enterOuterAlt(_localctx, 1);
			{
			setState(146);
			field_spec();
			setState(158);
			_errHandler.sync(this);
			// One token cannot decide the loop because FIND_WS may come before another operator
			// here or before the closing RBRACE or ')' that belongs to the caller, so
			// adaptivePredict looks further ahead before committing.
			_alt = getInterpreter().adaptivePredict(_input,10,_ctx);
			// Prediction answer 1 means parse one more operator and term, 2 means leave the loop,
			// and an invalid alternative number also ends it.
			while ( _alt!=2 && _alt!=org.antlr.v4.runtime.atn.ATN.INVALID_ALT_NUMBER ) {
				if ( _alt==1 ) {
					{
					{
					setState(148);
					_errHandler.sync(this);
					_la = _input.LA(1);
					// Optional padding before the operator; only FIND_WS is checked, because the
					// operator itself starts with AND or OR.
					if (_la==FIND_WS) {
						{
						setState(147);
						match(FIND_WS);
						}
					}

					setState(150);
					// For AND, expr_op may also consume a following FIND_WS and NOT, which leaves
					// nothing for the check at the next step.
					expr_op();
					setState(152);
					_errHandler.sync(this);
					_la = _input.LA(1);
					if (_la==FIND_WS) {
						{
						setState(151);
						match(FIND_WS);
						}
					}

					setState(154);
					field_spec();
					}
					} 
				}
				setState(160);
				_errHandler.sync(this);
				// Prediction runs again after each term, since the decision depends on the tokens
				// that now follow.
				_alt = getInterpreter().adaptivePredict(_input,10,_ctx);
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for one search term. A word run fills the ID, NUMBER and PHRASE lists and the
	// FIND_WS separators; the '*', '?', '.', '-' and '@' tokens have no accessor of their own and
	// are reached only through the generic child list. A bracketed term fills field_list_clause
	// instead.
	public static class Field_specContext extends ParserRuleContext {
		public List<TerminalNode> FIND_WS() { return getTokens(SOSLParser.FIND_WS); }
		public TerminalNode FIND_WS(int i) {
			return getToken(SOSLParser.FIND_WS, i);
		}
		public List<TerminalNode> ID() { return getTokens(SOSLParser.ID); }
		public TerminalNode ID(int i) {
			return getToken(SOSLParser.ID, i);
		}
		public List<TerminalNode> NUMBER() { return getTokens(SOSLParser.NUMBER); }
		public TerminalNode NUMBER(int i) {
			return getToken(SOSLParser.NUMBER, i);
		}
		public List<TerminalNode> PHRASE() { return getTokens(SOSLParser.PHRASE); }
		public TerminalNode PHRASE(int i) {
			return getToken(SOSLParser.PHRASE, i);
		}
		public Field_list_clauseContext field_list_clause() {
			return getRuleContext(Field_list_clauseContext.class,0);
		}
		public Field_specContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_field_spec; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterField_spec(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitField_spec(this);
		}
	}

	// Parses either one or more word groups separated by FIND_WS, or a parenthesized nested term
	// list.
	public final Field_specContext field_spec() throws RecognitionException {
		Field_specContext _localctx = new Field_specContext(_ctx, getState());
		enterRule(_localctx, 6, RULE_field_spec);
		int _la;
		try {
			int _alt;
			setState(187);
			_errHandler.sync(this);
			// The first token picks the form: any of the eight word tokens starts a word run, '('
			// starts a bracketed group, and anything else is a syntax error.
			switch (_input.LA(1)) {
			case T__0:
			case T__1:
			case T__2:
			case T__3:
			case T__4:
			case NUMBER:
			case PHRASE:
			case ID:
				enterOuterAlt(_localctx, 1);
				{
				setState(162); 
				_errHandler.sync(this);
				_la = _input.LA(1);
				// The do-while takes at least one token and keeps going while the next token is in
				// the word set, so adjacent tokens such as ID '*' form a single group without any
				// whitespace token between them.
				do {
					{
					{
					setState(161);
					_la = _input.LA(1);
					// Same 64-bit membership test as in query(): NUMBER = 55 has its bit in the
					// mask and is consumed, while '(' (T__5 = 6) does not and ends the run.
					if ( !((((_la) & ~0x3f) == 0 && ((1L << _la) & ((1L << T__0) | (1L << T__1) | (1L << T__2) | (1L << T__3) | (1L << T__4) | (1L << NUMBER) | (1L << PHRASE) | (1L << ID))) != 0)) ) {
					// Guard for a next token outside the set; recoverInline tries a single-token
					// deletion or insertion and throws InputMismatchException when neither fits.
					_errHandler.recoverInline(this);
					}
					else {
						// matchedEOF records that end of input was consumed as part of a set
						// match, for the runtime's end-of-input checks.
						if ( _input.LA(1)==Token.EOF ) matchedEOF = true;
						_errHandler.reportMatch(this);
						consume();
					}
					}
					}
					setState(164); 
					_errHandler.sync(this);
					_la = _input.LA(1);
				} while ( (((_la) & ~0x3f) == 0 && ((1L << _la) & ((1L << T__0) | (1L << T__1) | (1L << T__2) | (1L << T__3) | (1L << T__4) | (1L << NUMBER) | (1L << PHRASE) | (1L << ID))) != 0) );
				setState(174);
				_errHandler.sync(this);
				// After a word group, a FIND_WS followed by another word token continues this
				// term, while a FIND_WS followed by an operator or a closing brace belongs to the
				// caller; prediction tells these apart.
				_alt = getInterpreter().adaptivePredict(_input,13,_ctx);
				while ( _alt!=2 && _alt!=org.antlr.v4.runtime.atn.ATN.INVALID_ALT_NUMBER ) {
					if ( _alt==1 ) {
						{
						{
						setState(166);
						// A whitespace token is required between word groups inside one term; it
						// is what separates two groups.
						match(FIND_WS);
						setState(168); 
						_errHandler.sync(this);
						_la = _input.LA(1);
						do {
							{
							{
							setState(167);
							_la = _input.LA(1);
							if ( !((((_la) & ~0x3f) == 0 && ((1L << _la) & ((1L << T__0) | (1L << T__1) | (1L << T__2) | (1L << T__3) | (1L << T__4) | (1L << NUMBER) | (1L << PHRASE) | (1L << ID))) != 0)) ) {
							_errHandler.recoverInline(this);
							}
							else {
								if ( _input.LA(1)==Token.EOF ) matchedEOF = true;
								_errHandler.reportMatch(this);
								consume();
							}
							}
							}
							setState(170); 
							_errHandler.sync(this);
							_la = _input.LA(1);
						} while ( (((_la) & ~0x3f) == 0 && ((1L << _la) & ((1L << T__0) | (1L << T__1) | (1L << T__2) | (1L << T__3) | (1L << T__4) | (1L << NUMBER) | (1L << PHRASE) | (1L << ID))) != 0) );
						}
						} 
					}
					setState(176);
					_errHandler.sync(this);
					_alt = getInterpreter().adaptivePredict(_input,13,_ctx);
				}
				}
				break;
			// The bracketed form recurses into field_list_clause, so groups may nest; depth is
			// bounded only by the Java call stack.
			case T__5:
				enterOuterAlt(_localctx, 2);
				{
				setState(177);
				match(T__5);
				setState(179);
				_errHandler.sync(this);
				_la = _input.LA(1);
				if (_la==FIND_WS) {
					{
					setState(178);
					match(FIND_WS);
					}
				}

				setState(181);
				field_list_clause();
				setState(183);
				_errHandler.sync(this);
				_la = _input.LA(1);
				if (_la==FIND_WS) {
					{
					setState(182);
					match(FIND_WS);
					}
				}

				setState(185);
				// T__6 is ')'; a missing closing parenthesis is reported here.
				match(T__6);
				}
				break;
			default:
				// Hit when the term starts with a token that neither form accepts, for example
				// RBRACE right after LBRACE, or AND with no term before it.
				throw new NoViableAltException(this);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for a dotted path; ID(i) gives the parts in order, and the dots have no accessor of
	// their own.
	public static class Field_nameContext extends ParserRuleContext {
		public List<TerminalNode> ID() { return getTokens(SOSLParser.ID); }
		public TerminalNode ID(int i) {
			return getToken(SOSLParser.ID, i);
		}
		public Field_nameContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_field_name; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterField_name(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitField_name(this);
		}
	}

	// Matches one ID and then any number of '.' ID pairs; for ID '.' ID '.' ID the context ends up
	// with three ID children and two dot terminals.
	public final Field_nameContext field_name() throws RecognitionException {
		Field_nameContext _localctx = new Field_nameContext(_ctx, getState());
		enterRule(_localctx, 8, RULE_field_name);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(189);
			match(ID);
			setState(194);
			_errHandler.sync(this);
			_la = _input.LA(1);
			// T__2 is '.'; each dot must be followed by an ID, so a trailing dot fails at the
			// match(ID) below.
			while (_la==T__2) {
				{
				{
				setState(190);
				match(T__2);
				setState(191);
				match(ID);
				}
				}
				setState(196);
				_errHandler.sync(this);
				_la = _input.LA(1);
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for the IN ... FIELDS clause; both keywords and one in_fields_clause child are
	// present after a successful parse.
	public static class In_field_clauseContext extends ParserRuleContext {
		public TerminalNode IN() { return getToken(SOSLParser.IN, 0); }
		public In_fields_clauseContext in_fields_clause() {
			return getRuleContext(In_fields_clauseContext.class,0);
		}
		public TerminalNode FIELDS() { return getToken(SOSLParser.FIELDS, 0); }
		public In_field_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_in_field_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterIn_field_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitIn_field_clause(this);
		}
	}

	// Matches IN, exactly one identifier, then FIELDS; a list of identifiers between them is not
	// accepted.
	public final In_field_clauseContext in_field_clause() throws RecognitionException {
		In_field_clauseContext _localctx = new In_field_clauseContext(_ctx, getState());
		enterRule(_localctx, 10, RULE_in_field_clause);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(197);
			match(IN);
			setState(198);
			in_fields_clause();
			setState(199);
			match(FIELDS);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	public static class In_fields_clauseContext extends ParserRuleContext {
		public TerminalNode ID() { return getToken(SOSLParser.ID, 0); }
		public In_fields_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_in_fields_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterIn_fields_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitIn_fields_clause(this);
		}
	}

	// Accepts a single ID and nothing else; the token's text is the scope name a caller reads.
	public final In_fields_clauseContext in_fields_clause() throws RecognitionException {
		In_fields_clauseContext _localctx = new In_fields_clauseContext(_ctx, getState());
		enterRule(_localctx, 12, RULE_in_fields_clause);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(201);
			match(ID);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for a function call on the left of a comparison: ID() is the function name, and
	// field_name() is null when the parentheses are empty.
	public static class Aggregate_functionContext extends ParserRuleContext {
		public TerminalNode ID() { return getToken(SOSLParser.ID, 0); }
		public Field_nameContext field_name() {
			return getRuleContext(Field_nameContext.class,0);
		}
		public Aggregate_functionContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_aggregate_function; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterAggregate_function(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitAggregate_function(this);
		}
	}

	// Matches ID '(' and an optional dotted field, then ')'; empty parentheses are allowed here,
	// unlike ret_field_func where the argument is required.
	public final Aggregate_functionContext aggregate_function() throws RecognitionException {
		Aggregate_functionContext _localctx = new Aggregate_functionContext(_ctx, getState());
		enterRule(_localctx, 14, RULE_aggregate_function);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(203);
			match(ID);
			setState(204);
			match(T__5);
			setState(206);
			_errHandler.sync(this);
			_la = _input.LA(1);
			// Only an ID can begin the argument, so any other token skips it and is then checked
			// by match(')').
			if (_la==ID) {
				{
				setState(205);
				field_name();
				}
			}

			setState(208);
			match(T__6);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for a comma-separated list of object names; object_name(i) returns null past the end
	// of the list.
	public static class Object_referencesContext extends ParserRuleContext {
		public List<Object_nameContext> object_name() {
			return getRuleContexts(Object_nameContext.class);
		}
		public Object_nameContext object_name(int i) {
			return getRuleContext(Object_nameContext.class,i);
		}
		public Object_referencesContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_object_references; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterObject_references(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitObject_references(this);
		}
	}

	// Parses one object name, then a ',' and a name for each further comma; at least one name is
	// required, and a trailing comma fails in object_name.
	public final Object_referencesContext object_references() throws RecognitionException {
		Object_referencesContext _localctx = new Object_referencesContext(_ctx, getState());
		enterRule(_localctx, 16, RULE_object_references);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(210);
			object_name();
			setState(215);
			_errHandler.sync(this);
			_la = _input.LA(1);
			while (_la==T__7) {
				{
				{
				setState(211);
				match(T__7);
				setState(212);
				object_name();
				}
				}
				setState(217);
				_errHandler.sync(this);
				_la = _input.LA(1);
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	public static class Object_nameContext extends ParserRuleContext {
		public TerminalNode ID() { return getToken(SOSLParser.ID, 0); }
		public Object_nameContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_object_name; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterObject_name(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitObject_name(this);
		}
	}

	// Accepts exactly one ID as the object name.
	public final Object_nameContext object_name() throws RecognitionException {
		Object_nameContext _localctx = new Object_nameContext(_ctx, getState());
		enterRule(_localctx, 18, RULE_object_name);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(218);
			match(ID);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for the RETURNING clause; it holds the keyword and one ret_fields_clause child.
	public static class Returning_clauseContext extends ParserRuleContext {
		public TerminalNode RETURNING() { return getToken(SOSLParser.RETURNING, 0); }
		public Ret_fields_clauseContext ret_fields_clause() {
			return getRuleContext(Ret_fields_clauseContext.class,0);
		}
		public Returning_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_returning_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterReturning_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitReturning_clause(this);
		}
	}

	// Matches RETURNING and then at least one object spec; RETURNING followed directly by end of
	// input fails in object_name.
	public final Returning_clauseContext returning_clause() throws RecognitionException {
		Returning_clauseContext _localctx = new Returning_clauseContext(_ctx, getState());
		enterRule(_localctx, 20, RULE_returning_clause);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(220);
			match(RETURNING);
			setState(221);
			ret_fields_clause();
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for the list of returned objects; ret_field_spec(i) returns them in input order and
	// null past the end.
	public static class Ret_fields_clauseContext extends ParserRuleContext {
		public List<Ret_field_specContext> ret_field_spec() {
			return getRuleContexts(Ret_field_specContext.class);
		}
		public Ret_field_specContext ret_field_spec(int i) {
			return getRuleContext(Ret_field_specContext.class,i);
		}
		public Ret_fields_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_ret_fields_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterRet_fields_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitRet_fields_clause(this);
		}
	}

	// Parses object specs separated by ','; a spec's own field list is in parentheses, so the
	// commas inside it never reach this loop.
	public final Ret_fields_clauseContext ret_fields_clause() throws RecognitionException {
		Ret_fields_clauseContext _localctx = new Ret_fields_clauseContext(_ctx, getState());
		enterRule(_localctx, 22, RULE_ret_fields_clause);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(223);
			ret_field_spec();
			setState(228);
			_errHandler.sync(this);
			_la = _input.LA(1);
			while (_la==T__7) {
				{
				{
				setState(224);
				match(T__7);
				setState(225);
				ret_field_spec();
				}
				}
				setState(230);
				_errHandler.sync(this);
				_la = _input.LA(1);
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for one returned object. Every accessor other than object_name() returns null when
	// that part was not written, and all of them are null for a bare object name.
	public static class Ret_field_specContext extends ParserRuleContext {
		public Object_nameContext object_name() {
			return getRuleContext(Object_nameContext.class,0);
		}
		public Ret_field_list_clauseContext ret_field_list_clause() {
			return getRuleContext(Ret_field_list_clauseContext.class,0);
		}
		public Ret_where_clauseContext ret_where_clause() {
			return getRuleContext(Ret_where_clauseContext.class,0);
		}
		public Ret_order_clauseContext ret_order_clause() {
			return getRuleContext(Ret_order_clauseContext.class,0);
		}
		public Ret_limit_clauseContext ret_limit_clause() {
			return getRuleContext(Ret_limit_clauseContext.class,0);
		}
		public Ret_offset_clauseContext ret_offset_clause() {
			return getRuleContext(Ret_offset_clauseContext.class,0);
		}
		public Ret_field_specContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_ret_field_spec; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterRet_field_spec(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitRet_field_spec(this);
		}
	}

	// Parses an object name, optionally followed by a parenthesized field list and then, in this
	// fixed order, optional WHERE, ORDER BY, LIMIT and OFFSET parts before ')'.
	public final Ret_field_specContext ret_field_spec() throws RecognitionException {
		Ret_field_specContext _localctx = new Ret_field_specContext(_ctx, getState());
		enterRule(_localctx, 24, RULE_ret_field_spec);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(231);
			object_name();
			setState(248);
			_errHandler.sync(this);
			_la = _input.LA(1);
			// Only '(' opens the field list; without it the spec is the bare object name, as for
			// two plain names separated by a comma.
			if (_la==T__5) {
				{
				setState(232);
				match(T__5);
				setState(233);
				ret_field_list_clause();
				setState(235);
				_errHandler.sync(this);
				_la = _input.LA(1);
				// Each optional part is tested once in order, so a LIMIT written before WHERE is
				// parsed as the limit, WHERE is then left unparsed, and match(')') reports the
				// error.
				if (_la==WHERE) {
					{
					setState(234);
					ret_where_clause();
					}
				}

				setState(238);
				_errHandler.sync(this);
				_la = _input.LA(1);
				if (_la==ORDER) {
					{
					setState(237);
					ret_order_clause();
					}
				}

				setState(241);
				_errHandler.sync(this);
				_la = _input.LA(1);
				if (_la==LIMIT) {
					{
					setState(240);
					ret_limit_clause();
					}
				}

				setState(244);
				_errHandler.sync(this);
				_la = _input.LA(1);
				if (_la==OFFSET) {
					{
					setState(243);
					ret_offset_clause();
					}
				}

				setState(246);
				// The closing ')' is required once '(' was matched, even when none of the optional
				// parts follow.
				match(T__6);
				}
			}

			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for the fields requested for one object; the children are ret_field_list_spec nodes
	// in input order.
	public static class Ret_field_list_clauseContext extends ParserRuleContext {
		public List<Ret_field_list_specContext> ret_field_list_spec() {
			return getRuleContexts(Ret_field_list_specContext.class);
		}
		public Ret_field_list_specContext ret_field_list_spec(int i) {
			return getRuleContext(Ret_field_list_specContext.class,i);
		}
		public Ret_field_list_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_ret_field_list_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterRet_field_list_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitRet_field_list_clause(this);
		}
	}

	// Parses at least one field spec, then further specs after each ','; an empty '()' fails in
	// ret_field_list_spec.
	public final Ret_field_list_clauseContext ret_field_list_clause() throws RecognitionException {
		Ret_field_list_clauseContext _localctx = new Ret_field_list_clauseContext(_ctx, getState());
		enterRule(_localctx, 26, RULE_ret_field_list_clause);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(250);
			ret_field_list_spec();
			setState(255);
			_errHandler.sync(this);
			_la = _input.LA(1);
			while (_la==T__7) {
				{
				{
				setState(251);
				match(T__7);
				setState(252);
				ret_field_list_spec();
				}
				}
				setState(257);
				_errHandler.sync(this);
				_la = _input.LA(1);
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// On a successful parse exactly one of the two accessors is non-null, matching the form that
	// was picked.
	public static class Ret_field_list_specContext extends ParserRuleContext {
		public Ret_field_funcContext ret_field_func() {
			return getRuleContext(Ret_field_funcContext.class,0);
		}
		public Field_nameContext field_name() {
			return getRuleContext(Field_nameContext.class,0);
		}
		public Ret_field_list_specContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_ret_field_list_spec; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterRet_field_list_spec(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitRet_field_list_spec(this);
		}
	}

	// Both forms begin with an ID, so adaptivePredict looks at the token after it: '(' means a
	// function call and anything else a dotted field name. There is no default branch, because
	// adaptivePredict throws NoViableAltException itself when neither form fits, and the handler
	// below catches it.
	public final Ret_field_list_specContext ret_field_list_spec() throws RecognitionException {
		Ret_field_list_specContext _localctx = new Ret_field_list_specContext(_ctx, getState());
		enterRule(_localctx, 28, RULE_ret_field_list_spec);
		try {
			setState(260);
			_errHandler.sync(this);
			switch ( getInterpreter().adaptivePredict(_input,27,_ctx) ) {
			case 1:
				enterOuterAlt(_localctx, 1);
				{
				setState(258);
				ret_field_func();
				}
				break;
			case 2:
				enterOuterAlt(_localctx, 2);
				{
				setState(259);
				field_name();
				}
				break;
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for a function call in the returned field list; ID() is the function name and
	// field_name() the argument.
	public static class Ret_field_funcContext extends ParserRuleContext {
		public TerminalNode ID() { return getToken(SOSLParser.ID, 0); }
		public Field_nameContext field_name() {
			return getRuleContext(Field_nameContext.class,0);
		}
		public Ret_field_funcContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_ret_field_func; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterRet_field_func(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitRet_field_func(this);
		}
	}

	// Matches ID '(' field_name ')'; the argument is required, so empty parentheses fail at the
	// field_name step.
	public final Ret_field_funcContext ret_field_func() throws RecognitionException {
		Ret_field_funcContext _localctx = new Ret_field_funcContext(_ctx, getState());
		enterRule(_localctx, 30, RULE_ret_field_func);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(262);
			match(ID);
			setState(263);
			match(T__5);
			setState(264);
			field_name();
			setState(265);
			match(T__6);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Wraps a where_clause so it gets its own node inside a returned object spec.
	public static class Ret_where_clauseContext extends ParserRuleContext {
		public Where_clauseContext where_clause() {
			return getRuleContext(Where_clauseContext.class,0);
		}
		public Ret_where_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_ret_where_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterRet_where_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitRet_where_clause(this);
		}
	}

	// Adds no tokens of its own; a listener sees enterRet_where_clause, then enterWhere_clause for
	// the child.
	public final Ret_where_clauseContext ret_where_clause() throws RecognitionException {
		Ret_where_clauseContext _localctx = new Ret_where_clauseContext(_ctx, getState());
		enterRule(_localctx, 32, RULE_ret_where_clause);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(267);
			where_clause();
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Wraps an order_by_clause for use inside a returned object spec.
	public static class Ret_order_clauseContext extends ParserRuleContext {
		public Order_by_clauseContext order_by_clause() {
			return getRuleContext(Order_by_clauseContext.class,0);
		}
		public Ret_order_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_ret_order_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterRet_order_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitRet_order_clause(this);
		}
	}

	// Adds no tokens; the ORDER BY keywords are matched by order_by_clause.
	public final Ret_order_clauseContext ret_order_clause() throws RecognitionException {
		Ret_order_clauseContext _localctx = new Ret_order_clauseContext(_ctx, getState());
		enterRule(_localctx, 34, RULE_ret_order_clause);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(269);
			order_by_clause();
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for a per-object LIMIT, holding the LIMIT and NUMBER terminals directly rather than
	// a limit_clause child.
	public static class Ret_limit_clauseContext extends ParserRuleContext {
		public TerminalNode LIMIT() { return getToken(SOSLParser.LIMIT, 0); }
		public TerminalNode NUMBER() { return getToken(SOSLParser.NUMBER, 0); }
		public Ret_limit_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_ret_limit_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterRet_limit_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitRet_limit_clause(this);
		}
	}

	// Matches LIMIT and NUMBER itself instead of calling limit_clause, so no limit_clause node
	// appears under a returned object. The number is not range-checked here.
	public final Ret_limit_clauseContext ret_limit_clause() throws RecognitionException {
		Ret_limit_clauseContext _localctx = new Ret_limit_clauseContext(_ctx, getState());
		enterRule(_localctx, 36, RULE_ret_limit_clause);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(271);
			match(LIMIT);
			setState(272);
			match(NUMBER);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Wraps an offset_clause for use inside a returned object spec.
	public static class Ret_offset_clauseContext extends ParserRuleContext {
		public Offset_clauseContext offset_clause() {
			return getRuleContext(Offset_clauseContext.class,0);
		}
		public Ret_offset_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_ret_offset_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterRet_offset_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitRet_offset_clause(this);
		}
	}

	// Unlike ret_limit_clause, this delegates, so an offset_clause node sits under the
	// ret_offset_clause node.
	public final Ret_offset_clauseContext ret_offset_clause() throws RecognitionException {
		Ret_offset_clauseContext _localctx = new Ret_offset_clauseContext(_ctx, getState());
		enterRule(_localctx, 38, RULE_ret_offset_clause);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(274);
			offset_clause();
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for WHERE followed by one expression child.
	public static class Where_clauseContext extends ParserRuleContext {
		public TerminalNode WHERE() { return getToken(SOSLParser.WHERE, 0); }
		public ExpressionContext expression() {
			return getRuleContext(ExpressionContext.class,0);
		}
		public Where_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_where_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterWhere_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitWhere_clause(this);
		}
	}

	// Matches WHERE and a condition; WHERE followed straight by ')' fails inside
	// simple_expression.
	public final Where_clauseContext where_clause() throws RecognitionException {
		Where_clauseContext _localctx = new Where_clauseContext(_ctx, getState());
		enterRule(_localctx, 40, RULE_where_clause);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(276);
			match(WHERE);
			setState(277);
			expression();
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for a flat chain of conditions: expr_op(i) joins simple_expression(i) and
	// simple_expression(i + 1).
	public static class ExpressionContext extends ParserRuleContext {
		public List<Simple_expressionContext> simple_expression() {
			return getRuleContexts(Simple_expressionContext.class);
		}
		public Simple_expressionContext simple_expression(int i) {
			return getRuleContext(Simple_expressionContext.class,i);
		}
		public List<Expr_opContext> expr_op() {
			return getRuleContexts(Expr_opContext.class);
		}
		public Expr_opContext expr_op(int i) {
			return getRuleContext(Expr_opContext.class,i);
		}
		public ExpressionContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_expression; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterExpression(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitExpression(this);
		}
	}

	// Builds a flat left-to-right chain with no precedence between AND and OR in the tree: a AND b
	// OR c gives three simple_expression children and two expr_op siblings. A consumer that needs
	// grouping has to apply it itself or rely on parentheses.
	public final ExpressionContext expression() throws RecognitionException {
		ExpressionContext _localctx = new ExpressionContext(_ctx, getState());
		enterRule(_localctx, 42, RULE_expression);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(279);
			simple_expression();
			setState(285);
			_errHandler.sync(this);
			_la = _input.LA(1);
			// The loop goes on only when AND or OR comes next; unlike field_list_clause, no
			// FIND_WS padding is allowed around operators here.
			while (_la==AND || _la==OR) {
				{
				{
				setState(280);
				expr_op();
				setState(281);
				simple_expression();
				}
				}
				setState(287);
				_errHandler.sync(this);
				_la = _input.LA(1);
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for one condition: element() is non-null for a comparison and expression() for a
	// bracketed group. NOT() here is only the NOT before '('; a NOT before a comparison belongs to
	// ElementContext.
	public static class Simple_expressionContext extends ParserRuleContext {
		public ElementContext element() {
			return getRuleContext(ElementContext.class,0);
		}
		public ExpressionContext expression() {
			return getRuleContext(ExpressionContext.class,0);
		}
		public TerminalNode NOT() { return getToken(SOSLParser.NOT, 0); }
		public Simple_expressionContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_simple_expression; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterSimple_expression(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitSimple_expression(this);
		}
	}

	// Prediction is needed because NOT can begin either form: NOT followed by '(' is a negated
	// group, and NOT followed by an ID is a negated comparison.
	public final Simple_expressionContext simple_expression() throws RecognitionException {
		Simple_expressionContext _localctx = new Simple_expressionContext(_ctx, getState());
		enterRule(_localctx, 44, RULE_simple_expression);
		int _la;
		try {
			setState(296);
			_errHandler.sync(this);
			switch ( getInterpreter().adaptivePredict(_input,30,_ctx) ) {
			case 1:
				enterOuterAlt(_localctx, 1);
				{
				setState(288);
				element();
				}
				break;
			case 2:
				enterOuterAlt(_localctx, 2);
				{
				setState(290);
				_errHandler.sync(this);
				_la = _input.LA(1);
				// Optional NOT in front of the group; '(' must follow in either case.
				if (_la==NOT) {
					{
					setState(289);
					match(NOT);
					}
				}

				setState(292);
				match(T__5);
				setState(293);
				// Recursing into expression allows groups to nest to any depth the call stack
				// allows.
				expression();
				setState(294);
				match(T__6);
				}
				break;
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for one comparison; left_element, relational_op and right_element are present after
	// a successful parse, and NOT() is null unless a leading NOT was written.
	public static class ElementContext extends ParserRuleContext {
		public Left_elementContext left_element() {
			return getRuleContext(Left_elementContext.class,0);
		}
		public Relational_opContext relational_op() {
			return getRuleContext(Relational_opContext.class,0);
		}
		public Right_elementContext right_element() {
			return getRuleContext(Right_elementContext.class,0);
		}
		public TerminalNode NOT() { return getToken(SOSLParser.NOT, 0); }
		public ElementContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_element; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterElement(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitElement(this);
		}
	}

	// Matches an optional NOT, then left side, operator and right side in that order; for ID LIKE
	// STRING that gives a field_name child, a LIKE operator and a target_element holding the
	// string.
	public final ElementContext element() throws RecognitionException {
		ElementContext _localctx = new ElementContext(_ctx, getState());
		enterRule(_localctx, 46, RULE_element);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(299);
			_errHandler.sync(this);
			_la = _input.LA(1);
			if (_la==NOT) {
				{
				setState(298);
				match(NOT);
				}
			}

			setState(301);
			left_element();
			setState(302);
			relational_op();
			setState(303);
			right_element();
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for the right side of a comparison; target_element(i) gives the single value or the
	// list items in order.
	public static class Right_elementContext extends ParserRuleContext {
		public List<Target_elementContext> target_element() {
			return getRuleContexts(Target_elementContext.class);
		}
		public Target_elementContext target_element(int i) {
			return getRuleContext(Target_elementContext.class,i);
		}
		public Right_elementContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_right_element; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterRight_element(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitRight_element(this);
		}
	}

	// Parses either one value or a parenthesized, comma-separated list of at least one value. The
	// form is not tied to the operator, so both forms are accepted after any relational_op.
	public final Right_elementContext right_element() throws RecognitionException {
		Right_elementContext _localctx = new Right_elementContext(_ctx, getState());
		enterRule(_localctx, 48, RULE_right_element);
		int _la;
		try {
			setState(317);
			_errHandler.sync(this);
			switch (_input.LA(1)) {
			case NULL:
			case TRUE:
			case FALSE:
			case DATETIME:
			case NUMBER:
			case STRING:
			case ID:
				enterOuterAlt(_localctx, 1);
				{
				setState(305);
				target_element();
				}
				break;
			case T__5:
				enterOuterAlt(_localctx, 2);
				{
				setState(306);
				match(T__5);
				setState(307);
				target_element();
				setState(312);
				_errHandler.sync(this);
				_la = _input.LA(1);
				// T__7 is ','; each comma must be followed by another value, so a trailing comma
				// fails in target_element.
				while (_la==T__7) {
					{
					{
					setState(308);
					match(T__7);
					setState(309);
					target_element();
					}
					}
					setState(314);
					_errHandler.sync(this);
					_la = _input.LA(1);
				}
				setState(315);
				match(T__6);
				}
				break;
			default:
				throw new NoViableAltException(this);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for the left side of a comparison; on success exactly one of the two accessors is
	// non-null.
	public static class Left_elementContext extends ParserRuleContext {
		public Aggregate_functionContext aggregate_function() {
			return getRuleContext(Aggregate_functionContext.class,0);
		}
		public Field_nameContext field_name() {
			return getRuleContext(Field_nameContext.class,0);
		}
		public Left_elementContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_left_element; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterLeft_element(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitLeft_element(this);
		}
	}

	// Both forms begin with an ID; prediction takes ID '(' as an aggregate call and ID alone or ID
	// '.' ID as a field path.
	public final Left_elementContext left_element() throws RecognitionException {
		Left_elementContext _localctx = new Left_elementContext(_ctx, getState());
		enterRule(_localctx, 50, RULE_left_element);
		try {
			setState(321);
			_errHandler.sync(this);
			switch ( getInterpreter().adaptivePredict(_input,34,_ctx) ) {
			case 1:
				enterOuterAlt(_localctx, 1);
				{
				setState(319);
				aggregate_function();
				}
				break;
			case 2:
				enterOuterAlt(_localctx, 2);
				{
				setState(320);
				field_name();
				}
				break;
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for one value; on success exactly one kind of terminal is present. For the ID form,
	// NUMBER() returns the number after ':', because getToken returns the first NUMBER child
	// whichever form was parsed.
	public static class Target_elementContext extends ParserRuleContext {
		public TerminalNode STRING() { return getToken(SOSLParser.STRING, 0); }
		public TerminalNode NUMBER() { return getToken(SOSLParser.NUMBER, 0); }
		public TerminalNode DATETIME() { return getToken(SOSLParser.DATETIME, 0); }
		public TerminalNode NULL() { return getToken(SOSLParser.NULL, 0); }
		public TerminalNode TRUE() { return getToken(SOSLParser.TRUE, 0); }
		public TerminalNode FALSE() { return getToken(SOSLParser.FALSE, 0); }
		public TerminalNode ID() { return getToken(SOSLParser.ID, 0); }
		public Target_elementContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_target_element; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterTarget_element(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitTarget_element(this);
		}
	}

	// The value's first token picks the form, so no prediction is needed; any other token gives
	// NoViableAltException.
	public final Target_elementContext target_element() throws RecognitionException {
		Target_elementContext _localctx = new Target_elementContext(_ctx, getState());
		enterRule(_localctx, 52, RULE_target_element);
		int _la;
		try {
			setState(334);
			_errHandler.sync(this);
			switch (_input.LA(1)) {
			case STRING:
				enterOuterAlt(_localctx, 1);
				{
				setState(323);
				match(STRING);
				}
				break;
			case NUMBER:
				enterOuterAlt(_localctx, 2);
				{
				setState(324);
				match(NUMBER);
				}
				break;
			case DATETIME:
				enterOuterAlt(_localctx, 3);
				{
				setState(325);
				match(DATETIME);
				}
				break;
			case NULL:
				enterOuterAlt(_localctx, 4);
				{
				setState(326);
				match(NULL);
				}
				break;
			case TRUE:
				enterOuterAlt(_localctx, 5);
				{
				setState(327);
				match(TRUE);
				}
				break;
			case FALSE:
				enterOuterAlt(_localctx, 6);
				{
				setState(328);
				match(FALSE);
				}
				break;
			case ID:
				enterOuterAlt(_localctx, 7);
				{
				setState(329);
				match(ID);
				setState(332);
				_errHandler.sync(this);
				_la = _input.LA(1);
				// T__8 is ':'; the ':' NUMBER suffix is accepted only after an ID, so ID ':'
				// NUMBER parses while NUMBER ':' NUMBER does not.
				if (_la==T__8) {
					{
					setState(330);
					match(T__8);
					setState(331);
					match(NUMBER);
					}
				}

				}
				break;
			default:
				throw new NoViableAltException(this);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for a comparison operator. For NOT IN both NOT() and IN() are non-null; for the
	// symbol operators every named accessor is null and the symbol is the only terminal child.
	public static class Relational_opContext extends ParserRuleContext {
		public TerminalNode LIKE() { return getToken(SOSLParser.LIKE, 0); }
		public TerminalNode IN() { return getToken(SOSLParser.IN, 0); }
		public TerminalNode NOT() { return getToken(SOSLParser.NOT, 0); }
		public TerminalNode INCLUDES() { return getToken(SOSLParser.INCLUDES, 0); }
		public TerminalNode EXCLUDES() { return getToken(SOSLParser.EXCLUDES, 0); }
		public Relational_opContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_relational_op; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterRelational_op(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitRelational_op(this);
		}
	}

	// One token picks the operator: T__9 to T__15 are '=', '!=', '<>', '<', '<=', '>' and '>=',
	// then the keyword operators follow. NOT is accepted only as the start of NOT IN, so NOT
	// followed by LIKE fails at match(IN).
	public final Relational_opContext relational_op() throws RecognitionException {
		Relational_opContext _localctx = new Relational_opContext(_ctx, getState());
		enterRule(_localctx, 54, RULE_relational_op);
		try {
			setState(349);
			_errHandler.sync(this);
			switch (_input.LA(1)) {
			case T__9:
				enterOuterAlt(_localctx, 1);
				{
				setState(336);
				match(T__9);
				}
				break;
			case T__10:
				enterOuterAlt(_localctx, 2);
				{
				setState(337);
				match(T__10);
				}
				break;
			case T__11:
				enterOuterAlt(_localctx, 3);
				{
				setState(338);
				match(T__11);
				}
				break;
			case T__12:
				enterOuterAlt(_localctx, 4);
				{
				setState(339);
				match(T__12);
				}
				break;
			case T__13:
				enterOuterAlt(_localctx, 5);
				{
				setState(340);
				match(T__13);
				}
				break;
			case T__14:
				enterOuterAlt(_localctx, 6);
				{
				setState(341);
				match(T__14);
				}
				break;
			case T__15:
				enterOuterAlt(_localctx, 7);
				{
				setState(342);
				match(T__15);
				}
				break;
			case LIKE:
				enterOuterAlt(_localctx, 8);
				{
				setState(343);
				match(LIKE);
				}
				break;
			case IN:
				enterOuterAlt(_localctx, 9);
				{
				setState(344);
				match(IN);
				}
				break;
			case NOT:
				enterOuterAlt(_localctx, 10);
				{
				setState(345);
				match(NOT);
				setState(346);
				match(IN);
				}
				break;
			case INCLUDES:
				enterOuterAlt(_localctx, 11);
				{
				setState(347);
				match(INCLUDES);
				}
				break;
			case EXCLUDES:
				enterOuterAlt(_localctx, 12);
				{
				setState(348);
				match(EXCLUDES);
				}
				break;
			default:
				throw new NoViableAltException(this);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for AND, AND NOT or OR. FIND_WS() is the padding token that may sit between AND and
	// NOT, and it is null when there was none.
	public static class Expr_opContext extends ParserRuleContext {
		public TerminalNode AND() { return getToken(SOSLParser.AND, 0); }
		public TerminalNode NOT() { return getToken(SOSLParser.NOT, 0); }
		public TerminalNode FIND_WS() { return getToken(SOSLParser.FIND_WS, 0); }
		public TerminalNode OR() { return getToken(SOSLParser.OR, 0); }
		public Expr_opContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_expr_op; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterExpr_op(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitExpr_op(this);
		}
	}

	// Parses OR, plain AND, or AND followed by NOT with an optional FIND_WS between them.
	public final Expr_opContext expr_op() throws RecognitionException {
		Expr_opContext _localctx = new Expr_opContext(_ctx, getState());
		enterRule(_localctx, 56, RULE_expr_op);
		int _la;
		try {
			setState(359);
			_errHandler.sync(this);
			switch (_input.LA(1)) {
			case AND:
				enterOuterAlt(_localctx, 1);
				{
				setState(351);
				match(AND);
				setState(356);
				_errHandler.sync(this);
				// After AND, a FIND_WS may belong to the NOT that follows or be the padding that
				// field_list_clause allows before its next term, so prediction decides. There is
				// no case for the other answer, so nothing more is consumed and the operator is a
				// plain AND.
				switch ( getInterpreter().adaptivePredict(_input,39,_ctx) ) {
				case 1:
					{
					setState(353);
					_errHandler.sync(this);
					_la = _input.LA(1);
					if (_la==FIND_WS) {
						{
						setState(352);
						match(FIND_WS);
						}
					}

					setState(355);
					match(NOT);
					}
					break;
				}
				}
				break;
			case OR:
				enterOuterAlt(_localctx, 2);
				{
				setState(358);
				match(OR);
				}
				break;
			default:
				throw new NoViableAltException(this);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for GROUP BY; field_name(i) returns the grouped paths in order.
	public static class Group_by_clauseContext extends ParserRuleContext {
		public TerminalNode GROUP() { return getToken(SOSLParser.GROUP, 0); }
		public TerminalNode BY() { return getToken(SOSLParser.BY, 0); }
		public List<Field_nameContext> field_name() {
			return getRuleContexts(Field_nameContext.class);
		}
		public Field_nameContext field_name(int i) {
			return getRuleContext(Field_nameContext.class,i);
		}
		public Group_by_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_group_by_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterGroup_by_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitGroup_by_clause(this);
		}
	}

	// Matches GROUP BY, then one or more dotted field paths separated by ','.
	public final Group_by_clauseContext group_by_clause() throws RecognitionException {
		Group_by_clauseContext _localctx = new Group_by_clauseContext(_ctx, getState());
		enterRule(_localctx, 58, RULE_group_by_clause);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(361);
			match(GROUP);
			setState(362);
			match(BY);
			setState(363);
			field_name();
			setState(368);
			_errHandler.sync(this);
			_la = _input.LA(1);
			while (_la==T__7) {
				{
				{
				setState(364);
				match(T__7);
				setState(365);
				field_name();
				}
				}
				setState(370);
				_errHandler.sync(this);
				_la = _input.LA(1);
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for HAVING followed by one condition chain.
	public static class Having_clauseContext extends ParserRuleContext {
		public TerminalNode HAVING() { return getToken(SOSLParser.HAVING, 0); }
		public ExpressionContext expression() {
			return getRuleContext(ExpressionContext.class,0);
		}
		public Having_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_having_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterHaving_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitHaving_clause(this);
		}
	}

	// Parses HAVING and then reuses expression(), so the same flat AND/OR chain rules apply.
	public final Having_clauseContext having_clause() throws RecognitionException {
		Having_clauseContext _localctx = new Having_clauseContext(_ctx, getState());
		enterRule(_localctx, 60, RULE_having_clause);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(371);
			match(HAVING);
			setState(372);
			expression();
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for ORDER BY. The direction and NULLS lists hold only the items that wrote them, so
	// order_by_type(i) need not belong to order_by_id(i): for a DESC, b there are two ids but one
	// direction, and pairing them needs the child positions.
	public static class Order_by_clauseContext extends ParserRuleContext {
		public TerminalNode ORDER() { return getToken(SOSLParser.ORDER, 0); }
		public TerminalNode BY() { return getToken(SOSLParser.BY, 0); }
		public List<Order_by_idContext> order_by_id() {
			return getRuleContexts(Order_by_idContext.class);
		}
		public Order_by_idContext order_by_id(int i) {
			return getRuleContext(Order_by_idContext.class,i);
		}
		public List<Order_by_typeContext> order_by_type() {
			return getRuleContexts(Order_by_typeContext.class);
		}
		public Order_by_typeContext order_by_type(int i) {
			return getRuleContext(Order_by_typeContext.class,i);
		}
		public List<Order_nullsContext> order_nulls() {
			return getRuleContexts(Order_nullsContext.class);
		}
		public Order_nullsContext order_nulls(int i) {
			return getRuleContext(Order_nullsContext.class,i);
		}
		public Order_by_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_order_by_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterOrder_by_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitOrder_by_clause(this);
		}
	}

	// Parses ORDER BY and one or more sort items separated by ','; each item is a dotted field
	// with an optional ASC/DESC and then an optional NULLS part, in that order.
	public final Order_by_clauseContext order_by_clause() throws RecognitionException {
		Order_by_clauseContext _localctx = new Order_by_clauseContext(_ctx, getState());
		enterRule(_localctx, 62, RULE_order_by_clause);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(374);
			match(ORDER);
			setState(375);
			match(BY);
			setState(376);
			order_by_id();
			setState(378);
			_errHandler.sync(this);
			_la = _input.LA(1);
			// The direction must come before NULLS; a NULLS part written first is parsed, and a
			// direction after it is then left unparsed.
			if (_la==ASC || _la==DESC) {
				{
				setState(377);
				order_by_type();
				}
			}

			setState(381);
			_errHandler.sync(this);
			_la = _input.LA(1);
			if (_la==NULLS) {
				{
				setState(380);
				order_nulls();
				}
			}

			setState(393);
			_errHandler.sync(this);
			_la = _input.LA(1);
			// Each ',' starts another item with the same optional parts; a trailing comma fails in
			// field_name.
			while (_la==T__7) {
				{
				{
				setState(383);
				match(T__7);
				setState(384);
				order_by_id();
				setState(386);
				_errHandler.sync(this);
				_la = _input.LA(1);
				if (_la==ASC || _la==DESC) {
					{
					setState(385);
					order_by_type();
					}
				}

				setState(389);
				_errHandler.sync(this);
				_la = _input.LA(1);
				if (_la==NULLS) {
					{
					setState(388);
					order_nulls();
					}
				}

				}
				}
				setState(395);
				_errHandler.sync(this);
				_la = _input.LA(1);
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context holding the dotted field of one sort item.
	public static class Order_by_idContext extends ParserRuleContext {
		public Field_nameContext field_name() {
			return getRuleContext(Field_nameContext.class,0);
		}
		public Order_by_idContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_order_by_id; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterOrder_by_id(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitOrder_by_id(this);
		}
	}

	// Delegates to field_name, so sort keys are plain dotted paths; aggregate calls are not
	// accepted here.
	public final Order_by_idContext order_by_id() throws RecognitionException {
		Order_by_idContext _localctx = new Order_by_idContext(_ctx, getState());
		enterRule(_localctx, 64, RULE_order_by_id);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(396);
			field_name();
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for a sort direction; exactly one of ASC() and DESC() is non-null after a match.
	public static class Order_by_typeContext extends ParserRuleContext {
		public TerminalNode ASC() { return getToken(SOSLParser.ASC, 0); }
		public TerminalNode DESC() { return getToken(SOSLParser.DESC, 0); }
		public Order_by_typeContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_order_by_type; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterOrder_by_type(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitOrder_by_type(this);
		}
	}

	// Matches ASC or DESC as a single-token set; the callers in this class check for one of them
	// before calling.
	public final Order_by_typeContext order_by_type() throws RecognitionException {
		Order_by_typeContext _localctx = new Order_by_typeContext(_ctx, getState());
		enterRule(_localctx, 66, RULE_order_by_type);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(398);
			_la = _input.LA(1);
			// Entered only when the method is called with another token next; recoverInline then
			// tries a single-token repair or throws.
			if ( !(_la==ASC || _la==DESC) ) {
			_errHandler.recoverInline(this);
			}
			else {
				if ( _input.LA(1)==Token.EOF ) matchedEOF = true;
				_errHandler.reportMatch(this);
				consume();
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for NULLS followed by one identifier.
	public static class Order_nullsContext extends ParserRuleContext {
		public TerminalNode NULLS() { return getToken(SOSLParser.NULLS, 0); }
		public TerminalNode ID() { return getToken(SOSLParser.ID, 0); }
		public Order_nullsContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_order_nulls; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterOrder_nulls(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitOrder_nulls(this);
		}
	}

	// Any ID is accepted after NULLS; the parser does not limit which word it is.
	public final Order_nullsContext order_nulls() throws RecognitionException {
		Order_nullsContext _localctx = new Order_nullsContext(_ctx, getState());
		enterRule(_localctx, 68, RULE_order_nulls);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(400);
			match(NULLS);
			setState(401);
			match(ID);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for a query-level LIMIT with its number.
	public static class Limit_clauseContext extends ParserRuleContext {
		public TerminalNode LIMIT() { return getToken(SOSLParser.LIMIT, 0); }
		public TerminalNode NUMBER() { return getToken(SOSLParser.NUMBER, 0); }
		public Limit_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_limit_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterLimit_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitLimit_clause(this);
		}
	}

	// Matches LIMIT NUMBER; the number is taken as the lexer produced it and is not range-checked
	// here.
	public final Limit_clauseContext limit_clause() throws RecognitionException {
		Limit_clauseContext _localctx = new Limit_clauseContext(_ctx, getState());
		enterRule(_localctx, 70, RULE_limit_clause);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(403);
			match(LIMIT);
			setState(404);
			match(NUMBER);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for OFFSET with its number.
	public static class Offset_clauseContext extends ParserRuleContext {
		public TerminalNode OFFSET() { return getToken(SOSLParser.OFFSET, 0); }
		public TerminalNode NUMBER() { return getToken(SOSLParser.NUMBER, 0); }
		public Offset_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_offset_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterOffset_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitOffset_clause(this);
		}
	}

	// Matches OFFSET NUMBER without checking the value, the same as limit_clause.
	public final Offset_clauseContext offset_clause() throws RecognitionException {
		Offset_clauseContext _localctx = new Offset_clauseContext(_ctx, getState());
		enterRule(_localctx, 72, RULE_offset_clause);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(406);
			match(OFFSET);
			setState(407);
			match(NUMBER);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for a clause made of one update-tracking token.
	public static class Update_tracking_clauseContext extends ParserRuleContext {
		public TerminalNode UPDATE_TRACKING() { return getToken(SOSLParser.UPDATE_TRACKING, 0); }
		public Update_tracking_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_update_tracking_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterUpdate_tracking_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitUpdate_tracking_clause(this);
		}
	}

	// The whole clause is one token, so a repeated clause simply adds another node to the query's
	// list.
	public final Update_tracking_clauseContext update_tracking_clause() throws RecognitionException {
		Update_tracking_clauseContext _localctx = new Update_tracking_clauseContext(_ctx, getState());
		enterRule(_localctx, 74, RULE_update_tracking_clause);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(409);
			match(UPDATE_TRACKING);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for a clause made of one update-viewstat token.
	public static class Update_viewstat_clauseContext extends ParserRuleContext {
		public TerminalNode UPDATE_VIEWSTAT() { return getToken(SOSLParser.UPDATE_VIEWSTAT, 0); }
		public Update_viewstat_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_update_viewstat_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterUpdate_viewstat_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitUpdate_viewstat_clause(this);
		}
	}

	// One token, with the same repeat behaviour as update_tracking_clause.
	public final Update_viewstat_clauseContext update_viewstat_clause() throws RecognitionException {
		Update_viewstat_clauseContext _localctx = new Update_viewstat_clauseContext(_ctx, getState());
		enterRule(_localctx, 76, RULE_update_viewstat_clause);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(411);
			match(UPDATE_VIEWSTAT);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for the data-category clause: the keyword token plus one data_cat_fields child.
	public static class Data_cat_clauseContext extends ParserRuleContext {
		public TerminalNode WITH_DATA_CATEGORY() { return getToken(SOSLParser.WITH_DATA_CATEGORY, 0); }
		public Data_cat_fieldsContext data_cat_fields() {
			return getRuleContext(Data_cat_fieldsContext.class,0);
		}
		public Data_cat_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_data_cat_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterData_cat_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitData_cat_clause(this);
		}
	}

	// Matches the keyword and then at least one category condition.
	public final Data_cat_clauseContext data_cat_clause() throws RecognitionException {
		Data_cat_clauseContext _localctx = new Data_cat_clauseContext(_ctx, getState());
		enterRule(_localctx, 78, RULE_data_cat_clause);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(413);
			match(WITH_DATA_CATEGORY);
			setState(414);
			data_cat_fields();
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for category conditions joined by AND; AND(i) lies between data_cat_field(i) and
	// data_cat_field(i + 1).
	public static class Data_cat_fieldsContext extends ParserRuleContext {
		public List<Data_cat_fieldContext> data_cat_field() {
			return getRuleContexts(Data_cat_fieldContext.class);
		}
		public Data_cat_fieldContext data_cat_field(int i) {
			return getRuleContext(Data_cat_fieldContext.class,i);
		}
		public List<TerminalNode> AND() { return getTokens(SOSLParser.AND); }
		public TerminalNode AND(int i) {
			return getToken(SOSLParser.AND, i);
		}
		public Data_cat_fieldsContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_data_cat_fields; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterData_cat_fields(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitData_cat_fields(this);
		}
	}

	// Conditions are joined only by AND; an OR ends the loop, and because OR starts nothing the
	// query accepts there, it is reported at match(EOF).
	public final Data_cat_fieldsContext data_cat_fields() throws RecognitionException {
		Data_cat_fieldsContext _localctx = new Data_cat_fieldsContext(_ctx, getState());
		enterRule(_localctx, 80, RULE_data_cat_fields);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(416);
			data_cat_field();
			setState(421);
			_errHandler.sync(this);
			_la = _input.LA(1);
			while (_la==AND) {
				{
				{
				setState(417);
				match(AND);
				setState(418);
				data_cat_field();
				}
				}
				setState(423);
				_errHandler.sync(this);
				_la = _input.LA(1);
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for one category condition. ID(0) is the identifier before the selector keyword and
	// the remaining IDs come after it; exactly one of the four selector accessors is non-null.
	public static class Data_cat_fieldContext extends ParserRuleContext {
		public List<TerminalNode> ID() { return getTokens(SOSLParser.ID); }
		public TerminalNode ID(int i) {
			return getToken(SOSLParser.ID, i);
		}
		public TerminalNode AT() { return getToken(SOSLParser.AT, 0); }
		public TerminalNode ABOVE() { return getToken(SOSLParser.ABOVE, 0); }
		public TerminalNode BELOW() { return getToken(SOSLParser.BELOW, 0); }
		public TerminalNode ABOVE_OR_BELOW() { return getToken(SOSLParser.ABOVE_OR_BELOW, 0); }
		public Data_cat_fieldContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_data_cat_field; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterData_cat_field(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitData_cat_field(this);
		}
	}

	// Matches an ID, one selector keyword and then a single ID or a parenthesized list; ID ABOVE
	// '(' ID ',' ID ')' gives three ID children.
	public final Data_cat_fieldContext data_cat_field() throws RecognitionException {
		Data_cat_fieldContext _localctx = new Data_cat_fieldContext(_ctx, getState());
		enterRule(_localctx, 82, RULE_data_cat_field);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(424);
			match(ID);
			setState(425);
			_la = _input.LA(1);
			// Mask test over the four selector tokens AT to ABOVE_OR_BELOW (47 to 50); a token
			// outside them goes to recoverInline.
			if ( !((((_la) & ~0x3f) == 0 && ((1L << _la) & ((1L << AT) | (1L << ABOVE) | (1L << BELOW) | (1L << ABOVE_OR_BELOW))) != 0)) ) {
			_errHandler.recoverInline(this);
			}
			else {
				if ( _input.LA(1)==Token.EOF ) matchedEOF = true;
				_errHandler.reportMatch(this);
				consume();
			}
			setState(437);
			_errHandler.sync(this);
			// One ID or a parenthesized, comma-separated list of at least one ID; any other token
			// gives NoViableAltException.
			switch (_input.LA(1)) {
			case ID:
				{
				setState(426);
				match(ID);
				}
				break;
			case T__5:
				{
				setState(427);
				match(T__5);
				setState(428);
				match(ID);
				setState(433);
				_errHandler.sync(this);
				_la = _input.LA(1);
				while (_la==T__7) {
					{
					{
					setState(429);
					match(T__7);
					setState(430);
					match(ID);
					}
					}
					setState(435);
					_errHandler.sync(this);
					_la = _input.LA(1);
				}
				setState(436);
				match(T__6);
				}
				break;
			default:
				throw new NoViableAltException(this);
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context wrapping one division_field child.
	public static class Division_clauseContext extends ParserRuleContext {
		public Division_fieldContext division_field() {
			return getRuleContext(Division_fieldContext.class,0);
		}
		public Division_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_division_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterDivision_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitDivision_clause(this);
		}
	}

	// Adds only a node level; all tokens are matched in division_field.
	public final Division_clauseContext division_clause() throws RecognitionException {
		Division_clauseContext _localctx = new Division_clauseContext(_ctx, getState());
		enterRule(_localctx, 84, RULE_division_clause);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(439);
			division_field();
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for the division token, '=' and the quoted value.
	public static class Division_fieldContext extends ParserRuleContext {
		public TerminalNode WITH_DIVISION() { return getToken(SOSLParser.WITH_DIVISION, 0); }
		public TerminalNode STRING() { return getToken(SOSLParser.STRING, 0); }
		public Division_fieldContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_division_field; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterDivision_field(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitDivision_field(this);
		}
	}

	// Matches the division keyword token, '=' (T__9) and a STRING, with nothing optional.
	public final Division_fieldContext division_field() throws RecognitionException {
		Division_fieldContext _localctx = new Division_fieldContext(_ctx, getState());
		enterRule(_localctx, 86, RULE_division_field);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(441);
			match(WITH_DIVISION);
			setState(442);
			match(T__9);
			setState(443);
			match(STRING);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for the one-token highlight clause.
	public static class Higlight_clauseContext extends ParserRuleContext {
		public TerminalNode WITH_HIGHLIGHT() { return getToken(SOSLParser.WITH_HIGHLIGHT, 0); }
		public Higlight_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_higlight_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterHiglight_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitHiglight_clause(this);
		}
	}

	// Consumes just the highlight keyword token.
	public final Higlight_clauseContext higlight_clause() throws RecognitionException {
		Higlight_clauseContext _localctx = new Higlight_clauseContext(_ctx, getState());
		enterRule(_localctx, 88, RULE_higlight_clause);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(445);
			match(WITH_HIGHLIGHT);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context wrapping one metadata_field child.
	public static class Metadata_clauseContext extends ParserRuleContext {
		public Metadata_fieldContext metadata_field() {
			return getRuleContext(Metadata_fieldContext.class,0);
		}
		public Metadata_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_metadata_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterMetadata_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitMetadata_clause(this);
		}
	}

	// Adds only a node level; the tokens are matched in metadata_field.
	public final Metadata_clauseContext metadata_clause() throws RecognitionException {
		Metadata_clauseContext _localctx = new Metadata_clauseContext(_ctx, getState());
		enterRule(_localctx, 90, RULE_metadata_clause);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(447);
			metadata_field();
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for the metadata token, '=' and the quoted value.
	public static class Metadata_fieldContext extends ParserRuleContext {
		public TerminalNode WITH_METADATA() { return getToken(SOSLParser.WITH_METADATA, 0); }
		public TerminalNode STRING() { return getToken(SOSLParser.STRING, 0); }
		public Metadata_fieldContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_metadata_field; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterMetadata_field(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitMetadata_field(this);
		}
	}

	// Matches the metadata keyword token, '=' and a STRING, the same shape as division_field.
	public final Metadata_fieldContext metadata_field() throws RecognitionException {
		Metadata_fieldContext _localctx = new Metadata_fieldContext(_ctx, getState());
		enterRule(_localctx, 92, RULE_metadata_field);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(449);
			match(WITH_METADATA);
			setState(450);
			match(T__9);
			setState(451);
			match(STRING);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for a network clause; on success exactly one of network_eq() and network_in() is
	// non-null.
	public static class Network_clauseContext extends ParserRuleContext {
		public Network_eqContext network_eq() {
			return getRuleContext(Network_eqContext.class,0);
		}
		public Network_inContext network_in() {
			return getRuleContext(Network_inContext.class,0);
		}
		public Network_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_network_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterNetwork_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitNetwork_clause(this);
		}
	}

	// The keyword token alone picks the single-value or the list form.
	public final Network_clauseContext network_clause() throws RecognitionException {
		Network_clauseContext _localctx = new Network_clauseContext(_ctx, getState());
		enterRule(_localctx, 94, RULE_network_clause);
		try {
			setState(455);
			_errHandler.sync(this);
			switch (_input.LA(1)) {
			case WITH_NETWORK:
				enterOuterAlt(_localctx, 1);
				{
				setState(453);
				network_eq();
				}
				break;
			case WITH_NETWORK_IN:
				enterOuterAlt(_localctx, 2);
				{
				setState(454);
				network_in();
				}
				break;
			default:
				throw new NoViableAltException(this);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for the single-value network form.
	public static class Network_eqContext extends ParserRuleContext {
		public TerminalNode WITH_NETWORK() { return getToken(SOSLParser.WITH_NETWORK, 0); }
		public Network_fieldContext network_field() {
			return getRuleContext(Network_fieldContext.class,0);
		}
		public Network_eqContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_network_eq; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterNetwork_eq(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitNetwork_eq(this);
		}
	}

	// Matches the network keyword, '=' and one quoted value.
	public final Network_eqContext network_eq() throws RecognitionException {
		Network_eqContext _localctx = new Network_eqContext(_ctx, getState());
		enterRule(_localctx, 96, RULE_network_eq);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(457);
			match(WITH_NETWORK);
			setState(458);
			match(T__9);
			setState(459);
			network_field();
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for the list network form; network_field(i) gives the values in order.
	public static class Network_inContext extends ParserRuleContext {
		public TerminalNode WITH_NETWORK_IN() { return getToken(SOSLParser.WITH_NETWORK_IN, 0); }
		public List<Network_fieldContext> network_field() {
			return getRuleContexts(Network_fieldContext.class);
		}
		public Network_fieldContext network_field(int i) {
			return getRuleContext(Network_fieldContext.class,i);
		}
		public Network_inContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_network_in; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterNetwork_in(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitNetwork_in(this);
		}
	}

	// Matches the keyword, '(' , one or more quoted values separated by ',' and ')'; an empty list
	// fails at the first network_field.
	public final Network_inContext network_in() throws RecognitionException {
		Network_inContext _localctx = new Network_inContext(_ctx, getState());
		enterRule(_localctx, 98, RULE_network_in);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(461);
			match(WITH_NETWORK_IN);
			setState(462);
			match(T__5);
			setState(463);
			network_field();
			setState(468);
			_errHandler.sync(this);
			_la = _input.LA(1);
			while (_la==T__7) {
				{
				{
				setState(464);
				match(T__7);
				setState(465);
				network_field();
				}
				}
				setState(470);
				_errHandler.sync(this);
				_la = _input.LA(1);
			}
			setState(471);
			match(T__6);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context holding one quoted network value.
	public static class Network_fieldContext extends ParserRuleContext {
		public TerminalNode STRING() { return getToken(SOSLParser.STRING, 0); }
		public Network_fieldContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_network_field; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterNetwork_field(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitNetwork_field(this);
		}
	}

	// Accepts only a STRING, so an unquoted identifier fails here.
	public final Network_fieldContext network_field() throws RecognitionException {
		Network_fieldContext _localctx = new Network_fieldContext(_ctx, getState());
		enterRule(_localctx, 100, RULE_network_field);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(473);
			match(STRING);
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for the snippet clause; ID() and NUMBER() are both null when the optional parameter
	// part was left out.
	public static class Snippet_clauseContext extends ParserRuleContext {
		public TerminalNode WITH_SNIPPET() { return getToken(SOSLParser.WITH_SNIPPET, 0); }
		public TerminalNode ID() { return getToken(SOSLParser.ID, 0); }
		public TerminalNode NUMBER() { return getToken(SOSLParser.NUMBER, 0); }
		public Snippet_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_snippet_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterSnippet_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitSnippet_clause(this);
		}
	}

	// Matches the snippet keyword and optionally '(' ID '=' NUMBER ')', which holds exactly one
	// named setting.
	public final Snippet_clauseContext snippet_clause() throws RecognitionException {
		Snippet_clauseContext _localctx = new Snippet_clauseContext(_ctx, getState());
		enterRule(_localctx, 102, RULE_snippet_clause);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(475);
			match(WITH_SNIPPET);
			setState(481);
			_errHandler.sync(this);
			_la = _input.LA(1);
			// Only '(' starts the parameter part; once it is seen, every token through ')' is
			// required.
			if (_la==T__5) {
				{
				setState(476);
				match(T__5);
				setState(477);
				match(ID);
				setState(478);
				match(T__9);
				setState(479);
				match(NUMBER);
				setState(480);
				match(T__6);
				}
			}

			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Context for the spell-correction clause; exactly one of TRUE() and FALSE() is non-null after
	// a match.
	public static class Spell_clauseContext extends ParserRuleContext {
		public TerminalNode WITH_SPELL_CORRECTION() { return getToken(SOSLParser.WITH_SPELL_CORRECTION, 0); }
		public TerminalNode TRUE() { return getToken(SOSLParser.TRUE, 0); }
		public TerminalNode FALSE() { return getToken(SOSLParser.FALSE, 0); }
		public Spell_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_spell_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).enterSpell_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOSLListener ) ((SOSLListener)listener).exitSpell_clause(this);
		}
	}

	// Matches the keyword token, '=' and then TRUE or FALSE as a single-token set.
	public final Spell_clauseContext spell_clause() throws RecognitionException {
		Spell_clauseContext _localctx = new Spell_clauseContext(_ctx, getState());
		enterRule(_localctx, 104, RULE_spell_clause);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(483);
			match(WITH_SPELL_CORRECTION);
			setState(484);
			match(T__9);
			setState(485);
			_la = _input.LA(1);
			// Any other value, such as a NUMBER, goes to recoverInline, which tries a single-token
			// repair or throws.
			if ( !(_la==TRUE || _la==FALSE) ) {
			_errHandler.recoverInline(this);
			}
			else {
				if ( _input.LA(1)==Token.EOF ) matchedEOF = true;
				_errHandler.reportMatch(this);
				consume();
			}
			}
		}
		catch (RecognitionException re) {
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		return _localctx;
	}

	// Serialized form of the ATN that all prediction and error recovery use. It is tied to the
	// token constants, the rule indices and the setState numbers above, so changing any one of
	// these without the others puts them out of step.
	public static final String _serializedATN =
		"\3\u608b\ua72a\u8133\ub9ed\u417c\u3be7\u7786\u5964\3@\u01ea\4\2\t\2\4"+
		"\3\t\3\4\4\t\4\4\5\t\5\4\6\t\6\4\7\t\7\4\b\t\b\4\t\t\t\4\n\t\n\4\13\t"+
		"\13\4\f\t\f\4\r\t\r\4\16\t\16\4\17\t\17\4\20\t\20\4\21\t\21\4\22\t\22"+
		"\4\23\t\23\4\24\t\24\4\25\t\25\4\26\t\26\4\27\t\27\4\30\t\30\4\31\t\31"+
		"\4\32\t\32\4\33\t\33\4\34\t\34\4\35\t\35\4\36\t\36\4\37\t\37\4 \t \4!"+
		"\t!\4\"\t\"\4#\t#\4$\t$\4%\t%\4&\t&\4\'\t\'\4(\t(\4)\t)\4*\t*\4+\t+\4"+
		",\t,\4-\t-\4.\t.\4/\t/\4\60\t\60\4\61\t\61\4\62\t\62\4\63\t\63\4\64\t"+
		"\64\4\65\t\65\4\66\t\66\3\2\3\2\5\2o\n\2\3\2\5\2r\n\2\3\2\3\2\3\2\3\2"+
		"\3\2\3\2\3\2\7\2{\n\2\f\2\16\2~\13\2\3\2\3\2\3\2\7\2\u0083\n\2\f\2\16"+
		"\2\u0086\13\2\3\2\3\2\3\3\3\3\3\3\5\3\u008d\n\3\3\3\3\3\5\3\u0091\n\3"+
		"\3\3\3\3\3\4\3\4\5\4\u0097\n\4\3\4\3\4\5\4\u009b\n\4\3\4\3\4\7\4\u009f"+
		"\n\4\f\4\16\4\u00a2\13\4\3\5\6\5\u00a5\n\5\r\5\16\5\u00a6\3\5\3\5\6\5"+
		"\u00ab\n\5\r\5\16\5\u00ac\7\5\u00af\n\5\f\5\16\5\u00b2\13\5\3\5\3\5\5"+
		"\5\u00b6\n\5\3\5\3\5\5\5\u00ba\n\5\3\5\3\5\5\5\u00be\n\5\3\6\3\6\3\6\7"+
		"\6\u00c3\n\6\f\6\16\6\u00c6\13\6\3\7\3\7\3\7\3\7\3\b\3\b\3\t\3\t\3\t\5"+
		"\t\u00d1\n\t\3\t\3\t\3\n\3\n\3\n\7\n\u00d8\n\n\f\n\16\n\u00db\13\n\3\13"+
		"\3\13\3\f\3\f\3\f\3\r\3\r\3\r\7\r\u00e5\n\r\f\r\16\r\u00e8\13\r\3\16\3"+
		"\16\3\16\3\16\5\16\u00ee\n\16\3\16\5\16\u00f1\n\16\3\16\5\16\u00f4\n\16"+
		"\3\16\5\16\u00f7\n\16\3\16\3\16\5\16\u00fb\n\16\3\17\3\17\3\17\7\17\u0100"+
		"\n\17\f\17\16\17\u0103\13\17\3\20\3\20\5\20\u0107\n\20\3\21\3\21\3\21"+
		"\3\21\3\21\3\22\3\22\3\23\3\23\3\24\3\24\3\24\3\25\3\25\3\26\3\26\3\26"+
		"\3\27\3\27\3\27\3\27\7\27\u011e\n\27\f\27\16\27\u0121\13\27\3\30\3\30"+
		"\5\30\u0125\n\30\3\30\3\30\3\30\3\30\5\30\u012b\n\30\3\31\5\31\u012e\n"+
		"\31\3\31\3\31\3\31\3\31\3\32\3\32\3\32\3\32\3\32\7\32\u0139\n\32\f\32"+
		"\16\32\u013c\13\32\3\32\3\32\5\32\u0140\n\32\3\33\3\33\5\33\u0144\n\33"+
		"\3\34\3\34\3\34\3\34\3\34\3\34\3\34\3\34\3\34\5\34\u014f\n\34\5\34\u0151"+
		"\n\34\3\35\3\35\3\35\3\35\3\35\3\35\3\35\3\35\3\35\3\35\3\35\3\35\3\35"+
		"\5\35\u0160\n\35\3\36\3\36\5\36\u0164\n\36\3\36\5\36\u0167\n\36\3\36\5"+
		"\36\u016a\n\36\3\37\3\37\3\37\3\37\3\37\7\37\u0171\n\37\f\37\16\37\u0174"+
		"\13\37\3 \3 \3 \3!\3!\3!\3!\5!\u017d\n!\3!\5!\u0180\n!\3!\3!\3!\5!\u0185"+
		"\n!\3!\5!\u0188\n!\7!\u018a\n!\f!\16!\u018d\13!\3\"\3\"\3#\3#\3$\3$\3"+
		"$\3%\3%\3%\3&\3&\3&\3\'\3\'\3(\3(\3)\3)\3)\3*\3*\3*\7*\u01a6\n*\f*\16"+
		"*\u01a9\13*\3+\3+\3+\3+\3+\3+\3+\7+\u01b2\n+\f+\16+\u01b5\13+\3+\5+\u01b8"+
		"\n+\3,\3,\3-\3-\3-\3-\3.\3.\3/\3/\3\60\3\60\3\60\3\60\3\61\3\61\5\61\u01ca"+
		"\n\61\3\62\3\62\3\62\3\62\3\63\3\63\3\63\3\63\3\63\7\63\u01d5\n\63\f\63"+
		"\16\63\u01d8\13\63\3\63\3\63\3\64\3\64\3\65\3\65\3\65\3\65\3\65\3\65\5"+
		"\65\u01e4\n\65\3\66\3\66\3\66\3\66\3\66\2\2\67\2\4\6\b\n\f\16\20\22\24"+
		"\26\30\32\34\36 \"$&(*,.\60\62\64\668:<>@BDFHJLNPRTVXZ\\^`bdfhj\2\6\5"+
		"\2\3\799;<\3\2,-\3\2\61\64\3\2\66\67\2\u01fe\2l\3\2\2\2\4\u0089\3\2\2"+
		"\2\6\u0094\3\2\2\2\b\u00bd\3\2\2\2\n\u00bf\3\2\2\2\f\u00c7\3\2\2\2\16"+
		"\u00cb\3\2\2\2\20\u00cd\3\2\2\2\22\u00d4\3\2\2\2\24\u00dc\3\2\2\2\26\u00de"+
		"\3\2\2\2\30\u00e1\3\2\2\2\32\u00e9\3\2\2\2\34\u00fc\3\2\2\2\36\u0106\3"+
		"\2\2\2 \u0108\3\2\2\2\"\u010d\3\2\2\2$\u010f\3\2\2\2&\u0111\3\2\2\2(\u0114"+
		"\3\2\2\2*\u0116\3\2\2\2,\u0119\3\2\2\2.\u012a\3\2\2\2\60\u012d\3\2\2\2"+
		"\62\u013f\3\2\2\2\64\u0143\3\2\2\2\66\u0150\3\2\2\28\u015f\3\2\2\2:\u0169"+
		"\3\2\2\2<\u016b\3\2\2\2>\u0175\3\2\2\2@\u0178\3\2\2\2B\u018e\3\2\2\2D"+
		"\u0190\3\2\2\2F\u0192\3\2\2\2H\u0195\3\2\2\2J\u0198\3\2\2\2L\u019b\3\2"+
		"\2\2N\u019d\3\2\2\2P\u019f\3\2\2\2R\u01a2\3\2\2\2T\u01aa\3\2\2\2V\u01b9"+
		"\3\2\2\2X\u01bb\3\2\2\2Z\u01bf\3\2\2\2\\\u01c1\3\2\2\2^\u01c3\3\2\2\2"+
		"`\u01c9\3\2\2\2b\u01cb\3\2\2\2d\u01cf\3\2\2\2f\u01db\3\2\2\2h\u01dd\3"+
		"\2\2\2j\u01e5\3\2\2\2ln\5\4\3\2mo\5\f\7\2nm\3\2\2\2no\3\2\2\2oq\3\2\2"+
		"\2pr\5\26\f\2qp\3\2\2\2qr\3\2\2\2r|\3\2\2\2s{\5V,\2t{\5P)\2u{\5Z.\2v{"+
		"\5\\/\2w{\5`\61\2x{\5h\65\2y{\5j\66\2zs\3\2\2\2zt\3\2\2\2zu\3\2\2\2zv"+
		"\3\2\2\2zw\3\2\2\2zx\3\2\2\2zy\3\2\2\2{~\3\2\2\2|z\3\2\2\2|}\3\2\2\2}"+
		"\u0084\3\2\2\2~|\3\2\2\2\177\u0083\5H%\2\u0080\u0083\5L\'\2\u0081\u0083"+
		"\5N(\2\u0082\177\3\2\2\2\u0082\u0080\3\2\2\2\u0082\u0081\3\2\2\2\u0083"+
		"\u0086\3\2\2\2\u0084\u0082\3\2\2\2\u0084\u0085\3\2\2\2\u0085\u0087\3\2"+
		"\2\2\u0086\u0084\3\2\2\2\u0087\u0088\7\2\2\3\u0088\3\3\2\2\2\u0089\u008a"+
		"\7\35\2\2\u008a\u008c\7=\2\2\u008b\u008d\7?\2\2\u008c\u008b\3\2\2\2\u008c"+
		"\u008d\3\2\2\2\u008d\u008e\3\2\2\2\u008e\u0090\5\6\4\2\u008f\u0091\7?"+
		"\2\2\u0090\u008f\3\2\2\2\u0090\u0091\3\2\2\2\u0091\u0092\3\2\2\2\u0092"+
		"\u0093\7>\2\2\u0093\5\3\2\2\2\u0094\u00a0\5\b\5\2\u0095\u0097\7?\2\2\u0096"+
		"\u0095\3\2\2\2\u0096\u0097\3\2\2\2\u0097\u0098\3\2\2\2\u0098\u009a\5:"+
		"\36\2\u0099\u009b\7?\2\2\u009a\u0099\3\2\2\2\u009a\u009b\3\2\2\2\u009b"+
		"\u009c\3\2\2\2\u009c\u009d\5\b\5\2\u009d\u009f\3\2\2\2\u009e\u0096\3\2"+
		"\2\2\u009f\u00a2\3\2\2\2\u00a0\u009e\3\2\2\2\u00a0\u00a1\3\2\2\2\u00a1"+
		"\7\3\2\2\2\u00a2\u00a0\3\2\2\2\u00a3\u00a5\t\2\2\2\u00a4\u00a3\3\2\2\2"+
		"\u00a5\u00a6\3\2\2\2\u00a6\u00a4\3\2\2\2\u00a6\u00a7\3\2\2\2\u00a7\u00b0"+
		"\3\2\2\2\u00a8\u00aa\7?\2\2\u00a9\u00ab\t\2\2\2\u00aa\u00a9\3\2\2\2\u00ab"+
		"\u00ac\3\2\2\2\u00ac\u00aa\3\2\2\2\u00ac\u00ad\3\2\2\2\u00ad\u00af\3\2"+
		"\2\2\u00ae\u00a8\3\2\2\2\u00af\u00b2\3\2\2\2\u00b0\u00ae\3\2\2\2\u00b0"+
		"\u00b1\3\2\2\2\u00b1\u00be\3\2\2\2\u00b2\u00b0\3\2\2\2\u00b3\u00b5\7\b"+
		"\2\2\u00b4\u00b6\7?\2\2\u00b5\u00b4\3\2\2\2\u00b5\u00b6\3\2\2\2\u00b6"+
		"\u00b7\3\2\2\2\u00b7\u00b9\5\6\4\2\u00b8\u00ba\7?\2\2\u00b9\u00b8\3\2"+
		"\2\2\u00b9\u00ba\3\2\2\2\u00ba\u00bb\3\2\2\2\u00bb\u00bc\7\t\2\2\u00bc"+
		"\u00be\3\2\2\2\u00bd\u00a4\3\2\2\2\u00bd\u00b3\3\2\2\2\u00be\t\3\2\2\2"+
		"\u00bf\u00c4\7<\2\2\u00c0\u00c1\7\5\2\2\u00c1\u00c3\7<\2\2\u00c2\u00c0"+
		"\3\2\2\2\u00c3\u00c6\3\2\2\2\u00c4\u00c2\3\2\2\2\u00c4\u00c5\3\2\2\2\u00c5"+
		"\13\3\2\2\2\u00c6\u00c4\3\2\2\2\u00c7\u00c8\7\36\2\2\u00c8\u00c9\5\16"+
		"\b\2\u00c9\u00ca\7\37\2\2\u00ca\r\3\2\2\2\u00cb\u00cc\7<\2\2\u00cc\17"+
		"\3\2\2\2\u00cd\u00ce\7<\2\2\u00ce\u00d0\7\b\2\2\u00cf\u00d1\5\n\6\2\u00d0"+
		"\u00cf\3\2\2\2\u00d0\u00d1\3\2\2\2\u00d1\u00d2\3\2\2\2\u00d2\u00d3\7\t"+
		"\2\2\u00d3\21\3\2\2\2\u00d4\u00d9\5\24\13\2\u00d5\u00d6\7\n\2\2\u00d6"+
		"\u00d8\5\24\13\2\u00d7\u00d5\3\2\2\2\u00d8\u00db\3\2\2\2\u00d9\u00d7\3"+
		"\2\2\2\u00d9\u00da\3\2\2\2\u00da\23\3\2\2\2\u00db\u00d9\3\2\2\2\u00dc"+
		"\u00dd\7<\2\2\u00dd\25\3\2\2\2\u00de\u00df\7 \2\2\u00df\u00e0\5\30\r\2"+
		"\u00e0\27\3\2\2\2\u00e1\u00e6\5\32\16\2\u00e2\u00e3\7\n\2\2\u00e3\u00e5"+
		"\5\32\16\2\u00e4\u00e2\3\2\2\2\u00e5\u00e8\3\2\2\2\u00e6\u00e4\3\2\2\2"+
		"\u00e6\u00e7\3\2\2\2\u00e7\31\3\2\2\2\u00e8\u00e6\3\2\2\2\u00e9\u00fa"+
		"\5\24\13\2\u00ea\u00eb\7\b\2\2\u00eb\u00ed\5\34\17\2\u00ec\u00ee\5\"\22"+
		"\2\u00ed\u00ec\3\2\2\2\u00ed\u00ee\3\2\2\2\u00ee\u00f0\3\2\2\2\u00ef\u00f1"+
		"\5$\23\2\u00f0\u00ef\3\2\2\2\u00f0\u00f1\3\2\2\2\u00f1\u00f3\3\2\2\2\u00f2"+
		"\u00f4\5&\24\2\u00f3\u00f2\3\2\2\2\u00f3\u00f4\3\2\2\2\u00f4\u00f6\3\2"+
		"\2\2\u00f5\u00f7\5(\25\2\u00f6\u00f5\3\2\2\2\u00f6\u00f7\3\2\2\2\u00f7"+
		"\u00f8\3\2\2\2\u00f8\u00f9\7\t\2\2\u00f9\u00fb\3\2\2\2\u00fa\u00ea\3\2"+
		"\2\2\u00fa\u00fb\3\2\2\2\u00fb\33\3\2\2\2\u00fc\u0101\5\36\20\2\u00fd"+
		"\u00fe\7\n\2\2\u00fe\u0100\5\36\20\2\u00ff\u00fd\3\2\2\2\u0100\u0103\3"+
		"\2\2\2\u0101\u00ff\3\2\2\2\u0101\u0102\3\2\2\2\u0102\35\3\2\2\2\u0103"+
		"\u0101\3\2\2\2\u0104\u0107\5 \21\2\u0105\u0107\5\n\6\2\u0106\u0104\3\2"+
		"\2\2\u0106\u0105\3\2\2\2\u0107\37\3\2\2\2\u0108\u0109\7<\2\2\u0109\u010a"+
		"\7\b\2\2\u010a\u010b\5\n\6\2\u010b\u010c\7\t\2\2\u010c!\3\2\2\2\u010d"+
		"\u010e\5*\26\2\u010e#\3\2\2\2\u010f\u0110\5@!\2\u0110%\3\2\2\2\u0111\u0112"+
		"\7/\2\2\u0112\u0113\79\2\2\u0113\'\3\2\2\2\u0114\u0115\5J&\2\u0115)\3"+
		"\2\2\2\u0116\u0117\7!\2\2\u0117\u0118\5,\27\2\u0118+\3\2\2\2\u0119\u011f"+
		"\5.\30\2\u011a\u011b\5:\36\2\u011b\u011c\5.\30\2\u011c\u011e\3\2\2\2\u011d"+
		"\u011a\3\2\2\2\u011e\u0121\3\2\2\2\u011f\u011d\3\2\2\2\u011f\u0120\3\2"+
		"\2\2\u0120-\3\2\2\2\u0121\u011f\3\2\2\2\u0122\u012b\5\60\31\2\u0123\u0125"+
		"\7$\2\2\u0124\u0123\3\2\2\2\u0124\u0125\3\2\2\2\u0125\u0126\3\2\2\2\u0126"+
		"\u0127\7\b\2\2\u0127\u0128\5,\27\2\u0128\u0129\7\t\2\2\u0129\u012b\3\2"+
		"\2\2\u012a\u0122\3\2\2\2\u012a\u0124\3\2\2\2\u012b/\3\2\2\2\u012c\u012e"+
		"\7$\2\2\u012d\u012c\3\2\2\2\u012d\u012e\3\2\2\2\u012e\u012f\3\2\2\2\u012f"+
		"\u0130\5\64\33\2\u0130\u0131\58\35\2\u0131\u0132\5\62\32\2\u0132\61\3"+
		"\2\2\2\u0133\u0140\5\66\34\2\u0134\u0135\7\b\2\2\u0135\u013a\5\66\34\2"+
		"\u0136\u0137\7\n\2\2\u0137\u0139\5\66\34\2\u0138\u0136\3\2\2\2\u0139\u013c"+
		"\3\2\2\2\u013a\u0138\3\2\2\2\u013a\u013b\3\2\2\2\u013b\u013d\3\2\2\2\u013c"+
		"\u013a\3\2\2\2\u013d\u013e\7\t\2\2\u013e\u0140\3\2\2\2\u013f\u0133\3\2"+
		"\2\2\u013f\u0134\3\2\2\2\u0140\63\3\2\2\2\u0141\u0144\5\20\t\2\u0142\u0144"+
		"\5\n\6\2\u0143\u0141\3\2\2\2\u0143\u0142\3\2\2\2\u0144\65\3\2\2\2\u0145"+
		"\u0151\7:\2\2\u0146\u0151\79\2\2\u0147\u0151\78\2\2\u0148\u0151\7\65\2"+
		"\2\u0149\u0151\7\66\2\2\u014a\u0151\7\67\2\2\u014b\u014e\7<\2\2\u014c"+
		"\u014d\7\13\2\2\u014d\u014f\79\2\2\u014e\u014c\3\2\2\2\u014e\u014f\3\2"+
		"\2\2\u014f\u0151\3\2\2\2\u0150\u0145\3\2\2\2\u0150\u0146\3\2\2\2\u0150"+
		"\u0147\3\2\2\2\u0150\u0148\3\2\2\2\u0150\u0149\3\2\2\2\u0150\u014a\3\2"+
		"\2\2\u0150\u014b\3\2\2\2\u0151\67\3\2\2\2\u0152\u0160\7\f\2\2\u0153\u0160"+
		"\7\r\2\2\u0154\u0160\7\16\2\2\u0155\u0160\7\17\2\2\u0156\u0160\7\20\2"+
		"\2\u0157\u0160\7\21\2\2\u0158\u0160\7\22\2\2\u0159\u0160\7%\2\2\u015a"+
		"\u0160\7\36\2\2\u015b\u015c\7$\2\2\u015c\u0160\7\36\2\2\u015d\u0160\7"+
		"&\2\2\u015e\u0160\7\'\2\2\u015f\u0152\3\2\2\2\u015f\u0153\3\2\2\2\u015f"+
		"\u0154\3\2\2\2\u015f\u0155\3\2\2\2\u015f\u0156\3\2\2\2\u015f\u0157\3\2"+
		"\2\2\u015f\u0158\3\2\2\2\u015f\u0159\3\2\2\2\u015f\u015a\3\2\2\2\u015f"+
		"\u015b\3\2\2\2\u015f\u015d\3\2\2\2\u015f\u015e\3\2\2\2\u01609\3\2\2\2"+
		"\u0161\u0166\7\"\2\2\u0162\u0164\7?\2\2\u0163\u0162\3\2\2\2\u0163\u0164"+
		"\3\2\2\2\u0164\u0165\3\2\2\2\u0165\u0167\7$\2\2\u0166\u0163\3\2\2\2\u0166"+
		"\u0167\3\2\2\2\u0167\u016a\3\2\2\2\u0168\u016a\7#\2\2\u0169\u0161\3\2"+
		"\2\2\u0169\u0168\3\2\2\2\u016a;\3\2\2\2\u016b\u016c\7(\2\2\u016c\u016d"+
		"\7)\2\2\u016d\u0172\5\n\6\2\u016e\u016f\7\n\2\2\u016f\u0171\5\n\6\2\u0170"+
		"\u016e\3\2\2\2\u0171\u0174\3\2\2\2\u0172\u0170\3\2\2\2\u0172\u0173\3\2"+
		"\2\2\u0173=\3\2\2\2\u0174\u0172\3\2\2\2\u0175\u0176\7*\2\2\u0176\u0177"+
		"\5,\27\2\u0177?\3\2\2\2\u0178\u0179\7+\2\2\u0179\u017a\7)\2\2\u017a\u017c"+
		"\5B\"\2\u017b\u017d\5D#\2\u017c\u017b\3\2\2\2\u017c\u017d\3\2\2\2\u017d"+
		"\u017f\3\2\2\2\u017e\u0180\5F$\2\u017f\u017e\3\2\2\2\u017f\u0180\3\2\2"+
		"\2\u0180\u018b\3\2\2\2\u0181\u0182\7\n\2\2\u0182\u0184\5B\"\2\u0183\u0185"+
		"\5D#\2\u0184\u0183\3\2\2\2\u0184\u0185\3\2\2\2\u0185\u0187\3\2\2\2\u0186"+
		"\u0188\5F$\2\u0187\u0186\3\2\2\2\u0187\u0188\3\2\2\2\u0188\u018a\3\2\2"+
		"\2\u0189\u0181\3\2\2\2\u018a\u018d\3\2\2\2\u018b\u0189\3\2\2\2\u018b\u018c"+
		"\3\2\2\2\u018cA\3\2\2\2\u018d\u018b\3\2\2\2\u018e\u018f\5\n\6\2\u018f"+
		"C\3\2\2\2\u0190\u0191\t\3\2\2\u0191E\3\2\2\2\u0192\u0193\7.\2\2\u0193"+
		"\u0194\7<\2\2\u0194G\3\2\2\2\u0195\u0196\7/\2\2\u0196\u0197\79\2\2\u0197"+
		"I\3\2\2\2\u0198\u0199\7\60\2\2\u0199\u019a\79\2\2\u019aK\3\2\2\2\u019b"+
		"\u019c\7\33\2\2\u019cM\3\2\2\2\u019d\u019e\7\34\2\2\u019eO\3\2\2\2\u019f"+
		"\u01a0\7\23\2\2\u01a0\u01a1\5R*\2\u01a1Q\3\2\2\2\u01a2\u01a7\5T+\2\u01a3"+
		"\u01a4\7\"\2\2\u01a4\u01a6\5T+\2\u01a5\u01a3\3\2\2\2\u01a6\u01a9\3\2\2"+
		"\2\u01a7\u01a5\3\2\2\2\u01a7\u01a8\3\2\2\2\u01a8S\3\2\2\2\u01a9\u01a7"+
		"\3\2\2\2\u01aa\u01ab\7<\2\2\u01ab\u01b7\t\4\2\2\u01ac\u01b8\7<\2\2\u01ad"+
		"\u01ae\7\b\2\2\u01ae\u01b3\7<\2\2\u01af\u01b0\7\n\2\2\u01b0\u01b2\7<\2"+
		"\2\u01b1\u01af\3\2\2\2\u01b2\u01b5\3\2\2\2\u01b3\u01b1\3\2\2\2\u01b3\u01b4"+
		"\3\2\2\2\u01b4\u01b6\3\2\2\2\u01b5\u01b3\3\2\2\2\u01b6\u01b8\7\t\2\2\u01b7"+
		"\u01ac\3\2\2\2\u01b7\u01ad\3\2\2\2\u01b8U\3\2\2\2\u01b9\u01ba\5X-\2\u01ba"+
		"W\3\2\2\2\u01bb\u01bc\7\24\2\2\u01bc\u01bd\7\f\2\2\u01bd\u01be\7:\2\2"+
		"\u01beY\3\2\2\2\u01bf\u01c0\7\25\2\2\u01c0[\3\2\2\2\u01c1\u01c2\5^\60"+
		"\2\u01c2]\3\2\2\2\u01c3\u01c4\7\26\2\2\u01c4\u01c5\7\f\2\2\u01c5\u01c6"+
		"\7:\2\2\u01c6_\3\2\2\2\u01c7\u01ca\5b\62\2\u01c8\u01ca\5d\63\2\u01c9\u01c7"+
		"\3\2\2\2\u01c9\u01c8\3\2\2\2\u01caa\3\2\2\2\u01cb\u01cc\7\27\2\2\u01cc"+
		"\u01cd\7\f\2\2\u01cd\u01ce\5f\64\2\u01cec\3\2\2\2\u01cf\u01d0\7\30\2\2"+
		"\u01d0\u01d1\7\b\2\2\u01d1\u01d6\5f\64\2\u01d2\u01d3\7\n\2\2\u01d3\u01d5"+
		"\5f\64\2\u01d4\u01d2\3\2\2\2\u01d5\u01d8\3\2\2\2\u01d6\u01d4\3\2\2\2\u01d6"+
		"\u01d7\3\2\2\2\u01d7\u01d9\3\2\2\2\u01d8\u01d6\3\2\2\2\u01d9\u01da\7\t"+
		"\2\2\u01dae\3\2\2\2\u01db\u01dc\7:\2\2\u01dcg\3\2\2\2\u01dd\u01e3\7\31"+
		"\2\2\u01de\u01df\7\b\2\2\u01df\u01e0\7<\2\2\u01e0\u01e1\7\f\2\2\u01e1"+
		"\u01e2\79\2\2\u01e2\u01e4\7\t\2\2\u01e3\u01de\3\2\2\2\u01e3\u01e4\3\2"+
		"\2\2\u01e4i\3\2\2\2\u01e5\u01e6\7\32\2\2\u01e6\u01e7\7\f\2\2\u01e7\u01e8"+
		"\t\5\2\2\u01e8k\3\2\2\2\67nqz|\u0082\u0084\u008c\u0090\u0096\u009a\u00a0"+
		"\u00a6\u00ac\u00b0\u00b5\u00b9\u00bd\u00c4\u00d0\u00d9\u00e6\u00ed\u00f0"+
		"\u00f3\u00f6\u00fa\u0101\u0106\u011f\u0124\u012a\u012d\u013a\u013f\u0143"+
		"\u014e\u0150\u015f\u0163\u0166\u0169\u0172\u017c\u017f\u0184\u0187\u018b"+
		"\u01a7\u01b3\u01b7\u01c9\u01d6\u01e3";
	// Deserialized once during class initialization; if this fails, the class cannot be
	// initialized and no parser can be created.
	public static final ATN _ATN =
		new ATNDeserializer().deserialize(_serializedATN.toCharArray());
	static {
		// One DFA per decision, indexed by the decision numbers that the rule methods pass to
		// adaptivePredict; each starts empty and fills as inputs are predicted.
		_decisionToDFA = new DFA[_ATN.getNumberOfDecisions()];
		for (int i = 0; i < _ATN.getNumberOfDecisions(); i++) {
			_decisionToDFA[i] = new DFA(_ATN.getDecisionState(i), i);
		}
	}
}
