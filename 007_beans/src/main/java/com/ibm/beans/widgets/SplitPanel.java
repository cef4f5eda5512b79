/*
 * Holds a null-layout AWT panel whose content is a tree of SPFrame objects rooted at rootFrame,
 * which is stretched to the whole panel on every resize. One frame is tracked as the last active
 * frame, and new components are routed into it, either by filling it or by splitting it. Listeners
 * sit in a Vector and are notified through a clone of it. Serialization writes the listener list,
 * the root and the active frame in that order, and readExternal reads them back in the same order
 * after the public no-arg constructor has already set up the panel.
 */
package com.ibm.beans.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Vector;

public class SplitPanel extends Panel implements ComponentListener,Externalizable
{
   private static final String kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";

   /**
    * Null until addSplitFrame creates it; layout and component queries check for null first.
    */
   private SPFrame rootFrame;
   private Vector listeners;
   /**
    * Its selector is repainted whenever this value changes, so old and new selectors both redraw.
    */
   private SPFrame lastActiveFrame;

   public SplitPanel()
   {
      super();
      // The panel listens to its own resizes so that componentResized can re-run doLayout.
      addComponentListener( this );
      // With no layout manager, children are placed only by rootFrame.setBounds in doLayout.
      setLayout( null );
      setBackground( new Color( 250, 250, 250 ) );
      lastActiveFrame = null;
      listeners = new Vector();
   }

   public synchronized void addSplitPanelListener( SplitPanelListener l )
   {
      // Null listeners and listeners already registered are ignored, so each listener is notified
      // at most once per event.
      if( l != null && ! listeners.contains( l ))
         listeners.addElement( l );
   }

   public synchronized void removeSplitPanelListener( SplitPanelListener l )
   {
      listeners.removeElement( l );
   }

   public synchronized void removeNotifySelector( SPFSelector selector )
   {
      remove( (Component) selector );
      selector.removed( this );
   }

   public synchronized void addNotifySelector( SPFSelector selector )
   {
      // Index 0 puts the selector first in child order, which AWT paints on top of later children.
      add( (Component) selector, 0 );
      selector.added( this );
   }

   public void componentHidden( ComponentEvent event ) {}
   public void componentMoved( ComponentEvent event ) {}

   public void componentResized( ComponentEvent event )
   {
      doLayout();
   }

   public void doLayout()
   {
      if( rootFrame != null )
      {
         Dimension d      = getSize();
         Rectangle newR   = new Rectangle( 0, 0, d.width, d.height  );
         // The root always covers the whole panel; for example, a 400x300 panel gives bounds
         // (0,0,400,300).
         rootFrame.setBounds( newR );
      }
      repaint();
   }

   public void componentShown( ComponentEvent event ) {}

   public synchronized void setLastActiveFrame( SPFrame f )
   {
      SPFrame oldLast = lastActiveFrame;

      lastActiveFrame = f;

      if( oldLast != null )
      {
         Component c = oldLast.getSelector();
         if( c != null ) c.repaint();
      }
      if( lastActiveFrame != null )
      {
         Component c = lastActiveFrame.getSelector();
         if( c != null ) c.repaint();
      }
   }

   public synchronized SPFrame getLastActiveFrame()
   {
      return lastActiveFrame;
   }

   /**
    * With no active frame, the component starts the tree. Only a frame whose state is 0 accepts c:
    * an empty one takes c through its selector, and a non-empty one is split around c. Any other
    * state prints a message and drops c.
    */
   public synchronized void addToLastActiveFrame( Component c )
   {
      if( lastActiveFrame == null )
         addSplitFrame( c );
      else
      {
         if( lastActiveFrame.getState() == 0 )
         {
            if( ! lastActiveFrame.isEmpty() )
            {
               SPFrame parent = (SPFrame)lastActiveFrame.getParent();

               // The split direction follows the parent's state: state 1 gives splitH, and any
               // other state, or no parent, gives splitV.
               if( parent != null && parent.getState() == 1)
                  lastActiveFrame.splitH( c );
                  else lastActiveFrame.splitV( c );
            }
            else
               lastActiveFrame.getSelector().setComponent( this, c );
         }
         else
            System.out.println( "Can't select a frame thats split SplitPanel.addToLastFrame()");
      }
   }

   /**
    * Creates the root only once, sized to the current panel. When a root already exists, the call
    * does nothing and c is not added.
    */
   public synchronized void addSplitFrame( Component c )
   {
      if( rootFrame == null )
      {
         Dimension d    = getSize();
         Rectangle newR = new Rectangle( 0, 0, d.width, d.height );

         rootFrame = new SPFrame( newR, null, this, new SPFSelector( c ) );
         setLastActiveFrame( rootFrame );
      }
   }

   public synchronized void splitActiveFrameH( Component c )
   {
      // Before any root exists, the component becomes the root instead of being split.
      if( rootFrame == null )
         addSplitFrame( c );
      else if( lastActiveFrame != null )
         lastActiveFrame.splitH( c );
   }

   public synchronized void splitActiveFrameV( Component c )
   {
      if( rootFrame == null )
         addSplitFrame( c );
      else if( lastActiveFrame != null )
         lastActiveFrame.splitV( c );
   }

   /**
    * Returns null both when there is no root and when the tree yields no components, so callers
    * never receive an empty array.
    */
   public synchronized Component[] getSplitComponents()
   {
      Component[] retval = null;
      Vector a;

      if( rootFrame != null )
      {
         a = new Vector();
         rootFrame.addComponentToVector( a );
      }
      else
         return retval;

      int s = a.size();
      if( s > 0 )
      {
         retval = new Component[s];
         for( int i = 0; i < s; i++ )
            retval[i] = (Component)a.elementAt( i );
      }
      return retval;
   }

   public void writeExternal( ObjectOutput out ) throws IOException
   {
      try
      {
         // The write order must match the read order in readExternal.
         out.writeObject( listeners );
         out.writeObject( rootFrame );
         out.writeObject( lastActiveFrame );
      }
      catch( IOException e ) { throw e; }
   }

   public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException
   {
      try
      {
         listeners    = (Vector) in.readObject();
         rootFrame    = (SPFrame) in.readObject();
         lastActiveFrame = (SPFrame)in.readObject();
      }
      catch( IOException e )        { throw e; }
      catch( ClassNotFoundException e ) { throw e;}
   }

   protected synchronized void notifyRemovedEvent( Component c )
   {
      // Iterates a clone, so a listener that registers or unregisters during dispatch does not
      // change this loop. Each listener gets its own event object.
      Vector l  = (Vector) listeners.clone();
      int    s  = l.size();

      for( int i = 0; i < s; i++ )
         ( (SplitPanelListener)l.elementAt( i )).componentRemoved(
                           new SplitPanelEvent( this, c ) );
   }

   protected synchronized void notifyAddedEvent( Component c )
   {
      Vector l  = (Vector) listeners.clone();
      int    s  = l.size();

      for( int i = 0; i < s; i++ )
         ( (SplitPanelListener)l.elementAt( i )).componentAdded(
                           new SplitPanelEvent( this, c ) );
   }
}
