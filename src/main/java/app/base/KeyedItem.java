/*
 * Base for Flowable subclasses that carry one immutable key, fixed at construction.
 */
package app.base;

import w2.Flowable;

public abstract class KeyedItem<K, T> extends Flowable<T> {
   public final K key;

   public KeyedItem(K key) {
      this.key = key;
   }
}
