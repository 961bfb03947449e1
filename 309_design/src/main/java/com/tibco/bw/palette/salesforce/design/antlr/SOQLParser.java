// Generated from SOQL.g4 by ANTLR 4.7.2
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
 * Recursive-descent parser for SOQL query text: it reads tokens from a TokenStream and builds a
 * tree of rule contexts, with one nested context class per grammar rule, rooted at the
 * QueryContext that query() returns. Each rule method creates its context and registers it with
 * enterRule. It then picks an alternative by one-token lookahead or, where one token cannot
 * decide, by adaptivePredict against the shared ATN, and calls its sub-rule methods in source
 * order. All instances share the static ATN, the per-decision DFA array and the prediction context
 * cache, which the static initializers build when the class loads. A RecognitionException raised
 * in a rule is caught there, stored on that rule's context and passed to the error handler, so a
 * context comes back even for bad input; listeners get enter and exit calls only if they implement
 * SOQLListener.
 */
@SuppressWarnings({"all", "warnings", "unchecked", "unused", "cast"})
public class SOQLParser extends Parser {
	static { RuntimeMetaData.checkVersion("4.7.2", RuntimeMetaData.VERSION); }

	// One DFA per ATN decision, created by the static block at the end of the class and shared by
	// every parser instance, so predictions recorded during one parse are reused by later parses.
	protected static final DFA[] _decisionToDFA;
	// Cache of prediction contexts, shared by the ATN simulator of every instance; the constructor
	// passes it in.
	protected static final PredictionContextCache _sharedContextCache =
		new PredictionContextCache();
	// Token type constants. T__0 to T__14 are the fifteen literal tokens, whose texts are listed
	// by type in _LITERAL_NAMES (T__0=1 is ',', T__1=2 is '.', T__4=5 is '(', T__7=8 is ':'), and
	// 16 to 42 are the named tokens. Every match and lookahead test compares these numbers by
	// value, so the token source must produce the same ones.
	public static final int
		T__0=1, T__1=2, T__2=3, T__3=4, T__4=5, T__5=6, T__6=7, T__7=8, T__8=9, 
		T__9=10, T__10=11, T__11=12, T__12=13, T__13=14, T__14=15, SELECT=16, 
		FROM=17, WHERE=18, AND=19, OR=20, NOT=21, LIKE=22, IN=23, INCLUDES=24, 
		EXCLUDES=25, GROUP=26, BY=27, HAVING=28, ORDER=29, ASC=30, DESC=31, NULLS=32, 
		LIMIT=33, OFFSET=34, NULL=35, TRUE=36, FALSE=37, DATETIME=38, NUMBER=39, 
		STRING=40, ID=41, WS=42;
	// Rule indices, returned by each context's getRuleIndex and used as positions in ruleNames;
	// each rule method passes its index to enterRule.
	public static final int
		RULE_query = 0, RULE_select_clause = 1, RULE_field_list_clause = 2, RULE_field_spec = 3, 
		RULE_field_name = 4, RULE_aggregate_function = 5, RULE_object_references = 6, 
		RULE_object_name = 7, RULE_where_clause = 8, RULE_expression = 9, RULE_simple_expression = 10, 
		RULE_element = 11, RULE_right_element = 12, RULE_left_element = 13, RULE_target_element = 14, 
		RULE_relational_op = 15, RULE_expr_op = 16, RULE_group_by_clause = 17, 
		RULE_having_clause = 18, RULE_order_by_clause = 19, RULE_order_by_id = 20, 
		RULE_order_by_type = 21, RULE_order_nulls = 22, RULE_limit_clause = 23, 
		RULE_offset_clause = 24;
	// Ordered so that ruleNames[RULE_x] is the name of rule x, for example ruleNames[9] is
	// "expression".
	private static String[] makeRuleNames() {
		return new String[] {
			"query", "select_clause", "field_list_clause", "field_spec", "field_name", 
			"aggregate_function", "object_references", "object_name", "where_clause", 
			"expression", "simple_expression", "element", "right_element", "left_element", 
			"target_element", "relational_op", "expr_op", "group_by_clause", "having_clause", 
			"order_by_clause", "order_by_id", "order_by_type", "order_nulls", "limit_clause", 
			"offset_clause"
		};
	}
	public static final String[] ruleNames = makeRuleNames();

	// Literal token texts indexed by token type. Index 0 has no token, and types 16 and above have
	// no fixed text, so the array stops at 15 and the vocabulary gives null for those types.
	private static String[] makeLiteralNames() {
		return new String[] {
			null, "','", "'.'", "'{'", "'}'", "'('", "')'", "'?'", "':'", "'='", 
			"'!='", "'<>'", "'<'", "'<='", "'>'", "'>='"
		};
	}
	private static final String[] _LITERAL_NAMES = makeLiteralNames();
	// Symbolic names indexed by token type. The literal tokens 1 to 15 have none, so they are null
	// here and are shown by their literal text instead.
	private static String[] makeSymbolicNames() {
		return new String[] {
			null, null, null, null, null, null, null, null, null, null, null, null, 
			null, null, null, null, "SELECT", "FROM", "WHERE", "AND", "OR", "NOT", 
			"LIKE", "IN", "INCLUDES", "EXCLUDES", "GROUP", "BY", "HAVING", "ORDER", 
			"ASC", "DESC", "NULLS", "LIMIT", "OFFSET", "NULL", "TRUE", "FALSE", "DATETIME", 
			"NUMBER", "STRING", "ID", "WS"
		};
	}
	private static final String[] _SYMBOLIC_NAMES = makeSymbolicNames();
	// Joins the two name tables; getVocabulary returns it, so token display names in parser
	// messages come from here.
	public static final Vocabulary VOCABULARY = new VocabularyImpl(_LITERAL_NAMES, _SYMBOLIC_NAMES);

	/**
	 * @deprecated Use {@link #VOCABULARY} instead.
	 */
	@Deprecated
	public static final String[] tokenNames;
	static {
		// Builds the flat name table: each type takes its literal text if it has one, else its
		// symbolic name, else "<INVALID>". For example index 1 gives "','", index 16 gives
		// "SELECT" and index 0 gives "<INVALID>". The length is 43, the size of the symbolic
		// table, which covers every type up to WS=42.
		tokenNames = new String[_SYMBOLIC_NAMES.length];
		for (int i = 0; i < tokenNames.length; i++) {
			tokenNames[i] = VOCABULARY.getLiteralName(i);
			if (tokenNames[i] == null) {
				tokenNames[i] = VOCABULARY.getSymbolicName(i);
			}

			// Only index 0 reaches this, because types 1 to 15 have literal texts and 16 to 42
			// have symbolic names.
			if (tokenNames[i] == null) {
				tokenNames[i] = "<INVALID>";
			}
		}
	}

	// Returns the same table the static block built, for callers that still use the name array
	// instead of the vocabulary.
	@Override
	@Deprecated
	public String[] getTokenNames() {
		return tokenNames;
	}

	@Override

	public Vocabulary getVocabulary() {
		return VOCABULARY;
	}

	// The grammar source name that the parser reports about itself.
	@Override
	public String getGrammarFileName() { return "SOQL.g4"; }

	@Override
	public String[] getRuleNames() { return ruleNames; }

	@Override
	public String getSerializedATN() { return _serializedATN; }

	// The single static ATN, the same one the constructor hands to the simulator.
	@Override
	public ATN getATN() { return _ATN; }

	// Binds the parser to a token stream. By the time any instance exists, the static initializers
	// have already built the ATN and the DFA array.
	public SOQLParser(TokenStream input) {
		super(input);
		// Each parser gets its own simulator but shares the static ATN, DFA array and context
		// cache with all others. It has to be set before any rule method runs, because field_spec,
		// simple_expression, left_element and order_by_id call getInterpreter().adaptivePredict.
		_interp = new ParserATNSimulator(this,_ATN,_decisionToDFA,_sharedContextCache);
	}
	// Root of the parse tree. Each optional-clause accessor returns null when that clause was
	// absent, because getRuleContext finds no child of that type. select_clause and
	// object_references are present in any input that parsed without errors.
	public static class QueryContext extends ParserRuleContext {
		public Select_clauseContext select_clause() {
			return getRuleContext(Select_clauseContext.class,0);
		}
		public TerminalNode FROM() { return getToken(SOQLParser.FROM, 0); }
		public Object_referencesContext object_references() {
			return getRuleContext(Object_referencesContext.class,0);
		}
		/**
		 * EOF is matched as a real child, so the tree of a successful parse ends with an EOF
		 * terminal node.
		 */
		public TerminalNode EOF() { return getToken(SOQLParser.EOF, 0); }
		public Where_clauseContext where_clause() {
			return getRuleContext(Where_clauseContext.class,0);
		}
		public Group_by_clauseContext group_by_clause() {
			return getRuleContext(Group_by_clauseContext.class,0);
		}
		public Having_clauseContext having_clause() {
			return getRuleContext(Having_clauseContext.class,0);
		}
		public Order_by_clauseContext order_by_clause() {
			return getRuleContext(Order_by_clauseContext.class,0);
		}
		public Limit_clauseContext limit_clause() {
			return getRuleContext(Limit_clauseContext.class,0);
		}
		public Offset_clauseContext offset_clause() {
			return getRuleContext(Offset_clauseContext.class,0);
		}
		public QueryContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_query; }
		/**
		 * Listener dispatch, the same in every context class: a ParseTreeListener that is not a
		 * SOQLListener gets no call, so walking the tree with another listener type does nothing
		 * at these nodes.
		 */
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).enterQuery(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).exitQuery(this);
		}
	}

	// Parses a complete query: the SELECT list, FROM and the object references, then each optional
	// clause at most once and only in the fixed order WHERE, GROUP BY, HAVING, ORDER BY, LIMIT,
	// OFFSET, and finally EOF. For "SELECT Id FROM Account LIMIT 5", the WHERE, GROUP, HAVING and
	// ORDER tests each see LIMIT and skip; limit_clause consumes LIMIT 5; the OFFSET test sees EOF
	// and skips; and match(EOF) succeeds. With LIMIT before WHERE, WHERE is still unconsumed when
	// match(EOF) runs, and the error is reported there.
	public final QueryContext query() throws RecognitionException {
		// The same pattern holds in every rule method. The context is made with the caller's
		// context as parent, enterRule makes it current and attaches it to the tree, and exitRule
		// in the finally block restores the parent even after an error.
		QueryContext _localctx = new QueryContext(_ctx, getState());
		enterRule(_localctx, 0, RULE_query);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			// setState records the ATN state reached. Error reporting and recovery work out the
			// expected tokens from the current state, so these numbers must match the serialized
			// ATN.
			setState(50);
			select_clause();
			setState(51);
			// FROM is required; a missing FROM is reported here and recovery goes on from this
			// rule.
			match(FROM);
			setState(52);
			object_references();
			setState(54);
			// sync lets the error handler check the next token against what may follow at this
			// state before the optional-clause test reads it.
			_errHandler.sync(this);
			_la = _input.LA(1);
			// One token of lookahead decides each optional clause: the clause is parsed only if
			// its keyword comes next.
			if (_la==WHERE) {
				{
				setState(53);
				where_clause();
				}
			}

			setState(57);
			_errHandler.sync(this);
			_la = _input.LA(1);
			if (_la==GROUP) {
				{
				setState(56);
				group_by_clause();
				}
			}

			setState(60);
			_errHandler.sync(this);
			_la = _input.LA(1);
			if (_la==HAVING) {
				{
				setState(59);
				having_clause();
				}
			}

			setState(63);
			_errHandler.sync(this);
			_la = _input.LA(1);
			if (_la==ORDER) {
				{
				setState(62);
				order_by_clause();
				}
			}

			setState(66);
			_errHandler.sync(this);
			_la = _input.LA(1);
			if (_la==LIMIT) {
				{
				setState(65);
				limit_clause();
				}
			}

			setState(69);
			_errHandler.sync(this);
			_la = _input.LA(1);
			if (_la==OFFSET) {
				{
				setState(68);
				offset_clause();
				}
			}

			setState(71);
			// Requiring EOF turns any trailing tokens into an error instead of silently ignoring
			// them.
			match(EOF);
			}
		}
		catch (RecognitionException re) {
			// The exception is stored on the context, so callers can tell that a rule failed by
			// its exception field. It is then reported, and recovery lets the parse continue.
			_localctx.exception = re;
			_errHandler.reportError(this, re);
			_errHandler.recover(this, re);
		}
		finally {
			exitRule();
		}
		// Returned even after an error, in which case its children may be incomplete.
		return _localctx;
	}

	public static class Select_clauseContext extends ParserRuleContext {
		public TerminalNode SELECT() { return getToken(SOQLParser.SELECT, 0); }
		public Field_list_clauseContext field_list_clause() {
			return getRuleContext(Field_list_clauseContext.class,0);
		}
		public Select_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_select_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).enterSelect_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).exitSelect_clause(this);
		}
	}

	// SELECT is matched first and then the field list; the list holds at least one field.
	public final Select_clauseContext select_clause() throws RecognitionException {
		Select_clauseContext _localctx = new Select_clauseContext(_ctx, getState());
		enterRule(_localctx, 2, RULE_select_clause);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(73);
			match(SELECT);
			setState(74);
			field_list_clause();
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

	// field_spec() lists the fields in source order. The comma separators are terminal children
	// and have no accessor of their own.
	public static class Field_list_clauseContext extends ParserRuleContext {
		public List<Field_specContext> field_spec() {
			return getRuleContexts(Field_specContext.class);
		}
		public Field_specContext field_spec(int i) {
			return getRuleContext(Field_specContext.class,i);
		}
		public Field_list_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_field_list_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).enterField_list_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).exitField_list_clause(this);
		}
	}

	// Reads one field_spec, then one more for each ',' (T__0) that follows, so the list cannot be
	// empty. For "Id, Name, COUNT(Id)" the loop runs twice after the first field.
	public final Field_list_clauseContext field_list_clause() throws RecognitionException {
		Field_list_clauseContext _localctx = new Field_list_clauseContext(_ctx, getState());
		enterRule(_localctx, 4, RULE_field_list_clause);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(76);
			field_spec();
			setState(81);
			_errHandler.sync(this);
			_la = _input.LA(1);
			// The loop ends at the first token that is not a comma, normally FROM, and leaves it
			// for query().
			while (_la==T__0) {
				{
				{
				setState(77);
				match(T__0);
				setState(78);
				field_spec();
				}
				}
				setState(83);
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

	// After a clean parse, exactly one of aggregate_function() and field_name() is non-null. ID()
	// is the optional alias token directly under this context, not an identifier inside the field.
	public static class Field_specContext extends ParserRuleContext {
		public Aggregate_functionContext aggregate_function() {
			return getRuleContext(Aggregate_functionContext.class,0);
		}
		public Field_nameContext field_name() {
			return getRuleContext(Field_nameContext.class,0);
		}
		public TerminalNode ID() { return getToken(SOQLParser.ID, 0); }
		public Field_specContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_field_spec; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).enterField_spec(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).exitField_spec(this);
		}
	}

	// Chooses between an aggregate call and a plain field through adaptivePredict (decision 7),
	// because both can begin with an ID. Only the token after that ID, '(' or not, tells them
	// apart. A trailing ID becomes the alias, so "COUNT(Id) total" gives aggregate COUNT(Id) with
	// alias total, and "Name n" gives field Name with alias n.
	public final Field_specContext field_spec() throws RecognitionException {
		Field_specContext _localctx = new Field_specContext(_ctx, getState());
		enterRule(_localctx, 6, RULE_field_spec);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(86);
			_errHandler.sync(this);
			// adaptivePredict returns the number of the predicted alternative; when no alternative
			// fits, it throws NoViableAltException, which the catch below handles.
			switch ( getInterpreter().adaptivePredict(_input,7,_ctx) ) {
			case 1:
				{
				setState(84);
				aggregate_function();
				}
				break;
			case 2:
				{
				setState(85);
				field_name();
				}
				break;
			}
			setState(89);
			_errHandler.sync(this);
			_la = _input.LA(1);
			// An ID directly after the field is its alias. The next field begins only after a ',',
			// so it is never read as an alias.
			if (_la==ID) {
				{
				setState(88);
				match(ID);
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

	// ID() returns every identifier of a dotted path in order, for example two for Owner.Name,
	// with the '.' tokens as separate children. In the braced form it holds the single identifier
	// between '{' and '}'.
	public static class Field_nameContext extends ParserRuleContext {
		public List<TerminalNode> ID() { return getTokens(SOQLParser.ID); }
		public TerminalNode ID(int i) {
			return getToken(SOQLParser.ID, i);
		}
		public Field_nameContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_field_name; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).enterField_name(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).exitField_name(this);
		}
	}

	// Switches on the first token. An ID starts a dotted path ID ('.' ID)*, and '{' (T__2) starts
	// the braced form '{' ID '}', closed by T__3. Any other token throws NoViableAltException,
	// which the catch below reports and recovers from.
	public final Field_nameContext field_name() throws RecognitionException {
		Field_nameContext _localctx = new Field_nameContext(_ctx, getState());
		enterRule(_localctx, 8, RULE_field_name);
		int _la;
		try {
			setState(102);
			_errHandler.sync(this);
			switch (_input.LA(1)) {
			case ID:
				enterOuterAlt(_localctx, 1);
				{
				setState(91);
				match(ID);
				setState(96);
				_errHandler.sync(this);
				_la = _input.LA(1);
				// Each '.' (T__1) must be followed by an ID, so a path ending in '.' fails at the
				// match inside the loop.
				while (_la==T__1) {
					{
					{
					setState(92);
					match(T__1);
					setState(93);
					match(ID);
					}
					}
					setState(98);
					_errHandler.sync(this);
					_la = _input.LA(1);
				}
				}
				break;
			case T__2:
				enterOuterAlt(_localctx, 2);
				{
				setState(99);
				match(T__2);
				setState(100);
				match(ID);
				setState(101);
				match(T__3);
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

	// ID(0) is the function name; any further IDs are the parts of the dotted argument path, in
	// order.
	public static class Aggregate_functionContext extends ParserRuleContext {
		public List<TerminalNode> ID() { return getTokens(SOQLParser.ID); }
		public TerminalNode ID(int i) {
			return getToken(SOQLParser.ID, i);
		}
		public Aggregate_functionContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_aggregate_function; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).enterAggregate_function(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).exitAggregate_function(this);
		}
	}

	// Matches name '(' [path] ')'. The name can be any ID, and no list of known functions is
	// checked. The argument is optional, so COUNT() parses with a single ID, and at most one
	// dotted path fits inside, so a comma-separated argument list fails at the closing-parenthesis
	// match. For "MAX(Account.Amount)" the IDs are MAX, Account and Amount.
	public final Aggregate_functionContext aggregate_function() throws RecognitionException {
		Aggregate_functionContext _localctx = new Aggregate_functionContext(_ctx, getState());
		enterRule(_localctx, 10, RULE_aggregate_function);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(104);
			match(ID);
			setState(105);
			match(T__4);
			setState(114);
			_errHandler.sync(this);
			_la = _input.LA(1);
			// The argument is read only when an ID follows '('; otherwise ')' (T__5) must come
			// next.
			if (_la==ID) {
				{
				setState(106);
				match(ID);
				setState(111);
				_errHandler.sync(this);
				_la = _input.LA(1);
				while (_la==T__1) {
					{
					{
					setState(107);
					match(T__1);
					setState(108);
					match(ID);
					}
					}
					setState(113);
					_errHandler.sync(this);
					_la = _input.LA(1);
				}
				}
			}

			setState(116);
			match(T__5);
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

	// object_name(i) lists the objects in order, while ID() returns only the alias tokens directly
	// under this context. The indices do not pair up when some objects lack an alias: for "FROM A,
	// B b", object_name has two entries but ID(0) is b, which belongs to B.
	public static class Object_referencesContext extends ParserRuleContext {
		public List<Object_nameContext> object_name() {
			return getRuleContexts(Object_nameContext.class);
		}
		public Object_nameContext object_name(int i) {
			return getRuleContext(Object_nameContext.class,i);
		}
		public List<TerminalNode> ID() { return getTokens(SOQLParser.ID); }
		public TerminalNode ID(int i) {
			return getToken(SOQLParser.ID, i);
		}
		public Object_referencesContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_object_references; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).enterObject_references(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).exitObject_references(this);
		}
	}

	// Parses one or more object names separated by ',' (T__0), each optionally followed by one ID
	// taken as its alias. The dotted-path loop in object_name continues only on '.', so in
	// "Contact.Account acc" the name is Contact.Account and acc is tested here as the alias.
	public final Object_referencesContext object_references() throws RecognitionException {
		Object_referencesContext _localctx = new Object_referencesContext(_ctx, getState());
		enterRule(_localctx, 12, RULE_object_references);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(118);
			object_name();
			setState(120);
			_errHandler.sync(this);
			_la = _input.LA(1);
			if (_la==ID) {
				{
				setState(119);
				match(ID);
				}
			}

			setState(129);
			_errHandler.sync(this);
			_la = _input.LA(1);
			// Each further object needs its own name after the comma; an alias is again optional
			// per object.
			while (_la==T__0) {
				{
				{
				setState(122);
				match(T__0);
				setState(123);
				object_name();
				setState(125);
				_errHandler.sync(this);
				_la = _input.LA(1);
				if (_la==ID) {
					{
					setState(124);
					match(ID);
					}
				}

				}
				}
				setState(131);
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

	// Same layout as Field_nameContext: the identifiers of the dotted path in order, or the single
	// identifier of the braced form.
	public static class Object_nameContext extends ParserRuleContext {
		public List<TerminalNode> ID() { return getTokens(SOQLParser.ID); }
		public TerminalNode ID(int i) {
			return getToken(SOQLParser.ID, i);
		}
		public Object_nameContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_object_name; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).enterObject_name(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).exitObject_name(this);
		}
	}

	// The same two forms as field_name, chosen by the first token: ID ('.' ID)* or '{' ID '}'. Any
	// other token raises NoViableAltException inside the try, and recovery happens there.
	public final Object_nameContext object_name() throws RecognitionException {
		Object_nameContext _localctx = new Object_nameContext(_ctx, getState());
		enterRule(_localctx, 14, RULE_object_name);
		int _la;
		try {
			setState(143);
			_errHandler.sync(this);
			switch (_input.LA(1)) {
			case ID:
				enterOuterAlt(_localctx, 1);
				{
				setState(132);
				match(ID);
				setState(137);
				_errHandler.sync(this);
				_la = _input.LA(1);
				while (_la==T__1) {
					{
					{
					setState(133);
					match(T__1);
					setState(134);
					match(ID);
					}
					}
					setState(139);
					_errHandler.sync(this);
					_la = _input.LA(1);
				}
				}
				break;
			case T__2:
				enterOuterAlt(_localctx, 2);
				{
				setState(140);
				match(T__2);
				setState(141);
				match(ID);
				setState(142);
				match(T__3);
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

	public static class Where_clauseContext extends ParserRuleContext {
		public TerminalNode WHERE() { return getToken(SOQLParser.WHERE, 0); }
		public ExpressionContext expression() {
			return getRuleContext(ExpressionContext.class,0);
		}
		public Where_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_where_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).enterWhere_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).exitWhere_clause(this);
		}
	}

	// WHERE must be followed by one expression; the keyword alone fails inside expression.
	public final Where_clauseContext where_clause() throws RecognitionException {
		Where_clauseContext _localctx = new Where_clauseContext(_ctx, getState());
		enterRule(_localctx, 16, RULE_where_clause);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(145);
			match(WHERE);
			setState(146);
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

	// simple_expression(i) and expr_op(i) interleave: operator i sits between operand i and
	// operand i+1, so n operands come with n-1 operators. No precedence is built in: "a = 1 OR b =
	// 2 AND c = 3" yields three operands and the operators OR and AND in one flat list. Nesting
	// appears only where the text used parentheses.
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
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).enterExpression(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).exitExpression(this);
		}
	}

	// Reads one operand, then loops while the next token is AND or OR, taking the operator and one
	// more operand each time. Any other token, such as GROUP, ORDER or ')', ends the loop and is
	// left for the caller.
	public final ExpressionContext expression() throws RecognitionException {
		ExpressionContext _localctx = new ExpressionContext(_ctx, getState());
		enterRule(_localctx, 18, RULE_expression);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(148);
			simple_expression();
			setState(154);
			_errHandler.sync(this);
			_la = _input.LA(1);
			// The lookahead test here is what guarantees that expr_op always finds AND or OR next.
			while (_la==AND || _la==OR) {
				{
				{
				setState(149);
				expr_op();
				setState(150);
				simple_expression();
				}
				}
				setState(156);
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

	// Either element() is set, for a single comparison, or expression() is set, for a
	// parenthesised group that may carry a leading NOT() token. The other accessor returns null.
	public static class Simple_expressionContext extends ParserRuleContext {
		public ElementContext element() {
			return getRuleContext(ElementContext.class,0);
		}
		public ExpressionContext expression() {
			return getRuleContext(ExpressionContext.class,0);
		}
		public TerminalNode NOT() { return getToken(SOQLParser.NOT, 0); }
		public Simple_expressionContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_simple_expression; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).enterSimple_expression(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).exitSimple_expression(this);
		}
	}

	// Uses adaptivePredict (decision 20) because both alternatives can begin with NOT. "NOT Amount
	// > 5" is a negated comparison handled by element, while "NOT (a = 1 OR b = 2)" is a negated
	// group, and only the tokens after NOT tell them apart. A leading '(' can only start a group,
	// since no left operand begins with '('.
	public final Simple_expressionContext simple_expression() throws RecognitionException {
		Simple_expressionContext _localctx = new Simple_expressionContext(_ctx, getState());
		enterRule(_localctx, 20, RULE_simple_expression);
		int _la;
		try {
			setState(165);
			_errHandler.sync(this);
			switch ( getInterpreter().adaptivePredict(_input,20,_ctx) ) {
			case 1:
				enterOuterAlt(_localctx, 1);
				{
				setState(157);
				element();
				}
				break;
			case 2:
				enterOuterAlt(_localctx, 2);
				{
				setState(159);
				_errHandler.sync(this);
				_la = _input.LA(1);
				// In the group form NOT is optional; when present it is a child of this context,
				// not of the inner expression.
				if (_la==NOT) {
					{
					setState(158);
					match(NOT);
					}
				}

				setState(161);
				// '(' is T__4 and ')' is T__5. The inner expression recurses back into
				// expression(), so groups nest as deep as the call stack allows.
				match(T__4);
				setState(162);
				expression();
				setState(163);
				match(T__5);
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

	// NOT() is the optional negation at the start of the comparison; the NOT of a NOT IN operator
	// belongs to relational_op instead.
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
		public TerminalNode NOT() { return getToken(SOQLParser.NOT, 0); }
		public ElementContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_element; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).enterElement(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).exitElement(this);
		}
	}

	// A single comparison: optional NOT, left operand, operator and right operand, always in that
	// order. For "NOT Amount >= 10", NOT is matched here, left_element takes Amount, relational_op
	// takes '>=' and right_element takes the NUMBER.
	public final ElementContext element() throws RecognitionException {
		ElementContext _localctx = new ElementContext(_ctx, getState());
		enterRule(_localctx, 22, RULE_element);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(168);
			_errHandler.sync(this);
			_la = _input.LA(1);
			if (_la==NOT) {
				{
				setState(167);
				match(NOT);
				}
			}

			setState(170);
			left_element();
			setState(171);
			relational_op();
			setState(172);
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

	// target_element(i) lists the values: one entry for a single value, one or more for a
	// parenthesised list.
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
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).enterRight_element(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).exitRight_element(this);
		}
	}

	// Switches on the first token. Any token that can start a target_element gives a single value,
	// and '(' (T__4) gives a list '(' value (',' value)* ')'. The list needs at least one value,
	// so an empty "()" fails at the first target_element call. The operator parsed before does not
	// restrict which form follows.
	public final Right_elementContext right_element() throws RecognitionException {
		Right_elementContext _localctx = new Right_elementContext(_ctx, getState());
		enterRule(_localctx, 24, RULE_right_element);
		int _la;
		try {
			setState(186);
			_errHandler.sync(this);
			switch (_input.LA(1)) {
			// These ten token types are exactly the first tokens of target_element's ten
			// alternatives, so the two lists must stay in step.
			case T__2:
			case T__6:
			case T__7:
			case NULL:
			case TRUE:
			case FALSE:
			case DATETIME:
			case NUMBER:
			case STRING:
			case ID:
				enterOuterAlt(_localctx, 1);
				{
				setState(174);
				target_element();
				}
				break;
			case T__4:
				enterOuterAlt(_localctx, 2);
				{
				setState(175);
				match(T__4);
				setState(176);
				target_element();
				setState(181);
				_errHandler.sync(this);
				_la = _input.LA(1);
				// Each ',' (T__0) must be followed by another value before the closing ')' (T__5)
				// is matched.
				while (_la==T__0) {
					{
					{
					setState(177);
					match(T__0);
					setState(178);
					target_element();
					}
					}
					setState(183);
					_errHandler.sync(this);
					_la = _input.LA(1);
				}
				setState(184);
				match(T__5);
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

	// Either aggregate_function() is set, or ID() holds the dotted field path. For an aggregate,
	// the identifiers sit inside that child, so ID() here is empty.
	public static class Left_elementContext extends ParserRuleContext {
		public Aggregate_functionContext aggregate_function() {
			return getRuleContext(Aggregate_functionContext.class,0);
		}
		public List<TerminalNode> ID() { return getTokens(SOQLParser.ID); }
		public TerminalNode ID(int i) {
			return getToken(SOQLParser.ID, i);
		}
		public Left_elementContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_left_element; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).enterLeft_element(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).exitLeft_element(this);
		}
	}

	// Uses adaptivePredict (decision 25) because an aggregate call and a field path both begin
	// with an ID, and the token after it decides. "COUNT(Id) > 5" takes the aggregate branch and
	// "Account.Name = 5" the path branch. Unlike field_name, the braced '{' ID '}' form is not
	// accepted on the left of a comparison.
	public final Left_elementContext left_element() throws RecognitionException {
		Left_elementContext _localctx = new Left_elementContext(_ctx, getState());
		enterRule(_localctx, 26, RULE_left_element);
		int _la;
		try {
			setState(197);
			_errHandler.sync(this);
			switch ( getInterpreter().adaptivePredict(_input,25,_ctx) ) {
			case 1:
				enterOuterAlt(_localctx, 1);
				{
				setState(188);
				aggregate_function();
				}
				break;
			case 2:
				enterOuterAlt(_localctx, 2);
				{
				setState(189);
				match(ID);
				setState(194);
				_errHandler.sync(this);
				_la = _input.LA(1);
				// The path loop continues only on '.' (T__1), so the operator token that follows
				// ends the left operand.
				while (_la==T__1) {
					{
					{
					setState(190);
					match(T__1);
					setState(191);
					match(ID);
					}
					}
					setState(196);
					_errHandler.sync(this);
					_la = _input.LA(1);
				}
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

	// Each accessor returns the token of its type directly under this context, or null. ID()
	// returns the identifier in the ':' ID, ID [':' NUMBER] and '{' ID '}' forms alike, and
	// NUMBER() is non-null both for a plain number and for the number after ID ':', so the form
	// has to be told from the other children. The '?' token has no accessor.
	public static class Target_elementContext extends ParserRuleContext {
		public TerminalNode STRING() { return getToken(SOQLParser.STRING, 0); }
		public TerminalNode NUMBER() { return getToken(SOQLParser.NUMBER, 0); }
		public TerminalNode DATETIME() { return getToken(SOQLParser.DATETIME, 0); }
		public TerminalNode NULL() { return getToken(SOQLParser.NULL, 0); }
		public TerminalNode TRUE() { return getToken(SOQLParser.TRUE, 0); }
		public TerminalNode FALSE() { return getToken(SOQLParser.FALSE, 0); }
		public TerminalNode ID() { return getToken(SOQLParser.ID, 0); }
		public Target_elementContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_target_element; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).enterTarget_element(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).exitTarget_element(this);
		}
	}

	// Picks one of ten forms from the next token alone: STRING, NUMBER, DATETIME, NULL, TRUE,
	// FALSE, '?' (T__6), ':' (T__7) followed by an ID, an ID optionally followed by ':' and a
	// NUMBER, or '{' ID '}'. For ":name" the T__7 branch matches ':' and then the ID. For "x:3"
	// the ID branch matches x, sees ':' and then requires a NUMBER.
	public final Target_elementContext target_element() throws RecognitionException {
		Target_elementContext _localctx = new Target_elementContext(_ctx, getState());
		enterRule(_localctx, 28, RULE_target_element);
		int _la;
		try {
			setState(216);
			_errHandler.sync(this);
			switch (_input.LA(1)) {
			case STRING:
				enterOuterAlt(_localctx, 1);
				{
				setState(199);
				match(STRING);
				}
				break;
			case NUMBER:
				enterOuterAlt(_localctx, 2);
				{
				setState(200);
				match(NUMBER);
				}
				break;
			case DATETIME:
				enterOuterAlt(_localctx, 3);
				{
				setState(201);
				match(DATETIME);
				}
				break;
			case NULL:
				enterOuterAlt(_localctx, 4);
				{
				setState(202);
				match(NULL);
				}
				break;
			case TRUE:
				enterOuterAlt(_localctx, 5);
				{
				setState(203);
				match(TRUE);
				}
				break;
			case FALSE:
				enterOuterAlt(_localctx, 6);
				{
				setState(204);
				match(FALSE);
				}
				break;
			case T__6:
				enterOuterAlt(_localctx, 7);
				{
				setState(205);
				match(T__6);
				}
				break;
			case T__7:
				enterOuterAlt(_localctx, 8);
				{
				setState(206);
				match(T__7);
				setState(207);
				match(ID);
				}
				break;
			case ID:
				enterOuterAlt(_localctx, 9);
				{
				setState(208);
				match(ID);
				setState(211);
				_errHandler.sync(this);
				_la = _input.LA(1);
				// The ':' suffix is optional: an ID followed by anything other than ':' ends the
				// value after the ID alone.
				if (_la==T__7) {
					{
					setState(209);
					match(T__7);
					setState(210);
					match(NUMBER);
					}
				}

				}
				break;
			case T__2:
				enterOuterAlt(_localctx, 10);
				{
				setState(213);
				match(T__2);
				setState(214);
				match(ID);
				setState(215);
				match(T__3);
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

	// Only the keyword operators have accessors. For the symbolic ones ('=', '!=', '<>', '<',
	// '<=', '>', '>=') read the text of the single terminal child. NOT() is non-null only for the
	// two-token NOT IN.
	public static class Relational_opContext extends ParserRuleContext {
		public TerminalNode LIKE() { return getToken(SOQLParser.LIKE, 0); }
		public TerminalNode IN() { return getToken(SOQLParser.IN, 0); }
		public TerminalNode NOT() { return getToken(SOQLParser.NOT, 0); }
		public TerminalNode INCLUDES() { return getToken(SOQLParser.INCLUDES, 0); }
		public TerminalNode EXCLUDES() { return getToken(SOQLParser.EXCLUDES, 0); }
		public Relational_opContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_relational_op; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).enterRelational_op(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).exitRelational_op(this);
		}
	}

	// Chooses among twelve operators from the next token. Eleven are one token; NOT IN takes two,
	// so after NOT the next token must be IN, and NOT followed by LIKE fails at match(IN). '!='
	// (T__9) and '<>' (T__10) are separate token types, and both are accepted.
	public final Relational_opContext relational_op() throws RecognitionException {
		Relational_opContext _localctx = new Relational_opContext(_ctx, getState());
		enterRule(_localctx, 30, RULE_relational_op);
		try {
			setState(231);
			_errHandler.sync(this);
			switch (_input.LA(1)) {
			case T__8:
				enterOuterAlt(_localctx, 1);
				{
				setState(218);
				match(T__8);
				}
				break;
			case T__9:
				enterOuterAlt(_localctx, 2);
				{
				setState(219);
				match(T__9);
				}
				break;
			case T__10:
				enterOuterAlt(_localctx, 3);
				{
				setState(220);
				match(T__10);
				}
				break;
			case T__11:
				enterOuterAlt(_localctx, 4);
				{
				setState(221);
				match(T__11);
				}
				break;
			case T__12:
				enterOuterAlt(_localctx, 5);
				{
				setState(222);
				match(T__12);
				}
				break;
			case T__13:
				enterOuterAlt(_localctx, 6);
				{
				setState(223);
				match(T__13);
				}
				break;
			case T__14:
				enterOuterAlt(_localctx, 7);
				{
				setState(224);
				match(T__14);
				}
				break;
			case LIKE:
				enterOuterAlt(_localctx, 8);
				{
				setState(225);
				match(LIKE);
				}
				break;
			case IN:
				enterOuterAlt(_localctx, 9);
				{
				setState(226);
				match(IN);
				}
				break;
			case NOT:
				enterOuterAlt(_localctx, 10);
				{
				setState(227);
				match(NOT);
				setState(228);
				match(IN);
				}
				break;
			case INCLUDES:
				enterOuterAlt(_localctx, 11);
				{
				setState(229);
				match(INCLUDES);
				}
				break;
			case EXCLUDES:
				enterOuterAlt(_localctx, 12);
				{
				setState(230);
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

	// After a clean match exactly one of AND() and OR() is non-null.
	public static class Expr_opContext extends ParserRuleContext {
		public TerminalNode AND() { return getToken(SOQLParser.AND, 0); }
		public TerminalNode OR() { return getToken(SOQLParser.OR, 0); }
		public Expr_opContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_expr_op; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).enterExpr_op(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).exitExpr_op(this);
		}
	}

	// Matches AND or OR as a token set in one step instead of through alternatives. If the next
	// token is in the set it is reported as a match and consumed; otherwise the error handler's
	// recoverInline decides how to go on. When called from expression, the next token has already
	// been checked, so the consume branch is the one taken.
	public final Expr_opContext expr_op() throws RecognitionException {
		Expr_opContext _localctx = new Expr_opContext(_ctx, getState());
		enterRule(_localctx, 32, RULE_expr_op);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(233);
			_la = _input.LA(1);
			if ( !(_la==AND || _la==OR) ) {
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

	// ID() flattens every identifier of every path into one list, so "GROUP BY a.b, c" gives a, b,
	// c. To split paths, look at the ',' and '.' terminal children between them.
	public static class Group_by_clauseContext extends ParserRuleContext {
		public TerminalNode GROUP() { return getToken(SOQLParser.GROUP, 0); }
		public TerminalNode BY() { return getToken(SOQLParser.BY, 0); }
		public List<TerminalNode> ID() { return getTokens(SOQLParser.ID); }
		public TerminalNode ID(int i) {
			return getToken(SOQLParser.ID, i);
		}
		public Group_by_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_group_by_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).enterGroup_by_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).exitGroup_by_clause(this);
		}
	}

	// Parses GROUP BY followed by one or more field paths, each ID ('.' ID)*, separated by ','.
	// Only plain dotted paths are accepted here, not aggregate calls or braced names. For "GROUP
	// BY Account.Type, Region" the inner loop takes .Type, then the outer loop runs once for ",
	// Region".
	public final Group_by_clauseContext group_by_clause() throws RecognitionException {
		Group_by_clauseContext _localctx = new Group_by_clauseContext(_ctx, getState());
		enterRule(_localctx, 34, RULE_group_by_clause);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(235);
			match(GROUP);
			setState(236);
			match(BY);
			setState(237);
			match(ID);
			setState(242);
			_errHandler.sync(this);
			_la = _input.LA(1);
			while (_la==T__1) {
				{
				{
				setState(238);
				match(T__1);
				setState(239);
				match(ID);
				}
				}
				setState(244);
				_errHandler.sync(this);
				_la = _input.LA(1);
			}
			setState(256);
			_errHandler.sync(this);
			_la = _input.LA(1);
			// The outer loop handles each further path after a comma; its inner loop repeats the
			// '.' handling of the first path.
			while (_la==T__0) {
				{
				{
				setState(245);
				match(T__0);
				setState(246);
				match(ID);
				setState(251);
				_errHandler.sync(this);
				_la = _input.LA(1);
				while (_la==T__1) {
					{
					{
					setState(247);
					match(T__1);
					setState(248);
					match(ID);
					}
					}
					setState(253);
					_errHandler.sync(this);
					_la = _input.LA(1);
				}
				}
				}
				setState(258);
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

	public static class Having_clauseContext extends ParserRuleContext {
		public TerminalNode HAVING() { return getToken(SOQLParser.HAVING, 0); }
		public ExpressionContext expression() {
			return getRuleContext(ExpressionContext.class,0);
		}
		public Having_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_having_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).enterHaving_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).exitHaving_clause(this);
		}
	}

	// HAVING is followed by an expression of the same shape as in WHERE, and its comparisons may
	// begin with an aggregate call through left_element. query() does not require GROUP BY before
	// HAVING.
	public final Having_clauseContext having_clause() throws RecognitionException {
		Having_clauseContext _localctx = new Having_clauseContext(_ctx, getState());
		enterRule(_localctx, 36, RULE_having_clause);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(259);
			match(HAVING);
			setState(260);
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

	// The three lists are collected separately, and order_by_type and order_nulls are optional per
	// item, so their indices need not line up with order_by_id. In "ORDER BY a, b DESC",
	// order_by_id has two entries but order_by_type(0) is the DESC of b. To pair them, walk the
	// children in order.
	public static class Order_by_clauseContext extends ParserRuleContext {
		public TerminalNode ORDER() { return getToken(SOQLParser.ORDER, 0); }
		public TerminalNode BY() { return getToken(SOQLParser.BY, 0); }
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
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).enterOrder_by_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).exitOrder_by_clause(this);
		}
	}

	// Reads ORDER BY, then for each item a sort key, an optional ASC or DESC and an optional NULLS
	// phrase, in that order only; items are separated by ','. One token decides each optional
	// part, so in "a NULLS x DESC" the item ends after NULLS x. DESC is then left for query(),
	// which expects only LIMIT, OFFSET or EOF there.
	public final Order_by_clauseContext order_by_clause() throws RecognitionException {
		Order_by_clauseContext _localctx = new Order_by_clauseContext(_ctx, getState());
		enterRule(_localctx, 38, RULE_order_by_clause);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(262);
			match(ORDER);
			setState(263);
			match(BY);
			setState(264);
			order_by_id();
			setState(266);
			_errHandler.sync(this);
			_la = _input.LA(1);
			// ASC and DESC are tested together because order_by_type matches either as a one-token
			// set.
			if (_la==ASC || _la==DESC) {
				{
				setState(265);
				order_by_type();
				}
			}

			setState(269);
			_errHandler.sync(this);
			_la = _input.LA(1);
			if (_la==NULLS) {
				{
				setState(268);
				order_nulls();
				}
			}

			setState(281);
			_errHandler.sync(this);
			_la = _input.LA(1);
			// Each further item repeats the same key, direction and NULLS sequence after its
			// comma.
			while (_la==T__0) {
				{
				{
				setState(271);
				match(T__0);
				setState(272);
				order_by_id();
				setState(274);
				_errHandler.sync(this);
				_la = _input.LA(1);
				if (_la==ASC || _la==DESC) {
					{
					setState(273);
					order_by_type();
					}
				}

				setState(277);
				_errHandler.sync(this);
				_la = _input.LA(1);
				if (_la==NULLS) {
					{
					setState(276);
					order_nulls();
					}
				}

				}
				}
				setState(283);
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

	// Same layout as Left_elementContext: either an aggregate call, or a dotted path held in ID().
	public static class Order_by_idContext extends ParserRuleContext {
		public Aggregate_functionContext aggregate_function() {
			return getRuleContext(Aggregate_functionContext.class,0);
		}
		public List<TerminalNode> ID() { return getTokens(SOQLParser.ID); }
		public TerminalNode ID(int i) {
			return getToken(SOQLParser.ID, i);
		}
		public Order_by_idContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_order_by_id; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).enterOrder_by_id(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).exitOrder_by_id(this);
		}
	}

	// Uses adaptivePredict (decision 38) to tell an aggregate call from a field path, since both
	// begin with an ID. "ORDER BY COUNT(Id) DESC" takes the aggregate branch and "ORDER BY
	// Account.Name" the path branch.
	public final Order_by_idContext order_by_id() throws RecognitionException {
		Order_by_idContext _localctx = new Order_by_idContext(_ctx, getState());
		enterRule(_localctx, 40, RULE_order_by_id);
		int _la;
		try {
			setState(293);
			_errHandler.sync(this);
			switch ( getInterpreter().adaptivePredict(_input,38,_ctx) ) {
			case 1:
				enterOuterAlt(_localctx, 1);
				{
				setState(284);
				aggregate_function();
				}
				break;
			case 2:
				enterOuterAlt(_localctx, 2);
				{
				setState(285);
				match(ID);
				setState(290);
				_errHandler.sync(this);
				_la = _input.LA(1);
				while (_la==T__1) {
					{
					{
					setState(286);
					match(T__1);
					setState(287);
					match(ID);
					}
					}
					setState(292);
					_errHandler.sync(this);
					_la = _input.LA(1);
				}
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

	public static class Order_by_typeContext extends ParserRuleContext {
		public TerminalNode ASC() { return getToken(SOQLParser.ASC, 0); }
		public TerminalNode DESC() { return getToken(SOQLParser.DESC, 0); }
		public Order_by_typeContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_order_by_type; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).enterOrder_by_type(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).exitOrder_by_type(this);
		}
	}

	// The same token-set match as expr_op, over ASC and DESC; order_by_clause calls it only after
	// seeing one of them.
	public final Order_by_typeContext order_by_type() throws RecognitionException {
		Order_by_typeContext _localctx = new Order_by_typeContext(_ctx, getState());
		enterRule(_localctx, 42, RULE_order_by_type);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(295);
			_la = _input.LA(1);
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

	// ID() is the word that follows NULLS.
	public static class Order_nullsContext extends ParserRuleContext {
		public TerminalNode NULLS() { return getToken(SOQLParser.NULLS, 0); }
		public TerminalNode ID() { return getToken(SOQLParser.ID, 0); }
		public Order_nullsContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_order_nulls; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).enterOrder_nulls(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).exitOrder_nulls(this);
		}
	}

	// NULLS must be followed by one ID token. Any identifier is accepted here, and its meaning is
	// left to whoever reads the tree.
	public final Order_nullsContext order_nulls() throws RecognitionException {
		Order_nullsContext _localctx = new Order_nullsContext(_ctx, getState());
		enterRule(_localctx, 44, RULE_order_nulls);
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(297);
			match(NULLS);
			setState(298);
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

	// NUMBER() returns null when the value was '?', because that token has no accessor here; read
	// the second child instead.
	public static class Limit_clauseContext extends ParserRuleContext {
		public TerminalNode LIMIT() { return getToken(SOQLParser.LIMIT, 0); }
		public TerminalNode NUMBER() { return getToken(SOQLParser.NUMBER, 0); }
		public Limit_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_limit_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).enterLimit_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).exitLimit_clause(this);
		}
	}

	// LIMIT followed by exactly one token, either '?' (T__6) or a NUMBER, matched as a set in one
	// step.
	public final Limit_clauseContext limit_clause() throws RecognitionException {
		Limit_clauseContext _localctx = new Limit_clauseContext(_ctx, getState());
		enterRule(_localctx, 46, RULE_limit_clause);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(300);
			match(LIMIT);
			setState(301);
			_la = _input.LA(1);
			// Any other token, including EOF when the value is missing, goes to the error
			// handler's inline recovery instead of being consumed.
			if ( !(_la==T__6 || _la==NUMBER) ) {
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

	// Same layout as Limit_clauseContext: NUMBER() is null when the value was '?', which then has
	// to be read from the second child.
	public static class Offset_clauseContext extends ParserRuleContext {
		public TerminalNode OFFSET() { return getToken(SOQLParser.OFFSET, 0); }
		public TerminalNode NUMBER() { return getToken(SOQLParser.NUMBER, 0); }
		public Offset_clauseContext(ParserRuleContext parent, int invokingState) {
			super(parent, invokingState);
		}
		@Override public int getRuleIndex() { return RULE_offset_clause; }
		@Override
		public void enterRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).enterOffset_clause(this);
		}
		@Override
		public void exitRule(ParseTreeListener listener) {
			if ( listener instanceof SOQLListener ) ((SOQLListener)listener).exitOffset_clause(this);
		}
	}

	// Same shape as limit_clause: OFFSET followed by one token that must be '?' or a NUMBER.
	public final Offset_clauseContext offset_clause() throws RecognitionException {
		Offset_clauseContext _localctx = new Offset_clauseContext(_ctx, getState());
		enterRule(_localctx, 48, RULE_offset_clause);
		int _la;
		try {
			enterOuterAlt(_localctx, 1);
			{
			setState(303);
			match(OFFSET);
			setState(304);
			_la = _input.LA(1);
			// A missing or wrong value is handed to inline recovery, just as in limit_clause.
			if ( !(_la==T__6 || _la==NUMBER) ) {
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

	// Encoded state network behind every prediction and every setState number in the rule methods.
	// Only the deserializer below reads it, and it must stay in step with the rule methods and the
	// token constants.
	public static final String _serializedATN =
		"\3\u608b\ua72a\u8133\ub9ed\u417c\u3be7\u7786\u5964\3,\u0135\4\2\t\2\4"+
		"\3\t\3\4\4\t\4\4\5\t\5\4\6\t\6\4\7\t\7\4\b\t\b\4\t\t\t\4\n\t\n\4\13\t"+
		"\13\4\f\t\f\4\r\t\r\4\16\t\16\4\17\t\17\4\20\t\20\4\21\t\21\4\22\t\22"+
		"\4\23\t\23\4\24\t\24\4\25\t\25\4\26\t\26\4\27\t\27\4\30\t\30\4\31\t\31"+
		"\4\32\t\32\3\2\3\2\3\2\3\2\5\29\n\2\3\2\5\2<\n\2\3\2\5\2?\n\2\3\2\5\2"+
		"B\n\2\3\2\5\2E\n\2\3\2\5\2H\n\2\3\2\3\2\3\3\3\3\3\3\3\4\3\4\3\4\7\4R\n"+
		"\4\f\4\16\4U\13\4\3\5\3\5\5\5Y\n\5\3\5\5\5\\\n\5\3\6\3\6\3\6\7\6a\n\6"+
		"\f\6\16\6d\13\6\3\6\3\6\3\6\5\6i\n\6\3\7\3\7\3\7\3\7\3\7\7\7p\n\7\f\7"+
		"\16\7s\13\7\5\7u\n\7\3\7\3\7\3\b\3\b\5\b{\n\b\3\b\3\b\3\b\5\b\u0080\n"+
		"\b\7\b\u0082\n\b\f\b\16\b\u0085\13\b\3\t\3\t\3\t\7\t\u008a\n\t\f\t\16"+
		"\t\u008d\13\t\3\t\3\t\3\t\5\t\u0092\n\t\3\n\3\n\3\n\3\13\3\13\3\13\3\13"+
		"\7\13\u009b\n\13\f\13\16\13\u009e\13\13\3\f\3\f\5\f\u00a2\n\f\3\f\3\f"+
		"\3\f\3\f\5\f\u00a8\n\f\3\r\5\r\u00ab\n\r\3\r\3\r\3\r\3\r\3\16\3\16\3\16"+
		"\3\16\3\16\7\16\u00b6\n\16\f\16\16\16\u00b9\13\16\3\16\3\16\5\16\u00bd"+
		"\n\16\3\17\3\17\3\17\3\17\7\17\u00c3\n\17\f\17\16\17\u00c6\13\17\5\17"+
		"\u00c8\n\17\3\20\3\20\3\20\3\20\3\20\3\20\3\20\3\20\3\20\3\20\3\20\3\20"+
		"\5\20\u00d6\n\20\3\20\3\20\3\20\5\20\u00db\n\20\3\21\3\21\3\21\3\21\3"+
		"\21\3\21\3\21\3\21\3\21\3\21\3\21\3\21\3\21\5\21\u00ea\n\21\3\22\3\22"+
		"\3\23\3\23\3\23\3\23\3\23\7\23\u00f3\n\23\f\23\16\23\u00f6\13\23\3\23"+
		"\3\23\3\23\3\23\7\23\u00fc\n\23\f\23\16\23\u00ff\13\23\7\23\u0101\n\23"+
		"\f\23\16\23\u0104\13\23\3\24\3\24\3\24\3\25\3\25\3\25\3\25\5\25\u010d"+
		"\n\25\3\25\5\25\u0110\n\25\3\25\3\25\3\25\5\25\u0115\n\25\3\25\5\25\u0118"+
		"\n\25\7\25\u011a\n\25\f\25\16\25\u011d\13\25\3\26\3\26\3\26\3\26\7\26"+
		"\u0123\n\26\f\26\16\26\u0126\13\26\5\26\u0128\n\26\3\27\3\27\3\30\3\30"+
		"\3\30\3\31\3\31\3\31\3\32\3\32\3\32\3\32\2\2\33\2\4\6\b\n\f\16\20\22\24"+
		"\26\30\32\34\36 \"$&(*,.\60\62\2\5\3\2\25\26\3\2 !\4\2\t\t))\2\u0154\2"+
		"\64\3\2\2\2\4K\3\2\2\2\6N\3\2\2\2\bX\3\2\2\2\nh\3\2\2\2\fj\3\2\2\2\16"+
		"x\3\2\2\2\20\u0091\3\2\2\2\22\u0093\3\2\2\2\24\u0096\3\2\2\2\26\u00a7"+
		"\3\2\2\2\30\u00aa\3\2\2\2\32\u00bc\3\2\2\2\34\u00c7\3\2\2\2\36\u00da\3"+
		"\2\2\2 \u00e9\3\2\2\2\"\u00eb\3\2\2\2$\u00ed\3\2\2\2&\u0105\3\2\2\2(\u0108"+
		"\3\2\2\2*\u0127\3\2\2\2,\u0129\3\2\2\2.\u012b\3\2\2\2\60\u012e\3\2\2\2"+
		"\62\u0131\3\2\2\2\64\65\5\4\3\2\65\66\7\23\2\2\668\5\16\b\2\679\5\22\n"+
		"\28\67\3\2\2\289\3\2\2\29;\3\2\2\2:<\5$\23\2;:\3\2\2\2;<\3\2\2\2<>\3\2"+
		"\2\2=?\5&\24\2>=\3\2\2\2>?\3\2\2\2?A\3\2\2\2@B\5(\25\2A@\3\2\2\2AB\3\2"+
		"\2\2BD\3\2\2\2CE\5\60\31\2DC\3\2\2\2DE\3\2\2\2EG\3\2\2\2FH\5\62\32\2G"+
		"F\3\2\2\2GH\3\2\2\2HI\3\2\2\2IJ\7\2\2\3J\3\3\2\2\2KL\7\22\2\2LM\5\6\4"+
		"\2M\5\3\2\2\2NS\5\b\5\2OP\7\3\2\2PR\5\b\5\2QO\3\2\2\2RU\3\2\2\2SQ\3\2"+
		"\2\2ST\3\2\2\2T\7\3\2\2\2US\3\2\2\2VY\5\f\7\2WY\5\n\6\2XV\3\2\2\2XW\3"+
		"\2\2\2Y[\3\2\2\2Z\\\7+\2\2[Z\3\2\2\2[\\\3\2\2\2\\\t\3\2\2\2]b\7+\2\2^"+
		"_\7\4\2\2_a\7+\2\2`^\3\2\2\2ad\3\2\2\2b`\3\2\2\2bc\3\2\2\2ci\3\2\2\2d"+
		"b\3\2\2\2ef\7\5\2\2fg\7+\2\2gi\7\6\2\2h]\3\2\2\2he\3\2\2\2i\13\3\2\2\2"+
		"jk\7+\2\2kt\7\7\2\2lq\7+\2\2mn\7\4\2\2np\7+\2\2om\3\2\2\2ps\3\2\2\2qo"+
		"\3\2\2\2qr\3\2\2\2ru\3\2\2\2sq\3\2\2\2tl\3\2\2\2tu\3\2\2\2uv\3\2\2\2v"+
		"w\7\b\2\2w\r\3\2\2\2xz\5\20\t\2y{\7+\2\2zy\3\2\2\2z{\3\2\2\2{\u0083\3"+
		"\2\2\2|}\7\3\2\2}\177\5\20\t\2~\u0080\7+\2\2\177~\3\2\2\2\177\u0080\3"+
		"\2\2\2\u0080\u0082\3\2\2\2\u0081|\3\2\2\2\u0082\u0085\3\2\2\2\u0083\u0081"+
		"\3\2\2\2\u0083\u0084\3\2\2\2\u0084\17\3\2\2\2\u0085\u0083\3\2\2\2\u0086"+
		"\u008b\7+\2\2\u0087\u0088\7\4\2\2\u0088\u008a\7+\2\2\u0089\u0087\3\2\2"+
		"\2\u008a\u008d\3\2\2\2\u008b\u0089\3\2\2\2\u008b\u008c\3\2\2\2\u008c\u0092"+
		"\3\2\2\2\u008d\u008b\3\2\2\2\u008e\u008f\7\5\2\2\u008f\u0090\7+\2\2\u0090"+
		"\u0092\7\6\2\2\u0091\u0086\3\2\2\2\u0091\u008e\3\2\2\2\u0092\21\3\2\2"+
		"\2\u0093\u0094\7\24\2\2\u0094\u0095\5\24\13\2\u0095\23\3\2\2\2\u0096\u009c"+
		"\5\26\f\2\u0097\u0098\5\"\22\2\u0098\u0099\5\26\f\2\u0099\u009b\3\2\2"+
		"\2\u009a\u0097\3\2\2\2\u009b\u009e\3\2\2\2\u009c\u009a\3\2\2\2\u009c\u009d"+
		"\3\2\2\2\u009d\25\3\2\2\2\u009e\u009c\3\2\2\2\u009f\u00a8\5\30\r\2\u00a0"+
		"\u00a2\7\27\2\2\u00a1\u00a0\3\2\2\2\u00a1\u00a2\3\2\2\2\u00a2\u00a3\3"+
		"\2\2\2\u00a3\u00a4\7\7\2\2\u00a4\u00a5\5\24\13\2\u00a5\u00a6\7\b\2\2\u00a6"+
		"\u00a8\3\2\2\2\u00a7\u009f\3\2\2\2\u00a7\u00a1\3\2\2\2\u00a8\27\3\2\2"+
		"\2\u00a9\u00ab\7\27\2\2\u00aa\u00a9\3\2\2\2\u00aa\u00ab\3\2\2\2\u00ab"+
		"\u00ac\3\2\2\2\u00ac\u00ad\5\34\17\2\u00ad\u00ae\5 \21\2\u00ae\u00af\5"+
		"\32\16\2\u00af\31\3\2\2\2\u00b0\u00bd\5\36\20\2\u00b1\u00b2\7\7\2\2\u00b2"+
		"\u00b7\5\36\20\2\u00b3\u00b4\7\3\2\2\u00b4\u00b6\5\36\20\2\u00b5\u00b3"+
		"\3\2\2\2\u00b6\u00b9\3\2\2\2\u00b7\u00b5\3\2\2\2\u00b7\u00b8\3\2\2\2\u00b8"+
		"\u00ba\3\2\2\2\u00b9\u00b7\3\2\2\2\u00ba\u00bb\7\b\2\2\u00bb\u00bd\3\2"+
		"\2\2\u00bc\u00b0\3\2\2\2\u00bc\u00b1\3\2\2\2\u00bd\33\3\2\2\2\u00be\u00c8"+
		"\5\f\7\2\u00bf\u00c4\7+\2\2\u00c0\u00c1\7\4\2\2\u00c1\u00c3\7+\2\2\u00c2"+
		"\u00c0\3\2\2\2\u00c3\u00c6\3\2\2\2\u00c4\u00c2\3\2\2\2\u00c4\u00c5\3\2"+
		"\2\2\u00c5\u00c8\3\2\2\2\u00c6\u00c4\3\2\2\2\u00c7\u00be\3\2\2\2\u00c7"+
		"\u00bf\3\2\2\2\u00c8\35\3\2\2\2\u00c9\u00db\7*\2\2\u00ca\u00db\7)\2\2"+
		"\u00cb\u00db\7(\2\2\u00cc\u00db\7%\2\2\u00cd\u00db\7&\2\2\u00ce\u00db"+
		"\7\'\2\2\u00cf\u00db\7\t\2\2\u00d0\u00d1\7\n\2\2\u00d1\u00db\7+\2\2\u00d2"+
		"\u00d5\7+\2\2\u00d3\u00d4\7\n\2\2\u00d4\u00d6\7)\2\2\u00d5\u00d3\3\2\2"+
		"\2\u00d5\u00d6\3\2\2\2\u00d6\u00db\3\2\2\2\u00d7\u00d8\7\5\2\2\u00d8\u00d9"+
		"\7+\2\2\u00d9\u00db\7\6\2\2\u00da\u00c9\3\2\2\2\u00da\u00ca\3\2\2\2\u00da"+
		"\u00cb\3\2\2\2\u00da\u00cc\3\2\2\2\u00da\u00cd\3\2\2\2\u00da\u00ce\3\2"+
		"\2\2\u00da\u00cf\3\2\2\2\u00da\u00d0\3\2\2\2\u00da\u00d2\3\2\2\2\u00da"+
		"\u00d7\3\2\2\2\u00db\37\3\2\2\2\u00dc\u00ea\7\13\2\2\u00dd\u00ea\7\f\2"+
		"\2\u00de\u00ea\7\r\2\2\u00df\u00ea\7\16\2\2\u00e0\u00ea\7\17\2\2\u00e1"+
		"\u00ea\7\20\2\2\u00e2\u00ea\7\21\2\2\u00e3\u00ea\7\30\2\2\u00e4\u00ea"+
		"\7\31\2\2\u00e5\u00e6\7\27\2\2\u00e6\u00ea\7\31\2\2\u00e7\u00ea\7\32\2"+
		"\2\u00e8\u00ea\7\33\2\2\u00e9\u00dc\3\2\2\2\u00e9\u00dd\3\2\2\2\u00e9"+
		"\u00de\3\2\2\2\u00e9\u00df\3\2\2\2\u00e9\u00e0\3\2\2\2\u00e9\u00e1\3\2"+
		"\2\2\u00e9\u00e2\3\2\2\2\u00e9\u00e3\3\2\2\2\u00e9\u00e4\3\2\2\2\u00e9"+
		"\u00e5\3\2\2\2\u00e9\u00e7\3\2\2\2\u00e9\u00e8\3\2\2\2\u00ea!\3\2\2\2"+
		"\u00eb\u00ec\t\2\2\2\u00ec#\3\2\2\2\u00ed\u00ee\7\34\2\2\u00ee\u00ef\7"+
		"\35\2\2\u00ef\u00f4\7+\2\2\u00f0\u00f1\7\4\2\2\u00f1\u00f3\7+\2\2\u00f2"+
		"\u00f0\3\2\2\2\u00f3\u00f6\3\2\2\2\u00f4\u00f2\3\2\2\2\u00f4\u00f5\3\2"+
		"\2\2\u00f5\u0102\3\2\2\2\u00f6\u00f4\3\2\2\2\u00f7\u00f8\7\3\2\2\u00f8"+
		"\u00fd\7+\2\2\u00f9\u00fa\7\4\2\2\u00fa\u00fc\7+\2\2\u00fb\u00f9\3\2\2"+
		"\2\u00fc\u00ff\3\2\2\2\u00fd\u00fb\3\2\2\2\u00fd\u00fe\3\2\2\2\u00fe\u0101"+
		"\3\2\2\2\u00ff\u00fd\3\2\2\2\u0100\u00f7\3\2\2\2\u0101\u0104\3\2\2\2\u0102"+
		"\u0100\3\2\2\2\u0102\u0103\3\2\2\2\u0103%\3\2\2\2\u0104\u0102\3\2\2\2"+
		"\u0105\u0106\7\36\2\2\u0106\u0107\5\24\13\2\u0107\'\3\2\2\2\u0108\u0109"+
		"\7\37\2\2\u0109\u010a\7\35\2\2\u010a\u010c\5*\26\2\u010b\u010d\5,\27\2"+
		"\u010c\u010b\3\2\2\2\u010c\u010d\3\2\2\2\u010d\u010f\3\2\2\2\u010e\u0110"+
		"\5.\30\2\u010f\u010e\3\2\2\2\u010f\u0110\3\2\2\2\u0110\u011b\3\2\2\2\u0111"+
		"\u0112\7\3\2\2\u0112\u0114\5*\26\2\u0113\u0115\5,\27\2\u0114\u0113\3\2"+
		"\2\2\u0114\u0115\3\2\2\2\u0115\u0117\3\2\2\2\u0116\u0118\5.\30\2\u0117"+
		"\u0116\3\2\2\2\u0117\u0118\3\2\2\2\u0118\u011a\3\2\2\2\u0119\u0111\3\2"+
		"\2\2\u011a\u011d\3\2\2\2\u011b\u0119\3\2\2\2\u011b\u011c\3\2\2\2\u011c"+
		")\3\2\2\2\u011d\u011b\3\2\2\2\u011e\u0128\5\f\7\2\u011f\u0124\7+\2\2\u0120"+
		"\u0121\7\4\2\2\u0121\u0123\7+\2\2\u0122\u0120\3\2\2\2\u0123\u0126\3\2"+
		"\2\2\u0124\u0122\3\2\2\2\u0124\u0125\3\2\2\2\u0125\u0128\3\2\2\2\u0126"+
		"\u0124\3\2\2\2\u0127\u011e\3\2\2\2\u0127\u011f\3\2\2\2\u0128+\3\2\2\2"+
		"\u0129\u012a\t\3\2\2\u012a-\3\2\2\2\u012b\u012c\7\"\2\2\u012c\u012d\7"+
		"+\2\2\u012d/\3\2\2\2\u012e\u012f\7#\2\2\u012f\u0130\t\4\2\2\u0130\61\3"+
		"\2\2\2\u0131\u0132\7$\2\2\u0132\u0133\t\4\2\2\u0133\63\3\2\2\2)8;>ADG"+
		"SX[bhqtz\177\u0083\u008b\u0091\u009c\u00a1\u00a7\u00aa\u00b7\u00bc\u00c4"+
		"\u00c7\u00d5\u00da\u00e9\u00f4\u00fd\u0102\u010c\u010f\u0114\u0117\u011b"+
		"\u0124\u0127";
	// Built once when the class loads. Static initializers run in text order, so this one has to
	// stay after _serializedATN and before the static block below, which reads it.
	public static final ATN _ATN =
		new ATNDeserializer().deserialize(_serializedATN.toCharArray());
	static {
		// Creates one empty DFA for each decision state. The simulators fill these in as inputs
		// are parsed, and every parser instance works on the same objects.
		_decisionToDFA = new DFA[_ATN.getNumberOfDecisions()];
		for (int i = 0; i < _ATN.getNumberOfDecisions(); i++) {
			_decisionToDFA[i] = new DFA(_ATN.getDecisionState(i), i);
		}
	}
}
