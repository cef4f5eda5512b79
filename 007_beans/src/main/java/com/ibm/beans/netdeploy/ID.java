package com.ibm.beans.netdeploy;

import java.io.Serializable;

/**
 * An identifier: a value of bytes, written as hexadecimal digits. Two identifiers with the same
 * value are equal.
 */
public abstract class ID implements Serializable {

    private byte[] value;

    protected ID() {
    }

    // Reads the 32 digits that toString writes of a 16-byte value; anything else throws
    // NumberFormatException, so that a name is not taken for an ID.
    protected ID(String digits) {
        if (digits == null || digits.length() != 32) {
            throw new NumberFormatException(digits);
        }
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        }
        value = bytes;
    }

    public void setValue(byte[] value) {
        this.value = (byte[]) value.clone();
    }

    public String toString() {
        if (value == null) {
            return "INVALID_ID_VALUE";
        }
        StringBuffer digits = new StringBuffer();
        for (int i = 0; i < value.length; i++) {
            digits.append(Character.forDigit((value[i] >> 4) & 15, 16)).append(Character.forDigit(value[i] & 15, 16));
        }
        return digits.toString();
    }

    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && o.toString().equals(toString());
    }

    public int hashCode() {
        return toString().hashCode();
    }
}
