// Generated from SOQL.g4 by ANTLR 4.7.2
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
 * Splits SOQL text into tokens: the punctuation and operators named in the literal names, the
 * keywords, DATETIME, NUMBER, STRING and ID values, and whitespace, all matched by the state
 * machine held in the serialized ATN.
 */
@SuppressWarnings({"all", "warnings", "unchecked", "unused", "cast"})
public class SOQLLexer extends Lexer {
	static { RuntimeMetaData.checkVersion("4.7.2", RuntimeMetaData.VERSION); }

	// One DFA per decision of the ATN, static and so shared by every instance; the simulator fills
	// the DFAs as it matches input, so later lexers reuse the states already built.
	protected static final DFA[] _decisionToDFA;
	// Shared by all instances for the same reason as the DFA array.
	protected static final PredictionContextCache _sharedContextCache =
		new PredictionContextCache();
	// Token types start at 1, because type 0 is ANTLR's invalid type; each type is also the index
	// of its name in the literal and symbolic name arrays.
	public static final int
		T__0=1, T__1=2, T__2=3, T__3=4, T__4=5, T__5=6, T__6=7, T__7=8, T__8=9, 
		T__9=10, T__10=11, T__11=12, T__12=13, T__13=14, T__14=15, SELECT=16, 
		FROM=17, WHERE=18, AND=19, OR=20, NOT=21, LIKE=22, IN=23, INCLUDES=24, 
		EXCLUDES=25, GROUP=26, BY=27, HAVING=28, ORDER=29, ASC=30, DESC=31, NULLS=32, 
		LIMIT=33, OFFSET=34, NULL=35, TRUE=36, FALSE=37, DATETIME=38, NUMBER=39, 
		STRING=40, ID=41, WS=42;
	// Only the default and hidden channels exist.
	public static String[] channelNames = {
		"DEFAULT_TOKEN_CHANNEL", "HIDDEN"
	};

	// A single mode, so the lexer never switches modes.
	public static String[] modeNames = {
		"DEFAULT_MODE"
	};

	private static String[] makeRuleNames() {
		// Indexed by rule number from 0, so T__0 is rule 0 but token type 1; the rules after WS
		// (DIGIT and the single-letter rules) have no token type, so they only help match other
		// rules.
		return new String[] {
			"T__0", "T__1", "T__2", "T__3", "T__4", "T__5", "T__6", "T__7", "T__8", 
			"T__9", "T__10", "T__11", "T__12", "T__13", "T__14", "SELECT", "FROM", 
			"WHERE", "AND", "OR", "NOT", "LIKE", "IN", "INCLUDES", "EXCLUDES", "GROUP", 
			"BY", "HAVING", "ORDER", "ASC", "DESC", "NULLS", "LIMIT", "OFFSET", "NULL", 
			"TRUE", "FALSE", "DATETIME", "NUMBER", "STRING", "ID", "WS", "DIGIT", 
			"A", "B", "C", "D", "E", "F", "G", "H", "I", "K", "L", "M", "N", "O", 
			"P", "R", "S", "T", "U", "V", "W", "X", "Y"
		};
	}
	// Returned by getRuleNames; its order must match the rule numbers in the serialized ATN.
	public static final String[] ruleNames = makeRuleNames();

	private static String[] makeLiteralNames() {
		// Index 1 is T__0's text "','" and index 15 is T__14's "'>='"; the array stops there, so
		// keywords and value tokens have no literal name.
		return new String[] {
			null, "','", "'.'", "'{'", "'}'", "'('", "')'", "'?'", "':'", "'='", 
			"'!='", "'<>'", "'<'", "'<='", "'>'", "'>='"
		};
	}
	private static final String[] _LITERAL_NAMES = makeLiteralNames();
	private static String[] makeSymbolicNames() {
		// Null for the 15 punctuation types, which are shown by their literal names instead; index
		// 16 onward follows the token constants, so index 42 is "WS" and the array has 43 entries.
		return new String[] {
			null, null, null, null, null, null, null, null, null, null, null, null, 
			null, null, null, null, "SELECT", "FROM", "WHERE", "AND", "OR", "NOT", 
			"LIKE", "IN", "INCLUDES", "EXCLUDES", "GROUP", "BY", "HAVING", "ORDER", 
			"ASC", "DESC", "NULLS", "LIMIT", "OFFSET", "NULL", "TRUE", "FALSE", "DATETIME", 
			"NUMBER", "STRING", "ID", "WS"
		};
	}
	private static final String[] _SYMBOLIC_NAMES = makeSymbolicNames();
	// Built after both arrays, which static initialization order guarantees because they appear
	// above it.
	public static final Vocabulary VOCABULARY = new VocabularyImpl(_LITERAL_NAMES, _SYMBOLIC_NAMES);

	/**
	 * @deprecated Use {@link #VOCABULARY} instead.
	 */
	@Deprecated
	public static final String[] tokenNames;
	static {
		// Sized by the symbolic names, so it covers every token type from 0 to WS.
		tokenNames = new String[_SYMBOLIC_NAMES.length];
		for (int i = 0; i < tokenNames.length; i++) {
			// A literal name wins: type 1 gives "','"; type 16 has no literal entry, so it falls
			// back to "SELECT".
			tokenNames[i] = VOCABULARY.getLiteralName(i);
			if (tokenNames[i] == null) {
				tokenNames[i] = VOCABULARY.getSymbolicName(i);
			}

			// Only type 0 has neither name, so tokenNames[0] is "<INVALID>".
			if (tokenNames[i] == null) {
				tokenNames[i] = "<INVALID>";
			}
		}
	}

	@Override
	@Deprecated
	public String[] getTokenNames() {
		// The same array built in the static block above, not a fresh copy.
		return tokenNames;
	}

	// Error messages and token displays get their names from this vocabulary.
	@Override

	public Vocabulary getVocabulary() {
		return VOCABULARY;
	}


	public SOQLLexer(CharStream input) {
		super(input);
		// The simulator runs over the static _ATN and the shared caches, which class
		// initialization has already built by the time any constructor runs.
		_interp = new LexerATNSimulator(this,_ATN,_decisionToDFA,_sharedContextCache);
	}

	// Names the grammar file in the runtime's messages.
	@Override
	public String getGrammarFileName() { return "SOQL.g4"; }

	// Used by the runtime to name the rule being matched.
	@Override
	public String[] getRuleNames() { return ruleNames; }

	// The same string that _ATN was built from.
	@Override
	public String getSerializedATN() { return _serializedATN; }

	@Override
	public String[] getChannelNames() { return channelNames; }

	@Override
	public String[] getModeNames() { return modeNames; }

	@Override
	public ATN getATN() { return _ATN; }

	// The whole state machine of the lexer's rules in serialized form, read once at class load by
	// the deserializer below; it must agree with the token constants and rule names, so a grammar
	// change means replacing it, together with them, as a whole.
	public static final String _serializedATN =
		"\3\u608b\ua72a\u8133\ub9ed\u417c\u3be7\u7786\u5964\2,\u0196\b\1\4\2\t"+
		"\2\4\3\t\3\4\4\t\4\4\5\t\5\4\6\t\6\4\7\t\7\4\b\t\b\4\t\t\t\4\n\t\n\4\13"+
		"\t\13\4\f\t\f\4\r\t\r\4\16\t\16\4\17\t\17\4\20\t\20\4\21\t\21\4\22\t\22"+
		"\4\23\t\23\4\24\t\24\4\25\t\25\4\26\t\26\4\27\t\27\4\30\t\30\4\31\t\31"+
		"\4\32\t\32\4\33\t\33\4\34\t\34\4\35\t\35\4\36\t\36\4\37\t\37\4 \t \4!"+
		"\t!\4\"\t\"\4#\t#\4$\t$\4%\t%\4&\t&\4\'\t\'\4(\t(\4)\t)\4*\t*\4+\t+\4"+
		",\t,\4-\t-\4.\t.\4/\t/\4\60\t\60\4\61\t\61\4\62\t\62\4\63\t\63\4\64\t"+
		"\64\4\65\t\65\4\66\t\66\4\67\t\67\48\t8\49\t9\4:\t:\4;\t;\4<\t<\4=\t="+
		"\4>\t>\4?\t?\4@\t@\4A\tA\4B\tB\4C\tC\3\2\3\2\3\3\3\3\3\4\3\4\3\5\3\5\3"+
		"\6\3\6\3\7\3\7\3\b\3\b\3\t\3\t\3\n\3\n\3\13\3\13\3\13\3\f\3\f\3\f\3\r"+
		"\3\r\3\16\3\16\3\16\3\17\3\17\3\20\3\20\3\20\3\21\3\21\3\21\3\21\3\21"+
		"\3\21\3\21\3\22\3\22\3\22\3\22\3\22\3\23\3\23\3\23\3\23\3\23\3\23\3\24"+
		"\3\24\3\24\3\24\3\25\3\25\3\25\3\26\3\26\3\26\3\26\3\27\3\27\3\27\3\27"+
		"\3\27\3\30\3\30\3\30\3\31\3\31\3\31\3\31\3\31\3\31\3\31\3\31\3\31\3\32"+
		"\3\32\3\32\3\32\3\32\3\32\3\32\3\32\3\32\3\33\3\33\3\33\3\33\3\33\3\33"+
		"\3\34\3\34\3\34\3\35\3\35\3\35\3\35\3\35\3\35\3\35\3\36\3\36\3\36\3\36"+
		"\3\36\3\36\3\37\3\37\3\37\3\37\3 \3 \3 \3 \3 \3!\3!\3!\3!\3!\3!\3\"\3"+
		"\"\3\"\3\"\3\"\3\"\3#\3#\3#\3#\3#\3#\3#\3$\3$\3$\3$\3$\3%\3%\3%\3%\3%"+
		"\3&\3&\3&\3&\3&\3&\3\'\3\'\3\'\3\'\3\'\3\'\3\'\3\'\3\'\3\'\3\'\3\'\6\'"+
		"\u012f\n\'\r\'\16\'\u0130\3\'\3\'\3\'\6\'\u0136\n\'\r\'\16\'\u0137\5\'"+
		"\u013a\n\'\5\'\u013c\n\'\3(\5(\u013f\n(\3(\6(\u0142\n(\r(\16(\u0143\3"+
		"(\3(\6(\u0148\n(\r(\16(\u0149\5(\u014c\n(\3)\3)\3)\3)\7)\u0152\n)\f)\16"+
		")\u0155\13)\3)\3)\3*\3*\7*\u015b\n*\f*\16*\u015e\13*\3+\6+\u0161\n+\r"+
		"+\16+\u0162\3+\3+\3,\3,\3-\3-\3.\3.\3/\3/\3\60\3\60\3\61\3\61\3\62\3\62"+
		"\3\63\3\63\3\64\3\64\3\65\3\65\3\66\3\66\3\67\3\67\38\38\39\39\3:\3:\3"+
		";\3;\3<\3<\3=\3=\3>\3>\3?\3?\3@\3@\3A\3A\3B\3B\3C\3C\2\2D\3\3\5\4\7\5"+
		"\t\6\13\7\r\b\17\t\21\n\23\13\25\f\27\r\31\16\33\17\35\20\37\21!\22#\23"+
		"%\24\'\25)\26+\27-\30/\31\61\32\63\33\65\34\67\359\36;\37= ?!A\"C#E$G"+
		"%I&K\'M(O)Q*S+U,W\2Y\2[\2]\2_\2a\2c\2e\2g\2i\2k\2m\2o\2q\2s\2u\2w\2y\2"+
		"{\2}\2\177\2\u0081\2\u0083\2\u0085\2\3\2!\4\2\60\60\62<\4\2--//\3\2\62"+
		"<\4\2))^^\5\2C\\aac|\6\2\62;C\\aac|\5\2\13\f\17\17\"\"\3\2\62;\4\2CCc"+
		"c\4\2DDdd\4\2EEee\4\2FFff\4\2GGgg\4\2HHhh\4\2IIii\4\2JJjj\4\2KKkk\4\2"+
		"MMmm\4\2NNnn\4\2OOoo\4\2PPpp\4\2QQqq\4\2RRrr\4\2TTtt\4\2UUuu\4\2VVvv\4"+
		"\2WWww\4\2XXxx\4\2YYyy\4\2ZZzz\4\2[[{{\2\u018a\2\3\3\2\2\2\2\5\3\2\2\2"+
		"\2\7\3\2\2\2\2\t\3\2\2\2\2\13\3\2\2\2\2\r\3\2\2\2\2\17\3\2\2\2\2\21\3"+
		"\2\2\2\2\23\3\2\2\2\2\25\3\2\2\2\2\27\3\2\2\2\2\31\3\2\2\2\2\33\3\2\2"+
		"\2\2\35\3\2\2\2\2\37\3\2\2\2\2!\3\2\2\2\2#\3\2\2\2\2%\3\2\2\2\2\'\3\2"+
		"\2\2\2)\3\2\2\2\2+\3\2\2\2\2-\3\2\2\2\2/\3\2\2\2\2\61\3\2\2\2\2\63\3\2"+
		"\2\2\2\65\3\2\2\2\2\67\3\2\2\2\29\3\2\2\2\2;\3\2\2\2\2=\3\2\2\2\2?\3\2"+
		"\2\2\2A\3\2\2\2\2C\3\2\2\2\2E\3\2\2\2\2G\3\2\2\2\2I\3\2\2\2\2K\3\2\2\2"+
		"\2M\3\2\2\2\2O\3\2\2\2\2Q\3\2\2\2\2S\3\2\2\2\2U\3\2\2\2\3\u0087\3\2\2"+
		"\2\5\u0089\3\2\2\2\7\u008b\3\2\2\2\t\u008d\3\2\2\2\13\u008f\3\2\2\2\r"+
		"\u0091\3\2\2\2\17\u0093\3\2\2\2\21\u0095\3\2\2\2\23\u0097\3\2\2\2\25\u0099"+
		"\3\2\2\2\27\u009c\3\2\2\2\31\u009f\3\2\2\2\33\u00a1\3\2\2\2\35\u00a4\3"+
		"\2\2\2\37\u00a6\3\2\2\2!\u00a9\3\2\2\2#\u00b0\3\2\2\2%\u00b5\3\2\2\2\'"+
		"\u00bb\3\2\2\2)\u00bf\3\2\2\2+\u00c2\3\2\2\2-\u00c6\3\2\2\2/\u00cb\3\2"+
		"\2\2\61\u00ce\3\2\2\2\63\u00d7\3\2\2\2\65\u00e0\3\2\2\2\67\u00e6\3\2\2"+
		"\29\u00e9\3\2\2\2;\u00f0\3\2\2\2=\u00f6\3\2\2\2?\u00fa\3\2\2\2A\u00ff"+
		"\3\2\2\2C\u0105\3\2\2\2E\u010b\3\2\2\2G\u0112\3\2\2\2I\u0117\3\2\2\2K"+
		"\u011c\3\2\2\2M\u0122\3\2\2\2O\u013e\3\2\2\2Q\u014d\3\2\2\2S\u0158\3\2"+
		"\2\2U\u0160\3\2\2\2W\u0166\3\2\2\2Y\u0168\3\2\2\2[\u016a\3\2\2\2]\u016c"+
		"\3\2\2\2_\u016e\3\2\2\2a\u0170\3\2\2\2c\u0172\3\2\2\2e\u0174\3\2\2\2g"+
		"\u0176\3\2\2\2i\u0178\3\2\2\2k\u017a\3\2\2\2m\u017c\3\2\2\2o\u017e\3\2"+
		"\2\2q\u0180\3\2\2\2s\u0182\3\2\2\2u\u0184\3\2\2\2w\u0186\3\2\2\2y\u0188"+
		"\3\2\2\2{\u018a\3\2\2\2}\u018c\3\2\2\2\177\u018e\3\2\2\2\u0081\u0190\3"+
		"\2\2\2\u0083\u0192\3\2\2\2\u0085\u0194\3\2\2\2\u0087\u0088\7.\2\2\u0088"+
		"\4\3\2\2\2\u0089\u008a\7\60\2\2\u008a\6\3\2\2\2\u008b\u008c\7}\2\2\u008c"+
		"\b\3\2\2\2\u008d\u008e\7\177\2\2\u008e\n\3\2\2\2\u008f\u0090\7*\2\2\u0090"+
		"\f\3\2\2\2\u0091\u0092\7+\2\2\u0092\16\3\2\2\2\u0093\u0094\7A\2\2\u0094"+
		"\20\3\2\2\2\u0095\u0096\7<\2\2\u0096\22\3\2\2\2\u0097\u0098\7?\2\2\u0098"+
		"\24\3\2\2\2\u0099\u009a\7#\2\2\u009a\u009b\7?\2\2\u009b\26\3\2\2\2\u009c"+
		"\u009d\7>\2\2\u009d\u009e\7@\2\2\u009e\30\3\2\2\2\u009f\u00a0\7>\2\2\u00a0"+
		"\32\3\2\2\2\u00a1\u00a2\7>\2\2\u00a2\u00a3\7?\2\2\u00a3\34\3\2\2\2\u00a4"+
		"\u00a5\7@\2\2\u00a5\36\3\2\2\2\u00a6\u00a7\7@\2\2\u00a7\u00a8\7?\2\2\u00a8"+
		" \3\2\2\2\u00a9\u00aa\5y=\2\u00aa\u00ab\5a\61\2\u00ab\u00ac\5m\67\2\u00ac"+
		"\u00ad\5a\61\2\u00ad\u00ae\5]/\2\u00ae\u00af\5{>\2\u00af\"\3\2\2\2\u00b0"+
		"\u00b1\5c\62\2\u00b1\u00b2\5w<\2\u00b2\u00b3\5s:\2\u00b3\u00b4\5o8\2\u00b4"+
		"$\3\2\2\2\u00b5\u00b6\5\u0081A\2\u00b6\u00b7\5g\64\2\u00b7\u00b8\5a\61"+
		"\2\u00b8\u00b9\5w<\2\u00b9\u00ba\5a\61\2\u00ba&\3\2\2\2\u00bb\u00bc\5"+
		"Y-\2\u00bc\u00bd\5q9\2\u00bd\u00be\5_\60\2\u00be(\3\2\2\2\u00bf\u00c0"+
		"\5s:\2\u00c0\u00c1\5w<\2\u00c1*\3\2\2\2\u00c2\u00c3\5q9\2\u00c3\u00c4"+
		"\5s:\2\u00c4\u00c5\5{>\2\u00c5,\3\2\2\2\u00c6\u00c7\5m\67\2\u00c7\u00c8"+
		"\5i\65\2\u00c8\u00c9\5k\66\2\u00c9\u00ca\5a\61\2\u00ca.\3\2\2\2\u00cb"+
		"\u00cc\5i\65\2\u00cc\u00cd\5q9\2\u00cd\60\3\2\2\2\u00ce\u00cf\5i\65\2"+
		"\u00cf\u00d0\5q9\2\u00d0\u00d1\5]/\2\u00d1\u00d2\5m\67\2\u00d2\u00d3\5"+
		"}?\2\u00d3\u00d4\5_\60\2\u00d4\u00d5\5a\61\2\u00d5\u00d6\5y=\2\u00d6\62"+
		"\3\2\2\2\u00d7\u00d8\5a\61\2\u00d8\u00d9\5\u0083B\2\u00d9\u00da\5]/\2"+
		"\u00da\u00db\5m\67\2\u00db\u00dc\5}?\2\u00dc\u00dd\5_\60\2\u00dd\u00de"+
		"\5a\61\2\u00de\u00df\5y=\2\u00df\64\3\2\2\2\u00e0\u00e1\5e\63\2\u00e1"+
		"\u00e2\5w<\2\u00e2\u00e3\5s:\2\u00e3\u00e4\5}?\2\u00e4\u00e5\5u;\2\u00e5"+
		"\66\3\2\2\2\u00e6\u00e7\5[.\2\u00e7\u00e8\5\u0085C\2\u00e88\3\2\2\2\u00e9"+
		"\u00ea\5g\64\2\u00ea\u00eb\5Y-\2\u00eb\u00ec\5\177@\2\u00ec\u00ed\5i\65"+
		"\2\u00ed\u00ee\5q9\2\u00ee\u00ef\5e\63\2\u00ef:\3\2\2\2\u00f0\u00f1\5"+
		"s:\2\u00f1\u00f2\5w<\2\u00f2\u00f3\5_\60\2\u00f3\u00f4\5a\61\2\u00f4\u00f5"+
		"\5w<\2\u00f5<\3\2\2\2\u00f6\u00f7\5Y-\2\u00f7\u00f8\5y=\2\u00f8\u00f9"+
		"\5]/\2\u00f9>\3\2\2\2\u00fa\u00fb\5_\60\2\u00fb\u00fc\5a\61\2\u00fc\u00fd"+
		"\5y=\2\u00fd\u00fe\5]/\2\u00fe@\3\2\2\2\u00ff\u0100\5q9\2\u0100\u0101"+
		"\5}?\2\u0101\u0102\5m\67\2\u0102\u0103\5m\67\2\u0103\u0104\5y=\2\u0104"+
		"B\3\2\2\2\u0105\u0106\5m\67\2\u0106\u0107\5i\65\2\u0107\u0108\5o8\2\u0108"+
		"\u0109\5i\65\2\u0109\u010a\5{>\2\u010aD\3\2\2\2\u010b\u010c\5s:\2\u010c"+
		"\u010d\5c\62\2\u010d\u010e\5c\62\2\u010e\u010f\5y=\2\u010f\u0110\5a\61"+
		"\2\u0110\u0111\5{>\2\u0111F\3\2\2\2\u0112\u0113\5q9\2\u0113\u0114\5}?"+
		"\2\u0114\u0115\5m\67\2\u0115\u0116\5m\67\2\u0116H\3\2\2\2\u0117\u0118"+
		"\5{>\2\u0118\u0119\5w<\2\u0119\u011a\5}?\2\u011a\u011b\5a\61\2\u011bJ"+
		"\3\2\2\2\u011c\u011d\5c\62\2\u011d\u011e\5Y-\2\u011e\u011f\5m\67\2\u011f"+
		"\u0120\5y=\2\u0120\u0121\5a\61\2\u0121L\3\2\2\2\u0122\u0123\5W,\2\u0123"+
		"\u0124\5W,\2\u0124\u0125\5W,\2\u0125\u0126\5W,\2\u0126\u0127\7/\2\2\u0127"+
		"\u0128\5W,\2\u0128\u0129\5W,\2\u0129\u012a\7/\2\2\u012a\u012b\5W,\2\u012b"+
		"\u013b\5W,\2\u012c\u012e\7V\2\2\u012d\u012f\t\2\2\2\u012e\u012d\3\2\2"+
		"\2\u012f\u0130\3\2\2\2\u0130\u012e\3\2\2\2\u0130\u0131\3\2\2\2\u0131\u0139"+
		"\3\2\2\2\u0132\u013a\7\\\2\2\u0133\u0135\t\3\2\2\u0134\u0136\t\4\2\2\u0135"+
		"\u0134\3\2\2\2\u0136\u0137\3\2\2\2\u0137\u0135\3\2\2\2\u0137\u0138\3\2"+
		"\2\2\u0138\u013a\3\2\2\2\u0139\u0132\3\2\2\2\u0139\u0133\3\2\2\2\u0139"+
		"\u013a\3\2\2\2\u013a\u013c\3\2\2\2\u013b\u012c\3\2\2\2\u013b\u013c\3\2"+
		"\2\2\u013cN\3\2\2\2\u013d\u013f\7/\2\2\u013e\u013d\3\2\2\2\u013e\u013f"+
		"\3\2\2\2\u013f\u0141\3\2\2\2\u0140\u0142\5W,\2\u0141\u0140\3\2\2\2\u0142"+
		"\u0143\3\2\2\2\u0143\u0141\3\2\2\2\u0143\u0144\3\2\2\2\u0144\u014b\3\2"+
		"\2\2\u0145\u0147\7\60\2\2\u0146\u0148\5W,\2\u0147\u0146\3\2\2\2\u0148"+
		"\u0149\3\2\2\2\u0149\u0147\3\2\2\2\u0149\u014a\3\2\2\2\u014a\u014c\3\2"+
		"\2\2\u014b\u0145\3\2\2\2\u014b\u014c\3\2\2\2\u014cP\3\2\2\2\u014d\u0153"+
		"\7)\2\2\u014e\u014f\7^\2\2\u014f\u0152\13\2\2\2\u0150\u0152\n\5\2\2\u0151"+
		"\u014e\3\2\2\2\u0151\u0150\3\2\2\2\u0152\u0155\3\2\2\2\u0153\u0151\3\2"+
		"\2\2\u0153\u0154\3\2\2\2\u0154\u0156\3\2\2\2\u0155\u0153\3\2\2\2\u0156"+
		"\u0157\7)\2\2\u0157R\3\2\2\2\u0158\u015c\t\6\2\2\u0159\u015b\t\7\2\2\u015a"+
		"\u0159\3\2\2\2\u015b\u015e\3\2\2\2\u015c\u015a\3\2\2\2\u015c\u015d\3\2"+
		"\2\2\u015dT\3\2\2\2\u015e\u015c\3\2\2\2\u015f\u0161\t\b\2\2\u0160\u015f"+
		"\3\2\2\2\u0161\u0162\3\2\2\2\u0162\u0160\3\2\2\2\u0162\u0163\3\2\2\2\u0163"+
		"\u0164\3\2\2\2\u0164\u0165\b+\2\2\u0165V\3\2\2\2\u0166\u0167\t\t\2\2\u0167"+
		"X\3\2\2\2\u0168\u0169\t\n\2\2\u0169Z\3\2\2\2\u016a\u016b\t\13\2\2\u016b"+
		"\\\3\2\2\2\u016c\u016d\t\f\2\2\u016d^\3\2\2\2\u016e\u016f\t\r\2\2\u016f"+
		"`\3\2\2\2\u0170\u0171\t\16\2\2\u0171b\3\2\2\2\u0172\u0173\t\17\2\2\u0173"+
		"d\3\2\2\2\u0174\u0175\t\20\2\2\u0175f\3\2\2\2\u0176\u0177\t\21\2\2\u0177"+
		"h\3\2\2\2\u0178\u0179\t\22\2\2\u0179j\3\2\2\2\u017a\u017b\t\23\2\2\u017b"+
		"l\3\2\2\2\u017c\u017d\t\24\2\2\u017dn\3\2\2\2\u017e\u017f\t\25\2\2\u017f"+
		"p\3\2\2\2\u0180\u0181\t\26\2\2\u0181r\3\2\2\2\u0182\u0183\t\27\2\2\u0183"+
		"t\3\2\2\2\u0184\u0185\t\30\2\2\u0185v\3\2\2\2\u0186\u0187\t\31\2\2\u0187"+
		"x\3\2\2\2\u0188\u0189\t\32\2\2\u0189z\3\2\2\2\u018a\u018b\t\33\2\2\u018b"+
		"|\3\2\2\2\u018c\u018d\t\34\2\2\u018d~\3\2\2\2\u018e\u018f\t\35\2\2\u018f"+
		"\u0080\3\2\2\2\u0190\u0191\t\36\2\2\u0191\u0082\3\2\2\2\u0192\u0193\t"+
		"\37\2\2\u0193\u0084\3\2\2\2\u0194\u0195\t \2\2\u0195\u0086\3\2\2\2\17"+
		"\2\u0130\u0137\u0139\u013b\u013e\u0143\u0149\u014b\u0151\u0153\u015c\u0162"+
		"\3\b\2\2";
	// Must stay above the static block below, since that block reads the number of decisions from
	// it and static initializers run in textual order.
	public static final ATN _ATN =
		new ATNDeserializer().deserialize(_serializedATN.toCharArray());
	static {
		// One slot per decision; an ATN with no decisions gives an empty array.
		_decisionToDFA = new DFA[_ATN.getNumberOfDecisions()];
		for (int i = 0; i < _ATN.getNumberOfDecisions(); i++) {
			// DFA i is bound to decision state i, the numbering the simulator uses to look it up.
			_decisionToDFA[i] = new DFA(_ATN.getDecisionState(i), i);
		}
	}
}
