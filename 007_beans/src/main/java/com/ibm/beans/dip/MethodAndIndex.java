package com.ibm.beans.dip;

import java.lang.reflect.Method;

/**
 * A method to wrap, with the extra API it comes from: index is the slot of the delegate that
 * serves it (-1 for the bean itself), originalIndex the extra API that named it.
 */
class MethodAndIndex {

    Method method;
    int index;
    int originalIndex;

    MethodAndIndex(Method method, int index, int originalIndex) {
        this.method = method;
        this.index = index;
        this.originalIndex = originalIndex;
    }
}
