/*
 * Builds a tabbed AWT dialog whose widgets hold the settings for a morph run: bean or interface
 * choice, target location, general options, advanced options, and a Morph/Cancel/Help button row.
 * Other code reads and writes those settings through the MorphView getters and setters. User
 * actions are turned into numbered events (1 load bean jar, 2 load dip jar, 3 bean selected, 4
 * inherit/aggregate switch, 7 cancel, 8 morph) and passed to MorphViewSupport for its registered
 * listeners. Placeholder strings such as fDipMsg, fInterfaceStr and fFinalStr stand for "nothing
 * chosen" and are mapped to null or "" on read. Panels must be built in a fixed order, because
 * later builders read fields set by earlier ones.
 */
package com.ibm.beans.tools.dip;

import com.ibm.beans.util.BeanSystem;
import com.ibm.beans.util.MessageFormatter;
import com.ibm.beans.widgets.PopupDialog;
import com.ibm.beans.widgets.Tabs;
import com.ibm.beans.widgets.WaitDialog;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.Customizer;
import java.io.PrintStream;

/**
 * <pre>
 * NAME
 *    MorphDialog - Provides the dialog view of the MVC
 *                   paradigm for Morph.
 * USAGE
 *    See class methods.
 * DESCRIPTION
 *    Objects which are impertinent to the GUI are filtered
 *    through MorphViewListener.   The resource bundle for
 *    this dialog is:
 *    "com.ibm.beans.tools.dip.MorphDialogResourceBundle".
 * SEE ALSO
 *    Tabs, WaitDialog, PopupDialog, CustomizerDialog
 * </pre>
 */
public class MorphDialog extends Dialog implements MorphView, 
 ActionListener, ItemListener {

    /**
     * This constructor takes as parameter the Frame that serves
     * as parent for this Dialog.  
     */
    public MorphDialog(Frame fMyParent, boolean modal){
      //constructs the MorphDialog with the given modality.
      super(fMyParent, modal);
      // The parent is stored before constructAWTDialog, which positions the dialog relative to it;
      // it is also the owner of every FileDialog and the WaitDialog.
      this.fMyParent = fMyParent;
      // Every visible string comes from this bundle through format(key). Button labels also serve
      // as the action commands that actionPerformed compares against.
      fMF = new MessageFormatter("com.ibm.beans.tools.dip.MorphDialogResourceBundle");
      fMorphViewSupport = new MorphViewSupport(this);
      // Runs last because the panel builders need fMF.
      constructAWTDialog();
    }

  protected void constructAWTDialog(){
    setTitle(fMF.format("title_bar"));
    
    // The dialog is offset 50 pixels right and down from the parent's top-left corner, so the
    // parent must be non-null here.
    setLocation(((fMyParent.getLocation()).x)+50,((fMyParent.getLocation()).y)+50);
     
    //add a tabbed component
    fTabs = new Tabs();
    // The main panel is built first because getTargetPanel copies fSelectBeanPanel's background.
    // The setDoInheritance(true) call that follows needs the radio buttons, interface choice,
    // interface label and both panels to exist already.
    fMainPanel = getMainPanel();
    fAdvancedPanel = getAdvancedPanel();
    fOptionsPanel = getGeneralPanel();
    
    //set default state for inherit
    setDoInheritance(true);
    
    fTabs.addTab(fMF.format("main_tab"), fMainPanel);	
    // The null checks let an override of getGeneralPanel or getAdvancedPanel return null and leave
    // out that tab. The main tab has no such check. The tab order is main, general, advanced,
    // which also sets the index used to pick help_text keys.
    if(fOptionsPanel!=null) fTabs.addTab(fMF.format("general_tab"), fOptionsPanel);
    if(fAdvancedPanel!=null) fTabs.addTab(fMF.format("advanced_tab"), fAdvancedPanel);
    // Tab changes arrive in itemStateChanged, where they can refresh the help text.
    fTabs.addItemListener(this);   
	
    setLayout(new GridBagLayout());
	
    // A gridwidth of 0 is REMAINDER and a gridheight of -1 is RELATIVE. The tabs therefore take
    // the whole first row and, with weight 1.0, take up any extra space when the dialog resizes.
    // The button row is last and anchored bottom-right without stretching.
    constrain(this, fTabs, 0, 0, 0,-1, GridBagConstraints.BOTH, 
     GridBagConstraints.NORTHWEST,1.0, 1.0,  10, 10, 0, 10);
    constrain(this, getButtonsPanel(), 0, 1, 0, 0, 
     GridBagConstraints.NONE, GridBagConstraints.SOUTHEAST,0.0, 
     0.0, 5, 0, 5, 10);
  }
  
  //Grow to the preferred size when the current width is too small
  public void doLayout(){
    // Only the width is compared. When the preferred width is larger, both dimensions are set to
    // the preferred size. For example, 400x300 with a preferred size of 450x250 becomes 450x250,
    // while a preferred size of 350x500 leaves 400x300 unchanged.
    Dimension size = getSize();
    Dimension psize = getPreferredSize();
    if(psize.width > size.width){
      setSize(psize.width, psize.height);
    }
    super.doLayout();
  }

  /**************************************************************************
     Helper function
  **************************************************************************/
  protected void constrain( Container container, Component component, 
   int gridx, int gridy, int gridwidth, int gridheight, 
   int fill, int anchor, double weightx, double weighty,
   int top, int left, int bottom, int right) {
    // A null component is skipped silently, and the container must already use GridBagLayout or
    // the cast below fails. Insets are set only when the four margins sum above zero, so passing
    // 0,0,0,0 keeps the default empty insets.
    if (component==null) return;
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridx = gridx;
	gbc.gridy = gridy;
	gbc.gridwidth = gridwidth;
	gbc.gridheight = gridheight;
	gbc.fill = fill;
	gbc.anchor = anchor;
	gbc.weightx = weightx;
	gbc.weighty = weighty;
	if(top+bottom+left+right>0) gbc.insets = new Insets(top, left, 
	 bottom, right);
    GridBagLayout gbLayout
     = (GridBagLayout)container.getLayout();
    gbLayout.setConstraints(component, gbc);
    container.add(component);    
  }

    /**
     * Recurses into nested containers and changes only leaf components. The containers themselves
     * are not touched, so each caller also sets the top panel's own enabled flag.
     */
    protected void setEnabledComponents(Container container, 
     boolean enabled){
      Component [] components = container.getComponents();
      for(int i=0; i < components.length; i++){
        if(components[i] instanceof java.awt.Container){
          setEnabledComponents((Container)components[i], enabled);
        }
        else{
          components[i].setEnabled(enabled);
        }
      }
    }

  /**************************************************************************
     Main Panel
  **************************************************************************/
  protected Panel getMainPanel(){
    // Stacks the select-bean panel in row 0, with RELATIVE height, above the target panel in row
    // 1, with REMAINDER height.
    Panel p = new Panel();
	p.setLayout(new GridBagLayout());
   	// Assigned to the field before getTargetPanel runs, because that method reads this panel's
   	// background.
   	fSelectBeanPanel = getSelectBeanPanel();
   	constrain(p, fSelectBeanPanel, 0, 0, 0,-1, GridBagConstraints.NONE, 
   	 GridBagConstraints.NORTHWEST,1.0, 0.0, 0, 0, 0, 0);
    
    //Target: define where Morphee will be saved etc
    fTargetPanel = getTargetPanel();
    constrain(p, fTargetPanel, 0, 1, 0, 0, 
     GridBagConstraints.NONE, 
     GridBagConstraints.NORTHWEST,1.0, 0.0, 0, 0, 0, 0); 
    return p;
  }

 /**
  * The select-bean step re-applies the inherit/aggregate rule after enabling, so the interface
  * controls stay disabled in inherit mode even when the main panel is enabled.
  */
 public void setEnabledMainPanel(boolean enabled){
   setEnabledSelectBeanPanel(enabled);
   setEnabledTargetPanel(enabled);
   fMainPanel.setEnabled(enabled);
 }

 public boolean getEnabledMainPanel(){
   return fMainPanel.isEnabled();
 }
 
 protected Panel getSelectBeanPanel(){  
    Panel pR = new Panel();
    pR.setLayout(new GridBagLayout());
    
    //Inheritance Radio buttons
    CheckboxGroup c = new CheckboxGroup();
    // Both labels are kept because itemStateChanged recognises the radio buttons by comparing the
    // event item's text with them.
    fInheritLabel = fMF.format("inherit_label");
    fInherit = new Checkbox(fInheritLabel, c, true);
    fInherit.addItemListener(this);
    fAggregateLabel = fMF.format("aggregate_label");
    fAggregate = new Checkbox(fAggregateLabel, c, false);
    fAggregate.addItemListener(this);
    // Matches the initial true state of fInherit, since both buttons share one CheckboxGroup.
    fUseInherit = true;

    //Select Bean/Interface Panel
    constrain(pR, new Label(fMF.format("head_req")),   0, 0, 
     0, 1, GridBagConstraints.NONE, 
     GridBagConstraints.NORTHWEST,0.0, 0.0,10, 10, 0, 0); 
      
    constrain(pR, fInherit,   0, 1, 1, 1, GridBagConstraints.NONE, 
     GridBagConstraints.NORTHWEST,0.0, 0.0,0,30,0,5); 
    // A gridx of -1 (RELATIVE) places the component just after the previous one in the same row.
    constrain(pR, new Label(fMF.format("sel_beans")), -1,1, 1, 1, 
     GridBagConstraints.NONE, 
     GridBagConstraints.NORTHWEST,0.0,0.0,0,0,0,0);
    
    fBeanChoice = new Choice();
	constrain(pR, fBeanChoice, -1, 1, -1, 1, GridBagConstraints.BOTH, 
	 GridBagConstraints.NORTHWEST,0.0,0.0,0,0,0,0);
    //Add a button for loading classes
    fLoadBeanJarStr = fMF.format("load_bean_button");
    Button loadDialog = new Button(fLoadBeanJarStr);
    loadDialog.addActionListener(this);
    constrain(pR, loadDialog, -1, 1, 0, 1, GridBagConstraints.BOTH, 
     GridBagConstraints.NORTHWEST,0.0,0.0,0,5,0,10); 
      
    //the interface choice is only enabled for aggregation
    constrain(pR, fAggregate,   0, 2, 1, 1, GridBagConstraints.NONE, 
     GridBagConstraints.NORTHWEST,0.0, 0.0, 0,30,0,5); 
    // Held in a field so that setDoInheritance can enable and disable it together with the
    // interface choice.
    fInterfaceLabel = 
     new Label(fMF.format("sel_interface"));
    constrain(pR, fInterfaceLabel, -1,2, 1, 1, 
     GridBagConstraints.NONE, 
     GridBagConstraints.NORTHWEST,0.0,0.0,0,0,0,0);
    fInterfaceChoice = new Choice();
    // The placeholder item means "no interface"; getInterfaceName reports it as "".
    fInterfaceStr = fMF.format("interface_blank");
    fInterfaceChoice.addItem(fInterfaceStr);
    // Selection changes in both choices go to these listener objects, not to itemStateChanged.
    fInterfaceChoice.addItemListener(
     new MorphInterfaceListener(this));
    fBeanChoice.addItemListener(
     new MorphClassListener(this, fBeanChoice));

    constrain(pR, fInterfaceChoice, -1, 2, -1, 1, 
     GridBagConstraints.NONE, 
     GridBagConstraints.NORTHWEST,0.0,0.0,0,0,0,0);
    return pR;
  }
    
 public void setEnabledSelectBeanPanel(boolean enabled){
   if(fSelectBeanPanel==null) return;
   setEnabledComponents(fSelectBeanPanel,enabled);
   fSelectBeanPanel.setEnabled(enabled);
   // After the blanket enable, the stored inheritance mode is re-applied so that the interface
   // choice and label return to disabled in inherit mode. On disable there is no such rule to
   // restore.
   if(enabled) setDoInheritance(fUseInherit);
 }
 
 public boolean getEnabledSelectBeanPanel(){
   // A panel that was never built is reported as enabled; the other getEnabled methods follow the
   // same rule.
   if(fSelectBeanPanel!=null)
     return fSelectBeanPanel.isEnabled();
   return true;
 }
    
    protected Panel getTargetPanel(){  
    Panel pR = new Panel();
    pR.setLayout(new GridBagLayout());

    //Select Save Location
    constrain(pR, new Label(fMF.format("sel_loc")), 0,2,1, 1, 
     GridBagConstraints.NONE, 
     GridBagConstraints.NORTHWEST,1.0,1.0, 10,10,10,10);
    fLocPanel = new LocationPanel();
    // Depends on fSelectBeanPanel already existing, which is why getMainPanel builds it first.
    fLocPanel.setBackground(fSelectBeanPanel.getBackground());
    constrain(pR, fLocPanel, 0, 3, 1, 5, GridBagConstraints.BOTH, 
      GridBagConstraints.NORTHWEST,1.0, 0.0, 0, 30, 30, 10);
    return pR;
  }
  
 public void setEnabledTargetPanel(boolean enabled){
   if(fTargetPanel==null) return;
   setEnabledComponents(fTargetPanel,enabled);
   fTargetPanel.setEnabled(enabled);
 }

 public boolean getEnabledTargetPanel(){
   if(fTargetPanel!=null)
   return fTargetPanel.isEnabled();
   return true;
 }
 
  /**************************************************************************
     Options Panel
  **************************************************************************/
  protected Panel getGeneralPanel(){
    // Each section adds its widgets in its own row, 0 to 3, in the order called here.
    Panel TmpOptionsPanel = new Panel();
    TmpOptionsPanel.setLayout(new GridBagLayout());
    setExtendedSection(TmpOptionsPanel);
    setBeanInfoSection(TmpOptionsPanel);
    setNewNameSection(TmpOptionsPanel);
    setPreDipSection(TmpOptionsPanel);  
    return TmpOptionsPanel;
  }
  
  protected void setExtendedSection(Panel TmpOptionsPanel){
    fExtend = new Checkbox(fMF.format("extend_check")
     , false);
    constrain(TmpOptionsPanel, fExtend, 0,0,0,1, 
     GridBagConstraints.NONE,GridBagConstraints.NORTHWEST, 
     1.0,0.0,10,15,0,0);
  }
    
  protected void setBeanInfoSection(Panel TmpOptionsPanel){
    fBeanInfo = new Checkbox(fMF.format("beaninfo_check")
     , true);
    constrain(TmpOptionsPanel, fBeanInfo, 0,1,0,1,
     GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 
     1.0,0.0,20,15,0,0);
  }

  protected void setNewNameSection(Panel TmpOptionsPanel){
    constrain(TmpOptionsPanel, new Label(
     fMF.format("name_text")), 0,2,1,1, 
     GridBagConstraints.NONE,GridBagConstraints.NORTHWEST, 
     0.0,0.0,25,15,0,0);
    fNewNameText = new TextField();
    // The text field starts after the label (RELATIVE), takes the rest of the row (REMAINDER) and
    // stretches horizontally.
    constrain(TmpOptionsPanel, fNewNameText, -1,2,0,1, 
     GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 
     1.0,0.0,25,0,0,10);
  }
  
  protected void setPreDipSection(Panel TmpOptionsPanel){
    constrain(TmpOptionsPanel,new Label(
     fMF.format("preDips_label")) 
     , 0,3,1,1,GridBagConstraints.NONE, 
     GridBagConstraints.NORTHWEST, 0.0,0.0,25,15,0,0);
     
    // A four-row, multi-select list that starts with the fDipMsg placeholder so it is never empty.
    // addToListOfDips and removeFromListOfDips swap the placeholder out and back in.
    fDipList = new List(4, true);
    fDipMsg = fMF.format("no_Dips_msg");
    fDipList.addItem(fDipMsg);
    fDipList.addItemListener(new DipListListener(this));
    constrain(TmpOptionsPanel, fDipList, -1,3,-1,0, 
     GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST, 
     2.0,0.0,25,0,10,0);
    
    // This label doubles as the action command that actionPerformed matches for loading a dip jar,
    // and as the FileDialog title.
    fLoadDipJarStr = fMF.format("load_dip_button");
    Button loadDialog = new Button(fLoadDipJarStr);
    loadDialog.addActionListener(this);
    constrain(TmpOptionsPanel, loadDialog, -1,3, 0, 1, 
     GridBagConstraints.NONE, 
     GridBagConstraints.NORTHEAST,0.0,0.0,30,5,0,10); 
  }
  
  public void setEnabledGeneralPanel(boolean enabled){
    if(fOptionsPanel==null) return;
    setEnabledComponents(fOptionsPanel,enabled);
    fOptionsPanel.setEnabled(enabled);
  }

  public boolean getEnabledGeneralPanel(){
    if(fOptionsPanel!=null)
      return fOptionsPanel.isEnabled();
    return true;
  }

  /**************************************************************************
     Advanced Panel
  **************************************************************************/
  protected Panel getAdvancedPanel(){
    Panel advPanel = new Panel();
    advPanel.setLayout(new GridBagLayout());
    
    setOverrideParentSection(advPanel);
    setDipsSpecifyOverrideSection(advPanel);
    setFinalSection(advPanel);
    setAdditionalAPISection(advPanel);
    return advPanel;
  }
  
  protected void setOverrideParentSection(Panel advPanel){
    fOverrideParent = new Checkbox(fMF.format("override_check")
     , true);
    constrain(advPanel, fOverrideParent, 0,0,0,1, 
     GridBagConstraints.NONE,GridBagConstraints.NORTHWEST, 
     0.0,0.0,15,15,0,0);
  }

  protected void setDipsSpecifyOverrideSection(Panel advPanel){
    fDipsSpecifyOverrides = new Checkbox(fMF.
     format("dipsoverride_check"), false);
    // Starts disabled. getDoDipsSpecifyOverrides returns false while it is disabled, whatever its
    // check state.
    fDipsSpecifyOverrides.setEnabled(false);
    constrain(advPanel, fDipsSpecifyOverrides, 0,1,0,1, 
     GridBagConstraints.NONE,GridBagConstraints.NORTHWEST, 
     0.0,0.0,15,15,0,0);
  }
  
  protected void setFinalSection(Panel advPanel){
    fFinal = new Checkbox(fMF.format("final_check")
     , true);
    constrain(advPanel, fFinal, 0,2,0,1, 
     GridBagConstraints.NONE,GridBagConstraints.NORTHWEST, 
     0.0,0.0,15,15,0,0);
    fFinalLabel = new Label(fMF.format("final_label"));
    fFinalList = new List(4, true);
    fFinalStr = fMF.format("final_blank");
    fFinalList.addItem(fFinalStr);
    constrain(advPanel, fFinalLabel, 0,3,-1,1, 
     GridBagConstraints.NONE,GridBagConstraints.NORTHWEST, 
     0.0,0.0,0,35,0,0);
    constrain(advPanel, fFinalList, -1,3,0,1, 
     GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST, 
     2.0,0.0,0,0,0,10);
    // The final-method list and label start disabled because fFinal starts checked.
    // setEnabledAdvancedPanel enforces the same rule, enabling them only when fFinal is unchecked,
    // and getFinalMethodNames returns null while the list is disabled.
    fFinalList.setEnabled(false);
    fFinalLabel.setEnabled(false);
    fFinal.addItemListener(new MorphFinalListener(advPanel,
      fFinalList, fFinalLabel));
  }
  
  protected void setAdditionalAPISection(Panel advPanel){
    // Field initializers run before the constructor body, so fNbrOfAPIs (8) is already set when
    // this is reached from constructAWTDialog. Both arrays start with every slot null.
    fAdditionalClasses = new String[fNbrOfAPIs];
    fAdditionalInterfaces = new String[fNbrOfAPIs];
    fAdditionalLabel = new Label(fMF.
     format("additional_label"));
    // A single-select list with one row per slot. Each row shows its fAPICount prefix until
    // setAdditionalAPI replaces it with the stored pair.
    fAdditionalList = new List(4, false);

    //one list entry per additional API slot
    for(int a = 0; a < fNbrOfAPIs; a++){
      fAdditionalList.add(fAPICount[a]);
    }
    constrain(advPanel, fAdditionalLabel, 0,4,-1,1, 
     GridBagConstraints.NONE,GridBagConstraints.NORTHWEST, 
     0.0,0.0,15,15,0,0);
    constrain(advPanel, fAdditionalList, -1,4,0,1,
     GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST, 
     2.0,1.0, 15,0,15,10);
    fAdditionalList.addItemListener(
     new AdditionalAPIListener(this));
  }

  public void setEnabledAdvancedPanel(boolean enabled){
    if(fAdvancedPanel==null) return;
    // The blanket enable switches on every leaf, so the lines below restore two rules. The
    // final-method list and label follow the inverse of fFinal. The dips-override checkbox is
    // disabled again when no dip is selected, and otherwise stays enabled.
    setEnabledComponents(fAdvancedPanel,enabled);
    fAdvancedPanel.setEnabled(enabled);
    if(enabled) {
       boolean doFinal = fFinal.getState();
       if(fFinalList!=null) fFinalList.setEnabled(!doFinal);
       if(fFinalLabel!=null) fFinalLabel.setEnabled(!doFinal);
       if(fDipList!=null && fDipsSpecifyOverrides!=null) {
         String [] tmp = fDipList.getSelectedItems();
         if(tmp==null || tmp.length<=0)
           fDipsSpecifyOverrides.setEnabled(false);
       }
    }
  }
  
  public boolean getEnabledAdvancedPanel(){
    if(fAdvancedPanel!=null)
      return fAdvancedPanel.isEnabled();
    return true;
  }
  
  /**************************************************************************
     Button Panel
  **************************************************************************/
  protected Panel getButtonsPanel(){
	// The panel keeps its default flow layout, so the three buttons appear left to right in the
	// order they are added.
	Panel pButtons = new Panel();
	
	fMorphButtonStr = fMF.format("morph_button");
	fMorphButton = new Button(fMorphButtonStr);
	fMorphButton.addActionListener(this);
	
	fCancelButtonStr = fMF.format("cancel_button");
	fCancelButton = new Button(fCancelButtonStr);
	fCancelButton.addActionListener(this);
	
	fHelpButtonStr = fMF.format("help_button");
	fHelpButton = new Button(fHelpButtonStr);
	fHelpButton.addActionListener(this);
	
	// Stays null until displayHelp first creates the text area; itemStateChanged uses this to skip
	// help updates before then.
	fHelpText = null;
	pButtons.add(fMorphButton);
	pButtons.add(fCancelButton);
	pButtons.add(fHelpButton);
    return pButtons;
  }

  /**************************************************************************
     MorphView interface methods
  **************************************************************************/
  
  //GUI methods
  public boolean getDoDisplay(){
    return isVisible();
  }
  
public synchronized void cleanup() { 
    // GUI memory cleanup 
    try{ 
        // Also reached from finalize. Any exception is written to the BeanSystem debug log instead
        // of being thrown.
        setVisible(false);  
        dispose();      
    }catch(Exception e){ 
        PrintStream tmp = BeanSystem.getDebugLog(); 
        tmp.println("Exception thrown in MorphDialog.cleanup"); 
        e.printStackTrace(tmp); 
    } 
}
  
  public void setDoDisplay(boolean beShown){
    setVisible(beShown);
  }

  public void addMorphViewListener(MorphViewListener l) {    
    //delegate this task to the MorphViewSupport
    fMorphViewSupport.addMorphViewListener(l);
  }
  
  public void removeMorphViewListener(MorphViewListener l) {
    //delegate this task to the MorphViewSupport
    fMorphViewSupport.removeMorphViewListener(l);
  }
  
  public void fireMorphView(int id, String message, 
   String [] selection, int selectedIndex){
    //delegate this task to the MorphViewSupport
    fMorphViewSupport.fireMorphView(id, message, selection,
     selectedIndex);
  }
 
  /**
   * A type-0 PopupDialog is an error popup; the instance is not kept.
   */
  public void setErrorMessage(String e){
    //0: error popup
    new PopupDialog(0, e);
  }
  
  public void setStatusMessage(String status){
    // fWD exists only between createWaitDialog and destroyWaitDialog, which is while event 8 is
    // being fired from the Morph button; at other times it is null.
    fWD.setText(status);
  }

  //Main Panel Methods
  public String getClassName(){
    String tmp = fBeanChoice.getSelectedItem();
    // No selection, or a single-space item, is read as no class and returned as "".
    if(tmp==null || tmp.equals(" ")) return "";
    return tmp;
  }
  
  public void addToListOfClasses(String className){
    // The index is read before adding, because an AWT Choice selects its first added item by
    // itself. When the choice was empty, selectClass still runs, so event 3 is fired for that
    // first class.
    int currentIndex = fBeanChoice.getSelectedIndex();    
    fBeanChoice.addItem(className);
    if(currentIndex==-1)
     selectClass(className);
    // Revalidation lets the choice and its panel resize to the new item's width.
    fSelectBeanPanel.validate();
    fMainPanel.validate();
  }

  public void removeFromListOfClasses(String className){
    if(className==null) return;
    fBeanChoice.remove(className);
  }

  public void selectClass(String className){
    // The event carries the class name and whatever index the choice reports as selected after the
    // select call.
    fBeanChoice.select(className);
    //3: bean selected
    fireMorphView(3, null,
     new String [] {className},
     fBeanChoice.getSelectedIndex());
  }
  
  public String getInterfaceName(){
    String tmp = fInterfaceChoice.getSelectedItem();
    // The blank placeholder entry, or no entry at all once
    // removeAllElementsFromListOfInterfaces has removed it, is reported as "".
    if(tmp==null || tmp.equals(fInterfaceStr)) return "";
    return tmp;
  }

  public void addToListOfInterfaces(String interfaceName){
    fInterfaceChoice.addItem(interfaceName);
    fSelectBeanPanel.validate();
    fMainPanel.validate();
  }

  public void removeAllElementsFromListOfInterfaces(){
    // The placeholder is removed along with the rest. After this, an empty choice reads as ""
    // through the null check in getInterfaceName.
    fInterfaceChoice.removeAll();
    fSelectBeanPanel.validate();
    fMainPanel.validate();
  }

  public boolean getDoInheritance(){
    return fUseInherit;
  }
  
  /**
   * Interface controls are enabled only in aggregation mode (t false). No event is fired here;
   * itemStateChanged fires event 4 itself after calling this.
   */
  public void setDoInheritance(boolean t){
    fUseInherit = t;
    fInherit.setState(t);
    fAggregate.setState(!t);
    fInterfaceChoice.setEnabled(!t);
    fInterfaceLabel.setEnabled(!t);
    fSelectBeanPanel.validate();
    fMainPanel.validate();
  }

  //General Panel methods
  public boolean getDoExtended(){
    return fExtend.getState();
  }

  public void setDoExtended(boolean t){
    fExtend.setState(t);
  }

  public boolean getDoBeanInfo(){
    return fBeanInfo.getState();
  }
  
  public void setDoBeanInfo(boolean t){
    fBeanInfo.setState(t);
  }

  public String getNewClassName(){
    String tmp = fNewNameText.getText();
    // Only an empty string maps to null; whitespace-only text is returned unchanged.
    if(tmp.equals("")) return null;
    return tmp;
  }

  public void setNewClassName(String newName){
    fNewNameText.setText(newName);
  }

  public String [] getDips(){
    if(fDipList==null) return null;
    // Returns null when nothing is selected, or when the first selected row is the placeholder.
    // For example, selecting only the placeholder row gives null.
    String [] tmp = (String [])fDipList.getSelectedObjects();
    if(tmp==null || 
      tmp.length==0 || tmp[0].equals(fDipMsg))
	return null;
    return tmp;
  }

  public void addToListOfDips(String dipName){
    if(fDipList==null) return;
    // With one row left, that row may be the placeholder or a real dip. Removing a real dip's name
    // fails with IllegalArgumentException, which is ignored. For example, a list holding only the
    // placeholder becomes ["A"], while ["A"] becomes ["A","B"].
    if(fDipList.getItemCount()==1){
      try{
      fDipList.remove(fDipMsg);//remove the blank item
      }catch(IllegalArgumentException e){}
    }
    fDipList.addItem(dipName); 
    fDipList.validate();
  }
  
  public void removeFromListOfDips(String el){
    if(fDipList==null) return;
    if(el==null) return;
    fDipList.remove(el);
    // Putting the placeholder back keeps the list from ever being left empty.
    if(fDipList.getItemCount()==0) fDipList.addItem(fDipMsg);
  }

  public void selectDip(String selection){
    if(fDipList==null) return;
    //List has no select(String), so search for the item
    for(int i=0; i < fDipList.getItemCount(); i++){
      String tmp = fDipList.getItem(i);
      if(tmp.equals(selection)){
        fDipList.select(i);
	return;
      }
    }
  }

  public void displayDipCustomizer(Customizer c){
    // A temporary frame serves as the CustomizerDialog's owner and is disposed as soon as the
    // constructor call returns.
    Frame garbageFrame = new Frame();
    new CustomizerDialog(garbageFrame, c, 
     fMF.format("dips_customize_title"), true);
    garbageFrame.dispose();
  }

  //Advanced Panel methods
  public boolean getDoOverrideParentMethods(){
    return fOverrideParent.getState();
  }

  public void setDoOverrideParentMethods(boolean t){
    fOverrideParent.setState(t);
  }

  public boolean getDoDipsSpecifyOverrides(){
    // A disabled checkbox reads as false, so a stale check mark has no effect.
    if(fDipsSpecifyOverrides.isEnabled())
      return fDipsSpecifyOverrides.getState();
    return false;
  }

  public void setDoDipsSpecifyOverrides(boolean t){
    fDipsSpecifyOverrides.setState(t);
  }

  public boolean getDoFinal(){
    return fFinal.getState();
  }

  public void setDoFinal(boolean t){
    fFinal.setState(t);
  }

  public String [] getFinalMethodNames(){
    if(fFinalList==null) return null;
    // While fFinal is checked the list is disabled, so no method names are returned.
    if(!fFinalList.isEnabled()) return null;
    String [] tmp = (String [])fFinalList.getSelectedObjects();
    if(tmp==null || tmp.length<=0 || tmp[0].equals(fFinalStr))
      return null;
    return tmp;
  }

  public void addToListOfFinalMethodNames(String el){
    if(fFinalList!=null) {
      fFinalList.add(el);
      if(fAdvancedPanel!=null) fAdvancedPanel.validate();
    }
  }

  public void removeAllElementsFromListOfFinalMethodNames(){
    if(fFinalList!=null) {
      fFinalList.removeAll();
      if(fAdvancedPanel!=null) fAdvancedPanel.validate();
    }
  }

  public void selectFinalMethodName(String selection){
    if(fFinalList==null) return;
    for(int i=0; i < fFinalList.getItemCount(); i++){
      String tmp = fFinalList.getItem(i);
      if(tmp.equals(selection)){
        fFinalList.select(i);
	return;
      }
    }
  }

  public String [] getAdditionalClasses(){
    if(fAdditionalClasses==null) return null;
    // Returns a fresh copy of all eight slots, unset ones as null, so changes to the returned
    // array do not reach this dialog.
    String [] tmp = new String [fNbrOfAPIs];
    System.arraycopy(fAdditionalClasses, 0, tmp, 0, 
     fNbrOfAPIs);
    return tmp;
  }
 
  public String [] getAdditionalInterfaces(){
    if(fAdditionalInterfaces==null) return null;
    String [] tmp = new String [fNbrOfAPIs];
    System.arraycopy(fAdditionalInterfaces, 0, tmp, 0, 
     fNbrOfAPIs);
    return tmp;    
  }
  
  public void addToListOfAdditionalInterfaces(String interfaceName){
    // Forwarded only when a dialog has been registered through setAdditionalDialog; otherwise the
    // name is dropped.
    if(fAdditionalDialog!=null){
      fAdditionalDialog.addToListOfAdditionalInterfaces(interfaceName);
      if(fAdvancedPanel!=null) fAdvancedPanel.validate();
    }
  }

  public void removeAllElementsFromListOfAdditionalInterfaces(){
    if(fAdditionalDialog!=null) {
      fAdditionalDialog.removeAllElementsFromListOfAdditionalInterfaces();
      if(fAdvancedPanel!=null) fAdvancedPanel.validate();
    }
  }
  
  //Target Panel Methods
  //1: new jar, 2: new directory, 3: original location
  public void setSaveToLocation(int selection, String location){
    // Codes 1 and 2 leave the location field editable, while 3 (original location) makes it
    // read-only. Any other code is ignored, and a null location keeps the current text.
    switch(selection){
    case 1:
      fLocPanel.setSaveNewJar(true);
      if(location!=null) fLocPanel.setSaveToLocation(location);
      fLocPanel.setEditableTextField(true);
      return;
    case 2:
      fLocPanel.setSaveNewDir(true);
      if(location!=null) fLocPanel.setSaveToLocation(location);
      fLocPanel.setEditableTextField(true);
      return;
    case 3:
      fLocPanel.setSaveToOriginal(true);
      if(location!=null) fLocPanel.setSaveToLocation(location);
      fLocPanel.setEditableTextField(false);
      return;
    }
  }  

  public int getSaveToState(){
    // The original-location flag is checked first, then new jar, then new directory. If none is
    // set, an IllegalStateException with a bundle message is thrown.
    if(fLocPanel.getSaveToOriginal())
      return 3;
    else if(fLocPanel.getSaveNewJar())
      return 1;
    else if(fLocPanel.getSaveNewDir())
      return 2;
    throw new IllegalStateException(fMF.
     format("unknownState_Except"));
  }
  
  public String getSaveToLocation(){
    return fLocPanel.getSaveToLocation();
  }

  public void setDoHideOriginal(boolean t){
    fLocPanel.setHideOriginalBean(t);
  }
  
  public boolean getDoHideOriginal(){
    return fLocPanel.getHideOriginalBean();
  }
     
  /**************************************************************************
     event handling
  **************************************************************************/
  public void actionPerformed(ActionEvent e){
    String cmd = e.getActionCommand();
    // Dispatch compares the command with the stored button labels, so the bundle texts for these
    // five buttons must all differ from each other.
    if(cmd.equals(fMorphButtonStr)){
      // The buttons stay disabled and a wait dialog is shown around event 8, so status messages
      // sent through setStatusMessage during the morph have a WaitDialog to go to.
      fMorphButton.setEnabled(false);
      fCancelButton.setEnabled(false);
      fHelpButton.setEnabled(false);
      createWaitDialog();
      //8: morph
      fireMorphView(8, null, null, 0);
      destroyWaitDialog();
      fMorphButton.setEnabled(true);
      fCancelButton.setEnabled(true);
      fHelpButton.setEnabled(true);  
    }else if(cmd.equals(fCancelButtonStr)){
      //7: cancel
      fireMorphView(7, null, null, 0);
    }else if(cmd.equals(fHelpButtonStr)){
      displayHelp();
    }else if(cmd.equals(fLoadBeanJarStr)){
      FileDialog trouve = new 
       FileDialog(fMyParent, fLoadBeanJarStr, FileDialog.LOAD);
      trouve.setFile("*.jar");
      if(fFileDialogDirectory!=null)
        trouve.setDirectory(fFileDialogDirectory);
      // A LOAD FileDialog blocks until it is closed. getFile returns null on cancel, but the
      // directory is saved either way, and the bean and dip loaders share it. For example,
      // directory "/x/" and file "a.jar" give "/x/a.jar".
      trouve.setVisible(true);     
      String tmp = trouve.getFile();
      fFileDialogDirectory = trouve.getDirectory();
      if(tmp!=null){
        tmp = fFileDialogDirectory + tmp;
        //1: load bean jar
        fireMorphView(1, tmp, null, 0);
      }
    }else if(cmd.equals(fLoadDipJarStr)){
      FileDialog trouve = new FileDialog(fMyParent, 
       fLoadDipJarStr, FileDialog.LOAD);
      trouve.setFile("*.jar");
      if(fFileDialogDirectory!=null) 
        trouve.setDirectory(fFileDialogDirectory);
      trouve.setVisible(true);
      String tmp = trouve.getFile();
      fFileDialogDirectory = trouve.getDirectory();
      if(tmp!=null){
        tmp = fFileDialogDirectory + tmp;
        //2: load dip jar
        fireMorphView(2, tmp, null, 0);
      }
    }
  }

  public void itemStateChanged(ItemEvent e){
    // Radio buttons are recognised by the text of the event item. The state change is not checked,
    // so any item event carrying either label switches the mode and fires event 4.
    String name = e.getItem().toString();
    int state = e.getStateChange();
    int id = e.getID();
    
    //when Aggregate is pressed
    if(name.equals(fAggregateLabel)){
      setDoInheritance(false);
      fireMorphView(4, null, null, 0);
    }
    //when Inherit is pressed
    else if(name.equals(fInheritLabel)){
      setDoInheritance(true);
      fireMorphView(4, null, null, 0);
    }   
    else if(state == ItemEvent.SELECTED && 
       (id>=0 && id <=2) && fHelpText!=null){
      setHelpText(id);
    }
  }
  
  protected void displayHelp(){
    int currentTab = fTabs.selectTab();
    // A negative tab index is clamped to 0, so -1 shows help_text0.
    setHelpText(Math.max(currentTab, 0));
    //2: help popup
    new PopupDialog(2, fHelpText);
  }

  protected void setHelpText(int currentTab){
    // Created once at 20 rows by 80 columns and then reused by later calls.
    if(fHelpText==null) fHelpText = new TextArea(20, 80);
    fHelpText.setText(getHelpText(currentTab));
    fHelpText.validate();
  }

  protected String getHelpText(int currentTab){
      // The key is built by appending the index, so tab 2 reads "help_text2".
      return fMF.format("help_text" + currentTab);
  }
  
  protected int getClassItemCount(){
    return fBeanChoice.getItemCount();
  }

  protected String getClassItem(int index){
    return fBeanChoice.getItem(index);
  }

  protected void createWaitDialog(){
    fWD = new com.ibm.beans.widgets.
     WaitDialog(fMyParent);
    fWD.show();
  }

  protected void destroyWaitDialog(){
    fWD.setVisible(false);
    fWD.dispose();
    // Clearing the field marks that no wait dialog is active any more.
    fWD = null;
    System.runFinalization();
  }

  protected String getAdditionalClassItem(int index){
    // Indexes of 8 or more return null; the index must also be non-negative.
    if(index >= fNbrOfAPIs) return null;
    if(fAdditionalClasses==null) return null;
    return fAdditionalClasses[index];
  }
  
  protected String getAdditionalInterfaceItem(int index){
    if(index >= fNbrOfAPIs) return null;
    if(fAdditionalInterfaces==null) return null;
    return fAdditionalInterfaces[index];
  }
  
  protected void setAdditionalAPI(int index, 
   String className, String interfaceName){
    // Out-of-range indexes and missing arrays are ignored. The row text becomes the prefix plus
    // "class+interface" only when both names are non-null; otherwise the row returns to the bare
    // prefix. For example, index 1 with Foo and Bar gives "2) Foo+Bar".
    if(index >= fNbrOfAPIs) return;
    if(fAdditionalInterfaces==null) return;
    if(fAdditionalClasses==null) return;
    fAdditionalInterfaces[index] = interfaceName;
    fAdditionalClasses[index] = className;
    if(fAdditionalList!=null){
      String tmp = fAPICount[index];
      if(className!=null && interfaceName!=null){
	  tmp+= (className + "+" + interfaceName);
      }
      fAdditionalList.replaceItem(tmp, index);
      if(fAdvancedPanel!=null) fAdvancedPanel.validate();
    }
  }    
   
  protected MorphAdditionalAPIDialog getAdditionalDialog(){
    return fAdditionalDialog;
  }

  protected void setAdditionalDialog(MorphAdditionalAPIDialog m){
    fAdditionalDialog = m;
  }

  protected Frame getFrame(){
    return fMyParent;//parent Frame
  }
  
  // make sure the dialog gets closed properly
  protected void finalize() throws Throwable {
      // Runs cleanup before the superclass finalizer, hiding and disposing the dialog if it is
      // still open.
      cleanup();
      super.finalize();
  }
  
  /**************************************************************************
     attributes
  **************************************************************************/
  protected String [] fAPICount = {"1) ", "2) ", "3) ", 
   "4) ", "5) ", "6) ", "7) ", "8) "};
  /**
   * The slot count comes from the prefix array, so it is 8, and changing that array changes the
   * number of additional-API slots everywhere.
   */
  protected int fNbrOfAPIs = fAPICount.length;
  /**
   * Non-null only while a morph is running from the Morph button.
   */
  protected WaitDialog fWD;
  protected MorphViewSupport fMorphViewSupport;
  protected Tabs fTabs;
  protected Panel fMainPanel, fSelectBeanPanel, fTargetPanel, 
   fOptionsPanel, fAdvancedPanel;//Tab Panels
  /**
   * The placeholder row text used by the dip list.
   */
  protected String fDipMsg;
  protected List fDipList;
  protected Choice fBeanChoice;
  protected Choice fInterfaceChoice;//Interface Field
  protected Label fInterfaceLabel;//Interface Label
  protected String fInterfaceStr;//Blank Interface
  protected TextField fNewNameText;
  protected LocationPanel fLocPanel;
  protected Frame fMyParent;
  protected Checkbox fInherit;
  protected String fInheritLabel; //item label in checkbox
  
  //Control Buttons
  protected String fMorphButtonStr, fCancelButtonStr, fHelpButtonStr;
  protected Button fMorphButton, fCancelButton, fHelpButton;
  protected TextArea fHelpText;
  /**
   * fFileDialogDirectory is null until the first file dialog closes, and is then shared by both
   * load buttons.
   */
  protected String fLoadBeanJarStr, fLoadDipJarStr, fFileDialogDirectory;
    
  //Option checkboxes and advanced panel
  protected Checkbox fAggregate, fExtend, fBeanInfo, fOverrideParent,
   fDipsSpecifyOverrides, fFinal;
  protected String fAggregateLabel;
  protected Label fFinalLabel;
  protected List fFinalList, fAdditionalList;
  protected Label fAdditionalLabel;
  protected String [] fAdditionalClasses;
  protected String [] fAdditionalInterfaces;
  /**
   * Mirrors which radio button is selected; setEnabledSelectBeanPanel reads it to restore the
   * interface controls.
   */
  protected boolean fUseInherit;
  protected String fFinalStr;
  /**
   * Target for the additional-interface list methods; null means there is no dialog to update.
   */
  protected MorphAdditionalAPIDialog fAdditionalDialog;
  protected MessageFormatter fMF;
  
  private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Vendor 1997";
}
