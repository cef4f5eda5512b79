package com.ibm.beans.tools.assembly;

/**
 * A published event: one method of a listener interface with the event it takes. The model gives
 * it a field for its listeners and methods to add and remove listeners and to fire the event,
 * which it keeps in the model while it is there. The key is the listener type and the method.
 */
class PublishEventMember extends PublishMember {

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";

	private static final long serialVersionUID = 2000L;

	private String methodName;
	private String eventType;
	private String listenerType;
	private PublishFieldMember listenerField;
	private PublishMethodMember addListener;
	private PublishMethodMember removeListener;
	private PublishMethodMember fireEvent;

	PublishEventMember(String methodName, String eventType, String listenerType) {
		super(EVENT);
		this.methodName = methodName;
		this.eventType = eventType;
		this.listenerType = listenerType;
	}

	String getKey() {
		return listenerType + "." + methodName;
	}

	String getMethodName() {
		return methodName;
	}

	String getEventType() {
		return eventType;
	}

	String getListenerType() {
		return listenerType;
	}

	String getFireMethodName() {
		return "fire" + SubAssemblyUtil.capitalize(methodName);
	}

	PublishFieldMember getListenerField() {
		return listenerField;
	}

	void setListenerField(PublishFieldMember field) {
		listenerField = (PublishFieldMember) relink(listenerField, field);
	}

	PublishMethodMember getAddListener() {
		return addListener;
	}

	void setAddListener(PublishMethodMember method) {
		addListener = (PublishMethodMember) relink(addListener, method);
	}

	PublishMethodMember getRemoveListener() {
		return removeListener;
	}

	void setRemoveListener(PublishMethodMember method) {
		removeListener = (PublishMethodMember) relink(removeListener, method);
	}

	void setFireEvent(PublishMethodMember method) {
		fireEvent = (PublishMethodMember) relink(fireEvent, method);
	}

	void release() {
		setListenerField(null);
		setAddListener(null);
		setRemoveListener(null);
		setFireEvent(null);
	}

	/**
	 * Takes the field and methods out of the model unless another event shares them.
	 */
	void remove(PublishSubAssembly model) {
		PublishMember[] old = { addListener, removeListener, fireEvent };
		PublishFieldMember oldField = listenerField;
		release();
		for (int i = 0; i < old.length; i++)
			removeIfFree(model, METHOD, old[i]);
		removeIfFree(model, FIELD, oldField);
	}
}
