/*
 * Declares an empty public class with only the implicit default constructor.
 */
package com.tibco.bw.tools.migrator.v6.composite.application.generator.impl;

public class CompositeApplicationGeneratorV2 {
}
