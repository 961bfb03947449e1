// Stand-in for the older XML data API's particle class, which the types of the schemas that it reads hold.
package com.tibco.xml.schema.impl;

import com.tibco.xml.schema.SmParticle;
import com.tibco.xml.schema.SmParticleTerm;

public class DefaultParticle extends SmParticle {

	public DefaultParticle(SmParticleTerm term, int minOccurs, int maxOccurs) {
		super(term, minOccurs, maxOccurs);
	}
}
