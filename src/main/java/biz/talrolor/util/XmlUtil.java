/*
 * Parses a byte buffer into a DOM tree and reads values from it without throwing on absent input.
 * parseXML returns the root element, or null for null, empty or unparsable data, and logs any
 * parse failure. The lookup and text helpers then accept a null element and return an empty
 * string, so getElementTextByTagName can chain a lookup that found nothing.
 */
package biz.talrolor.util;

import biz.talrolor.system.Log;
import biz.talrolor.system.SystemAPI;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class XmlUtil
{
  public static Element parseXML( byte[] data )
  {
    Element root = null;

    if ( data != null && data.length != 0 )
    {
      try
      {
        DocumentBuilder builder = SystemAPI.createXmlParser();

        Document doc = builder.parse( new ByteArrayInputStream( data ) );

        root = doc.getDocumentElement();
      }
      catch( Throwable t )
      {
        Log.error( XmlUtil.class.getName(), "Unable to parse XML data.", t );
      }
    }

    return root;
  }

  /**
   * Only the immediate children of root are scanned, in document order, and the first match wins;
   * deeper descendants are ignored. root must not be null.
   */
  public static Element getElementByTagName( Element root, String elementName )
  {
    for ( Node node = root.getFirstChild(); node != null; node = node.getNextSibling() )
    {
      if ( node.getNodeType() == Node.ELEMENT_NODE )
      {
        Element element = (Element)node;

        if ( element.getTagName().equals( elementName ) )
          return element;
      }
    }

    return null;
  }

  /**
   * Joins only the direct text and CDATA children, skipping nested elements. For example,
   * <a>x<b>y</b><![CDATA[z]]></a> yields "xz".
   */
  public static String getElementText( Element element )
  {
    if ( element == null || element.getChildNodes().getLength() == 0 )
      return "";

    StringBuilder text = new StringBuilder();

    Node node = element.getFirstChild();

    while ( node != null )
    {
      if ( node.getNodeType() == Node.TEXT_NODE )
      {
        Text textNode = (Text)node;

        text.append( textNode.getData() );
      }
      else if ( node.getNodeType() == Node.CDATA_SECTION_NODE )
      {
        Text textNode = (CDATASection)node;

        text.append( textNode.getData() );
      }

      node = node.getNextSibling();
    }

    return text.toString();
  }

  public static String getElementTextByTagName( Element root, String elementName )
  {
    return getElementText( getElementByTagName( root, elementName ) );
  }

  public static String getAttributeText( Element element, String attributeName )
  {
    return ( element != null ) ? element.getAttribute( attributeName ) : "";
  }
}
