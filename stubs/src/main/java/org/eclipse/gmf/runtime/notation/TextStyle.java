// Stand-in for the later GMF notation model's TextStyle (notation 1.0.100 on Maven Central has none): the text style of a view; no member of it is called.
package org.eclipse.gmf.runtime.notation;

public interface TextStyle extends Style {
}
