/*
 * Classifies Cypher text by keyword and splits text holding several statements on semicolons; main
 * prints sample results to check the patterns by hand.
 */
package com.tibco.bw.palette.graphdb.runtime.utils;

public class CypherUtils {
	public static boolean isMutating(String cypher) {
		// (?is) makes the match ignore case and lets the dot cross newlines; the \b word
		// boundaries stop words like "asset" or "offset" from counting as SET, while "SET n.name"
		// still matches.
		return cypher.matches("(?is).*\\b(create|relate|delete|set|merge|remove)\\b.*");
	}

	public static boolean isQuery(String cypher) {
		return cypher.matches("(?is).*\\b(return)\\b.*");
	}

	public static String[] split(String cypher) {
		// Pieces keep their surrounding spaces, which is why main trims each one; String.split
		// drops trailing empty pieces, so a final semicolon adds no empty statement.
		return cypher.split(";");
	}

	public static void main(String[] args) {
		String cypher1 = "match (n) where (n.name=?) SET n.name='alice1'";
		String cypher2 = "match (n) return n";
		String cypher3 = "create ({name:'test'})";
		String cypher4 = "match (n) where (n.name='test') delete n";
		String cypher5 = "create ({name:?});      match (n) where (n.name=?) SET n.name=?;  match (n) where (n.name=?) delete n";
		
		System.out.println(isMutating(cypher1));
		System.out.println(isMutating(cypher2));
		System.out.println(isMutating(cypher3));
		System.out.println(isMutating(cypher4));

		System.out.println(isQuery(cypher1));
		System.out.println(isQuery(cypher2));
		System.out.println(isQuery(cypher3));
		System.out.println(isQuery(cypher4));
		
		for (String cypher : split(cypher5)) {
			System.out.println(cypher.trim());
		}
		
	}
}
