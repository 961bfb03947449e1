/*
 * Carries one lifecycle notification from a source object: every constructor takes a Type, while
 * Mode, Scope, an admin token and a custom status with its detail are optional. Each shorter
 * constructor delegates to the seven-argument one, passing null for whatever it omits, and all
 * fields are final, so an event cannot change once built.
 */
package com.tibco.bw.core.runtime.api.context;

import java.util.EventObject;

public class LifeCycleEvent extends EventObject {

	private static final long serialVersionUID = -8906126599654513776L;

	public enum Type {
        INSTALL,
        CONFIGURE,
        START,
        STOP,
		UNCONFIGURE,
		UNINSTALL
    };

    public enum Scope {
        APPLICATION,
        COMPONENT,
        INSTANCE,
        NODE,
        DEPENDENCY
    };

    public enum Mode {
		FIRST_START,
        WITH_CONFIGURE,
        NO_CONFIGURE,
        NORMAL,
        IMMEDIATE,
		NORMAL_WITH_UNCONFIGURE,
		IMMEDIATE_WITH_UNCONFIGURE,
		PREPARE_FOR_UNDEPLOY,
		READY_FOR_UNDEPLOY,
		UPDATE
    }

    private final Type type;
    private final Mode mode;
    private final Scope scope;
    private final String adminToken;
    private final String customStatus;
    private final String customStatusDetail;

    /**
     * In this two-argument form, mode, scope, token and both status fields stay null, so getMode
     * and getScope return null for such events.
     */
    public LifeCycleEvent(BaseContext source, Type type) {
        this(source, type, null, null, null, null, null);
    }

    public LifeCycleEvent(BaseContext source, Type type, String adminToken) {
        this(source, type, null, null, adminToken, null, null);
    }

    /**
     * Takes any source object, not only a context; it reaches the same full constructor as the
     * BaseContext overloads.
     */
    public LifeCycleEvent(Object source, Type type) {
        this(source, type, null, null, null, null, null);
    }

    public LifeCycleEvent(Object source, Type type, String adminToken) {
        this(source, type, null, null, adminToken, null, null);
    }
	
    public LifeCycleEvent(Object source, Type type, Mode mode, Scope scope) {
        this(source, type, mode, scope, null, null, null);
    }

    public LifeCycleEvent(Object source, Type type, Mode mode, Scope scope, String adminToken) {
        this(source, type, mode, scope, adminToken, null, null);
    }
    
    /**
     * EventObject's constructor throws IllegalArgumentException on a null source, so every
     * overload rejects a null source before any field is set.
     */
    public LifeCycleEvent(Object source, Type type, Mode mode, Scope scope, String adminToken, String customStatus, String customStatusDetail) {
    	super(source);
		this.type = type;
		this.mode = mode;
		this.scope = scope;
		this.adminToken = adminToken;
		this.customStatus = customStatus;
		this.customStatusDetail = customStatusDetail;
		
	}
    
    public Type getType () {
		return type;
	}

	public Scope getScope () {
		return scope;
	}

	public Mode getMode () {
		return mode;
	}

    public String getAdminToken() {
        return adminToken;
    }
    
    public String getCustomStatus() {
        return customStatus;
    }

    public String getCustomStatusDetail() {
        return customStatusDetail;
    }

    @Override
	public String toString () {
        // Null fields print as the text null; for example, a two-argument START event gives
        // Type=START Mode=null Scope=null AdminToken=null CustomStatus=null
        // CustomStatusDetail=null.
        return String.format("Type=%1$s Mode=%2$s Scope=%3$s AdminToken=%4$s CustomStatus=%5$s CustomStatusDetail=%6$s", type, mode, scope, adminToken, customStatus, customStatusDetail);
    }
}
