/*
 * Tests PropertyFile reading from Struts message resources stored in a request, from a named
 * bundle, and from ApplicationResources.
 */
package org.talsator.struts.util;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.Globals;
import org.apache.struts.util.MessageResources;
import org.junit.Test;

public class PropertyFileTest {

   @Test
   public void messageFromStrutsResourcesInRequest() {
      final MessageResources resources = MessageResources.getMessageResources("ApplicationResources");
      // The proxy request returns the resources only for getAttribute with Globals.MESSAGE_KEY,
      // and null for every other call.
      HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] { HttpServletRequest.class },
            new InvocationHandler() {
               public Object invoke(Object proxy, Method method, Object[] args) {
                  return method.getName().equals("getAttribute")
                        && Globals.MESSAGE_KEY.equals(args[0]) ? resources : null;
               }
            });
      assertEquals("saved", PropertyFile.getValue(request, "m0001"));
   }

   @Test
   public void bundleByNameAndApplicationResources() {
      // 3110 is the POP3 port that the GreenMail tests use.
      assertEquals("3110", PropertyFile.getValue("pop3", "port"));
      assertEquals("saved", PropertyFile.getValue("m0001"));
   }
}
