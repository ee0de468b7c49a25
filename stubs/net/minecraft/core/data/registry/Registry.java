/*
 * Stand-in for the game's registry: items kept by key in the order they were registered.
 */
package net.minecraft.core.data.registry;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Registry<T> implements Iterable<T> {
	private final Map<String, T> items = new LinkedHashMap<>();
	
	public void register(String key, T item) {
		this.items.put(key, item);
	}
	
	public T getItem(String key) {
		return this.items.get(key);
	}
	
	@Override
	public Iterator<T> iterator() {
		return this.items.values().iterator();
	}
}
