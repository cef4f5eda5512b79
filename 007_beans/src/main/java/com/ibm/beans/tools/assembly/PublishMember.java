package com.ibm.beans.tools.assembly;

import java.io.Serializable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Internal class representing a Java construct that the
 * PublishSubAssembly generates. Types of members:
 *<ul>
 * <li>METHOD
 * <li>PROPERTY
 * <li>EVENT
 * <li>INTERFACE
 * <li>FIELD
 * <li>IMPORT
 * <li>ICON
 *</ul>
 */

abstract class PublishMember implements Serializable {

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";

	/**
	 * A fixed value keeps serialized members readable across builds while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 2000L;

	// Constants
	//   member types
	public static final int NONE = -1;
	public static final int METHOD = 0;
	public static final int PROPERTY = 1;
	public static final int EVENT = 2;
	public static final int INTERFACE = 3;
	public static final int FIELD = 4;
	public static final int IMPORT = 5;
	public static final int ICON = 6;
	/**
	 * Count of the types METHOD through ICON, 0 to 6; NONE is not counted.
	 */
	private static final int NUM_TYPES = 7;

	//   method types
	public static final int GETTER = 0;
	public static final int SETTER = 1;
	public static final int INDEXED_GETTER = 2;
	public static final int INDEXED_SETTER = 3;
	public static final int ADD_SPECIFIC_PROP = 4;
	public static final int REMOVE_SPECIFIC_PROP = 5;
	public static final int ADD_SPECIFIC_VETO = 6;
	public static final int REMOVE_SPECIFIC_VETO = 7;
	/**
	 * Count of the property method kinds GETTER through REMOVE_SPECIFIC_VETO, 0 to 7.
	 */
	public static final int NUM_PROPMETHODS = 8;

	//   flags
	private static final int MODEL_ONLY_REMOVE = 0x01;
	private static final int NO_CODE_GEN = 0x02;
	private static final int CONSTRUCTOR_METHOD = 0x04;
	private static final int BYPRODUCT_CREATED = 0x08;
	private static final int READOBJECT_METHOD = 0x10;
	private static final int WRITEOBJECT_METHOD = 0x20;
	private static final int START_METHOD = 0x40;
	private static final int STOP_METHOD = 0x80;

	//   code settings
	protected static final int CODE_INDENT = 3;

	// Instance variables
	private int memberType = NONE;
	private Vector supporting;
	private int flags;

	/**
	 * Internal constructor.
	 *
	 * @param type the type of this member
	 */
	PublishMember(int type) {
		// Built without a supporting member, so supporting stays null.
		this(type, null);
	}

	/**
	 * Internal constructor.
	 *
	 * @param type the type of this member
	 * @param sp the supporting member
	 */
	PublishMember(int type, PublishMember sp) {
		this.memberType = type;
		addSupporting(sp);
	}

	/**
	 * Returns the number of member types.
	 */
	static int getNumberOfMemberTypes() {
		return NUM_TYPES;
	}

	/**
	 * Converts a java.lang.Class to a String.
	 *
	 * @param c the java.lang.Class
	 */
	static String classToString(Class c) {
		return SubAssemblyUtil.getStringForParameterType(c);
	}

	/**
	 * Indentation "spacer" for code gen for one level. Multiply as needed.
	 */
	static String indent() {
		return indent(1);
	}

	/**
	 * Indentation "spacer" specified number of levels.
	 *
	 * @param indentLevel number of indentation levels
	 */
	static String indent(int indentLevel) {
		// CODE_INDENT spaces per level. For example, indent(2) gives 6 spaces, and zero or a
		// negative level gives an empty string.
		StringBuffer sb = new StringBuffer();
		for (int iter = 0; iter < indentLevel; iter++)
			for (int iter2 = 0; iter2 < CODE_INDENT; iter2++)
				sb.append(" ");
		return sb.toString();
	}

	/**
	 * Gets the message for the key from the resource bundle based upon
	 * the current Locale.
	 */
	static String getMsg(String key) {
		PublishResourceBundle r = (PublishResourceBundle) ResourceBundle.
			getBundle("com.ibm.beans.tools.assembly.PublishResourceBundle");
		// handleGetObject looks only in this bundle; unlike getString, it does not search parent
		// bundles.
		return (String) r.handleGetObject(key);
	}

	/**
	 * Gets the member type.
	 */
	int getMemberType() {
		return this.memberType;
	}

	/**
	 * This member is completely removalble from the model, without any
	 * need for source code updates.
	 */
	boolean isModelOnlyRemovable() {
		if ((this.flags & MODEL_ONLY_REMOVE) == 0)
			return false;
		return true;
	}

	/**
	 * Sets whether this member is simply removable from model. If true,
	 * code gen for this will not be invoked.
	 *
	 * @param moa specifies if model remove
	 */
	void setModelOnlyRemovable(boolean moa) {
		this.adjust(moa, MODEL_ONLY_REMOVE);
	}

	/**
	 * This method does not require any code gen.
	 */
	boolean isNoCodeGen() {
		if ((this.flags & NO_CODE_GEN) == 0)
			return false;
		return true;
	}

	/**
	 * Sets whether this member requires any corresponding
	 * code gen.
	 *
	 * @param ncg specifies whether this member requires code gen
	 */
	void setNoCodeGen(boolean ncg) {
		this.adjust(ncg, NO_CODE_GEN);
	}

	/**
	 * It was added by the publish system.
	 */
	boolean isByProductCreated() {
		if ((this.flags & BYPRODUCT_CREATED) == 0)
			return false;
		return true;
	}

	/**
	 * Sets whether this member was created by the publish system as
	 * a by product.
	 *
	 * @param bpc specifies whether this member was created by the publish engine
	 */
	void setByProductCreated(boolean bpc) {
		this.adjust(bpc, BYPRODUCT_CREATED);
	}

	/**
	 * This method is the default constructor.
	 */
	boolean isConstructorMethod() {
		// False for every non-method member, whatever its flags.
		if (this.memberType != METHOD)
			return false;
		if ((this.flags & CONSTRUCTOR_METHOD) == 0)
			return false;
		return true;
	}

	/**
	 * Sets whether this member is a default constructor.
	 *
	 * @param cm specifies whether this member is a default constructor
	 */
	void setConstructorMethod(boolean cm) {
		// Ignored for non-method members, so this bit is never set on them. The matching test also
		// returns false for them.
		if (this.memberType == METHOD)
			this.adjust(cm, CONSTRUCTOR_METHOD);
	}

	/**
	 * This method is readObject().
	 */
	boolean isReadObjectMethod() {
		if (this.memberType != METHOD)
			return false;
		if ((this.flags & READOBJECT_METHOD) == 0)
			return false;
		return true;
	}

	/**
	 * Sets whether this member is readObject();
	 *
	 * @param rom specifies whether this member is readObject();
	 */
	void setReadObjectMethod(boolean rom) {
		if (this.memberType == METHOD)
			this.adjust(rom, READOBJECT_METHOD);
	}

	/**
	 * This method is writeObject().
	 */
	boolean isWriteObjectMethod() {
		if (this.memberType != METHOD)
			return false;
		if ((this.flags & WRITEOBJECT_METHOD) == 0)
			return false;
		return true;
	}

	/**
	 * Sets whether this member is writeObject();
	 *
	 * @param wom specifies whether this member is writeObject();
	 */
	void setWriteObjectMethod(boolean wom) {
		if (this.memberType == METHOD)
			this.adjust(wom, WRITEOBJECT_METHOD);
	}

	/**
	 * This method is start().
	 */
	boolean isStartMethod() {
		if (this.memberType != METHOD)
			return false;
		if ((this.flags & START_METHOD) == 0)
			return false;
		return true;
	}

	/**
	 * Sets whether this member is start();
	 *
	 * @param sm specifies whether this member is start();
	 */
	void setStartMethod(boolean sm) {
		if (this.memberType == METHOD)
			this.adjust(sm, START_METHOD);
	}

	/**
	 * This method is stop().
	 */
	boolean isStopMethod() {
		if (this.memberType != METHOD)
			return false;
		if ((this.flags & STOP_METHOD) == 0)
			return false;
		return true;
	}

	/**
	 * Sets whether this member is stop();
	 *
	 * @param sm specifies whether this member is stop();
	 */
	void setStopMethod(boolean sm) {
		if (this.memberType == METHOD)
			this.adjust(sm, STOP_METHOD);
	}

	/**
	 * Gets the vector of supporting publish members.
	 */
	protected Vector getSupporting() {
		return this.supporting;
	}

	/**
	 * Adds a supporting member to this member.
	 *
	 * @param sp the supporting member.
	 */
	protected void addSupporting(PublishMember sp) {
		// A null is ignored, so getSupporting returns null until the first member is added.
		if (sp == null) return;
		if (this.supporting == null)
			this.supporting = new Vector();
		this.supporting.addElement(sp);
	}

	/**
	 * Removes a supporting member to this member.
	 *
	 * @param sp the supporting member.
	 */
	protected void removeSupporting(PublishMember sp) {
		if (sp == null) return;
		if (this.supporting == null) return;
		// Vector.removeElement removes only the first equal occurrence.
		this.supporting.removeElement(sp);
	}

	/**
	 * Makes this member the support of now in place of old, and answers now.
	 *
	 * @param old the member this one supported, or null
	 * @param now the member this one supports, or null
	 */
	PublishMember relink(PublishMember old, PublishMember now) {
		if (old != null) old.removeSupporting(this);
		if (now != null) now.addSupporting(this);
		return now;
	}

	/**
	 * Removes a member that this one supported from the model, once nothing else holds it.
	 */
	void removeIfFree(PublishSubAssembly model, int type, PublishMember member) {
		if (member != null && member.isRemovable())
			model.removeMember(type, member);
	}

	/**
	 * Gets the member name associated with the string.
	 *
	 * @param name the member name.
	 */
	static String mapToKey(String name) {
		// The name is used unchanged as the key.
		return name;
	}

	/**
	 * Returns the toString for the key.
	 */
	public String toString() {
		// Lists show toString, so a subclass that overrides getKey changes what is displayed as
		// well.
		return this.getKey();
	}

	/**
	 * Gets the key for a name.
	 */
	String getKey() {
		// By default the key is Object.toString: the class name and hash code.
		return super.toString();
	}

	/**
	 * Releases any resources.
	 */
	void release() {}

	/**
	 * Removes this publish member from the publish subassembly.
	 *
	 * @param model the publish model
	 */
	void remove(PublishSubAssembly model) {}

	/**
	 * Indicates whether this member can be removed from the publish model.
	 */
	boolean isRemovable() {
		// False while the model-only flag is set or any supporting member remains.
		if (this.isModelOnlyRemovable())
			return false;
		if (this.supporting != null && this.supporting.size() != 0)
			return false;
		return true;
	}

	/**
	 * For use with properties, returns array of PublishMethodMember.
	 * Otherwise, null.
	 */
	PublishMethodMember[] getMethods() {
		return null;
	}

	/**
	 * Generate the code for this member.
	 *
	 * @param name the begin indent
	 * @param model the publish model
	 */
	void genCode(String name, PublishSubAssembly model) {}

	/**
	 * Adjusts resource flags.
	 *
	 * @param set flag indicating to set or reset the flag
	 * @param what the flag
	 */
	private void adjust(boolean set, int what) {
		// Only the given bit changes. For example, flags 0x05 with set false and what 0x04 gives
		// 0x01.
		if (set) this.flags |= what;
		else this.flags &= ~what;
	}
}
