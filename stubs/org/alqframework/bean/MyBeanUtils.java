/*
 * Stand-in for the maker's framework (org.alqframework), which is not served:
 * copies the set properties of one bean onto another.
 */
package org.alqframework.bean;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

public class MyBeanUtils {

	/** Copies orig's non-null properties onto dest. */
	public static void propertyUtils(Object dest, Object orig) {
		BeanWrapper from = PropertyAccessorFactory.forBeanPropertyAccess(orig);
		BeanWrapper to = PropertyAccessorFactory.forBeanPropertyAccess(dest);
		for (java.beans.PropertyDescriptor descriptor : from.getPropertyDescriptors()) {
			String name = descriptor.getName();
			if (from.isReadableProperty(name) && to.isWritableProperty(name)) {
				Object value = from.getPropertyValue(name);
				if (value != null) {
					to.setPropertyValue(name, value);
				}
			}
		}
	}
}
