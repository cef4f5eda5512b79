package com.ibm.beans.tools.assembly;

import java.text.MessageFormat;

/**
 * Thrown when a member is published under a key that is taken; it carries the member that holds
 * the key.
 */
class PublishDuplicateException extends Exception {

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";

	private PublishMember existingMember;

	PublishDuplicateException(PublishMember existingMember) {
		super(MessageFormat.format(PublishMember.getMsg("duplicateMember"), new Object[] { existingMember.toString() }));
		this.existingMember = existingMember;
	}

	PublishMember getExistingMember() {
		return existingMember;
	}
}
