// Stand-in for the later GMF notation model's BasicDecorationNode (notation 1.0.100 on Maven Central has none): a node without styles of its own, such as a shape's label.
package org.eclipse.gmf.runtime.notation;

public interface BasicDecorationNode extends Node {
}
