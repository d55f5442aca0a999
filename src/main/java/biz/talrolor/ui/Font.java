package biz.talrolor.ui;

/**
 * A marker interface to abstract porting concerns.
 * A font represents a styled font of any size.
 */
public interface Font {

}
