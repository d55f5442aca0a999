// Stand-in for the maker's server, which can't be had here: one small HTTP server on localhost,
// compiled for the tests and the start only. It answers the exchanges of the client from the data
// files beside it (resources/standin), looked up by application id, and keeps what is posted.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class StandInServer implements HttpHandler
{
    /** The paths whose posts are only stored; their answers are ignored by the client. */
    private static final String[] STORED = {"adv/putAdShowLog", "api/addToken", "editor/registerEvent"};

    private final HttpServer m_Server;
    private final List<Map<String, String>> m_Requests =
            Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private static final int FIRST_ORDER = 5001;

    private final Booking m_Booking = new Booking(Boolean.getBoolean("standin.verbose"));

    /** The orders taken, in order. */
    private final List<Map<String, String>> m_Orders = new ArrayList<Map<String, String>>();

    /** Whether each stored post is printed, as the server's log would show it (the start). */
    private final boolean m_Verbose = Boolean.getBoolean("standin.verbose");

    private StandInServer(int port) throws IOException
    {
        m_Server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        m_Server.createContext("/", this);
        m_Server.start();
    }

    public static StandInServer start(int port) throws IOException
    {
        return new StandInServer(port);
    }

    public void stop()
    {
        m_Server.stop(0);
    }

    /** Every request so far to the path (without a server prefix), with its parameters. */
    /** The last SMS code sent to the phone. */
    public String smsCode(String phone)
    {
        return m_Booking.code(phone);
    }

    /** The latest request to the path. */
    public Map<String, String> lastRequest(String path)
    {
        final List<Map<String, String>> requests = requests(path);
        return requests.get(requests.size() - 1);
    }

    public List<Map<String, String>> requests(String path)
    {
        final List<Map<String, String>> requests = new ArrayList<Map<String, String>>();
        synchronized (m_Requests)
        {
            for (Map<String, String> request : m_Requests)
            {
                if (path.equals(request.get("path")))
                {
                    requests.add(request);
                }
            }
        }
        return requests;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException
    {
        try
        {
            if (exchange.getRequestMethod().equals("HEAD"))
            {
                exchange.sendResponseHeaders(200, -1);
                return;
            }
            final Map<String, String> params = parameters(exchange);
            // The development and NIC servers hold the same data as production.
            final String path = exchange.getRequestURI().getPath().replaceFirst("^/(dev/|nic/)?", "");
            params.put("path", path);
            m_Requests.add(params);
            final byte[] answer = answer(path, params);
            if (answer == null)
            {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", path.startsWith("img/") ? "image/png"
                    : path.startsWith("son/") || path.equals("jalvonor/rpc") ? "application/json" : "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
        }
        finally
        {
            exchange.close();
        }
    }

    private byte[] answer(String path, Map<String, String> params) throws IOException
    {
        final String appID = params.get("app_id");
        if (path.startsWith("img/"))
        {
            return data(path);
        }
        if (path.equals("editor/saveapp"))
        {
            final byte[] app = appID == null ? null : data("apps/" + appID + ".xml");
            return app != null ? app : xml("<response><errorCode>404</errorCode>"
                    + "<message>Application " + escape(appID) + " not found</message></response>");
        }
        if (path.equals("adv/getAvailAd"))
        {
            final byte[] ad = data("ads/" + appID + ".xml");
            return ad != null ? ad : xml("<response/>");
        }
        for (String stored : STORED)
        {
            if (path.equals(stored))
            {
                return store(params);
            }
        }
        if (path.startsWith("jalvonor/salons/"))
        {
            return m_Booking.salons(path.substring(16));
        }
        if (path.equals("jalvonor/rpc"))
        {
            return m_Booking.rpc(params.get("body"));
        }
        if (path.startsWith("son/"))
        {
            return m_Booking.son(params.get("X-API-Key"), path.substring(4), params);
        }
        if (path.equals("cataloguem/getProductsXML") || path.equals("cataloguem/search"))
        {
            return products(path, params);
        }
        if (path.equals("orders/placeOrder"))
        {
            return placeOrder(params);
        }
        if (path.equals("requestcallback/send"))
        {
            for (String field : new String[] {"name", "phone", "email"})
            {
                if (String.valueOf(params.get(field)).trim().isEmpty())
                {
                    return xml("<response><errorCode>400</errorCode><message>The field " + field
                            + " is required.</message></response>");
                }
            }
            return store(params);
        }
        // A list or a page: what the data file holds for the path and the application, the album
        // or the page, paged by offset and limit where the client asks for a page.
        final String key = appID != null ? appID : params.containsKey("album_id") ? params.get("album_id") : params.get("id");
        final byte[] list = key == null ? null : data(path + "/" + key + ".xml");
        if (list == null)
        {
            return null;
        }
        final Document document = parse(list);
        if (path.equals("blogs/entries") && params.containsKey("source"))
        {
            // Only the posts of the sources asked for ("Facebook,Rss,").
            keep(document.getDocumentElement(), "source", Arrays.asList(params.get("source").split(",")));
        }
        if (params.containsKey("offset") && params.containsKey("limit"))
        {
            page(document.getDocumentElement(), Integer.parseInt(params.get("offset")),
                    Integer.parseInt(params.get("limit")));
        }
        return serialize(document);
    }

    /**
     * The products of a category, or those whose name holds the search term, a page of them. A
     * product found by search names the module that resolves it later, the search module.
     */
    private byte[] products(String path, Map<String, String> params) throws IOException
    {
        final byte[] all = data("cataloguem/products/" + params.get("app_id") + ".xml");
        if (all == null)
        {
            return null;
        }
        final Document document = parse(all);
        final Element products = (Element)document.getElementsByTagName("products").item(0);
        if (path.endsWith("getProductsXML"))
        {
            keep(products, "categoryId", Arrays.asList(params.get("categoryId")));
        }
        else
        {
            final String term = String.valueOf(params.get("searchTerm")).toLowerCase();
            for (Element product : rows(products))
            {
                if (!text(product, "name").toLowerCase().contains(term))
                {
                    products.removeChild(product);
                }
                else
                {
                    product.appendChild(document.createElement("catalogue")).setTextContent("msearch");
                }
            }
        }
        page(products, Integer.parseInt(params.get("offset")), Integer.parseInt(params.get("limit")));
        return serialize(document);
    }

    /** Takes an order of known products and answers its new id; else says why not. */
    private byte[] placeOrder(Map<String, String> params) throws IOException
    {
        final byte[] all = data("cataloguem/products/" + params.get("app_id") + ".xml");
        final List<String> known = new ArrayList<String>();
        if (all != null)
        {
            final NodeList ids = parse(all).getElementsByTagName("id");
            for (int i = 0; i < ids.getLength(); i++)
            {
                known.add(ids.item(i).getTextContent().trim());
            }
        }
        boolean items = false;
        for (String name : params.keySet())
        {
            if (name.startsWith("items["))
            {
                items = true;
                final String id = name.substring(6, name.length() - 1);
                if (!known.contains(id))
                {
                    return xml("<response><message>Unknown product " + escape(id) + ".</message></response>");
                }
            }
        }
        if (!items)
        {
            return xml("<response><message>The order has no products.</message></response>");
        }
        synchronized (m_Orders)
        {
            m_Orders.add(params);
            params.put("order_id", String.valueOf(FIRST_ORDER + m_Orders.size() - 1));
            log(params);
            return xml("<response><order><id>" + params.get("order_id") + "</id></order></response>");
        }
    }

    /** A post that is only kept (every request is): prints it for the start, and answers "ok". */
    private byte[] store(Map<String, String> params)
    {
        log(params);
        return xml("<response><status>ok</status></response>");
    }

    private void log(Map<String, String> params)
    {
        if (m_Verbose)
        {
            System.out.println("server: " + params);
        }
    }

    /** Keeps the rows whose child element holds one of the values. */
    static void keep(Element root, String child, List<String> values)
    {
        for (Element row : rows(root))
        {
            if (!values.contains(text(row, child)))
            {
                root.removeChild(row);
            }
        }
    }

    /** Keeps the rows from offset on, at most limit of them. */
    static void page(Element root, int offset, int limit)
    {
        final List<Element> rows = rows(root);
        for (int i = 0; i < rows.size(); i++)
        {
            if (i < offset || i >= offset + limit)
            {
                root.removeChild(rows.get(i));
            }
        }
    }

    /** The root's element children. */
    static List<Element> rows(Element root)
    {
        final List<Element> rows = new ArrayList<Element>();
        for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling())
        {
            if (node.getNodeType() == Node.ELEMENT_NODE)
            {
                rows.add((Element)node);
            }
        }
        return rows;
    }

    /** The text of the row's first child element of that name, or "". */
    static String text(Element row, String child)
    {
        final NodeList nodes = row.getElementsByTagName(child);
        return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent().trim();
    }

    static Document parse(byte[] xml) throws IOException
    {
        try
        {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml));
        }
        catch (ParserConfigurationException | SAXException ex)
        {
            throw new IOException(ex);
        }
    }

    static byte[] serialize(Document document) throws IOException
    {
        try
        {
            final ByteArrayOutputStream output = new ByteArrayOutputStream();
            TransformerFactory.newInstance().newTransformer()
                    .transform(new DOMSource(document), new StreamResult(output));
            return output.toByteArray();
        }
        catch (TransformerException ex)
        {
            throw new IOException(ex);
        }
    }

    /** A data file beside the server, or null when there is none. */
    static byte[] data(String name) throws IOException
    {
        final InputStream input = StandInServer.class.getResourceAsStream(name);
        if (input == null)
        {
            return null;
        }
        try
        {
            return readAll(input);
        }
        finally
        {
            input.close();
        }
    }

    static byte[] xml(String text)
    {
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?>" + text).getBytes(StandardCharsets.UTF_8);
    }

    static String escape(String text)
    {
        return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static byte[] readAll(InputStream input) throws IOException
    {
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        final byte[] buffer = new byte[8192];
        int count;
        while ((count = input.read(buffer)) != -1)
        {
            output.write(buffer, 0, count);
        }
        return output.toByteArray();
    }

    /** The query's parameters, and for a post its multipart fields or its JSON body. */
    private static Map<String, String> parameters(HttpExchange exchange) throws IOException
    {
        final Map<String, String> params = new LinkedHashMap<String, String>();
        final String query = exchange.getRequestURI().getRawQuery();
        if (query != null)
        {
            for (String pair : query.split("&"))
            {
                final int equals = pair.indexOf('=');
                if (equals > 0)
                {
                    params.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                            URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        if (exchange.getRequestHeaders().containsKey("X-API-Key"))
        {
            params.put("X-API-Key", exchange.getRequestHeaders().getFirst("X-API-Key"));
        }
        final String type = exchange.getRequestHeaders().getFirst("Content-Type");
        final byte[] body = readAll(exchange.getRequestBody());
        if (type != null && type.startsWith("multipart/form-data"))
        {
            final String boundary = "--" + type.replaceFirst(".*boundary=([^;]+).*", "$1");
            for (String part : new String(body, StandardCharsets.UTF_8).split(boundary))
            {
                final int nameStart = part.indexOf("name=\"");
                final int headersEnd = part.indexOf("\r\n\r\n");
                if (nameStart >= 0 && headersEnd > nameStart)
                {
                    final String name = part.substring(nameStart + 6, part.indexOf('"', nameStart + 6));
                    final String value = part.substring(headersEnd + 4);
                    params.put(name, value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
                }
            }
        }
        else if (body.length > 0)
        {
            params.put("body", new String(body, StandardCharsets.UTF_8));
        }
        return params;
    }
}
