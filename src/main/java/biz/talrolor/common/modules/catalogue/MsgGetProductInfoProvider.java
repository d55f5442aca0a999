/*
 * Empty message class with no fields or behavior of its own.
 */
package biz.talrolor.common.modules.catalogue;

public class MsgGetProductInfoProvider {
  }
