package org.talsator.struts.util;

import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.Globals;
import org.apache.struts.util.MessageResources;

/**
 * 获取Struts的Properties 文件内容
 *
 */
public class PropertyFile {

	/**
	 * 获取Struts的Properties文件的内容
	 * <pre>
	 * 参数1：request，参数2：ApplicationResources文件，其中的key，如m0001，m0002
	 * 说明：取得ApplicationResources文件的key所对应的value
	 * </pre>
	 * @param request Servlet全集
	 * @param key ApplicationResources.properties 文件中的key值
	 * @return properties 文件中的key所对应的value
	 */
	public static String getValue(HttpServletRequest request, String key) {
		// Returns null when Struts has not stored its resources under this key, and the next line
		// then throws.
		MessageResources resources =  
			(MessageResources)request.getAttribute(Globals.MESSAGE_KEY);  
		return resources.getMessage(key);
	}

	/**
	 * 获取非Struts的Properties文件的内容，比如jdbc资料，这种资料要在DAO等之中使用，但是又不能在struts-config中定义servlet-form
	 * <pre>
	 * 参数1：properties文件名，参数2：文件中的key
	 * 说明：取得该properties文件的key所对应的value
	 * </pre>
	 * @param propertieFileName properties文件名
	 * @param key properties 文件中的key值
	 * @return key所对应的value
	 */
	public static String getValue(String propertieFileName, String key) {
	    // Resolved as a classpath base name without ".properties"; a missing bundle or key throws
	    // MissingResourceException.
	    ResourceBundle rb = ResourceBundle.getBundle(propertieFileName);
		return rb.getString(key);
	}
	
	/**
	 * 返回Struts的"ApplicationResources"的key的值
	 * @param key ApplicationResources.properties 文件中的key值
	 * @return properties 文件中的key所对应的value
	 */
	public static String getValue(String key) {
	    // Reads ApplicationResources from the classpath directly, without needing a request.
	    return PropertyFile.getValue("ApplicationResources", key);
	}
}
