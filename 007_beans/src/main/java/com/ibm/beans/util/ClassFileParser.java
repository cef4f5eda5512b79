/*
 * Reads a class file's header and constant pool to learn the name of the class it defines, and
 * stops reading after the this_class field. Call parse before getClassName, which returns null
 * until then.
 */
package com.ibm.beans.util;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads a class file far enough to learn the name of the class it defines.
 */
public class ClassFileParser {

    private String className;

    public ClassFileParser() {
    }

    public void parse(DataInputStream in) throws IOException, ClassFormatError {
        if (in.readInt() != 0xCAFEBABE)
            throw new ClassFormatError("Not a class file");
        in.readUnsignedShort();                 // minor version
        in.readUnsignedShort();                 // major version
        int count = in.readUnsignedShort();
        String[] utf8 = new String[count];
        int[] classNameIndex = new int[count];
        // Constant pool entries are numbered from 1 to count minus one, so a count of 5 holds
        // entries 1 to 4. Each entry is skipped by the size its tag sets, and only Utf8 texts and
        // the name indexes of Class entries are kept.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            switch (tag) {
            case 1:                             // Utf8
                utf8[i] = in.readUTF();
                break;
            case 7:                             // Class
                classNameIndex[i] = in.readUnsignedShort();
                break;
            case 8: case 16: case 19: case 20:  // String, MethodType, Module, Package
                in.readUnsignedShort();
                break;
            case 15:                            // MethodHandle
                in.readUnsignedByte();
                in.readUnsignedShort();
                break;
            case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                in.readInt();
                break;
            case 5: case 6:                     // Long, Double take two entries
                in.readLong();
                // A Long or Double uses two entry numbers, so the next one is skipped: with a
                // count of 5, a Long at 2 leaves 4 as the only further entry.
                i++;
                break;
            default:
                throw new ClassFormatError("Bad constant pool tag " + tag);
            }
        }
        in.readUnsignedShort();                 // access flags
        int thisClass = in.readUnsignedShort();
        // this_class must name a Class entry whose name is a Utf8 entry; any other kind of entry
        // leaves its name index at 0, where no text is stored.
        if (thisClass <= 0 || thisClass >= count || utf8[classNameIndex[thisClass]] == null)
            throw new ClassFormatError("Bad this_class entry");
        className = utf8[classNameIndex[thisClass]].replace('/', '.');
    }

    /**
     * The dotted name of the class, as a.b.Foo.
     */
    public String getClassName() {
        return className;
    }
}
