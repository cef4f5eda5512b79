package com.ibm.beans.netdeploy.warehouse;

import com.ibm.beans.netdeploy.RemoteInputStreamInterface;

import java.io.Serializable;
import java.util.Properties;

/**
 * An item of a warehouse: its ID, its metadata (ITEM_NAME, ITEM_TYPE, ...) and a stream of its
 * content.
 */
public class WarehouseItem implements Serializable {

    public WarehouseItemID id;
    public Properties metadata;
    public RemoteInputStreamInterface content;

    public WarehouseItem() {
    }

    // "a, b,c" gives {"a", "b", "c"}.
    public static String[] getArrayFromCommaSeparatedString(String s) {
        java.util.StringTokenizer st = new java.util.StringTokenizer(s, ",");
        String[] values = new String[st.countTokens()];
        for (int i = 0; i < values.length; i++) {
            values[i] = st.nextToken().trim();
        }
        return values;
    }

    // The values of a metadata property kept as a comma-separated list, or null.
    public static String[] getItemPropertyValues(WarehouseItem item, String property) {
        String value = item.metadata == null ? null : item.metadata.getProperty(property);
        return value == null ? null : getArrayFromCommaSeparatedString(value);
    }

    public static void setItemPropertyValues(WarehouseItem item, String property, String[] values) {
        StringBuffer value = new StringBuffer();
        for (int i = 0; i < values.length; i++) {
            value.append(i == 0 ? "" : ",").append(values[i]);
        }
        item.metadata.setProperty(property, value.toString());
    }
}
