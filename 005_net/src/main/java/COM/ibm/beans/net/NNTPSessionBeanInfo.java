/*
 * Bean metadata for NNTPSession: it pairs the bean with NNTPSessionCustomizer under the display
 * name "NNTP Session" and provides a 16x16 color icon loaded from a resource. Every other icon
 * kind gets null.
 */
package COM.ibm.beans.net;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.SimpleBeanInfo;

//----------------------------------------------------------------------
//
//	NNTPSession BeanInfo
//
//----------------------------------------------------------------------
public class NNTPSessionBeanInfo
	extends SimpleBeanInfo
{
	public BeanDescriptor getBeanDescriptor()
	{
	  BeanDescriptor bd =
	   new BeanDescriptor( NNTPSession.class, NNTPSessionCustomizer.class);
	  bd.setDisplayName ("NNTP Session");
	  return bd;
	}
	public Image getIcon(int iconKind)
	{
	   if (iconKind == BeanInfo.ICON_COLOR_16x16)
	      return loadImage ("images/nntp.gif");
	   return null;
	}
}
//. EOF .
