/*
 * A BindingModel typed to ReferenceBinding, with no members of its own.
 */
package com.tibco.bw.frwk;

import com.tibco.bw.binding.runtime.ReferenceBinding;

class ReferenceBindingModel extends BindingModel<ReferenceBinding> {
}
