// Stand-in for androidx.collection.ArrayMap: play-services-basement uses it only as a java.util.Map.
package androidx.collection;

import java.util.HashMap;

public class ArrayMap<K, V> extends HashMap<K, V> {
}
