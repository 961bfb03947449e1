package com.tibco.bw.runtime;

import java.io.Serializable;

/**
 * SerializableActivityResource i.e the resources belonging to the process, loop group or activity.
 * 
 * 
 */
public abstract class SerializableActivityResource extends ActivityResource implements
					java.io.Serializable {

		private static final long serialVersionUID = 600L;
		
		/**
		 * Holds only Serializable values; setResource enforces this for non-null input.
		 */
		protected Serializable serializableResource = null;

		/**
		 * Creates an ActivityResource with no resource.
		 */
		public SerializableActivityResource() {
			super();
			serializableResource = null;
		}

		/**
		 * Creates an ActivityResource with the given resource.
		 * 
		 * @param serializableResource
		 *            The resource to be maintained at the process, loop, group or activity execution
		 *            level context.
		 */
		public SerializableActivityResource(Serializable serializableResource) {
			super();
			this.serializableResource = serializableResource;
		}
		
		/**
		 * Checks whether the @SerializableActivityResource is serializable. This method always returns true
		 * because @SerializableActivityResource can contain a Serializable instance.
		 * 
		 * @return <b>true</b> indicates that the @SerializableActivityResource is eligible for serialization.
		 *         <b>false</b> indicates that the @SerializableActivityResource cannot serialized.
		 */
		public final boolean isSerializable() {
			// Final, so no subclass can report itself as not serializable.
			return true;
		}
		
		/**
		 * Gets the resource associated with this ActivityResource.
		 * 
		 * @return The resource associated with this ActivityResource. The type of the returned object
		 *         is determined by implementation class.
		 */
		public Object getResource() {
			return serializableResource;
		}
		
		/**
		 * Sets the resource associated with this ActivityResource.
		 * 
		 * @param resource
		 *            The resource to be maintained at the process, loop, group or activity execution
		 *            level context.
		 *            
		 * @throws java.lang.IllegalArgumentException
		 *             If the given resource not an instance of java.io.Serializable
		 */
		public void setResource(Object resource) {
			// A null resource clears the held value.
			if (resource == null) {
				serializableResource = null;
			}
			else if (resource instanceof Serializable) {
				this.serializableResource = (Serializable)resource;
			}
			else {
				// A non-Serializable argument is rejected and the held resource stays unchanged.
				throw new IllegalArgumentException("Invalid resource. The argument 'serializableResource' must be an instance of 'java.io.Serializable'.");
			}
		}
	}
