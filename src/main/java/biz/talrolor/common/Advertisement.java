/*
 * Fetches an ad description from the server for the current app and language, downloads its
 * banner, and shows it full screen as a button. It reports the display to the server and then
 * returns to the home screen. Control flows through async callbacks: getAdvertisementData, then
 * downloadBanner, then displayBanner. A missing ad, a bad show time, a failed request or an
 * undecodable image all clear the screen stack and push the home screen. Two timers split the show
 * time, and a click on the banner stops both, reports the close and opens the ad link.
 */
package biz.talrolor.common;

import biz.talrolor.common.screens.ScreenStack;
import biz.talrolor.common.screens.home.HomeScreen;
import biz.talrolor.i18n.I18N;
import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.net.Network;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.system.Log;
import biz.talrolor.system.Resources;
import biz.talrolor.system.SystemAPI;
import biz.talrolor.system.Timer;
import biz.talrolor.system.TimerKind;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.UI;
import biz.talrolor.ui.layouts.LayoutParams;
import biz.talrolor.ui.layouts.Layouts;
import biz.talrolor.ui.layouts.SimpleLayout;
import biz.talrolor.ui.widgets.Button;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.View;
import biz.talrolor.ui.widgets.Widgets;
import biz.talrolor.util.Util;
import biz.talrolor.util.XmlUtil;

import org.w3c.dom.Element;

public class Advertisement {

  private String     m_AdID;
  private String     m_BannerURI;
  private String     m_LinkURI;
  /**
   * Show time in seconds, as read from ad_show_time; AdvertisementTimer converts it to
   * milliseconds.
   */
  private int        m_AdDuration;
  
  private HomeScreen m_HomeScreen;
  private Image      m_Banner;
  
  /**
   * Seconds after which a "report" log is sent, when the ad lasts longer than this.
   */
  private static final int  REPORT_TIME    = 5;

  public Advertisement(final HomeScreen screen) {
    m_HomeScreen = screen;
    // The request starts at construction, and nothing is displayed until the server answers.
    getAdvertisementData();
  }

  private void getAdvertisementData() {
    final HttpRequestParams params = new HttpRequestParams();
    params.addParam("app_id", Application.appID());
    params.addParam("lang", I18N.currentLanguage().iso2);
    ServerAPI.asyncPost("adv/getAvailAd", params, new NetworkRequestListener() {
      @Override
      public void onCompleted(final NetworkRequest request, final byte[] data) {
        final Element adv = XmlUtil.getElementByTagName(XmlUtil.parseXML(data), "ad");

        // No "ad" element means no ad is available, so the home screen is shown directly.
        if (adv == null) {
          ScreenStack.clear();
          ScreenStack.push(m_HomeScreen);
        } else {
          m_BannerURI  = XmlUtil.getElementTextByTagName(adv, "ad_banner_link");
          m_LinkURI    = XmlUtil.getElementTextByTagName(adv, "ad_link");
          // A missing or non-numeric ad_show_time takes the same fallback path as a failed request.
          try {
            m_AdDuration = Integer.parseInt(XmlUtil.getElementTextByTagName(adv, "ad_show_time"));
          } catch(final NumberFormatException exception) {
            onFailed(request, exception);
            return;
          }
          m_AdID       = XmlUtil.getElementTextByTagName(adv, "ad_id");
          downloadBanner();
        }
      }

      @Override
      public void onFailed(final NetworkRequest request, final Throwable exception) {
        Log.error(getClass().getName(), "Failed to get application status.", exception);
        ScreenStack.clear();
        ScreenStack.push(m_HomeScreen);
      }
    });
  }

  private void downloadBanner() {
    Network.asyncDownload(m_BannerURI, new NetworkRequestListener() {
      @Override
      public void onCompleted(final NetworkRequest request, final byte[] data) {
        try {
          // A decode failure goes through onFailed, so a broken image also falls back to the home
          // screen.
          m_Banner = Resources.decodeImage(data);
          displayBanner();
        } catch(final Throwable exception) {
          onFailed(request, exception);
        }
      }

      @Override
      public void onFailed(final NetworkRequest request, final Throwable exception) {
        Log.error(getClass().getName(), "Unable to load resource '" + m_BannerURI + "'.", exception);
        ScreenStack.clear();
        ScreenStack.push(m_HomeScreen);
      }
    });
  }

  private void displayBanner() {
    final HttpRequestParams params = new HttpRequestParams();
    params.addParam("app_id", Application.appID());
    params.addParam("lang", I18N.currentLanguage().iso2);
    // The same params object is handed to every report and close request for this display.
    params.addParam("ad_id", m_AdID);

    // Covers the rest of the show time after the report. For example, 15 s gives 10 s, so the
    // close lands at 15 s in all. This timer is only started when the duration exceeds
    // REPORT_TIME.
    final AdvertisementTimer closeTimer = new AdvertisementTimer(m_AdDuration - REPORT_TIME, new Runnable() {
      @Override
      public void run() {
        reportClose(params);
      }
    });

    // With 3 s it fires at 3 s and closes without a report. With 15 s it fires at 5 s, reports,
    // and starts closeTimer.
    final AdvertisementTimer reportTimer = new AdvertisementTimer(Math.min(m_AdDuration, REPORT_TIME), new Runnable() {
      @Override
      public void run() {
        if(m_AdDuration <= REPORT_TIME) {
          //close with no reports
          reportClose(params);
        } else {
          //close with report
          reportAdvertisementLog(params, "report");
          //start counting next close;
          closeTimer.start();
        }
      }
    });
    
    final SimpleLayout mainLayout = Layouts.createSimpleLayout();
    mainLayout.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

    Button banner = Widgets.createButton();
    banner.layoutParams().setSize(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    banner.setBackgroundImage(m_Banner);
    banner.clickListeners().addStrongListener(new ClickListener() {
      @Override
      public void onClicked(final View view, final Object arg) {
        // With an empty link, a click only logs an error, and the ad stays until its timers close
        // it.
        if(Util.isEmptyOrWhitespace(m_LinkURI)) {
          Log.error(getClass().getName(), "Advertisement link is empty.");
        } else {
          //close
          reportTimer.stop();
          closeTimer.stop();
          reportClose(params);
          SystemAPI.openURL(m_LinkURI);
        }
      }
    });

    mainLayout.add(banner);

    // The banner replaces the root view until reportClose pushes the home screen back.
    UI.setRootView(mainLayout);

    //close with report
    reportTimer.start();
    
  }

  /**
   * Sends the "close" log, then resets the screen stack to just the home screen.
   */
  private void reportClose(final HttpRequestParams params) {
    reportAdvertisementLog(params, "close");
    ScreenStack.clear();
    ScreenStack.push(m_HomeScreen);
  }

  private void reportAdvertisementLog(final HttpRequestParams params, final String timeType) {
    // Writes time_type into the params object it is given, which displayBanner shares across
    // requests.
    params.addParam("time_type", timeType);
    // A null listener means the result of the log post is neither awaited nor checked.
    ServerAPI.asyncPost("adv/putAdShowLog", params, null);
  }

  /**
   * Wraps a single-shot system timer whose duration is given in seconds and can be disabled by
   * stop.
   */
  private static class AdvertisementTimer {
    private int       m_Duration;
    private Runnable  m_Runnable;
    private Timer     m_Timer;

    public AdvertisementTimer(final int duration, final Runnable runnable) {
      // Seconds to milliseconds; for example, 10 becomes 10000.
      this.m_Duration = duration * 1000;
      this.m_Runnable = runnable;
    }

    public void start() {
      // Zero or negative durations never schedule a timer, and this covers a timer after stop.
      if(m_Duration > 0) { m_Timer = SystemAPI.startTimer(TimerKind.SINGLE_SHOT, m_Duration, m_Runnable); }
    }

    public void stop() {
      // Setting -1 makes any later start a no-op, and an already scheduled timer is stopped.
      m_Duration = -1;
      if(m_Timer != null) { m_Timer.stop(); }
    }
  }
}
