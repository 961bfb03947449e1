// Stand-in for the older XML data API's schema particle: an element term with its occurrence bounds.
package com.tibco.xml.schema;

public class SmParticle {

	/** The maximum of an unbounded particle. */
	public static final int UNBOUNDED = Integer.MAX_VALUE;

	private final SmParticleTerm term;

	private final int minOccurs;

	private final int maxOccurs;

	public SmParticle(SmParticleTerm term, int minOccurs, int maxOccurs) {
		this.term = term;
		this.minOccurs = minOccurs;
		this.maxOccurs = maxOccurs;
	}

	public SmParticleTerm getTerm() {
		return term;
	}

	public int getMinOccurs() {
		return minOccurs;
	}

	public int getMaxOccurs() {
		return maxOccurs;
	}

	/** The name of the particle's term. */
	public String getName() {
		return term == null ? null : term.getName();
	}
}
