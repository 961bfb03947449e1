/*
 * Enumerates language choices, NONE plus thirty language codes, as an EMF Enumerator. Each
 * constant has a short lowercase name such as "enu" and a literal that joins that code to a
 * language label, such as "enu-English (American)". Every constant is built with value 0, so the
 * number does not tell constants apart. The string lookups scan VALUES_ARRAY in declaration order,
 * and the int lookup recognizes only 0. All lookups return null rather than throwing when nothing
 * matches.
 */
package com.tibco.bw.palette.siebel.sblcom;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * @model
 */
public enum SblJDBEncodingType implements Enumerator {
	NONE(0, "none", "none"),
	EUQ(0, "euq", "euq-Basque"),
	CAT(0, "cat", "cat-Catalan"),
	CHS(0, "chs", "chs-Chinese (Simplified)"),
	CHT(0, "cht", "cht-Chinese (Traditional)"),
	SHL(0, "shl", "shl-Croatian"),
	CSY(0, "csy", "csy-Czech"),
	DAN(0, "dan", "dan-Danish"),
	NLD(0, "nld", "nld-Dutch (Standard)"),
	ENU(0, "enu", "enu-English (American)"),
	PSE(0, "pse", "pse-English (Pseudo)"),
	FIN(0, "fin", "fin-Finnish"),
	FRA(0, "fra", "fra-French (Standard)"),
	FRC(0, "frc", "frc-French (Canadian)"),
	DEU(0, "deu", "deu-German (Standard)"),
	ELL(0, "ell", "ell-Greek"),
	HEB(0, "heb", "heb-Hebrew"),
	HUN(0, "hun", "hun-Hungarian"),
	ITA(0, "ita", "ita-Italian (Standard)"),
	JPN(0, "jpn", "jpn-Japanese"),
	KOR(0, "kor", "kor-Korean"),
	NOR(0, "nor", "nor-Norwegian (Bokmal)"),
	PLK(0, "plk", "plk-Polish"),
	PTB(0, "ptb", "ptb-Portuguese (Brazilian)"),
	PTG(0, "ptg", "ptg-Portuguese (Standard)"),
	RUS(0, "rus", "rus-Russian"),
	SKY(0, "sky", "sky-Slovak"),
	SLV(0, "slv", "slv-Slovenian"),
	ESN(0, "esn", "esn-Spanish (Modern)"),
	SVE(0, "sve", "sve-Swedish"),
	TRK(0, "trk", "trk-Turkish");

	/**
	 * All thirty-one *_VALUE constants equal 0, matching the 0 given to every constructor, so
	 * getValue reports 0 for each constant.
	 */
	public static final int NONE_VALUE = 0;
	public static final int EUQ_VALUE = 0;
	public static final int CAT_VALUE = 0;
	public static final int CHS_VALUE = 0;
	public static final int CHT_VALUE = 0;
	public static final int SHL_VALUE = 0;
	public static final int CSY_VALUE = 0;
	public static final int DAN_VALUE = 0;
	public static final int NLD_VALUE = 0;
	public static final int ENU_VALUE = 0;
	public static final int PSE_VALUE = 0;
	public static final int FIN_VALUE = 0;
	public static final int FRA_VALUE = 0;
	public static final int FRC_VALUE = 0;
	public static final int DEU_VALUE = 0;
	public static final int ELL_VALUE = 0;
	public static final int HEB_VALUE = 0;
	public static final int HUN_VALUE = 0;
	public static final int ITA_VALUE = 0;
	public static final int JPN_VALUE = 0;
	public static final int KOR_VALUE = 0;
	public static final int NOR_VALUE = 0;
	public static final int PLK_VALUE = 0;
	public static final int PTB_VALUE = 0;
	public static final int PTG_VALUE = 0;
	public static final int RUS_VALUE = 0;
	public static final int SKY_VALUE = 0;
	public static final int SLV_VALUE = 0;
	public static final int ESN_VALUE = 0;
	public static final int SVE_VALUE = 0;
	public static final int TRK_VALUE = 0;

	/**
	 * This array keeps declaration order, so NONE is checked first by both scans and heads the
	 * VALUES list.
	 */
	private static final SblJDBEncodingType[] VALUES_ARRAY = new SblJDBEncodingType[]{NONE, EUQ, CAT, CHS, CHT, SHL, CSY, DAN, NLD, ENU, PSE, FIN, FRA, FRC, DEU, ELL, HEB, HUN, ITA, JPN, KOR, NOR, PLK, PTB, PTG, RUS, SKY, SLV, ESN, SVE, TRK,};
	
	public static final List<SblJDBEncodingType > VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));
	
	/**
	 * Expects the full literal: get("deu-German (Standard)") returns DEU, while get("deu") returns
	 * null, because "none" on NONE is the only literal equal to its name.
	 */
	public static SblJDBEncodingType  get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SblJDBEncodingType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}
	
	/**
	 * Expects the short code: getByName("deu") returns DEU, and a null or unlisted code returns
	 * null.
	 */
	public static SblJDBEncodingType  getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			SblJDBEncodingType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}
	
	/**
	 * Only one case can exist here, since a switch cannot repeat the label 0 for the other
	 * constants; get(0) returns NONE and any other number returns null.
	 */
	public static SblJDBEncodingType get(int value) {
		switch (value) {
			case NONE_VALUE: return NONE;
		}
		return null;
	}
	
	private final int value;
	private final String name;
	private final String literal;
	
	private SblJDBEncodingType(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}
	
	public int getValue() {
		return value;
	}
	
	public String getName() {
		return name;
	}
	
	public String getLiteral() {
		return literal;
	}
	
	/**
	 * Returns the literal value of the enumerator, which is its string representation.
	 */
	public String toString() {
		// Returning the literal means string conversion shows forms like "sve-Swedish" rather than
		// the constant name SVE.
		return literal;
	}
	
}
