// Stand-in for the later GMF notation model's LineTypeStyle (notation 1.0.100 on Maven Central has none): the line type of a view; no member of it is called.
package org.eclipse.gmf.runtime.notation;

public interface LineTypeStyle extends Style {
}
