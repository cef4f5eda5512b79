package com.ibm.beans.tools.assembly;

/**
 * A published method: its declaration as written and its body. The key is the name and the
 * parameter types, "size(int,java.lang.String)". The serialization methods' bodies go into the
 * bean's own readObject and writeObject, start and stop into its start() and stop().
 */
class PublishMethodMember extends PublishMember {

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";

	private static final long serialVersionUID = 2000L;

	private String name;
	private String[] parameterTypes;
	private String signature;
	private String methodBody;

	PublishMethodMember(String name, String[] parameterTypes, String signature, String methodBody) {
		super(METHOD);
		this.name = name;
		this.parameterTypes = parameterTypes == null ? new String[0] : (String[]) parameterTypes.clone();
		this.signature = signature;
		this.methodBody = methodBody == null ? "" : methodBody;
	}

	/**
	 * A key as it is shown, without blanks.
	 */
	static String mapToKey(String name) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < name.length(); i++)
			if (name.charAt(i) != ' ')
				sb.append(name.charAt(i));
		return sb.toString();
	}

	String getKey() {
		StringBuffer sb = new StringBuffer(name).append('(');
		for (int i = 0; i < parameterTypes.length; i++)
			sb.append(i == 0 ? "" : ",").append(parameterTypes[i]);
		return sb.append(')').toString();
	}

	String getMethodName() {
		return name;
	}

	String[] getParameters() {
		return parameterTypes;
	}

	String getSignature() {
		return signature;
	}

	void setSignature(String signature) {
		this.signature = signature;
	}

	String getMethodBody() {
		return methodBody;
	}

	void setMethodBody(String methodBody) {
		this.methodBody = methodBody;
	}

	void genCode(String name, PublishSubAssembly model) {
		if (isNoCodeGen())
			return;
		String body = methodBody.endsWith("\n") ? methodBody : methodBody + "\n";
		if (isReadObjectMethod())
			model.genInit(body);
		else if (isWriteObjectMethod())
			model.genUnInit(body);
		else if (isStartMethod())
			model.genStart(body);
		else if (isStopMethod())
			model.genStop(body);
		else
			model.genMethods(indent() + signature + " {\n" + body + indent() + "}\n\n");
	}
}
