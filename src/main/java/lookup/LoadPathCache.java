package lookup;

import decoding.DecodePath;
import decoding.LoadPath;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import codec.Decoder;

import keys.TypeKey;

/**
 * Caches load paths per data, resource and transcode class triple; a stored null comes back as the
 * shared empty path.
 */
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
                  new Decoder<>(),
                  null)),
          null);
  private final androidx.collection.a_2<TypeKey, LoadPath<?, ?, ?>> cache =
      new androidx.collection.a_2<>();
  private final AtomicReference<TypeKey> keyRef = new AtomicReference<>();

  private TypeKey getKey(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
    // Taking the key out with getAndSet(null) means two concurrent lookups never share one key;
    // the second allocates its own.
    TypeKey key = keyRef.getAndSet(null);
    if (key == null) {
      key = new TypeKey();
    }
    key.set(dataClass, resourceClass, transcodeClass);
    return key;
  }

  public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(
      Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
    TypeKey key = getKey(dataClass, resourceClass, transcodeClass);
    LoadPath<Data, TResource, Transcode> result;
    synchronized (cache) {
      result = (LoadPath<Data, TResource, Transcode>) cache.get(key);
    }

    keyRef.set(key);
    return result;
  }

  public boolean isEmptyLoadPath(LoadPath<?, ?, ?> path) {
    return EMPTY_PATH.equals(path);
  }

  public void put(
      Class<?> dataClass,
      Class<?> resourceClass,
      Class<?> transcodeClass,
      LoadPath<?, ?, ?> path) {
    synchronized (cache) {
      // A fresh key is stored, because the lookup key is handed back and changed by later calls.
      cache.put(
          new TypeKey(dataClass, resourceClass, transcodeClass),
          path == null ? EMPTY_PATH : path);
    }
  }
}
