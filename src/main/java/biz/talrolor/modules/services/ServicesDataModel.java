/*
 * Fetches the services catalogue from the server, stores it in a local database table and answers
 * per-category queries. load sends an asynchronous GET with the application ID. On reply,
 * parseServices recreates the table and inserts one row per category element and one per offer
 * element, each keyed by its id and parentId. Pages then call getItemsForCategory, which returns
 * the rows under one parent, so the tree is walked one level at a time from category 0. The table
 * is dropped and refilled during parsing, so queries are meaningful only after success is
 * reported.
 */
package biz.talrolor.modules.services;

import biz.talrolor.common.Application;
import biz.talrolor.common.ServerAPI;
import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.db.DB;
import biz.talrolor.db.orm.DBTable;
import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.system.Log;
import biz.talrolor.util.XmlUtil;

import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Data model for services module.
 */
public final class ServicesDataModel {
	/** The id of main services category. */
	public static final long SERVICES_MAIN_CATEGORY = 0;

	/**
	 * Shared by parseServices, which fills it, and getItemsForCategory, which reads it; it lives
	 * in the main database.
	 */
	private final DBTable<ServicesDbEntry> m_Table = //
	new DBTable<>(DB.getMain(), ServicesDbEntry.class);

	private void parseServices(final Element elem) {
		// Dropping and recreating empties the table, so a reload replaces the rows rather than
		// appending; an exception part-way leaves only the rows inserted so far.
		m_Table.drop();
		m_Table.create();

		Element categoriesNodes = XmlUtil.getElementByTagName(elem, "categories");

		// Only element children are used; text nodes such as whitespace between tags fail the
		// node-type check and are skipped. A category's name is its own element text.
		for (int i = 0; i < categoriesNodes.getChildNodes().getLength(); ++i) {
			Node categoryNode = categoriesNodes.getChildNodes().item(i);
			if (categoryNode.getNodeType() == Node.ELEMENT_NODE) {
				Element category = (Element) categoryNode;

				String categoryName = XmlUtil.getElementText(category);
				// Long.parseLong throws NumberFormatException, a RuntimeException, on a
				// non-numeric id, which load's catch reports as a parse failure.
				long id = Long.parseLong(XmlUtil.getAttributeText(category, "id"));
				long parentId = Long.parseLong(XmlUtil.getAttributeText(category, "parentId"));

				ServicesDbEntry item = new ServicesDbEntry(categoryName, id, parentId);
				m_Table.insert(item);
			}
		}

		Element offersNodes = XmlUtil.getElementByTagName(elem, "offers");

		for (int i = 0; i < offersNodes.getChildNodes().getLength(); ++i) {
			Node offerNode = offersNodes.getChildNodes().item(i);
			if (offerNode.getNodeType() == Node.ELEMENT_NODE) {
				Element offer = (Element) offerNode;

				// Unlike categories, an offer takes its name and description from child elements
				// rather than from its own text.
				String offerName = XmlUtil.getElementTextByTagName(offer, "name");
				String offerDescription = XmlUtil.getElementTextByTagName(offer, "description");
				long id = Long.parseLong(XmlUtil.getAttributeText(offer, "id"));
				long parentId = Long.parseLong(XmlUtil.getAttributeText(offer, "parentId"));

				ServicesDbEntry item = new ServicesDbEntry(offerName, offerDescription, id,
						parentId);
				m_Table.insert(item);
			}
		}
	}

	/** Data model constructor. */
	public ServicesDataModel() {
	}

	/**
	 * Send request to service for load services data.
	 * 
	 * @param listener
	 *            Listener for error/success responce.
	 */
	public void load(final ModuleInitStatus listener) {
		// Async init is begun on the given listener before the request, so the listener expects a
		// later success or failure report.
		listener.beginAsyncInit();

		HttpRequestParams params = new HttpRequestParams();
		params.addParam("app_id", Application.appID());

		ServerAPI.asyncGet("services/getServices", params,
				new NetworkRequestListener() {
					@Override
					public void onCompleted(final NetworkRequest request, final byte[] data) {
						// Only RuntimeExceptions from parsing are wrapped; the return stops
						// success from also being reported after a failure.
						try {
							parseServices(XmlUtil.parseXML(data));
						} catch (RuntimeException e) {
							listener.reportFailure(new RuntimeException("Unable to parse services list",
									e));
							return;
						}
						// getClass() here yields the anonymous listener's class name.
						Log.info(getClass().getName(), "Loading complete");
						listener.reportSuccess();
					}

					@Override
					public void onFailed(final NetworkRequest request, final Throwable error) {
						listener.reportFailure(new RuntimeException("Unable to load services list",
								error));
					}
				});
	}

	/**
	 * Return list of services database entries for the category.
	 * 
	 * @param id
	 * @return list of services elements.
	 */
	public List<ServicesDbEntry> getItemsForCategory(long id) {
		// The id is bound as a string parameter; e.g. id 0 becomes "0" and selects the top-level
		// rows. Categories and offers under that parent are returned together.
		List<ServicesDbEntry> items = m_Table.select("parentId = ?", Long.toString(id));
		return items;
	}
}
