/*
 * Main page of the search module: it attaches a SearchListModel to the catalogue page's list view.
 * A tap on a result pushes a ProductPage for that product onto the same page stack, using the
 * module's shared images, bought-products cache, currency and availability setting.
 */
package biz.talrolor.modules.msearch;

import biz.talrolor.common.modules.ModulePageStack;
import biz.talrolor.common.modules.catalogue.CataloguePage;
import biz.talrolor.common.modules.catalogue.ProductDbEntry;
import biz.talrolor.common.modules.catalogue.ProductPage;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.View;

public class SearchModulePage extends CataloguePage
{

  public SearchModulePage(final ModulePageStack pageStack, final String currency, final boolean showInStock)
  {
    final SearchListModel model = new SearchListModel(listView(), currency);
    listView().setAdapter(model);

    listView().clickListeners().addStrongListener(new ClickListener() {

      @Override
      public void onClicked(View view, Object index)
      {
        // The list passes the tapped row index as an Integer in the click parameter.
        int elementIndex = (Integer) index;
        ProductDbEntry item = model.getStoredItemData(elementIndex);

        // Taps on rows with no stored data, such as one that has not been loaded, do nothing.
        if (item != null)
        {
          pageStack.push(new ProductPage(item, Instance.images, Instance.boughtProducts, "msearch", currency, showInStock));
        }
        
      }
    });
  }
 
}
