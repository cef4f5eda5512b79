package com.ibm.beans.util;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Formats the messages of one resource bundle, named by its class name. Arguments fill the
 * {0}, {1} and {2} placeholders of the message through java.text.MessageFormat. A key that the
 * bundle does not hold gives the key itself, so a log line is never lost.
 */
public class MessageFormatter implements Serializable {

    private static final long serialVersionUID = 2000L;

    private String bundleName;

    /**
     * The bundle is loaded on first use, and again after deserialization.
     */
    private transient ResourceBundle bundle;

    public MessageFormatter(String bundleName) {
        this.bundleName = bundleName;
    }

    public String format(String key) {
        return format(key, new Object[0]);
    }

    public String format(String key, Object arg) {
        return format(key, new Object[] { arg });
    }

    public String format(String key, Object arg1, Object arg2) {
        return format(key, new Object[] { arg1, arg2 });
    }

    public String format(String key, Object arg1, Object arg2, Object arg3) {
        return format(key, new Object[] { arg1, arg2, arg3 });
    }

    private String format(String key, Object[] args) {
        String pattern;
        try {
            if (bundle == null)
                bundle = ResourceBundle.getBundle(bundleName);
            pattern = bundle.getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
        return MessageFormat.format(pattern, args);
    }
}
