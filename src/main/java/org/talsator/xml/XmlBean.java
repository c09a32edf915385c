/*
 * Converts between lists of JavaBeans and XML. readXmlToBeans stores the bean class, its declared
 * fields and its public methods, then SAX drives the callbacks: startElement creates a bean on a
 * tag equal to the class's simple name minus its last four or three characters, characters sends
 * other tags' text to the matching setter, and endElement adds each finished bean to the list.
 * writeBeansToXml emits the layout the reader expects.
 */
package org.talsator.xml;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.talsator.text.FormatDate;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Bean与XML相互转换  采用SAX解析XML
 */
public class XmlBean extends DefaultHandler {
	private ArrayList objList = null;//存放Bean的list
    private String currentTag = null;//SAX当前标记
    /**
     * Reset at each start tag, so the text of one element builds up across characters() calls.
     */
    private StringBuffer currentText = null;//当前标记中已读到的文本
    private Object objBean = null;//每个实例－－相当于一行数据
    private Class beanClassName = null;//Bean的类名
    private Field[] beanAttrName = null;//Bean的属性名
    private Method[] beanAttrMethod = null;//Bean的所有方法
    /**
     * Set when converting the text so far fails and cleared by a later success; endElement turns
     * it into a SAXException.
     */
    private Exception convertError = null;//当前标记的文本转换失败时的异常

    /**
     * 初始化存放Bean的list
     */
    @Override
    public void startDocument() throws SAXException {
    	objList = new ArrayList();
    	convertError = null;
    }
    
    /**
     * 遇到Bean对应的标记时新建实例，否则记下当前标记
     */
    @Override
    public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
    	currentText = new StringBuffer();
    	// For class UserBean, "User" matches tag user ignoring case, while a root tag users does
    	// not and becomes currentTag.
    	String beanName = beanClassName.getSimpleName();
    	//利用bean的的名字来判断是否创建一个对象
		if (beanName.substring(0, beanName.length() - 4).equalsIgnoreCase(
				qName)
				|| beanName.substring(0, beanName.length() - 3)
						.equalsIgnoreCase(qName)) {
			try {
				// 利用Bean类名与qName比较. 如果相同则新建一个实例
				objBean = beanClassName.newInstance();
			} catch (Exception ex) {
				throw new SAXException(ex); // 无法实例化时停止解析
			}
		} else
			currentTag = qName;//赋值给当前TAG
	}

    /**
     * 从xml当前TAG中读到值
     */
    @Override
    public void characters(char[] ch, int start, int length)
			throws SAXException {
    	String strObj = new String(ch, start, length);
		// Skips chunks that begin with a newline, such as indentation between tags.
		if (strObj.startsWith("\n")) 
			return;
		// 解析器会把一个标记的文本分几段交来（如转义字符前后），拼起来再赋值
		strObj = currentText.append(strObj).toString();
		// Each chunk re-invokes the setter with all text so far, so "a&amp;b" may set "a", "a&"
		// and then "a&b"; only the last call's value remains.
		for (int i = 0; i < beanAttrName.length; i++) {
			String fieldName = beanAttrName[i].getName();
			// Field and setter names are matched ignoring case, so a field userName pairs with tag
			// username and method setUserName.
			if (currentTag.equalsIgnoreCase(fieldName)) {
				for (int j = 0; j < beanAttrMethod.length; j++) {
					String methodName = beanAttrMethod[j].getName();
					if(("set".concat(fieldName)).equalsIgnoreCase(methodName)) {
						try {
							//判断属性类型，转换成对应类型
							String attrType = beanAttrName[i].getType().getName();
							// Conversion follows the field's declared type; a Date goes through
							// FormatDate.stringToDate.
							if (attrType.equals("double"))
								beanAttrMethod[j].invoke(objBean, Double.parseDouble(strObj));
							else if (attrType.equals("float"))
								beanAttrMethod[j].invoke(objBean, Float.parseFloat(strObj));
							else if (attrType.equals("int"))
								beanAttrMethod[j].invoke(objBean, Integer.parseInt(strObj));
							else if (attrType.equals("java.lang.String"))
								beanAttrMethod[j].invoke(objBean, strObj);
							else if (attrType.equals("boolean"))
								beanAttrMethod[j].invoke(objBean, Boolean.parseBoolean(strObj));
							else if (attrType.equals("long"))
								beanAttrMethod[j].invoke(objBean, Long.parseLong(strObj));
							else if (attrType.equals("java.util.Date"))
								beanAttrMethod[j].invoke(objBean, FormatDate.stringToDate(strObj));
							else
								beanAttrMethod[j].invoke(objBean, strObj);
							convertError = null;
						} catch (Exception ex) {
							// 文本可能还没读完，到结束标记时仍转换不了才报错
							convertError = ex;
						}
						break;
					} 
				}
			} 
		}
	}
    
    /**
     * 遇到Bean对应的结束标记时把当前实例加入list
     */
    @Override
    public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Any end tag fails the parse while a conversion error is pending.
		if (convertError != null)
			throw new SAXException(convertError);
		String beanName = beanClassName.getSimpleName();
		// 利用bean的的名字来判断是否读了一个实例的数据
		if (beanName.substring(0, beanName.length() - 4).equalsIgnoreCase(
				qName)
				|| beanName.substring(0, beanName.length() - 3)
						.equalsIgnoreCase(qName))
			objList.add(objBean);
	}
    
    /**
     * 读取XML文件返回每个Bean的实例到ArrayList
     * @param xmlFile :XML文件路径
     * @param beanClassName ：Bean类.class
     * @return ArrayList :返回每个Bean的实例到ArrayList
     */
    public ArrayList readXmlToBeans(String xmlFile, Class beanClassName){
    	// getDeclaredFields gives only fields declared on the class itself, so inherited
    	// properties are not filled; getMethods gives public methods including inherited ones.
    	this.beanClassName = beanClassName;
    	//读到Bean的属性名和方法
        beanAttrName = beanClassName.getDeclaredFields();
        beanAttrMethod = beanClassName.getMethods();
        try {
            SAXParserFactory parserFactory = SAXParserFactory.newInstance();
            parserFactory.setValidating(false);
            parserFactory.setNamespaceAware(false);
            // 不解析外部实体
            parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            SAXParser parser = parserFactory.newSAXParser();
            // The string is taken as a URI; this handler receives the callbacks, and startDocument
            // resets the list.
            parser.parse(xmlFile,this);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null; // 解析失败返回null，不返回读了一半的list
        }
        return objList;
    }
    /**
     * 把java Bean写入Xml
     * @param beans :javabean
     * @param beanClassName ：Bean类.class
     * @param xmlFile :XML文件路径
     * @return boolean 执行结果
     */
    @SuppressWarnings("unchecked")
	public boolean writeBeansToXml(ArrayList beans, Class beanClassName, String xmlFile){
    	String beanName = beanClassName.getSimpleName();
    	Writer fw = null;
    	try {
    		// For UserBean the element name is user and the root is users, the same names the
    		// reader matches.
    		if (!beanName.endsWith("Bean") && !beanName.endsWith("DTO"))
				throw new IllegalArgumentException("Bean的类名要求以Bean或DTO结尾");
			if (beanName.endsWith("Bean"))
				beanName = beanName.substring(0, beanName.length() - 4).toLowerCase();
			else
				beanName = beanName.substring(0, beanName.length() - 3).toLowerCase();
			
			// Java does not fix the order of getMethods, so child element order can vary between
			// runs.
			Method[] beanAttrMethod = beanClassName.getMethods();
			fw = new OutputStreamWriter(new FileOutputStream(xmlFile), "GBK");
			fw.write("<?xml version=\"1.0\" encoding=\"GBK\"?>");
			fw.write("\n<" + beanName + "s>");

			for (int i = 0; i < beans.size(); i++) {
				fw.write("\n  <" + beanName + ">");
				// Takes get and is accessors, skipping any name ending in Class, which drops
				// getClass; getUserName becomes tag username.
				for (int j = 0; j < beanAttrMethod.length; j++) 
					if (!beanAttrMethod[j].getName().matches("get.*|is[A-Z].*") || beanAttrMethod[j].getName().endsWith("Class"))
						continue;
					else {
						// The & replacement runs first, so the &lt; and &gt; added after it are
						// not escaped twice.
						Object value = beanAttrMethod[j].invoke(beanClassName.cast(beans.get(i)));
						// 日期按 yyyy-MM-dd HH:mm:ss 写出，读取时 FormatDate.stringToDate 才能解析
						String attrValue = value instanceof Date ? FormatDate.getFormatDate((Date) value,
								FormatDate.DATE_TIME) : value.toString();
						// 转义XML特殊字符
						attrValue = attrValue.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
						String attrTag = beanAttrMethod[j].getName().replaceFirst("^(get|is)", "").toLowerCase();
						fw.write("\n    <" + attrTag + ">" + attrValue + "</"
								+ attrTag + ">");
					}
				
				fw.write("\n  </" + beanName + ">");
			}

			fw.write("\n</" + beanName + "s>");
			fw.flush();
			fw.close();
    	} catch (Exception ex) {
			ex.printStackTrace();
			// 出错时关闭文件，文件可能只写了一部分
			try {
				// On failure the file is closed with whatever was already written, and false is
				// returned.
				if (fw != null)
					fw.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}
    	return true;
    }
}
