/*
 * Module entry point that computes the shared tile layout and, on init, loads the album list and
 * builds a page stack of up to three levels: the albums, the photos of a chosen album, and one
 * chosen photo. Init is asynchronous: the album page is pushed and the adapter attached only once
 * AlbumDataModel reports success, and any failure goes straight to the caller's status. The
 * constructor sets the static elementsPerLine and lineMargin values, which the list adapters and
 * entries read, so an Instance must exist before any of them is built.
 */
package biz.talrolor.modules.photoalbum;

import biz.talrolor.common.ApplicationXML;
import biz.talrolor.common.ImageLoader;
import biz.talrolor.common.Theme;
import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.common.modules.StandardModulePage;
import biz.talrolor.common.screens.TabBarIconStyle;
import biz.talrolor.primitives.Color;
import biz.talrolor.system.Resources;
import biz.talrolor.ui.UI;

import org.w3c.dom.Element;

/**
 * App module that displays a list of available photoalbums.
 */
public final class Instance extends biz.talrolor.common.modules.Module
{
  /**
   * Constructs a new module instance.
   */
  public Instance()
  {
    super(Strings.TITLE, Resources.getImage("myapps_modules_album_icon.png", true));
    setSelectedIcon(Resources.getImage("myapps_modules_album_icon_selected.png", true));

    if (Theme.tabBarIconStyle() == TabBarIconStyle.IOS7)
    {
      setIcon(Resources.getImage("myapps_modules_album_icon_ios7.png", true));
    }

    calcElementsPositions();

    m_UIList = new UIAlbumList();
  }

  public void init(ApplicationXML appXML, final Element moduleXML, final ModuleInitStatus status)
  {
    // Marks the caller's status as pending, because the result arrives later through the callbacks
    // below.
    status.beginAsyncInit();

    m_DataModel = new AlbumDataModel(new ModuleInitStatus()
    {
      protected void onSuccess()
      {
        status.reportSuccess();
        parseModuleTitle(moduleXML, m_UIList.uiTitleBar, Strings.TITLE);
        // The adapter is attached only after success, so the list is built from albums that have
        // already been parsed.
        pageStack.push(new StandardModulePage(m_UIList.uiMain, m_UIList.uiTitleBar));
        m_UIList.uiMain.setBackgroundColor(Color.WHITE);
        m_UIList.uiListView.setAdapter(m_DataModel);
      }

      protected void onFailure(Throwable t)
      {
        status.reportFailure(t);
      }
    });

    m_DataModel.setAlbumListener(new AlbumListener()
    {
      public void onAlbumClicked(final AlbumItem item)
      {
        // The album list layout is reused for the photo page: a title bar above a list view.
        final UIAlbumList uiPhotos = new UIAlbumList();
        pageStack.push(new StandardModulePage(uiPhotos.uiMain, uiPhotos.uiTitleBar));
        // The list view is passed to PhotoAdapter so that the adapter can refresh it once the
        // photos arrive, because the adapter is attached before its data exists.
        uiPhotos.uiListView.setAdapter(new PhotoAdapter(item.id, new PhotoListener()
        {
          public void onPhotoClicked(final PhotoItem item)
          {

            // The screen width in scaled units, which sets the size at which the full photo is
            // loaded.
            final int size = (int)(UI.getScreenSize().width / UI.getScaleFactor());

            final UIPhotoInfo uiPhotoInfo = new UIPhotoInfo();

            final ImageLoader loader = new ImageLoader(uiPhotoInfo.uiPhotoLayout, size);
            loader.download(item.url);


            pageStack.push(new StandardModulePage(uiPhotoInfo.uiMain, uiPhotoInfo.uiTitleBar));
            uiPhotoInfo.uiMain.setBackgroundColor(Color.WHITE);
          }
        }, uiPhotos.uiListView));
         uiPhotos.uiMain.setBackgroundColor(Color.WHITE);
      }


    });


  }


  /*
   * Calculates the number of elements on a line of the list and the horizontal margin between
   * them, based on the screen width.
   */
  private static void calcElementsPositions()
  {
    float dpW = UI.getScreenSize().width / UI.getScaleFactor();

    int sizePlusMargin = ALBUM_SIZE + MIDDLE_MARGIN;
    // For example, a width of 320 gives 320 / 95, truncated to 3 tiles per line, and a margin of
    // (320 - 3 * 90) / 4 = 12. That is one gap to the left of each tile plus one at the end.
    m_ElementsPerLine = (int)(dpW / sizePlusMargin);
    m_HorizontalMargin = (int)((dpW - m_ElementsPerLine * ALBUM_SIZE)/(m_ElementsPerLine + 1));
  }

  public static int elementsPerLine()
  {
    return m_ElementsPerLine;
  }

  public static int lineMargin()
  {
    return m_HorizontalMargin;
  }

  /**
   * Static and shared by every user of this class, and zero until calcElementsPositions has run.
   */
  private static int m_ElementsPerLine;

  private static int m_HorizontalMargin;

  private final UIAlbumList m_UIList;

  public static final int ALBUM_SIZE = 90;

  public static final int PHOTO_SIZE = 90;

  private AlbumDataModel m_DataModel;

  public static final int MIDDLE_MARGIN = 5;

}
