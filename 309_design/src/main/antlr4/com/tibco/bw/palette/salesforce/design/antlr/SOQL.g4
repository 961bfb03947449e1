/*
 * SOQL, the Salesforce object query language, as the query editor reads it: SOQLLoader walks the
 * tree of query() and fills the query model. Keywords are case-insensitive; the placeholders of a
 * new query ({object_fields}, {object}) parse as names. A field_name is a field of the select list
 * only (the loader takes each as a selected field).
 */
grammar SOQL;

query : select_clause FROM object_references where_clause? group_by_clause? having_clause? order_by_clause? limit_clause? offset_clause? EOF ;

select_clause : SELECT field_list_clause ;

field_list_clause : field_spec (',' field_spec)* ;

field_spec : (aggregate_function | field_name) ID? ;

field_name : ID ('.' ID)* | '{' ID '}' ;

aggregate_function : ID '(' (ID ('.' ID)*)? ')' ;

object_references : object_name ID? (',' object_name ID?)* ;

object_name : ID ('.' ID)* | '{' ID '}' ;

where_clause : WHERE expression ;

expression : simple_expression (expr_op simple_expression)* ;

simple_expression : element | NOT? '(' expression ')' ;

element : NOT? left_element relational_op right_element ;

right_element : target_element | '(' target_element (',' target_element)* ')' ;

left_element : aggregate_function | ID ('.' ID)* ;

target_element : STRING | NUMBER | DATETIME | NULL | TRUE | FALSE | '?' | ':' ID | ID (':' NUMBER)? | '{' ID '}' ;

relational_op : '=' | '!=' | '<>' | '<' | '<=' | '>' | '>=' | LIKE | IN | NOT IN | INCLUDES | EXCLUDES ;

expr_op : AND | OR ;

group_by_clause : GROUP BY ID ('.' ID)* (',' ID ('.' ID)*)* ;

having_clause : HAVING expression ;

order_by_clause : ORDER BY order_by_id order_by_type? order_nulls? (',' order_by_id order_by_type? order_nulls?)* ;

order_by_id : aggregate_function | ID ('.' ID)* ;

order_by_type : ASC | DESC ;

order_nulls : NULLS ID ;

limit_clause : LIMIT (NUMBER | '?') ;

offset_clause : OFFSET (NUMBER | '?') ;


SELECT : S E L E C T ;
FROM : F R O M ;
WHERE : W H E R E ;
AND : A N D ;
OR : O R ;
NOT : N O T ;
LIKE : L I K E ;
IN : I N ;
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
NULL : N U L L ;
TRUE : T R U E ;
FALSE : F A L S E ;

DATETIME : DIGIT DIGIT DIGIT DIGIT '-' DIGIT DIGIT '-' DIGIT DIGIT ('T' [0-9:.]+ ('Z' | [+-] [0-9:]+)?)? ;
NUMBER : '-'? DIGIT+ ('.' DIGIT+)? ;
STRING : '\'' ('\\' . | ~['\\])* '\'' ;
ID : [a-zA-Z_] [a-zA-Z0-9_]* ;
WS : [ \t\r\n]+ -> skip ;

fragment DIGIT : [0-9] ;
fragment A : [aA] ; fragment B : [bB] ; fragment C : [cC] ; fragment D : [dD] ; fragment E : [eE] ;
fragment F : [fF] ; fragment G : [gG] ; fragment H : [hH] ; fragment I : [iI] ; fragment K : [kK] ;
fragment L : [lL] ; fragment M : [mM] ; fragment N : [nN] ; fragment O : [oO] ; fragment P : [pP] ;
fragment R : [rR] ; fragment S : [sS] ; fragment T : [tT] ; fragment U : [uU] ; fragment V : [vV] ;
fragment W : [wW] ; fragment X : [xX] ; fragment Y : [yY] ;
