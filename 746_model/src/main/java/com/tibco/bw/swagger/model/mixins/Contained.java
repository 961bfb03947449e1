/*
 * Marks model parts that can be dereferenced, rendered and validated, and that report their
 * enclosing container.
 */
package com.tibco.bw.swagger.model.mixins;

import com.tibco.bw.json.model.Dereferenceable;
import com.tibco.bw.json.model.Renderable;
import com.tibco.bw.swagger.model.exceptions.Validatable;

public interface Contained extends Dereferenceable, Renderable, Validatable {
	public Container getContainer();

}
