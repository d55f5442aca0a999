/*
 * Holds at most one image per widget state, filled once from an array of state and image pairs and
 * handed out only as a read-only view.
 */
package biz.talrolor.primitives;

import biz.talrolor.ui.Image;
import biz.talrolor.ui.WidgetState;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
  A container for a set of images.
*/
public class ImageSet {
  private final Map<WidgetState, Image> m_Images = new HashMap<WidgetState, Image>();
  
  public static class ImageWithState {
    public WidgetState state;
    public Image image;
    public ImageWithState(WidgetState state, Image image) {
      this.state = state;
      this.image = image;
    }
  }
  
  public ImageSet() {}
  
  public ImageSet(ImageWithState[] imageSet) {
    this();
    // A later entry with the same state replaces an earlier one, and a null array throws
    // NullPointerException.
    for (ImageWithState imageWithState : imageSet) {
      m_Images.put(imageWithState.state, imageWithState.image);
    }
  }
  
  public Map<WidgetState, Image> images() {
    // The view blocks changes by callers but still reflects this map.
    return Collections.unmodifiableMap(m_Images); 
  }
  
}
