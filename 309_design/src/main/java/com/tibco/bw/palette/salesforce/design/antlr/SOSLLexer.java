// Generated from SOSL.g4 by ANTLR 4.7.2
package com.tibco.bw.palette.salesforce.design.antlr;
import org.antlr.v4.runtime.Lexer;
import org.antlr.v4.runtime.CharStream;
import org.antlr.v4.runtime.Token;
import org.antlr.v4.runtime.TokenStream;
import org.antlr.v4.runtime.*;
import org.antlr.v4.runtime.atn.*;
import org.antlr.v4.runtime.dfa.DFA;
import org.antlr.v4.runtime.misc.*;

/**
 * Splits query text written for the grammar SOSL.g4 into tokens for the ANTLR runtime. The
 * runtime's LexerATNSimulator walks the state machine decoded from _serializedATN and reports
 * token types from the constants below, while static tables map each type to its literal spelling
 * or symbolic name through VOCABULARY and map each rule index to its name. The only per-instance
 * state is inFind: the action on '{' sets it, the action on '}' clears it, and the predicate on
 * FIND_WS reads it, so that token can only arise between braces. The ATN, its per-decision DFA
 * caches and the prediction context cache are static and shared by every instance, while each
 * instance gets its own simulator in the constructor.
 */
@SuppressWarnings({"all", "warnings", "unchecked", "unused", "cast"})
public class SOSLLexer extends Lexer {
	static { RuntimeMetaData.checkVersion("4.7.2", RuntimeMetaData.VERSION); }

	// One DFA per decision point of _ATN. It is a blank final that is filled by the static block
	// at the end of the class, because it needs _ATN to exist first. The simulator of every
	// instance reads and extends these same DFAs, so states learnt while lexing one input speed up
	// later inputs.
	protected static final DFA[] _decisionToDFA;
	// Cache of prediction contexts that every instance's simulator uses, so equal contexts are
	// stored once rather than once per lexer.
	protected static final PredictionContextCache _sharedContextCache =
		new PredictionContextCache();
	// Token type numbers as the runtime reports them from getType(). Type 0 is unused, and each
	// type indexes _LITERAL_NAMES, _SYMBOLIC_NAMES and tokenNames. T__0 to T__15 (1 to 16) are the
	// punctuation and comparison tokens whose spellings sit at the same indexes in _LITERAL_NAMES;
	// for example, T__10=11 is "'!='". LBRACE=59 and RBRACE=60 are the only other types that have
	// a literal.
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
	// Indexed by channel number: 0 is the default channel that parsers read, and 1 is the hidden
	// channel.
	public static String[] channelNames = {
		"DEFAULT_TOKEN_CHANNEL", "HIDDEN"
	};

	// There is a single lexer mode, so the lexer never switches modes. Whether it is inside braces
	// is held in the inFind flag rather than in a mode.
	public static String[] modeNames = {
		"DEFAULT_MODE"
	};

	// Builds a list of 87 names indexed by rule index, which is the number the runtime passes to
	// action and sempred. The first 62 rules follow token types 1 to 62 shifted down by one, so
	// LBRACE (type 59) is rule 58 and FIND_WS (type 61) is rule 60. SP, DIGIT and the letter rules
	// after them have no token type constant.
	private static String[] makeRuleNames() {
		return new String[] {
			"T__0", "T__1", "T__2", "T__3", "T__4", "T__5", "T__6", "T__7", "T__8", 
			"T__9", "T__10", "T__11", "T__12", "T__13", "T__14", "T__15", "WITH_DATA_CATEGORY", 
			"WITH_DIVISION", "WITH_HIGHLIGHT", "WITH_METADATA", "WITH_NETWORK", "WITH_NETWORK_IN", 
			"WITH_SNIPPET", "WITH_SPELL_CORRECTION", "UPDATE_TRACKING", "UPDATE_VIEWSTAT", 
			"FIND", "IN", "FIELDS", "RETURNING", "WHERE", "AND", "OR", "NOT", "LIKE", 
			"INCLUDES", "EXCLUDES", "GROUP", "BY", "HAVING", "ORDER", "ASC", "DESC", 
			"NULLS", "LIMIT", "OFFSET", "AT", "ABOVE", "BELOW", "ABOVE_OR_BELOW", 
			"NULL", "TRUE", "FALSE", "DATETIME", "NUMBER", "STRING", "PHRASE", "ID", 
			"LBRACE", "RBRACE", "FIND_WS", "WS", "SP", "DIGIT", "A", "B", "C", "D", 
			"E", "F", "G", "H", "I", "K", "L", "M", "N", "O", "P", "R", "S", "T", 
			"U", "V", "W", "X", "Y"
		};
	}
	// Shared by all instances and returned from getRuleNames. The order must stay in step with the
	// case labels in action and sempred.
	public static final String[] ruleNames = makeRuleNames();

	// Builds a list indexed by token type that gives the fixed spelling of each token, quoted.
	// Index 0 and every token whose text varies, such as keywords, ID and STRING, hold null. It
	// has 61 entries, so '{' is at 59 and '}' is at 60.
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
	// Read only through VOCABULARY and the tokenNames loop below.
	private static final String[] _LITERAL_NAMES = makeLiteralNames();
	// Builds a list indexed by token type that gives the name of each token without a fixed
	// spelling. The 17 leading nulls cover index 0 and the punctuation types 1 to 16. It has 63
	// entries, one for every type up to WS=62, which is why it sets the length of tokenNames.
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
	// Read only through VOCABULARY and the tokenNames loop below.
	private static final String[] _SYMBOLIC_NAMES = makeSymbolicNames();
	// Combines the two name tables. The runtime's display name for a type is its literal name when
	// one exists, then its symbolic name, then the number itself. Error messages and token
	// printing go through this.
	public static final Vocabulary VOCABULARY = new VocabularyImpl(_LITERAL_NAMES, _SYMBOLIC_NAMES);

	/**
	 * @deprecated Use {@link #VOCABULARY} instead.
	 */
	@Deprecated
	public static final String[] tokenNames;
	static {
		// One slot per token type from 0 to 62, sized by the longer symbolic table. Indexes past
		// the end of the literal table come back as null from the vocabulary, which is why the
		// loop falls through to the symbolic name.
		tokenNames = new String[_SYMBOLIC_NAMES.length];
		// Each slot prefers the literal spelling, then the symbolic name, then a placeholder. For
		// example, slot 1 becomes "'*'", slot 17 becomes "WITH_DATA_CATEGORY", slot 59 becomes
		// "'{'", and slot 0, which is null in both tables, becomes "<INVALID>".
		for (int i = 0; i < tokenNames.length; i++) {
			tokenNames[i] = VOCABULARY.getLiteralName(i);
			if (tokenNames[i] == null) {
				tokenNames[i] = VOCABULARY.getSymbolicName(i);
			}

			// Only reached when both tables hold null for this index, which is the case just for
			// index 0.
			if (tokenNames[i] == null) {
				tokenNames[i] = "<INVALID>";
			}
		}
	}

	// Returns the shared static array itself, so any change a caller makes to it is seen by every
	// lexer and by VOCABULARY users that read tokenNames.
	@Override
	@Deprecated
	public String[] getTokenNames() {
		return tokenNames;
	}

	// Returns the one static VOCABULARY, so its names always agree with the type constants above.
	@Override

	public Vocabulary getVocabulary() {
		return VOCABULARY;
	}


		/** Whether the lexer is within the braces of FIND. */
		private boolean inFind;


	// Creates a lexer over input. Each instance starts with inFind false, the Java default, so no
	// FIND_WS token can be produced until a '{' has been lexed.
	public SOSLLexer(CharStream input) {
		super(input);
		// Each lexer gets its own simulator, which holds its position in input. The ATN, DFA array
		// and context cache passed in are static, so the learnt DFA states are shared across
		// instances. This assignment must follow super, because the runtime's nextToken drives
		// matching through _interp.
		_interp = new LexerATNSimulator(this,_ATN,_decisionToDFA,_sharedContextCache);
	}

	// The name reported for the grammar that the rule names and ATN describe.
	@Override
	public String getGrammarFileName() { return "SOSL.g4"; }

	// Returns the shared rule-name table, whose order fixes the rule indexes used in action and
	// sempred.
	@Override
	public String[] getRuleNames() { return ruleNames; }

	// Returns the same encoded string that _ATN was decoded from.
	@Override
	public String getSerializedATN() { return _serializedATN; }

	@Override
	public String[] getChannelNames() { return channelNames; }

	@Override
	public String[] getModeNames() { return modeNames; }

	// Returns the static ATN decoded at class load, which is the same object for every instance.
	@Override
	public ATN getATN() { return _ATN; }

	// Called by the runtime after a rule that carries an embedded action has matched, with the
	// rule's index and the action's index. It sends the call on by rule index to the handler for
	// that rule.
	@Override
	public void action(RuleContext _localctx, int ruleIndex, int actionIndex) {
		// Rule indexes follow ruleNames, so 58 is LBRACE and 59 is RBRACE. Any other index does
		// nothing.
		switch (ruleIndex) {
		case 58:
			LBRACE_action((RuleContext)_localctx, actionIndex);
			break;
		case 59:
			RBRACE_action((RuleContext)_localctx, actionIndex);
			break;
		}
	}
	// Runs when LBRACE matches. Action indexes are numbered across the whole lexer, and LBRACE
	// owns action 0.
	private void LBRACE_action(RuleContext _localctx, int actionIndex) {
		switch (actionIndex) {
		case 0:
			 // From here on, whitespace can pass the FIND_WS predicate.
			 inFind = true; 
			break;
		}
	}
	// Runs when RBRACE matches. It owns action 1, because action numbering continues from LBRACE's
	// action 0.
	private void RBRACE_action(RuleContext _localctx, int actionIndex) {
		switch (actionIndex) {
		case 1:
			 // Whitespace after this '}' can no longer pass the FIND_WS predicate until another
			 // '{' is lexed.
			 inFind = false; 
			break;
		}
	}
	// Called by the simulator while it decides which rule can match next, to test a guard placed
	// in a rule. A false result removes that rule from the choice for the current position.
	@Override
	public boolean sempred(RuleContext _localctx, int ruleIndex, int predIndex) {
		// Only rule index 60, FIND_WS, has a guard. Any other rule index reaches the return below
		// and counts as passing.
		switch (ruleIndex) {
		case 60:
			return FIND_WS_sempred((RuleContext)_localctx, predIndex);
		}
		return true;
	}
	// The guard for FIND_WS. Predicate index 0 is the only predicate in the lexer.
	private boolean FIND_WS_sempred(RuleContext _localctx, int predIndex) {
		switch (predIndex) {
		case 0:
			// The result depends on the text lexed so far. For example, in "FIND {a b}" the space
			// before '{' is met while inFind is false, so FIND_WS is ruled out there. The space
			// between a and b is met after '{' set the flag, so FIND_WS stays a candidate.
			return  inFind ;
		}
		// Reached only for an unknown predicate index, which is then treated as passing.
		return true;
	}

	// Encoded state machine for all 87 rules, in the runtime's serialized form. It is read once by
	// the deserializer below and returned by getSerializedATN. It must stay in step with the
	// rule-name and token tables and with the action and predicate indexes handled above.
	public static final String _serializedATN =
		"\3\u608b\ua72a\u8133\ub9ed\u417c\u3be7\u7786\u5964\2@\u02a4\b\1\4\2\t"+
		"\2\4\3\t\3\4\4\t\4\4\5\t\5\4\6\t\6\4\7\t\7\4\b\t\b\4\t\t\t\4\n\t\n\4\13"+
		"\t\13\4\f\t\f\4\r\t\r\4\16\t\16\4\17\t\17\4\20\t\20\4\21\t\21\4\22\t\22"+
		"\4\23\t\23\4\24\t\24\4\25\t\25\4\26\t\26\4\27\t\27\4\30\t\30\4\31\t\31"+
		"\4\32\t\32\4\33\t\33\4\34\t\34\4\35\t\35\4\36\t\36\4\37\t\37\4 \t \4!"+
		"\t!\4\"\t\"\4#\t#\4$\t$\4%\t%\4&\t&\4\'\t\'\4(\t(\4)\t)\4*\t*\4+\t+\4"+
		",\t,\4-\t-\4.\t.\4/\t/\4\60\t\60\4\61\t\61\4\62\t\62\4\63\t\63\4\64\t"+
		"\64\4\65\t\65\4\66\t\66\4\67\t\67\48\t8\49\t9\4:\t:\4;\t;\4<\t<\4=\t="+
		"\4>\t>\4?\t?\4@\t@\4A\tA\4B\tB\4C\tC\4D\tD\4E\tE\4F\tF\4G\tG\4H\tH\4I"+
		"\tI\4J\tJ\4K\tK\4L\tL\4M\tM\4N\tN\4O\tO\4P\tP\4Q\tQ\4R\tR\4S\tS\4T\tT"+
		"\4U\tU\4V\tV\4W\tW\4X\tX\3\2\3\2\3\3\3\3\3\4\3\4\3\5\3\5\3\6\3\6\3\7\3"+
		"\7\3\b\3\b\3\t\3\t\3\n\3\n\3\13\3\13\3\f\3\f\3\f\3\r\3\r\3\r\3\16\3\16"+
		"\3\17\3\17\3\17\3\20\3\20\3\21\3\21\3\21\3\22\3\22\3\22\3\22\3\22\3\22"+
		"\3\22\3\22\3\22\3\22\3\22\3\22\3\22\3\22\3\22\3\22\3\22\3\22\3\22\3\23"+
		"\3\23\3\23\3\23\3\23\3\23\3\23\3\23\3\23\3\23\3\23\3\23\3\23\3\23\3\24"+
		"\3\24\3\24\3\24\3\24\3\24\3\24\3\24\3\24\3\24\3\24\3\24\3\24\3\24\3\24"+
		"\3\25\3\25\3\25\3\25\3\25\3\25\3\25\3\25\3\25\3\25\3\25\3\25\3\25\3\25"+
		"\3\26\3\26\3\26\3\26\3\26\3\26\3\26\3\26\3\26\3\26\3\26\3\26\3\26\3\27"+
		"\3\27\3\27\3\27\3\27\3\27\3\27\3\27\3\27\3\27\3\27\3\27\3\27\3\27\3\27"+
		"\3\27\3\30\3\30\3\30\3\30\3\30\3\30\3\30\3\30\3\30\3\30\3\30\3\30\3\30"+
		"\3\31\3\31\3\31\3\31\3\31\3\31\3\31\3\31\3\31\3\31\3\31\3\31\3\31\3\31"+
		"\3\31\3\31\3\31\3\31\3\31\3\31\3\31\3\31\3\32\3\32\3\32\3\32\3\32\3\32"+
		"\3\32\3\32\3\32\3\32\3\32\3\32\3\32\3\32\3\32\3\32\3\33\3\33\3\33\3\33"+
		"\3\33\3\33\3\33\3\33\3\33\3\33\3\33\3\33\3\33\3\33\3\33\3\33\3\34\3\34"+
		"\3\34\3\34\3\34\3\35\3\35\3\35\3\36\3\36\3\36\3\36\3\36\3\36\3\36\3\37"+
		"\3\37\3\37\3\37\3\37\3\37\3\37\3\37\3\37\3\37\3 \3 \3 \3 \3 \3 \3!\3!"+
		"\3!\3!\3\"\3\"\3\"\3#\3#\3#\3#\3$\3$\3$\3$\3$\3%\3%\3%\3%\3%\3%\3%\3%"+
		"\3%\3&\3&\3&\3&\3&\3&\3&\3&\3&\3\'\3\'\3\'\3\'\3\'\3\'\3(\3(\3(\3)\3)"+
		"\3)\3)\3)\3)\3)\3*\3*\3*\3*\3*\3*\3+\3+\3+\3+\3,\3,\3,\3,\3,\3-\3-\3-"+
		"\3-\3-\3-\3.\3.\3.\3.\3.\3.\3/\3/\3/\3/\3/\3/\3/\3\60\3\60\3\60\3\61\3"+
		"\61\3\61\3\61\3\61\3\61\3\62\3\62\3\62\3\62\3\62\3\62\3\63\3\63\3\63\3"+
		"\63\3\63\3\63\3\63\3\63\3\63\3\63\3\63\3\63\3\63\3\63\3\63\3\64\3\64\3"+
		"\64\3\64\3\64\3\65\3\65\3\65\3\65\3\65\3\66\3\66\3\66\3\66\3\66\3\66\3"+
		"\67\3\67\3\67\3\67\3\67\3\67\3\67\3\67\3\67\3\67\3\67\3\67\6\67\u0221"+
		"\n\67\r\67\16\67\u0222\3\67\3\67\3\67\6\67\u0228\n\67\r\67\16\67\u0229"+
		"\5\67\u022c\n\67\5\67\u022e\n\67\38\58\u0231\n8\38\68\u0234\n8\r8\168"+
		"\u0235\38\38\68\u023a\n8\r8\168\u023b\58\u023e\n8\39\39\39\39\79\u0244"+
		"\n9\f9\169\u0247\139\39\39\3:\3:\3:\3:\7:\u024f\n:\f:\16:\u0252\13:\3"+
		":\3:\3;\3;\7;\u0258\n;\f;\16;\u025b\13;\3<\3<\3<\3=\3=\3=\3>\3>\6>\u0265"+
		"\n>\r>\16>\u0266\3?\6?\u026a\n?\r?\16?\u026b\3?\3?\3@\6@\u0271\n@\r@\16"+
		"@\u0272\3A\3A\3B\3B\3C\3C\3D\3D\3E\3E\3F\3F\3G\3G\3H\3H\3I\3I\3J\3J\3"+
		"K\3K\3L\3L\3M\3M\3N\3N\3O\3O\3P\3P\3Q\3Q\3R\3R\3S\3S\3T\3T\3U\3U\3V\3"+
		"V\3W\3W\3X\3X\2\2Y\3\3\5\4\7\5\t\6\13\7\r\b\17\t\21\n\23\13\25\f\27\r"+
		"\31\16\33\17\35\20\37\21!\22#\23%\24\'\25)\26+\27-\30/\31\61\32\63\33"+
		"\65\34\67\359\36;\37= ?!A\"C#E$G%I&K\'M(O)Q*S+U,W-Y.[/]\60_\61a\62c\63"+
		"e\64g\65i\66k\67m8o9q:s;u<w=y>{?}@\177\2\u0081\2\u0083\2\u0085\2\u0087"+
		"\2\u0089\2\u008b\2\u008d\2\u008f\2\u0091\2\u0093\2\u0095\2\u0097\2\u0099"+
		"\2\u009b\2\u009d\2\u009f\2\u00a1\2\u00a3\2\u00a5\2\u00a7\2\u00a9\2\u00ab"+
		"\2\u00ad\2\u00af\2\3\2\"\4\2\60\60\62<\4\2--//\3\2\62<\4\2))^^\4\2$$^"+
		"^\5\2C\\aac|\6\2\62;C\\aac|\5\2\13\f\17\17\"\"\3\2\62;\4\2CCcc\4\2DDd"+
		"d\4\2EEee\4\2FFff\4\2GGgg\4\2HHhh\4\2IIii\4\2JJjj\4\2KKkk\4\2MMmm\4\2"+
		"NNnn\4\2OOoo\4\2PPpp\4\2QQqq\4\2RRrr\4\2TTtt\4\2UUuu\4\2VVvv\4\2WWww\4"+
		"\2XXxx\4\2YYyy\4\2ZZzz\4\2[[{{\2\u029b\2\3\3\2\2\2\2\5\3\2\2\2\2\7\3\2"+
		"\2\2\2\t\3\2\2\2\2\13\3\2\2\2\2\r\3\2\2\2\2\17\3\2\2\2\2\21\3\2\2\2\2"+
		"\23\3\2\2\2\2\25\3\2\2\2\2\27\3\2\2\2\2\31\3\2\2\2\2\33\3\2\2\2\2\35\3"+
		"\2\2\2\2\37\3\2\2\2\2!\3\2\2\2\2#\3\2\2\2\2%\3\2\2\2\2\'\3\2\2\2\2)\3"+
		"\2\2\2\2+\3\2\2\2\2-\3\2\2\2\2/\3\2\2\2\2\61\3\2\2\2\2\63\3\2\2\2\2\65"+
		"\3\2\2\2\2\67\3\2\2\2\29\3\2\2\2\2;\3\2\2\2\2=\3\2\2\2\2?\3\2\2\2\2A\3"+
		"\2\2\2\2C\3\2\2\2\2E\3\2\2\2\2G\3\2\2\2\2I\3\2\2\2\2K\3\2\2\2\2M\3\2\2"+
		"\2\2O\3\2\2\2\2Q\3\2\2\2\2S\3\2\2\2\2U\3\2\2\2\2W\3\2\2\2\2Y\3\2\2\2\2"+
		"[\3\2\2\2\2]\3\2\2\2\2_\3\2\2\2\2a\3\2\2\2\2c\3\2\2\2\2e\3\2\2\2\2g\3"+
		"\2\2\2\2i\3\2\2\2\2k\3\2\2\2\2m\3\2\2\2\2o\3\2\2\2\2q\3\2\2\2\2s\3\2\2"+
		"\2\2u\3\2\2\2\2w\3\2\2\2\2y\3\2\2\2\2{\3\2\2\2\2}\3\2\2\2\3\u00b1\3\2"+
		"\2\2\5\u00b3\3\2\2\2\7\u00b5\3\2\2\2\t\u00b7\3\2\2\2\13\u00b9\3\2\2\2"+
		"\r\u00bb\3\2\2\2\17\u00bd\3\2\2\2\21\u00bf\3\2\2\2\23\u00c1\3\2\2\2\25"+
		"\u00c3\3\2\2\2\27\u00c5\3\2\2\2\31\u00c8\3\2\2\2\33\u00cb\3\2\2\2\35\u00cd"+
		"\3\2\2\2\37\u00d0\3\2\2\2!\u00d2\3\2\2\2#\u00d5\3\2\2\2%\u00e8\3\2\2\2"+
		"\'\u00f6\3\2\2\2)\u0105\3\2\2\2+\u0113\3\2\2\2-\u0120\3\2\2\2/\u0130\3"+
		"\2\2\2\61\u013d\3\2\2\2\63\u0153\3\2\2\2\65\u0163\3\2\2\2\67\u0173\3\2"+
		"\2\29\u0178\3\2\2\2;\u017b\3\2\2\2=\u0182\3\2\2\2?\u018c\3\2\2\2A\u0192"+
		"\3\2\2\2C\u0196\3\2\2\2E\u0199\3\2\2\2G\u019d\3\2\2\2I\u01a2\3\2\2\2K"+
		"\u01ab\3\2\2\2M\u01b4\3\2\2\2O\u01ba\3\2\2\2Q\u01bd\3\2\2\2S\u01c4\3\2"+
		"\2\2U\u01ca\3\2\2\2W\u01ce\3\2\2\2Y\u01d3\3\2\2\2[\u01d9\3\2\2\2]\u01df"+
		"\3\2\2\2_\u01e6\3\2\2\2a\u01e9\3\2\2\2c\u01ef\3\2\2\2e\u01f5\3\2\2\2g"+
		"\u0204\3\2\2\2i\u0209\3\2\2\2k\u020e\3\2\2\2m\u0214\3\2\2\2o\u0230\3\2"+
		"\2\2q\u023f\3\2\2\2s\u024a\3\2\2\2u\u0255\3\2\2\2w\u025c\3\2\2\2y\u025f"+
		"\3\2\2\2{\u0262\3\2\2\2}\u0269\3\2\2\2\177\u0270\3\2\2\2\u0081\u0274\3"+
		"\2\2\2\u0083\u0276\3\2\2\2\u0085\u0278\3\2\2\2\u0087\u027a\3\2\2\2\u0089"+
		"\u027c\3\2\2\2\u008b\u027e\3\2\2\2\u008d\u0280\3\2\2\2\u008f\u0282\3\2"+
		"\2\2\u0091\u0284\3\2\2\2\u0093\u0286\3\2\2\2\u0095\u0288\3\2\2\2\u0097"+
		"\u028a\3\2\2\2\u0099\u028c\3\2\2\2\u009b\u028e\3\2\2\2\u009d\u0290\3\2"+
		"\2\2\u009f\u0292\3\2\2\2\u00a1\u0294\3\2\2\2\u00a3\u0296\3\2\2\2\u00a5"+
		"\u0298\3\2\2\2\u00a7\u029a\3\2\2\2\u00a9\u029c\3\2\2\2\u00ab\u029e\3\2"+
		"\2\2\u00ad\u02a0\3\2\2\2\u00af\u02a2\3\2\2\2\u00b1\u00b2\7,\2\2\u00b2"+
		"\4\3\2\2\2\u00b3\u00b4\7A\2\2\u00b4\6\3\2\2\2\u00b5\u00b6\7\60\2\2\u00b6"+
		"\b\3\2\2\2\u00b7\u00b8\7/\2\2\u00b8\n\3\2\2\2\u00b9\u00ba\7B\2\2\u00ba"+
		"\f\3\2\2\2\u00bb\u00bc\7*\2\2\u00bc\16\3\2\2\2\u00bd\u00be\7+\2\2\u00be"+
		"\20\3\2\2\2\u00bf\u00c0\7.\2\2\u00c0\22\3\2\2\2\u00c1\u00c2\7<\2\2\u00c2"+
		"\24\3\2\2\2\u00c3\u00c4\7?\2\2\u00c4\26\3\2\2\2\u00c5\u00c6\7#\2\2\u00c6"+
		"\u00c7\7?\2\2\u00c7\30\3\2\2\2\u00c8\u00c9\7>\2\2\u00c9\u00ca\7@\2\2\u00ca"+
		"\32\3\2\2\2\u00cb\u00cc\7>\2\2\u00cc\34\3\2\2\2\u00cd\u00ce\7>\2\2\u00ce"+
		"\u00cf\7?\2\2\u00cf\36\3\2\2\2\u00d0\u00d1\7@\2\2\u00d1 \3\2\2\2\u00d2"+
		"\u00d3\7@\2\2\u00d3\u00d4\7?\2\2\u00d4\"\3\2\2\2\u00d5\u00d6\5\u00abV"+
		"\2\u00d6\u00d7\5\u0093J\2\u00d7\u00d8\5\u00a5S\2\u00d8\u00d9\5\u0091I"+
		"\2\u00d9\u00da\5\177@\2\u00da\u00db\5\u0089E\2\u00db\u00dc\5\u0083B\2"+
		"\u00dc\u00dd\5\u00a5S\2\u00dd\u00de\5\u0083B\2\u00de\u00df\5\177@\2\u00df"+
		"\u00e0\5\u0087D\2\u00e0\u00e1\5\u0083B\2\u00e1\u00e2\5\u00a5S\2\u00e2"+
		"\u00e3\5\u008bF\2\u00e3\u00e4\5\u008fH\2\u00e4\u00e5\5\u009dO\2\u00e5"+
		"\u00e6\5\u00a1Q\2\u00e6\u00e7\5\u00afX\2\u00e7$\3\2\2\2\u00e8\u00e9\5"+
		"\u00abV\2\u00e9\u00ea\5\u0093J\2\u00ea\u00eb\5\u00a5S\2\u00eb\u00ec\5"+
		"\u0091I\2\u00ec\u00ed\5\177@\2\u00ed\u00ee\5\u0089E\2\u00ee\u00ef\5\u0093"+
		"J\2\u00ef\u00f0\5\u00a9U\2\u00f0\u00f1\5\u0093J\2\u00f1\u00f2\5\u00a3"+
		"R\2\u00f2\u00f3\5\u0093J\2\u00f3\u00f4\5\u009dO\2\u00f4\u00f5\5\u009b"+
		"N\2\u00f5&\3\2\2\2\u00f6\u00f7\5\u00abV\2\u00f7\u00f8\5\u0093J\2\u00f8"+
		"\u00f9\5\u00a5S\2\u00f9\u00fa\5\u0091I\2\u00fa\u00fb\5\177@\2\u00fb\u00fc"+
		"\5\u0091I\2\u00fc\u00fd\5\u0093J\2\u00fd\u00fe\5\u008fH\2\u00fe\u00ff"+
		"\5\u0091I\2\u00ff\u0100\5\u0097L\2\u0100\u0101\5\u0093J\2\u0101\u0102"+
		"\5\u008fH\2\u0102\u0103\5\u0091I\2\u0103\u0104\5\u00a5S\2\u0104(\3\2\2"+
		"\2\u0105\u0106\5\u00abV\2\u0106\u0107\5\u0093J\2\u0107\u0108\5\u00a5S"+
		"\2\u0108\u0109\5\u0091I\2\u0109\u010a\5\177@\2\u010a\u010b\5\u0099M\2"+
		"\u010b\u010c\5\u008bF\2\u010c\u010d\5\u00a5S\2\u010d\u010e\5\u0083B\2"+
		"\u010e\u010f\5\u0089E\2\u010f\u0110\5\u0083B\2\u0110\u0111\5\u00a5S\2"+
		"\u0111\u0112\5\u0083B\2\u0112*\3\2\2\2\u0113\u0114\5\u00abV\2\u0114\u0115"+
		"\5\u0093J\2\u0115\u0116\5\u00a5S\2\u0116\u0117\5\u0091I\2\u0117\u0118"+
		"\5\177@\2\u0118\u0119\5\u009bN\2\u0119\u011a\5\u008bF\2\u011a\u011b\5"+
		"\u00a5S\2\u011b\u011c\5\u00abV\2\u011c\u011d\5\u009dO\2\u011d\u011e\5"+
		"\u00a1Q\2\u011e\u011f\5\u0095K\2\u011f,\3\2\2\2\u0120\u0121\5\u00abV\2"+
		"\u0121\u0122\5\u0093J\2\u0122\u0123\5\u00a5S\2\u0123\u0124\5\u0091I\2"+
		"\u0124\u0125\5\177@\2\u0125\u0126\5\u009bN\2\u0126\u0127\5\u008bF\2\u0127"+
		"\u0128\5\u00a5S\2\u0128\u0129\5\u00abV\2\u0129\u012a\5\u009dO\2\u012a"+
		"\u012b\5\u00a1Q\2\u012b\u012c\5\u0095K\2\u012c\u012d\5\177@\2\u012d\u012e"+
		"\5\u0093J\2\u012e\u012f\5\u009bN\2\u012f.\3\2\2\2\u0130\u0131\5\u00ab"+
		"V\2\u0131\u0132\5\u0093J\2\u0132\u0133\5\u00a5S\2\u0133\u0134\5\u0091"+
		"I\2\u0134\u0135\5\177@\2\u0135\u0136\5\u00a3R\2\u0136\u0137\5\u009bN\2"+
		"\u0137\u0138\5\u0093J\2\u0138\u0139\5\u009fP\2\u0139\u013a\5\u009fP\2"+
		"\u013a\u013b\5\u008bF\2\u013b\u013c\5\u00a5S\2\u013c\60\3\2\2\2\u013d"+
		"\u013e\5\u00abV\2\u013e\u013f\5\u0093J\2\u013f\u0140\5\u00a5S\2\u0140"+
		"\u0141\5\u0091I\2\u0141\u0142\5\177@\2\u0142\u0143\5\u00a3R\2\u0143\u0144"+
		"\5\u009fP\2\u0144\u0145\5\u008bF\2\u0145\u0146\5\u0097L\2\u0146\u0147"+
		"\5\u0097L\2\u0147\u0148\7a\2\2\u0148\u0149\5\u0087D\2\u0149\u014a\5\u009d"+
		"O\2\u014a\u014b\5\u00a1Q\2\u014b\u014c\5\u00a1Q\2\u014c\u014d\5\u008b"+
		"F\2\u014d\u014e\5\u0087D\2\u014e\u014f\5\u00a5S\2\u014f\u0150\5\u0093"+
		"J\2\u0150\u0151\5\u009dO\2\u0151\u0152\5\u009bN\2\u0152\62\3\2\2\2\u0153"+
		"\u0154\5\u00a7T\2\u0154\u0155\5\u009fP\2\u0155\u0156\5\u0089E\2\u0156"+
		"\u0157\5\u0083B\2\u0157\u0158\5\u00a5S\2\u0158\u0159\5\u008bF\2\u0159"+
		"\u015a\5\177@\2\u015a\u015b\5\u00a5S\2\u015b\u015c\5\u00a1Q\2\u015c\u015d"+
		"\5\u0083B\2\u015d\u015e\5\u0087D\2\u015e\u015f\5\u0095K\2\u015f\u0160"+
		"\5\u0093J\2\u0160\u0161\5\u009bN\2\u0161\u0162\5\u008fH\2\u0162\64\3\2"+
		"\2\2\u0163\u0164\5\u00a7T\2\u0164\u0165\5\u009fP\2\u0165\u0166\5\u0089"+
		"E\2\u0166\u0167\5\u0083B\2\u0167\u0168\5\u00a5S\2\u0168\u0169\5\u008b"+
		"F\2\u0169\u016a\5\177@\2\u016a\u016b\5\u00a9U\2\u016b\u016c\5\u0093J\2"+
		"\u016c\u016d\5\u008bF\2\u016d\u016e\5\u00abV\2\u016e\u016f\5\u00a3R\2"+
		"\u016f\u0170\5\u00a5S\2\u0170\u0171\5\u0083B\2\u0171\u0172\5\u00a5S\2"+
		"\u0172\66\3\2\2\2\u0173\u0174\5\u008dG\2\u0174\u0175\5\u0093J\2\u0175"+
		"\u0176\5\u009bN\2\u0176\u0177\5\u0089E\2\u01778\3\2\2\2\u0178\u0179\5"+
		"\u0093J\2\u0179\u017a\5\u009bN\2\u017a:\3\2\2\2\u017b\u017c\5\u008dG\2"+
		"\u017c\u017d\5\u0093J\2\u017d\u017e\5\u008bF\2\u017e\u017f\5\u0097L\2"+
		"\u017f\u0180\5\u0089E\2\u0180\u0181\5\u00a3R\2\u0181<\3\2\2\2\u0182\u0183"+
		"\5\u00a1Q\2\u0183\u0184\5\u008bF\2\u0184\u0185\5\u00a5S\2\u0185\u0186"+
		"\5\u00a7T\2\u0186\u0187\5\u00a1Q\2\u0187\u0188\5\u009bN\2\u0188\u0189"+
		"\5\u0093J\2\u0189\u018a\5\u009bN\2\u018a\u018b\5\u008fH\2\u018b>\3\2\2"+
		"\2\u018c\u018d\5\u00abV\2\u018d\u018e\5\u0091I\2\u018e\u018f\5\u008bF"+
		"\2\u018f\u0190\5\u00a1Q\2\u0190\u0191\5\u008bF\2\u0191@\3\2\2\2\u0192"+
		"\u0193\5\u0083B\2\u0193\u0194\5\u009bN\2\u0194\u0195\5\u0089E\2\u0195"+
		"B\3\2\2\2\u0196\u0197\5\u009dO\2\u0197\u0198\5\u00a1Q\2\u0198D\3\2\2\2"+
		"\u0199\u019a\5\u009bN\2\u019a\u019b\5\u009dO\2\u019b\u019c\5\u00a5S\2"+
		"\u019cF\3\2\2\2\u019d\u019e\5\u0097L\2\u019e\u019f\5\u0093J\2\u019f\u01a0"+
		"\5\u0095K\2\u01a0\u01a1\5\u008bF\2\u01a1H\3\2\2\2\u01a2\u01a3\5\u0093"+
		"J\2\u01a3\u01a4\5\u009bN\2\u01a4\u01a5\5\u0087D\2\u01a5\u01a6\5\u0097"+
		"L\2\u01a6\u01a7\5\u00a7T\2\u01a7\u01a8\5\u0089E\2\u01a8\u01a9\5\u008b"+
		"F\2\u01a9\u01aa\5\u00a3R\2\u01aaJ\3\2\2\2\u01ab\u01ac\5\u008bF\2\u01ac"+
		"\u01ad\5\u00adW\2\u01ad\u01ae\5\u0087D\2\u01ae\u01af\5\u0097L\2\u01af"+
		"\u01b0\5\u00a7T\2\u01b0\u01b1\5\u0089E\2\u01b1\u01b2\5\u008bF\2\u01b2"+
		"\u01b3\5\u00a3R\2\u01b3L\3\2\2\2\u01b4\u01b5\5\u008fH\2\u01b5\u01b6\5"+
		"\u00a1Q\2\u01b6\u01b7\5\u009dO\2\u01b7\u01b8\5\u00a7T\2\u01b8\u01b9\5"+
		"\u009fP\2\u01b9N\3\2\2\2\u01ba\u01bb\5\u0085C\2\u01bb\u01bc\5\u00afX\2"+
		"\u01bcP\3\2\2\2\u01bd\u01be\5\u0091I\2\u01be\u01bf\5\u0083B\2\u01bf\u01c0"+
		"\5\u00a9U\2\u01c0\u01c1\5\u0093J\2\u01c1\u01c2\5\u009bN\2\u01c2\u01c3"+
		"\5\u008fH\2\u01c3R\3\2\2\2\u01c4\u01c5\5\u009dO\2\u01c5\u01c6\5\u00a1"+
		"Q\2\u01c6\u01c7\5\u0089E\2\u01c7\u01c8\5\u008bF\2\u01c8\u01c9\5\u00a1"+
		"Q\2\u01c9T\3\2\2\2\u01ca\u01cb\5\u0083B\2\u01cb\u01cc\5\u00a3R\2\u01cc"+
		"\u01cd\5\u0087D\2\u01cdV\3\2\2\2\u01ce\u01cf\5\u0089E\2\u01cf\u01d0\5"+
		"\u008bF\2\u01d0\u01d1\5\u00a3R\2\u01d1\u01d2\5\u0087D\2\u01d2X\3\2\2\2"+
		"\u01d3\u01d4\5\u009bN\2\u01d4\u01d5\5\u00a7T\2\u01d5\u01d6\5\u0097L\2"+
		"\u01d6\u01d7\5\u0097L\2\u01d7\u01d8\5\u00a3R\2\u01d8Z\3\2\2\2\u01d9\u01da"+
		"\5\u0097L\2\u01da\u01db\5\u0093J\2\u01db\u01dc\5\u0099M\2\u01dc\u01dd"+
		"\5\u0093J\2\u01dd\u01de\5\u00a5S\2\u01de\\\3\2\2\2\u01df\u01e0\5\u009d"+
		"O\2\u01e0\u01e1\5\u008dG\2\u01e1\u01e2\5\u008dG\2\u01e2\u01e3\5\u00a3"+
		"R\2\u01e3\u01e4\5\u008bF\2\u01e4\u01e5\5\u00a5S\2\u01e5^\3\2\2\2\u01e6"+
		"\u01e7\5\u0083B\2\u01e7\u01e8\5\u00a5S\2\u01e8`\3\2\2\2\u01e9\u01ea\5"+
		"\u0083B\2\u01ea\u01eb\5\u0085C\2\u01eb\u01ec\5\u009dO\2\u01ec\u01ed\5"+
		"\u00a9U\2\u01ed\u01ee\5\u008bF\2\u01eeb\3\2\2\2\u01ef\u01f0\5\u0085C\2"+
		"\u01f0\u01f1\5\u008bF\2\u01f1\u01f2\5\u0097L\2\u01f2\u01f3\5\u009dO\2"+
		"\u01f3\u01f4\5\u00abV\2\u01f4d\3\2\2\2\u01f5\u01f6\5\u0083B\2\u01f6\u01f7"+
		"\5\u0085C\2\u01f7\u01f8\5\u009dO\2\u01f8\u01f9\5\u00a9U\2\u01f9\u01fa"+
		"\5\u008bF\2\u01fa\u01fb\7a\2\2\u01fb\u01fc\5\u009dO\2\u01fc\u01fd\5\u00a1"+
		"Q\2\u01fd\u01fe\7a\2\2\u01fe\u01ff\5\u0085C\2\u01ff\u0200\5\u008bF\2\u0200"+
		"\u0201\5\u0097L\2\u0201\u0202\5\u009dO\2\u0202\u0203\5\u00abV\2\u0203"+
		"f\3\2\2\2\u0204\u0205\5\u009bN\2\u0205\u0206\5\u00a7T\2\u0206\u0207\5"+
		"\u0097L\2\u0207\u0208\5\u0097L\2\u0208h\3\2\2\2\u0209\u020a\5\u00a5S\2"+
		"\u020a\u020b\5\u00a1Q\2\u020b\u020c\5\u00a7T\2\u020c\u020d\5\u008bF\2"+
		"\u020dj\3\2\2\2\u020e\u020f\5\u008dG\2\u020f\u0210\5\u0083B\2\u0210\u0211"+
		"\5\u0097L\2\u0211\u0212\5\u00a3R\2\u0212\u0213\5\u008bF\2\u0213l\3\2\2"+
		"\2\u0214\u0215\5\u0081A\2\u0215\u0216\5\u0081A\2\u0216\u0217\5\u0081A"+
		"\2\u0217\u0218\5\u0081A\2\u0218\u0219\7/\2\2\u0219\u021a\5\u0081A\2\u021a"+
		"\u021b\5\u0081A\2\u021b\u021c\7/\2\2\u021c\u021d\5\u0081A\2\u021d\u022d"+
		"\5\u0081A\2\u021e\u0220\7V\2\2\u021f\u0221\t\2\2\2\u0220\u021f\3\2\2\2"+
		"\u0221\u0222\3\2\2\2\u0222\u0220\3\2\2\2\u0222\u0223\3\2\2\2\u0223\u022b"+
		"\3\2\2\2\u0224\u022c\7\\\2\2\u0225\u0227\t\3\2\2\u0226\u0228\t\4\2\2\u0227"+
		"\u0226\3\2\2\2\u0228\u0229\3\2\2\2\u0229\u0227\3\2\2\2\u0229\u022a\3\2"+
		"\2\2\u022a\u022c\3\2\2\2\u022b\u0224\3\2\2\2\u022b\u0225\3\2\2\2\u022b"+
		"\u022c\3\2\2\2\u022c\u022e\3\2\2\2\u022d\u021e\3\2\2\2\u022d\u022e\3\2"+
		"\2\2\u022en\3\2\2\2\u022f\u0231\7/\2\2\u0230\u022f\3\2\2\2\u0230\u0231"+
		"\3\2\2\2\u0231\u0233\3\2\2\2\u0232\u0234\5\u0081A\2\u0233\u0232\3\2\2"+
		"\2\u0234\u0235\3\2\2\2\u0235\u0233\3\2\2\2\u0235\u0236\3\2\2\2\u0236\u023d"+
		"\3\2\2\2\u0237\u0239\7\60\2\2\u0238\u023a\5\u0081A\2\u0239\u0238\3\2\2"+
		"\2\u023a\u023b\3\2\2\2\u023b\u0239\3\2\2\2\u023b\u023c\3\2\2\2\u023c\u023e"+
		"\3\2\2\2\u023d\u0237\3\2\2\2\u023d\u023e\3\2\2\2\u023ep\3\2\2\2\u023f"+
		"\u0245\7)\2\2\u0240\u0241\7^\2\2\u0241\u0244\13\2\2\2\u0242\u0244\n\5"+
		"\2\2\u0243\u0240\3\2\2\2\u0243\u0242\3\2\2\2\u0244\u0247\3\2\2\2\u0245"+
		"\u0243\3\2\2\2\u0245\u0246\3\2\2\2\u0246\u0248\3\2\2\2\u0247\u0245\3\2"+
		"\2\2\u0248\u0249\7)\2\2\u0249r\3\2\2\2\u024a\u0250\7$\2\2\u024b\u024c"+
		"\7^\2\2\u024c\u024f\13\2\2\2\u024d\u024f\n\6\2\2\u024e\u024b\3\2\2\2\u024e"+
		"\u024d\3\2\2\2\u024f\u0252\3\2\2\2\u0250\u024e\3\2\2\2\u0250\u0251\3\2"+
		"\2\2\u0251\u0253\3\2\2\2\u0252\u0250\3\2\2\2\u0253\u0254\7$\2\2\u0254"+
		"t\3\2\2\2\u0255\u0259\t\7\2\2\u0256\u0258\t\b\2\2\u0257\u0256\3\2\2\2"+
		"\u0258\u025b\3\2\2\2\u0259\u0257\3\2\2\2\u0259\u025a\3\2\2\2\u025av\3"+
		"\2\2\2\u025b\u0259\3\2\2\2\u025c\u025d\7}\2\2\u025d\u025e\b<\2\2\u025e"+
		"x\3\2\2\2\u025f\u0260\7\177\2\2\u0260\u0261\b=\3\2\u0261z\3\2\2\2\u0262"+
		"\u0264\6>\2\2\u0263\u0265\t\t\2\2\u0264\u0263\3\2\2\2\u0265\u0266\3\2"+
		"\2\2\u0266\u0264\3\2\2\2\u0266\u0267\3\2\2\2\u0267|\3\2\2\2\u0268\u026a"+
		"\t\t\2\2\u0269\u0268\3\2\2\2\u026a\u026b\3\2\2\2\u026b\u0269\3\2\2\2\u026b"+
		"\u026c\3\2\2\2\u026c\u026d\3\2\2\2\u026d\u026e\b?\4\2\u026e~\3\2\2\2\u026f"+
		"\u0271\t\t\2\2\u0270\u026f\3\2\2\2\u0271\u0272\3\2\2\2\u0272\u0270\3\2"+
		"\2\2\u0272\u0273\3\2\2\2\u0273\u0080\3\2\2\2\u0274\u0275\t\n\2\2\u0275"+
		"\u0082\3\2\2\2\u0276\u0277\t\13\2\2\u0277\u0084\3\2\2\2\u0278\u0279\t"+
		"\f\2\2\u0279\u0086\3\2\2\2\u027a\u027b\t\r\2\2\u027b\u0088\3\2\2\2\u027c"+
		"\u027d\t\16\2\2\u027d\u008a\3\2\2\2\u027e\u027f\t\17\2\2\u027f\u008c\3"+
		"\2\2\2\u0280\u0281\t\20\2\2\u0281\u008e\3\2\2\2\u0282\u0283\t\21\2\2\u0283"+
		"\u0090\3\2\2\2\u0284\u0285\t\22\2\2\u0285\u0092\3\2\2\2\u0286\u0287\t"+
		"\23\2\2\u0287\u0094\3\2\2\2\u0288\u0289\t\24\2\2\u0289\u0096\3\2\2\2\u028a"+
		"\u028b\t\25\2\2\u028b\u0098\3\2\2\2\u028c\u028d\t\26\2\2\u028d\u009a\3"+
		"\2\2\2\u028e\u028f\t\27\2\2\u028f\u009c\3\2\2\2\u0290\u0291\t\30\2\2\u0291"+
		"\u009e\3\2\2\2\u0292\u0293\t\31\2\2\u0293\u00a0\3\2\2\2\u0294\u0295\t"+
		"\32\2\2\u0295\u00a2\3\2\2\2\u0296\u0297\t\33\2\2\u0297\u00a4\3\2\2\2\u0298"+
		"\u0299\t\34\2\2\u0299\u00a6\3\2\2\2\u029a\u029b\t\35\2\2\u029b\u00a8\3"+
		"\2\2\2\u029c\u029d\t\36\2\2\u029d\u00aa\3\2\2\2\u029e\u029f\t\37\2\2\u029f"+
		"\u00ac\3\2\2\2\u02a0\u02a1\t \2\2\u02a1\u00ae\3\2\2\2\u02a2\u02a3\t!\2"+
		"\2\u02a3\u00b0\3\2\2\2\23\2\u0222\u0229\u022b\u022d\u0230\u0235\u023b"+
		"\u023d\u0243\u0245\u024e\u0250\u0259\u0266\u026b\u0272\5\3<\2\3=\3\b\2"+
		"\2";
	// Decoded once when the class loads. Static initializers run in textual order, so this is
	// built before the block below reads its decision count.
	public static final ATN _ATN =
		new ATNDeserializer().deserialize(_serializedATN.toCharArray());
	static {
		// One DFA slot for each decision state in the ATN. Each DFA starts empty and is filled in
		// lazily by the simulators as they lex input.
		_decisionToDFA = new DFA[_ATN.getNumberOfDecisions()];
		for (int i = 0; i < _ATN.getNumberOfDecisions(); i++) {
			// Ties each cache to its decision state and decision number, so the simulator can look
			// it up by the decision index it is predicting.
			_decisionToDFA[i] = new DFA(_ATN.getDecisionState(i), i);
		}
	}
}
