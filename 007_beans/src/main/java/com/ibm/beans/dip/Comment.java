package com.ibm.beans.dip;

/**
 * The comments written before a generated class and before each of its methods. Each is Java
 * comment text, or empty.
 */
public class Comment {

    private String classProlog;
    private String methodProlog;

    /**
     * No comments.
     */
    public Comment() {
        this("", "");
    }

    public Comment(String classProlog, String methodProlog) {
        this.classProlog = classProlog;
        this.methodProlog = methodProlog;
    }

    public String getClassProlog() {
        return classProlog;
    }

    public String getMethodProlog() {
        return methodProlog;
    }
}
