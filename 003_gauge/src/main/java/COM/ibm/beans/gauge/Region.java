package COM.ibm.beans.gauge;

import java.awt.Rectangle;

/**
 * Implemented by RegionIntersection and RegionInverse, which combine other regions through these
 * two methods.
 */
public
interface
  Region
{
  String COPYRIGHT =
    "\n\n"+
    "(c) Copyright Example Vendor 1997 (1996).\n"+
    "\n";

  /**
   * Gets the bounding rectangle around the region.
   */
  Rectangle getBounds();

  /**
   * Determines whether or not an point is contained by
   * the region.
   * @param x  Same meaning as for Component.contains()
   * @param y  Same meaning as for Component.contains()
   */
  boolean contains(int x, int y);
}
