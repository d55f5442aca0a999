/*
 * The four card layouts; TextcardDataModel maps page_type strings onto these constants.
 */
package biz.talrolor.common.modules.textcard;

public enum TextcardType
{
    CURRICULUM_VITAE,
    PHOTO_TEXT,
    TEXT,
    GALLERY
}
