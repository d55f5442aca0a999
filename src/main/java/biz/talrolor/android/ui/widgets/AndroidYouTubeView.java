/*
 * Shows an embedded YouTube player in a WebView. The constructor turns on JavaScript and plugins
 * and attaches a WebChromeClient, then builds the embed address from the video ID and loads it.
 * setVideoID rebuilds the same address for the new ID and loads it again, so every ID change
 * reloads the page.
 */
package biz.talrolor.android.ui.widgets;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import biz.talrolor.ui.widgets.YouTubeView;

public final class AndroidYouTubeView extends AndroidView<WebView> implements YouTubeView
{
    private String m_VideoID;
    
    private StringBuilder m_RequestBuilder;
    
    public AndroidYouTubeView(Context context, final String videoID)
    {
        super(new WebView(context));
        
        // JavaScript and plugin support are switched on before the first load, so the player page
        // has them from its first request.
        m_View.getSettings().setJavaScriptEnabled(true);
        m_View.getSettings().setPluginState(WebSettings.PluginState.ON);
        m_View.setWebChromeClient(new WebChromeClient());
        
        m_VideoID = videoID;
        m_RequestBuilder = new StringBuilder();
        m_RequestBuilder.append("http://www.youtube.com/embed/");
        m_RequestBuilder.append(m_VideoID);
        m_RequestBuilder.append("?autoplay=1&vq=small");
       
        loadVideo();
    }

    @Override
    public String videoID()
    {
        return m_VideoID;
    }

    @Override
    public void setVideoID(final String videoID)
    {
        m_VideoID = videoID;
        // Clearing the builder first is what stops a new ID from being appended after the previous
        // address.
        m_RequestBuilder.setLength(0);
        m_RequestBuilder.append("http://www.youtube.com/embed/");
        m_RequestBuilder.append(m_VideoID);
        m_RequestBuilder.append("?autoplay=1&vq=small");
        loadVideo();
    }
    
    private void loadVideo()
    {
        m_View.loadUrl(m_RequestBuilder.toString());
    }
}
