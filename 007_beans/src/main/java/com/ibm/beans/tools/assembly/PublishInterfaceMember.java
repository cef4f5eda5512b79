package com.ibm.beans.tools.assembly;

/**
 * An interface the bean implements, with the methods that implement it, the field they delegate
 * to if any, and its import. It keeps them in the model while it is there. The key is the
 * interface's name.
 */
class PublishInterfaceMember extends PublishMember {

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";

	private static final long serialVersionUID = 2000L;

	private Class type;
	private PublishMethodMember[] methods = new PublishMethodMember[0];
	private PublishFieldMember delegateField;
	private PublishImportMember importMember;

	PublishInterfaceMember(Class type, PublishMethodMember[] methods) {
		this(type, methods, null, null);
	}

	PublishInterfaceMember(Class type, PublishMethodMember[] methods, PublishFieldMember delegateField,
			PublishImportMember importMember) {
		super(INTERFACE);
		this.type = type;
		setMethods(methods);
		setDelegateField(delegateField);
		setImport(importMember);
	}

	String getKey() {
		return type.getName();
	}

	Class getType() {
		return type;
	}

	void setMethods(PublishMethodMember[] methods) {
		for (int i = 0; i < this.methods.length; i++)
			relink(this.methods[i], null);
		this.methods = methods == null ? new PublishMethodMember[0] : (PublishMethodMember[]) methods.clone();
		for (int i = 0; i < this.methods.length; i++)
			relink(null, this.methods[i]);
	}

	void setDelegateField(PublishFieldMember field) {
		delegateField = (PublishFieldMember) relink(delegateField, field);
	}

	void setImport(PublishImportMember member) {
		importMember = (PublishImportMember) relink(importMember, member);
	}

	void release() {
		setMethods(null);
		setDelegateField(null);
		setImport(null);
	}

	/**
	 * Takes its methods out of the model, and the import when it was made for the interface.
	 */
	void remove(PublishSubAssembly model) {
		PublishMethodMember[] old = methods;
		PublishImportMember oldImport = importMember;
		release();
		for (int i = 0; i < old.length; i++)
			removeIfFree(model, METHOD, old[i]);
		if (oldImport != null && oldImport.isByProductCreated())
			removeIfFree(model, IMPORT, oldImport);
	}
}
