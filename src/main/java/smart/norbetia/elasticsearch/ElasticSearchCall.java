/*
 * An empty abstract class with a type parameter T.
 */
package smart.norbetia.elasticsearch;

public abstract class ElasticSearchCall<T> {
}
