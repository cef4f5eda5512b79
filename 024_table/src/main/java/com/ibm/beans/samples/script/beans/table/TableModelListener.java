/*
 * Receives TableModel notifications: per-cell changes, an argument-free change signal, and
 * resizes.
 */
package com.ibm.beans.samples.script.beans.table;

public interface TableModelListener {
    public void tableChanged(TableModelEvent e) throws TableModelException;
    public void tableChangedSize(int rows, int columns); 
    public void tableChanged();
}
