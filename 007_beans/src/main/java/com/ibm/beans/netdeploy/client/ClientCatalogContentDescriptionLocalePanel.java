/*
 * A wizard step of five labelled text fields: title, description, URL, contact URL and locale,
 * addressed by their index in fields. The setters fill the fields from an existing item;
 * getPanelState parses them back and passes a Description, a Locale and a contact URL to the GUI.
 * Only the title field has a listener, and Next stays off while the trimmed title is empty.
 */
package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.catalog.Description;

import java.awt.Button;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * The step that describes a catalog item: its title, text and page, who to contact, and its
 * locale ("en_US"). Next waits for a title.
 */
class ClientCatalogContentDescriptionLocalePanel extends ClientBasePanel implements TextListener {

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";

	private static final String[] LABELS = { "titleToAddLabel", "descriptionToAddLabel", "urlToAddLabel",
		"contactToAddLabel", "localeToAddLabel" };

	private TextField[] fields = new TextField[LABELS.length];

	ClientCatalogContentDescriptionLocalePanel(ClientAgentGUI gui) {
		super(gui);
		setLayout(new GridLayout(LABELS.length, 1, 5, 5));
		for (int i = 0; i < LABELS.length; i++) {
			Panel row = new Panel(new java.awt.BorderLayout(5, 0));
			row.add("West", new Label(ClientResourceBundle.getMsg(LABELS[i])));
			row.add("Center", fields[i] = new TextField(40));
			add(row);
		}
		fields[0].addTextListener(this);
	}

	String getPanelTitle() {
		return ClientResourceBundle.getMsg("catalogDescriptionLocalePanelTitle");
	}

	void getPanelState() {
		String locale = fields[4].getText().trim();
		// The locale text is split at the first '_': "en_US" gives new Locale("en", "US"), "fr"
		// gives new Locale("fr"), and a blank text gives null.
		int bar = locale.indexOf('_');
		clientAgentGUI.setCatalogContentDescriptionLocale(
			new Description(fields[0].getText(), fields[1].getText(), url(fields[2].getText())),
			locale.length() == 0 ? null : bar < 0 ? new Locale(locale) : new Locale(locale.substring(0, bar), locale.substring(bar + 1)),
			url(fields[3].getText()));
	}

	/**
	 * A blank text gives null. A malformed one shows the error and also gives null, so
	 * getPanelState still completes and passes no URL.
	 */
	private URL url(String text) {
		try {
			return text.trim().length() == 0 ? null : new URL(text.trim());
		} catch (MalformedURLException e) {
			clientAgentGUI.showError(e.getMessage());
			return null;
		}
	}

	void clearPanelState() {
		for (int i = 0; i < fields.length; i++)
			fields[i].setText("");
	}

	void setNextButtonState(Button nextButton) {
		super.setNextButtonState(nextButton);
		nextButton.setEnabled(fields[0].getText().trim().length() > 0);
	}

	void setDescription(Description description) {
		if (description != null) {
			// A null text or URL shows as an empty field, but the title is set as it is.
			fields[0].setText(description.getTitle());
			fields[1].setText(description.getText() == null ? "" : description.getText());
			fields[2].setText(description.getURL() == null ? "" : description.getURL().toString());
		}
	}

	/**
	 * A null locale leaves the field unchanged, and so does a null contact URL in setContactURL.
	 */
	void setCatalogItemLocale(Locale locale) {
		if (locale != null)
			fields[4].setText(locale.toString());
	}

	void setContactURL(URL url) {
		if (url != null)
			fields[3].setText(url.toString());
	}

	/**
	 * Fires only for the title field, which is the only field that decides whether Next is
	 * enabled.
	 */
	public void textValueChanged(TextEvent e) {
		if (nextButton != null)
			nextButton.setEnabled(fields[0].getText().trim().length() > 0);
	}
}
