package com.ibm.beans.tools.assembly;

/**
 * A published import, such as "java.util.*". The key is the name.
 */
class PublishImportMember extends PublishMember {

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";

	private static final long serialVersionUID = 2000L;

	private String name;

	PublishImportMember(String name) {
		super(IMPORT);
		this.name = name;
	}

	String getKey() {
		return name;
	}

	String getName() {
		return name;
	}

	void genCode(String name, PublishSubAssembly model) {
		model.genImports("import " + this.name + ";\n");
	}
}
