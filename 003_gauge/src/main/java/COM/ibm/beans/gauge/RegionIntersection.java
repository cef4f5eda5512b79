package COM.ibm.beans.gauge;

import java.awt.Rectangle;
import java.util.Vector;

/**
 * Defines a region that is the intersection of
 * several other regions.
 */
public
class
  RegionIntersection
implements
  Region
{
  public
  static
  String
  copyright()
  {
    return(
      "\n\n"+
      "(c) Copyright Example Vendor 1997 (1996).\n"+
      "\n"
    );
  }

  /**
   * Builds a region that is the intersection of the
   * several regions in the vector.
   * @param regionVector  vector of regions to intersect
   */
  public
  RegionIntersection(Vector regionVector)
  {
    // Elements are copied now, so later changes to the vector are not seen. A non-Region element
    // makes copyInto throw ArrayStoreException.
    this.regions = new Region[regionVector.size()];
    regionVector.copyInto(this.regions);
  }

  /**
   * Builds a region that is the intersection of the
   * several regions in the array.
   * @param regions  array of regions to intersect
   */
  public
  RegionIntersection(Region regions[])
  {
    // The array is kept as given, so later changes to its elements show through.
    this.regions = regions;
  }

  /**
   * Test to see if a point is within the region.
   * @param x, y  Integer coordinates of region point.
   */
  public
  boolean
  contains(int x, int y)
  {
    boolean test = true;
    // The loop stops at the first region that excludes the point. An empty array contains every
    // point.
    for(
      int i=0;
      test && (i<regions.length);
      test &= regions[i++].contains(x, y)
    );
    return(test);
  }

  /**
   * Retrieves a rectangular bounding area for the
   * region's intersection.
   */
  public
  Rectangle
  getBounds()
  {
    // Starts unbounded; each rectangle narrows the bounds. Rectangles (0,0,10,10) and (5,5,10,10)
    // give 5..10 on each axis, so the size is 10-5 = 5.
    int minX=Integer.MIN_VALUE, minY=Integer.MIN_VALUE;
    int maxX=Integer.MAX_VALUE, maxY=Integer.MAX_VALUE;
    for(int i=0; i<regions.length; ++i)
    {
      Rectangle rect = regions[i].getBounds();
      minX = Math.max(minX, rect.x);
      minY = Math.max(minY, rect.y);
      maxX = Math.min(maxX, rect.x+rect.width);
      maxY = Math.min(maxY, rect.y+rect.height);
    }
    return(new Rectangle(minX, minY, maxX-minX, maxY-minY));
  }

  protected Region regions[];
}
