/*
 * Collects what goes into an HTTP request: named text parameters, named file uploads and a list of
 * headers. A name lives in at most one of the two maps, because adding it to either removes it
 * from the other. The file map and header list are created only when first needed, and the getters
 * return null or an empty collection in their place.
 */
package biz.talrolor.net;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HttpRequestParams
{
    /**
     * Fields stay mutable so setHeader can overwrite a value in place instead of adding a second
     * entry.
     */
    public static final class Header
    {
        public String name;
        public String value;
        
        public Header(String name, String value)
        {
            this.name = name;
            this.value = value;
        }
    }
    
    public static final class FileInfo
    {
        public final InputStream stream;
        public final String mimeType;
        
        public FileInfo(InputStream stream, String mimeType)
        {
            this.stream = stream;
            this.mimeType = mimeType;
        }
    }
    
    /**
     * Null until the first setHeader or addHeader; it may hold several headers with the same name
     * when addHeader is used.
     */
    private List<Header> m_Headers;
    private final Map<String, String> m_Params = new HashMap<String, String>();
    private Map<String, FileInfo> m_Files = null;

    public final void addParam(String pName, String pValue)
    {
        // A null value is stored as the text "(null)", so getParam returns null only for names
        // never added. Removing the same name from the file map lets the latest add win.
        m_Params.put(pName, pValue == null ? "(null)" : pValue);
        if (m_Files != null)
        {
            m_Files.remove(pName);
        }
    }
    
    public final void addFile(String pName, byte[] data)
    {
        // ByteArrayInputStream wraps the array without copying it, so changing the array before
        // the upload is read changes what is sent.
        addFile(pName, new ByteArrayInputStream(data));
    }
    
    public final void addFile(String pName, InputStream stream)
    {
        // Uploads without a given type are sent as application/octet-stream.
        addFile(pName, stream, "application/octet-stream");
    }
    
    public final void addFile(String pName, byte[] data, String mimeType)
    {
        addFile(pName, new ByteArrayInputStream(data), mimeType);
    }
    
    public final void addFile(String pName, InputStream stream, String mimeType)
    {
        m_Params.remove(pName);
        if (m_Files == null)
            m_Files = new HashMap<String, FileInfo>(10);
        m_Files.put(pName, new FileInfo(stream, mimeType));
    }
    
    public final boolean isEmpty()
    {
        // Headers are not counted, so an object holding only headers still reports empty.
        return m_Params.isEmpty() && !hasFiles();
    }
    
    public final boolean hasFiles()
    {
        return m_Files != null && !m_Files.isEmpty();
    }
    
    public final String getParam(String pName)
    {
        return m_Params.get(pName);
    }
    
    public final FileInfo getFile(String pName)
    {
        return m_Files == null ? null : m_Files.get(pName);
    }
    
    public final Iterable<String> allParams()
    {
        return m_Params.keySet();
    }
    
    public final Iterable<String> allFiles()
    {
        return m_Files == null ? Collections.<String>emptyList() : m_Files.keySet();
    }
    
    /**
     * Replaces the value of the first header whose name matches exactly (case-sensitive), or
     * appends a new one. Any later duplicates added through addHeader are left unchanged.
     */
    public final void setHeader(String headerName, String headerValue)
    {
        if (m_Headers != null)
        {
            for(Header header : m_Headers)
            {
                if (header.name.equals(headerName))
                {
                    header.value = headerValue;
                    return;
                }
            }
        }
        else
        {
            m_Headers = new ArrayList<Header>();
        }
        m_Headers.add(new Header(headerName, headerValue));
    }
    
    public final void addHeader(String headerName, String headerValue)
    {
        if (m_Headers == null)
            m_Headers = new ArrayList<Header>();
        m_Headers.add(new Header(headerName, headerValue));
    }
    
    public final Collection<Header> allHeaders()
    {
        // Read-only view: callers cannot change it, but it still shows headers added later.
        return m_Headers == null ? Collections.<Header>emptyList() : Collections.<Header>unmodifiableList(m_Headers);
    }
}
