/*
 * A settings panel where the user enters or browses for the path of a file to stock into the
 * warehouse content. As the user types, textValueChanged enables the inherited next button only
 * for a path that names an existing, readable regular file. setNextButtonState repeats that test
 * when the panel is shown. The Browse button opens a file dialog and fills the field with the
 * chosen file. getPanelState hands the field's text to the client GUI, and clearPanelState empties
 * it.
 */
package com.ibm.beans.netdeploy.client;

import java.awt.Button;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.File;

class ClientWarehouseContentPathnameToStockPanel extends ClientBasePanel implements ActionListener, TextListener 
{
	/**
	 * The three arrays below each hold one entry per component, in the order label, text field,
	 * browse button; the loop copies them into the constraint objects.
	 */
	private static final String kBeanExtenderIBMCopyright =
			"(c) Copyright Example Vendor 1997";

	private TextField pathnameTextField;
	private Button browseButton;
	private FileDialog fileDialog;
	private String fileDialogDirectory;

	ClientWarehouseContentPathnameToStockPanel(ClientAgentGUI clientGUI)
	{
		super(clientGUI);

		GridBagLayout gridBag = new GridBagLayout();
		setLayout(gridBag);

		// The label sits at column 0 and spans two rows. A gridwidth of 0 is
		// GridBagConstraints.REMAINDER, so the text field fills the rest of row 0. The button on
		// row 2 also takes the whole row, with fill BOTH and weightx 1.0.
		int numComps = 3;

		int [] gridX={0,1,0};
		int [] gridY={0,0,2};
		int [] gridHeight={2,1,1};
		int [] gridWidth={1,0,0};
		double [] weightx={0.0,0.0,1.0};
		double [] weighty={0.0,0.0,0.0};
		int [] fillConst={GridBagConstraints.VERTICAL,
			          GridBagConstraints.NONE,
			          GridBagConstraints.BOTH};

		GridBagConstraints[] gridBagConst =
			new GridBagConstraints[numComps];

		Label pathnameToStockLabel =
			new Label(ClientResourceBundle.getMsg("pathnameToStockPanelLabel"));

		pathnameToStockLabel.setAlignment(Label.LEFT);

		pathnameTextField = new TextField(40);
		pathnameTextField.addTextListener(this);

		browseButton = new Button(ClientResourceBundle.getMsg("browseButtonLabel"));
		browseButton.addActionListener(this);

		for (int compCounter = 0; compCounter<numComps; compCounter++)
		{
			gridBagConst[compCounter] = new GridBagConstraints();
			gridBagConst[compCounter].fill = fillConst[compCounter];
			gridBagConst[compCounter].gridx = gridX[compCounter];
			gridBagConst[compCounter].gridy = gridY[compCounter];
			gridBagConst[compCounter].gridwidth = gridWidth[compCounter];
			gridBagConst[compCounter].gridheight = gridHeight[compCounter];
			gridBagConst[compCounter].weightx = weightx[compCounter];
			gridBagConst[compCounter].weighty = weighty[compCounter];
			gridBagConst[compCounter].anchor = GridBagConstraints.NORTHWEST;
		}

		int index = 0;
		gridBagConst[index++].insets = new Insets(5,5,5,5);
		gridBagConst[index++].insets = new Insets(5,5,5,5);
		// The larger top inset of 15 sets the browse button apart from the row above it.
		gridBagConst[index++].insets = new Insets(15,5,5,5);

		index = 0;
		gridBag.setConstraints(pathnameToStockLabel,gridBagConst[index++]);
		gridBag.setConstraints(pathnameTextField,gridBagConst[index++]);
		gridBag.setConstraints(browseButton,gridBagConst[index++]);

		add(pathnameToStockLabel);
		add(pathnameTextField);
		add(browseButton);
	}


	String getPanelTitle()
	{
		return ClientResourceBundle.getMsg("pathnameToStockPanelTitle");
	}


	/**
	 * Copies the typed path into the client GUI. Nothing is checked here; the next button's state
	 * is the only validation.
	 */
	void getPanelState()
	{
		clientAgentGUI.setWarehouseContentPathnameToStock(pathnameTextField.getText());
	}

	void clearPanelState()
	{
		pathnameTextField.setText("");
	}

	void setPreviousButtonState(Button prevButton)
	{
		prevButton.setEnabled(true);
	}

	void setNextButtonState(Button nextButton)
	{
		// Applies the same readable-file test that textValueChanged runs as the user types.
		File f = new File(pathnameTextField.getText());
		if (pathnameTextField.getText().equals("") || !(f.exists() && f.isFile() && f.canRead()))
			nextButton.setEnabled(false);
		else
			nextButton.setEnabled(true);

		super.setNextButtonState(nextButton);
	}

	/**
	 * A null pathname leaves the current text unchanged rather than clearing it.
	 */
	void setPathname(String pathname)
	{
		if (pathname != null)
		{
			pathnameTextField.setText(pathname);
		}
	}

	public void actionPerformed (ActionEvent e)
	{
		if (e.getSource().equals(browseButton))
		{
			// The dialog is created once and reused. On later openings it starts in the directory
			// of the last accepted choice.
			if (fileDialog == null)
				fileDialog = new FileDialog(new Frame());
			else
				fileDialog.setDirectory(fileDialogDirectory);

			// FileDialog is modal, so show() blocks until the user picks a file or cancels.
			fileDialog.show();

			// getFile() is null when the dialog is cancelled, so the field and the remembered
			// directory are left as they were.
			if (fileDialog.getDirectory() != null &&
			    fileDialog.getFile() != null)
			{
				// getDirectory() is joined straight to the file name with no separator added; for
				// example, "/data/" plus "items.txt" gives "/data/items.txt".
				pathnameTextField.setText(fileDialog.getDirectory() +
				                          fileDialog.getFile());
				nextButton.setEnabled(true);
				fileDialogDirectory = fileDialog.getDirectory();
			}
		}
	}

	/**
	 * Runs on every edit. For example, "/tmp" fails isFile() and disables next, while a readable
	 * "/tmp/a.jar" enables it.
	 */
	public void textValueChanged (TextEvent e)
	{
		if (pathnameTextField.getText().equals(""))
			nextButton.setEnabled(false);
		else
		{
			File f = new File(pathnameTextField.getText());
			if (f.exists() && f.isFile() && f.canRead())
			{
				nextButton.setEnabled(true);
			}
			else
			{
				nextButton.setEnabled(false);
			}
		}
	}

}
