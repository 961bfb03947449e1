/*
 * Text checks and transforms for Cypher statements. The keyword tests match the whole string with
 * word boundaries, ignoring case and spanning line breaks, so "MATCH (n) SET n.x=1" counts as
 * mutating while "settle" does not.
 */
package com.tibco.bw.palette.graphdb.design.utils;

public class CypherUtils {
	
	public static boolean isMutating(String cypher){
		return cypher.matches("(?is).*\\b(create|relate|delete|set|merge|remove)\\b.*"); 
	}

	public static boolean isQuery(String cypher) {
		return cypher.matches("(?is).*\\b(return)\\b.*");
	}
	
	public static String[] split(String cypher) {
		 return cypher.split(";");
	}
	
	public static String trimSpecialCharacters(String cypher) {
		 return cypher.replaceAll("\r\n|\r|\t","");
	}
	public static void main(String[] args) {
		String cypher4 = "create ({name:?});      match (n) where (n.name='\\?') SET n.name=?';  match (n) where (n.name=?) delete n";
		String s = Neo4jPreparedStatementCreator.replacePlaceholders(cypher4);
		System.out.println(s);
	}
}
