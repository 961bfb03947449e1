/*
 * Runs the program-source parsers against members stored on one `IBMiServer` that the whole class
 * shares. `parameters` stores a member named PRICE, gets a parser for its source type from
 * `ProgramParserFactory`, and requires that parse to report no errors. It then flattens the found
 * parameters with `describe`. The `rpg`, `definition` and `calculation` helpers build fixed-column
 * RPG lines for these members.
 */
package com.tibco.bw.palette.as400.design.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import com.ibm.as400.access.AS400;
import com.tibco.bw.palette.as400.design.as400data.AS400ConnModel;
import com.tibco.bw.palette.as400.design.schema.SMetaAttribute;
import com.tibco.bw.palette.as400.design.schema.SMetaClass;
import com.tibco.bw.runtime.host.IBMiServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The program-source parsers of each family (RPG, COBOL, CL) on source members that the IBM i system keeps: the
 * parameters that each finds, with their types, lengths and decimals.
 */
class ProgramParsersTest {

	/**
	 * Shared by every test, started once before them all and stopped once after.
	 */
	private static IBMiServer system;

	@BeforeAll
	static void startSystem() {
		system = IBMiServer.start("ibmi.parsers").user("PARSER", "secret");
	}

	@AfterAll
	static void stopSystem() {
		system.stop();
	}

	/** The member's parameters, as the parser that the factory gives for its type finds them. */
	private static String parameters(String type, String... lines) throws Exception {
		// Every call stores its member as SRCLIB/QSRC/PRICE, with the given source type.
		system.source("SRCLIB", "QSRC", "PRICE", type, lines);
		AS400ConnModel model = new AS400ConnModel();
		// A new connection to the class's system for each parse, with the user the system was
		// started with.
		model.setConn(new AS400("ibmi.parsers", "parser", "secret"));
		// The factory chooses the parser by source type, such as RPG, RPGLE, CBLLE or CLLE.
		ProgramParser parser = new ProgramParserFactory(model).newInstance(type);
		parser.parse("SRCLIB", "QSRC", "PRICE");
		// The errors are compared as a list, so a failure prints them.
		assertEquals(List.of(), List.of(parser.getErrors()));
		return describe(parser.getParameters());
	}

	/** Each attribute as NAME TYPE LENGTH.DECIMALS, a structure's as NAME(its attributes). */
	private static String describe(SMetaClass parameters) {
		List<String> described = new ArrayList<>();
		// `getAttributes` gives an `Enumeration`, which `Collections.list` copies so the loop can
		// cast each member.
		for (Object member : Collections.list(parameters.getAttributes())) {
			SMetaAttribute attribute = (SMetaAttribute) member;
			// An attribute that has a meta class is a structure and is described recursively in
			// parentheses. For example, ORDER with ITEM and DUE gives "ORDER(ITEM A 10.0, DUE D
			// 8.0)".
			described.add(attribute.getMetaClass() != null ? attribute.getName() + "(" + describe(attribute.getMetaClass()) + ")"
					: attribute.getName() + " " + attribute.getProperty("fieldType") + " " + attribute.getProperty("fieldSize") + "."
							+ attribute.getProperty("precision"));
		}
		// With no attributes this gives the empty string.
		return String.join(", ", described);
	}

	/** An RPG calculation line: factor 1, operation, factor 2, result field, its length and decimals, in their columns. */
	private static String rpg(String factor1, String operation, String factor2, String result, String length, String decimals) {
		// Seventeen leading characters put factor 1 in columns 18–27, the operation in 28–32,
		// factor 2 in 33–42, the result in 43–48, the length right-aligned in 49–51 and the
		// decimals in 52.
		return String.format("     C           %-10s%-5s%-10s%-6s%3s%1s", factor1, operation, factor2, result, length, decimals);
	}

	@Test
	void rpgTakesTheEntryListsParametersWithTheLengthsOfTheirCalculations() throws Exception {
		// TOTAL's `PARM` line has no length. Its 9,2 comes from the MULT calculation that uses
		// TOTAL as its result.
		assertEquals("ITEM A 10.0, QTY P 5.0, TOTAL P 9.2", parameters("RPG",
				"     H* PRICE: the total of the quantity at the item's price",
				rpg("*ENTRY", "PLIST", "", "", "", ""),
				rpg("", "PARM", "", "ITEM", "10", ""),
				rpg("", "PARM", "", "QTY", "5", "0"),
				rpg("", "PARM", "", "TOTAL", "", ""),
				rpg("QTY", "MULT", "1.25", "TOTAL", "9", "2"),
				rpg("", "SETON", "", "", "", "")));
	}

	/** An RPG IV definition line: name, definition type, from, to and data type, in their columns. */
	private static String definition(String name, String type, String from, String to, String dataType) {
		// The name goes in columns 7–21, the definition type in 24–25, from in 26–32 and to in
		// 33–39, both right-aligned, and the data type in column 40.
		return String.format("     D%-15s  %-2s%7s%7s%1s", name, type, from, to, dataType);
	}

	/** An RPG IV calculation line: factor 1, operation and result field, in their columns. */
	private static String calculation(String factor1, String operation, String result) {
		// Factor 1 goes in columns 12–25, the operation in 26–35, an empty factor 2 in 36–49 and
		// the result in 50–63.
		return String.format("     C     %-14s%-10s%-14s%-14s", factor1, operation, "", result);
	}

	@Test
	void rpgleTakesTheInterfaceOfThePrototypeThatNamesTheProgramWithTheControlOptionsDateFormat() throws Exception {
		// Only the PRICING prototype names PRICE in `EXTPGM`, so QCMDEXC's CMD is not taken. DUE
		// is a date with the expected length 8.
		assertEquals("ITEM A 10.0, DUE D 8.0", parameters("RPGLE",
				"       CTL-OPT DATFMT(*YMD);",
				"       DCL-PR QCMDEXC EXTPGM('QCMDEXC');",
				"         CMD CHAR(100) CONST;",
				"       END-PR;",
				"       DCL-PR PRICING EXTPGM('PRICE');",
				"       END-PR;",
				"       DCL-PI PRICING;",
				"         ITEM CHAR(10);",
				"         DUE DATE;",
				"       END-PI;"));
	}

	@Test
	void rpgleGivesAFixedFormDateSubfieldTheLengthOfTheControlSpecsDateFormat() throws Exception {
		// ITEM spans positions 1–10, so length 10. DUE spans 11–18, so length 8, matching the date
		// length that the `H` spec's format gives.
		assertEquals("ORDER(ITEM A 10.0, DUE D 8.0)", parameters("RPGLE",
				"     H DATFMT(*YMD)",
				definition("ORDER", "DS", "", "", ""),
				definition("ITEM", "", "1", "10", ""),
				definition("DUE", "", "11", "18", "D"),
				calculation("*ENTRY", "PLIST", ""),
				calculation("", "PARM", "ORDER"),
				calculation("", "RETURN", "")));
	}

	@Test
	void cobolTakesTheLinkageItemsThatTheProcedureDivisionUses() throws Exception {
		// RATE is in working storage, not linkage, so it is not a parameter. TOTAL's
		// `PACKED-DECIMAL` and the `USING` list each continue on the next line. BINARY `S9(9)` is
		// expected as "4 9.0" and `PIC 999` as "Z 3.0".
		assertEquals("ITEM A 10.0, QTY P 5.0, TOTAL P 9.2, ORDER(ORDER-ID 4 9.0, LINES Z 3.0)", parameters("CBLLE",
				"000100 IDENTIFICATION DIVISION.",
				"000200 PROGRAM-ID. PRICE.",
				"000300 DATA DIVISION.",
				"000400 WORKING-STORAGE SECTION.",
				"000500 01  RATE          PIC S9(3)V99 VALUE 1.25.",
				"000600 LINKAGE SECTION.",
				"000700* the item, its quantity and the total",
				"000800 01  ITEM          PIC X(10).",
				"000900 01  QTY           PIC S9(5) COMP-3.",
				"001000 01  TOTAL         PIC S9(7)V99",
				"001100                   PACKED-DECIMAL.",
				"001200 01  ORDER.",
				"001300     05  ORDER-ID  PIC S9(9) BINARY.",
				"001400     05  LINES     PIC 999.",
				"001500 PROCEDURE DIVISION USING ITEM QTY",
				"001600                          TOTAL ORDER.",
				"001700     COMPUTE TOTAL = QTY * RATE.",
				"001800     GOBACK."));
	}

	@Test
	void cobolWithoutALinkageSectionEndsAtAProcedureDivisionHeaderWhosePeriodIsOnTheNextLine() {
		// `assertTimeoutPreemptively` stops the parse after 30 seconds, so a parser stuck on this
		// header fails the test instead of hanging it. With no linkage items the description is
		// empty.
		assertEquals("", assertTimeoutPreemptively(Duration.ofSeconds(30), () -> parameters("CBLLE",
				"000100 IDENTIFICATION DIVISION.",
				"000200 PROGRAM-ID. PRICE.",
				"000300 PROCEDURE DIVISION",
				"000400     .",
				"000500     GOBACK.")));
	}

	@Test
	void clTakesTheProgramsParametersWithTheirDeclarations() throws Exception {
		// QTY's `DCL` continues after "+". `&TOTAL *DEC` has no `LEN` and is expected as 15,5.
		// `*INT` `LEN(2)` gives "2 2.0", and `*LGL` gives "N 1.0".
		assertEquals("ITEM A 10.0, QTY P 5.0, TOTAL P 15.5, COUNT 2 2.0, FOUND N 1.0", parameters("CLLE",
				"START:      PGM        PARM(&ITEM &QTY &TOTAL &COUNT &FOUND) /* PRICE */",
				"            DCL        VAR(&ITEM) TYPE(*CHAR) LEN(10)",
				"            DCL        VAR(&QTY) TYPE(*DEC) +",
				"                         LEN(5 0)",
				"            DCL        &TOTAL *DEC",
				"            DCL        VAR(&COUNT) TYPE(*INT) LEN(2)",
				"            DCL        VAR(&FOUND) TYPE(*LGL)",
				"            CHGVAR     VAR(&TOTAL) VALUE(&QTY * 1.25)",
				"            ENDPGM"));
	}
}
