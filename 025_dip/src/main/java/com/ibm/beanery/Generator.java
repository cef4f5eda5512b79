package com.ibm.beanery;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Writes a bean's source from a template filled with the symbols of the model.
 *
 * In a template, $KEY$ stands for the symbol's value ("" when there is none). Lines that start
 * with a directive steer the output:
 *   #if KEY / #ifnot KEY, #else, #endif: KEY counts as set when it is present and neither "" nor
 *   "NO";
 *   #foreach KEY ... #endfor: the lines are repeated for KEY.0, KEY.1, ... as long as they are
 *   present; inside, $KEY$ is the current item, and so is $OTHER$ for every OTHER.n of the same
 *   n, with $INDEX$ the n.
 */
public abstract class Generator {

    protected Model model;

    public Generator(Model model) {
        this.model = model;
    }

    // The template of the bean's source, a resource name.
    protected abstract String getBeanTemplate();

    protected String getBeanInfoTemplate() {
        return "/com/ibm/beanery/BeanInfo.template";
    }

    public Hashtable initializeGeneralSymbols() {
        Hashtable symbols = new Hashtable();
        symbols.put("AUTHOR", model.settings.author);
        symbols.put("COMPANY", model.settings.company);
        symbols.put("YEARS", model.settings.years);
        symbols.put("NOTICE", model.settings.notice);
        symbols.put("PACKAGE_NAME", model.settings.packagePrefix);
        return symbols;
    }

    public Hashtable initializeBeanSymbols() {
        Hashtable symbols = new Hashtable();
        ModelBean bean = model.bean;
        symbols.put("BEAN_NAME", bean.name);
        symbols.put("COMMENT", bean.comment == null ? "" : bean.comment);
        symbols.put("SUPERCLASS", bean.superclass == null ? "" : bean.superclass);
        if (bean.serialize) {
            symbols.put("SERIALIZE", "YES");
        }
        if (bean.boundProperties) {
            symbols.put("BOUND", "YES");
        }
        if (model.beaninfo.inheritProps) {
            symbols.put("INHERIT_PROPS", "YES");
        }
        for (int i = 0; i < bean.properties.size(); i++) {
            String[] property = (String[]) bean.properties.elementAt(i);
            symbols.put("PROPERTY_NAME." + i, property[0]);
            symbols.put("PROPERTY_TYPE." + i, property[1]);
            symbols.put("PROPERTY_CAP." + i, Character.toUpperCase(property[0].charAt(0)) + property[0].substring(1));
        }
        return symbols;
    }

    // The source that the template gives with the model's symbols.
    public String generate(String template) throws IOException {
        InputStream in = getClass().getResourceAsStream(template);
        if (in == null) {
            throw new IOException(template);
        }
        String text;
        try {
            text = new String(in.readAllBytes(), "UTF-8");
        } finally {
            in.close();
        }
        Hashtable symbols = initializeGeneralSymbols();
        Hashtable bean = initializeBeanSymbols();
        for (Enumeration e = bean.keys(); e.hasMoreElements();) {
            Object key = e.nextElement();
            symbols.put(key, bean.get(key));
        }
        Vector lines = new Vector();
        String[] parts = text.split("\n", -1);
        for (int i = 0; i < parts.length; i++) {
            if (i < parts.length - 1 || parts[i].length() > 0) {
                lines.addElement(parts[i].endsWith("\r") ? parts[i].substring(0, parts[i].length() - 1) : parts[i]);
            }
        }
        StringBuffer out = new StringBuffer();
        fill(lines, 0, symbols, true, out);
        return out.toString();
    }

    public void generateFile(String template, File file) throws IOException {
        String text = generate(template);
        file.getParentFile().mkdirs();
        Writer out = new FileWriter(file);
        try {
            out.write(text);
        } finally {
            out.close();
        }
    }

    // Writes the lines from i on, as far as the #else, #endif or #endfor that ends them, and
    // gives that line's index.
    private int fill(Vector lines, int i, Hashtable symbols, boolean emit, StringBuffer out) {
        while (i < lines.size()) {
            String line = (String) lines.elementAt(i);
            String t = line.trim();
            if (t.startsWith("#if ") || t.startsWith("#ifnot ")) {
                boolean not = t.startsWith("#ifnot ");
                boolean set = isSet(symbols, t.substring(not ? 7 : 4).trim()) != not;
                i = fill(lines, i + 1, symbols, emit && set, out);
                if (i < lines.size() && ((String) lines.elementAt(i)).trim().equals("#else")) {
                    i = fill(lines, i + 1, symbols, emit && !set, out);
                }
                i++;
            } else if (t.startsWith("#foreach ")) {
                String key = t.substring(9).trim();
                int end = fill(lines, i + 1, symbols, false, out);
                for (int n = 0; emit && symbols.containsKey(key + "." + n); n++) {
                    Hashtable item = (Hashtable) symbols.clone();
                    for (Enumeration e = symbols.keys(); e.hasMoreElements();) {
                        String k = (String) e.nextElement();
                        if (k.endsWith("." + n)) {
                            item.put(k.substring(0, k.length() - ("." + n).length()), symbols.get(k));
                        }
                    }
                    item.put("INDEX", String.valueOf(n));
                    fill(lines, i + 1, item, true, out);
                }
                i = end + 1;
            } else if (t.equals("#else") || t.equals("#endif") || t.equals("#endfor")) {
                return i;
            } else {
                if (emit) {
                    out.append(substitute(line, symbols)).append('\n');
                }
                i++;
            }
        }
        return i;
    }

    private static boolean isSet(Hashtable symbols, String key) {
        Object value = symbols.get(key);
        return value != null && !value.equals("") && !value.equals("NO");
    }

    private static String substitute(String line, Hashtable symbols) {
        StringBuffer out = new StringBuffer();
        int i = 0;
        while (true) {
            int start = line.indexOf('$', i);
            int end = start == -1 ? -1 : line.indexOf('$', start + 1);
            if (end == -1) {
                out.append(line.substring(i));
                return out.toString();
            }
            String key = line.substring(start + 1, end);
            if (key.length() > 0 && key.equals(key.toUpperCase()) && key.indexOf(' ') == -1) {
                Object value = symbols.get(key);
                out.append(line.substring(i, start)).append(value == null ? "" : value);
                i = end + 1;
            } else {
                out.append(line.substring(i, end));
                i = end;
            }
        }
    }
}
