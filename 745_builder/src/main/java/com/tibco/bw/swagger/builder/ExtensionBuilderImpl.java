package com.tibco.bw.swagger.builder;

import com.tibco.bw.swagger.builder.components.ContainerCtor;
import com.tibco.bw.swagger.builder.components.ExtensionCtor;
import com.tibco.bw.swagger.builder.impl.ExtensionImpl;
import com.tibco.bw.swagger.model.io.ExtensionBuilder;
import com.tibco.bw.swagger.model.mixins.Container;
import com.tibco.bw.swagger.model.mixins.Extension;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A <code>ExtensionBuilder</code> which produces a concrete extension from
 * each invocation of its methods.
 * <br />
 * Nested objects and arrays produce nested composite extension instances;
 * the matching "endObject" or "endArray" call attaches the finished
 * composite to its enclosing container.
 */
class ExtensionBuilderImpl implements ExtensionBuilder {
	
	/**
	 * This list stores the open Containers (complex Extension instances),
	 * outermost first.
	 */
	private List<Container> ancestors = new ArrayList<Container>();
	/**
	 * 	The parent Extension which is <b>complex</b>
	 */
	private Container currentParent;
	/**
	 * 	The current numeric index of the nested members of the parent.
	 */
	private int currentArrayIndex;
	/**
	 * 	The indexes of the enclosing arrays, saved while a nested array is open.
	 */
	private List<Integer> savedArrayIndexes = new ArrayList<Integer>();
	/**
	 * 	The <b>keyname</b> of the upcoming extension.
	 */
	private String currentMemberName;
	/**
	 * The top-level extension built by this instance.
	 */
	private final Extension result;

	/**
	 * Construct a new ExtensionBuilder, initialised to
	 * deliver the succeeding method-calls' parameters to
	 * an initial "start" complex Extension instance, whose
	 * nature (<b>i.e.</b> "is an Object"/"is not an Object")  
	 * is determined by the <code>obj</code> parameter.
	 * <br />
	 * A <code>true</code> value initialises this builder to
	 * target an object Extension: <code>ObjectExtensionImpl</code>.
	 * <br />
	 * A <code>false</code> value initialises the builder to
	 * target an array Extension: <code>ArrayExtensionImpl</code>.
	 * 
	 * @param cont
	 * @param ptr
	 * @param keyname
	 * @param obj
	 */
	public ExtensionBuilderImpl( Container cont, String ptr, String keyname, boolean obj ) {
		if (obj)
			this.result = new ExtensionImpl.ObjectExtensionImpl (cont, ptr, keyname);
		else
			this.result = new ExtensionImpl.ArrayExtensionImpl (cont, ptr, keyname);
		// The root is both the result and the first open container. It stays at index 0 of
		// ancestors until its own end call.
		this.currentParent = (Container) this.result;
		this.ancestors.add (this.currentParent);
	}
	
	/**
	 * Open an <code>ObjectExtensionImpl</code> instance inside
	 * the current target Container.
	 * The current parent Container is then updated.
	 */
	@Override
	public void startObject() {
		// Inside an object the new child is keyed by the pending member name; inside an array it
		// takes the next index. A parent of neither kind opens nothing.
		if (this.currentParent instanceof ContainerCtor) {
			Container holder = this.currentParent;
			// Here the child only refers to its holder. It is added to the holder's members in
			// endObject, once it is complete.
			this.currentParent = new ExtensionImpl.ObjectExtensionImpl(holder, null, this.currentMemberName);
			this.ancestors.add(this.currentParent);
		} else if (this.currentParent instanceof ExtensionCtor.ArrayExtensionCtor) {
			Container array = this.currentParent;
			// Post-increment: the first element gets index 0 and the counter moves on, so elements
			// A, B, C get 0, 1, 2.
			this.currentParent = new ExtensionImpl.ObjectExtensionImpl(array, null, this.currentArrayIndex++);
			this.ancestors.add(this.currentParent);

		} 
		// The name is consumed, so a later value with no keyName call before it gets a null name.
		this.currentMemberName = null;
	}
	
	/**
	 * Open an <code>ArrayExtensionImpl</code> instance inside
	 * the current target Container, which becomes the new target.
	 * Arrays directly nested in arrays are rejected.
	 */
	@Override
	public void startArray() {
		// Only an object parent is accepted. An array inside an array throws here, and so does a
		// startArray after the root has closed and the parent is null.
		if (this.currentParent instanceof ContainerCtor) {
			Container holder = this.currentParent;
			this.currentParent = new ExtensionImpl.ArrayExtensionImpl(holder, null, this.currentMemberName);
			this.savedArrayIndexes.add(this.currentArrayIndex);
			this.currentArrayIndex = 0;
			this.ancestors.add(this.currentParent);
		} else
			throw new IllegalStateException("Array directly nested in array not allowed at present.");
	}

	/**
	 * This method terminates the current target Container,
	 * which is appended to its parent (Container).
	 * The parent Container, now the latest entry in the
	 * ancestors list, becomes the current target.
	 */
	@Override
	public void endObject() {
		// The closed container is the top of ancestors, and the entry below it becomes the target.
		// Calling this with no open container makes remove throw an IndexOutOfBoundsException.
		Extension c = (Extension) this.ancestors.remove(this.ancestors.size() - 1);
		if (!this.ancestors.isEmpty())
			this.currentParent = this.ancestors.get(this.ancestors.size() - 1);
		else
			this.currentParent = null;
		// When the root itself closes, the parent is null and nothing is attached. The root is
		// reached through getExtension.
		if (this.currentParent instanceof ContainerCtor)
			((ContainerCtor) this.currentParent).addExtension(c);
		else if (this.currentParent instanceof ExtensionCtor.ArrayExtensionCtor)
			((ExtensionCtor.ArrayExtensionCtor) this.currentParent).addElement(c);
		this.currentMemberName = null;
	}

	/**
	 * Much like the call to "endObject", the finished array
	 * Container is appended to its parent, which becomes the
	 * current target Container; the enclosing array index is restored.
	 */
	@Override
	public void endArray() {
		Extension c = (Extension) this.ancestors.remove(this.ancestors.size() - 1);
		if (!this.ancestors.isEmpty())
			this.currentParent = this.ancestors.get(this.ancestors.size() - 1);
		else
			this.currentParent = null;
		if (this.currentParent instanceof ContainerCtor)
			((ContainerCtor) this.currentParent).addExtension(c);
		else if (this.currentParent instanceof ExtensionCtor.ArrayExtensionCtor)
			((ExtensionCtor.ArrayExtensionCtor) this.currentParent).addElement(c);
		// Closing a nested array resumes the enclosing array's numbering; closing the root resets it to 0.
		this.currentArrayIndex = this.savedArrayIndexes.isEmpty() ? 0 : this.savedArrayIndexes.remove(this.savedArrayIndexes.size() - 1);
	}

	/**
	 * Stores the (trimmed) key name, which is used by the
	 * next value or object added to the current parent Container.
	 */
	@Override
	public void keyName( String name ) {
		// Surrounding whitespace is stripped, so " id " becomes "id". A null name throws
		// NullPointerException.
		this.currentMemberName = name.trim();
	}

	/**
	 * Deliver to the current target Container a
	 * <code>NullExtensionImpl</code> instance.
	 */
	@Override
	public void nullValue() {
		// Once the root has been closed, the parent is null and the value is dropped without an
		// error.
		if (this.currentParent instanceof ContainerCtor) 
			((ContainerCtor) this.currentParent).addExtension(new ExtensionImpl.NullExtensionImpl(this.currentParent, null, this.currentMemberName));
		else if (this.currentParent instanceof ExtensionCtor.ArrayExtensionCtor)
			((ExtensionCtor.ArrayExtensionCtor) this.currentParent).addElement(new ExtensionImpl.NullExtensionImpl(this.currentParent, null, this.currentArrayIndex++));
		this.currentMemberName = null;
	}

	/**
	 * Deliver to the current target Container a
	 * <code>BooleanExtensionImpl</code> instance.
	 */
	@Override
	public void booleanValue( boolean value ) {
		if (this.currentParent instanceof ContainerCtor) 
			((ContainerCtor) this.currentParent).addExtension(new ExtensionImpl.BooleanExtensionImpl(this.currentParent, null, this.currentMemberName, value));
		else if (this.currentParent instanceof ExtensionCtor.ArrayExtensionCtor)
			((ExtensionCtor.ArrayExtensionCtor) this.currentParent).addElement(new ExtensionImpl.BooleanExtensionImpl(this.currentParent, null, this.currentArrayIndex++, value));
		this.currentMemberName = null;
	}

	/**
	 * Deliver to the current target Container a
	 * <code>NumberExtensionImpl</code> instance.
	 */
	@Override
	public void numberValue( BigDecimal value ) {
		if (this.currentParent instanceof ContainerCtor) 
			((ContainerCtor) this.currentParent).addExtension(new ExtensionImpl.NumberExtensionImpl(this.currentParent, null, this.currentMemberName, value));
		else if (this.currentParent instanceof ExtensionCtor.ArrayExtensionCtor)
			((ExtensionCtor.ArrayExtensionCtor) this.currentParent).addElement(new ExtensionImpl.NumberExtensionImpl(this.currentParent, null, this.currentArrayIndex++, value));
		this.currentMemberName = null;
	}

	/**
	 * Deliver to the current target Container a
	 * <code>StringExtensionImpl</code> instance.
	 */
	@Override
	public void stringValue( String value ) {
		if (this.currentParent instanceof ContainerCtor) 
			((ContainerCtor) this.currentParent).addExtension(new ExtensionImpl.StringExtensionImpl(this.currentParent, null, this.currentMemberName, value));
		else if (this.currentParent instanceof ExtensionCtor.ArrayExtensionCtor)
			((ExtensionCtor.ArrayExtensionCtor) this.currentParent).addElement(new ExtensionImpl.StringExtensionImpl(this.currentParent, null, this.currentArrayIndex++, value));
		this.currentMemberName = null;
	}

	/**
	 * Return the constructed Extension instance.
	 */
	@Override
	public Extension getExtension() {
		// This is the root even before its end call, so an unfinished build returns the tree
		// filled so far.
		return this.result;
	}

}
