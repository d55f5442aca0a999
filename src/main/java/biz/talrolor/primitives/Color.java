package biz.talrolor.primitives;

/// Represents a 32-bit RGBA color.
public final class Color
{
  /// The alpha value, from fully transparent (0) to completely opaque (255).
  public final int alpha() { return (value & ALPHA_MASK) >>> ALPHA_SHIFT; }
  /// The red color component, from 0 to 255.
  public final int red  ()  { return (value &   RED_MASK) >>> RED_SHIFT;   }
  /// The green color component, from 0 to 255.
  public final int green()  { return (value & GREEN_MASK) >>> GREEN_SHIFT; }
  /// The blue color component, from 0 to 255.
  public final int blue ()  { return (value &  BLUE_MASK) >>> BLUE_SHIFT;  }
  
  /// Constructs an \a Color object with raw value of 0.
  public Color() {
    // A raw value of 0 is fully transparent black.
    value = 0;
  }
  
  /// Constructs an \a Color object with a given raw value.
  public Color(int value) {
    this.value = value;
  }
  
  /// Constructs an opaque \a Color object from RGB component values.
  public Color(int r, int g, int b) {
    // Each component is masked after shifting, so only its low 8 bits are kept. For example, 0x1FF
    // is stored as 0xFF. Alpha is forced to 255.
    value = ((r << RED_SHIFT) & RED_MASK)
          | ((g << GREEN_SHIFT) & GREEN_MASK)
          | ((b << BLUE_SHIFT) & BLUE_MASK)
          | 0xFF000000;
  }
  
  /// Constructs a \a Color object from RGBA component values.
  public Color(int r, int g, int b, int a) {
    // Unlike the RGB constructor, alpha comes from the argument, so it is kept only as given.
    value = ((r << RED_SHIFT) & RED_MASK)
          | ((g << GREEN_SHIFT) & GREEN_MASK)
          | ((b << BLUE_SHIFT) & BLUE_MASK)
          | ((a << ALPHA_SHIFT) & ALPHA_MASK);
  }
  
  /// Converts this object to a 32-bit ARGB int accepted by the Android API.
  public final int toAndroidFormat() {
    // The raw layout keeps red in the low byte and blue in bits 16..23, so the bytes are swapped
    // here.
    int r = (value &   RED_MASK) >>> RED_SHIFT;
    int g = (value & GREEN_MASK) >>> GREEN_SHIFT;
    int b = (value &  BLUE_MASK) >>> BLUE_SHIFT;
    int a = (value & ALPHA_MASK) >>> ALPHA_SHIFT;
    // Example: Color(0x12, 0x34, 0x56) has raw value 0xFF563412 and returns 0xFF123456.
    return (a << 24) | (g << 8) | b | (r << 16);
  }
  
  /// Constructs an \a Color object from the 32-bit ARGB int used by the Android API.
  public static Color fromAndroidFormat(int argb) {
    // The inverse of toAndroidFormat: the ARGB bytes are split and repacked into the raw layout.
    final int r     = (argb >>> 16) & 0xFF;
    final int g     = (argb >>> 8)  & 0xFF;
    final int b     =  argb         & 0xFF;
    final int alpha = (argb >>> 24) & 0xFF;
    return new Color(r, g, b, alpha);
  }

  /// The raw RGBA value of this object.
  public final int value;
  
  //////////////////////////////////////////////////////////////////////////////
  // Constants
  //////////////////////////////////////////////////////////////////////////////

  /// \cond
  public static final int ALPHA_MASK  = 0xFF000000;
  /**
   * Red occupies the lowest byte and blue the third byte, the reverse of ARGB order.
   */
  public static final int   RED_MASK  = 0x000000FF;
  public static final int GREEN_MASK  = 0x0000FF00;
  public static final int  BLUE_MASK  = 0x00FF0000;
  
  public static final int ALPHA_SHIFT = 24;
  public static final int   RED_SHIFT = 0;
  public static final int GREEN_SHIFT = 8;
  public static final int  BLUE_SHIFT = 16;
  /// \endcond
  
  /// \name Predefined Colors
  /// 16 standard colors. Contain the full opacity in the alpha channel.
  //@{
  public static final Color BLACK        = new Color(0xFF000000);
  /**
   * These literals use the raw layout, so 0x000080 in the low bytes is dark red, not dark blue.
   */
  public static final Color DARK_RED     = new Color(0xFF000080);
  public static final Color DARK_GREEN   = new Color(0xFF008000);
  public static final Color DARK_BLUE    = new Color(0xFF800000);
  public static final Color DARK_YELLOW  = new Color(0xFF008080);
  public static final Color DARK_MAGENTA = new Color(0xFF800080);
  public static final Color DARK_CYAN    = new Color(0xFF808000);
  public static final Color DARK_GRAY    = new Color(0xFF808080);
  public static final Color LIGHT_GRAY   = new Color(0xFFC0C0C0);
  public static final Color RED          = new Color(0xFF0000FF);
  public static final Color GREEN        = new Color(0xFF00FF00);
  public static final Color BLUE         = new Color(0xFFFF0000);
  public static final Color YELLOW       = new Color(0xFF00FFFF);
  public static final Color MAGENTA      = new Color(0xFFFF00FF);
  public static final Color CYAN         = new Color(0xFFFFFF00);
  public static final Color WHITE        = new Color(0xFFFFFFFF);
  //@}

  //////////////////////////////////////////////////////////////////////////////
  // Object Overrides
  //////////////////////////////////////////////////////////////////////////////
  
  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    // The exact class is compared, so only two Color objects holding the same raw value are equal.
    if (obj == null || getClass() != obj.getClass())
      return false;
    final Color color = (Color)obj;
    return value == color.value;
  }
  
  @Override
  public int hashCode() {
    // The raw value is used directly, which is consistent with equals.
    return value;
  }

}
