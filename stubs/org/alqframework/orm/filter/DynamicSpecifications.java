/*
 * Stand-in for the maker's framework (org.alqframework), which is not served:
 * joins search filters into one JPA specification.
 */
package org.alqframework.orm.filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;

import org.apache.commons.lang3.StringUtils;
import org.springframework.core.convert.support.DefaultConversionService;
import org.springframework.data.jpa.domain.Specification;

public class DynamicSpecifications {

	public static <T> Specification<T> bySearchFilter(final Collection<SearchFilter> filters, final Class<T> entityClazz) {
		return (root, query, builder) -> {
			List<Predicate> predicates = new ArrayList<Predicate>();
			for (SearchFilter filter : filters) {
				Path<?> path = root;
				for (String name : StringUtils.split(filter.fieldName, ".")) {
					path = path.get(name);
				}
				switch (filter.operator) {
				case EQ:
					predicates.add(builder.equal(path, convert(filter.value, path.getJavaType())));
					break;
				case NQ:
					predicates.add(builder.notEqual(path, convert(filter.value, path.getJavaType())));
					break;
				case LIKE:
					predicates.add(builder.like(path.as(String.class), "%" + filter.value + "%"));
					break;
				}
			}
			return builder.and(predicates.toArray(new Predicate[predicates.size()]));
		};
	}

	private static Object convert(Object value, Class<?> type) {
		return DefaultConversionService.getSharedInstance().convert(value, type);
	}
}
