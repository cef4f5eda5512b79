/*
 * Supplies the English text for the context dips' dialogs, labels and error messages as a fixed
 * table of keys and strings. ListResourceBundle finds each key in the array that getContents
 * returns.
 */
package com.ibm.beans.samples.dips.context;

import java.util.ListResourceBundle;

public class ContextResourceBundle extends ListResourceBundle {

  /**
   * Returns the shared static array itself, not a copy.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row holds a key followed by its text; the keys are the names the dialogs and customizers
   * pass to getString.
   */
  static final Object[][] contents = {
    { "AuthorSetContextError", "The author context must be a Vector of names" },
    { "AuthorDip", "Author Context Dip" },
    { "AuthorDialogTitle", "Author" },
    { "AuthorDialogCaption", "Who made this change?" },
    { "AuthorPolicyOptionLabel", "Ask for the author when these properties change:" },
    { "AnnotationSetContextError", "The annotation context must be a Vector of texts" },
    { "AnnotationDip", "Annotation Context Dip" },
    { "AnnotationDialogTitle", "Annotation" },
    { "AnnotationPolicyOptionLabel", "Ask for an annotation when these properties change:" },
    { "AnnotationDialogCaption", "Describe this change:" },
    { "ApplyButtonLabel", "Apply" },
    { "NoProperties", "(the bean has no bound properties)" },
    { "OKButtonLabel", "OK" },
    { "ViewButtonLabel", "View..." },
    { "CancelButtonLabel", "Cancel" },
    { "ViewAnnotationDialogTitle", "Annotations" },
    { "ViewAnnotationDialogCaption", "The annotations so far:" },
    { "NoPreviousAnnotations", "(no annotations yet)" },
  };
}
