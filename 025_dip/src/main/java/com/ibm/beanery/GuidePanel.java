/*
 * Keeps the notebook's pages in a Tabs widget and also in a vector, in the order added, so a tab
 * index also indexes the page. populate resets and then fills every NotebookPanel page from a
 * model. A tab change makes the selected page refresh itself with prepareToDisplay and take the
 * focus. Pages that are not NotebookPanels are shown but skipped by both.
 */
package com.ibm.beanery;

import com.ibm.beans.widgets.Tabs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

/**
 * The notebook of pages through which the user describes the bean. A page is made ready
 * each time it is turned to.
 */
public class GuidePanel extends Panel implements ItemListener {

    protected Tabs tabs = new Tabs();
    protected Vector pages = new Vector();

    public GuidePanel() {
        setLayout(new BorderLayout());
        add(tabs, BorderLayout.CENTER);
        tabs.addItemListener(this);
    }

    public void init() {
        addPage(Beanery.texts.getString("GP:properties"), new PropertyPanel());
        addPage(Beanery.texts.getString("GP:event"), new EventPanel());
        addPage(Beanery.texts.getString("GP:beaninfo"), new BeanInfoPanel());
        addPage(Beanery.texts.getString("GP:settings"), new SettingsPanel());
    }

    public void addPage(String name, Component page) {
        pages.addElement(page);
        tabs.addTab(name, page);
    }

    public Vector getPages() {
        return pages;
    }

    public void populate(Model model) {
        for (int i = 0; i < pages.size(); i++) {
            // Resetting before populating lets a page that fills itself by adding entries start
            // from empty.
            if (pages.elementAt(i) instanceof NotebookPanel) {
                ((NotebookPanel) pages.elementAt(i)).resetPanel();
                ((NotebookPanel) pages.elementAt(i)).populatePanel(model);
            }
        }
    }

    public void itemStateChanged(ItemEvent e) {
        int i = tabs.selectTab();
        // The range check stops an index outside pages, such as -1, from throwing.
        if (i >= 0 && i < pages.size() && pages.elementAt(i) instanceof NotebookPanel) {
            ((NotebookPanel) pages.elementAt(i)).prepareToDisplay();
            ((NotebookPanel) pages.elementAt(i)).resetFocus();
        }
    }
}
