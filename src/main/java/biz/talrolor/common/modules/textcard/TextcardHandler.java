/*
 * Callback that receives a card built by load, called before success is reported.
 */
package biz.talrolor.common.modules.textcard;

public interface TextcardHandler
{
    void handle(final Textcard card);
}
