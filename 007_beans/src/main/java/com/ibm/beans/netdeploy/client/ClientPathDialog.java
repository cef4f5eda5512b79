/*
 * Modal dialog in which the user picks or types catalog paths and collects them as Path objects. A
 * CatalogNavigator at the top fills the name field when one of its PathInfo items is chosen, and
 * the form below holds the name, title, description and URL of the path. OK and Apply turn the
 * form into a Path appended to selectedPaths and a PathInfo handed back to the navigator, while
 * textValueChanged keeps both buttons enabled only while the name is non-empty and the URL is
 * empty or parses. A caller resets the dialog with setDialogState before showing it and reads
 * getSelectedPaths once it has been disposed.
 */
package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.catalog.CatalogAgent;
import com.ibm.beans.netdeploy.catalog.CatalogNavigator;
import com.ibm.beans.netdeploy.catalog.Description;
import com.ibm.beans.netdeploy.catalog.Path;
import com.ibm.beans.netdeploy.catalog.PathInfo;
import com.ibm.beans.tools.assembly.Panel3D;

import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

/**
 * The dialog is its own listener for buttons, navigator selections, text edits and window events,
 * so all state changes pass through the handler methods below.
 */
public class ClientPathDialog
   extends Dialog
   implements ActionListener, ItemListener, TextListener, WindowListener
{
   private static final String kBeanExtenderIBMCopyright = 
                                    "(c) Copyright IBM Corporation 1997";


   
   private   CatalogAgent         catalogAgent;

   private   Button               okButton;
   private   Button               applyButton;
   private   Button               cancelButton;

   private   CatalogNavigator     navigatorPanel;

   private   TextField            nameTextField;
   private   TextField            titleTextField;
   private   TextArea             descriptionTextArea;
   private   TextField            URLTextField;

   /**
    * Paths added by OK and Apply, in the order entered; only setDialogState empties it, so paths
    * added with Apply are still here after a later Cancel or a close from the window frame.
    */
   private   Vector               selectedPaths;



   /**
    * Creates a fresh navigator over the given agent; the true passed to the Dialog constructor
    * makes the dialog modal.
    */
   public ClientPathDialog(Frame parent, CatalogAgent aCatalogAgent)
   {
      super(parent, ClientResourceBundle.getMsg("clientPathDialogTitle"), true);
      constructor(parent, aCatalogAgent, new CatalogNavigator(aCatalogAgent));
   }


   /**
    * Package-level variant that takes its navigator from the caller, so the same instance is
    * placed in the dialog and later returned by getCatalogPathPanel.
    */
   ClientPathDialog(Frame parent, CatalogAgent aCatalogAgent, CatalogNavigator aCatalogNavigator)
   {
      super(parent, ClientResourceBundle.getMsg("clientPathDialogTitle"), true);
      constructor(parent, aCatalogAgent, aCatalogNavigator);
   }


   /**
    * Shared body of both constructors, run after the Dialog superclass is set up: it stacks three
    * rows (navigator, path form, buttons) in a GridBagLayout and wires every control to this
    * dialog's listener methods.
    */
   private void constructor(Frame parent, CatalogAgent aCatalogAgent, CatalogNavigator aCatalogNavigator)
   {

      setBackground(Color.lightGray);
      setLayout(new FlowLayout());
      setSize(600, 800);
      setLocation(350, 100);
   
      catalogAgent = aCatalogAgent;
      selectedPaths = new Vector();

      GridBagLayout            gridBagLayout = new GridBagLayout();
      setLayout(gridBagLayout);
      
      int                      numPanels = 3;
      int                   [] gridx
                                = {0, 0, 0};
      int                   [] gridy
                                = {0, 1, 2};
      int                   [] gridHeight
                                = {1, 1, 1};
      // A width of 0 equals GridBagConstraints.REMAINDER, so the form and button rows each end
      // their row; only the navigator row has weighty 1.0, so it takes all extra height when the
      // dialog is resized.
      int                   [] gridWidth
                                = {2, 0, 0};
      double                [] weightx
                                = {1.0, 1.0, 1.0};
      double                [] weighty
                                = {1.0, 0.0, 0.0};
      int                   [] fill
                                = {GridBagConstraints.BOTH,
                                 GridBagConstraints.BOTH,
                                 GridBagConstraints.BOTH};
      GridBagConstraints    [] gridBagConstraints
                                = new GridBagConstraints [numPanels];

   

      // NavigatorPanel
      navigatorPanel = aCatalogNavigator;
      // The navigator shows text without a title and opens its root on its own, so the user can
      // pick an existing path at once.
      navigatorPanel.setTitleVisible(false);
      navigatorPanel.setTextVisible(true);
      navigatorPanel.setAutoOpenRoot(true);
      // Selections in the navigator arrive at itemStateChanged, which may copy the chosen path
      // into the name field.
      navigatorPanel.addItemListener(this);


      Container               addPathContainer = new Panel3D();

      GridBagLayout           pathGridBagLayout = new GridBagLayout();
      addPathContainer.setLayout(pathGridBagLayout);

      int                      numPathFields = 8;
      int                   [] pathGridX
                                = {0, 1, 0, 1, 0, 1, 0, 1};
      int                   [] pathGridY
                                = {0, 0, 1, 1, 2, 2, 3, 3};
      int                   [] pathGridHeight
                                = {1, 1, 1, 1, 1, 1, 1, 1};
      // Labels fill column 0 and each field uses width 0 (REMAINDER) in column 1, giving four
      // label/field rows: name, title, description, URL.
      int                   [] pathGridWidth
                                = {1, 0, 1, 0, 1, 0, 1, 0};
      double                [] pathWeightX
                                = {0.0, 0.0, 0.0, 0.0, 1.0, 0.0, 0.0, 0.0};
      double                [] pathWeightY
                                = {0.0, 0.0, 0.0, 0.0, 1.0, 0.0, 0.0, 0.0};
      int                   [] pathFill
                                = {GridBagConstraints.NONE,
                                 GridBagConstraints.HORIZONTAL,
                                 GridBagConstraints.NONE,
                                 GridBagConstraints.HORIZONTAL,
                                 GridBagConstraints.NONE,
                                 GridBagConstraints.BOTH,
                                 GridBagConstraints.NONE,
                                 GridBagConstraints.HORIZONTAL};
      GridBagConstraints    [] pathConstraints
                                = new GridBagConstraints [numPathFields];


      Label                   pathNameToAddLabel = new Label(ClientResourceBundle.getMsg("pathNameToAddLabel"));
      pathNameToAddLabel.setAlignment(Label.LEFT);
      nameTextField = new TextField(40);
      // Only the name and URL fields report edits, because only they decide whether OK and Apply
      // are enabled; title and description never affect the buttons.
      nameTextField.addTextListener(this);
   
      Label                   pathTitleToAddLabel = new Label(ClientResourceBundle.getMsg("pathTitleToAddLabel"));
      pathTitleToAddLabel.setAlignment(Label.LEFT);
      titleTextField = new TextField(40);
   
      Label                   pathDescriptionToAddLabel = new Label(ClientResourceBundle.getMsg("pathDescriptionToAddLabel"));
      pathDescriptionToAddLabel.setAlignment(Label.LEFT);
      descriptionTextArea = new TextArea();
   
      Label                   pathUrlToAddLabel = new Label(ClientResourceBundle.getMsg("pathURLToAddLabel"));
      pathUrlToAddLabel.setAlignment(Label.LEFT);
      URLTextField = new TextField(40);
      URLTextField.addTextListener(this);

      
      // Create GridBagConstraints for the four Label Text pairs
      for (int i = 0; i < numPathFields; ++i)
      {
         pathConstraints[i] = new GridBagConstraints();
         pathConstraints[i].fill        = pathFill[i];
         pathConstraints[i].gridx       = pathGridX[i];
         pathConstraints[i].gridy       = pathGridY[i];
         pathConstraints[i].gridwidth   = pathGridWidth[i];
         pathConstraints[i].gridheight  = pathGridHeight[i];
         pathConstraints[i].weightx     = pathWeightX[i];
         pathConstraints[i].weighty     = pathWeightY[i];
         pathConstraints[i].anchor      = GridBagConstraints.NORTHWEST;
      }
      int  k = 0;
      pathConstraints[k++].insets 
         = new Insets(5, 5, 5, 5); // top, left, bottom, right
      pathConstraints[k++].insets 
         = new Insets(5, 5, 5, 5); // top, left, bottom, right
      pathConstraints[k++].insets 
         = new Insets(5, 5, 5, 5); // top, left, bottom, right
      pathConstraints[k++].insets 
         = new Insets(5, 5, 5, 5); // top, left, bottom, right
      pathConstraints[k++].insets 
         = new Insets(5, 5, 5, 5); // top, left, bottom, right
      pathConstraints[k++].insets 
         = new Insets(5, 5, 5, 5); // top, left, bottom, right
      pathConstraints[k++].insets 
         = new Insets(5, 5, 5, 5); // top, left, bottom, right
      pathConstraints[k++].insets 
         = new Insets(5, 5, 5, 5); // top, left, bottom, right
   
   
      k = 0;
      pathGridBagLayout.setConstraints(pathNameToAddLabel,
                           pathConstraints[k++]);
      pathGridBagLayout.setConstraints(nameTextField,
                           pathConstraints[k++]);
      pathGridBagLayout.setConstraints(pathTitleToAddLabel,
                           pathConstraints[k++]);
      pathGridBagLayout.setConstraints(titleTextField,
                           pathConstraints[k++]);
      pathGridBagLayout.setConstraints(pathDescriptionToAddLabel,
                           pathConstraints[k++]);
      pathGridBagLayout.setConstraints(descriptionTextArea,
                           pathConstraints[k++]);
      pathGridBagLayout.setConstraints(pathUrlToAddLabel,
                           pathConstraints[k++]);
      pathGridBagLayout.setConstraints(URLTextField,
                           pathConstraints[k++]);
   
      addPathContainer.add(pathNameToAddLabel);
      addPathContainer.add(nameTextField);
      addPathContainer.add(pathTitleToAddLabel);
      addPathContainer.add(titleTextField);
      addPathContainer.add(pathDescriptionToAddLabel);
      addPathContainer.add(descriptionTextArea);
      addPathContainer.add(pathUrlToAddLabel);
      addPathContainer.add(URLTextField);


      // Buttons
      Container               buttonContainer = new Panel();
      GridLayout              buttonPanelLayout = new GridLayout(1,3);
      buttonContainer.setLayout(buttonPanelLayout);
      buttonPanelLayout.setHgap(10);

      okButton = new Button(ClientResourceBundle.getMsg("okButtonText"));
      okButton.addActionListener(this);
      // OK and Apply start disabled because the name field starts empty, matching what
      // textValueChanged would compute.
      okButton.setEnabled(false);
      applyButton = new Button(ClientResourceBundle.getMsg("applyButtonText"));
      applyButton.addActionListener(this);
      applyButton.setEnabled(false);
      cancelButton = new Button(ClientResourceBundle.getMsg("cancelButtonText"));
      cancelButton.addActionListener(this);
   
      buttonContainer.add(okButton);
      buttonContainer.add(applyButton);
      buttonContainer.add(cancelButton);


      // Create GridBagConstraints for the three panels
      for (int i = 0; i < numPanels; ++i)
      {
         gridBagConstraints[i] = new GridBagConstraints();
         gridBagConstraints[i].fill        = fill[i];
         gridBagConstraints[i].gridx       = gridx[i];
         gridBagConstraints[i].gridy       = gridy[i];
         gridBagConstraints[i].gridwidth   = gridWidth[i];
         gridBagConstraints[i].gridheight  = gridHeight[i];
         gridBagConstraints[i].weightx     = weightx[i];
         gridBagConstraints[i].weighty     = weighty[i];
         gridBagConstraints[i].anchor      = GridBagConstraints.NORTHWEST;
      }
      int j = 0;
      gridBagConstraints[j++].insets 
         = new Insets(5, 5, 5, 5); // top, left, bottom, right
      gridBagConstraints[j++].insets 
         = new Insets(5, 5, 5, 5); // top, left, bottom, right
      gridBagConstraints[j++].insets 
         = new Insets(5, 5, 5, 5); // top, left, bottom, right
   
      // Arrange the Panels
      j = 0;
      gridBagLayout.setConstraints(navigatorPanel,                       gridBagConstraints[j++]);
      gridBagLayout.setConstraints(addPathContainer,                     gridBagConstraints[j++]);
      gridBagLayout.setConstraints(buttonContainer,                      gridBagConstraints[j++]);
   
   
      this.add(navigatorPanel);
      this.add(addPathContainer);
      this.add(buttonContainer);

      this.addWindowListener(this);
   }


   /**
    * Copies selectedPaths into a new array in insertion order; when nothing was added it returns
    * null rather than an empty array, so callers must test for null.
    */
   public Path [] getSelectedPaths()
   {
      if (selectedPaths.size() == 0)
         return(null);
   
      Path [] ret = new Path[selectedPaths.size()];
      for (int i=0; i<selectedPaths.size(); i++)
         ret[i] = (Path) selectedPaths.elementAt(i);

      return(ret);
   }


   /**
    * Empties the form, disables OK and Apply and drops previously collected paths; call it before
    * reusing the dialog, or old paths are returned again.
    */
   public void setDialogState()
   {
      nameTextField.setText("");
      titleTextField.setText("");
      descriptionTextArea.setText("");
      URLTextField.setText("");
      okButton.setEnabled(false);
      applyButton.setEnabled(false);
      selectedPaths.removeAllElements();
   }


   /**
    * OK and Apply both record the form as a new path, then OK closes the dialog while Apply clears
    * the form for another entry; Cancel closes without recording the form.
    */
   public void actionPerformed(ActionEvent e)
   {
      Object otarget = e.getSource();

      if (otarget.equals(okButton) ||
          otarget.equals(applyButton))
      {
         // url stays null when the field is empty; a malformed URL is caught and also leaves null,
         // though textValueChanged keeps both buttons disabled in that case.
         URL url = null;
         if (!URLTextField.getText().equals(""))
            try {
               url = new URL(URLTextField.getText());
            } catch (MalformedURLException mue) {}
      
         // add the entered Path to the list of selectedPaths
         Description description = new Description(titleTextField.getText(), descriptionTextArea.getText(), url);
         // There is no check for an existing name, so pressing Apply twice with the same name adds
         // two Paths.
         Path path = new Path(nameTextField.getText(), description);
         selectedPaths.addElement(path);
      
         // advise the CatalogNavigator of the newly added Path
         PathInfo pi = new PathInfo(nameTextField.getText(), ".");
         pi.setTitle(titleTextField.getText());
         navigatorPanel.addPathInfo(pi);
      
         if      (otarget.equals(okButton))
         {
            // Disposing ends the modal wait of whoever showed the dialog; selectedPaths keeps
            // everything recorded so far.
            this.dispose();
         }
         else if (otarget.equals(applyButton))
         {
            // Apply keeps the dialog open and resets the form, disabling both buttons just as an
            // empty name would.
            nameTextField.setText("");
            titleTextField.setText("");
            descriptionTextArea.setText("");
            URLTextField.setText("");
            okButton.setEnabled(false);
            applyButton.setEnabled(false);
         }
      }
      else if(otarget.equals(cancelButton))
         this.dispose();
   }


   public void itemStateChanged(ItemEvent ie)
   {
      // Only a PathInfo item fills the name field. OK and Apply then follow the same checks as typed text.
      if (ie.getItem() instanceof PathInfo)
         nameTextField.setText(((PathInfo) ie.getItem()).getFullPath("."));

      // Reruns the button checks after a navigator selection; passing null is harmless because
      // textValueChanged never reads its event.
      textValueChanged(null);
   }


   /**
    * Decides the enabled state of OK and Apply from the current name and URL text, both buttons
    * always together: an empty name disables them, and otherwise they are enabled unless a
    * non-empty URL fails to parse.
    */
   public void textValueChanged(TextEvent te)
   {
      if (nameTextField.getText().equals(""))
      {
         okButton.setEnabled(false);
         applyButton.setEnabled(false);
      }
      else if (!URLTextField.getText().equals(""))
      {
         // only a valid URL lets the path be added
         try {
            new URL(URLTextField.getText());
         } catch (MalformedURLException mue) {
            okButton.setEnabled(false);
            applyButton.setEnabled(false);
            return;
         }
      
         okButton.setEnabled(true);
         applyButton.setEnabled(true);
      }
      else
      {
         okButton.setEnabled(true);
         applyButton.setEnabled(true);
      }
   }


   /**
    * This and the other empty WindowListener methods exist only to satisfy the interface.
    */
   public void windowOpened(WindowEvent we)
   {
   }


   // for handling the click on the "x" to close the window
   public void windowClosing(WindowEvent we)
   {
      // Closing through the window frame acts like Cancel: the dialog goes away but recorded paths
      // remain.
      this.dispose();
   }


   public void windowClosed(WindowEvent we)
   {
   }


   public void windowIconified(WindowEvent we)
   {
   }


   public void windowDeiconified(WindowEvent we)
   {
   }


   public void windowActivated(WindowEvent we)
   {
   }


   public void windowDeactivated(WindowEvent we)
   {
   }


   /**
    * Gives package code the navigator shown in the top row, whether created here or passed to the
    * package-level constructor.
    */
   CatalogNavigator getCatalogPathPanel()
   {
      return(navigatorPanel);
   }
}
