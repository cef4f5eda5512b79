package com.ibm.beans.widgets;

import java.beans.Customizer;

/**
 * A bean whose customizer is its original customizer merged with additional ones, each shown
 * under its own label.
 */
public interface MergeCustomizable
{
public Customizer origCustomizer ();

public Customizer[] additionalCustomizers ();

public String[] additionalCustomizerLabels ();
}
