package com.ibm.beans.dip;

/**
 * The dip support of a bean made with the extended option.
 */
public interface DippableExtendedSupport extends DippableSupport {
}
