package COM.ibm.beans.gauge;

import java.io.Serializable;

/**
 * An animation engine for the block indicator, which tries to move
 * it along each in turn one block at a time.
 */
class BlockIndicatorSynchronization extends ImmediateSynchronization
                                   implements Serializable {
   private BlockIndicator bi;
   private boolean immediate;

   public BlockIndicatorSynchronization(BlockIndicator g, boolean immediate) {
      bi = g;
      this.immediate = immediate;
   }

   public long nextValueDelay(boolean lastvalue) {
      // No wait after the last value. Immediate mode gives -1, otherwise 20 between one-block
      // steps.
      return lastvalue ? 0 : immediate ? -1 : 20;
   }

   public long nextValue(long targetvalue, long targetminimum,
      long targetmaximum,
      long currentvalue, long currentminimum, long currentmaximum) {
      int targetblocks = bi.blocksForValue(targetminimum, targetmaximum, targetvalue);
      int currentblocks = bi.blocksForValue(currentminimum, currentmaximum, currentvalue);
      // Moves the current count into the target range's frame so the two counts compare even after
      // a range change. For example, firstBlock going from -4 to -2 adds 2.
      currentblocks = currentblocks + (bi.firstBlock(targetminimum,
        targetmaximum)-bi.firstBlock(currentminimum, currentmaximum));
      /*Must now take out the firstBlocks difference*/
      long returnvalue = 0;
      if (targetblocks == currentblocks) {
         returnvalue = targetvalue;
      } else {
         // Steps one block toward the target and returns a value that shows exactly that count.
         if (currentblocks < targetblocks)
            returnvalue = bi.valueForBlocks(targetminimum, targetmaximum, currentblocks+1);
         else
            returnvalue = bi.valueForBlocks(targetminimum, targetmaximum, currentblocks-1);
      }
      return returnvalue;
   }
}
