package com.ibm.beans.dip;

/**
 * A dippable bean made with the extended option.
 */
public interface DippableExtended extends Dippable {
}
