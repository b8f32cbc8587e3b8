// Stand-in replacement for Shopify's Mobile Buy SDK (com.shopify.mobilebuysdk:buy3), which no registry serves here.
// Written from the app's callers, not from Shopify's generated source: only the Storefront types, query builders,
// inputs and enums that the app's code and its Shopify data layer use, for the subset of the Storefront API in
// stubs/data/storefront/schema.graphqls (the schema that the local stand-in server executes): the catalogue (products,
// collections, search, selling plans), the cart (cartCreate, cart) and the customer (access tokens, Multipass,
// customerCreate, customerRecover, customer with default address and orders).
// Built on com.shopify.graphql.support (0.2.1) the way the real SDK is: query builders extend Query<T> and write
// GraphQL text into one StringBuilder (Storefront.query(...).toString() is the document); response types extend
// AbstractResponse<T>, are read from the server's JSON (gson JsonObject), support aliases (withAlias) and
// optimistic setters; interface and union values are chosen by __typename. DateTime values are
// org.joda.time.DateTime as in the SDK; Decimal, URL, HTML and JSON values are kept as Strings.
package com.shopify.buy3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.AbstractResponse;
import com.shopify.graphql.support.Arguments;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Query;
import com.shopify.graphql.support.SchemaViolationError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.joda.time.DateTime;

public class Storefront {
    private Storefront() {
    }

    /** Builds a query document: {@code Storefront.query(root -> root.product(...))}; toString() gives its GraphQL text. */
    public static QueryRootQuery query(QueryRootQueryDefinition queryDef) {
        StringBuilder queryString = new StringBuilder("{");
        QueryRootQuery query = new QueryRootQuery(queryString);
        queryDef.define(query);
        queryString.append('}');
        return query;
    }

    public interface QueryRootQueryDefinition {
        void define(QueryRootQuery _queryBuilder);
    }

    /**
     * Builds a mutation document: {@code Storefront.mutation(root -> root.cartCreate(...))}; toString() gives its
     * GraphQL text ("mutation{...}").
     */
    public static MutationQuery mutation(MutationQueryDefinition queryDef) {
        StringBuilder queryString = new StringBuilder("mutation{");
        MutationQuery query = new MutationQuery(queryString);
        queryDef.define(query);
        queryString.append('}');
        return query;
    }

    public interface MutationQueryDefinition {
        void define(MutationQuery _queryBuilder);
    }

    /** The selection of the mutation root. */
    public static class MutationQuery extends Query<MutationQuery> {
        MutationQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public class CartCreateArguments extends Arguments {
            CartCreateArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, true);
            }

            public CartCreateArguments input(CartInput value) {
                if (value != null) {
                    startArgument("input");
                    value.appendTo(_queryBuilder);
                }
                return this;
            }
        }

        public interface CartCreateArgumentsDefinition {
            void define(CartCreateArguments args);
        }

        public MutationQuery cartCreate(CartCreatePayloadQueryDefinition queryDef) {
            return cartCreate(args -> { }, queryDef);
        }

        public MutationQuery cartCreate(CartCreateArgumentsDefinition argsDef, CartCreatePayloadQueryDefinition queryDef) {
            startField("cartCreate");
            CartCreateArguments args = new CartCreateArguments(_queryBuilder);
            argsDef.define(args);
            CartCreateArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new CartCreatePayloadQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public MutationQuery customerAccessTokenCreate(CustomerAccessTokenCreateInput input, CustomerAccessTokenCreatePayloadQueryDefinition queryDef) {
            startField("customerAccessTokenCreate");
            _queryBuilder.append("(input:");
            input.appendTo(_queryBuilder);
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new CustomerAccessTokenCreatePayloadQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public MutationQuery customerAccessTokenCreateWithMultipass(String multipassToken, CustomerAccessTokenCreateWithMultipassPayloadQueryDefinition queryDef) {
            startField("customerAccessTokenCreateWithMultipass");
            _queryBuilder.append("(multipassToken:");
            Query.appendQuotedString(_queryBuilder, multipassToken.toString());
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new CustomerAccessTokenCreateWithMultipassPayloadQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public MutationQuery customerAccessTokenDelete(String customerAccessToken, CustomerAccessTokenDeletePayloadQueryDefinition queryDef) {
            startField("customerAccessTokenDelete");
            _queryBuilder.append("(customerAccessToken:");
            Query.appendQuotedString(_queryBuilder, customerAccessToken.toString());
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new CustomerAccessTokenDeletePayloadQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public MutationQuery customerCreate(CustomerCreateInput input, CustomerCreatePayloadQueryDefinition queryDef) {
            startField("customerCreate");
            _queryBuilder.append("(input:");
            input.appendTo(_queryBuilder);
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new CustomerCreatePayloadQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public MutationQuery customerRecover(String email, CustomerRecoverPayloadQueryDefinition queryDef) {
            startField("customerRecover");
            _queryBuilder.append("(email:");
            Query.appendQuotedString(_queryBuilder, email.toString());
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new CustomerRecoverPayloadQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        /** The GraphQL document text. */
        @Override
        public String toString() {
            return _queryBuilder.toString();
        }
    }

    /** The answer of a mutation document. */
    public static class Mutation extends AbstractResponse<Mutation> {
        public Mutation() {
        }

        public Mutation(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
case "cartCreate": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new CartCreatePayload(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "customerAccessTokenCreate": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new CustomerAccessTokenCreatePayload(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "customerAccessTokenCreateWithMultipass": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new CustomerAccessTokenCreateWithMultipassPayload(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "customerAccessTokenDelete": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new CustomerAccessTokenDeletePayload(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "customerCreate": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new CustomerCreatePayload(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "customerRecover": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new CustomerRecoverPayload(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "Mutation";
        }

        public CartCreatePayload getCartCreate() {
            return (CartCreatePayload) get("cartCreate");
        }

        public CustomerAccessTokenCreatePayload getCustomerAccessTokenCreate() {
            return (CustomerAccessTokenCreatePayload) get("customerAccessTokenCreate");
        }

        public CustomerAccessTokenCreateWithMultipassPayload getCustomerAccessTokenCreateWithMultipass() {
            return (CustomerAccessTokenCreateWithMultipassPayload) get("customerAccessTokenCreateWithMultipass");
        }

        public CustomerAccessTokenDeletePayload getCustomerAccessTokenDelete() {
            return (CustomerAccessTokenDeletePayload) get("customerAccessTokenDelete");
        }

        public CustomerCreatePayload getCustomerCreate() {
            return (CustomerCreatePayload) get("customerCreate");
        }

        public CustomerRecoverPayload getCustomerRecover() {
            return (CustomerRecoverPayload) get("customerRecover");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "cartCreate":
                case "customerAccessTokenCreate":
                case "customerAccessTokenCreateWithMultipass":
                case "customerAccessTokenDelete":
                case "customerCreate":
                case "customerRecover":
                    return true;
                default:
                    return false;
            }
        }
    }

    public static class QueryRootQuery extends Query<QueryRootQuery> {
        QueryRootQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public QueryRootQuery node(ID id, NodeQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append("(id:");
            Query.appendQuotedString(_queryBuilder, id.toString());
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new NodeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public QueryRootQuery nodes(List<ID> ids, NodeQueryDefinition queryDef) {
            startField("nodes");
            _queryBuilder.append("(ids:");
            _queryBuilder.append('[');
            {
                String listSeparator1 = "";
                for (ID item1 : ids) {
                    if (item1 == null) {
                        continue; // list items are non-null in the schema
                    }
                    _queryBuilder.append(listSeparator1);
                    listSeparator1 = ",";
                    Query.appendQuotedString(_queryBuilder, item1.toString());
                }
            }
            _queryBuilder.append(']');
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new NodeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public class ProductArguments extends Arguments {
            ProductArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, true);
            }

            public ProductArguments id(ID value) {
                if (value != null) {
                    startArgument("id");
                    Query.appendQuotedString(_queryBuilder, value.toString());
                }
                return this;
            }

            public ProductArguments handle(String value) {
                if (value != null) {
                    startArgument("handle");
                    Query.appendQuotedString(_queryBuilder, value.toString());
                }
                return this;
            }
        }

        public interface ProductArgumentsDefinition {
            void define(ProductArguments args);
        }

        public QueryRootQuery product(ProductQueryDefinition queryDef) {
            return product(args -> { }, queryDef);
        }

        public QueryRootQuery product(ProductArgumentsDefinition argsDef, ProductQueryDefinition queryDef) {
            startField("product");
            ProductArguments args = new ProductArguments(_queryBuilder);
            argsDef.define(args);
            ProductArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new ProductQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public class ProductsArguments extends Arguments {
            ProductsArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, true);
            }

            public ProductsArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    _queryBuilder.append(value);
                }
                return this;
            }

            public ProductsArguments after(String value) {
                if (value != null) {
                    startArgument("after");
                    Query.appendQuotedString(_queryBuilder, value.toString());
                }
                return this;
            }

            public ProductsArguments query(String value) {
                if (value != null) {
                    startArgument("query");
                    Query.appendQuotedString(_queryBuilder, value.toString());
                }
                return this;
            }

            public ProductsArguments sortKey(ProductSortKeys value) {
                if (value != null) {
                    startArgument("sortKey");
                    _queryBuilder.append(value.toString());
                }
                return this;
            }

            public ProductsArguments reverse(Boolean value) {
                if (value != null) {
                    startArgument("reverse");
                    _queryBuilder.append(value);
                }
                return this;
            }
        }

        public interface ProductsArgumentsDefinition {
            void define(ProductsArguments args);
        }

        public QueryRootQuery products(ProductConnectionQueryDefinition queryDef) {
            return products(args -> { }, queryDef);
        }

        public QueryRootQuery products(ProductsArgumentsDefinition argsDef, ProductConnectionQueryDefinition queryDef) {
            startField("products");
            ProductsArguments args = new ProductsArguments(_queryBuilder);
            argsDef.define(args);
            ProductsArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new ProductConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public class CollectionArguments extends Arguments {
            CollectionArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, true);
            }

            public CollectionArguments id(ID value) {
                if (value != null) {
                    startArgument("id");
                    Query.appendQuotedString(_queryBuilder, value.toString());
                }
                return this;
            }

            public CollectionArguments handle(String value) {
                if (value != null) {
                    startArgument("handle");
                    Query.appendQuotedString(_queryBuilder, value.toString());
                }
                return this;
            }
        }

        public interface CollectionArgumentsDefinition {
            void define(CollectionArguments args);
        }

        public QueryRootQuery collection(CollectionQueryDefinition queryDef) {
            return collection(args -> { }, queryDef);
        }

        public QueryRootQuery collection(CollectionArgumentsDefinition argsDef, CollectionQueryDefinition queryDef) {
            startField("collection");
            CollectionArguments args = new CollectionArguments(_queryBuilder);
            argsDef.define(args);
            CollectionArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new CollectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public class CollectionsArguments extends Arguments {
            CollectionsArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, true);
            }

            public CollectionsArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    _queryBuilder.append(value);
                }
                return this;
            }

            public CollectionsArguments after(String value) {
                if (value != null) {
                    startArgument("after");
                    Query.appendQuotedString(_queryBuilder, value.toString());
                }
                return this;
            }

            public CollectionsArguments query(String value) {
                if (value != null) {
                    startArgument("query");
                    Query.appendQuotedString(_queryBuilder, value.toString());
                }
                return this;
            }

            public CollectionsArguments sortKey(CollectionSortKeys value) {
                if (value != null) {
                    startArgument("sortKey");
                    _queryBuilder.append(value.toString());
                }
                return this;
            }

            public CollectionsArguments reverse(Boolean value) {
                if (value != null) {
                    startArgument("reverse");
                    _queryBuilder.append(value);
                }
                return this;
            }
        }

        public interface CollectionsArgumentsDefinition {
            void define(CollectionsArguments args);
        }

        public QueryRootQuery collections(CollectionConnectionQueryDefinition queryDef) {
            return collections(args -> { }, queryDef);
        }

        public QueryRootQuery collections(CollectionsArgumentsDefinition argsDef, CollectionConnectionQueryDefinition queryDef) {
            startField("collections");
            CollectionsArguments args = new CollectionsArguments(_queryBuilder);
            argsDef.define(args);
            CollectionsArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new CollectionConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public class SearchArguments extends Arguments {
            SearchArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, false);
            }

            public SearchArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    _queryBuilder.append(value);
                }
                return this;
            }

            public SearchArguments after(String value) {
                if (value != null) {
                    startArgument("after");
                    Query.appendQuotedString(_queryBuilder, value.toString());
                }
                return this;
            }

            public SearchArguments sortKey(SearchSortKeys value) {
                if (value != null) {
                    startArgument("sortKey");
                    _queryBuilder.append(value.toString());
                }
                return this;
            }

            public SearchArguments reverse(Boolean value) {
                if (value != null) {
                    startArgument("reverse");
                    _queryBuilder.append(value);
                }
                return this;
            }

            public SearchArguments productFilters(List<ProductFilter> value) {
                if (value != null) {
                    startArgument("productFilters");
                    _queryBuilder.append('[');
                    {
                        String listSeparator2 = "";
                        for (ProductFilter item2 : value) {
                            if (item2 == null) {
                                continue; // list items are non-null in the schema
                            }
                            _queryBuilder.append(listSeparator2);
                            listSeparator2 = ",";
                            item2.appendTo(_queryBuilder);
                        }
                    }
                    _queryBuilder.append(']');
                }
                return this;
            }

            public SearchArguments types(List<SearchType> value) {
                if (value != null) {
                    startArgument("types");
                    _queryBuilder.append('[');
                    {
                        String listSeparator3 = "";
                        for (SearchType item3 : value) {
                            if (item3 == null) {
                                continue; // list items are non-null in the schema
                            }
                            _queryBuilder.append(listSeparator3);
                            listSeparator3 = ",";
                            _queryBuilder.append(item3.toString());
                        }
                    }
                    _queryBuilder.append(']');
                }
                return this;
            }

            public SearchArguments unavailableProducts(SearchUnavailableProductsType value) {
                if (value != null) {
                    startArgument("unavailableProducts");
                    _queryBuilder.append(value.toString());
                }
                return this;
            }
        }

        public interface SearchArgumentsDefinition {
            void define(SearchArguments args);
        }

        public QueryRootQuery search(String query, SearchResultItemConnectionQueryDefinition queryDef) {
            return search(query, args -> { }, queryDef);
        }

        public QueryRootQuery search(String query, SearchArgumentsDefinition argsDef, SearchResultItemConnectionQueryDefinition queryDef) {
            startField("search");
            _queryBuilder.append("(query:");
            Query.appendQuotedString(_queryBuilder, query.toString());
            SearchArguments args = new SearchArguments(_queryBuilder);
            argsDef.define(args);
            SearchArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new SearchResultItemConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public class PredictiveSearchArguments extends Arguments {
            PredictiveSearchArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, false);
            }

            public PredictiveSearchArguments limit(Integer value) {
                if (value != null) {
                    startArgument("limit");
                    _queryBuilder.append(value);
                }
                return this;
            }

            public PredictiveSearchArguments types(List<PredictiveSearchType> value) {
                if (value != null) {
                    startArgument("types");
                    _queryBuilder.append('[');
                    {
                        String listSeparator4 = "";
                        for (PredictiveSearchType item4 : value) {
                            if (item4 == null) {
                                continue; // list items are non-null in the schema
                            }
                            _queryBuilder.append(listSeparator4);
                            listSeparator4 = ",";
                            _queryBuilder.append(item4.toString());
                        }
                    }
                    _queryBuilder.append(']');
                }
                return this;
            }

            public PredictiveSearchArguments unavailableProducts(SearchUnavailableProductsType value) {
                if (value != null) {
                    startArgument("unavailableProducts");
                    _queryBuilder.append(value.toString());
                }
                return this;
            }
        }

        public interface PredictiveSearchArgumentsDefinition {
            void define(PredictiveSearchArguments args);
        }

        public QueryRootQuery predictiveSearch(String query, PredictiveSearchResultQueryDefinition queryDef) {
            return predictiveSearch(query, args -> { }, queryDef);
        }

        public QueryRootQuery predictiveSearch(String query, PredictiveSearchArgumentsDefinition argsDef, PredictiveSearchResultQueryDefinition queryDef) {
            startField("predictiveSearch");
            _queryBuilder.append("(query:");
            Query.appendQuotedString(_queryBuilder, query.toString());
            PredictiveSearchArguments args = new PredictiveSearchArguments(_queryBuilder);
            argsDef.define(args);
            PredictiveSearchArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new PredictiveSearchResultQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public class ProductRecommendationsArguments extends Arguments {
            ProductRecommendationsArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, false);
            }

            public ProductRecommendationsArguments intent(ProductRecommendationIntent value) {
                if (value != null) {
                    startArgument("intent");
                    _queryBuilder.append(value.toString());
                }
                return this;
            }
        }

        public interface ProductRecommendationsArgumentsDefinition {
            void define(ProductRecommendationsArguments args);
        }

        public QueryRootQuery productRecommendations(ID productId, ProductQueryDefinition queryDef) {
            return productRecommendations(productId, args -> { }, queryDef);
        }

        /** The products related to (intent RELATED, the default) or complementing (COMPLEMENTARY) a product. */
        public QueryRootQuery productRecommendations(ID productId, ProductRecommendationsArgumentsDefinition argsDef, ProductQueryDefinition queryDef) {
            startField("productRecommendations");
            _queryBuilder.append("(productId:");
            Query.appendQuotedString(_queryBuilder, productId.toString());
            ProductRecommendationsArguments args = new ProductRecommendationsArguments(_queryBuilder);
            argsDef.define(args);
            ProductRecommendationsArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new ProductQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public QueryRootQuery cart(ID id, CartQueryDefinition queryDef) {
            startField("cart");
            _queryBuilder.append("(id:");
            Query.appendQuotedString(_queryBuilder, id.toString());
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new CartQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public QueryRootQuery customer(String customerAccessToken, CustomerQueryDefinition queryDef) {
            startField("customer");
            _queryBuilder.append("(customerAccessToken:");
            Query.appendQuotedString(_queryBuilder, customerAccessToken.toString());
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new CustomerQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        /** The GraphQL document text. */
        @Override
        public String toString() {
            return _queryBuilder.toString();
        }
    }

    public static class QueryRoot extends AbstractResponse<QueryRoot> {
        public QueryRoot() {
        }

        public QueryRoot(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "node": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : UnknownNode.create(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "nodes": {
                        List<Node> list5 = null;
                        if (!field.getValue().isJsonNull()) {
                            list5 = new ArrayList<>();
                            for (JsonElement element5 : jsonAsArray(field.getValue(), key)) {
                                list5.add(element5.isJsonNull() ? null : UnknownNode.create(jsonAsObject(element5, key)));
                            }
                        }
                        responseData.put(key, list5);
                        break;
                    }
                    case "product": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new Product(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "products": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new ProductConnection(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "collection": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new Collection(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "collections": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new CollectionConnection(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "search": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new SearchResultItemConnection(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "predictiveSearch": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new PredictiveSearchResult(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "productRecommendations": {
                        List<Product> recommended = null;
                        if (!field.getValue().isJsonNull()) {
                            recommended = new ArrayList<>();
                            for (JsonElement element : jsonAsArray(field.getValue(), key)) {
                                recommended.add(element.isJsonNull() ? null : new Product(jsonAsObject(element, key)));
                            }
                        }
                        responseData.put(key, recommended);
                        break;
                    }
case "cart": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new Cart(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "customer": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new Customer(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "QueryRoot";
        }

        public Node getNode() {
            return (Node) get("node");
        }

        @SuppressWarnings("unchecked")
        public List<Node> getNodes() {
            return (List<Node>) get("nodes");
        }

        public Product getProduct() {
            return (Product) get("product");
        }

        public ProductConnection getProducts() {
            return (ProductConnection) get("products");
        }

        public Collection getCollection() {
            return (Collection) get("collection");
        }

        public CollectionConnection getCollections() {
            return (CollectionConnection) get("collections");
        }

        public SearchResultItemConnection getSearch() {
            return (SearchResultItemConnection) get("search");
        }

        public PredictiveSearchResult getPredictiveSearch() {
            return (PredictiveSearchResult) get("predictiveSearch");
        }

        @SuppressWarnings("unchecked")
        public List<Product> getProductRecommendations() {
            return (List<Product>) get("productRecommendations");
        }

        public Cart getCart() {
            return (Cart) get("cart");
        }

        public Customer getCustomer() {
            return (Customer) get("customer");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "node":
                case "nodes":
                case "product":
                case "products":
                case "collection":
                case "collections":
                case "search":
                case "predictiveSearch":
                case "productRecommendations":
                case "cart":
                case "customer":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface NodeQueryDefinition {
        void define(NodeQuery _queryBuilder);
    }

    /** Selection on the Node interface: id and __typename always, then an inline fragment per onX(...) call. */
    public static class NodeQuery extends Query<NodeQuery> {
        NodeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("id");
            startField("__typename");
        }

        public NodeQuery onProduct(ProductQueryDefinition queryDef) {
            startInlineFragment("Product");
            queryDef.define(new ProductQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public NodeQuery onProductVariant(ProductVariantQueryDefinition queryDef) {
            startInlineFragment("ProductVariant");
            queryDef.define(new ProductVariantQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public NodeQuery onCollection(CollectionQueryDefinition queryDef) {
            startInlineFragment("Collection");
            queryDef.define(new CollectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface Node extends com.shopify.graphql.support.Node {
        String getGraphQlTypeName();
        ID getId();
    }

    public static class UnknownNode extends AbstractResponse<UnknownNode> implements Node {
        public UnknownNode() {
        }

        /** Reads a Node value as the type its __typename names. */
        public static Node create(JsonObject fields) throws SchemaViolationError {
            String typeName = fields.has("__typename") ? fields.get("__typename").getAsString() : "";
            switch (typeName) {
                case "Product":
                    return new Product(fields);
                case "ProductVariant":
                    return new ProductVariant(fields);
                case "Collection":
                    return new Collection(fields);
                default:
                    return new UnknownNode(fields);
            }
        }

        public UnknownNode(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "id": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new ID(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return (String) get("__typename");
        }

        public ID getId() {
            return (ID) get("id");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                default:
                    return false;
            }
        }
    }

    public interface MediaQueryDefinition {
        void define(MediaQuery _queryBuilder);
    }

    /** Selection on the Media interface: __typename always, then an inline fragment per onX(...) call. */
    public static class MediaQuery extends Query<MediaQuery> {
        MediaQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("__typename");
        }

        public MediaQuery alt() {
            startField("alt");
            return this;
        }

        public MediaQuery mediaContentType() {
            startField("mediaContentType");
            return this;
        }

        public MediaQuery previewImage(ImageQueryDefinition queryDef) {
            startField("previewImage");
            _queryBuilder.append('{');
            queryDef.define(new ImageQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public MediaQuery onMediaImage(MediaImageQueryDefinition queryDef) {
            startInlineFragment("MediaImage");
            queryDef.define(new MediaImageQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public MediaQuery onVideo(VideoQueryDefinition queryDef) {
            startInlineFragment("Video");
            queryDef.define(new VideoQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public MediaQuery onExternalVideo(ExternalVideoQueryDefinition queryDef) {
            startInlineFragment("ExternalVideo");
            queryDef.define(new ExternalVideoQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface Media {
        String getGraphQlTypeName();
        String getAlt();
        MediaContentType getMediaContentType();
        Image getPreviewImage();
    }

    public static class UnknownMedia extends AbstractResponse<UnknownMedia> implements Media {
        public UnknownMedia() {
        }

        /** Reads a Media value as the type its __typename names. */
        public static Media create(JsonObject fields) throws SchemaViolationError {
            String typeName = fields.has("__typename") ? fields.get("__typename").getAsString() : "";
            switch (typeName) {
                case "MediaImage":
                    return new MediaImage(fields);
                case "Video":
                    return new Video(fields);
                case "ExternalVideo":
                    return new ExternalVideo(fields);
                default:
                    return new UnknownMedia(fields);
            }
        }

        public UnknownMedia(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "alt": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "mediaContentType": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : MediaContentType.fromGraphQl(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "previewImage": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new Image(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return (String) get("__typename");
        }

        public String getAlt() {
            return (String) get("alt");
        }

        public MediaContentType getMediaContentType() {
            return (MediaContentType) get("mediaContentType");
        }

        public Image getPreviewImage() {
            return (Image) get("previewImage");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "previewImage":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface SearchResultItemQueryDefinition {
        void define(SearchResultItemQuery _queryBuilder);
    }

    /** Selection on the SearchResultItem union: __typename always, then an inline fragment per onX(...) call. */
    public static class SearchResultItemQuery extends Query<SearchResultItemQuery> {
        SearchResultItemQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("__typename");
        }

        public SearchResultItemQuery onProduct(ProductQueryDefinition queryDef) {
            startInlineFragment("Product");
            queryDef.define(new ProductQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface SearchResultItem {
        String getGraphQlTypeName();
    }

    public static class UnknownSearchResultItem extends AbstractResponse<UnknownSearchResultItem> implements SearchResultItem {
        public UnknownSearchResultItem() {
        }

        /** Reads a SearchResultItem value as the type its __typename names. */
        public static SearchResultItem create(JsonObject fields) throws SchemaViolationError {
            String typeName = fields.has("__typename") ? fields.get("__typename").getAsString() : "";
            switch (typeName) {
                case "Product":
                    return new Product(fields);
                default:
                    return new UnknownSearchResultItem(fields);
            }
        }

        public UnknownSearchResultItem(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return (String) get("__typename");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                default:
                    return false;
            }
        }
    }

    public interface ProductQueryDefinition {
        void define(ProductQuery _queryBuilder);
    }

    public static class ProductQuery extends Query<ProductQuery> {
        ProductQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("id");
        }

        public ProductQuery handle() {
            startField("handle");
            return this;
        }

        public ProductQuery title() {
            startField("title");
            return this;
        }

        public ProductQuery vendor() {
            startField("vendor");
            return this;
        }

        public ProductQuery productType() {
            startField("productType");
            return this;
        }

        public ProductQuery description() {
            startField("description");
            return this;
        }

        public ProductQuery descriptionHtml() {
            startField("descriptionHtml");
            return this;
        }

        public ProductQuery tags() {
            startField("tags");
            return this;
        }

        public ProductQuery createdAt() {
            startField("createdAt");
            return this;
        }

        public ProductQuery onlineStoreUrl() {
            startField("onlineStoreUrl");
            return this;
        }

        public ProductQuery availableForSale() {
            startField("availableForSale");
            return this;
        }

        public ProductQuery totalInventory() {
            startField("totalInventory");
            return this;
        }

        public ProductQuery featuredImage(ImageQueryDefinition queryDef) {
            startField("featuredImage");
            _queryBuilder.append('{');
            queryDef.define(new ImageQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public class ImagesArguments extends Arguments {
            ImagesArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, true);
            }

            public ImagesArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    _queryBuilder.append(value);
                }
                return this;
            }

            public ImagesArguments after(String value) {
                if (value != null) {
                    startArgument("after");
                    Query.appendQuotedString(_queryBuilder, value.toString());
                }
                return this;
            }

            public ImagesArguments reverse(Boolean value) {
                if (value != null) {
                    startArgument("reverse");
                    _queryBuilder.append(value);
                }
                return this;
            }
        }

        public interface ImagesArgumentsDefinition {
            void define(ImagesArguments args);
        }

        public ProductQuery images(ImageConnectionQueryDefinition queryDef) {
            return images(args -> { }, queryDef);
        }

        public ProductQuery images(ImagesArgumentsDefinition argsDef, ImageConnectionQueryDefinition queryDef) {
            startField("images");
            ImagesArguments args = new ImagesArguments(_queryBuilder);
            argsDef.define(args);
            ImagesArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new ImageConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public class MediaArguments extends Arguments {
            MediaArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, true);
            }

            public MediaArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    _queryBuilder.append(value);
                }
                return this;
            }

            public MediaArguments after(String value) {
                if (value != null) {
                    startArgument("after");
                    Query.appendQuotedString(_queryBuilder, value.toString());
                }
                return this;
            }

            public MediaArguments reverse(Boolean value) {
                if (value != null) {
                    startArgument("reverse");
                    _queryBuilder.append(value);
                }
                return this;
            }
        }

        public interface MediaArgumentsDefinition {
            void define(MediaArguments args);
        }

        public ProductQuery media(MediaConnectionQueryDefinition queryDef) {
            return media(args -> { }, queryDef);
        }

        public ProductQuery media(MediaArgumentsDefinition argsDef, MediaConnectionQueryDefinition queryDef) {
            startField("media");
            MediaArguments args = new MediaArguments(_queryBuilder);
            argsDef.define(args);
            MediaArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new MediaConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public class OptionsArguments extends Arguments {
            OptionsArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, true);
            }

            public OptionsArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    _queryBuilder.append(value);
                }
                return this;
            }
        }

        public interface OptionsArgumentsDefinition {
            void define(OptionsArguments args);
        }

        public ProductQuery options(ProductOptionQueryDefinition queryDef) {
            return options(args -> { }, queryDef);
        }

        public ProductQuery options(OptionsArgumentsDefinition argsDef, ProductOptionQueryDefinition queryDef) {
            startField("options");
            OptionsArguments args = new OptionsArguments(_queryBuilder);
            argsDef.define(args);
            OptionsArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new ProductOptionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductQuery priceRange(ProductPriceRangeQueryDefinition queryDef) {
            startField("priceRange");
            _queryBuilder.append('{');
            queryDef.define(new ProductPriceRangeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductQuery compareAtPriceRange(ProductPriceRangeQueryDefinition queryDef) {
            startField("compareAtPriceRange");
            _queryBuilder.append('{');
            queryDef.define(new ProductPriceRangeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public class VariantsArguments extends Arguments {
            VariantsArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, true);
            }

            public VariantsArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    _queryBuilder.append(value);
                }
                return this;
            }

            public VariantsArguments after(String value) {
                if (value != null) {
                    startArgument("after");
                    Query.appendQuotedString(_queryBuilder, value.toString());
                }
                return this;
            }

            public VariantsArguments reverse(Boolean value) {
                if (value != null) {
                    startArgument("reverse");
                    _queryBuilder.append(value);
                }
                return this;
            }
        }

        public interface VariantsArgumentsDefinition {
            void define(VariantsArguments args);
        }

        public ProductQuery variants(ProductVariantConnectionQueryDefinition queryDef) {
            return variants(args -> { }, queryDef);
        }

        public ProductQuery variants(VariantsArgumentsDefinition argsDef, ProductVariantConnectionQueryDefinition queryDef) {
            startField("variants");
            VariantsArguments args = new VariantsArguments(_queryBuilder);
            argsDef.define(args);
            VariantsArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new ProductVariantConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public class CollectionsArguments extends Arguments {
            CollectionsArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, true);
            }

            public CollectionsArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    _queryBuilder.append(value);
                }
                return this;
            }

            public CollectionsArguments after(String value) {
                if (value != null) {
                    startArgument("after");
                    Query.appendQuotedString(_queryBuilder, value.toString());
                }
                return this;
            }

            public CollectionsArguments reverse(Boolean value) {
                if (value != null) {
                    startArgument("reverse");
                    _queryBuilder.append(value);
                }
                return this;
            }
        }

        public interface CollectionsArgumentsDefinition {
            void define(CollectionsArguments args);
        }

        public ProductQuery collections(CollectionConnectionQueryDefinition queryDef) {
            return collections(args -> { }, queryDef);
        }

        public ProductQuery collections(CollectionsArgumentsDefinition argsDef, CollectionConnectionQueryDefinition queryDef) {
            startField("collections");
            CollectionsArguments args = new CollectionsArguments(_queryBuilder);
            argsDef.define(args);
            CollectionsArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new CollectionConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductQuery metafield(String namespace, String key, MetafieldQueryDefinition queryDef) {
            startField("metafield");
            _queryBuilder.append("(namespace:");
            Query.appendQuotedString(_queryBuilder, namespace.toString());
            _queryBuilder.append(",key:");
            Query.appendQuotedString(_queryBuilder, key.toString());
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new MetafieldQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductQuery metafields(List<HasMetafieldsIdentifier> identifiers, MetafieldQueryDefinition queryDef) {
            startField("metafields");
            _queryBuilder.append("(identifiers:");
            _queryBuilder.append('[');
            {
                String listSeparator6 = "";
                for (HasMetafieldsIdentifier item6 : identifiers) {
                    if (item6 == null) {
                        continue; // list items are non-null in the schema
                    }
                    _queryBuilder.append(listSeparator6);
                    listSeparator6 = ",";
                    item6.appendTo(_queryBuilder);
                }
            }
            _queryBuilder.append(']');
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new MetafieldQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductQuery requiresSellingPlan() {
            startField("requiresSellingPlan");
            return this;
        }

        public class SellingPlanGroupsArguments extends Arguments {
            SellingPlanGroupsArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, true);
            }

            public SellingPlanGroupsArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    _queryBuilder.append(value);
                }
                return this;
            }

            public SellingPlanGroupsArguments after(String value) {
                if (value != null) {
                    startArgument("after");
                    Query.appendQuotedString(_queryBuilder, value.toString());
                }
                return this;
            }

            public SellingPlanGroupsArguments reverse(Boolean value) {
                if (value != null) {
                    startArgument("reverse");
                    _queryBuilder.append(value);
                }
                return this;
            }
        }

        public interface SellingPlanGroupsArgumentsDefinition {
            void define(SellingPlanGroupsArguments args);
        }

        public ProductQuery sellingPlanGroups(SellingPlanGroupConnectionQueryDefinition queryDef) {
            return sellingPlanGroups(args -> { }, queryDef);
        }

        public ProductQuery sellingPlanGroups(SellingPlanGroupsArgumentsDefinition argsDef, SellingPlanGroupConnectionQueryDefinition queryDef) {
            startField("sellingPlanGroups");
            SellingPlanGroupsArguments args = new SellingPlanGroupsArguments(_queryBuilder);
            argsDef.define(args);
            SellingPlanGroupsArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new SellingPlanGroupConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class Product extends AbstractResponse<Product> implements Node, SearchResultItem {
        public Product() {
        }

        public Product(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "id": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new ID(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "handle": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "title": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "vendor": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "productType": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "description": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "descriptionHtml": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "tags": {
                        List<String> list7 = null;
                        if (!field.getValue().isJsonNull()) {
                            list7 = new ArrayList<>();
                            for (JsonElement element7 : jsonAsArray(field.getValue(), key)) {
                                list7.add(element7.isJsonNull() ? null : jsonAsString(element7, key));
                            }
                        }
                        responseData.put(key, list7);
                        break;
                    }
                    case "createdAt": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new DateTime(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "onlineStoreUrl": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "availableForSale": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsBoolean(field.getValue(), key));
                        break;
                    }
                    case "totalInventory": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsInteger(field.getValue(), key));
                        break;
                    }
                    case "featuredImage": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new Image(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "images": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new ImageConnection(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "media": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new MediaConnection(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "options": {
                        List<ProductOption> list8 = null;
                        if (!field.getValue().isJsonNull()) {
                            list8 = new ArrayList<>();
                            for (JsonElement element8 : jsonAsArray(field.getValue(), key)) {
                                list8.add(element8.isJsonNull() ? null : new ProductOption(jsonAsObject(element8, key)));
                            }
                        }
                        responseData.put(key, list8);
                        break;
                    }
                    case "priceRange": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new ProductPriceRange(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "compareAtPriceRange": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new ProductPriceRange(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "variants": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new ProductVariantConnection(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "collections": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new CollectionConnection(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "metafield": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new Metafield(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "metafields": {
                        List<Metafield> list9 = null;
                        if (!field.getValue().isJsonNull()) {
                            list9 = new ArrayList<>();
                            for (JsonElement element9 : jsonAsArray(field.getValue(), key)) {
                                list9.add(element9.isJsonNull() ? null : new Metafield(jsonAsObject(element9, key)));
                            }
                        }
                        responseData.put(key, list9);
                        break;
                    }
case "requiresSellingPlan": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsBoolean(field.getValue(), key));
                        break;
                    }
                    case "sellingPlanGroups": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new SellingPlanGroupConnection(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "Product";
        }

        public ID getId() {
            return (ID) get("id");
        }

        public String getHandle() {
            return (String) get("handle");
        }

        public String getTitle() {
            return (String) get("title");
        }

        public Product setTitle(String arg) {
            optimisticData.put(getKey("title"), arg);
            return this;
        }

        public String getVendor() {
            return (String) get("vendor");
        }

        public String getProductType() {
            return (String) get("productType");
        }

        public String getDescription() {
            return (String) get("description");
        }

        public String getDescriptionHtml() {
            return (String) get("descriptionHtml");
        }

        @SuppressWarnings("unchecked")
        public List<String> getTags() {
            return (List<String>) get("tags");
        }

        public DateTime getCreatedAt() {
            return (DateTime) get("createdAt");
        }

        public String getOnlineStoreUrl() {
            return (String) get("onlineStoreUrl");
        }

        public Boolean getAvailableForSale() {
            return (Boolean) get("availableForSale");
        }

        public Integer getTotalInventory() {
            return (Integer) get("totalInventory");
        }

        public Image getFeaturedImage() {
            return (Image) get("featuredImage");
        }

        public ImageConnection getImages() {
            return (ImageConnection) get("images");
        }

        public MediaConnection getMedia() {
            return (MediaConnection) get("media");
        }

        @SuppressWarnings("unchecked")
        public List<ProductOption> getOptions() {
            return (List<ProductOption>) get("options");
        }

        public ProductPriceRange getPriceRange() {
            return (ProductPriceRange) get("priceRange");
        }

        public ProductPriceRange getCompareAtPriceRange() {
            return (ProductPriceRange) get("compareAtPriceRange");
        }

        public ProductVariantConnection getVariants() {
            return (ProductVariantConnection) get("variants");
        }

        public CollectionConnection getCollections() {
            return (CollectionConnection) get("collections");
        }

        public Metafield getMetafield() {
            return (Metafield) get("metafield");
        }

        @SuppressWarnings("unchecked")
        public List<Metafield> getMetafields() {
            return (List<Metafield>) get("metafields");
        }

        public Boolean getRequiresSellingPlan() {
            return (Boolean) get("requiresSellingPlan");
        }

        public SellingPlanGroupConnection getSellingPlanGroups() {
            return (SellingPlanGroupConnection) get("sellingPlanGroups");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "featuredImage":
                case "images":
                case "media":
                case "options":
                case "priceRange":
                case "compareAtPriceRange":
                case "variants":
                case "collections":
                case "metafield":
                case "metafields":
                case "sellingPlanGroups":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface ProductVariantQueryDefinition {
        void define(ProductVariantQuery _queryBuilder);
    }

    public static class ProductVariantQuery extends Query<ProductVariantQuery> {
        ProductVariantQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("id");
        }

        public ProductVariantQuery title() {
            startField("title");
            return this;
        }

        public ProductVariantQuery sku() {
            startField("sku");
            return this;
        }

        public ProductVariantQuery availableForSale() {
            startField("availableForSale");
            return this;
        }

        public ProductVariantQuery quantityAvailable() {
            startField("quantityAvailable");
            return this;
        }

        public ProductVariantQuery currentlyNotInStock() {
            startField("currentlyNotInStock");
            return this;
        }

        public ProductVariantQuery price(MoneyV2QueryDefinition queryDef) {
            startField("price");
            _queryBuilder.append('{');
            queryDef.define(new MoneyV2Query(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductVariantQuery compareAtPrice(MoneyV2QueryDefinition queryDef) {
            startField("compareAtPrice");
            _queryBuilder.append('{');
            queryDef.define(new MoneyV2Query(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductVariantQuery selectedOptions(SelectedOptionQueryDefinition queryDef) {
            startField("selectedOptions");
            _queryBuilder.append('{');
            queryDef.define(new SelectedOptionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductVariantQuery image(ImageQueryDefinition queryDef) {
            startField("image");
            _queryBuilder.append('{');
            queryDef.define(new ImageQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductVariantQuery product(ProductQueryDefinition queryDef) {
            startField("product");
            _queryBuilder.append('{');
            queryDef.define(new ProductQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductVariantQuery metafield(String namespace, String key, MetafieldQueryDefinition queryDef) {
            startField("metafield");
            _queryBuilder.append("(namespace:");
            Query.appendQuotedString(_queryBuilder, namespace.toString());
            _queryBuilder.append(",key:");
            Query.appendQuotedString(_queryBuilder, key.toString());
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new MetafieldQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductVariantQuery metafields(List<HasMetafieldsIdentifier> identifiers, MetafieldQueryDefinition queryDef) {
            startField("metafields");
            _queryBuilder.append("(identifiers:");
            _queryBuilder.append('[');
            {
                String listSeparator10 = "";
                for (HasMetafieldsIdentifier item10 : identifiers) {
                    if (item10 == null) {
                        continue; // list items are non-null in the schema
                    }
                    _queryBuilder.append(listSeparator10);
                    listSeparator10 = ",";
                    item10.appendTo(_queryBuilder);
                }
            }
            _queryBuilder.append(']');
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new MetafieldQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class ProductVariant extends AbstractResponse<ProductVariant> implements Node, Merchandise {
        public ProductVariant() {
        }

        public ProductVariant(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "id": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new ID(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "title": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "sku": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "availableForSale": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsBoolean(field.getValue(), key));
                        break;
                    }
                    case "quantityAvailable": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsInteger(field.getValue(), key));
                        break;
                    }
                    case "currentlyNotInStock": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsBoolean(field.getValue(), key));
                        break;
                    }
                    case "price": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new MoneyV2(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "compareAtPrice": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new MoneyV2(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "selectedOptions": {
                        List<SelectedOption> list11 = null;
                        if (!field.getValue().isJsonNull()) {
                            list11 = new ArrayList<>();
                            for (JsonElement element11 : jsonAsArray(field.getValue(), key)) {
                                list11.add(element11.isJsonNull() ? null : new SelectedOption(jsonAsObject(element11, key)));
                            }
                        }
                        responseData.put(key, list11);
                        break;
                    }
                    case "image": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new Image(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "product": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new Product(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "metafield": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new Metafield(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "metafields": {
                        List<Metafield> list12 = null;
                        if (!field.getValue().isJsonNull()) {
                            list12 = new ArrayList<>();
                            for (JsonElement element12 : jsonAsArray(field.getValue(), key)) {
                                list12.add(element12.isJsonNull() ? null : new Metafield(jsonAsObject(element12, key)));
                            }
                        }
                        responseData.put(key, list12);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "ProductVariant";
        }

        public ID getId() {
            return (ID) get("id");
        }

        public String getTitle() {
            return (String) get("title");
        }

        public String getSku() {
            return (String) get("sku");
        }

        public Boolean getAvailableForSale() {
            return (Boolean) get("availableForSale");
        }

        public Integer getQuantityAvailable() {
            return (Integer) get("quantityAvailable");
        }

        public Boolean getCurrentlyNotInStock() {
            return (Boolean) get("currentlyNotInStock");
        }

        public MoneyV2 getPrice() {
            return (MoneyV2) get("price");
        }

        public MoneyV2 getCompareAtPrice() {
            return (MoneyV2) get("compareAtPrice");
        }

        @SuppressWarnings("unchecked")
        public List<SelectedOption> getSelectedOptions() {
            return (List<SelectedOption>) get("selectedOptions");
        }

        public Image getImage() {
            return (Image) get("image");
        }

        public Product getProduct() {
            return (Product) get("product");
        }

        public Metafield getMetafield() {
            return (Metafield) get("metafield");
        }

        @SuppressWarnings("unchecked")
        public List<Metafield> getMetafields() {
            return (List<Metafield>) get("metafields");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "price":
                case "compareAtPrice":
                case "selectedOptions":
                case "image":
                case "product":
                case "metafield":
                case "metafields":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface CollectionQueryDefinition {
        void define(CollectionQuery _queryBuilder);
    }

    public static class CollectionQuery extends Query<CollectionQuery> {
        CollectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("id");
        }

        public CollectionQuery handle() {
            startField("handle");
            return this;
        }

        public CollectionQuery title() {
            startField("title");
            return this;
        }

        public CollectionQuery description() {
            startField("description");
            return this;
        }

        public CollectionQuery image(ImageQueryDefinition queryDef) {
            startField("image");
            _queryBuilder.append('{');
            queryDef.define(new ImageQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public class ProductsArguments extends Arguments {
            ProductsArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, true);
            }

            public ProductsArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    _queryBuilder.append(value);
                }
                return this;
            }

            public ProductsArguments after(String value) {
                if (value != null) {
                    startArgument("after");
                    Query.appendQuotedString(_queryBuilder, value.toString());
                }
                return this;
            }

            public ProductsArguments sortKey(ProductCollectionSortKeys value) {
                if (value != null) {
                    startArgument("sortKey");
                    _queryBuilder.append(value.toString());
                }
                return this;
            }

            public ProductsArguments reverse(Boolean value) {
                if (value != null) {
                    startArgument("reverse");
                    _queryBuilder.append(value);
                }
                return this;
            }

            public ProductsArguments filters(List<ProductFilter> value) {
                if (value != null) {
                    startArgument("filters");
                    _queryBuilder.append('[');
                    {
                        String listSeparator13 = "";
                        for (ProductFilter item13 : value) {
                            if (item13 == null) {
                                continue; // list items are non-null in the schema
                            }
                            _queryBuilder.append(listSeparator13);
                            listSeparator13 = ",";
                            item13.appendTo(_queryBuilder);
                        }
                    }
                    _queryBuilder.append(']');
                }
                return this;
            }
        }

        public interface ProductsArgumentsDefinition {
            void define(ProductsArguments args);
        }

        public CollectionQuery products(ProductConnectionQueryDefinition queryDef) {
            return products(args -> { }, queryDef);
        }

        public CollectionQuery products(ProductsArgumentsDefinition argsDef, ProductConnectionQueryDefinition queryDef) {
            startField("products");
            ProductsArguments args = new ProductsArguments(_queryBuilder);
            argsDef.define(args);
            ProductsArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new ProductConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CollectionQuery metafield(String namespace, String key, MetafieldQueryDefinition queryDef) {
            startField("metafield");
            _queryBuilder.append("(namespace:");
            Query.appendQuotedString(_queryBuilder, namespace.toString());
            _queryBuilder.append(",key:");
            Query.appendQuotedString(_queryBuilder, key.toString());
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new MetafieldQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CollectionQuery metafields(List<HasMetafieldsIdentifier> identifiers, MetafieldQueryDefinition queryDef) {
            startField("metafields");
            _queryBuilder.append("(identifiers:");
            _queryBuilder.append('[');
            {
                String listSeparator14 = "";
                for (HasMetafieldsIdentifier item14 : identifiers) {
                    if (item14 == null) {
                        continue; // list items are non-null in the schema
                    }
                    _queryBuilder.append(listSeparator14);
                    listSeparator14 = ",";
                    item14.appendTo(_queryBuilder);
                }
            }
            _queryBuilder.append(']');
            _queryBuilder.append(')');
            _queryBuilder.append('{');
            queryDef.define(new MetafieldQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class Collection extends AbstractResponse<Collection> implements Node {
        public Collection() {
        }

        public Collection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "id": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new ID(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "handle": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "title": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "description": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "image": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new Image(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "products": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new ProductConnection(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "metafield": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new Metafield(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "metafields": {
                        List<Metafield> list15 = null;
                        if (!field.getValue().isJsonNull()) {
                            list15 = new ArrayList<>();
                            for (JsonElement element15 : jsonAsArray(field.getValue(), key)) {
                                list15.add(element15.isJsonNull() ? null : new Metafield(jsonAsObject(element15, key)));
                            }
                        }
                        responseData.put(key, list15);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "Collection";
        }

        public ID getId() {
            return (ID) get("id");
        }

        public String getHandle() {
            return (String) get("handle");
        }

        public String getTitle() {
            return (String) get("title");
        }

        public String getDescription() {
            return (String) get("description");
        }

        public Image getImage() {
            return (Image) get("image");
        }

        public ProductConnection getProducts() {
            return (ProductConnection) get("products");
        }

        public Metafield getMetafield() {
            return (Metafield) get("metafield");
        }

        @SuppressWarnings("unchecked")
        public List<Metafield> getMetafields() {
            return (List<Metafield>) get("metafields");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "image":
                case "products":
                case "metafield":
                case "metafields":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface ProductOptionQueryDefinition {
        void define(ProductOptionQuery _queryBuilder);
    }

    public static class ProductOptionQuery extends Query<ProductOptionQuery> {
        ProductOptionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public ProductOptionQuery id() {
            startField("id");
            return this;
        }

        public ProductOptionQuery name() {
            startField("name");
            return this;
        }

        public ProductOptionQuery values() {
            startField("values");
            return this;
        }
    }

    public static class ProductOption extends AbstractResponse<ProductOption> {
        public ProductOption() {
        }

        public ProductOption(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "id": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new ID(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "name": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "values": {
                        List<String> list16 = null;
                        if (!field.getValue().isJsonNull()) {
                            list16 = new ArrayList<>();
                            for (JsonElement element16 : jsonAsArray(field.getValue(), key)) {
                                list16.add(element16.isJsonNull() ? null : jsonAsString(element16, key));
                            }
                        }
                        responseData.put(key, list16);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "ProductOption";
        }

        public ID getId() {
            return (ID) get("id");
        }

        public String getName() {
            return (String) get("name");
        }

        @SuppressWarnings("unchecked")
        public List<String> getValues() {
            return (List<String>) get("values");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                default:
                    return false;
            }
        }
    }

    public interface SelectedOptionQueryDefinition {
        void define(SelectedOptionQuery _queryBuilder);
    }

    public static class SelectedOptionQuery extends Query<SelectedOptionQuery> {
        SelectedOptionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public SelectedOptionQuery name() {
            startField("name");
            return this;
        }

        public SelectedOptionQuery value() {
            startField("value");
            return this;
        }
    }

    public static class SelectedOption extends AbstractResponse<SelectedOption> {
        public SelectedOption() {
        }

        public SelectedOption(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "name": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "value": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "SelectedOption";
        }

        public String getName() {
            return (String) get("name");
        }

        public String getValue() {
            return (String) get("value");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                default:
                    return false;
            }
        }
    }

    public interface ProductPriceRangeQueryDefinition {
        void define(ProductPriceRangeQuery _queryBuilder);
    }

    public static class ProductPriceRangeQuery extends Query<ProductPriceRangeQuery> {
        ProductPriceRangeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public ProductPriceRangeQuery minVariantPrice(MoneyV2QueryDefinition queryDef) {
            startField("minVariantPrice");
            _queryBuilder.append('{');
            queryDef.define(new MoneyV2Query(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductPriceRangeQuery maxVariantPrice(MoneyV2QueryDefinition queryDef) {
            startField("maxVariantPrice");
            _queryBuilder.append('{');
            queryDef.define(new MoneyV2Query(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class ProductPriceRange extends AbstractResponse<ProductPriceRange> {
        public ProductPriceRange() {
        }

        public ProductPriceRange(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "minVariantPrice": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new MoneyV2(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "maxVariantPrice": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new MoneyV2(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "ProductPriceRange";
        }

        public MoneyV2 getMinVariantPrice() {
            return (MoneyV2) get("minVariantPrice");
        }

        public MoneyV2 getMaxVariantPrice() {
            return (MoneyV2) get("maxVariantPrice");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "minVariantPrice":
                case "maxVariantPrice":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface MoneyV2QueryDefinition {
        void define(MoneyV2Query _queryBuilder);
    }

    public static class MoneyV2Query extends Query<MoneyV2Query> {
        MoneyV2Query(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public MoneyV2Query amount() {
            startField("amount");
            return this;
        }

        public MoneyV2Query currencyCode() {
            startField("currencyCode");
            return this;
        }
    }

    public static class MoneyV2 extends AbstractResponse<MoneyV2> {
        public MoneyV2() {
        }

        public MoneyV2(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "amount": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "currencyCode": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : CurrencyCode.fromGraphQl(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "MoneyV2";
        }

        public String getAmount() {
            return (String) get("amount");
        }

        public CurrencyCode getCurrencyCode() {
            return (CurrencyCode) get("currencyCode");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                default:
                    return false;
            }
        }
    }

    public interface ImageQueryDefinition {
        void define(ImageQuery _queryBuilder);
    }

    public static class ImageQuery extends Query<ImageQuery> {
        ImageQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public ImageQuery id() {
            startField("id");
            return this;
        }

        public ImageQuery url() {
            startField("url");
            return this;
        }

        public ImageQuery altText() {
            startField("altText");
            return this;
        }

        public ImageQuery width() {
            startField("width");
            return this;
        }

        public ImageQuery height() {
            startField("height");
            return this;
        }
    }

    public static class Image extends AbstractResponse<Image> {
        public Image() {
        }

        public Image(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "id": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new ID(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "url": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "altText": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "width": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsInteger(field.getValue(), key));
                        break;
                    }
                    case "height": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsInteger(field.getValue(), key));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "Image";
        }

        public ID getId() {
            return (ID) get("id");
        }

        public String getUrl() {
            return (String) get("url");
        }

        public String getAltText() {
            return (String) get("altText");
        }

        public Integer getWidth() {
            return (Integer) get("width");
        }

        public Integer getHeight() {
            return (Integer) get("height");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                default:
                    return false;
            }
        }
    }

    public interface MediaImageQueryDefinition {
        void define(MediaImageQuery _queryBuilder);
    }

    public static class MediaImageQuery extends Query<MediaImageQuery> {
        MediaImageQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public MediaImageQuery alt() {
            startField("alt");
            return this;
        }

        public MediaImageQuery mediaContentType() {
            startField("mediaContentType");
            return this;
        }

        public MediaImageQuery previewImage(ImageQueryDefinition queryDef) {
            startField("previewImage");
            _queryBuilder.append('{');
            queryDef.define(new ImageQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public MediaImageQuery image(ImageQueryDefinition queryDef) {
            startField("image");
            _queryBuilder.append('{');
            queryDef.define(new ImageQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class MediaImage extends AbstractResponse<MediaImage> implements Media {
        public MediaImage() {
        }

        public MediaImage(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "alt": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "mediaContentType": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : MediaContentType.fromGraphQl(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "previewImage": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new Image(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "image": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new Image(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "MediaImage";
        }

        public String getAlt() {
            return (String) get("alt");
        }

        public MediaContentType getMediaContentType() {
            return (MediaContentType) get("mediaContentType");
        }

        public Image getPreviewImage() {
            return (Image) get("previewImage");
        }

        public Image getImage() {
            return (Image) get("image");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "previewImage":
                case "image":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface VideoQueryDefinition {
        void define(VideoQuery _queryBuilder);
    }

    public static class VideoQuery extends Query<VideoQuery> {
        VideoQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public VideoQuery alt() {
            startField("alt");
            return this;
        }

        public VideoQuery mediaContentType() {
            startField("mediaContentType");
            return this;
        }

        public VideoQuery previewImage(ImageQueryDefinition queryDef) {
            startField("previewImage");
            _queryBuilder.append('{');
            queryDef.define(new ImageQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public VideoQuery sources(VideoSourceQueryDefinition queryDef) {
            startField("sources");
            _queryBuilder.append('{');
            queryDef.define(new VideoSourceQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class Video extends AbstractResponse<Video> implements Media {
        public Video() {
        }

        public Video(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "alt": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "mediaContentType": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : MediaContentType.fromGraphQl(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "previewImage": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new Image(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "sources": {
                        List<VideoSource> list17 = null;
                        if (!field.getValue().isJsonNull()) {
                            list17 = new ArrayList<>();
                            for (JsonElement element17 : jsonAsArray(field.getValue(), key)) {
                                list17.add(element17.isJsonNull() ? null : new VideoSource(jsonAsObject(element17, key)));
                            }
                        }
                        responseData.put(key, list17);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "Video";
        }

        public String getAlt() {
            return (String) get("alt");
        }

        public MediaContentType getMediaContentType() {
            return (MediaContentType) get("mediaContentType");
        }

        public Image getPreviewImage() {
            return (Image) get("previewImage");
        }

        @SuppressWarnings("unchecked")
        public List<VideoSource> getSources() {
            return (List<VideoSource>) get("sources");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "previewImage":
                case "sources":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface VideoSourceQueryDefinition {
        void define(VideoSourceQuery _queryBuilder);
    }

    public static class VideoSourceQuery extends Query<VideoSourceQuery> {
        VideoSourceQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public VideoSourceQuery url() {
            startField("url");
            return this;
        }

        public VideoSourceQuery mimeType() {
            startField("mimeType");
            return this;
        }

        public VideoSourceQuery width() {
            startField("width");
            return this;
        }

        public VideoSourceQuery height() {
            startField("height");
            return this;
        }
    }

    public static class VideoSource extends AbstractResponse<VideoSource> {
        public VideoSource() {
        }

        public VideoSource(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "url": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "mimeType": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "width": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsInteger(field.getValue(), key));
                        break;
                    }
                    case "height": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsInteger(field.getValue(), key));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "VideoSource";
        }

        public String getUrl() {
            return (String) get("url");
        }

        public String getMimeType() {
            return (String) get("mimeType");
        }

        public Integer getWidth() {
            return (Integer) get("width");
        }

        public Integer getHeight() {
            return (Integer) get("height");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                default:
                    return false;
            }
        }
    }

    public interface ExternalVideoQueryDefinition {
        void define(ExternalVideoQuery _queryBuilder);
    }

    public static class ExternalVideoQuery extends Query<ExternalVideoQuery> {
        ExternalVideoQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public ExternalVideoQuery alt() {
            startField("alt");
            return this;
        }

        public ExternalVideoQuery mediaContentType() {
            startField("mediaContentType");
            return this;
        }

        public ExternalVideoQuery previewImage(ImageQueryDefinition queryDef) {
            startField("previewImage");
            _queryBuilder.append('{');
            queryDef.define(new ImageQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ExternalVideoQuery originUrl() {
            startField("originUrl");
            return this;
        }

        public ExternalVideoQuery host() {
            startField("host");
            return this;
        }
    }

    public static class ExternalVideo extends AbstractResponse<ExternalVideo> implements Media {
        public ExternalVideo() {
        }

        public ExternalVideo(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "alt": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "mediaContentType": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : MediaContentType.fromGraphQl(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "previewImage": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new Image(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "originUrl": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "host": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : MediaHost.fromGraphQl(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "ExternalVideo";
        }

        public String getAlt() {
            return (String) get("alt");
        }

        public MediaContentType getMediaContentType() {
            return (MediaContentType) get("mediaContentType");
        }

        public Image getPreviewImage() {
            return (Image) get("previewImage");
        }

        public String getOriginUrl() {
            return (String) get("originUrl");
        }

        public MediaHost getHost() {
            return (MediaHost) get("host");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "previewImage":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface MetafieldQueryDefinition {
        void define(MetafieldQuery _queryBuilder);
    }

    public static class MetafieldQuery extends Query<MetafieldQuery> {
        MetafieldQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public MetafieldQuery id() {
            startField("id");
            return this;
        }

        public MetafieldQuery namespace() {
            startField("namespace");
            return this;
        }

        public MetafieldQuery key() {
            startField("key");
            return this;
        }

        public MetafieldQuery value() {
            startField("value");
            return this;
        }

        public MetafieldQuery type() {
            startField("type");
            return this;
        }
    }

    public static class Metafield extends AbstractResponse<Metafield> {
        public Metafield() {
        }

        public Metafield(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "id": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new ID(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "namespace": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "key": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "value": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "type": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "Metafield";
        }

        public ID getId() {
            return (ID) get("id");
        }

        public String getNamespace() {
            return (String) get("namespace");
        }

        public String getKey() {
            return (String) get("key");
        }

        public String getValue() {
            return (String) get("value");
        }

        public String getType() {
            return (String) get("type");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                default:
                    return false;
            }
        }
    }

    public interface PageInfoQueryDefinition {
        void define(PageInfoQuery _queryBuilder);
    }

    public static class PageInfoQuery extends Query<PageInfoQuery> {
        PageInfoQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public PageInfoQuery hasNextPage() {
            startField("hasNextPage");
            return this;
        }

        public PageInfoQuery endCursor() {
            startField("endCursor");
            return this;
        }
    }

    public static class PageInfo extends AbstractResponse<PageInfo> {
        public PageInfo() {
        }

        public PageInfo(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "hasNextPage": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsBoolean(field.getValue(), key));
                        break;
                    }
                    case "endCursor": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "PageInfo";
        }

        public Boolean getHasNextPage() {
            return (Boolean) get("hasNextPage");
        }

        public String getEndCursor() {
            return (String) get("endCursor");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                default:
                    return false;
            }
        }
    }

    public interface ProductConnectionQueryDefinition {
        void define(ProductConnectionQuery _queryBuilder);
    }

    public static class ProductConnectionQuery extends Query<ProductConnectionQuery> {
        ProductConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public ProductConnectionQuery edges(ProductEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new ProductEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductConnectionQuery pageInfo(PageInfoQueryDefinition queryDef) {
            startField("pageInfo");
            _queryBuilder.append('{');
            queryDef.define(new PageInfoQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductConnectionQuery filters(FilterQueryDefinition queryDef) {
            startField("filters");
            _queryBuilder.append('{');
            queryDef.define(new FilterQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class ProductConnection extends AbstractResponse<ProductConnection> {
        public ProductConnection() {
        }

        public ProductConnection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "edges": {
                        List<ProductEdge> list18 = null;
                        if (!field.getValue().isJsonNull()) {
                            list18 = new ArrayList<>();
                            for (JsonElement element18 : jsonAsArray(field.getValue(), key)) {
                                list18.add(element18.isJsonNull() ? null : new ProductEdge(jsonAsObject(element18, key)));
                            }
                        }
                        responseData.put(key, list18);
                        break;
                    }
                    case "pageInfo": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new PageInfo(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "filters": {
                        List<Filter> list19 = null;
                        if (!field.getValue().isJsonNull()) {
                            list19 = new ArrayList<>();
                            for (JsonElement element19 : jsonAsArray(field.getValue(), key)) {
                                list19.add(element19.isJsonNull() ? null : new Filter(jsonAsObject(element19, key)));
                            }
                        }
                        responseData.put(key, list19);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "ProductConnection";
        }

        @SuppressWarnings("unchecked")
        public List<ProductEdge> getEdges() {
            return (List<ProductEdge>) get("edges");
        }

        public PageInfo getPageInfo() {
            return (PageInfo) get("pageInfo");
        }

        @SuppressWarnings("unchecked")
        public List<Filter> getFilters() {
            return (List<Filter>) get("filters");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "edges":
                case "pageInfo":
                case "filters":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface ProductEdgeQueryDefinition {
        void define(ProductEdgeQuery _queryBuilder);
    }

    public static class ProductEdgeQuery extends Query<ProductEdgeQuery> {
        ProductEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public ProductEdgeQuery cursor() {
            startField("cursor");
            return this;
        }

        public ProductEdgeQuery node(ProductQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new ProductQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class ProductEdge extends AbstractResponse<ProductEdge> {
        public ProductEdge() {
        }

        public ProductEdge(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "cursor": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "node": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new Product(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "ProductEdge";
        }

        public String getCursor() {
            return (String) get("cursor");
        }

        public Product getNode() {
            return (Product) get("node");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "node":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface ProductVariantConnectionQueryDefinition {
        void define(ProductVariantConnectionQuery _queryBuilder);
    }

    public static class ProductVariantConnectionQuery extends Query<ProductVariantConnectionQuery> {
        ProductVariantConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public ProductVariantConnectionQuery edges(ProductVariantEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new ProductVariantEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ProductVariantConnectionQuery pageInfo(PageInfoQueryDefinition queryDef) {
            startField("pageInfo");
            _queryBuilder.append('{');
            queryDef.define(new PageInfoQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class ProductVariantConnection extends AbstractResponse<ProductVariantConnection> {
        public ProductVariantConnection() {
        }

        public ProductVariantConnection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "edges": {
                        List<ProductVariantEdge> list20 = null;
                        if (!field.getValue().isJsonNull()) {
                            list20 = new ArrayList<>();
                            for (JsonElement element20 : jsonAsArray(field.getValue(), key)) {
                                list20.add(element20.isJsonNull() ? null : new ProductVariantEdge(jsonAsObject(element20, key)));
                            }
                        }
                        responseData.put(key, list20);
                        break;
                    }
                    case "pageInfo": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new PageInfo(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "ProductVariantConnection";
        }

        @SuppressWarnings("unchecked")
        public List<ProductVariantEdge> getEdges() {
            return (List<ProductVariantEdge>) get("edges");
        }

        public PageInfo getPageInfo() {
            return (PageInfo) get("pageInfo");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "edges":
                case "pageInfo":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface ProductVariantEdgeQueryDefinition {
        void define(ProductVariantEdgeQuery _queryBuilder);
    }

    public static class ProductVariantEdgeQuery extends Query<ProductVariantEdgeQuery> {
        ProductVariantEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public ProductVariantEdgeQuery cursor() {
            startField("cursor");
            return this;
        }

        public ProductVariantEdgeQuery node(ProductVariantQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new ProductVariantQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class ProductVariantEdge extends AbstractResponse<ProductVariantEdge> {
        public ProductVariantEdge() {
        }

        public ProductVariantEdge(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "cursor": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "node": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new ProductVariant(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "ProductVariantEdge";
        }

        public String getCursor() {
            return (String) get("cursor");
        }

        public ProductVariant getNode() {
            return (ProductVariant) get("node");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "node":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface CollectionConnectionQueryDefinition {
        void define(CollectionConnectionQuery _queryBuilder);
    }

    public static class CollectionConnectionQuery extends Query<CollectionConnectionQuery> {
        CollectionConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CollectionConnectionQuery edges(CollectionEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new CollectionEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CollectionConnectionQuery pageInfo(PageInfoQueryDefinition queryDef) {
            startField("pageInfo");
            _queryBuilder.append('{');
            queryDef.define(new PageInfoQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class CollectionConnection extends AbstractResponse<CollectionConnection> {
        public CollectionConnection() {
        }

        public CollectionConnection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "edges": {
                        List<CollectionEdge> list21 = null;
                        if (!field.getValue().isJsonNull()) {
                            list21 = new ArrayList<>();
                            for (JsonElement element21 : jsonAsArray(field.getValue(), key)) {
                                list21.add(element21.isJsonNull() ? null : new CollectionEdge(jsonAsObject(element21, key)));
                            }
                        }
                        responseData.put(key, list21);
                        break;
                    }
                    case "pageInfo": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new PageInfo(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "CollectionConnection";
        }

        @SuppressWarnings("unchecked")
        public List<CollectionEdge> getEdges() {
            return (List<CollectionEdge>) get("edges");
        }

        public PageInfo getPageInfo() {
            return (PageInfo) get("pageInfo");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "edges":
                case "pageInfo":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface CollectionEdgeQueryDefinition {
        void define(CollectionEdgeQuery _queryBuilder);
    }

    public static class CollectionEdgeQuery extends Query<CollectionEdgeQuery> {
        CollectionEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CollectionEdgeQuery cursor() {
            startField("cursor");
            return this;
        }

        public CollectionEdgeQuery node(CollectionQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new CollectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class CollectionEdge extends AbstractResponse<CollectionEdge> {
        public CollectionEdge() {
        }

        public CollectionEdge(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "cursor": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "node": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new Collection(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "CollectionEdge";
        }

        public String getCursor() {
            return (String) get("cursor");
        }

        public Collection getNode() {
            return (Collection) get("node");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "node":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface ImageConnectionQueryDefinition {
        void define(ImageConnectionQuery _queryBuilder);
    }

    public static class ImageConnectionQuery extends Query<ImageConnectionQuery> {
        ImageConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public ImageConnectionQuery edges(ImageEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new ImageEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public ImageConnectionQuery pageInfo(PageInfoQueryDefinition queryDef) {
            startField("pageInfo");
            _queryBuilder.append('{');
            queryDef.define(new PageInfoQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class ImageConnection extends AbstractResponse<ImageConnection> {
        public ImageConnection() {
        }

        public ImageConnection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "edges": {
                        List<ImageEdge> list22 = null;
                        if (!field.getValue().isJsonNull()) {
                            list22 = new ArrayList<>();
                            for (JsonElement element22 : jsonAsArray(field.getValue(), key)) {
                                list22.add(element22.isJsonNull() ? null : new ImageEdge(jsonAsObject(element22, key)));
                            }
                        }
                        responseData.put(key, list22);
                        break;
                    }
                    case "pageInfo": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new PageInfo(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "ImageConnection";
        }

        @SuppressWarnings("unchecked")
        public List<ImageEdge> getEdges() {
            return (List<ImageEdge>) get("edges");
        }

        public PageInfo getPageInfo() {
            return (PageInfo) get("pageInfo");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "edges":
                case "pageInfo":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface ImageEdgeQueryDefinition {
        void define(ImageEdgeQuery _queryBuilder);
    }

    public static class ImageEdgeQuery extends Query<ImageEdgeQuery> {
        ImageEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public ImageEdgeQuery cursor() {
            startField("cursor");
            return this;
        }

        public ImageEdgeQuery node(ImageQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new ImageQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class ImageEdge extends AbstractResponse<ImageEdge> {
        public ImageEdge() {
        }

        public ImageEdge(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "cursor": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "node": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new Image(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "ImageEdge";
        }

        public String getCursor() {
            return (String) get("cursor");
        }

        public Image getNode() {
            return (Image) get("node");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "node":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface MediaConnectionQueryDefinition {
        void define(MediaConnectionQuery _queryBuilder);
    }

    public static class MediaConnectionQuery extends Query<MediaConnectionQuery> {
        MediaConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public MediaConnectionQuery edges(MediaEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new MediaEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public MediaConnectionQuery pageInfo(PageInfoQueryDefinition queryDef) {
            startField("pageInfo");
            _queryBuilder.append('{');
            queryDef.define(new PageInfoQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class MediaConnection extends AbstractResponse<MediaConnection> {
        public MediaConnection() {
        }

        public MediaConnection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "edges": {
                        List<MediaEdge> list23 = null;
                        if (!field.getValue().isJsonNull()) {
                            list23 = new ArrayList<>();
                            for (JsonElement element23 : jsonAsArray(field.getValue(), key)) {
                                list23.add(element23.isJsonNull() ? null : new MediaEdge(jsonAsObject(element23, key)));
                            }
                        }
                        responseData.put(key, list23);
                        break;
                    }
                    case "pageInfo": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new PageInfo(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "MediaConnection";
        }

        @SuppressWarnings("unchecked")
        public List<MediaEdge> getEdges() {
            return (List<MediaEdge>) get("edges");
        }

        public PageInfo getPageInfo() {
            return (PageInfo) get("pageInfo");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "edges":
                case "pageInfo":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface MediaEdgeQueryDefinition {
        void define(MediaEdgeQuery _queryBuilder);
    }

    public static class MediaEdgeQuery extends Query<MediaEdgeQuery> {
        MediaEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public MediaEdgeQuery cursor() {
            startField("cursor");
            return this;
        }

        public MediaEdgeQuery node(MediaQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new MediaQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class MediaEdge extends AbstractResponse<MediaEdge> {
        public MediaEdge() {
        }

        public MediaEdge(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "cursor": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "node": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : UnknownMedia.create(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "MediaEdge";
        }

        public String getCursor() {
            return (String) get("cursor");
        }

        public Media getNode() {
            return (Media) get("node");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "node":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface SearchResultItemConnectionQueryDefinition {
        void define(SearchResultItemConnectionQuery _queryBuilder);
    }

    public static class SearchResultItemConnectionQuery extends Query<SearchResultItemConnectionQuery> {
        SearchResultItemConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public SearchResultItemConnectionQuery edges(SearchResultItemEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new SearchResultItemEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public SearchResultItemConnectionQuery pageInfo(PageInfoQueryDefinition queryDef) {
            startField("pageInfo");
            _queryBuilder.append('{');
            queryDef.define(new PageInfoQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public SearchResultItemConnectionQuery totalCount() {
            startField("totalCount");
            return this;
        }

        public SearchResultItemConnectionQuery productFilters(FilterQueryDefinition queryDef) {
            startField("productFilters");
            _queryBuilder.append('{');
            queryDef.define(new FilterQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class SearchResultItemConnection extends AbstractResponse<SearchResultItemConnection> {
        public SearchResultItemConnection() {
        }

        public SearchResultItemConnection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "edges": {
                        List<SearchResultItemEdge> list24 = null;
                        if (!field.getValue().isJsonNull()) {
                            list24 = new ArrayList<>();
                            for (JsonElement element24 : jsonAsArray(field.getValue(), key)) {
                                list24.add(element24.isJsonNull() ? null : new SearchResultItemEdge(jsonAsObject(element24, key)));
                            }
                        }
                        responseData.put(key, list24);
                        break;
                    }
                    case "pageInfo": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new PageInfo(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "totalCount": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsInteger(field.getValue(), key));
                        break;
                    }
                    case "productFilters": {
                        List<Filter> list25 = null;
                        if (!field.getValue().isJsonNull()) {
                            list25 = new ArrayList<>();
                            for (JsonElement element25 : jsonAsArray(field.getValue(), key)) {
                                list25.add(element25.isJsonNull() ? null : new Filter(jsonAsObject(element25, key)));
                            }
                        }
                        responseData.put(key, list25);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "SearchResultItemConnection";
        }

        @SuppressWarnings("unchecked")
        public List<SearchResultItemEdge> getEdges() {
            return (List<SearchResultItemEdge>) get("edges");
        }

        public PageInfo getPageInfo() {
            return (PageInfo) get("pageInfo");
        }

        public Integer getTotalCount() {
            return (Integer) get("totalCount");
        }

        @SuppressWarnings("unchecked")
        public List<Filter> getProductFilters() {
            return (List<Filter>) get("productFilters");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "edges":
                case "pageInfo":
                case "productFilters":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface SearchResultItemEdgeQueryDefinition {
        void define(SearchResultItemEdgeQuery _queryBuilder);
    }

    public static class SearchResultItemEdgeQuery extends Query<SearchResultItemEdgeQuery> {
        SearchResultItemEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public SearchResultItemEdgeQuery cursor() {
            startField("cursor");
            return this;
        }

        public SearchResultItemEdgeQuery node(SearchResultItemQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new SearchResultItemQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class SearchResultItemEdge extends AbstractResponse<SearchResultItemEdge> {
        public SearchResultItemEdge() {
        }

        public SearchResultItemEdge(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "cursor": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "node": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : UnknownSearchResultItem.create(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "SearchResultItemEdge";
        }

        public String getCursor() {
            return (String) get("cursor");
        }

        public SearchResultItem getNode() {
            return (SearchResultItem) get("node");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "node":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface FilterQueryDefinition {
        void define(FilterQuery _queryBuilder);
    }

    public static class FilterQuery extends Query<FilterQuery> {
        FilterQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public FilterQuery id() {
            startField("id");
            return this;
        }

        public FilterQuery label() {
            startField("label");
            return this;
        }

        public FilterQuery type() {
            startField("type");
            return this;
        }

        public FilterQuery values(FilterValueQueryDefinition queryDef) {
            startField("values");
            _queryBuilder.append('{');
            queryDef.define(new FilterValueQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class Filter extends AbstractResponse<Filter> {
        public Filter() {
        }

        public Filter(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "id": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "label": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "type": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : FilterType.fromGraphQl(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "values": {
                        List<FilterValue> list26 = null;
                        if (!field.getValue().isJsonNull()) {
                            list26 = new ArrayList<>();
                            for (JsonElement element26 : jsonAsArray(field.getValue(), key)) {
                                list26.add(element26.isJsonNull() ? null : new FilterValue(jsonAsObject(element26, key)));
                            }
                        }
                        responseData.put(key, list26);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "Filter";
        }

        public String getId() {
            return (String) get("id");
        }

        public String getLabel() {
            return (String) get("label");
        }

        public FilterType getType() {
            return (FilterType) get("type");
        }

        @SuppressWarnings("unchecked")
        public List<FilterValue> getValues() {
            return (List<FilterValue>) get("values");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "values":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface FilterValueQueryDefinition {
        void define(FilterValueQuery _queryBuilder);
    }

    public static class FilterValueQuery extends Query<FilterValueQuery> {
        FilterValueQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public FilterValueQuery id() {
            startField("id");
            return this;
        }

        public FilterValueQuery label() {
            startField("label");
            return this;
        }

        public FilterValueQuery count() {
            startField("count");
            return this;
        }

        public FilterValueQuery input() {
            startField("input");
            return this;
        }
    }

    public static class FilterValue extends AbstractResponse<FilterValue> {
        public FilterValue() {
        }

        public FilterValue(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "id": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "label": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "count": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsInteger(field.getValue(), key));
                        break;
                    }
                    case "input": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "FilterValue";
        }

        public String getId() {
            return (String) get("id");
        }

        public String getLabel() {
            return (String) get("label");
        }

        public Integer getCount() {
            return (Integer) get("count");
        }

        public String getInput() {
            return (String) get("input");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                default:
                    return false;
            }
        }
    }

    public interface PredictiveSearchResultQueryDefinition {
        void define(PredictiveSearchResultQuery _queryBuilder);
    }

    public static class PredictiveSearchResultQuery extends Query<PredictiveSearchResultQuery> {
        PredictiveSearchResultQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public PredictiveSearchResultQuery products(ProductQueryDefinition queryDef) {
            startField("products");
            _queryBuilder.append('{');
            queryDef.define(new ProductQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public PredictiveSearchResultQuery collections(CollectionQueryDefinition queryDef) {
            startField("collections");
            _queryBuilder.append('{');
            queryDef.define(new CollectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public PredictiveSearchResultQuery queries(SearchQuerySuggestionQueryDefinition queryDef) {
            startField("queries");
            _queryBuilder.append('{');
            queryDef.define(new SearchQuerySuggestionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class PredictiveSearchResult extends AbstractResponse<PredictiveSearchResult> {
        public PredictiveSearchResult() {
        }

        public PredictiveSearchResult(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "products": {
                        List<Product> list27 = null;
                        if (!field.getValue().isJsonNull()) {
                            list27 = new ArrayList<>();
                            for (JsonElement element27 : jsonAsArray(field.getValue(), key)) {
                                list27.add(element27.isJsonNull() ? null : new Product(jsonAsObject(element27, key)));
                            }
                        }
                        responseData.put(key, list27);
                        break;
                    }
                    case "collections": {
                        List<Collection> list28 = null;
                        if (!field.getValue().isJsonNull()) {
                            list28 = new ArrayList<>();
                            for (JsonElement element28 : jsonAsArray(field.getValue(), key)) {
                                list28.add(element28.isJsonNull() ? null : new Collection(jsonAsObject(element28, key)));
                            }
                        }
                        responseData.put(key, list28);
                        break;
                    }
                    case "queries": {
                        List<SearchQuerySuggestion> list29 = null;
                        if (!field.getValue().isJsonNull()) {
                            list29 = new ArrayList<>();
                            for (JsonElement element29 : jsonAsArray(field.getValue(), key)) {
                                list29.add(element29.isJsonNull() ? null : new SearchQuerySuggestion(jsonAsObject(element29, key)));
                            }
                        }
                        responseData.put(key, list29);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "PredictiveSearchResult";
        }

        @SuppressWarnings("unchecked")
        public List<Product> getProducts() {
            return (List<Product>) get("products");
        }

        @SuppressWarnings("unchecked")
        public List<Collection> getCollections() {
            return (List<Collection>) get("collections");
        }

        @SuppressWarnings("unchecked")
        public List<SearchQuerySuggestion> getQueries() {
            return (List<SearchQuerySuggestion>) get("queries");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "products":
                case "collections":
                case "queries":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface SearchQuerySuggestionQueryDefinition {
        void define(SearchQuerySuggestionQuery _queryBuilder);
    }

    public static class SearchQuerySuggestionQuery extends Query<SearchQuerySuggestionQuery> {
        SearchQuerySuggestionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public SearchQuerySuggestionQuery text() {
            startField("text");
            return this;
        }
    }

    public static class SearchQuerySuggestion extends AbstractResponse<SearchQuerySuggestion> {
        public SearchQuerySuggestion() {
        }

        public SearchQuerySuggestion(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "text": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "SearchQuerySuggestion";
        }

        public String getText() {
            return (String) get("text");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                default:
                    return false;
            }
        }
    }

    public interface CartCreatePayloadQueryDefinition {
        void define(CartCreatePayloadQuery _queryBuilder);
    }

    public static class CartCreatePayloadQuery extends Query<CartCreatePayloadQuery> {
        CartCreatePayloadQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CartCreatePayloadQuery cart(CartQueryDefinition queryDef) {
            startField("cart");
            _queryBuilder.append('{');
            queryDef.define(new CartQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CartCreatePayloadQuery userErrors(CartUserErrorQueryDefinition queryDef) {
            startField("userErrors");
            _queryBuilder.append('{');
            queryDef.define(new CartUserErrorQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class CartCreatePayload extends AbstractResponse<CartCreatePayload> {
        public CartCreatePayload() {
        }

        public CartCreatePayload(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "cart": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new Cart(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "userErrors": {
                        List<CartUserError> list101 = null;
                        if (!field.getValue().isJsonNull()) {
                            list101 = new ArrayList<>();
                            for (JsonElement element101 : jsonAsArray(field.getValue(), key)) {
                                list101.add(element101.isJsonNull() ? null : new CartUserError(jsonAsObject(element101, key)));
                            }
                        }
                        responseData.put(key, list101);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "CartCreatePayload";
        }

        public Cart getCart() {
            return (Cart) get("cart");
        }

        @SuppressWarnings("unchecked")
        public List<CartUserError> getUserErrors() {
            return (List<CartUserError>) get("userErrors");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "cart":
                case "userErrors":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface CartUserErrorQueryDefinition {
        void define(CartUserErrorQuery _queryBuilder);
    }

    public static class CartUserErrorQuery extends Query<CartUserErrorQuery> {
        CartUserErrorQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CartUserErrorQuery field() {
            startField("field");
            return this;
        }

        public CartUserErrorQuery message() {
            startField("message");
            return this;
        }
    }

    public static class CartUserError extends AbstractResponse<CartUserError> {
        public CartUserError() {
        }

        public CartUserError(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "field": {
                        List<String> list102 = null;
                        if (!field.getValue().isJsonNull()) {
                            list102 = new ArrayList<>();
                            for (JsonElement element102 : jsonAsArray(field.getValue(), key)) {
                                list102.add(element102.isJsonNull() ? null : jsonAsString(element102, key));
                            }
                        }
                        responseData.put(key, list102);
                        break;
                    }
                    case "message": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "CartUserError";
        }

        @SuppressWarnings("unchecked")
        public List<String> getField() {
            return (List<String>) get("field");
        }

        public String getMessage() {
            return (String) get("message");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                default:
                    return false;
            }
        }
    }

    public interface CustomerAccessTokenCreatePayloadQueryDefinition {
        void define(CustomerAccessTokenCreatePayloadQuery _queryBuilder);
    }

    public static class CustomerAccessTokenCreatePayloadQuery extends Query<CustomerAccessTokenCreatePayloadQuery> {
        CustomerAccessTokenCreatePayloadQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerAccessTokenCreatePayloadQuery customerAccessToken(CustomerAccessTokenQueryDefinition queryDef) {
            startField("customerAccessToken");
            _queryBuilder.append('{');
            queryDef.define(new CustomerAccessTokenQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CustomerAccessTokenCreatePayloadQuery customerUserErrors(CustomerUserErrorQueryDefinition queryDef) {
            startField("customerUserErrors");
            _queryBuilder.append('{');
            queryDef.define(new CustomerUserErrorQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class CustomerAccessTokenCreatePayload extends AbstractResponse<CustomerAccessTokenCreatePayload> {
        public CustomerAccessTokenCreatePayload() {
        }

        public CustomerAccessTokenCreatePayload(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "customerAccessToken": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new CustomerAccessToken(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "customerUserErrors": {
                        List<CustomerUserError> list103 = null;
                        if (!field.getValue().isJsonNull()) {
                            list103 = new ArrayList<>();
                            for (JsonElement element103 : jsonAsArray(field.getValue(), key)) {
                                list103.add(element103.isJsonNull() ? null : new CustomerUserError(jsonAsObject(element103, key)));
                            }
                        }
                        responseData.put(key, list103);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "CustomerAccessTokenCreatePayload";
        }

        public CustomerAccessToken getCustomerAccessToken() {
            return (CustomerAccessToken) get("customerAccessToken");
        }

        @SuppressWarnings("unchecked")
        public List<CustomerUserError> getCustomerUserErrors() {
            return (List<CustomerUserError>) get("customerUserErrors");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "customerAccessToken":
                case "customerUserErrors":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface CustomerAccessTokenCreateWithMultipassPayloadQueryDefinition {
        void define(CustomerAccessTokenCreateWithMultipassPayloadQuery _queryBuilder);
    }

    public static class CustomerAccessTokenCreateWithMultipassPayloadQuery extends Query<CustomerAccessTokenCreateWithMultipassPayloadQuery> {
        CustomerAccessTokenCreateWithMultipassPayloadQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerAccessTokenCreateWithMultipassPayloadQuery customerAccessToken(CustomerAccessTokenQueryDefinition queryDef) {
            startField("customerAccessToken");
            _queryBuilder.append('{');
            queryDef.define(new CustomerAccessTokenQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CustomerAccessTokenCreateWithMultipassPayloadQuery customerUserErrors(CustomerUserErrorQueryDefinition queryDef) {
            startField("customerUserErrors");
            _queryBuilder.append('{');
            queryDef.define(new CustomerUserErrorQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class CustomerAccessTokenCreateWithMultipassPayload extends AbstractResponse<CustomerAccessTokenCreateWithMultipassPayload> {
        public CustomerAccessTokenCreateWithMultipassPayload() {
        }

        public CustomerAccessTokenCreateWithMultipassPayload(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "customerAccessToken": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new CustomerAccessToken(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "customerUserErrors": {
                        List<CustomerUserError> list104 = null;
                        if (!field.getValue().isJsonNull()) {
                            list104 = new ArrayList<>();
                            for (JsonElement element104 : jsonAsArray(field.getValue(), key)) {
                                list104.add(element104.isJsonNull() ? null : new CustomerUserError(jsonAsObject(element104, key)));
                            }
                        }
                        responseData.put(key, list104);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "CustomerAccessTokenCreateWithMultipassPayload";
        }

        public CustomerAccessToken getCustomerAccessToken() {
            return (CustomerAccessToken) get("customerAccessToken");
        }

        @SuppressWarnings("unchecked")
        public List<CustomerUserError> getCustomerUserErrors() {
            return (List<CustomerUserError>) get("customerUserErrors");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "customerAccessToken":
                case "customerUserErrors":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface CustomerCreatePayloadQueryDefinition {
        void define(CustomerCreatePayloadQuery _queryBuilder);
    }

    public static class CustomerCreatePayloadQuery extends Query<CustomerCreatePayloadQuery> {
        CustomerCreatePayloadQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerCreatePayloadQuery customer(CustomerQueryDefinition queryDef) {
            startField("customer");
            _queryBuilder.append('{');
            queryDef.define(new CustomerQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CustomerCreatePayloadQuery customerUserErrors(CustomerUserErrorQueryDefinition queryDef) {
            startField("customerUserErrors");
            _queryBuilder.append('{');
            queryDef.define(new CustomerUserErrorQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class CustomerCreatePayload extends AbstractResponse<CustomerCreatePayload> {
        public CustomerCreatePayload() {
        }

        public CustomerCreatePayload(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "customer": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new Customer(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "customerUserErrors": {
                        List<CustomerUserError> list105 = null;
                        if (!field.getValue().isJsonNull()) {
                            list105 = new ArrayList<>();
                            for (JsonElement element105 : jsonAsArray(field.getValue(), key)) {
                                list105.add(element105.isJsonNull() ? null : new CustomerUserError(jsonAsObject(element105, key)));
                            }
                        }
                        responseData.put(key, list105);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "CustomerCreatePayload";
        }

        public Customer getCustomer() {
            return (Customer) get("customer");
        }

        @SuppressWarnings("unchecked")
        public List<CustomerUserError> getCustomerUserErrors() {
            return (List<CustomerUserError>) get("customerUserErrors");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "customer":
                case "customerUserErrors":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface CustomerRecoverPayloadQueryDefinition {
        void define(CustomerRecoverPayloadQuery _queryBuilder);
    }

    public static class CustomerRecoverPayloadQuery extends Query<CustomerRecoverPayloadQuery> {
        CustomerRecoverPayloadQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerRecoverPayloadQuery customerUserErrors(CustomerUserErrorQueryDefinition queryDef) {
            startField("customerUserErrors");
            _queryBuilder.append('{');
            queryDef.define(new CustomerUserErrorQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class CustomerRecoverPayload extends AbstractResponse<CustomerRecoverPayload> {
        public CustomerRecoverPayload() {
        }

        public CustomerRecoverPayload(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "customerUserErrors": {
                        List<CustomerUserError> list106 = null;
                        if (!field.getValue().isJsonNull()) {
                            list106 = new ArrayList<>();
                            for (JsonElement element106 : jsonAsArray(field.getValue(), key)) {
                                list106.add(element106.isJsonNull() ? null : new CustomerUserError(jsonAsObject(element106, key)));
                            }
                        }
                        responseData.put(key, list106);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "CustomerRecoverPayload";
        }

        @SuppressWarnings("unchecked")
        public List<CustomerUserError> getCustomerUserErrors() {
            return (List<CustomerUserError>) get("customerUserErrors");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "customerUserErrors":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface CustomerAccessTokenDeletePayloadQueryDefinition {
        void define(CustomerAccessTokenDeletePayloadQuery _queryBuilder);
    }

    public static class CustomerAccessTokenDeletePayloadQuery extends Query<CustomerAccessTokenDeletePayloadQuery> {
        CustomerAccessTokenDeletePayloadQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerAccessTokenDeletePayloadQuery deletedAccessToken() {
            startField("deletedAccessToken");
            return this;
        }
    }

    public static class CustomerAccessTokenDeletePayload extends AbstractResponse<CustomerAccessTokenDeletePayload> {
        public CustomerAccessTokenDeletePayload() {
        }

        public CustomerAccessTokenDeletePayload(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "deletedAccessToken": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "CustomerAccessTokenDeletePayload";
        }

        public String getDeletedAccessToken() {
            return (String) get("deletedAccessToken");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                default:
                    return false;
            }
        }
    }

    public interface CustomerAccessTokenQueryDefinition {
        void define(CustomerAccessTokenQuery _queryBuilder);
    }

    public static class CustomerAccessTokenQuery extends Query<CustomerAccessTokenQuery> {
        CustomerAccessTokenQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerAccessTokenQuery accessToken() {
            startField("accessToken");
            return this;
        }

        public CustomerAccessTokenQuery expiresAt() {
            startField("expiresAt");
            return this;
        }
    }

    public static class CustomerAccessToken extends AbstractResponse<CustomerAccessToken> {
        public CustomerAccessToken() {
        }

        public CustomerAccessToken(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "accessToken": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "expiresAt": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new DateTime(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "CustomerAccessToken";
        }

        public String getAccessToken() {
            return (String) get("accessToken");
        }

        public DateTime getExpiresAt() {
            return (DateTime) get("expiresAt");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                default:
                    return false;
            }
        }
    }

    public interface CustomerUserErrorQueryDefinition {
        void define(CustomerUserErrorQuery _queryBuilder);
    }

    public static class CustomerUserErrorQuery extends Query<CustomerUserErrorQuery> {
        CustomerUserErrorQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerUserErrorQuery code() {
            startField("code");
            return this;
        }

        public CustomerUserErrorQuery field() {
            startField("field");
            return this;
        }

        public CustomerUserErrorQuery message() {
            startField("message");
            return this;
        }
    }

    public static class CustomerUserError extends AbstractResponse<CustomerUserError> {
        public CustomerUserError() {
        }

        public CustomerUserError(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "code": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : CustomerErrorCode.fromGraphQl(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "field": {
                        List<String> list107 = null;
                        if (!field.getValue().isJsonNull()) {
                            list107 = new ArrayList<>();
                            for (JsonElement element107 : jsonAsArray(field.getValue(), key)) {
                                list107.add(element107.isJsonNull() ? null : jsonAsString(element107, key));
                            }
                        }
                        responseData.put(key, list107);
                        break;
                    }
                    case "message": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "CustomerUserError";
        }

        public CustomerErrorCode getCode() {
            return (CustomerErrorCode) get("code");
        }

        @SuppressWarnings("unchecked")
        public List<String> getField() {
            return (List<String>) get("field");
        }

        public String getMessage() {
            return (String) get("message");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                default:
                    return false;
            }
        }
    }

    public interface CartQueryDefinition {
        void define(CartQuery _queryBuilder);
    }

    public static class CartQuery extends Query<CartQuery> {
        CartQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("id");
        }

        public CartQuery checkoutUrl() {
            startField("checkoutUrl");
            return this;
        }

        public CartQuery totalQuantity() {
            startField("totalQuantity");
            return this;
        }

        public CartQuery cost(CartCostQueryDefinition queryDef) {
            startField("cost");
            _queryBuilder.append('{');
            queryDef.define(new CartCostQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CartQuery discountCodes(CartDiscountCodeQueryDefinition queryDef) {
            startField("discountCodes");
            _queryBuilder.append('{');
            queryDef.define(new CartDiscountCodeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CartQuery attributes(AttributeQueryDefinition queryDef) {
            startField("attributes");
            _queryBuilder.append('{');
            queryDef.define(new AttributeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CartQuery note() {
            startField("note");
            return this;
        }

        public CartQuery buyerIdentity(CartBuyerIdentityQueryDefinition queryDef) {
            startField("buyerIdentity");
            _queryBuilder.append('{');
            queryDef.define(new CartBuyerIdentityQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public class LinesArguments extends Arguments {
            LinesArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, true);
            }

            public LinesArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    _queryBuilder.append(value);
                }
                return this;
            }

            public LinesArguments after(String value) {
                if (value != null) {
                    startArgument("after");
                    Query.appendQuotedString(_queryBuilder, value.toString());
                }
                return this;
            }

            public LinesArguments reverse(Boolean value) {
                if (value != null) {
                    startArgument("reverse");
                    _queryBuilder.append(value);
                }
                return this;
            }
        }

        public interface LinesArgumentsDefinition {
            void define(LinesArguments args);
        }

        public CartQuery lines(BaseCartLineConnectionQueryDefinition queryDef) {
            return lines(args -> { }, queryDef);
        }

        public CartQuery lines(LinesArgumentsDefinition argsDef, BaseCartLineConnectionQueryDefinition queryDef) {
            startField("lines");
            LinesArguments args = new LinesArguments(_queryBuilder);
            argsDef.define(args);
            LinesArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new BaseCartLineConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class Cart extends AbstractResponse<Cart> implements Node {
        public Cart() {
        }

        public Cart(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "id": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new ID(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "checkoutUrl": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "totalQuantity": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsInteger(field.getValue(), key));
                        break;
                    }
                    case "cost": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new CartCost(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "discountCodes": {
                        List<CartDiscountCode> list108 = null;
                        if (!field.getValue().isJsonNull()) {
                            list108 = new ArrayList<>();
                            for (JsonElement element108 : jsonAsArray(field.getValue(), key)) {
                                list108.add(element108.isJsonNull() ? null : new CartDiscountCode(jsonAsObject(element108, key)));
                            }
                        }
                        responseData.put(key, list108);
                        break;
                    }
                    case "attributes": {
                        List<Attribute> list109 = null;
                        if (!field.getValue().isJsonNull()) {
                            list109 = new ArrayList<>();
                            for (JsonElement element109 : jsonAsArray(field.getValue(), key)) {
                                list109.add(element109.isJsonNull() ? null : new Attribute(jsonAsObject(element109, key)));
                            }
                        }
                        responseData.put(key, list109);
                        break;
                    }
                    case "note": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "buyerIdentity": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new CartBuyerIdentity(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "lines": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new BaseCartLineConnection(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "Cart";
        }

        public ID getId() {
            return (ID) get("id");
        }

        public String getCheckoutUrl() {
            return (String) get("checkoutUrl");
        }

        public Integer getTotalQuantity() {
            return (Integer) get("totalQuantity");
        }

        public CartCost getCost() {
            return (CartCost) get("cost");
        }

        @SuppressWarnings("unchecked")
        public List<CartDiscountCode> getDiscountCodes() {
            return (List<CartDiscountCode>) get("discountCodes");
        }

        @SuppressWarnings("unchecked")
        public List<Attribute> getAttributes() {
            return (List<Attribute>) get("attributes");
        }

        public String getNote() {
            return (String) get("note");
        }

        public CartBuyerIdentity getBuyerIdentity() {
            return (CartBuyerIdentity) get("buyerIdentity");
        }

        public BaseCartLineConnection getLines() {
            return (BaseCartLineConnection) get("lines");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "cost":
                case "discountCodes":
                case "attributes":
                case "buyerIdentity":
                case "lines":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface CartCostQueryDefinition {
        void define(CartCostQuery _queryBuilder);
    }

    public static class CartCostQuery extends Query<CartCostQuery> {
        CartCostQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CartCostQuery subtotalAmount(MoneyV2QueryDefinition queryDef) {
            startField("subtotalAmount");
            _queryBuilder.append('{');
            queryDef.define(new MoneyV2Query(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CartCostQuery totalAmount(MoneyV2QueryDefinition queryDef) {
            startField("totalAmount");
            _queryBuilder.append('{');
            queryDef.define(new MoneyV2Query(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CartCostQuery checkoutChargeAmount(MoneyV2QueryDefinition queryDef) {
            startField("checkoutChargeAmount");
            _queryBuilder.append('{');
            queryDef.define(new MoneyV2Query(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class CartCost extends AbstractResponse<CartCost> {
        public CartCost() {
        }

        public CartCost(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "subtotalAmount": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new MoneyV2(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "totalAmount": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new MoneyV2(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "checkoutChargeAmount": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new MoneyV2(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "CartCost";
        }

        public MoneyV2 getSubtotalAmount() {
            return (MoneyV2) get("subtotalAmount");
        }

        public MoneyV2 getTotalAmount() {
            return (MoneyV2) get("totalAmount");
        }

        public MoneyV2 getCheckoutChargeAmount() {
            return (MoneyV2) get("checkoutChargeAmount");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "subtotalAmount":
                case "totalAmount":
                case "checkoutChargeAmount":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface CartDiscountCodeQueryDefinition {
        void define(CartDiscountCodeQuery _queryBuilder);
    }

    public static class CartDiscountCodeQuery extends Query<CartDiscountCodeQuery> {
        CartDiscountCodeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CartDiscountCodeQuery code() {
            startField("code");
            return this;
        }

        public CartDiscountCodeQuery applicable() {
            startField("applicable");
            return this;
        }
    }

    public static class CartDiscountCode extends AbstractResponse<CartDiscountCode> {
        public CartDiscountCode() {
        }

        public CartDiscountCode(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "code": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "applicable": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsBoolean(field.getValue(), key));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "CartDiscountCode";
        }

        public String getCode() {
            return (String) get("code");
        }

        public Boolean getApplicable() {
            return (Boolean) get("applicable");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                default:
                    return false;
            }
        }
    }

    public interface AttributeQueryDefinition {
        void define(AttributeQuery _queryBuilder);
    }

    public static class AttributeQuery extends Query<AttributeQuery> {
        AttributeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public AttributeQuery key() {
            startField("key");
            return this;
        }

        public AttributeQuery value() {
            startField("value");
            return this;
        }
    }

    public static class Attribute extends AbstractResponse<Attribute> {
        public Attribute() {
        }

        public Attribute(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "key": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "value": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "Attribute";
        }

        public String getKey() {
            return (String) get("key");
        }

        public String getValue() {
            return (String) get("value");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                default:
                    return false;
            }
        }
    }

    public interface CartBuyerIdentityQueryDefinition {
        void define(CartBuyerIdentityQuery _queryBuilder);
    }

    public static class CartBuyerIdentityQuery extends Query<CartBuyerIdentityQuery> {
        CartBuyerIdentityQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CartBuyerIdentityQuery email() {
            startField("email");
            return this;
        }

        public CartBuyerIdentityQuery phone() {
            startField("phone");
            return this;
        }

        public CartBuyerIdentityQuery countryCode() {
            startField("countryCode");
            return this;
        }

        public CartBuyerIdentityQuery customer(CustomerQueryDefinition queryDef) {
            startField("customer");
            _queryBuilder.append('{');
            queryDef.define(new CustomerQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CartBuyerIdentityQuery deliveryAddressPreferences(DeliveryAddressQueryDefinition queryDef) {
            startField("deliveryAddressPreferences");
            _queryBuilder.append('{');
            queryDef.define(new DeliveryAddressQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class CartBuyerIdentity extends AbstractResponse<CartBuyerIdentity> {
        public CartBuyerIdentity() {
        }

        public CartBuyerIdentity(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "email": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "phone": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "countryCode": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : CountryCode.fromGraphQl(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "customer": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new Customer(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "deliveryAddressPreferences": {
                        List<DeliveryAddress> list110 = null;
                        if (!field.getValue().isJsonNull()) {
                            list110 = new ArrayList<>();
                            for (JsonElement element110 : jsonAsArray(field.getValue(), key)) {
                                list110.add(element110.isJsonNull() ? null : UnknownDeliveryAddress.create(jsonAsObject(element110, key)));
                            }
                        }
                        responseData.put(key, list110);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "CartBuyerIdentity";
        }

        public String getEmail() {
            return (String) get("email");
        }

        public String getPhone() {
            return (String) get("phone");
        }

        public CountryCode getCountryCode() {
            return (CountryCode) get("countryCode");
        }

        public Customer getCustomer() {
            return (Customer) get("customer");
        }

        @SuppressWarnings("unchecked")
        public List<DeliveryAddress> getDeliveryAddressPreferences() {
            return (List<DeliveryAddress>) get("deliveryAddressPreferences");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "customer":
                case "deliveryAddressPreferences":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface BaseCartLineConnectionQueryDefinition {
        void define(BaseCartLineConnectionQuery _queryBuilder);
    }

    public static class BaseCartLineConnectionQuery extends Query<BaseCartLineConnectionQuery> {
        BaseCartLineConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public BaseCartLineConnectionQuery edges(BaseCartLineEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new BaseCartLineEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public BaseCartLineConnectionQuery pageInfo(PageInfoQueryDefinition queryDef) {
            startField("pageInfo");
            _queryBuilder.append('{');
            queryDef.define(new PageInfoQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class BaseCartLineConnection extends AbstractResponse<BaseCartLineConnection> {
        public BaseCartLineConnection() {
        }

        public BaseCartLineConnection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "edges": {
                        List<BaseCartLineEdge> list111 = null;
                        if (!field.getValue().isJsonNull()) {
                            list111 = new ArrayList<>();
                            for (JsonElement element111 : jsonAsArray(field.getValue(), key)) {
                                list111.add(element111.isJsonNull() ? null : new BaseCartLineEdge(jsonAsObject(element111, key)));
                            }
                        }
                        responseData.put(key, list111);
                        break;
                    }
                    case "pageInfo": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new PageInfo(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "BaseCartLineConnection";
        }

        @SuppressWarnings("unchecked")
        public List<BaseCartLineEdge> getEdges() {
            return (List<BaseCartLineEdge>) get("edges");
        }

        public PageInfo getPageInfo() {
            return (PageInfo) get("pageInfo");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "edges":
                case "pageInfo":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface BaseCartLineEdgeQueryDefinition {
        void define(BaseCartLineEdgeQuery _queryBuilder);
    }

    public static class BaseCartLineEdgeQuery extends Query<BaseCartLineEdgeQuery> {
        BaseCartLineEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public BaseCartLineEdgeQuery cursor() {
            startField("cursor");
            return this;
        }

        public BaseCartLineEdgeQuery node(BaseCartLineQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new BaseCartLineQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class BaseCartLineEdge extends AbstractResponse<BaseCartLineEdge> {
        public BaseCartLineEdge() {
        }

        public BaseCartLineEdge(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "cursor": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "node": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : UnknownBaseCartLine.create(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "BaseCartLineEdge";
        }

        public String getCursor() {
            return (String) get("cursor");
        }

        public BaseCartLine getNode() {
            return (BaseCartLine) get("node");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "node":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface BaseCartLineQueryDefinition {
        void define(BaseCartLineQuery _queryBuilder);
    }

    /** Selection on the BaseCartLine interface: id and __typename always, then an inline fragment per onX(...) call. */
    public static class BaseCartLineQuery extends Query<BaseCartLineQuery> {
        BaseCartLineQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("id");
            startField("__typename");
        }

        public BaseCartLineQuery quantity() {
            startField("quantity");
            return this;
        }

        public BaseCartLineQuery merchandise(MerchandiseQueryDefinition queryDef) {
            startField("merchandise");
            _queryBuilder.append('{');
            queryDef.define(new MerchandiseQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public BaseCartLineQuery sellingPlanAllocation(SellingPlanAllocationQueryDefinition queryDef) {
            startField("sellingPlanAllocation");
            _queryBuilder.append('{');
            queryDef.define(new SellingPlanAllocationQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public BaseCartLineQuery cost(CartLineCostQueryDefinition queryDef) {
            startField("cost");
            _queryBuilder.append('{');
            queryDef.define(new CartLineCostQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public BaseCartLineQuery attributes(AttributeQueryDefinition queryDef) {
            startField("attributes");
            _queryBuilder.append('{');
            queryDef.define(new AttributeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public BaseCartLineQuery onCartLine(CartLineQueryDefinition queryDef) {
            startInlineFragment("CartLine");
            queryDef.define(new CartLineQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface BaseCartLine {
        String getGraphQlTypeName();
        ID getId();
        Integer getQuantity();
        Merchandise getMerchandise();
        SellingPlanAllocation getSellingPlanAllocation();
        CartLineCost getCost();
        List<Attribute> getAttributes();
    }

    public static class UnknownBaseCartLine extends AbstractResponse<UnknownBaseCartLine> implements BaseCartLine {
        public UnknownBaseCartLine() {
        }

        /** Reads a BaseCartLine value as the type its __typename names. */
        public static BaseCartLine create(JsonObject fields) throws SchemaViolationError {
            String typeName = fields.has("__typename") ? fields.get("__typename").getAsString() : "";
            switch (typeName) {
                case "CartLine":
                    return new CartLine(fields);
                default:
                    return new UnknownBaseCartLine(fields);
            }
        }

        public UnknownBaseCartLine(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "id": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new ID(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "quantity": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsInteger(field.getValue(), key));
                        break;
                    }
                    case "merchandise": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : UnknownMerchandise.create(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "sellingPlanAllocation": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new SellingPlanAllocation(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "cost": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new CartLineCost(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "attributes": {
                        List<Attribute> list112 = null;
                        if (!field.getValue().isJsonNull()) {
                            list112 = new ArrayList<>();
                            for (JsonElement element112 : jsonAsArray(field.getValue(), key)) {
                                list112.add(element112.isJsonNull() ? null : new Attribute(jsonAsObject(element112, key)));
                            }
                        }
                        responseData.put(key, list112);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return (String) get("__typename");
        }

        public ID getId() {
            return (ID) get("id");
        }

        public Integer getQuantity() {
            return (Integer) get("quantity");
        }

        public Merchandise getMerchandise() {
            return (Merchandise) get("merchandise");
        }

        public SellingPlanAllocation getSellingPlanAllocation() {
            return (SellingPlanAllocation) get("sellingPlanAllocation");
        }

        public CartLineCost getCost() {
            return (CartLineCost) get("cost");
        }

        @SuppressWarnings("unchecked")
        public List<Attribute> getAttributes() {
            return (List<Attribute>) get("attributes");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "merchandise":
                case "sellingPlanAllocation":
                case "cost":
                case "attributes":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface CartLineQueryDefinition {
        void define(CartLineQuery _queryBuilder);
    }

    public static class CartLineQuery extends Query<CartLineQuery> {
        CartLineQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("id");
        }

        public CartLineQuery quantity() {
            startField("quantity");
            return this;
        }

        public CartLineQuery merchandise(MerchandiseQueryDefinition queryDef) {
            startField("merchandise");
            _queryBuilder.append('{');
            queryDef.define(new MerchandiseQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CartLineQuery sellingPlanAllocation(SellingPlanAllocationQueryDefinition queryDef) {
            startField("sellingPlanAllocation");
            _queryBuilder.append('{');
            queryDef.define(new SellingPlanAllocationQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CartLineQuery cost(CartLineCostQueryDefinition queryDef) {
            startField("cost");
            _queryBuilder.append('{');
            queryDef.define(new CartLineCostQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CartLineQuery attributes(AttributeQueryDefinition queryDef) {
            startField("attributes");
            _queryBuilder.append('{');
            queryDef.define(new AttributeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class CartLine extends AbstractResponse<CartLine> implements Node, BaseCartLine {
        public CartLine() {
        }

        public CartLine(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "id": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new ID(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "quantity": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsInteger(field.getValue(), key));
                        break;
                    }
                    case "merchandise": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : UnknownMerchandise.create(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "sellingPlanAllocation": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new SellingPlanAllocation(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "cost": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new CartLineCost(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "attributes": {
                        List<Attribute> list113 = null;
                        if (!field.getValue().isJsonNull()) {
                            list113 = new ArrayList<>();
                            for (JsonElement element113 : jsonAsArray(field.getValue(), key)) {
                                list113.add(element113.isJsonNull() ? null : new Attribute(jsonAsObject(element113, key)));
                            }
                        }
                        responseData.put(key, list113);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "CartLine";
        }

        public ID getId() {
            return (ID) get("id");
        }

        public Integer getQuantity() {
            return (Integer) get("quantity");
        }

        public Merchandise getMerchandise() {
            return (Merchandise) get("merchandise");
        }

        public SellingPlanAllocation getSellingPlanAllocation() {
            return (SellingPlanAllocation) get("sellingPlanAllocation");
        }

        public CartLineCost getCost() {
            return (CartLineCost) get("cost");
        }

        @SuppressWarnings("unchecked")
        public List<Attribute> getAttributes() {
            return (List<Attribute>) get("attributes");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "merchandise":
                case "sellingPlanAllocation":
                case "cost":
                case "attributes":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface MerchandiseQueryDefinition {
        void define(MerchandiseQuery _queryBuilder);
    }

    /** Selection on the Merchandise union: __typename always, then an inline fragment per onX(...) call. */
    public static class MerchandiseQuery extends Query<MerchandiseQuery> {
        MerchandiseQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("__typename");
        }

        public MerchandiseQuery onProductVariant(ProductVariantQueryDefinition queryDef) {
            startInlineFragment("ProductVariant");
            queryDef.define(new ProductVariantQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface Merchandise {
        String getGraphQlTypeName();
    }

    public static class UnknownMerchandise extends AbstractResponse<UnknownMerchandise> implements Merchandise {
        public UnknownMerchandise() {
        }

        /** Reads a Merchandise value as the type its __typename names. */
        public static Merchandise create(JsonObject fields) throws SchemaViolationError {
            String typeName = fields.has("__typename") ? fields.get("__typename").getAsString() : "";
            switch (typeName) {
                case "ProductVariant":
                    return new ProductVariant(fields);
                default:
                    return new UnknownMerchandise(fields);
            }
        }

        public UnknownMerchandise(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return (String) get("__typename");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                default:
                    return false;
            }
        }
    }

    public interface CartLineCostQueryDefinition {
        void define(CartLineCostQuery _queryBuilder);
    }

    public static class CartLineCostQuery extends Query<CartLineCostQuery> {
        CartLineCostQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CartLineCostQuery amountPerQuantity(MoneyV2QueryDefinition queryDef) {
            startField("amountPerQuantity");
            _queryBuilder.append('{');
            queryDef.define(new MoneyV2Query(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CartLineCostQuery compareAtAmountPerQuantity(MoneyV2QueryDefinition queryDef) {
            startField("compareAtAmountPerQuantity");
            _queryBuilder.append('{');
            queryDef.define(new MoneyV2Query(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CartLineCostQuery subtotalAmount(MoneyV2QueryDefinition queryDef) {
            startField("subtotalAmount");
            _queryBuilder.append('{');
            queryDef.define(new MoneyV2Query(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public CartLineCostQuery totalAmount(MoneyV2QueryDefinition queryDef) {
            startField("totalAmount");
            _queryBuilder.append('{');
            queryDef.define(new MoneyV2Query(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class CartLineCost extends AbstractResponse<CartLineCost> {
        public CartLineCost() {
        }

        public CartLineCost(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "amountPerQuantity": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new MoneyV2(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "compareAtAmountPerQuantity": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new MoneyV2(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "subtotalAmount": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new MoneyV2(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "totalAmount": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new MoneyV2(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "CartLineCost";
        }

        public MoneyV2 getAmountPerQuantity() {
            return (MoneyV2) get("amountPerQuantity");
        }

        public MoneyV2 getCompareAtAmountPerQuantity() {
            return (MoneyV2) get("compareAtAmountPerQuantity");
        }

        public MoneyV2 getSubtotalAmount() {
            return (MoneyV2) get("subtotalAmount");
        }

        public MoneyV2 getTotalAmount() {
            return (MoneyV2) get("totalAmount");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "amountPerQuantity":
                case "compareAtAmountPerQuantity":
                case "subtotalAmount":
                case "totalAmount":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface SellingPlanAllocationQueryDefinition {
        void define(SellingPlanAllocationQuery _queryBuilder);
    }

    public static class SellingPlanAllocationQuery extends Query<SellingPlanAllocationQuery> {
        SellingPlanAllocationQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public SellingPlanAllocationQuery sellingPlan(SellingPlanQueryDefinition queryDef) {
            startField("sellingPlan");
            _queryBuilder.append('{');
            queryDef.define(new SellingPlanQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class SellingPlanAllocation extends AbstractResponse<SellingPlanAllocation> {
        public SellingPlanAllocation() {
        }

        public SellingPlanAllocation(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "sellingPlan": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new SellingPlan(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "SellingPlanAllocation";
        }

        public SellingPlan getSellingPlan() {
            return (SellingPlan) get("sellingPlan");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "sellingPlan":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface SellingPlanGroupConnectionQueryDefinition {
        void define(SellingPlanGroupConnectionQuery _queryBuilder);
    }

    public static class SellingPlanGroupConnectionQuery extends Query<SellingPlanGroupConnectionQuery> {
        SellingPlanGroupConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public SellingPlanGroupConnectionQuery edges(SellingPlanGroupEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new SellingPlanGroupEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public SellingPlanGroupConnectionQuery pageInfo(PageInfoQueryDefinition queryDef) {
            startField("pageInfo");
            _queryBuilder.append('{');
            queryDef.define(new PageInfoQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class SellingPlanGroupConnection extends AbstractResponse<SellingPlanGroupConnection> {
        public SellingPlanGroupConnection() {
        }

        public SellingPlanGroupConnection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "edges": {
                        List<SellingPlanGroupEdge> list114 = null;
                        if (!field.getValue().isJsonNull()) {
                            list114 = new ArrayList<>();
                            for (JsonElement element114 : jsonAsArray(field.getValue(), key)) {
                                list114.add(element114.isJsonNull() ? null : new SellingPlanGroupEdge(jsonAsObject(element114, key)));
                            }
                        }
                        responseData.put(key, list114);
                        break;
                    }
                    case "pageInfo": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new PageInfo(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "SellingPlanGroupConnection";
        }

        @SuppressWarnings("unchecked")
        public List<SellingPlanGroupEdge> getEdges() {
            return (List<SellingPlanGroupEdge>) get("edges");
        }

        public PageInfo getPageInfo() {
            return (PageInfo) get("pageInfo");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "edges":
                case "pageInfo":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface SellingPlanGroupEdgeQueryDefinition {
        void define(SellingPlanGroupEdgeQuery _queryBuilder);
    }

    public static class SellingPlanGroupEdgeQuery extends Query<SellingPlanGroupEdgeQuery> {
        SellingPlanGroupEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public SellingPlanGroupEdgeQuery cursor() {
            startField("cursor");
            return this;
        }

        public SellingPlanGroupEdgeQuery node(SellingPlanGroupQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new SellingPlanGroupQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class SellingPlanGroupEdge extends AbstractResponse<SellingPlanGroupEdge> {
        public SellingPlanGroupEdge() {
        }

        public SellingPlanGroupEdge(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "cursor": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "node": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new SellingPlanGroup(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "SellingPlanGroupEdge";
        }

        public String getCursor() {
            return (String) get("cursor");
        }

        public SellingPlanGroup getNode() {
            return (SellingPlanGroup) get("node");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "node":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface SellingPlanGroupQueryDefinition {
        void define(SellingPlanGroupQuery _queryBuilder);
    }

    public static class SellingPlanGroupQuery extends Query<SellingPlanGroupQuery> {
        SellingPlanGroupQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public SellingPlanGroupQuery name() {
            startField("name");
            return this;
        }

        public SellingPlanGroupQuery options(SellingPlanGroupOptionQueryDefinition queryDef) {
            startField("options");
            _queryBuilder.append('{');
            queryDef.define(new SellingPlanGroupOptionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public class SellingPlansArguments extends Arguments {
            SellingPlansArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, true);
            }

            public SellingPlansArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    _queryBuilder.append(value);
                }
                return this;
            }

            public SellingPlansArguments after(String value) {
                if (value != null) {
                    startArgument("after");
                    Query.appendQuotedString(_queryBuilder, value.toString());
                }
                return this;
            }

            public SellingPlansArguments reverse(Boolean value) {
                if (value != null) {
                    startArgument("reverse");
                    _queryBuilder.append(value);
                }
                return this;
            }
        }

        public interface SellingPlansArgumentsDefinition {
            void define(SellingPlansArguments args);
        }

        public SellingPlanGroupQuery sellingPlans(SellingPlanConnectionQueryDefinition queryDef) {
            return sellingPlans(args -> { }, queryDef);
        }

        public SellingPlanGroupQuery sellingPlans(SellingPlansArgumentsDefinition argsDef, SellingPlanConnectionQueryDefinition queryDef) {
            startField("sellingPlans");
            SellingPlansArguments args = new SellingPlansArguments(_queryBuilder);
            argsDef.define(args);
            SellingPlansArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new SellingPlanConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class SellingPlanGroup extends AbstractResponse<SellingPlanGroup> {
        public SellingPlanGroup() {
        }

        public SellingPlanGroup(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "name": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "options": {
                        List<SellingPlanGroupOption> list115 = null;
                        if (!field.getValue().isJsonNull()) {
                            list115 = new ArrayList<>();
                            for (JsonElement element115 : jsonAsArray(field.getValue(), key)) {
                                list115.add(element115.isJsonNull() ? null : new SellingPlanGroupOption(jsonAsObject(element115, key)));
                            }
                        }
                        responseData.put(key, list115);
                        break;
                    }
                    case "sellingPlans": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new SellingPlanConnection(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "SellingPlanGroup";
        }

        public String getName() {
            return (String) get("name");
        }

        @SuppressWarnings("unchecked")
        public List<SellingPlanGroupOption> getOptions() {
            return (List<SellingPlanGroupOption>) get("options");
        }

        public SellingPlanConnection getSellingPlans() {
            return (SellingPlanConnection) get("sellingPlans");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "options":
                case "sellingPlans":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface SellingPlanGroupOptionQueryDefinition {
        void define(SellingPlanGroupOptionQuery _queryBuilder);
    }

    public static class SellingPlanGroupOptionQuery extends Query<SellingPlanGroupOptionQuery> {
        SellingPlanGroupOptionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public SellingPlanGroupOptionQuery name() {
            startField("name");
            return this;
        }

        public SellingPlanGroupOptionQuery values() {
            startField("values");
            return this;
        }
    }

    public static class SellingPlanGroupOption extends AbstractResponse<SellingPlanGroupOption> {
        public SellingPlanGroupOption() {
        }

        public SellingPlanGroupOption(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "name": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "values": {
                        List<String> list116 = null;
                        if (!field.getValue().isJsonNull()) {
                            list116 = new ArrayList<>();
                            for (JsonElement element116 : jsonAsArray(field.getValue(), key)) {
                                list116.add(element116.isJsonNull() ? null : jsonAsString(element116, key));
                            }
                        }
                        responseData.put(key, list116);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "SellingPlanGroupOption";
        }

        public String getName() {
            return (String) get("name");
        }

        @SuppressWarnings("unchecked")
        public List<String> getValues() {
            return (List<String>) get("values");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                default:
                    return false;
            }
        }
    }

    public interface SellingPlanConnectionQueryDefinition {
        void define(SellingPlanConnectionQuery _queryBuilder);
    }

    public static class SellingPlanConnectionQuery extends Query<SellingPlanConnectionQuery> {
        SellingPlanConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public SellingPlanConnectionQuery edges(SellingPlanEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new SellingPlanEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public SellingPlanConnectionQuery pageInfo(PageInfoQueryDefinition queryDef) {
            startField("pageInfo");
            _queryBuilder.append('{');
            queryDef.define(new PageInfoQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class SellingPlanConnection extends AbstractResponse<SellingPlanConnection> {
        public SellingPlanConnection() {
        }

        public SellingPlanConnection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "edges": {
                        List<SellingPlanEdge> list117 = null;
                        if (!field.getValue().isJsonNull()) {
                            list117 = new ArrayList<>();
                            for (JsonElement element117 : jsonAsArray(field.getValue(), key)) {
                                list117.add(element117.isJsonNull() ? null : new SellingPlanEdge(jsonAsObject(element117, key)));
                            }
                        }
                        responseData.put(key, list117);
                        break;
                    }
                    case "pageInfo": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new PageInfo(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "SellingPlanConnection";
        }

        @SuppressWarnings("unchecked")
        public List<SellingPlanEdge> getEdges() {
            return (List<SellingPlanEdge>) get("edges");
        }

        public PageInfo getPageInfo() {
            return (PageInfo) get("pageInfo");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "edges":
                case "pageInfo":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface SellingPlanEdgeQueryDefinition {
        void define(SellingPlanEdgeQuery _queryBuilder);
    }

    public static class SellingPlanEdgeQuery extends Query<SellingPlanEdgeQuery> {
        SellingPlanEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public SellingPlanEdgeQuery cursor() {
            startField("cursor");
            return this;
        }

        public SellingPlanEdgeQuery node(SellingPlanQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new SellingPlanQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class SellingPlanEdge extends AbstractResponse<SellingPlanEdge> {
        public SellingPlanEdge() {
        }

        public SellingPlanEdge(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "cursor": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "node": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new SellingPlan(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "SellingPlanEdge";
        }

        public String getCursor() {
            return (String) get("cursor");
        }

        public SellingPlan getNode() {
            return (SellingPlan) get("node");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "node":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface SellingPlanQueryDefinition {
        void define(SellingPlanQuery _queryBuilder);
    }

    public static class SellingPlanQuery extends Query<SellingPlanQuery> {
        SellingPlanQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public SellingPlanQuery id() {
            startField("id");
            return this;
        }

        public SellingPlanQuery name() {
            startField("name");
            return this;
        }

        public SellingPlanQuery description() {
            startField("description");
            return this;
        }

        public SellingPlanQuery options(SellingPlanOptionQueryDefinition queryDef) {
            startField("options");
            _queryBuilder.append('{');
            queryDef.define(new SellingPlanOptionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public SellingPlanQuery recurringDeliveries() {
            startField("recurringDeliveries");
            return this;
        }

        public SellingPlanQuery priceAdjustments(SellingPlanPriceAdjustmentQueryDefinition queryDef) {
            startField("priceAdjustments");
            _queryBuilder.append('{');
            queryDef.define(new SellingPlanPriceAdjustmentQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class SellingPlan extends AbstractResponse<SellingPlan> {
        public SellingPlan() {
        }

        public SellingPlan(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "id": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new ID(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "name": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "description": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "options": {
                        List<SellingPlanOption> list118 = null;
                        if (!field.getValue().isJsonNull()) {
                            list118 = new ArrayList<>();
                            for (JsonElement element118 : jsonAsArray(field.getValue(), key)) {
                                list118.add(element118.isJsonNull() ? null : new SellingPlanOption(jsonAsObject(element118, key)));
                            }
                        }
                        responseData.put(key, list118);
                        break;
                    }
                    case "recurringDeliveries": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsBoolean(field.getValue(), key));
                        break;
                    }
                    case "priceAdjustments": {
                        List<SellingPlanPriceAdjustment> list119 = null;
                        if (!field.getValue().isJsonNull()) {
                            list119 = new ArrayList<>();
                            for (JsonElement element119 : jsonAsArray(field.getValue(), key)) {
                                list119.add(element119.isJsonNull() ? null : new SellingPlanPriceAdjustment(jsonAsObject(element119, key)));
                            }
                        }
                        responseData.put(key, list119);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "SellingPlan";
        }

        public ID getId() {
            return (ID) get("id");
        }

        public String getName() {
            return (String) get("name");
        }

        public String getDescription() {
            return (String) get("description");
        }

        @SuppressWarnings("unchecked")
        public List<SellingPlanOption> getOptions() {
            return (List<SellingPlanOption>) get("options");
        }

        public Boolean getRecurringDeliveries() {
            return (Boolean) get("recurringDeliveries");
        }

        @SuppressWarnings("unchecked")
        public List<SellingPlanPriceAdjustment> getPriceAdjustments() {
            return (List<SellingPlanPriceAdjustment>) get("priceAdjustments");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "options":
                case "priceAdjustments":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface SellingPlanOptionQueryDefinition {
        void define(SellingPlanOptionQuery _queryBuilder);
    }

    public static class SellingPlanOptionQuery extends Query<SellingPlanOptionQuery> {
        SellingPlanOptionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public SellingPlanOptionQuery name() {
            startField("name");
            return this;
        }

        public SellingPlanOptionQuery value() {
            startField("value");
            return this;
        }
    }

    public static class SellingPlanOption extends AbstractResponse<SellingPlanOption> {
        public SellingPlanOption() {
        }

        public SellingPlanOption(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "name": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "value": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "SellingPlanOption";
        }

        public String getName() {
            return (String) get("name");
        }

        public String getValue() {
            return (String) get("value");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                default:
                    return false;
            }
        }
    }

    public interface SellingPlanPriceAdjustmentQueryDefinition {
        void define(SellingPlanPriceAdjustmentQuery _queryBuilder);
    }

    public static class SellingPlanPriceAdjustmentQuery extends Query<SellingPlanPriceAdjustmentQuery> {
        SellingPlanPriceAdjustmentQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public SellingPlanPriceAdjustmentQuery adjustmentValue(SellingPlanPriceAdjustmentValueQueryDefinition queryDef) {
            startField("adjustmentValue");
            _queryBuilder.append('{');
            queryDef.define(new SellingPlanPriceAdjustmentValueQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class SellingPlanPriceAdjustment extends AbstractResponse<SellingPlanPriceAdjustment> {
        public SellingPlanPriceAdjustment() {
        }

        public SellingPlanPriceAdjustment(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "adjustmentValue": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : UnknownSellingPlanPriceAdjustmentValue.create(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "SellingPlanPriceAdjustment";
        }

        public SellingPlanPriceAdjustmentValue getAdjustmentValue() {
            return (SellingPlanPriceAdjustmentValue) get("adjustmentValue");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "adjustmentValue":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface SellingPlanPriceAdjustmentValueQueryDefinition {
        void define(SellingPlanPriceAdjustmentValueQuery _queryBuilder);
    }

    /** Selection on the SellingPlanPriceAdjustmentValue union: __typename always, then an inline fragment per onX(...) call. */
    public static class SellingPlanPriceAdjustmentValueQuery extends Query<SellingPlanPriceAdjustmentValueQuery> {
        SellingPlanPriceAdjustmentValueQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("__typename");
        }

        public SellingPlanPriceAdjustmentValueQuery onSellingPlanFixedAmountPriceAdjustment(SellingPlanFixedAmountPriceAdjustmentQueryDefinition queryDef) {
            startInlineFragment("SellingPlanFixedAmountPriceAdjustment");
            queryDef.define(new SellingPlanFixedAmountPriceAdjustmentQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public SellingPlanPriceAdjustmentValueQuery onSellingPlanFixedPriceAdjustment(SellingPlanFixedPriceAdjustmentQueryDefinition queryDef) {
            startInlineFragment("SellingPlanFixedPriceAdjustment");
            queryDef.define(new SellingPlanFixedPriceAdjustmentQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public SellingPlanPriceAdjustmentValueQuery onSellingPlanPercentagePriceAdjustment(SellingPlanPercentagePriceAdjustmentQueryDefinition queryDef) {
            startInlineFragment("SellingPlanPercentagePriceAdjustment");
            queryDef.define(new SellingPlanPercentagePriceAdjustmentQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface SellingPlanPriceAdjustmentValue {
        String getGraphQlTypeName();
    }

    public static class UnknownSellingPlanPriceAdjustmentValue extends AbstractResponse<UnknownSellingPlanPriceAdjustmentValue> implements SellingPlanPriceAdjustmentValue {
        public UnknownSellingPlanPriceAdjustmentValue() {
        }

        /** Reads a SellingPlanPriceAdjustmentValue value as the type its __typename names. */
        public static SellingPlanPriceAdjustmentValue create(JsonObject fields) throws SchemaViolationError {
            String typeName = fields.has("__typename") ? fields.get("__typename").getAsString() : "";
            switch (typeName) {
                case "SellingPlanFixedAmountPriceAdjustment":
                    return new SellingPlanFixedAmountPriceAdjustment(fields);
                case "SellingPlanFixedPriceAdjustment":
                    return new SellingPlanFixedPriceAdjustment(fields);
                case "SellingPlanPercentagePriceAdjustment":
                    return new SellingPlanPercentagePriceAdjustment(fields);
                default:
                    return new UnknownSellingPlanPriceAdjustmentValue(fields);
            }
        }

        public UnknownSellingPlanPriceAdjustmentValue(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return (String) get("__typename");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                default:
                    return false;
            }
        }
    }

    public interface SellingPlanFixedAmountPriceAdjustmentQueryDefinition {
        void define(SellingPlanFixedAmountPriceAdjustmentQuery _queryBuilder);
    }

    public static class SellingPlanFixedAmountPriceAdjustmentQuery extends Query<SellingPlanFixedAmountPriceAdjustmentQuery> {
        SellingPlanFixedAmountPriceAdjustmentQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public SellingPlanFixedAmountPriceAdjustmentQuery adjustmentAmount(MoneyV2QueryDefinition queryDef) {
            startField("adjustmentAmount");
            _queryBuilder.append('{');
            queryDef.define(new MoneyV2Query(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class SellingPlanFixedAmountPriceAdjustment extends AbstractResponse<SellingPlanFixedAmountPriceAdjustment> implements SellingPlanPriceAdjustmentValue {
        public SellingPlanFixedAmountPriceAdjustment() {
        }

        public SellingPlanFixedAmountPriceAdjustment(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "adjustmentAmount": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new MoneyV2(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "SellingPlanFixedAmountPriceAdjustment";
        }

        public MoneyV2 getAdjustmentAmount() {
            return (MoneyV2) get("adjustmentAmount");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "adjustmentAmount":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface SellingPlanFixedPriceAdjustmentQueryDefinition {
        void define(SellingPlanFixedPriceAdjustmentQuery _queryBuilder);
    }

    public static class SellingPlanFixedPriceAdjustmentQuery extends Query<SellingPlanFixedPriceAdjustmentQuery> {
        SellingPlanFixedPriceAdjustmentQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public SellingPlanFixedPriceAdjustmentQuery price(MoneyV2QueryDefinition queryDef) {
            startField("price");
            _queryBuilder.append('{');
            queryDef.define(new MoneyV2Query(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class SellingPlanFixedPriceAdjustment extends AbstractResponse<SellingPlanFixedPriceAdjustment> implements SellingPlanPriceAdjustmentValue {
        public SellingPlanFixedPriceAdjustment() {
        }

        public SellingPlanFixedPriceAdjustment(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "price": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new MoneyV2(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "SellingPlanFixedPriceAdjustment";
        }

        public MoneyV2 getPrice() {
            return (MoneyV2) get("price");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "price":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface SellingPlanPercentagePriceAdjustmentQueryDefinition {
        void define(SellingPlanPercentagePriceAdjustmentQuery _queryBuilder);
    }

    public static class SellingPlanPercentagePriceAdjustmentQuery extends Query<SellingPlanPercentagePriceAdjustmentQuery> {
        SellingPlanPercentagePriceAdjustmentQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public SellingPlanPercentagePriceAdjustmentQuery adjustmentPercentage() {
            startField("adjustmentPercentage");
            return this;
        }
    }

    public static class SellingPlanPercentagePriceAdjustment extends AbstractResponse<SellingPlanPercentagePriceAdjustment> implements SellingPlanPriceAdjustmentValue {
        public SellingPlanPercentagePriceAdjustment() {
        }

        public SellingPlanPercentagePriceAdjustment(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "adjustmentPercentage": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsInteger(field.getValue(), key));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "SellingPlanPercentagePriceAdjustment";
        }

        public Integer getAdjustmentPercentage() {
            return (Integer) get("adjustmentPercentage");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                default:
                    return false;
            }
        }
    }

    public interface CustomerQueryDefinition {
        void define(CustomerQuery _queryBuilder);
    }

    public static class CustomerQuery extends Query<CustomerQuery> {
        CustomerQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public CustomerQuery id() {
            startField("id");
            return this;
        }

        public CustomerQuery email() {
            startField("email");
            return this;
        }

        public CustomerQuery firstName() {
            startField("firstName");
            return this;
        }

        public CustomerQuery lastName() {
            startField("lastName");
            return this;
        }

        public CustomerQuery phone() {
            startField("phone");
            return this;
        }

        public CustomerQuery acceptsMarketing() {
            startField("acceptsMarketing");
            return this;
        }

        public CustomerQuery defaultAddress(MailingAddressQueryDefinition queryDef) {
            startField("defaultAddress");
            _queryBuilder.append('{');
            queryDef.define(new MailingAddressQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public class OrdersArguments extends Arguments {
            OrdersArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, true);
            }

            public OrdersArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    _queryBuilder.append(value);
                }
                return this;
            }

            public OrdersArguments after(String value) {
                if (value != null) {
                    startArgument("after");
                    Query.appendQuotedString(_queryBuilder, value.toString());
                }
                return this;
            }

            public OrdersArguments sortKey(OrderSortKeys value) {
                if (value != null) {
                    startArgument("sortKey");
                    _queryBuilder.append(value.toString());
                }
                return this;
            }

            public OrdersArguments reverse(Boolean value) {
                if (value != null) {
                    startArgument("reverse");
                    _queryBuilder.append(value);
                }
                return this;
            }
        }

        public interface OrdersArgumentsDefinition {
            void define(OrdersArguments args);
        }

        public CustomerQuery orders(OrderConnectionQueryDefinition queryDef) {
            return orders(args -> { }, queryDef);
        }

        public CustomerQuery orders(OrdersArgumentsDefinition argsDef, OrderConnectionQueryDefinition queryDef) {
            startField("orders");
            OrdersArguments args = new OrdersArguments(_queryBuilder);
            argsDef.define(args);
            OrdersArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new OrderConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class Customer extends AbstractResponse<Customer> {
        public Customer() {
        }

        public Customer(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "id": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new ID(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "email": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "firstName": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "lastName": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "phone": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "acceptsMarketing": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsBoolean(field.getValue(), key));
                        break;
                    }
                    case "defaultAddress": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new MailingAddress(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "orders": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new OrderConnection(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "Customer";
        }

        public ID getId() {
            return (ID) get("id");
        }

        public String getEmail() {
            return (String) get("email");
        }

        public String getFirstName() {
            return (String) get("firstName");
        }

        public String getLastName() {
            return (String) get("lastName");
        }

        public String getPhone() {
            return (String) get("phone");
        }

        public Boolean getAcceptsMarketing() {
            return (Boolean) get("acceptsMarketing");
        }

        public MailingAddress getDefaultAddress() {
            return (MailingAddress) get("defaultAddress");
        }

        public OrderConnection getOrders() {
            return (OrderConnection) get("orders");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "defaultAddress":
                case "orders":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface MailingAddressQueryDefinition {
        void define(MailingAddressQuery _queryBuilder);
    }

    public static class MailingAddressQuery extends Query<MailingAddressQuery> {
        MailingAddressQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("id");
        }

        public MailingAddressQuery firstName() {
            startField("firstName");
            return this;
        }

        public MailingAddressQuery lastName() {
            startField("lastName");
            return this;
        }

        public MailingAddressQuery phone() {
            startField("phone");
            return this;
        }

        public MailingAddressQuery address1() {
            startField("address1");
            return this;
        }

        public MailingAddressQuery address2() {
            startField("address2");
            return this;
        }

        public MailingAddressQuery city() {
            startField("city");
            return this;
        }

        public MailingAddressQuery province() {
            startField("province");
            return this;
        }

        public MailingAddressQuery country() {
            startField("country");
            return this;
        }

        public MailingAddressQuery countryCodeV2() {
            startField("countryCodeV2");
            return this;
        }

        public MailingAddressQuery zip() {
            startField("zip");
            return this;
        }
    }

    public static class MailingAddress extends AbstractResponse<MailingAddress> implements Node, DeliveryAddress {
        public MailingAddress() {
        }

        public MailingAddress(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "id": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new ID(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "firstName": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "lastName": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "phone": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "address1": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "address2": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "city": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "province": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "country": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "countryCodeV2": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : CountryCode.fromGraphQl(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "zip": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "MailingAddress";
        }

        public ID getId() {
            return (ID) get("id");
        }

        public String getFirstName() {
            return (String) get("firstName");
        }

        public String getLastName() {
            return (String) get("lastName");
        }

        public String getPhone() {
            return (String) get("phone");
        }

        public String getAddress1() {
            return (String) get("address1");
        }

        public String getAddress2() {
            return (String) get("address2");
        }

        public String getCity() {
            return (String) get("city");
        }

        public String getProvince() {
            return (String) get("province");
        }

        public String getCountry() {
            return (String) get("country");
        }

        public CountryCode getCountryCodeV2() {
            return (CountryCode) get("countryCodeV2");
        }

        public String getZip() {
            return (String) get("zip");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                default:
                    return false;
            }
        }
    }

    public interface DeliveryAddressQueryDefinition {
        void define(DeliveryAddressQuery _queryBuilder);
    }

    /** Selection on the DeliveryAddress union: __typename always, then an inline fragment per onX(...) call. */
    public static class DeliveryAddressQuery extends Query<DeliveryAddressQuery> {
        DeliveryAddressQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("__typename");
        }

        public DeliveryAddressQuery onMailingAddress(MailingAddressQueryDefinition queryDef) {
            startInlineFragment("MailingAddress");
            queryDef.define(new MailingAddressQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public interface DeliveryAddress {
        String getGraphQlTypeName();
    }

    public static class UnknownDeliveryAddress extends AbstractResponse<UnknownDeliveryAddress> implements DeliveryAddress {
        public UnknownDeliveryAddress() {
        }

        /** Reads a DeliveryAddress value as the type its __typename names. */
        public static DeliveryAddress create(JsonObject fields) throws SchemaViolationError {
            String typeName = fields.has("__typename") ? fields.get("__typename").getAsString() : "";
            switch (typeName) {
                case "MailingAddress":
                    return new MailingAddress(fields);
                default:
                    return new UnknownDeliveryAddress(fields);
            }
        }

        public UnknownDeliveryAddress(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return (String) get("__typename");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                default:
                    return false;
            }
        }
    }

    public interface OrderConnectionQueryDefinition {
        void define(OrderConnectionQuery _queryBuilder);
    }

    public static class OrderConnectionQuery extends Query<OrderConnectionQuery> {
        OrderConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public OrderConnectionQuery edges(OrderEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new OrderEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public OrderConnectionQuery pageInfo(PageInfoQueryDefinition queryDef) {
            startField("pageInfo");
            _queryBuilder.append('{');
            queryDef.define(new PageInfoQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class OrderConnection extends AbstractResponse<OrderConnection> {
        public OrderConnection() {
        }

        public OrderConnection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "edges": {
                        List<OrderEdge> list120 = null;
                        if (!field.getValue().isJsonNull()) {
                            list120 = new ArrayList<>();
                            for (JsonElement element120 : jsonAsArray(field.getValue(), key)) {
                                list120.add(element120.isJsonNull() ? null : new OrderEdge(jsonAsObject(element120, key)));
                            }
                        }
                        responseData.put(key, list120);
                        break;
                    }
                    case "pageInfo": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new PageInfo(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "OrderConnection";
        }

        @SuppressWarnings("unchecked")
        public List<OrderEdge> getEdges() {
            return (List<OrderEdge>) get("edges");
        }

        public PageInfo getPageInfo() {
            return (PageInfo) get("pageInfo");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "edges":
                case "pageInfo":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface OrderEdgeQueryDefinition {
        void define(OrderEdgeQuery _queryBuilder);
    }

    public static class OrderEdgeQuery extends Query<OrderEdgeQuery> {
        OrderEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public OrderEdgeQuery cursor() {
            startField("cursor");
            return this;
        }

        public OrderEdgeQuery node(OrderQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new OrderQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class OrderEdge extends AbstractResponse<OrderEdge> {
        public OrderEdge() {
        }

        public OrderEdge(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "cursor": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "node": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new Order(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "OrderEdge";
        }

        public String getCursor() {
            return (String) get("cursor");
        }

        public Order getNode() {
            return (Order) get("node");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "node":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface OrderQueryDefinition {
        void define(OrderQuery _queryBuilder);
    }

    public static class OrderQuery extends Query<OrderQuery> {
        OrderQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
            startField("id");
        }

        public OrderQuery orderNumber() {
            startField("orderNumber");
            return this;
        }

        public OrderQuery name() {
            startField("name");
            return this;
        }

        public OrderQuery processedAt() {
            startField("processedAt");
            return this;
        }

        public OrderQuery statusUrl() {
            startField("statusUrl");
            return this;
        }

        public OrderQuery totalPrice(MoneyV2QueryDefinition queryDef) {
            startField("totalPrice");
            _queryBuilder.append('{');
            queryDef.define(new MoneyV2Query(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public OrderQuery currencyCode() {
            startField("currencyCode");
            return this;
        }

        public class LineItemsArguments extends Arguments {
            LineItemsArguments(StringBuilder _queryBuilder) {
                super(_queryBuilder, true);
            }

            public LineItemsArguments first(Integer value) {
                if (value != null) {
                    startArgument("first");
                    _queryBuilder.append(value);
                }
                return this;
            }

            public LineItemsArguments after(String value) {
                if (value != null) {
                    startArgument("after");
                    Query.appendQuotedString(_queryBuilder, value.toString());
                }
                return this;
            }

            public LineItemsArguments reverse(Boolean value) {
                if (value != null) {
                    startArgument("reverse");
                    _queryBuilder.append(value);
                }
                return this;
            }
        }

        public interface LineItemsArgumentsDefinition {
            void define(LineItemsArguments args);
        }

        public OrderQuery lineItems(OrderLineItemConnectionQueryDefinition queryDef) {
            return lineItems(args -> { }, queryDef);
        }

        public OrderQuery lineItems(LineItemsArgumentsDefinition argsDef, OrderLineItemConnectionQueryDefinition queryDef) {
            startField("lineItems");
            LineItemsArguments args = new LineItemsArguments(_queryBuilder);
            argsDef.define(args);
            LineItemsArguments.end(args);
            _queryBuilder.append('{');
            queryDef.define(new OrderLineItemConnectionQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class Order extends AbstractResponse<Order> implements Node {
        public Order() {
        }

        public Order(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "id": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new ID(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "orderNumber": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsInteger(field.getValue(), key));
                        break;
                    }
                    case "name": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "processedAt": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new DateTime(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "statusUrl": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "totalPrice": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new MoneyV2(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "currencyCode": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : CurrencyCode.fromGraphQl(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "lineItems": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new OrderLineItemConnection(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "Order";
        }

        public ID getId() {
            return (ID) get("id");
        }

        public Integer getOrderNumber() {
            return (Integer) get("orderNumber");
        }

        public String getName() {
            return (String) get("name");
        }

        public DateTime getProcessedAt() {
            return (DateTime) get("processedAt");
        }

        public String getStatusUrl() {
            return (String) get("statusUrl");
        }

        public MoneyV2 getTotalPrice() {
            return (MoneyV2) get("totalPrice");
        }

        public CurrencyCode getCurrencyCode() {
            return (CurrencyCode) get("currencyCode");
        }

        public OrderLineItemConnection getLineItems() {
            return (OrderLineItemConnection) get("lineItems");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "totalPrice":
                case "lineItems":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface OrderLineItemConnectionQueryDefinition {
        void define(OrderLineItemConnectionQuery _queryBuilder);
    }

    public static class OrderLineItemConnectionQuery extends Query<OrderLineItemConnectionQuery> {
        OrderLineItemConnectionQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public OrderLineItemConnectionQuery edges(OrderLineItemEdgeQueryDefinition queryDef) {
            startField("edges");
            _queryBuilder.append('{');
            queryDef.define(new OrderLineItemEdgeQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }

        public OrderLineItemConnectionQuery pageInfo(PageInfoQueryDefinition queryDef) {
            startField("pageInfo");
            _queryBuilder.append('{');
            queryDef.define(new PageInfoQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class OrderLineItemConnection extends AbstractResponse<OrderLineItemConnection> {
        public OrderLineItemConnection() {
        }

        public OrderLineItemConnection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "edges": {
                        List<OrderLineItemEdge> list121 = null;
                        if (!field.getValue().isJsonNull()) {
                            list121 = new ArrayList<>();
                            for (JsonElement element121 : jsonAsArray(field.getValue(), key)) {
                                list121.add(element121.isJsonNull() ? null : new OrderLineItemEdge(jsonAsObject(element121, key)));
                            }
                        }
                        responseData.put(key, list121);
                        break;
                    }
                    case "pageInfo": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new PageInfo(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "OrderLineItemConnection";
        }

        @SuppressWarnings("unchecked")
        public List<OrderLineItemEdge> getEdges() {
            return (List<OrderLineItemEdge>) get("edges");
        }

        public PageInfo getPageInfo() {
            return (PageInfo) get("pageInfo");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "edges":
                case "pageInfo":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface OrderLineItemEdgeQueryDefinition {
        void define(OrderLineItemEdgeQuery _queryBuilder);
    }

    public static class OrderLineItemEdgeQuery extends Query<OrderLineItemEdgeQuery> {
        OrderLineItemEdgeQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public OrderLineItemEdgeQuery cursor() {
            startField("cursor");
            return this;
        }

        public OrderLineItemEdgeQuery node(OrderLineItemQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append('{');
            queryDef.define(new OrderLineItemQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class OrderLineItemEdge extends AbstractResponse<OrderLineItemEdge> {
        public OrderLineItemEdge() {
        }

        public OrderLineItemEdge(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "cursor": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "node": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : new OrderLineItem(jsonAsObject(field.getValue(), key)));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "OrderLineItemEdge";
        }

        public String getCursor() {
            return (String) get("cursor");
        }

        public OrderLineItem getNode() {
            return (OrderLineItem) get("node");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                case "node":
                    return true;
                default:
                    return false;
            }
        }
    }

    public interface OrderLineItemQueryDefinition {
        void define(OrderLineItemQuery _queryBuilder);
    }

    public static class OrderLineItemQuery extends Query<OrderLineItemQuery> {
        OrderLineItemQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public OrderLineItemQuery title() {
            startField("title");
            return this;
        }

        public OrderLineItemQuery quantity() {
            startField("quantity");
            return this;
        }
    }

    public static class OrderLineItem extends AbstractResponse<OrderLineItem> {
        public OrderLineItem() {
        }

        public OrderLineItem(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                String fieldName = getFieldName(key);
                switch (fieldName) {
                    case "title": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    }
                    case "quantity": {
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsInteger(field.getValue(), key));
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "OrderLineItem";
        }

        public String getTitle() {
            return (String) get("title");
        }

        public Integer getQuantity() {
            return (Integer) get("quantity");
        }

        public boolean unwrapsToObject(String key) {
            switch (getFieldName(key)) {
                default:
                    return false;
            }
        }
    }

    /** Input object; fields left null are not sent. Plain fields, so gson can also read it from JSON. */
    public static class ProductFilter implements Serializable {
        private Boolean available;
        private VariantOptionFilter variantOption;
        private String productType;
        private String productVendor;
        private PriceRangeFilter price;
        private MetafieldFilter productMetafield;
        private MetafieldFilter variantMetafield;
        private String tag;

        public ProductFilter() {
        }

        public Boolean getAvailable() {
            return available;
        }

        public ProductFilter setAvailable(Boolean available) {
            this.available = available;
            return this;
        }

        public VariantOptionFilter getVariantOption() {
            return variantOption;
        }

        public ProductFilter setVariantOption(VariantOptionFilter variantOption) {
            this.variantOption = variantOption;
            return this;
        }

        public String getProductType() {
            return productType;
        }

        public ProductFilter setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public String getProductVendor() {
            return productVendor;
        }

        public ProductFilter setProductVendor(String productVendor) {
            this.productVendor = productVendor;
            return this;
        }

        public PriceRangeFilter getPrice() {
            return price;
        }

        public ProductFilter setPrice(PriceRangeFilter price) {
            this.price = price;
            return this;
        }

        public MetafieldFilter getProductMetafield() {
            return productMetafield;
        }

        public ProductFilter setProductMetafield(MetafieldFilter productMetafield) {
            this.productMetafield = productMetafield;
            return this;
        }

        public MetafieldFilter getVariantMetafield() {
            return variantMetafield;
        }

        public ProductFilter setVariantMetafield(MetafieldFilter variantMetafield) {
            this.variantMetafield = variantMetafield;
            return this;
        }

        public String getTag() {
            return tag;
        }

        public ProductFilter setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public void appendTo(StringBuilder _queryBuilder) {
            String separator = "";
            _queryBuilder.append('{');
            if (available != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("available:");
                _queryBuilder.append(available);
            }
            if (variantOption != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("variantOption:");
                variantOption.appendTo(_queryBuilder);
            }
            if (productType != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("productType:");
                Query.appendQuotedString(_queryBuilder, productType.toString());
            }
            if (productVendor != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("productVendor:");
                Query.appendQuotedString(_queryBuilder, productVendor.toString());
            }
            if (price != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("price:");
                price.appendTo(_queryBuilder);
            }
            if (productMetafield != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("productMetafield:");
                productMetafield.appendTo(_queryBuilder);
            }
            if (variantMetafield != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("variantMetafield:");
                variantMetafield.appendTo(_queryBuilder);
            }
            if (tag != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("tag:");
                Query.appendQuotedString(_queryBuilder, tag.toString());
            }
            _queryBuilder.append('}');
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ProductFilter)) return false;
            ProductFilter that = (ProductFilter) other;
            return Objects.equals(available, that.available) && Objects.equals(variantOption, that.variantOption) && Objects.equals(productType, that.productType) && Objects.equals(productVendor, that.productVendor) && Objects.equals(price, that.price) && Objects.equals(productMetafield, that.productMetafield) && Objects.equals(variantMetafield, that.variantMetafield) && Objects.equals(tag, that.tag);
        }

        @Override
        public int hashCode() {
            return Objects.hash(available, variantOption, productType, productVendor, price, productMetafield, variantMetafield, tag);
        }

        /** The GraphQL input literal. */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            appendTo(sb);
            return sb.toString();
        }
    }

    /** Input object; fields left null are not sent. Plain fields, so gson can also read it from JSON. */
    public static class VariantOptionFilter implements Serializable {
        private String name;
        private String value;

        public VariantOptionFilter() {
        }

        public VariantOptionFilter(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public VariantOptionFilter setName(String name) {
            this.name = name;
            return this;
        }

        public String getValue() {
            return value;
        }

        public VariantOptionFilter setValue(String value) {
            this.value = value;
            return this;
        }

        public void appendTo(StringBuilder _queryBuilder) {
            String separator = "";
            _queryBuilder.append('{');
            if (name != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("name:");
                Query.appendQuotedString(_queryBuilder, name.toString());
            }
            if (value != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("value:");
                Query.appendQuotedString(_queryBuilder, value.toString());
            }
            _queryBuilder.append('}');
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof VariantOptionFilter)) return false;
            VariantOptionFilter that = (VariantOptionFilter) other;
            return Objects.equals(name, that.name) && Objects.equals(value, that.value);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, value);
        }

        /** The GraphQL input literal. */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            appendTo(sb);
            return sb.toString();
        }
    }

    /** Input object; fields left null are not sent. Plain fields, so gson can also read it from JSON. */
    public static class PriceRangeFilter implements Serializable {
        private Double min;
        private Double max;

        public PriceRangeFilter() {
        }

        public Double getMin() {
            return min;
        }

        public PriceRangeFilter setMin(Double min) {
            this.min = min;
            return this;
        }

        public Double getMax() {
            return max;
        }

        public PriceRangeFilter setMax(Double max) {
            this.max = max;
            return this;
        }

        public void appendTo(StringBuilder _queryBuilder) {
            String separator = "";
            _queryBuilder.append('{');
            if (min != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("min:");
                _queryBuilder.append(min);
            }
            if (max != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("max:");
                _queryBuilder.append(max);
            }
            _queryBuilder.append('}');
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof PriceRangeFilter)) return false;
            PriceRangeFilter that = (PriceRangeFilter) other;
            return Objects.equals(min, that.min) && Objects.equals(max, that.max);
        }

        @Override
        public int hashCode() {
            return Objects.hash(min, max);
        }

        /** The GraphQL input literal. */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            appendTo(sb);
            return sb.toString();
        }
    }

    /** Input object; fields left null are not sent. Plain fields, so gson can also read it from JSON. */
    public static class MetafieldFilter implements Serializable {
        private String namespace;
        private String key;
        private String value;

        public MetafieldFilter() {
        }

        public MetafieldFilter(String namespace, String key, String value) {
            this.namespace = namespace;
            this.key = key;
            this.value = value;
        }

        public String getNamespace() {
            return namespace;
        }

        public MetafieldFilter setNamespace(String namespace) {
            this.namespace = namespace;
            return this;
        }

        public String getKey() {
            return key;
        }

        public MetafieldFilter setKey(String key) {
            this.key = key;
            return this;
        }

        public String getValue() {
            return value;
        }

        public MetafieldFilter setValue(String value) {
            this.value = value;
            return this;
        }

        public void appendTo(StringBuilder _queryBuilder) {
            String separator = "";
            _queryBuilder.append('{');
            if (namespace != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("namespace:");
                Query.appendQuotedString(_queryBuilder, namespace.toString());
            }
            if (key != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("key:");
                Query.appendQuotedString(_queryBuilder, key.toString());
            }
            if (value != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("value:");
                Query.appendQuotedString(_queryBuilder, value.toString());
            }
            _queryBuilder.append('}');
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof MetafieldFilter)) return false;
            MetafieldFilter that = (MetafieldFilter) other;
            return Objects.equals(namespace, that.namespace) && Objects.equals(key, that.key) && Objects.equals(value, that.value);
        }

        @Override
        public int hashCode() {
            return Objects.hash(namespace, key, value);
        }

        /** The GraphQL input literal. */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            appendTo(sb);
            return sb.toString();
        }
    }

    /** Input object; fields left null are not sent. Plain fields, so gson can also read it from JSON. */
    public static class HasMetafieldsIdentifier implements Serializable {
        private String namespace;
        private String key;

        public HasMetafieldsIdentifier() {
        }

        public HasMetafieldsIdentifier(String namespace, String key) {
            this.namespace = namespace;
            this.key = key;
        }

        public String getNamespace() {
            return namespace;
        }

        public HasMetafieldsIdentifier setNamespace(String namespace) {
            this.namespace = namespace;
            return this;
        }

        public String getKey() {
            return key;
        }

        public HasMetafieldsIdentifier setKey(String key) {
            this.key = key;
            return this;
        }

        public void appendTo(StringBuilder _queryBuilder) {
            String separator = "";
            _queryBuilder.append('{');
            if (namespace != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("namespace:");
                Query.appendQuotedString(_queryBuilder, namespace.toString());
            }
            if (key != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("key:");
                Query.appendQuotedString(_queryBuilder, key.toString());
            }
            _queryBuilder.append('}');
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof HasMetafieldsIdentifier)) return false;
            HasMetafieldsIdentifier that = (HasMetafieldsIdentifier) other;
            return Objects.equals(namespace, that.namespace) && Objects.equals(key, that.key);
        }

        @Override
        public int hashCode() {
            return Objects.hash(namespace, key);
        }

        /** The GraphQL input literal. */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            appendTo(sb);
            return sb.toString();
        }
    }

    /** Input object; fields left null are not sent. Plain fields, so gson can also read it from JSON. */
    public static class CartInput implements Serializable {
        private List<AttributeInput> attributes;
        private List<CartLineInput> lines;
        private List<String> discountCodes;
        private List<String> giftCardCodes;
        private String note;
        private CartBuyerIdentityInput buyerIdentity;

        public CartInput() {
        }

        public List<AttributeInput> getAttributes() {
            return attributes;
        }

        public CartInput setAttributes(List<AttributeInput> attributes) {
            this.attributes = attributes;
            return this;
        }

        public List<CartLineInput> getLines() {
            return lines;
        }

        public CartInput setLines(List<CartLineInput> lines) {
            this.lines = lines;
            return this;
        }

        public List<String> getDiscountCodes() {
            return discountCodes;
        }

        public CartInput setDiscountCodes(List<String> discountCodes) {
            this.discountCodes = discountCodes;
            return this;
        }

        public List<String> getGiftCardCodes() {
            return giftCardCodes;
        }

        public CartInput setGiftCardCodes(List<String> giftCardCodes) {
            this.giftCardCodes = giftCardCodes;
            return this;
        }

        public String getNote() {
            return note;
        }

        public CartInput setNote(String note) {
            this.note = note;
            return this;
        }

        public CartBuyerIdentityInput getBuyerIdentity() {
            return buyerIdentity;
        }

        public CartInput setBuyerIdentity(CartBuyerIdentityInput buyerIdentity) {
            this.buyerIdentity = buyerIdentity;
            return this;
        }

        public void appendTo(StringBuilder _queryBuilder) {
            String separator = "";
            _queryBuilder.append('{');
            if (attributes != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("attributes:");
                _queryBuilder.append('[');
                {
                    String listSeparator122 = "";
                    for (AttributeInput item122 : attributes) {
                        if (item122 == null) {
                            continue; // list items are non-null in the schema
                        }
                        _queryBuilder.append(listSeparator122);
                        listSeparator122 = ",";
                        item122.appendTo(_queryBuilder);
                    }
                }
                _queryBuilder.append(']');
            }
            if (lines != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("lines:");
                _queryBuilder.append('[');
                {
                    String listSeparator123 = "";
                    for (CartLineInput item123 : lines) {
                        if (item123 == null) {
                            continue; // list items are non-null in the schema
                        }
                        _queryBuilder.append(listSeparator123);
                        listSeparator123 = ",";
                        item123.appendTo(_queryBuilder);
                    }
                }
                _queryBuilder.append(']');
            }
            if (discountCodes != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("discountCodes:");
                _queryBuilder.append('[');
                {
                    String listSeparator124 = "";
                    for (String item124 : discountCodes) {
                        if (item124 == null) {
                            continue; // list items are non-null in the schema
                        }
                        _queryBuilder.append(listSeparator124);
                        listSeparator124 = ",";
                        Query.appendQuotedString(_queryBuilder, item124.toString());
                    }
                }
                _queryBuilder.append(']');
            }
            if (giftCardCodes != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("giftCardCodes:");
                _queryBuilder.append('[');
                {
                    String listSeparator125 = "";
                    for (String item125 : giftCardCodes) {
                        if (item125 == null) {
                            continue; // list items are non-null in the schema
                        }
                        _queryBuilder.append(listSeparator125);
                        listSeparator125 = ",";
                        Query.appendQuotedString(_queryBuilder, item125.toString());
                    }
                }
                _queryBuilder.append(']');
            }
            if (note != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("note:");
                Query.appendQuotedString(_queryBuilder, note.toString());
            }
            if (buyerIdentity != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("buyerIdentity:");
                buyerIdentity.appendTo(_queryBuilder);
            }
            _queryBuilder.append('}');
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof CartInput)) return false;
            CartInput that = (CartInput) other;
            return Objects.equals(attributes, that.attributes) && Objects.equals(lines, that.lines) && Objects.equals(discountCodes, that.discountCodes) && Objects.equals(giftCardCodes, that.giftCardCodes) && Objects.equals(note, that.note) && Objects.equals(buyerIdentity, that.buyerIdentity);
        }

        @Override
        public int hashCode() {
            return Objects.hash(attributes, lines, discountCodes, giftCardCodes, note, buyerIdentity);
        }

        /** The GraphQL input literal. */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            appendTo(sb);
            return sb.toString();
        }
    }

    /** Input object; fields left null are not sent. Plain fields, so gson can also read it from JSON. */
    public static class CartLineInput implements Serializable {
        private ID merchandiseId;
        private Integer quantity;
        private ID sellingPlanId;

        public CartLineInput() {
        }

        public CartLineInput(ID merchandiseId) {
            this.merchandiseId = merchandiseId;
        }

        public ID getMerchandiseId() {
            return merchandiseId;
        }

        public CartLineInput setMerchandiseId(ID merchandiseId) {
            this.merchandiseId = merchandiseId;
            return this;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public CartLineInput setQuantity(Integer quantity) {
            this.quantity = quantity;
            return this;
        }

        public ID getSellingPlanId() {
            return sellingPlanId;
        }

        public CartLineInput setSellingPlanId(ID sellingPlanId) {
            this.sellingPlanId = sellingPlanId;
            return this;
        }

        public void appendTo(StringBuilder _queryBuilder) {
            String separator = "";
            _queryBuilder.append('{');
            if (merchandiseId != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("merchandiseId:");
                Query.appendQuotedString(_queryBuilder, merchandiseId.toString());
            }
            if (quantity != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("quantity:");
                _queryBuilder.append(quantity);
            }
            if (sellingPlanId != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("sellingPlanId:");
                Query.appendQuotedString(_queryBuilder, sellingPlanId.toString());
            }
            _queryBuilder.append('}');
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof CartLineInput)) return false;
            CartLineInput that = (CartLineInput) other;
            return Objects.equals(merchandiseId, that.merchandiseId) && Objects.equals(quantity, that.quantity) && Objects.equals(sellingPlanId, that.sellingPlanId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(merchandiseId, quantity, sellingPlanId);
        }

        /** The GraphQL input literal. */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            appendTo(sb);
            return sb.toString();
        }
    }

    /** Input object; fields left null are not sent. Plain fields, so gson can also read it from JSON. */
    public static class AttributeInput implements Serializable {
        private String key;
        private String value;

        public AttributeInput() {
        }

        public AttributeInput(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public AttributeInput setKey(String key) {
            this.key = key;
            return this;
        }

        public String getValue() {
            return value;
        }

        public AttributeInput setValue(String value) {
            this.value = value;
            return this;
        }

        public void appendTo(StringBuilder _queryBuilder) {
            String separator = "";
            _queryBuilder.append('{');
            if (key != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("key:");
                Query.appendQuotedString(_queryBuilder, key.toString());
            }
            if (value != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("value:");
                Query.appendQuotedString(_queryBuilder, value.toString());
            }
            _queryBuilder.append('}');
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof AttributeInput)) return false;
            AttributeInput that = (AttributeInput) other;
            return Objects.equals(key, that.key) && Objects.equals(value, that.value);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key, value);
        }

        /** The GraphQL input literal. */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            appendTo(sb);
            return sb.toString();
        }
    }

    /** Input object; fields left null are not sent. Plain fields, so gson can also read it from JSON. */
    public static class CartBuyerIdentityInput implements Serializable {
        private String email;
        private String phone;
        private CountryCode countryCode;
        private String customerAccessToken;
        private List<DeliveryAddressInput> deliveryAddressPreferences;

        public CartBuyerIdentityInput() {
        }

        public String getEmail() {
            return email;
        }

        public CartBuyerIdentityInput setEmail(String email) {
            this.email = email;
            return this;
        }

        public String getPhone() {
            return phone;
        }

        public CartBuyerIdentityInput setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public CountryCode getCountryCode() {
            return countryCode;
        }

        public CartBuyerIdentityInput setCountryCode(CountryCode countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public String getCustomerAccessToken() {
            return customerAccessToken;
        }

        public CartBuyerIdentityInput setCustomerAccessToken(String customerAccessToken) {
            this.customerAccessToken = customerAccessToken;
            return this;
        }

        public List<DeliveryAddressInput> getDeliveryAddressPreferences() {
            return deliveryAddressPreferences;
        }

        public CartBuyerIdentityInput setDeliveryAddressPreferences(List<DeliveryAddressInput> deliveryAddressPreferences) {
            this.deliveryAddressPreferences = deliveryAddressPreferences;
            return this;
        }

        public void appendTo(StringBuilder _queryBuilder) {
            String separator = "";
            _queryBuilder.append('{');
            if (email != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("email:");
                Query.appendQuotedString(_queryBuilder, email.toString());
            }
            if (phone != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("phone:");
                Query.appendQuotedString(_queryBuilder, phone.toString());
            }
            if (countryCode != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("countryCode:");
                _queryBuilder.append(countryCode.toString());
            }
            if (customerAccessToken != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("customerAccessToken:");
                Query.appendQuotedString(_queryBuilder, customerAccessToken.toString());
            }
            if (deliveryAddressPreferences != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("deliveryAddressPreferences:");
                _queryBuilder.append('[');
                {
                    String listSeparator126 = "";
                    for (DeliveryAddressInput item126 : deliveryAddressPreferences) {
                        if (item126 == null) {
                            continue; // list items are non-null in the schema
                        }
                        _queryBuilder.append(listSeparator126);
                        listSeparator126 = ",";
                        item126.appendTo(_queryBuilder);
                    }
                }
                _queryBuilder.append(']');
            }
            _queryBuilder.append('}');
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof CartBuyerIdentityInput)) return false;
            CartBuyerIdentityInput that = (CartBuyerIdentityInput) other;
            return Objects.equals(email, that.email) && Objects.equals(phone, that.phone) && Objects.equals(countryCode, that.countryCode) && Objects.equals(customerAccessToken, that.customerAccessToken) && Objects.equals(deliveryAddressPreferences, that.deliveryAddressPreferences);
        }

        @Override
        public int hashCode() {
            return Objects.hash(email, phone, countryCode, customerAccessToken, deliveryAddressPreferences);
        }

        /** The GraphQL input literal. */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            appendTo(sb);
            return sb.toString();
        }
    }

    /** Input object; fields left null are not sent. Plain fields, so gson can also read it from JSON. */
    public static class DeliveryAddressInput implements Serializable {
        private MailingAddressInput deliveryAddress;

        public DeliveryAddressInput() {
        }

        public MailingAddressInput getDeliveryAddress() {
            return deliveryAddress;
        }

        public DeliveryAddressInput setDeliveryAddress(MailingAddressInput deliveryAddress) {
            this.deliveryAddress = deliveryAddress;
            return this;
        }

        public void appendTo(StringBuilder _queryBuilder) {
            String separator = "";
            _queryBuilder.append('{');
            if (deliveryAddress != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("deliveryAddress:");
                deliveryAddress.appendTo(_queryBuilder);
            }
            _queryBuilder.append('}');
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof DeliveryAddressInput)) return false;
            DeliveryAddressInput that = (DeliveryAddressInput) other;
            return Objects.equals(deliveryAddress, that.deliveryAddress);
        }

        @Override
        public int hashCode() {
            return Objects.hash(deliveryAddress);
        }

        /** The GraphQL input literal. */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            appendTo(sb);
            return sb.toString();
        }
    }

    /** Input object; fields left null are not sent. Plain fields, so gson can also read it from JSON. */
    public static class MailingAddressInput implements Serializable {
        private String address1;
        private String address2;
        private String city;
        private String country;
        private String firstName;
        private String lastName;
        private String phone;
        private String province;
        private String zip;

        public MailingAddressInput() {
        }

        public String getAddress1() {
            return address1;
        }

        public MailingAddressInput setAddress1(String address1) {
            this.address1 = address1;
            return this;
        }

        public String getAddress2() {
            return address2;
        }

        public MailingAddressInput setAddress2(String address2) {
            this.address2 = address2;
            return this;
        }

        public String getCity() {
            return city;
        }

        public MailingAddressInput setCity(String city) {
            this.city = city;
            return this;
        }

        public String getCountry() {
            return country;
        }

        public MailingAddressInput setCountry(String country) {
            this.country = country;
            return this;
        }

        public String getFirstName() {
            return firstName;
        }

        public MailingAddressInput setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public String getLastName() {
            return lastName;
        }

        public MailingAddressInput setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public String getPhone() {
            return phone;
        }

        public MailingAddressInput setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public String getProvince() {
            return province;
        }

        public MailingAddressInput setProvince(String province) {
            this.province = province;
            return this;
        }

        public String getZip() {
            return zip;
        }

        public MailingAddressInput setZip(String zip) {
            this.zip = zip;
            return this;
        }

        public void appendTo(StringBuilder _queryBuilder) {
            String separator = "";
            _queryBuilder.append('{');
            if (address1 != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("address1:");
                Query.appendQuotedString(_queryBuilder, address1.toString());
            }
            if (address2 != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("address2:");
                Query.appendQuotedString(_queryBuilder, address2.toString());
            }
            if (city != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("city:");
                Query.appendQuotedString(_queryBuilder, city.toString());
            }
            if (country != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("country:");
                Query.appendQuotedString(_queryBuilder, country.toString());
            }
            if (firstName != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("firstName:");
                Query.appendQuotedString(_queryBuilder, firstName.toString());
            }
            if (lastName != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("lastName:");
                Query.appendQuotedString(_queryBuilder, lastName.toString());
            }
            if (phone != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("phone:");
                Query.appendQuotedString(_queryBuilder, phone.toString());
            }
            if (province != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("province:");
                Query.appendQuotedString(_queryBuilder, province.toString());
            }
            if (zip != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("zip:");
                Query.appendQuotedString(_queryBuilder, zip.toString());
            }
            _queryBuilder.append('}');
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof MailingAddressInput)) return false;
            MailingAddressInput that = (MailingAddressInput) other;
            return Objects.equals(address1, that.address1) && Objects.equals(address2, that.address2) && Objects.equals(city, that.city) && Objects.equals(country, that.country) && Objects.equals(firstName, that.firstName) && Objects.equals(lastName, that.lastName) && Objects.equals(phone, that.phone) && Objects.equals(province, that.province) && Objects.equals(zip, that.zip);
        }

        @Override
        public int hashCode() {
            return Objects.hash(address1, address2, city, country, firstName, lastName, phone, province, zip);
        }

        /** The GraphQL input literal. */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            appendTo(sb);
            return sb.toString();
        }
    }

    /** Input object; fields left null are not sent. Plain fields, so gson can also read it from JSON. */
    public static class CustomerAccessTokenCreateInput implements Serializable {
        private String email;
        private String password;

        public CustomerAccessTokenCreateInput() {
        }

        public CustomerAccessTokenCreateInput(String email, String password) {
            this.email = email;
            this.password = password;
        }

        public String getEmail() {
            return email;
        }

        public CustomerAccessTokenCreateInput setEmail(String email) {
            this.email = email;
            return this;
        }

        public String getPassword() {
            return password;
        }

        public CustomerAccessTokenCreateInput setPassword(String password) {
            this.password = password;
            return this;
        }

        public void appendTo(StringBuilder _queryBuilder) {
            String separator = "";
            _queryBuilder.append('{');
            if (email != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("email:");
                Query.appendQuotedString(_queryBuilder, email.toString());
            }
            if (password != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("password:");
                Query.appendQuotedString(_queryBuilder, password.toString());
            }
            _queryBuilder.append('}');
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof CustomerAccessTokenCreateInput)) return false;
            CustomerAccessTokenCreateInput that = (CustomerAccessTokenCreateInput) other;
            return Objects.equals(email, that.email) && Objects.equals(password, that.password);
        }

        @Override
        public int hashCode() {
            return Objects.hash(email, password);
        }

        /** The GraphQL input literal. */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            appendTo(sb);
            return sb.toString();
        }
    }

    /** Input object; fields left null are not sent. Plain fields, so gson can also read it from JSON. */
    public static class CustomerCreateInput implements Serializable {
        private String email;
        private String password;
        private String firstName;
        private String lastName;
        private Boolean acceptsMarketing;

        public CustomerCreateInput() {
        }

        public CustomerCreateInput(String email, String password) {
            this.email = email;
            this.password = password;
        }

        public String getEmail() {
            return email;
        }

        public CustomerCreateInput setEmail(String email) {
            this.email = email;
            return this;
        }

        public String getPassword() {
            return password;
        }

        public CustomerCreateInput setPassword(String password) {
            this.password = password;
            return this;
        }

        public String getFirstName() {
            return firstName;
        }

        public CustomerCreateInput setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public String getLastName() {
            return lastName;
        }

        public CustomerCreateInput setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Boolean getAcceptsMarketing() {
            return acceptsMarketing;
        }

        public CustomerCreateInput setAcceptsMarketing(Boolean acceptsMarketing) {
            this.acceptsMarketing = acceptsMarketing;
            return this;
        }

        public void appendTo(StringBuilder _queryBuilder) {
            String separator = "";
            _queryBuilder.append('{');
            if (email != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("email:");
                Query.appendQuotedString(_queryBuilder, email.toString());
            }
            if (password != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("password:");
                Query.appendQuotedString(_queryBuilder, password.toString());
            }
            if (firstName != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("firstName:");
                Query.appendQuotedString(_queryBuilder, firstName.toString());
            }
            if (lastName != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("lastName:");
                Query.appendQuotedString(_queryBuilder, lastName.toString());
            }
            if (acceptsMarketing != null) {
                _queryBuilder.append(separator);
                separator = ",";
                _queryBuilder.append("acceptsMarketing:");
                _queryBuilder.append(acceptsMarketing);
            }
            _queryBuilder.append('}');
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof CustomerCreateInput)) return false;
            CustomerCreateInput that = (CustomerCreateInput) other;
            return Objects.equals(email, that.email) && Objects.equals(password, that.password) && Objects.equals(firstName, that.firstName) && Objects.equals(lastName, that.lastName) && Objects.equals(acceptsMarketing, that.acceptsMarketing);
        }

        @Override
        public int hashCode() {
            return Objects.hash(email, password, firstName, lastName, acceptsMarketing);
        }

        /** The GraphQL input literal. */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            appendTo(sb);
            return sb.toString();
        }
    }

    public enum CurrencyCode {
        AUD,
        CAD,
        EUR,
        GBP,
        USD,
        UNKNOWN_VALUE;

        public static CurrencyCode fromGraphQl(String value) {
            if (value == null) {
                return null;
            }
            for (CurrencyCode each : values()) {
                if (each != UNKNOWN_VALUE && each.name().equals(value)) {
                    return each;
                }
            }
            return UNKNOWN_VALUE;
        }

        /** The GraphQL name; empty for UNKNOWN_VALUE. */
        @Override
        public String toString() {
            return this == UNKNOWN_VALUE ? "" : name();
        }
    }

    public enum FilterType {
        BOOLEAN,
        LIST,
        PRICE_RANGE,
        UNKNOWN_VALUE;

        public static FilterType fromGraphQl(String value) {
            if (value == null) {
                return null;
            }
            for (FilterType each : values()) {
                if (each != UNKNOWN_VALUE && each.name().equals(value)) {
                    return each;
                }
            }
            return UNKNOWN_VALUE;
        }

        /** The GraphQL name; empty for UNKNOWN_VALUE. */
        @Override
        public String toString() {
            return this == UNKNOWN_VALUE ? "" : name();
        }
    }

    public enum MediaContentType {
        EXTERNAL_VIDEO,
        IMAGE,
        MODEL_3D,
        VIDEO,
        UNKNOWN_VALUE;

        public static MediaContentType fromGraphQl(String value) {
            if (value == null) {
                return null;
            }
            for (MediaContentType each : values()) {
                if (each != UNKNOWN_VALUE && each.name().equals(value)) {
                    return each;
                }
            }
            return UNKNOWN_VALUE;
        }

        /** The GraphQL name; empty for UNKNOWN_VALUE. */
        @Override
        public String toString() {
            return this == UNKNOWN_VALUE ? "" : name();
        }
    }

    public enum MediaHost {
        VIMEO,
        YOUTUBE,
        UNKNOWN_VALUE;

        public static MediaHost fromGraphQl(String value) {
            if (value == null) {
                return null;
            }
            for (MediaHost each : values()) {
                if (each != UNKNOWN_VALUE && each.name().equals(value)) {
                    return each;
                }
            }
            return UNKNOWN_VALUE;
        }

        /** The GraphQL name; empty for UNKNOWN_VALUE. */
        @Override
        public String toString() {
            return this == UNKNOWN_VALUE ? "" : name();
        }
    }

    public enum ProductRecommendationIntent {
        COMPLEMENTARY,
        RELATED,
        UNKNOWN_VALUE;

        public static ProductRecommendationIntent fromGraphQl(String value) {
            if (value == null) {
                return null;
            }
            for (ProductRecommendationIntent each : values()) {
                if (each != UNKNOWN_VALUE && each.name().equals(value)) {
                    return each;
                }
            }
            return UNKNOWN_VALUE;
        }

        /** The GraphQL name; empty for UNKNOWN_VALUE. */
        @Override
        public String toString() {
            return this == UNKNOWN_VALUE ? "" : name();
        }
    }

    public enum ProductSortKeys {
        BEST_SELLING,
        CREATED_AT,
        ID,
        PRICE,
        PRODUCT_TYPE,
        RELEVANCE,
        TITLE,
        UPDATED_AT,
        VENDOR,
        UNKNOWN_VALUE;

        public static ProductSortKeys fromGraphQl(String value) {
            if (value == null) {
                return null;
            }
            for (ProductSortKeys each : values()) {
                if (each != UNKNOWN_VALUE && each.name().equals(value)) {
                    return each;
                }
            }
            return UNKNOWN_VALUE;
        }

        /** The GraphQL name; empty for UNKNOWN_VALUE. */
        @Override
        public String toString() {
            return this == UNKNOWN_VALUE ? "" : name();
        }
    }

    public enum ProductCollectionSortKeys {
        BEST_SELLING,
        COLLECTION_DEFAULT,
        CREATED,
        ID,
        MANUAL,
        PRICE,
        RELEVANCE,
        TITLE,
        UNKNOWN_VALUE;

        public static ProductCollectionSortKeys fromGraphQl(String value) {
            if (value == null) {
                return null;
            }
            for (ProductCollectionSortKeys each : values()) {
                if (each != UNKNOWN_VALUE && each.name().equals(value)) {
                    return each;
                }
            }
            return UNKNOWN_VALUE;
        }

        /** The GraphQL name; empty for UNKNOWN_VALUE. */
        @Override
        public String toString() {
            return this == UNKNOWN_VALUE ? "" : name();
        }
    }

    public enum CollectionSortKeys {
        ID,
        RELEVANCE,
        TITLE,
        UPDATED_AT,
        UNKNOWN_VALUE;

        public static CollectionSortKeys fromGraphQl(String value) {
            if (value == null) {
                return null;
            }
            for (CollectionSortKeys each : values()) {
                if (each != UNKNOWN_VALUE && each.name().equals(value)) {
                    return each;
                }
            }
            return UNKNOWN_VALUE;
        }

        /** The GraphQL name; empty for UNKNOWN_VALUE. */
        @Override
        public String toString() {
            return this == UNKNOWN_VALUE ? "" : name();
        }
    }

    public enum SearchSortKeys {
        PRICE,
        RELEVANCE,
        UNKNOWN_VALUE;

        public static SearchSortKeys fromGraphQl(String value) {
            if (value == null) {
                return null;
            }
            for (SearchSortKeys each : values()) {
                if (each != UNKNOWN_VALUE && each.name().equals(value)) {
                    return each;
                }
            }
            return UNKNOWN_VALUE;
        }

        /** The GraphQL name; empty for UNKNOWN_VALUE. */
        @Override
        public String toString() {
            return this == UNKNOWN_VALUE ? "" : name();
        }
    }

    public enum SearchType {
        ARTICLE,
        PAGE,
        PRODUCT,
        UNKNOWN_VALUE;

        public static SearchType fromGraphQl(String value) {
            if (value == null) {
                return null;
            }
            for (SearchType each : values()) {
                if (each != UNKNOWN_VALUE && each.name().equals(value)) {
                    return each;
                }
            }
            return UNKNOWN_VALUE;
        }

        /** The GraphQL name; empty for UNKNOWN_VALUE. */
        @Override
        public String toString() {
            return this == UNKNOWN_VALUE ? "" : name();
        }
    }

    public enum SearchUnavailableProductsType {
        HIDE,
        LAST,
        SHOW,
        UNKNOWN_VALUE;

        public static SearchUnavailableProductsType fromGraphQl(String value) {
            if (value == null) {
                return null;
            }
            for (SearchUnavailableProductsType each : values()) {
                if (each != UNKNOWN_VALUE && each.name().equals(value)) {
                    return each;
                }
            }
            return UNKNOWN_VALUE;
        }

        /** The GraphQL name; empty for UNKNOWN_VALUE. */
        @Override
        public String toString() {
            return this == UNKNOWN_VALUE ? "" : name();
        }
    }

    public enum PredictiveSearchType {
        ARTICLE,
        COLLECTION,
        PAGE,
        PRODUCT,
        QUERY,
        UNKNOWN_VALUE;

        public static PredictiveSearchType fromGraphQl(String value) {
            if (value == null) {
                return null;
            }
            for (PredictiveSearchType each : values()) {
                if (each != UNKNOWN_VALUE && each.name().equals(value)) {
                    return each;
                }
            }
            return UNKNOWN_VALUE;
        }

        /** The GraphQL name; empty for UNKNOWN_VALUE. */
        @Override
        public String toString() {
            return this == UNKNOWN_VALUE ? "" : name();
        }
    }

    public enum CountryCode {
        AC,
        AD,
        AE,
        AF,
        AG,
        AI,
        AL,
        AM,
        AO,
        AQ,
        AR,
        AS,
        AT,
        AU,
        AW,
        AX,
        AZ,
        BA,
        BB,
        BD,
        BE,
        BF,
        BG,
        BH,
        BI,
        BJ,
        BL,
        BM,
        BN,
        BO,
        BQ,
        BR,
        BS,
        BT,
        BV,
        BW,
        BY,
        BZ,
        CA,
        CC,
        CD,
        CF,
        CG,
        CH,
        CI,
        CK,
        CL,
        CM,
        CN,
        CO,
        CR,
        CU,
        CV,
        CW,
        CX,
        CY,
        CZ,
        DE,
        DJ,
        DK,
        DM,
        DO,
        DZ,
        EC,
        EE,
        EG,
        EH,
        ER,
        ES,
        ET,
        FI,
        FJ,
        FK,
        FM,
        FO,
        FR,
        GA,
        GB,
        GD,
        GE,
        GF,
        GG,
        GH,
        GI,
        GL,
        GM,
        GN,
        GP,
        GQ,
        GR,
        GS,
        GT,
        GU,
        GW,
        GY,
        HK,
        HM,
        HN,
        HR,
        HT,
        HU,
        ID,
        IE,
        IL,
        IM,
        IN,
        IO,
        IQ,
        IR,
        IS,
        IT,
        JE,
        JM,
        JO,
        JP,
        KE,
        KG,
        KH,
        KI,
        KM,
        KN,
        KP,
        KR,
        KW,
        KY,
        KZ,
        LA,
        LB,
        LC,
        LI,
        LK,
        LR,
        LS,
        LT,
        LU,
        LV,
        LY,
        MA,
        MC,
        MD,
        ME,
        MF,
        MG,
        MH,
        MK,
        ML,
        MM,
        MN,
        MO,
        MP,
        MQ,
        MR,
        MS,
        MT,
        MU,
        MV,
        MW,
        MX,
        MY,
        MZ,
        NA,
        NC,
        NE,
        NF,
        NG,
        NI,
        NL,
        NO,
        NP,
        NR,
        NU,
        NZ,
        OM,
        PA,
        PE,
        PF,
        PG,
        PH,
        PK,
        PL,
        PM,
        PN,
        PR,
        PS,
        PT,
        PW,
        PY,
        QA,
        RE,
        RO,
        RS,
        RU,
        RW,
        SA,
        SB,
        SC,
        SD,
        SE,
        SG,
        SH,
        SI,
        SJ,
        SK,
        SL,
        SM,
        SN,
        SO,
        SR,
        SS,
        ST,
        SV,
        SX,
        SY,
        SZ,
        TA,
        TC,
        TD,
        TF,
        TG,
        TH,
        TJ,
        TK,
        TL,
        TM,
        TN,
        TO,
        TR,
        TT,
        TV,
        TW,
        TZ,
        UA,
        UG,
        UM,
        US,
        UY,
        UZ,
        VA,
        VC,
        VE,
        VG,
        VI,
        VN,
        VU,
        WF,
        WS,
        XK,
        YE,
        YT,
        ZA,
        ZM,
        ZW,
        ZZ,
        UNKNOWN_VALUE;

        public static CountryCode fromGraphQl(String value) {
            if (value == null) {
                return null;
            }
            for (CountryCode each : values()) {
                if (each != UNKNOWN_VALUE && each.name().equals(value)) {
                    return each;
                }
            }
            return UNKNOWN_VALUE;
        }

        /** The GraphQL name; empty for UNKNOWN_VALUE. */
        @Override
        public String toString() {
            return this == UNKNOWN_VALUE ? "" : name();
        }
    }

    public enum CustomerErrorCode {
        ALREADY_ENABLED,
        BAD_DOMAIN,
        BLANK,
        CONTAINS_HTML_TAGS,
        CONTAINS_URL,
        CUSTOMER_DISABLED,
        INVALID,
        INVALID_MULTIPASS_REQUEST,
        NOT_FOUND,
        PASSWORD_STARTS_OR_ENDS_WITH_WHITESPACE,
        TAKEN,
        TOKEN_INVALID,
        TOO_LONG,
        TOO_SHORT,
        UNIDENTIFIED_CUSTOMER,
        UNKNOWN_VALUE;

        public static CustomerErrorCode fromGraphQl(String value) {
            if (value == null) {
                return null;
            }
            for (CustomerErrorCode each : values()) {
                if (each != UNKNOWN_VALUE && each.name().equals(value)) {
                    return each;
                }
            }
            return UNKNOWN_VALUE;
        }

        /** The GraphQL name; empty for UNKNOWN_VALUE. */
        @Override
        public String toString() {
            return this == UNKNOWN_VALUE ? "" : name();
        }
    }

    public enum OrderSortKeys {
        ID,
        PROCESSED_AT,
        RELEVANCE,
        TOTAL_PRICE,
        UNKNOWN_VALUE;

        public static OrderSortKeys fromGraphQl(String value) {
            if (value == null) {
                return null;
            }
            for (OrderSortKeys each : values()) {
                if (each != UNKNOWN_VALUE && each.name().equals(value)) {
                    return each;
                }
            }
            return UNKNOWN_VALUE;
        }

        /** The GraphQL name; empty for UNKNOWN_VALUE. */
        @Override
        public String toString() {
            return this == UNKNOWN_VALUE ? "" : name();
        }
    }
}
