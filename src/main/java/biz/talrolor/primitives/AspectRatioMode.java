package biz.talrolor.primitives;

/**
 When scaling an object (such as an image), specifies how the aspect ratio
 should be handled.
 */
public enum AspectRatioMode {
  /// The aspect ratio is ignored.
  IGNORE,
  
  /// The aspect ratio is kept so that the original object is completely inside.
  KEEP, 
  
  /**
   The aspect ratio is kept, while the original object completely fills
   the result and is centered within it.
   */
  KEEP_BY_EXPANDING,
}
