/*
 * Caches decode load paths by data, resource and transcode class, and stores a shared placeholder
 * path for class sets known to have no path. Callers look up with get, then use isEmptyLoadPath to
 * tell a stored missing path apart from a null result, which means the classes were never stored.
 * A lock on the map guards reads and writes, while one reusable lookup key waits in an atomic slot
 * between calls.
 */
package lookup;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import com.bumptech.glide.util.MultiClassKey;

public class LoadPathCache {
  // Stored in place of a null path, so that a path known to be missing can be told apart from a
  // key that was never stored.
  private static final LoadPath<?, ?, ?> EMPTY_PATH =
      new LoadPath<Object, Object, Object>(
          Object.class,
          Object.class,
          Object.class,
          Collections.singletonList(
              new DecodePath<>(
                  Object.class,
                  Object.class,
                  Object.class,
                  Collections.EMPTY_LIST,
                  new UnitTranscoder<>(),
                  null)),
          null);
  private final androidx.collection.ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache =
      new androidx.collection.ArrayMap<>();
  private final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();

  private MultiClassKey getKey(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
    // Borrowing the key empties the slot, so a concurrent lookup builds its own key instead of
    // overwriting this one.
    MultiClassKey key = keyRef.getAndSet(null);
    if (key == null) {
      key = new MultiClassKey();
    }
    key.set(dataClass, resourceClass, transcodeClass);
    return key;
  }

  public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(
      Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
    MultiClassKey key = getKey(dataClass, resourceClass, transcodeClass);
    LoadPath<Data, TResource, Transcode> result;
    synchronized (cache) {
      // Unchecked cast: entries come from put under the same three classes, so the caller's type
      // parameters are assumed to match.
      result = (LoadPath<Data, TResource, Transcode>) cache.get(key);
    }

    // The key goes back to the slot only after the map read; the next caller resets its classes
    // before use.
    keyRef.set(key);
    return result;
  }

  public boolean isEmptyLoadPath(LoadPath<?, ?, ?> path) {
    // Compares against the placeholder that put stores in place of a null path; a null argument
    // gives false.
    return EMPTY_PATH.equals(path);
  }

  public void put(
      Class<?> dataClass,
      Class<?> resourceClass,
      Class<?> transcodeClass,
      LoadPath<?, ?, ?> path) {
    synchronized (cache) {
      // A new key is stored because the lookup key is reused and reset later.
      cache.put(
          new MultiClassKey(dataClass, resourceClass, transcodeClass),
          path == null ? EMPTY_PATH : path);
    }
  }
}
