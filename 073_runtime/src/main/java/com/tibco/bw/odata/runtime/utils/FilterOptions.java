/*
 * Applies OData query options ($count, $skip, $top, $orderby and $filter) in memory to an entity
 * collection that has already been fetched. Each method reads its option from the parsed URI and
 * works on the collection's entity list. Skip, top, orderby and filter each return a new
 * collection, while orderby and filter also change the input list in place. Ordering goes through
 * an inline comparator that calls compareTypes once per sort key. Filtering evaluates the parsed
 * expression against each entity through a processor bound to that entity.
 */
package com.tibco.bw.odata.runtime.utils;

import com.tibco.bw.odata.runtime.olingo.processors.ServerFilterExpressionProcessor;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.olingo.commons.api.data.Entity;
import org.apache.olingo.commons.api.data.EntityCollection;
import org.apache.olingo.commons.api.data.Property;
import org.apache.olingo.commons.api.edm.EdmPrimitiveType;
import org.apache.olingo.commons.api.edm.EdmProperty;
import org.apache.olingo.commons.api.http.HttpStatusCode;
import org.apache.olingo.commons.core.edm.primitivetype.EdmDate;
import org.apache.olingo.commons.core.edm.primitivetype.EdmDecimal;
import org.apache.olingo.commons.core.edm.primitivetype.EdmDouble;
import org.apache.olingo.commons.core.edm.primitivetype.EdmInt16;
import org.apache.olingo.commons.core.edm.primitivetype.EdmInt32;
import org.apache.olingo.commons.core.edm.primitivetype.EdmInt64;
import org.apache.olingo.commons.core.edm.primitivetype.EdmString;
import org.apache.olingo.server.api.ODataApplicationException;
import org.apache.olingo.server.api.uri.UriInfo;
import org.apache.olingo.server.api.uri.UriInfoResource;
import org.apache.olingo.server.api.uri.UriResource;
import org.apache.olingo.server.api.uri.UriResourcePrimitiveProperty;
import org.apache.olingo.server.api.uri.queryoption.CountOption;
import org.apache.olingo.server.api.uri.queryoption.FilterOption;
import org.apache.olingo.server.api.uri.queryoption.OrderByItem;
import org.apache.olingo.server.api.uri.queryoption.OrderByOption;
import org.apache.olingo.server.api.uri.queryoption.SkipOption;
import org.apache.olingo.server.api.uri.queryoption.TopOption;
import org.apache.olingo.server.api.uri.queryoption.expression.Expression;
import org.apache.olingo.server.api.uri.queryoption.expression.Member;

public class FilterOptions
{
    /**
     * Sets the count to the size of the list it is given, so the number reported depends on which
     * options have already been applied to that list.
     */
    public void countFilterOption (EntityCollection resultCollection, UriInfo uriInfo)
    {
        CountOption countOption = uriInfo.getCountOption();
        List<Entity> entityList = resultCollection.getEntities();
        // When the value is false, the collection's existing count is left as it is.
        boolean isCount = countOption.getValue();

        if (isCount) {
            resultCollection.setCount(entityList.size());
        }
    }

    /**
     * Returns the entities from index skipNumber onward in a new collection, so 5 entities with a
     * skip of 2 give the third through fifth. A negative skip keeps every entity.
     */
    public EntityCollection skipFilterOption (EntityCollection resultCollection, UriInfo uriInfo)
    {
        List<Entity> entityList = resultCollection.getEntities();
        EntityCollection returnEntityCollection = new EntityCollection();
        SkipOption skipOption = uriInfo.getSkipOption();
        int skipNumber = skipOption.getValue();

        if (skipNumber >= 0)
               {
               if (skipNumber <= entityList.size())
               {
                // subList is a view of the input list, and its entities are copied into the new
                // collection below.
                entityList = entityList.subList(skipNumber, entityList.size());
               }
            else {
                // The client skipped all entities
                entityList.clear();
            }
        }

        for (Entity entity: entityList)
        {
            returnEntityCollection.getEntities().add(entity);
        }

        return returnEntityCollection;
    }

    /**
     * Returns the first topNumber entities in a new collection. With 5 entities, a top of 3 gives
     * the first three, a top of 10 gives all five and a top of 0 gives an empty collection.
     */
    public EntityCollection topFilterOption (EntityCollection resultCollection, UriInfo uriInfo) throws ODataApplicationException
    {
        List<Entity> entityList = resultCollection.getEntities();
        EntityCollection returnEntityCollection = new EntityCollection();
        TopOption topOption = uriInfo.getTopOption();
        int topNumber = topOption.getValue();

        if (topNumber >= 0)
        {
            // If more entities are requested than available, all of them are returned
            if (topNumber <= entityList.size())
            {
                entityList = entityList.subList(0, topNumber);
            }

            for (Entity entity: entityList)
            {
                returnEntityCollection.getEntities().add(entity);
            }
        }

        else
        {
            // A negative $top is rejected with HTTP 400.
            throw new ODataApplicationException("Invalid value for $top", HttpStatusCode.BAD_REQUEST.getStatusCode(), Locale.ROOT);
        }

        return returnEntityCollection;
    }

    /**
     * Sorts the input list in place by every $orderby item whose path starts with a primitive
     * property, then copies the sorted entities into a new collection. Any other item is ignored.
     */
    public EntityCollection orderbyFilterOption (EntityCollection resultCollection, UriInfo uriInfo)
    {
        EntityCollection returnEntityCollection = new EntityCollection();
        List<Entity> entityList = resultCollection.getEntities();
        OrderByOption orderByOption = uriInfo.getOrderByOption();
        List<OrderByItem> orderItemList = orderByOption.getOrders();
        List<String> propertySortList = new ArrayList<>();
        Map<String, EdmPrimitiveType> propertyToTypeMap = new HashMap<>();
        List<OrderByItem> sortItemList = new ArrayList<>();

        for (OrderByItem orderItem: orderItemList)
        {
            if (orderItem.getExpression() instanceof Member)
            {
                UriInfoResource resourcePath = ((Member) orderItem.getExpression()).getResourcePath();
                // Only the first segment of the member path is examined.
                UriResource uriResource = resourcePath.getUriResourceParts().get(0);

                if (uriResource instanceof UriResourcePrimitiveProperty)
                {
                    EdmProperty edmProperty = ((UriResourcePrimitiveProperty) uriResource).getProperty();
                    String sortPropertyName = edmProperty.getName();
                    propertySortList.add(sortPropertyName);
                    // The two lists stay index-aligned, so position i in propertySortList and
                    // sortItemList describes the same key, and the map gives that key's EDM type.
                    propertyToTypeMap.put(sortPropertyName, (EdmPrimitiveType) edmProperty.getType());
                    sortItemList.add(orderItem);
                }
            }
        }

        // Collections.sort is stable, so entities that tie on every key keep their incoming order.
        Collections.sort(entityList, new Comparator<Entity>()
        {
            private List<String> propertySortList;
            private Map<String,EdmPrimitiveType> propertyToTypeMap;
            private List<OrderByItem> orderItemList;

            // Returns this so that the anonymous comparator can receive its lists inline in the
            // sort call.
            public Comparator<Entity> init(List<String> propertySortList, Map<String,EdmPrimitiveType> propertyToTypeMap, List<OrderByItem> orderItemList)
            {
                this.propertySortList = propertySortList;
                this.propertyToTypeMap = propertyToTypeMap;
                this.orderItemList = orderItemList;
                return this;
            }
            public int compare(Entity ent1, Entity ent2)
            {
                int res = 0;
                String sortPropertyName;
                int ind;

                // Compare by each sort property in turn until one differs
                for (ind = 0; ind < propertySortList.size() && res == 0; ind++)
                {
                    sortPropertyName = propertySortList.get(ind);
                    res = compareTypes(propertyToTypeMap, sortPropertyName, ent1.getProperty(sortPropertyName), ent2.getProperty(sortPropertyName));
                }

                // ind has already moved one past the key that decided the result, so ind-1 selects
                // that key's order item. For keys Name ascending and Age descending, with equal
                // names and ages 30 and 40, Age gives -1, ind ends at 2, item 1 is descending, and
                // 1 is returned, putting 40 first.
                if (res != 0 && orderItemList.get(ind-1).isDescending())
                {
                    return -res;
                }

                return res;
            }
        }.init(propertySortList, propertyToTypeMap, sortItemList));

        for (Entity entity: entityList)
        {
            returnEntityCollection.getEntities().add(entity);
        }

        return returnEntityCollection;
    }

    /**
     * Compares two values of one property, choosing the comparison from the property's EDM type.
     * It returns 0 when p1 is not primitive, when the type is not string, integer, date, double or
     * decimal, or when parsing fails.
     */
    public int compareTypes(Map<String,EdmPrimitiveType> propertyToTypeMap,  String sortPropertyName, Property p1, Property p2)
    {
        int res = 0;

        if (p1.isPrimitive())
        {
            if (propertyToTypeMap.get(sortPropertyName) instanceof EdmString)
            {
                String propertyValue1 = ((String) p1.getValue());
                String propertyValue2 = ((String) p2.getValue());
                if (propertyValue1 == null || propertyValue2 == null)
                {
                    // A null sorts before any non-null value: null against "a" gives 0 - 1 = -1,
                    // and two nulls give 0.
                    res = (propertyValue1 == null ? 0 : 1) - (propertyValue2 == null ? 0 : 1);
                }
                else
                {
                    res = propertyValue1.compareTo(propertyValue2);
                }
            }

            else if (propertyToTypeMap.get(sortPropertyName) instanceof EdmInt32 || propertyToTypeMap.get(sortPropertyName) instanceof EdmInt16 || propertyToTypeMap.get(sortPropertyName) instanceof EdmInt64)
            {
                // Widening to long lets Int16, Int32 and Int64 values compare the same way.
                Long integer1 = ((Number) p1.getValue()).longValue();
                Long integer2 = ((Number) p2.getValue()).longValue();
                res = integer1.compareTo(integer2);
            }

            else if (propertyToTypeMap.get(sortPropertyName) instanceof EdmDate)
            {
                // Date values are expected as strings in yyyy-MM-dd form. A value that fails to
                // parse makes the pair compare as equal.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                try
                {
                    Date date1 = sdf.parse((String) p1.getValue());
                    Date date2 = sdf.parse((String) p2.getValue());
                    res = date1.compareTo(date2);
                }

                catch (ParseException e)
                {
                    return 0;
                }
            }

            else if (propertyToTypeMap.get(sortPropertyName) instanceof EdmDouble || propertyToTypeMap.get(sortPropertyName) instanceof EdmDecimal)
            {
                try
                {
                    // Going through the string form compares the values exactly, and
                    // BigDecimal.compareTo treats 1.50 and 1.5 as equal. Any failure, such as a
                    // null value, makes the pair compare as equal.
                    BigDecimal d1 = new BigDecimal (p1.getValue().toString());
                    BigDecimal d2 = new BigDecimal (p2.getValue().toString());
                    res = d1.compareTo(d2);
                }

                catch (Exception e)
                {
                    return 0;
                }
            }
        }

        return res;
    }

    /**
     * Removes every entity for which the filter expression does not evaluate to true from the
     * input list itself, then returns a new collection holding the entities that remain.
     */
    public EntityCollection filterExpressionOption(EntityCollection resultCollection,  UriInfo uriInfo, FilterOption filterOption)
    {
        Expression filterExpression = filterOption.getExpression();
        List<Entity> entityList = resultCollection.getEntities();
        Iterator<Entity> entityIterator = entityList.iterator();
        try
           {
    while(entityIterator.hasNext())
    {
        Entity currentEntity = entityIterator.next();
        // A new processor is built for each entity because it is constructed around that entity.
        ServerFilterExpressionProcessor expressionVisitor = new ServerFilterExpressionProcessor(currentEntity);
        Object visitorResult = filterExpression.accept(expressionVisitor);

        if (visitorResult instanceof Boolean)
        {

            // Boolean.FALSE removes the entity, and only Boolean.TRUE keeps it.
            if (!Boolean.TRUE.equals(visitorResult))
            {
                entityIterator.remove();
            }
        }

        else
        {
            // A result of any other type, including null, ends evaluation with a 400 error, which
            // the catch below absorbs.
            throw new ODataApplicationException ("A filter expression must evaulate to type Edm.Boolean", HttpStatusCode.BAD_REQUEST.getStatusCode(), Locale.ENGLISH);
        }

    }
           }
           catch(Exception e)
           {
               // Any exception stops the loop: entities already removed stay removed, entities not
               // yet visited stay in the list, and the result is built from whatever is left.
               e.printStackTrace();
           }

        EntityCollection returnEntityCollection = new EntityCollection();
        returnEntityCollection.getEntities().addAll(entityList);
        return returnEntityCollection;
    }
}
