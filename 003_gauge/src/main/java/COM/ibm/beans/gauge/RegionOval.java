/*
 * Tests whether a point lies strictly inside a circle or axis-aligned ellipse and reports its
 * bounding box for the Region interface. Each constructor derives a centre and squared radii once,
 * and contains uses the cheaper circle test whenever radiusSquared is nonzero.
 */
package COM.ibm.beans.gauge;

import java.awt.Rectangle;

/**
 * RegionOval Class
 * **************************************************************************
 * <PRE>
 *
 * Description:
 * Intended to define an oval (or circular) Region.
 *
 * </PRE>
 * 
 *         see RegionRectangle, Region
 */
public class RegionOval implements Region
{

  protected int radiusSquared;
  protected int centreX;
  protected int centreY;
  protected int radiusXSquared;
  protected int radiusYSquared;
  protected int radiusX;
  protected int radiusY;
  protected int rxsRys;


  /**
   * Returns the copyright info.
   */
  public static String copyright()
  {
    return "\n\n(c) Copyright Example Corporation 1997 (1996).\n\n";
  }
  

  public RegionOval(int pCentreX, int pCentreY, int pRadius)
  {
    radiusXSquared = (radiusX = pRadius) * radiusX;
    radiusYSquared = (radiusY = pRadius) * radiusY;
    radiusSquared = radiusX * radiusX;
    rxsRys = radiusXSquared * radiusYSquared;
    centreX = pCentreX;
    centreY = pCentreY;
  }


  public RegionOval(int pXofCircle, int pYofCircle, int pCircleWidth, int pCircleHeight)
  {

    // Odd sizes lose a pixel: a width of 7 gives radiusX 3, centre x + 3 and a bounds width of 6.
    radiusXSquared = (radiusX = (pCircleWidth >> 1)) * radiusX;
    radiusYSquared = (radiusY = (pCircleHeight >> 1)) * radiusY;
    rxsRys = radiusXSquared * radiusYSquared;

    // For unequal radii radiusSquared stays 0, which sends contains to the ellipse formula.
    if (radiusX == radiusY)
      radiusSquared = radiusXSquared;

    centreX = pXofCircle + radiusX;
    centreY = pYofCircle + radiusY;
  }

  
  public boolean contains(int pX, int pY)
  {

    long _xDelta = (long) pX - centreX;
    long _yDelta = (long) pY - centreY;

    if (radiusSquared != 0)
    {
      if ((_xDelta * _xDelta + _yDelta * _yDelta) >= radiusSquared)
        return false;
      else
        return true;
    }
    else
    {

      // The ellipse test dx²/rx² + dy²/ry² < 1, multiplied through by rx²·ry² in long arithmetic.
      // For rx 4, ry 2 and offset (2, 1), 4·4 + 1·16 = 32 < 64, so the point is inside; points on
      // the edge count as outside.
      if ((_xDelta * _xDelta * radiusYSquared + _yDelta * _yDelta * radiusXSquared)
          >= (long) radiusXSquared * radiusYSquared)
        return false;
      else
        return true;
    }
  }

  
  public Rectangle getBounds()
  {
    return new Rectangle(centreX - radiusX, centreY - radiusY, radiusX << 1, radiusY << 1);
  }
}
