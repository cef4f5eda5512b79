package COM.ibm.beans.gauge;

import java.awt.Rectangle;

/**
 * RegionRectangle Class
 * **************************************************************************
 * <PRE>
 *
 * Description:
 * Intended to define a rectangular Region.
 *
 * </PRE>
 * 
 *  see RegionOval, Region
 */
public class RegionRectangle implements Region
{

  protected Rectangle rectangle;
  

  /**
   * Returns the copyright info.
   */
  public static String copyright()
  {
    return "\n\n(c) Copyright Example Corporation 1997 (1996).\n\n";
  }
  

  /**
   * Keeps the given Rectangle object itself, so later changes to it move this region, and
   * getBounds() returns that same object.
   */
  public RegionRectangle(Rectangle pRectangle)
  {
   rectangle = pRectangle;
  }
  
  
  
  public boolean contains(int pX, int pY)
  {
    return rectangle.contains(pX, pY);
  }
  
  
  public Rectangle getBounds()
  {
    return rectangle;
  }
}
