/*
 * SOSL, the Salesforce object search language, as the search editor reads it: SOSLLoader walks the
 * tree of query() and fills the search model. Keywords are case-insensitive. The WITH and UPDATE
 * options are one token each, keyword words and the spaces between them, so that a clause's text
 * keeps them as written (WITH DIVISION = 'Global'). Within the braces of FIND the spaces are
 * tokens, so that a search term of several words keeps them (Pat Example).
 */
grammar SOSL;

@lexer::members {
	/** Whether the lexer is within the braces of FIND. */
	private boolean inFind;
}

query : find_clause in_field_clause? returning_clause?
        (division_clause | data_cat_clause | higlight_clause | metadata_clause | network_clause | snippet_clause | spell_clause)*
        (limit_clause | update_tracking_clause | update_viewstat_clause)* EOF ;

find_clause : FIND LBRACE FIND_WS? field_list_clause FIND_WS? RBRACE ;

field_list_clause : field_spec (FIND_WS? expr_op FIND_WS? field_spec)* ;

field_spec : (ID | NUMBER | PHRASE | '*' | '?' | '.' | '-' | '@')+ (FIND_WS (ID | NUMBER | PHRASE | '*' | '?' | '.' | '-' | '@')+)*
           | '(' FIND_WS? field_list_clause FIND_WS? ')' ;

field_name : ID ('.' ID)* ;

in_field_clause : IN in_fields_clause FIELDS ;

in_fields_clause : ID ;

aggregate_function : ID '(' field_name? ')' ;

object_references : object_name (',' object_name)* ;

object_name : ID ;

returning_clause : RETURNING ret_fields_clause ;

ret_fields_clause : ret_field_spec (',' ret_field_spec)* ;

ret_field_spec : object_name ('(' ret_field_list_clause ret_where_clause? ret_order_clause? ret_limit_clause? ret_offset_clause? ')')? ;

ret_field_list_clause : ret_field_list_spec (',' ret_field_list_spec)* ;

ret_field_list_spec : ret_field_func | field_name ;

ret_field_func : ID '(' field_name ')' ;

ret_where_clause : where_clause ;

ret_order_clause : order_by_clause ;

ret_limit_clause : LIMIT NUMBER ;

ret_offset_clause : offset_clause ;

where_clause : WHERE expression ;

expression : simple_expression (expr_op simple_expression)* ;

simple_expression : element | NOT? '(' expression ')' ;

element : NOT? left_element relational_op right_element ;

right_element : target_element | '(' target_element (',' target_element)* ')' ;

left_element : aggregate_function | field_name ;

target_element : STRING | NUMBER | DATETIME | NULL | TRUE | FALSE | ID (':' NUMBER)? ;

relational_op : '=' | '!=' | '<>' | '<' | '<=' | '>' | '>=' | LIKE | IN | NOT IN | INCLUDES | EXCLUDES ;

expr_op : AND (FIND_WS? NOT)? | OR ;

group_by_clause : GROUP BY field_name (',' field_name)* ;

having_clause : HAVING expression ;

order_by_clause : ORDER BY order_by_id order_by_type? order_nulls? (',' order_by_id order_by_type? order_nulls?)* ;

order_by_id : field_name ;

order_by_type : ASC | DESC ;

order_nulls : NULLS ID ;

limit_clause : LIMIT NUMBER ;

offset_clause : OFFSET NUMBER ;

update_tracking_clause : UPDATE_TRACKING ;

update_viewstat_clause : UPDATE_VIEWSTAT ;

data_cat_clause : WITH_DATA_CATEGORY data_cat_fields ;

data_cat_fields : data_cat_field (AND data_cat_field)* ;

data_cat_field : ID (AT | ABOVE | BELOW | ABOVE_OR_BELOW) (ID | '(' ID (',' ID)* ')') ;

division_clause : division_field ;

division_field : WITH_DIVISION '=' STRING ;

higlight_clause : WITH_HIGHLIGHT ;

metadata_clause : metadata_field ;

metadata_field : WITH_METADATA '=' STRING ;

network_clause : network_eq | network_in ;

network_eq : WITH_NETWORK '=' network_field ;

network_in : WITH_NETWORK_IN '(' network_field (',' network_field)* ')' ;

network_field : STRING ;

snippet_clause : WITH_SNIPPET ('(' ID '=' NUMBER ')')? ;

spell_clause : WITH_SPELL_CORRECTION '=' (TRUE | FALSE) ;

WITH_DATA_CATEGORY : W I T H SP D A T A SP C A T E G O R Y ;
WITH_DIVISION : W I T H SP D I V I S I O N ;
WITH_HIGHLIGHT : W I T H SP H I G H L I G H T ;
WITH_METADATA : W I T H SP M E T A D A T A ;
WITH_NETWORK : W I T H SP N E T W O R K ;
WITH_NETWORK_IN : W I T H SP N E T W O R K SP I N ;
WITH_SNIPPET : W I T H SP S N I P P E T ;
WITH_SPELL_CORRECTION : W I T H SP S P E L L '_' C O R R E C T I O N ;
UPDATE_TRACKING : U P D A T E SP T R A C K I N G ;
UPDATE_VIEWSTAT : U P D A T E SP V I E W S T A T ;
FIND : F I N D ;
IN : I N ;
FIELDS : F I E L D S ;
RETURNING : R E T U R N I N G ;
WHERE : W H E R E ;
AND : A N D ;
OR : O R ;
NOT : N O T ;
LIKE : L I K E ;
INCLUDES : I N C L U D E S ;
EXCLUDES : E X C L U D E S ;
GROUP : G R O U P ;
BY : B Y ;
HAVING : H A V I N G ;
ORDER : O R D E R ;
ASC : A S C ;
DESC : D E S C ;
NULLS : N U L L S ;
LIMIT : L I M I T ;
OFFSET : O F F S E T ;
AT : A T ;
ABOVE : A B O V E ;
BELOW : B E L O W ;
ABOVE_OR_BELOW : A B O V E '_' O R '_' B E L O W ;
NULL : N U L L ;
TRUE : T R U E ;
FALSE : F A L S E ;

DATETIME : DIGIT DIGIT DIGIT DIGIT '-' DIGIT DIGIT '-' DIGIT DIGIT ('T' [0-9:.]+ ('Z' | [+-] [0-9:]+)?)? ;
NUMBER : '-'? DIGIT+ ('.' DIGIT+)? ;
STRING : '\'' ('\\' . | ~['\\])* '\'' ;
PHRASE : '"' ('\\' . | ~["\\])* '"' ;
ID : [a-zA-Z_] [a-zA-Z0-9_]* ;
LBRACE : '{' { inFind = true; } ;
RBRACE : '}' { inFind = false; } ;
FIND_WS : { inFind }? [ \t\r\n]+ ;
WS : [ \t\r\n]+ -> skip ;

fragment SP : [ \t\r\n]+ ;
fragment DIGIT : [0-9] ;
fragment A : [aA] ; fragment B : [bB] ; fragment C : [cC] ; fragment D : [dD] ; fragment E : [eE] ;
fragment F : [fF] ; fragment G : [gG] ; fragment H : [hH] ; fragment I : [iI] ; fragment K : [kK] ;
fragment L : [lL] ; fragment M : [mM] ; fragment N : [nN] ; fragment O : [oO] ; fragment P : [pP] ;
fragment R : [rR] ; fragment S : [sS] ; fragment T : [tT] ; fragment U : [uU] ; fragment V : [vV] ;
fragment W : [wW] ; fragment X : [xX] ; fragment Y : [yY] ;
