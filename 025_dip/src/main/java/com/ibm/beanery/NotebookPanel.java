package com.ibm.beanery;

/**
 * A page of the guide panel: it shows the model and edits it.
 */
public interface NotebookPanel {

    public void resetPanel();

    public void resetFocus();

    public void populatePanel(Model model);

    // Called before the page is shown, so it can reflect changes made on other pages.
    public void prepareToDisplay();
}
