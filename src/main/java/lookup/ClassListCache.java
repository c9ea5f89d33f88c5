/*
 * Caches lists of classes under a key made of three classes, and a lock on the map guards every
 * read and write. Lookups borrow one reusable key from an atomic slot and give it back afterwards,
 * so repeated lookups need not allocate a new key.
 */
package lookup;

import com.bumptech.glide.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ClassListCache {
  private final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();
  private final androidx.collection.ArrayMap<MultiClassKey, List<Class<?>>> cache = new androidx.collection.ArrayMap<>();

  public List<Class<?>> getClasses(
      Class<?> modelClass, Class<?> dataClass, Class<?> resourceClass) {
    // Taking the key out of the slot means two threads never change the same key; a thread that
    // finds the slot empty builds its own.
    MultiClassKey key = keyRef.getAndSet(null);
    if (key == null) {
      key = new MultiClassKey(modelClass, dataClass, resourceClass);
    } else {
      key.set(modelClass, dataClass, resourceClass);
    }
    List<Class<?>> result;
    synchronized (cache) {
      result = cache.get(key);
    }

    keyRef.set(key);

    return result;
  }

  public void putClasses(
      Class<?> modelClass,
      Class<?> dataClass,
      Class<?> resourceClass,
      List<Class<?>> classes) {
    synchronized (cache) {
      // A new key is stored because the borrowed lookup key is reset on each call and would change
      // this entry's key.
      cache.put(new MultiClassKey(modelClass, dataClass, resourceClass), classes);
    }
  }
}
