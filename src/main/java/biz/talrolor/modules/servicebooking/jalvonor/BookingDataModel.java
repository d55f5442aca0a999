/*
 * Downloads an XML catalogue of salons and stores it in four database tables: salons, services,
 * resources and service-to-resource mappings. The constructor drops and recreates every table, so
 * each instance starts empty. load fetches the data asynchronously. On success, parseSalons walks
 * each salon and inserts the salon first, then its resources, then its services. The services step
 * depends on the resources already being stored. The getters query the tables directly, and the
 * single-row getters pass any count other than one to Util.die.
 */
package biz.talrolor.modules.servicebooking.jalvonor;

import biz.talrolor.common.Application;
import biz.talrolor.common.modules.ModuleInitStatus;
import biz.talrolor.db.DB;
import biz.talrolor.db.orm.DBTable;
import biz.talrolor.net.HttpRequestParams;
import biz.talrolor.net.Network;
import biz.talrolor.net.NetworkRequest;
import biz.talrolor.net.NetworkRequestListener;
import biz.talrolor.system.Log;
import biz.talrolor.util.Util;
import biz.talrolor.util.XmlUtil;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class BookingDataModel
{
    /**
     * Address fetched by load.
     */
    private final String m_URL;
    private final DBTable<SalonDbEntry> m_SalonTable;
    private final DBTable<ServiceDbEntry> m_ServiceTable;
    private final DBTable<ResourceDbEntry> m_ResourceTable;
    private final DBTable<ServiceToResourceDbEntry> m_ServiceToResourceTable;

    public BookingDataModel(final String URL)
    {
        m_URL = URL;
        // Each table name joins the entry class name with the application's suffix.
        final String salonTableName = SalonDbEntry.class.getName() + Application.databaseTableNameSuffix();
        m_SalonTable = new DBTable<SalonDbEntry>(DB.getMain(), SalonDbEntry.class, salonTableName);
        // Dropping before creating discards rows from earlier runs, so the tables hold only what
        // this instance's load inserts.
        m_SalonTable.drop();
        m_SalonTable.create();
        final String serviceTableName = ServiceDbEntry.class.getName() + Application.databaseTableNameSuffix();
        m_ServiceTable = new DBTable<ServiceDbEntry>(DB.getMain(), ServiceDbEntry.class, serviceTableName);
        m_ServiceTable.drop();
        m_ServiceTable.create();
        final String resourceTableName = ResourceDbEntry.class.getName() + Application.databaseTableNameSuffix();
        m_ResourceTable = new DBTable<ResourceDbEntry>(DB.getMain(), ResourceDbEntry.class, resourceTableName);
        m_ResourceTable.drop();
        m_ResourceTable.create();
        final String serviceToResourceTableName = ServiceToResourceDbEntry.class.getName() + Application.databaseTableNameSuffix();
        m_ServiceToResourceTable = new DBTable<ServiceToResourceDbEntry>(DB.getMain(), ServiceToResourceDbEntry.class, serviceToResourceTableName);
        m_ServiceToResourceTable.drop();
        m_ServiceToResourceTable.create();
    }

    /**
     * beginAsyncInit is called before the request starts. Every path through both callbacks ends
     * in either reportSuccess or reportFailure.
     */
    public void load(final ModuleInitStatus listener)
    {
        listener.beginAsyncInit();
        HttpRequestParams params = new HttpRequestParams();
        Network.asyncDownload(m_URL, params, new NetworkRequestListener()
        {
            @Override
            public void onCompleted(NetworkRequest request, byte[] data)
            {
                // An empty body is reported as a failure without any attempt to parse it.
                if (data.length == 0)
                {
                    listener.reportFailure(new RuntimeException("Unable to load salons data (empty response)."));
                }
                else
                {
                    try
                    {
                        parseSalons(XmlUtil.parseXML(data));
                    }
                    catch (final Exception e)
                    {
                        listener.reportFailure(new RuntimeException("Unable to parse salons data.", e));
                        // Returning here keeps reportSuccess from following a parse failure. Rows
                        // inserted before the exception remain in the tables.
                        return;
                    }
                    // this is the anonymous listener here, so the log tag is that inner class's
                    // name.
                    Log.info(this.getClass().getName(), "Loading complete.");
                    listener.reportSuccess();
                }
            }

            @Override
            public void onFailed(NetworkRequest request, Throwable exception)
            {
                listener.reportFailure(new RuntimeException("Unable to load salons data.", exception));
            }
        });

    }

    /**
     * Each element child of the root counts as one salon, whatever its tag name. Text and other
     * non-element nodes are skipped.
     */
    private void parseSalons(final Element salons)
    {
        for (Node node = salons.getFirstChild(); node != null; node = node.getNextSibling())
        {
            if (node.getNodeType() == Node.ELEMENT_NODE)
            {
                final Element salon = (Element) node;
                final String confirmNumberString = XmlUtil.getElementTextByTagName(salon, "confirm_number");
                final boolean confirmNumber;
                // A missing or blank confirm_number counts as true; only a value that parses to 0
                // turns confirmation off. Example: "" gives true, "2" gives true, "0" gives false.
                if (Util.isEmptyOrWhitespace(confirmNumberString) || Util.parseInt(confirmNumberString) != 0)
                {
                    confirmNumber = true;
                }
                else
                {
                    confirmNumber = false;
                }
                final Element resourcesNode = XmlUtil.getElementByTagName(salon, "resources");
                final String anyModeString = XmlUtil.getAttributeText(resourcesNode, "any_mode");
                // any_mode is on only when the attribute parses to exactly 1; blank, "0" or "2"
                // all leave it off.
                final boolean anyMode = !Util.isEmptyOrWhitespace(anyModeString) && Util.parseInt(anyModeString) == 1;
                String id = XmlUtil.getAttributeText(salon, "id");
                String name = XmlUtil.getElementTextByTagName(salon, "name");
                String country = XmlUtil.getElementTextByTagName(salon, "country");
                String address = XmlUtil.getElementTextByTagName(salon, "address");
                String description = XmlUtil.getElementTextByTagName(salon, "description");
                SalonDbEntry item = new SalonDbEntry(id, name, country, address, description, anyMode, confirmNumber);
                m_SalonTable.insert(item);
                // Resources must be inserted before services, because parseServiceResources looks
                // each referenced resource up in the resource table before mapping it.
                parseResources(resourcesNode);
                parseServices(salon, id);
            }
        }
    }

    /**
     * Inserts one ResourceDbEntry for each element child with a non-blank id attribute; children
     * without an id are skipped without logging. The entries carry no salon ID, so the resources
     * of all salons share one table.
     */
    private void parseResources(final Element resourcesNode)
    {
        for (Node node = resourcesNode.getFirstChild(); node != null; node = node.getNextSibling())
        {
            if (node.getNodeType() == Node.ELEMENT_NODE)
            {
                final Element resource = (Element) node;
                final String idValue = XmlUtil.getAttributeText(resource, "id");
                if (!Util.isEmptyOrWhitespace(idValue))
                {
                    final long id = Util.parseLong(idValue);
                    final String name = XmlUtil.getElementTextByTagName(resource, "name");
                    final String description = XmlUtil.getElementTextByTagName(resource, "description");
                    final String photoURL = XmlUtil.getElementTextByTagName(resource, "photo");
                    final boolean bookable;
                    // Any non-zero parsed value makes the resource bookable.
                    if (Util.parseInt(XmlUtil.getElementTextByTagName(resource, "bookable")) != 0)
                    {
                        bookable = true;
                    }
                    else
                    {
                        bookable = false;
                    }
                    final String priorityString = XmlUtil.getElementTextByTagName(resource, "priority");
                    // -1 means no priority. It stays -1 when the element is blank, or when its
                    // text is not a valid int, which is also logged as a warning.
                    int priority = -1;
                    if (!Util.isEmptyOrWhitespace(priorityString))
                    {
                        try
                        {
                            priority = Integer.parseInt(priorityString);
                        }
                        catch (final NumberFormatException e)
                        {
                            Log.warn(getClass().getName(), "Error parsing priority (\"" + priorityString +
                                    "\") for resource " + id + ": " + e);
                        }
                    }
                    ResourceDbEntry resourceDbEntry = new ResourceDbEntry(id, name, description, photoURL,
                            priority, bookable);
                    m_ResourceTable.insert(resourceDbEntry);
                }
            }
        }
    }

    /**
     * Stores each service element that has a non-blank id. A service without a parent-id element
     * uses the short constructor, with salonID in the position where the full constructor takes
     * parentID. Services that have a parent-id also get a price range and resource mappings.
     */
    private void parseServices(final Element salon, final String salonID)
    {
        final Element servicesNode = XmlUtil.getElementByTagName(salon, "services");

        for (Node node = servicesNode.getFirstChild(); node != null; node = node.getNextSibling())
        {
            if (node.getNodeType() == Node.ELEMENT_NODE)
            {
                final Element service = (Element) node;
                final String idValue = XmlUtil.getAttributeText(service, "id");
                if (!Util.isEmptyOrWhitespace(idValue))
                {
                    final int serviceID = Util.parseInt(idValue);
                    final String title = XmlUtil.getElementTextByTagName(service, "title");
                    final String description = XmlUtil.getElementTextByTagName(service, "description");
                    final Element parentIDElement = XmlUtil.getElementByTagName(service, "parent-id");
                    final ServiceDbEntry entry;
                    if (parentIDElement == null)
                    {
                        entry = new ServiceDbEntry(salonID, serviceID, salonID, title, description);
                    }
                    else
                    {
                        // Only services with a parent-id get resource mappings; services without
                        // one get none.
                        parseServiceResources(service, salonID, serviceID);
                        final boolean active;
                        // Any non-zero parsed value of the active attribute makes the service
                        // active.
                        if (Util.parseInt(XmlUtil.getAttributeText(service, "active")) != 0)
                        {
                            active = true;
                        }
                        else
                        {
                            active = false;
                        }
                        final String parentID = XmlUtil.getElementText(parentIDElement);
                        final Element priceElement = XmlUtil.getElementByTagName(service, "price");
                        final int price = getPriceValue(priceElement, "value");
                        final int priceMin = getPriceValue(priceElement, "value_min");
                        final int priceMax = getPriceValue(priceElement, "value_max");
                        final String priceRange;
                        // A range is used only when both bounds are non-zero and differ. Otherwise
                        // the single value is used, or an empty string when that value is 0.
                        // Example: min 100 and max 200 give "100 - 200"; min 0, max 200 and value
                        // 150 give "150"; all zeros give "".
                        if (priceMin == 0 || priceMax == 0 || priceMin == priceMax)
                        {
                            if (price == 0)
                            {
                                priceRange = "";
                            }
                            else
                            {
                                priceRange = String.valueOf(price);
                            }
                        }
                        else
                        {
                            priceRange = priceMin + " - " + priceMax;
                        }
                        final String currency = XmlUtil.getAttributeText(priceElement, "currency");
                        entry = new ServiceDbEntry(salonID, serviceID, parentID, active, title,
                                description, priceRange, currency);
                    }
                    m_ServiceTable.insert(entry);
                }
            }
        }
    }

    /**
     * Reads one attribute of the price element as an int. Text that does not parse yields 0 and a
     * logged error, so it counts as 0 in the range rule of parseServices.
     */
    private int getPriceValue(Element node, String attribute)
    {
        final String priceString = XmlUtil.getAttributeText(node, attribute);
        int price;
        
        try
        {
            price = Integer.parseInt(priceString);
        }
        catch (final NumberFormatException e)
        {
            price = 0;
            Log.error(getClass().getName(), "Error parsing price value ('" + attribute + "').");
        }
        
        return price;  
    }
    
    /**
     * Creates a mapping from the service to each resource named by a non-blank res-id, but only
     * for resources already stored as bookable.
     */
    private void parseServiceResources(final Element service, final String salonID, final long serviceID)
    {
        final Element resourcesNode = XmlUtil.getElementByTagName(service, "resources");

        for (Node node = resourcesNode.getFirstChild(); node != null; node = node.getNextSibling())
        {
            if (node.getNodeType() == Node.ELEMENT_NODE)
            {
                final Element resourceNode = (Element) node;
                final String resourceStringID = XmlUtil.getAttributeText(resourceNode, "res-id");
                if (!Util.isEmptyOrWhitespace(resourceStringID))
                {
                    final long id = Long.parseLong(resourceStringID);
                    // skip non-bookable resource
                    if (m_ResourceTable.select("resourceID = ? and bookable = 1", Long.toString(id)).size() == 0)
                    {
                    	continue;
                    }

                    final ServiceToResourceDbEntry entry = new ServiceToResourceDbEntry(salonID, serviceID, id);
                    m_ServiceToResourceTable.insert(entry);
                }
            }
        }
    }

    /**
     * Returns the salon's services whose parentID equals the given value; the list is empty when
     * none match.
     */
    public List<ServiceDbEntry> getServices(final String salonID, final String parentID)
    {
        return m_ServiceTable.select("salonID = ? AND parentID = ?", salonID, parentID);
    }

    /*
     * Asserts that there is only one service with this ID in the salon.
     */
    public ServiceDbEntry getService(final String salonID, final long serviceID)
    {
        // IDs are bound to the query as strings, so the long is converted first.
        final List<ServiceDbEntry> service = m_ServiceTable.select("salonID = ? AND serviceID = ?",
                salonID, Long.toString(serviceID));

        if (service.size() != 1)
        {
            final String error ="Data inconsistency: salonID=" + salonID + "serviceID="
                    + serviceID + " - number of services "+service.size();
            Util.die("Data inconsistency.", new RuntimeException(error));
        }

        return service.get(0);
    }
    
    public List<SalonDbEntry> getSalons()
    {
        // Like every getter here, this sees only rows inserted by load since the constructor
        // rebuilt the tables.
        return m_SalonTable.selectAll();
    }
    
    /*
     * Asserts that there is only one resource with this ID.
     */
    public ResourceDbEntry getResource(final long resourceID)
    {
        final List<ResourceDbEntry> resource = m_ResourceTable.select("resourceID = ?", Long.toString(resourceID));
        
        if (resource.size() != 1)
        {
            final String error ="Data inconsistency: resourceID=" + resourceID +
                    " - number of resources "+resource.size();
            Util.die("Data inconsistency.", new RuntimeException(error));
        }
        
        return resource.get(0);
    }
    
    /*
     * Returns a list of resources attached to a certain service. Uses the ServiceToResourceDbEntry table.
     * For each elem of this table it finds the corresponding ResourceDbEntrys. Asserts that there is only
     * one resource with a certain key.
     */
    public List<ResourceDbEntry> getResourcesForService(final String salonID, final long serviceID)
    {
        // Runs one resource query per mapping row, so the result holds one resource per mapping,
        // in mapping order. A service with no mappings yields an empty list.
        final List<ServiceToResourceDbEntry> mappings = m_ServiceToResourceTable.select("salonID = ? and serviceID = ?",
                salonID, Long.toString(serviceID));
        // Sized to the mapping count, since each mapping adds exactly one resource.
        final List<ResourceDbEntry> resources = new ArrayList<ResourceDbEntry>(mappings.size());        
        
        for (ServiceToResourceDbEntry mapping : mappings)
        {
            final List<ResourceDbEntry> resource = m_ResourceTable.select("resourceID = ?", Long.toString(mapping.resourceID));
            
            if (resource.size() != 1)
            {
                final String error ="Data inconsistency: salonID=" + salonID + "serviceID="
                        + serviceID + ", resourceID=" + mapping.resourceID + " - number of resources "+resource.size();
                Util.die("Data inconsistency.", new RuntimeException(error));
            }
            resources.add(resource.get(0));
        }
        
        return resources;
    }
    
    /*
     * Asserts that there is only one salon per salonID.
     */
    public SalonDbEntry getSalon(final String salonID)
    {
        final List<SalonDbEntry> salon = m_SalonTable.select("salonID = ?", salonID);
        
        if (salon.size() != 1)
        {
            final String error ="Data inconsistency: salonID=" + salonID +
                    " - number of salons " + salon.size();
            Util.die("Data inconsistency.", new RuntimeException(error));
        }

        return salon.get(0);
    } 
}
