package COM.ibm.net;

/**
 * This class stores version information for the edition you are using.
 */
class Version {
   /**
    * Edition identifiers; fgVersion is not final, so it can be reassigned.
    */
   static final int EVALUATION = 0;
   static final int STANDARD = 1;

	/** The current version identifier */
   static int fgVersion = STANDARD;
}
