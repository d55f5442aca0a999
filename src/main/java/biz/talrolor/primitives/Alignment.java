package biz.talrolor.primitives;

/**
  Describes how the view's content should be positioned inside the view.
*/
public enum Alignment {
  /**
   * Default value when no alignment has been chosen.
   */
  UNSPECIFIED,
  TOP_LEFT,    
  TOP_RIGHT,   
  BOTTOM_LEFT, 
  BOTTOM_RIGHT,
  CENTER,      
  CENTER_LEFT, 
  CENTER_RIGHT,
  CENTER_TOP,
  CENTER_BOTTOM,
}
