/*
 * Shows one catalogue category: it sets the title, attaches a CatalogueListModel to the page's
 * list view and handles row clicks. Clicking a product pushes a ProductPage, and clicking a
 * subcategory pushes another CatalogueModulePage for that category, so each level of browsing adds
 * a page to the stack. Nested pages pass false for logoNeeded, so the logo header appears only on
 * the page built with true.
 */
package biz.talrolor.modules.catalogue;

import biz.talrolor.common.modules.ModulePageStack;
import biz.talrolor.common.modules.catalogue.CataloguePage;
import biz.talrolor.common.modules.catalogue.ProductDbEntry;
import biz.talrolor.common.modules.catalogue.ProductPage;
import biz.talrolor.ui.Image;
import biz.talrolor.ui.widgets.ClickListener;
import biz.talrolor.ui.widgets.View;

public class CatalogueModulePage extends CataloguePage {
    public CatalogueModulePage(final long parentID,
                               final ModulePageStack pageStack,
                               final String title,
                               final String currency,
                               final boolean showInStock,
                               final Image moduleLogo,
                               final boolean logoNeeded) {
        titleBar().setText(title);

        // Each page creates its own data model, which reads the categories table filled during
        // module init.
        final CategoriesDataModel dataModel = new CategoriesDataModel();
        final CatalogueListModel catalogueListModel = new CatalogueListModel(parentID, listView(), dataModel, currency, moduleLogo, logoNeeded);
        listView().setAdapter(catalogueListModel);
        listView().clickListeners().addStrongListener(new ClickListener() {
            @Override
            public void onClicked(final View view, final Object itemData) {
                // The click data is the row index, which is then used to look up the stored entry.
                final int elementIndex = (Integer)itemData;
                final ProductDbEntry item = catalogueListModel.getStoredItemData(elementIndex);
                // Ignores rows with no stored data and the logo header at index 0.
                if (item != null && !(elementIndex == 0 && catalogueListModel.hasLogo())) {
                    pageStack.push(item.isProduct
                            ? new ProductPage(item, Instance.images, Instance.boughtProducts, "catalogue", currency, showInStock)
                            : new CatalogueModulePage(item.elementID, pageStack, item.name, currency, showInStock, moduleLogo, false));
                }
            }
        });
    }
}
