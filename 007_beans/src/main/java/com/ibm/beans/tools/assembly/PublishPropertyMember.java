package com.ibm.beans.tools.assembly;

/**
 * A published property: its type, the field that holds it, and its methods in the slots
 * GETTER to REMOVE_SPECIFIC_VETO; whether it is bound or constrained, and whether it has
 * listeners of its own. It keeps its methods and field in the model while it is there. The key is
 * the name.
 */
class PublishPropertyMember extends PublishMember {

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";

	private static final long serialVersionUID = 2000L;

	private String name;
	private Class type;
	private PublishMethodMember[] methods = new PublishMethodMember[NUM_PROPMETHODS];
	private PublishFieldMember field;
	private boolean bound;
	private boolean constrained;
	private boolean uniqueListeners;

	PublishPropertyMember(String name, Class type, PublishMethodMember[] methods, PublishFieldMember field,
			boolean bound, boolean constrained, boolean uniqueListeners) {
		super(PROPERTY);
		this.name = name;
		this.type = type;
		this.bound = bound;
		this.constrained = constrained;
		this.uniqueListeners = uniqueListeners;
		setMethods(methods);
		setField(field);
	}

	PublishPropertyMember(String name, Class type, PublishMethodMember[] methods,
			boolean bound, boolean constrained, boolean uniqueListeners) {
		this(name, type, methods, null, bound, constrained, uniqueListeners);
	}

	String getKey() {
		return name;
	}

	String getName() {
		return name;
	}

	PublishMethodMember[] getMethods() {
		return methods;
	}

	PublishMethodMember getMethods(int slot) {
		return methods[slot];
	}

	void setMethods(int slot, PublishMethodMember method) {
		methods[slot] = (PublishMethodMember) relink(methods[slot], method);
	}

	void setMethods(PublishMethodMember[] methods) {
		for (int i = 0; i < NUM_PROPMETHODS; i++)
			setMethods(i, methods != null && i < methods.length ? methods[i] : null);
	}

	void setField(PublishFieldMember field) {
		this.field = (PublishFieldMember) relink(this.field, field);
	}

	boolean isBound() {
		return bound;
	}

	void setBound(boolean bound) {
		this.bound = bound;
	}

	boolean isConstrained() {
		return constrained;
	}

	void setConstrained(boolean constrained) {
		this.constrained = constrained;
	}

	boolean hasUniqueListeners() {
		return uniqueListeners;
	}

	void setUniqueListeners(boolean uniqueListeners) {
		this.uniqueListeners = uniqueListeners;
	}

	/**
	 * Lets go of the methods and the field.
	 */
	void release() {
		setMethods((PublishMethodMember[]) null);
		setField(null);
	}

	/**
	 * Takes the methods out of the model, and the field when the property made it.
	 */
	void remove(PublishSubAssembly model) {
		PublishMethodMember[] old = (PublishMethodMember[]) methods.clone();
		PublishFieldMember oldField = field;
		release();
		for (int i = 0; i < old.length; i++)
			removeIfFree(model, METHOD, old[i]);
		if (oldField != null && oldField.isByProductCreated())
			removeIfFree(model, FIELD, oldField);
	}
}
