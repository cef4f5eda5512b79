/*
 * Describes one field of the generated code by its name, type text, initializer text and
 * java.lang.reflect.Modifier bits, with the name as its key. genCode writes one declaration line
 * into the model's field section.
 */
package com.ibm.beans.tools.assembly;

import java.lang.reflect.Modifier;

/**
 * A published field: its modifiers, type, name and initial value. The key is the name.
 */
class PublishFieldMember extends PublishMember {

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";

	private static final long serialVersionUID = 2000L;

	private String name;
	private String type;
	private String initString;
	private int modifiers;

	PublishFieldMember(String name, String type, String initString, int modifiers) {
		super(FIELD);
		this.name = name;
		this.type = type;
		this.initString = initString;
		this.modifiers = modifiers;
	}

	String getKey() {
		return name;
	}

	String getName() {
		return name;
	}

	String getType() {
		return type;
	}

	boolean isPrimitive() {
		// The type text is resolved through SubAssemblyUtil.getClass; a type that does not resolve
		// counts as not primitive.
		Class c = SubAssemblyUtil.getClass(type);
		return c != null && c.isPrimitive();
	}

	void setInitString(String initString) {
		this.initString = initString;
	}

	void setModifiers(int modifiers) {
		this.modifiers = modifiers;
	}

	void genCode(String name, PublishSubAssembly model) {
		// E.g. modifiers PRIVATE|STATIC, type int, name count and init "0" produce "private static
		// int count = 0;" after the indent; the declared name is this member's own, not the name
		// argument.
		String mods = Modifier.toString(modifiers);
		// With zero modifiers no leading space is written, and a null or empty initString gives no
		// initializer.
		model.genFields(indent() + (mods.length() > 0 ? mods + " " : "") + type + " " + this.name +
				(initString != null && initString.length() > 0 ? " = " + initString : "") + ";\n");
	}
}
