/*
 * Provides a tabbed AWT panel in which tab i is child component i, with parallel arrays holding
 * its label and an optional value. Only the selected child is visible, sized to the area below the
 * tab rows. The tab strip is painted by hand in a bold font whose metrics are computed lazily from
 * the first available Graphics in fontInit. Tab widths wrap into extra rows, and getTabHeight,
 * tabPaint, getTabLocation and mouseDown each redo that wrapping. selectTab fires a DESELECTED
 * then a SELECTED ItemEvent, and a meta-click on a tab fires an ActionEvent instead.
 */
package com.ibm.beans.widgets;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

public class Tabs extends Panel implements ItemSelectable {

   private static final String kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";
    
   /**
    * Tiled or centred behind the panel by erase.
    */
   Image background;

   /**
    * All font metrics stay 0 until fontInit runs, and fontHeight == 0 is tested as the
    * not-yet-initialised flag.
    */
   int fontDescent;
   int fontHeight; 
   int fontWidth;
   int fontMax;
   int fontw;
        
   /**
    * -1 means no tab is selected.
    */
   int selected = -1;
   
   /**
    * Kept in step with the child list, so tabNames[i] labels getComponent(i).
    */
   String[] tabNames;
   Object[] tabValues;

   Font bold = new Font("Helvetica", Font.BOLD, 11);
   FontMetrics fm;

   /**
    * Created lazily by the first add call.
    */
   Vector itemListeners, actionListeners;

   final Color tabColor = new Color(156,156,156);

   public Tabs() {
      super();
      // Child bounds come only from canvasSize and layout.
      setLayout(null);
   }

   public void setBackground(Image b) {
      background = b;
      // Passing this as observer makes imageUpdate repaint the panel while the image loads.
      prepareImage(background, this);
   }

   /**
    * The width is the larger of the widest child plus 4 and the summed tab widths, where each tab
    * takes its text width plus fontw/2 plus fontWidth. For example, labels 30 and 50 wide with
    * fontw 20 and fontWidth 6 give 46+66=112; against a widest child of 100, the result is
    * max(104,112)=112.
    */
   public Dimension getPreferredSize() {

      if (getTabCount() == 0) { return new Dimension(0,0);}
      
      int maxw = 0;
      int maxh = 0;

      for (int cl=getComponentCount()-1; cl >= 0; --cl) {
         Dimension d = getComponent(cl).getPreferredSize();

         maxw = Math.max(maxw, d.width);
         maxh = Math.max(maxh, d.height);
      }

      int tabwidth = 0;
      
      // Metrics need a Graphics. When none is available yet, the tab widths contribute 0.
      if (fontHeight == 0) {
         Graphics g = getGraphics();
         if (g != null) {
            fontInit(g);
            g.dispose();
         }
      }
      
      if (fontHeight != 0) {
         for (int tl=getTabCount()-1; tl >= 0; --tl) {
            int tabtextwidth = fm.stringWidth(tabNames[tl]);

            tabwidth += tabtextwidth + fontw/2 + fontWidth;
         }
      }
      return new Dimension(Math.max(maxw+4, tabwidth), maxh+fontMax+4);
   }

   public Dimension preferredSize() {
      return getPreferredSize();
   }

   public int getTabCount() {
      if (tabNames == null) return 0;
      return tabNames.length;
   }

   public int getVerticalMargin() { return fontMax;}

   public int getHorizontalMargin() { return fontWidth;}

   public int addTab(String item, Component component) {
      return addTab(item, component, false);
   }

   /**
    * Grows both arrays by copying into one new slot, whose value starts null. A null component is
    * replaced by an empty Canvas so that label and child indexes stay aligned. Returns the new
    * tab's index.
    */
   public int addTab(String item, Component component, boolean select) {

      int selectedItem = getTabCount();

      String[] newTabNames = new String[selectedItem+1];
      Object[] newTabValues = new Object[selectedItem+1];

      int l;
      for (l=0; l < selectedItem; ++l) {
         newTabNames[l] = tabNames[l];
         newTabValues[l] = tabValues[l];
      }
      newTabNames[l] = item;

      component = component != null ? component : new Canvas();
      // This goes through the overridden add, which sizes the child and hides it.
      add(component);

      tabNames = newTabNames;
      tabValues = newTabValues;
      
      if (select) selectTab(selectedItem);
      return selectedItem;
   }

   /**
    * Only the first getTabCount() children are compared, and the first match is removed.
    */
   public void removeTab(Component component) {
      int tabCount = getTabCount();

      for (int tc = 0; tc < tabCount; ++tc) {
         if (component == getComponent(tc)) {
            removeTab(tc);
            return;
         }
      }
   }
   
   public void removeTab(int index) {

      int c = getTabCount();

      // Out-of-range indexes are ignored.
      if (index < 0 || index >= c) return;
      Component removedComponent = getComponent(index);
      
      remove(index);
      
      --c;

      String newTabNames[] = new String[c];
      Object newTabValues[] = new Object[c];

      // off skips the removed slot. For example, removing index 1 of 4 copies old entries 0, 2 and
      // 3 into new slots 0, 1 and 2.
      for (int i=0, off = 0; i < c; ++i, ++off) {
         if (off == index) ++off;
         newTabNames[i] = tabNames[off];
         newTabValues[i] = tabValues[off];
      }

      tabNames = newTabNames;
      tabValues = newTabValues;

      // When the removed tab was selected and tabs remain, a DESELECTED event is sent for it, then
      // the previous tab is selected, or the new last tab when index 0 was removed. For example,
      // removing tab 0 of 3 selects new index 1.
      if (index == selected && c > 0) {
         selected = -1;
         notifySelectChange(index, removedComponent, ItemEvent.DESELECTED);
         selectTab(index>0 ? index-1 : c-1);
      } 
      else {
         // Otherwise the strip is repainted directly, and a selection after the removed tab shifts
         // down by one; for example, selected 3 with index 1 removed becomes 2.
         Graphics g = getGraphics();

         if (g != null) {
            if (index == selected) {
               selected = -1;
               paint(g);
            }
            else {
               if (selected > index) --selected;
               tabPaint(g);
               if (selected >= 0) canvasSize(getComponent(selected));
            }
            g.dispose();
         }
         else if (index == selected) selected = -1;
         else if (selected > index) --selected;
      }
   }

   public Component getTabComponent(int index) {
   
      if (index < 0 || index >= getTabCount()) {
         return null;
      }
      return getComponent(index);
   }

   /**
    * The replacement keeps the same index and label, is sized to the content area, and is visible
    * only if its tab is selected.
    */
   public void setTabComponent(int index,Component component) {
      if (index < 0 || index >= getTabCount()) return;
   
      Component oldTabComponent = getComponent(index);
      oldTabComponent.setVisible(false);
      remove(index);
      add(component, index);
      canvasSize(component);
      component.setVisible(selected == index);
   }

   public String getTabText(int index) {

      if (index < 0 || index >= getTabCount()) return null;
      return tabNames[index];
   }
   
   public Object getTabValue(int index) {
      if (index < 0 || index >= getTabCount()) return null;
      return tabValues[index];
   }
   
   public void setTabValue(int index, Object tabValue) {
      if (index < 0 || index >= getTabCount()) return;
      tabValues[index] = tabValue;
   }

   /**
    * Sums the widths of the preceding tabs, starting a new row fontMax+2 lower when the offset
    * plus fontw passes the panel width. This needs fm, which is set only by fontInit.
    */
   public Point getTabLocation(int index) {
   
      if (index >= 0 && index < getTabCount()) {
         Dimension size = getSize();
         int currentXOffset = 0, currentYOffset = 0;
         for (int t = 0; t < index; ++t) {
            currentXOffset += fm.stringWidth(tabNames[t]) + fontw/2 + fontWidth;
            if (currentXOffset + fontw > size.width) {
               currentYOffset += fontMax + 2;
               currentXOffset = 0;
            }
         }
         return new Point(currentXOffset, currentYOffset);
      }
      return null;
   }
   
   public Component getCurrentTab() {
      if (selected < 0) return null;
      return getComponent(selected);
   }

   /**
    * Repaints when a full frame or the whole image is ready. It returns false once the image is
    * complete or aborted, so further updates stop.
    */
   public synchronized boolean imageUpdate(Image img, int infoflags, 
                                           int x, int y, int width, int height) {
      if ( (infoflags & (FRAMEBITS | ALLBITS)) != 0) {
         repaint(); 
      }
      if ( (infoflags & (ABORT | ALLBITS)) != 0) {
         return false;
      }
      return true;
   }

   /**
    * Handles clicks in the old AWT event model. Events aimed at children are passed on by
    * returning false, and all others are consumed.
    */
   public boolean mouseDown(Event event, int eventx, int eventy) {

      if (event.target != this) return false;      

      Dimension size = getSize();

      if (eventx < 0 || eventy < 0) return true;

      int currentXOffset = 0, currentYOffset = 0;
      int tc = getTabCount();

      for (int t=0; t < tc; ++t) {

         int textw = fm.stringWidth(tabNames[t])+fontWidth;

         currentXOffset += textw;

         if (currentXOffset + fontw > size.width) {
            currentYOffset += fontMax + 2;
            currentXOffset = textw;
         }

         // The first tab whose right edge and row bottom both lie past the click wins. Meta-clicks
         // fire an action instead of selecting, and clicking the selected tab does nothing.
         if (eventx < currentXOffset + fontw/2 && eventy < currentYOffset + fontMax) {
            if ((event.modifiers & Event.META_MASK) != 0) 
             notifyAction(t);
            else 
               if (selected != t) 
                  selectTab(t);
            break;
         }
         currentXOffset += fontw/2;
      }
      return true;
   }

   /**
    * Invalid or already-selected indexes are ignored. The old child is hidden and reported as
    * deselected before selected changes. The new child is then sized, announced to the parent and
    * reported as selected, and finally visibility is reset for every child and the strip is
    * repainted.
    */
   public void selectTab(int s) { 

      int compCount = getComponentCount();

      if (s < 0 || s >= compCount) return;

      if (s == selected) return;

      if (selected < compCount && selected >= 0) {
         Component offC = getComponent(selected);
         offC.setVisible(false);

         notifySelectChange(selected, offC, ItemEvent.DESELECTED);
      }
      selected = s;

      if (s < compCount) {
         Component newComponent = getComponent(selected);
         canvasSize(newComponent);

         // The parent receives a synthetic MOUSE_DOWN whose argument is the newly selected
         // component.
         Event e = new Event(this, Event.MOUSE_DOWN, newComponent);
         Container parent = getParent();
         if (parent != null) parent.handleEvent(e);

         notifySelectChange(selected, newComponent, ItemEvent.SELECTED);
         
         for (int t=0; t < compCount; ++t) {
            getComponent(t).setVisible(t == selected);
         }
      }
      
      Graphics g = getGraphics();

      if (g != null) {
         tabPaint(g);
         g.dispose();
      }
   }

   /**
    * Returns the selected index, or -1.
    */
   public int selectTab() {return selected;}
   
   private void notifySelectChange(int index, Component ref, int type) {
      Vector v;

      // The list is copied under the lock, and listeners run after the lock is released; changes
      // made during dispatch affect only later events.
      synchronized(this) {

         if (itemListeners == null) return;

         v = (Vector)itemListeners.clone();
      }

      ItemEvent e =
	 new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, ref, type);

      int s = v.size();

      for(int i=0;i < s; ++i) {
	 ItemListener l = (ItemListener)v.elementAt(i);
	 l.itemStateChanged(e);
      }
   }

   private void notifyAction(int index) {

      Vector v;

      synchronized(this) {

         if (actionListeners == null) return;

         v = (Vector)actionListeners.clone();
      }

      // Every action event carries the command "click", whichever tab was meta-clicked.
      ActionEvent e =
         new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "click");

      int s = v.size();

      for(int i=0;i < s; ++i) {
         ActionListener l = (ActionListener)v.elementAt(i);
         l.actionPerformed(e);
      }
   }

   /**
    * Returns the height of all tab rows, or 0 without a Graphics. A tab wraps when it is not first
    * in its row and its text, fontWidth and fontw pass the width. For example, width 100, three
    * 40-wide labels, fontWidth 6 and fontw 20 give two wraps and 2*22+20+2=66.
    */
   private int getTabHeight() {
      if (fontHeight == 0) {
         Graphics g = getGraphics();
         if (g == null) return 0;

         fontInit(g);
         g.dispose();
      }

      Dimension size = getSize();
      int xoff = 0, yoff = 0;
      int tc = getTabCount();

      for (int t=0; t < tc; ++t) {
         int textw = fm.stringWidth(tabNames[t]);

         if (xoff+textw+fontWidth+fontw > size.width && xoff > 0) {
            xoff = 0;
            yoff += fontMax + 2;
         }
         xoff += textw + fontw/2 + fontWidth;
      }
      return yoff + fontMax + 2;
   }
   /**
    * Images up to 300 wide are tiled; (size+image)/image copies cover the panel, so 250 over 100
    * gives 3 columns. Wider images are centred on a background-colour fill.
    */
   private void erase(Graphics g) {

      int iHeight = 0, iWidth = 0;
      Dimension size = getSize();

      if (background != null) {
         iHeight = background.getHeight(this);
         iWidth = background.getWidth(this);
      }
      if (background != null && (iWidth <= 300) ) {
         int xt = (size.width+iWidth)/iWidth;
         int yt = (size.height+iHeight)/iHeight;

         for (int xl=0; xl < xt; ++xl) {
            for (int yl=0; yl < yt; ++yl) {
               g.drawImage(background, xl*iWidth, yl*iHeight, this);
            }
         }
      }
      else {
         g.setColor(getBackground());
         g.fillRect(0,0,size.width, size.height);
         if (background != null) {
            g.drawImage(background, (size.width-iWidth)/2, (size.height-iHeight)/2, this);
         }
      }
   }

   /**
    * fontMax, the row height, is the font height plus descent plus 4; for example, 13 and 3 give
    * 20. fontw equals fontMax and is the width of each tab's slanted right edge.
    */
   private void fontInit(Graphics g) {
      g.setFont(bold);
      fm = g.getFontMetrics();

      fontHeight = fm.getHeight();
      fontWidth = fm.getMaxAdvance()/2;
      fontMax = fontHeight+fm.getDescent()+4;
      fontw = fontMax;
      fontDescent = fm.getDescent();
      // Once metrics exist, the selected child, or the first when none is selected, is sized and
      // shown.
      if (getComponentCount() > 0) {
         int shown = selected >= 0 ? selected : 0;
         canvasSize(getComponent(shown));

         getComponent(shown).setVisible(true);
      }
   }

   /**
    * Paints straight away without a separate clear, since paint starts by calling erase.
    */
   public void update(Graphics g) {
      g.setFont(bold);
      paint(g);
   }
   
   public void paint(Graphics g) {
      erase(g);
      tabPaint(g);
   }
   
   /**
    * Unselected tabs are drawn in order while the selected one is remembered and drawn last, so it
    * overlaps its neighbours. Each new row gets a background fill and a white-over-gray rule along
    * its bottom.
    */
   private void tabPaint(Graphics g) {

      if (g == null) return;

      int tc = getTabCount();
      
      if (tc == 0) return;

      int[] xPoints = new int[4];
      int[] yPoints = new int[4];

      int currentXOffset = 0, currentYOffset = 0;
      int selectedX = -1, selectedY = 0, selectedXOff = 0;
      Dimension s = getSize();

      Color bgColor = getBackground();

      g.setColor(bgColor);
      g.setFont(bold);

      if (fontHeight == 0) {
         fontInit(g);
      }

      g.fillRect(0, currentYOffset, s.width, fontMax);

      for (int t=0; t < tc; ++t) {

         int textw = fm.stringWidth(tabNames[t]);
         int xoff = currentXOffset + textw + fontWidth;

         // A tab wraps when its slanted edge would pass the width, unless it already starts the
         // row.
         if (xoff + fontw > s.width && currentXOffset > 0) {
            currentXOffset = 0;

            g.setColor(bgColor);
            currentYOffset += fontMax + 2;
            g.fillRect(0, currentYOffset, s.width, fontMax);

            g.setColor(Color.white);
            g.drawLine(2, currentYOffset+fontMax, s.width-3, currentYOffset+fontMax);
            g.setColor(Color.gray);
            g.drawLine(2, currentYOffset+fontMax+1, s.width-3, currentYOffset+fontMax+1);

            xoff = textw + fontWidth;
         }

         g.setColor(tabColor);

         if (selected == t) { 
            selectedX = currentXOffset;
            selectedY = currentYOffset;       
            selectedXOff = xoff;
         }
         else drawTab(g, currentXOffset, currentYOffset, xoff, t, yPoints, xPoints);

         currentXOffset += textw + fontw/2 + fontWidth;
      }
      g.setColor(Color.lightGray);

      if (selectedX >= 0) {
         drawTab(g, selectedX, selectedY, selectedXOff, selected, yPoints, xPoints);
      }
      // Draw border

      int selectedYOffset = fontMax;

      g.setColor(Color.white);

      g.drawLine(0, selectedYOffset, s.width-2, selectedYOffset);
      g.drawLine(0, selectedYOffset+1, 0, s.height-1);

      g.drawLine(s.width-2, selectedYOffset+1, s.width-2, s.height-2);
      g.drawLine(2, s.height-2, s.width-3, s.height-2);

      g.setColor(Color.gray);

      g.drawLine(1, selectedYOffset+1, s.width-3, selectedYOffset+1);
      g.drawLine(1, selectedYOffset+2, 1, s.height-2);

      g.drawLine(s.width-1, selectedYOffset, s.width-1, s.height-1);
      g.drawLine(1, s.height-1, s.width-2, s.height-1);
   }

   /**
    * Fills a four-point shape with a vertical left edge and a right edge slanting from xoff to
    * xoff+fontw. It then adds white top and left edges and a black slant, and draws the label
    * fontWidth in from the left.
    */
   private void drawTab(Graphics g, int currentXOffset, int currentYOffset, int xoff, int t, int[] yPoints, int[] xPoints) {
      xPoints[0] = currentXOffset;
      yPoints[0] = currentYOffset + fontMax;
      xPoints[1] = currentXOffset;
      yPoints[1] = currentYOffset;
      xPoints[2] = xoff;
      yPoints[2] = currentYOffset;
      xPoints[3] = xoff + fontw;
      yPoints[3] = currentYOffset + fontMax;

      g.fillPolygon(xPoints, yPoints, 4);

      g.setColor(Color.white);
      g.drawLine(currentXOffset, currentYOffset, xoff, currentYOffset);
      g.drawLine(currentXOffset, currentYOffset, currentXOffset, currentYOffset + fontMax - 1);
      g.setColor(Color.black);
      g.drawLine(xoff, currentYOffset, xoff + fontw - 1, currentYOffset + fontMax - 1);
      g.drawString(tabNames[t], currentXOffset + fontWidth, currentYOffset + fontHeight - fontDescent + 4);
   }
   
   /**
    * Adding a child already present does not duplicate it; the child is only resized and hidden,
    * and null is returned. Only this one-argument add is overridden.
    */
   public Component add(Component Comp) {

      for (int l=getComponentCount()-1; l >= 0; --l) {

         Component c = getComponent(l);

         if (c == Comp) {
            updateTabContents(Comp);
            return null;
         }
      }
      Component r = super.add(Comp);
      updateTabContents(Comp);
      return r;
   }

   /**
    * Fills the area below the tab rows with a 2-pixel inset at the left, right and bottom. For
    * example, 300x200 with tab height 22 gives (2,22,296,176). Containers are revalidated so their
    * own children lay out again.
    */
   private void canvasSize(Component c) {
      Dimension s = getSize();
      int height = getTabHeight();
      c.setBounds(2, height, s.width-4, s.height-height-2);
      if (c instanceof Container) {
         ((Container)c).invalidate();
         ((Container)c).validate();
      }
   }

   private void updateTabContents(Component Comp) {
      canvasSize(Comp);
      Comp.setVisible(false);
   }
   
   /**
    * Called by AWT's doLayout; every child gets the same content bounds, visible or not.
    */
   public void layout() {
      Dimension s = getSize();

      int height = getTabHeight();
      int w = s.width-4, h = s.height-height-2;

      for (int l=getComponentCount()-1; l >= 0; --l) {
         Component c = getComponent(l);
         c.setBounds(2, height, w, h);
         repaint();
      }
   }

   /**
    * Returns the selected component itself rather than its label or value.
    */
   public Object[] getSelectedObjects()
 {
   if (selected < 0)
     return null;

   Object[] a = new Object[1];

   a[0] = getComponent(selected);

   return a;
 }

   public synchronized void addItemListener( ItemListener l )
   {
      // Duplicates are not filtered, so a listener added twice is notified twice.
      if( itemListeners == null )  itemListeners = new Vector();
      itemListeners.addElement( l );
   }

   public synchronized void removeItemListener( ItemListener l )
   {
      if( itemListeners != null )  itemListeners.removeElement( l );
   }

   public synchronized void addActionListener( ActionListener l )
   {
      if( actionListeners == null )  actionListeners = new Vector();
      actionListeners.addElement( l );
   }

   public synchronized void removeActionListener( ActionListener l )
   {
      if( actionListeners != null )  actionListeners.removeElement( l );
   }
}
