// Stand-in for the designer's binding type extension: the data that configures a new binding (a marker here).
package com.tibco.bw.binding.design.base.binding;

public interface IBindingConfigData {
}
