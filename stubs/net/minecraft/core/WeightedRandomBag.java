/*
 * Stand-in for the game's weighted bag: a random pick chooses each entry in proportion to its
 * weight.
 */
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WeightedRandomBag<T> {
	private final Random random = new Random();
	private final List<T> entries = new ArrayList<>();
	private final List<Double> weights = new ArrayList<>();
	private double totalWeight;
	
	public void addEntry(T entry, double weight) {
		this.entries.add(entry);
		this.weights.add(weight);
		this.totalWeight += weight;
	}
	
	public void clear() {
		this.entries.clear();
		this.weights.clear();
		this.totalWeight = 0;
	}
	
	public T getRandom() {
		return getRandom(this.random);
	}
	
	/**
	 * Null when the bag is empty.
	 */
	public T getRandom(Random random) {
		double r = random.nextDouble() * this.totalWeight;
		for (int i = 0; i < this.entries.size(); i++) {
			r -= this.weights.get(i);
			if (r < 0)
				return this.entries.get(i);
		}
		return this.entries.isEmpty() ? null : this.entries.get(this.entries.size() - 1);
	}
	
	public List<T> getEntries() {
		return this.entries;
	}
	
	@Override
	public String toString() {
		return this.entries.toString();
	}
}
